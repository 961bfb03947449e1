/*
 * Turns a service resource's parsed WSDL into an Axis2 AxisService and extracts what a caller
 * needs to invoke one operation of it. All the work happens in the constructor. It builds the
 * service with the builder that matches the WSDL's default namespace and registers it in a fresh
 * AxisServiceHolder. It then looks the operation up by QName in the service namespace and fills
 * the message, header, element-metadata and SOAP-factory fields that the getters expose.
 * setMetadata walks the top-level children of a message's schema element into an ordered
 * name-to-Metadata map, and getOperationPort splits an "op(port)" string.
 */
package com.tibco.bw.palette.salesforce.runtime.axis;

import com.tibco.bw.palette.salesforce.runtime.Metadata;
import com.tibco.bw.palette.salesforce.runtime.factory.OMElementFactory;
import com.tibco.bw.palette.salesforce.runtime.policy.AxisServiceHolder;
import com.tibco.plugin.salesforce.util.Pair;
import com.tibco.bw.palette.salesforce.runtime.wsdl.SalesforceWsdl11ToAxisServiceBuilder;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Operation;
import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axis2.description.AxisMessage;
import org.apache.axis2.description.AxisOperation;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.WSDL20ToAllAxisServicesBuilder;
import org.apache.axis2.wsdl.SOAPHeaderMessage;
import org.apache.ws.commons.schema.XmlSchemaAll;
import org.apache.ws.commons.schema.XmlSchemaComplexType;
import org.apache.ws.commons.schema.XmlSchemaElement;
import org.apache.ws.commons.schema.XmlSchemaParticle;
import org.apache.ws.commons.schema.XmlSchemaSequence;
import org.apache.ws.commons.schema.XmlSchemaType;

/**
 * Manager the salesforce WSDL
 */
public class OperationParse {

    /**
     * AxisServiceHolder is the holder of AxisService, It contains AxisService and AxisConfiguration.
     */
    private AxisServiceHolder axisServiceHolder;
    private AxisService axisService;
    private AxisOperation axisOperation;
    private AxisMessage responseMessage;
    private AxisMessage requestMessage;

    private List<SOAPHeaderMessage> requestHeader;
    private List<SOAPHeaderMessage> responseHeader;
    /**
     * Both maps are LinkedHashMaps keyed by child element name, so iteration follows the order of
     * the schema's sequence or all. They stay empty when the element's type is not a complex type
     * with such a particle.
     */
    private Map<String, Metadata> requestObjectMetadata;
    private Map<String, Metadata> responseObjectMetadata;
    /**
     * Stays null when the resource's soap namespace is neither the SOAP 1.1 nor the SOAP 1.2
     * binding namespace.
     */
    private SOAPFactory soapFactory;
    private Operation operation;
    /**
     * Set by the constructor to the text before "(" in the name it was given; portName is not
     * assigned anywhere in this class.
     */
    public String operationName;
    public String portName;

    public Map<String, Metadata> getRequestObjectMetadata() {
        return requestObjectMetadata;
    }

    public Map<String, Metadata> getResponseObjectMetadata() {
        return responseObjectMetadata;
    }

    /**
     * Each call replaces the map rather than merging into it, so metadata from an earlier element
     * is dropped.
     */
    public void setRequestObjectMetadata(XmlSchemaElement xmlSchema) {

        this.requestObjectMetadata = new LinkedHashMap<String, Metadata>();
        this.setMetadata(xmlSchema, this.requestObjectMetadata);

    }

    public void setResponseObjectMetadata(XmlSchemaElement xmlSchema) {

        this.responseObjectMetadata = new LinkedHashMap<String, Metadata>();
        this.setMetadata(xmlSchema, this.responseObjectMetadata);

    }

    /**
     * Only direct children are read. For an element whose type is a complex type with a sequence
     * or all particle, each item becomes a Metadata carrying its namespace URI, prefix and
     * maxOccurs, stored under its local name. A later item with the same name overwrites the
     * earlier one. Any other type, including a simple type, leaves the map untouched.
     */
    public void setMetadata(XmlSchemaElement element, Map<String, Metadata> map) {
        XmlSchemaType schema = element.getSchemaType();
        if (schema instanceof XmlSchemaComplexType) {
            XmlSchemaComplexType type = (XmlSchemaComplexType) schema;
            XmlSchemaParticle ss = type.getParticle();
            if (ss instanceof XmlSchemaSequence || ss instanceof XmlSchemaAll) {
                Iterator<?> it = null;
                List<?> list = null;
                if (ss instanceof XmlSchemaSequence)
                    list = ((XmlSchemaSequence) ss).getItems();
                else if (ss instanceof XmlSchemaAll) {
                    list = ((XmlSchemaAll) ss).getItems();
                }
                // A failure while getting the iterator is rethrown as an unchecked
                // RuntimeException that keeps only the message, not the cause.
                try {
                    it = list.iterator();
                } catch (Exception e) {
                    throw new RuntimeException(e.getMessage());
                }
                while (it.hasNext()) {
                    // Every item is cast to an element, so a non-element item in the particle
                    // makes this cast throw ClassCastException.
                    XmlSchemaElement temp = (XmlSchemaElement) it.next();
                    Metadata objectMeta = new Metadata();

                    objectMeta.setNamespace(OMElementFactory.fact.createOMNamespace(
                            temp.getQName().getNamespaceURI(), temp.getQName().getPrefix()));
                    objectMeta.setMaxOccurs(temp.getMaxOccurs());
                    map.put(temp.getName(), objectMeta);
                }
                return;
            }
        }
    }

