/*
 * Builds the EMF metamodel for the cicsmodel package: one configuration class with twenty
 * attributes, three subclasses that inherit it, and three enums. init() builds the package once,
 * fills in its classes, freezes it and registers it in the global package registry under its
 * namespace URI; later calls return the registered package. createPackageContents must run before
 * initializePackageContents, because the second reads the class and enum fields that the first
 * assigns. The attribute getters find each attribute by its position in the class's feature list,
 * so that position must stay the same across creation, initialization and the getters.
 */
package com.tibco.bw.palette.cics.cicsmodel.impl;

import com.tibco.bw.palette.cics.cicsmodel.CicsmodelFactory;
import com.tibco.bw.palette.cics.cicsmodel.CicsmodelPackage;
import com.tibco.bw.palette.cics.cicsmodel.CommitPoint;
import com.tibco.bw.palette.cics.cicsmodel.ContainerInteraction;
import com.tibco.bw.palette.cics.cicsmodel.DataCommunicationType;
import com.tibco.bw.palette.cics.cicsmodel.Interaction;
import com.tibco.bw.palette.cics.cicsmodel.InteractionConfig;
import com.tibco.bw.palette.cics.cicsmodel.LegacyInteraction;
import com.tibco.bw.palette.cics.cicsmodel.ResponsType;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class CicsmodelPackageImpl extends EPackageImpl implements CicsmodelPackage {
	/**
	 * Holds the twenty attributes that the getters read by position, 0 to 19. It stays null until
	 * createPackageContents runs, so those getters throw NullPointerException if called before
	 * that.
	 */
	private EClass interactionConfigEClass = null;

	private EClass interactionEClass = null;

	private EClass legacyInteractionEClass = null;

	private EClass containerInteractionEClass = null;

	/**
	 * The three enum metaclasses are assigned together with the classes in createPackageContents
	 * and receive their literals in initializePackageContents.
	 */
	private EEnum responsTypeEEnum = null;

	private EEnum dataCommunicationTypeEEnum = null;

	private EEnum commitPointEEnum = null;

	/**
	 * Creates an instance of the model <b>Package</b>.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private CicsmodelPackageImpl() {
		// Passes the namespace URI and the factory instance to the base package;
		// getCicsmodelFactory later casts that factory back to CicsmodelFactory.
		super("http://ns.tibco.com/bw/palette/cics", CicsmodelFactory.eINSTANCE);
	}

	/**
	 * Whether {@link #init()} has already run.
	 */
	private static boolean initialized = false;

	/**
	 * Creates, initializes and registers the package, or returns the
	 * registered one on later calls.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static CicsmodelPackage init() {
		// The flag is static, so after the first call the package is not rebuilt, and later calls
		// return whatever the global registry holds under the namespace URI.
		if (initialized)
			return (CicsmodelPackage) EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/cics");

		// An entry already in the registry is reused only if it is this implementation; any other
		// kind of registry value, such as a package descriptor, leads to a new instance.
		CicsmodelPackageImpl theCicsmodelPackage = (CicsmodelPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/cics") instanceof CicsmodelPackageImpl
						? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/cics")
						: new CicsmodelPackageImpl());

		// The flag is set before the contents are built, so a call to init() during the build
		// returns the registry entry instead of starting a second build.
		initialized = true;

		// Create package meta-data objects
		theCicsmodelPackage.createPackageContents();

		// Initialize created meta-data
		theCicsmodelPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theCicsmodelPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/cics", theCicsmodelPackage);
		// The package is put in the registry only after freeze(), so a caller that gets it from
		// init() receives a fully built package.
		return theCicsmodelPackage;
	}

	public EClass getInteractionConfig() {
		return interactionConfigEClass;
	}

	/**
	 * Index 0 matches the first createEAttribute call on this class; each getter below uses the
	 * position of its own createEAttribute call, from 0 for Region to 19 for CreateTimingReport.
	 */
	public EAttribute getInteractionConfig_Region() {
		return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getInteractionConfig_ProgramName() {
		return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getInteractionConfig_Timeout() {
		return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getInteractionConfig_CommunicationType() {
		return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getInteractionConfig_RespType() {
		return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getInteractionConfig_CommitPoint() {
		return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getInteractionConfig_Db2TranId() {
		return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getInteractionConfig_ReturnCommarea() {
		return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getInteractionConfig_ChannelName() {
		return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getInteractionConfig_ContainerIn() {
		return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getInteractionConfig_ContainerOut() {
		return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getInteractionConfig_ReturnAreaSize() {
		return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getInteractionConfig_ComareaSize() {
		return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getInteractionConfig_ComareaOffset() {
		return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getInteractionConfig_LoggerName() {
		return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getInteractionConfig_MroSysId() {
		return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getInteractionConfig_MroTranId() {
		return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(16);
	}

	public EAttribute getInteractionConfig_MroSyncOnReturn() {
		return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(17);
	}

	public EAttribute getInteractionConfig_MroEnabled() {
		return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(18);
	}

	public EAttribute getInteractionConfig_CreateTimingReport() {
		return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(19);
	}

	/**
	 * Interaction has no features of its own; it gets all twenty from the InteractionConfig
	 * supertype added in initializePackageContents.
	 */
	public EClass getInteraction() {
		return interactionEClass;
	}

	public EClass getLegacyInteraction() {
		return legacyInteractionEClass;
	}

	public EClass getContainerInteraction() {
		return containerInteractionEClass;
	}

	public EEnum getResponsType() {
		return responsTypeEEnum;
	}

	public EEnum getDataCommunicationType() {
		return dataCommunicationTypeEEnum;
	}

	public EEnum getCommitPoint() {
		return commitPointEEnum;
	}

	/**
	 * Returns the factory passed to the constructor, cast back to the model's own factory type.
	 */
	public CicsmodelFactory getCicsmodelFactory() {
		return (CicsmodelFactory) getEFactoryInstance();
	}

	/**
	 * This flag belongs to the instance, unlike the static flag in init(), so each instance builds
	 * its contents at most once.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// A second call returns here and keeps the objects already created, so the getters keep
		// returning the same objects.
		if (isCreated) {
			return;
		}
		isCreated = true;

		// Create classes and their features; feature ids follow the getter order above
		interactionConfigEClass = createEClass(0);
		// createEAttribute adds the new attribute to the class's feature list in call order, so
		// the id passed here is also the list position that the matching getter uses.
		createEAttribute(interactionConfigEClass, 0);
		createEAttribute(interactionConfigEClass, 1);
		createEAttribute(interactionConfigEClass, 2);
		createEAttribute(interactionConfigEClass, 3);
		createEAttribute(interactionConfigEClass, 4);
		createEAttribute(interactionConfigEClass, 5);
		createEAttribute(interactionConfigEClass, 6);
		createEAttribute(interactionConfigEClass, 7);
		createEAttribute(interactionConfigEClass, 8);
		createEAttribute(interactionConfigEClass, 9);
		createEAttribute(interactionConfigEClass, 10);
		createEAttribute(interactionConfigEClass, 11);
		createEAttribute(interactionConfigEClass, 12);
		createEAttribute(interactionConfigEClass, 13);
		createEAttribute(interactionConfigEClass, 14);
		createEAttribute(interactionConfigEClass, 15);
		createEAttribute(interactionConfigEClass, 16);
		createEAttribute(interactionConfigEClass, 17);
		createEAttribute(interactionConfigEClass, 18);
		createEAttribute(interactionConfigEClass, 19);

		// Classes and enums share one classifier id sequence: the classes take 0 to 3 and the
		// enums continue with 4 to 6.
		interactionEClass = createEClass(1);

		legacyInteractionEClass = createEClass(2);

		containerInteractionEClass = createEClass(3);

		// Create enums
		responsTypeEEnum = createEEnum(4);
		// The enums are created empty here; their names, instance classes and literals are set
		// only in initializePackageContents.
		dataCommunicationTypeEEnum = createEEnum(5);
		commitPointEEnum = createEEnum(6);
	}

	/**
	 * Set once initializePackageContents has run, so any later call is skipped.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// A second call returns here, so supertypes and enum literals are not added twice.
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("cicsmodel");
		setNsPrefix("cicsmodel");
		// The namespace URI set here is the same URI used for the registry key in init() and for
		// the resource created at the end of this method.
		setNsURI("http://ns.tibco.com/bw/palette/cics");

		// Add supertypes to classes
		interactionEClass.getESuperTypes().add(this.getInteractionConfig());
		// All three subclasses get InteractionConfig as their supertype, so each one inherits the
		// twenty attributes and the default values set below.
		legacyInteractionEClass.getESuperTypes().add(this.getInteractionConfig());
		containerInteractionEClass.getESuperTypes().add(this.getInteractionConfig());

		// Initialize classes, features, and operations; add parameters
		initEClass(interactionConfigEClass, InteractionConfig.class, "InteractionConfig", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// The arguments after the type are the name, the default value as text, and the lower and
		// upper bounds; a lower bound of 1 makes Region required, and it has no default.
		initEAttribute(getInteractionConfig_Region(), ecorePackage.getEString(), "Region", null, 1, 1,
				InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ProgramName(), ecorePackage.getEString(), "ProgramName", null, 0, 1,
				InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_Timeout(), ecorePackage.getEInt(), "Timeout", null, 0, 1,
				InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default is given as the text "Commarea" and is read against this enum's literals,
		// which are added further down in this method.
		initEAttribute(getInteractionConfig_CommunicationType(), this.getDataCommunicationType(), "CommunicationType",
				"Commarea", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_RespType(), this.getResponsType(), "RespType", null, 0, 1,
				InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// CommitPoint has a lower bound of 1, so it is required, and it has no default value.
		initEAttribute(getInteractionConfig_CommitPoint(), this.getCommitPoint(), "CommitPoint", null, 1, 1,
				InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_Db2TranId(), ecorePackage.getEString(), "Db2TranId", null, 0, 1,
				InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ReturnCommarea(), ecorePackage.getEBoolean(), "ReturnCommarea", null, 0, 1,
				InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ChannelName(), ecorePackage.getEString(), "ChannelName", null, 0, 1,
				InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ContainerIn(), ecorePackage.getEString(), "ContainerIn", null, 0, 1,
				InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ContainerOut(), ecorePackage.getEString(), "ContainerOut", null, 0, 1,
				InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// ReturnAreaSize and ComareaSize both default to 32500, and ComareaOffset defaults to 0,
		// so an object that never sets them reads these numbers.
		initEAttribute(getInteractionConfig_ReturnAreaSize(), ecorePackage.getEInt(), "ReturnAreaSize", "32500", 0, 1,
				InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ComareaSize(), ecorePackage.getEInt(), "ComareaSize", "32500", 0, 1,
				InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ComareaOffset(), ecorePackage.getEInt(), "ComareaOffset", "0", 0, 1,
				InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_LoggerName(), ecorePackage.getEString(), "LoggerName", null, 0, 1,
				InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_MroSysId(), ecorePackage.getEString(), "MroSysId", null, 0, 1,
				InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_MroTranId(), ecorePackage.getEString(), "MroTranId", null, 0, 1,
				InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_MroSyncOnReturn(), ecorePackage.getEBoolean(), "MroSyncOnReturn", null, 0, 1,
				InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// MroEnabled and CreateTimingReport give an explicit default of "false", while
		// MroSyncOnReturn gives no default text.
		initEAttribute(getInteractionConfig_MroEnabled(), ecorePackage.getEBoolean(), "MroEnabled", "false", 0, 1,
				InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_CreateTimingReport(), ecorePackage.getEBoolean(), "CreateTimingReport",
				"false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The three subclasses are concrete and add no attributes, so they differ only in the
		// metaclass they report.
		initEClass(interactionEClass, Interaction.class, "Interaction", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(legacyInteractionEClass, LegacyInteraction.class, "LegacyInteraction", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(containerInteractionEClass, ContainerInteraction.class, "ContainerInteraction", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Initialize enums and add enum literals
		initEEnum(responsTypeEEnum, ResponsType.class, "ResponsType");
		// Literals are added in the order they appear here, and that order becomes their order in
		// the enum's literal list; the same holds for the two enums below.
		addEEnumLiteral(responsTypeEEnum, ResponsType.DATA_AREA);
		addEEnumLiteral(responsTypeEEnum, ResponsType.NOTHING);
		addEEnumLiteral(responsTypeEEnum, ResponsType.RETURN_CODE_ONLY);

		initEEnum(dataCommunicationTypeEEnum, DataCommunicationType.class, "DataCommunicationType");
		addEEnumLiteral(dataCommunicationTypeEEnum, DataCommunicationType.COMMAREA);
		addEEnumLiteral(dataCommunicationTypeEEnum, DataCommunicationType.VARIABLE_LENGTH_COMMAREA);
		addEEnumLiteral(dataCommunicationTypeEEnum, DataCommunicationType.CONTAINER);

		// After the CommitPoint literals are added, the package is given a resource under its
		// namespace URI.
		initEEnum(commitPointEEnum, CommitPoint.class, "CommitPoint");
		addEEnumLiteral(commitPointEEnum, CommitPoint.AUTO);
		addEEnumLiteral(commitPointEEnum, CommitPoint.USER);
		addEEnumLiteral(commitPointEEnum, CommitPoint.REMOTE);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/cics");
	}

} //CicsmodelPackageImpl
