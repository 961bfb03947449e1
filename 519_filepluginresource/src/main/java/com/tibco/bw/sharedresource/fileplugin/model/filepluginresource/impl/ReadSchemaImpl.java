package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadSchema;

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
 * An implementation of the model object '<em><b>Read Schema</b></em>'.
 *
 * @generated
 */
public class ReadSchemaImpl extends SchemaImpl implements ReadSchema {
	protected static final String DESCRIPTION_EDEFAULT = null;

	protected String description = DESCRIPTION_EDEFAULT;

	protected static final boolean STRIP_BLANKS_EDEFAULT = false;

	protected boolean stripBlanks = STRIP_BLANKS_EDEFAULT;

	protected static final String IDENTIFIER_TYPE_EDEFAULT = "Field Value";

	protected String identifierType = IDENTIFIER_TYPE_EDEFAULT;

	protected EList<ReadSchema> childList;

	/**
	 * @generated
	 */
	protected ReadSchemaImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return FilePluginPackage.Literals.READ_SCHEMA;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.READ_SCHEMA__DESCRIPTION, oldDescription, description));
	}

	public boolean isStripBlanks() {
		return stripBlanks;
	}

	public void setStripBlanks(boolean newStripBlanks) {
		boolean oldStripBlanks = stripBlanks;
		stripBlanks = newStripBlanks;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.READ_SCHEMA__STRIP_BLANKS, oldStripBlanks, stripBlanks));
	}

	public String getIdentifierType() {
		return identifierType;
	}

	public void setIdentifierType(String newIdentifierType) {
		String oldIdentifierType = identifierType;
		identifierType = newIdentifierType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.READ_SCHEMA__IDENTIFIER_TYPE, oldIdentifierType, identifierType));
	}

	public EList<ReadSchema> getChildList() {
		if (childList == null) {
			childList = new EObjectContainmentEList<ReadSchema>(ReadSchema.class, this, FilePluginPackage.READ_SCHEMA__CHILD_LIST);
		}
		return childList;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case FilePluginPackage.READ_SCHEMA__CHILD_LIST:
				return ((InternalEList<?>)getChildList()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case FilePluginPackage.READ_SCHEMA__DESCRIPTION:
				return getDescription();
			case FilePluginPackage.READ_SCHEMA__STRIP_BLANKS:
				return isStripBlanks();
			case FilePluginPackage.READ_SCHEMA__IDENTIFIER_TYPE:
				return getIdentifierType();
			case FilePluginPackage.READ_SCHEMA__CHILD_LIST:
				return getChildList();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case FilePluginPackage.READ_SCHEMA__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case FilePluginPackage.READ_SCHEMA__STRIP_BLANKS:
				setStripBlanks((Boolean)newValue);
				return;
			case FilePluginPackage.READ_SCHEMA__IDENTIFIER_TYPE:
				setIdentifierType((String)newValue);
				return;
			case FilePluginPackage.READ_SCHEMA__CHILD_LIST:
				getChildList().clear();
				getChildList().addAll((Collection<? extends ReadSchema>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case FilePluginPackage.READ_SCHEMA__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case FilePluginPackage.READ_SCHEMA__STRIP_BLANKS:
				setStripBlanks(STRIP_BLANKS_EDEFAULT);
				return;
			case FilePluginPackage.READ_SCHEMA__IDENTIFIER_TYPE:
				setIdentifierType(IDENTIFIER_TYPE_EDEFAULT);
				return;
			case FilePluginPackage.READ_SCHEMA__CHILD_LIST:
				getChildList().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case FilePluginPackage.READ_SCHEMA__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case FilePluginPackage.READ_SCHEMA__STRIP_BLANKS:
				return stripBlanks != STRIP_BLANKS_EDEFAULT;
			case FilePluginPackage.READ_SCHEMA__IDENTIFIER_TYPE:
				return IDENTIFIER_TYPE_EDEFAULT == null ? identifierType != null : !IDENTIFIER_TYPE_EDEFAULT.equals(identifierType);
			case FilePluginPackage.READ_SCHEMA__CHILD_LIST:
				return childList != null && !childList.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (description: ");
		result.append(description);
		result.append(", stripBlanks: ");
		result.append(stripBlanks);
		result.append(", identifierType: ");
		result.append(identifierType);
		result.append(')');
		return result.toString();
	}

} //ReadSchemaImpl
