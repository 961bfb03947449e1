/*
 * Builds DB2 AS/400 SQL text for publishing changes from a source table: the publisher table and
 * its two indexes, a mutex table, the ADB_SEQTAB counter row, and row-level INSERT, UPDATE and
 * DELETE triggers with their DROP statements. All generators read shared state inherited from
 * AbstractTriggerStrategy, mainly the source and publisher table names, the schemas, the column
 * list m_colVecDB and the by-reference, upsert, loop-detection and reference-object settings. Each
 * trigger copies the affected row into the publisher table with a sequence number read from the
 * ADB_SEQTAB row keyed by m_pubTableName, then increments that counter. Because the triggers
 * select from that row, its INSERT from sqlAddSeqTab must have run before they fire.
 */
package com.tibco.bw.palette.adbplugin.design.trigger.db2as400;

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
 * Supplies the DB2 AS/400 forms of the strategy's SQL generators; table DDL and index names go
 * through the resolve helpers, and trigger text is assembled here by string building.
 */
public class Db2AS400PubTableGenerator extends AbstractTriggerStrategy {

	public Db2AS400PubTableGenerator(DataEventPoller dataPoller,
			EventPoller eventPoller, Connection dbConn,
			JdbcDataSource jdbcDataSource, String defaultSchema, boolean save,
			String triggerLocation, String schemaName,
			ADBPluginConnection adbPluginConnection) {
		super(dataPoller, eventPoller, dbConn, jdbcDataSource, defaultSchema, save,
				triggerLocation, schemaName, adbPluginConnection);
	}

	@Override
	public void connect() throws SQLException {
		// The base connection is made first, then each script object present is marked as DB2 so
		// its statements are treated in that dialect; either script may be null and is then left
		// alone.
		super.connect();
		if (m_sqlScript != null){
			m_sqlScript.setDBMSType("DB2");
		}
		if (m_undoSqlScript != null){
			m_undoSqlScript.setDBMSType("DB2");
		}
	}
	
	/**
	 * Prefixes the name with the publisher schema when that schema is non-empty, e.g. schema "PUB"
	 * and name "T1" give "PUB.T1"; a null or empty schema returns the name unchanged.
	 */
	protected String resolvePubNameDb2AS400(String name) {
		return m_pubSchemaName == null||m_pubSchemaName.length()==0 ? name : m_pubSchemaName + "." + name;		
	}

	/**
	 * Same qualification rule as resolvePubNameDb2AS400, kept separate for index names.
	 */
	protected String resolveIndxNameDb2AS400(String name) {
		return m_pubSchemaName == null||m_pubSchemaName.length()==0 ? name : m_pubSchemaName + "." + name;
	}


	/**
	 * The argument is not used: the result is the publisher schema, or m_userName when that schema
	 * is null or empty.
	 */
	protected String resolveIndxDb2AS400(String name) {
		return m_pubSchemaName == null||m_pubSchemaName.length()==0 ? m_userName : m_pubSchemaName;
	}
	
	/**
	 * DB2 specific sequence table against a certain ADB publisher table
	 * @return sqlStr - CREATE the SEQTAB-sql script
	 */	
	public String sqlAddSeqTab() {
		String sqlStr = new String();
		// Seeds the counter at 0 for this publisher table; the triggers read this row by the full
		// m_pubTableName, so without it their INSERT ... SELECT finds no row and publishes
		// nothing.
		sqlStr = "\nINSERT INTO " + this.m_defaultSchema +
				 ".ADB_SEQTAB (PUB_TABLE, ADB_SEQ) VALUES " +
				 "\n\t('" + this.m_pubTableName + "', 0)";
		return sqlStr;
	}

