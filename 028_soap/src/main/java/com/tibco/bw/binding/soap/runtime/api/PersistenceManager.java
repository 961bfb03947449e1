/*
 * Persists incoming SOAP attachments, either as a raw part stream or as MTOM content, according to
 * a persistence configuration.
 */
package com.tibco.bw.binding.soap.runtime.api;

import com.tibco.bw.binding.soap.model.axis2.AttachmentPersistenceConfiguration;

import java.io.IOException;
import java.util.Map;

import javax.activation.DataHandler;

import org.apache.axiom.attachments.IncomingAttachmentInputStream;
import org.apache.axiom.om.OMElement;

public interface PersistenceManager {

	/**
	 * Takes the attachment as an incoming MIME part stream and returns an Axiom element; I/O
	 * failures propagate as IOException.
	 */
	public abstract OMElement persist(AttachmentPersistenceConfiguration persistenceConfig,
			IncomingAttachmentInputStream incomingAttachmentInputStream, Map<String, Object> propertyBag)
			throws IOException;

	/**
	 * MTOM variant that receives the content through a DataHandler.
	 */
	public OMElement persistMTOMAttachment(AttachmentPersistenceConfiguration attachmentPersistenceConfig,DataHandler dataHandler,
            Map<String, Object> propertyBag) throws IOException ;

}
