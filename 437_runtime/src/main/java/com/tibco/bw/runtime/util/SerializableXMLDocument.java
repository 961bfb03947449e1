/*
 * Lets a generic XML node go through Java serialization. The node and its processing context are
 * transient, so writeObject first writes the node to a string with the context's document handler.
 * On the deserialized copy, getXMLDocument parses that string back using a context the caller
 * supplies.
 */
package com.tibco.bw.runtime.util;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;

import org.genxdm.ProcessingContext;
import org.genxdm.io.DocumentHandler;

public class SerializableXMLDocument<N> implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private transient N mXMLDocument;
	private transient ProcessingContext<N> mPcx;
	private String mSerializedXMLDocument;
	/**
	 * Set only in writeObject and never cleared, so it is true on the instance that was written as
	 * well as on its copies.
	 */
	private boolean mSerialized;

	public SerializableXMLDocument(ProcessingContext<N> pcx, N rootNode) {
		mPcx = pcx;
		mXMLDocument = rootNode;
		mSerialized = false;
	}
	
	private void writeObject(ObjectOutputStream out)
            throws IOException {
		mSerialized = true;
		try {
			DocumentHandler handler = mPcx.newDocumentHandler();
			StringWriter strWriter = new StringWriter();
			handler.write(strWriter, mXMLDocument);
			mSerializedXMLDocument = strWriter.toString();			
		} catch (Throwable t) {
    		throw new IOException(t.getMessage());
    	}	
		
        out.defaultWriteObject();		
    }

	/**
	 * While mSerialized is true, each call parses the stored string again and replaces
	 * mXMLDocument with the result.
	 */
	public N getXMLDocument(ProcessingContext<N> pcx) throws IOException {
		if(mSerialized) {
	    	try {
		    	DocumentHandler handler = pcx.newDocumentHandler();
				mXMLDocument = (N) handler.parse(new StringReader(mSerializedXMLDocument), null);
	    	} catch (Throwable t) {
	    		throw new IOException(t.getMessage());
	    	}	    		    	
		}
		return mXMLDocument;    	
    }
}
