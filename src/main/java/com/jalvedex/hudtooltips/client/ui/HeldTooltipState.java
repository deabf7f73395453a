package com.jalvedex.hudtooltips.client.ui;

import com.jalvedex.hudtooltips.config.HUDTooltipsConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Stores toggle state + auto-dismiss logic for the held tooltip.
 */
public final class HeldTooltipState {
  /**
   * All fields are static and volatile, so this is one shared state for the whole client.
   */
  private static volatile boolean enabled = false;   // toggle state
  private static volatile int ticksLeft = 0;         // ticks until auto-dismiss
  /**
   * While true, isAutoDismissed() returns false, and the next tickAutoDismiss() restarts the full
   * countdown.
   */
  private static volatile boolean needsReset = true; // restart the countdown on next tick
  private static volatile boolean revealHeld = false; // while holding H

  // Signature of the last held stack; a change restarts the countdown
  private static volatile Item itemKey = Items.f_41852_;
  /**
   * A value of -1 never matches a real slot or dmg, so the first stack seen always counts as a
   * change.
   */
  private static volatile int slotKey = -1;
  private static volatile int damageKey = -1;

  private HeldTooltipState() {}

  public static boolean isEnabled() {
    return enabled;
  }

  public static void syncFromConfig() {
    enabled = HUDTooltipsConfig.HELD_TOOLTIP_ENABLED.get();
    needsReset = true;
  }

  /** Used when holding H (reveal mode). */
  public static void revealAndPersist() {
    if (!enabled) {
      enabled = true;
      HUDTooltipsConfig.HELD_TOOLTIP_ENABLED.set(true);
    }

    // Any timer in progress is dropped, and the next tick starts a fresh countdown.
    needsReset = true;

    int cfg = HUDTooltipsConfig.AUTO_DISMISS_TICKS.get();
    // With a delay of 0, ticksLeft is left as it is, because nothing counts down in that mode.
    if (cfg > 0) ticksLeft = cfg;

    // sound for opening
    playWhoosh(true);
  }

  public static void setRevealHeld(boolean value) {
    revealHeld = value;
  }

  public static void releaseRevealHold(boolean dismissImmediately) {
    revealHeld = false;

    // Release should hide immediately (not fade)
    if (dismissImmediately) {
      int cfg = HUDTooltipsConfig.AUTO_DISMISS_TICKS.get();
      // With a delay of 0, release only clears revealHeld and plays no sound. With a positive
      // delay, ticksLeft 0 together with needsReset false makes isAutoDismissed() true at once.
      if (cfg > 0) {
        ticksLeft = 0;
        needsReset = false;
        playWhoosh(false); // closing sound
      }
    }
  }

  /** Hard toggle; persists the new state to the config. */
  public static void setEnabledAndPersist(boolean value) {
    // Returns early so that repeating the same state neither writes the config nor plays a sound.
    if (enabled == value) return;
    enabled = value;
    HUDTooltipsConfig.HELD_TOOLTIP_ENABLED.set(enabled);
    // Disabling needs no reset here, because the !enabled branch in tickAutoDismiss sets
    // needsReset itself.
    if (enabled) needsReset = true;

    // light feedback for toggle
    playWhoosh(enabled);
  }

  /**
   * - allowCountdown: whether the timer may count down this tick.
   * - revealHeld keeps ticks at max while holding.
   */
  public static void tickAutoDismiss(ItemStack held, int slot, boolean allowCountdown) {
    int cfg = HUDTooltipsConfig.AUTO_DISMISS_TICKS.get();
    // The signature is still tracked here. If the delay later becomes positive with the same stack
    // and no reset, ticksLeft is already 0, so the tooltip counts as dismissed.
    if (cfg <= 0) {
      // no auto-dismiss
      ticksLeft = 0;
      needsReset = false;

      itemKey = held.m_41720_();
      slotKey = slot;
      damageKey = held.m_41773_();
      return;
    }

    if (!enabled) {
      ticksLeft = 0;
      // Marks a reset so that re-enabling shows a full countdown instead of an expired one.
      needsReset = true;
      return;
    }

    if (held.m_41619_()) {
      ticksLeft = 0;
      needsReset = true;
      // Puts the signature back to its initial values, so the next stack held restarts the timer.
      itemKey = Items.f_41852_;
      slotKey = -1;
      damageKey = -1;
      return;
    }

    Item item = held.m_41720_();
    int dmg = held.m_41773_();
    // Any difference in item, slot or dmg counts as a new stack.
    boolean signatureChanged = (item != itemKey) || (slot != slotKey) || (dmg != damageKey);

    // Start/reset timer only once (first visible frame after enabling / item/slot change while enabled)
    if (needsReset || signatureChanged) {
      itemKey = item;
      slotKey = slot;
      damageKey = dmg;
      ticksLeft = cfg;
      needsReset = false;
      // Returns without decrementing, so the first tick after a reset keeps the full value. For
      // example, with cfg 20 it takes 20 more counting ticks to reach 0.
      return;
    }

    // While holding H (reveal), keep fully visible (no decay)
    if (revealHeld) {
      ticksLeft = cfg;
      return;
    }

    // Otherwise, countdown if we're in a visible state
    if (allowCountdown && ticksLeft > 0) {
      // Stops at 0 and never goes negative.
      ticksLeft--;
    }
  }

  /** True once the countdown has run out while auto-dismiss is active. */
  public static boolean isAutoDismissed() {
    // Each condition must hold. Disabled, revealed, a pending reset, or a delay of 0 all mean the
    // tooltip is not dismissed.
    int cfg = HUDTooltipsConfig.AUTO_DISMISS_TICKS.get();
    return cfg > 0
        && enabled
        && !revealHeld
        && !needsReset
        && ticksLeft <= 0;
  }

  private static void playWhoosh(boolean opening) {
    Minecraft mc = Minecraft.m_91087_();
    // Returns silently when mc.f_91074_ is null, so state changes made then are silent.
    if (mc.f_91074_ == null) return;

    if (opening) {
      // Both sounds use volume 0.55. Opening uses a slightly higher pitch (1.15) than closing
      // (1.05).
      mc.f_91074_.m_5496_(SoundEvents.f_12497_, 0.55f, 1.15f);
    } else {
      mc.f_91074_.m_5496_(SoundEvents.f_12498_, 0.55f, 1.05f);
    }
  }
}
