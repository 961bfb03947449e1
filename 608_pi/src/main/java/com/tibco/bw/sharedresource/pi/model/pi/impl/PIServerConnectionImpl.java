package com.tibco.bw.sharedresource.pi.model.pi.impl;

import com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection;
import com.tibco.bw.sharedresource.pi.model.pi.PiPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>PIServerConnection</b></em>'.
 * @generated
 */
public class PIServerConnectionImpl extends SubstitutableObjectImpl implements PIServerConnection {
	protected static final String PI_DATA_SERVER_NAME_EDEFAULT = null;
	protected String piDataServerName = PI_DATA_SERVER_NAME_EDEFAULT;
	protected static final String NETWORK_NODE_EDEFAULT = null;
	protected String networkNode = NETWORK_NODE_EDEFAULT;
	protected static final String PI_DATA_SECURITY_TYPE_EDEFAULT = "User Name";
	protected String piDataSecurityType = PI_DATA_SECURITY_TYPE_EDEFAULT;
	protected static final String PI_DATA_USER_NAME_EDEFAULT = null;
	protected String piDataUserName = PI_DATA_USER_NAME_EDEFAULT;
	protected static final String PI_DATA_PASSWORD_EDEFAULT = null;
	protected String piDataPassword = PI_DATA_PASSWORD_EDEFAULT;
	protected static final String SERVER_ROLE_EDEFAULT = null;
	protected String serverRole = SERVER_ROLE_EDEFAULT;
	protected static final String TEST_PI_POINT_EDEFAULT = "SINUSOID";
	protected String testPiPoint = TEST_PI_POINT_EDEFAULT;
	protected static final int PI_DATA_MAX_RETRIES_EDEFAULT = -1;
	protected int piDataMaxRetries = PI_DATA_MAX_RETRIES_EDEFAULT;
	protected static final int RETRIES_BEFORE_SUSPEND_EDEFAULT = 5;
	protected int retriesBeforeSuspend = RETRIES_BEFORE_SUSPEND_EDEFAULT;
	protected static final int PI_DATA_RETRY_INTERVAL_EDEFAULT = 100;
	protected int piDataRetryInterval = PI_DATA_RETRY_INTERVAL_EDEFAULT;
	protected static final int STOP_ON_RETRY_FAIL_EDEFAULT = 0;
	protected int stopOnRetryFail = STOP_ON_RETRY_FAIL_EDEFAULT;
	protected static final String HB_TAG_NAME_EDEFAULT = null;
	protected String hbTagName = HB_TAG_NAME_EDEFAULT;
	protected static final String SERVER_TYPE_EDEFAULT = "PI Data Archive";
	protected String serverType = SERVER_TYPE_EDEFAULT;
	protected static final String PI_AF_SERVER_NAME_EDEFAULT = null;
	protected String piAFServerName = PI_AF_SERVER_NAME_EDEFAULT;
	protected static final String PI_AF_SECURITY_TYPE_EDEFAULT = "User Name";
	protected String piAFSecurityType = PI_AF_SECURITY_TYPE_EDEFAULT;
	protected static final String PI_AF_USER_NAME_EDEFAULT = null;
	protected String piAFUserName = PI_AF_USER_NAME_EDEFAULT;
	protected static final String PI_AF_PASSWORD_EDEFAULT = null;
	protected String piAFPassword = PI_AF_PASSWORD_EDEFAULT;
	protected static final int PI_AF_MAX_RETRIES_EDEFAULT = -1;
	protected int piAFMaxRetries = PI_AF_MAX_RETRIES_EDEFAULT;
	protected static final int PI_AF_RETRY_INTERVAL_EDEFAULT = 100;
	protected int piAFRetryInterval = PI_AF_RETRY_INTERVAL_EDEFAULT;

