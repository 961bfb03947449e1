/*
 * Keeps a process-wide table of parsed WSDLs keyed by a compound string, where each entry is an
 * array of ServiceResource objects built from one WSDL document. putService parses the stream to
 * DOM and stores one resource per requested service QName, or a single one when none are given.
 * getDefaultService returns element 0 of an entry and stamps it with the project part of the key.
 * Every access to the table is synchronized on it. Each ServiceResource reads its definition with
 * WSDL4J and derives the SOAP and entity namespaces, the first service's namespace, an enterprise
 * flag and the port's address URL.
 */
package com.tibco.bw.palette.salesforce.runtime.axis;

import com.ibm.wsdl.xml.WSDLReaderImpl;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Service;
import javax.xml.namespace.QName;

import org.apache.axis2.util.XMLUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * ServiceHolder can maintain the a pool of Salesforce services with the given WSDL file.
 * ServiceHolder manages the service by using a Map ,it contains the default(the first one) service of each project.
 */
public class ServiceHolder {
    /**
     * This is only the map's initial capacity; the map still grows with each new key.
     */
    private static final int poolSize = 1;
    private static Map<String, ServiceResource[]> pool = new HashMap<String, ServiceResource[]>(poolSize);
    final static String ERROR_NOT_SET_WSDL = "Not set WSDL, please use Salesforce WSDL Tools to set it.";
    public final static String WSDL_VERSION_1_1 = "http://schemas.xmlsoap.org/wsdl/";

    public final static String WSDL_VERSION_1_2 = "http://www.w3.org/ns/wsdl";

    /**
     * @param key         The compound key of the service.
     * @param inputWSDL   The InputStream of wsdl.
     * @param serviceQNames qnames of every services contained in this wsdl.
     * @throws Exception when any error occurred.
     */
    public static void putService(String key, InputStream inputWSDL, QName[] serviceQNames) throws Exception {
        // The stream is parsed into a Document here, and the same stream object is also stored in
        // each resource, where getWsdlInputStream hands it to the WSDL 2.0 builder.
        putService(key, XMLUtils.newDocument(inputWSDL), inputWSDL, serviceQNames);
    }

    public static boolean hasTheService(String key) {
        synchronized (pool) {
            return pool.containsKey(key);
        }
    }

    private static void putService(String key, Document wsdlDocument, InputStream wsdlFrom, QName[] serviceQNames) throws Exception {
        ServiceResource[] services = null;
        // Null or empty QNames give one resource; otherwise there is one per QName, all built from
        // the same document.
        if (serviceQNames == null || serviceQNames.length == 0) {
            services = new ServiceResource[]{new ServiceResource(wsdlDocument, wsdlFrom)};
        } else {
            services = new ServiceResource[serviceQNames.length];
            for (int i = 0; i < serviceQNames.length; i++) {
                services[i] = new ServiceResource(wsdlDocument, wsdlFrom, serviceQNames[i]);
            }
        }
        synchronized (pool) {
            // Putting an existing key replaces its whole array.
            pool.put(key, services);
        }
    }

    public static ServiceResource getDefaultService(String key) throws IllegalAccessException {
        synchronized (pool) {
            // A null key or an empty pool throws IllegalAccessException with the set-WSDL message.
            // A key absent from a non-empty pool makes pool.get return null, so the index throws
            // NullPointerException instead.
            if ((key == null) || (pool.size() <= 0)) {
                throw new IllegalAccessException(ERROR_NOT_SET_WSDL);
            } else {
                ServiceResource defaultService = pool.get(key)[0];
                // set meaningful Project Name
                defaultService.setProjectName(key.split("\\^")[0]);
                return defaultService;
            }
        }
    }

    /**
     * Returns the default service of any one entry in the pool, or null if the pool is empty.
     */
    static ServiceResource getServiceOnly() {
        synchronized (pool) {
            if (pool.size() > 0) {
                return pool.values().iterator().next()[0];
            } else {
                return null;
            }
        }
    }

    /**
     * Holds the values derived from one parsed WSDL; only projectName and the modified enterprise
     * document can change after construction.
     */
    public static class ServiceResource {
        private final Service wsdlService;
        private final Definition wsdlDefinition;
        private String serviceEntryUrl;
        private String projectName;
        private final String serviceNamespace;
        private final String entityNamespace;

