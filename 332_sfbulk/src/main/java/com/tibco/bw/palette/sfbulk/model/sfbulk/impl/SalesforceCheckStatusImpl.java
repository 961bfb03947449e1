package com.tibco.bw.palette.sfbulk.model.sfbulk.impl;

import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceCheckStatus;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Salesforce Check Status</b></em>'.
 *
 * @generated
 */
public class SalesforceCheckStatusImpl extends SalesforceBulkAbstractObjectImpl implements SalesforceCheckStatus {
	/**
	 * The default value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final int TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected int timeout = TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #isWaitForCompletion() <em>Wait For Completion</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean WAIT_FOR_COMPLETION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isWaitForCompletion() <em>Wait For Completion</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean waitForCompletion = WAIT_FOR_COMPLETION_EDEFAULT;

	/**
	 * The default value of the '{@link #getInterval() <em>Interval</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final int INTERVAL_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getInterval() <em>Interval</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected int interval = INTERVAL_EDEFAULT;

	/**
	 * @generated
	 */
	protected SalesforceCheckStatusImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SfbulkPackage.Literals.SALESFORCE_CHECK_STATUS;
	}

	/**
	 * @generated
	 */
	public int getTimeout() {
		return timeout;
	}

	/**
	 * @generated
	 */
	public void setTimeout(int newTimeout) {
		int oldTimeout = timeout;
		timeout = newTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SfbulkPackage.SALESFORCE_CHECK_STATUS__TIMEOUT, oldTimeout, timeout));
	}

	/**
	 * @generated
	 */
	public boolean isWaitForCompletion() {
		return waitForCompletion;
	}

	/**
	 * @generated
	 */
	public void setWaitForCompletion(boolean newWaitForCompletion) {
		boolean oldWaitForCompletion = waitForCompletion;
		waitForCompletion = newWaitForCompletion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SfbulkPackage.SALESFORCE_CHECK_STATUS__WAIT_FOR_COMPLETION, oldWaitForCompletion, waitForCompletion));
	}

	/**
	 * @generated
	 */
	public int getInterval() {
		return interval;
	}

	/**
	 * @generated
	 */
	public void setInterval(int newInterval) {
		int oldInterval = interval;
		interval = newInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SfbulkPackage.SALESFORCE_CHECK_STATUS__INTERVAL, oldInterval, interval));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SfbulkPackage.SALESFORCE_CHECK_STATUS__TIMEOUT:
				return getTimeout();
			case SfbulkPackage.SALESFORCE_CHECK_STATUS__WAIT_FOR_COMPLETION:
				return isWaitForCompletion();
			case SfbulkPackage.SALESFORCE_CHECK_STATUS__INTERVAL:
				return getInterval();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SfbulkPackage.SALESFORCE_CHECK_STATUS__TIMEOUT:
				setTimeout((Integer)newValue);
				return;
			case SfbulkPackage.SALESFORCE_CHECK_STATUS__WAIT_FOR_COMPLETION:
				setWaitForCompletion((Boolean)newValue);
				return;
			case SfbulkPackage.SALESFORCE_CHECK_STATUS__INTERVAL:
				setInterval((Integer)newValue);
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
			case SfbulkPackage.SALESFORCE_CHECK_STATUS__TIMEOUT:
				setTimeout(TIMEOUT_EDEFAULT);
				return;
			case SfbulkPackage.SALESFORCE_CHECK_STATUS__WAIT_FOR_COMPLETION:
				setWaitForCompletion(WAIT_FOR_COMPLETION_EDEFAULT);
				return;
			case SfbulkPackage.SALESFORCE_CHECK_STATUS__INTERVAL:
				setInterval(INTERVAL_EDEFAULT);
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
			case SfbulkPackage.SALESFORCE_CHECK_STATUS__TIMEOUT:
				return timeout != TIMEOUT_EDEFAULT;
			case SfbulkPackage.SALESFORCE_CHECK_STATUS__WAIT_FOR_COMPLETION:
				return waitForCompletion != WAIT_FOR_COMPLETION_EDEFAULT;
			case SfbulkPackage.SALESFORCE_CHECK_STATUS__INTERVAL:
				return interval != INTERVAL_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (timeout: ");
		result.append(timeout);
		result.append(", waitForCompletion: ");
		result.append(waitForCompletion);
		result.append(", interval: ");
		result.append(interval);
		result.append(')');
		return result.toString();
	}

} //SalesforceCheckStatusImpl
