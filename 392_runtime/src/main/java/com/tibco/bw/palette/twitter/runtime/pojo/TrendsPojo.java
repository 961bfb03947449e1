/*
 * Wraps a twitter4j Trends result as a JAXB root element named Trends, turning each Trend into a
 * TrendPojo and the location into a PlaceLocationPojo. All values are copied once in the
 * constructor, and the getters expose them for marshalling.
 */
package com.tibco.bw.palette.twitter.runtime.pojo;

import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import twitter4j.Trend;
import twitter4j.Trends;

@XmlRootElement(name="Trends")
public class TrendsPojo {
	private Date asOf;
	private Date trendAt;
	private TrendPojo[] trends;
	private PlaceLocationPojo location;
	
	public TrendsPojo() {
		asOf = null;
		trendAt = null;
		trends = null;
		location = null;
	}
	
	public TrendsPojo(Trends trends) {
		this.asOf = trends.getAsOf();
		this.trendAt = trends.getTrendAt();
		
		Trend[] t = trends.getTrends();
		this.trends = new TrendPojo[trends.getTrends().length];
		// The output keeps the input order, so element i is built from trend i.
		for (int i = 0; i < t.length; i++)
			this.trends[i] = new TrendPojo(t[i]);			
		
		this.location = new PlaceLocationPojo(trends.getLocation());
	}

	@XmlElement(nillable = false)
	public TrendPojo[] getTrends() {
		return trends;
	}

	@XmlElement(nillable = false)
	public PlaceLocationPojo getLocation() {
		return location;
	}

	@XmlElement(nillable = false)
	public Date getAsOf() {
		return asOf;
	}

	/**
	 * trendAt is written under the element name createdAt.
	 */
	@XmlElement(name="createdAt", nillable = false)
	public Date getTrendAt() {
		return trendAt;
	}
}
