package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadSchema;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Positional Read Schema</b></em>'.
 *
 * @generated
 */
public class PositionalReadSchemaImpl extends ReadSchemaImpl implements PositionalReadSchema {
	protected static final int RECORD_LENGTH_EDEFAULT = 0;

	protected int recordLength = RECORD_LENGTH_EDEFAULT;

	protected EList<PositionalReadAttributes> attributesList;

	/**
	 * @generated
	 */
	protected PositionalReadSchemaImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return FilePluginPackage.Literals.POSITIONAL_READ_SCHEMA;
	}

	public int getRecordLength() {
		return recordLength;
	}

	public void setRecordLength(int newRecordLength) {
		int oldRecordLength = recordLength;
		recordLength = newRecordLength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.POSITIONAL_READ_SCHEMA__RECORD_LENGTH, oldRecordLength, recordLength));
	}

	public EList<PositionalReadAttributes> getAttributesList() {
		if (attributesList == null) {
			attributesList = new EObjectContainmentEList<PositionalReadAttributes>(PositionalReadAttributes.class, this, FilePluginPackage.POSITIONAL_READ_SCHEMA__ATTRIBUTES_LIST);
		}
		return attributesList;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case FilePluginPackage.POSITIONAL_READ_SCHEMA__ATTRIBUTES_LIST:
				return ((InternalEList<?>)getAttributesList()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case FilePluginPackage.POSITIONAL_READ_SCHEMA__RECORD_LENGTH:
				return getRecordLength();
			case FilePluginPackage.POSITIONAL_READ_SCHEMA__ATTRIBUTES_LIST:
				return getAttributesList();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case FilePluginPackage.POSITIONAL_READ_SCHEMA__RECORD_LENGTH:
				setRecordLength((Integer)newValue);
				return;
			case FilePluginPackage.POSITIONAL_READ_SCHEMA__ATTRIBUTES_LIST:
				getAttributesList().clear();
				getAttributesList().addAll((Collection<? extends PositionalReadAttributes>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case FilePluginPackage.POSITIONAL_READ_SCHEMA__RECORD_LENGTH:
				setRecordLength(RECORD_LENGTH_EDEFAULT);
				return;
			case FilePluginPackage.POSITIONAL_READ_SCHEMA__ATTRIBUTES_LIST:
				getAttributesList().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case FilePluginPackage.POSITIONAL_READ_SCHEMA__RECORD_LENGTH:
				return recordLength != RECORD_LENGTH_EDEFAULT;
			case FilePluginPackage.POSITIONAL_READ_SCHEMA__ATTRIBUTES_LIST:
				return attributesList != null && !attributesList.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (recordLength: ");
		result.append(recordLength);
		result.append(')');
		return result.toString();
	}

} //PositionalReadSchemaImpl
