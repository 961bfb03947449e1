/*
 * Describes the model's metadata for EMF: its name, namespace URI and prefix, integer IDs for the
 * three classes and each of their features, accessors for the matching EClass, EAttribute and
 * EReference objects, and the factory. eINSTANCE comes from SnowflakeJdbcPackageImpl.init(). The
 * nested Literals interface caches the same metadata objects as constants by calling eINSTANCE.
 * The validator tags its errors with these literals, and JdbcConstants builds its QName from
 * eNS_URI.
 */
package com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc;

import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface SnowflakeJdbcPackage extends EPackage {
    
	String eNAME = "snowflakejdbc";

	/**
	 * Built by appending eNAME to a fixed base, so renaming eNAME also changes the namespace URI
	 * and the QName in JdbcConstants.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/" + eNAME;

	String eNS_PREFIX = eNAME;

	SnowflakeJdbcPackage eINSTANCE = SnowflakeJdbcPackageImpl.init();

	/**
	 * Classifier IDs are 0 for the connection, 1 for the entity and 2 for the column.
	 */
	int SNOWFLAKE_JDBC = 0;

   	/**
   	 * Feature ID 0 in each class is the substitution bindings feature that all three classes get
   	 * from SubstitutableObject; each class's own features start at 1.
   	 */
   	int SNOWFLAKE_JDBC__SUBSTITUTION_BINDINGS = 0;
    
    int SNOWFLAKE_JDBC__USERNAME = 1;

    int SNOWFLAKE_JDBC__PASSWORD = 2;
    
    int SNOWFLAKE_JDBC__ACCOUNT = 3;
    
    int SNOWFLAKE_JDBC__WAREHOUSE = 4;
    
    int SNOWFLAKE_JDBC__ROLE = 5;
    
    int SNOWFLAKE_JDBC__LOGIN_TIMEOUT = 6;
    
    int SNOWFLAKE_JDBC__CONNECTION_TIMEOUT = 7;
    
    int SNOWFLAKE_JDBC__MIN_CONNECTIONS = 8;
    
    int SNOWFLAKE_JDBC__MAX_CONNECTIONS = 9;
    
    int SNOWFLAKE_JDBC__DATABASE = 10;
    
    int SNOWFLAKE_JDBC__SCHEMA = 11;

    int SNOWFLAKE_JDBC__OTHER_PROPERTIES = 12;
    
    int SNOWFLAKE_JDBC__THREAD_NUM = 13;
    
    int SNOWFLAKE_JDBC__ENTITY_LIST = 14;
    
    /**
     * Equals the highest feature ID plus one: IDs 0 to 14 give 15.
     */
    int SNOWFLAKE_JDBC_FEATURE_COUNT = 15;
    
    int ENTITY = 1;
    
    int ENTITY__SUBSTITUTION_BINDINGS = 0;
    
    int ENTITY__DATABASE_NAME = 1;
    
    int ENTITY__SCHEMA_NAME = 2;
    
    int ENTITY__ENTITY_NAME = 3;
    
    int ENTITY__COLUMN_LIST = 4;
    
    /**
     * IDs 0 to 4 give a count of 5; a new entity feature would take ID 5 and raise this count to
     * 6.
     */
    int ENTITY_FEATURE_COUNT = 5;
    
    int COLUMN = 2;
    
    int COLUMN__SUBSTITUTION_BINDINGS = 0;
    
    int COLUMN__NAME = 1;
    
    int COLUMN__DATATYPE = 2;
    
    int COLUMN__DATATYPE_INT_VALUE = 3;
    
    int COLUMN__PRIMARYKEY = 4;
    
    int COLUMN__NOT_NULL = 5;

    int COLUMN__DIMENSION = 6;

    int COLUMN__DIMENSION2 = 7;
    
    /**
     * The bindings feature plus seven column features, IDs 0 to 7, give a count of 8.
     */
    int COLUMN_FEATURE_COUNT = 8;


    /**
     * Each accessor returns a metadata object registered in the package; the validator reaches
     * these objects through Literals instead of calling the accessors.
     */
    EClass getSnowflakeJdbc();

    EAttribute getSnowflakeJdbc_Username();

    EAttribute getSnowflakeJdbc_Password();
    
    EAttribute getSnowflakeJdbc_Account();
    
    EAttribute getSnowflakeJdbc_Warehouse();
    
    EAttribute getSnowflakeJdbc_Role();
    
    EAttribute getSnowflakeJdbc_LoginTimeout();
    
    EAttribute getSnowflakeJdbc_ConnectionTimeout();
    
    EAttribute getSnowflakeJdbc_MinConnections();
    
    EAttribute getSnowflakeJdbc_MaxConnections();
    
    EAttribute getSnowflakeJdbc_Database();
    
    EAttribute getSnowflakeJdbc_Schema();

    EAttribute getSnowflakeJdbc_OtherProperties();
    
    EAttribute getSnowflakeJdbc_ThreadNum();
    
    /**
     * Typed as a reference rather than an attribute because the connection holds Entity objects.
     */
    EReference getSnowflakeJdbc_EntityList();
    
    EClass getEntity();
    
    EAttribute getEntity_DatabaseName();
    
    EAttribute getEntity_SchemaName();
    
    EAttribute getEntity_EntityName();
    
    EReference getEntity_ColumnList();
        
    EClass getColumn();
    
    EAttribute getColumn_Name();
    
    EAttribute getColumn_Datatype();
    
    /**
     * The int form of the data type, kept as its own attribute next to the text form.
     */
    EAttribute getColumn_DatatypeIntValue();
    
    EAttribute getColumn_Primarykey();
    
    EAttribute getColumn_NotNull();
    
    EAttribute getColumn_Dimension();
    
    EAttribute getColumn_Dimension2();

    SnowflakeJdbcFactory getSnowflakeJdbcFactory();


    /**
     * Each constant is read from eINSTANCE when Literals is first used, so the package is already
     * initialized by then. Because the constants are assigned from the accessors, they are the
     * same objects the accessors return.
     */
    interface Literals {
        EClass SNOWFLAKE_JDBC = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc();

        EAttribute SNOWFLAKE_JDBC__USERNAME = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_Username();

        EAttribute SNOWFLAKE_JDBC__PASSWORD = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_Password();

        EAttribute SNOWFLAKE_JDBC__ACCOUNT = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_Account();

        EAttribute SNOWFLAKE_JDBC__WAREHOUSE = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_Warehouse();

        EAttribute SNOWFLAKE_JDBC__ROLE = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_Role();

        EAttribute SNOWFLAKE_JDBC__LOGIN_TIMEOUT = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_LoginTimeout();

        EAttribute SNOWFLAKE_JDBC__CONNECTION_TIMEOUT = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_ConnectionTimeout();

        EAttribute SNOWFLAKE_JDBC__MIN_CONNECTIONS = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_MinConnections();

        EAttribute SNOWFLAKE_JDBC__MAX_CONNECTIONS = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_MaxConnections();

        EAttribute SNOWFLAKE_JDBC__DATABASE = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_Database();

        EAttribute SNOWFLAKE_JDBC__SCHEMA = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_Schema();

        
        EAttribute SNOWFLAKE_JDBC__OTHER_PROPERTIES = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_OtherProperties();
        
        EAttribute SNOWFLAKE_JDBC__THREAD_NUM = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_ThreadNum();
        
        EReference SNOWFLAKE_JDBC__ENTITY_LIST = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_EntityList();
        
        EClass ENTITY = SnowflakeJdbcPackage.eINSTANCE.getEntity();

        EAttribute ENTITY__DATABASE_NAME = SnowflakeJdbcPackage.eINSTANCE.getEntity_DatabaseName();

        EAttribute ENTITY__SCHEMA_NAME = SnowflakeJdbcPackage.eINSTANCE.getEntity_SchemaName();

        EAttribute ENTITY__ENTITY_NAME = SnowflakeJdbcPackage.eINSTANCE.getEntity_EntityName();

        /**
         * Links each entity to its Column objects.
         */
        EReference ENTITY__COLUMN_LIST = SnowflakeJdbcPackage.eINSTANCE.getEntity_ColumnList();

        EClass COLUMN = SnowflakeJdbcPackage.eINSTANCE.getColumn();

        EAttribute COLUMN__NAME = SnowflakeJdbcPackage.eINSTANCE.getColumn_Name();
        
        EAttribute COLUMN__DATATYPE = SnowflakeJdbcPackage.eINSTANCE.getColumn_Datatype();

        EAttribute COLUMN__DATATYPE_INT_VALUE = SnowflakeJdbcPackage.eINSTANCE.getColumn_DatatypeIntValue();
        
        EAttribute COLUMN__PRIMARYKEY = SnowflakeJdbcPackage.eINSTANCE.getColumn_Primarykey();

        EAttribute COLUMN__NOT_NULL = SnowflakeJdbcPackage.eINSTANCE.getColumn_NotNull();

        EAttribute COLUMN__DIMENSION = SnowflakeJdbcPackage.eINSTANCE.getColumn_Dimension();
        
        EAttribute COLUMN__DIMENSION2 = SnowflakeJdbcPackage.eINSTANCE.getColumn_Dimension2();

    }

}