	/**
	 * DB2 specific sequence table against a certain ADB publisher table
	 * @return sqlStr - DELETE the SEQTAB-sql script
	 */	
	public String sqlDelSeqTab() {
		String sqlStr = new String();
		// Removes the counter row using the same PUB_TABLE key that sqlAddSeqTab wrote.
		sqlStr = "\nDELETE FROM  " + this.m_defaultSchema + ".ADB_SEQTAB" +
			 	 "\nWHERE PUB_TABLE = '" + this.m_pubTableName + "'";
		return sqlStr;
	}
	
	
	/**
	 * Builds one line per published column, name plus DB2 type from getDatatype; every line, the
	 * last included, ends with a comma and newline before being passed to the table template.
	 */
	public String sqlCreatePubTable() {
		String retSql = new String();
			// Create column statement
		if(m_pubByRef){
			// publish primary key only
			for (Column col : m_colVecDB) {
				if(col.getIsKey()){
					retSql += ("\t" + col.getColNameWithIdentifier() + " " + getDatatype(col));
					retSql += ",\n";
				}
			}
	    			
		}
		else{
		// publish all columns
		for (Column col : m_colVecDB) {
			retSql += ("\t" + col.getColNameWithIdentifier() + " " + getDatatype(col));
			retSql += ",\n";
			}
	    }		      
		// The template receives the schema-qualified publisher table name and the column text.
		return MessageFormat.format(SQL.CREATE_DB2AS400_TABLE, resolvePubNameDb2AS400(m_pubTableName), retSql);
	}
	@Override
	public String sqlDropPubTable() {
		// Drops the publisher table under the same qualified name that sqlCreatePubTable uses.
		return MessageFormat.format(SQL.DROP_TABLE, resolvePubNameDb2AS400(m_pubTableName));
	}

	@Override
	public String sqlCreatePubTableIdx1() {
		// Template arguments are the index schema (publisher schema or user name), the
		// unqualified-as-given publisher table name, and the schema-qualified name.
		return MessageFormat.format(
				SQL.CREATE_DB2AS400_INDEX1,
				resolveIndxDb2AS400(m_pubSchemaName),
				m_pubTableName, 
				resolveIndxNameDb2AS400(m_pubTableName));
	}

	@Override
	public String sqlCreatePubTableIdx2() {
		// Same three arguments as the first index, with the second index template.
		return MessageFormat.format(
				SQL.CREATE_DB2AS400_INDEX2,
				resolveIndxDb2AS400(m_pubSchemaName),
				m_pubTableName, 
				resolveIndxNameDb2AS400(m_pubTableName));
	}
	
	/**
	 * Appends length or precision to types that need it and leaves all other types as returned by
	 * the column, e.g. DECIMAL with size 10 and 2 decimal digits gives "DECIMAL(10,2)" and VARCHAR
	 * size 40 gives "VARCHAR(40)"; the type name must be non-null.
	 */
	public String getDatatype(Column col) {
		String retSql = new String();	
		String typeName = col.getTypeName();
		retSql = typeName;
		// The comparison ignores case, so "CHARACTER" in any casing matches here.
		if ( typeName.equalsIgnoreCase("CHAR") || typeName.equalsIgnoreCase("CHARacter")) {
			retSql = retSql + "(" + col.getColSize() + ")";
		}
		if ( typeName.equalsIgnoreCase("VARCHAR")) {
			retSql = retSql + "(" + col.getColSize() + ")";
		}
		if ( typeName.equalsIgnoreCase("DECIMAL") || typeName.equalsIgnoreCase("NUMERIC")) {
			retSql = retSql + "(" + col.getColSize() + "," + col.getDecDigits() + ")";
		}
		if ( typeName.equalsIgnoreCase("CLOB") || typeName.equalsIgnoreCase("BLOB")) {
			retSql = retSql + "(" + col.getColSize() + ")";
		}
		// The other datatypes will have the same syntax in DB2AS400
		return retSql;
	}

	/**
	 * DB2AS400 specific DROP trigger execution statement against table1 (INSERT trigger)
	 * @return sqlStr - DROP the INSERT TRIGGER sql script
	 */
	public String sqlDropTriggerForDB2AS400Insert() {
		return sqlDropTriggerForDb2AS400Base(TRIGGER_INSERT_SUFFIX);
	}

	/**
	 * DB2AS400 specific DROP trigger execution statement against table2 (UPDATE trigger)
	 * @return sqlStr - DROP the UPDATE TRIGGER sql script
	 */
	public String sqlDropTriggerForDB2AS400Update() {
		return sqlDropTriggerForDb2AS400Base(TRIGGER_UPDATE_SUFFIX);
	}

