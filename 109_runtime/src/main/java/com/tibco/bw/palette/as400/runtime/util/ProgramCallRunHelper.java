/*
 * Executes an IBM i program (PGM) or service program procedure (SRVPGM) through the IBM Toolbox
 * for Java and packages the outcome as ProgramResults. runProgramCall marshals the inputs into
 * ProgramParameter objects with AS400ParemeterHelp, then splits the "LIB/OBJ" name from the model
 * into a QSYS path. It passes both to runProgram, which builds and runs the matching Toolbox call
 * object and records success, the server job number, the parameters, any service return value and
 * any error messages. When debug logging is on, input and output buffers are hex-dumped in the
 * host CCSID.
 */
package com.tibco.bw.palette.as400.runtime.util;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.ObjectDoesNotExistException;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.as400.access.QSYSObjectPathName;
import com.tibco.bw.palette.as400.model.as400.AbstractProgramObject;
import com.tibco.bw.palette.as400.model.as400.ProgramCall;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata;
import com.tibco.bw.palette.as400.model.as400.ServiceProgramCall;
import com.tibco.bw.palette.as400.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.as400.runtime.abstractActivity.InputValue;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * Runs AS400 program and service program calls.
 */
public class ProgramCallRunHelper{
	/** The date format. */
	private static final String dateFormat = "yyyy-MM-dd HH:mm:ss";
	/** The simple date format. */
	private static final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

	/**
	 * SimpleDateFormat keeps mutable state, so the shared static instance is locked while it
	 * formats timestamps for the debug traces.
	 */
	private static String formatNow() {
		synchronized (sdf) {
			return sdf.format(new Date());
		}
	}
	/**
	 * Convert parameters.
	 *
	 * @param localActivityModel the local activity model
	 * @param inputList the input list
	 * @param as400 the as400
	 * @return the program parameter[]
	 * @throws Exception the exception
	 */
	private ProgramParameter[] convertParameters(AbstractProgramObject localActivityModel, List<InputValue> inputList, AS400 as400) throws Exception{
		// The marshaller uses the connection's CCSID, so text fields are encoded in the host's
		// character set.
		AS400ParemeterHelp m_Marshaller = new AS400ParemeterHelp(as400.getCcsid());
		EList<SchemaObjectMetadata> schemaList = localActivityModel.getSchemaList();
		ArrayList<ProgramParameter> l_AS400Parms = new ArrayList<ProgramParameter>();
		// A model that is neither ProgramCall nor ServiceProgramCall adds no parameters, and the
		// returned array is then empty.
		if(localActivityModel instanceof ProgramCall)
			m_Marshaller.marshall(schemaList, l_AS400Parms, inputList);
		else if(localActivityModel instanceof ServiceProgramCall)
			m_Marshaller.marshallSVC(schemaList, l_AS400Parms, inputList);
		
		ProgramParameter[] l_Params = new ProgramParameter[l_AS400Parms.size()];
		l_AS400Parms.toArray(l_Params);
		return l_Params;
	}
	/**
	 * Convert parameters.
	 *
	 * @param localActivityModel the local activity model
	 * @param input the input
	 * @param as400 the as400
	 * @return the program parameter[]
	 * @throws Exception the exception
	 */
	private ProgramParameter[] convertParameters(AbstractProgramObject localActivityModel,byte[] input, AS400 as400) throws Exception{
		// Wraps one raw byte buffer as the only parameter. Its output length equals the input
		// length, so the host can return at most as many bytes as were sent.
		ProgramParameter[] l_Params = new ProgramParameter[1];
		if(localActivityModel instanceof ProgramCall){
			l_Params[0] = new ProgramParameter(input,input.length);
		}
		else if(localActivityModel instanceof ServiceProgramCall){
			// For service programs, a null buffer yields a parameter of length 0 instead of
			// reading input.length.
			l_Params[0] = new ProgramParameter(input,input==null?0:input.length);
			// pass by reference
			l_Params[0].setParameterType(2);
		}
		return l_Params;
	}
	/**
	 * Gets the program type.
	 *
	 * @param localActivityModel the local activity model
	 * @return the program type
	 */
	private String getProgramType(AbstractProgramObject localActivityModel){
		// These strings are the object type suffixes that QSYSObjectPathName uses to build paths
		// such as /QSYS.LIB/LIB.LIB/OBJ.PGM.
		if(localActivityModel instanceof ProgramCall)
			return "PGM";
		else if(localActivityModel instanceof ServiceProgramCall)
			return "SRVPGM";
		else
			return "";
	}
	
