/*
 * Builds a bare RabbitMQ URL from the SSL flag and host:port alone, leaving out credentials, the
 * virtual host and timeouts.
 */
package com.tibco.bw.sharedresource.amqp.model.connection;

import com.tibco.bw.sharedresource.amqp.model.connection.bean.RabbitMQConnectionParameters;

public class RabbitMQConnectionURI
{
  private RabbitMQConnectionParameters connectionParameters;
  
  public RabbitMQConnectionURI(RabbitMQConnectionParameters connectionParameters)
  {
    this.connectionParameters = connectionParameters;
  }
  
  /**
   * Builds the connectionfactory uri
   */
  public String buildRabbitMQUrl() {
    StringBuffer url = new StringBuffer();
    if (connectionParameters.isUseSSL()) {
      url.append("amqps://");
    } else {
      url.append("amqp://");
    }
    url.append(connectionParameters.getHostPort());
    return url.toString();
  }
}
