/*
 * Listens on the client-only mod event bus for key registration; it builds the mapping before
 * registering it, an order required because TOGGLE_HELD_TOOLTIP stays null until register()
 * assigns it.
 */
package com.jalvedex.hudtooltips.client.input;

import com.jalvedex.hudtooltips.HUDTooltips;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = HUDTooltips.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientKeybindRegistrar {

  @SubscribeEvent
  public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
    HUDTooltipsKeybinds.register();
    event.register(HUDTooltipsKeybinds.TOGGLE_HELD_TOOLTIP);
  }
}
