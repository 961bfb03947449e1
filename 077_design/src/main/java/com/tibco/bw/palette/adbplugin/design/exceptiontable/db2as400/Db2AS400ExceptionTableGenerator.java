/*
 * Produces DB2 for AS400 DDL text for an exception table, its child exception tables and the
 * opaque exception table, plus matching DROP statements, all qualified by m_defaultSchema. Each
 * create method turns a column list into lines of name and type via getDatatype and fills an SQL
 * template with MessageFormat. The child method reads its columns through getColumns and
 * overwrites the shared m_tableName as it goes. Each SQL method except sqlDropChildExceptionTable
 * returns an empty string when its table name is empty.
 */
package com.tibco.bw.palette.adbplugin.design.exceptiontable.db2as400;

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

public class Db2AS400ExceptionTableGenerator extends AbstractExceptionTableStrategy {

	public Db2AS400ExceptionTableGenerator(DataMerger dataMerger, DBMerger dbMerger,
			Connection dbConn, JdbcDataSource jdbcDataSource, String defaultSchema,
			boolean save, String exceptionTableLocation, String schemaName,
			ADBPluginConnection adbPluginConnection) {
		super(dataMerger, dbMerger, dbConn, jdbcDataSource, defaultSchema, save,
				exceptionTableLocation, schemaName, adbPluginConnection);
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
	 * Each column from m_colVecDB becomes a tab, its getColNameWithIdentifier name, a space, its
	 * type, then a comma and newline; the last column is included. The joined text fills
	 * placeholder {2}, after schema {0} and table name {1}. An empty column list gives an empty
	 * column part.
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
		return MessageFormat.format(SQL.CREATE_DB2AS400_EXCEPTION_TABLE, m_defaultSchema, m_exceptionTableName, retSql);
	}

	public String sqlCreateOpaqueExceptionTable() throws SQLException {
		if (StringUtils.isEmpty(opaqueExceptionTable)) {
			return new String("");
		}

		// An opaque table that already exists in the database gets no CREATE statement.
		if (tableExist(opaqueExceptionTable)) {
			return new String("");
		}
		return MessageFormat.format(SQL.CREATE_DB2AS400_OPQ_EXCEPTION_TABLE, m_defaultSchema, opaqueExceptionTable);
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
		// m_schemaName is used. m_tableName stays overwritten for later calls.
		String childSchema = m_schemaName;
		if (index != -1) {
			childSchema = srcChildTable.substring(0, index);
			m_tableName = srcChildTable.substring(index + 1);

		} else {
			m_tableName = srcChildTable;
		}

		String retSql = new String();
		List<Column> columnVec = getColumns(childSchema, m_tableName, child.getRows());

		Iterator itr = columnVec.iterator();
		while (itr.hasNext()) {
			Column col = (Column) itr.next();

			retSql += "\t" + col.getColNameWithIdentifier() + " " + this.getDatatype(col) + "";
			retSql += ",\n";
		}
		// Uses the same layout as the main table: schema, exception table name, then column lines.
		// A newline is appended after the statement.
		return MessageFormat.format(SQL.CREATE_DB2AS400_CHILD_EXCEPTION_TABLE, m_defaultSchema, exceptionTableName,
				retSql) + "\n";

	}

	@Override
	public String sqlDropExceptionTable() {
		if (StringUtils.isEmpty(m_exceptionTableName)) {
			return new String("");
		}

		return MessageFormat.format(SQL.DROP_TABLE_WITH_SCHEMA, m_defaultSchema, m_exceptionTableName);
	}

	@Override
	public String sqlDropChildExceptionTable(String exceptionTableName) {
		return MessageFormat.format(SQL.DROP_TABLE_WITH_SCHEMA, m_defaultSchema, exceptionTableName);
	}

	@Override
	public String sqlDropOpaqueExceptionTable() throws SQLException {
		if (StringUtils.isEmpty(opaqueExceptionTable)) {
			return new String("");
		}

		// Mirrors the create check, querying tableExist again: an opaque table that already exists
		// gets no DROP either, so the undo list leaves it in place.
		if (tableExist(opaqueExceptionTable)) {
			return new String("");
		}
		return MessageFormat.format(SQL.DROP_TABLE_WITH_SCHEMA, m_defaultSchema, opaqueExceptionTable);
	}

	/**
	 * Appends a length for character, graphic and LOB types, and precision,scale for DECIMAL and
	 * NUMERIC. For example, DECIMAL with size 10 and 2 digits gives DECIMAL(10,2), VARCHAR of size
	 * 50 gives VARCHAR(50), and INTEGER stays INTEGER. Matching ignores case, but the result keeps
	 * the type name's original case.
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
		// TIMESTMP is replaced whole. No earlier branch matches it, so nothing appended above is
		// lost.
		if(typeName.equalsIgnoreCase("TIMESTMP")) {
			retSql = "TIMESTAMP";
		}
		return retSql;
	}

}
