/*
 * Builds Teradata SQL text for change capture on a source table. It produces a publication table
 * that mirrors the table's columns (only key columns when publishing by reference), its indexes,
 * AFTER INSERT, UPDATE and DELETE statement triggers that copy affected rows into that table, and
 * the matching drop statements. Column metadata comes from m_colVecDB, and names come from the
 * inherited schema, table and publication fields. Every method here only returns a string and runs
 * nothing. The three trigger builders share one shape: a CREATE TRIGGER header, a parenthesised
 * INSERT ... SELECT body from a private helper, an optional loop-detection filter, then a closing
 * ";);".
 */
package com.tibco.bw.palette.adbplugin.design.trigger.teradata;

import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.Column;
import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.SQL;
import com.tibco.bw.palette.adbplugin.design.trigger.AbstractTriggerStrategy;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;

import java.sql.Connection;
import java.text.MessageFormat;

public class TeraDataPubTableGenerator extends AbstractTriggerStrategy
{
	public TeraDataPubTableGenerator(DataEventPoller dataPoller, EventPoller eventPoller, Connection dbConn,
			JdbcDataSource jdbcDataSource, String defaultSchema, boolean save, String triggerLocation, String schemaName,
			ADBPluginConnection adbPluginConnection) {
		super(dataPoller, eventPoller, dbConn, jdbcDataSource, defaultSchema, save, triggerLocation, schemaName,
				adbPluginConnection);
	}

	@Override
	public String sqlDropPubTable()
	{
		// The drop uses the same schema-qualified publication name that the create statement uses.
		return MessageFormat.format(SQL.DROP_TABLE, resolvePubNameTeraData(m_pubTableName));
	}
	/**
	 * Prefixes the publication schema when one is set: schema S and table T give S.T, and a null
	 * or empty schema returns T unchanged.
	 */
	protected String resolvePubNameTeraData(String name)
	{
		if (m_pubSchemaName == null || m_pubSchemaName.length() == 0)
			return name;
		return m_pubSchemaName + "." + name;
	}
	public String sqlDropTriggerForTeraDataInsert()
	{
		return sqlDropTriggerForTeraDataBase(TRIGGER_INSERT_SUFFIX);
	}

	public String sqlDropTriggerForTeraDataUpdate()
	{
		return sqlDropTriggerForTeraDataBase(TRIGGER_UPDATE_SUFFIX);
	}

	public String sqlDropTriggerForTeraDataDelete()
	{
		return sqlDropTriggerForTeraDataBase(TRIGGER_DELETE_SUFFIX);
	}

	/**
	 * triggerNum is one of the inherited suffix constants. It fills the trigger-number slot of
	 * SQL.DROP_TRIGGER next to the publication table name.
	 */
	protected String sqlDropTriggerForTeraDataBase(int triggerNum)
	{
		String schemaName = "";
		// The schema prefix is left off when the schema is null or empty, and also when it equals
		// the connecting user name, compared case-insensitively.
		if (m_schemaName != null && m_schemaName.length() != 0 && !m_schemaName.equalsIgnoreCase(m_userName))
			schemaName = m_schemaName + ".";
		return MessageFormat.format(SQL.DROP_TRIGGER, schemaName, triggerNum, m_pubTableName);
	}

	/**
	 * Same qualification as resolvePubNameTeraData: S and T give S.T, and no schema gives T.
	 */
	protected String resolveTeraDataPubName(String name)
	{
		if (m_pubSchemaName == null || m_pubSchemaName.length() == 0)
			return name;
		return m_pubSchemaName + "." + name;
	}
	@Override
	public String sqlCreatePubTableIdx1()
	{
		// The template receives both the bare publication name and its qualified form.
		return MessageFormat.format(SQL.CREATE_TERADATA_INDEX1, m_pubTableName, resolveTeraDataPubName(m_pubTableName));
	}

	@Override
	public String sqlCreatePubTableIdx3()
	{
		return MessageFormat.format(SQL.CREATE_TERADATA_INDEX3, m_pubTableName, resolveTeraDataPubName(m_pubTableName));
	}

	
	/**
	 * Each column line is "\tname type,\n", so the list handed to the template ends with a comma.
	 * By reference only key columns are listed; otherwise every column is listed.
	 */
	public String sqlCreatePubTable()
	{
		String retSql = new String();

		if (m_pubByRef)
		{
			for(Column col : m_colVecDB)
			{
				if(col.getIsKey())
				{
					retSql += "\t" + col.getColNameWithIdentifier() + " " + getDatatype(col);
					retSql += ",\n";
				}
				
			}
		}
		else
		{
			for(Column col : m_colVecDB)
			{
				retSql += "\t" + col.getColNameWithIdentifier() + " " + getDatatype(col);
				retSql += ",\n";
				
			}

		}

		return  MessageFormat.format(SQL.CREATE_TERADATA_TABLE, resolvePubNameTeraData(m_pubTableName), retSql);

	}

