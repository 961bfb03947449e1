package com.tibco.bw.palette.adbplugin.design.trigger.postgresql;

import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.Column;
import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.SQL;
import com.tibco.bw.palette.adbplugin.design.trigger.AbstractTriggerStrategy;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the PostgreSQL DDL for a publication table: the table itself, its indexes, a mutex table,
 * a sequence, and the per-operation trigger functions and triggers on the source table.
 */
public class PostgreSqlPubTableGenerator extends AbstractTriggerStrategy {

	/**
	 * @param dataPoller
	 * @param eventPoller
	 * @param dbConn
	 * @param jdbcDataSource
	 * @param defaultSchema
	 * @param save
	 * @param triggerLocation
	 * @param schemaName
	 * @param adbPluginConnection
	 */
	public PostgreSqlPubTableGenerator(DataEventPoller dataPoller, EventPoller eventPoller, Connection dbConn,
			JdbcDataSource jdbcDataSource, String defaultSchema, boolean save, String triggerLocation,
			String schemaName, ADBPluginConnection adbPluginConnection) {
		super(dataPoller, eventPoller, dbConn, jdbcDataSource, defaultSchema, save, triggerLocation, schemaName,
				adbPluginConnection);
	}

	/**
	 * Connect and mark the SQL scripts as PostgreSQL scripts.
	 * 
	 * @exception java.sql.SQLException
	 */
	@Override
	public void connect() throws SQLException {
		// Both scripts are null-checked, since either may be absent after super.connect().
		super.connect();
		// Set the DBMS type for the SQL helper classes
		if (m_sqlScript != null) {
			m_sqlScript.setDBMSType("PostgreSQL");
		}
		if (m_undoSqlScript != null) {
			m_undoSqlScript.setDBMSType("PostgreSQL");
		}
	}

	/**
	 * Please check if the identifier contains upper case letters, if yes, return the
	 * identifier surrounding by quote, else, just return the original value of
	 * identifier.
	 * 
	 * @param identifier
	 * @return the identifier, quoted if needed
	 */
	public String getIdentifier(String identifier) {
		// Unquoted identifiers are folded to lower case by PostgreSQL, so any upper-case letter
		// forces quoting. "Orders" becomes "\"Orders\"", while "orders" is returned as is. An
		// empty string is returned unchanged, and null fails on length().
		for (int i = 0; i < identifier.length(); i++) {
			if (Character.isUpperCase(identifier.charAt(i))) {
				return new StringBuilder().append("\"").append(identifier).append("\"").toString();
			}
		}
		return identifier;
	}

	/**
	 * Get the identifier value by adding the extraArgs before the original value of
	 * identifier.
	 * 
	 * @param identifier
	 * @param extraArgs
	 * @return the prefixed identifier, quoted if needed
	 */
	public String getIdentifier(String identifier, String extraArgs) {

		// Only the identifier is checked for upper case, but the prefix ends up inside the quotes.
		// ("Orders", "IDX1_") gives "\"IDX1_Orders\"". ("orders", "IDX1_") gives IDX1_orders
		// unquoted, which PostgreSQL folds to idx1_orders.
		for (int i = 0; i < identifier.length(); i++) {
			if (Character.isUpperCase(identifier.charAt(i))) {
				return new StringBuilder().append("\"").append(extraArgs).append(identifier).append("\"").toString();
			}
		}
		return new StringBuilder().append(extraArgs).append(identifier).toString();
	}

	/**
	 * Handle the sequence name.
	 * 
	 * @param identifier
	 * @param extraArgs
	 * @return the suffixed identifier, quoted if needed
	 */
	public String getSequenceIdentifier(String identifier, String extraArgs) {
		// Same rule as the prefix form, with the suffix placed after the name. ("orders", "_SEQ")
		// gives orders_SEQ unquoted, stored as orders_seq.
		for (int i = 0; i < identifier.length(); i++) {
			if (Character.isUpperCase(identifier.charAt(i))) {
				return new StringBuilder().append("\"").append(identifier).append(extraArgs).append("\"").toString();
			}
		}

		return new StringBuilder().append(identifier).append(extraArgs).toString();
	}

	/*
	 * resolve the needed fields for postgreSQL's publication table
	 */
	protected String resolvePubNamePostgreSql(String suffix) {
		// The suffix must already be quoted where needed; only the schema is passed through
		// getIdentifier here. A null or empty publication schema leaves the name unqualified.
		if (m_pubSchemaName != null && m_pubSchemaName.length() != 0) {
			return new StringBuilder().append(getIdentifier(m_pubSchemaName)).append(".").append(suffix).toString();
		}

		else
			return suffix;
	}

