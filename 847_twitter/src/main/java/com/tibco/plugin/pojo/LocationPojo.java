/*
 * Copies a library location into plain fields that JAXB writes as XML, one element per field.
 * Field access is chosen, so no getters are needed.
 */
package com.tibco.plugin.pojo;

import twitter4j.Location;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A place that Twitter has trends for.
 */
@XmlRootElement(name = "location")
@XmlAccessorType(XmlAccessType.FIELD)
public class LocationPojo {

	private int woeid;
	private String name;
	private String countryName;
	private String countryCode;
	private String placeName;
	private String url;

	/**
	 * Kept for JAXB, which needs a no-argument constructor to create instances.
	 */
	public LocationPojo() {
	}

	public LocationPojo(Location location) {
		woeid = location.getWoeid();
		name = location.getName();
		countryName = location.getCountryName();
		countryCode = location.getCountryCode();
		placeName = location.getPlaceName();
		url = location.getURL();
	}
}
