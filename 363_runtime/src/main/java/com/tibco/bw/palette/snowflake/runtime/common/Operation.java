/*
 * Shared base for Snowflake JDBC operations. It turns the activity's XML input into ActivityColumn
 * lists, binds them to a PreparedStatement according to each column's JDBC type, and builds an
 * empty output root element. The fields carry state between calls. getConnection must set conn,
 * and generateQuery must set query, before createPreparedStmt builds statement. evalQueryTimeout
 * sets queryTimeOut, which takes effect only if it runs before createPreparedStmt.
 * setPreparedStatementParameters needs statement to exist. Column definitions come from readUI's
 * UI fields; input values come from getInputData.
 */
package com.tibco.bw.palette.snowflake.runtime.common;

import com.tibco.bw.palette.snowflake.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.snowflake.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.snowflake.runtime.fault.SnowflakePluginException;
import com.tibco.bw.runtime.ActivityContext;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;

public abstract class Operation<N> {

	protected ReadUI<N> readUI;
	protected ActivityContext<N> activityContext;
	protected Connection conn;
	protected String query;
	protected ActivityInput activityInput;
	protected PreparedStatement statement;
	protected int queryTimeOut;
	/**
	 * When true, BINARY values are bound as their raw text instead of as base64-decoded bytes.
	 */
	protected boolean isMergeOperationOn;

	public Operation(ReadUI<N> readUI, ActivityContext<N> activityContext) {
		this.query = "";
		this.queryTimeOut = 0;
		this.isMergeOperationOn = false;
		this.readUI = readUI;
		this.activityContext = activityContext;
	}

