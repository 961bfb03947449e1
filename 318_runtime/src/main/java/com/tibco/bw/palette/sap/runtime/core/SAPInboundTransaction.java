package com.tibco.bw.palette.sap.runtime.core;

import com.sap.conn.jco.AbapClassException;
import com.sap.conn.jco.AbapException;
import com.sap.conn.jco.JCoContext;
import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoListMetaData;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoRuntimeException;
import com.sap.conn.jco.JCoStructure;
import com.sap.conn.jco.JCoTable;
import com.tibco.bw.palette.sap.runtime.ActivityContants;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.common.SAPActivityContext;
import com.tibco.bw.palette.sap.runtime.fault.FaultExceptionHelper;
import com.tibco.bw.palette.sap.runtime.fault.SAPPluginException;
import com.tibco.bw.palette.sap.runtime.fault.SAPSystemException;
import com.tibco.bw.palette.sap.runtime.util.ActivityContextStore;
import com.tibco.bw.palette.sap.runtime.util.Helper;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPClientConnection;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPConnectionSRException;

import java.util.concurrent.CountDownLatch;

/**
 * One instance serves one session thread. It opens a stateful JCo context, runs each RFC handed
 * over through SAPTransInput, and returns the function or the failure through SAPTransOutput. It
 * stops after the call marked as last, or when no input arrives.
 */
public class SAPInboundTransaction<N> implements  ActivityContants,Runnable
{
    /**
     * Session Id for the session thread
     */
    private String transactionID = "";
    /**
     * JCo destination for the R/3 connection
     */
    private JCoDestination destination = null;
    /**
     * Input from Outbound RFC call to Inbound RFC transaction End point Thread
     */
    private SAPTransInput transIn = null;
    /**
     * Output To be replied to the Outbound RFC call from Inbound RFC transaction End point Thread 
     */
    private SAPTransOutput transOut = null;
    private SAPClientConnection clientConnection = null;
    private ActivityLogger activityLogger;
    private SAPActivityContext<N> sapActivityContext;
  
  private CountDownLatch countDownLatchForCPICID = null;

  private String CPIC_ID = "";
  private String activityName = null;
  
  public void setActivityName(String activityName) {
    this.activityName = activityName;
  }
  
  /**
   * Returns an empty string when there is no destination or JCo cannot supply the attribute.
   */
  private String getCPIC_IDFromJCo() {
    String strCPICID = "";
    
    if (destination != null) {
      try {
        strCPICID = destination.getAttributes().getCPICConversationID();
      } catch (JCoException e) {
        /**
         * For some SAP destinations this value will not exist; an empty value is acceptable.
         */
        strCPICID = "";
      }
    }
    return strCPICID;
  }
  /**
   * The value is "" until run() has read it from JCo, and also when the destination has no CPIC
   * conversation ID.
   */
  public String getCPIC_ID() {
    return CPIC_ID;
  }

