package com.tibco.bw.palette.siebel.model.siebel.impl;

import com.tibco.bw.palette.siebel.model.siebel.InvokeBusinessService;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter;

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
 * An implementation of the model object '<em><b>Invoke Business Service</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.InvokeBusinessServiceImpl#getBsName <em>Bs Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.InvokeBusinessServiceImpl#getBsMethod <em>Bs Method</em>}</li>
 *   <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.InvokeBusinessServiceImpl#getParameters <em>Parameters</em>}</li>
 *   <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.InvokeBusinessServiceImpl#getObject <em>Object</em>}</li>
 *   <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.InvokeBusinessServiceImpl#getObjectRef <em>Object Ref</em>}</li>
 *   <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.InvokeBusinessServiceImpl#getObjectRefDisplay <em>Object Ref Display</em>}</li>
 *   <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.InvokeBusinessServiceImpl#isIsMethodNameFetched <em>Is Method Name Fetched</em>}</li>
 *   <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.InvokeBusinessServiceImpl#getReplySchemaRef <em>Reply Schema Ref</em>}</li>
 *   <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.InvokeBusinessServiceImpl#getRequestSchemaRef <em>Request Schema Ref</em>}</li>
 *   <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.InvokeBusinessServiceImpl#getIntegrationObjectName <em>Integration Object Name</em>}</li>
 * </ul>
 * </p>
 */
