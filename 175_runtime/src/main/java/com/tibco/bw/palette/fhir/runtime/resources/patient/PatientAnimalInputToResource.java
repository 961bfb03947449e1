/*
 * Fills a patient's animal part from one input element. Species, breed and gender status are each
 * read as a codeable concept by one shared helper. The helper returns null for a missing child, so
 * that field stays unset.
 */
package com.tibco.bw.palette.fhir.runtime.resources.patient;

import ca.uhn.fhir.model.dstu2.composite.CodeableConceptDt;
import ca.uhn.fhir.model.dstu2.resource.Patient;

import com.tibco.bw.palette.fhir.runtime.composite.CodeableConceptDtComposite;
import com.tibco.bw.palette.fhir.runtime.resources.BaseInputToResource;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;

/**
 * Builds a Patient.Animal from an animal element: its species, breed and gender status.
 */
public class PatientAnimalInputToResource<N> extends BaseInputToResource<N> {

	private Patient.Animal resource;

	public PatientAnimalInputToResource(N xmlNode, ProcessContext<N> pc, ActivityLogger activityLogger) {
		super(xmlNode, pc, activityLogger);
		// A new, empty animal for each reader; readXml fills it and getResource hands it out.
		resource = new Patient.Animal();
	}

	@Override
	public Object getResource() {
		return resource;
	}

	@Override
	public void readXml() {
		// Each concept is set only when the helper found its child, so a missing species leaves
		// the species unset.
		CodeableConceptDt species = concept("species");
		if (species != null) {
			resource.setSpecies(species);
		}
		CodeableConceptDt breed = concept("breed");
		if (breed != null) {
			resource.setBreed(breed);
		}
		CodeableConceptDt genderStatus = concept("genderStatus");
		if (genderStatus != null) {
			resource.setGenderStatus(genderStatus);
		}
	}

	/**
	 * Finds the first child with that name and reads it with a fresh concept reader, which shares
	 * this reader's context and logger. Returns the filled concept, or null when no such child
	 * exists.
	 */
	private CodeableConceptDt concept(String name) {
		N node = getModel().getFirstChildElementByName(getInputXml(), null, name);
		if (node == null) {
			return null;
		}
		CodeableConceptDtComposite<N> comp = new CodeableConceptDtComposite<N>(node, getProcessContext(), getActivityLogger());
		comp.readNode();
		return comp.getComposite();
	}
}
