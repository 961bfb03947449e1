/*
 * Defines and registers, through Eclipse EMF, the metamodel for three classes: one with three
 * string attributes, two boolean attributes and two containment lists, and two classes of string
 * attributes whose objects fill those lists. The static init() yields a single package instance,
 * forces the dependent svarmodel package to load, then runs createPackageContents(), which
 * allocates classes and features in a fixed order, and initializePackageContents(), which names
 * them and sets their types, bounds and supertypes, then adds annotations. The feature getters
 * reach features by list position, so they depend on that creation order. The package is frozen
 * and then stored in the global registry under its namespace URI.
 */
package com.tibco.bw.sharedresource.java.model.javasharedresource.impl;

import com.tibco.bw.sharedresource.java.model.javasharedresource.JavaConstructorParameters;
import com.tibco.bw.sharedresource.java.model.javasharedresource.JavaGlobalInstance;
import com.tibco.bw.sharedresource.java.model.javasharedresource.JavasharedresourceFactory;
import com.tibco.bw.sharedresource.java.model.javasharedresource.JavasharedresourcePackage;
import com.tibco.bw.sharedresource.java.model.javasharedresource.MethodParameter;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 * 
 * @see com.tibco.bw.sharedresource.java.model.javasharedresource.JavasharedresourceFactory
 */
public class JavasharedresourcePackageImpl extends EPackageImpl implements JavasharedresourcePackage {
	/**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the
     * package URI value.
     * <p>
     * Note: the correct way to create the package is via the static factory
     * method {@link #init init()}, which also performs initialization of the
     * package, or returns the registered package, if one already exists.
     * 
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see #init()
     */
	private JavasharedresourcePackageImpl() {
        // Passes the namespace URI and the model's factory instance to EPackageImpl; the
        // constructor alone neither builds the contents nor registers the package, which is why
        // init() is the entry point.
        super("http://ns.tibco.com/bw/palette/javasharedresource", JavasharedresourceFactory.eINSTANCE);
    }

    /**
     * Static flag shared by all calls to init(); once it is true, init() returns whatever the
     * global registry holds for the namespace URI and rebuilds nothing.
     */
    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this model,
     * and for any others upon which it depends.
     * 
     * @see #createPackageContents()
     * @see #initializePackageContents()
     */
    public static JavasharedresourcePackage init() {
        // Second and later calls end here. On a first call, an instance of this class already held
        // by the registry under the URI is reused, and otherwise a new one is constructed.
        if (isInited) return (JavasharedresourcePackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/javasharedresource");

        // Obtain or create and register package
        JavasharedresourcePackageImpl theJavasharedresourcePackage = (JavasharedresourcePackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/javasharedresource") instanceof JavasharedresourcePackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/javasharedresource") : new JavasharedresourcePackageImpl());

        // The flag is raised before any contents are built, so a nested call to init() during
        // dependency loading returns through the registry lookup instead of recursing. The
        // svarmodel package is then touched so it is loaded and registered before
        // initializePackageContents() looks it up.
        isInited = true;

        // Initialize simple dependencies
        SvarmodelPackage.eINSTANCE.eClass();

        // Create package meta-data objects
        theJavasharedresourcePackage.createPackageContents();

        // Initialize created meta-data
        theJavasharedresourcePackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theJavasharedresourcePackage.freeze();

  
        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/javasharedresource", theJavasharedresourcePackage);
        // Freezing comes before registration, so the instance stored in the registry here already
        // has its meta-data fixed.
        return theJavasharedresourcePackage;
    }

	/**
	 * Assigned by createPackageContents(), as are the two fields below; until then they are null,
	 * and every feature getter in this class would throw NullPointerException.
	 */
	private EClass javaGlobalInstanceEClass = null;

	private EClass javaConstructorParametersEClass = null;

	private EClass methodParameterEClass = null;

	public EClass getJavaGlobalInstance() {
		return javaGlobalInstanceEClass;
	}

