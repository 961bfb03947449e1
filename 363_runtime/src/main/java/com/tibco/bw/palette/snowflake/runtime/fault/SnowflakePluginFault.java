/*
 * Fault for plugin-side Snowflake errors such as invalid configuration or unexpected exceptions.
 * It passes its code and message to ActivityFault and names its own XML fault element.
 */
package com.tibco.bw.palette.snowflake.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

public class SnowflakePluginFault extends ActivityFault {
  
  private static final long serialVersionUID = -670594586950596228L;
  
  public <N> SnowflakePluginFault(ActivityContext<N> activityContext, String errorCode,
      String errorMessage) {
    super(activityContext, errorCode, errorMessage);
  }
  
  public QName getFaultElementQName() {
    return new QName("http://www.tibco.com/xmlns/Snowflakejdbcactivity", "SnowflakePluginException");
  }
  
}
