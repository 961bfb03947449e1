package com.tibco.bw.palette.tcp.model.tcpPalette;

import org.eclipse.emf.ecore.EObject;

/**
 * <P>
 * The following features are supported:
 * <UL>
 * <LI>{@link TCPData#getType <em>Type</em>}</LI>
 * <LI>{@link TCPData#getSeparator <em>Separator</em>}</LI>
 * <LI>{@link TCPData#getUserDefinedSeparator <em>User-defined Separator</em>
 * }</LI>
 * <LI>{@link TCPData#getEncoding <em>Encoding</em>}</LI>
 * </UL>
 * </P>
 */
public interface TCPData extends EObject {

	/**
	 * @return Returns the value of the '<em><b>Type</b></em>' attribute.
	 * @see #setType
	 */
	String getType();

	/**
	 * Sets the value of the '{@link TCPData#getType <em>Type</em>}' attribute.
	 * 
	 * @param value
	 * @see #getType
	 */
	void setType(String value);

	/**
	 * @return Returns the value of the '<em><b>Separator</b></em>' attribute.
	 * @see #setSeparator
	 */
	String getSeparator();

	/**
	 * Sets the value of the '{@link TCPData#getSeparator <em>Separator</em>}'
	 * attribute.
	 * 
	 * @param value
	 * @see #getSeparator
	 */
	void setSeparator(String value);

	/**
	 * @return Returns the value of the '<em><b>User-defined Separator</b></em>' attribute.
	 * @see #setUserDefinedSeparator
	 */
	String getUserDefinedSeparator();

	/**
	 * Sets the value of the '{@link TCPData#getUserDefinedSeparator <em>User-defined Separator</em>}'
	 * attribute.
	 * 
	 * @param value
	 * @see #getUserDefinedSeparator
	 */
	void setUserDefinedSeparator(String value);


	/**
	 * @return Returns the value of the '<em><b>Encoding</b></em>' attribute.
	 * @see #setEncoding
	 */
	String getEncoding();

	/**
	 * Sets the value of the '{@link TCPData#getEncoding <em>Encoding</em>}'
	 * attribute.
	 * 
	 * @param value
	 * @see #getEncoding
	 */
	void setEncoding(String value);

}
