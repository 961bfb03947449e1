/*
 * Answers GET on events/{id} with fixed text that ignores the id.
 */
package com.tibco.bw.binding.rest.runtime.jetty;

import javax.ws.rs.GET;
import javax.ws.rs.Path;

@Path("events/{id}")
public class Events {

	@GET
	public String getEvent() {
		return "Here is your event";
	}
}
