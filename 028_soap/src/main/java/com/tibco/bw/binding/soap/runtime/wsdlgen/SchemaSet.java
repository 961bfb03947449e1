/*
 * Gathers XML Schema documents into lists keyed by target namespace and follows their include
 * references. A location string goes through read(String), which opens it as an absolute URI, then
 * read(InputSource), which parses it into a DOM. Next, read(Element, URI) registers the document,
 * records its own and its include locations in xsdTNSLocationMap, and reads each include not yet
 * seen, recursively. addInlineSchemaToSet registers schemas that already exist as DOM elements,
 * without location tracking. readSourceUris is shared across the whole recursion, so an include
 * that was already read is skipped.
 */
package com.tibco.bw.binding.soap.runtime.wsdlgen;

import com.tibco.bw.binding.soap.axis2.runtime.impl.SoapBindingFactory;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

@Deprecated
public final class SchemaSet {

	private final Logger logger = LoggerFactory
			.getLogger("com.tibco.bw.binding.soap");

	/**
	 * Returns the live location map, not a copy; keys are target namespaces, values are document
	 * URLs and include location strings gathered by read.
	 */
	public Map<String, Set<String>> getSchemaloc (){
		return this.xsdTNSLocationMap;
	}

	
	/**
	 * Schema documents indexed by target namespace;
	 * each value lists all schema documents with that namespace.
	 */
	private Map<String,List<Schema>> schemas = new HashMap<String,List<Schema>>();
	/**
	 * Filled only by read(Element, URI); schemas added through addInlineSchemaToSet get no entry
	 * here.
	 */
	Map<String, Set<String>> xsdTNSLocationMap = new HashMap<String, Set<String>>();

	/**
	 * Source URIs of every schema document read so far.
	 */
	private final Set<String> readSourceUris = new HashSet<String>();

	/**
	 * Wraps the element in a new Schema with the given namespace and appends it to that
	 * namespace's list, creating the list on first use; only imports are processed, not includes,
	 * and nothing is added to readSourceUris.
	 */
	public void addInlineSchemaToSet (final String targetNamespace, final Element sch) {
		Schema schemaitem = new Schema();
		schemaitem.setNamespace(targetNamespace);
		schemaitem.setRoot(sch);
		
		if(schemaitem!=null){
			if(logger.isDebugEnabled()){
				logger.debug("SchemaSet adding inline schema to schema set tns:" +targetNamespace);
			}
			
			if(!(this.schemas.keySet().contains(targetNamespace))){
				List<Schema> schemalist = new ArrayList<Schema>(5);
				schemalist.add(schemaitem);
				this.schemas.put(targetNamespace, schemalist);
			}else{
				this.schemas.get(targetNamespace).add(schemaitem);
			}
		}

		schemaitem.handleImports();

	}
	
	/**
	 * Returns null for a namespace that was never added.
	 */
	public List<Schema> getSchemaDocList(String targetNamespace){
		return this.schemas.get(targetNamespace);
	}
	