	/**
	 * Generate the table to include the mutex locking.
	 * 
	 * @return The SQL script to create the table.
	 */
	@Override
	public String sqlCreateMutexTable() {

		return MessageFormat.format(SQL.CREATE_MUTEX_TABLE,
				resolvePubNamePostgreSql(getIdentifier(mutexTableName)));
	}

	/**
	 * Generate an SQL string to drop the mutex table.
	 * 
	 * @return SQL script to drop the mutex table.
	 */
	@Override
	public String sqlDropMutexTable() {
		return MessageFormat.format(SQL.DROP_TABLE, resolvePubNamePostgreSql(getIdentifier(mutexTableName)));
	}

	/**
	 * Generate the first index for the publication table
	 * 
	 * @return The SQL script to create it
	 */
	@Override
	public String sqlCreatePubTableIdx1() {
		return MessageFormat.format(SQL.CREATE_POSTGRESQL_INDEX1, getIdentifier(m_pubTableName, "IDX1_"),
				resolvePubNamePostgreSql(getIdentifier(m_pubTableName)));
	}

	/**
	 * Generate the 2nd index for the publication table
	 * 
	 * @return The SQL script to create it
	 */
	@Override
	public String sqlCreatePubTableIdx2() {
		return MessageFormat.format(SQL.CREATE_POSTGRESQL_INDEX2, getIdentifier(m_pubTableName, "IDX2_"),
				resolvePubNamePostgreSql(getIdentifier(m_pubTableName)));
	}

	/**
	 * Generate the SQL script to drop the publication table
	 * 
	 * @return the SQL script
	 */
	@Override
	public String sqlDropPubTable() {
		return MessageFormat.format(SQL.DROP_TABLE,
				resolvePubNamePostgreSql(getIdentifier(m_pubTableName)));
	}

	public String getDatatype(Column col) {
		String retSql = new String();

		retSql += "\t" + col.getColNameWithIdentifier();

		String typeName = col.getTypeName();
		retSql += " " + typeName;
		// if typeName is varchar or char or byte or varbyte or character or bit ,
		// we need to add length on it
		if (typeName.equalsIgnoreCase("varchar") || typeName.equalsIgnoreCase("char")
				|| typeName.equalsIgnoreCase("BYTE") || typeName.equalsIgnoreCase("VARBYTE")
				|| typeName.equalsIgnoreCase("CHARACTER") || typeName.equalsIgnoreCase("BIT"))
			retSql += "(" + col.getColSize() + ")";

		return retSql;
	}

	/**
	 * Generate the SQL to represent the publication table.
	 * 
	 * @return The contents of the publication table as an SQL script.
	 */
	public String sqlCreatePubTable() {
		String retSql = new String();
		if (m_pubByRef) // Only add key columns
		{
			// Publishing by reference keeps only the key columns, in the same order the insert and
			// delete triggers copy them.
			for (Column col : m_colVecDB) {
				if (col.getIsKey()) {
					String colStr = getDatatype(col);
					// Above a NUMERIC precision of 1000 or a VARCHAR size of 10 485 760 (1024 *
					// 1024 * 10), the length is dropped and only the bare type name is written.
					if ((col.getDataType() == Types.NUMERIC && col.getColSize() > 1000)
							|| (col.getDataType() == Types.VARCHAR && col.getColSize() > 1024 * 1024 * 10))
						colStr = "\t" + col.getColNameWithIdentifier() + " " + col.getTypeName();
					retSql += colStr;
					retSql += ",\n";
				}
			}
		} else {
			for (Column col : m_colVecDB) {
				String colStr = getDatatype(col);
				// for very large NUMERIC or VARCHAR columns, use the type name without a length
				if ((col.getDataType() == Types.NUMERIC && col.getColSize() > 1000)
						|| (col.getDataType() == Types.VARCHAR && col.getColSize() > 1024 * 1024 * 10))
					colStr = "\t" + col.getColNameWithIdentifier() + " " + col.getTypeName();

				retSql += colStr;
				retSql += ",\n";
			}
		}
		// Every column line, the last included, ends with ",\n", so the template has to follow {1}
		// with further columns.
		return MessageFormat.format(SQL.CREATE_POSTGRESQL_TABLE,
				resolvePubNamePostgreSql(getIdentifier(m_pubTableName)), retSql);
	}