    /**
     * Constructor for the SAPInboundTransaction
     * @param sapActivityContext activity context
     * @param activityLogger activity logger
     * @param clientConnection SAP client connection
     * @param id session Id
     * @param traIp Input class
     * @param traOp Ouput class
     * @param countDownLatchForCPICID latch released once the CPIC ID is known, may be null
     */
    public SAPInboundTransaction(SAPActivityContext<N> sapActivityContext,
        ActivityLogger activityLogger,
        SAPClientConnection clientConnection,
        String id, 
        SAPTransInput traIp,
        SAPTransOutput traOp,
        CountDownLatch countDownLatchForCPICID)
    { 
      this.sapActivityContext = sapActivityContext;
      this.activityLogger = activityLogger;
      transactionID = id;
      transIn = traIp;
      transOut = traOp;
      this.clientConnection = clientConnection;
      
      this.countDownLatchForCPICID = countDownLatchForCPICID;
    }

    
    /**
     * Fucntion to invoke RFC function
     * @param operationName Operation Name
     * @return the executed function
     * @throws Exception in case of failure.
     */
  public JCoFunction invokeRFCoperation(final String operationName)
                                                    throws Exception
    {
        String funcName = Helper.addSlash(operationName);
        JCoFunction function = null;
      try {
        function = this.clientConnection.getFunction(funcName);
            if (function == null) {
              // String.valueOf keeps the message building even if operationName is null.
              String throwMessage = new StringBuilder(String.valueOf(operationName)).append(" not found in SAP.").toString();
              throw FaultExceptionHelper.newSAPPluginException(
                  sapActivityContext,
                  RuntimeMessageBundle.SEND_REPLY_NONSUCCESS,
                  new String[] {throwMessage },
                  null);
            }
            String funcNameLiteral = null;
            if(operationName.indexOf("/") != -1)
            {
              // This literal is used only in trace messages. For example, "/ABC/FUNC" is traced as
              // "__SLASH__ABC__SLASH__FUNC". The lookup above uses funcName.
              funcNameLiteral = operationName.replaceAll("/", "__SLASH__");
            }else
            {
              funcNameLiteral = operationName;
            }
            
            this.activityLogger.trace(RuntimeMessageBundle.INVOKE_R3_RFC_FUNCTION,new String[] { funcNameLiteral });
            /*
             * Get the import parameter for the function    
             */
            if (this.transIn.unmarshaller != null)
            { 
                // The unmarshaller fills the import parameters before execution. Without it, the
                // function runs with its default parameter values.
                this.transIn.unmarshaller.unmarshal(function);
            }
            
            this.activityLogger.trace(RuntimeMessageBundle.FUNCTION_INVOKE,new String[] { funcNameLiteral });
           
            /*
             * Invoke RFC function call
             */
            this.clientConnection.executeFunction(function, null, null);
            

      /**
       * Any failure during auto commit, including an Error, is reported as an auto commit failure.
       */     
            if ( this.transIn.bAutoCommit && isAutoCommitRequired(function, operationName))
            {
              try {

                // The commit runs on the same client connection as the operation, right after it.
                // Every failure here, including an Error, becomes AUTO_COMMIT_FAILED, except a
                // reconnect failure, which becomes RECONNECT_FAILED.
                autoTransactionCommit(operationName);
              } catch (AbapClassException e) {
                String errMsg = new StringBuilder(String.valueOf(e.getGroup()))
                  .append("/").append(e.getKey()).append("/")
                  .append(e.getMessage()).toString();
                String message = Helper.getConcatenatedMessage(e);
                  throw FaultExceptionHelper.newSAPSystemException(
                      sapActivityContext,
                      RuntimeMessageBundle.AUTO_COMMIT_FAILED,
                      new String[] { operationName, errMsg },
                      null,
                      e.getKey(),
                      "OTHERS",
                      message,
                      this.transIn.sapConfig);
              } catch (AbapException e) {
                String errMsg = new StringBuilder(String.valueOf(e.getGroup()))
                  .append("/").append(e.getKey()).append("/")
                  .append(e.getMessage()).toString();
                String message = Helper.getConcatenatedMessage(e);

                String logMessage = (new StringBuilder(" Message class: ")).append(e.getMessageClass()).append(", Message number: ")
                .append(e.getMessageNumber()).append(", Message parameters: ").append(message).toString();
                this.activityLogger.debug(RuntimeMessageBundle.DEBUG_DATA,
                    new String[] { logMessage });

                // Unlike the other branches, this one passes the ABAP key in both positions where
                // they pass the key and "OTHERS".
                throw FaultExceptionHelper.newSAPSystemException(
                    sapActivityContext,
                    RuntimeMessageBundle.AUTO_COMMIT_FAILED,
                    new String[] { operationName, errMsg },
                    null,
                    e.getKey(),
                    e.getKey(),
                    message,
                    this.transIn.sapConfig);
              } catch (JCoException e) {
                String errMsg = new StringBuilder(String.valueOf(e.getGroup()))
                  .append("/").append(e.getKey()).append("/")
                  .append(e.getMessage()).toString();
                String message = Helper.getConcatenatedMessage(e);
                throw FaultExceptionHelper.newSAPSystemException(
                    sapActivityContext,
                    RuntimeMessageBundle.AUTO_COMMIT_FAILED,
                    new String[] { operationName, errMsg },
                    null,
                    e.getKey(),
                    "OTHERS",
                    message,
                    this.transIn.sapConfig);
              } catch (JCoRuntimeException e) {
                String errMsg = new StringBuilder(String.valueOf(e.getGroup()))
                  .append("/").append(e.getKey()).append("/")
                  .append(e.getMessage()).toString();
                String message = Helper.getConcatenatedMessage(e);
                throw FaultExceptionHelper.newSAPSystemException(
                    sapActivityContext,
                    RuntimeMessageBundle.AUTO_COMMIT_FAILED,
                    new String[] { operationName, errMsg },
                    null,
                    e.getKey(),
                    "OTHERS",
                    message,
                    this.transIn.sapConfig);
              }catch (RuntimeException e)
              {
                throw FaultExceptionHelper.newSAPPluginException(
                    sapActivityContext,
                    RuntimeMessageBundle.AUTO_COMMIT_FAILED,
                    new String[] { operationName, e.getMessage() },
                    null);
              }catch (InterruptedException e)
              {
                throw FaultExceptionHelper.newSAPPluginException(
                    sapActivityContext,
                    RuntimeMessageBundle.AUTO_COMMIT_FAILED,
                    new String[] { operationName, e.getMessage() },
                    null);
              }catch (SAPConnectionSRException e)
              {
                throw FaultExceptionHelper.newSAPPluginException(
                    sapActivityContext,
                    RuntimeMessageBundle.RECONNECT_FAILED,
                    new String[] { e.getMessage()},
                    null);
              }catch(Exception e)
              {
                String message = Helper.getConcatenatedMessage(e);
                throw FaultExceptionHelper.newSAPSystemException(
                    sapActivityContext,
                    RuntimeMessageBundle.AUTO_COMMIT_FAILED,
                    new String[] { operationName, e.getMessage() },
                    null,
                    "OTHERS",
                    "OTHERS",
                    message,
                    this.transIn.sapConfig);
              } catch(Error e)
              {
                throw FaultExceptionHelper.newSAPPluginException(
                    sapActivityContext,
                    RuntimeMessageBundle.AUTO_COMMIT_FAILED,
                    new String[] { operationName, e.getMessage() },
                    null);
              }
            }
            return function;

      /**
       * SAP and JCo failures are wrapped into SAPSystemException; plugin and system exceptions are rethrown as they are.
       */
    } catch (AbapClassException e) {
      /*
       * System exception is thrown with the SAP error key as source
       */

      String errMsg = new StringBuilder(String.valueOf(e.getGroup()))
        .append("/").append(e.getKey()).append("/")
        .append(e.getMessage()).append(".").toString();
      // The session ID is appended so that a fault can be traced back to its session thread.
      String SessionId = new StringBuilder(" Session ID: ").append(
          this.transactionID).toString();
      String message = Helper.getConcatenatedMessage(e);
      throw FaultExceptionHelper.newSAPSystemException(
          sapActivityContext,
          RuntimeMessageBundle.CALLRECEIVE_NONSUCCESS,
          new String[] { errMsg + SessionId },
          null,
          e.getKey(),
          "OTHERS",
          message,
          this.transIn.sapConfig);
    } catch (AbapException e) {
      /*
       * System exception is thrown with the SAP error key as source
       */
      String errMsg = new StringBuilder(String.valueOf(e.getGroup()))
        .append("/").append(e.getKey()).append("/")
        .append(e.getMessage()).append(".").toString();
      String SessionId = new StringBuilder(" Session ID: ").append(
          this.transactionID).toString();
      String message = Helper.getConcatenatedMessage(e);

      String logMessage = (new StringBuilder(" Message class: ")).append(e.getMessageClass()).append(", Message number: ")
      .append(e.getMessageNumber()).append(", Message parameters: ").append(message).toString();
      this.activityLogger.debug(RuntimeMessageBundle.DEBUG_DATA,
          new String[] { logMessage });

      throw FaultExceptionHelper.newSAPSystemException(
          sapActivityContext,
          RuntimeMessageBundle.CALLRECEIVE_NONSUCCESS,
          new String[] { errMsg + SessionId },
          null,
          e.getKey(),
          e.getKey(),
          message,
          this.transIn.sapConfig);
    } catch (JCoException e) {
      /*
       * System exception is thrown with the SAP error key as source
       */
      String errMsg = new StringBuilder(String.valueOf(e.getGroup()))
        .append("/").append(e.getKey()).append("/")
        .append(e.getMessage()).append(".").toString();
      String SessionId = new StringBuilder(" Session ID: ").append(
          this.transactionID).toString();
      String message = Helper.getConcatenatedMessage(e);
      throw FaultExceptionHelper.newSAPSystemException(
          sapActivityContext,
          RuntimeMessageBundle.CALLRECEIVE_NONSUCCESS,
          new String[] { errMsg + SessionId },
          null,
          e.getKey(),
          "OTHERS",
          message,
          this.transIn.sapConfig);
    } catch (JCoRuntimeException e) {
      /*
       * System exception is thrown with the SAP error key as source
       */
      String errMsg = new StringBuilder(String.valueOf(e.getGroup()))
        .append("/").append(e.getKey()).append("/")
        .append(e.getMessage()).append(".").toString();
      String SessionId = new StringBuilder(" Session ID: ").append(
          this.transactionID).toString();
      String message = Helper.getConcatenatedMessage(e);
      throw FaultExceptionHelper.newSAPSystemException(
          sapActivityContext,
          RuntimeMessageBundle.CALLRECEIVE_NONSUCCESS,
          new String[] { errMsg + SessionId },
          null,
          e.getKey(),
          "OTHERS",
          message,
          this.transIn.sapConfig);
    } catch (SAPSystemException e)
    {
      // Faults already built by the auto commit branches, or by the function-not-found check, pass
      // through unchanged. Without these clauses the catch(Exception) below would wrap them again
      // as CALLRECEIVE_NONSUCCESS.
      throw e;
    }catch(SAPPluginException e)
    {
      throw e;
    }catch (RuntimeException e)
    {
      // Runtime and interrupt exceptions from the operation itself are rethrown unwrapped. Only
      // the auto commit branch wraps them.
      throw e;
    }catch(InterruptedException e)
    {
      throw e;
    }catch (SAPConnectionSRException e)
    {
      // Connection re-establishment failures are reported as RECONNECT_FAILED, not as a call
      // failure.
      throw FaultExceptionHelper.newSAPPluginException(
          sapActivityContext,
          RuntimeMessageBundle.RECONNECT_FAILED,
          new String[] { e.getMessage()},
          null);
    }catch(Exception e)
    {
      // Generic failures carry "OTHERS" in both code positions, because they have no SAP key.
      String SessionId = new StringBuilder(" Session ID: ").append(this.transactionID).toString();
      String message = Helper.getConcatenatedMessage(e);
      throw FaultExceptionHelper.newSAPSystemException(
          sapActivityContext,
          RuntimeMessageBundle.CALLRECEIVE_NONSUCCESS,
          new String[] { e.getMessage() + SessionId },
          null,
          "OTHERS",
          "OTHERS",
          message,
          this.transIn.sapConfig);
    }
    catch(Error e)
    {
      // Errors are rethrown as they are, without wrapping.
      throw e;
    }
  }
  
