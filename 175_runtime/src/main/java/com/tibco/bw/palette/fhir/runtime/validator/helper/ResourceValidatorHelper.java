/*
 * Builds a FHIR resource from the activity input, has the server validate it and turns the
 * returned OperationOutcome into the activity output. resourceValidation chooses a reader by
 * resource type and fills it from the input. It then sends the reader's resource through the
 * client's validate call and keeps the outcome in a field. output reads that field and adds one
 * Result element per issue, so resourceValidation must run first: before it the outcome is null
 * and output adds no results.
 */
package com.tibco.bw.palette.fhir.runtime.validator.helper;

import ca.uhn.fhir.model.dstu2.resource.OperationOutcome;
import ca.uhn.fhir.rest.api.MethodOutcome;
import ca.uhn.fhir.rest.client.api.IGenericClient;

import com.tibco.bw.palette.fhir.model.fhir.SelectResource;
import com.tibco.bw.palette.fhir.model.fhir.ValidationType;
import com.tibco.bw.palette.fhir.runtime.FhirPluginMessageBundle;
import com.tibco.bw.palette.fhir.runtime.output.ActivityOutputHelper;
import com.tibco.bw.palette.fhir.runtime.resources.BaseInputToResource;
import com.tibco.bw.palette.fhir.runtime.resources.communicationrequest.CommunicationRequestInputToResource;
import com.tibco.bw.palette.fhir.runtime.resources.documentreference.DocumentReferenceInputToResource;
import com.tibco.bw.palette.fhir.runtime.resources.encounter.EncounterInputToResource;
import com.tibco.bw.palette.fhir.runtime.resources.patient.PatientInputToResource;
import com.tibco.bw.palette.fhir.runtime.resources.practitioner.PractitionerInputToResource;
import com.tibco.bw.palette.fhir.runtime.util.FhirResourceTagConstants;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;

import org.hl7.fhir.instance.model.api.IBaseResource;

/**
 * Validates the resource of the activity's input on the FHIR server (its $validate operation) and
 * turns the server's OperationOutcome into the activity output: one Result a reported issue. A
 * resource that the server refuses comes back as the client's BaseServerResponseException.
 */
public class ResourceValidatorHelper<N> {

	/**
	 * A SelectResource value; reader() accepts five of them and rejects the rest.
	 */
	private final int resourceType;
	/**
	 * Read only to name the validation type in the trace message.
	 */
	private final int validationType;
	private final N input;
	private final ProcessContext<N> processContext;
	private final ActivityContext<N> activityContext;
	private final IGenericClient client;
	private final ActivityLogger logger;
	/**
	 * Set by resourceValidation and read by output; null until a validation has run.
	 */
	private OperationOutcome outcome;

	public ResourceValidatorHelper(int resourceType, int validationType, N input, ProcessContext<N> processContext,
			ActivityContext<N> activityContext, IGenericClient client, ActivityLogger logger) {
		this.resourceType = resourceType;
		this.validationType = validationType;
		this.input = input;
		this.processContext = processContext;
		this.activityContext = activityContext;
		this.client = client;
		this.logger = logger;
	}

	public void resourceValidation() {
		BaseInputToResource<N> reader = reader();
		// Fills the reader from the input before its resource is taken for the server call.
		reader.readXml();
		logger.trace(FhirPluginMessageBundle.FHIR_EVENTS, "Validating " + SelectResource.get(resourceType) + " against its " + ValidationType.get(validationType));
		MethodOutcome methodOutcome = client.validate().resource((IBaseResource) reader.getResource()).execute();
		// The outcome is cast to the DSTU2 OperationOutcome model, so the client must return that
		// kind or the cast throws.
		outcome = (OperationOutcome) methodOutcome.getOperationOutcome();
	}

	private BaseInputToResource<N> reader() {
		switch (resourceType) {
		case SelectResource.PATIENT_VALUE:
			return new PatientInputToResource<N>(input, processContext, logger);
		case SelectResource.PRACTITIONER_VALUE:
			return new PractitionerInputToResource<N>(input, processContext, logger);
		case SelectResource.ENCOUNTER_VALUE:
			return new EncounterInputToResource<N>(input, processContext, logger);
		case SelectResource.DOCUMENT_REFERENCE_VALUE:
			return new DocumentReferenceInputToResource<N>(input, processContext, logger);
		case SelectResource.COMMUNICATION_REQUEST_VALUE:
			return new CommunicationRequestInputToResource<N>(input, processContext, logger);
		// Any other type fails here, before any request reaches the server.
		default:
			throw new IllegalArgumentException("No reader for resource " + SelectResource.get(resourceType));
		}
	}

	/** ActivityOutput with a Result (severity, code, diagnostics, locationString) per issue of the outcome. */
	public N output() {
		ActivityOutputHelper<N> helper = new ActivityOutputHelper<N>(activityContext, outcome);
		helper.createXmlOutput();
		N activityOutput = helper.getOutput();
		// Without an outcome, the output holds only what createXmlOutput built.
		if (outcome == null) {
			return activityOutput;
		}
		FhirResourceTagConstants tags = FhirResourceTagConstants.INSTANCE;
		for (OperationOutcome.Issue issue : outcome.getIssue()) {
			// An empty namespace and prefix make each Result and its children unqualified
			// elements.
			N result = helper.factory.createElement("", tags.RESULT, "");
			// append drops null values, so a Result lists only the fields the issue has: an issue
			// with severity and code, no diagnostics and two locations gives severity, code and
			// two locationString children.
			append(helper, result, tags.SEVERITY, issue.getSeverity());
			append(helper, result, tags.CODE, issue.getCode());
			append(helper, result, tags.DIAGNOSTICS, issue.getDiagnostics());
			for (ca.uhn.fhir.model.primitive.StringDt location : issue.getLocation()) {
				append(helper, result, tags.LOCATIONSTRING, location.getValue());
			}
			// Results follow the order in which the outcome lists its issues, and each is attached
			// only after its children are filled.
			helper.model.appendChild(activityOutput, result);
		}
		return activityOutput;
	}

	private void append(ActivityOutputHelper<N> helper, N parent, String name, String value) {
		// A null value adds no element; an empty string still adds one, with empty text.
		if (value == null) {
			return;
		}
		N element = helper.factory.createElement("", name, "");
		// The text goes into the new element before the element is attached to the parent.
		helper.model.appendChild(element, helper.factory.createText(value));
		helper.model.appendChild(parent, element);
	}
}
