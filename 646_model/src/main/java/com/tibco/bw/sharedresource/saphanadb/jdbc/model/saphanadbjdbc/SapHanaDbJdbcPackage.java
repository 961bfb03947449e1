package com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc;

import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.impl.SapHanaDbJdbcPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * 
 * The <b>Package</b> for the model. It contains accessors for the meta objects to represent
 * each class, feature and data type. <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbcFactory
 */
public interface SapHanaDbJdbcPackage extends EPackage {

    /**
     * The package name. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     */
    String eNAME = "saphanadbjdbc";

    /**
     * The package namespace URI. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     */
    String eNS_URI = "http://ns.tibco.com/bw/sharedresource/saphanadbjdbc";

    /**
     * The package namespace name. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     */
    String eNS_PREFIX = "saphanadbjdbc";

    /**
     * The singleton instance of the package. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     */
    SapHanaDbJdbcPackage eINSTANCE = SapHanaDbJdbcPackageImpl.init();

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.impl.SapHanaDbJdbcImpl
     * <em>Sap Hana Db Jdbc</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.impl.SapHanaDbJdbcImpl
     * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.impl.SapHanaDbJdbcPackageImpl#getSapHanaDbJdbc()
     * 
     */
    int SAP_HANA_DB_JDBC                     = 0;

    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * 
     * @ordered
     */
    int SAP_HANA_DB_JDBC__SUBSTITUTION_BINDINGS = 0;

    /**
     * The feature id for the '<em><b>Database URL</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * 
     * @ordered
     */
    int SAP_HANA_DB_JDBC__DATABASE_URL = 1;

    /**
     * The feature id for the '<em><b>Username</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * 
     * @ordered
     */
    int SAP_HANA_DB_JDBC__USERNAME = 2;
    
    /**
     * The feature id for the '<em><b>Password</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * 
     * @ordered
     */
    int SAP_HANA_DB_JDBC__PASSWORD = 3;
    
    /**
     * The feature id for the '<em><b>Connection Timeout</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * 
     * @ordered
     */
    int SAP_HANA_DB_JDBC__CONNECTION_TIMEOUT = 4;
    
    /**
     * The feature id for the '<em><b>Catalog</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * 
     * @ordered
     */
    int SAP_HANA_DB_JDBC__CATALOG = 5;

    /**
     * The feature id for the '<em><b>Max Pool Size</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * 
     * @ordered
     */
    int SAP_HANA_DB_JDBC__MAX_POOL_SIZE = 6;

    /**
     * The feature id for the '<em><b>Min Pool Size</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * 
     * @ordered
     */
    int SAP_HANA_DB_JDBC__MIN_POOL_SIZE = 7;
    
    /**
     * The feature id for the '<em><b>Thread_Num</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * 
     * @ordered
     */
    int SAP_HANA_DB_JDBC__THREAD_NUM = 8;

    
    /**
     * The meta object id for the '<em>Entity List</em>'
     * containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * 
     * @generated
     * @ordered
     */
    int SAP_HANA_DB_JDBC__ENTITY_LIST = 9;
    
    /**
     * The number of structural features of the '<em>Sap Hana Db Jdbc</em>' 
     * class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * 
     * @generated
     * @ordered
     */
    int SAP_HANA_DB_JDBC_FEATURE_COUNT = 10;
    
    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.impl.EntityImpl <em>Entity</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.impl.EntityImpl
     * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.impl.SapHanaDbJdbcPackageImpl#getEntity()
     * 
     */
    int ENTITY = 1;

    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * 
     * @ordered
     */
    int ENTITY__SUBSTITUTION_BINDINGS = 0;

    /**
     * The feature id for the '<em><b>ENTITY NAME</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * 
     * @ordered
     */
    int ENTITY__ENTITY_NAME = 1;

    /**
     * The feature id for the '<em><b>COLUMN LIST</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * 
     * @ordered
     */
    int  ENTITY__COLUMN_LIST  = 2;

