/*
 * Supplies the engine-side context that the BX process runtime reads while it runs process
 * instances. This context covers engine identity and configuration, endpoint and service
 * registries, XPath function groups, Spring beans, persistence configs and fault customizations.
 * setEngineConfigurationData must run before nearly everything else, because it creates the
 * BWEngineInfoImpl, the logger reference, the service registry and the endpoint factory that those
 * methods dereference. setSystem, setCXFManager, setSpringContext and setDebuggerContext add the
 * other collaborators. Fault handling turns BX exceptions into activity faults, genxdm error
 * documents in a map of error variables, and localized job-fault messages. Persistence-dependent
 * getters return small inner Config holders around objects from the configuration data.
 */
package com.tibco.bw.core.runtime.bx;

import com.tibco.bw.core.model.util.BWExtensionElementUtil;
import com.tibco.bw.core.runtime.ActivityTimedOutException;
import com.tibco.bw.core.runtime.BWCoreException;
import com.tibco.bw.core.runtime.BWEngineInfo;
import com.tibco.bw.core.runtime.BWUtil;
import com.tibco.bw.core.runtime.RuntimeMessageBundle;
import com.tibco.bw.core.runtime.api.BWEngine;
import com.tibco.bw.core.runtime.api.BWEngineException;
import com.tibco.bw.core.runtime.api.cxf.CXFManager;
import com.tibco.bw.core.runtime.api.exception.BWServiceRuntimeException;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.bw.runtime.Fault;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bx.api.BxCustomizations;
import com.tibco.bx.api.BxEngineContext;
import com.tibco.bx.api.BxOrganizationAware;
import com.tibco.bx.api.BxOrganizationList;
import com.tibco.bx.api.BxServiceRegistry;
import com.tibco.bx.api.BxSystem;
import com.tibco.bx.api.monitor.BxProcessInfo;
import com.tibco.bx.api.sec.BxSystemAction;
import com.tibco.bx.api.services.BxProviderEndpointAttr;
import com.tibco.bx.api.services.BxReplyEndpointReference;
import com.tibco.bx.bw.container.api.BxEndpointFactory;
import com.tibco.bx.core.BxMessageBundle;
import com.tibco.bx.core.faults.BxException;
import com.tibco.bx.core.faults.DefaultFaultElementException;
import com.tibco.bx.core.faults.DuplicateKeyException;
import com.tibco.bx.core.faults.HttpClientFaultElementException;
import com.tibco.bx.core.faults.HttpCommunicationFaultElementException;
import com.tibco.bx.core.faults.HttpServerFaultElementException;
import com.tibco.bx.core.faults.MissingReplyException;
import com.tibco.bx.core.faults.SoapCustomfaultException;
import com.tibco.bx.debug.api.BxDebugContext;
import com.tibco.bx.plugin.ActivityFault;
import com.tibco.bx.plugin.ExtActivityContext;
import com.tibco.bx.sec.BxAuthHelper;
import com.tibco.neo.gms2.GroupConnectionProvider;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.pvm.api.exceptions.PmModelException;
import com.tibco.pvm.dataexch.xml.util.exceptions.PmxException;
import com.tibco.security.principals.SubjectCredentialSetterPrincipal;
import com.tibco.util.Debug;

import java.security.Principal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.security.auth.Subject;
import javax.xml.namespace.QName;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.osgi.framework.FrameworkUtil;
import org.osoa.sca.ServiceRuntimeException;
import org.slf4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;

/**
 * Provides the Engine environment for executing a process instance.
 * 
 */