	/*
	 * Create a sequence for this PostgreSQL publication table
	 */
	public String sqlCreatePostgreSqlSequence() {
		return MessageFormat.format(SQL.CREATE_POSTGRESQL_SEQUENCE, resolvePubNamePostgreSql(
				getSequenceIdentifier(m_pubTableName, "_SEQ")));
	}

	/*
	 * Drop the sequence for the PostgreSQL Publication table
	 */
	public String sqlDropPostgreSqlSequence() {
		return MessageFormat.format(SQL.DROP_POSTGRESQL_SEQUENCE, resolvePubNamePostgreSql(
				getSequenceIdentifier(m_pubTableName, "_SEQ")));
	}

	/*
	 * Grant the select on the publication table's sequence to the schema user.
	 */
	public String sqlGrantSelectPubTableSeqForPostgreSQL() {
		return MessageFormat.format(SQL.GRANT_SELECT_POSTGRESQL_SEQUENCE, resolvePubNamePostgreSql(
				getSequenceIdentifier(m_pubTableName, "_SEQ")), getIdentifier(m_schemaName));
	}

	/**
	 * Grant insert on the publication table to the schema user
	 * 
	 * @return the SQL script to execute
	 */
	public String sqlGrantInsertPubTableForPostgreSQL() {
		return MessageFormat.format(SQL.GRANT_INSERT_TABLE,
				resolvePubNamePostgreSql(getIdentifier(m_pubTableName)), getIdentifier(m_schemaName));
	}

	/**
	 * Create a trigger on source table to mirror all inserts to the publication
	 * table.
	 * 
	 * @return the SQL script to create the trigger
	 */
	public String sqlCreateTriggerForPostgreSQLInsert() {
		StringBuffer sql = new StringBuffer();
				
		sql.append(sqlCeateTriggerFunctionForPostgreSQLInsert());
		
		sql.append("\n\n");
		sql.append("CREATE TRIGGER ");
		sql.append(sqlGetPostgreSQLTriggerName(TRIGGER_INSERT_SUFFIX));
		// All three triggers fire on every row operation. The TG_OP test inside each function
		// picks the one operation it records, and other operations fall through to the RETURN NULL
		// added by the End part.
		sql.append(" AFTER INSERT OR DELETE OR UPDATE ON ");
		sql.append(sqlGetPostgreSQLTableName());
		sql.append("\n");
		sql.append("FOR EACH ROW\n");
		sql.append("EXECUTE PROCEDURE ");
		sql.append(sqlGetPostgreSQLFunctionName(TRIGGER_INSERT_SUFFIX));
		sql.append("();\n");

		return sql.toString();
	}
	
	
	
	private String sqlCeateTriggerFunctionForPostgreSQLInsert(){		
		StringBuffer sql = new StringBuffer();		
		sql.append(sqlCreateTriggerFunctionForPostgreSQLBegin(TRIGGER_INSERT_SUFFIX));		
		sql.append(strInsertTriggerForPostgreSQL());		
		sql.append(sqlCreateTriggerFunctionForPostgreSQLEnd());		
		return sql.toString();
		
	}
	
	private String sqlCreateTriggerFunctionForPostgreSQLBegin(int operator){
		StringBuffer sql = new StringBuffer();
		sql.append("\nCREATE OR REPLACE FUNCTION ");
		sql.append(sqlGetPostgreSQLFunctionName(operator));
		sql.append("() RETURNS trigger \n\tVOLATILE\n\t AS $$\n\t BEGIN\n");
		// A row whose ADB_SOURCE is 'T' is skipped on insert and update, so with loop detection
		// on, the source table must have an ADB_SOURCE column.
		if (m_loopDetection) {
			sql.append("\tIF ((TG_OP = 'INSERT' OR TG_OP = 'UPDATE') AND NEW.ADB_SOURCE = 'T') THEN \n\tRETURN NULL;\n");
			sql.append("\tEND IF;\n");
		}
		
		return sql.toString();	
	}
	
	private String sqlGetPostgreSQLFunctionName(int operator) {
		String funcName = new String();
		String funcIdentifier = new String();
		funcIdentifier = new StringBuilder().append("FUNC_TR").append(operator).append("_").toString();
		
		// Function and table names get a schema prefix only when the schema is non-empty and
		// differs, ignoring case, from m_userName. Otherwise the name is left for the search path
		// to resolve.
		if (m_schemaName != null && m_schemaName.length() != 0 && !(m_schemaName.equalsIgnoreCase(m_userName))) {
			funcName = new StringBuilder().append(getIdentifier(m_schemaName))
					.append(".").append(getIdentifier(m_pubTableName, funcIdentifier)).toString();
		} else {
			funcName = getIdentifier(m_pubTableName, funcIdentifier);
		}

		return funcName;		
	}
		
