package com.tibco.bw.palette.siebel.model.siebel.impl;

import com.tibco.bw.palette.siebel.model.siebel.BOOperation;
import com.tibco.bw.palette.siebel.model.siebel.InvokeWorkflow;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter;
import com.tibco.bw.palette.siebel.sblcom.SblObjectType;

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
 * An implementation of the model object '<em><b>Invoke Workflow</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.InvokeWorkflowImpl#getWfName <em>Wf Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.InvokeWorkflowImpl#isServerRequest <em>Server Request</em>}</li>
 *   <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.InvokeWorkflowImpl#isAsynchronous <em>Asynchronous</em>}</li>
 *   <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.InvokeWorkflowImpl#getParameters <em>Parameters</em>}</li>
 *   <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.InvokeWorkflowImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.InvokeWorkflowImpl#getObject <em>Object</em>}</li>
 *   <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.InvokeWorkflowImpl#getObjectRef <em>Object Ref</em>}</li>
 *   <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.InvokeWorkflowImpl#getObjectRefDisplay <em>Object Ref Display</em>}</li>
 *   <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.InvokeWorkflowImpl#getOperation <em>Operation</em>}</li>
 *   <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.InvokeWorkflowImpl#getIntegrationObjectChoice <em>Integration Object Choice</em>}</li>
 * </ul>
 * </p>
 */
