/*
 * Runs an MQ request-reply call asynchronously, so the process thread does not wait for the reply.
 * execute obtains a client and wraps it in a FutureTask on a thread pool. It parks the process by
 * storing a pending notifier under an execution key. onMessage looks the notifier up by that key,
 * passed as correlId, and hands it an ElementWrapper. postExecute then either throws the
 * MqException the wrapper carries or returns its reply node. init must run before execute, because
 * it builds the client pool and the executor. The CheckedValue fields hold facts about the queue
 * and connection that are learned once at run time.
 */
package com.tibco.bw.palette.mq.runtime;

import com.tibco.bw.palette.mq.mqmodel.MsgContentType;
import com.tibco.bw.palette.mq.mqmodel.ReqReplyConfig;
import com.tibco.bw.palette.mq.runtime.client.AbstractMqClient;
import com.tibco.bw.palette.mq.runtime.client.MqReqReplyClient;
import com.tibco.bw.palette.mq.runtime.exception.MqException;
import com.tibco.bw.palette.mq.runtime.util.MqClientKeyedObjectPoolFactory;
import com.tibco.bw.palette.mq.runtime.util.MqLogger;
import com.tibco.bw.palette.mq.runtime.util.Slf4jLogger;
import com.tibco.bw.runtime.Activity;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.GroupNotFoundException;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.mqconnection.runtime.MqConnectionResource;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.io.Serializable;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.apache.commons.pool.impl.GenericKeyedObjectPool;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.components.ElementDefinition;

public class MqReqReplyActivity<N> extends AsyncActivity<N> implements com.tibco.bw.palette.mq.runtime.MqActivity<N>, MqGetCallbackHandler {
	
    
    /**
     * Three states, so that a flag nobody has determined yet can be told apart from a real false.
     */
    protected static enum CheckedValue { NOTCHECKED, TRUE, FALSE };

	private boolean xaTransaction = false;
	private boolean txGroup = false;
	private ResourceReference sslClient; //If the Connection is for TLS
	private IdentityTrust identityTrust; //If the Connection is for TLS

    /**
     * Stays NOTCHECKED until setIndexedQueue is called, and getIndexedQueue treats NOTCHECKED as
     * true; only isConnectedToZos and isSyncRequired read the other two states.
     */
    protected CheckedValue indexedQueue = CheckedValue.NOTCHECKED;
    protected CheckedValue connectedToZos = CheckedValue.NOTCHECKED;
    protected CheckedValue syncpointRequired = CheckedValue.NOTCHECKED;
    protected MqLogger logger;
    /**
     * Built on the first successful getFQActivityName call and reused after that.
     */
    private String fqActivityName = null;
    private String queueManagerName = null;
    private boolean pcfAgentCapable = true;
    
    /**
     * Created in init and shut down in destroy; execute would fail with a null executor if init
     * had not run.
     */
    ExecutorService executor = null;
	/**
	 * Both maps are keyed by the execution key: execute adds one entry to each, and onMessage
	 * removes both entries for that key.
	 */
	ConcurrentHashMap<String,FutureTask<N>> executingTasks = new ConcurrentHashMap<String,FutureTask<N>>();
	ConcurrentHashMap<String,AsyncActivityCompletionNotifier> notifiers = new ConcurrentHashMap<String,AsyncActivityCompletionNotifier>();
	
	/**
	 * Every borrow and return uses this activity instance as the key, so each activity has its own
	 * sub-pool sized by getPoolConfig(activityConfig).
	 */
	private GenericKeyedObjectPool<Activity<N>, AbstractMqClient<N>> clientPool;

    
	@Property(name="Connection")
    public MqConnectionResource connectionResource;

	/** The mq activity configuration includes the queue identification, message content type (Text, Binary, etc.) amount of other metadata */
	@Property
	public ReqReplyConfig activityConfig;

	/** Method from interface MqActivity<N> - Get the configuration object for a MQ Request-Reply activity */

	public ReqReplyConfig getActivityConfig() {
		return activityConfig;
	}

	/** Method from interface MqActivity<N> - Get the configuration object for a MQ Connection resource */
        
	public MqConnectionResource getConnectionConfig() {
		return connectionResource;
	}
	
