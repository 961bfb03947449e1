/*
 * Generates Oracle DDL and PL/SQL text for a publication table that mirrors a source table: the
 * table itself, its extra columns, grants, and one row-level trigger each for insert, update and
 * delete that copy rows into it. Every builder reads inherited state (m_colVecDB, the table,
 * schema and publication names, and the pubByRef, loopDetection, upsert and loadBalancing flags)
 * and returns a string without executing it. Each create-trigger method joins a shared header, an
 * operation-specific body and a shared footer, and each has a matching drop method.
 */
package com.tibco.bw.palette.adbplugin.design.trigger.oracle;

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

public abstract class OraclePubTableGenerator extends AbstractTriggerStrategy {

	public OraclePubTableGenerator(DataEventPoller dataPoller, EventPoller eventPoller, Connection dbConn,
			JdbcDataSource jdbcDataSource, String defaultSchema, boolean save, String triggerLocation,
			String schemaName, ADBPluginConnection adbPluginConnection) {
		super(dataPoller, eventPoller, dbConn, jdbcDataSource, defaultSchema, save, triggerLocation, schemaName,
				adbPluginConnection);
	}

	/**
	 * Calls super.connect() before tagging both the forward and the undo script as Oracle; a
	 * script that is still null after that call is skipped rather than dereferenced.
	 */
	@Override
	public void connect() throws SQLException {
		super.connect();
		if(this.m_sqlScript != null) {
			this.m_sqlScript.setDBMSType("Oracle");
		}
		if(this.m_undoSqlScript != null) {
			this.m_undoSqlScript.setDBMSType("Oracle");
		}
	}

	/**
	 * Builds the column list and substitutes it into SQL.CREATE_ORACLE_TABLE as argument 1, with
	 * the resolved publication name as argument 0 and the resolved source table name as argument
	 * 2.
	 */
	public String sqlCreateBasePubTable()
	{
		String retSql = new String();
		int count = 0;

		// With pubByRef only key columns are listed, otherwise every column, both in m_colVecDB
		// order; columns for which colHasLowerCase is true are double-quoted so Oracle keeps their
		// case instead of folding it to upper case. For key columns ORDER_ID and lineNo under
		// pubByRef the list is ORDER_ID, "lineNo"; with no matching columns it stays empty.
		if (m_pubByRef) {
			for(Column col : m_colVecDB){
				if(col.getIsKey()) {
					count++;
					if(count == 1) {
						if(colHasLowerCase(col)) {
							retSql+="\"" + col.getColName() + "\"";
						}else{
							retSql+=col.getColName();
						}
					}else{
						if(colHasLowerCase(col)) {
							retSql+= ", " + "\"" + col.getColName() + "\"";
						}else{
							retSql+=" ," + col.getColName();
						}
					}
				}
			}
		} else {
			for(Column col : m_colVecDB) {
				count++;
				if(count == 1) {
					if(colHasLowerCase(col)) {
						retSql+="\"" + col.getColName() + "\"";
					}else{
						retSql+=col.getColName();
					}
				}else{
					if(colHasLowerCase(col)) {
						retSql+=" , " + "\"" + col.getColName() + "\"";
					}else{
						retSql+=" ," + col.getColName();
					}
				}
			}
		}

		String sqlPattern = SQL.CREATE_ORACLE_TABLE;

		retSql = MessageFormat.format(sqlPattern, new Object[] {this.resolvePubName(this.m_pubTableName), retSql, this.resolveName(this.m_tableName)});
		return retSql;
	}

	/**
	 * Picks SQL.ALTER_TABLE_LOADBALANCING when m_loadBalancing is set, otherwise SQL.ALTER_TABLE,
	 * and fills only argument 0 with the resolved publication table name.
	 */
	public String addADBColumns()
	{
		if (this.m_loadBalancing) {
			return MessageFormat.format(SQL.ALTER_TABLE_LOADBALANCING, this.resolvePubName(this.m_pubTableName));
		}
		return MessageFormat.format(SQL.ALTER_TABLE, this.resolvePubName(this.m_pubTableName));
	}

	/**
	 * Fills the grant pattern with the resolved publication name as argument 0 and m_schemaName as
	 * argument 1; the insert grant below uses the same argument order.
	 */
	public String sqlGrantSelectPubTableSeqForOracle() {
		return MessageFormat.format(SQL.GRANT_SELECT_SEQUENCE, this.resolvePubName(this.m_pubTableName), this.m_schemaName);
	}

