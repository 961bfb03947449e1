package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxws.impl;

import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxws.AnnoxjaxwsFactory;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxws.AnnoxjaxwsPackage;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxws.DocumentRoot;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxws.WebFault;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxws.WebService;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class AnnoxjaxwsFactoryImpl extends EFactoryImpl implements AnnoxjaxwsFactory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static AnnoxjaxwsFactory init() {
		try {
			AnnoxjaxwsFactory theAnnoxjaxwsFactory = (AnnoxjaxwsFactory)EPackage.Registry.INSTANCE.getEFactory("http://annox.dev.java.net/javax.xml.ws/tibco.bw"); 
			if (theAnnoxjaxwsFactory != null) {
				return theAnnoxjaxwsFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new AnnoxjaxwsFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public AnnoxjaxwsFactoryImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case AnnoxjaxwsPackage.DOCUMENT_ROOT: return createDocumentRoot();
			case AnnoxjaxwsPackage.WEB_FAULT: return createWebFault();
			case AnnoxjaxwsPackage.WEB_SERVICE: return createWebService();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public WebFault createWebFault() {
		WebFaultImpl webFault = new WebFaultImpl();
		return webFault;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public WebService createWebService() {
		WebServiceImpl webService = new WebServiceImpl();
		return webService;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public AnnoxjaxwsPackage getAnnoxjaxwsPackage() {
		return (AnnoxjaxwsPackage)getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static AnnoxjaxwsPackage getPackage() {
		return AnnoxjaxwsPackage.eINSTANCE;
	}

} //AnnoxjaxwsFactoryImpl
