/*
 * Wraps an InputStream in a Serializable holder. The stream is only stored and handed back here,
 * never read or closed.
 */
package com.tibco.bw.palette.mongodb.runtime.javaobject;

import java.io.InputStream;
import java.io.Serializable;

public class QueryFileContentStream implements Serializable {
	private static final long serialVersionUID = 1L;

	private InputStream in;
	
	public QueryFileContentStream(InputStream in){
		this.in = in;
	}
	
	public InputStream getInputStream(){
		return this.in;
	}
	
}
