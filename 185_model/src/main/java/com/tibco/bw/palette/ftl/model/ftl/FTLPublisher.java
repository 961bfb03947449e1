/*
 * Holds the settings of a publisher activity as an EMF model object. Besides connection, endpoint
 * and format, it keeps an input element QName for the published data, a format hash value and a
 * retry duration. FTLPublisherValidator requires the endpoint, and requires the format name when
 * format is "predefined".
 */
package com.tibco.bw.palette.ftl.model.ftl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public interface FTLPublisher extends EObject {

	String copyright = "Copyright\u00c2\u00a9 2011 - 2014 Acme Corp.\nAll rights reserved.\n \nThis software is confidential and proprietary information of Acme Corp.";

    public String getFtlRealmServerConnection();

    public void setFtlRealmServerConnection(String ftlRealmServerConnection);

    public String getEndpoint();

    public void setEndpoint(String endpoint);

    public String getFormat();

    public void setFormat(String format);

    public QName getInputElementQName();

    public void setInputElementQName(QName inputElementQName);

    public String getFormatName();

    public void setFormatName(String formatName);
    
    public String getFormatHashValue();

    public void setFormatHashValue(String formatHashValue);
    
    public String getRetryDuration();

    public void setRetryDuration(String retryDuration);
	
} // FTLPublisher