    /**
     * The number of structural features of the '<em>Entity</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * 
     * @generated
     * @ordered
     */

    int ENTITY_FEATURE_COUNT = 3;

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.impl.ColumnImpl <em>Column</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.impl.ColumnImpl
     * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.impl.SapHanaDbJdbcPackageImpl#getColumn()
     * 
     */
    int COLUMN = 2;

    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * 
     * @ordered
     */
    int COLUMN__SUBSTITUTION_BINDINGS = 0;

    /**
     * The feature id for the '<em><b>NAME</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * 
     * @ordered
     */
    int COLUMN__NAME = 1;

    /**
     * The feature id for the '<em><b>DATATYPE</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * 
     * @ordered
     */
    int COLUMN__DATATYPE = 2;

    /**
     * The feature id for the '<em><b>DATATYPE INT VALUE</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * 
     * @ordered
     */
    int COLUMN__DATATYPE_INT_VALUE = 3;

    /**
     * The feature id for the '<em><b>PRIMARYKEY</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * 
     * @ordered
     */
    int COLUMN__PRIMARYKEY = 4;

    /**
     * The feature id for the '<em><b>NOT NULL</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * 
     * @ordered
     */
    int COLUMN__NOT_NULL = 5;

    /**
     * The feature id for the '<em><b>DIMENSION</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * 
     * @ordered
     */
    int COLUMN__DIMENSION = 6;


    /**
     * The number of structural features of the '<em>Column</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * 
     * @generated
     * @ordered
     */
    int COLUMN_FEATURE_COUNT = 7;

    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc
     * <em>Sap Hana Db Jdbc</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the meta object for class '<em>Sap Hana Db Jdbc</em>'.
     * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc
     * 
     */
    EClass getSapHanaDbJdbc();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc#getDatabaseURL
     * <em>Database URL</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Database URL</em>'.
     * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc#getDatabaseURL()
     * @see #getSapHanaDbJdbc()
     * 
     */
    EAttribute getSapHanaDbJdbc_DatabaseURL();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc#getUsername
     * <em>Username</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Username</em>'.
     * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc#getUsername()
     * @see #getSapHanaDbJdbc()
     * 
     */
    EAttribute getSapHanaDbJdbc_Username();
   
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc#getPassword
     * <em>Password</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Password</em>'.
     * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc#getPassword()
     * @see #getSapHanaDbJdbc()
     * 
     */
    EAttribute getSapHanaDbJdbc_Password();
    
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc#getConnectionTimeout
     * <em>Connection Timeout</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Connection Timeout</em>'.
     * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc#getConnectionTimeout()
     * @see #getSapHanaDbJdbc()
     * 
     */
    EAttribute getSapHanaDbJdbc_ConnectionTimeout();
    
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc#getCatalog
     * <em>Catalog</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Catalog</em>'.
     * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc#getCatalog()
     * @see #getSapHanaDbJdbc()
     * 
     */
    EAttribute getSapHanaDbJdbc_Catalog();
    
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc#getMaxPoolSize
     * <em>Max Pool Size</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Max Pool Size</em>'.
     * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc#getMaxPoolSize()
     * @see #getSapHanaDbJdbc()
     * 
     */
    EAttribute getSapHanaDbJdbc_MaxPoolSize();
    
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc#getMinPoolSize
     * <em>Min Pool Size</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Min Pool Size</em>'.
     * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc#getMinPoolSize()
     * @see #getSapHanaDbJdbc()
     * 
     */
    EAttribute getSapHanaDbJdbc_MinPoolSize();
  
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc#getThreadNum
     * <em>Thread_Num</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Thread_Num</em>'.
     * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc#getThreadNum()
     * @see #getSapHanaDbJdbc()
     * 
     */ 
    
