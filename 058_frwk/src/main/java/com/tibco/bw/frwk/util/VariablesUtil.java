/*
 * Builds runtime properties from BPEL process variables, taking the value from the variable's
 * literal initializer and the kind from its shared resource type attribute.
 */
package com.tibco.bw.frwk.util;

import com.tibco.bw.thor.frwk.api.Property;
import com.tibco.bw.thor.runtime.api.ResourceProperty;
import com.tibco.bw.thor.runtime.api.ScalarProperty;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.From;
import org.eclipse.bpel.model.Variable;

public class VariablesUtil
{
/**
 * A non-empty shared resource type other than xs:dateTime gives a ResourceProperty holding the
 * value as a String. Otherwise the result is a ScalarProperty typed by the variable's XSD type name.
 */
public static Property createProperty(final Variable variable) {
    final Object value = getValue(variable);
    Property property = null;
    final String sharedResourceType = getSharedResourceType(variable);
    // getSharedResourceType returns an empty string when the attribute is absent, so both null and
    // empty are checked; a dateTime type falls through to the scalar branch.
    if (sharedResourceType != null && !"".equals(sharedResourceType) && !ResourceModelUtil.DATETIME_PRIMITIVE.toString().equals(sharedResourceType)) {
        property = new ResourceProperty(variable.getName(), (String)value, (String)value, QName.valueOf(sharedResourceType));
    }
    else {
        property = new ScalarProperty(variable.getName(), value, value, new QName(variable.getType().getTargetNamespace(), variable.getType().getName()));
    }
    return property;
}

/**
 * Returns null when the variable has no from-spec. Types named int or boolean, in any case,
 * convert the literal, e.g. "7" gives Integer 7 and "yes" gives Boolean false; every other type
 * keeps the literal string.
 */
public static Object getValue(final Variable variable) {
    final From from = variable.getFrom();
    if (from != null) {
        final String val = from.getLiteral();
        if ("int".equalsIgnoreCase(variable.getType().getName())) {
            return Integer.valueOf(val);
        }
        if ("boolean".equalsIgnoreCase(variable.getType().getName())) {
            return Boolean.valueOf(val);
        }
        return val;
    }
    return null;
}

public static String getSharedResourceType(final Variable variable) {
    String type = null;
    type = ResourceModelUtil.getExtensibleAttribute(variable, "sca-bpel:sharedResourceType");
    return type;
}
}
