/*
 * Defines and registers the metadata for the internal activities model: one class descriptor per
 * model type, their attributes and references, one enum, and the supertype links between them.
 * init() builds a single instance, calls createPackageContents() to make bare classes and
 * features, then initializePackageContents() to give them names, types and bounds, then freezes
 * the package and registers it under eNS_URI. The feature getters look features up by position, so
 * they depend on the order in which createPackageContents() adds them. The static isInited flag
 * and the per-instance isCreated and isInitialized flags make each stage run at most once.
 */
package com.tibco.bw.core.model.internalactivities.impl;

import com.tibco.bw.core.model.internalactivities.AccumulateEnd;
import com.tibco.bw.core.model.internalactivities.ActivityContextDirection;
import com.tibco.bw.core.model.internalactivities.ContextBase;
import com.tibco.bw.core.model.internalactivities.End;
import com.tibco.bw.core.model.internalactivities.EngineCommand;
import com.tibco.bw.core.model.internalactivities.ErrorLinkHandler;
import com.tibco.bw.core.model.internalactivities.ErrorReport;
import com.tibco.bw.core.model.internalactivities.GetContext;
import com.tibco.bw.core.model.internalactivities.Inspector;
import com.tibco.bw.core.model.internalactivities.InternalactivitiesFactory;
import com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage;
import com.tibco.bw.core.model.internalactivities.SetContext;
import com.tibco.bw.core.model.internalactivities.SetEPR;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.xsd.XSDPackage;

/**
 * An implementation of the model <b>Package</b>.
 */
public class InternalactivitiesPackageImpl extends EPackageImpl implements InternalactivitiesPackage {
    /**
     * Each EClass field stays null until createPackageContents() fills it, so the getters that
     * return these fields give null before that call.
     */
    private EClass errorReportEClass = null;

    private EClass errorLinkHandlerEClass = null;

    private EClass accumulateEndEClass = null;

    private EClass setEPREClass = null;

    private EClass contextBaseEClass = null;

    private EClass getContextEClass = null;

    private EClass setContextEClass = null;

    private EClass inspectorEClass = null;

    private EClass endEClass = null;

    private EClass engineCommandEClass = null;

    /**
     * Created empty in createPackageContents(); its three literals are added only in
     * initializePackageContents().
     */
    private EEnum activityContextDirectionEEnum = null;

    /**
     * Private so that only init() creates instances; it passes the namespace URI and the shared
     * factory to EPackageImpl.
     */
    private InternalactivitiesPackageImpl() {
        super(eNS_URI, InternalactivitiesFactory.eINSTANCE);
    }

    /**
     * Static, so it is shared by every caller of init() and stays true once the first build has
     * started.
     */
    private static boolean isInited = false;

    public static InternalactivitiesPackage init() {
        // Later calls do not return a local object; they return whatever the global registry maps
        // eNS_URI to.
        if(isInited) return(InternalactivitiesPackage)EPackage.Registry.INSTANCE.getEPackage(InternalactivitiesPackage.eNS_URI);

        // Obtain or create and register package
        InternalactivitiesPackageImpl theInternalactivitiesPackage = (InternalactivitiesPackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof InternalactivitiesPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new InternalactivitiesPackageImpl());

        // Set before dependencies and contents are built, so a nested call to init() during that
        // work takes the early return above instead of starting a second build.
        isInited = true;

        // Initialize simple dependencies
        XSDPackage.eINSTANCE.eClass();

        // Create package meta-data objects
        theInternalactivitiesPackage.createPackageContents();

        // Initialize created meta-data
        theInternalactivitiesPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theInternalactivitiesPackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put(InternalactivitiesPackage.eNS_URI, theInternalactivitiesPackage);
        // The same instance that was just frozen and put in the registry.
        return theInternalactivitiesPackage;
    }


    /**
     * Returns the descriptor object itself, not a copy.
     */
    @Override
    public EClass getErrorReport() {
        return errorReportEClass;
    }


