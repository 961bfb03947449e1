/*
 * Runs a Salesforce query and pages through the whole result. firstQuery sends the query
 * operation, and queryMore then resends queryMore with the current queryLocator until the result
 * reports done, merging each page into the first page's element. Each page's nested query results
 * are paged to completion as well, recursively, and because their elements sit inside the page
 * element, those extra records end up in the merged tree. processInCommonWay does all of this in
 * one call, while processInSubset spreads the calls across iterations and keeps done, queryLocator
 * and node name in a SubsetQueryInfo held by the process context.
 */
package com.tibco.plugin.salesforce.queryall;

import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.plugin.ActivityException;
import com.tibco.pe.plugin.ProcessContext;
import com.tibco.plugin.salesforce.LogUtil;
import com.tibco.plugin.salesforce.axis.AxisDynamicInvoker;
import com.tibco.plugin.salesforce.axis.ServiceFacade;
import com.tibco.plugin.salesforce.exception.SalesforceExecuteSOAPMethodException;
import com.tibco.plugin.salesforce.factory.RuntimeParse;
import com.tibco.plugin.salesforce.retrieveall.SalesforceRetrieveAllActivity;
import com.tibco.plugin.salesforce.util.BatchOperationObserver;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.schema.SmElement;

import java.util.Iterator;
import java.util.List;

