package com.tibco.bw.palette.salesforce.runtime;

import com.tibco.bw.palette.salesforce.runtime.factory.RuntimeParse;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Wraps one query response element and keeps its done flag, queryLocator and the nested query
 * results found under its records, so later queryMore pages can be merged into the first response.
 */
public class QueryResult {

	private boolean done;

	private String queryLocator = null;

	/**
	 * If "done" is True, then the record field does not contain "queryLocator"
	 * filed.<BR>
	 * If this node contains "queryLocator" filed, then "done" is False. e.g.
	 * <QueryResult> <done>true</done><BR>
	 * <queryLocator
	 * xsi:nil="true"/><BR>
	 * <size>1</size> <records xsi:type="sf:sObject"> <type>Account</type> <Id
	 * xsi:nil="true"/> <Name>...</Name> <Phone>...</Phone> </records>
	 * </QueryResult><BR>
	 * 
	 * 
	 * If "done" is False, then the "queryLocator" field is not Null and it
	 * should contain the queryLocator value.<BR>
	 * e.g.
	 * <QueryResult> <done>false</done> <queryLocator>
	 * ...............</queryLocator><BR>
	 * <size>1</size> <records xsi:type="sf:Account"> <Id xsi:nil="true" />
	 * <Name>...</Name> <Phone>...</Phone> </records> ... </QueryResult>
	 */
	private Element oriSoapResult = null;

	private List<QueryResult> subQueryResultList = null;

	private String projectName = null;
	private String serviceNamespace = null;

	private String parentNodeName = null;
	
	private Node sizeNode = null;
	public void setSizeNode(Node sizeNode) {
		this.sizeNode = sizeNode;
	}

	/***
	 * True if current oriSoapResult object contains sub queryResult like, <record>
	 * <type>..</type> <queryResult> <id .../> <filed1/> <filed2/>
	 * </queryResult> </record>
	 * 
	 */
	private boolean hasNestedQueryResult = false;

	/**
	 * use for SoapResult that without QueryResult.
	 * 
	 * @param done
	 * @param queryLocator
	 * @param projectName
	 * @param parentNodeName
	 */
	public QueryResult(boolean done, String queryLocator, String projectName, String parentNodeName) {
		this.projectName = projectName;
		// The namespace is resolved once per instance; every lookup of done, queryLocator and
		// records below matches on it.
		this.serviceNamespace = RuntimeParse.getServiceResource(projectName).getServiceNamespace();
		this.done = done;
		this.queryLocator = queryLocator;
		this.oriSoapResult = null;
		this.subQueryResultList = null;
		this.parentNodeName = parentNodeName;
	}

	/***
	 * @param result
	 */
	public QueryResult(Element result, String projectName) throws Exception {
		this.projectName = projectName;
		this.serviceNamespace = RuntimeParse.getServiceResource(projectName).getServiceNamespace();
		this.parentNodeName = result.getLocalName();
		// generateDone and getQueryLocator both throw when their element is missing, so
		// construction fails for a response without done or queryLocator.
		this.done = generateDone(result);
		this.queryLocator = getQueryLocator(result);
		// Nested results are built recursively: each nested query result element under a records
		// element is parsed with this same constructor.
		this.subQueryResultList = generateSubQueryResultList(result);
		// The list can be empty but non-null when records exist without nested results, so the
		// flag is set only when at least one was found.
		if (this.subQueryResultList != null && this.subQueryResultList.size() > 0) {
			this.hasNestedQueryResult = true;
		} else {
			this.hasNestedQueryResult = false;
		}
		this.oriSoapResult = result;
	}

	/**
	 * <records> <sf:Cases> /// </sf:Cases> 
	 *  <sf:QueryResult> //// /> ///
	 * </sf:QueryResult> </records> <records> ... </records>
	 * 
	 * @param nodeRecord
	 * @return
	 * @throws Exception
	 */
	private List<QueryResult> gatherNestedQueryResultForEachRecord(Node nodeRecord, List<QueryResult> returnSubQueryResultList)
			throws Exception {
		// Only direct children of the record are checked. The passed list is filled in place and
		// created only if null, so a caller may ignore the return value.
		NodeList recordsNodeList = nodeRecord.getChildNodes();
		if (null == recordsNodeList) {
			return returnSubQueryResultList;
		}
		int recordsNodeListLength = recordsNodeList.getLength();
		if (recordsNodeListLength < 1) {
			return returnSubQueryResultList;
		}
		for (int j=0; j < recordsNodeListLength; j++) {
			Node oneRecord = recordsNodeList.item(j);
			if (new RuntimeParse<>().isQueryResult(oneRecord, projectName)) {
				if (null == returnSubQueryResultList) {
					returnSubQueryResultList = new ArrayList<QueryResult>();
				}
				returnSubQueryResultList.add(new QueryResult((Element) oneRecord,projectName));
			}
		}
		return returnSubQueryResultList;
	}

