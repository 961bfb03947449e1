/*
 * Builds one SELECT statement, runs it against Snowflake and turns the rows into an XML tree.
 * executeOperation fixes the order of steps. generateQuery fills query either from a user-written
 * statement or from the selected columns and input parameters, and the per-run timeout and row
 * limit are then read from the input. The connection is opened, the query is executed, and
 * generateOutput builds the XML. executeQuery copies every row into outputColumnsList before it
 * closes the result set, statement and connection, so generateOutput works only from that list.
 * The query, limit and rows are held in fields, so an instance serves one run.
 */
package com.tibco.bw.palette.snowflake.runtime.query;

import com.tibco.bw.palette.snowflake.runtime.JdbcActivityConstants;
import com.tibco.bw.palette.snowflake.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.snowflake.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.snowflake.runtime.common.ActivityColumn;
import com.tibco.bw.palette.snowflake.runtime.common.Column;
import com.tibco.bw.palette.snowflake.runtime.common.Operation;
import com.tibco.bw.palette.snowflake.runtime.common.Utils;
import com.tibco.bw.palette.snowflake.runtime.fault.SnowflakePluginException;
import com.tibco.bw.runtime.ActivityContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.snowflake.client.jdbc.SnowflakeConnection;
import net.snowflake.client.jdbc.SnowflakeResultSet;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class  QueryOperation<N> extends Operation<N>{
	
	private List<List<ActivityColumn>> outputColumnsList;
	/**
	 * Zero means no row limit; setMaxRows applies only positive values.
	 */
	private int maxRows=0;
	
	public QueryOperation(
			QueryReadUI<N> qData, ActivityContext<N> activityContext) {
		super(qData, activityContext);
	}
	
	@Override
	public N executeOperation(N inputData, ProcessingContext<N> processContext)	throws SnowflakePluginException {

		JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, new Object[] {"Starting Query operation for activity : " + activityContext.getActivityName()});
		// Logs the design-time limit; evalMaxRows may replace it with a value from the input.
		JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.MAX_ROWS_INPUT, new Object[] {((QueryUIFields)readUI.getUiFields()).getMaxRows()});
		
		generateQuery(inputData, processContext);	
		
		evalQueryTimeout(inputData, processContext);
		evalMaxRows(inputData, processContext);
			
		getConnection();
		executeQuery();
		N rootOutputElement = generateOutput(processContext);
	

		JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, new Object[] {"Finished Query operation for activity : " + activityContext.getActivityName()});

		return rootOutputElement;
	}	
	
	@Override
	public void generateQuery(N inputData, ProcessingContext<N> processContext) {

		// Fills activityInput, which the WHERE clause and the later parameter binding both read,
		// so it must come first.
		getInputData(inputData, processContext);
		String sql = ((QueryUIFields) readUI.getUiFields()).getSqlStatement();
		if (!(sql == null || sql.isEmpty())) {
			String tableName = readUI.getUiFields().getSchema() + "." + readUI.getUiFields().getEntity();
			String entityName = readUI.getUiFields().getEntity();
			// Qualifies a user statement that does not already contain the fully qualified name.
			// For example, with schema SALES and entity ORDERS, the text SALES.ORDERS is replaced
			// by the fully qualified entity.
			if(!sql.contains(readUI.getUiFields().getFullyQualifiedEntity()) && sql.contains(tableName)){
				sql = sql.replace(tableName, readUI.getUiFields().getFullyQualifiedEntity());
			}
			else if(!sql.contains(readUI.getUiFields().getFullyQualifiedEntity()) && ((QueryUIFields)readUI.getUiFields()).getPrevSchema() != null && sql.contains(((QueryUIFields)readUI.getUiFields()).getPrevSchema())){
				String sqlText = ((QueryUIFields)readUI.getUiFields()).getPrevSchema() + "." + readUI.getUiFields().getEntity();
				sql = sql.replace(sqlText, readUI.getUiFields().getFullyQualifiedEntity());
			}
			else if(!sql.contains(readUI.getUiFields().getFullyQualifiedEntity()) && sql.contains(entityName)) {
				// Otherwise, a bare entity name is qualified only where it follows FROM or JOIN,
				// matched case-insensitively. (?!\w) stops a match inside a longer name: "from
				// ORDERS o" is rewritten, but "from ORDERS_OLD" is not. quote and quoteReplacement
				// make dots or $ in the names literal.
				sql = sql.replaceAll("(?i)(\\bFROM\\s+|\\bJOIN\\s+)" + Pattern.quote(entityName) + "(?!\\w)", "$1" + Matcher.quoteReplacement(readUI.getUiFields().getFullyQualifiedEntity()));
			}
			this.query = sql;
		} else {
			// With no user statement, the query is generated. Parameters whose datatype is
			// semi-structured are collected so that their conditions wrap the placeholder in
			// parse_json.
			List<String> jsonColumns = new ArrayList<>();
			if(activityInput.getParameters()!=null && activityInput.getParameters().size()>0) {
				for (ActivityColumn activityColumn : activityInput.getParameters()) {
					if (JdbcActivityConstants.semiStructuredDataTypes.contains(activityColumn.getDatatype())) {
						jsonColumns.add(activityColumn.getName());
					}
				}
			}
			addSelectClause();
			addSelectColumnList();
			addFromClause();
			addWhereClause(jsonColumns);
		}
		JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.QUERY, new Object[] {query});
	}
	

	private void addSelectClause() {
		query = query + "SELECT ";
	}
	

	private void addSelectColumnList() {
		List<String> outputColumnNames = getOutputColumnNames();
		if(outputColumnNames.size()>0){
			for (String outputColumn : outputColumnNames) {
				query = query + outputColumn + ", ";
			}
			// Drops the trailing separator, so the columns A and B give "SELECT A, B".
			query = Utils.removeLastSubstring(query, ", ");
		}
	}
	
	private List<String> getOutputColumnNames(){
		List<String> outputColumnNames = new ArrayList<>();
		for (Column column : readUI.getUiFields().getColumnList()) {
			if(column.isSelected()){
				outputColumnNames.add(column.getName());
			}
		}
		return outputColumnNames;
	}

	private void addFromClause() {
			query = query + " FROM " + readUI.getUiFields().getFullyQualifiedEntity();
	}


	/**
	 * Each input parameter becomes one condition, and the conditions are joined by AND. For
	 * example, ID=5 and NOTE=null give "WHERE ID = ? AND NOTE IS NULL". CLOB and NCLOB parameters
	 * always use "like ?", even when their value is null.
	 */
	private void addWhereClause(List<String> jsonColumns) {
		if(activityInput.getParameters()!=null && activityInput.getParameters().size()>0){
			query = query+" WHERE ";
			for (ActivityColumn inputColumn : activityInput.getParameters()) {
				if(inputColumn.getDatatype().equals("CLOB") || inputColumn.getDatatype().equals("NCLOB")){
					if(jsonColumns.contains(inputColumn.getName())) {
						query = query + inputColumn.getName() + " like " + "parse_json" + "(?)" + " AND ";
					}
					else query = query + inputColumn.getName() + " like ? AND ";
				}
				else{
					if(inputColumn.getValue()==null){
						query = query + inputColumn.getName() + " IS NULL AND ";
					}
					else if(jsonColumns.contains(inputColumn.getName())){
						query = query + inputColumn.getName() + " " + "=" + " " + "parse_json" + "(" + "?" + ")" + " AND ";
					}
					else query = query + inputColumn.getName() + " = ? AND ";
				}
			}
			query = Utils.removeLastSubstring(query, " AND ");
		}
	}


	@Override
	public void executeQuery() throws SnowflakePluginException {
		ResultSet rs = null; 
		// Records whether the rows were fully read, which decides in the finally block whether a
		// close failure is raised.
		boolean succeeded = false;
		try{
			
			createPreparedStmt();
			// Must follow createPreparedStmt, because the limit is set on the prepared statement.
			setMaxRows();
			// The parameters are bound in the same order in which addWhereClause wrote their
			// conditions.
			setPreparedStatementParameters(activityInput.getParameters(), 0, true);
			JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.QUERY, new Object[] { statement.toString() });
			rs = statement.executeQuery();
			// The rows are copied out now, because the result set is closed in the finally block.
			getOutputColumnsFromResultSet(rs);
			succeeded = true;
			
			// Only when tracing is enabled, the Snowflake session and query IDs are looked up for
			// the log.
			if (JdbcLoggingHelper.activityLogger.isTraceEnabled()) {
				try {
					String queryID = rs.unwrap(SnowflakeResultSet.class).getQueryID();
					String sessionID = conn.unwrap(SnowflakeConnection.class).getSessionID();
					JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, new Object[] { "SessionID : " + sessionID + " QueryID : " + queryID });
				}catch(Exception e) { }
			}	
			
		} catch (SQLException e) {

			String errorMessage = e.getMessage() ==null? "": e.getMessage();
			Object[] param = { query, errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.QUERY_EXECUTION_FAILED, param);
			// The false flag makes QueryActivity report this as an SQL fault.
			throw new SnowflakePluginException(RuntimeMessageBundle.QUERY_EXECUTION_FAILED.getErrorCode(), RuntimeMessageBundle.QUERY_EXECUTION_FAILED.format(param),false);
			
		}finally {
			// If closing fails after the rows were read, the statement and connection are closed
			// here and the error is raised. On the earlier failure path the close error is only
			// logged, so the original exception propagates.
			if(rs!=null){
				try {
					rs.close();
				} catch (SQLException e) {
					String errorMessage = e.getMessage() ==null?"":"\nError Message: "+e.getMessage();
					Object[] param = { errorMessage };
					JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.RESULTSET_CLOSE_FAILED, param);
					if (succeeded) {
						closePreparedStatement();
						closeConnection();
						throw new SnowflakePluginException(RuntimeMessageBundle.RESULTSET_CLOSE_FAILED.getErrorCode(), RuntimeMessageBundle.RESULTSET_CLOSE_FAILED.format(param),false);
					}
				}
			}
			
			// Runs on every path except the rethrow above, which closes the statement and
			// connection itself first.
			closePreparedStatement();
			closeConnection();
		}

	}

	private void setMaxRows() throws SnowflakePluginException {

		try {
			if(maxRows>0){
				statement.setMaxRows(maxRows);
			}

		} catch (SQLException e) {
			String errorMessage = e.getMessage() ==null? "": "\nError Message: "+e.getMessage();
			Object[] param = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SET_MAX_ROWS_FAILED, param);
			throw new SnowflakePluginException(RuntimeMessageBundle.SET_MAX_ROWS_FAILED.getErrorCode(),	RuntimeMessageBundle.SET_MAX_ROWS_FAILED.format(param),false);
		}

	}


	private void getOutputColumnsFromResultSet(ResultSet rs) throws SnowflakePluginException {
		
		// A fresh list per execution; each inner list holds one row, in result-set column order.
		outputColumnsList = new ArrayList<List<ActivityColumn>>();
		try {
			ResultSetMetaData rsmd = rs.getMetaData();
			int columnsNumber = rsmd.getColumnCount();
			while (rs.next()){
				List<ActivityColumn> outputColumns = new ArrayList<ActivityColumn>();
				for (int i = 1; i <= columnsNumber; i++) {
					String columnName = rsmd.getColumnName(i);
					int datatypeIntValue = rsmd.getColumnType(i);
					Object value = null;
					// The column's SQL type picks the getter, and any type not listed is read as a
					// string.
					switch(datatypeIntValue){
					case Types.VARCHAR:
						value = rs.getString(i);
						break;
					case Types.BOOLEAN:
						value = rs.getBoolean(i);
						break;
					case Types.DOUBLE:
						value = rs.getDouble(i);
						break;
					case Types.DECIMAL:
						value = rs.getBigDecimal(i);
						break;
					case Types.TIME:
						value = rs.getTime(i);
						break;
					case Types.DATE:
						value = rs.getDate(i);
						break;
					case Types.TIMESTAMP:
						if (rs.getTimestamp(i) != null) {
							DateTimeFormatter formatter = new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS][XXXXX]").parseDefaulting(ChronoField.OFFSET_SECONDS, 0).toFormatter();
							if(rsmd.getColumnTypeName(i).equals("TIMESTAMPNTZ")) {
								LocalDateTime localDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(rs.getTimestamp(i).getTime()), Instant.now().atZone(ZoneId.systemDefault()).getOffset()).plusHours(7);
								value = localDateTime.format(formatter) + "Z";
							}
							else {
								// Non-NTZ timestamps are printed in UTC with milliseconds and an
								// offset. For example, epoch 0 gives "1970-01-01T00:00:00.000Z".
								OffsetDateTime offsetDateTime = OffsetDateTime.ofInstant(Instant.ofEpochMilli(rs.getTimestamp(i).getTime()), ZoneId.of("UTC"));
								value = offsetDateTime.format(formatter);
							}

						}
						break;
					case Types.BINARY:
						byte[] bytes = rs.getBytes(i);
						if (bytes != null) {
							// Binary values are carried as Base64 text.
							byte[] data = Base64.getEncoder().encode(bytes);
							value = new String(data);
						}
						break;
					case Types.BIGINT:
						 // BIGINT is read as a BigDecimal and converted to BigInteger, so all of
						 // its digits are kept.
						 BigDecimal bg = rs.getBigDecimal(i);
						if(bg!=null)
							value = bg.toBigInteger();
						break;
					default:
						value = rs.getString(i);
					}							
					// Checked after the getter, so SQL NULLs read by getBoolean or getDouble
					// become null instead of false or 0.0.
					if(rs.wasNull()){
						value=null;
					}
					
					// Makes computed column names usable as element names. For example, COUNT(*)
					// becomes COUNT_*_ and then COUNT_STAR_.
					if(columnName.contains(")")){
						columnName=columnName.replaceAll("[()]","_");
					}
					if (columnName.contains("*")) {
						columnName = columnName.replace("*", "STAR");
					}
					ActivityColumn activityColumn = new ActivityColumn(columnName, value);
					outputColumns.add(activityColumn);
				}
				outputColumnsList.add(outputColumns);
			}
		} catch (SQLException e) {
			String errorMessage =  e.getMessage() == null ? "" : "\nError Message: "+e.getMessage();
			Object[] param = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.RETRIEVE_RESULTSET_VALUES_FAILED, param);
			throw new SnowflakePluginException(RuntimeMessageBundle.RETRIEVE_RESULTSET_VALUES_FAILED.getErrorCode(), RuntimeMessageBundle.RETRIEVE_RESULTSET_VALUES_FAILED.format(param),false);
		}
	}


	@Override
	public N generateOutput(ProcessingContext<N> processContext) {
		
		// Builds the tree as root, then one element named after the entity, then one items element
		// per row, then one element per column.
		N rootElement = getOutputRootElement(processContext);

		MutableModel<N> mutableModel =  processContext.getMutableContext().getModel();
		NodeFactory<N> factory = mutableModel.getFactory(rootElement);
		
		N entityNode = factory.createElement("", ((QueryUIFields)readUI.getUiFields()).getEntity(), "");
		mutableModel.appendChild(rootElement, entityNode);
		for (List<ActivityColumn> outputColumns : outputColumnsList) {
			N itemsNode = factory.createElement("", "items", "");	
			mutableModel.appendChild(entityNode, itemsNode);
			for (ActivityColumn outputColumn : outputColumns) {	
				N field = factory.createElement("", outputColumn.getName(), "");
				
				if(outputColumn.getValue()!=null){
					// When emptyStringAsNULL is set, an empty string is written as xsi:nil="true",
					// the same way a null value is.
					if("".equals(outputColumn.getValue()) && readUI.getUiFields().isEmptyStringAsNULL()){
						mutableModel.insertNamespace(field, "xsi", "http://www.w3.org/2001/XMLSchema-instance");
						N nillableAttribute = factory.createAttribute("http://www.w3.org/2001/XMLSchema-instance", "nil", "xsi", "true");
						mutableModel.insertAttribute(field, nillableAttribute);
					}else{	
						N val = factory.createText(handleObjectValueFromDB(outputColumn.getValue()));
						mutableModel.appendChild(field, val);
					}
					
				}else{
					mutableModel.insertNamespace(field, "xsi", "http://www.w3.org/2001/XMLSchema-instance");
					N nillableAttribute = factory.createAttribute("http://www.w3.org/2001/XMLSchema-instance", "nil", "xsi", "true");
					mutableModel.insertAttribute(field, nillableAttribute);
				}
				
				mutableModel.appendChild(itemsNode, field);
			}
		}

		return rootElement;
	}
	
	private void evalMaxRows(N input, ProcessingContext<N> processingContext){
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		
		int maxRowsTemp = 0; 
		// A maxRows element in the input overrides the design-time value. Non-numeric text gives 0
		// (no limit) without falling back to the configuration, and negative values such as -5 are
		// clamped to 0.
		N activityMaxRows = mutableModel.getFirstChildElementByName(input, "", "maxRows");
		if(activityMaxRows!=null){
			try{
				maxRowsTemp = Integer.valueOf(mutableModel.getStringValue(activityMaxRows));
			}catch(NumberFormatException e){
				maxRowsTemp=0;
			}
			
		}else{
			maxRowsTemp = ((QueryUIFields)readUI.getUiFields()).getMaxRows();
		}
		
		maxRows = maxRowsTemp > 0 ? maxRowsTemp : 0;
		
	}

	private String handleObjectValueFromDB(Object outputColumnVal) {
		String value = null;

		// toPlainString avoids exponent notation, so a BigDecimal of 1E+3 is written as 1000.
		if (outputColumnVal instanceof BigDecimal) {
			BigDecimal decimalVal = (BigDecimal) outputColumnVal;
			value = decimalVal.toPlainString();
		} else {
			value = outputColumnVal.toString();
		}

		return value;
	}

}
