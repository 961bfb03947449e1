package com.tibco.bw.sharedresource.oerpconnection.design.service;

import java.util.ArrayList;

/**
 * A node of an operation's request body schema: its name, JSON type, "true" when it may be null,
 * and its child nodes (the properties of an object, the item of an array).
 */
public class Request {
	public String name;
	public String type;
	public String nullable = "false";
	public ArrayList<Request> childs = new ArrayList<Request>();

	public Request(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public String isNullable() {
		return nullable;
	}
}
