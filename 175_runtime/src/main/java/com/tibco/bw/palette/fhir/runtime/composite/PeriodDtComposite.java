/*
 * Fills a DSTU2 period from the text of an input element's start and end children; either one may
 * be absent and is then left unset.
 */
package com.tibco.bw.palette.fhir.runtime.composite;

import ca.uhn.fhir.model.dstu2.composite.PeriodDt;
import ca.uhn.fhir.model.primitive.DateTimeDt;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;

/**
 * Reads an input element into a DSTU2 PeriodDt.
 */
public class PeriodDtComposite<N> extends BaseComposite<N> {

	private final PeriodDt composite = new PeriodDt();

	public PeriodDtComposite(N node, ProcessContext<N> processContext, ActivityLogger activityLogger) {
		super(node, processContext, activityLogger);
	}

	@Override
	public PeriodDt getComposite() {
		return composite;
	}

	@Override
	public void readNode() {
		String start = text("start");
		if (start != null) {
			// Each bound goes to the DateTimeDt string constructor, which parses the text into a
			// date-time rather than storing the string.
			composite.setStart(new DateTimeDt(start));
		}
		String end = text("end");
		if (end != null) {
			composite.setEnd(new DateTimeDt(end));
		}
	}
}
