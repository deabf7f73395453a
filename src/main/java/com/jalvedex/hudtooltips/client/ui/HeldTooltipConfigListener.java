package com.jalvedex.hudtooltips.client.ui;

import com.jalvedex.hudtooltips.HUDTooltips;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Listens on the MOD bus, client side only, because Forge posts the config events there. Copies the
 * config's toggle into HeldTooltipState whenever the client config is loaded or reloaded.
 */
@Mod.EventBusSubscriber(modid = HUDTooltips.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class HeldTooltipConfigListener {

  @SubscribeEvent
  public static void onConfigLoading(ModConfigEvent.Loading event) {
    HeldTooltipState.syncFromConfig();
  }

  @SubscribeEvent
  public static void onConfigReloading(ModConfigEvent.Reloading event) {
    HeldTooltipState.syncFromConfig();
  }
}
