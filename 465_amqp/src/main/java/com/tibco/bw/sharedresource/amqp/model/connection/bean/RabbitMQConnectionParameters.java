/*
 * Adds a network recovery interval and a separate automatic recovery flag for RabbitMQ. The only
 * constructor requires host:port, virtual host, username and password.
 */
package com.tibco.bw.sharedresource.amqp.model.connection.bean;

public class RabbitMQConnectionParameters extends ConnectionParameters
{
  private int networkRecoveryInterval;
  /**
   * This field shadows the base class's private field. The overrides below route both accessors to
   * it, so callers through either type see the same value.
   */
  private boolean automaticRecovery;

  public RabbitMQConnectionParameters(String hostPort, String virtualHost, String userName, String password)
  {
    super.setHostPort(hostPort);
    super.setVirtualHost(virtualHost);
    super.setUsername(userName);
    super.setPassword(password);
  }

  public int getNetworkRecoveryInterval()
  {
    return this.networkRecoveryInterval;
  }

  public void setNetworkRecoveryInterval(int networkRecoveryInterval)
  {
    this.networkRecoveryInterval = networkRecoveryInterval;
  }

  @Override
  public boolean isAutomaticRecovery()
  {
    return this.automaticRecovery;
  }

  @Override
  public void setAutomaticRecovery(boolean automaticRecover)
  {
    this.automaticRecovery = automaticRecover;
  }
}
