/*
 * Runs a Twitter search as an asynchronous activity and returns the matches as XML. execute hands
 * the work to the inherited thread pool, and the nested runnable reads the XML input, branches on
 * the configured search type (Places, Tweets or User), and calls twitter4j through the inherited
 * request handler. The output is a root element holding a count element followed by one element
 * per result. Success and every fault the runnable catches are handed to the completion notifier,
 * which ends the pending activity.
 */
package com.tibco.bw.palette.twitter.runtime;

import static com.tibco.bw.palette.twitter.runtime.TwitterPaletteMessageBundle.TW_ACTIVITY_CONNECTION_ERROR;
import static com.tibco.bw.palette.twitter.runtime.TwitterPaletteMessageBundle.TW_ACTIVITY_ERROR;
import static com.tibco.bw.palette.twitter.runtime.TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR;
import static com.tibco.bw.palette.twitter.runtime.TwitterPaletteMessageBundle.TW_ACTIVITY_MISSING_INPUT_ERROR;
import static com.tibco.bw.palette.twitter.runtime.TwitterPaletteMessageBundle.TW_ACTIVITY_OUTPUT_INVALID_ERROR;
import static com.tibco.bw.palette.twitter.runtime.TwitterPaletteMessageBundle.TW_DEBUG_MESSAGE;
import static com.tibco.bw.palette.twitter.runtime.TwitterPaletteMessageBundle.TW_TWITTER_API_ERROR;

import com.tibco.bw.palette.twitter.model.twitter.TwitterActivityConstants;
import com.tibco.bw.palette.twitter.model.twitter.TwitterSearch;
import com.tibco.bw.palette.twitter.runtime.fault.ErrorUtils;
import com.tibco.bw.palette.twitter.runtime.fault.TwitterAPIException;
import com.tibco.bw.palette.twitter.runtime.fault.TwitterConnectionException;
import com.tibco.bw.palette.twitter.runtime.fault.TwitterPluginException;
import com.tibco.plugin.pojo.PlacePojo;
import com.tibco.bw.palette.twitter.runtime.pojo.StatusPojo;
import com.tibco.plugin.pojo.UserPojo;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import javax.xml.bind.JAXBException;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

import twitter4j.GeoLocation;
import twitter4j.GeoQuery;
import twitter4j.Place;
import twitter4j.Query;
import twitter4j.ResponseList;
import twitter4j.Status;
import twitter4j.TwitterException;
import twitter4j.User;

public class TwitterSearchActivity<N> extends AbstractActivity<N> {
    /**
     * Injected activity configuration; run reads the search type and subtype from it on every
     * execution.
     */
    @Property
    public TwitterSearch activityConfig;

    /**
     * Injected under the property name oAuth and exposed through getSharedResource.
     */
    @Property(name="oAuth")
    public OAuthResource sharedResource;

	/**
	 * Overrides the base class hook so that it sees the OAuth resource injected for this activity.
	 */
	@Override
	protected OAuthResource getSharedResource() {
		return sharedResource;
	}

