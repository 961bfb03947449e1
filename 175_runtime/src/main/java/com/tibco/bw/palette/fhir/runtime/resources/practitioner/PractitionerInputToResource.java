/*
 * Builds a HAPI FHIR DSTU2 Practitioner resource from a BusinessWorks XML input tree. readXml
 * locates the Practitioner element in the input and reads each known child element in a fixed
 * order. Complex children are handed to composite readers, each built with the process context and
 * logger, and its readNode must run before getComposite yields the converted datatype. Scalar
 * children (active, gender, birthDate) are parsed inline. The single Practitioner instance is
 * filled in place and exposed through getResource, so callers should run readXml before reading
 * the resource.
 */
package com.tibco.bw.palette.fhir.runtime.resources.practitioner;

import ca.uhn.fhir.model.dstu2.composite.AddressDt;
import ca.uhn.fhir.model.dstu2.composite.AttachmentDt;
import ca.uhn.fhir.model.dstu2.composite.CodeableConceptDt;
import ca.uhn.fhir.model.dstu2.composite.ContactPointDt;
import ca.uhn.fhir.model.dstu2.composite.HumanNameDt;
import ca.uhn.fhir.model.dstu2.composite.IdentifierDt;
import ca.uhn.fhir.model.dstu2.composite.PeriodDt;
import ca.uhn.fhir.model.dstu2.composite.ResourceReferenceDt;
import ca.uhn.fhir.model.dstu2.resource.Practitioner;
import ca.uhn.fhir.model.dstu2.valueset.AdministrativeGenderEnum;
import ca.uhn.fhir.model.primitive.DateDt;
import ca.uhn.fhir.parser.DataFormatException;

import com.tibco.bw.palette.fhir.runtime.FhirPluginMessageBundle;
import com.tibco.bw.palette.fhir.runtime.composite.AddressDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.AttachmentDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.CodeableConceptDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.ContactPointDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.HumanNameDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.IdentifierDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.PeriodDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.ResourceReferenceDtComposite;
import com.tibco.bw.palette.fhir.runtime.exception.FhirCrudPluginException;
import com.tibco.bw.palette.fhir.runtime.resources.BaseInputToResource;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.xml.data.primitive.ExpandedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * N is the node type of the XML model that the base class supplies through getModel; every lookup
 * and composite reader here is parameterised on it.
 */
public class PractitionerInputToResource<N> extends BaseInputToResource<N> {

	public PractitionerInputToResource(N inputXml, ProcessContext<N> processContext, ActivityLogger activityLogger) {
		super(inputXml, processContext, activityLogger);
	}

	/**
	 * Created once per converter and filled by readXml; getResource returns this same instance,
	 * not a copy.
	 */
	private Practitioner resource = new Practitioner();
	
	/**
	 * Set by readXml to the first Practitioner child of the input; every later lookup in readXml
	 * is relative to this node.
	 */
	public N practitionerXmlNode;
	
	@Override
	public Object getResource() {
		return resource;
	}

