// Stand-in of Forge 47 for running the mod here; not the real class.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
  public void register(KeyMapping key) {
    Minecraft.m_91087_().keyMappings.add(key);
    System.out.println("key " + key.name + " " + key.key + " " + key.category);
  }
}
