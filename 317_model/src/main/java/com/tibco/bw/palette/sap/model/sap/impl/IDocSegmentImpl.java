package com.tibco.bw.palette.sap.model.sap.impl;

import com.tibco.bw.palette.sap.model.sap.IDocSegment;
import com.tibco.bw.palette.sap.model.sap.IDocSegmentField;
import com.tibco.bw.palette.sap.model.sap.SapPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>IDoc Segment</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocSegmentImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocSegmentImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocSegmentImpl#getMinOccur <em>Min Occur</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocSegmentImpl#getMaxOccur <em>Max Occur</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocSegmentImpl#isMandatory <em>Mandatory</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocSegmentImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocSegmentImpl#getDefinition <em>Definition</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocSegmentImpl#getFields <em>Fields</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocSegmentImpl#getNumber <em>Number</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocSegmentImpl#getParentNumber <em>Parent Number</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocSegmentImpl#getChildren <em>Children</em>}</li>
 * </ul>
 *
 * @generated
 */
public class IDocSegmentImpl extends EObjectImpl implements IDocSegment {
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
	 * The default value of the '{@link #getMinOccur() <em>Min Occur</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMinOccur()
	 * @generated
	 * @ordered
	 */
	protected static final String MIN_OCCUR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMinOccur() <em>Min Occur</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMinOccur()
	 * @generated
	 * @ordered
	 */
	protected String minOccur = MIN_OCCUR_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxOccur() <em>Max Occur</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxOccur()
	 * @generated
	 * @ordered
	 */
	protected static final String MAX_OCCUR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMaxOccur() <em>Max Occur</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxOccur()
	 * @generated
	 * @ordered
	 */
	protected String maxOccur = MAX_OCCUR_EDEFAULT;

	/**
	 * The default value of the '{@link #isMandatory() <em>Mandatory</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMandatory()
	 * @generated
	 * @ordered
	 */
	protected static final boolean MANDATORY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isMandatory() <em>Mandatory</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMandatory()
	 * @generated
	 * @ordered
	 */
	protected boolean mandatory = MANDATORY_EDEFAULT;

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
	 * The default value of the '{@link #getDefinition() <em>Definition</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefinition()
	 * @generated
	 * @ordered
	 */
	protected static final String DEFINITION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefinition() <em>Definition</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefinition()
	 * @generated
	 * @ordered
	 */
	protected String definition = DEFINITION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getFields() <em>Fields</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFields()
	 * @generated
	 * @ordered
	 */
	protected EList<IDocSegmentField> fields;

	/**
	 * The default value of the '{@link #getNumber() <em>Number</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNumber()
	 * @generated
	 * @ordered
	 */
	protected static final String NUMBER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNumber() <em>Number</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNumber()
	 * @generated
	 * @ordered
	 */
	protected String number = NUMBER_EDEFAULT;

	/**
	 * The default value of the '{@link #getParentNumber() <em>Parent Number</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParentNumber()
	 * @generated
	 * @ordered
	 */
	protected static final String PARENT_NUMBER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParentNumber() <em>Parent Number</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParentNumber()
	 * @generated
	 * @ordered
	 */
	protected String parentNumber = PARENT_NUMBER_EDEFAULT;

