/*
 * Builds a GenXDM element tree for a HAPI FHIR DSTU2 Patient resource and attaches it under the
 * activity output node. The constructor casts the supplied object to Patient and keeps it in
 * patientObject. createXmlOutput runs the parent step, then calls createPatientToXml, which
 * appends child elements in a fixed order (id, meta, text, identifier, active, name and onward to
 * link) and omits most absent optional fields. Composite values go to createName, createAddress,
 * createCodingDt, createResourceReferenceDt and similar helpers from the parent class. The private
 * helpers here fill the animal, link, communication, contact, careProvider and
 * managingOrganization elements by appending to the node they are given.
 */
package com.tibco.bw.palette.fhir.runtime.output;

import ca.uhn.fhir.model.dstu2.composite.AddressDt;
import ca.uhn.fhir.model.dstu2.composite.AttachmentDt;
import ca.uhn.fhir.model.dstu2.composite.BoundCodeableConceptDt;
import ca.uhn.fhir.model.dstu2.composite.CodeableConceptDt;
import ca.uhn.fhir.model.dstu2.composite.CodingDt;
import ca.uhn.fhir.model.dstu2.composite.ContactPointDt;
import ca.uhn.fhir.model.dstu2.composite.HumanNameDt;
import ca.uhn.fhir.model.dstu2.composite.IdentifierDt;
import ca.uhn.fhir.model.dstu2.composite.ResourceReferenceDt;
import ca.uhn.fhir.model.dstu2.resource.Patient;
import ca.uhn.fhir.model.dstu2.valueset.MaritalStatusCodesEnum;
import ca.uhn.fhir.model.primitive.BooleanDt;
import ca.uhn.fhir.model.primitive.DateDt;
import ca.uhn.fhir.model.primitive.DateTimeDt;
import ca.uhn.fhir.model.primitive.InstantDt;
import ca.uhn.fhir.model.primitive.IntegerDt;

import com.tibco.bw.runtime.ActivityContext;

import java.util.Date;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * This class creates the Xml for Patient Resource
 * 
 *
 * @param <N>
 *            the generic type
 */
public class PatientReadOutput<N> extends ActivityOutputHelper<N> {

	/** The patient object. */
	private Patient patientObject;

	/**
	 * Instantiates a new patient read output.
	 *
	 * @param activityContext
	 *            the activity context
	 * @param object
	 *            the object
	 */
	public PatientReadOutput(final ActivityContext<N> activityContext, final Object object) {
		// The parent receives the raw object unchanged. The cast on the next line means any object
		// that is not a Patient fails with ClassCastException while the instance is being built.
		super(activityContext, object);
		this.patientObject = (Patient) object;
	}

	/**
	 * This method creates the root node for Patient
	 */
	@Override
	public void createXmlOutput() {
		// The parent implementation runs first. The Patient subtree is then built from the
		// inherited factory and model and appended as a child of the inherited activityOutput
		// node.
		super.createXmlOutput();
		final N patient = createPatientToXml(this.factory, this.model);
		this.model.appendChild(this.activityOutput, patient);
	}

