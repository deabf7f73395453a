// Stand-in of Forge 47 for running the mod here; not the real class.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.eventbus.api.Event;

public class ModConfigEvent extends Event {
  public static class Loading extends ModConfigEvent {}

  public static class Reloading extends ModConfigEvent {}
}