	private String strInsertTriggerForPostgreSQL(){		
		String retStr = new String();
		
		retStr += "\tIF (TG_OP = 'INSERT') THEN\n";
		
		if(m_pubSchemaName != null && !m_pubSchemaName.equals(""))
		  retStr += "\t    INSERT INTO "
				+getIdentifier(m_pubSchemaName) + "."
				+getIdentifier(m_pubTableName)+" VALUES (\n";
		else
			retStr += "\t    INSERT INTO "+getIdentifier(m_pubTableName)+" VALUES (\n";

		if (m_pubByRef) // Only copy key fields!
		{
			for (Column tableColumnRow : m_colVecDB) {
				if (tableColumnRow.getIsKey())
					retStr += "\t\tNEW." + tableColumnRow.getColNameWithIdentifier() + ",\n";
			}
		} else {
			for (Column tableColumnRow : m_colVecDB) {
				retStr += "\t\tNEW." + tableColumnRow.getColNameWithIdentifier() + ",\n";
			}
		}
		// The schema is quoted inside the string literal, because nextval parses its text argument
		// as a possibly quoted, qualified name.
		if(m_pubSchemaName != null && !m_pubSchemaName.equals(""))
		   retStr += "\t\t" + "nextval('"+ getIdentifier(m_pubSchemaName) +"." + getSequenceIdentifier(m_pubTableName, "_SEQ") + "'),\n";
		else
			retStr += "\t\t" + "nextval('" + getSequenceIdentifier(m_pubTableName, "_SEQ") + "'),\n";

		// The VALUES order must match the publication table's column order: source columns in
		// m_colVecDB order, then the sequence value, timestamp, operation code, reference object
		// and 'N'. The operation codes are 1 for insert, 2 for update, 4 for upsert and 3 for
		// delete.
		retStr += "\t\tCURRENT_TIMESTAMP,\n";
		retStr += "\t\t1,\n";
		// A null or empty reference object is stored as SQL NULL.
		if (m_refObject != null && m_refObject.length() != 0)
			retStr += "\t\t'" + m_refObject + "',\n";
		else
			retStr += "\t\tNULL,\n";

		retStr += "\t\t'N');\n";

		retStr += "\t    RETURN NEW;\n";
		
		return retStr;		
	}
	
	
	private String sqlCreateTriggerFunctionForPostgreSQLEnd(){		
		StringBuffer sql = new StringBuffer();    
		sql.append("\tEND IF;\n");
		// The return value of an AFTER row trigger is ignored, so this only ends the function for
		// operations the body does not handle.
		sql.append("\tRETURN NULL;\n");
		sql.append("\tEND;\n");		
		sql.append("$$ LANGUAGE plpgsql;\n");	
		return sql.toString();
		
	}
	
	/**
	 * Create a trigger to mirror updates
	 * 
	 * @return the SQL script to create the trigger
	 */
	public String sqlCreateTriggerForPostgreSQLUpdate() {
		StringBuffer sql = new StringBuffer();
		sql.append(sqlCreateTriggerFunctionForPostgreSQLUpdate());
		sql.append("\n\n");
		sql.append("CREATE TRIGGER ");
		sql.append(sqlGetPostgreSQLTriggerName(TRIGGER_UPDATE_SUFFIX));   
		sql.append(" AFTER INSERT OR DELETE OR UPDATE ON ");
		sql.append(sqlGetPostgreSQLTableName());
		sql.append("\n");
		sql.append("FOR EACH ROW\n");
		sql.append("EXECUTE PROCEDURE ");
		sql.append(sqlGetPostgreSQLFunctionName(TRIGGER_UPDATE_SUFFIX));
		sql.append("()\n");
		return sql.toString();
	}
	
	private String sqlCreateTriggerFunctionForPostgreSQLUpdate(){		
		StringBuffer sql = new StringBuffer();
		sql.append(sqlCreateTriggerFunctionForPostgreSQLBegin(TRIGGER_UPDATE_SUFFIX));		
		// As for the other databases, an update is published even when every chosen column is a
		// key, since the columns left out of the poller may be the ones that changed.
		sql.append(strUpdateTriggerForPostgreSQL(m_upsert, false));
		sql.append(sqlCreateTriggerFunctionForPostgreSQLEnd());		
		return sql.toString();
	}
	
