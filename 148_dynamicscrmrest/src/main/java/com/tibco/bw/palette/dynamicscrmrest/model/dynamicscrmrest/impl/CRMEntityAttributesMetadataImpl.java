/*
 * Stores the metadata of one entity attribute as an EMF model object with ten String and nine
 * boolean properties, each null or false by default. Every property can be reached two ways:
 * through typed getters and setters, or through the reflective eGet, eSet, eUnset and eIsSet. The
 * reflective methods switch on feature IDs from DynamicscrmrestPackage and call those same
 * accessors, so both paths send the same change notifications. Each setter writes its field first
 * and then sends a SET notification, but only when something is listening. Feature IDs not matched
 * here fall through to EObjectImpl, and clone returns a copy made by EcoreUtil.copy.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/** An implementation of the model object '<em><b>CRMEntityAttributesMetadata</b></em>'. */
public class CRMEntityAttributesMetadataImpl extends EObjectImpl implements CRMEntityAttributesMetadata {
	/**
	 * Each property has an EDEFAULT constant next to its field. The field starts at that value,
	 * eUnset writes it back and eIsSet compares against it. Every String default here is null and
	 * every boolean default is false, so a new instance reports all nineteen properties as unset.
	 */
	protected static final String ENTITY_LOGICAL_NAME_EDEFAULT = null;

	/**
	 * A plain field with no lazy loading: the getter returns it directly and only the setter or
	 * eSet changes it. A subclass that assigns the field itself sends no notification.
	 */
	protected String entityLogicalName = ENTITY_LOGICAL_NAME_EDEFAULT;

	protected static final String LOGIC_NAME_EDEFAULT = null;

	protected String logicName = LOGIC_NAME_EDEFAULT;

	protected static final String DISPLAY_NAME_EDEFAULT = null;

	protected String displayName = DISPLAY_NAME_EDEFAULT;

	protected static final String SCHEMA_NAME_EDEFAULT = null;

	protected String schemaName = SCHEMA_NAME_EDEFAULT;

	protected static final String XSD_TYPE_EDEFAULT = null;

	protected String xsdType = XSD_TYPE_EDEFAULT;

	protected static final String CRM_TYPE_EDEFAULT = null;

	protected String cRMType = CRM_TYPE_EDEFAULT;

	/**
	 * Flag fields are primitive booleans, so they can never hold null, and eIsSet treats only true
	 * as set.
	 */
	protected static final boolean PRIMARY_ID_EDEFAULT = false;

	protected boolean primaryId = PRIMARY_ID_EDEFAULT;

	protected static final boolean CHANGEABLE_EDEFAULT = false;

	protected boolean changeable = CHANGEABLE_EDEFAULT;

	protected static final boolean VALID_FOR_CREATE_EDEFAULT = false;

	protected boolean validForCreate = VALID_FOR_CREATE_EDEFAULT;

	protected static final boolean VALID_FOR_READ_EDEFAULT = false;

	protected boolean validForRead = VALID_FOR_READ_EDEFAULT;

	protected static final boolean VALID_FOR_UPDATE_EDEFAULT = false;

	protected boolean validForUpdate = VALID_FOR_UPDATE_EDEFAULT;

	/**
	 * Unlike the flags around it, requried is held as a String. eSet therefore casts its value to
	 * String, and passing a Boolean for this feature ID throws ClassCastException.
	 */
	protected static final String REQURIED_EDEFAULT = null;

	protected String requried = REQURIED_EDEFAULT;

	protected static final boolean AS_INPUT_EDEFAULT = false;

	protected boolean asInput = AS_INPUT_EDEFAULT;

	protected static final String ATTRIBUTE_OF_EDEFAULT = null;

	protected String attributeOf = ATTRIBUTE_OF_EDEFAULT;

	protected static final boolean AS_OUTPUT_EDEFAULT = false;

	protected boolean asOutput = AS_OUTPUT_EDEFAULT;