    EAttribute getSapHanaDbJdbc_ThreadNum();
    
    
    /**
     * Returns the meta object for the containment reference list feature '{@link com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc#getEntityList <em>Entity List</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the meta object for the containment reference list feature '<em>Entity List</em>'.
     * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc#getEntityList()
     * @see #getSapHanaDbJdbc()
     * 
     */
    EReference getSapHanaDbJdbc_EntityList();
  

    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Entity <em>Entity</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the meta object for class '<em>Entity</em>'.
     * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Entity
     * @generated
     */
    EClass getEntity();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Entity#getEntityName <em>Entity Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Entity Name</em>'.
     * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Entity#getEntityName()
     * @see #getEntity()
     * 
     */
    EAttribute getEntity_EntityName();

    /**
     * Returns the meta object for the containment reference list feature '{@link com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Entity#getColumnList
     * <em>Column List</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the meta object for the containment reference list feature '<em>Column List</em>'.
     * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Entity#getColumnList()
     * @see #getEntity()
     * 
     */
        
    EReference getEntity_ColumnList();
  
    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Column <em>Column</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the meta object for class '<em>Column</em>'.
     * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Column
     * @generated
     */
    EClass getColumn();
   
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Column#getName <em>Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Column#getName()
     * @see #getColumn()
     * 
     */
    EAttribute getColumn_Name();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Column#getDatatype <em>Datatype</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Datatype</em>'.
     * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Column#getDatatype()
     * @see #getColumn()
     * 
     */
    EAttribute getColumn_Datatype();
    
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Column#getDatatypeIntValue <em>Datatype Int Value</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Datatype Int Value</em>'.
     * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Column#getDatatypeIntValue()
     * @see #getColumn()
     * 
     */
    EAttribute getColumn_DatatypeIntValue();
    
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Column#isPrimarykey <em>PRIMARYKEY</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>PRIMARYKEY</em>'.
     * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Column#isPrimarykey()
     * @see #getColumn()
     * 
     */
    EAttribute getColumn_Primarykey();
    
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Column#isNotNull <em>NOT NULL</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>NOT NULL</em>'.
     * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Column#isNotNull()
     * @see #getColumn()
     * 
     */
    EAttribute getColumn_NotNull();
   
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Column#getDimension <em>DIMENSION</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>DIMENSION</em>'.
     * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Column#getDimension()
     * @see #getColumn()
     * 
     */
    
    EAttribute getColumn_Dimension();
    
    /**
     * Returns the factory that creates the instances of the model.
     * 
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the factory that creates the instances of the model.
     * @generated
     */
    SapHanaDbJdbcFactory getSapHanaDbJdbcFactory();

    /**
     * <!-- begin-user-doc -->
     * Defines literals for the meta objects that represent
     * <ul>
     * <li>each class,</li>
     * <li>each feature of each class,</li>
     * <li>each operation of each class,</li>
     * <li>each enum,</li>
     * <li>and each data type</li>
     * </ul>
     * <!-- end-user-doc -->
     */
    interface Literals {

        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.impl.SapHanaDbJdbcImpl
         * <em>Sap Hana Db Jdbc</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.impl.SapHanaDbJdbcImpl
         * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.impl.SapHanaDbJdbcPackageImpl#getSapHanaDbJdbc()
         * 
         */
        EClass SAP_HANA_DB_JDBC = eINSTANCE.getSapHanaDbJdbc();

        /**
         * The meta object literal for the '<em><b>Database URL</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * 
         * @generated
         */
        EAttribute SAP_HANA_DB_JDBC__DATABASE_URL = eINSTANCE.getSapHanaDbJdbc_DatabaseURL();

        /**
         * The meta object literal for the '<em><b>Username</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * 
         * @generated
         */
        EAttribute SAP_HANA_DB_JDBC__USERNAME = eINSTANCE.getSapHanaDbJdbc_Username();

        /**
         * The meta object literal for the '<em><b>Password</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * 
         * @generated
         */
        EAttribute SAP_HANA_DB_JDBC__PASSWORD = eINSTANCE.getSapHanaDbJdbc_Password();

