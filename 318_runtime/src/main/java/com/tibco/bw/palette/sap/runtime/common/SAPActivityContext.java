/*
 * Gives SAP activities one view over either a process activity context or an event source context,
 * whichever was passed in. Each getter asks the activity context first, then the event source
 * context, and otherwise returns a default such as null or an empty string. The output type,
 * module resource and typed context getters also store their answer in a field. A value set
 * through their setters is therefore returned only when neither context is present.
 */
package com.tibco.bw.palette.sap.runtime.common;

import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.ModuleResource;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.typed.TypedContext;
import org.genxdm.xs.components.ElementDefinition;

public class SAPActivityContext<N> {
	private ActivityContext<N> activityContext;
	private EventSourceContext<N> eventSourceContext;
	private SAPActivity sapModel;
	private ElementDefinition outputType;
	private ModuleResource<N> moduleResource;
	private TypedContext<N, Object> typedContext;
	
	/**
	 * Either context may be null; the model is stored as given.
	 */
	public SAPActivityContext(ActivityContext<N> activityContext,EventSourceContext<N> eventSourceContext, SAPActivity sapModel) {
		this.activityContext = activityContext;
		this.eventSourceContext = eventSourceContext;
		this.sapModel = sapModel;
	}

	public ActivityContext<N> getActivityContext() {
		return activityContext;
	}

	public void setActivityContext(ActivityContext<N> activityContext) {
		this.activityContext = activityContext;
	}

	public EventSourceContext<N> getEventSourceContext() {
		return eventSourceContext;
	}

	public void setEventSourceContext(EventSourceContext<N> eventSourceContext) {
		this.eventSourceContext = eventSourceContext;
	}
	
	public SAPActivity getSAPModel() {
		return sapModel;
	}

	public void setAdapterModel(SAPActivity sapModel) {
		this.sapModel = sapModel;
	}
    
	/**
	 * Null when neither context is set, which makes getModel below throw NullPointerException.
	 */
	public ProcessingContext<N> getProcessingContext() {
		ProcessingContext<N> processingContext = null;

		if (activityContext != null) {
			processingContext = activityContext.getXMLProcessingContext();
		} else if (eventSourceContext != null) {
			processingContext = eventSourceContext.getXMLProcessingContext();
		}
		return processingContext;
	}
	
	/**
	 * Overwrites the stored field on every call while a context exists, so setOutputType has a
	 * lasting effect only when both contexts are null.
	 */
	public ElementDefinition getOutputType() {
		if (activityContext != null) {
			outputType = activityContext.getActivityOutputType();
		} else if (eventSourceContext != null) {
			outputType = eventSourceContext.getEventSourceOutputType();
		}
		return outputType;
	}

	public void setOutputType(ElementDefinition outputType) {
		this.outputType = outputType;
	}

	/**
	 * Only an activity context supplies an input type; with just an event source context this
	 * returns null.
	 */
	public ElementDefinition getInputType() {
		if (activityContext != null) {
			return activityContext.getActivityInputType();
		}
		
		return null;
	}
	
	public Model<N> getModel() {
		return getProcessingContext().getModel();
	}
	
	public ModuleResource<N> getModuleResource() {
		if (activityContext != null) {
			moduleResource = activityContext.getModuleResource();
		} else if (eventSourceContext != null) {
			moduleResource = eventSourceContext.getModuleResource();
		}

		return moduleResource;
	}

	public void setModuleResource(ModuleResource<N> moduleResource) {
		this.moduleResource = moduleResource;
	}

	public TypedContext<N, Object> getTypedContext() {
		if (activityContext != null) {
			typedContext =activityContext.getXMLTypedContext();
		} else if (eventSourceContext != null) {
			typedContext =eventSourceContext.getXMLTypedContext();
		}
		
		return typedContext;
	}

	public void setTypedContext(TypedContext<N, Object> typedContext) {
		this.typedContext = typedContext;
	}

	public String getActivityName() {
		if (activityContext != null) {
			return activityContext.getActivityName();
		} else if (eventSourceContext != null) {
			return eventSourceContext.getEventSourceName();
		}
		return "";
	}

	/**
	 * Keeps only the last segment when the name splits on "/" into exactly three parts. "a/b/c"
	 * gives "c", and "/a/b" gives "b" because of the leading empty part. "a/b/c/" also gives "c",
	 * since split drops trailing empty strings. "a/b" and "a/b/c/d" come back unchanged.
	 */
	public String getModuleName() {
		String moduleName = "";
		if (activityContext != null) {
			moduleName = activityContext.getModuleName();
		} else if (eventSourceContext != null) {
			moduleName =eventSourceContext.getModuleName();
		}

		if(moduleName != null){
			String[] moduleNames = moduleName.split("/");
			if(moduleNames != null && moduleNames.length == 3){
			    moduleName = moduleNames[2];
			}
		}
		
		return moduleName;
	}

	public String getModuleVersion() {
		if (activityContext != null) {
			return activityContext.getModuleVersion();
		} else if (eventSourceContext != null) {
			// the event source context gives no module version
			return ""; 
		}
		
		return "";
	}
	
	public String getProcessName() {
		if (activityContext != null) {
			return activityContext.getProcessName();
		} else if (eventSourceContext != null) {
			return eventSourceContext.getProcessName();
		}
		return "";
	}
	
	/**
	 * Returns null when neither context is present, so callers that log through it must handle
	 * that.
	 */
	public ActivityLogger getActivityLogger(Class<?> clazz) {
		if (activityContext != null) {
			return activityContext.getActivityLogger(clazz);
		} else if (eventSourceContext != null) {
			return eventSourceContext.getActivityLogger(clazz);
		}
		
		return null;
	}
}