	/**
	 * This method creates patients root node
	 *
	 * @param factory
	 *            the factory
	 * @param model
	 *            the model
	 * @return the N
	 */
	public N createPatientToXml(final NodeFactory<N> factory, final MutableModel<N> model) {

		// Every element in this tree uses an empty namespace URI and prefix. The order of the
		// appendChild calls below fixes the order of the children in the output, so moving a block
		// changes the XML layout.
		final N patient = factory.createElement("", "Patient", "");
		final N id = factory.createElement("", "id", "");
		N idValue;
		// The id element is always appended. When the resource has no id, its text child is
		// created from null instead of being skipped.
		if (this.patientObject.getId() != null) {
			final String value = this.patientObject.getId().getValueAsString();
			// The string form of the id passes through the inherited retriveId before it is
			// written, so the output holds whatever that method returns rather than the raw value.
			idValue = factory.createText(retriveId(value));
		} else {
			idValue = factory.createText(null);
		}
		model.appendChild(id, idValue);
		model.appendChild(patient, id);

		// The meta and text elements are always appended, even when the helpers add nothing to
		// them. Consumers may therefore see empty meta or text elements.
		final N meta = factory.createElement("", "meta", "");
		createMeta(meta, this.patientObject, factory, model);
		model.appendChild(patient, meta);

		final N text = factory.createElement("", "text", "");
		createText(text, this.patientObject, factory, model);
		model.appendChild(patient, text);

		// Each repeating field produces one sibling element per entry. For example, two
		// identifiers give two identifier elements directly under Patient, and a null or empty
		// list gives none.
		if (this.patientObject.getIdentifier() != null && this.patientObject.getIdentifier().size() != 0) {
			for (final IdentifierDt identifierDt : this.patientObject.getIdentifier()) {
				final N identifier = factory.createElement("", "identifier", "");
				createIdentifier(identifier, identifierDt, factory, model);
				model.appendChild(patient, identifier);
			}

		}

		// The active element is written as a text child taken from the toString of the value. It
		// is skipped entirely when the value is null.
		if (this.patientObject.getActive() != null) {
			final N active = factory.createElement("", "active", "");
			final N activeVal = factory.createText(this.patientObject.getActive().toString());
			model.appendChild(active, activeVal);
			model.appendChild(patient, active);
		}

		if (this.patientObject.getName() != null && this.patientObject.getName().size() != 0) {
			for (final HumanNameDt humanNameDt : this.patientObject.getName()) {
				final N name = factory.createElement("", "name", "");
				createName(name, humanNameDt, factory, model);
				model.appendChild(patient, name);
			}
		}

		if (this.patientObject.getTelecom() != null && this.patientObject.getTelecom().size() != 0) {
			for (final ContactPointDt contactPointDt : this.patientObject.getTelecom()) {
				final N telecom = factory.createElement("", "telecom", "");
				createTelecom(telecom, contactPointDt, factory, model);
				model.appendChild(patient, telecom);
			}
		}

		// Gender is written as a value attribute rather than as text, unlike active. A null or
		// empty gender string suppresses the whole element.
		if (this.patientObject.getGender() != null && !this.patientObject.getGender().isEmpty()) {
			final N gender = factory.createElement("", "gender", "");
			final N genderValue = factory.createAttribute("", "value", "",
					this.patientObject.getGender());
			model.insertAttribute(gender, genderValue);
			model.appendChild(patient, gender);
		}

		if (this.patientObject.getBirthDate() != null) {
			final N birthDate = factory.createElement("", "birthDate", "");
			final Date date = this.patientObject.getBirthDate();
			// The Date is wrapped in a DateDt, so the text is the FHIR date string produced by
			// getValueAsString rather than Date.toString.
			final DateDt dateDt = new DateDt(date);
			final N birthDateValue = factory.createText(dateDt.getValueAsString());
			model.appendChild(birthDate, birthDateValue);
			model.appendChild(patient, birthDate);
		}

		// Deceased is a choice value. A DateTimeDt becomes deceasedDateTime, and any other type is
		// cast to BooleanDt and written as deceasedBoolean. A value of a third type would throw
		// ClassCastException at that cast.
		if (this.patientObject.getDeceased() != null) {
			if (this.patientObject.getDeceased() instanceof DateTimeDt) {
				final N deceasedDateTime = factory.createElement("", "deceasedDateTime", "");
				final DateTimeDt dt = (DateTimeDt) this.patientObject.getDeceased();
				N deceasedDateTimeVal;
				if (dt != null) {
					// When the inherited isValidDateTime rejects the value, it is re-wrapped as an
					// InstantDt and that string form is written instead of the DateTimeDt form.
					if (isValidDateTime(dt)) {
						deceasedDateTimeVal = factory.createText(dt.getValueAsString());
					} else {
						final InstantDt instantDt = new InstantDt(dt);
						deceasedDateTimeVal = factory.createText(instantDt.getValueAsString());
					}
				} else {
					deceasedDateTimeVal = factory.createText(null);
				}
				model.appendChild(deceasedDateTime, deceasedDateTimeVal);
				model.appendChild(patient, deceasedDateTime);
			} else {
				final N deceasedBoolean = factory.createElement("", "deceasedBoolean", "");
				final BooleanDt booleanDt = (BooleanDt) this.patientObject.getDeceased();
				N deceasedBooleanVal;
				if (booleanDt != null) {
					deceasedBooleanVal = factory.createText(booleanDt.getValueAsString());
				} else {
					deceasedBooleanVal = factory.createText(null);
				}
				model.appendChild(deceasedBoolean, deceasedBooleanVal);
				model.appendChild(patient, deceasedBoolean);
			}
		}

		if (this.patientObject.getAddress() != null && this.patientObject.getAddress().size() != 0) {
			for (final AddressDt addressDt : this.patientObject.getAddress()) {
				final N address = factory.createElement("", "address", "");
				createAddress(address, addressDt, factory, model);
				model.appendChild(patient, address);
			}
		}

		// The maritalStatus element holds one coding child per CodingDt, followed by a text child.
		// The text child is appended even when the text is null.
		if (this.patientObject.getMaritalStatus() != null) {
			final N maritalStatus = factory.createElement("", "maritalStatus", "");
			final BoundCodeableConceptDt<MaritalStatusCodesEnum> dt = this.patientObject.getMaritalStatus();
			if (dt.getCoding() != null) {
				for (final CodingDt codingDt : dt.getCoding()) {
					final N coding = factory.createElement("", "coding", "");
					createCodingDt(coding, codingDt, factory, model);
					model.appendChild(maritalStatus, coding);
				}
			}

			final N textNode = factory.createElement("", "text", "");
			N textVal;
			if (dt.getText() != null) {
				textVal = factory.createText(dt.getText());
			} else {
				textVal = factory.createText(null);
			}
			model.appendChild(textNode, textVal);
			model.appendChild(maritalStatus, textNode);
			model.appendChild(patient, maritalStatus);
		}

		if (this.patientObject.getMultipleBirth() != null) {
			// Multiple birth is a choice value handled like deceased. A BooleanDt becomes
			// multipleBirthBoolean, and anything else is cast to IntegerDt and written as
			// multipleBirthInteger.
			if (this.patientObject.getMultipleBirth() instanceof BooleanDt) {
				final N multipleBirthBoolean = factory.createElement("", "multipleBirthBoolean", "");
				final BooleanDt bdt = (BooleanDt) this.patientObject.getMultipleBirth();
				N multipleBirthBooleanValue;
				if (bdt != null) {
					multipleBirthBooleanValue = factory.createText(bdt.getValueAsString());
				} else {
					multipleBirthBooleanValue = factory.createText(null);
				}
				model.appendChild(multipleBirthBoolean, multipleBirthBooleanValue);
				model.appendChild(patient, multipleBirthBoolean);

			} else {
				final N multipleBirthInteger = factory.createElement("", "multipleBirthInteger", "");
				final IntegerDt idt = (IntegerDt) this.patientObject.getMultipleBirth();
				N multpleBirthIntegerValue;
				if (idt != null) {
					multpleBirthIntegerValue = factory.createText(idt.getValueAsString());
				} else {
					multpleBirthIntegerValue = factory.createText(null);
				}
				model.appendChild(multipleBirthInteger, multpleBirthIntegerValue);
				model.appendChild(patient, multipleBirthInteger);
			}
		}

		if (this.patientObject.getPhoto() != null && this.patientObject.getPhoto().size() != 0) {
			for (final AttachmentDt attachmentDt : this.patientObject.getPhoto()) {
				final N photo = factory.createElement("", "photo", "");
				createAttachmentDt(photo, attachmentDt, factory, model);
				model.appendChild(patient, photo);
			}
		}

		if (this.patientObject.getContact() != null && this.patientObject.getContact().size() != 0) {
			for (final Patient.Contact con : this.patientObject.getContact()) {
				final N contact = factory.createElement("", "contact", "");
				createContact(contact, con, factory, model);
				model.appendChild(patient, contact);
			}
		}

		// Only a null check guards animal, so a present but empty Animal still produces an animal
		// element with its three fixed children.
		if (this.patientObject.getAnimal() != null) {
			final N animal = factory.createElement("", "animal", "");
			createAnimal(animal, this.patientObject.getAnimal(), factory, model);
			model.appendChild(patient, animal);
		}

		if (this.patientObject.getCommunication() != null && this.patientObject.getCommunication().size() != 0) {
			for (final Patient.Communication comm : this.patientObject.getCommunication()) {
				final N communication = factory.createElement("", "communication", "");
				createCommunication(communication, comm, factory, model);
				model.appendChild(patient, communication);
			}
		}

		// Each care-provider reference becomes its own careProvider element, filled by
		// createCareProvider.
		if (this.patientObject.getCareProvider() != null && this.patientObject.getCareProvider().size() != 0) {
			for (final ResourceReferenceDt referenceDt : this.patientObject.getCareProvider()) {
				final N careProvider = factory.createElement("", "careProvider", "");
				createCareProvider(careProvider, referenceDt, factory, model);
				model.appendChild(patient, careProvider);
			}
		}

		if (this.patientObject.getManagingOrganization() != null) {
			final N managingOrganization = factory.createElement("", "managingOrganization", "");
			createManagingOrganization(managingOrganization, this.patientObject.getManagingOrganization(), factory,
					model);
			model.appendChild(patient, managingOrganization);
		}

		// Each link entry becomes a link element built by createLink, holding an other reference
		// and a type.
		if (this.patientObject.getLink() != null && this.patientObject.getLink().size() != 0) {
			for (final Patient.Link link : this.patientObject.getLink()) {
				final N linkNode = factory.createElement("", "link", "");
				createLink(linkNode, link, factory, model);
				model.appendChild(patient, linkNode);
			}
		}

		// The element is returned without being attached here. createXmlOutput is what appends it
		// to activityOutput.
		return patient;

	}

