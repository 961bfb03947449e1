/*
 * Runs a list of Salesforce requests in one of two ways: as a chain, where each request's output
 * feeds the next, or as a polling loop that repeats the first request until a bulk job reports it
 * is done. Both ways build a RefreshSession from the login arguments for every call. They pass it
 * to one shared JerseyInvoker with the name of the header that carries the session, picked from
 * the bulk version. In the chain, each response is parsed into values kept on its own request, and
 * the next request reads them from there; a refreshed session header is copied forward as well.
 */
package com.tibco.bw.palette.salesforce.rest;

import com.tibco.bw.palette.salesforce.rest.exception.ErrorCode;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceLoginException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceParseException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceRESTActivityFault;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceRestException;
import com.tibco.bw.palette.salesforce.rest.schema.ContentParser;
import com.tibco.bw.palette.salesforce.rest.schema.RefreshSession;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceResponse;
import com.tibco.bw.palette.salesforce.rest.schema.impl.JsonContentParser;
import com.tibco.bw.palette.salesforce.rest.schema.impl.XMLContentParser;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResource;

import java.util.Date;
import java.util.LinkedList;
import java.util.ListIterator;

import org.dom4j.DocumentException;

public class JerseyChainInvoker {

	private JerseyInvoker invoker = new JerseyInvoker();

	/**
	 * Used only by its getter and setter; neither invoke method reads or writes it.
	 */
	private String response;

	/**
	 * List order is firing order; invokeWait reads element 0, so it needs a non-empty list.
	 */
	private LinkedList<SalesforceRequest> chainedRequest;

	public void setResponse(String response) {
		this.response = response;
	}

	public String getResponse() {
		return this.response;
	}

	public JerseyChainInvoker(LinkedList<SalesforceRequest> chainedRequest) {
		this.chainedRequest = chainedRequest;
	}

	public LinkedList<SalesforceRequest> getChainedRequest() {
		return chainedRequest;
	}

	public void setChainedRequest(LinkedList<SalesforceRequest> chainedRequest) {
		this.chainedRequest = chainedRequest;
	}

