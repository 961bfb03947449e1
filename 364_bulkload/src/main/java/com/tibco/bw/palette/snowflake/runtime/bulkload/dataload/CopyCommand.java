/*
 * Builds a Snowflake COPY INTO statement from the stage, the UI settings, the format and copy
 * options and the activity input. The text is assembled once, in a fixed clause order: target
 * table, FROM, stage path, FILES, FILE_FORMAT, then copy options. It is cached in a field, and
 * both public getters reuse that cache. Stage uploads must have filled the stage's uploaded file
 * list before the first getter call, because later changes are not picked up.
 */
package com.tibco.bw.palette.snowflake.runtime.bulkload.dataload;

import com.tibco.bw.palette.snowflake.runtime.bulkload.BulkLoadUIFields;
import com.tibco.bw.palette.snowflake.runtime.bulkload.stage.Stage;
import com.tibco.bw.palette.snowflake.runtime.bulkload.stage.StageTypes;
import com.tibco.bw.palette.snowflake.runtime.common.ActivityInput;
import com.tibco.bw.runtime.ActivityContext;

import java.util.StringJoiner;
import java.util.stream.Collectors;

public class CopyCommand {

	/**
	 * An empty string marks the command as not yet built; once it is built, it is never rebuilt.
	 */
	private String copyCommand = "";
	private Stage stage;
	private ActivityContext<?> activityContext;
	private BulkLoadUIFields bulkLoadUIFields;
	private FormatTypeOptions formatTypeOptions;
	private CopyOptions copyOptions;
	private ActivityInput activityInput;

	public CopyCommand(Stage stage,
                       ActivityContext<?> activityContext,
                       BulkLoadUIFields bulkLoadUIFields,
                       FormatTypeOptions formatTypeOptions,
                       CopyOptions copyOptions,
                       ActivityInput activityInput) {

		this.stage = stage;
		this.activityContext = activityContext;
		this.bulkLoadUIFields = bulkLoadUIFields;
		this.formatTypeOptions = formatTypeOptions;
		this.copyOptions = copyOptions;
		this.activityInput = activityInput;
	}

	public String getCopyCommand() {
		if (copyCommand.isEmpty()) {
			createCopyCommand();
		}
		// The terminator is added per call and not stored, so both getters share the same cached
		// body.
		return copyCommand + ";";
	}

	public String getCopyCommandWithValidationMode() {
		if (copyCommand.isEmpty()) {
			createCopyCommand();
		}
		return copyCommand + " " + getValidationModeClause() + ";";
	}

	private void createCopyCommand() {

		// Every add step appends with +=, so the buffer starts empty before the clauses are
		// chained.
		copyCommand = "";
		addCopyClause();
		addTableName();
		addFromClause();
		addStagePath();
		addFilesClause();
		addFileFormatClause();
		addCopyOptions();
	}


	private void addCopyClause() {

		copyCommand += "COPY INTO ";
	}

	private void addTableName() {
		// If the inherited entity is null, the new table name is used; for example, a null entity
		// and "T1" give "COPY INTO T1".
		if (bulkLoadUIFields.getFullyQualifiedEntity() == null) {
			copyCommand += bulkLoadUIFields.getNewTableName();
		} else {
			copyCommand += bulkLoadUIFields.getFullyQualifiedEntity();
		}
	}

	private void addFromClause() {

		copyCommand += " FROM ";
	}

	private void addFilesClause() {
		String fileList = null;

		// For S3, file names come from the activity input and are quoted and escaped here. Other
		// stages use the stage's list, whose entries Stage already wraps in quotes. An empty S3
		// name list leaves fileList null, so no FILES clause is emitted.
		if (StageTypes.AMAZON_S3.equals(StageTypes.getStageType(bulkLoadUIFields.getStageType()))) {
			if (activityInput.getFileNames().size() > 0) {
				fileList = activityInput.getFileNames()
						.stream()
						.map(fileName -> "'" + escapeStringLiteral(fileName) + "'")
						.collect(Collectors.joining(", "));
			}
		} else {
			fileList = stage.getUploadedFileList().stream()
					.collect(Collectors.joining(", "));
		}

		if (fileList != null) {
			copyCommand += "FILES = (" + fileList + ") ";
		}
	}

	private void addStagePath() {
		if (StageTypes.AMAZON_S3.equals(StageTypes.getStageType(bulkLoadUIFields.getStageType()))) {
			// S3 references only the stage name, while other stages add the deployment prefix
			// under which Stage uploaded the chunks. The trailing "/ " leaves the space that the
			// FILES clause relies on.
			copyCommand += stage.getStageName() + "/" + " ";
		} else {
			copyCommand += stage.getPath(activityContext) + "/" + " ";
		}
	}

	private void addFileFormatClause() {
		if (formatTypeOptions != null) {
			// Joining with spaces yields text such as "FILE_FORMAT = ( TYPE = <format> <options> )
			// ". The options part is skipped when it renders empty.
			StringJoiner fileFormatClause = new StringJoiner(" ");
			fileFormatClause.add("FILE_FORMAT = ( TYPE =").add(formatTypeOptions.getFileFormats().toString());
			if (!"".equals(formatTypeOptions.toString())) {
				fileFormatClause.add(formatTypeOptions.toString());
			}
			fileFormatClause.add(") ");
			copyCommand += fileFormatClause.toString();
		}
	}

	private void addCopyOptions() {
		if (copyOptions != null) {
			copyCommand += copyOptions.toString();
		}
	}

	private String getValidationModeClause() {
		// Always asks for RETURN_ERRORS, so this variant validates the files rather than loading
		// them.
		return "VALIDATION_MODE = " + ValidationMode.RETURN_ERRORS;
	}

	private static String escapeStringLiteral(String value) {
		if (value == null) {
			return null;
		}
		// Doubles backslashes and single quotes so a name stays inside its SQL literal, for
		// example O'Brien becomes O''Brien.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}
