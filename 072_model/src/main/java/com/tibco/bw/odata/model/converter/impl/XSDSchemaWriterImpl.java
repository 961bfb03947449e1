/*
 * Collects XSD text in a Writer, by default a lazily created StringWriter, and exposes it as a
 * string or as a UTF-8 byte stream.
 */
package com.tibco.bw.odata.model.converter.impl;

import com.tibco.bw.odata.model.converter.XSDSchemaWriter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.Writer;

public class XSDSchemaWriterImpl extends XSDSchemaWriter {

	protected Writer writer;
	
	public XSDSchemaWriterImpl(){
	}
	
	public void setWriter(Writer writer) {
		this.writer = writer;
	}

	/**
	 * Creates the StringWriter on first use, so write, flush and both readers work even if
	 * setWriter was never called.
	 */
	public synchronized Writer getWriter() {
		if(writer == null){
			writer = new StringWriter();
		}
		return writer;
	}
	
	@Override
	protected void write(String xsdSchemaContent) throws IOException {
		getWriter().write(xsdSchemaContent);
	}

	@Override
	protected void flush() throws IOException {
		getWriter().flush();
	}

	@Override
	public InputStream getInputStream() throws IOException{
		Writer writer = getWriter();
		// Each call returns a new stream over the text written so far, read through the writer's
		// toString.
		return new ByteArrayInputStream(writer.toString().getBytes("UTF-8"));
	}

	@Override
	public String getStringContent() throws IOException {
		Writer writer = getWriter();
		return writer.toString();
	}

}
