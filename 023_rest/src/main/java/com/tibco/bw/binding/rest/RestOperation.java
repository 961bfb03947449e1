package com.tibco.bw.binding.rest;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Represents all the necessary parameters for an HTTP/HTTPS request execution.
 * 
 */
public interface RestOperation extends EObject {

	/**
	 * Returns the value of the '<em><b>Operation Name</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Operation Name</em>' attribute.
	 * @see #setOperationName(String)
	 * @generated
	 */
	String getOperationName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.RestOperation#getOperationName <em>Operation Name</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Operation Name</em>' attribute.
	 * @see #getOperationName()
	 * @generated
	 */
	void setOperationName(String value);

	/**
	 * Returns the value of the '<em><b>Nickname</b></em>' attribute.
	 * @return the value of the '<em>Nickname</em>' attribute.
	 * @see #setNickname(String)
	 * @generated
	 */
	String getNickname();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.RestOperation#getNickname <em>Nickname</em>}' attribute.
	 * @param value
	 *            the new value of the '<em>Nickname</em>' attribute.
	 * @see #getNickname()
	 * @generated
	 */
	void setNickname(String value);

	/**
	 * Returns the value of the '<em><b>Http Method</b></em>' attribute.
	 * @return the value of the '<em>Http Method</em>' attribute.
	 * @see #setHttpMethod(String)
	 * @generated
	 */
	String getHttpMethod();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.RestOperation#getHttpMethod <em>Http Method</em>}' attribute.
	 * @param value
	 *            the new value of the '<em>Http Method</em>' attribute.
	 * @see #getHttpMethod()
	 * @generated
	 */
	void setHttpMethod(String value);

	/**
	 * Returns the value of the '<em><b>Notes</b></em>' attribute.
	 * @return the value of the '<em>Notes</em>' attribute.
	 * @see #setNotes(String)
	 * @generated
	 */
	String getNotes();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.RestOperation#getNotes <em>Notes</em>}' attribute.
	 * @param value
	 *            the new value of the '<em>Notes</em>' attribute.
	 * @see #getNotes()
	 * @generated
	 */
	void setNotes(String value);

	/**
	 * Returns the value of the '<em><b>Parameters</b></em>' containment reference.
	 * @return the value of the '<em>Parameters</em>' containment reference.
	 * @see #setParameters(com.tibco.bw.binding.rest.Parameters)
	 * @generated
	 */
	Parameters getParameters();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.RestOperation#getParameters <em>Parameters</em>}' containment reference.
	 * @param value
	 *            the new value of the '<em>Parameters</em>' containment reference.
	 * @see #getParameters()
	 * @generated
	 */
	void setParameters(Parameters value);

	/**
	 * Returns the value of the '<em><b>Opaque Data</b></em>' attribute.
	 * @return the value of the '<em>Opaque Data</em>' attribute.
	 * @see #setOpaqueData(boolean)
	 * @generated
	 */
	boolean isOpaqueData();

	/**
	 * Sets the value of '{@link com.tibco.bw.binding.rest.RestOperation#isOpaqueData <em>Opaque Data</em>}' attribute.
	 * @param value
	 *            the new value of the '<em>Opaque Data</em>' attribute.
	 * @see #isOpaqueData()
	 * @generated
	 */
	void setOpaqueData(boolean value);

	/**
	 * Returns the value of the '<em><b>Status Lines</b></em>' containment reference list.
	 * 
	 * @return the value of the '<em>Status Lines</em>' containment reference list.
	 * @generated
	 */
	EList<StatusLine> getStatusLines();

	/**
	 * Returns the value of the '<em><b>Response Status</b></em>' containment reference list.
 
	 * @return the value of the '<em>Response Status</em>' containment reference list.
	 * @generated
	 */
	EList<StatusLine> getResponseStatus();

	/**
	 * Returns the value of the '<em><b>Client Format</b></em>' attribute list.
	 *
	 * @return the value of the '<em>Client Format</em>' attribute list.
	 * @generated
	 */
	EList<String> getClientFormat();

	/**
	 * Returns the value of the '<em><b>Client Request Type</b></em>' attribute.
	 * @return the value of the '<em>Client Request Type</em>' attribute.
	 * @see #setClientRequestType(String)
	 * @generated
	 */
	String getClientRequestType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.RestOperation#getClientRequestType <em>Client Request Type</em>}' attribute.
	 * @param value
	 *            the new value of the '<em>Client Request Type</em>' attribute.
	 * @see #getClientRequestType()
	 * @generated
	 */
	void setClientRequestType(String value);

	/**
	 * Returns the value of the '<em><b>Client Request Format</b></em>' attribute list. 
	 * @return the value of the '<em>Client Request Format</em>' attribute list.
	 * @generated
	 */
	EList<String> getClientRequestFormat();
	
	/**
	 * Returns the value of the '<em><b>Response Style</b></em>' attribute.
	 * @return the value of the '<em>Response Style</em>' attribute.
	 * @see #setResponseStyle(String)
	 * @generated
	 */
	String getResponseStyle();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.RestOperation#getResponseStyle <em>Response Style</em>}' attribute.
	 * @param value
	 *            the new value of the '<em>Response Style</em>' attribute.
	 * @see #getResponseStyle()
	 * @generated NOT
	 */
	void setResponseStyle(String value);

	/**
	 * Returns the value of the '<em><b>Request Style</b></em>' attribute.
	 * @return the value of the '<em>Request Style</em>' attribute.
	 * @see #setRequestStyle(String)
	 * @generated
	 */
	String getRequestStyle();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.RestOperation#getRequestStyle <em>Request Style</em>}' attribute.
	 * @param value
	 *            the new value of the '<em>Request Style</em>' attribute.
	 * @see #getRequestStyle()
	 * @generated NOT
	 */
	void setRequestStyle(String value);
 
	/**
	 * Returns the Request Entity Processing attribute
	 *
	 * @return the value of the <em>Request Entity Processing</em> attribute.
	 * @generated NOT
	 */
	String getRequestEntityProcessing(); 
	
	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.RestOperation#getRequestEntityProcessing <em>Request Entity Processing</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Request Entity Processing</em>' attribute.
	 * @generated NOT
	 */
	void setRequestEntityProcessing(String value);

 	public boolean isUseNullForEmptyValuesRequest(); 
 	public void setUseNullForEmptyValuesRequest(boolean value); 
	public boolean isUseEmptyValuesForNullResponse(); 
	public void setUseEmptyValuesForNullResponse(boolean value); 
	public boolean isIgnoreAdditionalJsonFields(); 
	public void setIgnoreAdditionalJsonFields(boolean value);
	
	public String getOutputPartName(); 
 	public void setOutputPartName(String outputPartName); 
} // RestOperation
