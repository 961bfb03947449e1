/*
 * Builds and registers the Ecore metamodel for the Java palette. It creates thirteen EClasses,
 * gives them numbered attributes and references, links supertypes, and fills in names, types,
 * bounds and defaults. init() is the entry point. It runs createPackageContents and then
 * initializePackageContents, freezes the package, and stores it in the global EPackage registry
 * under its namespace URI. The feature getters look features up by their position in each class's
 * own feature list. That position comes from the order of the create calls, so those calls and the
 * getters must stay in step.
 */
package com.tibco.bw.palette.ejb.model.java.impl;

import com.tibco.bw.palette.ejb.model.java.BaseClassName;
import com.tibco.bw.palette.ejb.model.java.BaseConstructAndCache;
import com.tibco.bw.palette.ejb.model.java.BaseJavaCleanup;
import com.tibco.bw.palette.ejb.model.java.BaseMethodName;
import com.tibco.bw.palette.ejb.model.java.BaseSchemaPath;
import com.tibco.bw.palette.ejb.model.java.JavaActivityParameter;
import com.tibco.bw.palette.ejb.model.java.JavaEventSource;
import com.tibco.bw.palette.ejb.model.java.JavaFactory;
import com.tibco.bw.palette.ejb.model.java.JavaGlobalInstance;
import com.tibco.bw.palette.ejb.model.java.JavaInitParameter;
import com.tibco.bw.palette.ejb.model.java.JavaMethod;
import com.tibco.bw.palette.ejb.model.java.JavaPackage;
import com.tibco.bw.palette.ejb.model.java.JavaToXML;
import com.tibco.bw.palette.ejb.model.java.MethodParameter;
import com.tibco.bw.palette.ejb.model.java.XMLToJava;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class JavaPackageImpl extends EPackageImpl implements JavaPackage {

	/**
	 * Each EClass field stays null until createPackageContents assigns it, so every getter below
	 * returns null or throws if it is called before init() has built the package.
	 */
	private EClass baseClassNameEClass = null;

	private EClass baseJavaCleanupEClass = null;

	private EClass baseConstructAndCacheEClass = null;

	private EClass baseMethodNameEClass = null;

	private EClass methodParameterEClass = null;

	private EClass javaToXMLEClass = null;

	private EClass xmlToJavaEClass = null;

	private EClass javaGlobalInstanceEClass = null;

	private EClass javaMethodEClass = null;

	private EClass baseSchemaPathEClass = null;

	private EClass javaActivityParameterEClass = null;

	private EClass javaInitParameterEClass = null;

	private EClass javaEventSourceEClass = null;

	/**
	 * Private, so instances come only from init(). It passes the namespace URI and the shared
	 * factory instance to EPackageImpl.
	 */
	private JavaPackageImpl() {
		super("http://ns.tibco.com/bw/palette/java", JavaFactory.eINSTANCE);
	}

	/**
	 * Static, so it guards the whole JVM: only the first init() call builds the package, and later
	 * calls only look it up.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the single registered package, building it on the first call. Building means: reuse
	 * or create the instance, create the classes, initialize them, freeze, and register.
	 */
	public static JavaPackage init() {
		// After the first build, the answer comes from the registry entry stored at the end of the
		// first call, not from a new instance.
		if (isInited)
			return (JavaPackage) EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/java");
		// If the registry already holds a JavaPackageImpl under this URI, that object is reused so
		// only one instance exists. Any other kind of entry, or none, leads to a fresh instance.
		JavaPackageImpl theJavaPackage = (JavaPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/java") instanceof JavaPackageImpl
						? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/java")
						: new JavaPackageImpl());

		// The flag is set before the contents are built, so any call to init() made after this
		// point takes the early return instead of building a second time.
		isInited = true;

		// The order matters. initializePackageContents reads the EClass fields and the feature
		// lists that createPackageContents fills, so running it first would hit null fields.
		theJavaPackage.createPackageContents();
		theJavaPackage.initializePackageContents();

		// Freezing marks the finished metamodel as one that is not meant to change afterwards.
		theJavaPackage.freeze();
		// Registering last means a registry lookup finds the package only once it is fully built
		// and frozen.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/java", theJavaPackage);
		return theJavaPackage;
	}

	public EClass getBaseClassName() {
		return baseClassNameEClass;
	}

	/**
	 * The index is the attribute's position in this class's own feature list, set by the order of
	 * the createEAttribute calls. It is not the feature ID. Here get(1) is the second attribute
	 * created for BaseClassName, the one with ID 1.
	 */
	public EAttribute getBaseClassName_ClassName() {
		return (EAttribute) baseClassNameEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBaseClassName_ExceptionTypes() {
		return (EAttribute) baseClassNameEClass.getEStructuralFeatures().get(1);
	}

	public EClass getBaseJavaCleanup() {
		return baseJavaCleanupEClass;
	}

	public EAttribute getBaseJavaCleanup_InvokeCleanupMethod() {
		return (EAttribute) baseJavaCleanupEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBaseJavaCleanup_CleanupMethod() {
		return (EAttribute) baseJavaCleanupEClass.getEStructuralFeatures().get(1);
	}

	public EClass getBaseConstructAndCache() {
		return baseConstructAndCacheEClass;
	}

	public EAttribute getBaseConstructAndCache_CacheDeclaredClass() {
		// Position 0 here holds the attribute created with ID 2. The positions in the local list
		// start at 0, even though the IDs are shifted past the two features inherited from
		// BaseClassName.
		return (EAttribute) baseConstructAndCacheEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBaseConstructAndCache_ConstructDeclaredClass() {
		return (EAttribute) baseConstructAndCacheEClass.getEStructuralFeatures().get(1);
	}

	public EClass getBaseMethodName() {
		return baseMethodNameEClass;
	}

	public EAttribute getBaseMethodName_MethodName() {
		return (EAttribute) baseMethodNameEClass.getEStructuralFeatures().get(0);
	}

	public EClass getMethodParameter() {
		return methodParameterEClass;
	}

	public EAttribute getMethodParameter_ParamName() {
		return (EAttribute) methodParameterEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMethodParameter_ParamType() {
		return (EAttribute) methodParameterEClass.getEStructuralFeatures().get(1);
	}

	public EClass getJavaToXML() {
		return javaToXMLEClass;
	}

	public EClass getXMLToJava() {
		return xmlToJavaEClass;
	}

	public EClass getJavaGlobalInstance() {
		return javaGlobalInstanceEClass;
	}

	public EClass getJavaMethod() {
		return javaMethodEClass;
	}

	/**
	 * The seven JavaMethod getters use positions 0 to 6, which match feature IDs 7 to 13. For
	 * example, get(0) is the attribute created with ID 7.
	 */
	public EAttribute getJavaMethod_JavaGlobalInstance() {
		return (EAttribute) javaMethodEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getJavaMethod_MethodReturn() {
		return (EAttribute) javaMethodEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getJavaMethod_IsConstructor() {
		return (EAttribute) javaMethodEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getJavaMethod_IsStaticMethod() {
		return (EAttribute) javaMethodEClass.getEStructuralFeatures().get(3);
	}

	public EReference getJavaMethod_MethodParameter() {
		// Positions 4 and 5 are cast to EReference because createPackageContents fills those two
		// slots with createEReference. Reordering those calls would make these casts fail.
		return (EReference) javaMethodEClass.getEStructuralFeatures().get(4);
	}

	public EReference getJavaMethod_JavaActivityParameter() {
		return (EReference) javaMethodEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getJavaMethod_IsMultipleOutput() {
		return (EAttribute) javaMethodEClass.getEStructuralFeatures().get(6);
	}

	public EClass getBaseSchemaPath() {
		return baseSchemaPathEClass;
	}

	public EAttribute getBaseSchemaPath_SchemaPath() {
		return (EAttribute) baseSchemaPathEClass.getEStructuralFeatures().get(0);
	}

	public EClass getJavaActivityParameter() {
		return javaActivityParameterEClass;
	}

	public EAttribute getJavaActivityParameter_ParameterName() {
		return (EAttribute) javaActivityParameterEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getJavaActivityParameter_ParameterDataType() {
		return (EAttribute) javaActivityParameterEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getJavaActivityParameter_ParameterCardinality() {
		return (EAttribute) javaActivityParameterEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getJavaActivityParameter_ParameterType() {
		return (EAttribute) javaActivityParameterEClass.getEStructuralFeatures().get(3);
	}

	public EClass getJavaInitParameter() {
		return javaInitParameterEClass;
	}

	public EAttribute getJavaInitParameter_ParamName() {
		return (EAttribute) javaInitParameterEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getJavaInitParameter_ParamType() {
		return (EAttribute) javaInitParameterEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getJavaInitParameter_ParamValue() {
		return (EAttribute) javaInitParameterEClass.getEStructuralFeatures().get(2);
	}

	public EClass getJavaEventSource() {
		return javaEventSourceEClass;
	}

	/**
	 * Positions 0 and 1 of JavaEventSource are references and positions 2 to 4 are attributes,
	 * which matches the creation order of IDs 3 to 7.
	 */
	public EReference getJavaEventSource_JavaInitParameter() {
		return (EReference) javaEventSourceEClass.getEStructuralFeatures().get(0);
	}

	public EReference getJavaEventSource_MethodParameters() {
		return (EReference) javaEventSourceEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getJavaEventSource_EnableInitParam() {
		return (EAttribute) javaEventSourceEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getJavaEventSource_ConvertJavaObjectToXML() {
		return (EAttribute) javaEventSourceEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getJavaEventSource_JavaGlobalInstance() {
		return (EAttribute) javaEventSourceEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * The factory is the one passed to the constructor, cast back to its typed interface.
	 */
	public JavaFactory getJavaFactory() {
		return (JavaFactory) getEFactoryInstance();
	}

	/**
	 * Per-instance guard: a second call does nothing, so classes and features are never created
	 * twice on one package.
	 */
	private boolean isCreated = false;

	/**
	 * Creates each EClass with its classifier ID, 0 to 12, and then its own features. The number
	 * passed for each feature is its feature ID within the class, counting inherited features
	 * first. For example, BaseClassName has no supertype, so its two attributes take IDs 0 and 1.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// feature ids of subclasses continue after the ids of inherited features
		baseClassNameEClass = createEClass(0);
		createEAttribute(baseClassNameEClass, 0);
		createEAttribute(baseClassNameEClass, 1);

		baseJavaCleanupEClass = createEClass(1);
		createEAttribute(baseJavaCleanupEClass, 0);
		createEAttribute(baseJavaCleanupEClass, 1);

		baseConstructAndCacheEClass = createEClass(2);
		// BaseConstructAndCache inherits className (0) and exceptionTypes (1) from BaseClassName,
		// so its own attributes continue at 2 and 3.
		createEAttribute(baseConstructAndCacheEClass, 2);
		createEAttribute(baseConstructAndCacheEClass, 3);

		baseMethodNameEClass = createEClass(3);
		// BaseMethodName has no supertype, so its single attribute takes ID 0.
		createEAttribute(baseMethodNameEClass, 0);

		methodParameterEClass = createEClass(4);
		createEAttribute(methodParameterEClass, 0);
		createEAttribute(methodParameterEClass, 1);

		// JavaToXML, XMLToJava and JavaGlobalInstance get no features of their own here. All their
		// features come from the supertypes added in initializePackageContents.
		javaToXMLEClass = createEClass(5);

		xmlToJavaEClass = createEClass(6);

		javaGlobalInstanceEClass = createEClass(7);

		javaMethodEClass = createEClass(8);
		// JavaMethod inherits 2 features from BaseJavaCleanup, 4 from BaseConstructAndCache (two
		// of them from BaseClassName) and 1 from BaseMethodName. That makes 2 + 4 + 1 = 7, so its
		// own features take IDs 7 to 13.
		createEAttribute(javaMethodEClass, 7);
		createEAttribute(javaMethodEClass, 8);
		createEAttribute(javaMethodEClass, 9);
		createEAttribute(javaMethodEClass, 10);
		// IDs 11 and 12 are references, not attributes. They sit at local positions 4 and 5, which
		// is where the reference getters read them.
		createEReference(javaMethodEClass, 11);
		createEReference(javaMethodEClass, 12);
		createEAttribute(javaMethodEClass, 13);

		baseSchemaPathEClass = createEClass(9);
		createEAttribute(baseSchemaPathEClass, 0);

		javaActivityParameterEClass = createEClass(10);
		createEAttribute(javaActivityParameterEClass, 0);
		createEAttribute(javaActivityParameterEClass, 1);
		createEAttribute(javaActivityParameterEClass, 2);
		createEAttribute(javaActivityParameterEClass, 3);

		javaInitParameterEClass = createEClass(11);
		createEAttribute(javaInitParameterEClass, 0);
		createEAttribute(javaInitParameterEClass, 1);
		createEAttribute(javaInitParameterEClass, 2);

		javaEventSourceEClass = createEClass(12);
		// JavaEventSource inherits 2 features from BaseClassName and 1 from BaseMethodName, so its
		// own features start at 2 + 1 = 3 and run to 7.
		createEReference(javaEventSourceEClass, 3);
		createEReference(javaEventSourceEClass, 4);
		createEAttribute(javaEventSourceEClass, 5);
		createEAttribute(javaEventSourceEClass, 6);
		createEAttribute(javaEventSourceEClass, 7);
	}

	/**
	 * Per-instance guard, so supertypes are never added twice and the features never
	 * re-initialized on a package that is already set up.
	 */
	private boolean isInitialized = false;

	/**
	 * Fills in the details of the classes made by createPackageContents, and so must run after it.
	 * It sets the package identity, adds supertypes, sets each class's Java interface and name,
	 * and sets each feature's type, name, default, bounds and flags.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("java");
		// The name, prefix and namespace URI give the package its identity. The URI is the same
		// one the constructor and the registry use.
		setNsPrefix("java");
		setNsURI("http://ns.tibco.com/bw/palette/java");

		// Add supertypes to classes
		baseConstructAndCacheEClass.getESuperTypes().add(this.getBaseClassName());
		// Supertype order sets the order of inherited features, which the IDs in
		// createPackageContents rely on. JavaToXML lists BaseConstructAndCache first, with four
		// features (IDs 0 to 3), and BaseSchemaPath second, so schemaPath gets ID 4. Swapping
		// these two lines would move that ID.
		javaToXMLEClass.getESuperTypes().add(this.getBaseConstructAndCache());
		javaToXMLEClass.getESuperTypes().add(this.getBaseSchemaPath());
		xmlToJavaEClass.getESuperTypes().add(this.getBaseClassName());
		xmlToJavaEClass.getESuperTypes().add(this.getBaseSchemaPath());
		javaGlobalInstanceEClass.getESuperTypes().add(this.getBaseJavaCleanup());
		javaGlobalInstanceEClass.getESuperTypes().add(this.getBaseClassName());
		javaGlobalInstanceEClass.getESuperTypes().add(this.getBaseMethodName());
		// This order (cleanup, construct-and-cache, method name) produces the seven inherited
		// features that push JavaMethod's own IDs to 7 and up.
		javaMethodEClass.getESuperTypes().add(this.getBaseJavaCleanup());
		javaMethodEClass.getESuperTypes().add(this.getBaseConstructAndCache());
		javaMethodEClass.getESuperTypes().add(this.getBaseMethodName());
		javaEventSourceEClass.getESuperTypes().add(this.getBaseClassName());
		javaEventSourceEClass.getESuperTypes().add(this.getBaseMethodName());

		// Initialize classes and features
		initEClass(baseClassNameEClass, BaseClassName.class, "BaseClassName", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Null default with bounds 0 to 1: an optional single string that is null until it is set.
		initEAttribute(getBaseClassName_ClassName(), ecorePackage.getEString(), "className", null, 0, 1,
				BaseClassName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// An upper bound of -1 makes this attribute many-valued, so exceptionTypes holds a list of
		// strings rather than one value.
		initEAttribute(getBaseClassName_ExceptionTypes(), ecorePackage.getEString(), "exceptionTypes", null, 0, -1,
				BaseClassName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(baseJavaCleanupEClass, BaseJavaCleanup.class, "BaseJavaCleanup", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// The EBoolean type gives this flag a primitive boolean, which reads false until it is
		// set.
		initEAttribute(getBaseJavaCleanup_InvokeCleanupMethod(), ecorePackage.getEBoolean(), "invokeCleanupMethod",
				null, 0, 1, BaseJavaCleanup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBaseJavaCleanup_CleanupMethod(), ecorePackage.getEString(), "cleanupMethod", null, 0, 1,
				BaseJavaCleanup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(baseConstructAndCacheEClass, BaseConstructAndCache.class, "BaseConstructAndCache", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBaseConstructAndCache_CacheDeclaredClass(), ecorePackage.getEBoolean(), "cacheDeclaredClass",
				null, 0, 1, BaseConstructAndCache.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBaseConstructAndCache_ConstructDeclaredClass(), ecorePackage.getEBoolean(),
				"constructDeclaredClass", null, 0, 1, BaseConstructAndCache.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(baseMethodNameEClass, BaseMethodName.class, "BaseMethodName", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBaseMethodName_MethodName(), ecorePackage.getEString(), "methodName", null, 0, 1,
				BaseMethodName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(methodParameterEClass, MethodParameter.class, "MethodParameter", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Unlike the other string attributes, paramName on MethodParameter defaults to the empty
		// string instead of null.
		initEAttribute(getMethodParameter_ParamName(), ecorePackage.getEString(), "paramName", "", 0, 1,
				MethodParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethodParameter_ParamType(), ecorePackage.getEString(), "paramType", null, 0, 1,
				MethodParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(javaToXMLEClass, JavaToXML.class, "JavaToXML", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(xmlToJavaEClass, XMLToJava.class, "XMLToJava", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(javaGlobalInstanceEClass, JavaGlobalInstance.class, "JavaGlobalInstance", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(javaMethodEClass, JavaMethod.class, "JavaMethod", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// This single string attribute on JavaMethod is declared on its own here. JavaEventSource
		// declares a separate attribute with the same name, and the two are unrelated in the
		// model.
		initEAttribute(getJavaMethod_JavaGlobalInstance(), ecorePackage.getEString(), "javaGlobalInstance", null, 0, 1,
				JavaMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaMethod_MethodReturn(), ecorePackage.getEString(), "methodReturn", null, 0, 1,
				JavaMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaMethod_IsConstructor(), ecorePackage.getEBoolean(), "isConstructor", null, 0, 1,
				JavaMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaMethod_IsStaticMethod(), ecorePackage.getEBoolean(), "isStaticMethod", null, 0, 1,
				JavaMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// These containment references (IS_COMPOSITE) hold zero or more owned MethodParameter
		// children. A child added here is contained by its JavaMethod, and proxies are not
		// resolved on access.
		initEReference(getJavaMethod_MethodParameter(), this.getMethodParameter(), null, "methodParameter", null, 0, -1,
				JavaMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Same containment setup as methodParameter, but the children are JavaActivityParameter
		// objects.
		initEReference(getJavaMethod_JavaActivityParameter(), this.getJavaActivityParameter(), null,
				"javaActivityParameter", null, 0, -1, JavaMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaMethod_IsMultipleOutput(), ecorePackage.getEBoolean(), "isMultipleOutput", null, 0, 1,
				JavaMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(baseSchemaPathEClass, BaseSchemaPath.class, "BaseSchemaPath", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBaseSchemaPath_SchemaPath(), ecorePackage.getEString(), "schemaPath", null, 0, 1,
				BaseSchemaPath.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(javaActivityParameterEClass, JavaActivityParameter.class, "JavaActivityParameter", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getJavaActivityParameter_ParameterName(), ecorePackage.getEString(), "parameterName", null, 0, 1,
				JavaActivityParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaActivityParameter_ParameterDataType(), ecorePackage.getEString(), "parameterDataType",
				null, 0, 1, JavaActivityParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaActivityParameter_ParameterCardinality(), ecorePackage.getEString(),
				"parameterCardinality", null, 0, 1, JavaActivityParameter.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaActivityParameter_ParameterType(), ecorePackage.getEString(), "parameterType", null, 0, 1,
				JavaActivityParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(javaInitParameterEClass, JavaInitParameter.class, "JavaInitParameter", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getJavaInitParameter_ParamName(), ecorePackage.getEString(), "paramName", null, 0, 1,
				JavaInitParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaInitParameter_ParamType(), ecorePackage.getEString(), "paramType", null, 0, 1,
				JavaInitParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaInitParameter_ParamValue(), ecorePackage.getEString(), "paramValue", null, 0, 1,
				JavaInitParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(javaEventSourceEClass, JavaEventSource.class, "JavaEventSource", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// JavaEventSource contains its init parameters and method parameters as two separate
		// lists. The methodParameters list uses the same MethodParameter class that JavaMethod
		// contains.
		initEReference(getJavaEventSource_JavaInitParameter(), this.getJavaInitParameter(), null, "javaInitParameter",
				null, 0, -1, JavaEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJavaEventSource_MethodParameters(), this.getMethodParameter(), null, "methodParameters",
				null, 0, -1, JavaEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Like the other EBoolean flags, enableInitParam reads false until it is set.
		initEAttribute(getJavaEventSource_EnableInitParam(), ecorePackage.getEBoolean(), "enableInitParam", null, 0, 1,
				JavaEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaEventSource_ConvertJavaObjectToXML(), ecorePackage.getEString(), "convertJavaObjectToXML",
				null, 0, 1, JavaEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaEventSource_JavaGlobalInstance(), ecorePackage.getEString(), "javaGlobalInstance", null,
				0, 1, JavaEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/java");
	}

}
