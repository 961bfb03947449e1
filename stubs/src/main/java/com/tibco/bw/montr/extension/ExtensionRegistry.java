// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.extension;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The extensions that the bundles added, by extension point and id. */
public class ExtensionRegistry {

    private static final ExtensionRegistry INSTANCE = new ExtensionRegistry();
    private final Map<String, IExtension> extensions = new ConcurrentHashMap<String, IExtension>();

    public static ExtensionRegistry getInstance() {
        return INSTANCE;
    }

    public void addExtension(IExtension extension) {
        extensions.put(extension.getExtensionPointId() + "/" + extension.getId(), extension);
    }

    public void removeExtension(IExtension extension) {
        extensions.remove(extension.getExtensionPointId() + "/" + extension.getId());
    }

    public IExtension getExtension(String extensionPointId, String id) {
        return extensions.get(extensionPointId + "/" + id);
    }
}
