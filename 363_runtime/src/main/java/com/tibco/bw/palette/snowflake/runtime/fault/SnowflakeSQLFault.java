/*
 * Fault for errors classed as SQL errors rather than plugin errors. InsertActivity picks it when
 * SnowflakePluginException.isPluginException() returns false, so the process sees the
 * SnowflakeSQLException element instead.
 */
package com.tibco.bw.palette.snowflake.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

public class SnowflakeSQLFault extends ActivityFault {
  
  private static final long serialVersionUID = -670594586950596228L;
  
  public <N> SnowflakeSQLFault(ActivityContext<N> activityContext, String errorCode,
      String errorMessage) {
    super(activityContext, errorCode, errorMessage);
  }
  
  public QName getFaultElementQName() {
    return new QName("http://www.tibco.com/xmlns/Snowflakejdbcactivity", "SnowflakeSQLException");
  }
  
}
