// Stand-in of Minecraft 1.20.1 for running the mod here; not the real class.
package net.minecraft.client;

public final class Options {
  public boolean f_92125_; // advanced item tooltips
  public boolean f_92062_; // hide GUI (F1)
  public boolean f_92063_; // debug screen (F3)
}
