/*
 * Reads the driver, URL or resource name of a DataSource that wraps a BWDataSource, reaching it
 * through the standard JDBC Wrapper calls. Each method returns null when the DataSource does not
 * wrap a BWDataSource, and SQLExceptions pass through to the caller.
 */
package com.tibco.bw.palette.jdbc.runtime.utils;

import com.tibco.bw.sharedresource.jdbc.runtime.connectionpool.BWDataSource;

import java.sql.SQLException;

import javax.sql.DataSource;

public class ConnectionUtils {
  public static String getJDBCDriverForBWDataSource(DataSource ds) throws SQLException {
    try {
      // isWrapperFor is checked first, so unwrap is only called when the check succeeded.
      if (!ds.isWrapperFor(BWDataSource.class))
        return null;

      BWDataSource bwdataSource = ds.unwrap(BWDataSource.class);
      return bwdataSource.getDriver();
    } catch (SQLException e) {
      throw e;
    }
  }

  public static String getJDBCUrlForBWDataSource(DataSource ds) throws SQLException {
    try {
      if (!ds.isWrapperFor(BWDataSource.class))
        return null;

      BWDataSource bwdataSource = ds.unwrap(BWDataSource.class);
      return bwdataSource.getUrl();
    } catch (SQLException e) {
      throw e;
    }
  }


  public static String getJDBCResourceNameForBWDataSource(DataSource ds) throws SQLException {
    try {
      if (!ds.isWrapperFor(BWDataSource.class))
        return null;

      BWDataSource bwdataSource = ds.unwrap(BWDataSource.class);
      return bwdataSource.getResourceName();
    } catch (SQLException e) {
      throw e;
    }
  }
}