	/**
	 * Registers one parsed schema document, then reads its includes recursively. Includes must be
	 * absolute URIs: a relative one throws IllegalArgumentException, which stops the remaining
	 * includes of this document.
	 */
	public  void read (Element elem, URI sourceUri) throws Exception {
		// Recorded before the includes are followed, so an include that leads back to this
		// document, directly or through a cycle, is skipped at the check below instead of
		// recursing again.
		this.readSourceUris.add(sourceUri.toString());
		Schema schema = new Schema();
		schema.setSourceUri(sourceUri);
		schema.setRoot(elem);
		schema.setNamespace(elem.getAttribute("targetNamespace"));
		schema.handleImports();
		schema.handleIncludes();

		// The first document of a namespace creates its list and puts a fresh location set holding
		// this document's URL and its include locations; later documents append to the existing
		// list and set.
		if((this.schemas.get(elem.getAttribute("targetNamespace")) == null)){
			
			List<Schema> schemaDocList = new ArrayList<Schema>();
			schemaDocList.add(schema);
			this.schemas.put(elem.getAttribute("targetNamespace"), schemaDocList);
			Set<String> location = new HashSet<String>();
			location.add(sourceUri.toURL().toExternalForm());
				location.addAll(schema.getIncludes());
			this.xsdTNSLocationMap.put(schema.getNamespace(), location);
			if(logger.isDebugEnabled()){
				logger.debug( " Schema added to schema set. 1.tns: [ " + schema.getNamespace()+" ,  " + sourceUri.toURL().toExternalForm() + "]");
			}
			
		}else{
			this.schemas.get(elem.getAttribute("targetNamespace")).add(schema);
			if(logger.isDebugEnabled()){
				logger.debug( " Schema added to schema set. 2.tns: [ " + schema.getNamespace()+" ,  " + sourceUri.toURL().toExternalForm() + "]");
			}

			Set<String> locations = this.xsdTNSLocationMap.get(elem.getAttribute("targetNamespace"));
			if (locations == null) {
				locations = new HashSet<String>();
				this.xsdTNSLocationMap.put(elem.getAttribute("targetNamespace"), locations);
			}
			locations.add(sourceUri.toURL().toExternalForm());
			locations.addAll(schema.getIncludes());
		}
		
		//read included schemas
		if(schema.getIncludes() != null && !(schema.getIncludes().isEmpty())){
			for(String location : schema.getIncludes()){
				if(logger.isDebugEnabled()){
					logger.debug("Reading schema from URI location : " + location);
				}
				final URI loc = new URI(location);
				URI absoluteuri = null;
				if(loc.isAbsolute()) {
					absoluteuri = loc;
				} else {
					if(logger.isErrorEnabled()){
						logger.error("SchemaSet - Reading schema from URI location "
								+ location + " failed. "
								+ "Schema resource location '" + loc.toString()
								+ "' is not absolute.");
					}
					throw new IllegalArgumentException(
							"Schema resource location '" + loc.toString()
									+ "' is not absolute.");
				}
				// Any location already read, including the current document itself, is skipped.
				if (this.readSourceUris.contains(absoluteuri.toString())) {
					continue;
				}
				
				final InputSource inputSource = new InputSource();
				// The stream is opened outside the try below, so an I/O failure here propagates
				// out of read instead of being logged.
				inputSource.setByteStream(absoluteuri.toURL().openStream());
				inputSource.setSystemId(absoluteuri.toString());
				
				try {
					DocumentBuilder builder = getDocumentBuilder();
					Document doc = builder.parse(inputSource);
					doc.setDocumentURI(inputSource.getSystemId());
					
					// An included document with a missing or empty targetNamespace takes the
					// including document's namespace; for example, an include without one, read
					// from a schema with tns "urn:a", is filed under "urn:a".
					if(doc.getDocumentElement().getAttribute("targetNamespace") == null||doc.getDocumentElement().getAttribute("targetNamespace").isEmpty()){
						doc.getDocumentElement().setAttribute("targetNamespace", elem.getAttribute("targetNamespace"));
					}
					
					// The system id was set from absoluteuri, so the recursive call records the
					// same string that was checked against readSourceUris.
					read(doc.getDocumentElement(),inputSource.getSystemId()!=null?new URI(inputSource.getSystemId()):null);
					
				} catch (Exception e) {
					if (logger.isErrorEnabled()) {
						logger.error(
								"Failed to create DocumentBuilderFactory for parsing xml schema source. ",
								e);
					}
				}

			}
		}
	
	}
	
