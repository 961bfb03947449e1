// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.extension;

/** An extension of an extension point, whose interfaces give instances of their implementations. */
public interface IExtension {
    String getExtensionPointId();

    String getId();

    Object getSingleInstance(Class<?> type);

    Object createInstance(Class<?> type);
}
