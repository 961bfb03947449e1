/*
 * Builds the Sybase DDL strings for a change-capture setup: a publishing table that mirrors the
 * source table's key or all columns, the grants on it, and INSERT, UPDATE and DELETE triggers that
 * copy each changed row into it. The state shared by all builders comes from
 * AbstractTriggerStrategy fields such as the column list m_colVecDB, the table and schema names,
 * m_pubByRef, m_loopDetection, m_upsert and m_columnsToFire. Each create-trigger method joins a
 * CREATE TRIGGER header, a body and an END, and the drop methods rebuild the same trigger name.
 */
package com.tibco.bw.palette.adbplugin.design.trigger.sybase;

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
import java.util.Iterator;
import java.util.List;

public abstract class SybasePubTableGenerator extends AbstractTriggerStrategy{
	

	
	public SybasePubTableGenerator(DataEventPoller dataPoller, EventPoller eventPoller, Connection dbConn,
			JdbcDataSource jdbcDataSource, String defaultSchema, boolean save, String triggerLocation,
			String schemaName,ADBPluginConnection adbPluginConnection) {
		super(dataPoller, eventPoller, dbConn, jdbcDataSource, defaultSchema, save, triggerLocation, schemaName,adbPluginConnection);
	}

	/**
	 * Calls super.connect() first, so the scripts it may set up exist before their DBMS type is
	 * set; a null script is left alone.
	 */
	public void connect() throws SQLException {
		super.connect();
		if (m_sqlScript != null)
			m_sqlScript.setDBMSType("SQL Server");
		if (m_undoSqlScript != null)
			m_undoSqlScript.setDBMSType("SQL Server");
	}

	/**
	 * Lists the columns for the publishing table: only key columns when m_pubByRef is set, else
	 * every column. BIT columns get no NULL suffix; for example key ID int then key FLAG bit gives
	 * "ID int NULL,\n\t FLAG bit". The list fills the second argument of SQL.CREATE_SYBASE_TABLE,
	 * after the resolved table name.
	 */
	public String sybaseCreateBasePubTable() {
		int count = 0;
		String retSql = new String();
		Column col;
		if (m_pubByRef) {
			for (Iterator iter = m_colVecDB.iterator(); iter.hasNext();) {
				col = (Column) iter.next();

				if (col.getIsKey()) {
					count++;

					if (count == 1) {

						if (col.getDataType() != Types.BIT) {
							retSql += col.getColNameWithIdentifier() + " "
									+ getDataType(col) + " NULL";
						} else {
							retSql += col.getColNameWithIdentifier() + " "
									+ getDataType(col);
						}
					} else {
						if (col.getDataType() != Types.BIT) {
							retSql += ",\n\t " + col.getColNameWithIdentifier()
									+ " " + getDataType(col) + " NULL";
						} else {
							retSql += ",\n\t " + col.getColNameWithIdentifier()
									+ " " + getDataType(col);
						}
					}
				}
			}
		} else {
			for (Iterator iter = m_colVecDB.iterator(); iter.hasNext();) {
				col = (Column) iter.next();

				count++;

				if (count == 1) {

					if (col.getDataType() != Types.BIT) {
						retSql += col.getColNameWithIdentifier() + " "
								+ getDataType(col) + " NULL";
					} else {
						retSql += col.getColNameWithIdentifier() + " "
								+ getDataType(col);
					}
				} else {
					if (col.getDataType() != Types.BIT) {
						retSql += ",\n\t" + col.getColNameWithIdentifier()
								+ " " + getDataType(col) + " NULL";
					} else {
						retSql += ",\n\t" + col.getColNameWithIdentifier()
								+ " " + getDataType(col);
					}
				}
			}
		}

		return MessageFormat.format(SQL.CREATE_SYBASE_TABLE,
				resolvePubName(m_pubTableName), retSql);
	}

	/**
	 * Picks the ALTER TABLE template by m_loadBalancing; both take only the resolved publishing
	 * table name.
	 */
	public String addADBColumns() {
		if (!m_loadBalancing) {

			return MessageFormat.format(SQL.ALTER_TABLE,
					resolvePubName(m_pubTableName));
		} else {
			return MessageFormat.format(SQL.ALTER_TABLE_LOADBALANCING,
					resolvePubName(m_pubTableName));
		}
	}

