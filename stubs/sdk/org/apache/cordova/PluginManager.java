// Stand-in for the PhoneGap/Cordova plugin manager: it holds the plugin names and their class names.
package org.apache.cordova;

import java.util.HashMap;

public class PluginManager {
    private final HashMap<String, String> services = new HashMap<>();

    public void addService(String service, String className) {
        services.put(service, className);
    }

    /** The class name registered for a plugin name, or null. */
    public String getClassName(String service) {
        return services.get(service);
    }
}
