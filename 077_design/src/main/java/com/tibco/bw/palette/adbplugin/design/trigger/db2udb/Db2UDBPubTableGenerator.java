/*
 * Generates the DB2 UDB SQL used to capture changes on a source table into a publishing table.
 * getDatatype turns each column into a DDL type, which sqlCreatePubTable uses to lay out the
 * publishing table. The three trigger builders share strInsertTriggerForDb2UDB to emit an INSERT
 * ... SELECT from the trigger's transition table, each row tagged with an opcode. When m_pubByRef
 * is set, only key columns are copied. Throughout, a schema prefix is written only when
 * m_schemaName is non-empty and differs, ignoring case, from the default schema. Matching drop
 * statements are built for undo.
 */
package com.tibco.bw.palette.adbplugin.design.trigger.db2udb;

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
import java.util.Iterator;
import java.util.List;

public class Db2UDBPubTableGenerator extends AbstractTriggerStrategy {
	
	public Db2UDBPubTableGenerator(DataEventPoller dataPoller,
			EventPoller eventPoller, Connection connection, JdbcDataSource jdbcDataSource,
			String defaultSchema, boolean deploy, String triggerLocation,
			String schemaName, ADBPluginConnection adbPluginConnection) {
		super(dataPoller, eventPoller, connection, jdbcDataSource, defaultSchema, deploy, triggerLocation, schemaName, adbPluginConnection);		
	}

	/**
	 * After the parent connects, any existing script objects are tagged as DB2 so their output
	 * follows that dialect.
	 */
	public void connect() throws SQLException {
		super.connect();

		if (m_sqlScript != null)
			m_sqlScript.setDBMSType("DB2");

		if (m_undoSqlScript != null)
			m_undoSqlScript.setDBMSType("DB2");
	}

	/**
	 * Appends size or precision only for length- or precision-bearing types; for example DECIMAL
	 * with size 10 and 2 decimal digits gives DECIMAL(10,2), while INTEGER is returned unchanged.
	 */
	public String getDatatype(Column col) {
		String Retsql = new String();
		String typeName = col.getTypeName();
		Retsql = typeName;

		// CHAR(n) or CHARacter(n)
		if (typeName.equalsIgnoreCase("CHAR")
				|| typeName.equalsIgnoreCase("CHARacter")
				|| typeName.equalsIgnoreCase("GRAPHIC")) {
			Retsql += "(" + col.getColSize() + ")";
		}

		// VARCHAR(n) or VARGRAPHIC(n)
		if (typeName.equalsIgnoreCase("VARCHAR")
				|| typeName.equalsIgnoreCase("VARGRAPHIC")) {
			Retsql += "(" + col.getColSize() + ")";
		}

		// DECIMAL(p,s) or NUMERIC(p,s)
		if (typeName.equalsIgnoreCase("DECIMAL")
				|| typeName.equalsIgnoreCase("NUMERIC")) {
			Retsql += "(" + col.getColSize() + "," + col.getDecDigits() + ")";
		}

		// CLOB(n) or BLOB(n)
		if (typeName.equalsIgnoreCase("CLOB") || typeName.equalsIgnoreCase("BLOB")) {
			Retsql += "(" + col.getColSize() + ")";
		}

		return Retsql;
	}

	/**
	 * Builds the column list, each entry ending in a comma and newline, and inserts it into the
	 * CREATE_DB2UDB_TABLE template after the resolved publishing table name.
	 */
	public String sqlCreatePubTable() {
		String retSql = new String();

		// When publishing by reference, only key columns are stored in the publishing table.
		if (m_pubByRef) {
			for (Iterator<Column> it = m_colVecDB.iterator(); it.hasNext();) {
				// Get column names and types from table
				Column col = it.next();
				if (col.getIsKey()) {
					retSql += "\t" + col.getColNameWithIdentifier() + " "
							+ getDatatype(col);
					retSql += ",\n";
				}

			}
		} else {
			for (Iterator<Column> it = m_colVecDB.iterator(); it.hasNext();) {

				// Get column names and types from table
				Column col = it.next();

				retSql += "\t" + col.getColNameWithIdentifier() + " "
						+ getDatatype(col);
				retSql += ",\n";
			}

		}
		return MessageFormat.format(SQL.CREATE_DB2UDB_TABLE, resolvePubName(m_pubTableName), retSql);

	}

