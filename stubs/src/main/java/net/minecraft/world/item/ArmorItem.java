// Stand-in of Minecraft 1.20.1 for running the mod here; not the real class.
package net.minecraft.world.item;

public class ArmorItem extends Item {}
