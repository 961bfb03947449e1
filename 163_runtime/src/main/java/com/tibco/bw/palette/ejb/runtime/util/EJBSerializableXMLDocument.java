package com.tibco.bw.palette.ejb.runtime.util;

import com.tibco.bw.palette.ejb.runtime.EJBPluginCheckinObject;
import com.tibco.bw.runtime.util.SerializableXMLDocument;

import org.genxdm.ProcessingContext;

/**
 * The output document of an EJB activity, carried with the checkin object of the remote that
 * produced it.
 */
public class EJBSerializableXMLDocument<N> extends SerializableXMLDocument<N> {
	private static final long serialVersionUID = 1L;
	private final EJBPluginCheckinObject checkinObject;

	public EJBSerializableXMLDocument(ProcessingContext<N> pcx, N rootNode, EJBPluginCheckinObject checkinObject) {
		super(pcx, rootNode);
		this.checkinObject = checkinObject;
	}

	public EJBPluginCheckinObject getCheckinObject() {
		return checkinObject;
	}
}