	public String sqlGrantInsertPubTableForOracle() {
		return MessageFormat.format(SQL.GRANT_INSERT_TABLE, this.resolvePubName(this.m_pubTableName), this.m_schemaName);
	}

	public String sqlDropTriggerForOracleInsert()
	{
		return this.sqlDropTriggerForOracleBase(com.tibco.bw.palette.adbplugin.design.trigger.AbstractTriggerStrategy.TRIGGER_INSERT_SUFFIX);
	}

	public String sqlDropTriggerForOracleUpdate()
	{
		return this.sqlDropTriggerForOracleBase(com.tibco.bw.palette.adbplugin.design.trigger.AbstractTriggerStrategy.TRIGGER_UPDATE_SUFFIX);
	}

	public String sqlDropTriggerForOracleDelete()
	{
		return this.sqlDropTriggerForOracleBase(com.tibco.bw.palette.adbplugin.design.trigger.AbstractTriggerStrategy.TRIGGER_DELETE_SUFFIX);
	}

	/**
	 * Shared by the three drop methods: the optional schema prefix is argument 0, triggerNum
	 * argument 1 and the publication table name argument 2 of SQL.DROP_TRIGGER.
	 */
	private String sqlDropTriggerForOracleBase(int triggerNum)
	{
		String sqlPattern = SQL.DROP_TRIGGER;
		String schemaName = "";
		// Add schema prefix only if it differs from the user name
		if (this.m_schemaName != null && this.m_schemaName.length() != 0 && !this.m_schemaName.equalsIgnoreCase(this.m_userName)) {
			schemaName = this.m_schemaName + ".";
		}

		// m_pubTableName goes in unresolved, the same raw name the create-trigger header puts
		// after TR<num>_.
		return MessageFormat.format(sqlPattern, new Object[] {schemaName, Integer.valueOf(triggerNum), m_pubTableName});
	}
	/**
	 * Assembles one CREATE OR REPLACE TRIGGER statement from the shared header, the INSERTING body
	 * and the shared footer; the update and delete builders follow the same three-part pattern
	 * with their own suffix and body.
	 */
	public String sqlCreateTriggerForOracleInsert()
	{
		StringBuffer sql = new StringBuffer();
		sql.append(this.sqlCreateTrigerForOracleBegin(com.tibco.bw.palette.adbplugin.design.trigger.AbstractTriggerStrategy.TRIGGER_INSERT_SUFFIX));
		sql.append(this.strInsertTriggerForOracle());
		sql.append(this.sqlCreateTrigerForOracleEnd(com.tibco.bw.palette.adbplugin.design.trigger.AbstractTriggerStrategy.TRIGGER_INSERT_SUFFIX));
		return sql.toString();
	}

