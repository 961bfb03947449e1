/*
 * Base for synchronous MQ palette activities. The engine calls init once to build the logger, read
 * the transaction group type and resolve the TLS identity trust. It then calls execute for each
 * input, which hands the work to the subclass's doInteraction. Subclasses call getActivityResource
 * to get a group-scoped or process-scoped MqActivityResource that holds MQ clients across runs,
 * and cleanupClient to drop a client from it. The z/OS and PCF flags, the queue manager name and
 * the cached fully qualified name are per-instance state that clients and subclasses set and read
 * through the MqActivity methods.
 */
package com.tibco.bw.palette.mq.runtime;

import com.ibm.mq.MQEnvironment;
import com.tibco.bw.palette.mq.mqmodel.MultiMessageSupport;
import com.tibco.bw.palette.mq.runtime.client.AbstractMqClient;
import com.tibco.bw.palette.mq.runtime.exception.MqException;
import com.tibco.bw.palette.mq.runtime.util.MqLogger;
import com.tibco.bw.palette.mq.runtime.util.MqVersion;
import com.tibco.bw.palette.mq.runtime.util.Slf4jLogger;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.GroupNotFoundException;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.util.Properties;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.components.ElementDefinition;

public abstract class AbstractMqActivity <N>
extends SyncActivity<N> implements MqActivity<N>
{
	/**
	 * Three states so that a value not yet probed can be told apart from false; see
	 * isConnectedToZos.
	 */
	protected enum CheckedValue { NOTCHECKED,TRUE,FALSE};

	/**
	 * Static, so it is shared by every instance of this class: after the first init that runs with
	 * info logging enabled sets it, later inits skip the version logging.
	 */
	private static boolean versionInfoLogged = false;

	protected MqLogger logger;
	protected MqConnection con;
	private ResourceReference sslClientReference;
	private IdentityTrust idTrust;
	/**
	 * Set in init from the group type; both flags stay false when the activity is not inside a
	 * group.
	 */
	private boolean xaTransaction = false;
	private boolean localTransaction = false;
	protected CheckedValue connectedToZos = CheckedValue.NOTCHECKED;
	protected CheckedValue segmentationAllowed = CheckedValue.NOTCHECKED;
	protected CheckedValue syncpointRequired = CheckedValue.NOTCHECKED;
	private String fqActivityName = null;
	protected String queueManagerName = null;
	protected boolean pcfAgentCapable=true; //Assume atm that we have the capability to do PCF calls.

	public AbstractMqActivity() {
	}

     static {
    	 /*
    	  *  If IBM commonservices properties exist, see if we should enable MQ trace
    	  */
 		Properties props = System.getProperties();
 		// Runs at class load, so MQ tracing is on before any instance exists; init repeats the
 		// same check.
 		if (props.containsKey("com.ibm.mq.commonservices")) {
 			MQEnvironment.enableTracing(1);
 		}
     }


	@Override
	public void init() throws ActivityLifecycleFault {
		try {
			initLogger();
			/*
	    	 * If IBM commonservices properties exist, see if we should enable
	    	 */
			Properties props = System.getProperties();
			if (props.containsKey("com.ibm.mq.commonservices")) {
				MQEnvironment.enableTracing(1);
			}
			// A null group type means no enclosing group, so neither flag is set; "xa" marks an XA
			// group and the palette's own group type marks a local MQ transaction.
			if (activityContext.getGroupType()!=null){
				if ("xa".equals(activityContext.getGroupType()))
					xaTransaction=true;
				if ("com.tibco.bw.palette.mq.txGroup".equals(activityContext.getGroupType())) 
					localTransaction=true;
			}
			// With TLS on, the connection's SSL client reference is resolved to its identity
			// trust, which getIdTrust later returns; a null reference leaves idTrust null.
			if (getConnectionConfig().isTlsEnabled()) {
					sslClientReference=getConnectionConfig().getSSLClient();
					if (sslClientReference != null) {

						SSLClientResource sslResource = (SSLClientResource)sslClientReference.getResource();
						idTrust = sslResource.getIdentityTrust();
					}
			}
			if (getLogger().isDebugEnabled())
				getLogger().debug(Messages.DEBUG_FORMAT1.format("Activity ["+getFQActivityName()+"] initialized"));
			if (getLogger().isInfoEnabled() && !versionInfoLogged){
				String versionInfo = MqVersion.getMqClientVersionInfo();
				if (versionInfo != null)
					getLogger().info(Messages.INFO_MQVERSION_INFO.format(versionInfo));
					versionInfo= MqVersion.getMqPluginVersionInfo();

					if (versionInfo != null)
	    			getLogger().info(Messages.INFO_MQPLUGINVERSION_INFO.format(versionInfo));
					versionInfoLogged=true;
			}
		} catch (Exception e) {
			// Any failure, including a failed cast to SSLClientResource, is wrapped so the engine
			// sees a lifecycle fault.
			throw new ActivityLifecycleFault(e);
		}
	}

	@Override
	public N execute(N inputNode, ProcessContext<N> context) throws ActivityFault {
		return doInteraction(inputNode, context);
	}



	/**
	 * Actual call for generating output from an input. Returns a N that conforms to the getOutputType()
	 * @param inputNode
	 * @param pContext
	 * @return N
	 * @throws ActivityFault
	 */
	public abstract N doInteraction(N inputNode, ProcessContext<N> pContext) throws ActivityFault;


	public abstract boolean isSegmentationAllowed();

	@Override
	public void setIndexedQueue(boolean indexedQueue) {
	}

	/**
	 * Fixed at true; setIndexedQueue above ignores its argument, unlike the listener base, which
	 * records the first value it is given.
	 */
	@Override
	public boolean getIndexedQueue() {
		// always reported as an indexed queue
		return true;
	}


	/**
	 * Finds the first child of parent with this local name and no namespace and returns its text,
	 * or null when there is no such child.
	 */
	protected static <N> String getChildElementStringValue(String localName, N parent, ProcessingContext<N> pContext) {
		Model<N> model = pContext.getModel();
		N element = model.getFirstChildElementByName(parent, null, localName);
		String value = null;
		if (element != null) {
			value = model.getStringValue(element);
		}
		return value;
	}

	/**
	 * Decodes the base64 content of the input's first "bytes" child. Returns null when there is no
	 * such child, and also when the value cannot be cast, after printing the stack trace.
	 */
	protected static <N, A> byte[] getBinaryInput(N input, ProcessingContext<N> pContext) {
		TypedContext typedContext = pContext.getTypedContext(null);
		TypedModel<N, A> model = typedContext.getModel();
		AtomBridge<A> atomBridge = typedContext.getAtomBridge();
		byte[] value = (byte[]) null;

		try {
			N inputElement =model.getFirstChildElementByName(input, null, "bytes");
			if (inputElement != null) {
				A atom = atomBridge.unwrapAtom(model.getValue(inputElement));
				value = atomBridge.getBase64Binary(atom);
			}
		} catch (AtomCastException e) {
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public ActivityContext<N> getActivityContext(){
		return activityContext;
	}



	@Override
	public String getActivityName() {
		return getActivityContext().getActivityName();
	}

	/**
	 * Builds module.process.activity once and caches it; for example, module M, process P and
	 * activity A give "M.P.A". If building fails, the exception message is returned and nothing is
	 * cached, so the next call tries again.
	 */
	@Override
	public String getFQActivityName() {

		if (fqActivityName!=null)
			return fqActivityName;
		try {
			fqActivityName = getActivityContext().getModuleName() + "."
						   + getActivityContext().getProcessName() + "."
					       + getActivityContext().getActivityName();
			return fqActivityName;
		} catch (Exception ex) {
			return ex.getLocalizedMessage();
		}

	}

	@Override
	public  boolean setPcfAgentCapable (boolean pcfReachable) {
		return pcfAgentCapable=pcfReachable;

	}
	@Override
	public boolean getPcfAgentCapable() {
		return pcfAgentCapable;

	}

	/**
	 * Throws until setConnectedToZos has been called, so callers must record the z/OS check before
	 * asking for it.
	 */
	@Override
	public boolean isConnectedToZos ()throws IllegalStateException {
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

		// True inside either an XA group or the palette's local transaction group.
		return (localTransaction||xaTransaction);

	}

	@Override
	public ElementDefinition getOutputType (){

		return getActivityContext().getActivityOutputType();
	}

	@Override
	public MqLogger getLogger() {
		return logger;
	}

	/**
	 * Uses the configured logger name; when that is null or empty it falls back to
	 * module.activity.DefaultLogger.
	 */
	private void initLogger() {
		String loggerName = getActivityConfig().getLoggerName();
		if (loggerName == null || loggerName.length() == 0) {
			loggerName = getActivityContext().getModuleName() + "." +
			getActivityContext().getActivityName() + ".DefaultLogger";
		}
		logger = new Slf4jLogger(loggerName);
	}


	@Override
	public IdentityTrust getIdTrust() {
		return idTrust;
	}


	@Override
	public boolean isXaTransaction() {
		return xaTransaction;
	}
	public boolean isLocalTransaction() {
		return localTransaction;
	}

	@Override
	public boolean isPooledActivity() {
		return getActivityConfig().isPoolActivity();
	}

	/**
	 * Inside a local transaction group the resource is shared by that group's activities;
	 * otherwise the process-scoped resource is returned whatever the multi-message setting.
	 */
	protected ActivityResource getActivityResource(ProcessContext<N> pContext ) throws MqException {
		if (localTransaction)
			return getLocalTransactionResource(pContext);
		else
		if (MultiMessageSupport.CUSTOMGROUP.equals(getActivityConfig().getMultiMessageSupport()))
			return getProcessActivityResource(pContext);
		else
			return getProcessActivityResource(pContext);

	}

	/**
	 * Looks up the group resource under a fixed key, and creates and stores it on first use so
	 * that later activities in the same group get the same instance. A null context gives
	 * IllegalArgumentException; a context with no group gives MqException.
	 */
	@SuppressWarnings("unchecked")
	private ActivityResource getLocalTransactionResource(ProcessContext<N> pContext) throws MqException {
		if (pContext == null) {
			throw new IllegalArgumentException();
		}
		ActivityResource activityResource = null;

		activityResource = pContext.getGroupResource("BwmqLocalTransactionResourceId");

		if (activityResource == null) {
			try {
				activityResource = new MqActivityResource<N>("BwmqLocalTransactionResourceId");
				pContext.setGroupResource("BwmqLocalTransactionResourceId", activityResource);
			} catch (GroupNotFoundException e) {
				throw new MqException(
						getActivityContext(),
						Messages.CODINGERR_INTERNAL_ERROR.format("setLocalTxGroupResource called with no group"), null);
			}
		}
		return activityResource;
	}


	/**
	 * Same lazy pattern at process scope: the first call in a process instance creates the
	 * resource, and later calls reuse it.
	 */
	@SuppressWarnings("unchecked")
	private ActivityResource getProcessActivityResource(ProcessContext<N> pContext) throws MqException {
		if (pContext == null) {
			throw new IllegalArgumentException();
		}
		ActivityResource activityResource = null;


		activityResource = pContext.getProcessResource("BwmqProcessResourceId");

		if (activityResource == null) {
			activityResource = new MqActivityResource<N>("BwmqProcessResourceId");
			pContext.setProcessResource("BwmqProcessResourceId", activityResource);
		}
		return activityResource;
    }


	
	/**
	 * The resource must come from getActivityResource; any other ActivityResource type fails the
	 * cast. A pooled client is also given back to its pool as invalid.
	 */
	protected void cleanupClient(ActivityResource sresource, AbstractMqClient<N> client) {
		((MqActivityResource)sresource).deleteClient(client);
		if (client.isCallerPooledActivity()) {
			returnClientToPool(client, false, null);
		}
	}

	@Override
	public void setQueueManagerName(String queueManagerName) {
		this.queueManagerName=queueManagerName;


	}

	@Override
	public String getQueueManagerName() {

		return this.queueManagerName;
	}

}
