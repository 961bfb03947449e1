package com.tibco.bw.palette.s4hana.model.s4hana;

import com.tibco.bw.palette.s4hana.model.s4hana.impl.S4hanaPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface S4hanaPackage extends EPackage
{
  /**
   * The package name.
   *
   * @generated
   */
  String             eNAME           = "s4hana";

  /**
   * The package namespace URI.
   *
   * @generated
   */
  String             eNS_URI         = "http://ns.tibco.com/bw/palette/s4hana";

  /**
   * The package namespace name.
   *
   * @generated
   */
  String             eNS_PREFIX      = "s4hana";

  /**
   * The singleton instance of the package.
   *
   * @generated
   */
  S4hanaPackage      eINSTANCE       = S4hanaPackageImpl.init();

  /**
   * The meta object id for the '{@link com.tibco.bw.palette.s4hana.model.s4hana.impl.ConsumeODataImpl <em>Consume OData</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.tibco.bw.palette.s4hana.model.s4hana.impl.ConsumeODataImpl
   * @see com.tibco.bw.palette.s4hana.model.s4hana.impl.S4hanaPackageImpl#getConsumeOData()
   * @generated
   */
  int                CONSUME_ODATA   = 0;

  /**
   * The feature id for the '<em><b>Substitution Bindings</b></em>' map. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   *
   * @generated
   * @ordered
   */
  int                CONSUME_ODATA__SUBSTITUTION_BINDINGS   = 0;

  /**
   * The feature id for the '<em><b>Connection Reference</b></em>' attribute. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   *
   * @generated
   * @ordered
   */
  int                CONSUME_ODATA__CONNECTION_REFERENCE = 1;

  /**
   * The feature id for the '<em><b>Service Reference</b></em>' attribute. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   *
   * @generated
   * @ordered
   */
  int                CONSUME_ODATA__SERVICE_REFERENCE = 2;

  /**
   * The feature id for the '<em><b>Service Node</b></em>' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   *
   * @generated
   * @ordered
   */
  int                CONSUME_ODATA__SERVICE_NODE = 3;

  /**
   * The feature id for the '<em><b>Operation</b></em>' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   *
   * @generated
   * @ordered
   */
  int                CONSUME_ODATA__OPERATION = 4;

  /**
   * The feature id for the '<em><b>Service Name</b></em>' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   *
   * @generated
   * @ordered
   */
  int                CONSUME_ODATA__SERVICE_NAME = 5;

  /**
   * The feature id for the '<em><b>Base Path</b></em>' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   *
   * @generated
   * @ordered
   */
  int                CONSUME_ODATA__BASE_PATH = 6;

  /**
   * The feature id for the '<em><b>Service Node Name</b></em>' attribute. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   *
   * @generated
   * @ordered
   */
  int                CONSUME_ODATA__SERVICE_NODE_NAME = 7;
  
  /**
   * The feature id for the '<em><b>Folder id</b></em>' attribute. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   *
   * @generated
   * @ordered
   */
  int                CONSUME_ODATA__FOLDER_ID = 8;

  /**
   * The number of structural features of the '<em>Consume OData</em>' class.
   * <!-- begin-user-doc --> <!--
   * end-user-doc -->
   *
   * @generated
   * @ordered
   */
  int                CONSUME_ODATA_FEATURE_COUNT = 9;

  /**
   * Returns the meta object for class '{@link com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData <em>Consume OData</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Consume OData</em>'.
   * @see com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData
   * @generated
   */
  EClass getConsumeOData();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getConnectionReference <em>Connection Reference</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Connection Reference</em>'.
   * @see com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getConnectionReference()
   * @see #getConsumeOData()
   * @generated
   */
  EAttribute getConsumeOData_ConnectionReference();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getServiceReference <em>Service Reference</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Service Reference</em>'.
   * @see com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getServiceReference()
   * @see #getConsumeOData()
   * @generated
   */
  EAttribute getConsumeOData_ServiceReference();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getServiceNode <em>Service Node</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Service Node</em>'.
   * @see com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getServiceNode()
   * @see #getConsumeOData()
   * @generated
   */
  EAttribute getConsumeOData_ServiceNode();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getOperation <em>Operation</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Operation</em>'.
   * @see com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getOperation()
   * @see #getConsumeOData()
   * @generated
   */
  EAttribute getConsumeOData_Operation();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getServiceName <em>Service Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Service Name</em>'.
   * @see com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getServiceName()
   * @see #getConsumeOData()
   * @generated
   */
  EAttribute getConsumeOData_ServiceName();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getBasePath <em>Base Path</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Base Path</em>'.
   * @see com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getBasePath()
   * @see #getConsumeOData()
   * @generated
   */
  EAttribute getConsumeOData_BasePath();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getServiceNodeName <em>Service Node Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Service Node Name</em>'.
   * @see com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getServiceNodeName()
   * @see #getConsumeOData()
   * @generated
   */
  EAttribute getConsumeOData_ServiceNodeName();
  
/**
   * Returns the meta object for the attribute '{@link com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getFolderID <em>Folder id</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Folder id</em>'.
   * @see com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getFolderID()
   * @see #getConsumeOData()
   * @generated
   */
  EAttribute getConsumeOData_FolderID();

  /**
   * Returns the factory that creates the instances of the model.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the factory that creates the instances of the model.
   * @generated
   */
  S4hanaFactory getS4hanaFactory();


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
  interface Literals
  {

    /**
     * The meta object literal for the '{@link com.tibco.bw.palette.s4hana.model.s4hana.impl.ConsumeODataImpl <em>Consume OData</em>}' class.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @see com.tibco.bw.palette.s4hana.model.s4hana.impl.ConsumeODataImpl
     * @see com.tibco.bw.palette.s4hana.model.s4hana.impl.S4hanaPackageImpl#getConsumeOData()
     * @generated
     */
    EClass CONSUME_ODATA             = S4hanaPackage.eINSTANCE.getConsumeOData();

    /**
     * The meta object literal for the '<em><b>Connection Reference</b></em>' attribute feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    EAttribute CONSUME_ODATA__CONNECTION_REFERENCE = S4hanaPackage.eINSTANCE.getConsumeOData_ConnectionReference();

    /**
     * The meta object literal for the '<em><b>Service Reference</b></em>' attribute feature.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @generated
     */
    EAttribute CONSUME_ODATA__SERVICE_REFERENCE    = S4hanaPackage.eINSTANCE.getConsumeOData_ServiceReference();

    /**
     * The meta object literal for the '<em><b>Service Node</b></em>' attribute feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    EAttribute CONSUME_ODATA__SERVICE_NODE         = S4hanaPackage.eINSTANCE.getConsumeOData_ServiceNode();

    /**
     * The meta object literal for the '<em><b>Operation</b></em>' attribute feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    EAttribute CONSUME_ODATA__OPERATION            = S4hanaPackage.eINSTANCE.getConsumeOData_Operation();

    /**
     * The meta object literal for the '<em><b>Service Name</b></em>' attribute feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    EAttribute CONSUME_ODATA__SERVICE_NAME         = S4hanaPackage.eINSTANCE.getConsumeOData_ServiceName();

    /**
     * The meta object literal for the '<em><b>Base Path</b></em>' attribute feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    EAttribute CONSUME_ODATA__BASE_PATH            = S4hanaPackage.eINSTANCE.getConsumeOData_BasePath();

    /**
     * The meta object literal for the '<em><b>Service Node Name</b></em>' attribute feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    EAttribute CONSUME_ODATA__SERVICE_NODE_NAME    = S4hanaPackage.eINSTANCE.getConsumeOData_ServiceNodeName();
    
    /**
     * The meta object literal for the '<em><b>Folder id</b></em>' attribute feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    EAttribute CONSUME_ODATA__FOLDER_ID    = S4hanaPackage.eINSTANCE.getConsumeOData_FolderID();

  }

}
