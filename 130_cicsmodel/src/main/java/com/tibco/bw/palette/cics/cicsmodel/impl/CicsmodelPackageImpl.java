/*
 * Builds and registers the Ecore metamodel for CICS interaction settings: one configuration class
 * with twenty attributes, three classes that take it as their supertype, and three enums. init()
 * returns a single shared package. It reuses an instance already in the global EPackage registry
 * or builds a new one, fills it, freezes it and registers it under the namespace URI. Building
 * runs in two guarded phases. createPackageContents makes the empty classes, attributes and enums.
 * initializePackageContents then names them, types them and links them, so it must run second.
 * Every attribute getter reads the feature list by position, so the order of the createEAttribute
 * calls fixes what each getter returns.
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
 * Keeps the metamodel objects in fields, which stay null until createPackageContents runs; the
 * getters below return these fields or index into their feature lists.
 */
public class CicsmodelPackageImpl extends EPackageImpl implements CicsmodelPackage {
	/**
	 * The configuration class that owns all twenty attributes; the other three classes reach those
	 * attributes only through inheritance.
	 */
	private EClass interactionConfigClass = null;


	private EClass interactionClass = null;


	private EClass legacyInteractionClass = null;


	private EClass containerInteractionClass = null;


	/**
	 * The three enums serve as the data types of the RespType, CommunicationType and CommitPoint
	 * attributes.
	 */
	private EEnum responsTypeEnum = null;


	private EEnum dataCommunicationTypeEnum = null;


	private EEnum commitPointEnum = null;


	/**
	 * Creates an instance of the model <b>Package</b>.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see #init()
	 */
	private CicsmodelPackageImpl() {
		// Passes the namespace URI and the shared factory to EPackageImpl, so getEFactoryInstance
		// later returns that factory.
		super("http://ns.tibco.com/bw/palette/cics", CicsmodelFactory.eINSTANCE);
	}

	/**
	 * Shared by the whole class: once true, init() skips building and only looks the package up in
	 * the registry.
	 */
	private static boolean isInited = false;

	/**
	 * On the first call, builds, freezes and registers the package; later calls return whatever
	 * the registry holds for the namespace URI.
	 */
	public static CicsmodelPackage init() {
		if (isInited) return (CicsmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/cics");
		// Reuses an instance of this class already in the registry under the URI; for any other
		// value, including none, it constructs a new one.
		CicsmodelPackageImpl impl = (CicsmodelPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/cics") instanceof CicsmodelPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/cics") : new CicsmodelPackageImpl());
		// Set before the contents are built, so any init() call made from here on takes the lookup
		// path instead of starting a second build.
		isInited = true;
		impl.createPackageContents();
		// Must follow createPackageContents, since initialization adds supertypes to the class
		// fields, types attributes with them and fills the enums that creation made.
		impl.initializePackageContents();
		// Marks the finished metamodel as frozen, so EMF can treat it as no longer changing.
		impl.freeze();
		// Registering the instance here is what lets every later init() call find and return it.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/cics", impl);
		return impl;
	}

	@Override
	public EClass getInteractionConfig() {
		return interactionConfigClass;
	}