	private String strUpdateTriggerForPostgreSQL(boolean upsert, boolean hasCompoundKey) {
		String retStr = new String();

		List<String> keyColumns = new ArrayList<String>();
		List<String> nonKeyColumns = new ArrayList<String>();

		for (Column col : m_colVecDB) {
			if (col.getIsKey())
				keyColumns.add(col.getColNameWithIdentifier());
			else
				nonKeyColumns.add(col.getColNameWithIdentifier());
		}

		retStr += "\tIF (TG_OP = 'UPDATE') THEN\n";

		retStr += "\t\tIF ";
		for (String keyCol : keyColumns) {
			retStr += "OLD." + keyCol + " != NEW." + keyCol + " OR ";
		}
		// Each key term ends in "OR ", so cutting three characters leaves the last comparison
		// followed directly by THEN. For keys a and b this gives "IF OLD.a != NEW.a OR OLD.b !=
		// NEW.b THEN". This relies on at least one key column.
		retStr = retStr.substring(0, retStr.length() - 3); // Delete last "OR "
		retStr += "THEN\n";
		retStr += "\t\t\tRAISE EXCEPTION 'ActiveDB Error: cannot update key fields of source table.';\n";
		retStr += "\t\tEND IF;\n";
		
		// With hasCompoundKey, an update would only check that no key changed and then return
		// without a publication row; the caller always passes false.
		if (hasCompoundKey) {			
			
			retStr += "\t\t    RETURN NULL;\n";
		}
		
		if (hasCompoundKey) {
	   		 return retStr;
	   	}

		if (m_pubSchemaName != null && !m_pubSchemaName.equals(""))
			retStr += "\t    INSERT INTO " + getIdentifier(m_pubSchemaName) + "."
					+ getIdentifier(m_pubTableName) + " VALUES (\n";
		else
			retStr += "\t    INSERT INTO " + getIdentifier(m_pubTableName) + " VALUES (\n";
		// Key columns come from OLD, which equals NEW because key changes were rejected above.
		// Non-key columns take the new values and are left out when publishing by reference.
		for (Column col : m_colVecDB) {
			if (col.getIsKey())
				retStr += "\t\tOLD." + col.getColNameWithIdentifier() + ",\n";
			else {
				if (m_pubByRef)
					continue;
				retStr += "\t\tNEW." + col.getColNameWithIdentifier() + ",\n";
			}
		}
		if (m_pubSchemaName != null && !m_pubSchemaName.equals(""))
			retStr += "\t\t" + "nextval('" + getIdentifier(m_pubSchemaName) + "."
					+ getSequenceIdentifier(m_pubTableName, "_SEQ") + "'),\n";
		else
			retStr += "\t\t" + "nextval('" + getSequenceIdentifier(m_pubTableName, "_SEQ")
					+ "'),\n";

		retStr += "\t\tCURRENT_TIMESTAMP,\n";

		if (upsert)
			retStr += "\t\t4,\n";
		else
			retStr += "\t\t2,\n";
		if (m_refObject != null && m_refObject.length() != 0)
			retStr += "\t\t'" + m_refObject + "',\n";
		else
			retStr += "\t\tNULL,\n";

		retStr += "\t\t'N');\n";

		retStr += "\t    RETURN NEW;\n";
		
		return retStr;
	}
	
	
	/**
	 * Create a trigger on source table to mirror all deletes to the publication
	 * table.
	 * 
	 * @return the SQL script to create the trigger
	 */
	public String sqlCreateTriggerForPostgreSQLDelete() {
		
		StringBuffer sql = new StringBuffer();		
		sql.append(sqlCreateTriggerFunctionForPostgreSQLDelete());		
		sql.append("\n\n");
		sql.append("CREATE TRIGGER ");
		sql.append(sqlGetPostgreSQLTriggerName(TRIGGER_DELETE_SUFFIX));     
		sql.append(" AFTER INSERT OR DELETE OR UPDATE ON ");
		sql.append(sqlGetPostgreSQLTableName());
		sql.append("\n");
		sql.append("FOR EACH ROW\n");
		sql.append("EXECUTE PROCEDURE ");
		sql.append(sqlGetPostgreSQLFunctionName(TRIGGER_DELETE_SUFFIX));
		sql.append("()\n");
		
		return sql.toString();
	}
	
