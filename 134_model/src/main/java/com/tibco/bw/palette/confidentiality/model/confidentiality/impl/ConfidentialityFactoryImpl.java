package com.tibco.bw.palette.confidentiality.model.confidentiality.impl;

import com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityFactory;
import com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityPackage;
import com.tibco.bw.palette.confidentiality.model.confidentiality.Decrypt;
import com.tibco.bw.palette.confidentiality.model.confidentiality.Encrypt;
import com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateDocument;
import com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateString;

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
public class ConfidentialityFactoryImpl extends EFactoryImpl implements ConfidentialityFactory
{
  /**
   * Creates the default factory implementation.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static ConfidentialityFactory init()
  {
    try
    {
      ConfidentialityFactory theConfidentialityFactory = (ConfidentialityFactory)EPackage.Registry.INSTANCE.getEFactory(ConfidentialityPackage.eNS_URI);
      if (theConfidentialityFactory != null)
      {
        return theConfidentialityFactory;
      }
    }
    catch (Exception exception)
    {
      EcorePlugin.INSTANCE.log(exception);
    }
    return new ConfidentialityFactoryImpl();
  }

  /**
   * Creates an instance of the factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public ConfidentialityFactoryImpl()
  {
    super();
  }

  @Override
  public EObject create(EClass eClass)
  {
    switch (eClass.getClassifierID())
    {
      case ConfidentialityPackage.OBFUSCATE_STRING: return createObfuscateString();
      case ConfidentialityPackage.OBFUSCATE_DOCUMENT: return createObfuscateDocument();
      case ConfidentialityPackage.ENCRYPT: return createEncrypt();
      case ConfidentialityPackage.DECRYPT: return createDecrypt();
      default:
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  @Override
  public ObfuscateString createObfuscateString()
  {
    ObfuscateStringImpl obfuscateString = new ObfuscateStringImpl();
    return obfuscateString;
  }

  @Override
  public ObfuscateDocument createObfuscateDocument()
  {
    ObfuscateDocumentImpl obfuscateDocument = new ObfuscateDocumentImpl();
    return obfuscateDocument;
  }

  @Override
  public Encrypt createEncrypt()
  {
    EncryptImpl encrypt = new EncryptImpl();
    return encrypt;
  }

  @Override
  public Decrypt createDecrypt()
  {
    DecryptImpl decrypt = new DecryptImpl();
    return decrypt;
  }

  @Override
  public ConfidentialityPackage getConfidentialityPackage()
  {
    return (ConfidentialityPackage)getEPackage();
  }

  /**
   * @deprecated
   */
  @Deprecated
  public static ConfidentialityPackage getPackage()
  {
    return ConfidentialityPackage.eINSTANCE;
  }

} //ConfidentialityFactoryImpl
