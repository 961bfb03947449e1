/*
 * Static helpers that decide whether and how a failed operation is retried. isRecoverabeError
 * judges an exception first by an attached OperationResult, and otherwise by unwrapping causes and
 * AxisFault codes. isConnectionError picks out session and transport failures. When only some
 * records failed, generateNewArgs cuts the call arguments down to those records, using the child
 * indexes that OperationResult recorded. needsCheckResultError tells which operations return
 * per-record results worth checking.
 */
package com.tibco.bw.palette.salesforce.runtime.util;

import com.tibco.plugin.salesforce.util.Pair;
import com.tibco.bw.palette.salesforce.runtime.axis.stub.AbstractSObjectBean;
import com.tibco.bw.palette.salesforce.runtime.exceptions.SalesforceExecuteSOAPMethodException;
import com.tibco.bw.palette.salesforce.runtime.exceptions.SalesforceOperationException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLException;
import javax.xml.rpc.JAXRPCException;

import org.apache.axis2.AxisFault;
import org.w3c.dom.Node;
import org.xml.sax.SAXParseException;

public class RetryForOperationException{
	
	/**
	 * Matched against an AxisFault's message or the local part of its fault code.
	 */
	private static final String[] recoverableApexExceptions = {"INVALID_SESSION_ID","API_CURRENTLY_DISABLED","FUNCTIONALITY_NOT_ENABLED", "INACTIVE_OWNER_OR_USER", "LOGIN_DURING_RESTRICTED_TIME",
		"REQUEST_LIMIT_EXCEEDED","SERVER_UNAVAILABLE","UNKNOWN_EXCEPTION"};//an exception that can be recovered by retry
	
	/**
	 * Fault codes that isConnectionError treats as session problems.
	 */
	private static final String[] sessionRelatedExceptions = {"INVALID_SESSION_ID","UNKNOWN_EXCEPTION"};
	
	/**
	 * Searched with indexOf, so a name matches wherever it appears inside this string.
	 */
	private static final String needCheckResultErrorOperationNames = "create,update,upsert,delete";
	
	//check if is a recoverable exception that can be resolved by retry the operation
	public static boolean isRecoverabeError(Exception exception){
		// An attached OperationResult decides alone. Any other related data falls through to the
		// cause checks below.
		if (exception instanceof SalesforceOperationException){
			Object relatedData = ((SalesforceOperationException) exception).getOperationResult();
			if (relatedData instanceof OperationResult){
				if (((OperationResult) relatedData).isHasRecoverableError()){
					return true;
				}else{
					return false;
				}
			}
		}
		// Only a SalesforceExecuteSOAPMethodException is unwrapped, and only by one level. A null
		// cause then matches no instanceof test and ends up counted as retryable.
		Throwable targetException = null;
		if(exception instanceof SalesforceExecuteSOAPMethodException){
			targetException = ((SalesforceExecuteSOAPMethodException) exception).getCause();
		}else{
			targetException = exception;
		}
		if(targetException instanceof IllegalArgumentException){
			return false;
		}
		if (targetException instanceof IllegalAccessException){
			return false;
		}
		if (targetException instanceof JAXRPCException){
			Throwable causeOfJAXRPCException = ((JAXRPCException) targetException).getLinkedCause();
			if (causeOfJAXRPCException != null){
				if (causeOfJAXRPCException instanceof MalformedURLException){
					return false;
				}
				if (targetException instanceof SAXParseException){
					return true;
				}
			}
		}
		if (targetException instanceof SAXParseException){
			return true;
		}
		// For a fault, checks in this order: a listed code or message, then a socket timeout or
		// parse error as cause, then "SAXParseException" in the fault action of a nested fault or
		// of the fault itself. Anything else is not retryable.
		if (targetException instanceof AxisFault){
			String currentFaultString = null;
			for (String exceptionCode : recoverableApexExceptions){
				if (exceptionCode.equals(((AxisFault) targetException).getMessage())||(((AxisFault) targetException).getFaultCode() != null&&exceptionCode.equals(((AxisFault) targetException).getFaultCode().getLocalPart()))){
					return true;
				}
			}
			Throwable targetExceptionDetail = ((AxisFault) targetException).getCause();
			if (targetExceptionDetail != null){
				if (targetExceptionDetail instanceof SocketTimeoutException){
					return true;
				}else if (targetExceptionDetail instanceof SAXParseException){
					return true;
				}else if (targetExceptionDetail instanceof AxisFault){
					currentFaultString = ((AxisFault)targetExceptionDetail).getFaultAction();
					if (currentFaultString != null && currentFaultString.indexOf("SAXParseException")!=-1){
						return true;
					}
				}
			}
			currentFaultString = ((AxisFault)targetException).getFaultAction();
			if (currentFaultString != null && currentFaultString.indexOf("SAXParseException")!=-1){
				return true;
			}
			return false;
		}else{
		   // Any exception not excluded above and not an AxisFault counts as retryable.
		   return true;
		}
	}
	
