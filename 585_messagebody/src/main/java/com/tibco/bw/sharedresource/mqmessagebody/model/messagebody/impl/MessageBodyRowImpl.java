package com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.impl;

import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessageBodyRow;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessagebodyPackage;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MqDataTypes;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Message Body Row</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.impl.MessageBodyRowImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.impl.MessageBodyRowImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.impl.MessageBodyRowImpl#getLen <em>Len</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class MessageBodyRowImpl extends EObjectImpl implements MessageBodyRow {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
    protected static final String NAME_EDEFAULT = "";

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
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
    protected static final MqDataTypes TYPE_EDEFAULT = MqDataTypes.STRING;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
    protected MqDataTypes type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getLen() <em>Len</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLen()
	 * @generated
	 * @ordered
	 */
	protected static final int LEN_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getLen() <em>Len</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLen()
	 * @generated
	 * @ordered
	 */
	protected int len = LEN_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected MessageBodyRowImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    @Override
    protected EClass eStaticClass() {
		return MessagebodyPackage.Literals.MESSAGE_BODY_ROW;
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
			eNotify(new ENotificationImpl(this, Notification.SET, MessagebodyPackage.MESSAGE_BODY_ROW__NAME, oldName, name));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    @Override
    public MqDataTypes getType() {
		return type;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    @Override
    public void setType(MqDataTypes newType) {
    	MqDataTypes oldType = type;
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MessagebodyPackage.MESSAGE_BODY_ROW__TYPE, oldType, type));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getLen() {
		return len;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setLen(int newLen) {
		int oldLen = len;
		len = newLen;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MessagebodyPackage.MESSAGE_BODY_ROW__LEN, oldLen, len));
	}

	/**
	 * Feature IDs: 0 name, 1 type, 2 len.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MessagebodyPackage.MESSAGE_BODY_ROW__NAME:
				return getName();
			case MessagebodyPackage.MESSAGE_BODY_ROW__TYPE:
				return getType();
			case MessagebodyPackage.MESSAGE_BODY_ROW__LEN:
				return getLen();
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
			case MessagebodyPackage.MESSAGE_BODY_ROW__NAME:
				setName((String)newValue);
				return;
			case MessagebodyPackage.MESSAGE_BODY_ROW__TYPE:
				setType((MqDataTypes)newValue);
				return;
			case MessagebodyPackage.MESSAGE_BODY_ROW__LEN:
				setLen((Integer)newValue);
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
			case MessagebodyPackage.MESSAGE_BODY_ROW__NAME:
				setName(NAME_EDEFAULT);
				return;
			case MessagebodyPackage.MESSAGE_BODY_ROW__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case MessagebodyPackage.MESSAGE_BODY_ROW__LEN:
				setLen(LEN_EDEFAULT);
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
			case MessagebodyPackage.MESSAGE_BODY_ROW__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case MessagebodyPackage.MESSAGE_BODY_ROW__TYPE:
				return type != TYPE_EDEFAULT;
			case MessagebodyPackage.MESSAGE_BODY_ROW__LEN:
				return len != LEN_EDEFAULT;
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
		result.append(", type: ");
		result.append(type);
		result.append(", len: ");
		result.append(len);
		result.append(')');
		return result.toString();
	}

} //MessageBodyRowImpl
