/*
 * Publishes to the Graph API with an HTTP POST, running the work off the calling thread. execute
 * marks the activity pending and submits a PublishExecutor to the inherited threadPool, recording
 * its Future in executingTasks. run builds a parameter map from the input XML in getFromInputNode
 * and sends it through GraphApiCustomQuery in evalOutput. evalOutput puts the response text in a
 * publishResult element under the Output schema node. run passes that document, or the caught
 * exception, to the notifier, and its finally block removes the executingTasks entry.
 */
package com.tibco.bw.palette.facebook.runtime;

import com.restfb.DefaultJsonMapper;
import com.restfb.exception.FacebookJsonMappingException;
import com.tibco.bw.palette.facebook.model.facebook.Publish;
import com.tibco.bw.palette.facebook.model.helper.PublishModelConstant;
import com.tibco.bw.palette.facebook.model.helper.StringUtil;
import com.tibco.bw.palette.facebook.runtime.fault.FBPaletteException;
import com.tibco.bw.palette.facebook.runtime.utils.GraphApiCustomQuery;
import com.tibco.bw.palette.facebook.runtime.utils.JsonResult;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;

import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class PublishActivity<N> extends BaseActivity<N> {

	/**
	 * Injected configuration; its getConnection value is the schema name used both as the paramMap
	 * key and for the display-name lookup that picks the Graph API path.
	 */
	@Property
	public Publish activityConfig;

	private String ENCODING_CHARSET = "UTF-8";

	/**
	 * Protected, so a subclass may supply another method; evalOutput hands this value to
	 * GraphApiCustomQuery.setMethod.
	 */
	protected String getMethod() {
		return "POST";
	}

	@Override
	public void execute(N input,final  ProcessContext<N> processContext,  AsyncActivityController asyncActivityController)
			throws ActivityFault {
		// execute returns straight after submitting; the process waits until run calls
		// notifier.setReady.
		AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0L);

		PublishExecutor<N> runnable = new PublishExecutor<N>(notifier, input, processContext);
		Future task;
		// run's finally block locks the same PublishExecutor object, so it cannot remove the entry
		// before this block has put it.
		synchronized (runnable) {
		task = threadPool.submit(runnable);
    	// The key is the execution id followed by the activity name, e.g. "42" and "Publish" give
    	// "42Publish"; run rebuilds the same key for removal.
    	String taskId = processContext.getActivityExecutionId()
				+ getActivityContext().getActivityName();
		executingTasks.put(taskId, task);
		}
	}

	class PublishExecutor<A> implements Runnable {
		private AsyncActivityCompletionNotifier notifier = null;

		private N inputData = null;

		private ProcessContext<N> processContext = null;

		public PublishExecutor(AsyncActivityCompletionNotifier notifier,N input,ProcessContext<N> processContext) {
			this.notifier = notifier;
			this.inputData=input;
			this.processContext=processContext;
		}

		public void run() {
			if( activityLogger.isDebugEnabled() ) {
				String serializedNode = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
				String token = getInputValueByName(inputData, processContext.getXMLProcessingContext().getModel(), "token");
				// Masking only runs for a non-empty token, so the debug log never shows it.
				if (token != null && token.length() > 0) {
					serializedNode = serializedNode.replace(token, "****");
				}
				String logMessage = "\nStart of the Activity " + activityContext.getActivityName() + "\nInput received: \n" + serializedNode + "\n";
				activityLogger.debug("200000", logMessage);
			}
			try {
				processContext.getXMLProcessingContext();
				String inputSchemaName = activityConfig.getConnection();
				String inputTypeNodeName = PublishModelConstant.INSTANCE.getDisplayValue(inputSchemaName);


				SerializableXMLDocument<N> outputDoc = null;
				N output = evalOutput(inputTypeNodeName, inputData,inputSchemaName,processContext.getXMLProcessingContext());
				outputDoc = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output);	
				notifier.setReady(outputDoc);

			} catch (FileNotFoundException e) {
				// A missing file becomes fault 500008. Encoding and palette faults pass through
				// unchanged, and any other RuntimeException is wrapped as 500006.
				notifier.setReady(new FBPaletteException(activityContext, "500008", RuntimeMessageBundle.FB_PUBLISH_FILE_NOT_FOUND_EXCEPTION.format(e.getMessage())));
			} catch (UnsupportedEncodingException e) {
				notifier.setReady(e);
			} catch (FBPaletteException e) {
				notifier.setReady(e);
			} catch (RuntimeException e) {
				notifier.setReady(new FBPaletteException(activityContext, "500006", RuntimeMessageBundle.FB_PUBLISH_EXECUTING_METHOD.format(e.getMessage())));
			} finally {
				synchronized (this) {
					executingTasks.remove(processContext.getActivityExecutionId() + getActivityContext().getActivityName());
				}
			}

		}


		/**
		 * Returns keys connection, id, access_token and queryString, plus one entry per child of
		 * the parameters element.
		 */
		public Map<String, String> getFromInputNode(String inputTypeNodeName, N inputData ,ProcessingContext<N> processingContext, String inputSchemaName) throws FBPaletteException, UnsupportedEncodingException {
			Map<String, String>inputParams=new HashMap<String,String>();
			Model<N> model=processingContext.getMutableContext().getModel();
			inputParams.put("connection", inputTypeNodeName);

			if(activityLogger.isDebugEnabled()){
				activityLogger.debug("200000", "the object name that you want to publish ="+inputTypeNodeName);
			}


			// For "Events" the path starts as "/Events?"; for "Properties" it is just "?", with no
			// path segment.
			String queryString ="/"+inputTypeNodeName+"?";

			if("Properties".equalsIgnoreCase(inputTypeNodeName)){
				queryString ="?";
			}


			//get all input parameters from paramMap according to the BW schema
			if(!PublishModelConstant.paramMap.containsKey(inputSchemaName)){
				// Schema names absent from paramMap are rejected with fault 500004 before any
				// input is read.
				throw new FBPaletteException(activityContext, "500004", RuntimeMessageBundle.FB_GENERIC_ACTIVITY_ERROR.format(inputSchemaName+" Field is not supported as it is deprecated from v9.0"));
			}
			List<String> set = PublishModelConstant.paramMap.get(inputSchemaName);
			Iterator<String> it = set.iterator();
			//the first one should be id type such as ID or cat_id or me
			String objectID = it.next();
			// Names ending in "_**_" go through StringUtil.removeSuffix before being looked up in
			// the input.
			if (objectID.endsWith("_**_"))
				objectID = StringUtil.removeSuffix(objectID);
			String ObjectIDValue = getInputValueByName(inputData, model, objectID);
			// An absent or empty id element falls back to "me".
			if(ObjectIDValue!=null && !ObjectIDValue.equals("")){
				if(activityLogger.isDebugEnabled()){
					activityLogger.debug("200000", "ID found,"+ "Name="+ objectID +","+"value="+ ObjectIDValue);
				}
				inputParams.put("id", ObjectIDValue);
			}else{
				if(activityLogger.isDebugEnabled()){
					activityLogger.debug("200000", "ID not found,"+ "Name="+ objectID +"value="+ "me");
				}
				//if first element(usually ID related element) value is null,set id as default 'me'
				inputParams.put("id", "me");
			}

		
			String accessToken = getInputValueByName(inputData, model ,"token");
			inputParams.put("access_token", accessToken);

			//get parameters from BW Schema
			//all input values come from BW schema
			N parametes=model.getFirstChildElementByName(inputData, null, "parameters");
			Iterable<N> children = null;
			if(parametes!=null){
				children=model.getChildElements(parametes);
				if(children != null) {
					Iterator<N> it1 = children.iterator();
					int i=0;
					N node = null;
					while (it1.hasNext()) {
						node = it1.next();
						String name=null,value=null;
						if(node!=null){
							name=model.getLocalName(node);
							value=model.getStringValue(node);
							// "source" is stored under the key source_binary, but the query string
							// still uses the name "source".
							if("source".equals(name)){
								inputParams.put("source_binary", value);
							}else{
								inputParams.put(name, value);
							}
						}
						// The first parameter has no leading "&". Values are form-encoded, e.g.
						// message "hi there" then link "x" give "/Feed?message=hi+there&link=x".
						if (i==0) queryString+=name+"="+URLEncoder.encode(value, ENCODING_CHARSET)+"" ;
						else queryString+= "&"+name+"="+URLEncoder.encode(value, ENCODING_CHARSET)+"";
						i++;
					}
				}
				// queryString is stored in both branches, so evalOutput can always read it.
				inputParams.put("queryString", queryString);
			}else{	
				inputParams.put("queryString", queryString);
			}
			//validation for ScopeType of Events
			if (inputTypeNodeName.equals("Events")) {
				String id = inputParams.get("privacy_type");
				if (id != null){
					if (!id.equals("OPEN")
							&& !id.equals("SECRET")
							&& !id.equals("FRIENDS")
							&& !id.equals("CLOSED"))
						throw new FBPaletteException(activityContext,"500007",RuntimeMessageBundle.FB_PUBLISH_EVENT_PRIVACY_TYPE_SCOPE.format());
				}
			}
			return inputParams;
		}



		/**
		 * Builds the parameters, runs either the upload or the plain call, and returns the Output
		 * schema node holding the result text.
		 */
		public N evalOutput(String inputTypeNodeName,N inputData,String inputSchemaName,ProcessingContext<N> processingContext) throws  FBPaletteException, FileNotFoundException, UnsupportedEncodingException{
			Map<String, String> inputParams = getFromInputNode(inputTypeNodeName, inputData, processingContext,inputSchemaName);
			GraphApiCustomQuery gcq = new GraphApiCustomQuery();
			String query = inputParams.get("queryString");
			gcq.setQuery(query);
			String id=inputParams.get("id");
			gcq.setID(id);

			String accessToken = inputParams.get("access_token");
			gcq.setAccessToken(accessToken);
			gcq.setMethod(getMethod());			
			gcq.setParamterList(inputParams);

			String result =null;

			//get the result ID
			//add mapper in order to map errorsMessage to exception
			DefaultJsonMapper jsonMapper=new DefaultJsonMapper();
			// The query always starts with "/" or "?", so indexOf > 0 is true for any occurrence
			// of source_filename in it.
			if (gcq.getParamterList().containsKey("source_filename") || query.indexOf("source_filename")>0) {
				result = gcq.RestFBClientUpload(inputParams, inputParams.get("id"),inputParams.get("queryString"), activityLogger, activityContext);
			} else {
				// The checks run in order. A Blocked query yields "true" or "false" from the
				// response text; otherwise any "success" gives "true"; otherwise the mapped id is
				// used.
				result = gcq.executeMethod(null, activityContext,activityLogger);
				//jResult is only a mapper for errorsMessage
				try{
					JsonResult jResult=jsonMapper.toJavaObject(result,JsonResult.class);
					
					if (inputParams.get("queryString").contains("Blocked") && result.contains("true")) {
						result="true";
					} else if (inputParams.get("queryString").contains("Blocked") && result.contains("false")) {
						result="false";
					}else if (result.contains("success")) {
						result="true";
					}else{
						result=jResult.getId();
					}
				}catch(FacebookJsonMappingException JsonEx){
					if(activityLogger.isDebugEnabled())
						activityLogger.debug("200000",JsonEx.getMessage());
					
				}
			}

			// The result is placed in a publishResult element appended to the Output node, and run
			// wraps that node in a SerializableXMLDocument.
			N outputType = getOutputSchema(processingContext, "Output");
			MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();

			NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
			N publishResult = noteFactory.createElement("", "publishResult","");
			mutableModel.appendChild(outputType, publishResult);
			N resultIDValue = noteFactory.createText(result);
			mutableModel.appendChild(publishResult, resultIDValue);

			return outputType;
		}//evalOutput
	}
}
