/*
 * Holds one card's values as a plain bean with no validation or logic: each setter stores what it
 * is given and each getter returns that same reference, so the lists and the birthday Date are
 * shared with the caller rather than copied. Single-valued properties are Strings, the typed ones
 * are the Date birthday and the two double coordinates, and repeating properties such as e-mails,
 * phones, faxes and pagers are ArrayLists grouped by kind. Every field starts at the Java default
 * (null, 0.0 or false), so an absent value reads as null, or for a coordinate as 0.0 with its flag
 * false.
 */
package com.tibco.bw.palette.vcard.utils;

import java.util.ArrayList;
import java.util.Date;

/**
 * A vCard's properties, as the reader gives them and the writer takes them: names, organization,
 * addresses, e-mails, phones, web sites, notes, birthday, geographic position and photo.
 */
public class VCardModel {

	/**
	 * Kept as the raw string; nothing here parses or checks it.
	 */
	private String version;
	/**
	 * The full name is stored apart from the first and last name; the model does not derive one
	 * from the others.
	 */
	private String fullName;
	private String firstName;
	private String lastName;
	private String nickName;
	private String personalTitle;
	private String company;
	private String department;
	private String jobTitle;
	private String notes;
	/**
	 * The preferred e-mail and phone are single strings, separate from the typed lists below;
	 * nothing here requires them to appear in those lists.
	 */
	private String preferredEmail;
	private String preferredPhone;
	private String personalWebsite;
	private String workWebsite;
	/**
	 * The picture and its format are two independent strings; the model never checks that they
	 * agree.
	 */
	private String profilePicture;
	private String imageFileFormat;
	/**
	 * The home address is split into five parts, mirrored by the five work fields below; each part
	 * may be null on its own.
	 */
	private String homeStreet;
	private String homeCity;
	private String homeState;
	private String homePostalCode;
	private String homeCountry;
	private String workStreet;
	private String workCity;
	private String workState;
	private String workPostalCode;
	private String workCountry;
	/**
	 * java.util.Date is mutable, and getBirthday returns this very instance, so changing it
	 * changes the model.
	 */
	private Date birthday;
	/**
	 * A double cannot be null, so an absent coordinate reads 0.0, which is also a real position;
	 * isLatitude and isLongitude tell the two cases apart.
	 */
	private double latitude;
	private double longitude;
	/**
	 * All eleven lists start null, not empty, so code that iterates them must check for null
	 * first.
	 */
	private ArrayList<String> internetEmails;
	private ArrayList<String> homeEmails;
	private ArrayList<String> workEmails;
	private ArrayList<String> otherEmails;
	private ArrayList<String> homePhones;
	private ArrayList<String> workPhones;
	private ArrayList<String> otherPhones;
	private ArrayList<String> cellPhones;
	private ArrayList<String> homeFaxes;
	private ArrayList<String> workFaxes;
	private ArrayList<String> workPagers;
	/**
	 * Flags for the coordinates; setLatitude and setLongitude leave them untouched, so a caller
	 * must set each flag along with its value.
	 */
	private boolean isLatitude;
	private boolean isLongitude;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPersonalTitle() {
		return personalTitle;
	}

