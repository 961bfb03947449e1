/*
 * Builds a DSTU2 Patient resource from an input XML tree, read through the model supplied by the
 * base class. The constructor creates an empty Patient. readXml finds the Patient child of the
 * input element and copies each recognised child element into it, one field at a time. getResource
 * returns that same object, so readXml must run before the result is used. Repeating elements such
 * as identifier, name, telecom, address and photo go through composite readers, while contact,
 * animal, communication and link go to nested readers with the same base type. Malformed dates or
 * integers are logged and rethrown as FhirCrudPluginException, which ends reading.
 */
package com.tibco.bw.palette.fhir.runtime.resources.patient;

import ca.uhn.fhir.model.api.IValueSetEnumBinder;
import ca.uhn.fhir.model.dstu2.composite.AddressDt;
import ca.uhn.fhir.model.dstu2.composite.AttachmentDt;
import ca.uhn.fhir.model.dstu2.composite.BoundCodeableConceptDt;
import ca.uhn.fhir.model.dstu2.composite.CodingDt;
import ca.uhn.fhir.model.dstu2.composite.ContactPointDt;
import ca.uhn.fhir.model.dstu2.composite.HumanNameDt;
import ca.uhn.fhir.model.dstu2.composite.IdentifierDt;
import ca.uhn.fhir.model.dstu2.composite.ResourceReferenceDt;
import ca.uhn.fhir.model.dstu2.resource.Patient;
import ca.uhn.fhir.model.dstu2.valueset.AdministrativeGenderEnum;
import ca.uhn.fhir.model.dstu2.valueset.MaritalStatusCodesEnum;
import ca.uhn.fhir.model.primitive.BooleanDt;
import ca.uhn.fhir.model.primitive.DateDt;
import ca.uhn.fhir.model.primitive.DateTimeDt;
import ca.uhn.fhir.model.primitive.IntegerDt;
import ca.uhn.fhir.parser.DataFormatException;

import com.tibco.bw.palette.fhir.runtime.FhirPluginMessageBundle;
import com.tibco.bw.palette.fhir.runtime.composite.AddressDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.AttachmentDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.CodingDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.ContactPointDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.HumanNameDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.IdentifierDtComposite;
import com.tibco.bw.palette.fhir.runtime.composite.ResourceReferenceDtComposite;
import com.tibco.bw.palette.fhir.runtime.exception.FhirCrudPluginException;
import com.tibco.bw.palette.fhir.runtime.resources.BaseInputToResource;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.xml.data.primitive.ExpandedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.genxdm.Model;

/**
 * N is the node type of the model used for every element lookup; nested readers and composites are
 * created with the same N, process context and logger.
 */
public class PatientInputToResource<N> extends BaseInputToResource<N>{
	
	/**
	 * One Patient is created per reader and filled in place by readXml; fields are only added or
	 * set, never cleared.
	 */
	private Patient resource;
	/**
	 * Holds the Patient element found under the input node; it stays null until readXml assigns
	 * it.
	 */
	public N patientXmlNode;
	
	/**
	 * The Patient is created here, so a reader whose readXml is never called hands back an empty
	 * Patient.
	 */
	public PatientInputToResource(N xmlnode, ProcessContext<N> pc, ActivityLogger activityLogger) {
		super(xmlnode, pc,activityLogger);
		resource = new Patient();
	}
	
