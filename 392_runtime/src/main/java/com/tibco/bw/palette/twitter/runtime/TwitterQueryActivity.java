/*
 * Runs one configured Twitter read query (timelines, trends, or follower and friend ID lists) off
 * the calling thread and hands the result back as an XML document. execute marks the activity
 * pending, submits a TwitterQueryExecutor to threadPool and stores its Future in executingTasks.
 * The executor's run method picks a branch from the configured query type and subtype, and reads
 * its parameters from the input node. It calls the Twitter API through twitterRequestHandler,
 * turns each result into a pojo and then an XML element, and appends these under an output root
 * built from the output schema. On success the wrapped root goes to the notifier; each caught
 * exception type is logged and turned into a fault passed to the same notifier.
 */
package com.tibco.bw.palette.twitter.runtime;

import static com.tibco.bw.palette.twitter.runtime.TwitterPaletteMessageBundle.TW_ACTIVITY_CONNECTION_ERROR;
import static com.tibco.bw.palette.twitter.runtime.TwitterPaletteMessageBundle.TW_ACTIVITY_ERROR;
import static com.tibco.bw.palette.twitter.runtime.TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR;
import static com.tibco.bw.palette.twitter.runtime.TwitterPaletteMessageBundle.TW_ACTIVITY_MISSING_INPUT_ERROR;
import static com.tibco.bw.palette.twitter.runtime.TwitterPaletteMessageBundle.TW_ACTIVITY_OUTPUT_INVALID_ERROR;
import static com.tibco.bw.palette.twitter.runtime.TwitterPaletteMessageBundle.TW_DEBUG_MESSAGE;
import static com.tibco.bw.palette.twitter.runtime.TwitterPaletteMessageBundle.TW_TWITTER_API_ERROR;

import com.tibco.bw.palette.twitter.model.twitter.TwitterQuery;
import com.tibco.bw.palette.twitter.runtime.fault.ErrorUtils;
import com.tibco.bw.palette.twitter.runtime.fault.TwitterAPIException;
import com.tibco.bw.palette.twitter.runtime.fault.TwitterConnectionException;
import com.tibco.bw.palette.twitter.runtime.fault.TwitterPluginException;
import com.tibco.bw.palette.twitter.runtime.pojo.IDsPojo;
import com.tibco.bw.palette.twitter.runtime.pojo.LocationPojo;
import com.tibco.bw.palette.twitter.runtime.pojo.StatusPojo;
import com.tibco.bw.palette.twitter.runtime.pojo.TrendsPojo;
import com.tibco.bw.palette.twitter.runtime.util.TwitterPaletteUtil;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.twitter.runtime.OAuthResource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Future;

import javax.xml.bind.JAXBException;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

import twitter4j.GeoLocation;
import twitter4j.IDs;
import twitter4j.Location;
import twitter4j.Paging;
import twitter4j.ResponseList;
import twitter4j.Status;
import twitter4j.Trends;
import twitter4j.TwitterException;

/**
 * Asynchronous query activity, generic over the node type N used by the process's XML processing
 * context and mutable model.
 */
public class TwitterQueryActivity<N> extends AbstractActivity<N> {

    /* *************Injected Properties********************** */
    @Property
    public TwitterQuery activityConfig;
    /* *************Shared Resource********************** */
    @Property(name="oAuth")
    public OAuthResource sharedResource; 
    
    /**
     * Override that returns the injected oAuth resource, which stays null until the runtime
     * injects the property.
     */
    @Override
    /*
     * Get oAuth Shared Resource
     */
    protected OAuthResource getSharedResource() {
    	return sharedResource;
    }