	/**
	 * Every generated trigger fires after insert, delete and update, so the IF
	 * INSERTING/UPDATING/DELETING guard in each body is what restricts it to one operation.
	 */
	private String sqlCreateTrigerForOracleBegin(int triggerNum)
	{
		StringBuffer startBuffer = new StringBuffer();

		// no columns to fire on: trigger on any update
		if (m_columnsToFire == null || m_columnsToFire.length()==0) {
			// The trigger and its table are qualified with m_schemaName only when that is
			// non-empty and differs, ignoring case, from m_pubSchemaName. With schema HR,
			// publication schema ADB, triggerNum n, publication EMP_PUB and table EMP this writes
			// CREATE OR REPLACE TRIGGER HR.TRn_EMP_PUB ... ON HR.EMP.
			if (this.m_schemaName != null && this.m_schemaName.length() != 0 && !this.m_schemaName.equalsIgnoreCase(this.m_pubSchemaName)) {
				startBuffer.append("\nCREATE OR REPLACE TRIGGER ");
				startBuffer.append(this.m_schemaName);
				startBuffer.append(".TR");
				startBuffer.append(triggerNum);
				startBuffer.append("_");
				startBuffer.append(this.m_pubTableName);

				startBuffer.append(" AFTER INSERT OR DELETE OR UPDATE ON ");

				startBuffer.append(this.m_schemaName);
				startBuffer.append(".");
				startBuffer.append(this.m_tableName);
				startBuffer.append("\n");
			} else {
				startBuffer.append("\nCREATE OR REPLACE TRIGGER TR");
				startBuffer.append(triggerNum);
				startBuffer.append("_");
				startBuffer.append(this.m_pubTableName);

				startBuffer.append(" AFTER INSERT OR DELETE OR UPDATE ON ");

				startBuffer.append(this.m_tableName);
				startBuffer.append("\n");
			}
		} else {
			//update of xxx column;
			//output schema name only if it is different from the publication schema name

			if (this.m_schemaName != null && this.m_schemaName.length() != 0 && !this.m_schemaName.equalsIgnoreCase(this.m_pubSchemaName)) {
				startBuffer.append("\nCREATE OR REPLACE TRIGGER ");
				startBuffer.append(this.m_schemaName);
				startBuffer.append(".TR");
				startBuffer.append(triggerNum);
				startBuffer.append("_");
				startBuffer.append(this.m_pubTableName);

				// The OF list narrows only the UPDATE event; inserts and deletes still fire
				// regardless of m_columnsToFire.
				startBuffer.append(" AFTER INSERT OR DELETE OR UPDATE OF ");
				startBuffer.append(this.m_columnsToFire);
				startBuffer.append(" ON ");
				startBuffer.append(this.m_schemaName);
				startBuffer.append(".");
				startBuffer.append(this.m_tableName);
				startBuffer.append("\n");
			} else {
				startBuffer.append("\nCREATE OR REPLACE TRIGGER TR");
				startBuffer.append(triggerNum);
				startBuffer.append("_");
				startBuffer.append(this.m_pubTableName);

				startBuffer.append(" AFTER INSERT OR DELETE OR UPDATE OF ");
				startBuffer.append(this.m_columnsToFire);
				startBuffer.append(" ON ");
				startBuffer.append(this.m_tableName);
				startBuffer.append("\n");
			}
		}
		// updating_key_fields is declared for every trigger because the shared footer always
		// handles it, even though only the update body raises it.
		startBuffer.append("FOR EACH ROW\n");
		startBuffer.append("DECLARE\n");
		startBuffer.append("\tupdating_key_fields EXCEPTION;\n");
		startBuffer.append("BEGIN\n");

		// Loop detection returns early for rows whose new ADB_SOURCE is 'T'; in a delete the :NEW
		// values are null, so the test is never true there and deletes are still recorded.
		if (this.m_loopDetection) {
			startBuffer.append("\tIF :NEW.ADB_SOURCE = 'T' THEN return;\n");
			startBuffer.append("\tEND IF;\n");
		}
		return startBuffer.toString();

	}

	/**
	 * The VALUES list is positional, with no column list, so its order must match the publication
	 * table: source columns in m_colVecDB order, then the sequence value, SYSTIMESTAMP, the
	 * literal 1, the reference object and 'N'.
	 */
	private String strInsertTriggerForOracle()
	{
		String retStr = new String();
		retStr = retStr + "\tIF INSERTING THEN\n";

		if (this.m_pubSchemaName != null && this.m_pubSchemaName.length() != 0) {
			retStr = retStr + "\tINSERT INTO " + this.m_pubSchemaName + "." + this.m_pubTableName + " VALUES (\n";
		} else {
			retStr = retStr + "\tINSERT INTO " + this.m_pubTableName + " VALUES (\n";
		}

		// Under pubByRef only key columns are copied, matching the column filter in
		// sqlCreateBasePubTable.
		if (this.m_pubByRef) {
			for(Column tableColumnRow : m_colVecDB){

				if(tableColumnRow.getIsKey()) {
					if(colHasLowerCase(tableColumnRow)){
						retStr = retStr + "\t\t:NEW." + "\"" + tableColumnRow.getColName() + "\",\n";
					}else{
						retStr = retStr + "\t\t:NEW." + tableColumnRow.getColName() + ",\n";
					}
				}
			}
		} else {
			for(Column col : m_colVecDB){

				if(colHasLowerCase(col)) {
					retStr = retStr + "\t\t:NEW." + "\"" + col.getColName() + "\",\n";
				}else{
					retStr = retStr + "\t\t:NEW." + col.getColName() + ",\n";
				}
			}
		}

		// The sequence is named after the publication table with _SEQ and carries the same
		// optional schema prefix as the INSERT target.
		if (this.m_pubSchemaName != null && this.m_pubSchemaName.length() != 0) {
			retStr = retStr + "\t\t" + this.m_pubSchemaName + "." + this.m_pubTableName + "_SEQ.NEXTVAL,\n";
		} else {
			retStr = retStr + "\t\t" + this.m_pubTableName + "_SEQ.NEXTVAL,\n";
		}

		retStr = retStr + "\t\tSYSTIMESTAMP,\n";
		retStr = retStr + "\t\t1,\n";

		// A non-empty m_refObject is written as a quoted string literal; otherwise NULL fills that
		// position so the value count stays the same.
		if (this.m_refObject != null && this.m_refObject.length() != 0) {
			retStr = retStr + "\t\t'" + this.m_refObject + "',\n";
		} else {
			retStr = retStr + "\t\tNULL,\n";
		}

		retStr = retStr + "\t\t'N');\n";
		retStr = retStr + "\tEND IF;\n";

		return retStr;
	}

