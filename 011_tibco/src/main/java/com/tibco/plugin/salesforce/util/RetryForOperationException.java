package com.tibco.plugin.salesforce.util;

import com.tibco.plugin.salesforce.axis.stub.AbstractSObject;
import com.tibco.plugin.salesforce.exception.SalesforceExecuteSOAPMethodException;
import com.tibco.plugin.salesforce.exception.SalesforceOperationException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLException;
import javax.xml.rpc.JAXRPCException;

import org.apache.axis.AxisFault;
import org.w3c.dom.Node;
import org.xml.sax.SAXParseException;

/**
 * <lh4><font color='red'><u>Description:</u></font></lh4>
 * <p>
 * This is the support class for retry job, it provides all the helper methods
 * for retry job, like find the target exception is a recoverable error, generate new
 * salesforce parsed objects(collect the values of recoverable node). etc.
 */

public class RetryForOperationException {
    
    /**
     * Matched against both the AxisFault message and the local part of its fault code.
     */
    private static final String [] recoverableApexExceptions = {
        "INVALID_SESSION_ID",
        "API_CURRENTLY_DISABLED",
        "FUNCTIONALITY_NOT_ENABLED",
        "INACTIVE_OWNER_OR_USER",
        "LOGIN_DURING_RESTRICTED_TIME",
        "REQUEST_LIMIT_EXCEEDED",
        "SERVER_UNAVAILABLE",
        "UNKNOWN_EXCEPTION"};
    /**
     * Subset of codes that isConnectionError treats as session or connection problems.
     */
    private static final String [] sessionRelatedExceptions = 
        {"INVALID_SESSION_ID","UNKNOWN_EXCEPTION"};
    /**
     * Checked with indexOf, so any substring of this text, such as "date", also counts as a match.
     */
    private static final String needCheckResultErrorOperationNames="create,update,upsert,delete";
    /**
     * This method is the core method to decide a exception is recoverable or not.
     * A Axis Fault is recoverable, if the detail is instance of SAXParseException.
     * @param exception
     * @return
     */
    public static boolean isRecoverabeError(Exception exception){
        // Return directly.
        if(exception instanceof SalesforceOperationException){
            // For a SalesforceOperationException that carries an OperationResult, the answer
            // depends only on its recoverable flag. Any other related data falls through to the
            // checks below.
            Object relatedData=((SalesforceOperationException)exception).getOperationResult();
            if(relatedData instanceof OperationResult){
                if(((OperationResult)relatedData).isHasRecoverableError()){
                    return true;
                }else{
                  return false;  
                }
            }
        }
        // Other situations.
        Throwable targetException=null;
        // 1. For exception captured by SalesforcePortType directly.
        if(exception instanceof SalesforceExecuteSOAPMethodException){ 
            // A SalesforceExecuteSOAPMethodException is judged by the cause it wraps.
            targetException=((SalesforceExecuteSOAPMethodException)exception).getExceptionCause();
        }else{ // Other exceptions like, SalesforceOperationException
            targetException=exception;
        }
        // For checking purpose, remove these two exceptions
        if(targetException instanceof IllegalArgumentException)
            return false;
        if(targetException instanceof IllegalAccessException)
            return false;
        // 2. For found the Fault error.
        if(targetException instanceof javax.xml.rpc.JAXRPCException){
            // A MalformedURLException cause is never retried. Any other JAXRPCException falls
            // through to the final else and is retried.
            Throwable causeOfJAXRPCException=((JAXRPCException)targetException).getLinkedCause();
            if(causeOfJAXRPCException!=null){
                if(causeOfJAXRPCException instanceof MalformedURLException){
                    return false; // MalformedURLException, should not retry.
                }else if(targetException instanceof SAXParseException){
                    return true; // retry for this exception.
                }
            }            
        }
        
        if(targetException instanceof SAXParseException){  
            // 2. For found the Fault error.
            return true;
        }
        // An AxisFault is retried for a listed Apex code, for a SocketTimeoutException or
        // SAXParseException detail, or for a fault string mentioning SAXParseException. Otherwise
        // it is not retried.
        if(targetException instanceof AxisFault){
           // 4. Retry for some Apex Error Code.
           for(String exceptionCode:recoverableApexExceptions){
               if(exceptionCode.equals(((AxisFault)targetException).getMessage())||
                       exceptionCode.equals(((AxisFault)targetException).getFaultCode().getLocalPart())){
                   return true;
               }
           }
           // 3. For found the SAXParseException in inner exception.
           Throwable targetExceptionDetail = ((AxisFault)targetException).detail;
           if(targetExceptionDetail != null){
               if(targetExceptionDetail instanceof SocketTimeoutException){
                   return true;
               }
               if(targetExceptionDetail instanceof SAXParseException){
                   return true;
               }
               if(targetExceptionDetail instanceof AxisFault){
                   String currentFaultString= null;
                   currentFaultString= ((AxisFault)targetExceptionDetail).getFaultString();
                   if( currentFaultString !=null && currentFaultString.indexOf("SAXParseException") != -1 ){
                       return true;
                   }
               }
           }
           String currentFaultString= ((AxisFault)targetException).getFaultString();
           
           if( currentFaultString !=null && currentFaultString.indexOf("SAXParseException") != -1 ){
               return true;
           }
        }else{
            // Any exception that is not an AxisFault and was not excluded above is retried.
            return true; // other exception, always retry.
        }
        return false;
    }
    /**
     * Check the exception is related to connection prolbems or not.
     * @param e
     * @return
     */
    public static boolean isConnectionError(Exception e){
        Throwable targetError = null;
        if(e instanceof SalesforceOperationException){
            // Result-level errors from the operation are never treated as connection errors.
            return false;
        }
        if(e instanceof SalesforceExecuteSOAPMethodException){
            Throwable ee = ((SalesforceExecuteSOAPMethodException)e).getExceptionCause();
            if(ee instanceof AxisFault){
                // An AxisFault whose message is exactly "(0)null" counts as a connection error.
                if( "(0)null".equals(ee.getMessage())){
                    return true;
                }
                
                String currentErrorCode = ((AxisFault)ee).getFaultCode().getLocalPart();
                if(currentErrorCode !=null || !"".equals(currentErrorCode) ){
                    for(String targetErrorCode :sessionRelatedExceptions){
                        if(targetErrorCode.equals(currentErrorCode)){
                            return true;
                        }
                    }
                }
                // For a wrapped AxisFault, it is the fault's detail, not the fault itself, that is
                // tested below.
                targetError = ((AxisFault)ee).detail;
            }
        }else if(e instanceof  AxisFault){
            // AxisFault extends RemoteException, so a bare AxisFault always counts as a connection
            // error.
            targetError = (AxisFault) e;
        }
        if(targetError != null){
            if( targetError instanceof RemoteException
               || targetError instanceof SocketException
               || targetError instanceof SSLException
               || targetError instanceof IOException
               ){
                return true;
            }
        }
        return false;
    }
    /**
     * Generate new Arguments for Retry by keeping only the SObjects of the
     * recoverable error results.
     * 
     * @param args
     * @param recoverableErrorResultList
     * @return
     */
    public static Object[] generateNewArgs(Object[] args,java.util.List<Pair<Integer,Node>> recoverableErrorResultList){
        // With nothing to filter, the same args array is returned unchanged.
        if(args==null||args.length<1||recoverableErrorResultList==null||recoverableErrorResultList.size()<1){
           return args;         
        }
        List<Object> newArgsList=new ArrayList<Object>();
        for(Object o:args){
            if(o instanceof Object[]){
                Object[] oArray=(Object[])o;
                List<Object> mainSObjectsList=new ArrayList<Object>();                
                // Empty arrays, and arrays whose first element is neither an AbstractSObject nor a
                // String, are left out of the new arguments entirely.
                if(oArray.length<=0||(!(oArray[0] instanceof AbstractSObject)&&!(oArray[0] instanceof java.lang.String))){
                    continue;
                }
                for(Pair<Integer, Node> resultPair:recoverableErrorResultList){
                    // Picks request entries by result position. For example, errors at positions 1
                    // and 4 of a five-element array give [o[1], o[4]]. An index past the array's
                    // end throws ArrayIndexOutOfBoundsException.
                    int targetIndex=resultPair.getFirst().intValue();
                    mainSObjectsList.add(oArray[targetIndex]);                    
                }
                newArgsList.add(mainSObjectsList.toArray(new Object[mainSObjectsList.size()]));
            }else{
                newArgsList.add(o);
            }            
        }
        // If every argument was left out, the original args are returned.
        if(newArgsList==null||newArgsList.size()<1) return args;
        return newArgsList.toArray(new Object[newArgsList.size()]);
    }
    
    public static boolean needsCheckResultError(String orgOperationName){
        if(orgOperationName==null||"".equals(orgOperationName))return false;
        if(needCheckResultErrorOperationNames.indexOf(orgOperationName)!=-1)
            return true;
        else
            return false;
    }
}
