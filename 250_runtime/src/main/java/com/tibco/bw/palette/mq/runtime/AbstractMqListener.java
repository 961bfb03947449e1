/*
 * Base for MQ event-source listeners. init builds the logger, logs versions once, resolves the TLS
 * identity trust, creates the MqReceiver and picks the message interval. After that, start
 * activates the receiver, stop deactivates it and destroy tears it down. The receiver is built
 * with this object, which implements the MqGetCallbackHandler and MqActivity interfaces. Where the
 * activity base reads its activity context, the listener gives fixed answers: never pooled, never
 * transactional and no activity context, with names taken from the event source context.
 */
package com.tibco.bw.palette.mq.runtime;

import com.ibm.mq.MQEnvironment;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.helper.MqConstants;
import com.tibco.bw.palette.mq.runtime.client.AbstractMqClient;
import com.tibco.bw.palette.mq.runtime.util.MqLogger;
import com.tibco.bw.palette.mq.runtime.util.MqVersion;
import com.tibco.bw.palette.mq.runtime.util.Slf4jLogger;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.sharedresource.mqconnection.runtime.MqConnectionResource;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.util.Properties;

import org.genxdm.xs.components.ElementDefinition;

public abstract class AbstractMqListener <N>
extends EventSource<N> implements MqConstants, MqGetCallbackHandler, MqActivity<N>
{
	protected enum CheckedValue { NOTCHECKED,TRUE,FALSE}

	private static boolean versionInfoLogged = false;

	protected MqLogger logger;
	private ResourceReference sslClientReference;
	private IdentityTrust idTrust;
	private boolean started=false;
	private MqReceiver<N> receiver = null;
	/**
	 * Starts unchecked; setIndexedQueue fixes it once, and getIndexedQueue treats unchecked as
	 * indexed.
	 */
	private CheckedValue indexedQueue = CheckedValue.NOTCHECKED;
	protected CheckedValue connectedToZos = CheckedValue.NOTCHECKED;
	/**
	 * Default 10000. init replaces it with the polling interval when polling is enabled, and
	 * otherwise with the reconnection interval.
	 */
	int messageInterval = 10000;
	private String fqActivityName = null;
	private String queueManagerName = null;
	private boolean pcfAgentCapable=true;

	@Override
	public abstract InteractionConfig getActivityConfig();
	@Override
	public abstract MqConnectionResource getConnectionConfig();

	public AbstractMqListener() {
	}

	static {
    	 /*
    	  *  If IBM commonservices properties exist, see if we should enable MQ trace
    	  */
 		Properties props = System.getProperties();
 		// Runs at class load, so MQ tracing is on before any listener exists; init repeats the
 		// same check.
 		if (props.containsKey("com.ibm.mq.commonservices")) {
 			MQEnvironment.enableTracing(1);
 		}
     }

	 @Override
	 public void destroy () {
		 if (receiver!=null) {
			 receiver.destroy();
		 }
	 }


	@Override
	public void init(EventSourceKind kind) throws ActivityLifecycleFault {
		initLogger();

        /*
    	 * If IBM commonservices properties exist, see if we should enable
    	 */
		Properties props = System.getProperties();
		if (props.containsKey("com.ibm.mq.commonservices")) {
			MQEnvironment.enableTracing(1);
		}
		// The flag is this class's own static field, separate from the activity base's, so
		// listeners log the versions once on their own account.
		if (getLogger().isInfoEnabled() && !versionInfoLogged){
			String versionInfo = MqVersion.getMqClientVersionInfo();
			if (versionInfo!=null)
				getLogger().info(Messages.INFO_MQVERSION_INFO.format(versionInfo));
			versionInfo= MqVersion.getMqPluginVersionInfo();

			if (versionInfo!=null)
				getLogger().info(Messages.INFO_MQPLUGINVERSION_INFO.format(versionInfo));

			versionInfoLogged=true;
		}
		// With TLS on, the SSL client reference is resolved to the identity trust returned by
		// getIdTrust; a null reference leaves it null.
		if (getConnectionConfig().isTlsEnabled()) {

				sslClientReference=getConnectionConfig().getSSLClient();
				if (sslClientReference != null) {
					SSLClientResource sslResource = (SSLClientResource)sslClientReference.getResource();
					idTrust = sslResource.getIdentityTrust();
				}

		}
		// Created here so start finds it ready.
		receiver = new MqReceiver<N>(this);

		if (getActivityConfig().isEnablePolling()) {
			messageInterval = getActivityConfig().getPollingInterval();
		} else {
			messageInterval = getActivityConfig().getReconnectionInterval();
		}

	}
	
	@Override
	public boolean isPooledActivity() {
		return false;
	}

	@Override
	public boolean isStarted() {
		return started;
	}

	 @Override
	 public void start() throws ActivityLifecycleFault {

		 // Built here only when init did not create one.
		 if (receiver==null)
			 receiver = new MqReceiver<N>(this);
		 receiver.activate();
		 started = true;
	}

	 @Override
	 public void stop ()  {
		 if (receiver!=null) {
			 receiver.deactivate();
		 }
		 started = false;

	 }

	/**
	 * Sleeps a tenth of the given time; for example, 10000 gives 1000. Any exception, including
	 * interruption, ends the wait with nothing reported.
	 */
	protected void sleep (int time) {
		try {

			Thread.sleep(time / 10L);

		} catch (Exception ex) {

		}

	}



	private void initLogger() {
		String loggerName = getActivityConfig().getLoggerName();
		// Falls back to module.eventSource.DefaultLogger when no logger name is configured or it
		// is empty.
		if (loggerName == null || loggerName.length() == 0) {
			loggerName = getEventSourceContext().getModuleName() + "." +
			getEventSourceContext().getEventSourceName() + ".DefaultLogger";
		}
		logger = new Slf4jLogger(loggerName);
	}

	@Override
	public MqLogger getLogger() {
		return logger;
	}

	public int getInstanceStartupDelay () {
		return getActivityConfig().getConnectionStartupDelay();
	}


	@Override
	public ActivityContext<N> getActivityContext(){
		return null; //This is for a listener, so a listener does not have an Activity context
	}


	@Override
	public IdentityTrust getIdTrust() {
		return idTrust;
	}


	@Override
	public boolean isXaTransaction() {
		return false;
	}
	
	/**
	 * Synchronized so that two callers cannot both pass the unchecked test; only the first call's
	 * value is kept and later calls are ignored.
	 */
	@Override
	public synchronized void setIndexedQueue(boolean indexedQueue) {
		if (this.indexedQueue == CheckedValue.NOTCHECKED)
			this.indexedQueue = indexedQueue?CheckedValue.TRUE:CheckedValue.FALSE;
	}

	@Override
	public boolean getIndexedQueue() {
		// Unchecked counts as indexed, so the result is false only after an explicit false.
		return this.indexedQueue!=CheckedValue.FALSE;
	}



	@Override
	public String getActivityName() {
		return getEventSourceContext().getEventSourceName();
	}

	@Override
	public String getFQActivityName() {
		// Cached after the first successful build of module.process.eventSource; on failure the
		// exception message is returned and nothing is cached.
		if (fqActivityName!=null)
			return fqActivityName;
		try {
		fqActivityName = getEventSourceContext().getModuleName() + "."
						+ getEventSourceContext().getProcessName() + "."
						+ getEventSourceContext().getEventSourceName();
		return fqActivityName;
		} catch (Exception ex) {
			return ex.getLocalizedMessage();
		}

	}

	@Override
	public boolean setPcfAgentCapable (boolean pcfReachable) {
		return pcfAgentCapable=pcfReachable;

	}
	@Override
	public boolean getPcfAgentCapable() {
		return pcfAgentCapable;

	}
	@Override
	public boolean isConnectedToZos ()throws IllegalStateException {
		// Throws until setConnectedToZos has been called.
		if (connectedToZos == CheckedValue.NOTCHECKED)
			throw new IllegalStateException("Not Checked");
		if (CheckedValue.TRUE==connectedToZos)
			return true;
		else
			return false;
	}

	@Override
	public boolean setConnectedToZos (boolean value) {
		if (value)
			connectedToZos = CheckedValue.TRUE;
		else
			connectedToZos = CheckedValue.FALSE;

		return value;
	}

	@Override
	public boolean isTransactional() {

		return false;
	}

	@Override
	public ElementDefinition getOutputType (){


		return getEventSourceContext().getEventSourceOutputType();
	}

	@Override
	public void setQueueManagerName(String queueManagerName) {
		this.queueManagerName=queueManagerName;
	}

	/**
	 * Does nothing for listeners, which report isPooledActivity as false.
	 */
	@Override
	public void returnClientToPool(AbstractMqClient client, boolean flag,
			String text) {

	}

	@Override
	public String getQueueManagerName() {
		return this.queueManagerName;
	}

}
