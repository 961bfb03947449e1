/*
 * Produces Microsoft SQL Server DDL for change capture: a publishing table shaped like the source
 * table, a drop statement for each trigger, and insert, update and delete triggers. Each trigger
 * copies the changed rows into the publishing table with a timestamp, an opcode, an optional
 * reference object and an 'N' delivery status. The builders read column metadata, schema names and
 * option flags from the base class state. Each trigger body is assembled from a shared header, a
 * body and a closing END.
 */
package com.tibco.bw.palette.adbplugin.design.trigger.sqlserver;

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

public abstract class SqlServerPubTableGenerator extends AbstractTriggerStrategy{
	
	public SqlServerPubTableGenerator(
            DataEventPoller dataPoller,
            EventPoller eventPoller,
			Connection dbConn, 
			JdbcDataSource jdbcDataSource, 
			String defaultSchema, 
			boolean save, 
			String triggerLocation,
			String schemaName,
			ADBPluginConnection adbPluginConnection) {
		super(dataPoller, eventPoller, dbConn, jdbcDataSource, defaultSchema, save, triggerLocation, schemaName, adbPluginConnection);
	}
	
	@Override
    public void connect() throws SQLException {
    	super.connect();
    	if (m_sqlScript!=null)
    	    m_sqlScript.setDBMSType("Microsoft SQL Server");
    	if (m_undoSqlScript!=null)
    	    m_undoSqlScript.setDBMSType("Microsoft SQL Server");
    }
	
    /**
     * In by-reference mode only key columns are listed; otherwise every column is. Every column is
     * nullable. For example, a key ID of type INT and a non-key NAME of type VARCHAR size 20 give
     * "ID INT NULL,\n\tNAME VARCHAR(20) NULL" without by-reference, or just "ID INT NULL" with it.
     * In by-reference mode with no key columns the column list is empty.
     */
    public String sqlCreateBasePubTable() {
        String retSql = new String();
        int count = 0;
        if(m_pubByRef) {
            for(Column col : m_colVecDB) {
                if(col.getIsKey()) {
                    count++;
                    if(count == 1) {
                        retSql += (col.getColNameWithIdentifier() + " " + getDataType(col) + " NULL");
                    } else {
                        retSql += ( ",\n\t " + col.getColNameWithIdentifier() + " " + getDataType(col) + " NULL");
                    }
                }
            }
        } else {
            for(Column col : m_colVecDB) {
                count++;
                if(count == 1) {
                    retSql += (col.getColNameWithIdentifier() + " " + getDataType(col) + " NULL");
                } else {
                    retSql += (",\n\t" + col.getColNameWithIdentifier() + " " + getDataType(col) + " NULL");
                }
            }
        }
        // The resolved publishing table name fills placeholder {0} and the column list fills {1}.
        return MessageFormat.format(SQL.CREATE_MSSQL_TABLE, resolvePubName(m_pubTableName), retSql);
    }
    public String addADBColumns(){
    	// The load-balancing variant of the ALTER template is picked when load balancing is on.
    	if(m_loadBalancing){
    		return MessageFormat.format(SQL.ALTER_TABLE_LOADBALANCING, resolvePubName(m_pubTableName));
    	}
    	return MessageFormat.format(SQL.ALTER_TABLE, resolvePubName(m_pubTableName));
    }
    /**
     * Adds the length, or precision and scale, that the DDL needs for sized types. The type names
     * are distinct, so at most one branch appends. A DECIMAL of size 10 with 2 decimal digits
     * becomes "DECIMAL(10,2)". A type such as INT is returned unchanged.
     */
    public String getDataType(Column col) {
        String typeName = col.getTypeName();
        String retSql = new String();
        retSql = typeName;

        if(typeName.equalsIgnoreCase("CHAR")) {
            retSql += ("(" + col.getColSize() + ")");
        } if(typeName.equalsIgnoreCase("VARCHAR")) {
            retSql += ("(" + col.getColSize() + ")");              
        } if(typeName.equalsIgnoreCase("NCHAR")) {
            retSql += ("(" + col.getColSize() + ")");
        } if(typeName.equalsIgnoreCase("NVARCHAR")) {
            retSql += ("(" + col.getColSize() + ")");
        } if(typeName.equalsIgnoreCase("DECIMAL") 
                || typeName.equalsIgnoreCase("NUMERIC")) {
            retSql += ("(" + col.getColSize() + "," + col.getDecDigits() + ")");
        } if(typeName.equalsIgnoreCase("BINARY") 
                || typeName.equalsIgnoreCase("VARBINARY")) {
            retSql += ("(" + col.getColSize() + ")");
        }
      
        return retSql;
    }
    public String sqlGrantSelectPubTableSeqForSQLServer (){
        return MessageFormat.format(SQL.GRANT_SELECT_SEQUENCE, resolvePubName(m_pubTableName), m_schemaName);
    }
    public String sqlGrantInsertPubTableForSQLServer(){
        return MessageFormat.format(SQL.GRANT_INSERT_TABLE, resolvePubName(m_pubTableName), m_schemaName);
    }
    
