/*
 * Produces DB2 DDL text for the main, child and opaque exception tables, writing each column as
 * its name with identifier followed by a DB2 type string. connect extends the base connection step
 * by marking both script objects as DB2. Every create method returns an empty string instead of a
 * statement when its target table name is empty.
 */
package com.tibco.bw.palette.adbplugin.design.exceptiontable.db2;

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

import org.apache.commons.lang.StringUtils;

public class Db2ExceptionTableGenerator extends AbstractExceptionTableStrategy {

	/**
	 * @param dataMerger
	 * @param dbMerger
	 * @param dbConn
	 * @param jdbcDataSource
	 * @param defaultSchema
	 * @param save
	 * @param exceptionTableLocation
	 * @param schemaName
	 * @param adbPluginConnection
	 */
	public Db2ExceptionTableGenerator(DataMerger dataMerger,
			DBMerger dbMerger, Connection dbConn,
			JdbcDataSource jdbcDataSource, String defaultSchema, boolean save,
			String exceptionTableLocation, String schemaName,
			ADBPluginConnection adbPluginConnection) {
		super(dataMerger, dbMerger, dbConn, jdbcDataSource, defaultSchema, save,
				exceptionTableLocation, schemaName, adbPluginConnection);
	}

	@Override
	public void connect() throws SQLException {
		super.connect();
		// Either script object may be null after the base connect, so each one is marked only if
		// present.
		if (m_sqlScript != null) {
			m_sqlScript.setDBMSType("DB2");
		}
		if (m_undoSqlScript != null) {
			m_undoSqlScript.setDBMSType("DB2");
		}
	}

	public String sqlCreateExceptionTable() {
		if (StringUtils.isEmpty(m_exceptionTableName)) {
			return new String("");
		}

		String retSql = new String();

		// Each column becomes one tab-indented line ending in a comma and a newline; for example,
		// a DECIMAL column of size 10 and 2 digits adds a tab, its name, " DECIMAL(10,2)", ",\n".
		// The joined text fills the template's second placeholder, after the table name.
		for (Column col : m_colVecDB) {
			retSql += "\t" + col.getColNameWithIdentifier() + " "
					+ getDatatype(col);
			retSql += ",\n";
		}
		return MessageFormat.format(SQL.CREATE_DB2_EXCEPTION_TABLE,
				m_exceptionTableName, retSql);
	}

	public String sqlCreateOpaqueExceptionTable() throws SQLException {

		if (StringUtils.isEmpty(opaqueExceptionTable)) {
			return new String("");
		}

		// Only a missing table produces a create statement; tableExist can throw SQLException,
		// which propagates to the caller.
		if (tableExist(opaqueExceptionTable)) {
			return new String("");
		}

		String retSql = new String();
		String sql = MessageFormat.format(
				SQL.CREATE_DB2OS390_OPQ_EXCEPTION_TABLE, opaqueExceptionTable);
		retSql += sql;
		return retSql;
	}

	/**
	 * Creates Create Child Exception table
	 * @param child
	 * @return the create statement for the child exception table
	 * @throws SQLException
	 */
	public String sqlCreateChildExceptionTable(TableConfiguration child)
			throws SQLException {

		String srcChildTable = child.getName();
		String exceptionTableName = child.getChildExceptionTableName();

		if (StringUtils.isEmpty(exceptionTableName)) {
			return new String("");
		}

		// Splits at the first dot: APP.ORDERS gives schema APP and table ORDERS. With no dot,
		// the schema held in m_schemaName is used.
		String childSchemaName = m_schemaName;
		int index = srcChildTable.indexOf(".");
		if (index != -1) {
			childSchemaName = srcChildTable.substring(0, index);
			m_tableName = srcChildTable.substring(index + 1);
		} else {
			m_tableName = srcChildTable;
		}

		String retSql = new String();

		// Columns are read for this child's schema, table and configured rows; the table field is
		// overwritten on each call.
		for (Column col : getColumns(childSchemaName, m_tableName,
				child.getRows())) {
			retSql += "\t" + col.getColNameWithIdentifier() + " "
					+ getDatatype(col);
			retSql += ",\n";
		}

		// Unlike the main-table statement, the child statement gets an extra trailing newline.
		String sql = MessageFormat.format(SQL.CREATE_DB2_CHILD_EXCEPTION_TABLE,
				exceptionTableName, retSql);

		retSql = sql + "\n";
		return retSql;
	}

	/**
	 * Maps a column's type name to DB2 DDL text, matching without regard to case. Size is appended
	 * for CHAR, GRAPHIC, CHARACTER, VARCHAR, VARGRAPHIC, CLOB and BLOB, so VARCHAR of size 40
	 * gives VARCHAR(40). DECIMAL and NUMERIC get both size and scale, so NUMERIC 8 with 3 digits
	 * gives NUMERIC(8,3). Any other name, such as INTEGER, passes through unchanged.
	 */
	private String getDatatype(Column col) {
		int colSize = col.getColSize();
		int decDigits = col.getDecDigits();

		String retSql = new String();

		String typeName = col.getTypeName();

		retSql = typeName;

		if (typeName.equalsIgnoreCase("CHAR")
				|| typeName.equalsIgnoreCase("GRAPHIC")
				|| typeName.equalsIgnoreCase("CHARacter")) {
			retSql += "(" + colSize + ")";
		}

		if (typeName.equalsIgnoreCase("VARCHAR")
				|| typeName.equalsIgnoreCase("VARGRAPHIC")) {
			retSql += "(" + colSize + ")";
		}

		if (typeName.equalsIgnoreCase("DECIMAL")
				|| typeName.equalsIgnoreCase("NUMERIC")) {
			retSql += "(" + colSize + "," + decDigits + ")";
		}

		if (typeName.equalsIgnoreCase("CLOB")
				|| typeName.equalsIgnoreCase("BLOB")) {
			retSql += "(" + colSize + ")";
		}

		// TIMESTMP replaces the whole result with TIMESTAMP, with no size.
		if (typeName.equalsIgnoreCase("TIMESTMP")) {
			retSql = "TIMESTAMP";
		}
		return retSql;
	}

}
