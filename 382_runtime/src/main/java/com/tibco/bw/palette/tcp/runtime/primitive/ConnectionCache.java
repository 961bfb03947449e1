package com.tibco.bw.palette.tcp.runtime.primitive;

import com.tibco.bw.runtime.ProcessContext;

import java.util.Iterator;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide registry of open sockets, each stored under a generated key. addConnection creates
 * the single instance on first use. It stores the socket under the process instance id (when there
 * is a context), the event source name and a random UUID, joined by ":", and returns that key as
 * bytes for the caller to pass back later. getConnection and removeConnection find and drop
 * sockets by that key. destroyCache releases every cached socket, drops the instance and sets
 * destroyed; a later addConnection then starts a new instance.
 */
class ConnectionCache {
	
	private ConcurrentHashMap<String, SocketResource> cache = new ConcurrentHashMap<String, SocketResource>();
	private static volatile ConnectionCache single;
	private static final String SEP = ":";
	private static boolean destroyed = false;

	// Singleton
	private ConnectionCache() {
		//empty
	}
	
	static boolean isDestroyed() {
		return destroyed;
	}
	
	
	static SocketResource getConnection(String key) {
		// Reads the volatile instance once without locking, so the lookup sees either the live
		// cache or null.
		ConnectionCache current = single;
		if (current == null) {
			return null;
		}
		SocketResource sr = current.cache.get(key);	
		return sr;
	}
	
	static synchronized void replaceSocket(String key, SocketResource socketResource) {
		single.cache.put(key, socketResource);
	}
	
	static synchronized byte[] addConnection(ProcessContext pc,SocketResource socket, String evsName) {
		String key = getConnectionKey(pc, socket, evsName);
		if (single == null) {
			single = new ConnectionCache();
		}
		if (getConnection(key) == null) {
			single.cache.put(key, socket);
		}
		return key.getBytes();
	}
	
	static synchronized void removeConnection(byte[] key) {
		if (single == null) {
			return;
		}
		single.cache.remove(new String(key));
	}
	
	static synchronized void destroyCache() throws Exception {
		if (single == null) {
			return;
		}
		if (single.cache != null) {
			Set<String> keySet = single.cache.keySet();
	        Iterator<String> keyItr = keySet.iterator();
			while (keyItr.hasNext()) {
				String key = keyItr.next();
				SocketResource socket = single.cache.get(key);
				socket.release();
			}
			destroyed = true;
			single = null;
		}
	}	
	
	private static String getConnectionKey(ProcessContext pc,SocketResource socketR, String evsName) {
		String key = null;
		if (pc != null) {
			// For example, instance id 42 and source "evs" give "42:evs:" followed by a UUID.
			key = (pc.getProcessInstanceId()) + SEP + evsName + SEP + UUID.randomUUID().toString();
		}
		else {
			key = evsName + SEP + UUID.randomUUID().toString();
		}
		return key.toString();
	}		
}
