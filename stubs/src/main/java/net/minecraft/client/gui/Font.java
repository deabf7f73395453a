// Stand-in of Minecraft 1.20.1 for running the mod here; not the real class.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/** A font of 6 px a character that wraps on spaces. */
public final class Font {
  /**
   * Every character is 6 px wide here, whereas the real font measures each glyph's own width.
   */
  public static final int CHAR_WIDTH = 6;

  public final int f_92710_ = 9;

  public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) {
    int perLine = Math.max(1, maxWidth / CHAR_WIDTH);
    List<FormattedCharSequence> lines = new ArrayList<>();
    String line = "";
    for (String word : text.getString().split(" ")) {
      String joined = line.isEmpty() ? word : line + " " + word;
      if (joined.length() <= perLine) {
        line = joined;
        continue;
      }
      if (!line.isEmpty()) lines.add(new FormattedCharSequence(line));
      for (; word.length() > perLine; word = word.substring(perLine)) {
        lines.add(new FormattedCharSequence(word.substring(0, perLine)));
      }
      line = word;
    }
    lines.add(new FormattedCharSequence(line));
    return lines;
  }

  public int m_92724_(FormattedCharSequence text) {
    return text.text().length() * CHAR_WIDTH;
  }
}