	protected static final boolean MULTIPLE_TARGETS_EDEFAULT = false;

	protected boolean multipleTargets = MULTIPLE_TARGETS_EDEFAULT;

	protected static final String TARGET_EDEFAULT = null;

	protected String target = TARGET_EDEFAULT;

	protected static final String FORMAT_EDEFAULT = null;

	protected String format = FORMAT_EDEFAULT;

	protected static final boolean IS_CUSTOM_ATTRIBUTE_EDEFAULT = false;

	protected boolean isCustomAttribute = IS_CUSTOM_ATTRIBUTE_EDEFAULT;

	/**
	 * Fields take their EDEFAULT values from their initializers. No adapters are attached yet, so
	 * setters called now build no notifications.
	 */
	public CRMEntityAttributesMetadataImpl() {
		super();
	}

	/**
	 * EObjectImpl falls back to this EClass when no other one has been set, and reflective feature
	 * lookups resolve against it. It must therefore name the EClass whose feature IDs the switches
	 * below use.
	 */
	@Override
	protected EClass eStaticClass() {
		return DynamicscrmrestPackage.Literals.CRM_ENTITY_ATTRIBUTES_METADATA;
	}

	public String getEntityLogicalName() {
		return entityLogicalName;
	}

	/**
	 * This is the setter pattern every property follows: keep the old value, write the new one,
	 * then notify. There is no equality check, so setting the same value again still sends a SET
	 * notification whose old and new values are equal.
	 */
	public void setEntityLogicalName(String newValue) {
		String old = entityLogicalName;
		entityLogicalName = newValue;
		// eNotificationRequired is false when delivery is turned off or no adapter is attached,
		// and then the ENotificationImpl is never built. The field has already been written either
		// way.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__ENTITY_LOGICAL_NAME, old, entityLogicalName));
	}

	public String getLogicName() {
		return logicName;
	}