	/**
	 * <QueryResult> <done>false</done> <queryLocator>
	 * ...............</queryLocator> <size>4594</size>
	 *
	 * 
	 * <records xsi:type="sf:Case"> <Id xsi:nil="true" /> <Subject>test1</Subject>
	 * <records xsi:type="sf:Cases"> <Id xsi:nil="true" /> <ChildCaseId>test1</ChildCaseId>
	 * <sf:QueryResult xsi:type="sf:QueryResult"> <done>false</done>
	 * <queryLocator>...............</queryLocator> <size>3</size>
	 * <records xsi:type="sf:Attachment"> <Id xsi:nil="true" />
	 * <Id>something</Id> <Body>123</Body> </records> </queryResult>
	 * </records>
	 * 
	 * </records>
	 * 
	 * </QueryResult>
	 * 
	 * 
	 * @param result
	 * @return
	 * @throws Exception
	 */
	private List<QueryResult> generateSubQueryResultList(Element result) throws Exception {
		List<QueryResult> returnSubQueryResultList = null;
		if (null == result) {
			return returnSubQueryResultList;
		}
		if (!result.hasChildNodes()) {
			return returnSubQueryResultList;
		}

		List<Node> recordNodeList = new RuntimeParse<>().getNodeListByTagNameNS(result,
				"records", this.serviceNamespace, false);

		if (null == recordNodeList || recordNodeList.size()<1) {
			return returnSubQueryResultList;
		}
		// The list is created before the loop because gather fills it in place. Records with no
		// nested result therefore give an empty list, not null.
		returnSubQueryResultList = new ArrayList<QueryResult>();
		for (Node recordNode : recordNodeList) {
			gatherNestedQueryResultForEachRecord(recordNode, returnSubQueryResultList);
		}
		return returnSubQueryResultList;
	}

	/**
	 * <QueryResult> <done>false</done> <queryLocator>
	 * ...............</queryLocator> <size>4594</size>
	 *
	 * 
	 * <records xsi:type="sf:Case"> <Id xsi:nil="true" /> <Subject>test1</Subject>
	 * <records xsi:type="sf:Cases"> <Id xsi:nil="true" /> <ChildCaseId>test1</ChildCaseId>
	 * <sf:QueryResult xsi:type="sf:QueryResult"> <done>false</done>
	 * <queryLocator>...............</queryLocator> <size>3</size>
	 * <records xsi:type="sf:Attachment"> <Id xsi:nil="true" />
	 * <Id>something</Id> <Body>123</Body> </records> </queryResult>
	 * </records>
	 * 
	 * </records>
	 * 
	 * </QueryResult>
	 * 
	 * 
	 * @param result
	 * @return
	 * @throws Exception
	 */
	private List<QueryResult> removed__generateSubQueryResultList(Element result) throws Exception {
		List<QueryResult> returnSubQueryResultList = null;
		if (null == result) {
			return returnSubQueryResultList;
		}
		if (!result.hasChildNodes()) {
			return returnSubQueryResultList;
		}

		Node nodeRecords = new RuntimeParse<>().getFirstNodeByTagNameNS(result,
				"records", this.serviceNamespace);

		if (null == nodeRecords) {
			return returnSubQueryResultList;
		}

		NodeList recordsNodeList = nodeRecords.getChildNodes();
		if (null == recordsNodeList) {
			return returnSubQueryResultList;
		}
		int recordsNodeListLength = recordsNodeList.getLength();
		if (recordsNodeListLength < 1) {
			return returnSubQueryResultList;
		}
		for (int j=0; j < recordsNodeListLength; j++) {
			Node oneRecord = recordsNodeList.item(j);
			if (new RuntimeParse<>().isQueryResult(oneRecord, projectName) ) {
				if (null == returnSubQueryResultList) {
					returnSubQueryResultList = new ArrayList<QueryResult>();
				}
				returnSubQueryResultList.add(new QueryResult((Element) oneRecord, projectName));
			}
		}
		return returnSubQueryResultList;
	}

