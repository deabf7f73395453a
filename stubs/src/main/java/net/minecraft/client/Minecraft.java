// Stand-in of Minecraft 1.20.1 for running the mod here; not the real class.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

/** The client in a world: ticks every 50 ms and frames drawn into a 640x360 image about every 16 ms. */
public final class Minecraft {
  private static final Minecraft INSTANCE = new Minecraft();
  /** The colour each frame is cleared to before the overlays draw. */
  public static final int CLEAR = 0x707070;

  public LocalPlayer f_91074_ = new LocalPlayer();
  public ClientLevel f_91073_ = new ClientLevel();
  public final Font f_91062_ = new Font();
  public final Options f_91066_ = new Options();
  public Screen f_91080_;
  public final List<KeyMapping> keyMappings = new ArrayList<>();
  private final Window window = new Window(640, 360);
  public final BufferedImage frame =
      new BufferedImage(window.m_85445_(), window.m_85446_(), BufferedImage.TYPE_INT_RGB);
  private long nextTick, nextFrame;

  public static Minecraft m_91087_() {
    return INSTANCE;
  }

  public Window m_91268_() {
    return window;
  }

  /** Runs ticks and frames in real time for the given milliseconds. */
  public void run(long ms) throws InterruptedException {
    for (long now = System.currentTimeMillis(), end = now + ms; now < end; now = System.currentTimeMillis()) {
      if (now >= nextTick) {
        nextTick = now + 50;
        ModLoader.FORGE_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        f_91074_.f_19797_++;
        ModLoader.FORGE_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
      }
      if (now >= nextFrame) {
        nextFrame = now + 16;
        GuiGraphics gui = new GuiGraphics(frame);
        gui.m_280509_(0, 0, frame.getWidth(), frame.getHeight(), 0xFF000000 | CLEAR);
        ModLoader.FORGE_BUS.post(new RenderGuiOverlayEvent.Post(VanillaGuiOverlay.HOTBAR, gui));
      }
      Thread.sleep(1);
    }
  }

  /** A wheel event at window pixels x, y; one that no handler cancels moves the hotbar slot. */
  public void scroll(double delta, double x, double y) {
    if (!ModLoader.FORGE_BUS.post(new InputEvent.MouseScrollingEvent(delta, x, y))) {
      Inventory inventory = f_91074_.m_150109_();
      inventory.f_35977_ = Math.floorMod(inventory.f_35977_ - (int) Math.signum(delta), 9);
    }
  }
}
