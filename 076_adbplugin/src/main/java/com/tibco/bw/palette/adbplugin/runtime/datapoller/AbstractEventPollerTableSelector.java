/*
 * Turns one row of a polled table into a map from column name to value, and builds parameterised
 * WHERE clauses for key columns, as a base that table selectors extend. The constructor stores the
 * catalog, event source context, connection, shared resource and publication service in protected
 * fields, which subclasses and the helpers here use. processResultSet reads the row's metadata and
 * maps each column by its JDBC type to a value it can store. It wraps any IO or SQL failure in an
 * ADBSQLExceptionFault.
 */
package com.tibco.bw.palette.adbplugin.runtime.datapoller;

import com.tibco.bw.palette.adbplugin.fault.ADBSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.palette.adbplugin.runtime.db.DBResultSet;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.NClob;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public abstract class AbstractEventPollerTableSelector<N> implements ITableSelector {

    protected ADBPublicationCatalog adbPubCatalog;
    protected EventSourceContext<N> context=null;
    protected DBConnection dbConn;
	protected ADBPluginConnectionResource sharedResourceobject ;
	protected ADBPubService<N> adbPubService=null;
	
    public AbstractEventPollerTableSelector(ADBPublicationCatalog adbPubCatalog,
            EventSourceContext<N> context, DBConnection dbConn, ADBPluginConnectionResource sharedResourceobject, ADBPubService<N> adbPubService) {

        this.adbPubCatalog = adbPubCatalog;
        this.context = context;
        this.dbConn = dbConn;
        this.sharedResourceobject = sharedResourceobject;
        this.adbPubService = adbPubService;
    }

    public EventSourceContext<N> getContext() {
        return context;
    }

    /**
     * Left empty here, so calling it has no effect unless a subclass overrides it.
     */
    @Override
    public void prepareTableKeyAttributeNameList() {

    }

    /**
     * Joins the adjusted column names with AND, each compared to a placeholder, so parameters must
     * be bound in list order. Example: names A and B give "A = ? AND B = ?", and an empty list
     * gives an empty string.
     */
    public String buildWhereClause(List<String> columnNameList) {
        List<String> columnNames = DBUtil.adjustColumnNames(columnNameList, dbConn.getDbmsType());
        StringBuilder whereClause = new StringBuilder();
        Iterator<String> iterator = columnNames.iterator();
        boolean firstColumn = true;
        while (iterator.hasNext()) {
            String attrName = iterator.next();
            if (firstColumn) {
                firstColumn = false;
            } else {
                whereClause.append(" AND ");
            }
            whereClause.append(attrName);
            whereClause.append(" = ?");
        }
        return whereClause.toString();
    }

	@Override
	public Map<String, Object> processResultSet(DBResultSet pubTableRS) throws ADBSQLExceptionFault {

		Map<String, Object> result = new HashMap<String, Object>();
        // Holds the Base64 text of LONGVARBINARY columns, keyed by column name, and is filled
        // before the main pass.
        Map<String, Object> longResult = new HashMap<String, Object>();
		try {
			ResultSetMetaData rsmd = pubTableRS.getMetaData();
			int columnsNumber = rsmd.getColumnCount();
			// The first pass reads only long binary columns, through their streams, and caches
			// them. The second pass takes those values from the cache instead of reading the
			// column again. A null stream is cached as null.
			for (int j = 1; j <= columnsNumber; j++) {
	             String columnName = rsmd.getColumnName(j);
                 if (rsmd.getColumnType(j) == Types.LONGVARBINARY) {
                     InputStream inputStream = pubTableRS.getBinaryStream(j);
                     String encoded = null;
                     if (inputStream != null) {
                         byte [] bytes = IOUtils.toByteArray(inputStream);
                         encoded = Base64.getEncoder().encodeToString(bytes);
                     }
                     longResult.put(columnName, encoded);
                 }
	         }
			for (int i = 1; i <= columnsNumber; i++) {
                String columnName = rsmd.getColumnName(i);
                Object columnValue;
                // Every other column is read once with getObject to decide whether it is null
                // before its type is handled.
                if (rsmd.getColumnType(i) == Types.LONGVARBINARY) {
                    columnValue = longResult.get(columnName);
                } else {
                    columnValue = pubTableRS.getObject(i);
                }
				// A null column skips all type handling and is stored as null under the adjusted
				// key, so every column of the row appears in the map.
				if (columnValue != null){
				// CLOB and NCLOB contents are copied into a StringWriter, and that writer object,
				// not a String, is the stored value. The LOB is freed after the copy.
				if (rsmd.getColumnType(i) == Types.CLOB) {
					Clob myclob = pubTableRS.getClob(columnName);
			        Reader reader = myclob.getCharacterStream();
                    StringWriter w = new StringWriter();
                    IOUtils.copy(reader, w);
			        myclob.free();
                    result.put(changeColumnUpperCaseIfPostgres(columnName), w);
				} else if (rsmd.getColumnType(i) == Types.NCLOB) {
					NClob myclob = pubTableRS.getNClob(columnName);
			        Reader reader = myclob.getCharacterStream();
			        StringWriter w = new StringWriter();
			        IOUtils.copy(reader, w);
			        myclob.free();
                    result.put(changeColumnUpperCaseIfPostgres(columnName), w);
				} else if (rsmd.getColumnType(i) == Types.BLOB) {
					Blob myblob = pubTableRS.getBlob(columnName);
					InputStream inputStream = myblob.getBinaryStream();
                    byte [] bytes = IOUtils.toByteArray(inputStream);
                    String encoded = Base64.getEncoder()
                        .encodeToString(bytes);
                    myblob.free();
                    result.put(changeColumnUpperCaseIfPostgres(columnName), encoded);
				} else if (rsmd.getColumnType(i) == Types.BINARY
					||rsmd.getColumnType(i) == Types.VARBINARY) {
					InputStream inputStream = pubTableRS.getBinaryStream(i);
                    byte [] bytes = IOUtils.toByteArray(inputStream);
                    String encoded = Base64.getEncoder()
                        .encodeToString(bytes);
					result.put(changeColumnUpperCaseIfPostgres(columnName), encoded);
				} else if (rsmd.getColumnType(i) == Types.BIT) {
					// BIT is read with getInt, so the map holds an int instead of the driver's
					// object.
					int data = pubTableRS.getInt(i);
					result.put(changeColumnUpperCaseIfPostgres(columnName), data);
				} else if (rsmd.getColumnType(i) == Types.BOOLEAN){
                    // For TIB_PROGRESS_DBMS a boolean becomes 1 or 0, and the key is uppercased
                    // directly, which gives the same key changeColumnUpperCaseIfPostgres would
                    // give for this type.
                    if (adbPubService.getDBType().equals(DBMSType.TIB_PROGRESS_DBMS)) {
                        Object obj = pubTableRS.getObject(i);
                        int data = (Boolean) obj ? 1 : 0;
                        result.put(columnName.toUpperCase(), data);
                    } else {
                        result.put(changeColumnUpperCaseIfPostgres(columnName), columnValue);
                    }
				} else if (rsmd.getColumnType(i) == -101) {
                    // vendor-specific type code (timestamp with time zone), read as text
                    result.put(changeColumnUpperCaseIfPostgres(columnName), pubTableRS.getString(i));
                } else {
                    result.put(changeColumnUpperCaseIfPostgres(columnName), columnValue);
        	    }
			}else {
                result.put(changeColumnUpperCaseIfPostgres(columnName), columnValue);
            }
			}
			return result;
		} catch (IOException | SQLException e) {
			// The fault carries the exception message and the result of testing the connection at
			// the moment of failure.
			throw new ADBSQLExceptionFault(getContext(), null, e.getMessage(), dbConn.testConnection());
		}
    }
    
    /**
     * Uppercases the name only when the publication service's DB type is TIB_PROGRESS_DBMS. There
     * "order_id" becomes "ORDER_ID", and for every other type the name is returned as is.
     */
    public String changeColumnUpperCaseIfPostgres(String columnName) {
        if (adbPubService.getDBType().equals(DBMSType.TIB_PROGRESS_DBMS)) {
            return columnName.toUpperCase();
        }else {
            return columnName;
        }
    }

}
