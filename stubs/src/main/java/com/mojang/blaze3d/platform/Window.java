// Stand-in of Minecraft 1.20.1 for running the mod here; not the real class.
package com.mojang.blaze3d.platform;

/** A window at GUI scale 1, so its GUI-scaled size is its size in pixels. */
public final class Window {
  private final int width, height;

  public Window(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int m_85445_() {
    return width;
  }

  public int m_85446_() {
    return height;
  }
}
