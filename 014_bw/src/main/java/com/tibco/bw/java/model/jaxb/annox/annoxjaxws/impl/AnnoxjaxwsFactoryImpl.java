/*
 * Builds instances of the three model classes for the annoxjaxws package, either through the typed
 * create methods or through the generic create, which dispatches on the class's classifier ID. The
 * static init backs the factory's eINSTANCE field and prefers a factory already registered for the
 * package namespace URI over a new one.
 */
package com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl;

import com.tibco.bw.java.model.jaxb.annox.annoxjaxws.AnnoxjaxwsFactory;
import com.tibco.bw.java.model.jaxb.annox.annoxjaxws.AnnoxjaxwsPackage;
import com.tibco.bw.java.model.jaxb.annox.annoxjaxws.DocumentRoot;
import com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebFault;
import com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class AnnoxjaxwsFactoryImpl extends EFactoryImpl implements AnnoxjaxwsFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static AnnoxjaxwsFactory init() {
		try {
			// A factory already held by the global EPackage registry under this namespace URI is
			// returned as is, so callers share that instance instead of getting a new one.
			AnnoxjaxwsFactory theAnnoxjaxwsFactory = (AnnoxjaxwsFactory)EPackage.Registry.INSTANCE.getEFactory("http://annox.dev.java.net/javax.xml.ws/tibco.bw"); 
			if (theAnnoxjaxwsFactory != null) {
				return theAnnoxjaxwsFactory;
			}
		}
		catch (Exception exception) {
			// A failed lookup is only logged, and execution falls through to building a fresh
			// factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		return new AnnoxjaxwsFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public AnnoxjaxwsFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		// Classifier IDs come from the package constants: 0 yields a DocumentRootImpl, 1 a
		// WebFaultImpl and 2 a WebServiceImpl. Any other ID, such as one from a class of another
		// package, throws IllegalArgumentException.
		switch (eClass.getClassifierID()) {
			case AnnoxjaxwsPackage.DOCUMENT_ROOT: return createDocumentRoot();
			case AnnoxjaxwsPackage.WEB_FAULT: return createWebFault();
			case AnnoxjaxwsPackage.WEB_SERVICE: return createWebService();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	public WebFault createWebFault() {
		WebFaultImpl webFault = new WebFaultImpl();
		return webFault;
	}

	public WebService createWebService() {
		WebServiceImpl webService = new WebServiceImpl();
		return webService;
	}

	public AnnoxjaxwsPackage getAnnoxjaxwsPackage() {
		return (AnnoxjaxwsPackage)getEPackage();
	}

	@Deprecated
	public static AnnoxjaxwsPackage getPackage() {
		return AnnoxjaxwsPackage.eINSTANCE;
	}

} //AnnoxjaxwsFactoryImpl
