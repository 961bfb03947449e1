/*
 * Turns a filled VCardModel into a fixed XML tree under a node the caller supplies, using genxdm's
 * generic node API so it works for any node type N. The single method creates each element with
 * the NodeFactory and then attaches it with the MutableModel, so the order of the append calls
 * fixes document order. The sections appear as Version, PersonalDetails, HomeDetails, WorkDetails,
 * OtherDetails, GeoLocation and Notes. Each list-valued field becomes a container element with one
 * child per entry. The typed context's AtomBridge is used only to render the birthday as xs:date
 * text and the coordinates as xs:decimal text.
 */
package com.tibco.bw.palette.vcard.runtime.util;

import com.tibco.bw.palette.vcard.utils.VCardModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * OutputNodesGenerator class is responsible for generating the output xml elements.
 */
public class OutputNodesGenerator {
	/**
	 * Every element is created with an empty namespace and an empty prefix, so all output names
	 * are unqualified. The method only appends under vCardReaderOutput and returns nothing, so
	 * calling it twice on the same parent yields two vCard children. A is bound by the typed
	 * context and never appears in the arguments.
	 */
	public <A, N> void buildStructuredOutput(N vCardReaderOutput, VCardModel vCardReaderModel, ProcessingContext<N> processingContext,
			NodeFactory<N> noteFactory, MutableModel<N> mutableModel) {
		// The typed context is fetched once, and its atom bridge is reused for the date and both
		// decimals.
		final TypedContext<N,A> tc = processingContext.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		// Holds whichever typed value is being rendered; it is overwritten for the birthday, the
		// latitude and the longitude in turn.
		A atom = null;
		
		// The vCard element is attached first so that each section below can be appended under it.
		N vCard = noteFactory.createElement("", "vCard", "");
		mutableModel.appendChild(vCardReaderOutput, vCard);
	    
		//Generating Output element
		if(vCardReaderModel.getVersion() != null)
		{
			// Version is the only top-level child that is skipped when its value is null; every
			// section below it is always written.
			N version = noteFactory.createElement("", "Version", "");
			mutableModel.appendChild(vCard, version);
			N versionValueNode = noteFactory.createText(vCardReaderModel.getVersion());
			mutableModel.appendChild(version, versionValueNode);
		}	
		//Personal Details Element
		N PersonalDetails = noteFactory.createElement("", "PersonalDetails", "");
		mutableModel.appendChild(vCard, PersonalDetails);
		//Personal Details :: First Name Element
	    
		N FirstName = noteFactory.createElement("", "FirstName", "");
		mutableModel.appendChild(PersonalDetails, FirstName);
		// The name fields are written without a null check, so each of these five elements exists
		// even when the model leaves its value unset.
		N FirstNamevalueNode = noteFactory.createText(vCardReaderModel.getFirstName());
		mutableModel.appendChild(FirstName, FirstNamevalueNode);
	    
		//Personal Details :: Last Name Element
		N LastName = noteFactory.createElement("", "LastName", "");
		mutableModel.appendChild(PersonalDetails, LastName);
		N LastNamevalueNode = noteFactory.createText(vCardReaderModel.getLastName());
		mutableModel.appendChild(LastName, LastNamevalueNode);
	    
		//Personal Details :: FullName Element
		N FullName1 = noteFactory.createElement("", "FullName", "");
		mutableModel.appendChild(PersonalDetails, FullName1);
		N FullNamevalueNode1 = noteFactory.createText(vCardReaderModel.getFullName());
		mutableModel.appendChild(FullName1, FullNamevalueNode1);
	    
		//Personal Details :: PersonalTitle Element
		N PersonalTitle = noteFactory.createElement("", "PersonalTitle", "");
		mutableModel.appendChild(PersonalDetails, PersonalTitle);
		N PersonalTitlevalueNode = noteFactory.createText(vCardReaderModel.getPersonalTitle());
		mutableModel.appendChild(PersonalTitle, PersonalTitlevalueNode);
	    
		//Personal Details :: Nickname Element
		N Nickname = noteFactory.createElement("", "Nickname", "");
		mutableModel.appendChild(PersonalDetails, Nickname);
		N NicknamevalueNode = noteFactory.createText(vCardReaderModel.getNickName());
		mutableModel.appendChild(Nickname, NicknamevalueNode);
	    
		//Personal Details :: Internet Email Element
		N internetEmails = noteFactory.createElement("", "InternetEmail", "");
		// The InternetEmail container is appended even when the list is null or empty, which
		// leaves an empty element, so a reader of the output must not assume it has an Email
		// child.
		mutableModel.appendChild(PersonalDetails, internetEmails);
	    
		//Personal Details :: Email Elements
		if(vCardReaderModel.getInternetEmails() != null)
		{
			ArrayList<String> personalEmailList = vCardReaderModel.getInternetEmails();
			// One Email element is added per list entry, in list order and including duplicates:
			// two identical addresses give two Email children.
			for(String email : personalEmailList)
			{
				N internetEmail = noteFactory.createElement("", "Email", "");
				mutableModel.appendChild(internetEmails, internetEmail);
				N internetEmailNodeValue = noteFactory.createText(email);
				mutableModel.appendChild(internetEmail, internetEmailNodeValue);
			}
		}
	    
		//Personal Details :: Cell Phone Element
	    
		N cellPhones = noteFactory.createElement("", "CellPhone", "");
		// CellPhone follows the same pattern, with the container always present and one Phone
		// child per list entry.
		mutableModel.appendChild(PersonalDetails, cellPhones);
	    
		//Personal Details :: Phone Elements
		if(vCardReaderModel.getCellPhones() != null)
		{
			ArrayList<String> cellPhoneList = vCardReaderModel.getCellPhones();
			for(String cellPhone : cellPhoneList)
			{
				N cellPhoneNode = noteFactory.createElement("", "Phone", "");
				mutableModel.appendChild(cellPhones, cellPhoneNode);
				N phoneNodeValue = noteFactory.createText(cellPhone);
				mutableModel.appendChild(cellPhoneNode, phoneNodeValue);
			}
		}

		//Personal Details :: Preferred Email Elements
	    
		N preferredEmails = noteFactory.createElement("", "PreferredEmail", "");
		// PreferredEmail is a container holding at most one Email, which is added only when the
		// preferred address is non-null.
		mutableModel.appendChild(PersonalDetails, preferredEmails);
	    
		if(vCardReaderModel.getPreferredEmail() != null)
		{
			N preferredEmail = noteFactory.createElement("", "Email", "");
		  mutableModel.appendChild(preferredEmails, preferredEmail);
		  N preferredEmailNodeValue = noteFactory.createText(vCardReaderModel.getPreferredEmail());
		  mutableModel.appendChild(preferredEmail, preferredEmailNodeValue);
		}
	    
		//Personal Details :: Preferred Phone Elements
		if(vCardReaderModel.getPreferredPhone() != null)
		{
			// Unlike PreferredEmail, PreferredPhone has no container: the element carries its text
			// directly and is left out entirely when the value is null.
			N preferredPhone = noteFactory.createElement("", "PreferredPhone", "");
			mutableModel.appendChild(PersonalDetails, preferredPhone);
			N preferredPhoneNodeValue = noteFactory.createText(vCardReaderModel.getPreferredPhone());
			mutableModel.appendChild(preferredPhone, preferredPhoneNodeValue);
		}
	    
		//Personal Details :: Profile Picture Element
		N photo = noteFactory.createElement("", "ProfilePicture", "");
		// ProfilePicture is always present, but each of its two children below is added only when
		// its string is non-null and non-empty, so an empty string is treated like a missing
		// value.
		mutableModel.appendChild(PersonalDetails, photo);
	    
		//Personal Details :: Profile Picture :: File Location Element
		if(vCardReaderModel.getProfilePicture() != null && !vCardReaderModel.getProfilePicture().isEmpty())
		{
			N imageFile = noteFactory.createElement("", "ImageFile", "");
			mutableModel.appendChild(photo, imageFile);
			N photovalueNode = noteFactory.createText(vCardReaderModel.getProfilePicture());
			mutableModel.appendChild(imageFile, photovalueNode);
		}
		  
		//Personal Details :: Profile Picture :: Image Format Elements
		if(vCardReaderModel.getImageFileFormat() != null && !vCardReaderModel.getImageFileFormat().isEmpty())
		{
			N imageFileFormat = noteFactory.createElement("", "ImageFileFormat", "");
			mutableModel.appendChild(photo, imageFileFormat);
			N imageFileFormatNode = noteFactory.createText(vCardReaderModel.getImageFileFormat());
			mutableModel.appendChild(imageFileFormat, imageFileFormatNode);
		}
	    
		// Personal Details :: Birthday Element
		Calendar calendarForDate = Calendar.getInstance();

		N Birthday = null;
		if(vCardReaderModel.getBirthday() != null)
		{
			// Birthday is created only when the model has a date, so no empty Birthday element
			// appears otherwise.
			Birthday = noteFactory.createElement("", "Birthday", "");
			mutableModel.appendChild(PersonalDetails, Birthday);
			// Calendar.getInstance uses the JVM default time zone, so the date parts and the
			// offset read below reflect that zone.
			calendarForDate.setTime(vCardReaderModel.getBirthday());
		  
			// Calendar.MONTH counts from 0, hence the +1. The time zone offset is ZONE_OFFSET plus
			// DST_OFFSET in milliseconds, divided by 60000 to give minutes. For 15 July in a zone
			// one hour ahead of UTC during summer time, MONTH is 6 and becomes 7, and (3600000 +
			// 3600000) / 60000 gives 120.
			atom = atomBridge.createDate(calendarForDate.get(Calendar.YEAR), calendarForDate.get(Calendar.MONTH)+1, calendarForDate.get(Calendar.DATE), 
					(calendarForDate.get(Calendar.ZONE_OFFSET) + calendarForDate.get(Calendar.DST_OFFSET))/(1000*60));
			// The canonical xs:date text becomes the Birthday text node, for example
			// 1990-07-15+02:00 for the case above.
			N BirthdayvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
			mutableModel.appendChild(Birthday, BirthdayvalueNode);
		}

		//Home Details Element
		N HomeDetails = noteFactory.createElement("", "HomeDetails", "");
		// HomeDetails always carries an AddressDetails with Street, City, State, PostalCode and
		// Country in that order, and none of them is null-checked.
		mutableModel.appendChild(vCard, HomeDetails);
	    
		//Home Details :: Address Details Element
		N AddressDetails = noteFactory.createElement("", "AddressDetails", "");
		mutableModel.appendChild(HomeDetails, AddressDetails);
	    
		//Home Details :: Address Details :: Street Elements
		N Street = noteFactory.createElement("", "Street", "");
		mutableModel.appendChild(AddressDetails, Street);
		N StreetvalueNode = noteFactory.createText(vCardReaderModel.getHomeStreet());
		mutableModel.appendChild(Street, StreetvalueNode);
	    
		//Home Details :: Address Details ::  City Elements
		N City = noteFactory.createElement("", "City", "");
		mutableModel.appendChild(AddressDetails, City);
		N CityvalueNode = noteFactory.createText(vCardReaderModel.getHomeCity());
		mutableModel.appendChild(City, CityvalueNode);
	    
		//Home Details :: Address Details ::  State Elements
		N State = noteFactory.createElement("", "State", "");
		mutableModel.appendChild(AddressDetails, State);
		N StatevalueNode = noteFactory.createText(vCardReaderModel.getHomeState());
		mutableModel.appendChild(State, StatevalueNode);
	    
		//Home Details :: Address Details ::  Postal Code Elements
		N PostalCode = noteFactory.createElement("", "PostalCode", "");
		mutableModel.appendChild(AddressDetails, PostalCode);
		N PostalCodevalueNode = noteFactory.createText(vCardReaderModel.getHomePostalCode());
		mutableModel.appendChild(PostalCode, PostalCodevalueNode);
	    
		//Home Details :: Address Details ::  Country Elements
		N Country = noteFactory.createElement("", "Country", "");
		mutableModel.appendChild(AddressDetails, Country);
		N CountryvalueNode = noteFactory.createText(vCardReaderModel.getHomeCountry());                
		mutableModel.appendChild(Country, CountryvalueNode);
	    
		//Home Details :: Home Emails Element
	    
		N homeEmails = noteFactory.createElement("", "HomeEmail", "");
		// HomeEmail, HomePhone and HomeFax each follow the container pattern: the container is
		// always appended and gets one child per entry when the list is non-null.
		mutableModel.appendChild(HomeDetails, homeEmails);
	    
		if(vCardReaderModel.getHomeEmails() != null)
		{
			//Home Details :: Home Emails :: Email Elements
			ArrayList<String> homeEmailList = vCardReaderModel.getHomeEmails();
			for(String email : homeEmailList)
			{
				N homeEmail = noteFactory.createElement("", "Email", "");
				mutableModel.appendChild(homeEmails, homeEmail);
				N homeEmailNodeValue = noteFactory.createText(email);
				mutableModel.appendChild(homeEmail, homeEmailNodeValue);
			}
		}
	    
		//Home Details :: Home Phones Element
		N homePhones = noteFactory.createElement("", "HomePhone", "");
		mutableModel.appendChild(HomeDetails, homePhones);

		if(vCardReaderModel.getHomePhones() != null)
		{
			//Home Details :: Home Phones :: Phone Elements	    
			ArrayList<String> homePhoneList = vCardReaderModel.getHomePhones();
			for(String homePhone : homePhoneList)
			{
				N homePhoneNode = noteFactory.createElement("", "Phone", "");
				mutableModel.appendChild(homePhones, homePhoneNode);
				N phoneNodeValue = noteFactory.createText(homePhone);
				mutableModel.appendChild(homePhoneNode, phoneNodeValue);
			}
		}
		//Home Details :: Home Fax Element
		N homeFaxNode = noteFactory.createElement("", "HomeFax", "");
		mutableModel.appendChild(HomeDetails, homeFaxNode);

		if(vCardReaderModel.getHomeFaxes() != null)
		{
			ArrayList<String> homeFaxes = vCardReaderModel.getHomeFaxes();
			for(String fax : homeFaxes)
			{
				//Home Details :: Home Fax :: Phone Elements
				N homeFaxesNode = noteFactory.createElement("", "Phone", "");
				// Each fax goes into a child named Phone, the same name used for phone numbers, so
				// only the parent element tells them apart.
				mutableModel.appendChild(homeFaxNode, homeFaxesNode);
				N workFaxNodeValue = noteFactory.createText(fax);
				mutableModel.appendChild(homeFaxesNode, workFaxNodeValue);
			}
		}
		//Work Details Element
		N WorkDetails = noteFactory.createElement("", "WorkDetails", "");
		// WorkDetails repeats the home address layout under a second AddressDetails element, so
		// the same local names appear twice in the tree and differ only by their parent.
		mutableModel.appendChild(vCard, WorkDetails);
	    
		//Work Details :: Address Details Element
		N AddressDetails1 = noteFactory.createElement("", "AddressDetails", "");
		mutableModel.appendChild(WorkDetails, AddressDetails1);
	    
		//Work Details :: Address Details :: Street Elements
		N Street1 = noteFactory.createElement("", "Street", "");
		mutableModel.appendChild(AddressDetails1, Street1);
		N StreetvalueNode1 = noteFactory.createText(vCardReaderModel.getWorkStreet());
		mutableModel.appendChild(Street1, StreetvalueNode1);
	    
		//Work Details :: Address Details ::  City Elements
		N City1 = noteFactory.createElement("", "City", "");
		mutableModel.appendChild(AddressDetails1, City1);
		N CityvalueNode1 = noteFactory.createText(vCardReaderModel.getWorkCity());
		mutableModel.appendChild(City1, CityvalueNode1);
	    
		//Work Details :: Address Details ::  State Elements
		N State1 = noteFactory.createElement("", "State", "");
		mutableModel.appendChild(AddressDetails1, State1);
		N StatevalueNode1 = noteFactory.createText(vCardReaderModel.getWorkState());
		mutableModel.appendChild(State1, StatevalueNode1);
	    
		//Work Details :: Address Details ::  Postal Code Elements
		N PostalCode1 = noteFactory.createElement("", "PostalCode", "");
		mutableModel.appendChild(AddressDetails1, PostalCode1);
		N PostalCodevalueNode1 = noteFactory.createText(vCardReaderModel.getWorkPostalCode());
		mutableModel.appendChild(PostalCode1, PostalCodevalueNode1);
	    
		//Work Details :: Address Details ::  Country Elements
		N Country1 = noteFactory.createElement("", "Country", "");
		mutableModel.appendChild(AddressDetails1, Country1);
		N CountryvalueNode1 = noteFactory.createText(vCardReaderModel.getWorkCountry());
		mutableModel.appendChild(Country1, CountryvalueNode1);
	    
		//Work Details :: Company Elements
		N Company1 = noteFactory.createElement("", "Company", "");
		mutableModel.appendChild(WorkDetails, Company1);
		// Company, JobTitle and Department are written as plain text children with no null check.
		N CompanyvalueNode1 = noteFactory.createText(vCardReaderModel.getCompany());
		mutableModel.appendChild(Company1, CompanyvalueNode1);
	    
		//Work Details :: JobTitle Elements
		N JobTitle1 = noteFactory.createElement("", "JobTitle", "");
		mutableModel.appendChild(WorkDetails, JobTitle1);
		N JobTitlevalueNode1 = noteFactory.createText(vCardReaderModel.getJobTitle());
		mutableModel.appendChild(JobTitle1, JobTitlevalueNode1);
	    
		//Work Details :: Department Elements
		N Department = noteFactory.createElement("", "Department", "");
		mutableModel.appendChild(WorkDetails, Department);
		N DepartmentvalueNode = noteFactory.createText(vCardReaderModel.getDepartment());
		mutableModel.appendChild(Department, DepartmentvalueNode);
	    
		//Work Details :: Work Emails Element
	    
		N workEmails = noteFactory.createElement("", "WorkEmail", "");
		// WorkEmail and WorkPhone mirror the home containers, each taking one child per list
		// entry.
		mutableModel.appendChild(WorkDetails, workEmails);
	    
		if(vCardReaderModel.getWorkEmails() != null)
		{
			//Work Details :: Work Emails :: Email Elements
			ArrayList<String> workEmailList = vCardReaderModel.getWorkEmails();
			for(String email : workEmailList)
			{
				N workEmail = noteFactory.createElement("", "Email", "");
				mutableModel.appendChild(workEmails, workEmail);
				N workEmailNodeValue = noteFactory.createText(email);
				mutableModel.appendChild(workEmail, workEmailNodeValue);
			}
		}
	    
		//Work Details :: Work Phones Element
		N workPhones = noteFactory.createElement("", "WorkPhone", "");
		mutableModel.appendChild(WorkDetails, workPhones);
	    
		if(vCardReaderModel.getWorkPhones() != null)
		{
			//Work Details :: Work Phones :: Phone Elements
			ArrayList<String> workPhoneList = vCardReaderModel.getWorkPhones();
			for(String workPhone : workPhoneList)
			{
				N workPhoneNode = noteFactory.createElement("", "Phone", "");
				mutableModel.appendChild(workPhones, workPhoneNode);
				N workNodeValue = noteFactory.createText(workPhone);
				mutableModel.appendChild(workPhoneNode, workNodeValue);
			}
		}
	    
		//Work Details :: Work Fax Element
		N workFaxNode = noteFactory.createElement("", "WorkFax", "");
		mutableModel.appendChild(WorkDetails, workFaxNode);
	        
		// For a null or empty list no Phone child is added, so the WorkFax container already
		// appended above stays empty.
		if(vCardReaderModel.getWorkFaxes()!= null && vCardReaderModel.getWorkFaxes().size() > 0)
		{
			for( String workFax : vCardReaderModel.getWorkFaxes())
			{
				//Work Details :: Work Fax :: Phone Elements
				N workFaxesPhoneNode = noteFactory.createElement("", "Phone", "");
				mutableModel.appendChild(workFaxNode, workFaxesPhoneNode);
				N workFaxesNodeValue = noteFactory.createText(workFax);
				mutableModel.appendChild(workFaxesPhoneNode, workFaxesNodeValue);

			}
		}
		//Work Details :: Work Pager Element
		N workPagerNode = noteFactory.createElement("", "Pager", "");
		// The Pager container takes one Phone child per pager number, in list order.
		mutableModel.appendChild(WorkDetails, workPagerNode);
	    
		//Work Details :: Work Pagers Element
		if(vCardReaderModel.getWorkPagers() != null)
		{
			//Work Details :: Work Pagers :: Phone Elements
			ArrayList<String> workPagers = vCardReaderModel.getWorkPagers();
			for(String pager : workPagers)
			{
				N workPagerPhoneNode = noteFactory.createElement("", "Phone", "");
				mutableModel.appendChild(workPagerNode, workPagerPhoneNode);
				N workPagerPhoneNodeValue = noteFactory.createText(pager);
				mutableModel.appendChild(workPagerPhoneNode, workPagerPhoneNodeValue);
			}
		}

	    
		//Other Details Elements
		N otherDetails = noteFactory.createElement("", "OtherDetails", "");
		// OtherDetails holds only the OtherEmail and OtherPhone containers, built with the same
		// container pattern as above.
		mutableModel.appendChild(vCard, otherDetails);
	    
		//Other Details :: Other Emails Elements
	    
		N otherEmails = noteFactory.createElement("", "OtherEmail", "");
		mutableModel.appendChild(otherDetails, otherEmails);

		if(vCardReaderModel.getOtherEmails() != null)
		{
			//Other Details :: Other Emails :: Email Elements
			ArrayList<String> otherEmailList = vCardReaderModel.getOtherEmails();
			for(String email : otherEmailList)
			{
				N otherEmailNode = noteFactory.createElement("", "Email", "");
				mutableModel.appendChild(otherEmails, otherEmailNode);
				N otherEmailNodeValue = noteFactory.createText(email);
				mutableModel.appendChild(otherEmailNode, otherEmailNodeValue);
			}
		}
	    
		//Other Details :: Other Phones Elements    
		N otherPhones = noteFactory.createElement("", "OtherPhone", "");
		mutableModel.appendChild(otherDetails, otherPhones);
	    
		if(vCardReaderModel.getOtherPhones() != null)
		{
			//Other Details :: Other Phones :: Phone Elements
			ArrayList<String> otherPhoneList = vCardReaderModel.getOtherPhones();
			for(String otherPhone : otherPhoneList)
			{
				N otherPhoneNode = noteFactory.createElement("", "Phone", "");
				mutableModel.appendChild(otherPhones, otherPhoneNode);
				N otherNodeValue = noteFactory.createText(otherPhone);
				mutableModel.appendChild(otherPhoneNode, otherNodeValue);
			}
		}
	    
		//GeoLocation Element
		N geoLocationNode = noteFactory.createElement("", "GeoLocation", "");
		// Each coordinate element is attached before its value is converted. If the BigDecimal
		// constructor throws, that element stays in the tree with no text, and nothing after it,
		// Notes included, is added.
		mutableModel.appendChild(vCard, geoLocationNode);
	    
		//GeoLocation :: Latitude Element
		N latitueNode = noteFactory.createElement("", "Latitude", "");
		mutableModel.appendChild(geoLocationNode, latitueNode);
		BigDecimal bigDecimal = new BigDecimal(vCardReaderModel.getLatitude());
		// The coordinate goes through an xs:decimal atom so that its text is the bridge's
		// canonical decimal form.
		atom = atomBridge.createDecimal(bigDecimal);
		N latitudeValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
		mutableModel.appendChild(latitueNode, latitudeValueNode);
	    
		//GeoLocation :: Longitude Element
		N longitudeNode = noteFactory.createElement("", "Longitude", "");
		mutableModel.appendChild(geoLocationNode, longitudeNode);
		// bigDecimal and atom are reused for the longitude, in the same steps as for the latitude.
		bigDecimal = new BigDecimal(vCardReaderModel.getLongitude());
		atom = atomBridge.createDecimal(bigDecimal);
		N longitudeValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
		mutableModel.appendChild(longitudeNode, longitudeValueNode);

		//Notes Elements
		N Notes = noteFactory.createElement("", "Notes", "");
		// Notes is appended last, so it is always the final child of vCard.
		mutableModel.appendChild(vCard, Notes);
		// Notes text is written without a null check, like the other single-value fields.
		N NotesvalueNode = noteFactory.createText(vCardReaderModel.getNotes());
		mutableModel.appendChild(Notes, NotesvalueNode);
	}
}