	/**
	 * The cached value of the '{@link #getChildren() <em>Children</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getChildren()
	 * @generated
	 * @ordered
	 */
	protected EList<IDocSegment> children;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected IDocSegmentImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SapPackage.Literals.IDOC_SEGMENT;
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
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.IDOC_SEGMENT__NAME, oldName, name));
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
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.IDOC_SEGMENT__DESCRIPTION, oldDescription, description));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getMinOccur() {
		return minOccur;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setMinOccur(String newMinOccur) {
		String oldMinOccur = minOccur;
		minOccur = newMinOccur;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.IDOC_SEGMENT__MIN_OCCUR, oldMinOccur, minOccur));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getMaxOccur() {
		return maxOccur;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setMaxOccur(String newMaxOccur) {
		String oldMaxOccur = maxOccur;
		maxOccur = newMaxOccur;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.IDOC_SEGMENT__MAX_OCCUR, oldMaxOccur, maxOccur));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isMandatory() {
		return mandatory;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setMandatory(boolean newMandatory) {
		boolean oldMandatory = mandatory;
		mandatory = newMandatory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.IDOC_SEGMENT__MANDATORY, oldMandatory, mandatory));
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
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.IDOC_SEGMENT__TYPE, oldType, type));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getDefinition() {
		return definition;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setDefinition(String newDefinition) {
		String oldDefinition = definition;
		definition = newDefinition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.IDOC_SEGMENT__DEFINITION, oldDefinition, definition));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<IDocSegmentField> getFields() {
		if (fields == null) {
			fields = new EObjectResolvingEList<IDocSegmentField>(IDocSegmentField.class, this, SapPackage.IDOC_SEGMENT__FIELDS);
		}
		return fields;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getNumber() {
		return number;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setNumber(String newNumber) {
		String oldNumber = number;
		number = newNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.IDOC_SEGMENT__NUMBER, oldNumber, number));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getParentNumber() {
		return parentNumber;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setParentNumber(String newParentNumber) {
		String oldParentNumber = parentNumber;
		parentNumber = newParentNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.IDOC_SEGMENT__PARENT_NUMBER, oldParentNumber, parentNumber));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<IDocSegment> getChildren() {
		if (children == null) {
			children = new EObjectResolvingEList<IDocSegment>(IDocSegment.class, this, SapPackage.IDOC_SEGMENT__CHILDREN);
		}
		return children;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SapPackage.IDOC_SEGMENT__NAME:
				return getName();
			case SapPackage.IDOC_SEGMENT__DESCRIPTION:
				return getDescription();
			case SapPackage.IDOC_SEGMENT__MIN_OCCUR:
				return getMinOccur();
			case SapPackage.IDOC_SEGMENT__MAX_OCCUR:
				return getMaxOccur();
			case SapPackage.IDOC_SEGMENT__MANDATORY:
				return isMandatory();
			case SapPackage.IDOC_SEGMENT__TYPE:
				return getType();
			case SapPackage.IDOC_SEGMENT__DEFINITION:
				return getDefinition();
			case SapPackage.IDOC_SEGMENT__FIELDS:
				return getFields();
			case SapPackage.IDOC_SEGMENT__NUMBER:
				return getNumber();
			case SapPackage.IDOC_SEGMENT__PARENT_NUMBER:
				return getParentNumber();
			case SapPackage.IDOC_SEGMENT__CHILDREN:
				return getChildren();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SapPackage.IDOC_SEGMENT__NAME:
				setName((String)newValue);
				return;
			case SapPackage.IDOC_SEGMENT__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case SapPackage.IDOC_SEGMENT__MIN_OCCUR:
				setMinOccur((String)newValue);
				return;
			case SapPackage.IDOC_SEGMENT__MAX_OCCUR:
				setMaxOccur((String)newValue);
				return;
			case SapPackage.IDOC_SEGMENT__MANDATORY:
				setMandatory((Boolean)newValue);
				return;
			case SapPackage.IDOC_SEGMENT__TYPE:
				setType((String)newValue);
				return;
			case SapPackage.IDOC_SEGMENT__DEFINITION:
				setDefinition((String)newValue);
				return;
			case SapPackage.IDOC_SEGMENT__FIELDS:
				getFields().clear();
				getFields().addAll((Collection<? extends IDocSegmentField>)newValue);
				return;
			case SapPackage.IDOC_SEGMENT__NUMBER:
				setNumber((String)newValue);
				return;
			case SapPackage.IDOC_SEGMENT__PARENT_NUMBER:
				setParentNumber((String)newValue);
				return;
			case SapPackage.IDOC_SEGMENT__CHILDREN:
				getChildren().clear();
				getChildren().addAll((Collection<? extends IDocSegment>)newValue);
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
			case SapPackage.IDOC_SEGMENT__NAME:
				setName(NAME_EDEFAULT);
				return;
			case SapPackage.IDOC_SEGMENT__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case SapPackage.IDOC_SEGMENT__MIN_OCCUR:
				setMinOccur(MIN_OCCUR_EDEFAULT);
				return;
			case SapPackage.IDOC_SEGMENT__MAX_OCCUR:
				setMaxOccur(MAX_OCCUR_EDEFAULT);
				return;
			case SapPackage.IDOC_SEGMENT__MANDATORY:
				setMandatory(MANDATORY_EDEFAULT);
				return;
			case SapPackage.IDOC_SEGMENT__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case SapPackage.IDOC_SEGMENT__DEFINITION:
				setDefinition(DEFINITION_EDEFAULT);
				return;
			case SapPackage.IDOC_SEGMENT__FIELDS:
				getFields().clear();
				return;
			case SapPackage.IDOC_SEGMENT__NUMBER:
				setNumber(NUMBER_EDEFAULT);
				return;
			case SapPackage.IDOC_SEGMENT__PARENT_NUMBER:
				setParentNumber(PARENT_NUMBER_EDEFAULT);
				return;
			case SapPackage.IDOC_SEGMENT__CHILDREN:
				getChildren().clear();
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
			case SapPackage.IDOC_SEGMENT__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case SapPackage.IDOC_SEGMENT__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case SapPackage.IDOC_SEGMENT__MIN_OCCUR:
				return MIN_OCCUR_EDEFAULT == null ? minOccur != null : !MIN_OCCUR_EDEFAULT.equals(minOccur);
			case SapPackage.IDOC_SEGMENT__MAX_OCCUR:
				return MAX_OCCUR_EDEFAULT == null ? maxOccur != null : !MAX_OCCUR_EDEFAULT.equals(maxOccur);
			case SapPackage.IDOC_SEGMENT__MANDATORY:
				return mandatory != MANDATORY_EDEFAULT;
			case SapPackage.IDOC_SEGMENT__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case SapPackage.IDOC_SEGMENT__DEFINITION:
				return DEFINITION_EDEFAULT == null ? definition != null : !DEFINITION_EDEFAULT.equals(definition);
			case SapPackage.IDOC_SEGMENT__FIELDS:
				return fields != null && !fields.isEmpty();
			case SapPackage.IDOC_SEGMENT__NUMBER:
				return NUMBER_EDEFAULT == null ? number != null : !NUMBER_EDEFAULT.equals(number);
			case SapPackage.IDOC_SEGMENT__PARENT_NUMBER:
				return PARENT_NUMBER_EDEFAULT == null ? parentNumber != null : !PARENT_NUMBER_EDEFAULT.equals(parentNumber);
			case SapPackage.IDOC_SEGMENT__CHILDREN:
				return children != null && !children.isEmpty();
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
		result.append(", minOccur: ");
		result.append(minOccur);
		result.append(", maxOccur: ");
		result.append(maxOccur);
		result.append(", mandatory: ");
		result.append(mandatory);
		result.append(", type: ");
		result.append(type);
		result.append(", definition: ");
		result.append(definition);
		result.append(", number: ");
		result.append(number);
		result.append(", parentNumber: ");
		result.append(parentNumber);
		result.append(')');
		return result.toString();
	}

} //IDocSegmentImpl
