package com.jalvedex.hudtooltips.client.input;

import com.jalvedex.hudtooltips.HUDTooltips;
import com.jalvedex.hudtooltips.client.ui.HeldTooltipState;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Polls the toggle key on the FORGE bus at the end of each client tick. A tap toggles the overlay
 * and saves it to the config; a hold reveals the tooltip until the key is released.
 */
@Mod.EventBusSubscriber(modid = HUDTooltips.MODID, value = Dist.CLIENT)
public final class ClientKeyHandler {

  /** A press that stays down this many ticks is a hold; one released sooner is a tap. */
  private static final int HOLD_TICKS = 10;

  // Ticks the key has been down in the current press; 0 while it is up.
  private static int downTicks = 0;

  private ClientKeyHandler() {}

  @SubscribeEvent
  public static void onClientTick(TickEvent.ClientTickEvent event) {
    if (event.phase != TickEvent.Phase.END) return;
    if (Minecraft.m_91087_().f_91074_ == null) return;

    if (HUDTooltipsKeybinds.TOGGLE_HELD_TOOLTIP.m_90857_()) {
      downTicks++;
      if (downTicks == HOLD_TICKS) {
        HeldTooltipState.revealAndPersist();
        HeldTooltipState.setRevealHeld(true);
      }
    } else if (downTicks > 0) {
      if (downTicks < HOLD_TICKS) {
        HeldTooltipState.setEnabledAndPersist(!HeldTooltipState.isEnabled());
      } else {
        HeldTooltipState.releaseRevealHold(true);
      }
      downTicks = 0;
    }
  }
}
