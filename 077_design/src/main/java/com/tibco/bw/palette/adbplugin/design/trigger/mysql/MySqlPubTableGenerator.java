/*
 * Builds the MySQL statements that copy changes on a source table into a publishing table.
 * sqlCreateBasePubTable and addADBColumns produce the table. Each of the three trigger builders
 * joins three parts: a shared header (CREATE TRIGGER ... FOR EACH ROW BEGIN, with an optional loop
 * check), a body that inserts one row into the publishing table, and a closing END. The builders
 * read state held by the parent strategy, such as the column list, key flags, schema and table
 * names, and the by-reference, upsert and loop-detection flags, so that state must be set before
 * they are called. Drop and grant statements are filled in from SQL templates.
 */
package com.tibco.bw.palette.adbplugin.design.trigger.mysql;

import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.Column;
import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.SQL;
import com.tibco.bw.palette.adbplugin.design.trigger.AbstractTriggerStrategy;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Generates the MySQL publishing table and its insert/update/delete triggers.
 */
public abstract class MySqlPubTableGenerator extends AbstractTriggerStrategy
{
	/**
	 * Passes every argument to the parent strategy unchanged; this class adds no state of its own.
	 */
	public MySqlPubTableGenerator(final DataEventPoller dataPoller, final EventPoller eventPoller, final Connection dbConn,
			final JdbcDataSource jdbcDataSource, final String defaultSchema, final boolean save, final String triggerLocation,
			final String schemaName,final ADBPluginConnection adbPluginConnection)
	{
		super(dataPoller, eventPoller, dbConn,jdbcDataSource, defaultSchema, save, triggerLocation, schemaName,adbPluginConnection);
	}
	
	@Override
	public void connect() throws SQLException
	{
		super.connect();

		// Either script may be absent after connecting, so each is tagged as MySQL only when
		// present, and both the run script and the undo script get the same dialect.
		if(m_sqlScript!=null)
			m_sqlScript.setDBMSType("MySQL");
		if(m_undoSqlScript!=null)
			m_undoSqlScript.setDBMSType("MySQL");
		
	}

	/**
	 * Joins column names into a comma list for the table template: only key columns when
	 * publishing by reference, otherwise every column. For columns A (key) and B, by reference
	 * gives "A" and otherwise "A ,B"; the counter only decides whether a separator goes first.
	 */
	public String sqlCreateBasePubTable()
	{
		String retSql = new String();
		int count = 0;
		if(m_pubByRef)
		{
			for ( Column col : m_colVecDB)
			{
				if (col.getIsKey())
				{
					if (++count == 1)
						retSql += col.getColName();
					else
						retSql += (" ," + col.getColName());
				}
			}
		}
		else
		{
			for ( Column col : m_colVecDB)
			{
				if (++count == 1)
					retSql += col.getColName();
				else
					retSql += (" ," + col.getColName());
			}
		}
		System.out.println("Table created");
		// The template receives the resolved publishing table name, the column list and the
		// resolved source table name, in that order.
		return MessageFormat.format(SQL.CREATE_ORACLE_TABLE, resolvePubName(m_pubTableName),  retSql, resolveName(m_tableName));
	}
	
	public String addADBColumns()
	{
		// With load balancing on, a separate ALTER template is applied to the publishing table.
		if(m_loadBalancing)
		{	
			System.out.println("Table altered for loadbalancing");
			return MessageFormat.format(SQL.ALTER_TABLE_LOADBALANCING_MYSQL, resolvePubName(m_pubTableName));
		
		}else{
			System.out.println("Table altered");
			return MessageFormat.format(SQL.ALTER_TABLE_MYSQL, resolvePubName(m_pubTableName));
			
		}
		
	}
	
	
	/**
	 * INSERT
	 */
	public String sqlCreateTriggerForMySQLInsert()
	{
		// The result is the header, the insert body and END joined into one CREATE TRIGGER text
		// with a compound body.
		StringBuffer sql = new StringBuffer();
		sql.append(sqlCreateTrigerForMySQLBegin(TRIGGER_INSERT_SUFFIX));
		sql.append(strInsertTriggerForMySQL());
		sql.append(sqlCreateTrigerForMySQLEnd());
		System.out.println("Inside insert trigger: "+sql.toString());
		return sql.toString();
	}