public class BWBxEngineContext implements BxEngineContext,
		BxOrganizationAware, BxCustomizations {

	/**
	 * Prefixes handed to the runtime by getProcessPrefix and getThreadPrefix.
	 */
	private static final String BW_JOB_ID_PREFIX = "bw";
	private static final String BW_THREAD_ID_PREFIX = "bwEngThread";
	/**
	 * Name of the process-wide error variable. Activity-level error variables are this name, an
	 * underscore, and an activity or fault-details name, for example _error_Log.
	 */
	private static final String ERROR_VAR = "_error";
	/**
	 * ErrorReport and its namespace name the root element that constructErrorDoc creates for the
	 * _error variable.
	 */
	private static final String ERROR_REPORT = "ErrorReport";
	private static final String ERROR_REPORT_NAMESPACE = "http://www.tibco.com/pe/EngineTypes";
	/**
	 * Local names of the child elements in the ErrorReport and FaultDetails documents. These
	 * children are created with an empty namespace, so only the root element is qualified.
	 */
	private static final String STACK_TRACE = "StackTrace";
	private static final String MESSAGE = "Msg";
	private static final String MESSAGE_CODE = "MsgCode";
	private static final String CLASS_NAME_ELEMENT = "Class";
	private static final String FULLCLASS_NAME_ELEMENT = "FullClass";
	private static final String PROCESS_STACK_NAME_ELEMENT = "ProcessStack";
	private static final String DATA_NAME_ELEMENT = "Data";
	private static final String ACTIVITY_NAME_ELEMENT = "ActivityName";
	/**
	 * Namespace of the three validation fault QNames that customizeValidationException returns.
	 */
	private static final String ACTIVITY_FAULT_NAMESPACE = "http://tns.tibco.com/bw/fault";
	/**
	 * Map key under which populateFaultName stores a service fault's QName alongside the error
	 * variables.
	 */
	private static final String FAULT_NAME = "FaultName";
	/**
	 * Fault names in {namespace}local form. They are compared with QName.toString(), which yields
	 * this same form, and customizeFault splits them at the closing brace to get the namespace and
	 * the local part.
	 */
	private static final String DEFAULT_FAULT_QNAME = "{http://schemas.tibco.com/bw/plugins/basic/6.0/Exceptions}DefaultFault";
	private static final String HTTP_SERVER_FAULT_QNAME = "{http://schemas.tibco.com/bw/plugins/http/5.0/httpExceptions}HttpServerException";
	private static final String HTTP_CLIENT_FAULT_QNAME = "{http://schemas.tibco.com/bw/plugins/http/5.0/httpExceptions}HttpClientException";
	private static final String HTTP_COMMUNICATION_FAULT_QNAME = "{http://schemas.tibco.com/bw/plugins/http/5.0/httpExceptions}HttpCommunicationException";
	/**
	 * Matched with contains rather than equals, so any fault namespace that includes this string
	 * counts as a SOAP custom fault.
	 */
	private static final String SOAP_CUSTOM="http://tns.tibco.com/bw/soapcustomfaults";

    /** The Constant NEW_LINE. */
    public final static String NEW_LINE = System.getProperty("line.separator");
    
	/** The Constant DATA_OPEN_TAG. */
    public final static String DATA_OPEN_TAG = NEW_LINE + "<" + DATA_NAME_ELEMENT + ">";
	
	/** The Constant DATA_CLOSE_TAG. */
	public final static String DATA_CLOSE_TAG = NEW_LINE + "</"+ DATA_NAME_ELEMENT + ">" + NEW_LINE;

    /** The m bx local engined id. */
    private int mBxLocalEnginedId = 0;

	/** The m bx system. */
	protected com.tibco.bx.api.BxSystem mBxSystem;

	// Debugger
	/** The m bx dubug context. */
	private BxDebugContext mBxDubugContext = null;

	// CXF Manager
	/** The cxf manager. */
	private CXFManager mCXFManager = null;
	
	/**
	 * Spring application context consulted by getBean. It stays null until setSpringContext is
	 * called, and until then getBean returns null.
	 */
	private ApplicationContext mSpringAppContext = null;

	/**
	 * Logger supplied by setEngineConfigurationData. Methods that log need that call to have
	 * happened first.
	 */
	private Logger mLogger;
	
	/**
	 * Holds the engine configuration map, persistence mode, names and group name. Nearly every
	 * configuration getter reads through it, so setEngineConfigurationData must set it before they
	 * are called.
	 */
	private BWEngineInfoImpl mBwEngineInfoImpl = null;
	
	/** The m service registry. */
	private BxServiceRegistry mServiceRegistry;
	
	/** The m endpoint factory. */
	private BxEndpointFactory mEndpointFactory;


	/**
	 * The Constructor.
	 */
	public BWBxEngineContext() {
		// The debug context starts empty. setDebuggerContext supplies it, and getProperty with
		// debugContext returns whatever has been set.
		mBxDubugContext = null;
	}


    @Override
	public void setEngineConfigurationData(Map<String, Object> bwEngineConfigData, Logger logger) throws BWEngineException {
    	// The logger is stored first because BWEngineInfoImpl and the service registry are both
    	// given it. The endpoint factory is built from the registry, so the registry has to exist
    	// before it. A repeated call replaces all three objects.
    	mLogger = logger;
		mBwEngineInfoImpl = new BWEngineInfoImpl(bwEngineConfigData, mLogger);				
		mServiceRegistry = BxEndpointFactory.createServiceRegistry(mLogger);
		mEndpointFactory = BxEndpointFactory.createEndpointFactory(mServiceRegistry);
	}
    
    @Override
    public void setEngineVersion(String bwVersion, String bxVersion, String pvmVersion) {
    	// Before setEngineConfigurationData has run there is no engine info, so version details
    	// passed in that state are dropped rather than stored.
    	if (mBwEngineInfoImpl != null) {
    		mBwEngineInfoImpl.setEngineVersion(bwVersion, bxVersion, pvmVersion);
    	}
    }
    

    @Override
	public BWEngineInfo getBWEngineInfo() {
    	return mBwEngineInfoImpl;
    }

    /**
     * The name getters delegate to the engine info, so they need setEngineConfigurationData to
     * have run. Before that mBwEngineInfoImpl is null and they throw NullPointerException.
     */
    @Override
	public final String getBWEngineName() {
    	return mBwEngineInfoImpl.getBWEngineName();
    }
    
    @Override
	public final String getBWEngineKey() {
    	return mBwEngineInfoImpl.getBWEngineKey();
    }
    
    @Override
	public final String getAppNodeName() {
    	return mBwEngineInfoImpl.getAppNodeName();
    }
    
    @Override
	public final String getAppSpaceName() {
    	return mBwEngineInfoImpl.getAppSpaceName();
    }

    @Override
	public final String getDomainName() {
    	return mBwEngineInfoImpl.getDomainName();
    }


    /**
	 * Sets the spring context.
	 *
	 * @param springAppContext the spring app context
	 */
	public void setSpringContext(ApplicationContext springAppContext) {
		this.mSpringAppContext = springAppContext;
	}
	
	/**
	 * Sets the system.
	 *
	 * @param system the system
	 */
	public void setSystem(com.tibco.bx.api.BxSystem system) {
		this.mBxSystem = system;
  		// Caches the local engine id from the system's context. The system, its context and its
  		// local engine must all be non-null here, and getBxLocalEnginedId returns 0 until this
  		// runs.
  		this.mBxLocalEnginedId = this.mBxSystem.getContext().getLocalEngine().getId();     
	}

    
    /**
     * Sets the cxf manager.
     *
     * @param cxfManager the new cXF manager
     */
    public void setCXFManager(CXFManager cxfManager) {
    	this.mCXFManager = cxfManager;
    }


	/**
 * 
 *
 * @return the local engine id
 */
final int getBxLocalEnginedId() {
		return this.mBxLocalEnginedId;
	}
    
	
	/**
	 * Returns a CXFManager object.
	 *
	 * @return com.tibco.bw.core.runtime.api.cxf.CXFManager
	 */
	public CXFManager getCXFManager() {
		return mCXFManager;
	}
	
	/**
	 * Sets the debugger context.
	 *
	 * @param bxDebugContext the debugger context
	 */
	public void setDebuggerContext(BxDebugContext bxDebugContext) {
		mBxDubugContext = bxDebugContext;
	}
	
	/**
	 * Returns the debug context.
	 *
	 * @return the debugger context
	 */
	public BxDebugContext getDebuggerContext() {
		return mBxDubugContext;
	}


    /**
     * Gets the tib custom xpath functions.
     *
     * @return a list containing all the custom XPath functions associated with the Engine, or null if there are none.
     */
	private List<Object> getTibCustomXpathFunctions(){
		// Trace messages are built only when trace logging is enabled, so the localized message
		// objects cost nothing otherwise.
		if (mLogger.isTraceEnabled() ) {
			Object[] largs = { "Begin getTibCustomXpathFunctions" };
			LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.BW_ENG_TRACE_FORMAT1, largs);
			mLogger.trace("{}", locMsg);
		}
		
		List<Object> cxfList = null;
		try{		
			// Any Throwable from the lookup is rethrown as BWCoreException carrying the
			// throwable's toString text. This includes the NullPointerException raised when
			// setCXFManager was never called. The method declares no checked exceptions, so that
			// exception reaches callers of getExtendedXpathFunctions unchecked.
			CXFManager cxfManager = this.getCXFManager();	
			cxfList = cxfManager.getTibCXFList();
		}
		catch(Throwable exp){
			Object[] largs = { exp.toString() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_CUSTOM_XPATH_FUNCTION_ACCESS_ERROR, largs);
			throw new BWCoreException(locMsg, exp);
		}
		
		if (mLogger.isTraceEnabled() ) {
			Object[] largs = { "End getTibCustomXpathFunctions" };
			LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.BW_ENG_TRACE_FORMAT1, largs);
			mLogger.trace("{}", locMsg);
		}
		return cxfList;
	}

    /**
     * Gets the bW custom xpath functions.
     *
     * @return the BW custom XPath function group associated with the Engine, or null if there is none.
     */
	private Object getBWCustomXpathFunctions(){
	
		if (mLogger.isTraceEnabled() ) {
			Object[] largs = { "Begin getBWCustomXpathFunctions" };
			LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.BW_ENG_TRACE_FORMAT1, largs);
			mLogger.trace("{}", locMsg);
		}
		
		Object bwCXF = null;
		try{
			CXFManager cxfManager = this.getCXFManager();	
			bwCXF = cxfManager.getBWCXF();
		}
		catch(Throwable exp){
			// Same pattern as getTibCustomXpathFunctions, except that the message argument is the
			// throwable's class name instead of its toString text.
			Object[] largs = { exp.getClass().getName() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_CUSTOM_XPATH_FUNCTION_ACCESS_ERROR, largs);
			throw new BWCoreException(locMsg, exp);
		}

		if (mLogger.isTraceEnabled() ) {
			Object[] largs = { "End getBWCustomXpathFunctions" };
			LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.BW_ENG_TRACE_FORMAT1, largs);
			mLogger.trace("{}", locMsg);
		}
		return bwCXF;
	}
	
	/* (non-Javadoc)
	 * @see com.tibco.bx.api.BxEngineContext#getProperty(java.lang.Class, java.lang.String)
	 */
	public <B> B getProperty(Class<B> bClass, String propertyName) {
		 // Only the name debugContext yields a value: the stored debug context, cast unchecked to
		 // B, so a wrong B fails only where the caller uses it. Every other property name makes
		 // this method return null.
		 if ("debugContext".equals(propertyName)) {
			 return (B) mBxDubugContext;
		 }
		BWUtil.getBWEngineProperty(FrameworkUtil.getBundle(this.getClass()), propertyName);
		return null;
	}
	/* (non-Javadoc)
	 * @see com.tibco.bx.api.BxEngineContext#getEnginePersistenceMode()
	 */
	public BWEngine.BWEnginePersistenceMode getEnginePersistenceMode() {
		// Delegates to the engine info. isFtgroupMode, getStorageConfig, getGroupConfig,
		// getCheckpoinConfig and getPagingConfig all branch on this same mode.
		return mBwEngineInfoImpl.getBWEnginePersistenceMode();
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.BxOrganizationAware#setSubjectsCredentials(javax.security.auth.Subject)
	 */
	@Override
	public void setSubjectsCredentials(Subject subject) {
        // Each principal that is a SubjectCredentialSetterPrincipal is given the whole subject
        // through setSubjectsCredentials. Other principals are skipped, and a null principal set
        // does nothing.
        Set <Principal> principals = subject.getPrincipals ();
        if (principals != null){
            for (Principal p : principals) {
                if (p instanceof SubjectCredentialSetterPrincipal) {
                    ((SubjectCredentialSetterPrincipal)p).setSubjectsCredentials(subject);
                }
            }
        }
	}
	public BxOrganizationList getOrganizationIds(BxSystem system, BxSystemAction action, Subject securitySubject) {
	    
	    // if we don't handle orgs then return null so access to all orgs is allowed
	    String filterByOrgs = System.getProperty("com.tibco.bx.filterByOrgs");
	    // Filtering stays on unless the filterByOrgs system property equals no, in any letter
	    // case. An unset property or any other value delegates to BxAuthHelper for the authorised
	    // organizations of this action and subject.
	    return "no".equalsIgnoreCase(filterByOrgs) ? null : BxAuthHelper.listAuthorisedOrgs(system, action, securitySubject);	    
	}

	@Override
	public BxReplyEndpointReference createProviderEndpointReference(BxProviderEndpointAttr bxProviderEndpointAttr) {
		// Both endpoint methods need setEngineConfigurationData, which creates the factory, and
		// setSystem, which supplies mBxSystem.
		return mEndpointFactory.createProviderEndpointReference(mBxSystem, bxProviderEndpointAttr);
	}
	

	@Override
	public BxProviderEndpointAttr serializeProviderEndpointReference(BxReplyEndpointReference bxReplyEndpointReference) {
		return mEndpointFactory.serializeProviderEndpointReference(bxReplyEndpointReference, mBxSystem.getEngineId());
	}
	
    /* (non-Javadoc)
     * @see com.tibco.bx.plugin.BxCustomizations#getVersion()
     */
    @Override
    public String getVersion() {
        // A fixed version string is reported, whatever versions were passed to setEngineVersion.
        return "0.0.0";
    }

	@Override
	public boolean isBW() {
		return true;
	}

    @Override
	public boolean isFtgroupMode() {
		// True only in ftgroup persistence mode. Datastore, group and every other mode give false.
		if (BWEngine.BWEnginePersistenceMode.ftgroup == mBwEngineInfoImpl.getBWEnginePersistenceMode()) {
			return true;
		}
		return false;
	}

    @Override
    public ActivityFault customizeFault(QName faultQName,
                                        Exception bxException, String sourceActivityName,
                                        Object xmlTypedContext) {
    	// The opaque context must be a genxdm TypedContext; any other type fails here with
    	// ClassCastException.
    	TypedContext typXmlCtx = (TypedContext) xmlTypedContext;
        ProcessingContext xmlProcessingContext = typXmlCtx.getProcessingContext();

        // Faults are matched by QName in a fixed order. The timeout and duplicate-key cases build
        // a new BW exception together with its fault XML. The remaining cases reuse the incoming
        // exception, cast to the type its QName implies, along with that exception's fault data. A
        // QName that matches no case returns null.
        if (faultQName.getNamespaceURI().contentEquals("http://tibco.com.bx/faults")
                    && faultQName.getLocalPart().contentEquals("activityTimeout")) {

            // The timeout fault is created from the activity name alone. buildFault runs on the
            // processing context before getData is read into the ActivityFault.
            ActivityTimedOutException bwActivityTimedOutFault = new ActivityTimedOutException(sourceActivityName, null);
            bwActivityTimedOutFault.buildFault(xmlProcessingContext);
            return new ActivityFault(bwActivityTimedOutFault, bwActivityTimedOutFault.getQName(),
                                     bwActivityTimedOutFault.getData());
        }

        else if (faultQName.getNamespaceURI().contentEquals("http://tibco.com.bx/faults")
                     && faultQName.getLocalPart().contentEquals("duplicateKey")) {

            // For this QName the BX exception must be a BX DuplicateKeyException. Its key and
            // owner are copied into the runtime DuplicateKeyException of the same simple name, and
            // the fault XML is built before getData is read.
            DuplicateKeyException bxDuplicateKeyException = (DuplicateKeyException) bxException;

            com.tibco.bw.core.runtime.DuplicateKeyException bwDuplicateKeyException =
                new com.tibco.bw.core.runtime.DuplicateKeyException(sourceActivityName,
                                             bxDuplicateKeyException.getDupKey(), bxDuplicateKeyException.getDupKeyOwner(),
                                             null);

            bwDuplicateKeyException.buildFault(xmlProcessingContext);
            return new ActivityFault(bwDuplicateKeyException, bwDuplicateKeyException.getQName(),
                                     bwDuplicateKeyException.getData());
        }

        else if(faultQName.getNamespaceURI().contentEquals("http://schemas.tibco.com/bw/plugins/basic/6.0/invokefaults")
        		&& faultQName.getLocalPart().contentEquals("DefaultFaultElement")) {
        	
                // In this and each following branch, an exception of another type throws
                // ClassCastException. The QName passed in is kept as the fault name.
                DefaultFaultElementException defaultFaultExp = (DefaultFaultElementException) bxException;
                return new ActivityFault(defaultFaultExp,faultQName,defaultFaultExp.getFaultData());

        	
        } else if(faultQName.getNamespaceURI().contentEquals(HTTP_CLIENT_FAULT_QNAME.split("}")[0].substring(1))
        		&& faultQName.getLocalPart().contentEquals(HTTP_CLIENT_FAULT_QNAME.split("}")[1])) {
        	
                HttpClientFaultElementException clientexp = (HttpClientFaultElementException) bxException;
                return new ActivityFault(clientexp,faultQName,clientexp.getFaultData());
		}else if(faultQName.getNamespaceURI().contentEquals(HTTP_COMMUNICATION_FAULT_QNAME.split("}")[0].substring(1))
         		&& faultQName.getLocalPart().contentEquals(HTTP_COMMUNICATION_FAULT_QNAME.split("}")[1])) {
        	
    		     HttpCommunicationFaultElementException clientexp = (HttpCommunicationFaultElementException) bxException;
    		     return new ActivityFault(clientexp,faultQName,clientexp.getFaultData());
		}else if(faultQName.getNamespaceURI().contentEquals(HTTP_SERVER_FAULT_QNAME.split("}")[0].substring(1))
          		&& faultQName.getLocalPart().contentEquals(HTTP_SERVER_FAULT_QNAME.split("}")[1])) {
     	
    		     HttpServerFaultElementException clientexp = (HttpServerFaultElementException) bxException;
    		     return new ActivityFault(clientexp,faultQName,clientexp.getFaultData());
		} else if(faultQName.getNamespaceURI().contains(SOAP_CUSTOM)){
			
			SoapCustomfaultException clientexp = (SoapCustomfaultException) bxException;
			return new ActivityFault(clientexp,faultQName,clientexp.getFaultData());

		}
		return null;
    }

    @Override
    public Object customizeProcessContext(BxProcessInfo bxExtProcessInfo,Object xmlTypedContext, boolean processContextV2) {
    	TypedContext typXmlCtx = (TypedContext) xmlTypedContext;
		ProcessingContext xmlProcessingContext = typXmlCtx.getProcessingContext();
		String bwEngineName = this.mBwEngineInfoImpl.getBWEngineName();
		// The process context is built by ProcessContextBuilder from the process info, the genxdm
		// processing context and this engine's name, with processContextV2 passed through
		// unchanged.
		return ProcessContextBuilder.createProcessContext(bxExtProcessInfo, xmlProcessingContext, bwEngineName, processContextV2);
    }

	@SuppressWarnings("unchecked")
	@Override
	public Map<String, Object> customizeFaultDetails(QName activityFaultName,
			Exception activityException, String catchAllactivityName,
			String faultDetailsVarName, Object xmlTypedContext,
			ExtActivityContext bxExtActivityContext, String processStack, boolean faultDetailsV2) {
		// Fills a map from variable name to genxdm element: _error with the ErrorReport, an
		// activity-level _error_<name> variable, the fault-details variable, and FaultName for
		// service faults. It returns null when the exception has an unexpected type, or when there
		// is neither an activity name nor a fault-details variable name.
		Map<String, Object> mapErrorVariables = new HashMap<String, Object>();
		String activityName=null;
		String rootActivityName = null;
		// processStack is a chain of entries joined by ->. Each entry starts with a process name
		// followed by slash-separated parts, and the text after the final slash is taken as an
		// activity name.
		if((processStack!=null) && (!processStack.isEmpty())){
			
			String[] processNames = processStack.split("->");
			// The length check matters because a stack consisting of -> alone splits to an empty
			// array.
			if(processNames.length>0){
				for (String processEntry : processNames) {
					// Each entry needs a slash. Without one, indexOf returns -1 and substring(0,
					// -1) throws StringIndexOutOfBoundsException.
					int slashFirstIndex = processEntry.indexOf('/');
					String processName = processEntry.substring(0, slashFirstIndex);
		
					// When an entry's process matches the current activity's process, its last
					// segment becomes rootActivityName, and if several entries match, the last one
					// wins. Example: stack main.P/Call->sub.S/Log with current process sub.S gives
					// rootActivityName Log.
					if ((processName != null) && processName.equals(bxExtActivityContext.getProcessName())) {
						int slashLastIndex = processEntry.lastIndexOf('/');
						if (slashLastIndex > 0) {
							rootActivityName = processEntry.substring(slashLastIndex + 1);
		
						}
					}
				}
			}

			// activityName is the text after the final slash of the whole stack, so
			// main.P/Call->sub.S/Log gives Log. A stack with no slash, or whose only slash is at
			// index 0, leaves activityName null.
			int slashLastIndex = processStack.lastIndexOf('/');
			if (slashLastIndex>0) {
				activityName = processStack.substring(slashLastIndex+1);
			}
			
		}
		// With an activity name, error variables for that activity are built. Without one, the
		// else branch can build only the fault-details variable.
		if(activityName != null) {
			
			String activityNameNoSpace = activityName;
			String activityNameHyphen = activityName;
			
			
			// Eliminate spaces and replace by hyphens
			
			if (activityName.contains(" ")) {
					
				// Only inner spaces produce new forms. A name with nothing but leading or trailing
				// spaces ends up with the trimmed name as both its hyphen form and its no-space
				// form.
				String activityNameTrim = activityName.trim();
				
				if (activityNameTrim.contains(" ")) {
							
					// Only the first and last words are kept and middle words are dropped. For
					// example, Log Error Message gives the hyphen form Log-Message and the
					// no-space form LogMessage.
					int firstIndex = activityNameTrim.indexOf(" ");
					int lastIndex = activityNameTrim.lastIndexOf(" ");
					
					String activityName1 = activityNameTrim.substring(0, firstIndex);
					String activityName2 = activityNameTrim.substring(lastIndex+1);
					
					activityNameHyphen = activityName1+"-"+activityName2;
					activityNameNoSpace = activityName1+activityName2;
				
				} else {
					
					activityNameHyphen = activityNameTrim;
					activityNameNoSpace = activityNameTrim;
				
				}
			}
			
			
			String activityErrorVar;
			boolean doBoth = false;
			// If the fault-details variable is named after this activity (either form) or after
			// the catch-all activity, the activity error variable takes that name and no separate
			// fault-details document is built. Otherwise the activity error variable is named
			// after rootActivityName, or after activityName when no root was found. In that case
			// doBoth asks for the fault-details variable as well.
			if(faultDetailsVarName!=null && 
					(faultDetailsVarName.equals(activityNameHyphen) ||  
					 faultDetailsVarName.equals(activityNameNoSpace) || 
					 faultDetailsVarName.equals(catchAllactivityName))) {
				activityErrorVar = ERROR_VAR+"_"+faultDetailsVarName;
				
			}else {
				activityErrorVar = rootActivityName != null ? ERROR_VAR+"_" + rootActivityName :ERROR_VAR+"_" + activityName;
				doBoth = true;
			}
			
			com.tibco.bw.runtime.ActivityFault activityFault = null;
			Object faultData = null;
	

			// A null exception skips both the _error and the activity error variables; only the
			// doBoth step below can still add entries.
			if(activityException!=null)
			{
				BxException bxException;
				try {
					// A non-BX exception fails this cast and reaches the outer handler, which logs
					// a warning and returns null with no variables at all.
					bxException = (BxException)activityException;
					try {
						
						// Fault selection works as follows. A runtime ActivityFault cause is used
						// as it is, with the BX fault data. A BWServiceRuntimeException cause
						// keeps its message code and message. Any other cause is wrapped with its
						// own message. When there is no cause, the fault data and the QName
						// decide.
						if (bxException.getCause() instanceof com.tibco.bw.runtime.ActivityFault)
						{
							
							activityFault = (com.tibco.bw.runtime.ActivityFault)bxException.getCause();
							faultData = bxException.getFaultData();
							
						}else{
							
							Throwable bxCause = bxException.getCause();
							
							if (bxCause != null)
							{
								if(bxCause instanceof BWServiceRuntimeException){
									BWServiceRuntimeException lBWServiceRuntimeException = (BWServiceRuntimeException) bxCause;
									String msgCode = lBWServiceRuntimeException.getMessageCode();
									String msg = lBWServiceRuntimeException.getMessage();
									activityFault = new com.tibco.bw.runtime.ActivityFault((com.tibco.bw.runtime.ActivityContext<Object>) null, msgCode, msg, null, null, bxCause);
								}else{
								     activityFault = new com.tibco.bw.runtime.ActivityFault((com.tibco.bw.runtime.ActivityContext<Object>) null, bxCause.getMessage(), bxCause);
								}
								
							}else{
								
								faultData = bxException.getFaultData();
								/*
								 * Handling for Default Fault Exception when it comes without any Remapping at any Invoke/SendReply 
								 * or Rethrow
								 */
								
								if(faultData!=null && bxException.getQName()!=null && bxException.getQName().toString().equals(DEFAULT_FAULT_QNAME)){
									// Default, HTTP and SOAP custom faults carry their text inside
									// the fault data. Message and code are therefore read from its
									// message (or msg) and msgCode children.
									String message = getMessage(faultData,((TypedContext) xmlTypedContext).getProcessingContext());
									String msgCode = getMessageCode(faultData,((TypedContext) xmlTypedContext).getProcessingContext());
									activityFault = new com.tibco.bw.runtime.ActivityFault((com.tibco.bw.runtime.ActivityContext<Object>) null, msgCode, message);
									
								}else if(faultData!=null && bxException.getQName()!=null && (bxException.getQName().toString().equals(HTTP_SERVER_FAULT_QNAME) 
										|| bxException.getQName().toString().equals(HTTP_CLIENT_FAULT_QNAME) 
										|| bxException.getQName().toString().equals(HTTP_COMMUNICATION_FAULT_QNAME) || bxException.getQName().toString().contains(SOAP_CUSTOM))){
									
									String message = getMessage(faultData,((TypedContext) xmlTypedContext).getProcessingContext());
									String msgCode = getMessageCode(faultData,((TypedContext) xmlTypedContext).getProcessingContext());
									activityFault = new com.tibco.bw.runtime.ActivityFault((com.tibco.bw.runtime.ActivityContext<Object>) null, msgCode, message);
								}else{
									
									// Other cause-less faults use the BX exception's own code and
									// message, and they keep that exception as the cause.
									String msgCode = bxException.getMsgCode();
									activityFault = new com.tibco.bw.runtime.ActivityFault((com.tibco.bw.runtime.ActivityContext<Object>) null, msgCode, bxException.getMessage(), null, null, bxException);
								}
							}
	
							// When the BX exception carries no fault data, the fault data falls
							// back to the XML built from activityFault, so a Data element can
							// still be produced. Every branch above sets activityFault before this
							// step.
							if(bxException.getFaultData()==null)
							{
								activityFault.buildFault(((TypedContext) xmlTypedContext).getProcessingContext());
								faultData = activityFault.getData();
								
							}else{
								faultData = bxException.getFaultData();
								
							}
						}
					try {
						// The activity error element is typed by the variable's declared QName
						// from the activity context. Any Throwable while looking that up or
						// building the element leaves only this entry out, and the method goes on.
						QName activityErrorVarQName = bxExtActivityContext.getVariableTypeQName(activityErrorVar);
						Object activityErrorData = constructActivityErrorDoc(((TypedContext) xmlTypedContext).getProcessingContext(),
								activityErrorVarQName, faultData);
						mapErrorVariables.put(activityErrorVar, activityErrorData);
						
					}catch (Throwable e) {
						//Do Nothing
					}
					// _error is put even when constructErrorDoc fails, and in that case its value
					// is null.
					Object errorData = constructErrorDoc(((TypedContext) xmlTypedContext).getProcessingContext(),
							activityFault,faultData,processStack);
					mapErrorVariables.put(ERROR_VAR, errorData);
				}catch ( ClassCastException cce){
					if (mLogger.isWarnEnabled()) {
	                	Object[] largs = { com.tibco.bw.runtime.ActivityFault.class, cce.getMessage() };
						LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_INCORRECT_EXCEPTION_WARN, largs);	
						mLogger.warn("{}", locMsg);
					}
					return null;
				}
			}catch(ClassCastException e){
				
				// Reached when the exception is not a BxException. The warning names both the
				// expected class and the actual class.
				if (mLogger.isWarnEnabled()) {
	               	Object[] largs = { BxException.class, activityException.getClass() };
					LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_INCORRECT_EXCEPTION_WARN, largs);
					mLogger.warn("{}", locMsg);
					
				}
				return null;
			}
		}
				
			// Runs only when the fault-details variable is not the activity's own name, so a
			// second document is needed under that name.
			if(doBoth && (faultDetailsVarName!=null)){
				Object faultDetails = null;
				BxException bxException = (BxException)activityException;
				
				// When the fault-details variable is _error itself, the ErrorReport is rebuilt by
				// nearly the same rules, minus the BWServiceRuntimeException case. The put below
				// then replaces the _error entry made earlier.
				if(ERROR_VAR.equals(faultDetailsVarName))
				{
					activityFault = null;
					faultData = null;
					
					if (bxException.getCause() instanceof com.tibco.bw.runtime.ActivityFault)
					{
						
						activityFault = (com.tibco.bw.runtime.ActivityFault)bxException.getCause();
						faultData = bxException.getFaultData();
						
					}else{
						
						Throwable bxCause = bxException.getCause();
						
						if (bxCause != null)
						{
								// In this pass every cause that is not an ActivityFault, service
								// exceptions included, is wrapped with only its message.
								activityFault = new com.tibco.bw.runtime.ActivityFault((com.tibco.bw.runtime.ActivityContext<Object>) null, bxCause.getMessage(), bxCause);
						}else{
							
							faultData = bxException.getFaultData();

							/*
							 * Handling for Default Fault Exception when it comes without any Remapping at any Invoke/SendReply 
							 * or Rethrow
							 */
							
							if(faultData!=null && bxException.getQName()!=null && bxException.getQName().toString().equals(DEFAULT_FAULT_QNAME)){
								
								String message = getMessage(faultData,((TypedContext) xmlTypedContext).getProcessingContext());
								String msgCode = getMessageCode(faultData,((TypedContext) xmlTypedContext).getProcessingContext());
								activityFault = new com.tibco.bw.runtime.ActivityFault((com.tibco.bw.runtime.ActivityContext<Object>) null, msgCode, message);
								
							}else if(faultData!=null && bxException.getQName()!=null && (bxException.getQName().toString().equals(HTTP_SERVER_FAULT_QNAME) 
									|| bxException.getQName().toString().equals(HTTP_CLIENT_FAULT_QNAME) 
									|| bxException.getQName().toString().equals(HTTP_COMMUNICATION_FAULT_QNAME) 
									|| bxException.getQName().toString().contains(SOAP_CUSTOM))){
								
								/*
								 * Handling for http Fault Exception when it comes
								 */
								
								String message = getMessage(faultData,((TypedContext) xmlTypedContext).getProcessingContext());
								String msgCode = getMessageCode(faultData,((TypedContext) xmlTypedContext).getProcessingContext());
								activityFault = new com.tibco.bw.runtime.ActivityFault((com.tibco.bw.runtime.ActivityContext<Object>) null, msgCode, message);
								
							}else{
							
							// Unlike the first pass, this fallback fault is built from code and
							// message only, without the BX exception as its cause.
							activityFault = new com.tibco.bw.runtime.ActivityFault((com.tibco.bw.runtime.ActivityContext<Object>) null, bxException.getMsgCode(), bxException.getMessage());
							
							}
						}
					}	
					
					faultDetails = constructErrorDoc(((TypedContext) xmlTypedContext).getProcessingContext(),
							activityFault,faultData,processStack);
					
				}else {
					// Any other variable name gets a FaultDetails document built from the
					// exception itself.
					faultDetails = constructCatchAllFaultDetailsDoc(((TypedContext) xmlTypedContext).getProcessingContext(),xmlTypedContext,(activityName==null)?"unknown":activityName, activityException, processStack, faultDetailsV2);
				}
				// FaultName in CatchAll FaultDetails for Engine Fault
				populateFaultName(mapErrorVariables, activityException);
				
				mapErrorVariables.put(faultDetailsVarName, faultDetails);				
			}

		}else {
			// Without an activity name the only possible output is the fault-details variable, so
			// a null variable name returns null instead of an empty map.
			if(faultDetailsVarName==null) return null;	
			// activityName is null on this path, so the document records unknown as the activity
			// name.
			Object faultDetails = constructCatchAllFaultDetailsDoc(((TypedContext) xmlTypedContext).getProcessingContext(),xmlTypedContext,(activityName==null)?"unknown":activityName, activityException, processStack, faultDetailsV2);
			// FaultName in CatchAll FaultDetails for Engine Fault
			populateFaultName(mapErrorVariables, activityException);
			
			mapErrorVariables.put(faultDetailsVarName, faultDetails);
		}

		// The map can be empty. For example, a null exception combined with a fault-details name
		// that matches the activity adds nothing.
		return mapErrorVariables;
	}
	/**
	 * Returns the text of the first child element named message under the fault element, or of msg
	 * if there is no message child. It gives an empty string when the input is null or neither
	 * child exists.
	 */
	private  static <N> String getMessage(N inputData,ProcessingContext<N> pcx) {
		String throwMessage = "";
		Model<N> model = pcx.getModel();
		if(inputData != null) {
			N messageNode = model.getFirstChildElementByName(inputData,null, "message");
			if (messageNode == null){
				messageNode = model.getFirstChildElementByName(inputData,null, "msg");
			}
			if (messageNode != null) {
				throwMessage = model.getStringValue(messageNode);
			}
		}
		return throwMessage;
	}
	/**
	 * Same lookup for a msgCode child. An absent child yields an empty string, so callers always
	 * get a non-null code.
	 */
	private static <N> String getMessageCode(N inputData, ProcessingContext<N> pcx) {
		String throwMessageCode = "";
		Model<N> model = pcx.getModel();
		
		if(inputData != null) {
			N msgCodeNode = model.getFirstChildElementByName(inputData,null, "msgCode");
			if (msgCodeNode != null) {
				throwMessageCode = model.getStringValue(msgCodeNode);
			}
		}
	 return throwMessageCode;
	}
	
	/**
	 * Adds FaultName only for a BxException whose cause is a BWServiceRuntimeException. The stored
	 * QName may itself be null, and every other exception adds nothing.
	 */
	private void populateFaultName(Map<String, Object> mapFaultVariables, 
			Exception activityException) {
		// FaultName in CatchAll FaultDetails for Engine Fault
		if (activityException != null) {
			if(activityException instanceof BxException){
				BxException bxException = (BxException) activityException;
				 Throwable bxCause = bxException.getCause();			 			 
				if (bxCause != null && bxCause instanceof BWServiceRuntimeException) {
					 BWServiceRuntimeException lBWServiceRuntimeException = (BWServiceRuntimeException) bxCause;
					 QName faultName = lBWServiceRuntimeException.getFaultName();			 
					 mapFaultVariables.put(FAULT_NAME, faultName);
				 }
			}
		}
	}

	/**
	 * Builds a standalone ErrorReport element. An empty document is created only to obtain a node
	 * factory, the root is appended to it, and the root element rather than the document is
	 * returned. The children follow the fixed order StackTrace, Msg, FullClass, Class,
	 * ProcessStack, MsgCode, then Data. Any Throwable is logged as a warning and yields null.
	 */
	private <N> N constructErrorDoc(ProcessingContext<N> pcx,com.tibco.bw.runtime.ActivityFault activityFault,Object faultData,String strProcessStack){
		try {

			FragmentBuilder<N> fragBuilder = pcx.newFragmentBuilder();

			fragBuilder.startDocument(null, null);
			fragBuilder.endDocument();

			N doc = fragBuilder.getNode();
			MutableModel<N> model = pcx.getMutableContext().getModel();
			NodeFactory<N> factory = model.getFactory(doc);

			N _error = factory.createElement(ERROR_REPORT_NAMESPACE, ERROR_REPORT,"");
			model.appendChild(doc, _error);

			if (activityFault != null) {

				N stackTrace = factory.createElement("", STACK_TRACE, "");
				N stackTraceText = factory.createText(Debug.getStackTrace(activityFault));
				model.appendChild(stackTrace, stackTraceText);
				model.appendChild(_error, stackTrace);
				N msg = factory.createElement("", MESSAGE, "");
				N msgText = factory.createText(activityFault.getMessage());
				model.appendChild(msg, msgText);
				model.appendChild(_error, msg);
				String errClass = activityFault.getClass().getName();
				N fullClass = factory.createElement("", FULLCLASS_NAME_ELEMENT, "");
				N fullClassText = factory.createText(errClass);
				model.appendChild(fullClass, fullClassText);
				model.appendChild(_error, fullClass);
				// Class is the simple name after the last dot, so x.y.ActivityFault gives
				// ActivityFault. A name with no dot after index 0 is used whole.
				int i = errClass.lastIndexOf('.');
				if (i > 0) {
					errClass = errClass.substring(i + 1);
				}
				N className = factory.createElement("", CLASS_NAME_ELEMENT, "");
				N classNameText = factory.createText(errClass);
				model.appendChild(className, classNameText);
				model.appendChild(_error, className);
				N processStack = factory.createElement("",PROCESS_STACK_NAME_ELEMENT,"");
				N processStackText = factory.createText(strProcessStack);
				model.appendChild(processStack, processStackText);
				model.appendChild(_error, processStack);

				N msgCode = factory.createElement("", MESSAGE_CODE, "");
				N msgCodeText = factory.createText(activityFault.getCode());
				model.appendChild(msgCode, msgCodeText);
				model.appendChild(_error, msgCode);
				
			}
			if(faultData != null) {
				// String data becomes a text child of Data, and a node is appended inside Data.
				// Fault data of any other type adds nothing.
				if(faultData instanceof String) {
	
					N data = factory.createElement("", DATA_NAME_ELEMENT, "");
					N faultDataText = factory.createText((String)faultData);
					model.appendChild(data, faultDataText);
					model.appendChild(_error, data);
				}
				else if (pcx.isNode(faultData)) {

					N data = factory.createElement("", DATA_NAME_ELEMENT, "");
					model.appendChild(data,(N) faultData);
					model.appendChild(_error, data);
				}
			}
			
			return _error;
		}catch (Throwable th){
			 Object[] largs = { "Exception while constructing ErrorReport " + th};
             LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_WARN_FORMAT1,largs);
             mLogger.warn("{}", locMsg);
             return null;
		}
	}

	/**
	 * Unlike ErrorReport, the root here is named by the variable's type QName and holds the fault
	 * data directly, with no Data wrapper. Null fault data leaves the element empty.
	 */
	private <N> N constructActivityErrorDoc(ProcessingContext<N> pcx,QName activityErrorVarQName, Object faultData) {
		try {
			FragmentBuilder<N> fragBuilder = pcx.newFragmentBuilder();

			fragBuilder.startDocument(null, null);
			fragBuilder.endDocument();

			N doc = fragBuilder.getNode();
			MutableModel<N> model = pcx.getMutableContext().getModel();
			NodeFactory<N> factory = model.getFactory(doc);

			
			N _error_Activity = factory.createElement(activityErrorVarQName.getNamespaceURI(), activityErrorVarQName.getLocalPart(),"");
			model.appendChild(doc, _error_Activity);

			if (faultData!=null) {

				if(faultData instanceof String){
					
					N faultDataText = factory.createText((String)faultData);
					model.appendChild(_error_Activity, faultDataText);

				}else if(pcx.isNode(faultData)){
					
					model.appendChild(_error_Activity, (N)faultData);					
				}
			}
			
			return _error_Activity;
		}catch (Throwable th){
			Object[] largs = { "Exception while constructing ActivityErrors Report " + th};
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_WARN_FORMAT1,largs);
            mLogger.warn("{}", locMsg);
            return null;
		}
	}

	/**
	 * Builds a FaultDetails element in two phases. First it resolves message, code, stack trace,
	 * class and data from the exception, then it writes whichever of them are non-null. The same
	 * warning-and-null handling as constructErrorDoc applies.
	 */
	private <N> N constructCatchAllFaultDetailsDoc(ProcessingContext<N> pcx, Object xmlTypedContext, 
			String strActivityName, Exception activityException, String strProcessStack, boolean faultDetailsV2) {
		try {
			BxException bxException = null;
			Throwable runtimeException = null;
			Fault bwFault = null;
			Object faultData = null;
			String strMsg = null;
			String strMsgCode = null;
			String strStackTrace = null;
			String strFullClass = null;
			String strClass = null;
			
			if (activityException != null) {				
				// Source resolution depends on the cause. A BWServiceRuntimeException cause
				// supplies data, code, message and stack directly. A Fault cause, or a Fault one
				// level deeper, supplies them later through bwFault. Otherwise the deeper of the
				// cause and the cause's cause becomes runtimeException, looking at most two levels
				// down. A BX exception with no cause, or any non-BX exception, is used itself.
				if(activityException instanceof BxException){
					bxException = (BxException) activityException;
					faultData = bxException.getFaultData();
					Throwable bxCause = bxException.getCause();			 			 
					if (bxCause != null) {
						if (bxCause instanceof BWServiceRuntimeException) {
							 BWServiceRuntimeException lBWServiceRuntimeException = (BWServiceRuntimeException) bxCause;
							 // The service exception's own fault data replaces the BX fault data,
							 // even when it is null.
							 faultData = lBWServiceRuntimeException.getFaultData();
							 strMsgCode = lBWServiceRuntimeException.getMessageCode();
							 strMsg = lBWServiceRuntimeException.getMessage();
							 strStackTrace = Debug.getStackTrace(lBWServiceRuntimeException);
						 } else if (bxCause instanceof Fault) {
							 bwFault = (Fault) bxCause;
						 } else {
							 Throwable bxCauseCause = bxCause.getCause();
							 if(bxCauseCause != null){
								 if(bxCauseCause instanceof Fault){
									 bwFault = (Fault) bxCauseCause;
								 }else {
									 runtimeException = bxCauseCause;
								 }
							 }else{
								 runtimeException = bxCause;
							 }
					 }
				} else {
					runtimeException = bxException;
				 }
				} else {
					runtimeException = activityException;
				}
			}	
			
			if (bwFault != null) {
				strMsg = bwFault.getMessage();
				strMsgCode = bwFault.getCode();
				strStackTrace = Debug.getStackTrace(bwFault);
				strFullClass = bwFault.getClass().getName();						
				
			} else if (runtimeException != null) {				
									
				/*
				 * Handling for Default Fault Exception when it comes without any Remapping at any Invoke/SendReply 
				 * or Rethrow
				 */
				
				if (runtimeException instanceof BxException && faultData != null && 
					 (bxException.getQName() != null &&
					(bxException.getQName().toString().equals(DEFAULT_FAULT_QNAME)))) {
					    
						strMsg = getMessage(faultData,((TypedContext) xmlTypedContext).getProcessingContext());					
						strMsgCode = getMessageCode(faultData,((TypedContext) xmlTypedContext).getProcessingContext());					
					
				}else if(runtimeException instanceof BxException && faultData!=null && bxException.getQName()!=null && (bxException.getQName().toString().equals(HTTP_SERVER_FAULT_QNAME) 
						|| bxException.getQName().toString().equals(HTTP_CLIENT_FAULT_QNAME) 
						|| bxException.getQName().toString().equals(HTTP_COMMUNICATION_FAULT_QNAME) 
						|| bxException.getQName().toString().contains(SOAP_CUSTOM))){
								    
					    strMsg = getMessage(faultData,((TypedContext) xmlTypedContext).getProcessingContext());					
						strMsgCode = getMessageCode(faultData,((TypedContext) xmlTypedContext).getProcessingContext());
						
				} else if (runtimeException.getMessage() != null && runtimeException.getMessage().split(": ", 2).length > 1) {
					strMsg = runtimeException.getMessage().split(": ", 2)[1];
					strMsgCode = runtimeException.getMessage().split(":", 2)[0];
				} else {
					// A message without ": " is kept whole and no code is set. A null message
					// leaves Msg out.
					strMsg = runtimeException.getMessage();
				}
				// StackTrace and FullClass are set only through bwFault or runtimeException. The
				// BWServiceRuntimeException path never sets FullClass, so its document has no
				// class elements even with faultDetailsV2.
				strStackTrace = Debug.getStackTrace(runtimeException);
				strFullClass = runtimeException.getClass().getName();
			}
			
			FragmentBuilder<N> fragBuilder = pcx.newFragmentBuilder();
			
			fragBuilder.startDocument(null, "xml");
			fragBuilder.endDocument();
			
			N doc = fragBuilder.getNode();
			MutableModel<N> model = pcx.getMutableContext().getModel();
			NodeFactory<N> factory = model.getFactory(doc);
			
			// Construct CatchAllFaultDetails
			N catchAllFaultDetails = factory.createElement(BWExtensionElementUtil.FAULT_NS, "FaultDetails", "");
			
			model.appendChild(doc, catchAllFaultDetails);
			
			if(strActivityName != null) {
				N activityName = factory.createElement("", ACTIVITY_NAME_ELEMENT, "");
				N activityNameText = factory.createText(strActivityName);
				model.appendChild(activityName, activityNameText);
				model.appendChild(catchAllFaultDetails, activityName);
			}
					
			
			if(faultData != null) {
				// Here a node is checked before a String, the reverse of constructErrorDoc. Fault
				// data of other types is ignored.
				if(pcx.isNode(faultData)) {
					N data = factory.createElement("", DATA_NAME_ELEMENT, "");
					model.appendChild(data,(N) faultData);
					model.appendChild(catchAllFaultDetails, data);				
				}else if(faultData instanceof String) {				
					N data = factory.createElement("", DATA_NAME_ELEMENT, "");
					N faultDataText = factory.createText((String)faultData);
					model.appendChild(data, faultDataText);
					model.appendChild(catchAllFaultDetails, data);
				}
			}
					
			if (strMsg != null) {
				N msg = factory.createElement("", MESSAGE, "");
				N msgText = factory.createText(strMsg);
				model.appendChild(msg, msgText);
				model.appendChild(catchAllFaultDetails, msg);
			}
			
			if (strMsgCode != null) {
				N msgCode = factory.createElement("", MESSAGE_CODE, "");
				N msgCodeText = factory.createText(strMsgCode);
				model.appendChild(msgCode, msgCodeText);
				model.appendChild(catchAllFaultDetails, msgCode);
			}
			// FullClass and Class appear only when faultDetailsV2 is true and a class name was
			// resolved.
			if(faultDetailsV2){
			if (strFullClass != null) {
				
					N fullClass = factory.createElement("", FULLCLASS_NAME_ELEMENT, "");
					N fullClassText = factory.createText(strFullClass);
					model.appendChild(fullClass, fullClassText);
					model.appendChild(catchAllFaultDetails, fullClass);
					// Class text comes from after the last dot. If the name has no dot past index
					// 0, strClass stays null and that null is handed to createText.
					int i = strFullClass.lastIndexOf('.');
					if (i > 0) {
						strClass = strFullClass.substring(i + 1);
					}
					N className = factory.createElement("", CLASS_NAME_ELEMENT, "");
					N classNameText = factory.createText(strClass);
					model.appendChild(className, classNameText);
					model.appendChild(catchAllFaultDetails, className);
				}
			}
			
			if (strProcessStack != null) {
				N processStack = factory.createElement("", PROCESS_STACK_NAME_ELEMENT, "");
				N processStackText = factory.createText(strProcessStack);
				model.appendChild(processStack, processStackText);
				model.appendChild(catchAllFaultDetails, processStack);
			}
			
			if (strStackTrace != null) {
				N stackTrace = factory.createElement("", STACK_TRACE, "");
				N stackTraceText = factory.createText(strStackTrace);
				model.appendChild(stackTrace, stackTraceText);
				model.appendChild(catchAllFaultDetails, stackTrace);				
			}
					
			return catchAllFaultDetails;
		}catch (Throwable th){
			Object[] largs = { "Exception while constructing CatchAllFaultDetails document " + th};
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_WARN_FORMAT1,largs);
            mLogger.warn("{}", locMsg);
            return null;
		}
	}

	@Override
	public MessageInfo customizeProcessCancelMessage(BxProcessInfo bxProcessInfo)
	{
		// A parent id that is null or at most one character long is shown as - in the cancel
		// message.
		String partentProcessId = bxProcessInfo.getParentProcessId();
		if ((partentProcessId == null) || (partentProcessId.length() <= 1)) {
			partentProcessId = "-";
		}
		// The argument order must match the placeholders of BW_ENG_PROCESS_JOB_CANCELED_WARN:
		// process name, job id, instance id, parent id, module name and version, then app name and
		// version.
		Object[] processCanceledArgs = {
				bxProcessInfo.getProcessName(),
				bxProcessInfo.getJobId(),
				bxProcessInfo.getProcessInstanceId(),
				partentProcessId,
				bxProcessInfo.getModuleName(),
				bxProcessInfo.getModuleVersion(),
				bxProcessInfo.getAppName(),
				bxProcessInfo.getAppVersion()
		};
		LocalizedMessage processCanceledLocMsg = new LocalizedMessage(
				RuntimeMessageBundle.BW_ENG_PROCESS_JOB_CANCELED_WARN, processCanceledArgs);
		BundleMessage bundleMessage = processCanceledLocMsg.getBundleMessage();
		// The message id comes from the bundle message's component and error code, and the text
		// gets a trailing line separator.
		String msgId = BWUtil.getBundleMessageComponentIdWithErrorCode(bundleMessage);

		String msgText = processCanceledLocMsg.getLocalizedMessage() + BWUtil.NEW_LINE;
		BWBxProcessExitMessageInfo msgInfo = new BWBxProcessExitMessageInfo(msgId,
				msgText);

		return msgInfo;
	}

	@Override
	public MessageInfo customizeProcessExitFault(Exception processFault, String activityName,
			BxProcessInfo bxProcessInfo, Object xmlTypedContext)
	{

		// No fault means no exit message.
		if (processFault == null) {
			return null;
		}

		BWBxProcessExitMessageInfo msgInfo = null;

		try {
			// Dispatch order matters. MissingReplyException is checked first. A BxException is
			// then matched by its error code against the BxMessageBundle codes, and after that by
			// its cause type. Any other exception gets the generic OTHER message together with the
			// activity name.
			if (processFault instanceof MissingReplyException) {

				Object[] causeArgs = { BWJobFaultMessageFormater.formatJobFaultCause(processFault) };
				msgInfo = BWJobFaultMessageFormater.formatJobFaultedMessage(bxProcessInfo,				    
						RuntimeMessageBundle.BW_ENG_PROCESS_JOB_FAULT_CAUSE_NO_REPLY_ERROR,
						causeArgs);

			} else if (processFault instanceof BxException) {

				BxException bxException = (BxException) processFault;
				int bxErrorCode = bxException.getErrorCode();
				Throwable processFaultCause = bxException.getCause();

				if (BxMessageBundle.INVOKE_FAILURE.getErrorCode() == bxErrorCode) {
					Object[] causeArgs = { activityName, BWJobFaultMessageFormater.formatJobFaultCause(processFault) };
					msgInfo = BWJobFaultMessageFormater.formatJobFaultedMessage(bxProcessInfo,						    
							RuntimeMessageBundle.BW_ENG_PROCESS_JOB_FAULT_CAUSE_INVOKE_ACTIVITY_ERROR, causeArgs);
				}else if (BxMessageBundle.SUB_PROCESS_FAILED.getErrorCode() == bxErrorCode) {
					Object[] causeArgs = null;
					causeArgs = new Object[] { BWJobFaultMessageFormater.formatJobFaultCause(processFault) };
					msgInfo = BWJobFaultMessageFormater.formatJobFaultedMessage(bxProcessInfo,						    
	                               RuntimeMessageBundle.BW_ENG_PROCESS_JOB_FAULT_SUBPROCESS_FAILED_ERROR, causeArgs);
				} else if (BxMessageBundle.THROW_ERROR.getErrorCode() == bxErrorCode) {
					// A throw with a fault QName reports that QName. Without one, it falls back to
					// the generic activity message with the formatted cause.
					QName throwActivityFaultQName = bxException.getQName();
					if(null==throwActivityFaultQName){
						Object[] causeArgs = { activityName, BWJobFaultMessageFormater.formatJobFaultCause(processFault)};
						msgInfo = BWJobFaultMessageFormater.formatJobFaultedMessage(bxProcessInfo,							    
								RuntimeMessageBundle.BW_ENG_PROCESS_JOB_FAULT_CAUSE_ACTIVITY_ERROR, causeArgs);
					}else{
						Object[] causeArgs = { activityName, throwActivityFaultQName.toString()};
						msgInfo = BWJobFaultMessageFormater.formatJobFaultedMessage(bxProcessInfo,							    
								RuntimeMessageBundle.BW_ENG_PROCESS_JOB_FAULT_CAUSE_THROW_ACTIVITY_ERROR, causeArgs);
					}
	     		} else if (BxMessageBundle.MISSING_REQUEST.getErrorCode() == bxErrorCode) {
					// A missing request passes the activity name as the final argument and no
					// cause throwable.
					Object[] causeArgs = { activityName, BWJobFaultMessageFormater.formatJobFaultCause(processFault) };
					msgInfo = BWJobFaultMessageFormater.formatJobFaultedMessage(bxProcessInfo,						    
							RuntimeMessageBundle.BW_ENG_PROCESS_JOB_FAULT_CAUSE_MISSING_REQUEST_ERROR, causeArgs, null,
							activityName);

				} else if (BxMessageBundle.SEND_REPLY_FAILURE.getErrorCode() == bxErrorCode) {
					// The activity name fills the first two placeholders of the reply-activity
					// message.
					Object[] causeArgs = { activityName, activityName, BWJobFaultMessageFormater.formatJobFaultCause(processFault) };
					msgInfo = BWJobFaultMessageFormater.formatJobFaultedMessage(bxProcessInfo,						    
							RuntimeMessageBundle.BW_ENG_PROCESS_JOB_FAULT_CAUSE_REPLY_ACTIVITY_ERROR, causeArgs);

				} else if (processFaultCause instanceof com.tibco.bw.runtime.ActivityFault) {
					// A runtime ActivityFault cause is formatted from the cause itself rather than
					// from the BX wrapper.
					Object[] causeArgs = { activityName, BWJobFaultMessageFormater.formatJobFaultCause(processFaultCause) };
					msgInfo = BWJobFaultMessageFormater.formatJobFaultedMessage(bxProcessInfo,						    
							RuntimeMessageBundle.BW_ENG_PROCESS_JOB_FAULT_CAUSE_ACTIVITY_ERROR, causeArgs);
					/*
					 * Appending the FaultData in the Job Fault
					 */
					if(bxException.getFaultData()!=null && "com.tibco.xml.datamodel.nodes.Element".equals(bxException.getFaultData().getClass().getName()) && msgInfo!=null){
						// Fault data is added only when its runtime class has exactly that element
						// class name and a message was produced. The new text is a line break, the
						// Data start tag, the pretty-printed XML, a line break, the Data end tag
						// and another line break, then the original text. The original message id
						// is kept.
						StringBuilder newMsgText = new StringBuilder();
						newMsgText.append(BWBxEngineContext.DATA_OPEN_TAG);
						newMsgText.append(XMLUtils.prettyPrintXml(bxException.getFaultData(), ((TypedContext) xmlTypedContext).getProcessingContext()));
						newMsgText.append(BWBxEngineContext.DATA_CLOSE_TAG);
						newMsgText.append(msgInfo.getMsgText());
						msgInfo = new BWBxProcessExitMessageInfo(msgInfo.getMsgId(),newMsgText.toString());
					}
				
				} else if (processFaultCause instanceof ActivityFault
						&& ((ActivityFault)processFaultCause).getCause() instanceof com.tibco.bw.runtime.ActivityFault) {
					// A plugin ActivityFault that wraps a runtime ActivityFault is reported as an
					// activity error. The next branch formats one that wraps an EventSourceFault
					// from that inner fault, using the event-source message.
					Object[] causeArgs = { activityName, BWJobFaultMessageFormater.formatJobFaultCause(processFaultCause) };
					msgInfo = BWJobFaultMessageFormater.formatJobFaultedMessage(bxProcessInfo,						    
							RuntimeMessageBundle.BW_ENG_PROCESS_JOB_FAULT_CAUSE_ACTIVITY_ERROR, causeArgs);
				} else if (processFaultCause instanceof ActivityFault
						&& ((ActivityFault)processFaultCause).getCause() instanceof EventSourceFault) {
					Object[] causeArgs = { activityName, BWJobFaultMessageFormater.formatJobFaultCause(processFaultCause.getCause()) };
					msgInfo = BWJobFaultMessageFormater.formatJobFaultedMessage(bxProcessInfo,						    
							RuntimeMessageBundle.BW_ENG_PROCESS_JOB_FAULT_CAUSE_EVENTSOURCE_ERROR, causeArgs);
				} else if (processFaultCause instanceof PmxException) {

					PmxException pmxException = (PmxException) processFaultCause;
					int pmxErrorCode = pmxException.getErrorCode();

					// Error code 106027 selects the XSLT message keys and 106005 the XPath keys,
					// and any other code uses the XML keys. The ERROR1 variants leave the activity
					// name out of the arguments, while the ERROR2 variants include it.
					if (106027 == pmxErrorCode) {

						if (activityName == null) {
							Object[] causeArgs = { BWJobFaultMessageFormater.formatJobFaultCause(processFaultCause) };
							msgInfo = BWJobFaultMessageFormater.formatJobFaultedMessage(bxProcessInfo,								    
									RuntimeMessageBundle.BW_ENG_PROCESS_JOB_FAULT_CAUSE_XSLT_ERROR1,
									causeArgs, processFaultCause, activityName);
						} else {
							Object[] causeArgs = { activityName, BWJobFaultMessageFormater.formatJobFaultCause(processFaultCause) };
							msgInfo = BWJobFaultMessageFormater.formatJobFaultedMessage(bxProcessInfo,								    
									RuntimeMessageBundle.BW_ENG_PROCESS_JOB_FAULT_CAUSE_XSLT_ERROR2,
									causeArgs, processFaultCause, null);
						}
					} else if (106005 == pmxErrorCode) {
						if (activityName == null) {
							Object[] causeArgs = { BWJobFaultMessageFormater.formatJobFaultCause(processFaultCause) };
							msgInfo = BWJobFaultMessageFormater.formatJobFaultedMessage(bxProcessInfo,								    
									RuntimeMessageBundle.BW_ENG_PROCESS_JOB_FAULT_CAUSE_XPATH_ERROR1,
									causeArgs, processFaultCause, activityName);
						} else {
							Object[] causeArgs = { activityName, BWJobFaultMessageFormater.formatJobFaultCause(processFaultCause) };
							msgInfo = BWJobFaultMessageFormater.formatJobFaultedMessage(bxProcessInfo,								    
									RuntimeMessageBundle.BW_ENG_PROCESS_JOB_FAULT_CAUSE_XPATH_ERROR2,
									causeArgs, processFaultCause, null);
						}										
	         	    }else {
						if (activityName == null) {
							Object[] causeArgs = { BWJobFaultMessageFormater.formatJobFaultCause(processFaultCause) };
							msgInfo = BWJobFaultMessageFormater.formatJobFaultedMessage(bxProcessInfo,								    
									RuntimeMessageBundle.BW_ENG_PROCESS_JOB_FAULT_CAUSE_XML_ERROR1, causeArgs,
									processFaultCause, activityName);
						} else {
							Object[] causeArgs = { activityName, BWJobFaultMessageFormater.formatJobFaultCause(processFaultCause) };
							msgInfo = BWJobFaultMessageFormater.formatJobFaultedMessage(bxProcessInfo,								    
									RuntimeMessageBundle.BW_ENG_PROCESS_JOB_FAULT_CAUSE_XML_ERROR2, causeArgs,
									processFaultCause, null);
						}
					}

				} else if (processFaultCause instanceof PmModelException) {
					
					PmModelException pmModelException = (PmModelException) processFaultCause;
					int pmModelErrorCode = pmModelException.getErrorCode();
					// With no activity name this uses SERIALIZATION_ERROR2 and passes the cause.
					// With an activity name it uses SERIALIZATION_ERROR1 and passes no cause
					// throwable.
					if (102109 == pmModelErrorCode) {
						if (activityName == null) {
							Object[] causeArgs = { BWJobFaultMessageFormater.formatJobFaultCause(processFaultCause) };
							msgInfo = BWJobFaultMessageFormater.formatJobFaultedMessage(bxProcessInfo,								    
									RuntimeMessageBundle.BW_ENG_PROCESS_JOB_FAULT_OBJECT_SERIALIZATION_ERROR2,
									causeArgs, processFaultCause, null);
						} else {
							Object[] causeArgs = { activityName, BWJobFaultMessageFormater.formatJobFaultCause(processFaultCause) };
							msgInfo = BWJobFaultMessageFormater.formatJobFaultedMessage(bxProcessInfo,								    
									RuntimeMessageBundle.BW_ENG_PROCESS_JOB_FAULT_OBJECT_SERIALIZATION_ERROR1,
									causeArgs, null, null);
						}
					} else {
						// Other model errors are reported from the outer fault, in the same way as
						// the final fallback.
						if (activityName != null) {
							Object[] causeArgs = { activityName, BWJobFaultMessageFormater.formatJobFaultCause(processFault) };
							msgInfo = BWJobFaultMessageFormater.formatJobFaultedMessage(bxProcessInfo,								    
									RuntimeMessageBundle.BW_ENG_PROCESS_JOB_FAULT_CAUSE_PROCESS_ENTITY_ERROR,
									causeArgs, processFault, activityName);
						} else {
							Object[] causeArgs = { BWJobFaultMessageFormater.formatJobFaultCause(processFault) };
							msgInfo = BWJobFaultMessageFormater.formatJobFaultedMessage(bxProcessInfo,								    
									RuntimeMessageBundle.BW_ENG_PROCESS_JOB_FAULT_CAUSE_OTHER_ERROR,
									causeArgs, processFault, null);
						}						
					}
				} else if (processFaultCause instanceof ServiceRuntimeException) {
						// A ServiceRuntimeException cause is reported with the invoke-activity
						// message.
						Object[] causeArgs = { activityName, BWJobFaultMessageFormater.formatJobFaultCause(processFaultCause) };
						msgInfo = BWJobFaultMessageFormater.formatJobFaultedMessage(bxProcessInfo,							    
								RuntimeMessageBundle.BW_ENG_PROCESS_JOB_FAULT_CAUSE_INVOKE_ACTIVITY_ERROR, causeArgs);					
			    }else {
					if (activityName != null) {
						Object[] causeArgs = { activityName, BWJobFaultMessageFormater.formatJobFaultCause(processFault) };
						msgInfo = BWJobFaultMessageFormater.formatJobFaultedMessage(bxProcessInfo,
								RuntimeMessageBundle.BW_ENG_PROCESS_JOB_FAULT_CAUSE_PROCESS_ENTITY_ERROR, causeArgs, processFault,
								activityName);
					} else {
						Object[] causeArgs = { BWJobFaultMessageFormater.formatJobFaultCause(processFault) };
						msgInfo = BWJobFaultMessageFormater.formatJobFaultedMessage(bxProcessInfo,								    
								RuntimeMessageBundle.BW_ENG_PROCESS_JOB_FAULT_CAUSE_OTHER_ERROR, causeArgs, processFault,
								null);
					}
				}
					
			} else {
					// For non-BX exceptions the activity name is passed as the last argument, and
					// it may be null.
					Object[] causeArgs = { BWJobFaultMessageFormater.formatJobFaultCause(processFault) };
					msgInfo = BWJobFaultMessageFormater.formatJobFaultedMessage(bxProcessInfo,						    
							RuntimeMessageBundle.BW_ENG_PROCESS_JOB_FAULT_CAUSE_OTHER_ERROR, causeArgs, processFault,
							activityName);
				}
		} catch (Throwable e) {
				// Any Throwable while formatting discards the message, and the method returns
				// null.
				return null;
		}
		if (mLogger.isDebugEnabled()) {
				// The fault is passed as the final argument, which slf4j logs as the throwable
				// together with its stack trace.
				mLogger.debug("{}", msgInfo.getMsgText(), processFault);
		}
		
	    return msgInfo;
	}

    /* (non-Javadoc)
     * @see com.tibco.bx.plugin.BxCustomizations#customizeValidationException(java.lang.Object, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, com.tibco.bx.plugin.BxCustomizations.ExceptionType)
     */
	public ValidationMessageInfo customizeValidationException(Object definition, String serializedData, String exceptionString,
	    				String processId, String activityName, String processName, String moduleName, ExceptionType exceptionType) {
        LocalizedMessage locMsg = null;
        
        QName activityValidationFaultQName = null;
        // Validation details are computed from the definition and the serialized data before the
        // message is chosen.
        String validationDetails = BWActivityInputOutputValidator.getValidationDetails(definition, serializedData);
		    
        // INPUT and OUTPUT each get their own message and fault QName. Any other type, including
        // null, gets the combined input-output form.
        if (exceptionType == ExceptionType.INPUT) {
            locMsg = BWUtil.formatActivityInputValidationErrorMsg(activityName, processName, moduleName, exceptionString, validationDetails);
            activityValidationFaultQName = new QName(ACTIVITY_FAULT_NAMESPACE, "ActivityInputValidationFault");
            
		} else if (exceptionType == ExceptionType.OUTPUT) {
		    locMsg = BWUtil.formatActivityOutputValidationErrorMsg(activityName, processName, moduleName, exceptionString, validationDetails);
		    activityValidationFaultQName = new QName(ACTIVITY_FAULT_NAMESPACE, "ActivityOutputValidationFault");
        } else {		    
            locMsg = BWUtil.formatActivityInputOutputValidationErrorMsg(activityName, processName, moduleName, exceptionString, validationDetails);
            activityValidationFaultQName = new QName(ACTIVITY_FAULT_NAMESPACE, "ActivityInputOutputValidationFault");
		}
		
		// The message text omits the error code. Instead, the code forms the id as
		// componentId-errorCode.
		ValidationMessageInfo validationMessageInfo = new BWBxValidationMessageInfo(locMsg.getLocalizedMessageWithoutErrorCode(),
		                                                                            activityValidationFaultQName, null, 
		                                                                            locMsg.getBundleMessage().getComponentID() + "-" +
		                                                                            locMsg.getBundleMessage().getErrorCode()); 
		return validationMessageInfo;
	}

	@Override
	public <B> B getBean(String beanName, Class<?> requiredType) {
		// No Spring context, or a BeansException such as a missing bean or a bean of the wrong
		// type, yields null. The cast to B is unchecked.
		if (mSpringAppContext == null) {
			return null;
		}
		try {
			return (B) mSpringAppContext.getBean(beanName, requiredType);
		} catch (BeansException e) {
			return null;
		}
	}


	/* (non-Javadoc)
	 * @see com.tibco.bx.api.BxEngineContext#getEndpointFactory()
	 */
	public BxEndpointFactory getEndpointFactory() {
		return mEndpointFactory;
	}
	
	@Override
	public String getNodeName() {
		// Returns the same value as getAppNodeName.
		return mBwEngineInfoImpl.getAppNodeName();
	}
    

