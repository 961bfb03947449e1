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
			eNotify(new ENotificationImpl(this, Notification.SET, TCPClientPackage.TCP_CLIENT_CONFIGURATION__HOST, oldHost, host));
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
			eNotify(new ENotificationImpl(this, Notification.SET, TCPClientPackage.TCP_CLIENT_CONFIGURATION__PORT, oldPort, port));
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
			eNotify(new ENotificationImpl(this, Notification.SET, TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_TIMEOUT, oldSoTimeout, soTimeout));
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
			eNotify(new ENotificationImpl(this, Notification.SET, TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_REUSE_ADDRESS, oldSoReuseAddress, soReuseAddress));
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
			eNotify(new ENotificationImpl(this, Notification.SET, TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_RECEIVE_BUFFER_SIZE, oldSoReceiveBufferSize, soReceiveBufferSize));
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
			eNotify(new ENotificationImpl(this, Notification.SET, TCPClientPackage.TCP_CLIENT_CONFIGURATION__CONNECTION_TIMEOUT, oldConnectionTimeout, connectionTimeout));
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
			eNotify(new ENotificationImpl(this, Notification.SET, TCPClientPackage.TCP_CLIENT_CONFIGURATION__TCP_NO_DELAY, oldTcpNoDelay, tcpNoDelay));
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
			eNotify(new ENotificationImpl(this, Notification.SET, TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_LINGER, oldSoLinger, soLinger));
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
			eNotify(new ENotificationImpl(this, Notification.SET, TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_SEND_BUFFER_SIZE, oldSoSendBufferSize, soSendBufferSize));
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
			eNotify(new ENotificationImpl(this, Notification.SET, TCPClientPackage.TCP_CLIENT_CONFIGURATION__STALE_CHECK, oldStaleCheck, staleCheck));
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
			eNotify(new ENotificationImpl(this, Notification.SET, TCPClientPackage.TCP_CLIENT_CONFIGURATION__LOCAL_SOCKET_ADDRESS, oldLocalSocketAddress, localSocketAddress));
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
			eNotify(new ENotificationImpl(this, Notification.SET, TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_BUFFER_SIZE, oldSoBufferSize, soBufferSize));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// cases are the feature IDs of this class's attributes
		switch (featureID) {
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__HOST:
				return getHost();
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__PORT:
				return getPort();
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_TIMEOUT:
				return getSoTimeout();
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_REUSE_ADDRESS:
				return isSoReuseAddress();
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_RECEIVE_BUFFER_SIZE:
				return getSoReceiveBufferSize();
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__CONNECTION_TIMEOUT:
				return getConnectionTimeout();
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__TCP_NO_DELAY:
				return isTcpNoDelay();
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_LINGER:
				return getSoLinger();
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_SEND_BUFFER_SIZE:
				return getSoSendBufferSize();
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__STALE_CHECK:
				return isStaleCheck();
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__LOCAL_SOCKET_ADDRESS:
				return getLocalSocketAddress();
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_BUFFER_SIZE:
				return getSoBufferSize();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__HOST:
				setHost((String)newValue);
				return;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__PORT:
				setPort((Integer)newValue);
				return;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_TIMEOUT:
				setSoTimeout((Integer)newValue);
				return;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_REUSE_ADDRESS:
				setSoReuseAddress((Boolean)newValue);
				return;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_RECEIVE_BUFFER_SIZE:
				setSoReceiveBufferSize((Integer)newValue);
				return;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__CONNECTION_TIMEOUT:
				setConnectionTimeout((Long)newValue);
				return;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__TCP_NO_DELAY:
				setTcpNoDelay((Boolean)newValue);
				return;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_LINGER:
				setSoLinger((Integer)newValue);
				return;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_SEND_BUFFER_SIZE:
				setSoSendBufferSize((Integer)newValue);
				return;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__STALE_CHECK:
				setStaleCheck((Boolean)newValue);
				return;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__LOCAL_SOCKET_ADDRESS:
				setLocalSocketAddress((String)newValue);
				return;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_BUFFER_SIZE:
				setSoBufferSize((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__HOST:
				setHost(HOST_EDEFAULT);
				return;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__PORT:
				setPort(PORT_EDEFAULT);
				return;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_TIMEOUT:
				setSoTimeout(SO_TIMEOUT_EDEFAULT);
				return;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_REUSE_ADDRESS:
				setSoReuseAddress(SO_REUSE_ADDRESS_EDEFAULT);
				return;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_RECEIVE_BUFFER_SIZE:
				setSoReceiveBufferSize(SO_RECEIVE_BUFFER_SIZE_EDEFAULT);
				return;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__CONNECTION_TIMEOUT:
				setConnectionTimeout(CONNECTION_TIMEOUT_EDEFAULT);
				return;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__TCP_NO_DELAY:
				setTcpNoDelay(TCP_NO_DELAY_EDEFAULT);
				return;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_LINGER:
				setSoLinger(SO_LINGER_EDEFAULT);
				return;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_SEND_BUFFER_SIZE:
				setSoSendBufferSize(SO_SEND_BUFFER_SIZE_EDEFAULT);
				return;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__STALE_CHECK:
				setStaleCheck(STALE_CHECK_EDEFAULT);
				return;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__LOCAL_SOCKET_ADDRESS:
				setLocalSocketAddress(LOCAL_SOCKET_ADDRESS_EDEFAULT);
				return;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_BUFFER_SIZE:
				setSoBufferSize(SO_BUFFER_SIZE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__HOST:
				return HOST_EDEFAULT == null ? host != null : !HOST_EDEFAULT.equals(host);
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__PORT:
				return port != PORT_EDEFAULT;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_TIMEOUT:
				return soTimeout != SO_TIMEOUT_EDEFAULT;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_REUSE_ADDRESS:
				return soReuseAddress != SO_REUSE_ADDRESS_EDEFAULT;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_RECEIVE_BUFFER_SIZE:
				return soReceiveBufferSize != SO_RECEIVE_BUFFER_SIZE_EDEFAULT;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__CONNECTION_TIMEOUT:
				return connectionTimeout != CONNECTION_TIMEOUT_EDEFAULT;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__TCP_NO_DELAY:
				return tcpNoDelay != TCP_NO_DELAY_EDEFAULT;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_LINGER:
				return soLinger != SO_LINGER_EDEFAULT;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_SEND_BUFFER_SIZE:
				return soSendBufferSize != SO_SEND_BUFFER_SIZE_EDEFAULT;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__STALE_CHECK:
				return staleCheck != STALE_CHECK_EDEFAULT;
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__LOCAL_SOCKET_ADDRESS:
				return LOCAL_SOCKET_ADDRESS_EDEFAULT == null ? localSocketAddress != null : !LOCAL_SOCKET_ADDRESS_EDEFAULT.equals(localSocketAddress);
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION__SO_BUFFER_SIZE:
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
