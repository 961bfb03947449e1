/*
 * Container-based CICS activity whose input lists its containers explicitly. It draws its
 * configuration from the ContainerInteraction property and its connection from the Region
 * resource. Because it is not an InteractionActivity, createRequestResponse builds its request
 * from the InputContainer elements. prepareRequest wraps that request in a CTG or a direct CICS
 * interaction, depending on the connection. prepareResponse later removes the controller's task
 * and notifier and delivers an ElementWrapper, which postExecute unwraps.
 */
package com.tibco.bw.palette.cics.runtime;

import com.tibco.bw.palette.cics.cicsmodel.ContainerInteraction;
import com.tibco.bw.palette.cics.cicsmodel.InteractionConfig;
import com.tibco.bw.palette.cics.client.RequestResponse;
import com.tibco.bw.palette.cics.client.net.CicsInteraction;
import com.tibco.bw.palette.cics.client.net.CicsInteractionCics;
import com.tibco.bw.palette.cics.client.net.CicsInteractionCtg;
import com.tibco.bw.palette.cics.client.net.CicsRtException;
import com.tibco.bw.palette.cics.runtime.exception.CicsException;
import com.tibco.bw.palette.cics.runtime.util.OverriddenParms;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.cicsconnection.runtime.CicsConnectionResource;

import org.genxdm.ProcessingContext;

public class ContainerInteractionActivity<N> extends CicsActivity<N>
{

	protected String overridenUserid;
	protected String overridenPassword;

	@Property
	public ContainerInteraction activityConfig;

	@Property(name = "Region")
	public CicsConnectionResource connectionResource;

	///////////////////////////////////////////////////////////
	// Life cycle
	//

	@Override
	public void init() throws ActivityLifecycleFault{
		super.init();

	}

	@Override
	public CicsInteraction prepareRequest(N input, ProcessContext<N> context, String controllerID)
	throws ActivityFault{

		try{	
			CicsInteraction interaction = null;

			ProcessingContext<N> pcx = activityContext.getXMLProcessingContext();
			// The overridden parameters are built from the input, context and both configurations,
			// and only the non-CTG interaction receives them.
			OverriddenParms op = new OverriddenParms(input, context, getConnectionConfig(), getActivityConfig(), activityContext);

			String inputnamespace = getActivityContext().getActivityInputType().getTargetNamespace();
			RequestResponse req = createRequestResponse(input, pcx, inputnamespace, controllerID);

			// The connection's CTG flag selects the transport: CTG interactions get only the
			// request, while direct CICS interactions also get the overridden parameters.
			if (getConnectionConfig().isCtg()) {
				interaction = new CicsInteractionCtg(this, req);
			} else {
				interaction = new CicsInteractionCics<>(this, op, req);
			}
			return interaction;

		}catch(CicsRtException cre){
			//Rethrow as CicsException
			throw new CicsException(getActivityContext(), cre.getErrorCode(), cre.getMessage(), cre);			
		}
	}

	@Override
	public void prepareResponse(RequestResponse req, CicsRtException ex){
		//Get elements necessary for response.

		AsyncActivityCompletionNotifier notifier = notifiers.remove(req.getControllerID());
		// Both entries for this controller ID are removed, so cancel no longer finds the finished
		// task. The notifier is the one stored by execute.
		executingTasks.remove(req.getControllerID());
		N output = null;
		// The output tree is built only on success. On failure the wrapper carries a null node and
		// the exception, which postExecute then throws.
		if (ex == null) {
			output = (N) getContainerResponse(req);
		}
		ElementWrapper<N> ew = new ElementWrapper<N>(req.getControllerID(), output, ex);

		// actually notify about change in status
		notifier.setReady(ew);
	}



	@Override
	public InteractionConfig getActivityConfig() {
		return this.activityConfig;
	}

	@Override
	public CicsConnectionResource getConnectionConfig() {
		return this.connectionResource;
	}

	@Override
	public boolean worksWith(String connectedVersion) {

		// Accepts every CICS version.
		return true;
	}


}
