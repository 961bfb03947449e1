/*
 * Describes the Hadoop model through EMF's reflective package API. Each class has an int id, 0 to
 * 8 in declaration order, and each feature has an int id equal to its position among that class's
 * features, ending in a FEATURE_COUNT one past the last. The getters return the EClass, EAttribute
 * and EReference metadata that the model implementation passes to eGet and eSet. The nested
 * Literals interface caches those objects as constants.
 */
package com.tibco.bw.sharedresource.hadoop.model.hadoop;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

/** The <b>Package</b> of the Hadoop shared resource's model: its classes, their features and their ids. */
public interface HadoopPackage extends EPackage {

	/**
	 * Short name of the package.
	 */
	String eNAME = "hadoop";

	/**
	 * Namespace URI that identifies this package in serialized models and in the package registry.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/hadoop";

	/**
	 * Prefix used for the namespace in serialized XML.
	 */
	String eNS_PREFIX = "hadoop";

	/**
	 * Built on first access of the interface, and needed before any Literals constant can be read.
	 */
	HadoopPackage eINSTANCE = com.tibco.bw.sharedresource.hadoop.model.hadoop.impl.HadoopPackageImpl.init();

	/**
	 * Class ids number the classes in declaration order, starting with the connection at 0.
	 */
	int HCATALOG_CONNECTION = 0;

	/**
	 * The connection inherits the substitutable object's features, so its own ids start after them
	 * rather than at 0.
	 */
	int HCATALOG_CONNECTION__HCATALOG_URL = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 0;

	int HCATALOG_CONNECTION__USER_NAME = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 1;

	int HCATALOG_CONNECTION__HDFS_CONNECTION = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 2;

	int HCATALOG_CONNECTION__ENABLE_KERBEROS = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 3;

	int HCATALOG_CONNECTION__KERBEROS_METHOD = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 4;

	/**
	 * The sixth own feature: the containment-style list of databases.
	 */
	int HCATALOG_CONNECTION__DATABASES = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 5;

	/**
	 * Inherited count plus the six own features.
	 */
	int HCATALOG_CONNECTION_FEATURE_COUNT = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 6;

	/**
	 * Database and the classes after it extend plain EObject, so their feature ids start at 0.
	 */
	int DATABASE = 1;

	int DATABASE__NAME = 0;

	int DATABASE__DESCRIPTION = 1;

	int DATABASE__LOCATION = 2;

	int DATABASE__COMMENT = 3;

	/**
	 * The property rows list shown by DatabasePropertiesTable.
	 */
	int DATABASE__ROWS = 4;

	int DATABASE__TABLES = 5;

	/**
	 * Feature ids run 0 to 5, so the count is 6.
	 */
	int DATABASE_FEATURE_COUNT = 6;

	/**
	 * Table holds only a name and two single-valued parts.
	 */
	int TABLE = 2;

	int TABLE__NAME = 0;

	int TABLE__TABLE_CONFIGURATION = 1;

	/**
	 * Partition rows are reached through this part.
	 */
	int TABLE__TABLE_ADVANCED = 2;

	/**
	 * Name plus two parts gives 3.
	 */
	int TABLE_FEATURE_COUNT = 3;

	/**
	 * Description, comment, location and a list of column rows.
	 */
	int TABLE_CONFIGURATION = 3;

	int TABLE_CONFIGURATION__DESCRIPTION = 0;

	int TABLE_CONFIGURATION__COMMENT = 1;

	int TABLE_CONFIGURATION__LOCATION = 2;

	/**
	 * A list of TableColumnRow objects.
	 */
	int TABLE_CONFIGURATION__ROWS = 3;

	/**
	 * Ids 0 to 3, so the count is 4.
	 */
	int TABLE_CONFIGURATION_FEATURE_COUNT = 4;

	/**
	 * Holds the partitioned flag, formats, ownership settings and two row lists.
	 */
	int TABLE_ADVANCED = 4;

	int TABLE_ADVANCED__PARTITIONED = 0;

	int TABLE_ADVANCED__OUPUT_FORMAT = 1;

	int TABLE_ADVANCED__OWNER = 2;

	int TABLE_ADVANCED__INPUT_FORMAT = 3;

	int TABLE_ADVANCED__PERMISSION = 4;

	int TABLE_ADVANCED__GROUP = 5;

	int TABLE_ADVANCED__TABLE_ROWS = 6;

	/**
	 * The partition column rows shown by PartitionColumnsTable.
	 */
	int TABLE_ADVANCED__PARTITION_ROWS = 7;

	/**
	 * Ids 0 to 7, so the count is 8.
	 */
	int TABLE_ADVANCED_FEATURE_COUNT = 8;

	/**
	 * A name and value pair.
	 */
	int DATABASE_PROPERTIES_ROW = 5;

	int DATABASE_PROPERTIES_ROW__NAME = 0;

	int DATABASE_PROPERTIES_ROW__VALUE = 1;

	/**
	 * Two attributes.
	 */
	int DATABASE_PROPERTIES_ROW_FEATURE_COUNT = 2;