	public String getDatatype(Column col)
	{
		String retSql = new String();
		String typeName = col.getTypeName();
		// INTERVAL types are rebuilt from the column's acronym and digit counts, because the plain
		// type name carries no precision. The rebuilt text then matches none of the sized types
		// below.
		if(typeName.indexOf("INTERVAL") != -1){
			typeName = getTypeName(col.getTypeName(), col.getAcronym_typeName(), col.getDecTotalDigits(),col.getDecDigits());
		}
		retSql = typeName;
		// Character and byte types get their length, so VARCHAR with size 30 becomes VARCHAR(30).
		if(typeName.equalsIgnoreCase("varchar")||typeName.equalsIgnoreCase("char")
				||typeName.equalsIgnoreCase("BYTE") ||typeName.equalsIgnoreCase("VARBYTE"))
			retSql += "(" + col.getColSize() + ")";
		// Exact numerics take size as precision and decimal digits as scale, so DECIMAL with 10
		// and 2 gives DECIMAL(10,2).
		if(typeName.equalsIgnoreCase("DECIMAL") || typeName.equalsIgnoreCase("NUMERIC") )
			retSql += "(" + col.getColSize() + "," + col.getDecDigits() + ")";

		return retSql;
	}

	/**
	 * The trigger fires once per INSERT statement and reads every inserted row from the NEWTBL
	 * transition table; its body writes change type 1.
	 */
	public String sqlCreateInsTriForTeradata()
	{
		String retSql = new String();
		if(m_schemaName!=null && m_schemaName.length()!=0)
			retSql = "CREATE TRIGGER " + m_schemaName +".TR1_"+m_pubTableName + " AFTER INSERT ON "+m_schemaName+"."+m_tableName +"\n";
		else
			retSql = "CREATE TRIGGER TR1_"+m_pubTableName + " AFTER INSERT ON "+m_tableName +"\n";


		retSql += "REFERENCING NEW_TABLE AS NEWTBL FOR EACH STATEMENT";
		retSql += strInsertTriggerForTeradata();
		
		// With loop detection on, only inserted rows whose ADB_SOURCE is null are copied.
		if (m_loopDetection)
			retSql += " where ADB_SOURCE is null ";

		// Ends the INSERT statement and closes the parenthesis opened by the body helper.
		retSql += ";);";
		return retSql;
	}

	/**
	 * Both transition tables are exposed so that keys can come from the old rows and values from
	 * the new ones. The change type is 4 when m_upsert is set, otherwise 2.
	 */
	public String sqlCreateUpdTriForTeradata()
	{
		String retSql = new String();

		if(m_schemaName!=null && m_schemaName.length()!=0){
			retSql = "CREATE TRIGGER "+ m_schemaName+".TR2_"+ m_pubTableName + " AFTER UPDATE ON "+m_schemaName+"."+ m_tableName+"\n";
		}
		else{
			retSql = "CREATE TRIGGER TR2_"+m_pubTableName + " AFTER UPDATE ON "+m_tableName+"\n";
		}

		retSql += " REFERENCING NEW_TABLE AS NEWTBL OLD_TABLE AS OLDTBL FOR EACH STATEMENT ";
		retSql += strUpdateTriggerForTeradata();

		// This is appended after the key-equality WHERE clause, hence the leading "and" and the
		// NEWTBL qualifier.
		if (m_loopDetection)
			retSql += " and NEWTBL.ADB_SOURCE is null ";

		retSql += ";);";

		return retSql;
	}

