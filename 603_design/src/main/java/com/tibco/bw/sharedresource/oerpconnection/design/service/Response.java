package com.tibco.bw.sharedresource.oerpconnection.design.service;

import java.util.ArrayList;

/**
 * A node of an operation's response schema: its name, JSON type and its child nodes.
 */
public class Response {
	public String name;
	public String type;
	public ArrayList<Response> childs = new ArrayList<Response>();

	public Response(String name, String type) {
		this.name = name;
		this.type = type;
	}
}
