package com.tibco.bw.palette.confidentiality.model.confidentiality.impl;

import com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityFactory;
import com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityPackage;
import com.tibco.bw.palette.confidentiality.model.confidentiality.Decrypt;
import com.tibco.bw.palette.confidentiality.model.confidentiality.Encrypt;
import com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateDocument;
import com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateString;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class ConfidentialityPackageImpl extends EPackageImpl implements ConfidentialityPackage
{
  private EClass obfuscateStringEClass = null;

  private EClass obfuscateDocumentEClass = null;

  private EClass encryptEClass = null;

  private EClass decryptEClass = null;

  /**
   * Creates an instance of the model <b>Package</b>, registered with
   * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
   * package URI value.
   * <p>Note: the correct way to create the package is via the static
   * factory method {@link #init init()}, which also performs
   * initialization of the package, or returns the registered package,
   * if one already exists.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see org.eclipse.emf.ecore.EPackage.Registry
   * @see com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityPackage#eNS_URI
   * @see #init()
   * @generated
   */
  private ConfidentialityPackageImpl()
  {
    super(eNS_URI, ConfidentialityFactory.eINSTANCE);
  }

  private static boolean isInited = false;

  /**
   * <!-- begin-user-doc -->
   * This method is used to initialize {@link ConfidentialityPackage#eINSTANCE} when that field is accessed.
   * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
   * <!-- end-user-doc -->
   * @see #eNS_URI
   * @see #createPackageContents()
   * @see #initializePackageContents()
   * @generated
   */
  public static ConfidentialityPackage init()
  {
    if (isInited) return (ConfidentialityPackage)EPackage.Registry.INSTANCE.getEPackage(ConfidentialityPackage.eNS_URI);

    // Obtain or create and register package
    ConfidentialityPackageImpl theConfidentialityPackage = (ConfidentialityPackageImpl)(EPackage.Registry.INSTANCE.get(ConfidentialityPackage.eNS_URI) instanceof ConfidentialityPackageImpl ? EPackage.Registry.INSTANCE.get(ConfidentialityPackage.eNS_URI) : new ConfidentialityPackageImpl());

    isInited = true;

    // Create package meta-data objects
    theConfidentialityPackage.createPackageContents();

    // Initialize created meta-data
    theConfidentialityPackage.initializePackageContents();

    // Mark meta-data to indicate it can't be changed
    theConfidentialityPackage.freeze();

  
    // Update the registry and return the package
    EPackage.Registry.INSTANCE.put(ConfidentialityPackage.eNS_URI, theConfidentialityPackage);
    return theConfidentialityPackage;
  }

  @Override
  public EClass getObfuscateString()
  {
    return obfuscateStringEClass;
  }

  @Override
  public EAttribute getObfuscateString_CharsToLeave()
  {
    return (EAttribute)obfuscateStringEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EClass getObfuscateDocument()
  {
    return obfuscateDocumentEClass;
  }

  @Override
  public EAttribute getObfuscateDocument_InputType()
  {
    return (EAttribute)obfuscateDocumentEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getObfuscateDocument_FieldsToObfuscate()
  {
    return (EAttribute)obfuscateDocumentEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getObfuscateDocument_CharsToLeave()
  {
    return (EAttribute)obfuscateDocumentEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EClass getEncrypt()
  {
    return encryptEClass;
  }

  @Override
  public EAttribute getEncrypt_EncryptionType()
  {
    return (EAttribute)encryptEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getEncrypt_Key()
  {
    return (EAttribute)encryptEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EClass getDecrypt()
  {
    return decryptEClass;
  }

  @Override
  public EAttribute getDecrypt_DecyptionType()
  {
    return (EAttribute)decryptEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getDecrypt_Key()
  {
    return (EAttribute)decryptEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public ConfidentialityFactory getConfidentialityFactory()
  {
    return (ConfidentialityFactory)getEFactoryInstance();
  }

  private boolean isCreated = false;

  /**
   * Creates the meta-model objects for the package.  This method is
   * guarded to have no affect on any invocation but its first.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void createPackageContents()
  {
    if (isCreated) return;
    isCreated = true;

    // Create classes and their features
    obfuscateStringEClass = createEClass(OBFUSCATE_STRING);
    createEAttribute(obfuscateStringEClass, OBFUSCATE_STRING__CHARS_TO_LEAVE);

    obfuscateDocumentEClass = createEClass(OBFUSCATE_DOCUMENT);
    createEAttribute(obfuscateDocumentEClass, OBFUSCATE_DOCUMENT__INPUT_TYPE);
    createEAttribute(obfuscateDocumentEClass, OBFUSCATE_DOCUMENT__FIELDS_TO_OBFUSCATE);
    createEAttribute(obfuscateDocumentEClass, OBFUSCATE_DOCUMENT__CHARS_TO_LEAVE);

    encryptEClass = createEClass(ENCRYPT);
    createEAttribute(encryptEClass, ENCRYPT__ENCRYPTION_TYPE);
    createEAttribute(encryptEClass, ENCRYPT__KEY);

    decryptEClass = createEClass(DECRYPT);
    createEAttribute(decryptEClass, DECRYPT__DECYPTION_TYPE);
    createEAttribute(decryptEClass, DECRYPT__KEY);
  }

  private boolean isInitialized = false;

  /**
   * Complete the initialization of the package and its meta-model.  This
   * method is guarded to have no affect on any invocation but its first.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void initializePackageContents()
  {
    if (isInitialized) return;
    isInitialized = true;

    // Initialize package
    setName(eNAME);
    setNsPrefix(eNS_PREFIX);
    setNsURI(eNS_URI);

    // Initialize classes and features; add operations and parameters
    initEClass(obfuscateStringEClass, ObfuscateString.class, "ObfuscateString", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getObfuscateString_CharsToLeave(), ecorePackage.getEInt(), "CharsToLeave", null, 0, 1, ObfuscateString.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(obfuscateDocumentEClass, ObfuscateDocument.class, "ObfuscateDocument", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getObfuscateDocument_InputType(), ecorePackage.getEString(), "InputType", null, 0, 1, ObfuscateDocument.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getObfuscateDocument_FieldsToObfuscate(), ecorePackage.getEString(), "FieldsToObfuscate", null, 0, 1, ObfuscateDocument.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getObfuscateDocument_CharsToLeave(), ecorePackage.getEInt(), "CharsToLeave", null, 0, 1, ObfuscateDocument.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(encryptEClass, Encrypt.class, "Encrypt", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getEncrypt_EncryptionType(), ecorePackage.getEString(), "EncryptionType", null, 0, 1, Encrypt.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getEncrypt_Key(), ecorePackage.getEString(), "Key", null, 0, 1, Encrypt.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(decryptEClass, Decrypt.class, "Decrypt", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getDecrypt_DecyptionType(), ecorePackage.getEString(), "decyptionType", null, 0, 1, Decrypt.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getDecrypt_Key(), ecorePackage.getEString(), "Key", null, 0, 1, Decrypt.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // Create resource
    createResource(eNS_URI);

    // Create annotations
    // dkactivityconfig
    createDkactivityconfigAnnotations();
    // dkcontrolconfig
    createDkcontrolconfigAnnotations();
    // http://tns.tibco.com/bw/annotations/semantictype/password
    createPasswordAnnotations();
  }

  /**
   * Initializes the annotations for <b>dkactivityconfig</b>.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void createDkactivityconfigAnnotations()
  {
    String source = "dkactivityconfig";			
    addAnnotation
      (obfuscateStringEClass, 
       source, 
       new String[] 
       {
      "activitytype", "Synchronous",
       "schemaType", "XSD Editor",
       "schemaFile", "ObfuscateStringSchema.xsd",
       "inputelementname", "ObfuscateStringInput",
       "outputelementname", "ObfuscateStringOutput",
       "faultelementname", "",
       "helpdocuuid", "089df039-8b01-428c-8ae0-2479320bd868"
       });			
    addAnnotation
      (obfuscateDocumentEClass, 
       source, 
       new String[] 
       {
      "activitytype", "Synchronous",
       "schemaType", "XSD Editor",
       "schemaFile", "ObfuscateDocumentSchema.xsd",
       "inputelementname", "ObfuscateDocumentInput",
       "outputelementname", "ObfuscateDocumentOutput",
       "faultelementname", "",
       "helpdocuuid", "25ae06c0-1e2d-4e77-91f5-34ed57ff741a"
       });			
    addAnnotation
      (encryptEClass, 
       source, 
       new String[] 
       {
      "activitytype", "Synchronous",
       "schemaType", "XSD Editor",
       "schemaFile", "EncryptSchema.xsd",
       "inputelementname", "EncryptInput",
       "outputelementname", "EncryptOutput",
       "faultelementname", "",
       "helpdocuuid", "cc69da80-c909-4f2e-819f-8f2d1f025b4d"
       });			
    addAnnotation
      (decryptEClass, 
       source, 
       new String[] 
       {
      "activitytype", "Synchronous",
       "schemaType", "XSD Editor",
       "schemaFile", "DecryptSchema.xsd",
       "inputelementname", "DecryptInput",
       "outputelementname", "DecryptOutput",
       "faultelementname", "",
       "helpdocuuid", "3385db28-9930-4bb1-b83e-dffc20ae318a"
       });
  }

  /**
   * Initializes the annotations for <b>dkcontrolconfig</b>.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void createDkcontrolconfigAnnotations()
  {
    String source = "dkcontrolconfig";			
    addAnnotation
      (getObfuscateString_CharsToLeave(), 
       source, 
       new String[] 
       {
      "sectionName", "General",
       "isRequired", "false",
       "label", "Characters to Leave Unobfuscated",
       "isModelProperty", "false",
       "control", "Spinner",
       "value", ""
       });			
    addAnnotation
      (getObfuscateDocument_InputType(), 
       source, 
       new String[] 
       {
      "sectionName", "General",
       "isRequired", "true",
       "label", "Input Type",
       "isModelProperty", "false",
       "control", "ComboViewer",
       "value", "XML,JSON"
       });			
    addAnnotation
      (getObfuscateDocument_FieldsToObfuscate(), 
       source, 
       new String[] 
       {
      "sectionName", "General",
       "isRequired", "true",
       "label", "Fields",
       "isModelProperty", "false",
       "control", "TextBox",
       "value", ""
       });			
    addAnnotation
      (getObfuscateDocument_CharsToLeave(), 
       source, 
       new String[] 
       {
      "sectionName", "General",
       "isRequired", "true",
       "label", "Characters to leave Unobfuscated",
       "isModelProperty", "false",
       "control", "Spinner",
       "value", ""
       });			
    addAnnotation
      (getEncrypt_EncryptionType(), 
       source, 
       new String[] 
       {
      "sectionName", "General",
       "isRequired", "true",
       "label", "Encryption Type",
       "isModelProperty", "true",
       "control", "ComboViewer",
       "value", "AES,DES"
       });			
    addAnnotation
      (getEncrypt_Key(), 
       source, 
       new String[] 
       {
      "sectionName", "General",
       "isRequired", "true",
       "label", "Key",
       "isModelProperty", "true",
       "control", "PasswordField",
       "value", ""
       });			
    addAnnotation
      (getDecrypt_DecyptionType(), 
       source, 
       new String[] 
       {
      "sectionName", "General",
       "isRequired", "true",
       "label", "Decryption Type",
       "isModelProperty", "true",
       "control", "ComboViewer",
       "value", "AES,DES"
       });			
    addAnnotation
      (getDecrypt_Key(), 
       source, 
       new String[] 
       {
      "sectionName", "General",
       "isRequired", "true",
       "label", "Key",
       "isModelProperty", "true",
       "control", "PasswordField",
       "value", ""
       });
  }

  /**
   * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/semantictype/password</b>.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void createPasswordAnnotations()
  {
    String source = "http://tns.tibco.com/bw/annotations/semantictype/password";									
    addAnnotation
      (getEncrypt_Key(), 
       source, 
       new String[] 
       {
       });			
    addAnnotation
      (getDecrypt_Key(), 
       source, 
       new String[] 
       {
       });
  }

} //ConfidentialityPackageImpl
