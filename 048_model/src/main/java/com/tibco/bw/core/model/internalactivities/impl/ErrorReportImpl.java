/*
 * Holds an error report as an EMF model object: six string attributes and one reference to an XSD
 * element declaration. Each setter stores the value and, only when an adapter is listening, fires
 * a SET notification carrying the feature index 0 to 6. The reflective eGet, eSet, eUnset and
 * eIsSet methods dispatch on those same indexes to the typed accessors, so the numbers must stay
 * in step with the package's feature IDs. The data reference may hold a proxy, which getData
 * resolves lazily while basicGetData leaves it alone.
 */
package com.tibco.bw.core.model.internalactivities.impl;

import com.tibco.bw.core.model.internalactivities.ErrorReport;
import com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.xsd.XSDElementDeclaration;

public class ErrorReportImpl extends EObjectImpl implements ErrorReport {

	/**
	 * Every default here is null, so eIsSet treats a string attribute as set only while it is
	 * non-null; an empty string already counts as set.
	 */
	protected static final String STACK_TRACE_EDEFAULT = null;
	protected String stackTrace = STACK_TRACE_EDEFAULT;
	protected static final String MSG_EDEFAULT = null;
	protected String msg = MSG_EDEFAULT;
	protected static final String FULL_CLASS_EDEFAULT = null;
	protected String fullClass = FULL_CLASS_EDEFAULT;
	protected static final String CLASS_EDEFAULT = null;
	protected String class_ = CLASS_EDEFAULT;
	protected static final String PROCESS_STACK_EDEFAULT = null;
	protected String processStack = PROCESS_STACK_EDEFAULT;
	protected static final String MSG_CODE_EDEFAULT = null;
	protected String msgCode = MSG_CODE_EDEFAULT;
	/**
	 * Has no default constant and may hold an unresolved proxy until getData is called; unsetting
	 * stores null.
	 */
	protected XSDElementDeclaration data;


	/**
	 * Instances are meant to come from the package factory's createErrorReport, which calls this
	 * protected constructor.
	 */
	protected ErrorReportImpl() {
		super();
	}


	/**
	 * Reflective feature lookups use this metaclass, so it must match the feature indexes used in
	 * the switch methods below.
	 */
	@Override
	protected EClass eStaticClass() {
		return InternalactivitiesPackage.Literals.ERROR_REPORT;
	}


	public String getStackTrace() {
		return stackTrace;
	}


	public void setStackTrace(String newStackTrace) {
		String oldStackTrace = stackTrace;
		stackTrace = newStackTrace;
		// Skipping the notification object when nobody listens avoids an allocation per set; index
		// 0 is the same id that eGet and eSet use for this attribute.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldStackTrace, stackTrace));
	}


	public String getMsg() {
		return msg;
	}