	public String sqlDropTriggerForDB2UDBInsert() {
		return sqlDropTriggerForDB2UDBBase(TRIGGER_INSERT_SUFFIX);
	}

	public String sqlDropTriggerForDB2UDBUpdate() {
		return sqlDropTriggerForDB2UDBBase(TRIGGER_UPDATE_SUFFIX);
	}

	public String sqlDropTriggerForDB2UDBDelete() {
		return sqlDropTriggerForDB2UDBBase(TRIGGER_DELETE_SUFFIX);
	}

	/**
	 * Example: schema SALES with default sales gives an empty prefix; schema HR with default SALES
	 * gives the prefix HR.
	 */
	private String sqlDropTriggerForDB2UDBBase(int triggerNum) {
		String schemaName = "";
		// The schema prefix is left off when it is empty or equals the default schema, ignoring case.
		if (m_schemaName != null && m_schemaName.length() != 0 && !m_schemaName.equalsIgnoreCase(m_defaultSchema))
			schemaName = m_schemaName + ".";
		return MessageFormat.format(SQL.DROP_TRIGGER, schemaName, triggerNum, m_pubTableName);
	}

	/**
	 * Both index templates take the raw publishing table name and its resolved form.
	 */
	public String sqlCreatePubTableIdx1() {
		return MessageFormat.format(SQL.CREATE_DB2UDB_INDEX1, m_pubTableName, resolvePubName(m_pubTableName));
	}

	public String sqlCreatePubTableIdx2() {
		return MessageFormat.format(SQL.CREATE_DB2UDB_INDEX2, m_pubTableName, resolvePubName(m_pubTableName));
	}

	/**
	 * Statement-level trigger: one INSERT ... SELECT copies every row of the NEW_TABLE transition
	 * set with opcode 1.
	 */
	public String sqlCreateInsertTriggerForDB2UDB() {
		String sqlRet = new String();		

		if (m_schemaName != null && m_schemaName.length() != 0 && !m_schemaName.equalsIgnoreCase(m_defaultSchema)) {
			sqlRet = "CREATE TRIGGER " + m_schemaName + ".TR1_" + m_pubTableName + " AFTER INSERT ON " + m_schemaName + "." + m_tableName + "\n";
		} else {
			sqlRet = "CREATE TRIGGER TR1_" + m_pubTableName + " AFTER INSERT ON " + m_tableName + "\n";
		}
		sqlRet += "REFERENCING NEW_TABLE AS inserted FOR EACH STATEMENT MODE DB2SQL\n";
		sqlRet += "BEGIN ATOMIC\n";
		sqlRet += strInsertTriggerForDb2UDB(1, "inserted");

		// Rows whose ADB_SOURCE is 'T' are not published; a null ADB_SOURCE still passes.
		if (m_loopDetection) {
			sqlRet += "\tWHERE ADB_SOURCE IS NULL OR ADB_SOURCE <> 'T'\n";
		}
		sqlRet += "; END\n";		
		return sqlRet;
	}

