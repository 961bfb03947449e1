/*
 * Runs an event source that subscribes to a named Tuxedo event over Jolt and emits each
 * notification as a process event. init must run first: it copies the connection resource's
 * address, truststore and the credentials required by the security level into session attributes
 * and fields. start builds an EventNotificationSession from that state and subscribes a
 * JoltUserEvent on it, and stop unsubscribes and ends the session. updateSREntities rereads the
 * address, certificate and names into the same fields for later sessions, and
 * isActivityOutputValidationRequired chooses output validation from a module property or the
 * platform default.
 */
package com.tibco.bw.palette.tux.runtime.receivenotification;

import bea.jolt.JoltSessionAttributes;
import bea.jolt.JoltUserEvent;

import com.tibco.bw.palette.tux.model.tux.ReceiveNotification;
import com.tibco.bw.palette.tux.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.SecurityLevel;
import com.tibco.bw.sharedresource.tuxconnection.runtime.TuxServerConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

public class ReceiveNotificationEventSource<N> extends EventSource<N> 
{

	/**
	 * Injected configuration; init reads the event name from it.
	 */
	@Property
	public ReceiveNotification eventSourceConfig;

	/**
	 * Injected connection resource; init fails with a lifecycle fault when it is null.
	 */
	@Property(name="tuxConnection")
	public TuxServerConnectionResource connResource;
	
	/**
	 * Created in start and ended in stop; it holds the event name and turns each notification into
	 * an event.
	 */
	private EventNotificationSession eventNotificationSession;
	
	private JoltUserEvent userEvent;   // object that processes the JSL events
	private JoltSessionAttributes sessionAttributes; // JSL specific object that has JSL properties 
	
	/**
	 * Set in init and used both as the name of the subscribed Tuxedo event and as the text of the
	 * EventName output element.
	 */
	private String eventName;
	
	/**
	 * True only after start has both created the session and subscribed, until stop runs.
	 */
	private boolean started = false;
	
	/**
	 * Credential fields stay null unless the security level asks for them, and they are passed
	 * unchanged to the session constructor in start.
	 */
	private String userName = null;
	private String clientName = null;
	private String userPassword = null;
	private String appPassword = null;
	private String appAddress = null;
	private String clientCertificate = null;
	
	/**
	 * Nothing is released here; the session is closed only by stop.
	 */
	public void destroy()
	{	

	}

	/**
	 * 
	 * Initialize the Event Source
	 * 
	 */
	