	/**
	 * Returns false for any SalesforceOperationException, since that carries per-record errors
	 * rather than a transport failure.
	 */
	public static boolean isConnectionError(Exception e){
		Throwable ee = null;
		AxisFault targetError = null;
		if(e instanceof SalesforceOperationException){
			return false;
		}else if(e instanceof SalesforceExecuteSOAPMethodException){
			ee = ((SalesforceExecuteSOAPMethodException) e).getCause();
			if(ee instanceof AxisFault){
				// An AxisFault whose message is exactly "(0)null" counts as a connection error
				// without further checks.
				if ("(0)null".equals(ee.getMessage())){
					return true;
				}else{
					//check errorCode firstly
					String currentErrorCode = ((AxisFault)ee).getFaultCode()!=null ? ((AxisFault)ee).getFaultCode().getLocalPart() : null;
					if (currentErrorCode != null || !"".equals(currentErrorCode)){
						for (String targetErrorCode : sessionRelatedExceptions){
						   if (targetErrorCode.equals(currentErrorCode)){
							  return true;
						  }
						}
					}
					//then check detail of Exception
				    targetError = (AxisFault)ee;
				}
			}
		}else if (e instanceof AxisFault) {
			targetError = (AxisFault)e;
		}
		// Reached for an AxisFault passed directly, or for a wrapped one whose code did not match.
		// Only the type of its cause is checked.
		if (targetError != null){
			if (targetError.getCause()!= null){
				if ((targetError.getCause() instanceof RemoteException) || (targetError.getCause() instanceof SocketException) || (targetError.getCause() instanceof SSLException) || (targetError.getCause() instanceof IOException)){
					return true;//is a connection error
				}
			}
		}
		
		return false;
	}
	
	//generate new args for retry
	public static Object[] generateNewArgs(Object[] args, List<Pair<Integer, Node>> recoverableErrorResultList){
	   // Returns args unchanged when it is null or empty or when there are no recoverable results.
	   // Non-array arguments are kept as they are. An array whose first element is an
	   // AbstractSObjectBean or String is replaced by its elements at the recorded indexes:
	   // {"Account", [a,b,c,d]} with indexes 1 and 3 gives {"Account", [b,d]}. Other arrays, and
	   // empty arrays, are left out.
	   if (args==null || args.length<1 || !(recoverableErrorResultList != null && recoverableErrorResultList.size() >= 1)){
		   return args;
	   }
	   Object[] newArgs = null;
	   List<Object> newArgsList = new ArrayList<Object>();
	   for(Object o : args){
		   if (!(o instanceof Object[])){
			   newArgsList.add(o);
		   }else{
			   Object[] oArray = (Object[])o;
			   List<Object> mainSObjectsList = new ArrayList<Object>();
			   if (oArray.length>0&&(oArray[0]instanceof AbstractSObjectBean||oArray[0]instanceof String)){
				    for (Pair<Integer, Node> resultPair : recoverableErrorResultList){
						   int targetIndex = resultPair.getFirst().intValue();
						   mainSObjectsList.add(oArray[targetIndex]);
				    }
				    newArgsList.add(mainSObjectsList.toArray(new Object[mainSObjectsList.size()]));
			   }
		   }
	   }
	   if (newArgsList == null||newArgsList.size()<1)
		   return args;
	   newArgs = newArgsList.toArray(new Object[newArgsList.size()]);
	   return newArgs;
	}
	
	/**
	 * For example, "upsert" and "delete" give true, and null or empty gives false.
	 */
	public static boolean needsCheckResultError(String orgOperationName){
		if (orgOperationName == null || "".equals(orgOperationName)){
			return false;
		}
		if (needCheckResultErrorOperationNames.indexOf(orgOperationName)!= -1){
			return true;
		}else{
			return false;
		}
	}
}
