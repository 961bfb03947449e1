package com.tibco.bw.binding.rest;

import com.tibco.amf.sca.model.extensionpoints.Binding;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Represents a resource that binds an operation interface to a specific HTTP URL. This is an abstract class that is extended by the RestServiceBinding and RestReferenceBinding classes.
 * 
 */
public interface RestBinding extends EObject,Binding {
	/**
	 * Returns the value of the '<em><b>Path</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Path</em>' attribute.
	 * @see #setPath(String)
	 * @generated
	 */
	String getPath();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.RestBinding#getPath <em>Path</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Path</em>' attribute.
	 * @see #getPath()
	 * @generated
	 */
	void setPath(String value);

	/**
	 * Returns the value of the '<em><b>Doc Base Path</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Doc Base Path</em>' attribute.
	 * @see #setDocBasePath(String)
	 * @generated
	 */
	String getDocBasePath();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.RestBinding#getDocBasePath <em>Doc Base Path</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Doc Base Path</em>' attribute.
	 * @see #getDocBasePath()
	 * @generated
	 */
	void setDocBasePath(String value);

	/**
	 * Returns the value of the '<em><b>Doc Resource Path</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Doc Resource Path</em>' attribute.
	 * @see #setDocResourcePath(String)
	 * @generated
	 */
	String getDocResourcePath();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.RestBinding#getDocResourcePath <em>Doc Resource Path</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Doc Resource Path</em>' attribute.
	 * @see #getDocResourcePath()
	 * @generated
	 */
	void setDocResourcePath(String value);

	/**
	 * Returns the value of the '<em><b>Base Path</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Base Path</em>' attribute.
	 * @see #setBasePath(String)
	 * @generated
	 */
	String getBasePath();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.RestBinding#getBasePath <em>Base Path</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Base Path</em>' attribute.
	 * @see #getBasePath()
	 * @generated
	 */
	void setBasePath(String value);

	/**
	 * Returns the value of the '<em><b>Operation</b></em>' containment reference list.
	 * 
	 * @return the value of the '<em>Operation</em>' containment reference list.
	 * @generated
	 */
	EList<RestOperation> getOperation();

	/**
	 * Returns the value of the '<em><b>Connector</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Connector</em>' attribute.
	 * @see #setConnector(String)
	 * @generated
	 */
	String getConnector();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.RestBinding#getConnector <em>Connector</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Connector</em>' attribute.
	 * @see #getConnector()
	 * @generated
	 */
	void setConnector(String value);

	/**
	 * Returns the value of the '<em><b>Parameters</b></em>' containment reference.
	 * 
	 * @return the value of the '<em>Parameters</em>' containment reference.
	 * @see #setParameters(com.tibco.bw.binding.rest.Parameters)
	 * @generated
	 */
	Parameters getParameters();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.RestBinding#getParameters <em>Parameters</em>}' containment reference.
	 * 
	 * @param value
	 *            the new value of the '<em>Parameters</em>' containment reference.
	 * @see #getParameters()
	 * @generated
	 */
	void setParameters(Parameters value);

	/**
	 * Returns the value of the '<em><b>Opaque Data</b></em>' attribute. 
	 * If true, the request specifies that the binding must treat data as opaque to avoid automatic data processing.
	 * 
	 * @return the value of the '<em>Opaque Data</em>' attribute.
	 * @see #setOpaqueData(boolean)
	 * @generated
	 */
	boolean isOpaqueData();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.RestBinding#isOpaqueData <em>Opaque Data</em>}' attribute.
	 * If true, the request specifies that the binding must treat data as opaque to avoid automatic data processing.
	 * 
	 * @param value
	 *            the new value of the '<em>Opaque Data</em>' attribute.
	 * @see #isOpaqueData()
	 * @generated
	 */
	void setOpaqueData(boolean value);

	/**
	 * Returns the value of the '<em><b>Structured Data</b></em>' attribute. 
     * If true, the request specifies that the binding must have data in its structured form.
	 * 
	 * @return the value of the '<em>Structured Data</em>' attribute.
	 * @see #setStructuredData(boolean)
	 * @generated
	 */
	boolean isStructuredData();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.RestBinding#isStructuredData <em>Structured Data</em>}' attribute.
	 * If true, the request specifies that the binding must have data in its structured form.
	 * 
	 * @param value
	 *            the new value of the '<em>Structured Data</em>' attribute.
	 * @see #isStructuredData()
	 * @generated
	 */
	void setStructuredData(boolean value);

	/**
	 * Returns the value of the '<em><b>Client Format</b></em>' attribute list.
	 * A binding can specify a list of content types that will be acceptable to it.
	 * 
	 * @return the value of the '<em>Client Format</em>' attribute list.
	 * @generated
	 */
	EList<String> getClientFormat();

	/**
	 * Returns the value of the '<em><b>Client Request Type</b></em>' attribute.
	 * The value of this attribute specifies the default content type of the request.
	 * 
	 * @return the value of the '<em>Client Request Type</em>' attribute.
	 * @see #setClientRequestType(String)
	 * @generated
	 */
	String getClientRequestType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.RestBinding#getClientRequestType <em>Client Request Type</em>}' attribute.
	 * The value of this attribute specifies the default content type of the request.
	 * 
	 * @param value
	 *            the new value of the '<em>Client Request Type</em>' attribute.
	 * @see #getClientRequestType()
	 * @generated
	 */
	void setClientRequestType(String value);

