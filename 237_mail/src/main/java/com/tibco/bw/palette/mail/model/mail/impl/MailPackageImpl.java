/*
 * Builds, freezes and registers the Ecore metadata for the mail model. ReceiveMail gets fourteen
 * features, SendMail four, and WriteToFilePolicy three plus a supertype. init reuses or creates
 * the single instance and forces loading of the packages it depends on. It then runs
 * createPackageContents, which creates the classes and features with their IDs, before
 * initializePackageContents, which sets names, types, defaults and multiplicities. Every feature
 * accessor indexes the class's feature list by position, so the order of the create calls fixes
 * what each accessor returns. The flags isInited, isCreated and isInitialized make each stage run
 * at most once.
 */
package com.tibco.bw.palette.mail.model.mail.impl;

import com.tibco.bw.model.bwproperty.BwPropertyPackage;
import com.tibco.bw.palette.mail.model.mail.MailFactory;
import com.tibco.bw.palette.mail.model.mail.MailPackage;
import com.tibco.bw.palette.mail.model.mail.ReceiveMail;
import com.tibco.bw.palette.mail.model.mail.SendMail;
import com.tibco.bw.palette.mail.model.mail.WriteToFilePolicy;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

public class MailPackageImpl extends EPackageImpl implements MailPackage {

	/**
	 * Stays null until createPackageContents runs. Before that, getReceiveMail returns null and
	 * every getReceiveMail_ accessor throws NullPointerException; the same holds for the other two
	 * class fields.
	 */
	private EClass receiveMailEClass = null;

	private EClass sendMailEClass = null;

	private EClass writeToFilePolicyEClass = null;

	/**
	 * Private, so instances only come from init. The namespace URI and MailFactory.eINSTANCE
	 * passed here are what getMailFactory and the registry entry rely on.
	 */
	private MailPackageImpl() {
		super("http://ns.tibco.com/bw/palette/mail", MailFactory.eINSTANCE);
	}

	/**
	 * Static and shared by all callers. Once it is true, init skips construction and returns
	 * whatever the registry holds for the namespace URI.
	 */
	private static boolean isInited = false;

	public static MailPackage init() {
		if (isInited)
			return (MailPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/mail");

		// An existing MailPackageImpl in the registry is reused. Anything else found there, or
		// nothing at all, leads to a new instance.
		MailPackageImpl theMailPackage = (MailPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/mail") instanceof MailPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/mail")
				: new MailPackageImpl());

		// Set before the dependent packages are touched and before contents are built, so any call
		// to init made during the steps below takes the early return instead of building a second
		// package.
		isInited = true;
		// Touching these packages loads them. initializePackageContents later reads them back from
		// the registry and would get null without this step.
		BwPropertyPackage.eINSTANCE.eClass();
		XMLTypePackage.eINSTANCE.eClass();
		// Creation must come before initialization because initializePackageContents reads
		// features through the position-based accessors. Freezing comes last, once all metadata is
		// set.
		theMailPackage.createPackageContents();
		theMailPackage.initializePackageContents();
		theMailPackage.freeze();
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/mail", theMailPackage);
		return theMailPackage;
	}

	@Override
	public EClass getReceiveMail() {
		return receiveMailEClass;
	}

