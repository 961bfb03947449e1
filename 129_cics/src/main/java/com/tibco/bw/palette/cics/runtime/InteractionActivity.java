/*
 * Connects the CICS palette's Interaction activity to a CICS region: prepareRequest turns the
 * activity input into a RequestResponse and wraps it in a CTG or a direct CICS interaction,
 * depending on the connection resource. When a request finishes, prepareResponse removes the
 * notifier and the executing-task entry stored under the request's controller ID. It then builds
 * the output document, or passes the error along, through an ElementWrapper. The output carries
 * the returned bytes as base64, plus the response time and any timings text.
 */
package com.tibco.bw.palette.cics.runtime;

import com.tibco.bw.palette.cics.cicsmodel.DataCommunicationType;
import com.tibco.bw.palette.cics.cicsmodel.Interaction;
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

import java.util.ArrayList;

import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.xs.simple.Base64Codec;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class InteractionActivity<N> extends CicsActivity<N> {

    /**
     * Activity settings injected by the runtime; getActivityConfig returns this same object as an
     * InteractionConfig.
     */
    @Property
    public Interaction                activityConfig;

    @Property(name = "Region")
    public CicsConnectionResource     connectionResource;


    public InteractionActivity() {
        super();
    }


    @Override
    public void init() throws ActivityLifecycleFault {
        super.init();
    }

    @Override
    public CicsInteraction prepareRequest(N input, ProcessContext<N> context, String controllerID) throws ActivityFault {
        try { // build appropriate (CTG / CICS) request wrapper
            CicsInteraction interaction = null;
            // Resolves the userid, password, transaction id and MRO settings from input overrides
            // or the connection and activity defaults; only the direct CICS wrapper receives it.
            OverriddenParms op = new OverriddenParms(input, context, getConnectionConfig(),getActivityConfig(), activityContext);
    		ProcessingContext<N> pcx = activityContext.getXMLProcessingContext();
    		 String inputnamespace = getActivityContext().getActivityInputType().getTargetNamespace();
             // The controller ID travels inside the request, so prepareResponse can later find the
             // matching notifier.
             RequestResponse req = createRequestResponse(input,pcx, inputnamespace,controllerID);
            // The CTG wrapper gets only the activity and request; the direct CICS wrapper also
            // needs the resolved overrides.
            if (getConnectionConfig().isCtg()) {
                interaction = new CicsInteractionCtg(this, req);
            } else {
                interaction = new CicsInteractionCics<N>(this, op, req);
            }
            return interaction;
        }  catch (CicsRtException cre) {
            throw new CicsException(getActivityContext(), cre.getErrorCode(), cre.getMessage(), cre);
        }
    }


    /**
     * Builds the output for a finished request and notifies the waiting activity.
     */
    @Override
    public void prepareResponse(RequestResponse req, CicsRtException ex) {
        // Both maps are keyed by the same controller ID, and the entries are removed here once the
        // request has completed.
        AsyncActivityCompletionNotifier notifier = notifiers.remove(req.getControllerID());
        executingTasks.remove(req.getControllerID());

        N output = null;
        // On failure the output stays null and the exception is carried in the wrapper in its
        // place.
        if (ex == null) {
            output = getOutputNode(req);
        }

        ElementWrapper<N> ew = new ElementWrapper<N>(req.getControllerID(), output, ex);
        notifier.setReady(ew);
    }



    @Override
    public InteractionConfig getActivityConfig() {
        return activityConfig;
    }


    @Override
    public CicsConnectionResource getConnectionConfig() {
        return connectionResource;
    }
    
    
	/**
	 * Builds an InteractionOutput root in the activity's output namespace and fills it from the
	 * response.
	 */
	private N getOutputNode(RequestResponse resp) {
		ProcessingContext<N> context = resp.getPcx();
		String namespace = getActivityContext().getActivityOutputType().getTargetNamespace();
		MutableModel<N> model = context.getMutableContext().getModel();
		NodeFactory<N> factory = context.getMutableContext().getNodeFactory();
		N docRoot = getBaseOutputNode(context, model, namespace,
				"InteractionOutput"); //$NON-NLS-1$
		N childElem;
		N textNode;
		// In container mode, each output container whose trimmed name equals the configured output
		// container name adds one base64 "bytes" element, so matching duplicates add several.
		// Example: a container "OUT1 " matches the setting "OUT1". Otherwise the commarea is used,
		// if present.
		if (activityConfig.getCommunicationType() == DataCommunicationType.CONTAINER){
			if(resp !=null)
			{
				ArrayList<RequestResponse.Container> containers = resp.getOutputContainers();
	
				for (RequestResponse.Container container : containers) {
					if(container.getName().trim().equals(getActivityConfig().getContainerOut())){
						childElem = factory.createElement("","bytes","");//$NON-NLS-1$		//$NON-NLS-2$
						textNode = factory.createText(Base64Codec.encodeBase64(container.getContents()));
						model.appendChild(childElem, textNode);
						model.appendChild(docRoot, childElem);
					}
				}
			}
		}else{
			if(resp !=null && resp.getOutputCommarea()!=null)
			{
				childElem = factory.createElement("","bytes","");//$NON-NLS-1$	//$NON-NLS-2$
				textNode = factory.createText(Base64Codec.encodeBase64(resp.getOutputCommarea()));
				model.appendChild(childElem, textNode);
				model.appendChild(docRoot, childElem);
			}
		}		

		// add response time as element
		childElem = factory.createElement("","responsetimemillisec","");//$NON-NLS-1$//$NON-NLS-2$
		// The time is written as a decimal string, so 42 becomes "42".
		textNode = factory.createText(resp.getResponseTimeMillisecs() + "");//$NON-NLS-1$
		model.appendChild(docRoot, childElem);
		model.appendChild(childElem, textNode);
		
		// The timings element appears only when the response carries timings text.
		if (resp.getTimings() != null) {
			childElem = factory.createElement("", "timings", "");//$NON-NLS-1$ //$NON-NLS-2$
			textNode = factory.createText(resp.getTimings());
			model.appendChild(docRoot, childElem);
			model.appendChild(childElem, textNode);
		}

    	return docRoot;

	}
	
	  @Override
	  public boolean worksWith(String connectedVersion) {
	        // Accepts any connected version string.
	        return true;
	    }
    

}