	/**
	 * Adds a size only to the types named here, matched case-insensitively: "VARCHAR" with size 30
	 * gives "VARCHAR(30)", "DECIMAL" with size 10 and 2 digits gives "DECIMAL(10,2)", and "INT" is
	 * returned unchanged.
	 */
	public String getDataType(Column col) {
		String typeName = col.getTypeName();
		String retSql = new String();
		retSql = typeName;

		if (typeName.equalsIgnoreCase("CHAR")) {
			retSql += "(" + col.getColSize() + ")";
		}
		if (typeName.equalsIgnoreCase("VARCHAR")) {
			retSql += "(" + col.getColSize() + ")";
		}
		if (typeName.equalsIgnoreCase("NCHAR")) {
			retSql += "(" + col.getColSize() + ")";
		}
		if (typeName.equalsIgnoreCase("NVARCHAR")) {
			retSql += "(" + col.getColSize() + ")";
		}
		if (typeName.equalsIgnoreCase("DECIMAL")
				|| typeName.equalsIgnoreCase("NUMERIC")) {
			retSql += "(" + col.getColSize() + "," + col.getDecDigits() + ")";
		}

		if (typeName.equalsIgnoreCase("BINARY")
				|| typeName.equalsIgnoreCase("VARBINARY")) {
			retSql += "(" + col.getColSize() + ")";
		}

		return retSql;
	}

	public String sybaseGrantSelectPubTableSeqForSQLServer() {
		return MessageFormat.format(SQL.GRANT_SELECT_SEQUENCE,
				resolvePubName(m_pubTableName), m_schemaName);
	}

	public String sybaseGrantInsertPubTableForSQLServer() {
		return MessageFormat.format(SQL.GRANT_INSERT_TABLE,
				resolvePubName(m_pubTableName), m_schemaName);
	}

	public String sybaseDropTriggerForSQLServerInsert() {
		return sybaseDropTriggerForSQLServerBase(TRIGGER_INSERT_SUFFIX);
	}

	public String sybaseDropTriggerForSQLServerUpdate() {
		return sybaseDropTriggerForSQLServerBase(TRIGGER_UPDATE_SUFFIX);
	}

	public String sybaseDropTriggerForSQLServerDelete() {
		return sybaseDropTriggerForSQLServerBase(TRIGGER_DELETE_SUFFIX);
	}

	/**
	 * The DB schema prefix is added only when m_schemaName is non-empty and differs, ignoring
	 * case, from m_pubSchemaName, the same test that sybaseCreateTrigerForSQLServerBegin uses, so
	 * a drop names the trigger as it was created.
	 */
	private String sybaseDropTriggerForSQLServerBase(int triggerNum) {
		String schemaName = "";

		if (m_schemaName != null && m_schemaName.length() != 0
				&& !m_schemaName.equalsIgnoreCase(m_pubSchemaName)) {
			schemaName = m_schemaName + '.'; // Need to prepend DB schema name
												// to trigger
		}

		return MessageFormat.format(SQL.DROP_TRIGGER, schemaName, triggerNum,
				m_pubTableName);
	}

	/**
	 * Uses TRIGGER_INSERT_SUFFIX as both the trigger number and the opcode written to ADB_OPCODE,
	 * and copies rows from the "inserted" pseudo-table.
	 */
	public String sybaseCreateTriggerForSQLServerInsert() {
		StringBuffer sql = new StringBuffer();
		sql.append(sybaseCreateTrigerForSQLServerBegin(TRIGGER_INSERT_SUFFIX));
		sql.append(strInsertTriggerForSQLServer(TRIGGER_INSERT_SUFFIX,
				"inserted"));
		if (m_loopDetection == true) {
			// Appended after the FROM line, so it filters the rows picked by the SELECT.
			sql.append("\tWHERE ADB_SOURCE IS NULL OR ADB_SOURCE <> 'T'\n");
		}
		sql.append(sybaseCreateTrigerForSQLServerEnd(TRIGGER_INSERT_SUFFIX));
		return sql.toString();
	}

