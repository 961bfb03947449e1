/*
 * Builds the receiver that delivers business events for the Receive Event activity, and starts or
 * cancels it along with the event source lifecycle. initializeCustomizations has to run first. It
 * decrypts the tenant password when needed, takes host and port from the tenant URL, and packs a
 * Basic credential value into a ReceiveEventInfo. It then wraps that info in an EventTask and
 * hands the task to a new EventReceiver. customizeStart and customizeStop drive that receiver and
 * keep the flag that customizeIsStarted reports.
 */
package com.tibco.bw.palette.s4hana.runtime.receiveevent;

import com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent;
import com.tibco.bw.palette.s4hana.runtime.BaseEventSource;
import com.tibco.bw.palette.s4hana.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.s4hana.runtime.consumeodata.S4HanaLifecycleFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.s4hanaconnection.runtime.S4ConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.Base64;

/**
 * SourceResource for the Receive Event Activity, so as to deploy to a node.
 */
public class ReceiveEventSource<N> extends BaseEventSource<N> {
	
	@Property
	public ReceiveEvent activityConfig;
	
	@Property(name = "connectionReference")
	public S4ConnectionResource connResource;
	
	/**
	 * Created in initializeCustomizations; customizeStart and customizeStop dereference it, so
	 * they rely on that method having run first.
	 */
	private EventReceiver receiver;
	/**
	 * Changed only by start and stop, so it reports the last call made, not the receiver's own
	 * state.
	 */
	private boolean started = false;
	
	@Override
	protected boolean customizeIsStarted() {
		return started;
	}

	@Override
	protected void customizeStart() {
		receiver.start();
		started = true;
	}

	@Override
	protected void customizeStop() {
		receiver.cancel();
		started = false;
	}

	@Override
	protected void customizeDestroy() {
		
	}

	@Override
	protected void initializeCustomizations(EventSource.EventSourceKind kind)
			throws ActivityLifecycleFault {
		
		String tenantUserName = connResource.getTenantUserName();
		
		/* decrypt password */
		String tenantObfuscatedPassword = connResource.getTenantPassword();
		// Defaults to the stored value, so a null or unprefixed password passes through unchanged.
		String tenantPassword = tenantObfuscatedPassword;
		try {
			// Only a value carrying the encryption prefix is decrypted. A null or unprefixed value
			// is used as given.
			if (tenantObfuscatedPassword != null
					&& ObfuscationEngine
							.hasEncryptionPrefix(tenantObfuscatedPassword)) {
				tenantPassword = String.valueOf(ObfuscationEngine
						.decrypt(tenantObfuscatedPassword));
			}
		} catch (AXSecurityException e) {
			e.printStackTrace();
			// A decryption failure ends initialization with a lifecycle fault, so no receiver is
			// created.
			throw new S4HanaLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_FORMAT1, new Object[]{ e.getMessage() }));
		}
		String prodUrl = connResource.getTenantUrl();
		int apiPathIndex = prodUrl.indexOf("/sap/opu/");
		if (apiPathIndex < 0) {
			throw new S4HanaLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_FORMAT1, new Object[]{ "Tenant URL does not contain /sap/opu/: " + prodUrl }));
		}
		String hostNamePort = prodUrl.substring(0, apiPathIndex);
		
		Base64.Encoder encoder = Base64.getEncoder();
		// String.valueOf and StringBuilder.append turn a null user name or password into the text
		// null rather than failing.
		String credentials = new StringBuilder(String.valueOf(tenantUserName))
								.append(":")
								.append(tenantPassword)
								.toString();
		// Base64 of user:password, the form HTTP Basic authentication expects; getBytes uses the
		// platform default charset.
		String authValue = encoder.encodeToString(credentials.getBytes());
		
		/* Build Business Event Information */
		ReceiveEventInfo businessEventInfo = new ReceiveEventInfo();
		businessEventInfo.setAuthValue(authValue);
		businessEventInfo.setHostNamePort(hostNamePort);
		businessEventInfo.setEventSourceContext(eventSourceContext);
		businessEventInfo.setConnResurce(connResource);
		
		// Any failure while building the task or the receiver is rethrown as a lifecycle fault
		// that carries only the message text.
		try{
			EventTask receiveTask = new EventTask<N>(activityConfig, businessEventInfo);
			receiver = new EventReceiver(eventSourceContext.getEventSourceName(), activityConfig, receiveTask);
		}catch(Exception ex) {
			Object[] args = new Object[]{ ex.getMessage() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.ERROR_FORMAT1, args);
			throw new S4HanaLifecycleFault(locMsg);
		}
		
	}

}