import javax.xml.soap.SOAPException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SalesforceQueryAllActivity extends SalesforceRetrieveAllActivity {

	/**
	 * Instance field initializers run before the constructor body, so these values are already set
	 * when the constructor passes them to changeNodeName.
	 */
	protected String operationName = "query";

	/**
	 * Not passed to the superclass; queryMore switches the current operation to this name before
	 * each continuation call.
	 */
	protected String operationName2nd = "queryMore";

	protected String rootInputName = "queryAllInput";

	protected String optionalInputName = "query_Optional";

	protected String inputNodeName_1 = "query";

	protected String inputNodeName_2 = "queryMain";

	protected SmElement subsetSetting;

	protected String rootOutputName = "queryAllOutput";

	protected String outputNodeName = "queryAllResponse";

	/**
	 * Sentinel for queryMore meaning no call budget; any other value counts the calls still
	 * allowed.
	 */
	private static final int QUERY_NO_TIMES_LIMITED = -1;

	public SalesforceQueryAllActivity() {
		super.changeNodeName("Salesforce Query All", operationName, rootInputName, inputNodeName_1, inputNodeName_2,
				rootOutputName, outputNodeName, optionalInputName);
	}

	/**
	 * The main input's first element is itself an array whose first entry is the query string. The
	 * response must hold exactly one child, the query result, or an exception is thrown. Nested
	 * results of this first page are paged fully before the top-level count is logged.
	 */
	private QueryResult firstQuery(RuntimeParse runtimeParse, AxisDynamicInvoker invoker)
			throws SalesforceExecuteSOAPMethodException, SOAPException, Exception {
		Object[] mainInput = getMainInputParameters(runtimeParse);
		Object[] mainInput2 = (Object[]) mainInput[0];
		String queryStr = (String) mainInput2[0];
		LogUtil.trace("BW-Salesforce-200032", queryStr);
		Object[] queryResult_Element = nodeList2Array(currentOperation.get().doOperationWithRetry(mainInput, null)
				.getChildNodes());
		if (queryResult_Element == null || queryResult_Element.length != 1) {
			throw new Exception("Unexpected. Failed to get Query Result.");
		} else {
			QueryResult qResult = new QueryResult((Element) queryResult_Element[0], projectName);
			logNestedSObjectsCount(qResult, true);
			queryForNestedQueryResults(runtimeParse, invoker, qResult);
			logQueryResultHere(queryResult_Element);
			return qResult;
		}
	}
	
	/**
	 * For each nested result, logs either a no-records message or its record count, and adds the
	 * nested node name when withNodeName is set and a name is known.
	 */
	private void logNestedSObjectsCount(final QueryResult queryResult, boolean withNodeName) {
		if (queryResult==null) {
			return;
		}
		if (queryResult.hasNestedQueryResult()) {
			List<QueryResult> subQueryResultList = queryResult.getSubQueryResultList();
			Iterator<QueryResult> subQueryResultListIterator = subQueryResultList.iterator();
			while(subQueryResultListIterator.hasNext()) {
				QueryResult nestedqueryResult = subQueryResultListIterator.next();
				int count = countQueryResult(nestedqueryResult);
				if (count == 0) {
					if (withNodeName && nestedqueryResult != null) {
						String parentNodeName = nestedqueryResult.getParentNodeName();
						if (parentNodeName != null) {
							LogUtil.trace("BW-Salesforce-200095", "Salesforce Query All", parentNodeName);
						} else {
							LogUtil.trace("BW-Salesforce-200094", "Salesforce Query All");
						}
					} else{
						LogUtil.trace("BW-Salesforce-200094", "Salesforce Query All");
					}
				} else {
					if (withNodeName && nestedqueryResult != null && nestedqueryResult.getParentNodeName() != null) {
						LogUtil.trace("BW-Salesforce-200075", "Salesforce Query All", String.valueOf(count),
								nestedqueryResult.getParentNodeName());
					} else {
						LogUtil.trace("BW-Salesforce-200062", "Salesforce Query All", String.valueOf(count));
					}
				}
			}
		}
	}
	
	private int countQueryResult(final QueryResult queryResult) {
		if (queryResult == null) {
			return 0;
		}
		Element queryResultElement = queryResult.getOriSoapResult();
		if (queryResultElement==null) {
			return 0;
		}
		return countQueryResult(queryResultElement);
	}
	
	/**
	 * Treats three children of a query-result element as non-record fields and counts the rest as
	 * records: 5 children give 2, and 3 or fewer give 0.
	 */
	private int countQueryResult(final Element queryResultElement) {
		if (queryResultElement==null) {
			return 0;
		} else {
			int count = queryResultElement.getChildNodes().getLength() - 3;
			if (count < 1) {
				return 0;
			}
			return count;
		}
	}
	
	private void logQueryResultHere(final Element queryResultElement, String parentNodeName) {
		if (queryResultElement == null) {
			LogUtil.trace("BW-Salesforce-200094", "Salesforce Query All");
		} else {
			int count = queryResultElement.getChildNodes().getLength() - 3;
			if (count < 1) {
				LogUtil.trace("BW-Salesforce-200094", "Salesforce Query All");
			} else {
				// A null or blank name falls back to the message without a node name.
				if (parentNodeName == null || "".equals(parentNodeName.trim())) {
					LogUtil.trace("BW-Salesforce-200062", "Salesforce Query All", String.valueOf(count));
				} else {
					LogUtil.trace("BW-Salesforce-200075", "Salesforce Query All", String.valueOf(count), parentNodeName);
				}
			}
		}
	}

	private void logQueryResultHere(final Object[] queryResult_Element, String parentNodeName) {
		if (queryResult_Element == null || queryResult_Element.length < 1) {
			LogUtil.trace("BW-Salesforce-200094", "Salesforce Query All");
		} else {
			Element queryResultElement = (Element) queryResult_Element[0];
			logQueryResultHere(queryResultElement, parentNodeName);
		}
	}
	
	private void logQueryResultHere(final Object[] queryResult_Element) {
		logQueryResultHere(queryResult_Element, null);
	}
	
	/**
	 * Loops while the result is not done. A budget other than the sentinel drops by one per call,
	 * so a budget of 2 allows at most two calls, and a budget of 0 or less allows none. Each page
	 * is wrapped and its own nested results are paged before updateQueryResult merges it into
	 * qResult and advances the queryLocator that the next iteration sends.
	 */
	private void queryMore(RuntimeParse runtimeParse, AxisDynamicInvoker invoker, final QueryResult qResult,
			int queryMoreTimes) throws Exception {
		while (!qResult.isDone()) {
			if (queryMoreTimes != QUERY_NO_TIMES_LIMITED) {
				if (queryMoreTimes <= 0) {
					break;
				}
			}
			String queryLocator = qResult.getQueryLocator();
			// The current operation keeps this operation name for the calls that follow.
			currentOperation.get().changeOperationName(operationName2nd);
			String queryResultParentNodeName = qResult.getParentNodeName();
			if (queryResultParentNodeName==null) {
				LogUtil.trace("BW-Salesforce-200033", queryLocator);
			} else {
				LogUtil.trace("BW-Salesforce-200073", queryLocator, queryResultParentNodeName);
			}
			Object[] queryResult_Element = nodeList2Array(
					currentOperation.get().doOperationWithRetry(new Object[] { queryLocator }, null).getChildNodes());
			if (queryResult_Element == null || queryResult_Element.length != 1) {
				throw new Exception("Unexpected. Failed to get Query Result.");
			}
			Element queryMoreResultElement = (Element) queryResult_Element[0];
			QueryResult queryMoreResult = new QueryResult(queryMoreResultElement,projectName);
			logNestedSObjectsCount(queryMoreResult, true);
			// Paging nested results before the merge fills their elements inside this page, so the
			// merged tree carries their extra records.
			queryForNestedQueryResults(runtimeParse, invoker, queryMoreResult);
			logQueryResultHere(queryResult_Element, qResult.getParentNodeName());
			// This updates done and queryLocator; without it the loop would resend the same
			// locator.
			qResult.updateQueryResult(queryMoreResultElement);
			if (queryMoreTimes != QUERY_NO_TIMES_LIMITED) {
				queryMoreTimes--;
			}
		}
	}

	/**
	 * Each unfinished nested result is paged with no budget, so every entry is done when the loop
	 * ends, and cleanSubQueryResultList then sets the list to null.
	 */
	private void queryForNestedQueryResults(RuntimeParse runtimeParse, AxisDynamicInvoker invoker, final QueryResult result)
			throws Exception {
		if (result == null) {
			return;
		}
		if (!result.hasNestedQueryResult()) {
			return;
		}
		List<QueryResult> nestedQueryResultList = result.getSubQueryResultList();
		for (QueryResult nestedQueryResult : nestedQueryResultList) {
			if (nestedQueryResult.isDone()) {
				continue;
			}
			// queryMore calls back into this method for every page it fetches, so nesting of any
			// depth is paged to the end.
			queryMore(runtimeParse, invoker, nestedQueryResult, QUERY_NO_TIMES_LIMITED);
		}
		result.cleanSubQueryResultList();
	}

	/**
	 * Fetches the first page and every later page in one call. It throws when the merged element
	 * is missing or has no children.
	 */
	@Override
	protected Node[] processInCommonWay(RuntimeParse runtimeParse, String operationName, int batchSize)
			throws SalesforceExecuteSOAPMethodException, Exception {
		QueryResult qResult = null;
		AxisDynamicInvoker invoker = ServiceFacade.getSoapInvoker(runtimeParse, configParms, repoAgent);
		qResult = firstQuery(runtimeParse, invoker);
		queryMore(runtimeParse, invoker, qResult, QUERY_NO_TIMES_LIMITED);
		if (!qResult.hasResult()) {
			throw new Exception("Unexpected. Failed to get Query Result.");
		}
		return new Node[] { qResult.getOriSoapResult() };
	}

	/*
	 * The first call executes a query and keeps its queryLocator; later calls continue with queryMore
	 * according to the stored queryLocator.
	 */
	@Override
	protected Object[] processInSubset(ProcessContext pc, RuntimeParse runtimeParse, int batchSize, int subsetSize)
			throws Exception {
		// The held resource is keyed by the invocation name, so each invocation name keeps its own
		// paging position across iterations.
		String actFullName = pc.getInvocationName();
		Object resource = pc.getHeldResource(actFullName);
		SubsetQueryInfo subsetQueryInfo = null;
		if (resource == null) { // The first iteration
			subsetQueryInfo = new SubsetQueryInfo(false, null, null);
			pc.addToHeldResource(actFullName, subsetQueryInfo);
		} else
			// Not the first iterations
			subsetQueryInfo = (SubsetQueryInfo) resource;

		QueryResult qResult = null;
		AxisDynamicInvoker invoker = ServiceFacade.getSoapInvoker(runtimeParse, configParms, repoAgent);
		// A null stored locator marks the first iteration. The initial query counts as one of the
		// subsetSize calls; for example, subsetSize 3 gives the query plus at most two queryMore
		// calls.
		if (subsetQueryInfo.getQueryLocator() == null) {
			qResult = firstQuery(runtimeParse, invoker);
			subsetSize--;
		}
		if (qResult == null) {
			// Later iterations rebuild the result from the stored state with no element, so the
			// first queryMore page fetched now becomes the returned element, and pages from
			// earlier iterations are not included.
			qResult = new QueryResult(subsetQueryInfo.isDone(), subsetQueryInfo.getQueryLocator(), projectName, subsetQueryInfo.getParentNodeName());
		}
		if (subsetSize > 0) {
			queryMore(runtimeParse, invoker, qResult, subsetSize);
		}
		// Saving the state after the calls lets the next iteration continue from the new locator
		// and lets getIsDoneFromSubsetInfo see when paging has ended.
		subsetQueryInfo.updateSubsetQueryInfo(qResult.isDone(), qResult.getQueryLocator(), qResult.getParentNodeName());
		// If this iteration made no call, the returned array holds null.
		return new Node[] { qResult.getOriSoapResult() };
	}

	@Override
	protected boolean getIsDoneFromSubsetInfo(ProcessContext pc) {
		// With no held resource there is no paging in progress, so this reports done.
		String actFullName = pc.getInvocationName();
		SubsetQueryInfo subsetInfo = (SubsetQueryInfo) pc.getHeldResource(actFullName);
		if (subsetInfo == null)
			return true;
		else
			return subsetInfo.isDone();
	}

	@Override
	public void setConfigParms(XiNode configParms0, RepoAgent repoAgent) throws ActivityException {
		// An observer that is already set is kept. Otherwise a default that returns "queryString"
		// is installed before the superclass configuration runs.
		if (batchOperationObserver == null) {
			batchOperationObserver = new BatchOperationObserver() {
				@Override
				public String observe() {
					return "queryString";
				}
			};
		}

		super.setConfigParms(configParms0, repoAgent);
	}

}