	public boolean hasResult() {
		boolean hasResult = false;
		// Any child node counts, including whitespace text.
		if (null == oriSoapResult || !this.oriSoapResult.hasChildNodes()) {
			return hasResult;
		}
		return true;
	}

	/**
	 * Check the "done" filed with in current query result. If there is more
	 * result, that means next time we need to call queryMore operation.
	 * 
	 * @return
	 * @throws Exception
	 */
	private boolean generateDone(Element result) throws Exception {
		boolean done = true;
		Node nodeDone = new RuntimeParse<>().getFirstNodeByTagNameNS(result,
				"done", this.serviceNamespace);
		if (nodeDone == null) {
			throw new Exception("Unexpected. Cannot resolve 'done' filed from the result.");
		} else {
			// The first child is assumed to exist. Boolean.parseBoolean is true only for "true" in
			// any case, e.g. "TRUE" gives true and "1" gives false.
			done = Boolean.parseBoolean(nodeDone.getFirstChild().getNodeValue());
			return done;
		}
	}

	private String getQueryLocator(Element result) throws Exception {
		String queryLocator = null;
		Node nodeQueryLocator = new RuntimeParse<>().getFirstNodeByTagNameNS(result,
				"queryLocator", this.serviceNamespace);
		if (nodeQueryLocator == null) {
			throw new Exception("Unexpected. Cannot resolve 'queryLocator' filed from the result.");
		} else {
			Node valueNode = nodeQueryLocator.getFirstChild();
			if (null == valueNode) {
				// An empty element such as xsi:nil="true" gives a null locator.
				return null;
			} else {
				queryLocator = valueNode.getNodeValue();
				return queryLocator;
			}

		}
	}
	

	/**
	 * Add newQueryResulNodeList into targetElement node.
	 * 
	 * @param targetElement
	 * @param newQueryResulNodeList
	 * 
	 * 
	 * result structure:
	 * <QueryResult>
	 * -- done
	 * -- queryLocator
	 * -- size
	 * -- record node 1
	 *     -- record 1 Children
	 * -- record node 2
	 *     -- record 2 Children
	 * ....
	 */
	public void mergeQueryResult(Element targetElement, NodeList newQueryResulNodeList, boolean done) {
		// Assumes the first two children of targetElement are done and queryLocator, and that the
		// node list is the live child list of a page element. The old last child is captured
		// before any change so a trailing size can be removed afterwards.
		Node oriLastNode = targetElement.getLastChild();
		// Counted before adoption shrinks the live list. The loop below still runs this many
		// times, so item(0) is null in the last two rounds.
		int newChildrenCount = newQueryResulNodeList.getLength();
		
		/*********** 1. Replace the first two sub-nodes (done, queryLocator) in target Element *************/
		if(null != newQueryResulNodeList || newChildrenCount > 2) {
			Node oriFirstChild = targetElement.getFirstChild();
			Node oriSecondChild = oriFirstChild.getNextSibling();
			// adoptNode detaches the node from the live list, so item(0) always yields the next one
			Node firstNode = targetElement.getOwnerDocument().adoptNode(  newQueryResulNodeList.item(0));	//	done
			Node secondNode = targetElement.getOwnerDocument().adoptNode(  newQueryResulNodeList.item(0)); //	queryLocator
			targetElement.replaceChild(firstNode, oriFirstChild);
			targetElement.replaceChild(secondNode, oriSecondChild);
			// Only a size element that is currently the last child is removed.
			if(oriLastNode.getNodeName().equals("size")){
				targetElement.removeChild(oriLastNode);
			}
			/*********** 2. Append "Children" in this QueryResult Object. *************/
			for (int i = 0; i < newChildrenCount; i++) {
				// Always item(0), since each adoption moves the head node out of the live list.
				Node newNode = newQueryResulNodeList.item(0);	
				Node appendNode = targetElement.getOwnerDocument().adoptNode(newNode);
				if(appendNode != null){
					// After adoption the owner is the target document, so appends lock on that
					// document.
					synchronized(appendNode.getOwnerDocument()){
						targetElement.appendChild(appendNode);
					}
				}
			}
			
		}

		/*********** 3. Add final "size" to the tail of the final query result. *************/
		if(done && !targetElement.getLastChild().getNodeName().equals("size")){
			if(sizeNode!=null){
				targetElement.appendChild(sizeNode);
			}
		}

		
	}

