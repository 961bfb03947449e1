/*
 * Same name, type and value layout and IDs as Property, but the type is a free String instead of
 * an enum.
 */
package com.tibco.bw.sharedresource.model.jms;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface PropertyConfiguration extends SubstitutableObject {
    String getName();

    void setName(String value);

    String getType();

    void setType(String value);

    String getValue();

    void setValue(String value);
}
