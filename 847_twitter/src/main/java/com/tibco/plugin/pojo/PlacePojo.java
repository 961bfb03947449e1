/*
 * Copies a library place into eight plain string fields that JAXB writes as XML elements. Field
 * access is chosen, so the copies need no getters.
 */
package com.tibco.plugin.pojo;

import twitter4j.Place;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A place (geo search result) as the activities return it in XML.
 */
@XmlRootElement(name = "place")
@XmlAccessorType(XmlAccessType.FIELD)
public class PlacePojo {

	private String id;
	private String name;
	private String fullName;
	private String placeType;
	private String streetAddress;
	private String country;
	private String countryCode;
	private String url;

	public PlacePojo() {
	}

	/**
	 * Every value is taken exactly as the library returns it, with no trimming or checks; place
	 * must not be null, since the first call on it would throw.
	 */
	public PlacePojo(Place place) {
		id = place.getId();
		name = place.getName();
		fullName = place.getFullName();
		placeType = place.getPlaceType();
		streetAddress = place.getStreetAddress();
		country = place.getCountry();
		countryCode = place.getCountryCode();
		url = place.getURL();
	}
}