        private final boolean isEnterprise;
        private Document enterpriseWsdlDoc;
        private final String soapVersion;
        private final  InputStream wsdlInputStream;


        private ServiceResource(Document wsdlDocument, InputStream wsdlFrom) throws Exception {
            this(wsdlDocument, wsdlFrom, null);
        }

        private ServiceResource(Document wsdlDocument, InputStream wsdlInputStream, QName serviceQName) throws Exception {
            WSDLReaderImpl reader = new WSDLReaderImpl();
            // The stream's class name is passed as the document base URI, and the definition is
            // built from the already parsed DOM.
            Definition defini = reader.readWSDL(wsdlInputStream.getClass().getName(), wsdlDocument);
            this.wsdlDefinition = defini;
            this.wsdlInputStream = wsdlInputStream;
            // The URI bound to the prefix soap, or null if that prefix is undeclared;
            // OperationParse picks its SOAP factory from it.
            this.soapVersion = this.wsdlDefinition.getNamespace("soap");

            // Only the first service in the definition's map is used; a WSDL without services
            // throws NoSuchElementException.
            wsdlService = (Service) this.wsdlDefinition.getServices().values().iterator().next();

            serviceNamespace = wsdlService.getQName().getNamespaceURI();
            // Any service namespace containing "enterprise" marks the resource as enterprise, so
            // "urn:enterprise.example" gives true.
            if (serviceNamespace.indexOf("enterprise") == -1) {
                isEnterprise = false;
            } else {
                isEnterprise = true;
            }

            // Null if the WSDL declares no ens prefix.
            entityNamespace = wsdlDefinition.getNamespace("ens");

            // Ports are found among the siblings of the service's documentation element, so the
            // service needs one. Only the first node named "port", with or without a prefix, is
            // read, and within it the first child whose name contains "address". A missing location
            // gives "". With no port, serviceEntryUrl stays null.
            NodeList list = wsdlService.getDocumentationElement().getParentNode().getChildNodes();
            synchronized (list) {
                for (int i = 0; i < list.getLength(); ++i) {
                    Node node = list.item(i);
                    if ("port".equals(node.getNodeName()) || node.getNodeName().endsWith(":port")) {
                        NodeList addList = node.getChildNodes();
                        for (int j = 0; j < addList.getLength(); ++j) {
                            Node addressNode = addList.item(j);
                            // Matches names such as soap:address or soap12:address.
                            if ((addressNode.getNodeName() != null) && (addressNode.getNodeName().indexOf("address") != -1)) {
                                Node valueNode = addressNode.getAttributes().getNamedItem("location");
                                serviceEntryUrl = (valueNode == null) ? "" : valueNode.getNodeValue();
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        }

        public String getEntityNamespace() {
            return this.entityNamespace;
        }

        public Service getWsdlService() {
            return wsdlService;
        }

        public String getServiceEntryUrl() {
            return serviceEntryUrl;
        }

        public String getServiceNamespace() {
            return serviceNamespace;
        }


        public boolean isEnterprise() {
            return isEnterprise;
        }

        public Document getModifiedEnWsdl() {
            return enterpriseWsdlDoc;
        }

        public void setModifiedEnWsdl(Document doc) {
            this.enterpriseWsdlDoc = doc;
        }


        /**
         * getDefaultService sets the project name, so a resource obtained only through
         * getServiceOnly may still throw here.
         */
        public String getProjectName() {
            if (projectName == null) {
                throw new IllegalStateException("Not set projectName.");
            } else {
                return projectName;
            }
        }

        public ServiceResource setProjectName(String projectName) {
            this.projectName = projectName;
            return this;
        }


        public boolean isUsingSSL() {
            if ((serviceEntryUrl != null) && (serviceEntryUrl.toLowerCase().startsWith("https://"))) {
                return true;
            } else {
                return false;
            }
        }

        public String getSoapVersion() {
            return soapVersion;
        }

        public Definition getWsdlDefinition() {
            return wsdlDefinition;
        }

        public InputStream getWsdlInputStream() {
            return wsdlInputStream;
        }
    }
}
