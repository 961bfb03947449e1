package com.tibco.bw.palette.mqtt.model.mqtt.impl;

import com.tibco.bw.palette.mqtt.model.mqtt.MQTTPub;
import com.tibco.bw.palette.mqtt.model.mqtt.MQTTSub;
import com.tibco.bw.palette.mqtt.model.mqtt.MqttFactory;
import com.tibco.bw.palette.mqtt.model.mqtt.MqttPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 */
public class MqttPackageImpl extends EPackageImpl implements MqttPackage {
	private EClass mqttSubEClass = null;

	private EClass mqttPubEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #init()
	 */
	private MqttPackageImpl() {
		super("http://ns.tibco.com/bw/palette/mqtt", MqttFactory.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * This fields determines if this package is fully initialized.
	 * <!-- end-user-doc -->
	 * @see #init()
	 */
	private static boolean isInited = false;

	/**
	 * <!-- begin-user-doc -->
	 * This does everything that's needed to initialize a package and its contents.<p>
	 * If this package has never been initialized before, then the package's singleton is initialized
	 * within the receiver and set as the registry entry associated with the package's
	 * name space URI.<p>
	 * <!-- end-user-doc -->
	 * @return the MqttPackage.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static MqttPackage init() {
		// The flag is set before the contents are built, so a nested init() call made while
		// building returns here instead of building a second package.
		if (isInited) return (MqttPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://ns.tibco.com/bw/palette/mqtt");

		// A registry entry for this URI may be a descriptor rather than the package itself, so an
		// existing MqttPackageImpl is reused and anything else leads to a new instance.
		final MqttPackageImpl theMqttPackage =
				(MqttPackageImpl) (EPackage.Registry.INSTANCE
						.get("http://ns.tibco.com/bw/palette/mqtt") instanceof MqttPackageImpl
						? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/mqtt")
						: new MqttPackageImpl());

		isInited = true;
		theMqttPackage.createPackageContents();
		theMqttPackage.initializePackageContents();
		// Freezing must come after both build steps, because the model is treated as fixed once
		// frozen.
		theMqttPackage.freeze();

		// The registry key must stay equal to the URI given to the constructor and to setNsURI, or
		// lookups through this URI miss the package.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/mqtt", theMqttPackage);
		return theMqttPackage;
	}

	public EClass getMQTTSub() {
		return mqttSubEClass;
	}

	public EAttribute getMQTTSub_Sharedconnection() {
		// Feature indices follow the order of the createEAttribute calls in createPackageContents.
		// Reordering those calls silently swaps what these getters return.
		return (EAttribute) mqttSubEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMQTTSub_Topic() {
		return (EAttribute) mqttSubEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMQTTSub_Qos() {
		return (EAttribute) mqttSubEClass.getEStructuralFeatures().get(2);
	}

	public EClass getMQTTPub() {
		return mqttPubEClass;
	}

	public EAttribute getMQTTPub_Sharedconnection() {
		return (EAttribute) mqttPubEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMQTTPub_Topic() {
		return (EAttribute) mqttPubEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMQTTPub_Qos() {
		return (EAttribute) mqttPubEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getMQTTPub_IsRetained() {
		return (EAttribute) mqttPubEClass.getEStructuralFeatures().get(3);
	}

	public MqttFactory getMqttFactory() {
		return (MqttFactory) getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Guards {@link #createPackageContents()} so that it runs only once.<!-- end-user-doc -->
	 * @see #createPackageContents()
	 */
	private boolean isCreated = false;

	/**
	 * <!-- begin-user-doc -->
	 * Create the meta-model objects for the package.  This is 
	 * guarded by a flag so that it is called only once.
	 * <!-- end-user-doc -->
	 */
	public void createPackageContents() {
		// Guarded so repeated calls keep the class and attribute objects already handed out.
		if (isCreated) return;
		isCreated = true;

		//create class
		mqttSubEClass = createEClass(0);
		//create class attributes
		createEAttribute(mqttSubEClass, 0);
		createEAttribute(mqttSubEClass, 1);
		createEAttribute(mqttSubEClass, 2);

		//create class
		mqttPubEClass = createEClass(1);
		//create class attributes
		createEAttribute(mqttPubEClass, 0);
		createEAttribute(mqttPubEClass, 1);
		createEAttribute(mqttPubEClass, 2);
		createEAttribute(mqttPubEClass, 3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Guards {@link #initializePackageContents()} so that it runs only once.<!-- end-user-doc -->
	 * @see #initializePackageContents()
	 */
	private boolean isInitialized = false;

	/**
	 * <!-- begin-user-doc -->
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- end-user-doc -->
	 */
	public void initializePackageContents() {
		// This must run after createPackageContents, since the feature getters used below read
		// lists filled there and would fail on null classes otherwise.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("mqtt");
		setNsPrefix("mqtt");
		setNsURI("http://ns.tibco.com/bw/palette/mqtt");

		// Initialize classes and features
		initEClass(mqttSubEClass, MQTTSub.class, "MQTTSub", false, false, true);
		// Bounds 0..1 make each attribute optional and single-valued, with no default (null).
		initEAttribute(getMQTTSub_Sharedconnection(), ecorePackage.getEString(), "sharedconnection", null, 0, 1, MQTTSub.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMQTTSub_Topic(), ecorePackage.getEString(), "topic", null, 0, 1, MQTTSub.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMQTTSub_Qos(), ecorePackage.getEString(), "qos", null, 0, 1, MQTTSub.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mqttPubEClass, MQTTPub.class, "MQTTPub", false, false, true);
		initEAttribute(getMQTTPub_Sharedconnection(), ecorePackage.getEString(), "sharedconnection", null, 0, 1, MQTTPub.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMQTTPub_Topic(), ecorePackage.getEString(), "topic", null, 0, 1, MQTTPub.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMQTTPub_Qos(), ecorePackage.getEString(), "qos", null, 0, 1, MQTTPub.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// isRetained is the only boolean attribute. Every other attribute is a string.
		initEAttribute(getMQTTPub_IsRetained(), ecorePackage.getEBoolean(), "isRetained", null, 0, 1, MQTTPub.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/mqtt");

		// Create annotations
		// cbactivityconfig
		createCbactivityconfigAnnotations();
		// cbgeneralcontrol
		createCbgeneralcontrolAnnotations();
		// cbfieldmigrateconfig
		createCbfieldmigrateconfigAnnotations();
	}

	/**
	 * Initializes the annotations for <b>cbactivityconfig</b>.
	 */
	protected void createCbactivityconfigAnnotations() {
		// Annotation details are alternating key/value pairs, so each array must have an even
		// length.
		String source = "cbactivityconfig";				
		addAnnotation
		  (mqttSubEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "activitytype", "EventSource",
			 "bw5resourcetype", "",
			 "inputelementname", "",
			 "outputelementname", ""
		   });		
		addAnnotation
		  (mqttPubEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "activitytype", "SyncActivity",
			 "bw5resourcetype", "",
			 "inputelementname", "",
			 "outputelementname", ""
		   });
	}

	/**
	 * Initializes the annotations for <b>cbgeneralcontrol</b>.
	 */
	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol";			
		// For MQTTSub and MQTTPub the connection field also names the shared resource type through
		// its qname and the class to inject.
		addAnnotation
		  (getMQTTSub_Sharedconnection(), 
		   source, 
		   new String[] {
			 "label", "MQTTSharedConnection :",
			 "type", "PropertyField",
			 "qname", "{http://ns.tibco.com/bw/sharedresource/mqtt}MQTTSharedResource",
			 "injectresource", "com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource",
			 "control", "ActivityReferenceField"
		   });		
		addAnnotation
		  (getMQTTSub_Topic(), 
		   source, 
		   new String[] {
			 "label", "TopicName :",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });		
		// The combo choices are given as one comma-separated string of quoted entries.
		addAnnotation
		  (getMQTTSub_Qos(), 
		   source, 
		   new String[] {
			 "label", "Qos :",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"value1\",\"value2\",\"value3\""
		   });				
		addAnnotation
		  (getMQTTPub_Sharedconnection(), 
		   source, 
		   new String[] {
			 "label", "MQTTSharedConnection :",
			 "type", "PropertyField",
			 "qname", "{http://ns.tibco.com/bw/sharedresource/mqtt}MQTTSharedResource",
			 "injectresource", "com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource",
			 "control", "ActivityReferenceField"
		   });		
		addAnnotation
		  (getMQTTPub_Topic(), 
		   source, 
		   new String[] {
			 "label", "TopicName :",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });		
		addAnnotation
		  (getMQTTPub_Qos(), 
		   source, 
		   new String[] {
			 "label", "Qos :",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"value1\",\"value2\",\"value3\""
		   });		
		addAnnotation
		  (getMQTTPub_IsRetained(), 
		   source, 
		   new String[] {
			 "label", "IsRetained :",
			 "type", "AttributeBindingField",
			 "control", "CheckBox"
		   });
	}

	/**
	 * Initializes the annotations for <b>cbfieldmigrateconfig</b>.
	 */
	protected void createCbfieldmigrateconfigAnnotations() {
		String source = "cbfieldmigrateconfig";		
		// Every attribute of both classes gets the same single "id" key under this source.
		addAnnotation
		  (getMQTTSub_Sharedconnection(), 
		   source, 
		   new String[] {
			 "id", ""
		   });		
		addAnnotation
		  (getMQTTSub_Topic(), 
		   source, 
		   new String[] {
			 "id", ""
		   });		
		addAnnotation
		  (getMQTTSub_Qos(), 
		   source, 
		   new String[] {
			 "id", ""
		   });		
		addAnnotation
		  (getMQTTPub_Sharedconnection(), 
		   source, 
		   new String[] {
			 "id", ""
		   });		
		addAnnotation
		  (getMQTTPub_Topic(), 
		   source, 
		   new String[] {
			 "id", ""
		   });		
		addAnnotation
		  (getMQTTPub_Qos(), 
		   source, 
		   new String[] {
			 "id", ""
		   });		
		addAnnotation
		  (getMQTTPub_IsRetained(), 
		   source, 
		   new String[] {
			 "id", ""
		   });
	}

} //MqttPackageImpl
