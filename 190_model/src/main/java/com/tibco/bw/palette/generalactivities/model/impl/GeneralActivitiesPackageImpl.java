/*
 * Builds and publishes the Ecore metadata for the general activities palette model. That metadata
 * covers twelve classes, their attributes and one reference, plus five enums, each held in a field
 * and exposed through getters. The static init() runs the steps in a fixed order: it reuses or
 * constructs the instance, makes sure the XML type and XSD packages are loaded, calls
 * createPackageContents to allocate classifiers and features by numeric ID, then calls
 * initializePackageContents to give them names, types, bounds and defaults. It then freezes the
 * package and registers it under its namespace URI. Each feature getter reads a fixed position in
 * its class's feature list, so those positions depend on the order in which features are created.
 */
package com.tibco.bw.palette.generalactivities.model.impl;

import com.tibco.bw.palette.generalactivities.model.BWAssign;
import com.tibco.bw.palette.generalactivities.model.BWList;
import com.tibco.bw.palette.generalactivities.model.BWMap;
import com.tibco.bw.palette.generalactivities.model.Confirm;
import com.tibco.bw.palette.generalactivities.model.ExternalCommand;
import com.tibco.bw.palette.generalactivities.model.ExternalCommandOutputLineSplitMode;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesFactory;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.palette.generalactivities.model.GenerateError;
import com.tibco.bw.palette.generalactivities.model.GetSharedVariable;
import com.tibco.bw.palette.generalactivities.model.IntervalUnit;
import com.tibco.bw.palette.generalactivities.model.ListOperation;
import com.tibco.bw.palette.generalactivities.model.Log;
import com.tibco.bw.palette.generalactivities.model.MapOperation;
import com.tibco.bw.palette.generalactivities.model.Mapper;
import com.tibco.bw.palette.generalactivities.model.SetSharedVariable;
import com.tibco.bw.palette.generalactivities.model.Sleep;
import com.tibco.bw.palette.generalactivities.model.Timer;
import com.tibco.bw.palette.generalactivities.model.TimerEndPolicy;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.xsd.XSDPackage;

/**
 * An implementation of the model <b>Package</b>.
 */
public class GeneralActivitiesPackageImpl extends EPackageImpl implements GeneralActivitiesPackage {
	public static final String copyright="(c) Copyright 2008, Example Vendor Corp.  All rights reserved.\r\n\r\nLEGAL NOTICE:  This source code is provided to specific authorized end\r\nusers pursuant to a separate license agreement.  You MAY NOT use this\r\nsource code if you do not have a separate license from Example Vendor\r\nCorp.  Except as expressly set forth in such license agreement, this\r\nsource code, or any portion thereof, may not be used, modified,\r\nreproduced, transmitted, or distributed in any form or by any means,\r\nelectronic or mechanical, without written permission from\r\nExample Vendor Corp.\r\n";

	/**
	 * The class fields hold the classifier objects made by createPackageContents; each stays null
	 * until that method runs, so the class getters return null on an instance that has not been
	 * through init().
	 */
	private EClass logEClass = null;

	private EClass externalCommandEClass = null;

	private EClass bwAssignEClass = null;

	private EClass timerEClass = null;

	private EClass sleepEClass = null;

	private EClass mapperEClass = null;

	private EClass generateErrorEClass = null;

	private EClass confirmEClass = null;

	private EClass setSharedVariableEClass = null;

	private EClass getSharedVariableEClass = null;

	private EClass bwListEClass = null;

	private EClass bwMapEClass = null;

	/**
	 * The enum fields are filled by createEEnum in createPackageContents, but they receive their
	 * literals only in initializePackageContents.
	 */
	private EEnum intervalUnitEEnum = null;

	private EEnum timerEndPolicyEEnum = null;

	private EEnum externalCommandOutputLineSplitModeEEnum = null;

	private EEnum listOperationEEnum = null;

	private EEnum mapOperationEEnum = null;

