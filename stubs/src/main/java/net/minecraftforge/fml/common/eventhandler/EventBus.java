// Stand-in for Forge 1.12.2 (host): registers objects and classes and posts events to their @SubscribeEvent methods by event
// type (and generic type), in priority order, skipping canceled events unless a handler asks for them.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus {
    private static final class Listener {
        final Object owner;
        final Method method;
        final Class<?> eventType;
        final Type genericFilter;
        final SubscribeEvent info;

        Listener(Object owner, Method method) {
            this.owner = owner;
            this.method = method;
            this.eventType = method.getParameterTypes()[0];
            this.info = method.getAnnotation(SubscribeEvent.class);
            Type param = method.getGenericParameterTypes()[0];
            Type filter = null;
            if (param instanceof ParameterizedType && GenericEvent.class.isAssignableFrom(eventType)) {
                Type arg = ((ParameterizedType) param).getActualTypeArguments()[0];
                if (!(arg instanceof WildcardType)) {
                    filter = arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg;
                }
            }
            this.genericFilter = filter;
            method.setAccessible(true);
        }
    }

    private final List<Listener> listeners = new ArrayList<>();
    private final List<Object> registered = new ArrayList<>();

    public void register(Object target) {
        if (registered.contains(target)) {
            return;
        }
        registered.add(target);
        boolean isClass = target instanceof Class;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                // A @SubscribeEvent method without exactly one parameter is skipped silently here,
                // whereas Forge throws an IllegalArgumentException when it is registered.
                if (!m.isAnnotationPresent(SubscribeEvent.class) || m.getParameterCount() != 1) {
                    continue;
                }
                if (Modifier.isStatic(m.getModifiers()) != isClass) {
                    continue;
                }
                if (!Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but its argument is not an Event");
                }
                listeners.add(new Listener(isClass ? null : target, m));
            }
        }
        listeners.sort(Comparator.comparingInt(l -> l.info.priority().ordinal()));
    }

    public void unregister(Object target) {
        registered.remove(target);
        listeners.removeIf(l -> l.owner == target || (target instanceof Class && l.owner == null && l.method.getDeclaringClass() == target));
    }

    public boolean isRegistered(Object target) {
        return registered.contains(target);
    }

    public List<Object> getRegistered() {
        return new ArrayList<>(registered);
    }

    /** Returns true when the event was canceled. */
    public boolean post(Event event) {
        for (Listener l : new ArrayList<>(listeners)) {
            if (!l.eventType.isInstance(event)) {
                continue;
            }
            if (l.genericFilter != null && !l.genericFilter.equals(((GenericEvent<?>) event).getGenericType())) {
                continue;
            }
            if (event.isCanceled() && !l.info.receiveCanceled()) {
                continue;
            }
            try {
                l.method.invoke(l.owner, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCanceled();
    }
}
