/*
 * Holds the element names used for Practitioner resources, including practitioner role and
 * qualification names, as final instance Strings. They are read through the shared INSTANCE
 * together with the inherited base names.
 */
package com.tibco.bw.palette.fhir.runtime.util;

/**
 * This class contains the tag constants for practitioner resources
 * 
 *
 */

public class PractitionerTagConstants extends FhirResourceTagConstants {
	
	public final String ACTIVE = "active";
	public final String NAME = "name";
	public final String TELECOM = "telecom";
	public final String ADDRESS = "address";
	public final String GENDER = "gender";
	public final String BIRTH_DATE = "birthDate";
	public final String PHOTO = "photo";
	public final String PRACTITIONER_ROLE = "practitionerRole";
	public final String QUALIFICATION = "qualification";
	/**
	 * Hides the base COMMUNICATION, which holds "Communication", whenever the reference is typed
	 * as PractitionerTagConstants.
	 */
	public final String COMMUNICATION ="communication";
		
	public final String MANAGING_ORGANIZATION = "managingOrganization";
	public final String ROLE = "role";
	public final String SPECIALITY = "specialty";
	public final String LOCATION = "location";
	public final String HEALTHCARE_SERVICE= "healthcareService";
	public final String ISSUER = "issuer";
	
	public static final PractitionerTagConstants INSTANCE = new PractitionerTagConstants();
	

}