    public String sqlDropTriggerForSQLServerInsert() {
        return sqlDropTriggerForSQLServerBase(TRIGGER_INSERT_SUFFIX);
    }
    
    public String sqlDropTriggerForSQLServerUpdate() {
        return sqlDropTriggerForSQLServerBase(TRIGGER_UPDATE_SUFFIX);
    }
    
    public String sqlDropTriggerForSQLServerDelete() {
        return sqlDropTriggerForSQLServerBase(TRIGGER_DELETE_SUFFIX);
    }    
    
    private String sqlDropTriggerForSQLServerBase(int triggerNum) {
        // The schema prefix (with its dot) is used only when a schema is set and it differs,
        // ignoring case, from the publishing schema. Otherwise the name is left bare.
        String schemaName = "";
        if (m_schemaName != null
                && m_schemaName.length() != 0
                && !m_schemaName.equalsIgnoreCase(m_pubSchemaName)) {
            schemaName = m_schemaName + ".";
        }
        return MessageFormat.format(SQL.DROP_TRIGGER, schemaName, triggerNum, m_pubTableName);
    }
    
    public String sqlCreateTriggerForSQLServerInsert() {
        StringBuffer sql = new StringBuffer();
        sql.append(sqlCreateTrigerForSQLServerBegin(TRIGGER_INSERT_SUFFIX));
        sql.append(strInsertTriggerForSQLServer(TRIGGER_INSERT_SUFFIX, "inserted"));
        // With loop detection on, rows whose ADB_SOURCE is 'T' are not published.
        if (m_loopDetection) {
            sql.append("\tWHERE ADB_SOURCE IS NULL OR ADB_SOURCE <> 'T'\n");
        }
        sql.append(sqlCreateTrigerForSQLServerEnd(TRIGGER_INSERT_SUFFIX));
        return sql.toString();
    }
    
    /**
     * Maps the trigger number to its event: 2 is UPDATE, 3 is DELETE, and any other number is
     * INSERT. The trigger is named TR<number>_<publishing table>, so 1 with publishing table PUB
     * on table ORDERS gives "CREATE TRIGGER TR1_PUB ON ORDERS".
     */
    private String sqlCreateTrigerForSQLServerBegin(int triggerNum) {
        String triggerCondition = "INSERT";
        if (triggerNum == 2) {
            triggerCondition = "UPDATE";
        } else if (triggerNum == 3) {
            triggerCondition = "DELETE";
        }
        StringBuffer startBuffer = new StringBuffer();
        // The same schema test as the drop statement is used, so the created and dropped trigger
        // names agree.
        if (m_schemaName != null
                && m_schemaName.length() != 0
                && !m_schemaName.equalsIgnoreCase(m_pubSchemaName)) {
            startBuffer.append("\nCREATE TRIGGER ");
            startBuffer.append(m_schemaName);
            startBuffer.append(".TR");
            startBuffer.append(triggerNum);
            startBuffer.append( "_" );
            startBuffer.append(m_pubTableName);
            startBuffer.append(" ON ");
            startBuffer.append(m_schemaName);
            startBuffer.append(".");
            startBuffer.append(m_tableName);
            startBuffer.append("\n");

        } else {
            startBuffer.append("\nCREATE TRIGGER TR");
            startBuffer.append(triggerNum);
            startBuffer.append( "_" );
            startBuffer.append(m_pubTableName);
            startBuffer.append(" ON ");
            startBuffer.append(m_tableName);
            startBuffer.append("\n");
        }
        startBuffer.append("FOR ");
        startBuffer.append(triggerCondition);
        startBuffer.append(" AS BEGIN\n");
        // SET NOCOUNT ON stops the trigger's insert from adding row-count messages to the caller's
        // statement.
        startBuffer.append("SET NOCOUNT ON\n");

        return startBuffer.toString();
        
    }

