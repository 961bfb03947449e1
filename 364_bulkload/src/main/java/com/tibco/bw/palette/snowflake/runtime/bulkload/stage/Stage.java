/*
 * Base for stages that receive bulk-load chunks, with subclasses supplying the stage name. The
 * list-based uploadDataToStage names each chunk BulkLoadInputN plus an extension and records the
 * quoted name. It then submits an asynchronous upload on the shared pool, where each task opens
 * its own connection and streams the chunk under a prefix built from the deployment unit,
 * appspace, appnode, process and activity. CopyCommand later reads the recorded names for its
 * FILES clause and uses getPath as the location.
 */
package com.tibco.bw.palette.snowflake.runtime.bulkload.stage;

import com.tibco.bw.palette.snowflake.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.snowflake.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.snowflake.runtime.UploadThreadPoolSingleton;
import com.tibco.bw.palette.snowflake.runtime.bulkload.dataload.FileFormats;
import com.tibco.bw.palette.snowflake.runtime.fault.SnowflakePluginException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.snowflake.runtime.JdbcResource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringJoiner;
import java.util.concurrent.ExecutorService;

import net.snowflake.client.jdbc.SnowflakeConnection;

public abstract class Stage {

	/*
	 * Holds list of uploaded files
	 */
	protected List<String> uploadedFileList = Collections.synchronizedList(new ArrayList<>());

	public List<String> getUploadedFileList() {
		return uploadedFileList;
	}

	public void setUploadedFileList(List<String> uploadedFileList) {
		// The replacement is stored as given, without the synchronized wrapper.
		this.uploadedFileList = uploadedFileList;
	}

	/*
	 * Prepares stage destination path
	 * Based on BW deployment unit, appspace, appnode, process and activity names
	 */
	public String getDestinationPrefix(ActivityContext<?> activityContext) {
		// StringJoiner writes a null part as "null", so a missing bw.appspace system property
		// gives a path like du/null/node/proc/act.
		StringJoiner destinationPrefix = new StringJoiner("/");
		String deploymentunitname = activityContext.getDeploymentUnitName();
		String appspace = System.getProperty("bw.appspace");
		String appnode = System.getProperty("bw.appnode");
		String processName = activityContext.getProcessName();
		String activityName = activityContext.getActivityName();

		destinationPrefix.add(deploymentunitname);
		destinationPrefix.add(appspace);
		destinationPrefix.add(appnode);
		destinationPrefix.add(processName);
		destinationPrefix.add(activityName);

		return destinationPrefix.toString();
	}

	public String getDestinationFileName(FileFormats stageFileFormat, int index) {
		// Joining with no separator gives, for example, index 3 with CSV as BulkLoadInput3.csv.
		StringJoiner destinationFileName = new StringJoiner("");
		destinationFileName.add("BulkLoadInput");
		destinationFileName.add(String.valueOf(index));
		destinationFileName.add(getDestinationFileExtension(stageFileFormat));
		return destinationFileName.toString();
	}

	public String getDestinationFileExtension(FileFormats stageFileFormat) {

		String fileExtension = "";

		switch (stageFileFormat) {
			case CSV -> {
				fileExtension = ".csv";
			}
			case JSON -> {
				fileExtension = ".json";
			}
			// Any format other than JSON falls back to the .csv extension.
			default -> {
				fileExtension = ".csv";
			}
		}
		return fileExtension;
	}

	public abstract String getStageName();

	public String getPath(ActivityContext<?> activityContext) {
		// The stage name followed by the same prefix that uploads use, so COPY reads from where
		// the chunks were placed.
		return getStageName() + "/" + getDestinationPrefix(activityContext);
	}

	public void uploadDataToStage(JdbcResource jdbcResource, List<String> uploadDataChunkList,
								  ActivityContext<?> activityContext, FileFormats stageFileFormat, boolean compressData) throws SnowflakePluginException {

		int i = 0;
		for (String uploadDataChunk : uploadDataChunkList) {

			// Indexes start at 1, so the first chunk becomes BulkLoadInput1.
			String destinationFileName = getDestinationFileName(stageFileFormat, i + 1);

			if (compressData){
				// With compression on, the name is recorded with .gz, and that suffixed name is
				// what the FILES list then references.
				uploadedFileList.add("'" + destinationFileName + ".gz" + "'");
			}else {
				uploadedFileList.add("'" + destinationFileName + "'");
			}
			ExecutorService uploadExecutorService = UploadThreadPoolSingleton.getUploadExecutorService();
			// The Future is not kept, so this method returns before the uploads finish and does
			// not see their exceptions.
			uploadExecutorService.submit(() -> {
				Connection connection = null;
					try {
						// Each task takes its own connection and closes it in the finally block,
						// so no connection is shared across threads.
						connection = jdbcResource.getConnection();
						uploadDataToStage(connection, uploadDataChunk, activityContext, stageFileFormat, compressData, destinationFileName);
					} catch (Exception exp) {
						throw new RuntimeException(exp);
					} finally {
						if (connection != null) {
							try {
								connection.close();
							} catch (SQLException exp) {
								throw new RuntimeException(exp);
							}
						}
					}
			});
			i++;
		}
	}

	public void uploadDataToStage(Connection connection, String uploadDataChunk,
								  ActivityContext<?> activityContext, FileFormats stageFileFormat, boolean compressData, String destinationFileName) throws SnowflakePluginException {

		// getBytes with no argument encodes using the platform default charset.
		InputStream inputStream = new ByteArrayInputStream(
				uploadDataChunk.getBytes());

		String destinationPrefix = getDestinationPrefix(activityContext);

		try {
			Object arg[] = new Object[1];
			arg[0] = compressData;
			JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.COMPRESS_DATA_OPTION, arg);
			// Unwraps to the Snowflake driver connection to stream straight into the stage under
			// the prefix and file name.
			connection.unwrap(SnowflakeConnection.class).uploadStream(getStageName(), destinationPrefix, inputStream,
					destinationFileName, compressData);

		} catch (SQLException exp) {
			// A null driver message yields an empty detail string instead of "null".
			String errorMessage = (exp.getMessage() == null) ? "" : "\nError Message: " + exp.getMessage();

			Object arg[] = new Object[1];
			arg[0] = errorMessage;
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.DATA_UPLOAD_FAILED, arg);

			throw new SnowflakePluginException(RuntimeMessageBundle.DATA_UPLOAD_FAILED.getErrorCode(),
					RuntimeMessageBundle.DATA_UPLOAD_FAILED.format(arg), false);

		} finally {
			try {
				// Closing runs even after an upload failure. A close failure raises its own
				// exception, which replaces any exception thrown by the upload.
				inputStream.close();
			} catch (IOException exp) {
				String errorMessage = (exp.getMessage() == null) ? "" : "\nError Message: " + exp.getMessage();

				Object arg[] = new Object[1];
				arg[0] = errorMessage;
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.INPUTSTREAM_CLOSE_FAILED, arg);

				throw new SnowflakePluginException(RuntimeMessageBundle.INPUTSTREAM_CLOSE_FAILED.getErrorCode(),
						RuntimeMessageBundle.INPUTSTREAM_CLOSE_FAILED.format(arg), false);
			}
		}
	}
}
