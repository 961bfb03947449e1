/*
 * Fills a patient's contact from one input element by passing each child to the composite reader
 * for its datatype and setting the result on a new contact. Relationship and telecom may repeat,
 * and every match is added in document order. Name, address, gender, organization and period are
 * read from the first child with that name only. A missing child leaves its field unset.
 */
package com.tibco.bw.palette.fhir.runtime.resources.patient;

import ca.uhn.fhir.model.dstu2.composite.AddressDt;
import ca.uhn.fhir.model.dstu2.composite.CodeableConceptDt;
import ca.uhn.fhir.model.dstu2.composite.ContactPointDt;
import ca.uhn.fhir.model.dstu2.composite.HumanNameDt;
import ca.uhn.fhir.model.dstu2.composite.PeriodDt;
import ca.uhn.fhir.model.dstu2.composite.ResourceReferenceDt;
import ca.uhn.fhir.model.dstu2.resource.Patient;

import com.tibco.bw.palette.fhir.runtime.composite.AddressDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.CodeableConceptDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.ContactPointDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.HumanNameDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.PeriodDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.ResourceReferenceDtComposite;
import com.tibco.bw.palette.fhir.runtime.resources.BaseInputToResource;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;

/**
 * Builds a Patient.Contact from a contact element: relationships, name, telecoms, address, gender,
 * organization and period.
 */
public class PatientContactInputToResource<N> extends BaseInputToResource<N> {

	/**
	 * Created empty in the constructor, filled by readXml and handed out by getResource.
	 */
	private Patient.Contact resource;

	public PatientContactInputToResource(N xmlNode, ProcessContext<N> pc, ActivityLogger activityLogger) {
		super(xmlNode, pc, activityLogger);
		resource = new Patient.Contact();
	}

	@Override
	public Object getResource() {
		return resource;
	}

	@Override
	public void readXml() {
		for (N relationship : getModel().getChildElementsByName(getInputXml(), null, "relationship")) {
			// Each relationship element gets its own concept reader, so two relationships give two
			// entries in the same order.
			CodeableConceptDtComposite<N> comp = new CodeableConceptDtComposite<N>(relationship, getProcessContext(), getActivityLogger());
			comp.readNode();
			resource.addRelationship(comp.getComposite());
		}
		N name = getModel().getFirstChildElementByName(getInputXml(), null, "name");
		if (name != null) {
			// Only the first name element is read, since a contact holds a single name.
			HumanNameDtComposite<N> comp = new HumanNameDtComposite<N>(name, getProcessContext(), getActivityLogger());
			comp.readNode();
			resource.setName(comp.getComposite());
		}
		for (N telecom : getModel().getChildElementsByName(getInputXml(), null, "telecom")) {
			// Each telecom element is read by its own contact point reader and added in document
			// order.
			ContactPointDtComposite<N> comp = new ContactPointDtComposite<N>(telecom, getProcessContext(), getActivityLogger());
			comp.readNode();
			resource.addTelecom(comp.getComposite());
		}
		N address = getModel().getFirstChildElementByName(getInputXml(), null, "address");
		if (address != null) {
			AddressDtComposite<N> comp = new AddressDtComposite<N>(address, getProcessContext(), getActivityLogger());
			comp.readNode();
			resource.setAddress(comp.getComposite());
		}
		N gender = getModel().getFirstChildElementByName(getInputXml(), null, "gender");
		if (gender != null) {
			// Gender is coded in the same way as the composites' coded fields: its code is in the
			// value attribute, not in the element text. A gender element without that attribute is
			// skipped.
			String value = getModel().getAttributeStringValue(gender, "", "value");
			if (value != null) {
				// The code is lowercased before it is set, so "Male" becomes "male", the lowercase
				// form that FHIR administrative-gender codes take.
				resource.getGenderElement().setValueAsString(value.toLowerCase());
			}
		}
		N organization = getModel().getFirstChildElementByName(getInputXml(), null, "organization");
		if (organization != null) {
			// The organization is read as a plain reference with reference and display text.
			ResourceReferenceDtComposite<N> comp = new ResourceReferenceDtComposite<N>(organization, getProcessContext(), getActivityLogger());
			comp.readNode();
			resource.setOrganization(comp.getComposite());
		}
		N period = getModel().getFirstChildElementByName(getInputXml(), null, "period");
		if (period != null) {
			// The period reader turns the start and end text into date-times before the period is
			// set on the contact.
			PeriodDtComposite<N> comp = new PeriodDtComposite<N>(period, getProcessContext(), getActivityLogger());
			comp.readNode();
			resource.setPeriod(comp.getComposite());
		}
	}
}
