/*
 * Declares the nine NetSuite SOAP operations the runtime can send, one method per action, all with
 * the same shape. Each takes the envelope builder, the SOAP message to fill and send, the HTTP
 * client to send it with and a response holder, and returns the reply envelope or throws
 * SOAPException.
 */
package com.tibco.bw.palette.netsuite.runtime.axis14;

import com.tibco.bw.palette.netsuite.runtime.envelop.NetSuiteSOAPEnvelope;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;

public interface NetSuiteServicePort {


    /**
     * In NetSuiteService each method builds the body for its action in soapMessage before sending,
     * so the passed message is changed by the call; a reply fault with a non-empty code becomes
     * the thrown SOAPException.
     */
    public abstract SOAPEnvelope search(NetSuiteSOAPEnvelope env, SOAPMessage soapMessage, final CloseableHttpClient httpclient, final CloseableHttpResponse response) throws SOAPException;

    public abstract SOAPEnvelope searchMoreWithId(NetSuiteSOAPEnvelope env, SOAPMessage soapMessage, final CloseableHttpClient httpclient, final CloseableHttpResponse response) throws SOAPException;

    public abstract SOAPEnvelope get(NetSuiteSOAPEnvelope env, SOAPMessage soapMessage, final CloseableHttpClient httpclient, final CloseableHttpResponse response) throws SOAPException;

    public abstract SOAPEnvelope getList(NetSuiteSOAPEnvelope env, SOAPMessage soapMessage, final CloseableHttpClient httpclient, final CloseableHttpResponse response) throws SOAPException;

    public abstract SOAPEnvelope getAll(NetSuiteSOAPEnvelope env, SOAPMessage soapMessage, final CloseableHttpClient httpclient, final CloseableHttpResponse response) throws SOAPException;

    public abstract SOAPEnvelope addList(NetSuiteSOAPEnvelope env, SOAPMessage soapMessage, final CloseableHttpClient httpclient, final CloseableHttpResponse response) throws SOAPException;

    public abstract SOAPEnvelope deleteList(NetSuiteSOAPEnvelope env, SOAPMessage soapMessage, final CloseableHttpClient httpclient, final CloseableHttpResponse response) throws SOAPException;

    public abstract SOAPEnvelope updateList(NetSuiteSOAPEnvelope env, SOAPMessage soapMessage, final CloseableHttpClient httpclient, final CloseableHttpResponse response) throws SOAPException;

    public abstract SOAPEnvelope upsertList(NetSuiteSOAPEnvelope env, SOAPMessage soapMessage, final CloseableHttpClient httpclient, final CloseableHttpResponse response) throws SOAPException;

}
