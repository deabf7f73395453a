// Stand-in of Forge 47 for running the mod here; not the real class.
package net.minecraftforge.eventbus.api;

public class Event {
  private boolean canceled;

  public boolean isCanceled() {
    return canceled;
  }

  public void setCanceled(boolean canceled) {
    this.canceled = canceled;
  }
}
