/*
 * Builds one HAPI FHIR DSTU2 Encounter from an XML input tree. readXml finds the first Encounter
 * element under the input node, then reads its child elements one section at a time in a fixed
 * order and copies each into the resource field. Nested data types (identifier, period, coding,
 * codeable concept, duration and resource reference) go through composite helpers: each is built
 * from the child node plus the shared process context and logger, is populated by readNode, and is
 * then read back with getComposite. Coded strings such as status, class and location status become
 * enum constants where they match, and are otherwise stored as raw strings. getResource hands out
 * the populated instance once readXml has run.
 */
package com.tibco.bw.palette.fhir.runtime.resources.encounter;

import ca.uhn.fhir.model.api.IValueSetEnumBinder;
import ca.uhn.fhir.model.dstu2.composite.BoundCodeableConceptDt;
import ca.uhn.fhir.model.dstu2.composite.CodeableConceptDt;
import ca.uhn.fhir.model.dstu2.composite.CodingDt;
import ca.uhn.fhir.model.dstu2.composite.DurationDt;
import ca.uhn.fhir.model.dstu2.composite.IdentifierDt;
import ca.uhn.fhir.model.dstu2.composite.PeriodDt;
import ca.uhn.fhir.model.dstu2.composite.ResourceReferenceDt;
import ca.uhn.fhir.model.dstu2.resource.Encounter;
import ca.uhn.fhir.model.dstu2.valueset.AdmitSourceEnum;
import ca.uhn.fhir.model.dstu2.valueset.EncounterClassEnum;
import ca.uhn.fhir.model.dstu2.valueset.EncounterLocationStatusEnum;
import ca.uhn.fhir.model.dstu2.valueset.EncounterStateEnum;
import ca.uhn.fhir.model.dstu2.valueset.ParticipantTypeEnum;

import com.tibco.bw.palette.fhir.runtime.composite.CodeableConceptDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.CodingDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.DurationDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.IdentifierDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.PeriodDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.ResourceReferenceDtComposite;
import com.tibco.bw.palette.fhir.runtime.resources.BaseInputToResource;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.xml.data.primitive.ExpandedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.genxdm.Model;

/**
 * Each instance owns exactly one Encounter, created when the object is built. Fields filled
 * through add* calls append, so calling readXml twice on the same instance repeats those entries,
 * while fields filled through set* calls take the values of the latest call.
 */
@SuppressWarnings({"rawtypes","unchecked"})
public class EncounterInputToResource<N> extends BaseInputToResource<N> {
	
    // Passes the input node, process context and logger to the base class; readXml later reads
    // them back through getInputXml, getProcessContext and getActivityLogger and hands the last
    // two to every composite it creates.
    public EncounterInputToResource(final N inputXml, final ProcessContext<N> processContext, final ActivityLogger activityLogger) {
		super(inputXml,processContext,activityLogger);
	}
	
	/**
	 * The one and only instance of the DSTU2 Encounter resource class
	 */
	private Encounter resource = new Encounter();

	/**
	 * @return resource A non-null instance of the resource currently populated by readXml()
	 */
	@Override
	public Object getResource() {
		// Returns the same Encounter object on every call. Before readXml runs it is an empty
		// Encounter, not null.
		return resource;
	}
	
	// Holds the Encounter element that readXml found most recently. Every section of readXml looks
	// up its children from this node, so it must be set before any section runs.
	public N encounterXmlNode;
	
