/*
 * Builds Bulk 1.0 add-batch requests from a configured data file or from mapped input rows, and
 * sends them. For a ZIP content type, one request carries the whole file. Otherwise a
 * ContentParser cuts the file or the MessageElement lists into batches. Each batch goes out at
 * once through a new JerseyChainInvoker. A session refreshed on one request is copied into the
 * next request and into the shared SalesforceSession. The returned list mostly holds body-less
 * requests, one per batch sent.
 */
package com.tibco.bw.palette.sfbulk.util;

import com.tibco.bw.palette.salesforce.rest.JerseyChainInvoker;
import com.tibco.bw.palette.salesforce.rest.RestConstants;
import com.tibco.bw.palette.salesforce.rest.exception.ErrorCode;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceLoginException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceParseException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceRESTActivityFault;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceRestException;
import com.tibco.bw.palette.salesforce.rest.login.SalesforceSession;
import com.tibco.bw.palette.salesforce.rest.schema.ContentParser;
import com.tibco.bw.palette.salesforce.rest.schema.ContentParserFactory;
import com.tibco.bw.palette.salesforce.rest.schema.MessageElement;
import com.tibco.bw.palette.salesforce.rest.schema.RefreshSession;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;
import com.tibco.bw.palette.salesforce.rest.schema.impl.XMLContentParser;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkOperation;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkQuery;
import com.tibco.bw.palette.sfbulk.requests.AddBatchToJobRequest;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResource;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.genxdm.ProcessingContext;

public class AddBatchRequestCreator {

