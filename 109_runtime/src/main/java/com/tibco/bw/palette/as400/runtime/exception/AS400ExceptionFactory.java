/*
 * Turns any exception raised while an activity talks to the AS400 host into one of the plugin's
 * activity faults, so callers can throw a single fault type. The factory keeps the activity
 * context given at construction and passes it to every fault it builds. getPluginException picks
 * the fault class, error code and bundle message from the exception's runtime type.
 */
package com.tibco.bw.palette.as400.runtime.exception;

import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.ObjectDoesNotExistException;
import com.tibco.bw.palette.as400.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityContext;

import java.io.IOException;

public class AS400ExceptionFactory<N> {

	/**
	 * Set once in the constructor and handed to every fault built here.
	 */
	ActivityContext<N> activityContext;

	public AS400ExceptionFactory(ActivityContext<N> context) {
		this.activityContext = context;
	}

	/**
	 * Branches are tested in order and the first instanceof match wins, so an exception type that
	 * subclasses one checked earlier lands in the earlier branch.
	 */
	public AS400PluginAbstractException getPluginException(Exception e, String activityName)
	{

		if (e instanceof AS400SecurityException) {
			AS400SecurityException ae = (AS400SecurityException) e;
			// Security failures use the exception's own return code and, unlike most branches,
			// leave the activity name out of the message.
			return new IBMiPluginException(activityContext,ae, String.valueOf(ae.getReturnCode()),RuntimeMessageBundle.ERROR_COMMON_RUN_SEC,e.getMessage());
		}

		else if (e instanceof AS400Exception) {
			AS400Exception asex = (AS400Exception) e;
			return new IBMiPluginException(activityContext,asex, String.valueOf(asex.getReturnCode()),RuntimeMessageBundle.ERROR_AS400EXCEPTION,activityName,asex.getMessage());
		}

		else if (e instanceof ErrorCompletingRequestException) {
			ErrorCompletingRequestException ae = (ErrorCompletingRequestException) e;
			return new IBMiPluginException(activityContext,ae, String.valueOf(ae.getReturnCode()),RuntimeMessageBundle.ERROR_COMMON_RUN_COMPLETE,activityName,ae.getMessage());
		}

		else if (e instanceof IOException) {
			IOException ae = (IOException) e;
			// I/O failures become a remote fault whose error code comes from the bundle entry, not
			// from the exception.
			return new IBMiRemoteException(activityContext,ae, String.valueOf(RuntimeMessageBundle.ERROR_COMMON_RUN_IO.getErrorCode()),RuntimeMessageBundle.ERROR_COMMON_RUN_IO,activityName,e.getMessage());
		}

		else if (e instanceof InterruptedException) {
			InterruptedException ae = (InterruptedException) e;
			return new IBMiPluginException(activityContext,ae, String.valueOf(RuntimeMessageBundle.ERROR_COMMON_RUN.getErrorCode()),RuntimeMessageBundle.ERROR_COMMON_RUN,e.getMessage());
		}

		else if (e instanceof ObjectDoesNotExistException) {
			ObjectDoesNotExistException ae = (ObjectDoesNotExistException) e;
			return new IBMiPluginException(activityContext,ae, String.valueOf(ae.getReturnCode()),RuntimeMessageBundle.ERROR_COMMON_OBJECT_NOEXIST,activityName,e.getMessage());
		}

		else if (e instanceof ParameterConvertException) {
			ParameterConvertException ae = (ParameterConvertException) e;
			// Its localized message goes in as the error code and its plain message as the text.
			return new IBMiParameterConvertException(activityContext, ae.getLocalizedMessage(),ae.getMessage(),ae);
		}
		
		else {
			// Anything else, unchecked exceptions included, falls back to a generic execution
			// fault.
			return new IBMiPluginException(activityContext,e, String.valueOf(RuntimeMessageBundle.ERROR_OCCURED_EXECUTE.getErrorCode()),RuntimeMessageBundle.ERROR_OCCURED_EXECUTE,activityName,e.getMessage());

		}


		
	}
}