	/**
	 * Returns the value of the '<em><b>Client Request Format</b></em>' attribute list.
	 * A binding can define a list of content types that the client will support.
	 * 
	 * @return the value of the '<em>Client Request Format</em>' attribute list.
	 * @generated
	 */
	EList<String> getClientRequestFormat();

	/**
	 * Returns the value of the '<em><b>Status Lines</b></em>' containment reference list.
	 * Lists the customized status lines, with the status code and its meaning.
	 * 
	 * @return the value of the '<em>Status Lines</em>' containment reference list.
	 * @generated
	 */
	EList<StatusLine> getStatusLines();

	/**
	 * Returns the value of the '<em><b>Authenticate</b></em>' attribute.
	 * @return the value of the '<em>Authenticate</em>' attribute.
	 * @see #setAuthenticate(boolean)
	 * @generated
	 */
	boolean isAuthenticate();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.RestBinding#isAuthenticate <em>Authenticate</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Authenticate</em>' attribute.
	 * @see #isAuthenticate()
	 * @generated
	 */
	void setAuthenticate(boolean value);

	/**
	 * Returns the value of the '<em><b>Technology</b></em>' attribute.
	 * @return the value of the '<em>Technology</em>' attribute.
	 * @see #setTechnology(String)
	 * @generated
	 */
	String getTechnology();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.RestBinding#getTechnology <em>Technology</em>}' attribute.
	 * @param value
	 *            the new value of the '<em>Technology</em>' attribute.
	 * @see #getTechnology()
	 * @generated
	 */
	void setTechnology(String value);

	/**
	 * Returns the value of the '<em><b>Technology Version</b></em>' attribute.
	 * @return the value of the '<em>Technology Version</em>' attribute.
	 * @see #setTechnologyVersion(String)
	 * @generated
	 */
	String getTechnologyVersion();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.RestBinding#getTechnologyVersion <em>Technology Version</em>}' attribute.
	 * @param value
	 *            the new value of the '<em>Technology Version</em>' attribute.
	 * @see #getTechnologyVersion()
	 * @generated
	 */
	void setTechnologyVersion(String value);

	/**
	 * Returns the value of the '<em><b>Implementation</b></em>' attribute.
	 * @return the value of the '<em>Implementation</em>' attribute.
	 * @see #setImplementation(String)
	 * @generated
	 */
	String getImplementation();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.RestBinding#getImplementation <em>Implementation</em>}' attribute.
	 * @param value
	 *            the new value of the '<em>Implementation</em>' attribute.
	 * @see #getImplementation()
	 * @generated
	 */
	void setImplementation(String value);

	/**
	 * Returns the value of the '<em><b>Implementation Type</b></em>' attribute.
	 * @return the value of the '<em>Implementation Type</em>' attribute.
	 * @see #setImplementationType(String)
	 * @generated
	 */
	String getImplementationType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.RestBinding#getImplementationType <em>Implementation Type</em>}' attribute.
	 * @param value
	 *            the new value of the '<em>Implementation Type</em>' attribute.
	 * @see #getImplementationType()
	 * @generated
	 */
	void setImplementationType(String value);

	/**
	 * Returns the value of the '<em><b>Import</b></em>' containment reference list.
	 * Represents an entry in a list of imported schemas. It captures the namespace, import type (in-line, local file, or remote) and location.
	 * 
	 * @return the value of the '<em>Import</em>' containment reference list.
	 * @generated
	 */
	EList<Import> getImport();
	
	/**
	 * Returns the value of the '<em><b>Use Empty For Null</b></em>' attribute.
	 * Attribute to provide configuration to use empty string in place of null. 
	 * If TRUE, null values applies to the JSON request and JSON response messages will be treated as empty string.
	 * @return the value of the '<em>Use Empty For Null</em>' attribute.
	 * @see #setUseEmptyForNull(boolean)
	 * @generated
	 */
	public boolean isUseEmptyForNull();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.RestBinding#isUseEmptyForNull <em>Use Empty For Null</em>}' boolean.
	 * @param useEmptyForNull
	 *            the new value of the '<em>Use Empty For Null</em>' boolean
	 * @see #isUseEmptyForNull()
	 * @generated
	 */
	public void setUseEmptyForNull(boolean useEmptyForNull);

	public AdvancedConfig getAdvancedConfig();
	public void setAdvancedConfig(AdvancedConfig value);

	/**
	 * Returns the value of the '<em><b>Start Job On Input Exception</b></em>' attribute.
	 * Attribute to provide configuration to start job when exception occurred from parsing input request. 
	 * If TRUE, new job will be started and the exception message and its cause will be sent to response.
	 * If FALSE, job will not be started and the error will be logged in bw status running.
	 * @return the value of the '<em>Start Job On Input Exception</em>' attribute.
	 * @see #setStartJobOnInputException(boolean)
	 * @generated
	 */
	public boolean isStartJobOnInputException();

	 /**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.RestBinding#isStartJobOnInputException <em>Start Job On Input Exception</em>}' boolean.
	 * @param startJobOnInputException
	 *            the new value of the '<em>Start Job On Input Exception</em>' boolean.
	 * @see #isStartJobOnInputException()
	 * @generated
	 */
	public void setStartJobOnInputException(boolean startJobOnInputException);
	
} // RestBinding
