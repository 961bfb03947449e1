package com.tibco.bw.sharedresource.util.model.sharedresourceutil.impl;

import com.tibco.bw.sharedresource.util.model.sharedresourceutil.SharedResourceUtilFactory;
import com.tibco.bw.sharedresource.util.model.sharedresourceutil.SharedResourceUtilPackage;
import com.tibco.bw.sharedresource.util.model.sharedresourceutil.TimeUnit;

import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 *
 * @generated
 */
public class SharedResourceUtilPackageImpl extends EPackageImpl implements SharedResourceUtilPackage {
	private EEnum timeUnitEEnum = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 *
	 * @see com.tibco.bw.sharedresource.util.model.sharedresourceutil.SharedResourceUtilPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private SharedResourceUtilPackageImpl() {
		super(eNS_URI, SharedResourceUtilFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 *
	 * <p>This method is used to initialize {@link SharedResourceUtilPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 *
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static SharedResourceUtilPackage init() {
		if (isInited) return (SharedResourceUtilPackage)EPackage.Registry.INSTANCE.getEPackage(SharedResourceUtilPackage.eNS_URI);

		// Obtain or create and register package
		Object registeredSharedResourceUtilPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		SharedResourceUtilPackageImpl theSharedResourceUtilPackage = registeredSharedResourceUtilPackage instanceof SharedResourceUtilPackageImpl ? (SharedResourceUtilPackageImpl)registeredSharedResourceUtilPackage : new SharedResourceUtilPackageImpl();

		isInited = true;

		// Create package meta-data objects
		theSharedResourceUtilPackage.createPackageContents();

		// Initialize created meta-data
		theSharedResourceUtilPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theSharedResourceUtilPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(SharedResourceUtilPackage.eNS_URI, theSharedResourceUtilPackage);
		return theSharedResourceUtilPackage;
	}

	public EEnum getTimeUnit() {
		return timeUnitEEnum;
	}

	public SharedResourceUtilFactory getSharedResourceUtilFactory() {
		return (SharedResourceUtilFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 *
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		timeUnitEEnum = createEEnum(TIME_UNIT);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 *
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Initialize classes and features; add operations and parameters
		// Initialize enums and add enum literals
		initEEnum(timeUnitEEnum, TimeUnit.class, "TimeUnit");
		addEEnumLiteral(timeUnitEEnum, TimeUnit.NANOSECONDS);
		addEEnumLiteral(timeUnitEEnum, TimeUnit.MICROSECONDS);
		addEEnumLiteral(timeUnitEEnum, TimeUnit.MILLISECONDS);
		addEEnumLiteral(timeUnitEEnum, TimeUnit.SECONDS);
		addEEnumLiteral(timeUnitEEnum, TimeUnit.MINUTES);
		addEEnumLiteral(timeUnitEEnum, TimeUnit.HOURS);
		addEEnumLiteral(timeUnitEEnum, TimeUnit.DAYS);

		// Create resource
		createResource(eNS_URI);
	}

} //SharedResourceUtilPackageImpl
