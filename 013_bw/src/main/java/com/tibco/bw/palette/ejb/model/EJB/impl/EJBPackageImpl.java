/*
 * Builds and registers the Ecore metamodel for the EJB palette: nine classes, one HashMap data
 * type, their attributes, containment references for method parameters, supertype links and
 * annotations. A caller goes through init(), which gets or creates the single package instance.
 * init() then runs createPackageContents to allocate the classifiers and features, and
 * initializePackageContents to name, type, link and annotate them. Finally it freezes the result
 * and stores it in the global EPackage registry under the namespace URI. The typed getters read
 * the classifier fields and pick features by position, so they depend on the creation order in
 * createPackageContents.
 */
package com.tibco.bw.palette.ejb.model.EJB.impl;

import com.tibco.bw.palette.ejb.model.EJB.BaseClassName;
import com.tibco.bw.palette.ejb.model.EJB.BaseConstructAndCache;
import com.tibco.bw.palette.ejb.model.EJB.BaseJavaCleanup;
import com.tibco.bw.palette.ejb.model.EJB.BaseMethodName;
import com.tibco.bw.palette.ejb.model.EJB.EJB3Remote;
import com.tibco.bw.palette.ejb.model.EJB.EJBFactory;
import com.tibco.bw.palette.ejb.model.EJB.EJBHome;
import com.tibco.bw.palette.ejb.model.EJB.EJBHomeMethodPool;
import com.tibco.bw.palette.ejb.model.EJB.EJBPackage;
import com.tibco.bw.palette.ejb.model.EJB.EJBRemote;
import com.tibco.bw.palette.ejb.model.EJB.MethodParameter;

import java.util.HashMap;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Implements the EJBPackage interface on top of EMF's EPackageImpl, which supplies the builder
 * helpers used below: createEClass, createEAttribute, initEClass, initEAttribute, addAnnotation
 * and the rest.
 */
public class EJBPackageImpl extends EPackageImpl implements EJBPackage
{
	/**
	 * Each EClass field stays null until createPackageContents runs, so the class getters return
	 * null before init(), and the feature getters throw a NullPointerException.
	 */
	private EClass baseClassNameEClass = null;
	private EClass baseJavaCleanupEClass = null;
	private EClass baseConstructAndCacheEClass = null;
	private EClass baseMethodNameEClass = null;
	private EClass methodParameterEClass = null;
	private EClass ejbHomeEClass = null;
	private EClass ejbRemoteEClass = null;
	private EClass ejb3RemoteEClass = null;
	private EClass ejbHomeMethodPoolEClass = null;

	/**
	 * Classifier for java.util.HashMap, used as the type of the cupMap attribute; it is created
	 * with classifier ID 9, after the nine EClasses.
	 */
	private EDataType hashMapEDataType = null;
	
	/**
	 * Private so that instances come only from init(); passes the namespace URI and the factory
	 * singleton, which getEJBFactory later returns through getEFactoryInstance.
	 */
	private EJBPackageImpl()
	{
		super("http://ns.tibco.com/bw/palette/ejb", EJBFactory.eINSTANCE);
	}

	/**
	 * Static, so it records the build for the whole class rather than per instance; once true,
	 * init() skips building and only asks the registry.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the package, building it on the first call. Contents are created before they are
	 * initialized because initialization looks the features up by position. freeze runs before the
	 * package is put in the registry, so the registered model is already sealed.
	 */
	public static EJBPackage init()
	{
		// getEPackage is used here rather than get, since the registry can hold a descriptor for
		// the URI and getEPackage resolves it to the package itself.
		if (isInited)
			return (EJBPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/ejb");

		// Obtain or create and register package
		EJBPackageImpl theEJBPackage = (EJBPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/ejb") instanceof EJBPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/ejb") : new EJBPackageImpl());

		// Set before the contents are built; from here on every call to init() takes the registry
		// branch above.
		isInited = true;

		// Create package meta-data objects
		theEJBPackage.createPackageContents();

		// Initialize created meta-data
		theEJBPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theEJBPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/ejb", theEJBPackage);
		// Returned only after registration, so the first caller receives the frozen, fully
		// initialized package.
		return theEJBPackage;
	}

