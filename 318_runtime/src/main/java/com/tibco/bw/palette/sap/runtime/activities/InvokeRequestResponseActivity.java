/*
 * Invokes an RFC/BAPI function in SAP on the thread pool of the SAP connection shared resource,
 * through SharedPoolAsyncActivity's submit-and-notify flow. init fails with a lifecycle fault when
 * no connection resource is injected, and otherwise takes over that resource's pool. execute
 * builds a new SAPReqRespImpl for each call and picks the invocation path from the activity
 * configuration.
 */
package com.tibco.bw.palette.sap.runtime.activities;

import com.tibco.bw.palette.sap.model.sap.InvokeRequestResponse;
import com.tibco.bw.palette.sap.model.sap.internalization.InvokeRFC;
import com.tibco.bw.palette.sap.runtime.ActivityContants;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.core.SAPReqRespImpl;
import com.tibco.bw.palette.sap.runtime.fault.SAPActivityLifecycleFault;
import com.tibco.bw.palette.sap.runtime.message.BasicMessageConvertor;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionResource;

public class InvokeRequestResponseActivity<N> extends SharedPoolAsyncActivity<N>
	implements ActivityContants {
	
	

	@Property
	public InvokeRequestResponse activityConfig;
	protected BasicMessageConvertor<N> messageDecorator = null;
	@Property(name = "connectionReference")
	public SAPConnectionResource sharedResource;
	



	public void init() throws ActivityLifecycleFault {
		super.init();
		if (this.sharedResource == null) {
			throw new SAPActivityLifecycleFault (RuntimeMessageBundle.SAP_NO_SHAREDRESOURCE_ERROR.getErrorCode(), RuntimeMessageBundle.SAP_NO_SHAREDRESOURCE_ERROR.format(), null);
		}
		// The superclass init leaves executor null, so this assignment must happen before any
		// execute submits a task to it.
		executor = this.sharedResource.getThreadPool();
	}
	
	/**
	 * Runs on a pool thread inside the superclass Callable; whatever it returns or throws is
	 * stored in the ExecuteContext that postExecute reads.
	 */
	@Override
	public N execute(final N input,
			final ProcessContext<N> context) throws ActivityFault {

		SAPReqRespImpl<N> rpc = null;
		this.activityLogger.trace(RuntimeMessageBundle.START_ACTIVITY_EXECUTE, 
				new String[] { this.activityContext.getActivityName() });
		
		if( activityLogger.isDebugEnabled() ){
			String jobData = XMLUtils.serializeNode(input, this.activityContext.getXMLProcessingContext());
			String jobDataLog = "Invoke RFC/BAPI in SAP Activity Input data: \n" + 
					"---------------------------------------------\n" + 
					jobData + "\n" + 
					"----------------------------------------------\n";
			activityLogger.debug(RuntimeMessageBundle.DEBUG_INPUT_JOB_DATA,new String[] {jobDataLog});
		}
		
		N result = null;
		try {

			rpc = new SAPReqRespImpl<N>(this.activityLogger, input, context,  
					this.activityContext, this.activityConfig,  
					this.sharedResource); 
			
			
			InvokeRFC internalConfig = (InvokeRFC)this.activityConfig.getInternalConfig();
			String ckm = this.activityConfig.getInvocationProtocol();
			// tRFC is checked first, so it wins even when the internal config is one-way; the
			// one-way path leaves result null.
			if (ckm != null && ckm.equals("tRFC"))
			{
				
				result = rpc.invokeWithAsync();
			}
			else
			if(internalConfig != null && internalConfig.isOneWay()){
				 rpc.onOnewayInvoke();
			}
			else
			{
				result = rpc.onInvoke(input);
			}
		
		} catch (ActivityFault e) { 
			throw e;
		} catch (Exception e) {
			throw new ActivityFault(this.activityContext, e);  
		}

		return result;
	}
	

	
	
}
