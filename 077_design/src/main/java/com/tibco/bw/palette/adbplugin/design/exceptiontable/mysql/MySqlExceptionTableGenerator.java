/*
 * Produces MySQL DDL text for exception tables. CREATE statements are filled from SQL templates
 * with a comma-joined column list. ALTER statements add the ADB columns and redeclare primary-key
 * columns as NULL. A CREATE for the opaque table is produced only when that table is absent. The
 * child-table methods overwrite the shared m_schemaName and m_tableName with values parsed from
 * the child's name. resolveSchemaName then reads m_schemaName, so schema prefixes on later calls
 * follow the last child processed.
 */
package com.tibco.bw.palette.adbplugin.design.exceptiontable.mysql;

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
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class MySqlExceptionTableGenerator extends AbstractExceptionTableStrategy {

	public MySqlExceptionTableGenerator(DataMerger dataMerger, DBMerger dbMerger,Connection dbConn, JdbcDataSource jdbcDataSource,
			String defaultSchema, boolean save, String exceptionTableLocation,
			String schemaName, ADBPluginConnection adbPluginConnection) {
		super(dataMerger, dbMerger, dbConn, jdbcDataSource, defaultSchema, save, exceptionTableLocation,
				schemaName, adbPluginConnection);
	}

	// Column types whose definition gets no size attribute when the primary key is altered
	// Primary key column types that are not altered (ENUM and SET)
    public static final ArrayList<String> MYSQL_CANNOT_INCLUDE_SIZE_COLUMN_LIST = new ArrayList<String>();
    public static final ArrayList<String> MYSQL_NOT_HANDLE_PK_COLUMN_TYPE_LIST = new ArrayList<String>();
    static{
        // Entries are upper case, and lookups upper-case the column type name first, so matching
        // ignores case.
        MYSQL_CANNOT_INCLUDE_SIZE_COLUMN_LIST.add("DOUBLE");
        MYSQL_CANNOT_INCLUDE_SIZE_COLUMN_LIST.add("DATE");
        MYSQL_CANNOT_INCLUDE_SIZE_COLUMN_LIST.add("DATETIME");
        MYSQL_CANNOT_INCLUDE_SIZE_COLUMN_LIST.add("TIMESTAMP");
        MYSQL_CANNOT_INCLUDE_SIZE_COLUMN_LIST.add("TIME");
        MYSQL_CANNOT_INCLUDE_SIZE_COLUMN_LIST.add("TINYBLOB");
        MYSQL_CANNOT_INCLUDE_SIZE_COLUMN_LIST.add("TINYTEXT");
        MYSQL_CANNOT_INCLUDE_SIZE_COLUMN_LIST.add("MEDIUMBLOB");
        MYSQL_CANNOT_INCLUDE_SIZE_COLUMN_LIST.add("MEDIUMTEXT");
        MYSQL_CANNOT_INCLUDE_SIZE_COLUMN_LIST.add("LONGBLOB");
        MYSQL_CANNOT_INCLUDE_SIZE_COLUMN_LIST.add("LONGTEXT");
        MYSQL_CANNOT_INCLUDE_SIZE_COLUMN_LIST.add("DOUBLE UNSIGNED");
        
        MYSQL_NOT_HANDLE_PK_COLUMN_TYPE_LIST.add("ENUM");
        MYSQL_NOT_HANDLE_PK_COLUMN_TYPE_LIST.add("SET");
    }

	
	// This is MySQL specific
	@Override
	public void connect() throws SQLException
	{
		// The superclass connects first. Either script object may still be null afterwards, hence
		// the separate guards before tagging each one as MySQL.
		super.connect();
        if(m_sqlScript!=null) m_sqlScript.setDBMSType("MySQL");
        if(m_undoSqlScript!=null) m_undoSqlScript.setDBMSType("MySQL");
	}
	
	/**
	 * sqlCreateExceptionTable
	 */	
	public String sqlCreateExceptionTable()
	{
		// With no exception table name, an empty string is returned instead of a statement. The
		// caller still adds it to its script list.
		if (StringUtils.isEmpty(m_exceptionTableName))
			return new String("");

		int count = 0;
		StringBuffer strBuf = new StringBuffer();
		// Joins the column names with commas and no spaces, for example id, name, qty giving
		// "id,name,qty". Template arguments are the exception table, this list and the source
		// table.
		for(Column col : m_colVecDB)
		{		
			if(count == 0)
			{
				strBuf.append(col.getColNameWithIdentifier());
			}else{
				strBuf.append(",");
				strBuf.append(col.getColNameWithIdentifier());
			}
	        count++;
		}		
		
		return MessageFormat.format(SQL.CREATE_MYSQL_EXCEPTION_TABLE, m_exceptionTableName, strBuf, m_tableName);
	}	

	/**
	 * sqlCreateChildExceptionTable
	 * 
	 * @return String
	 * @throws SQLException
	 */	
	public String sqlCreateChildExceptionTable(TableConfiguration child) throws SQLException
	{
		String srcChildTable = child.getName();
		String exceptionTableName = child.getChildExceptionTableName();
		if (StringUtils.isEmpty(exceptionTableName))
			return new String("");

		// "sales.orders" sets m_schemaName to "sales" and m_tableName to "orders". A name without
		// a dot changes only m_tableName and keeps the earlier schema. Both fields stay changed
		// after the method returns.
		int index = srcChildTable.indexOf(".");
		if (index != -1)
		{
			m_schemaName =srcChildTable.substring(0, index);
			m_tableName = srcChildTable.substring(index + 1);
		} else {
			m_tableName = srcChildTable;
		}
		
		StringBuffer strBuf = new StringBuffer();
		int count = 0;
		// The columns come from the database metadata for the parsed schema and table, combined
		// with the child's configured rows.
		for(Column col : getColumns(m_schemaName, m_tableName, child.getRows()))
		{		
			if(count == 0)
			{
				strBuf.append(col.getColNameWithIdentifier());
			}else{
				strBuf.append(",");
				strBuf.append(col.getColNameWithIdentifier());
			}
	        count++;
		}		
		
		// A trailing newline is appended to the child CREATE only.
		return MessageFormat.format(SQL.CREATE_MYSQL_CHILD_EXCEPTION_TABLE, exceptionTableName, strBuf, m_tableName) + "\n";
	}	
	
	
	
	/**
	 * The schema name for MySQL is database name. The user name cannot be used to replace schema name.
	 * @param name
	 * @return
	 */
	protected String resolveSchemaName(String name) {
		String value = name;
		// The schema is prefixed only when it is non-empty and differs, ignoring case, from the
		// user name. Schema "inventory" with user "app" gives "inventory.EXC". Schema "APP" with
		// user "app" gives just "EXC".
		if (m_schemaName != null && m_schemaName.length()!=0&& !m_schemaName.equalsIgnoreCase(m_userName)) {
			value = m_schemaName+"."+name;
		}
		return value;
	}	
	
	/**
	 * sqlAddADBColumnsToExceptionTable
	 * 
	 * @return String
	 */
	public String sqlAddADBColumnsToExceptionTable()
	{
		if (!StringUtils.isEmpty(m_exceptionTableName))
			return MessageFormat.format(SQL.ALTER_EXCEPTION_TABLE_MYSQL, resolveSchemaName(m_exceptionTableName));
		else
			return new String("");
	}

	/**
	 * sqlAddADBColumnsToChildExceptionTable
	 * 
	 * @return String
	 */
	public String sqlAddADBColumnsToChildExceptionTable(String exceptionTableName)
	{
		// Unlike the main-table variant there is no empty-name check. The prefix uses whatever
		// m_schemaName was last set to.
		return MessageFormat.format(SQL.ALTER_CHILD_EXCEPTION_TABLE_MYSQL, resolveSchemaName(exceptionTableName));		
	}
	
	/**
	 * sqlCreateOpaqueExceptionTable
	 * 
	 * @return String
	 * @throws SQLException
	 */
	public String sqlCreateOpaqueExceptionTable() throws SQLException
	{
		if (StringUtils.isEmpty(opaqueExceptionTable))
			return new String("");

		// An existing opaque table yields an empty string, so no CREATE is issued for it.
		if (tableExist(opaqueExceptionTable)) 
		{
			return new String("");
		}
		
		return MessageFormat.format(SQL.CREATE_MYSQL_OPQ_EXCEPTION_TABLE, opaqueExceptionTable);
	}	
	
	/**
	 * Alters Primary key (if necessary) after building the exception table
	 * @return String
	 * @throws SQLException
	 */
	
	public String sqlAlterExceptionTableForMySQLPK() throws SQLException
	{
		StringBuffer strBuf = new StringBuffer();
		
		if (StringUtils.isEmpty(m_exceptionTableName)) return strBuf.toString();
		
		for(Column col : m_colVecDB)
		{		
			// Only key columns get a MODIFY statement. Non-key columns are left as the template
			// created them.
			if(col.getIsKey()){
				// if this column is ENUM or SET
				if(MYSQL_NOT_HANDLE_PK_COLUMN_TYPE_LIST.contains(col.getTypeName().toUpperCase())){
					continue;	
				}
				
				// Each statement starts on a new line. Every statement is concatenated into one
				// returned string, which is empty when no key column qualifies.
				strBuf.append("\nALTER TABLE ").append(m_exceptionTableName).append(
                		" MODIFY ").append(col.getColName()).append(" ");
				
				// If colsize !=0 and this column can include SIZE attributes
				if(col.getColSize()!=0 && !MYSQL_CANNOT_INCLUDE_SIZE_COLUMN_LIST.contains(col.getTypeName().toUpperCase())){
					
					// A type that contains UNSIGNED after its first character has the word and
					// every space removed before the size is inserted. For example, "INT UNSIGNED"
					// with size 10 gives "INT(10) UNSIGNED  NULL".
					if(col.getTypeName().toUpperCase().indexOf("UNSIGNED")>0){
						String noUnsignedColumnName = col.getTypeName().replaceAll("UNSIGNED", "").replaceAll(" ", "");
						strBuf.append(noUnsignedColumnName).append('(').append(col.getColSize()).append(')').append(" UNSIGNED ").append(" NULL");
					}else{
						strBuf.append(col.getTypeName()).append('(').append(col.getColSize()).append(')').append(
                        		" ").append(" NULL");				
					}
				}
				
				else
				{
					// A zero size or a listed type gets no size, for example "DATETIME NULL".
					strBuf.append(col.getTypeName()).append(" NULL");
				}
					

			}
		}
		
		return strBuf.toString();
	}

	/**
	 * Alters Primary keys of the childExceptionTable
	 * @return String
	 * @throws SQLException
	 */
	
	public String sqlAlterChildExceptionTableForMySQLPK(TableConfiguration child) throws SQLException
	{
		
		StringBuffer strBuf = new StringBuffer();
		
		String srcChildTable = child.getName();
		String exceptionTableName = child.getChildExceptionTableName();
		if (StringUtils.isEmpty(exceptionTableName))
			return new String("");

		// Same name parsing as sqlCreateChildExceptionTable, with the same lasting effect on the
		// shared fields.
		int index = srcChildTable.indexOf(".");
		if (index != -1)
		{
			m_schemaName =srcChildTable.substring(0, index);
			m_tableName = srcChildTable.substring(index + 1);
		} else {
			m_tableName = srcChildTable;
		}
		
		for(Column col : getColumns(m_schemaName, m_tableName, child.getRows()))
		{		
			if(col.getIsKey()){
				// if this column is ENUM or SET
				if(MYSQL_NOT_HANDLE_PK_COLUMN_TYPE_LIST.contains(col.getTypeName().toUpperCase())){
					continue;	
				}
				
				// The child exception table name is used as given, without resolveSchemaName.
				strBuf.append("\nALTER TABLE ").append(exceptionTableName).append(
                		" MODIFY ").append(col.getColName()).append(" ");
				
				// If colsize !=0 and this column can include SIZE attributes
				if(col.getColSize()!=0 && !MYSQL_CANNOT_INCLUDE_SIZE_COLUMN_LIST.contains(col.getTypeName().toUpperCase())){
					
					if(col.getTypeName().toUpperCase().indexOf("UNSIGNED")>0){
						String noUnsignedColumnName = col.getTypeName().replaceAll("UNSIGNED", "").replaceAll(" ", "");
						strBuf.append(noUnsignedColumnName).append('(').append(col.getColSize()).append(')').append(" UNSIGNED ").append(" NULL");
					}else{
						strBuf.append(col.getTypeName()).append('(').append(col.getColSize()).append(')').append(
                        		" ").append(" NULL");				
					}
				}
				
				else
				{
					strBuf.append(col.getTypeName()).append(" NULL");
				}
					

			}
		}

		return strBuf.toString();
	}

	
	/**
	 * getDatatype
	 * 
	 * @param col Column
	 * @return String
	 */	
	private String getDatatype(Column col)
	{
		// Only a varchar type, matched case-insensitively, gets its size appended. VARCHAR with
		// size 40 gives "VARCHAR(40)", while INT with size 11 stays "INT".
		int m_colSize = col.getColSize();
		
		String retSql = new String();
	
		String typeName = col.getTypeName();
		
		retSql = typeName;

		if (typeName.equalsIgnoreCase("varchar"))
		{				
				retSql += "(" + m_colSize + ")";
		}	
		
		return retSql;
	}	
}
