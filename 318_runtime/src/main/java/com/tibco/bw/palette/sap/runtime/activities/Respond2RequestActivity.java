/*
 * Sends the reply to a call that the SAP listener received. BaseAsyncActivity looks up the event
 * context named by getReplyFor and passes it in. execute writes the activity input into that
 * context's JCo response, records any SAP system exception, and finishes the reply. On failure it
 * marks the context not completed and rethrows as ActivityFault.
 */
package com.tibco.bw.palette.sap.runtime.activities;

import com.sap.conn.jco.JCoResponse;
import com.tibco.bw.palette.sap.model.sap.Respond2Request;
import com.tibco.bw.palette.sap.runtime.ActivityContants;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.common.SAPEventContext;
import com.tibco.bw.palette.sap.runtime.util.SAPRFCUnmarshaller;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;

public class Respond2RequestActivity<N> extends BaseAsyncActivity<N> implements ActivityContants{
	
	@Property
	public Respond2Request activityConfig;

	public N execute(final N input,
			final ProcessContext<N> context,final EventContext<N> eventContext) throws ActivityFault {
	
		// Built before the try, so an exception from this constructor skips the catch blocks and
		// leaves the event context unmarked.
		SAPRFCUnmarshaller<N> responseIn = new SAPRFCUnmarshaller<N>
		    (input, context.getXMLProcessingContext(), this.activityConfig, 4, activityLogger); 
		
		SAPEventContext<N> sapEventContext = null;
		
		if (this.activityLogger.isDebugEnabled())
		{
			String jobData = XMLUtils.serializeNode(input, this.activityContext.getXMLProcessingContext());
            String jobDataLog = "Reply From RFC/BAPI in SAP Activity Input data: \n" + 
			"---------------------------------------------\n" + 
			jobData + "\n" + 
			"----------------------------------------------\n";
            this.activityLogger.debug(RuntimeMessageBundle.DEBUG_INPUT_JOB_DATA,new String[] {jobDataLog});
		}

		try {

		// When no SAP event context is found, nothing is sent and execute simply returns null.
		if (eventContext != null && eventContext instanceof SAPEventContext) {
			 
			 sapEventContext = (SAPEventContext<N>)eventContext;
			 if (this.activityLogger.isDebugEnabled())
			 {
				 String rFor = ((SAPEventContext)eventContext).getReplyFor();
				 String jobId = ((SAPEventContext)eventContext).getJobId();
				 String cpicConvId = ((SAPEventContext)eventContext).getCpicConvId();

				 this.activityLogger.debug(RuntimeMessageBundle.RESPOND_REQUEST_SHOW_TRACKING_MESSAGE, new String[] {rFor, jobId, cpicConvId});
			 }

			// Order matters: the response is filled, then the ABAP exception is recorded, and only
			// then is the reply finished.
			JCoResponse response = sapEventContext.getResponse();	
			responseIn.unmarshal(response);
			sapEventContext.setAbapEx(responseIn.getSapSystemException());
			sapEventContext.finishReply();
			
		}
		return null;
		}
		catch (ActivityFault e) {
	
			// sapEventContext is null if the failure came before the cast, and then there is no
			// context to mark.
			if( sapEventContext != null )
				sapEventContext.setCompleted(false);
			
			throw e;
		} catch (Exception e) {
	
			if( sapEventContext != null )
				sapEventContext.setCompleted(false);
			
			throw new ActivityFault(this.activityContext, e);
		}
	}

	@Override
	public String getReplyFor(){
		// Called from BaseAsyncActivity.init, so activityConfig must already be injected; the
		// value names the event context to reply to.
		return this.activityConfig.getReplyFor();
	}
}
