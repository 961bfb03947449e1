package com.tibco.bw.palette.tcp.model.tcpPalette;

import org.eclipse.emf.ecore.EObject;

/**
 * <P>
 * Opens a connection to a remote host on a TCP network.
 * </P>
 * <P>
 * The following features are supported:
 * <UL>
 * <LI>{@link TCPOpenConnection#getLocalHost <em>Local Host</em>}</LI>
 * <LI>{@link TCPOpenConnection#getTcpConnection <em>Tcp Connection</em>}</LI>
 * <LI>{@link TCPOpenConnection#getTimeout <em>Timeout</em>}</LI>
 * </UL>
 * </P>
 */
public interface TCPOpenConnection extends EObject {

	/**
	 * @return Returns the value of the '<em><b>Local Host</b></em>' attribute.
	 * @see #setLocalHost
	 */
	String getLocalHost();

	/**
	 * Sets the value of the '{@link TCPOpenConnection#getLocalHost <em>Local
	 * Host</em>}' attribute.
	 * 
	 * @param value
	 * @see #getLocalHost
	 */
	void setLocalHost(String value);

	/**
	 * @return Returns the value of the '<em><b>Tcp Connection</b></em>' attribute.
	 * @see #setTcpConnection
	 */
	String getTcpConnection();

	/**
	 * Sets the value of the '{@link TCPOpenConnection#getTcpConnection <em>Tcp Connection</em>}' attribute.
	 * 
	 * @param value
	 * @see #getTcpConnection
	 */
	void setTcpConnection(String value);

	/**
	 * @return Returns the value of the '<em><b>Timeout</b></em>' attribute.
	 * @see #setTimeout
	 */
	int getTimeout();

	/**
	 * Sets the value of the '{@link TCPOpenConnection#getTimeout <em>Timeout</em>}'
	 * attribute.
	 * 
	 * @param value
	 * @see #getTimeout
	 */
	void setTimeout(int value);

}
