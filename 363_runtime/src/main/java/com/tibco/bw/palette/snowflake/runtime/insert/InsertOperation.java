/*
 * Inserts or merges XML input rows into a Snowflake table through a batched JDBC prepared
 * statement, then reports the attempted and affected row counts as XML output. executeOperation
 * sets the order of work. Input rows are parsed by parseValuesNode. generateQuery then builds one
 * parameterised SQL string from the first row's column names and types. Next the connection is
 * opened, and executeQuery binds and sends every row in batches of the configured size. When an
 * invalid-identifier error escapes the insert, executeQuery adds the missing configured columns to
 * the table and runs the whole insert once more.
 */
package com.tibco.bw.palette.snowflake.runtime.insert;

import com.tibco.bw.palette.snowflake.runtime.JdbcActivityConstants;
import com.tibco.bw.palette.snowflake.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.snowflake.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.snowflake.runtime.common.ActivityColumn;
import com.tibco.bw.palette.snowflake.runtime.common.Column;
import com.tibco.bw.palette.snowflake.runtime.common.ErrorRecords;
import com.tibco.bw.palette.snowflake.runtime.common.Operation;
import com.tibco.bw.palette.snowflake.runtime.common.Utils;
import com.tibco.bw.palette.snowflake.runtime.fault.SnowflakePluginException;
import com.tibco.bw.runtime.ActivityContext;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.snowflake.client.jdbc.SnowflakeConnection;
import net.snowflake.client.jdbc.SnowflakePreparedStatement;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class InsertOperation<N> extends Operation<N> {

	/**
	 * Number of input rows handed to the batch loop. It is zeroed at the start of
	 * executeInsertQuery and written into the output by generateOutput.
	 */
	int rowsAttempted;

	/**
	 * Sum of the array lengths returned by executeBatch calls that did not throw. It grows by one
	 * per queued row of each such batch, not by the update counts inside the array.
	 */
	int rowsAffected;
	
	public InsertOperation(InsertReadUI<N> insertReadUI, ActivityContext<N> activityContext) {
		super(insertReadUI, activityContext);
	}

	/**
	 * Query building, timeout evaluation, connection and execution run only when at least one
	 * input row was parsed. With no rows, only a warning is logged and the output is still built
	 * from the current counter values. The merge flag set by generateQuery is cleared before
	 * returning.
	 */
	@Override
	public N executeOperation(N inputData, ProcessingContext<N> processContext) throws SnowflakePluginException {
		JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS,
				new Object[] { "Starting Insert operation for activity : " + this.activityContext.getActivityName() });
		JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.BATCH_SIZE_INPUT,
				new Object[] { ((InsertUIFields) readUI.getUiFields()).getBatchSize() });

		// Runs first because every later step reads the rows held in activityInput.
		getInputData(inputData, processContext);

		if (activityInput.getValues() != null && activityInput.getValues().size() > 0) {
			generateQuery(inputData, processContext);
			evalQueryTimeout(inputData, processContext);
			getConnection();
			executeQuery();
		} else {
			JdbcLoggingHelper.activityLogger.warn(RuntimeMessageBundle.NO_INPUT_RECEIVED, new Object[] { activityContext.getActivityName() });
		}

		N rootOutputElement = generateOutput(processContext);
		JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS,
				new Object[] { "Finished Insert operation for activity : " + this.activityContext.getActivityName() });

		isMergeOperationOn = false;
		return rootOutputElement;
	}
	
	/**
	 * Picks one of three query shapes by looking only at the first row, so all rows must share its
	 * column names and order. parseValuesNode provides this by walking the same configured column
	 * list for every row. A merge setting takes priority. Otherwise, any semi-structured column
	 * switches the statement from VALUES to SELECT so that its placeholder can be wrapped in
	 * parse_json.
	 */
	@Override
	public void generateQuery(N inputData, ProcessingContext<N> processContext) {

		// query is an instance field that the helpers below append to, so it must start empty on
		// each call.
		query = "";

		boolean merge = false;
		// Without UI fields the merge flag stays false and an INSERT form is built.
		if (readUI.getUiFields() != null)
			merge = ((InsertUIFields) readUI.getUiFields()).getMerge();

		boolean useSelect = false;
		List<String> jsonColumns = new ArrayList<String>();
		Set<String> binaryColumns= new HashSet<String>();
		// collect semi-structured and binary columns
		if (activityInput.getValues() != null && activityInput.getValues().size() > 0) {
			for (ActivityColumn activityColumn : activityInput.getValues().get(0)) {
				if (JdbcActivityConstants.semiStructuredDataTypes.contains(activityColumn.getDatatype())) {
					useSelect = true;
					jsonColumns.add(activityColumn.getName());
					
				}if (activityColumn.getDatatype().equals("BINARY")) {
					binaryColumns.add(activityColumn.getName());
					
				}
			}
		}
		if (merge) {
			isMergeOperationOn = true;
			createMergeQuery(jsonColumns,binaryColumns);

		} else if (useSelect) {
			// With columns ID and DOC (semi-structured) and table T this builds "INSERT INTO T(ID,
			// DOC) SELECT ?, parse_json(?)".
			addInsertClause();
			addTableName();
			addSelectClause(jsonColumns);

		} else {
			// With columns ID and NAME and table T this builds "INSERT INTO T(ID, NAME) VALUES (?,
			// ?)".
			addInsertClause();
			addTableName();
			addValuesClause();
		}

		JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.QUERY, new Object[] { this.query });
	}

	private void addSelectClause(List<String> jsonColumns) {
		String columns = "";
		String values = "";

		if (activityInput.getValues() != null && activityInput.getValues().size() > 0) {
			columns += "(";

			// The column list and the select list are built in the same pass, so placeholder
			// positions follow column order, which is the order the statement binds values in.
			for (ActivityColumn activityColumn : activityInput.getValues().get(0)) {
				if (jsonColumns.contains(activityColumn.getName())) {
					values += "parse_json(";
					columns = columns + activityColumn.getName() + ", ";
					values += "?), ";
				} else {
					columns = columns + activityColumn.getName() + ", ";
					values += "?, ";
				}
			}

			// The trailing separator is passed to Utils.removeLastSubstring before the closing
			// parenthesis is added.
			columns = Utils.removeLastSubstring(columns, ", ");
			columns += ")";

			values = Utils.removeLastSubstring(values, ", ");
		}
		this.query = this.query + columns + " " + "SELECT " + values;
	}
	
	/**
	 * Builds "merge into T using (SELECT <source columns> FROM  VALUES (<one ? per column>))test
	 * on <keys> when matched then update set <col=? ...> when not matched then insert(<cols>)
	 * VALUES (<? ...>)". Each row therefore needs every column bound three times, in that order.
	 * Nothing after the opening SELECT is appended unless merge-on columns are configured.
	 */
	private void createMergeQuery(List<String> jsonColumns, Set<String> binaryColumns) {
		String fullyQualifiedEntityName = this.readUI.getUiFields().getFullyQualifiedEntity();
		String table =fullyQualifiedEntityName;
		if (table== null) {
		 table = ((InsertUIFields) readUI.getUiFields()).getNewTableName();
		}

		this.query = "merge into " + table + " using " + "(" + "SELECT ";
		String mergeCols = ((InsertUIFields) readUI.getUiFields()).getMergeOnColumns();

		if (mergeCols != null && !mergeCols.isEmpty()) {
			List<String> mergeColsList = new ArrayList<String>();
			// Splits on a bare comma with no trimming, so names are used exactly as typed. For
			// example, "A,B" gives A and B, but "A, B" gives " B" with its space.
			if (mergeCols.contains(",")) {
				String[] mergecolumnsList1 = mergeCols.split(",");

				for (String columnName : mergecolumnsList1) {
					mergeColsList.add(columnName);
				}
			} else {
				mergeColsList.add(mergeCols);

			}
			if (activityInput.getValues() != null && activityInput.getValues().size() > 0) {
				List<ActivityColumn> activityColumns = activityInput.getValues().get(0);
				// A VALUES list exposes its columns as column1, column2 and so on. Position a is
				// therefore read as column(a+1) and renamed to the target name. With ID and DOC
				// this gives "column1 as ID, parse_json(column2) as DOC".
				for (int a = 0; a < activityColumns.size(); a++) {

					if (jsonColumns.contains(activityColumns.get(a).getName())) {
						this.query += " parse_json(column" + (a + 1) + ")" + " as "+ activityColumns.get(a).getName() + ",";

					} else if (binaryColumns.contains(activityColumns.get(a).getName())) {
						// A column that is null in every row gives plain to_binary, otherwise
						// to_binary with BASE64. The same form then applies to every row of the
						// batch.
						if (allBinaryValuesNull(a)) {
							// Binary columns use the form chosen by allBinaryValuesNull for the
							// whole input, and the same choice is repeated in the update and
							// insert parts.
							this.query += " to_binary(column"+ (a + 1) + ")" + " as "+ activityColumns.get(a).getName() + ",";
						} else {
							this.query += " to_binary(column"+ (a + 1) +","+"\'BASE64\'" + ")" + " as "+ activityColumns.get(a).getName() + ",";
						}

					} else {
						this.query += " column" + (a + 1) + " as " + activityColumns.get(a).getName() + ",";

					}

				}
			}
			if (this.query.endsWith(",")) {
				this.query = this.query.substring(0, this.query.length() - 1);

			}
			// One placeholder per column makes a single-row source; two columns give "FROM  VALUES
			// (?,?))test".
			this.query += " FROM " + " VALUES (";
			if (activityInput.getValues() != null && activityInput.getValues().size() > 0) {

				List<ActivityColumn> activityColumns = activityInput.getValues().get(0);
				for (int b = 0; b < activityColumns.size(); b++) {

					this.query += "?,";
				}
			}
			if (this.query.endsWith(",")) {
				this.query = this.query.substring(0, this.query.length() - 1);

			}
			// The first parenthesis closes the VALUES list and the second closes the using
			// subquery. The alias test follows with no space.
			this.query += "))" + "test" + " " + "on" + " ";

			// Several keys are joined by "and", and the last "and" is cut off three characters
			// from the end. Keys A,B on table T give "T.A=test.A and T.B=test.B ".
			if (mergeColsList.size() > 1) {

				for (String colName : mergeColsList) {
					this.query += " " + table + "." + colName + "=" + "test" + "." + colName + " "+ "and";

				}
				if (this.query.endsWith("and")) {
					this.query = this.query.substring(0, this.query.length() - 3);

				}

			} else if (mergeColsList.size() == 1) {
				this.query += " " + table + "." + mergeColsList.get(0) + "=" + "test" + "."+mergeColsList.get(0);

			}
			// The update part binds the second copy of every column, merge keys included, with the
			// same parse_json and to_binary wrapping as the source.
			this.query += " " + "when matched then update set";
			if (activityInput.getValues() != null && activityInput.getValues().size() > 0) {

				List<ActivityColumn> activityColumns = activityInput.getValues().get(0);
				for (int k = 0; k < activityColumns.size(); k++) {
					if (jsonColumns.contains(activityColumns.get(k).getName())) {
						this.query += " " + activityColumns.get(k).getName() + "=" + "parse_json" + "(" + "?" + ")" + ",";
					} else if (binaryColumns.contains(activityColumns.get(k).getName())) {
						if (allBinaryValuesNull(k)) {
							this.query += " " + activityColumns.get(k).getName() + "=" + "to_binary" + "(" + "?" + ")" + ",";
						} else {
							this.query += " " + activityColumns.get(k).getName() + "=" + "to_binary" + "(" + "?"+","+"\'BASE64\'" + ")" + ",";
						}
					} else {
						this.query += " "+ activityColumns.get(k).getName() + "=" + "?" + ",";

					}
				}
			}
			if (this.query.endsWith(",")) {
				this.query = this.query.substring(0, this.query.length() - 1);

			}
			// The insert part lists every column and binds the third copy of each value.
			this.query += " " + "when not matched then insert(";
			if (activityInput.getValues() != null && activityInput.getValues().size() > 0) {

				List<ActivityColumn> activityColumns2 = activityInput.getValues().get(0);
				for (int d = 0; d < activityColumns2.size(); d++) {

					this.query += activityColumns2.get(d).getName() + ",";
				}
			}
			if (this.query.endsWith(",")) {
				this.query = this.query.substring(0, this.query.length() - 1);

			}
			this.query += ")"+" " + "VALUES" + " ";
			this.query += "(";
			if (activityInput.getValues() != null && activityInput.getValues().size() > 0) {

				List<ActivityColumn> activityColumns3 = activityInput.getValues().get(0);
				for (int j = 0; j < activityColumns3.size(); j++) {
					if (jsonColumns.contains(activityColumns3.get(j).getName())) {

						this.query += "parse_json(?)" + ",";
					}else if (binaryColumns.contains(activityColumns3.get(j).getName())) {
						if (allBinaryValuesNull(j)) {
							this.query += "to_binary(?)" + ",";
						}else {
							this.query += "to_binary(?,'BASE64')" + ",";
						}
					}else {
						this.query += "?" + ",";

					}
				}
			}
			if (this.query.endsWith(",")) {
				this.query = this.query.substring(0, this.query.length() - 1);

			}
			this.query += ")";
		}
	}

	private void addInsertClause() {
		this.query += "INSERT INTO ";
	}

	/**
	 * The fully qualified entity is preferred; the new table name is used only when that entity is
	 * null.
	 */
	private void addTableName() {

		if (readUI.getUiFields().getFullyQualifiedEntity() == null) {
			this.query += ((InsertUIFields) readUI.getUiFields()).getNewTableName();
		} else {
			this.query += readUI.getUiFields().getFullyQualifiedEntity();
		}
	}

	/**
	 * Builds the "(cols) VALUES (?, ...)" tail. Nothing is appended when there are no rows.
	 */
	private void addValuesClause() {
		String columns = "";
		String values = "";

		if (activityInput.getValues() != null && activityInput.getValues().size() > 0) {
			columns += "(";
			values += "(";

			for (ActivityColumn activityColumn : activityInput.getValues().get(0)) {
				columns = columns + activityColumn.getName() + ", ";

				String timeStampCasting = "";
				values = values + "?" + timeStampCasting + ", ";
			}

			columns = Utils.removeLastSubstring(columns, ", ");
			values = Utils.removeLastSubstring(values, ", ");
			columns += ")";
			values += ")";
			this.query = this.query + columns + " " + "VALUES " + values;
		}
	}

	/**
	 * Binds each row into the prepared statement and sends a batch whenever batchSize rows are
	 * queued, then sends the remainder. A failed batch either ends the run with
	 * SnowflakePluginException or, when faultOnBatchFailure is off, is recorded while later
	 * batches still run. SQLExceptions from preparing or binding propagate to executeQuery.
	 */
	public void executeInsertQuery() throws SnowflakePluginException, SQLException {
		this.rowsAttempted = 0;
		this.rowsAffected = 0;
		boolean faultOnBatchFailure = ((InsertUIFields) readUI.getUiFields()).getFaultOnBatchFailure();
		List<ErrorRecords> errorRecords = new ArrayList<ErrorRecords>();

		int index = 0;
		int batchSize = ((InsertUIFields) readUI.getUiFields()).getBatchSize();
		int[] affectedRecords = null;
		createPreparedStmt();

		if (activityInput.getValues() != null && activityInput.getValues().size() > 0) {
			this.rowsAttempted = activityInput.getValues().size();
			// queryTimeOut comes from evalQueryTimeout. A value of 0 or less leaves the statement
			// timeout unset; otherwise the total is split across batches by evalPerBatchTimeout.
			if (this.queryTimeOut > 0) {
				int batchQueryTimeout = evalPerBatchTimeout(this.rowsAttempted, batchSize, this.queryTimeOut);
				statement.setQueryTimeout(batchQueryTimeout);
				JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.JDBC_EVENTS,
						new Object[] { "Query timeout per batch : " + batchQueryTimeout + " seconds." });
			}

			int loopCount = 0;
			for (List<ActivityColumn> activityColumns : activityInput.getValues()) {

				boolean merge =  ((InsertUIFields) readUI.getUiFields()).getMerge();
				
				if(merge) {
					// merge query binds every column three times: source values, update set and insert values
					int newCount = setPreparedStatementParameters(activityColumns, 0,false);
					 // Each pass starts at the parameter count returned by the previous pass, so
					 // the three copies occupy consecutive positions.
					 newCount = setPreparedStatementParameters(activityColumns, newCount,false);
					setPreparedStatementParameters(activityColumns, newCount,false);
					
				} else {
					setPreparedStatementParameters(activityColumns, 0,false);
				}
				statement.addBatch();
				index++;
				// With a batchSize of 0 or less, every row is sent alone, because index reaches it
				// after one row. With 250 rows and batchSize 100, two full batches go out here and
				// 50 rows are left for after the loop.
				if (index >= batchSize) {
					try {
						affectedRecords = statement.executeBatch();
						this.rowsAffected = this.rowsAffected + affectedRecords.length;

						// The query and session IDs are fetched only when trace logging is on, and
						// any failure to unwrap them is ignored.
						if (JdbcLoggingHelper.activityLogger.isTraceEnabled()) {
							try {
								String qid = statement.unwrap(SnowflakePreparedStatement.class).getQueryID();
								String sessionId = conn.unwrap(SnowflakeConnection.class).getSessionID();
								JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS,
										new Object[] { "SessionID : " + sessionId + " QueryID : " + qid });
							} catch (Exception ex) {
								// query and session ids are only traced
							}

							JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, new Object[] {
									"Insert operation batch : " + (loopCount + 1) + " completed successfully!" });
						}
					} catch (SQLException e) {
						// The batch number in messages is 1-based: loopCount 0 is reported as
						// batch 1.
						if (faultOnBatchFailure) {
							String errorMessage = ("Insert operation batch : " + (loopCount + 1) + " failed! "
									+ (e.getMessage() == null ? "" : e.getMessage()));
							Object[] param = new Object[] { errorMessage };
							JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.BATCH_INSERT_FAILED, param);
							throw new SnowflakePluginException(RuntimeMessageBundle.BATCH_INSERT_FAILED.getErrorCode(),
									RuntimeMessageBundle.BATCH_INSERT_FAILED.format(param), false);
						} else {
							addErrorRecords(errorRecords, loopCount, batchSize, e);
						}
					} finally {
						// Runs whether the batch succeeded or failed, so batch numbers stay
						// aligned with the row slices computed by addErrorRecords.
						index = 0;
						loopCount++;
					}
				}
			}

			// loopCount is not advanced after the loop, so loopCount+1 is this last batch's
			// number. With 250 rows and batchSize 100 it is batch 3, covering rows 200 to 249.
			if (index > 0) {
				try {
					affectedRecords = statement.executeBatch();
					this.rowsAffected = this.rowsAffected + affectedRecords.length;

					if (JdbcLoggingHelper.activityLogger.isTraceEnabled()) {
						try {
							String qid = statement.unwrap(SnowflakePreparedStatement.class).getQueryID();
							String sessionId = conn.unwrap(SnowflakeConnection.class).getSessionID();
							JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS,
									new Object[] { "SessionID : " + sessionId + " QueryID : " + qid });
						} catch (Exception ex) {
							// query and session ids are only traced
						}

						JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, new Object[] {
								"Insert operation batch : " + (loopCount + 1) + " completed successfully!" });
					}
				} catch (SQLException e) {

					if (faultOnBatchFailure) {
						String errorMessage = ("Insert operation batch : " + (loopCount + 1) + " failed! "
								+ (e.getMessage() == null ? "" : e.getMessage()));
						Object[] param = new Object[] { errorMessage };
						JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.BATCH_INSERT_FAILED, param);
						throw new SnowflakePluginException(RuntimeMessageBundle.BATCH_INSERT_FAILED.getErrorCode(),
								RuntimeMessageBundle.BATCH_INSERT_FAILED.format(param), false);
					} else {
						addErrorRecords(errorRecords, loopCount, batchSize, e);
					}

				} finally {
					index = 0;

				}
			}

			// The summary is logged at debug level, with one entry per failed batch and each
			// failed row shown as { name: value, ... }.
			if (errorRecords != null && errorRecords.size() > 0) {
				String batchInsertFailedMsg = "One or more records are incorrect, failed to insert below records:";
				for (ErrorRecords record : errorRecords) {
					String failedRecordStr = "";
					for (List<ActivityColumn> failedRecord : record.getFailedRecords()) {
						failedRecordStr += "\n { ";
						for (ActivityColumn field : failedRecord) {
							failedRecordStr += (field.getName() + ": " + field.getValue());
							failedRecordStr += ", ";
						}
						failedRecordStr = Utils.removeLastSubstring(failedRecordStr, ", ");
						failedRecordStr += " }";
					}
					batchInsertFailedMsg += "\n Batch: " + record.getBatchIndex();
					batchInsertFailedMsg += "\n Error Message: " + record.getErrorMessage();
					batchInsertFailedMsg += "\n Failed records: " + failedRecordStr + "\n";
				}
				Object[] param = new Object[] { batchInsertFailedMsg };
				JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.BATCH_INSERT_FAILED, param);
			}

			// The error figure is the number of failed batches, not the number of failed rows.
			JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.JDBC_EVENTS,
					new Object[] { "Total rows : " + this.rowsAttempted + " / Affected rows : " + this.rowsAffected
							+ " / Error rows : " + (errorRecords != null ? errorRecords.size() : 0) });
		}
	}

	/**
	 * Only an SQLException with code 904 leads to recovery. Any other SQLException is wrapped as
	 * QUERY_EXECUTION_FAILED together with the query text. The outer finally closes the prepared
	 * statement and the connection on every path, so the retry has to happen inside this call.
	 */
	@Override
	public void executeQuery() throws SnowflakePluginException {
		try {

			executeInsertQuery();

		} catch (SQLException e) {
			// 904: invalid identifier, add the missing columns to the table and retry
			if (e.getErrorCode() == 904) {
				Statement stmt1 = null;
				Statement stmt2 = null;
				ResultSet rs = null;
				boolean retried = false;

				try {

					if (this.readUI.getUiFields() != null) {
						stmt1 = conn.createStatement();
						String schema =  ((InsertUIFields) readUI.getUiFields()).getSchema();
						String tablename = ((InsertUIFields) readUI.getUiFields()).getEntity();
						
						// Without an entity name, the new table name is used with everything up to
						// its last dot dropped. For example, "DB.SCH.T" becomes "T", because
						// information_schema is filtered on the bare table name.
						if (tablename == null) {
							tablename = ((InsertUIFields) readUI.getUiFields()).getNewTableName();
							if (tablename.contains(".")) {
								String[] arr = tablename.split("\\.");
								tablename = arr[arr.length - 1];
							}
						}

						// Switches the session database so that information_schema in the next
						// query refers to the configured database.
						String useDbQuery = "use database " + ((InsertUIFields) readUI.getUiFields()).getDatabase();
						JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.USE_DB_QUERY, new Object[] { useDbQuery });
						stmt1.execute(useDbQuery);

						// Schema and table name go in as single-quoted literals through
						// escapeLiteral, and are compared exactly as given.
						String getColsQuery = "select COLUMN_NAME from information_schema.columns "
								+ " WHERE table_schema ='" + escapeLiteral(schema)
									+"'"+ " AND "+ "table_name"+"="+"'"+escapeLiteral(tablename)+"'" + ";";
						JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.GET_COLUMNS_QUERY, new Object[] { getColsQuery });
						rs = stmt1.executeQuery(getColsQuery);

						if (rs != null) {
							List<String> oldCols = new ArrayList<String>();
							while (rs.next()) {
								String colName = rs.getString("COLUMN_NAME");
								oldCols.add(colName);
							}
							List<Column> newColumns = readUI.getUiFields().getColumnList();

							// Columns are added only when more columns are configured than the
							// table has. Names are compared upper-cased. For example, a table with
							// ID and NAME and a configuration of ID, NAME and email leads to
							// adding email.
							if (newColumns.size() > oldCols.size()) {
								List<Column> addCols = new ArrayList<Column>();
								for (Column c : newColumns) {
									if (!oldCols.contains(c.getName().toUpperCase())) {
										addCols.add(c);
									}
								}

								if (addCols != null && addCols.size() > 0) {
									stmt2 = conn.createStatement();
									String fullyQualifiedTableName = readUI.getUiFields().getFullyQualifiedEntity();
									if (fullyQualifiedTableName== null) {
										fullyQualifiedTableName = ((InsertUIFields) readUI.getUiFields()).getNewTableName();
									}
									// Produces "alter table T add column EMAIL VARCHAR, ..." with
									// the type taken from each Column, the trailing comma removed
									// and a semicolon appended.
									String addColsString = "alter table " + fullyQualifiedTableName
											+ " add column ";
									for (Column c : addCols) {
										addColsString = addColsString + c.getName() + " " + c.getDatatype()
												+ ", ";
									}
									addColsString = Utils.removeLastSubstring(addColsString, ",");
									addColsString = addColsString + ";";
									JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.ALTER_TABLE_QUERY,
											new Object[] { addColsString });
									stmt2.execute(addColsString);

									// Reruns the whole insert from the first row. An SQLException
									// from this second run is wrapped below, not retried.
									executeInsertQuery();
									retried = true;
								}
							}

						}
					}
					// When nothing was added (no column missing, or the configured count is not
					// larger), the original 904 error reaches the handler below.
					if (!retried) {
						throw e;
					}
				} catch (SQLException ex1) {
					String errorMessage = (ex1.getMessage() == null ? "" : ex1.getMessage());
					Object[] param = new Object[] { query, errorMessage };
					JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.QUERY_EXECUTION_FAILED, param);
					throw new SnowflakePluginException(RuntimeMessageBundle.QUERY_EXECUTION_FAILED.getErrorCode(), RuntimeMessageBundle.QUERY_EXECUTION_FAILED.format(param), false);
				} finally {
					if (stmt1 != null) {
						try {
							stmt1.close();
						} catch (SQLException e1) {
							String errorMessage = (e1.getMessage() == null ? "" : "\nError Message: " + e1.getMessage());
							Object[] param = new Object[] { errorMessage };
							JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.STMT_CLOSE_FAILED, param);
							throw new SnowflakePluginException(RuntimeMessageBundle.STMT_CLOSE_FAILED.getErrorCode(), RuntimeMessageBundle.STMT_CLOSE_FAILED.format(param), false);
						}
					}
					if (stmt2 != null) {
						try {
							stmt2.close();
						} catch (SQLException e1) {
							String errorMessage = (e1.getMessage() == null ? "" : "\nError Message: " + e1.getMessage());
							Object[] param = new Object[] { errorMessage };
							JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.STMT_CLOSE_FAILED, param);
							throw new SnowflakePluginException(RuntimeMessageBundle.STMT_CLOSE_FAILED.getErrorCode(), RuntimeMessageBundle.STMT_CLOSE_FAILED.format(param), false);
						}
					}
					// Under JDBC, closing stmt1 also closes its result set, and closing an already
					// closed result set does nothing.
					if (rs != null) {
						try {
							rs.close();
						} catch (SQLException e1) {
							String errorMessage = (e1.getMessage() == null ? "" : "\nError Message: " + e1.getMessage());
							Object[] param = new Object[] { errorMessage };
							JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.STMT_CLOSE_FAILED, param);
							throw new SnowflakePluginException(RuntimeMessageBundle.STMT_CLOSE_FAILED.getErrorCode(), RuntimeMessageBundle.STMT_CLOSE_FAILED.format(param), false);
						}
					}
				}
			} else {
				String errorMessage = (e.getMessage() == null ? "" : e.getMessage());
				Object[] param = new Object[] { query, errorMessage };
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.QUERY_EXECUTION_FAILED, param);
				throw new SnowflakePluginException(RuntimeMessageBundle.QUERY_EXECUTION_FAILED.getErrorCode(), RuntimeMessageBundle.QUERY_EXECUTION_FAILED.format(param), false);
			}

		} finally {
			closePreparedStatement();
			closeConnection();
		}
	}

	// true when the column at the given position is null in every input row
	private boolean allBinaryValuesNull(int columnIndex) {
		// Checks every input row, not just one batch. For example, values null, "QUJD", null
		// return false, so the BASE64 form is used for all rows. Every row must have an entry at
		// columnIndex; parseValuesNode gives this by building each row from the same column list.
		for (List<ActivityColumn> row : activityInput.getValues()) {
			if (row.get(columnIndex).getValue() != null) {
				return false;
			}
		}
		return true;
	}

	// escapes a value for use inside a single-quoted SQL string literal
	private static String escapeLiteral(String value) {
		// String.valueOf turns null into the text "null". Backslashes are doubled and single
		// quotes are doubled, so a quote in the value stays inside the literal.
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Maps a 0-based batch number to its slice of input rows and records it as a 1-based batch.
	 */
	private void addErrorRecords(List<ErrorRecords> errorRecords, int loopCount, int batchSize, SQLException e) {
		String errorMessage = (e.getMessage() == null ? "" : e.getMessage());
		List<List<ActivityColumn>> failedRecords = new ArrayList<List<ActivityColumn>>();
		int totalSize = activityInput.getValues().size();
		// With batchSize 100 and loopCount 2, the slice is rows 200 to 299, capped at the row
		// count; with 250 rows it ends at 249.
		int batchStart = loopCount * batchSize;
		int batchEnd = (loopCount * batchSize) + batchSize;
		if (batchEnd > totalSize) {
			batchEnd = totalSize;
		}
		for (int j = batchStart; j < batchEnd; j++) {
			List<ActivityColumn> failedRecord = activityInput.getValues().get(j);
			failedRecords.add(failedRecord);
		}

		errorRecords.add(new ErrorRecords((loopCount + 1), errorMessage, failedRecords));
		JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.JDBC_EVENTS,
				new Object[] { "Insert operation batch : " + (loopCount + 1) + " failed!" });
		if (e.getMessage() != null) {
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.JDBC_EVENTS, new Object[] { e.getMessage() });
		}
	}

	/**
	 * Appends rowsAttempted and then rowsAffected as text child elements with an empty namespace
	 * to the root element from getOutputRootElement.
	 */
	@Override
	public N generateOutput(ProcessingContext<N> processContext) {
		N rootElement = getOutputRootElement(processContext);
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N> nf = mutableModel.getFactory(rootElement);

		N rowsAttemptedNode = nf.createElement("", "rowsAttempted", "");
		N rowsAttemptednodeValue = nf.createText(String.valueOf(rowsAttempted));
		mutableModel.appendChild(rowsAttemptedNode, rowsAttemptednodeValue);
		mutableModel.appendChild(rootElement, rowsAttemptedNode);

		N rowsAffectedNode = nf.createElement("", "rowsAffected", "");
		N rowsAffectednodeValue = nf.createText(String.valueOf(rowsAffected));
		mutableModel.appendChild(rowsAffectedNode, rowsAffectednodeValue);
		mutableModel.appendChild(rootElement, rowsAffectedNode);

		return rootElement;
	}

	@Override
	public List<ActivityColumn> parseValuesNode(Model<N> model, N inputXmlNode) {

		// Builds one ActivityColumn per configured column marked isValues, in column-list order. A
		// missing or nil element gives null, and an empty string also gives null when
		// isEmptyStringAsNULL is set.
		List<ActivityColumn> inputColumnList = new ArrayList<ActivityColumn>();

		for (Column column : readUI.getUiFields().getColumnList()) {
			if (column.isValues()) {
				N columnXmlNode = getInputElement(model, inputXmlNode, column.getName());
				String attributeValue = null;
				if (columnXmlNode != null && !isNilAttribute(model, columnXmlNode)) {
					attributeValue = model.getStringValue(columnXmlNode);
					if ("".equals(attributeValue) && readUI.getUiFields().isEmptyStringAsNULL()) {
						attributeValue = null;
					}
				}

				ActivityColumn inputColumn = new ActivityColumn(column.getName(), column.getDatatype(),
						column.getDatatypeIntValue(), attributeValue);
				inputColumnList.add(inputColumn);
			}
		}
		return inputColumnList;
	}

	/**
	 * Spreads the total timeout over the number of batches, rounding both divisions up. For
	 * example, 250 rows, batchSize 100 and 60 seconds give 3 batches and 20 seconds each; 10 rows,
	 * batchSize 100 and 7 seconds give 1 batch and 7 seconds.
	 */
	private int evalPerBatchTimeout(int totalRow, int batchSize, int timeout) {
		int batchCount = (int) Math.ceil((double) totalRow / (double) batchSize);
		int batchQueryTimeout = (int) Math.ceil((double) timeout / (double) batchCount);
		return batchQueryTimeout;
	}

}
