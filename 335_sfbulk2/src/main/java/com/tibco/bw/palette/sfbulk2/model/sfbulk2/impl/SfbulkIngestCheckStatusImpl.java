package com.tibco.bw.palette.sfbulk2.model.sfbulk2.impl;

import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Package;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCheckStatus;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Sfbulk Ingest Check Status</b></em>'.
 *
 * @generated
 */
public class SfbulkIngestCheckStatusImpl extends SfbulkIngestAbstractObjectImpl implements SfbulkIngestCheckStatus {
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
	 * The default value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final long TIMEOUT_EDEFAULT = 0L;

	/**
	 * The cached value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected long timeout = TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getInterval() <em>Interval</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final long INTERVAL_EDEFAULT = 0L;

	/**
	 * The cached value of the '{@link #getInterval() <em>Interval</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected long interval = INTERVAL_EDEFAULT;

	/**
	 * @generated
	 */
	protected SfbulkIngestCheckStatusImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return Sfbulk2Package.Literals.SFBULK_INGEST_CHECK_STATUS;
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
			eNotify(new ENotificationImpl(this, Notification.SET, Sfbulk2Package.SFBULK_INGEST_CHECK_STATUS__WAIT_FOR_COMPLETION, oldWaitForCompletion, waitForCompletion));
	}

	/**
	 * @generated
	 */
	public long getTimeout() {
		return timeout;
	}

	/**
	 * @generated
	 */
	public void setTimeout(long newTimeout) {
		long oldTimeout = timeout;
		timeout = newTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Sfbulk2Package.SFBULK_INGEST_CHECK_STATUS__TIMEOUT, oldTimeout, timeout));
	}

	/**
	 * @generated
	 */
	public long getInterval() {
		return interval;
	}

	/**
	 * @generated
	 */
	public void setInterval(long newInterval) {
		long oldInterval = interval;
		interval = newInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Sfbulk2Package.SFBULK_INGEST_CHECK_STATUS__INTERVAL, oldInterval, interval));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case Sfbulk2Package.SFBULK_INGEST_CHECK_STATUS__WAIT_FOR_COMPLETION:
				return isWaitForCompletion();
			case Sfbulk2Package.SFBULK_INGEST_CHECK_STATUS__TIMEOUT:
				return getTimeout();
			case Sfbulk2Package.SFBULK_INGEST_CHECK_STATUS__INTERVAL:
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
			case Sfbulk2Package.SFBULK_INGEST_CHECK_STATUS__WAIT_FOR_COMPLETION:
				setWaitForCompletion((Boolean)newValue);
				return;
			case Sfbulk2Package.SFBULK_INGEST_CHECK_STATUS__TIMEOUT:
				setTimeout((Long)newValue);
				return;
			case Sfbulk2Package.SFBULK_INGEST_CHECK_STATUS__INTERVAL:
				setInterval((Long)newValue);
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
			case Sfbulk2Package.SFBULK_INGEST_CHECK_STATUS__WAIT_FOR_COMPLETION:
				setWaitForCompletion(WAIT_FOR_COMPLETION_EDEFAULT);
				return;
			case Sfbulk2Package.SFBULK_INGEST_CHECK_STATUS__TIMEOUT:
				setTimeout(TIMEOUT_EDEFAULT);
				return;
			case Sfbulk2Package.SFBULK_INGEST_CHECK_STATUS__INTERVAL:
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
			case Sfbulk2Package.SFBULK_INGEST_CHECK_STATUS__WAIT_FOR_COMPLETION:
				return waitForCompletion != WAIT_FOR_COMPLETION_EDEFAULT;
			case Sfbulk2Package.SFBULK_INGEST_CHECK_STATUS__TIMEOUT:
				return timeout != TIMEOUT_EDEFAULT;
			case Sfbulk2Package.SFBULK_INGEST_CHECK_STATUS__INTERVAL:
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
		result.append(" (waitForCompletion: ");
		result.append(waitForCompletion);
		result.append(", timeout: ");
		result.append(timeout);
		result.append(", interval: ");
		result.append(interval);
		result.append(')');
		return result.toString();
	}

} //SfbulkIngestCheckStatusImpl
