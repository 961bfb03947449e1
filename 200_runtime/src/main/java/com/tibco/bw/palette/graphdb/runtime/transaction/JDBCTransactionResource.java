package com.tibco.bw.palette.graphdb.runtime.transaction;

import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.ActivityResourceFault;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * This class is a custom activity resource, which handles committing and
 * rollbacking activities inside the deployed service.
 */
public class JDBCTransactionResource extends ActivityResource {
	
	/**
	 * Owned by this resource once constructed; release() commits or rolls back, restores
	 * auto-commit and closes it.
	 */
	private Connection con = null;

	/*
	 * Wrapper Constructor
	 */
	public JDBCTransactionResource(Connection con) throws SQLException {
		super();
		this.con = con;

	}

	/*
	 * Release Function
	 * 
	 * @param isNormalTermination true indicates COMMIT false indicates ROLLBACK
	 */
	@Override
	public void release(boolean isNormalTermination) throws ActivityResourceFault {
		try {
			try {
				// Normal termination commits; any other termination rolls back.
				if (!isNormalTermination)
					con.rollback();
				else
					con.commit();
			} catch (Exception e) {
				// a failed commit is rolled back and raised; a failed rollback is ignored
				try {
					if (isNormalTermination) {
						con.rollback();
						throw new ActivityResourceFault(e.getMessage(),
								"Commit Failed");
					}
				} catch (SQLException e1) {
					// A fault is raised when a commit fails, whether or not the rollback after it succeeds.
					throw new ActivityResourceFault(e1.getMessage(),
							"Commit Failed");
				}
			}
		} finally {
			// Runs even after a failed commit or rollback, so the connection goes back with
			// auto-commit on and is closed.
			try {
				try {
					con.setAutoCommit(true);
				} finally {
					con.close();
				}
			} catch (SQLException e) {
				throw new ActivityResourceFault(e.getMessage(),
						"Rollback failed");
			}
		}
		
		
	}
	
	public Connection getConnection()
	{
		return con;
	}

}
