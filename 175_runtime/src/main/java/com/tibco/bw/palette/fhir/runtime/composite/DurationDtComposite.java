/*
 * Fills a DSTU2 duration from the text of the value, unit, system and code children; each missing
 * child leaves its field unset.
 */
package com.tibco.bw.palette.fhir.runtime.composite;

import ca.uhn.fhir.model.dstu2.composite.DurationDt;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;

/**
 * Reads an input element into a DSTU2 DurationDt.
 */
public class DurationDtComposite<N> extends BaseComposite<N> {

	private final DurationDt composite = new DurationDt();

	public DurationDtComposite(N node, ProcessContext<N> processContext, ActivityLogger activityLogger) {
		super(node, processContext, activityLogger);
	}

	@Override
	public DurationDt getComposite() {
		return composite;
	}

	@Override
	public void readNode() {
		String value = text("value");
		if (value != null) {
			// The value goes through the typed element's setValueAsString, so text such as "1.5"
			// is parsed as a number; unit, system and code are stored as given.
			composite.getValueElement().setValueAsString(value);
		}
		value = text("unit");
		if (value != null) {
			composite.setUnit(value);
		}
		value = text("system");
		if (value != null) {
			composite.setSystem(value);
		}
		value = text("code");
		if (value != null) {
			composite.setCode(value);
		}
	}
}