	/**
	 * DB2AS400 specific DROP trigger execution statement against table3 (DELETE trigger)
	 * @return sqlStr - DROP the DELETE TRIGGER sql script
	 */
	public String sqlDropTriggerForDB2AS400Delete() {
		return sqlDropTriggerForDb2AS400Base(TRIGGER_DELETE_SUFFIX);
	}
	
	/**
	 * Reduces m_pubTableName to the segment after the first dot, e.g. "LIB.PUBT" becomes "PUBT",
	 * and formats the drop with m_schemaName, the trigger number and that name.
	 */
	private String sqlDropTriggerForDb2AS400Base(int triggerNum) {
		String pubTableName = null;
		String[] strs = m_pubTableName.split("\\.");
		if(strs == null || strs.length <= 1){
			pubTableName = m_pubTableName;
		}
		else{
			pubTableName = strs[1];
		}
		return MessageFormat.format(SQL.DROP_TRIGGER_DB2AS400, m_schemaName, triggerNum, pubTableName);
	}
	
	
	/**
	 * DB2AS400 specific triggers
	 * (on which column(s)) or needed for the data types
	 * @return sqlStr - CREATE the INSERT-sql scripts
	 */	
	public String sqlCreateInsTriForDB2AS400() {
		String pubTableName = null;
		String tableName = null;
		// The publisher and source names may carry a schema prefix; only the second dot-separated
		// segment is kept, because the trigger text adds m_schemaName or the publisher schema
		// itself.
		String[] strs = m_pubTableName.split("\\.");
		if(strs == null || strs.length <= 1){
			pubTableName = m_pubTableName;
		}
		else{
			pubTableName = strs[1];
		}
		strs = m_tableName.split("\\.");
		if(strs == null || strs.length <= 1){
			tableName = m_tableName;
		}
		else{
			tableName = strs[1];
		}
		StringBuffer sqlRet = new StringBuffer(""); 
		StringBuffer colStr = new StringBuffer("");
		StringBuffer valStr = new StringBuffer("");

		// Insert trigger TR1_ is named after the bare publisher table and created in m_schemaName
		// on the source table in that same schema.
		sqlRet.append("CREATE TRIGGER " + this.m_schemaName + ".TR1_" + pubTableName + " AFTER INSERT ON " + m_schemaName + "." + tableName + "\n");
		sqlRet.append("REFERENCING NEW ROW AS NEW FOR EACH ROW MODE DB2SQL\n");
		if(m_loopDetection){
			// With loop detection on, rows whose ADB_SOURCE is 'T' are not published; a null
			// ADB_SOURCE still fires.
			sqlRet.append("\tWHEN (NEW.ADB_SOURCE IS NULL OR NEW.ADB_SOURCE <> 'T')\n");
		}
		sqlRet.append("BEGIN ATOMIC\n");
		
		// The INSERT INTO header is written only when a publisher schema is set.
		if(m_pubSchemaName != null && !"".equals(m_pubSchemaName)){
			colStr.append("\tINSERT INTO " + m_pubSchemaName + "." + pubTableName + "(\n");
		}
		valStr.append("SELECT ");
		
		if(m_pubByRef){
			// publish primary key only
			for (Column col : m_colVecDB) {
				if(col.getIsKey()){
					colStr.append(col.getColNameWithIdentifier() + ",\n");
					valStr.append("NEW." + col.getColNameWithIdentifier() + ",\n");
				}
			}
	    }
		else{
			// publish all columns
			for (Column col : m_colVecDB) {
				colStr.append(col.getColNameWithIdentifier() + ",\n");
				valStr.append("NEW." + col.getColNameWithIdentifier() + ", ");
	      }
	    }
		// additional columns
		colStr.append("ADB_SEQUENCE,\n");
		colStr.append("ADB_TIMESTAMP,\n");
		colStr.append("ADB_OPCODE,\n");
		colStr.append("ADB_REF_OBJECT,\n");
		colStr.append("ADB_L_DELIVERY)\n");
		
		sqlRet.append(colStr.toString());
		
		if(this.m_refObject != null && this.m_refObject.length() != 0){
			// Opcode 1 marks an insert; the reference object is written as a quoted literal, or as
			// '' when absent.
			valStr.append("ADB_SEQ, CURRENT TIMESTAMP, 1,");
				valStr.append("'");
					valStr.append(this.m_refObject);
					valStr.append("','N'\n");		
		}
		else{
			valStr.append("ADB_SEQ, CURRENT TIMESTAMP, 1,'','N'\n");			
		}
		// Sequence values come from this publisher table's ADB_SEQTAB row, so ADB_SEQUENCE
		// receives the counter as it stood before this event.
		valStr.append("FROM ");
		valStr.append(this.m_defaultSchema);
		valStr.append(".ADB_SEQTAB\n");
		valStr.append("WHERE PUB_TABLE = '" + this.m_pubTableName + "'" + ";\n");
		sqlRet.append(valStr.toString());

		// The counter is bumped after the copy, so with a seed of 0 the first event is published
		// with sequence 0 and the next with 1.
		sqlRet.append("UPDATE "); 
		sqlRet.append(this.m_defaultSchema);
		sqlRet.append(".ADB_SEQTAB SET ADB_SEQ = ADB_SEQ + 1\n");
		sqlRet.append("WHERE PUB_TABLE = '" + this.m_pubTableName + "'" + ";\n");
		
		sqlRet.append("END\n");
		return sqlRet.toString();
	}	

