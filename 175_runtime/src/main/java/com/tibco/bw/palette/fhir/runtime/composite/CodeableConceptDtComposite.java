/*
 * Fills a DSTU2 codeable concept from one input element. Each coding child is read by its own
 * coding reader and appended, and then the optional text is set.
 */
package com.tibco.bw.palette.fhir.runtime.composite;

import ca.uhn.fhir.model.dstu2.composite.CodeableConceptDt;
import ca.uhn.fhir.model.dstu2.composite.CodingDt;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;

/**
 * Reads an input element into a DSTU2 CodeableConceptDt.
 */
public class CodeableConceptDtComposite<N> extends BaseComposite<N> {

	private final CodeableConceptDt composite = new CodeableConceptDt();

	public CodeableConceptDtComposite(N node, ProcessContext<N> processContext, ActivityLogger activityLogger) {
		super(node, processContext, activityLogger);
	}

	@Override
	public CodeableConceptDt getComposite() {
		return composite;
	}

	@Override
	public void readNode() {
		for (N coding : children("coding")) {
			// A fresh reader for each coding element keeps their values apart. They are added in
			// document order, so two coding elements give a list of two.
			CodingDtComposite<N> codingComposite = new CodingDtComposite<N>(coding, processContext, activityLogger);
			codingComposite.readNode();
			composite.addCoding(codingComposite.getComposite());
		}
		String text = text("text");
		if (text != null) {
			composite.setText(text);
		}
	}
}