	@Override
	public EAttribute getReceiveMail_Host() {
		// Position 0 in the class's own feature list, which is the first createEAttribute call on
		// receiveMailEClass. Every sibling accessor follows the same rule, so reordering the
		// create calls silently changes which feature each accessor returns.
		return (EAttribute)receiveMailEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getReceiveMail_Port() {
		return (EAttribute)receiveMailEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getReceiveMail_UserName() {
		return (EAttribute)receiveMailEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getReceiveMail_Password() {
		return (EAttribute)receiveMailEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getReceiveMail_PollingInterval() {
		return (EAttribute)receiveMailEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getReceiveMail_DeleteMail() {
		return (EAttribute)receiveMailEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getReceiveMail_ProvideRawMessage() {
		return (EAttribute)receiveMailEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EReference getReceiveMail_WriteToFilePolicy() {
		// Position 7 is the only reference in ReceiveMail. Its cast to EReference fails if the
		// create order moves an attribute into this slot.
		return (EReference)receiveMailEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getReceiveMail_SequencingKey() {
		return (EAttribute)receiveMailEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getReceiveMail_CustomId() {
		return (EAttribute)receiveMailEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getReceiveMail_OutputHeadersQName() {
		return (EAttribute)receiveMailEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EAttribute getReceiveMail_WriteToFile() {
		return (EAttribute)receiveMailEClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EAttribute getReceiveMail_SslClientProperty() {
		return (EAttribute)receiveMailEClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EAttribute getReceiveMail_RequiresConfidentiality() {
		return (EAttribute)receiveMailEClass.getEStructuralFeatures().get(13);
	}

	@Override
	public EClass getSendMail() {
		return sendMailEClass;
	}

	@Override
	public EAttribute getSendMail_SmtpProperty() {
		return (EAttribute)sendMailEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSendMail_AllowNonRFC822EmailIDs() {
		return (EAttribute)sendMailEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getSendMail_InputHeadersQName() {
		return (EAttribute)sendMailEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getSendMail_NewActivity() {
		return (EAttribute)sendMailEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getWriteToFilePolicy() {
		return writeToFilePolicyEClass;
	}

	@Override
	public EAttribute getWriteToFilePolicy_Directory() {
		// These indexes 0 to 2 count only the features declared on WriteToFilePolicy. Their
		// feature IDs are 1 to 3 because the inherited feature occupies ID 0.
		return (EAttribute)writeToFilePolicyEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getWriteToFilePolicy_CreateNonExistingDirectories() {
		return (EAttribute)writeToFilePolicyEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getWriteToFilePolicy_ThresholdDataSize() {
		return (EAttribute)writeToFilePolicyEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public MailFactory getMailFactory() {
		return (MailFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Guarded by isCreated, so repeated calls leave the existing classes and features alone.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Classifier ID 0 here matches case 0 in MailFactoryImpl.create. The same pairing holds
		// for 1 with SendMail and 2 with WriteToFilePolicy.
		receiveMailEClass = createEClass(0);
		createEAttribute(receiveMailEClass, 0);
		createEAttribute(receiveMailEClass, 1);
		createEAttribute(receiveMailEClass, 2);
		createEAttribute(receiveMailEClass, 3);
		createEAttribute(receiveMailEClass, 4);
		createEAttribute(receiveMailEClass, 5);
		createEAttribute(receiveMailEClass, 6);
		// ID 7 is created as a reference, matching the EReference cast in
		// getReceiveMail_WriteToFilePolicy.
		createEReference(receiveMailEClass, 7);
		createEAttribute(receiveMailEClass, 8);
		createEAttribute(receiveMailEClass, 9);
		createEAttribute(receiveMailEClass, 10);
		createEAttribute(receiveMailEClass, 11);
		createEAttribute(receiveMailEClass, 12);
		createEAttribute(receiveMailEClass, 13);

		sendMailEClass = createEClass(1);
		createEAttribute(sendMailEClass, 0);
		createEAttribute(sendMailEClass, 1);
		createEAttribute(sendMailEClass, 2);
		createEAttribute(sendMailEClass, 3);

		// Feature IDs start at 1 because the inherited feature of the supertype takes ID 0
		writeToFilePolicyEClass = createEClass(2);
		createEAttribute(writeToFilePolicyEClass, 1);
		createEAttribute(writeToFilePolicyEClass, 2);
		createEAttribute(writeToFilePolicyEClass, 3);
	}

	private boolean isInitialized = false;

	/**
	 * Guarded by isInitialized. It assumes createPackageContents has already run and that the
	 * dependent packages are loaded, as init arranges.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		setName("mail");
		setNsPrefix("mail");
		setNsURI("http://ns.tibco.com/bw/palette/mail");

		// Obtain other dependent packages
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);
		// A null result here would make the supertype line below throw NullPointerException.
		// init's eClass() call on the dependent package is what guarantees it is registered.
		BwPropertyPackage theBwPropertyPackage = (BwPropertyPackage)EPackage.Registry.INSTANCE.getEPackage("http://tns.tibco.com/bw/model/bwproperty");

		// Add supertypes
		writeToFilePolicyEClass.getESuperTypes().add(theBwPropertyPackage.getModulePropertyBindable());

		// Initialize classes and features
		initEClass(
				receiveMailEClass,
				ReceiveMail.class,
				"ReceiveMail", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Lower and upper bounds of 1 make host a required single value with no default. The same
		// pattern marks the other 1..1 attributes below.
		initEAttribute(
				getReceiveMail_Host(),
				ecorePackage.getEString(),
				"host", null, 1, 1, ReceiveMail.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// Default literals are strings that the attribute's data type converts. Here the string
		// "110" becomes the int 110 whenever port has not been set.
		initEAttribute(
				getReceiveMail_Port(),
				ecorePackage.getEInt(),
				"port", "110", 1, 1, ReceiveMail.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(
				getReceiveMail_UserName(),
				ecorePackage.getEString(),
				"userName", null, 1, 1, ReceiveMail.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getReceiveMail_Password(),
				ecorePackage.getEString(),
				"password", null, 1, 1, ReceiveMail.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// The default literal "5" is converted to the int 5. No unit for the interval appears in
		// this code.
		initEAttribute(
				getReceiveMail_PollingInterval(),
				ecorePackage.getEInt(),
				"pollingInterval", "5", 1, 1, ReceiveMail.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getReceiveMail_DeleteMail(),
				ecorePackage.getEBoolean(),
				"deleteMail", "false", 1, 1, ReceiveMail.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getReceiveMail_ProvideRawMessage(),
				ecorePackage.getEBoolean(),
				"provideRawMessage", "false", 1, 1, ReceiveMail.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// An optional, single containment reference with no opposite, where proxies are not
		// resolved. A WriteToFilePolicy set here is owned by the ReceiveMail, so assigning it to
		// another container moves it.
		initEReference(
				getReceiveMail_WriteToFilePolicy(),
				getWriteToFilePolicy(),
				null,
				"writeToFilePolicy", null, 0, 1, ReceiveMail.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getReceiveMail_SequencingKey(),
				ecorePackage.getEString(),
				"sequencingKey", null, 0, 1, ReceiveMail.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getReceiveMail_CustomId(),
				ecorePackage.getEString(),
				"customId", null, 0, 1, ReceiveMail.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Typed by XMLTypePackage's QName type, the reason that package is loaded in init.
		initEAttribute(
				getReceiveMail_OutputHeadersQName(),
				theXMLTypePackage.getQName(),
				"outputHeadersQName", null, 0, 1, ReceiveMail.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getReceiveMail_WriteToFile(),
				ecorePackage.getEBoolean(),
				"writeToFile", "false", 1, 1, ReceiveMail.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getReceiveMail_SslClientProperty(),
				ecorePackage.getEString(),
				"sslClientProperty", null, 0, 1, ReceiveMail.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getReceiveMail_RequiresConfidentiality(),
				ecorePackage.getEBoolean(),
				"requiresConfidentiality", "false", 1, 1, ReceiveMail.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				!IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(
				sendMailEClass,
				SendMail.class,
				"SendMail", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// smtpProperty is the only required attribute of SendMail; the other three allow zero
		// values.
		initEAttribute(
				getSendMail_SmtpProperty(),
				ecorePackage.getEString(),
				"smtpProperty", null, 1, 1, SendMail.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getSendMail_AllowNonRFC822EmailIDs(),
				ecorePackage.getEBoolean(),
				"allowNonRFC822EmailIDs", "false", 0, 1, SendMail.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				!IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getSendMail_InputHeadersQName(),
				theXMLTypePackage.getQName(),
				"inputHeadersQName", null, 0, 1, SendMail.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Unlike the other boolean flags, newActivity is declared with a null default literal.
		initEAttribute(
				getSendMail_NewActivity(),
				ecorePackage.getEBoolean(),
				"newActivity", null, 0, 1, SendMail.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(
				writeToFilePolicyEClass,
				WriteToFilePolicy.class,
				"WriteToFilePolicy", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// All three WriteToFilePolicy attributes are optional with no default literals. The
		// inherited feature from the supertype is not declared here.
		initEAttribute(
				getWriteToFilePolicy_Directory(),
				ecorePackage.getEString(),
				"directory", null, 0, 1, WriteToFilePolicy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getWriteToFilePolicy_CreateNonExistingDirectories(),
				ecorePackage.getEBoolean(),
				"createNonExistingDirectories", null, 0, 1, WriteToFilePolicy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getWriteToFilePolicy_ThresholdDataSize(),
				ecorePackage.getELong(),
				"thresholdDataSize", null, 0, 1, WriteToFilePolicy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				!IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/mail");

		// Create annotations
		createPasswordAnnotations();
	}

	/**
	 * Marks the password attribute with the password semantic type annotation.
	 */
	protected void createPasswordAnnotations() {
		// The source URI alone carries the marking. The details array passed below is empty.
		String source = "http://tns.tibco.com/bw/annotations/semantictype/password";
		// Only the password attribute, found at position 3 of ReceiveMail, receives this
		// annotation. No other attribute in the package is annotated.
		addAnnotation(getReceiveMail_Password(), source, new String[] {});
	}

}
