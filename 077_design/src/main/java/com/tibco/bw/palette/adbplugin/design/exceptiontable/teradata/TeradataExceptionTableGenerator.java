/*
 * Generates Teradata DDL text for exception tables from column metadata held by the base strategy.
 * Each create method renders every column as its identifier-formed name plus a Teradata type with
 * length or precision. It then substitutes the schema, table name and that column list into a SQL
 * template through MessageFormat. An empty string stands for nothing to create. The child-table
 * method overwrites the shared schema and table-name fields, so later calls that read
 * m_schemaName, such as the opaque-table statement, see the last child's schema.
 */
package com.tibco.bw.palette.adbplugin.design.exceptiontable.teradata;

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

public class TeradataExceptionTableGenerator extends AbstractExceptionTableStrategy {

	public TeradataExceptionTableGenerator(DataMerger dataMerger,
			DBMerger dbMerger, Connection dbConn,
			JdbcDataSource jdbcDataSource, String defaultSchema, boolean save,
			String exceptionTableLocation, String schemaName,
			ADBPluginConnection adbPluginConnection) {
		super(dataMerger, dbMerger, dbConn, jdbcDataSource, defaultSchema, save,
				exceptionTableLocation, schemaName, adbPluginConnection);

	}


	/**
	 * After the base connection is made, tags the forward and undo scripts with the Teradata type.
	 * Either script may be null and is then skipped.
	 */
	public void connect() throws SQLException {
		super.connect();
		if (m_sqlScript != null){
			m_sqlScript.setDBMSType("Teradata");
		}
		if (m_undoSqlScript != null){
			m_undoSqlScript.setDBMSType("Teradata");
		}
	}





	public String sqlCreateExceptionTable() {
		if (StringUtils.isEmpty(m_exceptionTableName))
			return new String("");
		
		String retSql = new String();

		// Every column line ends in ",\n", including the last, and the whole list is passed to the
		// template as one argument.
		for (Column col : m_colVecDB) {
			retSql += "\t" + col.getColNameWithIdentifier() + " "
					+ getDatatype(col);
			retSql += ",\n";
		}
		
		return MessageFormat.format(SQL.CREATE_TERADATA_EXCEPTION_TABLE, m_schemaName, m_exceptionTableName, retSql);
	}


	public String sqlCreateChildExceptionTable(TableConfiguration child) throws SQLException {
		
		String srcChildTable = child.getName();
		String exceptionTableName = child.getChildExceptionTableName();
		
		if (StringUtils.isEmpty(exceptionTableName))
			return new String("");

		// Example: "SALES.ORDERS" sets schema SALES and table ORDERS. A name without a dot keeps
		// whatever schema is currently stored.
		int index = srcChildTable.indexOf(".");
		if (index != -1) {
			m_schemaName = srcChildTable.substring(0, index);
			m_tableName = srcChildTable.substring(index + 1);
		} else
			m_tableName = srcChildTable;		
		
		String retSql = new String();
		
		// Columns are read for the child's own rows, not from the main table's column list.
		for (Column col : getColumns(m_schemaName, m_tableName, child.getRows())) {
			retSql += "\t" + col.getColNameWithIdentifier() + " "
					+ getDatatype(col);
			retSql += ",\n";
		}
		
		return MessageFormat.format(SQL.CREATE_TERADATA_CHILD_EXCEPTION_TABLE, m_schemaName, exceptionTableName, retSql) + "\n";
	}


	public String sqlCreateOpaqueExceptionTable() throws SQLException {
		
		if (StringUtils.isEmpty(opaqueExceptionTable))
			return new String("");
		
		// Returns empty when the opaque table already exists, so a rerun does not emit a second
		// create for it.
		if (tableExist(opaqueExceptionTable))
			return new String("");
		
		return MessageFormat.format(SQL.CREATE_TERADATA_OPQ_EXCEPTION_TABLE, m_schemaName, opaqueExceptionTable);
	}
	
	/**
	 * Appends a length for character and byte types and precision and scale for DECIMAL or
	 * NUMERIC, matching names in any case. Example: DECIMAL with size 10 and 2 digits gives
	 * DECIMAL(10,2), and VARBYTE with size 64 gives VARBYTE(64). Any other type is returned bare.
	 */
	private String getDatatype(Column col) 
	{
		int m_colSize = col.getColSize();
		int m_decDigits = col.getDecDigits();		
		String retSql = new String();
		
		String typeName = col.getTypeName();
		retSql = typeName;
		
		if (typeName.equalsIgnoreCase("varchar")
				|| typeName.equalsIgnoreCase("char")
				|| typeName.equalsIgnoreCase("BYTE")
				|| typeName.equalsIgnoreCase("VARBYTE")) {
			retSql += "(" + col.getColSize() + ")";
		}
		
		if (typeName.equalsIgnoreCase("DECIMAL")
				|| typeName.equalsIgnoreCase("NUMERIC")) {
			
			retSql += "(" + m_colSize + "," + m_decDigits + ")";
		}
		
		return retSql;
	}
	
	private boolean isOlderDBVersion(String version)
	{
		if ((version.indexOf("8.") <= -1) && (version.indexOf("9.") <= -1) && (version.indexOf("10.") <= -1) && 
			(version.indexOf("11.") <= -1) && (version.indexOf("12.") <= -1))
			return true;
		else
			return false;
	}
}