	/**
	 * Fires the chained requests in order, forwarding parameters (and a
	 * refreshed session header) from each request to the next.
	 *
	 * @return the response of the last request in the chain
	 */
	public SalesforceResponse invokeChained(String userName, String password, String serverUrl,
			String currentProjectName, boolean externalIdUsed, ActivityLogger logger, ActivityContext<?> context,
			boolean isTraceEnabled, SalesforceConnectionResource salesforceConnection, String bulkVersion)
			throws SalesforceRESTActivityFault, SalesforceLoginException, SalesforceParseException {
		ListIterator<SalesforceRequest> li = this.chainedRequest.listIterator();
		String responseString = null;
		SalesforceResponse response = null;
		String authFieldname = null;
		// Only the exact value "Bulk1.0" selects the X-SFDC-Session header; any other value, null
		// included, uses Authorization.
		if ("Bulk1.0".equals(bulkVersion)) {
			authFieldname = "X-SFDC-Session";
		} else {
			authFieldname = "Authorization";
		}

		while (li.hasNext()) {

			SalesforceRequest current = li.next();
			SalesforceRequest prev = null;
			// After next(), previousIndex() is the index of current, so one less points at the
			// request before it. For the second request previousIndex() is 1 and prev is element
			// 0; the first request has no predecessor.
			if ((li.previousIndex() - 1) >= 0) {
				prev = this.chainedRequest.get(li.previousIndex() - 1);
				current.useForwardedParameters(prev.getForwardedParameter());
				if (prev.isSessionRefreshed()) {
					// Carries the refreshed session header forward so the next request does not go
					// out with the session it was built with.
					current.getHeaders().put(authFieldname, prev.getHeaders().get(authFieldname));

				}
			}
			RefreshSession session = new RefreshSession();
			session.isExternalSession = externalIdUsed;
			session.loginUrl = serverUrl;
			session.password = password;
			session.username = userName;
			session.projectName = currentProjectName;
			session.sessionTimeout = salesforceConnection.getSessionTimeout();
			response = this.invoker.fireRequest(current, session, logger, context, salesforceConnection, authFieldname);
			responseString = response.getResponseBody();

			try {
				// Stores values from this body on the request for the next iteration to forward; a
				// parse failure ends the whole chain as a SalesforceParseException.
				current.withForwardedParameter(responseString);
			} catch (DocumentException e) {
				throw new SalesforceParseException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e, "docParseError",
						e.getMessage());
			}
		}
		// Only the last response is returned, or null when the list is empty.
		return response;
	}

	private boolean isJobComplete(String responseString, String bulkVersion) {
		if ("Bulk1.0".equals(bulkVersion)) {
			ContentParser parser = new XMLContentParser();
			// Tries XML first; if the total is missing or blank, the JSON parser is used for all
			// three counts.
			String numberBatchesTotalString = parser.getResponseParameter(responseString, "numberBatchesTotal");
			if (numberBatchesTotalString == null || numberBatchesTotalString.trim().isEmpty()) {
				parser = new JsonContentParser();
				numberBatchesTotalString = parser.getResponseParameter(responseString, "numberBatchesTotal");
			}
			String numberBatchesCompletedString = parser.getResponseParameter(responseString,
					"numberBatchesCompleted");
			String numberBatchesFailedString = parser.getResponseParameter(responseString, "numberBatchesFailed");
			int numberBatchesCompleted = Integer.valueOf(numberBatchesCompletedString);
			int numberBatchesFailed = Integer.valueOf(numberBatchesFailedString);
			int totalBatches = Integer.valueOf(numberBatchesTotalString);
			// The job is done when completed plus failed batches equal the total, e.g. 3 + 2
			// against 5. A missing count makes Integer.valueOf throw NumberFormatException.
			if ((numberBatchesCompleted + numberBatchesFailed) == totalBatches)
				return true;
			return false;
		} else if ("Bulk2.0".equals(bulkVersion)) {
			JsonContentParser parser = new JsonContentParser();
			String state = parser.getResponseParameter(responseString, "state");
			// Any bulk version other than the two handled here is never reported complete.
			if (RestConstants.COMPLETE_STATE.contains(state))
				return true;

		}
		return false;
	}

	/**
	 * Polls the first request of the chain every {@code interval} ms until the
	 * job is complete or {@code timeout} ms have passed (0 means no timeout).
	 *
	 * @return the last response body received
	 */
	@SuppressWarnings("unused")
	public String invokeWait(String userName, String password, String serverUrl, String currentProjectName,
			long interval, long timeout, boolean externalIdUsed, ActivityLogger logger, ActivityContext<?> context,
			boolean isTraceEnabled, SalesforceConnectionResource salesforceConnection, String bulkVersion)
			throws SalesforceRESTActivityFault, SalesforceLoginException, SalesforceParseException,
			SalesforceRestException {
		// Only the first request is polled; later requests in the list are ignored here.
		SalesforceRequest current = this.chainedRequest.get(0);
		boolean timedOut = false;
		String responseString = null;
		Date start = new Date(System.currentTimeMillis());
		String authFieldname = null;
		if ("Bulk1.0".equals(bulkVersion)) {
			authFieldname = "X-SFDC-Session";
		} else {
			authFieldname = "Authorization";
		}

		// timedOut is never changed, so the loop ends only through a return or an exception.
		while (!timedOut) {

			Date curr = new Date(System.currentTimeMillis());
			// The time is checked before each request, and a timeout of 0 means no limit. With
			// interval 1000 and timeout 2500, requests go out at about 0, 1000 and 2000 ms, and
			// the check at about 3000 returns the last body.
			if (timeout != 0 && ((curr.getTime() - start.getTime()) >= timeout)) {
				return responseString;
			}
			RefreshSession session = new RefreshSession();
			session.isExternalSession = externalIdUsed;
			session.loginUrl = serverUrl;
			session.password = password;
			session.username = userName;
			session.projectName = currentProjectName;
			session.sessionTimeout = salesforceConnection.getSessionTimeout();
			responseString = this.invoker
					.fireRequest(current, session, logger, context, salesforceConnection, authFieldname)
					.getResponseBody();
			if (this.isJobComplete(responseString, bulkVersion)) {
				return responseString;
			}
			try {
				// An interrupt during the wait is rethrown as a SalesforceRestException with
				// INTERNAL_ERROR.
				Thread.sleep(interval);
			} catch (InterruptedException e) {
				throw new SalesforceRestException(ErrorCode.INTERNAL_ERROR, e, "internalError",
						"Error in internal processing");
			}

		}

		return responseString;
	}

}
