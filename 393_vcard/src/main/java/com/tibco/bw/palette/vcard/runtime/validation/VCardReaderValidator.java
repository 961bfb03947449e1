/*
 * Maps the text of a vCard onto a VCardModel for a reader activity. The first getVCardData
 * overload walks an XML input tree through the genxdm Model, finds the vCardFileContent child of a
 * vCardReaderInput root, and passes its text to the second overload. That overload parses the text
 * with the cardme engine and copies phones, emails, names, photo, addresses, organisation and
 * other fields into the model it was given. Both overloads fill and return the caller's model
 * rather than creating one, so any field the vCard lacks keeps whatever value the model already
 * held. Parse and I/O failures are logged and rethrown as VCardPluginException.
 */
package com.tibco.bw.palette.vcard.runtime.validation;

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
import net.sourceforge.cardme.vcard.types.params.AdrParamType;
import net.sourceforge.cardme.vcard.types.params.EmailParamType;
import net.sourceforge.cardme.vcard.types.params.TelParamType;

import org.apache.commons.codec.binary.Base64;
import org.genxdm.Model;

/**
 * Keeps the operation name, context and logger given at construction. The two parsing methods take
 * their own context and logger arguments, and those are the ones they log to and build exceptions
 * with.
 */
public class VCardReaderValidator<N> {

	private String operationName = null;
	private ActivityContext<N> activityContext = null;
	private ActivityLogger activityLogger = null;
	
	public VCardReaderValidator(String operationName,ActivityContext<N> activityContext,ActivityLogger activityLogger) {
		
		this.operationName = operationName;
		this.activityContext = activityContext;
		this.activityLogger = activityLogger;
		
	}

	/**
	 * Returns vCardReaderModel unchanged when it or rootElement is null, or when the root's local
	 * name is not exactly vCardReaderInput. That match is case-sensitive, while the child match
	 * below ignores case. Otherwise a vCardFileContent child is required: with none it logs and
	 * throws VCardPluginException, and with one its text is parsed into the model.
	 */
	public VCardModel getVCardData(Model<N> model,N rootElement,VCardModel vCardReaderModel,ActivityLogger activityLogger, ActivityContext<N> activityContext) throws VCardPluginException 
	{
		String vCardFileContent = null;
		if (vCardReaderModel != null && rootElement != null)
		{
			if ("vCardReaderInput".equals(model.getLocalName(rootElement)))
			{
				Iterator<N> rootChildren = model.getChildElements(rootElement).iterator();
				// Scans every child instead of stopping at the first match, so if several
				// vCardFileContent elements exist, the text of the last one is what gets parsed.
				while(rootChildren.hasNext())
				{
					N node = rootChildren.next();                   
					if ("vCardFileContent".equalsIgnoreCase(model.getLocalName(node)))
					{
						vCardFileContent = model.getStringValue(node);
						// The whole vCard text, which can be large, goes to the log only at debug
						// level.
						if (activityLogger.isDebugEnabled()) 
						{
							activityLogger.debug(VCardMessageBundle.DEBUG_READER_VCARD_FILE_CONTENT, new Object[] {vCardFileContent} );
						}
					}
					
				}
				if (vCardFileContent != null)
				{
					// The string overload returns the same object it received, so reassigning here
					// still leaves the caller's model as the one populated.
					vCardReaderModel = this.getVCardData(vCardFileContent,vCardReaderModel,activityContext,activityLogger);
				}
				else
				{
					if (activityLogger.isErrorEnabled()) 
					{
						activityLogger.error(VCardMessageBundle.ERROR_READER_VCARD_FILE_NULL );
					}
					// A missing content element fails the activity rather than being treated as an
					// empty card.
					throw new VCardPluginException(activityContext,new LocalizedMessage(VCardMessageBundle.ERROR_READER_VCARD_FILE_NULL));
				}
			}
		}
		return vCardReaderModel;
	}
	