    /**
     * This method is to check whether auto commit should be performed.
     * @param function JCoFunction
     * @param operationName Operation Name
     * @return true if auto commit is required
     * @throws SAPPluginException
     */
    private boolean isAutoCommitRequired(JCoFunction function, String operationName) throws SAPPluginException
    {
        // Only the first export parameter whose record type starts with "BAPIRET" or contains
        // "/BAPIRET" is examined, and the loop stops there. A function with no such parameter in
        // either list returns false, and no commit is issued.
        boolean isAutoCommit = false;
        JCoParameterList exportParaList = function.getExportParameterList();
        String recordTypeName;
        JCoTable retTable;
       
        /*
         * Get export list.
         */
        if (exportParaList != null) 
        {
            /*
             *  For each parameter in export list check if there are any return types
             */
            JCoListMetaData listMetaData = exportParaList.getListMetaData();
            for (int i = 0; i < exportParaList.getFieldCount(); i++)
            {
                recordTypeName = listMetaData.getRecordTypeName(i);
                if (recordTypeName != null)
                {
                  /*
                   * If any parameter is returning type BAPIRET2 then parse through that table for any  
                   * error.
                   * else it is a structure should be BAPIRET1 then get TYPE for it and check if it error.
                   */
                 if(recordTypeName.startsWith("BAPIRET") || recordTypeName.contains("/BAPIRET"))
                 {
                  if( listMetaData.isTable(i))
                  {
                     retTable = exportParaList.getTable(i);
                     isAutoCommit = parseTableForErrors(operationName, retTable);
                     break;
                  }else
                  {
                    // it should be a structure
                    JCoStructure returnStructure = exportParaList.getStructure(i);
                    // TYPE is read again below; a null value leaves the result false without
                    // logging.
                    if(returnStructure.getString("TYPE") != null)
                    {
                      String strType = returnStructure.getString("TYPE");
                      if (strType.equals("S") || strType.equals("I") || strType.equals(""))
                      {
                        isAutoCommit = true;
                      }else{
                        isAutoCommit = false;
                        this.activityLogger.error(RuntimeMessageBundle.AUTO_COMMIT_SKIPPED,
                          new String[] { operationName, returnStructure.getString("MESSAGE") });
                      }
                    }
                    break;
                  }
                }
               }
            }
        }
        /*
         * Perform the same loop for Table parameters. If a BAPIRET table is found without error type data,
         * then also auto commit data
         */
        if(!isAutoCommit)
        {
          JCoParameterList tableParaList = function.getTableParameterList();
          if (tableParaList != null) 
          {
              /*
               *  For each parameter in table list check if there are any return types
               */
              JCoListMetaData listMetaData = tableParaList.getListMetaData();
              for (int i = 0; i < tableParaList.getFieldCount(); i++)
              {
                  recordTypeName = listMetaData.getRecordTypeName(i);
                  if (recordTypeName != null
                             && (recordTypeName.startsWith("BAPIRET") || recordTypeName.contains("/BAPIRET")))
                  {
                      retTable = tableParaList.getTable(i);
                      isAutoCommit = parseTableForErrors(operationName, retTable);
                      break;
                  }
              }
          }
        }
        return isAutoCommit;
    }

