/*
 * Builds, registers and serves the Ecore metamodel for four model classes: a base class ADBPlugin
 * with one string attribute, and DataEventPoller, DataMerger and DataRequester, which each extend
 * it and add their own attributes. The static init() is the entry point. It reuses an
 * ADBPluginPackageImpl already in the global EPackage registry or creates one, then runs
 * createPackageContents to build the bare classes and attributes, and initializePackageContents to
 * give them names, types, defaults and supertypes. It then freezes the package and registers it
 * under its namespace URI. Each accessor looks up its attribute by position, so the creation order
 * and the getter indices must stay in step.
 */
package com.tibco.bw.palette.adbplugin.model.adbplugin.impl;

import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPlugin;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginFactory;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginPackage;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class ADBPluginPackageImpl extends EPackageImpl
		implements ADBPluginPackage {

	/**
	 * Null until createPackageContents runs; initializePackageContents and every accessor read
	 * these fields, so they depend on that method having run first.
	 */
	private EClass adbPluginEClass = null;

	private EClass dataEventPollerEClass = null;

	private EClass dataMergerEClass = null;

	/**
	 * Set by createPackageContents as class number 3, the last of the four classes it creates.
	 */
	private EClass dataRequesterEClass = null;

	/**
	 * Private, so instances come only from init(); it passes the namespace URI and the factory
	 * singleton to EPackageImpl, which later serves the factory through getEFactoryInstance.
	 */
	private ADBPluginPackageImpl() {
		super("http://ns.tibco.com/bw/palette/adbplugin", ADBPluginFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by the whole JVM; once true, later init() calls only look the
	 * package up in the registry and never rebuild it.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the single package instance and is safe to call repeatedly; callers that go through
	 * init() always get a package that has been created, initialized and frozen.
	 */
	public static ADBPluginPackage init() {
		// The fast path casts whatever the registry holds under the URI; it relies on the first
		// call having put this package there.
		if (isInited)
			return (ADBPluginPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://ns.tibco.com/bw/palette/adbplugin");

		// Reuses a registry entry only if it is already an ADBPluginPackageImpl. If the URI is
		// unregistered or maps to some other object, a fresh instance is built.
		ADBPluginPackageImpl theADBPluginPackage = (ADBPluginPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/adbplugin") instanceof ADBPluginPackageImpl
						? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/adbplugin")
						: new ADBPluginPackageImpl());

		// Set before the contents are built, so a re-entrant init() call made during construction
		// takes the registry path instead of starting a second build.
		isInited = true;
		// Creation has to come before initialization, because initializePackageContents
		// dereferences the EClass fields and looks features up by index, both filled only here.
		theADBPluginPackage.createPackageContents();
		theADBPluginPackage.initializePackageContents();
		// Freezing marks the metamodel as complete and unchangeable, so it goes after both build
		// steps and before the package is published to the registry.
		theADBPluginPackage.freeze();

		// Replaces any earlier entry under the URI, including the one reused above, with the fully
		// built package.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/adbplugin", theADBPluginPackage);
		return theADBPluginPackage;
	}

	public EClass getADBPlugin() {
		return adbPluginEClass;
	}

	/**
	 * Index 0 of the base class's locally declared features, which is the sole attribute created
	 * for it in createPackageContents.
	 */
	public EAttribute getADBPlugin_AdbpluginResource() {
		return (EAttribute) adbPluginEClass.getEStructuralFeatures().get(0);
	}

	public EClass getDataEventPoller() {
		return dataEventPollerEClass;
	}

	/**
	 * getEStructuralFeatures lists only the attributes declared on this class, not the inherited
	 * adbpluginResource. Index 0 is therefore the first attribute created for the poller (feature
	 * ID 1), and index n corresponds to createEAttribute(dataEventPollerEClass, n + 1).
	 */
	public EAttribute getDataEventPoller_PollingInterval() {
		return (EAttribute) dataEventPollerEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDataEventPoller_ObjectPicker() {
		return (EAttribute) dataEventPollerEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDataEventPoller_PollingMethod() {
		return (EAttribute) dataEventPollerEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDataEventPoller_PollingBatchSize() {
		return (EAttribute) dataEventPollerEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDataEventPoller_EventConfirmationSize() {
		return (EAttribute) dataEventPollerEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDataEventPoller_RecordPerEvent() {
		return (EAttribute) dataEventPollerEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getDataEventPoller_Uuid() {
		return (EAttribute) dataEventPollerEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getDataEventPoller_LoadBalancing() {
		return (EAttribute) dataEventPollerEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getDataEventPoller_LoadMutexName() {
		return (EAttribute) dataEventPollerEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getDataEventPoller_OldPubTableName() {
		return (EAttribute) dataEventPollerEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getDataEventPoller_ReadCommit() {
		return (EAttribute) dataEventPollerEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getDataEventPoller_RepublishFRecord() {
		return (EAttribute) dataEventPollerEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getDataEventPoller_RepublishSRecord() {
		return (EAttribute) dataEventPollerEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getDataEventPoller_DesigntimeOtherSchema() {
		return (EAttribute) dataEventPollerEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getDataEventPoller_RuntimeOtherSchema() {
		return (EAttribute) dataEventPollerEClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getDataEventPoller_Hint() {
		return (EAttribute) dataEventPollerEClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getDataEventPoller_AckMode() {
		return (EAttribute) dataEventPollerEClass.getEStructuralFeatures().get(16);
	}

	public EAttribute getDataEventPoller_RepublishPRecord() {
		return (EAttribute) dataEventPollerEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * Index 18 is the last of the nineteen poller attributes, created with feature ID 19.
	 */
	public EAttribute getDataEventPoller_UseNilAttribute() {
		return (EAttribute) dataEventPollerEClass.getEStructuralFeatures().get(18);
	}

	public EClass getDataMerger() {
		return dataMergerEClass;
	}

	/**
	 * Local index 0 maps to the first merger attribute, created with ID 1. For example,
	 * BulkInsertSize at index 3 corresponds to createEAttribute(dataMergerEClass, 4).
	 */
	public EAttribute getDataMerger_Uuid() {
		return (EAttribute) dataMergerEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDataMerger_ObjectPicker() {
		return (EAttribute) dataMergerEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDataMerger_PreCommitStoredProcedure() {
		return (EAttribute) dataMergerEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDataMerger_BulkInsertSize() {
		return (EAttribute) dataMergerEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDataMerger_Timeout() {
		return (EAttribute) dataMergerEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDataMerger_HandleBulkInsertEx() {
		return (EAttribute) dataMergerEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getDataMerger_Upsert() {
		return (EAttribute) dataMergerEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getDataMerger_BatchCommitSize() {
		return (EAttribute) dataMergerEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getDataMerger_DesigntimeOtherSchema() {
		return (EAttribute) dataMergerEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getDataMerger_RuntimeOtherSchema() {
		return (EAttribute) dataMergerEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getDataMerger_EmptyStringToDefault() {
		return (EAttribute) dataMergerEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getDataMerger_DatePattern() {
		return (EAttribute) dataMergerEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getDataMerger_TimePattern() {
		return (EAttribute) dataMergerEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getDataMerger_TimestampPattern() {
		return (EAttribute) dataMergerEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Index 14 is the last of the fifteen merger attributes, created with ID 15.
	 */
	public EAttribute getDataMerger_EmptyStringAsNULL() {
		return (EAttribute) dataMergerEClass.getEStructuralFeatures().get(14);
	}

	public EClass getDataRequester() {
		return dataRequesterEClass;
	}

	/**
	 * The same offset applies here: local index 0 is created with ID 1, and Timeout at index 8 is
	 * the ninth and last requester attribute, created with ID 9.
	 */
	public EAttribute getDataRequester_Uuid() {
		return (EAttribute) dataRequesterEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDataRequester_Operation() {
		return (EAttribute) dataRequesterEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDataRequester_MaximumRows() {
		return (EAttribute) dataRequesterEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDataRequester_ObjectPicker() {
		return (EAttribute) dataRequesterEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDataRequester_DatePattern() {
		return (EAttribute) dataRequesterEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDataRequester_TimePattern() {
		return (EAttribute) dataRequesterEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getDataRequester_TimestampPattern() {
		return (EAttribute) dataRequesterEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getDataRequester_StmtCache() {
		return (EAttribute) dataRequesterEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getDataRequester_Timeout() {
		return (EAttribute) dataRequesterEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the factory handed to the constructor, cast back to the plugin's own factory type.
	 */
	public ADBPluginFactory getADBPluginFactory() {
		return (ADBPluginFactory) getEFactoryInstance();
	}

	/**
	 * Per-instance guard making createPackageContents run at most once, even when both init() and
	 * a caller invoke it.
	 */
	private boolean isCreated = false;

	/**
	 * Builds bare EClass and EAttribute objects that have only numeric IDs; names, types and
	 * defaults are added later by initializePackageContents.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Class IDs run 0 to 3 in this order. The base class holds feature ID 0, and the
		// subclasses start their own numbering at 1 because they inherit that feature.
		adbPluginEClass = createEClass(0);
		createEAttribute(adbPluginEClass, 0);

		// Creates nineteen attributes with IDs 1 through 19. Their order fixes the getter indices
		// 0 through 18, so inserting or removing a line here shifts every poller accessor after
		// it.
		dataEventPollerEClass = createEClass(1);
		createEAttribute(dataEventPollerEClass, 1);
		createEAttribute(dataEventPollerEClass, 2);
		createEAttribute(dataEventPollerEClass, 3);
		createEAttribute(dataEventPollerEClass, 4);
		createEAttribute(dataEventPollerEClass, 5);
		createEAttribute(dataEventPollerEClass, 6);
		createEAttribute(dataEventPollerEClass, 7);
		createEAttribute(dataEventPollerEClass, 8);
		createEAttribute(dataEventPollerEClass, 9);
		createEAttribute(dataEventPollerEClass, 10);
		createEAttribute(dataEventPollerEClass, 11);
		createEAttribute(dataEventPollerEClass, 12);
		createEAttribute(dataEventPollerEClass, 13);
		createEAttribute(dataEventPollerEClass, 14);
		createEAttribute(dataEventPollerEClass, 15);
		createEAttribute(dataEventPollerEClass, 16);
		createEAttribute(dataEventPollerEClass, 17);
		createEAttribute(dataEventPollerEClass, 18);
		createEAttribute(dataEventPollerEClass, 19);


		// Creates fifteen attributes with IDs 1 through 15, matching the getter indices 0 through
		// 14.
		dataMergerEClass = createEClass(2);
		createEAttribute(dataMergerEClass, 1);
		createEAttribute(dataMergerEClass, 2);
		createEAttribute(dataMergerEClass, 3);
		createEAttribute(dataMergerEClass, 4);
		createEAttribute(dataMergerEClass, 5);
		createEAttribute(dataMergerEClass, 6);
		createEAttribute(dataMergerEClass, 7);
		createEAttribute(dataMergerEClass, 8);
		createEAttribute(dataMergerEClass, 9);
		createEAttribute(dataMergerEClass, 10);
		createEAttribute(dataMergerEClass, 11);
		createEAttribute(dataMergerEClass, 12);
		createEAttribute(dataMergerEClass, 13);
		createEAttribute(dataMergerEClass, 14);
		createEAttribute(dataMergerEClass, 15);


		// Creates nine attributes with IDs 1 through 9, matching the getter indices 0 through 8.
		dataRequesterEClass = createEClass(3);
		createEAttribute(dataRequesterEClass, 1);
		createEAttribute(dataRequesterEClass, 2);
		createEAttribute(dataRequesterEClass, 3);
		createEAttribute(dataRequesterEClass, 4);
		createEAttribute(dataRequesterEClass, 5);
		createEAttribute(dataRequesterEClass, 6);
		createEAttribute(dataRequesterEClass, 7);
		createEAttribute(dataRequesterEClass, 8);
		createEAttribute(dataRequesterEClass, 9);

	}

	/**
	 * Per-instance guard so the supertypes and attributes are not initialized twice, which would
	 * add ADBPlugin to each supertype list again.
	 */
	private boolean isInitialized = false;

	/**
	 * Needs createPackageContents to have run first: the class fields must be non-null and every
	 * feature index must exist, or the getters fail.
	 */
	public void initializePackageContents() {
		if (isInitialized) {
			return;
		}
		isInitialized = true;
		// The name, prefix and namespace URI are set here, and the URI matches the one init() uses
		// for registry lookup.
		setName("adbplugin");
		setNsPrefix("adbplugin");
		setNsURI("http://ns.tibco.com/bw/palette/adbplugin");
		// Makes each of the three subclasses inherit the base class's adbpluginResource attribute,
		// which is why their own feature IDs start at 1.
		dataEventPollerEClass.getESuperTypes().add(this.getADBPlugin());
		dataMergerEClass.getESuperTypes().add(this.getADBPlugin());
		dataRequesterEClass.getESuperTypes().add(this.getADBPlugin());

		// The last three initEClass arguments declare the class as not abstract, not an interface,
		// and generated; the same arguments are used for all four classes.
		initEClass(adbPluginEClass, ADBPlugin.class, "ADBPlugin", false, false, true);
		// Bounds of 0 to 1 make the attribute optional and single-valued. The trailing flags read:
		// not transient, not volatile, changeable, not unsettable, not an ID, unique, not derived,
		// ordered. Every attribute in this method uses the same bounds and flags.
		initEAttribute(getADBPlugin_AdbpluginResource(), ecorePackage.getEString(), "adbpluginResource", null, 0, 1,
				ADBPlugin.class, false, false, true, false, false, true, false, true);

		initEClass(dataEventPollerEClass, DataEventPoller.class, "DataEventPoller", false, false, true);
		// Defaults are given as string literals that the attribute's data type converts on demand;
		// here the EInt literal "5000" becomes the int 5000.
		initEAttribute(getDataEventPoller_PollingInterval(), ecorePackage.getEInt(), "pollingInterval",
				"5000", 0, 1, DataEventPoller.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataEventPoller_ObjectPicker(), ecorePackage.getEString(), "objectPicker", null,
				0, 1, DataEventPoller.class, false, false, true, false, false, true, false, true);

		initEAttribute(getDataEventPoller_PollingMethod(), ecorePackage.getEString(), "pollingMethod",
				"Timer", 0, 1, DataEventPoller.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataEventPoller_PollingBatchSize(), ecorePackage.getEInt(), "pollingBatchSize",
				"10", 0, 1, DataEventPoller.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataEventPoller_EventConfirmationSize(), ecorePackage.getEInt(),
				"eventConfirmationSize", "1", 0, 1, DataEventPoller.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getDataEventPoller_RecordPerEvent(), ecorePackage.getEInt(), "recordPerEvent",
				"1", 0, 1, DataEventPoller.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataEventPoller_Uuid(), ecorePackage.getEString(), "uuid", null, 0, 1,
				DataEventPoller.class, false, false, true, false, false, true, false, true);
		// Boolean defaults are literals too; "true" makes loadBalancing start enabled, while the
		// other poller booleans default to "false".
		initEAttribute(getDataEventPoller_LoadBalancing(), ecorePackage.getEBoolean(), "loadBalancing",
				"true", 0, 1, DataEventPoller.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataEventPoller_LoadMutexName(), ecorePackage.getEString(), "loadMutexName",
				"MUTEX", 0, 1, DataEventPoller.class, false, false, true, false, false, true, false, true);
		// A null literal declares no explicit default for this string attribute; the same holds
		// for the other null-literal string attributes.
		initEAttribute(getDataEventPoller_OldPubTableName(), ecorePackage.getEString(), "oldPubTableName",
				null, 0, 1, DataEventPoller.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataEventPoller_ReadCommit(), ecorePackage.getEBoolean(), "readCommit", "false",
				0, 1, DataEventPoller.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataEventPoller_RepublishFRecord(), ecorePackage.getEBoolean(),
				"republishFRecord", "false", 0, 1, DataEventPoller.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getDataEventPoller_RepublishSRecord(), ecorePackage.getEBoolean(),
				"republishSRecord", "false", 0, 1, DataEventPoller.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getDataEventPoller_DesigntimeOtherSchema(), ecorePackage.getEString(),
				"designtimeOtherSchema", null, 0, 1, DataEventPoller.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getDataEventPoller_RuntimeOtherSchema(), ecorePackage.getEString(),
				"runtimeOtherSchema", "", 0, 1, DataEventPoller.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getDataEventPoller_Hint(), ecorePackage.getEString(), "hint", null, 0, 1,
				DataEventPoller.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataEventPoller_AckMode(), ecorePackage.getEString(), "ackMode", "Auto", 0, 1,
				DataEventPoller.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataEventPoller_RepublishPRecord(), ecorePackage.getEBoolean(),
				"republishPRecord", "false", 0, 1, DataEventPoller.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getDataEventPoller_UseNilAttribute(), ecorePackage.getEBoolean(),
				"useNilAttribute", "false", 0, 1, DataEventPoller.class, false, false, true, false,
				false, true, false, true);

		// The merger's attribute list begins with uuid and objectPicker, whereas the poller's
		// begins with pollingInterval, so the same attribute name can sit at a different index in
		// each class.
		initEClass(dataMergerEClass, DataMerger.class, "DataMerger", false, false, true);
		initEAttribute(getDataMerger_Uuid(), ecorePackage.getEString(), "uuid", null, 0, 1,
				DataMerger.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataMerger_ObjectPicker(), ecorePackage.getEString(), "objectPicker", null, 0,
				1, DataMerger.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataMerger_PreCommitStoredProcedure(), ecorePackage.getEString(),
				"preCommitStoredProcedure", null, 0, 1, DataMerger.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getDataMerger_BulkInsertSize(), ecorePackage.getEInt(), "bulkInsertSize", "1", 0,
				1, DataMerger.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataMerger_Timeout(), ecorePackage.getEInt(), "timeout", "180", 0, 1,
				DataMerger.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataMerger_HandleBulkInsertEx(), ecorePackage.getEBoolean(), "handleBulkInsertEx", "false",
				0, 1, DataMerger.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataMerger_Upsert(), ecorePackage.getEBoolean(), "upsert", "false", 0, 1,
				DataMerger.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataMerger_BatchCommitSize(), ecorePackage.getEInt(), "batchCommitSize", "1", 0, 1, DataMerger.class,
				false, false, true, false, false, true, false, true);
		initEAttribute(getDataMerger_DesigntimeOtherSchema(), ecorePackage.getEString(), "designtimeOtherSchema", null, 0, 1, DataMerger.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataMerger_RuntimeOtherSchema(), ecorePackage.getEString(), "runtimeOtherSchema", null, 0, 1, DataMerger.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataMerger_EmptyStringToDefault(), ecorePackage.getEBoolean(), "emptyStringToDefault", "false", 0, 1, DataMerger.class, false, false, true, false, false, true, false, true);
		// The date, time and timestamp pattern defaults here are the same as those declared for
		// DataRequester, but each class keeps its own separate attributes.
		initEAttribute(getDataMerger_DatePattern(), ecorePackage.getEString(), "datePattern", "yyyy-MM-dd", 0, 1, DataMerger.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataMerger_TimePattern(), ecorePackage.getEString(), "timePattern", "HH:mm:ss", 0, 1, DataMerger.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataMerger_TimestampPattern(), ecorePackage.getEString(), "timestampPattern", "yyyy-MM-dd HH:mm:ss.S", 0, 1, DataMerger.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataMerger_EmptyStringAsNULL(), ecorePackage.getEBoolean(), "emptyStringAsNULL", "false", 0, 1, DataMerger.class, false, false, true, false, false, true, false, true);


		initEClass(dataRequesterEClass, DataRequester.class, "DataRequester", false, false, true);
		initEAttribute(getDataRequester_Uuid(), ecorePackage.getEString(), "uuid", null, 0, 1,
				DataRequester.class, false, false, true, false, false, true, false, true);
		// This is the only DataRequester attribute whose default is a string literal other than a
		// date or time pattern.
		initEAttribute(getDataRequester_Operation(), ecorePackage.getEString(), "operation", "SQL_BATCHEXECUTE", 0, 1, DataRequester.class, false,
				false, true, false, false, true, false, true);
		// The null literal gives maximumRows no declared default, unlike the other int attributes
		// in this package, which all give one.
		initEAttribute(getDataRequester_MaximumRows(), ecorePackage.getEInt(), "maximumRows", null, 0,
				1, DataRequester.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataRequester_ObjectPicker(), ecorePackage.getEString(), "objectPicker", null, 0,
				1, DataRequester.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataRequester_DatePattern(), ecorePackage.getEString(), "datePattern", "yyyy-MM-dd", 0,
				1, DataRequester.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataRequester_TimePattern(), ecorePackage.getEString(), "timePattern", "HH:mm:ss", 0,
				1, DataRequester.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataRequester_TimestampPattern(), ecorePackage.getEString(), "timestampPattern", "yyyy-MM-dd HH:mm:ss.S", 0,
				1, DataRequester.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataRequester_StmtCache(), ecorePackage.getEBoolean(), "stmtCache", "false", 0,
				1, DataRequester.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataRequester_Timeout(), ecorePackage.getEInt(), "timeout", "180", 0, 1,
				DataRequester.class, false, false, true, false, false, true, false, true);


		// Wraps the finished package in a resource under its namespace URI, so the metamodel has a
		// resource of its own that references to it can resolve against.
		createResource("http://ns.tibco.com/bw/palette/adbplugin");
	}

}
