/*
 * Keeps one process-wide map from string ids to sockets, so one caller can store a socket under an
 * id and another can later take it back by that id. getInstance builds the single instance lazily
 * with double-checked locking on a volatile field, and addSocket and removeSocket each lock the
 * map so the check and the change happen together.
 */
package com.tibco.bw.palette.drarirex.runtime.socket;

import com.tibco.bw.palette.drarirex.runtime.DrariRexMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;

import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SocketStorageSingleton {
	
	private static volatile SocketStorageSingleton instance = null;
	
	private ConcurrentHashMap<String, Socket> socketStorageMap = new ConcurrentHashMap<String, Socket>();
	
	private SocketStorageSingleton(){
		
	}
	
	public static SocketStorageSingleton getInstance(){
		if(instance == null){
			synchronized(SocketStorageSingleton.class){
				if(instance == null){
					instance = new SocketStorageSingleton();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Returns false and keeps the stored socket when the id is already taken, so the first socket
	 * stored under an id wins.
	 */
	public boolean addSocket(Socket client, String uuid){
		synchronized (socketStorageMap) {
			if(socketStorageMap.containsKey(uuid)){
				return false;
			}
			socketStorageMap.put(uuid, client);
			return true;
		}
	}

	/**
	 * Returns null for an unknown id; a found socket is removed, so a second call with the same id
	 * gets null.
	 */
	public synchronized Socket removeSocket(String uuid){
		synchronized (socketStorageMap) {
			if (!socketStorageMap.containsKey(uuid) || socketStorageMap.size() <= 0) {
				return null;
			}
			return socketStorageMap.remove(uuid);
		}
	}
	
	public void printMap(ActivityLogger activityLogger){
		for(Map.Entry<String, Socket> e: socketStorageMap.entrySet()){
			
			activityLogger.trace(DrariRexMessageBundle.TRACE_SOCKET_DETAILS_WITH_UUID, new Object[]{e.getKey(),e.getValue()});
			
		}
	}
}
