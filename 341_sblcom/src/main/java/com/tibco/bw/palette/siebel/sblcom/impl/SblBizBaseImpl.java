/*
 * Base model object that owns an ordered list of child entities under feature ID 4, created on
 * first access. Because it is a containment list, each child added gets this object as its
 * container. The reflective methods route ID 4 to that list and pass every other ID to the
 * superclass.
 */
package com.tibco.bw.palette.siebel.sblcom.impl;

import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public abstract class SblBizBaseImpl extends SblEntityImpl implements SblBizBase {
	protected EList<SblBizBase> contents;

	protected SblBizBaseImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SblcomPackage.Literals.SBL_BIZ_BASE;
	}

	public EList<SblBizBase> getContents() {
		if (contents == null) {
			// Lazy creation spares objects without children an empty list; eIsSet checks the field
			// directly so that querying does not create it.
			contents = new EObjectContainmentEList<SblBizBase>(SblBizBase.class, this, 4);
		}
		return contents;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 4:
				// Reached when a child is taken away from this container, for example when it is
				// added to another one. basicRemove drops it from the list without sending the
				// inverse update back.
				return ((InternalEList<?>)getContents()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 4:
				return getContents();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 4:
				// Replaces the whole list: existing children are cleared first, then newValue,
				// which must be a Collection of child entities, is appended in its own order.
				getContents().clear();
				getContents().addAll((Collection<? extends SblBizBase>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 4:
				getContents().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 4:
				// A list that was created but emptied counts as unset, the same as one never
				// created.
				return contents != null && !contents.isEmpty();
		}
		return super.eIsSet(featureID);
	}
} //SblBizBaseImpl
