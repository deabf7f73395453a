// Stand-in of Minecraft 1.20.1 for running the mod here; not the real class.
package net.minecraft.client.gui.screens;

public class Screen {
  /** Modifier keys held down, set by the start's commands. */
  public static boolean shift, ctrl, alt;

  public static boolean m_96638_() {
    return shift;
  }

  public static boolean m_96637_() {
    return ctrl;
  }

  public static boolean m_96639_() {
    return alt;
  }
}
