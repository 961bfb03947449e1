/*
 * Exposes a MongoDatabase handle through one accessor, so callers need only this interface.
 */
package com.tibco.bw.palette.mongodb.runtime.javaobject;

import com.mongodb.client.MongoDatabase;

public interface MongoDBConnectionAccessor {
    /**
     * Get MongoDatabase instance.
     */
    public MongoDatabase getDatabase();
   
}
