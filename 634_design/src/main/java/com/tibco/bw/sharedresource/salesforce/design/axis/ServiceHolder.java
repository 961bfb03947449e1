/*
 * Caches parsed WSDLs in a static, lock-guarded map from a key to an array of ServiceResource
 * objects. putService parses the stream into a DOM and builds the resources, and getDefaultService
 * and getServiceOnly return the first resource of an entry. Each ServiceResource reads everything
 * once, in its constructor: the first WSDL service, its namespaces, the soap prefix binding and
 * the address of its first port.
 */
package com.tibco.bw.sharedresource.salesforce.design.axis;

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

public class ServiceHolder {
	/**
	 * Sets only the initial map capacity; it does not cap how many keys the map holds.
	 */
	private final static int poolSize = 1;

	private static Map<String, ServiceResource[]> pool = new HashMap<String, ServiceResource[]>(poolSize);

	final static String ERROR_NOT_SET_WSDL = "Not set WSDL, please use Salesforce WSDL Tools to set it.";

	public final static String WSDL_VERSION_1_1 = "http://schemas.xmlsoap.org/wsdl/";
    public final static String WSDL_VERSION_1_2 = "http://www.w3.org/ns/wsdl";

	public static void putService(String key, InputStream inputWSDL, QName[] serviceQNames) throws Exception{
		// The same stream is parsed into a DOM and is also kept by every resource; its simple
		// class name is passed along as the wsdlFrom label.
		putService(key, XMLUtils.newDocument(inputWSDL),inputWSDL.getClass().getSimpleName(), serviceQNames,inputWSDL);
	}

	public static boolean hasTheService(String key) {
		synchronized (pool) {
			return pool.containsKey(key);
		}
	}

	private static void putService(String key, Document wsdlDocument, String wsdlFrom,
                                    QName[] serviceQNames, InputStream wsdlInputStream) throws Exception {
		ServiceResource[] services = null;
		// With no names, one resource is built; otherwise one is built per name, all sharing the
		// same Document.
		if(serviceQNames == null || serviceQNames.length==0){
			services = new ServiceResource[]{new ServiceResource(wsdlDocument, wsdlFrom,wsdlInputStream)};
		}else{
			services = new ServiceResource[serviceQNames.length];
			for(int i=0; i<serviceQNames.length; i++){
				services[i] = new ServiceResource(wsdlDocument, wsdlFrom, serviceQNames[i],wsdlInputStream);
			}
		}

		// Resources are built outside the lock and only the put is synchronized; any existing
		// entry for the key is replaced.
		synchronized (pool) {
			pool.put(key, services);
		}
	}

	/**
	 * @param key the pool key
	 * @return
	 * @throws IllegalAccessException
	 */
	public static ServiceResource getDefaultService(String key) throws IllegalAccessException{
		synchronized (pool) {
			if(key!=null && pool.size() > 0){
				ServiceResource service = pool.get(key)[0];
				// split takes a regex, so ^ is escaped. The project name is the text before the
				// first ^, so key Outbound_P^u gives Outbound_P, and a key with no ^ is used
				// whole. The name is set on the shared cached resource.
				return service.setProjectName(key.split("\\^")[0]);
			}
			else {
				throw new IllegalAccessException(ERROR_NOT_SET_WSDL);
			}
		}
	}

	static ServiceResource getServiceOnly(){
		synchronized (pool) {
			if(pool.size() > 0 ){
				// With several keys, which entry comes first depends on HashMap iteration order.
				return pool.values().iterator().next()[0];
			}else {
				return null;
			}
		}
	}


	/**
	 * The Class ServiceResource.
	 */
	public static class ServiceResource {

		/** The wsdl service. */
		private final Service wsdlService;

		private String serviceEntryUrl;

		private String projectName;

		private final String serviceNamespace;
		
		private final String entityNamespace;

		/** The is enterprise. */
		private final boolean isEnterprise;

		private final String soapVersion;
		
		/** The wsdl doc. */
		private Document wsdlDoc;


		private Definition wsdlDefinition;

		private InputStream wsdlInputStream;


		private ServiceResource(Document wsdlDocument, String wsdlFrom,InputStream wsdlInputStream) throws Exception {
			this(wsdlDocument, wsdlFrom,null,wsdlInputStream);
		}
		
		public Definition getWsdlDefinition() {
			return wsdlDefinition;
		}

		public InputStream getWsdlInputStream() {
			return wsdlInputStream;
		}