	/**
	 * This method creates manging organization tag
	 *
	 * @param managingOrganization
	 *            the managing organization
	 * @param dt
	 *            the dt
	 * @param factory
	 *            the factory
	 * @param model
	 *            the model
	 */
	private void createManagingOrganization(final N managingOrganization, final ResourceReferenceDt dt,
			final NodeFactory<N> factory, final MutableModel<N> model) {
		// The element is filled entirely by createResourceReferenceDt, so it has the same children
		// as every other reference element in this output.
		createResourceReferenceDt(managingOrganization, dt, factory, model);
	}

	/**
	 * This method creates animal tag
	 *
	 * @param animalNode
	 *            the animal node
	 * @param animal
	 *            the animal
	 * @param factory
	 *            the factory
	 * @param model
	 *            the model
	 */
	private void createAnimal(final N animalNode, final Patient.Animal animal, final NodeFactory<N> factory,
			final MutableModel<N> model) {

		// The species, breed and genderStatus children are always appended, in that order,
		// whatever the animal holds. Each one is filled by createCodeableConceptDt from the
		// matching getter.
		final N species = factory.createElement("", "species", "");
		createCodeableConceptDt(species, animal.getSpecies(), factory, model);
		model.appendChild(animalNode, species);

		final N breed = factory.createElement("", "breed", "");
		createCodeableConceptDt(breed, animal.getBreed(), factory, model);
		model.appendChild(animalNode, breed);

		final N genderStatus = factory.createElement("", "genderStatus", "");
		createCodeableConceptDt(genderStatus, animal.getGenderStatus(), factory, model);
		model.appendChild(animalNode, genderStatus);

	}