	/**
	 * A column described by name, type, a second type string and a comment.
	 */
	int TABLE_COLUMN_ROW = 6;

	int TABLE_COLUMN_ROW__NAME = 0;

	int TABLE_COLUMN_ROW__TYPE = 1;

	int TABLE_COLUMN_ROW__ADVANDED_TYPE = 2;

	int TABLE_COLUMN_ROW__COMMENT = 3;

	/**
	 * Ids 0 to 3, so the count is 4.
	 */
	int TABLE_COLUMN_ROW_FEATURE_COUNT = 4;

	/**
	 * Name, type and comment of one partition column.
	 */
	int PARTITION_COLUMN_ROW = 7;

	int PARTITION_COLUMN_ROW__NAME = 0;

	int PARTITION_COLUMN_ROW__TYPE = 1;

	int PARTITION_COLUMN_ROW__COMMENT = 2;

	/**
	 * Ids 0 to 2, so the count is 3.
	 */
	int PARTITION_COLUMN_ROW_FEATURE_COUNT = 3;

	/**
	 * A name and value pair held in TableAdvanced's table rows.
	 */
	int TABLE_PROPERTIES_ROW = 8;

	int TABLE_PROPERTIES_ROW__NAME = 0;

	int TABLE_PROPERTIES_ROW__VALUE = 1;

	/**
	 * Two attributes.
	 */
	int TABLE_PROPERTIES_ROW_FEATURE_COUNT = 2;

	/**
	 * Returns the metadata object for the connection class; the other EClass getters do the same
	 * for their classes.
	 */
	EClass getHCatalogConnection();

	EAttribute getHCatalogConnection_HCatalogURL();

	EAttribute getHCatalogConnection_UserName();

	EAttribute getHCatalogConnection_HDFSConnection();

	EAttribute getHCatalogConnection_EnableKerberos();

	EAttribute getHCatalogConnection_KerberosMethod();

	/**
	 * Reference metadata for the connection's databases list.
	 */
	EReference getHCatalogConnection_Databases();

	EClass getDatabase();

	EAttribute getDatabase_Name();

	EAttribute getDatabase_Description();

	EAttribute getDatabase_Location();

	EAttribute getDatabase_Comment();

	/**
	 * Used by DatabasePropertiesTable as the list holding its rows.
	 */
	EReference getDatabase_Rows();

	EReference getDatabase_Tables();

	EClass getTable();

	EAttribute getTable_Name();

	/**
	 * Single-valued reference from a Table to its configuration part.
	 */
	EReference getTable_TableConfiguration();

	/**
	 * Single-valued reference from a Table to its advanced part.
	 */
	EReference getTable_TableAdvanced();

	EClass getTableConfiguration();

	EAttribute getTableConfiguration_Description();

	EAttribute getTableConfiguration_Comment();

	EAttribute getTableConfiguration_Location();

	EReference getTableConfiguration_Rows();

	EClass getTableAdvanced();

	EAttribute getTableAdvanced_Partitioned();

	EAttribute getTableAdvanced_OuputFormat();

	EAttribute getTableAdvanced_Owner();

	EAttribute getTableAdvanced_InputFormat();

	EAttribute getTableAdvanced_Permission();

	EAttribute getTableAdvanced_Group();

	EReference getTableAdvanced_TableRows();

	/**
	 * Used by PartitionColumnsTable as the list holding its rows.
	 */
	EReference getTableAdvanced_PartitionRows();

	EClass getDatabasePropertiesRow();

	EAttribute getDatabasePropertiesRow_Name();

	EAttribute getDatabasePropertiesRow_Value();

	EClass getTableColumnRow();

	EAttribute getTableColumnRow_Name();

	EAttribute getTableColumnRow_Type();

	EAttribute getTableColumnRow_AdvandedType();

	EAttribute getTableColumnRow_Comment();

	EClass getPartitionColumnRow();

	EAttribute getPartitionColumnRow_Name();

	EAttribute getPartitionColumnRow_Type();

	EAttribute getPartitionColumnRow_Comment();

	EClass getTablePropertiesRow();

	EAttribute getTablePropertiesRow_Name();

	EAttribute getTablePropertiesRow_Value();

	/**
	 * The factory paired with this package.
	 */
	HadoopFactory getHadoopFactory();

	/** The classes and features of the package, as constants. */
	interface Literals {

		/**
		 * Each Literals constant is read once from eINSTANCE when Literals is first used, so these
		 * are the same objects that the getters return.
		 */
		EClass HCATALOG_CONNECTION = eINSTANCE.getHCatalogConnection();

		/**
		 * Bound by the connection section and matched by name against substitution binding
		 * templates.
		 */
		EAttribute HCATALOG_CONNECTION__HCATALOG_URL = eINSTANCE.getHCatalogConnection_HCatalogURL();

		EAttribute HCATALOG_CONNECTION__USER_NAME = eINSTANCE.getHCatalogConnection_UserName();

		EAttribute HCATALOG_CONNECTION__HDFS_CONNECTION = eINSTANCE.getHCatalogConnection_HDFSConnection();

