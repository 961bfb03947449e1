package com.tibco.bw.palette.vcard.model.vcard.impl;

import com.tibco.bw.palette.vcard.model.vcard.VCardReader;
import com.tibco.bw.palette.vcard.model.vcard.VCardWriter;
import com.tibco.bw.palette.vcard.model.vcard.VcardFactory;
import com.tibco.bw.palette.vcard.model.vcard.VcardPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class VcardFactoryImpl extends EFactoryImpl implements VcardFactory
{
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static VcardFactory init()
	{
		try
		{
			VcardFactory theVcardFactory = (VcardFactory)EPackage.Registry.INSTANCE.getEFactory(VcardPackage.eNS_URI);
			if (theVcardFactory != null)
			{
				return theVcardFactory;
			}
		}
		catch (Exception exception)
		{
			EcorePlugin.INSTANCE.log(exception);
		}
		return new VcardFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public VcardFactoryImpl()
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
			case VcardPackage.VCARD_WRITER:
				return createVCardWriter();
			case VcardPackage.VCARD_READER:
				return createVCardReader();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public VCardWriter createVCardWriter()
	{
		VCardWriterImpl vCardWriter = new VCardWriterImpl();
		return vCardWriter;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public VCardReader createVCardReader()
	{
		VCardReaderImpl vCardReader = new VCardReaderImpl();
		return vCardReader;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public VcardPackage getVcardPackage()
	{
		return (VcardPackage)getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static VcardPackage getPackage()
	{
		return VcardPackage.eINSTANCE;
	}

}