	/**
	 * This method creates link tag
	 *
	 * @param linkNode
	 *            the link node
	 * @param link
	 *            the link
	 * @param factory
	 *            the factory
	 * @param model
	 *            the model
	 */
	private void createLink(final N linkNode, final Patient.Link link, final NodeFactory<N> factory,
			final MutableModel<N> model) {

		// The other element is always appended. The type element is also always present, but its
		// value attribute is added only when the type string is non-null and non-empty, so an
		// unset type leaves an empty type element.
		final N other = factory.createElement("", "other", "");
		createResourceReferenceDt(other, link.getOther(), factory, model);
		model.appendChild(linkNode, other);

		final N type = factory.createElement("", "type", "");
		if (link.getType() != null && !link.getType().isEmpty()) {
			final N typeVal = factory.createAttribute("", "value", "",
					link.getType());
			model.insertAttribute(type, typeVal);
		}
		model.appendChild(linkNode, type);

	}

	/**
	 * This method creates care provider tag
	 *
	 * @param careProvider
	 *            the care provider
	 * @param referenceDt
	 *            the reference dt
	 * @param factory
	 *            the factory
	 * @param model
	 *            the model
	 */
	private void createCareProvider(final N careProvider, final ResourceReferenceDt referenceDt,
			final NodeFactory<N> factory, final MutableModel<N> model) {
		// The element is filled entirely by createResourceReferenceDt, the same way as
		// managingOrganization.
		createResourceReferenceDt(careProvider, referenceDt, factory, model);

	}

