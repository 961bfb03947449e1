/*
 * Describes the Ecore metamodel of the Redshift palette's activity configurations as constants and
 * accessors. It covers five classes, each with a numeric class id, its feature ids and its feature
 * count, plus getters that return the EClass, EAttribute and EReference objects for those
 * features. Loading the interface runs AmazonredshiftpalettePackageImpl.init() to build eINSTANCE.
 * The nested Literals interface reads its metaobjects from that instance, so eINSTANCE is always
 * built before any literal is read. Feature ids count through a class's whole feature list with
 * inherited features first, which is why the abstract palette's ids reappear in every palette
 * class.
 */
package com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette;

import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.impl.AmazonredshiftpalettePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface AmazonredshiftpalettePackage extends EPackage {
	/**
	 * Model name of the package; eNS_PREFIX below reuses the same text as the short prefix for the
	 * namespace.
	 */
	String eNAME = "amazonredshiftpalette";

	/**
	 * Namespace URI that identifies this metamodel; models saved under one URI no longer resolve
	 * to this package if the value changes.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/amazonredshift";
	
	String eNS_PREFIX = "amazonredshiftpalette";

	/**
	 * Built once when the interface is initialized; every getter call and every constant in
	 * Literals goes through this single instance.
	 */
	AmazonredshiftpalettePackage eINSTANCE = AmazonredshiftpalettePackageImpl.init();
	

	/**
	 * Class ids are the positions of the five classes in the package, 0 through 4; this class's
	 * two features reappear at ids 0 and 1 in palette, bulk load and poller.
	 */
	int AMAZON_REDSHIFT_ABSTRACT_PALETTE = 0;

	int AMAZON_REDSHIFT_ABSTRACT_PALETTE__CONNECTION_REFERENCE = 0;

	int AMAZON_REDSHIFT_ABSTRACT_PALETTE__TIMEOUT = 1;

	/**
	 * Two own features and no operations; a class that repeats these ids starts its own feature
	 * ids at this count.
	 */
	int AMAZON_REDSHIFT_ABSTRACT_PALETTE_FEATURE_COUNT = 2;

	int AMAZON_REDSHIFT_ABSTRACT_PALETTE_OPERATION_COUNT = 0;

	/**
	 * Ids 0 and 1 are the ones shared with the abstract palette; ids 2 to 9 are declared here.
	 */
	int AMAZON_REDSHIFT_PALETTE = 1;

	int AMAZON_REDSHIFT_PALETTE__CONNECTION_REFERENCE = 0;

	int AMAZON_REDSHIFT_PALETTE__TIMEOUT = 1;
	
	int AMAZON_REDSHIFT_PALETTE__ENTITY = 2;

	int AMAZON_REDSHIFT_PALETTE__SCHEMA = 3;
	
	int AMAZON_REDSHIFT_PALETTE__DATABASE = 4;

	int AMAZON_REDSHIFT_PALETTE__SR_CATALOG = 5;	

	int AMAZON_REDSHIFT_PALETTE__EMPTY_STRING_AS_NULL = 6;

	int AMAZON_REDSHIFT_PALETTE__COLUMN_LIST = 7;
	
	int AMAZON_REDSHIFT_PALETTE__MAX_ERROR_COUNT = 8;
	
	int AMAZON_REDSHIFT_PALETTE__INSERT_DUPLICATE_ROWS = 9;
	
	/**
	 * Ten features: the two shared ones plus eight declared here; bulk load and poller both repeat
	 * ids 0 to 9 and start their own at 10.
	 */
	int AMAZON_REDSHIFT_PALETTE_FEATURE_COUNT = 10;

	int AMAZON_REDSHIFT_PALETTE_OPERATION_COUNT = 0;
	
	/**
	 * Bulk load repeats palette ids 0 to 9 and adds its own from 10 to 17.
	 */
	int AMAZON_REDSHIFT_BULK_LOAD = 2;

	int AMAZON_REDSHIFT_BULK_LOAD__CONNECTION_REFERENCE = 0;

	int AMAZON_REDSHIFT_BULK_LOAD__TIMEOUT = 1;

	int AMAZON_REDSHIFT_BULK_LOAD__ENTITY = 2;

	int AMAZON_REDSHIFT_BULK_LOAD__SCHEMA = 3;

	int AMAZON_REDSHIFT_BULK_LOAD__DATABASE = 4;
	
	int AMAZON_REDSHIFT_BULK_LOAD__SR_CATALOG = 5;

	int AMAZON_REDSHIFT_BULK_LOAD__EMPTY_STRING_AS_NULL = 6;
	
	int AMAZON_REDSHIFT_BULK_LOAD__COLUMN_LIST = 7;
	
	int AMAZON_REDSHIFT_BULK_LOAD__MAX_ERROR_COUNT = 8;
	
	int AMAZON_REDSHIFT_BULK_LOAD__INSERT_DUPLICATE_ROWS = 9;
	
	int AMAZON_REDSHIFT_BULK_LOAD__VALIDATION_MODE = 10;
	
	int AMAZON_REDSHIFT_BULK_LOAD__STAGING_TABLE = 11;
	
	int AMAZON_REDSHIFT_BULK_LOAD__S3_BUCKET_URI = 12;
	
	int AMAZON_REDSHIFT_BULK_LOAD__ISDATASTAGED = 13;
	
	int AMAZON_REDSHIFT_BULK_LOAD__FILE_FORMAT = 14;

	int AMAZON_REDSHIFT_BULK_LOAD__PRIMARY_KEY = 15;

	int AMAZON_REDSHIFT_BULK_LOAD__TABLE = 16;
	
	/**
	 * TIMEOUT_MS is its own feature at id 17, separate from the shared TIMEOUT at id 1.
	 */
	int AMAZON_REDSHIFT_BULK_LOAD__TIMEOUT_MS = 17;
	
	/**
	 * 18 = 10 shared with the palette + 8 own (ids 10 through 17).
	 */
	int AMAZON_REDSHIFT_BULK_LOAD_FEATURE_COUNT = 18;

	int AMAZON_REDSHIFT_BULK_LOAD_OPERATION_COUNT = 0;

	/**
	 * Entity column repeats none of the palette ids; its id 0 is the substitution bindings
	 * feature, matching the SubstitutableObject type that EntityColumn extends, so its own
	 * features run 1 to 10.
	 */
	int ENTITY_COLUMN = 3;

	int ENTITY_COLUMN__SUBSTITUTION_BINDINGS = 0;

	int ENTITY_COLUMN__NAME = 1;

	int ENTITY_COLUMN__DATATYPE = 2;
	
	/**
	 * The datatype is kept twice: as text at id 2 and as an int at id 3, each a feature of its
	 * own.
	 */
	int ENTITY_COLUMN__DATATYPE_INT_VALUE = 3;

	int ENTITY_COLUMN__PRIMARYKEY = 4;

	int ENTITY_COLUMN__NOT_NULL = 5;

	int ENTITY_COLUMN__DIMENSION = 6;
	
	int ENTITY_COLUMN__SELECTED = 7;

	int ENTITY_COLUMN__PARAMETER = 8;

	int ENTITY_COLUMN__VALUES = 9;

	int ENTITY_COLUMN__DEFAULT_VALUE = 10;

	/**
	 * Eleven features: the bindings feature at 0 plus ten own.
	 */
	int ENTITY_COLUMN_FEATURE_COUNT = 11;

	/**
	 * Poller repeats palette ids 0 to 9 and adds ten more, 10 through 19.
	 */
	int AMAZON_REDSHIFT_DATA_POLLER = 4;

	int AMAZON_REDSHIFT_DATA_POLLER__CONNECTION_REFERENCE = 0;

	int AMAZON_REDSHIFT_DATA_POLLER__TIMEOUT = 1;

	int AMAZON_REDSHIFT_DATA_POLLER__ENTITY = 2;

	int AMAZON_REDSHIFT_DATA_POLLER__SCHEMA = 3;
	
	int AMAZON_REDSHIFT_DATA_POLLER__DATABASE = 4;
	
	int AMAZON_REDSHIFT_DATA_POLLER__SR_CATALOG = 5;	

	int AMAZON_REDSHIFT_DATA_POLLER__EMPTY_STRING_AS_NULL = 6;
	
	int AMAZON_REDSHIFT_DATA_POLLER__COLUMN_LIST = 7;
	
	int AMAZON_REDSHIFT_DATA_POLLER__MAX_ERROR_COUNT = 8;
	
	int AMAZON_REDSHIFT_DATA_POLLER__INSERT_DUPLICATE_ROWS = 9;

	int AMAZON_REDSHIFT_DATA_POLLER__TARGET_TABLE = 10;

	int AMAZON_REDSHIFT_DATA_POLLER__IDENTITY_COLUMN = 11;

	int AMAZON_REDSHIFT_DATA_POLLER__SORT_COLUMN = 12;
	
	int AMAZON_REDSHIFT_DATA_POLLER__RETURN_MERGED_RECORDS = 13;

	int AMAZON_REDSHIFT_DATA_POLLER__TRUNCATE_TARGET_TABLE = 14;
	
	int AMAZON_REDSHIFT_DATA_POLLER__POLL_FOR_RECORD_CREATION = 15;

	int AMAZON_REDSHIFT_DATA_POLLER__POLL_FOR_RECORD_MODIFICATION = 16;	

	int AMAZON_REDSHIFT_DATA_POLLER__ENABLE_LOAD_BALANCING = 17;	
	
	/**
	 * Thread number is declared before polling interval but takes id 19, while polling interval
	 * takes 18; the assigned number, not the order of declaration, gives each feature's position.
	 */
	int AMAZON_REDSHIFT_DATA_POLLER__THREAD_NUMBER = 19;
	
	int AMAZON_REDSHIFT_DATA_POLLER__POLLING_INTERVAL = 18;
	
	/**
	 * 20 = 10 shared with the palette + 10 own; the highest id, 19, is one less than the count.
	 */
	int AMAZON_REDSHIFT_DATA_POLLER_FEATURE_COUNT = 20;

	int AMAZON_REDSHIFT_DATA_POLLER_OPERATION_COUNT = 0;

	/**
	 * Each getter returns one metaobject from the initialized package; connection reference and
	 * timeout have getters only on the abstract palette, not on the classes that repeat their ids.
	 */
	EClass getAmazonRedshiftAbstractPalette();

	EAttribute getAmazonRedshiftAbstractPalette_ConnectionReference();

	EAttribute getAmazonRedshiftAbstractPalette_Timeout();

	EClass getAmazonRedshiftPalette();

	EAttribute getAmazonRedshiftPalette_Entity();

	EAttribute getAmazonRedshiftPalette_Schema();
	
	EAttribute getAmazonRedshiftPalette_Database();

	EAttribute getAmazonRedshiftPalette_SrCatalog();

	EAttribute getAmazonRedshiftPalette_EmptyStringAsNULL();

	/**
	 * Column list is the only feature typed EReference; every other feature getter returns an
	 * EAttribute.
	 */
	EReference getAmazonRedshiftPalette_ColumnList();

	EAttribute getAmazonRedshiftPalette_MaxErrorCount();
	
	EAttribute getAmazonRedshiftPalette_InsertDuplicateRows();

	EClass getAmazonRedshiftBulkLoad();

	EAttribute getAmazonRedshiftBulkLoad_ValidationMode();

	EAttribute getAmazonRedshiftBulkLoad_StagingTable();

	EAttribute getAmazonRedshiftBulkLoad_S3BucketURI();
	
	EAttribute getAmazonRedshiftBulkLoad_Isdatastaged();
	
	EAttribute getAmazonRedshiftBulkLoad_FileFormat();
	
	EAttribute getAmazonRedshiftBulkLoad_PrimaryKey();

	EAttribute getAmazonRedshiftBulkLoad_Table();
	
	EAttribute getAmazonRedshiftBulkLoad_Timeout_ms();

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

	EAttribute getEntityColumn_DefaultValue();

	EClass getAmazonRedshiftDataPoller();

	EAttribute getAmazonRedshiftDataPoller_TargetTable();

	EAttribute getAmazonRedshiftDataPoller_IdentityColumn();

	EAttribute getAmazonRedshiftDataPoller_SortColumn();

	EAttribute getAmazonRedshiftDataPoller_ReturnMergedRecords();

	EAttribute getAmazonRedshiftDataPoller_TruncateTargetTable();
	
	EAttribute getAmazonRedshiftDataPoller_EnableLoadBalancing();	
	
	EAttribute getAmazonRedshiftDataPoller_ThreadNumber();
	
	EAttribute getAmazonRedshiftDataPoller_PollingInterval();

	EAttribute getAmazonRedshiftDataPoller_PollForRecordCreation();	
	
	EAttribute getAmazonRedshiftDataPoller_PollForRecordModification();

	/**
	 * Returns the factory that creates instances of the classes described here.
	 */
	AmazonredshiftpaletteFactory getAmazonredshiftpaletteFactory();

	/**
	 * Holds the same metaobjects as constants so callers can name a class or feature without
	 * calling eINSTANCE; each is read once when Literals is first used. It lists only the features
	 * a class declares itself, and the bulk load validator passes one of them to tie its error to
	 * the S3 bucket field.
	 */
	public static interface Literals {
		EClass AMAZON_REDSHIFT_ABSTRACT_PALETTE = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftAbstractPalette();

		EAttribute AMAZON_REDSHIFT_ABSTRACT_PALETTE__CONNECTION_REFERENCE = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftAbstractPalette_ConnectionReference();

		EAttribute AMAZON_REDSHIFT_ABSTRACT_PALETTE__TIMEOUT = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftAbstractPalette_Timeout();

		EClass AMAZON_REDSHIFT_PALETTE = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftPalette();

		EAttribute AMAZON_REDSHIFT_PALETTE__ENTITY = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftPalette_Entity();

		EAttribute AMAZON_REDSHIFT_PALETTE__SCHEMA = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftPalette_Schema();

		EAttribute AMAZON_REDSHIFT_PALETTE__DATABASE = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftPalette_Database();

		EAttribute AMAZON_REDSHIFT_PALETTE__SR_CATALOG = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftPalette_SrCatalog();

		EAttribute AMAZON_REDSHIFT_PALETTE__EMPTY_STRING_AS_NULL = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftPalette_EmptyStringAsNULL();

		EReference AMAZON_REDSHIFT_PALETTE__COLUMN_LIST = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftPalette_ColumnList();
		
		EAttribute AMAZON_REDSHIFT_PALETTE__MAX_ERROR_COUNT = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftPalette_MaxErrorCount();
		
		EAttribute AMAZON_REDSHIFT_PALETTE__INSERT_DUPLICATE_ROWS = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftPalette_InsertDuplicateRows();

		EClass AMAZON_REDSHIFT_BULK_LOAD = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftBulkLoad();

		EAttribute AMAZON_REDSHIFT_BULK_LOAD__VALIDATION_MODE = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftBulkLoad_ValidationMode();

		EAttribute AMAZON_REDSHIFT_BULK_LOAD__STAGING_TABLE = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftBulkLoad_StagingTable();

		EAttribute AMAZON_REDSHIFT_BULK_LOAD__S3_BUCKET_URI = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftBulkLoad_S3BucketURI();
		
		EAttribute AMAZON_REDSHIFT_BULK_LOAD__ISDATASTAGED = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftBulkLoad_Isdatastaged();
		
		EAttribute AMAZON_REDSHIFT_BULK_LOAD__FILE_FORMAT = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftBulkLoad_FileFormat();

		EAttribute AMAZON_REDSHIFT_BULK_LOAD__PRIMARY_KEY = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftBulkLoad_PrimaryKey();

		EAttribute AMAZON_REDSHIFT_BULK_LOAD__TABLE = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftBulkLoad_Table();
		
		EAttribute AMAZON_REDSHIFT_BULK_LOAD__TIMEOUT_MS = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftBulkLoad_Timeout_ms();

		EClass ENTITY_COLUMN = AmazonredshiftpalettePackage.eINSTANCE.getEntityColumn();

		EAttribute ENTITY_COLUMN__NAME = AmazonredshiftpalettePackage.eINSTANCE.getEntityColumn_Name();

		EAttribute ENTITY_COLUMN__DATATYPE = AmazonredshiftpalettePackage.eINSTANCE.getEntityColumn_Datatype();
		
		EAttribute ENTITY_COLUMN__DATATYPE_INT_VALUE = AmazonredshiftpalettePackage.eINSTANCE.getEntityColumn_DatatypeIntValue();

		EAttribute ENTITY_COLUMN__PRIMARYKEY = AmazonredshiftpalettePackage.eINSTANCE.getEntityColumn_Primarykey();

		EAttribute ENTITY_COLUMN__NOT_NULL = AmazonredshiftpalettePackage.eINSTANCE.getEntityColumn_NotNull();

		EAttribute ENTITY_COLUMN__DIMENSION = AmazonredshiftpalettePackage.eINSTANCE.getEntityColumn_Dimension();
		
		EAttribute ENTITY_COLUMN__SELECTED = AmazonredshiftpalettePackage.eINSTANCE.getEntityColumn_Selected();

		EAttribute ENTITY_COLUMN__PARAMETER = AmazonredshiftpalettePackage.eINSTANCE.getEntityColumn_Parameter();

		EAttribute ENTITY_COLUMN__VALUES = AmazonredshiftpalettePackage.eINSTANCE.getEntityColumn_Values();

		EAttribute ENTITY_COLUMN__DEFAULT_VALUE = AmazonredshiftpalettePackage.eINSTANCE.getEntityColumn_DefaultValue();

		EClass AMAZON_REDSHIFT_DATA_POLLER = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftDataPoller();

		/**
		 * Each of the poller's ten own features, ids 10 through 19, has one literal from here to
		 * the end.
		 */
		EAttribute AMAZON_REDSHIFT_DATA_POLLER__TARGET_TABLE = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftDataPoller_TargetTable();

		EAttribute AMAZON_REDSHIFT_DATA_POLLER__IDENTITY_COLUMN = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftDataPoller_IdentityColumn();

		EAttribute AMAZON_REDSHIFT_DATA_POLLER__SORT_COLUMN = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftDataPoller_SortColumn();
		
		EAttribute AMAZON_REDSHIFT_DATA_POLLER__RETURN_MERGED_RECORDS = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftDataPoller_ReturnMergedRecords();

		EAttribute AMAZON_REDSHIFT_DATA_POLLER__TRUNCATE_TARGET_TABLE = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftDataPoller_TruncateTargetTable();

		EAttribute AMAZON_REDSHIFT_DATA_POLLER__ENABLE_LOAD_BALANCING = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftDataPoller_EnableLoadBalancing();

		EAttribute AMAZON_REDSHIFT_DATA_POLLER__THREAD_NUMBER = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftDataPoller_ThreadNumber();

		EAttribute AMAZON_REDSHIFT_DATA_POLLER__POLLING_INTERVAL = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftDataPoller_PollingInterval();
		
		EAttribute AMAZON_REDSHIFT_DATA_POLLER__POLL_FOR_RECORD_CREATION = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftDataPoller_PollForRecordCreation();

		EAttribute AMAZON_REDSHIFT_DATA_POLLER__POLL_FOR_RECORD_MODIFICATION = AmazonredshiftpalettePackage.eINSTANCE.getAmazonRedshiftDataPoller_PollForRecordModification();
	}

}