	/**
	 * Creates an instance of the model <b>Package</b> for the package's
	 * namespace URI.
	 * <p>
	 * Note: the package should be obtained via the static factory method
	 * {@link #init init()}, which also performs initialization of the package,
	 * or returns the registered package, if one already exists.
	 * 
	 * @see #init()
	 */
	private GeneralActivitiesPackageImpl() {
		// Passes the namespace URI and the factory singleton to EPackageImpl; that factory becomes
		// what getEFactoryInstance returns and what getGeneralActivitiesFactory casts. The
		// constructor is private and is called only from init().
		super("http://ns.tibco.com/bw/palette/generalactivities", GeneralActivitiesFactory.eINSTANCE);
	}

	/**
	 * Remembers whether {@link #init()} has already been invoked.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model.
	 * <p>
	 * If the package has already been initialized, this method returns the
	 * registered package instance.
	 */
	public static GeneralActivitiesPackage init() {
		// Once the flag is set, every later call skips building and returns whatever the global
		// registry holds under the namespace URI, cast to the package interface.
		if (isInited)
			return (GeneralActivitiesPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://ns.tibco.com/bw/palette/generalactivities");

		// Obtain or create and register package
		GeneralActivitiesPackageImpl theGeneralActivitiesPackage = (GeneralActivitiesPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/generalactivities") instanceof GeneralActivitiesPackageImpl
				? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/generalactivities")
				: new GeneralActivitiesPackageImpl());

		// The instance above is the registered one when the registry already holds this
		// implementation class, otherwise a new one; a registry entry of any other kind is ignored
		// and later replaced. The flag is raised before the dependent packages load and before the
		// contents are built, so a nested call to init() during those steps takes the early return
		// rather than starting a second build.
		isInited = true;

		// Make sure the dependent packages are initialized
		XMLTypePackage.eINSTANCE.eClass();
		// Touching eINSTANCE forces the XSD package, and on the line above the XML type package,
		// to be set up and registered. initializePackageContents relies on this when it fetches
		// both from the registry to type the Mapper features.
		XSDPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theGeneralActivitiesPackage.createPackageContents();

		// Initialize created meta-data
		theGeneralActivitiesPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theGeneralActivitiesPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/generalactivities", theGeneralActivitiesPackage);
		// The put replaces any earlier entry under the URI, so later lookups, including the
		// early-return path above, yield this frozen instance. The order matters: create runs
		// before initialize because initialize reads the features through the getters, and freeze
		// runs only after both have finished.
		return theGeneralActivitiesPackage;
	}

	public EClass getLog() {
		// Returns null until createPackageContents has assigned the field.
		return logEClass;
	}

	public EAttribute getLog_SuppressJobInfo() {
		// Slot 0 is the first attribute appended to logEClass in createPackageContents, and
		// indices 0 to 5 in these getters follow that creation order. Inserting or reordering a
		// createEAttribute call there shifts which feature each getter returns, and the cast
		// assumes the slot holds an EAttribute.
		return (EAttribute) logEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getLog_Role() {
		return (EAttribute) logEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getLog_LoggerName() {
		return (EAttribute) logEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getLog_EnhanceLogControl() {
		return (EAttribute) logEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getLog_ControlBy() {
		return (EAttribute) logEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getLog_ControlByEventType() {
		return (EAttribute) logEClass.getEStructuralFeatures().get(5);
	}

	public EClass getExternalCommand() {
		return externalCommandEClass;
	}

	public EAttribute getExternalCommand_Command() {
		// As with Log, positions 0 to 4 follow the five createEAttribute calls on
		// externalCommandEClass; slot 4 is the one typed by the line-split enum.
		return (EAttribute) externalCommandEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getExternalCommand_OutputCommandOutput() {
		return (EAttribute) externalCommandEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getExternalCommand_RemoveParameterQuotes() {
		return (EAttribute) externalCommandEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getExternalCommand_OutputFilename() {
		return (EAttribute) externalCommandEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getExternalCommand_OutputLineSplittingMode() {
		return (EAttribute) externalCommandEClass.getEStructuralFeatures().get(4);
	}

	public EClass getBWAssign() {
		return bwAssignEClass;
	}

	public EAttribute getBWAssign_ProcessVariable() {
		// The only feature of BWAssign, at index 0.
		return (EAttribute) bwAssignEClass.getEStructuralFeatures().get(0);
	}

	public EClass getTimer() {
		return timerEClass;
	}

	public EAttribute getTimer_StartImmediately() {
		// Timer has eight attributes at indices 0 to 7. Slots 1 to 4 are declared with lower bound
		// 1, so they are required, while the others are optional.
		return (EAttribute) timerEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getTimer_StartTime() {
		return (EAttribute) timerEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getTimer_RunOnce() {
		return (EAttribute) timerEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getTimer_TimeInterval() {
		return (EAttribute) timerEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getTimer_IntervalUnit() {
		return (EAttribute) timerEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getTimer_Occurrences() {
		return (EAttribute) timerEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getTimer_EndTime() {
		return (EAttribute) timerEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getTimer_EndPolicy() {
		return (EAttribute) timerEClass.getEStructuralFeatures().get(7);
	}

	public EClass getSleep() {
		// Sleep owns no features, so it has no feature getters.
		return sleepEClass;
	}

	public EClass getMapper() {
		return mapperEClass;
	}

	public EReference getMapper_Input() {
		// Casts to EReference rather than EAttribute because Mapper's slot 0 is made by
		// createEReference; if that creation call changed kind, this cast would throw
		// ClassCastException.
		return (EReference) mapperEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMapper_InputQName() {
		// Slot 1 is the QName attribute created right after the reference.
		return (EAttribute) mapperEClass.getEStructuralFeatures().get(1);
	}

	public EClass getGenerateError() {
		return generateErrorEClass;
	}

	public EAttribute getGenerateError_ErrorSchemaVarName() {
		return (EAttribute) generateErrorEClass.getEStructuralFeatures().get(0);
	}

	public EClass getConfirm() {
		return confirmEClass;
	}

	public EAttribute getConfirm_ConfirmEvent() {
		return (EAttribute) confirmEClass.getEStructuralFeatures().get(0);
	}

	public EClass getSetSharedVariable() {
		return setSharedVariableEClass;
	}

	public EAttribute getSetSharedVariable_SharedVariableResourceProperty() {
		// Slot 0 is a required string and slot 1 an optional boolean, matching the two
		// createEAttribute calls on setSharedVariableEClass.
		return (EAttribute) setSharedVariableEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSetSharedVariable_OutputValue() {
		return (EAttribute) setSharedVariableEClass.getEStructuralFeatures().get(1);
	}

	public EClass getGetSharedVariable() {
		return getSharedVariableEClass;
	}

	public EAttribute getGetSharedVariable_SharedVariableResourceProperty() {
		// Same attribute name as in SetSharedVariable, but a separate feature object owned by
		// getSharedVariableEClass.
		return (EAttribute) getSharedVariableEClass.getEStructuralFeatures().get(0);
	}

	public EClass getBWList() {
		return bwListEClass;
	}

	public EAttribute getBWList_Operation() {
		// BWList uses slots 0 to 5; slot 0 is required and typed by the ListOperation enum.
		return (EAttribute) bwListEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBWList_CreateList() {
		return (EAttribute) bwListEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getBWList_TypeVariable() {
		return (EAttribute) bwListEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getBWList_Capacity() {
		return (EAttribute) bwListEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getBWList_ListActivityName() {
		return (EAttribute) bwListEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getBWList_OutputListIdentifier() {
		return (EAttribute) bwListEClass.getEStructuralFeatures().get(5);
	}

	public EClass getBWMap() {
		return bwMapEClass;
	}

	public EAttribute getBWMap_Operation() {
		// BWMap has seven slots, 0 to 6; slot 0 uses the MapOperation enum, and slot 6 defaults to
		// 16.
		return (EAttribute) bwMapEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBWMap_CreateMap() {
		return (EAttribute) bwMapEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getBWMap_KeyVariable() {
		return (EAttribute) bwMapEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getBWMap_ValueVariable() {
		return (EAttribute) bwMapEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getBWMap_MapActivityName() {
		return (EAttribute) bwMapEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getBWMap_OutputIdentifier() {
		return (EAttribute) bwMapEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getBWMap_InitialCapacity() {
		return (EAttribute) bwMapEClass.getEStructuralFeatures().get(6);
	}

	public EEnum getIntervalUnit() {
		// The enum getters return the EEnum fields, which are null until createPackageContents
		// assigns them.
		return intervalUnitEEnum;
	}

	public EEnum getTimerEndPolicy() {
		return timerEndPolicyEEnum;
	}

	public EEnum getExternalCommandOutputLineSplitMode() {
		return externalCommandOutputLineSplitModeEEnum;
	}

	public EEnum getListOperation() {
		return listOperationEEnum;
	}

	public EEnum getMapOperation() {
		return mapOperationEEnum;
	}

	public GeneralActivitiesFactory getGeneralActivitiesFactory() {
		// The cast relies on the factory handed to the superclass in the constructor.
		return (GeneralActivitiesFactory) getEFactoryInstance();
	}

	/**
	 * Remembers whether the create method has been invoked.
	 */
	private boolean isPackageContentsCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded
	 * to have no effect on any invocation but its first.
	 */
	public void createPackageContents() {
		// A second call returns at once, so the fields are assigned only once and no class gets
		// its features appended twice.
		if (isPackageContentsCreated) {
			return;
		}
		// The flag is set before building, so a re-entrant call during the steps below also
		// returns early.
		isPackageContentsCreated = true;

		// Create classes and their features
		logEClass = createEClass(0);
		// createEClass(0) gave Log classifier ID 0. Each createEAttribute call appends a new
		// attribute with the given feature ID to logEClass, so IDs 0 to 5 here must match the
		// positions read by the getLog_ getters.
		createEAttribute(logEClass, 0);
		createEAttribute(logEClass, 1);
		createEAttribute(logEClass, 2);
		createEAttribute(logEClass, 3);
		createEAttribute(logEClass, 4);
		createEAttribute(logEClass, 5);

		// Classes receive classifier IDs 0 to 11 in the order they are created here, and each
		// class's feature IDs restart at 0.
		externalCommandEClass = createEClass(1);
		createEAttribute(externalCommandEClass, 0);
		createEAttribute(externalCommandEClass, 1);
		createEAttribute(externalCommandEClass, 2);
		createEAttribute(externalCommandEClass, 3);
		createEAttribute(externalCommandEClass, 4);

		bwAssignEClass = createEClass(2);
		createEAttribute(bwAssignEClass, 0);

		timerEClass = createEClass(3);
		createEAttribute(timerEClass, 0);
		createEAttribute(timerEClass, 1);
		createEAttribute(timerEClass, 2);
		createEAttribute(timerEClass, 3);
		createEAttribute(timerEClass, 4);
		createEAttribute(timerEClass, 5);
		createEAttribute(timerEClass, 6);
		createEAttribute(timerEClass, 7);

		// Sleep takes ID 4 and gets no features.
		sleepEClass = createEClass(4);

		mapperEClass = createEClass(5);
		// Mapper's feature 0 is the only reference created in this method, which is why
		// getMapper_Input casts to EReference.
		createEReference(mapperEClass, 0);
		createEAttribute(mapperEClass, 1);

		generateErrorEClass = createEClass(6);
		createEAttribute(generateErrorEClass, 0);

		confirmEClass = createEClass(7);
		createEAttribute(confirmEClass, 0);

		setSharedVariableEClass = createEClass(8);
		createEAttribute(setSharedVariableEClass, 0);
		createEAttribute(setSharedVariableEClass, 1);

		getSharedVariableEClass = createEClass(9);
		createEAttribute(getSharedVariableEClass, 0);

		bwListEClass = createEClass(10);
		createEAttribute(bwListEClass, 0);
		createEAttribute(bwListEClass, 1);
		createEAttribute(bwListEClass, 2);
		createEAttribute(bwListEClass, 3);
		createEAttribute(bwListEClass, 4);
		createEAttribute(bwListEClass, 5);

		bwMapEClass = createEClass(11);
		createEAttribute(bwMapEClass, 0);
		createEAttribute(bwMapEClass, 1);
		createEAttribute(bwMapEClass, 2);
		createEAttribute(bwMapEClass, 3);
		createEAttribute(bwMapEClass, 4);
		createEAttribute(bwMapEClass, 5);
		// Feature 6 is the last one on BWMap and is the slot read by getBWMap_InitialCapacity.
		createEAttribute(bwMapEClass, 6);

		// Create enums
		intervalUnitEEnum = createEEnum(12);
		// Enum IDs continue from the last class ID of 11, running 12 to 16, so classes and enums
		// share one classifier numbering.
		timerEndPolicyEEnum = createEEnum(13);
		externalCommandOutputLineSplitModeEEnum = createEEnum(14);
		listOperationEEnum = createEEnum(15);
		mapOperationEEnum = createEEnum(16);
	}

	/**
	 * Remembers whether the initialize method has been invoked.
	 */
	private boolean isPackageContentsInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This
	 * method is guarded to have no effect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (isPackageContentsInitialized) {
			return;
		}
		// Raised first so that the body runs once, even if something below calls back into this
		// method.
		isPackageContentsInitialized = true;

		// Initialize package
		setName("model");
		// The name, prefix and URI set here are what the package reports about itself; the URI
		// matches the one given to the constructor and used in init().
		setNsPrefix("generalactivities");
		setNsURI("http://ns.tibco.com/bw/palette/generalactivities");

		// Obtain other dependent packages
		XSDPackage theXSDPackage = (XSDPackage) EPackage.Registry.INSTANCE.getEPackage(XSDPackage.eNS_URI);
		// Both lookups depend on init() having touched XMLTypePackage and XSDPackage first; they
		// supply the QName data type and the XSD element declaration class used by Mapper.
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE
				.getEPackage(XMLTypePackage.eNS_URI);

		// Initialize classes and features
		initEClass(logEClass, Log.class, "Log", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each initEAttribute call gives an earlier-created feature its data type, name and
		// default literal (null means none), then its lower and upper bounds (0..1 is optional and
		// single-valued) and its owning Java interface, followed by flags. For this attribute the
		// flags make it persisted, non-volatile, changeable, not unsettable, not an ID, unique,
		// not derived and ordered.
		initEAttribute(getLog_SuppressJobInfo(), ecorePackage.getEBoolean(), "suppressJobInfo", null, 0, 1, Log.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getLog_Role(), ecorePackage.getEString(), "role", null, 0, 1, Log.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLog_LoggerName(), ecorePackage.getEString(), "loggerName", null, 0, 1, Log.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getLog_EnhanceLogControl(), ecorePackage.getEBoolean(), "enhanceLogControl", null, 0, 1,
				Log.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getLog_ControlBy(), ecorePackage.getEString(), "controlBy", null, 0, 1, Log.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLog_ControlByEventType(), ecorePackage.getEBoolean(), "controlByEventType", null, 0, 1,
				Log.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(externalCommandEClass, ExternalCommand.class, "ExternalCommand", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getExternalCommand_Command(), ecorePackage.getEString(), "command", null, 0, 1,
				ExternalCommand.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getExternalCommand_OutputCommandOutput(), ecorePackage.getEBoolean(), "outputCommandOutput", null,
				0, 1, ExternalCommand.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getExternalCommand_RemoveParameterQuotes(), ecorePackage.getEBoolean(), "removeParameterQuotes",
				null, 0, 1, ExternalCommand.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getExternalCommand_OutputFilename(), ecorePackage.getEString(), "outputFilename", null, 0, 1,
				ExternalCommand.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Typed by this package's own enum through its getter, so the EEnum object must already
		// exist from createPackageContents, even though its literals are added further down.
		initEAttribute(getExternalCommand_OutputLineSplittingMode(), this.getExternalCommandOutputLineSplitMode(),
				"outputLineSplittingMode", null, 0, 1, ExternalCommand.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(bwAssignEClass, BWAssign.class, "BWAssign", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBWAssign_ProcessVariable(), ecorePackage.getEString(), "processVariable", null, 0, 1,
				BWAssign.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(timerEClass, Timer.class, "Timer", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The default literal "false" is converted through the boolean data type, so a new Timer
		// starts with false rather than no value.
		initEAttribute(getTimer_StartImmediately(), ecorePackage.getEBoolean(), "startImmediately", "false", 0, 1,
				Timer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// A lower bound of 1 makes startTime required; this attribute, the next three and endTime
		// are declared non-unique, unlike most features here.
		initEAttribute(getTimer_StartTime(), ecorePackage.getEDate(), "startTime", null, 1, 1, Timer.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getTimer_RunOnce(), ecorePackage.getEBoolean(), "runOnce", null, 1, 1, Timer.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTimer_TimeInterval(), ecorePackage.getEInt(), "timeInterval", null, 1, 1, Timer.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getTimer_IntervalUnit(), this.getIntervalUnit(), "intervalUnit", null, 1, 1, Timer.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// occurrences is optional and defaults to 0, whereas timeInterval above is required with
		// no default.
		initEAttribute(getTimer_Occurrences(), ecorePackage.getEInt(), "occurrences", "0", 0, 1, Timer.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTimer_EndTime(), ecorePackage.getEDate(), "endTime", null, 0, 1, Timer.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default "NEVER" must match a TimerEndPolicy literal added later in this method for
		// the default value to convert.
		initEAttribute(getTimer_EndPolicy(), this.getTimerEndPolicy(), "endPolicy", "NEVER", 0, 1, Timer.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Sleep is registered as a concrete class with no attributes.
		initEClass(sleepEClass, Sleep.class, "Sleep", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mapperEClass, Mapper.class, "Mapper", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// This is a non-composite reference with proxy resolution: a Mapper points to an XSD
		// element declaration held elsewhere rather than containing it. The null after the type
		// means the reference has no opposite.
		initEReference(getMapper_Input(), theXSDPackage.getXSDElementDeclaration(), null, "input", null, 0, 1,
				Mapper.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The QName type comes from the XML type package fetched above.
		initEAttribute(getMapper_InputQName(), theXMLTypePackage.getQName(), "inputQName", null, 0, 1, Mapper.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(generateErrorEClass, GenerateError.class, "GenerateError", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getGenerateError_ErrorSchemaVarName(), ecorePackage.getEString(), "errorSchemaVarName", null, 0,
				1, GenerateError.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(confirmEClass, Confirm.class, "Confirm", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// confirmEvent is required (bounds 1..1).
		initEAttribute(getConfirm_ConfirmEvent(), ecorePackage.getEString(), "confirmEvent", null, 1, 1, Confirm.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(setSharedVariableEClass, SetSharedVariable.class, "SetSharedVariable", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// A required string; GetSharedVariable declares its own attribute with the same name and
		// bounds.
		initEAttribute(getSetSharedVariable_SharedVariableResourceProperty(), ecorePackage.getEString(),
				"sharedVariableResourceProperty", null, 1, 1, SetSharedVariable.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSetSharedVariable_OutputValue(), ecorePackage.getEBoolean(), "outputValue", null, 0, 1,
				SetSharedVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(getSharedVariableEClass, GetSharedVariable.class, "GetSharedVariable", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getGetSharedVariable_SharedVariableResourceProperty(), ecorePackage.getEString(),
				"sharedVariableResourceProperty", null, 1, 1, GetSharedVariable.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(bwListEClass, BWList.class, "BWList", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The operation attribute is required, while the other five BWList attributes are
		// optional.
		initEAttribute(getBWList_Operation(), this.getListOperation(), "operation", null, 1, 1, BWList.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBWList_CreateList(), ecorePackage.getEBoolean(), "createList", null, 0, 1, BWList.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBWList_TypeVariable(), ecorePackage.getEString(), "typeVariable", null, 0, 1, BWList.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBWList_Capacity(), ecorePackage.getEInt(), "capacity", null, 0, 1, BWList.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBWList_ListActivityName(), ecorePackage.getEString(), "listActivityName", null, 0, 1,
				BWList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getBWList_OutputListIdentifier(), ecorePackage.getEBoolean(), "outputListIdentifier", null, 0, 1,
				BWList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(bwMapEClass, BWMap.class, "BWMap", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBWMap_Operation(), this.getMapOperation(), "operation", null, 1, 1, BWMap.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBWMap_CreateMap(), ecorePackage.getEBoolean(), "createMap", null, 0, 1, BWMap.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBWMap_KeyVariable(), ecorePackage.getEString(), "keyVariable", null, 0, 1, BWMap.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBWMap_ValueVariable(), ecorePackage.getEString(), "valueVariable", null, 0, 1, BWMap.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBWMap_MapActivityName(), ecorePackage.getEString(), "mapActivityName", null, 0, 1, BWMap.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBWMap_OutputIdentifier(), ecorePackage.getEBoolean(), "outputIdentifier", null, 0, 1,
				BWMap.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// The default literal "16" is converted to an int, so a map's initial capacity is 16
		// unless it is set.
		initEAttribute(getBWMap_InitialCapacity(), ecorePackage.getEInt(), "initialCapacity", "16", 0, 1, BWMap.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(intervalUnitEEnum, IntervalUnit.class, "IntervalUnit");
		// Literals are appended in this order, which fixes their order in the EEnum's literal
		// list; each literal takes its value, name and literal string from the Java enum constant
		// passed in.
		addEEnumLiteral(intervalUnitEEnum, IntervalUnit.MILLISECOND);
		addEEnumLiteral(intervalUnitEEnum, IntervalUnit.SECOND);
		addEEnumLiteral(intervalUnitEEnum, IntervalUnit.MINUTE);
		addEEnumLiteral(intervalUnitEEnum, IntervalUnit.HOUR);
		addEEnumLiteral(intervalUnitEEnum, IntervalUnit.DAY);
		addEEnumLiteral(intervalUnitEEnum, IntervalUnit.WEEK);
		addEEnumLiteral(intervalUnitEEnum, IntervalUnit.MONTH);
		addEEnumLiteral(intervalUnitEEnum, IntervalUnit.YEAR);

		initEEnum(timerEndPolicyEEnum, TimerEndPolicy.class, "TimerEndPolicy");
		// NEVER is the literal that the endPolicy default above refers to.
		addEEnumLiteral(timerEndPolicyEEnum, TimerEndPolicy.NEVER);
		addEEnumLiteral(timerEndPolicyEEnum, TimerEndPolicy.OCCURRENCES);
		addEEnumLiteral(timerEndPolicyEEnum, TimerEndPolicy.END_TIME);

		initEEnum(externalCommandOutputLineSplitModeEEnum, ExternalCommandOutputLineSplitMode.class,
				"ExternalCommandOutputLineSplitMode");
		addEEnumLiteral(externalCommandOutputLineSplitModeEEnum, ExternalCommandOutputLineSplitMode.NONE);
		addEEnumLiteral(externalCommandOutputLineSplitModeEEnum, ExternalCommandOutputLineSplitMode.OS_DEFAULT);
		addEEnumLiteral(externalCommandOutputLineSplitModeEEnum, ExternalCommandOutputLineSplitMode.USER_SPECIFIED);

		initEEnum(listOperationEEnum, ListOperation.class, "ListOperation");
		// These seven literals make up the allowed values of the required BWList operation
		// attribute.
		addEEnumLiteral(listOperationEEnum, ListOperation.CREATE);
		addEEnumLiteral(listOperationEEnum, ListOperation.ADD);
		addEEnumLiteral(listOperationEEnum, ListOperation.REMOVE);
		addEEnumLiteral(listOperationEEnum, ListOperation.GET);
		addEEnumLiteral(listOperationEEnum, ListOperation.CLEAR);
		addEEnumLiteral(listOperationEEnum, ListOperation.SIZE);
		addEEnumLiteral(listOperationEEnum, ListOperation.ITERATOR);

		initEEnum(mapOperationEEnum, MapOperation.class, "MapOperation");
		// These nine literals make up the allowed values of the required BWMap operation
		// attribute.
		addEEnumLiteral(mapOperationEEnum, MapOperation.CREATE);
		addEEnumLiteral(mapOperationEEnum, MapOperation.PUT);
		addEEnumLiteral(mapOperationEEnum, MapOperation.GET);
		addEEnumLiteral(mapOperationEEnum, MapOperation.CLEAR);
		addEEnumLiteral(mapOperationEEnum, MapOperation.SIZE);
		addEEnumLiteral(mapOperationEEnum, MapOperation.CONTAINS_KEY);
		addEEnumLiteral(mapOperationEEnum, MapOperation.CONTAINS_VALUE);
		addEEnumLiteral(mapOperationEEnum, MapOperation.KEY_SET_ITERATOR);
		// This is the final literal; the method then ends by giving the package a resource under
		// its namespace URI, through which other models can refer to these classifiers.
		addEEnumLiteral(mapOperationEEnum, MapOperation.VALUES_ITERATOR);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/generalactivities");
	}

} //GeneralActivitiesPackageImpl