    /**
     * Writes an INSERT ... SELECT that copies rows from the given pseudo-table (inserted or
     * deleted) into the publishing table. The column list and the SELECT list use the same
     * key-only or all-columns filter, so they line up position for position.
     */
    private String strInsertTriggerForSQLServer(int opcode, String fromTable) {
        String retStr = new String();
        // The publishing table is qualified with its own schema only when that schema is set and
        // differs from the table schema.
        if (m_pubSchemaName != null
                && m_pubSchemaName.length() != 0
                && !m_schemaName.equalsIgnoreCase(m_pubSchemaName)) {
            retStr += ("\tINSERT INTO " + m_pubSchemaName + "." + m_pubTableName + "(\n");
        } else {
            retStr += ("\tINSERT INTO " + m_pubTableName + "(\n");
        }
         
        if(m_pubByRef){
            for(Column tableColumnRow : m_colVecDB){
                if(tableColumnRow.getIsKey()){
                    if(colHasLowerCase(tableColumnRow)){
                        retStr += ( "\t" + tableColumnRow.getColName() + ",\n" );
                    }
                    else{
                        retStr += ("\t" + tableColumnRow.getColName() + ",\n");
                    }
                }
            }
        }
        else{
            for(Column col : m_colVecDB){
                if(colHasLowerCase(col)){
                    retStr += ("\t" + col.getColName() + ",\n");
                }
                else{
                    retStr += ("\t" + col.getColName() + ",\n");
                }
            }
        }
        // Four tracking columns follow the data columns. The SELECT supplies their values in the
        // same order.
        retStr += ("\tADB_TIMESTAMP,\n");
        retStr += ("\tADB_OPCODE,\n");
        retStr += ("\tADB_REF_OBJECT,\n");
        retStr += ("\tADB_L_DELIVERY_STATUS)\n");
            
        retStr += ("\tSELECT ");
        if(m_pubByRef){
            for(Column col : m_colVecDB){
                if(col.getIsKey()){
                    retStr += (col.getColName() + ", " );
                }
            }
        }
        else{
            for(Column col : m_colVecDB){
                retStr += (col.getColName() + ", " );
            }
        }
        // The reference object is quoted as a literal when present; otherwise NULL is stored.
        if(m_refObject != null && m_refObject.length() != 0){
            retStr += ("getdate(), " + opcode + ", '" + m_refObject + "', 'N'\n" );
        }
        else{
            retStr += ("getdate(), " + opcode + ", NULL, 'N'\n" );
        }
        retStr += ("\tFROM " + fromTable + "\n"); //like sqlserver's inserted table ;
        return retStr;
    }

    private String sqlCreateTrigerForSQLServerEnd(int triggerNum) {
        StringBuffer startBuffer = new StringBuffer();
        startBuffer.append("END\n");
        return startBuffer.toString();
        
    }
    
    public String sqlCreateTriggerForSQLServerUpdate() {
        StringBuffer sql = new StringBuffer();
        sql.append(sqlCreateTrigerForSQLServerBegin(TRIGGER_UPDATE_SUFFIX));
        
        sql.append(strUpdateTriggerForSQLServer());
        
        sql.append(sqlCreateTrigerForSQLServerEnd(TRIGGER_UPDATE_SUFFIX));
        return sql.toString();
    }
    
