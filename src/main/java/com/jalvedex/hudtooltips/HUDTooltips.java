/*
 * Mod entry point: constructing it registers the client config spec as hudtooltips-client.toml and
 * logs one info line; MODID is the id shared by the annotation and the event subscribers.
 */
package com.jalvedex.hudtooltips;

import com.jalvedex.hudtooltips.config.HUDTooltipsConfig;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(HUDTooltips.MODID)
public final class HUDTooltips {

  public static final String MODID = "hudtooltips";
  public static final Logger LOGGER = LoggerFactory.getLogger("HUDTooltips");

  public HUDTooltips() {
    ModLoadingContext.get()
        .registerConfig(ModConfig.Type.CLIENT, HUDTooltipsConfig.SPEC, "hudtooltips-client.toml");

    LOGGER.info("HUDTooltips initialized (HUD tooltip only).");
  }
}
