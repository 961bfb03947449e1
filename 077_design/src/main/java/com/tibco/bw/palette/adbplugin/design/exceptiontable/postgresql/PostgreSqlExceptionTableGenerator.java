/*
 * Produces PostgreSQL create and drop statements for the main, child and opaque exception tables,
 * each qualified with m_defaultSchema. Names pass through getIdentifier, which double-quotes any
 * name containing an uppercase letter, and column types come from getDatatype. connect tags both
 * scripts as PostgreSQL. The drop methods are overridden so they use the same schema and quoting
 * as the creates. Child generation overwrites the shared m_tableName.
 */
package com.tibco.bw.palette.adbplugin.design.exceptiontable.postgresql;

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
import java.sql.Types;
import java.text.MessageFormat;

import org.apache.commons.lang.StringUtils;

public class PostgreSqlExceptionTableGenerator extends AbstractExceptionTableStrategy {
    public PostgreSqlExceptionTableGenerator(DataMerger dataMerger, DBMerger dbMerger,
            Connection dbConn, JdbcDataSource jdbcDataSource, String defaultSchema,
            boolean save, String exceptionTableLocation, String schemaName, ADBPluginConnection adbPluginConnection)
    {
        super(dataMerger, dbMerger, dbConn, jdbcDataSource, defaultSchema, save, exceptionTableLocation, schemaName, adbPluginConnection);
    }

    @Override
    public void connect() throws SQLException {
        super.connect();
        // Each script is tagged only if the base connect left it non-null.
        if (m_sqlScript != null) {
            m_sqlScript.setDBMSType("PostgreSQL");
        }
        if (m_undoSqlScript != null) {
            m_undoSqlScript.setDBMSType("PostgreSQL");
        }
    }
    
    public String sqlCreateExceptionTable()
    {
        if (StringUtils.isEmpty(m_exceptionTableName)) {
            return new String("");
        }
        
        String retSql = new String();
        //create table sql and make changes as per required for selected RDBMS
        for (Column col : m_colVecDB)
        {

           retSql += "\t"+col.getColNameWithIdentifier()+" "+getDatatype(col);
           retSql += ",\n";
        }
        // Template arguments: {0} is the quoted schema, {1} the quoted table name, and {2} the
        // column lines, each ending in ",\n".
        retSql = MessageFormat.format(SQL.CREATE_POSTGRESQL_EXCEPTION_TABLE, getIdentifier(m_defaultSchema), getIdentifier(m_exceptionTableName), retSql);
        return retSql;
     }
    
    public String sqlCreateOpaqueExceptionTable() throws SQLException {
        if (StringUtils.isEmpty(opaqueExceptionTable)) {
            return new String("");
        }
        // An already existing opaque table produces no create, and sqlDropOpaqueExceptionTable
        // applies the same check, so the pair stays consistent.
        if (tableExist(opaqueExceptionTable)) {
            return new String("");
        }
        
        String retSql = MessageFormat.format(SQL.CREATE_POSTGRESQL_OPQ_EXCEPTION_TABLE, getIdentifier(m_defaultSchema), getIdentifier(opaqueExceptionTable));
        return retSql;
    }
    
    public String sqlCreateChildExceptionTable(TableConfiguration child) throws SQLException {
        String srcChildTable = child.getName();
        String exceptionTableName = child.getChildExceptionTableName();
        if (StringUtils.isEmpty(exceptionTableName)) {
            return new String("");
        }
        // "public.orders" splits into schema and table. Without a dot the schema is m_schemaName.
        // m_tableName stays changed after the call.
        String childSchema = m_schemaName;
        int index = srcChildTable.indexOf(".");
        if( index != -1){
            childSchema = srcChildTable.substring(0, index);
            m_tableName = srcChildTable.substring(index+1);
        }
        else{
            m_tableName = srcChildTable;
        }
        String retSql = new String();
        // Columns are read for the resolved child schema and table, narrowed by the child's rows.
        // Because getIdentifier is used, a child name like "Orders" is emitted as "\"Orders\"".
        for (Column col : getColumns(childSchema, m_tableName, child.getRows()))
        {
            retSql += "\t"+col.getColNameWithIdentifier()+" "+getDatatype(col);
            retSql += ",\n";
        }
        
        retSql = MessageFormat.format(SQL.CREATE_POSTGRESQL_CHILD_EXCEPTION_TABLE, getIdentifier(m_defaultSchema), getIdentifier(exceptionTableName), retSql);
        return retSql+"\n";
    }
    
    @Override
    public String sqlDropExceptionTable() {
        if (StringUtils.isEmpty(m_exceptionTableName)) {
            return new String("");
        }
        String retSql = MessageFormat.format(SQL.DROP_TABLE_WITH_SCHEMA, getIdentifier(m_defaultSchema), getIdentifier(m_exceptionTableName));
        return retSql;
    }
    
    @Override
    public String sqlDropChildExceptionTable(String exceptionTableName) {
        // Builds the drop for whatever name it is given; PostgreSqlExceptionTable passes
        // child.getChildExceptionTableName().
        String retSql = MessageFormat.format(SQL.DROP_TABLE_WITH_SCHEMA, getIdentifier(m_defaultSchema), getIdentifier(exceptionTableName));
        return retSql;
    }
    
    @Override
    public String sqlDropOpaqueExceptionTable() throws SQLException {
        // Returns empty both when no opaque table is configured and when it already exists, so the
        // undo script never drops a pre-existing opaque table.
        if (StringUtils.isEmpty(opaqueExceptionTable) || tableExist(opaqueExceptionTable)) {
            return new String("");
        }
        String retSql = MessageFormat.format(SQL.DROP_TABLE_WITH_SCHEMA, getIdentifier(m_defaultSchema), getIdentifier(opaqueExceptionTable));
        return retSql;
    }
    
    public String getDatatype(Column col){
        String retSql = new String();
        
        String typeName = col.getTypeName();
        
        retSql = typeName;
        // Only these character, byte and bit types receive "(size)", compared without regard to
        // case. For example, varchar of size 50 becomes "varchar(50)", while int4 stays "int4".
        if(typeName.equalsIgnoreCase("varchar") ||
           typeName.equalsIgnoreCase("char") ||
           typeName.equalsIgnoreCase("BYTE") ||
           typeName.equalsIgnoreCase("VARBYTE") ||
           typeName.equalsIgnoreCase("CHARACTER") ||
           typeName.equalsIgnoreCase("BIT")){
            retSql += "("+col.getColSize()+")";
        }

        if((col.getDataType() == Types.NUMERIC && col.getColSize() > 1000 ) || (col.getDataType() == Types.VARCHAR && col.getColSize() > 10*1024*1024)){
            return retSql;
        }
        
        return retSql;
    }

    /**
     * Any uppercase letter causes the whole name to be quoted, since PostgreSQL folds unquoted
     * names to lowercase. For example, "Orders" becomes "\"Orders\"", while "orders" is returned
     * as is. A null name throws NullPointerException.
     */
    public String getIdentifier(String name) {
        for (int i = 0; i < name.length(); i++) {
            if (Character.isUpperCase(name.charAt(i))) {
                return new StringBuilder("\"").append(name).append("\"").toString();
            }
        }
        return name;
    }
}
