/*
 * Holds the settings of a Log model object as six EMF attributes: three strings (role, loggerName,
 * controlBy) and three booleans (suppressJobInfo, enhanceLogControl, controlByEventType). Each
 * typed setter stores the new value and, when listeners need it, sends a SET notification tagged
 * with the attribute's feature number, 0 to 5. The reflective eGet, eSet, eUnset and eIsSet
 * methods dispatch on those same numbers to the typed accessors, so the numbering in the
 * notifications and in the four switches must stay in step. Any number outside 0 to 5 goes to the
 * EObjectImpl base class.
 */
package com.tibco.bw.palette.generalactivities.model.impl;

import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.palette.generalactivities.model.Log;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Every field starts at its default, so a fresh instance reports no attribute as set through
 * eIsSet.
 */
public class LogImpl extends EObjectImpl implements Log {

	public static final String copyright = "(c) Copyright 2008, Acme Corp.  All rights reserved.\r\n\r\nLEGAL NOTICE:  This source code is provided to specific authorized end\r\nusers pursuant to a separate license agreement.  You MAY NOT use this\r\nsource code if you do not have a separate license from Acme\r\nCorp.  Except as expressly set forth in such license agreement, this\r\nsource code, or any portion thereof, may not be used, modified,\r\nreproduced, transmitted, or distributed in any form or by any means,\r\nelectronic or mechanical, without written permission from\r\nAcme Corp.\r\n";
	/**
	 * The default value of the '{@link #isSuppressJobInfo() <em>Suppress Job Info</em>}' attribute.
	 */
	protected static final boolean SUPPRESS_JOB_INFO_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSuppressJobInfo() <em>Suppress Job Info</em>}' attribute.
	 */
	protected boolean suppressJobInfo = SUPPRESS_JOB_INFO_EDEFAULT;

	/**
	 * The default value of the '{@link #getRole() <em>Role</em>}' attribute.
	 */
	protected static final String ROLE_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getRole() <em>Role</em>}' attribute.
	 */
	protected String role = ROLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getLoggerName() <em>Logger Name</em>}' attribute.
	 */
	protected static final String LOGGER_NAME_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getLoggerName() <em>Logger Name</em>}' attribute.
	 */
	protected String loggerName = LOGGER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isEnhanceLogControl() <em>Enhance Log Control</em>}' attribute.
	 */
	protected static final boolean ENHANCE_LOG_CONTROL_EDEFAULT = false;
	/**
	 * The cached value of the '{@link #isEnhanceLogControl() <em>Enhance Log Control</em>}' attribute.
	 */
	protected boolean enhanceLogControl = ENHANCE_LOG_CONTROL_EDEFAULT;

	/**
	 * The default value of the '{@link #getControlBy() <em>Control By</em>}' attribute.
	 */
	protected static final String CONTROL_BY_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getControlBy() <em>Control By</em>}' attribute.
	 */
	protected String controlBy = CONTROL_BY_EDEFAULT;

	/**
	 * The default value of the '{@link #isControlByEventType() <em>Control By Event Type</em>}' attribute.
	 */
	protected static final boolean CONTROL_BY_EVENT_TYPE_EDEFAULT = false;
	/**
	 * The cached value of the '{@link #isControlByEventType() <em>Control By Event Type</em>}' attribute.
	 */
	protected boolean controlByEventType = CONTROL_BY_EVENT_TYPE_EDEFAULT;

	/**
	 * Protected, so code outside this package and its subclasses cannot create instances with new.
	 */
	protected LogImpl() {
		super();
	}

	/**
	 * Supplies the LOG metaclass that EObjectImpl reports from eClass() when no other EClass has
	 * been assigned to this instance.
	 */
	protected EClass eStaticClass() {
		return GeneralActivitiesPackage.Literals.LOG;
	}

	public boolean isSuppressJobInfo() {
		return suppressJobInfo;
	}

	/**
	 * The old value is captured before the overwrite so the notification can carry both old and
	 * new values. eNotificationRequired() is checked first so that no notification object is built
	 * when nothing listens. A SET is still sent when the new value equals the old one.
	 */
	public void setSuppressJobInfo(boolean newSuppressJobInfo) {
		boolean oldSuppressJobInfo = suppressJobInfo;
		suppressJobInfo = newSuppressJobInfo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSuppressJobInfo, suppressJobInfo));
	}

	public String getRole() {
		return role;
	}

	/**
	 * Null is accepted and is also the default, so passing null makes eIsSet(1) report false.
	 */
	public void setRole(String newRole) {
		String oldRole = role;
		role = newRole;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldRole, role));
	}

	public String getLoggerName() {
		return loggerName;
	}

	public void setLoggerName(String newLoggerName) {
		String oldLoggerName = loggerName;
		loggerName = newLoggerName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldLoggerName, loggerName));
	}

	public boolean isEnhanceLogControl() {
		return enhanceLogControl;
	}

	public void setEnhanceLogControl(boolean newEnhanceLogControl) {
		boolean oldEnhanceLogControl = enhanceLogControl;
		enhanceLogControl = newEnhanceLogControl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldEnhanceLogControl, enhanceLogControl));
	}

	public String getControlBy() {
		return controlBy;
	}

	public void setControlBy(String newControlBy) {
		String oldControlBy = controlBy;
		controlBy = newControlBy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldControlBy, controlBy));
	}

	public boolean isControlByEventType() {
		return controlByEventType;
	}

	public void setControlByEventType(boolean newControlByEventType) {
		boolean oldControlByEventType = controlByEventType;
		controlByEventType = newControlByEventType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldControlByEventType, controlByEventType));
	}

	/**
	 * Boolean attributes come back as the shared Boolean.TRUE or Boolean.FALSE objects because the
	 * reflective API returns Object. The resolve and coreType flags do not matter for these six
	 * plain attributes and are only passed on to the base class. For example, after setRole("x"),
	 * eGet(1, true, true) returns "x".
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return isSuppressJobInfo() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getRole();
			case 2:
				return getLoggerName();
			case 3:
				return isEnhanceLogControl() ? Boolean.TRUE : Boolean.FALSE;
			case 4:
				return getControlBy();
			case 5:
				return isControlByEventType() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Features 0, 3 and 5 need a non-null Boolean: null throws NullPointerException on
	 * booleanValue(), and any other type throws ClassCastException. Features 1, 2 and 4 need a
	 * String or null. Each case goes through the typed setter, so reflective writes send the same
	 * notifications as direct calls.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setSuppressJobInfo(((Boolean)newValue).booleanValue());
				return;
			case 1:
				setRole((String)newValue);
				return;
			case 2:
				setLoggerName((String)newValue);
				return;
			case 3:
				setEnhanceLogControl(((Boolean)newValue).booleanValue());
				return;
			case 4:
				setControlBy((String)newValue);
				return;
			case 5:
				setControlByEventType(((Boolean)newValue).booleanValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Each attribute is reset to its EDEFAULT value through its setter, so listeners still get a
	 * SET notification and eIsSet returns false afterwards.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setSuppressJobInfo(SUPPRESS_JOB_INFO_EDEFAULT);
				return;
			case 1:
				setRole(ROLE_EDEFAULT);
				return;
			case 2:
				setLoggerName(LOGGER_NAME_EDEFAULT);
				return;
			case 3:
				setEnhanceLogControl(ENHANCE_LOG_CONTROL_EDEFAULT);
				return;
			case 4:
				setControlBy(CONTROL_BY_EDEFAULT);
				return;
			case 5:
				setControlByEventType(CONTROL_BY_EVENT_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * An attribute counts as set only when it differs from its default: a boolean when it is true,
	 * a string when it is non-null. For example, setSuppressJobInfo(false) leaves eIsSet(0) false,
	 * while setRole("a") makes eIsSet(1) true.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return suppressJobInfo != SUPPRESS_JOB_INFO_EDEFAULT;
			case 1:
				return ROLE_EDEFAULT == null ? role != null : !ROLE_EDEFAULT.equals(role);
			case 2:
				return LOGGER_NAME_EDEFAULT == null ? loggerName != null : !LOGGER_NAME_EDEFAULT.equals(loggerName);
			case 3:
				return enhanceLogControl != ENHANCE_LOG_CONTROL_EDEFAULT;
			case 4:
				return CONTROL_BY_EDEFAULT == null ? controlBy != null : !CONTROL_BY_EDEFAULT.equals(controlBy);
			case 5:
				return controlByEventType != CONTROL_BY_EVENT_TYPE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the base-class form, without attribute values. Otherwise the attributes
	 * are appended in feature order, and StringBuffer writes null strings as the text null. A
	 * fresh instance ends with " (suppressJobInfo: false, role: null, loggerName: null,
	 * enhanceLogControl: false, controlBy: null, controlByEventType: false)".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (suppressJobInfo: ");
		result.append(suppressJobInfo);
		result.append(", role: ");
		result.append(role);
		result.append(", loggerName: ");
		result.append(loggerName);
		result.append(", enhanceLogControl: ");
		result.append(enhanceLogControl);
		result.append(", controlBy: ");
		result.append(controlBy);
		result.append(", controlByEventType: ");
		result.append(controlByEventType);
		result.append(')');
		return result.toString();
	}

} //LogImpl
