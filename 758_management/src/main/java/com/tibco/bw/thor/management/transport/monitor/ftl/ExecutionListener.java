package com.tibco.bw.thor.management.transport.monitor.ftl;

import com.tibco.ftl.TibProperties;

import java.util.Properties;

public interface ExecutionListener {

  /**
   * initConnection function intializes the FTL connection
   * @param props
   * @param ftlProps
   */
  public void initConnection(Properties props,TibProperties ftlProps);


  /**
   * receiver function receives the messages for a particular FTL endpoints
   */
  public void receiver() throws Exception;


  /**
   * destroyConnection destroys FTL connection
   */
  public void destroyConnection();

}
