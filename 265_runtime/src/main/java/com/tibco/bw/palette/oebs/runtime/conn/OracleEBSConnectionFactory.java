package com.tibco.bw.palette.oebs.runtime.conn;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OracleEBSConnectionFactory {
	
	/**
	 * Keyed by URL, then by user name and password, so a later call with a different password does
	 * not get the cached connection. getConnection is synchronized; release is not.
	 */
	private static HashMap<String, HashMap<String,Connection>> container;
	
	static{
		container=new HashMap<String, HashMap<String,Connection>>();
		try {
			// Loads the driver so DriverManager can find it. A failure is only printed, and
			// getConnection then fails when it opens a connection.
			Class.forName ("oracle.jdbc.driver.OracleDriver");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * returns a cached connection for url, user and password, opening a new one if none is cached or it is no longer valid
	 * @param url
	 * @param username
	 * @param password
	 * @param timeout
	 * @return
	 * @throws SQLException
	 */
	public static synchronized Connection getConnection(String url,String username, String password,int timeout) throws SQLException{
		// the password is part of the key, so a wrong one never gets the connection of a right one
		String key = username + '\0' + password;
		HashMap<String,Connection> database = container.get(url);
		if(database==null){
			database=new HashMap<String,Connection>();
			Connection conn=DriverManager.getConnection(url,username, password);
			database.put(key, conn);
			container.put(url, database);
			return conn;
		}
		else{
			Connection conn = database.get(key);
			if(conn == null) {
				conn = DriverManager.getConnection(url,username, password);
				database.put(key, conn);
				return conn;
			}
			else{
				// A connection that fails the check is replaced in the cache by a new one.
				if(OracleEBSConnectionPool.isValidConnection(conn,timeout)){
					return conn;
				}
				//else need to override previous connection.
				else{
					try {
						conn.close();
					} catch (SQLException e) {
						e.printStackTrace();
					}
					conn = DriverManager.getConnection(url,username, password);
					database.put(key, conn);
					return conn;
				}
			}
		}
		
	}
	
	/**
	 * close all cached connections.
	 */
	public static void release(){
		 // Closes every cached connection but leaves it in the maps. A close failure is printed
		 // and the loop continues.
		 for(Iterator<Map.Entry<String, HashMap<String,Connection>>> it = container.entrySet().iterator(); it.hasNext();){
		     Map.Entry<String, HashMap<String,Connection>> cluster = it.next();
		     HashMap<String,Connection> database  = cluster.getValue();
		     for(Iterator<Map.Entry<String, Connection>> it2 = database.entrySet().iterator(); it2.hasNext();){
		    	 Map.Entry<String, Connection> entry = it2.next();
		    	 Connection conn=entry.getValue();
		    	  try {
					if(conn!=null) conn.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
		     }
		     
		 }
	}
}
