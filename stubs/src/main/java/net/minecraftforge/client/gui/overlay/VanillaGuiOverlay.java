// Stand-in of Forge 47 for running the mod here; not the real class.
package net.minecraftforge.client.gui.overlay;

public enum VanillaGuiOverlay {
  HOTBAR;

  public VanillaGuiOverlay type() {
    return this;
  }
}
