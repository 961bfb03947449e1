/*
 * Reads an XML input tree through the genxdm Model API, checks its emails, phone numbers,
 * birthdays, coordinates and photo format, and copies the values into a VCardModel. generateVCard
 * then turns a VCardModel into vCard text with the cardme VCardWriter, set to RFC 2426 mode and
 * 3.0 output. The intended order is validateVCardUserWriterInputs first, then generateVCard with
 * the model it returned. Any failed check or library error is logged when error logging is on and
 * then thrown as a VCardPluginException carrying a localized message. The static helpers normalize
 * an output file path for the running OS and test whether its directory exists.
 */
package com.tibco.bw.palette.vcard.runtime.validation;

import com.tibco.bw.palette.vcard.model.resources.SharedMessageBundle;
import com.tibco.bw.palette.vcard.runtime.fault.VCardPluginException;
import com.tibco.bw.palette.vcard.utils.VCardMessageBundle;
import com.tibco.bw.palette.vcard.utils.VCardModel;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.cardme.io.CompatibilityMode;
import net.sourceforge.cardme.io.VCardWriter;
import net.sourceforge.cardme.vcard.VCardImpl;
import net.sourceforge.cardme.vcard.arch.EncodingType;
import net.sourceforge.cardme.vcard.arch.VCardVersion;
import net.sourceforge.cardme.vcard.exceptions.VCardBuildException;
import net.sourceforge.cardme.vcard.exceptions.VCardException;
import net.sourceforge.cardme.vcard.types.AdrType;
import net.sourceforge.cardme.vcard.types.BDayType;
import net.sourceforge.cardme.vcard.types.EmailType;
import net.sourceforge.cardme.vcard.types.FNType;
import net.sourceforge.cardme.vcard.types.GeoType;
import net.sourceforge.cardme.vcard.types.NType;
import net.sourceforge.cardme.vcard.types.NicknameType;
import net.sourceforge.cardme.vcard.types.NoteType;
import net.sourceforge.cardme.vcard.types.OrgType;
import net.sourceforge.cardme.vcard.types.PhotoType;
import net.sourceforge.cardme.vcard.types.TelType;
import net.sourceforge.cardme.vcard.types.TitleType;
import net.sourceforge.cardme.vcard.types.UrlType;
import net.sourceforge.cardme.vcard.types.VersionType;
import net.sourceforge.cardme.vcard.types.media.ImageMediaType;
import net.sourceforge.cardme.vcard.types.params.AdrParamType;
import net.sourceforge.cardme.vcard.types.params.EmailParamType;
import net.sourceforge.cardme.vcard.types.params.TelParamType;

import org.apache.commons.codec.binary.Base64;
import org.genxdm.Model;

/*
* <p>Title: VCardWriterValidator.java</p>
* <p>Description: It generates VCard. Takes input from the VCardWriter Activity and validates the inputs and populates the VCardModel class</p>
*/

public class VCardWriterValidator<N> {


	private String operationName = null;
	/**
	 * Context handed to every VCardPluginException that validateVCardUserWriterInputs throws;
	 * generateVCard takes its own context as a parameter and uses that one instead.
	 */
	private ActivityContext<N> activityContext = null;
	/**
	 * Logger for validation errors and debug lines. An error is written only when isErrorEnabled
	 * is true, but the exception that follows is thrown either way.
	 */
	private ActivityLogger activityLogger = null;
	/**
	 * Model built by the latest call to validateVCardUserWriterInputs and returned from it. A call
	 * with a null doc or node leaves this field unchanged and returns it, which is null if no
	 * model has been built yet.
	 */
	private VCardModel vCardModel = null;
	/**
	 * Each list below holds the entries of one group element. A new list is created every time its
	 * group element is met, so if the input repeats a group, such as two InternetEmail elements,
	 * only the entries of the last one reach the model. All calls on one instance share these
	 * fields.
	 */
	private ArrayList<String> interNetEmails = null;
	private ArrayList<String> homeEmails = null;
	private ArrayList<String> workEmails = null;
	private ArrayList<String> otherEmails = null;
	private ArrayList<String> homePhones = null;
	private ArrayList<String> workPhones = null;
	private ArrayList<String> otherPhones = null;
	private ArrayList<String> cellPhones = null;
	private ArrayList<String> homeFaxes = null;
	private ArrayList<String> workFaxes = null;
	private ArrayList<String> workPagers = null;
	/**
	 * Matches one or more characters other than @, then an @, then one or more characters other
	 * than a dot, then a dot, then at least one more character. validateEmail compiles the same
	 * expression inline.
	 */
	private static final String EMAIL_PATTERN = "[^@]+@[^\\.]+\\..+"; // Looks for 1+ occurrence of literal,
	// followed by the at symbol "@", followed
	// by 1+ occurrence of literal,  followed by
	// a dot "." , followed by 1+ occurrence of
	// literal.

	/**
	 * 
	 * @param operationName
	 * @param activityContext
	 * @param activityLogger
	 */
	public VCardWriterValidator(String operationName, ActivityContext<N> activityContext, ActivityLogger activityLogger) {
		// Only stores the arguments; no input is read until validateVCardUserWriterInputs is
		// called.
		this.operationName = operationName;
		this.activityContext = activityContext;
		this.activityLogger = activityLogger;
	}

