package com.jalvedex.hudtooltips;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraftforge.fml.ModLoader;

/** Loads the mod as the start does, runs its commands and reads back the last frame. */
final class Client {
  static final int BODY_TEXT = 0xEAF1FF;

  private Client() {}

  static void start(Path gameDir) throws Exception {
    ModLoader.load(gameDir);
  }

  static void run(String... commands) throws Exception {
    for (String command : commands) Main.command(command);
  }

  /** Bounds {x0, y0, x1, y1} of all that the mod drew over the cleared frame, or null. */
  static int[] drawn() {
    BufferedImage f = Minecraft.m_91087_().frame;
    int[] b = null;
    for (int y = 0; y < f.getHeight(); y++) {
      for (int x = 0; x < f.getWidth(); x++) {
        if ((f.getRGB(x, y) & 0xFFFFFF) == Minecraft.CLEAR) continue;
        if (b == null) b = new int[] {x, y, x, y};
        b[0] = Math.min(b[0], x);
        b[2] = Math.max(b[2], x);
        b[3] = y;
      }
    }
    return b;
  }

  /** RGB of the panel's accent stripe, on its left edge halfway down. */
  static int accent() {
    int[] b = drawn();
    return Minecraft.m_91087_().frame.getRGB(b[0] + 1, (b[1] + b[3]) / 2) & 0xFFFFFF;
  }

  /** Characters drawn on each body line, top to bottom. */
  static List<Integer> bodyLines() {
    BufferedImage f = Minecraft.m_91087_().frame;
    List<Integer> lines = new ArrayList<>();
    boolean inLine = false;
    for (int y = 0; y < f.getHeight(); y++) {
      int glyphs = 0;
      for (int x = 0; x < f.getWidth(); x++) {
        boolean text = (f.getRGB(x, y) & 0xFFFFFF) == BODY_TEXT;
        if (text && (x == 0 || (f.getRGB(x - 1, y) & 0xFFFFFF) != BODY_TEXT)) glyphs++;
      }
      if (glyphs > 0 && !inLine) lines.add(glyphs);
      inLine = glyphs > 0;
    }
    return lines;
  }
}
