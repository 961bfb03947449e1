/*
 * Models a navigation property: a name, a target entity type, nullability, a partner name, a
 * contains-target flag, referential constraints and an on-delete setting. It reads nullable
 * through the NAVIGATION_PROPERTY literal rather than the PROPERTY_FACET one used by PropertyImpl.
 * Unlike PropertyImpl, its constructor sets no _unspecified transient properties.
 */
package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.NavigationProperty;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.OnDelete;
import com.tibco.bw.odata.model.ReferentialConstraint;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>NavigationProperty</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class NavigationPropertyImpl extends StructuralPropertyImpl implements NavigationProperty {

	protected NavigationPropertyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.NAVIGATION_PROPERTY;
	}

	public String getName() {
		return (String) eGet(ODataPackage.Literals.NAVIGATION_PROPERTY__NAME, true);
	}

	public void setName(String value) {
		eSet(ODataPackage.Literals.NAVIGATION_PROPERTY__NAME, value);
	}

	public EntityType getType() {
		// Passing true resolves a proxy entity type before the cast.
		return (EntityType) eGet(ODataPackage.Literals.NAVIGATION_PROPERTY__TYPE, true);
	}

	public void setType(EntityType value) {
		eSet(ODataPackage.Literals.NAVIGATION_PROPERTY__TYPE, value);
	}

	public boolean isNullable() {
		// The unboxing needs a Boolean in the feature. The value is whatever eGet returns, whether
		// it was set or left at its default.
		return (Boolean) eGet(ODataPackage.Literals.NAVIGATION_PROPERTY__NULLABLE, true);
	}

	public void setNullable(boolean value) {
		eSet(ODataPackage.Literals.NAVIGATION_PROPERTY__NULLABLE, value);
	}

	public String getPartner() {
		return (String) eGet(ODataPackage.Literals.NAVIGATION_PROPERTY__PARTNER, true);
	}

	public void setPartner(String value) {
		eSet(ODataPackage.Literals.NAVIGATION_PROPERTY__PARTNER, value);
	}

	public boolean isContainsTarget() {
		return (Boolean) eGet(ODataPackage.Literals.NAVIGATION_PROPERTY__CONTAINS_TARGET, true);
	}

	public void setContainsTarget(boolean value) {
		eSet(ODataPackage.Literals.NAVIGATION_PROPERTY__CONTAINS_TARGET, value);
	}

	@SuppressWarnings("unchecked")
	public EList<ReferentialConstraint> getReferentialConstraints() {
		// Constraints are edited through this live list, since there is no setter.
		return (EList<ReferentialConstraint>) eGet(ODataPackage.Literals.NAVIGATION_PROPERTY__REFERENTIAL_CONSTRAINTS, true);
	}

	public OnDelete getOnDelete() {
		return (OnDelete) eGet(ODataPackage.Literals.NAVIGATION_PROPERTY__ON_DELETE, true);
	}

	public void setOnDelete(OnDelete value) {
		eSet(ODataPackage.Literals.NAVIGATION_PROPERTY__ON_DELETE, value);
	}
}
