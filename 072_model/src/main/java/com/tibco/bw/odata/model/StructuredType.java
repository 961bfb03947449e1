/*
 * Type with properties and navigation properties, plus abstract and open-type flags; EntityType
 * and ComplexType build on it.
 */
package com.tibco.bw.odata.model;

import org.eclipse.emf.common.util.EList;

public interface StructuredType extends Type {

	/**
	 * Each list has a variant that takes a resolve flag, alongside the no-argument getters below.
	 */
	public EList<Property> getProperties(boolean resolve);

	public EList<NavigationProperty> getNavigationProperties(boolean resolve);

	public EList<Property> getProperties();

	public EList<NavigationProperty> getNavigationProperties();

	public boolean isAbstract();

	public void setAbstract(boolean isAbstract);

    public boolean isOpenType();

    public void setOpenType(boolean value);
}
