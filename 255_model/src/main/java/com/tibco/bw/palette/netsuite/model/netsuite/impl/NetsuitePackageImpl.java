package com.tibco.bw.palette.netsuite.model.netsuite.impl;

import com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject;
import com.tibco.bw.palette.netsuite.model.netsuite.AddRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.DeleteRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.GetAllRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.GetRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.InvokeSavedSearchRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuiteFactory;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage;
import com.tibco.bw.palette.netsuite.model.netsuite.RecordListener;
import com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject;
import com.tibco.bw.palette.netsuite.model.netsuite.SearchRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.UpdateRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.UpsertRecord;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. <!--
 * end-user-doc -->
 * @generated
 */
public class NetsuitePackageImpl extends EPackageImpl implements
		NetsuitePackage {
	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the
	 * package package URI value.
	 * <p>
	 * Note: the correct way to create the package is via the static factory
	 * method {@link #init init()}, which also performs initialization of the
	 * package, or returns the registered package, if one already exists. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private NetsuitePackageImpl() {
		super("http://ns.tibco.com/bw/palette/netsuite", NetsuiteFactory.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc --> This field/method will be replaced during
	 * code generation <!-- end-user-doc -->
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model,
	 * and for any others upon which it depends. <!-- begin-user-doc --> This method
	 * is used to initialize {@link NetsuitePackage#eINSTANCE} when that field is
	 * accessed. Clients should not invoke it directly. Instead, they should
	 * simply access that field to obtain the package. <!-- end-user-doc -->
	 * 
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static NetsuitePackage init() {
		if (isInited)
			return (NetsuitePackage) EPackage.Registry.INSTANCE
					.getEPackage("http://ns.tibco.com/bw/palette/netsuite");

		// Obtain or create and register package
		NetsuitePackageImpl theNetsuitePackage = (NetsuitePackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/netsuite") instanceof NetsuitePackageImpl ? EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/netsuite") : new NetsuitePackageImpl());

		isInited = true;

		// Create package meta-data objects
		theNetsuitePackage.createPackageContents();

		// Initialize created meta-data
		theNetsuitePackage.initializePackageContents();

		// Freeze the package
		theNetsuitePackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/netsuite",
				theNetsuitePackage);
		return theNetsuitePackage;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated 
	 */
	private EClass abstractObjectEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject <em>Abstract Object</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Abstract Object</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject
	 * @generated
	 */
	public EClass getAbstractObject() {
		return abstractObjectEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject#getSharedConnection <em>Shared Connection</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Shared Connection</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject#getSharedConnection()
	 * @see #getAbstractObject()
	 * @generated NOT
	 */
	public EAttribute getAbstractObject_SharedConnection() {
		return (EAttribute) abstractObjectEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject#getRecordCategory <em>Record Category</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Record Category</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject#getRecordCategory()
	 * @see #getAbstractObject()
	 * @generated NOT
	 */
	public EAttribute getAbstractObject_RecordCategory() {
		return (EAttribute) abstractObjectEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject#getRecordSubCategory <em>Record Sub Category</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Record Sub Category</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject#getRecordSubCategory()
	 * @see #getAbstractObject()
	 * @generated NOT
	 */
	public EAttribute getAbstractObject_RecordSubCategory() {
		return (EAttribute) abstractObjectEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject#getRecord <em>Record</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Record</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject#getRecord()
	 * @see #getAbstractObject()
	 * @generated NOT
	 */
	public EAttribute getAbstractObject_Record() {
		return (EAttribute) abstractObjectEClass.getEStructuralFeatures().get(3);
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject#getNsEndpointVersion <em>Ns Endpoint Version</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ns Endpoint Version</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject#getNsEndpointVersion()
	 * @see #getAbstractObject()
	 * @generated NOT
	 */
	public EAttribute getAbstractObject_NsEndpointVersion() {
		return (EAttribute) abstractObjectEClass.getEStructuralFeatures().get(4);
	}



	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated 
	 */
	private EClass addRecordEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.netsuite.model.netsuite.AddRecord <em>Add Record</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Add Record</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.AddRecord
	 * @generated
	 */
	public EClass getAddRecord() {
		return addRecordEClass;
	}
	
	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated 
	 */
	private EClass upsertRecordEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.netsuite.model.netsuite.UpsertRecord <em>Upsert Record</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Upsert Record</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.UpsertRecord
	 * @generated
	 */
	public EClass getUpsertRecord() {
		return upsertRecordEClass;
	}
	
	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated 
	 */
	private EClass updateRecordEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.netsuite.model.netsuite.UpdateRecord <em>Update Record</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Update Record</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.UpdateRecord
	 * @generated
	 */
	public EClass getUpdateRecord() {
		return updateRecordEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated 
	 */
	private EClass getRecordEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.netsuite.model.netsuite.GetRecord <em>Get Record</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Get Record</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.GetRecord
	 * @generated
	 */
	public EClass getGetRecord() {
		return getRecordEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated 
	 */
	private EClass deleteRecordEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.netsuite.model.netsuite.DeleteRecord <em>Delete Record</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Delete Record</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.DeleteRecord
	 * @generated
	 */
	public EClass getDeleteRecord() {
		return deleteRecordEClass;
	}
	
	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated 
	 */
	private EClass getAllRecordEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.netsuite.model.netsuite.GetAllRecord <em>Get All Record</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Get All Record</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.GetAllRecord
	 * @generated
	 */
	public EClass getGetAllRecord() {
		return getAllRecordEClass;
	}
	
	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated 
	 */
	private EClass searchAbstractObjectEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject <em>Search Abstract Object</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Search Abstract Object</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject
	 * @generated
	 */
	public EClass getSearchAbstractObject() {
		return searchAbstractObjectEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject#getSharedConnection <em>Shared Connection</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Shared Connection</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject#getSharedConnection()
	 * @see #getSearchAbstractObject()
	 * @generated NOT
	 */
	public EAttribute getSearchAbstractObject_SharedConnection() {
		return (EAttribute) searchAbstractObjectEClass.getEStructuralFeatures().get(0);
	}
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject#getRecordCategory <em>Record Category</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Record Category</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject#getRecordCategory()
	 * @see #getSearchAbstractObject()
	 * @generated NOT
	 */
	public EAttribute getSearchAbstractObject_RecordCategory() {
		return (EAttribute) searchAbstractObjectEClass.getEStructuralFeatures().get(1);
	}
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject#getRecordSubCategory <em>Record Sub Category</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Record Sub Category</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject#getRecordSubCategory()
	 * @see #getSearchAbstractObject()
	 * @generated NOT
	 */
	public EAttribute getSearchAbstractObject_RecordSubCategory() {
		return (EAttribute) searchAbstractObjectEClass.getEStructuralFeatures().get(2);
	}
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject#getSearchRecord <em>Search Record</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Search Record</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject#getSearchRecord()
	 * @see #getSearchAbstractObject()
	 * @generated NOT
	 */
	public EAttribute getSearchAbstractObject_SearchRecord() {
		return (EAttribute) searchAbstractObjectEClass.getEStructuralFeatures().get(3);
	}
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject#getEndpointVersion <em>Endpoint version</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Endpoint version</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject#getEndpointVersion()
	 * @see #getSearchAbstractObject()
	 * @generated NOT
	 */
	public EAttribute getSearchAbstractObject_EndpointVersion() {
		return (EAttribute) searchAbstractObjectEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated 
	 */
	private EClass searchRecordEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.netsuite.model.netsuite.SearchRecord <em>Search Record</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Search Record</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.SearchRecord
	 * @generated
	 */
	public EClass getSearchRecord() {
		return searchRecordEClass;
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.netsuite.model.netsuite.SearchRecord#getRecordType <em>Record Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Record Type</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.SearchRecord#getRecordType()
	 * @see #getSearchRecord()
	 * @generated NOT
	 */
	public EAttribute getSearchRecord_RecordType() {
		return (EAttribute) searchRecordEClass.getEStructuralFeatures().get(0);
	}
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.netsuite.model.netsuite.SearchRecord#getPagesize <em>Pagesize</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Pagesize</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.SearchRecord#getPagesize()
	 * @see #getSearchRecord()
	 * @generated NOT
	 */
	public EAttribute getSearchRecord_Pagesize() {
		return (EAttribute) searchRecordEClass.getEStructuralFeatures().get(1);
	}
	

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated 
	 */
	private EClass invokeSavedSearchRecordEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.netsuite.model.netsuite.InvokeSavedSearchRecord <em>Invoke Saved Search Record</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Invoke Saved Search Record</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.InvokeSavedSearchRecord
	 * @generated
	 */
	public EClass getInvokeSavedSearchRecord() {
		return invokeSavedSearchRecordEClass;
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.netsuite.model.netsuite.InvokeSavedSearchRecord#getSavedSearches <em>Saved Searches</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Saved Searches</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.InvokeSavedSearchRecord#getSavedSearches()
	 * @see #getInvokeSavedSearchRecord()
	 * @generated NOT
	 */
	public EAttribute getInvokeSavedSearchRecord_SavedSearches() {
		return (EAttribute) invokeSavedSearchRecordEClass.getEStructuralFeatures().get(0);
	}
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.netsuite.model.netsuite.InvokeSavedSearchRecord#getPageSize <em>Page Size</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Page Size</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.InvokeSavedSearchRecord#getPageSize()
	 * @see #getInvokeSavedSearchRecord()
	 * @generated NOT
	 */
	public EAttribute getInvokeSavedSearchRecord_PageSize() {
		return (EAttribute) invokeSavedSearchRecordEClass.getEStructuralFeatures().get(1);
	}
	
	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated 
	 */
	private EClass recordListenerEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.netsuite.model.netsuite.RecordListener <em>Record Listener</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Record Listener</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.RecordListener
	 * @generated
	 */
	public EClass getRecordListener() {
		return recordListenerEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.netsuite.model.netsuite.RecordListener#getIsCreate <em>Is Create</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Is Create</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.RecordListener#getIsCreate()
	 * @see #getRecordListener()
	 * @generated NOT
	 */
	public EAttribute getRecordListener_IsCreate() {
		return (EAttribute) recordListenerEClass.getEStructuralFeatures().get(0);
	}
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.netsuite.model.netsuite.RecordListener#getIsEdit <em>Is Edit</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Is Edit</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.RecordListener#getIsEdit()
	 * @see #getRecordListener()
	 * @generated NOT
	 */
	public EAttribute getRecordListener_IsEdit() {
		return (EAttribute) recordListenerEClass.getEStructuralFeatures().get(1);
	}
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.netsuite.model.netsuite.RecordListener#getIsDelete <em>Is Delete</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Is Delete</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.RecordListener#getIsDelete()
	 * @see #getRecordListener()
	 * @generated NOT
	 */
	public EAttribute getRecordListener_IsDelete() {
		return (EAttribute) recordListenerEClass.getEStructuralFeatures().get(2);
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.netsuite.model.netsuite.RecordListener#getHttpconnection <em>Httpconnection</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Httpconnection</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.RecordListener#getHttpconnection()
	 * @see #getRecordListener()
	 * @generated NOT
	 */
	public EAttribute getRecordListener_Httpconnection() {
		return (EAttribute) recordListenerEClass.getEStructuralFeatures().get(3);
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.netsuite.model.netsuite.RecordListener#getHttpRelativePath <em>Http Relative Path</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Http Relative Path</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.RecordListener#getHttpRelativePath()
	 * @see #getRecordListener()
	 * @generated NOT
	 */
	public EAttribute getRecordListener_HttpRelativePath() {
		return (EAttribute) recordListenerEClass.getEStructuralFeatures().get(4);
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.netsuite.model.netsuite.RecordListener#getHttpUserName <em>Http User Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Http User Name</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.RecordListener#getHttpUserName()
	 * @see #getRecordListener()
	 * @generated NOT
	 */
	public EAttribute getRecordListener_HttpUserName() {
		return (EAttribute) recordListenerEClass.getEStructuralFeatures().get(5);
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.netsuite.model.netsuite.RecordListener#getHttpPassword <em>Http Password</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Http Password</em>'.
	 * @see com.tibco.bw.palette.netsuite.model.netsuite.RecordListener#getHttpPassword()
	 * @see #getRecordListener()
	 * @generated NOT
	 */
	public EAttribute getRecordListener_HttpPassword() {
		return (EAttribute) recordListenerEClass.getEStructuralFeatures().get(6);
	} 
	

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated 
	 */
	public NetsuiteFactory getNetsuiteFactory() {
		return (NetsuiteFactory) getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc --> This field/method will be replaced during code
	 * generation. <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to
	 * have no affect on any invocation but its first. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		abstractObjectEClass = createEClass(0);
		createEAttribute(abstractObjectEClass, 0);
		createEAttribute(abstractObjectEClass, 1);
		createEAttribute(abstractObjectEClass, 2);
		createEAttribute(abstractObjectEClass, 3);
		createEAttribute(abstractObjectEClass, 4);
		
		recordListenerEClass = createEClass(1);
		createEAttribute(recordListenerEClass, 5);
		createEAttribute(recordListenerEClass, 6);
		createEAttribute(recordListenerEClass, 7);
		createEAttribute(recordListenerEClass, 8);
		createEAttribute(recordListenerEClass, 9);
		createEAttribute(recordListenerEClass, 10);
		createEAttribute(recordListenerEClass, 11);

		addRecordEClass = createEClass(2);
		
		upsertRecordEClass = createEClass(3);

		updateRecordEClass = createEClass(4);
		
		getRecordEClass = createEClass(5);

		deleteRecordEClass = createEClass(6);
		
		getAllRecordEClass = createEClass(7);
		
		searchAbstractObjectEClass = createEClass(8);
		createEAttribute(searchAbstractObjectEClass, 0);
		createEAttribute(searchAbstractObjectEClass, 1);
		createEAttribute(searchAbstractObjectEClass, 2);
		createEAttribute(searchAbstractObjectEClass, 3);
		createEAttribute(searchAbstractObjectEClass, 4);
		
		searchRecordEClass = createEClass(9);
		createEAttribute(searchRecordEClass, 5);
		createEAttribute(searchRecordEClass, 6);
		
		invokeSavedSearchRecordEClass = createEClass(10);
		createEAttribute(invokeSavedSearchRecordEClass, 5);
		createEAttribute(invokeSavedSearchRecordEClass, 6);
	}

	/**
	 * <!-- begin-user-doc --> This field/method will be replaced during code
	 * generation. <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This
	 * method is guarded to have no affect on any invocation but its first. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated 
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("netsuite"); //$NON-NLS-1$
		setNsPrefix("netsuite"); //$NON-NLS-1$
		setNsURI("http://ns.tibco.com/bw/palette/netsuite");

		// Add supertypes to classes
		recordListenerEClass.getESuperTypes().add(this.getAbstractObject());
		addRecordEClass.getESuperTypes().add(this.getAbstractObject());
		upsertRecordEClass.getESuperTypes().add(this.getAbstractObject());
		updateRecordEClass.getESuperTypes().add(this.getAbstractObject());
		getRecordEClass.getESuperTypes().add(this.getAbstractObject());
		deleteRecordEClass.getESuperTypes().add(this.getAbstractObject());
		getAllRecordEClass.getESuperTypes().add(this.getAbstractObject());
		searchRecordEClass.getESuperTypes().add(this.getSearchAbstractObject());
		invokeSavedSearchRecordEClass.getESuperTypes().add(this.getSearchAbstractObject());

		// Initialize classes and features; add operations and parameters
		initEClass(abstractObjectEClass, AbstractObject.class, "AbstractObject", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getAbstractObject_SharedConnection(), ecorePackage.getEString(), "sharedConnection", null, 1, 1, AbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		
		initEAttribute(getAbstractObject_RecordCategory(), ecorePackage.getEString(), "recordCategory", null, 1, 1, AbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		
		initEAttribute(getAbstractObject_RecordSubCategory(), ecorePackage.getEString(), "recordSubCategory", null, 1, 1, AbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		
		initEAttribute(getAbstractObject_Record(), ecorePackage.getEString(), "record", null, 1, 1, AbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEAttribute(getAbstractObject_NsEndpointVersion(), ecorePackage.getEString(), "nsEndpointVersion", null, 1, 1, AbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		
		
		//init Record listener EClass
		initEClass(recordListenerEClass, RecordListener.class, "RecordListener", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getRecordListener_IsCreate(), ecorePackage.getEBoolean(), "isCreate", null, 0, 1, RecordListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEAttribute(getRecordListener_IsEdit(), ecorePackage.getEBoolean(), "isEdit", null, 0, 1, RecordListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		
		initEAttribute(getRecordListener_IsDelete(), ecorePackage.getEBoolean(), "isDelete", null, 0, 1, RecordListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		
		initEAttribute(getRecordListener_Httpconnection(), ecorePackage.getEString(), "httpconnection", null, 1, 1, RecordListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEAttribute(getRecordListener_HttpRelativePath(), ecorePackage.getEString(), "httpRelativePath", null, 1, 1, RecordListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEAttribute(getRecordListener_HttpUserName(), ecorePackage.getEString(), "httpUserName", null, 0, 1, RecordListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		
		initEAttribute(getRecordListener_HttpPassword(), ecorePackage.getEString(), "httpPassword", null, 0, 1, RecordListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		
		//init Add Record EClass
		initEClass(addRecordEClass, AddRecord.class, "AddRecord", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
	
		//init Upsert Record EClass
		initEClass(upsertRecordEClass, UpsertRecord.class, "UpsertRecord", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		
		//init Update Record EClass
		initEClass(updateRecordEClass, UpdateRecord.class, "UpdateRecord", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		
		//init Get Record EClass
		initEClass(getRecordEClass, GetRecord.class, "GetRecord", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		//init Delete Record EClass
		initEClass(deleteRecordEClass, DeleteRecord.class, "DeleteRecord", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		
		//init Get All Record EClass
		initEClass(getAllRecordEClass, GetAllRecord.class, "GetAllRecord", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		
		//init Search Abstract Object
		initEClass(searchAbstractObjectEClass, SearchAbstractObject.class, "SearchAbstractObject", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getSearchAbstractObject_SharedConnection(), ecorePackage.getEString(), "sharedConnection", null, 1, 1, SearchAbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEAttribute(getSearchAbstractObject_RecordCategory(), ecorePackage.getEString(), "recordCategory", null, 1, 1, SearchAbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		
		initEAttribute(getSearchAbstractObject_RecordSubCategory(), ecorePackage.getEString(), "recordSubCategory", null, 1, 1, SearchAbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS- 1$
		
		initEAttribute(getSearchAbstractObject_SearchRecord(), ecorePackage.getEString(), "searchRecord", null, 1, 1, SearchAbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS- 1$
		
		initEAttribute(getSearchAbstractObject_EndpointVersion(), ecorePackage.getEString(), "endpointVersion", null, 0, 1, SearchAbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS- 1$
		
		//init Search Record EClass
		initEClass(searchRecordEClass, SearchRecord.class, "SearchRecord", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getSearchRecord_RecordType(), ecorePackage.getEString(), "recordType", null, 0, 1, SearchRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS- 1$

		initEAttribute(getSearchRecord_Pagesize(), ecorePackage.getEInt(), "pagesize", null, 1, 1, SearchRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS- 1$
		
		//init InvokeSavedSearch EClass
		initEClass(invokeSavedSearchRecordEClass, InvokeSavedSearchRecord.class, "InvokeSavedSearchRecord", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS- 1$
		initEAttribute(getInvokeSavedSearchRecord_SavedSearches(), ecorePackage.getEString(), "savedSearches", "", 1, 1, InvokeSavedSearchRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS- 1$

		initEAttribute(getInvokeSavedSearchRecord_PageSize(), ecorePackage.getEInt(), "pageSize", null, 1, 1, InvokeSavedSearchRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS- 1$
		
		
		// Create resource
		createResource("http://ns.tibco.com/bw/palette/netsuite");

		// Create annotations
		// cbactivityconfig
		createCbactivityconfigAnnotations();
		// cbgeneralcontrol
		createCbgeneralcontrolAnnotations();
		// password
		createPasswordAnnotations();
	}
	
	/**
	 * Initializes the annotations for <b>cbactivityconfig</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createCbactivityconfigAnnotations() {
		String source = "cbactivityconfig"; //$NON-NLS-1$										
		addAnnotation
		  (abstractObjectEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "no", //$NON-NLS-1$		
			 "iseventsource", "false" //$NON-NLS-1$ //$NON-NLS-2$
		   });																				
		addAnnotation
		  (recordListenerEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes", //$NON-NLS-1$
			 "iseventsource", "true" //$NON-NLS-1$ //$NON-NLS-2$
		   });																				
		addAnnotation
		  (addRecordEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes", //$NON-NLS-1$		
			 "iseventsource", "false" //$NON-NLS-1$ //$NON-NLS-2$
		   });																		
		addAnnotation
		  (upsertRecordEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes", //$NON-NLS-1$
			 "iseventsource", "false" //$NON-NLS-1$ //$NON-NLS-2$
		   });																					
		addAnnotation
		  (updateRecordEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes", //$NON-NLS-1$
			 "iseventsource", "false" //$NON-NLS-1$ //$NON-NLS-2$
		   });																	
		addAnnotation
		  (getRecordEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes", //$NON-NLS-1$
			 "iseventsource", "false" //$NON-NLS-1$ //$NON-NLS-2$
		   });																	
		addAnnotation
		  (deleteRecordEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes", //$NON-NLS-1$
			 "iseventsource", "false" //$NON-NLS-1$ //$NON-NLS-2$
		   });																	
		addAnnotation
		  (getAllRecordEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes", //$NON-NLS-1$
			 "iseventsource", "false" //$NON-NLS-1$ //$NON-NLS-2$
		   });																	
		addAnnotation
		  (searchAbstractObjectEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "done", //$NON-NLS-1$
			 "iseventsource", "false" //$NON-NLS-1$ //$NON-NLS-2$
		   });																	
		addAnnotation
		  (searchRecordEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes", //$NON-NLS-1$
			 "iseventsource", "false" //$NON-NLS-1$ //$NON-NLS-2$
		   });																	
		addAnnotation
		  (invokeSavedSearchRecordEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes", //$NON-NLS-1$
			 "iseventsource", "false" //$NON-NLS-1$ //$NON-NLS-2$
		   });																	
														
	}

	/**
	 * Initializes the annotations for <b>cbgeneralcontrol</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol"; //$NON-NLS-1$										
		addAnnotation
		  (getAbstractObject_SharedConnection(), 
		   source, 
		   new String[] {
			 "label", "NetSuite Connection", //$NON-NLS-1$ //$NON-NLS-2$
			 "type", "PropertyField", //$NON-NLS-1$ //$NON-NLS-2$
			 "qname", "{http://ns.tibco.com/bw/sharedresource/netsuite}NetSuiteConnection", //$NON-NLS-1$ //$NON-NLS-2$
			 "injectresource", "com.tibco.bw.sharedresource.netsuite.runtime.NetSuiteConnectionResource" //$NON-NLS-1$ //$NON-NLS-2$
		   });																		
		addAnnotation
		  (getAbstractObject_RecordCategory(), 
		   source, 
		   new String[] {
			 "label", "Record Category", //$NON-NLS-1$ //$NON-NLS-2$
			 "type", "ComboViewer" //$NON-NLS-1$ //$NON-NLS-2$
		   });
		
		addAnnotation
		  (getAbstractObject_RecordSubCategory(), 
		   source, 
		   new String[] {
			 "label", "Record Subcategory", //$NON-NLS-1$ //$NON-NLS-2$
			 "type", "ComboViewer" //$NON-NLS-1$ //$NON-NLS-2$
		   });
		
		addAnnotation
		(getAbstractObject_Record(), 
		   source, 
		   new String[] {
			 "label", "Record ", //$NON-NLS-1$ //$NON-NLS-2$
			 "type", "ComboViewer" //$NON-NLS-1$ //$NON-NLS-2$
		   });
		
		addAnnotation
		  (getRecordListener_IsCreate(), 
		   source, 
		   new String[] {
			 "label", "Create", //$NON-NLS-1$ //$NON-NLS-2$
			 "type", "CheckBox" //$NON-NLS-1$ //$NON-NLS-2$
		   });
		
		addAnnotation
		  (getRecordListener_IsEdit(), 
		   source, 
		   new String[] {
			 "label", "Edit", //$NON-NLS-1$ //$NON-NLS-2$
			 "type", "CheckBox" //$NON-NLS-1$ //$NON-NLS-2$
		   });
		
		addAnnotation
		  (getRecordListener_IsDelete(), 
		   source, 
		   new String[] {
			 "label", "Delete", //$NON-NLS-1$ //$NON-NLS-2$
			 "type", "CheckBox" //$NON-NLS-1$ //$NON-NLS-2$
		   });
		
		addAnnotation
		  (getRecordListener_Httpconnection(), 
		   source, 
		   new String[] {
			 "label", "httpconnection", //$NON-NLS-1$ //$NON-NLS-2$
			 "type", "PropertyField" //$NON-NLS-1$ //$NON-NLS-2$
		   });
		
		addAnnotation
		  (getSearchAbstractObject_SharedConnection(), 
		   source, 
		   new String[] {
			 "label", "NetSuite Connection", //$NON-NLS-1$ //$NON-NLS-2$
			 "type", "PropertyField", //$NON-NLS-1$ //$NON-NLS-2$
			 "qname", "{http://ns.tibco.com/bw/sharedresource/netsuite}NetSuiteConnection", //$NON-NLS-1$ //$NON-NLS-2$
			 "injectresource", "com.tibco.bw.sharedresource.netsuite.runtime.NetSuiteConnectionResource" //$NON-NLS-1$ //$NON-NLS-2$
		   });
		
		addAnnotation
		  (getSearchAbstractObject_RecordCategory(), 
		   source, 
		   new String[] {
			 "label", "Record Category", //$NON-NLS-1$ //$NON-NLS-2$
			 "type", "ComboViewer" //$NON-NLS-1$ //$NON-NLS-2$
		   });
		
		addAnnotation
		  (getSearchAbstractObject_RecordSubCategory(), 
		   source, 
		   new String[] {
			 "label", "Record Subcategory", //$NON-NLS-1$ //$NON-NLS-2$
			 "type", "ComboViewer" //$NON-NLS-1$ //$NON-NLS-2$
		   });
		
		addAnnotation
		  (getSearchAbstractObject_SearchRecord(), 
		   source, 
		   new String[] {
			 "label", "Search Record", //$NON-NLS-1$ //$NON-NLS-2$
			 "type", "ComboViewer" //$NON-NLS-1$ //$NON-NLS-2$
		   });
		
		addAnnotation
		  (getSearchRecord_RecordType(), 
		   source, 
		   new String[] {
			 "label", "Record Type", //$NON-NLS-1$ //$NON-NLS-2$
			 "type", "ComboViewer" //$NON-NLS-1$ //$NON-NLS-2$
		   });
		
		addAnnotation
		  (getSearchRecord_Pagesize(), 
		   source, 
		   new String[] {
			 "label", "Page Size", //$NON-NLS-1$ //$NON-NLS-2$
			 "type", "AttributeBindingField", //$NON-NLS-1$ //$NON-NLS-2$
			 "control", "TextBox", //$NON-NLS-1$ //$NON-NLS-2$
			 "value", "100" //$NON-NLS-1$ //$NON-NLS-2$
		   });
		
		addAnnotation
		  (getInvokeSavedSearchRecord_SavedSearches(), 
		   source, 
		   new String[] {
			 "label", "Saved Searches", //$NON-NLS-1$ //$NON-NLS-2$
			 "type", "AttributeBindingField", //$NON-NLS-1$
			 "control", "TextBox" //$NON-NLS-1$ //$NON-NLS-2$
		   });
		
		addAnnotation
		  (getInvokeSavedSearchRecord_PageSize(), 
		   source, 
		   new String[] {
			 "label", "Page Size", //$NON-NLS-1$ //$NON-NLS-2$
			 "type", "AttributeBindingField", //$NON-NLS-1$ //$NON-NLS-2$
			 "control", "TextBox", //$NON-NLS-1$ //$NON-NLS-2$
			 "value", "100" //$NON-NLS-1$ //$NON-NLS-2$
		   });
	}

	/**
	 * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/semantictype/password</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createPasswordAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/semantictype/password"; //$NON-NLS-1$
		addAnnotation
		  (getRecordListener_HttpPassword(), 
		   source, 
		   new String[] {
		   });
	}

} // NetsuitePackageImpl