	private String strUpdateTriggerForTeradata()
	{
		StringBuffer strBuf = new StringBuffer();

		strBuf.append("  (INSERT INTO ");
		strBuf.append(resolvePubNameTeraData(m_pubTableName));
		strBuf.append(" SELECT");
		
		for(Column col : m_colVecDB)
		{
			// Key columns come from OLDTBL, so a row is published with its key as it was before
			// the update. Other columns come from NEWTBL, and only when not publishing by
			// reference.
			if (col.getIsKey())
			{
				strBuf.append(" OLDTBL.");
				strBuf.append(col.getColNameWithIdentifier());
				strBuf.append(", ");
				continue;
			}
			else if (!m_pubByRef)
			{	
				strBuf.append(" NEWTBL.");
				strBuf.append(col.getColNameWithIdentifier());
				strBuf.append(", ");
			}
			
		}

		// Same sequence scheme as the insert trigger: with a current maximum of 40 and three
		// updated rows, the rows get 41, 42 and 43.
		strBuf.append(" CSUM(1,1) + ZEROIFNULL(MAXCOL),");
		strBuf.append(" CURRENT_TIMESTAMP,");
		
		if (m_upsert){
			strBuf.append(" 4,");
		} else
			strBuf.append(" 2,");
		if((m_refObject!=null) && (m_refObject.length()!=0))
			strBuf.append(" '" + m_refObject + "',");
		else {
			strBuf.append(" NULL,");
		}

		strBuf.append(" 'N'");
		// T2 is a one-row derived table holding the current highest ADB_SEQUENCE, so the cross
		// join adds MAXCOL to every row.
		strBuf.append(" FROM NEWTBL , OLDTBL, (sel max(ZEROIFNULL(ADB_SEQUENCE)) MAXCOL FROM " + resolvePubNameTeraData(m_pubTableName) + ") T2");
		strBuf.append(" where " + getWhereUpdateTriggerClauseForTeradata());

		return strBuf.toString();
	}
	
	/**
	 * Joins old and new rows on every key column by plain column name. Keys a and b give "OLDTBL.a
	 * = NEWTBL.a and OLDTBL.b = NEWTBL.b"; a table without keys gives an empty string.
	 */
	public String getWhereUpdateTriggerClauseForTeradata()
	{
		String colNames = "";

		for(Column col : m_colVecDB)
		{
			if (col.getIsKey())
			{
				if (colNames.length() == 0)
				{
					colNames = "OLDTBL." + col.getColName() + " = NEWTBL." + col.getColName();
				}
				else
				{
					colNames += " and OLDTBL." + col.getColName() + " = NEWTBL." + col.getColName();
				}
			}
		}

		return colNames;
	}

	public String sqlCreateDelTriForTeradata()
	{
		String retSql = new String();

		if(m_schemaName!=null && m_schemaName.length()!=0)
			retSql = "CREATE TRIGGER "+ m_schemaName+".TR3_"+ m_pubTableName + " AFTER DELETE ON "+m_schemaName+"."+ m_tableName+"\n";
		else
			retSql = "CREATE TRIGGER TR3_"+ m_pubTableName + " AFTER DELETE ON "+ m_tableName+"\n";


		// The deleted rows are exposed under the alias NEWTBL, which both the body's FROM clause
		// and the loop-detection filter read.
		retSql += " REFERENCING OLD_TABLE AS NEWTBL  FOR EACH STATEMENT ";
		retSql += strDelTriggerForTeradata();		

		if (m_loopDetection)
			retSql += " where ADB_SOURCE is null ";



		retSql += ";);";

		return retSql;  
	}


