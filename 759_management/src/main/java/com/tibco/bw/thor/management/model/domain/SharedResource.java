/*
 * JAXB root-element bean that names a shared resource and its type; JAXB maps both through the
 * public getter and setter pairs, since neither field is annotated.
 */
package com.tibco.bw.thor.management.model.domain;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class SharedResource {

	private String name;
	private String type;

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
