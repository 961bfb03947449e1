/*
 * Runs a Facebook Graph API read as an asynchronous BusinessWorks activity and returns the data as
 * XML. execute hands the input to a pooled GraphQueryExecutor, which reads the input values into a
 * string map. It then either fetches one object or pages through a connection, depending on the
 * configured object or collection name. Each returned restfb object is marshalled to XML with
 * EclipseLink JAXB and a binding file, parsed back into nodes and appended under a "result" output
 * element. The worker completes the activity through the notifier with the document or a palette
 * fault, and it registers itself in the shared executingTasks map until its run ends.
 */
package com.tibco.bw.palette.facebook.runtime;

import com.restfb.Connection;
import com.restfb.DefaultFacebookClient;
import com.restfb.DefaultJsonMapper;
import com.restfb.FacebookClient;
import com.restfb.Parameter;
import com.restfb.Version;
import com.restfb.exception.FacebookNetworkException;
import com.restfb.exception.FacebookOAuthException;
import com.restfb.types.Account;
import com.restfb.types.Album;
import com.restfb.types.Comment;
import com.restfb.types.Event;
import com.restfb.types.FriendList;
import com.restfb.types.Group;
import com.restfb.types.Link;
import com.restfb.types.Notification;
import com.restfb.types.Page;
import com.restfb.types.Photo;
import com.restfb.types.Place;
import com.restfb.types.Post;
import com.restfb.types.User;
import com.tibco.bw.palette.facebook.model.facebook.GraphQuery;
import com.tibco.bw.palette.facebook.runtime.api.ProxyWebRequestor;
import com.tibco.bw.palette.facebook.runtime.api.metrics;
import com.tibco.bw.palette.facebook.runtime.fault.FBOauthException;
import com.tibco.bw.palette.facebook.runtime.fault.FBPaletteException;
import com.tibco.bw.palette.facebook.runtime.utils.StringUtils;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.persistence.jaxb.JAXBContextFactory;
import org.eclipse.persistence.jaxb.JAXBContextProperties;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.DocumentHandler;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.xml.sax.InputSource;

/**
 * Activity whose execute returns at once; the Graph API call, XML conversion and completion all
 * happen on a threadPool worker.
 */
public class GraphQueryActivity<N> extends BaseActivity<N> {

	/**
	 * Design-time configuration: isQueryConnection chooses connection mode over single-object
	 * mode, and getObject and getCollectionName supply the names that drive the dispatch in
	 * graphQueryGetNodes.
	 */
	@Property public GraphQuery activityConfig;
	/**
	 * Charset name used to turn marshalled XML text into bytes for parsing; "UTF8" is a Java alias
	 * for UTF-8, which matches the encoding the marshallers are set to.
	 */
	private static final String ENCODING ="UTF8";
	//
	// XML binding file for the JAXB classes
	//
	public static final String BINDING_FILENAME = "bindings.xml";

	// 
	// Constants used as default parameters
	//
	private static final String DEFAULT_PAGE_SIZE ="25";

