/*
 * Calls a named SOAP operation through an AxisDynamicInvoker, checks the returned body for
 * per-record errors, and retries failed calls in rotations of timed attempts. doOperationWithRetry
 * makes the first call, and checkErrorThenThrow decides whether a failure ends the call, is
 * retried, or first needs a refreshed session. operationRetryRotation then sleeps and repeats the
 * call once per configured interval. When records fail with recoverable errors, only those records
 * are resent, and later results are merged into the first OperationResult. The operation name,
 * invoker, timeout and header map are instance state shared by every call, and the invoker is
 * replaced whenever a session refresh succeeds.
 */
package com.tibco.plugin.salesforce.util;

import com.tibco.bw.store.RepoAgent;
import com.tibco.plugin.salesforce.LogUtil;
import com.tibco.plugin.salesforce.MessageCode;
import com.tibco.plugin.salesforce.axis.AxisDynamicInvoker;
import com.tibco.plugin.salesforce.axis.ServiceFacade;
import com.tibco.plugin.salesforce.exception.SalesforceExecuteSOAPMethodException;
import com.tibco.plugin.salesforce.exception.SalesforceLoginException;
import com.tibco.plugin.salesforce.exception.SalesforceOperationException;
import com.tibco.plugin.salesforce.factory.RuntimeParse;
import com.tibco.xml.datamodel.XiNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OperateWithRetry
  implements SalesforcePluginConstants, MessageCode
{
  private RuntimeParse runtimeParse = null;
  private XiNode configParms = null;
  private RepoAgent repoAgent = null;
  /**
   * Replaced by refreshSessionForSessionException, so attempts made after a refresh use the new
   * session.
   */
  private AxisDynamicInvoker currentAxisDynamicInvoker = null;

  private String orgOperationName = null;
  private int timeout;
  /**
   * Header values keyed by header name and passed to every invoke; updateHeaderValue edits this
   * same map.
   */
  private Map<String, Object[]> headerValues = null;
  private String projectName = null;

  /**
   * Builds the invoker and parses timeout and headers up front, so any failure in these steps
   * surfaces from the constructor.
   */
  public OperateWithRetry(RuntimeParse runtimeParse, XiNode configParms, RepoAgent repoAgent, String orgOperationName, String projectName)
    throws Exception
  {
    this.runtimeParse = runtimeParse;
    this.configParms = configParms;
    this.repoAgent = repoAgent;
    this.currentAxisDynamicInvoker = ServiceFacade.getSoapInvoker(runtimeParse, configParms, repoAgent);
    this.orgOperationName = orgOperationName;
    this.timeout = runtimeParse.parseTimeout();
    this.projectName = projectName;
    this.headerValues = runtimeParse.parseHeader(projectName);
  }

  /**
   * Converts each list into an array under the same header name, keeping insertion order and
   * dropping entries whose list is null. For example, an "EmailHeader" entry holding three values
   * becomes an Object[] of three; a null map gives null.
   */
  private Map<String, Object[]> getHeadersParameter(Map<String, List<Object>> headerValuesMapList)
  {
    if (headerValuesMapList != null) {
      Map returnHeaderValues = new LinkedHashMap(3);

      Set headerValueSet = headerValuesMapList.entrySet();
      for (Iterator headerValueIter = headerValueSet.iterator(); headerValueIter.hasNext(); ) {
        Map.Entry headerValueEntry = (Map.Entry)headerValueIter.next();
        String headerName = (String)headerValueEntry.getKey();
        List headerParaList = (List)headerValueEntry.getValue();

        if (headerParaList != null) {
          Object headerParaArray = headerParaList.toArray();

          returnHeaderValues.put(headerName, (Object[])headerParaArray);
        }
      }

      return returnHeaderValues;
    }
    return null;
  }

  /**
   * Returns the name in effect before the call: with "create" current, passing "upsert" returns
   * "create" and stores "upsert". A null, empty or identical name changes nothing and returns the
   * current name.
   */
  public String changeOperationName(String newoperationName)
  {
    if ((newoperationName != null) && (!"".equals(newoperationName)))
    {
      if (newoperationName.equals(this.orgOperationName)) {
        return this.orgOperationName;
      }

      String oldOperationName = this.orgOperationName;
      this.orgOperationName = newoperationName;
      if (AbstractDebugSupport.isDebug()) {
        LogUtil.trace("BW-Salesforce-200066", oldOperationName, this.orgOperationName);
      }
      return oldOperationName;
    }
    return this.orgOperationName;
  }

  /**
   * Parses headers lazily if the constructor left none, falling back to an empty map; a null or
   * empty name only returns the map. The returned map is the field itself, so edits made through
   * it reach later invokes.
   */
  public Map<String, Object[]> updateHeaderValue(String headerName, Object[] values)
    throws SOAPException
  {
    if (this.headerValues == null) {
      this.headerValues = this.runtimeParse.parseHeader(this.projectName);
      if (this.headerValues == null) {
        this.headerValues = new HashMap(3);
      }
    }
    if ((headerName != null) && (!"".equals(headerName))) {
      this.headerValues.put(headerName, values);
    }
    return this.headerValues;
  }

  /**
   * One rotation makes one attempt per configured retry interval, sleeping that many seconds
   * before each attempt; intervals {5, 10} mean wait 5 s, call, wait 10 s, call. The first
   * successful attempt returns, and record errors from earlier attempts are collected in
   * oriOperationResult.
   */
  private Element operationRetryRotation(String orgOperationName, int timeout, Object[] args, Map<String, Object[]> headerValues, int rotation) throws Exception {
    // Works on a copy so that args stays the full original set, which generateNewArgs narrows from
    // on each later attempt.
    Object[] newArgs = args.clone();

    OperationResult oriOperationResult = null;
    Exception exception = null;
    int[] retryIntervals = RetryInfo.getRetryInfoInstance().getRetryIntervals();

    int i = 0; for (exception = null; i < retryIntervals.length; i++) {
      int interval = retryIntervals[i];

      LogUtil.trace("BW-Salesforce-200052", orgOperationName, new Integer(interval).toString());
      try
      {
        Thread.sleep(interval * 1000);
      } catch (InterruptedException e) {
        // An interrupt ends the retries and keeps the thread's interrupt status.
        Thread.currentThread().interrupt();
        throw e;
      }
      try {
        LogUtil.trace("BW-Salesforce-200053", orgOperationName, new Integer(i + 1).toString(), new Integer(rotation + 1).toString());

        Pair result = this.currentAxisDynamicInvoker.invokeMethod(orgOperationName, timeout, newArgs, headerValues);

        Element rt = (Element)((SOAPBody)result.getSecond()).getFirstChild();

        // After an earlier record-level failure, the new result fills in the retried records of
        // the first result, and the merged result is checked again; remaining errors throw and
        // count as another failed attempt.
        if (oriOperationResult != null) {
          oriOperationResult.updateErrorNodeInReturnedResultPair(rt);
          Element finalReturnResultPair = oriOperationResult.getReturnResultPair();
          checkResultDataError(finalReturnResultPair);
          return finalReturnResultPair;
        }

        // Checked without logging; record-level errors raise SalesforceOperationException, which
        // the catch below handles like a failed call.
        checkResultDataError(rt, false);

        return rt;
      }
      catch (Exception e)
      {
        LogUtil.trace("BW-Salesforce-100028", orgOperationName);
        LogUtil.trace("BW-Salesforce-100038", e.getMessage());

        // Login and non-recoverable errors leave the rotation at once, while connection errors
        // refresh the session and the loop continues.
        checkErrorThenThrow(e, true);

        OperationResult currentOperationResult = null;
        if ((e instanceof SalesforceOperationException)) {
          currentOperationResult = (OperationResult)((SalesforceOperationException)e).getOperationResult();

          if (oriOperationResult == null) {
            oriOperationResult = (OperationResult)((SalesforceOperationException)e).getOperationResult();
          }
          else {
            oriOperationResult.updateErrorNodeInReturnedResultPair(currentOperationResult.getReturnResultPair());
          }

          // Narrows the next attempt to the records still failing recoverably; skipped on the last
          // attempt, where no further call would use it.
          if (i < retryIntervals.length - 1) {
            newArgs = RetryForOperationException.generateNewArgs(args, oriOperationResult.getRecoverableErrorNodeList());
          }
        }

        e.printStackTrace();
        exception = e;
      }
    }

    // Once every attempt has failed, record errors are reported together with the merged result,
    // SOAP method errors pass through, and any other error is rethrown as IllegalAccessException
    // carrying the last message.
    if ((exception instanceof SalesforceOperationException)) {
      throw new SalesforceOperationException(orgOperationName, "BW-Salesforce-100029", null, oriOperationResult);
    }

    if ((exception instanceof SalesforceExecuteSOAPMethodException))
      throw exception;
    throw new IllegalAccessException(exception.getMessage());
  }

  /**
   * extraArgs is read only for create, where its first element must be the external id field name.
   * The first call runs outside the retry loop, and its failure is classified before any retry
   * starts.
   */
  public Element doOperationWithRetry(Object[] orgArgs, Object[] extraArgs) throws Exception
  {
    Element rt = null;
    try {
      Pair result = this.currentAxisDynamicInvoker.invokeMethod(this.orgOperationName, this.timeout, orgArgs, this.headerValues);

      rt = (Element)((SOAPBody)result.getSecond()).getFirstChild();

      // Throws on record errors so that the catch below can retry just those records.
      checkResultDataError(rt);

      return rt;
    }
    catch (Exception e) {
      LogUtil.trace("BW-Salesforce-100038", e.getMessage());

      checkErrorThenThrow(e, true);

      Object[] newArgs = orgArgs.clone();
      String retryOperationName = this.orgOperationName;
      OperationResult oriResult = null;

      boolean retryForOperationException = false;
      int retryNum;
      // Record-level failure: retries send only the recoverable records, and their results are
      // merged back into oriResult.
      if ((e instanceof SalesforceOperationException)) {
        oriResult = (OperationResult)((SalesforceOperationException)e).getOperationResult();

        newArgs = RetryForOperationException.generateNewArgs(orgArgs, oriResult.getRecoverableErrorNodeList());

        retryForOperationException = true;
      }

      boolean specialRetry = false;
      Object[] newOriArgs = null;
      boolean needsHandleResultForCreate = false;
      // a failed create is retried as an upsert on the external id field
      if (this.orgOperationName.equals("create")) {
        // Without an external id field name an upsert retry cannot be built, so the call fails
        // with 100031.
        if ((extraArgs == null) || (extraArgs.length < 1)) {
          throw new SalesforceOperationException(this.orgOperationName, "BW-Salesforce-100031", null, null);
        }

        String externalIdFieldName = (String)extraArgs[0];

        if ((externalIdFieldName == null) || ("".equals(externalIdFieldName)))
        {
          throw new SalesforceOperationException(this.orgOperationName, "BW-Salesforce-100031", null, null);
        }

        // Upsert takes the field name first and then the records; newArgs[0] may already be
        // narrowed to the failing records.
        newArgs = new Object[] { externalIdFieldName, newArgs[0] };

        // Keeps the full original records in upsert form so that later rotations can narrow from
        // them.
        newOriArgs = new Object[] { externalIdFieldName, orgArgs[0] };

        retryOperationName = "upsert";

        if ((!this.orgOperationName.equals(retryOperationName)) && 
          (AbstractDebugSupport.isDebug())) {
          LogUtil.trace("BW-Salesforce-200066", this.orgOperationName, retryOperationName);
        }
        specialRetry = true;
        needsHandleResultForCreate = true;
      }

      // A retry count of zero rethrows the first failure. A count of 3 allows rotations 0, 1 and
      // 2, while a negative count repeats rotations until one succeeds or an error is thrown.
      if ((retryNum = RetryInfo.getRetryInfoInstance().getRetryNum()) == 0) {
        throw e;
      }

      int rotation = 0; do {
        try {
          Element retryRt = operationRetryRotation(retryOperationName, this.timeout, newArgs, this.headerValues, rotation);

          if (retryForOperationException) {
            oriResult.updateErrorNodeInReturnedResultPair(retryRt);
            rt = oriResult.getReturnResultPair();
          } else {
            rt = retryRt;
          }
          checkResultDataError(rt);
          break;
        }
        catch (Exception retryFailed) {
          // An interrupt during a sleep ends the retries at once.
          if ((retryFailed instanceof InterruptedException)) {
            throw retryFailed;
          }
          // Same classification as after the first call, but without the log line.
          checkErrorThenThrow(retryFailed);

          if ((retryFailed instanceof SalesforceOperationException)) {
            retryFailed.printStackTrace();

            OperationResult subRetryOperationResult = null;
            subRetryOperationResult = (OperationResult)((SalesforceOperationException)retryFailed).getOperationResult();

            if (oriResult == null) {
              oriResult = subRetryOperationResult;
              retryForOperationException = true;
            } else {
              oriResult.updateErrorNodeInReturnedResultPair(subRetryOperationResult.getReturnResultPair());
            }

            // Last allowed rotation: the failure is wrapped with the operation name and thrown.
            if ((retryNum > 0) && (rotation >= retryNum - 1)) {
              LogUtil.trace("BW-Salesforce-100032", String.valueOf(rotation + 1));

              throw new SalesforceExecuteSOAPMethodException(this.orgOperationName, retryFailed);
            }

            // Rebuilds the retry payload from the full original records, in upsert form for
            // create, keeping only those still failing recoverably.
            newArgs = RetryForOperationException.generateNewArgs(specialRetry == true ? newOriArgs : orgArgs, oriResult.getRecoverableErrorNodeList());
          }
          else if ((retryNum > 0) && (rotation >= retryNum - 1)) {
            LogUtil.trace("BW-Salesforce-100032", String.valueOf(rotation + 1));

            throw retryFailed;
          }
        }
        rotation++;
      }
      while ((retryNum <= 0) || (rotation < retryNum));

      // Makes the result of an upsert retry look like a create result to the caller.
      if (needsHandleResultForCreate) {
        handleResultForCreate(rt);
      }

      return rt;
    }
  }

  /**
   * Walks each result child of the upsert response and removes its first child when that child is
   * named "created"; only the first child of each result is examined.
   */
  private void handleResultForCreate(Element rt)
  {
    if (rt == null) {
      return;
    }
    NodeList upsertResultsList = rt.getChildNodes();
    if (upsertResultsList == null) {
      return;
    }

    for (int i = 0; i < upsertResultsList.getLength(); i++) {
      Node resultNode = upsertResultsList.item(i);

      if (resultNode != null)
      {
        Node createdNode = resultNode.getFirstChild();
        if (createdNode != null)
        {
          String currentCreatedNodeName = createdNode.getNodeName();
          if ((currentCreatedNodeName != null) && ("created".equals(currentCreatedNodeName)))
          {
            resultNode.removeChild(createdNode);
          }
        }
      }
    }
  }

  private void checkErrorThenThrow(Exception e) throws SalesforceLoginException, Exception
  {
    checkErrorThenThrow(e, false);
  }

  /**
   * The order of checks matters. Login errors always propagate, and connection errors trigger a
   * session refresh and then return so the caller retries. Recoverable errors return quietly, and
   * everything else is optionally logged and rethrown.
   */
  private void checkErrorThenThrow(Exception e, boolean withLog) throws SalesforceLoginException, Exception {
    if ((e instanceof SalesforceLoginException)) {
      throw ((SalesforceLoginException)e);
    }

    if (RetryForOperationException.isConnectionError(e)) {
      refreshSessionForSessionException(e);
    } else {
      if (RetryForOperationException.isRecoverabeError(e)) {
        return;
      }
      if (withLog) {
        LogUtil.trace("BW-Salesforce-100009", this.orgOperationName);
      }

      throw e;
    }
  }

  /**
   * Rebuilds the invoker with a refreshed session. If the refresh fails with
   * IllegalAccessException, the reason is logged and the original exception e is rethrown, so the
   * caller sees the connection error rather than the refresh failure.
   */
  private void refreshSessionForSessionException(Exception e) throws Exception
  {
    LogUtil.trace("BW-Salesforce-200023");

    try
    {
      this.currentAxisDynamicInvoker = ServiceFacade.getSoapInvokerWithRefreshSession(this.runtimeParse, this.configParms, this.repoAgent, true);
    } catch (IllegalAccessException ex) {
      if ("externalSessionIdUsed".equals(ex.getMessage()))
        LogUtil.trace("BW-Salesforce-200067");
      else
        LogUtil.debug(ex.getMessage());

      throw e;
    }
    LogUtil.trace("BW-Salesforce-200024");
  }

  private void checkResultDataError(Element rt)
  {
    checkResultDataError(rt, true);
  }

  /**
   * Only operations accepted by needsCheckResultError are inspected. A breaker error takes
   * precedence and throws 100030, otherwise recoverable errors throw 200057 so that retries can
   * resend them. A result with only unrecoverable errors is logged but returned normally.
   */
  private void checkResultDataError(Element rt, boolean needLog) {
    if (RetryForOperationException.needsCheckResultError(this.orgOperationName)) {
      OperationResult operationResult = new OperationResult(this.orgOperationName, rt, this.runtimeParse);

      if (!operationResult.isHasError()) {
        if (needLog) {
          LogUtil.trace("BW-Salesforce-200061");
        }
      } else {
        if (needLog) {
          logAllErrorResults("BW-Salesforce-100037", operationResult.getCommonErrorNodeList());

          logAllErrorResults("BW-Salesforce-100035", operationResult.getUnrecoverableErrorNodeList());

          logAllErrorResults("BW-Salesforce-100036", operationResult.getRecoverableErrorNodeList());
        }

        if (operationResult.isHasOperationBreakerError())
        {
          throw new SalesforceOperationException(this.orgOperationName, "BW-Salesforce-100030", null, operationResult);
        }

        if (operationResult.isHasRecoverableError()) {
          throw new SalesforceOperationException(this.orgOperationName, "BW-Salesforce-200057", null, operationResult);
        }
      }

    }
    else if (needLog)
      LogUtil.trace("BW-Salesforce-200061");
  }

  /**
   * Each pair holds a record index and its result node. For every errors child that has a status
   * code, one line is logged with the index, status code, message, record id and fields joined
   * with commas, e.g. "Name,Phone"; parts that cannot be read are logged as null.
   */
  private void logAllErrorResults(String msgCode, List<Pair<Integer, Node>> errorNodeList)
  {
    if ((errorNodeList != null) && (errorNodeList.size() > 0)) {
      if ((msgCode == null) || ("".equals(msgCode))) {
        msgCode = "BW-Salesforce-100033";
      }

      Iterator errorNodeListIterator = errorNodeList.iterator();

      while (errorNodeListIterator.hasNext()) {
        Pair errorNodePair = (Pair)errorNodeListIterator.next();
        int index = ((Integer)errorNodePair.getFirst()).intValue();
        Node node = (Node)errorNodePair.getSecond();

        List idNodeList = null;
        String sObjectId = null;
        // If the id cannot be read, sObjectId stays null and logging continues.
        try {
          idNodeList = this.runtimeParse.findNodesByName(node, "id");

          if ((idNodeList != null) && (idNodeList.size() > 0)) {
            Node idValueNode = ((Node)idNodeList.get(0)).getFirstChild();

            if (idValueNode != null)
              sObjectId = idValueNode.getNodeValue();
          }
        }
        catch (Exception e)
        {
        }

        List errorsNodeList = this.runtimeParse.findNodesByName(node, "errors");

        if ((errorsNodeList == null) || (errorsNodeList.size() < 1))
        {
          LogUtil.trace("BW-Salesforce-200060");
          return;
        }

        for (Iterator errorNodeListOfCurrentNode = errorsNodeList.iterator(); errorNodeListOfCurrentNode.hasNext(); ) {
          Node errorNode = (Node)errorNodeListOfCurrentNode.next();

          List statusCodeNodes = this.runtimeParse.findNodesByName(errorNode, "statusCode");

          if ((statusCodeNodes != null) && (statusCodeNodes.size() >= 1)) {
            Node statusCodeValueNode = null;

            statusCodeValueNode = ((Node)statusCodeNodes.get(0)).getFirstChild();

            // An empty statusCode element leaves nothing to report, so that error is skipped.
            if (statusCodeValueNode == null)
            {
              continue;
            }
            String statusCodeString = statusCodeValueNode.getNodeValue();

            String errorMsg = null;
            try
            {
              errorMsg = this.runtimeParse.findNodesByName(errorNode, "message").get(0).getFirstChild().getNodeValue();
            }
            catch (NullPointerException e) {
              errorMsg = null;
            }

            String fields = null;
            try {
              List fieldsNodeList = this.runtimeParse.findNodesByName(errorNode, "fields");
              if (fieldsNodeList != null)
              {
                Iterator fieldsNodeListIterator = fieldsNodeList.iterator();
                while (fieldsNodeListIterator.hasNext()) {
                  Node field = (Node)fieldsNodeListIterator.next();
                  String filedValue = field.getFirstChild().getNodeValue();

                  fields = fields == null ? filedValue : new StringBuilder().append(fields).append(",").append(filedValue).toString();
                }
              }
            } catch (NullPointerException e) {
              fields = null;
            }

            LogUtil.trace(msgCode, String.valueOf(index), statusCodeString, errorMsg, sObjectId, fields);
          }
        }
      }
    }
  }
}
