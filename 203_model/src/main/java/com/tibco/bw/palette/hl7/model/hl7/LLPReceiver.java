/*
 * Configuration model for the LLP receiver event source. Port, separator and encoding are strings
 * with setters, and read timeout and max connection are ints with setters. Host, type, keep-alive,
 * DNS lookup, timeout and similar values are read-only.
 */
package com.tibco.bw.palette.hl7.model.hl7;

import org.eclipse.emf.ecore.EObject;

public interface LLPReceiver extends EObject {
    String getPort();

    void setPort(String value);


    public String getSeparator();
    public void setSeparator(String value);
    public String getEncoding();

    public String getType();
    public void setMaxConnection(int value);
    public String getHost();
    public int getReadTimeout();
    public void setReadTimeout(int value);
    public void setEncoding(String value);
    public long getBytesToRead();

    int getMaxConnection();

    boolean isEnableDNSLookup();

    boolean isKeepAlive();

    long getTimeout();

    String getUserDefinedSeparator();

}
