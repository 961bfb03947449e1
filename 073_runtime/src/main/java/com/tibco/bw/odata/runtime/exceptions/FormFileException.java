/*
 * Builds a JAX-RS 500 response whose body is the given message, with the file name in a fileName
 * header, a wildcard CORS origin header and a text/plain content type.
 */
package com.tibco.bw.odata.runtime.exceptions;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

public class FormFileException extends WebApplicationException {
      
   private static final long        serialVersionUID = 1L;

   public FormFileException(final String message, final String fileName) {
        super(Response.status(Response.Status.INTERNAL_SERVER_ERROR).header("fileName", fileName).entity(message).build());
        this.getResponse().getHeaders().add("Access-Control-Allow-Origin", "*");
        this.getResponse().getHeaders().add("Content-Type", "text/plain");
    }

}
