package com.tibco.bw.palette.jde.design.util;

import com.jdedwards.system.connector.dynamic.Connector;
import com.jdedwards.system.connector.dynamic.UserSession;
import com.jdedwards.system.xml.XMLRequest;
import com.tibco.bw.sharedresource.jde.model.jde.JDEConnection;

public class JDEConnectionUtil {

	
	/**
	 * Create connection with given user,password,JDE configure file
	 * throw exceptions 
	 * if exception thrown, then the connection is fail. Otherwise the XML tested previously is successful.
	 * return the accessNo
	 * @param user
	 * @param password
	 * @param environment
	 * @param configureFile
	 * @param port
	 * @param server
	 * @return
	 * @throws Exception
	 */
	public int createConnecction(String user ,String password,String environment,String configureFile,int port,String server) throws Exception{
		// config_file is a process-wide property. It is set before login, so the most recent call
		// decides which ini file is used for every caller.
		System.setProperty("config_file", configureFile);  
		// The XML probe runs first. If the server or port cannot be reached, it throws and login
		// is never attempted.
		validXMLRequest(String.valueOf(port),server);
		int accessNo=0;
		//access no just like the connection ID,also can use the accessNO to get the session
		Connector connector= Connector.getInstance();
		accessNo= connector.login(user, password, environment);
		return accessNo;
	}
	
	/**
	 * test if the XML request is successful
	 * @param port
	 * @param server
	 * @return
	 * @throws Exception
	 */
	private int  validXMLRequest(String port,String server) throws Exception{
		 String xmlDoc = new String();
		
				 xmlDoc +="<?xml version=\ufffd\ufffd1.0\ufffd\ufffd ?> <jdeRequest type=\ufffd\ufffdcallmethod\ufffd\ufffd user=\ufffd\ufffduser\ufffd\ufffd ";
		            xmlDoc += " pwd=\ufffd\ufffdpwd\ufffd\ufffd environment=\ufffd\ufffdenv\ufffd\ufffd role=\ufffd\ufffdrole\ufffd\ufffd session=\ufffd\ufffd\ufffd\ufffd ";
		            xmlDoc += "sessionidle=\ufffd\ufffd\ufffd\ufffd> </jdeRequest>";
		 
		 int portInt=Integer.parseInt(port);
		XMLRequest xmlRequest = new XMLRequest(server, portInt, xmlDoc);
		// The response is discarded. Success means only that execute did not throw, so the method
		// always returns 1.
		xmlRequest.execute();
		int isSuccessful=1;
		return isSuccessful;
	}
	
	/**
	 * create JDE connection model
	 * @param conn
	 * @return
	 * @throws Exception
	 */
	public JDEConnectionModel createConnectionModel(JDEConnection conn) throws Exception{
		ResolveGV  resoveGV=new ResolveGV(conn);
		JDEConnectionModel connModel=new JDEConnectionModel();
		connModel.setServerName(resoveGV.getServerName());
		connModel.setConfigureFile(resoveGV.getConfigFile());
		connModel.setUserName(resoveGV.getUser());
		connModel.setPassword(resoveGV.getPassword());
		// The resolved port must be integer text, or this throws a NumberFormatException.
		connModel.setPort(Integer.parseInt(resoveGV.getPort()));
		connModel.setEnvironment(resoveGV.getEnvironment());
		// Login happens while the model is being built, so a failed login throws and no model is
		// returned.
		connModel.setAccessNo(createConnecction(connModel.getUserName(), connModel.getPassword(), connModel.getEnvironment(), connModel.getConfigureFile(), connModel.getPort(), connModel.getServerName()));
		return connModel;
	}
	/**
	 * check if the JDE connection is the one needs
	 * @param conn
	 * @param connModel
	 * @return
	 */
	public boolean checkJDEConnection(JDEConnection conn,JDEConnectionModel connModel){
		// Compares user, server, password, config file and environment only. The port is not part
		// of the comparison. A null resolved value throws a NullPointerException.
		ResolveGV  resolve= new ResolveGV(conn);
		if(!resolve.getUser().equals(connModel.getUserName())){
			return false;
		}
		if(!resolve.getServerName().equals(connModel.getServerName())){
			return false;
		}
		if(!resolve.getPassword().equals(connModel.getPassword())){
			return false;
		}
		if(!resolve.getConfigFile().equals(connModel.getConfigureFile())){
			return false;
		}
		if(!resolve.getEnvironment().equals(connModel.getEnvironment())){
			return false;
		}
		return true;
	}
	/**
	 * check if the connection is live or timed out
	 * @return
	 */
	public boolean isConnection(int accessNo){
		Connector instance=Connector.getInstance();
		UserSession userSession = instance.getUserSession(accessNo);
		// A timeout in either direction counts as not connected, even while still logged in.
		if(userSession.isInboundTimedout()||userSession.isOutboundTimedout()){
			return false;
		}
		return instance.isLoggedIn(accessNo);
		
	}
}
