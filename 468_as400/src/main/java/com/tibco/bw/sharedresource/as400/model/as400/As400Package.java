package com.tibco.bw.sharedresource.as400.model.as400;

import com.tibco.bw.sharedresource.as400.model.as400.impl.As400PackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.as400.model.as400.As400Factory
 * @model kind="package"
 * @generated
 */
public interface As400Package extends EPackage {
	
	/**
     * The package name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	String eNAME = "as400";

	/**
     * The package namespace URI.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	String eNS_URI = "http://ns.tibco.com/bw/palette/sras400plugin";
	
	/**
     * The package namespace name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	String eNS_PREFIX = "as400";
	
	/**
     * The singleton instance of the package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	As400Package eINSTANCE = As400PackageImpl.init();

	/**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.as400.model.as400.impl.AS400ConnectImpl <em>AS400 Connect</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.sharedresource.as400.model.as400.impl.AS400ConnectImpl
     * @see com.tibco.bw.sharedresource.as400.model.as400.impl.As400PackageImpl#getAS400Connect()
     * @generated
     */
	int AS400_CONNECT = 0;
	
	/**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' map.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int AS400_CONNECT__SUBSTITUTION_BINDINGS = 0;

	/**
     * The feature id for the '<em><b>Server Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int AS400_CONNECT__SERVER_NAME = 1;

	/**
     * The feature id for the '<em><b>User</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int AS400_CONNECT__USER = 2;
	
	/**
     * The feature id for the '<em><b>Password</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int AS400_CONNECT__PASSWORD = 3;
	
	/**
     * The feature id for the '<em><b>Use SSL</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int AS400_CONNECT__USE_SSL = 4;
	
	/**
     * The feature id for the '<em><b>Ca Filename</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int AS400_CONNECT__CA_FILENAME = 5;
	
	/**
     * The feature id for the '<em><b>Password For CA</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int AS400_CONNECT__PASSWORD_FOR_CA = 6;
	
	/**
     * The feature id for the '<em><b>Work Library</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int AS400_CONNECT__WORK_LIBRARY = 7;
	
	/**
     * The feature id for the '<em><b>Library List</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int AS400_CONNECT__LIBRARY_LIST = 8;
	
	/**
     * The feature id for the '<em><b>Gen Util Prag</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int AS400_CONNECT__GEN_UTIL_PRAG = 9;
	
	/**
     * The feature id for the '<em><b>Test Button</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int AS400_CONNECT__TEST_BUTTON = 10;
	
	/**
     * The feature id for the '<em><b>ccsid</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int AS400_CONNECT__CCSID = 11;
	
	/**
     * The feature id for the '<em><b>Max Cons</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int AS400_CONNECT__MAX_CONS = 12;
	
	/**
     * The feature id for the '<em><b>Max Con Age</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int AS400_CONNECT__MAX_CON_AGE = 13;
	
	/**
     * The feature id for the '<em><b>Max Con Unused</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int AS400_CONNECT__MAX_CON_UNUSED = 14;
	
	/**
     * The number of structural features of the '<em>AS400 Connect</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int AS400_CONNECT_FEATURE_COUNT = 15;
	
	/**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.as400.model.as400.AS400Connect <em>AS400 Connect</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>AS400 Connect</em>'.
     * @see com.tibco.bw.sharedresource.as400.model.as400.AS400Connect
     * @generated
     */
	EClass getAS400Connect();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.as400.model.as400.AS400Connect#getServerName <em>Server Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Server Name</em>'.
     * @see com.tibco.bw.sharedresource.as400.model.as400.AS400Connect#getServerName()
     * @see #getAS400Connect()
     * @generated
     */
	EAttribute getAS400Connect_ServerName();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.as400.model.as400.AS400Connect#getUser <em>User</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>User</em>'.
     * @see com.tibco.bw.sharedresource.as400.model.as400.AS400Connect#getUser()
     * @see #getAS400Connect()
     * @generated
     */
	EAttribute getAS400Connect_User();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.as400.model.as400.AS400Connect#getPassword <em>Password</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Password</em>'.
     * @see com.tibco.bw.sharedresource.as400.model.as400.AS400Connect#getPassword()
     * @see #getAS400Connect()
     * @generated
     */
	EAttribute getAS400Connect_Password();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.as400.model.as400.AS400Connect#isUseSSL <em>Use SSL</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Use SSL</em>'.
     * @see com.tibco.bw.sharedresource.as400.model.as400.AS400Connect#isUseSSL()
     * @see #getAS400Connect()
     * @generated
     */
	EAttribute getAS400Connect_UseSSL();
	
	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.as400.model.as400.AS400Connect#isGenUtilPrag <em>Gen Util Prag</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Gen Util Prag</em>'.
     * @see com.tibco.bw.sharedresource.as400.model.as400.AS400Connect#isGenUtilPrag()
     * @see #getAS400Connect()
     * @generated
     */
	EAttribute getAS400Connect_GenUtilPrag();
	
	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.as400.model.as400.AS400Connect#getTestButton <em>Test Button</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Test Button</em>'.
     * @see com.tibco.bw.sharedresource.as400.model.as400.AS400Connect#getTestButton()
     * @see #getAS400Connect()
     * @generated
     */
	EAttribute getAS400Connect_TestButton();
	
	
	EAttribute getAS400Connect_CaFilename();
	
