package com.tibco.bw.palette.oebs.model.oebs.impl;

import com.tibco.bw.palette.oebs.model.oebs.APIArguments;
import com.tibco.bw.palette.oebs.model.oebs.BaseAPI;
import com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;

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
 * An implementation of the model object '<em><b>Base API</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BaseAPIImpl#getApiPackageName <em>Api Package Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BaseAPIImpl#getApiProcedureName <em>Api Procedure Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BaseAPIImpl#getCallProcedureTimeOut <em>Call Procedure Time Out</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BaseAPIImpl#isShowParameterDetails <em>Show Parameter Details</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BaseAPIImpl#getApiArgumentsRef <em>Api Arguments Ref</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BaseAPIImpl#getPrerequisiteRef <em>Prerequisite Ref</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BaseAPIImpl#isHasWrapper <em>Has Wrapper</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BaseAPIImpl#getWrapperPackageName <em>Wrapper Package Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BaseAPIImpl#getWrapperProcedureName <em>Wrapper Procedure Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BaseAPIImpl#getWrapperAPIArgumentsRef <em>Wrapper API Arguments Ref</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BaseAPIImpl#getApiOwnerName <em>Api Owner Name</em>}</li>
 * </ul>
 * </p>
 */
public class BaseAPIImpl extends SharedResourceConfigImpl implements BaseAPI {
	/**
	 * The default value of the '{@link #getApiPackageName() <em>Api Package Name</em>}' attribute.
	 * @see #getApiPackageName()
	 */
	protected static final String API_PACKAGE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getApiPackageName() <em>Api Package Name</em>}' attribute.
	 * @see #getApiPackageName()
	 */
	protected String apiPackageName = API_PACKAGE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getApiProcedureName() <em>Api Procedure Name</em>}' attribute.
	 * @see #getApiProcedureName()
	 */
	protected static final String API_PROCEDURE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getApiProcedureName() <em>Api Procedure Name</em>}' attribute.
	 * @see #getApiProcedureName()
	 */
	protected String apiProcedureName = API_PROCEDURE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getCallProcedureTimeOut() <em>Call Procedure Time Out</em>}' attribute.
	 * @see #getCallProcedureTimeOut()
	 */
	protected static final int CALL_PROCEDURE_TIME_OUT_EDEFAULT = 60;

	/**
	 * The cached value of the '{@link #getCallProcedureTimeOut() <em>Call Procedure Time Out</em>}' attribute.
	 * @see #getCallProcedureTimeOut()
	 */
	protected int callProcedureTimeOut = CALL_PROCEDURE_TIME_OUT_EDEFAULT;

	/**
	 * The default value of the '{@link #isShowParameterDetails() <em>Show Parameter Details</em>}' attribute.
	 * @see #isShowParameterDetails()
	 */
	protected static final boolean SHOW_PARAMETER_DETAILS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isShowParameterDetails() <em>Show Parameter Details</em>}' attribute.
	 * @see #isShowParameterDetails()
	 */
	protected boolean showParameterDetails = SHOW_PARAMETER_DETAILS_EDEFAULT;

	/**
	 * The cached value of the '{@link #getApiArgumentsRef() <em>Api Arguments Ref</em>}' containment reference.
	 * @see #getApiArgumentsRef()
	 */
	protected APIArguments apiArgumentsRef;

	/**
	 * The cached value of the '{@link #getPrerequisiteRef() <em>Prerequisite Ref</em>}' containment reference list.
	 * @see #getPrerequisiteRef()
	 */
	protected EList<BasePrerequisiteProcedure> prerequisiteRef;

	/**
	 * The default value of the '{@link #isHasWrapper() <em>Has Wrapper</em>}' attribute.
	 * @see #isHasWrapper()
	 */
	protected static final boolean HAS_WRAPPER_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isHasWrapper() <em>Has Wrapper</em>}' attribute.
	 * @see #isHasWrapper()
	 */
	protected boolean hasWrapper = HAS_WRAPPER_EDEFAULT;

	/**
	 * The default value of the '{@link #getWrapperPackageName() <em>Wrapper Package Name</em>}' attribute.
	 * @see #getWrapperPackageName()
	 */
	protected static final String WRAPPER_PACKAGE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWrapperPackageName() <em>Wrapper Package Name</em>}' attribute.
	 * @see #getWrapperPackageName()
	 */
	protected String wrapperPackageName = WRAPPER_PACKAGE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getWrapperProcedureName() <em>Wrapper Procedure Name</em>}' attribute.
	 * @see #getWrapperProcedureName()
	 */
	protected static final String WRAPPER_PROCEDURE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWrapperProcedureName() <em>Wrapper Procedure Name</em>}' attribute.
	 * @see #getWrapperProcedureName()
	 */
	protected String wrapperProcedureName = WRAPPER_PROCEDURE_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getWrapperAPIArgumentsRef() <em>Wrapper API Arguments Ref</em>}' containment reference.
	 * @see #getWrapperAPIArgumentsRef()
	 */
	protected APIArguments wrapperAPIArgumentsRef;

	/**
	 * The default value of the '{@link #getApiOwnerName() <em>Api Owner Name</em>}' attribute.
	 * @see #getApiOwnerName()
	 */
	protected static final String API_OWNER_NAME_EDEFAULT = "APPS";

	/**
	 * The cached value of the '{@link #getApiOwnerName() <em>Api Owner Name</em>}' attribute.
	 * @see #getApiOwnerName()
	 */
	protected String apiOwnerName = API_OWNER_NAME_EDEFAULT;

	protected BaseAPIImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return OebsPackage.Literals.BASE_API;
	}

	public String getApiPackageName() {
		return apiPackageName;
	}

	public void setApiPackageName(String newApiPackageName) {
		String oldApiPackageName = apiPackageName;
		apiPackageName = newApiPackageName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldApiPackageName, apiPackageName));
	}

	public String getApiProcedureName() {
		return apiProcedureName;
	}

	public void setApiProcedureName(String newApiProcedureName) {
		String oldApiProcedureName = apiProcedureName;
		apiProcedureName = newApiProcedureName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldApiProcedureName, apiProcedureName));
	}

	public int getCallProcedureTimeOut() {
		return callProcedureTimeOut;
	}

	/**
	 * No range check is made, so zero and negative values are stored as given.
	 */
	public void setCallProcedureTimeOut(int newCallProcedureTimeOut) {
		int oldCallProcedureTimeOut = callProcedureTimeOut;
		callProcedureTimeOut = newCallProcedureTimeOut;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldCallProcedureTimeOut, callProcedureTimeOut));
	}

	public boolean isShowParameterDetails() {
		return showParameterDetails;
	}

	public void setShowParameterDetails(boolean newShowParameterDetails) {
		boolean oldShowParameterDetails = showParameterDetails;
		showParameterDetails = newShowParameterDetails;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldShowParameterDetails, showParameterDetails));
	}

	public APIArguments getApiArgumentsRef() {
		return apiArgumentsRef;
	}

	/**
	 * Updates the field and queues a notification without touching the child's container link. The
	 * caller owns the chain and must dispatch it. eInverseRemove also uses this to clear the
	 * field.
	 */
	public NotificationChain basicSetApiArgumentsRef(APIArguments newApiArgumentsRef, NotificationChain msgs) {
		APIArguments oldApiArgumentsRef = apiArgumentsRef;
		apiArgumentsRef = newApiArgumentsRef;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldApiArgumentsRef, newApiArgumentsRef);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Order matters. The old arguments object is detached first, then the new one is attached,
	 * which moves it out of any previous container. The field changes last, and one dispatch then
	 * reports every queued change. EOPPOSITE_FEATURE_BASE minus 5 marks this one-way containment
	 * as the child's container feature. Assigning the same object again only sends a SET
	 * notification whose old and new values are equal.
	 */
	public void setApiArgumentsRef(APIArguments newApiArgumentsRef) {
		if (newApiArgumentsRef != apiArgumentsRef) {
			NotificationChain msgs = null;
			if (apiArgumentsRef != null)
				msgs = ((InternalEObject)apiArgumentsRef).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			if (newApiArgumentsRef != null)
				msgs = ((InternalEObject)newApiArgumentsRef).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			msgs = basicSetApiArgumentsRef(newApiArgumentsRef, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newApiArgumentsRef, newApiArgumentsRef));
	}

	/**
	 * The list is created on first access and bound to this object as feature 6. Added elements
	 * therefore become contained here, and when one is removed the callback lands in case 6 of
	 * eInverseRemove.
	 */
	public EList<BasePrerequisiteProcedure> getPrerequisiteRef() {
		if (prerequisiteRef == null) {
			prerequisiteRef = new EObjectContainmentEList<BasePrerequisiteProcedure>(BasePrerequisiteProcedure.class, this, 6);
		}
		return prerequisiteRef;
	}

	public boolean isHasWrapper() {
		return hasWrapper;
	}

	public void setHasWrapper(boolean newHasWrapper) {
		boolean oldHasWrapper = hasWrapper;
		hasWrapper = newHasWrapper;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldHasWrapper, hasWrapper));
	}

	public String getWrapperPackageName() {
		return wrapperPackageName;
	}

	public void setWrapperPackageName(String newWrapperPackageName) {
		String oldWrapperPackageName = wrapperPackageName;
		wrapperPackageName = newWrapperPackageName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldWrapperPackageName, wrapperPackageName));
	}

	public String getWrapperProcedureName() {
		return wrapperProcedureName;
	}

	public void setWrapperProcedureName(String newWrapperProcedureName) {
		String oldWrapperProcedureName = wrapperProcedureName;
		wrapperProcedureName = newWrapperProcedureName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldWrapperProcedureName, wrapperProcedureName));
	}

	public APIArguments getWrapperAPIArgumentsRef() {
		return wrapperAPIArgumentsRef;
	}

	public NotificationChain basicSetWrapperAPIArgumentsRef(APIArguments newWrapperAPIArgumentsRef, NotificationChain msgs) {
		APIArguments oldWrapperAPIArgumentsRef = wrapperAPIArgumentsRef;
		wrapperAPIArgumentsRef = newWrapperAPIArgumentsRef;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 10, oldWrapperAPIArgumentsRef, newWrapperAPIArgumentsRef);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Follows the same detach, attach, assign and dispatch order as setApiArgumentsRef, using
	 * feature ID 10.
	 */
	public void setWrapperAPIArgumentsRef(APIArguments newWrapperAPIArgumentsRef) {
		if (newWrapperAPIArgumentsRef != wrapperAPIArgumentsRef) {
			NotificationChain msgs = null;
			if (wrapperAPIArgumentsRef != null)
				msgs = ((InternalEObject)wrapperAPIArgumentsRef).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 10, null, msgs);
			if (newWrapperAPIArgumentsRef != null)
				msgs = ((InternalEObject)newWrapperAPIArgumentsRef).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 10, null, msgs);
			msgs = basicSetWrapperAPIArgumentsRef(newWrapperAPIArgumentsRef, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, newWrapperAPIArgumentsRef, newWrapperAPIArgumentsRef));
	}

	public String getApiOwnerName() {
		return apiOwnerName;
	}

	public void setApiOwnerName(String newApiOwnerName) {
		String oldApiOwnerName = apiOwnerName;
		apiOwnerName = newApiOwnerName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldApiOwnerName, apiOwnerName));
	}

	/**
	 * Called back by a child when it leaves this object. Each case clears only this side, with no
	 * call back into the child.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 5:
				return basicSetApiArgumentsRef(null, msgs);
			case 6:
				// basicRemove drops the element without notifying it back, because the element has
				// already left.
				return ((InternalEList<?>)getPrerequisiteRef()).basicRemove(otherEnd, msgs);
			case 10:
				return basicSetWrapperAPIArgumentsRef(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Only IDs 1 to 11 are handled here. Any other ID, including 0, goes to the superclass. The
	 * numbers must match those used in the setters' notifications.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getApiPackageName();
			case 2:
				return getApiProcedureName();
			case 3:
				return getCallProcedureTimeOut();
			case 4:
				return isShowParameterDetails();
			case 5:
				return getApiArgumentsRef();
			case 6:
				return getPrerequisiteRef();
			case 7:
				return isHasWrapper();
			case 8:
				return getWrapperPackageName();
			case 9:
				return getWrapperProcedureName();
			case 10:
				return getWrapperAPIArgumentsRef();
			case 11:
				return getApiOwnerName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setApiPackageName((String)newValue);
				return;
			case 2:
				setApiProcedureName((String)newValue);
				return;
			case 3:
				// The cast unboxes, so a null value throws NullPointerException instead of
				// restoring 60. Use eUnset to get the default back.
				setCallProcedureTimeOut((Integer)newValue);
				return;
			case 4:
				setShowParameterDetails((Boolean)newValue);
				return;
			case 5:
				setApiArgumentsRef((APIArguments)newValue);
				return;
			case 6:
				// Replaces the whole list. newValue must be a Collection of
				// BasePrerequisiteProcedure. Its elements become contained here and leave any
				// previous container.
				getPrerequisiteRef().clear();
				getPrerequisiteRef().addAll((Collection<? extends BasePrerequisiteProcedure>)newValue);
				return;
			case 7:
				setHasWrapper((Boolean)newValue);
				return;
			case 8:
				setWrapperPackageName((String)newValue);
				return;
			case 9:
				setWrapperProcedureName((String)newValue);
				return;
			case 10:
				setWrapperAPIArgumentsRef((APIArguments)newValue);
				return;
			case 11:
				setApiOwnerName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setApiPackageName(API_PACKAGE_NAME_EDEFAULT);
				return;
			case 2:
				setApiProcedureName(API_PROCEDURE_NAME_EDEFAULT);
				return;
			case 3:
				setCallProcedureTimeOut(CALL_PROCEDURE_TIME_OUT_EDEFAULT);
				return;
			case 4:
				setShowParameterDetails(SHOW_PARAMETER_DETAILS_EDEFAULT);
				return;
			case 5:
				setApiArgumentsRef((APIArguments)null);
				return;
			case 6:
				// Empties the list but keeps the list object. eIsSet then reports false because
				// the list is empty.
				getPrerequisiteRef().clear();
				return;
			case 7:
				setHasWrapper(HAS_WRAPPER_EDEFAULT);
				return;
			case 8:
				setWrapperPackageName(WRAPPER_PACKAGE_NAME_EDEFAULT);
				return;
			case 9:
				setWrapperProcedureName(WRAPPER_PROCEDURE_NAME_EDEFAULT);
				return;
			case 10:
				setWrapperAPIArgumentsRef((APIArguments)null);
				return;
			case 11:
				// Restores "APPS", unlike the other string features, which reset to null.
				setApiOwnerName(API_OWNER_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return API_PACKAGE_NAME_EDEFAULT == null ? apiPackageName != null : !API_PACKAGE_NAME_EDEFAULT.equals(apiPackageName);
			case 2:
				return API_PROCEDURE_NAME_EDEFAULT == null ? apiProcedureName != null : !API_PROCEDURE_NAME_EDEFAULT.equals(apiProcedureName);
			case 3:
				// A value counts as set only when it differs from 60. For example, 30 gives true,
				// and an explicit 60 gives false, the same as never set.
				return callProcedureTimeOut != CALL_PROCEDURE_TIME_OUT_EDEFAULT;
			case 4:
				return showParameterDetails != SHOW_PARAMETER_DETAILS_EDEFAULT;
			case 5:
				return apiArgumentsRef != null;
			case 6:
				// Reads the field directly so that an eIsSet query never creates the list.
				return prerequisiteRef != null && !prerequisiteRef.isEmpty();
			case 7:
				return hasWrapper != HAS_WRAPPER_EDEFAULT;
			case 8:
				return WRAPPER_PACKAGE_NAME_EDEFAULT == null ? wrapperPackageName != null : !WRAPPER_PACKAGE_NAME_EDEFAULT.equals(wrapperPackageName);
			case 9:
				return WRAPPER_PROCEDURE_NAME_EDEFAULT == null ? wrapperProcedureName != null : !WRAPPER_PROCEDURE_NAME_EDEFAULT.equals(wrapperProcedureName);
			case 10:
				return wrapperAPIArgumentsRef != null;
			case 11:
				// The default is "APPS", not null. So null counts as set, "APPS" as unset, and the
				// comparison is case-sensitive: "apps" counts as set.
				return API_OWNER_NAME_EDEFAULT == null ? apiOwnerName != null : !API_OWNER_NAME_EDEFAULT.equals(apiOwnerName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For an unresolved proxy, only the superclass text is shown. Containment references and
		// the prerequisite list never appear in this output.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (apiPackageName: ");
		result.append(apiPackageName);
		result.append(", apiProcedureName: ");
		result.append(apiProcedureName);
		result.append(", callProcedureTimeOut: ");
		result.append(callProcedureTimeOut);
		result.append(", showParameterDetails: ");
		result.append(showParameterDetails);
		result.append(", hasWrapper: ");
		result.append(hasWrapper);
		result.append(", wrapperPackageName: ");
		result.append(wrapperPackageName);
		result.append(", wrapperProcedureName: ");
		result.append(wrapperProcedureName);
		result.append(", apiOwnerName: ");
		result.append(apiOwnerName);
		result.append(')');
		return result.toString();
	}

}
