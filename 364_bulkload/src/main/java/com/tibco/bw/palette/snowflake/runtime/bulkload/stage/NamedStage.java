package com.tibco.bw.palette.snowflake.runtime.bulkload.stage;

import com.tibco.bw.palette.snowflake.runtime.JdbcActivityConstants;

/**
 * The bulk load's data goes to a stage made beforehand and named in the activity's settings, internal or on Amazon S3: @ and its name.
 */
public class NamedStage extends Stage {

	private final String stageName;

	public NamedStage(String name) {
		this.stageName = JdbcActivityConstants.NAMED_STAGE_PREFIX + name;
	}

	@Override
	public String getStageName() {
		return stageName;
	}
}
