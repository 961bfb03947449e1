package com.tibco.bw.palette.as400.model.as400.impl;

import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.palette.as400.model.as400.AbstractProgramObject;
import com.tibco.bw.palette.as400.model.as400.AbstractQueueObject;
import com.tibco.bw.palette.as400.model.as400.As400Factory;
import com.tibco.bw.palette.as400.model.as400.As400Package;
import com.tibco.bw.palette.as400.model.as400.InputSourceEnum;
import com.tibco.bw.palette.as400.model.as400.ListSpoolFiles;
import com.tibco.bw.palette.as400.model.as400.Monitor;
import com.tibco.bw.palette.as400.model.as400.Orientation;
import com.tibco.bw.palette.as400.model.as400.ProgramCall;
import com.tibco.bw.palette.as400.model.as400.ReadMessageQueue;
import com.tibco.bw.palette.as400.model.as400.ReadQueue;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectNode;
import com.tibco.bw.palette.as400.model.as400.ServiceProgramCall;
import com.tibco.bw.palette.as400.model.as400.SpoolFileToPDF;
import com.tibco.bw.palette.as400.model.as400.UnitsOfMeasure;
import com.tibco.bw.palette.as400.model.as400.Variability;
import com.tibco.bw.palette.as400.model.as400.WriteQueue;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class As400PackageImpl extends EPackageImpl implements As400Package {
	/**
	 * Creates an instance of the model <b>Package</b> for the package
	 * namespace URI.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private As400PackageImpl() {
		super("http://ns.tibco.com/bw/palette/as400", As400Factory.eINSTANCE);
	}

	private static boolean isInited = false;
	public static As400Package init() {
		if (isInited)
			return (As400Package) EPackage.Registry.INSTANCE
					.getEPackage("http://ns.tibco.com/bw/palette/as400");

		// Obtain or create and register package
		As400PackageImpl theAs400Package = (As400PackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/as400") instanceof As400PackageImpl ? EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/as400") : new As400PackageImpl());

		isInited = true;

		// Create package meta-data objects
		theAs400Package.createPackageContents();

		// Initialize created meta-data
		theAs400Package.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theAs400Package.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/as400", theAs400Package);
		return theAs400Package;
	}

	private EClass abstractObjectClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.as400.model.as400.AbstractObject <em>Object</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Object</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.AbstractObject
	 * @generated
	 */
	@Override
	public EClass getAbstractObject() {
		return abstractObjectClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.AbstractObject#getParameter <em>Parameter</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Parameter</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.AbstractObject#getParameter()
	 * @see #getAbstractObject()
	 * @generated
	 */
	@Override
	public EAttribute getAbstractObject_Parameter() {
		return (EAttribute) abstractObjectClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.palette.as400.model.as400.AbstractObject#getSchemaList <em>Schema List</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Schema List</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.AbstractObject#getSchemaList()
	 * @see #getAbstractObject()
	 * @generated
	 */
	@Override
	public EReference getAbstractObject_SchemaList() {
		return (EReference) abstractObjectClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.AbstractObject#isRefresh <em>Refresh</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Refresh</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.AbstractObject#isRefresh()
	 * @see #getAbstractObject()
	 * @generated
	 */
	@Override
	public EAttribute getAbstractObject_Refresh() {
		return (EAttribute) abstractObjectClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.AbstractObject#getInputSource <em>Input Source</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Input Source</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.AbstractObject#getInputSource()
	 * @see #getAbstractObject()
	 * @generated
	 */
	@Override
	public EAttribute getAbstractObject_InputSource() {
		return (EAttribute) abstractObjectClass.getEStructuralFeatures().get(3);
	}

	private EClass programCallClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.as400.model.as400.ProgramCall <em>Program Call</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Program Call</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.ProgramCall
	 * @generated
	 */
	@Override
	public EClass getProgramCall() {
		return programCallClass;
	}

	private EClass readMessageQueueClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.as400.model.as400.ReadMessageQueue <em>Read Message Queue</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Read Message Queue</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.ReadMessageQueue
	 * @generated
	 */
	@Override
	public EClass getReadMessageQueue() {
		return readMessageQueueClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.ReadMessageQueue#getMessageQueue <em>Message Queue</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Message Queue</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.ReadMessageQueue#getMessageQueue()
	 * @see #getReadMessageQueue()
	 * @generated
	 */
	@Override
	public EAttribute getReadMessageQueue_MessageQueue() {
		return (EAttribute) readMessageQueueClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.ReadMessageQueue#getTimeout <em>Timeout</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Timeout</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.ReadMessageQueue#getTimeout()
	 * @see #getReadMessageQueue()
	 * @generated
	 */
	@Override
	public EAttribute getReadMessageQueue_Timeout() {
		return (EAttribute) readMessageQueueClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.ReadMessageQueue#getJobID <em>Job ID</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Job ID</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.ReadMessageQueue#getJobID()
	 * @see #getReadMessageQueue()
	 * @generated
	 */
	@Override
	public EAttribute getReadMessageQueue_JobID() {
		return (EAttribute) readMessageQueueClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.ReadMessageQueue#getOffset <em>Offset</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Offset</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.ReadMessageQueue#getOffset()
	 * @see #getReadMessageQueue()
	 * @generated
	 */
	@Override
	public EAttribute getReadMessageQueue_Offset() {
		return (EAttribute) readMessageQueueClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.ReadMessageQueue#getNumMessages <em>Num Messages</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Num Messages</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.ReadMessageQueue#getNumMessages()
	 * @see #getReadMessageQueue()
	 * @generated
	 */
	@Override
	public EAttribute getReadMessageQueue_NumMessages() {
		return (EAttribute) readMessageQueueClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.ReadMessageQueue#isMessagesNeedReply <em>Messages Need Reply</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Messages Need Reply</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.ReadMessageQueue#isMessagesNeedReply()
	 * @see #getReadMessageQueue()
	 * @generated
	 */
	@Override
	public EAttribute getReadMessageQueue_MessagesNeedReply() {
		return (EAttribute) readMessageQueueClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.ReadMessageQueue#isMessagesNoNeedReply <em>Messages No Need Reply</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Messages No Need Reply</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.ReadMessageQueue#isMessagesNoNeedReply()
	 * @see #getReadMessageQueue()
	 * @generated
	 */
	@Override
	public EAttribute getReadMessageQueue_MessagesNoNeedReply() {
		return (EAttribute) readMessageQueueClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.ReadMessageQueue#isSendersCopyMessagesNeedReply <em>Senders Copy Messages Need Reply</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Senders Copy Messages Need Reply</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.ReadMessageQueue#isSendersCopyMessagesNeedReply()
	 * @see #getReadMessageQueue()
	 * @generated
	 */
	@Override
	public EAttribute getReadMessageQueue_SendersCopyMessagesNeedReply() {
		return (EAttribute) readMessageQueueClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.ReadMessageQueue#isReadAndDelete <em>Read And Delete</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Read And Delete</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.ReadMessageQueue#isReadAndDelete()
	 * @see #getReadMessageQueue()
	 * @generated
	 */
	@Override
	public EAttribute getReadMessageQueue_ReadAndDelete() {
		return (EAttribute) readMessageQueueClass.getEStructuralFeatures().get(8);
	}

	private EClass schemaObjectMetadataClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata <em>Object Metadata</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Object Metadata</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata
	 * @generated
	 */
	@Override
	public EClass getSchemaObjectMetadata() {
		return schemaObjectMetadataClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#getName()
	 * @see #getSchemaObjectMetadata()
	 * @generated
	 */
	@Override
	public EAttribute getSchemaObjectMetadata_Name() {
		return (EAttribute) schemaObjectMetadataClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#isUseAttribute <em>Use Attribute</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Use Attribute</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#isUseAttribute()
	 * @see #getSchemaObjectMetadata()
	 * @generated
	 */
	@Override
	public EAttribute getSchemaObjectMetadata_UseAttribute() {
		return (EAttribute) schemaObjectMetadataClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#getDescription <em>Description</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#getDescription()
	 * @see #getSchemaObjectMetadata()
	 * @generated
	 */
	@Override
	public EAttribute getSchemaObjectMetadata_Description() {
		return (EAttribute) schemaObjectMetadataClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#getAs400Type <em>As400 Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>As400 Type</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#getAs400Type()
	 * @see #getSchemaObjectMetadata()
	 * @generated
	 */
	@Override
	public EAttribute getSchemaObjectMetadata_As400Type() {
		return (EAttribute) schemaObjectMetadataClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#getAs400Length <em>As400 Length</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>As400 Length</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#getAs400Length()
	 * @see #getSchemaObjectMetadata()
	 * @generated
	 */
	@Override
	public EAttribute getSchemaObjectMetadata_As400Length() {
		return (EAttribute) schemaObjectMetadataClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#getAs400Precision <em>As400 Precision</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>As400 Precision</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#getAs400Precision()
	 * @see #getSchemaObjectMetadata()
	 * @generated
	 */
	@Override
	public EAttribute getSchemaObjectMetadata_As400Precision() {
		return (EAttribute) schemaObjectMetadataClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#getPluginType <em>Plugin Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Plugin Type</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#getPluginType()
	 * @see #getSchemaObjectMetadata()
	 * @generated
	 */
	@Override
	public EAttribute getSchemaObjectMetadata_PluginType() {
		return (EAttribute) schemaObjectMetadataClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#getSequence <em>Sequence</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Sequence</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#getSequence()
	 * @see #getSchemaObjectMetadata()
	 * @generated
	 */
	@Override
	public EAttribute getSchemaObjectMetadata_Sequence() {
		return (EAttribute) schemaObjectMetadataClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#isRequired <em>Required</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Required</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#isRequired()
	 * @see #getSchemaObjectMetadata()
	 * @generated
	 */
	@Override
	public EAttribute getSchemaObjectMetadata_Required() {
		return (EAttribute) schemaObjectMetadataClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#getIOType <em>IO Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>IO Type</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#getIOType()
	 * @see #getSchemaObjectMetadata()
	 * @generated
	 */
	@Override
	public EAttribute getSchemaObjectMetadata_IOType() {
		return (EAttribute) schemaObjectMetadataClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the container reference '{@link com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#getParent <em>Parent</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the container reference '<em>Parent</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#getParent()
	 * @see #getSchemaObjectMetadata()
	 * @generated
	 */
	@Override
	public EReference getSchemaObjectMetadata_Parent() {
		return (EReference) schemaObjectMetadataClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#getFormat <em>Format</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Format</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#getFormat()
	 * @see #getSchemaObjectMetadata()
	 * @generated
	 */
	@Override
	public EAttribute getSchemaObjectMetadata_Format() {
		return (EAttribute) schemaObjectMetadataClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#getCcsid <em>Ccsid</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ccsid</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#getCcsid()
	 * @see #getSchemaObjectMetadata()
	 * @generated
	 */
	@Override
	public EAttribute getSchemaObjectMetadata_Ccsid() {
		return (EAttribute) schemaObjectMetadataClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#getVariability <em>Variability</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Variability</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata#getVariability()
	 * @see #getSchemaObjectMetadata()
	 * @generated
	 */
	@Override
	public EAttribute getSchemaObjectMetadata_Variability() {
		return (EAttribute) schemaObjectMetadataClass.getEStructuralFeatures().get(13);
	}

	private EClass schemaObjectNodeClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.as400.model.as400.SchemaObjectNode <em>Object Node</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Object Node</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.SchemaObjectNode
	 * @generated
	 */
	@Override
	public EClass getSchemaObjectNode() {
		return schemaObjectNodeClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.palette.as400.model.as400.SchemaObjectNode#getChild <em>Child</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Child</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.SchemaObjectNode#getChild()
	 * @see #getSchemaObjectNode()
	 * @generated
	 */
	@Override
	public EReference getSchemaObjectNode_Child() {
		return (EReference) schemaObjectNodeClass.getEStructuralFeatures().get(0);
	}

	private EClass monitorClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.as400.model.as400.Monitor <em>Monitor</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Monitor</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.Monitor
	 * @generated
	 */
	@Override
	public EClass getMonitor() {
		return monitorClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.Monitor#isPeek <em>Peek</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Peek</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.Monitor#isPeek()
	 * @see #getMonitor()
	 * @generated
	 */
	@Override
	public EAttribute getMonitor_IsPeek() {
		return (EAttribute) monitorClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.Monitor#isShared <em>Shared</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Shared</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.Monitor#isShared()
	 * @see #getMonitor()
	 * @generated
	 */
	@Override
	public EAttribute getMonitor_IsShared() {
		return (EAttribute) monitorClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.Monitor#getSharedMessage <em>Shared Message</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Shared Message</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.Monitor#getSharedMessage()
	 * @see #getMonitor()
	 * @generated
	 */
	@Override
	public EAttribute getMonitor_SharedMessage() {
		return (EAttribute) monitorClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.Monitor#isKey <em>Key</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Key</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.Monitor#isKey()
	 * @see #getMonitor()
	 * @generated
	 */
	@Override
	public EAttribute getMonitor_IsKey() {
		return (EAttribute) monitorClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.Monitor#getKeyValue <em>Key Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Key Value</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.Monitor#getKeyValue()
	 * @see #getMonitor()
	 * @generated
	 */
	@Override
	public EAttribute getMonitor_KeyValue() {
		return (EAttribute) monitorClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.Monitor#getInterval <em>Interval</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Interval</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.Monitor#getInterval()
	 * @see #getMonitor()
	 * @generated
	 */
	@Override
	public EAttribute getMonitor_Interval() {
		return (EAttribute) monitorClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.Monitor#getTimeout <em>Timeout</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Timeout</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.Monitor#getTimeout()
	 * @see #getMonitor()
	 * @generated
	 */
	@Override
	public EAttribute getMonitor_Timeout() {
		return (EAttribute) monitorClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.Monitor#getReconninterval <em>Reconninterval</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Reconninterval</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.Monitor#getReconninterval()
	 * @see #getMonitor()
	 * @generated
	 */
	@Override
	public EAttribute getMonitor_Reconninterval() {
		return (EAttribute) monitorClass.getEStructuralFeatures().get(7);
	}

	private EClass serviceProgramCallClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.as400.model.as400.ServiceProgramCall <em>Service Program Call</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Service Program Call</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.ServiceProgramCall
	 * @generated
	 */
	@Override
	public EClass getServiceProgramCall() {
		return serviceProgramCallClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.ServiceProgramCall#getProcedureName <em>Procedure Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Procedure Name</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.ServiceProgramCall#getProcedureName()
	 * @see #getServiceProgramCall()
	 * @generated
	 */
	@Override
	public EAttribute getServiceProgramCall_ProcedureName() {
		return (EAttribute) serviceProgramCallClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.ServiceProgramCall#getReturnType <em>Return Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Return Type</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.ServiceProgramCall#getReturnType()
	 * @see #getServiceProgramCall()
	 * @generated
	 */
	@Override
	public EAttribute getServiceProgramCall_ReturnType() {
		return (EAttribute) serviceProgramCallClass.getEStructuralFeatures().get(1);
	}

	private EClass readQueueClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.as400.model.as400.ReadQueue <em>Read Queue</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Read Queue</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.ReadQueue
	 * @generated
	 */
	@Override
	public EClass getReadQueue() {
		return readQueueClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.ReadQueue#getInterval <em>Interval</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Interval</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.ReadQueue#getInterval()
	 * @see #getReadQueue()
	 * @generated
	 */
	@Override
	public EAttribute getReadQueue_Interval() {
		return (EAttribute) readQueueClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.ReadQueue#getKeyValue <em>Key Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Key Value</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.ReadQueue#getKeyValue()
	 * @see #getReadQueue()
	 * @generated
	 */
	@Override
	public EAttribute getReadQueue_KeyValue() {
		return (EAttribute) readQueueClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.ReadQueue#isIsShared <em>Is Shared</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Is Shared</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.ReadQueue#isIsShared()
	 * @see #getReadQueue()
	 * @generated
	 */
	@Override
	public EAttribute getReadQueue_IsShared() {
		return (EAttribute) readQueueClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.ReadQueue#getSharedMessage <em>Shared Message</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Shared Message</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.ReadQueue#getSharedMessage()
	 * @see #getReadQueue()
	 * @generated
	 */
	@Override
	public EAttribute getReadQueue_SharedMessage() {
		return (EAttribute) readQueueClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.ReadQueue#isIsBrowse <em>Is Browse</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Is Browse</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.ReadQueue#isIsBrowse()
	 * @see #getReadQueue()
	 * @generated
	 */
	@Override
	public EAttribute getReadQueue_IsBrowse() {
		return (EAttribute) readQueueClass.getEStructuralFeatures().get(4);
	}

	private EClass abstractProgramObjectClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.as400.model.as400.AbstractProgramObject <em>Program Object</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Program Object</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.AbstractProgramObject
	 * @generated
	 */
	@Override
	public EClass getAbstractProgramObject() {
		return abstractProgramObjectClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.AbstractProgramObject#getProgramObject <em>Program Object</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Program Object</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.AbstractProgramObject#getProgramObject()
	 * @see #getAbstractProgramObject()
	 * @generated
	 */
	@Override
	public EAttribute getAbstractProgramObject_ProgramObject() {
		return (EAttribute) abstractProgramObjectClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.AbstractProgramObject#getSourceFile <em>Source File</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Source File</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.AbstractProgramObject#getSourceFile()
	 * @see #getAbstractProgramObject()
	 * @generated
	 */
	@Override
	public EAttribute getAbstractProgramObject_SourceFile() {
		return (EAttribute) abstractProgramObjectClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.AbstractProgramObject#getSourceMember <em>Source Member</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Source Member</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.AbstractProgramObject#getSourceMember()
	 * @see #getAbstractProgramObject()
	 * @generated
	 */
	@Override
	public EAttribute getAbstractProgramObject_SourceMember() {
		return (EAttribute) abstractProgramObjectClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.AbstractProgramObject#getInterval <em>Interval</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Interval</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.AbstractProgramObject#getInterval()
	 * @see #getAbstractProgramObject()
	 * @generated
	 */
	@Override
	public EAttribute getAbstractProgramObject_Interval() {
		return (EAttribute) abstractProgramObjectClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.AbstractProgramObject#getPCMLFile <em>PCML File</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>PCML File</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.AbstractProgramObject#getPCMLFile()
	 * @see #getAbstractProgramObject()
	 * @generated
	 */
	@Override
	public EAttribute getAbstractProgramObject_PCMLFile() {
		return (EAttribute) abstractProgramObjectClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.AbstractProgramObject#getPCMLProgramName <em>PCML Program Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>PCML Program Name</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.AbstractProgramObject#getPCMLProgramName()
	 * @see #getAbstractProgramObject()
	 * @generated
	 */
	@Override
	public EAttribute getAbstractProgramObject_PCMLProgramName() {
		return (EAttribute) abstractProgramObjectClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.AbstractProgramObject#isPCMLEnabled <em>PCML Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>PCML Enabled</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.AbstractProgramObject#isPCMLEnabled()
	 * @see #getAbstractProgramObject()
	 * @generated
	 */
	@Override
	public EAttribute getAbstractProgramObject_PCMLEnabled() {
		return (EAttribute) abstractProgramObjectClass.getEStructuralFeatures().get(6);
	}

	private EClass abstractQueueObjectClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.as400.model.as400.AbstractQueueObject <em>Queue Object</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Queue Object</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.AbstractQueueObject
	 * @generated
	 */
	@Override
	public EClass getAbstractQueueObject() {
		return abstractQueueObjectClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.AbstractQueueObject#getDataQueue <em>Data Queue</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Data Queue</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.AbstractQueueObject#getDataQueue()
	 * @see #getAbstractQueueObject()
	 * @generated
	 */
	@Override
	public EAttribute getAbstractQueueObject_DataQueue() {
		return (EAttribute) abstractQueueObjectClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.AbstractQueueObject#getSourceType <em>Source Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Source Type</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.AbstractQueueObject#getSourceType()
	 * @see #getAbstractQueueObject()
	 * @generated
	 */
	@Override
	public EAttribute getAbstractQueueObject_SourceType() {
		return (EAttribute) abstractQueueObjectClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.AbstractQueueObject#getSourceFile <em>Source File</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Source File</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.AbstractQueueObject#getSourceFile()
	 * @see #getAbstractQueueObject()
	 * @generated
	 */
	@Override
	public EAttribute getAbstractQueueObject_SourceFile() {
		return (EAttribute) abstractQueueObjectClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.AbstractQueueObject#getSourceMember <em>Source Member</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Source Member</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.AbstractQueueObject#getSourceMember()
	 * @see #getAbstractQueueObject()
	 * @generated
	 */
	@Override
	public EAttribute getAbstractQueueObject_SourceMember() {
		return (EAttribute) abstractQueueObjectClass.getEStructuralFeatures().get(3);
	}

	private EClass writeQueueClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.as400.model.as400.WriteQueue <em>Write Queue</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Write Queue</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.WriteQueue
	 * @generated
	 */
	@Override
	public EClass getWriteQueue() {
		return writeQueueClass;
	}

	private EClass listSpoolFilesClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.as400.model.as400.ListSpoolFiles <em>List Spool Files</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>List Spool Files</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.ListSpoolFiles
	 * @generated
	 */
	@Override
	public EClass getListSpoolFiles() {
		return listSpoolFilesClass;
	}

	private EClass spoolFileToPDFClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.as400.model.as400.SpoolFileToPDF <em>Spool File To PDF</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Spool File To PDF</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.SpoolFileToPDF
	 * @generated
	 */
	@Override
	public EClass getSpoolFileToPDF() {
		return spoolFileToPDFClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.SpoolFileToPDF#getUOM <em>UOM</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>UOM</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.SpoolFileToPDF#getUOM()
	 * @see #getSpoolFileToPDF()
	 * @generated
	 */
	@Override
	public EAttribute getSpoolFileToPDF_UOM() {
		return (EAttribute) spoolFileToPDFClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.SpoolFileToPDF#getOrient <em>Orient</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Orient</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.SpoolFileToPDF#getOrient()
	 * @see #getSpoolFileToPDF()
	 * @generated
	 */
	@Override
	public EAttribute getSpoolFileToPDF_Orient() {
		return (EAttribute) spoolFileToPDFClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.SpoolFileToPDF#getMargineTop <em>Margine Top</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Margine Top</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.SpoolFileToPDF#getMargineTop()
	 * @see #getSpoolFileToPDF()
	 * @generated
	 */
	@Override
	public EAttribute getSpoolFileToPDF_MargineTop() {
		return (EAttribute) spoolFileToPDFClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.SpoolFileToPDF#getMargineBottom <em>Margine Bottom</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Margine Bottom</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.SpoolFileToPDF#getMargineBottom()
	 * @see #getSpoolFileToPDF()
	 * @generated
	 */
	@Override
	public EAttribute getSpoolFileToPDF_MargineBottom() {
		return (EAttribute) spoolFileToPDFClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.SpoolFileToPDF#getMargineRight <em>Margine Right</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Margine Right</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.SpoolFileToPDF#getMargineRight()
	 * @see #getSpoolFileToPDF()
	 * @generated
	 */
	@Override
	public EAttribute getSpoolFileToPDF_MargineRight() {
		return (EAttribute) spoolFileToPDFClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.SpoolFileToPDF#getMargineLeft <em>Margine Left</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Margine Left</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.SpoolFileToPDF#getMargineLeft()
	 * @see #getSpoolFileToPDF()
	 * @generated
	 */
	@Override
	public EAttribute getSpoolFileToPDF_MargineLeft() {
		return (EAttribute) spoolFileToPDFClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.as400.model.as400.SpoolFileToPDF#getMediaSize <em>Media Size</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Media Size</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.SpoolFileToPDF#getMediaSize()
	 * @see #getSpoolFileToPDF()
	 * @generated
	 */
	@Override
	public EAttribute getSpoolFileToPDF_MediaSize() {
		return (EAttribute) spoolFileToPDFClass.getEStructuralFeatures().get(6);
	}

	private EEnum inputSourceEnum = null;

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.palette.as400.model.as400.InputSourceEnum <em>Input Source Enum</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Input Source Enum</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.InputSourceEnum
	 * @generated
	 */
	@Override
	public EEnum getInputSourceEnum() {
		return inputSourceEnum;
	}

	private EEnum unitsOfMeasureEnum = null;

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.palette.as400.model.as400.UnitsOfMeasure <em>Units Of Measure</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Units Of Measure</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.UnitsOfMeasure
	 * @generated
	 */
	@Override
	public EEnum getUnitsOfMeasure() {
		return unitsOfMeasureEnum;
	}

	private EEnum orientationEnum = null;

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.palette.as400.model.as400.Orientation <em>Orientation</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Orientation</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.Orientation
	 * @generated
	 */
	@Override
	public EEnum getOrientation() {
		return orientationEnum;
	}

	private EEnum variabilityEnum = null;

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.palette.as400.model.as400.Variability <em>Variability</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Variability</em>'.
	 * @see com.tibco.bw.palette.as400.model.as400.Variability
	 * @generated
	 */
	@Override
	public EEnum getVariability() {
		return variabilityEnum;
	}

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	@Override
	public As400Factory getAs400Factory() {
		return (As400Factory) getEFactoryInstance();
	}

	private boolean isPackageContentsCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isPackageContentsCreated) {
			return;
		}
		isPackageContentsCreated = true;

		// Create classes and their features
		abstractObjectClass = createEClass(0);
		createEAttribute(abstractObjectClass, 0);
		createEReference(abstractObjectClass, 1);
		createEAttribute(abstractObjectClass, 2);
		createEAttribute(abstractObjectClass, 3);

		programCallClass = createEClass(1);

		readMessageQueueClass = createEClass(2);
		createEAttribute(readMessageQueueClass, 4);
		createEAttribute(readMessageQueueClass, 5);
		createEAttribute(readMessageQueueClass, 6);
		createEAttribute(readMessageQueueClass, 7);
		createEAttribute(readMessageQueueClass, 8);
		createEAttribute(readMessageQueueClass, 9);
		createEAttribute(readMessageQueueClass, 10);
		createEAttribute(readMessageQueueClass, 11);
		createEAttribute(readMessageQueueClass, 12);

		schemaObjectMetadataClass = createEClass(3);
		createEAttribute(schemaObjectMetadataClass, 0);
		createEAttribute(schemaObjectMetadataClass, 1);
		createEAttribute(schemaObjectMetadataClass, 2);
		createEAttribute(schemaObjectMetadataClass, 3);
		createEAttribute(schemaObjectMetadataClass, 4);
		createEAttribute(schemaObjectMetadataClass, 5);
		createEAttribute(schemaObjectMetadataClass, 6);
		createEAttribute(schemaObjectMetadataClass, 7);
		createEAttribute(schemaObjectMetadataClass, 8);
		createEAttribute(schemaObjectMetadataClass, 9);
		createEReference(schemaObjectMetadataClass, 10);
		createEAttribute(schemaObjectMetadataClass, 11);
		createEAttribute(schemaObjectMetadataClass, 12);
		createEAttribute(schemaObjectMetadataClass, 13);

		schemaObjectNodeClass = createEClass(4);
		createEReference(schemaObjectNodeClass, 14);

		monitorClass = createEClass(5);
		createEAttribute(monitorClass, 8);
		createEAttribute(monitorClass, 9);
		createEAttribute(monitorClass, 10);
		createEAttribute(monitorClass, 11);
		createEAttribute(monitorClass, 12);
		createEAttribute(monitorClass, 13);
		createEAttribute(monitorClass, 14);
		createEAttribute(monitorClass, 15);

		serviceProgramCallClass = createEClass(6);
		createEAttribute(serviceProgramCallClass, 11);
		createEAttribute(serviceProgramCallClass, 12);

		readQueueClass = createEClass(7);
		createEAttribute(readQueueClass, 8);
		createEAttribute(readQueueClass, 9);
		createEAttribute(readQueueClass, 10);
		createEAttribute(readQueueClass, 11);
		createEAttribute(readQueueClass, 12);

		abstractProgramObjectClass = createEClass(8);
		createEAttribute(abstractProgramObjectClass, 4);
		createEAttribute(abstractProgramObjectClass, 5);
		createEAttribute(abstractProgramObjectClass, 6);
		createEAttribute(abstractProgramObjectClass, 7);
		createEAttribute(abstractProgramObjectClass, 8);
		createEAttribute(abstractProgramObjectClass, 9);
		createEAttribute(abstractProgramObjectClass, 10);

		abstractQueueObjectClass = createEClass(9);
		createEAttribute(abstractQueueObjectClass, 4);
		createEAttribute(abstractQueueObjectClass, 5);
		createEAttribute(abstractQueueObjectClass, 6);
		createEAttribute(abstractQueueObjectClass, 7);

		writeQueueClass = createEClass(10);

		listSpoolFilesClass = createEClass(11);

		spoolFileToPDFClass = createEClass(12);
		createEAttribute(spoolFileToPDFClass, 4);
		createEAttribute(spoolFileToPDFClass, 5);
		createEAttribute(spoolFileToPDFClass, 6);
		createEAttribute(spoolFileToPDFClass, 7);
		createEAttribute(spoolFileToPDFClass, 8);
		createEAttribute(spoolFileToPDFClass, 9);
		createEAttribute(spoolFileToPDFClass, 10);

		// Create enums
		inputSourceEnum = createEEnum(13);
		unitsOfMeasureEnum = createEEnum(14);
		orientationEnum = createEEnum(15);
		variabilityEnum = createEEnum(16);
	}

	private boolean isPackageContentsInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (isPackageContentsInitialized) {
			return;
		}
		isPackageContentsInitialized = true;

		// Initialize package
		setName("as400");
		setNsPrefix("as400");
		setNsURI("http://ns.tibco.com/bw/palette/as400");

		// Add supertypes to classes
		programCallClass.getESuperTypes().add(this.getAbstractProgramObject());
		readMessageQueueClass.getESuperTypes().add(this.getAbstractObject());
		schemaObjectNodeClass.getESuperTypes().add(this.getSchemaObjectMetadata());
		monitorClass.getESuperTypes().add(this.getAbstractQueueObject());
		serviceProgramCallClass.getESuperTypes().add(this.getAbstractProgramObject());
		readQueueClass.getESuperTypes().add(this.getAbstractQueueObject());
		abstractProgramObjectClass.getESuperTypes().add(this.getAbstractObject());
		abstractQueueObjectClass.getESuperTypes().add(this.getAbstractObject());
		writeQueueClass.getESuperTypes().add(this.getAbstractQueueObject());
		listSpoolFilesClass.getESuperTypes().add(this.getAbstractObject());
		spoolFileToPDFClass.getESuperTypes().add(this.getAbstractObject());

		// Initialize classes and features; add operations and parameters
		initEClass(abstractObjectClass, AbstractObject.class, "AbstractObject", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAbstractObject_Parameter(), ecorePackage.getEString(), "parameter", null, 0, 1, AbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAbstractObject_SchemaList(), this.getSchemaObjectMetadata(), null, "schemaList", null, 0, -1, AbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAbstractObject_Refresh(), ecorePackage.getEBoolean(), "refresh", null, 0, 1, AbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAbstractObject_InputSource(), this.getInputSourceEnum(), "InputSource", "DedicatedSchema", 0, 1, AbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(programCallClass, ProgramCall.class, "ProgramCall", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(readMessageQueueClass, ReadMessageQueue.class, "ReadMessageQueue", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getReadMessageQueue_MessageQueue(), ecorePackage.getEString(), "MessageQueue", null, 0, 1, ReadMessageQueue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReadMessageQueue_Timeout(), ecorePackage.getEInt(), "timeout", null, 0, 1, ReadMessageQueue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReadMessageQueue_JobID(), ecorePackage.getEString(), "JobID", null, 0, 1, ReadMessageQueue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReadMessageQueue_Offset(), ecorePackage.getEInt(), "offset", "-1", 0, 1, ReadMessageQueue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReadMessageQueue_NumMessages(), ecorePackage.getEInt(), "numMessages", "1", 0, 1, ReadMessageQueue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReadMessageQueue_MessagesNeedReply(), ecorePackage.getEBoolean(), "MessagesNeedReply", "true", 0, 1, ReadMessageQueue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReadMessageQueue_MessagesNoNeedReply(), ecorePackage.getEBoolean(), "MessagesNoNeedReply", "false", 0, 1, ReadMessageQueue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReadMessageQueue_SendersCopyMessagesNeedReply(), ecorePackage.getEBoolean(), "SendersCopyMessagesNeedReply", "false", 0, 1, ReadMessageQueue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReadMessageQueue_ReadAndDelete(), ecorePackage.getEBoolean(), "ReadAndDelete", "false", 0, 1, ReadMessageQueue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(schemaObjectMetadataClass, SchemaObjectMetadata.class, "SchemaObjectMetadata", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSchemaObjectMetadata_Name(), ecorePackage.getEString(), "Name", null, 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSchemaObjectMetadata_UseAttribute(), ecorePackage.getEBoolean(), "useAttribute", "true", 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSchemaObjectMetadata_Description(), ecorePackage.getEString(), "description", null, 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSchemaObjectMetadata_As400Type(), ecorePackage.getEString(), "as400Type", null, 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSchemaObjectMetadata_As400Length(), ecorePackage.getEInt(), "as400Length", null, 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSchemaObjectMetadata_As400Precision(), ecorePackage.getEInt(), "as400Precision", null, 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSchemaObjectMetadata_PluginType(), ecorePackage.getEString(), "pluginType", null, 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSchemaObjectMetadata_Sequence(), ecorePackage.getEInt(), "sequence", null, 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSchemaObjectMetadata_Required(), ecorePackage.getEBoolean(), "required", "true", 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSchemaObjectMetadata_IOType(), ecorePackage.getEString(), "IOType", "InOut", 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSchemaObjectMetadata_Parent(), this.getSchemaObjectMetadata(), null, "parent", null, 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSchemaObjectMetadata_Format(), ecorePackage.getEString(), "format", null, 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSchemaObjectMetadata_Ccsid(), ecorePackage.getEString(), "ccsid", null, 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSchemaObjectMetadata_Variability(), this.getVariability(), "variability", null, 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(schemaObjectNodeClass, SchemaObjectNode.class, "SchemaObjectNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSchemaObjectNode_Child(), this.getSchemaObjectMetadata(), null, "child", null, 0, -1, SchemaObjectNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(monitorClass, Monitor.class, "Monitor", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMonitor_IsPeek(), ecorePackage.getEBoolean(), "isPeek", null, 0, 1, Monitor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMonitor_IsShared(), ecorePackage.getEBoolean(), "isShared", null, 0, 1, Monitor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMonitor_SharedMessage(), ecorePackage.getEString(), "sharedMessage", null, 0, 1, Monitor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMonitor_IsKey(), ecorePackage.getEBoolean(), "isKey", null, 0, 1, Monitor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMonitor_KeyValue(), ecorePackage.getEString(), "keyValue", null, 0, 1, Monitor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMonitor_Interval(), ecorePackage.getEInt(), "interval", "2", 0, 1, Monitor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMonitor_Timeout(), ecorePackage.getEInt(), "timeout", "1", 0, 1, Monitor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMonitor_Reconninterval(), ecorePackage.getEInt(), "reconninterval", "20", 0, 1, Monitor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(serviceProgramCallClass, ServiceProgramCall.class, "ServiceProgramCall", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getServiceProgramCall_ProcedureName(), ecorePackage.getEString(), "procedureName", null, 0, 1, ServiceProgramCall.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getServiceProgramCall_ReturnType(), ecorePackage.getEString(), "returnType", null, 0, 1, ServiceProgramCall.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(readQueueClass, ReadQueue.class, "ReadQueue", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getReadQueue_Interval(), ecorePackage.getEInt(), "interval", null, 0, 1, ReadQueue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReadQueue_KeyValue(), ecorePackage.getEString(), "keyValue", null, 0, 1, ReadQueue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReadQueue_IsShared(), ecorePackage.getEBoolean(), "isShared", null, 0, 1, ReadQueue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReadQueue_SharedMessage(), ecorePackage.getEString(), "sharedMessage", null, 0, 1, ReadQueue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReadQueue_IsBrowse(), ecorePackage.getEBoolean(), "isBrowse", "false", 0, 1, ReadQueue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(abstractProgramObjectClass, AbstractProgramObject.class, "AbstractProgramObject", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAbstractProgramObject_ProgramObject(), ecorePackage.getEString(), "programObject", null, 0, 1, AbstractProgramObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAbstractProgramObject_SourceFile(), ecorePackage.getEString(), "sourceFile", null, 0, 1, AbstractProgramObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAbstractProgramObject_SourceMember(), ecorePackage.getEString(), "sourceMember", null, 0, 1, AbstractProgramObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAbstractProgramObject_Interval(), ecorePackage.getEInt(), "interval", null, 0, 1, AbstractProgramObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAbstractProgramObject_PCMLFile(), ecorePackage.getEString(), "PCMLFile", null, 0, 1, AbstractProgramObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAbstractProgramObject_PCMLProgramName(), ecorePackage.getEString(), "PCMLProgramName", null, 0, 1, AbstractProgramObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAbstractProgramObject_PCMLEnabled(), ecorePackage.getEBoolean(), "PCMLEnabled", "false", 0, 1, AbstractProgramObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(abstractQueueObjectClass, AbstractQueueObject.class, "AbstractQueueObject", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAbstractQueueObject_DataQueue(), ecorePackage.getEString(), "dataQueue", null, 0, 1, AbstractQueueObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAbstractQueueObject_SourceType(), ecorePackage.getEString(), "sourceType", null, 0, 1, AbstractQueueObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAbstractQueueObject_SourceFile(), ecorePackage.getEString(), "sourceFile", null, 0, 1, AbstractQueueObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAbstractQueueObject_SourceMember(), ecorePackage.getEString(), "sourceMember", null, 0, 1, AbstractQueueObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(writeQueueClass, WriteQueue.class, "WriteQueue", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(listSpoolFilesClass, ListSpoolFiles.class, "ListSpoolFiles", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(spoolFileToPDFClass, SpoolFileToPDF.class, "SpoolFileToPDF", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSpoolFileToPDF_UOM(), this.getUnitsOfMeasure(), "UOM", "inches", 0, 1, SpoolFileToPDF.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSpoolFileToPDF_Orient(), this.getOrientation(), "Orient", "Portrait", 0, 1, SpoolFileToPDF.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSpoolFileToPDF_MargineTop(), ecorePackage.getEString(), "MargineTop", "1", 0, 1, SpoolFileToPDF.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSpoolFileToPDF_MargineBottom(), ecorePackage.getEString(), "MargineBottom", "1", 0, 1, SpoolFileToPDF.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSpoolFileToPDF_MargineRight(), ecorePackage.getEString(), "MargineRight", "1", 0, 1, SpoolFileToPDF.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSpoolFileToPDF_MargineLeft(), ecorePackage.getEString(), "MargineLeft", "1", 0, 1, SpoolFileToPDF.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSpoolFileToPDF_MediaSize(), ecorePackage.getEString(), "MediaSize", null, 0, 1, SpoolFileToPDF.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(inputSourceEnum, InputSourceEnum.class, "InputSourceEnum");
		addEEnumLiteral(inputSourceEnum, InputSourceEnum.DEDICATED_SCHEMA);
		addEEnumLiteral(inputSourceEnum, InputSourceEnum.BINARY);

		initEEnum(unitsOfMeasureEnum, UnitsOfMeasure.class, "UnitsOfMeasure");
		addEEnumLiteral(unitsOfMeasureEnum, UnitsOfMeasure.INCHES);
		addEEnumLiteral(unitsOfMeasureEnum, UnitsOfMeasure.MM);

		initEEnum(orientationEnum, Orientation.class, "Orientation");
		addEEnumLiteral(orientationEnum, Orientation.PORTRAIT);
		addEEnumLiteral(orientationEnum, Orientation.LANDSCAPE);

		initEEnum(variabilityEnum, Variability.class, "Variability");
		addEEnumLiteral(variabilityEnum, Variability.FIXED);
		addEEnumLiteral(variabilityEnum, Variability.VARIABLE2);
		addEEnumLiteral(variabilityEnum, Variability.VARIABLE4);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/as400");

		// Create annotations
		// cbgeneralcontrol
		createCbgeneralcontrolAnnotations();
		// cbactivityconfig
		createCbactivityconfigAnnotations();
	}

	/**
	 * Initializes the annotations for <b>cbgeneralcontrol</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol";
		addAnnotation
		  (getAbstractObject_Parameter(), 
		   source, 
		   new String[] {
			 "label", "IBMi Connection:",
			 "type", "PropertyField",
			 "qname", "{http://ns.tibco.com/bw/palette/sras400plugin}IBMi",
			 "injectresource", "com.tibco.bw.sharedresource.as400.runtime.AS400Resource" //NON-NLS-1$ //NON-NLS-2$ //NON-NLS-3$
		   });	
		addAnnotation
		  (getAbstractObject_Refresh(), 
		   source, 
		   new String[] {
			 "label", "Peek Used:",
			 "type", "Button"
		   });
		addAnnotation
		  (getReadMessageQueue_MessageQueue(), 
		   source, 
		   new String[] {
			 "label", "Data Queue:",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });	
		addAnnotation
		  (getReadMessageQueue_Timeout(), 
		   source, 
		   new String[] {
			 "label", "Polling Interval(milliseconds)",
			 "type", "AttributeBindingField",
			 "control", "Spinner",
		   });
		addAnnotation
		  (getReadMessageQueue_Offset(), 
		   source, 
		   new String[] {
			 "label", "Polling Interval(milliseconds)",
			 "type", "AttributeBindingField",
			 "control", "Spinner",
		   });
		addAnnotation
		  (getReadMessageQueue_NumMessages(), 
		   source, 
		   new String[] {
			 "label", "Polling Interval(milliseconds)",
			 "type", "AttributeBindingField",
			 "control", "Spinner",
		   });
		addAnnotation
		  (getReadMessageQueue_MessagesNeedReply(), 
		   source, 
		   new String[] {
			 "label", "Polling Interval(milliseconds)",
			 "type", "AttributeBindingField",
			 "control", "Spinner",
		   });
		addAnnotation
		  (getReadMessageQueue_MessagesNoNeedReply(), 
		   source, 
		   new String[] {
			 "label", "Polling Interval(milliseconds)",
			 "type", "AttributeBindingField",
			 "control", "Spinner",
		   });
		addAnnotation
		  (getReadMessageQueue_SendersCopyMessagesNeedReply(), 
		   source, 
		   new String[] {
			 "label", "Polling Interval(milliseconds)",
			 "type", "AttributeBindingField",
			 "control", "Spinner",
		   });
		addAnnotation
		  (getReadMessageQueue_ReadAndDelete(), 
		   source, 
		   new String[] {
			 "label", "Polling Interval(milliseconds)",
			 "type", "AttributeBindingField",
			 "control", "Spinner",
		   });
		addAnnotation
		  (getMonitor_IsPeek(), 
		   source, 
		   new String[] {
			 "label", "Peek Used:",
			 "type", "CheckBox"
		   });
		addAnnotation
		  (getMonitor_IsShared(), 
		   source, 
		   new String[] {
			 "label", "Peek Used:",
			 "type", "CheckBox"
		   });
		addAnnotation
		  (getMonitor_SharedMessage(), 
		   source, 
		   new String[] {
			 "label", "Key Value:",
			 "type", "AttributeBindingField",
			 
			 "control", "TextBox"
		   });		
		addAnnotation
		  (getMonitor_IsKey(), 
		   source, 
		   new String[] {
			 "label", "Key Used:",
			 "type", "CheckBox"
		   });			
		addAnnotation
		  (getMonitor_KeyValue(), 
		   source, 
		   new String[] {
			 "label", "Key Value:",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });		
		addAnnotation
		  (getMonitor_Interval(), 
		   source, 
		   new String[] { "label", "Polling Interval(milliseconds)","type", "AttributeBindingField","control", "Spinner"});
		addAnnotation
		  (getMonitor_Timeout(), 
				   source, 
				   new String[] { "label", "Polling Interval(milliseconds)","type", "AttributeBindingField","control", "Spinner"});
		addAnnotation
		  (getMonitor_Reconninterval(), 
				   source, 
				   new String[] { "label", "Polling Interval(milliseconds)","type", "AttributeBindingField","control", "Spinner"});
		addAnnotation
		  (getServiceProgramCall_ProcedureName(), 
		   source, 
		   new String[] {
			 "label", "Procedure Name:",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getServiceProgramCall_ReturnType(), 
		   source, 
		   new String[] {
			 "label", "Return Type:",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"Void\",\"Numeric\""
		   });
		addAnnotation
		  (getReadQueue_Interval(), 
		   source, 
		   new String[] {
			 "label", "Polling Interval(milliseconds)",
			 "type", "AttributeBindingField",
			 
			 "control", "Spinner"
		   });
		addAnnotation
		  (getReadQueue_KeyValue(), 
		   source, 
		   new String[] {
			 "label", "Key Value:",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getReadQueue_IsShared(), 
		   source, 
		   new String[] {
			 "label", "Peek Used:",
			 "type", "CheckBox"
		   });
		addAnnotation
		  (getReadQueue_SharedMessage(), 
		   source, 
		   new String[] {
			 "label", "Key Value:",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getReadQueue_IsBrowse(), 
				   source, 
				   new String[] {
					 "label", "Peek Used:",
					 "type", "CheckBox"
				   });
		addAnnotation
		  (getAbstractProgramObject_ProgramObject(), 
		   source, 
		   new String[] {
			 "label", "Program Object:",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getAbstractProgramObject_SourceFile(), 
				   source, 
				   new String[] {
					 "label", "Source File:",
					 "type", "AttributeBindingField",
					 "control", "TextBox"
				   });
		addAnnotation
		  (getAbstractProgramObject_SourceMember(), 
				   source, 
				   new String[] {
					 "label", "Source Member:",
					 "type", "AttributeBindingField",
					 "control", "TextBox"
				   });
		addAnnotation
		  (getAbstractProgramObject_Interval(), 
		   source, 
		   new String[] {
			 "label", "WaitTime",
			 "type", "AttributeBindingField",
			 
			 "control", "Spinner"
		   });
		addAnnotation
		  (getAbstractProgramObject_PCMLFile(), 
				   source, 
				   new String[] {
					 "label", "Source File:",
					 "type", "AttributeBindingField",
					 "control", "TextBox"
				   });
		addAnnotation
		  (getAbstractProgramObject_PCMLProgramName(), 
				   source, 
				   new String[] {
					 "label", "Source File:",
					 "type", "AttributeBindingField",
					 "control", "TextBox"
				   });
		addAnnotation
		  (getAbstractProgramObject_PCMLEnabled(), 
		   source, 
		   new String[] {
			 "label", "WaitTime",
			 "type", "AttributeBindingField",
			 
			 "control", "Spinner"
		   });
		addAnnotation
		  (getAbstractQueueObject_DataQueue(), 
				   source, 
				   new String[] {
					 "label", "Data Queue:",
					 "type", "AttributeBindingField",
					 
					 "control", "TextBox"
				   });
		addAnnotation
		  (getAbstractQueueObject_SourceType(), 
				   source, 
				   new String[] {
					 "label", "Source Type:",
					 "type", "AttributeBindingField",
					 "control", "ComboViewer",
					 "value", "\"ILE RPG\""
				   });
		addAnnotation
		  (getAbstractQueueObject_SourceFile(), 
				   source, 
				   new String[] {
					 "label", "Source File:",
					 "type", "AttributeBindingField",
					 "control", "TextBox"
				   });
		addAnnotation
		  (getAbstractQueueObject_SourceMember(), 
				   source, 
				   new String[] {
					 "label", "Source Member:",
					 "type", "AttributeBindingField",
					 "control", "TextBox"
				   });
		
	}

	/**
	 * Initializes the annotations for <b>cbactivityconfig</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createCbactivityconfigAnnotations() {
		String source = "cbactivityconfig";
		addAnnotation
		  (programCallClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "activitytype", "AsyncActivity",
			 "bw5resourcetype", ""
		   });
		addAnnotation
		  (readMessageQueueClass, 
		   source, 
		   new String[] {
			 "isgenerate", "done",
			 "activitytype", "AsyncActivity",
			 "bw5resourcetype", ""
		   });
		addAnnotation
		  (monitorClass, 
		   source, 
		   new String[] {
			 "isgenerate", "done",
			 "activitytype", "EventSource",
			 "bw5resourcetype", ""
		   });
		addAnnotation
		  (serviceProgramCallClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "activitytype", "AsyncActivity",
			 "bw5resourcetype", ""
		   });
		addAnnotation
		  (readQueueClass, 
		   source, 
		   new String[] {
			 "isgenerate", "done",
			 "activitytype", "AsyncActivity",
			 "bw5resourcetype", ""
		   });
		addAnnotation
		  (writeQueueClass, 
		   source, 
		   new String[] {
			 "isgenerate", "done",
			 "activitytype", "AsyncActivity",
			 "bw5resourcetype", ""
		   });
	}

} //As400PackageImpl