	/**
	 * It validates the input for the vCard Model, populates the VCard model
	 * @param doc
	 * @param node
	 * @return
	 * @throws VCardPluginException
	 */
	public VCardModel validateVCardUserWriterInputs(Model<N> doc, N node) throws VCardPluginException {
		// A new model is made only when both doc and node are present; otherwise the field is
		// returned as it stands.
		if (null != doc && null != node) {
			// The model is fresh for each call that gets this far, so no value from an earlier
			// input carries over.
			vCardModel = new VCardModel();

			// Both geo flags start false. Only a successful parse of a Latitude or Longitude
			// element turns one on, and generateVCard writes GEO only when both are true.
			vCardModel.setIsLatitude(false);
			vCardModel.setIsLongitude(false);

			// Start of XPath: //vCardWriterInput/vCard
			if ("vCardWriterInput".equalsIgnoreCase(doc.getLocalName(node))) {
				// Element names are compared ignoring case throughout, so "vcard" or "VCARD" is
				// read as vCard. If the root has another name, the loop is skipped and the model
				// comes back with only the two flags set.
				Iterator<N> rootChildren = doc.getChildElements(node).iterator();
				while (rootChildren.hasNext()) {
					N vCardWriterInputRootElement = rootChildren.next();

					// Every vCard child of the root writes into the same model, so with two vCard
					// elements a single value from the later one replaces the value from the
					// earlier one.
					if ("vCard".equalsIgnoreCase(doc.getLocalName(vCardWriterInputRootElement))) {
						Iterator<N> vCardTypeChildIter = doc.getChildElements(vCardWriterInputRootElement).iterator();

						while (vCardTypeChildIter.hasNext()) {
							N vCardChild = vCardTypeChildIter.next();
							//Start of XPath: //vCardWriterInput/vCard/Version
							if ("Version".equalsIgnoreCase(doc.getLocalName(vCardChild))) {
								// Version is stored as given. generateVCard maps only "2.1" and
								// "3.0" to a version and adds an empty version property for any
								// other text.
								if(doc.getStringValue(vCardChild) != null) {
									vCardModel.setVersion(doc.getStringValue(vCardChild));
								}
							}
							//End of XPath: //vCardWriterInput/vCard/Version

							//Start of XPath: //vCardWriterInput/vCard/PersonalDetails
							if ("PersonalDetails".equalsIgnoreCase(doc.getLocalName(vCardChild))) {
								// Each child of PersonalDetails is tested against every known name
								// in turn; a child with an unknown name matches nothing and is
								// skipped without error.
								Iterator<N> personalDetailsChildIter = doc.getChildElements(vCardChild).iterator();
								while (personalDetailsChildIter.hasNext()) {
									N personalDetailsChild = personalDetailsChildIter.next();

									//Start of XPath: //vCardWriterInput/vCard/PersonalDetails/FirstName
									if ("FirstName".equalsIgnoreCase(doc.getLocalName(personalDetailsChild))) {
										if(doc.getStringValue(personalDetailsChild) != null) {
											vCardModel.setFirstName(doc.getStringValue(personalDetailsChild));
										}
									}
									//End of XPath: //vCardWriterInput/vCard/PersonalDetails/FirstName

									//Start of XPath: //vCardWriterInput/vCard/PersonalDetails/LastName
									if ("LastName".equalsIgnoreCase(doc.getLocalName(personalDetailsChild))) {
										if(doc.getStringValue(personalDetailsChild)!= null) {
											vCardModel.setLastName(doc.getStringValue(personalDetailsChild));
										}
									}
									//End of XPath: //vCardWriterInput/vCard/PersonalDetails/LastName

									//Start of XPath: //vCardWriterInput/vCard/PersonalDetails/FullName
									if ("FullName".equalsIgnoreCase(doc.getLocalName(personalDetailsChild))) {
										if(doc.getStringValue(personalDetailsChild)!= null) {
											vCardModel.setFullName(doc.getStringValue(personalDetailsChild));
										}
									}
									//End of XPath: //vCardWriterInput/vCard/PersonalDetails/FullName

									//Start of XPath: //vCardWriterInput/vCard/PersonalDetails/PersonalTitle
									if ("PersonalTitle".equalsIgnoreCase(doc.getLocalName(personalDetailsChild))) {
										if(doc.getStringValue(personalDetailsChild)!= null) {
											vCardModel.setPersonalTitle(doc.getStringValue(personalDetailsChild));
										}
									}
									//End of XPath: //vCardWriterInput/vCard/PersonalDetails/PersonalTitle

									//Start of XPath: //vCardWriterInput/vCard/PersonalDetails/Nickname
									if ("Nickname".equalsIgnoreCase(doc.getLocalName(personalDetailsChild))) {
										if(doc.getStringValue(personalDetailsChild)!= null) {
											vCardModel.setNickName(doc.getStringValue(personalDetailsChild));
										}
									}
									//End of XPath: //vCardWriterInput/vCard/PersonalDetails/Nickname

									//Start of XPath: //vCardWriterInput/vCard/PersonalDetails/InternetEmail
									if ("InternetEmail".equalsIgnoreCase(doc.getLocalName(personalDetailsChild))) {
										// The list is replaced, not added to, each time an
										// InternetEmail element is seen.
										interNetEmails = new ArrayList<String>();
										Iterator<N> internetEmailChildIter =  doc.getChildElements(personalDetailsChild).iterator();

										while(internetEmailChildIter.hasNext()) {
											N internetEmailChild = internetEmailChildIter.next();

											//Start of XPath: //vCardWriterInput/vCard/PersonalDetails/InternetEmail/Email
											if ("Email".equalsIgnoreCase(doc.getLocalName(internetEmailChild))) {
												// Unlike PreferredEmail, each Email entry is
												// validated even when its value is null.
												// validateEmail returns false for null or empty
												// text, so such an entry fails with the email error.
												boolean valid = validateEmail(doc.getStringValue(internetEmailChild));
												if(valid) {
													interNetEmails.add(doc.getStringValue(internetEmailChild));
												}else{
													// The first invalid address stops the whole read:
													// the message is logged when error logging is on and
													// then thrown, so no model is returned from this
													// call.
													LocalizedMessage bundlemessage = new LocalizedMessage(SharedMessageBundle.WRITER_VALIDATION_ERROR_EMAIL);
													if(this.activityLogger.isErrorEnabled()) {
														this.activityLogger.error(SharedMessageBundle.WRITER_VALIDATION_ERROR_EMAIL);
													}
													throw new VCardPluginException(activityContext, bundlemessage);
												}
											}
											//End of XPath: //vCardWriterInput/vCard/PersonalDetails/InternetEmail/Email
										}
										// An InternetEmail element with no Email children stores
										// an empty list rather than null, so generateVCard loops
										// over nothing for it.
										vCardModel.setInternetEmails(interNetEmails);
									}
									//End of XPath: //vCardWriterInput/vCard/PersonalDetails/InternetEmail

									//Start of XPath: //vCardWriterInput/vCard/PersonalDetails/CellPhone
									if ("CellPhone".equalsIgnoreCase(doc.getLocalName(personalDetailsChild))) {
										cellPhones = new ArrayList<String>();
										Iterator<N> cellPhonesChildIter = doc.getChildElements(personalDetailsChild).iterator();
										while(cellPhonesChildIter.hasNext()) {
											N cellPhoneChild = cellPhonesChildIter.next();

											//Start of XPath: //vCardWriterInput/vCard/PersonalDetails/CellPhone/Phone
											if ("Phone".equalsIgnoreCase(doc.getLocalName(cellPhoneChild))) {
												// validatePhoneNumber accepts only digits, plus,
												// minus, space and parentheses. For example "+1
												// (555) 010-9999" passes, and "555.0100" fails on
												// the dot.
												boolean valid = validatePhoneNumber(doc.getStringValue(cellPhoneChild));
												if(valid) {
													cellPhones.add(doc.getStringValue(cellPhoneChild));
												}else{
													LocalizedMessage bundlemessage = new LocalizedMessage(SharedMessageBundle.WRITER_VALIDATION_ERROR_PHONE);
													if(this.activityLogger.isErrorEnabled()) {
														this.activityLogger.error(SharedMessageBundle.WRITER_VALIDATION_ERROR_PHONE);
													}
													throw new VCardPluginException(activityContext, bundlemessage);
												}
											}
											//End of XPath: //vCardWriterInput/vCard/PersonalDetails/CellPhone/Phone
										}
										vCardModel.setCellPhones(cellPhones);
									}
									//End of XPath: //vCardWriterInput/vCard/PersonalDetails/CellPhone

									//Start of XPath: //vCardWriterInput/vCard/PersonalDetails/PreferredEmail
									if ("PreferredEmail".equalsIgnoreCase(doc.getLocalName(personalDetailsChild))) {
										// The value is checked for null first, so an element
										// without a value is skipped rather than rejected. A value
										// that is present must pass validateEmail or the read
										// stops.
										if(doc.getStringValue(personalDetailsChild) != null) {
											boolean valid = validateEmail(doc.getStringValue(personalDetailsChild));
											if(valid) {
												vCardModel.setPreferredEmail(doc.getStringValue(personalDetailsChild));
											}else{
												LocalizedMessage bundlemessage = new LocalizedMessage(SharedMessageBundle.WRITER_VALIDATION_ERROR_EMAIL);
												if(this.activityLogger.isErrorEnabled()) {
													this.activityLogger.error(SharedMessageBundle.WRITER_VALIDATION_ERROR_EMAIL);
												}
												throw new VCardPluginException(activityContext, bundlemessage);
											}
										}
									}
									//End of XPath: //vCardWriterInput/vCard/PersonalDetails/PreferredEmail

									//Start of XPath: //vCardWriterInput/vCard/PersonalDetails/PreferredPhone
									if ("PreferredPhone".equalsIgnoreCase(doc.getLocalName(personalDetailsChild))) {
										// Same scheme as PreferredEmail: a missing value is
										// skipped, and a present value must pass
										// validatePhoneNumber or the phone error is thrown.
										if(doc.getStringValue(personalDetailsChild) != null) {
											boolean valid = validatePhoneNumber(doc.getStringValue(personalDetailsChild));
											if(valid) {
												vCardModel.setPreferredPhone(doc.getStringValue(personalDetailsChild));
											}else{
												LocalizedMessage bundlemessage = new LocalizedMessage(SharedMessageBundle.WRITER_VALIDATION_ERROR_PHONE);
												if(this.activityLogger.isErrorEnabled()) {
													this.activityLogger.error(SharedMessageBundle.WRITER_VALIDATION_ERROR_PHONE);
												}
												throw new VCardPluginException(activityContext, bundlemessage);
											}
										}
									}
									//End of XPath: //vCardWriterInput/vCard/PersonalDetails/PreferredPhone

									//Start of XPath: //vCardWriterInput/vCard/PersonalDetails/ProfilePicture
									if ("ProfilePicture".equalsIgnoreCase(doc.getLocalName(personalDetailsChild))) {
										// ImageFile and ImageFileFormat may appear in either
										// order; the pairing is checked only after every child of
										// ProfilePicture has been read.
										Iterator<N> profilePictureDetailsIter = doc.getChildElements(personalDetailsChild).iterator();
										while(profilePictureDetailsIter.hasNext()) {
											N profilePictureDetailsChild = profilePictureDetailsIter.next();

											//Start of XPath: //vCardWriterInput/vCard/PersonalDetails/ProfilePicture/ImageFile
											if ("ImageFile".equalsIgnoreCase(doc.getLocalName(profilePictureDetailsChild))) {
												if(doc.getStringValue(profilePictureDetailsChild) != null) {

													// The picture is kept as text here; generateVCard
													// later decodes it from Base64 into bytes.
													String photoString = doc.getStringValue(profilePictureDetailsChild);
													if(this.activityLogger.isDebugEnabled()) {
														this.activityLogger.debug(VCardMessageBundle.DEBUG_WRITER_PROFILE_PHOTO_STRING, new Object[]{photoString});
													}
													vCardModel.setProfilePicture(photoString);
												}
											}
											//End of XPath: //vCardWriterInput/vCard/PersonalDetails/ProfilePicture/ImageFile

											//Start of XPath: //vCardWriterInput/vCard/PersonalDetails/ProfilePicture/ImageFileFormat
											if ("ImageFileFormat".equalsIgnoreCase(doc.getLocalName(profilePictureDetailsChild))) {
												if(doc.getStringValue(profilePictureDetailsChild) != null) {
													String imageFormat = doc.getStringValue(profilePictureDetailsChild);
													if(this.activityLogger.isDebugEnabled()) {
														this.activityLogger.debug(VCardMessageBundle.DEBUG_WRITER_IMAGE_FILE_FORMAT, new Object[]{imageFormat});
													}
													// The format text is stored as given. generateVCard
													// maps it to an image media type, ignoring case.
													vCardModel.setImageFileFormat(doc.getStringValue(profilePictureDetailsChild));
												}
											}
											//End of XPath: //vCardWriterInput/vCard/PersonalDetails/ProfilePicture/ImageFileFormat
										}

										// The check reads the model, so a picture without a format
										// fails here. A format without a picture passes, and
										// generateVCard then adds no photo.
										if(vCardModel.getProfilePicture() != null && vCardModel.getImageFileFormat() == null) {
											throw new VCardPluginException(activityContext, new LocalizedMessage(VCardMessageBundle.ERROR_IMAGE_FORMAT_MISSING));
										}
									}
									//End of XPath: //vCardWriterInput/vCard/PersonalDetails/ProfilePicture

									//Start of XPath: //vCardWriterInput/vCard/PersonalDetails/Birthday
									if ("Birthday".equalsIgnoreCase(doc.getLocalName(personalDetailsChild))) {
										//Start validation for birthday
										Date birthDate = null;
										// If the element has no value, birthDate stays null and
										// setBirthday(null) clears any birthday stored earlier in
										// this call.
										if(doc.getStringValue(personalDetailsChild) != null ) {
											// The result is midnight of the parsed date in the
											// JVM's default time zone; generateVCard depends on
											// that when it rebuilds the date in UTC.
											DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
											try{
												// The formatter is strict, so "1990-13-01" reaches
												// the catch. Text after the date, such as the time
												// zone that an xsd:date may carry, is not read.
												format.setLenient(false);
												// A strict parse also rejects a day that does not
												// exist in its month, such as "1990-02-30".
												birthDate = format.parse(doc.getStringValue(personalDetailsChild));
											}catch(ParseException e) {
												if(this.activityLogger.isErrorEnabled()) {
													this.activityLogger.error(VCardMessageBundle.ERROR_WRITER_BIRTHDATE_FORMAT_INVALID);
												}
												// The ParseException is kept as the cause of the
												// plugin exception.
												throw new VCardPluginException(activityContext, new LocalizedMessage(VCardMessageBundle.ERROR_WRITER_BIRTHDATE_FORMAT_INVALID),e);
											}
										}
										//End validation for birthday

										vCardModel.setBirthday(birthDate);
									}
									//End of XPath: //vCardWriterInput/vCard/PersonalDetails/Birthday
								}
							}
							//End of XPath: //vCardWriterInput/vCard/PersonalDetails

							//Start of XPath: //vCardWriterInput/vCard/HomeDetails
							if ("HomeDetails".equalsIgnoreCase(doc.getLocalName(vCardChild))) {
								// HomeDetails children fill the home address parts and the home
								// email, phone and fax lists.
								Iterator<N> homeDetailsChildIter = doc.getChildElements(vCardChild).iterator();
								while(homeDetailsChildIter.hasNext()) {
									N homeDetailsChild = homeDetailsChildIter.next();

									//Start of XPath: //vCardWriterInput/vCard/HomeDetails/AddressDetails
									if ("AddressDetails".equalsIgnoreCase(doc.getLocalName(homeDetailsChild))) {
										// Each address part is stored only when it has a value, so
										// a part without a value leaves any value stored earlier
										// in this call in place.
										Iterator<N> addressDetailsIter = doc.getChildElements(homeDetailsChild).iterator();
										while(addressDetailsIter.hasNext()) {
											N addressDetailsChild = addressDetailsIter.next();

											//Start of XPath: //vCardWriterInput/vCard/HomeDetails/AddressDetails/Street
											if ("Street".equalsIgnoreCase(doc.getLocalName(addressDetailsChild))) {
												if(doc.getStringValue(addressDetailsChild) != null) {
													vCardModel.setHomeStreet(doc.getStringValue(addressDetailsChild));
												}
											}
											//End of XPath: //vCardWriterInput/vCard/HomeDetails/AddressDetails/Street

											//Start of XPath: //vCardWriterInput/vCard/HomeDetails/AddressDetails/City
											if ("City".equalsIgnoreCase(doc.getLocalName(addressDetailsChild))	) {
												if(doc.getStringValue(addressDetailsChild) != null) {
													vCardModel.setHomeCity(doc.getStringValue(addressDetailsChild));
												}
											}
											//End of XPath: //vCardWriterInput/vCard/HomeDetails/AddressDetails/City

											//Start of XPath: //vCardWriterInput/vCard/HomeDetails/AddressDetails/State
											if ("State".equalsIgnoreCase(doc.getLocalName(addressDetailsChild))	) {
												if(doc.getStringValue(addressDetailsChild) != null) {
													vCardModel.setHomeState(doc.getStringValue(addressDetailsChild));
												}
											}
											//End of XPath: //vCardWriterInput/vCard/HomeDetails/AddressDetails/State

											//Start of XPath: //vCardWriterInput/vCard/HomeDetails/AddressDetails/PostalCode
											if ("PostalCode".equalsIgnoreCase(doc.getLocalName(addressDetailsChild))) {
												if(doc.getStringValue(addressDetailsChild) != null) {
													vCardModel.setHomePostalCode(doc.getStringValue(addressDetailsChild));
												}
											}
											//End of XPath: //vCardWriterInput/vCard/HomeDetails/AddressDetails/PostalCode

											//Start of XPath: //vCardWriterInput/vCard/HomeDetails/AddressDetails/Country
											if ("Country".equalsIgnoreCase(doc.getLocalName(addressDetailsChild))) {
												if(doc.getStringValue(addressDetailsChild) != null) {
													vCardModel.setHomeCountry(doc.getStringValue(addressDetailsChild));
												}
											}
											//End of XPath: //vCardWriterInput/vCard/HomeDetails/AddressDetails/Country
										}
									}
									//End of XPath: //vCardWriterInput/vCard/HomeDetails/AddressDetails

									//Start of XPath: //vCardWriterInput/vCard/HomeDetails/HomeEmail
									if ("HomeEmail".equalsIgnoreCase(doc.getLocalName(homeDetailsChild)	)) {
										// Same scheme as InternetEmail: a new list for each
										// HomeEmail element, every Email entry validated, and the
										// first failure thrown.
										homeEmails = new ArrayList<String>();
										Iterator<N> homeEmailChildIter = doc.getChildElements(homeDetailsChild).iterator();
										while(homeEmailChildIter.hasNext()) {
											N homeEmailChild = homeEmailChildIter.next();

											//Start of XPath: //vCardWriterInput/vCard/HomeDetails/HomeEmail/Email
											if ("Email".equalsIgnoreCase(doc.getLocalName(homeEmailChild))) {
												boolean valid = validateEmail(doc.getStringValue(homeEmailChild));
												if(valid) {
													homeEmails.add(doc.getStringValue(homeEmailChild));
												}else{
													LocalizedMessage bundlemessage = new LocalizedMessage(SharedMessageBundle.WRITER_VALIDATION_ERROR_EMAIL);
													if(this.activityLogger.isErrorEnabled()) {
														this.activityLogger.error(SharedMessageBundle.WRITER_VALIDATION_ERROR_EMAIL);
													}
													throw new VCardPluginException(activityContext, bundlemessage);
												}
											}
											//End of XPath: //vCardWriterInput/vCard/HomeDetails/HomeEmail/Email
										}
										vCardModel.setHomeEmails(homeEmails);
									}
									//End of XPath: //vCardWriterInput/vCard/HomeDetails/HomeEmail

									//Start of XPath: //vCardWriterInput/vCard/HomeDetails/HomePhone
									if ("HomePhone".equalsIgnoreCase(doc.getLocalName(homeDetailsChild)	)) {
										// A new list for each HomePhone element; every Phone child
										// must pass validatePhoneNumber.
										homePhones = new ArrayList<String>();

										Iterator<N> homePhonesChildIter = doc.getChildElements(homeDetailsChild).iterator();
										while(homePhonesChildIter.hasNext()) {
											N homePhoneChild = homePhonesChildIter.next();
											//Start of XPath: //vCardWriterInput/vCard/HomeDetails/HomePhone/Phone
											if ("Phone".equalsIgnoreCase(doc.getLocalName(homePhoneChild))) {
												boolean valid = validatePhoneNumber(doc.getStringValue(homePhoneChild));
												if(valid) {
													homePhones.add(doc.getStringValue(homePhoneChild));
												}else{
													LocalizedMessage bundlemessage = new LocalizedMessage(SharedMessageBundle.WRITER_VALIDATION_ERROR_PHONE);
													if(this.activityLogger.isErrorEnabled()) {
														this.activityLogger.error(SharedMessageBundle.WRITER_VALIDATION_ERROR_PHONE);
													}
													throw new VCardPluginException(activityContext, bundlemessage);
												}
											}
											//End of XPath: //vCardWriterInput/vCard/HomeDetails/HomePhone/Phone
										}
										vCardModel.setHomePhones(homePhones);
									}
									//End of XPath: //vCardWriterInput/vCard/HomeDetails/HomePhone

									//Start of XPath: //vCardWriterInput/vCard/HomeDetails/HomeFax
									if ("HomeFax".equalsIgnoreCase(doc.getLocalName(homeDetailsChild)	)) {
										// Fax numbers get the same phone check as phones;
										// generateVCard tags them with both FAX and HOME.
										homeFaxes = new ArrayList<String>();

										Iterator<N> homeFaxesChildIter = doc.getChildElements(homeDetailsChild).iterator();
										while(homeFaxesChildIter.hasNext()) {
											N homeFaxChild = homeFaxesChildIter.next();

											//Start of XPath: //vCardWriterInput/vCard/HomeDetails/HomeFax/Phone
											if ("Phone".equalsIgnoreCase(doc.getLocalName(homeFaxChild))) {
												boolean valid = validatePhoneNumber(doc.getStringValue(homeFaxChild));
												if(valid) {
													homeFaxes.add(doc.getStringValue(homeFaxChild));
												}else{
													LocalizedMessage bundlemessage = new LocalizedMessage(SharedMessageBundle.WRITER_VALIDATION_ERROR_PHONE);
													if(this.activityLogger.isErrorEnabled()) {
														this.activityLogger.error(SharedMessageBundle.WRITER_VALIDATION_ERROR_PHONE);
													}
													throw new VCardPluginException(activityContext, bundlemessage);
												}
											}
											//End of XPath: /vCardWriterInput/vCard/HomeDetails/HomeFax/Phone
										}
										vCardModel.setHomeFaxes(homeFaxes);
									}
									//End of XPath: /vCardWriterInput/vCard/HomeDetails/HomeFax
								}
							}
							//End of XPath: /vCardWriterInput/vCard/HomeDetails

							//Start of XPath: /vCardWriterInput/vCard/WorkDetails
							if ("WorkDetails".equalsIgnoreCase(doc.getLocalName(vCardChild)	)) {
								// WorkDetails mirrors HomeDetails for the address and adds
								// company, job title, department and pager numbers.
								Iterator<N> workDetailsChildIter = doc.getChildElements(vCardChild).iterator();
								while(workDetailsChildIter.hasNext()) {
									N workDetailsChild = workDetailsChildIter.next();
									//Start of XPath: /vCardWriterInput/vCard/WorkDetails/AddressDetails
									if ("AddressDetails".equalsIgnoreCase(doc.getLocalName(workDetailsChild))) {
										Iterator<N> addressDetailsIter = doc.getChildElements(workDetailsChild).iterator();

										while(addressDetailsIter.hasNext()) {
											N addressDetailsChild = addressDetailsIter.next();

											//Start of XPath: /vCardWriterInput/vCard/WorkDetails/AddressDetails/Street
											if ("Street".equalsIgnoreCase(doc.getLocalName(addressDetailsChild			))) {
												if(doc.getStringValue(addressDetailsChild) != null) {
													vCardModel.setWorkStreet(doc.getStringValue(addressDetailsChild));
												}
											}
											//End of XPath: /vCardWriterInput/vCard/WorkDetails/AddressDetails/Street

											//Start of XPath: /vCardWriterInput/vCard/WorkDetails/AddressDetails/City
											if ("City".equalsIgnoreCase(doc.getLocalName(addressDetailsChild))) {
												if(doc.getStringValue(addressDetailsChild) != null) {
													vCardModel.setWorkCity(doc.getStringValue(addressDetailsChild));
												}
											}
											//End of XPath: /vCardWriterInput/vCard/WorkDetails/AddressDetails/City

											//Start of XPath: /vCardWriterInput/vCard/WorkDetails/AddressDetails/State
											if ("State".equalsIgnoreCase(doc.getLocalName(addressDetailsChild)	)) {
												if(doc.getStringValue(addressDetailsChild) != null) {
													vCardModel.setWorkState(doc.getStringValue(addressDetailsChild));
												}
											}
											//End of XPath: /vCardWriterInput/vCard/WorkDetails/AddressDetails/State

											//Start of XPath: /vCardWriterInput/vCard/WorkDetails/AddressDetails/PostalCode
											if ("PostalCode".equalsIgnoreCase(doc.getLocalName(addressDetailsChild))	) {
												if(doc.getStringValue(addressDetailsChild) != null) {
													vCardModel.setWorkPostalCode(doc.getStringValue(addressDetailsChild));												}
											}
											//End of XPath: /vCardWriterInput/vCard/WorkDetails/AddressDetails/PostalCode

											//Start of XPath: /vCardWriterInput/vCard/WorkDetails/AddressDetails/Country
											if ("Country".equalsIgnoreCase(doc.getLocalName(addressDetailsChild)	)) {
												if(doc.getStringValue(addressDetailsChild) != null) {
													vCardModel.setWorkCountry(doc.getStringValue(addressDetailsChild));
												}
											}
											//End of XPath: /vCardWriterInput/vCard/WorkDetails/AddressDetails/Country
										}
									}
									//End of XPath: /vCardWriterInput/vCard/WorkDetails/AddressDetails

									//Start of XPath: /vCardWriterInput/vCard/WorkDetails/Company
									if ("Company".equalsIgnoreCase(doc.getLocalName(workDetailsChild)	)) {
										// Company and Department are combined into one ORG
										// property by generateVCard, and JobTitle becomes TITLE.
										if(doc.getStringValue(workDetailsChild) != null) {
											vCardModel.setCompany(doc.getStringValue(workDetailsChild));
										}
									}
									//End of XPath: /vCardWriterInput/vCard/WorkDetails/Company

									//Start of XPath: /vCardWriterInput/vCard/WorkDetails/JobTitle
									if ("JobTitle".equalsIgnoreCase(doc.getLocalName(workDetailsChild)	)) {
										if(doc.getStringValue(workDetailsChild) != null) {
											vCardModel.setJobTitle(doc.getStringValue(workDetailsChild));
										}
									}
									//End of XPath: /vCardWriterInput/vCard/WorkDetails/JobTitle

									//Start of XPath: /vCardWriterInput/vCard/WorkDetails/Department
									if ("Department".equalsIgnoreCase(doc.getLocalName(workDetailsChild))) {
										if(doc.getStringValue(workDetailsChild) != null) {
											vCardModel.setDepartment(doc.getStringValue(workDetailsChild));
										}
									}
									//End of XPath: /vCardWriterInput/vCard/WorkDetails/Department

									//Start of XPath: /vCardWriterInput/vCard/WorkDetails/WorkEmail
									if ("WorkEmail".equalsIgnoreCase(doc.getLocalName(workDetailsChild)	)) {
										// A new list for each WorkEmail element, as with the other
										// email groups.
										workEmails = new ArrayList<String>();
										Iterator<N> workEmailChildIter = doc.getChildElements(workDetailsChild).iterator();

										while(workEmailChildIter.hasNext()) {
											N workEmailChild = workEmailChildIter.next();

											//Start of XPath: /vCardWriterInput/vCard/WorkDetails/WorkEmail/Email
											if ("Email".equalsIgnoreCase(doc.getLocalName(workEmailChild)	)) {
												boolean valid = validateEmail(doc.getStringValue(workEmailChild));
												if(valid) {
													workEmails.add(doc.getStringValue(workEmailChild));
												}else{
													LocalizedMessage bundlemessage = new LocalizedMessage(SharedMessageBundle.WRITER_VALIDATION_ERROR_EMAIL);
													if(this.activityLogger.isErrorEnabled()) {
														this.activityLogger.error(SharedMessageBundle.WRITER_VALIDATION_ERROR_EMAIL);
													}
													throw new VCardPluginException(activityContext, bundlemessage);
												}
											}
											//End of XPath: /vCardWriterInput/vCard/WorkDetails/WorkEmail/Email
										}
										vCardModel.setWorkEmails(workEmails);
									}
									//End of XPath: /vCardWriterInput/vCard/WorkDetails/WorkEmail

									//Start of XPath: /vCardWriterInput/vCard/WorkDetails/WorkPhone
									if ("WorkPhone".equalsIgnoreCase(doc.getLocalName(workDetailsChild)	)) {
										// A new list for each WorkPhone element; generateVCard
										// tags these numbers WORK.
										workPhones = new ArrayList<String>();

										Iterator<N> workPhonesChildIter = doc.getChildElements(workDetailsChild).iterator();
										while(workPhonesChildIter.hasNext()) {
											N workPhoneChild = workPhonesChildIter.next();

											//Start of XPath: /vCardWriterInput/vCard/WorkDetails/WorkPhone/Phone
											if ("Phone".equalsIgnoreCase(doc.getLocalName(workPhoneChild))) {
												boolean valid = validatePhoneNumber(doc.getStringValue(workPhoneChild));
												if(valid) {
													workPhones.add(doc.getStringValue(workPhoneChild));
												}else{
													LocalizedMessage bundlemessage = new LocalizedMessage(SharedMessageBundle.WRITER_VALIDATION_ERROR_PHONE);
													if(this.activityLogger.isErrorEnabled()) {
														this.activityLogger.error(SharedMessageBundle.WRITER_VALIDATION_ERROR_PHONE);
													}
													throw new VCardPluginException(activityContext, bundlemessage);
												}
											}
											//End of XPath: /vCardWriterInput/vCard/WorkDetails/WorkPhone/Phone
										}
										vCardModel.setWorkPhones(workPhones);
									}
									//End of XPath: /vCardWriterInput/vCard/WorkDetails/WorkPhone

									//Start of XPath: /vCardWriterInput/vCard/WorkDetails/WorkFax
									if ("WorkFax".equalsIgnoreCase(doc.getLocalName(workDetailsChild)	)) {
										// A new list for each WorkFax element; generateVCard tags
										// these numbers with both FAX and WORK.
										workFaxes = new ArrayList<String>();
										Iterator<N> workFaxChildIter = doc.getChildElements(workDetailsChild).iterator();
										while(workFaxChildIter.hasNext()) {
											N workFaxChild = workFaxChildIter.next();

											//Start of XPath: /vCardWriterInput/vCard/WorkDetails/WorkFax/Phone
											if ("Phone".equalsIgnoreCase(doc.getLocalName(workFaxChild)	)) {
												boolean valid = validatePhoneNumber(doc.getStringValue(workFaxChild));
												if(valid) {
													workFaxes.add(doc.getStringValue(workFaxChild));
												}else{
													LocalizedMessage bundlemessage = new LocalizedMessage(SharedMessageBundle.WRITER_VALIDATION_ERROR_PHONE);
													if(this.activityLogger.isErrorEnabled()) {
														this.activityLogger.error(SharedMessageBundle.WRITER_VALIDATION_ERROR_PHONE);
													}
													throw new VCardPluginException(activityContext, bundlemessage);
												}
											}
											//End of XPath: /vCardWriterInput/vCard/WorkDetails/WorkFax/Phone
										}
										vCardModel.setWorkFaxes(workFaxes);
									}
									//End of XPath: /vCardWriterInput/vCard/WorkDetails/WorkFax

									//Start of XPath: /vCardWriterInput/vCard/WorkDetails/Pager
									if ("Pager".equalsIgnoreCase(doc.getLocalName(workDetailsChild))	) {
										// Pager numbers get the same phone check and are written
										// with the PAGER tag.
										workPagers = new ArrayList<String>();
										Iterator<N> workPagerChildIter = doc.getChildElements(workDetailsChild).iterator();
										while(workPagerChildIter.hasNext()) {
											N workPagerChild = workPagerChildIter.next();

											//Start of XPath: /vCardWriterInput/vCard/WorkDetails/Pager/Phone
											if ("Phone".equalsIgnoreCase(doc.getLocalName(workPagerChild)	)) {
												boolean valid = validatePhoneNumber(doc.getStringValue(workPagerChild));
												if(valid) {
													workPagers.add(doc.getStringValue(workPagerChild));
												}else{
													LocalizedMessage bundlemessage = new LocalizedMessage(SharedMessageBundle.WRITER_VALIDATION_ERROR_PHONE);
													if(this.activityLogger.isErrorEnabled()) {
														this.activityLogger.error(SharedMessageBundle.WRITER_VALIDATION_ERROR_PHONE);
													}
													throw new VCardPluginException(activityContext, bundlemessage);
												}
											}
											//End of XPath: /vCardWriterInput/vCard/WorkDetails/Pager/Phone
										}
										vCardModel.setWorkPagers(workPagers);
									}
									//End of XPath: /vCardWriterInput/vCard/WorkDetails/Pager
								}
							}
							//End of XPath: /vCardWriterInput/vCard/WorkDetails

							//Start of XPath: /vCardWriterInput/vCard/FamilyDetails
							if ("FamilyDetails".equalsIgnoreCase(doc.getLocalName(vCardChild)	)) {
								// FamilyDetails carries only Birthday, which writes the same model
								// field as PersonalDetails/Birthday; whichever of the two comes
								// later in the input wins.
								Iterator<N> familyDetailsChildIter = doc.getChildElements(vCardChild).iterator();
								while(familyDetailsChildIter.hasNext()) {
									N familyDetailsChild = familyDetailsChildIter.next();

									//Start of XPath: /vCardWriterInput/vCard/FamilyDetails/Birthday
									if ("Birthday".equalsIgnoreCase(doc.getLocalName(familyDetailsChild	))) {
										//Start validation for birthday
										Date birthDate = null;
										if(doc.getStringValue(familyDetailsChild) != null ) {
											// The same strict yyyy-MM-dd parse as the personal
											// birthday, except that the formatter uses the default
											// locale rather than English.
											DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
											format.setLenient(false);
											try{
												birthDate = format.parse(doc.getStringValue(familyDetailsChild));
											}catch(ParseException e) {
												if(this.activityLogger.isErrorEnabled()) {
													this.activityLogger.error(VCardMessageBundle.ERROR_WRITER_BIRTHDATE_FORMAT_INVALID);
												}
												// The same error as the personal birthday, with the
												// ParseException kept as the cause.
												throw new VCardPluginException(activityContext, new LocalizedMessage(VCardMessageBundle.ERROR_WRITER_BIRTHDATE_FORMAT_INVALID),e);
											}
										}
										//End validation for birthday.
										vCardModel.setBirthday(birthDate);
									}
									//End of XPath: /vCardWriterInput/vCard/FamilyDetails/Birthday
								}
							}
							//End of XPath: /vCardWriterInput/vCard/FamilyDetails

							//Start of XPath: /vCardWriterInput/vCard/OtherDetails
							if ("OtherDetails".equalsIgnoreCase(doc.getLocalName(vCardChild))) {
								// OtherDetails holds only the OtherEmail and OtherPhone groups;
								// generateVCard tags their entries OTHER.
								Iterator<N> otherDetailsChildIter = doc.getChildElements(vCardChild).iterator();
								while(otherDetailsChildIter.hasNext()) {
									N otherDetailsChild = otherDetailsChildIter.next();

									//Start of XPath: /vCardWriterInput/vCard/OtherDetails/OtherEmail
									if ("OtherEmail".equalsIgnoreCase(doc.getLocalName(otherDetailsChild))) {
										// A new list for each OtherEmail element; every Email
										// entry must pass validateEmail.
										otherEmails = new ArrayList<String>();

										Iterator<N> otherEmailChildIter = doc.getChildElements(otherDetailsChild).iterator();
										while(otherEmailChildIter.hasNext()) {
											N otherEmailChild = otherEmailChildIter.next();

											//Start of XPath: /vCardWriterInput/vCard/OtherDetails/OtherEmail/Email
											if ("Email".equalsIgnoreCase(doc.getLocalName(otherEmailChild)	)) {
												boolean valid = validateEmail(doc.getStringValue(otherEmailChild));
												if(valid) {
													otherEmails.add(doc.getStringValue(otherEmailChild));
												}else{
													LocalizedMessage bundlemessage = new LocalizedMessage(SharedMessageBundle.WRITER_VALIDATION_ERROR_EMAIL);
													if(this.activityLogger.isErrorEnabled()) {
														this.activityLogger.error(SharedMessageBundle.WRITER_VALIDATION_ERROR_EMAIL);
													}
													throw new VCardPluginException(activityContext, bundlemessage);
												}
											}
											//End of XPath: /vCardWriterInput/vCard/OtherDetails/OtherEmail/Email
										}
										vCardModel.setOtherEmails(otherEmails);
									}
									//End of XPath: /vCardWriterInput/vCard/OtherDetails/OtherEmail

									//Start of XPath: /vCardWriterInput/vCard/OtherDetails/OtherPhone
									if ("OtherPhone".equalsIgnoreCase(doc.getLocalName(otherDetailsChild)	)) {

										// A new list for each OtherPhone element; every Phone
										// entry must pass validatePhoneNumber.
										otherPhones = new ArrayList<String>();
										Iterator<N> otherPhoneChildIter = doc.getChildElements(otherDetailsChild).iterator();

										while(otherPhoneChildIter.hasNext()) {
											N otherPhoneChild = otherPhoneChildIter.next();
											//Start of XPath: /vCardWriterInput/vCard/OtherDetails/OtherPhone/Phone
											if ("Phone".equalsIgnoreCase(doc.getLocalName(otherPhoneChild))) {
												boolean valid = validatePhoneNumber(doc.getStringValue(otherPhoneChild));
												if(valid) {
													otherPhones.add(doc.getStringValue(otherPhoneChild));
												}else{
													LocalizedMessage bundlemessage = new LocalizedMessage(SharedMessageBundle.WRITER_VALIDATION_ERROR_PHONE);
													if(this.activityLogger.isErrorEnabled()) {
														this.activityLogger.error(SharedMessageBundle.WRITER_VALIDATION_ERROR_PHONE);
													}
													throw new VCardPluginException(activityContext, bundlemessage);
												}
											}
											//End of XPath: /vCardWriterInput/vCard/OtherDetails/OtherPhone/Phone
										}
										vCardModel.setOtherPhones(otherPhones);
									}
									//End of XPath: /vCardWriterInput/vCard/OtherDetails/OtherPhone
								}
							}
							//End of XPath: /vCardWriterInput/vCard/OtherDetails

							//Start of XPath: /vCardWriterInput/vCard/GeoLocation
							if ("GeoLocation".equalsIgnoreCase(doc.getLocalName(vCardChild))) {
								// Latitude and Longitude may come in either order. Whether both
								// are present is checked only after this loop.
								Iterator<N> geoLocationChildIter = doc.getChildElements(vCardChild).iterator();
								while(geoLocationChildIter.hasNext()) {
									N geoLocationChild = geoLocationChildIter.next();

									//Start of XPath: /vCardWriterInput/vCard/GeoLocation/Latitude
									if ("Latitude".equalsIgnoreCase(doc.getLocalName(geoLocationChild		))) {
										// Double.parseDouble accepts forms such as "45.5", "-1e2"
										// and "NaN", and no range is checked. Text that is not a
										// number is reported as a VCardPluginException.
										try {
											vCardModel.setLatitude(Double.parseDouble(doc.getStringValue(geoLocationChild)));
										} catch(NumberFormatException e) {
											if(this.activityLogger.isErrorEnabled()) {
												this.activityLogger.error(VCardMessageBundle.ERROR_LATITUDE_INVALID_OR_MISSING);
											}
											throw new VCardPluginException(activityContext, new LocalizedMessage(VCardMessageBundle.ERROR_LATITUDE_INVALID_OR_MISSING), e);
										}
										// Reached only after a successful parse, because the catch
										// above always throws.
										vCardModel.setIsLatitude(true);
									}
									//End of XPath: /vCardWriterInput/vCard/GeoLocation/Latitude

									//Start of XPath: /vCardWriterInput/vCard/GeoLocation/Longitude
									if ("Longitude".equalsIgnoreCase(doc.getLocalName(geoLocationChild		))					) {
										try {
											// Same parsing rules as Latitude; for example "-122.4"
											// is stored as -122.4.
											vCardModel.setLongitude(Double.parseDouble(doc.getStringValue(geoLocationChild)));
										} catch(NumberFormatException e) {
											if(this.activityLogger.isErrorEnabled()) {
												this.activityLogger.error(VCardMessageBundle.ERROR_LONGITUDE_INVALID_OR_MISSING);
											}
											throw new VCardPluginException(activityContext, new LocalizedMessage(VCardMessageBundle.ERROR_LONGITUDE_INVALID_OR_MISSING), e);
										}
										vCardModel.setIsLongitude(true);
									}
									//End of XPath: /vCardWriterInput/vCard/GeoLocation/Longitude
								}

								// Exactly one coordinate is an error. With only Latitude, the
								// longitude error is thrown, and with only Longitude, the latitude
								// error. With neither, both flags stay false and no GEO is
								// written.
								if(vCardModel.isLatitude() && !vCardModel.isLongitude()) {
									if(this.activityLogger.isErrorEnabled()) {
										this.activityLogger.error(VCardMessageBundle.ERROR_LONGITUDE_INVALID_OR_MISSING);
									}
									throw new VCardPluginException(activityContext, new LocalizedMessage(VCardMessageBundle.ERROR_LONGITUDE_INVALID_OR_MISSING));
								}

								// The mirror case: a Longitude without a Latitude.
								if(!vCardModel.isLatitude() && vCardModel.isLongitude()) {
									if(this.activityLogger.isErrorEnabled()) {
										this.activityLogger.error(VCardMessageBundle.ERROR_LATITUDE_INVALID_OR_MISSING);
									}
									throw new VCardPluginException(activityContext, new LocalizedMessage(VCardMessageBundle.ERROR_LATITUDE_INVALID_OR_MISSING));
								}
							}
							//End of XPath: /vCardWriterInput/vCard/GeoLocation

							//Start of XPath: /vCardWriterInput/vCard/Notes
							if ("Notes".equalsIgnoreCase(doc.getLocalName(vCardChild))) {
								// Notes is read straight from the vCard element, not from a
								// details group.
								if(doc.getStringValue(vCardChild) != null) {
									vCardModel.setNotes(doc.getStringValue(vCardChild));
								}
							}
							//End of XPath: /vCardWriterInput/vCard/Notes
						}
					}
				}
			}
			// End of XPath: //vCardWriterInput/vCard
		}
		// Reached only when no check threw. The value may be null, as described on the field.
		return vCardModel;
	}

