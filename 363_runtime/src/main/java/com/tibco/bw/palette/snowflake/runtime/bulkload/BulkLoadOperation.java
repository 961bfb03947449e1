/*
 * Runs one bulk load as a fixed sequence. First generateQuery reads the input and builds the stage
 * and the COPY command. Then the query timeout is evaluated and a connection is opened. Next
 * stageData uploads the files and executeQuery runs the command, both only when a command was
 * built. Finally the statement and connection are closed and generateOutput turns the collected
 * per-file results into XML. generateQuery fills the stage and copyCommand fields that the later
 * steps read. executeQuery appends to copyCommandOutputs, which generateOutput reads. The
 * inherited query and statement fields carry each SQL text from executeQuery through run().
 */
package com.tibco.bw.palette.snowflake.runtime.bulkload;

import com.tibco.bw.palette.snowflake.runtime.JdbcActivityConstants;
import com.tibco.bw.palette.snowflake.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.snowflake.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.snowflake.runtime.bulkload.dataload.CopyCommand;
import com.tibco.bw.palette.snowflake.runtime.bulkload.dataload.CopyCommandOutput;
import com.tibco.bw.palette.snowflake.runtime.bulkload.dataload.CopyOptions;
import com.tibco.bw.palette.snowflake.runtime.bulkload.dataload.FileFormats;
import com.tibco.bw.palette.snowflake.runtime.bulkload.dataload.FormatTypeOptionsFactory;
import com.tibco.bw.palette.snowflake.runtime.bulkload.dataload.MatchByColumnName;
import com.tibco.bw.palette.snowflake.runtime.bulkload.dataload.OnError;
import com.tibco.bw.palette.snowflake.runtime.bulkload.dataload.ValidationModeOutput;
import com.tibco.bw.palette.snowflake.runtime.bulkload.stage.CsvData;
import com.tibco.bw.palette.snowflake.runtime.bulkload.stage.JsonData;
import com.tibco.bw.palette.snowflake.runtime.bulkload.stage.NamedStage;
import com.tibco.bw.palette.snowflake.runtime.bulkload.stage.Stage;
import com.tibco.bw.palette.snowflake.runtime.bulkload.stage.StageData;
import com.tibco.bw.palette.snowflake.runtime.bulkload.stage.StageTypes;
import com.tibco.bw.palette.snowflake.runtime.bulkload.stage.TableStage;
import com.tibco.bw.palette.snowflake.runtime.bulkload.stage.UserStage;
import com.tibco.bw.palette.snowflake.runtime.common.Operation;
import com.tibco.bw.palette.snowflake.runtime.fault.SnowflakePluginException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.snowflake.runtime.JdbcResource;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.genxdm.Model;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;

/**
 * Loads the input's rows into the table through a stage: the rows are written as CSV or JSON
 * files of about batchThreshold bytes, uploaded to the stage, and loaded by one COPY INTO command,
 * checked first by the same command in validation mode when that is set. On an Amazon S3 stage
 * the input names the files that are already there. The output has one result per file.
 */
public class BulkLoadOperation<N> extends Operation<N> {

	/**
	 * The shared resource the activity was configured with.
	 */
	private final JdbcResource jdbcResource;
	/**
	 * Passed to prepareData as the size bound for each staged file.
	 */
	private final long batchThreshold;
	/**
	 * Used only to tag the start-of-operation trace message.
	 */
	private final String jobId;
	/**
	 * Set by generateQuery and reused by stageData, which collects the uploaded file names on it.
	 */
	private Stage stage;
	/**
	 * Null until generateQuery builds it; stays unassigned when there is nothing to load, and then
	 * no staging or COPY is run.
	 */
	private CopyCommand copyCommand;
	/**
	 * Filled row by row from the COPY result set and read by generateOutput.
	 */
	private final List<CopyCommandOutput> copyCommandOutputs = new ArrayList<CopyCommandOutput>();

	public BulkLoadOperation(BulkLoadReadUI<N> readUI, ActivityContext<N> activityContext, JdbcResource jdbcResource,
			long batchThreshold, String jobId) {
		super(readUI, activityContext);
		this.jdbcResource = jdbcResource;
		this.batchThreshold = batchThreshold;
		this.jobId = jobId;
	}