    /**
     * This method is to parse the table to check error. 
     * @param operationName Oepration Name
     * @param retTable Return table
     * @return true if auto commit is required
     * @throws SAPPluginException
     */
    private boolean parseTableForErrors(String operationName, JCoTable retTable) throws SAPPluginException
    {

        // The result follows the last row whose TYPE is not null. Rows with a null TYPE leave it
        // unchanged. Rows E then S give true, rows S then E give false, and an empty table gives
        // false.
        boolean retValue = false;
        String strType = null;
        // firstRow() positions the cursor explicitly, so the scan covers every row whatever the
        // cursor's earlier position.
        if (retTable.getNumRows() > 0) 
        {
            retTable.firstRow();
          do {
            strType = retTable.getString("TYPE");
            if (strType != null){
              /*
               * Success, info or blank return types allow the commit; any other type skips it.
               */
              if (strType.equals("S") || strType.equals("I") || strType.equals(""))
              {
                retValue = true;
              }else{
                retValue = false;
                this.activityLogger.error(RuntimeMessageBundle.AUTO_COMMIT_SKIPPED,
                    new String[] { operationName, retTable.getString("MESSAGE") });
              }
              }
            } while (retTable.nextRow());
        }
        return retValue;
    }

    /**
     * This is call to commit transaction in case of successful executing a RFC
     * which has a RETURN table for capturing the status
     * @param operationName Operation Name
     * @throws Exception
     */
    private void autoTransactionCommit(String operationName)
                                                    throws Exception, InterruptedException,AbapException, JCoException, SAPConnectionSRException {
        JCoFunction function = null;
        try {
            function = this.clientConnection.getFunction("BAPI_TRANSACTION_COMMIT");
            if (function == null) {
                // This RuntimeException is caught in invokeRFCoperation and reported as an
                // AUTO_COMMIT_FAILED plugin exception.
                throw new RuntimeException("BAPI_TRANSACTION_COMMIT not found in SAP.");
            }

            this.activityLogger.trace(RuntimeMessageBundle.AUTO_COMMIT_FUNCTION_INVOKE, new String[] { "BAPI_TRANSACTION_COMMIT" });
            this.clientConnection.executeFunction(function, null, null);
            this.activityLogger.trace(RuntimeMessageBundle.AUTO_COMMIT_SUCCESS, new String[] { operationName });
        } catch (AbapException e) {
            throw e;
        } catch (JCoException e) {
            throw e;
        }catch (SAPConnectionSRException e) {
          throw e;
        }  catch (Error e) {
          throw e;
        } finally {
          if(function != null ){
            function = null;
          }
        }
    }
    