	/**
	 * Trigger header; triggerNum 1 = INSERT, 2 = UPDATE, 3 = DELETE.
	 */
	private String sqlCreateTrigerForMySQLBegin(int triggerNum)
	{
		// Any number other than 2 or 3 falls back to INSERT.
		String triggerCondition ="INSERT";
		if(triggerNum==2){
			triggerCondition ="UPDATE";
		}else if(triggerNum==3){
			triggerCondition ="DELETE";
		}
		StringBuffer startBuffer = new StringBuffer();
		// The trigger and its source table are prefixed with the schema only when a schema is set
		// and differs, ignoring case, from the publishing schema. For schema S, publishing table
		// P, source table T and number 2 this gives CREATE TRIGGER S.TR2_P AFTER UPDATE ON S.T,
		// and otherwise CREATE TRIGGER TR2_P AFTER UPDATE ON T.
		if ((m_schemaName != null) && (m_schemaName.length() != 0)  && (!m_schemaName.equalsIgnoreCase(m_pubSchemaName)) )
		{
			startBuffer.append("\nCREATE TRIGGER ");
			startBuffer.append(m_schemaName);
			startBuffer.append(".");
			startBuffer.append("TR");
			startBuffer.append(triggerNum);
			startBuffer.append("_");
			startBuffer.append(m_pubTableName);
			startBuffer.append(" ");
			startBuffer.append("AFTER ");
			startBuffer.append(triggerCondition);
			startBuffer.append(" ON ");			
			startBuffer.append(m_schemaName);
			startBuffer.append(".");			
			startBuffer.append(m_tableName);
			startBuffer.append("\n");
		}
		else
		{
			startBuffer.append("\nCREATE TRIGGER ");
			startBuffer.append("TR");
			startBuffer.append(triggerNum);
			startBuffer.append("_");
			startBuffer.append(m_pubTableName);
			startBuffer.append(" ");
			startBuffer.append("AFTER ");
			startBuffer.append(triggerCondition);
			startBuffer.append(" ON ");			
			startBuffer.append(m_tableName);
			startBuffer.append("\n");			
		}
				
		startBuffer.append("FOR EACH ROW\n");
		// The label is needed only for loop detection, because LEAVE must name the block it exits.
		startBuffer.append(m_loopDetection ? "adb_loop: BEGIN\n" : "BEGIN\n");
				
		if (m_loopDetection)
		{
			
			// A MySQL delete trigger has no NEW row, so the DELETE trigger checks OLD instead. A
			// row whose ADB_SOURCE is 'T' leaves the block before any publishing row is written.
			startBuffer.append(triggerNum == 3 ? "\tIF OLD." : "\tIF NEW.");
			startBuffer.append("ADB_SOURCE");
			startBuffer.append(" = 'T' THEN LEAVE adb_loop;\n");
			startBuffer.append("\tEND IF;\n");
						
		}
		return startBuffer.toString();
	}

	private String strInsertTriggerForMySQL()
	{
		String retStr = new String();
				
		// Prefixes the publishing table with its schema only when that schema is set and differs,
		// ignoring case, from the source schema.
		if((m_pubSchemaName != null) && (m_pubSchemaName.length() != 0) && (!m_schemaName.equalsIgnoreCase(m_pubSchemaName)) )
		{
			retStr += "\tINSERT INTO " + m_pubSchemaName + "." + m_pubTableName;			
		}
		else
		{
			retStr += "\tINSERT INTO " + m_pubTableName;
		}
    	// No column list is given, so the values are positional and must follow the publishing
    	// table's column order: source columns first, then the fixed trailing values.
    	retStr += " VALUES (\n";
		
    	// By reference, only key values are copied from NEW; otherwise every column is copied.
    	if (m_pubByRef)
    	{
    		for (Column tableColumnRow : m_colVecDB)
			{
    			if (tableColumnRow.getIsKey())
    			{
    				if(colHasLowerCase(tableColumnRow))  				
    				retStr+=( "\t\tNEW." + tableColumnRow.getColName())+ ",\n";    				   					 
    				else
    				retStr+=( "\t\tNEW." + tableColumnRow.getColName())+ ",\n";    				
    			}
			}
    	}
    	else
    	{
			for (Column col : m_colVecDB)
			{				
				if(colHasLowerCase(col))				
				retStr+=( "\t\tNEW." + col.getColName() + ",\n");				
				else
				retStr+=( "\t\tNEW." + col.getColName() + ",\n");				
			}
    	}
		// Trailing values are NULL, the current time, operation code 1 for insert, the reference
		// object as a quoted literal (or NULL when it is empty), and 'N'.
		retStr+="\t\tNULL,\n";
		retStr+="\t\tNOW(),\n";
		retStr+="\t\t" + "1,\n";
		
		if( m_refObject!=null && m_refObject.length()!=0) {
			retStr+="\t\t'"+m_refObject+"',\n";
		}else{			
			retStr+="\t\tNULL,\n";
		}
		retStr+="\t\t'N');\n";
		
		return retStr;
	}
	
