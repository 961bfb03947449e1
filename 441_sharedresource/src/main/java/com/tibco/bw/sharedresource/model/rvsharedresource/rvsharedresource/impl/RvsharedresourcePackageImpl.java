/*
 * Builds and registers the Ecore metadata for an RVTransport model class: one class with eighteen
 * optional single-valued attributes, which also takes SubstitutableObject from the svarmodel
 * package as its supertype. The static init method drives everything. It picks or creates the
 * package instance and lets createPackageContents make the bare class and attributes in a fixed
 * order. It then lets initializePackageContents give them names, types, defaults and the
 * supertype, and finally freezes the package and publishes it in the global EPackage registry
 * under its namespace URI. The typed getters read attributes by their position in the class's
 * feature list, so they only work after createPackageContents has run.
 */
package com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.impl;

import com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport;
import com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RvsharedresourceFactory;
import com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RvsharedresourcePackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class RvsharedresourcePackageImpl extends EPackageImpl implements RvsharedresourcePackage {
	/**
	 * Filled by createPackageContents and null until then, so before that getRVTransport returns
	 * null and every attribute getter throws NullPointerException.
	 */
	private EClass rvTransportEClass = null;

	/**
	 * Passes the namespace URI and the factory singleton to EPackageImpl; being private, the
	 * constructor can only be reached through init.
	 */
	private RvsharedresourcePackageImpl() {
		super("http://ns.tibco.com/bw/palette/rvsharedresource", RvsharedresourceFactory.eINSTANCE);
	}

	/**
	 * Static flag shared by all calls: once true, init skips setup and just returns whatever the
	 * global registry holds for the namespace URI.
	 */
	private static boolean isInited = false;

	public static RvsharedresourcePackage init() {
		if (isInited)
			return (RvsharedresourcePackage) EPackage.Registry.INSTANCE
					.getEPackage("http://ns.tibco.com/bw/palette/rvsharedresource");

		// Reuses an instance already registered under the URI when it is of this class; if the
		// entry is missing or of another type, a fresh instance is built and replaces the entry at
		// the end.
		RvsharedresourcePackageImpl theRvsharedresourcePackage = (RvsharedresourcePackageImpl) (EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/rvsharedresource") instanceof RvsharedresourcePackageImpl ? EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/rvsharedresource") : new RvsharedresourcePackageImpl());

		// Set before the contents are built, so a nested init call made during setup returns early
		// instead of building a second copy.
		isInited = true;

		// Touching the svarmodel package's eINSTANCE loads and registers that package, which
		// initializePackageContents relies on when it fetches it from the registry by URI to get
		// SubstitutableObject.
		SvarmodelPackage.eINSTANCE.eClass();

		// Order matters: initialization looks up the attributes made in this step by index, and
		// freezing comes last so the metadata is complete before it is marked frozen.
		theRvsharedresourcePackage.createPackageContents();

		theRvsharedresourcePackage.initializePackageContents();

		theRvsharedresourcePackage.freeze();

		// The registry entry is written after freezing, so code that later looks up the URI gets
		// the finished package.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/rvsharedresource",
				theRvsharedresourcePackage);
		return theRvsharedresourcePackage;
	}

	public EClass getRVTransport() {
		return rvTransportEClass;
	}

	/**
	 * Index 0 matches the first createEAttribute call in createPackageContents, and each getter
	 * below uses the same positional scheme, so reordering those calls without renumbering the
	 * indices makes the getters return the wrong attribute.
	 */
	public EAttribute getRVTransport_Daemon() {
		return (EAttribute) rvTransportEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRVTransport_Network() {
		return (EAttribute) rvTransportEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getRVTransport_Service() {
		return (EAttribute) rvTransportEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getRVTransport_UseSSL() {
		return (EAttribute) rvTransportEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getRVTransport_RvType() {
		return (EAttribute) rvTransportEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getRVTransport_CmName() {
		return (EAttribute) rvTransportEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getRVTransport_LedgerFile() {
		return (EAttribute) rvTransportEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getRVTransport_SyncLedgerFile() {
		return (EAttribute) rvTransportEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getRVTransport_RelayAgent() {
		return (EAttribute) rvTransportEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getRVTransport_RequireOldMsg() {
		return (EAttribute) rvTransportEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getRVTransport_MsgTimeout() {
		return (EAttribute) rvTransportEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getRVTransport_CmqName() {
		return (EAttribute) rvTransportEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getRVTransport_WorkerWeight() {
		return (EAttribute) rvTransportEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getRVTransport_WorkerTasks() {
		return (EAttribute) rvTransportEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getRVTransport_WorkerCompleteTime() {
		return (EAttribute) rvTransportEClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getRVTransport_SchedulerWeight() {
		return (EAttribute) rvTransportEClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getRVTransport_SchedulerHeartbeat() {
		return (EAttribute) rvTransportEClass.getEStructuralFeatures().get(16);
	}

	public EAttribute getRVTransport_SchedulerActivation() {
		return (EAttribute) rvTransportEClass.getEStructuralFeatures().get(17);
	}

	public RvsharedresourceFactory getRvsharedresourceFactory() {
		return (RvsharedresourceFactory) getEFactoryInstance();
	}

	/**
	 * Guard so a repeated call to createPackageContents leaves the existing class and attributes
	 * alone instead of adding a second set.
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Each createEAttribute appends to the class's feature list, so the call order here fixes
		// the indices 0 to 17 that the getters read.
		rvTransportEClass = createEClass(RV_TRANSPORT);
		createEAttribute(rvTransportEClass, RV_TRANSPORT__DAEMON);
		createEAttribute(rvTransportEClass, RV_TRANSPORT__NETWORK);
		createEAttribute(rvTransportEClass, RV_TRANSPORT__SERVICE);
		createEAttribute(rvTransportEClass, RV_TRANSPORT__USE_SSL);
		createEAttribute(rvTransportEClass, RV_TRANSPORT__RV_TYPE);
		createEAttribute(rvTransportEClass, RV_TRANSPORT__CM_NAME);
		createEAttribute(rvTransportEClass, RV_TRANSPORT__LEDGER_FILE);
		createEAttribute(rvTransportEClass, RV_TRANSPORT__SYNC_LEDGER_FILE);
		createEAttribute(rvTransportEClass, RV_TRANSPORT__RELAY_AGENT);
		createEAttribute(rvTransportEClass, RV_TRANSPORT__REQUIRE_OLD_MSG);
		createEAttribute(rvTransportEClass, RV_TRANSPORT__MSG_TIMEOUT);
		createEAttribute(rvTransportEClass, RV_TRANSPORT__CMQ_NAME);
		createEAttribute(rvTransportEClass, RV_TRANSPORT__WORKER_WEIGHT);
		createEAttribute(rvTransportEClass, RV_TRANSPORT__WORKER_TASKS);
		createEAttribute(rvTransportEClass, RV_TRANSPORT__WORKER_COMPLETE_TIME);
		createEAttribute(rvTransportEClass, RV_TRANSPORT__SCHEDULER_WEIGHT);
		createEAttribute(rvTransportEClass, RV_TRANSPORT__SCHEDULER_HEARTBEAT);
		createEAttribute(rvTransportEClass, RV_TRANSPORT__SCHEDULER_ACTIVATION);
	}

	/**
	 * Guard that lets initializePackageContents run its body once per instance.
	 */
	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		setName("rvsharedresource");
		setNsPrefix("rvsharedresource");
		setNsURI("http://ns.tibco.com/bw/palette/rvsharedresource");

		// Fetched from the registry by URI, which works because init has already forced that
		// package to load.
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// The supertype is added before initEClass so RVTransport inherits the features of
		// SubstitutableObject.
		rvTransportEClass.getESuperTypes().add(
				theSvarmodelPackage.getSubstitutableObject());

		// The three flags mark the class as neither abstract nor an interface, and as backed by
		// the generated RVTransport Java type.
		initEClass(rvTransportEClass, RVTransport.class, "RVTransport", false,
				false, true);
		// Every attribute follows this flag pattern: bounds 0 and 1 make it optional and
		// single-valued, and it is changeable, unique and ordered but not transient, volatile,
		// unsettable, an ID or derived.
		initEAttribute(getRVTransport_Daemon(), ecorePackage.getEString(),
				"daemon", null, 0, 1, RVTransport.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getRVTransport_Network(), ecorePackage.getEString(),
				"network", null, 0, 1, RVTransport.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getRVTransport_Service(), ecorePackage.getEString(),
				"service", null, 0, 1, RVTransport.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getRVTransport_UseSSL(), ecorePackage.getEBoolean(),
				"useSSL", null, 0, 1, RVTransport.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getRVTransport_RvType(), ecorePackage.getEString(),
				"rvType", "\"Reliable\"", 0, 1, RVTransport.class, false,
				false, true, false, false, true, false, true);
		initEAttribute(getRVTransport_CmName(), ecorePackage.getEString(),
				"cmName", null, 0, 1, RVTransport.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getRVTransport_LedgerFile(), ecorePackage.getEString(),
				"ledgerFile", null, 0, 1, RVTransport.class, false, false,
				true, false, false, true, false, true);
		initEAttribute(getRVTransport_SyncLedgerFile(),
				ecorePackage.getEBoolean(), "syncLedgerFile", null, 0, 1,
				RVTransport.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getRVTransport_RelayAgent(), ecorePackage.getEString(),
				"relayAgent", null, 0, 1, RVTransport.class, false, false,
				true, false, false, true, false, true);
		initEAttribute(getRVTransport_RequireOldMsg(),
				ecorePackage.getEBoolean(), "requireOldMsg", null, 0, 1,
				RVTransport.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getRVTransport_MsgTimeout(), ecorePackage.getEInt(),
				"msgTimeout", null, 0, 1, RVTransport.class, false, false,
				true, false, false, true, false, true);
		initEAttribute(getRVTransport_CmqName(), ecorePackage.getEString(),
				"cmqName", null, 0, 1, RVTransport.class, false, false, true,
				false, false, true, false, true);
		// Default literals are strings that EMF converts with the attribute's data type; for
		// example "3.5" on schedulerActivation becomes the double 3.5 for an RVTransport that
		// never sets the value.
		initEAttribute(getRVTransport_WorkerWeight(), ecorePackage.getEInt(),
				"workerWeight", "1", 0, 1, RVTransport.class, false, false,
				true, false, false, true, false, true);
		initEAttribute(getRVTransport_WorkerTasks(), ecorePackage.getEInt(),
				"workerTasks", "10", 0, 1, RVTransport.class, false, false,
				true, false, false, true, false, true);
		initEAttribute(getRVTransport_WorkerCompleteTime(),
				ecorePackage.getEDouble(), "workerCompleteTime", "0.0", 0, 1,
				RVTransport.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getRVTransport_SchedulerWeight(),
				ecorePackage.getEInt(), "schedulerWeight", "1", 0, 1,
				RVTransport.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getRVTransport_SchedulerHeartbeat(),
				ecorePackage.getEDouble(), "schedulerHeartbeat", "1.0", 0, 1,
				RVTransport.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getRVTransport_SchedulerActivation(),
				ecorePackage.getEDouble(), "schedulerActivation", "3.5", 0, 1,
				RVTransport.class, false, false, true, false, false, true,
				false, true);

		// Creates a resource that holds this package under its namespace URI, so references to its
		// classifiers can be resolved through that URI.
		createResource("http://ns.tibco.com/bw/palette/rvsharedresource");

		createConfigurationAnnotations();
	}

	/**
	 * Attaches an annotation under this source with an empty details array, so only its presence
	 * on RVTransport carries meaning.
	 */
	protected void createConfigurationAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration";
		addAnnotation(rvTransportEClass, source, new String[0]);
	}
}
