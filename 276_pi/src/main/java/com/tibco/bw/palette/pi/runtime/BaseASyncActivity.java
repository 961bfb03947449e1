/*
 * Provides a base for asynchronous BusinessWorks activities that work against the server described
 * by a PIServerConnectionResource. execute marks the job pending, runs the subclass's
 * customizeExecute on the calling thread, logs the input and output, and hands the output to the
 * completion notifier wrapped in a SerializableXMLDocument. postExecute later unwraps that result
 * into the output node, or turns a fault result into an AFActivityFault. Helpers read named child
 * values from the input, build an empty output root, locate complex child elements in the output
 * schema, fill a response header from request header values, check connection settings and convert
 * them into PIServerParams, and retry the native connection test.
 */
package com.tibco.bw.palette.pi.runtime;

import com.tibco.bw.palette.pi.faults.AFActivityFault;
import com.tibco.bw.palette.pi.util.RuntimeLogUtil;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityRetryableFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.pi.model.util.PINative.PINativeLib;
import com.tibco.bw.sharedresource.pi.model.util.PIServerInfo.PIServerParams;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;
import com.tibco.bw.sharedresource.pi.runtime.PIServerConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.io.Serializable;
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

public abstract class BaseASyncActivity<N>  extends AsyncActivity<N>{

	public BaseASyncActivity() {

	}

	@Override
	public void cancel(ProcessContext<N> pcx) {
	}


	@Override
	public void execute(N input, ProcessContext<N> pcx,
			AsyncActivityController asyncCtrl) throws ActivityFault,
			ActivityRetryableFault {

		// The notifier taken here is completed at the end of this same call, so the job stays
		// pending only while customizeExecute runs.
		AsyncActivityCompletionNotifier notifier = asyncCtrl.setPending(0);
		String inputString = XMLUtils.serializeNode(input, pcx.getXMLProcessingContext());
		RuntimeLogUtil.getLogUtil(activityLogger).debugTrace(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT,
				new String[]{activityContext.getActivityName(), inputString});
		N output = null;
		// An ActivityFault thrown by customizeExecute propagates out of execute before setReady is
		// reached.
		output = customizeExecute(input, pcx);
		String outputString = XMLUtils.serializeNode(output,
				pcx.getXMLProcessingContext());
		RuntimeLogUtil.getLogUtil(activityLogger).debugTrace(
				RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
				new String[] { activityContext.getActivityName(), outputString });
		// The wrapper gives the notifier a Serializable result, and postExecute receives it back
		// as its result argument.
		SerializableXMLDocument<N> serializableXMLDoc = new SerializableXMLDocument<N>(
				pcx.getXMLProcessingContext(), output);
		notifier.setReady(serializableXMLDoc);
	}