	private String sqlCreateTrigerForMySQLEnd()
	{
		StringBuffer startBuffer = new StringBuffer();	
		startBuffer.append("END;");
		return startBuffer.toString();
	}
	
	/**
	 * UPDATE
	 */
	public String sqlCreateTriggerForMySQLUpdate()
	{
		StringBuffer sql = new StringBuffer();
		sql.append(sqlCreateTrigerForMySQLBegin(TRIGGER_UPDATE_SUFFIX));
		sql.append(strUpdateTriggerForMySQL(m_upsert, false));
		sql.append(sqlCreateTrigerForMySQLEnd());
		System.out.println("Inside update trigger: "+sql.toString());
		return sql.toString();
	}
	/**
	 * When upserting, an op_type of 4 is generated instead of 2.
	 * 
	 * @param upsert
	 * @param hasCompoundKey
	 * @return
	 */
	private String strUpdateTriggerForMySQL(final boolean upsert, final boolean hasCompoundKey)
	{
		String retStr = new String();
		
		List<String> key_vector=new ArrayList<String>();
		List<String> nonkey_vector=new ArrayList<String>();
		for (Column col : m_colVecDB)
		{
			if(col.getIsKey())
			{
				key_vector.add(col.getColNameWithIdentifier());
			}else{
				nonkey_vector.add(col.getColNameWithIdentifier());
			}
		}
		
		
		
		if( (m_pubSchemaName != null) && (m_pubSchemaName.length() != 0)  && (!m_schemaName.equalsIgnoreCase(m_pubSchemaName)) )
		{
			retStr += "\tINSERT INTO " + m_pubSchemaName + "." + m_pubTableName;			
		}
		else
		{
			retStr += "\tINSERT INTO " + m_pubTableName;
		}
    	retStr += " VALUES (\n";
		
    	// Key columns come from OLD, so the publishing row carries the key the row had before the
    	// update. Non-key columns come from NEW and are left out entirely when publishing by
    	// reference.
    	for (Column col : m_colVecDB )
		{
    		if(col.getIsKey())
    		{
    			if(colHasLowerCase(col))   				
    			retStr+=( "\t\tOLD." + col.getColNameWithIdentifier() + ",\n");    				
    			else
    			retStr+=( "\t\tOLD." + col.getColNameWithIdentifier() + ",\n");
    		}else{
    			
    			if(!m_pubByRef)
    			{
    				if(colHasLowerCase(col))    				
    				retStr+=( "\t\tNEW." + col.getColNameWithIdentifier() + ",\n");    				
    				else
    				retStr+=( "\t\tNEW." + col.getColNameWithIdentifier() + ",\n");    				
    			}
    		}
		}
		retStr+="\t\tNULL,\n";
		retStr+="\t\tNOW(),\n";
		// Operation code 4 marks an upsert and 2 a plain update; the choice follows the m_upsert
		// field.
		if(m_upsert){
			retStr+="\t\t" + "4,\n";
		}else{
			retStr+="\t\t" + "2,\n";
		}
		
		if(m_refObject!=null &&  m_refObject.length()!=0){
			retStr+="\t\t'"+m_refObject+"',\n";
		}else{			
			retStr+="\t\tNULL,\n";
		}
		retStr+="\t\t'N');\n";
			
		
		return retStr;
	}
	/**
	 * DELETE
	 * 
	 */
	public String sqlCreateTriggerForMySQLDelete()
	{
		StringBuffer sql = new StringBuffer();
		sql.append(sqlCreateTrigerForMySQLBegin(TRIGGER_DELETE_SUFFIX));
		sql.append(strDeleteTriggerForMySQL());
		sql.append(sqlCreateTrigerForMySQLEnd());
		System.out.println("Inside delete trigger: "+sql.toString());
		return sql.toString();
	}
	
