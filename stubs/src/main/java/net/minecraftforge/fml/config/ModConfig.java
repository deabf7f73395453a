// Stand-in of Forge 47 for running the mod here; not the real class.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ModConfig {
  public enum Type { COMMON, CLIENT, SERVER }

  public final ForgeConfigSpec spec;
  public final String fileName;

  public ModConfig(Type type, ForgeConfigSpec spec, String fileName) {
    this.spec = spec;
    this.fileName = fileName;
  }
}
