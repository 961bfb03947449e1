package com.tibco.bw.palette.saphanadb.jdbc.runtime.common;

import com.tibco.bw.palette.saphanadb.jdbc.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.fault.SapHanaDatabaseJdbcPluginException;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.insert.InsertUIFields;
import com.tibco.bw.runtime.ActivityContext;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

/**
 * <p>This is an abstract class. Contains generic implementation methods of
 * Operations package.</p>
 *
 * @param <N>		 model type representing xml node in generic implementation
 *
 */
public abstract class Operation<N>{

	protected ReadUI<N> readUI;
	protected ActivityContext<N> activityContext;
	protected Connection conn;
	protected String query = "";
	protected ActivityInput activityInput;
	protected PreparedStatement pstmt;

	/**
	 * <p>Constructor for Operation class.</p>
	 * @param readUI object
	 * @param activityContext object
	 */
	public Operation(ReadUI<N> readUI, ActivityContext<N> activityContext) {
		this.readUI = readUI;
		this.activityContext = activityContext;
	}

	/**
	 * <p>Gets the Jdbc Connection from Database and connects 
	 * with configuration details provided from Activity Configuration UI.</p>
	 *
	 * @throws SapHanaDatabaseJdbcPluginException
	 */
	protected void getConnection() throws SapHanaDatabaseJdbcPluginException{
		String databaseUrl = readUI.getUiFields().getDatabaseURL();

		try {
			// A null connection is not reported here; only a success is logged.
			conn = readUI.jdbcResource.getConnection();
			
			if (conn != null) {
				Object[] param = new Object[1];
				param[0] = databaseUrl;
				JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.SUCCESSFUL_CONNECTION, param);
			}

		} catch (SQLException e) {
			// A null driver message gives an empty detail instead of the text "null".
			String errorMessage = e.getMessage() == null ? "" : new StringBuilder("\nError Message: ").append(e.getMessage()).toString();
			Object[] param = new Object[1];
			param[0] = errorMessage;
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.CONNECTION_FAILED, param);
			throw new SapHanaDatabaseJdbcPluginException(RuntimeMessageBundle.CONNECTION_FAILED.getErrorCode(),
					RuntimeMessageBundle.CONNECTION_FAILED.format(param), false );
		}
		return;
	}
	
	/**
	 * <p>Close the Connection.</p>
	 *
	 * @throws SapHanaDatabaseJdbcPluginException
	 */
	public void closeConnection() throws SapHanaDatabaseJdbcPluginException {
		if (conn != null) {
			try {
				conn.close();
			} catch (SQLException e) {
				String errorMessage = e.getMessage() == null ? "" : new StringBuilder("\nError Message: ").append(e.getMessage()).toString();
				Object[] param = new Object[1];
				param[0] = errorMessage;
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.CONNECTION_CLOSE_FAILED, param);
				throw new SapHanaDatabaseJdbcPluginException(RuntimeMessageBundle.CONNECTION_CLOSE_FAILED.getErrorCode(),
						RuntimeMessageBundle.CONNECTION_CLOSE_FAILED.format(param), false);
			}
		}
		// Reached only when close succeeded or there was no connection. If close throws, conn
		// keeps its reference.
		conn = null;
	}
	
	/**
	 * <p>Retrieve the Input values and properties from the ProcessingContext and
	 * set the required fields in the Input object for further processing.</p>
	 *
	 * @param inputData, processContext object
	 */
	protected void getInputData(N inputData, ProcessingContext<N> processContext) {

		// A fresh ActivityInput is made on every call, so nothing from an earlier run carries
		// over, even when this method returns early.
		activityInput = new ActivityInput();
		Model<N> model = processContext.getMutableContext().getModel();

		// The import-from-statement path only fills the import input and returns; values and
		// parameters are never set on this path.
		if (readUI.getUiFields() instanceof InsertUIFields && ((InsertUIFields)readUI.getUiFields()).isUseImportFromStmt()) {
			ImportInput importInput = new ImportInput();
			N importFilePath = getInputElement(model, inputData, "IMPORT_FILE_PATH");
			if(importFilePath != null) {
				String attributeValue = null;
				// A nil element gives a null path, while a missing element leaves the path unset.
				if (!isNilAttribute(model, importFilePath)) {
					attributeValue = model.getStringValue (importFilePath);
				}
				importInput.setFilePath(attributeValue);
			}

			N optionListNode = getInputElement(model, inputData, "IMPORT_FROM_OPTION_LIST");
			if (optionListNode != null) {
				Map<String, Object> importOptionMap = new HashMap<String, Object>();
				// Option names come from the element names; a repeated name keeps only its last
				// value.
				importOptionMap = parseNode(model, optionListNode);
				importInput.setOptionList(importOptionMap);
			}
			activityInput.setImportInput(importInput);
			return;
		}

		N entityNode = getInputElement(model, inputData, readUI.getUiFields().getEntity());
		
		if(entityNode == null) {
			// This branch leaves values and parameters unset.
			return;		//input is not provided, so return empty ActivityInput
		}

		List<List<ActivityColumn>> valuesNodeList = new ArrayList<List<ActivityColumn>>();
		List<ActivityColumn> parametersNodeList = new ArrayList<ActivityColumn>();

		List<N> valuesXMLNodeList = getXMLNodeList(model, entityNode, "values");
		
		for(N valuesNode: valuesXMLNodeList) {
			List<ActivityColumn> valueNode = parseValuesNode(model, valuesNode);
			// A values element where no configured column is present adds no row.
			if (valueNode != null && valueNode.size() > 0) {
				valuesNodeList.add(valueNode);
			}
		}
		
		N parametersNode = getInputElement(model, entityNode, "parameters");
		if(parametersNode != null) {
			parametersNodeList = parseParametersNode(model, parametersNode);
		}
		
		activityInput.setValues(valuesNodeList);
		activityInput.setParameters(parametersNodeList);		
		
	}

	/**
	 * <p>Returns the first child element of the given node with the given name.</p>
	 *
	 * @param model, parentNode, childNodeName
	 * @return N object
	 */
	private N getInputElement (Model<N> model, N xmlNode, String tagName) {
		
		N childXmlNode =  model.getFirstChildElementByName(xmlNode, null, tagName);		
		return childXmlNode;
	}
	
	/**
	 * This returns null only for a null parent; if there are no matches it returns an empty list.
	 */
	private List<N> getXMLNodeList (Model<N> model, N xmlNode, String tagName) {

		if (xmlNode == null) {
			return null;
		}
		
		List<N> childXmlNodeList =  new ArrayList<N>();
		N currentXmlNode;
		N nextXmlNode;
		N childXmlNode =  model.getFirstChildElementByName(xmlNode, null, tagName);
		
		if (childXmlNode != null) {
			childXmlNodeList.add(childXmlNode);
			currentXmlNode = childXmlNode;
			// Sibling lookup stops at the first gap, so matching elements are collected in
			// document order.
			while(model.hasNextSibling(currentXmlNode)){
				nextXmlNode = model.getNextSiblingElementByName(currentXmlNode, null, tagName);
				if(nextXmlNode == null){
					return childXmlNodeList;
				}

				childXmlNodeList.add(nextXmlNode);
				currentXmlNode = nextXmlNode;
			}
			return childXmlNodeList;
		} else {
			return childXmlNodeList;
		}		
	}

	/**
	 * <p>Creates list of InputColumns from Values element node and returns it.</p>
	 *
	 * @param model, valuesNode
	 * @return List of ActivityColumn object
	 */
	private List<ActivityColumn> parseValuesNode (Model<N> model, N xmlNode) {

		List<ActivityColumn> inputColumnList =  new ArrayList<ActivityColumn>();

		// Columns follow the configured column list, not the XML order; that order later decides
		// placeholder binding. A column whose element is absent is skipped, and a nil element
		// gives a null value.
		for (Column column : readUI.getUiFields().getColumnList()) {
			if (column.isValues()) {
				N columnXmlNode = getInputElement(model, xmlNode, column.getName());
				if (columnXmlNode != null) {
					String attributeValue = null;
					if (!isNilAttribute (model, columnXmlNode)) {
						attributeValue = model.getStringValue (columnXmlNode);
					}
					ActivityColumn inputColumn = new ActivityColumn(column.getName(), column.getDatatype(),column.getDatatypeIntValue(), attributeValue);
					inputColumnList.add(inputColumn);
				}	
			}
		}
		return inputColumnList;
	}

	/**
	 * <p>Creates list of InputColumns from Parameters element node and returns it.</p>
	 *
	 * @param model, parametersNode
	 * @return List of ActivityColumn object
	 */
	private List<ActivityColumn> parseParametersNode (Model<N> model, N xmlNode) {

		List<ActivityColumn> inputColumnList =  new ArrayList<ActivityColumn>();

		// The same rules as for values apply here, but only to columns marked as parameters.
		for (Column column : readUI.getUiFields().getColumnList()) {
			if (column.isParameter()) {
				N columnXmlNode = getInputElement(model, xmlNode, column.getName());
				if(columnXmlNode != null) {
					String attributeValue = null;
					if (!isNilAttribute (model, columnXmlNode)) {
						attributeValue = model.getStringValue (columnXmlNode);
					}
					ActivityColumn inputColumn = new ActivityColumn(column.getName(), column.getDatatype(), column.getDatatypeIntValue(), attributeValue);
					inputColumnList.add(inputColumn);
				}
			}
		}
		return inputColumnList;
	}

	/**
	 * <p>Return the map of Name, Value pair of ImportFromStatement Option List node.</p>
	 *
	 * @param model, xmlNode
	 * @return Map object
	 */
	private Map<String, Object> parseNode (Model<N> model, N xmlNode) {
		Map<String, Object> parameterMap =  new HashMap<String, Object>();
		Iterable<N> inputElements = model.getChildElements(xmlNode);
		for (N node : inputElements) {
			String name = model.getLocalName(node);
			String value = null;
			if (!isNilAttribute (model, node)) {
				value = model.getStringValue (node);
			}
			// A nil option is stored as a null value, not left out.
			parameterMap.put(name, value);
		}
		return parameterMap;
	}
	
	/**
	 * <p>Check if the node has the attribute "nil".</p>
	 *
	 * @param model, xmlNode
	 * @return True if the "nil" attribute is set to true else false
	 */
	private boolean isNilAttribute (Model<N> model, N columnXmlNode) {
		// xsi:nil counts only when its value is "true" or "1"; xsi:nil="false" is not nil.
		N childAttrXmlNode =  model.getAttribute(columnXmlNode, "http://www.w3.org/2001/XMLSchema-instance", "nil");
		if (childAttrXmlNode == null) {
			return false;
		}
		String nilValue = model.getStringValue(childAttrXmlNode);
		return nilValue != null && ("true".equals(nilValue.trim()) || "1".equals(nilValue.trim()));
	}

	/**
	 * <p>Adds the FROM substring to the query string.</p>
	 */
	protected void addFromClause () {
		query += " FROM ";
	}

	/**
	 * <p>Adds Table name substring to the query string according to action</p>
	 */
	protected void addTableName () {
		// Catalog and entity are joined as catalog.entity with no quoting.
		query += readUI.getUiFields().getCatalog() + "." + readUI.getUiFields().getEntity();
	}

	/**
	 * <p>Adds the WHERE clause for the input parameters to the query string.</p>
	 */
	protected void addWhereClause () {
		if (activityInput.getParameters() != null && activityInput.getParameters().size() > 0) {
			query += " WHERE ";

			Iterator<ActivityColumn> itr = activityInput.getParameters().iterator();
			while(itr.hasNext()){
				ActivityColumn inputColumn = itr.next();
				// CLOB and NCLOB always get a placeholder, even when the value is null, so they
				// stay in the list.
				if (inputColumn.getDatatype().equals("CLOB") || inputColumn.getDatatype().equals("NCLOB")) {
					query += inputColumn.getName() + " like ? AND ";
				} else if (inputColumn.getValue() == null) {
					query += inputColumn.getName() + " IS NULL AND ";
					// A null parameter gets IS NULL and no placeholder. It is removed so the
					// parameter list stays aligned with the '?' marks when it is bound later.
					itr.remove();
				} else {
					query += inputColumn.getName() + " = ? AND ";
				}  
			}
			// This drops the trailing " AND " left by the loop.
			query = Utils.removeLastSubstring (query, " AND ");
		}
	}

	/**
	 * <p>Creates PreparedStatement object for the query to be executed.</p>
	 *
	 * @throws SapHanaDatabaseJdbcPluginException
	 */
	protected void createPreparedStmt () throws SapHanaDatabaseJdbcPluginException {
		try {
			pstmt = conn.prepareStatement(query);
		} catch (SQLException e) {
			String errorMessage = e.getMessage() == null ? "" : new StringBuilder("\nError Message: ").append(e.getMessage()).toString();
			Object[] param = new Object[1];
			param[0] = errorMessage;
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.PREPARED_STMT_CREATION_FAILED, param);
			throw new SapHanaDatabaseJdbcPluginException(RuntimeMessageBundle.PREPARED_STMT_CREATION_FAILED.getErrorCode(),
					RuntimeMessageBundle.PREPARED_STMT_CREATION_FAILED.format(param), false);
		}
	}

	/**
	 * <p>Sets the parameter name, value for the pstmt object.</p>
	 *
	 * @param List of ActivityColumn object
	 * @throws SapHanaDatabaseJdbcPluginException
	 */
	protected int setPreparedStatementParameters (List<ActivityColumn> activityColumnList, int index) throws SapHanaDatabaseJdbcPluginException {
		if (activityColumnList != null && activityColumnList.size() > 0) {
			try {
				for (ActivityColumn activityColumn: activityColumnList) {
					String datatype = activityColumn.getDatatype();
					int datatypeIntValue = activityColumn.getDatatypeIntValue();
					String value = (String)activityColumn.getValue();

					if (value == null) {
						// A null value is bound using the column's SQL type code.
						pstmt.setNull(index + 1, datatypeIntValue);
					} else {
						switch (datatype) {
							case "ALPHANUM" :
							case "SHORTTEXT" :
							case "CHAR" :
							case "VARCHAR" :
							case "NVARCHAR" :
								pstmt.setString(index + 1, value);
								break;
								
							case "TINYINT" :
							case "SMALLINT" :
								// Numeric parsing throws NumberFormatException on bad text. The
								// same goes for Base64, date and time parsing further down. Only
								// SQLException is wrapped below, so these unchecked exceptions
								// pass through unchanged.
								pstmt.setShort(index + 1, Short.valueOf(value));
								break;
								
							case "INTEGER" :
								pstmt.setInt(index + 1, Integer.valueOf(value));
								break;
								
							case "BIGINT" :
								pstmt.setLong(index + 1, Long.valueOf(value));
								break;
	
							case "DECIMAL" : 
								BigDecimal bigDecimal = new BigDecimal(value);
								pstmt.setBigDecimal(index + 1, bigDecimal);
								break;
								
							case "SMALLDECIMAL" : 
							case "REAL" :
							case "DOUBLE" :
								pstmt.setDouble(index + 1, Double.valueOf(value));
								break;
								
							case "BINARY" :
								// Binary types arrive as Base64 text and are decoded to raw bytes.
								byte[] bytes = Base64.getDecoder().decode(value.toString());
								pstmt.setBytes(index + 1, bytes);
								break;
								
							case "VARBINARY" :
								pstmt.setBytes(index + 1, Base64.getDecoder().decode(value.toString()));
								break;
							
							case "BLOB" :
								pstmt.setObject(index + 1, Base64.getDecoder().decode(value.toString()));
								break;
							case "BOOLEAN" :
								pstmt.setBoolean(index + 1, Boolean.valueOf(value));
								break;
							case "DATE" :
								pstmt.setDate(index + 1, Date.valueOf(value));
								break;
							case "TIME" :
								// Time.valueOf accepts only hh:mm:ss, so any fraction is cut. For
								// example, 10:15:30.250 becomes 10:15:30.
								if (value.contains(".")) {
									value = value.substring (0, value.lastIndexOf("."));
								} 	
								pstmt.setTime(index + 1, Time.valueOf(value));
								break;
							case "TIMESTAMP" :
							case "SECONDDATE" :
								if (value.endsWith("Z")) {
									value = Utils.removeLastSubstring (value, "Z");
								}
								
								// The first 19 characters are the yyyy-MM-ddTHH:mm:ss part.
								// Searching only after them stops the date's '-' from being taken
								// for an offset sign. The offset is dropped without converting the
								// time.
								if (value.length() > 19) {
									// strip a time zone offset following the seconds part
									String offsetString = value.substring(19);
									if (offsetString.contains("+")) {
										value = value.substring (0, value.lastIndexOf("+"));
									} else if (offsetString.contains("-")) {
										value = value.substring (0, value.lastIndexOf("-"));
									}
								}
								
								String basePattern = "yyyy-MM-dd HH:mm:ss";
								// This gives the form Timestamp.valueOf expects: a space instead
								// of 'T', and 0 to 7 fraction digits. The decimal point is printed
								// only when there are digits. Fraction digits beyond 7 are
								// dropped.
								DateTimeFormatter dateTimeFormatter = new DateTimeFormatterBuilder().appendPattern(basePattern).appendFraction(ChronoField.NANO_OF_SECOND, 0, 7, true).toFormatter();

								// LocalDateTime.parse needs the ISO form with 'T', so the input
								// must use it.
								LocalDateTime dateTime = LocalDateTime.parse(value);
								pstmt.setTimestamp(index + 1, Timestamp.valueOf(dateTime.format(dateTimeFormatter)));
								break;
							default :
								pstmt.setObject(index + 1, value);
	
						}
					}
					// index advances for every column, including null ones, because each of them
					// used a placeholder.
					index ++;
				}
			} catch (SQLException e) {
				String errorMessage = e.getMessage() == null ? "" : new StringBuilder("\nError Message: ").append(e.getMessage()).toString();
				Object[] param = new Object[1];
				param[0] = errorMessage;
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SET_PARAMETERS_FAILED, param);
				throw new SapHanaDatabaseJdbcPluginException(RuntimeMessageBundle.SET_PARAMETERS_FAILED.getErrorCode(),
								RuntimeMessageBundle.SET_PARAMETERS_FAILED.format(param), false);
			}
		}
		return index;
	}

	/**
	 * <p>Close the the PreparedStatement object pstmt.</p>
	 *
	 * @throws SapHanaDatabaseJdbcPluginException
	 */
	protected void closePreparedStatement () throws SapHanaDatabaseJdbcPluginException {
		if (pstmt != null) {
			try {
				pstmt.close();
			} catch (SQLException e) {
				String errorMessage = e.getMessage() == null ? "" : new StringBuilder("\nError Message: ").append(e.getMessage()).toString();
				Object[] param = new Object[1];
				param[0] = errorMessage;
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.PREPARED_STMT_CLOSE_FAILED, param);
				throw new SapHanaDatabaseJdbcPluginException(RuntimeMessageBundle.PREPARED_STMT_CLOSE_FAILED.getErrorCode(),
						RuntimeMessageBundle.PREPARED_STMT_CLOSE_FAILED.format(param), false);
			}
		}
	}

	/**
	 * <p>Creates the output schema structure for ActivityOutput and returns root element.</p>
	 *
	 * @param processContext
	 * @return N object
	 */
	protected N getOutputRootElement (ProcessingContext<N> processContext) {
		FragmentBuilder<N> builder = processContext.newFragmentBuilder(); 
		Model<N> model = processContext.getModel(); 
		// endDocument is in finally so the builder is always closed, even if starting the element
		// fails.
		builder.startDocument(null, "xml"); 
		try { 
			builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), "ActivityOutput","ns0"); 
			builder.endElement();
		} finally { 
			builder.endDocument();
		} 
		N output=builder.getNode();
		// The first child of the built document is the ActivityOutput element itself.
		return model.getFirstChild(output);
	}

	/**
	 * <p>Define the childclass specific procedure for executing the query, could be executeUpdate or executeQuery.</p>
	 *
	 * @param lntInput, processContext object
	 */
	public abstract N executeOperation (N lntInput, ProcessingContext<N> processContext)  throws SapHanaDatabaseJdbcPluginException;

	/**
	 * <p>Define the childclass specific procedure for generating the query for execution.</p>
	 *
	 */
	public abstract void generateQuery();
	
	/**
	 * <p>Execute the query and retrieve result set.</p>
	 *
	 * @throws SapHanaDatabaseJdbcPluginException
	 */
	public abstract void executeQuery() throws SapHanaDatabaseJdbcPluginException;

	/**
	 * <p>Creates the output schema structure for ActivityOutput and returns root element.</p>
	 *
	 * @param processContext object
	 * @return N object
	 */
	public abstract N generateOutput(ProcessingContext<N> processContext);
	
	/**
	 * <p>Executed the query and closes all the open connections.</p>
	 *
	 * @return true when query is executed
	 * @throws SapHanaDatabaseJdbcPluginException
	 */
	protected boolean execute () throws SapHanaDatabaseJdbcPluginException {
		try {
			createPreparedStmt();
			// This runs the statement built from the current query. Both the statement and the
			// connection are closed afterwards whatever the outcome, so each connection serves one
			// execution.
			pstmt.execute();
		} catch (SQLException e) {
			// The query goes in as a separate parameter here, so the message is passed without the
			// "Error Message:" prefix.
			String errorMessage = e.getMessage() == null ? "" : e.getMessage();
			Object[] param = new Object[2];
			param[0] = query;
			param[1] = errorMessage;
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.QUERY_EXECUTION_FAILED, param);
			throw new SapHanaDatabaseJdbcPluginException(RuntimeMessageBundle.QUERY_EXECUTION_FAILED.getErrorCode(),
							RuntimeMessageBundle.QUERY_EXECUTION_FAILED.format(param), false);
		} finally {
			try {
				closePreparedStatement();
			} finally {
				closeConnection();
			}
		}
		return true;
	}
}
