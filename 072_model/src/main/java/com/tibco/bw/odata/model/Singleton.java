/*
 * A single named entity of one EntityType. It has navigation property bindings like an EntitySet,
 * but no service-document flag.
 */
package com.tibco.bw.odata.model;

import org.eclipse.emf.common.util.EList;

public interface Singleton extends ExtensibleElement,Annotatable {

	public String getName();

	public void setName(String value);

	public EntityType getType();

	public void setType(EntityType value);

	public EList<NavigationPropertyBinding> getNavigationPropertyBindings();

}
