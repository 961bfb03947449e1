package com.tibco.bw.java.model.jaxb.annox.annoxjaxws;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Web Fault</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebFault#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebFault#getTargetNamespace <em>Target Namespace</em>}</li>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebFault#getFaultBean <em>Fault Bean</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.AnnoxjaxwsPackage#getWebFault()
 * @model extendedMetaData="name='WebFault' kind='empty'"
 */
public interface WebFault extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.AnnoxjaxwsPackage#getWebFault_Name()
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebFault#getName <em>Name</em>}' attribute.
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Target Namespace</b></em>' attribute.
	 * @return the value of the '<em>Target Namespace</em>' attribute.
	 * @see #setTargetNamespace(String)
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.AnnoxjaxwsPackage#getWebFault_TargetNamespace()
	 */
	String getTargetNamespace();

	/**
	 * Sets the value of the '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebFault#getTargetNamespace <em>Target Namespace</em>}' attribute.
	 * @param value the new value of the '<em>Target Namespace</em>' attribute.
	 * @see #getTargetNamespace()
	 */
	void setTargetNamespace(String value);

	/**
	 * Returns the value of the '<em><b>Fault Bean</b></em>' attribute.
	 * @return the value of the '<em>Fault Bean</em>' attribute.
	 * @see #setFaultBean(String)
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.AnnoxjaxwsPackage#getWebFault_FaultBean()
	 */
	String getFaultBean();

	/**
	 * Sets the value of the '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebFault#getFaultBean <em>Fault Bean</em>}' attribute.
	 * @param value the new value of the '<em>Fault Bean</em>' attribute.
	 * @see #getFaultBean()
	 */
	void setFaultBean(String value);

} // WebFault
