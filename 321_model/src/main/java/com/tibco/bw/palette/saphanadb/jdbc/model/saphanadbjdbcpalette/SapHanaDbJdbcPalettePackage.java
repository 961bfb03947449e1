/*
 * Describes the palette's metamodel through EMF: seven classes with integer class IDs, per-class
 * feature IDs and counts, and accessors that return the EClass, EAttribute and EReference objects.
 * The query, delete, update and insert classes repeat the base IDs 0 to 5 and number their own
 * features from the base count. The entity column and prepared parameter classes number their
 * features from 0. eINSTANCE is built once by the implementation's init, and the Literals
 * constants read from it, so the first use of Literals initializes the package.
 */
package com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl.SapHanaDbJdbcPalettePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface SapHanaDbJdbcPalettePackage extends EPackage {

    String eNAME = "saphanadbjdbcpalette";

    /**
     * Namespace URI that identifies this package; EMF uses it for registry lookup and in
     * serialized models.
     */
    String eNS_URI = "http://ns.tibco.com/bw/palette/saphanadbjdbc";

    String eNS_PREFIX = "saphanadbjdbcpalette";

    /**
     * Set when the interface is first initialized; every Literals constant depends on it.
     */
    SapHanaDbJdbcPalettePackage eINSTANCE = SapHanaDbJdbcPalettePackageImpl
            .init();

    /**
     * Class IDs run from 0 to 6, one per class. Feature IDs are numbered separately within each
     * class.
     */
    int SAP_HANA_DB_JDBC_PALETTE = 0;

    /**
     * Connection reference, catalog and entity are attributes, while the features at 3 and 5 are
     * references.
     */
    int SAP_HANA_DB_JDBC_PALETTE__CONNECTION_REFERENCE = 0;

    int SAP_HANA_DB_JDBC_PALETTE__SR_CATALOG = 1;

    int SAP_HANA_DB_JDBC_PALETTE__ENTITY = 2;

    int SAP_HANA_DB_JDBC_PALETTE__COLUMN_LIST = 3;

    int SAP_HANA_DB_JDBC_PALETTE__SQL_STATEMENT = 4;

    int SAP_HANA_DB_JDBC_PALETTE__PREPARED_PARAMETERS = 5;

    /**
     * The count is the highest feature ID plus one: 5 + 1 = 6. Subclass-only features start at
     * this number.
     */
    int SAP_HANA_DB_JDBC_PALETTE_FEATURE_COUNT = 6;

    /**
     * Every operation count in this interface is 0, because the classes declare no operations.
     */
    int SAP_HANA_DB_JDBC_PALETTE_OPERATION_COUNT = 0;

    /**
     * Query is class 1; its constants 0 to 5 equal the base ones because it inherits those
     * features.
     */
    int SAP_HANA_DB_QUERY = 1;

    int SAP_HANA_DB_QUERY__CONNECTION_REFERENCE = 0;

    int SAP_HANA_DB_QUERY__SR_CATALOG = 1;

    int SAP_HANA_DB_QUERY__ENTITY = 2;

    int SAP_HANA_DB_QUERY__COLUMN_LIST = 3;

    int SAP_HANA_DB_QUERY__SQL_STATEMENT = 4;

    int SAP_HANA_DB_QUERY__PREPARED_PARAMETERS = 5;

    /**
     * The query-specific features take IDs 6 and 7, right after the inherited 0 to 5. That makes
     * the count 8.
     */
    int SAP_HANA_DB_QUERY__MAX_ROWS = 6;

    int SAP_HANA_DB_QUERY__PROCESS_IN_SUBSETS = 7;

    int SAP_HANA_DB_QUERY_FEATURE_COUNT = 8;

    int SAP_HANA_DB_QUERY_OPERATION_COUNT = 0;

    /**
     * Entity column does not extend the palette base, so its feature IDs restart at 0.
     */
    int ENTITY_COLUMN = 2;

    /**
     * ID 0 goes to the substitution bindings the column gets from its SubstitutableObject
     * supertype, ahead of its own nine attributes at IDs 1 to 9.
     */
    int ENTITY_COLUMN__SUBSTITUTION_BINDINGS = 0;

    int ENTITY_COLUMN__NAME = 1;

    int ENTITY_COLUMN__DATATYPE = 2;

    int ENTITY_COLUMN__DATATYPE_INT_VALUE = 3;

    int ENTITY_COLUMN__PRIMARYKEY = 4;

    int ENTITY_COLUMN__NOT_NULL = 5;

    int ENTITY_COLUMN__DIMENSION = 6;

    /**
     * The query validator checks this flag on each column.
     */
    int ENTITY_COLUMN__SELECTED = 7;

    int ENTITY_COLUMN__PARAMETER = 8;

    int ENTITY_COLUMN__VALUES = 9;

    /**
     * The highest ID, 9, plus one gives 10.
     */
    int ENTITY_COLUMN_FEATURE_COUNT = 10;

    /**
     * Delete adds no features, so its count equals the base count of 6.
     */
    int SAP_HANA_DB_DELETE = 3;

    int SAP_HANA_DB_DELETE__CONNECTION_REFERENCE = 0;

    int SAP_HANA_DB_DELETE__SR_CATALOG = 1;

    int SAP_HANA_DB_DELETE__ENTITY = 2;

    int SAP_HANA_DB_DELETE__COLUMN_LIST = 3;

    int SAP_HANA_DB_DELETE__SQL_STATEMENT = 4;

    int SAP_HANA_DB_DELETE__PREPARED_PARAMETERS = 5;

    int SAP_HANA_DB_DELETE_FEATURE_COUNT = 6;

    int SAP_HANA_DB_DELETE_OPERATION_COUNT = 0;

    /**
     * Update also adds nothing, so it has the same six IDs and a count of 6.
     */
    int SAP_HANA_DB_UPDATE = 4;

    int SAP_HANA_DB_UPDATE__CONNECTION_REFERENCE = 0;

    int SAP_HANA_DB_UPDATE__SR_CATALOG = 1;

    int SAP_HANA_DB_UPDATE__ENTITY = 2;

    int SAP_HANA_DB_UPDATE__COLUMN_LIST = 3;

    int SAP_HANA_DB_UPDATE__SQL_STATEMENT = 4;

    int SAP_HANA_DB_UPDATE__PREPARED_PARAMETERS = 5;

    int SAP_HANA_DB_UPDATE_FEATURE_COUNT = 6;

    int SAP_HANA_DB_UPDATE_OPERATION_COUNT = 0;

    /**
     * Insert is class 5; its IDs 0 to 5 are the inherited base features.
     */
    int SAP_HANA_DB_INSERT = 5;

    int SAP_HANA_DB_INSERT__CONNECTION_REFERENCE = 0;

    int SAP_HANA_DB_INSERT__SR_CATALOG = 1;

    int SAP_HANA_DB_INSERT__ENTITY = 2;

    int SAP_HANA_DB_INSERT__COLUMN_LIST = 3;

    int SAP_HANA_DB_INSERT__SQL_STATEMENT = 4;

    int SAP_HANA_DB_INSERT__PREPARED_PARAMETERS = 5;

    /**
     * Insert's own features take IDs 6 to 9 after the inherited 0 to 5, giving a count of 10.
     */
    int SAP_HANA_DB_INSERT__BATCH_SIZE = 6;

    /**
     * Together with the file type at ID 8, this flag decides whether the insert validator lets the
     * entity stay empty.
     */
    int SAP_HANA_DB_INSERT__USE_IMPORT_FROM_STMT = 7;

    /**
     * The insert validator compares this value with "CONTROL FILE" to decide whether the entity
     * may be empty.
     */
    int SAP_HANA_DB_INSERT__IMPORT_FILE_TYPE = 8;

    int SAP_HANA_DB_INSERT__FAULT_ON_BATCH_FAILURE = 9;

    int SAP_HANA_DB_INSERT_FEATURE_COUNT = 10;

    int SAP_HANA_DB_INSERT_OPERATION_COUNT = 0;

    /**
     * Prepared parameter type is the last class ID, 6. Like entity column, it numbers its three
     * attributes from 0, so its count is 3.
     */
    int PREPARED_PARAMETER_TYPE = 6;

    int PREPARED_PARAMETER_TYPE__PARAMETER_NAME = 0;

    int PREPARED_PARAMETER_TYPE__DATA_TYPE = 1;

    int PREPARED_PARAMETER_TYPE__DATA_TYPE_DISPLAY_VALUE = 2;

    int PREPARED_PARAMETER_TYPE_FEATURE_COUNT = 3;

    int PREPARED_PARAMETER_TYPE_OPERATION_COUNT = 0;

    /**
     * Each getter returns the metamodel object for a class or feature, and the Literals constants
     * below hold the same objects.
     */
    EClass getSapHanaDbJdbcPalette();

    EAttribute getSapHanaDbJdbcPalette_ConnectionReference();

    EAttribute getSapHanaDbJdbcPalette_SrCatalog();

    EAttribute getSapHanaDbJdbcPalette_Entity();

    /**
     * Returned as an EReference instead of an EAttribute because the feature holds EntityColumn
     * objects, not plain values.
     */
    EReference getSapHanaDbJdbcPalette_ColumnList();

    EAttribute getSapHanaDbJdbcPalette_SqlStatement();

    /**
     * Also a reference, since it holds PreparedParameterType objects.
     */
    EReference getSapHanaDbJdbcPalette_PreparedParameters();

    EClass getSapHanaDbQuery();

    EAttribute getSapHanaDbQuery_MaxRows();

    EAttribute getSapHanaDbQuery_ProcessInSubsets();

    EClass getEntityColumn();

    EAttribute getEntityColumn_Name();

    EAttribute getEntityColumn_Datatype();

    EAttribute getEntityColumn_DatatypeIntValue();

    EAttribute getEntityColumn_Primarykey();

    EAttribute getEntityColumn_NotNull();

    EAttribute getEntityColumn_Dimension();

    EAttribute getEntityColumn_Selected();

    EAttribute getEntityColumn_Parameter();

    EAttribute getEntityColumn_Values();

    EClass getSapHanaDbDelete();

    EClass getSapHanaDbUpdate();

    EClass getSapHanaDbInsert();

    EAttribute getSapHanaDbInsert_BatchSize();

    EAttribute getSapHanaDbInsert_UseImportFromStmt();

    EAttribute getSapHanaDbInsert_ImportFileType();

    EAttribute getSapHanaDbInsert_FaultOnBatchFailure();

    EClass getPreparedParameterType();

    EAttribute getPreparedParameterType_ParameterName();

    EAttribute getPreparedParameterType_DataType();

    EAttribute getPreparedParameterType_DataTypeDisplayValue();

    /**
     * Gives the factory that creates instances of these classes.
     */
    SapHanaDbJdbcPaletteFactory getSapHanaDbJdbcPaletteFactory();

    /**
     * These constants are read from eINSTANCE the first time Literals is used, one per getter
     * except the factory accessor. Shared base features appear only under the base-class names. A
     * subclass inherits the same feature objects, so the validators pass
     * SAP_HANA_DB_JDBC_PALETTE__ENTITY even for insert and query models.
     */
    interface Literals {

        EClass SAP_HANA_DB_JDBC_PALETTE = SapHanaDbJdbcPalettePackage.eINSTANCE.getSapHanaDbJdbcPalette();
        /**
         * Validators tie empty-connection errors to this feature.
         */
        EAttribute SAP_HANA_DB_JDBC_PALETTE__CONNECTION_REFERENCE = SapHanaDbJdbcPalettePackage.eINSTANCE
                .getSapHanaDbJdbcPalette_ConnectionReference();
        EAttribute SAP_HANA_DB_JDBC_PALETTE__SR_CATALOG = SapHanaDbJdbcPalettePackage.eINSTANCE
                .getSapHanaDbJdbcPalette_SrCatalog();
        /**
         * Validators tie empty-entity errors to this feature.
         */
        EAttribute SAP_HANA_DB_JDBC_PALETTE__ENTITY = SapHanaDbJdbcPalettePackage.eINSTANCE
                .getSapHanaDbJdbcPalette_Entity();
        EReference SAP_HANA_DB_JDBC_PALETTE__COLUMN_LIST = SapHanaDbJdbcPalettePackage.eINSTANCE
                .getSapHanaDbJdbcPalette_ColumnList();
        EAttribute SAP_HANA_DB_JDBC_PALETTE__SQL_STATEMENT = SapHanaDbJdbcPalettePackage.eINSTANCE
                .getSapHanaDbJdbcPalette_SqlStatement();
        EReference SAP_HANA_DB_JDBC_PALETTE__PREPARED_PARAMETERS = SapHanaDbJdbcPalettePackage.eINSTANCE
                .getSapHanaDbJdbcPalette_PreparedParameters();

        EClass SAP_HANA_DB_QUERY = SapHanaDbJdbcPalettePackage.eINSTANCE.getSapHanaDbQuery();
        EAttribute SAP_HANA_DB_QUERY__MAX_ROWS = SapHanaDbJdbcPalettePackage.eINSTANCE.getSapHanaDbQuery_MaxRows();
        EAttribute SAP_HANA_DB_QUERY__PROCESS_IN_SUBSETS = SapHanaDbJdbcPalettePackage.eINSTANCE
                .getSapHanaDbQuery_ProcessInSubsets();

        EClass ENTITY_COLUMN = SapHanaDbJdbcPalettePackage.eINSTANCE.getEntityColumn();
        EAttribute ENTITY_COLUMN__NAME = SapHanaDbJdbcPalettePackage.eINSTANCE.getEntityColumn_Name();
        EAttribute ENTITY_COLUMN__DATATYPE = SapHanaDbJdbcPalettePackage.eINSTANCE.getEntityColumn_Datatype();
        EAttribute ENTITY_COLUMN__DATATYPE_INT_VALUE = SapHanaDbJdbcPalettePackage.eINSTANCE.getEntityColumn_DatatypeIntValue();
        EAttribute ENTITY_COLUMN__PRIMARYKEY = SapHanaDbJdbcPalettePackage.eINSTANCE.getEntityColumn_Primarykey();
        EAttribute ENTITY_COLUMN__NOT_NULL = SapHanaDbJdbcPalettePackage.eINSTANCE.getEntityColumn_NotNull();
        EAttribute ENTITY_COLUMN__DIMENSION = SapHanaDbJdbcPalettePackage.eINSTANCE.getEntityColumn_Dimension();
        EAttribute ENTITY_COLUMN__SELECTED = SapHanaDbJdbcPalettePackage.eINSTANCE.getEntityColumn_Selected();
        EAttribute ENTITY_COLUMN__PARAMETER = SapHanaDbJdbcPalettePackage.eINSTANCE.getEntityColumn_Parameter();
        EAttribute ENTITY_COLUMN__VALUES = SapHanaDbJdbcPalettePackage.eINSTANCE.getEntityColumn_Values();

        EClass SAP_HANA_DB_DELETE = SapHanaDbJdbcPalettePackage.eINSTANCE.getSapHanaDbDelete();

        EClass SAP_HANA_DB_UPDATE = SapHanaDbJdbcPalettePackage.eINSTANCE.getSapHanaDbUpdate();

        EClass SAP_HANA_DB_INSERT = SapHanaDbJdbcPalettePackage.eINSTANCE.getSapHanaDbInsert();
        EAttribute SAP_HANA_DB_INSERT__BATCH_SIZE = SapHanaDbJdbcPalettePackage.eINSTANCE.getSapHanaDbInsert_BatchSize();
        EAttribute SAP_HANA_DB_INSERT__USE_IMPORT_FROM_STMT = SapHanaDbJdbcPalettePackage.eINSTANCE
                .getSapHanaDbInsert_UseImportFromStmt();
        EAttribute SAP_HANA_DB_INSERT__IMPORT_FILE_TYPE = SapHanaDbJdbcPalettePackage.eINSTANCE
                .getSapHanaDbInsert_ImportFileType();
        EAttribute SAP_HANA_DB_INSERT__FAULT_ON_BATCH_FAILURE = SapHanaDbJdbcPalettePackage.eINSTANCE
                .getSapHanaDbInsert_FaultOnBatchFailure();

        EClass PREPARED_PARAMETER_TYPE = SapHanaDbJdbcPalettePackage.eINSTANCE.getPreparedParameterType();
        EAttribute PREPARED_PARAMETER_TYPE__PARAMETER_NAME = SapHanaDbJdbcPalettePackage.eINSTANCE
                .getPreparedParameterType_ParameterName();
        EAttribute PREPARED_PARAMETER_TYPE__DATA_TYPE = SapHanaDbJdbcPalettePackage.eINSTANCE
                .getPreparedParameterType_DataType();
        EAttribute PREPARED_PARAMETER_TYPE__DATA_TYPE_DISPLAY_VALUE = SapHanaDbJdbcPalettePackage.eINSTANCE
                .getPreparedParameterType_DataTypeDisplayValue();

    }
}
