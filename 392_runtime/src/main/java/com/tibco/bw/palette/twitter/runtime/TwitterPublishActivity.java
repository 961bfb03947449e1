/*
 * Publishes one item to Twitter for each activity run: a tweet, a favorite, a retweet, a direct
 * message or a follow, chosen by the configured publish type. execute hands the work to a pooled
 * TwitterPublishExecutor and returns at once. That runnable reads named string fields from the XML
 * input, checks them, calls the twitter4j client from the inherited request handler, and turns the
 * returned object into the XML output. It ends each run by calling the notifier's setReady with
 * either the output document or a fault. createStatus builds the tweet payload for the Tweet case.
 */
package com.tibco.bw.palette.twitter.runtime;

import com.tibco.bw.palette.twitter.model.twitter.TwitterPublish;
import com.tibco.bw.palette.twitter.runtime.fault.ErrorUtils;
import com.tibco.bw.palette.twitter.runtime.fault.TwitterAPIException;
import com.tibco.bw.palette.twitter.runtime.fault.TwitterConnectionException;
import com.tibco.bw.palette.twitter.runtime.fault.TwitterPluginException;
import com.tibco.bw.palette.twitter.runtime.pojo.DirectMessagePojo;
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

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Future;

import javax.xml.bind.JAXBException;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;

import twitter4j.DirectMessage;
import twitter4j.GeoLocation;
import twitter4j.Status;
import twitter4j.StatusUpdate;
import twitter4j.TwitterException;
import twitter4j.User;

/**
 * The type parameter N is the XML node type used for input, output and the processing context.
 * Client, logger, pool and task map are inherited rather than declared here.
 */
public class TwitterPublishActivity<N> extends AbstractActivity<N>  {

    /**
     * Injected activity configuration; only its publish type is read, once per run, to pick the
     * switch branch.
     */
    @Property
    public TwitterPublish activityConfig;
    
	/**
	 * OAuth shared resource injected under the property name "oAuth".
	 */
	@Property(name = "oAuth")
	public OAuthResource sharedResource;

    /**
     * Gives the base class the injected OAuth resource.
     */
    @Override
    protected OAuthResource getSharedResource() {
    	return sharedResource;
    }
    
