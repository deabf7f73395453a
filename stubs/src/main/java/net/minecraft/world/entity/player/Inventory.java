// Stand-in of Minecraft 1.20.1 for running the mod here; not the real class.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

/** The hotbar: nine slots and the selected one. */
public final class Inventory {
  public final ItemStack[] items = new ItemStack[9];
  public int f_35977_;

  public Inventory() {
    Arrays.fill(items, ItemStack.f_41583_);
  }
}
