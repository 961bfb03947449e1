/*
 * Runs an ordered list of Salesforce bulk requests through one shared JerseyInvoker. It either
 * chains them, where each request takes values forwarded from the previous request's response, or
 * polls a single status request until its batch counts show the job is done. Because the invoker
 * is one instance, a login session it obtains is reused by every request this object fires. Both
 * entry points return the text of the last response received.
 */
package com.tibco.bw.palette.sfbulk.rest.tool;

import com.tibco.bw.palette.sfbulk.rest.exception.ErrorCode;
import com.tibco.bw.palette.sfbulk.rest.exception.SalesforceBulkParseException;
import com.tibco.bw.palette.sfbulk.rest.exception.SalesforceBulkSoapException;
import com.tibco.bw.palette.sfbulk.rest.exception.SalesforceRestException;
import com.tibco.bw.palette.sfbulk.rest.parser.impl.JSONContentParser;
import com.tibco.bw.palette.sfbulk.rest.parser.impl.XMLContentParser;
import com.tibco.bw.palette.sfbulk.rest.schema.Request;

import java.util.Date;
import java.util.LinkedList;
import java.util.ListIterator;

import javax.net.ssl.SSLContext;

import org.dom4j.DocumentException;

public class JerseyChainInvoker {
	
	private JerseyInvoker invoker = new JerseyInvoker();
	private String response;
	/**
	 * Requests are fired in list order; invokeWait uses only the element at index 0, so the list
	 * must hold at least one request there.
	 */
	private LinkedList<Request> chainedRequest;
	
	public void setResponse(String response) {
		this.response = response;
	}
	
	public String getResponse() {
		return response;
	}
	public JerseyChainInvoker(LinkedList<Request> chainedRequest) {
		this.chainedRequest = chainedRequest;
	}

	public LinkedList<Request> getChainedRequest() {
		return chainedRequest;
	}

	public void setChainedRequest(LinkedList<Request> chainedRequest) {
		this.chainedRequest = chainedRequest;
	}
	
	/**
	 * Fires each request in turn and returns the response of the last one, or null if the list is
	 * empty. After each call the request stores parameters parsed from its own response, and the
	 * next request copies them in before it is sent, so list order is the order data flows. A
	 * response that cannot be parsed stops the chain with SalesforceBulkParseException.
	 */
	public String invokeChained(String userName, String password, String serverUrl, String currentProjectName, boolean externalIdUsed, int retryNumber, int[] retryIntervals, boolean isTraceEnabled,SSLContext sslContext, boolean isMutualAuth) throws SalesforceRestException, SalesforceBulkSoapException, SalesforceBulkParseException{
		ListIterator<Request> li = chainedRequest.listIterator();
		String responseString=null;
		Request prev=null;
		Request current;
		while(li.hasNext()) {
			current=li.next();
			prev=null;
			// After next(), previousIndex() is the index of current, so minus one points at the
			// request before it; at index 0 the check fails and the first request gets no
			// forwarded values.
			if(li.previousIndex()-1 >= 0) {
				prev = chainedRequest.get(li.previousIndex()-1);
				current.useForwardedParameters(prev.getForwardedParameter());
			}
			responseString = invoker.fireRequest(current, current.getContentType(), userName, password, serverUrl, currentProjectName, externalIdUsed, retryNumber, retryIntervals, isTraceEnabled, sslContext, isMutualAuth);
			try {
				current.withForwardedParameter(responseString);
			} catch (DocumentException e) {
				throw new SalesforceBulkParseException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e, "docParseError", e.getMessage());
			}
		}
		return responseString;
	}

	/**
	 * Repeats the first request every interval milliseconds until the response shows all batches
	 * finished, or until timeout milliseconds have passed since the start, in which case it
	 * returns the last response received.
	 */
	public String invokeWait(String userName, String password, String serverUrl, String currentProjectName, long interval, long timeout, boolean externalIdUsed, int retryNumber, int[] retryIntervals, boolean isTraceEnabled,SSLContext sslContext, boolean isMutualAuth) throws SalesforceRestException, SalesforceBulkSoapException {
		
		Request current = chainedRequest.get(0);
		boolean timedOut=false;
		String responseString=null;
		Date start = new Date(System.currentTimeMillis());
		// 0 timeout means no timeout.
		while (!timedOut) {
			Date curr = new Date(System.currentTimeMillis());
			// Elapsed time is checked only before each call, so a call that starts just before the
			// deadline still runs, and so does the sleep after it.
			if(timeout==0 || curr.getTime()-start.getTime() < timeout) {
				responseString = invoker.fireRequest(current, current.getContentType(), userName, password, serverUrl, currentProjectName, externalIdUsed, retryNumber, retryIntervals, isTraceEnabled, sslContext, isMutualAuth);
					// check if the job is completed
					String numberBatchesTotalString;
					numberBatchesTotalString = new XMLContentParser().getResponseParameter(
							responseString, "numberBatchesTotal");
					// Each count is looked up as XML first and read as JSON only when the XML
					// lookup gives null or blank text, so either response format works.
					if(numberBatchesTotalString==null || numberBatchesTotalString.trim().isEmpty()){
						numberBatchesTotalString = new JSONContentParser().getResponseParameter(
								responseString, "numberBatchesTotal");
					}
					String numberBatchesCompletedString;
					numberBatchesCompletedString = new XMLContentParser().getResponseParameter(
							responseString, "numberBatchesCompleted");
					if(numberBatchesCompletedString==null || numberBatchesCompletedString.trim().isEmpty()){
						numberBatchesCompletedString = new JSONContentParser().getResponseParameter(
								responseString, "numberBatchesCompleted");
					}
					String numberBatchesFailedString;
					numberBatchesFailedString = new XMLContentParser().getResponseParameter(
							responseString, "numberBatchesFailed");
					if(numberBatchesFailedString ==null || numberBatchesFailedString.trim().isEmpty()){
						numberBatchesFailedString = new JSONContentParser().getResponseParameter(
								responseString, "numberBatchesFailed");
					}
					// A count missing in both formats leaves a null string here, and
					// Integer.valueOf then throws NumberFormatException, which this method does
					// not catch.
					int numberBatchesCompleted= Integer.valueOf(numberBatchesCompletedString);
					int numberBatchesFailed= Integer.valueOf(numberBatchesFailedString);
					int totalBatches = Integer.valueOf(numberBatchesTotalString);
					// Failed batches count as finished: with 4 total, 3 completed and 1 failed,
					// 3+1 equals 4 and the response is returned.
					if(numberBatchesCompleted+numberBatchesFailed == totalBatches)
						return responseString;
					// if not wait for the interval
					
					try {
						Thread.sleep(interval);
					} catch (InterruptedException e) {
						throw new SalesforceRestException(ErrorCode.INTERNAL_ERROR, e, "internalError",  "Error in internal processing");
					}
			} else {
				timedOut=true;
			}
		}
		return responseString;
	}

}
