/*
 * The constructor copies the two coordinates once, and only the annotated getters expose them, so
 * JAXB writes latitude and longitude as elements. JAXB needs the no-argument constructor, which
 * leaves both at 0.0.
 */
package com.tibco.bw.palette.twitter.runtime.pojo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import twitter4j.GeoLocation;

/**
 * JAXB view of a status's geo location.
 */
@XmlRootElement(name = "GeoLocation")
public class GeoLocationPojo implements Serializable {

	private static final long serialVersionUID = 1L;

	private double latitude;
	private double longitude;

	public GeoLocationPojo() {
	}

	public GeoLocationPojo(GeoLocation geoLocation) {
		latitude = geoLocation.getLatitude();
		longitude = geoLocation.getLongitude();
	}

	@XmlElement(nillable = false)
	public double getLatitude() {
		return latitude;
	}

	@XmlElement(nillable = false)
	public double getLongitude() {
		return longitude;
	}
}
