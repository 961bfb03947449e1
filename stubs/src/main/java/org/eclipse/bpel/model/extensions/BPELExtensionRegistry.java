// Stand-in for the Eclipse BPEL model's extension registry (not on Maven Central): the deserializers of extension
// elements (by parent type and element name) and of extension activities (by the name of the element that an
// <extensionActivity> wraps), which the model asks while it reads a process.
package org.eclipse.bpel.model.extensions;

import java.util.HashMap;
import java.util.Map;

import javax.wsdl.extensions.ExtensionRegistry;
import javax.xml.namespace.QName;

public class BPELExtensionRegistry extends ExtensionRegistry {

	private static final long serialVersionUID = 1L;

	private static final BPELExtensionRegistry INSTANCE = new BPELExtensionRegistry();

	private final Map<QName, BPELActivityDeserializer> activityDeserializers = new HashMap<>();

	/** An element that no deserializer is registered for goes to the unknown-extension deserializer. */
	public BPELExtensionRegistry() {
		setDefaultDeserializer(new BPELUnknownExtensionDeserializer());
	}

	public static BPELExtensionRegistry getInstance() {
		return INSTANCE;
	}

	public void registerActivityDeserializer(QName elementType, BPELActivityDeserializer deserializer) {
		activityDeserializers.put(elementType, deserializer);
	}

	public BPELActivityDeserializer getActivityDeserializer(QName elementType) {
		return activityDeserializers.get(elementType);
	}
}
