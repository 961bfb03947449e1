package com.tibco.bw.palette.oebs.model.oebs.impl;

import com.tibco.bw.palette.oebs.model.oebs.APIArgument;
import com.tibco.bw.palette.oebs.model.oebs.APIArguments;
import com.tibco.bw.palette.oebs.model.oebs.Attribute;
import com.tibco.bw.palette.oebs.model.oebs.BaseAPI;
import com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram;
import com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure;
import com.tibco.bw.palette.oebs.model.oebs.ColumnModel;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramConfiguration;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_Parameters;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_parameter;
import com.tibco.bw.palette.oebs.model.oebs.CustomConcurrentProgram;
import com.tibco.bw.palette.oebs.model.oebs.CustomPrerequisiteProcedure;
import com.tibco.bw.palette.oebs.model.oebs.CustomeAPI;
import com.tibco.bw.palette.oebs.model.oebs.InterfaceTableModel;
import com.tibco.bw.palette.oebs.model.oebs.Item;
import com.tibco.bw.palette.oebs.model.oebs.OebsFactory;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import com.tibco.bw.palette.oebs.model.oebs.OracleAPI;
import com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent;
import com.tibco.bw.palette.oebs.model.oebs.OracleConcurrentProgram;
import com.tibco.bw.palette.oebs.model.oebs.OraclePrerequisiteProcedure;
import com.tibco.bw.palette.oebs.model.oebs.RecordTypeAttribute;
import com.tibco.bw.palette.oebs.model.oebs.SharedResourceConfig;
import com.tibco.bw.palette.oebs.model.oebs.SimpleAttribute;
import com.tibco.bw.palette.oebs.model.oebs.TableTypeAttribute;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. <!--
 * end-user-doc -->
 * @generated
 */
public class OebsPackageImpl extends EPackageImpl implements OebsPackage {

