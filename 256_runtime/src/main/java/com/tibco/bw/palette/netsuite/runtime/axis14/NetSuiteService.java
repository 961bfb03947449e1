/*
 * Sends NetSuite SOAP operations through a WebServiceCall and turns fault responses into
 * exceptions. Each public operation names its action and has the NetSuiteSOAPEnvelope build the
 * body for that action inside the given message. The add, update and upsert list calls also add an
 * ignoreReadOnlyFields preference set to true. Every operation then passes message, action, HTTP
 * client and response holder to invoke, which forwards them unchanged to the shared call and
 * inspects the returned envelope. The client and response are only passed through here, never
 * opened or closed.
 */
package com.tibco.bw.palette.netsuite.runtime.axis14;

import com.tibco.bw.palette.netsuite.runtime.envelop.NetSuiteSOAPEnvelope;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFault;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;

/**
 *
 * @ClassName NetSuiteService
 * @Description Send soap request
 */
public class NetSuiteService implements NetSuiteServicePort{

    /**
     * Shared by every operation; set once by the constructor and used only in invoke.
     */
    private WebServiceCall call;

    public NetSuiteService(WebServiceCall call) {
        this.call = call;
    }


    /**
     * Send soap message and get the response envelope
     *
     * @param env
     * @param SOAPActionURI
     * @return SOAPEnvelope
     * @throws SOAPException if the response carries a fault with a fault code
     */
    private SOAPEnvelope invoke(SOAPMessage env,String SOAPActionURI, final CloseableHttpClient httpclient, final CloseableHttpResponse response)
        throws SOAPException {
        // The action string is handed to the transport as the SOAP action, for example "getList"
        // for a list read.
        SOAPEnvelope msg = this.call.invokeAPI(env, SOAPActionURI, httpclient, response);
        // Each link is checked in turn, so a null envelope, or one with no body or no fault, falls
        // through and is returned as is.
        if (msg != null && msg.getBody() != null && msg.getBody().getFault() != null) {
            SOAPFault fault = msg.getBody().getFault();
            String faultcode = fault.getCode().getText();
            String faultstring = fault.getReason().getText();
            // Only a non-empty fault code raises, and the exception carries the reason text rather
            // than the code. A fault whose code text is null or empty is returned to the caller
            // like a normal response.
            if (faultcode != null && faultcode.length() != 0) {
                throw new SOAPException(faultstring);
            }
        }
        return msg;
    }

    @Override
    public SOAPEnvelope search(NetSuiteSOAPEnvelope env, SOAPMessage soapMessage, final CloseableHttpClient httpclient, final CloseableHttpResponse response)
        throws SOAPException {

        String SOAPActionURI = "search";
        // The body has to be built for the action before invoke, since this same message object is
        // what invoke hands to the transport.
        env.createNetSuiteBody1(SOAPActionURI, soapMessage);

        SOAPEnvelope messageContext = invoke(soapMessage,SOAPActionURI, httpclient, response);
        return messageContext;
    }

    @Override
    public SOAPEnvelope searchMoreWithId(NetSuiteSOAPEnvelope env, SOAPMessage soapMessage,
            final CloseableHttpClient httpclient, final CloseableHttpResponse response) throws SOAPException {
        // Same sequence as search, differing only in the action name.
        String SOAPActionURI = "searchMoreWithId";

        env.createNetSuiteBody1(SOAPActionURI, soapMessage);

        SOAPEnvelope messageContext =  invoke(soapMessage,SOAPActionURI, httpclient, response);
        return messageContext;

    }

    @Override
    public SOAPEnvelope getList(NetSuiteSOAPEnvelope env, SOAPMessage soapMessage, final CloseableHttpClient httpclient, final CloseableHttpResponse response)
        throws SOAPException {
        String SOAPActionURI = "getList";

        env.createNetSuiteBody1(SOAPActionURI, soapMessage);
        SOAPEnvelope messageContext =  invoke(soapMessage, SOAPActionURI, httpclient, response);
        return messageContext;
    }


    @Override
    public SOAPEnvelope get(NetSuiteSOAPEnvelope env, SOAPMessage soapMessage,
            final CloseableHttpClient httpclient, final CloseableHttpResponse response) throws SOAPException {
        String SOAPActionURI = "get";

        env.createNetSuiteBody1(SOAPActionURI, soapMessage);

        SOAPEnvelope messageContext =  invoke(soapMessage, SOAPActionURI, httpclient, response);
        return messageContext;
    }


    @Override
    public SOAPEnvelope getAll(NetSuiteSOAPEnvelope env, SOAPMessage soapMessage,
            final CloseableHttpClient httpclient, final CloseableHttpResponse response) throws SOAPException {
        String SOAPActionURI = "getAll";

        env.createNetSuiteBody1(SOAPActionURI, soapMessage);

        SOAPEnvelope messageContext =  invoke(soapMessage, SOAPActionURI, httpclient, response);
        return messageContext;
    }

    @Override
    public SOAPEnvelope addList(NetSuiteSOAPEnvelope env, SOAPMessage soapMessage, final CloseableHttpClient httpclient, final CloseableHttpResponse response)
        throws SOAPException {
        String SOAPActionURI = "addList";

        env.createNetSuiteBody1(SOAPActionURI, soapMessage);
        // Runs after the body is built; updateList and upsertList repeat this step, while
        // deleteList and the read operations leave the preference out.
        env.addPreferences1(soapMessage, "ignoreReadOnlyFields", "true");
        SOAPEnvelope messageContext =  invoke(soapMessage, SOAPActionURI, httpclient, response);
        return messageContext;
    }

    @Override
    public SOAPEnvelope deleteList(NetSuiteSOAPEnvelope env, SOAPMessage soapMessage,
            final CloseableHttpClient httpclient, final CloseableHttpResponse response) throws SOAPException {
        String SOAPActionURI = "deleteList";

        env.createNetSuiteBody1(SOAPActionURI, soapMessage);

        SOAPEnvelope messageContext =  invoke(soapMessage, SOAPActionURI, httpclient, response);
        return messageContext;
    }

    @Override
    public SOAPEnvelope updateList(NetSuiteSOAPEnvelope env, SOAPMessage soapMessage,
            final CloseableHttpClient httpclient, final CloseableHttpResponse response) throws SOAPException {
        String SOAPActionURI = "updateList";
        env.createNetSuiteBody1(SOAPActionURI, soapMessage);
        env.addPreferences1(soapMessage, "ignoreReadOnlyFields", "true");
        SOAPEnvelope messageContext =  invoke(soapMessage, SOAPActionURI, httpclient, response);
        return messageContext;
    }

    @Override
    public SOAPEnvelope upsertList(NetSuiteSOAPEnvelope env, SOAPMessage soapMessage,
            final CloseableHttpClient httpclient, final CloseableHttpResponse response) throws SOAPException {
        String SOAPActionURI = "upsertList";

        env.createNetSuiteBody1(SOAPActionURI, soapMessage);
        env.addPreferences1(soapMessage, "ignoreReadOnlyFields", "true");
        SOAPEnvelope messageContext =  invoke(soapMessage, SOAPActionURI, httpclient, response);
        return messageContext;
    }

}