    /**
     * Features are indexed by the order of the createEAttribute/createEReference calls for this
     * class: StackTrace 0, Msg 1, FullClass 2, Class 3, ProcessStack 4, MsgCode 5, Data 6. If that
     * order changes, these getters return the wrong feature, or the cast throws ClassCastException
     * when it lands on a reference.
     */
    @Override
    public EAttribute getErrorReport_StackTrace() {
        return (EAttribute)errorReportEClass.getEStructuralFeatures().get(0);
    }


    @Override
    public EAttribute getErrorReport_Msg() {
        return (EAttribute)errorReportEClass.getEStructuralFeatures().get(1);
    }


    @Override
    public EAttribute getErrorReport_FullClass() {
        return (EAttribute)errorReportEClass.getEStructuralFeatures().get(2);
    }


    @Override
    public EAttribute getErrorReport_Class() {
        return (EAttribute)errorReportEClass.getEStructuralFeatures().get(3);
    }


    @Override
    public EAttribute getErrorReport_ProcessStack() {
        return (EAttribute)errorReportEClass.getEStructuralFeatures().get(4);
    }


    @Override
    public EAttribute getErrorReport_MsgCode() {
        return (EAttribute)errorReportEClass.getEStructuralFeatures().get(5);
    }


    @Override
    public EReference getErrorReport_Data() {
        // Index 6 is the only reference of ErrorReport; it is cast to EReference because it was
        // made with createEReference.
        return (EReference)errorReportEClass.getEStructuralFeatures().get(6);
    }


    /**
     * ErrorLinkHandler has no features of its own, so this class descriptor is its whole metadata.
     */
    @Override
    public EClass getErrorLinkHandler() {
        return errorLinkHandlerEClass;
    }


    @Override
    public EClass getAccumulateEnd() {
        return accumulateEndEClass;
    }


    /**
     * Index 0 is activityNames and index 1 is partName, matching the creation order in
     * createPackageContents().
     */
    @Override
    public EAttribute getAccumulateEnd_ActivityNames() {
        return (EAttribute)accumulateEndEClass.getEStructuralFeatures().get(0);
    }


    @Override
    public EAttribute getAccumulateEnd_PartName() {
        return (EAttribute)accumulateEndEClass.getEStructuralFeatures().get(1);
    }


    @Override
    public EClass getSetEPR() {
        return setEPREClass;
    }


    /**
     * Index 0 is mode and index 1 is referenceName.
     */
    @Override
    public EAttribute getSetEPR_Mode() {
        return (EAttribute)setEPREClass.getEStructuralFeatures().get(0);
    }


    @Override
    public EAttribute getSetEPR_ReferenceName() {
        return (EAttribute)setEPREClass.getEStructuralFeatures().get(1);
    }


    @Override
    public EClass getContextBase() {
        return contextBaseEClass;
    }


    /**
     * Indexes 0 to 3 are direction, partnerName, operationName and faultName. GetContext and
     * SetContext get these same features through their ContextBase supertype.
     */
    @Override
    public EAttribute getContextBase_Direction() {
        return (EAttribute)contextBaseEClass.getEStructuralFeatures().get(0);
    }


    @Override
    public EAttribute getContextBase_PartnerName() {
        return (EAttribute)contextBaseEClass.getEStructuralFeatures().get(1);
    }


    @Override
    public EAttribute getContextBase_OperationName() {
        return (EAttribute)contextBaseEClass.getEStructuralFeatures().get(2);
    }


    @Override
    public EAttribute getContextBase_FaultName() {
        return (EAttribute)contextBaseEClass.getEStructuralFeatures().get(3);
    }


    /**
     * GetContext declares no features itself; everything it carries comes from ContextBase.
     */
    @Override
    public EClass getGetContext() {
        return getContextEClass;
    }


    @Override
    public EClass getSetContext() {
        return setContextEClass;
    }


    @Override
    public EClass getInspector() {
        return inspectorEClass;
    }