	/**
	 * Features are fetched by list position, and positions follow the order of the create calls in
	 * createPackageContents(): className 0, methodName 1, and so on up to isNewShared 6.
	 * Reordering those calls without changing these indices returns the wrong feature or fails the
	 * cast.
	 */
	public EAttribute getJavaGlobalInstance_ClassName() {
		return (EAttribute)javaGlobalInstanceEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getJavaGlobalInstance_MethodName() {
		return (EAttribute)javaGlobalInstanceEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Positions 2 and 5 hold references rather than attributes, so these two getters cast to
	 * EReference.
	 */
	public EReference getJavaGlobalInstance_JavaConstructorParameter() {
		return (EReference)javaGlobalInstanceEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getJavaGlobalInstance_InvokeCleanupMethod() {
		return (EAttribute)javaGlobalInstanceEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getJavaGlobalInstance_CleanupMethodName() {
		return (EAttribute)javaGlobalInstanceEClass.getEStructuralFeatures().get(4);
	}

	public EReference getJavaGlobalInstance_MethodParameters() {
		return (EReference)javaGlobalInstanceEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getJavaGlobalInstance_IsNewShared() {
		return (EAttribute)javaGlobalInstanceEClass.getEStructuralFeatures().get(6);
	}

	public EClass getJavaConstructorParameters() {
		return javaConstructorParametersEClass;
	}

	public EAttribute getJavaConstructorParameters_ParamName() {
		return (EAttribute)javaConstructorParametersEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getJavaConstructorParameters_ParamType() {
		return (EAttribute)javaConstructorParametersEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getJavaConstructorParameters_ParamValue() {
		return (EAttribute)javaConstructorParametersEClass.getEStructuralFeatures().get(2);
	}

	public EClass getMethodParameter() {
        return methodParameterEClass;
    }

	public EAttribute getMethodParameter_ParamName() {
        return (EAttribute)methodParameterEClass.getEStructuralFeatures().get(0);
    }

	public EAttribute getMethodParameter_ParamType() {
        return (EAttribute)methodParameterEClass.getEStructuralFeatures().get(1);
    }

	public JavasharedresourceFactory getJavasharedresourceFactory() {
		// Returns the factory given to the constructor, cast to the model's own factory interface.
		return (JavasharedresourceFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard, separate from the static isInited, so repeated calls on the same package
	 * object create the classes only once.
	 */
	private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package. This method is guarded to
     * have no affect on any invocation but its first.
     */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		javaGlobalInstanceEClass = createEClass(JAVA_GLOBAL_INSTANCE);
		// Each call appends to the class's feature list, and that position is what the getters
		// above read back.
		createEAttribute(javaGlobalInstanceEClass, JAVA_GLOBAL_INSTANCE__CLASS_NAME);
		createEAttribute(javaGlobalInstanceEClass, JAVA_GLOBAL_INSTANCE__METHOD_NAME);
		createEReference(javaGlobalInstanceEClass, JAVA_GLOBAL_INSTANCE__JAVA_CONSTRUCTOR_PARAMETER);
		createEAttribute(javaGlobalInstanceEClass, JAVA_GLOBAL_INSTANCE__INVOKE_CLEANUP_METHOD);
		createEAttribute(javaGlobalInstanceEClass, JAVA_GLOBAL_INSTANCE__CLEANUP_METHOD_NAME);
		createEReference(javaGlobalInstanceEClass, JAVA_GLOBAL_INSTANCE__METHOD_PARAMETERS);
		createEAttribute(javaGlobalInstanceEClass, JAVA_GLOBAL_INSTANCE__IS_NEW_SHARED);

		javaConstructorParametersEClass = createEClass(JAVA_CONSTRUCTOR_PARAMETERS);
		createEAttribute(javaConstructorParametersEClass, JAVA_CONSTRUCTOR_PARAMETERS__PARAM_NAME);
		createEAttribute(javaConstructorParametersEClass, JAVA_CONSTRUCTOR_PARAMETERS__PARAM_TYPE);
		createEAttribute(javaConstructorParametersEClass, JAVA_CONSTRUCTOR_PARAMETERS__PARAM_VALUE);
		// Creation order also fixes each class's position among the package's classifiers.
		methodParameterEClass = createEClass(METHOD_PARAMETER);
        createEAttribute(methodParameterEClass, METHOD_PARAMETER__PARAM_NAME);
        createEAttribute(methodParameterEClass, METHOD_PARAMETER__PARAM_TYPE);
	}

	/**
	 * Per-instance guard for the second phase, which relies on createPackageContents() having run
	 * first, because every getter it calls reads fields assigned there.
	 */
	private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model. This
     * method is guarded to have no affect on any invocation but its first.
     */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("javasharedresource");
		setNsPrefix("javasharedresource");
		// The same URI was given to the constructor and also keys the registry entry and the
		// created resource.
		setNsURI("http://ns.tibco.com/bw/palette/javasharedresource");

		// Obtain other dependent packages
		SvarmodelPackage ePackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// Add supertypes to classes
		javaGlobalInstanceEClass.getESuperTypes().add(ePackage.getSubstitutableObject());
		// Both classes take the dependent package's SubstitutableObject as supertype; the cast of
		// the registry lookup above relies on init() having loaded that package first.
		javaConstructorParametersEClass.getESuperTypes().add(ePackage.getSubstitutableObject());

		// Initialize classes and features; add operations and parameters
		initEClass(javaGlobalInstanceEClass, JavaGlobalInstance.class, "JavaGlobalInstance", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each of these attributes is optional and single-valued (lower bound 0, upper bound 1),
		// with no default value literal.
		initEAttribute(getJavaGlobalInstance_ClassName(), ecorePackage.getEString(), "className", null, 0, 1, JavaGlobalInstance.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaGlobalInstance_MethodName(), ecorePackage.getEString(), "methodName", null, 0, 1, JavaGlobalInstance.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -1 means unbounded; IS_COMPOSITE makes the list a containment, so each
		// contained object has a single owner, and proxies are not resolved.
		initEReference(getJavaGlobalInstance_JavaConstructorParameter(), getJavaConstructorParameters(), null, "javaConstructorParameter", null, 0, -1, JavaGlobalInstance.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaGlobalInstance_InvokeCleanupMethod(), ecorePackage.getEBoolean(), "invokeCleanupMethod", null, 0, 1, JavaGlobalInstance.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaGlobalInstance_CleanupMethodName(), ecorePackage.getEString(), "cleanupMethodName", null, 0, 1, JavaGlobalInstance.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Same unbounded containment setup, holding MethodParameter objects.
		initEReference(getJavaGlobalInstance_MethodParameters(), getMethodParameter(), null, "methodParameters", null, 0, -1, JavaGlobalInstance.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaGlobalInstance_IsNewShared(), ecorePackage.getEBoolean(), "isNewShared", null, 0, 1, JavaGlobalInstance.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(javaConstructorParametersEClass, JavaConstructorParameters.class, "JavaConstructorParameters", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getJavaConstructorParameters_ParamName(), ecorePackage.getEString(), "paramName", null, 0, 1, JavaConstructorParameters.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaConstructorParameters_ParamType(), ecorePackage.getEString(), "paramType", null, 0, 1, JavaConstructorParameters.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaConstructorParameters_ParamValue(), ecorePackage.getEString(), "paramValue", null, 0, 1, JavaConstructorParameters.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		 // Unlike the two classes above, MethodParameter is given no supertype in this method.
		 initEClass(methodParameterEClass, MethodParameter.class, "MethodParameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getMethodParameter_ParamName(), ecorePackage.getEString(), "paramName", null, 0, 1, MethodParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMethodParameter_ParamType(), ecorePackage.getEString(), "paramType", null, 0, 1, MethodParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/javasharedresource");

		// Create annotations
		// http://tns.tibco.com/bw/annotations/configuration
		createConfigurationAnnotations();
	}

    /**
     * Initializes the annotations for <b>configuration</b>.
     */
	protected void createConfigurationAnnotations() {
        // Attaches an annotation under this source to each of the three classes; the empty arrays
        // mean the annotations carry no key/value details, only their source.
        String source = "http://tns.tibco.com/bw/annotations/configuration";			
		addAnnotation
		  (javaGlobalInstanceEClass, 
		   source, 
		   new String[] {
		   });		
		addAnnotation
		  (javaConstructorParametersEClass, 
		   source, 
		   new String[] {
		   });		
		addAnnotation
		  (methodParameterEClass, 
		   source, 
		   new String[] {
		   });
	}

}