	/** Initializes the client pool, the logger, the transaction flags, the TLS identity and the executor. */
	
	public void init() throws ActivityLifecycleFault {
		try {
			// The pool is built before anything else, because a pooled execute borrows from it.
			clientPool = new GenericKeyedObjectPool<Activity<N>, AbstractMqClient<N>>(
					new MqClientKeyedObjectPoolFactory<N>(),
					MqClientKeyedObjectPoolFactory.getPoolConfig(activityConfig));
			
			initLogger();
	                
	                // A group type of "xa" sets xaTransaction and the MQ transaction-group type
	                // sets txGroup; isTransactional reads both, while only txGroup switches
	                // execute to the group-scoped resource.
	                if (getActivityContext().getGroupType() != null) {
                          if ("xa".equals(getActivityContext().getGroupType())) {
                            xaTransaction = true;
                          }
                          if ("com.tibco.bw.palette.mq.txGroup".equals(getActivityContext().getGroupType())) {
                            txGroup = true;
                          }
                        }
  
	                // identityTrust stays null when TLS is off or no SSL client resource is
	                // configured.
	                if (getConnectionConfig().isTlsEnabled()) {
				sslClient = getConnectionConfig().getSSLClient();
				if (sslClient != null) {
					SSLClientResource sslresource = (SSLClientResource)sslClient.getResource();
					identityTrust = sslresource.getIdentityTrust();
				}	                  
	                }	                                    
	                
		        // A cached pool starts a new thread whenever no idle one is free, so this executor
		        // puts no limit on concurrent requests.
		        executor = Executors.newCachedThreadPool();	                
	                
		} catch (Exception ex) {
	                ex.printStackTrace();
			// Any setup failure, including a missing connection config, is reported as a lifecycle
			// fault.
			throw new ActivityLifecycleFault(ex);
		}
		
	}
	

	
	/** Releases the client pool and the executor created in init. */
	
