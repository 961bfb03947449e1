/*
 * Runs a SAP HANA read query for an activity and turns the fetched rows into an XML tree.
 * executeOperation drives the sequence: read the input, build or take the SQL text, open the
 * connection, execute with a row cap and bound parameters, copy every row into outputColumnsList,
 * and then build output nodes from that list. The inherited fields query, pstmt and activityInput
 * carry state between these steps, so generateQuery must come before executeQuery, and
 * generateOutput must come after it. The public helpers at the end expose the same stages
 * separately for callers that manage the result set themselves.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime.query;

import com.tibco.bw.palette.saphanadb.jdbc.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.ActivityColumn;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.Column;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.Operation;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.Utils;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.fault.SapHanaDatabaseJdbcPluginException;
import com.tibco.bw.runtime.ActivityContext;

import java.sql.Blob;
import java.sql.Clob;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class QueryOperation<N> extends Operation<N> {

	/**
	 * One inner list per fetched row, holding each column's sanitized name and Java value in
	 * result-set order; rebuilt on every executeQuery and read by generateOutput.
	 */
	private List<List<ActivityColumn>> outputColumnsList;

	public QueryOperation(QueryReadUI<N> queryReadUI, ActivityContext<N> activityContext) {

		super(queryReadUI, activityContext);
	}

	@Override
	public N executeOperation(N inputData, ProcessingContext<N> processContext) throws SapHanaDatabaseJdbcPluginException {

		JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS,
				new Object[] { "Starting Query operation for activity : " + activityContext.getActivityName() });

		JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.MAX_ROWS_INPUT,
				new Object[] { ((QueryUIFields) readUI.getUiFields()).getMaxRows() });
		// The order matters: input parameters and the query text must be in place before
		// executeQuery binds and runs the statement, and generateOutput reads the rows that
		// executeQuery stored.
		getInputData(inputData, processContext);
		generateQuery();

		getConnection();

		executeQuery();

		N rootOutputElement = generateOutput(processContext);

		JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS,
				new Object[] { "Finished Query operation for activity : " + activityContext.getActivityName() });
		return rootOutputElement;
	}

	@Override
	public void generateQuery() {

		// Reset first so text from an earlier execution is not appended to.
		query = "";
		String sql = readUI.getUiFields().getSqlStatement();
		// A non-empty SQL statement from the UI fields is used verbatim; otherwise the query is
		// assembled from the selected columns, table and where clause in the order below.
		if ((sql != null) && (!sql.isEmpty())) {
			query = sql;
		} else {
			addSelectClause();
			addSelectColumnList();
			addFromClause();
			addTableName();
			addWhereClause();
		}

		JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.QUERY, new Object[] { query });
	}

	private void addSelectClause() {
		query += "SELECT ";
	}

	private void addSelectColumnList() {
		List<String> outputColumnNames = getOutputColumnNames();
		// Each selected name is followed by ", " and the trailing separator is then removed, so
		// selected columns A and B give "SELECT A, B"; with no selected column nothing is
		// appended.
		if (outputColumnNames.size() > 0) {
			for (String outputColumn : outputColumnNames) {
				query += outputColumn + ", ";
			}

			query = Utils.removeLastSubstring(query, ", ");

		} else {
			return;
		}
	}

	private List<String> getOutputColumnNames() {
		List<String> outputColumnNames = new ArrayList<String>();
		for (Column column : readUI.getUiFields().getColumnList()) {
			if (column.isSelected()) {
				outputColumnNames.add(column.getName());
			}
		}
		return outputColumnNames;
	}

	@Override
	public void executeQuery() throws SapHanaDatabaseJdbcPluginException {

		ResultSet rs = null;

		try {

			// Statement creation, the row cap and parameter binding (starting at offset 0) all sit
			// inside the try, so a SQLException from any of them is reported as a query failure
			// together with the SQL text.
			createPreparedStmt();
			setMaxRows();
			setPreparedStatementParameters(activityInput.getParameters(), 0);

			rs = pstmt.executeQuery();
			// Rows are copied out while the result set is still open, because the finally block
			// below closes it before generateOutput runs.
			getOutputColumnsFromResultSet(rs);

		} catch (SQLException e) {
			String errorMessage = (e.getMessage() == null) ? "" : e.getMessage();
			Object[] param = { query, errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.QUERY_EXECUTION_FAILED, param);
			throw new SapHanaDatabaseJdbcPluginException(RuntimeMessageBundle.QUERY_EXECUTION_FAILED.getErrorCode(),
					RuntimeMessageBundle.QUERY_EXECUTION_FAILED.format(param), false);
		}

		finally {
			// Nested finally blocks close the result set, then the statement, then the connection,
			// so the connection is still closed when an earlier close throws.
			try {
				if (rs != null) {
					try {
						rs.close();
					} catch (SQLException e) {
						String errorMessage = (e.getMessage() == null) ? ""
								: "\nError Message: " + e.getMessage();
						Object[] param = { errorMessage };
						JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.RESULTSET_CLOSE_FAILED, param);
						throw new SapHanaDatabaseJdbcPluginException(RuntimeMessageBundle.RESULTSET_CLOSE_FAILED.getErrorCode(),
								RuntimeMessageBundle.RESULTSET_CLOSE_FAILED.format(param), false);
					}
				}
			} finally {
				try {
					closePreparedStatement();
				} finally {
					closeConnection();
				}
			}
		}

	}

	private void setMaxRows() throws SapHanaDatabaseJdbcPluginException {
		try {
			// Under JDBC a cap of 0 means no limit; negative values are rejected earlier, when
			// QueryReadUI reads the UI fields.
			pstmt.setMaxRows(((QueryUIFields) readUI.getUiFields()).getMaxRows());
		} catch (SQLException e) {
			String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();
			Object[] param = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SET_MAX_ROWS_FAILED, param);
			throw new SapHanaDatabaseJdbcPluginException(RuntimeMessageBundle.SET_MAX_ROWS_FAILED.getErrorCode(),
					RuntimeMessageBundle.SET_MAX_ROWS_FAILED.format(param), false);
		}
	}

	private void getOutputColumnsFromResultSet(ResultSet rs) throws SapHanaDatabaseJdbcPluginException {

		outputColumnsList = new ArrayList<List<ActivityColumn>>();

		try {

			ResultSetMetaData rsmd = rs.getMetaData();

			int columnsNumber = rsmd.getColumnCount();
			while (rs.next()) {

				List<ActivityColumn> outputColumns = new ArrayList<ActivityColumn>();

				for (int i = 1; i <= columnsNumber; i++) {
					String columnName = rsmd.getColumnName(i);
					String datatype = rsmd.getColumnTypeName(i);
					Object value = getDataType(rs, i, datatype);
					// Primitive getters such as getInt or getBoolean return 0 or false for SQL
					// NULL, so wasNull restores null and the output element becomes xsi:nil
					// instead of a misleading zero.
					if (rs.wasNull()) {
						value = null;
					}
					// Column names become element names, so parentheses and asterisks are
					// replaced: COUNT(*) first becomes COUNT_*_ and then COUNT_STAR_. Only names
					// that contain ")" get the parenthesis replacement.
					if(columnName.contains(")")) {
						columnName = columnName.replaceAll("[()]", "_");
					}
					if(columnName.contains("*")) {
						columnName = columnName.replace("*", "STAR");
					}
					ActivityColumn activityColumn = new ActivityColumn(columnName, value);
					outputColumns.add(activityColumn);
				}

				outputColumnsList.add(outputColumns);
			}
		} catch (SQLException e) {
			String errorMessage = (e.getMessage() == null) ? ""
					: "\nError Message: " + e.getMessage();
			Object[] param = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.RETRIEVE_RESULTSET_VALUES_FAILED, param);
			throw new SapHanaDatabaseJdbcPluginException(RuntimeMessageBundle.RETRIEVE_RESULTSET_VALUES_FAILED.getErrorCode(),
					RuntimeMessageBundle.RETRIEVE_RESULTSET_VALUES_FAILED.format(param), false);
		}
	}

	@Override
	public N generateOutput(ProcessingContext<N> processContext) {

		N rootElement = getOutputRootElement(processContext);

		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N> factory = mutableModel.getFactory(rootElement);

		// The tree is root, then an element named after the entity, then results, then one items
		// element per row holding one element per column; an empty result still yields the results
		// element with no items.
		N entityNode = factory.createElement("", readUI.getUiFields().getEntity(), "");
		mutableModel.appendChild(rootElement, entityNode);

		N resultNode = factory.createElement("", "results", "");
		mutableModel.appendChild(entityNode, resultNode);

		for (List<ActivityColumn> outputColumns : outputColumnsList) {

			N itemsNode = factory.createElement("", "items", "");
			mutableModel.appendChild(resultNode, itemsNode);

			for (ActivityColumn outputColumn : outputColumns) {

				N field = factory.createElement("", outputColumn.getName(), "");

				if (outputColumn.getValue() != null) {
					N val = factory.createText(outputColumn.getValue().toString());
					mutableModel.appendChild(field, val);
				} else {
					// A null value produces an empty element carrying xsi:nil="true", with the xsi
					// prefix declared on that element.
					mutableModel.insertNamespace(field, "xsi", "http://www.w3.org/2001/XMLSchema-instance");
					N nillableAttribute = factory.createAttribute("http://www.w3.org/2001/XMLSchema-instance", "nil", "xsi", "true");
					mutableModel.insertAttribute(field, nillableAttribute);
				}

				mutableModel.appendChild(itemsNode, field);

			}
		}

		return rootElement;

	}

	/**
	 * Chooses the ResultSet getter from the database type name reported by the metadata, and
	 * unlisted types fall back to getString. Timestamps, binary values and LOBs are turned into
	 * strings here, so this method fixes their text form in the output.
	 */
	protected Object getDataType(ResultSet rs, int i, String datatype) throws SQLException {
		Object value = null;
		switch (datatype) {
		case "CHAR":
			value = rs.getString(i);
			break;
		case "VARCHAR":
			value = rs.getString(i);
			break;
		case "NVARCHAR":
			value = rs.getString(i);
			break;
		case "ALPHANUM":
			value = rs.getString(i);
			break;
		case "SHORTTEXT":
			value = rs.getString(i);
			break;
		case "BIGINT":
			value = rs.getLong(i);
			break;
		case "INTEGER":
			value = rs.getInt(i);
			break;
		case "SMALLINT":
			value = rs.getShort(i);
			break;
		case "TINYINT":
			value = rs.getShort(i);
			break;
		case "DECIMAL":
			value = rs.getBigDecimal(i);
			break;
		case "SMALLDECIMAL":
			value = rs.getDouble(i);
			break;
		case "REAL":
			value = rs.getDouble(i);
			break;
		case "DOUBLE":
			value = rs.getDouble(i);
			break;
		case "BOOLEAN":
			value = rs.getBoolean(i);
			break;
		case "DATE":
			value = rs.getDate(i);
			break;
		case "TIME":
			value = rs.getTime(i);
			break;
		case "TIMESTAMP":
			// The fraction has 0 to 7 digits with trailing zeros dropped, and the decimal point
			// appears only when digits remain: half a second prints as ".5", a whole second prints
			// no fraction, and nanosecond digits beyond the seventh are truncated.
			if (rs.getTimestamp(i) != null) {
				String basePattern = "yyyy-MM-dd'T'HH:mm:ss";
				DateTimeFormatter dateTimeFormatter = new DateTimeFormatterBuilder()
						.appendPattern(basePattern)
						.appendFraction(ChronoField.NANO_OF_SECOND, 0, 7, true)
						.toFormatter();
				LocalDateTime localDateTime = rs.getTimestamp(i).toLocalDateTime();
				value = localDateTime.format(dateTimeFormatter);
			}
			break;
		case "BINARY":
		case "VARBINARY":
			byte[] bytes = rs.getBytes(i);
			if (bytes != null) {
				// Binary values are emitted as Base64 text so they fit in an XML text node.
				byte[] data = Base64.getEncoder().encode(bytes);
				value = new String(data);
			}
			break;
		case "CLOB":
			Clob objClob = rs.getClob(i);
			if (objClob != null) {
				// LOBs are read whole from position 1, since JDBC LOB positions start at 1, and
				// freed once copied into a String.
				value = objClob.getSubString(1, (int)objClob.length());
				objClob.free();
			}
			break;
		case "NCLOB":
			NClob objNClob = rs.getNClob(i);
			if (objNClob != null) {
				value = objNClob.getSubString(1, (int)objNClob.length());
				objNClob.free();
			}
			break;
		case "BLOB":
			Blob objBlob = rs.getBlob(i);
			if (objBlob != null) {
				byte[] data = Base64.getEncoder().encode(objBlob.getBytes(1, (int) objBlob.length()));
				value = new String(data);
				objBlob.free();
			}
			break;
		default:
			value = rs.getString(i);
			break;
		}

		return value;
	}

	public int getMaxRowsValue() {
		int maxRows = ((QueryUIFields) readUI.getUiFields()).getMaxRows();
		return maxRows;
	}

	public String getEntityValue() {
		String entity = ((QueryUIFields) readUI.getUiFields()).getEntity();
		return entity;
	}

	/**
	 * executeOperation itself does not read this flag.
	 */
	public boolean getProcessInSubsetsValue() {
		boolean pis = ((QueryUIFields) readUI.getUiFields()).isProcessInSubsets();
		return pis;
	}
	
	public void initializeInput(N inputData, ProcessingContext<N> processContext) {
		getInputData(inputData, processContext);
	}
	
	public void initializeConnection() throws SapHanaDatabaseJdbcPluginException {
		getConnection();
	}
	
	public N getOutputRootElem(ProcessingContext<N> processContext) {
		N rootElement = getOutputRootElement(processContext);
		return rootElement;
	}

	/**
	 * Same steps as the try block in executeQuery, but nothing is read or closed: the caller owns
	 * the returned result set and must close it, the statement (closeStatement) and the connection
	 * (closeConn). Input, query text and connection should be set up first through
	 * initializeInput, generateQuery and initializeConnection.
	 */
	public ResultSet executePstmt() throws SapHanaDatabaseJdbcPluginException,SQLException {
		createPreparedStmt();
		setMaxRows();
		setPreparedStatementParameters(activityInput.getParameters(), 0);
		ResultSet rs = pstmt.executeQuery();
		return rs;
	}

	public PreparedStatement getStatement() {

		return pstmt;
	}

	/**
	 * Closes only the statement; the connection stays open until closeConn.
	 */
	public void closeStatement() throws SQLException {
		
		pstmt.close();
	}
	
	public void closeConn() throws SapHanaDatabaseJdbcPluginException { 
		closeConnection();
	}

}
