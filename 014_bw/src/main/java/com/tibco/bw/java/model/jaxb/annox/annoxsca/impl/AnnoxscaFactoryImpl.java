package com.tibco.bw.java.model.jaxb.annox.annoxsca.impl;

import com.tibco.bw.java.model.jaxb.annox.annoxsca.AnnoxscaFactory;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.AnnoxscaPackage;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Context;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Destroy;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.DocumentRoot;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Init;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Property;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Reference;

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
public class AnnoxscaFactoryImpl extends EFactoryImpl implements AnnoxscaFactory
{
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static AnnoxscaFactory init()
	{
		try
		{
			AnnoxscaFactory theAnnoxscaFactory = (AnnoxscaFactory)EPackage.Registry.INSTANCE.getEFactory("http://annox.dev.java.net/org.osoa.sca.annotations/tibco.bw");
			if (theAnnoxscaFactory != null)
			{
				return theAnnoxscaFactory;
			}
		}
		catch (Exception exception)
		{
			EcorePlugin.INSTANCE.log(exception);
		}
		return new AnnoxscaFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public AnnoxscaFactoryImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject create(EClass eClass)
	{
		switch (eClass.getClassifierID())
		{
			case AnnoxscaPackage.DOCUMENT_ROOT: return createDocumentRoot();
			case AnnoxscaPackage.PROPERTY: return createProperty();
			case AnnoxscaPackage.REFERENCE: return createReference();
			case AnnoxscaPackage.CONTEXT: return createContext();
			case AnnoxscaPackage.INIT: return createInit();
			case AnnoxscaPackage.DESTROY: return createDestroy();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DocumentRoot createDocumentRoot()
	{
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Property createProperty()
	{
		PropertyImpl property = new PropertyImpl();
		return property;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Reference createReference()
	{
		ReferenceImpl reference = new ReferenceImpl();
		return reference;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Context createContext()
	{
		ContextImpl context = new ContextImpl();
		return context;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Init createInit()
	{
		InitImpl init = new InitImpl();
		return init;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Destroy createDestroy()
	{
		DestroyImpl destroy = new DestroyImpl();
		return destroy;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public AnnoxscaPackage getAnnoxscaPackage()
	{
		return (AnnoxscaPackage)getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @deprecated
	 * @generated
	 */
	@Deprecated
    public static AnnoxscaPackage getPackage()
	{
		return AnnoxscaPackage.eINSTANCE;
	}

} //AnnoxscaFactoryImpl
