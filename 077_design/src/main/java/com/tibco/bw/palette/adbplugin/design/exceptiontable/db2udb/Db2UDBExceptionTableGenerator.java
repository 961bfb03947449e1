/*
 * Produces DB2 UDB DDL text for the main, child and opaque exception tables. Unlike the AS400
 * generator, these templates take only table names and no default schema argument. Column lines
 * are built the same way, from getDatatype, and child columns are read through getColumns after
 * the shared m_tableName is overwritten. The drop statements for the main and opaque tables come
 * from the parent class. Each create method here returns an empty string when its table name is
 * empty.
 */
package com.tibco.bw.palette.adbplugin.design.exceptiontable.db2udb;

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
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class Db2UDBExceptionTableGenerator extends AbstractExceptionTableStrategy {

	public Db2UDBExceptionTableGenerator(DataMerger dataMerger, DBMerger dbMerger, Connection dbConn,
			JdbcDataSource jdbcDataSource, String defaultSchema, boolean save, String exceptionTableLocation,
			String schemaName, ADBPluginConnection adbPluginConnection) {
		super(dataMerger, dbMerger, dbConn, jdbcDataSource, defaultSchema, save, exceptionTableLocation, schemaName,
				adbPluginConnection);
	}

	@Override
	public void connect() throws SQLException {
		super.connect();
		if (m_sqlScript != null) {
			m_sqlScript.setDBMSType("DB2");
		}
		if (m_undoSqlScript != null) {
			m_undoSqlScript.setDBMSType("DB2");
		}
	}

	/**
	 * Each column adds a tab, its name, a space, its type and a trailing comma and newline, the
	 * last one included. The text fills {1}, after the table name in {0}.
	 */
	public String sqlCreateExceptionTable() {
		if (StringUtils.isEmpty(m_exceptionTableName)) {
			return new String("");
		}

		String retSql = new String();
		Iterator itr = m_colVecDB.iterator();
		while (itr.hasNext()) {
			Column col = (Column) itr.next();

			retSql += "\t" + col.getColNameWithIdentifier() + " " + this.getDatatype(col) + "";
			retSql += ",\n";
		}
		return MessageFormat.format(SQL.CREATE_DB2_EXCEPTION_TABLE, m_exceptionTableName, retSql);
	}

	public String sqlCreateOpaqueExceptionTable() throws SQLException {
		if (StringUtils.isEmpty(opaqueExceptionTable)) {
			return new String("");
		}

		// An existing opaque table produces no CREATE statement.
		if (tableExist(opaqueExceptionTable)) {
			return new String("");
		}
		return MessageFormat.format(SQL.CREATE_DB2UDB_OPQ_EXCEPTION_TABLE, opaqueExceptionTable);
	}

	public String sqlCreateChildExceptionTable(TableConfiguration child) throws SQLException {
		String srcChildTable = child.getName();
		String exceptionTableName = child.getChildExceptionTableName();
		if (StringUtils.isEmpty(exceptionTableName)) {
			return new String("");
		}

		// Name can be <schemaName>.<tableName> or <tableName>; split off the
		// schema if present.

		int index = srcChildTable.indexOf(".");
		// Splits at the first dot, so "S.T.X" gives schema "S" and table "T.X". Without a dot,
		// the schema is m_schemaName. m_tableName stays overwritten for later calls.
		String childSchema = m_schemaName;
		if (index != -1) {
			childSchema = srcChildTable.substring(0, index);
			m_tableName = srcChildTable.substring(index + 1);

		} else {
			m_tableName = srcChildTable;
		}

		String retSql = new String();
		// For a child named S.T the columns are looked up under schema S and table T. A plain T
		// uses m_schemaName.
		List<Column> columnVec = getColumns(childSchema, m_tableName, child.getRows());

		Iterator itr = columnVec.iterator();
		while (itr.hasNext()) {
			Column col = (Column) itr.next();

			retSql += "\t" + col.getColNameWithIdentifier() + " " + this.getDatatype(col) + "";
			retSql += ",\n";
		}
		// The child statement gets an extra trailing newline, which the main-table statement does
		// not.
		return MessageFormat.format(SQL.CREATE_DB2_CHILD_EXCEPTION_TABLE, exceptionTableName, retSql) + "\n";

	}

	/**
	 * Adds a size for CHAR, GRAPHIC, CHARACTER, VARCHAR, VARGRAPHIC, CLOB and BLOB, and
	 * size,digits for DECIMAL and NUMERIC. For example, NUMERIC with size 7 and 0 digits gives
	 * NUMERIC(7,0), and CHAR of size 1 gives CHAR(1). There is no TIMESTMP rewrite here, so every
	 * other type name passes through unchanged.
	 */
	private String getDatatype(Column col) {
		String retSql;
		int m_colSize = col.getColSize();
		int m_decDigits = col.getDecDigits();
		retSql = new String();
		String typeName = col.getTypeName();
		retSql = typeName;
		if (typeName.equalsIgnoreCase("CHAR") || typeName.equalsIgnoreCase("GRAPHIC")
				|| typeName.equalsIgnoreCase("CHARacter")) {
			retSql += "(" + m_colSize + ")";
		}
		if (typeName.equalsIgnoreCase("VARCHAR") || typeName.equalsIgnoreCase("VARGRAPHIC")) {
			retSql += "(" + m_colSize + ")";
		}
		if (typeName.equalsIgnoreCase("DECIMAL") || typeName.equalsIgnoreCase("NUMERIC")) {
			retSql += "(" + m_colSize + "," + m_decDigits + ")";
		}
		if (typeName.equalsIgnoreCase("CLOB") || typeName.equalsIgnoreCase("BLOB")) {
			retSql += "(" + m_colSize + ")";
		}
		return retSql;
	}

}