	/**
	 * Parses the text and copies recognised properties into vCardReaderModel. The model must be
	 * non-null whenever the content parses to a card, because its setters are called directly.
	 * With null content nothing is parsed and the model is returned as given. Parse and I/O errors
	 * are logged and wrapped with their cause, while any other exception from the engine or the
	 * getters propagates unchanged.
	 */
	public  VCardModel getVCardData(String vCardFileContent,VCardModel vCardReaderModel, ActivityContext<N> activityContext,ActivityLogger activityLogger) throws VCardPluginException
	{
		VCardEngine vcardEngine = new VCardEngine();			
		
		// RFC2426 mode makes the engine parse by the vCard 3.0 rules.
		vcardEngine.setCompatibilityMode(net.sourceforge.cardme.io.CompatibilityMode.RFC2426);
		
        // These lists are created only inside the TEL and EMAIL branches. When those branches are
        // skipped, the matching setters are never called and the model keeps its earlier values.
        ArrayList<String> internetEmails =  null, homeEmails = null, workEmails = null, otherEmails = null;
        ArrayList<String> homePhones = null,workPhones = null, otherPhones = null, cellPhones = null, workFaxes = null, homeFaxes = null;
		if (vCardFileContent != null)
		{
			try
			{
				 VCard vcard = vcardEngine.parse(vCardFileContent);
				 
		            if (vcard != null)
		            {
		            	// Get the container objects for the fields 
		            	 String imageString = null; 
		            	 OrgType orgType = vcard.getOrg();
		        	     List<TelType> telTypeList = vcard.getTels();
						 NType nameType = vcard.getN();
						 List<AdrType> addressTypeList = vcard.getAdrs();
				            if (vcard.getVersion() != null) {
				                // Unwraps the version property down to the plain string stored in
				                // the model.
				                String vCardVersion = vcard.getVersion().getVersion().getVersion();
				                vCardReaderModel.setVersion(vCardVersion);
				            }
				            
				          
				            // Phones are handled only for a non-empty TEL list, so an empty list
				            // leaves all six phone and fax setters uncalled.
				            if (telTypeList != null && telTypeList.size() > 0)
				            {
				            	workPhones = new ArrayList<String>();
				            	homePhones = new ArrayList<String>();
				            	otherPhones = new ArrayList<String>();
				            	cellPhones = new ArrayList<String>();
				            	workFaxes = new ArrayList<String>();
				            	homeFaxes = new ArrayList<String>();
				            	
				            	for (int i=0; i<telTypeList.size(); i++) {
				            		if (telTypeList.get(i) != null) {
				            			TelType tel_type = telTypeList.get(i);
				            			  // A TEL with no number or no parameters is skipped, so
				            			  // an untyped number lands in no list. Each parameter is
				            			  // tested on its own, so one number can enter several
				            			  // lists: TEL;TYPE=WORK,CELL,PREF adds it to workPhones
				            			  // and cellPhones and makes it the preferred phone.
				            			  if(tel_type != null && tel_type.getTelephone() != null && tel_type.getParams().size() >= 1) {
            			                	  // The flags hold the fax decision until all
            			                	  // parameters are seen, because FAX and WORK or HOME
            			                	  // can appear in any order.
            			                	  boolean isFax = false;
            			                	  boolean isWorkFax = false;
            			                	  boolean isHomeFax = false;
            			                	  for (int count=0;count<tel_type.getParamSize();count++) {
            			                		  
            			                		  
            			                		  // Type names are compared ignoring case. When
            			                		  // several numbers carry PREF, each one overwrites
            			                		  // the last, so the last PREF number in the card
            			                		  // wins. The same PREF test appears again further
            			                		  // down this loop with the same effect.
            			                		  if (tel_type.getParams().get(count).getType().equalsIgnoreCase("PREF")) {
            			                             vCardReaderModel.setPreferredPhone(tel_type.getTelephone());
            			                          }
            			                		  
            			                		  if (tel_type.getParams().get(count).getType().equalsIgnoreCase("WORK")) {
            			                			 
            			                			  workPhones.add(tel_type.getTelephone());
            			                			  // isWorkFax only records that WORK was seen; it
            			                			  // marks a work fax only when isFax is also set
            			                			  // below.
            			                			  isWorkFax = true;
            			                          }
            			                		  
            			                		  if (tel_type.getParams().get(count).getType().equalsIgnoreCase("HOME")) {
          			                              
            			                			  homePhones.add(tel_type.getTelephone());
            			                			  isHomeFax = true;
          			                              }
            			                		  
            			                		  if (tel_type.getParams().get(count).getType().equalsIgnoreCase("CELL")) {
          		                                  cellPhones.add(tel_type.getTelephone());
          		                                 
          		                              }
            			                		  
            			                		  if (tel_type.getParams().get(count).getType().equalsIgnoreCase("OTHER")) {
           		                                  otherPhones.add(tel_type.getTelephone());
           		                                 
           		                              }
            			                		  
            			                		  if (tel_type.getParams().get(count).getType().equalsIgnoreCase("PREF")) {
           		                                  vCardReaderModel.setPreferredPhone(tel_type.getTelephone());
           		                                 
           		                              }
            			                		  
            			                		  if (tel_type.getParams().get(count).getType().equalsIgnoreCase("FAX")) {
          			                              isFax = true;
          			                              
          			                          }
            			                		 
            			                	  }
            			                	  // A fax number is also already in workPhones or
            			                	  // homePhones, because the WORK or HOME branch added
            			                	  // it. For example, TEL;TYPE=WORK,FAX:555 ends up in
            			                	  // both workPhones and workFaxes. A number carrying
            			                	  // both WORK and HOME goes into both fax lists, and
            			                	  // FAX alone puts it in neither.
            			                	  if (isFax && isWorkFax) {
            			                		  workFaxes.add(tel_type.getTelephone());
            			                	  }
            			                	  if (isFax && isHomeFax) {
            			                		  homeFaxes.add(tel_type.getTelephone());
            			                	  }
            			                	  
            			                }
            			            }
				            	}
				            vCardReaderModel.setWorkPhones(workPhones);
				            vCardReaderModel.setHomePhones(homePhones);
				            vCardReaderModel.setCellPhones(cellPhones);
				            vCardReaderModel.setOtherPhones(otherPhones);
				            vCardReaderModel.setHomeFaxes(homeFaxes);
				            vCardReaderModel.setWorkFaxes(workFaxes);
				            	}
				            // Names are read only when an N property exists, so a card with FN but
				            // no N leaves the full name unset.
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
				                if (nameType.getHonorificPrefixes() != null){
				                	// Each prefix overwrites the title, so with prefixes Dr. and
				                	// Prof. the stored title is Prof.
				                	List<String> prefixes = vcard.getN().getHonorificPrefixes();
				                   
				                			for (String prefix: prefixes){
				                				vCardReaderModel.setPersonalTitle(prefix);	
				                			}
				                } 
				            	
				            }
                            if(vcard.getNicknames() !=null ){

                            	NicknameType nicks = vcard.getNicknames();
                            	if (nicks.getNicknames() != null) { 
                            		// Blank nicknames are skipped, and each non-blank one
                            		// overwrites the previous, so the last non-blank nickname is
                            		// kept.
                            		for (String nick : nicks.getNicknames()) {
                            			if (nick != null && !nick.trim().equals("")) {
                            				vCardReaderModel.setNickName(nick);
                            			}
                            		}                       
                            	}
                          }
				            // Unlike phones, the four email lists are created and stored whenever
				            // the email list is non-null. An empty email list therefore still sets
				            // four empty lists on the model.
				            if (vcard.getEmails() != null) {
				            	internetEmails = new ArrayList<String>();
				            	homeEmails = new ArrayList<String>();
				            	workEmails = new ArrayList<String>();
				            	otherEmails = new ArrayList<String>();
				            	
				            	for (int i=0; i<vcard.getEmails().size(); i++) {
				            		  EmailType email_type = vcard.getEmails().get(i);	
				            		 
				            		  // Same rules as TEL. An email with no parameters lands in no
				            		  // list, each matching type adds it to that list, and the
				            		  // last PREF email becomes the preferred one.
				            		  if(email_type != null && email_type.getEmail() != null && email_type.getParams().size() >= 1) {
		                			  for (int count=0;count<email_type.getParamSize();count++) {
		              	                  
		    	                		  if (email_type.getParams().get(count).getType().equalsIgnoreCase("PREF")) {
		    	                              vCardReaderModel.setPreferredEmail(email_type.getEmail());
		    	                          }
		                			  
	                			  	  if (email_type.getParams().get(count).getType().equalsIgnoreCase("INTERNET")) {
		    	                           internetEmails.add(email_type.getEmail());
		    	                          }
		    	                      
		    	                      if (email_type.getParams().get(count).getType().equalsIgnoreCase("HOME")) {
		    	                             homeEmails.add(email_type.getEmail());
		    	                          }
		    	                     
		    	                      if (email_type.getParams().get(count).getType().equalsIgnoreCase("WORK")) {
		                                     workEmails.add(email_type.getEmail());
		    	                          }
		    	              
		    	                      if (email_type.getParams().get(count).getType().equalsIgnoreCase("OTHER")) {
		                                     otherEmails.add(email_type.getEmail());
		    	                          }
				            	
				            	}
				            	}
			  
			                }
				            	vCardReaderModel.setInternetEmails(internetEmails);
			                	vCardReaderModel.setHomeEmails(homeEmails);
			    	        	vCardReaderModel.setWorkEmails(workEmails);
			    	        	vCardReaderModel.setOtherEmails(otherEmails);
			    	        
			                }
			        
				            
				            if(vcard.getPhotos() != null){
				              
				               List<PhotoType> photosList = vcard.getPhotos();
				               byte[] photoByteArray =(byte[]) null;
				               byte[] photoData;	
				               
				                if(photosList!=null){
				                   
				                  // Only the last photo's bytes survive this loop. The image
				                  // format, however, is the last non-null media type, which can
				                  // belong to an earlier photo if the last one has none.
				                  for ( int i=0;i<photosList.size();i++)
				                  {
				                     PhotoType photo = photosList.get(i);
				                     photoByteArray = photo.getPhoto();
				                 	
				                     if (!((photo.getImageMediaType()) ==null))
				                     {
				                 	   vCardReaderModel.setImageFileFormat(photo.getImageMediaType().getTypeName()); 
				                     }
									 
								   }
				                  // The raw bytes are Base64-encoded into ASCII text for the
				                  // model. If the last photo returns null bytes, no picture is
				                  // set, even when earlier photos had data.
				                  if (photoByteArray != null) {
				                  photoData=  Base64.encodeBase64(photoByteArray);
									imageString = new String(photoData);
									if(imageString != null){
						        		  vCardReaderModel.setProfilePicture(imageString);
						        	  }
				                  }
				                
				               }
					          
					           
	            			}

				            if (addressTypeList != null && addressTypeList.size() > 0)
				            {
				            	for (int i=0; i<addressTypeList.size(); i++) {
				            		if (addressTypeList.get(i) != null) {
				            	
				            	AdrType address_type = addressTypeList.get(i);
				                // Only the first parameter decides the address kind, so
				                // ADR;TYPE=POSTAL,HOME is ignored. A later HOME or WORK address
				                // overwrites all five fields of an earlier one, null parts
				                // included.
				                if (address_type.getParams().size() > 0 && address_type.getParams().get(0).equals(AdrParamType.HOME)) {
				                    vCardReaderModel.setHomeStreet(address_type.getStreetAddress());
				                    vCardReaderModel.setHomeCity(address_type.getLocality());
				                    vCardReaderModel.setHomeState(address_type.getRegion());
				                    vCardReaderModel.setHomePostalCode(address_type.getPostalCode());
				                    vCardReaderModel.setHomeCountry(address_type.getCountryName());
				                }
				                if (address_type.getParams().size() > 0 && address_type.getParams().get(0).equals(AdrParamType.WORK)) {
				                	vCardReaderModel.setWorkStreet(address_type.getStreetAddress());
				                	vCardReaderModel.setWorkCity(address_type.getLocality());
				                	vCardReaderModel.setWorkState(address_type.getRegion());
				                	vCardReaderModel.setWorkPostalCode(address_type.getPostalCode());
				                	vCardReaderModel.setWorkCountry(address_type.getCountryName());
				                }
				            }
				            	}
				            }
				            if (orgType != null && orgType.getOrgName() != null) {
				                vCardReaderModel.setCompany(orgType.getOrgName());
				            }
				            
				            if (vcard.getTitle() != null) {
				                vCardReaderModel.setJobTitle(vcard.getTitle().getTitle());
				            }
				            
				            // Only the first organisational unit is stored as the department.
				            if (orgType != null && orgType.getOrgUnits() != null && orgType.getOrgUnits().size() > 0) {
				                vCardReaderModel.setDepartment(orgType.getOrgUnits().get(0));
				            }
				            
				            if (vcard.getBDay() != null && vcard.getBDay().getBirthday() != null) {
				                vCardReaderModel.setBirthday(vcard.getBDay().getBirthday().getTime());
				            }
				            if (vcard.getGeo() != null) {
				                vCardReaderModel.setLatitude(vcard.getGeo().getLatitude());
				                vCardReaderModel.setLongitude(vcard.getGeo().getLongitude());
				            }
				            
				            if (vcard.getNotes() != null && vcard.getNotes().size() > 0) {
				                
				                // Only the first NOTE is kept; any further notes are dropped.
				                vCardReaderModel.setNotes((vcard.getNotes().get(0).getNote()));
				            }
		            }
		            
				
			}
			catch (VCardParseException e) {
				// The parse error is both logged and kept as the cause of the plugin exception, so
				// callers can still reach the original failure.
				if (activityLogger.isErrorEnabled()) 
				{
					activityLogger.error(VCardMessageBundle.ERROR_READER_VCARD_PARSE,new Object[]{e});
				}
				throw new VCardPluginException(activityContext,new LocalizedMessage(VCardMessageBundle.ERROR_READER_VCARD_PARSE),e);
			}
			catch (IOException e) {
				// I/O failures from the engine get the same log-and-wrap treatment under their own
				// message key.
				if (activityLogger.isErrorEnabled()) 
				{
					activityLogger.error(VCardMessageBundle.ERROR_READER_IO,new Object[]{e});
				}
				throw new VCardPluginException(activityContext,new LocalizedMessage(VCardMessageBundle.ERROR_READER_IO),e);
			}
		}

		// Returns the object that was passed in, filled wherever the card had data.
		return vCardReaderModel;
	}
}
