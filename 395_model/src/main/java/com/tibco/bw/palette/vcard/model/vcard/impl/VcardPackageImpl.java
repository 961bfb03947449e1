package com.tibco.bw.palette.vcard.model.vcard.impl;

import com.tibco.bw.palette.vcard.model.vcard.VCardReader;
import com.tibco.bw.palette.vcard.model.vcard.VCardWriter;
import com.tibco.bw.palette.vcard.model.vcard.VcardFactory;
import com.tibco.bw.palette.vcard.model.vcard.VcardPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class VcardPackageImpl extends EPackageImpl implements VcardPackage
{
	private EClass vCardWriterClass = null;
	private EClass vCardReaderClass = null;


	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.tibco.bw.palette.vcard.model.vcard.VcardPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private VcardPackageImpl()
	{
		super(eNS_URI, VcardFactory.eINSTANCE);
	}

	private static boolean isInitialized = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * 
	 * <p>This method is used to initialize {@link VcardPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static VcardPackage init()
	{
		if (isInitialized) return (VcardPackage)EPackage.Registry.INSTANCE.getEPackage(VcardPackage.eNS_URI);

		// Obtain or create and register package
		VcardPackageImpl theVcardPackage = (VcardPackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof VcardPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new VcardPackageImpl());

		isInitialized = true;

		// Create package meta-data objects
		theVcardPackage.createPackageContents();

		// Initialize created meta-data
		theVcardPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theVcardPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(VcardPackage.eNS_URI, theVcardPackage);
		return theVcardPackage;
	}
  


	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.vcard.model.vcard.VCardWriter <em>VCard Writer</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>VCard Writer</em>'.
	 * @see com.tibco.bw.palette.vcard.model.vcard.VCardWriter
	 * @generated
	 */
	public EClass getVCardWriter()
	{
		return vCardWriterClass;
	}

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.vcard.model.vcard.VCardReader <em>VCard Reader</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>VCard Reader</em>'.
	 * @see com.tibco.bw.palette.vcard.model.vcard.VCardReader
	 * @generated
	 */
	public EClass getVCardReader()
	{
		return vCardReaderClass;
	}


	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	public VcardFactory getVcardFactory()
	{
		return (VcardFactory)getEFactoryInstance();
	}

	private boolean isContentsCreated = false;

	/**
	 * Creates the meta-model objects for the package.
	 * This method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents()
	{
		if (isContentsCreated) return;
		isContentsCreated = true;

		// Create classes and their features
		vCardWriterClass = createEClass(VCARD_WRITER);

		vCardReaderClass = createEClass(VCARD_READER);

	}

	private boolean isContentsInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents()
	{
		if (isContentsInitialized) return;
		isContentsInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Initialize classes, features, and operations; add parameters
		initEClass(vCardWriterClass, VCardWriter.class, "VCardWriter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(vCardReaderClass, VCardReader.class, "VCardReader", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource(eNS_URI);

		// Create annotations
		// dkactivityconfig
		createDkactivityconfigAnnotations();
	}

	/**
	 * Initializes the annotations for <b>dkactivityconfig</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createDkactivityconfigAnnotations()
	{
		String source = "dkactivityconfig";		
		addAnnotation
		  (vCardWriterClass, 
		   source, 
		   new String[] 
		   {
			 "activitytype", "Synchronous",
			 "schemaType", "XSD/WSDL",
			 "schemaFile", "E:/BW_6.2.2_WorkSpace_NewCode/VCard/palette/design/plugins/com.tibco.bw.palette.vcard.design/schema/VCard.xsd",
			 "inputelementname", "",
			 "outputelementname", "",
			 "faultelementname", "",
			 "helpdocuuid", "fb141516-10b7-48ca-8a1e-dde432c2e3bf"
		   });			
		addAnnotation
		  (vCardReaderClass, 
		   source, 
		   new String[] 
		   {
			 "activitytype", "Synchronous",
			 "schemaType", "XSD/WSDL",
			 "schemaFile", "E:/BW_6.2.2_WorkSpace_NewCode/VCard/palette/design/plugins/com.tibco.bw.palette.vcard.design/schema/VCard.xsd",
			 "inputelementname", "",
			 "outputelementname", "",
			 "faultelementname", "",
			 "helpdocuuid", "9aee56b9-9672-4bf9-bfa0-873a72da677d"
		   });
	}

}