	/**
	 * Method that reads all the data from the XML and maps to the respective resource
	 */
	@Override
	public void readXml() {
	    // A null namespace is passed here and in every later lookup, and only the first child
	    // named Encounter is used; any further Encounter siblings are ignored.
	    encounterXmlNode = getModel().getFirstChildElementByName(getInputXml(), null, "Encounter");
	    
		/**
		 * <identifier>
		 */
	    Iterable<N> idetifierNodeList = getModel().getChildElementsByName(encounterXmlNode, null, "identifier");
	    // Every identifier child is read, in document order, and appended to the resource's
	    // identifier list.
	    if (idetifierNodeList!=null){
	    Iterator<N> iterator = idetifierNodeList.iterator();
	    while (iterator.hasNext()) {
		final N identifierNode = iterator.next();
		// The composite calls follow a fixed order: construct with the node, call readNode to fill
		// it, then call getComposite. The same order is used for every nested data type in this
		// method.
		IdentifierDtComposite<N> identifierDtComposite = new IdentifierDtComposite<N>(identifierNode,this.getProcessContext(),this.getActivityLogger());
		/*Read the data from nodes and put it to composite*/
		identifierDtComposite.readNode();
		IdentifierDt identifierDt=identifierDtComposite.getComposite();
		resource.addIdentifier(identifierDt);
		}
	    }
	    
	    /**
		 * <status>
		 */
	    N statusNode = getModel().getFirstChildElementByName(encounterXmlNode, null, "status");
	    // Only the first status child is read. Its value comes from the "value" attribute with an
	    // empty namespace, not from the element's text.
	    if (statusNode != null) {
		ExpandedName valueExpName = new ExpandedName("value");
		// ExpandedName is built only to take its local name, so the attribute looked up is just
		// "value".
		String statusStr = getModel().getAttributeStringValue(statusNode, "", valueExpName.getLocalName());
		// Matching is case-insensitive. For example "Planned" maps to PLANNED, and "in-progress"
		// maps to IN_PROGRESS, but "in_progress" maps to nothing.
		EncounterStateEnum status = getEncounterStatus(statusStr);
		if (status != null) {
		    resource.setStatus(status);
		} else {
		    // A status string that does not map to an enum constant is kept as written by setting
		    // it directly on the status element. A missing attribute gives a null string, which
		    // getEncounterStatus also turns into null, so it also reaches this branch.
		    resource.getStatusElement().setValueAsString(statusStr);
		}
	    }
	    
	    /**
		 * <statusHistory>
		 */
	    Iterable<N> statusHistoryNodeList = getModel().getChildElementsByName(encounterXmlNode, null, "statusHistory");
	    // Each statusHistory child becomes one StatusHistory entry, in document order.
	    if (statusHistoryNodeList != null) {
		Iterator<N> iterator = statusHistoryNodeList.iterator();
		while (iterator.hasNext()) {
		    N statusHistoryNode = iterator.next();
		    // The entry is created lazily by whichever of status or period is found first. An
		    // entry with neither child stays null and is never added.
		    Encounter.StatusHistory statusHistory = null;
		    
		    /**
			 * <status>
			 */
		    statusNode = getModel().getFirstChildElementByName(statusHistoryNode, null, "status");
		    if (statusNode != null) {
			if (statusHistory == null) {
			    statusHistory = new Encounter.StatusHistory();
			}
			ExpandedName valueExpName = new ExpandedName("value");
			// This uses the same "value" attribute rule and the same enum-or-raw-string fallback
			// as the top-level status.
			String statusStr = getModel().getAttributeStringValue(statusNode, "", valueExpName.getLocalName());
			EncounterStateEnum status = getEncounterStatus(statusStr);
			if (status != null) {
			    statusHistory.setStatus(status);
			} else {
			    statusHistory.getStatusElement().setValueAsString(statusStr);
			}
		    }
		    
		    /**
			 * <period>
			 */
		    N periodNode = getModel().getFirstChildElementByName(statusHistoryNode, null, "period");
		    // Only the first period inside this history entry is read.
		    if (periodNode != null) {
			if (statusHistory == null) {
			    statusHistory = new Encounter.StatusHistory();
			}
			PeriodDtComposite<N> periodComposite = new PeriodDtComposite<N>(periodNode, this.getProcessContext(), this.getActivityLogger());
			periodComposite.readNode();
			PeriodDt period = periodComposite.getComposite();
			/*Adding the period entry*/
			statusHistory.setPeriod(period);
		    }
		    
		    /*Adding the statusHistory entry*/
		    if (statusHistory != null) {
			// The entry is appended only after both of its possible children have been checked.
			resource.addStatusHistory(statusHistory);
		    }
		}
	    }
	    
	    /**
		 * <class>
		 */
	    N classNode = getModel().getFirstChildElementByName(encounterXmlNode, null, "class");
	    // Only the first class child is used. Unlike status, a missing value attribute skips the
	    // class entirely instead of reaching the raw-string setter.
	    if (classNode != null) {
		ExpandedName valueExpName = new ExpandedName("value");
		String classStr = getModel().getAttributeStringValue(classNode, "", valueExpName.getLocalName());
		if (classStr != null) {
		    // Each test compares the input to the enum constant's Java name while ignoring case.
		    // For example "emergency" or "EMERGENCY" both select EMERGENCY. The chain checks nine
		    // constants in turn.
		    if (classStr.equalsIgnoreCase(EncounterClassEnum.INPATIENT.name())) {
			resource.setClassElement(EncounterClassEnum.INPATIENT);
		    } else if (classStr.equalsIgnoreCase(EncounterClassEnum.OUTPATIENT.name())) {
			resource.setClassElement(EncounterClassEnum.OUTPATIENT);
		    } else if (classStr.equalsIgnoreCase(EncounterClassEnum.AMBULATORY.name())) {
			resource.setClassElement(EncounterClassEnum.AMBULATORY);
		    } else if (classStr.equalsIgnoreCase(EncounterClassEnum.EMERGENCY.name())) {
			resource.setClassElement(EncounterClassEnum.EMERGENCY);
		    } else if (classStr.equalsIgnoreCase(EncounterClassEnum.HOME.name())) {
			resource.setClassElement(EncounterClassEnum.HOME);
		    } else if (classStr.equalsIgnoreCase(EncounterClassEnum.FIELD.name())) {
			resource.setClassElement(EncounterClassEnum.FIELD);
		    } else if (classStr.equalsIgnoreCase(EncounterClassEnum.DAYTIME.name())) {
			resource.setClassElement(EncounterClassEnum.DAYTIME);
		    } else if (classStr.equalsIgnoreCase(EncounterClassEnum.VIRTUAL.name())) {
			resource.setClassElement(EncounterClassEnum.VIRTUAL);
		    } else if (classStr.equalsIgnoreCase(EncounterClassEnum.OTHER.name())) {
			resource.setClassElement(EncounterClassEnum.OTHER);
		    } else {
			// A string that matches none of the nine names, for example "hospice", is stored
			// unchanged as the class element's value.
			resource.getClassElementElement().setValueAsString(classStr);
		    }
		}
	    }
	    
	    /**
		 * <type>
		 */
	    Iterable<N> typeNodeList = getModel().getChildElementsByName(encounterXmlNode, null, "type");
	    // Every type child is turned into a CodeableConceptDt and appended, so several types can
	    // coexist.
	    if (typeNodeList != null) {
		Iterator<N> iterator = typeNodeList.iterator();
		while (iterator.hasNext()) {
		    N typeNode = iterator.next();
		    CodeableConceptDtComposite<N> codeableConceptDtComposite = new CodeableConceptDtComposite<N>(typeNode, this.getProcessContext(), this.getActivityLogger());
		    codeableConceptDtComposite.readNode();
		    CodeableConceptDt codeableConceptDt = codeableConceptDtComposite.getComposite();
		    /*Adding an encounter type that can classify the encounter for external use (e.g. for billing, statistics, etc.) */
		    resource.addType(codeableConceptDt);
		}
	    }
	    
	    /**
		 * <priority>
		 */
	    Iterable<N> priorityNodeList = getModel().getChildElementsByName(encounterXmlNode, null, "priority");
	    // All priority children are read, but setPriority replaces the value on each pass, so only
	    // the last priority element in the document remains on the resource.
	    if (priorityNodeList != null) {
		Iterator<N> iterator = priorityNodeList.iterator();
		while (iterator.hasNext()) {
		    N priorityNode = iterator.next();
		    CodeableConceptDtComposite<N> codeableConceptDtComposite = new CodeableConceptDtComposite<N>(priorityNode, this.getProcessContext(), this.getActivityLogger());
		    codeableConceptDtComposite.readNode();
		    CodeableConceptDt codeableConceptDt = codeableConceptDtComposite.getComposite();
		    /*Indicates the urgency of the encounter.*/
		    resource.setPriority(codeableConceptDt);
		}
	    }
	    
	    /**
		 * <patient>
		 */
	    N patientNode = getModel().getFirstChildElementByName(encounterXmlNode, null, "patient");
	    // Only the first patient child is read. It becomes a single resource reference.
	    if (patientNode != null) {
		ResourceReferenceDtComposite<N> patientComposite = new ResourceReferenceDtComposite<N>(patientNode, this.getProcessContext(), this.getActivityLogger());
		patientComposite.readNode();
		ResourceReferenceDt patient = patientComposite.getComposite();
		/*The patient or group present at the encounter*/
		resource.setPatient(patient);
	    }
	    
	    /**
		 * <episodeOfCare>
		 */
	    Iterable<N> episodeOfCareNodeList = getModel().getChildElementsByName(encounterXmlNode, null, "episodeOfCare");
	    // The references are first collected into a local list and then installed in one
	    // setEpisodeOfCare call, which replaces whatever list the resource held before.
	    if (episodeOfCareNodeList != null) {
		Iterator<N> iterator = episodeOfCareNodeList.iterator();
		List<ResourceReferenceDt> episodeOfCaretList = new ArrayList<ResourceReferenceDt>();
		while (iterator.hasNext()) {
		    N episodeOfCareNode = iterator.next();
		    ResourceReferenceDtComposite<N> episodeOfCareComposite = new ResourceReferenceDtComposite<N>(episodeOfCareNode, this.getProcessContext(), this.getActivityLogger());
		    episodeOfCareComposite.readNode();
		    ResourceReferenceDt episodeOfCare = episodeOfCareComposite.getComposite();
		    episodeOfCaretList.add(episodeOfCare);
		}
		// The setter is skipped when no episodeOfCare children were found, so an empty list is
		// never installed.
		if (episodeOfCaretList.size() > 0) {
		    resource.setEpisodeOfCare(episodeOfCaretList);
		}
	    }
    
	    /**
		 * <incomingReferral>
		 */
	    Iterable<N> incomingReferralNodeList = getModel().getChildElementsByName(encounterXmlNode, null, "incomingReferral");
	    // This follows the same collect-then-set pattern as episodeOfCare: all incomingReferral
	    // references are gathered and set only when at least one exists.
	    if (incomingReferralNodeList != null) {
		Iterator<N> iterator = incomingReferralNodeList.iterator();
		List<ResourceReferenceDt> incomingReferralList = new ArrayList<ResourceReferenceDt>();
		while (iterator.hasNext()) {
		    N incomingReferralNode = iterator.next();
		    ResourceReferenceDtComposite<N> incomingReferralComposite = new ResourceReferenceDtComposite<N>(incomingReferralNode, this.getProcessContext(), this.getActivityLogger());
		    incomingReferralComposite.readNode();
		    ResourceReferenceDt incomingReferral = incomingReferralComposite.getComposite();
		    incomingReferralList.add(incomingReferral);
		}
		if (incomingReferralList.size() > 0) {
		    resource.setIncomingReferral(incomingReferralList);
		}
	    }
	    
	    /**
		 * <participant>
		 */
	    Iterable<N> participantNodeList = getModel().getChildElementsByName(encounterXmlNode, null, "participant");
	    // Each participant child becomes at most one Encounter.Participant, filled from its type,
	    // period and individual children.
	    if (participantNodeList != null) {
		Iterator<N> iterator = participantNodeList.iterator();
		while (iterator.hasNext()) {
		    N participantNode = iterator.next();
		    // Starts as null so that a participant with none of its known children is never added.
		    Encounter.Participant participant = null;
		    
		    /**
			 * <type>
			 */
		    Iterable<N> childTypeNodeList = getModel().getChildElementsByName(participantNode, null, "type");
		    // The participant is created as soon as the type iterable itself is non-null, before
		    // any type element has been seen. Period and individual only create one if this step
		    // did not.
		    if (childTypeNodeList != null) {
			Iterator<N> childTypeIterator = childTypeNodeList.iterator();
			participant = new Encounter.Participant();
			// The binder that BoundCodeableConceptDt needs. Parsing delegates to
			// ParticipantTypeEnum.VALUESET_BINDER, and converting back uses the enum's own code
			// and system.
			IValueSetEnumBinder<ParticipantTypeEnum> boundEnum = new IValueSetEnumBinder<ParticipantTypeEnum>() {
			    private static final long serialVersionUID = 1L;
			    @Override
			    public ParticipantTypeEnum fromCodeString(String theCodeString) {
				return ParticipantTypeEnum.VALUESET_BINDER.fromCodeString(theCodeString);
			    }
			    @Override
			    public ParticipantTypeEnum fromCodeString(String theCodeString, String theValueSetIdentifier) {
				return ParticipantTypeEnum.VALUESET_BINDER.fromCodeString(theCodeString, theValueSetIdentifier);
			    }
			    @Override
			    public String toCodeString(ParticipantTypeEnum theEnum) {
				return theEnum.getCode();
			    }
			    @Override
			    public String toSystemString(ParticipantTypeEnum theEnum) {
				return theEnum.getSystem();
			    }
			};
			
			List<BoundCodeableConceptDt<ParticipantTypeEnum>> dtList = new ArrayList<BoundCodeableConceptDt<ParticipantTypeEnum>>();
			while (childTypeIterator.hasNext()) {
			    // Created lazily per type element, so a type with neither text nor coding adds
			    // nothing to dtList.
			    BoundCodeableConceptDt<ParticipantTypeEnum> boundCodeableConceptDt = null;
			    
			    N childTypeNode = childTypeIterator.next();
			    
			    /**
				 * <text>
				 */
			    N textNode = getModel().getFirstChildElementByName(childTypeNode, null, "text");
			    if (textNode != null) {
				boundCodeableConceptDt = new BoundCodeableConceptDt<ParticipantTypeEnum>(boundEnum);
				String text = getModel().getStringValue(textNode);
				if (text != null) {
				    boundCodeableConceptDt.setText(text);
				}
			    }
			    
			    /**
				 * <coding>
				 */
			    N codingNode = getModel().getFirstChildElementByName(childTypeNode, null, "coding");
			    if (codingNode != null) {
				if (boundCodeableConceptDt == null) {
				    boundCodeableConceptDt = new BoundCodeableConceptDt<ParticipantTypeEnum>(boundEnum);
				}
				CodingDtComposite<N> codingComposite = new CodingDtComposite<N>(codingNode, this.getProcessContext(), this.getActivityLogger());
				codingComposite.readNode();
				CodingDt coding = codingComposite.getComposite();
				boundCodeableConceptDt.addCoding(coding);
			    }
			    
			    /*Role of participant for the encounter*/
			    if (boundCodeableConceptDt != null) {
				// Only concepts that received text or a coding are kept, in document order.
				dtList.add(boundCodeableConceptDt);
			    }
			}
			if (dtList != null && dtList.size() > 0) {
			    // Installs the collected list in one call, replacing any list set earlier. It is
			    // skipped when no type produced a concept.
			    participant.setType(dtList);
			}
		    }
		    
		    /**
			 * <period>
			 */
		    N periodNode = getModel().getFirstChildElementByName(participantNode, null, "period");
		    // The first period child is read as the participant's period. It creates the
		    // participant if type handling did not.
		    if (periodNode != null) {
			if (participant == null) {
			    participant = new Encounter.Participant();
			}
			PeriodDtComposite<N> periodComposite = new PeriodDtComposite<N>(periodNode, this.getProcessContext(), this.getActivityLogger());
			periodComposite.readNode();
			PeriodDt period = periodComposite.getComposite();
			/*Adding the period*/
			participant.setPeriod(period);
		    }
		    
		    /**
			 * <individual>
			 */
		    N individualNode = getModel().getFirstChildElementByName(participantNode, null, "individual");
		    // The first individual child becomes the participant's reference. It creates the
		    // participant if neither type nor period did.
		    if (individualNode != null) {
			if (participant == null) {
			    participant = new Encounter.Participant();
			}
			ResourceReferenceDtComposite<N> individualComposite = new ResourceReferenceDtComposite<N>(individualNode, this.getProcessContext(), this.getActivityLogger());
			individualComposite.readNode();
			ResourceReferenceDt individual = individualComposite.getComposite();
			/*Persons involved in the encounter other than the patient*/
			participant.setIndividual(individual);
		    }
		    
		    if (participant != null) {
			// Appends the participant after all three of its possible children have been read.
			resource.addParticipant(participant);
		    }
		}
	    }
	    
	    /**
		 * <appointment>
		 */
	    N appointmentNode = getModel().getFirstChildElementByName(encounterXmlNode, null, "appointment");
	    // Only the first appointment child is used. It becomes a single reference.
	    if (appointmentNode != null) {
		ResourceReferenceDtComposite<N> appointmentComposite = new ResourceReferenceDtComposite<N>(appointmentNode, this.getProcessContext(), this.getActivityLogger());
		appointmentComposite.readNode();
		ResourceReferenceDt appointment = appointmentComposite.getComposite();
		/*The appointment that scheduled this encounter*/
		resource.setAppointment(appointment);
	    }
	    
	    /**
		 * <period>
		 */
	    N periodNode = getModel().getFirstChildElementByName(encounterXmlNode, null, "period");
	    // The encounter-level period is read from the first period child of the Encounter element.
	    // It is distinct from the periods nested inside participant, statusHistory and location.
	    if (periodNode != null) {
		PeriodDtComposite<N> periodComposite = new PeriodDtComposite<N>(periodNode, this.getProcessContext(), this.getActivityLogger());
		periodComposite.readNode();
		PeriodDt period = periodComposite.getComposite();
		/*Indicates the start and end time of the encounter*/
		resource.setPeriod(period);
	    }

	    /**
		 * <length>
		 */
	    N lengthNode = getModel().getFirstChildElementByName(encounterXmlNode, null, "length");
	    // Only the first length child is read, through the duration composite.
	    if (lengthNode != null) {
		DurationDtComposite<N> durationComposite = new DurationDtComposite<N>(lengthNode, this.getProcessContext(), this.getActivityLogger());
		durationComposite.readNode();
		DurationDt duration = durationComposite.getComposite();
		/*Quantity of time the encounter lasted (less time absent)*/
		resource.setLength(duration);
	    }
	    
	    /**
		 * <reason>
		 */
	    Iterable<N> reasonNodeList = getModel().getChildElementsByName(encounterXmlNode, null, "reason");
	    // Every reason child is appended as a CodeableConceptDt, in document order.
	    if (reasonNodeList != null) {
		Iterator<N> iterator = reasonNodeList.iterator();
		while (iterator.hasNext()) {
		    N reasonNode = iterator.next();
		    CodeableConceptDtComposite<N> codeableConceptDtComposite = new CodeableConceptDtComposite<N>(reasonNode, this.getProcessContext(), this.getActivityLogger());
		    codeableConceptDtComposite.readNode();
		    CodeableConceptDt codeableConceptDt = codeableConceptDtComposite.getComposite();
		    /*Reason the encounter takes place (code)*/
		    resource.addReason(codeableConceptDt);
		}
	    }
	    
	    /**
		 * <indication>
		 */
	    Iterable<N> indicationNodeList = getModel().getChildElementsByName(encounterXmlNode, null, "indication");
	    // Indications are gathered into a list and set in one call only when at least one exists,
	    // replacing any earlier list.
	    if (indicationNodeList != null) {
		Iterator<N> iterator = indicationNodeList.iterator();
		List<ResourceReferenceDt> indicationList = new ArrayList<ResourceReferenceDt>();
		while (iterator.hasNext()) {
		    N indicationNode = iterator.next();
		    ResourceReferenceDtComposite<N> indicationComposite = new ResourceReferenceDtComposite<N>(indicationNode, this.getProcessContext(), this.getActivityLogger());
		    indicationComposite.readNode();
		    ResourceReferenceDt indication = indicationComposite.getComposite();
		    indicationList.add(indication);
		}
		if (indicationList.size() > 0) {
		    /*Reason the encounter takes place (resource)*/
		    resource.setIndication(indicationList);
		}
	    }
	    
	    /**
		 * <hospitalization>
		 */
	    N hospitalNode = getModel().getFirstChildElementByName(encounterXmlNode, null, "hospitalization");
	    // Only the first hospitalization child is read. Its sub-elements are gathered into one
	    // Hospitalization object.
	    if (hospitalNode != null) {
		// Created lazily by the first sub-element that is present. A hospitalization element with
		// none of the handled children sets nothing on the resource.
		Encounter.Hospitalization hospitalization = null;
		
		/**
		 * <preAdmissionIdentifier>
		 */
		N childPreAdmiIdenNode = getModel().getFirstChildElementByName(hospitalNode, null, "preAdmissionIdentifier");
		if (childPreAdmiIdenNode != null) {
		    // No null check is needed here because this is the first sub-element handled, so
		    // hospitalization is still null at this point.
		    hospitalization = new Encounter.Hospitalization();
		    IdentifierDtComposite<N> identifierComposite = new IdentifierDtComposite<N>(childPreAdmiIdenNode, this.getProcessContext(), this.getActivityLogger());
		    identifierComposite.readNode();
		    IdentifierDt identifier = identifierComposite.getComposite();
		    /*Pre-admission identifier*/
		    hospitalization.setPreAdmissionIdentifier(identifier);
		}
		
		/**
		 * <origin>
		 */
		N originNode = getModel().getFirstChildElementByName(hospitalNode, null, "origin");
		if (originNode != null) {
		    if (hospitalization == null) {
			hospitalization = new Encounter.Hospitalization();
		    }
		    ResourceReferenceDtComposite<N> originComposite = new ResourceReferenceDtComposite<N>(originNode, this.getProcessContext(), this.getActivityLogger());
		    originComposite.readNode();
		    ResourceReferenceDt origin = originComposite.getComposite();
		    /*The location/organization from which the patient came before admission*/
		    hospitalization.setOrigin(origin);
		}
		
		/**
		 * <admitSource>
		 */
		N admitSourceNode = getModel().getFirstChildElementByName(hospitalNode, null, "admitSource");
		// admitSource is built as a bound concept from only its first text child and its first
		// coding child.
		if (admitSourceNode != null) {
		    if (hospitalization == null) {
			hospitalization = new Encounter.Hospitalization();
		    }
		    // The binder delegates parsing to AdmitSourceEnum.VALUESET_BINDER and formatting to
		    // the enum's own code and system, mirroring the participant type binder.
		    IValueSetEnumBinder<AdmitSourceEnum> boundEnum = new IValueSetEnumBinder<AdmitSourceEnum>() {
			private static final long serialVersionUID = 1L;
			@Override
			public AdmitSourceEnum fromCodeString(String theCodeString) {
			    return AdmitSourceEnum.VALUESET_BINDER.fromCodeString(theCodeString);
			}
			@Override
			public AdmitSourceEnum fromCodeString(String theCodeString, String theValueSetIdentifier) {
			    return AdmitSourceEnum.VALUESET_BINDER.fromCodeString(theCodeString, theValueSetIdentifier);
			}
			@Override
			public String toCodeString(AdmitSourceEnum theEnum) {
			    return theEnum.getCode();
			}
			@Override
			public String toSystemString(AdmitSourceEnum theEnum) {
			    return theEnum.getSystem();
			}
		    };
		    // Stays null unless text or coding is found. In that case setAdmitSource below
		    // receives null even though hospitalization was created.
		    BoundCodeableConceptDt<AdmitSourceEnum> boundCodeableConceptDt = null;
		    
		    /**
			 * <text>
			 */
		    N textNode = getModel().getFirstChildElementByName(admitSourceNode, null, "text");
		    if (textNode != null) {
			boundCodeableConceptDt = new BoundCodeableConceptDt<AdmitSourceEnum>(boundEnum);
			String text = getModel().getStringValue(textNode);
			if (text != null) {
			    boundCodeableConceptDt.setText(text);
			}
		    }
		    
		    /**
			 * <coding>
			 */
		    N codingNode = getModel().getFirstChildElementByName(admitSourceNode, null, "coding");
		    // A coding without text still creates the bound concept, so either child alone is
		    // enough.
		    if (codingNode != null) {
			if (boundCodeableConceptDt == null) {
			    boundCodeableConceptDt = new BoundCodeableConceptDt<AdmitSourceEnum>(boundEnum);
			}
			CodingDtComposite<N> codingComposite = new CodingDtComposite<N>(codingNode, this.getProcessContext(), this.getActivityLogger());
			codingComposite.readNode();
			CodingDt coding = codingComposite.getComposite();
			boundCodeableConceptDt.addCoding(coding);
		    }
		    
		    /*From where patient was admitted (physician referral, transfer)*/
		    hospitalization.setAdmitSource(boundCodeableConceptDt);
		}
		
		/**
		 * <admittingDiagnosis>
		 */
		Iterable<N> admittingDiagnosisNodeList = getModel().getChildElementsByName(hospitalNode, null, "admittingDiagnosis");
		// hospitalization is created whenever this iterable is non-null, even if the loop then
		// finds no elements and nothing is set.
		if (admittingDiagnosisNodeList != null) {
		    if (hospitalization == null) {
			hospitalization = new Encounter.Hospitalization();
		    }
		    Iterator<N> iterator = admittingDiagnosisNodeList.iterator();
		    List<ResourceReferenceDt> admittingDiagnosisList = new ArrayList<ResourceReferenceDt>();
		    while (iterator.hasNext()) {
			N episodeOfCareNode = iterator.next();
			ResourceReferenceDtComposite<N> admittingDiagnosisComposite = new ResourceReferenceDtComposite<N>(episodeOfCareNode, this.getProcessContext(), this.getActivityLogger());
			admittingDiagnosisComposite.readNode();
			ResourceReferenceDt admittingDiagnosis = admittingDiagnosisComposite.getComposite();
			admittingDiagnosisList.add(admittingDiagnosis);
		    }
		    // The list is installed only when it is non-empty, following the same rule as the
		    // other reference lists.
		    if (admittingDiagnosisList.size() > 0) {
			/*The diagnosis relevant to the encounter*/
			hospitalization.setAdmittingDiagnosis(admittingDiagnosisList);
		    }
		}
		
		/**
		 * <reAdmission>
		 */
		N reAdmissionNode = getModel().getFirstChildElementByName(hospitalNode, null, "reAdmission");
		// Only the first reAdmission child is read. It becomes a single CodeableConceptDt.
		if (reAdmissionNode != null) {
		    if (hospitalization == null) {
			hospitalization = new Encounter.Hospitalization();
		    }
		    CodeableConceptDtComposite<N> codeableConceptDtComposite = new CodeableConceptDtComposite<N>(reAdmissionNode, this.getProcessContext(), this.getActivityLogger());
		    codeableConceptDtComposite.readNode();
		    CodeableConceptDt codeableConceptDt = codeableConceptDtComposite.getComposite();
		    /*Whether this hospitalization is a readmission*/
		    hospitalization.setReAdmission(codeableConceptDt);
		}
		
		/**
		 * <dietPreference>
		 */
		Iterable<N> dietPrefNodeList = getModel().getChildElementsByName(hospitalNode, null, "dietPreference");
		// Each dietPreference child is appended, so repeated elements accumulate instead of
		// replacing one another.
		if (dietPrefNodeList != null) {
		    if (hospitalization == null) {
			hospitalization = new Encounter.Hospitalization();
		    }
		    Iterator<N> iterator = dietPrefNodeList.iterator();
		    while (iterator.hasNext()) {
			N dietPrefNode = iterator.next();
			CodeableConceptDtComposite<N> codeableConceptDtComposite = new CodeableConceptDtComposite<N>(dietPrefNode, this.getProcessContext(), this.getActivityLogger());
			codeableConceptDtComposite.readNode();
			CodeableConceptDt codeableConceptDt = codeableConceptDtComposite.getComposite();
			/*Diet preferences reported by the patient*/
			hospitalization.addDietPreference(codeableConceptDt);
		    }
		}
		
		/**
		 * <specialCourtesy>
		 */	    
		Iterable<N> specialCourtesyNodeList = getModel().getChildElementsByName(hospitalNode, null, "specialCourtesy");
		// Same append pattern: every specialCourtesy child becomes one CodeableConceptDt on the
		// hospitalization.
		if (specialCourtesyNodeList != null) {
		    if (hospitalization == null) {
			hospitalization = new Encounter.Hospitalization();
		    }
		    Iterator<N> iterator = specialCourtesyNodeList.iterator();
		    while (iterator.hasNext()) {
			N specialCourtesyNode = iterator.next();
			CodeableConceptDtComposite<N> codeableConceptDtComposite = new CodeableConceptDtComposite<N>(specialCourtesyNode, this.getProcessContext(), this.getActivityLogger());
			codeableConceptDtComposite.readNode();
			CodeableConceptDt codeableConceptDt = codeableConceptDtComposite.getComposite();
			/*Special courtesies (VIP, board member)*/
			hospitalization.addSpecialCourtesy(codeableConceptDt);
		    }
		}
		
		/**
		 * <specialArrangement>
		 */
		Iterable<N> specialArrangementNodeList = getModel().getChildElementsByName(hospitalNode, null, "specialArrangement");
		// Same append pattern for specialArrangement children.
		if (specialArrangementNodeList != null) {
		    if (hospitalization == null) {
			hospitalization = new Encounter.Hospitalization();
		    }
		    Iterator<N> iterator = specialArrangementNodeList.iterator();
		    while (iterator.hasNext()) {
			N specialArrangementNode = iterator.next();
			CodeableConceptDtComposite<N> codeableConceptDtComposite = new CodeableConceptDtComposite<N>(specialArrangementNode, this.getProcessContext(), this.getActivityLogger());
			codeableConceptDtComposite.readNode();
			CodeableConceptDt codeableConceptDt = codeableConceptDtComposite.getComposite();
			/*Wheelchair, translator, stretcher, etc.*/
			hospitalization.addSpecialArrangement(codeableConceptDt);
		    }
		}
		
		/**
		 * <destination>
		 */
		N destinationNode = getModel().getFirstChildElementByName(hospitalNode, null, "destination");
		// Only the first destination child is read. It becomes a single reference.
		if (destinationNode != null) {
		    if (hospitalization == null) {
			hospitalization = new Encounter.Hospitalization();
		    }
		    ResourceReferenceDtComposite<N> destinationComposite = new ResourceReferenceDtComposite<N>(destinationNode, this.getProcessContext(), this.getActivityLogger());
		    destinationComposite.readNode();
		    ResourceReferenceDt destination = destinationComposite.getComposite();
		    /*Location/organization to which the patient is discharged*/
		    hospitalization.setDestination(destination);
		}
		
		/**
		 * <dischargeDisposition>
		 */
		N dischargeDispositionNode = getModel().getFirstChildElementByName(hospitalNode, null, "dischargeDisposition");
		// Only the first dischargeDisposition child is used. It becomes a single
		// CodeableConceptDt.
		if (dischargeDispositionNode != null) {
		    if (hospitalization == null) {
			hospitalization = new Encounter.Hospitalization();
		    }
		    CodeableConceptDtComposite<N> codeableConceptDtComposite = new CodeableConceptDtComposite<N>(dischargeDispositionNode, this.getProcessContext(), this.getActivityLogger());
		    codeableConceptDtComposite.readNode();
		    CodeableConceptDt codeableConceptDt = codeableConceptDtComposite.getComposite();
		    /*Category or kind of location after discharge*/
		    hospitalization.setDischargeDisposition(codeableConceptDt);
		}
		
		/**
		 * <dischargeDiagnosis>
		 */
		Iterable<N> dischargeDiagnosisNodeList = getModel().getChildElementsByName(hospitalNode, null, "dischargeDiagnosis");
		// Discharge diagnoses are collected into a list and installed with one setter call when
		// non-empty, like admittingDiagnosis.
		if (dischargeDiagnosisNodeList != null) {
		    if (hospitalization == null) {
			hospitalization = new Encounter.Hospitalization();
		    }
		    Iterator<N> iterator = dischargeDiagnosisNodeList.iterator();
		    List<ResourceReferenceDt> dischargeDiagnosisList = new ArrayList<ResourceReferenceDt>();
		    while (iterator.hasNext()) {
			N dischargeDiagnosisNode = iterator.next();
			ResourceReferenceDtComposite<N> dischargeDiagnosisComposite = new ResourceReferenceDtComposite<N>(dischargeDiagnosisNode, this.getProcessContext(), this.getActivityLogger());
			dischargeDiagnosisComposite.readNode();
			ResourceReferenceDt dischargeDiagnosis = dischargeDiagnosisComposite.getComposite();
			dischargeDiagnosisList.add(dischargeDiagnosis);
		    }
		    if (dischargeDiagnosisList.size() > 0) {
			/*Diagnosis(s) relevant to the discharge*/
			hospitalization.setDischargeDiagnosis(dischargeDiagnosisList);
		    }
		}
		
		// Attaches the hospitalization only if at least one sub-element caused it to be created.
		if (hospitalization != null) {
		    resource.setHospitalization(hospitalization);
		}
	    }
	    
	    /**
		 * <location>
		 */
	    Iterable<N> locationNodeList = getModel().getChildElementsByName(encounterXmlNode, null, "location");
	    // Each location child of the Encounter element becomes one Encounter.Location. Its own
	    // nested location child holds the actual reference.
	    if (locationNodeList != null) {
		Iterator<N> iterator = locationNodeList.iterator();
		while (iterator.hasNext()) {
		    N locationNode = iterator.next();
		    // Created lazily by the nested location, status or period child. An entry with none of
		    // them is dropped.
		    Encounter.Location location = null;
		    
		    /**
			 * <location>
			 */
		    N childLocationNode = getModel().getFirstChildElementByName(locationNode, null, "location");
		    if (childLocationNode != null) {
			location = new Encounter.Location();
			ResourceReferenceDtComposite<N> locationComposite = new ResourceReferenceDtComposite<N>(childLocationNode, this.getProcessContext(), this.getActivityLogger());
			locationComposite.readNode();
			ResourceReferenceDt loc = locationComposite.getComposite();
			/*The location where the encounter takes place*/
			location.setLocation(loc);
		    }
		    
		    /**
			 * <status>
			 */
		    N childStatusNode = getModel().getFirstChildElementByName(locationNode, null, "status");
		    // Like class, a status with no value attribute is skipped entirely and does not create
		    // the location.
		    if (childStatusNode != null) {
			ExpandedName valueExpName = new ExpandedName("value");
			String statusStr = getModel().getAttributeStringValue(childStatusNode, "", valueExpName.getLocalName());
			if (statusStr != null) {
			    if (location == null) {
				location = new Encounter.Location();
			    }
			    // Compares against the Java names of four constants while ignoring case. For
			    // example "reserved" maps to RESERVED.
			    if (statusStr.equalsIgnoreCase(EncounterLocationStatusEnum.PLANNED.name())) {
				/*Encounter Location Status*/
			    	location.setStatus(EncounterLocationStatusEnum.PLANNED);
			    } else if (statusStr.equalsIgnoreCase(EncounterLocationStatusEnum.ACTIVE.name())) {
			    	location.setStatus(EncounterLocationStatusEnum.ACTIVE);
			    } else if (statusStr.equalsIgnoreCase(EncounterLocationStatusEnum.RESERVED.name())) {
			    	location.setStatus(EncounterLocationStatusEnum.RESERVED);
			    } else if (statusStr.equalsIgnoreCase(EncounterLocationStatusEnum.COMPLETED.name())) {
			    	location.setStatus(EncounterLocationStatusEnum.COMPLETED);
			    } else {
			    	// Any other string, for example "unknown", is stored unchanged as the status
			    	// element's value.
			    	location.getStatusElement().setValueAsString(statusStr);
			    }
			}
		    }
		    
		    /**
			 * <period>
			 */
		    N childPeriodNode = getModel().getFirstChildElementByName(locationNode, null, "period");
		    // Only the first period inside this location entry is read.
		    if (childPeriodNode != null) {
			if (location == null) {
			    location = new Encounter.Location();
			}
			PeriodDtComposite<N> periodComposite = new PeriodDtComposite<N>(childPeriodNode, this.getProcessContext(), this.getActivityLogger());
			periodComposite.readNode();
			PeriodDt period = periodComposite.getComposite();
			/*Time period during which the patient was present at the location*/
			location.setPeriod(period);
		    }
		    
		    if (location != null) {
			// The location is appended only after its reference, status and period have all been
			// checked.
			resource.addLocation(location);
		    }
		}
	    }
	    
	    /**
		 * <serviceProvider>
		 */	    
	    N serviceProviderNode = getModel().getFirstChildElementByName(encounterXmlNode, null, "serviceProvider");
	    // Only the first serviceProvider child is read. It becomes a single reference.
	    if (serviceProviderNode != null) {
		ResourceReferenceDtComposite<N> serviceProviderComposite = new ResourceReferenceDtComposite<N>(serviceProviderNode, this.getProcessContext(), this.getActivityLogger());
		serviceProviderComposite.readNode();
		ResourceReferenceDt serviceProvider = serviceProviderComposite.getComposite();
		/*The custodian organization of this Encounter record*/
		resource.setServiceProvider(serviceProvider);
	    }
	    
	    /**
		 * <partOf>
		 */
	    N partOfNode = getModel().getFirstChildElementByName(encounterXmlNode, null, "partOf");
	    // Only the first partOf child is read. It becomes a single reference, and it is the last
	    // section that readXml handles.
	    if (partOfNode != null) {
		ResourceReferenceDtComposite<N> partOfComposite = new ResourceReferenceDtComposite<N>(partOfNode, this.getProcessContext(), this.getActivityLogger());
		partOfComposite.readNode();
		ResourceReferenceDt partOf = partOfComposite.getComposite();
		/*Another Encounter this encounter is part of*/
		resource.setPartOf(partOf);
	    }
	    
	}

