/*
 * Defines the SAP palette's Ecore metamodel at run time: twenty-two classes and three enums that
 * cover activity settings, RFC function metadata and IDoc structures. The static init() builds it
 * once, in two passes. First, createPackageContents allocates each classifier and feature with its
 * numeric ID. Then initializePackageContents names and types them, links supertypes, adds the
 * internalization package as a subpackage and attaches designer annotations. The getters return
 * these metamodel objects, reaching each feature by its position in the owning class's own feature
 * list, so they need the first pass to have run. After both passes the package is frozen and put
 * in the global EPackage registry under its namespace URI.
 */
package com.tibco.bw.palette.sap.model.sap.impl;

import com.tibco.bw.palette.sap.model.sap.AckMode;
import com.tibco.bw.palette.sap.model.sap.ConfirmationMode;
import com.tibco.bw.palette.sap.model.sap.DynamicConnection;
import com.tibco.bw.palette.sap.model.sap.IDoc;
import com.tibco.bw.palette.sap.model.sap.IDocAcknowledgment;
import com.tibco.bw.palette.sap.model.sap.IDocConfirmation;
import com.tibco.bw.palette.sap.model.sap.IDocConverter;
import com.tibco.bw.palette.sap.model.sap.IDocListener;
import com.tibco.bw.palette.sap.model.sap.IDocParser;
import com.tibco.bw.palette.sap.model.sap.IDocReader;
import com.tibco.bw.palette.sap.model.sap.IDocRenderer;
import com.tibco.bw.palette.sap.model.sap.IDocSegment;
import com.tibco.bw.palette.sap.model.sap.IDocSegmentField;
import com.tibco.bw.palette.sap.model.sap.InvokeRequestResponse;
import com.tibco.bw.palette.sap.model.sap.MessagingSource;
import com.tibco.bw.palette.sap.model.sap.PostIDoc;
import com.tibco.bw.palette.sap.model.sap.RFCException;
import com.tibco.bw.palette.sap.model.sap.RFCFunction;
import com.tibco.bw.palette.sap.model.sap.RFCNode;
import com.tibco.bw.palette.sap.model.sap.RFCParameter;
import com.tibco.bw.palette.sap.model.sap.RFCStructure;
import com.tibco.bw.palette.sap.model.sap.RFCStructureField;
import com.tibco.bw.palette.sap.model.sap.RequestResponseServer;
import com.tibco.bw.palette.sap.model.sap.Respond2Request;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapFactory;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.impl.InternalizationPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Implements SapPackage with one field per classifier. Every field stays null until
 * createPackageContents runs, and because the constructor is private, instances come only through
 * init().
 */
public class SapPackageImpl extends EPackageImpl implements SapPackage {
	/**
	 * Classifier ID 0. It extends SAPActivity, so its three own attributes take feature IDs 5 to
	 * 7.
	 */
	private EClass invokeRequestResponseClass = null;
	
	/**
	 * Classifier ID 1. It is the base of twelve classes in this package, and its five features
	 * (IDs 0 to 4) come before each subclass's own features.
	 */
	private EClass sapActivityClass = null;
	
	/**
	 * Classifier ID 2, a SAPActivity subclass with five own attributes, IDs 5 to 9.
	 */
	private EClass requestResponseServerClass = null;

	private EClass respond2RequestClass = null;
	
	private EClass rfcStructureFieldClass = null;
	
	private EClass rfcStructureClass = null;
	
	private EClass rfcParameterClass = null;
	
	private EClass rfcFunctionClass = null;

	/**
	 * Classifier ID 8. It is the base of RFCStructureField and RFCParameter, whose own attributes
	 * therefore start at feature ID 8, after its eight features.
	 */
	private EClass rfcNodeClass = null;

	private EClass iDocListenerClass = null;

	private EClass rfcExceptionClass = null;

	/**
	 * Classifier ID 11. Its own feature list mixes attributes and references, and positions 7 and
	 * 10 are references.
	 */
	private EClass iDocSegmentClass = null;

	private EClass iDocClass = null;

	private EClass iDocSegmentFieldClass = null;
	
	private EClass iDocParserClass = null;
	
	private EClass iDocAcknowledgmentClass = null;
	
	private EClass iDocConfirmationClass = null;
	
	/**
	 * Classifier ID 17. It has the longest own feature list here: fourteen attributes with IDs 5
	 * to 18.
	 */
	private EClass iDocReaderClass = null;
	
	private EClass dynamicConnectionClass = null;
	
	/**
	 * Classifier ID 19. Its eleven attributes, IDs 5 to 15, are read by getters spread over two
	 * places in this class.
	 */
	private EClass postIDocClass = null;
	
	private EClass iDocRendererClass = null;
	
	private EClass iDocConverterClass = null;
	
	/**
	 * The three EEnum fields get classifier IDs 22 to 24, after the classes. They serve as
	 * attribute types for messagingSource, ackMode and idocConfirmationMode.
	 */
	private EEnum messagingSourceEnum = null;
	
	private EEnum ackModeEnum = null;
	
	private EEnum confirmationModeEnum = null;

