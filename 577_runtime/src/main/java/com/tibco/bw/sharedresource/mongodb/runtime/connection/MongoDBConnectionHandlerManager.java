package com.tibco.bw.sharedresource.mongodb.runtime.connection;

import com.mongodb.MongoClient;
import com.tibco.bw.sharedresource.mongodb.runtime.RuntimeMessageBundle;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;

import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * This manager is responsible to setup and release connections to the database.
 */
public class MongoDBConnectionHandlerManager {

	/**
	 * One handler per key. The descriptor passed to openConnection is used only when the handler
	 * is first created.
	 */
	private static Map<String, MongoDBConnectionHandler> pool = Collections
			.synchronizedMap(new HashMap<String, MongoDBConnectionHandler>());

	/**
	 * Lock objects are never removed, so a key always maps to the same monitor.
	 */
	private static final Map<String, Object> locks = new HashMap<String, Object>();

	/**
	 * This method opens connection to the database using the parameters provided
	 * through the MongoDBConnectionInfo. If a connection has already been
	 * established for the same key, then this call will return the already
	 * established connection.
	 * 
	 * @param key
	 *            through which the connection established is identified.
	 * 
	 * @param connectionDescriptor
	 *            is the parameters required for setting up a connection.
	 * 
	 * @param context
	 *            provides the logger used for debug output.
	 * 
	 * @throws UnknownHostException
	 *             on errors encountered in setting up a connection.
	 */
	public static MongoClient openConnection(final String key, MongoDBConnectionInfo connectionDescriptor,
			final SharedResourceContext context) throws UnknownHostException {

		synchronized (getLock(key)) {
			try {
				MongoDBConnectionHandler handler = pool.get(key);
				if (handler == null) {
					// The key also becomes the client's application name on the non-SSL path.
					handler = new MongoDBConnectionHandler(connectionDescriptor, key);
					pool.put(key, handler);
				}

				context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_OPENING_CONNECTION,
						new Object[] { new StringBuilder("Key : ").append(key).toString() });

				return handler.openConnection();
			} catch (UnknownHostException e) {
				// Rollback the created connection from the pool.
				closePool(key);
				throw e;
			}
		}
	}

	/**
	 * Recovers the existing connection for the key, setting it up again if it
	 * has been closed.
	 */
	public static MongoClient recoverConnection(String key) throws UnknownHostException {
		// Requires a handler for the key, from an openConnection whose uses have not all been
		// released.
		synchronized (getLock(key)) {
			MongoDBConnectionHandler handler = pool.get(key);
			return handler.recoverConnection();
		}
	}

	/**
	 * Releases one use of the connection for the key and closes it once it is
	 * no longer in use.
	 * 
	 * @param key
	 *            for which the existing connection is to be closed.
	 */
	public static void releaseConnection(String key) {
		synchronized (getLock(key)) {
			MongoDBConnectionHandler handler = pool.get(key);
			if (handler != null) {
				boolean closed = handler.releaseConnection();

				// If this connection is closed, it needs to be removed from
				// the connection pool.
				if (closed) {
					// Dropping the closed handler lets a later open create one from that call's
					// descriptor.
					closePool(key);
				}
			}
		}
	}

	public static MongoDBConnectionInfo getConnectionDescriptor(String key) {
		synchronized (getLock(key)) {
			MongoDBConnectionHandler handler = pool.get(key);
			if (handler != null) {
				return handler.getConnectionDescriptor();
			}
			return null;
		}
	}

	/**
	 * Closes the connection pool and remove it.
	 * 
	 * @param key
	 *            for which the existing connection is to be closed.
	 */
	private static void closePool(String key) {
		// Close failures are swallowed so the rethrow in openConnection and the release path still
		// complete.
		try {
			MongoDBConnectionHandler handler = pool.remove(key);
			if (handler != null) {

				/* Always close the handler once its created. Otherwise
				 * it may leak TCP connections.
				 */
				handler.close();
			}			
		} catch (Exception e) {
			//Ignore
		}
	}

	private static Object getLock(String key) {
		// The lock map has its own monitor, so two threads asking for a new key get the same lock.
		synchronized (locks) {
			Object lock = locks.get(key);
			if (lock == null) {
				lock = new Object();
				locks.put(key, lock);
			}
			return lock;
		}
	}
}