    /**
     * Returns at once without producing output: the real work runs on a pool thread, and the
     * activity finishes only when that thread calls setReady on the notifier.
     */
    @Override
    public void execute(N input, ProcessContext<N> processContext,
                        AsyncActivityController asyncActivityController)
            throws ActivityFault {
        // The notifier obtained here is the only link between the pool thread and this activity
        // instance, so it is passed into the runnable.
        AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0);
        TwitterSearchExecutor<N> runnable = new TwitterSearchExecutor<N>(notifier, input, processContext);
        Future<?> f = this.threadPool.submit(runnable);
        // The key joins the execution id and the activity name with no separator, so id 7 and name
        // Search give "7Search".
        String taskId = new StringBuilder(String.valueOf(processContext.getActivityExecutionId())).append(this.getActivityContext().getActivityName()).toString();
        // Storing the Future under that key keeps a handle on the running search in the inherited
        // executingTasks map.
        this.executingTasks.put(taskId, f);
    }

    /**
     * Holds the input and context captured in execute, so that run can work on them after execute
     * has returned.
     */
    class TwitterSearchExecutor<A> implements Runnable,
            TwitterActivityConstants {

        private AsyncActivityCompletionNotifier notifier = null;
        private N inputData = null;
        private ProcessContext<N> processContext = null;

        public TwitterSearchExecutor(
                AsyncActivityCompletionNotifier notifier, N input,
                ProcessContext<N> processContext) {
            super();
            this.notifier = notifier;
            this.inputData = input;
            this.processContext = processContext;
        }

        /**
         * Builds the output for the configured search type and reports it through the notifier.
         * Faults thrown inside the try are turned into activity faults and also passed to setReady
         * rather than rethrown.
         */
        @Override
        public void run() {
            // Serializing the input is only worth doing when debug logging is on, so the whole
            // step is guarded.
            if(activityLogger.isDebugEnabled()){
            	String serializedNode = XMLUtils.serializeNode(this.inputData, this.processContext.getXMLProcessingContext());
            	String logMessage = new StringBuilder("\nStart of the Activity ").append(activityContext.getActivityName()).append("\n").append("Input received: ").append("\n").append(serializedNode).append("\n").toString();
        		activityLogger.debug(TW_DEBUG_MESSAGE, logMessage);
        	}
            // The mutable model is needed to create and append nodes when the output tree is built
            // below.
            MutableModel<N> mutableModel = this.processContext.getXMLProcessingContext().getMutableContext().getModel();
            try {
            	// output becomes the root of the reply, and result holds the node made for the
            	// current item.
            	N result = null, output = null;
            	NodeFactory<N> noteFactory = null;
                String searchTypeString = activityConfig.getSearchType();
                String subString = activityConfig.getSearchSubType();
                // A missing search type gives fault BW-TW-100000. Like every
                // TwitterPluginException thrown in this try, it is caught below and handed
                // straight to the notifier.
                if(searchTypeString == null){
                	activityLogger.error(TW_ACTIVITY_ERROR, "Please select a SearchType.");
                	throw new TwitterPluginException(activityContext,
    						"BW-TW-100000",
    						TW_ACTIVITY_ERROR.format("Please select a SearchType."));
                }
                // The string switch matches case-sensitively, so "places" would not select the
                // Places branch.
                switch (searchTypeString) {
				case "Places":
					ResponseList<Place> placesList = null;
					// The literal is compared against the subtype, so a null subtype is safe here
					// and falls through to the error branch.
					if("Nearby Places".equals(subString)){
						placesList = doNearByPlaceSearch(inputData, processContext.getXMLProcessingContext());
					}else if("Similar Places".equals(subString)){
						placesList = doSimilarPlacesSearch(inputData, processContext.getXMLProcessingContext());
					}else{
						activityLogger.error(TW_ACTIVITY_ERROR, "Please select the Place searchSubType.");
						throw new TwitterPluginException(activityContext,
			    						"BW-TW-100000",
			    						TW_ACTIVITY_ERROR.format("Please select the Place searchSubType."));
					}
					// Obtains the PlaceSearchOutput root in the namespace of the activity output
					// type; the count and the place elements are appended under it.
					output = TwitterPaletteUtil.getSchema(activityContext.getXMLProcessingContext(), "PlaceSearchOutput", activityContext.getActivityOutputType().getTargetNamespace());
					noteFactory = mutableModel.getFactory(output);
					// The count element goes in first, so it comes before the items. Its text is
					// the list size, so three places give PlaceCount "3".
					N placeCount = noteFactory.createElement("", "PlaceCount", "");
					N placeCountValue = noteFactory.createText(String.valueOf(placesList.size()));
					mutableModel.appendChild(placeCount, placeCountValue);
					mutableModel.appendChild(output, placeCount);
					// Each Place is wrapped in a PlacePojo and turned into a node, and the node is
					// appended to output in the order of the response.
					for(Place place:placesList){
		                PlacePojo placePojo = new PlacePojo(place);
		                result = TwitterPaletteUtil.parseObjtoN(PlacePojo.class, placePojo, this.processContext.getXMLProcessingContext());
		                mutableModel.appendChild(output, result);
					}
					break;

				case "Tweets":
					// gatherTweetInput checks and copies every tweet input field into the Query,
					// and it throws before any request is sent when the input is invalid.
					Query  tempQueryInfos = gatherTweetInput(inputData, this.processContext.getXMLProcessingContext());
					List<Status> tweetsList_popular = twitterRequestHandler.doSearchTweets(tempQueryInfos);
					output = TwitterPaletteUtil.getSchema(activityContext.getXMLProcessingContext(), "TweetSearchOutput", activityContext.getActivityOutputType().getTargetNamespace());
					noteFactory = mutableModel.getFactory(output);
					// As with places, StatusCount holds the number of statuses returned and comes
					// before them.
					N statusCount = noteFactory.createElement("", "StatusCount", "");
					N statusCountValue = noteFactory.createText(String.valueOf(tweetsList_popular.size()));
					mutableModel.appendChild(statusCount, statusCountValue);
					mutableModel.appendChild(output, statusCount);
					for(int i=0; i<tweetsList_popular.size(); i++){
						Status t = tweetsList_popular.get(i);
						StatusPojo tweetObj = new StatusPojo(t);
		                result = TwitterPaletteUtil.parseObjtoN(StatusPojo.class, tweetObj, this.processContext.getXMLProcessingContext());
		                mutableModel.appendChild(output, result);
					}
					break;
					
				case "User":
					ResponseList<User> usersList = null;
					// The query is required for user search; without it the fault is BW-TW-100002.
					String queryString = TwitterPaletteUtil.getInputParameterStringValueByName(inputData, this.processContext.getXMLProcessingContext(), "query");
					if(queryString == null){
						activityLogger.error(TW_ACTIVITY_INVALID_INPUT_ERROR, "query", "query parameter is required.");
						throw new TwitterPluginException(activityContext,
			    						"BW-TW-100002",
			    						TW_ACTIVITY_INVALID_INPUT_ERROR.format("query", "query parameter is required."));
					}
					// When no page is given, page 1 is requested.
					int page = 1;
					String pageString = TwitterPaletteUtil.getInputParameterStringValueByName(inputData, this.processContext.getXMLProcessingContext(), "page");
					if(pageString == null){
						usersList = twitterRequestHandler.doSearchUser(queryString, page);
					}else{
						// A non-numeric page is caught here so that the fault names the page field
						// rather than the generic input field.
						try{
							page = Integer.parseInt(pageString);
						}catch(NumberFormatException e){
							activityLogger.error(TW_ACTIVITY_INVALID_INPUT_ERROR, "page", "page must be a whole number");
							throw new TwitterPluginException(activityContext,
				    						"BW-TW-100002",
				    						TW_ACTIVITY_INVALID_INPUT_ERROR.format("page", "page must be a whole number"));
						}
						// Zero is rejected too, so "0" gives a fault while "2" requests the second
						// page.
						if(page <= 0){
							activityLogger.error(TW_ACTIVITY_INVALID_INPUT_ERROR, "page", "page can't be negative");
							throw new TwitterPluginException(activityContext,
				    						"BW-TW-100002",
				    						TW_ACTIVITY_INVALID_INPUT_ERROR.format("page", "page can't be negative"));
						}
						usersList = twitterRequestHandler.doSearchUser(queryString, page);
					}
					output = TwitterPaletteUtil.getSchema(activityContext.getXMLProcessingContext(), "UserSearchOutput", activityContext.getActivityOutputType().getTargetNamespace());
					noteFactory = mutableModel.getFactory(output);
					// UserCount is the size of the returned user list, followed by one UserPojo
					// element per user.
					N userCount = noteFactory.createElement("", "UserCount", "");
					N userCountValue = noteFactory.createText(String.valueOf(usersList.size()));
					mutableModel.appendChild(userCount, userCountValue);
					mutableModel.appendChild(output, userCount);
					
					for(User userIndex: usersList){
						UserPojo userPojo = new UserPojo(userIndex);
						result = TwitterPaletteUtil.parseObjtoN(UserPojo.class, userPojo, this.processContext.getXMLProcessingContext());
		                mutableModel.appendChild(output, result);
					}
					
					break;

				default:
					break;
				}
                
                // Wrapping the finished tree and passing it to setReady completes the activity
                // with this output.
                SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(
						processContext.getXMLProcessingContext(), output);
                notifier.setReady(wrapper);
            } catch (TwitterException e) {
            	// Network failures become a connection fault with code BW-TW-100004.
            	if(e.isCausedByNetworkIssue()){
            		activityLogger.error(TW_ACTIVITY_CONNECTION_ERROR, e.getMessage());
        			notifier.setReady(new TwitterConnectionException(
    					activityContext, "BW-TW-100004", TW_ACTIVITY_CONNECTION_ERROR.format(e.getMessage())));
            	}else{
            		activityLogger.error(TW_TWITTER_API_ERROR, e.getMessage());
                    // Other Twitter failures carry an error code that ErrorUtils derives from the
                    // exception, rather than a fixed code.
                    String errorCode = ErrorUtils.getErrorCode(e);
        			notifier.setReady(new TwitterAPIException(
    					activityContext, errorCode, TW_TWITTER_API_ERROR.format(e.getMessage())));
            	}
            } catch (JAXBException e){
            	// JAXBException and IOException raised while the output is built are both reported
            	// as invalid output, code BW-TW-100003.
            	activityLogger.error(TW_ACTIVITY_OUTPUT_INVALID_ERROR, e.getMessage());
    			notifier.setReady(new TwitterPluginException(
					activityContext, "BW-TW-100003", TW_ACTIVITY_OUTPUT_INVALID_ERROR.format(e.getMessage())));
            } catch (IOException e){
            	activityLogger.error(TW_ACTIVITY_OUTPUT_INVALID_ERROR, e.getMessage());
    			notifier.setReady(new TwitterPluginException(
					activityContext, "BW-TW-100003", TW_ACTIVITY_OUTPUT_INVALID_ERROR.format(e.getMessage())));
            }catch(TwitterPluginException e){
            	// These faults were already built, and usually logged, where they were thrown, so
            	// they are passed on unchanged.
            	notifier.setReady(e);
            }catch(NumberFormatException e){
            	// Numeric parse errors from latitude, longitude, maxResults, maxId, count, sinceId
            	// or radius land here and are reported against the generic field name input.
            	activityLogger.error(TW_ACTIVITY_INVALID_INPUT_ERROR, "input", e.getMessage());
            	notifier.setReady(new TwitterPluginException(
					activityContext, "BW-TW-100002", TW_ACTIVITY_INVALID_INPUT_ERROR.format("input", e.getMessage())));
            }
        }
        
        /**
         * Reads the latitude and longitude inputs and returns a location checked by validateGeo.
         * If either input is missing it throws BW-TW-100002 and returns nothing.
         */
        private GeoLocation getLocations(N input,
				ProcessingContext<N> processContext) throws TwitterPluginException{
        	GeoLocation location = null;
        	String latitudeNode = TwitterPaletteUtil
					.getInputParameterStringValueByName(input,
							processContext, "latitude");

			String longitudeNode = TwitterPaletteUtil
					.getInputParameterStringValueByName(input,
							processContext, "longitude");
			if(latitudeNode != null && longitudeNode != null){
				// A value that is not a number throws NumberFormatException here, which run
				// reports as invalid input.
				double latitude = Double.parseDouble(latitudeNode);
				double longitude = Double.parseDouble(longitudeNode);
				validateGeo(latitude, longitude);
				location = new GeoLocation(latitude, longitude);
				
			}else if(latitudeNode == null || longitudeNode == null){
				activityLogger.error(TW_ACTIVITY_INVALID_INPUT_ERROR, "langitude longitude",
						"both of the latitude & longitude should be inputed.");
        		throw new TwitterPluginException(
						activityContext, "BW-TW-100002", TW_ACTIVITY_INVALID_INPUT_ERROR.format("langitude longitude", "both of the latitude & longitude should be inputed.") );
        	}

			return location;
		
        }
        
        /**
         * Builds a GeoQuery from the inputs and runs a place search. A location made from both
         * coordinates takes priority over ip; when only one coordinate is given, the location
         * stays null and ip is tried instead.
         */
        private ResponseList<Place> doNearByPlaceSearch(N input, ProcessingContext<N> processingContext) throws TwitterPluginException, TwitterException{
        	
        	GeoLocation location = null;
        	String latitudeNode = TwitterPaletteUtil
					.getInputParameterStringValueByName(input,
							processingContext, "latitude");

			String longitudeNode = TwitterPaletteUtil
					.getInputParameterStringValueByName(input,
							processingContext, "longitude");
			// Coordinates are optional here, unlike in getLocations, because an ip can locate the
			// search instead.
			if(latitudeNode != null && longitudeNode != null){
				double latitude = Double.parseDouble(latitudeNode);
				double longitude = Double.parseDouble(longitudeNode);
				validateGeo(latitude, longitude);
				location = new GeoLocation(latitude, longitude);
			}
			
			String query = TwitterPaletteUtil
					.getInputParameterStringValueByName(input,
							processingContext, "query");
			
			// The element name is read as "granurality" exactly; input must use that spelling to
			// set the granularity.
			String granularity = TwitterPaletteUtil
					.getInputParameterStringValueByName(input,
							processingContext, "granurality");
			
			String ip = TwitterPaletteUtil
					.getInputParameterStringValueByName(input,
							processingContext, "ip");
			
			String accuracy = TwitterPaletteUtil
					.getInputParameterStringValueByName(input,
							processingContext, "accuracy");
			
			String maxResults = TwitterPaletteUtil
					.getInputParameterStringValueByName(input,
							processingContext, "maxResults");
			
			GeoQuery geoQuery = null;
			if(location != null){
				geoQuery = new GeoQuery(location);
			}else if(ip != null){
				geoQuery = new GeoQuery(ip);
			}else{
				// With neither a full coordinate pair nor an ip there is nothing to search from,
				// so the fault is BW-TW-100001 for missing input.
				activityLogger.error(TW_ACTIVITY_MISSING_INPUT_ERROR, "latitude & longitude or ip");
        		throw new TwitterPluginException(
						activityContext, "BW-TW-100001", TW_ACTIVITY_MISSING_INPUT_ERROR.format("latitude & longitude or ip"));
			}
			
			// Each optional setting is applied only when its input is present; otherwise the
			// GeoQuery keeps its default.
			if(granularity != null){
				geoQuery.setGranularity(granularity);
			}
			if(accuracy != null){
				geoQuery.setAccuracy(accuracy);
			}
			if(query != null){
				geoQuery.setQuery(query);
			}
			if(maxResults != null){
				int max = Integer.parseInt(maxResults);
				// Only negative values are rejected, so a maxResults of 0 is passed on as 0.
				if(max < 0){
					activityLogger.error(TW_ACTIVITY_INVALID_INPUT_ERROR, "maxResults", "maxResults value can't be negative");
		        	throw new TwitterPluginException(
							activityContext, "BW-TW-100002", TW_ACTIVITY_INVALID_INPUT_ERROR.format("maxResults", "maxResults value can't be negative") );
				}
				geoQuery.setMaxResults(max);
			}
			
			return twitterRequestHandler.getMyTwitter().searchPlaces(geoQuery);
        }
        
        /**
         * Finds places similar to a named place at the given coordinates. containedWithin and
         * streetAddress are optional and are passed through even when null.
         */
        private ResponseList<Place> doSimilarPlacesSearch(N input, ProcessingContext<N> processContext) throws TwitterPluginException, TwitterException{

        	// getLocations already throws when a coordinate is missing, so by the check below a
        	// missing name is what normally triggers the fault.
        	GeoLocation location = getLocations(input, processContext);
			
			String name = TwitterPaletteUtil
					.getInputParameterStringValueByName(input,
							processContext, "name");

			String containedWithin = TwitterPaletteUtil
					.getInputParameterStringValueByName(input,
							processContext, "containedWithin");
			
			String streetAddress = TwitterPaletteUtil
					.getInputParameterStringValueByName(input,
							processContext, "streetAddress");
			
			if(location == null || name == null){
				activityLogger.error(TW_ACTIVITY_INVALID_INPUT_ERROR, "latitude, longitude, name", "latitude, longitude, name are required.");
        		throw new TwitterPluginException(
						activityContext, "BW-TW-100002", TW_ACTIVITY_INVALID_INPUT_ERROR.format("latitude, longitude, name", "latitude, longitude, name are required.") );
			}
			
			return twitterRequestHandler.getMyTwitter().getSimilarPlaces(location, name, containedWithin, streetAddress);

        }
        
        /**
         * Both ranges include their ends: latitude 90.0 passes and 90.1 fails, longitude -180.0
         * passes and -180.5 fails. Latitude is checked first, so when both are out of range only
         * the latitude fault is raised.
         */
        private void validateGeo(double latitude, double longitude) throws TwitterPluginException{
        	if(latitude < -90.0 || latitude > 90.0){
        		activityLogger.error(TW_ACTIVITY_INVALID_INPUT_ERROR, "latitude", " The valid ranges for latitude is -90.0 to +90.0 (North is positive) inclusive.");
        		throw new TwitterPluginException(
						activityContext, "BW-TW-100002", TW_ACTIVITY_INVALID_INPUT_ERROR.format("latitude", " The valid ranges for latitude is -90.0 to +90.0 (North is positive) inclusive.") );
        	}
        	if(longitude < -180.0 || longitude > 180.0){
        		activityLogger.error(TW_ACTIVITY_INVALID_INPUT_ERROR, "longitude", " The valid ranges for longitude is -180.0 to +180.0 (East is positive) inclusive.");
        		throw new TwitterPluginException(
						activityContext, "BW-TW-100002", TW_ACTIVITY_INVALID_INPUT_ERROR.format("longitude", " The valid ranges for longitude is -180.0 to +180.0 (East is positive) inclusive.") );
        	}
        }
        
        /**
         * Copies the tweet search inputs into a new Query. The query text is required; every other
         * field is applied only when present and is checked before it is set.
         */
        private Query gatherTweetInput(N input, ProcessingContext<N> processContext)
        		throws TwitterPluginException{
        	Query q = new Query();
        	
        	String queryString = TwitterPaletteUtil
					.getInputParameterStringValueByName(input,
							processContext, "query");
        	if(queryString != null){
        		q.setQuery(queryString);
        		 // The geocode is handled before the other fields, so an invalid geocode faults
        		 // before language or count are read.
        		 handleGeo(input, processContext, q);
 				
     	        String lang = TwitterPaletteUtil
 						.getInputParameterStringValueByName(input,
 								processContext, "language");
     	        if(lang != null){
     	        	q.setLang(lang);
     	        }
     	        
     	        String locale = TwitterPaletteUtil
 						.getInputParameterStringValueByName(input,
 								processContext, "locale");
     	        if(locale != null){
     	        	q.setLocale(locale);
     	        }
     	        
     	        String maxIdStr = TwitterPaletteUtil
 						.getInputParameterStringValueByName(input,
 								processContext, "maxId");
     	        if(maxIdStr != null){
     	        	long max = Long.parseLong(maxIdStr);
     	        	// Zero is accepted as maxId; only negative ids are rejected.
     	        	if(max < 0){
     	        		activityLogger.error(TW_ACTIVITY_INVALID_INPUT_ERROR, "maxId", "maxId can't be negative");
     	        		throw new TwitterPluginException(
     							activityContext, "BW-TW-100002", TW_ACTIVITY_INVALID_INPUT_ERROR.format("maxId", "maxId can't be negative") );
     	        	}
     	        	q.setMaxId(max);
     	        }
     	       
     	       String resultType = TwitterPaletteUtil
						.getInputParameterStringValueByName(input,
						processContext, "resultType");
     	       if(resultType != null){
     	        	// The input is compared without case against the names of the twitter4j result
     	        	// types, so "Popular" and "POPULAR" both select POPULAR.
     	        	if(resultType.equalsIgnoreCase(Query.MIXED.toString())){
     	        		q.setResultType(Query.MIXED);
     	        	}else if(resultType.equalsIgnoreCase(Query.POPULAR.toString())){
     	        		q.setResultType(Query.POPULAR);
     	        	}else if(resultType.equalsIgnoreCase(Query.RECENT.toString())){
     	        		q.setResultType(Query.RECENT);
     	        	}else{
     	        		activityLogger.error(TW_ACTIVITY_INVALID_INPUT_ERROR, "resultType", "Please enter one of the values either popular, mixed or recent");
		        		throw new TwitterPluginException(
								activityContext, "BW-TW-100002", TW_ACTIVITY_INVALID_INPUT_ERROR.format("resultType", "Please enter one of the values either popular, mixed or recent") );
     	        	}
     	       }
     	       
     	        String countStr = TwitterPaletteUtil
						.getInputParameterStringValueByName(input,
								processContext, "count");
     	      if(countStr != null){
    	        	int count = Integer.parseInt(countStr);
    	        	// Values below -1 are rejected. An input of -1 is passed on as -2, and 0 or
    	        	// any larger value is passed on unchanged.
    	        	if(count < -1){
    	        		activityLogger.error(TW_ACTIVITY_INVALID_INPUT_ERROR, "count", "count can't be less than -1.");
		        		throw new TwitterPluginException(
								activityContext, "BW-TW-100002", TW_ACTIVITY_INVALID_INPUT_ERROR.format("count", "count can't be less than -1.") );
    	        	}else if(count == -1){
    	        		q.setCount(-2);
    	        	}else{
    	        		q.setCount(count);
    	        	}
    	       }
     	        
     	      String sinceIdStr = TwitterPaletteUtil
					.getInputParameterStringValueByName(input,
							processContext, "sinceId");
     	      if(sinceIdStr != null){
    	        	long sinceId = Long.parseLong(sinceIdStr);
    	        	// Like maxId, sinceId may be zero but not negative.
    	        	if(sinceId < 0){
    	        		activityLogger.error(TW_ACTIVITY_INVALID_INPUT_ERROR, "sinceId", "sinceId can't be negative");
  		        		throw new TwitterPluginException(
  								activityContext, "BW-TW-100002", TW_ACTIVITY_INVALID_INPUT_ERROR.format("sinceId", "sinceId can't be negative") );
    	        	}
    	        	q.setSinceId(sinceId);
    	       }
     	        
     	       String untilStr = TwitterPaletteUtil
						.getInputParameterStringValueByName(input,
								processContext, "until");
     	      if(untilStr != null){
    	        	// until is passed through as text with no format check here.
    	        	q.setUntil(untilStr);
    	        }
     	       return q;
        	}else{
        		activityLogger.error(TW_ACTIVITY_INVALID_INPUT_ERROR, "query", "query parameter is required.");
        		throw new TwitterPluginException(
						activityContext, "BW-TW-100002", TW_ACTIVITY_INVALID_INPUT_ERROR.format("query", "query parameter is required.") );
        	}
        	
        }
        
        /**
         * Adds a geocode filter to the Query when the input has a geocode element. Without one the
         * Query is left unchanged; with one, latitude, longitude and radius must all be present.
         */
        private void handleGeo(N input,
    			ProcessingContext<N> processContext, Query q)
    					throws TwitterPluginException {
    		Model<N> model = processContext.getMutableContext().getModel();
    		N geo = model.getFirstChildElementByName(input, null, "geocode");
    		if (geo != null) {
    			String latitudeNode = null, longitudeNode = null, radiusNode = null;
    			Iterable<N> nodes = model.getChildElements(geo);
        	    // The three keys are entered with null first, so a missing child reads back as
        	    // null. Children with other names are stored but never read, and if a name
        	    // repeats, the last value wins.
        	    Map<String,String> map = new HashMap<String, String>();
        	    map.put("latitude", null);
            	map.put("longitude", null);
            	map.put("radius", null);
        	    if(nodes != null){
        	    	Iterator<N> values = nodes.iterator();
	        		while(values.hasNext()){
	        			N n = values.next();
	        			String key = model.getLocalName(n);
	        			String value = model.getStringValue(n);
	        			map.put(key, value);
	        		}
	        		latitudeNode = map.get("latitude");
	        		longitudeNode = map.get("longitude");
	            	radiusNode = map.get("radius");
        	    }    			
    			// All three must be present. For example, latitude 37.7, longitude -122.4 and
    			// radius 10 set a 10 mile circle around that point.
    			if (latitudeNode != null && longitudeNode != null
    					&& radiusNode != null) {
    				double latitude = Double
    						.parseDouble(latitudeNode);
    				double longitude = Double
    						.parseDouble(longitudeNode);
    				validateGeo(latitude, longitude);
    				GeoLocation location = new GeoLocation(latitude,
    						longitude);
    				// The radius must be a whole number; "2.5" throws NumberFormatException, which
    				// run reports as invalid input.
    				int radius = Integer.parseInt(radiusNode);

    				if (radius < 0) {
    					activityLogger.error(TW_ACTIVITY_INVALID_INPUT_ERROR, "radius", "radius can't have negative value");
    					throw new TwitterPluginException(activityContext,
    							"BW-TW-100002", TW_ACTIVITY_INVALID_INPUT_ERROR.format("radius", "radius can't have negative value"));
    				}
    				// The radius is always read as miles, whatever unit the caller had in mind.
    				q.setGeoCode(location, radius, Query.MILES);

    			}  else {
    				// A full coordinate pair without a radius gets its own fault. Every other
    				// incomplete set, including a radius alone or an empty geocode element, is
    				// reported as missing latitude and longitude.
    				if(latitudeNode != null && longitudeNode != null && radiusNode == null){
    					activityLogger.error(TW_ACTIVITY_INVALID_INPUT_ERROR, "radius", "radius parameter should be inputed.");
    					throw new TwitterPluginException(
    							activityContext, "BW-TW-100002", TW_ACTIVITY_INVALID_INPUT_ERROR.format("radius", "radius parameter should be inputed.") );
    				}else{
    					activityLogger.error(TW_ACTIVITY_INVALID_INPUT_ERROR, "latitude longitude",
    						"both of the latitude & longitude should be inputed.");
    					throw new TwitterPluginException(
    							activityContext, "BW-TW-100002", TW_ACTIVITY_INVALID_INPUT_ERROR.format("latitude longitude", "both of the latitude & longitude should be inputed.") );
    				}
    			}
    		}
    	}
        
    }

}
