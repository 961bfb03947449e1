/*
 * Opens a connection to an FTL realm server using settings from agent properties.
 * initFTLProperties copies the relevant keys into an FTL TibProperties object and decrypts a
 * password that has an encryption prefix. getRealmServer uses that object for the connect call and
 * destroys it in a finally block, whether or not the connect succeeds. getPropertyValue reads one
 * string property from an already connected realm.
 */
package com.tibco.bw.thor.management.transport.ftl;

import com.tibco.ftl.FTL;
import com.tibco.ftl.FTLException;
import com.tibco.ftl.Realm;
import com.tibco.ftl.TibProperties;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWFTLConnectionFactory {
	private static Logger logger = LoggerFactory.getLogger(BWFTLConnectionFactory.class.getName());
	/**
	 * FTL and security errors are both rethrown as FTLException. Only FTL errors get the FTL_HOME
	 * hint appended to their message.
	 */
	public static synchronized Realm getRealmServer(Properties properties) throws FTLException {
		Realm realm = null;
        TibProperties ftlProps = null;
        
        
        String realmServer = properties.getProperty("bw.agent.technology.dbftl.ftl.realmserver");
        String appName = properties.getProperty("bw.agent.technology.dbftl.ftl.application");
        
        try{
	        ftlProps = initFTLProperties(properties);
	        
	        // The realm server URL and application name are passed directly. The same properties
	        // object also carries the application name.
	        realm = FTL.connectToRealmServer(realmServer, appName, ftlProps);
	    
	        // A null realm is turned into an FTLException, which the catch below then rethrows
	        // with the hint added.
	        if( realm == null ){
	            throw new FTLException("Faild to connect FTL Realm server.");
	        }
	        
        }catch(FTLException e){
        	if(logger.isDebugEnabled()){
        		logger.debug(e.getMessage());
        	}
        	throw new FTLException(e.getMessage()+" Please check bwcommon.tra file to see if FTL_HOME is correct.");
        }catch(AXSecurityException e){
        	if(logger.isDebugEnabled()){
        		logger.debug(e.getMessage());
        	}
        	throw new FTLException(e.getMessage());
        }finally{        	
        	// ftlProps is still null here if initFTLProperties threw, because the assignment never
        	// happened. That method destroys its own object on a password failure.
        	if( ftlProps!= null ){
                ftlProps.destroy();
            }
        }
        
		return realm;
	}
	
	/**
	 * Returns the string value only when the realm reports the property as existing. A missing
	 * property or an FTLException gives null.
	 */
	public static String getPropertyValue(Realm realm, String property){
		
		try{
			if(realm.getProperties().exists(property)){
				return realm.getProperties().getString(property);
			}
		}catch(FTLException e){
			logger.debug(e.getMessage());
			return null;
		}
		
		return null;
	}
	
	/**
	 * The application, endpoint, dataformat and inbox keys are copied under their original names.
	 * The secondary, identifier, username and password keys are mapped to com.tibco.ftl.client
	 * names. Any key that is absent is skipped.
	 */
	private static TibProperties initFTLProperties(Properties props) throws FTLException, AXSecurityException{
		TibProperties ftlProps = FTL.createProperties();
		if(props.getProperty("bw.agent.technology.dbftl.ftl.application") != null){
			String appl = props.getProperty("bw.agent.technology.dbftl.ftl.application");
			ftlProps.set("bw.agent.technology.dbftl.ftl.application", appl);
		}
		
		if(props.getProperty("bw.agent.technology.dbftl.ftl.secondary") != null){
			String secondary = props.getProperty("bw.agent.technology.dbftl.ftl.secondary");
			ftlProps.set("com.tibco.ftl.client.secondary", secondary);
		}
		
		if(props.getProperty("bw.agent.technology.dbftl.ftl.identifier") != null){
			String identifier = props.getProperty("bw.agent.technology.dbftl.ftl.identifier");
			ftlProps.set("com.tibco.ftl.client.appinstance.identifier", identifier);
		}
		
		if(props.getProperty("bw.agent.technology.dbftl.ftl.username") !=null){
			String username =  props.getProperty("bw.agent.technology.dbftl.ftl.username");
			ftlProps.set("com.tibco.ftl.client.username", username);
		}
		
		if(props.getProperty("bw.agent.technology.dbftl.ftl.password") !=null){
			String password =  props.getProperty("bw.agent.technology.dbftl.ftl.password");
			if(password != null){
				try{
					// A password with an encryption prefix is decrypted into a String. Any other
					// password is passed as plain text.
					if (ObfuscationEngine.hasEncryptionPrefix(password)) {				
						password = String.valueOf(ObfuscationEngine.decrypt(password));			
					}
				}catch (AXSecurityException e) {
					// The object is destroyed here because the caller never receives it when this
					// method throws.
					ftlProps.destroy();
					throw new AXSecurityException("Error in FTL User Authentication ", e);
				}
			}
			ftlProps.set("com.tibco.ftl.client.userpassword", password);
		}
		
		if(props.getProperty("bw.agent.technology.dbftl.ftl.endpoint") != null){
			String endpoint = props.getProperty("bw.agent.technology.dbftl.ftl.endpoint");
			ftlProps.set("bw.agent.technology.dbftl.ftl.endpoint", endpoint);
		}
		
		if(props.getProperty("bw.agent.technology.dbftl.ftl.dataformat") != null){
			String dataFormat = props.getProperty("bw.agent.technology.dbftl.ftl.dataformat");
			ftlProps.set("bw.agent.technology.dbftl.ftl.dataformat", dataFormat);
		}
		
		if(props.getProperty("bw.agent.technology.dbftl.ftl.inbox") != null){
			String inbox = props.getProperty("bw.agent.technology.dbftl.ftl.inbox");
			ftlProps.set("bw.agent.technology.dbftl.ftl.inbox", inbox);
		}
		
		return ftlProps;		
	}

}
