package com.tibco.bw.palette.marketorest.model.marketorest.impl;

import com.tibco.bw.palette.marketorest.model.marketorest.MarketoAbstractModel;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Marketo Abstract Model</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.MarketoAbstractModelImpl#getMarketoConnection <em>Marketo Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.MarketoAbstractModelImpl#getTimeout <em>Timeout</em>}</li>
 * </ul>
 * </p>
 */
public class MarketoAbstractModelImpl extends EObjectImpl implements MarketoAbstractModel {
	/**
	 * The default value of the '{@link #getMarketoConnection() <em>Marketo Connection</em>}' attribute.
	 * @see #getMarketoConnection()
	 */
	protected static final String MARKETO_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMarketoConnection() <em>Marketo Connection</em>}' attribute.
	 * @see #getMarketoConnection()
	 */
	protected String marketoConnection = MARKETO_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
	 * @see #getTimeout()
	 */
	protected static final Integer TIMEOUT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
	 * @see #getTimeout()
	 */
	protected Integer timeout = TIMEOUT_EDEFAULT;

	/**
	 * Protected, yet MarketorestFactoryImpl.createMarketoAbstractModel also makes plain instances
	 * of this class.
	 */
	protected MarketoAbstractModelImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MarketorestPackage.Literals.MARKETO_ABSTRACT_MODEL;
	}

	public String getMarketoConnection() {
		return marketoConnection;
	}

	public void setMarketoConnection(String newMarketoConnection) {
		String oldMarketoConnection = marketoConnection;
		marketoConnection = newMarketoConnection;
		// IDs 0 and 1 sit right before DeleteImpl's own features, which start at 2, so these
		// numbers cannot change without renumbering DeleteImpl.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldMarketoConnection, marketoConnection));
	}

	public Integer getTimeout() {
		return timeout;
	}

	/**
	 * Timeout is an Integer and may be null; null is the default and means unset.
	 */
	public void setTimeout(Integer newTimeout) {
		Integer oldTimeout = timeout;
		timeout = newTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldTimeout, timeout));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getMarketoConnection();
			case 1:
				return getTimeout();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setMarketoConnection((String)newValue);
				return;
			case 1:
				// newValue must be an Integer or null; any other type fails the cast.
				setTimeout((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setMarketoConnection(MARKETO_CONNECTION_EDEFAULT);
				return;
			case 1:
				setTimeout(TIMEOUT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return MARKETO_CONNECTION_EDEFAULT == null ? marketoConnection != null : !MARKETO_CONNECTION_EDEFAULT.equals(marketoConnection);
			case 1:
				// Any non-null timeout counts as set, including 0.
				return TIMEOUT_EDEFAULT == null ? timeout != null : !TIMEOUT_EDEFAULT.equals(timeout);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited text, without connection or timeout.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (marketoConnection: ");
		result.append(marketoConnection);
		result.append(", timeout: ");
		result.append(timeout);
		result.append(')');
		return result.toString();
	}

} //MarketoAbstractModelImpl
