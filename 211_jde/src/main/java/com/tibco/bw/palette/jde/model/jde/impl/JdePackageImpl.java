/*
 * Builds the EMF metamodel for the jde palette, registers it under its namespace URI and attaches
 * annotations that describe activity types and their editor controls. Callers go through init(),
 * which creates the package once, fills in its six classes in createPackageContents, adds names,
 * types, supertypes and annotations in initializePackageContents, then freezes it and puts it in
 * the global registry. The class fields filled by the create step are shared by every later step
 * and every getter. Each feature getter reads a fixed position in its class's own feature list, so
 * the creation order and the getter indexes must stay in step.
 */
package com.tibco.bw.palette.jde.model.jde.impl;

import com.tibco.bw.palette.jde.model.jde.AbstractObject;
import com.tibco.bw.palette.jde.model.jde.CallBusinessFunction;
import com.tibco.bw.palette.jde.model.jde.JdeFactory;
import com.tibco.bw.palette.jde.model.jde.JdePackage;
import com.tibco.bw.palette.jde.model.jde.MonitorRealTime;
import com.tibco.bw.palette.jde.model.jde.QueryXMLList;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectNode;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class JdePackageImpl extends EPackageImpl implements JdePackage
{
    /**
     * Each of the six class fields stays null until createPackageContents runs, so the feature
     * getters throw NullPointerException if they are called before it.
     */
    private EClass callBusinessFunctionClass = null;

    private EClass queryXMLListClass = null;

    private EClass monitorRealTimeClass = null;

    private EClass schemaObjectMetadataClass = null;

    private EClass schemaObjectNodeClass = null;

    private EClass abstractObjectClass = null;

    /**
     * @see #init()
     */
    private JdePackageImpl()
    {
        // The constructor is private, so the only way to get an instance is through init().
        super("http://ns.tibco.com/bw/palette/jde", JdeFactory.eINSTANCE);
    }

    /**
     * A static flag, shared by all callers, that makes init() build the package at most once per
     * class loader.
     */
    private static boolean isInited = false;

    public static JdePackage init()
    {
        // After the first run this returns whatever the registry holds for the namespace URI,
        // which init() stored there on its first run.
        if (isInited) return (JdePackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/jde");

        // Obtain or create and register package
        JdePackageImpl theJdePackage = (JdePackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/jde") instanceof JdePackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/jde") : new JdePackageImpl());

        // The flag is raised before the contents are built, so any later init() call takes the
        // early return above, even one made while the steps below are still running.
        isInited = true;

        // Create package meta-data objects
        theJdePackage.createPackageContents();

        // Initialize created meta-data
        theJdePackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theJdePackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/jde", theJdePackage);
        // The package returned here is already frozen and is the same object the registry now
        // holds.
        return theJdePackage;
    }

    public EClass getCallBusinessFunction()
    {
        return callBusinessFunctionClass;
    }

    /**
     * Position 0 of this class's own list holds the attribute created with feature id 3, because
     * ids 0 to 2 belong to the inherited AbstractObject features.
     */
    public EAttribute getCallBusinessFunction_Group()
    {
        return (EAttribute)callBusinessFunctionClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getCallBusinessFunction_GroupName()
    {
        return (EAttribute)callBusinessFunctionClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getCallBusinessFunction_BusinessFunction()
    {
        return (EAttribute)callBusinessFunctionClass.getEStructuralFeatures().get(2);
    }

    /**
     * Position 3 is the last of the four attributes created for this class, with feature id 6.
     */
    public EAttribute getCallBusinessFunction_ByXML()
    {
        return (EAttribute)callBusinessFunctionClass.getEStructuralFeatures().get(3);
    }

    public EClass getQueryXMLList()
    {
        return queryXMLListClass;
    }

    /**
     * Position 0 here maps to feature id 3, the id that QueryXMLListImpl uses for tableType in its
     * notifications and in eGet, eSet, eUnset and eIsSet.
     */
    public EAttribute getQueryXMLList_TableType()
    {
        return (EAttribute)queryXMLListClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getQueryXMLList_TableName()
    {
        return (EAttribute)queryXMLListClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getQueryXMLList_ListType()
    {
        return (EAttribute)queryXMLListClass.getEStructuralFeatures().get(2);
    }

    public EClass getMonitorRealTime()
    {
        return monitorRealTimeClass;
    }

    /**
     * The class's only own attribute has feature id 3, which matches the case 3 branches in
     * MonitorRealTimeImpl.
     */
    public EAttribute getMonitorRealTime_RealTimeEvent()
    {
        return (EAttribute)monitorRealTimeClass.getEStructuralFeatures().get(0);
    }

    public EClass getSchemaObjectMetadata()
    {
        return schemaObjectMetadataClass;
    }

    public EAttribute getSchemaObjectMetadata_AttributeName()
    {
        // SchemaObjectMetadata has no supertype, so its list positions and feature ids are the
        // same, 0 to 6.
        return (EAttribute)schemaObjectMetadataClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getSchemaObjectMetadata_Loop()
    {
        return (EAttribute)schemaObjectMetadataClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getSchemaObjectMetadata_Use()
    {
        return (EAttribute)schemaObjectMetadataClass.getEStructuralFeatures().get(2);
    }

    public EReference getSchemaObjectMetadata_Parent()
    {
        // The cast holds only because slot 3 was created as a reference; if that slot held an
        // attribute, this cast would throw ClassCastException.
        return (EReference)schemaObjectMetadataClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getSchemaObjectMetadata_Bind()
    {
        return (EAttribute)schemaObjectMetadataClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getSchemaObjectMetadata_BindName()
    {
        return (EAttribute)schemaObjectMetadataClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getSchemaObjectMetadata_AttributeType()
    {
        return (EAttribute)schemaObjectMetadataClass.getEStructuralFeatures().get(6);
    }

    public EClass getSchemaObjectNode()
    {
        return schemaObjectNodeClass;
    }

    public EReference getSchemaObjectNode_Child()
    {
        // Position 0 holds feature id 7, because ids 0 to 6 are taken by the features inherited
        // from SchemaObjectMetadata.
        return (EReference)schemaObjectNodeClass.getEStructuralFeatures().get(0);
    }

    public EClass getAbstractObject()
    {
        return abstractObjectClass;
    }

    public EAttribute getAbstractObject_Connection()
    {
        // The three AbstractObject features take ids 0 to 2, and the three activity classes number
        // their own features after them.
        return (EAttribute)abstractObjectClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getAbstractObject_Refresh()
    {
        return (EAttribute)abstractObjectClass.getEStructuralFeatures().get(1);
    }

    public EReference getAbstractObject_SchemaList()
    {
        return (EReference)abstractObjectClass.getEStructuralFeatures().get(2);
    }

    public JdeFactory getJdeFactory()
    {
        // Returns the factory passed to the superclass constructor, cast back to its generated
        // interface.
        return (JdeFactory)getEFactoryInstance();
    }

    /**
     * Instance guard that keeps createPackageContents from running more than once.
     */
    private boolean isCreated = false;

    public void createPackageContents()
    {
        // A repeated call returns here, so the classes and features are not created a second time.
        if (isCreated) return;
        isCreated = true;

        // Create classes and their features; feature ids of subclasses start after the 3 inherited AbstractObject features
        callBusinessFunctionClass = createEClass(0);
        // The four attributes become positions 0 to 3 of this class's own list, which the getters
        // above rely on.
        createEAttribute(callBusinessFunctionClass, 3);
        createEAttribute(callBusinessFunctionClass, 4);
        createEAttribute(callBusinessFunctionClass, 5);
        createEAttribute(callBusinessFunctionClass, 6);

        // Classifier id 1, and feature ids 3, 4 and 5 line up with the ids in QueryXMLListImpl's
        // setters.
        queryXMLListClass = createEClass(1);
        createEAttribute(queryXMLListClass, 3);
        createEAttribute(queryXMLListClass, 4);
        createEAttribute(queryXMLListClass, 5);

        // Classifier id 2 has a single attribute with feature id 3.
        monitorRealTimeClass = createEClass(2);
        createEAttribute(monitorRealTimeClass, 3);

        // Classifier id 3 has no supertype, so its ids start at 0, and the parent reference sits
        // in slot 3 between the attributes.
        schemaObjectMetadataClass = createEClass(3);
        createEAttribute(schemaObjectMetadataClass, 0);
        createEAttribute(schemaObjectMetadataClass, 1);
        createEAttribute(schemaObjectMetadataClass, 2);
        createEReference(schemaObjectMetadataClass, 3);
        createEAttribute(schemaObjectMetadataClass, 4);
        createEAttribute(schemaObjectMetadataClass, 5);
        createEAttribute(schemaObjectMetadataClass, 6);

        schemaObjectNodeClass = createEClass(4);
        // Feature id 7 follows the seven features this class inherits from SchemaObjectMetadata.
        createEReference(schemaObjectNodeClass, 7);

        // AbstractObject is created last even though the other classes inherit from it, because
        // supertypes are only linked in initializePackageContents.
        abstractObjectClass = createEClass(5);
        createEAttribute(abstractObjectClass, 0);
        createEAttribute(abstractObjectClass, 1);
        createEReference(abstractObjectClass, 2);
    }

    /**
     * Instance guard that keeps initializePackageContents from running more than once.
     */
    private boolean isInitialized = false;

    public void initializePackageContents()
    {
        // This must run after createPackageContents, because the steps below read the class fields
        // and feature positions that the create step filled in.
        if (isInitialized) return;
        isInitialized = true;

        // Initialize package
        setName("jde");
        setNsPrefix("jde");
        // The same URI is used by the constructor and as the registry key in init().
        setNsURI("http://ns.tibco.com/bw/palette/jde");

        // Add supertypes to classes
        callBusinessFunctionClass.getESuperTypes().add(this.getAbstractObject());
        // The three activity classes inherit connection, refresh and schemaList from
        // AbstractObject.
        queryXMLListClass.getESuperTypes().add(this.getAbstractObject());
        monitorRealTimeClass.getESuperTypes().add(this.getAbstractObject());
        // SchemaObjectNode takes on the seven metadata features, so a node is also a metadata
        // entry and can sit in a parent's child list.
        schemaObjectNodeClass.getESuperTypes().add(this.getSchemaObjectMetadata());

        // Initialize classes and features; add operations and parameters
        initEClass(callBusinessFunctionClass, CallBusinessFunction.class, "CallBusinessFunction", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        // Every attribute here has bounds 0 to 1, a null default and is not unsettable, so the
        // implementations count a value as set whenever it differs from its default.
        initEAttribute(getCallBusinessFunction_Group(), ecorePackage.getEBoolean(), "group", null, 0, 1, CallBusinessFunction.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getCallBusinessFunction_GroupName(), ecorePackage.getEString(), "groupName", null, 0, 1, CallBusinessFunction.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getCallBusinessFunction_BusinessFunction(), ecorePackage.getEString(), "businessFunction", null, 0, 1, CallBusinessFunction.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getCallBusinessFunction_ByXML(), ecorePackage.getEBoolean(), "byXML", null, 0, 1, CallBusinessFunction.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(queryXMLListClass, QueryXMLList.class, "QueryXMLList", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getQueryXMLList_TableType(), ecorePackage.getEString(), "tableType", null, 0, 1, QueryXMLList.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getQueryXMLList_TableName(), ecorePackage.getEString(), "tableName", null, 0, 1, QueryXMLList.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getQueryXMLList_ListType(), ecorePackage.getEString(), "listType", null, 0, 1, QueryXMLList.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(monitorRealTimeClass, MonitorRealTime.class, "MonitorRealTime", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getMonitorRealTime_RealTimeEvent(), ecorePackage.getEString(), "realTimeEvent", null, 0, 1, MonitorRealTime.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(schemaObjectMetadataClass, SchemaObjectMetadata.class, "SchemaObjectMetadata", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getSchemaObjectMetadata_AttributeName(), ecorePackage.getEString(), "attributeName", null, 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getSchemaObjectMetadata_Loop(), ecorePackage.getEBoolean(), "loop", null, 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getSchemaObjectMetadata_Use(), ecorePackage.getEBoolean(), "use", null, 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // No opposite is given, so parent is not updated by EMF when a metadata object is added to
        // a node's child list; it resolves proxies and does not own its target.
        initEReference(getSchemaObjectMetadata_Parent(), this.getSchemaObjectNode(), null, "parent", null, 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getSchemaObjectMetadata_Bind(), ecorePackage.getEBoolean(), "bind", null, 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getSchemaObjectMetadata_BindName(), ecorePackage.getEString(), "bindName", null, 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getSchemaObjectMetadata_AttributeType(), ecorePackage.getEString(), "attributeType", null, 0, 1, SchemaObjectMetadata.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(schemaObjectNodeClass, SchemaObjectNode.class, "SchemaObjectNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Upper bound -1 means the list has no limit, and being composite means the node contains
        // its children, so adding one to another container takes it out of this one.
        initEReference(getSchemaObjectNode_Child(), this.getSchemaObjectMetadata(), null, "child", null, 0, -1, SchemaObjectNode.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(abstractObjectClass, AbstractObject.class, "AbstractObject", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getAbstractObject_Connection(), ecorePackage.getEString(), "connection", null, 0, 1, AbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getAbstractObject_Refresh(), ecorePackage.getEBoolean(), "refresh", null, 0, 1, AbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // A composite, unbounded list, so every activity object owns its schema metadata entries.
        initEReference(getAbstractObject_SchemaList(), this.getSchemaObjectMetadata(), null, "schemaList", null, 0, -1, AbstractObject.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Create resource
        createResource("http://ns.tibco.com/bw/palette/jde");

        // Create annotations
        // cbactivityconfig
        createCbactivityconfigAnnotations();
        // cbgeneralcontrol
        createCbgeneralcontrolAnnotations();
    }

    /**
     * Initializes the annotations for <b>cbactivityconfig</b>.
     */
    protected void createCbactivityconfigAnnotations()
    {
        // Each details array alternates keys and values, so the first row gives isgenerate the
        // value yes and activitytype the value AsyncActivity.
        String source = "cbactivityconfig";
        addAnnotation(callBusinessFunctionClass, source, new String[] { "isgenerate", "yes", "activitytype", "AsyncActivity", "bw5resourcetype", "" });
        addAnnotation(queryXMLListClass, source, new String[] { "isgenerate", "done", "activitytype", "AsyncActivity", "bw5resourcetype", "" });
        // Unlike the two classes above, this class is marked with activitytype EventSource.
        addAnnotation(monitorRealTimeClass, source, new String[] { "isgenerate", "done", "activitytype", "EventSource", "bw5resourcetype", "" });
    }

    /**
     * Initializes the annotations for <b>cbgeneralcontrol</b>.
     */
    protected void createCbgeneralcontrolAnnotations()
    {
        // These annotations sit on individual features instead of classes and pair a label with a
        // type and, in most cases, a control.
        String source = "cbgeneralcontrol";
        addAnnotation(getCallBusinessFunction_Group(), source, new String[] { "label", "IsGroup:", "type", "AttributeBindingField", "control", "CheckBox" });
        addAnnotation(getCallBusinessFunction_GroupName(), source, new String[] { "label", "GroupName:", "type", "AttributeBindingField", "control", "TextBox" });
        addAnnotation(getCallBusinessFunction_BusinessFunction(), source, new String[] { "label", "BusinessFunction:", "type", "AttributeBindingField", "control",
                "TextBox" });
        addAnnotation(getCallBusinessFunction_ByXML(), source, new String[] { "label", "ByXML:", "type", "AttributeBindingField", "control", "CheckBox" });
        // A ComboViewer entry has no control key; its value is a comma-separated list of quoted
        // choices.
        addAnnotation(getQueryXMLList_TableType(), source, new String[] { "label", "TableType:", "type", "ComboViewer", "value", "\"Table\",\"View\",\"TC\"" });
        addAnnotation(getQueryXMLList_TableName(), source, new String[] { "label", "TableName:", "type", "AttributeBindingField", "control", "TextBox" });
        addAnnotation(getQueryXMLList_ListType(), source, new String[] { "label", "ListType:", "type", "ComboViewer", "value",
                "\"ListCreate\",\"ListRetrive\",\"ListDelete\"" });
        addAnnotation(getMonitorRealTime_RealTimeEvent(), source, new String[] { "label", "RealTimeEvent:", "type", "AttributeBindingField", "control", "TextBox" });
        // The connection field is a property field that carries a qualified name and the name of a
        // resource class to inject.
        addAnnotation(getAbstractObject_Connection(), source, new String[] { "label", "jdeConnection:", "type", "PropertyField", "qname",
                "{http://ns.tibco.com/bw/sharedresource/jdeplugin}JDE", "injectresource", "com.tibco.bw.sharedresource.jde.runtime.JDEResource" });
        // The refresh entry has only a label and a type, with no control or value.
        addAnnotation(getAbstractObject_Refresh(), source, new String[] { "label", "refresh:", "type", "Button" });
    }

} // JdePackageImpl
