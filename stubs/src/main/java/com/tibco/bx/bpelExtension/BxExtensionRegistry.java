// Stand-in for the process engine's extension registry (not rebuilt): the deserializers of elements nested in the
// engine's extension elements (milestones, checkpoints, bindings), by element name.
package com.tibco.bx.bpelExtension;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class BxExtensionRegistry {

	private final Map<QName, Object> deserializers = new HashMap<>();

	public void registerDeserializer(QName elementType, Object deserializer) {
		deserializers.put(elementType, deserializer);
	}
}
