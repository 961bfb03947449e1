package com.tibco.bw.palette.adbplugin.runtime.datapoller;

import com.tibco.bw.palette.adbplugin.fault.ADBSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.runtime.db.DBPreparedStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBResultSet;
import com.tibco.bw.sharedresource.adbplugin.runtime.TableConfiguration;

import java.util.List;
import java.util.Map;

/**
 * Builds, binds and runs the selects for each configured table. The statement maps passed in are
 * caches keyed by String. Through them an implementation can reuse a prepared statement on later
 * calls instead of preparing it again.
 */
public interface ITableSelector
{


    /**
     * Build the DBPreparedStatement to select the data from tables
     *
     * @param tableConfig      - the table configuration
     * @param tableStmtCache   - the table statement cache for polling
     * @param pubTblStmt       - the pub table statement
     * @return DBPreparedStatement
     * @throws ADBSQLExceptionFault
     */
    public DBPreparedStatement buildTableQuerySelector( TableConfiguration tableConfig, Map<String, DBPreparedStatement> tableStmtCache, DBPreparedStatement pubTblStmt )
            throws ADBSQLExceptionFault;


    /**
     * bind the field value with the DBPreparedStatement
     *
     * @param tableKeyAttributeMap
     * @param tableQuerySelector
     * @param sqlTableName
     * @param currentTableAttr
     * @param dbTableAttrsList
     * @param tableCacheStmt
     * @return
     * @throws ADBSQLExceptionFault
     */
    public DBPreparedStatement bindTableQuerySelector( Map<String, Object> tableKeyAttributeMap, DBPreparedStatement tableQuerySelector, String sqlTableName, List<String> currentTableAttr,
                                                       List<String> dbTableAttrsList, Map<String, DBPreparedStatement> tableCacheStmt ) throws ADBSQLExceptionFault;


    /**
     * prepare the table attributes list, and set the map's default table attributes value
     */
    public void prepareTableKeyAttributeNameList();


    /**
     * Takes the same table configuration and statement cache as buildTableQuerySelector, plus the
     * pub table statement, and returns a DBPreparedStatement. Callers should carry on with the
     * returned statement. Database errors surface as ADBSQLExceptionFault.
     */
    public DBPreparedStatement fetchTableData( Map<String, Object> attrValueMap, List<Map<String, Object>> deliveryRow, DBPreparedStatement pubTableQuerySelectStatement, String sqlTname,
                                               TableConfiguration tableConfig, Map<String, DBPreparedStatement> tableCacheStmt ) throws ADBSQLExceptionFault;


    /**
     * retrieve the selected data form the database and store them in a Map<String, Object> format
     *
     * @param tableDataResultset
     * @return
     * @throws ADBSQLExceptionFault
     */
    public Map<String, Object> processResultSet( DBResultSet tableDataResultset ) throws ADBSQLExceptionFault;
}