	private String sqlCreateTriggerFunctionForPostgreSQLDelete(){		
		StringBuffer sql = new StringBuffer();
		sql.append(sqlCreateTriggerFunctionForPostgreSQLBegin(TRIGGER_DELETE_SUFFIX));
		sql.append(strDelTriggerForPostgreSQL());
		sql.append(sqlCreateTriggerFunctionForPostgreSQLEnd());		
		return sql.toString();
	}

	private String strDelTriggerForPostgreSQL(){
		String retStr = new String();
		
		retStr += "\tIF (TG_OP = 'DELETE') THEN\n";
		
		if (m_pubSchemaName != null && !m_pubSchemaName.equals(""))
			retStr += "\t    INSERT INTO " + getIdentifier(m_pubSchemaName) + "."
					+ getIdentifier(m_pubTableName) + " VALUES (\n";
		else
			retStr += "\t    INSERT INTO " + getIdentifier(m_pubTableName) + " VALUES (\n";

		if (m_pubByRef) // Only copy key fields!
		{
			for (Column col : m_colVecDB) {
				if (col.getIsKey())
					retStr += "\t\tOLD." + col.getColNameWithIdentifier() + ",\n";
			}
		} else {
			for (Column col : m_colVecDB) {
				retStr += "\t\tOLD." + col.getColNameWithIdentifier() + ",\n";
			}
		}
		if (m_pubSchemaName != null && !m_pubSchemaName.equals(""))
			retStr += "\t\t" + "nextval('" + getIdentifier(m_pubSchemaName) + "."
					+ getSequenceIdentifier(m_pubTableName, "_SEQ") + "'),\n";
		else
			retStr += "\t\t" + "nextval('" + getSequenceIdentifier(m_pubTableName, "_SEQ")
					+ "'),\n";

		retStr += "\t\tCURRENT_TIMESTAMP,\n";
		retStr += "\t\t3,\n";
		if (m_refObject != null && m_refObject.length() != 0)
			retStr += "\t\t'" + m_refObject + "',\n";
		else
			retStr += "\t\tNULL,\n";

		retStr += "\t\t'N');\n";

		// Returning OLD has no effect in an AFTER trigger, but it keeps the delete body consistent
		// with the other operations.
		retStr += "\t\tRETURN OLD;\n";

		return retStr;
	}
	
	/**
	 * drop the INSERT trigger
	 * 
	 * @return the SQL script to drop the trigger
	 */
	public String sqlDropTriggerForPostgreSQLInsert() {
		return sqlDropTriggerForPostgreSQLBase(TRIGGER_INSERT_SUFFIX);
	}

	/**
	 * drop the UPDATE trigger
	 * 
	 * @return the SQL script to drop the trigger
	 */
	public String sqlDropTriggerForPostgreSQLUpdate() {
		return sqlDropTriggerForPostgreSQLBase(TRIGGER_UPDATE_SUFFIX);
	}

	/**
	 * drop the DELETE trigger
	 * 
	 * @return the SQL script to drop the trigger
	 */
	public String sqlDropTriggerForPostgreSQLDelete() {
		return sqlDropTriggerForPostgreSQLBase(TRIGGER_DELETE_SUFFIX);
	}
	
	private String sqlDropTriggerForPostgreSQLBase(int operate){
		StringBuffer sql = new StringBuffer();
		// The trigger is dropped before its function because PostgreSQL refuses to drop a function
		// that a trigger still uses.
		sql.append("\nDROP TRIGGER ");
		sql.append(sqlGetPostgreSQLTriggerName(operate));
		sql.append(" ON ");
		sql.append(sqlGetPostgreSQLTableName());
		sql.append(";");
		
		sql.append("\nDROP FUNCTION ");
		sql.append(sqlGetPostgreSQLFunctionName(operate));
		sql.append("();\n");
		
		return sql.toString();
	}
	
	private String sqlGetPostgreSQLTriggerName(int operate){
		// Trigger names are never schema-qualified, since a trigger is named within its table. For
		// table orders this gives TR<n>_orders.
		String trigIdentifier = new StringBuilder().append("TR").append(operate).append("_").toString();
		String trigName = getIdentifier(m_pubTableName,trigIdentifier);
		return trigName;
	}
	
	private String sqlGetPostgreSQLTableName(){
		String tableName = new String();
		if (m_schemaName != null && m_schemaName.length() != 0 && !(m_schemaName.equalsIgnoreCase(m_userName))) {
			tableName = new StringBuilder().append(getIdentifier(m_schemaName)).append(".").append(getIdentifier(m_tableName)).toString();
		} else {
			tableName = getIdentifier(m_tableName);
		}
		return tableName;
	}
	
}