	/**
	 * Closes every trigger: maps updating_key_fields to application error -20300 and ends the
	 * block with the unqualified name TR<num>_<publication table>.
	 */
	private String sqlCreateTrigerForOracleEnd(int triggerNum)
	{
		StringBuffer startBuffer = new StringBuffer();
		startBuffer.append("\tEXCEPTION\n");
		startBuffer.append("\t\tWHEN updating_key_fields THEN\n");
		startBuffer.append("\t\t\traise_application_error(-20300, 'ActiveDB Error: cannot update key fields of source table.');\n");
		startBuffer.append("END TR");//$NON-NLS-1$
		startBuffer.append(triggerNum);
		startBuffer.append("_");//$NON-NLS-1$
		startBuffer.append(this.m_pubTableName);
		startBuffer.append(";");
		return startBuffer.toString();
	}

	public String sqlCreateTriggerForOracleUpdate()
	{
		StringBuffer sql = new StringBuffer();
		sql.append(this.sqlCreateTrigerForOracleBegin(com.tibco.bw.palette.adbplugin.design.trigger.AbstractTriggerStrategy.TRIGGER_UPDATE_SUFFIX));
		sql.append(strUpdateTriggerForOracle(this.m_upsert, false));
		sql.append(this.sqlCreateTrigerForOracleEnd(com.tibco.bw.palette.adbplugin.design.trigger.AbstractTriggerStrategy.TRIGGER_UPDATE_SUFFIX));
		return sql.toString();
	}

	/**
	 * Makes two passes over m_colVecDB: the first splits names from getColNameWithIdentifier into
	 * key and non-key lists to build the guard that rejects key updates, and the second writes the
	 * row copied to the publication table.
	 */
	private String strUpdateTriggerForOracle(boolean upsert, boolean hasCompoundKey)
	{
		String retStr = new String();
		List<String> key_vector = new ArrayList();
		List<String> nonkey_vector = new ArrayList();

		for(Column col : m_colVecDB){

			if(col.getIsKey()) {
				key_vector.add(col.getColNameWithIdentifier());
			}
			else{
				nonkey_vector.add(col.getColNameWithIdentifier());
			}
		}
		retStr = retStr + "\tIF UPDATING THEN\n";

		retStr = retStr + "\t\tIF ";

		// With key columns A and B the guard reads IF UPDATING('A') OR UPDATING('B') THEN; names
		// for which isLowerCase is true are wrapped in double quotes inside the string.
		for(String string : key_vector){
			if(isLowerCase(string)){
				retStr = retStr + "UPDATING('" + "\"" + string + "\"" + "') OR ";
			}else{
				retStr = retStr + "UPDATING('" + string + "') OR ";
			}
		}
		// strip the trailing "OR "
		retStr = retStr.substring(0, retStr.length() - 3);

		retStr = retStr + "THEN\n";
		retStr = retStr + "\t\t\tRAISE updating_key_fields;\n";
		retStr = retStr + "\t\tEND IF;\n";

		// When hasCompoundKey is true the body ends after the guard and no row is inserted.
		if(hasCompoundKey) {
			retStr = retStr + "\tEND IF;\n";
			return retStr;
		}

		if (this.m_pubSchemaName != null && this.m_pubSchemaName.length() != 0) {
			retStr = retStr + "\tINSERT INTO " + this.m_pubSchemaName + "." + this.m_pubTableName + " VALUES (\n";
		} else {
			retStr = retStr + "\tINSERT INTO " + this.m_pubTableName + " VALUES (\n";
		}

		// Key columns come from :OLD and non-key columns from :NEW; under pubByRef the non-key
		// columns are left out entirely, matching the key-only table layout.
		for(Column col : m_colVecDB){

			if(col.getIsKey()) {
				if(colHasLowerCase(col)) {
					retStr = retStr + "\t\t:OLD." + "\"" + col.getColNameWithIdentifier() + "\",\n";
				}else{
					retStr = retStr + "\t\t\t:OLD." + col.getColNameWithIdentifier() + ",\n";
				}
			} else {
				if (!this.m_pubByRef)
				{
					if(colHasLowerCase(col)) {
						retStr = retStr + "\t\t:NEW." + "\"" + col.getColNameWithIdentifier() + "\",\n";
					}else{
						retStr = retStr + "\t\t\t:NEW." + col.getColNameWithIdentifier() + ",\n";
					}
				}
			}
		}

		if (this.m_pubSchemaName != null && this.m_pubSchemaName.length() != 0) {
			retStr = retStr + "\t\t" + this.m_pubSchemaName + "." + this.m_pubTableName + "_SEQ.NEXTVAL,\n";
		} else {
			retStr = retStr + "\t\t" + this.m_pubTableName + "_SEQ.NEXTVAL,\n";
		}
		retStr = retStr + "\t\tSYSTIMESTAMP,\n";
		// m_upsert selects 4 instead of 2 for the value written in this position.
		if(upsert) {
			retStr = retStr + "\t\t4,\n";
		} else {
			retStr = retStr + "\t\t2,\n";
		}
		if (this.m_refObject != null && this.m_refObject.length() != 0) {
			retStr = retStr + "\t\t'" + this.m_refObject + "',\n";
		} else {
			retStr = retStr + "\t\tNULL,\n";
		}
		retStr = retStr + "\t\t'N');\n";
		retStr = retStr + "\tEND IF;\n";
		return retStr;

	}

