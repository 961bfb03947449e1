package com.tibco.bw.wsdl.extensions.jms.impl;

import com.tibco.bw.wsdl.extensions.jms.ConnectionFactory;
import com.tibco.bw.wsdl.extensions.jms.Context;
import com.tibco.bw.wsdl.extensions.jms.ContextProperty;
import com.tibco.bw.wsdl.extensions.jms.DestinationType;
import com.tibco.bw.wsdl.extensions.jms.JMSBindingExtension;
import com.tibco.bw.wsdl.extensions.jms.JmsFactory;
import com.tibco.bw.wsdl.extensions.jms.JmsPackage;
import com.tibco.bw.wsdl.extensions.jms.MessageType;
import com.tibco.bw.wsdl.extensions.jms.TargetAddress;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.wst.wsdl.WSDLPackage;

/**
 * An implementation of the model <b>Package</b>.
 */
public class JmsPackageImpl extends EPackageImpl implements JmsPackage {
    public static final String copyright = "Copyright 2008 Example Vendor"; //$NON-NLS-1$

    private EClass jmsBindingExtensionEClass = null;

    private EClass targetAddressEClass = null;

    private EClass connectionFactoryEClass = null;

    private EClass contextEClass = null;

    private EClass contextPropertyEClass = null;

    private EEnum messageTypeEEnum = null;

    private EEnum destinationTypeEEnum = null;

    /**
     * Creates the package instance. Clients should use the static {@link #init()}
     * method, which also initializes and registers the package.
     */
    private JmsPackageImpl() {
        super("http://xsd.tns.tibco.com/bw/wsdl/models/extensions/soap/tibcojms", JmsFactory.eINSTANCE); //$NON-NLS-1$
    }

    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this model, and for
     * any others upon which it depends. Simple dependencies are satisfied by calling
     * this method on all dependent packages before doing anything else.
     * <br>
     * Invocation of this method will not affect any packages that have already been
     * initialized.
     * @see #createPackageContents()
     * @see #initializePackageContents()
     */
    public static JmsPackage init() {
        // A second call returns the registered instance and skips creation, initialization and
        // registration.
        if (isInited)
            return (JmsPackage) EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/bw/wsdl/models/extensions/soap/tibcojms"); //$NON-NLS-1$

        // Obtain or create and register package
        JmsPackageImpl theJmsPackage =
                (JmsPackageImpl) (EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/bw/wsdl/models/extensions/soap/tibcojms") instanceof JmsPackageImpl ? EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/bw/wsdl/models/extensions/soap/tibcojms") : new JmsPackageImpl()); //$NON-NLS-1$ //$NON-NLS-2$

        // This flag is set before the dependency and build steps, so a nested init() during them
        // returns early instead of building a second instance.
        isInited = true;

        // Initialize simple dependencies
        WSDLPackage.eINSTANCE.eClass();

        // Create package meta-data objects
        theJmsPackage.createPackageContents();

