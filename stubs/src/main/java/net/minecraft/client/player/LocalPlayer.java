// Stand-in of Minecraft 1.20.1 for running the mod here; not the real class.
package net.minecraft.client.player;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public final class LocalPlayer {
  private final Inventory inventory = new Inventory();
  public int f_19797_;

  public ItemStack m_21205_() {
    return inventory.items[inventory.f_35977_];
  }

  public Inventory m_150109_() {
    return inventory;
  }

  public void m_5496_(SoundEvent sound, float volume, float pitch) {
    System.out.println("sound " + sound.id() + " " + volume + " " + pitch);
  }
}
