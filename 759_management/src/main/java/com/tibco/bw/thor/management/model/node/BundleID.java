/*
 * JAXB-serializable holder for a single long bundle identifier; the empty constructor lets JAXB
 * create it before calling setId.
 */
package com.tibco.bw.thor.management.model.node;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BundleID {
	public BundleID() {
	}

	public BundleID(long l) {
		this.id = l;
	}

	private long id;

	@XmlElement
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

}
