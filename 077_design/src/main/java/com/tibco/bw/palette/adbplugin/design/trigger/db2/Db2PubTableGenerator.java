package com.tibco.bw.palette.adbplugin.design.trigger.db2;

import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.Column;
import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.SQL;
import com.tibco.bw.palette.adbplugin.design.trigger.AbstractTriggerStrategy;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.helper.ADBPluginConstants;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class Db2PubTableGenerator extends AbstractTriggerStrategy
{
	protected String m_databaseName;
	protected String m_tablespaceName;
	protected String m_indexSuffix;
	protected String m_triggerSuffix;
	protected String m_bufferpool;
	protected String m_stogroup;
	
	/**
	 * The Constructor.
	 *
	 * @param dataPoller
	 *            The <code>dataPoller</code> object
	 * @param poller
	 *            the event poller of the trigger
	 * @param dbConn
	 *            The database connection
	 * @param jdbcDataSource
	 * 			  The JdbcDataSource instance
	 * @param jdbcDefaultSchema
	 *            The default database schema name
	 * @param saveSqlDdl
	 *            save sql ddl
	 * @param triggerSourceLocation
	 *            trigger source location
	 * @param dataSchemaName
	 *            data table schema name
	 * @param link
	 *            The ADBPluginConnection instance
	 */
	public Db2PubTableGenerator(DataEventPoller dataPoller, EventPoller poller, 
			Connection dbConn, JdbcDataSource jdbcDataSource, 
			String jdbcDefaultSchema, boolean saveSqlDdl, 
			String triggerSourceLocation, String dataSchemaName, ADBPluginConnection link)
	{
		super(dataPoller, poller, dbConn, jdbcDataSource, jdbcDefaultSchema, 
				saveSqlDdl, triggerSourceLocation, dataSchemaName, link);
		
		// The poller settings are copied once here, so later changes to the poller are not seen by
		// this generator.
		m_databaseName = poller.getDatabaseName();
		m_tablespaceName = poller.getTableSpaceName();
		m_indexSuffix = poller.getIndexSuffix();
		m_triggerSuffix = poller.getTriggerSuffix();
		m_bufferpool = poller.getBufferPool();
		m_stogroup = poller.getStorageGroup();
	}
	
	/**
	 * This method is used to connect the database connection.
	 * In this class, also need to set the sql script DBMS type to "DB2"
	 */
	@Override
	public void connect() throws SQLException
	{
		// Either script may be null after super.connect(), so each one is tagged only if it is
		// present. The trigger methods later compare this type with "DB2".
		super.connect();
		if(m_sqlScript != null)
			m_sqlScript.setDBMSType("DB2");
		if(m_undoSqlScript != null)
			m_undoSqlScript.setDBMSType("DB2");
	}
	
	/**
	 * The method is used to get the SQL statement for the publication table for db2 session
	 */
	public String sqlCreatePubTable()
	{
		String retSql = new String();

		// Construct columns to be added to the create publication table
		if (m_pubByRef)
		{
		// Publications are by reference
		// Only key column will be added to the create publication table
			for (Column col : m_colVecDB)
			{
				if (!col.getIsKey())
					continue;
				
				retSql += "\t" + col.getColNameWithIdentifier() + " " +	getDatatype(col);
				
				// Append ",\n"
				retSql += ",\n";
			}
		}
		else
		{
			// Publications are by value
			for (Column col : m_colVecDB)
			{
				// By value, both key and non-key columns are added to the publication table
				retSql += "\t" + col.getColNameWithIdentifier() + " " +	getDatatype(col);
				
				// Append ",\n"
				retSql += ",\n";
			}
		}
		
		// Construct the create table statement for the db2 session
		return MessageFormat.format(SQL.CREATE_DB2OS390_TABLE, resolvePubName(m_pubTableName),
		                retSql, m_databaseName, m_tablespaceName);
	}

	/**
	 * The method is used to get the SQL statement for the first index of publication table in Db2 session
	 */
	@Override
	public String sqlCreatePubTableIdx1()
	{
		String retSql = new String();
		
		// Both index statements get the same storage options. BUFFERPOOL is skipped when null or
		// empty. PRIQTY and SECQTY are written only together with STOGROUP.
		retSql += "\n\tPCTFREE 25";
		retSql += "\n\tCLOSE YES";
		if (m_bufferpool != null && m_bufferpool.length() != 0)
		{
			retSql += "\n\tBUFFERPOOL " + m_bufferpool;
		}
		if (m_stogroup != null && m_stogroup.length() != 0)
		{
			retSql += "\n\tUSING STOGROUP " + m_stogroup;
			retSql += "\n\t\tPRIQTY 40";
			retSql += "\n\t\tSECQTY 20";
		}
		 // Arguments: {0} index suffix, {1} publication name, {2} storage options.
		 return MessageFormat.format(SQL.CREATE_DB2OS390_INDEX1, m_indexSuffix, 
				 resolvePubName(m_pubTableName), retSql);
	}
	
	/**
	 * The method is used to get the SQL statement for the second index of publication table in Db2 session
	 */	
	@Override
	public String sqlCreatePubTableIdx2()
	{
		String retSql = new String();
		
		retSql += "\n\tPCTFREE 25";
		retSql += "\n\tCLOSE YES";
		if (m_bufferpool != null && m_bufferpool.length() != 0)
		{
			retSql += "\n\tBUFFERPOOL " + m_bufferpool;
		}
		if (m_stogroup != null && m_stogroup.length() != 0)
		{
			retSql += "\n\tUSING STOGROUP " + m_stogroup;
			retSql += "\n\t\tPRIQTY 40";
			retSql += "\n\t\tSECQTY 20";
		}

		return MessageFormat.format(SQL.CREATE_DB2OS390_INDEX2, m_indexSuffix, 
				resolvePubName(m_pubTableName), retSql);
	}
	
	/**
	 * Get the data type of specify Column in Db2 session
	 */
	public String getDatatype(Column col)
	{
		String retSql = new String();

		// typeName must be non-null. Examples: CHAR of size 10 gives "CHAR(10)", DECIMAL of size
		// 10 with 2 digits gives "DECIMAL(10,2)", and INTEGER is returned unchanged.
		String typeName = col.getTypeName();
		retSql = typeName;
		if (typeName.equalsIgnoreCase("CHAR") ||
			typeName.equalsIgnoreCase("CHARacter") ||
			typeName.equalsIgnoreCase("GRAPHIC"))
		{
			retSql += "(" + col.getColSize() + ")";
		}
		if (typeName.equalsIgnoreCase("VARCHAR") ||
				typeName.equalsIgnoreCase("VARGRAPHIC"))
			{
				retSql += "(" + col.getColSize() + ")";
			}
		if (typeName.equalsIgnoreCase("DECIMAL") || typeName.equalsIgnoreCase("NUMERIC"))
		{
			retSql += "(" + col.getColSize() + "," + col.getDecDigits() + ")";
		}
		if (typeName.equalsIgnoreCase("CLOB") || typeName.equalsIgnoreCase("BLOB"))
		{
			retSql += "(" + col.getColSize() + ")";
		}
		// This replaces the whole result instead of appending to it.
		if (typeName.equalsIgnoreCase("TIMESTMP"))
		{
			retSql = "TIMESTAMP";
		}		

		return retSql;
	}
	

	
	/**
	 * The method is used to get the SQL statement for insert trigger in Db2 session
	 */
	public String sqlCreateInsertTriggerForDB2()
	{
		String sqlRet = new String();
		// The source table is schema-qualified only when its schema is set and differs, ignoring
		// case, from the default schema.
		if(m_schemaName != null && m_schemaName.length() != 0 && 
				!m_schemaName.equalsIgnoreCase(m_defaultSchema))
		{
			if (m_databaseName == null)
				sqlRet = "CREATE TRIGGER T1"+ m_triggerSuffix + " AFTER INSERT ON " + m_schemaName + "." + m_tableName + "\n";
			else
				sqlRet = "CREATE TRIGGER T1"+ m_triggerSuffix + " AFTER INSERT ON " + m_schemaName + "." + m_tableName + "\n";
		}
		else
		{
			if (m_databaseName == null)
				sqlRet = "CREATE TRIGGER T1"+ m_triggerSuffix + " AFTER INSERT ON " + m_tableName + "\n";
			else
				sqlRet = "CREATE TRIGGER T1"+ m_triggerSuffix + " AFTER INSERT ON " + m_tableName + "\n";
		}
		// FOR EACH STATEMENT runs the trigger once per statement. The transition table "inserted"
		// then holds every row that statement touched.
		sqlRet += "REFERENCING NEW_TABLE AS inserted FOR EACH STATEMENT MODE DB2SQL\n";
		sqlRet += "BEGIN ATOMIC\n";

		sqlRet += strInsertTriggerForDb2(1, "inserted");
		// With loop detection on, rows whose ADB_SOURCE is 'T' are not published.
		if (m_loopDetection)
		{
			sqlRet += "\tWHERE ADB_SOURCE IS NULL OR ADB_SOURCE <> 'T'\n";
		}

		sqlRet += "; END\n";

		return sqlRet;
	}

	private String strInsertTriggerForDb2(int opcode, String fromTable)
	{
		String retStr = new String();
		
		// The publication table is schema-qualified only when its schema is set and differs,
		// ignoring case, from m_schemaName. m_schemaName may be null.
		if(m_pubSchemaName != null && m_pubSchemaName.length() != 0 && 
				!m_pubSchemaName.equalsIgnoreCase(m_schemaName))
		{
			retStr += "INSERT INTO " + m_pubSchemaName + "." + m_pubTableName + "(\n";
		}
		else
		{
			retStr += "INSERT INTO " + m_pubTableName + "(\n";
		}

		if (m_pubByRef)
		{
			// If publications are by reference, only key columns are added to the publication table
			for (Column tableColumnRow : m_colVecDB)
			{
				if (!tableColumnRow.getIsKey())
					continue;
				retStr += "\t" + tableColumnRow.getColNameWithIdentifier() + ",\n";
			}
		}
		else
		{
			for (Column col : m_colVecDB)
			{
				retStr += "\t" + col.getColNameWithIdentifier() + ",\n";
			}
		}

		retStr += "\tADB_TIMESTAMP,\n";
		retStr += "\tADB_OPCODE,\n";
		retStr += "\tADB_REF_OBJECT,\n";
		retStr += "\tADB_L_DELIVERY)\n";

		// The SELECT list must name the same columns in the same order as the INSERT list above.
		// The four literals fill the ADB_ columns in the order they were listed.
		retStr += "\tSELECT ";

		if (m_pubByRef)
		{
			// If publications are by reference, only key columns are added to the publication table
			for (Column col : m_colVecDB)
			{
				if (!col.getIsKey())
					continue;
				retStr += col.getColNameWithIdentifier() + ", ";
			}
		}
		else
		{
			for (Column col : m_colVecDB)
			{
				retStr += col.getColNameWithIdentifier() + ", ";
			}
		}

		// m_refObject is placed between quotes as given. Without it an empty string literal is
		// written. ADB_L_DELIVERY always starts as 'N'.
		if (m_refObject != null && m_refObject.length() != 0)
		{
			retStr += "CURRENT TIMESTAMP, " + opcode + ", " + "'" + m_refObject + "', " + "'N'\n";
		}
		else
			retStr += "CURRENT TIMESTAMP, " + opcode + ", " + "'', " + "'N'\n";

		retStr += "\tFROM " + fromTable + "\n";

		return retStr;
	}
	
	/**
	 * The method is used to get the SQL statement for update trigger in Db2 session
	 */
	public String sqlCreateUpdateTriggerForDB2()
	{
		
		String sqlRet = new String();
		String key_str = null;

		List<String> key_vector = new ArrayList<String>();
		
		for(Column col:m_colVecDB)
		{
			if(col.getIsKey())
			{
				key_vector.add(col.getColNameWithIdentifier());
			}
		}	
		
		if(m_schemaName != null && m_schemaName.length() != 0 && 
				!m_schemaName.equalsIgnoreCase(m_defaultSchema))
		{
			if (m_databaseName == null)
			{
				sqlRet = "CREATE TRIGGER T2"+ m_triggerSuffix + " AFTER UPDATE";
				if(m_columnsToFire != null && m_columnsToFire.length() != 0)
				{
					sqlRet += " OF " + m_columnsToFire;
				}
				sqlRet += " ON " + m_schemaName + "." + m_tableName + "\n";
			}
			else
			{
				sqlRet = "CREATE TRIGGER T2"+ m_triggerSuffix + " AFTER UPDATE";
				if(m_columnsToFire != null && m_columnsToFire.length() != 0)
				{
					sqlRet += " OF " + m_columnsToFire;
				}
				sqlRet += " ON " + m_schemaName + "." + m_tableName + "\n";
			}
		}
		else
		{
			if (m_databaseName == null)
			{
				sqlRet = "CREATE TRIGGER T2"+ m_triggerSuffix + " AFTER UPDATE";
				if(m_columnsToFire != null && m_columnsToFire.length() != 0)
				{
					sqlRet += " OF " + m_columnsToFire;
				}
				sqlRet += " ON " + m_tableName + "\n";
			}
			else
			{
				sqlRet = "CREATE TRIGGER T2"+ m_triggerSuffix + " AFTER UPDATE";
				if(m_columnsToFire != null && m_columnsToFire.length() != 0)
				{
					sqlRet += " OF " + m_columnsToFire;
				}
				sqlRet += " ON " + m_tableName + "\n";
			}
		}
		sqlRet += "REFERENCING NEW_TABLE AS inserted OLD_TABLE AS deleted FOR EACH STATEMENT MODE DB2SQL\n";
		if(m_loopDetection)
		{
		    // m_sqlScript may be null after connect(); then no WHEN clause is added.
		    // The WHEN clause is added only when the script type is "DB2" and db2Type equals the
		    // second DB2TYPE_OPTIONS entry. In every other case the loop filter relies on the
		    // WHERE clauses alone.
		    if (m_sqlScript != null && m_sqlScript.getDBMSType().equals("DB2") && db2Type.equals(ADBPluginConstants.DB2TYPE_OPTIONS[1]))
		    {
		    	sqlRet += "WHEN ('T' <> (SELECT ADB_SOURCE FROM deleted))\n";
			    sqlRet += "BEGIN ATOMIC\n";
		    }
		    else
		    {
		    	sqlRet += "BEGIN ATOMIC\n";	
		    }
		}
		else
		{
			sqlRet += "BEGIN ATOMIC\n";
		}

		// Rows in "inserted" whose key has no match in "deleted" are published with opcode 1, so
		// an update that changes a key is seen as an insert of the new row.
		sqlRet += strInsertTriggerForDb2(1, "inserted");

		key_str = "";
		for (String s : key_vector)
		{
			key_str = key_str + "inserted." + s + " = deleted." + s + " AND ";
		}
		// Strip the trailing " AND "
		key_str = key_str.substring(0, key_str.length() - 5);
	
		sqlRet += "\tWHERE NOT EXISTS\n";
		sqlRet += "\t\t(SELECT * \n";
		sqlRet += "\t\tFROM deleted\n";
		sqlRet += "\t\tWHERE " + key_str + ")";

		if (m_loopDetection)
		{
			sqlRet += "\n\t\tAND (ADB_SOURCE IS NULL OR ADB_SOURCE <> 'T');\n";
		}
		else
		{
			sqlRet += ";\n";
		}

		// Rows whose key is unchanged are published with opcode 4 when upsert is on, otherwise
		// with opcode 2.
		if (m_upsert)
		{
			sqlRet += strInsertTriggerForDb2(4, "inserted");
		}
		else
		{
			sqlRet += strInsertTriggerForDb2(2, "inserted");
		}

		sqlRet += "\tWHERE EXISTS\n";
		sqlRet += "\t\t(SELECT * \n";
		sqlRet += "\t\tFROM deleted\n";
		sqlRet += "\t\tWHERE " + key_str + ")";

		if (m_loopDetection)
		{
			sqlRet += "\n\t\tAND (ADB_SOURCE IS NULL OR ADB_SOURCE <> 'T');\n";
		}
		else
		{
			sqlRet += ";\n";
		}

		// Old rows whose key is gone from "inserted" are published with opcode 3, the delete half
		// of a key change.
		sqlRet += strInsertTriggerForDb2(3, "deleted");

		sqlRet += "\tWHERE NOT EXISTS\n";
		sqlRet += "\t\t(SELECT * \n";
		sqlRet += "\t\tFROM inserted\n";
		sqlRet += "\t\tWHERE " + key_str + ")";

		if (m_loopDetection)
		{
			sqlRet += "\n\t\tAND (ADB_SOURCE IS NULL OR ADB_SOURCE <> 'T');\n";
		}
		else
		{
			sqlRet += ";\n";
		}

		sqlRet += "END\n";
		
		return sqlRet;
	}
	
	/**
	 * The method is used to get the SQL statement for delete trigger in Db2 session
	 */
	public String sqlCreateDeleteTriggerForDB2()
	{
		String sqlRet = new String();
		if(m_schemaName != null && m_schemaName.length() != 0 && 
				!m_schemaName.equalsIgnoreCase(m_defaultSchema))
		{
			if (m_databaseName == null)
				sqlRet = "CREATE TRIGGER T3"+ m_triggerSuffix + " AFTER DELETE ON " + m_schemaName + "." + m_tableName + "\n";
			else
				sqlRet = "CREATE TRIGGER T3"+ m_triggerSuffix + " AFTER DELETE ON " + m_schemaName + "." + m_tableName + "\n";
		}
		else
		{
			if (m_databaseName == null)
				sqlRet = "CREATE TRIGGER T3"+ m_triggerSuffix + " AFTER DELETE ON " + m_tableName + "\n";
			else
				sqlRet = "CREATE TRIGGER T3"+ m_triggerSuffix + " AFTER DELETE ON " + m_tableName + "\n";
		}
		sqlRet += "REFERENCING OLD_TABLE AS deleted FOR EACH STATEMENT MODE DB2SQL\n";
		if(m_loopDetection)
		{
		    // Same WHEN rule as in the update trigger. A null m_sqlScript adds no WHEN clause.
		    if (m_sqlScript != null && m_sqlScript.getDBMSType().equals("DB2") && db2Type.equals(ADBPluginConstants.DB2TYPE_OPTIONS[1]))
		    {
		    	sqlRet += "WHEN ('T' <> (SELECT ADB_SOURCE FROM deleted))\n";
			    sqlRet += "BEGIN ATOMIC\n";
		    }
		    else
		    {
		    	sqlRet += "BEGIN ATOMIC\n";	
		    }
		}
		else
		{
			sqlRet += "BEGIN ATOMIC\n";
		}
	
		sqlRet += strInsertTriggerForDb2(3, "deleted");
	
		if (m_loopDetection)
		{
			sqlRet += "\tWHERE ADB_SOURCE IS NULL OR ADB_SOURCE <> 'T'";
		}
		sqlRet += "\n; END\n";
		
		return sqlRet;
	}
	
	/**********************************************************************
	 *                           DROP STATEMENTS                   	  *
	 **********************************************************************/
	/**
	 * The method is used to get the drop trigger SQL statement of the insert trigger in DB2 OS/390 session
	 */
	public String sqlDropTriggerForDB2OS390Insert()
	{
		return sqlDropTriggerForDb2OS390Base(TRIGGER_INSERT_SUFFIX);
	}

	/**
	 * The method is used to get the drop trigger SQL statement of the update trigger in DB2 OS/390 session
	 */
	public String sqlDropTriggerForDB2OS390Update()
	{
		return sqlDropTriggerForDb2OS390Base(TRIGGER_UPDATE_SUFFIX);
	}

	/**
	 * The method is used to get the drop trigger SQL statement of the delete trigger in DB2 OS/390 session
	 */
	public String sqlDropTriggerForDB2OS390Delete()
	{
		return sqlDropTriggerForDb2OS390Base(TRIGGER_DELETE_SUFFIX);
	}

	/**
	 * The method is used to get the drop trigger SQL statement in DB2 OS/390 session
	 */
	private String sqlDropTriggerForDb2OS390Base(int triggerNum)
	{
		// Arguments: {0} database, {1} trigger number, {2} trigger suffix. MessageFormat formats
		// the int with locale number formatting.
		return MessageFormat.format(SQL.DROP_TRIGGER_DB2OS390, m_databaseName, 
				triggerNum, m_triggerSuffix);
	}


}