	/**
	 * File path: the filename and batchSize input elements take priority over the activity
	 * configuration. Example: if the parser yields three batch bodies, three requests are sent one
	 * at a time and three placeholders are returned.
	 */
	public static <N> List<SalesforceRequest> createRequestFromConfig(N input, ProcessingContext<N> pcx,
			SalesforceBulkOperation activityConfig, String contentType, Map<String, String> nameReplaceMap,
			String apimetadata, Map<String, String> forwardParams,
			SalesforceSession sfSession,
			JerseyChainInvoker invoker,
			RefreshSession refresh,
			ActivityLogger logger,
			ActivityContext<?> context, SalesforceConnectionResource salesforceConnection)
					throws SalesforceParseException, SalesforceRestException, SalesforceLoginException, SalesforceRESTActivityFault {
	
		List<SalesforceRequest> addJobRequests = new LinkedList<SalesforceRequest>();
		String filePath = ActivityConfigContextHelper.getModelParameterInput(input, pcx,"filename");

		if (filePath == null) {
			filePath = activityConfig.getFileName();
		}

		// ROW returns an empty list before the file check, so a missing file is only an error for
		// other content types.
		if (contentType.equals("ROW")) {
				return addJobRequests;
		}
		// A null, empty or whitespace-only path fails with BATCH_DATA_FILE_NOT_CONFIGURED.
		if (!contentType.equals("ROW") && (filePath == null || filePath.trim().isEmpty()))
			throw new SalesforceRestException(ErrorCode.BATCH_DATA_FILE_NOT_CONFIGURED, new Exception(),
					"batchFileNull",
					"File containing batch data is not configured for contentType : "
							+ contentType);

		long batchSize = 0;
		String batchSizeString = ActivityConfigContextHelper.getModelParameterInput(input, pcx,"batchSize");
		if (batchSizeString == null) {
			batchSize = activityConfig.getBatchSize();
		} else {
			// Long.valueOf throws NumberFormatException on non-numeric text. A mapped value
			// overrides the configuration even when it is zero, and zero then fails the check
			// below.
			batchSize = Long.valueOf(batchSizeString);
		}

		// Zero or negative sizes are rejected, whether they came from input or configuration.
		if (batchSize <= 0) {
			throw new SalesforceRestException(ErrorCode.BATCH_SIZE_NOT_PROVIDED, new Exception(),
					"batchSizeNotProvided",
					"Parameter batchSize is not provided");
		}

		
		// ZIP content types skip the parser. The whole file goes in one request built from its
		// path, that request is sent immediately, and the sent request itself is returned.
		if (RestConstants.ZIP_CONTENT_TYPE.contains(contentType)) {
			SalesforceRequest request = new AddBatchToJobRequest().withZipFilePath(filePath)
					.withMethod()
					.withContentParser(contentType)
					.withUrl(sfSession.getServerUrl());
			request.setContentType(contentType);
			if (sfSession != null) {
				request.setAuthToken(sfSession.getSessionId());
				request.withHeader(null);
			}
			request.useForwardedParameters(forwardParams);
			addJobRequests.add(request);
			// The invoker argument is replaced, not used; a new invoker is built over the list,
			// which holds only this request.
			invoker = new JerseyChainInvoker((LinkedList<SalesforceRequest>) addJobRequests);
			invoker.invokeChained(refresh.username, refresh.password, refresh.loginUrl,
					refresh.projectName, sfSession.isExternalSession(), logger, context,
					logger.isTraceEnabled(), salesforceConnection, "Bulk1.0");
			return addJobRequests;
		}

		// For non-ZIP files the parser reads the file and hands out one batch body per call. The
		// finally block closes the reader on every exit, including failures during a send.
		ContentParser contentParser = ContentParserFactory.getContentParserByContentType(contentType);
		contentParser.setFileReader(filePath);
		int size = 0;
				try {
					contentParser.setNameReplaceMap(nameReplaceMap);
					if (contentParser instanceof XMLContentParser)
						((XMLContentParser) contentParser).setNamespace(apimetadata);

					String nextBatch = null;
					SalesforceRequest prevRequest = null;
					// getNextBatch returning null ends the loop, so a file yielding no batches
					// sends nothing and returns an empty list.
					while ((nextBatch = contentParser.getNextBatch(batchSize)) != null) {
						
						SalesforceRequest request = new AddBatchToJobRequest().withMethod()
								.withContentParser(contentType)
								.withUrl(sfSession.getServerUrl()).withBody(nextBatch);
						if (sfSession != null) {
							request.setAuthToken(sfSession.getSessionId());
							request.withHeader(null);
						}
						request.useForwardedParameters(forwardParams);
						// Carry a refreshed session over from the previous request
						if (prevRequest != null && prevRequest.isSessionRefreshed()) {
							// Overwrites the session header set just above with the refreshed one.
							// It also writes it into sfSession so requests built later start from
							// the new session.
							request.getHeaders().put("X-SFDC-Session", prevRequest.getHeaders().get("X-SFDC-Session"));
							sfSession.setSessionId(prevRequest.getHeaders().get("X-SFDC-Session"));
						}
						prevRequest = request;
						addJobRequests.add(request);
							// Each batch is sent alone: the list holds only this request when the
							// invoker is built. Clearing the list afterwards keeps the next
							// invoker from resending it.
							invoker = new JerseyChainInvoker((LinkedList<SalesforceRequest>) addJobRequests);
							invoker.invokeChained(refresh.username, refresh.password, refresh.loginUrl,
									refresh.projectName, refresh.isExternalSession, logger, context,
									logger.isTraceEnabled(), salesforceConnection, "Bulk1.0");
							addJobRequests.clear();
							size++;

					}
					// After all sends, the list is refilled with one body-less request per batch
					// sent, so the caller receives a count of batches rather than the sent
					// requests.
					for (int i = 0; i < size; i++) {
						SalesforceRequest request = new AddBatchToJobRequest().withMethod()
								.withContentParser(contentType)
								.withUrl(sfSession.getServerUrl());
						addJobRequests.add(request);
					}
					
					return addJobRequests;
				} catch (Exception e) {
					// Failures propagate unchanged after the finally block has closed the reader.
					throw e;
				} finally {
					contentParser.closeFileReader();
				}
		}
		
		/**
		 * Query overload: returns one unsent XML request whose body is the query text,
		 * authenticated with the session. Nothing is parsed or sent. The input, configuration,
		 * content type and metadata arguments are not read.
		 */
		public static <N> List<SalesforceRequest> createRequestFromConfig(N input, ProcessingContext<N> pcx,
				SalesforceSession session, SalesforceBulkQuery activityConfig, 
				String contentType, String query, 
				String apimetadata) throws SalesforceRestException {
		
			List<SalesforceRequest> addJobRequests = new ArrayList<SalesforceRequest>();
			SalesforceRequest request = new AddBatchToJobRequest().withMethod()
					.withContentParser("XML")
					.withUrl(session.getServerUrl()).withBody(query);
			request.setAuthToken(session.getSessionId());
			request.withHeader(null);
			addJobRequests.add(request);
			return addJobRequests;
		}
		
