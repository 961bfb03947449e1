package com.tibco.bw.java.model.jaxb.annox.annoxjaxws;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Document Root</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.DocumentRoot#getWebFault <em>Web Fault</em>}</li>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.DocumentRoot#getWebService <em>Web Service</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.AnnoxjaxwsPackage#getDocumentRoot()
 */
public interface DocumentRoot extends EObject {
	/**
	 * Returns the value of the '<em><b>Web Fault</b></em>' reference list.
	 * The list contents are of type {@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebFault}.
	 * @return the value of the '<em>Web Fault</em>' reference list.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.AnnoxjaxwsPackage#getDocumentRoot_WebFault()
	 * @model resolveProxies="true"
	 *        extendedMetaData="kind='element' name='WebFault' namespace='##targetNamespace'"
	 */
	EList<WebFault> getWebFault();

	/**
	 * Returns the value of the '<em><b>Web Service</b></em>' reference list.
	 * The list contents are of type {@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService}.
	 * @return the value of the '<em>Web Service</em>' reference list.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.AnnoxjaxwsPackage#getDocumentRoot_WebService()
	 * @model resolveProxies="true"
	 *        extendedMetaData="kind='element' name='WebService' namespace='##targetNamespace'"
	 */
	EList<WebService> getWebService();

} // DocumentRoot