	@Override
	public EAttribute getInteractionConfig_Region() {
		// Index 0 is the first attribute created for the class; indexes 0 to 19 follow the
		// createEAttribute calls in order. For example, index 5 below is the sixth created and is
		// set up as CommitPoint.
		return (EAttribute)interactionConfigClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getInteractionConfig_ProgramName() {
		return (EAttribute)interactionConfigClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getInteractionConfig_Timeout() {
		return (EAttribute)interactionConfigClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getInteractionConfig_CommunicationType() {
		return (EAttribute)interactionConfigClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getInteractionConfig_RespType() {
		return (EAttribute)interactionConfigClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getInteractionConfig_CommitPoint() {
		return (EAttribute)interactionConfigClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getInteractionConfig_Db2TranId() {
		return (EAttribute)interactionConfigClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getInteractionConfig_ReturnCommarea() {
		return (EAttribute)interactionConfigClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getInteractionConfig_ChannelName() {
		return (EAttribute)interactionConfigClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getInteractionConfig_ContainerIn() {
		return (EAttribute)interactionConfigClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getInteractionConfig_ContainerOut() {
		return (EAttribute)interactionConfigClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EAttribute getInteractionConfig_ReturnAreaSize() {
		return (EAttribute)interactionConfigClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EAttribute getInteractionConfig_ComareaSize() {
		return (EAttribute)interactionConfigClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EAttribute getInteractionConfig_ComareaOffset() {
		return (EAttribute)interactionConfigClass.getEStructuralFeatures().get(13);
	}

	@Override
	public EAttribute getInteractionConfig_LoggerName() {
		return (EAttribute)interactionConfigClass.getEStructuralFeatures().get(14);
	}

	@Override
	public EAttribute getInteractionConfig_MroSysId() {
		return (EAttribute)interactionConfigClass.getEStructuralFeatures().get(15);
	}

	@Override
	public EAttribute getInteractionConfig_MroTranId() {
		return (EAttribute)interactionConfigClass.getEStructuralFeatures().get(16);
	}

	@Override
	public EAttribute getInteractionConfig_MroSyncOnReturn() {
		return (EAttribute)interactionConfigClass.getEStructuralFeatures().get(17);
	}

	@Override
	public EAttribute getInteractionConfig_MroEnabled() {
		return (EAttribute)interactionConfigClass.getEStructuralFeatures().get(18);
	}

	@Override
	public EAttribute getInteractionConfig_CreateTimingReport() {
		// Index 19 is the last attribute created. A new attribute must be added at the end of the
		// creation list, or every getter past the insertion point would return the wrong feature.
		return (EAttribute)interactionConfigClass.getEStructuralFeatures().get(19);
	}

	@Override
	public EClass getInteraction() {
		return interactionClass;
	}

	@Override
	public EClass getLegacyInteraction() {
		return legacyInteractionClass;
	}

	@Override
	public EClass getContainerInteraction() {
		return containerInteractionClass;
	}

	@Override
	public EEnum getResponsType() {
		return responsTypeEnum;
	}

	@Override
	public EEnum getDataCommunicationType() {
		return dataCommunicationTypeEnum;
	}

	@Override
	public EEnum getCommitPoint() {
		return commitPointEnum;
	}

	@Override
	public CicsmodelFactory getCicsmodelFactory() {
		// The cast holds because the constructor passed CicsmodelFactory.eINSTANCE as this
		// package's factory.
		return (CicsmodelFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard, separate from isInited, so that calling this method directly a second
	 * time cannot create duplicate features.
	 */
	private boolean packageContentsCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no effect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (packageContentsCreated) {
			return;
		}
		packageContentsCreated = true;

		// Create classes and their features
		interactionConfigClass = createEClass(0);
		// Each call appends an attribute with the given feature ID to the class's feature list.
		// The order of these calls is the order that the positional getters rely on.
		createEAttribute(interactionConfigClass, 0);
		createEAttribute(interactionConfigClass, 1);
		createEAttribute(interactionConfigClass, 2);
		createEAttribute(interactionConfigClass, 3);
		createEAttribute(interactionConfigClass, 4);
		createEAttribute(interactionConfigClass, 5);
		createEAttribute(interactionConfigClass, 6);
		createEAttribute(interactionConfigClass, 7);
		createEAttribute(interactionConfigClass, 8);
		createEAttribute(interactionConfigClass, 9);
		createEAttribute(interactionConfigClass, 10);
		createEAttribute(interactionConfigClass, 11);
		createEAttribute(interactionConfigClass, 12);
		createEAttribute(interactionConfigClass, 13);
		createEAttribute(interactionConfigClass, 14);
		createEAttribute(interactionConfigClass, 15);
		createEAttribute(interactionConfigClass, 16);
		createEAttribute(interactionConfigClass, 17);
		createEAttribute(interactionConfigClass, 18);
		createEAttribute(interactionConfigClass, 19);

		// The three subclasses get no attributes of their own here; they receive all twenty
		// through the supertype link added during initialization.
		interactionClass = createEClass(1);

		legacyInteractionClass = createEClass(2);

		containerInteractionClass = createEClass(3);

		// Create enums
		responsTypeEnum = createEEnum(4);
		dataCommunicationTypeEnum = createEEnum(5);
		commitPointEnum = createEEnum(6);
	}

	/**
	 * Guards this instance against a second run, which would add the supertypes and enum literals
	 * twice.
	 */
	private boolean packageContentsInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no effect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (packageContentsInitialized) {
			return;
		}
		packageContentsInitialized = true;

		// Initialize this package
		setName("cicsmodel");
		setNsPrefix("cicsmodel");
		setNsURI("http://ns.tibco.com/bw/palette/cics");

		// Add supertypes to classes
		interactionClass.getESuperTypes().add(this.getInteractionConfig());
		legacyInteractionClass.getESuperTypes().add(this.getInteractionConfig());
		containerInteractionClass.getESuperTypes().add(this.getInteractionConfig());

		// Initialize classes, features, and operations; add parameters
		initEClass(interactionConfigClass, InteractionConfig.class, "InteractionConfig", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Lower bound 1 marks Region as required; most other attributes have a lower bound of 0
		// and are optional.
		initEAttribute(getInteractionConfig_Region(), ecorePackage.getEString(), "Region", null, 1, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ProgramName(), ecorePackage.getEString(), "ProgramName", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_Timeout(), ecorePackage.getEInt(), "Timeout", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default "Commarea" is a literal string that EMF resolves against the literals added
		// to DataCommunicationType further down. The enum object already exists because it was
		// created earlier.
		initEAttribute(getInteractionConfig_CommunicationType(), this.getDataCommunicationType(), "CommunicationType", "Commarea", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_RespType(), this.getResponsType(), "RespType", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Like Region, CommitPoint has a lower bound of 1, but it has no default literal.
		initEAttribute(getInteractionConfig_CommitPoint(), this.getCommitPoint(), "CommitPoint", null, 1, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_Db2TranId(), ecorePackage.getEString(), "Db2TranId", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ReturnCommarea(), ecorePackage.getEBoolean(), "ReturnCommarea", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ChannelName(), ecorePackage.getEString(), "ChannelName", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ContainerIn(), ecorePackage.getEString(), "ContainerIn", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ContainerOut(), ecorePackage.getEString(), "ContainerOut", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default literal "32500" is converted to an int by EMF. ComareaSize below has the
		// same default, and ComareaOffset defaults to 0.
		initEAttribute(getInteractionConfig_ReturnAreaSize(), ecorePackage.getEInt(), "ReturnAreaSize", "32500", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ComareaSize(), ecorePackage.getEInt(), "ComareaSize", "32500", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ComareaOffset(), ecorePackage.getEInt(), "ComareaOffset", "0", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_LoggerName(), ecorePackage.getEString(), "LoggerName", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_MroSysId(), ecorePackage.getEString(), "MroSysId", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_MroTranId(), ecorePackage.getEString(), "MroTranId", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_MroSyncOnReturn(), ecorePackage.getEBoolean(), "MroSyncOnReturn", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// MroEnabled and CreateTimingReport default to false through the literal "false".
		// MroSyncOnReturn and ReturnCommarea carry no default literal.
		initEAttribute(getInteractionConfig_MroEnabled(), ecorePackage.getEBoolean(), "MroEnabled", "false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_CreateTimingReport(), ecorePackage.getEBoolean(), "CreateTimingReport", "false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Like the other two subclasses, this one is concrete and adds no features beyond the
		// inherited ones.
		initEClass(interactionClass, Interaction.class, "Interaction", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(legacyInteractionClass, LegacyInteraction.class, "LegacyInteraction", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(containerInteractionClass, ContainerInteraction.class, "ContainerInteraction", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Initialize enums and add enum literals
		initEEnum(responsTypeEnum, ResponsType.class, "ResponsType");
		addEEnumLiteral(responsTypeEnum, ResponsType.DATA_AREA);
		addEEnumLiteral(responsTypeEnum, ResponsType.NOTHING);
		addEEnumLiteral(responsTypeEnum, ResponsType.RETURN_CODE_ONLY);

		initEEnum(dataCommunicationTypeEnum, DataCommunicationType.class, "DataCommunicationType");
		addEEnumLiteral(dataCommunicationTypeEnum, DataCommunicationType.COMMAREA);
		addEEnumLiteral(dataCommunicationTypeEnum, DataCommunicationType.VARIABLE_LENGTH_COMMAREA);
		addEEnumLiteral(dataCommunicationTypeEnum, DataCommunicationType.CONTAINER);

		initEEnum(commitPointEnum, CommitPoint.class, "CommitPoint");
		addEEnumLiteral(commitPointEnum, CommitPoint.AUTO);
		addEEnumLiteral(commitPointEnum, CommitPoint.USER);
		addEEnumLiteral(commitPointEnum, CommitPoint.REMOTE);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/cics");
	}

} //CicsmodelPackageImpl