	public void setMsg(String newMsg) {
		String oldMsg = msg;
		msg = newMsg;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldMsg, msg));
	}


	public String getFullClass() {
		return fullClass;
	}


	public void setFullClass(String newFullClass) {
		String oldFullClass = fullClass;
		fullClass = newFullClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldFullClass, fullClass));
	}


	public String getClass_() {
		return class_;
	}


	/**
	 * Named setClass while the getter is getClass_, because Object.getClass() is final and cannot
	 * be redeclared as a property getter.
	 */
	public void setClass(String newClass) {
		String oldClass = class_;
		class_ = newClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldClass, class_));
	}


	public String getProcessStack() {
		return processStack;
	}


	public void setProcessStack(String newProcessStack) {
		String oldProcessStack = processStack;
		processStack = newProcessStack;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldProcessStack, processStack));
	}


	public String getMsgCode() {
		return msgCode;
	}


	public void setMsgCode(String newMsgCode) {
		String oldMsgCode = msgCode;
		msgCode = newMsgCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldMsgCode, msgCode));
	}


	/**
	 * If data is a proxy, eResolveProxy tries to load the real declaration; only when it returns a
	 * different object is the field replaced and a RESOLVE notification sent with the old proxy
	 * and the new value. If resolution fails the proxy comes back unchanged, the field keeps it
	 * and nothing is sent.
	 */
	public XSDElementDeclaration getData() {
		if (data != null && data.eIsProxy()) {
			InternalEObject oldData = (InternalEObject)data;
			data = (XSDElementDeclaration)eResolveProxy(oldData);
			if (data != oldData) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 6, oldData, data));
			}
		}
		return data;
	}

	/**
	 * Returns the field exactly as stored, possibly an unresolved proxy, without loading anything
	 * or notifying.
	 */
	public XSDElementDeclaration basicGetData() {
		return data;
	}


	public void setData(XSDElementDeclaration newData) {
		XSDElementDeclaration oldData = data;
		data = newData;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldData, data));
	}


	/**
	 * The resolve flag matters only for the data reference; coreType is not used here, and any
	 * other id goes to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getStackTrace();
			case 1:
				return getMsg();
			case 2:
				return getFullClass();
			case 3:
				return getClass_();
			case 4:
				return getProcessStack();
			case 5:
				return getMsgCode();
			case 6:
				if (resolve) return getData();
				return basicGetData();
		}
		return super.eGet(featureID, resolve, coreType);
	}


	@Override
	public void eSet(int featureID, Object newValue) {
		// newValue is cast to the feature's type, so a value of the wrong type fails with
		// ClassCastException; null is accepted for every feature.
		switch (featureID) {
			case 0:
				setStackTrace((String)newValue);
				return;
			case 1:
				setMsg((String)newValue);
				return;
			case 2:
				setFullClass((String)newValue);
				return;
			case 3:
				setClass((String)newValue);
				return;
			case 4:
				setProcessStack((String)newValue);
				return;
			case 5:
				setMsgCode((String)newValue);
				return;
			case 6:
				setData((XSDElementDeclaration)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}


	@Override
	public void eUnset(int featureID) {
		// Resets go through the setters so that listeners still receive a SET notification with
		// the old value.
		switch (featureID) {
			case 0:
				setStackTrace(STACK_TRACE_EDEFAULT);
				return;
			case 1:
				setMsg(MSG_EDEFAULT);
				return;
			case 2:
				setFullClass(FULL_CLASS_EDEFAULT);
				return;
			case 3:
				setClass(CLASS_EDEFAULT);
				return;
			case 4:
				setProcessStack(PROCESS_STACK_EDEFAULT);
				return;
			case 5:
				setMsgCode(MSG_CODE_EDEFAULT);
				return;
			case 6:
				setData((XSDElementDeclaration)null);
				return;
		}
		super.eUnset(featureID);
	}


	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Since the default is null, this reduces to a non-null check; the equals branch
				// applies only if the default were non-null.
				return STACK_TRACE_EDEFAULT == null ? stackTrace != null : !STACK_TRACE_EDEFAULT.equals(stackTrace);
			case 1:
				return MSG_EDEFAULT == null ? msg != null : !MSG_EDEFAULT.equals(msg);
			case 2:
				return FULL_CLASS_EDEFAULT == null ? fullClass != null : !FULL_CLASS_EDEFAULT.equals(fullClass);
			case 3:
				return CLASS_EDEFAULT == null ? class_ != null : !CLASS_EDEFAULT.equals(class_);
			case 4:
				return PROCESS_STACK_EDEFAULT == null ? processStack != null : !PROCESS_STACK_EDEFAULT.equals(processStack);
			case 5:
				return MSG_CODE_EDEFAULT == null ? msgCode != null : !MSG_CODE_EDEFAULT.equals(msgCode);
			case 6:
				// Reads the field directly, so an unresolved proxy also counts as set.
				return data != null;
		}
		return super.eIsSet(featureID);
	}


	@Override
	public String toString() {
		// A proxy prints only the superclass text, which includes its URI, because its attribute
		// values have not been loaded.
		if (eIsProxy()) return super.toString();

		// The data reference is left out of the printed attributes.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (StackTrace: ");
		result.append(stackTrace);
		result.append(", Msg: ");
		result.append(msg);
		result.append(", FullClass: ");
		result.append(fullClass);
		result.append(", Class: ");
		result.append(class_);
		result.append(", ProcessStack: ");
		result.append(processStack);
		result.append(", MsgCode: ");
		result.append(msgCode);
		result.append(')');
		return result.toString();
	}

}
