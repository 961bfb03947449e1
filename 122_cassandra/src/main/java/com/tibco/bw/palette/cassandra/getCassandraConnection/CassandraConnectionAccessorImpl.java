/*
 * Holds one Cassandra session and returns it on request, failing when none is held.
 */
package com.tibco.bw.palette.cassandra.getCassandraConnection;

import com.datastax.driver.core.Session;

import java.io.Serializable;

public class CassandraConnectionAccessorImpl implements CassandraConnectionAccessor, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Transient, so a deserialized copy holds null and getSession throws instead of returning a
     * session.
     */
    private transient Session session = null;

    /**
     * Constructor.
     * 
     * @param session the Cassandra session to hand out
     */
    public CassandraConnectionAccessorImpl(Session session) {
        this.session = session;
    }

    @Override
    public Session getSession() { 
        if (session == null) {
            throw new RuntimeException("Failed to get the cassandra connection.");
        }
        return session;
    }

}