	/**
	 * DB2AS400 specific triggers
	 * (on which column(s)) or needed for the data types
	 * @return sqlStr - CREATE the UPDATE-sql scripts
	 */	
	public String sqlCreateUpdTriForDB2AS400() {
		// Update trigger TR2_ emits three INSERT ... SELECT blocks, each paired with a counter
		// bump under the same key condition, so the counter only advances when its block published
		// a row.
		String pubTableName = null;
		String tableName = null;
		String[] strs = m_pubTableName.split("\\.");
		if(strs == null || strs.length <= 1){
			pubTableName = m_pubTableName;
		}
		else{
			pubTableName = strs[1];
		}
		strs = m_tableName.split("\\.");
		if(strs == null || strs.length <= 1){
			tableName = m_tableName;
		}
		else{
			tableName = strs[1];
		}
				
		StringBuffer sqlRet = new StringBuffer(""); 

		
		sqlRet.append("CREATE TRIGGER " + this.m_schemaName + ".TR2_" + pubTableName + " AFTER UPDATE");
		// When m_columnsToFire is non-empty the trigger fires only for updates of those columns.
		if(m_columnsToFire != null && m_columnsToFire.length() != 0){
			sqlRet.append(" OF " + m_columnsToFire);
		}
			
		sqlRet.append(" ON " + m_schemaName + "." + tableName +"\n");
		// OLD_TABLE AS DELETED exposes the pre-update rows so the blocks below can test whether
		// the key values changed.
		sqlRet.append("REFERENCING NEW ROW AS NEW OLD ROW AS OLD OLD_TABLE AS DELETED FOR EACH ROW MODE DB2SQL\n");
		if(m_loopDetection){
			sqlRet.append("\tWHEN (NEW.ADB_SOURCE IS NULL OR NEW.ADB_SOURCE <> 'T')\n");
		}
		sqlRet.append("BEGIN ATOMIC\n");
		
		//////////////////////////////////////////////////////////////////////////////////////////		
		// generate the where-clause with the primary keys
		//////////////////////////////////////////////////////////////////////////////////////////
		
		List<String> keyVec = new ArrayList<String>();
		
		// Collects key columns and joins them as "OLD.k = NEW.k" with AND, e.g. keys A and B give
		// "OLD.A = NEW.A AND OLD.B = NEW.B"; the buffer's current text is checked to put AND only
		// between terms.
		for (Column col : m_colVecDB) {
			if(col.getIsKey()){
				keyVec.add(col.getColNameWithIdentifier());
			}
		}
		StringBuffer keyStrBuf = new StringBuffer();
		for(String keyColName : keyVec){
			if(!keyStrBuf.toString().equals("")){
				keyStrBuf.append(" AND ");
			}
			keyStrBuf.append("OLD.");
			keyStrBuf.append(keyColName);
			keyStrBuf.append(" = ");
			keyStrBuf.append("NEW.");
			keyStrBuf.append(keyColName);
		}
		
		///////////////////////////////////////////////////
		// UPDATE
		///////////////////////////////////////////////////
		// first block 
		sqlRet.append(sqlCreateUpdTriForDB2AS400ColStr(pubTableName));
		String valStr = null;
		if(!m_upsert){			
			// Key-preserving updates publish opcode 2, or opcode 4 when upsert is enabled.
			valStr = sqlCreateUpdTriForDB2AS400ValString(2);
		}
		else{
			valStr = sqlCreateUpdTriForDB2AS400ValString(4);			
		}
		sqlRet.append(valStr);		
		// where clause
		sqlRet.append("\t\tAND EXISTS\n");
		sqlRet.append("\t\t\t(SELECT * FROM DELETED ");
		sqlRet.append("WHERE ");
		sqlRet.append(keyStrBuf.toString());
		sqlRet.append(");\n");
		
		// update sequence table
		sqlRet.append("\tUPDATE ");
		sqlRet.append(this.m_defaultSchema);
		sqlRet.append(".ADB_SEQTAB SET ADB_SEQ = ADB_SEQ + 1\n");
		sqlRet.append("\tWHERE PUB_TABLE = '" + this.m_pubTableName + "'" + "\n");
		sqlRet.append("\t\tAND EXISTS\n");
		sqlRet.append("\t\t\t(SELECT * FROM DELETED ");
		sqlRet.append("WHERE ");
		sqlRet.append(keyStrBuf.toString());
		sqlRet.append(");\n");
		sqlRet.append("\n");
		
		
		///////////////////////////////////////////////////
		// INSERT
		///////////////////////////////////////////////////
		// the second block
		sqlRet.append(sqlCreateUpdTriForDB2AS400ColStr(pubTableName));
		sqlRet.append(sqlCreateUpdTriForDB2AS400ValString(1));
		// where clause
		sqlRet.append("\t\tAND NOT EXISTS\n");
		sqlRet.append("\t\t\t(SELECT * FROM DELETED ");
		sqlRet.append("WHERE ");
		sqlRet.append(keyStrBuf.toString());
		sqlRet.append(");\n");
		
		// update sequence table
		sqlRet.append("\tUPDATE ");
		sqlRet.append(this.m_defaultSchema);
		sqlRet.append(".ADB_SEQTAB SET ADB_SEQ = ADB_SEQ + 1\n");
		sqlRet.append("\tWHERE PUB_TABLE = '" + this.m_pubTableName + "'" + "\n");
		sqlRet.append("\t\tAND NOT EXISTS\n");
		sqlRet.append("\t\t\t(SELECT * FROM DELETED ");
		sqlRet.append("WHERE ");
		sqlRet.append(keyStrBuf.toString());
		sqlRet.append(");\n");
		sqlRet.append("\n");
		
		///////////////////////////////////////////////////
		// DELETE
		///////////////////////////////////////////////////
		// the third block 
		sqlRet.append(sqlCreateUpdTriForDB2AS400ColStr(pubTableName));
		// Opcode 3 makes the value list read OLD columns, so this block publishes the row under
		// its former key.
		sqlRet.append(sqlCreateUpdTriForDB2AS400ValString(3));
		
		sqlRet.append("\t\tAND NOT EXISTS\n");
		sqlRet.append("\t\t\t(SELECT * FROM DELETED ");
		sqlRet.append("WHERE ");
		sqlRet.append(keyStrBuf.toString());
		sqlRet.append(");\n");
		// update sequence table
		sqlRet.append("\tUPDATE ");
		sqlRet.append(this.m_defaultSchema);
		sqlRet.append(".ADB_SEQTAB SET ADB_SEQ = ADB_SEQ + 1\n");
		sqlRet.append("\tWHERE PUB_TABLE = '" + this.m_pubTableName + "'" + "\n");
		sqlRet.append("\t\tAND NOT EXISTS\n");
		sqlRet.append("\t\t\t(SELECT * FROM DELETED ");
		sqlRet.append("WHERE ");
		sqlRet.append(keyStrBuf.toString());
		sqlRet.append(");\n");
		sqlRet.append("\n");

		sqlRet.append("END\n");

		return sqlRet.toString();
	}
	
