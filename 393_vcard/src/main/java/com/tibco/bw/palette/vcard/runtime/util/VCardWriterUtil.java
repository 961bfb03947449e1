/*
 * Turns an XML input tree, read through a genxdm Model, into the text of one vCard. setVCardData
 * walks the tree by case-insensitive local names and copies values from the known sections into a
 * single VCardModel. It then hands that model to generateVCard, which builds a cardme VCardImpl
 * and serialises it with VCardWriter in RFC 2426 compatibility mode with 3.0 output. The only
 * state the two methods share is the model passed between them. Both report problems the same way:
 * they log an error message key, then throw VCardPluginException bound to the activity context, so
 * a bad birthday, coordinate or website stops the whole card instead of being dropped.
 */
package com.tibco.bw.palette.vcard.runtime.util;

import com.tibco.bw.palette.vcard.runtime.fault.VCardPluginException;
import com.tibco.bw.palette.vcard.utils.VCardMessageBundle;
import com.tibco.bw.palette.vcard.utils.VCardModel;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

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

/**
 * Holds no fields. Every call creates its own model, card object and writer, so nothing carries
 * over from one call to the next.
 */
public class VCardWriterUtil {
	/**
	 * Reads the input in one pass and returns the string built by generateVCard. Element names are
	 * matched with equalsIgnoreCase, and any element whose name matches no branch is skipped
	 * silently. Every vCard element under the root writes into the same model, so an input with
	 * several vCard elements still yields one card built from their merged values. A root with any
	 * other local name yields a card built from an empty model, the same as a null root.
	 */
	public static <N> String setVCardData(final Model<N> model,
			final N rootElement, ActivityLogger logger,
			ActivityContext<N> activityContext) throws VCardPluginException 
	{
		VCardModel vCardModel = null;
		String result = null;
		// These locals only carry each freshly built list to its setter. Each time a section
		// element such as HomeEmail is met, a new list is filled from that element's children
		// alone and passed to the model, so nothing is accumulated across two elements of the same
		// name.
		ArrayList<String> internetEmails = null;
		ArrayList<String> homeEmails = null;
		ArrayList<String> workEmails = null;
		ArrayList<String> otherEmails = null;
		ArrayList<String> homePhones = null;
		ArrayList<String> workPhones = null;
		ArrayList<String> otherPhones = null;
		ArrayList<String> cellPhones  = null;
		ArrayList<String> homeFaxes  = null;
		ArrayList<String> workFaxes  = null;
		ArrayList<String> workPagers = null;
		
		if (rootElement != null) 
		{
			vCardModel = new VCardModel();
			// Both flags start false so that generateVCard adds GEO only when both coordinates
			// were parsed. Each flag is set true only after its value parses.
			vCardModel.setIsLatitude(false);
			vCardModel.setIsLongitude(false);
			
			// Only this root name opens the walk. Any other root leaves the model empty and
			// produces an almost bare card.
			if ("vCardWriterInput".equalsIgnoreCase(model.getLocalName(rootElement))) 
			{
				Iterator<N> rootChildren = model.getChildElements(rootElement).iterator();
				while (rootChildren.hasNext()) 
				{
					N vCardWriterInputRootElement = rootChildren.next();
					// Each matching vCard child is processed in document order. Because they share
					// one model, a field set by a later vCard element replaces the value an
					// earlier one gave.
					if ("vCard".equalsIgnoreCase(model.getLocalName(vCardWriterInputRootElement))) 
					{
						Iterator<N> vCardTypeChildIter = model.getChildElements(vCardWriterInputRootElement).iterator();
						while (vCardTypeChildIter.hasNext()) 
						{
							N vCardChild = vCardTypeChildIter.next();
							
							// Only the text is stored here. How "2.1", "3.0" or any other value
							// ends up on the card is decided in generateVCard.
							if ("Version".equalsIgnoreCase(model.getLocalName(vCardChild))&& (model.getStringValue(vCardChild)!=null)) 
							{
								vCardModel.setVersion(model.getStringValue(vCardChild));
							}
							
							// The section names are all different, so at most one of these
							// independent if blocks matches a given child.
							if ("PersonalDetails".equalsIgnoreCase(model.getLocalName(vCardChild))) 
							{
								Iterator<N> personalDetailsChildIter = model.getChildElements(vCardChild).iterator();
								while (personalDetailsChildIter.hasNext()) 
								{
									N personalDetailsChild = personalDetailsChildIter.next();
									
									// Single-valued fields are copied only when the element has a
									// non-null string value. A missing value leaves whatever the
									// model already holds, for example a name set by an earlier
									// vCard element.
									if ("FirstName".equalsIgnoreCase(model.getLocalName(personalDetailsChild)) && model.getStringValue(personalDetailsChild)!=null) 
									{
										vCardModel.setFirstName(model.getStringValue(personalDetailsChild));
									}
									if ("LastName".equalsIgnoreCase(model.getLocalName(personalDetailsChild)) && model.getStringValue(personalDetailsChild)!=null) 
									{
										vCardModel.setLastName(model.getStringValue(personalDetailsChild));
									}
									if ("FullName".equalsIgnoreCase(model.getLocalName(personalDetailsChild)) && model.getStringValue(personalDetailsChild)!=null) 
									{
										vCardModel.setFullName(model.getStringValue(personalDetailsChild));
									}
									if ("PersonalTitle".equalsIgnoreCase(model.getLocalName(personalDetailsChild)) && model.getStringValue(personalDetailsChild)!=null) 
									{
										vCardModel.setPersonalTitle(model.getStringValue(personalDetailsChild));
									}
									if ("Nickname".equalsIgnoreCase(model.getLocalName(personalDetailsChild)) && model.getStringValue(personalDetailsChild)!=null) 
									{
										vCardModel.setNickName(model.getStringValue(personalDetailsChild));
									}																	
									// Only direct children named Email are collected. For example,
									// an InternetEmail with two Email children gives a two-entry
									// list, and each entry later becomes its own EMAIL line
									// carrying the INTERNET parameter.
									if ("InternetEmail".equalsIgnoreCase(model.getLocalName(personalDetailsChild))) 
									{
										internetEmails = new ArrayList<String>();
										Iterator<N> internetEmailChildIter = model.getChildElements(personalDetailsChild).iterator();
										while (internetEmailChildIter.hasNext()) 
										{
											N internetEmailChild = internetEmailChildIter.next();
											if ("Email".equalsIgnoreCase(model.getLocalName(internetEmailChild))) 
											{
												// Unlike the single-valued fields, list entries are
												// added without a null check on the string value.
												internetEmails.add(model.getStringValue(internetEmailChild));
											}
										}
										vCardModel.setInternetEmails(internetEmails);
									}																	
									// Collects Phone children, not Email children. Each entry
									// later becomes a TEL line with the CELL parameter.
									if ("CellPhone".equalsIgnoreCase(model.getLocalName(personalDetailsChild))) 
									{
										cellPhones = new ArrayList<String>();
										Iterator<N> cellPhonesChildIter = model.getChildElements(personalDetailsChild).iterator();
										while (cellPhonesChildIter.hasNext()) 
										{
											N cellPhoneChild = cellPhonesChildIter.next();
											if ("Phone".equalsIgnoreCase(model.getLocalName(cellPhoneChild))) 
											{
												cellPhones.add(model.getStringValue(cellPhoneChild));
											}
										}
										vCardModel.setCellPhones(cellPhones);
									}
									// A single value, separate from the lists. It becomes one
									// extra EMAIL entry with the PREF parameter, written after the
									// internet addresses.
									if ("PreferredEmail".equalsIgnoreCase(model.getLocalName(personalDetailsChild)) && model.getStringValue(personalDetailsChild)!=null) 
									{
										vCardModel.setPreferredEmail(model.getStringValue(personalDetailsChild));
									}
									// Becomes one TEL entry with the PREF parameter, placed after
									// the cell phones.
									if ("PreferredPhone".equalsIgnoreCase(model.getLocalName(personalDetailsChild)) && model.getStringValue(personalDetailsChild)!=null) 
									{
										vCardModel.setPreferredPhone(model.getStringValue(personalDetailsChild));
									}
									// Both children are needed. generateVCard writes a PHOTO only
									// when the picture text and the format are both non-null, so
									// supplying only one of them adds nothing.
									if ("ProfilePicture".equalsIgnoreCase(model.getLocalName(personalDetailsChild))) 
									{
										Iterator<N> profilePictureChildIter = model.getChildElements(personalDetailsChild).iterator();
										while (profilePictureChildIter.hasNext()) 
										{
											N profilePictureChild = profilePictureChildIter.next();
											// The text is expected to be Base64. It is stored as
											// given and decoded only in generateVCard.
											if ("ImageFile".equalsIgnoreCase(model.getLocalName(profilePictureChild)) && model.getStringValue(profilePictureChild)!=null) 
											{
												String photoString = model.getStringValue(profilePictureChild);
												if (logger.isDebugEnabled()) 
												{
													logger.debug(VCardMessageBundle.DEBUG_WRITER_PROFILE_PHOTO_STRING, new Object[] { photoString });
												}
												vCardModel.setProfilePicture(photoString);
											}
											if ("ImageFileFormat".equalsIgnoreCase(model.getLocalName(profilePictureChild)) && model.getStringValue(profilePictureChild)!=null) 
											{
												String imageFormat = model.getStringValue(profilePictureChild);
												if (logger.isDebugEnabled()) 
												{
													logger.debug(VCardMessageBundle.DEBUG_WRITER_IMAGE_FILE_FORMAT, new Object[] { imageFormat });
												}
												vCardModel.setImageFileFormat(model.getStringValue(profilePictureChild));
											}
										}
									}
									// Kept as text here. It is turned into a java.net.URL in
									// generateVCard, and a malformed value fails there as an IO
									// error.
									if ("PersonalWebsite".equalsIgnoreCase(model.getLocalName(personalDetailsChild)) && model.getStringValue(personalDetailsChild)!=null) 
									{
										vCardModel.setPersonalWebsite(model.getStringValue(personalDetailsChild));
									}
									// The birthday is stored even when the string value is null,
									// so a Birthday element without a value resets any birthday
									// set earlier to null.
									if ("Birthday".equalsIgnoreCase(model.getLocalName(personalDetailsChild))) 
									{
										Date birthDate = null;
										if (model.getStringValue(personalDetailsChild) != null) 
										{
											// The formatter is strict, so an out-of-range month
											// or day such as 30 in February raises
											// ParseException. parse(String) stops at the end of
											// the pattern, so text after the day, such as an
											// xsd:date's time zone, is not read. The date is
											// read as UTC midnight, the instant that BDAY writes,
											// so the card keeps the given day in every zone.
											DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
											format.setLenient(false);
											format.setTimeZone(TimeZone.getTimeZone("UTC"));
											try 
											{
												birthDate = format.parse(model.getStringValue(personalDetailsChild));
											} 
											catch (ParseException e) 
											{
												if (logger.isErrorEnabled()) 
												{
													logger.error(VCardMessageBundle.ERROR_WRITER_BIRTHDATE_FORMAT_INVALID);
												}
												// The ParseException is kept as the cause. Nothing
												// after this point runs, so no card is returned for
												// the input.
												throw new VCardPluginException(activityContext, new LocalizedMessage(VCardMessageBundle.ERROR_WRITER_BIRTHDATE_FORMAT_INVALID), e);
											}
										}
										vCardModel.setBirthday(birthDate);
									}
								}
							}
							if ("HomeDetails".equalsIgnoreCase(model.getLocalName(vCardChild))) 
							{
								Iterator<N> homeDetailsChildIter = model.getChildElements(vCardChild).iterator();
								while (homeDetailsChildIter.hasNext()) 
								{
									N homeDetailsChild = homeDetailsChildIter.next();
									// The five address parts fill the home fields one by one.
									// Parts that are absent stay unset, and generateVCard still
									// adds a HOME address entry.
									if ("AddressDetails".equalsIgnoreCase(model.getLocalName(homeDetailsChild))) 
									{
										Iterator<N> addressDetailsIter = model.getChildElements(homeDetailsChild).iterator();
										while (addressDetailsIter.hasNext()) 
										{
											N addressDetailsChild = addressDetailsIter.next();											
											if ("Street".equalsIgnoreCase(model.getLocalName(addressDetailsChild)) && model.getStringValue(addressDetailsChild)!=null) 
											{
												vCardModel.setHomeStreet(model.getStringValue(addressDetailsChild));
											}
											if ("City".equalsIgnoreCase(model.getLocalName(addressDetailsChild)) && model.getStringValue(addressDetailsChild)!=null) 
											{
												vCardModel.setHomeCity(model.getStringValue(addressDetailsChild));
											}
											if ("State".equalsIgnoreCase(model.getLocalName(addressDetailsChild)) && model.getStringValue(addressDetailsChild)!=null) 
											{
												vCardModel.setHomeState(model.getStringValue(addressDetailsChild));
											}
											if ("PostalCode".equalsIgnoreCase(model.getLocalName(addressDetailsChild)) && model.getStringValue(addressDetailsChild)!=null) 
											{
												vCardModel.setHomePostalCode(model.getStringValue(addressDetailsChild));
											}
											if ("Country".equalsIgnoreCase(model.getLocalName(addressDetailsChild)) && model.getStringValue(addressDetailsChild)!=null) 
											{
												vCardModel.setHomeCountry(model.getStringValue(addressDetailsChild));
											}
										}
									}
									// Same shape as InternetEmail. The entries later carry the
									// HOME parameter.
									if ("HomeEmail".equalsIgnoreCase(model.getLocalName(homeDetailsChild))) 
									{
										homeEmails = new ArrayList<String>();
										Iterator<N> homeEmailChildIter = model.getChildElements(homeDetailsChild).iterator();
										while (homeEmailChildIter.hasNext()) 
										{
											N homeEmailChild = homeEmailChildIter.next();
											if ("Email".equalsIgnoreCase(model.getLocalName(homeEmailChild))) 
											{
												homeEmails.add(model.getStringValue(homeEmailChild));
											}
										}
										vCardModel.setHomeEmails(homeEmails);
									}									
									// Phone children become TEL entries with the HOME parameter.
									if ("HomePhone".equalsIgnoreCase(model.getLocalName(homeDetailsChild))) 
									{
										homePhones = new ArrayList<String>();
										Iterator<N> homePhonesChildIter = model.getChildElements(homeDetailsChild).iterator();
										while (homePhonesChildIter.hasNext()) 
										{
											N homePhoneChild = homePhonesChildIter.next();
											if ("Phone".equalsIgnoreCase(model.getLocalName(homePhoneChild))) 
											{
												homePhones.add(model.getStringValue(homePhoneChild));
											}
										}
										vCardModel.setHomePhones(homePhones);
									}									
									// Fax numbers are also read from children named Phone. Each
									// one later carries both the FAX and HOME parameters.
									if ("HomeFax".equalsIgnoreCase(model.getLocalName(homeDetailsChild))) 
									{
										homeFaxes = new ArrayList<String>();
										Iterator<N> homeFaxesChildIter = model.getChildElements(homeDetailsChild).iterator();
										while (homeFaxesChildIter.hasNext()) 
										{
											N homeFaxChild = homeFaxesChildIter.next();
											if ("Phone".equalsIgnoreCase(model.getLocalName(homeFaxChild))) 
											{
												homeFaxes.add(model.getStringValue(homeFaxChild));
											}
										}
										vCardModel.setHomeFaxes(homeFaxes);
									}
								}
							}
							if ("WorkDetails".equalsIgnoreCase(model.getLocalName(vCardChild))) 
							{
								Iterator<N> workDetailsChildIter = model.getChildElements(vCardChild).iterator();
								while (workDetailsChildIter.hasNext()) 
								{
									N workDetailsChild = workDetailsChildIter.next();
									// Same walk as the home address, but it fills the separate
									// work fields, which generateVCard puts into an ADR entry
									// tagged WORK.
									if ("AddressDetails".equalsIgnoreCase(model.getLocalName(workDetailsChild))) 
									{
										Iterator<N> addressDetailsIter = model.getChildElements(workDetailsChild).iterator();
										while (addressDetailsIter.hasNext()) 
										{
											N addressDetailsChild = addressDetailsIter.next();
											if ("Street".equalsIgnoreCase(model.getLocalName(addressDetailsChild)) && model.getStringValue(addressDetailsChild)!=null) 
											{
												vCardModel.setWorkStreet(model.getStringValue(addressDetailsChild));
											}
											if ("City".equalsIgnoreCase(model.getLocalName(addressDetailsChild)) && model.getStringValue(addressDetailsChild)!=null) 
											{
												vCardModel.setWorkCity(model.getStringValue(addressDetailsChild));
											}
											if ("State".equalsIgnoreCase(model.getLocalName(addressDetailsChild)) && model.getStringValue(addressDetailsChild)!=null) 
											{
												vCardModel.setWorkState(model.getStringValue(addressDetailsChild));
											}
											if ("PostalCode".equalsIgnoreCase(model.getLocalName(addressDetailsChild)) && model.getStringValue(addressDetailsChild)!=null) 
											{
												vCardModel.setWorkPostalCode(model.getStringValue(addressDetailsChild));
											}
											if ("Country".equalsIgnoreCase(model.getLocalName(addressDetailsChild)) && model.getStringValue(addressDetailsChild)!=null) 
											{
												vCardModel.setWorkCountry(model.getStringValue(addressDetailsChild));
											}
										}
									}
									// Company and Department end up in the same ORG property, as
									// organisation name and organisation unit.
									if ("Company".equalsIgnoreCase(model.getLocalName(workDetailsChild)) && model.getStringValue(workDetailsChild)!=null) 
									{
										vCardModel.setCompany(model.getStringValue(workDetailsChild));
									}
									if ("JobTitle".equalsIgnoreCase(model.getLocalName(workDetailsChild)) && model.getStringValue(workDetailsChild)!=null) 
									{
										vCardModel.setJobTitle(model.getStringValue(workDetailsChild));
									}
									if ("Department".equalsIgnoreCase(model.getLocalName(workDetailsChild)) && model.getStringValue(workDetailsChild)!=null) 
									{
										vCardModel.setDepartment(model.getStringValue(workDetailsChild));
									}
									// Entries later carry the WORK parameter.
									if ("WorkEmail".equalsIgnoreCase(model.getLocalName(workDetailsChild))) 
									{
										workEmails = new ArrayList<String>();
										Iterator<N> workEmailChildIter = model.getChildElements(workDetailsChild).iterator();
										while (workEmailChildIter.hasNext()) 
										{
											N workEmailChild = workEmailChildIter.next();
											if ("Email".equalsIgnoreCase(model.getLocalName(workEmailChild))) 
											{
												workEmails.add(model.getStringValue(workEmailChild));
											}
										}
										vCardModel.setWorkEmails(workEmails);
									}									
									// Entries later carry the WORK parameter on TEL.
									if ("WorkPhone".equalsIgnoreCase(model.getLocalName(workDetailsChild))) 
									{
										workPhones = new ArrayList<String>();
										Iterator<N> workPhonesChildIter = model.getChildElements(workDetailsChild).iterator();
										while (workPhonesChildIter.hasNext()) 
										{
											N workPhoneChild = workPhonesChildIter.next();
											if ("Phone".equalsIgnoreCase(model.getLocalName(workPhoneChild))) 
											{
												workPhones.add(model.getStringValue(workPhoneChild));
											}
										}
										vCardModel.setWorkPhones(workPhones);
									}									
									// Entries later carry both FAX and WORK.
									if ("WorkFax".equalsIgnoreCase(model.getLocalName(workDetailsChild))) 
									{
										workFaxes = new ArrayList<String>();
										Iterator<N> workFaxChildIter = model.getChildElements(workDetailsChild).iterator();
										while (workFaxChildIter.hasNext()) 
										{
											N workFaxChild = workFaxChildIter.next();
											if ("Phone".equalsIgnoreCase(model.getLocalName(workFaxChild))) 
											{
												workFaxes.add(model.getStringValue(workFaxChild));
											}
										}
										vCardModel.setWorkFaxes(workFaxes);
									}
									// Although it is read from the work section, each pager number
									// gets only the PAGER parameter and no WORK parameter.
									if ("Pager".equalsIgnoreCase(model.getLocalName(workDetailsChild))) 
									{
										workPagers = new ArrayList<String>();
										Iterator<N> workPagerChildIter = model.getChildElements(workDetailsChild).iterator();
										while (workPagerChildIter.hasNext()) 
										{
											N workPagerChild = workPagerChildIter.next();
											if ("Phone".equalsIgnoreCase(model.getLocalName(workPagerChild))) 
											{
												workPagers.add(model.getStringValue(workPagerChild));
											}
										}
										vCardModel.setWorkPagers(workPagers);
									}									
									if ("WorkWebsite".equalsIgnoreCase(model.getLocalName(workDetailsChild)) && model.getStringValue(workDetailsChild)!=null) 
									{
										vCardModel.setWorkWebsite(model.getStringValue(workDetailsChild));
									}
								}
							}
							if ("FamilyDetails".equalsIgnoreCase(model.getLocalName(vCardChild))) 
							{
								Iterator<N> familyDetailsChildIter = model.getChildElements(vCardChild).iterator();
								while (familyDetailsChildIter.hasNext()) 
								{
									N familyDetailsChild = familyDetailsChildIter.next();
									// Parsed exactly like the PersonalDetails birthday and stored
									// in the same model field. Whichever Birthday element comes
									// last in document order decides the value, and a value-less
									// one clears it.
									if ("Birthday".equalsIgnoreCase(model.getLocalName(familyDetailsChild))) 
									{
										Date birthDate = null;
										if (model.getStringValue(familyDetailsChild) != null) 
										{
											DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
											format.setLenient(false);
											format.setTimeZone(TimeZone.getTimeZone("UTC"));
											try 
											{
												birthDate = format.parse(model.getStringValue(familyDetailsChild));
											} 
											catch (ParseException e) 
											{
												if (logger.isErrorEnabled()) 
												{
													logger.error(VCardMessageBundle.ERROR_WRITER_BIRTHDATE_FORMAT_INVALID);
												}
												throw new VCardPluginException(activityContext, new LocalizedMessage(VCardMessageBundle.ERROR_WRITER_BIRTHDATE_FORMAT_INVALID), e);
											}
										}
										// This runs even when the string value is null, which
										// resets the birthday in the same way as in
										// PersonalDetails.
										vCardModel.setBirthday(birthDate);
									}
								}
							}
							if ("OtherDetails".equalsIgnoreCase(model.getLocalName(vCardChild))) 
							{
								Iterator<N> otherDetailsChildIter = model.getChildElements(vCardChild).iterator();
								while (otherDetailsChildIter.hasNext()) 
								{
									N otherDetailsChild = otherDetailsChildIter.next();									
									// Entries later carry the OTHER parameter on EMAIL.
									if ("OtherEmail".equalsIgnoreCase(model.getLocalName(otherDetailsChild))) 
									{
										otherEmails = new ArrayList<String>();
										Iterator<N> otherEmailChildIter = model.getChildElements(otherDetailsChild).iterator();
										while (otherEmailChildIter.hasNext()) 
										{
											N otherEmailChild = otherEmailChildIter.next();
											if ("Email".equalsIgnoreCase(model.getLocalName(otherEmailChild))) 
											{
												otherEmails.add(model.getStringValue(otherEmailChild));
											}
										}
										vCardModel.setOtherEmails(otherEmails);
									}									
									// Entries later carry the OTHER parameter on TEL.
									if ("OtherPhone".equalsIgnoreCase(model.getLocalName(otherDetailsChild))) 
									{
										otherPhones = new ArrayList<String>();
										Iterator<N> otherPhoneChildIter = model.getChildElements(otherDetailsChild).iterator();
										while (otherPhoneChildIter.hasNext()) 
										{
											N otherPhoneChild = otherPhoneChildIter.next();
											if ("Phone".equalsIgnoreCase(model.getLocalName(otherPhoneChild))) 
											{
												otherPhones.add(model.getStringValue(otherPhoneChild));
											}
										}
										vCardModel.setOtherPhones(otherPhones);
									}									
								}
							}
							// Only the Latitude and Longitude children are read. The pairing check
							// after the loop runs once per GeoLocation element.
							if ("GeoLocation".equalsIgnoreCase(model.getLocalName(vCardChild))) 
							{
								Iterator<N> geoLocationChildIter = model.getChildElements(vCardChild).iterator();
								while (geoLocationChildIter.hasNext()) 
								{
									N geoLocationChild = geoLocationChildIter.next();
									if ("Latitude".equalsIgnoreCase(model.getLocalName(geoLocationChild))) 
									{
										// The value must parse as a Java double. Anything else,
										// including a missing value, is reported as
										// VCardPluginException.
										try 
										{
											// Double.parseDouble trims surrounding whitespace, so
											// " 51.5 " gives 51.5. Text such as "N51" throws
											// NumberFormatException, and a null value throws
											// NullPointerException.
											vCardModel.setLatitude(Double.parseDouble(model.getStringValue(geoLocationChild)));
										} 
										catch (RuntimeException e) 
										{
											if (logger.isErrorEnabled()) 
											{
												logger.error(VCardMessageBundle.ERROR_LATITUDE_INVALID_OR_MISSING);
											}
											throw new VCardPluginException(activityContext, new LocalizedMessage(
													VCardMessageBundle.ERROR_LATITUDE_INVALID_OR_MISSING), e);
										}
										// Set only after a successful parse, so the flag means a
										// usable value is in the model.
										vCardModel.setIsLatitude(true);
									}
									if ("Longitude".equalsIgnoreCase(model.getLocalName(geoLocationChild))) 
									{
										try 
										{
											// Parsed by the same rules as the latitude, with its
											// own error message key.
											vCardModel.setLongitude(Double.parseDouble(model.getStringValue(geoLocationChild)));
										} 
										catch (RuntimeException e) 
										{
											if (logger.isErrorEnabled()) 
											{
												logger.error(VCardMessageBundle.ERROR_LONGITUDE_INVALID_OR_MISSING);
											}
											throw new VCardPluginException(activityContext, new LocalizedMessage(
													VCardMessageBundle.ERROR_LONGITUDE_INVALID_OR_MISSING), e);
										}
										vCardModel.setIsLongitude(true);
									}
								}
								// Latitude and longitude must be given together
								if (vCardModel.isLatitude() && !vCardModel.isLongitude()) 
								{
									// The check uses flags that persist in the shared model. A
									// GeoLocation holding only one coordinate therefore passes if
									// an earlier GeoLocation in the same input supplied the other
									// one.
									if (logger.isErrorEnabled()) 
									{
										logger.error(VCardMessageBundle.ERROR_LONGITUDE_INVALID_OR_MISSING);
									}
									throw new VCardPluginException(activityContext, new LocalizedMessage(
											VCardMessageBundle.ERROR_LONGITUDE_INVALID_OR_MISSING));
								} 
								else if (!vCardModel.isLatitude()&& vCardModel.isLongitude()) 
								{
									if (logger.isErrorEnabled()) 
									{
										logger.error(VCardMessageBundle.ERROR_LATITUDE_INVALID_OR_MISSING);
									}
									throw new VCardPluginException(activityContext, new LocalizedMessage(
											VCardMessageBundle.ERROR_LATITUDE_INVALID_OR_MISSING));
								}
							}
							// Notes is read directly from the vCard element and not from a
							// section. It becomes a single NOTE entry.
							if ("Notes".equalsIgnoreCase(model.getLocalName(vCardChild))&& (model.getStringValue(vCardChild)!=null)) 
							{
								vCardModel.setNotes(model.getStringValue(vCardChild));
							}
						}
					}
				}
			}
		}
		
		// A null root is handled like an unrecognised root: the card is built from an empty model.
		if (vCardModel == null) 
		{
			vCardModel = new VCardModel();
			vCardModel.setIsLatitude(false);
			vCardModel.setIsLongitude(false);
		}
		// Any VCardPluginException from building the card passes straight through to the caller.
		result = generateVCard(vCardModel, activityContext, logger);		
		return result;
	}
	
