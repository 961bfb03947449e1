package com.tibco.bw.palette.saphanadb.jdbc.runtime.delete;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbDelete;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.ReadUI;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.saphanadb.jdbc.runtime.JdbcResource;

/**
 * Reads the delete activity's settings, the common ones, from the shared resource and its
 * configuration.
 */
public class DeleteReadUI<N> extends ReadUI<N> {

	public DeleteReadUI(JdbcResource jdbcResource, SapHanaDbDelete activityConfig, ActivityContext<N> activityContext, String operation) {
		super(jdbcResource, activityConfig, activityContext, operation);
	}
}
