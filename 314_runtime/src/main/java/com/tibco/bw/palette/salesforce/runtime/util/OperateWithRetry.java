/*
 * Runs a Salesforce SOAP operation through an Axis dynamic invoker and retries it in rotations of
 * delayed attempts when the call, or some records in its result, fail in a recoverable way.
 * doOperationWithRetry makes one immediate call and then runs operationRetryRotation once per
 * rotation; each rotation walks the configured retry intervals and sleeps before every attempt.
 * checkErrorThenThrow sorts thrown errors: login and unrecoverable errors stop the retries, while
 * connection errors refresh the session and replace the shared invoker. checkResultDataError turns
 * error entries in a returned result into a SalesforceOperationException holding an
 * OperationResult, and the results of later attempts are merged into the first failing one.
 */
package com.tibco.bw.palette.salesforce.runtime.util;

import com.tibco.plugin.salesforce.util.Pair;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceAbstractObject;
import com.tibco.bw.palette.salesforce.runtime.axis.AxisDynamicInvoker;
import com.tibco.bw.palette.salesforce.runtime.axis.ServiceFacade;
import com.tibco.bw.palette.salesforce.runtime.exceptions.SalesforceExecuteSOAPMethodException;
import com.tibco.bw.palette.salesforce.runtime.exceptions.SalesforceLoginException;
import com.tibco.bw.palette.salesforce.runtime.exceptions.SalesforceOperationException;
import com.tibco.bw.palette.salesforce.runtime.exceptions.StatusError;
import com.tibco.bw.palette.salesforce.runtime.factory.RuntimeParse;
import com.tibco.bw.palette.salesforce.runtime.resource.SFDCMessageBundle;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResource;
import com.tibco.neo.localized.BundleMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.soap.SOAPBody;
import org.apache.axis2.databinding.ADBException;
import org.genxdm.ProcessingContext;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Each instance is bound to one activity configuration, connection and operation name, and keeps
 * the invoker and SOAP headers that every attempt reuses.
 */
public class OperateWithRetry<N> implements SalesforcePluginConstants {

    /**
     * Parses timeout and headers and searches result nodes by name; OperationResult also receives
     * it so the same parser classifies results.
     */
    private RuntimeParse<N>     runtimeParse              = null;
    /**
     * Replaced by refreshSessionForSessionException, so attempts made after a connection error use
     * the refreshed session.
     */
    private AxisDynamicInvoker  currentAxisDynamicInvoker = null;
    /**
     * Name used for the first call and for result checking; changeOperationName can change it
     * between operations.
     */
    private String              orgOperationName                 = null;
    /**
     * Read once from the processing context in the constructor and passed to every invocation,
     * retries included.
     */
    private int                 timeout;
    /**
     * Header name to header argument values, sent with every invocation; it is the same map that
     * updateHeaderValue changes.
     */
    private Map<String, Object[]> headerValues                    = null;
    private String projectName = null;
    
    private ActivityLogger logger;
    private ActivityContext activityContext;
    private SalesforceAbstractObject activityConfig;
    private SalesforceConnectionResource connConfig;
    private ProcessingContext<N> pcx;

    /**
     * Builds the SOAP invoker straight away, so connection setup and login failures surface here
     * as exceptions, before any retry logic.
     */
    public OperateWithRetry(RuntimeParse<N> runtimeParse, SalesforceAbstractObject activityConfig, 
    		ProcessingContext<N> pcx, String orgOperationName, String projectName, SalesforceConnectionResource connConfig, ActivityLogger logger, ActivityContext<N> activityContext) throws Exception {
        super();
        this.runtimeParse = runtimeParse;
        this.currentAxisDynamicInvoker = ServiceFacade.getSoapInvoker(runtimeParse, activityConfig, pcx, connConfig, projectName, logger, activityContext);
        this.activityConfig = activityConfig;
        this.orgOperationName = orgOperationName;
        this.timeout = runtimeParse.parseTimeout(pcx);
        this.projectName = projectName;
        this.headerValues = runtimeParse.parseHeader(projectName, activityContext);
        this.logger = logger;
        this.activityContext = activityContext;
        this.pcx = pcx;
        this.connConfig = connConfig;
    }
    /**
     * Converts each header's value list into an array and keeps insertion order; entries with a
     * null list are dropped, and a null map gives null.
     */
    @SuppressWarnings("unused")
	private Map<String, Object[]> getHeadersParameter(Map<String, List<Object>> headerValuesMapList) {

        if (headerValuesMapList != null) {
            Map<String, Object[]> returnHeaderValues = new LinkedHashMap<String, Object[]>(3);
            Set<Map.Entry<String, List<Object>>> headerValueSet = headerValuesMapList.entrySet();

            for (Map.Entry<String, List<Object>> headerValueEntry : headerValueSet) {
                String headerName = headerValueEntry.getKey();
                List<Object> headerParaList = headerValueEntry.getValue();
                if (headerParaList!=null) {
                    Object[] headerParaArray = headerParaList.toArray();
                    returnHeaderValues.put(headerName, headerParaArray);
                }
            }
            return returnHeaderValues;
        }
        return null;
    }

