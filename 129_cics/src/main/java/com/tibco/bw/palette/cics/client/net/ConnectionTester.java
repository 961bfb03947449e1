/*
 * Holds a CICS connection model, an SSL socket factory and an OverriddenParms object that carries
 * a password; cicsPingTib builds a Msg and returns null.
 */
package com.tibco.bw.palette.cics.client.net;

import com.tibco.bw.palette.cics.client.messages.Msg;
import com.tibco.bw.palette.cics.runtime.util.OverriddenParms;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsConnection;
import com.tibco.bw.sharedresource.cicsconnection.runtime.CicsConnectionResource;

import javax.net.ssl.SSLSocketFactory;

public class ConnectionTester {
	private CicsConnection conn;
	SSLSocketFactory sfact=null;
	private static final String PROGRAM_ECHO = "SXNCECHO";
    OverriddenParms op = new OverriddenParms();
    private CicsConnectionResource conresource;

	public ConnectionTester(CicsConnection conn, SSLSocketFactory sfact){
		this.conn=conn;this.sfact=sfact;}

	/**
	 * Stores the password in the OverriddenParms instance; the CicsConnection given to the
	 * constructor is left unchanged.
	 */
	public void setPassword(String password) {
		this.op.setPassword(password);
		
	}
	public String cicsPingTib(){
		Msg msg = new Msg();
	
		return null;
	}

}
