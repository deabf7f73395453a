// Stand-in of Minecraft 1.20.1 for running the mod here; not the real class.
package net.minecraft.sounds;

public final class SoundEvents {
  public static final SoundEvent f_12497_ = new SoundEvent("ui.toast.in");
  public static final SoundEvent f_12498_ = new SoundEvent("ui.toast.out");
}