		public String getSoapVersion() {
			return soapVersion;
		}

		private ServiceResource(Document wsdlDocument, String wsdlFrom, QName serviceQName,InputStream wsdlInputStream) throws Exception {
			this.wsdlInputStream=wsdlInputStream;

			this.wsdlDoc = wsdlDocument;
			// WSDL4J reads the already parsed Document, and the stream's class name is passed as
			// the base URI argument.
			Definition wsdlDefinition = new WSDLReaderImpl().readWSDL(wsdlInputStream.getClass().getName(), wsdlDocument);

			this.wsdlDefinition = wsdlDefinition;
			// soapVersion here and entityNamespace below hold whatever namespace URIs the WSDL
			// binds to the prefixes soap and ens.
			this.soapVersion = wsdlDefinition.getNamespace("soap");

			Map serviceMap = wsdlDefinition.getServices();
			// Takes the first service the map yields; a WSDL with no service makes next() throw
			// NoSuchElementException.
			this.wsdlService = (Service)serviceMap.values().iterator().next();

			this.serviceNamespace = wsdlService.getQName().getNamespaceURI();

			// Enterprise is decided only by the substring enterprise in the service namespace; any
			// other namespace counts as not enterprise.
			if(this.serviceNamespace.indexOf("enterprise")==-1){
				this.isEnterprise=false;
			}else{
				this.isEnterprise = true;
			}
			
			this.entityNamespace = wsdlDefinition.getNamespace(SalesforcePaletteConstants.PRIFIX_ENS);

			// The service element is reached as the parent of its documentation element, so the
			// service must carry one.
			NodeList list = wsdlService.getDocumentationElement().getParentNode().getChildNodes();

			// The address location of the first port is the service entry url.
            synchronized (list) {
                // Only the first port child is examined, because both return statements inside
                // leave the constructor.
                for(int i =0;i<list.getLength();i++){
                    Node node = list.item(i);;
                    // A prefixed element such as "wsdl:port" matches too.
                    if("port".equals(node.getNodeName()) || node.getNodeName().endsWith(":port")){
                        NodeList addList = node.getChildNodes();
                        Node addressNode = null;

                        int j=0;
                        while(j<addList.getLength()){
                            addressNode = addList.item(j);

                            // Any child whose name contains address matches, such as soap:address
                            // or soap12:address; a missing location attribute yields an empty URL.
                            if(addressNode.getNodeName()!=null && addressNode.getNodeName().indexOf("address")!=-1){
                                Node valueNode = addressNode.getAttributes()
                                        .getNamedItem("location");
                                serviceEntryUrl = valueNode==null?"":valueNode.getNodeValue();

                                return;
                            }
                            j++;
                        }
                        // A port without an address child leaves serviceEntryUrl null.
                        return;
                    }
                }
            }
		}

		/**
		 * @return the wsdl service.
		 */
		public Service getWsdlService() {
			return wsdlService;
		}


		/**
		 * @return the WS server url.
		 */
		public String getServiceEntryUrl() {
			return serviceEntryUrl;
		}

		/**
		 * @return the wsdl service namespace.
		 */
		public String getServiceNamespace() {
			return serviceNamespace;
		}

		/**
		 * @return the is enterprise.
		 */
		public boolean isEnterprise() {
			return isEnterprise;
		}

		/**
		 * @return the wsdl DOM document.
		 */
		public Document getWsdlDoc() {
			return wsdlDoc;
		}

		/**
		 * @param doc the new wsdl DOM document.
		 */
		public void setWsdlDoc(Document doc) {
			this.wsdlDoc = doc;
		}

		/**
		 * @return the projectName
		 */
		public String getProjectName() {
			if(projectName==null){
				// The name is set only through setProjectName, which getDefaultService calls
				// before returning a resource.
				throw new IllegalStateException("Not set projectName.");
			}
			return projectName;
		}

		/**
		 * @param projectName the projectName to set
		 */
		public ServiceResource setProjectName(String projectName) {
			this.projectName = projectName;
			// Returns this so getDefaultService can set the name and return the resource in one
			// expression.
			return this;
		}


		public String getEntityNamespace() {
			return entityNamespace;
		}


		public boolean isUsingSSL() {
			boolean ret;
			if(serviceEntryUrl!=null && serviceEntryUrl.toLowerCase().startsWith("https://"))
				ret=true;
			else
				ret=false;
			return ret;
		}
	}


}
