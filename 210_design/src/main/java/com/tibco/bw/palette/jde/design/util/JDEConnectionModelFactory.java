/*
 * Keeps one shared factory that caches a single connection model. It returns the cached model
 * while it matches the connection's resolved settings and its session is still logged in and not
 * timed out; otherwise it logs in again and replaces the cache.
 */
package com.tibco.bw.palette.jde.design.util;

import com.tibco.bw.sharedresource.jde.model.jde.JDEConnection;

public class JDEConnectionModelFactory {
	private  static JDEConnectionModelFactory instance=null;
	
	private JDEConnectionModel connModel;

	private JDEConnectionModelFactory(){}
	
	private static synchronized void syncInit() {
		if (instance== null) {
		    instance = new JDEConnectionModelFactory();
		}
	}
	
	public static JDEConnectionModelFactory getInstance() {
		if (instance== null) {
			syncInit();
		}
		return instance;
	}
	
	public JDEConnectionModel getConnModel(JDEConnection conn) throws Exception{
	   	JDEConnectionUtil util = new JDEConnectionUtil();
		if(this.connModel!=null&&util.checkJDEConnection(conn,connModel)&&util.isConnection(this.connModel.getAccessNo())){
			return this.connModel;
		}
        this.connModel= util.createConnectionModel(conn);
		return this.connModel;
	}
}
