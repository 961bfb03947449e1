/*
 * Produces Oracle CREATE TABLE text for the main, child and opaque exception tables, choosing
 * between two templates from SQL by the connected DBMS version. Column lists are built by turning
 * each Column into a tab-indented "name type," line through getDatatype, then placed into a
 * MessageFormat template after the table name. connect tags both scripts as Oracle once the base
 * connection is made. Child table generation overwrites the shared m_tableName, so code reading it
 * afterwards sees the last child processed.
 */
package com.tibco.bw.palette.adbplugin.design.exceptiontable.oracle;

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

import org.apache.commons.lang.StringUtils;

public class OracleExceptionTableGenerator extends AbstractExceptionTableStrategy {
    
    public OracleExceptionTableGenerator(DataMerger dataMerger, DBMerger dbMerger,
            Connection dbConn, JdbcDataSource jdbcDataSource, String defaultSchema,
            boolean save, String exceptionTableLocation, String schemaName, ADBPluginConnection adbPluginConnection) {
        super(dataMerger, dbMerger, dbConn, jdbcDataSource, defaultSchema, save, exceptionTableLocation, schemaName, adbPluginConnection);
    }
    
    @Override
    public void connect() throws SQLException {
        super.connect();
        // Either script may be absent after the base connect, so each is tagged only when present.
        if (m_sqlScript != null) {
            m_sqlScript.setDBMSType("Oracle");
        }
        if (m_undoSqlScript != null) {
            m_undoSqlScript.setDBMSType("Oracle");
        }
    }
    
    public String sqlCreateExceptionTable()
    {
        // With no exception table name an empty string, not null, is returned, and
        // OracleExceptionTable adds it to its list as is.
        if (StringUtils.isEmpty(m_exceptionTableName)) {
            return new String("");
        }
        
        String retSql = new String();
        //create table sql and make changes as per required for selected RDBMS
        
        for(Column col : m_colVecDB){
            // Each column gives a line such as "\tID NUMBER(38),\n". The last line also ends with
            // a comma, and the whole text is passed unchanged as template argument {1}, with the
            // table name as {0}.
            retSql += "\t"+col.getColNameWithIdentifier()+" "+getDatatype(col);
            retSql += ",\n";
        }
        // m_dbmsVersion must be non-null here, since isOlderDBVersion calls indexOf on it.
        if (!isOlderDBVersion(m_dbmsVersion)) {
            retSql = MessageFormat.format(SQL.CREATE_ORACLE_EXCEPTION_TABLE, m_exceptionTableName, retSql);
        }
        else {
            retSql = MessageFormat.format(SQL.CREATE_OLD_VERSION_ORACLE_EXCEPTION_TABLE, m_exceptionTableName, retSql);
        }
        return retSql;
    }
    
    public String sqlCreateChildExceptionTable(TableConfiguration child) throws SQLException {
        String srcChildTable = child.getName();
        String exceptionTableName = child.getChildExceptionTableName();
        if (StringUtils.isEmpty(exceptionTableName)) {
            return new String("");
        }
        // "HR.ORDERS" splits into schema HR and table ORDERS. Without a dot the schema is
        // m_schemaName. m_tableName stays changed after the call.
        String childSchema = m_schemaName;
        int index = srcChildTable.indexOf(".");
        if( index != -1){
            childSchema = srcChildTable.substring(0,index);
            m_tableName = srcChildTable.substring(index+1);
        }
        else{
            m_tableName = srcChildTable;
        }
        String retSql = new String();
        
        // Columns come from getColumns for the resolved child schema and table, narrowed by the
        // child's configured rows. Unlike the main table statement, the result gets an extra
        // trailing newline.
        for(Column col : getColumns(childSchema, m_tableName, child.getRows())){
            retSql += "\t"+col.getColNameWithIdentifier()+" "+getDatatype(col);
            retSql += ",\n";
        }
        if (!isOlderDBVersion(m_dbmsVersion)) {
            retSql = MessageFormat.format(SQL.CREATE_ORACLE_CHILD_EXCEPTION_TABLE, exceptionTableName, retSql);
        }
        else {
            retSql = MessageFormat.format(SQL.CREATE_OLD_VERSION_ORACLE_CHILD_EXCEPTION_TABLE, exceptionTableName, retSql);
        }
        return retSql+"\n";
    }

    public String sqlCreateOpaqueExceptionTable() throws SQLException {
        if (StringUtils.isEmpty(opaqueExceptionTable)) {
            return new String("");
        }
        // An opaque table that already exists in the database yields no create statement, so a
        // deploy does not try to create it a second time.
        if (tableExist(opaqueExceptionTable)) {
            return new String("");
        }
        
        String retSql = null;
        if (!isOlderDBVersion(m_dbmsVersion)) {
            retSql = MessageFormat.format(SQL.CREATE_ORACLE_OPQ_EXCEPTION_TABLE, opaqueExceptionTable);
        }
        else {
            retSql = MessageFormat.format(SQL.CREATE_OLD_VERSION_ORACLE_OPQ_EXCEPTION_TABLE, opaqueExceptionTable);
        }
        return retSql;
    }
    
    /**
     * Appends a size suffix to the type name for the sized Oracle types listed below; any other
     * type name is returned unchanged.
     */
    private String getDatatype(Column col){
        int m_colSize = col.getColSize();
        int m_decDigits = col.getDecDigits();
        String retSql = new String();
        String typeName = col.getTypeName();
        
        retSql = typeName;
        if(typeName.equalsIgnoreCase("CHAR"))
            retSql += "("+col.getColSize()+")";
        if(typeName.equalsIgnoreCase("NUMBER")){
            // Traced: size 22 with 0 decimals gives NUMBER(38); size 10 with 0 decimals gives
            // NUMBER(10); size 10 with 2 decimals gives NUMBER(10,2); size 0 with 2 decimals gives
            // NUMBER(0,2); size 0 with 0 decimals leaves plain NUMBER.
            if((m_colSize == 22) && (m_decDigits == 0)){
                retSql += "(38)";
            }
            
            else if(m_decDigits == 0 && m_colSize != 0){
                retSql += "("+m_colSize+")";
            } else if(m_decDigits != 0 || m_colSize != 0){
                retSql += "("+m_colSize+","+m_decDigits+")";
            }
            
        }
        
        if(typeName.equalsIgnoreCase("VARCHAR2"))
            retSql += "("+m_colSize+")";
        
        if(typeName.equalsIgnoreCase("FLOAT"))
            retSql += "("+m_colSize+")";
        
        if(typeName.equalsIgnoreCase("RAW"))
            retSql += "("+m_colSize+")";
        
        if(typeName.equalsIgnoreCase("NVARCHAR2"))
            retSql += "("+m_colSize+")";
        
        if(typeName.equalsIgnoreCase("NCHAR"))
            retSql += "("+m_colSize+")";
        return retSql;
        
    }
	
    /**
     * Returns false, which selects the current templates, when the version text contains any
     * listed fragment anywhere. For example, "19.3" matches "9." inside "19." and "18.0" matches
     * "8.", while "7.3" matches none and returns true.
     */
    private boolean isOlderDBVersion(String version) {
        if (version.indexOf("8.")> -1 || version.indexOf("9.")> -1 || version.indexOf("10.")> -1 || version.indexOf("11.")> -1 || version.indexOf("12.")> -1
                || version.indexOf("21.")> -1 || version.indexOf("23.")> -1) {
            return false;
        }
        else {
            return true;
        }
    }

}