	@Override
	public void readXml() {
		// The null namespace argument is passed to every element lookup in this method.
		practitionerXmlNode = getModel().getFirstChildElementByName(getInputXml(), null,
				"Practitioner");
		
		// Each identifier element becomes one IdentifierDt appended to the resource, preserving
		// document order.
		Iterable<N> idetifierNodeList = getModel().getChildElementsByName(practitionerXmlNode, null,
				"identifier");
		if (idetifierNodeList != null) {
			Iterator<N> iterator = idetifierNodeList.iterator();
			while (iterator.hasNext()) {
				N identifierNode = iterator.next();
				IdentifierDtComposite<N> identifierDtComposite = new IdentifierDtComposite<N>(identifierNode,
						getProcessContext(), getActivityLogger());
				identifierDtComposite.readNode();
				IdentifierDt identifierDt = identifierDtComposite.getComposite();
				resource.addIdentifier(identifierDt);
			}
		}
		
		N activeNode =getModel().getFirstChildElementByName(practitionerXmlNode, null,
				"active");
		if (activeNode != null) {
			// Active is taken from the element's text. Boolean.parseBoolean yields true only for
			// "true" in any letter case, so "TRUE" sets true while "yes" or "1" set false.
			String activeValue = getModel().getStringValue(activeNode);
			if (activeValue != null) {
				boolean active = Boolean.parseBoolean(activeValue);
				resource.setActive(active);
			}
		}
		
		// Only the first name element is read, because the resource takes a single HumanNameDt
		// through setName.
		N nameNode =getModel().getFirstChildElementByName(practitionerXmlNode, null,
				"name");
		if (nameNode != null) {
			HumanNameDtComposite<N> nameDtComposite = new HumanNameDtComposite<N>(nameNode,
					getProcessContext(), getActivityLogger());
			nameDtComposite.readNode();
			HumanNameDt humanNameDt = nameDtComposite.getComposite();
			resource.setName(humanNameDt);
		}
		
		// Telecom and address children are both repeatable and are converted one by one, each
		// appended in document order.
		Iterable<N> telecomNodeList = getModel().getChildElementsByName(practitionerXmlNode, null,
				"telecom");
		if (telecomNodeList != null) {
			Iterator<N> iterator = telecomNodeList.iterator();
			while (iterator.hasNext()) {
				N telecomNode = iterator.next();
				ContactPointDtComposite<N> contactPointDtComposite = new ContactPointDtComposite<N>(telecomNode,
						getProcessContext(), getActivityLogger());
				contactPointDtComposite.readNode();
				ContactPointDt contactPointDt = contactPointDtComposite.getComposite();
				resource.addTelecom(contactPointDt);
			}
		}
		
		Iterable<N> addressNodeList = getModel().getChildElementsByName(practitionerXmlNode, null,
				"address");
		if (addressNodeList != null) {
			Iterator<N> iterator = addressNodeList.iterator();
			while (iterator.hasNext()) {
				N addressNode = iterator.next();
				AddressDtComposite<N> addressDtComposite = new AddressDtComposite<N>(addressNode,
						getProcessContext(), getActivityLogger());
				addressDtComposite.readNode();
				AddressDt addressDt = addressDtComposite.getComposite();
				resource.addAddress(addressDt);
			}
		}
		
		N genderNode = getModel().getFirstChildElementByName(practitionerXmlNode, null,
				"gender");
		if (genderNode != null) {

			N element = genderNode;

			// Gender is read from the value attribute with an empty namespace, unlike active and
			// birthDate, which use the element's text content.
			String genderValue = getModel().getAttributeStringValue(element, "", "value");
			
			if (genderValue != null) {
				// Matching is case-insensitive against the enum constant names, so a value of
				// "female" or "Female" selects FEMALE.
				if(genderValue.equalsIgnoreCase(AdministrativeGenderEnum.FEMALE.name())){
					resource.setGender(AdministrativeGenderEnum.FEMALE);
				}else if(genderValue.equalsIgnoreCase(AdministrativeGenderEnum.MALE.name())){
					resource.setGender(AdministrativeGenderEnum.MALE);
				}else if(genderValue.equalsIgnoreCase(AdministrativeGenderEnum.UNKNOWN.name())){
					resource.setGender(AdministrativeGenderEnum.UNKNOWN);
				}else if(genderValue.equalsIgnoreCase(AdministrativeGenderEnum.OTHER.name())){
					resource.setGender(AdministrativeGenderEnum.OTHER);
				}else{
					// Any value that matches none of the four names is passed as a raw string to
					// the gender element instead of an enum constant.
					resource.getGenderElement().setValueAsString(genderValue);
				}
			}
		}
		
		N birthDateNode = getModel().getFirstChildElementByName(practitionerXmlNode, null,
				"birthDate");
		if (birthDateNode != null) {
			// The birthDate text is handed to DateDt, which parses it and throws
			// DataFormatException when it cannot.
			String birthDate = getModel().getStringValue(birthDateNode);
			if (birthDate != null) {
				try {
					DateDt dateDt = new DateDt(birthDate);
					resource.setBirthDate(dateDt);
				} catch (DataFormatException e) {
					// For example, a bad date yields a message of the form: Incorrect value for
					// "birthDate". followed by the parser's message. This text is logged and then
					// wrapped with the invalid-input error code.
					String errorMessage = "Incorrect value for \"" + "birthDate" + "\"" + ". " + e.getMessage();
					getActivityLogger().error(FhirPluginMessageBundle.FHIR_CRUD_RESOURCE_INVALID_INPUT,
							errorMessage);
					throw new FhirCrudPluginException(FhirPluginMessageBundle.FHIR_CRUD_RESOURCE_INVALID_INPUT.getErrorCode(),
							FhirPluginMessageBundle.FHIR_CRUD_RESOURCE_INVALID_INPUT.format(errorMessage));
				}
			}
		}
		
		// Each photo element becomes an AttachmentDt appended to the resource.
		Iterable<N> photoNodeList = getModel().getChildElementsByName(practitionerXmlNode, null,
				"photo");
		if (photoNodeList != null) {
			Iterator<N> iterator = photoNodeList.iterator();
			while (iterator.hasNext()) {
				N photo = iterator.next();
				AttachmentDtComposite<N> attachmentDtComposite = new AttachmentDtComposite<N>(photo,
						getProcessContext(), getActivityLogger());
				attachmentDtComposite.readNode();
				AttachmentDt attachmentDt = attachmentDtComposite.getComposite();
				resource.addPhoto(attachmentDt);
			}
		}
		
		// Each practitionerRole element becomes at most one PractitionerRole, built from
		// managingOrganization, role, specialty, period, location and healthcareService.
		Iterable<N> practitionerRoleNodeList = getModel().getChildElementsByName(practitionerXmlNode, null,
				"practitionerRole");
		if (practitionerRoleNodeList != null) {
			Iterator<N> iterator = practitionerRoleNodeList.iterator();
			while (iterator.hasNext()) {
				N practitionerRole = iterator.next();
				
				// Stays null until one of the checks below finds something. Each check creates the
				// object lazily, so whichever check succeeds first allocates it.
				Practitioner.PractitionerRole practitionerRoleObject = null;
				
				N managingOrganizationNode =getModel().getFirstChildElementByName(practitionerRole, null,
						"managingOrganization");
				if (managingOrganizationNode != null) {
					practitionerRoleObject = new Practitioner.PractitionerRole();
					ResourceReferenceDtComposite<N> referenceDtComposite = new ResourceReferenceDtComposite<N>(managingOrganizationNode,
							getProcessContext(), getActivityLogger());
					referenceDtComposite.readNode();
					ResourceReferenceDt referenceDt = referenceDtComposite.getComposite();
					practitionerRoleObject.setManagingOrganization(referenceDt);
				}
				
				N roleNode =getModel().getFirstChildElementByName(practitionerRole, null,
						"role");
				if (roleNode != null) {
					// The same lazy-creation guard repeats before every later sub-element, so only
					// one PractitionerRole is built per role element.
					if(practitionerRoleObject == null){
						practitionerRoleObject = new Practitioner.PractitionerRole();
					}
					CodeableConceptDtComposite<N> conceptDtComposite = new CodeableConceptDtComposite<N>(roleNode,
							getProcessContext(), getActivityLogger());
					conceptDtComposite.readNode();
					CodeableConceptDt conceptDt = conceptDtComposite.getComposite();
					practitionerRoleObject.setRole(conceptDt);
				}
				
				Iterable<N> specialityNodeList = getModel().getChildElementsByName(practitionerRole, null,
						"specialty");
				// The guard tests the iterable for null rather than for elements. A non-null
				// iterable therefore creates the role object even when the loop below adds no
				// specialty.
				if (specialityNodeList != null) {
					if(practitionerRoleObject == null){
						practitionerRoleObject = new Practitioner.PractitionerRole();
					}
					Iterator<N> itr = specialityNodeList.iterator();
					while (itr.hasNext()) {
						N speciality = itr.next();
						CodeableConceptDtComposite<N> conceptDtComposite = new CodeableConceptDtComposite<N>(speciality,
								getProcessContext(), getActivityLogger());
						conceptDtComposite.readNode();
						CodeableConceptDt conceptDt = conceptDtComposite.getComposite();
						practitionerRoleObject.addSpecialty(conceptDt);
					}
				}
				
				N periodNode =getModel().getFirstChildElementByName(practitionerRole, null,
						"period");
				if (periodNode != null) {
					if(practitionerRoleObject == null){
						practitionerRoleObject = new Practitioner.PractitionerRole();
					}
					PeriodDtComposite<N> periodDtComposite = new PeriodDtComposite<N>(periodNode,
							getProcessContext(), getActivityLogger());
					periodDtComposite.readNode();
					PeriodDt periodDt = periodDtComposite.getComposite();
					practitionerRoleObject.setPeriod(periodDt);
				}
				
				Iterable<N> locationNodeList = getModel().getChildElementsByName(practitionerRole, null,
						"location");
				if (locationNodeList != null) {
					if(practitionerRoleObject == null){
						practitionerRoleObject = new Practitioner.PractitionerRole();
					}
					Iterator<N> itr = locationNodeList.iterator();
					// Location references are collected into a list and set in one call.
					// setLocation runs only when at least one was read, so an empty list never
					// replaces the field.
					List<ResourceReferenceDt> locationList = new ArrayList<ResourceReferenceDt>();
					while (itr.hasNext()) {
						N location = itr.next();
						ResourceReferenceDtComposite<N> referenceDtComposite = new ResourceReferenceDtComposite<N>(location,
								getProcessContext(), getActivityLogger());
						referenceDtComposite.readNode();
						ResourceReferenceDt referenceDt = (referenceDtComposite.getComposite());
						locationList.add(referenceDt);
					}
					// A non-null but empty location iterable still leaves a created role object,
					// with location unset.
					if (locationList.size() != 0)
						practitionerRoleObject.setLocation(locationList);
				}
				
				Iterable<N> healthcareServiceNodeList = getModel().getChildElementsByName(practitionerRole, null,
						"healthcareService");
				if (healthcareServiceNodeList != null) {
					if(practitionerRoleObject == null){
						practitionerRoleObject = new Practitioner.PractitionerRole();
					}
					Iterator<N> itr = healthcareServiceNodeList.iterator();
					// Healthcare service references follow the same collect-then-set pattern as
					// location, guarded by the same size check.
					List<ResourceReferenceDt> healthcareServiceList = new ArrayList<ResourceReferenceDt>();
					while (itr.hasNext()) {
						N healthcareService = itr.next();
						ResourceReferenceDtComposite<N> referenceDtComposite = new ResourceReferenceDtComposite<N>(healthcareService,
								getProcessContext(), getActivityLogger());
						referenceDtComposite.readNode();
						ResourceReferenceDt referenceDt = referenceDtComposite.getComposite();
						healthcareServiceList.add(referenceDt);
					}
					if (healthcareServiceList.size() != 0)
						practitionerRoleObject.setHealthcareService(healthcareServiceList);
				}
				// A role element with none of the recognised children produces no entry, so empty
				// roles are not added to the resource.
				if(practitionerRoleObject != null){
					resource.addPractitionerRole(practitionerRoleObject);
				}
			}
		}
		
		// Each qualification element becomes at most one Qualification, built from identifier,
		// code, period and issuer in that order.
		Iterable<N> qualificationNodeList = getModel().getChildElementsByName(practitionerXmlNode, null,
				"qualification");
		if (qualificationNodeList != null) {
			Iterator<N> iterator = qualificationNodeList.iterator();
			while (iterator.hasNext()) {
				N qualification = iterator.next();
				
				Practitioner.Qualification qualificationObject = null;
				
				Iterable<N> identifierNodeList = getModel().getChildElementsByName(qualification, null,
						"identifier");
				if (identifierNodeList != null) {
					// Here the object is created as soon as the identifier iterable is non-null,
					// before any identifier is read. Later checks reuse it through the null guard.
					qualificationObject = new Practitioner.Qualification();
					Iterator<N> itr = identifierNodeList.iterator();
					while (itr.hasNext()) {
						N identifier = itr.next();
						IdentifierDtComposite<N> dtComposite = new IdentifierDtComposite<N>(identifier,
								getProcessContext(), getActivityLogger());
						dtComposite.readNode();
						IdentifierDt identifierDt = dtComposite.getComposite();
						qualificationObject.addIdentifier(identifierDt);
					}
				}
				
				// Only the first code, period and issuer child is used, since each maps to a
				// single-valued setter on Qualification.
				N code =getModel().getFirstChildElementByName(qualification, null,
						"code");
				if (code != null) {
					if(qualificationObject == null){
						qualificationObject = new Practitioner.Qualification();
					}
					CodeableConceptDtComposite<N> dtComposite = new CodeableConceptDtComposite<N>(code,
							getProcessContext(), getActivityLogger());
					dtComposite.readNode();
					CodeableConceptDt conceptDt = dtComposite.getComposite();
					qualificationObject.setCode(conceptDt);
				}
				
				N period =getModel().getFirstChildElementByName(qualification, null,
						"period");
				if (period != null) {
					if(qualificationObject == null){
						qualificationObject = new Practitioner.Qualification();
					}
					PeriodDtComposite<N> dtComposite = new PeriodDtComposite<N>(period,
							getProcessContext(), getActivityLogger());
					dtComposite.readNode();
					PeriodDt periodDt = dtComposite.getComposite();
					qualificationObject.setPeriod(periodDt);
				}
				
				N issuer =getModel().getFirstChildElementByName(qualification, null,
						"issuer");
				if (issuer != null) {
					if(qualificationObject == null){
						qualificationObject = new Practitioner.Qualification();
					}
					ResourceReferenceDtComposite<N> dtComposite = new ResourceReferenceDtComposite<N>(issuer,
							getProcessContext(), getActivityLogger());
					dtComposite.readNode();
					ResourceReferenceDt referenceDt = dtComposite.getComposite();
					qualificationObject.setIssuer(referenceDt);
				}
				
				// As with roles, a qualification is added only when at least one recognised child
				// caused the object to be created.
				if(qualificationObject != null){
					resource.addQualification(qualificationObject);
				}
			}
		}
		
		// Each communication element is read as a CodeableConceptDt and appended, in document
		// order, as one language entry.
		Iterable<N> communicationNodeList = getModel().getChildElementsByName(practitionerXmlNode, null,
				"communication");
		if (communicationNodeList != null) {
			Iterator<N> iterator = communicationNodeList.iterator();
			while (iterator.hasNext()) {
				N communication = iterator.next();
				CodeableConceptDtComposite<N> conceptDtComposite = new CodeableConceptDtComposite<N>(communication,
						getProcessContext(), getActivityLogger());
				conceptDtComposite.readNode();
				CodeableConceptDt conceptDt = conceptDtComposite.getComposite();
				resource.addCommunication(conceptDt);
			}
		}
	}
}
