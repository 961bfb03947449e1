/*
 * Holds the names shared by every FHIR resource class here, as final instance Strings. These cover
 * common datatype element names (address, coding, human name, identifier, period, attachment,
 * meta), activity output and result names, hyphenated address search names, and capitalised
 * resource type names. Each resource-specific subclass extends this class and exposes its own
 * static INSTANCE, so one object gives both the shared and the specific names. Some subclasses
 * redeclare PATIENT, ENCOUNTER, PRACTITIONER or COMMUNICATION with lowercase values. Java resolves
 * hidden fields by the declared type, so the reference type decides which value is read.
 */
package com.tibco.bw.palette.fhir.runtime.util;

/**
 * This class contains the tag constants for all the FHIR resources
 * 
 *
 */
public class FhirResourceTagConstants {
	public final String USE = "use";
	public final String VALUE = "value";
	public final String TYPE = "type";
	public final String TEXT = "text";
	public final String LINE = "line";
	public final String CITY = "city";
	public final String DISTRICT = "district";
	public final String STATE = "state";
	public final String POSTAL_CODE = "postalCode";
	public final String COUNTRY = "country";
	public final String PERIOD = "period";
	public final String CONTENT_TYPE = "contentType";
	public final String LANGUAGE = "language";
	public final String DATA = "data";
	public final String URL = "url";
	public final String SIZE = "size";
	public final String HASH = "hash";
	public final String TITLE = "title";
	public final String CREATION = "creation";
	public final String CODING = "coding";
	public final String SYSTEM = "system";
	public final String VERSION = "version";
	public final String VERSION_ID = "versionID";
	public final String DISPLAY = "display";
	public final String USER_SELECTED = "userSelected";
	public final String CODE = "code";
	public final String RANK = "rank";
	public final String FAMILY = "family";
	public final String GIVEN = "given";
	public final String PREFIX = "prefix";
	public final String SUFFIX = "suffix";
	public final String ASSIGNER = "assigner";
	public final String START = "start";
	public final String END = "end";
	public final String REFERENCE = "reference";
	/**
	 * RESOURCE_ID and ID both hold "id". RESOURCE_VERSION_ID ("versionId") and VERSION_ID
	 * ("versionID") differ only in case, so they do not match each other under case-sensitive
	 * comparison.
	 */
	public final String RESOURCE_ID = "id";
	public final String RESOURCE_VERSION_ID = "versionId";
	public final String IDENTIFIER = "identifier";
	public final String OTHER = "other";
	public final String ID = "id";
	/**
	 * Unlike most names here, ACTIVITY_OUTPUT and RESULT are capitalised.
	 */
	public final String ACTIVITY_OUTPUT = "ActivityOutput";
	public final String NS0 = "ns0";
	public final String LAST_UPDATED = "lastUpdated";
	public final String STATUS = "status";
	public final String DIV = "div";
	public final String RESULT = "Result";
	public final String SEVERITY = "severity";
	public final String DIAGNOSTICS = "diagnostics";
	public final String META = "meta";
	public final String COUNT = "count";
	public final String TOTAL = "total";

	/**
	 * Hyphenated, all-lowercase names, distinct from element names such as POSTAL_CODE
	 * ("postalCode").
	 */
	public final String ADDRESS_CITY = "address-city";
	public final String ADDRESS_COUNTRY = "address-country";
	public final String ADDRESS_POSTAL_CODE = "address-postalcode";
	public final String ADDRESS_STATE = "address-state";
	public final String ADDRESS_USE = "address-use";

	public final String EMAIL = "email";
	public final String ORGANIZATION = "organization";
	public final String PHONETIC = "phonetic";
	public final String PHONE = "phone";

	public final String MESSAGE = "message";
	
	public final String LOCATIONSTRING = "locationString";

	/**
	 * Capitalised resource type names. The lowercase element names of the same name in subclasses
	 * hide these.
	 */
	public final String PATIENT = "Patient";
	public final String PRACTITIONER = "Practitioner";
	public final String ENCOUNTER = "Encounter";
	public final String DOCUMENT_REFERENCE = "DocumentReference";
	public final String COMMUNICATION = "Communication";
	public final String COMMUNICATION_REQUEST = "CommunicationRequest";
	
	/**
	 * Exposes only the base names. The subclass INSTANCE objects expose these plus their own.
	 */
	public static final FhirResourceTagConstants INSTANCE = new FhirResourceTagConstants();
}
