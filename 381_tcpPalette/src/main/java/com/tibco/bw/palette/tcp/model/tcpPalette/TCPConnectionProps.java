package com.tibco.bw.palette.tcp.model.tcpPalette;

import org.eclipse.emf.ecore.EObject;

/**
 * <P>
 * The following features are supported:
 * <UL>
 * <LI>{@link TCPConnectionProps#getHost <em>Host</em>}</LI>
 * <LI>{@link TCPConnectionProps#getPort <em>Port</em>}</LI>
 * <LI>{@link TCPConnectionProps#isEnableDNSLookup <em>Enable DNS Lookup</em>}</LI>
 * <LI>{@link TCPConnectionProps#isKeepAlive <em>Keep Alive</em>}</LI>
 * <LI>{@link TCPConnectionProps#getSecurity <em>Security</em>}</LI>
 * </UL>
 * </P>
 */
public interface TCPConnectionProps extends EObject {

	/**
	 * @return Returns the value of the '<em><b>Host</b></em>' attribute.
	 * @see #setHost
	 */
	String getHost();

	/**
	 * Sets the value of the '{@link TCPConnectionProps#getHost <em>Host</em>}'
	 * attribute.
	 * 
	 * @param value
	 * @see #getHost
	 */
	void setHost(String value);

	/**
	 * @return Returns the value of the '<em><b>Port</b></em>' attribute.
	 * @see #setPort
	 */
	int getPort();

	/**
	 * Sets the value of the '{@link TCPConnectionProps#getPort <em>Port</em>}'
	 * attribute.
	 * 
	 * @param value
	 * @see #getPort
	 */
	void setPort(int value);

	/**
	 * @return Returns the value of the '<em><b>Enable DNS Lookup</b></em>' attribute.
	 * @see #setEnableDNSLookup
	 */
	boolean isEnableDNSLookup();

	/**
	 * Sets the value of the '{@link TCPConnectionProps#isEnableDNSLookup <em>Enable DNS Lookup</em>}'
	 * attribute.
	 * 
	 * @param b value
	 * @see #isEnableDNSLookup
	 */
	public void setEnableDNSLookup(boolean b);

	/**
	 * @return Returns the value of the '<em><b>Keep Alive</b></em>' attribute.
	 * @see #setKeepAlive
	 */
	boolean isKeepAlive();

	
	/**
	 * Sets the value of the '{@link TCPConnectionProps#isKeepAlive <em>Keep Alive</em>}'
	 * attribute.
	 * 
	 * @param b value
	 * @see #isKeepAlive
	 */
	public void setKeepAlive(boolean b);

	/**
	 * @return Returns the value of the '<em><b>Security</b></em>' attribute.
	 * @see #setSecurity
	 */
	String getSecurity();

	/**
	 * Sets the value of the '{@link TCPConnectionProps#getSecurity <em>Security</em>}'
	 * attribute.
	 * 
	 * @param value
	 * @see #getSecurity
	 */
	void setSecurity(String value);

}
