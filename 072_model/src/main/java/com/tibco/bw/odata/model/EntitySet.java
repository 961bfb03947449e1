/*
 * Names a set of entities of one EntityType and flags whether the set appears in the service
 * document. It also lists navigation property bindings, which give paths and targets as strings.
 */
package com.tibco.bw.odata.model;

import org.eclipse.emf.common.util.EList;

public interface EntitySet extends ExtensibleElement,Annotatable {

	public String getName();

	public void setName(String value);

	public EntityType getEntityType();

	public void setEntityType(EntityType value);

	public boolean isIncludeInServiceDocument();

	public void setIncludeInServiceDocument(boolean value);

	public EList<NavigationPropertyBinding> getNavigationPropertyBindings();

}
