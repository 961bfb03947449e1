/*
 * Fills a DSTU2 contact point from one input element. The coded system, use and rank come from
 * value attributes, the value comes from element text, and an optional period is read by a nested
 * period reader.
 */
package com.tibco.bw.palette.fhir.runtime.composite;

import ca.uhn.fhir.model.dstu2.composite.ContactPointDt;
import ca.uhn.fhir.model.dstu2.composite.PeriodDt;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;

/**
 * Reads an input element into a DSTU2 ContactPointDt.
 */
public class ContactPointDtComposite<N> extends BaseComposite<N> {

	private final ContactPointDt composite = new ContactPointDt();

	public ContactPointDtComposite(N node, ProcessContext<N> processContext, ActivityLogger activityLogger) {
		super(node, processContext, activityLogger);
	}

	@Override
	public ContactPointDt getComposite() {
		return composite;
	}

	@Override
	public void readNode() {
		// system, use and rank are read by code(), so only their value attribute counts and any
		// element text is ignored. setValueAsString lets each typed element take the string.
		String system = code("system");
		if (system != null) {
			composite.getSystemElement().setValueAsString(system);
		}
		// value is a plain field, so it is read from the element's text, not from a value
		// attribute.
		String value = text("value");
		if (value != null) {
			composite.setValue(value);
		}
		String use = code("use");
		if (use != null) {
			composite.getUseElement().setValueAsString(use);
		}
		String rank = code("rank");
		if (rank != null) {
			composite.getRankElement().setValueAsString(rank);
		}
		N period = child("period");
		if (period != null) {
			PeriodDtComposite<N> periodComposite = new PeriodDtComposite<N>(period, processContext, activityLogger);
			periodComposite.readNode();
			composite.setPeriod(periodComposite.getComposite());
		}
	}
}
