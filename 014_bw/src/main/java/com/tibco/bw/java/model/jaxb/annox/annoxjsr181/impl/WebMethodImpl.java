package com.tibco.bw.java.model.jaxb.annox.annoxjsr181.impl;

import com.tibco.bw.java.model.jaxb.annox.annoxjsr181.Annoxjsr181Package;
import com.tibco.bw.java.model.jaxb.annox.annoxjsr181.WebMethod;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>WebMethod</b></em>'.
 * @generated
 */
public class WebMethodImpl extends EObjectImpl implements WebMethod {
	protected static final String OPERATION_NAME_EDEFAULT = null;
	protected String operationName = OPERATION_NAME_EDEFAULT;
	protected static final String ACTION_EDEFAULT = null;
	protected String action = ACTION_EDEFAULT;
	protected static final boolean EXCLUDE_EDEFAULT = false;
	protected boolean exclude = EXCLUDE_EDEFAULT;

	protected WebMethodImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return Annoxjsr181Package.Literals.WEB_METHOD;
	}

	@Override
	public String getOperationName() {
		return operationName;
	}

	@Override
	public void setOperationName(String newOperationName) {
		String oldOperationName = operationName;
		operationName = newOperationName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Annoxjsr181Package.WEB_METHOD__OPERATION_NAME, oldOperationName, operationName));
	}

	@Override
	public String getAction() {
		return action;
	}

	@Override
	public void setAction(String newAction) {
		String oldAction = action;
		action = newAction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Annoxjsr181Package.WEB_METHOD__ACTION, oldAction, action));
	}

	@Override
	public boolean isExclude() {
		return exclude;
	}

	@Override
	public void setExclude(boolean newExclude) {
		boolean oldExclude = exclude;
		exclude = newExclude;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Annoxjsr181Package.WEB_METHOD__EXCLUDE, oldExclude, exclude));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case Annoxjsr181Package.WEB_METHOD__OPERATION_NAME:
				return getOperationName();
			case Annoxjsr181Package.WEB_METHOD__ACTION:
				return getAction();
			case Annoxjsr181Package.WEB_METHOD__EXCLUDE:
				return isExclude();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case Annoxjsr181Package.WEB_METHOD__OPERATION_NAME:
				setOperationName((String)newValue);
				return;
			case Annoxjsr181Package.WEB_METHOD__ACTION:
				setAction((String)newValue);
				return;
			case Annoxjsr181Package.WEB_METHOD__EXCLUDE:
				setExclude((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case Annoxjsr181Package.WEB_METHOD__OPERATION_NAME:
				setOperationName(OPERATION_NAME_EDEFAULT);
				return;
			case Annoxjsr181Package.WEB_METHOD__ACTION:
				setAction(ACTION_EDEFAULT);
				return;
			case Annoxjsr181Package.WEB_METHOD__EXCLUDE:
				setExclude(EXCLUDE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case Annoxjsr181Package.WEB_METHOD__OPERATION_NAME:
				return OPERATION_NAME_EDEFAULT == null ? operationName != null : !OPERATION_NAME_EDEFAULT.equals(operationName);
			case Annoxjsr181Package.WEB_METHOD__ACTION:
				return ACTION_EDEFAULT == null ? action != null : !ACTION_EDEFAULT.equals(action);
			case Annoxjsr181Package.WEB_METHOD__EXCLUDE:
				return exclude != EXCLUDE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (operationName: ");
		result.append(operationName);
		result.append(", action: ");
		result.append(action);
		result.append(", exclude: ");
		result.append(exclude);
		result.append(')');
		return result.toString();
	}

} //WebMethodImpl
