// Stand-in of Minecraft 1.20.1 for running the mod here; not the real class.
package net.minecraft.util;

public final class Mth {
  public static int m_14045_(int value, int min, int max) {
    return Math.min(Math.max(value, min), max);
  }

  public static float m_14036_(float value, float min, float max) {
    return Math.min(Math.max(value, min), max);
  }
}
