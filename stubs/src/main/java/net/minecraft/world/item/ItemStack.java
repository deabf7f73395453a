// Stand-in of Minecraft 1.20.1 for running the mod here; not the real class.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;

/** A stack of one item with its lore lines; it takes no damage and carries no item tags. */
public final class ItemStack {
  public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_, List.of());

  private final Item item;
  private final List<String> lore;

  public ItemStack(Item item, List<String> lore) {
    this.item = item;
    this.lore = List.copyOf(lore);
  }

  public Item m_41720_() {
    return item;
  }

  public int m_41773_() {
    return 0;
  }

  public boolean m_41619_() {
    return item == Items.f_41852_;
  }

  public boolean m_41782_() {
    return !lore.isEmpty();
  }

  public boolean m_41614_() {
    return item.edible;
  }

  public boolean m_204117_(TagKey<Item> tag) {
    return false;
  }

  public Component m_41786_() {
    return Component.m_237113_(item.name);
  }

  /** The name, the lore lines and, for advanced tooltips, the item id. */
  public List<Component> m_41651_(LocalPlayer player, TooltipFlag flag) {
    List<Component> lines = new ArrayList<>();
    lines.add(m_41786_());
    lore.forEach(l -> lines.add(Component.m_237113_(l)));
    if (flag == TooltipFlag.Default.f_256730_) {
      lines.add(Component.m_237113_("minecraft:" + item.name.toLowerCase().replace(' ', '_')));
    }
    return lines;
  }

  public ItemStack m_41777_() {
    return new ItemStack(item, lore);
  }
}