	/**
	 * Produces the INSERT column list shared by the three update blocks; the INSERT INTO header
	 * again appears only when a publisher schema is set.
	 */
	private String sqlCreateUpdTriForDB2AS400ColStr(String pubTableName){
		StringBuffer colStr = new StringBuffer("");

		if(m_pubSchemaName != null && !"".equals(m_pubSchemaName)){
			colStr.append("\tINSERT INTO " + m_pubSchemaName + "." + pubTableName + "(\n");
		}
		
		if(m_pubByRef){
			// publish primary key only
			for (Column col : m_colVecDB) {
				if(col.getIsKey()){
					colStr.append("\t\t");
					colStr.append(col.getColNameWithIdentifier());
					colStr.append(",\n");
				}
			}
		}
		else{
			// publish all columns
			for (Column col : m_colVecDB) {
				colStr.append("\t\t");
				colStr.append(col.getColNameWithIdentifier());
				colStr.append(",\n");
			}
		}
		// additional columns
		colStr.append("\t\tADB_SEQUENCE,\n");
		colStr.append("\t\tADB_TIMESTAMP,\n");
		colStr.append("\t\tADB_OPCODE,\n");
		colStr.append("\t\tADB_REF_OBJECT,\n");
		colStr.append("\t\tADB_L_DELIVERY)\n");
		return colStr.toString();
	}
	
