package com.tibco.bw.palette.saphanadb.jdbc.runtime.common;

import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.SerializableActivityResource;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Holds a result set together with the statement that produced it, so the engine can release them
 * along with the activity.
 */
public class ResultSetActivityResource extends SerializableActivityResource {
	
	private ResultSet res = null;
	private Statement st = null;

	
	public ResultSetActivityResource(ResultSet res,Statement st){
		this.res = res;
		this.st = st;
	}
	
	public ResultSet getResultSet() {
		return res;
	}

	public Statement getStatement() {
		return st;
	}

	/**
	 * Closes the result set and then its statement with the statement's connection, each only if it
	 * is still open. An SQLException is printed rather than rethrown, so release never fails because of it.
	 */
	public void release(boolean destroy) throws ActivityResourceFault {
		try {
			if (!res.isClosed()){
				res.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				if (st != null && !st.isClosed()){
					Connection conn = st.getConnection();
					st.close();
					// A statement whose connection was already handed back has none left to close.
					if (conn != null) {
						conn.close();
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

}
