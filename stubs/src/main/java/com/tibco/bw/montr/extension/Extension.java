// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.extension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** An extension: its point, id, name, properties and interfaces; a singleton interface keeps its one instance. */
public class Extension implements IExtension {

    private final String extensionPointId;
    private final String id;
    private String name;
    private final Map<String, Object> properties = new HashMap<String, Object>();
    private final List<InterfaceRef> interfaces = new ArrayList<InterfaceRef>();
    private final Map<Class<?>, Object> singletons = new HashMap<Class<?>, Object>();

    public Extension(String extensionPointId, String id) {
        this.extensionPointId = extensionPointId;
        this.id = id;
    }

    public String getExtensionPointId() {
        return extensionPointId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProperty(String key, Object value) {
        properties.put(key, value);
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public void addInterface(InterfaceRef ref) {
        interfaces.add(ref);
    }

    public List<InterfaceRef> getInterfaces() {
        return interfaces;
    }

    private InterfaceRef ref(Class<?> type) {
        for (InterfaceRef ref : interfaces) {
            if (ref.getType() == type) {
                return ref;
            }
        }
        return null;
    }

    public synchronized Object getSingleInstance(Class<?> type) {
        InterfaceRef ref = ref(type);
        if (ref == null) {
            return null;
        }
        Object instance = singletons.get(type);
        if (instance == null) {
            instance = createInstance(type);
            singletons.put(type, instance);
        }
        return instance;
    }

    /** A new instance of the interface's implementation, given this extension's properties. */
    public Object createInstance(Class<?> type) {
        InterfaceRef ref = ref(type);
        if (ref == null) {
            return null;
        }
        try {
            Object instance = ref.getImplementation().getDeclaredConstructor().newInstance();
            if (instance instanceof AbstractExtensionObject) {
                ((AbstractExtensionObject) instance).setProperties(new HashMap<String, Object>(properties));
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + ref.getImplementation().getName(), e);
        }
    }
}