	@Override
	public Object getResource() {
		// Returns the object being built, typed as Object; it shows only what readXml has filled
		// in so far.
		return resource;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void readXml() {
		// Every later lookup is relative to this element, so the input must wrap the patient data
		// in a Patient child.
		patientXmlNode = getModel().getFirstChildElementByName(getInputXml(), null, "Patient");
		
		
		/*
		 * Start reading Input xml.
		 */
		 
 		//Identifier
		Iterable<N> identifierNodeList = getModel().getChildElementsByName(patientXmlNode, null, "identifier");
		N identifierNode = null;
		// A null list skips the section; otherwise each identifier element becomes one
		// IdentifierDt, appended in document order.
		if (identifierNodeList != null) {
			Iterator<N> iterator = identifierNodeList.iterator();
			while (iterator.hasNext()) {
				identifierNode = iterator.next();
				IdentifierDtComposite<N> identifierDtComp = new IdentifierDtComposite<N>(identifierNode, getProcessContext(), getActivityLogger());
				// readNode fills the composite from its node before getComposite is asked for the
				// built value; the same two-step pattern is used for every composite below.
				identifierDtComp.readNode();
				IdentifierDt identifierDt = identifierDtComp.getComposite();
				resource.addIdentifier(identifierDt);
				
			}//while(iterator.hasNext()) 
		}//if( identifierNodeList != null )
				
		
 		//Active
		Model model = getModel();
		N active = (N) model.getFirstChildElementByName(patientXmlNode, null, "active");
		if (active != null) {
			String activeValue = getModel().getStringValue(active);
			if(activeValue  != null){
				// Boolean.parseBoolean gives true only for the text true in any letter case; any
				// other text, including an empty string, sets active to false.
				boolean act = Boolean.parseBoolean(activeValue);
				resource.setActive(act);
			}
		}
		
		//Name
		Iterable<N> nameNodeList = getModel().getChildElementsByName(patientXmlNode, null, "name");
		N nameNode = null;
		if (nameNodeList != null) {
			Iterator<N> iterator = nameNodeList.iterator();
			while (iterator.hasNext()) {
				nameNode = iterator.next();
				HumanNameDtComposite<N> nameDtComp = new HumanNameDtComposite<N>(nameNode, getProcessContext(), getActivityLogger());
				nameDtComp.readNode();
				HumanNameDt nameDt = nameDtComp.getComposite();
				resource.addName(nameDt);
				
			}// while(iterator.hasNext())
		}// if( nameNodeList != null)		
		
		
		//Telecom
		Iterable<N> telelcomNodeList = getModel().getChildElementsByName(patientXmlNode, null, "telecom" );
		N telelcomNode = null;
		if ( telelcomNodeList != null ) {
			Iterator<N> iterator = telelcomNodeList.iterator();
			while ( iterator.hasNext()  ) {
				telelcomNode = iterator.next();
				ContactPointDtComposite<N> contactPointDtComp = new ContactPointDtComposite<N>(telelcomNode, getProcessContext(), getActivityLogger());
				contactPointDtComp.readNode();
				ContactPointDt contactPointDt = contactPointDtComp.getComposite();
				resource.addTelecom(contactPointDt);
			}// while(iterator.hasNext())
		}// if( telelcomNodeList != null )
		
		
		//Gender
		N genderNode = getModel().getFirstChildElementByName(patientXmlNode, null, "gender");
		if(genderNode != null){			
			Object node = genderNode;
			// Gender comes from the "value" attribute, not the element text.
			String attribValue = getModel().getAttributeStringValue((N) node, "", "value");
			if(attribValue != null){
				// The value attribute is compared without regard to case against the enum constant
				// names, so female, Female and FEMALE all select FEMALE.
				if(attribValue.equalsIgnoreCase(AdministrativeGenderEnum.FEMALE.name())){
					resource.setGender(AdministrativeGenderEnum.FEMALE);
				}else if(attribValue.equalsIgnoreCase(AdministrativeGenderEnum.MALE.name())){
					resource.setGender(AdministrativeGenderEnum.MALE);
				}else if(attribValue.equalsIgnoreCase(AdministrativeGenderEnum.UNKNOWN.name())){
					resource.setGender(AdministrativeGenderEnum.UNKNOWN);
				}else if(attribValue.equalsIgnoreCase(AdministrativeGenderEnum.OTHER.name())){
					resource.setGender(AdministrativeGenderEnum.OTHER);
				}else {
					// Any value that matches none of the four constants is stored as a raw code
					// string on the gender element, not rejected.
					resource.getGenderElement().setValueAsString(attribValue);
				}
			}
							
		}// if genderNode != null
		
		
		
		//Birth Date
		N birthDateNode = getModel().getFirstChildElementByName( patientXmlNode, null, "birthDate");
		if (birthDateNode != null) {			
			String nodeval  = getModel().getStringValue(birthDateNode);
			if( nodeval != null ){
				try {
					// DateDt parses the text and throws DataFormatException on a malformed date,
					// which the catch below turns into a plugin error.
					DateDt childDt = new DateDt(nodeval);
					resource.setBirthDate(childDt);
				}
				catch (DataFormatException exception) {
					String DFE_message = null;
					// The detail names the field and appends the parser message, for example
					// Incorrect value for "birthDate". followed by that message. It is logged and
					// then thrown with the bundle's error code, so no later fields are read.
					DFE_message = "Incorrect value for \"" + "birthDate" + "\"" + ". "
							+ exception.getMessage();
					String message = FhirPluginMessageBundle.FHIR_CRUD_RESOURCE_INVALID_INPUT.format(DFE_message);
					getActivityLogger().error(FhirPluginMessageBundle.FHIR_CRUD_RESOURCE_INVALID_INPUT, DFE_message);
					throw new FhirCrudPluginException(FhirPluginMessageBundle.FHIR_CRUD_RESOURCE_INVALID_INPUT.getErrorCode(), message);
				}				
			}
		}// if birthDateNode != null
		
		
		//Deceased[x] : boolean or datetime
		N deceasedBoolean = getModel().getFirstChildElementByName(patientXmlNode, null, "deceasedBoolean");
		if(deceasedBoolean != null){
			String deceasedBool  = getModel().getStringValue(deceasedBoolean);
			if ( deceasedBool != null ){
				// As with active, any text other than true (any case) yields a deceased flag of
				// false.
				BooleanDt deceasedBolDt= new BooleanDt(Boolean.parseBoolean(deceasedBool));
				resource.setDeceased(deceasedBolDt);					 				
			}
		}//if deceasedBoolean != null
		// Both choice forms are checked in turn; when the input has both, the dateTime is applied
		// second and is the value the resource keeps.
		N deceasedDttime = getModel().getFirstChildElementByName(patientXmlNode, null, "deceasedDateTime");
		if(deceasedDttime != null){
			String deceasedDtTime  = getModel().getStringValue(deceasedDttime);
			if ( deceasedDtTime != null ){
				try {
					DateTimeDt deceasedDttimeDt = new DateTimeDt(deceasedDtTime);
					resource.setDeceased(deceasedDttimeDt);	
				}
				catch (DataFormatException exception) {
					String DFE_message = null;
					DFE_message = "Incorrect value for \"" + "deceasedDateTime" + "\"" + ". " + exception.getMessage();
					String message = FhirPluginMessageBundle.FHIR_CRUD_RESOURCE_INVALID_INPUT.format(DFE_message);
					getActivityLogger().error(FhirPluginMessageBundle.FHIR_CRUD_RESOURCE_INVALID_INPUT, DFE_message);
					throw new FhirCrudPluginException(FhirPluginMessageBundle.FHIR_CRUD_RESOURCE_INVALID_INPUT.getErrorCode(), message);
				} 			 				
			}
		}
		
		
		//Address : zero or more
		Iterable<N> addressNodeList = getModel().getChildElementsByName(patientXmlNode, null, "address");
		N addressNode = null;
		if (addressNodeList != null) {
			Iterator<N> iterator = addressNodeList.iterator();
			while (iterator.hasNext()) {
				addressNode = iterator.next();
				AddressDtComposite<N> addressDtComp = new AddressDtComposite<N>(addressNode, getProcessContext(), getActivityLogger());
				addressDtComp.readNode();
				AddressDt contactPointDt = addressDtComp.getComposite();
				resource.addAddress(contactPointDt);
				
			}//while(iterator.hasNext())
		}//if(addressNodeList != null)
		
		//Maritial Status
		N maritialStaNode = getModel().getFirstChildElementByName(patientXmlNode, null, "maritalStatus");
		if(maritialStaNode != null){
			// Stays null unless a text or coding child creates it; with neither child present,
			// setMaritalStatus below receives null.
			BoundCodeableConceptDt<MaritalStatusCodesEnum> maritialStatDt = null;
			
			//text
			N TextNode = getModel().getFirstChildElementByName(maritialStaNode, null, "text");
			if(TextNode != null){
				// Binder for the bound concept: it encodes through the enum's own system and code,
				// and decodes by delegating to MaritalStatusCodesEnum.VALUESET_BINDER.
				IValueSetEnumBinder<MaritalStatusCodesEnum> binder = new IValueSetEnumBinder<MaritalStatusCodesEnum>() {
					private static final long serialVersionUID = 1L;
					
					@Override
					public String toSystemString(MaritalStatusCodesEnum theArg0) {
						return theArg0.getSystem();
					}
					
					@Override
					public String toCodeString(MaritalStatusCodesEnum theArg0) {
						return theArg0.getCode();
					}
					
					@Override
					public MaritalStatusCodesEnum fromCodeString(String theCodeString, String theSystemString) {
						return MaritalStatusCodesEnum.VALUESET_BINDER.fromCodeString(theCodeString, theSystemString);
					}
					
					@Override
					public MaritalStatusCodesEnum fromCodeString(String theCodeString) {
						return MaritalStatusCodesEnum.VALUESET_BINDER.fromCodeString(theCodeString);
					}
				};
				maritialStatDt = new BoundCodeableConceptDt<MaritalStatusCodesEnum>(binder);
				String textString  = getModel().getStringValue(TextNode);
				if(textString != null ){
					// Text is set only when the element yields a non-null string; the concept
					// itself already exists once a text element is present.
					maritialStatDt.setText(textString);
				}
			}//if(TextNode != null)			
			
			//Coding : only the first one is read
			N codingNode = getModel().getFirstChildElementByName(maritialStaNode, null, "coding");
			if (codingNode != null) {
				// Same binder logic as the one for text; this copy is used only when no text child
				// created the concept first.
				IValueSetEnumBinder<MaritalStatusCodesEnum> binder = new IValueSetEnumBinder<MaritalStatusCodesEnum>() {
					private static final long serialVersionUID = 1L;
					
					@Override
					public String toSystemString(MaritalStatusCodesEnum theArg0) {
						return theArg0.getSystem();
					}
					
					@Override
					public String toCodeString(MaritalStatusCodesEnum theArg0) {
						return theArg0.getCode();
					}
					
					@Override
					public MaritalStatusCodesEnum fromCodeString(String theCodeString, String theSystemString) {
						return MaritalStatusCodesEnum.VALUESET_BINDER.fromCodeString(theCodeString, theSystemString);
					}
					
					@Override
					public MaritalStatusCodesEnum fromCodeString(String theCodeString) {
						return MaritalStatusCodesEnum.VALUESET_BINDER.fromCodeString(theCodeString);
					}
				};
				// Reuses the concept made for text, so the text and the coding end up on one
				// object.
				if(maritialStatDt == null )
					maritialStatDt = new BoundCodeableConceptDt<MaritalStatusCodesEnum>(binder);
				
				CodingDtComposite<N> codingDtComposite = new CodingDtComposite<N>(codingNode, getProcessContext(),getActivityLogger());
				codingDtComposite.readNode();
				CodingDt codingDt = codingDtComposite.getComposite();				
				maritialStatDt.addCoding(codingDt);
			}
			// Runs whenever a maritalStatus element exists, even if neither child was found.
			resource.setMaritalStatus(maritialStatDt);
						
		}//if maritalstatus is not null
		
		//Multiple Birth[x] : Boolean or Number
		N deleMultipleBirthBoolean = getModel().getFirstChildElementByName(patientXmlNode, null, "multipleBirthBoolean");
		if(deleMultipleBirthBoolean != null){
			String multipleBirthBool  = getModel().getStringValue(deleMultipleBirthBoolean);
			if ( multipleBirthBool != null ){
				BooleanDt multipleBirthBolDt= new BooleanDt(Boolean.parseBoolean(multipleBirthBool));
				resource.setMultipleBirth(multipleBirthBolDt);					 				
			}
		}
		// Like deceased, the integer form is applied after the boolean form and wins when both are
		// present.
		N multipleBirthInt = getModel().getFirstChildElementByName(patientXmlNode, null, "multipleBirthInteger");
		if(multipleBirthInt != null){
			String multipleBirthIntValue  = getModel().getStringValue(multipleBirthInt);
			if ( multipleBirthIntValue != null ){
				try{
					// Non-numeric text makes IntegerDt throw DataFormatException, which is
					// reported the same way as a bad birthDate.
					IntegerDt multipleBirthIntDt = new IntegerDt(multipleBirthIntValue);
					resource.setMultipleBirth(multipleBirthIntDt);
				}catch (DataFormatException exception) {
					String DFE_message = null;
					DFE_message = "Incorrect value for \"" + "multipleBirthInteger" + "\"" + ". " + exception.getMessage();
					String message = FhirPluginMessageBundle.FHIR_CRUD_RESOURCE_INVALID_INPUT.format(DFE_message);
					getActivityLogger().error(FhirPluginMessageBundle.FHIR_CRUD_RESOURCE_INVALID_INPUT, DFE_message);
					throw new FhirCrudPluginException(FhirPluginMessageBundle.FHIR_CRUD_RESOURCE_INVALID_INPUT.getErrorCode(), message);
				} 			 				
			}
		} 
		
		//Photo : Zero or more
		Iterable<N> photoNodeList = getModel().getChildElementsByName(patientXmlNode, null, "photo");
		N photoNode = null;
		if (photoNodeList != null) {
			Iterator<N> iterator = photoNodeList.iterator();
			while (iterator.hasNext()) {
				photoNode = iterator.next();
				// Each photo element is read into an AttachmentDt and appended, so photo order
				// follows document order.
				AttachmentDtComposite<N> attachDtComp = new AttachmentDtComposite<N>(photoNode, getProcessContext(), getActivityLogger());
				attachDtComp.readNode();
				AttachmentDt attachmentDt = attachDtComp.getComposite();
				resource.addPhoto(attachmentDt);
				
			}//while(iterator.hasNext()) 
		}//if( photoNodeList != null )
		
		//contact : Zero or more
		Iterable<N> contactNodeList = getModel().getChildElementsByName(patientXmlNode, null, "contact");
		N contactNode = null;
		if (contactNodeList != null) {
			Iterator<N> iterator = contactNodeList.iterator();
			while (iterator.hasNext()) {
				contactNode = iterator.next();
				// Each contact element becomes the input root of a nested reader, which builds a
				// Patient.Contact; the result is cast back from getResource and appended.
				PatientContactInputToResource<N> contactres= new PatientContactInputToResource<N>(contactNode, getProcessContext(), getActivityLogger());
				contactres.readXml();
				Patient.Contact con = (Patient.Contact)contactres.getResource();
				resource.addContact(con);
			}
		}//if( contactNodeList != null )
		
			
		//animal : Zero or One
		N animalNode = getModel().getFirstChildElementByName(patientXmlNode, null, "animal");
		if(animalNode != null){
			// Only the first animal element is used; the nested reader's Patient.Animal is set as
			// the single animal value.
			PatientAnimalInputToResource<N> patAnimRes = new PatientAnimalInputToResource<N>(animalNode, getProcessContext(), getActivityLogger());
			patAnimRes.readXml();
			Patient.Animal animal =  (Patient.Animal)patAnimRes.getResource();
			resource.setAnimal(animal);
		}//if(animalNode != null) 
		
			
			// Communication : Zero or more
			Iterable<N> communicationNodeList = getModel().getChildElementsByName(patientXmlNode, null,
					"communication");
			N communicationNode = null;
			if (communicationNodeList != null) {
				Iterator<N> iterator = communicationNodeList.iterator();
				while (iterator.hasNext()) {
					communicationNode = iterator.next();					
					// Each communication element gets its own nested reader, and its
					// Patient.Communication is appended in document order.
					PatientCommunicationInputToResource<N> patCommResource = new PatientCommunicationInputToResource<N>(communicationNode, getProcessContext(), getActivityLogger());
					patCommResource.readXml();
					Patient.Communication com = (Patient.Communication) patCommResource.getResource();
					resource.addCommunication(com);
					
				}// while(iterator.hasNext())
			}//if( communicationNodeList != null )
		
		
		//CareProvider : Zero or more
		Iterable<N> careProviderNodeList = getModel().getChildElementsByName(patientXmlNode, null, "careProvider");
		N careProviderNode = null;
		
		if (careProviderNodeList != null) {
			Iterator<N> iterator = careProviderNodeList.iterator();
			// References are gathered into a fresh list and set together; composites that return
			// null are dropped from it.
			List<ResourceReferenceDt> careProviderList = new ArrayList<ResourceReferenceDt>();
			while (iterator.hasNext()) {
				careProviderNode = iterator.next();
				ResourceReferenceDtComposite<N> resourceRefDt = new ResourceReferenceDtComposite<N>(careProviderNode, getProcessContext(), getActivityLogger());
				resourceRefDt.readNode();
				ResourceReferenceDt resourceRef = resourceRefDt.getComposite();
				if (resourceRef != null) {
					careProviderList.add(resourceRef);
				}				
			}//while(iterator.hasNext())
			// With no usable reference, care providers are left untouched rather than set to an
			// empty list.
			if(careProviderList.size() > 0 )
				resource.setCareProvider(careProviderList);
		}//if(careProviderNodeList != null)
		
		//managingOrganization : ZeroOrOne
		N managingOrgenNode = getModel().getFirstChildElementByName(patientXmlNode, null, "managingOrganization");
		if(managingOrgenNode != null){
			ResourceReferenceDtComposite<N> managOrgefDtComposite = new ResourceReferenceDtComposite<N>(managingOrgenNode, getProcessContext(),	getActivityLogger());
			managOrgefDtComposite.readNode();
	
			ResourceReferenceDt managOrgefRef = managOrgefDtComposite.getComposite();
			// A null result from the composite leaves the managing organization unset.
			if (managOrgefRef != null) {
				resource.setManagingOrganization(managOrgefRef);
			}
		}//if(managingOrgenNode != null ) 
				
		
		//Link : Zero or more
		Iterable<N> linkNodeList = getModel().getChildElementsByName(patientXmlNode, null, "link");
		N linkNode = null;
		Patient.Link link = null;
		if (linkNodeList != null) {
			Iterator<N> iterator = linkNodeList.iterator();
			while (iterator.hasNext()) {
				linkNode = iterator.next();
				// Each link element is read by the link reader, and non-null results are appended
				// in document order.
				PatientLinkInputToResource<N> patlink = new PatientLinkInputToResource<N>(linkNode, getProcessContext(), getActivityLogger());
				patlink.readXml();
				link = (Patient.Link)patlink.getResource();
				if(link != null)
					resource.addLink(link);
			}
		}//if( linkNodeList != null )
		
		
		
    	/*
    	 * End reading Input xml.
    	 */
	}

}