	public void destroy() {
		if (executor != null) {
			// shutdownNow interrupts client tasks that are still running before the pool is
			// closed.
			executor.shutdownNow();
		}
		if (clientPool != null) {
			try {
				clientPool.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		super.destroy();
	}
	
	public void execute(N input, ProcessContext<N> context, AsyncActivityController asyncController) throws ActivityFault {
		try {
			// execution key, should be unique
			String executionKey = new StringBuilder().append(context.getActivityExecutionId()).append(getActivityContext().getActivityName()).toString();
			// The key is the activity execution id followed by the activity name, for example "42"
			// and "ReqReply" give "42ReqReply"; it names this request in both maps and in the
			// client. The resource is group-scoped under a transaction group and process-scoped
			// otherwise.
			ActivityResource activityResource = getActivityResource(context);		
			// A client already held by the resource for this activity id is reused and rebound by
			// takeOver to the new key, context and input.
			AbstractMqClient<N> client = ((MqActivityResource) activityResource).getMatchingClient(getActivityContext().getActivityId());	
			if (client == null) {
				if (activityConfig.isPoolActivity()) {
					// borrowObject throws NoSuchElementException when the pool is exhausted; the
					// catch below turns this into the pool-exhausted error.
					client = clientPool.borrowObject(this);
					((MqReqReplyClient<N>) client).takeOver(executionKey, this, context, this, input, activityResource);
				}
				else {
					// Without pooling, a new client is built for every execution.
					client = new MqReqReplyClient<N>(executionKey, this, context, this, input, activityResource);
				}
				
			} else {
				((MqReqReplyClient<N>) client).takeOver(executionKey, this, context, this, input, activityResource);
			}
			
			// The client must be an MqReqReplyClient that serves as the Callable<N> the task runs.
			FutureTask<N> futureTask = new FutureTask<N>((MqReqReplyClient<N>) client);
			// The task and the notifier are registered before the task starts; otherwise a fast
			// reply reaching onMessage would find no notifier for its key.
			executingTasks.put(executionKey, futureTask);
			AsyncActivityCompletionNotifier notifier = asyncController.setPending(0);
			notifiers.put(executionKey, notifier);
			executor.execute(futureTask);
			
			
		} catch (com.tibco.bw.palette.mq.runtime.exception.MqException e) {
			// MqException passes through unchanged so its own error code is kept; other failures
			// are wrapped with a code.
			throw e;
		} catch (NoSuchElementException e) {
			throw new MqException(this.getActivityContext(),
					Messages.ERROR_ACTIVITY_POOL_EXHAUSTED.format(e.getLocalizedMessage()), Messages.ERROR_ACTIVITY_POOL_EXHAUSTED.getErrorCode());
		} catch (Exception e) {
			throw new MqException(this.getActivityContext(),
					Messages.ERROR_GETTING_MESSAGE.format(e.getLocalizedMessage()), Messages.ERROR_GETTING_MESSAGE.getErrorCode());
		}
		
	}
	
	/**
	 * Receives the ElementWrapper that onMessage gave to setReady; a reply carrying an error
	 * becomes the activity fault.
	 */
	public N postExecute(Serializable acd, ProcessContext<N> context) throws ActivityFault {
		ElementWrapper<N> wrapper;
		try {
			// Any other type means the async wiring is broken and is reported as an internal
			// error.
			wrapper = (ElementWrapper<N>) acd;
			
		} catch (ClassCastException e) {
			throw new MqException(this.getActivityContext(),
					Messages.CODINGERR_INTERNAL_ERROR.format(e.getLocalizedMessage()), Messages.CODINGERR_INTERNAL_ERROR.getErrorCode());
		}
		
		if (wrapper.getMqex() != null)
			throw wrapper.getMqex();
		
		return wrapper.getResponseNode();
		
	}
	
	/**
	 * Completes the pending execution whose key equals correlId and drops its task. If no notifier
	 * exists for that key, remove returns null and the resulting exception is only printed, so the
	 * calling thread never receives it. The method's own N shadows the class parameter.
	 */
	public <N> void onMessage(final N node, String correlId, MqExplicitClientAck clientAck, com.tibco.bw.palette.mq.runtime.exception.MqException mqex, ProcessingContext<N> ctx) {
		try {
		    AsyncActivityCompletionNotifier notifier = notifiers.remove(correlId);
		    this.executingTasks.remove(correlId);
		    notifier.setReady(new ElementWrapper<N>(correlId, node, mqex));
		} catch(Throwable thrown) {
		    thrown.printStackTrace();
		}
	}
	
	public ActivityContext<N> getActivityContext() {
		return activityContext;
	}

	public MqLogger getLogger() {
		return this.logger;
	}
	
    /**
     * Returns a String representing the contents of the first child element with the given local name
     * of the given parent element.
     *
     * @param localName
     *            Local name of the child element.
     * @param parent
     *            Parent element.
     * @param context
     *            Processing context.
     * @return String value of the child element, or null if no child element with the given
     *         local name exists.
     */
    public static <N> String getChildElementStringValue(String localName, N parent, ProcessingContext<N> context) {
        // Looks the child up with a null namespace and returns the string value of the first
        // match, or null when there is none.
        String content = null;
        Model<N> model = context.getModel();
        N elementChild = model.getFirstChildElementByName(parent, null, localName);
        if (elementChild != null) {
            content = model.getStringValue(elementChild);
        }
        return content;
    }
	
	/**
	 * Reads the typed value of the "bytes" child as base64Binary; returns null when there is no
	 * such child or the value cannot be cast.
	 */
	public <A> byte[] getBinaryInput(N soapInput, ProcessingContext<N> ctx) {
		TypedContext<N, A> tCtx = ctx.getTypedContext(null);
		TypedModel<N, A> tModel = tCtx.getModel();
		AtomBridge<A> atomBridge = tCtx.getAtomBridge();
		
		byte[] bytes = null;
		
		try {

			N bodyChild = tModel.getFirstChildElementByName(soapInput, null, "bytes");
			if (bodyChild != null) {
				Iterable<? extends A> atomBytes = tModel.getValue(bodyChild);
				bytes = atomBridge.getBase64Binary(atomBridge.unwrapAtom(atomBytes));
			}
			
		} catch (AtomCastException e) {
			e.printStackTrace();
		}
		
		return bytes;
	}
	
	public void cancel(ProcessContext<N> processctx) {
		// Cancels both the transaction-group resource and the process resource when either exists,
		// since execute may have used either one.
		ActivityResource bwmqResource = processctx.getGroupResource("BwmqLocalTransactionResourceId");
		if (bwmqResource != null && bwmqResource instanceof MqActivityResource) {
			((MqActivityResource<N>) bwmqResource).cancell();
		}
		bwmqResource = processctx.getProcessResource("BwmqProcessResourceId");
		if (bwmqResource != null && bwmqResource instanceof MqActivityResource) {
			((MqActivityResource<N>) bwmqResource).cancell();
		}	
	}
	

	/**
	 * A blank logger name falls back to the module and activity names, for example module "M" and
	 * activity "A" give "M.A.DefaultLogger".
	 */
	private void initLogger() {
		String caName = getActivityConfig().getLoggerName();
		if (null == caName || 0 == caName.length()) {
			caName = getActivityContext().getModuleName() + "." + activityContext.getActivityName() + ".DefaultLogger";
		}
		logger = new Slf4jLogger(caName);
	}

	public IdentityTrust getIdTrust() {
		return this.identityTrust;
	}
    
    /**
     *  Validate an input string to ensure it does not contain any whitespace
     *  @param name The name of the parameter, for use in exception messages
     *  @param value The parameter value
     *  @return Null if value parameter is null or an empty string, otherwise the value
     *  @throws Exception If value contains any "whitespace"
     */
        public static String valNoWhitespc(String name, String value) 
        		throws Exception
          {
          // Null or empty input gives null, "abc" gives "abc", and "a b" throws, because the space
          // is whitespace.
          String rc = null;
          if (null == value || value.isEmpty()) {
            ;
          } else {
            rc=value;
            for (char c : value.toCharArray()) {
              if (Character.isWhitespace(c))
              	throw new Exception(Messages.ERROR_BAD_PARM.format(name,value));
              };
            };
          return rc;
    	}
    	

	public boolean isXaTransaction() { 
		return xaTransaction; 
	}
	
	/**
	 * Can be set only once; a second call throws even when it passes the same value.
	 */
	public void setIndexedQueue(boolean IsIx) throws IllegalStateException {
        if (indexedQueue == CheckedValue.NOTCHECKED) {
          indexedQueue = IsIx ? CheckedValue.TRUE : CheckedValue.FALSE;
        }
        else {
          throw new IllegalStateException("IsIndexedQueue already Set");
        }
        
	}
	
    /**
     * NOTCHECKED and TRUE both return true, so a queue is assumed indexed until it is proven
     * otherwise.
     */
    public boolean getIndexedQueue() {
      boolean rc = true;
      if (indexedQueue == CheckedValue.FALSE) {
        rc = false;
      };
      return rc;
    }
    
    public String getActivityName() {
      return getActivityContext().getActivityName();
    }
    
    /**
     * On success the name is module.process.activity, for example "Mod.Proc.Act". If building it
     * fails, the exception message is returned instead and nothing is cached, so the next call
     * tries again.
     */
    public String getFQActivityName() {
	         if (null != fqActivityName) {
	           return fqActivityName;
	         };
	         try {
	           fqActivityName = new StringBuilder().append(getActivityContext().getModuleName()).append(".")
	             .append(getActivityContext().getProcessName()).append(".")
	             .append(getActivityContext().getActivityName()).toString();      
	                       
	         }
	         catch(Exception e) {
	           return e.getLocalizedMessage();
	         }
	         return fqActivityName;
    }

    public boolean isActivity() {
      return true;
    }
    
    public boolean isPooledActivity() {
      return getActivityConfig().isPoolActivity();
    }
    
	/**
	 * A syncpointRequired value that has already been checked wins. Otherwise binary content or a
	 * CICS or IMS bridge header gives false, and everything else gives true; this result is
	 * recomputed on each call and never stored.
	 */
	public boolean isSyncRequired() {
		boolean rc = true;
	
		if (syncpointRequired != CheckedValue.NOTCHECKED) {
			if (CheckedValue.TRUE == syncpointRequired) {
				return true;
			}
			else {
				return false;
			}
		}

		if (MsgContentType.BINARY.equals(getActivityConfig().getMsgContentType())) {
        		rc = false; 
           }
    		else if (getActivityConfig().isCicsBridgeHeader() || getActivityConfig().isImsBridgeHdr()) {
          		//No syncpoint for messages with a CICS or IMS bridge header
          		rc = false;
    		}

		return rc;
	}
	
	public ElementDefinition getOutputType() {
		return(getActivityContext().getActivityOutputType());
	}
	
	/**
	 * Returns the value just stored.
	 */
	public boolean setPcfAgentCapable(boolean isCapable) {
          pcfAgentCapable = isCapable;
          return pcfAgentCapable;
        }
        
        public boolean getPcfAgentCapable() {
          return pcfAgentCapable;
        }
        
	/**
	 * Throws until setConnectedToZos has been called at least once; unlike setIndexedQueue, the
	 * setter may be called again.
	 */
	public boolean isConnectedToZos()  throws IllegalStateException {
		boolean rc = false;
		if (connectedToZos == CheckedValue.NOTCHECKED) {
			throw new IllegalStateException("Not Checked");
		}
		else if (CheckedValue.TRUE == connectedToZos) {
			rc = true;
		}
		
		return rc;
	}
	
	public boolean setConnectedToZos(boolean flag) {
		if (flag) {
	          connectedToZos = CheckedValue.TRUE;
	        }
	        else {
	          connectedToZos = CheckedValue.FALSE;
	        }
		return flag;
	}
	
	/*
	 * If Activity is under the TX group or a XA group, then it is transactional
	 * 
	 */
	
	public boolean isTransactional() { 
		if (txGroup || xaTransaction) 
			return true;
		else
			return false;
	}
	
	/**
	 * Under the MQ transaction group the resource is shared across the group, which lets the
	 * group's activities find the same clients. XA and ungrouped activities use the process-scoped
	 * resource.
	 */
	protected ActivityResource getActivityResource(ProcessContext<N> context) throws MqException {
		if (txGroup)
			return getGroupActivityResource(context);
		else
			return getProcessActivityResource(context);
	}
	
	private ActivityResource getGroupActivityResource(ProcessContext<N> context) throws com.tibco.bw.palette.mq.runtime.exception.MqException {
	    if (context == null) {
	      throw new IllegalArgumentException();
	    }
	    // The group resource is created lazily by the first activity in the group;
	    // GroupNotFoundException means the activity is not actually inside a group, which is
	    // reported as an internal error.
	    ActivityResource resMQ = context.getGroupResource("BwmqLocalTransactionResourceId");
	    if (resMQ == null) {
	      try{
	        resMQ = new MqActivityResource<N>("BwmqLocalTransactionResourceId");
	        context.setGroupResource("BwmqLocalTransactionResourceId", resMQ);
	      }
	      catch (GroupNotFoundException e) {
	        throw new MqException(getActivityContext(), Messages.CODINGERR_INTERNAL_ERROR.format("setLocalTxGroupResource called with no group"), null);
	      };
	    };
	    return(resMQ);
	}

	private ActivityResource getProcessActivityResource(ProcessContext<N> context) throws com.tibco.bw.palette.mq.runtime.exception.MqException {
	    if (context == null) {
	      throw new IllegalArgumentException();
	    };
	    
	    // Created on the first execute in the process instance and reused by later ones.
	    ActivityResource resMQ = context.getProcessResource("BwmqProcessResourceId");
	    if (resMQ == null) {
	      resMQ = new MqActivityResource<N>("BwmqProcessResourceId");
	      context.setProcessResource("BwmqProcessResourceId", resMQ);
	    };
	    return(resMQ);
	}

	public void setQueueManagerName(String qMgrName) {
		this.queueManagerName = qMgrName;
	}
	
	public String getQueueManagerName() {
		return this.queueManagerName;
	}

	/**
	 * reuse returns the client to this activity's sub-pool; otherwise the pool discards it. If the
	 * pool call fails, the client is closed directly so its connection is still released.
	 */
	public void returnClientToPool(AbstractMqClient client, boolean reuse, String key) {
		try {
			if (reuse) {
				clientPool.returnObject(this, client);
			}
			else {
				clientPool.invalidateObject(this, client);
			}
		}
		catch(Exception e) {
			client.close();
		}
	}
}
