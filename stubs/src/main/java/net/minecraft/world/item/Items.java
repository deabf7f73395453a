// Stand-in of Minecraft 1.20.1 for running the mod here; not the real class.
package net.minecraft.world.item;

public final class Items {
  public static final Item f_41852_ = new Item();
}
