package com.tibco.bw.palette.siebel.model.siebel.impl;

import com.tibco.bw.palette.siebel.model.siebel.AbstractEventListener;
import com.tibco.bw.palette.siebel.model.siebel.AckMode;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.palette.siebel.sblcom.SblObjectType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Abstract Event Listener</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.AbstractEventListenerImpl#getType <em>Type</em>}</li>
 * <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.AbstractEventListenerImpl#getObject <em>Object</em>}</li>
 * <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.AbstractEventListenerImpl#getObjectRef <em>Object Ref</em>}
 * </li>
 * <li>
 * {@link com.tibco.bw.palette.siebel.model.siebel.impl.AbstractEventListenerImpl#getObjectRefDisplay <em> Object Ref
 * Display</em>}</li>
 * <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.AbstractEventListenerImpl#getBsEventName <em>Bs Event
 * Name</em>}</li>
 * <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.AbstractEventListenerImpl#getAckMode <em>Ack
 * Mode</em>}</li>
 * </ul>
 * 
 * @generated
 */
public class AbstractEventListenerImpl extends SblBaseActivityImpl implements AbstractEventListener {
	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @generated
	 * @ordered
	 */
	protected static final SblObjectType TYPE_EDEFAULT = SblObjectType.INTEGRATIONOBJECT;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @generated
	 * @ordered
	 */
	protected SblObjectType type = TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getObject() <em>Object</em>}' containment reference. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getObject()
	 * @generated
	 * @ordered
	 */
	protected SblBizCompBase object;

	/**
	 * The default value of the '{@link #getObjectRef() <em>Object Ref</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getObjectRef()
	 * @generated
	 * @ordered
	 */
	protected static final String OBJECT_REF_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getObjectRef() <em>Object Ref</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getObjectRef()
	 * @generated
	 * @ordered
	 */
	protected String objectRef = OBJECT_REF_EDEFAULT;

	/**
	 * The default value of the '{@link #getObjectRefDisplay() <em>Object Ref Display</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getObjectRefDisplay()
	 * @generated
	 * @ordered
	 */
	protected static final String OBJECT_REF_DISPLAY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getObjectRefDisplay() <em>Object Ref Display</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getObjectRefDisplay()
	 * @generated
	 * @ordered
	 */
	protected String objectRefDisplay = OBJECT_REF_DISPLAY_EDEFAULT;

	/**
	 * The default value of the '{@link #getBsEventName() <em>Bs Event Name</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getBsEventName()
	 * @generated
	 * @ordered
	 */
	protected static final String BS_EVENT_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBsEventName() <em>Bs Event Name</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getBsEventName()
	 * @generated
	 * @ordered
	 */
	protected String bsEventName = BS_EVENT_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getAckMode() <em>Ack Mode</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getAckMode()
	 * @generated
	 * @ordered
	 */
	protected static final AckMode ACK_MODE_EDEFAULT = AckMode.AUTO;

	/**
	 * The cached value of the '{@link #getAckMode() <em>Ack Mode</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getAckMode()
	 * @generated
	 * @ordered
	 */
	protected AckMode ackMode = ACK_MODE_EDEFAULT;

	protected static final boolean CLIENT_ACK_EDEFAULT = false;

	protected boolean clientAck = CLIENT_ACK_EDEFAULT;

	protected AbstractEventListenerImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SiebelPackage.Literals.ABSTRACT_EVENT_LISTENER;
	}

	public SblObjectType getType() {
		return type;
	}

	public void setType(SblObjectType newType) {
		SblObjectType oldType = type;
		type = (newType == null) ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldType,
					type));
		}
	}

	public SblBizCompBase getObject() {
		return object;
	}

	public NotificationChain basicSetObject(SblBizCompBase newObject, NotificationChain msgs) {
		SblBizCompBase oldObject = object;
		object = newObject;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					6, oldObject, newObject);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setObject(SblBizCompBase newObject) {
		if (newObject != object) {
			NotificationChain msgs = null;
			if (object != null)
				msgs = ((InternalEObject) object).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
					- 6, null, msgs);
			if (newObject != null)
				msgs = ((InternalEObject) newObject).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
					- 6, null, msgs);
			msgs = basicSetObject(newObject, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6,
					newObject, newObject));
	}

	public String getObjectRef() {
		return objectRef;
	}

	public void setObjectRef(String newObjectRef) {
		String oldObjectRef = objectRef;
		objectRef = newObjectRef;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 7,
					oldObjectRef, objectRef));
		}
	}

	public String getObjectRefDisplay() {
		return objectRefDisplay;
	}

	public void setObjectRefDisplay(String newObjectRefDisplay) {
		String oldObjectRefDisplay = objectRefDisplay;
		objectRefDisplay = newObjectRefDisplay;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					8, oldObjectRefDisplay, objectRefDisplay));
		}
	}

	public String getBsEventName() {
		return bsEventName;
	}

	public void setBsEventName(String newBsEventName) {
		String oldBsEventName = bsEventName;
		bsEventName = newBsEventName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 9,
					oldBsEventName, bsEventName));
		}
	}

	public AckMode getAckMode() {
		return ackMode;
	}

	public void setAckMode(AckMode newAckMode) {
		AckMode oldAckMode = ackMode;
		ackMode = newAckMode == null ? ACK_MODE_EDEFAULT : newAckMode;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 10,
					oldAckMode, ackMode));
		}
	}

	public boolean isClientAck() {
		return clientAck;
	}

	public void setClientAck(boolean newClientAck) {
		boolean oldClientAck = clientAck;
		clientAck = newClientAck;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 11,
					oldClientAck, clientAck));
		}
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 6:
				return basicSetObject(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 5:
				return getType();
			case 6:
				return getObject();
			case 7:
				return getObjectRef();
			case 8:
				return getObjectRefDisplay();
			case 9:
				return getBsEventName();
			case 10:
				return getAckMode();
			case 11:
				return isClientAck();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 5:
				setType((SblObjectType)newValue);
				return;
			case 6:
				setObject((SblBizCompBase)newValue);
				return;
			case 7:
				setObjectRef((String)newValue);
				return;
			case 8:
				setObjectRefDisplay((String)newValue);
				return;
			case 9:
				setBsEventName((String)newValue);
				return;
			case 10:
				setAckMode((AckMode)newValue);
				return;
			case 11:
				setClientAck((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 5:
				setType(TYPE_EDEFAULT);
				return;
			case 6:
				setObject((SblBizCompBase)null);
				return;
			case 7:
				setObjectRef(OBJECT_REF_EDEFAULT);
				return;
			case 8:
				setObjectRefDisplay(OBJECT_REF_DISPLAY_EDEFAULT);
				return;
			case 9:
				setBsEventName(BS_EVENT_NAME_EDEFAULT);
				return;
			case 10:
				setAckMode(ACK_MODE_EDEFAULT);
				return;
			case 11:
				setClientAck(CLIENT_ACK_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 5:
				return type != TYPE_EDEFAULT;
			case 6:
				return object != null;
			case 7:
				return OBJECT_REF_EDEFAULT == null ? objectRef != null : !OBJECT_REF_EDEFAULT.equals(objectRef);
			case 8:
				return OBJECT_REF_DISPLAY_EDEFAULT == null ? objectRefDisplay != null : !OBJECT_REF_DISPLAY_EDEFAULT
					.equals(objectRefDisplay);
			case 9:
				return BS_EVENT_NAME_EDEFAULT == null ? bsEventName != null : !BS_EVENT_NAME_EDEFAULT
					.equals(bsEventName);
			case 10:
				return ackMode != ACK_MODE_EDEFAULT;
			case 11:
				return clientAck != CLIENT_ACK_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (type: ");
		result.append(type);
		result.append(", objectRef: ");
		result.append(objectRef);
		result.append(", objectRefDisplay: ");
		result.append(objectRefDisplay);
		result.append(", bsEventName: ");
		result.append(bsEventName);
		result.append(", ackMode: ");
		result.append(ackMode);
		result.append(", clientAck: ");
		result.append(clientAck);
		result.append(')');
		return result.toString();
	}

}
