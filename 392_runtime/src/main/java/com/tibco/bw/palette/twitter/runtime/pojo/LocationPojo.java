/*
 * Serializable JAXB view of a twitter4j Location, written as a Location element with WOEID,
 * country, countryCode, placeType, placeCode, name and URL. String values pass through
 * XMLUtils.RemoveInvalidXmlChars when copied, while the two numeric codes are copied unchanged.
 */
package com.tibco.bw.palette.twitter.runtime.pojo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import twitter4j.Location;

@XmlRootElement (name = "Location")
public class LocationPojo implements Serializable{
	
    private  int woeid;
    // The five string fields are final, so every constructor path must assign each of them exactly
    // once. A new final field has to be assigned in all three places.
    private  final String countryName;
    private  final String countryCode;
    private  final String placeName;
    private  int placeCode;
    private  final String name;
    private  final String url;

    private static final long serialVersionUID = 7095092358530897222L;

  


	public LocationPojo(final Location location) {
		// A null location gives an instance whose strings are null and whose woeid and placeCode
		// keep the int default 0.
		if(location != null)
		{
        this.woeid = location.getWoeid();
        
        this.countryName =   XMLUtils.RemoveInvalidXmlChars(location.getCountryName());
        this.countryCode = XMLUtils.RemoveInvalidXmlChars(location.getCountryCode());
        this.placeName = XMLUtils.RemoveInvalidXmlChars(location.getPlaceName());
        this.placeCode = location.getPlaceCode();        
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
    
    // Produces the same state as passing a null location to the other constructor.
    public LocationPojo(){
        this.countryName =  null;
        this.countryCode = null ;
        this.placeName = null;
        this.name = null;
        this.url =  null;
    }

   @XmlElement (nillable=false, name = "WOEID")
	public int getWoeid() {
		return woeid;
	}
   // The country name is written under the element name country, not countryName.
   @XmlElement (name="country", nillable=false)
	public String getCountryName() {
		return countryName;
	}
   @XmlElement (nillable=false)
	public String getCountryCode() {
		return countryCode;
	}
    // The place name is written under the element name placeType, not placeName.
    @XmlElement (name="placeType", nillable=false)
	public String getPlaceName() {
		return placeName;
	}
   @XmlElement (nillable=false)
	public int getPlaceCode() {
		return placeCode;
	}
   @XmlElement (nillable=false)
	public String getName() {
		return name;
	}
   @XmlElement (nillable=false, name = "URL")
	public String getURL() {
		return url;
	}
}
