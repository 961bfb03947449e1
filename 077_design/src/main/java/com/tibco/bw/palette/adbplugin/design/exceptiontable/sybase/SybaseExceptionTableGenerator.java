/*
 * Generates Sybase DDL text for exception tables, reusing the base strategy's column data. The
 * main and child create methods emit one tab-indented line per column. Every non-BIT column is
 * marked NULL, and the result fills a single Sybase template with no version branch. The child
 * method reads its columns from the database and overwrites the shared m_tableName field.
 */
package com.tibco.bw.palette.adbplugin.design.exceptiontable.sybase;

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
import java.sql.Types;
import java.text.MessageFormat;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SybaseExceptionTableGenerator extends
		AbstractExceptionTableStrategy {

	public SybaseExceptionTableGenerator(DataMerger dataMerger, DBMerger dbMerger,
			Connection dbConn, JdbcDataSource jdbcDataSource,
			String defaultSchema, boolean save, String exceptionTableLocation,
			String schemaName, ADBPluginConnection adbPluginConnection) {
		super(dataMerger, dbMerger, dbConn, jdbcDataSource, defaultSchema, save,
				exceptionTableLocation, schemaName, adbPluginConnection);
	}

	
	/**
	 * Calls the base connect first, then sets the DBMS type string on each script that is
	 * non-null.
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
	 * Returns an empty string if no exception table name is set. Otherwise it returns the Sybase
	 * create template filled with the table name and the column list from m_colVecDB.
	 */
	public String sybaseCreateExceptionTable() {

		if (StringUtils.isEmpty(this.m_exceptionTableName))
			return new String("");

		String retSql = new String();
		for (Column col : this.m_colVecDB) {
			// BIT columns cannot be declared NULL
			if (col.getDataType() == Types.BIT)
				retSql += "\t" + col.getColNameWithIdentifier() + " "
						+ getDatatype(col);
			else
				retSql += "\t" + col.getColNameWithIdentifier() + " "
						+ getDatatype(col) + " NULL";
			
			// Each line ends with ",\n", including the last. For example, an INT column ID gives a
			// tab, ID INT NULL and then ",\n", while a BIT column FLAG gives just FLAG BIT.
			retSql += ",\n";
		}

		// A single template is used regardless of m_dbmsVersion.
		String sql = MessageFormat.format(SQL.CREATE_SYBASE_EXCEPTION_TABLE,
				this.m_exceptionTableName, retSql);
		return sql;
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
	public String sybaseCreateOpaqueExceptionTable() throws SQLException {
		if (StringUtils.isEmpty(this.opaqueExceptionTable))
			return new String("");

		// An existing opaque table yields an empty string instead of a create statement.
		if (tableExist(this.opaqueExceptionTable))
			return new String("");

		String sql = MessageFormat.format(SQL.CREATE_SYBASE_OPQ_EXCEPTION_TABLE,
				this.opaqueExceptionTable);

		return sql;
	}

	/**
	 * Returns an empty string when the child has no exception table name. Otherwise it builds the
	 * child create statement from the columns of the child's source table, which are read through
	 * getColumns.
	 */
	public String sybaseCreateChildExceptionTable(TableConfiguration child)
			throws SQLException {

		String srcChildTable = child.getName();

		String exceptionTableName = child.getChildExceptionTableName();

		if (StringUtils.isEmpty(exceptionTableName))
			return new String("");

		// Splits "schema.table" at the first dot. Without a dot, the schema is m_schemaName.
		// m_tableName stays overwritten after this method returns.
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
		// The schema and table come from the split above, and the child's rows are passed along
		// with them. Columns are read per child, not taken from m_colVecDB.
		List<Column> colVecDB = getColumns(childSchema,
				m_tableName, child.getRows());
		for (Column col : colVecDB) {
			// This applies the same BIT rule as the main table, so only BIT columns omit NULL.
			if (col.getDataType() == Types.BIT)
				retSql += str + col.getColNameWithIdentifier() + " "
						+ getDatatype(col);
			else
				retSql += str + col.getColNameWithIdentifier() + " "
						+ getDatatype(col) + " NULL";
			retSql += ",\n";
		}

		String sql = MessageFormat.format(
				SQL.CREATE_SYBASE_CHILD_EXCEPTION_TABLE, exceptionTableName,
				retSql);

		// A newline is appended to the child statement only.
		return (sql + "\n");

	}
	
	
	/**
	 * Adds size to CHAR, VARCHAR, NCHAR, NVARCHAR, BINARY and VARBINARY, and size and scale to
	 * DECIMAL and NUMERIC, matching without regard to case. NUMERIC with size 12 and 3 decimal
	 * digits gives NUMERIC(12,3), and other types pass through unchanged.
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

	private boolean isOlderDBVersion(String version) {
		if (version.indexOf("7.") > -1)
			return false;

		return true;
	}
}
