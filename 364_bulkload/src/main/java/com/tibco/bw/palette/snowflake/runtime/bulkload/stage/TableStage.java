package com.tibco.bw.palette.snowflake.runtime.bulkload.stage;

import com.tibco.bw.palette.snowflake.runtime.JdbcActivityConstants;

/**
 * The bulk load's data goes to the stage of the table that is loaded: @database.schema.%table.
 */
public class TableStage extends Stage {

	private final String stageName;

	public TableStage(String namespace, String table) {
		this.stageName = JdbcActivityConstants.TABLE_STAGE_PREFIX_1 + namespace + JdbcActivityConstants.TABLE_STAGE_PREFIX_2 + table;
	}

	@Override
	public String getStageName() {
		return stageName;
	}
}
