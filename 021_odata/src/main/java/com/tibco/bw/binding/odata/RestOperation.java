package com.tibco.bw.binding.odata;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Rest Operation</b></em>'.
 * <!-- end-user-doc -->
 *
 * <!-- begin-model-doc -->
 * <!-- end-model-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.binding.odata.RestOperation#getOperationName <em>Operation Name</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.RestOperation#getNickname <em>Nickname</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.RestOperation#getHttpMethod <em>Http Method</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.RestOperation#getNotes <em>Notes</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.RestOperation#getParameters <em>Parameters</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.RestOperation#isOpaqueData <em>Opaque Data</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.RestOperation#getStatusLines <em>Status Lines</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.RestOperation#getResponseStatus <em>Response Status</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.RestOperation#getClientFormat <em>Client Format</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.RestOperation#getClientRequestType <em>Client Request Type</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.RestOperation#getClientRequestFormat <em>Client Request Format</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.RestOperation#getResponseStyle <em>Response Style</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.RestOperation#getRequestStyle <em>Request Style</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.RestOperation#getRequestEntityProcessing <em>Request Entity Processing</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.RestOperation#isUseNullForEmptyValuesRequest <em>Use Null For Empty Values Request</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.RestOperation#isUseEmptyValuesForNullResponse <em>Use Empty Values For Null Response</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public interface RestOperation extends EObject {    
    
	/**
	 * Returns the value of the '<em><b>Operation Name</b></em>' attribute.
	 *  <br>
	 * operation name <br> 
	 *
	 * @return the value of the '<em>Operation Name</em>' attribute.
	 * @see #setOperationName(String)
	 * 
	 * @generated
	 */
	String getOperationName();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.RestOperation#getOperationName <em>Operation Name</em>}' attribute.
	 *  <br>
	 * operation name <br> 
	 *
	 * 
	 * @param value the new value of the '<em>Operation Name</em>' attribute.
	 * 
	 * @generated
	 */
	void setOperationName(String value);

	/**
	 * Returns the value of the '<em><b>Nickname</b></em>' attribute.
	 *  <br>
	 * operation nickname <br> 
	 *
	 * @return the value of the '<em>Nickname</em>' attribute.
	 * @see #setNickname(String)
	 * 
	 * @generated
	 */
	String getNickname();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.RestOperation#getNickname <em>Nickname</em>}' attribute.
	 *  <br>
	 * operation nickname <br> 
	 *
	 * 
	 * @param value the new value of the '<em>Nickname</em>' attribute.
	 * 
	 * @generated
	 */
	void setNickname(String value);

	/**
	 * Returns the value of the '<em><b>Http Method</b></em>' attribute.
	 *  <br>
	 * http method, such as, GET,POST,PUT,DELETE... <br> 
	 *
	 * @return the value of the '<em>Http Method</em>' attribute.
	 * @see #setHttpMethod(String)
	 * 
	 * @generated
	 */
	String getHttpMethod();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.RestOperation#getHttpMethod <em>Http Method</em>}' attribute.
	 *  <br>
	 * http method, such as, GET,POST,PUT,DELETE... <br> 
	 *
	 * 
	 * @param value the new value of the '<em>Http Method</em>' attribute.
	 * 
	 * @generated
	 */
	void setHttpMethod(String value);

	/**
	 * Returns the value of the '<em><b>Notes</b></em>' attribute.
	 *  <br>
	 * operation description. <br> 
	 *
	 * @return the value of the '<em>Notes</em>' attribute.
	 * @see #setNotes(String)
	 * 
	 * @generated
	 */
	String getNotes();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.RestOperation#getNotes <em>Notes</em>}' attribute.
	 *  <br>
	 * operation description. <br> 
	 *
	 * 
	 * @param value the new value of the '<em>Notes</em>' attribute.
	 * 
	 * @generated
	 */
	void setNotes(String value);

	/**
	 * Returns the value of the '<em><b>Parameters</b></em>' containment reference.
	 *  <br>
	 * operation parameters,optional, depending on different operations<br> 
	 *
	 * @return the value of the '<em>Parameters</em>' containment reference.
	 * @see #setParameters(Parameters)
	 * 
	 * @generated
	 */
	Parameters getParameters();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.RestOperation#getParameters <em>Parameters</em>}' containment reference.
	 *  <br>
	 * operation parameters,optional, depending on different operations<br> 
	 *
	 * 
	 * @param value the new value of the '<em>Parameters</em>' containment reference.
	 * 
	 * @generated
	 */
	void setParameters(Parameters value);

	/**
	 * Returns the value of the '<em><b>Opaque Data</b></em>' attribute.
	 *  <br>
	 * operation will send and receive opaque data type. True.  <br> 
	 *
	 * @return the value of the '<em>Opaque Data</em>' attribute.
	 * @see #setOpaqueData(boolean)
	 * 
	 * @generated
	 */
	boolean isOpaqueData();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.RestOperation#isOpaqueData <em>Opaque Data</em>}' attribute.
	 *  <br>
	 * operation will send and receive opaque data type. True.  <br> 
	 *
	 * 
	 * @param value the new value of the '<em>Opaque Data</em>' attribute.
	 * 
	 * @generated
	 */
	void setOpaqueData(boolean value);

	/**
	 * Returns the value of the '<em><b>Status Lines</b></em>' containment reference list.
	 * The list contents are of type {@link com.tibco.bw.binding.odata.StatusLine}.
	 *
	 * @return the value of the '<em>Status Lines</em>' containment reference list.
	 * 
	 * @generated
	 */
	EList<StatusLine> getStatusLines();

	/**
	 * Returns the value of the '<em><b>Response Status</b></em>' containment reference list.
	 * The list contents are of type {@link com.tibco.bw.binding.odata.StatusLine}.
	 *  <br>
	 * different status code and reason, exception code and reason... <br> 
	 *
	 * @return the value of the '<em>Response Status</em>' containment reference list.
	 * 
	 * @generated
	 */
	EList<StatusLine> getResponseStatus();

	/**
	 * Returns the value of the '<em><b>Client Format</b></em>' attribute list.
	 * The list contents are of type {@link java.lang.String}.
	 *  <br>
	 * if structuredData is true, means it has response. this attribute tells client what format can be, XML or JSON. for example application/json, application/xml. It is a list because one client request can contain more than format. can be empty. <br> 
	 *
	 * @return the value of the '<em>Client Format</em>' attribute list.
	 * 
	 * @generated
	 */
	EList<String> getClientFormat();

	/**
	 * Returns the value of the '<em><b>Client Request Type</b></em>' attribute.
	 *  <br>
	 * DEPRECATED. if structuredData is true, means it send structured data. this attribute tells client request body format, XML or JSON. for example application/json, application/xml. It is a list because one client request can contain more than format. can be empty.<br> 
	 *
	 * @return the value of the '<em>Client Request Type</em>' attribute.
	 * @see #setClientRequestType(String)
	 * 
	 * @generated
	 */
	String getClientRequestType();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.RestOperation#getClientRequestType <em>Client Request Type</em>}' attribute.
	 *  <br>
	 * DEPRECATED. if structuredData is true, means it send structured data. this attribute tells client request body format, XML or JSON. for example application/json, application/xml. It is a list because one client request can contain more than format. can be empty.<br> 
	 *
	 * 
	 * @param value the new value of the '<em>Client Request Type</em>' attribute.
	 * 
	 * @generated
	 */
	void setClientRequestType(String value);

	/**
	 * Returns the value of the '<em><b>Client Request Format</b></em>' attribute list.
	 * The list contents are of type {@link java.lang.String}.
	 *  <br>
	 * if structuredData is true, means it send structured data. this attribute tells client request body format, XML or JSON. for example application/json, application/xml. It is a list because one client request can contain more than format. can be empty. <br> 
	 *
	 * @return the value of the '<em>Client Request Format</em>' attribute list.
	 * 
	 * @generated
	 */
	EList<String> getClientRequestFormat();

	/**
	 * Returns the value of the '<em><b>Response Style</b></em>' attribute.
	 *  <br>
	 * for example the response style may need to be WRAPPED, WRAPPED_ONLY, BARE. <br> 
	 *
	 * @return the value of the '<em>Response Style</em>' attribute.
	 * @see #setResponseStyle(String)
	 * 
	 * @generated
	 */
	String getResponseStyle();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.RestOperation#getResponseStyle <em>Response Style</em>}' attribute.
	 *  <br>
	 * for example the response style may need to be WRAPPED, WRAPPED_ONLY, BARE. <br> 
	 *
	 * 
	 * @param value the new value of the '<em>Response Style</em>' attribute.
	 * 
	 * @generated
	 */
	void setResponseStyle(String value);

	/**
	 * Returns the value of the '<em><b>Request Style</b></em>' attribute.
	 *  <br>
	 * for example the request style may need to be WRAPPED, BARE, <br> 
	 *
	 * @return the value of the '<em>Request Style</em>' attribute.
	 * @see #setRequestStyle(String)
	 * 
	 * @generated
	 */
	String getRequestStyle();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.RestOperation#getRequestStyle <em>Request Style</em>}' attribute.
	 *  <br>
	 * for example the request style may need to be WRAPPED, BARE, <br> 
	 *
	 * 
	 * @param value the new value of the '<em>Request Style</em>' attribute.
	 * 
	 * @generated
	 */
	void setRequestStyle(String value);

	/**
	 * Returns the value of the '<em><b>Request Entity Processing</b></em>' attribute.
	 * 
	 *
	 * @return the value of the '<em>Request Entity Processing</em>' attribute.
	 * @see #setRequestEntityProcessing(String)
	 * 
	 * @generated
	 */
	String getRequestEntityProcessing();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.RestOperation#getRequestEntityProcessing <em>Request Entity Processing</em>}' attribute.
	 * 
	 * 
	 * @param value the new value of the '<em>Request Entity Processing</em>' attribute.
	 * 
	 * @generated
	 */
	void setRequestEntityProcessing(String value);

	/**
	 * Returns the value of the '<em><b>Use Null For Empty Values Request</b></em>' attribute.
	 *  <br>
	 * user supplied or schema time to empty value should be mapped as null. it is greyed out in UI if request payload type is not present. by default it is false (use ''). <br> 
	 *
	 * @return the value of the '<em>Use Null For Empty Values Request</em>' attribute.
	 * @see #setUseNullForEmptyValuesRequest(boolean)
	 * 
	 * @generated
	 */
	boolean isUseNullForEmptyValuesRequest();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.RestOperation#isUseNullForEmptyValuesRequest <em>Use Null For Empty Values Request</em>}' attribute.
	 *  <br>
	 * user supplied or schema time to empty value should be mapped as null. it is greyed out in UI if request payload type is not present. by default it is false (use ''). <br> 
	 *
	 * 
	 * @param value the new value of the '<em>Use Null For Empty Values Request</em>' attribute.
	 * 
	 * @generated
	 */
	void setUseNullForEmptyValuesRequest(boolean value);

	/**
	 * Returns the value of the '<em><b>Use Empty Values For Null Response</b></em>' attribute.
	 *  <br>
	 * server supplied or design time empty to null should be mapped as empty value. it is greyed out in UI if request payload type is not present. by default it is true(use ''). <br> 
	 *
	 * @return the value of the '<em>Use Empty Values For Null Response</em>' attribute.
	 * @see #setUseEmptyValuesForNullResponse(boolean)
	 * 
	 * @generated
	 */
	boolean isUseEmptyValuesForNullResponse();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.RestOperation#isUseEmptyValuesForNullResponse <em>Use Empty Values For Null Response</em>}' attribute.
	 *  <br>
	 * server supplied or design time empty to null should be mapped as empty value. it is greyed out in UI if request payload type is not present. by default it is true(use ''). <br> 
	 *
	 * 
	 * @param value the new value of the '<em>Use Empty Values For Null Response</em>' attribute.
	 * 
	 * @generated
	 */
	void setUseEmptyValuesForNullResponse(boolean value);

} // RestOperation
