/*
 * Shared string constants for vCard processing: activity input and output names, then element
 * names grouped into personal, picture, home, work, family, geo-location and other sections, plus
 * one date pattern.
 */
package com.tibco.bw.palette.vcard.model.constants;

/**
 *         This class consists of the constants used in this palette for
 *         processing vCard data.
 * 
 */
public class VCardSchemaConstants {
	
	/**
	 * These four names pair an input and an output with each of the writer and the reader, and the
	 * next constant names the element holding the raw file content.
	 */
	public static final String VCARD_WRITER_INPUT = "vCardWriterInput";
	public static final String VCARD_READER_INPUT = "vCardReaderInput";
	public static final String VCARD_READER_OUTPUT = "vCardReaderOutput";
	public static final String VCARD_WRITER_OUTPUT = "vCardWriterOutput";
	public static final String VCARD_INPUT_FILE_CONTENT = "vCardFileContent";
	
	//VCARD Element definitions
	public static final String VCARD = "vCard";
	/**
	 * Values are mixed-case words with no separators, so any code matching them by exact string
	 * must use the same spelling and case.
	 */
	public static final String VERSION = "Version";
	
	
	//////////////////////////////////////Personal-details////////////////////////
	
	public static final String PERSONAL_DETAILS = "PersonalDetails";
	public static final String FIRST_NAME = "FirstName";
	public static final String LAST_NAME = "LastName";
	public static final String FULL_NAME = "FullName";
	public static final String PERSONAL_TITLE = "PersonalTitle";
	public static final String NICKNAME = "Nickname";
	public static final String INTERNET_EMAIL = "InternetEmail";
	public static final String CELL_PHONE = "CellPhone";
	public static final String PREFERRED_EMAIL = "PreferredEmail";
	public static final String PREFERRED_PHONE = "PreferredPhone";
	/**
	 * EMAIL and PHONE are the plain names, while the prefixed constants above and in later
	 * sections name the personal, home, work and other variants.
	 */
	public static final String EMAIL = "Email";
	public static final String PHONE = "Phone";
	
	//////////////////////////////////////Profile-Pic///////////////////////////////
	public static final String PROFILE_PICTURE = "ProfilePicture";
	public static final String IMAGE_FILE = "ImageFile";
	public static final String IMAGE_FILE_FORMAT = "ImageFileFormat";
	
	public static final String PERSONAL_WEBSITE = "PersonalWebsite";
	
	//////////////////////////////////////Home-details////////////////////////////////////
	public static final String HOME_DETAILS = "HomeDetails";
	public static final String ADDRESS_DETAILS = "AddressDetails";
	public static final String STREET = "Street";
	public static final String CITY = "City";
	public static final String STATE = "State";
	public static final String POSTAL_CODE = "PostalCode";
	public static final String COUNTRY = "Country";
	public static final String HOME_PHONE = "HomePhone";
	public static final String HOME_EMAIL = "HomeEmail";
	public static final String HOME_FAX = "HomeFax";
	/**
	 * FAX is the plain name, next to the home-specific HOME_FAX and the work-specific WORK_FAX.
	 */
	public static final String FAX = "Fax";
	
	///////////////////////////////////////Work-Details///////////////////////////////
	public static final String WORK_DETAILS = "WorkDetails";
	public static final String COMPANY = "Company";
	public static final String JOB_TITLE = "JobTitle";
	public static final String DEPARTMENT = "Department";
	public static final String WORK_PHONE = "WorkPhone";
	public static final String WORK_WEBSITE = "WorkWebsite";
	public static final String WORK_EMAIL = "WorkEmail";
	public static final String WORK_FAX = "WorkFax";
	public static final String PAGER = "Pager";
	
	//////////////////////////////////////Family-Details/////////////////////////////
	public static final String FAMILY_DETAILS = "FamilyDetails";
	public static final String BIRTHDAY = "Birthday";
	/**
	 * This is a date pattern, not an element name: a four-digit year, then a two-digit month
	 * (capital MM, since lowercase mm means minutes in these patterns), then a two-digit day, all
	 * joined by hyphens, so month 7 and day 4 are written 07 and 04.
	 */
	public static final String BIRTHDATE_FORMAT = "yyyy-MM-dd";
	
	////////////////////////////////////Geo-location///////////////////////////////////////
	public static final String GEO_LOCATION = "GeoLocation";
	/**
	 * Element names for the two coordinate parts grouped under GEO_LOCATION.
	 */
	public static final String LATITUDE = "Latitude";
	public static final String LONGITUDE = "Longitude";
	
	public static final String NOTES = "Notes";
	
	///////////////////////////////////// Other-Details /////////////////////////////////////
	public static final String OTHER_DETAILS = "OtherDetails";
	/**
	 * OTHER_EMAIL and OTHER_PHONE are the only entries in the OTHER_DETAILS group.
	 */
	public static final String OTHER_EMAIL = "OtherEmail";
	public static final String OTHER_PHONE = "OtherPhone";
	
}