	/**
	 * Any exception from the JDBC resource, checked or not, is logged and rethrown as a
	 * CONNECTION_FAILED SnowflakePluginException. The success trace is written only when a
	 * non-null connection comes back.
	 */
	protected void getConnection() throws SnowflakePluginException {
		String databaseURL = readUI.getUiFields().getDatabaseURL();
		try {
			this.conn = readUI.jdbcResource.getConnection();

			if (this.conn != null) {
				Object[] param = new Object[] { databaseURL };
				JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.SUCCESSFUL_CONNECTION, param);
			}
		}
		catch (Exception e) {
			String errorMessage = (e.getMessage() == null ? ""
					: ("\nError Message: " + e.getMessage()));
			Object[] param = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.CONNECTION_FAILED, param);
			throw new SnowflakePluginException(
					RuntimeMessageBundle.CONNECTION_FAILED.getErrorCode(), RuntimeMessageBundle.CONNECTION_FAILED.format(param), false);
		}
	}

	public void closeConnection() throws SnowflakePluginException {
		if (conn != null) {
			try {
				conn.close();
			} catch (SQLException e) {
				String errorMessage = (e.getMessage() == null ? ""
						: ("\nError Message: " + e.getMessage()));
				Object[] param = { errorMessage };
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.CONNECTION_CLOSE_FAILED, param);
				throw new SnowflakePluginException(
						RuntimeMessageBundle.CONNECTION_CLOSE_FAILED.getErrorCode(), RuntimeMessageBundle.CONNECTION_CLOSE_FAILED.format(param), false);

			}
		}
		// This line is reached only when close succeeds or conn was already null. If close throws,
		// conn keeps its reference.
		conn = null;
	}

	/**
	 * Each call replaces activityInput. If the configured entity element is missing, the method
	 * returns early and values and parameters stay null rather than empty lists.
	 */
	protected void getInputData(N inputData, ProcessingContext<N> processContext) {
		this.activityInput = new ActivityInput();

		Model<N> model = processContext.getMutableContext().getModel();
		N entityNode = getInputElement(model, inputData, (readUI.getUiFields().getEntity()));

		if (entityNode == null) {
			return;
		}

		List<List<ActivityColumn>> valuesNodeList = new ArrayList<List<ActivityColumn>>();
		List<ActivityColumn> parametersNodeList = new ArrayList<ActivityColumn>();

		// values
		List<N> valuesXMLNodeList = getXMLNodeList(model, entityNode, "values");
		for (N valuesNode : valuesXMLNodeList) {
			List<ActivityColumn> valueNode = this.parseValuesNode(model, valuesNode);
			// A values element with none of the configured value columns yields an empty list and
			// is dropped, so each kept row has at least one column.
			if (valueNode != null && valueNode.size() > 0) {
				valuesNodeList.add(valueNode);
			}
		}

		// parameters
		N parametersNode = getInputElement(model, entityNode, ("parameters"));
		if (parametersNode != null) {
			parametersNodeList = parseParametersNode(model, parametersNode);
		}

		this.activityInput.setValues(valuesNodeList);
		this.activityInput.setParameters(parametersNodeList);

	}

	public N getInputElement(Model<N> model, N xmlNode, String tagName) {

		N childXmlNode = model.getFirstChildElementByName(xmlNode, null, tagName);

		return childXmlNode;
	}

	/**
	 * Returns null for a null node and an empty list when no child matches. Otherwise it walks
	 * from the first match through each later same-named sibling and collects them in document
	 * order.
	 */
	public List<N> getXMLNodeList(Model<N> model, N xmlNode, String tagName) {

		if (xmlNode == null) {
			return null;
		}

		List<N> childXmlNodeList = new ArrayList<N>();

		N childXmlNode = model.getFirstChildElementByName(xmlNode, null, tagName);
		if (childXmlNode != null) {
			childXmlNodeList.add(childXmlNode);

			N currentXmlNode = childXmlNode;
			while (model.hasNextSibling(currentXmlNode)) {
				N xmlNode1 = model.getNextSiblingElementByName(currentXmlNode, null, tagName);
				if (xmlNode1 == null) {
					break;
				} else {
					childXmlNodeList.add(xmlNode1);
					currentXmlNode = xmlNode1;
				}
			}
		}
		return childXmlNodeList;
	}

	/**
	 * Columns follow the configured column list, not the XML order, and missing elements are
	 * skipped. For example, with columns A,B and <B>x</B><A xsi:nil="true"/>, the result is
	 * [A=null, B="x"]. An empty string becomes null only when isEmptyStringAsNULL is set.
	 */
	public List<ActivityColumn> parseValuesNode(Model<N> model, N xmlNode) {
		List<ActivityColumn> inputColumnList = new ArrayList<ActivityColumn>();

		for (Column column : readUI.getUiFields().getColumnList()) {
			if (column.isValues()) {
				N columnXmlNode = getInputElement(model, xmlNode, column.getName());

				if (columnXmlNode != null) {
					String attributeValue = null;
					if (!isNilAttribute(model, columnXmlNode)) {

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
		}
		return inputColumnList;
	}

	private List<ActivityColumn> parseParametersNode(Model<N> model, N xmlNode) {
		List<ActivityColumn> inputColumnList = new ArrayList<ActivityColumn>();
		List<Column> columnList = readUI.getUiFields().getColumnList();

		// For the query activity, a non-empty prepared-parameter list replaces the table column
		// list as the source of parameter definitions.
		if (readUI.getUiFields().getActivityType().equals("bw.snowflake.query")) {
			if (readUI.getUiFields().getPreparedParamsList() != null
					&& !readUI.getUiFields().getPreparedParamsList().isEmpty()) {
				columnList = readUI.getUiFields().getPreparedParamsList();
			}
		}


		for (Column column : columnList) {
			if (column.isParameter()) {
				N columnXmlNode = getInputElement(model, xmlNode, column.getName());

				if (columnXmlNode != null) {
					String attributeValue = null;
					if (!isNilAttribute(model, columnXmlNode)) {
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
		}
		return inputColumnList;
	}

	/**
	 * The presence of an xsi:nil attribute is enough, whatever its value.
	 */
	public boolean isNilAttribute(Model<N> model, N columnXmlNode) {
		N childAttrXmlNode = model.getAttribute(columnXmlNode,
				"http://www.w3.org/2001/XMLSchema-instance", "nil");

		return childAttrXmlNode != null;

	}

	protected void createPreparedStmt() throws SnowflakePluginException {
		try {

			this.statement = conn.prepareStatement(this.query);
			// A queryTimeOut of 0 leaves the driver's own timeout setting untouched.
			if (this.queryTimeOut > 0) {
				this.statement.setQueryTimeout(this.queryTimeOut);
			}
		} catch (SQLException e) {
			String errorMessage =  (e.getMessage() == null ? ""
					: ("\nError Message: " + e.getMessage()));
			Object[] param = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.PREPARED_STMT_CREATION_FAILED, param);
			throw new SnowflakePluginException(
					RuntimeMessageBundle.PREPARED_STMT_CREATION_FAILED.getErrorCode(), RuntimeMessageBundle.PREPARED_STMT_CREATION_FAILED.format(param), false);
		}
	}

	/**
	 * i is the number of placeholders already bound; JDBC indexes start at 1, so each bind uses
	 * loopIndex + 1. The return value is the next offset, so lists can be chained. In where-clause
	 * mode a null value is skipped without using an index. For example, i=2 with three columns
	 * where the second is null binds indexes 3 and 4 and returns 4.
	 */
	protected int setPreparedStatementParameters(List<ActivityColumn> activityColumnList, int i, boolean isWhereClauseParameters) throws SnowflakePluginException {
		int loopIndex= i;

		if (activityColumnList != null && activityColumnList.size() > 0) {
			try {
				String obtainedTime;
				Object value;
				for (ActivityColumn activityColumn : activityColumnList) {
					String datatype = activityColumn.getDatatype();
					int datatypeIntValue = activityColumn.getDatatypeIntValue();
					value = (String) activityColumn.getValue();
					if (value == null) {
						if (isWhereClauseParameters) {
							continue;
						}
						// Outside where-clause mode, a null is bound with setNull using the
						// column's JDBC type code.
						this.statement.setNull(loopIndex + 1, datatypeIntValue);
					} else {

						switch (datatypeIntValue) {

							case Types.TIME:

								// Time.valueOf accepts only hh:mm:ss, so any fraction is cut off,
								// e.g. "10:15:30.250" becomes "10:15:30".
								obtainedTime = (String) value;
								if (obtainedTime.contains(".")) {
									obtainedTime = obtainedTime.substring(0, obtainedTime.lastIndexOf("."));
								}

								this.statement.setTime(loopIndex + 1, Time.valueOf(obtainedTime));
								break;
							case Types.TIMESTAMP:
								
								// The pattern allows an optional three-digit fraction and an
								// optional offset. A missing offset defaults to 0, so the value
								// parses as UTC.
								DateTimeFormatter formatter = new DateTimeFormatterBuilder()
										.appendPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS][XXXXX]")
										.parseDefaulting(ChronoField.OFFSET_SECONDS, 0)
										.toFormatter();
								OffsetDateTime odt =  OffsetDateTime.parse((String)value, formatter);
								Timestamp timestamp = null;
														
								// An explicit offset or "Z" means the instant is shown as
								// wall-clock time in the JVM's zone offset at that instant. Without
								// one, the value was parsed as UTC, so the wall-clock time is kept
								// as written. On a JVM at +01:00, "...T10:00:00+02:00" binds
								// 09:00:00 and "...T10:00:00" binds 10:00:00. The '-' test looks
								// at the text after the last '-', which is 5 characters or fewer
								// only for a "-hh:mm" offset.
								if (((String)value).lastIndexOf("+")!= -1 && ((String)value).trim().substring(((String)value).lastIndexOf("+") + 1).length() <= 5 
										|| ((String)value).lastIndexOf("-")!= -1 && ((String)value).trim().substring(((String)value).lastIndexOf("-") + 1).length() <= 5 
										|| ((String)value).endsWith("Z")) {
								
									ZoneOffset currentZoneOffset = odt.toInstant().atZone(ZoneId.systemDefault()).getOffset();
									timestamp = Timestamp.valueOf(LocalDateTime.ofInstant(odt.toInstant(), currentZoneOffset));
								} else {
									timestamp = Timestamp.valueOf(LocalDateTime.ofInstant(odt.toInstant(), ZoneId.of("UTC")));
								}
								
								this.statement.setTimestamp(loopIndex + 1, timestamp);
								break;
							case Types.DATE:
								// ISO_DATE also accepts a trailing offset. It is parsed, but
								// LocalDate.from keeps only the date fields.
								DateTimeFormatter df = DateTimeFormatter.ISO_DATE;
								LocalDate ld = LocalDate.from(df.parse((String)value));		
								this.statement.setDate(loopIndex + 1, Date.valueOf(ld));							
								
								break;
							case Types.DOUBLE:
								this.statement.setDouble(loopIndex + 1, Double.valueOf((String) value));
								break;
							case Types.BIGINT:
								// BIGINT is bound through BigDecimal, so digits beyond the long
								// range still parse and are left to the driver.
								BigDecimal bigDecimal = new BigDecimal((String) value);
								this.statement.setBigDecimal(loopIndex + 1, bigDecimal);
								break;
							case Types.DECIMAL:
								this.statement.setBigDecimal(loopIndex + 1, new BigDecimal((String) value));
								break;
							case Types.BOOLEAN :
								// Boolean.valueOf is true only for "true" in any case; "1" or
								// "yes" bind false.
								this.statement.setBoolean(loopIndex + 1, Boolean.valueOf((String) value));
								break;

							case Types.BINARY:
							    if(isMergeOperationOn) {
									this.statement.setString(loopIndex + 1, (String) value);
								} else {
									// The text is base64-decoded. Malformed input throws
									// IllegalArgumentException, which the SQLException handler
									// below does not catch.
									this.statement.setBytes(loopIndex + 1, Base64.getDecoder().decode(value.toString()));
								}
								break;

							//Internal col types 
							case Types.VARCHAR:
								// Snowflake semi-structured types are declared as VARCHAR
								// internally. ARRAY, VARIANT and OBJECT pass the string through
								// setObject; other VARCHAR columns use setString.
								switch (datatype) {
							        case "ARRAY":
							            this.statement.setObject(loopIndex + 1, value);
							            break;
							        case "VARIANT":
							        	this.statement.setObject(loopIndex + 1, value);
							        	break;
							        case "OBJECT":
							        	this.statement.setObject(loopIndex + 1, value);
							        	break;      
							        default:
							        	this.statement.setString(loopIndex + 1, (String) value);
							    }
								break;

							// All remaining types are bound as strings and left to the driver to
							// convert.
							default:
								this.statement.setString(loopIndex + 1, (String) value);
								break;
						}

					}
					// The index also advances after setNull, so only where-clause nulls shift
					// later placeholders.
					loopIndex = loopIndex + 1;
				}
			} catch (SQLException e) {
				// Only SQLException is wrapped as SET_PARAMETERS_FAILED. Parse errors from the
				// conversions above propagate as runtime exceptions.
				String errorMessage =  (e.getMessage() == null ? ""
						: ("\nError Message: " + e.getMessage()));
				Object[] param = { errorMessage };
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SET_PARAMETERS_FAILED, param);
				throw new SnowflakePluginException(
						RuntimeMessageBundle.SET_PARAMETERS_FAILED.getErrorCode(), RuntimeMessageBundle.SET_PARAMETERS_FAILED.format(param), false);
			}
		}
		return loopIndex;
	}

	/**
	 * The statement reference is not cleared after close, so a later call closes the same
	 * statement again.
	 */
	protected void closePreparedStatement() throws SnowflakePluginException {
		if (this.statement != null) {
			try {
				statement.close();
			} catch (SQLException e) {
				String errorMessage = (e.getMessage() == null ? ""
						: ("\nError Message: " + e.getMessage()));
				Object[] param = { errorMessage };
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.PREPARED_STMT_CLOSE_FAILED, param);
				throw new SnowflakePluginException(
						RuntimeMessageBundle.PREPARED_STMT_CLOSE_FAILED.getErrorCode(), RuntimeMessageBundle.PREPARED_STMT_CLOSE_FAILED.format(param), false);
			}
		}
	}

	/**
	 * Builds a document holding one empty ActivityOutput element, prefixed ns0, in the activity
	 * output type's namespace, and returns that element as the document's first child. An
	 * IOException is only logged; if it happens before getNode, output stays null.
	 */
	protected N getOutputRootElement(ProcessingContext<N> processContext) {

		Model<N> model = processContext.getModel();
		N output = null;
		
		try {
			try(FragmentBuilder<N> fragant = processContext.newFragmentBuilder()) {
				fragant.startDocument(null, "xml");
				try {
					fragant.startElement(activityContext.getActivityOutputType().getTargetNamespace(),
							"ActivityOutput", "ns0");
					fragant.endElement();
				} finally {
					fragant.endDocument();
				}

				output = fragant.getNode();

			}
		} catch (IOException ioe) {
			String errorMessage =  (ioe.getMessage() == null ? ""
					: ("\nError Message: " + ioe.getMessage()));
			Object[] param = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.UNEXPECTED_ERROR, param);
		}
		return model.getFirstChild(output);
	}

	/**
	 * Uses the same parsing and clamping as the pool-level timeout: a non-numeric value gives 0, a
	 * missing element falls back to the UI activity timeout, and negatives become 0. The result is
	 * kept in seconds, the unit setQueryTimeout expects.
	 */
	protected void evalQueryTimeout(N input, ProcessingContext<N> processingContext) {
		int activityTimeOut;
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		N activityTOut = mutableModel.getFirstChildElementByName(input, "", "timeout");
		activityTimeOut = 0;
		if (activityTOut != null) {
			try {
				activityTimeOut = Integer.valueOf(mutableModel.getStringValue(activityTOut));
			} catch (NumberFormatException e) {
				activityTimeOut = 0;
			}
		} else {
			activityTimeOut = readUI.getUiFields().getActivityTimeout();
		}
		this.queryTimeOut = activityTimeOut > 0 ? activityTimeOut : 0;
	}

	public abstract N executeOperation(N input, ProcessingContext<N> processContext) throws SnowflakePluginException ;

	/**
	 * Implementations set query here; createPreparedStmt prepares whatever query holds at the time
	 * it is called.
	 */
	public abstract void generateQuery(N input, ProcessingContext<N> processContext);

	public abstract void executeQuery() throws SnowflakePluginException;

	public abstract N generateOutput(ProcessingContext<N> processContext);
}
