/*
 * Builds and registers the Ecore metadata for the "java" model: twelve EClasses, their attributes
 * and references, and the supertype links between them. The static init method is the entry point:
 * it reuses or constructs the package, then runs createPackageContents, initializePackageContents
 * and freeze in that order, and stores the result in the global package registry under the
 * namespace URI. createPackageContents creates the class and feature objects and numbers them.
 * initializePackageContents names and types them and wires inheritance. The typed getters return
 * features by position in each class's own feature list, so creation order and getter indices must
 * stay in step.
 */
package com.tibco.bw.palette.java.model.java.impl;

import com.tibco.bw.palette.java.model.java.BaseClassName;
import com.tibco.bw.palette.java.model.java.BaseConstructAndCache;
import com.tibco.bw.palette.java.model.java.BaseJavaCleanup;
import com.tibco.bw.palette.java.model.java.BaseMethodName;
import com.tibco.bw.palette.java.model.java.JavaActivityParameter;
import com.tibco.bw.palette.java.model.java.JavaEventSource;
import com.tibco.bw.palette.java.model.java.JavaFactory;
import com.tibco.bw.palette.java.model.java.JavaGlobalInstance;
import com.tibco.bw.palette.java.model.java.JavaInitParameter;
import com.tibco.bw.palette.java.model.java.JavaMethod;
import com.tibco.bw.palette.java.model.java.JavaPackage;
import com.tibco.bw.palette.java.model.java.JavaToXML;
import com.tibco.bw.palette.java.model.java.MethodParameter;
import com.tibco.bw.palette.java.model.java.XMLToJava;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class JavaPackageImpl extends EPackageImpl implements JavaPackage {
	/**
	 * Holds the BaseClassName metaclass; this and the other EClass fields stay null until
	 * createPackageContents runs, so a feature getter called earlier throws NullPointerException.
	 */
	private EClass baseClassNameClass = null;

	private EClass baseJavaCleanupClass = null;

	private EClass baseConstructAndCacheClass = null;

	private EClass baseMethodNameClass = null;

	private EClass methodParameterClass = null;

	private EClass javaToXmlClass = null;

	private EClass xmlToJavaClass = null;

	private EClass javaGlobalInstanceClass = null;

	private EClass javaMethodClass = null;

	private EClass javaActivityParameterClass = null;

	private EClass javaInitParameterClass = null;

	private EClass javaEventSourceClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private JavaPackageImpl() {
		// The same namespace URI string is used as the registry key in init and in setNsURI, so
		// all of them must change together.
		super("http://ns.tibco.com/bw/palette/java", JavaFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by every call to init; it is set before the contents are built, so a
	 * repeat call returns whatever the registry holds for the URI instead of building a second
	 * package.
	 */
	private static boolean isInitialized = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static JavaPackage init() {
		// Returns the registry entry for the namespace URI; if none was stored, the cast of null
		// gives null.
		if (isInitialized) return (JavaPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/java");

		// Obtain or create and register package
		JavaPackageImpl theJavaPackage = (JavaPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/java") instanceof JavaPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/java") : new JavaPackageImpl());

		isInitialized = true;

		// Create package meta-data objects
		theJavaPackage.createPackageContents();

		// Initialize created meta-data
		theJavaPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theJavaPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/java", theJavaPackage);
		return theJavaPackage;
	}


	@Override
	public EClass getBaseClassName() {
		return baseClassNameClass;
	}

	/**
	 * Index 0 is the position in BaseClassName's own feature list, filled by the first
	 * createEAttribute call for this class; it is not the feature ID.
	 */
	@Override
	public EAttribute getBaseClassName_ClassName() {
		return (EAttribute)baseClassNameClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getBaseClassName_ExceptionTypes() {
		return (EAttribute)baseClassNameClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getBaseJavaCleanup() {
		return baseJavaCleanupClass;
	}

	@Override
	public EAttribute getBaseJavaCleanup_InvokeCleanupMethod() {
		return (EAttribute)baseJavaCleanupClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getBaseJavaCleanup_CleanupMethod() {
		return (EAttribute)baseJavaCleanupClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getBaseConstructAndCache() {
		return baseConstructAndCacheClass;
	}

	/**
	 * Own index 0 here is feature ID 2, because the two features inherited from BaseClassName
	 * (className, exceptionTypes) take IDs 0 and 1.
	 */
	@Override
	public EAttribute getBaseConstructAndCache_CacheDeclaredClass() {
		return (EAttribute)baseConstructAndCacheClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getBaseConstructAndCache_ConstructDeclaredClass() {
		return (EAttribute)baseConstructAndCacheClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getBaseMethodName() {
		return baseMethodNameClass;
	}

	@Override
	public EAttribute getBaseMethodName_MethodName() {
		return (EAttribute)baseMethodNameClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getBaseMethodName_IsNewActivity() {
		return (EAttribute)baseMethodNameClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getMethodParameter() {
		return methodParameterClass;
	}

	@Override
	public EAttribute getMethodParameter_ParamName() {
		return (EAttribute)methodParameterClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getMethodParameter_ParamType() {
		return (EAttribute)methodParameterClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getJavaToXML() {
		return javaToXmlClass;
	}

	@Override
	public EClass getXMLToJava() {
		return xmlToJavaClass;
	}

	@Override
	public EClass getJavaGlobalInstance() {
		return javaGlobalInstanceClass;
	}

	@Override
	public EClass getJavaMethod() {
		return javaMethodClass;
	}

	/**
	 * Own index 0 of JavaMethod is feature ID 8: BaseJavaCleanup supplies 2 features,
	 * BaseConstructAndCache 4 (its own 2 plus BaseClassName's 2) and BaseMethodName 2, and 2 + 4 +
	 * 2 = 8.
	 */
	@Override
	public EAttribute getJavaMethod_JavaGlobalInstance() {
		return (EAttribute)javaMethodClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getJavaMethod_MethodReturn() {
		return (EAttribute)javaMethodClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getJavaMethod_IsConstructor() {
		return (EAttribute)javaMethodClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getJavaMethod_IsStaticMethod() {
		return (EAttribute)javaMethodClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Indices 4 and 5 are the two features created with createEReference, so they are cast to
	 * EReference; casting them to EAttribute would throw ClassCastException.
	 */
	@Override
	public EReference getJavaMethod_MethodParameter() {
		return (EReference)javaMethodClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getJavaMethod_JavaActivityParameter() {
		return (EReference)javaMethodClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Own index 6 follows the two references, matching creation order where the references sit
	 * between the four leading and two trailing attributes.
	 */
	@Override
	public EAttribute getJavaMethod_IsMultipleOutput() {
		return (EAttribute)javaMethodClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getJavaMethod_IsNew() {
		return (EAttribute)javaMethodClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EClass getJavaActivityParameter() {
		return javaActivityParameterClass;
	}

	@Override
	public EAttribute getJavaActivityParameter_ParameterName() {
		return (EAttribute)javaActivityParameterClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getJavaActivityParameter_ParameterDataType() {
		return (EAttribute)javaActivityParameterClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getJavaActivityParameter_ParameterCardinality() {
		return (EAttribute)javaActivityParameterClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getJavaActivityParameter_ParameterType() {
		return (EAttribute)javaActivityParameterClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getJavaInitParameter() {
		return javaInitParameterClass;
	}

	@Override
	public EAttribute getJavaInitParameter_ParamName() {
		return (EAttribute)javaInitParameterClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getJavaInitParameter_ParamType() {
		return (EAttribute)javaInitParameterClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getJavaInitParameter_ParamValue() {
		return (EAttribute)javaInitParameterClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getJavaEventSource() {
		return javaEventSourceClass;
	}

	/**
	 * Own index 0 of JavaEventSource is feature ID 4, since BaseClassName and BaseMethodName each
	 * contribute two inherited features before it.
	 */
	@Override
	public EReference getJavaEventSource_JavaInitParameter() {
		return (EReference)javaEventSourceClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getJavaEventSource_MethodParameters() {
		return (EReference)javaEventSourceClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getJavaEventSource_EnableInitParam() {
		return (EAttribute)javaEventSourceClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getJavaEventSource_ConvertJavaObjectToXML() {
		return (EAttribute)javaEventSourceClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getJavaEventSource_JavaGlobalInstance() {
		return (EAttribute)javaEventSourceClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getJavaEventSource_IsNewEventsource() {
		return (EAttribute)javaEventSourceClass.getEStructuralFeatures().get(5);
	}

	/**
	 * The factory instance comes from JavaFactory.eINSTANCE passed to the superclass constructor,
	 * which is why the cast holds.
	 */
	@Override
	public JavaFactory getJavaFactory() {
		return (JavaFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard for createPackageContents, separate from the static isInitialized flag
	 * used by init.
	 */
	private boolean contentsCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// Makes repeat calls no-ops, so feature objects are never created twice for one class and
		// the getter indices stay valid.
		if (contentsCreated) return;
		contentsCreated = true;

		// Create classes and their features; feature IDs count inherited features first
		baseClassNameClass = createEClass(0);
		// BaseClassName has no supertype, so its own features start at ID 0.
		createEAttribute(baseClassNameClass, 0);
		createEAttribute(baseClassNameClass, 1);

		baseJavaCleanupClass = createEClass(1);
		createEAttribute(baseJavaCleanupClass, 0);
		createEAttribute(baseJavaCleanupClass, 1);

		baseConstructAndCacheClass = createEClass(2);
		// IDs start at 2 because BaseConstructAndCache will inherit BaseClassName's two features;
		// the supertype link is only added later in initializePackageContents, so these numbers
		// must be kept in step with that wiring by hand.
		createEAttribute(baseConstructAndCacheClass, 2);
		createEAttribute(baseConstructAndCacheClass, 3);

		baseMethodNameClass = createEClass(3);
		// BaseMethodName has no supertype, so its IDs restart at 0 even though the same features
		// get other IDs inside subclasses.
		createEAttribute(baseMethodNameClass, 0);
		createEAttribute(baseMethodNameClass, 1);

		methodParameterClass = createEClass(4);
		createEAttribute(methodParameterClass, 0);
		createEAttribute(methodParameterClass, 1);

		// JavaToXML, XMLToJava and JavaGlobalInstance get no features of their own; everything
		// they carry comes from the supertypes added in initializePackageContents.
		javaToXmlClass = createEClass(5);

		xmlToJavaClass = createEClass(6);

		javaGlobalInstanceClass = createEClass(7);

		javaMethodClass = createEClass(8);
		// IDs 8 to 15 follow the 8 inherited features; this call order fixes the own-list
		// positions 0 to 7 that the JavaMethod getters read, so reordering these lines breaks
		// those getters.
		createEAttribute(javaMethodClass, 8);
		createEAttribute(javaMethodClass, 9);
		createEAttribute(javaMethodClass, 10);
		createEAttribute(javaMethodClass, 11);
		// The two references are created between attributes; their positions 4 and 5 must match
		// getJavaMethod_MethodParameter and getJavaMethod_JavaActivityParameter.
		createEReference(javaMethodClass, 12);
		createEReference(javaMethodClass, 13);
		createEAttribute(javaMethodClass, 14);
		createEAttribute(javaMethodClass, 15);

		javaActivityParameterClass = createEClass(9);
		// JavaActivityParameter and JavaInitParameter have no supertypes, so their IDs start at 0.
		createEAttribute(javaActivityParameterClass, 0);
		createEAttribute(javaActivityParameterClass, 1);
		createEAttribute(javaActivityParameterClass, 2);
		createEAttribute(javaActivityParameterClass, 3);

		javaInitParameterClass = createEClass(10);
		createEAttribute(javaInitParameterClass, 0);
		createEAttribute(javaInitParameterClass, 1);
		createEAttribute(javaInitParameterClass, 2);

		javaEventSourceClass = createEClass(11);
		// IDs 4 to 9 come after four inherited features; the two references are created first, at
		// own positions 0 and 1.
		createEReference(javaEventSourceClass, 4);
		createEReference(javaEventSourceClass, 5);
		createEAttribute(javaEventSourceClass, 6);
		createEAttribute(javaEventSourceClass, 7);
		createEAttribute(javaEventSourceClass, 8);
		createEAttribute(javaEventSourceClass, 9);
	}

	private boolean contentsInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Same one-shot guard as createPackageContents; this method relies on that method having
		// already run, since it reads the EClass fields and their feature lists.
		if (contentsInitialized) return;
		contentsInitialized = true;

		// Initialize package
		setName("java");
		setNsPrefix("java");
		setNsURI("http://ns.tibco.com/bw/palette/java");

		// Add supertypes to classes
		baseConstructAndCacheClass.getESuperTypes().add(this.getBaseClassName());
		javaToXmlClass.getESuperTypes().add(this.getBaseConstructAndCache());
		xmlToJavaClass.getESuperTypes().add(this.getBaseClassName());
		javaGlobalInstanceClass.getESuperTypes().add(this.getBaseJavaCleanup());
		// JavaGlobalInstance ends up with six inherited features and none of its own: cleanup
		// features at 0 and 1, class-name features at 2 and 3, method-name features at 4 and 5.
		javaGlobalInstanceClass.getESuperTypes().add(this.getBaseClassName());
		javaGlobalInstanceClass.getESuperTypes().add(this.getBaseMethodName());
		javaMethodClass.getESuperTypes().add(this.getBaseJavaCleanup());
		javaMethodClass.getESuperTypes().add(this.getBaseConstructAndCache());
		javaMethodClass.getESuperTypes().add(this.getBaseMethodName());
		// JavaEventSource lists BaseClassName before BaseMethodName, giving className and
		// exceptionTypes IDs 0 and 1 and the method-name features 2 and 3, which is why its own
		// features start at 4.
		javaEventSourceClass.getESuperTypes().add(this.getBaseClassName());
		javaEventSourceClass.getESuperTypes().add(this.getBaseMethodName());

		// Initialize classes and features; add operations and parameters
		initEClass(baseClassNameClass, BaseClassName.class, "BaseClassName", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Lower bound 0 and upper bound 1 make className an optional single string with no default
		// literal.
		initEAttribute(getBaseClassName_ClassName(), ecorePackage.getEString(), "className", null, 0, 1, BaseClassName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -1 makes exceptionTypes an unbounded, ordered list of unique strings.
		initEAttribute(getBaseClassName_ExceptionTypes(), ecorePackage.getEString(), "exceptionTypes", null, 0, -1, BaseClassName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(baseJavaCleanupClass, BaseJavaCleanup.class, "BaseJavaCleanup", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A boolean attribute with no default literal, unlike the string-valued cleanupMethod
		// beside it.
		initEAttribute(getBaseJavaCleanup_InvokeCleanupMethod(), ecorePackage.getEBoolean(), "invokeCleanupMethod", null, 0, 1, BaseJavaCleanup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBaseJavaCleanup_CleanupMethod(), ecorePackage.getEString(), "cleanupMethod", null, 0, 1, BaseJavaCleanup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(baseConstructAndCacheClass, BaseConstructAndCache.class, "BaseConstructAndCache", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBaseConstructAndCache_CacheDeclaredClass(), ecorePackage.getEBoolean(), "cacheDeclaredClass", null, 0, 1, BaseConstructAndCache.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBaseConstructAndCache_ConstructDeclaredClass(), ecorePackage.getEBoolean(), "constructDeclaredClass", null, 0, 1, BaseConstructAndCache.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(baseMethodNameClass, BaseMethodName.class, "BaseMethodName", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBaseMethodName_MethodName(), ecorePackage.getEString(), "methodName", null, 0, 1, BaseMethodName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBaseMethodName_IsNewActivity(), ecorePackage.getEBoolean(), "isNewActivity", null, 0, 1, BaseMethodName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(methodParameterClass, MethodParameter.class, "MethodParameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// paramName alone among the string attributes has the empty string as default, matching
		// PARAM_NAME_EDEFAULT in MethodParameterImpl, where eIsSet treats "" as unset.
		initEAttribute(getMethodParameter_ParamName(), ecorePackage.getEString(), "paramName", "", 0, 1, MethodParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethodParameter_ParamType(), ecorePackage.getEString(), "paramType", null, 0, 1, MethodParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(javaToXmlClass, JavaToXML.class, "JavaToXML", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(xmlToJavaClass, XMLToJava.class, "XMLToJava", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(javaGlobalInstanceClass, JavaGlobalInstance.class, "JavaGlobalInstance", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(javaMethodClass, JavaMethod.class, "JavaMethod", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getJavaMethod_JavaGlobalInstance(), ecorePackage.getEString(), "javaGlobalInstance", null, 0, 1, JavaMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaMethod_MethodReturn(), ecorePackage.getEString(), "methodReturn", null, 0, 1, JavaMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaMethod_IsConstructor(), ecorePackage.getEBoolean(), "isConstructor", null, 0, 1, JavaMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaMethod_IsStaticMethod(), ecorePackage.getEBoolean(), "isStaticMethod", null, 0, 1, JavaMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Composite and many-valued, so JavaMethod contains an ordered list of MethodParameter
		// objects without proxy resolution; each contained object has a single container.
		initEReference(getJavaMethod_MethodParameter(), this.getMethodParameter(), null, "methodParameter", null, 0, -1, JavaMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Same containment pattern as methodParameter, here holding JavaActivityParameter
		// children.
		initEReference(getJavaMethod_JavaActivityParameter(), this.getJavaActivityParameter(), null, "javaActivityParameter", null, 0, -1, JavaMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaMethod_IsMultipleOutput(), ecorePackage.getEBoolean(), "isMultipleOutput", null, 0, 1, JavaMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaMethod_IsNew(), ecorePackage.getEBoolean(), "isNew", null, 0, 1, JavaMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(javaActivityParameterClass, JavaActivityParameter.class, "JavaActivityParameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getJavaActivityParameter_ParameterName(), ecorePackage.getEString(), "parameterName", null, 0, 1, JavaActivityParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaActivityParameter_ParameterDataType(), ecorePackage.getEString(), "parameterDataType", null, 0, 1, JavaActivityParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaActivityParameter_ParameterCardinality(), ecorePackage.getEString(), "parameterCardinality", null, 0, 1, JavaActivityParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaActivityParameter_ParameterType(), ecorePackage.getEString(), "parameterType", null, 0, 1, JavaActivityParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(javaInitParameterClass, JavaInitParameter.class, "JavaInitParameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// JavaInitParameter also uses the feature name paramName, but declares it with a null
		// default, unlike MethodParameter's empty-string default.
		initEAttribute(getJavaInitParameter_ParamName(), ecorePackage.getEString(), "paramName", null, 0, 1, JavaInitParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaInitParameter_ParamType(), ecorePackage.getEString(), "paramType", null, 0, 1, JavaInitParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaInitParameter_ParamValue(), ecorePackage.getEString(), "paramValue", null, 0, 1, JavaInitParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(javaEventSourceClass, JavaEventSource.class, "JavaEventSource", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// JavaEventSource holds its init parameters by containment, as an unbounded ordered list.
		initEReference(getJavaEventSource_JavaInitParameter(), this.getJavaInitParameter(), null, "javaInitParameter", null, 0, -1, JavaEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// JavaEventSource also contains MethodParameter objects; given single-container
		// containment, one MethodParameter instance cannot sit under both a JavaMethod and a
		// JavaEventSource at once.
		initEReference(getJavaEventSource_MethodParameters(), this.getMethodParameter(), null, "methodParameters", null, 0, -1, JavaEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaEventSource_EnableInitParam(), ecorePackage.getEBoolean(), "enableInitParam", null, 0, 1, JavaEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// convertJavaObjectToXML is typed as a string, not a boolean like enableInitParam next to
		// it.
		initEAttribute(getJavaEventSource_ConvertJavaObjectToXML(), ecorePackage.getEString(), "convertJavaObjectToXML", null, 0, 1, JavaEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// javaGlobalInstance is a plain string attribute here and in JavaMethod, not a reference
		// to the JavaGlobalInstance class.
		initEAttribute(getJavaEventSource_JavaGlobalInstance(), ecorePackage.getEString(), "javaGlobalInstance", null, 0, 1, JavaEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaEventSource_IsNewEventsource(), ecorePackage.getEBoolean(), "isNewEventsource", null, 0, 1, JavaEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/java");
	}

} //JavaPackageImpl
