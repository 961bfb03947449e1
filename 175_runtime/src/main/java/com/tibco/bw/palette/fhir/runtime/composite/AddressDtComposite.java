/*
 * Fills a DSTU2 address from one input element. Coded use and type come from each child's value
 * attribute, and the text fields come from child element text. Repeated line elements are added in
 * order, and an optional period is read by a nested period reader. A field whose child is missing
 * stays unset.
 */
package com.tibco.bw.palette.fhir.runtime.composite;

import ca.uhn.fhir.model.dstu2.composite.AddressDt;
import ca.uhn.fhir.model.dstu2.composite.PeriodDt;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;

/**
 * Reads an input element into a DSTU2 AddressDt.
 */
public class AddressDtComposite<N> extends BaseComposite<N> {

	private final AddressDt composite = new AddressDt();

	public AddressDtComposite(N node, ProcessContext<N> processContext, ActivityLogger activityLogger) {
		super(node, processContext, activityLogger);
	}

	@Override
	public AddressDt getComposite() {
		return composite;
	}

	@Override
	public void readNode() {
		// use and type are coded, so code() reads the value attribute, and setValueAsString lets
		// the bound element take the code rather than a raw string.
		String use = code("use");
		if (use != null) {
			composite.getUseElement().setValueAsString(use);
		}
		String type = code("type");
		if (type != null) {
			composite.getTypeElement().setValueAsString(type);
		}
		String value = text("text");
		if (value != null) {
			composite.setText(value);
		}
		// Every line element is added in document order; the other fields read only the first
		// child with their name.
		for (N line : children("line")) {
			composite.addLine(getModel().getStringValue(line));
		}
		value = text("city");
		if (value != null) {
			composite.setCity(value);
		}
		value = text("district");
		if (value != null) {
			composite.setDistrict(value);
		}
		value = text("state");
		if (value != null) {
			composite.setState(value);
		}
		value = text("postalCode");
		if (value != null) {
			composite.setPostalCode(value);
		}
		value = text("country");
		if (value != null) {
			composite.setCountry(value);
		}
		N period = child("period");
		if (period != null) {
			// The nested reader shares this reader's context and logger, and readNode must run
			// before its composite is taken.
			PeriodDtComposite<N> periodComposite = new PeriodDtComposite<N>(period, processContext, activityLogger);
			periodComposite.readNode();
			composite.setPeriod(periodComposite.getComposite());
		}
	}
}