	public String sqlCreateTriggerForOracleDelete()
	{
		StringBuffer sql = new StringBuffer();
		sql.append(this.sqlCreateTrigerForOracleBegin(com.tibco.bw.palette.adbplugin.design.trigger.AbstractTriggerStrategy.TRIGGER_DELETE_SUFFIX));
		sql.append(strDeleteTriggerForOracle());
		sql.append(this.sqlCreateTrigerForOracleEnd(com.tibco.bw.palette.adbplugin.design.trigger.AbstractTriggerStrategy.TRIGGER_DELETE_SUFFIX));
		return sql.toString();
	}

	/**
	 * Mirrors the insert body but reads :OLD values, because :NEW is empty for a deleted row, and
	 * writes 3 where the insert body writes 1.
	 */
	private String strDeleteTriggerForOracle()
	{
		String retStr = new String();
		retStr = retStr + "\tIF DELETING THEN\n";

		if (this.m_pubSchemaName != null && this.m_pubSchemaName.length() != 0) {
			retStr = retStr + "\tINSERT INTO " + this.m_pubSchemaName + "." + this.m_pubTableName + " VALUES (\n";
		} else {
			retStr = retStr + "\tINSERT INTO " + this.m_pubTableName + " VALUES (\n";
		}

		if (this.m_pubByRef) {
			for(Column col : m_colVecDB){

				if(col.getIsKey()) {
					if(colHasLowerCase(col)) {
						retStr = retStr + "\t\t:OLD." + "\"" + col.getColNameWithIdentifier() + "\",\n";
					}else{
						retStr = retStr + "\t\t:OLD." + col.getColNameWithIdentifier() + ",\n";
					}
				}
			}
		} else {
			for(Column col : m_colVecDB){

				if(colHasLowerCase(col)) {
					retStr = retStr + "\t\t:OLD." + "\"" + col.getColNameWithIdentifier() + "\",\n";
				}else{
					retStr = retStr + "\t\t:OLD." + col.getColNameWithIdentifier() + ",\n";
				}
			}
		}

		if (this.m_pubSchemaName != null && this.m_pubSchemaName.length() != 0) {
			retStr = retStr + "\t\t" + this.m_pubSchemaName + "." + this.m_pubTableName + "_SEQ.NEXTVAL,\n";
		} else {
			retStr = retStr + "\t\t" + this.m_pubTableName + "_SEQ.NEXTVAL,\n";
		}

		retStr = retStr + "\t\tSYSTIMESTAMP,\n";
		retStr = retStr + "\t\t3,\n";

		if (this.m_refObject != null && this.m_refObject.length() != 0) {
			retStr = retStr + "\t\t'" + this.m_refObject + "',\n";
		} else {
			retStr = retStr + "\t\tNULL,\n";
		}

		retStr = retStr + "\t\t'N');\n";
		retStr = retStr + "\tEND IF;\n";
		return retStr;
	}
}