    /**
     * Parses the given operation from the service's WSDL.
     *
     * @param serviceResource  The service resource holding the WSDL.
     * @param orgOperationName OperationName in WSDL file
     * @throws IOException           If the WSDL could not be read
     * @throws NoSuchMethodException If the operation was not found
     */
    public OperationParse(ServiceHolder.ServiceResource serviceResource, String orgOperationName)
            throws IOException, NoSuchMethodException {
        Definition wsdlDefinition = serviceResource.getWsdlDefinition();
        String wsdlVersion = wsdlDefinition.getNamespace(""); // Get the "" namespace prefix.
        if (ServiceHolder.WSDL_VERSION_1_1.equals(wsdlVersion)) {
            SalesforceWsdl11ToAxisServiceBuilder wsdl11ToAllAxisServicesBuilder = new SalesforceWsdl11ToAxisServiceBuilder(
                    wsdlDefinition, null, null);
            wsdl11ToAllAxisServicesBuilder.setServerSide(false);
            this.axisService = wsdl11ToAllAxisServicesBuilder.populateService();
        } else if (ServiceHolder.WSDL_VERSION_1_2.equals(wsdlVersion)) {
            WSDL20ToAllAxisServicesBuilder builder = new WSDL20ToAllAxisServicesBuilder(
                    serviceResource.getWsdlInputStream());
            builder.setServerSide(false);
            // Only the first of the services built from the 2.0 document is used, and that
            // document is read from the resource's stored input stream rather than from
            // wsdlDefinition.
            this.axisService = builder
                    .populateAllServices()
                    .get(0);
        } else {
            throw new IllegalArgumentException("Wsdl version specified : "
                    + wsdlVersion + " is incorrect");
        }
        // Each instance gets its own holder, and the new service is added to that holder's
        // configuration.
        axisServiceHolder = new AxisServiceHolder();
        axisServiceHolder.init();
        axisServiceHolder.getAxisConfiguration().addService(getAxisService());

        // The lookup uses the name exactly as given, in the namespace of the resource's first WSDL
        // service. A missing operation becomes NoSuchMethodException.
        axisOperation = this.getAxisService().getOperation(
                new QName(serviceResource.getServiceNamespace(), orgOperationName));
        if (axisOperation == null) {
            throw new NoSuchMethodException(orgOperationName + " was not found.");
        }
        // The operation's child named inMessage is kept as the response and outMessage as the
        // request. The metadata maps and header lists below follow that assignment.
        this.responseMessage = (AxisMessage) this.axisOperation
                .getChild("inMessage");
        this.requestMessage = (AxisMessage) this.axisOperation
                .getChild("outMessage");

        this.setRequestObjectMetadata(this.requestMessage.getSchemaElement());
        this.setResponseObjectMetadata(this.responseMessage.getSchemaElement());
        this.requestHeader = this.requestMessage.getSoapHeaders();
        this.responseHeader = this.responseMessage.getSoapHeaders();
        // The resource's soap namespace decides the factory: the SOAP 1.1 URI is matched ignoring
        // case, the SOAP 1.2 URI exactly.
        if ("http://schemas.xmlsoap.org/wsdl/soap/".equalsIgnoreCase(serviceResource.getSoapVersion())) {
            this.setSoapFactory(OMAbstractFactory.getSOAP11Factory());
        } else if ("http://schemas.xmlsoap.org/wsdl/soap12/".equals(serviceResource.getSoapVersion())) {
            this.setSoapFactory(OMAbstractFactory.getSOAP12Factory());
        }
        // For "query(SoapPort)" this stores "query"; a name without both parentheses is stored
        // unchanged.
        final Pair<String, String> pair = getOperationPort(orgOperationName);
        this.operationName = pair.getFirst();
    }

    public AxisOperation getAxisOperation() {
        return axisOperation;
    }

    public void setAxisOperation(AxisOperation axisOperation) {
        this.axisOperation = axisOperation;
    }

    public AxisMessage getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(AxisMessage responseMessage) {
        this.responseMessage = responseMessage;
    }

    public AxisMessage getRequestMessage() {
        return requestMessage;
    }

    public void setRequestMessage(AxisMessage requestMessage) {
        this.requestMessage = requestMessage;
    }

    public List<SOAPHeaderMessage> getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(List<SOAPHeaderMessage> requestHeader) {
        this.requestHeader = requestHeader;
    }

    public List<SOAPHeaderMessage> getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(List<SOAPHeaderMessage> responseHeader) {
        this.responseHeader = responseHeader;
    }

    /**
     * Splits at the first "(" and the first ")": "update(P1)" gives ("update", "P1"). If either
     * parenthesis is missing, the port is null and the name is returned whole. If ")" comes before
     * "(", as in "a)b(", substring throws StringIndexOutOfBoundsException.
     */
    private static Pair<String, String> getOperationPort(String orgOperationName) {
        String portName = null;
        if (orgOperationName.indexOf("(") != -1 && orgOperationName.indexOf(")") != -1) {
            portName = orgOperationName.substring(orgOperationName.indexOf("(") + 1, orgOperationName.indexOf(")"));
            orgOperationName = orgOperationName.substring(0, orgOperationName.indexOf("("));
        }
        return new Pair<String, String>(orgOperationName, portName);
    }

    public Operation getOperation() {
        return operation;
    }

    public SOAPFactory getSoapFactory() {
        return soapFactory;
    }

    public void setSoapFactory(SOAPFactory soapFactory) {
        this.soapFactory = soapFactory;
    }

    public AxisService getAxisService() {
        return axisService;
    }

    public void setAxisService(AxisService axisService) {
        this.axisService = axisService;
    }

    public AxisServiceHolder getAxisServiceHolder() {
        return axisServiceHolder;
    }

    public void setAxisServiceHolder(AxisServiceHolder axisServiceHolder) {
        this.axisServiceHolder = axisServiceHolder;
    }
}
