/*
 * Static helpers for creating a Snowflake table. createTable takes its DDL either from the shared
 * resource's stored entity definitions or, in XSD mode, builds it from a Column list. In both
 * cases executeCreateTableQuery runs the DDL in one batch, after selecting the database and making
 * sure the schema exists. removeLastSubstring supports the DDL builder by trimming trailing
 * commas.
 */
package com.tibco.bw.palette.snowflake.runtime.common;

import com.tibco.bw.palette.snowflake.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.snowflake.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.snowflake.runtime.fault.SnowflakePluginException;
import com.tibco.bw.sharedresource.snowflake.runtime.EntityBean;
import com.tibco.bw.sharedresource.snowflake.runtime.JdbcResource;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

public class Utils {
	
	/**
	 * Returns the text before the last occurrence of substring, dropping that occurrence and
	 * everything after it. For example ("a,b,c", ",") gives "a,b", and ("a,b,", ",") gives "a,b".
	 * Returns null when substring does not occur.
	 */
	public static String removeLastSubstring(String query, String substring) {
		int lastIndex = query.lastIndexOf(substring);

        if (lastIndex != -1) {
            query = query.substring(0, lastIndex);
            return query;
        } else {
            // If the substring is not found, return null
			return null;
        }
    }
	
    /*
     * This method creates the table in the database with help of create table DDL.
     */
	public static void createTable(JdbcResource connResource, String entityFullName, String dbName, String schemaName, boolean isCreateTableFromXSD, List<Column> columns)
			throws SnowflakePluginException {
		List<EntityBean> entityBeanList = connResource.getEntityList();
		String query;

		/* when create table from xsd option is selected
		 * get query from columns instead of EntityBean. */
		if(!isCreateTableFromXSD) {
			// Every bean whose fully qualified name equals entityFullName has its DDL executed; if
			// none matches, nothing is created and no error is raised.
			for (EntityBean bean : entityBeanList) {
				if (bean.getFullyQualifiedEntityName().equals(entityFullName)) {
					query = bean.getTableDDL();
					executeCreateTableQuery(connResource, query, dbName, schemaName);
				}
			}
		} else {
			// In XSD mode, a null or empty column list produces no DDL, so nothing is run.
			if(columns != null) {
				query = generateCreateTableQueryFromXSD(entityFullName, columns);
				if(query != null) {
					executeCreateTableQuery(connResource, query, dbName, schemaName);
				}
			}
		}
	}
	
	private static void executeCreateTableQuery(JdbcResource connResource, String query, String dbName, String schemaName) throws SnowflakePluginException {
		Connection con = null;
		Statement statement = null;
		
		// A connection failure is reported under its own message code, separate from failures
		// while running statements.
		try {
			con = connResource.getConnection();
		} catch (Exception e) {
			String extraInfo = e.getMessage() == null ? "" : "\nError Message: " + e.getMessage();
			Object[] param = new Object[] { extraInfo };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.CONNECTION_FAILED, param);
			throw new SnowflakePluginException(RuntimeMessageBundle.CONNECTION_FAILED.getErrorCode(),
					RuntimeMessageBundle.CONNECTION_FAILED.format(param), false);
		}
		
		try {
			// A null or empty DDL, or a null connection, skips execution without error, and the
			// finally block still closes the connection.
			if (query != null && !query.isEmpty() && con != null) {
				statement = con.createStatement();
				
				// The three statements run as one batch in this order: the database must be
				// current before the schema is created, and the schema must exist before the table
				// DDL runs. Names are concatenated into the SQL without quoting.
				String dbNameDefQuery = "use database " + dbName;
				String schemaDefQuery = "create schema if not exists " + schemaName;
				
				JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.USE_DB_QUERY,
						new Object[] { dbNameDefQuery });
				statement.addBatch(dbNameDefQuery);
				JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.CREATE_SCHEMA_QUERY,
						new Object[] { schemaDefQuery });
				statement.addBatch(schemaDefQuery);
				JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.CREATE_TABLE_QUERY,
						new Object[] { query });
				statement.addBatch(query);
				
				statement.executeBatch();
				
			}
		}catch (Exception e) {
			// Any failure while building or running the batch is wrapped as
			// SCHEMA_OR_TABLE_CREATE_FAILED.
			String extraInfo = e.getMessage() == null ? "" : "\nError Message: " + e.getMessage();
			Object[] param = new Object[] { extraInfo };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SCHEMA_OR_TABLE_CREATE_FAILED, param);
			throw new SnowflakePluginException(RuntimeMessageBundle.SCHEMA_OR_TABLE_CREATE_FAILED.getErrorCode(),
					RuntimeMessageBundle.SCHEMA_OR_TABLE_CREATE_FAILED.format(param), false);
		}finally{
			if (con != null){
				try {
					// The inner finally closes the connection even if closing the statement
					// throws. A close failure thrown here replaces any exception already leaving
					// the try block.
					try {
						if (statement != null) {
							statement.close();
						}
					} finally {
						con.close();
					}
				} catch (SQLException e) {
					String extraInfo = e.getMessage() == null ? "" : "\nError Message: " + e.getMessage();
					Object[] param = new Object[] { extraInfo };
					JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.STATEMENT_CLOSE_FAILED, param);
					throw new SnowflakePluginException(RuntimeMessageBundle.STATEMENT_CLOSE_FAILED.getErrorCode(),
							RuntimeMessageBundle.STATEMENT_CLOSE_FAILED.format(param), false);
				}
			}
			con=null;
		}
	}
	
	/**
	 * Builds the DDL from each column's name and datatype, adding a primary key clause when any
	 * column is a key. For example, ID NUMBER (key) and NAME VARCHAR on DB.S.T give "create TABLE
	 * IF NOT EXISTS DB.S.T (ID NUMBER,NAME VARCHAR, primary key (ID));". Returns null for a null
	 * or empty list.
	 */
	private static String generateCreateTableQueryFromXSD(String entityFullName, List<Column> columns) {
		String tableDDL = null;
		tableDDL = "create TABLE IF NOT EXISTS " + entityFullName + " (";
		boolean isPrimaryKey = false;
		if(columns != null && columns.size()>0) {
			for(Column col : columns) {
				if(col.isPrimaryKey()) {
					isPrimaryKey = true;
				}
				tableDDL += col.getName() + " "+col.getDatatype()+",";
			}
			if(isPrimaryKey) {
				tableDDL += " primary key (";
				for(Column col : columns) {
					if(col.isPrimaryKey()) {
						tableDDL += col.getName() +",";
					}
				}
				// Strips the comma after the last key column. The comma after the last column
				// definition stays and separates the key clause.
				tableDDL = removeLastSubstring(tableDDL, ",");
				tableDDL += ")";
			}
			// Without a key clause the column list still ends in a comma, which is removed here
			// before the closing ");".
			if(tableDDL.endsWith(",")) {
				tableDDL = removeLastSubstring(tableDDL, ",");
			}
			tableDDL += ");";
			return tableDDL;
		}
		return null;
	}
	
}
