/*
 * Configures and starts the three FTL execution listeners for processes, activities and
 * transitions. startListener first builds FTL client properties from the persistence properties,
 * then passes both to each singleton listener's initConnection in that order; stopListener calls
 * destroyConnection on the same three singletons.
 */
package com.tibco.bw.thor.management.transport.monitor.ftl;

import com.tibco.bw.thor.management.transport.monitor.MonitorConstants;
import com.tibco.bw.thor.management.transport.monitor.MonitorListener;
import com.tibco.ftl.FTL;
import com.tibco.ftl.FTLException;
import com.tibco.ftl.TibProperties;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FTLMonitorListener implements MonitorListener {
	private Properties persistenceProps;
	private final Logger logger = LoggerFactory.getLogger(FTLMonitorListener.class);
	/**
	 * Set by startListener; stays null, or keeps its earlier value, when building the properties
	 * fails.
	 */
	TibProperties ftlProps = null;

	/**
	 * Constructor for FTLMonitorListener
	 * 
	 * @param persistenceProps
	 */
	public FTLMonitorListener(Properties persistenceProps) {

		this.persistenceProps = persistenceProps;
		logger.info("Monitor provider : " + this.persistenceProps
				.getProperty(MonitorConstants.PROVIDER_PROPERTY));
		
	}

	@Override
	public void startListener() {

		/*
		 * Initializing connection to FTL
		 */

		 try {
			 // Either exception is logged and startup continues, so the listeners are initialised
			 // with whatever ftlProps then holds, which is null on a first start.
			 ftlProps = initFTLProperties(persistenceProps);
		 } catch (AXSecurityException ase) {
			 logger.error("AXSecurityException : Invalid FTL user name or Password " + ase.getMessage());
		 } catch (FTLException e) {
			 logger.error("FTLException : "+e.getMessage());
		 }

		/*
		 * Starting the FTL receivers to subscribe to the messages sent.
		 */
		ProcessExecutionListener.getInstance().initConnection(persistenceProps,
				ftlProps);
		/*
		 * For starting the FTL listener for Activity execution info
		 */
		ActivityExecutionListener.getInstance().initConnection(
				persistenceProps, ftlProps);
		/*
		 * For starting the FTL listener for Transition execution information.
		 */
		TransitionExecutionListener.getInstance().initConnection(
				persistenceProps, ftlProps);
	}

	@Override
	public void stopListener() {

		// The listeners are singletons, so these calls reach the same objects that startListener
		// initialised.
		ProcessExecutionListener.getInstance().destroyConnection();
		ActivityExecutionListener.getInstance().destroyConnection();
		TransitionExecutionListener.getInstance().destroyConnection();

	}

	/**
	 * Copies each setting that is present into a new FTL property set; absent keys are skipped
	 * rather than set to null. Application name, endpoint, data format and inbox keep their
	 * bw.monitor keys, while user name and password are stored under the FTL client keys.
	 */
	private TibProperties initFTLProperties(Properties props) throws FTLException, AXSecurityException {
		TibProperties ftlProps = FTL.createProperties();
		String appl = null;
		String username = null;
		String password = null;
		String endpoint = null;
		String dataFormat = null;
		String inbox = null;

		if (props.getProperty(MonitorConstants.FTL_APPLICATION_NAME_PROPERTY) != null) {
			appl = props
					.getProperty(MonitorConstants.FTL_APPLICATION_NAME_PROPERTY);
			ftlProps.set(MonitorConstants.FTL_APPLICATION_NAME_PROPERTY, appl);
		}

		if (props.getProperty(MonitorConstants.FTL_USERNAME_PROPERTY) != null) {
			username = props
					.getProperty(MonitorConstants.FTL_USERNAME_PROPERTY);
			ftlProps.set("com.tibco.ftl.client.username", username);
		}

		if (props.getProperty(MonitorConstants.FTL_PASSWORD_PROPERTY) != null) {
			password = props
					.getProperty(MonitorConstants.FTL_PASSWORD_PROPERTY);
			try {
				if (null != password) {
		            // Only a value carrying the encryption prefix is decrypted; a plain value is
		            // used as given, and a decryption failure is rethrown with a message naming
		            // FTL user authentication.
		            if (ObfuscationEngine.hasEncryptionPrefix(password))
		                password = String.valueOf(ObfuscationEngine.decrypt(password));
                }
			} catch (AXSecurityException e) {
				throw new AXSecurityException("Error in Process Monitoring FTL User Authentication ", e);
			}
			ftlProps.set("com.tibco.ftl.client.userpassword", password);
		}

		if (props.getProperty(MonitorConstants.FTL_ENDPOINT_PROPERTY) != null) {
			endpoint = props
					.getProperty(MonitorConstants.FTL_ENDPOINT_PROPERTY);
			ftlProps.set(MonitorConstants.FTL_ENDPOINT_PROPERTY, endpoint);
		}

		if (props.getProperty(MonitorConstants.FTL_DATA_FORMAT_PROPERTY) != null) {
			dataFormat = props
					.getProperty(MonitorConstants.FTL_DATA_FORMAT_PROPERTY);
			ftlProps.set(MonitorConstants.FTL_DATA_FORMAT_PROPERTY, dataFormat);
		}

		if (props.getProperty(MonitorConstants.FTL_INBOX_PROPERTY) != null) {
			inbox = props.getProperty(MonitorConstants.FTL_INBOX_PROPERTY);
			ftlProps.set(MonitorConstants.FTL_INBOX_PROPERTY, inbox);
		}

		return ftlProps;
	}
}