	/**
	 * Passes the namespace URI and the factory singleton SapFactory.eINSTANCE to EPackageImpl. The
	 * constructor is private, so only init() creates an instance.
	 */
	private SapPackageImpl() {
		super("http://ns.tibco.com/bw/palette/sap", SapFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by the whole class. Once it is set, every later init() call returns
	 * the registry entry for the namespace URI instead of building again.
	 */
	private static boolean isInited = false;



	public static SapPackage init() {
		// Repeat calls return the registry's entry rather than a field, so they depend on the put
		// made at the end of the first build.
		if (isInited) return (SapPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/sap");
		
		// Reuses a registry entry only if it is already a SapPackageImpl; any other entry, or
		// none, leads to a new instance. Registry.get returns the raw map value, so a registered
		// descriptor is seen as-is instead of being resolved.
		SapPackageImpl theSapPackage = (SapPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/sap") instanceof SapPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/sap") : new SapPackageImpl());

		// Raised before the content passes run, so a call that re-enters init() while they run
		// returns early instead of starting a second build.
		isInited = true;

		// Prefers an InternalizationPackageImpl already registered under its namespace URI,
		// otherwise falls back to InternalizationPackage.eINSTANCE. The cast requires whichever
		// one is chosen to be an InternalizationPackageImpl, since both passes are then called on
		// it.
		InternalizationPackageImpl theInternalizationPackage = (InternalizationPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/sap/internalization") instanceof InternalizationPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/sap/internalization") : InternalizationPackage.eINSTANCE);

		// Both packages create their classifiers before either one initializes. Initializing
		// SAPActivity's internalConfig reference needs the internalization package's
		// InternalConfiguration class to exist already.
		theSapPackage.createPackageContents();

		theInternalizationPackage.createPackageContents();

		// Each initialize call is guarded by its own per-instance flag, so running one again does
		// nothing.
		theSapPackage.initializePackageContents();
		theInternalizationPackage.initializePackageContents();

		// Freezes the metamodel only after both packages are fully initialized, marking it as no
		// longer to be changed.
		theSapPackage.freeze();

		// Registers under the same URI checked at the top; later init() calls return this entry.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/sap", theSapPackage);
		return theSapPackage;
	}

	/**
	 * Returns the field directly. It is null until createPackageContents has run and has no name
	 * until initializePackageContents has run.
	 */
	public EClass getInvokeRequestResponse() {
		return invokeRequestResponseClass;
	}
	
	/**
	 * Index 0 is a position in InvokeRequestResponse's own feature list, not its feature ID, which
	 * is 5 (five inherited SAPActivity features plus 0). Reordering the createEAttribute calls for
	 * this class would shift what each of its getters returns.
	 */
	public EAttribute getInvokeRequestResponse_Operation() {
		return (EAttribute)invokeRequestResponseClass.getEStructuralFeatures().get(0);
	}
	
	/**
	 * Position 1, feature ID 6. It is an optional single-valued EString, and the cbgeneralcontrol
	 * annotation presents it as the Connection Pool property field.
	 */
	public EAttribute getInvokeRequestResponse_ConnectionReference() {
		return (EAttribute)invokeRequestResponseClass.getEStructuralFeatures().get(1);
	}
	
	/**
	 * Position 2, feature ID 7. It is the only attribute of this class with a default, the literal
	 * "Request/Reply".
	 */
	public EAttribute getInvokeRequestResponse_InvocationProtocol() {
		return (EAttribute)invokeRequestResponseClass.getEStructuralFeatures().get(2);
	}
	
	public EClass getSAPActivity() {
		return sapActivityClass;
	}

	/**
	 * SAPActivity has no supertype, so its positions and feature IDs coincide: position 0 is
	 * feature ID 0.
	 */
	public EAttribute getSAPActivity_SchemaPath() {
		return (EAttribute)sapActivityClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1 was created with createEReference, which is why the cast here is to EReference.
	 * It is a single-valued containment reference to the internalization package's
	 * InternalConfiguration class.
	 */
	public EReference getSAPActivity_InternalConfig() {
		return (EReference)sapActivityClass.getEStructuralFeatures().get(1);
	}

	/**
	 * An EBoolean with default literal "true". bw6AdapterMigrated, at position 4, defaults to
	 * "false".
	 */
	public EAttribute getSAPActivity_Bw6Created() {
		return (EAttribute)sapActivityClass.getEStructuralFeatures().get(2);
	}
	
	/**
	 * Position 3, a plain optional EString. Adding a feature to SAPActivity would push every
	 * subclass's own feature IDs past 5, so all the numbers in createPackageContents would have to
	 * move with it.
	 */
	public EAttribute getSAPActivity_KafkaProperties() {
		return (EAttribute)sapActivityClass.getEStructuralFeatures().get(3);
	}
	
	public EAttribute getSAPActivity_Bw6AdapterMigrated() {
		return (EAttribute)sapActivityClass.getEStructuralFeatures().get(4);
	}
	
	public EClass getRequestResponseServer() {
		return requestResponseServerClass;
	}
	
	/**
	 * Same name as InvokeRequestResponse's operation, but a separate EAttribute owned by this
	 * class, at position 0 and feature ID 5.
	 */
	public EAttribute getRequestResponseServer_Operation() {
		return (EAttribute)requestResponseServerClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRequestResponseServer_ConnectionReference() {
		return (EAttribute)requestResponseServerClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Defaults to "Request/Reply", like InvokeRequestResponse's invocationProtocol, though under a
	 * different name.
	 */
	public EAttribute getRequestResponseServer_InvocationMode() {
		return (EAttribute)requestResponseServerClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getRequestResponseServer_TidManager() {
		return (EAttribute)requestResponseServerClass.getEStructuralFeatures().get(3);
	}

	/**
	 * A plain EString named "AckMode" with a capital A and default "Auto". IDocParser's ackMode is
	 * typed by the AckMode enum instead, so values here are not limited to that enum's literals.
	 */
	public EAttribute getRequestResponseServer_AckMode() {
		return (EAttribute)requestResponseServerClass.getEStructuralFeatures().get(4);
	}
	
	public EClass getRespond2Request() {
		return respond2RequestClass;
	}

	/**
	 * The only own feature of Respond2Request, feature ID 5. It carries both a ComboViewer control
	 * annotation and a field-migration annotation.
	 */
	public EAttribute getRespond2Request_ReplyFor() {
		return (EAttribute)respond2RequestClass.getEStructuralFeatures().get(0);
	}
	
	public EClass getRFCStructureField() {
		return rfcStructureFieldClass;
	}

	/**
	 * RFCStructureField extends RFCNode, so this attribute at position 0 has feature ID 8, after
	 * RFCNode's eight features. It is typed EInt.
	 */
	public EAttribute getRFCStructureField_Offset() {
		return (EAttribute)rfcStructureFieldClass.getEStructuralFeatures().get(0);
	}
	
	public EClass getRFCStructure() {
		return rfcStructureClass;
	}

	public EAttribute getRFCStructure_Name() {
		return (EAttribute)rfcStructureClass.getEStructuralFeatures().get(0);
	}

	/**
	 * A many-valued containment reference to RFCStructureField, so a structure owns its fields.
	 * Each field is an RFCNode that can own a structure in turn, which lets structures nest.
	 */
	public EReference getRFCStructure_Fields() {
		return (EReference)rfcStructureClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getRFCStructure_Length() {
		return (EAttribute)rfcStructureClass.getEStructuralFeatures().get(2);
	}
	
	public EClass getRFCParameter() {
		return rfcParameterClass;
	}
	
	/**
	 * RFCParameter also extends RFCNode, so optional, direction and paramClass have feature IDs 8
	 * to 10. optional is stored as an EString, not an EBoolean.
	 */
	public EAttribute getRFCParameter_Optional() {
		return (EAttribute)rfcParameterClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRFCParameter_Direction() {
		return (EAttribute)rfcParameterClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getRFCParameter_ParamClass() {
		return (EAttribute)rfcParameterClass.getEStructuralFeatures().get(2);
	}
	
	public EClass getRFCFunction() {
		return rfcFunctionClass;
	}
	
	public EAttribute getRFCFunction_Name() {
		return (EAttribute)rfcFunctionClass.getEStructuralFeatures().get(0);
	}
	
	/**
	 * Containment and many-valued: a function owns its parameters, which are RFCNode subclasses.
	 */
	public EReference getRFCFunction_Parameters() {
		return (EReference)rfcFunctionClass.getEStructuralFeatures().get(1);
	}
	
	/**
	 * Not containment, and it resolves proxies: the function refers to RFCException objects
	 * without owning them, so one exception object can be listed by several functions.
	 */
	public EReference getRFCFunction_Exceptions() {
		return (EReference)rfcFunctionClass.getEStructuralFeatures().get(2);
	}

	public EClass getRFCNode() {
		return rfcNodeClass;
	}

	/**
	 * Position 0 is a reference, so RFCNode's attributes sit one place later than their order
	 * alone suggests: name is at 1 and decimal at 7.
	 */
	public EReference getRFCNode_Structure() {
		return (EReference)rfcNodeClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRFCNode_Name() {
		return (EAttribute)rfcNodeClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getRFCNode_Document() {
		return (EAttribute)rfcNodeClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getRFCNode_Length() {
		return (EAttribute)rfcNodeClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getRFCNode_AbapType() {
		return (EAttribute)rfcNodeClass.getEStructuralFeatures().get(4);
	}

	/**
	 * javaType is an EString, while jcoType at position 6 is an EInt.
	 */
	public EAttribute getRFCNode_JavaType() {
		return (EAttribute)rfcNodeClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getRFCNode_JcoType() {
		return (EAttribute)rfcNodeClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Position 7, the last of RFCNode's eight features, which is why its subclasses start at
	 * feature ID 8.
	 */
	public EAttribute getRFCNode_Decimal() {
		return (EAttribute)rfcNodeClass.getEStructuralFeatures().get(7);
	}

	public EClass getIDocListener() {
		return iDocListenerClass;
	}

	/**
	 * IDocListener extends SAPActivity, so positions 0 to 7 here map to feature IDs 5 to 12 in
	 * createPackageContents.
	 */
	public EAttribute getIDocListener_Destination() {
		return (EAttribute)iDocListenerClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIDocListener_ConnectionReference() {
		return (EAttribute)iDocListenerClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getIDocListener_IdocName() {
		return (EAttribute)iDocListenerClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getIDocListener_TidManager() {
		return (EAttribute)iDocListenerClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getIDocListener_JmsConnection() {
		return (EAttribute)iDocListenerClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Typed by the MessagingSource enum rather than EString, so values are that enum's literals.
	 */
	public EAttribute getIDocListener_MessagingSource() {
		return (EAttribute)iDocListenerClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getIDocListener_FtlConnection() {
		return (EAttribute)iDocListenerClass.getEStructuralFeatures().get(6);
	}

	/**
	 * An EInt at position 7, feature ID 12, the last IDocListener attribute.
	 */
	public EAttribute getIDocListener_IDocExpiration() {
		return (EAttribute)iDocListenerClass.getEStructuralFeatures().get(7);
	}
	
	public EClass getRFCException() {
		return rfcExceptionClass;
	}

	/**
	 * RFCException has no supertype, so positions 0 to 3 are also its feature IDs. All four
	 * attributes are EStrings.
	 */
	public EAttribute getRFCException_Code() {
		return (EAttribute)rfcExceptionClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRFCException_Message() {
		return (EAttribute)rfcExceptionClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getRFCException_Severity() {
		return (EAttribute)rfcExceptionClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getRFCException_Name() {
		return (EAttribute)rfcExceptionClass.getEStructuralFeatures().get(3);
	}
		
	public EClass getIDocSegment() {
		return iDocSegmentClass;
	}

	/**
	 * IDocSegment has no supertype, and position alone decides each cast: positions 7 and 10 are
	 * references, and the rest are attributes.
	 */
	public EAttribute getIDocSegment_Name() {
		return (EAttribute)iDocSegmentClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIDocSegment_Description() {
		return (EAttribute)iDocSegmentClass.getEStructuralFeatures().get(1);
	}

	/**
	 * minOccur and maxOccur are stored as EStrings, not numbers. mandatory, at position 4, is the
	 * only EBoolean in the class.
	 */
	public EAttribute getIDocSegment_MinOccur() {
		return (EAttribute)iDocSegmentClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getIDocSegment_MaxOccur() {
		return (EAttribute)iDocSegmentClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getIDocSegment_Mandatory() {
		return (EAttribute)iDocSegmentClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getIDocSegment_Type() {
		return (EAttribute)iDocSegmentClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getIDocSegment_Definition() {
		return (EAttribute)iDocSegmentClass.getEStructuralFeatures().get(6);
	}

	/**
	 * A many-valued, non-containment reference to IDocSegmentField that resolves proxies: the
	 * segment refers to its fields without owning them.
	 */
	public EReference getIDocSegment_Fields() {
		return (EReference)iDocSegmentClass.getEStructuralFeatures().get(7);
	}
	public EAttribute getIDocSegment_Number() {
		return (EAttribute)iDocSegmentClass.getEStructuralFeatures().get(8);
	}

	/**
	 * parentNumber at position 9 sits between number and children. Inserting a feature before it
	 * would move children off position 10 and break the EReference cast below.
	 */
	public EAttribute getIDocSegment_ParentNumber() {
		return (EAttribute)iDocSegmentClass.getEStructuralFeatures().get(9);
	}

	/**
	 * A reference from IDocSegment to IDocSegment, many-valued and non-containment, so a segment
	 * tree built through children does not own its sub-segments.
	 */
	public EReference getIDocSegment_Children() {
		return (EReference)iDocSegmentClass.getEStructuralFeatures().get(10);
	}
	
	public EClass getIDoc() {
		return iDocClass;
	}

	/**
	 * Position 0 is a reference, so IDoc's three attributes take positions 1 to 3. Segments are
	 * referenced, not contained.
	 */
	public EReference getIDoc_Segments() {
		return (EReference)iDocClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIDoc_BasicType() {
		return (EAttribute)iDocClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getIDoc_Description() {
		return (EAttribute)iDocClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getIDoc_ExtType() {
		return (EAttribute)iDocClass.getEStructuralFeatures().get(3);
	}
	
	public EClass getIDocSegmentField() {
		return iDocSegmentFieldClass;
	}

	/**
	 * IDocSegmentField has no supertype: six attributes at positions and feature IDs 0 to 5, with
	 * internalLength and externalLength as EInts.
	 */
	public EAttribute getIDocSegmentField_Name() {
		return (EAttribute)iDocSegmentFieldClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIDocSegmentField_Description() {
		return (EAttribute)iDocSegmentFieldClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getIDocSegmentField_InternalLength() {
		return (EAttribute)iDocSegmentFieldClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getIDocSegmentField_ExternalLength() {
		return (EAttribute)iDocSegmentFieldClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getIDocSegmentField_SapDataType() {
		return (EAttribute)iDocSegmentFieldClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getIDocSegmentField_Type() {
		return (EAttribute)iDocSegmentFieldClass.getEStructuralFeatures().get(5);
	}

	public EClass getIDocParser() {
		return iDocParserClass;
	}

	/**
	 * IDocParser's positions 0 to 8 map to feature IDs 5 to 13. For example, ackMode at position 8
	 * was created with ID 13 (5 + 8).
	 */
	public EAttribute getIDocParser_Destination() {
		return (EAttribute)iDocParserClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIDocParser_ConnectionReference() {
		return (EAttribute)iDocParserClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getIDocParser_IdocName() {
		return (EAttribute)iDocParserClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getIDocParser_JmsConnection() {
		return (EAttribute)iDocParserClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Enum-typed by MessagingSource, like IDocListener's attribute of the same name.
	 */
	public EAttribute getIDocParser_MessagingSource() {
		return (EAttribute)iDocParserClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getIDocParser_MessageSelector() {
		return (EAttribute)iDocParserClass.getEStructuralFeatures().get(5);
	}

	/**
	 * An EInt with no default literal.
	 */
	public EAttribute getIDocParser_MaxSession() {
		return (EAttribute)iDocParserClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getIDocParser_OriginalSelector() {
		return (EAttribute)iDocParserClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Typed by the AckMode enum, whose literals are added in the order AUTO, CLIENT.
	 */
	public EAttribute getIDocParser_AckMode() {
		return (EAttribute)iDocParserClass.getEStructuralFeatures().get(8);
	}

	public EClass getIDocAcknowledgment() {
		return iDocAcknowledgmentClass;
	}
	
	/**
	 * The sole own attribute of IDocAcknowledgment, feature ID 5.
	 */
	public EAttribute getIDocAcknowledgment_ConnectionReference() {
		return (EAttribute)iDocAcknowledgmentClass.getEStructuralFeatures().get(0);
	}
	
	/**
	 * Returns the EEnum made by createEEnum with classifier ID 22. The next two enum getters cover
	 * IDs 23 and 24.
	 */
	public EEnum getMessagingSource() {
		return messagingSourceEnum;
	}
	
	public EEnum getAckMode() {
		return ackModeEnum;
	}
	
	public EEnum getConfirmationMode() {
		return confirmationModeEnum;
	}
	
	public EClass getIDocConfirmation() {
		return iDocConfirmationClass;
	}
	
	/**
	 * IDocConfirmation's positions 0 to 4 map to feature IDs 5 to 9. source, at position 1, is an
	 * EString defaulting to "JMS", not the MessagingSource enum.
	 */
	public EAttribute getIDocConfirmation_SapConnection() {
		return (EAttribute)iDocConfirmationClass.getEStructuralFeatures().get(0);
	}
	
	public EAttribute getIDocConfirmation_Source() {
		return (EAttribute)iDocConfirmationClass.getEStructuralFeatures().get(1);
	}
	
	public EAttribute getIDocConfirmation_JmsConnection() {
		return (EAttribute)iDocConfirmationClass.getEStructuralFeatures().get(2);
	}
	
	public EAttribute getIDocConfirmation_JmsDestination() {
		return (EAttribute)iDocConfirmationClass.getEStructuralFeatures().get(3);
	}
	
	public EAttribute getIDocConfirmation_MaxSession() {
		return (EAttribute)iDocConfirmationClass.getEStructuralFeatures().get(4);
	}
	
	public EClass getIDocReader() {
		return iDocReaderClass;
	}
	
	/**
	 * IDocReader has fourteen own attributes at positions 0 to 13, created with feature IDs 5 to
	 * 18.
	 */
	public EAttribute getIDocReader_SapConnection() {
		return (EAttribute)iDocReaderClass.getEStructuralFeatures().get(0);
	}
	
	public EAttribute getIDocReader_JmsConnection() {
		return (EAttribute)iDocReaderClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getIDocReader_IDocSchemaName() {
		return (EAttribute)iDocReaderClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getIDocReader_Source() {
		return (EAttribute)iDocReaderClass.getEStructuralFeatures().get(3);
	}
	
	/**
	 * An EBoolean with no default literal.
	 */
	public EAttribute getIDocReader_IDocAcknowledgeMode() {
		return (EAttribute)iDocReaderClass.getEStructuralFeatures().get(4);
	}
	
	/**
	 * Default literal "tRFC", the same as iDocMode on PostIDoc and IDocRenderer.
	 */
	public EAttribute getIDocReader_IDocMode() {
		return (EAttribute)iDocReaderClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getIDocReader_PostIDocDestination() {
		return (EAttribute)iDocReaderClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getIDocReader_ConfirmIDocDestination() {
		return (EAttribute)iDocReaderClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getIDocReader_SapQueueName() {
		return (EAttribute)iDocReaderClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getIDocReader_ErrorDestination() {
		return (EAttribute)iDocReaderClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getIDocReader_MaxSession() {
		return (EAttribute)iDocReaderClass.getEStructuralFeatures().get(10);
	}
	
	/**
	 * idocConfirmation and rawFormat, at positions 11 and 12, are EBooleans.
	 */
	public EAttribute getIDocReader_IdocConfirmation() {
		return (EAttribute)iDocReaderClass.getEStructuralFeatures().get(11);
	}
	
	public EAttribute getIDocReader_RawFormat() {
		return (EAttribute)iDocReaderClass.getEStructuralFeatures().get(12);
	}
	
	/**
	 * Position 13, feature ID 18 (5 + 13): the last IDocReader attribute, an EInt.
	 */
	public EAttribute getIDocReader_IDocErrorJMSExpiration() {
		return (EAttribute)iDocReaderClass.getEStructuralFeatures().get(13);
	}
	
	public EClass getDynamicConnection() {
		return dynamicConnectionClass;
	}
	
	/**
	 * DynamicConnection's attributes take feature IDs 5 to 7. terminateConn and transactional are
	 * EBooleans with no default literal.
	 */
	public EAttribute getDynamicConnection_ConnectionReference() {
		return (EAttribute)dynamicConnectionClass.getEStructuralFeatures().get(0);
	}
	
	public EAttribute getDynamicConnection_TerminateConn() {
		return (EAttribute)dynamicConnectionClass.getEStructuralFeatures().get(1);
	}
	
	public EAttribute getDynamicConnection_Transactional() {
		return (EAttribute)dynamicConnectionClass.getEStructuralFeatures().get(2);
	}
	
	public EClass getPostIDoc() {
		return postIDocClass;
	}
	
	/**
	 * PostIDoc's getters do not appear in position order: positions 0 to 6 start here, 9 and 10
	 * follow shortly, and 7 and 8 are read by the two getters after
	 * getIDocConverter_IDocOutputMode. The positions match the order of PostIDoc's initEAttribute
	 * calls.
	 */
	public EAttribute getPostIDoc_SapConnection() {
		return (EAttribute)postIDocClass.getEStructuralFeatures().get(0);
	}
	
	public EAttribute getPostIDoc_JmsConnection() {
		return (EAttribute)postIDocClass.getEStructuralFeatures().get(1);
	}
	
	public EAttribute getPostIDoc_IDocSchemaName() {
		return (EAttribute)postIDocClass.getEStructuralFeatures().get(2);
	}
	
	public EAttribute getPostIDoc_Source() {
		return (EAttribute)postIDocClass.getEStructuralFeatures().get(3);
	}
	
	public EAttribute getPostIDoc_IDocMode() {
		return (EAttribute)postIDocClass.getEStructuralFeatures().get(4);
	}
	
	public EAttribute getPostIDoc_ConfirmIDocDestination() {
		return (EAttribute)postIDocClass.getEStructuralFeatures().get(5);
	}
	
	public EAttribute getPostIDoc_SapQueueName() {
		return (EAttribute)postIDocClass.getEStructuralFeatures().get(6);
	}
		
	/**
	 * Position 9, feature ID 14 (5 + 9). Positions 7 and 8 are read further down by
	 * getPostIDoc_IdocConfirmationMode and getPostIDoc_RawFormat.
	 */
	public EAttribute getPostIDoc_MaxSession() {
		return (EAttribute)postIDocClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Position 10, feature ID 15, the last of PostIDoc's eleven attributes.
	 */
	public EAttribute getPostIDoc_OldJmsConnection() {
		return (EAttribute)postIDocClass.getEStructuralFeatures().get(10);
	}
	
	public EClass getIDocRenderer() {
		return iDocRendererClass;
	}
	
	/**
	 * IDocRenderer's three attributes take feature IDs 5 to 7, and iDocMode defaults to "tRFC".
	 */
	public EAttribute getIDocRenderer_SapConnection() {
		return (EAttribute)iDocRendererClass.getEStructuralFeatures().get(0);
	}
	
	public EAttribute getIDocRenderer_IDocSchemaName() {
		return (EAttribute)iDocRendererClass.getEStructuralFeatures().get(1);
	}
	
	public EAttribute getIDocRenderer_IDocMode() {
		return (EAttribute)iDocRendererClass.getEStructuralFeatures().get(2);
	}
	
	public EClass getIDocConverter() {
		return iDocConverterClass;
	}
	
	/**
	 * IDocConverter's three attributes take feature IDs 5 to 7, and iDocOutputMode defaults to
	 * "XML".
	 */
	public EAttribute getIDocConverter_SapConnection() {
		return (EAttribute)iDocConverterClass.getEStructuralFeatures().get(0);
	}
	
	public EAttribute getIDocConverter_IDocSchemaName() {
		return (EAttribute)iDocConverterClass.getEStructuralFeatures().get(1);
	}
	
	public EAttribute getIDocConverter_IDocOutputMode() {
		return (EAttribute)iDocConverterClass.getEStructuralFeatures().get(2);
	}
	
	/**
	 * Position 7, feature ID 12. It is typed by the ConfirmationMode enum with default literal
	 * "None".
	 */
	public EAttribute getPostIDoc_IdocConfirmationMode() {
		return (EAttribute)postIDocClass.getEStructuralFeatures().get(7);
	}	
	/**
	 * Position 8, feature ID 13: an EBoolean like IDocReader's rawFormat.
	 */
	public EAttribute getPostIDoc_RawFormat() {
		return (EAttribute)postIDocClass.getEStructuralFeatures().get(8);
	}
	
	
	/**
	 * The factory was supplied to the constructor as SapFactory.eINSTANCE; the cast assumes the
	 * package still holds a SapFactory.
	 */
	public SapFactory getSapFactory() {
		return (SapFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard. Together with isInitialized, it makes each pass run at most once per
	 * package object.
	 */
	private boolean isCreated = false;

	/**
	 * Only allocates: each create call records a numeric ID and appends the new feature to its
	 * class in call order. Names, types and supertypes stay unset until initializePackageContents.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;
		
		// Classifier IDs and feature IDs; features of subclasses follow the inherited ones
		invokeRequestResponseClass = createEClass(0);
		// Starts at 5 because SAPActivity, linked as the supertype later, supplies feature IDs 0
		// to 4.
		createEAttribute(invokeRequestResponseClass, 5);
		createEAttribute(invokeRequestResponseClass, 6);
		createEAttribute(invokeRequestResponseClass, 7);
		
		sapActivityClass = createEClass(1);
		createEAttribute(sapActivityClass, 0);
		// Creating position 1 with createEReference is what lets getSAPActivity_InternalConfig
		// cast it to EReference.
		createEReference(sapActivityClass, 1);
		createEAttribute(sapActivityClass, 2);
		createEAttribute(sapActivityClass, 3);
		createEAttribute(sapActivityClass, 4);
		
		requestResponseServerClass = createEClass(2);
		createEAttribute(requestResponseServerClass, 5);
		createEAttribute(requestResponseServerClass, 6);
		createEAttribute(requestResponseServerClass, 7);
		createEAttribute(requestResponseServerClass, 8);
		createEAttribute(requestResponseServerClass, 9);
		
		respond2RequestClass = createEClass(3);
		createEAttribute(respond2RequestClass, 5);
		
		rfcStructureFieldClass = createEClass(4);
		// 8 equals RFCNode's eight features (IDs 0 to 7); RFCNode is this class's supertype.
		createEAttribute(rfcStructureFieldClass, 8);
		
		rfcStructureClass = createEClass(5);
		createEAttribute(rfcStructureClass, 0);
		createEReference(rfcStructureClass, 1);
		createEAttribute(rfcStructureClass, 2);
		
		rfcParameterClass = createEClass(6); 
		// RFCParameter also extends RFCNode, so its three attributes take IDs 8 to 10.
		createEAttribute(rfcParameterClass, 8);
		createEAttribute(rfcParameterClass, 9);
		createEAttribute(rfcParameterClass, 10);
		
		rfcFunctionClass = createEClass(7);
		createEAttribute(rfcFunctionClass, 0);
		createEReference(rfcFunctionClass, 1);
		createEReference(rfcFunctionClass, 2);
		
		rfcNodeClass = createEClass(8);
		// The reference comes first here, ahead of the seven attributes, matching the getters'
		// position 0.
		createEReference(rfcNodeClass, 0);
		createEAttribute(rfcNodeClass, 1);
		createEAttribute(rfcNodeClass, 2);
		createEAttribute(rfcNodeClass, 3);
		createEAttribute(rfcNodeClass, 4);
		createEAttribute(rfcNodeClass, 5);
		createEAttribute(rfcNodeClass, 6);
		createEAttribute(rfcNodeClass, 7);

		iDocListenerClass = createEClass(9);
		createEAttribute(iDocListenerClass, 5);
		createEAttribute(iDocListenerClass, 6);
		createEAttribute(iDocListenerClass, 7);
		createEAttribute(iDocListenerClass, 8);
		createEAttribute(iDocListenerClass, 9);
		createEAttribute(iDocListenerClass, 10);
		createEAttribute(iDocListenerClass, 11);
		createEAttribute(iDocListenerClass, 12);

		rfcExceptionClass = createEClass(10);
		createEAttribute(rfcExceptionClass, 0);
		createEAttribute(rfcExceptionClass, 1);
		createEAttribute(rfcExceptionClass, 2);
		createEAttribute(rfcExceptionClass, 3);
	
		iDocSegmentClass = createEClass(11);
		createEAttribute(iDocSegmentClass, 0);
		createEAttribute(iDocSegmentClass, 1);
		createEAttribute(iDocSegmentClass, 2);
		createEAttribute(iDocSegmentClass, 3);
		createEAttribute(iDocSegmentClass, 4);
		createEAttribute(iDocSegmentClass, 5);
		createEAttribute(iDocSegmentClass, 6);
		// These must stay createEReference calls, at positions 7 and 10, because the getters cast
		// both to EReference.
		createEReference(iDocSegmentClass, 7);
		createEAttribute(iDocSegmentClass, 8);
		createEAttribute(iDocSegmentClass, 9);
		createEReference(iDocSegmentClass, 10);

		
		iDocClass = createEClass(12);
		createEReference(iDocClass, 0);
		createEAttribute(iDocClass, 1);
		createEAttribute(iDocClass, 2);
		createEAttribute(iDocClass, 3);
		
		iDocSegmentFieldClass = createEClass(13);
		createEAttribute(iDocSegmentFieldClass, 0);
		createEAttribute(iDocSegmentFieldClass, 1);
		createEAttribute(iDocSegmentFieldClass, 2);
		createEAttribute(iDocSegmentFieldClass, 3);
		createEAttribute(iDocSegmentFieldClass, 4);
		createEAttribute(iDocSegmentFieldClass, 5);
		
		iDocParserClass = createEClass(14);
		createEAttribute(iDocParserClass, 5);
		createEAttribute(iDocParserClass, 6);
		createEAttribute(iDocParserClass, 7);
		createEAttribute(iDocParserClass, 8);
		createEAttribute(iDocParserClass, 9);
		createEAttribute(iDocParserClass, 10);
		createEAttribute(iDocParserClass, 11);
		createEAttribute(iDocParserClass, 12);
		// The last of IDocParser's nine attributes: 5 + 8 = 13.
		createEAttribute(iDocParserClass, 13);

		iDocAcknowledgmentClass = createEClass(15);
		createEAttribute(iDocAcknowledgmentClass, 5);
		
		iDocConfirmationClass = createEClass(16);
		createEAttribute(iDocConfirmationClass, 5);
		createEAttribute(iDocConfirmationClass, 6);		
		createEAttribute(iDocConfirmationClass, 7);		
		createEAttribute(iDocConfirmationClass, 8);
		createEAttribute(iDocConfirmationClass, 9);		
		
		iDocReaderClass = createEClass(17);
		createEAttribute(iDocReaderClass, 5);		
		createEAttribute(iDocReaderClass, 6);
		createEAttribute(iDocReaderClass, 7);
		createEAttribute(iDocReaderClass, 8);
		createEAttribute(iDocReaderClass, 9);		
		createEAttribute(iDocReaderClass, 10);	
		createEAttribute(iDocReaderClass, 11);
		createEAttribute(iDocReaderClass, 12);
		createEAttribute(iDocReaderClass, 13);
		createEAttribute(iDocReaderClass, 14);
		createEAttribute(iDocReaderClass, 15);

		// IDocReader continues to 18: fourteen attributes in all, the last at 5 + 13.
		createEAttribute(iDocReaderClass, 16);
		createEAttribute(iDocReaderClass, 17);
		createEAttribute(iDocReaderClass, 18);
		
		dynamicConnectionClass = createEClass(18);
		createEAttribute(dynamicConnectionClass, 5);
		createEAttribute(dynamicConnectionClass, 6);
		createEAttribute(dynamicConnectionClass, 7);
		
		postIDocClass = createEClass(19);
		// Eleven PostIDoc attributes, IDs 5 to 15; the getters read positions 0 to 10.
		createEAttribute(postIDocClass, 5);
		createEAttribute(postIDocClass, 6);
		createEAttribute(postIDocClass, 7);
		createEAttribute(postIDocClass, 8);
		createEAttribute(postIDocClass, 9);
		createEAttribute(postIDocClass, 10);
		createEAttribute(postIDocClass, 11);
		createEAttribute(postIDocClass, 12);
		createEAttribute(postIDocClass, 13);
		createEAttribute(postIDocClass, 14);
		createEAttribute(postIDocClass, 15);
		
		iDocRendererClass = createEClass(20);
		createEAttribute(iDocRendererClass, 5);
		createEAttribute(iDocRendererClass, 6);
		createEAttribute(iDocRendererClass, 7);
		
		iDocConverterClass = createEClass(21);
		createEAttribute(iDocConverterClass, 5);
		createEAttribute(iDocConverterClass, 6);
		createEAttribute(iDocConverterClass, 7);

		// Enums take classifier IDs after the last class: 22 follows IDocConverter's 21.
		messagingSourceEnum = createEEnum(22);
		
		ackModeEnum = createEEnum(23);
		
		confirmationModeEnum = createEEnum(24);
	}

	private boolean isInitialized = false;

	/**
	 * Second pass: gives each classifier and feature made above its name, type, bounds and flags.
	 * It reads the internalization package from the global registry, so that package must already
	 * be registered under its namespace URI; otherwise the null lookup makes this method fail.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;
		setName("sap");
		setNsPrefix("sap");
		// The same URI string used by the constructor and by the registry calls in init().
		setNsURI("http://ns.tibco.com/bw/palette/sap");
		
		InternalizationPackage theInternalizationPackage = (InternalizationPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/sap/internalization");
		// Adds the internalization package as a subpackage of this one.
		getESubpackages().add(theInternalizationPackage);

		// These supertype links are what the feature IDs in createPackageContents assume: twelve
		// classes extend SAPActivity and two extend RFCNode, so each inherits five or eight
		// features ahead of its own.
		invokeRequestResponseClass.getESuperTypes().add(getSAPActivity());
		requestResponseServerClass.getESuperTypes().add(getSAPActivity());
		respond2RequestClass.getESuperTypes().add(getSAPActivity());
		rfcStructureFieldClass.getESuperTypes().add(getRFCNode());
		rfcParameterClass.getESuperTypes().add(getRFCNode());
		iDocListenerClass.getESuperTypes().add(getSAPActivity());
		iDocParserClass.getESuperTypes().add(getSAPActivity());
		iDocAcknowledgmentClass.getESuperTypes().add(getSAPActivity());
		iDocConfirmationClass.getESuperTypes().add(getSAPActivity());
		iDocReaderClass.getESuperTypes().add(getSAPActivity());
		dynamicConnectionClass.getESuperTypes().add(getSAPActivity());
		postIDocClass.getESuperTypes().add(getSAPActivity());
		iDocRendererClass.getESuperTypes().add(getSAPActivity());
		iDocConverterClass.getESuperTypes().add(getSAPActivity());
		
		// !IS_ABSTRACT and !IS_INTERFACE are passed for every class, including the bases
		// SAPActivity and RFCNode.
		initEClass(invokeRequestResponseClass, InvokeRequestResponse.class, "InvokeRequestResponse", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// After the type come the default literal, lower bound 0 and upper bound 1, so each such
		// attribute is optional and single-valued. The flags mark it as stored, changeable and not
		// an ID.
		initEAttribute(getInvokeRequestResponse_Operation(), ecorePackage.getEString(), "operation", null, 0, 1, InvokeRequestResponse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInvokeRequestResponse_ConnectionReference(), ecorePackage.getEString(), "connectionReference", null, 0, 1, InvokeRequestResponse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);		
		initEAttribute(getInvokeRequestResponse_InvocationProtocol(), ecorePackage.getEString(), "invocationProtocol", "Request/Reply", 0, 1, InvokeRequestResponse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(sapActivityClass, SAPActivity.class, "SAPActivity", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSAPActivity_SchemaPath(), ecorePackage.getEString(), "schemaPath", null, 0, 1, SAPActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// IS_COMPOSITE with !IS_RESOLVE_PROXIES makes internalConfig a containment owned by the
		// activity. Its type comes from the internalization package, which is why that package's
		// classifiers had to be created first in init().
		initEReference(getSAPActivity_InternalConfig(), theInternalizationPackage.getInternalConfiguration(), null, "internalConfig", null, 0, 1, SAPActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Default literals are strings converted through the attribute's data type, so "true"
		// becomes the Boolean default of bw6Created.
		initEAttribute(getSAPActivity_Bw6Created(), ecorePackage.getEBoolean(), "bw6Created", "true", 0, 1, SAPActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPActivity_KafkaProperties(), ecorePackage.getEString(), "kafkaProperties", null, 0, 1, SAPActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPActivity_Bw6AdapterMigrated(), ecorePackage.getEBoolean(), "bw6AdapterMigrated", "false", 0, 1, SAPActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(requestResponseServerClass, RequestResponseServer.class, "RequestResponseServer", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRequestResponseServer_Operation(), ecorePackage.getEString(), "operation", null, 0, 1, RequestResponseServer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRequestResponseServer_ConnectionReference(), ecorePackage.getEString(), "connectionReference", null, 0, 1, RequestResponseServer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRequestResponseServer_InvocationMode(), ecorePackage.getEString(), "invocationMode", "Request/Reply", 0, 1, RequestResponseServer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRequestResponseServer_TidManager(), ecorePackage.getEString(), "tidManager", null, 0, 1, RequestResponseServer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Named "AckMode" with a capital A and typed EString, so "Auto" is stored as text, not as
		// an AckMode literal.
		initEAttribute(getRequestResponseServer_AckMode(), ecorePackage.getEString(), "AckMode", "Auto", 0, 1, RequestResponseServer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		
		initEClass(respond2RequestClass, Respond2Request.class, "Respond2Request", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRespond2Request_ReplyFor(), ecorePackage.getEString(), "replyFor", null, 0, 1, Respond2Request.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(rfcStructureFieldClass, RFCStructureField.class, "RFCStructureField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRFCStructureField_Offset(), ecorePackage.getEInt(), "offset", null, 0, 1, RFCStructureField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(rfcStructureClass, RFCStructure.class, "RFCStructure", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRFCStructure_Name(), ecorePackage.getEString(), "name", null, 0, 1, RFCStructure.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -1 means unbounded, so fields is a list. It is composite without proxy
		// resolution, so the structure owns its fields.
		initEReference(getRFCStructure_Fields(), getRFCStructureField(), null, "fields", null, 0, -1, RFCStructure.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRFCStructure_Length(), ecorePackage.getEInt(), "length", null, 0, 1, RFCStructure.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(rfcParameterClass, RFCParameter.class, "RFCParameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRFCParameter_Optional(), ecorePackage.getEString(), "optional", null, 0, 1, RFCParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRFCParameter_Direction(), ecorePackage.getEString(), "direction", null, 0, 1, RFCParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRFCParameter_ParamClass(), ecorePackage.getEString(), "paramClass", null, 0, 1, RFCParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(rfcFunctionClass, RFCFunction.class, "RFCFunction", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRFCFunction_Name(), ecorePackage.getEString(), "name", null, 0, 1, RFCFunction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRFCFunction_Parameters(), getRFCParameter(), null, "parameters", null, 0, -1, RFCFunction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Unlike parameters, exceptions is !IS_COMPOSITE and IS_RESOLVE_PROXIES: the function
		// points to RFCException objects held elsewhere.
		initEReference(getRFCFunction_Exceptions(), getRFCException(), null, "exceptions", null, 0, -1, RFCFunction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(rfcNodeClass, RFCNode.class, "RFCNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Containment of one RFCStructure per node. Combined with RFCStructure's containment of
		// fields that are themselves RFCNodes, this allows nesting to any depth.
		initEReference(getRFCNode_Structure(), getRFCStructure(), null, "structure", null, 0, 1, RFCNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRFCNode_Name(), ecorePackage.getEString(), "name", null, 0, 1, RFCNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRFCNode_Document(), ecorePackage.getEString(), "document", null, 0, 1, RFCNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRFCNode_Length(), ecorePackage.getEInt(), "length", null, 0, 1, RFCNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRFCNode_AbapType(), ecorePackage.getEString(), "abapType", null, 0, 1, RFCNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRFCNode_JavaType(), ecorePackage.getEString(), "javaType", null, 0, 1, RFCNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRFCNode_JcoType(), ecorePackage.getEInt(), "jcoType", null, 0, 1, RFCNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRFCNode_Decimal(), ecorePackage.getEInt(), "decimal", null, 0, 1, RFCNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(iDocListenerClass, IDocListener.class, "IDocListener", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIDocListener_Destination(), ecorePackage.getEString(), "destination", null, 0, 1, IDocListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDocListener_ConnectionReference(), ecorePackage.getEString(), "connectionReference", null, 0, 1, IDocListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);		
		initEAttribute(getIDocListener_IdocName(), ecorePackage.getEString(), "idocName", null, 0, 1, IDocListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDocListener_TidManager(), ecorePackage.getEString(), "tidManager", null, 0, 1, IDocListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDocListener_JmsConnection(), ecorePackage.getEString(), "jmsConnection", null, 0, 1, IDocListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The type is getMessagingSource(), the EEnum with classifier ID 22, rather than an
		// ecorePackage type.
		initEAttribute(getIDocListener_MessagingSource(), getMessagingSource(), "messagingSource", null, 0, 1, IDocListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDocListener_FtlConnection(), ecorePackage.getEString(), "ftlConnection", null, 0, 1, IDocListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDocListener_IDocExpiration(), ecorePackage.getEInt(), "iDocExpiration", null, 0, 1, IDocListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(rfcExceptionClass, RFCException.class, "RFCException", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRFCException_Code(), ecorePackage.getEString(), "code", null, 0, 1, RFCException.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRFCException_Message(), ecorePackage.getEString(), "message", null, 0, 1, RFCException.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRFCException_Severity(), ecorePackage.getEString(), "severity", null, 0, 1, RFCException.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRFCException_Name(), ecorePackage.getEString(), "name", null, 0, 1, RFCException.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(iDocSegmentClass, IDocSegment.class, "IDocSegment", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIDocSegment_Name(), ecorePackage.getEString(), "name", null, 0, 1, IDocSegment.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);		
		initEAttribute(getIDocSegment_Description(), ecorePackage.getEString(), "description", null, 0, 1, IDocSegment.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);		
		initEAttribute(getIDocSegment_MinOccur(), ecorePackage.getEString(), "minOccur", null, 0, 1, IDocSegment.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);		
		initEAttribute(getIDocSegment_MaxOccur(), ecorePackage.getEString(), "maxOccur", null, 0, 1, IDocSegment.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);		
		initEAttribute(getIDocSegment_Mandatory(), ecorePackage.getEBoolean(), "mandatory", null, 0, 1, IDocSegment.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);		
		initEAttribute(getIDocSegment_Type(), ecorePackage.getEString(), "type", null, 0, 1, IDocSegment.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);		
		initEAttribute(getIDocSegment_Definition(), ecorePackage.getEString(), "definition", null, 0, 1, IDocSegment.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);				
		// Non-containment and resolving proxies, so the segment does not own these
		// IDocSegmentField objects.
		initEReference(getIDocSegment_Fields(), getIDocSegmentField(), null, "fields", null, 0, -1, IDocSegment.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDocSegment_Number(), ecorePackage.getEString(), "number", null, 0, 1, IDocSegment.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDocSegment_ParentNumber(), ecorePackage.getEString(), "parentNumber", null, 0, 1, IDocSegment.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Children are typed by IDocSegment itself but are not contained, so removing a parent
		// segment does not remove its children.
		initEReference(getIDocSegment_Children(), getIDocSegment(), null, "children", null, 0, -1, IDocSegment.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		
		initEClass(iDocClass, IDoc.class, "IDoc", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Segments are referenced rather than owned by the IDoc.
		initEReference(getIDoc_Segments(), getIDocSegment(), null, "segments", null, 0, -1, IDoc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDoc_BasicType(), ecorePackage.getEString(), "basicType", null, 0, 1, IDoc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDoc_Description(), ecorePackage.getEString(), "description", null, 0, 1, IDoc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDoc_ExtType(), ecorePackage.getEString(), "extType", null, 0, 1, IDoc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(iDocSegmentFieldClass, IDocSegmentField.class, "IDocSegmentField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIDocSegmentField_Name(), ecorePackage.getEString(), "name", null, 0, 1, IDocSegmentField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);		
		initEAttribute(getIDocSegmentField_Description(), ecorePackage.getEString(), "description", null, 0, 1, IDocSegmentField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);		
		initEAttribute(getIDocSegmentField_InternalLength(), ecorePackage.getEInt(), "internalLength", null, 0, 1, IDocSegmentField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);		
		initEAttribute(getIDocSegmentField_ExternalLength(), ecorePackage.getEInt(), "externalLength", null, 0, 1, IDocSegmentField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);		
		initEAttribute(getIDocSegmentField_SapDataType(), ecorePackage.getEString(), "sapDataType", null, 0, 1, IDocSegmentField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);		
		initEAttribute(getIDocSegmentField_Type(), ecorePackage.getEString(), "type", null, 0, 1, IDocSegmentField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(iDocParserClass, IDocParser.class, "IDocParser", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIDocParser_Destination(), ecorePackage.getEString(), "destination", null, 0, 1, IDocParser.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDocParser_ConnectionReference(), ecorePackage.getEString(), "connectionReference", null, 0, 1, IDocParser.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);		
		initEAttribute(getIDocParser_IdocName(), ecorePackage.getEString(), "idocName", null, 0, 1, IDocParser.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDocParser_JmsConnection(), ecorePackage.getEString(), "jmsConnection", null, 0, 1, IDocParser.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDocParser_MessagingSource(), getMessagingSource(), "messagingSource", null, 0, 1, IDocParser.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDocParser_MessageSelector(), ecorePackage.getEString(), "messageSelector", null, 0, 1, IDocParser.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDocParser_MaxSession(), ecorePackage.getEInt(), "maxSession", null, 0, 1, IDocParser.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDocParser_OriginalSelector(), ecorePackage.getEString(), "originalSelector", null, 0, 1, IDocParser.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);		
		// Uses the AckMode EEnum, with no default literal, unlike RequestResponseServer's
		// string-typed AckMode.
		initEAttribute(getIDocParser_AckMode(), getAckMode(), "ackMode", null, 0, 1, IDocParser.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(iDocAcknowledgmentClass, IDocAcknowledgment.class, "IDocAcknowledgment", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIDocAcknowledgment_ConnectionReference(), ecorePackage.getEString(), "connectionReference", null, 0, 1, IDocAcknowledgment.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(iDocConfirmationClass, IDocConfirmation.class, "IDocConfirmation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIDocConfirmation_SapConnection(), ecorePackage.getEString(), "sapConnection", null, 0, 1, IDocConfirmation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// source defaults to the string "JMS". It is an EString, so it is not tied to the
		// MessagingSource or ConfirmationMode literals.
		initEAttribute(getIDocConfirmation_Source(), ecorePackage.getEString(), "source", "JMS", 0, 1, IDocConfirmation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDocConfirmation_JmsConnection(), ecorePackage.getEString(), "jmsConnection", null, 0, 1, IDocConfirmation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);		
		initEAttribute(getIDocConfirmation_JmsDestination(), ecorePackage.getEString(), "jmsDestination", null, 0, 1, IDocConfirmation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDocConfirmation_MaxSession(), ecorePackage.getEInt(), "maxSession", null, 0, 1, IDocConfirmation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);		
		
		
		initEClass(iDocReaderClass, IDocReader.class, "IDocReader", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIDocReader_SapConnection(), ecorePackage.getEString(), "sapConnection", null, 0, 1, IDocReader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);		
		initEAttribute(getIDocReader_JmsConnection(), ecorePackage.getEString(), "jmsConnection", null, 0, 1, IDocReader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);				
		initEAttribute(getIDocReader_IDocSchemaName(), ecorePackage.getEString(), "iDocSchemaName", null, 0, 1, IDocReader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDocReader_Source(), ecorePackage.getEString(), "source", "JMS", 0, 1, IDocReader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);		
		initEAttribute(getIDocReader_IDocAcknowledgeMode(), ecorePackage.getEBoolean(), "iDocAcknowledgeMode", null, 0, 1, IDocReader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// "tRFC" is a plain string default for an EString attribute.
		initEAttribute(getIDocReader_IDocMode(), ecorePackage.getEString(), "iDocMode", "tRFC", 0, 1, IDocReader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDocReader_PostIDocDestination(), ecorePackage.getEString(), "postIDocDestination", null, 0, 1, IDocReader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);		
		initEAttribute(getIDocReader_ConfirmIDocDestination(), ecorePackage.getEString(), "confirmIDocDestination", null, 0, 1, IDocReader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDocReader_SapQueueName(), ecorePackage.getEString(), "sapQueueName", null, 0, 1, IDocReader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);	
		initEAttribute(getIDocReader_ErrorDestination(), ecorePackage.getEString(), "errorDestination", null, 0, 1, IDocReader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDocReader_MaxSession(), ecorePackage.getEInt(), "maxSession", null, 0, 1, IDocReader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDocReader_IdocConfirmation(), ecorePackage.getEBoolean(), "idocConfirmation", null, 0, 1, IDocReader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDocReader_RawFormat(), ecorePackage.getEBoolean(), "rawFormat", null, 0, 1, IDocReader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDocReader_IDocErrorJMSExpiration(), ecorePackage.getEInt(), "iDocErrorJMSExpiration", null, 0, 1, IDocReader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(dynamicConnectionClass, DynamicConnection.class, "DynamicConnection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDynamicConnection_ConnectionReference(), ecorePackage.getEString(), "connectionReference", null, 0, 1, DynamicConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicConnection_TerminateConn(), ecorePackage.getEBoolean(), "terminateConn", null, 0, 1, DynamicConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicConnection_Transactional(), ecorePackage.getEBoolean(), "transactional", null, 0, 1, DynamicConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(postIDocClass, PostIDoc.class, "PostIDoc", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPostIDoc_SapConnection(), ecorePackage.getEString(), "sapConnection", null, 0, 1, PostIDoc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPostIDoc_JmsConnection(), ecorePackage.getEString(), "jmsConnection", null, 0, 1, PostIDoc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);				
		initEAttribute(getPostIDoc_IDocSchemaName(), ecorePackage.getEString(), "iDocSchemaName", null, 0, 1, PostIDoc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPostIDoc_Source(), ecorePackage.getEString(), "source", "JMS", 0, 1, PostIDoc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);		
		initEAttribute(getPostIDoc_IDocMode(), ecorePackage.getEString(), "iDocMode", "tRFC", 0, 1, PostIDoc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPostIDoc_ConfirmIDocDestination(), ecorePackage.getEString(), "confirmIDocDestination", null, 0, 1, PostIDoc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPostIDoc_SapQueueName(), ecorePackage.getEString(), "sapQueueName", null, 0, 1, PostIDoc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Called between sapQueueName and rawFormat so that it takes position 7, the index its
		// getter reads. The default "None" is given as a string for an enum-typed attribute, so it
		// has to match a literal of ConfirmationMode.
		initEAttribute(getPostIDoc_IdocConfirmationMode(), getConfirmationMode(), "idocConfirmationMode", "None", 0, 1, PostIDoc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPostIDoc_RawFormat(), ecorePackage.getEBoolean(), "rawFormat", null, 0, 1, PostIDoc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPostIDoc_MaxSession(), ecorePackage.getEInt(), "maxSession", null, 0, 1, PostIDoc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPostIDoc_OldJmsConnection(), ecorePackage.getEString(), "oldJmsConnection", null, 0, 1, PostIDoc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(iDocRendererClass, IDocRenderer.class, "IDocRenderer", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIDocRenderer_SapConnection(), ecorePackage.getEString(), "sapConnection", null, 0, 1, IDocRenderer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDocRenderer_IDocSchemaName(), ecorePackage.getEString(), "iDocSchemaName", null, 0, 1, IDocRenderer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDocRenderer_IDocMode(), ecorePackage.getEString(), "iDocMode", "tRFC", 0, 1, IDocRenderer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(iDocConverterClass, IDocConverter.class, "IDocConverter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIDocConverter_SapConnection(), ecorePackage.getEString(), "sapConnection", null, 0, 1, IDocConverter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIDocConverter_IDocSchemaName(), ecorePackage.getEString(), "iDocSchemaName", null, 0, 1, IDocConverter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// "XML" is the default text for an EString, not an enum literal.
		initEAttribute(getIDocConverter_IDocOutputMode(), ecorePackage.getEString(), "iDocOutputMode", "XML", 0, 1, IDocConverter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		// Literals are added in order, which fixes their position in each enum. MessagingSource
		// and ConfirmationMode each have their own NOMSG constant.
		initEEnum(messagingSourceEnum, MessagingSource.class, "MessagingSource");
		addEEnumLiteral(messagingSourceEnum, MessagingSource.JMS);
		addEEnumLiteral(messagingSourceEnum, MessagingSource.KAFKA);
		addEEnumLiteral(messagingSourceEnum, MessagingSource.NOMSG);

		initEEnum(ackModeEnum, AckMode.class, "AckMode");
		
		// AUTO is added first and CLIENT second.
		addEEnumLiteral(ackModeEnum, AckMode.AUTO);
		addEEnumLiteral(ackModeEnum, AckMode.CLIENT);

		initEEnum(confirmationModeEnum, ConfirmationMode.class, "ConfirmationMode");
		
		addEEnumLiteral(confirmationModeEnum, ConfirmationMode.NONE);
		addEEnumLiteral(confirmationModeEnum, ConfirmationMode.JMS);
		addEEnumLiteral(confirmationModeEnum, ConfirmationMode.NOMSG);

		// Puts the package in a resource under its namespace URI, so elements in it can be
		// addressed through that URI.
		createResource("http://ns.tibco.com/bw/palette/sap");

		// Annotations come last, once every class and feature exists and is named. Each helper
		// adds annotations under a single source string.
		createCbactivityconfigAnnotations();
		createCbgeneralcontrolAnnotations();		
		createCbfieldmigrateconfigAnnotations();
	}

/**
 * Tags eleven activity classes under source "cbactivityconfig" with the same five keys. The
 * details array alternates key and value, so it must have even length. InvokeRequestResponse and
 * Respond2Request get activitytype AsyncActivity, and the other nine get EventSource.
 */
protected void createCbactivityconfigAnnotations() {
		String source = "cbactivityconfig";		
		// The target is the EClass field, which initializePackageContents has already named before
		// this helper runs.
		addAnnotation
		  (invokeRequestResponseClass, 
		   source, 
		   new String[] {
			 "isgenerate", 
			 "yes", 
			 "activitytype", 
			 "AsyncActivity",
			 "bw5resourcetype", 
			 "", 
			 "inputelementname", 
			 "", 
			 "outputelementname", 
			 ""
		   });		
		
		// Marked EventSource, unlike the AsyncActivity entry before it.
		addAnnotation
		  (requestResponseServerClass, 
		   source, 
		   new String[] {
			 "isgenerate", 
			 "yes", 
			 "activitytype", 
			 "EventSource",
			 "bw5resourcetype", 
			 "", 
			 "inputelementname", 
			 "", 
			 "outputelementname", 
			 ""
		   });		
		
		// Respond2Request shares activitytype AsyncActivity with InvokeRequestResponse.
		addAnnotation
		  (respond2RequestClass, 
		   source, 
		   new String[] {
			 "isgenerate", 
			 "yes", 
			 "activitytype", 
			 "AsyncActivity",
			 "bw5resourcetype", 
			 "", 
			 "inputelementname", 
			 "", 
			 "outputelementname", 
			 ""
		   });			  
		
		// IDocListener starts the run of IDoc-related classes, all marked EventSource.
		addAnnotation
		  (iDocListenerClass, 
		   source, 
		   new String[] {
			 "isgenerate", 
			 "yes", 
			 "activitytype", 
			 "EventSource",
			 "bw5resourcetype", 
			 "", 
			 "inputelementname", 
			 "", 
			 "outputelementname", 
			 ""
		   });			  
		
		addAnnotation
		  (iDocParserClass, 
		   source, 
		   new String[] {
			 "isgenerate", 
			 "yes", 
			 "activitytype", 
			 "EventSource",
			 "bw5resourcetype", 
			 "", 
			 "inputelementname", 
			 "", 
			 "outputelementname", 
			 ""
		   });	
		// IDocAcknowledgment is also marked EventSource, like the IDoc classes around it.
		addAnnotation
		  (iDocAcknowledgmentClass, 
		   source, 
		   new String[] {
			 "isgenerate", 
			 "yes", 
			 "activitytype", 
			 "EventSource",
			 "bw5resourcetype", 
			 "", 
			 "inputelementname", 
			 "", 
			 "outputelementname", 
			 ""
		   });	
		addAnnotation
		  (iDocConfirmationClass, 
		   source, 
		   new String[] {
			 "isgenerate", 
			 "yes", 
			 "activitytype", 
			 "EventSource",
			 "bw5resourcetype", 
			 "", 
			 "inputelementname", 
			 "", 
			 "outputelementname", 
			 ""
		   });	
		// IDocReader uses the same five details as IDocConfirmation.
		addAnnotation
		  (iDocReaderClass, 
		   source, 
		   new String[] {
			 "isgenerate", 
			 "yes", 
			 "activitytype", 
			 "EventSource",
			 "bw5resourcetype", 
			 "", 
			 "inputelementname", 
			 "", 
			 "outputelementname", 
			 ""
		   });	
		// PostIDoc uses the same five details as IDocReader.
		addAnnotation
		  (postIDocClass, 
		   source, 
		   new String[] {
			 "isgenerate", 
			 "yes", 
			 "activitytype", 
			 "EventSource",
			 "bw5resourcetype", 
			 "", 
			 "inputelementname", 
			 "", 
			 "outputelementname", 
			 ""
		   });	
		addAnnotation
		  (iDocRendererClass, 
		   source, 
		   new String[] {
			 "isgenerate", 
			 "yes", 
			 "activitytype", 
			 "EventSource",
			 "bw5resourcetype", 
			 "", 
			 "inputelementname", 
			 "", 
			 "outputelementname", 
			 ""
		   });	
		// IDocConverter is the last class tagged. Only these eleven classes receive
		// cbactivityconfig, so DynamicConnection and SAPActivity carry none.
		addAnnotation
		  (iDocConverterClass, 
		   source, 
		   new String[] {
			 "isgenerate", 
			 "yes", 
			 "activitytype", 
			 "EventSource",
			 "bw5resourcetype", 
			 "", 
			 "inputelementname", 
			 "", 
			 "outputelementname", 
			 ""
		   });
	}

	/**
	 * Annotates features rather than classes, under source "cbgeneralcontrol". The two targets,
	 * InvokeRequestResponse's connectionReference and Respond2Request's replyFor, are reached
	 * through their getters, so they must already exist.
	 */
	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol";			
		// qname uses the {namespace}localName form, and injectresource names a Java class by its
		// fully qualified name; both are stored as plain detail strings.
		addAnnotation
		  (getInvokeRequestResponse_ConnectionReference(), 
		   source, 
		   new String[] {
			 "label", 
			 "Connection Pool :", 
			 "type", 
			 "PropertyField", 
			 "qname", 
			 "{http://ns.tibco.com/bw/sharedresource/sapconnection}SAPConnection", 
			 "injectresource", 
			 "com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionResource"		 
		   });		
		
		// The escaped quotes make the stored value the text "value1","value2","value3": one
		// comma-separated list of quoted items for the ComboViewer control.
		addAnnotation
		  (getRespond2Request_ReplyFor(), 
		   source, 
		   new String[] {
			 "label", 
			 "Reply For :", 
			 "type", 
			 "AttributeBindingField", 
			 "control", 
			 "ComboViewer", 
			 "value", 
			 "\"value1\",\"value2\",\"value3\""			 
		   });		
	  }

	/**
	 * Adds a single "id" detail under source "cbfieldmigrateconfig" to the same two features
	 * annotated by cbgeneralcontrol. Each of them then carries two annotations, told apart by
	 * their source strings.
	 */
	protected void createCbfieldmigrateconfigAnnotations() {	  
       String source = "cbfieldmigrateconfig";					
	   addAnnotation (getInvokeRequestResponse_ConnectionReference(), 
	      source, 
	      new String[] {"id", ""});  
	  // replyFor gets the same one-pair details array as connectionReference above.
	  addAnnotation
	  (getRespond2Request_ReplyFor(), 
		   source, 
		   new String[] {
			 "id", 
			 ""});
	  }
} //SapPackageImpl