	/**
	 * Validate Email
	 * @param email
	 * @return
	 */
	private boolean validateEmail(String email) {
		Pattern pattern = null;
		Matcher matcher = null;
		if(email != null && !email.isEmpty()) {
			pattern = Pattern.compile("[^@]+@[^\\.]+\\..+");
			matcher = pattern.matcher(email);
		}
		// A missing or empty address is not a valid email
		return matcher != null && matcher.matches();
	}

	/**
	 * Validate Phone Number
	 * @param phoneNumber
	 * @return
	 */
	private static boolean validatePhoneNumber(String phoneNumber) {
		// The group may repeat zero times, so the empty string passes. [()] matches either
		// parenthesis, and neither pairing nor the presence of a digit is checked, so "()" and
		// "--" also pass. The argument must not be null, because String.matches is called on it.
		if (phoneNumber.matches("([0-9]|[+]|[-]|[ ]|[()])*")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * It generates the VCard
	 * @param vCardModel
	 * @param activityContext
	 * @param activityLogger
	 * @return
	 * @throws VCardPluginException
	 */
	public String generateVCard(VCardModel vCardModel, 
			ActivityContext<N> activityContext, 
			ActivityLogger activityLogger) throws VCardPluginException {
		// The card is built from the model passed in, not from the field, so any VCardModel can be
		// given. Errors from cardme are reported with ERROR_WRITER_VCARD_WRITER_BUILD, and I/O
		// errors, including a malformed website URL, with ERROR_WRITER_IO.
		VCardWriter writer = null;
		String VCardString = null;
		VCardImpl vcard = new VCardImpl();

		try {
			writer = new VCardWriter();
			// The writer settings are fixed here and do not depend on the model's Version, which
			// only fills the card's VERSION property below.
			writer.setCompatibilityMode(CompatibilityMode.RFC2426);
			writer.setOutputVersion(VCardVersion.V3_0);

			// VCard set version
			if(vCardModel.getVersion() != null) {
				VersionType versionType = new VersionType();
				// Only "2.1" and "3.0", ignoring case, choose a version; any other text still adds
				// a VersionType with no version chosen.
				if(vCardModel.getVersion().equalsIgnoreCase("2.1")) {
					versionType.setVersion(VCardVersion.V2_1);
				}else if(vCardModel.getVersion().equalsIgnoreCase("3.0")) {
					versionType.setVersion(VCardVersion.V3_0);
				}
				vcard.setVersion(versionType);
			}

			// Full name of the Personal Details
			if(vCardModel.getFullName() != null) {
				FNType fnType = new FNType();
				fnType.setFormattedName(vCardModel.getFullName());
				vcard.setFN(fnType);
			}

			// Email Types
			// Internet Email
			if(vCardModel.getInternetEmails() != null) {
				// Emails are added in this order: INTERNET, PREF, WORK, HOME, OTHER. Each list
				// entry becomes its own EMAIL property with one tag.
				ArrayList<String> internetEmails = vCardModel.getInternetEmails();
				for(String internetEmail : internetEmails) {
					EmailType internetEmailType = new EmailType();
					internetEmailType.addParam(EmailParamType.INTERNET);
					internetEmailType.setEmail(internetEmail);
					vcard.addEmail(internetEmailType);
				}
			}

			if(vCardModel.getPreferredEmail() != null) {
				EmailType preferredEmail = new EmailType();
				preferredEmail.addParam(EmailParamType.PREF);
				preferredEmail.setEmail(vCardModel.getPreferredEmail());
				vcard.addEmail(preferredEmail);
			}

			// Work Email
			if(vCardModel.getWorkEmails() != null) {
				ArrayList<String> workEmails = vCardModel.getWorkEmails();
				for(String workEmail : workEmails) {
					EmailType workEmailType = new EmailType();
					workEmailType.addParam(EmailParamType.WORK);
					workEmailType.setEmail(workEmail);
					vcard.addEmail(workEmailType);
				}
			}

			// Home Email
			if(vCardModel.getHomeEmails() != null) {
				ArrayList<String> homeEmails = vCardModel.getHomeEmails();
				for(String homeEmail : homeEmails) {
					EmailType homeEmailType = new EmailType();
					homeEmailType.addParam(EmailParamType.HOME);
					homeEmailType.setEmail(homeEmail);
					vcard.addEmail(homeEmailType);
				}
			}

			// Other Email
			if(vCardModel.getOtherEmails() != null) {
				ArrayList<String> otherEmails = vCardModel.getOtherEmails();
				for(String workEmail : otherEmails) {
					EmailType otherEmailType = new EmailType();
					otherEmailType.addParam(EmailParamType.OTHER);
					otherEmailType.setEmail(workEmail);
					vcard.addEmail(otherEmailType);
				}
			}


			//Phone types
			//Cell Phone Number
			if(vCardModel.getCellPhones() != null) {
				// Telephone numbers are added in this order: CELL, PREF, HOME, HOME FAX, WORK,
				// OTHER, WORK FAX, PAGER.
				ArrayList<String> cellPhones = vCardModel.getCellPhones();
				for(String cellPhone : cellPhones) {
					TelType cellPhoneType = new TelType();
					cellPhoneType.addParam(TelParamType.CELL);
					cellPhoneType.setTelephone(cellPhone);
					vcard.addTel(cellPhoneType);
				}
			}

			if(vCardModel.getPreferredPhone() != null) {
				TelType preferredPhone = new TelType();
				preferredPhone.addParam(TelParamType.PREF);
				preferredPhone.setTelephone(vCardModel.getPreferredPhone());
				vcard.addTel(preferredPhone);
			}

			// Home Phone Number
			if(vCardModel.getHomePhones() != null) {
				ArrayList<String> homePhones = vCardModel.getHomePhones();
				for(String homePhone : homePhones) {
					TelType homePhoneType = new TelType();
					homePhoneType.addParam(TelParamType.HOME);
					homePhoneType.setTelephone(homePhone);
					vcard.addTel(homePhoneType);
				}
			}

			//Home Fax
			if(vCardModel.getHomeFaxes() != null) {
				ArrayList<String> homeFaxes = vCardModel.getHomeFaxes();
				for(String homeFax : homeFaxes) {
					TelType homeFaxType = new TelType();
					// Both params go on a single TEL, which marks it as a home fax rather than
					// adding a separate home number.
					homeFaxType.addParam(TelParamType.FAX);
					homeFaxType.addParam(TelParamType.HOME);
					homeFaxType.setTelephone(homeFax);
					vcard.addTel(homeFaxType);
				}
			}


			// Work phone Number
			if(vCardModel.getWorkPhones() != null) {
				ArrayList<String> workPhones = vCardModel.getWorkPhones();
				for(String workPhone : workPhones) {
					TelType workPhoneType = new TelType();
					workPhoneType.addParam(TelParamType.WORK);
					workPhoneType.setTelephone(workPhone);
					vcard.addTel(workPhoneType);
				}
			}

			// Other phone numbers
			if(vCardModel.getOtherPhones() != null) {
				ArrayList<String> otherPhones = vCardModel.getOtherPhones();
				for(String otherPhone : otherPhones) {
					TelType otherPhoneType = new TelType();
					otherPhoneType.addParam(TelParamType.OTHER);
					otherPhoneType.setTelephone(otherPhone);
					vcard.addTel(otherPhoneType);
				}
			}

			// Work Fax
			if(vCardModel.getWorkFaxes() != null) {
				ArrayList<String> workFaxes = vCardModel.getWorkFaxes();
				for(String workFax : workFaxes) {
					TelType workFaxType = new TelType();
					workFaxType.addParam(TelParamType.FAX);
					workFaxType.addParam(TelParamType.WORK);
					workFaxType.setTelephone(workFax);
					vcard.addTel(workFaxType);
				}
			}


			// Pager
			if(vCardModel.getWorkPagers() != null) {
				// Each pager number gets only the PAGER tag; it is not also marked WORK.
				ArrayList<String> workPagers = vCardModel.getWorkPagers();
				for(String pager : workPagers) {
					TelType pagerPhoneType = new TelType();
					pagerPhoneType.addParam(TelParamType.PAGER);
					pagerPhoneType.setTelephone(pager);
					vcard.addTel(pagerPhoneType);
				}
			}

			// Common Details: VCard defining Organization
			OrgType orgType = new OrgType();
			// ORG is set even when both Company and Department are null, leaving an OrgType with
			// neither a name nor a unit.
			if(vCardModel.getCompany() != null) {
				orgType.setOrgName(vCardModel.getCompany());
			}
			if(vCardModel.getDepartment() != null) {
				orgType.addOrgUnit(vCardModel.getDepartment());
			}
			vcard.setOrg(orgType);

			// VCard JobTitle
			if(vCardModel.getJobTitle() != null) {
				TitleType titleType = new TitleType();
				titleType.setTitle(vCardModel.getJobTitle());
				vcard.setTitle(titleType);
			}

			// VCard Web Site
			if(vCardModel.getWorkWebsite() != null) {
				// new URL throws MalformedURLException for text without a known protocol, such as
				// "example.com". That exception is an IOException, so it ends up in the
				// ERROR_WRITER_IO branch below.
				UrlType workWebsite = new UrlType();
				//Create the valid URL using the URL class
				workWebsite.setUrl(new URL(vCardModel.getWorkWebsite()));
				vcard.addUrl(workWebsite);
			}

			if(vCardModel.getPersonalWebsite() != null) {
				UrlType personalWebsite = new UrlType();
				//Create the valid URL using URL class
				personalWebsite.setUrl(new URL(vCardModel.getPersonalWebsite()));
				vcard.addUrl(personalWebsite);
			}

			// N is always set, and any parts that are missing stay unset. FirstName becomes the
			// given name, LastName the family name and PersonalTitle an honorific prefix.
			NType nType = new NType();
			if(vCardModel.getFirstName() != null) {
				nType.setGivenName(vCardModel.getFirstName());
			}
			if(vCardModel.getLastName() != null) {
				nType.setFamilyName(vCardModel.getLastName());
			}
			if(vCardModel.getPersonalTitle() != null) {
				nType.addHonorificPrefix(vCardModel.getPersonalTitle());
			}
			vcard.setN(nType);

			// VCard PersonalDetail Nick Name
			if(vCardModel.getNickName() != null) {
				NicknameType nickNameType = new NicknameType();
				nickNameType.addNickname(vCardModel.getNickName());
				vcard.setNickname(nickNameType);
			}

			// VCard PersonalDetail Profile Photo
			if(vCardModel.getProfilePicture() != null && vCardModel.getImageFileFormat() != null) {
				// Reached only when both picture text and format are present. A format outside the
				// mapped list leaves this null when it is set on the photo.
				ImageMediaType imageMediaType = null;

				String imageFileFormat = vCardModel.getImageFileFormat();
				// Only "png", "jpg", "jpeg", "gif", "tiff" and "bmp" are mapped, ignoring case. Any
				// other value leaves imageMediaType null when it is set on the photo. PNG and
				// JPEG use the library constants; the other three are built here with their MIME
				// types.
				if(imageFileFormat.equalsIgnoreCase("png")) {
					imageMediaType = ImageMediaType.PNG;
				}else if(imageFileFormat.equalsIgnoreCase("jpg") || imageFileFormat.equalsIgnoreCase("jpeg")) {
					imageMediaType = ImageMediaType.JPEG;
				}else if(imageFileFormat.equalsIgnoreCase("gif")) {
					imageMediaType  = new ImageMediaType("GIF","image/gif","");
				}else if(imageFileFormat.equalsIgnoreCase("tiff")) {
					imageMediaType  = new ImageMediaType("TIFF","image/tiff","");
				}else if(imageFileFormat.equalsIgnoreCase("bmp")) {
					imageMediaType = new ImageMediaType("BMP","image/bmp","");
				}

				PhotoType photo = new PhotoType();
				photo.setImageMediaType(imageMediaType);
				photo.setEncodingType(EncodingType.BASE64);
				photo.setCompression(false);

				//Decode this string into byte[]
				byte[] imageBytes = Base64.decodeBase64(vCardModel.getProfilePicture().getBytes());
				// commons-codec skips characters outside the Base64 alphabet while decoding, so
				// text that yields no bytes leaves the photo without data. The PHOTO property is
				// still added with its media type.
				if(imageBytes != null && imageBytes.length > 0) {
					photo.setPhoto(imageBytes);
				}
				vcard.addPhoto(photo);
			}


			// Both addresses are always built and added, even when every part is null, so the card
			// always carries one ADR tagged HOME and one tagged WORK.
			AdrType homeAddressType = new AdrType();
			if(vCardModel.getHomeStreet() != null) {
				homeAddressType.setStreetAddress(vCardModel.getHomeStreet());
			}
			if(vCardModel.getHomeCity() != null) {
				homeAddressType.setLocality(vCardModel.getHomeCity());
			}
			if(vCardModel.getHomeState() != null) {
				homeAddressType.setRegion(vCardModel.getHomeState());
			}
			if(vCardModel.getHomePostalCode() != null) {
				homeAddressType.setPostalCode(vCardModel.getHomePostalCode());
			}
			if(vCardModel.getHomeCountry() != null) {
				homeAddressType.setCountryName(vCardModel.getHomeCountry());
			}
			// The HOME tag is added after the parts, so it applies whether or not any part was
			// set.
			homeAddressType.addParam(AdrParamType.HOME);


			AdrType workAddressType = new AdrType();
			if(vCardModel.getWorkStreet() != null) {
				workAddressType.setStreetAddress(vCardModel.getWorkStreet());
			}
			if(vCardModel.getWorkCity() != null) {
				workAddressType.setLocality(vCardModel.getWorkCity());
			}
			if(vCardModel.getWorkState() != null) {
				workAddressType.setRegion(vCardModel.getWorkState());
			}
			if(vCardModel.getWorkPostalCode() != null) {
				workAddressType.setPostalCode(vCardModel.getWorkPostalCode());
			}
			if(vCardModel.getWorkCountry() != null) {
				workAddressType.setCountryName(vCardModel.getWorkCountry());
			}
			workAddressType.addParam(AdrParamType.WORK);

			//Add work and home address
			vcard.addAdr(workAddressType);
			// The work address is added before the home address.
			vcard.addAdr(homeAddressType);

			// VCard Birthday Type
			if(vCardModel.getBirthday() != null) {
				BDayType bdayType = new BDayType();
				// Example: 1990-03-05 parsed in a zone two hours ahead of UTC is stored as
				// 1990-03-04 22:00 UTC. Reading it back in the default zone gives year 1990, month
				// 2 (Calendar months start at 0) and day 5, so the UTC calendar holds 1990-03-05
				// 00:00.
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(vCardModel.getBirthday());
				// The birthday was parsed as midnight in the JVM's default zone, so its year, month
				// and day are read in that zone and set on a UTC calendar at midnight.
				TimeZone tz = TimeZone.getTimeZone("UTC");
				Calendar utcCalendar = Calendar.getInstance(tz);
				// clear() drops the current time of day and every other field, so after set only
				// the date remains, at midnight UTC.
				utcCalendar.clear();
				utcCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

				bdayType.setBirthday(utcCalendar);
				vcard.setBDay(bdayType);
			}

			// VCard Geo Location Type
			if(vCardModel.isLatitude() && vCardModel.isLongitude()) {
				// String.valueOf writes the double in Java's own form, for example 45.5 as "45.5"
				// and 0.0001 as "1.0E-4".
				GeoType geoType = new GeoType();
				geoType.setLatitude(String.valueOf(vCardModel.getLatitude()));
				geoType.setLongitude(String.valueOf(vCardModel.getLongitude()));
				vcard.setGeo(geoType);
			}

			// A Notes value becomes a single NOTE property.
			if(vCardModel.getNotes() != null) {
				NoteType notesType = new NoteType();
				notesType.setNote(vCardModel.getNotes());
				vcard.addNote(notesType);
			}

			writer.setVCard(vcard);
			// The returned text is also printed to standard output before it is returned.
			VCardString = writer.buildVCardString();
			System.out.println(VCardString);
		} catch (VCardException e) {
			// Each failure is logged only when error logging is on, then wrapped with its cause,
			// so callers only ever see a VCardPluginException.
			if(activityLogger.isErrorEnabled()) {
				activityLogger.error(VCardMessageBundle.ERROR_WRITER_VCARD_WRITER_BUILD);
			}
			throw new VCardPluginException(activityContext, new LocalizedMessage(VCardMessageBundle.ERROR_WRITER_VCARD_WRITER_BUILD),e);
		} catch (VCardBuildException e) {
			if(activityLogger.isErrorEnabled()) {
				activityLogger.error(VCardMessageBundle.ERROR_WRITER_VCARD_WRITER_BUILD);
			}
			throw new VCardPluginException(activityContext, new LocalizedMessage(VCardMessageBundle.ERROR_WRITER_VCARD_WRITER_BUILD),e);
		} catch (IOException e) {
			// This branch also receives MalformedURLException from the website URLs above.
			if(activityLogger.isErrorEnabled()) {
				activityLogger.error(VCardMessageBundle.ERROR_WRITER_IO);
			}
			throw new VCardPluginException(activityContext, new LocalizedMessage(VCardMessageBundle.ERROR_WRITER_IO),e);
		}
		return VCardString;
	}

	//Asset validation methods
	/**
	 * It checks whether the file path has valid directory
	 * @param filePath
	 * @return
	 */
	public static boolean doesFilePathHaveValidDirectory(String filePath) {
		// Separators are normalized for the running OS, the path is made absolute, and the part
		// before the last separator is checked as an existing directory. Example on Linux with
		// working directory /tmp: "out\a.vcf" becomes "out/a.vcf", then "/tmp/out/a.vcf", and
		// "/tmp/out" is tested. A null path returns false.
		String fs = null;
		String outputFileDir = null;
		String postfilepath = null;
		int indexOfFileSeparator = -1;
		if (null == filePath)
			return false;
		postfilepath = formatFilePath(filePath);
		File file = new File(postfilepath);
		// Making the path absolute gives a bare file name such as "a.vcf" a directory part, namely
		// the working directory.
		filePath = file.getAbsolutePath();
		fs = File.separator;
		indexOfFileSeparator = filePath.indexOf(fs);
		// When no separator is found, outputFileDir stays null and isDirectoryValid returns false.
		if(indexOfFileSeparator >= 0) {
			// Directory part: everything before the last file separator.
			outputFileDir = filePath.substring(0, filePath.lastIndexOf(fs));
		}

		return isDirectoryValid(outputFileDir);
	}

	/**
	 * Checks if directory is valid
	 * @param directory
	 * @return
	 */
	public static boolean isDirectoryValid(String directory) {
		// File.isDirectory is true only when the path exists and is a directory, so a missing path
		// or a regular file gives false, as does null.
		File f = null;
		if (null != directory) {
			f = new File(directory);
			if (f.isDirectory()) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}

	}

	/**
	 * To format the special characters
	 * @param filePath
	 * @return
	 */
	public static String formatFilePath(String filePath) {
		String postedFilePath = null;
		Properties prop = System.getProperties();
		// Windows is detected from the first three letters of os.name, ignoring case; for example
		// "Windows 10" gives "Win". filePath must not be null, since replace is called on it.
		String osPrix = prop.getProperty("os.name").substring(0, 3);
		if ("win".equalsIgnoreCase(osPrix)) {
			// On Windows, forward slashes become backslashes; on other systems, backslashes become
			// the platform separator, so "a\b.vcf" becomes "a/b.vcf" on Linux.
			postedFilePath = filePath.replace('/', File.separatorChar);
		} else {
			postedFilePath = filePath.replace('\\', File.separatorChar);

		}
		return postedFilePath;
	}

}
