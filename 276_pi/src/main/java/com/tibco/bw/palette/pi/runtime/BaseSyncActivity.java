package com.tibco.bw.palette.pi.runtime;

import com.tibco.bw.palette.pi.util.RuntimeLogUtil;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.pi.model.util.PINative;
import com.tibco.bw.sharedresource.pi.model.util.PIServerInfo;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;
import com.tibco.bw.sharedresource.pi.runtime.PIServerConnectionResource;

import java.util.List;
import java.util.UUID;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.SimpleType;

/**
 * This class is the base class of all activities.
 */
public abstract class BaseSyncActivity<N> extends SyncActivity<N> {

	/**
	 * Both input and output are serialized before each debug trace call, so the serialization cost
	 * is paid on every run even when debug tracing is off. If customizeExecute throws, the fault
	 * propagates and neither the output trace nor the exit trace is written.
	 */
	@Override
	public N execute(N input, ProcessContext<N> pc) throws ActivityFault {

		String content = XMLUtils.serializeNode(input, pc.getXMLProcessingContext());
		RuntimeLogUtil.getLogUtil(activityLogger).debugTrace(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new String[]{this.activityContext.getActivityName(),content});
		N result = customizeExecute(input, pc);
		content = XMLUtils.serializeNode(result, pc.getXMLProcessingContext());
		RuntimeLogUtil.getLogUtil(activityLogger).debugTrace(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, new String[]{this.activityContext.getActivityName(), content});
		RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_EXIT_ACTIVITY, new String[]{this.activityContext.getActivityName()});
		return result;
	}
	
	/**
	 * This method is need implemented by subclass, and let subclass can customize execute
	 * @param input
	 * @param pc
	 * @return
	 * @throws ActivityFault
	 */
	abstract protected N customizeExecute(N input, ProcessContext<N> pc) throws ActivityFault;
	
	/**
     * <p>This method used by subclass and can get target parameter value of input by name which was determined by target parameter name
     * @param inputData
     * @param processContext
     * @param parameterName
     * @return
     */
    public <N> String getInputParameterStringValueByName(N inputData, ProcessingContext<N> processContext,String parameterName) { 
        
        Model<N> model = processContext.getMutableContext().getModel();
        // A null namespace is passed, so only the local name is used to find the child.
        N parameter = model.getFirstChildElementByName(inputData, null, parameterName);        
        if(parameter == null) {
            // A missing element yields "" rather than null.
            return "";
        }
        
        String increasePlanName = model.getStringValue(parameter);        
        return increasePlanName;
    }
    
    /**
     * <p>This method used by subclass and can get target parameter value of input by name which was determined by target parameter name
     * @param inputData
     * @param processContext
     * @param parameterName
     * @return
     */
    public <N> boolean getInputParameterBooleanValueByName(N inputData, ProcessingContext<N> processContext,String parameterName) { 
        
        Model<N> model = processContext.getMutableContext().getModel();
        N parameter = model.getFirstChildElementByName(inputData, null, parameterName);        
        if(parameter == null) {
            return false;
        }
        
        String valueStr = model.getStringValue(parameter);
        // Boolean.parseBoolean returns true only for "true" in any letter case. "1", "yes" and a
        // missing element all give false.
        boolean result = Boolean.parseBoolean(valueStr);
        return result;
        
    }
    
    /**
     * <p>Builds the root element of the activity output.
     * @param processContext
     * @return root element of the activity output
     */
    protected <N> N getOutputRootElement(ProcessingContext<N> processContext) {
    	
        FragmentBuilder<N> builder = processContext.newFragmentBuilder();
        Model<N> model = processContext.getModel();
        /**
         * <p>Gets the root element of the activity output.
         */
        builder.startDocument(null, "xml");
        try {
            builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), 
            		activityContext.getActivityOutputType().getLocalName(), "ns0");
            builder.endElement();
        } finally {
            // The document is closed even if startElement throws, so the builder is not left open.
            builder.endDocument();
        }
        N output = builder.getNode();        
        // The element itself is returned, not the enclosing document node.
        N resultList = model.getFirstChild(output);
        return resultList;
    }
    
    protected ElementDefinition getComplexElement(ElementDefinition parent, String name) {
    	
    	ElementDefinition element = null;
    	// The parent's type must be complex, and every particle term must be an element
    	// definition, or the casts throw.
    	List<SchemaParticle> particles = ((ComplexType)parent.getType()).getContentType().getContentModel().getTerm().getParticles();
    	for(SchemaParticle particle: particles) {
    		ElementDefinition particleTerm = (ElementDefinition)particle.getTerm();
    		if(particleTerm.getType() instanceof ComplexType) {
    			if(name.equals(particleTerm.getName().getLocalPart())) {
    				// No break: when several complex children share the name, the last one wins.
    				// The method returns null when none match.
    				element = particleTerm;
    			}
    		}
    	}
    	
    	return element;
    }

    /**
     * <p>This method used by subclass and can get Activity outPut Type which used to parse input.
     * @return
     */
	protected abstract String getActivityOutputType();
	
	/**
     * This method evaluates the activity output.
     * @param output The output of the activity evaluated
     * @param processContext The process context
     * @return the activity output
     * @throws ActivityFault
     */
	protected abstract <N, A> N evalOutput(N output, ProcessingContext<N> processContext) throws ActivityFault; 
	
	protected void initGeneral(PIServerConnectionResource sharedResource, PIServerInfo.PIServerParams serverParams, RequestHeaderInput requestHeaderInput, 
			final N input, final ProcessingContext<N> pct, String operation) throws Exception {
		
		String serverid = sharedResource.getPiDataServerName();
		String username = sharedResource.getPiDataUserName();
		String pwd = sharedResource.getPiDataPassword();
		String st = sharedResource.getPiDataSecurityType();
		String tp = sharedResource.getTestPiPoint();
		
		// Validation order is fixed: first the server name, then credentials (only for the "User
		// Name" security type), then the security type, then the test point (only for a "PI Data
		// Archive" server). The first failing check decides the message.
		if (serverid == null || serverid.trim().equals("")) {
			throw new Exception("Server Name is missing");
		}
		
		//If no Windows authentication or PI trust is selected, please fill in the user name and password
		if (st != null && st.trim().equals("User Name")) {
			if (username == null || username.trim().equals("")) {
				throw new Exception("User Name is missing");
			}
			if (pwd == null || pwd.trim().equals("")) {
				throw new Exception("Password is missing");
			}
		} else {
			// For every other security type, null credentials become empty strings.
			// Whitespace-only values are kept as they are.
			if (username == null) {
				username = "";
			}
			if (pwd == null) {
				pwd = "";
			}
		}
		
		if (st == null || st.trim().equals("")) {
			throw new Exception("Security Type is missing");
		}
		
		//Check if use the PI Data Archive server and the input test tag is not null 
		if(sharedResource.getServerType().equals("PI Data Archive") && (tp == null || tp.trim().equals(""))) {
			throw new Exception("Test PI Point is missing");
		}
		
		/**
         * Get the properties need to test the connection
         */
		serverParams = getPIServerParams(sharedResource);
		// These setters overwrite the raw values copied by getPIServerParams with the checked
		// ones, so nulls already replaced above reach the native call as empty strings.
		serverParams.serverID.setValue(serverid);
		serverParams.userName.setValue(username);
		serverParams.passWord.setValue(pwd);
		serverParams.scurityType.setValue(st);
		serverParams.testPoint.setValue(tp);

		/**
		 * Testing connection
		 */
		int i = PINative.PINativeLib.INSTANCE.testConnection(serverParams);
		// Only a zero result is logged. Any other result neither throws nor logs here, and header
		// parsing still runs.
		if (i == 0) {
			RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_CONNECTION_WITHOUT_ERROR);
		}
		serverParams.clear();
		serverParams = null;
		
		// Without a requestHeader element, requestHeaderInput keeps whatever values it already
		// held.
		N header = pct.getMutableContext().getModel().getFirstChildElementByName(input, null, "requestHeader");
		if (header != null) {
			requestHeaderInput.setConsumer(this.getInputParameterStringValueByName(header, pct, "consumer"));
			// The getter returns "" for a missing element, so an absent or empty provider falls
			// back to "PI BW".
			if (this.getInputParameterStringValueByName(header, pct, "provider") == null || "".equals(this.getInputParameterStringValueByName(header, pct, "provider"))) {
				requestHeaderInput.setProvider("PI BW");
			} else {
				requestHeaderInput.setProvider(this.getInputParameterStringValueByName(header, pct, "provider"));
			}
			requestHeaderInput.setTimestamp(this.getInputParameterStringValueByName(header, pct, "timestamp"));
			requestHeaderInput.setMessageId(this.getInputParameterStringValueByName(header, pct, "messageId"));
			requestHeaderInput.setCorrelationId(this.getInputParameterStringValueByName(header, pct, "correlationId"));
		}
		RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_INITIALIZE_GENERAL);
	}
	
	/**
     * This method initializes the request parameters for the operation.
     * @param input The input of the activity
     * @param processContext The process context.
     * @throws ActivityFault
     */
	protected abstract <N> void initInput(N input, ProcessingContext<N> processContext) throws ActivityFault;
	
	@SuppressWarnings("restriction")
	protected <N> void evalResponseHeaderOutput(RequestHeaderInput requestHeaderInput, String name, N output, ProcessingContext<N> pct,
			NodeFactory<N> noteFactory, MutableModel<N> mutableModel) {
		
		// name must match a complex-typed child of the output schema; getComplexElement returns
		// null otherwise, and the first dereference below would fail.
		ElementDefinition activitySchema = activityContext.getActivityOutputType();
		ElementDefinition responseHeader = this.getComplexElement(activitySchema, name);
		N responseHeaderNode = noteFactory.createElement("", responseHeader.getName().getLocalPart(), "");
		mutableModel.appendChild(output, responseHeaderNode);
		List<SchemaParticle> particles  = ((ComplexType)responseHeader.getType()).getContentType().getContentModel().getTerm().getParticles();
		for(int i = 0; i < particles.size(); i++) {
			ElementDefinition child = (ElementDefinition)(((ComplexType)responseHeader.getType()).getContentType().getContentModel().getTerm().getParticles().get(i)).getTerm();
			// Only simple-typed children are emitted, in schema order. Each is created with an
			// empty namespace and prefix.
			if(child.getType() instanceof SimpleType) {
				String childName = child.getName().getLocalPart();
				String childVal = "";
				if("consumer".equals(childName)) {
					childVal = requestHeaderInput.getConsumer();
				} else if("provider".equals(childName)) {
					childVal = requestHeaderInput.getProvider();
				} else if("timestamp".equals(childName)) {
					childVal = requestHeaderInput.getTimestamp();
				} else if("requestMessageId".equals(childName)) {
					// The response's requestMessageId is copied from the request's messageId.
					childVal = requestHeaderInput.getMessageId();
				} else if("responseMessageId".equals(childName)) {
					// A new random UUID is generated on every call, so responseMessageId never
					// repeats the request's id.
					childVal = UUID.randomUUID().toString();
				} else if("correlationId".equals(childName)) {
					childVal = requestHeaderInput.getCorrelationId();
				}
				// Null or empty values, and unrecognised child names, produce no element at all
				// rather than an empty one.
				if(childVal != null && !"".equals(childVal)) {
					N childNode = noteFactory.createElement("", childName, "");
					mutableModel.appendChild(responseHeaderNode, childNode);
					N childText = noteFactory.createText(childVal);
					mutableModel.appendChild(childNode, childText);
				}
			}
		}
	}
	
	/**
	 * This method initializes the output DLL struct of the DLL call.
	 * @throws ActivityFault 
	 */
	protected abstract void initDllOutput() throws ActivityFault;
	
	/**
     * This method help us to reconnect.
	 * @throws InterruptedException 
     */
	protected boolean reconnect(PIServerConnectionResource sharedResource, String operation) throws InterruptedException {
		RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING);
		boolean isReconnected = false;
		PIServerInfo.PIServerParams serverParameters = null;
		// iTotalReconnectTimes that represents the maximum time number or connecting to the PI Server
        // If iTotalReconnectTimes < 0, it will reconnect infinitely
	    int loop = 1;
		// Any value of -1 or below retries with no limit and returns only once a test succeeds. A
		// value of 0 skips the loop entirely and returns false without trying.
		if (-1 >= sharedResource.getPiDataMaxRetries()) {  // reconnect always
			while (true) {
				serverParameters = getPIServerParams(sharedResource);
				int i = PINative.PINativeLib.INSTANCE.testConnection(serverParameters);
				if (i==0){
					isReconnected = true;
					RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_SUCCESSFULL, new Object[]{loop});
					break;
				} else {
					serverParameters.clear();
					serverParameters = null;
					// The retry interval is slept after every failed test, including the last
					// counted attempt, so a run that exhausts N retries waits N intervals before
					// returning false.
					Thread.sleep(sharedResource.getPiDataRetryInterval());
					RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_FAILED, new Object[]{loop});
				}
				loop++;
			}
		} else { // reconnect in counts 
			        // Each attempt builds fresh parameters from the shared resource, so
			        // credentials changed between attempts are picked up. For example, 3 retries
			        // means at most 3 tests, logged as attempts 1 to 3.
			        int iTotalReconnectTimes = sharedResource.getPiDataMaxRetries();
			        for(int i=0; i<iTotalReconnectTimes; i++) {
			        	serverParameters = getPIServerParams(sharedResource);
			        	int icount = i + 1;
			        	if (PINative.PINativeLib.INSTANCE.testConnection(serverParameters)==0){  // connect successfully
							isReconnected = true;
							RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_SUCCESSFULL, new Object[]{icount});
							break;
						}
			        	else {   // keep the PI Sever and try later
							serverParameters.clear();
							serverParameters = null;
							Thread.sleep(sharedResource.getPiDataRetryInterval());
							if ((i+1) == iTotalReconnectTimes){ // reconnect the last time
								RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_FAILED, new Object[]{icount});
								RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_FAILED_MAXTIME, new Object[]{iTotalReconnectTimes});
							}
							else {
								RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_FAILED, new Object[]{icount});
							}
			        	}
			        }
		}
		return isReconnected;
	}
	
	/**
	 * Get properties need to reconnect
	 */
	protected PIServerInfo.PIServerParams getPIServerParams(PIServerConnectionResource sharedResource) {
		PIServerInfo.PIServerParams serverParameters = new PIServerInfo.PIServerParams();
		serverParameters.serverID = new StringByReference(sharedResource.getPiDataServerName());
		serverParameters.testPoint = new StringByReference(sharedResource.getTestPiPoint());
		serverParameters.scurityType = new StringByReference(sharedResource.getPiDataSecurityType());
		String username = sharedResource.getPiDataUserName();
		String password = sharedResource.getPiDataPassword();
		
		// If to select Windows authentication or PI trust, no input user name and password is needed
		if ("PI Trust".equals(sharedResource.getPiDataSecurityType()) 
				|| "Windows Integrated Authentication".equals(sharedResource.getPiDataSecurityType())) {
			if (username == null || username.trim().equals("")) {
				username = "";
			}
			if (password == null || password.trim().equals("")) {
				password = "";
			}
		}
		serverParameters.userName = new StringByReference(username);
		serverParameters.passWord = new StringByReference(password);
		
		return serverParameters;
	}
}