	/**
	 * The trigger name is TR, then the number, then "_" and the publishing table name, so each
	 * table gets one trigger per event. The number picks the event: 2 gives UPDATE, 3 gives
	 * DELETE, and any other value gives INSERT.
	 */
	private String sybaseCreateTrigerForSQLServerBegin(int triggerNum) { // CREATE TRIGGER

		String triggerCondition = "INSERT";
		if (triggerNum == 2)
			triggerCondition = "UPDATE";
		else if (triggerNum == 3)
			triggerCondition = "DELETE";

		// Start Trigger Text
		StringBuffer startBuffer = new StringBuffer();
		if (m_schemaName != null && m_schemaName.length() != 0
				&& !m_schemaName.equalsIgnoreCase(m_pubSchemaName)) {
			startBuffer.append("\nCREATE TRIGGER ");
			startBuffer.append(m_schemaName);
			startBuffer.append(".TR");
			startBuffer.append(triggerNum);
			startBuffer.append("_");
			startBuffer.append(m_pubTableName);
			startBuffer.append(" ON ");
			startBuffer.append(m_schemaName);
			startBuffer.append(".");
			startBuffer.append(m_tableName);
			startBuffer.append("\n");
		} else {
			startBuffer.append("\nCREATE TRIGGER TR");
			startBuffer.append(triggerNum);
			startBuffer.append("_");
			startBuffer.append(m_pubTableName);
			startBuffer.append(" ON ");
			startBuffer.append(m_tableName);
			startBuffer.append("\n");
		}
		startBuffer.append("FOR ");
		startBuffer.append(triggerCondition);
		startBuffer.append(" AS BEGIN\n");

		return startBuffer.toString();
	}

	/**
	 * Builds an INSERT ... SELECT into the publishing table. The column list and the SELECT list
	 * both walk m_colVecDB with the same key filter, so their order matches. The four ADB columns
	 * get the current date, the given opcode, m_refObject in quotes or NULL when it is empty, and
	 * 'N'.
	 */
	private String strInsertTriggerForSQLServer(int opcode, String fromTable) {
		// INSERT INTO Table Name (Primary Key or All Column Fields)
		String retStr = new String();
		Column tableColumnRow;

		// The publishing schema prefix is used only when m_pubSchemaName is non-empty and differs
		// from m_schemaName.
		if (m_pubSchemaName != null && m_pubSchemaName.length() != 0
				&& !m_schemaName.equalsIgnoreCase(m_pubSchemaName)) {
			retStr += "	INSERT INTO " + m_pubSchemaName + "." + m_pubTableName
					+ "(\n";
		} else {
			retStr += "	INSERT INTO " + m_pubTableName + "(\n";
		}

		if (m_pubByRef) {
			// Pub by ref = Primary Key Fields
			for (Iterator iter = m_colVecDB.iterator(); iter.hasNext();) {
				tableColumnRow = (Column) iter.next();

				if (tableColumnRow.getIsKey()) {
					if (colHasLowerCase(tableColumnRow)) {
						retStr += "	" + tableColumnRow.getColName() + ",\n";
					} else {
						retStr += "	" + tableColumnRow.getColName() + ",\n";
					}
				}
			}
		} else {
			// Pub by global = All Column Fields
			for (Iterator iter = m_colVecDB.iterator(); iter.hasNext();) {
				tableColumnRow = (Column) iter.next();

				if (colHasLowerCase(tableColumnRow)) {
					retStr += "	" + tableColumnRow.getColName() + ",\n";
				} else {
					retStr += "	" + tableColumnRow.getColName() + ",\n";
				}
			}
		}

		retStr += "	ADB_TIMESTAMP,\n";
		retStr += "	ADB_OPCODE,\n";
		retStr += "	ADB_REF_OBJECT,\n";
		retStr += "	ADB_L_DELIVERY_STATUS)\n";

		// SELECT Primary Key or All Column Fields
		retStr += "	SELECT ";

		if (m_pubByRef) {
			// Pub by ref = Primary Key Fields,
			for (Iterator iter = m_colVecDB.iterator(); iter.hasNext();) {
				tableColumnRow = (Column) iter.next();

				if (tableColumnRow.getIsKey()) {
					retStr += tableColumnRow.getColName() + ", ";
				}
			}
		} else {
			// Pub by global = All Column Fields
			for (Iterator iter = m_colVecDB.iterator(); iter.hasNext();) {
				tableColumnRow = (Column) iter.next();

				retStr += tableColumnRow.getColName() + ", ";
			}
		}

		// Finish up the INSERT TRIGGER
		if ((m_refObject != null) && (m_refObject.length() != 0)) {
			retStr += "getdate(), " + opcode + ", '" + m_refObject
					+ "', 'N'\n";
		} else {
			retStr += "getdate(), " + opcode + ", NULL, 'N'\n";
		}

		retStr += "	FROM " + fromTable + "\n";

		return retStr;
	}

	private String sybaseCreateTrigerForSQLServerEnd(int triggerNum) {
		StringBuffer startBuffer = new StringBuffer();
		startBuffer.append("END\n");
		return startBuffer.toString();
	}

