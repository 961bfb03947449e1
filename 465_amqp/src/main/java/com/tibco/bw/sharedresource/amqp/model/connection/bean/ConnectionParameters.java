/*
 * Holds the broker connection settings shared by the Qpid and RabbitMQ parameter subclasses: plain
 * accessors plus one validation method. validShareResourceInput first gathers every missing field
 * among host:port, username and password into one message. It then checks the host:port shape, and
 * checks that a host starting with a digit is an IP address.
 */
package com.tibco.bw.sharedresource.amqp.model.connection.bean;

import com.tibco.bw.sharedresource.amqp.model.amqp.exceptions.AMQPEmptySharedResourceFieldsException;
import com.tibco.bw.sharedresource.amqp.model.custom.util.AMQPStringUtils;

import javax.net.ssl.SSLContext;

public class ConnectionParameters
{
  private String username;
  private String password;
  private String hostPort;
  private String virtualHost;
  private boolean useSSL;
  private SSLContext sslContext;
  private int connectionTimeout;
  /**
   * RabbitMQConnectionParameters overrides this flag's accessors with its own field, so a value
   * set on that subclass is not stored here.
   */
  private boolean automaticRecovery;
  
  public boolean isAutomaticRecovery()
  {
    return this.automaticRecovery;
  }
  
  public void setAutomaticRecovery(boolean automaticRecover)
  {
    this.automaticRecovery = automaticRecover;
  }
  
  public int getConnectionTimeout()
  {
    return this.connectionTimeout;
  }
  
  public void setConnectionTimeout(int networkTimeout)
  {
    this.connectionTimeout = networkTimeout;
  }
  
  /**
   * Examples: empty hostPort with a username but no password gives "HostPort/Password can't be
   * empty."; all three empty gives "HostPort/UserName/Password can't be empty."; hostPort and
   * password set without a username gives "Username can't be empty."
   */
  public void validShareResourceInput()
    throws AMQPEmptySharedResourceFieldsException
  {
    String name = null;
    if (AMQPStringUtils.isNullOrEmpty(this.hostPort))
    {
      name = "HostPort";
      if (AMQPStringUtils.isNotNullOrEmpty(this.username))
      {
        if (!AMQPStringUtils.isNotNullOrEmpty(this.password)) {
          name = String.valueOf(name) + "/" + "Password";
        }
      }
      else
      {
        name = String.valueOf(name) + "/" + "UserName";
        if (!AMQPStringUtils.isNotNullOrEmpty(this.password)) {
          name = String.valueOf(name) + "/" + "Password";
        }
      }
    }
    else if (AMQPStringUtils.isNotNullOrEmpty(this.username))
    {
      if (!AMQPStringUtils.isNotNullOrEmpty(this.password)) {
        name = "Password";
      }
    }
    else
    {
      name = "Username";
      if (!AMQPStringUtils.isNotNullOrEmpty(this.password)) {
        name = String.valueOf(name) + "/" + "Password";
      }
    }
    if ((name != null) && (!name.equals(""))) {
      throw new AMQPEmptySharedResourceFieldsException(name + " can't be empty.");
    }
    // An index of 0 or less rejects both a missing colon and a leading colon such as ":5672". A
    // value like "host:" with no port still passes.
    if (this.hostPort.indexOf(":") <= 0) {
      throw new AMQPEmptySharedResourceFieldsException("The format of HostPort should be '<host>:<port>'");
    }
    String host = this.hostPort.split(":")[0];
    // Only hosts beginning with a digit must pass isIPAddress. Names that start with a letter skip
    // this check.
    if ((Character.isDigit(host.charAt(0))) && (!AMQPStringUtils.isIPAddress(host))) {
      throw new AMQPEmptySharedResourceFieldsException("The IP address is not valid");
    }
  }
  
  public boolean isUseSSL()
  {
    return this.useSSL;
  }
  
  public void setUseSSL(boolean useSSL)
  {
    this.useSSL = useSSL;
  }
  
  public String getUsername()
  {
    return this.username;
  }
  
  public void setUsername(String username)
  {
    this.username = username;
  }
  
  public String getPassword()
  {
    return this.password;
  }
  
  public void setPassword(String password)
  {
    this.password = password;
  }
  
  public String getHostPort()
  {
    return this.hostPort;
  }
  
  public void setHostPort(String hostPort)
  {
    this.hostPort = hostPort;
  }
  
  public String getVirtualHost()
  {
    return this.virtualHost;
  }
  
  public void setVirtualHost(String virtualHost)
  {
    this.virtualHost = virtualHost;
  }
  
  public SSLContext getSslContext()
  {
    return this.sslContext;
  }
  
  public void setSslContext(SSLContext sslContext)
  {
    this.sslContext = sslContext;
  }
}