	public void setPersonalTitle(String personalTitle) {
		this.personalTitle = personalTitle;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getPreferredEmail() {
		return preferredEmail;
	}

	public void setPreferredEmail(String preferredEmail) {
		this.preferredEmail = preferredEmail;
	}

	public String getPreferredPhone() {
		return preferredPhone;
	}

	public void setPreferredPhone(String preferredPhone) {
		this.preferredPhone = preferredPhone;
	}

	public String getPersonalWebsite() {
		return personalWebsite;
	}

	public void setPersonalWebsite(String personalWebsite) {
		this.personalWebsite = personalWebsite;
	}

	public String getWorkWebsite() {
		return workWebsite;
	}

	public void setWorkWebsite(String workWebsite) {
		this.workWebsite = workWebsite;
	}

	public String getProfilePicture() {
		return profilePicture;
	}

	public void setProfilePicture(String profilePicture) {
		this.profilePicture = profilePicture;
	}

	public String getImageFileFormat() {
		return imageFileFormat;
	}

	public void setImageFileFormat(String imageFileFormat) {
		this.imageFileFormat = imageFileFormat;
	}

	public String getHomeStreet() {
		return homeStreet;
	}

	public void setHomeStreet(String homeStreet) {
		this.homeStreet = homeStreet;
	}

	public String getHomeCity() {
		return homeCity;
	}

	public void setHomeCity(String homeCity) {
		this.homeCity = homeCity;
	}

	public String getHomeState() {
		return homeState;
	}

	public void setHomeState(String homeState) {
		this.homeState = homeState;
	}

	public String getHomePostalCode() {
		return homePostalCode;
	}

	public void setHomePostalCode(String homePostalCode) {
		this.homePostalCode = homePostalCode;
	}

	public String getHomeCountry() {
		return homeCountry;
	}

	public void setHomeCountry(String homeCountry) {
		this.homeCountry = homeCountry;
	}

	public String getWorkStreet() {
		return workStreet;
	}

	public void setWorkStreet(String workStreet) {
		this.workStreet = workStreet;
	}

	public String getWorkCity() {
		return workCity;
	}

	public void setWorkCity(String workCity) {
		this.workCity = workCity;
	}

	public String getWorkState() {
		return workState;
	}

	public void setWorkState(String workState) {
		this.workState = workState;
	}

	public String getWorkPostalCode() {
		return workPostalCode;
	}

	public void setWorkPostalCode(String workPostalCode) {
		this.workPostalCode = workPostalCode;
	}

	public String getWorkCountry() {
		return workCountry;
	}

	public void setWorkCountry(String workCountry) {
		this.workCountry = workCountry;
	}

	public Date getBirthday() {
		return birthday;
	}

	/**
	 * Stores the caller's Date without copying it.
	 */
	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public double getLatitude() {
		return latitude;
	}

	/**
	 * Does not touch isLatitude; unless setIsLatitude(true) is also called, isLatitude still
	 * returns false.
	 */
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	/**
	 * Returns the stored list itself, so adding to it changes the model; null if it was never set.
	 */
	public ArrayList<String> getInternetEmails() {
		return internetEmails;
	}

	/**
	 * Keeps the caller's list, not a copy.
	 */
	public void setInternetEmails(ArrayList<String> internetEmails) {
		this.internetEmails = internetEmails;
	}

	public ArrayList<String> getHomeEmails() {
		return homeEmails;
	}

	public void setHomeEmails(ArrayList<String> homeEmails) {
		this.homeEmails = homeEmails;
	}

	public ArrayList<String> getWorkEmails() {
		return workEmails;
	}

	public void setWorkEmails(ArrayList<String> workEmails) {
		this.workEmails = workEmails;
	}

	public ArrayList<String> getOtherEmails() {
		return otherEmails;
	}

	public void setOtherEmails(ArrayList<String> otherEmails) {
		this.otherEmails = otherEmails;
	}

	public ArrayList<String> getHomePhones() {
		return homePhones;
	}

	public void setHomePhones(ArrayList<String> homePhones) {
		this.homePhones = homePhones;
	}

	public ArrayList<String> getWorkPhones() {
		return workPhones;
	}

	public void setWorkPhones(ArrayList<String> workPhones) {
		this.workPhones = workPhones;
	}

	public ArrayList<String> getOtherPhones() {
		return otherPhones;
	}

	public void setOtherPhones(ArrayList<String> otherPhones) {
		this.otherPhones = otherPhones;
	}

	public ArrayList<String> getCellPhones() {
		return cellPhones;
	}

	public void setCellPhones(ArrayList<String> cellPhones) {
		this.cellPhones = cellPhones;
	}

	public ArrayList<String> getHomeFaxes() {
		return homeFaxes;
	}

	public void setHomeFaxes(ArrayList<String> homeFaxes) {
		this.homeFaxes = homeFaxes;
	}

	public ArrayList<String> getWorkFaxes() {
		return workFaxes;
	}

	public void setWorkFaxes(ArrayList<String> workFaxes) {
		this.workFaxes = workFaxes;
	}

	/**
	 * Pagers have only a work list; there is no home or other pager field.
	 */
	public ArrayList<String> getWorkPagers() {
		return workPagers;
	}

	public void setWorkPagers(ArrayList<String> workPagers) {
		this.workPagers = workPagers;
	}

	/** Whether the card gives a latitude. */
	public boolean isLatitude() {
		return isLatitude;
	}

	/**
	 * Named setIsLatitude rather than setLatitude, which already sets the coordinate itself.
	 */
	public void setIsLatitude(boolean isLatitude) {
		this.isLatitude = isLatitude;
	}

	/** Whether the card gives a longitude. */
	public boolean isLongitude() {
		return isLongitude;
	}

	/**
	 * Pairs with setLongitude the same way setIsLatitude pairs with setLatitude.
	 */
	public void setIsLongitude(boolean isLongitude) {
		this.isLongitude = isLongitude;
	}
}