        /**
         * The meta object literal for the '<em><b>Connection Timeout</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * 
         * @generated
         */
        EAttribute SAP_HANA_DB_JDBC__CONNECTION_TIMEOUT = eINSTANCE.getSapHanaDbJdbc_ConnectionTimeout();

        /**
         * The meta object literal for the '<em><b>Catalog</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * 
         * @generated
         */
        EAttribute SAP_HANA_DB_JDBC__CATALOG = eINSTANCE.getSapHanaDbJdbc_Catalog();

        /**
         * The meta object literal for the '<em><b>Max Pool Size</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * 
         * @generated
         */
        EAttribute SAP_HANA_DB_JDBC__MAX_POOL_SIZE = eINSTANCE.getSapHanaDbJdbc_MaxPoolSize();

        /**
         * The meta object literal for the '<em><b>Min Pool Size</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * 
         * @generated
         */
        EAttribute SAP_HANA_DB_JDBC__MIN_POOL_SIZE = eINSTANCE.getSapHanaDbJdbc_MinPoolSize();
       
        /**
         * The meta object literal for the '<em><b>Thread_Num</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * 
         * @generated
         */
        EAttribute SAP_HANA_DB_JDBC__THREAD_NUM = eINSTANCE.getSapHanaDbJdbc_ThreadNum();
        
        
        /**
         * The meta object literal for the '<em><b>Entity List</b></em>' containment reference list feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * 
         * @generated
         */
        EReference SAP_HANA_DB_JDBC__ENTITY_LIST = eINSTANCE.getSapHanaDbJdbc_EntityList();
        
        
       
        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.impl.EntityImpl <em>Entity</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.impl.EntityImpl
         * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.impl.SapHanaDbJdbcPackageImpl#getEntity()
         * 
         */
        EClass ENTITY = eINSTANCE.getEntity();

        /**
         * The meta object literal for the '<em><b>Entity Name</b></em>'
         * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
         * 
         * 
         * @generated
         */
        EAttribute ENTITY__ENTITY_NAME = eINSTANCE.getEntity_EntityName();
    
        
        /** The meta object literal for the '<em><b>Column List</b></em>' containment reference list feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * 
         * @generated
         */
        EReference ENTITY__COLUMN_LIST = eINSTANCE.getEntity_ColumnList();
        
        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.impl.ColumnImpl <em>Column</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.impl.ColumnImpl
         * @see com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.impl.SapHanaDbJdbcPackageImpl#getColumn()
         * 
         */
        EClass COLUMN = eINSTANCE.getColumn();

        /**
         * The meta object literal for the '<em><b>NAME</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * 
         * @generated
         */
        EAttribute COLUMN__NAME = eINSTANCE.getColumn_Name();
        
        /**
         * The meta object literal for the '<em><b>DATATYPE</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * 
         * @generated
         */
        EAttribute COLUMN__DATATYPE = eINSTANCE.getColumn_Datatype();
        
        /**
         * The meta object literal for the '<em><b>DATATYPE INT VALUE</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * 
         * @generated
         */
        EAttribute COLUMN__DATATYPE_INT_VALUE = eINSTANCE.getColumn_DatatypeIntValue();
        
        /**
         * The meta object literal for the '<em><b>PRIMARYKEY</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * 
         * @generated
         */
        EAttribute COLUMN__PRIMARYKEY = eINSTANCE.getColumn_Primarykey();
        
        /**
         * The meta object literal for the '<em><b>NOT NULL</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * 
         * @generated
         */
        EAttribute COLUMN__NOT_NULL = eINSTANCE.getColumn_NotNull();
        
        /**
         * The meta object literal for the '<em><b>DIMENSION</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * 
         * @generated
         */
        EAttribute COLUMN__DIMENSION = eINSTANCE.getColumn_Dimension();
    }
}