		EAttribute HCATALOG_CONNECTION__ENABLE_KERBEROS = eINSTANCE.getHCatalogConnection_EnableKerberos();

		EAttribute HCATALOG_CONNECTION__KERBEROS_METHOD = eINSTANCE.getHCatalogConnection_KerberosMethod();

		EReference HCATALOG_CONNECTION__DATABASES = eINSTANCE.getHCatalogConnection_Databases();

		EClass DATABASE = eINSTANCE.getDatabase();

		EAttribute DATABASE__NAME = eINSTANCE.getDatabase_Name();

		EAttribute DATABASE__DESCRIPTION = eINSTANCE.getDatabase_Description();

		EAttribute DATABASE__LOCATION = eINSTANCE.getDatabase_Location();

		EAttribute DATABASE__COMMENT = eINSTANCE.getDatabase_Comment();

		/**
		 * Read by DatabaseImpl.getRows.
		 */
		EReference DATABASE__ROWS = eINSTANCE.getDatabase_Rows();

		EReference DATABASE__TABLES = eINSTANCE.getDatabase_Tables();

		EClass TABLE = eINSTANCE.getTable();

		EAttribute TABLE__NAME = eINSTANCE.getTable_Name();

		EReference TABLE__TABLE_CONFIGURATION = eINSTANCE.getTable_TableConfiguration();

		EReference TABLE__TABLE_ADVANCED = eINSTANCE.getTable_TableAdvanced();

		EClass TABLE_CONFIGURATION = eINSTANCE.getTableConfiguration();

		EAttribute TABLE_CONFIGURATION__DESCRIPTION = eINSTANCE.getTableConfiguration_Description();

		EAttribute TABLE_CONFIGURATION__COMMENT = eINSTANCE.getTableConfiguration_Comment();

		EAttribute TABLE_CONFIGURATION__LOCATION = eINSTANCE.getTableConfiguration_Location();

		EReference TABLE_CONFIGURATION__ROWS = eINSTANCE.getTableConfiguration_Rows();

		EClass TABLE_ADVANCED = eINSTANCE.getTableAdvanced();

		EAttribute TABLE_ADVANCED__PARTITIONED = eINSTANCE.getTableAdvanced_Partitioned();

		EAttribute TABLE_ADVANCED__OUPUT_FORMAT = eINSTANCE.getTableAdvanced_OuputFormat();

		EAttribute TABLE_ADVANCED__OWNER = eINSTANCE.getTableAdvanced_Owner();

		EAttribute TABLE_ADVANCED__INPUT_FORMAT = eINSTANCE.getTableAdvanced_InputFormat();

		EAttribute TABLE_ADVANCED__PERMISSION = eINSTANCE.getTableAdvanced_Permission();

		EAttribute TABLE_ADVANCED__GROUP = eINSTANCE.getTableAdvanced_Group();

		EReference TABLE_ADVANCED__TABLE_ROWS = eINSTANCE.getTableAdvanced_TableRows();

		/**
		 * Same object as getTableAdvanced_PartitionRows.
		 */
		EReference TABLE_ADVANCED__PARTITION_ROWS = eINSTANCE.getTableAdvanced_PartitionRows();

		EClass DATABASE_PROPERTIES_ROW = eINSTANCE.getDatabasePropertiesRow();

		EAttribute DATABASE_PROPERTIES_ROW__NAME = eINSTANCE.getDatabasePropertiesRow_Name();

		EAttribute DATABASE_PROPERTIES_ROW__VALUE = eINSTANCE.getDatabasePropertiesRow_Value();

		EClass TABLE_COLUMN_ROW = eINSTANCE.getTableColumnRow();

		EAttribute TABLE_COLUMN_ROW__NAME = eINSTANCE.getTableColumnRow_Name();

		EAttribute TABLE_COLUMN_ROW__TYPE = eINSTANCE.getTableColumnRow_Type();

		EAttribute TABLE_COLUMN_ROW__ADVANDED_TYPE = eINSTANCE.getTableColumnRow_AdvandedType();

		EAttribute TABLE_COLUMN_ROW__COMMENT = eINSTANCE.getTableColumnRow_Comment();

		EClass PARTITION_COLUMN_ROW = eINSTANCE.getPartitionColumnRow();

		EAttribute PARTITION_COLUMN_ROW__NAME = eINSTANCE.getPartitionColumnRow_Name();

		EAttribute PARTITION_COLUMN_ROW__TYPE = eINSTANCE.getPartitionColumnRow_Type();

		EAttribute PARTITION_COLUMN_ROW__COMMENT = eINSTANCE.getPartitionColumnRow_Comment();

		EClass TABLE_PROPERTIES_ROW = eINSTANCE.getTablePropertiesRow();

		EAttribute TABLE_PROPERTIES_ROW__NAME = eINSTANCE.getTablePropertiesRow_Name();

		/**
		 * Last constant, for the table property row's value.
		 */
		EAttribute TABLE_PROPERTIES_ROW__VALUE = eINSTANCE.getTablePropertiesRow_Value();

	}
}
