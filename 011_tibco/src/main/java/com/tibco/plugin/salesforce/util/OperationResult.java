package com.tibco.plugin.salesforce.util;

import com.tibco.plugin.salesforce.axis.stub.StatusCode;
import com.tibco.plugin.salesforce.factory.RuntimeParse;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <lh4><font color='red'><u>Description:</u></font></lh4> Scans the result
 * element of a SOAP operation and sorts the result nodes with errors into
 * recoverable, operation breaker and common error lists.
 */
public class OperationResult implements SalesforcePluginConstants, StatusCode {
    /**
     * Parser used by scanNodeForError to find the "errors" and "statusCode" children of each
     * result node.
     */
    private RuntimeParse runtimeParse=null;
    private String operationName=null;
    private Node oriSoapResult=null;
    private Element returnResultPair=null;
    private boolean hasError=false; // Is any error in result
    boolean hasErrorInNode = false; // Is any error in result node
    private boolean hasRecoverableError=false; // Is any recoverable error in result
    private boolean hasRecoverableErrorInNode = false;  // Is any recoverable error in result node
    private boolean hasCommonError=false; // Is any non recoverable error in result.
    private boolean hasOperationBreakerError=false; // Is any operation breaker error in result
    private boolean hasOperationBreakerErrorInNode = false; // Is any breaker error in node
    /**
     * Each Pair holds the node's position among the result element's children and the node itself.
     * The position is later used as an index into the retried argument arrays.
     */
    private java.util.List<Pair<Integer,Node>> recoverableErrorNodeList=null; // Recoverable Error Node List
    private java.util.List<Pair<Integer,Node>> unrecoverableErrorNodeList=null; // Unrecoverable Error Node list
    private java.util.List<Pair<Integer,Node>> commonErrorNodeList=null; // Common Error Node list. 
    /**
     * Exact, case-sensitive status codes for errors that may succeed on retry. Breaker codes are
     * checked first, so a node with both kinds is classed as a breaker.
     */
    private final static String recoverableErrorStatusCode[]={
        "RECORD_IN_USE_BY_WORKFLOW",
        "TOO_MANY_APEX_REQUESTS",
        "UNKNOWN_EXCEPTION",
        "ALREADY_IN_PROCESS",
        "CANNOT_UPDATE_CONVERTED_LEAD",
        "ENTITY_IS_LOCKED",
        "ERROR_IN_MAILER",
        "FAILED_ACTIVATION",
        "REQUEST_RUNNING_TOO_LONG",
        "TERRITORY_REALIGN_IN_PROGRESS"};
    /**
     * Status codes that stop the operation. One match is enough to put a result node in the
     * unrecoverable list.
     */
    private final static String operationBreakerErrorStatusCode[]={ 
        "STORAGE_LIMIT_EXCEEDED", 
        "TABSET_LIMIT_EXCEEDED",
        "BAD_CUSTOM_ENTITY_PARENT_DOMAIN",
        "CANNOT_CHANGE_FIELD_TYPE_OF_APEX_REFERENCED_FIELD",
        "CANNOT_DELETE_LAST_DATED_CONVERSION_RATE",
        "CANNOT_DISABLE_LAST_ADMIN",
        "CUSTOM_ENTITY_OR_FIELD_LIMIT",
        "CUSTOM_FIELD_INDEX_LIMIT_EXCEEDED",
        "CUSTOM_LINK_LIMIT_EXCEEDED",
        "INSUFFICIENT_ACCESS_ON_CROSS_REFERENCE_ENTITY",
        "INVALID_ACCESS_LEVEL",
        "INVALID_ARGUMENT_TYPE",
        "INVALID_ASSIGNEE_TYPE",
        "INVALID_ASSIGNMENT_RULE",
        "INVALID_BATCH_OPERATION",
        "INVALID_OPERATOR",
        "INVALID_OR_NULL_FOR_RESTRICTED_PICKLIST",
        "INVALID_SAVE_AS_ACTIVITY_FLAG",
        "LICENSE_LIMIT_EXCEEDED",
        "LIMIT_EXCEEDED",
        "LOGIN_CHALLENGE_ISSUED",
        "LOGIN_CHALLENGE_PENDING",
        "LOGIN_MUST_USE_SECURITY_TOKEN",
        "TEMPLATE_NOT_ACTIVE",
        "TOO_MANY_ENUM_VALUE",
        "UNABLE_TO_LOCK_ROW"};
    /**
     * Constructor
     * 
     * @param operationName
     *            name of the SOAP operation
     * @param returnResultElement
     *            result element returned by the operation
     * @param runtimeParse
     *            parser used to find the error nodes
     */
    public OperationResult(String operationName,Element returnResultElement,RuntimeParse runtimeParse) {
        setOperationName(operationName);
        if(returnResultElement!=null){
            setReturnResultPair(returnResultElement);
            this.oriSoapResult = this.getReturnResultPair(); // use element to parse.
        }
        setRecoverableErrorNodeList(null);
        setCommonErrorNodeList(null);
        setUnrecoverableErrorNodeList(null);
        // Must be assigned before scanOriSoapResult runs, because the scan calls runtimeParse for
        // every result node.
        this.runtimeParse=runtimeParse;
        // scan result status.
        if(oriSoapResult!=null) scanOriSoapResult();
    }
    /**
     * Clears the flags before a rescan. hasCommonError and hasOperationBreakerError are not
     * cleared here, so they keep any value set by an earlier scan.
     */
    private void resetStatus(){
        this.hasError = false;
        this.hasErrorInNode = false;
        this.hasRecoverableError = false;
        this.hasErrorInNode = false;
        this.hasRecoverableErrorInNode = false;
        this.hasOperationBreakerErrorInNode = false;
    }
    /**
     * Scans the "errors" children of a result node and sets the error flags.
     * @param result: result node.
     */
    private void scanNodeForError(Node result){
        // Per-node flags start false, so each result node is classed only by its own errors.
        this.hasErrorInNode = false;
        this.hasRecoverableErrorInNode = false;
        this.hasOperationBreakerErrorInNode = false;
        List<Node> errorNodeList = runtimeParse.findNodesByName(result,"errors");
        // Only a null list is taken as "no error". Any non-null list marks the node as having an
        // error.
        if(errorNodeList==null){
            return ; // no error.
        }
        // Scan error list for recoverable error.
        hasErrorInNode = true; // set flag.
        if(!this.hasError)this.hasError = true;
        for(Node errorNode:errorNodeList){
            List<Node> statusCodeNodeList=runtimeParse.findNodesByName(errorNode,"statusCode");
            // Returning here skips the remaining error nodes. The node stays flagged with an
            // error, so unless an earlier error matched it ends up in the common list.
            if(statusCodeNodeList==null||statusCodeNodeList.size()<1){
                return;
            }
            Node statusCodeNode=statusCodeNodeList.get(0);
            if(statusCodeNode==null)return;
            
            // The status code is the text of the statusCode element's first child.
            String statusCodeStr=statusCodeNode.getFirstChild().getNodeValue();
            // The breaker check comes first and returns at once, so a breaker code outweighs any
            // recoverable code in the same node.
            if(isOperationBreakerStatus(statusCodeStr)){
                hasOperationBreakerErrorInNode=true;
                if(!this.isHasOperationBreakerError()) this.setHasOperationBreakerError(true);
                return; // exit directly.
            }
            // A node with one recoverable and one common code keeps its recoverable flag and goes
            // to the recoverable list. hasCommonError is still set for the whole result.
            if(isRecoverableStatus(statusCodeStr)){
                hasRecoverableErrorInNode = true;
                if(!hasRecoverableError)hasRecoverableError=true;
            }else{
                if(!this.hasCommonError) this.hasCommonError=true;
            }            
        }
    }
    /**
     * scan original SOAP result to collect all errors.
     */
    private void scanOriSoapResult(){
        // Index i counts every child node. It must match the position of the SObject in the
        // request array and of the child replaced in updateErrorNodeInReturnedResultPair.
        NodeList results=oriSoapResult.getChildNodes();
        //Reset all lists. 
        setRecoverableErrorNodeList(null);
        setCommonErrorNodeList(null);
        setUnrecoverableErrorNodeList(null);
        
        int length=results.getLength();
        for(int i=0;i<length;i++){
            Node node=results.item(i);
            scanNodeForError(node);
            // Priority when classing a node is breaker, then recoverable, then common.
            if(hasErrorInNode){
                if(this.hasOperationBreakerErrorInNode){
                    // Lists are created only when needed. A getter returns null, not an empty
                    // list, when no node falls into that category.
                    if(getUnrecoverableErrorNodeList()==null) setUnrecoverableErrorNodeList(new ArrayList<Pair<Integer,Node>>());
                    Pair<Integer, Node> errorNodePair=new Pair<Integer,Node>(i,node);
                    getUnrecoverableErrorNodeList().add(errorNodePair);
                }else if(hasRecoverableErrorInNode){
                    if(getRecoverableErrorNodeList()==null) setRecoverableErrorNodeList(new ArrayList<Pair<Integer,Node>>());
                    Pair<Integer, Node> errorNodePair=new Pair<Integer,Node>(i,node);
                    getRecoverableErrorNodeList().add(errorNodePair);
                }else{
                    if(getCommonErrorNodeList()==null)setCommonErrorNodeList(new ArrayList<Pair<Integer,Node>>());
                    Pair<Integer, Node> errorNodePair=new Pair<Integer,Node>(i,node);
                    getCommonErrorNodeList().add(errorNodePair);
                }
            }
            
        }
    }
    private boolean isRecoverableStatus(String statusCodeStr){
        boolean isRecoverableStatus=false;
        // "".endsWith(x) is true only for an empty x, so null and empty codes are never matched.
        if(statusCodeStr!=null&&!"".endsWith(statusCodeStr) ){
            for(String targetCode:recoverableErrorStatusCode){
                if(targetCode.equals(statusCodeStr)){
                    isRecoverableStatus=true;
                    break;
                }
            }
        }
        return isRecoverableStatus;
    }
    /**
     * Update the error nodes in return resultPair. Before store return result. 
     * @param newResultElement
     */
    public void updateErrorNodeInReturnedResultPair(Element newResultElement){
        if(newResultElement==null) return;
        // With no recoverable errors nothing was retried, so the stored result stays as is.
        if(recoverableErrorNodeList==null)return;
        
        NodeList newResultChildren=newResultElement.getChildNodes();
        Node oriResult=returnResultPair;
        NodeList oriResultChildren=oriResult.getChildNodes();
        int i=0;
        for(Pair<Integer, Node> oriNode:recoverableErrorNodeList){
            int targetIndex=oriNode.getFirst();
            Node newResultChild= newResultChildren.item(i).cloneNode(true);
            
            // For "create", a leading "created" element is dropped from the retried result, but
            // only when it has at least one sibling.
            if("create".equals(this.operationName)){
                NodeList upsertResultNodeChildren = newResultChild.getChildNodes();
                if(upsertResultNodeChildren.getLength() >1){
                    Node createdNode = upsertResultNodeChildren.item(0);
                    if("created".equals(createdNode.getNodeName())){
                        newResultChild.removeChild(createdNode);
                    }
                }
            }
            
            // targetIndex is the original position recorded by the scan, so the replaced child
            // keeps its place in the returned result.
            oriResult.replaceChild(newResultChild, oriResultChildren.item(targetIndex));
            i++;
        }
        oriSoapResult = this.returnResultPair;
        // Flags are reset and the lists rebuilt, so they reflect the result after the retry.
        this.resetStatus();
        this.scanOriSoapResult();
    }
    /**
     * Same matching rule as isRecoverableStatus, against the breaker code list.
     */
    private boolean isOperationBreakerStatus(String statusCodeStr){
        boolean isOperationBreakerStatus=false;
        if(statusCodeStr!=null&&!"".endsWith(statusCodeStr) ){
            for(String targetCode:operationBreakerErrorStatusCode){
                if(targetCode.equals(statusCodeStr)){
                    isOperationBreakerStatus=true;
                    break;
                }
            }
        }
        return isOperationBreakerStatus;
    }
    /**
     * @return Returns the hasError.
     */
    public boolean isHasError() {
        return hasError;
    }
    /**
     * @return Returns the hasRecoverableError.
     */
    public boolean isHasRecoverableError() {
        return hasRecoverableError;
    }
    /**
     * @param hasOperationBreakerError The hasOperationBreakerError to set.
     */
    private void setHasOperationBreakerError(boolean hasOperationBreakerError) {
        this.hasOperationBreakerError = hasOperationBreakerError;
    }
    /**
     * @return Returns the hasOperationBreakerError.
     */
    public boolean isHasOperationBreakerError() {
        return hasOperationBreakerError;
    }
    /**
     * @param recoverableErrorNodeList The recoverableErrorNodeList to set.
     */
    private void setRecoverableErrorNodeList(List<Pair<Integer, Node>> recoverableErrorNodeList) {
        this.recoverableErrorNodeList = recoverableErrorNodeList;
    }
    /**
     * @return Returns the recoverableErrorNodeList.
     */
    public List<Pair<Integer,Node>> getRecoverableErrorNodeList() {
        return recoverableErrorNodeList;
    }
    /**
     * @param returnResultPair The returnResultPair to set.
     */
    private void setReturnResultPair(Element returnResultPair) {
        this.returnResultPair = returnResultPair;
    }
    /**
     * @return Returns the returnResultPair.
     */
    public Element getReturnResultPair() {
        return returnResultPair;
    }
    /**
     * @param operationName The operationName to set.
     */
    private void setOperationName(String operationName) {
        this.operationName = operationName;
    }
    /**
     * @return Returns the operationName.
     */
    public String getOperationName() {
        return operationName;
    }
    /**
     * @param unrecoverableErrorNodeList The unrecoverableErrorNodeList to set.
     */
    private void setUnrecoverableErrorNodeList(List<Pair<Integer, Node>> unrecoverableErrorNodeList) {
        this.unrecoverableErrorNodeList = unrecoverableErrorNodeList;
    }
    /**
     * @return Returns the unrecoverableErrorNodeList.
     */
    public List<Pair<Integer,Node>> getUnrecoverableErrorNodeList() {
        return unrecoverableErrorNodeList;
    }
    /**
     * @param commonErrorNodeList The commonErrorNodeList to set.
     */
    private void setCommonErrorNodeList(List<Pair<Integer, Node>> commonErrorNodeList) {
        this.commonErrorNodeList = commonErrorNodeList;
    }
    /**
     * @return Returns the commonErrorNodeList.
     */
    public List<Pair<Integer,Node>> getCommonErrorNodeList() {
        return commonErrorNodeList;
    }
    /**
     * @return Returns the hasCommonError.
     */
    public boolean isHasCommonError() {
        return hasCommonError;
    }
}
