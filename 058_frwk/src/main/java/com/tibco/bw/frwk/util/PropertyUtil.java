/*
 * Turns an SCA property model into a runtime Property, choosing the kind from the namespace and
 * local name of the property's type and converting string values for a few XML Schema types. The
 * one-argument form uses the model's simple value; the two-argument form lets the caller supply
 * the value.
 */
package com.tibco.bw.frwk.util;

import com.tibco.bw.thor.frwk.api.Property;
import com.tibco.bw.thor.runtime.api.PasswordProperty;
import com.tibco.bw.thor.runtime.api.ResourceProperty;
import com.tibco.bw.thor.runtime.api.ScalarProperty;

public class PropertyUtil
{
public static Property createProperty(final com.tibco.amf.sca.model.extensionpoints.Property property) {
    return createProperty(property, property.getSimpleValue());
}

/**
 * Type names are compared case-insensitively. XML Schema int, long and boolean strings are parsed,
 * e.g. "42" as xs:int becomes Integer 42 and a non-numeric string throws NumberFormatException;
 * other XML Schema types keep the value as given. The BW property namespace accepts only password,
 * and every other namespace yields a ResourceProperty whose value must be a String or null.
 */
public static Property createProperty(final com.tibco.amf.sca.model.extensionpoints.Property property, Object value) {
    Property prop = null;
    if ("http://www.w3.org/2001/XMLSchema".equalsIgnoreCase(property.getType().getNamespaceURI())) {
        if ("int".equalsIgnoreCase(property.getType().getLocalPart())) {
            if (value instanceof String) {
                value = Integer.valueOf((String)value);
            }
        }
        else if ("long".equalsIgnoreCase(property.getType().getLocalPart())) {
            if (value instanceof String) {
                value = Long.valueOf((String)value);
            }
        }
        else if ("boolean".equalsIgnoreCase(property.getType().getLocalPart())) {
            if (value instanceof String) {
                value = Boolean.valueOf((String)value);
            }
        }
        prop = new ScalarProperty(property.getName(), value, value, property.getType());
    }
    else if ("http://ns.tibco.com/bw/property".equalsIgnoreCase(property.getType().getNamespaceURI())) {
        if ("password".equalsIgnoreCase(property.getType().getLocalPart())) {
            prop = new PasswordProperty(property.getName(), (String)value);
        }
        else {
            throw new RuntimeException(new StringBuilder("Unknown property type ").append(property.getType()).toString());
        }
    }
    else {
        prop = new ResourceProperty(property.getName(), (String)value, (String)value, property.getType());
    }
    return prop;
}
}
