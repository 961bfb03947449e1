/*
 * Reads a query activity's settings: the base class does the shared reading, then this class adds
 * the query's row limit to the same object.
 */
package com.tibco.bw.palette.snowflake.runtime.query;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeQuery;
import com.tibco.bw.palette.snowflake.runtime.common.ReadUI;
import com.tibco.bw.palette.snowflake.runtime.fault.SnowflakePluginException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.snowflake.runtime.JdbcResource;

/**
 * Adds the query's row limit to the common settings.
 */
public class QueryReadUI<N> extends ReadUI<N> {

	public QueryReadUI(JdbcResource jdbcResource, SnowflakeQuery palette, ActivityContext<N> activityContext,
			String operation) {
		super(jdbcResource, palette, activityContext, operation);
	}

	@Override
	public QueryUIFields readUIFields() throws SnowflakePluginException {
		// This works only when the base builds a QueryUIFields for this reader; any other type
		// makes this cast throw ClassCastException.
		QueryUIFields queryUiFields = (QueryUIFields) super.readUIFields();
		queryUiFields.setMaxRows(((SnowflakeQuery) palette).getMaxRows());
		return queryUiFields;
	}
}
