/*
 * Caches parsed WSDL services in a static map keyed by a string. Each key holds one
 * ServiceResource per requested service QName, or a single one for the first service found.
 * Callers register with putService and fetch with getDefaultService, and every access to the map
 * is synchronized on it. Each ServiceResource parses the WSDL with its own Axis parser and keeps
 * the service, its namespaces and its SOAP address.
 */
package com.tibco.bw.palette.sfbulk.soap;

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
	 * This is only the initial capacity of the map; it does not limit the number of keys.
	 */
	private static final int poolSize = 1;
	private static Map<String, ServiceResource[]> pool = new HashMap<String, ServiceResource[]>(
			poolSize);

	

    final static String ERROR_NOT_SET_WSDL = "Not set WSDL, please use Salesforce WSDL Tools to set it.";
	
	/**
	 * Builds the DOM from the URI only when the key is new, so an existing entry is kept.
	 */
	public static void putService(String key, String wsdlURI,
			QName[] serviceQNames) throws Exception {
		if (!hasTheService(key)) {
			putService(key, XMLUtils.newDocument(wsdlURI), wsdlURI,
					serviceQNames);
		}
	}

	/**
	 * 
	 * @param key
	 * @param inputWSDL
	 * @param serviceQNames
	 * 
	 * @throws Exception
	 */
	public static void putService(String key, InputStream inputWSDL,
			QName[] serviceQNames) throws Exception {
		// No presence check is made here, so an existing entry for the key is replaced. The
		// stream's class simple name is what the parser receives as the WSDL location.
		putService(key, XMLUtils.newDocument(inputWSDL), inputWSDL.getClass().getSimpleName(),
				serviceQNames);
	}

	/**
	 * 判断pool中是否已存在key对应的服务
	 * @param key
	 * @return
	 */
	public static boolean hasTheService(String key) {
		synchronized (pool) {
			return pool.containsKey(key);
		}
	}

	/**
	 * 解析WSDL并将服务保存到pool中
	 * @param key pool中的key
	 * @param wsdlDocument
	 * @param wsdlFrom
	 * @param serviceQNames
	 * @throws Exception
	 */
	private static void putService(String key, Document wsdlDocument,
			String wsdlFrom, QName[] serviceQNames) throws Exception {
		ServiceResource[] services = null;

		// A null or empty QName array gives one resource for the first ServiceEntry found.
		// Otherwise there is one resource per QName, and each runs its own parse of the same
		// document.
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
	 * 获取pool中指定key的第一个服务
	 * @param key pool中的key
	 * @return key对应的第一个ServiceResource
	 * @throws java.lang.IllegalAccessException key为null或pool为空时
	 */
	public static ServiceResource getDefaultService(String key)
			throws IllegalAccessException {
		synchronized (pool) {
			if (key != null && pool.size() > 0) {
				// Returns the first resource and sets its project name to the text before the
				// first '^'; for example, "proj^x.wsdl" gives "proj". A key absent from a
				// non-empty pool makes pool.get return null, which throws NullPointerException.
				return pool.get(key)[0].setProjectName(key.split("\\^")[0]);
			} else {
				throw new IllegalAccessException(ERROR_NOT_SET_WSDL);
			}
		}
	}
	
	static ServiceResource getServiceOnly(){
		synchronized (pool) {
			if (pool.size() > 0) {
				// With several keys, this returns the first resource of whichever entry the
				// HashMap iterates first.
				return pool.values().iterator().next()[0];
			} else {
				return null;
			}
		}
	}

	/**
	 * 某一个连接资源对应的WSDL服务信息，如WSDL、服务地址等
	 *
	 */
	public static class ServiceResource {

		private final Service wsdlService;

		private final org.apache.axis.client.Service service;

		private final Parser wsdlParser = new Parser();

		/**
		 * 真实解析WSDL后获得的SOAP服务地址。
		 */
		private String serviceEntryUrl;

		private String projectName;
		
		private final String serviceNamespace;

		private final String entityNamespace;

		/**
		 * 是否是企业版
		 */
		private final boolean isEnterprise;

		/**
		 * 重解析后的wsdl文件
		 */
		private Document enterpriseWsdlDoc;

		private ServiceResource(Document wsdlDocument, String wsdlFrom)
				throws Exception {
			this(wsdlDocument, wsdlFrom, null);
		}

		@SuppressWarnings("unchecked")
		private ServiceResource(Document wsdlDocument, String wsdlFrom,
				QName serviceQName) throws Exception {
			wsdlParser.run(wsdlFrom, wsdlDocument);
			// With a null QName, the first ServiceEntry found is taken. If none exists, the lookup
			// returns null and the next line throws NullPointerException.
			ServiceEntry serviceEntry = (ServiceEntry) getSymTabEntry(serviceQName, ServiceEntry.class);
            wsdlService = serviceEntry.getService();
			service = new org.apache.axis.client.Service(wsdlParser,wsdlService.getQName());
			serviceNamespace = wsdlService.getQName().getNamespaceURI();
			// A namespace counts as enterprise when it contains the substring "enterprise"
			// anywhere.
			if (serviceNamespace.indexOf("enterprise") == -1) {
				isEnterprise = false;
			} else {
				isEnterprise = true;
			}
			// The entity namespace is whatever the WSDL definition binds to the "ens" prefix.
			entityNamespace = wsdlParser.getCurrentDefinition().getNamespace(
					SalesforceConstants.PRIFIX_ENS);
			
			// take the location of the first address element of the first port
			NodeList list = wsdlService.getDocumentationElement()
					.getParentNode().getChildNodes();
			for (int i = 0; i < list.getLength(); i++) {
				Node node = list.item(i);
				// Only the first "port" child, with or without a prefix, is examined. Any node name
				// containing "address", such as soap:address, matches.
				if ("port".equals(node.getNodeName()) || node.getNodeName().endsWith(":port")) {
					NodeList addList = node.getChildNodes();
					for (int j = 0; j < addList.getLength(); j++) {
						Node addressNode = addList.item(j);
						if ( addressNode.getNodeName()!=null&&addressNode.getNodeName().
								indexOf("address") != -1) {
							Node valueNode = addressNode.getAttributes()
									.getNamedItem("location");
							// A missing location attribute gives an empty URL. A first port with
							// no address child leaves the URL null.
							serviceEntryUrl = valueNode == null ? ""
									: valueNode.getNodeValue();
							return;
						}
					}
					return;
				}
			}
		}
		
		
		/**
		 * Searches the symbol table map. With a QName, only that key's entries are checked;
		 * without one, every key is checked in HashMap order. The first entry of the given class
		 * is returned, and null means none matched.
		 */
		private SymTabEntry getSymTabEntry(QName qname, Class cls) {
			HashMap map = wsdlParser.getSymbolTable().getHashMap();
			for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				QName key = (QName) entry.getKey();
				Vector v = (Vector) entry.getValue();
				if (qname != null && !qname.equals(key))
					continue;

				for (int i = 0; i < v.size(); i++) {
					SymTabEntry symTabEntry = (SymTabEntry) v.elementAt(i);
					if (cls.isInstance(symTabEntry))
						return symTabEntry;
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

		public javax.wsdl.Service getWsdlService() {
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
		
		public String getProjectName() {
			if (projectName==null)
				throw new IllegalStateException("Not set projectName.");
			return projectName;
		}

		public ServiceResource setProjectName(String projectName) {
			this.projectName = projectName;
			return this;
		}
		
		/**
		 * identify this service is using SSL or not.
		 * @return
		 */
		public boolean isUsingSSL(){
			if(serviceEntryUrl!=null&&serviceEntryUrl.toLowerCase().startsWith("https://"))
				return true;
			return false;
		}
	}
}
