/*
 * Generates SQL Server DDL text for exception tables from the base strategy's column data. Each
 * create method builds one tab-indented, comma-terminated line per column using getDatatype. It
 * then fills one of two SQL templates, chosen by isOlderDBVersion on m_dbmsVersion. Child tables
 * read their columns from the database through getColumns. The child method overwrites the shared
 * m_tableName field as a side effect.
 */
package com.tibco.bw.palette.adbplugin.design.exceptiontable.sqlserver;

import com.tibco.bw.palette.adbplugin.design.exceptiontable.AbstractExceptionTableStrategy;
import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.Column;
import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.SQL;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SqlServerExceptionTableGenerator extends
		AbstractExceptionTableStrategy {

	public SqlServerExceptionTableGenerator(DataMerger dataMerger, DBMerger dbMerger,
			Connection dbConn, JdbcDataSource jdbcDataSource,
			String defaultSchema, boolean save, String exceptionTableLocation,
			String schemaName, ADBPluginConnection adbPluginConnection) {
		super(dataMerger, dbMerger, dbConn, jdbcDataSource, defaultSchema, save,
				exceptionTableLocation, schemaName, adbPluginConnection);
	}

	
	/**
	 * After the base connection is set up, the DBMS type is set on the forward and undo scripts,
	 * each only if it is non-null.
	 */
	@Override
	public void connect() throws SQLException {
		super.connect();
		if (m_sqlScript != null) {
			m_sqlScript.setDBMSType("Microsoft SQL Server");
		}
		if (m_undoSqlScript != null) {
			m_undoSqlScript.setDBMSType("Microsoft SQL Server");
		}
	}
	
	/**
	 * Returns an empty string when no exception table name is set. Otherwise it returns the filled
	 * create template for the main table's columns in m_colVecDB.
	 */
	public String sqlCreateExceptionTable() {
		if (StringUtils.isEmpty(m_exceptionTableName))
			return new String("");

		String retSql = new String();

		// Every column line, including the last, ends with a comma and newline. For example, a
		// column NAME of type VARCHAR size 50 gives a tab, NAME VARCHAR(50) and then ",\n".
		for (Column col : this.m_colVecDB) {
			retSql += "\t" + col.getColNameWithIdentifier() + " "
					+ getDatatype(col);
			retSql += ",\n";
		}

		String sql = null;
		// The table name is passed as template argument 0 and the column text as argument 1. The
		// template is chosen by version: a version containing "7." uses
		// CREATE_SQLSERVER_EXCEPTION_TABLE, and any other uses the older-version template.
		if (!isOlderDBVersion(m_dbmsVersion))
			sql = MessageFormat.format(
					SQL.CREATE_SQLSERVER_EXCEPTION_TABLE,
					m_exceptionTableName, retSql);
		else
			sql = MessageFormat.format(
					SQL.CREATE_OLDER_VERSION_SQLSERVER_EXCEPTION_TABLE,
					m_exceptionTableName, retSql);

		return sql;
	}

	public String sqlCreateChildExceptionTable(TableConfiguration child)
			throws SQLException {

		String srcChildTable = child.getName();
		String exceptionTableName = child.getChildExceptionTableName();

		if (StringUtils.isEmpty(exceptionTableName))
			return new String("");

		// Splits the name at the first dot, so "dbo.ORDERS" gives schema "dbo" and table "ORDERS".
		// Without a dot, the schema is m_schemaName. m_tableName stays overwritten after this
		// method returns.
		String childSchema = m_schemaName;
		int index = srcChildTable.indexOf(".");
		if (index != -1) {
			childSchema = srcChildTable.substring(0, index);
			this.m_tableName = srcChildTable.substring(index + 1);
		} else {
			this.m_tableName = srcChildTable;
		}

		String retSql = new String();
		String str = "\t";
		// Columns come from the child's own schema and table, which were just split out, together
		// with the child's rows, not from m_colVecDB.
		List<Column> colVecDB = getColumns(childSchema,m_tableName,child.getRows()	);

		for (Column col : colVecDB) {
			retSql += str + col.getColNameWithIdentifier() + " "
					+ getDatatype(col);
			retSql += ",\n";
		}

		String sql = null;
		if (!isOlderDBVersion(m_dbmsVersion))
			sql = MessageFormat.format(
					SQL.CREATE_SQLSERVER_CHILD_EXCEPTION_TABLE,
					exceptionTableName, retSql);
		else
			sql = MessageFormat.format(
					SQL.CREATE_OLD_VERSION_SQLSERVER_CHILD_EXCEPTION_TABLE,
					exceptionTableName, retSql);

		// A trailing newline is added to the child statement only. The main and opaque create
		// methods return theirs without one.
		return (sql + "\n");

	}

	/**
	 * Creates the reusable table which stores xml tags for invalid
	 * elements/attributes. Returns an empty string if no such table is
	 * configured or it already exists. This method is independent of Table
	 * Configuration.
	 * 
	 * @return the create statement, or an empty string
	 * @throws SQLException
	 */
	public String sqlCreateOpaqueExceptionTable() throws SQLException {
		if (StringUtils.isEmpty(this.opaqueExceptionTable))
			return new String("");
		// If the opaque table already exists, an empty string is returned, so no create statement
		// is issued for it.
		if (tableExist(this.opaqueExceptionTable))
			return new String("");

		String sql = null;
		if (!isOlderDBVersion(m_dbmsVersion))
			sql = MessageFormat.format(SQL.CREATE_SQLSERVER_OPQ_EXCEPTION_TABLE,
					this.opaqueExceptionTable);
		else
			sql = MessageFormat.format(
					SQL.CREATE_OLD_VERSION_SQLSERVER_OPQ_EXCEPTION_TABLE, this.opaqueExceptionTable);

		return sql;
	}
	
	/**
	 * Appends a size suffix only for CHAR, VARCHAR, NCHAR, NVARCHAR, BINARY and VARBINARY, and
	 * size plus scale for DECIMAL and NUMERIC. The checks ignore case, but the type name keeps its
	 * original case. DECIMAL with size 10 and 2 decimal digits gives DECIMAL(10,2), and INT stays
	 * INT.
	 */
	private String getDatatype(Column col) {
		int m_colSize = col.getColSize();
		int m_decDigits = col.getDecDigits();

		String retSql = new String();

		String typeName = col.getTypeName();
		retSql = typeName;
		
		if (typeName.equalsIgnoreCase("CHAR")) {
			retSql = retSql + "(" + m_colSize + ")";
		}
		if (typeName.equalsIgnoreCase("VARCHAR")) {
			retSql = retSql + "(" + m_colSize + ")";
		}
		if (typeName.equalsIgnoreCase("NCHAR")) {
			retSql = retSql + "(" + m_colSize + ")";
		}
		if (typeName.equalsIgnoreCase("NVARCHAR")) {
			retSql = retSql + "(" + m_colSize + ")";
		}
		if (typeName.equalsIgnoreCase("DECIMAL") || typeName.equalsIgnoreCase("NUMERIC")) {
			retSql = retSql + "(" + m_colSize + "," + m_decDigits + ")";
		}
		if (typeName.equalsIgnoreCase("BINARY") || typeName.equalsIgnoreCase("VARBINARY")) {
			retSql = retSql + "(" + m_colSize + ")";
		}
		
		return retSql;
	}

	/**
	 * Returns false as soon as the version string contains "7." anywhere, and true otherwise.
	 * "7.00" returns false, and so does "17.0", because it also contains "7.". "8.00" returns
	 * true.
	 */
	private boolean isOlderDBVersion(String version) {
		if (version.indexOf("7.") > -1)
			return false;

		return true;
	}

}