    /**
     * Returns the name in force before the call; a null or empty argument, or the same name,
     * leaves the field as it is. For example, with "create" set, passing "update" stores "update"
     * and returns "create".
     */
    public String changeOperationName(String newoperationName) {
        if (newoperationName == null || "".equals(newoperationName)){
            return orgOperationName;
        }

        if (newoperationName.equals(orgOperationName)) {
            return orgOperationName;
        } else {
            String oldOperationName = orgOperationName;
            orgOperationName = newoperationName;
            return oldOperationName;
        }

    }

    /**
     * Creates the header map on first use, first from the project's parsed headers and otherwise
     * empty, then stores the values under the name, replacing any earlier values for it. The
     * returned map is the live field, so later changes to it affect every following invocation.
     */
    public Map<String, Object[]> updateHeaderValue(String headerName, Object[] values, ActivityContext<N> acx) throws ADBException {

        if (headerValues == null) {
            headerValues = runtimeParse.parseHeader(projectName, acx);

            if (headerValues == null) {
                headerValues = new HashMap<String, Object[]>(3);
            }
        }
        if (headerName != null && !"".equals(headerName)) {
            headerValues.put(headerName, values);
        }

        return headerValues;
    }

    /**
     * One rotation: one attempt per retry interval, each made after sleeping that many seconds.
     * For example, intervals {5, 10} give a wait of 5 s, an attempt, a wait of 10 s and a second
     * attempt. The operation name parameter chooses the SOAP method to call, while result checks
     * still use the field orgOperationName.
     */
    private Element operationRetryRotation(String orgOperationName, int timeout, Object[] args, Map<String, Object[]> headerValues, int rotation) throws Exception {
        Object[] newArgs = args.clone();;
        // First failing result of this rotation; results from later attempts are merged into it,
        // so the returned pair covers the records that already succeeded as well.
        OperationResult oriOperationResult = null;
        Exception exception = null;
        int[] retryIntervals = RetryInfo.getRetryInfoInstance().getRetryIntervals();
        exception = null;
        for (int i = 0; i < retryIntervals.length; i++) {
            int interval = retryIntervals[i];
            // waiting...
            try {
                // The interval is in seconds, so it is multiplied by 1000 for the millisecond
                // sleep; even the first attempt of a rotation waits.
                Thread.sleep(interval * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // The interrupt flag is set again before rethrowing, so callers up the stack can
                // still see the interruption.
                Thread.currentThread().interrupt();
                throw e;
            }
            try {
                logger.info(SFDCMessageBundle.OPERATION_RETRY_COUNT,new String[] {orgOperationName, (new Integer(i + 1)).toString(), (new Integer(rotation + 1)).toString()});
                Pair<? extends OMElement, SOAPBody> result = currentAxisDynamicInvoker.invokeMethod(orgOperationName, timeout, newArgs, headerValues);
                SOAPBody subSOAPBody = result.getSecond();
                OMElement omChild = (OMElement) subSOAPBody.getFirstOMChild();
                Element rt = org.apache.axis2.util.XMLUtils.toDOM(omChild);
                // After an earlier partial failure, the new response only answers the records that
                // were resent, so it is folded into the first result and the combined pair is
                // checked with logging.
                if (oriOperationResult != null) {
                    oriOperationResult.updateErrorNodeInReturnedResultPair(rt);
                    Element finalReturnResultPair = oriOperationResult.getReturnResultPair();
                    checkResultDataError(finalReturnResultPair);
                    return finalReturnResultPair;
                } else {
                    // No earlier result in this rotation: the response is checked without the
                    // success log, and is returned as it is when it has no error entries.
                    checkResultDataError(rt, false);
                    return rt;
                }
            } catch (Exception e) {
                logger.error(SFDCMessageBundle.RETRY_FAILED,new String[] {orgOperationName});
                logger.error(SFDCMessageBundle.OPERATION_FAILED, new String[] {e.getMessage()});
                // Login and unrecoverable errors leave the rotation at once, and a connection
                // error refreshes the session; only errors that pass this check lead to another
                // attempt.
                checkErrorThenThrow(e, true);
                OperationResult currentOperationResult = null;
                if (e instanceof SalesforceOperationException ) {
                    currentOperationResult = (OperationResult) ((SalesforceOperationException) e).getOperationResult();
                    if(oriOperationResult == null){
                        oriOperationResult = (OperationResult) ((SalesforceOperationException) e).getOperationResult();
                    }else{
                        oriOperationResult.updateErrorNodeInReturnedResultPair(currentOperationResult.getReturnResultPair());
                    }
                    if (i < retryIntervals.length - 1) {
                        // For the next attempt, arguments are built again from the rotation's
                        // input arguments and the recoverable error nodes gathered so far; nothing
                        // is rebuilt after the last interval because no attempt follows.
                        newArgs = RetryForOperationException.generateNewArgs(args,oriOperationResult.getRecoverableErrorNodeList());
                    }
                }
                e.printStackTrace();
                exception = e;
                continue;
            }
        }
        // After every interval has failed, the type of the last exception decides what is thrown:
        // a result error is wrapped again with the merged result so the caller can continue
        // merging from it.
        if (exception instanceof SalesforceOperationException) {
            SalesforceOperationException ex = (SalesforceOperationException) exception;
            throw new SalesforceOperationException(orgOperationName, SFDCMessageBundle.OPERATION_FAILED_AFTER_RETRY_IN_A_ROTAION, ex.getErrorParam(),oriOperationResult, ex.getStatusErrors());
        } else if (exception instanceof SalesforceExecuteSOAPMethodException){
            throw exception;
        } else {
            throw new IllegalAccessException(exception.getMessage());
        }
    }

    /**
     * do operation with method argument
     * @param orgArgs
     * @param extraArgs
     * @return
     * @throws Exception
     */
    public Element doOperationWithRetry(Object[] orgArgs, Object[] extraArgs) throws Exception {
        Element rt = null;
        try {

            // The first attempt uses the original arguments and has no delay; a result holding
            // error entries is thrown by checkResultDataError and handled below like a failed
            // call.
            Pair<? extends OMElement, SOAPBody> result = currentAxisDynamicInvoker.invokeMethod(orgOperationName, timeout, orgArgs, headerValues);

            SOAPBody subSOAPBody = result.getSecond();
            OMElement omChild = (OMElement) subSOAPBody.getFirstOMChild();

            rt = org.apache.axis2.util.XMLUtils.toDOM(omChild);

            checkResultDataError(rt);
            return rt;
        } catch (Exception e) {

            logger.error(SFDCMessageBundle.OPERATION_FAILED, new String[] {e.getMessage()});
            // Login and unrecoverable errors end the operation here, before any rotation begins.
            checkErrorThenThrow(e, true);
            
            Object[] newArgs = orgArgs.clone();
            String retryOperationName = orgOperationName;
            OperationResult oriResult = null;
            boolean retryForOperationException = false;
            if (e instanceof SalesforceOperationException ) {
                oriResult = (OperationResult) ((SalesforceOperationException) e).getOperationResult();
                // When only some records failed, the retry arguments come from the recoverable
                // error nodes and retryForOperationException is set, so a later success is merged
                // into this first result.
                newArgs = RetryForOperationException.generateNewArgs(orgArgs, oriResult.getRecoverableErrorNodeList());
                retryForOperationException = true;
            }

            boolean specialRetry = false;
            Object[] newOriArgs = null;
            boolean needsHandleResultForCreate = false;
            // A create is retried as an upsert keyed on an external id field, given as
            // extraArgs[0], so that repeating it does not make duplicate records. Without that
            // field name it cannot be retried and fails at once.
            if (orgOperationName.equals("create")) {
                if (extraArgs == null || extraArgs.length<1){
                    throw new SalesforceOperationException(orgOperationName, SFDCMessageBundle.COULD_NOT_RETRY_FOR_CREATE, null , null, null);
                }
                String externalIdFieldName = (String)extraArgs[0];
                if (externalIdFieldName == null || "".equals(externalIdFieldName)){
                    throw new SalesforceOperationException(orgOperationName, SFDCMessageBundle.COULD_NOT_RETRY_FOR_CREATE, null , null, null);
                }

                // Upsert arguments are the external id field name followed by the records;
                // newOriArgs keeps the full original record list in the same shape, so later
                // rotations rebuild their arguments from it.
                newArgs = new Object[] {externalIdFieldName, newArgs[0]};
                newOriArgs = new Object[2];
                newOriArgs[0] = externalIdFieldName;
                newOriArgs[1] = orgArgs[0];

                retryOperationName = "upsert";
                if (!orgOperationName.equals(retryOperationName)){
                    logger.debug(SFDCMessageBundle.OPERATION_NAME_CHANGED,new String[] {orgOperationName, retryOperationName});
                }
                specialRetry = true;
                needsHandleResultForCreate = true;
            }

            // For example, a retry count of 2 with intervals {5, 10} allows up to five calls: the
            // first call, then two attempts in each of two rotations.
            int retryNum = RetryInfo.getRetryInfoInstance().getRetryNum();

            if (retryNum > 0) {
            	int rotation = 0;
                // With retryNum above zero this condition reduces to rotation < retryNum, and the
                // last rotation always returns or throws.
                while (!(retryNum > 0 && rotation >= retryNum)) {
                    
                    try {
                        Element rt2 = operationRetryRotation(retryOperationName, timeout, newArgs, headerValues, rotation);

                        // When earlier attempts failed only for some records, the rotation's
                        // result covers just the resent records, so it is merged into the first
                        // result before the final check.
                        if (retryForOperationException) {

                            oriResult.updateErrorNodeInReturnedResultPair(rt2);
                            rt = oriResult.getReturnResultPair();
                        } else {
                            rt = rt2;
                        }

                        checkResultDataError(rt);
                        if (needsHandleResultForCreate) {
                            // Strips the created flags that the upsert result carries, so the
                            // caller gets something shaped like a create result.
                            handleResultForCreate(rt);
                        }
                        return rt;
                    } catch (Exception retryFailed) {
                        logger.error(SFDCMessageBundle.OPERATION_FAILED, new String[] {retryFailed.getMessage()});
                        // go to next rotation

                        checkErrorThenThrow(retryFailed);

                        OperationResult subRetryOperationResult = null;
                        if (retryFailed instanceof SalesforceOperationException) {
                            retryFailed.printStackTrace();
                            subRetryOperationResult = (OperationResult) ((SalesforceOperationException) retryFailed).getOperationResult();

                            // The first result error seen during the rotations becomes the base
                            // that later results are merged into.
                            if (oriResult == null) {
                                oriResult = subRetryOperationResult;
                                retryForOperationException = true;
                            } else {
                                oriResult.updateErrorNodeInReturnedResultPair(subRetryOperationResult.getReturnResultPair());
                            }

                            // On the last rotation a result error is wrapped in
                            // SalesforceExecuteSOAPMethodException, which carries the activity
                            // context.
                            if (rotation >= retryNum-1) {
                                logger.error(SFDCMessageBundle.OPERATION_FAILED_AFTER_RETRY_ALL,new String[] {String.valueOf(rotation + 1)});
                                throw new SalesforceExecuteSOAPMethodException(activityContext,orgOperationName, retryFailed);
                            }

                            // Later rotations rebuild from the full original records (the upsert
                            // form for a create), not from the previous rotation's already reduced
                            // arguments.
                            newArgs = RetryForOperationException.generateNewArgs(specialRetry ? newOriArgs : orgArgs, oriResult.getRecoverableErrorNodeList());
                        } else {
                            if (rotation >= retryNum-1) {
                                logger.error(SFDCMessageBundle.OPERATION_FAILED_AFTER_RETRY_ALL,new String[] {String.valueOf(rotation + 1)});
                                throw retryFailed;
                            }
                        }
                    }
                    rotation ++;
                }
            } else {
            	// With no retries configured, a result error is still wrapped in the same SOAP
            	// method exception, so callers see one exception type either way.
            	if (e instanceof SalesforceOperationException) {
            		throw new SalesforceExecuteSOAPMethodException(activityContext,orgOperationName, e);
            	}
                throw e;
            }
            throw e;
        }
    }

    /**
     * Looks only at the first child of each result node and removes it if it is named created;
     * other children, and results whose first child is something else, are left unchanged.
     */
    private void handleResultForCreate(Element rt){
        if (rt==null){
            return;
        }
        NodeList upsertResultsList = rt.getChildNodes();
        if (upsertResultsList== null ){
            return;
        }

        for (int i=0; i< upsertResultsList.getLength(); i++){
            Node resultNode = upsertResultsList.item(i);
            if (resultNode == null){
                continue;
            }
            Node createdNode = resultNode.getFirstChild();

            if (createdNode==null){
                continue;
            }

            String currentCreatedNodeName = createdNode.getNodeName();

            if (currentCreatedNodeName != null && "created".equals(currentCreatedNodeName)){
                resultNode.removeChild(createdNode);
            }

        }

    }

    /**
     * Same checks as the two-argument form, but nothing is logged when an error is unrecoverable.
     */
    private void checkErrorThenThrow(Exception e) throws SalesforceLoginException, Exception {
        checkErrorThenThrow(e, false);
    }

    /**
     * Returns normally only when a retry may follow: after a connection error once the session is
     * refreshed, or when the error is recoverable. A connection error is not also tested for being
     * recoverable.
     */
    private void checkErrorThenThrow(Exception e, boolean withLog) throws SalesforceLoginException, Exception {
        if (e instanceof SalesforceLoginException) {
            throw (SalesforceLoginException) e;
        } else if (RetryForOperationException.isConnectionError(e)) {
            // refresh session at first, wrap it with try cache
            refreshSessionForSessionException(e);
        } else if (!RetryForOperationException.isRecoverabeError(e)) {
        	if (withLog){
        		logger.error(SFDCMessageBundle.UNRECOVERABLE_ERROR,new String[] {orgOperationName});
        	}
            throw e;
        }

    }

    /**
     * On success the new invoker replaces the shared one for every later attempt. An
     * IllegalAccessException from the refresh is logged and the original exception is thrown in
     * its place, so the caller sees the first failure; other refresh exceptions pass through
     * unchanged.
     */
    private void refreshSessionForSessionException(Exception e) throws Exception {

    	
        logger.info(SFDCMessageBundle.REFRESH_SESSION, null);
        try {
            this.currentAxisDynamicInvoker = ServiceFacade.getSoapInvokerWithRefreshSession(runtimeParse, activityConfig, pcx, connConfig, projectName, logger, activityContext);
        } catch (IllegalAccessException ex) {
            // This message marks a session that came from outside and cannot be refreshed here, so
            // it gets its own error log.
            if ("externalSessionIdUsed".equals(ex.getMessage())){
                logger.error(SFDCMessageBundle.CANNOT_REFRESH_SESSION_FOR_EXTERNAL_ID_USED, null);
            } else {
                logger.debug(ex.getMessage());
            }
            throw e;
        }
        logger.info(SFDCMessageBundle.SESSION_REFRESHED, null);
    }
    private void checkResultDataError(Element rt) {
        checkResultDataError(rt, true);
    }
    /**
     * Does nothing for operations whose results need no check. Otherwise it throws when the result
     * holds errors that must stop the operation, or errors worth retrying, and returns normally
     * when it holds none.
     */
    private void checkResultDataError(Element rt, boolean needLog) {

        if (RetryForOperationException.needsCheckResultError(orgOperationName)) {
            OperationResult operationResult = new OperationResult(orgOperationName, rt,runtimeParse);
            if (!operationResult.isHasError()) {
            	if (needLog){
            		logger.info(SFDCMessageBundle.OPERATION_SUCCEEDED, null);
            	}
                return;
            } else {
                List<StatusError> commonErrors = retrieveErrorInNode(operationResult.getCommonErrorNodeList());
                List<StatusError> unrecoverErrors = retrieveErrorInNode(operationResult.getUnrecoverableErrorNodeList());
                List<StatusError> recoverErrors = retrieveErrorInNode(operationResult.getRecoverableErrorNodeList());
                if (needLog){
                	logAllErrorResults(SFDCMessageBundle.COMMON_ERROR_IN_RETURNED_SOBJECT, "BW-Salesforce-100037", operationResult.getCommonErrorNodeList());
                    logAllErrorResults(SFDCMessageBundle.UNRECOVERABLE_ERROR_IN_RETURNED_SOBJECT, "BW-Salesforce-100035", operationResult.getUnrecoverableErrorNodeList());
                    logAllErrorResults(SFDCMessageBundle.RECOVERABLE_ERROR_IN_RETURNED_SOBJECT, "BW-Salesforce-100036", operationResult.getRecoverableErrorNodeList());
                }
                //				add common error to unrecover
                String updateOnErrorCont = System.getProperty("com.tibco.plugin.salesforce.update.continueOnError");
                if (updateOnErrorCont == null || updateOnErrorCont.isEmpty()){
                	updateOnErrorCont = "true"; //default
                }
                // Only the exact value false, in any letter case, turns common errors into breaker
                // errors. For example, "False" with one common error throws with that error in the
                // unrecoverable list.
                if (operationResult.isHasOperationBreakerError() || (operationResult.isHasCommonError() && updateOnErrorCont.equalsIgnoreCase("FALSE") )) {
                    List<StatusError> allUnrecoverErrs = new ArrayList<StatusError>();
                    for (StatusError err : unrecoverErrors) {
                        allUnrecoverErrs.add(err);
                    }
                    for (StatusError err : commonErrors) {
                        allUnrecoverErrs.add(err);
                    }
                    throw new SalesforceOperationException(orgOperationName, SFDCMessageBundle.OPERATION_BREAKER_ERROR_IN_RESULT, null, operationResult, allUnrecoverErrs);
                } else if (operationResult.isHasRecoverableError()) {
                    throw new SalesforceOperationException(orgOperationName, SFDCMessageBundle.RECOVERABLE_ERROR_IN_RESULT,null, operationResult, recoverErrors);
                }

            }
        } else {
        	if (needLog){
        		logger.info(SFDCMessageBundle.OPERATION_SUCCEEDED, null);
        	}
        }
    }

    /**
     * Builds one StatusError for each error entry, with the record's index and the first id found
     * in it. If a pair has no errors node, the list built so far is returned and later pairs are
     * not read.
     */
    private List<StatusError> retrieveErrorInNode(List<Pair<Integer, Node>> errorNodeList) {
        List<StatusError> errors = new ArrayList<StatusError>();
        if (errorNodeList != null && errorNodeList.size() > 0) {

            for (Pair<Integer, Node> errorNodePair : errorNodeList) {
                int index = errorNodePair.getFirst();
                Node node = errorNodePair.getSecond();
                String sObjectId = null;
                // The id is optional: any failure while reading it is ignored and the id stays
                // null.
                try {
                    List<Node> idNodeList = this.runtimeParse.findNodesByName(node, "id");
                    if (idNodeList != null && idNodeList.size() > 0) {
                        Node idValueNode = idNodeList.get(0).getFirstChild();
                        if (idValueNode != null) {
                            sObjectId = idValueNode.getNodeValue();
                        }

                    }
                } catch (Exception e) {

                }
                List<Node> errorsNodeList = runtimeParse.findNodesByName(node, "errors");

                if (errorsNodeList == null || errorsNodeList.size() < 1) {
                    return errors;
                }

                for (Node errorNode : errorsNodeList) {

                    List<Node> statusCodeNodes = runtimeParse.findNodesByName(errorNode, "statusCode");
                    // An error entry without a status code, or with an empty one, is skipped.
                    if (statusCodeNodes == null || statusCodeNodes.size() < 1) {
                        continue;
                    }
                    Node statusCodeValueNode = statusCodeNodes.get(0).getFirstChild();
                    if (statusCodeValueNode == null) {
                        continue;
                    }

                    String statusCodeString = statusCodeValueNode.getNodeValue();
                    String errorMsg = null;
                    // The message is optional; a missing text node leaves it null.
                    try {
                        errorMsg = runtimeParse.findNodesByName(errorNode, "message").get(0).getFirstChild().getNodeValue();
                    } catch (NullPointerException e) {
                    }
                   
                    
                    List<String> sfields = new ArrayList<String>();
                    // Field names are collected in order; a field without text stops the
                    // collection, and the names read before it are kept.
                    try {
                    	List<Node> fieldsNodeList = runtimeParse.findNodesByName(errorNode, "fields");
                    	if (fieldsNodeList != null){
                            for (Node field:fieldsNodeList){
                                String filedValue = field.getFirstChild().getNodeValue();
                                sfields.add(filedValue);
                            }

                        }
                    } catch (NullPointerException e) {
                    }
                    
                    StatusError error = new StatusError(errorMsg, statusCodeString, sfields, index, sObjectId);
                    errors.add(error);
                }
            }
            return errors;
        } else {
            return errors;
        }

    }
    /**
     * Logs one line for each error entry, with parameters index, status code, message, record id
     * and field list. A null bundle falls back to the general returned-sObject error message.
     */
    private void logAllErrorResults(BundleMessage msgBundle, String msgCode, List<Pair<Integer, Node>> errorNodeList) {
        if (errorNodeList == null || errorNodeList.size() < 1) {
            return;
        }
        if (msgBundle == null){
        	msgBundle = SFDCMessageBundle.ERROR_MSESSAGE_IN_RETURNED_SOBJECT;
        }

        for (Pair<Integer, Node> errorNodePair : errorNodeList) {
            int index = errorNodePair.getFirst();
            Node node = errorNodePair.getSecond();
            String sObjectId = null;
            try {
                List<Node> idNodeList = this.runtimeParse.findNodesByName(node, "id");
                if (idNodeList != null && idNodeList.size() > 0) {
                    Node idValueNode = idNodeList.get(0).getFirstChild();
                    if (idValueNode != null) {
                        sObjectId = idValueNode.getNodeValue();
                    }
                }
            } catch (Exception e) {

            }

            List<Node> errorsNodeList = runtimeParse.findNodesByName(node, "errors");

            // A pair with no errors node logs a no-message note and ends the method, so later
            // pairs are not logged.
            if (errorsNodeList == null || errorsNodeList.size() < 1) {
                logger.info(SFDCMessageBundle.NO_ERROR_MSG_AVAILABLE, null);
                return;
            }

            for (Node errorNode : errorsNodeList) {

                List<Node> statusCodeNodes = runtimeParse.findNodesByName(errorNode, "statusCode");
                if (statusCodeNodes == null || statusCodeNodes.size() < 1) {
                    continue;
                }
                Node statusCodeValueNode = statusCodeNodes.get(0).getFirstChild();
                if (statusCodeValueNode == null) {
                    continue;
                }
                String statusCodeString = statusCodeValueNode.getNodeValue();

                String errorMsg = null;
                try {
                    errorMsg = this.runtimeParse.findNodesByName(errorNode, "message").get(0).getFirstChild().getNodeValue();
                } catch (NullPointerException e) {

                }

                String fields = null;
                try {
                	List<Node> fieldsNodeList = runtimeParse.findNodesByName(errorNode, "fields");
                	if (fieldsNodeList != null){
                        for (Node field:fieldsNodeList){
                            String filedValue = field.getFirstChild().getNodeValue();
                            if (fields == null){
                                fields = filedValue;
                            } else {
                                // Field names are joined with commas, for example Name and Phone
                                // become "Name,Phone"; with no fields the value stays null.
                                fields = fields + ","
                                        + filedValue;
                            }
                        }

                    }
                } catch (NullPointerException e) {
                }

                logger.error(msgBundle, new String[] {String.valueOf(index), statusCodeString,errorMsg, sObjectId, fields});
            }
        }

    }
}
