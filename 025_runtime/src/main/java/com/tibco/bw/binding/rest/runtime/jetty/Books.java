/*
 * Answers GET requests with fixed plain text at the resource root and at /signed. At /{id}/events
 * it answers with text holding the id, which it reads from the injected request path parameters
 * rather than from a method argument.
 */
package com.tibco.bw.binding.rest.runtime.jetty;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;

@Path("")
public class Books {

    @Context
    private UriInfo uriInfo;

    @GET
    @Produces(value = "text/plain")
    public String getBooks() {
        return "Here are your books";
    }
 
    
    
    @Path("/signed")
    @GET
    public String getSignedBooks() {
        return "Here are the signed books";
    }
    
    
    @Path("/{id}/events")
    @GET
    public String getEvents() {
        return "Here are the events for id " + uriInfo.getPathParameters().getFirst("id");
    }
    
  
}
