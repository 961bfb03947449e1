package com.tibco.bw.palette.tcp.model.tcpPalette.impl;

import com.tibco.bw.palette.tcp.model.tcpPalette.TCPConnectionProps;
import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>TCP Connection Props</b></em>'.
 *
 * @generated
 */
public class TCPConnectionPropsImpl extends EObjectImpl implements TCPConnectionProps {
	/**
	 * The default value of the '{@link #getHost() <em>Host</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String HOST_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHost() <em>Host</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String host = HOST_EDEFAULT;

	/**
	 * The default value of the '{@link #getPort() <em>Port</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final int PORT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getPort() <em>Port</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected int port = PORT_EDEFAULT;

	/**
	 * The default value of the '{@link #isEnableDNSLookup() <em>Enable DNS Lookup</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean ENABLE_DNS_LOOKUP_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEnableDNSLookup() <em>Enable DNS Lookup</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean enableDNSLookup = ENABLE_DNS_LOOKUP_EDEFAULT;

	/**
	 * The default value of the '{@link #isKeepAlive() <em>Keep Alive</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean KEEP_ALIVE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isKeepAlive() <em>Keep Alive</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean keepAlive = KEEP_ALIVE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSecurity() <em>Security</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String SECURITY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSecurity() <em>Security</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String security = SECURITY_EDEFAULT;

	/**
	 * @generated
	 */
	protected TCPConnectionPropsImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return TcpPalettePackage.Literals.TCP_CONNECTION_PROPS;
	}

	/**
	 * @generated
	 */
	public String getHost() {
		return host;
	}

	/**
	 * @generated
	 */
	public void setHost(String newHost) {
		String oldHost = host;
		host = newHost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TcpPalettePackage.TCP_CONNECTION_PROPS__HOST, oldHost, host));
	}

	/**
	 * @generated
	 */
	public int getPort() {
		return port;
	}

	/**
	 * @generated
	 */
	public void setPort(int newPort) {
		int oldPort = port;
		port = newPort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TcpPalettePackage.TCP_CONNECTION_PROPS__PORT, oldPort, port));
	}

	/**
	 * @generated
	 */
	public boolean isEnableDNSLookup() {
		return enableDNSLookup;
	}

	/**
	 * @generated
	 */
	public void setEnableDNSLookup(boolean newEnableDNSLookup) {
		boolean oldEnableDNSLookup = enableDNSLookup;
		enableDNSLookup = newEnableDNSLookup;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TcpPalettePackage.TCP_CONNECTION_PROPS__ENABLE_DNS_LOOKUP, oldEnableDNSLookup, enableDNSLookup));
	}

	/**
	 * @generated
	 */
	public boolean isKeepAlive() {
		return keepAlive;
	}

	/**
	 * @generated
	 */
	public void setKeepAlive(boolean newKeepAlive) {
		boolean oldKeepAlive = keepAlive;
		keepAlive = newKeepAlive;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TcpPalettePackage.TCP_CONNECTION_PROPS__KEEP_ALIVE, oldKeepAlive, keepAlive));
	}

	/**
	 * @generated
	 */
	public String getSecurity() {
		return security;
	}

	/**
	 * @generated
	 */
	public void setSecurity(String newSecurity) {
		String oldSecurity = security;
		security = newSecurity;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TcpPalettePackage.TCP_CONNECTION_PROPS__SECURITY, oldSecurity, security));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TcpPalettePackage.TCP_CONNECTION_PROPS__HOST:
				return getHost();
			case TcpPalettePackage.TCP_CONNECTION_PROPS__PORT:
				return getPort();
			case TcpPalettePackage.TCP_CONNECTION_PROPS__ENABLE_DNS_LOOKUP:
				return isEnableDNSLookup();
			case TcpPalettePackage.TCP_CONNECTION_PROPS__KEEP_ALIVE:
				return isKeepAlive();
			case TcpPalettePackage.TCP_CONNECTION_PROPS__SECURITY:
				return getSecurity();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TcpPalettePackage.TCP_CONNECTION_PROPS__HOST:
				setHost((String)newValue);
				return;
			case TcpPalettePackage.TCP_CONNECTION_PROPS__PORT:
				setPort((Integer)newValue);
				return;
			case TcpPalettePackage.TCP_CONNECTION_PROPS__ENABLE_DNS_LOOKUP:
				setEnableDNSLookup((Boolean)newValue);
				return;
			case TcpPalettePackage.TCP_CONNECTION_PROPS__KEEP_ALIVE:
				setKeepAlive((Boolean)newValue);
				return;
			case TcpPalettePackage.TCP_CONNECTION_PROPS__SECURITY:
				setSecurity((String)newValue);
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
			case TcpPalettePackage.TCP_CONNECTION_PROPS__HOST:
				setHost(HOST_EDEFAULT);
				return;
			case TcpPalettePackage.TCP_CONNECTION_PROPS__PORT:
				setPort(PORT_EDEFAULT);
				return;
			case TcpPalettePackage.TCP_CONNECTION_PROPS__ENABLE_DNS_LOOKUP:
				setEnableDNSLookup(ENABLE_DNS_LOOKUP_EDEFAULT);
				return;
			case TcpPalettePackage.TCP_CONNECTION_PROPS__KEEP_ALIVE:
				setKeepAlive(KEEP_ALIVE_EDEFAULT);
				return;
			case TcpPalettePackage.TCP_CONNECTION_PROPS__SECURITY:
				setSecurity(SECURITY_EDEFAULT);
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
			case TcpPalettePackage.TCP_CONNECTION_PROPS__HOST:
				return HOST_EDEFAULT == null ? host != null : !HOST_EDEFAULT.equals(host);
			case TcpPalettePackage.TCP_CONNECTION_PROPS__PORT:
				return port != PORT_EDEFAULT;
			case TcpPalettePackage.TCP_CONNECTION_PROPS__ENABLE_DNS_LOOKUP:
				return enableDNSLookup != ENABLE_DNS_LOOKUP_EDEFAULT;
			case TcpPalettePackage.TCP_CONNECTION_PROPS__KEEP_ALIVE:
				return keepAlive != KEEP_ALIVE_EDEFAULT;
			case TcpPalettePackage.TCP_CONNECTION_PROPS__SECURITY:
				return SECURITY_EDEFAULT == null ? security != null : !SECURITY_EDEFAULT.equals(security);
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
		result.append(" (host: ");
		result.append(host);
		result.append(", port: ");
		result.append(port);
		result.append(", enableDNSLookup: ");
		result.append(enableDNSLookup);
		result.append(", keepAlive: ");
		result.append(keepAlive);
		result.append(", Security: ");
		result.append(security);
		result.append(')');
		return result.toString();
	}

} //TCPConnectionPropsImpl