    /**
     * Override for the Runnable interface. This will be the session thread
     */
  @Override
  public void run() {
    Boolean transDone = false;
        /*
         * Make JCo connection that needs to be logged off...
         */
        try {
          if (this.activityName != null) {
            // The activity name is appended for log correlation. For example, "pool-1-thread-3"
            // becomes "pool-1-thread-3-Invoke".
            String loggerString = (new StringBuilder(Thread.currentThread().getName()))
                .append("-").append(this.activityName).toString();
            Thread.currentThread().setName(loggerString);
          }
            
            destination = JCoDestinationManager.getDestination(clientConnection.getName());
            // The context begins before the ping, so the ping and every later call share one
            // stateful connection. The CPIC conversation ID read next therefore belongs to this
            // session.
            JCoContext.begin(destination);
            destination.ping();
            CPIC_ID = getCPIC_IDFromJCo();
            /*
             * Release the thread waiting for the CPIC ID to be computed.
             */
            if (countDownLatchForCPICID != null) {
              // Count down only after CPIC_ID is assigned. Memory consistency for CountDownLatch
              // guarantees that a thread returning from await() sees this value.
              countDownLatchForCPICID.countDown();
            }
      } catch (JCoException e) {
        SAPPluginException sapPluginException = FaultExceptionHelper.newSAPPluginException(
            sapActivityContext,
            RuntimeMessageBundle.OTHER_TRANSACTION_ERROR,
            new String[] { e.getMessage(), transactionID },
            null);
        // A failure while opening the context is stored in the output. The loop below still waits
        // for input.
        transOut.setException(sapPluginException);
      }
        // Now keep waiting for Input
       while(!transDone)
        {
                if (this.transIn.isInputready())
                {
                    Exception curException = null;
                    JCoFunction function = null;
                    // An abort request produces no output. The session ends only if the aborted
                    // call was marked as the last one, and continue skips setOutput.
                    if (this.transIn.operationName.equals("abort")) 
                    {
                        // Abort this RFC call
                        transDone = this.transIn.bLastRfc;
                        transIn.clear();
                        continue;
                    }
                    /*
                     * Now invoke the R3 RFC operation. 
                     * If this invocation fails then just pack the exception to the replier session and wait 
                     * for the transOut to be picked up. 
                     */
                    try 
                    {
                        // A failure is kept and handed over with the output rather than thrown, so
                        // the session thread stays alive for later calls.
                        function = invokeRFCoperation(transIn.operationName);
                    } catch (Exception e) {
                        /*
                         * The exception is handed over with the output instead of being thrown on this thread.
                         */
                        curException = e;

                    }
                    /*
                     * Now set the ouput data for the Activity to be picked from the Output instance 
                     */
                    transOut.setOutput(function, curException);
                    // Read bLastRfc before clear(), because clear() resets the input that the flag
                    // belongs to.
                    transDone = this.transIn.bLastRfc;
                    transIn.clear();
                } else {
                    /*
                     * Now mark that Activity session as abandoned due to timeout
                     */
                  activityLogger.error(RuntimeMessageBundle.TRANSACTION_TIMEOUT, new String[] { transactionID });
                  transDone = true;
               }
       }
       if (this.activityName != null) {
        String loggerString = Thread.currentThread().getName();
        // The suffix is appended again only if the name no longer contains the activity name, so
        // repeated runs on a pooled thread do not stack it.
        if (loggerString != null && !loggerString.contains(this.activityName) ) {
          loggerString = loggerString + ("-").concat(this.activityName);
          Thread.currentThread().setName(loggerString);
        }
      }
       activityLogger.trace(RuntimeMessageBundle.TRANSACTION_END, new String[] { transactionID });
        /*
         * Make JCo connection that needs to be logged off...
         */
        try {
            // Ending the context releases the stateful connection held since begin. The
            // transaction context is then dropped from the store under this transactionID.
            JCoContext.end(destination);
            ActivityContextStore.getInstance().removeTransactionContext(transactionID);
        } catch (JCoException e) {
            SAPPluginException sapException = FaultExceptionHelper.newSAPPluginException(
                sapActivityContext,
                RuntimeMessageBundle.OTHER_TRANSACTION_ERROR,
                new String[] { "Cannot close JCoContext", transactionID },
                null);
            transOut.setException(sapException);
        }
    }
    /**
     * @return SAPTransInput
     */
    public SAPTransInput getInputClass()
    {
        return transIn;
    }

    /**
     * @return SAPTransOutput
     */
    public SAPTransOutput getOutputClass()
    {
        return transOut;
    }
}
