/*
 * Builds the EMF Ecore metamodel for two activity configuration classes, one for sending and one
 * for receiving short messages, and registers it under a fixed namespace URI. init() is the entry
 * point. It reuses or constructs the package, then calls createPackageContents to make the classes
 * and empty attribute slots by index. It then calls initializePackageContents to name and type
 * those slots, set multiplicities and default strings, and attach annotations, and finally freezes
 * the package and puts it in the global registry. Every attribute getter reads the feature list by
 * position, so the getters, the creation order and the initialization calls must stay in step.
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

public class SmppPackageImpl extends EPackageImpl implements SmppPackage {

	/**
	 * Private, so instances come only from init(). It hands the namespace URI and the factory
	 * singleton to EPackageImpl, which later returns that factory through getEFactoryInstance().
	 */
	private SmppPackageImpl() {

		super("http://ns.tibco.com/bw/palette/smpp", SmppFactory.eINSTANCE);
	}

	/**
	 * Static and set once per class loader. After the first init() it turns every later call into
	 * a plain registry lookup instead of a rebuild.
	 */
	private static boolean isInited = false;

	public static SmppPackage init() {
		// On later calls this returns whatever the registry holds for the URI, normally the frozen
		// instance put there at the end of the first call.
		if (isInited)
			return (SmppPackage) EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/smpp");
		// The registry maps URIs to plain Objects and may hold something other than this class,
		// such as a package descriptor. The instanceof check therefore reuses an existing
		// SmppPackageImpl and otherwise builds a new one. The URI string appears in both lookups
		// and must match the constructor and the final put.
		SmppPackageImpl theSmppPackage = (SmppPackageImpl) (EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/smpp") instanceof SmppPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/smpp") : new SmppPackageImpl()); 
		// The flag is set before the contents are built. Any init() call made while building is
		// under way takes the early-return path instead of starting a second build.
		isInited = true;

		// Create package meta-data objects 
		theSmppPackage.createPackageContents();
		// Initialize created meta-data
		theSmppPackage.initializePackageContents();
		// Mark meta-data to indicate it can't be changed
		theSmppPackage.freeze();
		// Update the registry
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/smpp", theSmppPackage);
		// The result is frozen, so its classes and attributes must not be changed by callers.
		return theSmppPackage;
	}

	/**
	 * Both stay null until createPackageContents runs. Before that, the class getters return null
	 * and the attribute getters throw NullPointerException.
	 */
	private EClass sendShortMessageEClass = null;
	private EClass receiveShortMessageEClass = null;
	
	
	public EClass getSendShortMessage() {
		return sendShortMessageEClass;
	}
	
	public EAttribute getSendShortMessage_Connection()
	{
		// Index 0 is the first createEAttribute call on this class. initializePackageContents
		// gives it the name "connection" and makes it required (1..1).
		return (EAttribute)sendShortMessageEClass.getEStructuralFeatures().get(0);
	}
	
	public EAttribute getSendShortMessage_ServiceType()
	{
		return (EAttribute)sendShortMessageEClass.getEStructuralFeatures().get(1);
	}
	
	public EAttribute getSendShortMessage_SourceTypeOfNumber()
	{
		return (EAttribute)sendShortMessageEClass.getEStructuralFeatures().get(2);
	}
	
	public EAttribute getSendShortMessage_DestTypeOfNumber()
	{
		return (EAttribute)sendShortMessageEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getSendShortMessage_SourceNumericPlanIndicator()
	{
		return (EAttribute)sendShortMessageEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getSendShortMessage_DestNumericPlanIndicator()
	{
		return (EAttribute)sendShortMessageEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getSendShortMessage_DeliveryReceipt()
	{
		return (EAttribute)sendShortMessageEClass.getEStructuralFeatures().get(6);
	}
	
	public EAttribute getSendShortMessage_MessageContentHolder()
	{
		return (EAttribute)sendShortMessageEClass.getEStructuralFeatures().get(7);
	}
	
	public EAttribute getSendShortMessage_MessageSegmentReference()
	{
		return (EAttribute)sendShortMessageEClass.getEStructuralFeatures().get(8);
	}
	
	public EAttribute getSendShortMessage_Alphabet()
	{
		return (EAttribute)sendShortMessageEClass.getEStructuralFeatures().get(9);
	}
	
	public EAttribute getSendShortMessage_MessageClass()
	{
		// Index 10 is the eleventh and last attribute of the send class. Adding an attribute means
		// adding a createEAttribute call and a getter with the next index, here 11.
		return (EAttribute)sendShortMessageEClass.getEStructuralFeatures().get(10);
	}
	
	public EClass getReceiveShortMessage() {
		return receiveShortMessageEClass;
	}
	
	public EAttribute getReceiveShortMessage_Connection()
	{
		// The receive class keeps its own feature list, so its indices restart at 0 and are
		// independent of the send class.
		return (EAttribute)receiveShortMessageEClass.getEStructuralFeatures().get(0);
	}
	
	public EAttribute getReceiveShortMessage_EventType()
	{
		return (EAttribute)receiveShortMessageEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getReceiveShortMessage_ServiceTypeFlag()
	{
		return (EAttribute)receiveShortMessageEClass.getEStructuralFeatures().get(2);
	}
	
	/**
	 * The cast works because the constructor passed SmppFactory.eINSTANCE as the factory.
	 */
	public SmppFactory getSmppFactory() {
		return (SmppFactory)getEFactoryInstance();
	}

	/**
	 * Separate from isInited because these guards are per instance. They make a repeated
	 * createPackageContents or initializePackageContents call on the same object a no-op.
	 */
	private boolean isCreated = false;


	/**
	 * createEClass takes a class id, and createEAttribute appends an attribute with the given
	 * feature id. The call order fixes each attribute's list position. For example,
	 * getSendShortMessage_Alphabet reads position 9, which is the tenth createEAttribute call on
	 * sendShortMessageEClass.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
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
		createEAttribute(sendShortMessageEClass, 9);
		createEAttribute(sendShortMessageEClass, 10);

		// Class id 1 follows the send class's id 0. Each createEAttribute call below fills one of
		// the three receive-class positions the getters read.
		receiveShortMessageEClass = createEClass(1);
		createEAttribute(receiveShortMessageEClass, 0);
		createEAttribute(receiveShortMessageEClass, 1);
		createEAttribute(receiveShortMessageEClass, 2);
		
	}

	private boolean isInitialized = false;

	/**
	 * Must run after createPackageContents. The initEAttribute calls reach the attributes through
	 * the index getters, which fail while the EClass fields are still null.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("smpp");
		setNsPrefix("smpp");
		setNsURI("http://ns.tibco.com/bw/palette/smpp");

		// Initialize classes and features
		initEClass(sendShortMessageEClass, SendShortMessage.class, "SendShortMessage", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Lower and upper bounds of 1 make connection required, with no default literal. Every
		// other send attribute is 0..1 and carries a string default, such as "Cellular messaging"
		// for serviceType on the next line.
		initEAttribute(getSendShortMessage_Connection(), ecorePackage.getEString(), "connection", null, 1, 1, SendShortMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSendShortMessage_ServiceType(), ecorePackage.getEString(), "serviceType", "Cellular messaging", 0, 1, SendShortMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSendShortMessage_SourceTypeOfNumber(), ecorePackage.getEString(), "sourceTypeOfNumber", "International", 0, 1, SendShortMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSendShortMessage_DestTypeOfNumber(), ecorePackage.getEString(), "destTypeOfNumber", "International", 0, 1, SendShortMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSendShortMessage_SourceNumericPlanIndicator(), ecorePackage.getEString(), "sourceNumericPlanIndicator", "ISDN", 0, 1, SendShortMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSendShortMessage_DestNumericPlanIndicator(), ecorePackage.getEString(), "DestNumericPlanIndicator", "ISDN", 0, 1, SendShortMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSendShortMessage_DeliveryReceipt(), ecorePackage.getEString(), "deliveryReceipt", "Disabled", 0, 1, SendShortMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Both this attribute and messageSegmentReference are single-valued (upper bound 1). Their
		// uniqueness flag differs from the rest but has no effect on one value.
		initEAttribute(getSendShortMessage_MessageContentHolder(), ecorePackage.getEString(), "messageContentHolder", "Body", 0, 1, SendShortMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSendShortMessage_MessageSegmentReference(), ecorePackage.getEString(), "messageSegmentReference", "Disabled", 0, 1, SendShortMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSendShortMessage_Alphabet(), ecorePackage.getEString(), "alphabet", "SMSC Default Alphabet", 0, 1, SendShortMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSendShortMessage_MessageClass(), ecorePackage.getEString(), "messageClass", "None", 0, 1, SendShortMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		
		// The receive class repeats the send class's required connection attribute. Its other two
		// attributes are optional.
		initEClass(receiveShortMessageEClass, ReceiveShortMessage.class, "ReceiveShortMessage", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getReceiveShortMessage_Connection(), ecorePackage.getEString(), "connection", null, 1, 1, ReceiveShortMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReceiveShortMessage_EventType(), ecorePackage.getEString(), "eventType", "Default message", 0, 1, ReceiveShortMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The only non-string attribute. It uses the boolean data type and, unlike the string
		// attributes, gives no default literal.
		initEAttribute(getReceiveShortMessage_ServiceTypeFlag(), ecorePackage.getEBoolean(), "serviceTypeFlag", null, 0, 1, ReceiveShortMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/smpp");

		// Create annotations
		// cbactivityconfig
		createCbactivityconfigAnnotations();
		// cbgeneralcontrol
		createCbgeneralcontrolAnnotations();
		// cbadvancedcontrol
		createCbadvancedcontrolAnnotations();
		// cbcustomertab_encoding
		createCbcustomertab_encodingAnnotations();
	}

	/**
	 * addAnnotation takes a model element, a source name and a flat array read as alternating keys
	 * and values. For example, the first array yields five entries, from isgenerate=yes through
	 * outputelementname with an empty value.
	 */
	protected void createCbactivityconfigAnnotations() {
		String source = "cbactivityconfig";				
		// The two classes get the same keys and differ only in activitytype. The send class is
		// marked AsyncActivity and the receive class EventSource.
		addAnnotation
		  (sendShortMessageEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "activitytype", "AsyncActivity",
			 "bw5resourcetype", "",
			 "inputelementname", "",
			 "outputelementname", ""
		   });				
		addAnnotation
		  (receiveShortMessageEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "activitytype", "EventSource",
			 "bw5resourcetype", "",
			 "inputelementname", "",
			 "outputelementname", ""
		   });			
	}

	/**
	 * The general group covers both connection attributes and the receive class's event type. The
	 * send class's other settings are split between the advanced and encoding groups.
	 */
	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol";	
		
		// The qname gives the connection's type as a namespace in braces followed by a local name.
		// The injectresource value is a fully qualified class name. The same four entries are
		// repeated for the receive class below.
		addAnnotation
		( getSendShortMessage_Connection(), 
		   source, 
		   new String[] {
			 "label", "SMPP Connection:",
			 "type", "PropertyField",
			 "qname", "{http://ns.tibco.com/bw/sharedresource/smpp}SmppConnection",
			 "injectresource", "com.tibco.bw.sharedresource.smpp.runtime.SmppConnectionResource"
		   });
		
		addAnnotation
		( getReceiveShortMessage_Connection(), 
		   source, 
		   new String[] {
			 "label", "SMPP Connection:",
			 "type", "PropertyField",
			 "qname", "{http://ns.tibco.com/bw/sharedresource/smpp}SmppConnection",
			 "injectresource", "com.tibco.bw.sharedresource.smpp.runtime.SmppConnectionResource"
		   });
		
		// The value entry holds the whole choice list as one string of comma-separated quoted
		// items. Here there are two choices, and the first, "Default message", equals the default
		// set for eventType.
		addAnnotation
		( getReceiveShortMessage_EventType(), 
		   source, 
		   new String[] {
			 "label", "Event type: ",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"Default message\",\"SMSC delivery receipt\""
		   });
	}

	/**
	 * Covers the eight send attributes at positions 1 through 8. Positions 9 and 10, alphabet and
	 * message class, go to the encoding group instead.
	 */
	protected void createCbadvancedcontrolAnnotations() {
		String source = "cbadvancedcontrol";	
		addAnnotation
		  (getSendShortMessage_ServiceType(), 
		   source, 
		   new String[] {
			 "label", "Service type: ",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"Cellular messaging\",\"Cellular paging\",\"Voice mail notification\",\"Voice mail alerting\",\"Wireless application protocol\",\"Unstructured supplementary services data\""
		   });				
		// The source and destination type-of-number attributes share one label and one seven-item
		// choice list. Only the attribute they annotate tells them apart.
		addAnnotation
		  (getSendShortMessage_SourceTypeOfNumber(), 
		   source, 
		   new String[] {
			 "label", "Type of number: ",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"Unknown\",\"International\",\"National\",\"Network specific\",\"Subscriber number\",\"Alphanumeric\",\"Abbreviated\""
		   });				
		addAnnotation
		  (getSendShortMessage_DestTypeOfNumber(), 
		   source, 
		   new String[] {
			 "label", "Type of number: ",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"Unknown\",\"International\",\"National\",\"Network specific\",\"Subscriber number\",\"Alphanumeric\",\"Abbreviated\""
		   });				
		// The source and destination numbering-plan attributes also share a label and a ten-item
		// choice list.
		addAnnotation
		  (getSendShortMessage_SourceNumericPlanIndicator(), 
		   source, 
		   new String[] {
			 "label", "Numbering plan indicator: ",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"Unknown\",\"ISDN (E163/E164)\",\"Data (X.121)\",\"Telex (F.69)\",\"Land Mobile (E.212)\",\"National\",\"Private\",\"ERMES\",\"Internet (IP)\",\"WAP client ID\""
		   });				
		addAnnotation
		  (getSendShortMessage_DestNumericPlanIndicator(), 
		   source, 
		   new String[] {
			 "label", "Numbering plan indicator: ",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"Unknown\",\"ISDN (E163/E164)\",\"Data (X.121)\",\"Telex (F.69)\",\"Land Mobile (E.212)\",\"National\",\"Private\",\"ERMES\",\"Internet (IP)\",\"WAP client ID\""
		   });				
		// The first choice, "Disabled", equals the default set for deliveryReceipt.
		addAnnotation
		  (getSendShortMessage_DeliveryReceipt(), 
		   source, 
		   new String[] {
			 "label", "SMSC Delivery Receipt: ",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"Disabled\",\"Failure\",\"Success or failure\""
		   });				
		// Two choices. The default set for messageContentHolder is "Body", the first of them.
		addAnnotation
		  (getSendShortMessage_MessageContentHolder(), 
		   source, 
		   new String[] {
			 "label", "Send message content within: ",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"Body\",\"Payload\""
		   });				
		// Three choices, with "Disabled" first, matching the default set for
		// messageSegmentReference.
		addAnnotation
		  (getSendShortMessage_MessageSegmentReference(), 
		   source, 
		   new String[] {
			 "label", "Long message concatenation: ",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"Disabled\",\"UDH\",\"TLV\""
		   });					
	}

	/**
	 * Holds only the last two send attributes, positions 9 and 10, under their own source name.
	 */
	protected void createCbcustomertab_encodingAnnotations() {
		String source = "cbcustomertab_encoding";	
		addAnnotation
		  (getSendShortMessage_Alphabet(), 
		   source, 
		   new String[] {
			 "label", "Alphabet: ",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"Default\",\"8 bit\",\"UCS2\""
		   });				
		// Five choices. The default set for messageClass is "None", the first of them.
		addAnnotation
		  (getSendShortMessage_MessageClass(), 
		   source, 
		   new String[] {
			 "label", "Message class: ",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"None\",\"Class 0\",\"Class 1\",\"Class 2\",\"Class 3\""
		   });					
	}

}
