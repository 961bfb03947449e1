package com.tibco.bw.palette.saphanadb.jdbc.runtime.update;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbUpdate;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.ReadUI;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.saphanadb.jdbc.runtime.JdbcResource;

/**
 * Reads the update activity's settings, the common ones, from the shared resource and its
 * configuration.
 */
public class UpdateReadUI<N> extends ReadUI<N> {

	public UpdateReadUI(JdbcResource jdbcResource, SapHanaDbUpdate activityConfig, ActivityContext<N> activityContext, String operation) {
		super(jdbcResource, activityConfig, activityContext, operation);
	}
}