		/**
		 * Row-input path: the mapped MessageElement lists are batched in memory by a parser chosen
		 * from the Content-Type input element. Each batch is then sent and counted as in the file
		 * path.
		 */
		public static <N> List<SalesforceRequest> createRequestFromInput(N input, ProcessingContext<N> processingContext,
				SalesforceBulkOperation activityConfig, String contentType,
				List<java.util.ArrayList<MessageElement>> messageElementList, String apiMetadata,
				Map<String, String> forwardParams, SalesforceSession sfSession,
				JerseyChainInvoker invoker, RefreshSession refresh, ActivityLogger logger, ActivityContext<?> context,
				SalesforceConnectionResource salesforceConnection)
				throws SalesforceRESTActivityFault,
				SalesforceLoginException, SalesforceParseException, SalesforceRestException {

			long batchSize = 0;
			String batchSizeString = ActivityConfigContextHelper.getModelParameterInput(input, processingContext,"batchSize");

			if (batchSizeString == null) {
				batchSize = activityConfig.getBatchSize();
			} else {
				batchSize = Long.valueOf(batchSizeString);
			}

			if (batchSize <= 0) {
				throw new SalesforceRestException(ErrorCode.BATCH_SIZE_NOT_PROVIDED, new Exception(),
						"batchSizeNotProvided","Parameter batchSize is not provided");
			}

			List<SalesforceRequest> addJobRequests = new LinkedList<SalesforceRequest>();

			// A null or empty list fails before any parser is made, with the same error used when
			// batching yields nothing.
			if (messageElementList == null || messageElementList.isEmpty()) {
				throw new SalesforceRestException(ErrorCode.OBJECT_DATA_NOT_CONFIGURED, new Exception(),
						"dataNotProvided",
						"No batches found in mapped input");
			}
			String contentTypeString = ActivityConfigContextHelper.getModelParameterInput(input, processingContext,"Content-Type");

			// Mapping is case-insensitive. JSON or application/json gives JSON, and CSV or
			// text/csv gives CSV. Anything else, including a missing element, gives XML; for
			// example "text/CSV" becomes CSV.
			if (contentTypeString != null && (contentTypeString.equalsIgnoreCase("JSON")
					|| contentTypeString.equalsIgnoreCase("application/json"))) {
				contentTypeString = "JSON";
			} else if (contentTypeString != null
					&& (contentTypeString.equalsIgnoreCase("CSV") || contentTypeString.equalsIgnoreCase("text/csv"))) {
				contentTypeString = "CSV";
			} else {
				contentTypeString = "XML";
			}
			ContentParser contentParser = ContentParserFactory.getContentParserByContentType(contentTypeString);
			// Only the XML parser needs the namespace, and the cast holds because the factory was
			// asked for XML.
			if (contentTypeString.equals("XML"))
				((XMLContentParser)contentParser).setNamespace(apiMetadata);
			// The element lists are grouped into batch body strings sized by batchSize; each
			// string becomes one request below.
			List<String> inputBatched = contentParser.getBatchFromInput(messageElementList, batchSize);

			if (inputBatched == null || inputBatched.isEmpty()) {
				throw new SalesforceRestException(ErrorCode.OBJECT_DATA_NOT_CONFIGURED, new Exception(),
						"dataNotProvided",
						"No batches found in mapped input");
			}
			
			int size =0;
			SalesforceRequest prevRequest = null;
			for (String batch : inputBatched) {
				SalesforceRequest request = new AddBatchToJobRequest().withMethod()
						.withContentParser(contentTypeString)
						.withUrl(sfSession.getServerUrl()).withBody(batch);
				if (sfSession != null) {
					request.setAuthToken(sfSession.getSessionId());
					request.withHeader(null);
				}
				request.useForwardedParameters(forwardParams);
				// A refreshed session on the previous request is carried into this request's
				// header and into the shared session, as in the file path.
				if (prevRequest != null && prevRequest.isSessionRefreshed()) {
					request.getHeaders().put("X-SFDC-Session", prevRequest.getHeaders().get("X-SFDC-Session"));
					sfSession.setSessionId(prevRequest.getHeaders().get("X-SFDC-Session"));
				}
				prevRequest = request;
				addJobRequests.add(request);
					
					invoker = new JerseyChainInvoker((LinkedList<SalesforceRequest>) addJobRequests);
					invoker.invokeChained(refresh.username, refresh.password, refresh.loginUrl,
							refresh.projectName, refresh.isExternalSession, logger, context,
							logger.isTraceEnabled(), salesforceConnection, "Bulk1.0");
					addJobRequests.clear();
					size++;
				}
			
			// Returns body-less placeholders, one per batch sent, just as the file path does.
			for (int i = 0; i < size; i++) {
				SalesforceRequest request = new AddBatchToJobRequest().withMethod()
						.withContentParser(contentTypeString)
						.withUrl(sfSession.getServerUrl());
				addJobRequests.add(request);
			}
			return addJobRequests;
		}

}