	protected PIServerConnectionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PiPackage.Literals.PI_SERVER_CONNECTION;
	}

	public String getPiDataServerName() {
		return piDataServerName;
	}

	public void setPiDataServerName(String newPiDataServerName) {
		String oldPiDataServerName = piDataServerName;
		piDataServerName = newPiDataServerName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.PI_SERVER_CONNECTION__PI_DATA_SERVER_NAME, oldPiDataServerName, piDataServerName));
	}

	public String getNetworkNode() {
		return networkNode;
	}

	public void setNetworkNode(String newNetworkNode) {
		String oldNetworkNode = networkNode;
		networkNode = newNetworkNode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.PI_SERVER_CONNECTION__NETWORK_NODE, oldNetworkNode, networkNode));
	}

	public String getPiDataSecurityType() {
		return piDataSecurityType;
	}

	public void setPiDataSecurityType(String newPiDataSecurityType) {
		String oldPiDataSecurityType = piDataSecurityType;
		piDataSecurityType = newPiDataSecurityType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.PI_SERVER_CONNECTION__PI_DATA_SECURITY_TYPE, oldPiDataSecurityType, piDataSecurityType));
	}

	public String getPiDataUserName() {
		return piDataUserName;
	}

	public void setPiDataUserName(String newPiDataUserName) {
		String oldPiDataUserName = piDataUserName;
		piDataUserName = newPiDataUserName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.PI_SERVER_CONNECTION__PI_DATA_USER_NAME, oldPiDataUserName, piDataUserName));
	}

	public String getPiDataPassword() {
		return piDataPassword;
	}

	public void setPiDataPassword(String newPiDataPassword) {
		String oldPiDataPassword = piDataPassword;
		piDataPassword = newPiDataPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.PI_SERVER_CONNECTION__PI_DATA_PASSWORD, oldPiDataPassword, piDataPassword));
	}

	public String getServerRole() {
		return serverRole;
	}

	public void setServerRole(String newServerRole) {
		String oldServerRole = serverRole;
		serverRole = newServerRole;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.PI_SERVER_CONNECTION__SERVER_ROLE, oldServerRole, serverRole));
	}

	public String getTestPiPoint() {
		return testPiPoint;
	}

	public void setTestPiPoint(String newTestPiPoint) {
		String oldTestPiPoint = testPiPoint;
		testPiPoint = newTestPiPoint;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.PI_SERVER_CONNECTION__TEST_PI_POINT, oldTestPiPoint, testPiPoint));
	}

	public int getPiDataMaxRetries() {
		return piDataMaxRetries;
	}

	public void setPiDataMaxRetries(int newPiDataMaxRetries) {
		int oldPiDataMaxRetries = piDataMaxRetries;
		piDataMaxRetries = newPiDataMaxRetries;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.PI_SERVER_CONNECTION__PI_DATA_MAX_RETRIES, oldPiDataMaxRetries, piDataMaxRetries));
	}

	public int getRetriesBeforeSuspend() {
		return retriesBeforeSuspend;
	}

	public void setRetriesBeforeSuspend(int newRetriesBeforeSuspend) {
		int oldRetriesBeforeSuspend = retriesBeforeSuspend;
		retriesBeforeSuspend = newRetriesBeforeSuspend;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.PI_SERVER_CONNECTION__RETRIES_BEFORE_SUSPEND, oldRetriesBeforeSuspend, retriesBeforeSuspend));
	}

	public int getPiDataRetryInterval() {
		return piDataRetryInterval;
	}

	public void setPiDataRetryInterval(int newPiDataRetryInterval) {
		int oldPiDataRetryInterval = piDataRetryInterval;
		piDataRetryInterval = newPiDataRetryInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.PI_SERVER_CONNECTION__PI_DATA_RETRY_INTERVAL, oldPiDataRetryInterval, piDataRetryInterval));
	}

	public int getStopOnRetryFail() {
		return stopOnRetryFail;
	}

	public void setStopOnRetryFail(int newStopOnRetryFail) {
		int oldStopOnRetryFail = stopOnRetryFail;
		stopOnRetryFail = newStopOnRetryFail;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.PI_SERVER_CONNECTION__STOP_ON_RETRY_FAIL, oldStopOnRetryFail, stopOnRetryFail));
	}

	public String getHbTagName() {
		return hbTagName;
	}

	public void setHbTagName(String newHbTagName) {
		String oldHbTagName = hbTagName;
		hbTagName = newHbTagName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.PI_SERVER_CONNECTION__HB_TAG_NAME, oldHbTagName, hbTagName));
	}

	public String getServerType() {
		return serverType;
	}

	public void setServerType(String newServerType) {
		String oldServerType = serverType;
		serverType = newServerType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.PI_SERVER_CONNECTION__SERVER_TYPE, oldServerType, serverType));
	}

	public String getPiAFServerName() {
		return piAFServerName;
	}

	public void setPiAFServerName(String newPiAFServerName) {
		String oldPiAFServerName = piAFServerName;
		piAFServerName = newPiAFServerName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.PI_SERVER_CONNECTION__PI_AF_SERVER_NAME, oldPiAFServerName, piAFServerName));
	}

	public String getPiAFSecurityType() {
		return piAFSecurityType;
	}

	public void setPiAFSecurityType(String newPiAFSecurityType) {
		String oldPiAFSecurityType = piAFSecurityType;
		piAFSecurityType = newPiAFSecurityType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.PI_SERVER_CONNECTION__PI_AF_SECURITY_TYPE, oldPiAFSecurityType, piAFSecurityType));
	}

	public String getPiAFUserName() {
		return piAFUserName;
	}

	public void setPiAFUserName(String newPiAFUserName) {
		String oldPiAFUserName = piAFUserName;
		piAFUserName = newPiAFUserName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.PI_SERVER_CONNECTION__PI_AF_USER_NAME, oldPiAFUserName, piAFUserName));
	}

	public String getPiAFPassword() {
		return piAFPassword;
	}

	public void setPiAFPassword(String newPiAFPassword) {
		String oldPiAFPassword = piAFPassword;
		piAFPassword = newPiAFPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.PI_SERVER_CONNECTION__PI_AF_PASSWORD, oldPiAFPassword, piAFPassword));
	}

	public int getPiAFMaxRetries() {
		return piAFMaxRetries;
	}

	public void setPiAFMaxRetries(int newPiAFMaxRetries) {
		int oldPiAFMaxRetries = piAFMaxRetries;
		piAFMaxRetries = newPiAFMaxRetries;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.PI_SERVER_CONNECTION__PI_AF_MAX_RETRIES, oldPiAFMaxRetries, piAFMaxRetries));
	}

	public int getPiAFRetryInterval() {
		return piAFRetryInterval;
	}

	public void setPiAFRetryInterval(int newPiAFRetryInterval) {
		int oldPiAFRetryInterval = piAFRetryInterval;
		piAFRetryInterval = newPiAFRetryInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.PI_SERVER_CONNECTION__PI_AF_RETRY_INTERVAL, oldPiAFRetryInterval, piAFRetryInterval));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case PiPackage.PI_SERVER_CONNECTION__PI_DATA_SERVER_NAME:
				return getPiDataServerName();
			case PiPackage.PI_SERVER_CONNECTION__NETWORK_NODE:
				return getNetworkNode();
			case PiPackage.PI_SERVER_CONNECTION__PI_DATA_SECURITY_TYPE:
				return getPiDataSecurityType();
			case PiPackage.PI_SERVER_CONNECTION__PI_DATA_USER_NAME:
				return getPiDataUserName();
			case PiPackage.PI_SERVER_CONNECTION__PI_DATA_PASSWORD:
				return getPiDataPassword();
			case PiPackage.PI_SERVER_CONNECTION__SERVER_ROLE:
				return getServerRole();
			case PiPackage.PI_SERVER_CONNECTION__TEST_PI_POINT:
				return getTestPiPoint();
			case PiPackage.PI_SERVER_CONNECTION__PI_DATA_MAX_RETRIES:
				return getPiDataMaxRetries();
			case PiPackage.PI_SERVER_CONNECTION__RETRIES_BEFORE_SUSPEND:
				return getRetriesBeforeSuspend();
			case PiPackage.PI_SERVER_CONNECTION__PI_DATA_RETRY_INTERVAL:
				return getPiDataRetryInterval();
			case PiPackage.PI_SERVER_CONNECTION__STOP_ON_RETRY_FAIL:
				return getStopOnRetryFail();
			case PiPackage.PI_SERVER_CONNECTION__HB_TAG_NAME:
				return getHbTagName();
			case PiPackage.PI_SERVER_CONNECTION__SERVER_TYPE:
				return getServerType();
			case PiPackage.PI_SERVER_CONNECTION__PI_AF_SERVER_NAME:
				return getPiAFServerName();
			case PiPackage.PI_SERVER_CONNECTION__PI_AF_SECURITY_TYPE:
				return getPiAFSecurityType();
			case PiPackage.PI_SERVER_CONNECTION__PI_AF_USER_NAME:
				return getPiAFUserName();
			case PiPackage.PI_SERVER_CONNECTION__PI_AF_PASSWORD:
				return getPiAFPassword();
			case PiPackage.PI_SERVER_CONNECTION__PI_AF_MAX_RETRIES:
				return getPiAFMaxRetries();
			case PiPackage.PI_SERVER_CONNECTION__PI_AF_RETRY_INTERVAL:
				return getPiAFRetryInterval();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case PiPackage.PI_SERVER_CONNECTION__PI_DATA_SERVER_NAME:
				setPiDataServerName((String)newValue);
				return;
			case PiPackage.PI_SERVER_CONNECTION__NETWORK_NODE:
				setNetworkNode((String)newValue);
				return;
			case PiPackage.PI_SERVER_CONNECTION__PI_DATA_SECURITY_TYPE:
				setPiDataSecurityType((String)newValue);
				return;
			case PiPackage.PI_SERVER_CONNECTION__PI_DATA_USER_NAME:
				setPiDataUserName((String)newValue);
				return;
			case PiPackage.PI_SERVER_CONNECTION__PI_DATA_PASSWORD:
				setPiDataPassword((String)newValue);
				return;
			case PiPackage.PI_SERVER_CONNECTION__SERVER_ROLE:
				setServerRole((String)newValue);
				return;
			case PiPackage.PI_SERVER_CONNECTION__TEST_PI_POINT:
				setTestPiPoint((String)newValue);
				return;
			case PiPackage.PI_SERVER_CONNECTION__PI_DATA_MAX_RETRIES:
				setPiDataMaxRetries((Integer)newValue);
				return;
			case PiPackage.PI_SERVER_CONNECTION__RETRIES_BEFORE_SUSPEND:
				setRetriesBeforeSuspend((Integer)newValue);
				return;
			case PiPackage.PI_SERVER_CONNECTION__PI_DATA_RETRY_INTERVAL:
				setPiDataRetryInterval((Integer)newValue);
				return;
			case PiPackage.PI_SERVER_CONNECTION__STOP_ON_RETRY_FAIL:
				setStopOnRetryFail((Integer)newValue);
				return;
			case PiPackage.PI_SERVER_CONNECTION__HB_TAG_NAME:
				setHbTagName((String)newValue);
				return;
			case PiPackage.PI_SERVER_CONNECTION__SERVER_TYPE:
				setServerType((String)newValue);
				return;
			case PiPackage.PI_SERVER_CONNECTION__PI_AF_SERVER_NAME:
				setPiAFServerName((String)newValue);
				return;
			case PiPackage.PI_SERVER_CONNECTION__PI_AF_SECURITY_TYPE:
				setPiAFSecurityType((String)newValue);
				return;
			case PiPackage.PI_SERVER_CONNECTION__PI_AF_USER_NAME:
				setPiAFUserName((String)newValue);
				return;
			case PiPackage.PI_SERVER_CONNECTION__PI_AF_PASSWORD:
				setPiAFPassword((String)newValue);
				return;
			case PiPackage.PI_SERVER_CONNECTION__PI_AF_MAX_RETRIES:
				setPiAFMaxRetries((Integer)newValue);
				return;
			case PiPackage.PI_SERVER_CONNECTION__PI_AF_RETRY_INTERVAL:
				setPiAFRetryInterval((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case PiPackage.PI_SERVER_CONNECTION__PI_DATA_SERVER_NAME:
				setPiDataServerName(PI_DATA_SERVER_NAME_EDEFAULT);
				return;
			case PiPackage.PI_SERVER_CONNECTION__NETWORK_NODE:
				setNetworkNode(NETWORK_NODE_EDEFAULT);
				return;
			case PiPackage.PI_SERVER_CONNECTION__PI_DATA_SECURITY_TYPE:
				setPiDataSecurityType(PI_DATA_SECURITY_TYPE_EDEFAULT);
				return;
			case PiPackage.PI_SERVER_CONNECTION__PI_DATA_USER_NAME:
				setPiDataUserName(PI_DATA_USER_NAME_EDEFAULT);
				return;
			case PiPackage.PI_SERVER_CONNECTION__PI_DATA_PASSWORD:
				setPiDataPassword(PI_DATA_PASSWORD_EDEFAULT);
				return;
			case PiPackage.PI_SERVER_CONNECTION__SERVER_ROLE:
				setServerRole(SERVER_ROLE_EDEFAULT);
				return;
			case PiPackage.PI_SERVER_CONNECTION__TEST_PI_POINT:
				setTestPiPoint(TEST_PI_POINT_EDEFAULT);
				return;
			case PiPackage.PI_SERVER_CONNECTION__PI_DATA_MAX_RETRIES:
				setPiDataMaxRetries(PI_DATA_MAX_RETRIES_EDEFAULT);
				return;
			case PiPackage.PI_SERVER_CONNECTION__RETRIES_BEFORE_SUSPEND:
				setRetriesBeforeSuspend(RETRIES_BEFORE_SUSPEND_EDEFAULT);
				return;
			case PiPackage.PI_SERVER_CONNECTION__PI_DATA_RETRY_INTERVAL:
				setPiDataRetryInterval(PI_DATA_RETRY_INTERVAL_EDEFAULT);
				return;
			case PiPackage.PI_SERVER_CONNECTION__STOP_ON_RETRY_FAIL:
				setStopOnRetryFail(STOP_ON_RETRY_FAIL_EDEFAULT);
				return;
			case PiPackage.PI_SERVER_CONNECTION__HB_TAG_NAME:
				setHbTagName(HB_TAG_NAME_EDEFAULT);
				return;
			case PiPackage.PI_SERVER_CONNECTION__SERVER_TYPE:
				setServerType(SERVER_TYPE_EDEFAULT);
				return;
			case PiPackage.PI_SERVER_CONNECTION__PI_AF_SERVER_NAME:
				setPiAFServerName(PI_AF_SERVER_NAME_EDEFAULT);
				return;
			case PiPackage.PI_SERVER_CONNECTION__PI_AF_SECURITY_TYPE:
				setPiAFSecurityType(PI_AF_SECURITY_TYPE_EDEFAULT);
				return;
			case PiPackage.PI_SERVER_CONNECTION__PI_AF_USER_NAME:
				setPiAFUserName(PI_AF_USER_NAME_EDEFAULT);
				return;
			case PiPackage.PI_SERVER_CONNECTION__PI_AF_PASSWORD:
				setPiAFPassword(PI_AF_PASSWORD_EDEFAULT);
				return;
			case PiPackage.PI_SERVER_CONNECTION__PI_AF_MAX_RETRIES:
				setPiAFMaxRetries(PI_AF_MAX_RETRIES_EDEFAULT);
				return;
			case PiPackage.PI_SERVER_CONNECTION__PI_AF_RETRY_INTERVAL:
				setPiAFRetryInterval(PI_AF_RETRY_INTERVAL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case PiPackage.PI_SERVER_CONNECTION__PI_DATA_SERVER_NAME:
				return PI_DATA_SERVER_NAME_EDEFAULT == null ? piDataServerName != null : !PI_DATA_SERVER_NAME_EDEFAULT.equals(piDataServerName);
			case PiPackage.PI_SERVER_CONNECTION__NETWORK_NODE:
				return NETWORK_NODE_EDEFAULT == null ? networkNode != null : !NETWORK_NODE_EDEFAULT.equals(networkNode);
			case PiPackage.PI_SERVER_CONNECTION__PI_DATA_SECURITY_TYPE:
				return PI_DATA_SECURITY_TYPE_EDEFAULT == null ? piDataSecurityType != null : !PI_DATA_SECURITY_TYPE_EDEFAULT.equals(piDataSecurityType);
			case PiPackage.PI_SERVER_CONNECTION__PI_DATA_USER_NAME:
				return PI_DATA_USER_NAME_EDEFAULT == null ? piDataUserName != null : !PI_DATA_USER_NAME_EDEFAULT.equals(piDataUserName);
			case PiPackage.PI_SERVER_CONNECTION__PI_DATA_PASSWORD:
				return PI_DATA_PASSWORD_EDEFAULT == null ? piDataPassword != null : !PI_DATA_PASSWORD_EDEFAULT.equals(piDataPassword);
			case PiPackage.PI_SERVER_CONNECTION__SERVER_ROLE:
				return SERVER_ROLE_EDEFAULT == null ? serverRole != null : !SERVER_ROLE_EDEFAULT.equals(serverRole);
			case PiPackage.PI_SERVER_CONNECTION__TEST_PI_POINT:
				return TEST_PI_POINT_EDEFAULT == null ? testPiPoint != null : !TEST_PI_POINT_EDEFAULT.equals(testPiPoint);
			case PiPackage.PI_SERVER_CONNECTION__PI_DATA_MAX_RETRIES:
				return piDataMaxRetries != PI_DATA_MAX_RETRIES_EDEFAULT;
			case PiPackage.PI_SERVER_CONNECTION__RETRIES_BEFORE_SUSPEND:
				return retriesBeforeSuspend != RETRIES_BEFORE_SUSPEND_EDEFAULT;
			case PiPackage.PI_SERVER_CONNECTION__PI_DATA_RETRY_INTERVAL:
				return piDataRetryInterval != PI_DATA_RETRY_INTERVAL_EDEFAULT;
			case PiPackage.PI_SERVER_CONNECTION__STOP_ON_RETRY_FAIL:
				return stopOnRetryFail != STOP_ON_RETRY_FAIL_EDEFAULT;
			case PiPackage.PI_SERVER_CONNECTION__HB_TAG_NAME:
				return HB_TAG_NAME_EDEFAULT == null ? hbTagName != null : !HB_TAG_NAME_EDEFAULT.equals(hbTagName);
			case PiPackage.PI_SERVER_CONNECTION__SERVER_TYPE:
				return SERVER_TYPE_EDEFAULT == null ? serverType != null : !SERVER_TYPE_EDEFAULT.equals(serverType);
			case PiPackage.PI_SERVER_CONNECTION__PI_AF_SERVER_NAME:
				return PI_AF_SERVER_NAME_EDEFAULT == null ? piAFServerName != null : !PI_AF_SERVER_NAME_EDEFAULT.equals(piAFServerName);
			case PiPackage.PI_SERVER_CONNECTION__PI_AF_SECURITY_TYPE:
				return PI_AF_SECURITY_TYPE_EDEFAULT == null ? piAFSecurityType != null : !PI_AF_SECURITY_TYPE_EDEFAULT.equals(piAFSecurityType);
			case PiPackage.PI_SERVER_CONNECTION__PI_AF_USER_NAME:
				return PI_AF_USER_NAME_EDEFAULT == null ? piAFUserName != null : !PI_AF_USER_NAME_EDEFAULT.equals(piAFUserName);
			case PiPackage.PI_SERVER_CONNECTION__PI_AF_PASSWORD:
				return PI_AF_PASSWORD_EDEFAULT == null ? piAFPassword != null : !PI_AF_PASSWORD_EDEFAULT.equals(piAFPassword);
			case PiPackage.PI_SERVER_CONNECTION__PI_AF_MAX_RETRIES:
				return piAFMaxRetries != PI_AF_MAX_RETRIES_EDEFAULT;
			case PiPackage.PI_SERVER_CONNECTION__PI_AF_RETRY_INTERVAL:
				return piAFRetryInterval != PI_AF_RETRY_INTERVAL_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (piDataServerName: ");
		result.append(piDataServerName);
		result.append(", networkNode: ");
		result.append(networkNode);
		result.append(", piDataSecurityType: ");
		result.append(piDataSecurityType);
		result.append(", piDataUserName: ");
		result.append(piDataUserName);
		result.append(", piDataPassword: ");
		result.append(piDataPassword);
		result.append(", serverRole: ");
		result.append(serverRole);
		result.append(", testPiPoint: ");
		result.append(testPiPoint);
		result.append(", piDataMaxRetries: ");
		result.append(piDataMaxRetries);
		result.append(", retriesBeforeSuspend: ");
		result.append(retriesBeforeSuspend);
		result.append(", piDataRetryInterval: ");
		result.append(piDataRetryInterval);
		result.append(", stopOnRetryFail: ");
		result.append(stopOnRetryFail);
		result.append(", hbTagName: ");
		result.append(hbTagName);
		result.append(", serverType: ");
		result.append(serverType);
		result.append(", piAFServerName: ");
		result.append(piAFServerName);
		result.append(", piAFSecurityType: ");
		result.append(piAFSecurityType);
		result.append(", piAFUserName: ");
		result.append(piAFUserName);
		result.append(", piAFPassword: ");
		result.append(piAFPassword);
		result.append(", piAFMaxRetries: ");
		result.append(piAFMaxRetries);
		result.append(", piAFRetryInterval: ");
		result.append(piAFRetryInterval);
		result.append(')');
		return result.toString();
	}

} //PIServerConnectionImpl
