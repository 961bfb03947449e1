/*
 * Converts between JDBC type codes, type-name strings, XML Schema built-in types and display
 * names, and derives the output columns of a SQL query. buildQueryOutput is the main path. It
 * first asks a prepared statement for result metadata. If that fails, it runs the query limited to
 * one row, filling each placeholder through setDummyValue, and reads the metadata of the result.
 * parseAndBuildQueryMetaData gets column names from the query text alone, and isValidSQL checks
 * text with the same parser family. All members are static and keep no mutable state, so calls
 * need no particular order.
 */
package com.tibco.bw.palette.graphdb.design.utils;

import com.tibco.bw.palette.graphdb.model.graphdb.DatabaseColumnInfo;
import com.tibco.bw.palette.graphdb.model.graphdb.DatabaseColumnsCardinality;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphdbFactory;

import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.sql.rowset.serial.SerialClob;

import org.apache.xerces.util.XMLChar;
import org.eclipse.datatools.modelbase.sql.query.QuerySelectStatement;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionColumn;
import org.eclipse.datatools.modelbase.sql.query.helper.StatementHelper;
import org.eclipse.datatools.sqltools.parsers.sql.SQLParseResult;
import org.eclipse.datatools.sqltools.parsers.sql.SQLParserException;
import org.eclipse.datatools.sqltools.parsers.sql.SQLParserInternalException;
import org.eclipse.datatools.sqltools.parsers.sql.query.SQLQueryParseResult;
import org.eclipse.datatools.sqltools.parsers.sql.query.SQLQueryParserManager;
import org.eclipse.datatools.sqltools.parsers.sql.query.SQLQueryParserManagerProvider;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * 
 * This class consists of generic methods listed below:
 * 
 * 		convert type names to jdbc types
 * 		get xsd type definition
 * 		get displaytype string from the given sqltype
 * 		set dummy values
 * 		validate sql strings
 * 		build query output column metadata
 * 		get a valid NCName string
 * 
 */
public class GraphDBCommon {

	public final static int  DEFAULT_MAX_INTEGER_PRECISION =10;
	/**
	 * Fallback returned by getValidNCName when its input is empty or when the pattern strips every
	 * character.
	 */
	private static final String DEFAULT_NAME= "Name";

	// converts a type name to the corresponding jdbc type

public static int cypherTypeFromString(String str) {

	// Matching is exact and case-sensitive, so "int" or "varchar" falls through to the LONGVARCHAR
	// default. A null argument throws NullPointerException on the first check.
	if ((str.equals("ARRAY"))) {
		return Types.ARRAY;
	}
	if ((str.equals("BIGINT"))) {
		return Types.BIGINT;
	}
	if ((str.equals("BINARY"))) {
		return Types.BINARY;
	}
	if ((str.equals("BIT")) || (str.equals("BOOLEAN")) || (str.equals("BOOL"))) {
		return Types.BIT;
	}
	if ((str.equals("BLOB"))) {
		return Types.BLOB;
	}
	if ((str.equals("CHAR"))) {
		return Types.CHAR;
	}
	if ((str.equals("CLOB"))) {
		return Types.CLOB;
	}
	if ((str.equals("DATE"))) {
		return Types.DATE;
	}
	if ((str.equals("DECIMAL")) || (str.equals("DEC"))) {
		return Types.DECIMAL;
	}
	if ((str.equals("DISTINCT"))) {
		return Types.DISTINCT;
	}
	if ((str.equals("DOUBLE"))) {
		return Types.DOUBLE;
	}
	if ((str.equals("FLOAT"))) {
		return Types.FLOAT;
	}
	if ((str.equals("INTEGER")) || (str.equals("INT"))) {
		return Types.INTEGER;
	}
	if ((str.equals("OBJECT"))) {
		return Types.JAVA_OBJECT;
	}
	if ((str.equals("LONGVARBINARY"))) {
		return Types.LONGVARBINARY;
	}
	if ((str.equals("LONGVARCHAR"))) {
		return Types.LONGVARCHAR;
	}
	if ((str.equals("NULL"))) {
		return Types.NULL;
	}
	if ((str.equals("NUMERIC"))) {
		return Types.NUMERIC;
	}
	if ((str.equals("OTHER"))) {
		return Types.OTHER;
	}
	if ((str.equals("REAL"))) {
		return Types.REAL;
	}
	if ((str.equals("REF"))) {
		return Types.REF;
	}
	if ((str.equals("SMALLINT"))) {
		return Types.SMALLINT;
	}
	if ((str.equals("STRUCT"))) {
		return Types.STRUCT;
	}
	if ((str.equals("TIME"))) {
		return Types.TIME;
	}
	if ((str.equals("TIMESTAMP"))) {
		return Types.TIMESTAMP;
	}
	if ((str.equals("TINYINT"))) {
		return Types.TINYINT;
	}
	if ((str.equals("VARBINARY"))) {
		return Types.VARBINARY;
	}
	// STRING is an alias, giving the same code as VARCHAR.
	if ((str.equals("STRING"))) {
		return Types.VARCHAR;
	}
	if ((str.equals("VARCHAR"))) {
		return Types.VARCHAR;
	}
	// Unlike the other checks, this one is a substring test, so "NUMBER(10,2)" also maps to
	// NUMERIC. It cannot shadow the later NCHAR, NVARCHAR, NCLOB or ROWID checks, because none of
	// them contain "NUMBER".
	if (str.contains("NUMBER")) {
		return Types.NUMERIC;
	}
	if ((str.equals("NCHAR"))) {
		return Types.NCHAR;
	}
	if ((str.equals("NVARCHAR"))) {
		return Types.NVARCHAR;
	}
	if ((str.equals("NCLOB"))) {
		return Types.NCLOB;
	}
	if ((str.equals("ROWID"))) {
		return Types.ROWID;
	} else {
		// unknown type names default to LONGVARCHAR
		return Types.LONGVARCHAR;
	}
}

	
	// gets XSD type definition for a given jdbc type

