/*
 * Wraps an input or output stream as a serializable activity resource, along with a direction tag,
 * an optional file name, either a numeric or a string process id, and the invocation name. The
 * stream is stored as an untyped Object, and release casts it according to the type string, closes
 * it, then drops the reference.
 */
package com.tibco.bw.palette.bwlx.runtime.primitive;

import com.tibco.bw.palette.bwlx.runtime.util.BWLXConstants;
import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.SerializableActivityResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class StreamProcessResource extends SerializableActivityResource {
	
	private Object stream = null;
	private String type = null;
	private String fileName = null;
	private String processID = null;
	/**
	 * Stays at -1 when one of the String-id constructors is used, because those set processID
	 * instead.
	 */
	private long processResourceID = -1;
	private boolean eof = false;
	private String invocationName = null;

	public StreamProcessResource(Object stream, String type, long processResourceID, String invocationName) {
		this.stream = stream;
		this.type = type;
		this.processResourceID = processResourceID;
		this.invocationName = invocationName;
	}
	
	public StreamProcessResource(Object stream, String type, String processResourceID, String invocationName) {
		this.stream = stream;
		this.type = type;
		this.processID = processResourceID;
		this.invocationName = invocationName;
	}
	
	public StreamProcessResource(Object stream, String type, String fileName, long processResourceID, String invocationName) {
		this.stream = stream;
		this.type = type;
		this.fileName = fileName;
		this.processResourceID = processResourceID;
		this.invocationName = invocationName;
	}
	
	public StreamProcessResource(Object stream, String type, String fileName, String processID, String invocationName) {
		this.stream = stream;
		this.type = type;
		this.fileName = fileName;
		this.processID = processID;
		this.invocationName = invocationName;
	}
	
	/**
	 * Builds type:processID:randomUUID:invocationName, so each call returns a different key; after
	 * a long-id constructor, processID is still null and appears in the key as the text null.
	 */
	public String getProcessResourceKey(){
		String heldResourceId = null;
		heldResourceId = type + BWLXConstants.COLON + processID + BWLXConstants.COLON + UUID.randomUUID()+ BWLXConstants.COLON + this.invocationName;
		return heldResourceId;
	}

	public Object getStream() {
		return stream;
	}

	public void setStream(Object stream) {
		this.stream = stream;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public boolean isEof() {
		return eof;
	}

	public void setEof(boolean eof) {
		this.eof = eof;
	}
	
	/*
	 * Release the resource stream .
	 */
	public void release(boolean isNormalTermination ) throws ActivityResourceFault{
		if(this.stream != null){
			// Any type other than STREAM_TYPE_INPUT is treated as an output stream, so an object
			// that does not match its type fails the cast with a ClassCastException.
			if(type.equals(BWLXConstants.STREAM_TYPE_INPUT)){
				try {
					((InputStream)stream).close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}else{
				try {
					((OutputStream)stream).close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Clearing the reference makes any later release call do nothing.
			stream = null;
		}
	}
}
