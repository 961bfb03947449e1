/*
 * Keeps one ConnectionPool per connection resource name in a static map that every caller shares,
 * creating a pool on the first lookup by resource and returning the same one afterwards. command
 * finds a pool by region name and, for KILLSESS, kills and removes one connection or all of them.
 */
package com.tibco.bw.palette.cics.client.net;

import com.tibco.bw.sharedresource.cicsconnection.runtime.CicsConnectionResource;

import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;

public final class ConnectionPoolMgr {



	private final static ConcurrentHashMap<String, ConnectionPool> regions= new ConcurrentHashMap<String, ConnectionPool>();

	public static ConnectionPool getConnectionPool(final String connectionResourceName) {
		return ConnectionPoolMgr.regions.get(connectionResourceName);
	}

	/**
	 * Synchronized so that two threads asking for the same new name cannot both build a pool
	 * between the containsKey check and the put.
	 */
	public synchronized static ConnectionPool getConnectionPool(final CicsConnectionResource res) {

		if(ConnectionPoolMgr.regions.containsKey(res.getResourceName())) return ConnectionPoolMgr.regions.get(res.getResourceName());
		final ConnectionPool cp=new ConnectionPool(res);
		ConnectionPoolMgr.regions.put(res.getResourceName(), cp);
		return cp;
	}


	public static ConcurrentHashMap<String, ConnectionPool> getPools(){
		return ConnectionPoolMgr.regions;
	}



	public static enum COMMAND {KILLSESS, SETHOST};

	/**
	 * arg must be "*" or a decimal connection number, otherwise Integer.parseInt throws
	 * NumberFormatException; a null or empty region or arg, or an unknown region, returns quietly.
	 */
	public static<T> void command(COMMAND cmd, String region, String arg){
		if(region == null || region.length() == 0) return;
		if(arg == null   || arg.length() == 0)     return;

		ConnectionPool cp;

		cp= getConnectionPool(region);
		if(cp == null ) return;

		switch ( cmd ) {
		case KILLSESS  :
			ConcurrentHashMap<Integer, Connection> conns = cp.getConnections();
			Integer cnum;

			// "*" kills every connection in the pool
			if(arg.equals("*")){
				Enumeration<Integer> e = conns.keys();
				while(e.hasMoreElements()){
					cnum = e.nextElement();
					Connection c = conns.get(cnum);
					c.kill();
					conns.remove(cnum);
				}
				return;
			}
			if(conns.containsKey(Integer.parseInt(arg))){
				Connection c = conns.get(Integer.parseInt(arg));
				c.kill();
				conns.remove(Integer.parseInt(arg));
			}

			break;
		default                 :
			return;
		}


	}
	 }
