/*
 * Holds the element names and lowercase or hyphenated search spellings used for DocumentReference
 * resources, as final instance Strings on top of the base FHIR constants. Callers read them
 * through the shared INSTANCE, so the inherited common names are reachable from the same object.
 */
package com.tibco.bw.palette.fhir.runtime.util;

/**
 * This class contains the tag constants for DocumentReference resource
 * 
 *
 */
public class DocumentReferenceTagConstants extends FhirResourceTagConstants {

	public final String AUTHENTICATOR = "authenticator";
	public final String SUBJECT = "subject";
	public final String SETTING = "setting";
	public final String SECURITY_LABEL = "securityLabel";
	/**
	 * The _SEARCH fields and "relatesto" hold lowercase or hyphenated spellings that differ from
	 * the camelCase names beside them. For example, "securitylabel" is not "securityLabel", so the
	 * right variant must be chosen for each comparison.
	 */
	public final String SECURITY_LABEL_SEARCH = "securitylabel";
	public final String RELATIONSHIP = "relationship";
	public final String RELATION = "relation";
	public final String RELATESTO = "relatesto";
	public final String RELATED_REF_SEARCH = "related-ref";
	public final String RELATED_ID_SEARCH = "related-id";
	/**
	 * PATIENT and ENCOUNTER hide the base fields that hold the capitalised "Patient" and
	 * "Encounter". The value read depends on the declared type of the reference used.
	 */
	public final String PATIENT = "patient";
	public final String LOCATION = "location";
	public final String INDEXED = "indexed";
	public final String FORMAT = "format";
	public final String FACILITY = "facility";
	public final String EVENT = "event";
	public final String ENCOUNTER = "encounter";
	public final String AUTHOR = "author";
	public final String CLASS = "class";
	public final String DESCRIPTION = "description";
	public final String CUSTODIAN = "custodian";
	public final String CREATED = "created";
	public final String MASTER_IDENTIFIER = "masterIdentifier";
	public final String DOC_STATUS = "docStatus";
	/**
	 * Differs from RELATESTO only in letter case.
	 */
	public final String RELATES_TO = "relatesTo";
	public final String TARGET = "target";
	public final String CONTENT = "content";
	public final String ATTACHMENT = "attachment";
	public final String CONTEXT = "context";
	public final String FACILITY_TYPE = "facilityType";
	public final String PRACTICE_SETTING = "practiceSetting";
	public final String SOURCE_PATIENT_INFO = "sourcePatientInfo";
	public final String RELATED = "related";
	public final String REF = "ref";

	public static final DocumentReferenceTagConstants INSTANCE = new DocumentReferenceTagConstants();
}