    /**
     * Indexes 0 to 4 are inspect, stdOut, appendFile, supressHeader and partNames, in creation
     * order.
     */
    @Override
    public EAttribute getInspector_Inspect() {
        return (EAttribute)inspectorEClass.getEStructuralFeatures().get(0);
    }


    @Override
    public EAttribute getInspector_StdOut() {
        return (EAttribute)inspectorEClass.getEStructuralFeatures().get(1);
    }


    @Override
    public EAttribute getInspector_AppendFile() {
        return (EAttribute)inspectorEClass.getEStructuralFeatures().get(2);
    }


    @Override
    public EAttribute getInspector_SupressHeader() {
        return (EAttribute)inspectorEClass.getEStructuralFeatures().get(3);
    }


    @Override
    public EAttribute getInspector_PartNames() {
        return (EAttribute)inspectorEClass.getEStructuralFeatures().get(4);
    }


    /**
     * End has no features; only its class descriptor exists.
     */
    @Override
    public EClass getEnd() {
        return endEClass;
    }


    @Override
    public EClass getEngineCommand() {
        return engineCommandEClass;
    }


    /**
     * Indexes 0 to 2 are cmdToExecute, processDefName and moduleRef.
     */
    @Override
    public EAttribute getEngineCommand_CmdToExecute() {
        return (EAttribute)engineCommandEClass.getEStructuralFeatures().get(0);
    }


    @Override
    public EAttribute getEngineCommand_ProcessDefName() {
        return (EAttribute)engineCommandEClass.getEStructuralFeatures().get(1);
    }


    @Override
    public EAttribute getEngineCommand_ModuleRef() {
        return (EAttribute)engineCommandEClass.getEStructuralFeatures().get(2);
    }


    @Override
    public EEnum getActivityContextDirection() {
        return activityContextDirectionEEnum;
    }


    @Override
    public InternalactivitiesFactory getInternalactivitiesFactory() {
        // Casts the factory passed to the constructor, which is
        // InternalactivitiesFactory.eINSTANCE.
        return (InternalactivitiesFactory)getEFactoryInstance();
    }

    /**
     * Guards createPackageContents() so a second call does not create duplicate classes and
     * features.
     */
    private boolean isCreated = false;

    /**
     * Makes each class and feature using the numeric ID constants from InternalactivitiesPackage;
     * names, types and bounds are filled in later by initializePackageContents(). Must run before
     * that method, which reads the fields set here.
     */
    public void createPackageContents() {
        if (isCreated) return;
        isCreated = true;

        // Create classes and their features
        errorReportEClass = createEClass(ERROR_REPORT);
        // These six calls, followed by the reference on the last line of this group, fix the
        // feature indexes that the ErrorReport getters rely on; keep their order in step with
        // those getters.
        createEAttribute(errorReportEClass, ERROR_REPORT__STACK_TRACE);
        createEAttribute(errorReportEClass, ERROR_REPORT__MSG);
        createEAttribute(errorReportEClass, ERROR_REPORT__FULL_CLASS);
        createEAttribute(errorReportEClass, ERROR_REPORT__CLASS);
        createEAttribute(errorReportEClass, ERROR_REPORT__PROCESS_STACK);
        createEAttribute(errorReportEClass, ERROR_REPORT__MSG_CODE);
        // Created last so that Data lands at index 6.
        createEReference(errorReportEClass, ERROR_REPORT__DATA);

        // ErrorLinkHandler, GetContext, SetContext and End are created without features.
        errorLinkHandlerEClass = createEClass(ERROR_LINK_HANDLER);

        accumulateEndEClass = createEClass(ACCUMULATE_END);
        createEAttribute(accumulateEndEClass, ACCUMULATE_END__ACTIVITY_NAMES);
        createEAttribute(accumulateEndEClass, ACCUMULATE_END__PART_NAME);

        setEPREClass = createEClass(SET_EPR);
        createEAttribute(setEPREClass, SET_EPR__MODE);
        createEAttribute(setEPREClass, SET_EPR__REFERENCE_NAME);

        // ContextBase holds the four features shared by GetContext and SetContext.
        contextBaseEClass = createEClass(CONTEXT_BASE);
        createEAttribute(contextBaseEClass, CONTEXT_BASE__DIRECTION);
        createEAttribute(contextBaseEClass, CONTEXT_BASE__PARTNER_NAME);
        createEAttribute(contextBaseEClass, CONTEXT_BASE__OPERATION_NAME);
        createEAttribute(contextBaseEClass, CONTEXT_BASE__FAULT_NAME);

        getContextEClass = createEClass(GET_CONTEXT);

        setContextEClass = createEClass(SET_CONTEXT);

        // Five features; their order sets the Inspector getter indexes 0 to 4.
        inspectorEClass = createEClass(INSPECTOR);
        createEAttribute(inspectorEClass, INSPECTOR__INSPECT);
        createEAttribute(inspectorEClass, INSPECTOR__STD_OUT);
        createEAttribute(inspectorEClass, INSPECTOR__APPEND_FILE);
        createEAttribute(inspectorEClass, INSPECTOR__SUPRESS_HEADER);
        createEAttribute(inspectorEClass, INSPECTOR__PART_NAMES);

        endEClass = createEClass(END);

        engineCommandEClass = createEClass(ENGINE_COMMAND);
        createEAttribute(engineCommandEClass, ENGINE_COMMAND__CMD_TO_EXECUTE);
        createEAttribute(engineCommandEClass, ENGINE_COMMAND__PROCESS_DEF_NAME);
        createEAttribute(engineCommandEClass, ENGINE_COMMAND__MODULE_REF);

        // Create enums
        activityContextDirectionEEnum = createEEnum(ACTIVITY_CONTEXT_DIRECTION);
    }

