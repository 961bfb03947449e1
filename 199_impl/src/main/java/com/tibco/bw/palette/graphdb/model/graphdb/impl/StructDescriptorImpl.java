/*
 * Describes a named structured type as an EMF model object: a name plus an owned, ordered list of
 * attribute descriptions, each a DatabaseColumnInfo. The name setter notifies listeners with the
 * old and new values, and the attribute list reports its own adds and removes under the attributes
 * feature ID. The reflective methods route both features to these members and pass other feature
 * IDs to EObjectImpl.
 */
package com.tibco.bw.palette.graphdb.model.graphdb.impl;

import com.tibco.bw.palette.graphdb.model.graphdb.DatabaseColumnInfo;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphdbPackage;
import com.tibco.bw.palette.graphdb.model.graphdb.StructDescriptor;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/** An implementation of the model object '<em><b>StructDescriptor</b></em>'. */
public class StructDescriptorImpl extends EObjectImpl implements StructDescriptor {
	/**
	 * Null default: a null name counts as unset in eIsSet, and eUnset puts null back through the
	 * setter, which notifies.
	 */
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * Built on first call to getAttributes; null and empty mean the same to eIsSet.
	 */
	protected EList<DatabaseColumnInfo> attributes;

	protected StructDescriptorImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return GraphdbPackage.Literals.STRUCT_DESCRIPTOR;
	}

	public String getName() {
		return name;
	}

	public void setName(String newValue) {
		String old = name;
		name = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GraphdbPackage.STRUCT_DESCRIPTOR__NAME, old, name));
	}

	public EList<DatabaseColumnInfo> getAttributes() {
		if (attributes == null) {
			// As a containment list it makes this descriptor the container of each attribute, so
			// one column info cannot sit in two containers at once.
			attributes = new EObjectContainmentEList<DatabaseColumnInfo>(DatabaseColumnInfo.class, this, GraphdbPackage.STRUCT_DESCRIPTOR__ATTRIBUTES);
		}
		return attributes;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case GraphdbPackage.STRUCT_DESCRIPTOR__ATTRIBUTES:
				// Used when an attribute is taken from this list by the other end of the
				// containment link, for example when it is added to another container.
				return ((InternalEList<?>) getAttributes()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case GraphdbPackage.STRUCT_DESCRIPTOR__NAME:
				return getName();
			case GraphdbPackage.STRUCT_DESCRIPTOR__ATTRIBUTES:
				return getAttributes();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case GraphdbPackage.STRUCT_DESCRIPTOR__NAME:
				setName((String) newValue);
				return;
			case GraphdbPackage.STRUCT_DESCRIPTOR__ATTRIBUTES:
				// Replaces rather than appends: the old attributes are cleared before the new
				// collection is added.
				getAttributes().clear();
				getAttributes().addAll((Collection<? extends DatabaseColumnInfo>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case GraphdbPackage.STRUCT_DESCRIPTOR__NAME:
				setName(NAME_EDEFAULT);
				return;
			case GraphdbPackage.STRUCT_DESCRIPTOR__ATTRIBUTES:
				getAttributes().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case GraphdbPackage.STRUCT_DESCRIPTOR__NAME:
				// With the null default this is just name != null.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case GraphdbPackage.STRUCT_DESCRIPTOR__ATTRIBUTES:
				return attributes != null && !attributes.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		// Only the name is printed; the attributes are left out.
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}
}
