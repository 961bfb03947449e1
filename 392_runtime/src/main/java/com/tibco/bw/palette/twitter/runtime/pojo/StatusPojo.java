/*
 * Converts a twitter4j Status into a serializable JAXB Status element. Scalar fields are copied,
 * and the user, geolocation, place and entity objects are wrapped in their own pojo types. A
 * retweeted status is converted recursively into another StatusPojo. Text-like fields pass through
 * XMLUtils.RemoveInvalidXmlChars, and objects or arrays missing from the source stay null. Besides
 * the getters it offers compareTo, equals and hashCode, all keyed on the numeric status id.
 */
package com.tibco.bw.palette.twitter.runtime.pojo;

import com.tibco.plugin.pojo.PlacePojo;
import com.tibco.plugin.pojo.UserPojo;

import java.io.Serializable;
import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import twitter4j.Status;
import twitter4j.TwitterException;

@XmlRootElement(name = "Status")
public class StatusPojo implements Serializable {
 
	
  private Date createdAt;  
  private long id;  
  /**
   * Decimal text of id; for example, 1234567890 becomes "1234567890".
   */
  private String idAsString;
  private String text;
  private String source;
  private boolean isTruncated;
  private long inReplyToStatusId;
  private long inReplyToUserId;
  private boolean isFavorited;
  private String inReplyToScreenName;
  private GeoLocationPojo geoLocation = null;
  private PlacePojo place = null;  
  private long retweetCount;
  private boolean wasRetweetedByMe = false;
  private String isoLanguageCode;
  /**
   * Contributor ids in string form, which getContributors parses into contributorsIDs when set.
   */
  private String [] contributors = null;
  private long [] contributorsIDs;
  /**
   * Non-null exactly when the source status was a retweet, and isRetweet reads its presence.
   */
  private StatusPojo retweetedStatus;
  private UserMentionEntityPojo[] userMentionEntities;
  private UrlEntityPojo[] urlEntities;
  private HashtagEntityPojo[] hashtagEntities;
  private MediaEntityPojo[] mediaEntities;


  /**
   * Built from the same retweeted status as retweetedStatus but has no getter, so it is not
   * written as an element.
   */
  private StatusPojo myRetweetedStatus;

  
  
  /**
   * Leaves all fields at their defaults. Its throws clause still makes callers handle
   * TwitterException.
   */
  public StatusPojo() throws TwitterException {}
  
  @XmlElement(nillable=false)
  public String getIdAsString() {
		return idAsString;
	}
 
	public StatusPojo(Status status) {  
	  id = status.getId();
	  idAsString = Long.toString(status.getId());
	  // Only text, source and the reply screen name are sanitized. The language code is copied
	  // unchanged.
	  text = XMLUtils.RemoveInvalidXmlChars(status.getText());
	  source = XMLUtils.RemoveInvalidXmlChars(status.getSource());
	  createdAt = status.getCreatedAt();
	  isTruncated = status.isTruncated();
	  inReplyToStatusId = status.getInReplyToStatusId();
	  inReplyToUserId = status.getInReplyToUserId();
	  isFavorited = status.isFavorited();
	  wasRetweetedByMe = status.isRetweetedByMe();
	  inReplyToScreenName = XMLUtils.RemoveInvalidXmlChars(status.getInReplyToScreenName());
	  retweetCount = status.getRetweetCount();
	  isoLanguageCode = status.getLang();
	
	  if(status.getUser() != null){
      user = new UserPojo(status.getUser());
	  }
	  
      if(status.getGeoLocation() != null){
      geoLocation = new GeoLocationPojo(status.getGeoLocation());
      }
     
      if(status.getPlace() != null){
      place = new PlacePojo(status.getPlace());
      }
      
      if(status.getRetweetedStatus() != null){
      // Recursive: if the retweet has its own retweeted status, that one is converted the same
      // way.
      retweetedStatus = new StatusPojo(status.getRetweetedStatus());
      }
      
      
      // The ids are copied into a new array of the same length rather than sharing the source
      // array. Without contributors, contributorsIDs stays null.
      if(status.getContributors() != null){
    	  long[] contributorsArray = status.getContributors();
    	  contributorsIDs = new long [contributorsArray.length];    	  
    	  for(int i=0;i<contributorsArray.length;i++) {    		
    		  contributorsIDs[i] = contributorsArray[i];
    	}
      }else{
    	  contributors = null;
      }
      
      if(status.getUserMentionEntities() != null){
      // Each entity array keeps the source length and order, with each element wrapped in its
      // pojo. A null source array leaves the field null, and an empty one gives an empty array.
      userMentionEntities = new UserMentionEntityPojo[status.getUserMentionEntities().length];
      for(int i=0;i<status.getUserMentionEntities().length;i++)
      {
    	  userMentionEntities[i] = new UserMentionEntityPojo(status.getUserMentionEntities()[i]);
      }
      }
     
      
      if(status.getURLEntities() != null){
    	  urlEntities = new UrlEntityPojo[status.getURLEntities().length];
    	  for(int i=0;i<status.getURLEntities().length;i++)
          {
    		  urlEntities[i] = new UrlEntityPojo(status.getURLEntities()[i]);
          }
   
      }
      
     
      if(status.getHashtagEntities() != null){
    	  hashtagEntities =  new HashtagEntityPojo[status.getHashtagEntities().length];
    	  for(int i=0;i<status.getHashtagEntities().length;i++)
          {
    		  hashtagEntities[i] = new HashtagEntityPojo(status.getHashtagEntities()[i]);
          }
      }
      
      
      if(status.getMediaEntities() != null){
    	  mediaEntities =  new MediaEntityPojo[status.getMediaEntities().length];
    	  for(int i=0;i<status.getMediaEntities().length;i++)
          {
    		  mediaEntities[i] = new MediaEntityPojo(status.getMediaEntities()[i]);
          }
      }

  
      // map retweeted status
      if (status.getRetweetedStatus() != null){
    	  // Converts the same retweeted status a second time, into a separate object.
    	  myRetweetedStatus = new StatusPojo(status.getRetweetedStatus());
      }
  }
  
