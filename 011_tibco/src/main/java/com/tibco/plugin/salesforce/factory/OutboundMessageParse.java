/*
 * Turns a Salesforce outbound-message SOAP request into an XiNode document and builds the
 * acknowledgement envelope sent back. The constructors parse the request into an Axis
 * SOAPEnvelope. parseOutboundMsgDocument converts its body through RuntimeParse.eval in the
 * sobject enterprise namespace. parseAcknowledge builds a new envelope for the "notifications"
 * operation of the outbound-message service, carrying a true or false result.
 */
package com.tibco.plugin.salesforce.factory;

import com.tibco.plugin.salesforce.axis.OperationParse;
import com.tibco.plugin.salesforce.axis.ServiceFacade;
import com.tibco.plugin.salesforce.axis.ServiceHolder;
import com.tibco.plugin.salesforce.util.SalesforcePluginConstants;
import com.tibco.xml.datamodel.XiFactoryFactory;
import com.tibco.xml.datamodel.XiNode;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.soap.SOAPException;

import org.apache.axis.MessageContext;
import org.apache.axis.message.MessageElement;
import org.apache.axis.message.SOAPBodyElement;
import org.apache.axis.message.SOAPEnvelope;
import org.xml.sax.SAXException;

public class OutboundMessageParse implements SalesforcePluginConstants {

    private SOAPEnvelope soapEnvelope;

    public OutboundMessageParse(ByteArrayInputStream requestInputStream) throws SAXException, IOException {
        // reset rewinds the byte stream to its mark (the start unless marked), so a stream that
        // was already read can be parsed again.
        requestInputStream.reset();
        soapEnvelope = new SOAPEnvelope(requestInputStream);
    }

    public OutboundMessageParse(InputStream inputStream, boolean hasStream) throws SAXException {
        // When hasStream is false no envelope is parsed. parseAcknowledge does not read the
        // envelope.
        if (hasStream) {
            soapEnvelope = new SOAPEnvelope(inputStream);
        }
    }

    public XiNode parseOutboundMsgDocument(String containerName)
            throws SOAPException {

        XiNode doc = XiFactoryFactory.newInstance().createDocument();
        doc.appendChild(RuntimeParse.eval(containerName, null,
                soapEnvelope.getBody(), "urn:sobject.enterprise.soap.sforce.com"));
        return doc;
    }

    public javax.xml.soap.SOAPEnvelope parseAcknowledge(String projectName,
            String wsdlUrl, boolean success)
            throws IllegalAccessException, NoSuchMethodException,
            SOAPException {
        ServiceHolder.ServiceResource serviceRs = ServiceFacade.getOutboundMsgService(
                projectName, wsdlUrl);

        // The message context from the service's engine supplies the SOAP constants and schema
        // version used for the reply envelope.
        MessageContext msgContext = new MessageContext(serviceRs.getService()
                .getEngine());

        SOAPEnvelope reqEnv = new SOAPEnvelope(msgContext.getSOAPConstants(),
                msgContext.getSchemaVersion());

        OperationParse opp = new OperationParse(serviceRs,
                "notifications");

        // The body's top element is named after the operation's output message QName, and its
        // single child, named after the output QName, holds "true" or "false".
        SOAPBodyElement bodyTop = new SOAPBodyElement(opp.getOperation()
                .getOutput().getMessage().getQName());
        MessageElement bodyValue = new MessageElement(opp.getOutput()
                .getQName());

        bodyValue.addTextNode(success ? "true" : "false");
        bodyTop.addChild(bodyValue);
        reqEnv.addBodyElement(bodyTop);

        return reqEnv;
    }
}
