/*
 * Defines the amazons3 Ecore metamodel at runtime: a Base EClass and five EClasses that extend it,
 * holding string attributes and one boolean, plus key/value annotations. init builds the package
 * once, in three steps that must run in order. createPackageContents makes the EClass and
 * attribute objects with their IDs. initializePackageContents sets names, types, defaults, bounds
 * and supertypes and attaches the annotations. freeze then locks the metadata before the package
 * is put in the global registry under the namespace URI. The getters return the cached EClasses or
 * index into their local feature lists, so they depend on that build order.
 */
package com.tibco.bw.palette.amazons3.model.amazons3.impl;

import com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Factory;
import com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package;
import com.tibco.bw.palette.amazons3.model.amazons3.Base;
import com.tibco.bw.palette.amazons3.model.amazons3.Delete;
import com.tibco.bw.palette.amazons3.model.amazons3.GeneratePresignedURL;
import com.tibco.bw.palette.amazons3.model.amazons3.GetObject;
import com.tibco.bw.palette.amazons3.model.amazons3.Put;
import com.tibco.bw.palette.amazons3.model.amazons3.Update;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class Amazons3PackageImpl extends EPackageImpl implements Amazons3Package {
	/**
	 * Each EClass field stays null until createPackageContents runs; the getters below return
	 * these fields or index into their features, so calling them earlier yields null or a
	 * NullPointerException.
	 */
	private EClass baseEClass=null;

	private EClass putEClass=null;

	private EClass updateEClass=null;

	private EClass deleteEClass=null;
	
	private EClass getObjectEClass=null;
	
	private EClass generatePresignedURLEClass=null;

	/**
	 *
	 * Creates an instance of the model package.
	 *
	 */
	private Amazons3PackageImpl(){
		// The constructor is private, so only init in this class can build a new package; it hands
		// over the namespace URI and the factory instance.
		super("http://ns.tibco.com/bw/palette/amazons3", Amazons3Factory.eINSTANCE);
	}

	/**
	 *
	 * Whether the package has already been initialized and registered.
	 *
	 */
	private static boolean isInited=false;

	public static Amazons3Package init(){
		// Once initialized, later calls return whatever the global registry holds under the URI
		// rather than building a second package.
		if (isInited) return (Amazons3Package)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/amazons3");

		// Obtain or create and register package
		Amazons3PackageImpl theAmazons3Package=(Amazons3PackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/amazons3") instanceof Amazons3PackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/amazons3") : new Amazons3PackageImpl());

		// Set before the contents are built, so a nested call to init during creation returns
		// early at the check above instead of starting a second build.
		isInited=true;

		// Create package meta-data objects
		theAmazons3Package.createPackageContents();

		// Initialize created meta-data
		theAmazons3Package.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theAmazons3Package.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/amazons3", theAmazons3Package);
		return theAmazons3Package;
	}

	public EClass getBase(){
		return baseEClass;
	}

	public EAttribute getBase_ServiceName(){
		// Indices are positions among the EClass's own features in creation order: Base's
		// attributes were created with feature IDs 0, 1 and 2, so index 0 is serviceName and index
		// 2 is AmazonS3Configuration.
		return (EAttribute)baseEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBase_BucketName(){
		return (EAttribute)baseEClass.getEStructuralFeatures().get(1);
	}
	
	public EAttribute getBase_AmazonS3Configuration(){
		return (EAttribute)baseEClass.getEStructuralFeatures().get(2);
	}
	
	public EClass getPut(){
		return putEClass;
	}

	public EAttribute getPut_Region(){
		// Put's own list starts at index 0 even though its feature IDs start at 3, because IDs 0
		// to 2 belong to the inherited Base attributes; region is index 0 and feature ID 3.
		return (EAttribute)putEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPut_TargetBucket(){
		return (EAttribute)putEClass.getEStructuralFeatures().get(1);
	}
	
	public EAttribute getPut_PutType(){
		return (EAttribute)putEClass.getEStructuralFeatures().get(2);
	}
	
	
	public EAttribute getPut_InputType(){
		return (EAttribute)putEClass.getEStructuralFeatures().get(3);
	}
	
	public EClass getUpdate(){
		return updateEClass;
	}

	public EAttribute getUpdate_Operation(){
		return (EAttribute)updateEClass.getEStructuralFeatures().get(0);
	}

	public EClass getDelete(){
		return deleteEClass;
	}

	public EAttribute getDelete_Deleteonlyifempty(){
		// DeleteImpl's eGet, eSet, eUnset and eIsSet use feature ID 3 for this attribute, matching
		// createEAttribute(deleteEClass, 3).
		return (EAttribute)deleteEClass.getEStructuralFeatures().get(0);
	}
	
	/**
	 * Returns the GetObject class
	 * @return getObject class
	 */
	public EClass getGetObject(){
		return getObjectEClass;
	}
	
	
	/**
	 * operation attribute of getObject 
	 * @return EAttribute
	 */
	public EAttribute getGetObject_Operation(){
		return (EAttribute)getObjectEClass.getEStructuralFeatures().get(0);
	}
	/**
	 * outputType attribute of getObject
	 * @return EAttribute
	 */
	public EAttribute getGetObject_OutputType(){
		return (EAttribute)getObjectEClass.getEStructuralFeatures().get(1);
	}
	
	/**
	 * Returns the GeneratePresignedURL class
	 * @return generatePresignedURLEClass
	 */
	public EClass getGeneratePresignedURL(){
		return generatePresignedURLEClass;
	}
	
	/**
	 * httpMethodType attribute of generatePresignedURLEClass
	 * @return httpMethodType attribute
	 */
	public EAttribute getGeneratePresignedURL_HttpMethodType(){
		return (EAttribute)generatePresignedURLEClass.getEStructuralFeatures().get(0);
	}
	

	public Amazons3Factory getAmazons3Factory(){
		return (Amazons3Factory)getEFactoryInstance();
	}

	private boolean isCreated=false;

	public void createPackageContents(){
		// The isCreated guard makes repeated calls keep the first set of EClass objects; the order
		// of createEClass calls fixes the classifier IDs 0 to 5 that Amazons3FactoryImpl.create
		// switches on.
		if (isCreated) return;
		isCreated=true;

		baseEClass=createEClass(0);
		createEAttribute(baseEClass, 0);
		createEAttribute(baseEClass, 1);
		createEAttribute(baseEClass, 2);
		putEClass=createEClass(1);
		// Subclass attribute IDs continue after the three Base IDs, so Put's four attributes take
		// 3 to 6 and each of the other subclasses starts again at 3.
		createEAttribute(putEClass, 3);
		createEAttribute(putEClass, 4);
		createEAttribute(putEClass, 5);
		createEAttribute(putEClass, 6);
		updateEClass=createEClass(2);
		createEAttribute(updateEClass, 3);
		deleteEClass=createEClass(3);
		createEAttribute(deleteEClass, 3);
		getObjectEClass=createEClass(4);
		createEAttribute(getObjectEClass, 3);
		createEAttribute(getObjectEClass, 4);
		generatePresignedURLEClass=createEClass(5);
		createEAttribute(generatePresignedURLEClass, 3);
	}

	private boolean isInitialized=false;

	public void initializePackageContents(){
		// Must run after createPackageContents, since every statement here reads the EClass fields
		// and feature lists built there; the isInitialized guard makes a second call do nothing.
		if (isInitialized) return;
		isInitialized=true;

		// Initialize package
		setName("amazons3");
		setNsPrefix("amazons3");
		setNsURI("http://ns.tibco.com/bw/palette/amazons3");

		// Add supertypes to classes
		putEClass.getESuperTypes().add(this.getBase());
		updateEClass.getESuperTypes().add(this.getBase());
		deleteEClass.getESuperTypes().add(this.getBase());
		getObjectEClass.getESuperTypes().add(this.getBase());
		generatePresignedURLEClass.getESuperTypes().add(this.getBase());
		// Initialize classes, features, and operations; add parameters
		initEClass(baseEClass, Base.class, "Base", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Bounds 0 and 1 make each attribute optional and single-valued; serviceName and
		// bucketName get a null default.
		initEAttribute(getBase_ServiceName(), ecorePackage.getEString(), "serviceName", null, 0, 1, Base.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBase_BucketName(), ecorePackage.getEString(), "bucketName", null, 0, 1, Base.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		// AmazonS3Configuration alone defaults to the empty string, the same value BaseImpl holds
		// as its default and compares against in eIsSet.
		initEAttribute(getBase_AmazonS3Configuration(), ecorePackage.getEString(), "AmazonS3Configuration", "", 0, 1, Base.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(putEClass, Put.class, "Put", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPut_Region(), ecorePackage.getEString(), "region", null, 0, 1, Put.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPut_TargetBucket(), ecorePackage.getEString(), "targetBucket", null, 0, 1, Put.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPut_PutType(), ecorePackage.getEString(), "putType", null, 0, 1, Put.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPut_InputType(), ecorePackage.getEString(), "inputType", null, 0, 1, Put.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(updateEClass, Update.class, "Update", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getUpdate_Operation(), ecorePackage.getEString(), "operation", null, 0, 1, Update.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(deleteEClass, Delete.class, "Delete", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// deleteonlyifempty is the one EBoolean attribute; its default argument here is null,
		// while DeleteImpl holds false as its default.
		initEAttribute(getDelete_Deleteonlyifempty(), ecorePackage.getEBoolean(), "deleteonlyifempty", null, 0, 1, Delete.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(getObjectEClass, GetObject.class, "GetObject", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getGetObject_Operation(), ecorePackage.getEString(), "operation", null, 0, 1, GetObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGetObject_OutputType(), ecorePackage.getEString(), "outputType", null, 0, 1, GetObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(generatePresignedURLEClass, GeneratePresignedURL.class, "GeneratePresignedURL", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getGeneratePresignedURL_HttpMethodType(), ecorePackage.getEString(), "httpMethodType", null, 0, 1, GeneratePresignedURL.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Create resource
		createResource("http://ns.tibco.com/bw/palette/amazons3");

		// Create annotations
		// dkactivityconfig
		createDkactivityconfigAnnotations();

		// Control annotations are attached to attribute objects, so they can only be added after
		// those attributes are initialized above.
		createDkcontrolconfigAnnotations();
	}

	protected void createDkactivityconfigAnnotations(){
		String source="dkactivityconfig";
		// Each annotation is a flat array of alternating keys and values; Base is marked Abstract
		// with schemaType None, while the five subclasses below are marked Asynchronous with
		// XSD/WSDL and differ from one another at most in helpdocuuid.
		addAnnotation(baseEClass, source, new String[]{"activitytype", "Abstract", "schemaType", "None", "schemaFile", "", "inputelementname", "", "outputelementname", "", "faultelementname", "", "helpdocuuid", ""});

		addAnnotation(putEClass, source, new String[]{"activitytype", "Asynchronous", "schemaType", "XSD/WSDL", "schemaFile", "", "inputelementname", "", "outputelementname", "", "faultelementname", "", "helpdocuuid", "d4e2544f-a487-4d16-92f5-f578a07c1e51"});

		addAnnotation(updateEClass, source, new String[]{"activitytype", "Asynchronous", "schemaType", "XSD/WSDL", "schemaFile", "", "inputelementname", "", "outputelementname", "", "faultelementname", "", "helpdocuuid", "7b6bcd63-58a2-4240-abb7-5bde5a6d62c7"});

		addAnnotation(deleteEClass, source, new String[]{"activitytype", "Asynchronous", "schemaType", "XSD/WSDL", "schemaFile", "", "inputelementname", "", "outputelementname", "", "faultelementname", "", "helpdocuuid", "eb058ff5-08cd-486a-b7c2-e1353e776cb6"});
		
		addAnnotation(getObjectEClass, source, new String[]{"activitytype", "Asynchronous", "schemaType", "XSD/WSDL", "schemaFile", "", "inputelementname", "", "outputelementname", "", "faultelementname", "", "helpdocuuid", "df845fdd-ecd5-412f-83b3-8811b7b53743"});
		
		addAnnotation(generatePresignedURLEClass, source, new String[]{"activitytype", "Asynchronous", "schemaType", "XSD/WSDL", "schemaFile", "", "inputelementname", "", "outputelementname", "", "faultelementname", "", "helpdocuuid", "df845fdd-ecd5-412f-83b3-8811b7b53743"});
	}

	protected void createDkcontrolconfigAnnotations(){
		String source="dkcontrolconfig";
		// Every entry here carries the same settings, General section, not required, a TextBox
		// labelled Label with an empty value, attached to the attribute its getter returns.
		addAnnotation(getBase_ServiceName(), source, new String[]{"sectionName", "General", "isRequired", "false", "label", "Label", "isModelProperty", "false", "control", "TextBox", "value", ""});

		addAnnotation(getBase_BucketName(), source, new String[]{"sectionName", "General", "isRequired", "false", "label", "Label", "isModelProperty", "false", "control", "TextBox", "value", ""});

		addAnnotation(getPut_Region(), source, new String[]{"sectionName", "General", "isRequired", "false", "label", "Label", "isModelProperty", "false", "control", "TextBox", "value", ""});

		addAnnotation(getPut_TargetBucket(), source, new String[]{"sectionName", "General", "isRequired", "false", "label", "Label", "isModelProperty", "false", "control", "TextBox", "value", ""});

		addAnnotation(getUpdate_Operation(), source, new String[]{"sectionName", "General", "isRequired", "false", "label", "Label", "isModelProperty", "false", "control", "TextBox", "value", ""});
		
		addAnnotation(getGetObject_Operation(), source, new String[]{"sectionName", "General", "isRequired", "false", "label", "Label", "isModelProperty", "false", "control", "TextBox", "value", ""});
	}

} //Amazons3PackageImpl
