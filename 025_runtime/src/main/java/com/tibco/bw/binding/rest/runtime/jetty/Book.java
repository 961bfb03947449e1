/*
 * Serves GET requests on /book/{id} as plain text, echoing the id path segment inside a fixed
 * sentence.
 */
package com.tibco.bw.binding.rest.runtime.jetty;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

@Path("/book/{id}")
public class Book {
	
	@GET
	@Produces("text/plain")
	 public String getByID(@PathParam("id") String id){

	 return "This is your book with id " + id;

	 }
}
