package com.tibco.bw.java.model.jaxb.annox.annoxjaxws;

import com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl.AnnoxjaxwsFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.AnnoxjaxwsPackage
 */
public interface AnnoxjaxwsFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 */
	AnnoxjaxwsFactory eINSTANCE = AnnoxjaxwsFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Document Root</em>'.
	 * @return a new object of class '<em>Document Root</em>'.
	 */
	DocumentRoot createDocumentRoot();

	/**
	 * Returns a new object of class '<em>Web Fault</em>'.
	 * @return a new object of class '<em>Web Fault</em>'.
	 */
	WebFault createWebFault();

	/**
	 * Returns a new object of class '<em>Web Service</em>'.
	 * @return a new object of class '<em>Web Service</em>'.
	 */
	WebService createWebService();

	/**
	 * Returns the package supported by this factory.
	 * @return the package supported by this factory.
	 */
	AnnoxjaxwsPackage getAnnoxjaxwsPackage();

} //AnnoxjaxwsFactory