	/**
	 * Create the 'value' part of the select-statements
	 * 
	 * @param opcode
	 *            1 - INSERT, 2 - UPDATE, 3 - DELETE, 4 - UPSERT
	 * 
	 * @return the SELECT part of the statement
	 */
	private String sqlCreateUpdTriForDB2AS400ValString(int opcode) {

		// The SELECT ends without a semicolon because each caller appends its own EXISTS or NOT
		// EXISTS condition and terminator.
		StringBuffer valStr = new StringBuffer();

		valStr.append("\tSELECT \n");

		if (m_pubByRef) {
			// publish primary key only
			for (Column col : m_colVecDB) {
				if (col.getIsKey()) {
					valStr.append("\t\t");
					// Only the delete opcode reads the old row; insert, update and upsert take NEW
					// values.
					if (opcode == 3) {
						valStr.append("OLD.");
					} else {
						valStr.append("NEW.");
					}
					valStr.append(col.getColNameWithIdentifier());

					valStr.append(", \n");
				}
			}
		} else {
			// publish all columns
			for (Column col : m_colVecDB) {

				valStr.append("\t\t");
				if (opcode == 3) {
					valStr.append("OLD.");
				} else {
					valStr.append("NEW.");
				}
				valStr.append(col.getColNameWithIdentifier());

				valStr.append(", \n");
			}
		}

		valStr.append("\t\tADB_SEQ, \n");
		valStr.append("\t\tCURRENT TIMESTAMP, \n");
		valStr.append("\t\t");
		// The opcode number is written directly as the ADB_OPCODE value.
		valStr.append(opcode);
		valStr.append(", \n");
		valStr.append("\t\t");
		valStr.append("'");
		// With no reference object the value is the empty literal ''.
		if (m_refObject!=null && m_refObject.length() != 0) {
			valStr.append(m_refObject);
		} else {
			valStr.append("");
		}
		valStr.append("',\n");
		valStr.append("\t\t'N'\n");
		valStr.append("\tFROM ");
		valStr.append(this.m_defaultSchema);
		valStr.append(".ADB_SEQTAB\n");
		valStr.append("\tWHERE PUB_TABLE = '" + this.m_pubTableName + "'" + "\n");

		return valStr.toString();
	}


