package com.tibco.bw.palette.mail.runtime.primitive;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

// Data Source for Receiving Attachment

// This class contains the Content Type,Content of Attachments
public class DataSourceForAttachment implements DataSource {

		private String strContentType=null;
		private byte[] content=null;
		private InputStream stream=null;
		 
		/**
		 * Byte form: with no stream set, getInputStream wraps these bytes, so they must not be
		 * null.
		 */
		public DataSourceForAttachment(String strContentType, byte[] data) {
			this.strContentType=strContentType;
			this.content=data;
		}
		//stream-based content for large attachments
		public DataSourceForAttachment(String strContentType, InputStream stream) {
			this.strContentType = strContentType;
			this.stream = stream;
		}
 
		public String getContentType() {
			return strContentType;
		}
 
		public InputStream getInputStream() throws IOException {
			//a supplied stream takes precedence over the byte content
			if(this.stream != null){
				// The same stream object is returned on every call.
				return this.stream;
			} else {
				
			// A new stream on each call, so the byte content can be read any number of times.
			return new ByteArrayInputStream(this.content);
			}
		}
 
		public OutputStream getOutputStream() throws IOException {
			throw new IOException("Function not supported : getOutputStream()");
		}
 
		public String getName() {
			return "Hello";
		}
}