	@Override
	public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController) 
			throws ActivityFault {
		// Puts the activity into the pending state and obtains the notifier the worker must later
		// call with setReady to finish it.
		AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0);
		GraphQueryExecutor<N> runnable = new GraphQueryExecutor<N>(notifier, input, processContext);
		Future task;
		// Holding the runnable's monitor while submitting and registering means the worker's
		// finally block, which locks the same object, cannot remove the entry before it has been
		// put.
		synchronized (runnable) {
		task = threadPool.submit(runnable);
		// Key is the execution id followed directly by the activity name, so id 42 and name
		// "Query" give "42Query"; run rebuilds the same string with + when it removes the entry.
		String taskId = new StringBuilder(String.valueOf(processContext.getActivityExecutionId())).append(this.getActivityContext().getActivityName()).toString();
		executingTasks.put(taskId, task);
		}
	}

	/**
	 * Worker for one invocation, holding that call's notifier, input node and process context
	 * until run finishes.
	 */
	class GraphQueryExecutor<A> implements Runnable {
		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext=null;
		public GraphQueryExecutor(AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N> processContext) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext=processContext;
		}

		@Override
		public void run() {
			// Serializing the input costs work, so it is done only when debug logging is on; every
			// occurrence of the token text is replaced with "****" before the message is logged.
			if (activityLogger.isDebugEnabled()) {

				String serializedNode = XMLUtils.serializeNode(this.inputData, this.processContext.getXMLProcessingContext());
				String token = getInputValueByName(this.inputData, this.processContext.getXMLProcessingContext().getModel(), "token");
				if (token != null && token.length() > 0) {
					serializedNode = serializedNode.replace(token, "****");
				}
				String logMessage = new StringBuilder("\n"+"Start of the Activity "+ activityContext.getActivityName()+"\nInput received: \n"+serializedNode+"\n").toString();
				activityLogger.debug("200000",logMessage);
			}
			try{
				// On success the output node is wrapped in a SerializableXMLDocument for the
				// notifier; the two palette fault types are also handed to setReady so the process
				// sees the fault, and any other exception leaves run uncaught.
				ProcessingContext<N> processingContext=this.processContext.getXMLProcessingContext();
				Model<N> model=processingContext.getMutableContext().getModel();
				N output=evalOutput(model, this.inputData,processingContext);
				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(),output);
				this.notifier.setReady(wrapper);
			}catch (FBOauthException e) {
				this.notifier.setReady(e);
			}catch (FBPaletteException e) {
				this.notifier.setReady(e);
			}finally {
				// Locks the runnable itself, the same monitor execute holds while registering, so
				// removal always follows registration.
				synchronized (this) {
					executingTasks.remove(processContext.getActivityExecutionId() + getActivityContext().getActivityName());
				}
			}
		}

	}

	/**
	 * Copies each named input value into a map under fixed keys and adds "connection" and "type"
	 * from the configuration. "connection" is the lowercased collection name in connection mode
	 * and the empty string in object mode, and "type" is the collection name or the object name
	 * respectively.
	 */
	private Map<String, String> getFromInputNode(Model<N> model, N inputData) throws  FBPaletteException {
		// Create the input parameters and get the output schemas
		Map<String, String> inputParams = new HashMap<String, String>();
		// Get the graph object ID from node
		String graphObjectId = this.getInputValueByName(inputData,model,"graphObjectID");
		inputParams.put("graph_object_id", graphObjectId);
		String graphObjectName = null;
		if ((this.activityConfig.isQueryConnection())) {
			graphObjectName = activityConfig.getCollectionName();
			// Lowercasing keeps the Graph path segment lowercase, so "Feed" yields a request to
			// "<id>/feed"; the later dispatch compares with equalsIgnoreCase, so matching does not
			// depend on case.
			inputParams.put("connection", graphObjectName.toLowerCase());
			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug("200000", "if you want to query object connection,then the connection name="+graphObjectName);
			}
		}else  {			
			graphObjectName = activityConfig.getObject();
			// The empty string is the marker graphQueryGetNodes tests with length()==0 to take the
			// single-object branch.
			inputParams.put("connection", "");
			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug("200000", "if you only want to query an object,then the object name="+graphObjectName);
			}
		}
		String objectName=activityConfig.getObject();
		// In object mode both arguments are the same object name, so only connection mode can hit
		// the deprecated pairs.
		validateDeprecatedFields(objectName, graphObjectName);
		inputParams.put("type", graphObjectName);
		// graphQueryGetNodes treats a null or empty value for these keys as not supplied, except
		// pageSize, where only null falls back to the default.
		String token  = this.getInputValueByName(inputData,model,"token");
		inputParams.put("token", token);
		String friendId  = this.getInputValueByName(inputData,model,"friendID");
		inputParams.put("friendID", friendId);
		String maxNumOfPages  = this.getInputValueByName(inputData,model,"maxNumOfPages");
		inputParams.put("maxNumOfPages", maxNumOfPages);
		String pageSize = this.getInputValueByName(inputData,model,"pageSize");
		inputParams.put("pageSize", pageSize);
		String recordOffSet  = this.getInputValueByName(inputData,model,"recordOffset");
		inputParams.put("recordOffset", recordOffSet);
		String since  = this.getInputValueByName(inputData,model,"since");
		inputParams.put("since", since);
		String until  = this.getInputValueByName(inputData,model,"until");
		inputParams.put("until", until);
        String BuildInDelay  = this.getInputValueByName(inputData,model,"BuildInDelay");
		inputParams.put("BuildInDelay", BuildInDelay);
		String additionalParams     = this.getInputValueByName(inputData,model,"additionalParams");
		inputParams.put("additionalParams", additionalParams);
		return inputParams;
	}

	/**
	 * Rejects the object and connection pairs Page/Notifications and Photo/Tags with code 500004.
	 * The comparison is case-sensitive, so object "Page" with collection "Notifications" throws,
	 * but "page" with "Notifications" passes.
	 */
	private void validateDeprecatedFields(String objectName,String graphObjectName) throws FBPaletteException {
		if((objectName.equals("Page") && graphObjectName.equals("Notifications"))
				|| (objectName.equals("Photo") && graphObjectName.equals("Tags"))){
			throw new FBPaletteException(this.activityContext, "500004", 
					RuntimeMessageBundle.FB_GENERIC_ACTIVITY_ERROR.format(new StringBuilder(String.valueOf(graphObjectName)).append(" ").append("Field is not supported as it is deprecated from v9.0").toString()));
		}		


	}


	/**
	 * Reads the input into the parameter map and builds the output node from it on the mutable
	 * model of the same processing context.
	 */
	private N evalOutput(Model<N> model, N inputData,ProcessingContext<N> processingContext) throws FBPaletteException, FBOauthException {
		MutableModel<N> mutableModel=processingContext.getMutableContext().getModel();
		Map<String, String> inputParamsMap = getFromInputNode(model, inputData);
		N result=graphQueryGetNodes(inputParamsMap,processingContext,mutableModel);
		return result;
	}

	/**
	 * Builds a restfb client for Graph API version 13.0 that sends requests through
	 * ProxyWebRequestor, and turns the input map into request parameters, a page count and a
	 * delay. After an optional sleep it dispatches on object type or connection name and maps
	 * restfb failures to palette faults. It returns the filled "result" node, or null when no
	 * branch matches.
	 */
	private N graphQueryGetNodes(Map<String, String> inputParamsMap,ProcessingContext<N> processingContext, MutableModel<N> mutableModel) throws FBPaletteException, FBOauthException {

		Version version = Version.VERSION_13_0;
		FacebookClient facebookClient = new DefaultFacebookClient(inputParamsMap.get("token"), null, new ProxyWebRequestor(activityLogger), new DefaultJsonMapper(), version);
		// Every fetched element, and the totalCount element for Friends, is appended as a child of
		// this schema-built "result" node.
		N result = super.getOutputSchema(processingContext, "result");
		NodeFactory<N> noteFactory = mutableModel.getFactory(result);

		String connectionType = inputParamsMap.get("connection");
		String objectType = inputParamsMap.get("type");

		// contsruct the Parameter list base on input 
		List<Parameter> paramList = new ArrayList<Parameter>();

		String sPageSize = inputParamsMap.get("pageSize");
		// Only a missing pageSize gets the default "25"; an empty string survives this line and
		// the check below then drops "limit". So null sends limit=25, "" sends no limit, and "50"
		// sends limit=50.
		sPageSize =((sPageSize == null)? DEFAULT_PAGE_SIZE:sPageSize);
		if ((sPageSize !=null) && (sPageSize.length() > 0)) {
			paramList.add(Parameter.with("limit", sPageSize));
		}
		String sRecOffset = inputParamsMap.get("recordOffset");
		// Offset, since and until are passed to the Graph API exactly as given, as strings, and
		// are omitted when null or empty.
		if ((sRecOffset !=null) && (sRecOffset.length() > 0)) {
			paramList.add(Parameter.with("offset", sRecOffset));
		}
		String sSince = inputParamsMap.get("since");
		if ((sSince !=null) && (sSince.length() > 0)) {
			paramList.add(Parameter.with("since", sSince));
		}
		String sUntil = inputParamsMap.get("until");
		if ((sUntil !=null) && (sUntil.length() > 0)) {
			paramList.add(Parameter.with("until", sUntil));
		}
		// With no maxNumOfPages supplied only the first page of a connection is read.
		int paging_limit = 1;

		String sPagingLimit= inputParamsMap.get("maxNumOfPages");
		if ((sPagingLimit !=null) && (sPagingLimit.length() > 0)) {
			try{
				// A non-numeric value becomes fault 500004 carrying the NumberFormatException
				// message.
				paging_limit= Integer.parseInt(sPagingLimit);
			}catch(NumberFormatException e){
				throw new FBPaletteException(this.activityContext, "500004", 
						RuntimeMessageBundle.FB_GENERIC_ACTIVITY_ERROR.format(e.getMessage()));
			}
			// Any negative value is replaced by 1023, so "-1" reads up to 1023 pages; zero is kept
			// as zero.
			if (paging_limit <0){
				paging_limit=1023;
			}
		}

		// Slot 0 holds the first request time and slots 1 to paging_limit hold follow-up page
		// times, since fillArray writes index k up to paging_limit. For example, paging_limit 3
		// allocates four slots, and a limit of 0 allocates one.
		metrics time_statistics[] = new metrics[paging_limit+1];
		for (int i=0;i<paging_limit+1; i++){
			time_statistics[i] = new metrics();
		}

		String sAdditionalParam = inputParamsMap.get("additionalParams");	
		if ((sAdditionalParam !=null) && (sAdditionalParam.length() > 0)) {
			try {
				// Extra parameters parsed from the additionalParams string are appended after the
				// built-in ones. An UnsupportedEncodingException from parsing is swallowed, so the
				// query then runs without them.
				List<Parameter> listParam = StringUtils.parseStringToParametersList(sAdditionalParam);
				if (listParam !=null) {
					paramList.addAll(listParam);
				}
			} catch (UnsupportedEncodingException e) {
			}
		}

		// restfb takes parameters as varargs, so the list is copied into an array of exactly its
		// size.
		Parameter dynamicParameterList [] = new Parameter[paramList.size()];
		paramList.toArray(dynamicParameterList);

		// Taken before the delay sleep, so times measured from here include the sleep as well as
		// the first request.
		long startTime= System.currentTimeMillis();
		int BuiltInDelay=0;
		String sBIDelay =inputParamsMap.get("BuildInDelay");
		//throw exception if BIdelay is negative
		if ((sBIDelay !=null) && (sBIDelay.length() > 0)) {
			try{
				// A non-numeric delay becomes fault 500004; a negative number parses here and is
				// rejected further down.
				BuiltInDelay=Integer.parseInt(sBIDelay);
			}catch(NumberFormatException e){
				throw new FBPaletteException(this.activityContext, "500004", 
						RuntimeMessageBundle.FB_GENERIC_ACTIVITY_ERROR.format(e.getMessage()));
			}
		}
		int RateLimitExceptionDelay = 0;
		// getFromInputNode puts no "RateLimitExceptionDelay" key, so with that map this stays 0
		// when passed to fillArray.
		String sRLEDelay =inputParamsMap.get("RateLimitExceptionDelay");
		if ((sRLEDelay !=null) && (sRLEDelay.length() > 0)) {
			RateLimitExceptionDelay=Integer.parseInt(sRLEDelay);
		}
		// A negative delay takes the else branch at the end and fails with 500004, while zero
		// proceeds with no real wait.
		if(BuiltInDelay>=0){
			// The delay is in milliseconds; an interrupt during the sleep is ignored and execution
			// continues.
			try{Thread.sleep(BuiltInDelay);
			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug("200000", "The thread sleep="+BuiltInDelay);
			}
			}
			catch(InterruptedException ex){}
			// Records the delay as the first slot's time; the object branch and the Posts, Feed
			// and Pages branches overwrite it with the measured time.
			time_statistics[0].req_exec_time=BuiltInDelay;    	
			//Main Try/Catch block..	
			N resultArray = null;
			try {
				// An empty connection selects a single-object fetch keyed on objectType. A null
				// connection falls into the connection branch, where no name matches and the
				// result stays null.
				if (connectionType !=null && connectionType.length()==0) {		
					// Names match ignoring case and both "Post" and "Feed" map to Post; an
					// objectType that matches none of these leaves resultArray null.
					if ("Post".equalsIgnoreCase(objectType) || "Feed".equalsIgnoreCase(objectType)){
						Post fetched = facebookClient.fetchObject(inputParamsMap.get("graph_object_id"), Post.class, dynamicParameterList);
						resultArray=fillResultWithObject(fetched,Post.class, resultArray, processingContext, mutableModel, result);
					}else if ("User".equalsIgnoreCase(objectType)){
						User fetched = facebookClient.fetchObject(inputParamsMap.get("graph_object_id"), User.class, dynamicParameterList);
						resultArray=fillResultWithObject(fetched,User.class, resultArray, processingContext, mutableModel, result);
					}else if ("Event".equalsIgnoreCase(objectType)){
						Event fetched = facebookClient.fetchObject(inputParamsMap.get("graph_object_id"), Event.class, dynamicParameterList);
						resultArray=fillResultWithObject(fetched,Event.class, resultArray, processingContext, mutableModel, result);
					}else if ("Group".equalsIgnoreCase(objectType)){
						// Group is the one object type fetched without the dynamic parameters.
						Group fetched = facebookClient.fetchObject(inputParamsMap.get("graph_object_id"), Group.class);
						resultArray=fillResultWithObject(fetched,Group.class, resultArray, processingContext, mutableModel, result);
					}else if ("Place".equalsIgnoreCase(objectType)){
						Place fetched = facebookClient.fetchObject(inputParamsMap.get("graph_object_id"), Place.class, dynamicParameterList);
						resultArray=fillResultWithObject(fetched,Place.class, resultArray, processingContext, mutableModel, result);
					}else if ("Link".equalsIgnoreCase(objectType)){
						Link fetched = facebookClient.fetchObject(inputParamsMap.get("graph_object_id"), Link.class, dynamicParameterList);
						resultArray=fillResultWithObject(fetched,Link.class, resultArray, processingContext, mutableModel, result);
					}else if ("Comment".equalsIgnoreCase(objectType)){
						Comment fetched = facebookClient.fetchObject(inputParamsMap.get("graph_object_id"), Comment.class, dynamicParameterList);
						resultArray=fillResultWithObject(fetched,Comment.class, resultArray, processingContext, mutableModel, result);
					}else if ("Page".equalsIgnoreCase(objectType)){
						Page fetched = facebookClient.fetchObject(inputParamsMap.get("graph_object_id"), Page.class, dynamicParameterList);
						resultArray=fillResultWithObject(fetched,Page.class, resultArray, processingContext, mutableModel, result);
					}else if ("Photo".equalsIgnoreCase(objectType)){
						Photo fetched = facebookClient.fetchObject(inputParamsMap.get("graph_object_id"), Photo.class, dynamicParameterList);
						resultArray=fillResultWithObject(fetched,Photo.class, resultArray, processingContext, mutableModel, result);
					}else if ("Album".equalsIgnoreCase(objectType)){
						Album fetched = facebookClient.fetchObject(inputParamsMap.get("graph_object_id"), Album.class, dynamicParameterList);
						resultArray=fillResultWithObject(fetched,Album.class, resultArray, processingContext, mutableModel, result);
					}

					// Slot 0 gets the time from startTime, so it includes the built-in delay sleep
					// plus the fetch and XML conversion.
					long stopTime = System.currentTimeMillis();
					long runTime = stopTime-startTime;
					time_statistics[0].req_exec_time = runTime;
				}else {
					// Every connection path is "<id>/<connection>", so id "123" and connection
					// "feed" request "123/feed". Only this branch and Pages time the first page
					// into slot 0 before paging; the other branches leave slot 0 at the delay
					// value.
					if ("Posts".equalsIgnoreCase(connectionType) || "Feed".equalsIgnoreCase(connectionType)){
						Connection<Post> feedSearch = facebookClient.fetchConnection(inputParamsMap.get("graph_object_id")+"/"+connectionType, Post.class, dynamicParameterList);			
						long stopTime = System.currentTimeMillis();
						long runTime = (stopTime-startTime);
						time_statistics[0].req_exec_time = runTime;
						resultArray=fillArray(facebookClient,feedSearch, paging_limit, Post.class, resultArray, BuiltInDelay, RateLimitExceptionDelay,time_statistics, processingContext, mutableModel, result);
					} else if ("Pages".equalsIgnoreCase(connectionType) ){
						Connection<Page> feedSearch = facebookClient.fetchConnection(inputParamsMap.get("graph_object_id")+"/"+connectionType, Page.class, dynamicParameterList);	
						long stopTime = System.currentTimeMillis();
						long runTime = stopTime-startTime;
						time_statistics[0].req_exec_time = runTime;
						resultArray=fillArray(facebookClient,feedSearch, paging_limit, Page.class, resultArray, BuiltInDelay, RateLimitExceptionDelay,time_statistics, processingContext, mutableModel, result);
					}else if ("Events".equalsIgnoreCase(connectionType) ){
						Connection<Event> publicSearch = facebookClient.fetchConnection( inputParamsMap.get("graph_object_id")+"/"+connectionType, Event.class, dynamicParameterList);
						resultArray=fillArray(facebookClient,publicSearch, paging_limit, Event.class, resultArray, BuiltInDelay, RateLimitExceptionDelay,time_statistics, processingContext, mutableModel, result);
					}else if ("Groups".equalsIgnoreCase(connectionType) ){
						Connection<Group> publicSearch = facebookClient.fetchConnection( inputParamsMap.get("graph_object_id")+"/"+connectionType, Group.class, dynamicParameterList);
						resultArray=fillArray(facebookClient,publicSearch, paging_limit, Group.class, resultArray, BuiltInDelay, RateLimitExceptionDelay,time_statistics, processingContext, mutableModel, result);
					}else if ("Declined".equalsIgnoreCase(connectionType) ||"Noreply".equalsIgnoreCase(connectionType)||"invited".equalsIgnoreCase(connectionType)||"Attending".equalsIgnoreCase(connectionType)){
						Connection<User> feedSearch = facebookClient.fetchConnection( inputParamsMap.get("graph_object_id")+"/"+connectionType, User.class, dynamicParameterList);
						resultArray=fillArray(facebookClient,feedSearch, paging_limit, User.class, resultArray, BuiltInDelay, RateLimitExceptionDelay,time_statistics, processingContext, mutableModel, result);
					}else if ("Tags".equalsIgnoreCase(connectionType) || "Blocked".equalsIgnoreCase(connectionType)){
						Connection<User> feedSearch = facebookClient.fetchConnection( inputParamsMap.get("graph_object_id")+"/"+connectionType, User.class, dynamicParameterList);
						resultArray=fillArray(facebookClient,feedSearch, paging_limit, User.class, resultArray, BuiltInDelay, RateLimitExceptionDelay,time_statistics, processingContext, mutableModel, result);
					}else if ("Friends".equalsIgnoreCase(connectionType) ){
						// Friends is fetched twice. The FriendList fetch supplies the totalCount
						// that is written as a <totalCount> element ahead of the entries, and the
						// User fetch supplies the entries. A null count becomes the text "null"
						// through StringBuilder.append.
						Connection<FriendList> feedSearch = facebookClient.fetchConnection( inputParamsMap.get("graph_object_id")+"/"+connectionType, FriendList.class, dynamicParameterList);
						Long totalCount = feedSearch.getTotalCount();
						N totalCountNode = noteFactory.createElement("", "totalCount", "");
						mutableModel.appendChild(result, totalCountNode);
						N totalCountValue = noteFactory.createText(new StringBuilder().append(totalCount).toString());
						mutableModel.appendChild(totalCountNode, totalCountValue);
						Connection<User> feedSearch1 = facebookClient.fetchConnection( inputParamsMap.get("graph_object_id")+"/"+connectionType, User.class, dynamicParameterList);
						resultArray=fillArray(facebookClient,feedSearch1, paging_limit, User.class, resultArray, BuiltInDelay, RateLimitExceptionDelay,time_statistics, processingContext, mutableModel, result);
					}else if ("Likes".equalsIgnoreCase(connectionType) ){
						// The path uses the literal "likes", which equals the lowercased
						// connection name anyway.
						Connection<User> feedSearch = facebookClient.fetchConnection( inputParamsMap.get("graph_object_id")+"/"+"likes", User.class, dynamicParameterList);
						resultArray=fillArray(facebookClient,feedSearch, paging_limit, User.class, resultArray, BuiltInDelay, RateLimitExceptionDelay,time_statistics, processingContext, mutableModel, result);
					}else if ("Links".equalsIgnoreCase(connectionType) ){
						Connection<Link> publicSearch = facebookClient.fetchConnection( inputParamsMap.get("graph_object_id")+"/"+connectionType, Link.class, dynamicParameterList);
						resultArray=fillArray(facebookClient,publicSearch, paging_limit, Link.class, resultArray, BuiltInDelay, RateLimitExceptionDelay,time_statistics, processingContext, mutableModel, result);
					}else if ("Comments".equalsIgnoreCase(connectionType) ){
						Connection<Comment> publicSearch = facebookClient.fetchConnection( inputParamsMap.get("graph_object_id")+"/"+connectionType, Comment.class, dynamicParameterList);
						resultArray=fillArray(facebookClient,publicSearch, paging_limit, Comment.class, resultArray, BuiltInDelay, RateLimitExceptionDelay,time_statistics, processingContext, mutableModel, result);
					}else if ("photos".equalsIgnoreCase(connectionType) ){
						Connection<Photo> publicSearch = facebookClient.fetchConnection( inputParamsMap.get("graph_object_id")+"/"+connectionType, Photo.class, dynamicParameterList);
						resultArray=fillArray(facebookClient,publicSearch, paging_limit, Photo.class, resultArray, BuiltInDelay, RateLimitExceptionDelay,time_statistics, processingContext, mutableModel, result);
					}else if ("tabs".equalsIgnoreCase(connectionType)){
					}else if ("albums".equalsIgnoreCase(connectionType) ){
						Connection<Album> publicSearch = facebookClient.fetchConnection( inputParamsMap.get("graph_object_id")+"/"+connectionType, Album.class, dynamicParameterList);
						resultArray=fillArray(facebookClient,publicSearch, paging_limit, Album.class, resultArray, BuiltInDelay, RateLimitExceptionDelay,time_statistics, processingContext, mutableModel, result);
					}else if ("accounts".equalsIgnoreCase(connectionType) ){
						Connection<Account> publicSearch = facebookClient.fetchConnection( inputParamsMap.get("graph_object_id")+"/"+connectionType, Account.class, dynamicParameterList);
						resultArray=fillArray(facebookClient,publicSearch, paging_limit, Account.class, resultArray, BuiltInDelay, RateLimitExceptionDelay,time_statistics, processingContext, mutableModel, result);
					}else if ("tabs".equalsIgnoreCase(connectionType)) {
					} else if ("notifications".equalsIgnoreCase(connectionType)) {
						Connection<Notification> publicSearch = facebookClient.fetchConnection( inputParamsMap.get("graph_object_id") + "/" + connectionType, Notification.class,dynamicParameterList);
						resultArray = fillArray(facebookClient,
								publicSearch, paging_limit,
								Notification.class, resultArray, BuiltInDelay,
								RateLimitExceptionDelay, time_statistics,
								processingContext, mutableModel, result);
					}
				} //else 

			} //try
			catch (FBOauthException e) {
				// Fault mapping: palette OAuth faults are rewrapped as 500015, network failures
				// become 500002 and restfb OAuth errors become 500005. Palette faults pass through
				// unchanged, and anything else becomes 500004 carrying its message.
				throw new FBOauthException(this.activityContext, "500015", RuntimeMessageBundle.FB_EX_INPUT_INVALID.format(e.getMessage()));
			} catch (FacebookNetworkException ex) {
				throw new FBPaletteException(this.activityContext, "500002", 
						RuntimeMessageBundle.FB_CONNECTION_ERROR.format(ex.getMessage()));
			} catch (FacebookOAuthException ex) {
				throw new FBPaletteException(this.activityContext, "500005", 
						RuntimeMessageBundle.FB_TOKEN_EXCEPTION.format(ex.getMessage()));
			} catch (FBPaletteException ex) {
				throw ex;
			} catch (Exception ex) {

				throw new FBPaletteException(this.activityContext, "500004", 
						RuntimeMessageBundle.FB_GENERIC_ACTIVITY_ERROR.format(ex.getMessage()));

			}

			//Retrieve response time Statistics
			int totalNumOfRequests =0;
			long totalResponseTime=0;

			// Sums times over the first paging_limit slots, stopping at the first slot that still
			// holds -1, and reports the count and total only to the debug log.
			for (int i=0;i< paging_limit ; i++){
				if (time_statistics[i].req_exec_time == -1){
					break;
				} else {
					totalNumOfRequests++;
					totalResponseTime +=time_statistics[i].req_exec_time;
				}
			}

			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug("200000", " Stat: totalNumOfRequests="+totalNumOfRequests	+ " , totalResponseTime="+ totalResponseTime);
			}
			// This is the node returned by the fill helpers, which is the "result" element, or
			// null if no branch ran.
			return  resultArray;
		} else{
			// Reached only for a negative BuildInDelay.
			throw new FBPaletteException(this.activityContext, "500004", 
					RuntimeMessageBundle.FB_GENERIC_ACTIVITY_ERROR.format(":BuildInDelay field should be positive integer"));
		}
	}

	/**
	 * Converts one fetched object into a child element of result. A null object is reported as
	 * FBOauthException 500005 with the token message. The context class loader is switched to this
	 * class's loader so EclipseLink can load bindings.xml and the types, and is restored in
	 * finally. The root element is the lowercased simple class name, so Post marshals as <post>.
	 */
	private <T> N fillResultWithObject(T fetched,Class<T> clazz,
			N resultArray, ProcessingContext<N> processContext, MutableModel<N> mutableModel, N result)
					throws FBPaletteException, FBOauthException  {
		if(fetched == null){
			throw new FBOauthException(this.activityContext,"500005", RuntimeMessageBundle.FB_TOKEN_EXCEPTION.format());
		}
		N resultNode = null;
		ClassLoader startingClassLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try {
			Map<String, Source> metadata = new HashMap<String, Source>();
			// The OXM metadata is keyed by the restfb type's package, so bindings.xml supplies the
			// mapping for that package.
			metadata.put(clazz.getPackage().getName(), new StreamSource(this.getClass().getClassLoader().getResourceAsStream(BINDING_FILENAME)));
			Map<String, Object> properties = new HashMap<String, Object>();
			properties.put( JAXBContextProperties.OXM_METADATA_SOURCE, metadata );
			JAXBContext jaxbcontext = JAXBContextFactory.createContext(new Class[]{clazz}, properties);
			Marshaller m = jaxbcontext.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			StringWriter w = new StringWriter();
			JAXBElement<T> rootElement = new JAXBElement<T>( new QName(clazz.getSimpleName().toLowerCase()), clazz, fetched  );
			m.marshal(rootElement, w);
			DocumentHandler<N> handler = processContext.newDocumentHandler();
			// The marshalled text is turned back into bytes and parsed by the process's own
			// document handler, so the resulting nodes belong to the model that result uses.
			ByteArrayInputStream in = new ByteArrayInputStream(w.toString().getBytes(ENCODING));
			InputSource inputXML = new InputSource(in);
			resultNode=handler.parse(inputXML, null);
		}catch (JAXBException e) {
			throw new FBPaletteException(this.activityContext,"500011", RuntimeMessageBundle.FB_EX_JAXB_CONVERTION.format(clazz.getName()));
		} catch (IOException e) {
			throw new FBPaletteException(this.activityContext, "500014", RuntimeMessageBundle.FB_EX_PARSING_XML.format());
		}catch(Exception e) {
			// Errors whose message mentions an invalid or illegal XML character are retried
			// through regenerateWithXMLCharFiltering, with a plain JAXB context that has no
			// binding metadata. If that retry fails the code is 500012; any other error becomes
			// 500013.
			if( e.getMessage().contains("invalid XML character") || e.getMessage().contains("Illegal character")){
				try {
					resultNode=regenerateWithXMLCharFiltering(fetched, processContext, JAXBContext.newInstance(clazz));
				} catch (Exception e1) {
					throw new FBPaletteException(this.activityContext, "500012", RuntimeMessageBundle.FB_EX_INVALID_XML.format());
				}
				
			}else{ 
				throw new FBPaletteException(this.activityContext, "500013", RuntimeMessageBundle.FB_EX_SAX.format());
			}
		}finally {Thread.currentThread().setContextClassLoader(startingClassLoader);}
		// The parsed node is the document, so its first child is the marshalled root element; that
		// element is appended to result and result itself is returned.
		resultArray=mutableModel.getFirstChild(resultNode);
		mutableModel.appendChild(result, resultArray);
		return result;

	}

	/**
	 * Collects a connection's objects across pages and appends each one to result as XML, the same
	 * way fillResultWithObject does. Each follow-up page fetch is preceded by the built-in delay
	 * and timed into time_statistics[k]. Paging stops at paging_limit pages, a null or empty page,
	 * or a missing next-page URL.
	 */
	private <T> N fillArray(FacebookClient facebookClient,
			Connection<T> publicSearch, int paging_limit, Class<T> clazz,
			N resultArray,int BuiltInDelay, int RateLimitExceptionDelay, 
			 metrics [] time_statistics, ProcessingContext<N> processContext,
			 MutableModel<N> mutableModel, N result) throws FBPaletteException {
		List<T> objectList = new ArrayList<T>();
		N resultNode = null;
		objectList.addAll(publicSearch.getData());
		//  Pagination support loop within parallel thread 
		List< T > objectOfAPageList; // objects of a single page
		Connection<T> nextPage = null; //pagination support
		String nextPageURL = publicSearch.getNextPageUrl();
		// With paging_limit at 1 or below, or no next URL, only the first page's data is used.
		if (nextPageURL != null && paging_limit > 1){
			int k=1;//starts on next page if any
			long startTime = System.currentTimeMillis();
			if (BuiltInDelay > 0){
				try {Thread.sleep(BuiltInDelay);}
				catch(InterruptedException ex){}
			}
			// The second page's fetch time goes into slot 1; k then counts which page the loop
			// will add next.
			nextPage = facebookClient.fetchConnectionPage(nextPageURL, clazz);
			long runtime = System.currentTimeMillis() -  startTime;
			time_statistics[k].req_exec_time =  runtime;		

			// The loop adds pages while k is within paging_limit. With paging_limit 3 and every
			// page offering a next URL, pages two and three are added, k reaches 4 and the loop
			// ends, so three pages of data are collected.
			k++;
			// iterate through next page if it exists and it has not reached paging_limit
			while ((nextPage !=null)&&( (objectOfAPageList=nextPage.getData()) != null) && k <= paging_limit && !objectOfAPageList.isEmpty())
			{
				objectList.addAll(objectOfAPageList);
				nextPageURL = nextPage.getNextPageUrl();
				// A page without a next URL is the last one, so the loop ends after adding its
				// data.
				if (nextPageURL == null)
				{
					break;
				}		

				startTime = System.currentTimeMillis();
				if (BuiltInDelay > 0){
					try {Thread.sleep(BuiltInDelay);}
					catch(InterruptedException ex){}
				}

				nextPage = facebookClient.fetchConnectionPage(nextPageURL, clazz);
				runtime = System.currentTimeMillis() -  startTime;
				time_statistics[k].req_exec_time =  runtime;		
				k++;
			}//while
		}
		int count=0;
	    for (int i=0; i<objectList.size(); i++){
		T object = objectList.get(i);
		
		// A null entry ends conversion, and no object after it is appended.
		if (object == null) {break;}
		count=count+1;
		 StringWriter w = null;
		ClassLoader startingClassLoader = Thread.currentThread().getContextClassLoader();
		// Each object gets a fresh JAXB context built under this class's loader, which is restored
		// in finally just as in fillResultWithObject.
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try {
			Map<String, Source> metadata = new HashMap<String, Source>();
			metadata.put(clazz.getPackage().getName(), new StreamSource(this.getClass().getClassLoader().getResourceAsStream(BINDING_FILENAME)));
			Map<String, Object> properties = new HashMap<String, Object>();
			properties.put(JAXBContextProperties.OXM_METADATA_SOURCE, metadata);
			JAXBContext jaxbcontext = JAXBContextFactory.createContext(new Class[]{clazz}, properties);
			Marshaller m = jaxbcontext.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			w = new StringWriter();
			JAXBElement<T> rootElement = new JAXBElement<T>( new QName(clazz.getSimpleName().toLowerCase()), clazz, object  );
			m.marshal(rootElement, w);
			DocumentHandler<N> handler = processContext.newDocumentHandler();
			ByteArrayInputStream in = new ByteArrayInputStream(w.toString().getBytes(ENCODING));
			InputSource inputXML = new InputSource(in);
			resultNode=handler.parse(inputXML, null);
		}catch (JAXBException e) {
			throw new FBPaletteException(this.activityContext,"500011", RuntimeMessageBundle.FB_EX_JAXB_CONVERTION.format(clazz.getName()));
		} catch (IOException e) {
			throw new FBPaletteException(this.activityContext, "500014", RuntimeMessageBundle.FB_EX_PARSING_XML.format());
		}catch(Exception e) {
			// Same character-error fallback as for single objects, except the 500013 fault here
			// carries the original exception message.
			if( e.getMessage().contains("invalid XML character") || e.getMessage().contains("Illegal character")){
				try {
					resultNode=regenerateWithXMLCharFiltering(object, processContext, JAXBContext.newInstance(clazz));
				} catch (Exception e1) {
					throw new FBPaletteException(this.activityContext, "500012", RuntimeMessageBundle.FB_EX_INVALID_XML.format());
				}
			}else{
				throw new FBPaletteException(this.activityContext, "500013", RuntimeMessageBundle.FB_EX_SAX.format(e.getMessage()));
			}
		}finally {Thread.currentThread().setContextClassLoader(startingClassLoader);}
		// Objects are appended to result in page order, one root element each, after any
		// totalCount element already there.
		resultArray=mutableModel.getFirstChild(resultNode);
		mutableModel.appendChild(result, resultArray);
	}
	    if (activityLogger.isDebugEnabled()) {
	    	// count is the number of objects appended before the loop ended.
	    	activityLogger.debug("200000","the totol count is="+count);	
	    }
		return result;
		
	}





}
