/*
 * Caches parsed WSDL services in a static map from a string key to an array of ServiceResource
 * objects. The array holds one resource per requested service QName, or a single resource for the
 * first service found. Reads and writes of the map synchronize on the map itself. Each
 * ServiceResource runs the Axis WSDL parser over a DOM document and builds an Axis client Service.
 * It also derives the namespaces, an enterprise flag and the first port's endpoint address.
 * getDefaultService returns an entry's first resource stamped with a project name taken from the
 * key.
 */
package com.tibco.plugin.salesforce.axis;

import com.tibco.plugin.salesforce.util.AbstractDebugSupport;
import com.tibco.xml.schema.build.MutableType;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.wsdl.Service;
import javax.xml.namespace.QName;

import org.apache.axis.utils.XMLUtils;
import org.apache.axis.wsdl.gen.Parser;
import org.apache.axis.wsdl.symbolTable.ServiceEntry;
import org.apache.axis.wsdl.symbolTable.SymTabEntry;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ServiceHolder {

    /**
     * Only the initial capacity of the map; it does not limit how many keys are stored.
     */
    private static final int poolSize = 1;

    /**
     * Entries are never removed, so each parsed WSDL stays cached for as long as the class is
     * loaded.
     */
    private static Map<String, ServiceResource[]> pool = new HashMap<String, ServiceResource[]>(
    		poolSize);
    
    final static String ERROR_NOT_SET_WSDL = "Not set WSDL, please use Salesforce WSDL Tools to set it.";

    /**
     * Parses the WSDL at the URI only when the key is absent, so repeated calls keep the first
     * parse. The URI also serves as the source label for the parser and the debug output.
     */
    static void putService(String key, String wsdlURI, QName[] serviceQNames)
            throws Exception {
        if (!hasTheService(key)) {
            putService(key, XMLUtils.newDocument(wsdlURI), wsdlURI,
                    serviceQNames);
        }
    }

    /**
     * Unlike the URI overload, this always parses and replaces any existing entry, so callers test
     * hasTheService first. The stream's class simple name is passed as the source label.
     */
    static void putService(String key, InputStream inputWSDL,
            QName[] serviceQNames) throws Exception {
        putService(key, XMLUtils.newDocument(inputWSDL), inputWSDL
                .getClass().getSimpleName(), serviceQNames);
    }

    static boolean hasTheService(String key) {
        synchronized (pool) {
            return pool.containsKey(key);
        }
    }

    /**
     * A null or empty QName array produces one resource built from whichever ServiceEntry is found
     * first. Otherwise there is one resource per QName; for two QNames the array has length 2 and
     * index 0 becomes the default. Every resource parses the same shared Document with its own
     * parser.
     */
    private static void putService(String key, Document wsdlDocument,
            String wsdlFrom, QName[] serviceQNames) throws Exception {
        ServiceResource[] services = null;
        if (serviceQNames == null || serviceQNames.length == 0) {
            services = new ServiceResource[] { new ServiceResource(
                    wsdlDocument, wsdlFrom) };
        } else {
            services = new ServiceResource[serviceQNames.length];
            for (int i = 0; i < serviceQNames.length; i++) {
                services[i] = new ServiceResource(wsdlDocument, wsdlFrom,
                        serviceQNames[i]);
            }
        }
        synchronized (pool) {
            pool.put(key, services);
        }
    }
    
    /**
     * A null key or an empty pool throws IllegalAccessException. The project name is the text
     * before the first '^', so key "proj^x" gives "proj". The resource is shared, so each call
     * overwrites the name that earlier callers see.
     */
    static ServiceResource getDefaultService(String key) throws IllegalAccessException {
        synchronized (pool) {
            if (key == null || pool.size() <= 0) {
                throw new IllegalAccessException(ERROR_NOT_SET_WSDL);
            }
            return pool.get(key)[0].setProjectName(key.split("\\^")[0]);
        }
    }
    
    /**
     * Returns the first resource of an arbitrary entry, since HashMap iteration order is
     * unspecified, or null when nothing is cached.
     */
    static ServiceResource getServiceOnly(){
    	synchronized (pool) {
            if (pool.size() > 0)
                return pool.values().iterator().next()[0];
            else
                return null;
        }
    }

    /**
     * One parsed WSDL service, whose parser, client Service and namespaces are fixed in the
     * constructor. The project name, sObject type and modified enterprise WSDL are set later by
     * callers and can change.
     */
    public static class ServiceResource extends AbstractDebugSupport{
        /*
         * Get the WSDL service element.
         * WSDL service element contains the service name, the WSDL port Name and the Address of Service.
         * In Salesforce and EnterpriseWSDL, there are only one WSDL port in one WSDL Service.
         */
        private final Service wsdlService;
        /*
         * Service is provided by generating Stubs from WSDL by dynamic WSDL to java class generator.
         * By using Service, we can get call object by call.
         */
        private final org.apache.axis.client.Service service;
        /**
         * Parser provide some method to parse WSDL.
         */
        private final Parser wsdlParser = new Parser();
        
        /**
         * Location attribute of the first port's address element. It is an empty string when that
         * attribute is missing and null when no port or address element was found.
         */
        private String serviceEntryUrl;
        
        /**
         * Null until setProjectName is called, and getProjectName throws while it is null.
         */
        private String projectName;
        
        /**
         * Null until setSObjectType is called; nothing in this class fills it.
         */
        private MutableType sObjectType;
        
        // namespace could be partner or enterprise.
        private final String serviceNamespace;
        
        /**
         * Namespace that the WSDL definition binds to the prefix ens.
         */
        private final String entityNamespace;
        
        /**
         * True exactly when the service namespace contains the substring enterprise.
         */
        private final boolean isEnterprise;
        
        /**
         * Not set by the constructor; it stays null until setModifiedEnWsdl is called.
         */
        private Document enterpriseWsdlDoc;
        
        private ServiceResource(Document wsdlDocument, String wsdlFrom)
                throws Exception {
            this(wsdlDocument, wsdlFrom, null);
        }
        
        private ServiceResource(Document wsdlDocument, String wsdlFrom, QName serviceQName)
                throws Exception {
            debug("New ServiceResource. Reading WSDL document from '" + wsdlFrom + "'");
            // Parsing must come first, because getSymTabEntry reads the symbol table that run
            // fills.
            wsdlParser.run(wsdlFrom, wsdlDocument);
            // A null serviceQName takes the first ServiceEntry found in the symbol table.
            ServiceEntry serviceEntry = (ServiceEntry) getSymTabEntry(serviceQName, ServiceEntry.class);
            wsdlService = serviceEntry.getService();
            service = new org.apache.axis.client.Service(wsdlParser, wsdlService.getQName());
            serviceNamespace = wsdlService.getQName().getNamespaceURI();
            if(serviceNamespace.indexOf("enterprise") == -1){
            	isEnterprise = false;
            }else{
            	isEnterprise = true;
            }
            this.entityNamespace = wsdlParser.getCurrentDefinition().getNamespace("ens");
            // Get the endpoint address.
            NodeList list = wsdlService.getDocumentationElement().getParentNode().getChildNodes();
            for (int i = 0; i < list.getLength(); i++) {
                Node node = list.item(i);
                if("port".equals(node.getNodeName()) || node.getNodeName().endsWith(":port")){
                    NodeList addList = node.getChildNodes();
                    for (int j = 0; j < addList.getLength(); j++) {
                        Node addressNode = addList.item(j);
                        if (addressNode.getNodeName() != null
                        		&& addressNode.getNodeName().indexOf("address") != -1) {
                            Node valueNode = addressNode.getAttributes().getNamedItem("location");
                            this.serviceEntryUrl = valueNode == null?"":valueNode.getNodeValue();
                            break;
                        }
                    }
                    break;
                }
            }
        }

        /**
         * Scans the symbol table's QName-to-Vector map. With a null qname every key matches, so
         * the result is the first entry of type cls in HashMap iteration order. Returns null when
         * nothing matches.
         */
        private SymTabEntry getSymTabEntry(QName qname, Class cls) {
            HashMap map = wsdlParser.getSymbolTable().getHashMap();
            Iterator iterator = map.entrySet().iterator();
            do {
                if (!iterator.hasNext())
                    break;
                java.util.Map.Entry entry = (java.util.Map.Entry) iterator
                        .next();
                QName key = (QName) entry.getKey();
                Vector symTabEntries = (Vector) entry.getValue();
                if (qname == null || qname.equals(key)) {
                    for (int i = 0; i < symTabEntries.size(); i++) {
                        SymTabEntry symTabEntry = (SymTabEntry) symTabEntries
                                .elementAt(i);
                        if (cls.isInstance(symTabEntry))
                            return symTabEntry;
                    }

                }
            } while (true);
            return null;
        }
        
        public String getEntityNamespace() {
            return entityNamespace;
        }
        
        public org.apache.axis.client.Service getService(){
        	return service;
        }
        
        public Parser getWsdlParser() {
            return wsdlParser;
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
        
        public Document getModifiedEnWsdl(){
        	return enterpriseWsdlDoc;
        }
        
        public void setModifiedEnWsdl(Document doc){
        	this.enterpriseWsdlDoc = doc;
        }

        /**
         * Throws IllegalStateException until a project name is set, which getDefaultService does
         * on each lookup.
         */
        public String getProjectName() {
            if(projectName == null){
                throw new IllegalStateException("Not set projectName.");
            }
            return projectName;
        }
        
        
        public ServiceResource setProjectName(String projectName) {
            this.projectName = projectName;
            return this;
        }
        
        public boolean isUsingSSL(){
            if((serviceEntryUrl != null) && serviceEntryUrl.toLowerCase().startsWith("https://"))
                return true;
            return false;
        }

        public void setSObjectType(MutableType sObjectType) {
            this.sObjectType = sObjectType;
        }

        public MutableType getSObjectType() {
            return sObjectType;
        }
        
    }
}
