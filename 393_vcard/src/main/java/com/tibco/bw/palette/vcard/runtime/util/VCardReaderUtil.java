/*
 * Reads the text of a vCard out of an XML input tree and copies its properties into a VCardModel.
 * The public getVCardData walks the children of a node named vCardReaderInput through the genxdm
 * Model and takes the string value of its vCardFileContent child. It hands that text to the
 * private overload, which parses it with the cardme VCardEngine in RFC2426 compatibility mode.
 * Parsed phones, emails, names, addresses, photos, URLs, organisation, title, birthday, geo
 * position and notes go into the caller's VCardModel through its setters, and that same object is
 * returned. Parse and I/O failures are logged and rethrown as VCardPluginException.
 */
package com.tibco.bw.palette.vcard.runtime.util;

import com.tibco.bw.palette.vcard.runtime.fault.VCardPluginException;
import com.tibco.bw.palette.vcard.utils.VCardMessageBundle;
import com.tibco.bw.palette.vcard.utils.VCardModel;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sourceforge.cardme.engine.VCardEngine;
import net.sourceforge.cardme.io.CompatibilityMode;
import net.sourceforge.cardme.vcard.VCard;
import net.sourceforge.cardme.vcard.exceptions.VCardParseException;
import net.sourceforge.cardme.vcard.types.AdrType;
import net.sourceforge.cardme.vcard.types.EmailType;
import net.sourceforge.cardme.vcard.types.NType;
import net.sourceforge.cardme.vcard.types.NicknameType;
import net.sourceforge.cardme.vcard.types.NoteType;
import net.sourceforge.cardme.vcard.types.OrgType;
import net.sourceforge.cardme.vcard.types.PhotoType;
import net.sourceforge.cardme.vcard.types.TelType;
import net.sourceforge.cardme.vcard.types.UrlType;
import net.sourceforge.cardme.vcard.types.params.AdrParamType;
import net.sourceforge.cardme.vcard.types.params.EmailParamType;
import net.sourceforge.cardme.vcard.types.params.TelParamType;

import org.apache.commons.codec.binary.Base64;
import org.genxdm.Model;

/**
 * Holds only static helpers and keeps no state between calls, so each call fills nothing but the
 * model passed to it.
 */
