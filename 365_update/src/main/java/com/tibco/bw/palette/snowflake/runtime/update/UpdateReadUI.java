/*
 * Adapts the common ReadUI to the Update activity: it passes the configuration cast to
 * SnowflakePalette along with the query type, and narrows readUIFields to return UpdateUIFields.
 */
package com.tibco.bw.palette.snowflake.runtime.update;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate;
import com.tibco.bw.palette.snowflake.runtime.common.ReadUI;
import com.tibco.bw.palette.snowflake.runtime.fault.SnowflakePluginException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.snowflake.runtime.JdbcResource;

public class UpdateReadUI<N> extends ReadUI<N> {

	public UpdateReadUI(JdbcResource resource, SnowflakeUpdate uiProperties, ActivityContext<N> activityContext,
			String queryType) {
		
		super(resource, (SnowflakePalette) uiProperties, activityContext, queryType);
		
	}
	
	/***
	 * Reads the values from the shared resource and the activity configuration
	 * @throws SnowflakePluginException
	 */
	@Override
	public UpdateUIFields readUIFields() throws SnowflakePluginException {
		
		// The cast only succeeds if the base method returned an UpdateUIFields instance; any other
		// UIFields throws ClassCastException.
		UpdateUIFields updateUIFields = (UpdateUIFields) super.readUIFields();
		return updateUIFields;
		
	}

}
