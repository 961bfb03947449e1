/*
 * Gathers the outputs of a configured list of activities into one element. execute finds or builds
 * a container element shaped by this activity's output type. It then looks up each named
 * activity's output in the process context and appends every one found as a child. With no names
 * configured it returns null, and any failure is wrapped in an ActivityFault.
 */
package com.tibco.bw.core.runtime.internalactivity;

import com.tibco.bw.core.model.internalactivities.AccumulateEnd;
import com.tibco.bw.core.runtime.api.InternalSyncActivity;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.impl.ProcessContextImpl;

import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.xs.components.ElementDefinition;

public class AccumulateEndActivity<N> extends InternalSyncActivity<N>{

	@Property
	public AccumulateEnd activityConfig;
	
	@Override
	public N execute(N activityInput, ProcessContext<N> processContext)
			throws ActivityFault {
		N accumulatedOutput = null;
		// get the activity names that we need to accumulate
		EList<String> activityNames = activityConfig.getActivityNames();
		// An empty or missing name list skips all work, and the method returns null.
		if(activityNames != null && !activityNames.isEmpty()){
			try{
				ProcessContextImpl<N> processContextImpl = (ProcessContextImpl<N>)processContext;
				// A value already stored under this activity's own name is reused, so new outputs
				// are appended to it instead of to a fresh element.
				accumulatedOutput = (N)processContextImpl.getVariable(this.activityContext.getActivityName());
				
				// build the Accumulated output element
				if(accumulatedOutput == null){
					accumulatedOutput = buildAccumulatedOutputElement();
				}
				
				ProcessingContext<N> pcx = activityContext.getXMLProcessingContext();
				MutableModel<N> model = pcx.getMutableContext().getModel();
				for(String activityName : activityNames){
					
					N activityOutput = getActivityOutput(processContextImpl, activityName);
					
					// Activities with no stored output are skipped rather than causing a fault.
					if(activityOutput != null){
						model.appendChild(accumulatedOutput, activityOutput);					
					}
				}
				
			}catch(Throwable th){
				throw new ActivityFault(this.activityContext, th);
			}	
		}
		return accumulatedOutput;
	}

	private N getActivityOutput(ProcessContextImpl<N> processContext, String activityName){
		
		activityConfig.eContents();
		activityConfig.eContainingFeature();
		
		processContext.getVariable(activityName);
		
		
		N activityOutput = null;
		
		
		// The plain activity name is tried first, then the key activityName + "." + partName, e.g.
		// "Log.out" for activity "Log" and part "out"; the fallback value is accepted only when it
		// is an XML element node.
		if(processContext.getVariable(activityName) != null){
			activityOutput = (N) processContext.getVariable(activityName);
		}else if(processContext.getVariables() != null){
			String partName = activityConfig.getPartName();
			Map<String, Object> allVars = processContext.getVariables();
			Object object = allVars.get(activityName + "." + partName);
			if(null != object
					&& processContext.getXMLProcessingContext().isNode(object)
					&& processContext.getXMLProcessingContext().getModel().isElement((N) object)){
				activityOutput = (N)object;
			}	
		}
		
		return activityOutput;
	}
	
	/**
	 * Builds a document holding one empty element named by the output type's namespace and local
	 * name with prefix "accm", and returns that element rather than the document.
	 */
	private N buildAccumulatedOutputElement(){
		ProcessingContext<N> pcx = activityContext.getXMLProcessingContext();
		Model<N> model = pcx.getModel();
		ElementDefinition elementDef = this.activityContext.getActivityOutputType();
        FragmentBuilder<N> fragBuilder = pcx.newFragmentBuilder();
        fragBuilder.startDocument(null, null);
		{
            fragBuilder.startElement(elementDef.getTargetNamespace(), elementDef.getLocalName(), "accm");
            {}
            fragBuilder.endElement();
        }
        fragBuilder.endDocument();
        N doc = fragBuilder.getNode();
        return model.getFirstChildElement(doc);	
	}
	
	@Override
	public boolean isActivityOutputValidationRequired() {
		// no need to validate the output
		return false;
	}
	
}