	private String strDeleteTriggerForMySQL()
	{
		String retStr = new String();
		
		if ( (m_pubSchemaName != null) && (m_pubSchemaName.length() != 0) && (!m_schemaName.equals(m_pubSchemaName)) )
		{
			retStr += "\tINSERT INTO " + m_pubSchemaName + "." + m_pubTableName;			
		}
		else
		{
			retStr += "\tINSERT INTO " + m_pubTableName;
		}
    	retStr += " VALUES (\n";
	    	
		// A deleted row exists only as OLD, so every value comes from OLD: only keys when
		// publishing by reference, otherwise all columns.
		if (m_pubByRef)
		{
			for (Column col : m_colVecDB)
			{
				if(col.getIsKey())
				{
					
						if(colHasLowerCase(col)) 
						retStr+=( "\t\tOLD." + col.getColNameWithIdentifier() + ",\n");
						else
						retStr+=( "\t\tOLD." + col.getColNameWithIdentifier() + ",\n");
						
				}
			}
		}
		else
		{
			for (Column col : m_colVecDB)
			{
					if(colHasLowerCase(col)) 
					retStr+=( "\t\tOLD." + col.getColNameWithIdentifier() + ",\n");
					else
					retStr+=( "\t\tOLD." + col.getColNameWithIdentifier() + ",\n");
					
			}
		}
		retStr+="\t\tNULL,\n";
		retStr+="\t\tNOW(),\n";
		// Operation code 3 marks a delete; the other trailing values match the insert and update
		// bodies.
		retStr+="\t\t" + "3,\n";
		
		if(m_refObject!=null && m_refObject.length()!=0){
			retStr+="\t\t'"+m_refObject+"',\n";
		}else{			
			retStr+="\t\tNULL,\n";
		}
		
		retStr+="\t\t'N');\n";
				
		return retStr;
	}
	
	/**
	 * Drop trigger
	 * @param triggerNum
	 * @return
	 */
	private String sqlDropTriggerForMySQLBase(final int triggerNum)
	{
		// The schema prefix is added only when the schema differs from the user name
		String schemaName = "";
		if(m_schemaName != null && m_schemaName.length() != 0 && !m_schemaName.equalsIgnoreCase(m_userName))
		{
			schemaName = m_schemaName + ".";
		}
		System.out.println("Inside drop trigger: "+triggerNum);
		// The template gets the schema prefix, which is either empty or ends in a dot, then the
		// trigger number and the publishing table name.
		return MessageFormat.format(SQL.DROP_TRIGGER_MYSQL, schemaName, triggerNum, m_pubTableName);
	}
	
	public String sqlDropTriggerForMySQLInsert()
	{
		return sqlDropTriggerForMySQLBase(TRIGGER_INSERT_SUFFIX);
	}
	
	public String sqlDropTriggerForMySQLUpdate()
	{		
		return sqlDropTriggerForMySQLBase(TRIGGER_UPDATE_SUFFIX);
	}
	
	public String sqlDropTriggerForMySQLDelete()
	{
		return sqlDropTriggerForMySQLBase(TRIGGER_DELETE_SUFFIX);
	}
	
	public String sqlGrantInsertPubTableForMySQL()
	{
		System.out.println("Inside Grant sqlGrantInsertPubTableForMySQL");
		// The grant template gets the resolved publishing table name and the source schema name.
		return MessageFormat.format(SQL.GRANT_INSERT_TABLE, resolvePubName(m_pubTableName), m_schemaName);
	}
	

}
