/*
 * Copies a library trends result into plain fields for JAXB. It keeps the two dates, keeps the
 * location as a nested element when there is one, and turns each trend into a small nested Trend
 * in the library's order.
 */
package com.tibco.plugin.pojo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import twitter4j.Trends;

/**
 * The trends of a place at a time: each trend's name, query and URL.
 */
@XmlRootElement(name = "trends")
@XmlAccessorType(XmlAccessType.FIELD)
public class TrendsPojo {

	private Date asOf;
	private Date trendAt;
	private LocationPojo location;
	/**
	 * Starts empty, so a result with no trends still gives an empty list; the constructor only
	 * appends to it.
	 */
	private List<Trend> trend = new ArrayList<Trend>();

	public TrendsPojo() {
	}

	public TrendsPojo(Trends trends) {
		asOf = trends.getAsOf();
		trendAt = trends.getTrendAt();
		location = trends.getLocation() == null ? null : new LocationPojo(trends.getLocation());
		for (twitter4j.Trend t : trends.getTrends()) {
			trend.add(new Trend(t));
		}
	}

	/** One trend. */
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Trend {
		private String name;
		private String query;
		private String url;

		public Trend() {
		}

		Trend(twitter4j.Trend t) {
			name = t.getName();
			query = t.getQuery();
			url = t.getURL();
		}
	}
}