	/**
	 * The returned text has no terminating semicolon, so callers can append their own WHERE clause
	 * before closing the statement.
	 */
	private String strInsertTriggerForDb2UDB(int opcode, String fromTable) {
		String retStr = new String();
		// The publishing table gets a schema prefix only when a publishing schema is set and
		// differs from the source schema.
		if (m_pubSchemaName != null && m_pubSchemaName.length() != 0 && !m_schemaName.equalsIgnoreCase(m_pubSchemaName)) {
			retStr += "INSERT INTO " + m_pubSchemaName + "." + m_pubTableName
				+ "(\n";
		} else {
				retStr += "INSERT INTO " + m_pubTableName + "(\n";
		}

		if (m_pubByRef) {
			for (Iterator<Column> it = m_colVecDB.iterator(); it.hasNext();) {
				// Get column names from table
				Column tableColumnRow = it.next();
				if (tableColumnRow.getIsKey()) {
					retStr += "\t" + tableColumnRow.getColNameWithIdentifier()
							+ ",\n";
				}
			}
		} else {
			for (Iterator<Column> it = m_colVecDB.iterator(); it.hasNext();) {
				// Get column names from table
				Column col = it.next();
				retStr += "\t" + col.getColNameWithIdentifier() + ",\n";				
				
			}
		}

		// These four bookkeeping columns follow the data columns, and the SELECT below supplies
		// their values in the same order.
		retStr += "\tADB_TIMESTAMP,\n";
		retStr += "\tADB_OPCODE,\n";
		retStr += "\tADB_REF_OBJECT,\n";
		retStr += "\tADB_L_DELIVERY)\n";

		retStr += "\tSELECT ";

		if (m_pubByRef) {
			for (Iterator<Column> it = m_colVecDB.iterator(); it.hasNext();) {
				Column col = it.next();
				if (col.getIsKey()) {
					retStr += col.getColNameWithIdentifier() + ", ";
				}
			}
		} else {
			for (Iterator<Column> it = m_colVecDB.iterator(); it.hasNext();) {
				Column col = it.next();
				retStr += col.getColNameWithIdentifier() + ", ";
			}
		}

		// Each copied row gets the current timestamp, the opcode, the reference object or an empty
		// string, and 'N'.
		if (m_refObject != null && m_refObject.length() != 0) {
			retStr += "CURRENT TIMESTAMP, " + opcode + ", '" + m_refObject + "', 'N'\n";
		} else {
			retStr += "CURRENT TIMESTAMP, " + opcode + ", '', 'N'\n";
		}
		retStr += "\tFROM " + fromTable + "\n";

		return retStr;
	}