	/**
	 * Creates an instance of the model <b>Package</b>.
	 * <p>
	 * Note: the correct way to create the package is via the static factory
	 * method {@link #init init()}, which also performs initialization of the
	 * package, or returns the registered package, if one already exists. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private OebsPackageImpl() {
		super("http://ns.tibco.com/bw/palette/oebs", OebsFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * <!-- begin-user-doc --> Creates, initializes and registers the package,
	 * or returns the registered package if it was already initialized. <!--
	 * end-user-doc -->
	 * 
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static OebsPackage init() {
		if (isInited) {
			return (OebsPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://ns.tibco.com/bw/palette/oebs");
		}

		// Obtain or create and register package
		OebsPackageImpl theOebsPackage = (OebsPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/oebs") instanceof OebsPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/oebs") : new OebsPackageImpl());

		isInited = true;

		// Create package meta-data objects
		theOebsPackage.createPackageContents();

		// Initialize created meta-data
		theOebsPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theOebsPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/oebs", theOebsPackage);
		return theOebsPackage;
	}

	private EClass sharedResourceConfigEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.oebs.model.oebs.SharedResourceConfig <em>Shared Resource Config</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Shared Resource Config</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.SharedResourceConfig
	 * @generated
	 */
	public EClass getSharedResourceConfig() {
		return sharedResourceConfigEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.SharedResourceConfig#getSharedConnection <em>Shared Connection</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Shared Connection</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.SharedResourceConfig#getSharedConnection()
	 * @see #getSharedResourceConfig()
	 * @generated
	 */
	public EAttribute getSharedResourceConfig_SharedConnection() {
		return (EAttribute) sharedResourceConfigEClass.getEStructuralFeatures()
				.get(0);
	}

	private EClass baseAPIEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.oebs.model.oebs.BaseAPI <em>Base API</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Base API</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BaseAPI
	 * @generated
	 */
	public EClass getBaseAPI() {
		return baseAPIEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.BaseAPI#getApiPackageName <em>Api Package Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Api Package Name</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BaseAPI#getApiPackageName()
	 * @see #getBaseAPI()
	 * @generated
	 */
	public EAttribute getBaseAPI_ApiPackageName() {
		return (EAttribute) baseAPIEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.BaseAPI#getApiProcedureName <em>Api Procedure Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Api Procedure Name</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BaseAPI#getApiProcedureName()
	 * @see #getBaseAPI()
	 * @generated
	 */
	public EAttribute getBaseAPI_ApiProcedureName() {
		return (EAttribute) baseAPIEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.BaseAPI#getCallProcedureTimeOut <em>Call Procedure Time Out</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Call Procedure Time Out</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BaseAPI#getCallProcedureTimeOut()
	 * @see #getBaseAPI()
	 * @generated
	 */
	public EAttribute getBaseAPI_CallProcedureTimeOut() {
		return (EAttribute) baseAPIEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.BaseAPI#getShowParameterDetails <em>Show Parameter Details</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Show Parameter Details</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BaseAPI#getShowParameterDetails()
	 * @see #getBaseAPI()
	 * @generated
	 */
	public EAttribute getBaseAPI_ShowParameterDetails() {
		return (EAttribute) baseAPIEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.tibco.bw.palette.oebs.model.oebs.BaseAPI#getApiArgumentsRef <em>Api Arguments Ref</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Api Arguments Ref</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BaseAPI#getApiArgumentsRef()
	 * @see #getBaseAPI()
	 * @generated
	 */
	public EReference getBaseAPI_ApiArgumentsRef() {
		return (EReference) baseAPIEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.palette.oebs.model.oebs.BaseAPI#getPrerequisiteRef <em>Prerequisite Ref</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Prerequisite Ref</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BaseAPI#getPrerequisiteRef()
	 * @see #getBaseAPI()
	 * @generated
	 */
	public EReference getBaseAPI_PrerequisiteRef() {
		return (EReference) baseAPIEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.BaseAPI#getHasWrapper <em>Has Wrapper</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Has Wrapper</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BaseAPI#getHasWrapper()
	 * @see #getBaseAPI()
	 * @generated
	 */
	public EAttribute getBaseAPI_HasWrapper() {
		return (EAttribute) baseAPIEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.BaseAPI#getWrapperPackageName <em>Wrapper Package Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Wrapper Package Name</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BaseAPI#getWrapperPackageName()
	 * @see #getBaseAPI()
	 * @generated
	 */
	public EAttribute getBaseAPI_WrapperPackageName() {
		return (EAttribute) baseAPIEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.BaseAPI#getWrapperProcedureName <em>Wrapper Procedure Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Wrapper Procedure Name</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BaseAPI#getWrapperProcedureName()
	 * @see #getBaseAPI()
	 * @generated
	 */
	public EAttribute getBaseAPI_WrapperProcedureName() {
		return (EAttribute) baseAPIEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.tibco.bw.palette.oebs.model.oebs.BaseAPI#getWrapperAPIArgumentsRef <em>Wrapper API Arguments Ref</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Wrapper API Arguments Ref</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BaseAPI#getWrapperAPIArgumentsRef()
	 * @see #getBaseAPI()
	 * @generated
	 */
	public EReference getBaseAPI_WrapperAPIArgumentsRef() {
		return (EReference) baseAPIEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.BaseAPI#getApiOwnerName <em>Api Owner Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Api Owner Name</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BaseAPI#getApiOwnerName()
	 * @see #getBaseAPI()
	 * @generated
	 */
	public EAttribute getBaseAPI_ApiOwnerName() {
		return (EAttribute) baseAPIEClass.getEStructuralFeatures().get(10);
	}

	private EClass oracleAPIEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.oebs.model.oebs.OracleAPI <em>Oracle API</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Oracle API</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.OracleAPI
	 * @generated
	 */
	public EClass getOracleAPI() {
		return oracleAPIEClass;
	}

	private EClass customeAPIEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.oebs.model.oebs.CustomeAPI <em>Custome API</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Custome API</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.CustomeAPI
	 * @generated
	 */
	public EClass getCustomeAPI() {
		return customeAPIEClass;
	}

	private EClass basePrerequisiteProcedureEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure <em>Base Prerequisite Procedure</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Base Prerequisite Procedure</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure
	 * @generated
	 */
	public EClass getBasePrerequisiteProcedure() {
		return basePrerequisiteProcedureEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure#getPackage <em>Package</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Package</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure#getPackage()
	 * @see #getBasePrerequisiteProcedure()
	 * @generated
	 */
	public EAttribute getBasePrerequisiteProcedure_Package() {
		return (EAttribute) basePrerequisiteProcedureEClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure#getProcedure <em>Procedure</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Procedure</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure#getProcedure()
	 * @see #getBasePrerequisiteProcedure()
	 * @generated
	 */
	public EAttribute getBasePrerequisiteProcedure_Procedure() {
		return (EAttribute) basePrerequisiteProcedureEClass
				.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure#getOverload <em>Overload</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Overload</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure#getOverload()
	 * @see #getBasePrerequisiteProcedure()
	 * @generated
	 */
	public EAttribute getBasePrerequisiteProcedure_Overload() {
		return (EAttribute) basePrerequisiteProcedureEClass
				.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure#getApiArgumentsRef <em>Api Arguments Ref</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Api Arguments Ref</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure#getApiArgumentsRef()
	 * @see #getBasePrerequisiteProcedure()
	 * @generated
	 */
	public EReference getBasePrerequisiteProcedure_ApiArgumentsRef() {
		return (EReference) basePrerequisiteProcedureEClass
				.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure#getOwner <em>Owner</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Owner</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure#getOwner()
	 * @see #getBasePrerequisiteProcedure()
	 * @generated
	 */
	public EAttribute getBasePrerequisiteProcedure_Owner() {
		return (EAttribute) basePrerequisiteProcedureEClass
				.getEStructuralFeatures().get(4);
	}

	private EClass oraclePrerequisiteProcedureEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.oebs.model.oebs.OraclePrerequisiteProcedure <em>Oracle Prerequisite Procedure</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Oracle Prerequisite Procedure</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.OraclePrerequisiteProcedure
	 * @generated
	 */
	public EClass getOraclePrerequisiteProcedure() {
		return oraclePrerequisiteProcedureEClass;
	}

	private EClass customPrerequisiteProcedureEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.oebs.model.oebs.CustomPrerequisiteProcedure <em>Custom Prerequisite Procedure</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Custom Prerequisite Procedure</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.CustomPrerequisiteProcedure
	 * @generated
	 */
	public EClass getCustomPrerequisiteProcedure() {
		return customPrerequisiteProcedureEClass;
	}

	private EClass apiArgumentsEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.oebs.model.oebs.APIArguments <em>API Arguments</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>API Arguments</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.APIArguments
	 * @generated
	 */
	public EClass getAPIArguments() {
		return apiArgumentsEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.APIArguments#getName <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.APIArguments#getName()
	 * @see #getAPIArguments()
	 * @generated
	 */
	public EAttribute getAPIArguments_Name() {
		return (EAttribute) apiArgumentsEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.palette.oebs.model.oebs.APIArguments#getApiArgumentRef <em>Api Argument Ref</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Api Argument Ref</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.APIArguments#getApiArgumentRef()
	 * @see #getAPIArguments()
	 * @generated
	 */
	public EReference getAPIArguments_ApiArgumentRef() {
		return (EReference) apiArgumentsEClass.getEStructuralFeatures().get(1);
	}

	private EClass apiArgumentEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.oebs.model.oebs.APIArgument <em>API Argument</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>API Argument</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.APIArgument
	 * @generated
	 */
	public EClass getAPIArgument() {
		return apiArgumentEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.APIArgument#getIN_OUT <em>IN OUT</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>IN OUT</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.APIArgument#getIN_OUT()
	 * @see #getAPIArgument()
	 * @generated
	 */
	public EAttribute getAPIArgument_IN_OUT() {
		return (EAttribute) apiArgumentEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.tibco.bw.palette.oebs.model.oebs.APIArgument#getAttributeRef <em>Attribute Ref</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Attribute Ref</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.APIArgument#getAttributeRef()
	 * @see #getAPIArgument()
	 * @generated
	 */
	public EReference getAPIArgument_AttributeRef() {
		return (EReference) apiArgumentEClass.getEStructuralFeatures().get(1);
	}

	private EClass attributeEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.oebs.model.oebs.Attribute <em>Attribute</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Attribute</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.Attribute
	 * @generated
	 */
	public EClass getAttribute() {
		return attributeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.Attribute#getName <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.Attribute#getName()
	 * @see #getAttribute()
	 * @generated
	 */
	public EAttribute getAttribute_Name() {
		return (EAttribute) attributeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.Attribute#getTypeName <em>Type Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Type Name</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.Attribute#getTypeName()
	 * @see #getAttribute()
	 * @generated
	 */
	public EAttribute getAttribute_TypeName() {
		return (EAttribute) attributeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.Attribute#getDATA_TYPE <em>DATA TYPE</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>DATA TYPE</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.Attribute#getDATA_TYPE()
	 * @see #getAttribute()
	 * @generated
	 */
	public EAttribute getAttribute_DATA_TYPE() {
		return (EAttribute) attributeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.Attribute#getSequeue <em>Sequeue</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Sequeue</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.Attribute#getSequeue()
	 * @see #getAttribute()
	 * @generated
	 */
	public EAttribute getAttribute_Sequeue() {
		return (EAttribute) attributeEClass.getEStructuralFeatures().get(3);
	}

	private EClass simpleAttributeEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.oebs.model.oebs.SimpleAttribute <em>Simple Attribute</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Simple Attribute</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.SimpleAttribute
	 * @generated
	 */
	public EClass getSimpleAttribute() {
		return simpleAttributeEClass;
	}

	private EClass tableTypeAttributeEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.oebs.model.oebs.TableTypeAttribute <em>Table Type Attribute</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Table Type Attribute</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.TableTypeAttribute
	 * @generated
	 */
	public EClass getTableTypeAttribute() {
		return tableTypeAttributeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.TableTypeAttribute#getTableName <em>Table Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Table Name</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.TableTypeAttribute#getTableName()
	 * @see #getTableTypeAttribute()
	 * @generated
	 */
	public EAttribute getTableTypeAttribute_TableName() {
		return (EAttribute) tableTypeAttributeEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.palette.oebs.model.oebs.TableTypeAttribute#getAttributeRef <em>Attribute Ref</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Attribute Ref</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.TableTypeAttribute#getAttributeRef()
	 * @see #getTableTypeAttribute()
	 * @generated
	 */
	public EReference getTableTypeAttribute_AttributeRef() {
		return (EReference) tableTypeAttributeEClass.getEStructuralFeatures()
				.get(1);
	}

	private EClass recordTypeAttributeEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.oebs.model.oebs.RecordTypeAttribute <em>Record Type Attribute</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Record Type Attribute</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.RecordTypeAttribute
	 * @generated
	 */
	public EClass getRecordTypeAttribute() {
		return recordTypeAttributeEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.palette.oebs.model.oebs.RecordTypeAttribute#getAttributeRef <em>Attribute Ref</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Attribute Ref</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.RecordTypeAttribute#getAttributeRef()
	 * @see #getRecordTypeAttribute()
	 * @generated
	 */
	public EReference getRecordTypeAttribute_AttributeRef() {
		return (EReference) recordTypeAttributeEClass.getEStructuralFeatures()
				.get(0);
	}

	private EClass baseConcurrentProgramEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram <em>Base Concurrent Program</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Base Concurrent Program</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram
	 * @generated
	 */
	public EClass getBaseConcurrentProgram() {
		return baseConcurrentProgramEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram#getLanguage <em>Language</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Language</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram#getLanguage()
	 * @see #getBaseConcurrentProgram()
	 * @generated
	 */
	public EAttribute getBaseConcurrentProgram_Language() {
		return (EAttribute) baseConcurrentProgramEClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram#getConcurrentProgramName <em>Concurrent Program Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Concurrent Program Name</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram#getConcurrentProgramName()
	 * @see #getBaseConcurrentProgram()
	 * @generated
	 */
	public EAttribute getBaseConcurrentProgram_ConcurrentProgramName() {
		return (EAttribute) baseConcurrentProgramEClass
				.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram#getResponsibilityName <em>Responsibility Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Responsibility Name</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram#getResponsibilityName()
	 * @see #getBaseConcurrentProgram()
	 * @generated
	 */
	public EAttribute getBaseConcurrentProgram_ResponsibilityName() {
		return (EAttribute) baseConcurrentProgramEClass
				.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram#getUserName <em>User Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>User Name</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram#getUserName()
	 * @see #getBaseConcurrentProgram()
	 * @generated
	 */
	public EAttribute getBaseConcurrentProgram_UserName() {
		return (EAttribute) baseConcurrentProgramEClass.getEStructuralFeatures()
				.get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram#getConcurrentResponse <em>Concurrent Response</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Concurrent Response</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram#getConcurrentResponse()
	 * @see #getBaseConcurrentProgram()
	 * @generated
	 */
	public EAttribute getBaseConcurrentProgram_ConcurrentResponse() {
		return (EAttribute) baseConcurrentProgramEClass
				.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram#getConcurrentTransaction <em>Concurrent Transaction</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Concurrent Transaction</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram#getConcurrentTransaction()
	 * @see #getBaseConcurrentProgram()
	 * @generated
	 */
	public EAttribute getBaseConcurrentProgram_ConcurrentTransaction() {
		return (EAttribute) baseConcurrentProgramEClass
				.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram#getSynchronousResponse <em>Synchronous Response</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Synchronous Response</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram#getSynchronousResponse()
	 * @see #getBaseConcurrentProgram()
	 * @generated
	 */
	public EAttribute getBaseConcurrentProgram_SynchronousResponse() {
		return (EAttribute) baseConcurrentProgramEClass
				.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram#getUsingCompatibleRequestParameters <em>Using Compatible Request Parameters</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Using Compatible Request Parameters</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram#getUsingCompatibleRequestParameters()
	 * @see #getBaseConcurrentProgram()
	 * @generated
	 */
	public EAttribute getBaseConcurrentProgram_UsingCompatibleRequestParameters() {
		return (EAttribute) baseConcurrentProgramEClass
				.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram#getIntervalTime <em>Interval Time</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Interval Time</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram#getIntervalTime()
	 * @see #getBaseConcurrentProgram()
	 * @generated
	 */
	public EAttribute getBaseConcurrentProgram_IntervalTime() {
		return (EAttribute) baseConcurrentProgramEClass.getEStructuralFeatures()
				.get(8);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram#getWaitForRequestTime <em>Wait For Request Time</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Wait For Request Time</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram#getWaitForRequestTime()
	 * @see #getBaseConcurrentProgram()
	 * @generated
	 */
	public EAttribute getBaseConcurrentProgram_WaitForRequestTime() {
		return (EAttribute) baseConcurrentProgramEClass
				.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram#getShowConcurrentProgramDetails <em>Show Concurrent Program Details</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Show Concurrent Program Details</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram#getShowConcurrentProgramDetails()
	 * @see #getBaseConcurrentProgram()
	 * @generated
	 */
	public EAttribute getBaseConcurrentProgram_ShowConcurrentProgramDetails() {
		return (EAttribute) baseConcurrentProgramEClass
				.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram#getConcurrentProgramDetailsRef <em>Concurrent Program Details Ref</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Concurrent Program Details Ref</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram#getConcurrentProgramDetailsRef()
	 * @see #getBaseConcurrentProgram()
	 * @generated
	 */
	public EReference getBaseConcurrentProgram_ConcurrentProgramDetailsRef() {
		return (EReference) baseConcurrentProgramEClass
				.getEStructuralFeatures().get(11);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram#getConcurrentProgramConfigurationRef <em>Concurrent Program Configuration Ref</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Concurrent Program Configuration Ref</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram#getConcurrentProgramConfigurationRef()
	 * @see #getBaseConcurrentProgram()
	 * @generated
	 */
	public EReference getBaseConcurrentProgram_ConcurrentProgramConfigurationRef() {
		return (EReference) baseConcurrentProgramEClass
				.getEStructuralFeatures().get(12);
	}

	private EClass oracleConcurrentProgramEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.oebs.model.oebs.OracleConcurrentProgram <em>Oracle Concurrent Program</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Oracle Concurrent Program</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.OracleConcurrentProgram
	 * @generated
	 */
	public EClass getOracleConcurrentProgram() {
		return oracleConcurrentProgramEClass;
	}

	private EClass customConcurrentProgramEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.oebs.model.oebs.CustomConcurrentProgram <em>Custom Concurrent Program</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Custom Concurrent Program</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.CustomConcurrentProgram
	 * @generated
	 */
	public EClass getCustomConcurrentProgram() {
		return customConcurrentProgramEClass;
	}

	private EClass oracleBusinessEventEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent <em>Oracle Business Event</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Oracle Business Event</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent
	 * @generated
	 */
	public EClass getOracleBusinessEvent() {
		return oracleBusinessEventEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent#getEventName <em>Event Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Event Name</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent#getEventName()
	 * @see #getOracleBusinessEvent()
	 * @generated
	 */
	public EAttribute getOracleBusinessEvent_EventName() {
		return (EAttribute) oracleBusinessEventEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent#getShowEventAttributeConfig <em>Show Event Attribute Config</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Show Event Attribute Config</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent#getShowEventAttributeConfig()
	 * @see #getOracleBusinessEvent()
	 * @generated
	 */
	public EAttribute getOracleBusinessEvent_ShowEventAttributeConfig() {
		return (EAttribute) oracleBusinessEventEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent#getIsSelectedFromDatabase <em>Is Selected From Database</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Is Selected From Database</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent#getIsSelectedFromDatabase()
	 * @see #getOracleBusinessEvent()
	 * @generated
	 */
	public EAttribute getOracleBusinessEvent_IsSelectedFromDatabase() {
		return (EAttribute) oracleBusinessEventEClass.getEStructuralFeatures()
				.get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent#getAgentName <em>Agent Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Agent Name</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent#getAgentName()
	 * @see #getOracleBusinessEvent()
	 * @generated
	 */
	public EAttribute getOracleBusinessEvent_AgentName() {
		return (EAttribute) oracleBusinessEventEClass.getEStructuralFeatures()
				.get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent#getQueueName <em>Queue Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Queue Name</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent#getQueueName()
	 * @see #getOracleBusinessEvent()
	 * @generated
	 */
	public EAttribute getOracleBusinessEvent_QueueName() {
		return (EAttribute) oracleBusinessEventEClass.getEStructuralFeatures()
				.get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent#getQueueTableName <em>Queue Table Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Queue Table Name</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent#getQueueTableName()
	 * @see #getOracleBusinessEvent()
	 * @generated
	 */
	public EAttribute getOracleBusinessEvent_QueueTableName() {
		return (EAttribute) oracleBusinessEventEClass.getEStructuralFeatures()
				.get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent#getMultipleConsumer <em>Multiple Consumer</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Multiple Consumer</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent#getMultipleConsumer()
	 * @see #getOracleBusinessEvent()
	 * @generated
	 */
	public EAttribute getOracleBusinessEvent_MultipleConsumer() {
		return (EAttribute) oracleBusinessEventEClass.getEStructuralFeatures()
				.get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent#getSubscriberName <em>Subscriber Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Subscriber Name</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent#getSubscriberName()
	 * @see #getOracleBusinessEvent()
	 * @generated
	 */
	public EAttribute getOracleBusinessEvent_SubscriberName() {
		return (EAttribute) oracleBusinessEventEClass.getEStructuralFeatures()
				.get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent#getGetEventAttribute <em>Get Event Attribute</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Get Event Attribute</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent#getGetEventAttribute()
	 * @see #getOracleBusinessEvent()
	 * @generated
	 */
	public EAttribute getOracleBusinessEvent_GetEventAttribute() {
		return (EAttribute) oracleBusinessEventEClass.getEStructuralFeatures()
				.get(8);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent#getEventData <em>Event Data</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Event Data</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent#getEventData()
	 * @see #getOracleBusinessEvent()
	 * @generated
	 */
	public EAttribute getOracleBusinessEvent_EventData() {
		return (EAttribute) oracleBusinessEventEClass.getEStructuralFeatures()
				.get(9);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent#getEventType <em>Event Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Event Type</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent#getEventType()
	 * @see #getOracleBusinessEvent()
	 * @generated
	 */
	public EAttribute getOracleBusinessEvent_EventType() {
		return (EAttribute) oracleBusinessEventEClass.getEStructuralFeatures()
				.get(10);
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent#getChildEventList <em>Child Event List</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute list '<em>Child Event List</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent#getChildEventList()
	 * @see #getOracleBusinessEvent()
	 * @generated
	 */
	public EAttribute getOracleBusinessEvent_ChildEventList() {
		return (EAttribute) oracleBusinessEventEClass.getEStructuralFeatures()
				.get(11);
	}

	private EClass concurrentProgramDetailsEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails <em>Concurrent Program Details</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Concurrent Program Details</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails
	 * @generated
	 */
	public EClass getConcurrentProgramDetails() {
		return concurrentProgramDetailsEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails#getParametersRef <em>Parameters Ref</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Parameters Ref</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails#getParametersRef()
	 * @see #getConcurrentProgramDetails()
	 * @generated
	 */
	public EReference getConcurrentProgramDetails_ParametersRef() {
		return (EReference) concurrentProgramDetailsEClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails#getInterfaceTableRef <em>Interface Table Ref</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Interface Table Ref</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails#getInterfaceTableRef()
	 * @see #getConcurrentProgramDetails()
	 * @generated
	 */
	public EReference getConcurrentProgramDetails_InterfaceTableRef() {
		return (EReference) concurrentProgramDetailsEClass
				.getEStructuralFeatures().get(1);
	}

	private EClass interfaceTableModelEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.oebs.model.oebs.InterfaceTableModel <em>Interface Table Model</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Interface Table Model</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.InterfaceTableModel
	 * @generated
	 */
	public EClass getInterfaceTableModel() {
		return interfaceTableModelEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.InterfaceTableModel#getName <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.InterfaceTableModel#getName()
	 * @see #getInterfaceTableModel()
	 * @generated
	 */
	public EAttribute getInterfaceTableModel_Name() {
		return (EAttribute) interfaceTableModelEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.InterfaceTableModel#getType <em>Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Type</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.InterfaceTableModel#getType()
	 * @see #getInterfaceTableModel()
	 * @generated
	 */
	public EAttribute getInterfaceTableModel_Type() {
		return (EAttribute) interfaceTableModelEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.palette.oebs.model.oebs.InterfaceTableModel#getColumn <em>Column</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Column</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.InterfaceTableModel#getColumn()
	 * @see #getInterfaceTableModel()
	 * @generated
	 */
	public EReference getInterfaceTableModel_Column() {
		return (EReference) interfaceTableModelEClass.getEStructuralFeatures()
				.get(2);
	}

	private EClass columnModelEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.oebs.model.oebs.ColumnModel <em>Column Model</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Column Model</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.ColumnModel
	 * @generated
	 */
	public EClass getColumnModel() {
		return columnModelEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.ColumnModel#getName <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.ColumnModel#getName()
	 * @see #getColumnModel()
	 * @generated
	 */
	public EAttribute getColumnModel_Name() {
		return (EAttribute) columnModelEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.ColumnModel#getType <em>Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Type</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.ColumnModel#getType()
	 * @see #getColumnModel()
	 * @generated
	 */
	public EAttribute getColumnModel_Type() {
		return (EAttribute) columnModelEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.ColumnModel#getRequired <em>Required</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Required</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.ColumnModel#getRequired()
	 * @see #getColumnModel()
	 * @generated
	 */
	public EAttribute getColumnModel_Required() {
		return (EAttribute) columnModelEClass.getEStructuralFeatures().get(2);
	}

	private EClass concurrentProgramDetails_ParametersEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_Parameters <em>Concurrent Program Details Parameters</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Concurrent Program Details Parameters</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_Parameters
	 * @generated
	 */
	public EClass getConcurrentProgramDetails_Parameters() {
		return concurrentProgramDetails_ParametersEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_Parameters#getName <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_Parameters#getName()
	 * @see #getConcurrentProgramDetails_Parameters()
	 * @generated
	 */
	public EAttribute getConcurrentProgramDetails_Parameters_Name() {
		return (EAttribute) concurrentProgramDetails_ParametersEClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_Parameters#getType <em>Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Type</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_Parameters#getType()
	 * @see #getConcurrentProgramDetails_Parameters()
	 * @generated
	 */
	public EAttribute getConcurrentProgramDetails_Parameters_Type() {
		return (EAttribute) concurrentProgramDetails_ParametersEClass
				.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_Parameters#getParameterRef <em>Parameter Ref</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Parameter Ref</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_Parameters#getParameterRef()
	 * @see #getConcurrentProgramDetails_Parameters()
	 * @generated
	 */
	public EReference getConcurrentProgramDetails_Parameters_ParameterRef() {
		return (EReference) concurrentProgramDetails_ParametersEClass
				.getEStructuralFeatures().get(2);
	}

	private EClass concurrentProgramDetails_parameterEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_parameter <em>Concurrent Program Details parameter</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Concurrent Program Details parameter</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_parameter
	 * @generated
	 */
	public EClass getConcurrentProgramDetails_parameter() {
		return concurrentProgramDetails_parameterEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_parameter#getName <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_parameter#getName()
	 * @see #getConcurrentProgramDetails_parameter()
	 * @generated
	 */
	public EAttribute getConcurrentProgramDetails_parameter_Name() {
		return (EAttribute) concurrentProgramDetails_parameterEClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_parameter#getType <em>Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Type</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_parameter#getType()
	 * @see #getConcurrentProgramDetails_parameter()
	 * @generated
	 */
	public EAttribute getConcurrentProgramDetails_parameter_Type() {
		return (EAttribute) concurrentProgramDetails_parameterEClass
				.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_parameter#getRequired <em>Required</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Required</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_parameter#getRequired()
	 * @see #getConcurrentProgramDetails_parameter()
	 * @generated
	 */
	public EAttribute getConcurrentProgramDetails_parameter_Required() {
		return (EAttribute) concurrentProgramDetails_parameterEClass
				.getEStructuralFeatures().get(2);
	}

	private EClass concurrentProgramConfigurationEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramConfiguration <em>Concurrent Program Configuration</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Concurrent Program Configuration</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramConfiguration
	 * @generated
	 */
	public EClass getConcurrentProgramConfiguration() {
		return concurrentProgramConfigurationEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramConfiguration#getItemRef <em>Item Ref</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Item Ref</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramConfiguration#getItemRef()
	 * @see #getConcurrentProgramConfiguration()
	 * @generated
	 */
	public EReference getConcurrentProgramConfiguration_ItemRef() {
		return (EReference) concurrentProgramConfigurationEClass
				.getEStructuralFeatures().get(0);
	}

	private EClass itemEClass = null;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.oebs.model.oebs.Item <em>Item</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Item</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.Item
	 * @generated
	 */
	public EClass getItem() {
		return itemEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.Item#getName <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.Item#getName()
	 * @see #getItem()
	 * @generated
	 */
	public EAttribute getItem_Name() {
		return (EAttribute) itemEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.oebs.model.oebs.Item#getValue <em>Value</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see com.tibco.bw.palette.oebs.model.oebs.Item#getValue()
	 * @see #getItem()
	 * @generated
	 */
	public EAttribute getItem_Value() {
		return (EAttribute) itemEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	public OebsFactory getOebsFactory() {
		return (OebsFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features; feature ids include inherited features
		sharedResourceConfigEClass = createEClass(0);
		createEAttribute(sharedResourceConfigEClass, 0);

		baseAPIEClass = createEClass(1);
		createEAttribute(baseAPIEClass, 1);
		createEAttribute(baseAPIEClass, 2);
		createEAttribute(baseAPIEClass, 3);
		createEAttribute(baseAPIEClass, 4);
		createEReference(baseAPIEClass, 5);
		createEReference(baseAPIEClass, 6);
		createEAttribute(baseAPIEClass, 7);
		createEAttribute(baseAPIEClass, 8);
		createEAttribute(baseAPIEClass, 9);
		createEReference(baseAPIEClass, 10);
		createEAttribute(baseAPIEClass, 11);

		oracleAPIEClass = createEClass(2);

		customeAPIEClass = createEClass(3);

		basePrerequisiteProcedureEClass = createEClass(4);
		createEAttribute(basePrerequisiteProcedureEClass, 0);
		createEAttribute(basePrerequisiteProcedureEClass, 1);
		createEAttribute(basePrerequisiteProcedureEClass, 2);
		createEReference(basePrerequisiteProcedureEClass, 3);
		createEAttribute(basePrerequisiteProcedureEClass, 4);

		oraclePrerequisiteProcedureEClass = createEClass(5);

		customPrerequisiteProcedureEClass = createEClass(6);

		apiArgumentsEClass = createEClass(7);
		createEAttribute(apiArgumentsEClass, 0);
		createEReference(apiArgumentsEClass, 1);

		apiArgumentEClass = createEClass(8);
		createEAttribute(apiArgumentEClass, 0);
		createEReference(apiArgumentEClass, 1);

		attributeEClass = createEClass(9);
		createEAttribute(attributeEClass, 0);
		createEAttribute(attributeEClass, 1);
		createEAttribute(attributeEClass, 2);
		createEAttribute(attributeEClass, 3);

		simpleAttributeEClass = createEClass(10);

		tableTypeAttributeEClass = createEClass(11);
		createEAttribute(tableTypeAttributeEClass, 4);
		createEReference(tableTypeAttributeEClass, 5);

		recordTypeAttributeEClass = createEClass(12);
		createEReference(recordTypeAttributeEClass, 4);

		baseConcurrentProgramEClass = createEClass(13);
		createEAttribute(baseConcurrentProgramEClass, 1);
		createEAttribute(baseConcurrentProgramEClass, 2);
		createEAttribute(baseConcurrentProgramEClass, 3);
		createEAttribute(baseConcurrentProgramEClass, 4);
		createEAttribute(baseConcurrentProgramEClass, 5);
		createEAttribute(baseConcurrentProgramEClass, 6);
		createEAttribute(baseConcurrentProgramEClass, 7);
		createEAttribute(baseConcurrentProgramEClass, 8);
		createEAttribute(baseConcurrentProgramEClass, 9);
		createEAttribute(baseConcurrentProgramEClass, 10);
		createEAttribute(baseConcurrentProgramEClass, 11);
		createEReference(baseConcurrentProgramEClass, 12);
		createEReference(baseConcurrentProgramEClass, 13);

		oracleConcurrentProgramEClass = createEClass(14);

		customConcurrentProgramEClass = createEClass(15);

		oracleBusinessEventEClass = createEClass(16);
		createEAttribute(oracleBusinessEventEClass, 1);
		createEAttribute(oracleBusinessEventEClass, 2);
		createEAttribute(oracleBusinessEventEClass, 3);
		createEAttribute(oracleBusinessEventEClass, 4);
		createEAttribute(oracleBusinessEventEClass, 5);
		createEAttribute(oracleBusinessEventEClass, 6);
		createEAttribute(oracleBusinessEventEClass, 7);
		createEAttribute(oracleBusinessEventEClass, 8);
		createEAttribute(oracleBusinessEventEClass, 9);
		createEAttribute(oracleBusinessEventEClass, 10);
		createEAttribute(oracleBusinessEventEClass, 11);
		createEAttribute(oracleBusinessEventEClass, 12);

		concurrentProgramDetailsEClass = createEClass(17);
		createEReference(concurrentProgramDetailsEClass, 0);
		createEReference(concurrentProgramDetailsEClass, 1);

		interfaceTableModelEClass = createEClass(18);
		createEAttribute(interfaceTableModelEClass, 0);
		createEAttribute(interfaceTableModelEClass, 1);
		createEReference(interfaceTableModelEClass, 2);

		columnModelEClass = createEClass(19);
		createEAttribute(columnModelEClass, 0);
		createEAttribute(columnModelEClass, 1);
		createEAttribute(columnModelEClass, 2);

		concurrentProgramDetails_ParametersEClass = createEClass(20);
		createEAttribute(concurrentProgramDetails_ParametersEClass, 0);
		createEAttribute(concurrentProgramDetails_ParametersEClass, 1);
		createEReference(concurrentProgramDetails_ParametersEClass, 2);

		concurrentProgramDetails_parameterEClass = createEClass(21);
		createEAttribute(concurrentProgramDetails_parameterEClass, 0);
		createEAttribute(concurrentProgramDetails_parameterEClass, 1);
		createEAttribute(concurrentProgramDetails_parameterEClass, 2);

		concurrentProgramConfigurationEClass = createEClass(22);
		createEReference(concurrentProgramConfigurationEClass, 0);

		itemEClass = createEClass(23);
		createEAttribute(itemEClass, 0);
		createEAttribute(itemEClass, 1);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("oebs");
		setNsPrefix("oebs");
		setNsURI("http://ns.tibco.com/bw/palette/oebs");

		// Add supertypes to classes
		baseAPIEClass.getESuperTypes().add(this.getSharedResourceConfig());
		oracleAPIEClass.getESuperTypes().add(this.getBaseAPI());
		customeAPIEClass.getESuperTypes().add(this.getBaseAPI());
		oraclePrerequisiteProcedureEClass.getESuperTypes().add(
				this.getBasePrerequisiteProcedure());
		customPrerequisiteProcedureEClass.getESuperTypes().add(
				this.getBasePrerequisiteProcedure());
		simpleAttributeEClass.getESuperTypes().add(this.getAttribute());
		tableTypeAttributeEClass.getESuperTypes().add(this.getAttribute());
		recordTypeAttributeEClass.getESuperTypes().add(this.getAttribute());
		baseConcurrentProgramEClass.getESuperTypes().add(
				this.getSharedResourceConfig());
		oracleConcurrentProgramEClass.getESuperTypes().add(
				this.getBaseConcurrentProgram());
		customConcurrentProgramEClass.getESuperTypes().add(
				this.getBaseConcurrentProgram());
		oracleBusinessEventEClass.getESuperTypes().add(
				this.getSharedResourceConfig());

		// Initialize classes and features; add operations and parameters
		initEClass(sharedResourceConfigEClass, SharedResourceConfig.class,
				"SharedResourceConfig", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSharedResourceConfig_SharedConnection(),
				ecorePackage.getEString(), "sharedConnection", null, 0, 1,
				SharedResourceConfig.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(baseAPIEClass, BaseAPI.class, "BaseAPI", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBaseAPI_ApiPackageName(), ecorePackage.getEString(),
				"apiPackageName", null, 0, 1, BaseAPI.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getBaseAPI_ApiProcedureName(),
				ecorePackage.getEString(), "apiProcedureName", null, 0, 1,
				BaseAPI.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBaseAPI_CallProcedureTimeOut(),
				ecorePackage.getEInt(), "callProcedureTimeOut", "60", 0, 1,
				BaseAPI.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBaseAPI_ShowParameterDetails(),
				ecorePackage.getEBoolean(), "showParameterDetails", null, 0, 1,
				BaseAPI.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBaseAPI_ApiArgumentsRef(), this.getAPIArguments(),
				null, "apiArgumentsRef", null, 1, 1, BaseAPI.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getBaseAPI_PrerequisiteRef(),
				this.getBasePrerequisiteProcedure(), null, "prerequisiteRef",
				null, 0, -1, BaseAPI.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBaseAPI_HasWrapper(), ecorePackage.getEBoolean(),
				"hasWrapper", null, 0, 1, BaseAPI.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getBaseAPI_WrapperPackageName(),
				ecorePackage.getEString(), "wrapperPackageName", null, 0, 1,
				BaseAPI.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBaseAPI_WrapperProcedureName(),
				ecorePackage.getEString(), "wrapperProcedureName", null, 0, 1,
				BaseAPI.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBaseAPI_WrapperAPIArgumentsRef(),
				this.getAPIArguments(), null, "wrapperAPIArgumentsRef", null,
				1, 1, BaseAPI.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBaseAPI_ApiOwnerName(), ecorePackage.getEString(),
				"apiOwnerName", "APPS", 0, 1, BaseAPI.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(oracleAPIEClass, OracleAPI.class, "OracleAPI", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(customeAPIEClass, CustomeAPI.class, "CustomeAPI",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(basePrerequisiteProcedureEClass,
				BasePrerequisiteProcedure.class, "BasePrerequisiteProcedure",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBasePrerequisiteProcedure_Package(),
				ecorePackage.getEString(), "package", null, 0, 1,
				BasePrerequisiteProcedure.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getBasePrerequisiteProcedure_Procedure(),
				ecorePackage.getEString(), "procedure", null, 0, 1,
				BasePrerequisiteProcedure.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getBasePrerequisiteProcedure_Overload(),
				ecorePackage.getEInt(), "overload", null, 0, 1,
				BasePrerequisiteProcedure.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getBasePrerequisiteProcedure_ApiArgumentsRef(),
				this.getAPIArguments(), null, "apiArgumentsRef", null, 0, 1,
				BasePrerequisiteProcedure.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBasePrerequisiteProcedure_Owner(),
				ecorePackage.getEString(), "owner", null, 0, 1,
				BasePrerequisiteProcedure.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(oraclePrerequisiteProcedureEClass,
				OraclePrerequisiteProcedure.class,
				"OraclePrerequisiteProcedure", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(customPrerequisiteProcedureEClass,
				CustomPrerequisiteProcedure.class,
				"CustomPrerequisiteProcedure", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(apiArgumentsEClass, APIArguments.class, "APIArguments",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAPIArguments_Name(), ecorePackage.getEString(),
				"name", null, 0, 1, APIArguments.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getAPIArguments_ApiArgumentRef(),
				this.getAPIArgument(), null, "apiArgumentRef", null, 0, -1,
				APIArguments.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(apiArgumentEClass, APIArgument.class, "APIArgument",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAPIArgument_IN_OUT(), ecorePackage.getEString(),
				"IN_OUT", null, 0, 1, APIArgument.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAPIArgument_AttributeRef(), this.getAttribute(),
				null, "attributeRef", null, 1, 1, APIArgument.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(attributeEClass, Attribute.class, "Attribute", IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAttribute_Name(), ecorePackage.getEString(), "name",
				null, 0, 1, Attribute.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getAttribute_TypeName(), ecorePackage.getEString(),
				"typeName", null, 0, 1, Attribute.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getAttribute_DATA_TYPE(), ecorePackage.getEString(),
				"DATA_TYPE", null, 0, 1, Attribute.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getAttribute_Sequeue(), ecorePackage.getEInt(),
				"sequeue", null, 0, 1, Attribute.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(simpleAttributeEClass, SimpleAttribute.class,
				"SimpleAttribute", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(tableTypeAttributeEClass, TableTypeAttribute.class,
				"TableTypeAttribute", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTableTypeAttribute_TableName(),
				ecorePackage.getEString(), "tableName", null, 0, 1,
				TableTypeAttribute.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getTableTypeAttribute_AttributeRef(),
				this.getAttribute(), null, "attributeRef", null, 0, -1,
				TableTypeAttribute.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(recordTypeAttributeEClass, RecordTypeAttribute.class,
				"RecordTypeAttribute", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRecordTypeAttribute_AttributeRef(),
				this.getAttribute(), null, "attributeRef", null, 0, -1,
				RecordTypeAttribute.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(baseConcurrentProgramEClass, BaseConcurrentProgram.class,
				"BaseConcurrentProgram", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBaseConcurrentProgram_Language(),
				ecorePackage.getEString(), "language", "AMERICAN", 0, 1,
				BaseConcurrentProgram.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getBaseConcurrentProgram_ConcurrentProgramName(),
				ecorePackage.getEString(), "concurrentProgramName", null, 0, 1,
				BaseConcurrentProgram.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getBaseConcurrentProgram_ResponsibilityName(),
				ecorePackage.getEString(), "responsibilityName", null, 0, 1,
				BaseConcurrentProgram.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getBaseConcurrentProgram_UserName(),
				ecorePackage.getEString(), "userName", null, 0, 1,
				BaseConcurrentProgram.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getBaseConcurrentProgram_ConcurrentResponse(),
				ecorePackage.getEBoolean(), "concurrentResponse", "true", 0, 1,
				BaseConcurrentProgram.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getBaseConcurrentProgram_ConcurrentTransaction(),
				ecorePackage.getEBoolean(), "concurrentTransaction", "true", 0,
				1, BaseConcurrentProgram.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getBaseConcurrentProgram_SynchronousResponse(),
				ecorePackage.getEBoolean(), "synchronousResponse", "true", 0, 1,
				BaseConcurrentProgram.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getBaseConcurrentProgram_UsingCompatibleRequestParameters(),
				ecorePackage.getEBoolean(), "usingCompatibleRequestParameters",
				"false", 0, 1, BaseConcurrentProgram.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBaseConcurrentProgram_IntervalTime(),
				ecorePackage.getEInt(), "intervalTime", "15", 0, 1,
				BaseConcurrentProgram.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getBaseConcurrentProgram_WaitForRequestTime(),
				ecorePackage.getEInt(), "waitForRequestTime", "0", 0, 1,
				BaseConcurrentProgram.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getBaseConcurrentProgram_ShowConcurrentProgramDetails(),
				ecorePackage.getEBoolean(), "showConcurrentProgramDetails",
				null, 0, 1, BaseConcurrentProgram.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBaseConcurrentProgram_ConcurrentProgramDetailsRef(),
				this.getConcurrentProgramDetails(), null,
				"concurrentProgramDetailsRef", null, 0, 1,
				BaseConcurrentProgram.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBaseConcurrentProgram_ConcurrentProgramConfigurationRef(),
				this.getConcurrentProgramConfiguration(), null,
				"concurrentProgramConfigurationRef", null, 0, 1,
				BaseConcurrentProgram.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(oracleConcurrentProgramEClass,
				OracleConcurrentProgram.class, "OracleConcurrentProgram",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(customConcurrentProgramEClass,
				CustomConcurrentProgram.class, "CustomConcurrentProgram",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(oracleBusinessEventEClass, OracleBusinessEvent.class,
				"OracleBusinessEvent", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getOracleBusinessEvent_EventName(),
				ecorePackage.getEString(), "EventName", null, 0, 1,
				OracleBusinessEvent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getOracleBusinessEvent_ShowEventAttributeConfig(),
				ecorePackage.getEBoolean(), "ShowEventAttributeConfig", null,
				0, 1, OracleBusinessEvent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getOracleBusinessEvent_IsSelectedFromDatabase(),
				ecorePackage.getEBoolean(), "isSelectedFromDatabase", "false",
				0, 1, OracleBusinessEvent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getOracleBusinessEvent_AgentName(),
				ecorePackage.getEString(), "agentName", "TIB_WF_AGENT", 0, 1,
				OracleBusinessEvent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getOracleBusinessEvent_QueueName(),
				ecorePackage.getEString(), "queueName", "TIB_WF_Q", 0, 1,
				OracleBusinessEvent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getOracleBusinessEvent_QueueTableName(),
				ecorePackage.getEString(), "queueTableName", "TIB_WF_QTAB", 0,
				1, OracleBusinessEvent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getOracleBusinessEvent_MultipleConsumer(),
				ecorePackage.getEBoolean(), "multipleConsumer", null, 0, 1,
				OracleBusinessEvent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getOracleBusinessEvent_SubscriberName(),
				ecorePackage.getEString(), "subscriberName", null, 0, 1,
				OracleBusinessEvent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getOracleBusinessEvent_GetEventAttribute(),
				ecorePackage.getEBoolean(), "getEventAttribute", null, 0, 1,
				OracleBusinessEvent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getOracleBusinessEvent_EventData(),
				ecorePackage.getEString(), "eventData", null, 0, 1,
				OracleBusinessEvent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getOracleBusinessEvent_EventType(),
				ecorePackage.getEString(), "eventType", "", 0, 1,
				OracleBusinessEvent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getOracleBusinessEvent_ChildEventList(),
				ecorePackage.getEString(), "childEventList", "", 0, -1,
				OracleBusinessEvent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(concurrentProgramDetailsEClass,
				ConcurrentProgramDetails.class, "ConcurrentProgramDetails",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getConcurrentProgramDetails_ParametersRef(),
				this.getConcurrentProgramDetails_Parameters(), null,
				"parametersRef", null, 0, -1, ConcurrentProgramDetails.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getConcurrentProgramDetails_InterfaceTableRef(),
				this.getInterfaceTableModel(), null, "interfaceTableRef", null,
				0, -1, ConcurrentProgramDetails.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(interfaceTableModelEClass, InterfaceTableModel.class,
				"InterfaceTableModel", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getInterfaceTableModel_Name(),
				ecorePackage.getEString(), "name", null, 0, 1,
				InterfaceTableModel.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getInterfaceTableModel_Type(),
				ecorePackage.getEString(), "type", null, 0, 1,
				InterfaceTableModel.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getInterfaceTableModel_Column(), this.getColumnModel(),
				null, "column", null, 0, -1, InterfaceTableModel.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(columnModelEClass, ColumnModel.class, "ColumnModel",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getColumnModel_Name(), ecorePackage.getEString(),
				"name", null, 0, 1, ColumnModel.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumnModel_Type(), ecorePackage.getEString(),
				"type", null, 0, 1, ColumnModel.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumnModel_Required(),
				ecorePackage.getEBoolean(), "required", null, 0, 1,
				ColumnModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(concurrentProgramDetails_ParametersEClass,
				ConcurrentProgramDetails_Parameters.class,
				"ConcurrentProgramDetails_Parameters", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getConcurrentProgramDetails_Parameters_Name(),
				ecorePackage.getEString(), "name", null, 0, 1,
				ConcurrentProgramDetails_Parameters.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConcurrentProgramDetails_Parameters_Type(),
				ecorePackage.getEString(), "type", null, 0, 1,
				ConcurrentProgramDetails_Parameters.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getConcurrentProgramDetails_Parameters_ParameterRef(),
				this.getConcurrentProgramDetails_parameter(), null,
				"parameterRef", null, 0, -1,
				ConcurrentProgramDetails_Parameters.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(concurrentProgramDetails_parameterEClass,
				ConcurrentProgramDetails_parameter.class,
				"ConcurrentProgramDetails_parameter", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getConcurrentProgramDetails_parameter_Name(),
				ecorePackage.getEString(), "name", null, 0, 1,
				ConcurrentProgramDetails_parameter.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConcurrentProgramDetails_parameter_Type(),
				ecorePackage.getEString(), "type", null, 0, 1,
				ConcurrentProgramDetails_parameter.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConcurrentProgramDetails_parameter_Required(),
				ecorePackage.getEBoolean(), "required", null, 0, 1,
				ConcurrentProgramDetails_parameter.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(concurrentProgramConfigurationEClass,
				ConcurrentProgramConfiguration.class,
				"ConcurrentProgramConfiguration", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getConcurrentProgramConfiguration_ItemRef(),
				this.getItem(), null, "itemRef", null, 0, -1,
				ConcurrentProgramConfiguration.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(itemEClass, Item.class, "Item", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getItem_Name(), ecorePackage.getEString(), "name",
				null, 0, 1, Item.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getItem_Value(), ecorePackage.getEString(), "value",
				null, 0, 1, Item.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/oebs");

		// Create annotations
		// cbgeneralcontrol
		createCbgeneralcontrolAnnotations();
		// cbactivityconfig
		createCbactivityconfigAnnotations();
		// cbadvancedcontrol
		createCbadvancedcontrolAnnotations();
	}

	/**
	 * Initializes the annotations for <b>cbgeneralcontrol</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol";				
		addAnnotation(getSharedResourceConfig_SharedConnection(), source, new String[] {
			"label", "Shared Connection:",
			"type", "PropertyField",
			"qname", "{http://ns.tibco.com/bw/sharedresource/oebs}OEBSConnection",
			"injectresource", "com.tibco.bw.sharedresource.oebs.model.OEBSConnectionResource"
		});					
		addAnnotation
		  (getBaseAPI_ApiPackageName(), 
		   source, 
		   new String[] {
			 "label", "API Package Name:",
			 "type", "TextBox"
		   });				
		addAnnotation
		  (getBaseAPI_ApiProcedureName(), 
		   source, 
		   new String[] {
			 "label", "API Procedure Name:",
			 "type", "TextBox"
		   });				
		addAnnotation
		  (getBaseAPI_CallProcedureTimeOut(), 
		   source, 
		   new String[] {
			 "label", "Call Procedure Timeout(s):",
			 "type", "AttributeBindingField",
			 "control", "Spinner"
		   });				
		addAnnotation
		  (getBaseAPI_ShowParameterDetails(), 
		   source, 
		   new String[] {
			 "label", "Show Parameter Details:",
			 "type", "CheckBox"
		   });							
		addAnnotation
		  (getBaseAPI_WrapperPackageName(), 
		   source, 
		   new String[] {
			 "label", "Wrapper Package Name:",
			 "type", "TextBox"
		   });				
		addAnnotation
		  (getBaseAPI_WrapperProcedureName(), 
		   source, 
		   new String[] {
			 "label", "Wrapper Procedure Name:",
			 "type", "TextBox"
		   });									
		addAnnotation
		  (getBaseConcurrentProgram_Language(), 
		   source, 
		   new String[] {
			 "label", "Language:",
			 "type", "TextBox"
		   });				
		addAnnotation
		  (getBaseConcurrentProgram_ConcurrentProgramName(), 
		   source, 
		   new String[] {
			 "label", "Concurrent Program Name:",
			 "type", "TextBox"
		   });				
		addAnnotation
		  (getBaseConcurrentProgram_ResponsibilityName(), 
		   source, 
		   new String[] {
			 "label", "Responsibility Name:",
			 "type", "TextBox"
		   });				
		addAnnotation
		  (getBaseConcurrentProgram_UserName(), 
		   source, 
		   new String[] {
			 "label", "User Name:",
			 "type", "TextBox"
		   });				
		addAnnotation
		  (getBaseConcurrentProgram_ConcurrentResponse(), 
		   source, 
		   new String[] {
			 "label", "Current Request:",
			 "type", "CheckBox"
		   });				
		addAnnotation
		  (getBaseConcurrentProgram_ConcurrentTransaction(), 
		   source, 
		   new String[] {
			 "label", "Concurrent Transaction:",
			 "type", "CheckBox"
		   });				
		addAnnotation
		  (getBaseConcurrentProgram_SynchronousResponse(), 
		   source, 
		   new String[] {
			 "label", "Wait for Response:",
			 "type", "CheckBox"
		   });				
		addAnnotation
		  (getBaseConcurrentProgram_UsingCompatibleRequestParameters(), 
		   source, 
		   new String[] {
			 "label", "Compatible Request Parameters:",
			 "type", "CheckBox"
		   });				
		addAnnotation
		  (getBaseConcurrentProgram_IntervalTime(), 
		   source, 
		   new String[] {
			 "label", "Check Interval(s):",
			 "type", "AttributeBindingField",
			 "control", "Spinner"
		   });				
		addAnnotation
		  (getBaseConcurrentProgram_WaitForRequestTime(), 
		   source, 
		   new String[] {
			 "label", "Wait Time(s):",
			 "type", "AttributeBindingField",
			 "control", "Spinner"
		   });				
		addAnnotation
		  (getBaseConcurrentProgram_ShowConcurrentProgramDetails(), 
		   source, 
		   new String[] {
			 "label", "Show Concurrent Program Details:",
			 "type", "CheckBox"
		   });				
		addAnnotation
		  (getOracleBusinessEvent_EventName(), 
		   source, 
		   new String[] {
			 "label", "Event Name:",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });				
		addAnnotation
		  (getOracleBusinessEvent_ShowEventAttributeConfig(), 
		   source, 
		   new String[] {
			 "label", "Show Event Attribute Config:",
			 "type", "CheckBox"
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
		  (oracleAPIEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "activitytype", "AsyncActivity",
			 "bw5resourcetype", ""
		   });					
		addAnnotation
		  (customeAPIEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "activitytype", "AsyncActivity",
			 "bw5resourcetype", ""
		   });
		addAnnotation
		  (oracleConcurrentProgramEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "activitytype", "AsyncActivity",
			 "bw5resourcetype", ""
		   });				
		addAnnotation
		  (customConcurrentProgramEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "activitytype", "AsyncActivity",
			 "bw5resourcetype", ""
		   });				
		addAnnotation
		  (oracleBusinessEventEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "activitytype", "EventSource",
			 "bw5resourcetype", ""
		   });
	}		

	/**
	 * Initializes the annotations for <b>cbadvancedcontrol</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createCbadvancedcontrolAnnotations() {
		String source = "cbadvancedcontrol";			
		addAnnotation
		  (getOracleBusinessEvent_IsSelectedFromDatabase(), 
		   source, 
		   new String[] {
			 "label", "Select an existing agent? :",
			 "type", "CheckBox"
		   });				
		addAnnotation
		  (getOracleBusinessEvent_AgentName(), 
		   source, 
		   new String[] {
			 "label", "Agent Name:",
			 "type", "TextBox"
		   });				
		addAnnotation
		  (getOracleBusinessEvent_QueueName(), 
		   source, 
		   new String[] {
			 "label", "Queue Name:",
			 "type", "TextBox"
		   });				
		addAnnotation
		  (getOracleBusinessEvent_QueueTableName(), 
		   source, 
		   new String[] {
			 "label", "Queue Table Name:",
			 "type", "TextBox"
		   });				
		addAnnotation
		  (getOracleBusinessEvent_MultipleConsumer(), 
		   source, 
		   new String[] {
			 "label", "Multiple Consumer:",
			 "type", "CheckBox"
		   });				
		addAnnotation
		  (getOracleBusinessEvent_SubscriberName(), 
		   source, 
		   new String[] {
			 "label", "Subscriber Name:",
			 "type", "TextBox"
		   });
	}

} // OebsPackageImpl