    /**
     * Returns without a result. The real outcome arrives later through the notifier, from a pool
     * thread.
     */
    public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController) throws ActivityFault {
        // Puts the activity in the pending state. The notifier it returns is the only channel for
        // reporting the result or a fault.
        AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0L);
        TwitterPublishExecutor<N> runnable = new TwitterPublishExecutor<N>(notifier, input, processContext);
        // The Future is kept so the task can be looked up later under its id.
        Future<?> task = threadPool.submit(runnable);
        // The key joins the execution id and the activity name with no separator, so execution id
        // 42 of an activity named Publish gives "42Publish".
        final String taskId = new StringBuilder(String.valueOf(processContext.getActivityExecutionId())).append(getActivityContext().getActivityName()).toString();
        executingTasks.put(taskId, task);
    }

    /**
     * Holds one run's notifier, input and context so that run() can use them on a pool thread
     * after execute has returned.
     */
    class TwitterPublishExecutor<A> implements Runnable {
        private AsyncActivityCompletionNotifier notifier = null;
        private N inputData = null;
        private ProcessContext<N> processContext = null;

        public TwitterPublishExecutor(AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N>processContext) {
            this.notifier = notifier;
            this.inputData = input;
            this.processContext = processContext;
        }

		/**
		 * Unknown publish types match no case, so no branch sets the output.
		 */
		@SuppressWarnings("incomplete-switch")
		@Override
        public void run() {
			// Input is serialized only when debug logging is on, which avoids the cost of
			// serializing on every run.
			if (activityLogger.isDebugEnabled()) {
				String serializedNode = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
				String logMessage = new StringBuilder("\n").append("Start of the Activity ")
						.append(activityContext.getActivityName()).append("\n").append("Input received: \n").append(serializedNode)
						.append("\n").toString();

				activityLogger.debug(TwitterPaletteMessageBundle.TW_DEBUG_MESSAGE, logMessage);
			}

			N outputType = null;
			N result = null;
			// The caller's context class loader is saved here and restored in the finally block,
			// so a pool thread is never left holding this plugin's loader.
			ClassLoader startingClassLoader = Thread.currentThread().getContextClassLoader();
			// During the Twitter call and the output conversion, code that looks up classes
			// through the context loader sees this plugin's classes.
			Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
			try {

				Status status = null;

				// The value must match one case label exactly, including case; "tweet" matches
				// nothing.
				String publishType = activityConfig.getPublishType();
				switch (publishType) {
				case "Tweet": {
					// Validation failures inside createStatus throw TwitterPluginException, which
					// the catch below passes straight to the notifier.
					StatusUpdate update = createStatus(inputData, processContext.getXMLProcessingContext());
					status = twitterRequestHandler.getMyTwitter().updateStatus(update);

					StatusPojo tweetStatusObj = new StatusPojo(status);
					result = TwitterPaletteUtil.parseObjtoN(StatusPojo.class, tweetStatusObj,
							processContext.getXMLProcessingContext());
					// The output root element is looked up by name in the activity's output
					// namespace. The result built above is appended under it after the switch.
					outputType = TwitterPaletteUtil.getSchema(processContext.getXMLProcessingContext(),
							"PublishTweetOutput",
							activityContext.getActivityOutputType().getTargetNamespace());
					break;
				}

				case "Favorites": {

					// statusId arrives as text. A value that is not a number, such as "12a", or
					// one past the long range makes parseLong throw NumberFormatException, which
					// becomes a BW-TW-100002 fault.
					String favoritesStatuId = TwitterPaletteUtil
							.getInputParameterStringValueByName(inputData,
																	processContext.getXMLProcessingContext(),
																	"statusId");
					// A missing statusId gives BW-TW-100001, while a negative one gives
					// BW-TW-100002. Zero passes this check and reaches the API.
					if (favoritesStatuId != null) {
						long id = Long.parseLong(favoritesStatuId);
						if (id < 0) {
							activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR,
									new Object[] { "Id", "Id can't be negative" });
							throw new TwitterPluginException(activityContext,
									"BW-TW-100002",
									TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR.format(
											"Id",
											"Id can't be negative"));
						}
						// A TwitterException from this call, for example when the status does not
						// exist, is turned into an API or connection fault by the catch below.
						status = twitterRequestHandler.getMyTwitter().createFavorite(id);
						StatusPojo favoritesStatusObj = new StatusPojo(status);
						result = TwitterPaletteUtil.parseObjtoN(StatusPojo.class, favoritesStatusObj,
								processContext.getXMLProcessingContext());
						outputType = TwitterPaletteUtil.getSchema(processContext.getXMLProcessingContext(),
								"PublishFavoriteOutput",
								activityContext.getActivityOutputType().getTargetNamespace());
					} else {
						activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_MISSING_INPUT_ERROR,
								new Object[] { "statusId" });
						throw new TwitterPluginException(activityContext,
								"BW-TW-100001",
								TwitterPaletteMessageBundle.TW_ACTIVITY_MISSING_INPUT_ERROR.format("statusId"));
					}
					break;
				}
				case "Retweet": {
					// Follows the same rules as Favorites: statusId is required and must be zero
					// or more.
					String retweetStatusIdStr = TwitterPaletteUtil.getInputParameterStringValueByName(
							inputData, processContext.getXMLProcessingContext(),
							"statusId");
					if (retweetStatusIdStr != null) {
						long retweetStatusId = Long.parseLong(retweetStatusIdStr);
						if (retweetStatusId < 0) {
							activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR,
									new Object[] { "statusId",
											"statusId can't be negative" });
							throw new TwitterPluginException(activityContext,
									"BW-TW-100002",
									TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR.format(
											"statusId",
											"statusId can't be negative"));
						}
						// The status returned by the retweet call is mapped through StatusPojo,
						// the same type used for tweets and favorites.
						status = twitterRequestHandler.getMyTwitter().retweetStatus(retweetStatusId);
						StatusPojo retweetStatusObj = new StatusPojo(status);
						result = TwitterPaletteUtil.parseObjtoN(StatusPojo.class, retweetStatusObj,
								processContext.getXMLProcessingContext());
						outputType = TwitterPaletteUtil.getSchema(processContext.getXMLProcessingContext(),
								"PublishRetweetOutput",
								activityContext.getActivityOutputType().getTargetNamespace());
					} else {
						activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_MISSING_INPUT_ERROR,
								new Object[] { "statusId" });
						throw new TwitterPluginException(activityContext,
								"BW-TW-100001",
								TwitterPaletteMessageBundle.TW_ACTIVITY_MISSING_INPUT_ERROR.format("statusId"));
					}
					break;
				}
				case "DirectMessage": {
					DirectMessage directMessage = null;
					// Both recipient fields may be present. The checks below still need at least
					// one of them.
					String msgScreenName = TwitterPaletteUtil.getInputParameterStringValueByName(inputData,
							processContext.getXMLProcessingContext(), "screenName");
					String msgUserId = TwitterPaletteUtil.getInputParameterStringValueByName(inputData,
							processContext.getXMLProcessingContext(), "userId");
					String msgText = TwitterPaletteUtil.getInputParameterStringValueByName(inputData,
							processContext.getXMLProcessingContext(), "text");
					// Text is required, and with it at least one recipient field.
					if (msgText != null) {
						// This check runs only after text is known to be present, so an input
						// missing both text and a recipient reports text as missing.
						if (msgScreenName == null && msgUserId == null) {
							activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_MISSING_INPUT_ERROR,
									new Object[] { "userId or screenName" });
							throw new TwitterPluginException(activityContext,
									"BW-TW-100001",
									TwitterPaletteMessageBundle.TW_ACTIVITY_MISSING_INPUT_ERROR.format(
											"userId or screenName"));
						}

						// When both userId and screenName are given, userId wins and screenName is
						// ignored.
						if (msgUserId != null) {
							if (Long.parseLong(msgUserId) < 0) {
								activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR,
										new Object[] { "userId",
												"userId can't be negative" });
								throw new TwitterPluginException(activityContext,
										"BW-TW-100002",
										TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR.format(
												"userId",
												"userId can't be negative"));
							}
							directMessage = twitterRequestHandler.getMyTwitter().sendDirectMessage(
									Long.parseLong(msgUserId), msgText);
						} else if (msgScreenName != null) {
							// With the null check above, exactly one of these two sends runs, so
							// directMessage is set by the time the mapping below runs.
							directMessage = twitterRequestHandler.getMyTwitter().sendDirectMessage(msgScreenName,
									msgText);
						}
					} else {
						activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_MISSING_INPUT_ERROR,
								new Object[] { "text" });
						throw new TwitterPluginException(activityContext,
								"BW-TW-100001",
								TwitterPaletteMessageBundle.TW_ACTIVITY_MISSING_INPUT_ERROR.format("text"));
					}
					// The pojo also gets the client, which lets it use the client while building
					// its fields.
					DirectMessagePojo directMessagePojo = new DirectMessagePojo(directMessage,
							twitterRequestHandler.getMyTwitter());
					result = TwitterPaletteUtil.parseObjtoN(DirectMessagePojo.class, directMessagePojo,
							processContext.getXMLProcessingContext());
					outputType = TwitterPaletteUtil.getSchema(processContext.getXMLProcessingContext(),
							"PublishDirectMessageOutput",
							activityContext.getActivityOutputType().getTargetNamespace());
					break;
				}

				case "Follow":
				
					// Unlike the other branches, Follow has no braces around its body. Its break
					// is the last statement of the switch.
					String followUserId = TwitterPaletteUtil.getInputParameterStringValueByName(inputData,
							processContext.getXMLProcessingContext(), "userId");
					String followScreenName = TwitterPaletteUtil.getInputParameterStringValueByName(inputData,
							processContext.getXMLProcessingContext(), "screenName");
					// The fault names followUserId or followScreenName, while the input fields
					// actually read are userId and screenName.
					if (followUserId == null && followScreenName == null) {
						activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_MISSING_INPUT_ERROR,
								new Object[] { "followUserId or followScreenName" });
						throw new TwitterPluginException(activityContext,
								"BW-TW-100001",
								TwitterPaletteMessageBundle.TW_ACTIVITY_MISSING_INPUT_ERROR
										.format("followUserId or followScreenName"));
					}
					// The && short-circuits, so parseLong runs only when userId is present. A
					// negative id such as "-5" is rejected before any call is made.
					if (followUserId != null && Long.parseLong(followUserId) < 0) {
						activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR,
								new Object[] { "userId",
										"userId can't be negative" });
						throw new TwitterPluginException(activityContext,
								"BW-TW-100002",
								TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR.format(
										"userId",
										"userId can't be negative"));
					}

					boolean follow = false;
					String followStr = TwitterPaletteUtil.getInputParameterStringValueByName(inputData,
							processContext.getXMLProcessingContext(), "follow");
					User friend = null;
					// The two-argument createFriendship is used only when a follow field is
					// present. Otherwise the single-argument form is called.
					if (followStr != null) {
						// Boolean.parseBoolean is true only for "true", ignoring case. "yes" or
						// "1" gives false.
						follow = Boolean.parseBoolean(followStr);

						if (followUserId != null) {
							friend = twitterRequestHandler.getMyTwitter().createFriendship(
									Long.parseLong(followUserId), follow);
						} else if (followScreenName != null) {
							friend = twitterRequestHandler.getMyTwitter().createFriendship(followScreenName, follow);
						}

					} else {
						// The same precedence applies here: a userId is used before a screenName.
						if (followUserId != null) {
							friend = twitterRequestHandler.getMyTwitter().createFriendship(Long.parseLong(followUserId));
						} else if (followScreenName != null) {
							friend = twitterRequestHandler.getMyTwitter().createFriendship(followScreenName);
						}
					}
					// friend is never null here, because the check above makes sure one of the two
					// createFriendship calls ran.
					UserPojo userPojo = new UserPojo(friend);
					result = TwitterPaletteUtil.parseObjtoN(UserPojo.class, userPojo,
							processContext.getXMLProcessingContext());
					outputType = TwitterPaletteUtil.getSchema(processContext.getXMLProcessingContext(),
							"PublishFollowOutput", activityContext
									.getActivityOutputType().getTargetNamespace());
					break;
				}

				// Every case that completes sets outputType and result, and they are attached
				// under one shared root here.
				@SuppressWarnings("unchecked")
				MutableModel<N> mutableModel = processContext.getXMLProcessingContext()
						.getMutableContext().getModel();

				// The converted result becomes a child of the schema element. That element, not
				// the result, is what gets wrapped and returned.
				mutableModel.appendChild(outputType, result);
				SerializableXMLDocument<N> wrapper =
						new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), outputType);
				// Success path; every catch below also ends the run through setReady, passing a
				// fault.
				notifier.setReady(wrapper);
			} catch (TwitterException e) {
				// Network failures map to the fixed code BW-TW-100004. Other Twitter errors get a
				// code that ErrorUtils derives from the exception.
				if (e.isCausedByNetworkIssue()) {
					activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_CONNECTION_ERROR,
							new Object[] { e.getMessage() });
					notifier.setReady(new TwitterConnectionException(activityContext,
							"BW-TW-100004",
							TwitterPaletteMessageBundle.TW_ACTIVITY_CONNECTION_ERROR.format(e.getMessage())));
				} else {
					activityLogger.error(TwitterPaletteMessageBundle.TW_TWITTER_API_ERROR,
							new Object[] { e.getMessage() });
					String errorCode = ErrorUtils.getErrorCode(e);
					notifier.setReady(new TwitterAPIException(activityContext, errorCode,
							TwitterPaletteMessageBundle.TW_TWITTER_API_ERROR.format(e.getMessage())));
				}
			} catch (JAXBException e) {
				// JAXB and IO failures during output conversion both map to BW-TW-100003, so the
				// process sees one output error type.
				activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_OUTPUT_INVALID_ERROR,
						new Object[] { e.getMessage() });
				notifier.setReady(new TwitterPluginException(activityContext,
						"BW-TW-100003",
						TwitterPaletteMessageBundle.TW_ACTIVITY_OUTPUT_INVALID_ERROR.format(e.getMessage())));
			} catch (IOException e) {
				activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_OUTPUT_INVALID_ERROR,
						new Object[] { e.getMessage() });
				notifier.setReady(new TwitterPluginException(activityContext,
						"BW-TW-100003",
						TwitterPaletteMessageBundle.TW_ACTIVITY_OUTPUT_INVALID_ERROR.format(e.getMessage())));
			} catch (NumberFormatException e) {
				// Catches bad numbers from any parse in this run, including the latitude and
				// longitude parsed in createStatus.
				activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR,
						new Object[] { "input", e.getMessage() });
				notifier.setReady(new TwitterPluginException(activityContext,
						"BW-TW-100002",
						TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR.format("input", e.getMessage())));
			} catch (TwitterPluginException e) {
				// Validation faults were already logged where they were thrown, except the
				// missing-status one from createStatus, so they are passed on without logging
				// again.
				notifier.setReady(e);
			} finally {
				// Runs whether the run succeeds or fails, so the pooled thread always gets back
				// its original class loader.
				Thread.currentThread().setContextClassLoader(startingClassLoader);
			}
		}
    }
    
    /**
     * Returns a non-null StatusUpdate or throws. status is the only required field, and each
     * optional field is set only when present.
     */
    protected StatusUpdate createStatus(N inputData, ProcessingContext<N> processContext) throws TwitterPluginException {
		StatusUpdate status = null;
		String queryString = TwitterPaletteUtil.getInputParameterStringValueByName(inputData, processContext,
				"status");
		// A missing status field throws BW-TW-100002 with no log entry, unlike the other
		// validation paths.
		if (queryString != null) {
			status = new StatusUpdate(queryString);

			String inReplyToStatusId = TwitterPaletteUtil.getInputParameterStringValueByName(inputData,
					processContext, "inReplyToStatusId");
			if (inReplyToStatusId != null) {
				// The reply id is parsed but not range-checked. A bad value throws
				// NumberFormatException up to run().
				status.setInReplyToStatusId(Long.parseLong(inReplyToStatusId));
			}

			String latitudeStr = TwitterPaletteUtil.getInputParameterStringValueByName(inputData, processContext,
					"latitude");
			String longitudeStr = TwitterPaletteUtil.getInputParameterStringValueByName(inputData, processContext,
					"longitude");
			// Location is set only when both coordinates are present. Both ranges are inclusive,
			// so 90.0 is accepted and 90.1 is rejected.
			if (latitudeStr != null && longitudeStr != null) {
				double latitude = Double.parseDouble(latitudeStr);
				double longitude = Double.parseDouble(longitudeStr);

				// The latitude check runs first, so a run where both values are out of range
				// reports only latitude.
				if (latitude < -90.0 || latitude > 90.0) {
					activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR,
							new Object[] { "latitude",
									"The valid ranges for latitude is -90.0 to +90.0 (North is positive) inclusive." });
					throw new TwitterPluginException(activityContext,
							"BW-TW-100002",
							TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR.format(
									"latitude",
									" The valid ranges for latitude is -90.0 to +90.0 (North is positive) inclusive."));
				}

				if (longitude < -180.0 || longitude > 180.0) {
					activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR,
							new Object[] { "longitude",
									"The valid ranges for longitude is -180.0 to +180.0 (East is positive) inclusive." });
					throw new TwitterPluginException(activityContext,
							"BW-TW-100002",
							TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR.format(
									"longitude",
									" The valid ranges for longitude is -180.0 to +180.0 (East is positive) inclusive."));
				}
				GeoLocation location = new GeoLocation(latitude, longitude);
				status.setLocation(location);
			} else if ((latitudeStr != null && longitudeStr == null) || (longitudeStr != null && latitudeStr == null)) {
				// Exactly one coordinate present is an error. When neither is present, no location
				// is set and the update goes on.
				activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR, new Object[] {
						"latitude longitude",
						"Please provide latitude and longitude together" });
				throw new TwitterPluginException(activityContext,
						"BW-TW-100002",
						TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR.format(
								"latitude longitude",
								"Please provide latitude and longitude together"));
			}

			String placeId = TwitterPaletteUtil.getInputParameterStringValueByName(inputData, processContext,
					"placeId");

			if (placeId != null) {
				status.setPlaceId(placeId);
			}

			String displayCordinatesStr = TwitterPaletteUtil.getInputParameterStringValueByName(inputData,
					processContext, "displayCordinates");
			if (displayCordinatesStr != null) {
				// Same parse rule as the follow flag: any text other than "true", ignoring case,
				// sets false.
				status.setDisplayCoordinates(Boolean.parseBoolean(displayCordinatesStr));
			}

			String media = TwitterPaletteUtil.getInputParameterStringValueByName(inputData, processContext,
					"media");
			if (media != null) {
				// Media is taken as a local file path. The file is not opened or checked here.
				File file = new File(media);
				status.setMedia(file);
			}
			String isSensitiveStr = TwitterPaletteUtil.getInputParameterStringValueByName(inputData, processContext,
					"isSensitive");
			if (isSensitiveStr != null) {
				status.setPossiblySensitive(Boolean.parseBoolean(isSensitiveStr));
			}
		} else {
			throw new TwitterPluginException(activityContext,
					"BW-TW-100002",
					TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR.format("status",
							"status can not be null"));
		}

		// The update is only built here. The caller sends it with updateStatus.
		return status;
	}
}
