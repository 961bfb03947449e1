/*
 * Reads a Snowflake update activity's settings into one UpdateUIFields object. The base reader
 * fills the common fields first, then the merge flag, the merge-on column list and the
 * create-table-if-missing flag are copied from the update model onto that same object.
 */
package com.tibco.bw.palette.snowflake.runtime.update;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate;
import com.tibco.bw.palette.snowflake.runtime.common.ReadUI;
import com.tibco.bw.palette.snowflake.runtime.fault.SnowflakePluginException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.snowflake.runtime.JdbcResource;

public class UpdateReadUI<N> extends ReadUI<N>{

	public UpdateReadUI(JdbcResource jdbc, SnowflakeUpdate palette, ActivityContext<N> activityContext,
			String handlerName) {
		super(jdbc, palette, activityContext, handlerName);
	}

	@Override
	public UpdateUIFields readUIFields() throws SnowflakePluginException {
		// This cast only succeeds when the base reader returns an UpdateUIFields instance;
		// otherwise a ClassCastException is thrown here.
		UpdateUIFields updateUiFields = (UpdateUIFields) super.readUIFields();
		Boolean merge = ((SnowflakeUpdate) palette).isMerge();
		updateUiFields.setMerge(merge);
		String mergeOnColumns = ((SnowflakeUpdate) palette).getMergeOnColumns();
		updateUiFields.setMergeOnColumns(mergeOnColumns);
		Boolean createTableIfNotExists = ((SnowflakeUpdate) palette).isCreateTableIfNotExists();
		updateUiFields.setCreateTableIfNotExists(createTableIfNotExists);
		return updateUiFields;
	}

}
