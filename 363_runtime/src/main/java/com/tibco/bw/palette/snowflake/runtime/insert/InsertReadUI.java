/*
 * Extends the common ReadUI with the Insert activity's settings. The base class fills the shared
 * fields, then batch size, merge options and table-creation options are copied from the
 * SnowflakeInsert model into InsertUIFields. It also rebuilds the new table name from its
 * db.schema.table parts, letting the configured database and schema replace the first two parts.
 * When table creation is on, it fills an empty database or schema from the same sources.
 */
package com.tibco.bw.palette.snowflake.runtime.insert;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert;
import com.tibco.bw.palette.snowflake.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.snowflake.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.snowflake.runtime.common.ReadUI;
import com.tibco.bw.palette.snowflake.runtime.fault.SnowflakePluginException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.snowflake.runtime.JdbcResource;

public class InsertReadUI<N> extends ReadUI<N> {
	
	public InsertReadUI(JdbcResource jdbcResource, SnowflakeInsert snowflakeInsert, ActivityContext<N> activityContext, String operation) {
		super(jdbcResource, snowflakeInsert, activityContext, operation);
	}

	@Override
	public InsertUIFields readUIFields() throws SnowflakePluginException {
		InsertUIFields insertUiFields;
		
		// Relies on the base reader producing an InsertUIFields instance for this subclass.
		insertUiFields = (InsertUIFields) super.readUIFields();

		int batchSize = ((SnowflakeInsert)palette).getBatchSize();
		// Zero or negative batch sizes are rejected during init, with the plugin flag set so they
		// surface as a configuration error.
		if (batchSize <= 0) {
		    Object[] param = { activityContext.getActivityName(), batchSize };
		    JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.INVALID_BATCHSIZE, param);
		    throw new SnowflakePluginException(RuntimeMessageBundle.INVALID_BATCHSIZE.getErrorCode(),
		                           RuntimeMessageBundle.INVALID_BATCHSIZE.format(param), true);
		  }
		insertUiFields.setBatchSize(batchSize);
		
		Boolean faultOnBatchFailure = ((SnowflakeInsert)palette).isFaultOnBatchFailure();
		insertUiFields.setFaultOnBatchFailure(faultOnBatchFailure);
		
		Boolean merge = ((SnowflakeInsert)palette).isMerge();
		insertUiFields.setMerge(merge);
		
		String mergeOnColumns =((SnowflakeInsert)palette).getMergeOnColumns();
		insertUiFields.setMergeOnColumns(mergeOnColumns);
		
		Boolean createTableFromSchema = ((SnowflakeInsert)palette).isCreateTableFromSchema();
		insertUiFields.setCreateTableFromSchema(createTableFromSchema);
		
		String newTableName = ((SnowflakeInsert)palette).getNewTableName();
		// Stays null when no new table name is configured; the stored name is then null too.
		String[] split_tableNames = null;
		if (newTableName != null && !newTableName.isEmpty()) {
			split_tableNames = newTableName.split("[.]");
		}
		
		String overrideDb = ((SnowflakeInsert)palette).getDatabase();
		String overrideSchema = ((SnowflakeInsert)palette).getSchema();
		String updatedTableName = null;
		// Example: "DB1.S1.T1" with database override "DB2" and no schema override gives "DB2.",
		// then "DB2.S1.", then "DB2.S1.T1". Parts 0 to 2 are indexed, so a three-part name is
		// expected.
		if (overrideDb != null) {
			updatedTableName = overrideDb + ".";
		} else if (split_tableNames != null){
			updatedTableName = split_tableNames[0] + ".";
		}
		if (overrideSchema != null && updatedTableName != null)
			updatedTableName = updatedTableName + overrideSchema + ".";
		else if (split_tableNames != null) {
			updatedTableName = updatedTableName + split_tableNames[1] + ".";
		}
		if (split_tableNames != null)
			updatedTableName = updatedTableName + split_tableNames[2];
		
		insertUiFields.setNewTableName(split_tableNames != null ? updatedTableName : null);
		
		// if db and schema are not set, take them from the new table name
		if (insertUiFields.getCreateTableFromSchema()) {
			// Only empty values are filled, so a database set by the base reader wins over both
			// the override and the parsed name.
			if (insertUiFields.getDatabase() == null || insertUiFields.getDatabase().isEmpty()) {
				if (((SnowflakeInsert)palette).getDatabase() != null)
					insertUiFields.setDatabase(((SnowflakeInsert)palette).getDatabase());
				else if (split_tableNames != null)
					insertUiFields.setDatabase(split_tableNames[0]);
			}
			
			if (insertUiFields.getSchema() == null || insertUiFields.getSchema().isEmpty()) {
				if (((SnowflakeInsert)palette).getSchema() != null)
					insertUiFields.setSchema(((SnowflakeInsert)palette).getSchema());
				else if (split_tableNames != null)
					insertUiFields.setSchema(split_tableNames[1]);
			}
		}
		return insertUiFields;
	}
}
