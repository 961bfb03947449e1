/*
 * Holds the element names, nested contact and animal names, and lowercase or hyphenated search
 * spellings used for Patient resources. They are final instance Strings reached through the shared
 * INSTANCE alongside the inherited base names.
 */
package com.tibco.bw.palette.fhir.runtime.util;

/**
 * This class contains the tag constants for Patient resource
 * 
 *
 */
public class PatientTagConstants extends FhirResourceTagConstants {
	public final String ACTIVE = "active";
	public final String NAME = "name";
	public final String TELECOM = "telecom";
	public final String GENDER = "gender";
	public final String BIRTH_DATE = "birthDate";
	public final String DECEASED_BOOLEAN = "deceasedBoolean";
	public final String DECEASED_DATE_TIME = "deceasedDateTime";
	public final String ADDRESS = "address";
	public final String MARITAL_STATUS = "maritalStatus";
	public final String MULTIPLE_BIRTH_BOOLEAN = "multipleBirthBoolean";
	public final String MULTIPLE_BIRTH_INTEGER = "multipleBirthInteger";
	public final String PHOTO = "photo";
	public final String CONTACT = "contact";
	public final String ANIMAL = "animal";
	/**
	 * Hides the base COMMUNICATION ("Communication") with the lowercase element name when read
	 * through a PatientTagConstants reference.
	 */
	public final String COMMUNICATION = "communication";
	public final String CARE_PROVIDER = "careProvider";
	public final String MANAGING_ORGANIZATION = "managingOrganization";
	public final String LINK = "link";

	public final String SPECIES = "species";
	public final String BREED = "breed";
	public final String GENDER_STATUS = "genderStatus";
	public final String PREFERRED = "preferred";
	public final String RELATIONSHIP = "relationship";

	/**
	 * These are search spellings distinct from the element names above. For example, "birthdate"
	 * differs from BIRTH_DATE's "birthDate", and ID_SEARCH is "_id" while the inherited ID is
	 * "id".
	 */
	public final String CARE_PROVIDER_SEARCH = "careprovider";
	public final String DECEASED = "deceased";
	public final String ID_SEARCH = "_id";
	public final String ANIMAL_BREED = "animal-breed";
	public final String ANIMAL_SPECIES = "animal-species";
	public final String BIRTH_DATE_SEARCH = "birthdate";
	public final String DEATH_DATE = "deathdate";

	public static final PatientTagConstants INSTANCE = new PatientTagConstants();
}
