/*
 * Holds one TCP connection's host and port as an EMF object. The typed setters store the value and
 * notify any listeners. The reflective eGet, eSet, eUnset and eIsSet send feature IDs 1 and 2 to
 * those accessors and hand every other ID to SubstitutableObjectImpl. Its metaclass comes from the
 * package literals, so using an instance initializes the package.
 */
package com.tibco.bw.sharedresource.tcpconnection.model.tcpconnection.impl;

import com.tibco.bw.sharedresource.tcpconnection.model.tcpconnection.TCPConnection;
import com.tibco.bw.sharedresource.tcpconnection.model.tcpconnection.TcpconnectionPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class TCPConnectionImpl extends SubstitutableObjectImpl implements TCPConnection {
	/**
	 * These defaults match the model's: a null host and port 0. eUnset restores them and eIsSet
	 * compares against them.
	 */
	protected static final String HOST_EDEFAULT = null;
	protected String host = HOST_EDEFAULT;
	protected static final int PORT_EDEFAULT = 0;
	protected int port = PORT_EDEFAULT;

	/**
	 * Protected; instances are made through the factory's createTCPConnection in the same package.
	 */
	protected TCPConnectionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TcpconnectionPackage.Literals.TCP_CONNECTION;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String newHost) {
		String oldHost = host;
		host = newHost;
		// The old value is captured first so the SET notification carries both values. It fires
		// only when listeners are attached, and it fires even when the value is unchanged.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TcpconnectionPackage.TCP_CONNECTION__HOST, oldHost, host));
	}

	public int getPort() {
		return port;
	}

	public void setPort(int newPort) {
		int oldPort = port;
		port = newPort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TcpconnectionPackage.TCP_CONNECTION__PORT, oldPort, port));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TcpconnectionPackage.TCP_CONNECTION__HOST:
				return getHost();
			case TcpconnectionPackage.TCP_CONNECTION__PORT:
				return getPort();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TcpconnectionPackage.TCP_CONNECTION__HOST:
				setHost((String)newValue);
				return;
			case TcpconnectionPackage.TCP_CONNECTION__PORT:
				// Unboxing means a null value throws NullPointerException instead of resetting the
				// port.
				setPort((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TcpconnectionPackage.TCP_CONNECTION__HOST:
				setHost(HOST_EDEFAULT);
				return;
			case TcpconnectionPackage.TCP_CONNECTION__PORT:
				setPort(PORT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TcpconnectionPackage.TCP_CONNECTION__HOST:
				return HOST_EDEFAULT == null ? host != null : !HOST_EDEFAULT.equals(host);
			case TcpconnectionPackage.TCP_CONNECTION__PORT:
				// A port explicitly set to 0 equals the default, so it reports as unset.
				return port != PORT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();
		return super.toString() + " (host: " + host + ", port: " + port + ')';
	}

} //TCPConnectionImpl
