package com.tibco.bw.palette.sap.model.sap.impl;

import com.tibco.bw.palette.sap.model.sap.IDocSegmentField;
import com.tibco.bw.palette.sap.model.sap.SapPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>IDoc Segment Field</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocSegmentFieldImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocSegmentFieldImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocSegmentFieldImpl#getInternalLength <em>Internal Length</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocSegmentFieldImpl#getExternalLength <em>External Length</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocSegmentFieldImpl#getSapDataType <em>Sap Data Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocSegmentFieldImpl#getType <em>Type</em>}</li>
 * </ul>
 *
 * @generated
 */
public class IDocSegmentFieldImpl extends EObjectImpl implements IDocSegmentField {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getInternalLength() <em>Internal Length</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInternalLength()
	 * @generated
	 * @ordered
	 */
	protected static final int INTERNAL_LENGTH_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getInternalLength() <em>Internal Length</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInternalLength()
	 * @generated
	 * @ordered
	 */
	protected int internalLength = INTERNAL_LENGTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getExternalLength() <em>External Length</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExternalLength()
	 * @generated
	 * @ordered
	 */
	protected static final int EXTERNAL_LENGTH_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getExternalLength() <em>External Length</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExternalLength()
	 * @generated
	 * @ordered
	 */
	protected int externalLength = EXTERNAL_LENGTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getSapDataType() <em>Sap Data Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSapDataType()
	 * @generated
	 * @ordered
	 */
	protected static final String SAP_DATA_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSapDataType() <em>Sap Data Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSapDataType()
	 * @generated
	 * @ordered
	 */
	protected String sapDataType = SAP_DATA_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected static final String TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected String type = TYPE_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected IDocSegmentFieldImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SapPackage.Literals.IDOC_SEGMENT_FIELD;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.IDOC_SEGMENT_FIELD__NAME, oldName, name));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getDescription() {
		return description;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.IDOC_SEGMENT_FIELD__DESCRIPTION, oldDescription, description));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getInternalLength() {
		return internalLength;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setInternalLength(int newInternalLength) {
		int oldInternalLength = internalLength;
		internalLength = newInternalLength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.IDOC_SEGMENT_FIELD__INTERNAL_LENGTH, oldInternalLength, internalLength));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getExternalLength() {
		return externalLength;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setExternalLength(int newExternalLength) {
		int oldExternalLength = externalLength;
		externalLength = newExternalLength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.IDOC_SEGMENT_FIELD__EXTERNAL_LENGTH, oldExternalLength, externalLength));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getSapDataType() {
		return sapDataType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setSapDataType(String newSapDataType) {
		String oldSapDataType = sapDataType;
		sapDataType = newSapDataType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.IDOC_SEGMENT_FIELD__SAP_DATA_TYPE, oldSapDataType, sapDataType));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getType() {
		return type;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.IDOC_SEGMENT_FIELD__TYPE, oldType, type));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SapPackage.IDOC_SEGMENT_FIELD__NAME:
				return getName();
			case SapPackage.IDOC_SEGMENT_FIELD__DESCRIPTION:
				return getDescription();
			case SapPackage.IDOC_SEGMENT_FIELD__INTERNAL_LENGTH:
				return getInternalLength();
			case SapPackage.IDOC_SEGMENT_FIELD__EXTERNAL_LENGTH:
				return getExternalLength();
			case SapPackage.IDOC_SEGMENT_FIELD__SAP_DATA_TYPE:
				return getSapDataType();
			case SapPackage.IDOC_SEGMENT_FIELD__TYPE:
				return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SapPackage.IDOC_SEGMENT_FIELD__NAME:
				setName((String)newValue);
				return;
			case SapPackage.IDOC_SEGMENT_FIELD__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case SapPackage.IDOC_SEGMENT_FIELD__INTERNAL_LENGTH:
				setInternalLength((Integer)newValue);
				return;
			case SapPackage.IDOC_SEGMENT_FIELD__EXTERNAL_LENGTH:
				setExternalLength((Integer)newValue);
				return;
			case SapPackage.IDOC_SEGMENT_FIELD__SAP_DATA_TYPE:
				setSapDataType((String)newValue);
				return;
			case SapPackage.IDOC_SEGMENT_FIELD__TYPE:
				setType((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SapPackage.IDOC_SEGMENT_FIELD__NAME:
				setName(NAME_EDEFAULT);
				return;
			case SapPackage.IDOC_SEGMENT_FIELD__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case SapPackage.IDOC_SEGMENT_FIELD__INTERNAL_LENGTH:
				setInternalLength(INTERNAL_LENGTH_EDEFAULT);
				return;
			case SapPackage.IDOC_SEGMENT_FIELD__EXTERNAL_LENGTH:
				setExternalLength(EXTERNAL_LENGTH_EDEFAULT);
				return;
			case SapPackage.IDOC_SEGMENT_FIELD__SAP_DATA_TYPE:
				setSapDataType(SAP_DATA_TYPE_EDEFAULT);
				return;
			case SapPackage.IDOC_SEGMENT_FIELD__TYPE:
				setType(TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SapPackage.IDOC_SEGMENT_FIELD__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case SapPackage.IDOC_SEGMENT_FIELD__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case SapPackage.IDOC_SEGMENT_FIELD__INTERNAL_LENGTH:
				return internalLength != INTERNAL_LENGTH_EDEFAULT;
			case SapPackage.IDOC_SEGMENT_FIELD__EXTERNAL_LENGTH:
				return externalLength != EXTERNAL_LENGTH_EDEFAULT;
			case SapPackage.IDOC_SEGMENT_FIELD__SAP_DATA_TYPE:
				return SAP_DATA_TYPE_EDEFAULT == null ? sapDataType != null : !SAP_DATA_TYPE_EDEFAULT.equals(sapDataType);
			case SapPackage.IDOC_SEGMENT_FIELD__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", description: ");
		result.append(description);
		result.append(", internalLength: ");
		result.append(internalLength);
		result.append(", externalLength: ");
		result.append(externalLength);
		result.append(", sapDataType: ");
		result.append(sapDataType);
		result.append(", type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

} //IDocSegmentFieldImpl
