// Stand-in of Minecraft 1.20.1 for running the mod here; not the real class.
package net.minecraft.util;

/** One line of plain text, ready to draw. */
public record FormattedCharSequence(String text) {}
