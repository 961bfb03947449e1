/*
 * Fills a DSTU2 resource reference from the text of an input element's reference and display
 * children, leaving either one unset when its child is missing.
 */
package com.tibco.bw.palette.fhir.runtime.composite;

import ca.uhn.fhir.model.dstu2.composite.ResourceReferenceDt;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;

/**
 * Reads an input element into a DSTU2 ResourceReferenceDt.
 */
public class ResourceReferenceDtComposite<N> extends BaseComposite<N> {

	private final ResourceReferenceDt composite = new ResourceReferenceDt();

	public ResourceReferenceDtComposite(N node, ProcessContext<N> processContext, ActivityLogger activityLogger) {
		super(node, processContext, activityLogger);
	}

	@Override
	public ResourceReferenceDt getComposite() {
		return composite;
	}

	@Override
	public void readNode() {
		// Only the first reference and display elements are read; any further ones are ignored.
		String reference = text("reference");
		if (reference != null) {
			composite.setReference(reference);
		}
		String display = text("display");
		if (display != null) {
			composite.setDisplay(display);
		}
	}
}
