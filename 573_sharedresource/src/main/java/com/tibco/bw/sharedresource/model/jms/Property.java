/*
 * A name, type and value entry whose type is limited to the PropertyType enum. It sits at feature
 * IDs 1 to 3 after the substitution bindings.
 */
package com.tibco.bw.sharedresource.model.jms;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface Property extends SubstitutableObject {
    String getName();

    void setName(String value);

    PropertyType getType();

    void setType(PropertyType value);

    String getValue();

    void setValue(String value);
}
