/*
 * Caches parsed WSDL services in a static map from a string key to an array of ServiceResource
 * objects, and every access to the map is synchronized on it. A resource is built for each
 * requested service QName, or a single one from the first service entry found. Each
 * ServiceResource runs the Axis WSDL parser and builds an Axis client Service. It also records the
 * service namespace, the namespace bound to the "ens" prefix, whether the namespace marks an
 * enterprise WSDL, and the address of the first port.
 */
package com.tibco.bw.palette.salesforce.design.axis;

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
	 * Used only as the map's initial capacity; the map's size is not bounded.
	 */
	private static final int poolSize = 1;

	private static Map<String, ServiceResource[]> pool = new HashMap<String, ServiceResource[]>(poolSize);

	/**
	 * The URI variant parses only when the key is absent, while the stream variant below always
	 * parses and replaces the entry.
	 */
	public static void putService(String key, String wsdlURI, QName[] serviceQNames) throws Exception {
		if (!hasTheService(key)) {
			putService(key, XMLUtils.newDocument(wsdlURI), wsdlURI, serviceQNames);			
		}
	}

	public static void putService(String key, InputStream inputWSDL, QName[] serviceQNames) throws Exception {
		// The stream's class simple name is passed to the parser as the WSDL source label.
		putService(key, XMLUtils.newDocument(inputWSDL), inputWSDL.getClass().getSimpleName(), serviceQNames);
	}
	
	public static boolean hasTheService(String key) {
		synchronized (pool) {
			return pool.containsKey(key);
		}
	}

	/**
	 * Parsing happens outside the lock, so two concurrent puts for one key both parse and the
	 * later put wins.
	 */
	private static void putService(String key, Document wsdlDocument, String wsdlFrom, QName[] serviceQNames) throws Exception {
		ServiceResource[] services = null;
		if (serviceQNames == null || serviceQNames.length == 0) {
			services = new ServiceResource[] { new ServiceResource(wsdlDocument, wsdlFrom) };
		} else {
			services = new ServiceResource[serviceQNames.length];
			for (int i = 0; i < serviceQNames.length; i++) {
				services[i] = new ServiceResource(wsdlDocument, wsdlFrom, serviceQNames[i]);
			}
		}
		synchronized (pool) {
			pool.put(key, services);
		}
	}
	/**
	 * Returns the first resource under the key and stamps it with the text before the first '^' in
	 * the key, so "proj^url" gives "proj"; the stamp lands on the shared cached object.
	 */
	public static ServiceResource getDefaultService(String key) throws IllegalAccessException {
		synchronized (pool) {
			if(key != null && pool.size() > 0) {
				return pool.get(key)[0].setProjectName(key.split("\\^")[0]);
			}
			throw new IllegalAccessException(ERROR_NOT_SET_WSDL);
		}
	}

	/**
	 * Returns the first resource of whichever entry the HashMap iterator yields first, or null
	 * when nothing is cached.
	 */
	static ServiceResource getServiceOnly() {
		synchronized (pool) {
			if(pool.size() > 0) {
				return pool.values().iterator().next()[0];
			}
			return null;
		}
	}
	
	final static String ERROR_NOT_SET_WSDL = "Not set WSDL, please use Salesforce WSDL Tools to set it.";

	public static class ServiceResource {
		private final Service wsdlService;
		private final org.apache.axis.client.Service service;
		private final Parser wsdlParser = new Parser();
		private String serviceEntryUrl;
		private String projectName;
		private final String serviceNamespace;
		private final String entityNamespace;
		private final boolean isEnterprise;
		private Document wsdlDoc;
		private ServiceResource(Document wsdlDocument, String wsdlFrom) throws Exception {
			this(wsdlDocument, wsdlFrom, null);
		}
		
		/**
		 * The parser must run first, because the symbol table it fills supplies the ServiceEntry;
		 * a null QName accepts the first ServiceEntry found.
		 */
		private ServiceResource(Document wsdlDocument, String wsdlFrom, QName serviceQName) throws Exception {
			wsdlParser.run(wsdlFrom, wsdlDocument);
			setWsdlDoc(wsdlDocument);
			ServiceEntry serviceEntry = (ServiceEntry) getSymTabEntry(serviceQName, ServiceEntry.class);
			wsdlService = serviceEntry.getService();
			service = new org.apache.axis.client.Service(wsdlParser, wsdlService.getQName());
			serviceNamespace = wsdlService.getQName().getNamespaceURI();
			// The WSDL counts as enterprise when its service namespace contains "enterprise".
			if(serviceNamespace.indexOf("enterprise") == -1){
				isEnterprise=false;
			} else{
				isEnterprise=true;
			}
			entityNamespace = wsdlParser.getCurrentDefinition().getNamespace("ens");
			// Take the location of the first port's address element as the entry URL
			NodeList list = wsdlService.getDocumentationElement().getParentNode().getChildNodes();
			for(int i = 0; i < list.getLength(); i++) {
				Node node = list.item(i);
				if("port".equals(node.getNodeName()) || node.getNodeName().endsWith(":port")) {
					NodeList addList = node.getChildNodes();
					for(int j = 0; j < addList.getLength(); j++) {
						Node addressNode = addList.item(j);
						if(addressNode.getNodeName() != null && addressNode.getNodeName().indexOf("address") != -1) {
							Node valueNode = addressNode.getAttributes().getNamedItem("location");
							serviceEntryUrl = valueNode == null? "" : valueNode.getNodeValue(); 
							return;
						}
					}
					return;
				}
			}
		}

		/**
		 * Scans every symbol table entry, where a null qname matches any key, and returns the
		 * first entry that is an instance of cls, or null.
		 */
		private SymTabEntry getSymTabEntry(QName qname, Class cls) {
			HashMap map = wsdlParser.getSymbolTable().getHashMap();
			for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry entry = (Map.Entry) iterator.next();
				QName key = (QName) entry.getKey();
				Vector v = (Vector) entry.getValue();
				if (qname == null || qname.equals(key)) {
					for (int i = 0; i < v.size(); i++) {
						SymTabEntry symTabEntry = (SymTabEntry) v.elementAt(i);
						if (cls.isInstance(symTabEntry)) {
							return symTabEntry;
						}
					}
				}
			}
			return null;
		}

		public String getEntityNamespace() {
			return entityNamespace;
		}

		public org.apache.axis.client.Service getService() {
			return service;
		}

		public Parser getWsdlParser() {
			return wsdlParser;
		}

		public Service getWsdlService(){
			return wsdlService;
		}
		
		public String getServiceEntryUrl(){
			return serviceEntryUrl;
		}
		
		public String getServiceNamespace(){
			return serviceNamespace;
		}
		
		public boolean isEnterprise(){
			return isEnterprise;
		}
		public Document getWsdlDoc() {
			return wsdlDoc;
		}
		public void setWsdlDoc(Document wsdlDoc) {
			this.wsdlDoc = wsdlDoc;
		}
		
		/**
		 * Throws until setProjectName has been called, which getDefaultService does on each
		 * lookup.
		 */
		public String getProjectName() {
			if(projectName == null) {
				throw new IllegalStateException("Not set projectName.");
			}
			return projectName;
		}
		public ServiceResource setProjectName(String projectName) {
			this.projectName = projectName;
			return this;
		}
		
		public boolean isUsingSSL() {
			if(serviceEntryUrl != null && serviceEntryUrl.toLowerCase().startsWith("https://")){
					return true;
			} else{
				return false;
			}
		}
	}
}