	/**
	 * @param statusStr the status value read from the XML
	 * @return enum value of Encounter Status, or null if it is not recognized
	 */
	private EncounterStateEnum getEncounterStatus(String statusStr) {
	    // A null input skips every comparison and falls through to the final null return.
	    if (statusStr != null) {
		// PLANNED, ARRIVED, FINISHED and CANCELLED are compared against their Java names, while
		// IN_PROGRESS and ON_LEAVE are compared against their codes. So "on-leave" matches, but
		// "ON_LEAVE" does not.
		if (statusStr.equalsIgnoreCase(EncounterStateEnum.PLANNED.name())) {
		    return EncounterStateEnum.PLANNED;
		} else if (statusStr.equalsIgnoreCase(EncounterStateEnum.ARRIVED.name())) {
		    return EncounterStateEnum.ARRIVED;
		} else if (statusStr.equalsIgnoreCase(EncounterStateEnum.IN_PROGRESS.getCode())) {
		    return EncounterStateEnum.IN_PROGRESS;
		} else if (statusStr.equalsIgnoreCase(EncounterStateEnum.ON_LEAVE.getCode())) {
		    return EncounterStateEnum.ON_LEAVE;
		} else if (statusStr.equalsIgnoreCase(EncounterStateEnum.FINISHED.name())) {
		    return EncounterStateEnum.FINISHED;
		} else if (statusStr.equalsIgnoreCase(EncounterStateEnum.CANCELLED.name())) {
		    return EncounterStateEnum.CANCELLED;
		}
	    }
	    
	    // Null tells callers that the string is unrecognised, which makes them store the raw
	    // string instead of an enum constant.
	    return null;
	}

}
