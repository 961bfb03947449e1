/*
 * Fills a DSTU2 coding from the text of the system, version, code, display and userSelected
 * children, leaving a field unset when its child is missing.
 */
package com.tibco.bw.palette.fhir.runtime.composite;

import ca.uhn.fhir.model.dstu2.composite.CodingDt;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;

/**
 * Reads an input element into a DSTU2 CodingDt.
 */
public class CodingDtComposite<N> extends BaseComposite<N> {

	private final CodingDt composite = new CodingDt();

	public CodingDtComposite(N node, ProcessContext<N> processContext, ActivityLogger activityLogger) {
		super(node, processContext, activityLogger);
	}

	@Override
	public CodingDt getComposite() {
		return composite;
	}

	@Override
	public void readNode() {
		String value = text("system");
		if (value != null) {
			composite.setSystem(value);
		}
		value = text("version");
		if (value != null) {
			composite.setVersion(value);
		}
		value = text("code");
		if (value != null) {
			composite.setCode(value);
		}
		value = text("display");
		if (value != null) {
			composite.setDisplay(value);
		}
		value = text("userSelected");
		if (value != null) {
			// Boolean.parseBoolean gives true only for "true" in any case. "TRUE" gives true,
			// while "1", "yes" or empty text give false and never raise an error.
			composite.setUserSelected(Boolean.parseBoolean(value));
		}
	}
}
