/*
 * Holds the settings of a record-listener model object as EMF features: three boolean flags for
 * create, edit and delete, and four HTTP strings for connection, relative path, user name and
 * password. Each setter stores the new value and, when eNotificationRequired reports listeners,
 * sends a SET notification carrying the old value, the new value and a feature number from 5 to
 * 11. The reflective eGet, eSet, eUnset and eIsSet map those same numbers to the accessors and
 * pass any other number to AbstractObjectImpl. A second group of five boolean flags sits in plain
 * fields with plain accessors, outside that numbering.
 */
package com.tibco.bw.palette.netsuite.model.netsuite.impl;

import com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage;
import com.tibco.bw.palette.netsuite.model.netsuite.RecordListener;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class RecordListenerImpl extends AbstractObjectImpl implements RecordListener {
	/**
	 * The three flag defaults are false, so a flag counts as set only while it is true, and eUnset
	 * writes false back.
	 */
	protected static final boolean IS_CREATE_EDEFAULT = false;

	protected boolean isCreate = IS_CREATE_EDEFAULT;

	protected static final boolean IS_EDIT_EDEFAULT = false;

	protected boolean isEdit = IS_EDIT_EDEFAULT;

	protected static final boolean IS_DELETE_EDEFAULT = false;

	protected boolean isDelete = IS_DELETE_EDEFAULT;

	/**
	 * The four HTTP string defaults are null, so eIsSet treats any non-null string as set, and
	 * eUnset puts null back.
	 */
	protected static final String HTTPCONNECTION_EDEFAULT = null;

	protected String httpconnection = HTTPCONNECTION_EDEFAULT;

	protected static final String HTTP_RELATIVE_PATH_EDEFAULT = null;

	protected String httpRelativePath = HTTP_RELATIVE_PATH_EDEFAULT;

	protected static final String HTTP_USER_NAME_EDEFAULT = null;

	protected String httpUserName = HTTP_USER_NAME_EDEFAULT;

	protected static final String HTTP_PASSWORD_EDEFAULT = null;

	protected String httpPassword = HTTP_PASSWORD_EDEFAULT;

	protected RecordListenerImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return NetsuitePackage.Literals.RECORD_LISTENER;
	}

	public boolean isIsCreate() {
		return isCreate;
	}

	/**
	 * The old value is captured before the assignment so the notification can carry both values.
	 * The notification is only built when listeners need it. Number 5 must match case 5 in the
	 * reflective switches below.
	 */
	public void setIsCreate(boolean newIsCreate) {
		boolean oldIsCreate = isCreate;
		isCreate = newIsCreate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldIsCreate, isCreate));
	}

	public boolean isIsEdit() {
		return isEdit;
	}

	public void setIsEdit(boolean newIsEdit) {
		boolean oldIsEdit = isEdit;
		isEdit = newIsEdit;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldIsEdit, isEdit));
	}

	public boolean isIsDelete() {
		return isDelete;
	}

	public void setIsDelete(boolean newIsDelete) {
		boolean oldIsDelete = isDelete;
		isDelete = newIsDelete;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldIsDelete, isDelete));
	}

	public String getHttpconnection() {
		return httpconnection;
	}

	/**
	 * This setter makes no equality check, so assigning the same string again still sends a SET
	 * notification under number 8.
	 */
	public void setHttpconnection(String newHttpconnection) {
		String oldHttpconnection = httpconnection;
		httpconnection = newHttpconnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldHttpconnection,
					httpconnection));
	}

	public String getHttpRelativePath() {
		return httpRelativePath;
	}

	public void setHttpRelativePath(String newHttpRelativePath) {
		String oldHttpRelativePath = httpRelativePath;
		httpRelativePath = newHttpRelativePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldHttpRelativePath,
					httpRelativePath));
	}

	public String getHttpUserName() {
		return httpUserName;
	}

	public void setHttpUserName(String newHttpUserName) {
		String oldHttpUserName = httpUserName;
		httpUserName = newHttpUserName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldHttpUserName,
					httpUserName));
	}

	public String getHttpPassword() {
		return httpPassword;
	}

	public void setHttpPassword(String newHttpPassword) {
		String oldHttpPassword = httpPassword;
		httpPassword = newHttpPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldHttpPassword,
					httpPassword));
	}

	/**
	 * Booleans come back autoboxed. The resolve and coreType arguments matter only for numbers
	 * handed on to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 5:
			return isIsCreate();
		case 6:
			return isIsEdit();
		case 7:
			return isIsDelete();
		case 8:
			return getHttpconnection();
		case 9:
			return getHttpRelativePath();
		case 10:
			return getHttpUserName();
		case 11:
			return getHttpPassword();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The casts unbox the value, so a null for numbers 5 to 7 throws NullPointerException, and a
	 * value of the wrong type throws ClassCastException. String features accept null.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 5:
			setIsCreate((Boolean) newValue);
			return;
		case 6:
			setIsEdit((Boolean) newValue);
			return;
		case 7:
			setIsDelete((Boolean) newValue);
			return;
		case 8:
			setHttpconnection((String) newValue);
			return;
		case 9:
			setHttpRelativePath((String) newValue);
			return;
		case 10:
			setHttpUserName((String) newValue);
			return;
		case 11:
			setHttpPassword((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets through the setters rather than the fields, so listeners get a SET notification whose
	 * new value is the default.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 5:
			setIsCreate(IS_CREATE_EDEFAULT);
			return;
		case 6:
			setIsEdit(IS_EDIT_EDEFAULT);
			return;
		case 7:
			setIsDelete(IS_DELETE_EDEFAULT);
			return;
		case 8:
			setHttpconnection(HTTPCONNECTION_EDEFAULT);
			return;
		case 9:
			setHttpRelativePath(HTTP_RELATIVE_PATH_EDEFAULT);
			return;
		case 10:
			setHttpUserName(HTTP_USER_NAME_EDEFAULT);
			return;
		case 11:
			setHttpPassword(HTTP_PASSWORD_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * The EDEFAULT null test picks the comparison. With every default here null or false,
	 * setHttpRelativePath("orders") makes eIsSet(9) true, and a following eUnset(9) makes it false
	 * again.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 5:
			return isCreate != IS_CREATE_EDEFAULT;
		case 6:
			return isEdit != IS_EDIT_EDEFAULT;
		case 7:
			return isDelete != IS_DELETE_EDEFAULT;
		case 8:
			return HTTPCONNECTION_EDEFAULT == null ? httpconnection != null : !HTTPCONNECTION_EDEFAULT.equals(httpconnection);
		case 9:
			return HTTP_RELATIVE_PATH_EDEFAULT == null ? httpRelativePath != null : !HTTP_RELATIVE_PATH_EDEFAULT.equals(httpRelativePath);
		case 10:
			return HTTP_USER_NAME_EDEFAULT == null ? httpUserName != null : !HTTP_USER_NAME_EDEFAULT.equals(httpUserName);
		case 11:
			return HTTP_PASSWORD_EDEFAULT == null ? httpPassword != null : !HTTP_PASSWORD_EDEFAULT.equals(httpPassword);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy gets only the superclass text. Otherwise the seven numbered fields are appended in
	 * feature order; the five flags declared below are not included.
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (isCreate: ");
		result.append(isCreate);
		result.append(", isEdit: ");
		result.append(isEdit);
		result.append(", isDelete: ");
		result.append(isDelete);
		result.append(", httpconnection: ");
		result.append(httpconnection);
		result.append(", httpRelativePath: ");
		result.append(httpRelativePath);
		result.append(", httpUserName: ");
		result.append(httpUserName);
		result.append(", httpPassword: ");
		result.append(httpPassword);
		result.append(')');
		return result.toString();
	}

	/**
	 * The flags from here on are plain fields. Their setters neither keep an old value nor notify,
	 * and eGet, eSet, eUnset and eIsSet do not reach them, so they change only through these
	 * accessors.
	 */
	protected boolean isPayBills;

	public boolean isIsPayBills() {
		return isPayBills;
	}

	public void setIsPayBills(boolean value) {
		isPayBills = value;
	}

	protected boolean isApprove;

	public boolean isIsApprove() {
		return isApprove;
	}

	public void setIsApprove(boolean value) {
		isApprove = value;
	}

	protected boolean isCancel;

	public boolean isIsCancel() {
		return isCancel;
	}

	public void setIsCancel(boolean value) {
		isCancel = value;
	}

	protected boolean isShip;

	public boolean isIsShip() {
		return isShip;
	}

	public void setIsShip(boolean value) {
		isShip = value;
	}

	protected boolean isPack;

	public boolean isIsPack() {
		return isPack;
	}

	public void setIsPack(boolean value) {
		isPack = value;
	}

} //RecordListenerImpl
