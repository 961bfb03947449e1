package com.tibco.bw.binding.odata;

import com.tibco.amf.sca.model.extensionpoints.Binding;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>OData Binding</b></em>'.
 * <!-- end-user-doc -->
 *
 * <!-- begin-model-doc -->
 * <!-- end-model-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.binding.odata.ODataBinding#getPath <em>Path</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ODataBinding#getDocBasePath <em>Doc Base Path</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ODataBinding#getDocResourcePath <em>Doc Resource Path</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ODataBinding#getBasePath <em>Base Path</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ODataBinding#getOperation <em>Operation</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ODataBinding#getConnector <em>Connector</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ODataBinding#getParameters <em>Parameters</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ODataBinding#isOpaqueData <em>Opaque Data</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ODataBinding#isStructuredData <em>Structured Data</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ODataBinding#getClientFormat <em>Client Format</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ODataBinding#getClientRequestType <em>Client Request Type</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ODataBinding#getClientRequestFormat <em>Client Request Format</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ODataBinding#getStatusLines <em>Status Lines</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ODataBinding#isAuthenticate <em>Authenticate</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ODataBinding#getTechnology <em>Technology</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ODataBinding#getTechnologyVersion <em>Technology Version</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ODataBinding#getImplementation <em>Implementation</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ODataBinding#getImport <em>Import</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ODataBinding#isUseEmptyForNull <em>Use Empty For Null</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ODataBinding#getEdmFileLocation <em>Edm File Location</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ODataBinding#getPrefixPath <em>Prefix Path</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public interface ODataBinding extends EObject, Binding {

	/**
	 * Returns the value of the '<em><b>Path</b></em>' attribute.
	 *  <br>
	 * API path. for example, for pet creation it would be /pet <br> 
	 *
	 * @return the value of the '<em>Path</em>' attribute.
	 * @see #setPath(String)
	 * 
	 * @generated
	 */
	String getPath();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ODataBinding#getPath <em>Path</em>}' attribute.
	 *  <br>
	 * API path. for example, for pet creation it would be /pet <br> 
	 *
	 * 
	 * @param value the new value of the '<em>Path</em>' attribute.
	 * 
	 * @generated
	 */
	void setPath(String value);

	/**
	 * Returns the value of the '<em><b>Doc Base Path</b></em>' attribute.
	 *  <br>
	 * API Doc Resource base path. <br> 
	 * @return the value of the '<em>Doc Base Path</em>' attribute.
	 * @see #setDocBasePath(String)
	 * 
	 * @generated
	 */
	String getDocBasePath();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ODataBinding#getDocBasePath <em>Doc Base Path</em>}' attribute.
	 *  <br>
	 * API Doc Resource base path. <br> 
	 * 
	 * @param value the new value of the '<em>Doc Base Path</em>' attribute.
	 * 
	 * @generated
	 */
	void setDocBasePath(String value);

	/**
	 * Returns the value of the '<em><b>Doc Resource Path</b></em>' attribute.
	 *  <br>
	 * API Doc Resource path. <br> 
	 *
	 * @return the value of the '<em>Doc Resource Path</em>' attribute.
	 * @see #setDocResourcePath(String)
	 * 
	 * @generated
	 */
	String getDocResourcePath();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ODataBinding#getDocResourcePath <em>Doc Resource Path</em>}' attribute.
	 *  <br>
	 * API Doc Resource path. <br> 
	 *
	 * 
	 * @param value the new value of the '<em>Doc Resource Path</em>' attribute.
	 * 
	 * @generated
	 */
	void setDocResourcePath(String value);

	/**
	 * Returns the value of the '<em><b>Base Path</b></em>' attribute.
	 *  <br>
	 * API base path. for example, it can be http://localhost:8080/PetStore <br> 
	 *
	 * @return the value of the '<em>Base Path</em>' attribute.
	 * @see #setBasePath(String)
	 * 
	 * @generated
	 */
	String getBasePath();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ODataBinding#getBasePath <em>Base Path</em>}' attribute.
	 *  <br>
	 * API base path. for example, it can be http://localhost:8080/PetStore <br> 
	 *
	 * 
	 * @param value the new value of the '<em>Base Path</em>' attribute.
	 * 
	 * @generated
	 */
	void setBasePath(String value);

	/**
	 * Returns the value of the '<em><b>Operation</b></em>' containment reference list.
	 * The list contents are of type {@link com.tibco.bw.binding.odata.RestOperation}.
	 *  <br>
	 * OpenAPI operation. <br> 
	 *
	 * @return the value of the '<em>Operation</em>' containment reference list.
	 * 
	 * @generated
	 */
	EList<RestOperation> getOperation();

	/**
	 * Returns the value of the '<em><b>Connector</b></em>' attribute.
	 *  <br>
	 * Connector name. Just for design time example REST_Swagger_HttpConn1
	 *
	 * @return the value of the '<em>Connector</em>' attribute.
	 * @see #setConnector(String)
	 * 
	 * @generated
	 */
	String getConnector();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ODataBinding#getConnector <em>Connector</em>}' attribute.
	 *  <br>
	 * Connector name. Just for design time example REST_Swagger_HttpConn1
	 *
	 * 
	 * @param value the new value of the '<em>Connector</em>' attribute.
	 * 
	 * @generated
	 */
	void setConnector(String value);

	/**
	 * Returns the value of the '<em><b>Parameters</b></em>' containment reference.
	 *  <br>
	 * operation parameters,optional, depending on different operations <br> 
	 *
	 * @return the value of the '<em>Parameters</em>' containment reference.
	 * @see #setParameters(Parameters)
	 * 
	 * @generated
	 */
	Parameters getParameters();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ODataBinding#getParameters <em>Parameters</em>}' containment reference.
	 *  <br>
	 * operation parameters,optional, depending on different operations <br> 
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
	 * If operation sends and receives data of type “Opaque Data”. <br> 
	 *
	 * @return the value of the '<em>Opaque Data</em>' attribute.
	 * @see #setOpaqueData(boolean)
	 * 
	 * @generated
	 */
	boolean isOpaqueData();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ODataBinding#isOpaqueData <em>Opaque Data</em>}' attribute.
	 *  <br>
	 * If operation sends and receives data of type “Opaque Data”. <br> 
	 *
	 * 
	 * @param value the new value of the '<em>Opaque Data</em>' attribute.
	 * 
	 * @generated
	 */
	void setOpaqueData(boolean value);

	/**
	 * Returns the value of the '<em><b>Structured Data</b></em>' attribute.
	 *  <br>
	 * If operation send and receive structured data. If not, it is raw data with string/byte type.<br> 
	 *
	 * @return the value of the '<em>Structured Data</em>' attribute.
	 * @see #setStructuredData(boolean)
	 * 
	 * @generated
	 */
	boolean isStructuredData();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ODataBinding#isStructuredData <em>Structured Data</em>}' attribute.
	 *  <br>
	 * If operation send and receive structured data. If not, it is raw data with string/byte type.<br> 
	 *
	 * 
	 * @param value the new value of the '<em>Structured Data</em>' attribute.
	 * 
	 * @generated
	 */
	void setStructuredData(boolean value);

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
	 * if structuredData is true, means it send structured data. this attribute tells client request body format, XML or JSON. for example application/json, application/xml. It is a list because one client request can contain more than format. can be empty. <br> 
	 *
	 * @return the value of the '<em>Client Request Type</em>' attribute.
	 * @see #setClientRequestType(String)
	 * 
	 * @generated
	 */
	String getClientRequestType();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ODataBinding#getClientRequestType <em>Client Request Type</em>}' attribute.
	 *  <br>
	 * if structuredData is true, means it send structured data. this attribute tells client request body format, XML or JSON. for example application/json, application/xml. It is a list because one client request can contain more than format. can be empty. <br> 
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
	 * Returns the value of the '<em><b>Status Lines</b></em>' containment reference list.
	 * The list contents are of type {@link com.tibco.bw.binding.odata.StatusLine}.
	 *  <br>
	 *
	 * @return the value of the '<em>Status Lines</em>' containment reference list.
	 * 
	 * @generated
	 */
	EList<StatusLine> getStatusLines();

	/**
	 * Returns the value of the '<em><b>Authenticate</b></em>' attribute.
	 *  <br>
	 * if need user name and password authentication by setting external resource. <br> 
	 *
	 * @return the value of the '<em>Authenticate</em>' attribute.
	 * @see #setAuthenticate(boolean)
	 * 
	 * @generated
	 */
	boolean isAuthenticate();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ODataBinding#isAuthenticate <em>Authenticate</em>}' attribute.
	 *  <br>
	 * if need user name and password authentication by setting external resource. <br> 
	 *
	 * 
	 * @param value the new value of the '<em>Authenticate</em>' attribute.
	 * 
	 * @generated
	 */
	void setAuthenticate(boolean value);

	/**
	 * Returns the value of the '<em><b>Technology</b></em>' attribute.
	 *  <br>
	 * binding technology information, such as, REST, Java, JMS... <br> 
	 *
	 * @return the value of the '<em>Technology</em>' attribute.
	 * @see #setTechnology(String)
	 * 
	 * @generated
	 */
	String getTechnology();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ODataBinding#getTechnology <em>Technology</em>}' attribute.
	 *  <br>
	 * binding technology information, such as, REST, Java, JMS... <br> 
	 *
	 * 
	 * @param value the new value of the '<em>Technology</em>' attribute.
	 * 
	 * @generated
	 */
	void setTechnology(String value);

	/**
	 * Returns the value of the '<em><b>Technology Version</b></em>' attribute.
	 *  <br>
	 * binding technology version information, such as, 1.0... <br> 
	 *
	 * @return the value of the '<em>Technology Version</em>' attribute.
	 * @see #setTechnologyVersion(String)
	 * 
	 * @generated
	 */
	String getTechnologyVersion();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ODataBinding#getTechnologyVersion <em>Technology Version</em>}' attribute.
	 *  <br>
	 * binding technology version information, such as, 1.0... <br> 
	 *
	 * 
	 * @param value the new value of the '<em>Technology Version</em>' attribute.
	 * 
	 * @generated
	 */
	void setTechnologyVersion(String value);

	/**
	 * Returns the value of the '<em><b>Implementation</b></em>' attribute.
	 *  <br>
	 * binding impl information, such as, JAX-WS, Jersey... <br> 
	 *
	 * @return the value of the '<em>Implementation</em>' attribute.
	 * @see #setImplementation(String)
	 * 
	 * @generated
	 */
	String getImplementation();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ODataBinding#getImplementation <em>Implementation</em>}' attribute.
	 *  <br>
	 * binding impl information, such as, JAX-WS, Jersey... <br> 
	 *
	 * 
	 * @param value the new value of the '<em>Implementation</em>' attribute.
	 * 
	 * @generated
	 */
	void setImplementation(String value);

	/**
	 * Returns the value of the '<em><b>Import</b></em>' containment reference list.
	 * The list contents are of type {@link com.tibco.bw.binding.odata.Import}.
	 * 
	 *
	 * @return the value of the '<em>Import</em>' containment reference list.
	 * 
	 * @generated
	 */
	EList<Import> getImport();

	/**
	 * Returns the value of the '<em><b>Use Empty For Null</b></em>' attribute.
	 *  <br>
	 * Used to provide option on the binding level in case of mixed operation , example, some operation with request body and some are without request body 
	 *  <br> 
	 *
	 * @return the value of the '<em>Use Empty For Null</em>' attribute.
	 * @see #setUseEmptyForNull(boolean)
	 * 
	 * @generated
	 */
	boolean isUseEmptyForNull();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ODataBinding#isUseEmptyForNull <em>Use Empty For Null</em>}' attribute.
	 *  <br>
	 * Used to provide option on the binding level in case of mixed operation , example, some operation with request body and some are without request body 
	 *
	 * 
	 * @param value the new value of the '<em>Use Empty For Null</em>' attribute.
	 * 
	 * @generated
	 */
	void setUseEmptyForNull(boolean value);

	/**
	 * Returns the value of the '<em><b>Edm File Location</b></em>' attribute.
	 *  <br>
	 * Contains EDM file Location
	 *  <br> 
	 *
	 * @return the value of the '<em>Edm File Location</em>' attribute.
	 * @see #setEdmFileLocation(String)
	 * 
	 * @generated
	 */
	String getEdmFileLocation();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ODataBinding#getEdmFileLocation <em>Edm File Location</em>}' attribute.
	 *  <br>
	 * Contains EDM file Location
	 *
	 * 
	 * @param value the new value of the '<em>Edm File Location</em>' attribute.
	 * 
	 * @generated
	 */
	void setEdmFileLocation(String value);

	/**
	 * Returns the value of the '<em><b>Prefix Path</b></em>' attribute.
	 * 
	 *
	 * @return the value of the '<em>Prefix Path</em>' attribute.
	 * @see #setPrefixPath(String)
	 * 
	 * @generated
	 */
	String getPrefixPath();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ODataBinding#getPrefixPath <em>Prefix Path</em>}' attribute.
	 * 
	 * 
	 * @param value the new value of the '<em>Prefix Path</em>' attribute.
	 * 
	 * @generated
	 */
	void setPrefixPath(String value);

} // ODataBinding
