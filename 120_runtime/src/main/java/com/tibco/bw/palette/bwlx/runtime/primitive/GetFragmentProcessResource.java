package com.tibco.bw.palette.bwlx.runtime.primitive;

import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.SerializableActivityResource;

import javax.xml.stream.XMLStreamException;

/*
 * Holds a BWLX fragment processor as an activity resource
 * and closes it when the resource is released.
 */
public class GetFragmentProcessResource extends SerializableActivityResource {
	
	/**
	 * The processor is held as given; release closes it, so it must not be used after release.
	 */
	private BWLXFragmentProcessor getXMLFragmentIterator = null;

	public GetFragmentProcessResource(BWLXFragmentProcessor getXMLFragmentIterator) {
		this.getXMLFragmentIterator = getXMLFragmentIterator;
	}
	
	public BWLXFragmentProcessor getGetXMLFragmentProcessor(){
		return this.getXMLFragmentIterator;
	}
	
	
	public void release(boolean isNormalTermination) throws ActivityResourceFault {
		try {
			getXMLFragmentIterator.close();
		} catch (XMLStreamException e) {
			e.printStackTrace();
		}
	}

}
