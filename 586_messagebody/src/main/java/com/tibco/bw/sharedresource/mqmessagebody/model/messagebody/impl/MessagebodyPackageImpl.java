/*
 * Builds the runtime EMF metadata for the message-body model and registers it under its namespace
 * URI. init runs the build once: it reuses or creates the package, and createPackageContents
 * allocates the classes, features and enum. initializePackageContents then gives them names, types
 * and bounds, and the result is frozen and put into EPackage.Registry. The getters return objects
 * allocated in createPackageContents, so before that step they return null or fail when indexing
 * features. Feature positions in each class's feature list follow the creation order and match the
 * IDs in MessagebodyPackage.
 */
package com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.impl;

import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessageBodyRow;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessagebodyFactory;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessagebodyPackage;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MqDataTypes;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MsgBodySchema;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class MessagebodyPackageImpl extends EPackageImpl implements MessagebodyPackage {
    private EClass messageBodyRowEClass = null;

    private EClass msgBodySchemaEClass = null;

    private EEnum mqDataTypesEEnum = null;

    /**
     * Private, so instances come only from init; passing MessagebodyFactory.eINSTANCE binds
     * package and factory, and reading it here can run MessagebodyFactoryImpl.init while the
     * package is being created.
     */
    private MessagebodyPackageImpl() {
        super(eNS_URI, MessagebodyFactory.eINSTANCE);
    }

    /**
     * Set before the contents are built, so a nested call to init during building does not start a
     * second build; every later call returns whatever the registry holds for eNS_URI.
     */
    private static boolean isInited = false;

    public static MessagebodyPackage init() {
        if (isInited)
            return (MessagebodyPackage) EPackage.Registry.INSTANCE.getEPackage(MessagebodyPackage.eNS_URI);

        // Reuses the registry entry only when it is this implementation class; any other entry,
        // such as a descriptor, is replaced by a new instance.
        MessagebodyPackageImpl theMessagebodyPackage = (MessagebodyPackageImpl) (EPackage.Registry.INSTANCE
                .get(MessagebodyPackage.eNS_URI) instanceof MessagebodyPackageImpl
                        ? EPackage.Registry.INSTANCE.get(MessagebodyPackage.eNS_URI)
                        : new MessagebodyPackageImpl());

        isInited = true;

        // Order matters: initializePackageContents reads features through the getters, which index
        // into lists that createPackageContents fills.
        theMessagebodyPackage.createPackageContents();

        theMessagebodyPackage.initializePackageContents();

        // Freezing marks the metadata as complete before it is published to the registry below.
        theMessagebodyPackage.freeze();

        EPackage.Registry.INSTANCE.put(MessagebodyPackage.eNS_URI, theMessagebodyPackage);
        return theMessagebodyPackage;
    }

    @Override
    public EClass getMessageBodyRow() {
        return messageBodyRowEClass;
    }

    @Override
    public EAttribute getMessageBodyRow_Name() {
        // Indices 0, 1 and 2 hold name, type and len only because createPackageContents adds the
        // attributes in that order; reordering those calls changes what these getters return.
        return (EAttribute) messageBodyRowEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getMessageBodyRow_Type() {
        return (EAttribute) messageBodyRowEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EAttribute getMessageBodyRow_Len() {
        return (EAttribute) messageBodyRowEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EClass getMsgBodySchema() {
        return msgBodySchemaEClass;
    }

    @Override
    public EReference getMsgBodySchema_MessageBodyRows() {
        return (EReference) msgBodySchemaEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EEnum getMqDataTypes() {
        return mqDataTypesEEnum;
    }

    @Override
    public MessagebodyFactory getMessagebodyFactory() {
        return (MessagebodyFactory) getEFactoryInstance();
    }

    private boolean isCreated = false;

    /**
     * The isCreated guard makes a second call a no-op, so the EClass and EEnum fields are not
     * replaced by fresh objects that other code would not see.
     */
    public void createPackageContents() {
        if (isCreated)
            return;
        isCreated = true;

        // The IDs passed here become the classifier and feature IDs that the factory and
        // MsgBodySchemaImpl switch on.
        messageBodyRowEClass = createEClass(MESSAGE_BODY_ROW);
        createEAttribute(messageBodyRowEClass, MESSAGE_BODY_ROW__NAME);
        createEAttribute(messageBodyRowEClass, MESSAGE_BODY_ROW__TYPE);
        createEAttribute(messageBodyRowEClass, MESSAGE_BODY_ROW__LEN);

        msgBodySchemaEClass = createEClass(MSG_BODY_SCHEMA);
        createEReference(msgBodySchemaEClass, MSG_BODY_SCHEMA__MESSAGE_BODY_ROWS);

        mqDataTypesEEnum = createEEnum(MQ_DATA_TYPES);
    }

    private boolean isInitialized = false;

    /**
     * Runs once under isInitialized, and needs createPackageContents to have run first, otherwise
     * the getters used below return null.
     */
    public void initializePackageContents() {
        if (isInitialized)
            return;
        isInitialized = true;

        setName(eNAME);
        setNsPrefix(eNS_PREFIX);
        setNsURI(eNS_URI);

        initEClass(messageBodyRowEClass, MessageBodyRow.class, "MessageBodyRow", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        // name and type have bounds 1..1, marking each row's name and type as required.
        initEAttribute(getMessageBodyRow_Name(), ecorePackage.getEString(), "name", "", 1, 1, MessageBodyRow.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMessageBodyRow_Type(), getMqDataTypes(), "type", null, 1, 1, MessageBodyRow.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // len has lower bound 0, so it is optional in the model.
        initEAttribute(getMessageBodyRow_Len(), ecorePackage.getEInt(), "len", null, 0, 1, MessageBodyRow.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(msgBodySchemaEClass, MsgBodySchema.class, "MsgBodySchema", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        // Unbounded (upper bound -1) and composite, so rows added to a schema are owned by it and
        // leave any earlier container; proxies are not resolved. The feature is named
        // "MessageBodyRows" with a capital M, unlike the Java getter.
        initEReference(getMsgBodySchema_MessageBodyRows(), getMessageBodyRow(), null, "MessageBodyRows", null, 0, -1,
                MsgBodySchema.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Literals are registered in value order 0 to 16, the same order as
        // MqDataTypes.VALUES_ARRAY.
        initEEnum(mqDataTypesEEnum, MqDataTypes.class, "MqDataTypes");
        addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.STRING);
        addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.BOOLEAN);
        addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.BYTE);
        addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.SHORT);
        addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.INT);
        addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.LONG);
        addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.FLOAT);
        addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.DOUBLE);
        addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.DECIMAL2);
        addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.DECIMAL4);
        addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.DECIMAL8);
        addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.UNSIGNEDBYTE);
        addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.UNSIGNEDSHORT);
        addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.UTF);
        addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.CHAR);
        addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.LINE);
        addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.BYTES);

        // Puts the package into a resource identified by its namespace URI, so its elements can be
        // addressed by URI.
        createResource(eNS_URI);

        createConfigurationAnnotations();
    }

    /**
     * Adds an annotation with this source and no detail entries to the MsgBodySchema class only;
     * code that looks the annotation up by this source string finds it there.
     */
    protected void createConfigurationAnnotations() {
        String source = "http://tns.tibco.com/bw/annotations/configuration";
        addAnnotation(msgBodySchemaEClass, source, new String[] {});
    }

}
