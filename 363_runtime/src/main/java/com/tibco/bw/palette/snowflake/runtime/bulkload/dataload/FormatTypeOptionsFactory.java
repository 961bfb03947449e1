/*
 * Builds the FormatTypeOptions that say how staged files are parsed in a bulk load. The stage type
 * in the UI fields picks the source. For AMAZON_S3, the options already on the activity input are
 * returned unchanged. For any other stage type, a new default set is built from the stage's file
 * format. CSV defaults take the column-count check from the caller and the empty-string-as-NULL
 * flag from the UI fields, while JSON defaults are fixed.
 */
package com.tibco.bw.palette.snowflake.runtime.bulkload.dataload;

import com.tibco.bw.palette.snowflake.runtime.JdbcActivityConstants;
import com.tibco.bw.palette.snowflake.runtime.bulkload.BulkLoadUIFields;
import com.tibco.bw.palette.snowflake.runtime.bulkload.stage.StageTypes;
import com.tibco.bw.palette.snowflake.runtime.common.ActivityInput;
import com.tibco.bw.palette.snowflake.runtime.common.ReadUI;

import java.util.Arrays;

public class FormatTypeOptionsFactory {

	public static FormatTypeOptions getFormatTypeOptions(FileFormats stageFileFormat, ReadUI<?> readUI, ActivityInput activityInput,
			boolean checkColMismatch) {
		FormatTypeOptions formatTypeOptions;
		// readUI must hold a BulkLoadUIFields, or this cast throws ClassCastException.
		BulkLoadUIFields bulkLoadUIFields = (BulkLoadUIFields) readUI.getUiFields();

		if (StageTypes.AMAZON_S3.equals(StageTypes.getStageType(bulkLoadUIFields.getStageType()))) {
			formatTypeOptions = activityInput.getFormatTypeOptions();
		} else {
			switch (stageFileFormat) {
			case CSV:
				formatTypeOptions = getDefaultCsvFormatTypeOptions(readUI, checkColMismatch);
				break;

			case JSON:
				formatTypeOptions = getDefaultJsonFormatTypeOptions();
				break;

			// extend to other file formats if needed

			default:
				// Any format other than CSV and JSON also gets CSV defaults, so a newly added
				// format is parsed as comma-separated until it has its own case.
				formatTypeOptions = getDefaultCsvFormatTypeOptions(readUI, checkColMismatch);
				break;
			}
		}

		return formatTypeOptions;
	}

	private static FormatTypeOptions getDefaultCsvFormatTypeOptions(ReadUI<?> readUI, boolean checkColMismatch) {
		FormatTypeOptions formatTypeOptions = new FormatTypeOptions();
		formatTypeOptions.setFileFormats(FileFormats.CSV);

		formatTypeOptions.setRecordDelimiter("\n");
		formatTypeOptions.setFieldDelimiter(",");
		formatTypeOptions.setSkipHeader(0);
		formatTypeOptions.setSkipBlankLines(false);
		// Example: with checkColMismatch true and empty-string-as-NULL on, the result has newline
		// records, comma fields, no skipped header, errorOnColumnCountMismatch true and
		// emptyFieldAsNull true.
		if (checkColMismatch) {
			formatTypeOptions.setErrorOnColumnCountMismatch(true);
		} else {
			formatTypeOptions.setErrorOnColumnCountMismatch(false);
		}
		formatTypeOptions.setDateFormat("AUTO");
		formatTypeOptions.setTimeFormat("AUTO");
		formatTypeOptions.setTimestampFormat("AUTO");
		formatTypeOptions.setBinaryFormat("BASE64");
		formatTypeOptions.setTrimSpace(false);
		formatTypeOptions.setNullIf(Arrays.asList(JdbcActivityConstants.NULL_IF_STRINGS));
		formatTypeOptions.setEmptyFieldAsNull(readUI.getUiFields().isEmptyStringAsNULL());

		return formatTypeOptions;
	}

	/**
	 * Shares the CSV date, time, timestamp, binary, trim and null-if settings, and turns four
	 * JSON-only flags off.
	 */
	private static FormatTypeOptions getDefaultJsonFormatTypeOptions() {
		FormatTypeOptions formatTypeOptions = new FormatTypeOptions();
		formatTypeOptions.setFileFormats(FileFormats.JSON);

		formatTypeOptions.setEnableOctal(false);
		formatTypeOptions.setAllowDuplicate(false);
		formatTypeOptions.setStripOuterArray(false);
		formatTypeOptions.setStripNullValues(false);

		formatTypeOptions.setDateFormat("AUTO");
		formatTypeOptions.setTimeFormat("AUTO");
		formatTypeOptions.setTimestampFormat("AUTO");

		formatTypeOptions.setBinaryFormat("BASE64");

		formatTypeOptions.setTrimSpace(false);
		formatTypeOptions.setNullIf(Arrays.asList(JdbcActivityConstants.NULL_IF_STRINGS));
		return formatTypeOptions;
	}
}