	/**
	 * This method creates communication tag
	 *
	 * @param communication
	 *            the communication
	 * @param comm
	 *            the comm
	 * @param factory
	 *            the factory
	 * @param model
	 *            the model
	 */
	private void createCommunication(final N communication, final Patient.Communication comm,
			final NodeFactory<N> factory, final MutableModel<N> model) {

		// The language element is always appended and filled by createCodeableConceptDt. The
		// preferred element is added only when the value is non-null, using its toString form as
		// text.
		final N language = factory.createElement("", "language", "");
		final CodeableConceptDt dt = comm.getLanguage();
		createCodeableConceptDt(language, dt, factory, model);
		model.appendChild(communication, language);

		if (comm.getPreferred() != null) {
			final N preferred = factory.createElement("", "preferred", "");
			final N preferredVal = factory.createText(comm.getPreferred().toString());
			model.appendChild(preferred, preferredVal);
			model.appendChild(communication, preferred);
		}

	}

	/**
	 * This method creates contact tag
	 *
	 * @param contact
	 *            the contact
	 * @param con
	 *            the con
	 * @param factory
	 *            the factory
	 * @param model
	 *            the model
	 */
	private void createContact(final N contact, final Patient.Contact con, final NodeFactory<N> factory,
			final MutableModel<N> model) {

		// Each relationship concept is built inline rather than through createCodeableConceptDt.
		// It gets one coding child per CodingDt, then a text child that is present even when the
		// text is null.
		if (con.getRelationship() != null) {
			for (final CodeableConceptDt dt : con.getRelationship()) {
				final N relationship = factory.createElement("", "relationship", "");
				if (dt.getCoding() != null) {
					for (final CodingDt codingDt : dt.getCoding()) {
						final N coding = factory.createElement("", "coding", "");
						createCodingDt(coding, codingDt, factory, model);
						model.appendChild(relationship, coding);
					}
				}
				final N text = factory.createElement("", "text", "");
				N textVal;
				if (dt.getText() != null) {
					textVal = factory.createText(dt.getText());
				} else {
					textVal = factory.createText(null);
				}
				model.appendChild(text, textVal);
				model.appendChild(relationship, text);

				model.appendChild(contact, relationship);
			}

		}

		// Only one name and one address are written per contact, while telecom below may repeat,
		// one telecom element per ContactPointDt.
		if (con.getName() != null) {
			final N name = factory.createElement("", "name", "");
			createName(name, con.getName(), factory, model);
			model.appendChild(contact, name);
		}

		if (con.getTelecom() != null) {
			for (final ContactPointDt contactPointDt : con.getTelecom()) {
				final N telecom = factory.createElement("", "telecom", "");
				createTelecom(telecom, contactPointDt, factory, model);
				model.appendChild(contact, telecom);
			}

		}

		if (con.getAddress() != null) {
			final N address = factory.createElement("", "address", "");
			createAddress(address, con.getAddress(), factory, model);
			model.appendChild(contact, address);
		}

		// Unlike the patient-level gender, the contact gender element is always appended. It gets
		// a value attribute only for a non-null, non-empty string, so an unset gender leaves an
		// empty gender element.
		final N gender = factory.createElement("", "gender", "");
		if (con.getGender() != null && !con.getGender().isEmpty()) {
			final N genderValue = factory.createAttribute("", "value", "",
					con.getGender());
			model.insertAttribute(gender, genderValue);

		}
		model.appendChild(contact, gender);

		// The organization reference uses the same createResourceReferenceDt helper as
		// careProvider and managingOrganization.
		if (con.getOrganization() != null) {
			final N organization = factory.createElement("", "organization", "");
			final ResourceReferenceDt dt = con.getOrganization();
			createResourceReferenceDt(organization, dt, factory, model);
			model.appendChild(contact, organization);
		}

		// The period element is added only when getPeriod is non-null, and its content comes from
		// the inherited createPeriodDt.
		if (con.getPeriod() != null) {
			final N period = factory.createElement("", "period", "");
			createPeriodDt(period, con.getPeriod(), factory, model);
			model.appendChild(contact, period);
		}

	}

}
