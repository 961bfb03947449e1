package com.tibco.bw.palette.siebel.sblcom.impl;

import com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter;
import com.tibco.bw.palette.siebel.sblcom.SblCardinality;
import com.tibco.bw.palette.siebel.sblcom.SblDirection;
import com.tibco.bw.palette.siebel.sblcom.SblParameterDataType;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;


import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>SblBsMethodParameter</b></em>'.
 * @generated
 */
public class SblBsMethodParameterImpl extends SblEntityImpl implements SblBsMethodParameter {
	/**
	 * The default value of the '{@link #getType() <em>type</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final SblParameterDataType TYPE_EDEFAULT = SblParameterDataType.STRING;

	/**
	 * @generated
	 * @ordered
	 */
	protected SblParameterDataType type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDirection() <em>direction</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final SblDirection DIRECTION_EDEFAULT = SblDirection.INPUT;

	/**
	 * @generated
	 * @ordered
	 */
	protected SblDirection direction = DIRECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getCardinality() <em>cardinality</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final SblCardinality CARDINALITY_EDEFAULT = SblCardinality.REQUIRED;

	/**
	 * @generated
	 * @ordered
	 */
	protected SblCardinality cardinality = CARDINALITY_EDEFAULT;

	/**
	 * The default value of the '{@link #getSequence() <em>sequence</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final int SEQUENCE_EDEFAULT = 0;

	/**
	 * @generated
	 * @ordered
	 */
	protected int sequence = SEQUENCE_EDEFAULT;

	/**
	 * @generated
	 * @ordered
	 */
	protected EObject value;

	/**
	 * @generated
	 */
	protected SblBsMethodParameterImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SblcomPackage.Literals.SBL_BS_METHOD_PARAMETER;
	}

	/**
	 * @generated
	 */
	public SblParameterDataType getType() {
		return type;
	}

	/**
	 * @generated
	 */
	public void setType(SblParameterDataType newType) {
		SblParameterDataType oldType = type;
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SblcomPackage.SBL_BS_METHOD_PARAMETER__TYPE, oldType, type));
	}

	/**
	 * @generated
	 */
	public SblDirection getDirection() {
		return direction;
	}

	/**
	 * @generated
	 */
	public void setDirection(SblDirection newDirection) {
		SblDirection oldDirection = direction;
		direction = newDirection == null ? DIRECTION_EDEFAULT : newDirection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SblcomPackage.SBL_BS_METHOD_PARAMETER__DIRECTION, oldDirection, direction));
	}

	/**
	 * @generated
	 */
	public SblCardinality getCardinality() {
		return cardinality;
	}

	/**
	 * @generated
	 */
	public void setCardinality(SblCardinality newCardinality) {
		SblCardinality oldCardinality = cardinality;
		cardinality = newCardinality == null ? CARDINALITY_EDEFAULT : newCardinality;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SblcomPackage.SBL_BS_METHOD_PARAMETER__CARDINALITY, oldCardinality, cardinality));
	}

	/**
	 * @generated
	 */
	public int getSequence() {
		return sequence;
	}

	/**
	 * @generated
	 */
	public void setSequence(int newSequence) {
		int oldSequence = sequence;
		sequence = newSequence;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SblcomPackage.SBL_BS_METHOD_PARAMETER__SEQUENCE, oldSequence, sequence));
	}

	/**
	 * @generated
	 */
	public EObject getValue() {
		if (value != null && value.eIsProxy()) {
			InternalEObject oldValue = (InternalEObject)value;
			value = eResolveProxy(oldValue);
			if (value != oldValue) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, SblcomPackage.SBL_BS_METHOD_PARAMETER__VALUE, oldValue, value));
			}
		}
		return value;
	}

	/**
	 * @generated
	 */
	public EObject basicGetValue() {
		return value;
	}

	/**
	 * @generated
	 */
	public void setValue(EObject newValue) {
		EObject oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SblcomPackage.SBL_BS_METHOD_PARAMETER__VALUE, oldValue, value));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SblcomPackage.SBL_BS_METHOD_PARAMETER__TYPE:
				return getType();
			case SblcomPackage.SBL_BS_METHOD_PARAMETER__DIRECTION:
				return getDirection();
			case SblcomPackage.SBL_BS_METHOD_PARAMETER__CARDINALITY:
				return getCardinality();
			case SblcomPackage.SBL_BS_METHOD_PARAMETER__SEQUENCE:
				return getSequence();
			case SblcomPackage.SBL_BS_METHOD_PARAMETER__VALUE:
				if (resolve) return getValue();
				return basicGetValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SblcomPackage.SBL_BS_METHOD_PARAMETER__TYPE:
				setType((SblParameterDataType)newValue);
				return;
			case SblcomPackage.SBL_BS_METHOD_PARAMETER__DIRECTION:
				setDirection((SblDirection)newValue);
				return;
			case SblcomPackage.SBL_BS_METHOD_PARAMETER__CARDINALITY:
				setCardinality((SblCardinality)newValue);
				return;
			case SblcomPackage.SBL_BS_METHOD_PARAMETER__SEQUENCE:
				setSequence((Integer)newValue);
				return;
			case SblcomPackage.SBL_BS_METHOD_PARAMETER__VALUE:
				setValue((EObject)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SblcomPackage.SBL_BS_METHOD_PARAMETER__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case SblcomPackage.SBL_BS_METHOD_PARAMETER__DIRECTION:
				setDirection(DIRECTION_EDEFAULT);
				return;
			case SblcomPackage.SBL_BS_METHOD_PARAMETER__CARDINALITY:
				setCardinality(CARDINALITY_EDEFAULT);
				return;
			case SblcomPackage.SBL_BS_METHOD_PARAMETER__SEQUENCE:
				setSequence(SEQUENCE_EDEFAULT);
				return;
			case SblcomPackage.SBL_BS_METHOD_PARAMETER__VALUE:
				setValue((EObject)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SblcomPackage.SBL_BS_METHOD_PARAMETER__TYPE:
				return type != TYPE_EDEFAULT;
			case SblcomPackage.SBL_BS_METHOD_PARAMETER__DIRECTION:
				return direction != DIRECTION_EDEFAULT;
			case SblcomPackage.SBL_BS_METHOD_PARAMETER__CARDINALITY:
				return cardinality != CARDINALITY_EDEFAULT;
			case SblcomPackage.SBL_BS_METHOD_PARAMETER__SEQUENCE:
				return sequence != SEQUENCE_EDEFAULT;
			case SblcomPackage.SBL_BS_METHOD_PARAMETER__VALUE:
				return value != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (type: ");
		result.append(type);
		result.append(", direction: ");
		result.append(direction);
		result.append(", cardinality: ");
		result.append(cardinality);
		result.append(", sequence: ");
		result.append(sequence);
		result.append(')');
		return result.toString();
	}

} //SblBsMethodParameterImpl
