// Stand-in of Forge 47 for running the mod here; not the real class.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Calls the static @SubscribeEvent methods of registered classes whose parameter accepts the event. */
public final class EventBus {
  private final List<Method> handlers = new ArrayList<>();

  public void register(Class<?> type) {
    for (Method m : type.getMethods()) {
      if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers())) handlers.add(m);
    }
  }

  /** Returns true when a handler cancelled the event. */
  public boolean post(Event event) {
    for (Method m : handlers) {
      if (!m.getParameterTypes()[0].isInstance(event)) continue;
      try {
        m.invoke(null, event);
      } catch (InvocationTargetException e) {
        throw new RuntimeException(e.getCause());
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
    return event.isCanceled();
  }
}
