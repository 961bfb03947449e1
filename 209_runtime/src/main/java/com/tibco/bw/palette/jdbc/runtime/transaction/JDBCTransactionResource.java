/*
 * Holds one JDBC connection for a transaction. getTransactionConnection opens it lazily from a
 * DataSource with auto-commit off and returns the same connection on later calls until it is
 * closed. release ends the transaction, committing on normal termination and rolling back
 * otherwise, then closes the connection. Each SQL failure becomes an ActivityResourceFault whose
 * text says which step failed.
 */
package com.tibco.bw.palette.jdbc.runtime.transaction;

import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.ActivityResourceFault;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

public class JDBCTransactionResource extends ActivityResource {

  private Connection con = null;
  protected DataSource ds = null;


  public JDBCTransactionResource() throws Exception {
    super();
  }

  /**
   * Only the first DataSource is kept; later ones are ignored until closeConnection clears the
   * field.
   */
  private void setDS(DataSource ds) {
    if (this.ds == null) {
      this.ds = ds;
    }
  }

  @Override
  public void release(boolean isNormalTermination) throws ActivityResourceFault {
    try {
      try {
        if (isNormalTermination) {
          con.commit();
        } else {
          con.rollback();
        }
      } catch (SQLException ex) {
        // A failed commit is followed by a rollback attempt, and the fault text reports whether
        // that rollback worked.
        if (isNormalTermination) {
          try {
            con.rollback();
          }

          catch (SQLException e) {
              throw new ActivityResourceFault(ex.getMessage(), "Commit & Rollback Failed, Transaction Integrity Unknown");
          }

          throw new ActivityResourceFault(ex.getMessage(), "Commit Failed, Transaction Succesfully Rolled back ");
        }

        throw new ActivityResourceFault(ex.getMessage(), "Rollback Failed, Transaction Integrity Unknown");
      }
    } catch (Throwable e) {
      closeConnection();
      throw e;
    }
    closeConnection();
  }

  /**
   * Auto-commit is restored before closing, and the nested finally blocks clear con and ds even if
   * either call fails, so the next getTransactionConnection opens a new connection.
   */
  private void closeConnection() throws ActivityResourceFault {
    try {
      try {
        con.setAutoCommit(true);
      } finally {
        try {
          con.close();
        } finally {
          con = null;
          ds = null;
        }
      }
    } catch (SQLException e) {
      throw new ActivityResourceFault(e.getMessage(), "Transaction Connection Failure");
    }
  }

  public Connection getTransactionConnection(DataSource ds) throws SQLException {

    try {
      if (con == null) {
        setDS(ds);
        con = this.ds.getConnection();
        con.setAutoCommit(false);

      } else {
        return con;
      }
    } catch (SQLException e) {
      throw e;
    }

    return con;
  }
}
