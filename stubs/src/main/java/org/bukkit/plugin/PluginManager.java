package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit API's plug-in manager: keeps the registered listeners and hands each
 * event to every handler of an enabled plug-in whose parameter takes it.
 */
public class PluginManager {
    private final List<Listener> listeners = new ArrayList<>();
    private final List<JavaPlugin> owners = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
        owners.add(plugin);
    }

    public void callEvent(Event event) throws InvocationTargetException, IllegalAccessException {
        for (int i = 0; i < listeners.size(); i++) {
            if (!owners.get(i).isEnabled()) {
                continue;
            }
            for (Method method : listeners.get(i).getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listeners.get(i), event);
                }
            }
        }
    }
}
