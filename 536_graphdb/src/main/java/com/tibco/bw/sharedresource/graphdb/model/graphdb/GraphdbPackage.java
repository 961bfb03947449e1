package com.tibco.bw.sharedresource.graphdb.model.graphdb;

import com.tibco.bw.sharedresource.graphdb.model.graphdb.impl.GraphdbPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model. It contains accessors for the meta objects
 * of the '<em><b>Graph DB Connection Resource</b></em>' class.
 *
 */
public interface GraphdbPackage extends EPackage {

	/**
	 * The package name.
	 */
	String eNAME = "graphdb";

	/**
	 * The package namespace URI.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/graphdb";

	/**
	 * The package namespace name.
	 */
	String eNS_PREFIX = "graphdb";

	/**
	 * The singleton instance of the package.
	 */
	GraphdbPackage eINSTANCE = GraphdbPackageImpl.init();

	int GRAPH_DB_CONNECTION_RESOURCE = 0;

     int GRAPH_DB_CONNECTION_RESOURCE__SUBSTITUTION_BINDINGS = 0;
	 int GRAPH_DB_CONNECTION_RESOURCE__USER_CREDENTIALS = 1;
	 int GRAPH_DB_CONNECTION_RESOURCE__JDBC_DRIVER = 2;
	 int GRAPH_DB_CONNECTION_RESOURCE__DB_URL = 3;
	 int GRAPH_DB_CONNECTION_RESOURCE__LOGIN_TIMEOUT = 4;
	 int GRAPH_DB_CONNECTION_RESOURCE__TRANSACTIONAL = 5;

	/**
	 * The number of structural features of the '<em>Graph DB Connection Resource</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GRAPH_DB_CONNECTION_RESOURCE_FEATURE_COUNT = 6;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource <em>Graph DB Connection Resource</em>}'.
	 *
	 * @return the meta object for class '<em>Graph DB Connection Resource</em>'.

	 */
	EClass getGraphDBConnectionResource();

	/**
	 * Returns the meta object for the reference '<em><b>Default User Credentials</b></em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em><b>Default User Credentials</b></em>'.
	 * @see com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource#getUserCredentials()
	 * @see #getGraphDBConnectionResource()
	 * @generated
	 */
	EReference getGraphDBConnectionResource_UserCredentials();

	/**
	 * Returns the meta object for the attribute '<em><b>JDBC Driver</b></em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>JDBC Driver</em>'.
	 * @see com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource#getJdbcDriver()
	 * @see #getGraphDBConnectionResource()

	 */
	EAttribute getGraphDBConnectionResource_JdbcDriver();
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource#getDbURL <em>DB URL</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>DB URL</em>'.
     * @see com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource#getDbURL()
     * @see #getGraphDBConnectionResource()
     * @generated
     */
	 EAttribute getGraphDBConnectionResource_DbURL();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource#getLoginTimeout <em>Login Timeout</em>}'.

     * @return the meta object for the attribute '<em>Login Timeout</em>'.
     * @see com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource#getLoginTimeout()
     * @see #getGraphDBConnectionResource()
     * @generated
     */
	 EAttribute getGraphDBConnectionResource_LoginTimeout();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource#isTransactional <em>Transactional</em>}'.

     * @return the meta object for the attribute '<em>Transactional</em>'.
     * @see com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource#isTransactional()
     * @see #getGraphDBConnectionResource()
     * @generated
     */
	 EAttribute getGraphDBConnectionResource_Transactional();

    /**
     * Returns the factory that creates the instances of the model.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the factory that creates the instances of the model.
     * @generated
     */
	 GraphdbFactory getGraphdbFactory();

    /**
     * <!-- begin-user-doc -->
     * Defines literals for the meta objects that represent
     * <ul>
     *   <li>each class,</li>
     *   <li>each feature of each class,</li>
     *   <li>each enum,</li>
     *   <li>and each data type</li>
     * </ul>
     * <!-- end-user-doc -->
     * @generated
     */
    interface Literals {
        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.graphdb.model.graphdb.impl.GraphDBConnectionResourceImpl <em>Graph DB Connection Resource</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see com.tibco.bw.sharedresource.graphdb.model.graphdb.impl.GraphDBConnectionResourceImpl
         * @see com.tibco.bw.sharedresource.graphdb.model.graphdb.impl.GraphdbPackageImpl#getGraphDBConnectionResource()
         * @generated
         */
         EClass GRAPH_DB_CONNECTION_RESOURCE = GraphdbPackage.eINSTANCE.getGraphDBConnectionResource();

        /**
         * The meta object literal for the '<em><b>Default User Credentials</b></em>' reference feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
         EReference GRAPH_DB_CONNECTION_RESOURCE__USER_CREDENTIALS = GraphdbPackage.eINSTANCE.getGraphDBConnectionResource_UserCredentials();

        /**
         * The meta object literal for the '<em><b>JDBC Driver</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource#getJdbcDriver()
         * @generated
         */
         EAttribute GRAPH_DB_CONNECTION_RESOURCE__JDBC_DRIVER = GraphdbPackage.eINSTANCE.getGraphDBConnectionResource_JdbcDriver();

        /**
         * The meta object literal for the '<em><b>DB URL</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
         EAttribute GRAPH_DB_CONNECTION_RESOURCE__DB_URL = GraphdbPackage.eINSTANCE.getGraphDBConnectionResource_DbURL();

        /**
         * The meta object literal for the '<em><b>Login Timeout</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */

         EAttribute GRAPH_DB_CONNECTION_RESOURCE__LOGIN_TIMEOUT = GraphdbPackage.eINSTANCE.getGraphDBConnectionResource_LoginTimeout();

        /**
         * The meta object literal for the '<em><b>Transactional</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
         EAttribute GRAPH_DB_CONNECTION_RESOURCE__TRANSACTIONAL = GraphdbPackage.eINSTANCE.getGraphDBConnectionResource_Transactional();

    }

}
