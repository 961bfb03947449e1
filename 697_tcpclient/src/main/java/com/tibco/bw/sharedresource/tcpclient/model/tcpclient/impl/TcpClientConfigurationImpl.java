package com.tibco.bw.sharedresource.tcpclient.model.tcpclient.impl;

import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TCPClientPackage;
import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Tcp Client Configuration</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class TcpClientConfigurationImpl extends SubstitutableObjectImpl implements TcpClientConfiguration {
	/**
	 * The default value of the '{@link #getHost() <em>Host</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHost()
	 * @generated
	 * @ordered
	 */
	protected static final String HOST_EDEFAULT = "localhost";

	/**
	 * The cached value of the '{@link #getHost() <em>Host</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHost()
	 * @generated
	 * @ordered
	 */
	protected String host = HOST_EDEFAULT;

	/**
	 * The default value of the '{@link #getPort() <em>Port</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPort()
	 * @generated
	 * @ordered
	 */
	protected static final int PORT_EDEFAULT = 80;

	/**
	 * The cached value of the '{@link #getPort() <em>Port</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPort()
	 * @generated
	 * @ordered
	 */
	protected int port = PORT_EDEFAULT;

	/**
	 * The default value of the '{@link #getSoTimeout() <em>So Timeout</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSoTimeout()
	 * @generated
	 * @ordered
	 */
	protected static final int SO_TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getSoTimeout() <em>So Timeout</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSoTimeout()
	 * @generated
	 * @ordered
	 */
	protected int soTimeout = SO_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #isSoReuseAddress() <em>So Reuse Address</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSoReuseAddress()
	 * @generated
	 * @ordered
	 */
	protected static final boolean SO_REUSE_ADDRESS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSoReuseAddress() <em>So Reuse Address</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSoReuseAddress()
	 * @generated
	 * @ordered
	 */
	protected boolean soReuseAddress = SO_REUSE_ADDRESS_EDEFAULT;

	/**
	 * The default value of the '{@link #getSoReceiveBufferSize() <em>So Receive Buffer Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSoReceiveBufferSize()
	 * @generated
	 * @ordered
	 */
	protected static final int SO_RECEIVE_BUFFER_SIZE_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getSoReceiveBufferSize() <em>So Receive Buffer Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSoReceiveBufferSize()
	 * @generated
	 * @ordered
	 */
	protected int soReceiveBufferSize = SO_RECEIVE_BUFFER_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getConnectionTimeout() <em>Connection Timeout</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionTimeout()
	 * @generated
	 * @ordered
	 */
	protected static final long CONNECTION_TIMEOUT_EDEFAULT = 0L;

	/**
	 * The cached value of the '{@link #getConnectionTimeout() <em>Connection Timeout</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionTimeout()
	 * @generated
	 * @ordered
	 */
	protected long connectionTimeout = CONNECTION_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #isTcpNoDelay() <em>Tcp No Delay</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isTcpNoDelay()
	 * @generated
	 * @ordered
	 */
	protected static final boolean TCP_NO_DELAY_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isTcpNoDelay() <em>Tcp No Delay</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isTcpNoDelay()
	 * @generated
	 * @ordered
	 */
	protected boolean tcpNoDelay = TCP_NO_DELAY_EDEFAULT;

	/**
	 * The default value of the '{@link #getSoLinger() <em>So Linger</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSoLinger()
	 * @generated
	 * @ordered
	 */
	protected static final int SO_LINGER_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getSoLinger() <em>So Linger</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSoLinger()
	 * @generated
	 * @ordered
	 */
	protected int soLinger = SO_LINGER_EDEFAULT;

	/**
	 * The default value of the '{@link #getSoSendBufferSize() <em>So Send Buffer Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSoSendBufferSize()
	 * @generated
	 * @ordered
	 */
	protected static final int SO_SEND_BUFFER_SIZE_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getSoSendBufferSize() <em>So Send Buffer Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSoSendBufferSize()
	 * @generated
	 * @ordered
	 */
	protected int soSendBufferSize = SO_SEND_BUFFER_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #isStaleCheck() <em>Stale Check</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isStaleCheck()
	 * @generated
	 * @ordered
	 */
	protected static final boolean STALE_CHECK_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isStaleCheck() <em>Stale Check</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isStaleCheck()
	 * @generated
	 * @ordered
	 */
	protected boolean staleCheck = STALE_CHECK_EDEFAULT;

	/**
	 * The default value of the '{@link #getLocalSocketAddress() <em>Local Socket Address</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLocalSocketAddress()
	 * @generated
	 * @ordered
	 */
	protected static final String LOCAL_SOCKET_ADDRESS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLocalSocketAddress() <em>Local Socket Address</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLocalSocketAddress()
	 * @generated
	 * @ordered
	 */
	protected String localSocketAddress = LOCAL_SOCKET_ADDRESS_EDEFAULT;

	/**
	 * The default value of the '{@link #getSoBufferSize() <em>So Buffer Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSoBufferSize()
	 * @generated
	 * @ordered
	 */
	protected static final int SO_BUFFER_SIZE_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getSoBufferSize() <em>So Buffer Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSoBufferSize()
	 * @generated
	 * @ordered
	 */
	protected int soBufferSize = SO_BUFFER_SIZE_EDEFAULT;

	protected TcpClientConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TCPClientPackage.Literals.TCP_CLIENT_CONFIGURATION;
	}

	@Override
	public String getHost() {
		return host;
	}

	@Override
	public void setHost(String newHost) {
		String oldHost = host;
		host = newHost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldHost, host));
	}

	@Override
	public int getPort() {
		return port;
	}

	@Override
	public void setPort(int newPort) {
		int oldPort = port;
		port = newPort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldPort, port));
	}

	@Override
	public int getSoTimeout() {
		return soTimeout;
	}

	@Override
	public void setSoTimeout(int newSoTimeout) {
		int oldSoTimeout = soTimeout;
		soTimeout = newSoTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSoTimeout, soTimeout));
	}

	@Override
	public boolean isSoReuseAddress() {
		return soReuseAddress;
	}

	@Override
	public void setSoReuseAddress(boolean newSoReuseAddress) {
		boolean oldSoReuseAddress = soReuseAddress;
		soReuseAddress = newSoReuseAddress;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldSoReuseAddress, soReuseAddress));
	}

	@Override
	public int getSoReceiveBufferSize() {
		return soReceiveBufferSize;
	}

	@Override
	public void setSoReceiveBufferSize(int newSoReceiveBufferSize) {
		int oldSoReceiveBufferSize = soReceiveBufferSize;
		soReceiveBufferSize = newSoReceiveBufferSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldSoReceiveBufferSize, soReceiveBufferSize));
	}

	@Override
	public long getConnectionTimeout() {
		return connectionTimeout;
	}

	@Override
	public void setConnectionTimeout(long newConnectionTimeout) {
		long oldConnectionTimeout = connectionTimeout;
		connectionTimeout = newConnectionTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldConnectionTimeout, connectionTimeout));
	}

	@Override
	public boolean isTcpNoDelay() {
		return tcpNoDelay;
	}

	@Override
	public void setTcpNoDelay(boolean newTcpNoDelay) {
		boolean oldTcpNoDelay = tcpNoDelay;
		tcpNoDelay = newTcpNoDelay;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldTcpNoDelay, tcpNoDelay));
	}

	@Override
	public int getSoLinger() {
		return soLinger;
	}

	@Override
	public void setSoLinger(int newSoLinger) {
		int oldSoLinger = soLinger;
		soLinger = newSoLinger;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldSoLinger, soLinger));
	}

	@Override
	public int getSoSendBufferSize() {
		return soSendBufferSize;
	}

	@Override
	public void setSoSendBufferSize(int newSoSendBufferSize) {
		int oldSoSendBufferSize = soSendBufferSize;
		soSendBufferSize = newSoSendBufferSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldSoSendBufferSize, soSendBufferSize));
	}

	@Override
	public boolean isStaleCheck() {
		return staleCheck;
	}

	@Override
	public void setStaleCheck(boolean newStaleCheck) {
		boolean oldStaleCheck = staleCheck;
		staleCheck = newStaleCheck;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldStaleCheck, staleCheck));
	}

	@Override
	public String getLocalSocketAddress() {
		return localSocketAddress;
	}

	@Override
	public void setLocalSocketAddress(String newLocalSocketAddress) {
		String oldLocalSocketAddress = localSocketAddress;
		localSocketAddress = newLocalSocketAddress;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldLocalSocketAddress, localSocketAddress));
	}

	@Override
	public int getSoBufferSize() {
		return soBufferSize;
	}

	@Override
	public void setSoBufferSize(int newSoBufferSize) {
		int oldSoBufferSize = soBufferSize;
		soBufferSize = newSoBufferSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldSoBufferSize, soBufferSize));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// cases are the feature IDs of this class's attributes
		switch (featureID) {
			case 1:
				return getHost();
			case 2:
				return getPort();
			case 3:
				return getSoTimeout();
			case 4:
				return isSoReuseAddress();
			case 5:
				return getSoReceiveBufferSize();
			case 6:
				return getConnectionTimeout();
			case 7:
				return isTcpNoDelay();
			case 8:
				return getSoLinger();
			case 9:
				return getSoSendBufferSize();
			case 10:
				return isStaleCheck();
			case 11:
				return getLocalSocketAddress();
			case 12:
				return getSoBufferSize();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setHost((String)newValue);
				return;
			case 2:
				setPort((Integer)newValue);
				return;
			case 3:
				setSoTimeout((Integer)newValue);
				return;
			case 4:
				setSoReuseAddress((Boolean)newValue);
				return;
			case 5:
				setSoReceiveBufferSize((Integer)newValue);
				return;
			case 6:
				setConnectionTimeout((Long)newValue);
				return;
			case 7:
				setTcpNoDelay((Boolean)newValue);
				return;
			case 8:
				setSoLinger((Integer)newValue);
				return;
			case 9:
				setSoSendBufferSize((Integer)newValue);
				return;
			case 10:
				setStaleCheck((Boolean)newValue);
				return;
			case 11:
				setLocalSocketAddress((String)newValue);
				return;
			case 12:
				setSoBufferSize((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setHost(HOST_EDEFAULT);
				return;
			case 2:
				setPort(PORT_EDEFAULT);
				return;
			case 3:
				setSoTimeout(SO_TIMEOUT_EDEFAULT);
				return;
			case 4:
				setSoReuseAddress(SO_REUSE_ADDRESS_EDEFAULT);
				return;
			case 5:
				setSoReceiveBufferSize(SO_RECEIVE_BUFFER_SIZE_EDEFAULT);
				return;
			case 6:
				setConnectionTimeout(CONNECTION_TIMEOUT_EDEFAULT);
				return;
			case 7:
				setTcpNoDelay(TCP_NO_DELAY_EDEFAULT);
				return;
			case 8:
				setSoLinger(SO_LINGER_EDEFAULT);
				return;
			case 9:
				setSoSendBufferSize(SO_SEND_BUFFER_SIZE_EDEFAULT);
				return;
			case 10:
				setStaleCheck(STALE_CHECK_EDEFAULT);
				return;
			case 11:
				setLocalSocketAddress(LOCAL_SOCKET_ADDRESS_EDEFAULT);
				return;
			case 12:
				setSoBufferSize(SO_BUFFER_SIZE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return HOST_EDEFAULT == null ? host != null : !HOST_EDEFAULT.equals(host);
			case 2:
				return port != PORT_EDEFAULT;
			case 3:
				return soTimeout != SO_TIMEOUT_EDEFAULT;
			case 4:
				return soReuseAddress != SO_REUSE_ADDRESS_EDEFAULT;
			case 5:
				return soReceiveBufferSize != SO_RECEIVE_BUFFER_SIZE_EDEFAULT;
			case 6:
				return connectionTimeout != CONNECTION_TIMEOUT_EDEFAULT;
			case 7:
				return tcpNoDelay != TCP_NO_DELAY_EDEFAULT;
			case 8:
				return soLinger != SO_LINGER_EDEFAULT;
			case 9:
				return soSendBufferSize != SO_SEND_BUFFER_SIZE_EDEFAULT;
			case 10:
				return staleCheck != STALE_CHECK_EDEFAULT;
			case 11:
				return LOCAL_SOCKET_ADDRESS_EDEFAULT == null ? localSocketAddress != null : !LOCAL_SOCKET_ADDRESS_EDEFAULT.equals(localSocketAddress);
			case 12:
				return soBufferSize != SO_BUFFER_SIZE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (host: ");
		result.append(host);
		result.append(", port: ");
		result.append(port);
		result.append(", soTimeout: ");
		result.append(soTimeout);
		result.append(", soReuseAddress: ");
		result.append(soReuseAddress);
		result.append(", soReceiveBufferSize: ");
		result.append(soReceiveBufferSize);
		result.append(", connectionTimeout: ");
		result.append(connectionTimeout);
		result.append(", tcpNoDelay: ");
		result.append(tcpNoDelay);
		result.append(", soLinger: ");
		result.append(soLinger);
		result.append(", soSendBufferSize: ");
		result.append(soSendBufferSize);
		result.append(", staleCheck: ");
		result.append(staleCheck);
		result.append(", localSocketAddress: ");
		result.append(localSocketAddress);
		result.append(", soBufferSize: ");
		result.append(soBufferSize);
		result.append(')');
		return result.toString();
	}

} //TcpClientConfigurationImpl