	public void init(EventSourceKind arg0) throws ReceiveNotificationActivityLifecycleFault	{
		
		if (activityLogger.isInfoEnabled())
		{
			Object[] args = new Object[]{new StringBuilder("start init() of Activity ")
					.append(eventSourceContext.getEventSourceName()).toString()};
			getActivityLogger().info(RuntimeMessageBundle.MESSAGE_FORMAT1, args);
		}
		
		if(connResource == null){
			throw new ReceiveNotificationActivityLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.TUX_CONNECTION_NULL_ERROR));
		}
		
		sessionAttributes = new JoltSessionAttributes();
		sessionAttributes.setInt("IDLETIMEOUT", 0);	
		appAddress = connResource.getWsnAddr();
		sessionAttributes.setString("APPADDRESS",appAddress);	
		
		// A truststore is set only for SSL connections.
		if(connResource.isSSL()){
			clientCertificate = connResource.getClientCertificate();			
			sessionAttributes.setString("TRUSTSTORE",clientCertificate);
		}
		
		String securityLevel = connResource.getSecurityLevel();

		// NONE sets no credentials, APP_PW sets only the application password, and every other
		// level also sets user name, client name and user password.
		if(!(securityLevel.equals(SecurityLevel.NONE.getLiteral()))){
			
			if(securityLevel.equals(SecurityLevel.APP_PW.getLiteral())){
				String obfuscatedAppPassword = connResource.getAppPassword();
				try 
				{
					// A stored password is decrypted only when it carries the encryption prefix; a
					// decryption failure becomes a lifecycle fault naming the address.
					if(null != obfuscatedAppPassword && ObfuscationEngine.hasEncryptionPrefix(obfuscatedAppPassword)){
						appPassword = String.valueOf(ObfuscationEngine.decrypt(obfuscatedAppPassword));					
					}

				}
				catch (AXSecurityException e) {
					// The fault names the application address and the decryption error message.
					Object[] largs = new Object[]{appAddress, e.getMessage()};
					throw new ReceiveNotificationActivityLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.TUX_SESSION_ERROR, largs));
				}  
			}else{
				userName = connResource.getUserName();
				clientName = connResource.getClientName();
				String obfuscatedAppPassword = connResource.getAppPassword();
				try 
				{
					if(null != obfuscatedAppPassword && ObfuscationEngine.hasEncryptionPrefix(obfuscatedAppPassword)){

						appPassword = String.valueOf(ObfuscationEngine.decrypt(obfuscatedAppPassword));
					}	
				}
				catch (AXSecurityException e) {
					Object[] largs = new Object[]{appAddress, e.getMessage()};
					throw new ReceiveNotificationActivityLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.TUX_SESSION_ERROR, largs));
				} 	
								
				String obfuscatedUserPassword = connResource.getUserPassword();
				try 
				{
					if(null != obfuscatedUserPassword && ObfuscationEngine.hasEncryptionPrefix(obfuscatedUserPassword)){

						userPassword = String.valueOf(ObfuscationEngine.decrypt(obfuscatedUserPassword));
					}	
					
				}
				catch (AXSecurityException e) {
					Object[] largs = new Object[]{appAddress, e.getMessage()};
					throw new ReceiveNotificationActivityLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.TUX_SESSION_ERROR, largs));
				} 
			}
			
		}	
		
		eventName = eventSourceConfig.getEventName();
		
		if (activityLogger.isInfoEnabled())
		{
			Object[] args = new Object[]{new StringBuilder("exit init() of Activity ")
					.append(eventSourceContext.getEventSourceName()).toString()};
			getActivityLogger().info(RuntimeMessageBundle.MESSAGE_FORMAT1, args);
		}
		
	}
	
	
	/**
	 * 
	 * Check whether the event source has been started.
	 * @return true or false accordingly
	 */
	public boolean isStarted() 
	{
		return started;
	}

	/**
	 * 
	 * Start the Event Source for reception of messages
	 * 
	 */
	public void start() throws ReceiveNotificationActivityLifecycleFault	{
		if (activityLogger.isInfoEnabled())
		{
			Object[] args = new Object[]{new StringBuilder("start start() of Activity ")
					.append(eventSourceContext.getEventSourceName()).toString()};
			getActivityLogger().info(RuntimeMessageBundle.MESSAGE_FORMAT1, args);
		}
		
		
		try{	

			 // The session uses the attributes and credentials prepared in init, so init must have
			 // run first; any exception from connecting is wrapped in a fault that names the
			 // address.
			 eventNotificationSession = new EventNotificationSession<>(sessionAttributes,  userName, clientName, userPassword, appPassword, eventSourceContext, eventName );		
		}catch(Exception e){
			String errMsg = e.getMessage();
			Object[] largs = new Object[]{appAddress, errMsg };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_SESSION_ERROR, largs);
			throw new ReceiveNotificationActivityLifecycleFault(locMsg);			
		}
		
		try{
			// Subscribing with a null filter binds the event name to the session, whose onReply
			// then receives every notification.
			userEvent = new JoltUserEvent(eventName,null, eventNotificationSession);
		}catch(RuntimeException e){
			// If subscribing fails, the session just opened is ended before the exception is
			// rethrown, so no session stays open.
			eventNotificationSession.endSession();
			throw e;
		}
		// Set only once both the session and the subscription exist.
		started = true;		
		
		if (activityLogger.isInfoEnabled())
		{
			Object[] args = new Object[]{new StringBuilder("exit start() of Activity ")
					.append(eventSourceContext.getEventSourceName()).toString()};
			getActivityLogger().info(RuntimeMessageBundle.MESSAGE_FORMAT1, args);
		}
	}
	
	/**
	 * 
	 * Stop the reception of Messages for the Event Source
	 * 
	 */
	
	public void stop()
	{		
		if (activityLogger.isInfoEnabled())
		{
			Object[] args = new Object[]{new StringBuilder("start stop() of Activity ")
					.append(eventSourceContext.getEventSourceName()).toString()};
			getActivityLogger().info(RuntimeMessageBundle.MESSAGE_FORMAT1, args);
		}
		
		// The subscription belongs to the session, so it is dropped before the session is ended.
		userEvent.unsubscribe();
		// end the session for this subscription
		eventNotificationSession.endSession();
			
		started = false;
		if (activityLogger.isInfoEnabled())
		{
			Object[] args = new Object[]{new StringBuilder("exit stop() of Activity ")
					.append(eventSourceContext.getEventSourceName()).toString()};
			getActivityLogger().info(RuntimeMessageBundle.MESSAGE_FORMAT1, args);
		}
		
	}
	
	@Override
	public boolean isActivityOutputValidationRequired() {
		// The platform's setting is the fallback whenever the property is absent, unreadable or
		// not true.
		boolean enableOutputValidation = super.isActivityOutputValidationRequired();
		if (eventSourceContext != null) {
			try {
        		eventSourceContext.registerModuleProperty("com.tibco.bw.palette.tux.enableOutputValidation");
        		// Boolean.parseBoolean ignores case, so "TRUE" turns validation on, while "yes" or
        		// "false" yields false and falls back to the platform setting.
        		enableOutputValidation = Boolean.parseBoolean(eventSourceContext.getModuleProperty("com.tibco.bw.palette.tux.enableOutputValidation"));
 
        		if (!enableOutputValidation) {
					enableOutputValidation = super.isActivityOutputValidationRequired();
					eventSourceContext.getActivityLogger(this.getClass()).debug(
		    	    		RuntimeMessageBundle.OUTPUT_VALIDATION_ENABLED,
		    	    		new String[] {new StringBuilder("Module property com.tibco.bw.palette.tux.enableOutputValidation is defined but it is set to false hence output validation is defaulted to platform which is set to ")
					                      .append(enableOutputValidation).toString()});
        		} else {
					eventSourceContext.getActivityLogger(this.getClass()).debug(
		    	    		RuntimeMessageBundle.OUTPUT_VALIDATION_ENABLED,
		    	    		new String[] {"Module property com.tibco.bw.palette.tux.enableOutputValidation is defined and set to true"});
        		}
			} catch (Exception e) {
				// Any exception while reading the property is logged at debug level and leaves the
				// platform setting in effect.
				enableOutputValidation = super.isActivityOutputValidationRequired();
            	eventSourceContext.getActivityLogger(this.getClass()).debug(
            			RuntimeMessageBundle.OUTPUT_VALIDATION_ENABLED,
            			new String[] { new StringBuilder("Module property com.tibco.bw.palette.tux.enableOutputValidation is not defined, so output validation is defaulted to platform which is set to ")
            					       .append(enableOutputValidation).toString()});
            }
           }
		return enableOutputValidation;
	}
	public void updateSREntities() {
		eventSourceContext.getActivityLogger(this.getClass()).info(
    			RuntimeMessageBundle.ACTIVITY_HOT_UPDATE_STATUS,
    			new String[] {new StringBuilder("Hot update started in ")
    		                  .append(eventSourceContext.getDeploymentUnitName()).toString()});
		//Get the tuxConnectionResource to be updated.
		String tempAppAddress = appAddress;
		// Only the stored fields and session attributes change here; the running session is not
		// rebuilt, so the new values take effect on the next start.
		appAddress = connResource.getWsnAddr();
		sessionAttributes.setString("APPADDRESS",appAddress);		
		if(!appAddress.equals(tempAppAddress)){
			eventSourceContext.getActivityLogger(this.getClass()).trace(
        			RuntimeMessageBundle.ACTIVITY_HOT_UPDATE_VALUE_UPDATE,
        			new String[] {new StringBuilder("Hot update JSL address changed from :- ")
			                      .append(tempAppAddress)
			                      .append(" to :- ").append(appAddress).toString()});
		}
		// The certificate is reread only while the resource uses SSL.
		if(connResource.isSSL()){
			String tempClientCertificate = clientCertificate;
			clientCertificate = connResource.getClientCertificate();
			sessionAttributes.setString("TRUSTSTORE",clientCertificate);
			if(!clientCertificate.equals(tempClientCertificate)){
				eventSourceContext.getActivityLogger(this.getClass()).trace(
	            			RuntimeMessageBundle.ACTIVITY_HOT_UPDATE_VALUE_UPDATE,
	            			new String[] {new StringBuilder("Hot update client certificate changed from :- ")
					                      .append(tempClientCertificate)
					                      .append(" to :- ").append(clientCertificate).toString()});
			}
		}
		String securityLevel = connResource.getSecurityLevel();
		// User and client names are reread only for levels other than NONE and APP_PW; passwords
		// are not reread here.
		if(!(securityLevel.equals(SecurityLevel.NONE.getLiteral())) && !(securityLevel.equals(SecurityLevel.APP_PW.getLiteral()) )){
			
			String tempUsername = userName;
			userName = connResource.getUserName();
			if(!userName.equals(tempUsername)){
				eventSourceContext.getActivityLogger(this.getClass()).trace(
	            			RuntimeMessageBundle.ACTIVITY_HOT_UPDATE_VALUE_UPDATE,
	            			new String[] {new StringBuilder("Hot update username changed from :- ")
				                          .append(tempUsername)
				                          .append(" to :- ").append(userName).toString()});
			}
			String tempClientName = clientName;
			clientName = connResource.getClientName();
			if(!clientName.equals(tempClientName)){
				eventSourceContext.getActivityLogger(this.getClass()).trace(
	            			RuntimeMessageBundle.ACTIVITY_HOT_UPDATE_VALUE_UPDATE,
	            			new String[] {new StringBuilder("Hot update client name changed from :- ")
		                                  .append(tempClientName)
		                                  .append(" to :- ").append(clientName).toString()});
			}
		}
		eventSourceContext.getActivityLogger(this.getClass()).info(
    			RuntimeMessageBundle.ACTIVITY_HOT_UPDATE_STATUS,
    			new String[] {new StringBuilder("Hot update ended in ")
                              .append(eventSourceContext.getDeploymentUnitName()).toString()});
	}


}