    /**
     * Returns right after submitting the work, so the activity result arrives later through the
     * notifier obtained here and not as a return value. The task key joins the execution id and
     * the activity name with no separator, so execution id 42 of an activity named "Query" is
     * stored under "42Query".
     */
    public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController) throws ActivityFault {
        AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0);
        TwitterQueryExecutor<N> runnable = new TwitterQueryExecutor<N>(notifier, input, processContext);
        Future<?> task = threadPool.submit(runnable);
        String taskId = String.valueOf(processContext.getActivityExecutionId()) + getActivityContext().getActivityName();
        executingTasks.put(taskId, task);
    }

    /**
     * Runnable that carries one execution's notifier, input and context onto a pool thread; being
     * an inner class, it reads the outer activity's config, logger, context and request handler
     * directly.
     */
    class TwitterQueryExecutor<A> implements Runnable {
        private AsyncActivityCompletionNotifier notifier = null;
        private N inputData = null;
        private ProcessContext<N> processContext = null;

        public TwitterQueryExecutor(AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N> processContext) {
            this.notifier = notifier;
            this.inputData = input;
            this.processContext = processContext;
        }
        

        /**
         * Every branch assigns outputType, the root node later wrapped and returned, and appends
         * result elements to it. Exceptions raised anywhere in the try block end up at the
         * matching catch, which turns them into a notifier fault instead of letting them escape
         * the pool thread.
         */
        @SuppressWarnings("null")
    	@Override
        public void run() {

	        String serializedNode = null;
	        /* log activity input */
	        if (activityLogger.isDebugEnabled()) {
	            // Serializing the input is costly, so it happens only when debug logging is on,
	            // and serializedNode is otherwise left null.
	            serializedNode = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
	            String logMessage = "\nStart of the Activity "+activityContext.getActivityName()+"\nInput received: \n" + serializedNode + "\n";
	            activityLogger.debug(TW_DEBUG_MESSAGE, logMessage);
	        }
        	N element = null;
            N outputType=null;
            // The mutable model builds the output tree; each appendChild below attaches a node
            // under outputType or an element created here.
            MutableModel<N> mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
            try {
            	
                String queryType = activityConfig.getQueryType();
                String subQueryType = activityConfig.getQuerySubType();
                // Both settings must be present before any API call; the thrown exception is
                // caught by the TwitterPluginException handler below and passed to the notifier
                // unchanged.
                if ((queryType == null)||(subQueryType == null)) {
    				activityLogger.error(TW_ACTIVITY_ERROR, "Please select QueryType and corresponding QuerySubType.");
    				throw new TwitterPluginException(activityContext, "BW-TW-100000", TW_ACTIVITY_ERROR.format("Please select QueryType and corresponding QuerySubType."));
                }
    			
                switch (queryType) {
                	case "Timeline":
                		List<Status> status=null;
                		if ("User Timeline".equals(subQueryType)) {
                			// With no mapped input, a node from the named input schema is
                			// substituted so that the parameter lookups below still have an
                			// element to read from.
                			if (inputData ==null){
                				inputData = TwitterPaletteUtil.getSchema(processContext.getXMLProcessingContext(),"UserTimeline",activityContext.getActivityInputType().getTargetNamespace());
                			}
                			String userIdInput = TwitterPaletteUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "userId");
                			String screenNameInput = TwitterPaletteUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "screenName");
                			// At least one of userId and screenName is required; when both are
                			// given, both are passed to the handler.
                			if ((userIdInput ==null) && (screenNameInput ==null)){
                				activityLogger.error(TW_ACTIVITY_MISSING_INPUT_ERROR, "userId or screenName");
                				throw new TwitterPluginException(activityContext, "BW-TW-100001", TW_ACTIVITY_MISSING_INPUT_ERROR.format("userId or screenName"));
                			}
                			Long userId = null;
                			if (userIdInput!= null){
                				// A non-numeric userId throws NumberFormatException, which the
                				// handler below reports as invalid input with code BW-TW-100002.
                				userId =Long.parseLong(userIdInput);
                			}
                			// getTimeLineInput returns null when no count, sinceId or maxId was
                			// supplied, and that null is passed on to the handler.
                			status = twitterRequestHandler.getUserTimeLineResponse(getTimeLineInput(inputData),userId,screenNameInput);
                			outputType = TwitterPaletteUtil.getSchema(processContext.getXMLProcessingContext(),"UserTimeline",activityContext.getActivityOutputType().getTargetNamespace());
                		}else if ("Home Timeline".equals(subQueryType)) {
                    		if (inputData ==null){
                    			inputData = TwitterPaletteUtil.getSchema(processContext.getXMLProcessingContext(),"HomeTimeline",activityContext.getActivityInputType().getTargetNamespace());
                    		}
                    		status = twitterRequestHandler.getHomeTimeLine(getTimeLineInput(inputData));
                			outputType = TwitterPaletteUtil.getSchema(processContext.getXMLProcessingContext(),"HomeTimeline",activityContext.getActivityOutputType().getTargetNamespace());
                		}
                		NodeFactory<N>  nodeFactory= mutableModel.getFactory(outputType);
                		
                		// The output begins with a StatusCount element holding the list size as
                		// text, so three statuses give "3", followed by one converted element per
                		// status in the order the API returned them.
                		N StatusCOutput = nodeFactory.createElement("","StatusCount",""); 
                		N StatusCount =nodeFactory.createText(status.size()+"");
                		mutableModel.appendChild(StatusCOutput, StatusCount);
                		mutableModel.appendChild(outputType, StatusCOutput);
                		for(int i=0;i<status.size();i++){
                			Status trendinfo=status.get(i);
                			StatusPojo output = new StatusPojo(trendinfo);
                			element = TwitterPaletteUtil.parseObjtoN(StatusPojo.class, output, processContext.getXMLProcessingContext());
                			mutableModel.appendChild(outputType, element);
                		} 
                		break;
                	case "Trends":
                   		// The place id is optional here; when it is absent no API call is made and
                   		// TrendsPojo is built from a null Trends.
                   		if ("Place".equals(subQueryType)) {
                    		if (inputData ==null){
                    			inputData = TwitterPaletteUtil.getSchema(processContext.getXMLProcessingContext(),"TrendPlace",activityContext.getActivityInputType().getTargetNamespace());
                    		}
                    		String id = TwitterPaletteUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "id");
                    		Trends trendPlace = null;
                			if ( id != null){
                				// The id is parsed as an int, so a value outside int range or a
                				// non-numeric value ends in the NumberFormatException handler.
                				trendPlace =twitterRequestHandler.getMyTwitter().getPlaceTrends(Integer.parseInt(id));
                			}
                			TrendsPojo output = new TrendsPojo(trendPlace);
                			element = TwitterPaletteUtil.parseObjtoN(TrendsPojo.class, output, processContext.getXMLProcessingContext());
                			outputType = TwitterPaletteUtil.getSchema(processContext.getXMLProcessingContext(),"TrendPlace",activityContext.getActivityOutputType().getTargetNamespace());
                			mutableModel.appendChild(outputType, element);
                		}else if ("ClosestLocations".equals(subQueryType)) {
                    		if (inputData ==null){
                    			inputData = TwitterPaletteUtil.getSchema(processContext.getXMLProcessingContext(),"TrendClosestLocations",activityContext.getActivityInputType().getTargetNamespace());
                    		}
                    		String latitudeInput = TwitterPaletteUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "latitude");
                    		String longitudeInput = TwitterPaletteUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "longitude");
                    		ResponseList<Location> trendsForClosestLocations = null;
                			// Only when both coordinates are given is the closest-trends call
                			// made. The ranges are inclusive, so latitude 90.0 passes while 90.5
                			// is rejected, and longitude -180.0 passes while -180.1 is rejected.
                			if ( (latitudeInput != null) && (longitudeInput != null)){
                				double latitude = Double.parseDouble(latitudeInput);
                				double longitude = Double.parseDouble(longitudeInput);
                				if ((latitude < -90) || (latitude > 90)) {
                    				activityLogger.error(TW_ACTIVITY_INVALID_INPUT_ERROR, "latitude"," The valid ranges for latitude is -90.0 to +90.0 (North is positive) inclusive.");
                    				throw new TwitterPluginException(activityContext, "BW-TW-100002", TW_ACTIVITY_INVALID_INPUT_ERROR.format("latitude", " The valid ranges for latitude is -90.0 to +90.0 (North is positive) inclusive."));
                				}
                				if ((longitude < -180) || (longitude > 180)) {
                    				activityLogger.error(TW_ACTIVITY_INVALID_INPUT_ERROR, "longitude"," The valid ranges for longitude is -180.0 to +180.0 (East is positive) inclusive.");
                    				throw new TwitterPluginException(activityContext, "BW-TW-100002", TW_ACTIVITY_INVALID_INPUT_ERROR.format("longitude", " The valid ranges for longitude is -180.0 to +180.0 (East is positive) inclusive."));
                				}
                				GeoLocation location = new GeoLocation (latitude,longitude);
                				trendsForClosestLocations =twitterRequestHandler.getMyTwitter().getClosestTrends(location);
                			} else if (((latitudeInput != null) && (longitudeInput ==null))||((longitudeInput != null) && (latitudeInput ==null))){
                				activityLogger.error(TW_ACTIVITY_INVALID_INPUT_ERROR, "latitude longitude","Please provide latitude and longitude together");
            					throw new TwitterPluginException(activityContext, "BW-TW-100002", TW_ACTIVITY_INVALID_INPUT_ERROR.format("latitude longitude", "Please provide latitude and longitude together"));
                			}
                			outputType = TwitterPaletteUtil.getSchema(processContext.getXMLProcessingContext(),"TrendClosestLocations",activityContext.getActivityOutputType().getTargetNamespace());
                			// no coordinates given: nothing was queried, so the output stays empty
                			if (trendsForClosestLocations != null){
                				for(int i=0;i<trendsForClosestLocations.size();i++){
                					Location trendinfo=trendsForClosestLocations.get(i);
                					LocationPojo output = new LocationPojo(trendinfo);
                					element = TwitterPaletteUtil.parseObjtoN(LocationPojo.class, output, processContext.getXMLProcessingContext());
                					mutableModel.appendChild(outputType, element);
                				}
                			}
                		} else if ("AvailableLocations".equals(subQueryType)) {
                			// This subtype takes no input parameters; the input node is never read
                			// and every available location becomes one output element.
                			outputType = TwitterPaletteUtil.getSchema(processContext.getXMLProcessingContext(),"TrendAvailableLocations",activityContext.getActivityOutputType().getTargetNamespace());
                			ResponseList<Location> availableTrendsLocations = twitterRequestHandler.getMyTwitter().getAvailableTrends();
                			for(int i=0;i<availableTrendsLocations.size();i++){
                				Location trendinfo=availableTrendsLocations.get(i);
                				LocationPojo output = new LocationPojo(trendinfo);
                				element = TwitterPaletteUtil.parseObjtoN(LocationPojo.class, output, processContext.getXMLProcessingContext());
                				mutableModel.appendChild(outputType, element);
                			}
                		}
                		break;
                	case "Friends_Followers":
                		// The schema substituted for missing input depends on the subtype; for any
                		// other subtype inputData stays null.
                		if (inputData ==null){
                			if ("Followers".equals(subQueryType)) {
                				inputData = TwitterPaletteUtil.getSchema(processContext.getXMLProcessingContext(),"Follower",activityContext.getActivityInputType().getTargetNamespace());
                			}else if ("Friends".equals(subQueryType)) {
                				inputData = TwitterPaletteUtil.getSchema(processContext.getXMLProcessingContext(),"Friend",activityContext.getActivityInputType().getTargetNamespace());
                			} 
                		}
                		IDs outputId = null;
                		// userId, screenName and cursor are all optional strings; a missing
                		// element gives null, which the checks below depend on.
                		String userIdStr = TwitterPaletteUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "userId");
                		String screenName = TwitterPaletteUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "screenName");
                		String cursorStr = TwitterPaletteUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "cursor");
                		Long cursor=null;
                		Long userId =null;
                		if (userIdStr != null){
                			userId=Long.parseLong(userIdStr);
                			// Negative ids are rejected while zero is allowed through to the API.
                			if ( userId <0){
                				activityLogger.error(TW_ACTIVITY_INVALID_INPUT_ERROR, "userId","userId can't be negative");
            					throw new TwitterPluginException(activityContext, "BW-TW-100002", TW_ACTIVITY_INVALID_INPUT_ERROR.format("userId", "userId can't be negative"));
                			}
                		} 
                		if (cursorStr != null){
                			cursor =Long.parseLong(cursorStr);
                			// Absent cursors default to -1, which the Twitter API treats as the
                			// first page; any value below -1 is rejected, so -1 and all
                			// non-negative cursors are accepted.
                			if ( cursor < -1){
                				activityLogger.error(TW_ACTIVITY_INVALID_INPUT_ERROR, "cursor","cursor can't be less than -1");
            					throw new TwitterPluginException(activityContext, "BW-TW-100002", TW_ACTIVITY_INVALID_INPUT_ERROR.format("cursor","cursor can't be less than -1"));
                			}
                		} else {
                			cursor =-1L;
                		}
                        if ("Followers".equals(subQueryType)) {
                    		outputId = twitterRequestHandler.getFollowersIDs(userId,screenName,cursor);
                		}else if ("Friends".equals(subQueryType)) {
                    		outputId = twitterRequestHandler.getFriendsIDs(userId,screenName,cursor);
                		}
                        // The IDs result is converted before the output root is chosen; the output
                        // schema element name matches the subtype.
                        IDsPojo output = new IDsPojo(outputId);
                        element = TwitterPaletteUtil.parseObjtoN(IDsPojo.class, output, processContext.getXMLProcessingContext());
                        if ("Friends".equals(subQueryType)) { 
                        	outputType = TwitterPaletteUtil.getSchema(processContext.getXMLProcessingContext(),"Friend",activityContext.getActivityOutputType().getTargetNamespace());                       
                        } else if ("Followers".equals(subQueryType)) { 
                        	outputType = TwitterPaletteUtil.getSchema(processContext.getXMLProcessingContext(),"Follower",activityContext.getActivityOutputType().getTargetNamespace());
                		}
                        mutableModel.appendChild(outputType, element);
                		break;
                }

                // The root assembled by the chosen branch is wrapped for the process and
                // delivered; this is the only success path that calls setReady.
                SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), outputType);
                notifier.setReady(wrapper);
            } catch (TwitterException e) {
            	// twitter4j separates network failures from errors returned by the API. Network
            	// failures get the fixed code BW-TW-100004, while API errors get a code that
            	// ErrorUtils derives from the exception.
            	if (e.isCausedByNetworkIssue()){
    				activityLogger.error(TW_ACTIVITY_CONNECTION_ERROR, e.getMessage());
    				notifier.setReady(new TwitterConnectionException(activityContext, "BW-TW-100004", TW_ACTIVITY_CONNECTION_ERROR.format(e.getMessage())));
            	} else {
    				activityLogger.error(TW_TWITTER_API_ERROR, e.getMessage());
    				String errorCode = ErrorUtils.getErrorCode(e);
    				notifier.setReady(new TwitterAPIException(activityContext, errorCode, TW_TWITTER_API_ERROR.format(e.getMessage())));
            	}
            } catch (JAXBException e) {
				// JAXB and I/O failures are both reported as invalid output with the same code,
				// BW-TW-100003.
				activityLogger.error(TW_ACTIVITY_OUTPUT_INVALID_ERROR, e.getMessage());
				notifier.setReady(new TwitterPluginException(activityContext, "BW-TW-100003", TW_ACTIVITY_OUTPUT_INVALID_ERROR.format(e.getMessage())));
			} catch (IOException e) {
				activityLogger.error(TW_ACTIVITY_OUTPUT_INVALID_ERROR, e.getMessage());
				notifier.setReady(new TwitterPluginException(activityContext, "BW-TW-100003", TW_ACTIVITY_OUTPUT_INVALID_ERROR.format(e.getMessage())));
			} catch (TwitterPluginException e) {
				// Plugin exceptions were already logged where they were thrown, so they are passed
				// to the notifier as they are.
				notifier.setReady(e);
			} catch (NumberFormatException e) {
				// Any failed number parse in run or getTimeLineInput lands here and is reported
				// against the generic parameter name "input" rather than the field that failed.
				activityLogger.error(TW_ACTIVITY_INVALID_INPUT_ERROR, "input", e.getMessage());
				notifier.setReady(new TwitterPluginException(activityContext, "BW-TW-100002", TW_ACTIVITY_INVALID_INPUT_ERROR.format("input", e.getMessage())));
			} 
        }

        /**
         * Builds the paging for timeline calls from the optional count, sinceId and maxId,
         * validating each one as it is parsed. For example, count "-1" with maxId "500" and no
         * sinceId yields a Paging with count 1000 and maxId 500.
         */
        private Paging getTimeLineInput(N inputData) throws TwitterPluginException {
        	
			String count = TwitterPaletteUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "count");
    		Integer countInt = null;
			if (count != null){
				countInt = Integer.parseInt(count);
				// Values below -1 are rejected; 0 and -1 are then remapped to 20 and 1000, and
				// other counts pass through unchanged.
				if (countInt < -1){
    				activityLogger.error(TW_ACTIVITY_INVALID_INPUT_ERROR, "count","count can't be less than -1");
					throw new TwitterPluginException(activityContext, "BW-TW-100002", TW_ACTIVITY_INVALID_INPUT_ERROR.format("count", "count can't be less than -1"));
				}
				if (countInt == 0){
					countInt=20;
				}
				if (countInt == -1){
					countInt=1000;
				}
			}
			String sinceIdInput = TwitterPaletteUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "sinceId");
			
    		Long sinceId = null;
			if (sinceIdInput != null){
				sinceId = Long.parseLong(sinceIdInput);
				// Ids must be non-negative; zero is accepted.
				if (sinceId < 0){
    				activityLogger.error(TW_ACTIVITY_INVALID_INPUT_ERROR, "sinceId","sinceId can't be negative");
					throw new TwitterPluginException(activityContext, "BW-TW-100002", TW_ACTIVITY_INVALID_INPUT_ERROR.format("sinceId", "sinceId can't be negative"));
				}
			}
			String maxIdInput = TwitterPaletteUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "maxId");
    		Long maxId = null;
			if (maxIdInput != null){
				maxId = Long.parseLong(maxIdInput);
				if (maxId <0){
    				activityLogger.error(TW_ACTIVITY_INVALID_INPUT_ERROR, "maxId","maxId can't be negative");
					throw new TwitterPluginException(activityContext, "BW-TW-100002", TW_ACTIVITY_INVALID_INPUT_ERROR.format("maxId", "maxId can't be negative"));
				}
			}
    		Paging timeLieLineInput = null;
			// A Paging is created only when at least one field was supplied, so an input with none
			// of them returns null rather than an empty Paging.
			if ((countInt !=null)||(sinceId !=null)||(maxId !=null)){
				timeLieLineInput =new Paging();
				if  (countInt !=null){
					timeLieLineInput.setCount(countInt);
				}
				if (sinceId !=null){
					timeLieLineInput.setSinceId(sinceId);
				}
				if (maxId !=null){
					timeLieLineInput.setMaxId(maxId);
				}
			}
			return timeLieLineInput;
		}
    }

}
