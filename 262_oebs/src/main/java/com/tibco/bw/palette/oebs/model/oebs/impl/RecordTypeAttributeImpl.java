package com.tibco.bw.palette.oebs.model.oebs.impl;

import com.tibco.bw.palette.oebs.model.oebs.Attribute;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import com.tibco.bw.palette.oebs.model.oebs.RecordTypeAttribute;
import java.util.Collection;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>RecordTypeAttribute</b></em>'.
 * @generated
 */
public class RecordTypeAttributeImpl extends AttributeImpl implements RecordTypeAttribute {
	protected EList<Attribute> attributeRef;

	protected RecordTypeAttributeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return OebsPackage.Literals.RECORD_TYPE_ATTRIBUTE;
	}

	public EList<Attribute> getAttributeRef() {
		if (attributeRef == null) {
			attributeRef = new EObjectContainmentEList<Attribute>(Attribute.class, this, OebsPackage.RECORD_TYPE_ATTRIBUTE__ATTRIBUTE_REF);
		}
		return attributeRef;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case OebsPackage.RECORD_TYPE_ATTRIBUTE__ATTRIBUTE_REF:
				return ((InternalEList<?>)getAttributeRef()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case OebsPackage.RECORD_TYPE_ATTRIBUTE__ATTRIBUTE_REF:
				return getAttributeRef();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case OebsPackage.RECORD_TYPE_ATTRIBUTE__ATTRIBUTE_REF:
				getAttributeRef().clear();
				getAttributeRef().addAll((Collection<? extends Attribute>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case OebsPackage.RECORD_TYPE_ATTRIBUTE__ATTRIBUTE_REF:
				getAttributeRef().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case OebsPackage.RECORD_TYPE_ATTRIBUTE__ATTRIBUTE_REF:
				return attributeRef != null && !attributeRef.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //RecordTypeAttributeImpl
