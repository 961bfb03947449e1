/*
 * Holds the names used for Encounter resources as final instance Strings read through INSTANCE.
 * The groups are: top-level element names, nested names for participants, length and
 * hospitalization, lowercase or hyphenated _SEARCH spellings, and further hyphenated names. All of
 * them sit on top of the base FHIR constants.
 */
package com.tibco.bw.palette.fhir.runtime.util;

/**
 * This class contains the tag constants for Encounter resource
 * 
 *
 */
public class EncounterTagConstants extends FhirResourceTagConstants {

	public final String STATUSHISTORY = "statusHistory";
	public final String CLASS = "class";
	public final String PRIORITY = "priority";
	/**
	 * Hides the base PATIENT, which holds "Patient". Through an EncounterTagConstants reference
	 * this returns the lowercase "patient".
	 */
	public final String PATIENT = "patient";
	public final String EPISODEOFCARE = "episodeOfCare";
	public final String INCOMINGREFERRAL = "incomingReferral";
	public final String PARTICIPANT = "participant";
	public final String APPOINTMENT = "appointment";
	public final String LENGTH = "length";
	public final String REASON = "reason";
	public final String INDICATION = "indication";
	public final String HOSPITALIZATION = "hospitalization";
	public final String LOCATION = "location";
	public final String SERVICEPROVIDER = "serviceProvider";
	public final String PARTOF = "partOf";

	public final String INDIVIDUAL = "individual";
	public final String UNIT = "unit";
	public final String COMPARATOR = "comparator";
	public final String PREADMISSIONIDENTIFIER = "preAdmissionIdentifier";
	public final String ORIGIN = "origin";
	public final String ADMITSOURCE = "admitSource";
	public final String ADMITTINGDIAGNOSIS = "admittingDiagnosis";
	public final String READMISSION = "reAdmission";
	public final String DIETPREFERENCE = "dietPreference";
	public final String SPECAILCOURTESY = "specialCourtesy";
	public final String SPECAILARRANGMENT = "specialArrangement";
	public final String DISCHARGEDISPOSITION = "dischargeDisposition";
	public final String DESTINATION = "destination";
	public final String DISCHARGEDIAGNOSIS = "dischargeDiagnosis";

	/**
	 * These spellings differ from their camelCase counterparts above. For example, "episodeofcare"
	 * does not equal "episodeOfCare" under a case-sensitive match.
	 */
	public final String EPISODEOFCARE_SEARCH = "episodeofcare";
	public final String INCOMINGREFERRAL_SEARCH = "incomingreferral";
	public final String PARTOF_SEARCH = "part-of";
	public final String SPECAILARRANGMENT_SEARCH = "special-arrangement";

	public final String CONDITION = "condition";
	public final String DATE = "date";
	public final String LOCATION_PERIOD = "location-period";
	public final String PARTICIPANT_TYPE = "participant-type";
	/**
	 * Hides the base PRACTITIONER, which holds "Practitioner". Which value a caller gets depends
	 * on the reference's declared type.
	 */
	public final String PRACTITIONER = "practitioner";
	public final String PROCEDURE = "procedure";

	public static final EncounterTagConstants INSTANCE = new EncounterTagConstants();
}