	@Override
	public N postExecute(Serializable result, ProcessContext<N> pcx)
			throws ActivityFault {
		// The resulting AFActivityFault carries only the activity name in its message, not the
		// details of the fault it replaces.
		if(result instanceof ActivityFault){
			throw new AFActivityFault(activityContext,
	                new LocalizedMessage(
	                        RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_EXIT_ACTIVITY,
	                        new Object[] {activityContext.getActivityName()}));
		}else{
			try {
				// Any result that is not an ActivityFault is cast to SerializableXMLDocument, so a
				// result of another type throws ClassCastException here.
				N  output = 
					(N) ((SerializableXMLDocument) result).getXMLDocument(pcx.getXMLProcessingContext());
				// The pretty-printed XML is built only when trace logging is enabled, so the
				// serialisation cost is paid only in that case.
				if (getActivityLogger().isTraceEnabled()) {
					String xmlData = XMLUtils.prettyPrintXml(output, pcx.getXMLProcessingContext());
					RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_OUTPUT_IN_XML, new String[] { xmlData });
				}
				RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_AFMETADATASEARCH_EXECUTE_SUCCESSFULLY, new String[] { activityContext.getActivityName() });
				return output;
			} catch (IOException ioe) {
				throw new AFActivityFault(activityContext,
		                new LocalizedMessage(
		                        RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_EXIT_ACTIVITY,
		                        new Object[] {activityContext.getActivityName()}));
			}
		}
	}

	/**
	 * Subclasses build the output node for the given input; execute logs and forwards whatever
	 * this method returns.
	 */
	protected abstract N customizeExecute(N input, ProcessContext<N> pcx) throws ActivityFault;
	
	/**
	 * Looks up the first child element of input with the given local name, passing a null
	 * namespace, and returns its string value; returns an empty string when no such child exists.
	 */
	public <N> String getInputParameterStringValueByName(final N input,
		    ProcessingContext<N> pct, final String name)
		  {
		    final Model<N> model = pct.getMutableContext().getModel();
		    final N node = model.getFirstChildElementByName(input, null, name);
		    if (node == null)return "";
		    return model.getStringValue(node);
		  }
	
	/**
	 * Boolean.parseBoolean returns true only for "true" in any letter case, so a missing child, an
	 * empty value or any other text gives false.
	 */
	public <N> boolean getInputParameterBooleanValueByName(final N input,
		    ProcessingContext<N> pct, final String name)
		  {
		    final Model<N> model = pct.getMutableContext().getModel();
		    final N node = model.getFirstChildElementByName(input, null, name);
		    if(node == null)return false;
		    String valueStr = model.getStringValue(node);
		    return Boolean.parseBoolean(valueStr);
		  }
	
	/**
	 * A missing child gives 0, but an empty or non-numeric value makes Integer.parseInt throw
	 * NumberFormatException; for example "42" yields 42 and "" throws.
	 */
	public <N> int getInputParameterIntValueByName(final N input,
		    ProcessingContext<N> pct, final String name)
		  {
		    final Model<N> model = pct.getMutableContext().getModel();
		    final N node = model.getFirstChildElementByName(input, null, name);
		    if(node == null)return 0;
		    String valueStr = model.getStringValue(node);
		    return Integer.parseInt(valueStr);
		  }

		/**
		 * Builds a temporary document holding one empty element that takes the output type's
		 * namespace and local name with prefix ns0, and returns that element, the document's first
		 * child, for callers to fill.
		 */
		protected<N> N getOutputRootElement(ProcessingContext<N> pct)
		  {
		    final FragmentBuilder<N> fb = pct.newFragmentBuilder();
		    final Model<N> model = pct.getModel();
		    fb.startDocument(null, "xml");
		    try
		    {
		      fb.startElement(activityContext
		        .getActivityOutputType().getTargetNamespace(), activityContext
		        .getActivityOutputType().getLocalName(), "ns0");
		      fb.endElement();
		    }
		    finally
		    {
		      // endDocument sits in finally so the document is closed even when startElement
		      // throws.
		      fb.endDocument();
		    }
		    final N node = fb.getNode();
		    final N result = model.getFirstChild(node);
		    return result;
		  }
		
		/**
		 * Scans the particles of trigger's complex content model and returns the complex-typed
		 * element whose local name equals trggerXMLTag; if several match, the last one is kept,
		 * and null is returned when none match. Each particle term is cast to ElementDefinition,
		 * and trigger's type to ComplexType, so the schema must fit both casts.
		 */
		protected ElementDefinition getComplexElement(
				ElementDefinition trigger, String trggerXMLTag) {
			ElementDefinition meta = null;
			List<SchemaParticle> sps = ((ComplexType) trigger.getType())
					.getContentType().getContentModel().getTerm().getParticles();
			for (SchemaParticle sp : sps) {
				ElementDefinition saParticle = ((ElementDefinition) sp.getTerm());

				if (saParticle.getType() instanceof ComplexType
						&& (trggerXMLTag.equals(saParticle.getName()
								.getLocalPart()))) {
					meta = saParticle;
				}
			}
			return meta;
		}

	protected abstract String getActivityOutputType();

	protected abstract <N,A> N evalOutput(N value, ProcessingContext<N> pct) throws ActivityFault;

	/**
	 * Checks the connection settings and copies the optional request header into
	 * requestHeaderInput; each failed check throws a plain Exception whose message names the
	 * missing setting.
	 */
	protected void initGeneral(PIServerConnectionResource piServerConnectionResource, PIServerParams afParmsRefds, RequestHeaderInput requestHeaderInput, N input, ProcessingContext<N> pct, String activityName) throws Exception{
	    getAFServerDetails(piServerConnectionResource);
	    String serverid = piServerConnectionResource.getPiAFServerName();
	    String username = piServerConnectionResource.getPiAFUserName();
	    String pwd = piServerConnectionResource.getPiAFPassword();
	    String securityType = piServerConnectionResource.getPiAFSecurityType();
	    String afDatabaseName = piServerConnectionResource.getPiAFDBName();
	    // The server name is checked first, so a missing server name is reported before any
	    // credential or security type problem.
	    if ((serverid == null) || (serverid.trim().equals("")))
	    {
	      throw new Exception("Server Name is missing");
	    }
	    // Only the exact security type "User Name", after trimming, requires a non-blank user name
	    // and password; for any other type, null credentials become empty strings.
	    if ((securityType != null) && (securityType.trim().equals("User Name")))
	    {
	      if ((username == null) || (username.trim().equals("")))
	      {
	        throw new Exception("User Name is missing");
	      }
	      if ((pwd == null) || (pwd.trim().equals("")))
	      {
	        throw new Exception("Password is missing");
	      }
	    }
	    else
	    {
	      if (username == null) {
	        username = "";
	      }
	      if (pwd == null) {
	        pwd = "";
	      }
	    }
	    // A null or blank security type skips the credential checks above and is rejected here.
	    if ((securityType == null) || (securityType.trim().equals("")))
	    {
	      throw new Exception("Security Type is missing");
	    }
	    String[] afDBName;
	    // The database name is optional: a non-blank name is only logged, and a null or blank one
	    // becomes an empty string.
	    if ((afDatabaseName != null) && (!afDatabaseName.trim().equals("")))
	    {
	    	afDBName = new String[]{afDatabaseName};
	    	RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(
					RuntimeMessageBundle.INFO_AF_DATABASE_NAME, afDBName);	      
	    }
	    else
	    {
	      afDatabaseName = "";
	    }
	    // requestHeader is optional; when it is absent, requestHeaderInput is left unchanged.
	    final N header = 
	      pct.getMutableContext().getModel()
	      .getFirstChildElementByName(input, null, "requestHeader");
	    if (header != null)
	    {
	    	requestHeaderInput.setConsumer(getInputParameterStringValueByName(header, pct, "consumer"));
	    	// A missing provider child yields an empty string, so the "PI BW" fallback applies
	    	// when provider is missing or empty.
	    	if((getInputParameterStringValueByName(header, pct, "provider") != null) && (!"".equals(getInputParameterStringValueByName(header, pct, "provider"))))
	    	{
	    		requestHeaderInput.setProvider(getInputParameterStringValueByName(header, pct, "provider"));
	    	}else
	    	{
	    		requestHeaderInput.setProvider("PI BW");
	    	}
	    	requestHeaderInput.setTimestamp(getInputParameterStringValueByName(header, pct, "timestamp"));
	    	requestHeaderInput.setMessageId(getInputParameterStringValueByName(header, pct, "messageId"));
	    	requestHeaderInput.setCorrelationId(getInputParameterStringValueByName(header, pct, "correlationId"));	    	
	      
	    }
        RuntimeLogUtil.getLogUtil(activityLogger).trace(
        		RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_INITIALIZE_GENERAL);
	}
	
	  /**
	   * Wraps each connection value from the resource in a StringByReference. A null or blank
	   * database name becomes an empty string. For Windows Integrated Authentication, a null or
	   * blank user name or password also becomes an empty string; for other security types both
	   * are passed on as read, null included.
	   */
	  protected PIServerParams getAFServerDetails(PIServerConnectionResource piServerConnectionResource)
	  {
	    PIServerParams serverParameters = new PIServerParams();
	    serverParameters.afServerID = new StringByReference(piServerConnectionResource.getPiAFServerName());
	    serverParameters.afSecurityType = new StringByReference(piServerConnectionResource.getPiAFSecurityType());
	    String userName = piServerConnectionResource.getPiAFUserName();
	    String password = piServerConnectionResource.getPiAFPassword();
	    if ("Windows Integrated Authentication".equals(piServerConnectionResource.getPiAFSecurityType()))
	    {
	      if ((userName == null) || (userName.trim().equals(""))) {
	        userName = "";
	      }
	      if ((password == null) || (password.trim().equals(""))) {
	    	  password = "";
	      }
	    }
	    serverParameters.afUserName = new StringByReference(userName);
	    serverParameters.afPassWord = new StringByReference(password);
	    
	    String dbName = piServerConnectionResource.getPiAFDBName();
	    if ((dbName == null) || (dbName.trim().equals(""))) {
	      dbName = "";
	    }
	    serverParameters.afDatabaseName = new StringByReference(dbName);
	    return serverParameters;
	  }
      
	  protected abstract <N> void initInput(N input, ProcessingContext<N> pct) throws ActivityFault;

	  /**
	   * Appends to output a response header element named responseHeadXMLTag, taken from the
	   * activity output schema. It then adds one child for each simple-typed schema child, in
	   * schema order, with values drawn from requestHeaderInput. The schema must hold a complex
	   * child of that name, because the element found is dereferenced without a null check.
	   */
	  protected<N> void evalResponseHeaderOutput(RequestHeaderInput requestHeaderInput, String responseHeadXMLTag, N output, 
			  ProcessingContext<N> pct, NodeFactory<N> nodeFactory, MutableModel<N> mutableModel){
		  ElementDefinition activitySchema = this.activityContext.
				  getActivityOutputType();
		  ElementDefinition responseHeader = getComplexElement(activitySchema, responseHeadXMLTag);
		  // Elements are created with an empty namespace and prefix, so the header and its
		  // children stay unqualified even though the output root uses the ns0 namespace.
		  N responseHeaderNode = nodeFactory.createElement("", responseHeader.getName().getLocalPart(), "");
		  mutableModel.appendChild(output, responseHeaderNode);
		  ElementDefinition child;
		  List<SchemaParticle> particles = ((ComplexType)responseHeader.getType()).
				  getContentType().getContentModel().getTerm().getParticles();
		  for(int i = 0; i < particles.size(); i++)
		  {
			  // The particle list is read again on every pass; it is the same list that bounds the
			  // loop.
			  child = (ElementDefinition)((ComplexType)responseHeader.getType()).
					  getContentType().getContentModel().getTerm().getParticles().get(i).getTerm();
			  if(child.getType() instanceof SimpleType)
			  {
				  String childTagName = child.getName().getLocalPart();
				  String childTagValue = "";
				  if("consumer".equals(childTagName))
				  {
					  childTagValue = requestHeaderInput.getConsumer();
				  }else if("provider".equals(childTagName))
				  {
					  childTagValue = requestHeaderInput.getProvider();  
				  }else if("timestamp".equals(childTagName))
				  {
					childTagValue = requestHeaderInput.getTimestamp();
				  }else if("requestMessageId".equals(childTagName))
				  {
					 childTagValue = requestHeaderInput.getMessageId();
				  }else if("responseMessageId".equals(childTagName))
				  {
					  // Each call puts a fresh random UUID in responseMessageId rather than a
					  // value from the request.
					  childTagValue = UUID.randomUUID().toString();
				  }else if("correlationId".equals(childTagName))
				  {
					  childTagValue = requestHeaderInput.getCorrelationId();
				  }
				  // A schema child with no mapping, or one whose value is null or empty, is left
				  // out; for example a provider of "PI BW" gives <provider>PI BW</provider>, while
				  // an empty correlationId adds no element.
				  if((null != childTagValue) && (!"".equals(childTagValue)))
				  {
					  N refElmNode = nodeFactory.createElement("", child.getName().getLocalPart(), "");
					  mutableModel.appendChild(responseHeaderNode, refElmNode);
					  N refElmValueNode = nodeFactory.createText(childTagValue);
					  mutableModel.appendChild(refElmNode, refElmValueNode);
				  }
			  }
		  }
	  }
	  
	  protected abstract void initDllOutput() throws ActivityFault;
	  
	  
	  
	  // A negative max retry count means retrying until the connection succeeds.
	  protected boolean afReconnect(PIServerConnectionResource piServerConnectionResource, PIServerParams afParmsRefds, String serverName) throws InterruptedException
	  {
	    // Each attempt first sleeps for the retry interval in milliseconds, then rebuilds
	    // PIServerParams from the resource and calls the native testAFConnection, where a status
	    // of 0 counts as success. The method returns true on the first success and false once a
	    // non-negative retry limit is used up; a limit of 0 makes no attempt and returns false.
	    RuntimeLogUtil.getLogUtil(this.activityLogger).infoTrace(
	    		RuntimeMessageBundle.INFO_AF_PLUGIN_ACTIVITY_RECONNECTING);
	    
	    boolean isReconnected = false;
	    int loop = 1;
	    int maxAttempt = piServerConnectionResource.getPiAFMaxRetries().intValue();
	    // -1 < max means max >= 0, which selects the bounded loop. For example, with max 3 and
	    // every test failing, the loop sleeps three times, logs per-attempt failures on the first
	    // two attempts and the final and max-reached warnings on the third, then returns false.
	    if (-1 < piServerConnectionResource.getPiAFMaxRetries().intValue())
	    {
	      int iTotalReconnectTimes = piServerConnectionResource.getPiAFMaxRetries().intValue();
	      for (int i = 0; i < iTotalReconnectTimes; i++)
	      {
	        Thread.sleep(piServerConnectionResource.getPiAFRetryInterval().intValue());
	        PIServerParams piServerParameters = getAFServerDetails(piServerConnectionResource);
	        int connectionStatus = PINativeLib.INSTANCE.testAFConnection(piServerParameters);
	        RuntimeLogUtil.getLogUtil(this.activityLogger).trace(
	        		RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_SLEEPING, 
	        		new Object[] { Integer.valueOf(piServerConnectionResource.getPiAFRetryInterval().intValue() / 1000) });
	        RuntimeLogUtil.getLogUtil(this.activityLogger).trace(
	        		RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_RECONNECTION_RETURN_VALUE, 
	        		new Object[] {Integer.valueOf(connectionStatus) });
	        if (connectionStatus == 0)
	        {
	          isReconnected = true;
	          RuntimeLogUtil.getLogUtil(this.activityLogger).infoTrace(
	        		  RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_SUCCESSFUL_FOR_HB,
	        		  new Object[] {Integer.valueOf(i + 1), Integer.valueOf(maxAttempt)});
	          
	          break;
	        }
	        if (i + 1 == iTotalReconnectTimes)
	        {
	          RuntimeLogUtil.getLogUtil(this.activityLogger).warnTrace(
	        		  RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_FAILED_FOR_HB,
	        		  new Object[] { afParmsRefds.serverID.getValue(), Integer.valueOf(i + 1),
	        	              Integer.valueOf(maxAttempt) });
	          RuntimeLogUtil.getLogUtil(this.activityLogger).warnTrace(
	        		  RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_FAILED_MAXTIME,
	        		  new Object[] { Integer.valueOf(maxAttempt) });
	        }
	        else
	        {
	          RuntimeLogUtil.getLogUtil(this.activityLogger).warnTrace(
	        		  RuntimeMessageBundle.INFO_AF_PLUGIN_ACTIVITY_RECONNECTING_FAILED_FOR_HB,
	        		  new Object[] { afParmsRefds.serverID.getValue(), Integer.valueOf(i + 1),
	        	              Integer.valueOf(maxAttempt) });
	        }
	      }
	    } else {
	      // In the unbounded branch, loop only counts attempts for the logs. The loop ends only on
	      // success, or when an interrupted sleep throws InterruptedException to the caller; the
	      // negative limit is still logged as maxAttempt.
	      while (true)
	      {
	        Thread.sleep(piServerConnectionResource.getPiAFRetryInterval().intValue());
	        PIServerParams piServerParameters = getAFServerDetails(piServerConnectionResource);
	        int connectionStatus = PINativeLib.INSTANCE.testAFConnection(piServerParameters);
	        RuntimeLogUtil.getLogUtil(this.activityLogger).trace(
	        		RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_SLEEPING, 
	        		new Object[] { Integer.valueOf(piServerConnectionResource.getPiAFRetryInterval().intValue() / 1000) });
	        RuntimeLogUtil.getLogUtil(this.activityLogger).trace(
	        		RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_RECONNECTION_RETURN_VALUE, 
	        		new Object[] {Integer.valueOf(connectionStatus) });
	        if (connectionStatus == 0)
	        {
	          isReconnected = true;
	          RuntimeLogUtil.getLogUtil(this.activityLogger).infoTrace(
	        		  RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_SUCCESSFUL_FOR_HB,
	        		  new Object[] {Integer.valueOf(loop), Integer.valueOf(maxAttempt)});
	          break;
	        }
	        RuntimeLogUtil.getLogUtil(this.activityLogger).warnTrace(
	        		RuntimeMessageBundle.INFO_AF_PLUGIN_ACTIVITY_RECONNECTING_FAILED_FOR_HB,
	        		  new Object[] { afParmsRefds.serverID.getValue(), Integer.valueOf(loop),
	        	              Integer.valueOf(maxAttempt) });
	        loop++;
	      }
	    }
	    return isReconnected;
	  }
	  
}
