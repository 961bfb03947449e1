/*
 * Accepts a property whose name equals the configured local name. The owning type is only
 * null-checked.
 */
package com.tibco.bw.odata.model.filter.impl;

import com.tibco.bw.odata.model.Property;
import com.tibco.bw.odata.model.Type;
import com.tibco.bw.odata.model.filter.PropertyFilter;

/**
 * The property filter based on local name.
 */
public class PropertyFilterByLocalName implements PropertyFilter{

    protected String localName;

    public PropertyFilterByLocalName(String localName) {
        this.localName = localName;
    }

    @Override
    public boolean accept(Type type, Property property) {
        if (type == null || property == null)
        	return false;

        String currLocalName = property.getName();
        // A null localName is checked here, so it matches nothing instead of throwing.
        if (localName != null && localName.equals(currLocalName)) {
         return true;
        }
        return false;
    }

}
