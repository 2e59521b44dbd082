// Stand-in for NeoForge's event bus implementation (net.neoforged.bus): plain listener list, posted by priority.
package net.neoforged.bus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class EventBus implements IEventBus {
    // type == null: a lambda whose event type javac erased; found on first post per event class (see deliver).
    private record Listener(Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call,
                            Map<Class<?>, Boolean> accepts) {
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public <T extends Event> void addListener(Consumer<T> listener) {
        add(null, EventPriority.NORMAL, false, listener);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> listener) {
        add(null, priority, false, listener);
    }

    @Override
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
        add(eventType, EventPriority.NORMAL, false, listener);
    }

    @SuppressWarnings("unchecked")
    private void add(Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<? extends Event> call) {
        listeners.add(new Listener(type, priority, receiveCanceled, (Consumer<Event>) call, new ConcurrentHashMap<>()));
    }

    // A Class registers its static @SubscribeEvent methods, an object its instance ones.
    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> owner = statics ? (Class<?>) target : target.getClass();
        Object receiver = statics ? null : target;
        for (Method method : owner.getDeclaredMethods()) {
            SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
            // Methods with the wrong static-ness or parameter count are skipped silently; NeoForge
            // throws IllegalArgumentException for them.
            if (sub == null || Modifier.isStatic(method.getModifiers()) != statics || method.getParameterCount() != 1) {
                continue;
            }
            method.setAccessible(true);
            add(method.getParameterTypes()[0], sub.priority(), sub.receiveCanceled(), event -> invoke(method, receiver, event));
        }
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            EventBus.<RuntimeException>rethrow(e.getCause());
        } catch (IllegalAccessException e) {
            EventBus.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <X extends Throwable> void rethrow(Throwable t) throws X {
        throw (X) t;
    }

    @Override
    public <T extends Event> T post(T event) {
        for (EventPriority priority : EventPriority.values()) {
            for (Listener listener : listeners) {
                if (listener.priority() != priority) {
                    continue;
                }
                if (event instanceof ICancellableEvent c && c.isCanceled() && !listener.receiveCanceled()) {
                    continue;
                }
                deliver(listener, event);
            }
        }
        return event;
    }

    private void deliver(Listener listener, Event event) {
        if (listener.type() != null) {
            if (listener.type().isInstance(event)) {
                listener.call().accept(event);
            }
            return;
        }
        // A lambda added without a type is run, and a ClassCastException at entry marks that event
        // class as refused; NeoForge works out the type when the listener is added.
        Boolean known = listener.accepts().get(event.getClass());
        if (known == Boolean.FALSE) {
            return;
        }
        try {
            listener.call().accept(event);
            listener.accepts().put(event.getClass(), Boolean.TRUE);
        } catch (ClassCastException e) {
            if (known != null || !thrownAtEntry(e)) {
                throw e;
            }
            listener.accepts().put(event.getClass(), Boolean.FALSE);
        }
    }

    // The lambda's own cast fails in its (hidden) proxy class, so the first visible frame is deliver itself.
    private static boolean thrownAtEntry(ClassCastException e) {
        for (StackTraceElement frame : e.getStackTrace()) {
            if (frame.getClassName().contains("$$Lambda")) {
                continue;
            }
            return frame.getClassName().equals(EventBus.class.getName()) && frame.getMethodName().equals("deliver");
        }
        return false;
    }
}
