/*
 * Reads a SOAP envelope from a reader into an Axiom tree once, at construction, and keeps it for
 * later calls. parseOutboundMsgDocument turns the envelope's Body into a DOM element and passes
 * it, with a fixed enterprise sobject namespace, to RuntimeParse.evalOutbound, returning the first
 * child of the node that comes back. parseAcknowledge does not read the stored envelope. It builds
 * a new reply envelope from the "notifications" operation of the outbound message service for a
 * project and WSDL.
 */
package com.tibco.bw.palette.salesforce.runtime.factory;

import com.tibco.bw.palette.salesforce.runtime.axis.OperationParse;
import com.tibco.bw.palette.salesforce.runtime.axis.ServiceFacade;
import com.tibco.bw.palette.salesforce.runtime.axis.ServiceHolder;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPException;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMException;
import org.apache.axiom.om.OMXMLBuilderFactory;
import org.apache.axiom.om.OMXMLParserWrapper;
import org.apache.axiom.soap.SOAPBody;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axis2.util.XMLUtils;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class OutboundMessageParse
{
    private OMElement soapEnvelope;
    
    public OutboundMessageParse(StringReader requestInputStream)throws SAXException, IOException
    {
        super();
        OMXMLParserWrapper builder = OMXMLBuilderFactory.createOMBuilder(requestInputStream);
        // The root element of the parsed input becomes the stored envelope used by
        // parseOutboundMsgDocument.
        this.soapEnvelope = builder.getDocumentElement();
    }
    
    public <N> N parseOutboundMsgDocument( String containerName, ProcessingContext<N> pcx ) throws OMException, Exception
    {
        MutableModel<N> model = pcx.getMutableContext().getModel();
        
        // The Body is matched by local name only, whatever its namespace, and only the first match
        // is used; an envelope with no Body makes next() throw NoSuchElementException.
        Element outEl = XMLUtils.toDOM((OMElement)soapEnvelope.getChildrenWithLocalName("Body").next()); 

        N outDoc = new RuntimeParse<N>( ).evalOutbound(outEl, "urn:sobject.enterprise.soap.sforce.com", pcx);
        // The caller gets the first child of the node returned by evalOutbound, not that node
        // itself.
        N rootChild = model.getFirstChild(outDoc);
        return rootChild;
    }
    
    private <N> N buildDoc( ProcessingContext<N> pcx)
    {
        // Builds a document node with no children through the processing context's fragment
        // builder.
        FragmentBuilder<N> builder = pcx.newFragmentBuilder();
        builder.startDocument(null, "xml");
        builder.endDocument();
        N doc = builder.getNode();
        return doc;
    }
    
    
    
    public SOAPEnvelope parseAcknowledge(String projectName, String wsdlUrl, boolean success) throws IllegalAccessException,
            NoSuchMethodException, SOAPException, IOException
    {
        ServiceHolder.ServiceResource serviceRs = ServiceFacade.getOutboundMsgService(projectName, wsdlUrl);
        String section = "notifications";
        OperationParse opp = new OperationParse(serviceRs, section);
        
        
        SOAPEnvelope reqEnv = opp.getSoapFactory().createSOAPEnvelope();
        SOAPBody bodyTop = opp.getSoapFactory().createSOAPBody();
        OMElement bodyElement =  OMAbstractFactory.getOMFactory().createOMElement(opp.operationName, 
                            OMAbstractFactory.getOMFactory().createOMNamespace(opp.getResponseMessage().getElementQName().getNamespaceURI(), "ns1"));
        // The child element is named by the first key the response metadata map's iterator yields;
        // an empty map makes next() throw.
        OMElement element = OMAbstractFactory.getOMFactory().createOMElement( new QName(opp.getResponseMessage().getElementQName().getNamespaceURI(),
                        opp.getResponseObjectMetadata().keySet().iterator().next(), "ns1") );
        // The flag becomes the literal text "true" or "false".
        element.setText(success?"true":"false");
        bodyElement.addChild(element);
        bodyTop.addChild(bodyElement);
        reqEnv.addChild(bodyTop);
        
        return reqEnv;
    }

    
}
