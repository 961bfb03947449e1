/*
 * Serializable handle to a MongoDB database that keeps the shared connection resource and the
 * database name, so the live database can be obtained again after the handle is deserialized.
 */
package com.tibco.bw.palette.mongodb.runtime.resources;

import com.mongodb.client.MongoDatabase;
import com.tibco.bw.palette.mongodb.runtime.javaobject.MongoDBConnectionAccessor;
import com.tibco.bw.sharedresource.mongodb.runtime.MongoDBConnectionResource;

import java.io.Serializable;
import java.net.UnknownHostException;

public class MongoDBConnectionAccessorImpl implements MongoDBConnectionAccessor, Serializable
{
  private static final long serialVersionUID = 1L;
  private final MongoDBConnectionResource srResource;
  private final String databaseName;
  /**
   * Transient, so it is null after deserialization and getDatabase then rebuilds it.
   */
  private transient MongoDatabase database = null;
  
  public MongoDBConnectionAccessorImpl(MongoDatabase database, MongoDBConnectionResource srResource)
  {
    this.srResource = srResource;
    this.databaseName = database.getName();
    this.database = database;
  }
  
  @Override
  public MongoDatabase getDatabase()
  {
    // A null database is reopened by name through recoverConnection and cached for later calls; an
    // UnknownHostException becomes an unchecked RuntimeException that carries its message.
    if (this.database == null) {
      try
      {
        this.database = this.srResource.recoverConnection().getDatabase(this.databaseName);
      }
      catch (UnknownHostException e)
      {
        throw new RuntimeException(new StringBuilder("Failed to recover connection: ").append(e.getLocalizedMessage()).append(".").toString());
      }
    }
    return this.database;
  }
}
