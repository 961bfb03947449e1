/*
 * Builds and registers the EMF metamodel for a thread pool configuration: one class with nine
 * single-valued attributes, plus a rejection policy enum with three literals. init() is the entry
 * point. It reuses or creates the package, runs createPackageContents, then
 * initializePackageContents, then freezes it and publishes it in the global EPackage registry
 * under its namespace URI. The two phases must run in that order because the second fills in
 * objects the first creates. The per-attribute getters look features up by list position, so they
 * depend on the order of the createEAttribute calls.
 */
package com.tibco.bw.sharedresource.threadpool.model.threadpool.impl;

import com.tibco.bw.sharedresource.threadpool.model.threadpool.RejectionPolicy;
import com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration;
import com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolFactory;
import com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolPackage;
import com.tibco.bw.sharedresource.util.model.sharedresourceutil.SharedResourceUtilPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class ThreadPoolPackageImpl extends EPackageImpl implements
		ThreadPoolPackage {
	/**
	 * Null until createPackageContents runs, so every feature getter below needs that phase to
	 * have happened first.
	 */
	private EClass threadPoolConfigurationEClass = null;

	/**
	 * Holds the RejectionPolicy enum. It is empty until initializePackageContents adds its
	 * literals.
	 */
	private EEnum rejectionPolicyEEnum = null;

	/**
	 * Private so that instances come only from init(). The URI and factory handed to EPackageImpl
	 * become this package's namespace and its factory instance.
	 */
	private ThreadPoolPackageImpl() {
		super("http://xsd.tns.tibco.com/bw/models/sharedresource/threadpool", ThreadPoolFactory.eINSTANCE);
	}

	/**
	 * Shared by every caller in the JVM. Once it is true, init() only reads the registry.
	 */
	private static boolean isInited = false;

	public static ThreadPoolPackage init() {
		// Repeat calls skip the build and return whatever the registry holds for this URI.
		if (isInited)
			return (ThreadPoolPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://xsd.tns.tibco.com/bw/models/sharedresource/threadpool");

		// An existing registry entry is reused only if it is already this implementation type.
		// Anything else there, or nothing, leads to a fresh instance.
		ThreadPoolPackageImpl theThreadPoolPackage = (ThreadPoolPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://xsd.tns.tibco.com/bw/models/sharedresource/threadpool") instanceof ThreadPoolPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://xsd.tns.tibco.com/bw/models/sharedresource/threadpool") : new ThreadPoolPackageImpl());

		// Set before the dependency packages are touched, so a re-entrant call to init() takes the
		// early return instead of building a second instance.
		isInited = true;

		// Touching eINSTANCE forces these packages to initialize, so initializePackageContents can
		// find them in the registry by URI.
		SharedResourceUtilPackage.eINSTANCE.eClass();
		SvarmodelPackage.eINSTANCE.eClass();

		theThreadPoolPackage.createPackageContents();
		theThreadPoolPackage.initializePackageContents();
		// Freezing marks the finished package as no longer being built, before it is made visible
		// to other code.
		theThreadPoolPackage.freeze();

		EPackage.Registry.INSTANCE.put("http://xsd.tns.tibco.com/bw/models/sharedresource/threadpool",
				theThreadPoolPackage);
		return theThreadPoolPackage;
	}

	@Override
	public EClass getThreadPoolConfiguration() {
		return threadPoolConfigurationEClass;
	}

	@Override
	public EAttribute getThreadPoolConfiguration_CoreThreadPoolSize() {
		// Index 0 is the first createEAttribute call in createPackageContents. Indexes 1 to 8
		// below follow the same call order, so reordering those calls would silently mismatch
		// these getters.
		return (EAttribute) threadPoolConfigurationEClass
				.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getThreadPoolConfiguration_MaxPoolSize() {
		return (EAttribute) threadPoolConfigurationEClass
				.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getThreadPoolConfiguration_KeepAliveTime() {
		return (EAttribute) threadPoolConfigurationEClass
				.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getThreadPoolConfiguration_KeepAliveTimeUnit() {
		return (EAttribute) threadPoolConfigurationEClass
				.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getThreadPoolConfiguration_AutoStartCoreThreads() {
		return (EAttribute) threadPoolConfigurationEClass
				.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getThreadPoolConfiguration_ThreadNamePrefix() {
		return (EAttribute) threadPoolConfigurationEClass
				.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getThreadPoolConfiguration_Daemon() {
		return (EAttribute) threadPoolConfigurationEClass
				.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getThreadPoolConfiguration_Priority() {
		return (EAttribute) threadPoolConfigurationEClass
				.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getThreadPoolConfiguration_RejectionPolicy() {
		return (EAttribute) threadPoolConfigurationEClass
				.getEStructuralFeatures().get(8);
	}

	@Override
	public EEnum getRejectionPolicy() {
		return rejectionPolicyEEnum;
	}

	@Override
	public ThreadPoolFactory getThreadPoolFactory() {
		// The cast relies on the constructor having been given ThreadPoolFactory.eINSTANCE.
		return (ThreadPoolFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		// The guard makes this phase idempotent, so a second call cannot append a duplicate set of
		// attributes.
		if (isCreated)
			return;
		isCreated = true;

		// Class id 0 with feature ids 1..9, enum id 1
		threadPoolConfigurationEClass = createEClass(THREAD_POOL_CONFIGURATION);
		// Each call appends to the class's feature list, which fixes the positions the getters
		// read.
		createEAttribute(threadPoolConfigurationEClass, THREAD_POOL_CONFIGURATION__CORE_THREAD_POOL_SIZE);
		createEAttribute(threadPoolConfigurationEClass, THREAD_POOL_CONFIGURATION__MAX_POOL_SIZE);
		createEAttribute(threadPoolConfigurationEClass, THREAD_POOL_CONFIGURATION__KEEP_ALIVE_TIME);
		createEAttribute(threadPoolConfigurationEClass, THREAD_POOL_CONFIGURATION__KEEP_ALIVE_TIME_UNIT);
		createEAttribute(threadPoolConfigurationEClass, THREAD_POOL_CONFIGURATION__AUTO_START_CORE_THREADS);
		createEAttribute(threadPoolConfigurationEClass, THREAD_POOL_CONFIGURATION__THREAD_NAME_PREFIX);
		createEAttribute(threadPoolConfigurationEClass, THREAD_POOL_CONFIGURATION__DAEMON);
		createEAttribute(threadPoolConfigurationEClass, THREAD_POOL_CONFIGURATION__PRIORITY);
		createEAttribute(threadPoolConfigurationEClass, THREAD_POOL_CONFIGURATION__REJECTION_POLICY);

		rejectionPolicyEEnum = createEEnum(REJECTION_POLICY);
	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		// The guard keeps supertypes, enum literals and annotations from being added twice.
		if (isInitialized)
			return;
		isInitialized = true;

		setName("threadpool");
		setNsPrefix("tp");
		setNsURI("http://xsd.tns.tibco.com/bw/models/sharedresource/threadpool");

		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");
		SharedResourceUtilPackage theSharedResourceUtilPackage = (SharedResourceUtilPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/bw/models/sharedresource/util");

		// Adding SubstitutableObject as a supertype makes ThreadPoolConfiguration inherit that
		// class's features.
		threadPoolConfigurationEClass.getESuperTypes().add(
				theSvarmodelPackage.getSubstitutableObject());

		// Concrete class, not an interface, backed by the generated ThreadPoolConfiguration type.
		initEClass(threadPoolConfigurationEClass,
				ThreadPoolConfiguration.class, "ThreadPoolConfiguration", false,
				false, true);

		// Bounds 1..1 make the attribute required and single-valued. The flags make it stored,
		// changeable, unique and ordered, and neither an ID nor unsettable. Its default literal
		// "2" is parsed as an int.
		initEAttribute(getThreadPoolConfiguration_CoreThreadPoolSize(),
				ecorePackage.getEInt(), "coreThreadPoolSize", "2", 1, 1,
				ThreadPoolConfiguration.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getThreadPoolConfiguration_MaxPoolSize(),
				ecorePackage.getEInt(), "maxPoolSize", "10", 1, 1,
				ThreadPoolConfiguration.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getThreadPoolConfiguration_KeepAliveTime(),
				ecorePackage.getEInt(), "keepAliveTime", "30", 1, 1,
				ThreadPoolConfiguration.class, false, false, true, false, false,
				true, false, true);
		// Uses the TimeUnit type from the util package. With the defaults, an idle thread's
		// keep-alive reads as 30 with unit SECONDS.
		initEAttribute(getThreadPoolConfiguration_KeepAliveTimeUnit(),
				theSharedResourceUtilPackage.getTimeUnit(), "keepAliveTimeUnit",
				"SECONDS", 1, 1, ThreadPoolConfiguration.class, false, false,
				true, false, false, true, false, true);
		initEAttribute(getThreadPoolConfiguration_AutoStartCoreThreads(),
				ecorePackage.getEBoolean(), "autoStartCoreThreads", "false", 1,
				1, ThreadPoolConfiguration.class, false, false, true, false,
				false, true, false, true);
		// Lower bound 0 makes this the only optional attribute here. The others all require
		// exactly one value.
		initEAttribute(getThreadPoolConfiguration_ThreadNamePrefix(),
				ecorePackage.getEString(), "threadNamePrefix", "", 0, 1,
				ThreadPoolConfiguration.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getThreadPoolConfiguration_Daemon(),
				ecorePackage.getEBoolean(), "daemon", "false", 1, 1,
				ThreadPoolConfiguration.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getThreadPoolConfiguration_Priority(),
				ecorePackage.getEInt(), "priority", "5", 1, 1,
				ThreadPoolConfiguration.class, false, false, true, false, false,
				true, false, true);
		// The default "BLOCKING" must match a literal added to the enum below.
		initEAttribute(getThreadPoolConfiguration_RejectionPolicy(),
				getRejectionPolicy(), "rejectionPolicy", "BLOCKING", 1, 1,
				ThreadPoolConfiguration.class, false, false, true, false, false,
				true, false, true);

		initEEnum(rejectionPolicyEEnum, RejectionPolicy.class,
				"RejectionPolicy");
		// Literals take their list positions in this call order: BLOCKING first, then CALLER_RUNS,
		// then ABORT.
		addEEnumLiteral(rejectionPolicyEEnum, RejectionPolicy.BLOCKING);
		addEEnumLiteral(rejectionPolicyEEnum, RejectionPolicy.CALLER_RUNS);
		addEEnumLiteral(rejectionPolicyEEnum, RejectionPolicy.ABORT);

		// Creates a resource under the namespace URI that holds the package.
		createResource("http://xsd.tns.tibco.com/bw/models/sharedresource/threadpool");

		createConfigurationAnnotations();
	}

	protected void createConfigurationAnnotations() {
		// The details array is read as key/value pairs, so this adds one entry, runtime.id mapped
		// to bw.resource.threadpool, under the configuration annotation source.
		addAnnotation(
				threadPoolConfigurationEClass, "http://tns.tibco.com/bw/annotations/configuration",
				new String[] { "runtime.id", "bw.resource.threadpool" });
	}
}