public class VCardReaderUtil {
	  /**
     * Helper method to extract a <code>VCard</code> object from the provided <code>vCardInput (file content)</code> and build a 
     * <code>VCardReaderModel</code> with vCard properties defined in it.
     * @param model
     *         The <code>Model</code> containing raw data provided and expected.
     * @param vCardReaderInput
     *         The root <code>N</code> of the vCard file content containing raw data provided.
     * @param vCardReaderModel
     *         The <code>VCardModel</code> object representing the vCard.
     * @param activityLogger
     *         The <code>ActivityLogger</code>.
     * @param activityContext
     *         The <code>ActivityContext</code>.
     * @return The <code>VCardModel</code> object which represents the vCard with the data from input defined in it.
     * @throws VCardPluginException
     *         The <code>VCardPluginException</code> occurs when the plugin fails to generate the <code>VCardModel</code> object.
     */
    public static <N> VCardModel getVCardData(Model<N> model, N vCardReaderInput, VCardModel vCardReaderModel, ActivityLogger activityLogger, ActivityContext<N> activityContext) throws VCardPluginException {
    	// Stays null unless a vCardFileContent child is found below, which is what triggers the
    	// error branch further down.
    	String vCardInput = null;
	    // If the target model or the input node is null, or the node is not named
	    // vCardReaderInput, nothing is parsed and the model is returned as given, possibly null;
	    // the Model parameter itself is not checked.
	    if ((vCardReaderModel != null) && (vCardReaderInput != null) && ("vCardReaderInput".equals(model.getLocalName(vCardReaderInput)))) {
	        Iterator<N> i = model.getChildElements(vCardReaderInput).iterator();
	        	       
			while (i.hasNext()) {
				N element = i.next();
				// The name match ignores case, and with several matching children the last one
				// wins because each match overwrites vCardInput.
				if ("vCardFileContent".equalsIgnoreCase(model.getLocalName(element))) {
					vCardInput = model.getStringValue(element);

					if (activityLogger.isDebugEnabled()) {
						activityLogger.debug(VCardMessageBundle.DEBUG_READER_VCARD_FILE_CONTENT, new Object[]{vCardInput});
					}
				}
			}
	        
	        if (vCardInput != null) {
	        	// The overload mutates the same model instance and returns it, so reassigning here
	        	// keeps the reference unchanged.
	        	vCardReaderModel = getVCardData(vCardInput, vCardReaderModel, activityContext, activityLogger);
	        } else {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(VCardMessageBundle.ERROR_READER_VCARD_FILE_NULL);
				}		
				throw new VCardPluginException(activityContext, new LocalizedMessage(VCardMessageBundle.ERROR_READER_VCARD_FILE_NULL));
	        }
	    }
	    return vCardReaderModel;
	}
    
    private static <N> VCardModel getVCardData(String vCardInput, VCardModel vCardReaderModel, ActivityContext<N> activityContext, ActivityLogger activityLogger) throws VCardPluginException {
    	VCardEngine vcardEngine = new VCardEngine();
    	// Sets RFC2426 compatibility mode on this engine before parsing.
    	vcardEngine.setCompatibilityMode(CompatibilityMode.RFC2426);
    	
    	// These lists stay null when their section is absent from the card, in which case their
    	// setters are never called and the model keeps whatever it already held.
    	ArrayList<String> workPhones = null;
    	ArrayList<String> homePhones = null;
    	ArrayList<String> otherPhones = null;
    	ArrayList<String> cellPhones = null;
    	ArrayList<String> workFaxes = null;
    	ArrayList<String> homeFaxes = null;
    	ArrayList<String> internetEmails = null;
    	ArrayList<String> homeEmails = null;
    	ArrayList<String> workEmails = null;
    	ArrayList<String> otherEmails = null;

    	if (vCardInput != null) {
    		try {
    			VCard vcard = vcardEngine.parse(vCardInput);
    			
    			if (vcard != null) {
    				String imageString = null;
    				OrgType orgType = vcard.getOrg();
    				List<TelType> telTypeList = vcard.getTels();
    				NType nameType = vcard.getN();
    				List<AdrType> addressTypeList = vcard.getAdrs();

    				if (vcard.getVersion() != null) {
    					String vCardVersion = vcard.getVersion().getVersion().getVersion();
    					vCardReaderModel.setVersion(vCardVersion);
    				}

    				// Phone and fax lists are created only when at least one TEL exists; with
    				// none, all six phone and fax setters are skipped.
    				if (telTypeList != null && telTypeList.size() > 0) {
    					workPhones = new ArrayList<String>();
    					homePhones = new ArrayList<String>();
    					otherPhones = new ArrayList<String>();
    					cellPhones = new ArrayList<String>();
    					workFaxes = new ArrayList<String>();
    					homeFaxes = new ArrayList<String>();

    					for (int i=0; i<telTypeList.size(); i++) {
    						if (telTypeList.get(i) != null) {
    							TelType telephoneType = telTypeList.get(i);

    							// A TEL without any type parameter is skipped entirely and ends up
    							// in no list.
    							if (telephoneType != null && 
    									telephoneType.getTelephone() != null && 
    									telephoneType.getParams().size() >= 1) {
    								boolean isFax = false;
    								boolean isWorkFax = false;
    								boolean isHomeFax = false;
    								
    								// Every parameter is tested against every type name, so one
    								// number can enter several lists; for example TYPE=WORK,CELL
    								// puts it in both work phones and cell phones.
    								for (int j=0 ; j<telephoneType.getParamSize(); j++) {
    									if (telephoneType.getParams().get(j).getType().equalsIgnoreCase("PREF")) {
    										// Each call overwrites the preferred phone, so the
    										// last PREF number in the card is the one kept.
    										vCardReaderModel.setPreferredPhone(telephoneType.getTelephone());
    									}

    									if (telephoneType.getParams().get(j).getType().equalsIgnoreCase("WORK")) {
    										workPhones.add(telephoneType.getTelephone());
    										// This flag only records that WORK was seen; it makes
    										// a number a work fax only when FAX was also seen, as
    										// checked after the loop.
    										isWorkFax = true;
    									}

    									if (telephoneType.getParams().get(j).getType().equalsIgnoreCase("HOME")) {
    										homePhones.add(telephoneType.getTelephone());
    										isHomeFax = true;
    									}

    									if (telephoneType.getParams().get(j).getType().equalsIgnoreCase("CELL")) {
    										cellPhones.add(telephoneType.getTelephone());
    									}

    									if (telephoneType.getParams().get(j).getType().equalsIgnoreCase("OTHER")) {
    										otherPhones.add(telephoneType.getTelephone());
    									}

    									if (telephoneType.getParams().get(j).getType().equalsIgnoreCase("PREF")) {
    										vCardReaderModel.setPreferredPhone(telephoneType.getTelephone());
    									}

    									if (telephoneType.getParams().get(j).getType().equalsIgnoreCase("FAX")) {
    										isFax = true;
    									}
    								}
    								
    								// A fax number carries FAX and WORK/HOME as separate type parameters
    								if (isFax && isWorkFax) {
										// Example: TEL;TYPE=WORK,FAX goes into work phones inside
										// the loop and into work faxes here; a FAX with neither
										// WORK nor HOME goes into no fax list.
										workFaxes.add(telephoneType.getTelephone());
									}
									if (isFax && isHomeFax) {
										homeFaxes.add(telephoneType.getTelephone());
									}
    							}
    						}
    					}

    					// The lists are set even when empty, so a card whose phones all lack
    					// parameters still replaces the model's lists with empty ones.
    					vCardReaderModel.setWorkPhones(workPhones);
    					vCardReaderModel.setHomePhones(homePhones);
    					vCardReaderModel.setCellPhones(cellPhones);
    					vCardReaderModel.setOtherPhones(otherPhones);
    					
    					vCardReaderModel.setHomeFaxes(homeFaxes);
    					vCardReaderModel.setWorkFaxes(workFaxes);
    				}

    				// The formatted name is read only inside this block, so a card with FN but no
    				// N leaves the full name unset.
    				if (nameType != null) {
    					if (nameType.getGivenName() != null) {
    						vCardReaderModel.setFirstName(nameType.getGivenName());
    					}

    					if (nameType.getFamilyName() != null) {
    						vCardReaderModel.setLastName(nameType.getFamilyName());
    					}

    					if (vcard.getFN() != null) {
    						
    						vCardReaderModel.setFullName(vcard.getFN().getFormattedName());
    					}

    					if (nameType.getHonorificPrefixes() != null) {
    						List<String> prefixes = vcard.getN().getHonorificPrefixes();

    						// Each prefix overwrites the previous one, so only the last prefix in
    						// the list is kept as the personal title.
    						for (String prefix : prefixes) {
    							vCardReaderModel.setPersonalTitle(prefix);
    						}
    					}
    				}

    				if (vcard.getNicknames() != null) {
    					NicknameType nicks = vcard.getNicknames();

    					if (nicks.getNicknames() != null) {
    						// Blank nicknames are skipped and each remaining one overwrites the
    						// last, so the final non-blank nickname wins.
    						for (String nick : nicks.getNicknames()) {
    							if (nick != null && !nick.trim().equals("")) {
    								vCardReaderModel.setNickName(nick);
    							}
    						}
    					}
    				}

    				// Unlike phones, these lists are created whenever the email list is non-null,
    				// so an empty list still sets four empty lists on the model.
    				if (vcard.getEmails() != null) {
    					internetEmails = new ArrayList<String>(); 
    					homeEmails = new ArrayList<String>(); 
    					workEmails = new ArrayList<String>();
    					otherEmails = new ArrayList<String>();

    					for (int i=0; i<vcard.getEmails().size();i++) {
    						EmailType emailType = vcard.getEmails().get(i);

    						if (emailType != null && 
    								emailType.getEmail() != null && 
    								emailType.getParams().size() >= 1) {
    							// As with phones, one address can land in several lists;
    							// TYPE=INTERNET,WORK adds it to both internet and work emails.
    							for (int j=0 ; j<emailType.getParamSize();j++) {
    								if (emailType.getParams().get(j).getType().equalsIgnoreCase("PREF")) {
    									// The last PREF email overwrites any earlier one.
    									vCardReaderModel.setPreferredEmail(emailType.getEmail());
    								}

    								if (emailType.getParams().get(j).getType().equalsIgnoreCase("INTERNET")) {
    									internetEmails.add(emailType.getEmail());
    								}

    								if (emailType.getParams().get(j).getType().equalsIgnoreCase("HOME")) {
    									homeEmails.add(emailType.getEmail());
    								}

    								if (emailType.getParams().get(j).getType().equalsIgnoreCase("WORK")) {
    									workEmails.add(emailType.getEmail());
    								}

    								if (emailType.getParams().get(j).getType().equalsIgnoreCase("OTHER")) {
    									otherEmails.add(emailType.getEmail());
    								}
    							}
    						}
    					}

    					vCardReaderModel.setInternetEmails(internetEmails);
    					vCardReaderModel.setHomeEmails(homeEmails);
    					vCardReaderModel.setWorkEmails(workEmails);
    					vCardReaderModel.setOtherEmails(otherEmails);
    				}

    				if (vcard.getPhotos() != null) {
    					List<PhotoType> photosList = vcard.getPhotos();
    					// Holds the data of the photo most recently visited by the loop below.
    					byte[] photoByteArray = (byte[]) null;

    					if (photosList != null) {
    						// the data of the last photo is used
    						for (int i=0; i<photosList.size(); i++) {
    							PhotoType photo = photosList.get(i);
    							// This is assigned on every pass, even with null, so if the last
    							// photo carries no inline data the earlier photos' data is dropped
    							// and no picture is set.
    							photoByteArray = photo.getPhoto();
    							// The format comes from the last photo that has a media type,
    							// which need not be the photo whose bytes are kept.
    							if (photo.getImageMediaType() != null) {                                    
                                    vCardReaderModel.setImageFileFormat(photo.getImageMediaType().getTypeName());
    							}
    						}

    						// Base64 encoding turns the binary image into text so it can be stored
    						// as a string on the model.
    						if (photoByteArray != null)
    							imageString = new String(Base64.encodeBase64(photoByteArray));
    					}

    					if (imageString != null) {

    						vCardReaderModel.setProfilePicture(imageString);
    					}
    				}

    				if (addressTypeList != null && addressTypeList.size() >0) {
    					for (int i=0; i< addressTypeList.size() ; i++) {
    						// Addresses without any type parameter are skipped.
    						if (addressTypeList.get(i) != null && !addressTypeList.get(i).getParams().isEmpty()) {
    							AdrType addressType = addressTypeList.get(i);
    							// Only the first parameter decides the target, so TYPE=WORK,HOME
    							// fills only the work fields; a later address of the same type
    							// overwrites an earlier one.
    							if (addressType.getParams().get(0).equals(AdrParamType.HOME)) {

    								vCardReaderModel.setHomeStreet(addressType.getStreetAddress());
    								vCardReaderModel.setHomeCity(addressType.getLocality());
    								vCardReaderModel.setHomeState(addressType.getRegion());
    								vCardReaderModel.setHomePostalCode(addressType.getPostalCode());
    								vCardReaderModel.setHomeCountry(addressType.getCountryName());
    							}
    							if (addressType.getParams().get(0).equals(AdrParamType.WORK)) {			
								    vCardReaderModel.setWorkStreet(addressType.getStreetAddress());
    								vCardReaderModel.setWorkCity(addressType.getLocality());
    								vCardReaderModel.setWorkState(addressType.getRegion());
    								vCardReaderModel.setWorkPostalCode(addressType.getPostalCode());
    								vCardReaderModel.setWorkCountry(addressType.getCountryName());
    							}
    						}
    					}
    				}

    				// the second URL is the personal website
    				if (vcard.getUrls() != null && vcard.getUrls().size() > 1)
    					vCardReaderModel.setPersonalWebsite(vcard.getUrls().get(1).getRawUrl()); 

    				// The organisation name becomes the company.
    				if (orgType != null && orgType.getOrgName() != null) {
    					vCardReaderModel.setCompany(orgType.getOrgName());
    				}

    				if (vcard.getTitle() != null) {
    					vCardReaderModel.setJobTitle(vcard.getTitle().getTitle());
   
    				}
    				
    				// Only the first organisational unit is used as the department; further units
    				// are ignored.
    				if (orgType != null && orgType.getOrgUnits() != null && orgType.getOrgUnits().size() > 0) {
    					vCardReaderModel.setDepartment(orgType.getOrgUnits().get(0));
    				}

    				// The first URL becomes the work website; with a single URL the personal
    				// website is left untouched.
    				if (vcard.getUrls() != null && vcard.getUrls().size() > 0)
    					vCardReaderModel.setWorkWebsite(vcard.getUrls().get(0).getRawUrl());

					// getTime converts the parsed birthday into the form the model's setter takes.
					if (vcard.getBDay() != null && vcard.getBDay().getBirthday() != null) {
						vCardReaderModel.setBirthday(vcard.getBDay().getBirthday().getTime());
					}

    				if (vcard.getGeo() != null) {
    					vCardReaderModel.setLatitude(vcard.getGeo().getLatitude());			
    					vCardReaderModel.setLongitude(vcard.getGeo().getLongitude());							
    				}

    				// Only the first note is copied; any later notes are ignored.
    				if (vcard.getNotes() != null && vcard.getNotes().size() > 0) {
    					vCardReaderModel.setNotes(vcard.getNotes().get(0).getNote());
    				}
    			}
			}catch (VCardParseException e) {				
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(VCardMessageBundle.ERROR_READER_VCARD_PARSE, new Object[]{e});
				}
				throw new VCardPluginException(activityContext, new LocalizedMessage(VCardMessageBundle.ERROR_READER_VCARD_PARSE), e);
			}catch (IOException e) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(VCardMessageBundle.ERROR_READER_IO, new Object[]{e});
				}
				throw new VCardPluginException(activityContext, new LocalizedMessage(VCardMessageBundle.ERROR_READER_IO), e);
			}
    	}
    	// Returns the same instance it received; a null input or a null parse result leaves it
    	// unchanged.
    	return vCardReaderModel;
    }
}
