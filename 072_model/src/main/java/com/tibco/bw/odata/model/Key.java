/*
 * Entity key as an ordered list of PropertyRef entries, each pointing at one Property.
 */
package com.tibco.bw.odata.model;

import org.eclipse.emf.common.util.EList;

public interface Key extends ExtensibleElement {

    public EList<PropertyRef> getPropertyRefs();

}
