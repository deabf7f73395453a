// Stand-in of Minecraft 1.20.1 for running the mod here; not the real class.
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

public final class Component {
  private final String text;

  private Component(String text) {
    this.text = text;
  }

  public static Component m_237113_(String text) {
    return new Component(text);
  }

  public String getString() {
    return text;
  }

  public FormattedCharSequence m_7532_() {
    return new FormattedCharSequence(text);
  }
}
