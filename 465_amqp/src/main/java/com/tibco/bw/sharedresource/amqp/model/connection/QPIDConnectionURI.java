/*
 * Turns QPIDConnectionParameters into a Qpid JMS connection URL and writes it to a temporary
 * properties file as a connectionfactory entry. createConnFile calls buildConnectionUrl, which
 * picks one of three URL shapes: a failover wrapper, direct amqps or direct amqp. It then calls
 * appendOptions to add the virtual host, credentials, idle timeout and connect timeout as query
 * options. Validation happens while the URL is built, so its IllegalArgumentException escapes
 * createConnFile, whose handler catches only IOException.
 */
package com.tibco.bw.sharedresource.amqp.model.connection;

import com.tibco.bw.sharedresource.amqp.model.connection.bean.QPIDConnectionParameters;
import com.tibco.bw.sharedresource.amqp.model.custom.util.AMQPStringUtils;
import com.tibco.bw.sharedresource.amqp.model.helper.Messages;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class QPIDConnectionURI
{
  private QPIDConnectionParameters connectionParameters;
  
  public QPIDConnectionURI(QPIDConnectionParameters connectionParameters)
  {
    this.connectionParameters = connectionParameters;
  }
  
  /**
   * When isUsedFailOver is true, no failover wrapper is produced, even with automatic recovery on.
   */
  public File createConnFile(boolean isUsedFailOver)
    throws IOException
  {
    StringBuffer connPropsBuf = new StringBuffer();
    
    connPropsBuf.append("connectionfactory.qpidConnectionfactory = ");
    
    connPropsBuf.append(buildConnectionUrl(isUsedFailOver));
    
    BufferedWriter propsFileWriter = null;
    try
    {
      File propsFile = File.createTempFile("amqp", ".properties");
      // Read and write access are first removed for everyone, then granted to the owner only. The
      // file holds the password in jms.password.
      propsFile.setReadable(false, false);
      propsFile.setReadable(true, true);
      propsFile.setWritable(false, false);
      propsFile.setWritable(true, true);
      
      propsFileWriter = new BufferedWriter(new FileWriter(propsFile));
      propsFileWriter.write(connPropsBuf.toString());
      propsFileWriter.flush();
      propsFileWriter.close();
      
      return propsFile;
    }
    catch (IOException e)
    {
      // Any write failure is reported with this fixed message only, without the underlying
      // exception.
      throw new IOException(Messages.SHAREDRESOURCE_WRITE_QPID_CONNECTION_FILE_ERROR);
    }
    finally
    {
      if (propsFileWriter != null)
      {
        try
        {
          // This second close matters when write or flush failed. After a successful return,
          // closing the already closed writer again has no effect.
          propsFileWriter.close();
        }
        catch (IOException ignored)
        {
        }
      }
    }
  }
  
  /**
   * Encodes a single option value for use in the URL query.
   */
  private static String encodeOption(String value)
  {
    // Null is passed back as null instead of being encoded.
    if (value == null)
    {
      return null;
    }
    try
    {
      return URLEncoder.encode(value, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      // Every JVM supports UTF-8, so this branch is not expected to run.
      throw new IllegalStateException(e);
    }
  }
  
  /**
   * Puts all of the appendable connection factory options into a stringBuffer
   */
  private void appendOptions(StringBuffer stringBuffer)
    throws IllegalArgumentException
  {
    if (AMQPStringUtils.isNotNullOrEmpty(this.connectionParameters.getVirtualHost()))
    {
      // A virtual host that begins with a slash is rejected. A value like "dev team" is written as
      // amqp.vhost=dev+team.
      if (AMQPStringUtils.isBeginSlash(this.connectionParameters.getVirtualHost()))
      {
        throw new IllegalArgumentException(Messages.SHAREDRESORUCE_CONNECTION_VIRTUAL_HOST_ERROR);
      }
      stringBuffer.append("amqp.vhost=" + encodeOption(this.connectionParameters.getVirtualHost()));
      stringBuffer.append("&");
    }
    stringBuffer.append("jms.username=" + encodeOption(this.connectionParameters.getUsername()));
    stringBuffer.append("&");
    
    stringBuffer.append("jms.password=" + encodeOption(this.connectionParameters.getPassword()));
    stringBuffer.append("&");
    
    // The idle timeout is always 0, whatever the parameters say.
    stringBuffer.append("amqp.idleTimeout=" + 0);
    stringBuffer.append("&");
    
    // This last option gets no trailing '&'. Every branch in buildConnectionUrl must therefore end
    // the URL with '?' or '&' before appendOptions runs.
    stringBuffer.append("transport.connectTimeout=" + this.connectionParameters.getConnectionTimeout());
  }
  
  /**
   * Builds the full connection URL
   */
  private String buildConnectionUrl(boolean isUsedFailOver)
  {
    StringBuffer url = new StringBuffer();
    // The failover shape needs automatic recovery on and isUsedFailOver false.
    if ((this.connectionParameters.isAutomaticRecovery())&&(!isUsedFailOver))
    {
      url.append("failover:(");
      if (this.connectionParameters.isUseSSL())
      {
        Boolean verifyHost = Boolean.valueOf(this.connectionParameters.isVerifyRemoteHostName());
        String remoteHostName = this.connectionParameters.getExpectedRemoteHostName();
        url.append("amqps://");
        if (verifyHost.booleanValue())
        {
          url.append(remoteHostName);
          url.append(":");
          url.append(this.connectionParameters.getHostPort().split(":")[1]);
        }
        else
        {
          url.append(this.connectionParameters.getHostPort());
        }
        // Options for the inner transport go after the closing parenthesis and carry the
        // failover.nested. prefix.
        url.append(")?");
        url.append("failover.nested.transport.verifyHost=");
        url.append(verifyHost);
        url.append("&");
      }
      else
      {
        url.append("amqp://");
        url.append(this.connectionParameters.getHostPort());
        url.append(")?");
      }
      url.append("failover.maxReconnectAttempts=");
      url.append(this.connectionParameters.getRetryTotalAttempts());
      url.append("&failover.maxReconnectDelay=");
      url.append(this.connectionParameters.getRetryInterval());
      url.append("&");
    }
    else if (this.connectionParameters.isUseSSL())
    {
      Boolean verifyHost = Boolean.valueOf(this.connectionParameters.isVerifyRemoteHostName());
      String remoteHostName = this.connectionParameters.getExpectedRemoteHostName();
      // The direct SSL URL uses transport.verifyHost without a prefix, since there is no nested
      // transport.
      url.append("amqps://");
      if (verifyHost.booleanValue())
      {
        url.append(remoteHostName);
        url.append(":");
        url.append(this.connectionParameters.getHostPort().split(":")[1]);
      }
      else
      {
        url.append(this.connectionParameters.getHostPort());
      }
      url.append("?");
      url.append("transport.verifyHost=");
      url.append(verifyHost);
      url.append("&");
    }
    else
    {
      url.append("amqp://");
      url.append(this.connectionParameters.getHostPort());
      url.append("?");
    }
    appendOptions(url);
    // The retry values are checked after the URL is built, even when isUsedFailOver suppressed the
    // wrapper. Only zero is rejected; negative values pass.
    if (this.connectionParameters.isAutomaticRecovery())
    {
      if (this.connectionParameters.getRetryTotalAttempts() == 0) {
        throw new IllegalArgumentException("Retry Attempts must be greater than zero");
      }
      if (this.connectionParameters.getRetryInterval() == 0) {
        throw new IllegalArgumentException("Retry Interval(msec) must be greater than zero");
      }
    }
    return url.toString();
  }
}
