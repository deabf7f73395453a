// Stand-in of Minecraft 1.20.1 for running the mod here; not the real class.
package net.minecraft.tags;

import net.minecraft.world.item.Item;

public final class ItemTags {
  public static final TagKey<Item> f_271388_ = new TagKey<>("minecraft:swords");
  public static final TagKey<Item> f_271207_ = new TagKey<>("minecraft:axes");
  public static final TagKey<Item> f_271360_ = new TagKey<>("minecraft:pickaxes");
  public static final TagKey<Item> f_271138_ = new TagKey<>("minecraft:shovels");
  public static final TagKey<Item> f_271298_ = new TagKey<>("minecraft:hoes");
}
