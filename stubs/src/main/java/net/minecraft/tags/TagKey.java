// Stand-in of Minecraft 1.20.1 for running the mod here; not the real class.
package net.minecraft.tags;

public record TagKey<T>(String location) {}