    /**
     * Needs at least one key column: with none, trimming " AND " from an empty key condition
     * fails.
     */
    private String strUpdateTriggerForSQLServer() {
        String retStr = new String();
        List<String> key_vector = new ArrayList<String>();
        List<String> nonkey_vector = new ArrayList<String>();
        for (Column col : m_colVecDB) {
            if (col.getIsKey()) {
                key_vector.add(col.getColNameWithIdentifier());
            } else {
                nonkey_vector.add(col.getColNameWithIdentifier());
            }
        }
        
        // Builds "IF UPDATE (K1) OR UPDATE (K2) OR ". Cutting the last three characters removes
        // the trailing "OR ", leaving the guard that raises an error and rolls back any change to
        // a key.
        retStr += "IF ";
        for (String key : key_vector) {
            retStr += "UPDATE (" + key + ") OR ";
        }
        retStr = retStr.substring(0, retStr.length() - 3);
        retStr += " BEGIN\n\t";
        retStr += "RAISERROR ('ActiveDB Error: cannot update key fields of source table.', 16, 1)\n";
        retStr += "\tROLLBACK\nEND\n";
        
        /* now the actual insert */
        boolean isUpdateStmt = m_columnsToFire!=null && !"".equals(m_columnsToFire.trim());
        if (isUpdateStmt) {
            retStr += genUpdateStmtForSQLServer();
            retStr += "BEGIN\n";
        }
        
        // genarate the key condition string
        String keyStr = new String();
        for (String key:key_vector) {
            keyStr += "inserted."+key+" = deleted."+key+" AND ";
        }
        // For keys K1 and K2 this gives "inserted.K1 = deleted.K1 AND inserted.K2 = deleted.K2"
        // once the trailing " AND " is removed.
        keyStr = keyStr.substring(0,keyStr.length()-5);
        
        /* handle upsert */
        if (m_upsert) {
            // Opcode 4 marks an upsert and opcode 2 a plain update.
            retStr += strInsertTriggerForSQLServer(4,"inserted");           
        }
        else {
            retStr += strInsertTriggerForSQLServer(2,"inserted");
        }
           // handle the (already exists) where clause!
           retStr += "\tWHERE EXISTS\n";
           retStr += "\t\t(SELECT * \n";
           retStr += "\t\tFROM " + "deleted\n";
           retStr += "\t\tWHERE " + keyStr + ")\n";
           
           // handle LD
           if (m_loopDetection) {
               // This appends with AND because a WHERE clause already exists above.
               retStr += "\t\tAND (ADB_SOURCE IS NULL OR ADB_SOURCE <> 'T')\n";
           }
           
           // if update stmt contain columns, insert stmt should be finished
           if(isUpdateStmt){
               retStr += "END\n";
           }
        return retStr;
    }
    
    /**
     * For "A,B" this yields "IF UPDATE(A) OR UPDATE(B)". Names are not trimmed, so spaces after
     * commas are kept. A value made only of commas splits to an empty array and gives an empty
     * string.
     */
    private String genUpdateStmtForSQLServer(){
        String[] columns = m_columnsToFire.split(",");
        String updateStmt = new String();
        if (columns.length >= 1) {
            updateStmt = "IF UPDATE("+columns[0]+")";
            for (int i = 1; i < columns.length; i++) {
                updateStmt += " OR"  + " UPDATE("+ columns[i] +")";
            }
            updateStmt +="\n";
        } else {
            return updateStmt;
        }
        return updateStmt;
    }        
    
    public String sqlCreateTriggerForSQLServerDelete() {
        StringBuffer sql = new StringBuffer();
        sql.append(sqlCreateTrigerForSQLServerBegin(TRIGGER_DELETE_SUFFIX));
        
        sql.append(strDeleteTriggerForSQLServer());
                  
        sql.append(sqlCreateTrigerForSQLServerEnd(TRIGGER_DELETE_SUFFIX));
        return sql.toString();
    }
    
    private String strDeleteTriggerForSQLServer() {
        String retStr = new String();
        // Deleted rows are read from the deleted pseudo-table with opcode 3.
        retStr += strInsertTriggerForSQLServer(3,"deleted");
        
        if (m_loopDetection){
            // NOT FROM_ADB
            retStr += "\tWHERE ADB_SOURCE IS NULL OR ADB_SOURCE <> 'T'\n";
        }
        
        return retStr;
    }
}
