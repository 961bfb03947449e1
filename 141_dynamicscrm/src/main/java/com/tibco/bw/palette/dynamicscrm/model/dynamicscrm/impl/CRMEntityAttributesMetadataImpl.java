/*
 * Describes one attribute of a Dynamics CRM entity as an EMF model object with fifteen features.
 * Its type strings, entity and logical names, display name, schema name and attributeOf text are
 * strings, and its primaryId, changeable, valid-for-create, valid-for-read, valid-for-update,
 * asInput and asOutput values are booleans. Each setter stores its value and sends a SET
 * notification with a feature ID from 0 to 14, in the order the fields are declared. eGet, eSet,
 * eUnset and eIsSet switch on those same IDs, so reordering or adding a feature means updating
 * every switch and every setter's notification number together.
 */
package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.impl;

import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DynamicscrmPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class CRMEntityAttributesMetadataImpl extends EObjectImpl implements CRMEntityAttributesMetadata {
	/**
	 * This is the only string feature with a non-null default, so its eIsSet test and its eUnset
	 * result differ from the other strings.
	 */
	protected static final String XSD_TYPE_EDEFAULT = "";

	protected String xsdType = XSD_TYPE_EDEFAULT;

	/**
	 * getCRMType and setCRMType read and write this field as feature 1.
	 */
	protected static final String CRM_TYPE_EDEFAULT = null;

	protected String crmType = CRM_TYPE_EDEFAULT;

	protected static final boolean PRIMARY_ID_EDEFAULT = false;

	/**
	 * Every boolean default is false, so each flag counts as set only while it is true.
	 */
	protected boolean primaryId = PRIMARY_ID_EDEFAULT;

	protected static final boolean CHANGEABLE_EDEFAULT = false;

	protected boolean changeable = CHANGEABLE_EDEFAULT;

	protected static final String ENTITY_LOGICAL_NAME_EDEFAULT = null;

	protected String entityLogicalName = ENTITY_LOGICAL_NAME_EDEFAULT;

	protected static final String LOGIC_NAME_EDEFAULT = null;

	protected String logicName = LOGIC_NAME_EDEFAULT;

	protected static final String DISPLAY_NAME_EDEFAULT = null;

	protected String displayName = DISPLAY_NAME_EDEFAULT;

	protected static final boolean VALID_FOR_CREATE_EDEFAULT = false;

	protected boolean validForCreate = VALID_FOR_CREATE_EDEFAULT;

	protected static final boolean VALID_FOR_READ_EDEFAULT = false;

	protected boolean validForRead = VALID_FOR_READ_EDEFAULT;

	protected static final boolean VALID_FOR_UPDATE_EDEFAULT = false;

	protected boolean validForUpdate = VALID_FOR_UPDATE_EDEFAULT;

	/**
	 * Unlike the other yes/no style features this one is a String, defaulting to null, and it is
	 * handled as a string in eSet and eIsSet.
	 */
	protected static final String REQURIED_EDEFAULT = null;

	protected String requried = REQURIED_EDEFAULT;

	protected static final boolean AS_INPUT_EDEFAULT = false;

	protected boolean asInput = AS_INPUT_EDEFAULT;

	protected static final String ATTRIBUTE_OF_EDEFAULT = null;

	protected String attributeOf = ATTRIBUTE_OF_EDEFAULT;

	protected static final boolean AS_OUTPUT_EDEFAULT = false;

	protected boolean asOutput = AS_OUTPUT_EDEFAULT;

	protected static final String SCHEMA_NAME_EDEFAULT = null;

	protected String schemaName = SCHEMA_NAME_EDEFAULT;

	@Override
	protected EClass eStaticClass() {
		return DynamicscrmPackage.Literals.CRM_ENTITY_ATTRIBUTES_METADATA;
	}

	public String getXsdType() {
		return xsdType;
	}

	/**
	 * Every setter follows this pattern: keep the old value, assign the new one, then notify only
	 * when adapters are attached. Boolean features pass primitives, which ENotificationImpl
	 * records as boolean old and new values.
	 */
	public void setXsdType(String newXsdType) {
		String oldXsdType = xsdType;
		xsdType = newXsdType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldXsdType, xsdType));
	}

	public String getCRMType() {
		return crmType;
	}

	public void setCRMType(String newCRMType) {
		String oldCRMType = crmType;
		crmType = newCRMType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldCRMType, crmType));
	}

	public boolean isPrimaryId() {
		return primaryId;
	}

	public void setPrimaryId(boolean newPrimaryId) {
		boolean oldPrimaryId = primaryId;
		primaryId = newPrimaryId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldPrimaryId, primaryId));
	}

	public boolean isChangeable() {
		return changeable;
	}

	public void setChangeable(boolean newChangeable) {
		boolean oldChangeable = changeable;
		changeable = newChangeable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldChangeable, changeable));
	}

	public String getEntityLogicalName() {
		return entityLogicalName;
	}

	public void setEntityLogicalName(String newEntityLogicalName) {
		String oldEntityLogicalName = entityLogicalName;
		entityLogicalName = newEntityLogicalName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldEntityLogicalName, entityLogicalName));
	}

	public String getLogicName() {
		return logicName;
	}

	public void setLogicName(String newLogicName) {
		String oldLogicName = logicName;
		logicName = newLogicName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldLogicName, logicName));
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String newDisplayName) {
		String oldDisplayName = displayName;
		displayName = newDisplayName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldDisplayName, displayName));
	}

	public boolean isValidForCreate() {
		return validForCreate;
	}

	public void setValidForCreate(boolean newValidForCreate) {
		boolean oldValidForCreate = validForCreate;
		validForCreate = newValidForCreate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldValidForCreate, validForCreate));
	}

	public boolean isValidForRead() {
		return validForRead;
	}

	public void setValidForRead(boolean newValidForRead) {
		boolean oldValidForRead = validForRead;
		validForRead = newValidForRead;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldValidForRead, validForRead));
	}

	public boolean isValidForUpdate() {
		return validForUpdate;
	}

	public void setValidForUpdate(boolean newValidForUpdate) {
		boolean oldValidForUpdate = validForUpdate;
		validForUpdate = newValidForUpdate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldValidForUpdate, validForUpdate));
	}

	public String getRequried() {
		return requried;
	}

	/**
	 * Feature 10 in every switch below; no check is made on the string's content.
	 */
	public void setRequried(String newRequried) {
		String oldRequried = requried;
		requried = newRequried;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldRequried, requried));
	}

	public boolean isAsInput() {
		return asInput;
	}

	public void setAsInput(boolean newAsInput) {
		boolean oldAsInput = asInput;
		asInput = newAsInput;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldAsInput, asInput));
	}

	public String getAttributeOf() {
		return attributeOf;
	}

	public void setAttributeOf(String newAttributeOf) {
		String oldAttributeOf = attributeOf;
		attributeOf = newAttributeOf;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldAttributeOf, attributeOf));
	}

	public boolean isAsOutput() {
		return asOutput;
	}

	public void setAsOutput(boolean newAsOutput) {
		boolean oldAsOutput = asOutput;
		asOutput = newAsOutput;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldAsOutput, asOutput));
	}

	public String getSchemaName() {
		return schemaName;
	}

	public void setSchemaName(String newSchemaName) {
		String oldSchemaName = schemaName;
		schemaName = newSchemaName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldSchemaName, schemaName));
	}

	/**
	 * Boolean features are returned as Boolean.TRUE or Boolean.FALSE so reflective callers always
	 * get an object. For example, feature 7 with validForCreate true yields Boolean.TRUE. IDs
	 * outside 0 to 14 go to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getXsdType();
			case 1:
				return getCRMType();
			case 2:
				return isPrimaryId() ? Boolean.TRUE : Boolean.FALSE;
			case 3:
				return isChangeable() ? Boolean.TRUE : Boolean.FALSE;
			case 4:
				return getEntityLogicalName();
			case 5:
				return getLogicName();
			case 6:
				return getDisplayName();
			case 7:
				return isValidForCreate() ? Boolean.TRUE : Boolean.FALSE;
			case 8:
				return isValidForRead() ? Boolean.TRUE : Boolean.FALSE;
			case 9:
				return isValidForUpdate() ? Boolean.TRUE : Boolean.FALSE;
			case 10:
				return getRequried();
			case 11:
				return isAsInput() ? Boolean.TRUE : Boolean.FALSE;
			case 12:
				return getAttributeOf();
			case 13:
				return isAsOutput() ? Boolean.TRUE : Boolean.FALSE;
			case 14:
				return getSchemaName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each case casts newValue to the feature's type, so a value of the wrong type throws
	 * ClassCastException. A null for a boolean feature such as 2 throws NullPointerException when
	 * it is unboxed, while a null for a string feature is stored as is.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setXsdType((String)newValue);
				return;
			case 1:
				setCRMType((String)newValue);
				return;
			case 2:
				setPrimaryId((Boolean)newValue);
				return;
			case 3:
				setChangeable((Boolean)newValue);
				return;
			case 4:
				setEntityLogicalName((String)newValue);
				return;
			case 5:
				setLogicName((String)newValue);
				return;
			case 6:
				setDisplayName((String)newValue);
				return;
			case 7:
				setValidForCreate((Boolean)newValue);
				return;
			case 8:
				setValidForRead((Boolean)newValue);
				return;
			case 9:
				setValidForUpdate((Boolean)newValue);
				return;
			case 10:
				setRequried((String)newValue);
				return;
			case 11:
				setAsInput((Boolean)newValue);
				return;
			case 12:
				setAttributeOf((String)newValue);
				return;
			case 13:
				setAsOutput((Boolean)newValue);
				return;
			case 14:
				setSchemaName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets each feature through its own setter, so adapters are notified of the reset exactly as
	 * they would be for an ordinary set.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setXsdType(XSD_TYPE_EDEFAULT);
				return;
			case 1:
				setCRMType(CRM_TYPE_EDEFAULT);
				return;
			case 2:
				setPrimaryId(PRIMARY_ID_EDEFAULT);
				return;
			case 3:
				setChangeable(CHANGEABLE_EDEFAULT);
				return;
			case 4:
				setEntityLogicalName(ENTITY_LOGICAL_NAME_EDEFAULT);
				return;
			case 5:
				setLogicName(LOGIC_NAME_EDEFAULT);
				return;
			case 6:
				setDisplayName(DISPLAY_NAME_EDEFAULT);
				return;
			case 7:
				setValidForCreate(VALID_FOR_CREATE_EDEFAULT);
				return;
			case 8:
				setValidForRead(VALID_FOR_READ_EDEFAULT);
				return;
			case 9:
				setValidForUpdate(VALID_FOR_UPDATE_EDEFAULT);
				return;
			case 10:
				setRequried(REQURIED_EDEFAULT);
				return;
			case 11:
				setAsInput(AS_INPUT_EDEFAULT);
				return;
			case 12:
				setAttributeOf(ATTRIBUTE_OF_EDEFAULT);
				return;
			case 13:
				setAsOutput(AS_OUTPUT_EDEFAULT);
				return;
			case 14:
				setSchemaName(SCHEMA_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set when its value differs from its default. Strings with a null default
	 * are set whenever they are non-null, and booleans are set whenever they are true.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Because the default is non-null, this compares with equals: a null xsdType
				// counts as set, and after eUnset the feature reads as unset again.
				return XSD_TYPE_EDEFAULT == null ? xsdType != null : !XSD_TYPE_EDEFAULT.equals(xsdType);
			case 1:
				return CRM_TYPE_EDEFAULT == null ? crmType != null : !CRM_TYPE_EDEFAULT.equals(crmType);
			case 2:
				return primaryId != PRIMARY_ID_EDEFAULT;
			case 3:
				return changeable != CHANGEABLE_EDEFAULT;
			case 4:
				return ENTITY_LOGICAL_NAME_EDEFAULT == null ? entityLogicalName != null : !ENTITY_LOGICAL_NAME_EDEFAULT.equals(entityLogicalName);
			case 5:
				return LOGIC_NAME_EDEFAULT == null ? logicName != null : !LOGIC_NAME_EDEFAULT.equals(logicName);
			case 6:
				return DISPLAY_NAME_EDEFAULT == null ? displayName != null : !DISPLAY_NAME_EDEFAULT.equals(displayName);
			case 7:
				return validForCreate != VALID_FOR_CREATE_EDEFAULT;
			case 8:
				return validForRead != VALID_FOR_READ_EDEFAULT;
			case 9:
				return validForUpdate != VALID_FOR_UPDATE_EDEFAULT;
			case 10:
				return REQURIED_EDEFAULT == null ? requried != null : !REQURIED_EDEFAULT.equals(requried);
			case 11:
				return asInput != AS_INPUT_EDEFAULT;
			case 12:
				return ATTRIBUTE_OF_EDEFAULT == null ? attributeOf != null : !ATTRIBUTE_OF_EDEFAULT.equals(attributeOf);
			case 13:
				return asOutput != AS_OUTPUT_EDEFAULT;
			case 14:
				return SCHEMA_NAME_EDEFAULT == null ? schemaName != null : !SCHEMA_NAME_EDEFAULT.equals(schemaName);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Labels follow declaration order, but some differ from the field names, such as CRMType for
	 * crmType and EntityLogicalName for entityLogicalName, so text matched against this output
	 * must use the labels.
	 */
	@Override
	public String toString() {
		// A proxy is described only by the base implementation, without the attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (xsdType: ");
		result.append(xsdType);
		result.append(", CRMType: ");
		result.append(crmType);
		result.append(", primaryId: ");
		result.append(primaryId);
		result.append(", changeable: ");
		result.append(changeable);
		result.append(", EntityLogicalName: ");
		result.append(entityLogicalName);
		result.append(", logicName: ");
		result.append(logicName);
		result.append(", displayName: ");
		result.append(displayName);
		result.append(", validForCreate: ");
		result.append(validForCreate);
		result.append(", validForRead: ");
		result.append(validForRead);
		result.append(", validForUpdate: ");
		result.append(validForUpdate);
		result.append(", requried: ");
		result.append(requried);
		result.append(", asInput: ");
		result.append(asInput);
		result.append(", attributeOf: ");
		result.append(attributeOf);
		result.append(", asOutput: ");
		result.append(asOutput);
		result.append(", schemaName: ");
		result.append(schemaName);
		result.append(')');
		return result.toString();
	}

} 
//CRMEntityAttributesMetadataImpl