public class InvokeBusinessServiceImpl extends SblBaseActivityImpl implements InvokeBusinessService {
	/**
	 * The default value of the '{@link #getBsName() <em>Bs Name</em>}' attribute.
	 * @see #getBsName()
	 */
	protected static final String BS_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBsName() <em>Bs Name</em>}' attribute.
	 * @see #getBsName()
	 */
	protected String bsName = BS_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getBsMethod() <em>Bs Method</em>}' attribute.
	 * @see #getBsMethod()
	 */
	protected static final String BS_METHOD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBsMethod() <em>Bs Method</em>}' attribute.
	 * @see #getBsMethod()
	 */
	protected String bsMethod = BS_METHOD_EDEFAULT;

	/**
	 * The cached value of the '{@link #getParameters() <em>Parameters</em>}' containment reference list.
	 * @see #getParameters()
	 */
	protected EList<SblBsMethodParameter> parameters;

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
	 * The default value of the '{@link #isIsMethodNameFetched() <em>Is Method Name Fetched</em>}' attribute.
	 * @see #isIsMethodNameFetched()
	 */
	protected static final boolean IS_METHOD_NAME_FETCHED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsMethodNameFetched() <em>Is Method Name Fetched</em>}' attribute.
	 * @see #isIsMethodNameFetched()
	 */
	protected boolean isMethodNameFetched = IS_METHOD_NAME_FETCHED_EDEFAULT;

	/**
	 * The default value of the '{@link #getReplySchemaRef() <em>Reply Schema Ref</em>}' attribute.
	 * @see #getReplySchemaRef()
	 */
	protected static final String REPLY_SCHEMA_REF_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReplySchemaRef() <em>Reply Schema Ref</em>}' attribute.
	 * @see #getReplySchemaRef()
	 */
	protected String replySchemaRef = REPLY_SCHEMA_REF_EDEFAULT;

	/**
	 * The default value of the '{@link #getRequestSchemaRef() <em>Request Schema Ref</em>}' attribute.
	 * @see #getRequestSchemaRef()
	 */
	protected static final String REQUEST_SCHEMA_REF_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRequestSchemaRef() <em>Request Schema Ref</em>}' attribute.
	 * @see #getRequestSchemaRef()
	 */
	protected String requestSchemaRef = REQUEST_SCHEMA_REF_EDEFAULT;

	/**
	 * The default value of the '{@link #getIntegrationObjectName() <em>Integration Object Name</em>}' attribute.
	 * @see #getIntegrationObjectName()
	 */
	protected static final String INTEGRATION_OBJECT_NAME_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getIntegrationObjectName() <em>Integration Object Name</em>}' attribute.
	 * @see #getIntegrationObjectName()
	 */
	protected String integrationObjectName = INTEGRATION_OBJECT_NAME_EDEFAULT;

	protected InvokeBusinessServiceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Binds instances to the Invoke Business Service class of the package metamodel, which
		// reflective feature lookup relies on.
		return SiebelPackage.Literals.INVOKE_BUSINESS_SERVICE;
	}

	@Override
	public String getBsName() {
		return bsName;
	}

	@Override
	public void setBsName(String newBsName) {
		String oldBsName = bsName;
		bsName = newBsName;
		// A notification is built only when adapters are listening. It is sent even when the new
		// value equals the old one.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldBsName, bsName));
	}

	@Override
	public String getBsMethod() {
		return bsMethod;
	}

	@Override
	public void setBsMethod(String newBsMethod) {
		String oldBsMethod = bsMethod;
		bsMethod = newBsMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldBsMethod, bsMethod));
	}

	@Override
	public EList<SblBsMethodParameter> getParameters() {
		if (parameters == null) {
			// The list is created on first access, so a new object holds no list. Feature ID 7
			// makes this object the container of every parameter added and ties list notifications
			// to the Parameters feature.
			parameters = new EObjectContainmentEList<SblBsMethodParameter>(SblBsMethodParameter.class, this, 7);
		}
		return parameters;
	}

	@Override
	public SblBizCompBase getObject() {
		return object;
	}

	/**
	 * Changes only this side of the containment and adds its SET notification to msgs instead of
	 * sending it. The caller must update the object's container link and dispatch the chain. If
	 * msgs was null, the returned chain is the new notification itself.
	 */
	public NotificationChain basicSetObject(SblBizCompBase newObject, NotificationChain msgs) {
		SblBizCompBase oldObject = object;
		object = newObject;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldObject, newObject);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setObject(SblBizCompBase newObject) {
		// Setting the same object again changes nothing, but a SET notification with equal old and
		// new values is still sent.
		if (newObject != object) {
			NotificationChain msgs = null;
			if (object != null)
				msgs = ((InternalEObject)object).eInverseRemove(this, -9, null, msgs);
			if (newObject != null)
				msgs = ((InternalEObject)newObject).eInverseAdd(this, -9, null, msgs);
			msgs = basicSetObject(newObject, msgs);
			// The collected notifications go out together only here, after the field already holds
			// the new value, so listeners never see a half-finished change.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, newObject, newObject));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldObjectRef, objectRef));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldObjectRefDisplay, objectRefDisplay));
	}

	@Override
	public boolean isIsMethodNameFetched() {
		return isMethodNameFetched;
	}

	@Override
	public void setIsMethodNameFetched(boolean newIsMethodNameFetched) {
		boolean oldIsMethodNameFetched = isMethodNameFetched;
		isMethodNameFetched = newIsMethodNameFetched;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldIsMethodNameFetched, isMethodNameFetched));
	}

	@Override
	public String getReplySchemaRef() {
		return replySchemaRef;
	}

	@Override
	public void setReplySchemaRef(String newReplySchemaRef) {
		String oldReplySchemaRef = replySchemaRef;
		replySchemaRef = newReplySchemaRef;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldReplySchemaRef, replySchemaRef));
	}

	@Override
	public String getRequestSchemaRef() {
		return requestSchemaRef;
	}

	@Override
	public void setRequestSchemaRef(String newRequestSchemaRef) {
		String oldRequestSchemaRef = requestSchemaRef;
		requestSchemaRef = newRequestSchemaRef;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldRequestSchemaRef, requestSchemaRef));
	}

	@Override
	public String getIntegrationObjectName() {
		return integrationObjectName;
	}

	@Override
	public void setIntegrationObjectName(String newIntegrationObjectName) {
		String oldIntegrationObjectName = integrationObjectName;
		integrationObjectName = newIntegrationObjectName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldIntegrationObjectName, integrationObjectName));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 7:
				// Drops a parameter whose container link is being removed elsewhere, without
				// calling back into the parameter.
				return ((InternalEList<?>)getParameters()).basicRemove(otherEnd, msgs);
			case 8:
				// Runs when the contained object is detached from its own side. Only the field is
				// cleared here, because the object has already done its half.
				return basicSetObject(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Feature IDs 5 to 14 belong to this class, and any other ID falls through to the
		// superclass. The same numbers appear in the setter notifications and in eSet, eUnset and
		// eIsSet, so they must change together.
		switch (featureID) {
			case 5:
				return getBsName();
			case 6:
				return getBsMethod();
			case 7:
				return getParameters();
			case 8:
				return getObject();
			case 9:
				return getObjectRef();
			case 10:
				return getObjectRefDisplay();
			case 11:
				return isIsMethodNameFetched();
			case 12:
				return getReplySchemaRef();
			case 13:
				return getRequestSchemaRef();
			case 14:
				return getIntegrationObjectName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 5:
				setBsName((String)newValue);
				return;
			case 6:
				setBsMethod((String)newValue);
				return;
			case 7:
				getParameters().clear();
				// The contents are replaced, not the list, so callers holding the list still see
				// the current parameters. newValue must be a Collection of parameters.
				getParameters().addAll((Collection<? extends SblBsMethodParameter>)newValue);
				return;
			case 8:
				setObject((SblBizCompBase)newValue);
				return;
			case 9:
				setObjectRef((String)newValue);
				return;
			case 10:
				setObjectRefDisplay((String)newValue);
				return;
			case 11:
				// newValue must be a non-null Boolean, because unboxing null throws
				// NullPointerException.
				setIsMethodNameFetched((Boolean)newValue);
				return;
			case 12:
				setReplySchemaRef((String)newValue);
				return;
			case 13:
				setRequestSchemaRef((String)newValue);
				return;
			case 14:
				setIntegrationObjectName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 5:
				setBsName(BS_NAME_EDEFAULT);
				return;
			case 6:
				setBsMethod(BS_METHOD_EDEFAULT);
				return;
			case 7:
				getParameters().clear();
				return;
			case 8:
				setObject((SblBizCompBase)null);
				return;
			case 9:
				setObjectRef(OBJECT_REF_EDEFAULT);
				return;
			case 10:
				setObjectRefDisplay(OBJECT_REF_DISPLAY_EDEFAULT);
				return;
			case 11:
				setIsMethodNameFetched(IS_METHOD_NAME_FETCHED_EDEFAULT);
				return;
			case 12:
				setReplySchemaRef(REPLY_SCHEMA_REF_EDEFAULT);
				return;
			case 13:
				setRequestSchemaRef(REQUEST_SCHEMA_REF_EDEFAULT);
				return;
			case 14:
				setIntegrationObjectName(INTEGRATION_OBJECT_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 5:
				return BS_NAME_EDEFAULT == null ? bsName != null : !BS_NAME_EDEFAULT.equals(bsName);
			case 6:
				return BS_METHOD_EDEFAULT == null ? bsMethod != null : !BS_METHOD_EDEFAULT.equals(bsMethod);
			case 7:
				// A list that was never created and an empty list both count as unset. This
				// matches eUnset, which clears the list instead of dropping it.
				return parameters != null && !parameters.isEmpty();
			case 8:
				return object != null;
			case 9:
				return OBJECT_REF_EDEFAULT == null ? objectRef != null : !OBJECT_REF_EDEFAULT.equals(objectRef);
			case 10:
				return OBJECT_REF_DISPLAY_EDEFAULT == null ? objectRefDisplay != null : !OBJECT_REF_DISPLAY_EDEFAULT.equals(objectRefDisplay);
			case 11:
				return isMethodNameFetched != IS_METHOD_NAME_FETCHED_EDEFAULT;
			case 12:
				return REPLY_SCHEMA_REF_EDEFAULT == null ? replySchemaRef != null : !REPLY_SCHEMA_REF_EDEFAULT.equals(replySchemaRef);
			case 13:
				return REQUEST_SCHEMA_REF_EDEFAULT == null ? requestSchemaRef != null : !REQUEST_SCHEMA_REF_EDEFAULT.equals(requestSchemaRef);
			case 14:
				// The default is not null, so a null name counts as set. Only a value equal to the
				// default counts as unset, and eUnset restores that value.
				return INTEGRATION_OBJECT_NAME_EDEFAULT == null ? integrationObjectName != null : !INTEGRATION_OBJECT_NAME_EDEFAULT.equals(integrationObjectName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without attribute values. Parameters and the
		// contained object never appear in this text.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (bsName: ");
		result.append(bsName);
		result.append(", bsMethod: ");
		result.append(bsMethod);
		result.append(", objectRef: ");
		result.append(objectRef);
		result.append(", objectRefDisplay: ");
		result.append(objectRefDisplay);
		result.append(", isMethodNameFetched: ");
		result.append(isMethodNameFetched);
		result.append(", replySchemaRef: ");
		result.append(replySchemaRef);
		result.append(", requestSchemaRef: ");
		result.append(requestSchemaRef);
		result.append(", integrationObjectName: ");
		result.append(integrationObjectName);
		result.append(')');
		return result.toString();
	}

} //InvokeBusinessServiceImpl
