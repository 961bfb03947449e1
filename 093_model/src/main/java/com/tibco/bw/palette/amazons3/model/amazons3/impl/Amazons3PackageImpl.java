package com.tibco.bw.palette.amazons3.model.amazons3.impl;

import com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Factory;
import com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package;
import com.tibco.bw.palette.amazons3.model.amazons3.Base;
import com.tibco.bw.palette.amazons3.model.amazons3.Delete;
import com.tibco.bw.palette.amazons3.model.amazons3.GeneratePresignedURL;
import com.tibco.bw.palette.amazons3.model.amazons3.GetObject;
import com.tibco.bw.palette.amazons3.model.amazons3.Put;
import com.tibco.bw.palette.amazons3.model.amazons3.SelectObjectContent;
import com.tibco.bw.palette.amazons3.model.amazons3.Update;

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
public class Amazons3PackageImpl extends EPackageImpl implements Amazons3Package {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass baseEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass putEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass updateEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass deleteEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass getObjectEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass generatePresignedURLEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass selectObjectContentEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b> for the package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private Amazons3PackageImpl() {
		super(eNS_URI, Amazons3Factory.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * 
	 * <p>This method is used to initialize {@link Amazons3Package#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static Amazons3Package init() {
		if (isInited) return (Amazons3Package)EPackage.Registry.INSTANCE.getEPackage(Amazons3Package.eNS_URI);

		// Obtain or create and register package
		Object registeredAmazons3Package = EPackage.Registry.INSTANCE.get(eNS_URI);
		Amazons3PackageImpl theAmazons3Package = registeredAmazons3Package instanceof Amazons3PackageImpl ? (Amazons3PackageImpl)registeredAmazons3Package : new Amazons3PackageImpl();

		isInited = true;

		// Create package meta-data objects
		theAmazons3Package.createPackageContents();

		// Initialize created meta-data
		theAmazons3Package.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theAmazons3Package.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(Amazons3Package.eNS_URI, theAmazons3Package);
		return theAmazons3Package;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getBase() {
		return baseEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getBase_ServiceName() {
		return (EAttribute)baseEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getBase_BucketName() {
		return (EAttribute)baseEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getBase_AmazonS3Configuration() {
		return (EAttribute)baseEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getPut() {
		return putEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getPut_Region() {
		return (EAttribute)putEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getPut_TargetBucket() {
		return (EAttribute)putEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getPut_PutType() {
		return (EAttribute)putEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getPut_InputType() {
		return (EAttribute)putEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getPut_CopyACL() {
		return (EAttribute)putEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getUpdate() {
		return updateEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getUpdate_Operation() {
		return (EAttribute)updateEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getDelete() {
		return deleteEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDelete_Deleteonlyifempty() {
		return (EAttribute)deleteEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getGetObject() {
		return getObjectEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getGetObject_Operation() {
		return (EAttribute)getObjectEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getGetObject_OutputType() {
		return (EAttribute)getObjectEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getGeneratePresignedURL() {
		return generatePresignedURLEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getGeneratePresignedURL_HttpMethodType() {
		return (EAttribute)generatePresignedURLEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getGeneratePresignedURL_InputType() {
		return (EAttribute)generatePresignedURLEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getSelectObjectContent() {
		return selectObjectContentEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSelectObjectContent_InputSerialization() {
		return (EAttribute)selectObjectContentEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSelectObjectContent_OutputSerialization() {
		return (EAttribute)selectObjectContentEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSelectObjectContent_InputCompressionType() {
		return (EAttribute)selectObjectContentEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSelectObjectContent_OutputType() {
		return (EAttribute)selectObjectContentEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Amazons3Factory getAmazons3Factory() {
		return (Amazons3Factory)getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		baseEClass = createEClass(BASE);
		createEAttribute(baseEClass, BASE__SERVICE_NAME);
		createEAttribute(baseEClass, BASE__BUCKET_NAME);
		createEAttribute(baseEClass, BASE__AMAZON_S3_CONFIGURATION);

		putEClass = createEClass(PUT);
		createEAttribute(putEClass, PUT__REGION);
		createEAttribute(putEClass, PUT__TARGET_BUCKET);
		createEAttribute(putEClass, PUT__PUT_TYPE);
		createEAttribute(putEClass, PUT__INPUT_TYPE);
		createEAttribute(putEClass, PUT__COPY_ACL);

		updateEClass = createEClass(UPDATE);
		createEAttribute(updateEClass, UPDATE__OPERATION);

		deleteEClass = createEClass(DELETE);
		createEAttribute(deleteEClass, DELETE__DELETEONLYIFEMPTY);

		getObjectEClass = createEClass(GET_OBJECT);
		createEAttribute(getObjectEClass, GET_OBJECT__OPERATION);
		createEAttribute(getObjectEClass, GET_OBJECT__OUTPUT_TYPE);

		generatePresignedURLEClass = createEClass(GENERATE_PRESIGNED_URL);
		createEAttribute(generatePresignedURLEClass, GENERATE_PRESIGNED_URL__HTTP_METHOD_TYPE);
		createEAttribute(generatePresignedURLEClass, GENERATE_PRESIGNED_URL__INPUT_TYPE);

		selectObjectContentEClass = createEClass(SELECT_OBJECT_CONTENT);
		createEAttribute(selectObjectContentEClass, SELECT_OBJECT_CONTENT__INPUT_SERIALIZATION);
		createEAttribute(selectObjectContentEClass, SELECT_OBJECT_CONTENT__OUTPUT_SERIALIZATION);
		createEAttribute(selectObjectContentEClass, SELECT_OBJECT_CONTENT__INPUT_COMPRESSION_TYPE);
		createEAttribute(selectObjectContentEClass, SELECT_OBJECT_CONTENT__OUTPUT_TYPE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Add supertypes to classes
		putEClass.getESuperTypes().add(this.getBase());
		updateEClass.getESuperTypes().add(this.getBase());
		deleteEClass.getESuperTypes().add(this.getBase());
		getObjectEClass.getESuperTypes().add(this.getBase());
		generatePresignedURLEClass.getESuperTypes().add(this.getBase());
		selectObjectContentEClass.getESuperTypes().add(this.getBase());

		// Initialize classes, features, and operations; add parameters
		initEClass(baseEClass, Base.class, "Base", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBase_ServiceName(), ecorePackage.getEString(), "serviceName", null, 0, 1, Base.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBase_BucketName(), ecorePackage.getEString(), "bucketName", null, 0, 1, Base.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBase_AmazonS3Configuration(), ecorePackage.getEString(), "AmazonS3Configuration", "", 0, 1, Base.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(putEClass, Put.class, "Put", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPut_Region(), ecorePackage.getEString(), "region", null, 0, 1, Put.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPut_TargetBucket(), ecorePackage.getEString(), "targetBucket", null, 0, 1, Put.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPut_PutType(), ecorePackage.getEString(), "putType", null, 0, 1, Put.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPut_InputType(), ecorePackage.getEString(), "inputType", null, 0, 1, Put.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPut_CopyACL(), ecorePackage.getEBoolean(), "copyACL", "true", 0, 1, Put.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(updateEClass, Update.class, "Update", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getUpdate_Operation(), ecorePackage.getEString(), "operation", null, 0, 1, Update.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(deleteEClass, Delete.class, "Delete", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDelete_Deleteonlyifempty(), ecorePackage.getEBoolean(), "deleteonlyifempty", null, 0, 1, Delete.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(getObjectEClass, GetObject.class, "GetObject", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getGetObject_Operation(), ecorePackage.getEString(), "operation", null, 0, 1, GetObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGetObject_OutputType(), ecorePackage.getEString(), "outputType", null, 0, 1, GetObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(generatePresignedURLEClass, GeneratePresignedURL.class, "GeneratePresignedURL", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getGeneratePresignedURL_HttpMethodType(), ecorePackage.getEString(), "httpMethodType", null, 0, 1, GeneratePresignedURL.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGeneratePresignedURL_InputType(), ecorePackage.getEString(), "inputType", null, 0, 1, GeneratePresignedURL.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(selectObjectContentEClass, SelectObjectContent.class, "SelectObjectContent", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSelectObjectContent_InputSerialization(), ecorePackage.getEString(), "inputSerialization", null, 0, 1, SelectObjectContent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSelectObjectContent_OutputSerialization(), ecorePackage.getEString(), "outputSerialization", null, 0, 1, SelectObjectContent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSelectObjectContent_InputCompressionType(), ecorePackage.getEString(), "inputCompressionType", null, 0, 1, SelectObjectContent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSelectObjectContent_OutputType(), ecorePackage.getEString(), "outputType", null, 0, 1, SelectObjectContent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource(eNS_URI);

		// Create annotations
		// dkactivityconfig
		createDkactivityconfigAnnotations();
		// dkcontrolconfig
		createDkcontrolconfigAnnotations();
	}

	/**
	 * Initializes the annotations for <b>dkactivityconfig</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createDkactivityconfigAnnotations() {
		String source = "dkactivityconfig";		
		addAnnotation
		  (baseEClass, 
		   source, 
		   new String[] {
			 "activitytype", "Abstract",
			 "schemaType", "None",
			 "schemaFile", "",
			 "inputelementname", "",
			 "outputelementname", "",
			 "faultelementname", "",
			 "helpdocuuid", ""
		   });	
		addAnnotation
		  (putEClass, 
		   source, 
		   new String[] {
			 "activitytype", "Asynchronous",
			 "schemaType", "XSD/WSDL",
			 "schemaFile", "",
			 "inputelementname", "",
			 "outputelementname", "",
			 "faultelementname", "",
			 "helpdocuuid", "d4e2544f-a487-4d16-92f5-f578a07c1e51"
		   });	
		addAnnotation
		  (updateEClass, 
		   source, 
		   new String[] {
			 "activitytype", "Asynchronous",
			 "schemaType", "XSD/WSDL",
			 "schemaFile", "",
			 "inputelementname", "",
			 "outputelementname", "",
			 "faultelementname", "",
			 "helpdocuuid", "7b6bcd63-58a2-4240-abb7-5bde5a6d62c7"
		   });	
		addAnnotation
		  (deleteEClass, 
		   source, 
		   new String[] {
			 "activitytype", "Asynchronous",
			 "schemaType", "XSD/WSDL",
			 "schemaFile", "",
			 "inputelementname", "",
			 "outputelementname", "",
			 "faultelementname", "",
			 "helpdocuuid", "eb058ff5-08cd-486a-b7c2-e1353e776cb6"
		   });	
		addAnnotation
		  (getObjectEClass, 
		   source, 
		   new String[] {
			 "activitytype", "Asynchronous",
			 "schemaType", "XSD/WSDL",
			 "schemaFile", "",
			 "inputelementname", "",
			 "outputelementname", "",
			 "faultelementname", "",
			 "helpdocuuid", "df845fdd-ecd5-412f-83b3-8811b7b53743"
		   });	
		addAnnotation
		  (generatePresignedURLEClass, 
		   source, 
		   new String[] {
			 "activitytype", "Asynchronous",
			 "schemaType", "XSD/WSDL",
			 "schemaFile", "",
			 "inputelementname", "",
			 "outputelementname", "",
			 "faultelementname", "",
			 "helpdocuuid", "df845fdd-ecd5-412f-83b3-8811b7b53743"
		   });
	}

	/**
	 * Initializes the annotations for <b>dkcontrolconfig</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createDkcontrolconfigAnnotations() {
		String source = "dkcontrolconfig";		
		addAnnotation
		  (getBase_ServiceName(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Label",
			 "isModelProperty", "false",
			 "control", "TextBox",
			 "value", ""
		   });	
		addAnnotation
		  (getBase_BucketName(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Label",
			 "isModelProperty", "false",
			 "control", "TextBox",
			 "value", ""
		   });	
		addAnnotation
		  (getPut_Region(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Label",
			 "isModelProperty", "false",
			 "control", "TextBox",
			 "value", ""
		   });	
		addAnnotation
		  (getPut_TargetBucket(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Label",
			 "isModelProperty", "false",
			 "control", "TextBox",
			 "value", ""
		   });	
		addAnnotation
		  (getUpdate_Operation(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Label",
			 "isModelProperty", "false",
			 "control", "TextBox",
			 "value", ""
		   });	
		addAnnotation
		  (getGetObject_Operation(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Label",
			 "isModelProperty", "false",
			 "control", "TextBox",
			 "value", ""
		   });
	}

} //Amazons3PackageImpl
