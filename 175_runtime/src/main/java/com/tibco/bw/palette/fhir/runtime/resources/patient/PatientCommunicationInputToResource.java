/*
 * Fills a patient's communication part from one input element. The language child is read as a
 * codeable concept, and the preferred child's text becomes a boolean. A missing child leaves its
 * field unset.
 */
package com.tibco.bw.palette.fhir.runtime.resources.patient;

import ca.uhn.fhir.model.dstu2.composite.CodeableConceptDt;
import ca.uhn.fhir.model.dstu2.resource.Patient;

import com.tibco.bw.palette.fhir.runtime.composite.CodeableConceptDtComposite;
import com.tibco.bw.palette.fhir.runtime.resources.BaseInputToResource;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;

/**
 * Builds a Patient.Communication from a communication element: its language and whether it is
 * preferred.
 */
public class PatientCommunicationInputToResource<N> extends BaseInputToResource<N> {

	private Patient.Communication resource;

	public PatientCommunicationInputToResource(N xmlNode, ProcessContext<N> pc, ActivityLogger activityLogger) {
		super(xmlNode, pc, activityLogger);
		resource = new Patient.Communication();
	}

	@Override
	public Object getResource() {
		return resource;
	}

	@Override
	public void readXml() {
		N language = getModel().getFirstChildElementByName(getInputXml(), null, "language");
		if (language != null) {
			// The language is a full codeable concept, so its codings and text are read by the
			// concept reader.
			CodeableConceptDtComposite<N> comp = new CodeableConceptDtComposite<N>(language, getProcessContext(), getActivityLogger());
			comp.readNode();
			resource.setLanguage(comp.getComposite());
		}
		N preferred = getModel().getFirstChildElementByName(getInputXml(), null, "preferred");
		if (preferred != null) {
			// The text is parsed with Boolean.parseBoolean, so only "true" in any case gives true;
			// "false", "1" or empty text all give false.
			String value = getModel().getStringValue(preferred);
			if (value != null) {
				resource.setPreferred(Boolean.parseBoolean(value));
			}
		}
	}
}
