/*
 * Converts a HAPI FHIR DSTU2 Encounter into a genxdm XML element tree and attaches it to the
 * activity output. The constructor keeps the supplied object as an Encounter. createXmlOutput
 * calls the parent's version and then builds the Encounter element with createEncounterToXml. That
 * method checks the Encounter's fields in a fixed order and adds one child element for each field
 * that is present. Nested structures go to the private helpers here (hospitalization, participant,
 * location, status history, length) or to inherited helpers (meta, text, identifier, codeable
 * concept, reference, period). A repeated field gives one sibling element per list entry, and a
 * field that is null or an empty list gives no element.
 */
package com.tibco.bw.palette.fhir.runtime.output;

import ca.uhn.fhir.model.dstu2.composite.CodeableConceptDt;
import ca.uhn.fhir.model.dstu2.composite.DurationDt;
import ca.uhn.fhir.model.dstu2.composite.IdentifierDt;
import ca.uhn.fhir.model.dstu2.composite.PeriodDt;
import ca.uhn.fhir.model.dstu2.composite.ResourceReferenceDt;
import ca.uhn.fhir.model.dstu2.resource.Encounter;

import com.tibco.bw.runtime.ActivityContext;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class EncounterReadOutput<N> extends ActivityOutputHelper<N> {

	/**
	 * The Encounter being rendered. It is set once in the constructor and read by
	 * createEncounterToXml, which passes its parts to the helpers below.
	 */
	private Encounter encounterObject;

	public EncounterReadOutput(ActivityContext<N> activityContext, Object object) {
		super(activityContext, object);
		// The cast throws ClassCastException unless the object is an Encounter. A null object
		// passes the cast, and createEncounterToXml then fails when it calls getId on it.
		encounterObject = (Encounter) object;

	}

	/**
	 *	createXmlOutput method is used to create output in XML format.
	 */
	@Override
	public void createXmlOutput() {
		// The parent call runs before the Encounter element is built, and the result is appended
		// under the inherited activityOutput node. The factory and model passed here are the
		// inherited fields, so the builder uses the same node tree as the parent.
		super.createXmlOutput();
		N encounter = createEncounterToXml(factory, model);
		model.appendChild(activityOutput, encounter);
	}
	
	/**
	 * createEncounterToXml method is used to create output in XML format.
	 */
	
	public N createEncounterToXml(final NodeFactory<N> factory, final MutableModel<N> model_) {
		// Builds a detached Encounter element and returns it, leaving attachment to the caller.
		// Children are appended in the order of the checks below, so the XML element order follows
		// the order of these blocks. Every element uses an empty namespace and prefix.
		N localDocRoot = factory.createElement("", "Encounter", "");
		N localDocID = factory.createElement("", "id", "");
		N localDocIDvalue = null;
		// The id element is emitted in every case. When the Encounter has an id, its full string
		// form is passed through the inherited retriveId before being written as text. Otherwise a
		// text node is created from null.
		if (encounterObject.getId()!=null) {
			String fullId = encounterObject.getId().getValueAsString();
			localDocIDvalue = factory.createText(retriveId(fullId));
		}else{
			localDocIDvalue = factory.createText(null);
		}
		model_.appendChild(localDocID, localDocIDvalue);
		model_.appendChild(localDocRoot, localDocID);
		N meta = factory.createElement("", "meta", "");
		// The meta and text elements are always appended, whatever the inherited createMeta and
		// createText put into them. Later fields are appended only when present.
		this.createMeta(meta, encounterObject, factory, model_);
		model_.appendChild(localDocRoot, meta);
		N text = factory.createElement("", "text", "");
		this.createText(text, encounterObject, factory, model_);
		model_.appendChild(localDocRoot, text);
		// List fields are skipped when null or empty, and otherwise give one element per entry in
		// list order. For example, an Encounter with two identifiers gives two sibling identifier
		// elements, each filled by the inherited createIdentifier.
		if (encounterObject.getIdentifier()!=null && encounterObject.getIdentifier().size()!=0) {
			for (IdentifierDt object : encounterObject.getIdentifier()) {
				N identifier = factory
						.createElement("", "identifier", "");
				this.createIdentifier(identifier, object, factory, model_);
				model_.appendChild(localDocRoot, identifier);
			}

		}
		// Status is written as a value attribute on an empty status element, not as text content.
		if (encounterObject.getStatus()!=null) {
			N status = factory.createElement("", "status", "");
			N status1 =factory.createAttribute("", "value", "",encounterObject.getStatus());
			model_.insertAttribute(status, status1);
			model_.appendChild(localDocRoot, status);
		}
		if (encounterObject.getStatusHistory()!=null && encounterObject.getStatusHistory().size()!=0) {
			for (Encounter.StatusHistory object : encounterObject.getStatusHistory()) {
				N statusHistory = factory
						.createElement("", "statusHistory", "");
				this.createStatusHistory(statusHistory, object, factory, model_);
				model_.appendChild(localDocRoot, statusHistory);
			}

		}
		// The class element is filled the same way as status, with the code placed in a value
		// attribute.
		if (encounterObject.getClassElement()!=null) {
			N classElement = factory.createElement("", "class", "");
			N classElement1 =factory.createAttribute("", "value", "",encounterObject.getClassElement());
			model_.insertAttribute(classElement, classElement1);
			model_.appendChild(localDocRoot, classElement);
		}
		if (encounterObject.getType()!=null && encounterObject.getType().size()!=0) {
			for (CodeableConceptDt typeObj : encounterObject.getType()) {
				N type = factory.createElement("", "type", "");
				this.createCodeableConceptDt(type, typeObj, factory,
						model_);
				model_.appendChild(localDocRoot, type);
			}
		}
		// A single CodeableConcept such as priority is skipped when it is null or reports isEmpty.
		// Single references like patient are checked only for null, so an empty reference still
		// yields an element.
		if (encounterObject.getPriority()!=null && !encounterObject.getPriority().isEmpty()) {
			CodeableConceptDt priorityObj = encounterObject.getPriority();
			N priority = factory.createElement("", "priority", "");
			this.createCodeableConceptDt(priority, priorityObj, factory, model_);
			model_.appendChild(localDocRoot, priority);
		}
		if (encounterObject.getPatient()!=null) {
			N patient = factory.createElement("", "patient", "");
			ResourceReferenceDt patientObj = encounterObject.getPatient();
			this.createResourceReferenceDt(patient, patientObj, factory,
					model_);
			model_.appendChild(localDocRoot, patient);
		}
		if (encounterObject.getEpisodeOfCare()!=null && encounterObject.getEpisodeOfCare().size()!=0) {
			for (ResourceReferenceDt object : encounterObject.getEpisodeOfCare()) {
				N episodeOfCare = factory
						.createElement("", "episodeOfCare", "");
				this.createResourceReferenceDt(episodeOfCare, object, factory, model_);
				model_.appendChild(localDocRoot, episodeOfCare);
			}

		}
		if (encounterObject.getIncomingReferral()!=null &&
				encounterObject.getIncomingReferral().size()!=0) {
			for (ResourceReferenceDt object : encounterObject.getIncomingReferral()) {
				N incomingReferral = factory
						.createElement("", "incomingReferral", "");
				this.createResourceReferenceDt(incomingReferral, object, factory, model_);
				model_.appendChild(localDocRoot, incomingReferral);
			}
		}
		// Each participant entry is expanded by createParticipant into its own type, period and
		// individual children.
		if (encounterObject.getParticipant()!=null && encounterObject.getParticipant().size()!=0) {
			for (Encounter.Participant object : encounterObject.getParticipant()) {
				N participant = factory
						.createElement("", "participant", "");
				this.createParticipant(participant, object, factory, model_);
				model_.appendChild(localDocRoot, participant);
			}

		}
		if (encounterObject.getAppointment()!=null) {
			N appointment = factory
					.createElement("", "appointment", "");
			ResourceReferenceDt appointmentObj = encounterObject.getAppointment();
			this.createResourceReferenceDt(appointment, appointmentObj, factory, model_);
			model_.appendChild(localDocRoot, appointment);
		}
		// Period is checked only for null, so an empty period still produces a period element
		// filled by the inherited createPeriodDt.
		if (encounterObject.getPeriod()!=null) {
			N period = factory.createElement("", "period", "");
			PeriodDt periodObj = encounterObject.getPeriod();
			this.createPeriodDt(period, periodObj, factory,
					model_);
			model_.appendChild(localDocRoot, period);
		}
		// The duration goes through createLength, which writes only the parts of the DurationDt
		// that are non-null.
		if (encounterObject.getLength()!=null) {
			N length = factory.createElement("", "length", "");
			DurationDt lengthObj = encounterObject.getLength();
			this.createLength(length, lengthObj, factory, model_);
			model_.appendChild(localDocRoot, length);
		}
		if (encounterObject.getReason()!=null && encounterObject.getReason().size()!=0) {
			for (CodeableConceptDt object : encounterObject.getReason()) {
				N reason = factory.createElement("", "reason", "");
				this.createCodeableConceptDt(reason, object, factory, model_);
				model_.appendChild(localDocRoot, reason);
			}
		}
		if (encounterObject.getIndication()!=null && encounterObject.getIndication().size()!=0) {
			for (ResourceReferenceDt object : encounterObject.getIndication()) {
				N indication = factory
						.createElement("", "indication", "");
				this.createResourceReferenceDt(indication, object, factory, model_);
				model_.appendChild(localDocRoot, indication);
			}
		}
		// Hospitalization is checked only for null, and createHospital appends whichever of its
		// sub-fields are present.
		if (encounterObject.getHospitalization()!=null) {
			Encounter.Hospitalization hospital = encounterObject.getHospitalization();
			N hospitalization = factory
					.createElement("", "hospitalization", "");
			this.createHospital(hospitalization, hospital, factory, model_);
			model_.appendChild(localDocRoot, hospitalization);
		}
		// Each location entry becomes an outer location element, and createLocation adds its own
		// inner location reference to it.
		if (encounterObject.getLocation()!=null && encounterObject.getLocation().size()!=0) {
			for (Encounter.Location object : encounterObject.getLocation()) {
				N location = factory.createElement("", "location", "");
				this.createLocation(location, object, factory, model_);
				model_.appendChild(localDocRoot, location);
			}

		}
		if (encounterObject.getServiceProvider()!=null) {
			N serviceProvider = factory
					.createElement("", "serviceProvider", "");
			ResourceReferenceDt serviceProviderObj = encounterObject.getServiceProvider();
			this.createResourceReferenceDt(serviceProvider, serviceProviderObj, factory, model_);
			model_.appendChild(localDocRoot, serviceProvider);
		}
		if (encounterObject.getPartOf()!=null) {
			N partOf = factory
					.createElement("", "partOf", "");
			ResourceReferenceDt partOfObj = encounterObject.getPartOf();
			this.createResourceReferenceDt(partOf, partOfObj, factory, model_);
			model_.appendChild(localDocRoot, partOf);
		}	
		// The root is returned unattached. createXmlOutput is what links it under activityOutput.
		return localDocRoot;
	}

	/**
	 * Fills an existing hospitalization element in the same way as the Encounter root. Single
	 * CodeableConcepts are skipped when empty, the identifier and the references are checked only
	 * for null, and list fields give one element per entry. Children are appended directly to the
	 * element passed in.
	 */
	private void createHospital(N hospitalization, Encounter.Hospitalization hospitalObj, final NodeFactory<N> factory, final MutableModel<N> model_) {
		if (hospitalObj.getPreAdmissionIdentifier()!=null) {
			 N preAdmissionIdentifier = factory
					.createElement("", "preAdmissionIdentifier", "");
			 IdentifierDt identifierObj = hospitalObj.getPreAdmissionIdentifier();
			 this.createIdentifier(preAdmissionIdentifier, identifierObj, factory, model_);
			 model_.appendChild(hospitalization, preAdmissionIdentifier);
		}
		if (hospitalObj.getOrigin()!=null) {
			 N origin = factory.createElement("", "origin", "");
			 ResourceReferenceDt originObj =hospitalObj.getOrigin();
			 this.createResourceReferenceDt(origin, originObj, factory, model_);
			 model_.appendChild(hospitalization, origin);
		}
		// Admit source, re-admission and discharge disposition are skipped when isEmpty is true,
		// so an empty concept leaves no element.
		if (hospitalObj.getAdmitSource()!=null && !hospitalObj.getAdmitSource().isEmpty()) {
			  CodeableConceptDt admitSourceObj = hospitalObj.getAdmitSource();
			  N admitSource = factory
					.createElement("", "admitSource", "");
			  this.createCodeableConceptDt(admitSource, admitSourceObj, factory, model_);
			  model_.appendChild(hospitalization, admitSource);
		}
		if (hospitalObj.getAdmittingDiagnosis()!=null && hospitalObj.getAdmittingDiagnosis().size()!=0) {
			for (ResourceReferenceDt object : hospitalObj.getAdmittingDiagnosis()) {
				N admittingDiagnosis = factory
						.createElement("", "admittingDiagnosis", "");
				this.createResourceReferenceDt(admittingDiagnosis, object, factory, model_);
				model_.appendChild(hospitalization, admittingDiagnosis);
			}

		}
		if (hospitalObj.getReAdmission() !=null && !hospitalObj.getReAdmission().isEmpty()) {
		    CodeableConceptDt reAdmissionObj = hospitalObj.getReAdmission();
			N reAdmission = factory
					.createElement("", "reAdmission", "");
			this.createCodeableConceptDt(reAdmission, reAdmissionObj, factory, model_);
			model_.appendChild(hospitalization, reAdmission);
		}
		// Diet preference, special courtesy and special arrangement each give one element per list
		// entry, filled by the inherited createCodeableConceptDt.
		if (hospitalObj.getDietPreference() != null && hospitalObj.getDietPreference().size()!=0) {
			for (CodeableConceptDt object : hospitalObj.getDietPreference()) {
				N dietPreference = factory
						.createElement("", "dietPreference", "");
				this.createCodeableConceptDt(dietPreference, object, factory, model_);
				model_.appendChild(hospitalization, dietPreference);
			}

		}
		if (hospitalObj.getSpecialCourtesy()!=null && hospitalObj.getSpecialCourtesy().size()!=0) {
			for (CodeableConceptDt object : hospitalObj.getSpecialCourtesy()) {
				N specialCourtesy = factory
						.createElement("", "specialCourtesy", "");
				this.createCodeableConceptDt(specialCourtesy, object, factory, model_);
				model_.appendChild(hospitalization, specialCourtesy);
			}

		}
		if (hospitalObj.getSpecialArrangement() != null && hospitalObj.getSpecialArrangement().size()!=0) {
			for (CodeableConceptDt object : hospitalObj.getSpecialArrangement()) {
				N specialArrangement = factory
						.createElement("", "specialArrangement", "");
				this.createCodeableConceptDt(specialArrangement, object, factory, model_);
				model_.appendChild(hospitalization, specialArrangement);
			}
		}
		if (hospitalObj.getDestination() !=null) {
			N destination = factory.createElement("", "destination", "");
			ResourceReferenceDt destinationObj = hospitalObj.getDestination();
			this.createResourceReferenceDt(destination, destinationObj, factory, model_);
			model_.appendChild(hospitalization, destination);
		
		}
		if (hospitalObj.getDischargeDisposition() !=null && !hospitalObj.getDischargeDisposition().isEmpty()) {
			 CodeableConceptDt dischargeDispositionObj = hospitalObj.getDischargeDisposition();
			 N dischargeDisposition = factory
					.createElement("", "dischargeDisposition", "");
			 this.createCodeableConceptDt(dischargeDisposition, dischargeDispositionObj, factory, model_);
			 model_.appendChild(hospitalization, dischargeDisposition);
		}
		if (hospitalObj.getDischargeDiagnosis()!=null && hospitalObj.getDischargeDiagnosis().size()!=0) {
			for (ResourceReferenceDt object : hospitalObj.getDischargeDiagnosis()) {
				N dischargeDiagnosis = factory
						.createElement("", "dischargeDiagnosis", "");
				this.createResourceReferenceDt(dischargeDiagnosis, object, factory, model_);
				model_.appendChild(hospitalization, dischargeDiagnosis);
			}

		}
	}

	/**
	 * Appends type, period and individual children to the given participant element. It gives one
	 * type element per CodeableConcept in the list. Period and individual are checked only for
	 * null.
	 */
	private void createParticipant(N participant, Encounter.Participant participantObj, final NodeFactory<N> factory, final MutableModel<N> model_) {
		if (participantObj.getType()!=null && participantObj.getType().size()!=0) {
			for (CodeableConceptDt object : participantObj.getType()) {
				N type = factory.createElement("", "type", "");
				this.createCodeableConceptDt(type, object, factory, model_);
				model_.appendChild(participant, type);
			}
		}
		if (participantObj.getPeriod()!=null) {
			PeriodDt periodDtObj = participantObj.getPeriod();
			N period = factory.createElement("", "period", "");
			this.createPeriodDt(period, periodDtObj, factory, model_);
			model_.appendChild(participant, period);
			
		}
		if (participantObj.getIndividual()!=null) {
			N individual = factory.createElement("", "individual", "");
			ResourceReferenceDt individualObj = participantObj.getIndividual();
			this.createResourceReferenceDt(individual, individualObj, factory, model_);
			model_.appendChild(participant, individual);
		}
	}

	/**
	 * Fills an outer location element. The referenced location becomes an inner element also named
	 * location, so the output nests location inside location.
	 */
	private void createLocation(N location, Encounter.Location locationObj, final NodeFactory<N> factory, final MutableModel<N> model_) {
		if (locationObj.getLocation()!=null) {
			N locationChild = factory.createElement("", "location", "");
			ResourceReferenceDt locationObj1 = locationObj.getLocation();
			this.createResourceReferenceDt(locationChild, locationObj1, factory, model_);
			model_.appendChild(location, locationChild);
		}
		// The location status is written as a value attribute, like the Encounter status.
		if (locationObj.getStatus()!=null) {
			N status = factory.createElement("", "status", "");
			N status1 =factory.createAttribute("", "value", "",locationObj.getStatus());
			model_.insertAttribute(status, status1);
			model_.appendChild(location, status);
		}
		if (locationObj.getPeriod()!=null) {
			N period = factory.createElement("", "period", "");
			PeriodDt periodObj = locationObj.getPeriod();
			this.createPeriodDt(period, periodObj, factory, model_);
			model_.appendChild(location, period);
		}
	}

	/**
	 * Appends status and period children to a status history element. The status element is
	 * appended whenever the status is non-null, but it gets the value attribute only when the
	 * string is non-empty. For example, an empty status string yields a bare status element.
	 */
	private void createStatusHistory(N statusHistory, Encounter.StatusHistory object, final NodeFactory<N> factory, final MutableModel<N> model_) {
		N status = null;
		if (object.getStatus()!=null) {
			status = factory.createElement("", "status", "");
			if (object.getStatus()!=null && !object.getStatus().isEmpty()) {
				N status1 = factory.createAttribute("", "value", "",object.getStatus());
				model_.insertAttribute(status, status1);	
				}
		model_.appendChild(statusHistory, status);
		}
		// Period is checked only for null and is filled by the inherited createPeriodDt.
		if (object.getPeriod()!=null) {
			N period = factory.createElement("", "period", "");
			PeriodDt periodObj = object.getPeriod();
			this.createPeriodDt(period, periodObj, factory, model_);
			model_.appendChild(statusHistory, period);
		}
		
		
	}

	/**
	 * Writes the DurationDt parts that are non-null. Value, unit and system become text children,
	 * while comparator and code become value attributes on empty elements. The mixed forms matter
	 * to anything reading this XML.
	 */
	private void createLength(N length, DurationDt lengthObj, final NodeFactory<N> factory, final MutableModel<N> model_) {
		if (lengthObj.getValue() !=null) {
		N value = factory.createElement("", "value", "");
		// The numeric value is written using its toString form.
		N value_ = factory.createText(lengthObj.getValue().toString());
		model_.appendChild(value, value_);
		model_.appendChild(length, value);
		}
		if (lengthObj.getComparator()!=null) {
		N comparator = factory.createElement("", "comparator", "");
		N comparator_ =factory.createAttribute("", "value", "",lengthObj.getComparator());
		model_.insertAttribute(comparator, comparator_);
		model_.appendChild(length, comparator);
		}
		if (lengthObj.getUnit()!=null) {
		N unit = factory.createElement("", "unit", "");
		N unit_ = factory.createText(lengthObj.getUnit());
		model_.appendChild(unit, unit_);
		model_.appendChild(length, unit);
		}
		if (lengthObj.getSystem()!=null) {
		N system = factory.createElement("", "system", "");
		N system_ = factory.createText(lengthObj.getSystem());
		model_.appendChild(system, system_);
		model_.appendChild(length, system);
		}
		// Code is added last. Each part is appended in the order checked, so the child order is
		// value, comparator, unit, system, code.
		if (lengthObj.getCode()!=null) {
		N code = factory.createElement("", "code", "");
		N code_ =factory.createAttribute("", "value", "",lengthObj.getCode());
		model_.insertAttribute(code, code_);
		model_.appendChild(length, code);
		}
	}

}