public class InvokeWorkflowImpl extends SblBaseActivityImpl implements InvokeWorkflow {
	/**
	 * The default value of the '{@link #getWfName() <em>Wf Name</em>}' attribute.
	 * @see #getWfName()
	 */
	protected static final String WF_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWfName() <em>Wf Name</em>}' attribute.
	 * @see #getWfName()
	 */
	protected String wfName = WF_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isServerRequest() <em>Server Request</em>}' attribute.
	 * @see #isServerRequest()
	 */
	protected static final boolean SERVER_REQUEST_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isServerRequest() <em>Server Request</em>}' attribute.
	 * @see #isServerRequest()
	 */
	protected boolean serverRequest = SERVER_REQUEST_EDEFAULT;

	/**
	 * The default value of the '{@link #isAsynchronous() <em>Asynchronous</em>}' attribute.
	 * @see #isAsynchronous()
	 */
	protected static final boolean ASYNCHRONOUS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isAsynchronous() <em>Asynchronous</em>}' attribute.
	 * @see #isAsynchronous()
	 */
	protected boolean asynchronous = ASYNCHRONOUS_EDEFAULT;

	/**
	 * The cached value of the '{@link #getParameters() <em>Parameters</em>}' containment reference list.
	 * @see #getParameters()
	 */
	protected EList<SblBsMethodParameter> parameters;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected static final SblObjectType TYPE_EDEFAULT = SblObjectType.INTEGRATIONOBJECT;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected SblObjectType type = TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getObject() <em>Object</em>}' containment reference.
	 * @see #getObject()
	 */
	protected SblBizCompBase object;

	/**
	 * The default value of the '{@link #getObjectRef() <em>Object Ref</em>}' attribute.
	 * @see #getObjectRef()
	 */
	protected static final String OBJECT_REF_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getObjectRef() <em>Object Ref</em>}' attribute.
	 * @see #getObjectRef()
	 */
	protected String objectRef = OBJECT_REF_EDEFAULT;

	/**
	 * The default value of the '{@link #getObjectRefDisplay() <em>Object Ref Display</em>}' attribute.
	 * @see #getObjectRefDisplay()
	 */
	protected static final String OBJECT_REF_DISPLAY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getObjectRefDisplay() <em>Object Ref Display</em>}' attribute.
	 * @see #getObjectRefDisplay()
	 */
	protected String objectRefDisplay = OBJECT_REF_DISPLAY_EDEFAULT;

	/**
	 * The default value of the '{@link #getOperation() <em>Operation</em>}' attribute.
	 * @see #getOperation()
	 */
	protected static final BOOperation OPERATION_EDEFAULT = BOOperation.UPSERT;

	/**
	 * The cached value of the '{@link #getOperation() <em>Operation</em>}' attribute.
	 * @see #getOperation()
	 */
	protected BOOperation operation = OPERATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getIntegrationObjectChoice() <em>Integration Object Choice</em>}' attribute.
	 * @see #getIntegrationObjectChoice()
	 */
	protected static final String INTEGRATION_OBJECT_CHOICE_EDEFAULT = "Yes";

	/**
	 * The cached value of the '{@link #getIntegrationObjectChoice() <em>Integration Object Choice</em>}' attribute.
	 * @see #getIntegrationObjectChoice()
	 */
	protected String integrationObjectChoice = INTEGRATION_OBJECT_CHOICE_EDEFAULT;

	protected InvokeWorkflowImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Ties instances to the Invoke Workflow class of the package metamodel for reflective
		// feature lookup.
		return SiebelPackage.Literals.INVOKE_WORKFLOW;
	}

	@Override
	public String getWfName() {
		return wfName;
	}

	@Override
	public void setWfName(String newWfName) {
		String oldWfName = wfName;
		wfName = newWfName;
		// A notification is built only when adapters listen, and it is sent even if the value did
		// not change.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldWfName, wfName));
	}

	@Override
	public boolean isServerRequest() {
		return serverRequest;
	}

	@Override
	public void setServerRequest(boolean newServerRequest) {
		boolean oldServerRequest = serverRequest;
		serverRequest = newServerRequest;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldServerRequest, serverRequest));
	}

	@Override
	public boolean isAsynchronous() {
		return asynchronous;
	}

	@Override
	public void setAsynchronous(boolean newAsynchronous) {
		boolean oldAsynchronous = asynchronous;
		asynchronous = newAsynchronous;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldAsynchronous, asynchronous));
	}

	@Override
	public EList<SblBsMethodParameter> getParameters() {
		if (parameters == null) {
			// The list is created lazily. ID 8 here, not 7 as in the business service activity,
			// makes this object the container of each added parameter.
			parameters = new EObjectContainmentEList<SblBsMethodParameter>(SblBsMethodParameter.class, this, 8);
		}
		return parameters;
	}

	@Override
	public SblObjectType getType() {
		return type;
	}

	@Override
	public void setType(SblObjectType newType) {
		SblObjectType oldType = type;
		// A null type is replaced by the default, so this setter never stores null and eIsSet can
		// compare by identity. The notification carries the stored value, not the null that was
		// passed in.
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldType, type));
	}

	@Override
	public SblBizCompBase getObject() {
		return object;
	}

	/**
	 * Updates only this side of the containment and adds its notification to msgs without sending
	 * it. The caller handles the object's container link and the dispatch.
	 */
	public NotificationChain basicSetObject(SblBizCompBase newObject, NotificationChain msgs) {
		SblBizCompBase oldObject = object;
		object = newObject;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 10, oldObject, newObject);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setObject(SblBizCompBase newObject) {
		// Setting the same object again still sends a SET notification with equal old and new
		// values.
		if (newObject != object) {
			NotificationChain msgs = null;
			if (object != null)
				msgs = ((InternalEObject)object).eInverseRemove(this, -11, null, msgs);
			if (newObject != null)
				msgs = ((InternalEObject)newObject).eInverseAdd(this, -11, null, msgs);
			msgs = basicSetObject(newObject, msgs);
			// Nothing is sent until the field holds the new value, and then all notifications go
			// out together.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, newObject, newObject));
	}

	@Override
	public String getObjectRef() {
		return objectRef;
	}

	@Override
	public void setObjectRef(String newObjectRef) {
		String oldObjectRef = objectRef;
		objectRef = newObjectRef;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldObjectRef, objectRef));
	}

	@Override
	public String getObjectRefDisplay() {
		return objectRefDisplay;
	}

	@Override
	public void setObjectRefDisplay(String newObjectRefDisplay) {
		String oldObjectRefDisplay = objectRefDisplay;
		objectRefDisplay = newObjectRefDisplay;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldObjectRefDisplay, objectRefDisplay));
	}

	@Override
	public BOOperation getOperation() {
		return operation;
	}

	@Override
	public void setOperation(BOOperation newOperation) {
		BOOperation oldOperation = operation;
		// A null operation falls back to the default in the same way, so the notification reports
		// the default, not null.
		operation = newOperation == null ? OPERATION_EDEFAULT : newOperation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldOperation, operation));
	}

	@Override
	public String getIntegrationObjectChoice() {
		return integrationObjectChoice;
	}

	@Override
	public void setIntegrationObjectChoice(String newIntegrationObjectChoice) {
		String oldIntegrationObjectChoice = integrationObjectChoice;
		integrationObjectChoice = newIntegrationObjectChoice;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldIntegrationObjectChoice, integrationObjectChoice));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 8:
				// Removes a parameter whose container link is being undone elsewhere, without
				// calling back into it.
				return ((InternalEList<?>)getParameters()).basicRemove(otherEnd, msgs);
			case 10:
				// Runs when the contained object is detached from its own side, so only the field
				// is cleared.
				return basicSetObject(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// IDs 5 to 14 are this class's own features and the rest go to the superclass. These
		// numbers must match the ones used in the setters and in eInverseRemove.
		switch (featureID) {
			case 5:
				return getWfName();
			case 6:
				return isServerRequest();
			case 7:
				return isAsynchronous();
			case 8:
				return getParameters();
			case 9:
				return getType();
			case 10:
				return getObject();
			case 11:
				return getObjectRef();
			case 12:
				return getObjectRefDisplay();
			case 13:
				return getOperation();
			case 14:
				return getIntegrationObjectChoice();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 5:
				setWfName((String)newValue);
				return;
			case 6:
				// newValue must be a non-null Boolean, because unboxing null throws
				// NullPointerException. The same applies to the next case.
				setServerRequest((Boolean)newValue);
				return;
			case 7:
				setAsynchronous((Boolean)newValue);
				return;
			case 8:
				getParameters().clear();
				// The list's contents are replaced while the list stays the same, and newValue
				// must be a Collection of parameters.
				getParameters().addAll((Collection<? extends SblBsMethodParameter>)newValue);
				return;
			case 9:
				setType((SblObjectType)newValue);
				return;
			case 10:
				setObject((SblBizCompBase)newValue);
				return;
			case 11:
				setObjectRef((String)newValue);
				return;
			case 12:
				setObjectRefDisplay((String)newValue);
				return;
			case 13:
				setOperation((BOOperation)newValue);
				return;
			case 14:
				setIntegrationObjectChoice((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 5:
				setWfName(WF_NAME_EDEFAULT);
				return;
			case 6:
				setServerRequest(SERVER_REQUEST_EDEFAULT);
				return;
			case 7:
				setAsynchronous(ASYNCHRONOUS_EDEFAULT);
				return;
			case 8:
				getParameters().clear();
				return;
			case 9:
				setType(TYPE_EDEFAULT);
				return;
			case 10:
				setObject((SblBizCompBase)null);
				return;
			case 11:
				setObjectRef(OBJECT_REF_EDEFAULT);
				return;
			case 12:
				setObjectRefDisplay(OBJECT_REF_DISPLAY_EDEFAULT);
				return;
			case 13:
				setOperation(OPERATION_EDEFAULT);
				return;
			case 14:
				setIntegrationObjectChoice(INTEGRATION_OBJECT_CHOICE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 5:
				return WF_NAME_EDEFAULT == null ? wfName != null : !WF_NAME_EDEFAULT.equals(wfName);
			case 6:
				return serverRequest != SERVER_REQUEST_EDEFAULT;
			case 7:
				return asynchronous != ASYNCHRONOUS_EDEFAULT;
			case 8:
				// A missing list and an empty list both count as unset, matching eUnset, which
				// only clears the list.
				return parameters != null && !parameters.isEmpty();
			case 9:
				// Enum literals are single instances, so comparing with != against the default is
				// enough.
				return type != TYPE_EDEFAULT;
			case 10:
				return object != null;
			case 11:
				return OBJECT_REF_EDEFAULT == null ? objectRef != null : !OBJECT_REF_EDEFAULT.equals(objectRef);
			case 12:
				return OBJECT_REF_DISPLAY_EDEFAULT == null ? objectRefDisplay != null : !OBJECT_REF_DISPLAY_EDEFAULT.equals(objectRefDisplay);
			case 13:
				return operation != OPERATION_EDEFAULT;
			case 14:
				// Because the default is a non-null string, a null choice counts as set, and
				// eUnset restores the default, not null.
				return INTEGRATION_OBJECT_CHOICE_EDEFAULT == null ? integrationObjectChoice != null : !INTEGRATION_OBJECT_CHOICE_EDEFAULT.equals(integrationObjectChoice);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form. Parameters and the contained object are never
		// part of the text.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (wfName: ");
		result.append(wfName);
		result.append(", serverRequest: ");
		result.append(serverRequest);
		result.append(", asynchronous: ");
		result.append(asynchronous);
		result.append(", type: ");
		result.append(type);
		result.append(", objectRef: ");
		result.append(objectRef);
		result.append(", objectRefDisplay: ");
		result.append(objectRefDisplay);
		result.append(", operation: ");
		result.append(operation);
		result.append(", integrationObjectChoice: ");
		result.append(integrationObjectChoice);
		result.append(')');
		return result.toString();
	}

} //InvokeWorkflowImpl