	/**
	 * Splits one UPDATE statement into three inserts by matching keys between the new and old
	 * transition tables: new rows with no matching old key get opcode 1, matched rows get 2 or 4,
	 * and old rows with no matching new key get 3.
	 */
	public String sqlCreateUpdateTriggerForDB2UDB() {
		String sqlRet = new String();
		List<String> key_vector = new ArrayList<String>();

		/*
		 * Get a list of primary keys
		 */
		for (Iterator<Column> it = m_colVecDB.iterator(); it.hasNext();) {
			Column col = it.next();
			if (col.getIsKey()) {
				key_vector.add(col.getColNameWithIdentifier());
			}
		}

		if (m_schemaName != null && m_schemaName.length() != 0 && !m_schemaName.equalsIgnoreCase(m_defaultSchema)) {
			sqlRet = "CREATE TRIGGER " + m_schemaName + ".TR2_" + m_pubTableName + " AFTER UPDATE";
			// A non-empty m_columnsToFire limits the trigger to updates of those columns.
			if (m_columnsToFire != null && m_columnsToFire.length() != 0) {
				sqlRet += " OF " + m_columnsToFire;
			}
			sqlRet += " ON " + m_schemaName + "." + m_tableName + "\n";
		} else {
			sqlRet = "CREATE TRIGGER TR2_" + m_pubTableName + " AFTER UPDATE";
			if (m_columnsToFire != null && m_columnsToFire.length() != 0) {
				sqlRet += " OF " + m_columnsToFire;
			}
			sqlRet += " ON " + m_tableName + "\n";			
		}
		sqlRet += "REFERENCING NEW_TABLE AS inserted OLD_TABLE AS deleted FOR EACH STATEMENT MODE DB2SQL\n";		
		if (m_loopDetection) {
			sqlRet += "BEGIN ATOMIC\n";
		} else {
			sqlRet += "BEGIN ATOMIC\n";
		}

		sqlRet += strInsertTriggerForDb2UDB(1, "inserted");
		String key_str = new String();
		for (String s : key_vector) {
			key_str += "inserted." + s + " = deleted." + s + " AND ";
		}
		// Removes the trailing " AND " (5 characters); for keys ID and CODE this gives inserted.ID
		// = deleted.ID AND inserted.CODE = deleted.CODE.
		key_str = key_str.substring(0, key_str.length() - 5);
		sqlRet += "\tWHERE NOT EXISTS\n";
		sqlRet += "\t\t(SELECT * \n";
		sqlRet += "\t\tFROM deleted\n";
		sqlRet += "\t\tWHERE " + key_str + ")";
		if (m_loopDetection) {
			sqlRet += "\n\t\tAND (ADB_SOURCE IS NULL OR ADB_SOURCE <> 'T');\n";
		} else {
			sqlRet += ";\n";
		}

		if (m_upsert) {
			// Upsert
			sqlRet += strInsertTriggerForDb2UDB(4, "inserted");
		} else {
			sqlRet += strInsertTriggerForDb2UDB(2, "inserted");
		}

		sqlRet += "\tWHERE EXISTS\n";
		sqlRet += "\t\t(SELECT * \n";
		sqlRet += "\t\tFROM deleted\n";
		sqlRet += "\t\tWHERE " + key_str + ")";
		if (m_loopDetection) {
			sqlRet += "\n\t\tAND (ADB_SOURCE IS NULL OR ADB_SOURCE <> 'T');\n";
		} else {
			sqlRet += ";\n";
		}
		// The deleted side is read from the old transition table, so the rows keep their
		// pre-update values.
		sqlRet += strInsertTriggerForDb2UDB(3, "deleted");
		sqlRet += "\tWHERE NOT EXISTS\n";
		sqlRet += "\t\t(SELECT * \n";
		sqlRet += "\t\tFROM inserted\n";
		sqlRet += "\t\tWHERE " + key_str + ")";
		if (m_loopDetection) {
			sqlRet += "\n\t\tAND (ADB_SOURCE IS NULL OR ADB_SOURCE <> 'T');\n";
		} else {
			sqlRet += ";\n";
		}

		sqlRet += "END\n";
		return sqlRet;
	}

	/**
	 * Every deleted row is copied from the OLD_TABLE set with opcode 3.
	 */
	public String sqlCreateDeleteTriggerForDB2UDB() {
		String sqlRet = new String();
		if (m_schemaName != null && m_schemaName.length() != 0 && !m_schemaName.equalsIgnoreCase(m_defaultSchema)) {
			sqlRet = "CREATE TRIGGER " + m_schemaName + ".TR3_" + m_pubTableName + " AFTER DELETE ON " + m_schemaName + "." + m_tableName + "\n";
		} else {
			sqlRet = "CREATE TRIGGER TR3_" + m_pubTableName + " AFTER DELETE ON " + m_tableName + "\n";
		}
		sqlRet += "REFERENCING OLD_TABLE AS deleted FOR EACH STATEMENT MODE DB2SQL\n";
		if (m_loopDetection) {
			sqlRet += "BEGIN ATOMIC\n";
		} else {
			sqlRet += "BEGIN ATOMIC\n";
		}

		sqlRet += strInsertTriggerForDb2UDB(3, "deleted");

		if (m_loopDetection) {
			sqlRet += "\tWHERE ADB_SOURCE IS NULL OR ADB_SOURCE <> 'T'";
		}

		// The newline comes before the semicolon because the loop-detection clause above has no
		// line ending of its own.
		sqlRet += "\n; END\n";		
		return sqlRet;
	}

}
