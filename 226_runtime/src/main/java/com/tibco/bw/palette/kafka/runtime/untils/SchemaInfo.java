/*
 * Jackson-bound record of one registry reply: the setters receive the matching JSON fields, and
 * the class annotation makes any fields beyond these five get skipped rather than fail the parse.
 */
package com.tibco.bw.palette.kafka.runtime.untils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A schema registry's answer for one version of a subject; the activities keep its schema text. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SchemaInfo {

	private String subject;
	private String name;
	/**
	 * Left at 0 when the reply omits version or id, since both are primitive ints.
	 */
	private int version;
	private int id;
	private String schema;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}
}