	@Override
	public EClass getBaseClassName()
	{
		return baseClassNameEClass;
	}

	@Override
	public EAttribute getBaseClassName_ClassName()
	{
		// Index 0 of the class's own feature list is the first attribute created for
		// baseClassNameEClass; getEStructuralFeatures holds only locally declared features, so
		// inherited features never shift these indices.
		return (EAttribute)baseClassNameEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getBaseClassName_ExceptionTypes()
	{
		// Index 1 is exceptionTypes, the many-valued string attribute (upper bound -1 in
		// initializePackageContents).
		return (EAttribute)baseClassNameEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getBaseJavaCleanup()
	{
		return baseJavaCleanupEClass;
	}

	@Override
	public EAttribute getBaseJavaCleanup_InvokeCleanupMethod()
	{
		return (EAttribute)baseJavaCleanupEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getBaseJavaCleanup_CleanupMethod()
	{
		return (EAttribute)baseJavaCleanupEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getBaseConstructAndCache()
	{
		return baseConstructAndCacheEClass;
	}

	@Override
	public EAttribute getBaseConstructAndCache_CacheDeclaredClass()
	{
		// Local index 0 here matches feature ID 2 passed to createEAttribute. The getters index
		// the local list, while those IDs also count the two features inherited from
		// BaseClassName.
		return (EAttribute)baseConstructAndCacheEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getBaseConstructAndCache_ConstructDeclaredClass()
	{
		return (EAttribute)baseConstructAndCacheEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getBaseMethodName()
	{
		return baseMethodNameEClass;
	}

	@Override
	public EAttribute getBaseMethodName_MethodName()
	{
		return (EAttribute)baseMethodNameEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getMethodParameter()
	{
		return methodParameterEClass;
	}

	@Override
	public EAttribute getMethodParameter_ParamName()
	{
		return (EAttribute)methodParameterEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getMethodParameter_ParamType()
	{
		return (EAttribute)methodParameterEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getEJBHome()
	{
		return ejbHomeEClass;
	}

	@Override
	public EAttribute getEJBHome_EJBGlobalInstance()
	{
		// EJBHome's own features run from local index 0 to 7, matching feature IDs 7 to 14 in
		// createPackageContents.
		return (EAttribute)ejbHomeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getEJBHome_JndiName()
	{
		return (EAttribute)ejbHomeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getEJBHome_HomeClassName()
	{
		return (EAttribute)ejbHomeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getEJBHome_HomeMethodName()
	{
		return (EAttribute)ejbHomeEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getEJBHome_HomemethodReturn()
	{
		return (EAttribute)ejbHomeEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getEJBHome_HomemethodParameter()
	{
		// Position 5 was created with createEReference, so the cast is to EReference; if the
		// creation order changed, this cast would throw a ClassCastException at run time.
		return (EReference)ejbHomeEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getEJBHome_CacheHome()
	{
		return (EAttribute)ejbHomeEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getEJBHome_CacheStatelessRemote()
	{
		return (EAttribute)ejbHomeEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EClass getEJBRemote()
	{
		return ejbRemoteEClass;
	}

	@Override
	public EAttribute getEJBRemote_EjbHomeActivity()
	{
		return (EAttribute)ejbRemoteEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getEJBRemote_RemoteClass()
	{
		return (EAttribute)ejbRemoteEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getEJBRemote_RemoteMethod()
	{
		return (EAttribute)ejbRemoteEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getEJBRemote_EjbRemotemethodReturn()
	{
		return (EAttribute)ejbRemoteEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getEJBRemote_EjbRemotemethodParameter()
	{
		// Same pattern as EJBHome: local index 4 is the reference created with feature ID 11.
		return (EReference)ejbRemoteEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getEJBRemote_ReleaseEjb2Remote()
	{
		return (EAttribute)ejbRemoteEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getEJB3Remote()
	{
		return ejb3RemoteEClass;
	}

	@Override
	public EAttribute getEJB3Remote_EJB3GlobalInstance()
	{
		return (EAttribute)ejb3RemoteEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getEJB3Remote_IsCacheRemoteProxy()
	{
		return (EAttribute)ejb3RemoteEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getEJB3Remote_IsReleaseRemoteProxy()
	{
		return (EAttribute)ejb3RemoteEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getEJB3Remote_Ejb3cacheResource()
	{
		return (EAttribute)ejb3RemoteEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getEJB3Remote_Ejb3jndiName()
	{
		return (EAttribute)ejb3RemoteEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getEJB3Remote_Ejb3RemoteClass()
	{
		return (EAttribute)ejb3RemoteEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getEJB3Remote_Ejb3RemoteMethod()
	{
		return (EAttribute)ejb3RemoteEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getEJB3Remote_Ejb3RemotemethodReturn()
	{
		return (EAttribute)ejb3RemoteEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EReference getEJB3Remote_Ejb3RemotemethodParameter()
	{
		// Last of the nine EJB3Remote features, created with feature ID 15.
		return (EReference)ejb3RemoteEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EClass getEJBHomeMethodPool()
	{
		return ejbHomeMethodPoolEClass;
	}

	@Override
	public EAttribute getEJBHomeMethodPool_CupMap()
	{
		// The only feature of the pool class; its type is the HashMap data type rather than an
		// Ecore built-in.
		return (EAttribute)ejbHomeMethodPoolEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EDataType getHashMap()
	{
		return hashMapEDataType;
	}

	@Override
	public EJBFactory getEJBFactory()
	{
		// The cast holds because the constructor passes EJBFactory.eINSTANCE as the factory
		// instance.
		return (EJBFactory)getEFactoryInstance();
	}

	/**
	 * Guards createPackageContents so that a second call leaves the existing classifiers
	 * untouched.
	 */
	private boolean isCreated = false;

	/**
	 * Allocates classifiers and features without names or types. Classifier IDs 0 to 9 give each
	 * classifier its place in the package. The number passed to createEAttribute or
	 * createEReference is the feature ID within the class, counting inherited features first.
	 */
	public void createPackageContents()
	{
		if (isCreated)
			return;
		isCreated = true;

		// Feature IDs are numbered after the features inherited from the supertypes
		baseClassNameEClass = createEClass(0);
		createEAttribute(baseClassNameEClass, 0);
		createEAttribute(baseClassNameEClass, 1);

		baseJavaCleanupEClass = createEClass(1);
		createEAttribute(baseJavaCleanupEClass, 0);
		createEAttribute(baseJavaCleanupEClass, 1);

		baseConstructAndCacheEClass = createEClass(2);
		// BaseConstructAndCache inherits className and exceptionTypes from BaseClassName, which
		// hold IDs 0 and 1, so its own two attributes take IDs 2 and 3.
		createEAttribute(baseConstructAndCacheEClass, 2);
		createEAttribute(baseConstructAndCacheEClass, 3);

		baseMethodNameEClass = createEClass(3);
		createEAttribute(baseMethodNameEClass, 0);

		methodParameterEClass = createEClass(4);
		createEAttribute(methodParameterEClass, 0);
		createEAttribute(methodParameterEClass, 1);

		ejbHomeEClass = createEClass(5);
		// IDs start at 7 because of the inherited features. BaseJavaCleanup contributes 2,
		// BaseConstructAndCache 4 (2 inherited plus 2 own) and BaseMethodName 1, for 2 + 4 + 1 =
		// 7. These counts follow the supertype order set in initializePackageContents.
		createEAttribute(ejbHomeEClass, 7);
		createEAttribute(ejbHomeEClass, 8);
		createEAttribute(ejbHomeEClass, 9);
		createEAttribute(ejbHomeEClass, 10);
		createEAttribute(ejbHomeEClass, 11);
		createEReference(ejbHomeEClass, 12);
		createEAttribute(ejbHomeEClass, 13);
		createEAttribute(ejbHomeEClass, 14);

		ejbRemoteEClass = createEClass(6);
		// EJBRemote has the same seven inherited features as EJBHome, so its IDs again begin at 7;
		// its six own features end at 12.
		createEAttribute(ejbRemoteEClass, 7);
		createEAttribute(ejbRemoteEClass, 8);
		createEAttribute(ejbRemoteEClass, 9);
		createEAttribute(ejbRemoteEClass, 10);
		createEReference(ejbRemoteEClass, 11);
		createEAttribute(ejbRemoteEClass, 12);

		ejb3RemoteEClass = createEClass(7);
		// Nine own features with IDs 7 through 15, and the parameter reference last.
		createEAttribute(ejb3RemoteEClass, 7);
		createEAttribute(ejb3RemoteEClass, 8);
		createEAttribute(ejb3RemoteEClass, 9);
		createEAttribute(ejb3RemoteEClass, 10);
		createEAttribute(ejb3RemoteEClass, 11);
		createEAttribute(ejb3RemoteEClass, 12);
		createEAttribute(ejb3RemoteEClass, 13);
		createEAttribute(ejb3RemoteEClass, 14);
		createEReference(ejb3RemoteEClass, 15);

		ejbHomeMethodPoolEClass = createEClass(8);
		// No supertypes, so the single attribute keeps ID 0.
		createEAttribute(ejbHomeMethodPoolEClass, 0);

		// Classifier ID 9 follows the nine EClasses with IDs 0 through 8.
		hashMapEDataType = createEDataType(9);
	}

	/**
	 * Guards initializePackageContents so that supertypes are not added twice and annotations are
	 * not duplicated on a repeat call.
	 */
	private boolean isInitialized = false;

	/**
	 * Fills in what createPackageContents allocated: package identity, supertype links, class and
	 * feature metadata, the package resource and annotations. createPackageContents must run
	 * first, because every getter called here reads the fields it set.
	 */
	public void initializePackageContents()
	{
		if (isInitialized)
			return;
		isInitialized = true;

		setName("EJB");
		setNsPrefix("EJB");
		setNsURI("http://ns.tibco.com/bw/palette/ejb");

		// Supertypes are added in a fixed order. For each of the three activity classes, the
		// inherited feature counts behind the IDs in createPackageContents assume BaseJavaCleanup
		// first, then BaseConstructAndCache, then BaseMethodName.
		baseConstructAndCacheEClass.getESuperTypes().add(getBaseClassName());
		ejbHomeEClass.getESuperTypes().add(getBaseJavaCleanup());
		ejbHomeEClass.getESuperTypes().add(getBaseConstructAndCache());
		ejbHomeEClass.getESuperTypes().add(getBaseMethodName());
		ejbRemoteEClass.getESuperTypes().add(getBaseJavaCleanup());
		ejbRemoteEClass.getESuperTypes().add(getBaseConstructAndCache());
		ejbRemoteEClass.getESuperTypes().add(getBaseMethodName());
		ejb3RemoteEClass.getESuperTypes().add(getBaseJavaCleanup());
		ejb3RemoteEClass.getESuperTypes().add(getBaseConstructAndCache());
		ejb3RemoteEClass.getESuperTypes().add(getBaseMethodName());

		initEClass(baseClassNameEClass, BaseClassName.class, "BaseClassName", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each initEAttribute call sets the feature's type, name, default literal, and lower and
		// upper bounds; bounds 0 and 1 make a single optional value.
		initEAttribute(getBaseClassName_ClassName(), ecorePackage.getEString(), "className", null, 0, 1, BaseClassName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// An upper bound of -1 makes exceptionTypes an unbounded, ordered, unique list of strings.
		initEAttribute(getBaseClassName_ExceptionTypes(), ecorePackage.getEString(), "exceptionTypes", null, 0, -1, BaseClassName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(baseJavaCleanupEClass, BaseJavaCleanup.class, "BaseJavaCleanup", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBaseJavaCleanup_InvokeCleanupMethod(), ecorePackage.getEBoolean(), "invokeCleanupMethod", null, 0, 1, BaseJavaCleanup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBaseJavaCleanup_CleanupMethod(), ecorePackage.getEString(), "cleanupMethod", null, 0, 1, BaseJavaCleanup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(baseConstructAndCacheEClass, BaseConstructAndCache.class, "BaseConstructAndCache", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBaseConstructAndCache_CacheDeclaredClass(), ecorePackage.getEBoolean(), "cacheDeclaredClass", null, 0, 1, BaseConstructAndCache.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBaseConstructAndCache_ConstructDeclaredClass(), ecorePackage.getEBoolean(), "constructDeclaredClass", null, 0, 1, BaseConstructAndCache.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(baseMethodNameEClass, BaseMethodName.class, "BaseMethodName", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBaseMethodName_MethodName(), ecorePackage.getEString(), "methodName", null, 0, 1, BaseMethodName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(methodParameterEClass, MethodParameter.class, "MethodParameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// paramName is the only attribute given a non-null default literal; every other attribute
		// in this method passes null.
		initEAttribute(getMethodParameter_ParamName(), ecorePackage.getEString(), "paramName", "", 0, 1, MethodParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethodParameter_ParamType(), ecorePackage.getEString(), "paramType", null, 0, 1, MethodParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(ejbHomeEClass, EJBHome.class, "EJBHome", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEJBHome_EJBGlobalInstance(), ecorePackage.getEString(), "EJBGlobalInstance", null, 0, 1, EJBHome.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEJBHome_JndiName(), ecorePackage.getEString(), "jndiName", null, 0, 1, EJBHome.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEJBHome_HomeClassName(), ecorePackage.getEString(), "homeClassName", null, 0, 1, EJBHome.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEJBHome_HomeMethodName(), ecorePackage.getEString(), "homeMethodName", null, 0, 1, EJBHome.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEJBHome_HomemethodReturn(), ecorePackage.getEString(), "homemethodReturn", null, 0, 1, EJBHome.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Composite and not resolving proxies: each MethodParameter in this list is contained by
		// its EJBHome, and adding it to another container removes it from this one.
		initEReference(getEJBHome_HomemethodParameter(), getMethodParameter(), null, "homemethodParameter", null, 0, -1, EJBHome.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEJBHome_CacheHome(), ecorePackage.getEBoolean(), "cacheHome", null, 0, 1, EJBHome.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEJBHome_CacheStatelessRemote(), ecorePackage.getEBoolean(), "cacheStatelessRemote", null, 0, 1, EJBHome.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(ejbRemoteEClass, EJBRemote.class, "EJBRemote", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEJBRemote_EjbHomeActivity(), ecorePackage.getEString(), "ejbHomeActivity", null, 0, 1, EJBRemote.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEJBRemote_RemoteClass(), ecorePackage.getEString(), "remoteClass", null, 0, 1, EJBRemote.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEJBRemote_RemoteMethod(), ecorePackage.getEString(), "remoteMethod", null, 0, 1, EJBRemote.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEJBRemote_EjbRemotemethodReturn(), ecorePackage.getEString(), "ejbRemotemethodReturn", null, 0, 1, EJBRemote.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Same containment rules as homemethodParameter, here owned by EJBRemote.
		initEReference(getEJBRemote_EjbRemotemethodParameter(), getMethodParameter(), null, "ejbRemotemethodParameter", null, 0, -1, EJBRemote.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEJBRemote_ReleaseEjb2Remote(), ecorePackage.getEBoolean(), "releaseEjb2Remote", null, 0, 1, EJBRemote.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(ejb3RemoteEClass, EJB3Remote.class, "EJB3Remote", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEJB3Remote_EJB3GlobalInstance(), ecorePackage.getEString(), "EJB3GlobalInstance", null, 0, 1, EJB3Remote.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEJB3Remote_IsCacheRemoteProxy(), ecorePackage.getEBoolean(), "isCacheRemoteProxy", null, 0, 1, EJB3Remote.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEJB3Remote_IsReleaseRemoteProxy(), ecorePackage.getEBoolean(), "isReleaseRemoteProxy", null, 0, 1, EJB3Remote.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEJB3Remote_Ejb3cacheResource(), ecorePackage.getEString(), "ejb3cacheResource", null, 0, 1, EJB3Remote.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEJB3Remote_Ejb3jndiName(), ecorePackage.getEString(), "ejb3jndiName", null, 0, 1, EJB3Remote.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEJB3Remote_Ejb3RemoteClass(), ecorePackage.getEString(), "ejb3RemoteClass", null, 0, 1, EJB3Remote.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEJB3Remote_Ejb3RemoteMethod(), ecorePackage.getEString(), "ejb3RemoteMethod", null, 0, 1, EJB3Remote.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEJB3Remote_Ejb3RemotemethodReturn(), ecorePackage.getEString(), "ejb3RemotemethodReturn", null, 0, 1, EJB3Remote.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Same containment rules again, owned by EJB3Remote.
		initEReference(getEJB3Remote_Ejb3RemotemethodParameter(), getMethodParameter(), null, "ejb3RemotemethodParameter", null, 0, -1, EJB3Remote.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(ejbHomeMethodPoolEClass, EJBHomeMethodPool.class, "EJBHomeMethodPool", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Typed by the HashMap data type; hashMapEDataType can be used here before its own
		// initEDataType call because createPackageContents already allocated it.
		initEAttribute(getEJBHomeMethodPool_CupMap(), getHashMap(), "cupMap", null, 0, 1, EJBHomeMethodPool.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Binds the data type to java.util.HashMap and marks it serializable; unlike the EClasses,
		// its instance class is not generated.
		initEDataType(hashMapEDataType, HashMap.class, "HashMap", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Creates a resource for the package under its namespace URI and places the package in it.
		createResource("http://ns.tibco.com/bw/palette/ejb");

		// Each helper attaches EAnnotations under one source name to classes or features that
		// already exist at this point.
		createCbactivityconfigAnnotations();
		createCbgeneralcontrolAnnotations();
		createCbfieldmigrateconfigAnnotations();
	}

	/**
	 * Marks only EJBHome and EJBRemote with activity settings; EJB3Remote gets no entry under this
	 * source. addAnnotation reads each array as alternating keys and values, so the six strings
	 * become three detail entries.
	 */
	protected void createCbactivityconfigAnnotations()
	{
		String source = "cbactivityconfig";		
		addAnnotation
		  (ejbHomeEClass, 
		   source, 
		   new String[] 
		   {
			 "isgenerate", "yes",
			 "activitytype", "AsyncActivity",
			 "bw5resourcetype", "ae.activities.EJBHomeActivity"
		   });			
		addAnnotation
		  (ejbRemoteEClass, 
		   source, 
		   new String[] 
		   {
			 "isgenerate", "yes",
			 "activitytype", "AsyncActivity",
			 "bw5resourcetype", "ae.activities.EJBRemoteActivity"
		   });
	}

	/**
	 * Gives a label and control type for the global-instance and JNDI fields of EJBHome and
	 * EJB3Remote. The PropertyField entries also carry a qualified name and a resource class name.
	 */
	protected void createCbgeneralcontrolAnnotations()
	{
		String source = "cbgeneralcontrol";		
		addAnnotation
		  (getEJBHome_EJBGlobalInstance(), 
		   source, 
		   new String[] 
		   {
			 "label", "EJB Global Instance:",
			 "type", "PropertyField",
			 "qname", "{http://ns.tibco.com/bw/shareresource/ejb}EJB",
			 "injectresource", "com.tibco.bw.sharedresource.ejb.runtime.EJBConnectionResource"
		   });			
		addAnnotation
		  (getEJBHome_JndiName(), 
		   source, 
		   new String[] 
		   {
			 "label", "JNDI Name:",
			 "type", "TextBox"
		   });		
		// Identical details to the EJBHome global-instance field, attached to the matching
		// EJB3Remote attribute.
		addAnnotation
		  (getEJB3Remote_EJB3GlobalInstance(), 
		   source, 
		   new String[] 
		   {
			 "label", "EJB Global Instance:",
			 "type", "PropertyField",
			 "qname", "{http://ns.tibco.com/bw/shareresource/ejb}EJB",
			 "injectresource", "com.tibco.bw.sharedresource.ejb.runtime.EJBConnectionResource"
		   });			
		addAnnotation
		  (getEJB3Remote_Ejb3jndiName(), 
		   source, 
		   new String[] 
		   {
			 "label", "JNDI Name:",
			 "type", "TextBox"
		   });
	}

	/**
	 * Attaches an id under the migration source to every own feature of EJBHome (eight) and
	 * EJBRemote (six). Features inherited from the base classes and all EJB3Remote features get
	 * none here.
	 */
	protected void createCbfieldmigrateconfigAnnotations()
	{
		String source = "cbfieldmigrateconfig";		
		addAnnotation
		  (getEJBHome_EJBGlobalInstance(), 
		   source, 
		   new String[] 
		   {
			 "id", "ConnectionReference"
		   });			
		addAnnotation
		  (getEJBHome_JndiName(), 
		   source, 
		   new String[] 
		   {
			 "id", "BeanName"
		   });			
		// The id className repeats for EJBRemote's remoteClass below; each annotation belongs to a
		// distinct feature, so the repeat does not collide.
		addAnnotation
		  (getEJBHome_HomeClassName(), 
		   source, 
		   new String[] 
		   {
			 "id", "className"
		   });			
		addAnnotation
		  (getEJBHome_HomeMethodName(), 
		   source, 
		   new String[] 
		   {
			 "id", "methodName"
		   });			
		addAnnotation
		  (getEJBHome_HomemethodReturn(), 
		   source, 
		   new String[] 
		   {
			 "id", "methodReturn"
		   });			
		addAnnotation
		  (getEJBHome_HomemethodParameter(), 
		   source, 
		   new String[] 
		   {
			 "id", "methodParameter"
		   });			
		addAnnotation
		  (getEJBHome_CacheHome(), 
		   source, 
		   new String[] 
		   {
			 "id", "CacheHome"
		   });			
		addAnnotation
		  (getEJBHome_CacheStatelessRemote(), 
		   source, 
		   new String[] 
		   {
			 "id", "CacheRemote"
		   });			
		// The first EJBRemote entry; EJBRemote's own features are annotated in the same order as
		// their local indices 0 to 5.
		addAnnotation
		  (getEJBRemote_EjbHomeActivity(), 
		   source, 
		   new String[] 
		   {
			 "id", "HomeActivityName"
		   });			
		addAnnotation
		  (getEJBRemote_RemoteClass(), 
		   source, 
		   new String[] 
		   {
			 "id", "className"
		   });			
		addAnnotation
		  (getEJBRemote_RemoteMethod(), 
		   source, 
		   new String[] 
		   {
			 "id", "methodName"
		   });			
		addAnnotation
		  (getEJBRemote_EjbRemotemethodReturn(), 
		   source, 
		   new String[] 
		   {
			 "id", "methodReturn"
		   });			
		addAnnotation
		  (getEJBRemote_EjbRemotemethodParameter(), 
		   source, 
		   new String[] 
		   {
			 "id", "methodParameter"
		   });			
		// The release flag maps to ReleaseRemote, the last of the fourteen migration entries.
		addAnnotation
		  (getEJBRemote_ReleaseEjb2Remote(), 
		   source, 
		   new String[] 
		   {
			 "id", "ReleaseRemote"
		   });
	}

}