	EAttribute getAS400Connect_PasswordForCA();
	
	EAttribute getAS400Connect_WorkLibrary();
	
	EAttribute getAS400Connect_LibraryList();
	
	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.as400.model.as400.AS400Connect#getCcsid <em>Ccsid</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Ccsid</em>'.
     * @see com.tibco.bw.sharedresource.as400.model.as400.AS400Connect#getCcsid()
     * @see #getAS400Connect()
     * @generated
     */
	EAttribute getAS400Connect_Ccsid();
	
	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.as400.model.as400.AS400Connect#getMaxCons <em>Max Cons</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Max Cons</em>'.
     * @see com.tibco.bw.sharedresource.as400.model.as400.AS400Connect#getMaxCons()
     * @see #getAS400Connect()
     * @generated
     */
	EAttribute getAS400Connect_MaxCons();
	
	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.as400.model.as400.AS400Connect#getMaxConAge <em>Max Con Age</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Max Con Age</em>'.
     * @see com.tibco.bw.sharedresource.as400.model.as400.AS400Connect#getMaxConAge()
     * @see #getAS400Connect()
     * @generated
     */
	EAttribute getAS400Connect_MaxConAge();
	
	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.as400.model.as400.AS400Connect#getMaxConUnused <em>Max Con Unused</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Max Con Unused</em>'.
     * @see com.tibco.bw.sharedresource.as400.model.as400.AS400Connect#getMaxConUnused()
     * @see #getAS400Connect()
     * @generated
     */
	EAttribute getAS400Connect_MaxConUnused();

	/**
     * Returns the factory that creates the instances of the model.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the factory that creates the instances of the model.
     * @generated
     */
	As400Factory getAs400Factory();
	
	/**
     * <!-- begin-user-doc -->
     * Defines literals for the meta objects that represent
     * <ul>
     *   <li>each class,</li>
     *   <li>each feature of each class,</li>
     *   <li>each operation of each class,</li>
     *   <li>each enum,</li>
     *   <li>and each data type</li>
     * </ul>
     * <!-- end-user-doc -->
     * @generated
     */
	interface Literals {
		
		EClass AS400_CONNECT = As400Package.eINSTANCE.getAS400Connect();
		
		EAttribute AS400_CONNECT__SERVER_NAME = As400Package.eINSTANCE.getAS400Connect_ServerName();
		
		EAttribute AS400_CONNECT__USER = As400Package.eINSTANCE.getAS400Connect_User();

		EAttribute AS400_CONNECT__PASSWORD = As400Package.eINSTANCE.getAS400Connect_Password();
		
		EAttribute AS400_CONNECT__USE_SSL = As400Package.eINSTANCE.getAS400Connect_UseSSL();
		
		EAttribute AS400_CONNECT__CA_FILENAME = As400Package.eINSTANCE.getAS400Connect_CaFilename();
		
		EAttribute AS400_CONNECT__PASSWORD_FOR_CA = As400Package.eINSTANCE.getAS400Connect_PasswordForCA();
		
		EAttribute AS400_CONNECT__WORK_LIBRARY = As400Package.eINSTANCE.getAS400Connect_WorkLibrary();
		
		EAttribute AS400_CONNECT__LIBRARY_LIST = As400Package.eINSTANCE.getAS400Connect_LibraryList();
		
		EAttribute AS400_CONNECT__GEN_UTIL_PRAG = As400Package.eINSTANCE.getAS400Connect_GenUtilPrag();
		
		EAttribute AS400_CONNECT__TEST_BUTTON = As400Package.eINSTANCE.getAS400Connect_TestButton();
		
		/**
         * The meta object literal for the '<em><b>Ccsid</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
		EAttribute AS400_CONNECT__CCSID = As400Package.eINSTANCE.getAS400Connect_Ccsid();

		EAttribute AS400_CONNECT__MAX_CONS = As400Package.eINSTANCE.getAS400Connect_MaxCons();

		EAttribute AS400_CONNECT__MAX_CON_AGE = As400Package.eINSTANCE.getAS400Connect_MaxConAge();

		EAttribute AS400_CONNECT__MAX_CON_UNUSED = As400Package.eINSTANCE.getAS400Connect_MaxConUnused();
		
	}
}
