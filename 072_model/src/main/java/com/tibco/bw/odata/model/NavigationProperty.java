/*
 * Relationship from a structured type to a target EntityType. It holds nullability, a partner, a
 * contains-target flag, referential constraints and an OnDelete element.
 */
package com.tibco.bw.odata.model;

import org.eclipse.emf.common.util.EList;

public interface NavigationProperty extends StructuralProperty {

	public String getName();

	public void setName(String value);

	public EntityType getType();

	public void setType(EntityType value);

	public boolean isNullable();

	public void setNullable(boolean value);

	/**
	 * The partner is a plain string, not a reference to the opposite NavigationProperty, so
	 * renaming that property does not update this value.
	 */
	public String getPartner();

	public void setPartner(String value);

	public boolean isContainsTarget();

	public void setContainsTarget(boolean value);

	public EList<ReferentialConstraint> getReferentialConstraints();

	public OnDelete getOnDelete();

	public void setOnDelete(OnDelete value);

}
