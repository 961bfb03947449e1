/*
 * Reads a bulk load activity's configuration into a BulkLoadUIFields object. The generic reader
 * fills the shared fields first; this class then copies the bulk-load settings and works out the
 * database, schema and table names.
 */
package com.tibco.bw.palette.amazonredshift.runtime.bulkload;

import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftBulkLoad;
import com.tibco.bw.palette.amazonredshift.runtime.common.ReadUI;
import com.tibco.bw.palette.amazonredshift.runtime.fault.AmazonRedshiftPluginException;
import com.tibco.bw.palette.amazonredshift.runtime.util.Utils;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.amazonredshift.runtime.RedshiftConnectionResource;

/**
 * Specific ReadUI for BulkLoad where it delegates to generic ReadUI
 * for reading all ui fields available in connection, query, pagination
 * and advanced configuration. The bulkload specific UIFields are populated
 * only in this class
 *
 */
public class BulkLoadReadUI<N> extends ReadUI<N>{

	public BulkLoadReadUI(RedshiftConnectionResource resource, AmazonRedshiftBulkLoad config,
			ActivityContext<N> context, String pluginName) {
		super(resource, config, context, pluginName);
	}

	/**
	 * Read all UI fields from palette and set to properties of BulkLoadUIFields
	 */
	@Override
	public BulkLoadUIFields readUIFields() throws AmazonRedshiftPluginException {
		// The cast relies on the generic reader creating a BulkLoadUIFields for this subclass; any
		// other type throws ClassCastException.
		BulkLoadUIFields bulkloadUiFields = (BulkLoadUIFields) super.readUIFields();
		String fileFormat = ((AmazonRedshiftBulkLoad)palette).getFileFormat();
		bulkloadUiFields.setFileFormat(fileFormat);
		Boolean validationMode = ((AmazonRedshiftBulkLoad)palette).isValidationMode();
		bulkloadUiFields.setValidationMode(validationMode);
		Integer maxErrorCount = ((AmazonRedshiftBulkLoad)palette).getMaxErrorCount();
		bulkloadUiFields.setMaxErrorCount(maxErrorCount);
		String s3BucketUri = ((AmazonRedshiftBulkLoad)palette).getS3BucketURI();
		bulkloadUiFields.setS3BucketUri(s3BucketUri);
		String stageTable = ((AmazonRedshiftBulkLoad)palette).getStagingTable();
		bulkloadUiFields.setStagingTable(stageTable);
		String entityName = ((AmazonRedshiftBulkLoad)palette).getEntity();
		bulkloadUiFields.setFulleQualifiedEntityName(entityName);
		Boolean emptyAsNull = ((AmazonRedshiftBulkLoad) palette).isEmptyStringAsNULL();
		bulkloadUiFields.setEmptyAsNullVal(emptyAsNull);
		Boolean dataStaged = ((AmazonRedshiftBulkLoad)palette).isIsdatastaged();
		bulkloadUiFields.setIsDataStaged(dataStaged);
		// dataStaged is unboxed here, so it must not be null. With an entity set and data not
		// staged, the entity must hold at least three dot-separated parts: "dev.public.sales"
		// gives database dev, schema public and table sales.
		if(!Utils.isEmptyString(entityName) && !dataStaged){
			String dbName = entityName.split("[.]")[0];
			String schemaName = entityName.split("[.]")[1];
			String tableName = entityName.split("[.]")[2];			
			bulkloadUiFields.setDatabase(dbName);
			bulkloadUiFields.setSchema(schemaName);
			bulkloadUiFields.setTableName(tableName);
		}else{
			// This path is taken when no entity is set or the data is already staged, and the
			// table value must then be non-null. The text before its first dot becomes the schema,
			// while the table name keeps the full value. So "public.sales" gives schema public and
			// table name public.sales, and the database is not set on this path.
			String tableName = ((AmazonRedshiftBulkLoad)palette).getTable();
			String schemaName = tableName.split("[.]")[0];			
			bulkloadUiFields.setSchema(schemaName);
			bulkloadUiFields.setTableName(tableName);
		}
		
		String primaryKey = ((AmazonRedshiftBulkLoad)palette).getPrimaryKey();
		bulkloadUiFields.setPrimaryKey(primaryKey);
		Boolean insertDuplicateRows = ((AmazonRedshiftBulkLoad)palette).isInsertDuplicateRows();
		bulkloadUiFields.setInsertDuplicateRows(insertDuplicateRows);
		return bulkloadUiFields;
	}
}