        // Initialize created meta-data
        theJmsPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theJmsPackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put("http://xsd.tns.tibco.com/bw/wsdl/models/extensions/soap/tibcojms", theJmsPackage); //$NON-NLS-1$
        // The package is frozen and registered under its namespace URI before it is returned, so
        // later init() calls find this instance.
        return theJmsPackage;
    }

    @Override
    public EClass getJMSBindingExtension() {
        return jmsBindingExtensionEClass;
    }

    @Override
    public EAttribute getJMSBindingExtension_MessageFormat() {
        // Indexes count only this class's own features, in the order createPackageContents created
        // them. Index 0 is messageFormat, which has feature id 4.
        return (EAttribute) jmsBindingExtensionEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EClass getTargetAddress() {
        return targetAddressEClass;
    }

    @Override
    public EAttribute getTargetAddress_Value() {
        return (EAttribute) targetAddressEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getTargetAddress_Destination() {
        // Index 1 is destination, the second attribute created (feature id 5). Reordering the
        // createEAttribute calls would break this.
        return (EAttribute) targetAddressEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EAttribute getTargetAddress_Selector() {
        // Index 2 is selector, the third attribute created (feature id 6).
        return (EAttribute) targetAddressEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EClass getConnectionFactory() {
        return connectionFactoryEClass;
    }

    @Override
    public EAttribute getConnectionFactory_Value() {
        return (EAttribute) connectionFactoryEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EClass getContext() {
        return contextEClass;
    }

    @Override
    public EReference getContext_ContextProperties() {
        // Context's only own feature is created with createEReference, so this cast holds.
        return (EReference) contextEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EClass getContextProperty() {
        return contextPropertyEClass;
    }

    @Override
    public EAttribute getContextProperty_Value() {
        return (EAttribute) contextPropertyEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getContextProperty_Name() {
        // name is index 1 and value is index 0, matching the order of the two createEAttribute
        // calls.
        return (EAttribute) contextPropertyEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EEnum getMessageType() {
        return messageTypeEEnum;
    }

    @Override
    public EEnum getDestinationType() {
        return destinationTypeEEnum;
    }

    @Override
    public JmsFactory getJmsFactory() {
        // This is the JmsFactory.eINSTANCE passed to the constructor.
        return (JmsFactory) getEFactoryInstance();
    }

    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package. This method is guarded to have
     * no affect on any invocation but its first.
     */
    public void createPackageContents() {
        // This guard makes the method run once. A repeat call would replace the EClass fields with
        // fresh, uninitialized objects.
        if (isCreated)
            return;
        isCreated = true;

        // Create classes and their features; feature ids 0-3 belong to ExtensibilityElement
        jmsBindingExtensionEClass = createEClass(0);
        // Ids 4 and up must match the feature ids the Impl classes switch on, e.g.
        // TargetAddressImpl uses 4 = value, 5 = destination, 6 = selector.
        createEAttribute(jmsBindingExtensionEClass, 4);

        // Classes and enums share one id sequence: classes take 0-4 and the enums continue at 5
        // and 6.
        targetAddressEClass = createEClass(1);
        // Creation order fixes the getEStructuralFeatures index used by the getters above (value
        // 0, destination 1, selector 2).
        createEAttribute(targetAddressEClass, 4);
        createEAttribute(targetAddressEClass, 5);
        createEAttribute(targetAddressEClass, 6);

        connectionFactoryEClass = createEClass(2);
        createEAttribute(connectionFactoryEClass, 4);

        contextEClass = createEClass(3);
        createEReference(contextEClass, 4);

        contextPropertyEClass = createEClass(4);
        // value comes first (index 0) and name second (index 1).
        createEAttribute(contextPropertyEClass, 4);
        createEAttribute(contextPropertyEClass, 5);

        // Create enums
        messageTypeEEnum = createEEnum(5);
        // Enum ids follow the last class id (4), so adding a class means renumbering these.
        destinationTypeEEnum = createEEnum(6);
    }

    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model. This method is
     * guarded to have no affect on any invocation but its first.
     */
    public void initializePackageContents() {
        // Supertypes and literals are added to lists, so running this twice would add duplicates.
        // The guard prevents that.
        if (isInitialized)
            return;
        isInitialized = true;

        // Initialize package
        setName("jms"); //$NON-NLS-1$
        setNsPrefix("jms"); //$NON-NLS-1$
        // This must equal the URI given to the constructor and used as the registry key in init().
        setNsURI("http://xsd.tns.tibco.com/bw/wsdl/models/extensions/soap/tibcojms"); //$NON-NLS-1$

        // Obtain other dependent packages
        WSDLPackage theWSDLPackage = (WSDLPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/wsdl/2003/WSDL"); //$NON-NLS-1$

        // Add supertypes to classes
        jmsBindingExtensionEClass.getESuperTypes().add(theWSDLPackage.getExtensibilityElement());
        // Every class here extends ExtensibilityElement. Its features take ids 0-3, which is why
        // each class's own features start at 4. This lookup needs the WSDL package, which init()
        // loads first.
        targetAddressEClass.getESuperTypes().add(theWSDLPackage.getExtensibilityElement());
        connectionFactoryEClass.getESuperTypes().add(theWSDLPackage.getExtensibilityElement());
        contextEClass.getESuperTypes().add(theWSDLPackage.getExtensibilityElement());
        contextPropertyEClass.getESuperTypes().add(theWSDLPackage.getExtensibilityElement());

        // Initialize classes and features; add operations and parameters
        initEClass(jmsBindingExtensionEClass, JMSBindingExtension.class, "JMSBindingExtension", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // Lower and upper bound 1 make messageFormat required and single-valued.
        initEAttribute(getJMSBindingExtension_MessageFormat(),
                       this.getMessageType(), "messageFormat", null, 1, 1, JMSBindingExtension.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        initEClass(targetAddressEClass, TargetAddress.class, "TargetAddress", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEAttribute(getTargetAddress_Value(),
                       ecorePackage.getEString(), "value", null, 0, 1, TargetAddress.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        // destination is required (1..1), while value and selector are optional (0..1).
        initEAttribute(getTargetAddress_Destination(),
                       this.getDestinationType(), "destination", null, 1, 1, TargetAddress.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        initEAttribute(getTargetAddress_Selector(),
                       ecorePackage.getEString(), "selector", null, 0, 1, TargetAddress.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        initEClass(connectionFactoryEClass, ConnectionFactory.class, "ConnectionFactory", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEAttribute(getConnectionFactory_Value(),
                       ecorePackage.getEString(), "value", null, 0, 1, ConnectionFactory.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        initEClass(contextEClass, Context.class, "Context", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // The bounds 1..-1 mean at least one property with no upper limit. IS_COMPOSITE makes the
        // Context own its properties.
        initEReference(getContext_ContextProperties(),
                       this.getContextProperty(), null, "contextProperties", null, 1, -1, Context.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
                       IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        initEClass(contextPropertyEClass, ContextProperty.class, "ContextProperty", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEAttribute(getContextProperty_Value(),
                       ecorePackage.getEString(), "value", null, 0, 1, ContextProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        // name is required and value is optional.
        initEAttribute(getContextProperty_Name(),
                       ecorePackage.getEString(), "name", null, 1, 1, ContextProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        // Initialize enums and add enum literals
        initEEnum(messageTypeEEnum, MessageType.class, "MessageType"); //$NON-NLS-1$
        addEEnumLiteral(messageTypeEEnum, MessageType.TEXT);
        addEEnumLiteral(messageTypeEEnum, MessageType.BYTES);

        initEEnum(destinationTypeEEnum, DestinationType.class, "DestinationType"); //$NON-NLS-1$
        // QUEUE is the default TargetAddressImpl falls back to for a null destination.
        addEEnumLiteral(destinationTypeEEnum, DestinationType.QUEUE);
        addEEnumLiteral(destinationTypeEEnum, DestinationType.TOPIC);
        addEEnumLiteral(destinationTypeEEnum, DestinationType.GENERIC);

        // Create resource
        createResource("http://xsd.tns.tibco.com/bw/wsdl/models/extensions/soap/tibcojms"); //$NON-NLS-1$
    }

} //JmsPackageImpl
