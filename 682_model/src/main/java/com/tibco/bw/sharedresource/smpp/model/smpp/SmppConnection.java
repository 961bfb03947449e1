package com.tibco.bw.sharedresource.smpp.model.smpp;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * Settings of one SMPP connection shared resource. Each property has a feature id in SmppPackage,
 * counted after the inherited substitution bindings at 0; for example, host is 2 and body max is
 * 19. Adding a property therefore also needs a new id, a Literals entry and a
 * SMPP_CONNECTION_FEATURE_COUNT above 20, or the ids stop lining up.
 */
public interface SmppConnection extends SubstitutableObject
{
  /**
   * @return id
   */
  String getId();

  /**
   * @param id id
   */
  void setId(String id);

  /**
   * @return host
   */
  String getHost();

  /**
   * @param host
   */
  void setHost(String host);

  /**
   * @return port
   */
  int getPort();

  /**
   * @param port
   */
  void setPort(int port);

  /**
   * @return whether if use ssl
   */
  boolean isSsl();
  
  /**
   * @param ssl
   */
  void setSsl(boolean ssl);

  /**
   * @return system id
   */
  String getSystemId();

  /**
   * @param systemId
   */
  void setSystemId(String systemId);

  /**
   * @return password
   */
  String getPassword();

  /**
   * @param password
   */
  void setPassword(String password);

  /**
   * @return bind type
   */
  String getBindType();

  /**
   * @param bindType
   */
  void setBindType(String bindType);

  /**
   * @return system type
   */
  String getSystemType();

  /**
   * @param systemType
   */
  void setSystemType(String systemType);

  /**
   * @return address range
   */
  String getAddressRange();

  /**
   * @param addressRange
   */
  void setAddressRange(String addressRange);

  /**
   * @return connection timeout
   */
  int getConnectionTimeout();

  /**
   * @param connectionTimeout
   */
  void setConnectionTimeout(int connectionTimeout);
  
  /**
   * Feature id 11, between connection timeout and transaction timer. No unit is given here for
   * this or the other timer and interval values.
   */
  int getEnquireLinkTimer();
  
  void setEnquireLinkTimer(int enquireLinkTimer);

  /**
   * @return transaction timer
   */
  int getTransactionTimer();

  /**
   * @param transactionTimer
   */
  void setTransactionTimer(int transactionTimer);

  /**
   * @return connection pool size
   */
  int getConnectionPoolSize();

  /**
   * @param connectionPoolSize
   */
  void setConnectionPoolSize(int connectionPoolSize);

  /**
   * @return whether reconnect is enabled
   */
  boolean isReconnect();

  /**
   * @param reconnect
   */
  void setReconnect(boolean reconnect);
  
  /**
   * @return reconnection interval
   */
  int getReconnectInterval();
  
  /**
   * @param interval
   */
  void setReconnectInterval(int interval);
  
  /**
   * @return the default encoding for the connection
   */
  String getDefaultEncoding();
  
  /**
   * @param defaultEncoding
   */
  void setDefaultEncoding(String defaultEncoding);
  
  /**
   * @return the long message storage setting for the connection
   */
  int getLongMsgStorage();
  
  /**
   * @param longMsgStorage
   */
  void setLongMsgStorage(int longMsgStorage);
  
  /**
   * @return the max TLV payload for the connection
   */
  int getTlvPayloadMax();
  
  /**
   * @param tlvPayloadMax
   */
  void setTlvPayloadMax(int tlvPayloadMax);

  /**
   * @return the max smpp body for the connection
   */
  int getBodyMax();
  
  /**
   * @param bodyMax
   */
  void setBodyMax(int bodyMax);
}
