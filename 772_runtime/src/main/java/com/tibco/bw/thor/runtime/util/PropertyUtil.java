/*
 * Builds a Property from a name, a raw value and a type string in QName {namespace}local form. XML
 * Schema types give a ScalarProperty, with string values converted for int-prefixed, long and
 * boolean types. The bw property namespace accepts only password. Every other namespace, including
 * an empty one, gives a ResourceProperty.
 */
package com.tibco.bw.thor.runtime.util;

import com.tibco.bw.thor.frwk.api.Property;
import com.tibco.bw.thor.runtime.api.PasswordProperty;
import com.tibco.bw.thor.runtime.api.ResourceProperty;
import com.tibco.bw.thor.runtime.api.ScalarProperty;

import javax.xml.namespace.QName;

public class PropertyUtil {
    /**
     * create a Property based on value, name
     * @param name
     * @param value
     * @param typeStr
     */
    public static Property createProperty(String name, Object value, String typeStr) {
        Property prop = null;
        QName type = QName.valueOf(typeStr);
        if ("http://www.w3.org/2001/XMLSchema".equalsIgnoreCase(type.getNamespaceURI())) {
            try {
                // This is a prefix match, so "int" and "integer" both parse to Integer: "42"
                // becomes 42, while a number beyond the int range fails. Values that are not
                // strings pass through unchanged.
                if (type.getLocalPart().startsWith("int")) {
                    if (value instanceof String) {
                        value = Integer.valueOf((String) value);
                    }
                } else if ("long".equalsIgnoreCase(type.getLocalPart())) {
                    if (value instanceof String)
                        value = Long.valueOf((String) value);
                } else if ("boolean".equalsIgnoreCase(type.getLocalPart())) {
                    if (value instanceof String) {
                        // Boolean.valueOf never throws; any text other than "true", ignoring case,
                        // gives false.
                        value = Boolean.valueOf((String) value);
                    }
                }
            } catch (Exception e) {
                // A null or unparseable string raises NumberFormatException for the numeric types,
                // which is wrapped here with the property name and type.
                throw new RuntimeException("Value for property [" + name + "] of type [" + type + "] is not set or invalid.", e);
            }
            // The converted value is passed for both value arguments.
            prop = new ScalarProperty(name, value, value, type);
        } else if ("http://ns.tibco.com/bw/property".equalsIgnoreCase(type.getNamespaceURI())) {
            if ("password".equalsIgnoreCase(type.getLocalPart())) {
                // The value must be a String or null for the cast to succeed.
                prop = new PasswordProperty(name, (String) value);
            } else {
                throw new RuntimeException("Unknown property type " + type);
            }
        } else {
            // A type string without braces parses to an empty namespace and also lands here.
            prop = new ResourceProperty(name, (String) value, (String) value, type);
        }
        return prop;
    }
}
