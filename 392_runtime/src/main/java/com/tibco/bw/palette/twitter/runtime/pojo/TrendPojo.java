/*
 * Wraps one twitter4j Trend as a JAXB root element named Trend, copying its name, URL and query
 * through XMLUtils.RemoveInvalidXmlChars at construction.
 */
package com.tibco.bw.palette.twitter.runtime.pojo;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import twitter4j.Trend;

@XmlRootElement(name="Trend")
public class TrendPojo {
	private String name;
	private String url = null;
	private String query = null;
	private static final long serialVersionUID = 1925956704460743946L;


	public TrendPojo(Trend trend) {
		this.name = XMLUtils.RemoveInvalidXmlChars(trend.getName());
		this.url = XMLUtils.RemoveInvalidXmlChars(trend.getURL());
		this.query = XMLUtils.RemoveInvalidXmlChars(trend.getQuery());
	}
	
	/**
	 * Leaves every field null; JAXB needs a no-argument constructor to create instances.
	 */
	public TrendPojo() {
	}

	@XmlElement(nillable = false)
	public String getName() {
		return name;
	}

	/**
	 * Marshalled under the element name URL instead of the url that JAXB would take from the
	 * getter name.
	 */
	@XmlElement(nillable = false, name="URL")
	public String getUrl() {
		return url;
	}

	@XmlElement(nillable = false)
	public String getQuery() {
		return query;
	}
}