	/**
	 * It must be an absolute URI; otherwise IllegalArgumentException is thrown before anything is
	 * opened.
	 */
	public void read (String location) throws Exception {
		if(logger.isDebugEnabled()){
			logger.debug("Reading schema from URI location : " + location);
		}
		final URI loc = new URI(location);
		URI absoluteuri = null;
		if(loc.isAbsolute()) {
			absoluteuri = loc;
		} else {
			if(logger.isErrorEnabled()){
				logger.error("SchemaSet - Reading schema from URI location "
						+ location + " failed. "
						+ "Schema resource location '" + loc.toString()
						+ "' is not absolute.");
			}
			throw new IllegalArgumentException(
					"Schema resource location '" + loc.toString()
							+ "' is not absolute.");
		}
		
		final InputSource inputSource = new InputSource();
		inputSource.setByteStream(absoluteuri.toURL().openStream());
		inputSource.setSystemId(absoluteuri.toString());
		read(inputSource);
		
	}
	
	
	/**
	 * Failures in parsing or in the recursive read, including a null builder from
	 * getDocumentBuilder, are logged and not rethrown.
	 */
	public void read (InputSource inputSource) throws Exception {
		try {
			DocumentBuilder builder = getDocumentBuilder();
			Document doc = builder.parse(inputSource);
			// A null system id yields a null URI here; the failure that follows in read(Element,
			// URI) is caught below.
			doc.setDocumentURI(inputSource.getSystemId());
			read(doc.getDocumentElement(),inputSource.getSystemId()!=null?new URI(inputSource.getSystemId()):null);
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error(
						"Failed to create DocumentBuilderFactory for parsing xml schema source. ",
						e);
			}
		}
	}

	
	
	/**
	 * Builds a namespace-aware DocumentBuilder from a Xerces factory loaded through the class
	 * loader of the bundle context's class, falling back to the JDK's internal Xerces copy when
	 * the first class is missing. Any failure, including both classes being missing, is logged and
	 * null is returned.
	 */
	private DocumentBuilder getDocumentBuilder () throws Exception {
		Class<?> clz = SoapBindingFactory.getBundleContext().getClass();
		ClassLoader classLoader = clz.getClassLoader();
		try {
			DocumentBuilderFactory docFac = null;
			Class<?> factoryClass = null;
			try {				
				factoryClass = Class
						.forName(
								"org.apache.xerces.jaxp.DocumentBuilderFactoryImpl",
								true, classLoader);
			} catch (ClassNotFoundException e) {
				factoryClass = Class
						.forName(
								"com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl",
								true, classLoader);
			}
			if (factoryClass == null) {
				throw new Exception(
						"Failed to create DocumentBuilderFactory for parsing xml schema file.");
			}
			docFac = DocumentBuilderFactory.newInstance(
					factoryClass.getCanonicalName(), classLoader);
			// Namespace awareness keeps the namespace URIs of schema elements in the DOM.
			docFac.setNamespaceAware(true);
			// do not resolve external entities
			docFac.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docFac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = docFac.newDocumentBuilder();
			return builder;
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error(
						"Failed to create DocumentBuilderFactory for parsing xml schema source. ",
						e);
			}
		}
		return null;
	}

	/**
	 * Counts target namespaces, not documents: two documents sharing one namespace give 1. The map
	 * is null only after setSchemas(null).
	 */
	public int getSize() {
		if (this.schemas != null) {
			return this.schemas.size();
		} else {
			return 0;
		}
	}

	/**
	 * Returns the live map, so changes made through it change this set.
	 */
	public Map<String,List<Schema>> getSchemas() {
		return this.schemas;
	}

	/**
	 * Replaces only the namespace index; xsdTNSLocationMap and readSourceUris keep their current
	 * contents.
	 */
	public void setSchemas(Map<String,List<Schema>> schemamap) {
		this.schemas = schemamap;
	}
	
	
	
	
	 /**
	  * Lists each namespace with its document count and recorded locations; the locations show as
	  * null for namespaces added only as inline schemas.
	  */
	 @Override
	public String toString(){
    	StringBuffer buffer = new StringBuffer();
    	buffer.append(" { ");
    	for(String xsd : this.schemas.keySet()){
    		buffer.append(" [tns = "+xsd + " countOfDoc="+this.schemas.get(xsd).size()+" locations= "+this.xsdTNSLocationMap.get(xsd) +"]");
    	}
    	buffer.append("  }");
    	return buffer.toString();
    }
}