	private String strDelTriggerForTeradata()
	{
		StringBuffer strBuf = new StringBuffer();

		strBuf.append("  (INSERT INTO " + resolvePubNameTeraData(m_pubTableName) + " SELECT");
		
		// The key and non-key branches append the same text; non-key columns are skipped only when
		// publishing by reference.
		for(Column col : m_colVecDB)
		{
			if (col.getIsKey())
			{
				strBuf.append(" ");
				strBuf.append(col.getColNameWithIdentifier());
				strBuf.append(", ");
			}
			else if (!m_pubByRef)
			{
				strBuf.append(" ");
				strBuf.append(col.getColNameWithIdentifier());
				strBuf.append(", ");
			}
		}

		strBuf.append(" CSUM(1,1) + ZEROIFNULL(MAXCOL),");
		strBuf.append(" CURRENT_TIMESTAMP,");
		// Change type 3 is written by the delete trigger, beside 1 for insert and 2 or 4 for
		// update.
		strBuf.append(" 3,");
		if((m_refObject!=null) && (m_refObject.length()!=0))
			strBuf.append(" '" + m_refObject + "',");
		else {
			strBuf.append(" NULL,");
		}

		strBuf.append(" 'N'");
		strBuf.append(" FROM NEWTBL , (sel max(ZEROIFNULL(ADB_SEQUENCE)) MAXCOL FROM " + resolvePubNameTeraData(m_pubTableName) + ") T2");

		return strBuf.toString();     

	}
	private String strInsertTriggerForTeradata()
	{
		StringBuffer strBuf = new StringBuffer();

		// The SELECT has no target column list, so its column order must match the publication
		// table built by sqlCreatePubTable, which uses the same key-only or all-columns choice.
		strBuf.append(" (INSERT INTO " + resolvePubNameTeraData(m_pubTableName) + " SELECT");
		if (m_pubByRef)
		{
			for(Column col : m_colVecDB)
			{
				if (col.getIsKey())
				{
					strBuf.append(" ");
					strBuf.append(col.getColNameWithIdentifier());
					strBuf.append(", ");
				}
			}
		}
		else
		{
			for(Column col : m_colVecDB)
			{
				strBuf.append(" ");
				strBuf.append(col.getColNameWithIdentifier());
				strBuf.append(", ");
			} 


		}
		// next sequence number: running sum on top of the current maximum
		strBuf.append(" CSUM(1,1) + ZEROIFNULL(MAXCOL),");
		strBuf.append("CURRENT_TIMESTAMP,");
		strBuf.append(" 1,");
		// When m_refObject is set, it is written into every row as a quoted literal; otherwise the
		// column gets NULL.
		if((m_refObject!=null) && (m_refObject.length()!=0))
			strBuf.append(" '" + m_refObject + "',");
		else {
			strBuf.append(" NULL,");
		}

		strBuf.append(" 'N'");
		strBuf.append(" FROM NEWTBL , (sel max(ZEROIFNULL(ADB_SEQUENCE)) MAXCOL FROM " + resolvePubNameTeraData(m_pubTableName) + ") T2");
		return strBuf.toString();
	}

	/**
	 * Turns a two-letter interval acronym into full Teradata interval syntax. DS with 2 total and
	 * 6 fractional digits gives INTERVAL DAY(2) TO SECOND(6), while SC puts both numbers in one
	 * pair, SECOND(2,6). An unrecognised acronym returns typeNm, and type must be non-null for the
	 * equals calls.
	 */
	private String getTypeName(String typeNm, String type,int decimalTotalDigits, int decimalFractionalDigits) {

		String typeName = null;

		if (type.equals("YR")) {
			typeName = "INTERVAL YEAR"+"("+decimalTotalDigits+")";
		} else if (type.equals("YM")) {
			typeName = "INTERVAL YEAR"+"("+decimalTotalDigits+")"+" TO MONTH";
		} else if (type.equals("MO")) {
			typeName = "INTERVAL MONTH"+"("+decimalTotalDigits+")";
		} else if (type.equals("DY")) {
			typeName = "INTERVAL DAY"+"("+decimalTotalDigits+")";
		} else if (type.equals("DH")) {
			typeName = "INTERVAL DAY"+"("+decimalTotalDigits+")"+" TO HOUR";
		} else if (type.equals("DM")) {
			typeName = "INTERVAL DAY"+"("+decimalTotalDigits+")"+" TO MINUTE";
		} else if (type.equals("DS")) {
			typeName = "INTERVAL DAY"+"("+decimalTotalDigits+")"+" TO SECOND"+"("+decimalFractionalDigits+")";
		} else if (type.equals("HR")) {
			typeName = "INTERVAL HOUR"+"("+decimalTotalDigits+")";
		} else if (type.equals("HM")) {
			typeName = "INTERVAL HOUR"+"("+decimalTotalDigits+")"+" TO MINUTE";
		} else if (type.equals("HS")) {
			typeName = "INTERVAL HOUR"+"("+decimalTotalDigits+")"+" TO SECOND"+"("+decimalFractionalDigits+")";
		} else if (type.equals("MI")) {
			typeName = "INTERVAL MINUTE"+"("+decimalTotalDigits+")";
		} else if (type.equals("MS")) {
			typeName = "INTERVAL MINUTE"+"("+decimalTotalDigits+")"+" TO SECOND"+"("+decimalFractionalDigits+")";
		} else if (type.equals("SC")) {
			typeName = "INTERVAL SECOND"+"("+decimalTotalDigits+","+decimalFractionalDigits+")";
		} else {
			typeName = typeNm;
		}
		return typeName;
	}
}
