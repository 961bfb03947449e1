package com.tibco.bw.palette.snowflake.runtime.bulkload.stage;

import com.tibco.bw.palette.snowflake.runtime.JdbcActivityConstants;

/**
 * The bulk load's data goes to the user's own stage, @~.
 */
public class UserStage extends Stage {

	@Override
	public String getStageName() {
		return JdbcActivityConstants.USER_STAGE_NAME;
	}
}
