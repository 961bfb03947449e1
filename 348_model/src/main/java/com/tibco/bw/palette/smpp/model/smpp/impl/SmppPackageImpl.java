/*
 * Builds and registers the Ecore metadata for two activity models, a sender with nine string
 * settings and a receiver with two, and attaches annotations that describe how each setting
 * appears in the activity's configuration screens. The static init method is the entry point: it
 * obtains one package instance, runs createPackageContents to allocate the classes and attributes
 * by number, then initializePackageContents to name, type and default them and add the
 * annotations, and finally freezes and registers the package under its namespace URI. The
 * attribute getters look features up by list position, so they only work after
 * createPackageContents has run and depend on its creation order.
 */
package com.tibco.bw.palette.smpp.model.smpp.impl;

import com.tibco.bw.palette.smpp.model.smpp.ReceiveShortMessage;
import com.tibco.bw.palette.smpp.model.smpp.SendShortMessage;
import com.tibco.bw.palette.smpp.model.smpp.SmppFactory;
import com.tibco.bw.palette.smpp.model.smpp.SmppPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class SmppPackageImpl extends EPackageImpl implements SmppPackage
{

	/**
	 * Set once by createPackageContents; before that the class getters return null and the
	 * attribute getters fail with a NullPointerException.
	 */
	private EClass sendShortMessageEClass = null;
	private EClass receiveShortMessageEClass = null;

	/**
	 * Private so that instances come only from init; the superclass keeps the namespace URI and
	 * the factory that getSmppFactory later returns.
	 */
	private SmppPackageImpl()
	{
		super("http://ns.tibco.com/bw/palette/smpp", SmppFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by every call to init; once true, init only looks the package up in the
	 * global registry and builds nothing.
	 */
	private static boolean isRegistered = false;

	public static SmppPackage init()
	{
		if(isRegistered)
			return (SmppPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/smpp");
		// Reuses an instance already registered under the same URI when it is of this class,
		// otherwise creates a new one; the registry is read twice, once for the type test and once
		// for the value.
		SmppPackageImpl smppPackage = (SmppPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/smpp") instanceof SmppPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/smpp") : new SmppPackageImpl());
		// Set before the contents are built, so a later call to init takes the early return
		// instead of building a second package.
		isRegistered = true;
		smppPackage.createPackageContents();
		smppPackage.initializePackageContents();
		// Freezing must follow both build steps, because those steps still add classes, attributes
		// and annotations to the package.
		smppPackage.freeze();
		// Registering last means a lookup by URI reaches the finished package, apart from a reused
		// instance, which was already present.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/smpp", smppPackage);
		return smppPackage;
	}

	@Override
	public EClass getSendShortMessage()
	{
		return sendShortMessageEClass;
	}

	@Override
	public EAttribute getSendShortMessage_Connection()
	{
		// Index 0 is the first attribute added to this class in createPackageContents; each
		// getter's index must match that creation order, for example index 8 is the ninth
		// createEAttribute call, which initializePackageContents names messageClass.
		return (EAttribute)sendShortMessageEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSendShortMessage_ServiceType()
	{
		return (EAttribute)sendShortMessageEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getSendShortMessage_TypeOfNumber()
	{
		return (EAttribute)sendShortMessageEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getSendShortMessage_NumberingPlanIndicator()
	{
		return (EAttribute)sendShortMessageEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getSendShortMessage_DeliveryReceipt()
	{
		return (EAttribute)sendShortMessageEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getSendShortMessage_MessageContentHolder()
	{
		return (EAttribute)sendShortMessageEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getSendShortMessage_MessageSegmentReference()
	{
		return (EAttribute)sendShortMessageEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getSendShortMessage_Alphabet()
	{
		return (EAttribute)sendShortMessageEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getSendShortMessage_MessageClass()
	{
		return (EAttribute)sendShortMessageEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EClass getReceiveShortMessage()
	{
		return receiveShortMessageEClass;
	}

	@Override
	public EAttribute getReceiveShortMessage_Connection()
	{
		// Receiver attributes are counted from 0 again, since each class keeps its own feature
		// list.
		return (EAttribute)receiveShortMessageEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getReceiveShortMessage_EventType()
	{
		return (EAttribute)receiveShortMessageEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public SmppFactory getSmppFactory()
	{
		// Returns the factory handed to the superclass constructor, typed as SmppFactory.
		return (SmppFactory)getEFactoryInstance();
	}

	/**
	 * Makes createPackageContents run at most once per instance, so a reused registry instance
	 * keeps the classes it already has.
	 */
	private boolean isCreated = false;

	public void createPackageContents()
	{
		if(isCreated)
			return;
		isCreated = true;
		// The numbers are IDs: 0 and 1 for the two classes, then 0 to 8 and 0 to 1 for their
		// attributes, matching the indexes the getters use.
		sendShortMessageEClass = createEClass(0);
		createEAttribute(sendShortMessageEClass, 0);
		createEAttribute(sendShortMessageEClass, 1);
		createEAttribute(sendShortMessageEClass, 2);
		createEAttribute(sendShortMessageEClass, 3);
		createEAttribute(sendShortMessageEClass, 4);
		createEAttribute(sendShortMessageEClass, 5);
		createEAttribute(sendShortMessageEClass, 6);
		createEAttribute(sendShortMessageEClass, 7);
		createEAttribute(sendShortMessageEClass, 8);
		receiveShortMessageEClass = createEClass(1);
		createEAttribute(receiveShortMessageEClass, 0);
		createEAttribute(receiveShortMessageEClass, 1);
	}

	private boolean isInitialized = false;

	public void initializePackageContents()
	{
		if(isInitialized)
			return;
		// Set first so that a repeated call returns at once instead of adding names, attributes
		// and annotations a second time.
		isInitialized = true;
		setName("smpp");
		setNsPrefix("smpp");
		setNsURI("http://ns.tibco.com/bw/palette/smpp");
		initEClass(sendShortMessageEClass, SendShortMessage.class, "SendShortMessage", false, false, true);
		// After the name come the default value, lower and upper bound, owning Java class, then
		// the flags transient, volatile, changeable, unsettable, ID, unique, derived and ordered;
		// a lower bound of 1 with no default makes connection a required setting.
		initEAttribute(getSendShortMessage_Connection(), ecorePackage.getEString(), "connection", null, 1, 1, SendShortMessage.class, false, false, true, false, false, true, false, true);
		// Optional single-valued settings with a string default; the default is the first combo
		// choice given in the annotations, for example Cellular messaging for service type.
		initEAttribute(getSendShortMessage_ServiceType(), ecorePackage.getEString(), "serviceType", "Cellular messaging", 0, 1, SendShortMessage.class, false, false, true, false, false, true, false, true);
		initEAttribute(getSendShortMessage_TypeOfNumber(), ecorePackage.getEString(), "typeOfNumber", "Unknown", 0, 1, SendShortMessage.class, false, false, true, false, false, true, false, true);
		initEAttribute(getSendShortMessage_NumberingPlanIndicator(), ecorePackage.getEString(), "numberingPlanIndicator", "Unknown", 0, 1, SendShortMessage.class, false, false, true, false, false, true, false, true);
		initEAttribute(getSendShortMessage_DeliveryReceipt(), ecorePackage.getEString(), "deliveryReceipt", "Disabled", 0, 1, SendShortMessage.class, false, false, true, false, false, true, false, true);
		initEAttribute(getSendShortMessage_MessageContentHolder(), ecorePackage.getEString(), "messageContentHolder", "Body", 0, 1, SendShortMessage.class, false, false, true, false, false, false, false, true);
		initEAttribute(getSendShortMessage_MessageSegmentReference(), ecorePackage.getEString(), "messageSegmentReference", "Disabled", 0, 1, SendShortMessage.class, false, false, true, false, false, false, false, true);
		initEAttribute(getSendShortMessage_Alphabet(), ecorePackage.getEString(), "alphabet", "SMSC Default Alphabet", 0, 1, SendShortMessage.class, false, false, true, false, false, true, false, true);
		initEAttribute(getSendShortMessage_MessageClass(), ecorePackage.getEString(), "messageClass", "None", 0, 1, SendShortMessage.class, false, false, true, false, false, true, false, true);
		initEClass(receiveShortMessageEClass, ReceiveShortMessage.class, "ReceiveShortMessage", false, false, true);
		initEAttribute(getReceiveShortMessage_Connection(), ecorePackage.getEString(), "connection", null, 1, 1, ReceiveShortMessage.class, false, false, true, false, false, true, false, true);
		initEAttribute(getReceiveShortMessage_EventType(), ecorePackage.getEString(), "eventType", "Default message", 0, 1, ReceiveShortMessage.class, false, false, true, false, false, true, false, true);
		// Creates a resource for the package under its namespace URI once both classes are
		// complete and before any annotation is added.
		createResource("http://ns.tibco.com/bw/palette/smpp");
		// The four annotation steps run last because they reach attributes through the index
		// getters, which need the features created and initialized above.
		createCbactivityconfigAnnotations();
		createCbgeneralcontrolAnnotations();
		createCbadvancedcontrolAnnotations();
		createCbcustomertab_encodingAnnotations();
	}

	/**
	 * Marks both classes for generation and gives their activity kinds, asynchronous for the
	 * sender and event source for the receiver; the remaining keys carry empty values.
	 */
	protected void createCbactivityconfigAnnotations()
	{
		String source = "cbactivityconfig";
		// addAnnotation reads the array as alternating key and value, so each array here must have
		// an even length.
		addAnnotation(sendShortMessageEClass, source, new String[] {
			"isgenerate", "yes", 
			"activitytype", "AsyncActivity", 
			"bw5resourcetype", "", 
			"inputelementname", "", 
			"outputelementname", ""
		});
		addAnnotation(receiveShortMessageEClass, source, new String[] {
			"isgenerate", "yes", 
			"activitytype", "EventSource", 
			"bw5resourcetype", "", 
			"inputelementname", "", 
			"outputelementname", ""
		});
	}

	protected void createCbgeneralcontrolAnnotations()
	{
		String source = "cbgeneralcontrol";
		// Binds the connection setting of both activities to a property field that refers to a
		// shared connection resource by qualified name and names the runtime class to inject.
		addAnnotation(getSendShortMessage_Connection(), source, new String[] {
			"label", "SMPP Connection:", 
			"type", "PropertyField", 
			"qname", "{http://ns.tibco.com/bw/sharedresource/smpp}SmppConnection", 
			"injectresource", "com.tibco.bw.sharedresource.smpp.runtime.SmppConnectionResource"
		});
		addAnnotation(getReceiveShortMessage_Connection(), source, new String[] {
			"label", "SMPP Connection:", 
			"type", "PropertyField", 
			"qname", "{http://ns.tibco.com/bw/sharedresource/smpp}SmppConnection", 
			"injectresource", "com.tibco.bw.sharedresource.smpp.runtime.SmppConnectionResource"
		});
		// The value entry is a single string holding the combo choices, each in double quotes and
		// separated by commas, here two event types.
		addAnnotation(getReceiveShortMessage_EventType(), source, new String[] {
			"label", "Event type: ", 
			"type", "AttributeBindingField", 
			"control", "ComboViewer", 
			"value", "\"Default message\",\"SMSC delivery receipt\""
		});
	}

	/**
	 * Six of the sender's settings get controls under this source; connection is placed under the
	 * general source and alphabet and message class under the encoding tab source.
	 */
	protected void createCbadvancedcontrolAnnotations()
	{
		String source = "cbadvancedcontrol";
		addAnnotation(getSendShortMessage_ServiceType(), source, new String[] {
			"label", "Service type: ", 
			"type", "AttributeBindingField", 
			"control", "ComboViewer", 
			"value", "\"Cellular messaging\",\"Cellular paging\",\"Voice mail notification\",\"Voice mail alerting\",\"Wireless application protocol\",\"Unstructured supplementary services data\""
		});
		addAnnotation(getSendShortMessage_TypeOfNumber(), source, new String[] {
			"label", "Type of number: ", 
			"type", "AttributeBindingField", 
			"control", "ComboViewer", 
			"value", "\"Unknown\",\"International\",\"National\",\"Network specific\",\"Subscriber number\",\"Alphanumeric\",\"Abbreviated\""
		});
		addAnnotation(getSendShortMessage_NumberingPlanIndicator(), source, new String[] {
			"label", "Numbering plan indicator: ", 
			"type", "AttributeBindingField", 
			"control", "ComboViewer", 
			"value", "\"Unknown\",\"ISDN (E163/E164)\",\"Data (X.121)\",\"Telex (F.69)\",\"Land Mobile (E.212)\",\"National\",\"Private\",\"ERMES\",\"Internet (IP)\",\"WAP client ID\""
		});
		addAnnotation(getSendShortMessage_DeliveryReceipt(), source, new String[] {
			"label", "SMSC Delivery Receipt: ", 
			"type", "AttributeBindingField", 
			"control", "ComboViewer", 
			"value", "\"Disabled\",\"Failure\",\"Success or failure\""
		});
		addAnnotation(getSendShortMessage_MessageContentHolder(), source, new String[] {
			"label", "Send message content within: ", 
			"type", "AttributeBindingField", 
			"control", "ComboViewer", 
			"value", "\"Body\",\"Payload\""
		});
		addAnnotation(getSendShortMessage_MessageSegmentReference(), source, new String[] {
			"label", "Long message concatenation: ", 
			"type", "AttributeBindingField", 
			"control", "ComboViewer", 
			"value", "\"Disabled\",\"UDH\",\"TLV\""
		});
	}

	/**
	 * Places the sender's alphabet and message class under their own annotation source, using the
	 * same key layout as the other combo controls.
	 */
	protected void createCbcustomertab_encodingAnnotations()
	{
		String source = "cbcustomertab_encoding";	
		addAnnotation
		  (getSendShortMessage_Alphabet(), 
		   source, 
		   new String[] 
		   {
			 "label", "Alphabet: ",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"Default\",\"8 bit\",\"UCS2\""
		   });		
		addAnnotation
		  (getSendShortMessage_MessageClass(), 
		   source, 
		   new String[] 
		   {
			 "label", "Message class: ",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"None\",\"Class 0\",\"Class 1\",\"Class 2\",\"Class 3\""
		   });
	}

}
