// Stand-in of Minecraft 1.20.1 for running the mod here; not the real class.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.awt.image.BufferedImage;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/** Draws into an image: blended fills, characters as 5x7 blocks, items as a blank 16x16 square. */
public final class GuiGraphics {
  private final BufferedImage image;
  private final PoseStack pose = new PoseStack();
  private int[] scissor;

  public GuiGraphics(BufferedImage image) {
    this.image = image;
  }

  public PoseStack m_280168_() {
    return pose;
  }

  public void m_280509_(int x0, int y0, int x1, int y1, int argb) {
    float[] m = pose.last();
    int sx0 = Math.round(Math.min(x0, x1) * m[0] + m[2]), sx1 = Math.round(Math.max(x0, x1) * m[0] + m[2]);
    int sy0 = Math.round(Math.min(y0, y1) * m[1] + m[3]), sy1 = Math.round(Math.max(y0, y1) * m[1] + m[3]);
    if (scissor != null) {
      sx0 = Math.max(sx0, scissor[0]);
      sy0 = Math.max(sy0, scissor[1]);
      sx1 = Math.min(sx1, scissor[2]);
      sy1 = Math.min(sy1, scissor[3]);
    }
    sx1 = Math.min(sx1, image.getWidth());
    sy1 = Math.min(sy1, image.getHeight());
    float a = (argb >>> 24) / 255f;
    for (int y = Math.max(sy0, 0); y < sy1; y++) {
      for (int x = Math.max(sx0, 0); x < sx1; x++) {
        int d = image.getRGB(x, y), out = 0xFF000000;
        for (int shift = 0; shift < 24; shift += 8) {
          out |= Math.round(((argb >> shift) & 0xFF) * a + ((d >> shift) & 0xFF) * (1 - a)) << shift;
        }
        image.setRGB(x, y, out);
      }
    }
  }

  public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
    String s = text.text();
    for (int i = 0; i < s.length(); i++) {
      // The shadow flag is ignored here; the real method also draws a darker copy one pixel down
      // and right when it is true.
      if (s.charAt(i) != ' ') m_280509_(x + i * Font.CHAR_WIDTH, y, x + i * Font.CHAR_WIDTH + 5, y + 7, color);
    }
    return x + font.m_92724_(text);
  }

  public void m_280480_(ItemStack stack, int x, int y) {
    m_280509_(x, y, x + 16, y + 16, 0xFFC6C6C6);
  }

  public void m_280588_(int x0, int y0, int x1, int y1) {
    // Each call replaces the last region, whereas the real class keeps a stack of them.
    scissor = new int[] {x0, y0, x1, y1};
  }

  public void m_280618_() {
    scissor = null;
  }
}
