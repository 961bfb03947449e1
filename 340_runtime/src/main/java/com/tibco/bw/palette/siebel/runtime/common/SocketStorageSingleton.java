/*
 * Maps string ids to client sockets in one process-wide instance, so a socket stored under an id
 * can later be taken back by any caller that knows the id. An add never overwrites an existing id,
 * and each stored socket is handed back by removal at most once.
 */
package com.tibco.bw.palette.siebel.runtime.common;

import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.palette.siebel.runtime.utils.SiebelLogger;

import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SocketStorageSingleton {

    private static SocketStorageSingleton instance = null;
    private ConcurrentHashMap<String, Socket> ssmap = new ConcurrentHashMap<String, Socket>();

    private SocketStorageSingleton() {}

    public static SocketStorageSingleton getInstance() {
        if (instance == null){
            synchronized (SocketStorageSingleton.class) {
                if (instance == null) {
                    instance = new SocketStorageSingleton();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false and keeps the existing socket when the id is already present. The lock on
     * ssmap makes the check and the put one step for every caller that also locks ssmap.
     */
    public boolean addSocket(Socket client, String uuid) {
        synchronized(ssmap) {
            if (ssmap.containsKey(uuid)) {
                return false;
            }
            ssmap.put(uuid, client);    
        }
        return true;
    }

    /**
     * Removes and returns the socket for the id, or returns null when absent, so a second removal
     * of the same id gets null.
     */
    public synchronized Socket removeSocket(String uuid) {
        synchronized (ssmap) {
            if (ssmap.containsKey(uuid) && ssmap.size()>0) {
                return ssmap.remove(uuid);
            }
        }
        
        return null;
    }

    public void printMap(SiebelLogger logger) {
        // Iterates without the lock; ConcurrentHashMap iteration tolerates concurrent adds and
        // removals.
        for (Map.Entry<String, Socket> e : ssmap.entrySet()) {
            logger.trace(SiebelResourceMsg.TRACE_SOCKET_DETAILS_WITH_UUID,e.getKey(), e.getValue());

        }      
    }
}