    /**
     * Guards initializePackageContents() so names, supertypes and literals are not set or added
     * twice.
     */
    private boolean isInitialized = false;

    /**
     * Fills in the bare objects made by createPackageContents(). If that method has not run, the
     * fields are still null and this method fails with a NullPointerException.
     */
    public void initializePackageContents() {
        if (isInitialized) return;
        isInitialized = true;

        // Initialize package
        setName(eNAME);
        // Name, prefix and URI come from the constants in InternalactivitiesPackage, the same URI
        // used for registration in init().
        setNsPrefix(eNS_PREFIX);
        setNsURI(eNS_URI);

        // Obtain other dependent packages
        XSDPackage theXSDPackage = (XSDPackage)EPackage.Registry.INSTANCE.getEPackage(XSDPackage.eNS_URI);

        // Add supertypes to classes
        getContextEClass.getESuperTypes().add(this.getContextBase());
        // Supertypes are added before the classes are initialized, so GetContext and SetContext
        // inherit the ContextBase features.
        setContextEClass.getESuperTypes().add(this.getContextBase());

        // Initialize classes and features; add operations and parameters
        initEClass(errorReportEClass, ErrorReport.class, "ErrorReport", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Bounds 0 and 1 make each ErrorReport attribute an optional single String with no default
        // value.
        initEAttribute(getErrorReport_StackTrace(), ecorePackage.getEString(), "StackTrace", null, 0, 1, ErrorReport.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getErrorReport_Msg(), ecorePackage.getEString(), "Msg", null, 0, 1, ErrorReport.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getErrorReport_FullClass(), ecorePackage.getEString(), "FullClass", null, 0, 1, ErrorReport.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getErrorReport_Class(), ecorePackage.getEString(), "Class", null, 0, 1, ErrorReport.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getErrorReport_ProcessStack(), ecorePackage.getEString(), "ProcessStack", null, 0, 1, ErrorReport.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getErrorReport_MsgCode(), ecorePackage.getEString(), "MsgCode", null, 0, 1, ErrorReport.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Data points to an XSD element declaration; it is not a containment reference, so the
        // element is not owned by the ErrorReport, and proxies are resolved when it is read.
        initEReference(getErrorReport_Data(), theXSDPackage.getXSDElementDeclaration(), null, "Data", null, 0, 1, ErrorReport.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(errorLinkHandlerEClass, ErrorLinkHandler.class, "ErrorLinkHandler", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(accumulateEndEClass, AccumulateEnd.class, "AccumulateEnd", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Upper bound -1 means unbounded, so activityNames is a list of Strings; IS_UNIQUE keeps
        // duplicate names out of it.
        initEAttribute(getAccumulateEnd_ActivityNames(), ecorePackage.getEString(), "activityNames", null, 0, -1, AccumulateEnd.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getAccumulateEnd_PartName(), ecorePackage.getEString(), "partName", null, 0, 1, AccumulateEnd.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(setEPREClass, SetEPR.class, "SetEPR", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getSetEPR_Mode(), ecorePackage.getEString(), "mode", null, 0, 1, SetEPR.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getSetEPR_ReferenceName(), ecorePackage.getEString(), "referenceName", null, 0, 1, SetEPR.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // IS_ABSTRACT means ContextBase itself cannot be instantiated; instances come from
        // GetContext or SetContext.
        initEClass(contextBaseEClass, ContextBase.class, "ContextBase", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // The type of direction is the ActivityContextDirection enum defined in this package, not
        // an Ecore data type.
        initEAttribute(getContextBase_Direction(), this.getActivityContextDirection(), "direction", null, 0, 1, ContextBase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getContextBase_PartnerName(), ecorePackage.getEString(), "partnerName", null, 0, 1, ContextBase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getContextBase_OperationName(), ecorePackage.getEString(), "operationName", null, 0, 1, ContextBase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getContextBase_FaultName(), ecorePackage.getEString(), "faultName", null, 0, 1, ContextBase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(getContextEClass, GetContext.class, "GetContext", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(setContextEClass, SetContext.class, "SetContext", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(inspectorEClass, Inspector.class, "Inspector", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // inspect is the only required attribute in this package (lower bound 1), and it defaults
        // to the string "_processContext" when unset.
        initEAttribute(getInspector_Inspect(), ecorePackage.getEString(), "inspect", "_processContext", 1, 1, Inspector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // stdOut, appendFile and supressHeader are optional Booleans; partNames, unlike
        // AccumulateEnd's activityNames, is a single String.
        initEAttribute(getInspector_StdOut(), ecorePackage.getEBoolean(), "stdOut", null, 0, 1, Inspector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInspector_AppendFile(), ecorePackage.getEBoolean(), "appendFile", null, 0, 1, Inspector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInspector_SupressHeader(), ecorePackage.getEBoolean(), "supressHeader", null, 0, 1, Inspector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInspector_PartNames(), ecorePackage.getEString(), "partNames", null, 0, 1, Inspector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(endEClass, End.class, "End", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(engineCommandEClass, EngineCommand.class, "EngineCommand", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // All three EngineCommand attributes are optional single Strings.
        initEAttribute(getEngineCommand_CmdToExecute(), ecorePackage.getEString(), "cmdToExecute", null, 0, 1, EngineCommand.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getEngineCommand_ProcessDefName(), ecorePackage.getEString(), "processDefName", null, 0, 1, EngineCommand.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getEngineCommand_ModuleRef(), ecorePackage.getEString(), "moduleRef", null, 0, 1, EngineCommand.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Initialize enums and add enum literals
        initEEnum(activityContextDirectionEEnum, ActivityContextDirection.class, "ActivityContextDirection");
        // Literals are added in the order INPUT, OUTPUT, FAULT, which fixes their order in the
        // enum's literal list.
        addEEnumLiteral(activityContextDirectionEEnum, ActivityContextDirection.INPUT);
        addEEnumLiteral(activityContextDirectionEEnum, ActivityContextDirection.OUTPUT);
        addEEnumLiteral(activityContextDirectionEEnum, ActivityContextDirection.FAULT);

        // Create resource
        createResource(eNS_URI);
    }

} //InternalactivitiesPackageImpl
