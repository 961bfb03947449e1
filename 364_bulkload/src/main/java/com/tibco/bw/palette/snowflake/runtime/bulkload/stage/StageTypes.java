package com.tibco.bw.palette.snowflake.runtime.bulkload.stage;

/**
 * The stage types that the bulk load's "Stage Type" setting names.
 */
public enum StageTypes {
	USER_STAGE("User Stage"), TABLE_STAGE("Table Stage"), NAMED_STAGE("Named Stage"), AMAZON_S3("Amazon S3");

	private final String stageType;

	private StageTypes(String stageType) {
		this.stageType = stageType;
	}

	/**
	 * The type that a setting names; an unknown or empty setting is the user stage, the palette's
	 * default.
	 */
	public static StageTypes getStageType(String stageType) {
		for (StageTypes type : values()) {
			if (type.stageType.equals(stageType)) {
				return type;
			}
		}
		return USER_STAGE;
	}
}
