/*
 * Configuration model for the LLP request-response activity. It holds host, port, separator and
 * encoding as strings; request timeout, connection retries and retry wait as ints; and a one-way
 * flag. Each has a getter and a setter.
 */
package com.tibco.bw.palette.hl7.model.hl7;

import org.eclipse.emf.ecore.EObject;

public interface LLPRequestResponse extends EObject{

    public String getHost();
    public void setHost(String value);
    public String getPort();
    public void setPort(String value);
    public String getSeparator();
    public void setSeparator(String value);
    public String getEncoding();
    public void setEncoding(String value);
    public int getRequestTimeout();
    public void setRequestTimeout(int value);
    public int getConnRetries();
    public void setConnRetries(int value);
    public int getRetryWait();
    public void setRetryWait(int value);
    public boolean isIsOneWay();
    public void setIsOneWay(boolean value);

}
