/*
 * Extends the shared configuration reader with the delete settings. readUIFields lets the base
 * class fill the common fields, casts the result to DeleteUIFields, then copies the merge flag,
 * the merge-on-columns string and the create-table flag from the SnowflakeDelete configuration
 * onto it.
 */
package com.tibco.bw.palette.snowflake.runtime.delete;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeDelete;
import com.tibco.bw.palette.snowflake.runtime.common.ReadUI;
import com.tibco.bw.palette.snowflake.runtime.fault.SnowflakePluginException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.snowflake.runtime.JdbcResource;

public class DeleteReadUI<N> extends ReadUI<N>{

	public DeleteReadUI(JdbcResource jdbcResource, SnowflakeDelete palette, ActivityContext<N> activityContext, String operation) {
		super(jdbcResource, palette, activityContext, operation);
	}

	@Override
	public DeleteUIFields readUIFields() throws SnowflakePluginException  {

		// The cast requires the base reader to have created a DeleteUIFields instance; otherwise a
		// ClassCastException is thrown.
		DeleteUIFields deleteUiFields = (DeleteUIFields)super.readUIFields();

		Boolean merge = ((SnowflakeDelete) palette).isMerge();
		deleteUiFields.setMerge(merge);

		String mergeOnColumns = ((SnowflakeDelete) palette).getMergeOnColumns();
		deleteUiFields.setMergeOnColumns(mergeOnColumns);

		Boolean createTableIfNotExists = ((SnowflakeDelete) palette).isCreateTableIfNotExists();
		deleteUiFields.setCreateTableIfNotExists(createTableIfNotExists);

		return deleteUiFields;
	}

}
