// Stand-in of Forge 47 for running the mod here; not the real class.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiOverlayEvent extends Event {
  private final VanillaGuiOverlay overlay;
  private final GuiGraphics guiGraphics;

  public RenderGuiOverlayEvent(VanillaGuiOverlay overlay, GuiGraphics guiGraphics) {
    this.overlay = overlay;
    this.guiGraphics = guiGraphics;
  }

  /**
   * Returns the enum constant itself, while Forge returns a NamedGuiOverlay, so compare against
   * overlay.type().
   */
  public VanillaGuiOverlay getOverlay() {
    return overlay;
  }

  public GuiGraphics getGuiGraphics() {
    return guiGraphics;
  }

  public static class Post extends RenderGuiOverlayEvent {
    public Post(VanillaGuiOverlay overlay, GuiGraphics guiGraphics) {
      super(overlay, guiGraphics);
    }
  }
}
