// Stand-in of Forge 47 for running the mod here; not the real class.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
  public static class MouseScrollingEvent extends InputEvent {
    private final double delta, mouseX, mouseY;

    public MouseScrollingEvent(double delta, double mouseX, double mouseY) {
      this.delta = delta;
      this.mouseX = mouseX;
      this.mouseY = mouseY;
    }

    public double getScrollDelta() {
      return delta;
    }

    public double getMouseX() {
      return mouseX;
    }

    public double getMouseY() {
      return mouseY;
    }
  }
}
