/*
 * Fills a DSTU2 human name from one input element. The coded use comes from its value attribute
 * and text from element text. Each repeated name part is added in order, and an optional period is
 * read by a nested period reader.
 */
package com.tibco.bw.palette.fhir.runtime.composite;

import ca.uhn.fhir.model.dstu2.composite.HumanNameDt;
import ca.uhn.fhir.model.dstu2.composite.PeriodDt;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;

/**
 * Reads an input element into a DSTU2 HumanNameDt.
 */
public class HumanNameDtComposite<N> extends BaseComposite<N> {

	private final HumanNameDt composite = new HumanNameDt();

	public HumanNameDtComposite(N node, ProcessContext<N> processContext, ActivityLogger activityLogger) {
		super(node, processContext, activityLogger);
	}

	@Override
	public HumanNameDt getComposite() {
		return composite;
	}

	@Override
	public void readNode() {
		// use is coded, so only the value attribute of the use element is read.
		String use = code("use");
		if (use != null) {
			composite.getUseElement().setValueAsString(use);
		}
		String text = text("text");
		if (text != null) {
			composite.setText(text);
		}
		// family, given, prefix and suffix may repeat, and every match is added in document order,
		// so two given elements give two given names in that order.
		for (N family : children("family")) {
			composite.addFamily(getModel().getStringValue(family));
		}
		for (N given : children("given")) {
			composite.addGiven(getModel().getStringValue(given));
		}
		for (N prefix : children("prefix")) {
			composite.addPrefix(getModel().getStringValue(prefix));
		}
		for (N suffix : children("suffix")) {
			composite.addSuffix(getModel().getStringValue(suffix));
		}
		N period = child("period");
		if (period != null) {
			PeriodDtComposite<N> periodComposite = new PeriodDtComposite<N>(period, processContext, activityLogger);
			periodComposite.readNode();
			composite.setPeriod(periodComposite.getComposite());
		}
	}
}
