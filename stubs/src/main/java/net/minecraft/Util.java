// Stand-in of Minecraft 1.20.1 for running the mod here; not the real class.
package net.minecraft;

public final class Util {
  public static long m_137550_() {
    return System.nanoTime() / 1_000_000L;
  }
}
