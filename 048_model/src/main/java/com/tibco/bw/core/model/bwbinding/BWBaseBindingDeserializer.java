package com.tibco.bw.core.model.bwbinding;

import javax.xml.namespace.QName;

/**
 * The deserializer of a reference's BW binding element, which the process engine's extension
 * registry is given for that element's name.
 */
public class BWBaseBindingDeserializer {

	public static final QName BWBASEBINDING_QNAME = new QName("http://xsd.tns.tibco.com/amf/models/sca/bindingtype/bw", "BWBaseBinding");
}
