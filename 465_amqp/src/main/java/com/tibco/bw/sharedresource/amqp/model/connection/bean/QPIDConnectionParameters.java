/*
 * Adds Qpid-specific settings to ConnectionParameters: retry count and interval, remote host name
 * verification with an expected host name, and a synchronous publish flag. QPIDConnectionURI
 * writes the retry values into the failover URL and rejects zero for either one when automatic
 * recovery is on. With SSL and verification on, it uses the expected host name in place of the
 * host part of hostPort.
 */
package com.tibco.bw.sharedresource.amqp.model.connection.bean;

public class QPIDConnectionParameters
  extends ConnectionParameters
{
  /**
   * Written into the URL as failover.maxReconnectDelay.
   */
  private int retryInterval;
  private int retryTotalAttempts;
  private boolean verifyRemoteHostName;
  private String expectedRemoteHostName;
  private boolean syncPublish;
  
  public QPIDConnectionParameters() {}
  
  /**
   * Sets only the four base fields. The rest keep the defaults false, 0 and null, so turning
   * recovery on without setting the retries makes URL building throw.
   */
  public QPIDConnectionParameters(String hostPort, String virtualHost, String userName, String password)
  {
    super.setHostPort(hostPort);
    super.setVirtualHost(virtualHost);
    super.setUsername(userName);
    super.setPassword(password);
  }
  
  public boolean isSyncPublish()
  {
    return this.syncPublish;
  }
  
  public void setSyncPublish(boolean syncPublish)
  {
    this.syncPublish = syncPublish;
  }
  
  public boolean isVerifyRemoteHostName()
  {
    return this.verifyRemoteHostName;
  }
  
  public void setVerifyRemoteHostName(boolean verifyRemoteHostName)
  {
    this.verifyRemoteHostName = verifyRemoteHostName;
  }
  
  public String getExpectedRemoteHostName()
  {
    return this.expectedRemoteHostName;
  }
  
  public void setExpectedRemoteHostName(String expectedRemoteHostName)
  {
    this.expectedRemoteHostName = expectedRemoteHostName;
  }
  
  public int getRetryInterval()
  {
    return this.retryInterval;
  }
  
  public void setRetryInterval(int retryInterval)
  {
    this.retryInterval = retryInterval;
  }
  
  public int getRetryTotalAttempts()
  {
    return this.retryTotalAttempts;
  }
  
  public void setRetryTotalAttempts(int retryTotalAttempts)
  {
    this.retryTotalAttempts = retryTotalAttempts;
  }
}