	/**
	 * Runs the program or service program described by the model and
	 * returns the gathered results.
	 * @param as400 
	 * @param localActivityModel 
	 * @param _inputList 
	 * @param activityLogger 
	 *
	 */
	public ProgramResults runProgramCall(AS400 as400, AbstractProgramObject localActivityModel, List<InputValue> _inputList, ActivityLogger activityLogger)
			throws AS400SecurityException, ErrorCompletingRequestException,
			IOException, InterruptedException, ObjectDoesNotExistException, Exception 
	{
		ProgramParameter[] l_Params = null;
		
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.TRACE_PROGRAMCALL_STARTCALLPROGRAM, new String[]{formatNow()});
		}
		
		l_Params = convertParameters(localActivityModel, _inputList, as400);

		// log input for debugging
		if (activityLogger.isDebugEnabled() && l_Params != null && l_Params.length > 0) {
			// Every input parameter is numbered in order from 0 and all dumps are concatenated
			// into a single debug entry.
			StringBuffer sb = new StringBuffer();
			int i = 0;
			for(ProgramParameter pp : l_Params){
				sb.append(As400ActivityLogger.hexDump("ProgramCall input parameter " + Integer.toString(i++) + " sent to host:", pp.getInputData(), as400.getCcsid()));
			}
			activityLogger.debug(RuntimeMessageBundle.DEBUG_ACTIVITY_HEXDUMP, new String[]{sb.toString()});
		}

		String programobject = localActivityModel.getProgramObject();
		// Splits on "/", so "MYLIB/MYPGM" gives library "MYLIB" and program "MYPGM".
		String l_LibName = getObjectValue(programobject,true);
		String l_PgmName = getObjectValue(programobject,false);
		// The "*LIBL" library is rewritten as "%LIBL%", the form QSYSObjectPathName accepts for
		// the library list.
		if(l_LibName.equals("*LIBL"))
			l_LibName="%LIBL%";
		
		String type = getProgramType(localActivityModel);
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.TRACE_COMMON_TYPE, new String[]{type});
		}

		QSYSObjectPathName l_QSYSPath = new QSYSObjectPathName(
						l_LibName, 
						l_PgmName, 
						type);
		
		// runProgram catches exceptions from the host call itself, so pr is returned even when the
		// call failed. Callers must check its success flag and messages.
		ProgramResults pr = runProgram(as400, localActivityModel, l_Params, l_QSYSPath, activityLogger);
		// log output for debugging
		if (activityLogger.isDebugEnabled() && pr.getPara() != null && pr.getPara().length > 0) {
			StringBuffer sb = new StringBuffer();
			int i = 0;
			for(ProgramParameter pp : pr.getPara()){
				// Output numbering counts only parameters that actually carry output data, so
				// indexes can differ from the input dump.
				if(pp.getOutputData()!=null)
					sb.append(As400ActivityLogger.hexDump("ProgramCall output parameter " + Integer.toString(i++) + " received from host:", pp.getOutputData(), as400.getCcsid()));
			}
			activityLogger.debug(RuntimeMessageBundle.DEBUG_ACTIVITY_HEXDUMP, new String[]{sb.toString()});
			activityLogger.debug(RuntimeMessageBundle.TRACE_PROGRAMCALL_ENDCALLPROGRAM, new String[]{formatNow()});
		}
		return pr;
	}
	/**
	 * Run program.
	 *
	 * @param as400 the as400
	 * @param localActivityModel the local activity model
	 * @param l_Params the l_ params
	 * @param l_QSYSPath the l_qsys path
	 * @return the program results
	 * @throws Exception the exception
	 */
	private ProgramResults runProgram( AS400 as400, AbstractProgramObject localActivityModel, ProgramParameter[] l_Params, QSYSObjectPathName l_QSYSPath, ActivityLogger activityLogger) throws Exception {
		com.ibm.as400.access.ProgramCall l_PgmCall = null;
		String errorMessage = null;

		// Construct the program call object
		if(localActivityModel instanceof ProgramCall)
			l_PgmCall = new com.ibm.as400.access.ProgramCall(as400,
					 l_QSYSPath.getPath(),
					 l_Params);
		else{
			// Any model that is not a ProgramCall is cast here, so other AbstractProgramObject
			// subtypes would fail with ClassCastException.
			ServiceProgramCall sPCall = (ServiceProgramCall) localActivityModel;
			l_PgmCall = new com.ibm.as400.access.ServiceProgramCall(as400,
					 l_QSYSPath.getPath(),
					 l_Params);
			((com.ibm.as400.access.ServiceProgramCall) l_PgmCall).setProcedureName(sPCall.getProcedureName());
			String l_SrvReturnType = sPCall.getReturnType();
			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug(RuntimeMessageBundle.TRACE_SERVICEPROGRAMCALL_RETURNTYPE, new String[]{l_SrvReturnType});
			}
			// The comparison ignores case, so "void" or "Void" means no return value. Any other
			// return type is read as a 4-byte integer.
			if(l_SrvReturnType.toUpperCase().equals("VOID"))
				((com.ibm.as400.access.ServiceProgramCall) l_PgmCall).setReturnValueFormat(com.ibm.as400.access.ServiceProgramCall.NO_RETURN_VALUE);
			else
				((com.ibm.as400.access.ServiceProgramCall) l_PgmCall).setReturnValueFormat(com.ibm.as400.access.ServiceProgramCall.RETURN_INTEGER);
		}
		// The server job number is read before the call and stored in the results whether or not
		// the run succeeds.
		String jobID = l_PgmCall.getServerJob().getNumber();
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.TRACE_COMMON_RUN, new String[]{l_QSYSPath.getPath()});
		}
		ProgramResults results = new ProgramResults();
		try {
			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug(RuntimeMessageBundle.TRACE_PROGRAMCALL_STARTCALLPROGRAM,
						new String[]{formatNow()});
			}
			boolean result = l_PgmCall.run();
			results.setSuccess(result);
		} catch (Exception e) {
			// An exception from run is recorded instead of thrown, and its class and message
			// become errorMessage for the failure report.
			results.setSuccess(false);
			results.setCaughtException(e);
			errorMessage = e.getClass().toString() + "  " + e.getLocalizedMessage();
		} finally {
			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug(RuntimeMessageBundle.TRACE_PROGRAMCALL_ENDCALLPROGRAM,
						new String[]{formatNow()});
			}
		}
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.TRACE_COMMON_OVER, new String[]{l_QSYSPath.getPath()});
		}
		results.setJobID(jobID);
		// The same parameter objects are returned, so callers read output data from them after the
		// run.
		results.setPara(l_Params);
		
		if((localActivityModel instanceof ServiceProgramCall)){
			ServiceProgramCall pcall = (ServiceProgramCall) localActivityModel;
			// The return value is decoded only for a successful non-void service call. For a
			// failed call, servicestatus is left at whatever ProgramResults defaults to.
			if(results.isSuccess()&&!pcall.getReturnType().toUpperCase().equals("VOID")){
				AS400Bin4 bin4 = new AS400Bin4();
		 		// AS400Bin4 interprets the first four returned bytes as a big-endian signed
		 		// integer.
		 		int returnValue = bin4.toInt(((com.ibm.as400.access.ServiceProgramCall) l_PgmCall).getReturnValue());
		 		if (activityLogger.isDebugEnabled()) {
					activityLogger.debug(RuntimeMessageBundle.TRACE_SERVICEPROGRAMCALL_RETURNVALUE, new String[]{Integer.toString(returnValue)});
		 		}
		 		results.setServicestatus(returnValue);
			 }
		}
		
		// On failure, the exception message is added first, followed by every message the host
		// returned for the call.
		if (results.isSuccess() == false) {
			AS400Message[] messageList = l_PgmCall.getMessageList();
			if (errorMessage != null) {
				results.getMessages().add(new ErrorMessage(
						Integer.toString(RuntimeMessageBundle.ERROR_PROGRAMCALL_EXCEPTION.getErrorCode()),
						RuntimeMessageBundle.ERROR_PROGRAMCALL_EXCEPTION.format(errorMessage)));
			}
			addErrorMessages(results, messageList);
		}

		return results;
	}
	/**
	 * Adds the error messages.
	 *
	 * @param results the results
	 * @param messageList the message list
	 */
	private void addErrorMessages(ProgramResults results, AS400Message[] messageList) {
		 // Each host message becomes an ErrorMessage of its message ID and text, appended in the
		 // host's order.
		 for (int i = 0; i < messageList.length; ++i) {
			 ErrorMessage message = new ErrorMessage(messageList[i].getID(), messageList[i]
					 .getText());
			 results.getMessages().add(message);
		 }	
	}
	/**
	 * Gets the object value.
	 *
	 * @param programobject the programobject
	 * @param isfirst the isfirst
	 * @return the object value
	 */
	private String getObjectValue(String programobject,boolean isfirst){
		String[] split = programobject.split("/");
		// With no "/", for example "MYPGM", the array has length 1 and the method returns null.
		if(split!=null&&split.length>1){
			if(isfirst)
				return split[0];
			else
				return split[1];
		}
		return null;
	}
	/**
	 * Check object value.
	 *
	 * @param programobject
	 *            the programobject
	 * @return true, if successful
	 */
	public static boolean checkObjectValue(String programobject) {
		// Requires at least one "/" between non-empty segments. "LIB/PGM" passes; "PGM", null and
		// "LIB/" fail, because split drops trailing empty strings.
		if (programobject != null && programobject.split("/").length >= 2)
			return true;
		return false;
	}
}