  /**
   * Orders by the difference of ids, clamped to the int range. For example, ids 10 and 7 return 3,
   * while 5000000000 and 1 give 4999999999, which returns Integer.MAX_VALUE. The class does not
   * declare Comparable, so this is a plain method.
   */
  public int compareTo(Status that) {
      long delta = this.id - that.getId();
      if (delta < Integer.MIN_VALUE) {
          return Integer.MIN_VALUE;
      } else if (delta > Integer.MAX_VALUE) {
          return Integer.MAX_VALUE;
      } else {
          return (int) delta;
      }
  }
  
  @XmlElement(nillable=false)
  public Date getCreatedAt() {
	return createdAt;
 }
  
  @XmlElement(nillable=false)
  public long getId() {
	return id;
  }
  
  @XmlElement(nillable=false)
  public String getText() {
		return text;
  }
  
  @XmlElement(nillable=false)
  public String getIsoLanguageCode() {
		return isoLanguageCode;
  }
  
  @XmlElement(nillable=false)
  public String getSource() {
	return source;
  }
  
  @XmlElement(nillable=false)
  public boolean isTruncated() {
	return isTruncated;
  }

  @XmlElement(nillable=false)
  public long getInReplyToStatusId() {
      return inReplyToStatusId;
  }
  

  @XmlElement(nillable=false)
  public long getInReplyToUserId() {
      return inReplyToUserId;
  }

  @XmlElement(nillable=false)
  public String getInReplyToScreenName() {
      return inReplyToScreenName;
  }
  
  @XmlElement(nillable=false)
  public GeoLocationPojo getGeoLocation() {
	  return geoLocation;
  }
  
  @XmlElement(nillable=false)
  public PlacePojo getPlace() {
	  return place;
  }
  
  @XmlElement(nillable=false)
  public long[] getContributors() {
	  // When string contributors are present, they are parsed into contributorsIDs once and then
	  // cleared, so later calls return that array. A string that fails to parse leaves 0 in its
	  // slot after its stack trace is printed.
	  if(contributors != null){
		  contributorsIDs = new long [contributors.length];
		  for(int i=0;i<contributors.length;i++){
			  try{
			  contributorsIDs[i] = Long.parseLong(contributors[i]);
			  }catch(NumberFormatException nfe){
				  nfe.printStackTrace();
			  }
		  }
		  contributors = null;
	  }
    return contributorsIDs;
  }

  @XmlElement(nillable=false)
  public boolean isFavorited() {
	  return isFavorited;
  }
  
 /**
  * Null when the source status had no user.
  */
 private UserPojo user = null;
 
  @XmlElement(nillable=false)
 public UserPojo getUser() {
	    return user;
	  }

	@XmlElement(nillable=false)
	public boolean isRetweet() {
	    // Derived rather than stored, so it always agrees with whether retweetedStatus was set.
	    if(retweetedStatus!=null){
	    	return true;
	    }
	    return false;
	}
	
	@XmlElement(nillable=false)
	public StatusPojo getRetweetedStatus() {
	    return retweetedStatus;
	}
	
	@XmlElement(nillable=false)
	public long getRetweetCount() {
	    return retweetCount;
	}
	
	@XmlElement(nillable=false)
	public boolean isRetweetedByMe() {
		// Exposes the wasRetweetedByMe field under the isRetweetedByMe name.
		return wasRetweetedByMe;
	}
	
	@XmlElement(nillable=false)
	public UserMentionEntityPojo[] getUserMentionEntities() {
	    return userMentionEntities;
	}
	
	/**
	 * Written under the element name URLEntities rather than urlEntities.
	 */
	@XmlElement(nillable=false, name = "URLEntities")	
	public UrlEntityPojo[] getUrlEntities() {
	    return urlEntities;
	}
	
	@XmlElement(nillable=false)
	public HashtagEntityPojo[] getHashtagEntities() {
	    return hashtagEntities;
	}
	
	@XmlElement(nillable=false)
	public MediaEntityPojo[] getMediaEntities() {
	    return mediaEntities;
	}

	@Override
	public int hashCode() {
	    // Keeps only the low 32 bits of the id, so ids that differ by a multiple of 2^32 share a
	    // hash.
	    return (int) id;
	}
	
	@Override
	public boolean equals(Object obj) {
	    if (obj == null) return false;
	    if (this == obj) return true;
	    // Equality is checked against twitter4j Status objects by id. Another StatusPojo is equal
	    // only when it is this same instance, because it is not a Status.
	    if (obj instanceof Status && ((Status) obj).getId() == this.id) {
	        return true;
	    }
	    return false;
	}
	

}
