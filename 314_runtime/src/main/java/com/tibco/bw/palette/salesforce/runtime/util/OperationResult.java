/*
 * Sorts the per-record result nodes of an operation's response by error kind and keeps them ready
 * for a retry. The constructor stores the result element and scans it at once. scanNodeForError
 * reads the "errors" and "statusCode" descendants of one child node through RuntimeParse and sets
 * flags for it. scanOriSoapResult then files that node, with its child index, into the
 * unrecoverable, recoverable or common list. Run-wide flags such as hasError stay set once any
 * node raises them, while the in-node flags are cleared for each node. After a retry,
 * updateErrorNodeInReturnedResultPair splices the new results into the same element and scans it
 * again.
 */
package com.tibco.bw.palette.salesforce.runtime.util;

import com.tibco.plugin.salesforce.util.Pair;
import com.tibco.plugin.salesforce.axis.stub.StatusCode;
import com.tibco.bw.palette.salesforce.runtime.factory.RuntimeParse;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OperationResult implements SalesforcePluginConstants, StatusCode{
	
	
	private RuntimeParse runtimeParse = null;
	
	private String operationName = null;
	
	/**
	 * Points to the same element as returnResultPair. When no result element is given it stays
	 * null, no scan runs and every list stays null.
	 */
	private Node oriSoapResult = null;
	
	private Element returnResultPair = null;
	
	
	private boolean hasError = false;//means has any error, either recoverable, common or operation breaker error
	boolean hasErrorInNode = false;//means has any error in node scope, either recoverable, common or operation breaker error
	
	
	private boolean hasRecoverableError = false;//means has any recoverable error
	private boolean hasRecoverableErrorInNode = false;//means has any recoverable error in node scope
	
	private boolean hasCommonError = false;//means has any common error
	
	private boolean hasOperationBreakerError = false;//means has any operation breaker error
	private boolean hasOperationBreakerErrorInNode = false;//means has any operation breaker error in node scope
	
	private List<Pair<Integer, Node>> recoverableErrorNodeList = null;//result nodes whose errors can be resolved by a retry
	
	private List<Pair<Integer, Node>> unrecoverableErrorNodeList = null;//such as login challenge errors
	
	private List<Pair<Integer, Node>> commonErrorNodeList = null;//such as some field is wrong exception
	
	/**
	 * Status codes that make a result node retryable. isRecoverableStatus matches them by exact,
	 * case-sensitive equality.
	 */
	private static final String[] recoverableErrorStatusCode = {"RECORD_IN_USE_BY_WORKFLOW","TOO_MANY_APEX_REQUESTS","UNKNOWN_EXCEPTION","ALREADY_IN_PROCESS","CANNOT_UPDATE_CONVERTED_LEAD",
			"ENTITY_IS_LOCKED","ERROR_IN_MAILER","FAILED_ACTIVATION","REQUEST_RUNNING_TOO_LONG","TERRITORY_REALIGN_IN_PROGRESS"};
	
	/**
	 * Status codes that take priority over recoverable ones: the first one found ends the scan of
	 * that node and puts the node in the unrecoverable list.
	 */
	private static final String[] operationBreakerErrorStatusCode = {"LOGIN_CHALLENGE_ISSUED","LOGIN_CHALLENGE_PENDING",
		"LOGIN_MUST_USE_SECURITY_TOKEN"};
	
	public OperationResult(String operationName, Element returnResultElement, RuntimeParse runtimeParse){
		setOperationName(operationName);
		if (returnResultElement!=null){
		   setReturnResultPair(returnResultElement);
		   this.oriSoapResult = getReturnResultPair();
		}
		
		setRecoverableErrorNodeList(null);
		setCommonErrorNodeList(null);
		setUnrecoverableErrorNodeList(null);
		this.runtimeParse = runtimeParse;
		if (this.oriSoapResult != null){
			scanOriSoapResult();
		}
	}
	
	private void resetStatus(){
		this.hasError = false;
		this.hasErrorInNode = false;
		this.hasRecoverableError = false;
		this.hasErrorInNode = false;
		this.hasRecoverableErrorInNode = false;
		this.hasOperationBreakerErrorInNode = false;
	}
	
	
	/**
	 * A null list from findNodesByName counts as no errors. Each error's first statusCode element
	 * is read from the value of its first child. An error with no statusCode ends the scan of this
	 * node and leaves hasErrorInNode set with neither in-node flag, so the node is filed as
	 * common. Example: codes ENTITY_IS_LOCKED and then a code in neither list set
	 * hasRecoverableErrorInNode and also the run-wide hasCommonError.
	 */
	private void scanNodeForError(Node result){
		this.hasErrorInNode = false;
		this.hasRecoverableErrorInNode = false;
		this.hasOperationBreakerErrorInNode = false;
		List<Node> errorNodeList = this.runtimeParse.findNodesByName(result, "errors");
		if (errorNodeList != null){
			this.hasErrorInNode = true;
			if (!this.hasError){
				this.hasError = true;
			}
			Node statusCodeNode = null;
			List<Node> statusCodeNodeList = null;
			String statusCodeStr = null;
			for (Node errorNode : errorNodeList){
				statusCodeNodeList = this.runtimeParse.findNodesByName(errorNode, "statusCode");
				if (statusCodeNodeList == null || statusCodeNodeList.size() < 1){
					return;
				}
				statusCodeNode = statusCodeNodeList.get(0);
				if (statusCodeNode ==null){
					return;
				}
				statusCodeStr = statusCodeNode.getFirstChild().getNodeValue();
				if (isOperationBreakerStatus(statusCodeStr)){
					this.hasOperationBreakerErrorInNode = true;
					if (!isHasOperationBreakerError()){
						setHasOperationBreakerError(true);
					}
					return;//stop current Operation
				}else if (isRecoverableStatus(statusCodeStr)){
					this.hasRecoverableErrorInNode = true;
					if(!this.hasRecoverableError)
					    this.hasRecoverableError = true;
				}else{
					if (!this.hasCommonError){
						this.hasCommonError = true;
					}
				}
			}
		}
	}
	
	/**
	 * Rebuilds all three lists from scratch. Index i counts every child node of the result
	 * element, and replaceChild and generateNewArgs later use it as the position. Each node is
	 * filed once, by priority: breaker, then recoverable, then common. For example, a node holding
	 * one recoverable and one other error goes only to the recoverable list.
	 */
	private  void scanOriSoapResult(){
		NodeList results = this.oriSoapResult.getChildNodes();
		setRecoverableErrorNodeList(null);
		setCommonErrorNodeList(null);
		setUnrecoverableErrorNodeList(null);
		int length = results.getLength();
		for (int i=0 ; i<length; i++){
		    Node node = results.item(i);
		    scanNodeForError(node);
		    if(this.hasErrorInNode){
		    	if (this.hasOperationBreakerErrorInNode){
		    		if (getUnrecoverableErrorNodeList() == null){
						setUnrecoverableErrorNodeList(new ArrayList<Pair<Integer, Node>>());
					}
					Pair<Integer, Node> errorNodePair = new Pair<Integer, Node>(Integer.valueOf(i), node);//put the node into UnrecoverableErrorNodeList  
					getUnrecoverableErrorNodeList().add(errorNodePair); 
		    	}else if (this.hasRecoverableErrorInNode){
					if (getRecoverableErrorNodeList() == null){
						setRecoverableErrorNodeList(new ArrayList<Pair<Integer, Node>>());
					}
					Pair<Integer, Node> errorNodePair = new Pair<Integer, Node>(Integer.valueOf(i), node);//put the node into RecoverableErrorNodeList  
					getRecoverableErrorNodeList().add(errorNodePair);
				}else{
					//new error, so init commonErrorNodeList
					if (getCommonErrorNodeList() == null){
						setCommonErrorNodeList(new ArrayList<Pair<Integer, Node>>());
					}
					Pair<Integer, Node> errorNodePair = new Pair<Integer, Node>(Integer.valueOf(i), node);//put the node into CommonErrorNodeList  
					getCommonErrorNodeList().add(errorNodePair); 
				}
			}
		}
	}
	
	private  boolean isRecoverableStatus(String statusCodeStr){
		boolean isRecoverableStatus = false;
		// "".endsWith(s) is true only when s is empty, so null and empty codes are never
		// recoverable.
		if (statusCodeStr== null || "".endsWith(statusCodeStr)){
			return isRecoverableStatus;
		}
		for (String targetCode : recoverableErrorStatusCode){
			if (targetCode.equals(statusCodeStr)){
			   isRecoverableStatus = true;
			   return isRecoverableStatus;
			}
		}
		return isRecoverableStatus;
	}
	
	/**
	 * The retry is expected to have sent only the recoverable records, in list order. So the i-th
	 * child of the new element replaces the original child at the i-th stored index; for example,
	 * stored indexes 1 and 3 receive new children 0 and 1. Nothing happens when the new element or
	 * the recoverable list is null. The original element is changed in place and then re-scanned,
	 * so the lists and flags describe the merged result.
	 */
	public void updateErrorNodeInReturnedResultPair(Element newResultElement){
		//update the returnedResultPair

		if (newResultElement==null)
			return;
		if (this.recoverableErrorNodeList == null){
			return;
		}
		Node newResult = newResultElement;
		NodeList newResultChildren = newResult.getChildNodes();
		Node oriResult = this.returnResultPair;
		NodeList oriResultChildren = oriResult.getChildNodes();
		int i = 0;
		Node newResultChild = null;
		for (Pair<Integer, Node> oriNode : this.recoverableErrorNodeList){
			int targetIndex = oriNode.getFirst().intValue();
			// the retried result is another document's, so its child is imported (copied) first
			newResultChild = oriResult.getOwnerDocument().importNode(newResultChildren.item(i), true);
			if ("create".equals(this.operationName)){
				//drop a leading <created> element from the retried result node
				NodeList upsertResultNodeChildren = newResultChild.getChildNodes();
				// The created child is only removed when the node has another child, so a node
				// made up solely of created is kept.
				if (upsertResultNodeChildren.getLength() >1){
				   Node createdNode = upsertResultNodeChildren.item(0);
				   if ("created".equals(createdNode.getNodeName())){
					 newResultChild.removeChild(createdNode);
				   }
				}
			}
			oriResult.replaceChild(newResultChild, oriResultChildren.item(targetIndex));
			i++;
		}
		// resetStatus clears hasError, hasRecoverableError and the in-node flags before the
		// rescan. hasCommonError and hasOperationBreakerError are not cleared, so they still
		// report what the earlier scan found.
		this.oriSoapResult = this.returnResultPair;
		resetStatus();
		scanOriSoapResult();
	}
	
	/**
	 * Uses the same null and empty handling as isRecoverableStatus, checked against the breaker
	 * codes.
	 */
	private boolean isOperationBreakerStatus(String statusCodeStr){
		boolean isOperationBreakerStatus = false;
		if (statusCodeStr== null || "".endsWith(statusCodeStr)){
			return isOperationBreakerStatus;
		}
		for (String targetCode : operationBreakerErrorStatusCode){
			if (targetCode.equals(statusCodeStr)){
			   isOperationBreakerStatus = true;
			   return isOperationBreakerStatus;
			}
		}
		return isOperationBreakerStatus;
	}

	public boolean isHasError() {
		return hasError;
	}
	
	public boolean isHasRecoverableError(){
		return this.hasRecoverableError;
	}
	
	private void setHasOperationBreakerError(boolean hasOperationBreakerError){
		this.hasOperationBreakerError = hasOperationBreakerError;
	}

	public boolean isHasOperationBreakerError() {
		return hasOperationBreakerError;
	}
	
	private void setRecoverableErrorNodeList(List<Pair<Integer, Node>> recoverableErrorNodeList){
		this.recoverableErrorNodeList = recoverableErrorNodeList;
	}

	/**
	 * Returns the live list, or null when no node had a recoverable error. Each pair holds the
	 * node's child index and the node itself.
	 */
	public List<Pair<Integer, Node>> getRecoverableErrorNodeList() {
		return recoverableErrorNodeList;
	}

	private void setReturnResultPair(Element returnResultPair) {
		this.returnResultPair = returnResultPair;
	}

	public Element getReturnResultPair() {
		return returnResultPair;
	}

	
	private void setOperationName(String operationName) {
		this.operationName = operationName;
	}

	
	public String getOperationName() {
		return operationName;
	}

	private void setUnrecoverableErrorNodeList(
			List<Pair<Integer, Node>> unrecoverableErrorNodeList) {
		this.unrecoverableErrorNodeList = unrecoverableErrorNodeList;
	}

	public List<Pair<Integer, Node>> getUnrecoverableErrorNodeList() {
		return unrecoverableErrorNodeList;
	}
	
	private void setCommonErrorNodeList(List<Pair<Integer, Node>> commonErrorNodeList) {
		this.commonErrorNodeList = commonErrorNodeList;
	}
	
	public List<Pair<Integer, Node>> getCommonErrorNodeList() {
		return commonErrorNodeList;
	}
	
	public boolean isHasCommonError(){
		return this.hasCommonError;
	}
}