	/**
	 * Maps each model field onto a cardme type, adds it to the card, then asks the writer for the
	 * string. Within each property kind, entries are added in a fixed order. Parameters are
	 * attached per entry, so one number with two roles, such as a home fax, is one TEL entry with
	 * two parameters. cardme build failures are mapped to a build error, and I/O failures,
	 * including malformed website URLs, are mapped to an IO error.
	 */
	private static <N> String generateVCard(VCardModel vCardModel,
			ActivityContext<N> activityContext, ActivityLogger logger) throws VCardPluginException {
		
		VCardWriter writer = null;
		String VCardString = null;
		VCardImpl vcard = new VCardImpl();
		
		try {
			writer = new VCardWriter();
			// Compatibility mode and output version are fixed here for every call, whatever
			// VERSION value the input gave.
			writer.setCompatibilityMode(CompatibilityMode.RFC2426);
			writer.setOutputVersion(VCardVersion.V3_0);

			// Only "2.1" and "3.0" are recognised, case-insensitively. Any other non-null text
			// still attaches a VersionType, but one whose version is never set here.
			if (vCardModel.getVersion()!= null) {
				VersionType versionType = new VersionType();
				if(vCardModel.getVersion().equalsIgnoreCase("2.1")){
					versionType.setVersion(VCardVersion.V2_1);
				}else if(vCardModel.getVersion().equalsIgnoreCase("3.0")){
					versionType.setVersion(VCardVersion.V3_0);
				}
				
				vcard.setVersion(versionType);
			}

			if (vCardModel.getFullName() != null) {
				FNType fnType = new FNType();
				fnType.setFormattedName(vCardModel.getFullName());
				vcard.setFN(fnType);
			}

			// EMAIL entries are added in this order: internet, preferred, work, home, other. Every
			// address in a list gives its own entry.
			if (vCardModel.getInternetEmails() != null) {

				ArrayList<String> internetEmails = vCardModel.getInternetEmails();
				for (String internetEmail : internetEmails) {

					EmailType internetEmailType = new EmailType();
					internetEmailType.addParam(EmailParamType.INTERNET);
					internetEmailType.setEmail(internetEmail);
					vcard.addEmail(internetEmailType);
				}
			}

			if (vCardModel.getPreferredEmail() != null) {

				EmailType preferredEmail = new EmailType();
				preferredEmail.addParam(EmailParamType.PREF);
				preferredEmail.setEmail(vCardModel.getPreferredEmail());
				vcard.addEmail(preferredEmail);
			}

			if (vCardModel.getWorkEmails() != null) {
				ArrayList<String> workEmails = vCardModel.getWorkEmails();
				for (String workEmail : workEmails) {
					EmailType workEmailType = new EmailType();
					workEmailType.addParam(EmailParamType.WORK);
					workEmailType.setEmail(workEmail);
					vcard.addEmail(workEmailType);					
				}
			}

			if (vCardModel.getHomeEmails() != null) {

				ArrayList<String> homeEmails = vCardModel.getHomeEmails();
				for (String homeEmail : homeEmails) {
					EmailType homeEmailType = new EmailType();
					homeEmailType.addParam(EmailParamType.HOME);
					homeEmailType.setEmail(homeEmail);
					vcard.addEmail(homeEmailType);					
				}
			}

			if (vCardModel.getOtherEmails() != null) {

				ArrayList<String> otherEmails = vCardModel.getOtherEmails();
				// The loop variable is named workEmail, but it iterates the other-email list, and
				// each entry gets the OTHER parameter.
				for (String workEmail : otherEmails) {
					EmailType otherEmailType = new EmailType();
					otherEmailType.addParam(EmailParamType.OTHER);
					otherEmailType.setEmail(workEmail);
					vcard.addEmail(otherEmailType);					
				}
			}

			// TEL entries are added in this order: cell, preferred, home, home fax, work, other,
			// work fax, pager.
			if (vCardModel.getCellPhones() != null) {
				ArrayList<String> cellPhones = vCardModel.getCellPhones();
				for (String cellPhone : cellPhones) {
					TelType cellPhoneType = new TelType();
					cellPhoneType.addParam(TelParamType.CELL);
					cellPhoneType.setTelephone(cellPhone);
					vcard.addTel(cellPhoneType);					
				}

			}

			if (vCardModel.getPreferredPhone() != null) {

				TelType preferredPhone = new TelType();
				preferredPhone.addParam(TelParamType.PREF);
				preferredPhone.setTelephone(vCardModel.getPreferredPhone());
				vcard.addTel(preferredPhone);
			}

			if (vCardModel.getHomePhones() != null) {
				ArrayList<String> homePhones = vCardModel.getHomePhones();
				for (String homePhone : homePhones) {
					TelType homePhoneType = new TelType();
					homePhoneType.addParam(TelParamType.HOME);
					homePhoneType.setTelephone(homePhone);
					vcard.addTel(homePhoneType);					
				}
			}

			// FAX is added first and then HOME, so the one entry carries both parameters.
			if (vCardModel.getHomeFaxes() != null) {
				ArrayList<String> homeFaxes = vCardModel.getHomeFaxes();
				for (String homeFax : homeFaxes) {
					TelType homeFaxType = new TelType();
					homeFaxType.addParam(TelParamType.FAX);
					homeFaxType.addParam(TelParamType.HOME);
					homeFaxType.setTelephone(homeFax);
					vcard.addTel(homeFaxType);					
				}
			}

			if (vCardModel.getWorkPhones() != null) {

				ArrayList<String> workPhones = vCardModel.getWorkPhones();
				for (String workPhone : workPhones) {
					TelType workPhoneType = new TelType();
					workPhoneType.addParam(TelParamType.WORK);
					workPhoneType.setTelephone(workPhone);
					vcard.addTel(workPhoneType);					
				}
			}

			if (vCardModel.getOtherPhones() != null) {
				ArrayList<String> otherPhones = vCardModel.getOtherPhones();
				for (String otherPhone : otherPhones) {
					TelType otherPhoneType = new TelType();
					otherPhoneType.addParam(TelParamType.OTHER);
					otherPhoneType.setTelephone(otherPhone);
					vcard.addTel(otherPhoneType);					
				}
			}

			if (vCardModel.getWorkFaxes() != null) {
				ArrayList<String> workFaxes = vCardModel.getWorkFaxes();
				for (String workFax : workFaxes) {
					TelType workFaxType = new TelType();
					workFaxType.addParam(TelParamType.FAX);
					workFaxType.addParam(TelParamType.WORK);
					workFaxType.setTelephone(workFax);
					vcard.addTel(workFaxType);					
				}
			}

			if (vCardModel.getWorkPagers() != null) {
				ArrayList<String> workPagers = vCardModel.getWorkPagers();
				for (String pager : workPagers) {
					TelType pagerPhoneType = new TelType();
					pagerPhoneType.addParam(TelParamType.PAGER);
					pagerPhoneType.setTelephone(pager);
					vcard.addTel(pagerPhoneType);					
				}
			}

			// The ORG property is set on every card, even when both company and department are
			// null and the OrgType stays empty.
			OrgType orgType = new OrgType();

			if (vCardModel.getCompany() != null) {
				orgType.setOrgName(vCardModel.getCompany());
			}

			if (vCardModel.getDepartment() != null) {
				orgType.addOrgUnit(vCardModel.getDepartment());
			}

			vcard.setOrg(orgType);

			if (vCardModel.getJobTitle() != null) {
				TitleType titleType = new TitleType();
				titleType.setTitle(vCardModel.getJobTitle());
				vcard.setTitle(titleType);
			}

			if (vCardModel.getWorkWebsite() != null) {
				UrlType workWebsite = new UrlType();
				// An invalid URL makes the constructor throw MalformedURLException. That is an
				// IOException, so it ends up in the IO branch below and not the build-error
				// branch.
				workWebsite.setUrl(new URL(vCardModel.getWorkWebsite()));				
				vcard.addUrl(workWebsite);
			}

			// The work website is added before the personal website, so the URLs appear in that
			// order.
			if (vCardModel.getPersonalWebsite() != null) {
				UrlType personalWebsite = new UrlType();
				personalWebsite.setUrl(new URL(vCardModel.getPersonalWebsite()));
				vcard.addUrl(personalWebsite);
			}

			// Like ORG, the N property is always set, even with no name parts. The personal title
			// becomes an honorific prefix.
			NType nType = new NType();

			if (vCardModel.getFirstName() != null) {
				nType.setGivenName(vCardModel.getFirstName());
			}

			if (vCardModel.getLastName() != null) {
				nType.setFamilyName(vCardModel.getLastName());
			}

			if (vCardModel.getPersonalTitle() != null) {
				nType.addHonorificPrefix(vCardModel.getPersonalTitle());
			}

			vcard.setN(nType);

			if (vCardModel.getNickName() != null) {
				NicknameType nickNameType = new NicknameType();
				nickNameType.addNickname(vCardModel.getNickName());
				vcard.setNickname(nickNameType);
			}

			// The photo is built only when both the picture text and the format name are present.
			if (vCardModel.getProfilePicture() != null
					&& vCardModel.getImageFileFormat() != null) {

				ImageMediaType imageMediaType = null;

				// An unrecognised name such as "webp" leaves imageMediaType null, and that null is
				// passed on to the photo below.
				String imageFileFormat = vCardModel.getImageFileFormat();
				// Only the exact tokens png, jpg, jpeg, gif, tiff and bmp are recognised,
				// case-insensitively. "tif" matches none of them. GIF, TIFF and BMP are
				// built here because the library constants are not used for them.
				if (imageFileFormat.equalsIgnoreCase("png")) {
					imageMediaType = ImageMediaType.PNG;
				} else if (imageFileFormat.equalsIgnoreCase("jpg") || imageFileFormat.equalsIgnoreCase("jpeg")) {
					imageMediaType = ImageMediaType.JPEG;
				} else if (imageFileFormat.equalsIgnoreCase("gif")) {
					imageMediaType = new ImageMediaType("GIF", "image/gif", "");
				} else if (imageFileFormat.equalsIgnoreCase("tiff")) {
					imageMediaType = new ImageMediaType("TIFF", "image/tiff", "");
				} else if (imageFileFormat.equalsIgnoreCase("bmp")) {
					imageMediaType = new ImageMediaType("BMP", "image/bmp", "");
				}

				// The photo is declared Base64 and uncompressed, and it uses whatever media type
				// the branch above chose, possibly none.
				PhotoType photo = new PhotoType();
				photo.setImageMediaType(imageMediaType);
				photo.setEncodingType(EncodingType.BASE64);
				photo.setCompression(false);

				// The input text is turned into bytes with the platform default charset before
				// decoding. Base64 maps every four characters to three bytes, so a 12-character
				// value gives 9 bytes.
				byte[] imageBytes = Base64.decodeBase64(vCardModel.getProfilePicture()																						
								.getBytes());

				// When decoding yields no bytes, the photo data is left unset, but the PhotoType
				// is still added to the card.
				if (imageBytes != null && imageBytes.length > 0) {
					photo.setPhoto(imageBytes);
				}
				vcard.addPhoto(photo);
			}

			// A HOME address entry is always built, with only the non-null parts filled. So is a
			// WORK entry below, so every card carries two ADR entries, even empty ones.
			AdrType homeAddressType = new AdrType();
			if (vCardModel.getHomeStreet() != null) {
				homeAddressType.setStreetAddress(vCardModel.getHomeStreet());
			}
			if (vCardModel.getHomeCity() != null) {
				homeAddressType.setLocality(vCardModel.getHomeCity());
			}
			if (vCardModel.getHomeState() != null) {
				homeAddressType.setRegion(vCardModel.getHomeState());
			}
			if (vCardModel.getHomePostalCode() != null) {
				homeAddressType.setPostalCode(vCardModel.getHomePostalCode());
			}
			if (vCardModel.getHomeCountry() != null) {
				homeAddressType.setCountryName(vCardModel.getHomeCountry());
			}
			homeAddressType.addParam(AdrParamType.HOME);

			AdrType workAddressType = new AdrType();
			if (vCardModel.getWorkStreet() != null) {
				workAddressType.setStreetAddress(vCardModel.getWorkStreet());
			}
			if (vCardModel.getWorkCity() != null) {
				workAddressType.setLocality(vCardModel.getWorkCity());
			}
			if (vCardModel.getWorkState() != null) {
				workAddressType.setRegion(vCardModel.getWorkState());
			}
			if (vCardModel.getWorkPostalCode() != null) {
				workAddressType.setPostalCode(vCardModel.getWorkPostalCode());
			}
			if (vCardModel.getWorkCountry() != null) {
				workAddressType.setCountryName(vCardModel.getWorkCountry());
			}
			workAddressType.addParam(AdrParamType.WORK);

			// The work address is added before the home address.
			vcard.addAdr(workAddressType);
			vcard.addAdr(homeAddressType);

			// The stored Date is the UTC midnight instant produced by the parser. A null birthday,
			// including one reset by a value-less Birthday element, adds no BDAY.
			if (vCardModel.getBirthday() != null) {				
				BDayType bdayType = new BDayType();
				bdayType.setBirthday(vCardModel.getBirthday());
				vcard.setBDay(bdayType);
			}

			// String.valueOf applies Double.toString, so 51.5 becomes "51.5" and 0.0001 becomes
			// "1.0E-4". That text is what goes into GEO.
			if (vCardModel.isLatitude() && vCardModel.isLongitude()) {

				GeoType geoType = new GeoType();
				geoType.setLatitude(String.valueOf(vCardModel.getLatitude()));
				geoType.setLongitude(String.valueOf(vCardModel.getLongitude()));
				vcard.setGeo(geoType);
			}

			if (vCardModel.getNotes() != null) {
				NoteType notesType = new NoteType();
				notesType.setNote(vCardModel.getNotes());
				vcard.addNote(notesType);
			}

			// The card is passed to the writer only after every property has been added.
			// buildVCardString then produces the output in the mode and version set at the top.
			writer.setVCard(vcard);
			VCardString = writer.buildVCardString();		
		}		

		catch (VCardException e) {
			// Failures raised by cardme while the card is being assembled are reported under the
			// same build-error key as failures raised by the writer.
			if (logger.isErrorEnabled()) {
				logger.error(VCardMessageBundle.ERROR_WRITER_VCARD_WRITER_BUILD);
			}
			throw new VCardPluginException(
					activityContext,
					new LocalizedMessage(
							VCardMessageBundle.ERROR_WRITER_VCARD_WRITER_BUILD),
					e);
		} catch (VCardBuildException e) {
			// Raised when building the string fails. It is logged and wrapped with the same key as
			// the case above.
			if (logger.isErrorEnabled()) {
				logger.error(VCardMessageBundle.ERROR_WRITER_VCARD_WRITER_BUILD);
			}
			throw new VCardPluginException(
					activityContext,
					new LocalizedMessage(
							VCardMessageBundle.ERROR_WRITER_VCARD_WRITER_BUILD),
					e);
		} catch (IOException e) {
			// Reached for I/O errors, including a malformed work or personal website URL. These
			// get a separate message key from build failures.
			if (logger.isErrorEnabled()) {
				logger.error(VCardMessageBundle.ERROR_WRITER_IO);
			}
			throw new VCardPluginException(activityContext,new LocalizedMessage(VCardMessageBundle.ERROR_WRITER_IO),e);
		}

		// Only reached after buildVCardString has returned, because every catch branch throws.
		return VCardString;

	}
}
