/*
 * Builds and registers the EMF metamodel for an MQ connection shared resource: one class,
 * MqConnection, with twenty-one attributes, plus three enums for binding, header compression and
 * message compression. init() gets a single package instance and fills it in two phases.
 * createPackageContents() makes the bare classifiers and attributes, and
 * initializePackageContents() then gives them names, types, defaults, bounds, literals and
 * annotations. init() then freezes the package and puts it in the global EPackage registry under
 * its namespace URI. The attribute getters read features by position, so they depend on the order
 * in which the create phase adds them.
 */
package com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl;

import com.tibco.bw.sharedresource.mqconnection.model.mqcon.Binding;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.HeaderCompression;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MessageCompression;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconFactory;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class MqconPackageImpl extends EPackageImpl implements MqconPackage {

    /**
     * Set by createPackageContents() and null until then, so every getter below that reads its
     * features needs the create phase to have run first.
     */
    private EClass mqConnectionClass = null;

    /**
     * The three enum fields are also null until the create phase, and their literals are added
     * only in the initialize phase.
     */
    private EEnum bindingEnum = null;

    private EEnum headerCompressionEnum = null;

    private EEnum messageCompressionEnum = null;

    /**
     * Private, so within this class instances come only from init(), which passes the namespace
     * URI and the factory singleton to EPackageImpl.
     */
    private MqconPackageImpl() {
        super("http://ns.tibco.com/bw/palette/mqconfiguration", MqconFactory.eINSTANCE);
    }

    /**
     * Static, so it guards init() across all callers, while the created and contentsInitialized
     * flags below are per instance.
     */
    private static boolean initialized = false;

    /**
     * First call builds, freezes and registers the package, and later calls fetch it from the
     * registry by namespace URI.
     */
    public static MqconPackage init() {
        if (initialized)
            return (MqconPackage) EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/mqconfiguration");

        // Registry.get, unlike getEPackage, returns the raw registry value; an entry is reused
        // only if it already is a MqconPackageImpl, otherwise a fresh instance is made.
        MqconPackageImpl theMqconPackage = (MqconPackageImpl) (EPackage.Registry.INSTANCE
                .get("http://ns.tibco.com/bw/palette/mqconfiguration") instanceof MqconPackageImpl
                        ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/mqconfiguration")
                        : new MqconPackageImpl());

        // Set before the contents are built, so a re-entrant init() during the steps below takes
        // the early-return branch instead of starting a second build.
        initialized = true;

        // Touches SvarmodelPackage.eINSTANCE so that package is loaded before
        // initializePackageContents() looks it up in the registry for the SubstitutableObject
        // supertype.
        SvarmodelPackage.eINSTANCE.eClass();

        // Create must come before initialize: the initialize phase reads mqConnectionClass, the
        // enum fields and the positional getters, which are null or out of range until this runs.
        theMqconPackage.createPackageContents();

        theMqconPackage.initializePackageContents();

        // Frozen only after both phases are done and before the package is published in the
        // registry.
        theMqconPackage.freeze();

        // Registered under the same URI the constructor and setNsURI use, so later init() calls
        // find this instance through the early-return branch.
        EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/mqconfiguration", theMqconPackage);
        return theMqconPackage;
    }

    public EClass getMqConnection() {
        return mqConnectionClass;
    }

    /**
     * getEStructuralFeatures() holds only features declared on this class, not those inherited
     * from SubstitutableObject, so indices start at 0. Index 0 matches the first createEAttribute
     * call, and each getter down to CctUrlPassword at 20 follows that call order, so adding,
     * removing or reordering an attribute there shifts every later index.
     */
    public EAttribute getMqConnection_Binding() {
        return (EAttribute) mqConnectionClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getMqConnection_Host() {
        return (EAttribute) mqConnectionClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getMqConnection_Port() {
        return (EAttribute) mqConnectionClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getMqConnection_Userid() {
        return (EAttribute) mqConnectionClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getMqConnection_Password() {
        return (EAttribute) mqConnectionClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getMqConnection_PoolEnabled() {
        return (EAttribute) mqConnectionClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getMqConnection_PoolMax() {
        return (EAttribute) mqConnectionClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getMqConnection_PoolMaxUnused() {
        return (EAttribute) mqConnectionClass.getEStructuralFeatures().get(7);
    }

    public EAttribute getMqConnection_PoolTimeout() {
        return (EAttribute) mqConnectionClass.getEStructuralFeatures().get(8);
    }

    public EAttribute getMqConnection_SslClient() {
        return (EAttribute) mqConnectionClass.getEStructuralFeatures().get(9);
    }

    public EAttribute getMqConnection_TLSEnabled() {
        return (EAttribute) mqConnectionClass.getEStructuralFeatures().get(10);
    }

    public EAttribute getMqConnection_QueueManagerName() {
        return (EAttribute) mqConnectionClass.getEStructuralFeatures().get(11);
    }

    public EAttribute getMqConnection_ServerChannel() {
        return (EAttribute) mqConnectionClass.getEStructuralFeatures().get(12);
    }

    public EAttribute getMqConnection_CctUrl() {
        return (EAttribute) mqConnectionClass.getEStructuralFeatures().get(13);
    }

    public EAttribute getMqConnection_Cipher() {
        return (EAttribute) mqConnectionClass.getEStructuralFeatures().get(14);
    }

    public EAttribute getMqConnection_HdrComp() {
        return (EAttribute) mqConnectionClass.getEStructuralFeatures().get(15);
    }

    public EAttribute getMqConnection_MsgComp() {
        return (EAttribute) mqConnectionClass.getEStructuralFeatures().get(16);
    }

    public EAttribute getMqConnection_NoVerify() {
        return (EAttribute) mqConnectionClass.getEStructuralFeatures().get(17);
    }

    public EAttribute getMqConnection_CctUrlAuthentication() {
        return (EAttribute) mqConnectionClass.getEStructuralFeatures().get(18);
    }

    public EAttribute getMqConnection_CctUrlUsername() {
        return (EAttribute) mqConnectionClass.getEStructuralFeatures().get(19);
    }

    public EAttribute getMqConnection_CctUrlPassword() {
        return (EAttribute) mqConnectionClass.getEStructuralFeatures().get(20);
    }

    public EEnum getBinding() {
        return bindingEnum;
    }

    public EEnum getHeaderCompression() {
        return headerCompressionEnum;
    }

    public EEnum getMessageCompression() {
        return messageCompressionEnum;
    }

    /**
     * Returns the factory the constructor handed to EPackageImpl, cast to the model's own factory
     * type.
     */
    public MqconFactory getMqconFactory() {
        return (MqconFactory) getEFactoryInstance();
    }

    /**
     * Per-instance guard: a second call returns at once, so the classifiers are built only once
     * for an instance.
     */
    private boolean created = false;

    public void createPackageContents() {
        if (created)
            return;
        created = true;

        // The order of the attribute calls here fixes the positions the getters above read; for
        // example HOST is added second, so getMqConnection_Host() reads index 1.
        mqConnectionClass = createEClass(MQ_CONNECTION);
        createEAttribute(mqConnectionClass, MQ_CONNECTION__BINDING);
        createEAttribute(mqConnectionClass, MQ_CONNECTION__HOST);
        createEAttribute(mqConnectionClass, MQ_CONNECTION__PORT);
        createEAttribute(mqConnectionClass, MQ_CONNECTION__USERID);
        createEAttribute(mqConnectionClass, MQ_CONNECTION__PASSWORD);
        createEAttribute(mqConnectionClass, MQ_CONNECTION__POOL_ENABLED);
        createEAttribute(mqConnectionClass, MQ_CONNECTION__POOL_MAX);
        createEAttribute(mqConnectionClass, MQ_CONNECTION__POOL_MAX_UNUSED);
        createEAttribute(mqConnectionClass, MQ_CONNECTION__POOL_TIMEOUT);
        createEAttribute(mqConnectionClass, MQ_CONNECTION__SSL_CLIENT);
        createEAttribute(mqConnectionClass, MQ_CONNECTION__TLS_ENABLED);
        createEAttribute(mqConnectionClass, MQ_CONNECTION__QUEUE_MANAGER_NAME);
        createEAttribute(mqConnectionClass, MQ_CONNECTION__SERVER_CHANNEL);
        createEAttribute(mqConnectionClass, MQ_CONNECTION__CCT_URL);
        createEAttribute(mqConnectionClass, MQ_CONNECTION__CIPHER);
        createEAttribute(mqConnectionClass, MQ_CONNECTION__HDR_COMP);
        createEAttribute(mqConnectionClass, MQ_CONNECTION__MSG_COMP);
        createEAttribute(mqConnectionClass, MQ_CONNECTION__NO_VERIFY);
        createEAttribute(mqConnectionClass, MQ_CONNECTION__CCT_URL_AUTHENTICATION);
        createEAttribute(mqConnectionClass, MQ_CONNECTION__CCT_URL_USERNAME);
        createEAttribute(mqConnectionClass, MQ_CONNECTION__CCT_URL_PASSWORD);

        // Enums are created empty here; their names, instance classes and literals are set in
        // initializePackageContents().
        bindingEnum = createEEnum(BINDING);
        headerCompressionEnum = createEEnum(HEADER_COMPRESSION);
        messageCompressionEnum = createEEnum(MESSAGE_COMPRESSION);
    }

    /**
     * Per-instance guard matching created, returning early on a second call.
     */
    private boolean contentsInitialized = false;

    public void initializePackageContents() {
        if (contentsInitialized)
            return;
        contentsInitialized = true;

        setName("mqcon");
        setNsPrefix("mqcon");
        // Must stay equal to the URI used in the constructor and init(), since that is the
        // registry key.
        setNsURI("http://ns.tibco.com/bw/palette/mqconfiguration");

        // The cast expects svarmodel to be registered under this URI, which init() prepares by
        // touching SvarmodelPackage.eINSTANCE first.
        SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
                .getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

        // Makes MqConnection a subtype of SubstitutableObject, which is why MqconSwitch and
        // MqconAdapterFactory have a SubstitutableObject case.
        mqConnectionClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

        initEClass(mqConnectionClass, com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection.class,
                "MqConnection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Binding is required (bounds 1..1) and defaults to the text "Remote". The enum's literals
        // are added further down; the attribute keeps the default as text, and EMF converts it
        // only when the default value is read.
        initEAttribute(getMqConnection_Binding(), this.getBinding(), "Binding", "Remote", 1, 1,
                com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Host and every attribute below except HdrComp and MsgComp are optional (0..1). Defaults
        // are given as strings that EMF converts to the attribute's data type, e.g. "1414" becomes
        // the int 1414 for Port.
        initEAttribute(getMqConnection_Host(), ecorePackage.getEString(), "Host", "localhost", 0, 1,
                com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMqConnection_Port(), ecorePackage.getEInt(), "Port", "1414", 0, 1,
                com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Userid, Password, CctUrl, Cipher, CctUrlUsername and CctUrlPassword have a null default,
        // so an unset value reads as null. SslClient, QueueManagerName and ServerChannel default
        // to an empty string instead.
        initEAttribute(getMqConnection_Userid(), ecorePackage.getEString(), "Userid", null, 0, 1,
                com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMqConnection_Password(), ecorePackage.getEString(), "Password", null, 0, 1,
                com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // The pool settings default to disabled, with PoolMax 10, PoolMaxUnused 10 and PoolTimeout
        // 30.
        initEAttribute(getMqConnection_PoolEnabled(), ecorePackage.getEBoolean(), "PoolEnabled", "false", 0, 1,
                com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMqConnection_PoolMax(), ecorePackage.getEInt(), "PoolMax", "10", 0, 1,
                com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMqConnection_PoolMaxUnused(), ecorePackage.getEInt(), "PoolMaxUnused", "10", 0, 1,
                com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMqConnection_PoolTimeout(), ecorePackage.getEInt(), "PoolTimeout", "30", 0, 1,
                com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMqConnection_SslClient(), ecorePackage.getEString(), "SslClient", "", 0, 1,
                com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMqConnection_TLSEnabled(), ecorePackage.getEBoolean(), "TLSEnabled", "false", 0, 1,
                com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMqConnection_QueueManagerName(), ecorePackage.getEString(), "QueueManagerName", "", 0, 1,
                com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMqConnection_ServerChannel(), ecorePackage.getEString(), "ServerChannel", "", 0, 1,
                com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMqConnection_CctUrl(), ecorePackage.getEString(), "CctUrl", null, 0, 1,
                com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMqConnection_Cipher(), ecorePackage.getEString(), "Cipher", null, 0, 1,
                com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // HdrComp and MsgComp are required like Binding, and each is typed by its own compression
        // enum with the default text "None".
        initEAttribute(getMqConnection_HdrComp(), this.getHeaderCompression(), "HdrComp", "None", 1, 1,
                com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMqConnection_MsgComp(), this.getMessageCompression(), "MsgComp", "None", 1, 1,
                com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // NoVerify and CctUrlAuthentication are booleans defaulting to false.
        initEAttribute(getMqConnection_NoVerify(), ecorePackage.getEBoolean(), "NoVerify", "false", 0, 1,
                com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMqConnection_CctUrlAuthentication(), ecorePackage.getEBoolean(), "CctUrlAuthentication", "false", 0, 1,
                com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMqConnection_CctUrlUsername(), ecorePackage.getEString(), "CctUrlUsername", null, 0, 1,
                com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMqConnection_CctUrlPassword(), ecorePackage.getEString(), "CctUrlPassword", null, 0, 1,
                com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Each enum takes its instance class and literal values from the Java enum passed in, and
        // the call order here sets the literal order, e.g. Binding lists LOCAL, REMOTE, CCT.
        initEEnum(bindingEnum, Binding.class, "Binding");
        addEEnumLiteral(bindingEnum, Binding.LOCAL);
        addEEnumLiteral(bindingEnum, Binding.REMOTE);
        addEEnumLiteral(bindingEnum, Binding.CCT);
        initEEnum(headerCompressionEnum, HeaderCompression.class, "HeaderCompression");
        addEEnumLiteral(headerCompressionEnum, HeaderCompression.NONE);
        addEEnumLiteral(headerCompressionEnum, HeaderCompression.RLE);
        initEEnum(messageCompressionEnum, MessageCompression.class, "MessageCompression");
        addEEnumLiteral(messageCompressionEnum, MessageCompression.NONE);
        addEEnumLiteral(messageCompressionEnum, MessageCompression.RLE);
        addEEnumLiteral(messageCompressionEnum, MessageCompression.ZLIB_FAST);
        addEEnumLiteral(messageCompressionEnum, MessageCompression.ZLIB_HIGH);

        // Creates the resource that holds the package under its namespace URI, after all
        // classifiers are complete and before the annotations are added.
        createResource("http://ns.tibco.com/bw/palette/mqconfiguration");

        createConfigurationAnnotations();
        createPasswordAnnotations();
    }

    /**
     * Adds an annotation with this source and an empty details array, so it carries no key/value
     * entries, only its source.
     */
    protected void createConfigurationAnnotations() {
        String source = "http://tns.tibco.com/bw/annotations/configuration";
        addAnnotation(mqConnectionClass, source, new String[] {});
    }

    /**
     * Tags the Password attribute with the password semantic-type source, again with no details.
     */
    protected void createPasswordAnnotations() {
        String source = "http://tns.tibco.com/bw/annotations/semantictype/password";
        addAnnotation(getMqConnection_Password(), source, new String[] {});
    }

}