	public void setLogicName(String newValue) {
		String old = logicName;
		logicName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__LOGIC_NAME, old, logicName));
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String newValue) {
		String old = displayName;
		displayName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__DISPLAY_NAME, old, displayName));
	}

	public String getSchemaName() {
		return schemaName;
	}

	public void setSchemaName(String newValue) {
		String old = schemaName;
		schemaName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__SCHEMA_NAME, old, schemaName));
	}

	public String getXsdType() {
		return xsdType;
	}

	public void setXsdType(String newValue) {
		String old = xsdType;
		xsdType = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__XSD_TYPE, old, xsdType));
	}

	public String getCRMType() {
		return cRMType;
	}

	public void setCRMType(String newValue) {
		String old = cRMType;
		cRMType = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__CRM_TYPE, old, cRMType));
	}

	public boolean isPrimaryId() {
		return primaryId;
	}

	/**
	 * This is the boolean form of the setter. ENotificationImpl has a boolean constructor, so old
	 * and new values travel unboxed and listeners read them with getOldBooleanValue and
	 * getNewBooleanValue.
	 */
	public void setPrimaryId(boolean newValue) {
		boolean old = primaryId;
		primaryId = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__PRIMARY_ID, old, primaryId));
	}

	public boolean isChangeable() {
		return changeable;
	}

	public void setChangeable(boolean newValue) {
		boolean old = changeable;
		changeable = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__CHANGEABLE, old, changeable));
	}

	public boolean isValidForCreate() {
		return validForCreate;
	}

	public void setValidForCreate(boolean newValue) {
		boolean old = validForCreate;
		validForCreate = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_CREATE, old, validForCreate));
	}

	public boolean isValidForRead() {
		return validForRead;
	}

	public void setValidForRead(boolean newValue) {
		boolean old = validForRead;
		validForRead = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_READ, old, validForRead));
	}

	public boolean isValidForUpdate() {
		return validForUpdate;
	}

	public void setValidForUpdate(boolean newValue) {
		boolean old = validForUpdate;
		validForUpdate = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_UPDATE, old, validForUpdate));
	}

	public String getRequried() {
		return requried;
	}

	/**
	 * Any String is accepted, including null; nothing here checks it against a set of allowed
	 * values.
	 */
	public void setRequried(String newValue) {
		String old = requried;
		requried = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__REQURIED, old, requried));
	}

	public boolean isAsInput() {
		return asInput;
	}

	public void setAsInput(boolean newValue) {
		boolean old = asInput;
		asInput = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__AS_INPUT, old, asInput));
	}

	public String getAttributeOf() {
		return attributeOf;
	}

	public void setAttributeOf(String newValue) {
		String old = attributeOf;
		attributeOf = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__ATTRIBUTE_OF, old, attributeOf));
	}

	public boolean isAsOutput() {
		return asOutput;
	}

	public void setAsOutput(boolean newValue) {
		boolean old = asOutput;
		asOutput = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__AS_OUTPUT, old, asOutput));
	}

	public boolean isMultipleTargets() {
		return multipleTargets;
	}

	public void setMultipleTargets(boolean newValue) {
		boolean old = multipleTargets;
		multipleTargets = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__MULTIPLE_TARGETS, old, multipleTargets));
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String newValue) {
		String old = target;
		target = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__TARGET, old, target));
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String newValue) {
		String old = format;
		format = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__FORMAT, old, format));
	}

	public boolean isIsCustomAttribute() {
		return isCustomAttribute;
	}

	public void setIsCustomAttribute(boolean newValue) {
		boolean old = isCustomAttribute;
		isCustomAttribute = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__IS_CUSTOM_ATTRIBUTE, old, isCustomAttribute));
	}

	/**
	 * The reflective read maps a feature ID to its typed getter. The resolve and coreType flags
	 * only matter for references and maps, so they are ignored here and passed on only for
	 * unmatched IDs.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__ENTITY_LOGICAL_NAME:
				return getEntityLogicalName();
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__LOGIC_NAME:
				return getLogicName();
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__DISPLAY_NAME:
				return getDisplayName();
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__SCHEMA_NAME:
				return getSchemaName();
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__XSD_TYPE:
				return getXsdType();
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__CRM_TYPE:
				return getCRMType();
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__PRIMARY_ID:
				// Boolean getters are autoboxed, so callers get Boolean.TRUE or Boolean.FALSE,
				// never null, for the nine flag IDs.
				return isPrimaryId();
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__CHANGEABLE:
				return isChangeable();
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_CREATE:
				return isValidForCreate();
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_READ:
				return isValidForRead();
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_UPDATE:
				return isValidForUpdate();
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__REQURIED:
				return getRequried();
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__AS_INPUT:
				return isAsInput();
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__ATTRIBUTE_OF:
				return getAttributeOf();
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__AS_OUTPUT:
				return isAsOutput();
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__MULTIPLE_TARGETS:
				return isMultipleTargets();
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__TARGET:
				return getTarget();
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__FORMAT:
				return getFormat();
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__IS_CUSTOM_ATTRIBUTE:
				return isIsCustomAttribute();
		}
		// Any ID not listed above is handed to EObjectImpl's reflective handling.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The reflective write casts newValue to the property's Java type and goes through the typed
	 * setter, so its notifications match a direct call. A value of the wrong type throws
	 * ClassCastException before any field changes.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__ENTITY_LOGICAL_NAME:
				setEntityLogicalName((String) newValue);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__LOGIC_NAME:
				setLogicName((String) newValue);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__DISPLAY_NAME:
				setDisplayName((String) newValue);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__SCHEMA_NAME:
				setSchemaName((String) newValue);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__XSD_TYPE:
				setXsdType((String) newValue);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__CRM_TYPE:
				setCRMType((String) newValue);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__PRIMARY_ID:
				// The Boolean cast is unboxed for the setter, so a null newValue throws
				// NullPointerException here. To reset a flag, use eUnset, which writes the false
				// default.
				setPrimaryId((Boolean) newValue);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__CHANGEABLE:
				setChangeable((Boolean) newValue);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_CREATE:
				setValidForCreate((Boolean) newValue);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_READ:
				setValidForRead((Boolean) newValue);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_UPDATE:
				setValidForUpdate((Boolean) newValue);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__REQURIED:
				setRequried((String) newValue);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__AS_INPUT:
				setAsInput((Boolean) newValue);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__ATTRIBUTE_OF:
				setAttributeOf((String) newValue);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__AS_OUTPUT:
				setAsOutput((Boolean) newValue);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__MULTIPLE_TARGETS:
				setMultipleTargets((Boolean) newValue);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__TARGET:
				setTarget((String) newValue);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__FORMAT:
				setFormat((String) newValue);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__IS_CUSTOM_ATTRIBUTE:
				setIsCustomAttribute((Boolean) newValue);
				return;
		}
		// Unmatched IDs go to EObjectImpl.eSet, which handles features not declared in this class.
		super.eSet(featureID, newValue);
	}

	/**
	 * Each property is restored to its EDEFAULT through its setter. Listeners therefore see a SET
	 * notification, not an UNSET, going from the current value to null or false.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__ENTITY_LOGICAL_NAME:
				setEntityLogicalName(ENTITY_LOGICAL_NAME_EDEFAULT);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__LOGIC_NAME:
				setLogicName(LOGIC_NAME_EDEFAULT);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__DISPLAY_NAME:
				setDisplayName(DISPLAY_NAME_EDEFAULT);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__SCHEMA_NAME:
				setSchemaName(SCHEMA_NAME_EDEFAULT);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__XSD_TYPE:
				setXsdType(XSD_TYPE_EDEFAULT);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__CRM_TYPE:
				setCRMType(CRM_TYPE_EDEFAULT);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__PRIMARY_ID:
				setPrimaryId(PRIMARY_ID_EDEFAULT);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__CHANGEABLE:
				setChangeable(CHANGEABLE_EDEFAULT);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_CREATE:
				setValidForCreate(VALID_FOR_CREATE_EDEFAULT);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_READ:
				setValidForRead(VALID_FOR_READ_EDEFAULT);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_UPDATE:
				setValidForUpdate(VALID_FOR_UPDATE_EDEFAULT);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__REQURIED:
				setRequried(REQURIED_EDEFAULT);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__AS_INPUT:
				setAsInput(AS_INPUT_EDEFAULT);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__ATTRIBUTE_OF:
				setAttributeOf(ATTRIBUTE_OF_EDEFAULT);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__AS_OUTPUT:
				setAsOutput(AS_OUTPUT_EDEFAULT);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__MULTIPLE_TARGETS:
				setMultipleTargets(MULTIPLE_TARGETS_EDEFAULT);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__TARGET:
				setTarget(TARGET_EDEFAULT);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__FORMAT:
				setFormat(FORMAT_EDEFAULT);
				return;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__IS_CUSTOM_ATTRIBUTE:
				setIsCustomAttribute(IS_CUSTOM_ATTRIBUTE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Reports whether a property differs from its default. EMF's XML serialization skips features
	 * for which this is false, so a flag left false or a String left null is not written out.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__ENTITY_LOGICAL_NAME:
				// This comparison is null-safe. With a null default it reduces to a non-null test:
				// setEntityLogicalName("account") makes it true and setEntityLogicalName(null)
				// makes it false again.
				return ENTITY_LOGICAL_NAME_EDEFAULT == null ? entityLogicalName != null : !ENTITY_LOGICAL_NAME_EDEFAULT.equals(entityLogicalName);
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__LOGIC_NAME:
				return LOGIC_NAME_EDEFAULT == null ? logicName != null : !LOGIC_NAME_EDEFAULT.equals(logicName);
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__DISPLAY_NAME:
				return DISPLAY_NAME_EDEFAULT == null ? displayName != null : !DISPLAY_NAME_EDEFAULT.equals(displayName);
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__SCHEMA_NAME:
				return SCHEMA_NAME_EDEFAULT == null ? schemaName != null : !SCHEMA_NAME_EDEFAULT.equals(schemaName);
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__XSD_TYPE:
				return XSD_TYPE_EDEFAULT == null ? xsdType != null : !XSD_TYPE_EDEFAULT.equals(xsdType);
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__CRM_TYPE:
				return CRM_TYPE_EDEFAULT == null ? cRMType != null : !CRM_TYPE_EDEFAULT.equals(cRMType);
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__PRIMARY_ID:
				// For a flag, set means it differs from the false default. setPrimaryId(true)
				// reports set, while setPrimaryId(false) reports unset even though it was assigned
				// explicitly.
				return primaryId != PRIMARY_ID_EDEFAULT;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__CHANGEABLE:
				return changeable != CHANGEABLE_EDEFAULT;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_CREATE:
				return validForCreate != VALID_FOR_CREATE_EDEFAULT;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_READ:
				return validForRead != VALID_FOR_READ_EDEFAULT;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_UPDATE:
				return validForUpdate != VALID_FOR_UPDATE_EDEFAULT;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__REQURIED:
				return REQURIED_EDEFAULT == null ? requried != null : !REQURIED_EDEFAULT.equals(requried);
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__AS_INPUT:
				return asInput != AS_INPUT_EDEFAULT;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__ATTRIBUTE_OF:
				return ATTRIBUTE_OF_EDEFAULT == null ? attributeOf != null : !ATTRIBUTE_OF_EDEFAULT.equals(attributeOf);
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__AS_OUTPUT:
				return asOutput != AS_OUTPUT_EDEFAULT;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__MULTIPLE_TARGETS:
				return multipleTargets != MULTIPLE_TARGETS_EDEFAULT;
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__TARGET:
				return TARGET_EDEFAULT == null ? target != null : !TARGET_EDEFAULT.equals(target);
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__FORMAT:
				return FORMAT_EDEFAULT == null ? format != null : !FORMAT_EDEFAULT.equals(format);
			case DynamicscrmrestPackage.CRM_ENTITY_ATTRIBUTES_METADATA__IS_CUSTOM_ATTRIBUTE:
				return isCustomAttribute != IS_CUSTOM_ATTRIBUTE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Builds a debug string of the base identity text followed by every property in declaration
	 * order, for example " (entityLogicalName: account, logicName: null, ...)". Null Strings print
	 * as the word null.
	 */
	@Override
	public String toString() {
		// A proxy has not been resolved, so its fields hold no loaded data. Only the base text,
		// which already includes the proxy URI, is returned.
		if (eIsProxy()) return super.toString();

		// Starting from super.toString() puts the class name and identity hash in front of the
		// property list.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (entityLogicalName: ");
		result.append(entityLogicalName);
		result.append(", logicName: ");
		result.append(logicName);
		result.append(", displayName: ");
		result.append(displayName);
		result.append(", schemaName: ");
		result.append(schemaName);
		result.append(", xsdType: ");
		result.append(xsdType);
		result.append(", cRMType: ");
		result.append(cRMType);
		result.append(", primaryId: ");
		result.append(primaryId);
		result.append(", changeable: ");
		result.append(changeable);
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
		result.append(", multipleTargets: ");
		result.append(multipleTargets);
		result.append(", target: ");
		result.append(target);
		result.append(", format: ");
		result.append(format);
		result.append(", isCustomAttribute: ");
		result.append(isCustomAttribute);
		result.append(')');
		return result.toString();
	}

	/** A copy of this metadata, with every attribute. */
	@Override
	public CRMEntityAttributesMetadata clone() throws CloneNotSupportedException {
		// EcoreUtil.copy creates a new instance from the EClass and copies each attribute value.
		// The copy has no container and none of this object's adapters, and Object.clone is never
		// called.
		return EcoreUtil.copy(this);
	}
}
