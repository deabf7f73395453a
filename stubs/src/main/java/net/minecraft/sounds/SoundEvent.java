// Stand-in of Minecraft 1.20.1 for running the mod here; not the real class.
package net.minecraft.sounds;

public record SoundEvent(String id) {}
