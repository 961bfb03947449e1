package com.tibco.bw.palette.jde.model.jde.impl;

import com.tibco.bw.palette.jde.model.jde.JdePackage;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectNode;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Schema Object Node</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.impl.SchemaObjectNodeImpl#getChild <em>Child</em>}</li>
 * </ul>
 *
 * @generated
 */
public class SchemaObjectNodeImpl extends SchemaObjectMetadataImpl implements SchemaObjectNode {
	/**
	 * The cached value of the '{@link #getChild() <em>Child</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getChild()
	 * @generated
	 * @ordered
	 */
	protected EList<SchemaObjectMetadata> child;

	protected SchemaObjectNodeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JdePackage.Literals.SCHEMA_OBJECT_NODE;
	}

	// Feature ID 7 is the child list; 0-6 belong to SchemaObjectMetadataImpl
	@Override
	public EList<SchemaObjectMetadata> getChild() {
		if (child == null) {
			child = new EObjectContainmentEList<SchemaObjectMetadata>(SchemaObjectMetadata.class, this, 7);
		}
		return child;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 7:
				return ((InternalEList<?>)getChild()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 7:
				return getChild();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 7:
				getChild().clear();
				getChild().addAll((Collection<? extends SchemaObjectMetadata>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 7:
				getChild().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 7:
				return child != null && !child.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //SchemaObjectNodeImpl
