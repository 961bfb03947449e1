/*
 * Holds the JDBC connection, statement and result set of one query so that the runtime can release
 * them as a serializable activity resource. The getters return the stored objects unchanged.
 * release closes the result set first and then the statement, and it leaves the connection open.
 */
package com.tibco.bw.palette.graphdb.runtime;

import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.SerializableActivityResource;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class ResultSetActivityResource extends SerializableActivityResource {
	
	private static final long serialVersionUID = -2699234338364345025L;
	
	private ResultSet rs = null;
	private Statement st = null;
	private Connection con = null;
	
	public ResultSetActivityResource(Connection con, ResultSet rs,
			Statement st) {
		
		this.rs = rs;
		this.st = st;
		this.con = con;
	}

	public ResultSet getResultSet() {
		return rs;
	}
	
	public Statement getStatement() {
		return st;
	}
	
	public Connection getConnection() {
		return con;
	}

	@Override
	public void release(boolean isNormalTermination)
			throws ActivityResourceFault {
		try {
			// Each close is guarded by isClosed, so calling release again after both objects are
			// closed does nothing. Closing the result set before its statement follows the JDBC
			// order of dependent objects.
			if (!rs.isClosed()) {
				rs.close();
			}
			if (!st.isClosed()) {
				st.close();
			}
		} catch (SQLException e) {
			// failures while closing are ignored
		}
	}
}
