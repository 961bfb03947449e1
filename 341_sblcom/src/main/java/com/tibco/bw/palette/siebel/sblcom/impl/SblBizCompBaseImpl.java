/*
 * Base model object for components, adding an owned attribute list (feature ID 5) and a primary
 * flag (ID 6) on top of the inherited child list at ID 4. The attribute list is a containment list
 * created on first access, and the flag setter notifies listeners only when some are attached. The
 * reflective methods handle IDs 5 and 6 here and forward the rest upward. These IDs coincide with
 * those used in SblAttributeImpl but name different features, because the two classes sit on
 * separate branches.
 */
package com.tibco.bw.palette.siebel.sblcom.impl;

import com.tibco.bw.palette.siebel.sblcom.SblAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public abstract class SblBizCompBaseImpl extends SblBizBaseImpl implements SblBizCompBase {
	protected EList<SblAttribute> attributes;

	protected static final boolean PRIMARY_EDEFAULT = false;

	protected boolean primary = PRIMARY_EDEFAULT;

	protected SblBizCompBaseImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SblcomPackage.Literals.SBL_BIZ_COMP_BASE;
	}

	public EList<SblAttribute> getAttributes() {
		if (attributes == null) {
			// ID 5 ties this list to its feature, so a removal arriving through eInverseRemove
			// with ID 5 is routed back to it.
			attributes = new EObjectContainmentEList<SblAttribute>(SblAttribute.class, this, 5);
		}
		return attributes;
	}

	public boolean isPrimary() {
		return primary;
	}

	public void setPrimary(boolean newPrimary) {
		boolean oldPrimary = primary;
		primary = newPrimary;
		if (eNotificationRequired()) {
			// The notification uses ID 6, matching the eGet and eSet cases for primary.
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldPrimary, primary));
		}
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 5:
				return ((InternalEList<?>)getAttributes()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 5:
				return getAttributes();
			case 6:
				return isPrimary();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 5:
				// Clears existing attributes before adding the new collection, so the result holds
				// exactly newValue's elements in order.
				getAttributes().clear();
				getAttributes().addAll((Collection<? extends SblAttribute>)newValue);
				return;
			case 6:
				// Unboxing requires a non-null Boolean, otherwise a NullPointerException is
				// thrown.
				setPrimary((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 5:
				getAttributes().clear();
				return;
			case 6:
				setPrimary(PRIMARY_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 5:
				// Checks the field so querying does not allocate the list; an empty list counts as
				// unset.
				return attributes != null && !attributes.isEmpty();
			case 6:
				return primary != PRIMARY_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}

		// Only primary is printed; the attribute list is left out of the text.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (primary: ");
		result.append(primary);
		result.append(')');
		return result.toString();
	}
} //SblBizCompBaseImpl
