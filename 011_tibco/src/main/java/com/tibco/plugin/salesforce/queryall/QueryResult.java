/*
 * Wraps one query-result SOAP element and tracks its paging state: the done flag, the queryLocator
 * for the next page, and the nested query results found inside its records. The element
 * constructor reads done and queryLocator, both of which are required, and wraps each nested
 * result found under a records node with the same constructor, so nesting is parsed to any depth.
 * updateQueryResult folds each later page into the first page's element in place, so
 * getOriSoapResult grows into the combined result. cleanSubQueryResultList drops nested results
 * once they report done. Every tag lookup uses the namespace of the project's service resource.
 */
package com.tibco.plugin.salesforce.queryall;

import com.tibco.plugin.salesforce.factory.RuntimeParse;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QueryResult {
	/**
	 * Parsed from the done element of each page; the paging loops that call isDone stop once it is
	 * true.
	 */
	private boolean done;
	private String queryLocator = null;
	/**
	 * The first page's element, which later pages are merged into; while it is null, hasResult
	 * reads false.
	 */
	private Element oriSoapResult = null;
	/**
	 * Null when no records node was found; otherwise it may be empty, which is why
	 * hasNestedQueryResult is kept as a separate flag.
	 */
	private List<QueryResult> subQueryResultList = null;
	private String projectName = null;
	private String serviceNamespace = null;
	private String parentNodeName = null;
	private boolean hasNestedQueryResult = false;

	/**
	 * Builds a result from stored paging state alone, with no element, so hasResult is false and
	 * the first updateQueryResult call adopts the fetched page as the element instead of merging
	 * into it.
	 */
	public QueryResult(boolean done, String queryLocator, String projectName, String parentNodeName) {
		this.projectName = projectName;
		serviceNamespace = RuntimeParse.getServiceResource(projectName).getServiceNamespace();
		this.done = done;
		this.queryLocator = queryLocator;
		this.oriSoapResult = null;
		this.subQueryResultList = null;
		this.parentNodeName = parentNodeName;
	}

	public QueryResult(final Element result, String projectName) throws Exception {
		this.projectName = projectName;
		serviceNamespace = RuntimeParse.getServiceResource(projectName).getServiceNamespace();
		// Taken from the local name, whereas updateQueryResult falls back to the qualified node
		// name.
		this.parentNodeName = result.getLocalName();
		this.done = generateDone(result);
		this.queryLocator = getQueryLocator(result);
		subQueryResultList = generateSubQueryResultList(result);
		if (subQueryResultList != null && subQueryResultList.size() > 0) {
			this.hasNestedQueryResult = true;
		} else {
			this.hasNestedQueryResult = false;
		}
		this.oriSoapResult = result;
	}

	/**
	 * Adds a QueryResult for every direct child of one records node that
	 * RuntimeParse.isQueryResult accepts and skips all other children. Given a non-null list, it
	 * adds to that list and returns the same object, which is why generateSubQueryResultList can
	 * ignore the return value.
	 */
	private List<QueryResult> gatherNestedQueryResultForEachRecord(Node nodeRecord,
																   List<QueryResult> returnSubQueryResultList)
			throws Exception {
		NodeList recordsNodeList = nodeRecord.getChildNodes();
		if (recordsNodeList == null) {
			return returnSubQueryResultList;
		}
		int recordsNodeListLength = recordsNodeList.getLength();
		if (recordsNodeListLength < 1) {
			return returnSubQueryResultList;
		}
		for (int j = 0; j < recordsNodeListLength; j++) { // For each record
			Node oneRecord = recordsNodeList.item(j);
			if (RuntimeParse.isQueryResult(oneRecord, projectName)) {
				if (returnSubQueryResultList == null) {
					returnSubQueryResultList = new ArrayList<QueryResult>();
				}
				returnSubQueryResultList.add(new QueryResult((Element) oneRecord, projectName));
			}
		}
		return returnSubQueryResultList;
	}

	/**
	 * Returns null for a null or childless element, or when no records node exists. Once a records
	 * node exists the result is a list, possibly empty; for example, records holding only plain
	 * fields yield an empty list, and the constructor then leaves hasNestedQueryResult false.
	 */
	private List<QueryResult> generateSubQueryResultList(final Element result) throws Exception {
		List<QueryResult> returnSubQueryResultList = null;
		if (result == null) {
			return returnSubQueryResultList;
		}
		if (!result.hasChildNodes()) {
			return returnSubQueryResultList;
		}
		List<Node> recordNodeList = RuntimeParse.getNodeListByTagNameNS(result, "records", serviceNamespace, false);
		if (recordNodeList == null || recordNodeList.size() < 1) {
			return returnSubQueryResultList;
		}

		/*
		 * The result may contain more than one records node; gather the nested query results of each of them.
		 */
		returnSubQueryResultList = new ArrayList<QueryResult>();
		for (Node recordNode : recordNodeList) {
			gatherNestedQueryResultForEachRecord(recordNode, returnSubQueryResultList);
		}
		return returnSubQueryResultList;
	}

	@SuppressWarnings("unused")
	private List<QueryResult> removed__generateSubQueryResultList(final Element result) throws Exception {
		List<QueryResult> returnSubQueryResultList = null;

		if (result == null) {
			return returnSubQueryResultList;
		}
		if (!result.hasChildNodes()) {
			return returnSubQueryResultList;
		}
		Node nodeRecords = RuntimeParse.getFirstNodeByTagNameNS(result, "records", serviceNamespace);
		if (nodeRecords == null) {
			return returnSubQueryResultList;
		}
		NodeList recordsNodeList = nodeRecords.getChildNodes();
		if (recordsNodeList == null) {
			return returnSubQueryResultList;
		}
		int recordsNodeListLength = recordsNodeList.getLength();
		if (recordsNodeListLength < 1) {
			return returnSubQueryResultList;
		}
		for (int j = 0; j < recordsNodeListLength; j++) { // for each record
			Node oneRecord = recordsNodeList.item(j);
			if (RuntimeParse.isQueryResult(oneRecord, projectName)) {
				if (returnSubQueryResultList == null) {
					returnSubQueryResultList = new ArrayList<QueryResult>();
				}
				returnSubQueryResultList.add(new QueryResult((Element) oneRecord, projectName));
			}
		}
		return returnSubQueryResultList;
	}

	/**
	 * True only when an element is held and it has at least one child.
	 */
	public boolean hasResult() {
		boolean hasResult = false;
		if (oriSoapResult != null && oriSoapResult.hasChildNodes()) {
			hasResult = true;
		}
		return hasResult;
	}

	/**
	 * Reads the text of the first done element. Boolean.parseBoolean returns true only for "true"
	 * in any letter case, so any other text counts as not done. A missing done element throws,
	 * since the paging loops depend on this value.
	 */
	private boolean generateDone(Element result) throws Exception {
		boolean done = true;
		Node nodeDone = RuntimeParse.getFirstNodeByTagNameNS(result, "done", serviceNamespace);
		if (nodeDone != null) {
			done = Boolean.parseBoolean(nodeDone.getFirstChild().getNodeValue());
			return done;
		} else {
			throw new Exception("Unexpected. Cannot resolve 'done' filed from the result.");
		}
	}

	/**
	 * A queryLocator element with no text yields null, while a missing element throws.
	 */
	private String getQueryLocator(Element result) throws Exception {
		String queryLocator = null;
		Node nodeQueryLocator = RuntimeParse.getFirstNodeByTagNameNS(result, "queryLocator", serviceNamespace);
		if (nodeQueryLocator != null) {
			Node valueNode = nodeQueryLocator.getFirstChild();
			if (valueNode == null) {
				return null;
			}
			queryLocator = valueNode.getNodeValue();
			return queryLocator;
		} else {
			throw new Exception("Unexpected. Cannot resolve 'queryLocator' filed from the result.");
		}
	}

	/**
	 * Splices a later page into the accumulated element by position: the target's first two
	 * children are replaced by the page's first two, the target's original last child is removed,
	 * and the page's remaining children are appended. For example, target a,b,r1,s with page
	 * a2,b2,r2,s2 ends as a2,b2,r1,r2,s2. A page with two or fewer children changes nothing.
	 */
	public void mergeQueryResult(Element targetElement, NodeList newQueryResulNodeList) {
		Node oriLastNode = targetElement.getLastChild();
		if (newQueryResulNodeList == null || newQueryResulNodeList.getLength() <= 2) {
			return;
		}
		int newChildrenCount = newQueryResulNodeList.getLength();
		// The nodes are copied out first because a DOM NodeList is live: moving a node into the
		// target removes it from the list and would shift the later indexes.
		List<Node> newNodes = new ArrayList<Node>(newChildrenCount);
		for (int i = 0; i < newChildrenCount; i++) {
			newNodes.add(newQueryResulNodeList.item(i));
		}
		Node oriFirstChild = targetElement.getFirstChild();
		Node oriSecondChild = oriFirstChild.getNextSibling();
		targetElement.replaceChild(newNodes.get(0), oriFirstChild);
		targetElement.replaceChild(newNodes.get(1), oriSecondChild);
		
		targetElement.removeChild(oriLastNode);
		for (int i = 2; i < newChildrenCount; i++) {
			Node newNode = newNodes.get(i);
			targetElement.appendChild(newNode);
		}
	}

	/**
	 * Call this with each later page in order. It advances done and queryLocator, which drive the
	 * queryMore loop, appends any newly found nested results, and then either merges the page into
	 * the held element or adopts the page when none is held yet.
	 */
	public void updateQueryResult(Element result) throws Exception {
		this.done = generateDone(result);
		this.queryLocator = getQueryLocator(result);
		if (parentNodeName == null) {
			String nodeName = result.getNodeName();
			parentNodeName = nodeName;
		}
		List<QueryResult> queryMoreSubQueryResultList = generateSubQueryResultList(result);
		if (queryMoreSubQueryResultList != null && queryMoreSubQueryResultList.size() > 0) {
			this.hasNestedQueryResult = true;
			if (subQueryResultList == null) {
				subQueryResultList = queryMoreSubQueryResultList;
			} else {
				subQueryResultList.addAll(queryMoreSubQueryResultList);
			}
		}
		if (hasResult()) {
			mergeQueryResult(oriSoapResult, result.getChildNodes());
		} else {
			this.oriSoapResult = result;
		}
	}

	public boolean isDone() {
		return done;
	}

	public Element getOriSoapResult() {
		return oriSoapResult;
	}

	public String getQueryLocator() {
		return queryLocator;
	}

	/**
	 * Reads false whenever the list has been cleared to null, even if the flag was set earlier.
	 */
	public boolean hasNestedQueryResult() {
		if (subQueryResultList == null) {
			return false;
		} else {
			return hasNestedQueryResult;
		}
	}

	public String getParentNodeName() {
		return parentNodeName;
	}

	public List<QueryResult> getSubQueryResultList() {
		return subQueryResultList;
	}

	/**
	 * Removes the nested results whose isDone is true. When every entry is done, the list becomes
	 * null and the flag false. removeAll matches entries with equals, which this class does not
	 * override, so the same instances are removed.
	 */
	public void cleanSubQueryResultList() {
		if (subQueryResultList == null) {
			return;
		}
		if (subQueryResultList.size() < 1) {
			return;
		}
		List<QueryResult> deleteSubQueryResultNotes = null;
		int needDeleteNodesCount = 0;
		final int subQueryResultListLength = subQueryResultList.size();
		for (QueryResult queryResult : subQueryResultList) {
			if (queryResult.isDone()) {
				if (deleteSubQueryResultNotes == null) {
					deleteSubQueryResultNotes = new ArrayList<QueryResult>(subQueryResultListLength);
				}
				deleteSubQueryResultNotes.add(queryResult);
				needDeleteNodesCount += 1;
			}
		}
		if (needDeleteNodesCount == 0) {
			return;
		} else if (needDeleteNodesCount == subQueryResultListLength) {
			subQueryResultList = null;
			this.hasNestedQueryResult = false;
		} else {
			subQueryResultList.removeAll(deleteSubQueryResultNotes);
		}
	}
}