	/**
	 * DB2AS400 specific trigger execution statements
	 * (on which column(s)) or needed for the data types
	 * @return sqlStr - CREATE the DELETE-sql scripts
	 */	
	public String sqlCreateDelTriForDB2AS400() {
		// Delete trigger TR3_ mirrors the insert trigger but reads the OLD row and publishes
		// opcode 3.
		String pubTableName = null;
		String tableName = null;
		String[] strs = m_pubTableName.split("\\.");

		if(strs == null || strs.length <= 1){
			pubTableName = m_pubTableName;
		}
		else{
			pubTableName = strs[1];
		}
		strs = m_tableName.split("\\.");
		if(strs == null || strs.length <= 1){
			tableName = m_tableName;
		}
		else{
			tableName = strs[1];
		}
		StringBuffer sqlRet = new StringBuffer(""); 
		StringBuffer colStr = new StringBuffer("");
		StringBuffer valStr = new StringBuffer("");

		sqlRet.append("CREATE TRIGGER " + this.m_schemaName + ".TR3_" + pubTableName + " AFTER DELETE ON " + m_schemaName + "." + tableName + "\n");
		sqlRet.append("REFERENCING OLD ROW AS OLD FOR EACH ROW MODE DB2SQL\n");
		if(m_loopDetection){
			// Loop detection here checks the deleted row's ADB_SOURCE, since no NEW row exists for
			// a delete.
			sqlRet.append("\tWHEN (OLD.ADB_SOURCE IS NULL OR OLD.ADB_SOURCE <> 'T')\n");
		}
		sqlRet.append("BEGIN ATOMIC\n");
		
		if(m_pubSchemaName != null && !"".equals(m_pubSchemaName)){
			colStr.append("\tINSERT INTO " + m_pubSchemaName + "." + pubTableName + "(\n");
		}

		valStr.append("SELECT ");
		
		if(m_pubByRef){
			// publish primary key only
			for (Column col : m_colVecDB) {
				if(col.getIsKey()){
					colStr.append(col.getColNameWithIdentifier() + ",\n");
					valStr.append("OLD." + col.getColNameWithIdentifier() + ",\n");
				}
			}
	    }
		else{
		// publish all columns
		for (Column col : m_colVecDB) {
			colStr.append(col.getColNameWithIdentifier() + ",\n");
			valStr.append("OLD." + col.getColNameWithIdentifier() + ", ");
			}
	    }
		// additional columns
		colStr.append("ADB_SEQUENCE,\n");
		colStr.append("ADB_TIMESTAMP,\n");
		colStr.append("ADB_OPCODE,\n");
		colStr.append("ADB_REF_OBJECT,\n");
		colStr.append("ADB_L_DELIVERY)\n");
		
		sqlRet.append(colStr.toString());
		
		if(this.m_refObject != null && this.m_refObject.length() != 0){
			valStr.append("ADB_SEQ, CURRENT TIMESTAMP, 3,");
				valStr.append("'");
					valStr.append(this.m_refObject);
					valStr.append("','N'\n");		
		}
		else{
			valStr.append("ADB_SEQ, CURRENT TIMESTAMP, 3,'','N'\n");			
		}
		valStr.append("FROM ");
		valStr.append(this.m_defaultSchema);
		valStr.append(".ADB_SEQTAB\n");
		valStr.append("WHERE PUB_TABLE = '" + this.m_pubTableName + "'" + ";\n");
		sqlRet.append(valStr.toString());

		sqlRet.append("UPDATE "); 
		sqlRet.append(this.m_defaultSchema);
		sqlRet.append(".ADB_SEQTAB SET ADB_SEQ = ADB_SEQ + 1\n");
		sqlRet.append("WHERE PUB_TABLE = '" + this.m_pubTableName + "'" + ";\n");
		
		sqlRet.append("END\n");
		return sqlRet.toString();
	}
	
	@Override
	public String sqlCreateMutexTable() {
		// The mutex table name is qualified with the publisher schema by the same rule as the
		// publisher table.
		return MessageFormat.format(SQL.CREATE_MUTEX_TABLE, resolvePubNameDb2AS400(mutexTableName));
	}
	
	@Override
	public String sqlDropMutexTable() {
		// Drops the mutex table under the same qualified name used to create it.
		return MessageFormat.format(SQL.DROP_TABLE, resolvePubNameDb2AS400(mutexTableName));
	}
}