/* (non-Javadoc)
	 * @see com.tibco.bx.api.BxEngineContext#getServiceRegistry()
	 */
	public BxServiceRegistry getServiceRegistry() {
		return mServiceRegistry;
	}


public List<?> getExtendedXpathFunctions() {
		// Exposes the custom XPath function list. Failures surface as BWCoreException.
		return getTibCustomXpathFunctions();
	}
	
	
	public Object getSharedXpathFunctionGroup() {
		// Exposes the shared BW XPath function group, with the same BWCoreException wrapping.
		return this.getBWCustomXpathFunctions();
		
	}
	
	@Override
	public Properties getEngineProperties() {
		// Returns null. The inactivity threshold, transaction timeout, request-queue, cleanup and
		// processor getters below that return null likewise supply no value from this context.
		return null;
	}

	@Override
	public String getThreadPrefix() {
		return BW_THREAD_ID_PREFIX;
	}


	@Override
	public String getProcessPrefix() {
		return BW_JOB_ID_PREFIX;
	}

	@Override
	public Long getEngineInactivityTreshold() {
		return null;
	}


	/* (non-Javadoc)
	 * @see com.tibco.bx.api.BxEngineContext#getEngineThreadCount()
	 */
	public Integer getEngineThreadCount() {
	    // The thread count defaults to 8. A bw.engine.threadCount value is trimmed and parsed, so
	    // " 16 " gives 16, while text that is not an integer keeps 8. The value must be a String
	    // or null, or the cast throws ClassCastException.
	    Integer intValue = Integer.parseInt("8");    	
		String threadCount =  (String) mBwEngineInfoImpl.getBWEngineConfigData("bw.engine.threadCount");
		if (threadCount != null) {
	        try {
	        	intValue = Integer.parseInt(threadCount.trim());
	        } catch (NumberFormatException e) {
	        	//do nothing
	        } 
	    }

	    return intValue;
	}

	
	/* (non-Javadoc)
	 * @see com.tibco.bx.api.BxEngineContext#getStepCount()
	 */
	public Integer getStepCount() {
	    // The step count defaults to -1 and follows the same trim-and-parse rules as the thread
	    // count, using the bw.engine.stepCount key.
	    Integer intValue = Integer.parseInt("-1");    	
		String stepCount =  (String) mBwEngineInfoImpl.getBWEngineConfigData("bw.engine.stepCount");
		if (stepCount != null) {
	        try {
	        	intValue = new Integer(stepCount.trim());
	        } catch (NumberFormatException e) {
	        	stepCount = null;
	        } 
	    }

	    return intValue;
	}


	/* (non-Javadoc)
	 * @see com.tibco.bx.api.BxEngineContext#getTransactionTimeout()
	 */
	public Integer getTransactionTimeout() {
		return null;
	}


	@Override
	public Integer getRequestQueueBatchSize() {
		return null;
	}


	@Override
	public Integer getRequestQueueFillLevel() {
		return null;
	}


	@Override
	public Integer getRequestQueueLowLevel() {
		return null;
	}

	@Override
	public Integer getRequestQueueSleepInterval() {
		return null;
	}


	@Override
	public BxSystem.ExecMode getDefaultExecMode() {
		// IN_MEMORY is the default, and getExecModes offers it as the only mode.
		return BxSystem.ExecMode.IN_MEMORY;
	}


	public BxSystem.ExecMode[] getExecModes() {
		BxSystem.ExecMode[] egnineMode = new BxSystem.ExecMode[1];
		egnineMode[0] = BxSystem.ExecMode.IN_MEMORY;
		return egnineMode;
	}


	@Override
	public boolean enableMemorySavingMode() {
		return false;
	}


	@Override
	public boolean haltOnError() {
		return false;
	}

	@Override
	public Config<?> getStorageConfig() {

		// Storage config exists only in datastore or group mode. The bw.engine.db object is
		// wrapped unchanged, whatever its type, and reported under the name IM_JDBC.
		BWEngine.BWEnginePersistenceMode persistenceMode = this.mBwEngineInfoImpl.getBWEnginePersistenceMode();
		if(!BWEngine.BWEnginePersistenceMode.datastore.equals(persistenceMode) && !BWEngine.BWEnginePersistenceMode.group.equals(persistenceMode) ) {
			// Not a db based mode  
			return null;
		}

		Object dataSource = mBwEngineInfoImpl.getBWEngineConfigData("bw.engine.db");
		return new BwEngineDBConfig<Object>(dataSource);
	}


	@Override
	public String[] getDataModels() {	
		return null;
	}


	@Override
	public Integer getWorkItemCleanupBatchSize() {
		return null;
	}


	@Override
	public Integer getWorkItemCleanupBatchCount() {
		return null;
	}


	@Override
	public String getWorkItemCleanupInterval() {
		return null;
	}


	@Override
	public Integer getRequestQueueCleanupBatchSize() {
		return null;
	}


	@Override
	public Integer getRequestQueueCleanupBatchCount() {
		return null;
	}


	@Override
	public String getRequestQueueCleanupInterval() {
		return null;
	}


	@Override
	public String getModuleCleanupInterval() {
		return null;
	}


	@Override
	public String getDupKeyCleanupInterval() {
		// Read from the bundle's engine properties, not from the configuration map used by the
		// other getters.
		return BWUtil.getBWEngineProperty(FrameworkUtil.getBundle(this.getClass()), "bw.engine.checkpoint.expired.dupkey.purge.interval");
	}


	@Override
	public Integer getPendingMsgProcessorNumMsgs() {
		String eventTimeoutPurgeNumMsgs = 
				(String) mBwEngineInfoImpl.getBWEngineConfigData("bw.engine.activity.signalin.eventTimeout.purge.numMsgs");
        if (eventTimeoutPurgeNumMsgs != null) {
        	// Not caught here, so a non-numeric value throws NumberFormatException to the caller.
        	// An absent key gives null.
        	return Integer.parseInt(eventTimeoutPurgeNumMsgs);
        }
        return null;
	}


	@Override
	public String getPendingMsgProcessorInterval() {
		// Passed through as text; the cast requires a String or null.
		return (String) mBwEngineInfoImpl.getBWEngineConfigData("bw.engine.activity.signalin.eventTimeout.purge.interval");
	}


	@Override
	public String getPurgeProcessInterval() {
		return null;
	}


	@Override
	public Integer getUnclaimedMsgProcessorNumMsgs() {
		return null;
	}


	@Override
	public String getUnclaimedMsgProcessorInterval() {
		return null;
	}


	@Override
	public Integer getGlobalSignalProcessorNumMsgs() {
		return null;
	}


	@Override
	public String getGlobalSignalProcessorInterval() {
		return null;
	}

	 @Override
		public Config<GroupConnectionProvider> getGroupConfig() {

			// Group config applies to group and ftgroup modes, so group mode gets both this and
			// the storage config. The provider object and the engine's group name are wrapped
			// together.
			BWEngine.BWEnginePersistenceMode persistenceMode = this.mBwEngineInfoImpl.getBWEnginePersistenceMode();
			if(!(BWEngine.BWEnginePersistenceMode.group.equals(persistenceMode)) && 
					!(BWEngine.BWEnginePersistenceMode.ftgroup.equals(persistenceMode))) {
				// Not for group-based engine mode  
				return null;
			}

			Object groupConnection = mBwEngineInfoImpl.getBWEngineConfigData("bw.engine.groupProvider");
			return new BwEngineGroupConfig<>(groupConnection, mBwEngineInfoImpl.getBWEngineGroupName());
		}

		 /* (non-Javadoc)
		 * @see com.tibco.bx.api.BxEngineContext#getCheckpoinConfig()
		 */
		public CheckpointConfig<?> getCheckpoinConfig() {
			// Checkpoint config uses the same modes and data source as getStorageConfig but
			// reports the name DB.
			BWEngine.BWEnginePersistenceMode persistenceMode = this.mBwEngineInfoImpl.getBWEnginePersistenceMode();
			if(!BWEngine.BWEnginePersistenceMode.datastore.equals(persistenceMode) && 
					!BWEngine.BWEnginePersistenceMode.group.equals(persistenceMode)) {
				// Not a db based mode  
				return null;
			}

			// Return CheckPoint Config Object
			Object dataSource = mBwEngineInfoImpl.getBWEngineConfigData("bw.engine.db");
			return new BwCheckPointConfig<Object>(dataSource);
		}

		
		/**
		 * Each config holder is a non-static inner class that keeps one resource and returns null
		 * for everything else. The resource is cast to N without a check, so a type mismatch shows
		 * up only where the caller uses it.
		 */
		class BwCheckPointConfig<N> implements CheckpointConfig<N> {
			
			 private final Object dataSource;
			 
			 
		    public BwCheckPointConfig(Object dataSource){
		    	this.dataSource = dataSource;
		    }
		    
		    @Override
		    public String getName(){
		    	final String NAME = "DB";
		    	return NAME;	    			
		    }
		    
		    @SuppressWarnings("unchecked")
			@Override
		    public N getPrimaryResource(){
		    	return (N) dataSource;
		    }
		    
		    @Override
		    public N getDirectResource(){
		    	return null;
		    }
		    
		    @Override
		    public Object[] getSecondaryResources(){
		    	return null;
		    }
		    
		    @Override
		    public Integer getBatchSize(){
		    	return null;
		    }
		    
		    @Override
		    public Integer getThreadCount(){
		    	return null;
		    }
		}

	
		/* (non-Javadoc)
		 * @see com.tibco.bx.api.BxEngineContext#getPagingConfig()
		 */
		public PagingConfig<?> getPagingConfig() {
			
			// Paging config follows the checkpoint rules: datastore or group mode only, with the
			// same bw.engine.db object.
			BWEngine.BWEnginePersistenceMode persistenceMode = this.mBwEngineInfoImpl.getBWEnginePersistenceMode();
			if(!BWEngine.BWEnginePersistenceMode.datastore.equals(persistenceMode) && 
					!BWEngine.BWEnginePersistenceMode.group.equals(persistenceMode)) {
				// Not a db based mode  
				return null;
			}

			// Return Paging Config Object
			Object dataSource = mBwEngineInfoImpl.getBWEngineConfigData("bw.engine.db");
			return new BwPagingConfig<Object>(dataSource);
		}

			  
		/**
		 * Same shape as BwCheckPointConfig, but without a batch size.
		 */
		class BwPagingConfig<N> implements PagingConfig<N> {
			
			 private final Object dataSource;
			 
			 
		    public BwPagingConfig(Object dataSource){
		    	this.dataSource = dataSource;
		    }
		    
		    @Override
		    public String getName(){
		    	final String NAME = "DB";
		    	return NAME;	    			
		    }
		    
		    @SuppressWarnings("unchecked")
			@Override
		    public N getPrimaryResource(){
		    	return (N) dataSource;
		    }
		    
		    @Override
		    public N getDirectResource(){
		    	return null;
		    }
		    
		    @Override
		    public Object[] getSecondaryResources(){
		    	return null;
		    }
		    
		    @Override
		    public Integer getThreadCount(){
		    	return null;
		    }
		}
		

		/**
		 * Holder returned by getStorageConfig under the name IM_JDBC.
		 */
		class BwEngineDBConfig<N> implements Config<N> {

			 private final Object dataSource;
			 
			 
		    public BwEngineDBConfig(Object dataSource){
		    	this.dataSource = dataSource;
		    }
		    
		    @Override
		    public String getName(){
		    	final String NAME = "IM_JDBC";
		    	return NAME;	    			
		    }
		    
		    @SuppressWarnings("unchecked")
			@Override
		    public N getPrimaryResource(){
		    	return (N) dataSource;
		    }
		    
		    @Override
		    public N getDirectResource(){
		    	return null;
		    }
		    
		    @Override
		    public Object[] getSecondaryResources(){
		    	return null;
		    }
		}
	
		
		/**
		 * Holder returned by getGroupConfig. Its name is the engine's group name, and its primary
		 * resource is the group provider object from the configuration data.
		 */
		class BwEngineGroupConfig<N> implements Config<N> {

			 private final Object groupConnectionProvider;
			 private final String groupName;
			 
			 
		    public BwEngineGroupConfig(Object groupConnectionProvider, final String groupName){
		    	this.groupConnectionProvider = groupConnectionProvider;
		    	this.groupName = groupName;
		    }
		    
		    @Override
		    public String getName(){
		    	return this.groupName;	    			
		    }
		    
		    @SuppressWarnings("unchecked")
			@Override
		    public N getPrimaryResource(){
		    	return (N) groupConnectionProvider;
		    }
		    
		    @Override
		    public N getDirectResource(){
		    	return null;
		    }
		    
		    @Override
		    public Object[] getSecondaryResources(){
		    	return null;
		    }
		}
	

}
