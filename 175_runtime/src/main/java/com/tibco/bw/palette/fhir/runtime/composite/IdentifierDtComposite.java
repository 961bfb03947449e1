/*
 * Fills a DSTU2 identifier from one input element, using the other readers for its parts. It reads
 * a coded use, a type as a codeable concept, system and value text, an optional period and an
 * optional assigner reference. Each part is set only when its child element is present.
 */
package com.tibco.bw.palette.fhir.runtime.composite;

import ca.uhn.fhir.model.dstu2.composite.CodingDt;
import ca.uhn.fhir.model.dstu2.composite.IdentifierDt;
import ca.uhn.fhir.model.dstu2.composite.PeriodDt;
import ca.uhn.fhir.model.dstu2.composite.ResourceReferenceDt;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;

/**
 * Reads an input element into a DSTU2 IdentifierDt.
 */
public class IdentifierDtComposite<N> extends BaseComposite<N> {

	private final IdentifierDt composite = new IdentifierDt();

	public IdentifierDtComposite(N node, ProcessContext<N> processContext, ActivityLogger activityLogger) {
		super(node, processContext, activityLogger);
	}

	@Override
	public IdentifierDt getComposite() {
		return composite;
	}

	@Override
	public void readNode() {
		String use = code("use");
		if (use != null) {
			composite.getUseElement().setValueAsString(use);
		}
		N type = child("type");
		if (type != null) {
			// The type is first read into a separate concept, whose parts are then copied onto the
			// identifier's own type.
			CodeableConceptDtComposite<N> typeComposite = new CodeableConceptDtComposite<N>(type, processContext, activityLogger);
			typeComposite.readNode();
			ca.uhn.fhir.model.dstu2.composite.CodeableConceptDt concept =
					typeComposite.getComposite();
			// Each coding is added to the identifier's existing type in order, instead of
			// replacing the type with the concept that was read.
			for (CodingDt coding : concept.getCoding()) {
				composite.getType().addCoding(coding);
			}
			// The text is copied as well, whether or not the type element had a text child.
			composite.getType().setText(concept.getText());
		}
		String value = text("system");
		if (value != null) {
			composite.setSystem(value);
		}
		value = text("value");
		if (value != null) {
			composite.setValue(value);
		}
		N period = child("period");
		if (period != null) {
			PeriodDtComposite<N> periodComposite = new PeriodDtComposite<N>(period, processContext, activityLogger);
			periodComposite.readNode();
			composite.setPeriod(periodComposite.getComposite());
		}
		N assigner = child("assigner");
		if (assigner != null) {
			// The assigner is read as a reference that holds only reference and display text.
			ResourceReferenceDtComposite<N> assignerComposite = new ResourceReferenceDtComposite<N>(assigner, processContext, activityLogger);
			assignerComposite.readNode();
			composite.setAssigner(assignerComposite.getComposite());
		}
	}
}
