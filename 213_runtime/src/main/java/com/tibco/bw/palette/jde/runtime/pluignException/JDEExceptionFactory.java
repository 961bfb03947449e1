/*
 * Maps a caught exception to the JDE fault type that postExecute rethrows, tagging each result
 * with the stored activity context.
 */
package com.tibco.bw.palette.jde.runtime.pluignException;

import com.tibco.bw.palette.jde.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityContext;

import java.io.IOException;

public class JDEExceptionFactory<N> {

	ActivityContext<N> activityContext;
	
	public JDEExceptionFactory(ActivityContext<N> context) {
		this.activityContext = context;
	}
	
	/**
	 * IOException becomes JDERemoteException with the run-IO bundle message; DataConvertException
	 * becomes JDEDataConvertException; anything else becomes JDEPluginException with the
	 * execute-error message. Both bundle cases pass the activity name and the exception's message
	 * as the parameters, and their error-code string is the numeric code of the same bundle entry.
	 */
	public JDEPluginAbstractException getPluginException(Exception e, String activityName) {
		if(e instanceof IOException) {
			IOException ae = (IOException)e;
			return new JDERemoteException(this.activityContext, ae, String.valueOf(RuntimeMessageBundle.ERROR_COMMON_RUN_IO
	        .getErrorCode()), RuntimeMessageBundle.ERROR_COMMON_RUN_IO,
	        activityName,e.getMessage());
		} else if (e instanceof DataConvertException) {
			DataConvertException ae = (DataConvertException)e;
			
			return new JDEDataConvertException(this.activityContext, ae.getLocalizedMessage(), ae.getMessage(), ae);
		} else {
			return new JDEPluginException(this.activityContext,e, String.valueOf(RuntimeMessageBundle.ERROR_OCCURED_EXECUTE
	        .getErrorCode()), RuntimeMessageBundle.ERROR_OCCURED_EXECUTE,
	        activityName,e.getMessage());
		}
	}
}
