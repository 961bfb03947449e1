package com.tibco.bw.palette.fhir.runtime.resources;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;

import org.genxdm.Model;

/**
 * A reader of one input element into a DSTU2 resource (or a part of one): readXml fills the
 * resource that getResource returns.
 */
public abstract class BaseInputToResource<N> {

	private final N inputXml;
	private final ProcessContext<N> processContext;
	private final ActivityLogger activityLogger;

	protected BaseInputToResource(N inputXml, ProcessContext<N> processContext, ActivityLogger activityLogger) {
		this.inputXml = inputXml;
		this.processContext = processContext;
		this.activityLogger = activityLogger;
	}

	public abstract Object getResource();

	public abstract void readXml();

	public N getInputXml() {
		return inputXml;
	}

	public ProcessContext<N> getProcessContext() {
		return processContext;
	}

	public ActivityLogger getActivityLogger() {
		return activityLogger;
	}

	public Model<N> getModel() {
		return processContext.getXMLProcessingContext().getModel();
	}
}
