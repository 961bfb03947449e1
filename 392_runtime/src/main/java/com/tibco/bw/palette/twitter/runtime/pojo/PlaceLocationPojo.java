/*
 * Serializable JAXB view of a twitter4j Location for place data. It is written under the same
 * Location root name as LocationPojo but has no placeCode. String values are cleaned with
 * XMLUtils.RemoveInvalidXmlChars when copied, and the WOEID is copied unchanged.
 */
package com.tibco.bw.palette.twitter.runtime.pojo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import twitter4j.Location;

@XmlRootElement (name = "Location")
public class PlaceLocationPojo implements Serializable{
	
    private  int woeid;
    private  final String countryName;
    private  final String countryCode;
    private  final String placeName;
    private  final String name;

    private static final long serialVersionUID = 7095092358530897222L;

  


	public PlaceLocationPojo(final Location location) {
		// On a null location every string is null and woeid keeps the int default 0.
		if(location != null)
		{
        this.woeid = location.getWoeid();
        this.countryName = XMLUtils.RemoveInvalidXmlChars(location.getCountryName());
        this.countryCode = XMLUtils.RemoveInvalidXmlChars(location.getCountryCode());
        this.placeName = XMLUtils.RemoveInvalidXmlChars(location.getPlaceName());
        this.name = XMLUtils.RemoveInvalidXmlChars(location.getName());
        this.url = XMLUtils.RemoveInvalidXmlChars(location.getURL());
		}
		else
		{
	        this.countryName =  null;
	        this.countryCode = null ;
	        this.placeName = null;
	        this.name = null;
	        this.url =  null;
			
		}
	}
    
    // The final strings must be assigned here too, which leaves the same state as passing null.
    public PlaceLocationPojo(){
        this.countryName =  null;
        this.countryCode = null ;
        this.placeName = null;
        this.name = null;
        this.url =  null;
    }

   @XmlElement (nillable=false, name="WOEID")
	public int getWoeid() {
		return woeid;
	}
   @XmlElement (name="country", nillable=false)
	public String getCountryName() {
		return countryName;
	}
   @XmlElement (nillable=false)
	public String getCountryCode() {
		return countryCode;
	}
    // The place name is written as placeType, and the country name as country.
    @XmlElement (name="placeType", nillable=false)
	public String getPlaceName() {
		return placeName;
	}
   @XmlElement (nillable=false)
	public String getName() {
		return name;
	}
   @XmlElement (nillable=false, name="URL")
	public String getURL() {
		return url;
	}
   // Final like the other strings, so each constructor path assigns it even though it is declared
   // after the getters.
   private  final String url;
}
