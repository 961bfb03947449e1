// Stand-in for the designer's process resource, which writes a process's extension elements with the serializers
// registered for their names. The process files here are written from their DOM, extension elements included, so
// nothing is to be registered.
package com.tibco.bw.core.design.model.bpelext;

import javax.xml.namespace.QName;

public class BWDTProcessResource {

	public static void registerSerializer(QName name, BWExtensibleElementSerializer serializer) {
	}
}
