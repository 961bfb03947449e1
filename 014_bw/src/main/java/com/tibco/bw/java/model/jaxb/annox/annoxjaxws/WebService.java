package com.tibco.bw.java.model.jaxb.annox.annoxjaxws;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Web Service</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService#getEndpointInterface <em>Endpoint Interface</em>}</li>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService#getPortName <em>Port Name</em>}</li>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService#getServiceName <em>Service Name</em>}</li>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService#getTargetNamespace <em>Target Namespace</em>}</li>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService#getWsdlLocation <em>Wsdl Location</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.AnnoxjaxwsPackage#getWebService()
 * @model extendedMetaData="name='WebService' kind='empty'"
 */
public interface WebService extends EObject {
	/**
	 * Returns the value of the '<em><b>Endpoint Interface</b></em>' attribute.
	 * @return the value of the '<em>Endpoint Interface</em>' attribute.
	 * @see #setEndpointInterface(String)
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.AnnoxjaxwsPackage#getWebService_EndpointInterface()
	 */
	String getEndpointInterface();

	/**
	 * Sets the value of the '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService#getEndpointInterface <em>Endpoint Interface</em>}' attribute.
	 * @param value the new value of the '<em>Endpoint Interface</em>' attribute.
	 * @see #getEndpointInterface()
	 */
	void setEndpointInterface(String value);

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.AnnoxjaxwsPackage#getWebService_Name()
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService#getName <em>Name</em>}' attribute.
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Port Name</b></em>' attribute.
	 * @return the value of the '<em>Port Name</em>' attribute.
	 * @see #setPortName(String)
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.AnnoxjaxwsPackage#getWebService_PortName()
	 */
	String getPortName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService#getPortName <em>Port Name</em>}' attribute.
	 * @param value the new value of the '<em>Port Name</em>' attribute.
	 * @see #getPortName()
	 */
	void setPortName(String value);

	/**
	 * Returns the value of the '<em><b>Service Name</b></em>' attribute.
	 * @return the value of the '<em>Service Name</em>' attribute.
	 * @see #setServiceName(String)
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.AnnoxjaxwsPackage#getWebService_ServiceName()
	 */
	String getServiceName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService#getServiceName <em>Service Name</em>}' attribute.
	 * @param value the new value of the '<em>Service Name</em>' attribute.
	 * @see #getServiceName()
	 */
	void setServiceName(String value);

	/**
	 * Returns the value of the '<em><b>Target Namespace</b></em>' attribute.
	 * @return the value of the '<em>Target Namespace</em>' attribute.
	 * @see #setTargetNamespace(String)
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.AnnoxjaxwsPackage#getWebService_TargetNamespace()
	 */
	String getTargetNamespace();

	/**
	 * Sets the value of the '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService#getTargetNamespace <em>Target Namespace</em>}' attribute.
	 * @param value the new value of the '<em>Target Namespace</em>' attribute.
	 * @see #getTargetNamespace()
	 */
	void setTargetNamespace(String value);

	/**
	 * Returns the value of the '<em><b>Wsdl Location</b></em>' attribute.
	 * @return the value of the '<em>Wsdl Location</em>' attribute.
	 * @see #setWsdlLocation(String)
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.AnnoxjaxwsPackage#getWebService_WsdlLocation()
	 */
	String getWsdlLocation();

	/**
	 * Sets the value of the '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService#getWsdlLocation <em>Wsdl Location</em>}' attribute.
	 * @param value the new value of the '<em>Wsdl Location</em>' attribute.
	 * @see #getWsdlLocation()
	 */
	void setWsdlLocation(String value);

} // WebService