	public String sybaseCreateTriggerForSQLServerUpdate() {
		StringBuffer sql = new StringBuffer();
		sql.append(sybaseCreateTrigerForSQLServerBegin(TRIGGER_UPDATE_SUFFIX));
		sql.append(strUpdateTriggerForSQLServer());
		sql.append(sybaseCreateTrigerForSQLServerEnd(TRIGGER_UPDATE_SUFFIX));
		return sql.toString();
	}

	/**
	 * Needs at least one key column: with none, the substring calls get a negative end index and
	 * throw. For keys ID and K2 the guard becomes "IF UPDATE (ID) OR UPDATE (K2)  BEGIN", which
	 * raises an error and rolls back any change to a key.
	 */
	private String strUpdateTriggerForSQLServer() {

		boolean isUpdateStmt;

		String retStr = new String();
		Column col;
		List<String> key_vector = new ArrayList<String>();
		List<String> nonkey_vector = new ArrayList<String>();

		for (Iterator iter = m_colVecDB.iterator(); iter.hasNext();) {
			col = (Column) iter.next();

			if (col.getIsKey())
				key_vector.add(col.getColNameWithIdentifier());
			else
				nonkey_vector.add(col.getColNameWithIdentifier());
		}

		retStr += "IF ";
		for (String key : key_vector) {
			retStr += "UPDATE (" + key + ") OR ";
		}

		// Cuts the trailing "OR " left by the loop.
		retStr = retStr.substring(0, retStr.length() - 3) + " " + "BEGIN\n";
		retStr += "	";

		// Raise an error when key fields of the source table are updated
		retStr += "RAISERROR 20030 'ActiveDB Error: cannot update key fields of source table.'\n";
		retStr += "	ROLLBACK\n";
		retStr += "END\n";

		// A null or blank m_columnsToFire means no column filter, so every update fires.
		isUpdateStmt = (m_columnsToFire == null) || ("".equals(m_columnsToFire.trim()))? false:true;
		if (isUpdateStmt == true) {
			retStr += genUpdateStmtForSQLServer();
			retStr += "BEGIN\n";
		}

		String keyStr = new String();
		for (String key : key_vector) {
			keyStr += "inserted." + key + " = deleted." + key + " AND ";
		}

		// Cuts the trailing " AND " left by the loop.
		keyStr = keyStr.substring(0, keyStr.length() - 5);

		// Opcode 4 marks an upsert and 2 a plain update; rows come from "inserted", so the new
		// values are published.
		if (m_upsert == true) {
			retStr += strInsertTriggerForSQLServer(
					4, "inserted");
		} else {
			retStr += strInsertTriggerForSQLServer(2,
					"inserted");
		}

		// Keeps only the rows whose keys are also in "deleted", matching each new row to its old
		// row.
		retStr += "	WHERE EXISTS\n";

		retStr += "		(SELECT * \n";
		retStr += "		FROM deleted\n";
		retStr += "		WHERE " + keyStr + ")\n";

		if (m_loopDetection == true) {
			retStr += "		AND (ADB_SOURCE IS NULL OR ADB_SOURCE <> 'T')\n";
		}
		if (isUpdateStmt == true) {
			retStr += "END\n";
		}

		return retStr;
	}

	/**
	 * For "A,B" this gives "IF UPDATE(A) OR UPDATE(B)\n". Names are used as split, without
	 * trimming.
	 */
	private String genUpdateStmtForSQLServer() {
		String[] columns = m_columnsToFire.split(",");
		String updateStmt = new String();

		if (columns.length >= 1) {
			updateStmt = "IF UPDATE(" + columns[0] + ")";
			for (int i = 1; i < columns.length; i++) {
				updateStmt += " OR" + " UPDATE(" + columns[i] + ")";
			}
			updateStmt += "\n";
		}
		return updateStmt;
	}

	public String sybaseCreateTriggerForSQLServerDelete() {
		StringBuffer sql = new StringBuffer();
		sql.append(sybaseCreateTrigerForSQLServerBegin(TRIGGER_DELETE_SUFFIX));
		sql.append(strDeleteTriggerForSQLServer());
		sql.append(sybaseCreateTrigerForSQLServerEnd(TRIGGER_DELETE_SUFFIX));
		return sql.toString();
	}

	/**
	 * Opcode 3, read from "deleted", so the removed rows' values are published.
	 */
	private String strDeleteTriggerForSQLServer() {
		String retStr = new String();
		retStr += strInsertTriggerForSQLServer(3, "deleted");
		if (m_loopDetection == true) {
			retStr += "	WHERE ADB_SOURCE IS NULL OR ADB_SOURCE <> 'T'\n";
		}
		return retStr;
	}

}