	public static XSDTypeDefinition getXSDTypeDefinition(int sqlType,XSDSchema xsdSchema ) {

		// Each branch resolves a built-in type in the XML Schema namespace through the given
		// schema. BIGINT maps to unbounded "integer", JAVA_OBJECT and REF map to "IDREF", and
		// ARRAY and STRUCT map to "NMTOKENS".
		if (sqlType == Types.ARRAY) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "NMTOKENS");
		}
		if (sqlType == Types.BIGINT) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "integer");
		}
		if (sqlType == Types.BINARY) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "base64Binary");
		}
		if (sqlType == Types.BIT) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "boolean");
		}
		if (sqlType == Types.BLOB) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "base64Binary");
		}
		if (sqlType == Types.CHAR) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "string");
		}
		if (sqlType == Types.CLOB) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "string");
		}
		if (sqlType == Types.DATE) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "date");
		}
		if (sqlType == Types.DECIMAL) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "decimal");
		}
		if (sqlType == Types.DISTINCT) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "string");
		}
		if (sqlType == Types.DOUBLE) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "double");
		}
		if (sqlType == Types.FLOAT) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "float");
		}
		if (sqlType == Types.INTEGER) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "int");
		}
		if (sqlType == Types.JAVA_OBJECT) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "IDREF");
		}
		if (sqlType == Types.LONGVARBINARY) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "base64Binary");
		}
		if (sqlType == Types.LONGVARCHAR) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "string");
		}
		if (sqlType == Types.NULL) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "string");
		}
		if (sqlType == Types.NUMERIC) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "decimal");
		}
		if (sqlType == Types.OTHER) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "string");
		}
		if (sqlType == Types.REAL) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "float");
		}
		if (sqlType == Types.REF) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "IDREF");
		}
		if (sqlType == Types.SMALLINT) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "short");
		}
		if (sqlType == Types.STRUCT) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "NMTOKENS");
		}
		if (sqlType == Types.TIME) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "time");
		}
		if (sqlType == Types.TIMESTAMP) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "dateTime");
		}
		if (sqlType == Types.TINYINT) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "short");
		}
		if (sqlType == Types.VARBINARY) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "base64Binary");
		}
		if ((sqlType == Types.VARCHAR) || (sqlType == Types.VARCHAR) || (sqlType == Types.NVARCHAR)) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "string");
		}
		if ((sqlType == Types.NCHAR) || (sqlType == Types.NCHAR)) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "string");
		}
		if (sqlType == Types.NCLOB) {
			return xsdSchema.resolveTypeDefinition(
					"http://www.w3.org/2001/XMLSchema", "string");
		}
		// Reached for codes with no branch here, such as ROWID and LONGNVARCHAR. Callers get null
		// instead of a type definition.
		return null;
	}
	
	
	// get XSD type definition as string

	public static String getXSDTypeDefinitionASString(int sqlType,XSDSchema xsdSchema ) {

		// Gives the same local names that getXSDTypeDefinition resolves, and never reads
		// xsdSchema. It differs only in also mapping ROWID to "string".
		if (sqlType == Types.ARRAY) {
			return  "NMTOKENS";
		}
		if (sqlType == Types.BIGINT) {
			return "integer";
		}
		if (sqlType == Types.BINARY) {
			return  "base64Binary";
		}
		if (sqlType == Types.BIT) {
			return "boolean";
		}
		if (sqlType == Types.BLOB) {
			return  "base64Binary";
		}
		if (sqlType == Types.CHAR) {
			return "string";
		}
		if (sqlType == Types.CLOB) {
			return "string";
		}
		if (sqlType == Types.DATE) {
			return "date";
		}
		if (sqlType == Types.DECIMAL) {
			return "decimal";
		}
		if (sqlType == Types.DISTINCT) {
			return "string";
		}
		if (sqlType == Types.DOUBLE) {
			return "double";
		}
		if (sqlType == Types.FLOAT) {
			return "float";
		}
		if (sqlType == Types.INTEGER) {
			return "int";
		}
		if (sqlType == Types.JAVA_OBJECT) {
			return "IDREF";
		}
		if (sqlType == Types.LONGVARBINARY) {
			return "base64Binary";
		}
		if (sqlType == Types.LONGVARCHAR) {
			return "string";
		}
		if (sqlType == Types.NULL) {
			return "string";
		}
		if (sqlType == Types.NUMERIC) {
			return "decimal";
		}
		if (sqlType == Types.OTHER) {
			return "string";
		}
		if (sqlType == Types.REAL) {
			return "float";
		}
		if (sqlType == Types.REF) {
			return  "IDREF";
		}
		if (sqlType == Types.SMALLINT) {
			return  "short";
		}
		if (sqlType == Types.STRUCT) {
			return  "NMTOKENS";
		}
		if (sqlType == Types.TIME) {
			return  "time";
		}
		if (sqlType == Types.TIMESTAMP) {
			return "dateTime";
		}
		if (sqlType == Types.TINYINT) {
			return "short";
		}
		if (sqlType == Types.VARBINARY) {
			return "base64Binary";
		}
		if ((sqlType == Types.VARCHAR) || (sqlType == Types.VARCHAR) || (sqlType == Types.NVARCHAR)) {
			return "string";
		}
		if ((sqlType == Types.NCHAR) || (sqlType == Types.NCHAR)) {
			return "string";
		}
		if (sqlType == Types.NCLOB) {
			return  "string";
		}
		if (sqlType == Types.ROWID) {
			return  "string";
		}
		// Unmapped codes such as LONGNVARCHAR give null.
		return null;
	}

	
	// gets human readable string corresponding to a given jdbc type

	public static String getDisplayType(int type) {

		// Mostly the inverse of cypherTypeFromString, e.g. JAVA_OBJECT gives "OBJECT", which maps
		// back to JAVA_OBJECT. NVARCHAR is reported as "VARCHAR" and NCLOB as "CLOB", so these two
		// do not survive a round trip.
		if (type == Types.ARRAY) {
			return "ARRAY";
		}
		if (type == Types.BIGINT) {
			return "BIGINT";
		}
		if (type == Types.BINARY) {
			return "BINARY";
		}
		if (type == Types.BIT) {
			return "BIT";
		}
		if (type == Types.BLOB) {
			return "BLOB";
		}
		if (type == Types.CHAR) {
			return "CHAR";
		}
		if (type == Types.CLOB) {
			return "CLOB";
		}
		if (type == Types.DATE) {
			return "DATE";
		}
		if (type == Types.DECIMAL) {
			return "DECIMAL";
		}
		if (type == Types.DISTINCT) {
			return "DISTINCT";
		}
		if (type == Types.DOUBLE) {
			return "DOUBLE";
		}
		if (type == Types.FLOAT) {
			return "FLOAT";
		}
		if (type == Types.INTEGER) {
			return "INTEGER";
		}
		if (type == Types.JAVA_OBJECT) {
			return "OBJECT";
		}
		if (type == Types.LONGVARBINARY) {
			return "LONGVARBINARY";
		}
		if (type == Types.LONGVARCHAR) {
			return "LONGVARCHAR";
		}
		if (type == Types.NULL) {
			return "NULL";
		}
		if (type == Types.NUMERIC) {
			return "NUMERIC";
		}
		if (type == Types.OTHER) {
			return "OTHER";
		}
		if (type == Types.REAL) {
			return "REAL";
		}
		if (type == Types.REF) {
			return "REF";
		}
		if (type == Types.SMALLINT) {
			return "SMALLINT";
		}
		if (type == Types.STRUCT) {
			return "STRUCT";
		}
		if (type == Types.TIME) {
			return "TIME";
		}
		if (type == Types.TIMESTAMP) {
			return "TIMESTAMP";
		}
		if (type == Types.TINYINT) {
			return "TINYINT";
		}
		if (type == Types.VARBINARY) {
			return "VARBINARY";
		}
		if ((type == Types.VARCHAR) || (type == Types.VARCHAR) || (type == Types.NVARCHAR)) {
			return "VARCHAR";
		}
		if ((type == Types.NCHAR) || (type == Types.NCHAR)) {
			return "NCHAR";
		}
		if (type == Types.NCLOB) {
			return "CLOB";
		}
		if (type == Types.ROWID) {
			return "ROWID";
		}
		// Codes without a branch, such as LONGNVARCHAR, give null.
		return null;
	}

	// Sets a dummy value into the prepared statement for the given sql type

	public static void setDummyValue(PreparedStatement validStatement,
			int paramNum, int type, String typeString) throws Exception {
		// typeString is ignored; only the numeric code picks the placeholder value.
		setDummyValue(validStatement, paramNum, type);
	}

	/**
	 * Binds a zero, false, empty or epoch-date value to one parameter so the statement can run and
	 * expose result metadata. A code with no branch here leaves the parameter unbound. paramNum is
	 * 1-based, as in JDBC.
	 */
	public static void setDummyValue(PreparedStatement validStatement,
			int paramNum, int type) throws Exception {

		if (type == Types.ARRAY) {
			validStatement.setArray(paramNum, null);
		} else if (type == Types.BIGINT) {
			validStatement.setBigDecimal(paramNum, new BigDecimal(0));
		} else if (type == Types.BINARY) {
			// A one-element array, i.e. a single zero byte, rather than an empty array.
			validStatement.setBytes(paramNum, new byte[1]);
		} else if (type == Types.BIT) {
			validStatement.setBoolean(paramNum, false);
		} else if (type == Types.BLOB) {
			validStatement.setBytes(paramNum, new byte[1]);
		} else if (type == Types.CHAR) {
			validStatement.setString(paramNum, "");
		} else if (type == Types.CLOB) {
			String data="";
			// An empty CLOB built over a zero-length character array.
			Clob cb = new SerialClob(data.toCharArray());
			 validStatement.setClob(paramNum, cb);
		} else if (type == Types.DATE) {
			Calendar cal = Calendar.getInstance();
			// Calendar months are zero-based, so 0 is January. Only year, month and day are reset,
			// so the time-of-day fields keep the current clock values.
			cal.set(1970, 0, 1);
			validStatement.setDate(paramNum,
					new java.sql.Date(cal.getTime().getTime()));
		} else if (type == Types.DECIMAL) {
			validStatement.setBigDecimal(paramNum, new BigDecimal(0));
		} else if (type == Types.DISTINCT) {
			validStatement.setString(paramNum, "");
		} else if (type == Types.DOUBLE) {
			validStatement.setDouble(paramNum, 0.00);
		} else if (type == Types.FLOAT) {
			validStatement.setFloat(paramNum, 0.00f);
		} else if (type == Types.INTEGER) {
			validStatement.setInt(paramNum, 0);
		} else if (type == Types.JAVA_OBJECT) {
			validStatement.setObject(paramNum, new Object());
		} else if (type == Types.LONGVARBINARY) {
			validStatement.setBytes(paramNum, new byte[1]);
		} else if (type == Types.LONGVARCHAR) {
			validStatement.setString(paramNum, "");
		} else if (type == Types.LONGNVARCHAR) {
			validStatement.setString(paramNum, "");
		} else if (type == Types.NULL) {
			// The declared SQL type passed to setNull is Types.NULL itself.
			validStatement.setNull(paramNum, type);
		} else if (type == Types.NUMERIC) {
			validStatement.setBigDecimal(paramNum, new BigDecimal(0));
		} else if (type == Types.OTHER) {
			validStatement.setObject(paramNum, new Object());
		} else if (type == Types.REAL) {
			validStatement.setFloat(paramNum, 0.00f);
		} else if (type == Types.REF) {
			validStatement.setRef(paramNum, null);
		} else if (type == Types.SMALLINT) {
			validStatement.setShort(paramNum, (short) 0);
		} else if (type == Types.STRUCT) {
			validStatement.setString(paramNum, "");
		} else if (type == Types.TIME) {
			Calendar cal = Calendar.getInstance();
			cal.set(1970, 0, 1);
			validStatement.setDate(paramNum,
					new java.sql.Date(cal.getTime().getTime()));
		} else if (type == Types.TIMESTAMP) {
			Calendar cal = Calendar.getInstance();
			cal.set(1970, 0, 1);
			validStatement.setDate(paramNum,
					new java.sql.Date(cal.getTime().getTime()));
		} else if (type == Types.TINYINT) {
			validStatement.setShort(paramNum, (short) 0);
		} else if (type == Types.VARBINARY) {
			validStatement.setBytes(paramNum, new byte[1]);
		} else if ((type == Types.VARCHAR) || (type == Types.VARCHAR) || (type == Types.NVARCHAR)) {
			validStatement.setString(paramNum, "");
		} else if ((type == Types.NCHAR) || (type == Types.NCHAR)) {
			validStatement.setString(paramNum, "");
		} else if (type == Types.NCLOB) {
			String data="";
			 // The NCLOB is supplied as a reader over an empty string instead of an NClob object.
			 validStatement.setNClob(paramNum, new StringReader(data));
		} else if (type == Types.ROWID) {
			validStatement.setString(paramNum, "");
		}
	}
	
	
	
	// validates the given sql string with the parser for the given database product and version

		public static boolean isValidSQL(String SQLString ,String dbProductName,String dbProductVersion){

			// Null or empty text is rejected before a parser is looked up.
			if(SQLString==null){
				return false;
			}
			if(SQLString.isEmpty()){
				return false;
				}
			// The parser is chosen by database product name and version.
			SQLQueryParserManager ParserManager = SQLQueryParserManagerProvider.getInstance().getParserManager(dbProductName, dbProductVersion);
			try {
				SQLParseResult parseQuery = ParserManager.parseQuery(SQLString);
				// A parse can return normally yet still record errors. Any non-empty error list
				// counts as invalid.
				if((parseQuery.getErrorList()!=null) && (parseQuery.getErrorList().size()>0)){
					return false;
				}
				return true;

			} catch (SQLParserException e) {
			  // Parser exceptions are turned into false rather than passed on.
			  return false;
			
			}
			catch (SQLParserInternalException e) {
				return false;
				
				}
		}
	
		

		/**
		 * Returns one DatabaseColumnInfo per result column, in column order, or null when the
		 * connection or SQL text is null. Column labels must be unique or the method throws. When
		 * closeConnection is true, the connection is closed on every exit path.
		 */
		public static DatabaseColumnInfo[] buildQueryOutput(Connection jdbcConnection,String jdbcDriver, String SQLString,
				boolean elementScope,boolean readPropMetaData, ArrayList parameterTypes, boolean closeConnection) throws Exception {

			if ((jdbcConnection == null) || (SQLString == null)) {
				return null;
			}

			// Holds the column descriptors until they are copied into the returned array.
			Vector<DatabaseColumnInfo> out = new Vector<DatabaseColumnInfo>();
			PreparedStatement stm = null;
			PreparedStatement preparedStm = null;
			Statement prepStmt = null;
			ResultSet resultSet = null;
			ResultSetMetaData metaData = null;
			boolean logException = false;

			try {
				try {
					// First try: take metadata from an unexecuted prepared statement, which needs
					// no parameter values.
					stm = jdbcConnection.prepareStatement(SQLString);

					metaData = stm.getMetaData();
					if(metaData!=null){
						// Calling getColumnCount tests whether the driver's metadata is usable. A
						// null result, an exception, or an AbstractMethodError from a driver
						// without the method all switch to the execute-based path.
						metaData.getColumnCount();
					}else{
						logException=true;
					}
				} catch (AbstractMethodError e) {
					// AbstractMethodError is an Error, not an Exception, so it needs its own
					// catch.
					logException=true;
				} catch (Exception e) {
					logException=true;
				}

				// Fallback: run the query and read metadata from the actual result set.
				if (logException == true) {
					if (readPropMetaData) {
						preparedStm =jdbcConnection
								.prepareStatement(SQLString);
						try {
							// One row is enough for metadata. A driver that rejects setMaxRows is
							// tolerated because the limit only saves work.
							preparedStm.setMaxRows(1);
						} catch (Exception e) {
							// this is just an optimization
						}

						// Each placeholder reported by GraphDBUtil.getNoOfParams must be bound
						// before executeQuery.
						int count = GraphDBUtil.getNoOfParams(SQLString);
						for (int x = 0; x < count; x++) {
							// Caller types are used only when the list covers every placeholder.
							// For example, with 3 placeholders and 2 listed types, all 3 are bound
							// as VARCHAR empty strings. List entries are cast to Integer JDBC
							// codes.
							if(parameterTypes!=null && parameterTypes.size()>=count){
								int type = (Integer) parameterTypes.get(x);
								setDummyValue(preparedStm, x + 1, type);
							}else{
								setDummyValue(preparedStm, x + 1, GraphDBCommon.cypherTypeFromString("VARCHAR"));
							}
						}

							resultSet = preparedStm.executeQuery();

					} else { // re-get non parameter stm and rs
						// Without readPropMetaData, the SQL text runs on a plain statement with no
						// parameter binding.
						prepStmt = jdbcConnection.createStatement();
						try {
							prepStmt.setMaxRows(1);
						} catch (Exception e) {
							// this is just an optimization
						}

							resultSet = prepStmt.executeQuery(SQLString);

					}
					// Replaces the unusable metadata from the first try.
					metaData = resultSet.getMetaData();
				}
				int blankNameCount=0;
				Hashtable<String, String> uniqueColumnNames = new Hashtable<String, String>();
				for (int i = 1; i <= metaData.getColumnCount(); i++) { // column
																				// numbering
																				// starts
																				// with
																				// 1

					String columnName = metaData.getColumnLabel(i); //gets alias if defined, else gets name
					
					// Blank labels are numbered in order of appearance. For example, labels "",
					// "id", "" become OutputColumn1, id, OutputColumn2. A generated name can still
					// clash with a real column label and trigger the duplicate error.
					if(columnName!=null && columnName.equals("")){
						columnName="OutputColumn"+(++blankNameCount);
					}
					// The duplicate check is case-sensitive. A null label is not renamed, and
					// Hashtable rejects null keys.
					if(uniqueColumnNames.containsKey(columnName)){
						throw new Exception("Duplicate field name found ["+columnName+"], please modify the query and create unique aliases for duplicate fields");
					}
					uniqueColumnNames.put(columnName, columnName);
					// Only columnNoNulls clears the flag; nullable and columnNullableUnknown both
					// count as possibly null.
					boolean requiredFlag = true;
					int columnNull = metaData.isNullable(i);

					if (columnNull == ResultSetMetaData.columnNullable) {
						requiredFlag = true;

					} else if (columnNull == ResultSetMetaData.columnNoNulls) {
						requiredFlag = false;
					}
					
					DatabaseColumnsCardinality requiredStatus = null;

					// Non-null columns become required. Possibly-null columns become nillable in
					// element scope and optional otherwise.
					if (requiredFlag == false) {
						requiredStatus = DatabaseColumnsCardinality.REQUIRED_ELEMENT;

					} else {

						if (elementScope) {
							requiredStatus = DatabaseColumnsCardinality.NILLABLE_ELEMENT;

						} else {
							requiredStatus = DatabaseColumnsCardinality.OPTIONAL_ELEMENT;
						}
					}

					int datatype = metaData.getColumnType(i);
					// typeName must be non-null here. jdbcDriver is read only when the type name
					// equals "date" ignoring case, and it is matched on the case-sensitive
					// substring "postgre".
					String typeName = metaData.getColumnTypeName(i);
					/**
					 * For PostgreSQL drivers, columns whose type name is date
					 * are mapped to the DATE jdbc type.
					 */
					if (typeName.equalsIgnoreCase("date") && jdbcDriver.contains("postgre")) {
						datatype = Types.DATE;

					}

					DatabaseColumnInfo columnInfo = GraphdbFactory.eINSTANCE
							.createDatabaseColumnInfo();
					columnInfo.setColumnName(columnName);
					columnInfo.setDataType(datatype);
					columnInfo.setStatus(requiredStatus);
					columnInfo.setTypeName(typeName);

					out.addElement(columnInfo);
				}
			} catch (Exception e) {

				// Failures are passed to the caller unchanged; the finally block still releases
				// resources first.
				throw e;

			} finally {
				// Closes the result set and every statement opened on either path. The connection
				// is closed only when the caller asked for it.
				if (resultSet != null) {
					resultSet.close();
					resultSet = null;
				}
				if (stm != null) {
					stm.close();
					stm = null;
				}
				if (preparedStm != null) {
					preparedStm.close();
					preparedStm = null;
				}
				if (prepStmt != null) {
					prepStmt.close();
					prepStmt = null;
				}
				if (closeConnection == true && jdbcConnection != null) {
					jdbcConnection.close();
					jdbcConnection = null;
				}
			}

			// The returned array keeps result-column order.
			DatabaseColumnInfo[] databasecolumnInfo = out
					.toArray(new DatabaseColumnInfo[out.size()]);
			return databasecolumnInfo;

		}
		

		/**
		 * Needs no connection. Parses with a default parser (null product and version) and types
		 * every column as VARCHAR. Parse errors give an empty array.
		 */
		public static DatabaseColumnInfo[] parseAndBuildQueryMetaData(String SQLString, boolean elementScope){

			SQLQueryParserManager parserManager = SQLQueryParserManagerProvider.getInstance().getParserManager(null,null);
			Vector<DatabaseColumnInfo> returnVal = new Vector<DatabaseColumnInfo>();

			try {

					SQLQueryParseResult parseQuery = parserManager.parseQuery(SQLString);
					Object object = parseQuery.getQueryStatement();
					// The parsed statement is cast to a query select. Non-select statements raise
					// ClassCastException, which the catch clauses here do not handle.
					List columnExprList = StatementHelper.getEffectiveResultColumns((QuerySelectStatement)object);
					Iterator columnIt = columnExprList.iterator();
					while(columnIt.hasNext()) {
						ValueExpressionColumn colExpr = (ValueExpressionColumn)columnIt.next();
						String columnName = colExpr.getName();
						DatabaseColumnInfo columnInfo = GraphdbFactory.eINSTANCE.createDatabaseColumnInfo();
						columnInfo.setColumnName(columnName);
						
						if (elementScope){
							columnInfo.setStatus(DatabaseColumnsCardinality.NILLABLE_ELEMENT);
						}else {
							// Outside element scope, columns are marked required. This differs
							// from buildQueryOutput, which marks possibly-null columns optional.
							columnInfo.setStatus(DatabaseColumnsCardinality.REQUIRED_ELEMENT);
						}
						// 12 is the value of java.sql.Types.VARCHAR, matching the type name set
						// next.
						columnInfo.setDataType(12);
						columnInfo.setTypeName("VARCHAR");
						returnVal.add(columnInfo);
					}

			} catch (SQLParserException e) {

			} catch (SQLParserInternalException e) {

			}

			DatabaseColumnInfo[] databasecolumnInfo = returnVal
					.toArray(new DatabaseColumnInfo[returnVal.size()]);
			return databasecolumnInfo;

		}


		/**
		 * Returns the input unchanged if it is already a valid XML name. Otherwise it strips
		 * characters matching the pattern (a regular expression) and makes sure the result neither
		 * is empty nor starts with a digit.
		 */
		public static String getValidNCName(String updatedString, String pattern) {
			if (XMLChar.isValidName(updatedString)) {
				return updatedString;
			}
			if (pattern == null){
				// The default pattern removes everything except ASCII letters, digits and hyphens,
				// so underscores and dots are dropped too. For example, "my col!" becomes "mycol".
				pattern = "[^a-zA-Z0-9-]";
			}
			if (updatedString == null || updatedString.length() == 0){
				updatedString = DEFAULT_NAME;
			}
			updatedString = updatedString.replaceAll(pattern, "");
			// Stripping can empty the string, e.g. "!!!" gives "", which is then replaced by the
			// default name.
			if (updatedString == null || updatedString.length() == 0){
				updatedString = DEFAULT_NAME;
			}
			// XML names cannot start with a digit. For example, "1st col" is stripped to "1stcol"
			// and returned as "X1stcol".
			if (Character.isDigit(updatedString.charAt(0))) {
				updatedString = "X" + updatedString;
			}
			return updatedString;
		}

}
