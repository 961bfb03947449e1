package com.tibco.bw.palette.jdbc.runtime.query;

import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.SerializableActivityResource;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The open result set of a query processed in subsets, with its statement and connection, kept
 * between the iterations and released with the process.
 */
public class ResultSetActivityResource extends SerializableActivityResource {

	private static final long serialVersionUID = 1L;

	private transient ResultSet rs;
	private transient Statement st;
	private transient Connection con;

	public ResultSetActivityResource(Connection con, ResultSet rs, Statement st) {
		this.con = con;
		this.rs = rs;
		this.st = st;
	}

	public ResultSet getResultSet() {
		return rs;
	}

	public Statement getStatement() {
		return st;
	}

	/**
	 * Closes the result set and the statement, and the connection unless it is a transaction's
	 * (auto-commit off), which its group releases.
	 */
	@Override
	public void release(boolean isNormalTermination) throws ActivityResourceFault {
		try {
			try {
				if (rs != null && !rs.isClosed()) {
					rs.close();
				}
			} finally {
				try {
					if (st != null && !st.isClosed()) {
						st.close();
					}
				} finally {
					if (con != null && !con.isClosed() && con.getAutoCommit()) {
						con.close();
					}
				}
			}
		} catch (SQLException e) {
			// the objects are closed as far as the driver lets them
		}
	}
}