	/**
	 * Use for query more operation. Update the field within query result.
	 * 
	 * @param result
	 * @throws Exception
	 */
	public void updateQueryResult(Element result) throws Exception {
		// Applies one queryMore page: done and queryLocator take the page's values, nested results
		// are appended, and the page's nodes are merged into the held element.
		this.done = generateDone(result);
		this.queryLocator = getQueryLocator(result);
		if(parentNodeName == null) {
			// getNodeName is the qualified name, e.g. "sf:QueryResult", while the constructor
			// stores the local name "QueryResult".
			String nodeName = result.getNodeName();
			this.parentNodeName = nodeName;
		}

		List<QueryResult> queryMoreSubQueryResultList = generateSubQueryResultList(result);

		// A page without nested results leaves the existing list and flag unchanged.
		if (queryMoreSubQueryResultList != null && queryMoreSubQueryResultList.size() > 0) {
			this.hasNestedQueryResult = true;
			if (this.subQueryResultList == null) {
				this.subQueryResultList = queryMoreSubQueryResultList;
			} else {
				// Append the new query more results.
				this.subQueryResultList.addAll(queryMoreSubQueryResultList);
			}

		}

		if (this.hasResult()) {
			// Merging must come last because it moves the page's nodes out of result.
			mergeQueryResult(this.oriSoapResult, result.getChildNodes(), this.done);
		} else {
			this.oriSoapResult = result;
		}
	}

	/**
	 * True if no more data to be returned in this query result. Or get all the
	 * data within one query call. <br>
	 * False if there are nore data than "batch size".
	 * 
	 * @return
	 */
	public boolean isDone() {
		return done;
	}

	/**
	 * Always return the latest query result data
	 * 
	 * @return
	 */
	public Element getOriSoapResult() {
		return oriSoapResult;
	}

	/**
	 * If more data can be called in query more operation, current field is not
	 * null.
	 * 
	 * @return
	 */
	public String getQueryLocator() {
		return queryLocator;
	}

	/**
	 * True when current result object has sub results.<br>
	 * It makes sense to retrieve sub query more results and add into current
	 * result.
	 * 
	 * @return
	 */
	public boolean hasNestedQueryResult() {
		// The flag alone is not enough, because cleanSubQueryResultList may null the list.
		if (subQueryResultList == null) {
			return false;
		}
		return this.hasNestedQueryResult;
	}

	public String getParentNodeName() {
		return parentNodeName;
	}

	/**
	 * 
	 * @return null if empty.
	 */
	public List<QueryResult> getSubQueryResultList() {
		return this.subQueryResultList;
	}

	/**
	 * Removes the sub query results that are already done.
	 */
	public void cleanSubQueryResultList() {
		if (null == this.subQueryResultList) {
			return;
		} else if (this.subQueryResultList.size() < 1) {
			return;
		}

		List<QueryResult> deleteSubQueryResultNotes = null;
		int needDeleteNodesCount = 0;
		int subQueryResultListLength = this.subQueryResultList.size();
		// Done entries are collected first and removed afterwards, because removing inside the
		// for-each would throw ConcurrentModificationException.
		for (QueryResult queryResult : this.subQueryResultList) {
			if (queryResult.isDone()) {
				if (null == deleteSubQueryResultNotes) {
					deleteSubQueryResultNotes = new ArrayList<QueryResult>(subQueryResultListLength);
				}
				deleteSubQueryResultNotes.add(queryResult);
				++needDeleteNodesCount;
			}
		}

		if (needDeleteNodesCount == 0) {
			return;
		} else if (needDeleteNodesCount == subQueryResultListLength) {
			// All the sub queryResult are done, no more need to query.
			this.subQueryResultList = null;
			this.hasNestedQueryResult = false;
		} else {
			this.subQueryResultList.removeAll(deleteSubQueryResultNotes);
		}
	}
}