	@Override
	public N executeOperation(N input, ProcessingContext<N> processContext) throws SnowflakePluginException {
		JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS,
				new Object[] { "Starting Bulk Load operation for activity : " + activityContext.getActivityName() + ", job " + jobId });
		// Must run first: it sets activityInput, stage and copyCommand, which every later step
		// reads.
		generateQuery(input, processContext);
		evalQueryTimeout(input, processContext);
		getConnection();
		// The finally block closes the statement and connection even when staging, validation or
		// the COPY throws, so the exception still propagates without leaking either.
		try {
			if (copyCommand != null) {
				stageData();
				executeQuery();
			}
		} finally {
			closePreparedStatement();
			closeConnection();
		}
		// Runs after the connection is closed, because it only reads the results already collected
		// in memory.
		return generateOutput(processContext);
	}

	private BulkLoadUIFields fields() {
		return (BulkLoadUIFields) readUI.getUiFields();
	}

	/**
	 * Resolves the configured stage type string on every call and checks whether it is the Amazon
	 * S3 variant.
	 */
	private boolean onS3() {
		return StageTypes.AMAZON_S3.equals(StageTypes.getStageType(fields().getStageType()));
	}

	/**
	 * Only the exact text "JSON" selects JSON; null or any other value falls back to CSV.
	 */
	private FileFormats fileFormat() {
		return FileFormats.JSON.name().equals(fields().getFileFormat()) ? FileFormats.JSON : FileFormats.CSV;
	}

	/** Reads the input and builds the COPY command; none when the input holds nothing to load. */
	@Override
	public void generateQuery(N input, ProcessingContext<N> processContext) {
		getInputData(input, processContext);
		BulkLoadUIFields fields = fields();
		StageTypes stageType = StageTypes.getStageType(fields.getStageType());
		JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.STAGE_TYPE_INPUT, new Object[] { fields.getStageType() });
		JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.VALIDATION_MODE_INPUT, new Object[] { fields.getValidationMode() });
		JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.PURGE_STAGE_FILES_INPUT, new Object[] { fields.isPurgeStageFiles() });
		JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.ON_ERROR_INPUT, new Object[] { fields.getOnError() });
		// On S3 the input carries file names rather than rows, so the empty-values check below is
		// skipped; a missing entity element gives an empty name list, and the command is still
		// built.
		if (onS3()) {
			List<String> fileNames = new ArrayList<String>();
			Model<N> model = processContext.getMutableContext().getModel();
			N entityNode = getInputElement(model, input, fields.getEntity());
			if (entityNode != null) {
				for (N fileName : getXMLNodeList(model, entityNode, JdbcActivityConstants.XSD_FILE_NAME_ELEMENT)) {
					fileNames.add(model.getStringValue(fileName));
				}
			}
			activityInput.setFileNames(fileNames);
		} else if (activityInput.getValues() == null || activityInput.getValues().isEmpty()) {
			JdbcLoggingHelper.activityLogger.warn(RuntimeMessageBundle.NO_INPUT_RECEIVED, new Object[] { activityContext.getActivityName() });
			return;
		}
		Stage stage;
		switch (stageType) {
		case NAMED_STAGE:
		case AMAZON_S3:
			stage = new NamedStage(fields.getNamedStage());
			break;
		case TABLE_STAGE:
			// The table stage gets a qualified prefix with a trailing dot, e.g. database SALES and
			// schema PUBLIC give "SALES.PUBLIC.".
			stage = new TableStage(fields.getDatabase() + "." + fields.getSchema() + ".", fields.getEntity());
			break;
		default:
			stage = new UserStage();
		}
		CopyOptions copyOptions = new CopyOptions();
		// A null setting is turned into "" before lookup, so getOnError always receives a string.
		OnError onError = OnError.getOnError(fields.getOnError() == null ? "" : fields.getOnError());
		// The error count is used only for SKIP_FILE_ERROR_COUNT; every other choice takes the
		// percentage. The replace on the next line changes the text only where the template holds
		// the placeholder, e.g. a count of 3 yields ON_ERROR = 'SKIP_FILE_3'.
		String errorLimit = onError == OnError.SKIP_FILE_ERROR_COUNT ? String.valueOf(fields.getErrorCountForSkipFile())
				: String.valueOf(fields.getErrorPercentageForSkipFile());
		copyOptions.setOnError(onError.getOnError().replace(JdbcActivityConstants.REPLACE_STRING_FOR_SKIP_FILE, errorLimit));
		copyOptions.setPurge(fields.isPurgeStageFiles());
		if (fileFormat() == FileFormats.JSON) {
			// a JSON record is one object: its fields go to the columns of the same names
			copyOptions.setMatchByColumnName(MatchByColumnName.CASE_INSENSITIVE);
		}
		copyCommand = new CopyCommand(stage, activityContext, fields,
				FormatTypeOptionsFactory.getFormatTypeOptions(fileFormat(), readUI, activityInput, true), copyOptions, activityInput);
		// Stored last, once the command exists, so stageData uploads to the same stage the command
		// names.
		this.stage = stage;
	}

	/** Writes the rows to the stage, file by file, on the operation's connection; nothing on Amazon S3. */
	private void stageData() throws SnowflakePluginException {
		// Files on an S3 stage already exist there, so nothing is written.
		if (onS3()) {
			return;
		}
		StageData stageData = fileFormat() == FileFormats.JSON ? new JsonData() : new CsvData();
		List<String> chunks = stageData.prepareData(activityInput, batchThreshold);
		boolean compress = fields().isCompressData();
		for (int i = 0; i < chunks.size(); i++) {
			// File numbers start at 1, so the first chunk is numbered 1.
			String fileName = stage.getDestinationFileName(fileFormat(), i + 1);
			stage.uploadDataToStage(conn, chunks.get(i), activityContext, fileFormat(), compress, fileName);
			// Each name is recorded in single quotes, with the compressed-file extension appended
			// when compression is on.
			stage.getUploadedFileList().add("'" + fileName + (compress ? JdbcActivityConstants.COMPRESSED_FILE_EXTENSION : "") + "'");
		}
		JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.STAGE_DATA, new Object[] { chunks.size(), stage.getPath(activityContext) });
	}

	/**
	 * Runs the COPY command; with validation mode set, first its validating form, whose errors fail
	 * the load before anything is loaded.
	 */
	@Override
	public void executeQuery() throws SnowflakePluginException {
		// Boolean.TRUE.equals treats a null setting as off.
		if (Boolean.TRUE.equals(fields().getValidationMode())) {
			List<ValidationModeOutput> errors = new ArrayList<ValidationModeOutput>();
			query = copyCommand.getCopyCommandWithValidationMode();
			// try-with-resources closes the result set before the statement is closed below.
			try (ResultSet rs = run()) {
				while (rs.next()) {
					ValidationModeOutput error = new ValidationModeOutput();
					error.setError(rs.getString(JdbcActivityConstants.ERROR));
					error.setFile(rs.getString(JdbcActivityConstants.VALIDATION_MODE_OUTPUT_FILE));
					error.setLine(rs.getLong(JdbcActivityConstants.LINE));
					error.setCharacter(rs.getLong(JdbcActivityConstants.CHARACTER));
					error.setByteOffset(rs.getLong(JdbcActivityConstants.BYTE_OFFSET));
					error.setCategory(rs.getString(JdbcActivityConstants.CATEGORY));
					error.setCode(rs.getLong(JdbcActivityConstants.CODE));
					error.setSqlState(rs.getString(JdbcActivityConstants.SQL_STATE));
					error.setColumnName(rs.getString(JdbcActivityConstants.COLUMN_NAME));
					error.setRowNumber(rs.getLong(JdbcActivityConstants.ROW_NUMBER));
					error.setRowStartLine(rs.getLong(JdbcActivityConstants.ROW_START_LINE));
					error.setRejectedRecord(rs.getString(JdbcActivityConstants.REJECTED_RECORD));
					errors.add(error);
				}
			} catch (SQLException e) {
				throw failed(e);
			}
			// Closes the validation statement before run() prepares the COPY statement on the same
			// field.
			closePreparedStatement();
			// A single validation row is enough to fail the whole load. Each row is put on its own
			// line of the message, and the real COPY is never run.
			if (!errors.isEmpty()) {
				StringBuilder details = new StringBuilder();
				for (ValidationModeOutput error : errors) {
					details.append("\n").append(error);
				}
				Object[] param = { details.toString() };
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.STAGE_FILES_DATA_VALIDATION_FAILED, param);
				throw new SnowflakePluginException(RuntimeMessageBundle.STAGE_FILES_DATA_VALIDATION_FAILED.getErrorCode(),
						RuntimeMessageBundle.STAGE_FILES_DATA_VALIDATION_FAILED.format(param), false);
			}
		}
		query = copyCommand.getCopyCommand();
		// Each row of the COPY result is one loaded file and becomes one CopyCommandOutput.
		try (ResultSet rs = run()) {
			while (rs.next()) {
				CopyCommandOutput output = new CopyCommandOutput();
				output.setFile(rs.getString(JdbcActivityConstants.FILE));
				output.setStatus(rs.getString(JdbcActivityConstants.STATUS));
				output.setRowsParsed(rs.getLong(JdbcActivityConstants.ROWS_PARSED));
				output.setRowsLoaded(rs.getLong(JdbcActivityConstants.ROWS_LOADED));
				output.setErrorLimit(rs.getLong(JdbcActivityConstants.ERROR_LIMIT));
				output.setErrorSeen(rs.getLong(JdbcActivityConstants.ERROR_SEEN));
				output.setFirstError(rs.getString(JdbcActivityConstants.FIRST_ERROR));
				output.setFirstErrorLine(rs.getLong(JdbcActivityConstants.FIRST_ERROR_LINE));
				output.setFirstErrorCharacter(rs.getLong(JdbcActivityConstants.FIRST_ERROR_CHARACTER));
				output.setFirstErrorColumnName(rs.getString(JdbcActivityConstants.FIRST_ERROR_COLUMN_NAME));
				copyCommandOutputs.add(output);
			}
		} catch (SQLException e) {
			throw failed(e);
		}
	}

	/**
	 * Prepares the statement from the current query field, so callers must set query first; the
	 * caller closes the returned result set.
	 */
	private ResultSet run() throws SnowflakePluginException, SQLException {
		JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.QUERY, new Object[] { query });
		createPreparedStmt();
		return statement.executeQuery();
	}

	/**
	 * Returns the exception rather than throwing it, so callers write throw failed(e). A null
	 * driver message adds nothing, while a message "x" adds "\nError Message: x" after the query.
	 */
	private SnowflakePluginException failed(SQLException e) {
		String errorMessage = e.getMessage() == null ? "" : "\nError Message: " + e.getMessage();
		Object[] param = new Object[] { query, errorMessage };
		JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.QUERY_EXECUTION_FAILED, param);
		return new SnowflakePluginException(RuntimeMessageBundle.QUERY_EXECUTION_FAILED.getErrorCode(),
				RuntimeMessageBundle.QUERY_EXECUTION_FAILED.format(param), false);
	}

	/** One result element a loaded file, named by the COPY command's columns. */
	@Override
	public N generateOutput(ProcessingContext<N> processContext) {
		N rootElement = getOutputRootElement(processContext);
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N> factory = mutableModel.getFactory(rootElement);
		for (CopyCommandOutput output : copyCommandOutputs) {
			// Each file gets one unqualified "result" element under the output root.
			N result = factory.createElement("", "result", "");
			mutableModel.appendChild(rootElement, result);
			// Pairs each output element name with its value, in the order the elements are
			// appended.
			Object[][] values = { { JdbcActivityConstants.FILE, output.getFile() }, { JdbcActivityConstants.STATUS, output.getStatus() },
					{ JdbcActivityConstants.ROWS_PARSED, output.getRowsParsed() }, { JdbcActivityConstants.ROWS_LOADED, output.getRowsLoaded() },
					{ JdbcActivityConstants.ERROR_LIMIT, output.getErrorLimit() }, { JdbcActivityConstants.ERROR_SEEN, output.getErrorSeen() },
					{ JdbcActivityConstants.FIRST_ERROR, output.getFirstError() },
					{ JdbcActivityConstants.FIRST_ERROR_LINE, output.getFirstErrorLine() },
					{ JdbcActivityConstants.FIRST_ERROR_CHARACTER, output.getFirstErrorCharacter() },
					{ JdbcActivityConstants.FIRST_ERROR_COLUMN_NAME, output.getFirstErrorColumnName() } };
			for (Object[] value : values) {
				// Null values get no element, so a file with no error text has no FIRST_ERROR
				// child.
				if (value[1] != null) {
					N field = factory.createElement("", (String) value[0], "");
					mutableModel.appendChild(field, factory.createText(String.valueOf(value[1])));
					mutableModel.appendChild(result, field);
				}
			}
		}
		return rootElement;
	}
}
