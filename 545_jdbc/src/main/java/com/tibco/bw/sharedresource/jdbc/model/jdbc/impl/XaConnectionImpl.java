package com.tibco.bw.sharedresource.jdbc.model.jdbc.impl;

import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.XaConnection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>XaConnection</b></em>'.
 * @generated
 */
public class XaConnectionImpl extends ConnectionImpl implements XaConnection {
	protected static final String DATA_SOURCE_CLASS_EDEFAULT = null;
	protected String dataSourceClass = DATA_SOURCE_CLASS_EDEFAULT;
	protected static final int LOGIN_TIMEOUT_EDEFAULT = 30000;
	protected int loginTimeout = LOGIN_TIMEOUT_EDEFAULT;

	protected XaConnectionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JdbcPackage.Literals.XA_CONNECTION;
	}

	public String getDataSourceClass() {
		return dataSourceClass;
	}

	public void setDataSourceClass(String newDataSourceClass) {
		String oldDataSourceClass = dataSourceClass;
		dataSourceClass = newDataSourceClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdbcPackage.XA_CONNECTION__DATA_SOURCE_CLASS, oldDataSourceClass, dataSourceClass));
	}

	public int getLoginTimeout() {
		return loginTimeout;
	}

	public void setLoginTimeout(int newLoginTimeout) {
		int oldLoginTimeout = loginTimeout;
		loginTimeout = newLoginTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdbcPackage.XA_CONNECTION__LOGIN_TIMEOUT, oldLoginTimeout, loginTimeout));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JdbcPackage.XA_CONNECTION__DATA_SOURCE_CLASS:
				return getDataSourceClass();
			case JdbcPackage.XA_CONNECTION__LOGIN_TIMEOUT:
				return getLoginTimeout();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JdbcPackage.XA_CONNECTION__DATA_SOURCE_CLASS:
				setDataSourceClass((String)newValue);
				return;
			case JdbcPackage.XA_CONNECTION__LOGIN_TIMEOUT:
				setLoginTimeout((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JdbcPackage.XA_CONNECTION__DATA_SOURCE_CLASS:
				setDataSourceClass(DATA_SOURCE_CLASS_EDEFAULT);
				return;
			case JdbcPackage.XA_CONNECTION__LOGIN_TIMEOUT:
				setLoginTimeout(LOGIN_TIMEOUT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JdbcPackage.XA_CONNECTION__DATA_SOURCE_CLASS:
				return DATA_SOURCE_CLASS_EDEFAULT == null ? dataSourceClass != null : !DATA_SOURCE_CLASS_EDEFAULT.equals(dataSourceClass);
			case JdbcPackage.XA_CONNECTION__LOGIN_TIMEOUT:
				return loginTimeout != LOGIN_TIMEOUT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (dataSourceClass: ");
		result.append(dataSourceClass);
		result.append(", loginTimeout: ");
		result.append(loginTimeout);
		result.append(')');
		return result.toString();
	}

} //XaConnectionImpl
