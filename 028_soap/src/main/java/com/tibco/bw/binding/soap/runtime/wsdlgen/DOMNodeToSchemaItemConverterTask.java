/*
 * Turns one inline xsd:schema DOM node from a WSDL's types section into a SchemaItem, as a
 * Callable that can run on an executor. call first runs handleImports, which adds namespace
 * declarations to the schema element in place. It then serializes the node to an indented string
 * and parses that string through an EMF XSD resource. A schema without a target namespace takes
 * the one given to the constructor, and the result is wrapped as an inline SchemaItem. Failures
 * are logged and yield null rather than an exception.
 */
package com.tibco.bw.binding.soap.runtime.wsdlgen;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.wsdl.Definition;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDSchema;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *
 * The following patterns will result in a resource being converted to a schemaItem
 *
 *  <wsdl:types>
 *      <xsd:schema ...>
 * </wsdl:types>
 *
 *   Represents a task that serializes an inline schema node to a string
 *   and parses it into a SchemaItem.
 *
 */
public class DOMNodeToSchemaItemConverterTask implements Callable<SchemaItem> {

    protected final Logger logger =
        LoggerFactory.getLogger("com.tibco.bw.binding.soap");

     /**
      * namespace serves only as the fallback target namespace; index and enclosedByDefn are passed
      * to the SchemaItem, and enclosedByDefn also supplies the WSDL's prefix bindings.
      */
     private final Node node;
    private final String namespace;
    private final URL sourceUrl;
    private final int index;
    private final Definition enclosedByDefn;


    public DOMNodeToSchemaItemConverterTask(Node node, String namespace, URL sourceUrl, int index, Definition enclosedBy) {
        this.node = node;
        this.namespace = namespace;
        this.sourceUrl = sourceUrl;
        this.index=index;
        this.enclosedByDefn=enclosedBy;

    }

    @Override
    public SchemaItem call() throws Exception {

        // Renames the running thread, e.g. SOAP-DOMNodeToSchemaItemConverterTask-42 for thread id
        // 42; the name remains after the task ends.
        Thread.currentThread().setName("SOAP-" + DOMNodeToSchemaItemConverterTask.class.getSimpleName()+"-" +Thread.currentThread().getId());
        SchemaItem inlineSchema = null;


       String inputXMLString = writeXMLElementToString(node);
        // writeXMLElementToString returns an empty string on failure, so a failed serialization
        // ends here with null.
        if(inputXMLString != null && !inputXMLString.isEmpty()){
            inlineSchema = convertXMLStringToSchemaItem(inputXMLString);
            return inlineSchema;
        }
        else {
            return inlineSchema;
        }

    }

    /*
     *  Parses the schema string into an XSDSchema and wraps it as a SchemaItem
     */

    private SchemaItem convertXMLStringToSchemaItem(String xmlelement){

        SchemaItem inlineSchema = null;

        if( xmlelement != null && ! xmlelement.isEmpty()) {
        	
        	// The resource URI is the source URL with its extension replaced, e.g. a path ending
        	// service.wsdl becomes one ending service.xsd.
        	URI sourceURI = URI.createURI(sourceUrl.toString()).trimFileExtension();
        	sourceURI = sourceURI.appendFileExtension("xsd");
        	
            // Encodes as UTF-8, the charset the parser assumes without an XML declaration.
            ByteArrayInputStream binStream =new ByteArrayInputStream(xmlelement.trim().getBytes(StandardCharsets.UTF_8));

            Map<String,Boolean> options = new HashMap<String, Boolean>();
            options.put("DECLARE_XML", Boolean.TRUE);
            options.put("FORMATTED", Boolean.TRUE);

            try {
                XSDSchema xsdSchema = null;
                ResourceSet resourceSet = new ResourceSetImpl();
                Resource schemaResource = resourceSet.createResource(sourceURI, "xsd");
                schemaResource.load(binStream, Collections.EMPTY_MAP);
                // get(0) throws if the resource loads with no contents; like any parse failure,
                // this is caught below and the method returns null.
                xsdSchema = (XSDSchema) schemaResource.getContents().get(0) ;
                
                // A missing or empty target namespace is replaced with the constructor's namespace
                // before wrapping, so the SchemaItem receives that namespace.
                if (xsdSchema != null && (xsdSchema.getTargetNamespace() == null || xsdSchema.getTargetNamespace().isEmpty())) {
                	xsdSchema.setTargetNamespace(this.namespace);
                }
                

                if (xsdSchema != null) {
                    inlineSchema= SchemaItem.getInstance(xsdSchema.getTargetNamespace(), xsdSchema, sourceUrl, true, index,enclosedByDefn);
                }

            } catch (Exception e) {
                logger.error("IOException occurred for " + "WSDLFlattener"  + "::"
                    + "convertStringToXSDSchema." + getStackTrace(e));
            }

            return inlineSchema;
        }

        return inlineSchema;
    }
    
    /**
     * Copies namespace declarations the schema element needs from the enclosing WSDL Definition,
     * so the schema still binds them once serialized on its own. Only direct xsd:import children
     * count, and import namespaces the element already declares are dropped. An unbound target
     * namespace is declared with the WSDL's prefix for it, and each remaining import namespace is
     * bound under every prefix the WSDL uses for it.
     */
    public void handleImports(Node root)
    {
    	NodeList children = root.getChildNodes();
        String targetNamespace="";
        if (root.getAttributes().getNamedItem("targetNamespace")!=null)
            targetNamespace = root.getAttributes().getNamedItem("targetNamespace").getNodeValue().toString();
        List imports = new ArrayList();
        for (int i = 0; i < children.getLength(); i++) 
        {
            Node child = children.item(i);
            if (child instanceof Element) 
            {
                Element ce = (Element) child;
                if ("http://www.w3.org/2001/XMLSchema".equals(ce.getNamespaceURI())) 
                {
                    if ("import".equals(ce.getLocalName())) 
                    {
                           imports.add(ce);
                    }
                }
            }
        }
        
        Set<String> namespaces=new HashSet<String>();
        
        Iterator iter = imports.iterator();
        while (iter.hasNext())
        {
        	Element ce = (Element) iter.next();
        	String namespace= ce.getAttribute("namespace");
        	namespaces.add(namespace);
        }

        NamedNodeMap attributes= root.getAttributes();
        Map<String,String> schemaPrefixNamespaceMap =new HashMap<String,String>();
        Map<String,String> schemaNamespacePrefixMap = null;
        for (int i=0; i<attributes.getLength();i++)
        {
        	Node attr=attributes.item(i);
        	// A declaration of the XML Schema namespace under any prefix is repeated under the
        	// prefix xsd, so xsd is bound on this element whenever that namespace is.
        	if (attr.getNodeName().startsWith("xmlns"))
        	{
        		if ("http://www.w3.org/2001/XMLSchema".equals(attr.getNodeValue()))
        			((Element)root).setAttribute("xmlns:"+"xsd", attr.getNodeValue());
        		if (namespaces.contains(attr.getNodeValue()))
        		{
        			schemaPrefixNamespaceMap.put(attr.getLocalName(), attr.getNodeValue());
        			
        		}
        				
        	}
        }
        schemaNamespacePrefixMap = transformKeyValueMapToValueKey(schemaPrefixNamespaceMap);
        Map<String,String> wsdlPrefixNmspcMap = enclosedByDefn.getNamespaces();
        Map<String,String> wsdlNmspcMapPrefix = transformKeyValueMapToValueKey(wsdlPrefixNmspcMap);
        
        // Import namespaces already declared on the schema element need no copy; only the rest are
        // looked up in the WSDL.
        namespaces.removeAll(schemaPrefixNamespaceMap.values());
        if (!schemaNamespacePrefixMap.containsKey(targetNamespace)  && targetNamespace != null && !targetNamespace.isEmpty())
        {
        	String prefix=wsdlNmspcMapPrefix.get(targetNamespace);
    		((Element)root).setAttribute("xmlns:"+prefix, targetNamespace);
        }
        
        for (String namespaceEntry : namespaces)
        
        {
            Map<String,String> wsdlNmspcMapPrefixMultiple = transformKeyValueMapToValueKeyNew(wsdlPrefixNmspcMap);
        	// A namespace the WSDL does not declare is skipped; one declared under several
        	// prefixes comes back comma-joined, e.g. ns1,ns2, and each prefix is declared.
        	String prefix=wsdlNmspcMapPrefixMultiple.get(namespaceEntry);
        	if (prefix == null)
        		continue;
        	if (prefix.contains(","))
        	{
        		String[] prefixArr=prefix.split(",");
        		for (String pre : prefixArr)
        			((Element)root).setAttribute("xmlns:"+pre, namespaceEntry);
        	}
        	else
        	{
        		((Element)root).setAttribute("xmlns:"+prefix, namespaceEntry);
        	}
        	
        }
    }
    
   

    /**
     * Inverts a map; when several keys share a value, the key iterated last wins.
     */
    public static <V, K> Map<V, K> transformKeyValueMapToValueKey(Map<K,V> inputMap){
        Map<V, K> outputMap = new HashMap<>();
        inputMap.forEach((k, v)->outputMap.put(v, k));
        return outputMap;
    }
    
    /**
     * Inverts a map while keeping every key, joining keys that share a value with commas. For
     * example {ns1=urn:a, ns2=urn:a} gives urn:a=ns1,ns2, or ns2,ns1 depending on HashMap order.
     * The joined result is a String, so this fits String keys only.
     */
    public static <V, K> Map<V, K> transformKeyValueMapToValueKeyNew(Map<K,V> inputMap){
        Map<V, K> outputMap = new HashMap<>();
        for (Map.Entry<K, V> entry : inputMap.entrySet())
        {
        	
            if (outputMap.containsKey(entry.getValue()))
            {
            	outputMap.put(entry.getValue(), (K) (outputMap.get(entry.getValue())+ 
            			"," + entry.getKey()));
            	
            }
            else 
            	outputMap.put(entry.getValue(), entry.getKey());

        }
        return outputMap;
    }
    
    /**
     * Changes the node through handleImports before serializing, so the caller's DOM keeps the
     * added declarations. Output is UTF-8, indented four spaces and has no XML declaration. Any
     * failure, including a missing transformer factory, is logged and yields an empty string.
     */
    private String writeXMLElementToString(Node rootNode) {
    	handleImports(rootNode);
        try {
            TransformerFactory tfactory = WSDLReaderUtil.getTransformerFactory();
	    	if (tfactory != null)
	    	{
	    		Transformer transformer = tfactory.newTransformer();

		        // Format the xml.
				transformer.setOutputProperty(OutputKeys.INDENT, "yes");
				transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
				transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
				transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
				StreamResult result = new StreamResult(new StringWriter());
				rootNode.normalize();
				DOMSource source = new DOMSource(rootNode);
				transformer.transform(source, result);
				String xmlString = result.getWriter().toString();
				return xmlString;
	    	}
	    	else
	    		throw new Exception("Failed to load transformer factory");
		} catch (TransformerException e) {
			logger.error("Error in WSDLFlattener::writeXMLElementToString for element to XSDSchema. "
					+ getStackTrace(e));
		} catch (Exception e) {
			logger.error(DOMNodeToSchemaItemConverterTask.class.getSimpleName() + " :: Error in transforming inline schema node to string "+getStackTrace(e));
		}
        return "";
	}

    /*
     *  Extract the stack trace from exception
     */
    private String getStackTrace(Exception e) {
        // Collects only the stack frames, one per line; the exception's class, message and cause
        // are left out.
        StringBuilder sb = new StringBuilder("");
        for (StackTraceElement element : e.getStackTrace()) {
            sb.append(element.toString());
            sb.append("\n");
        }
        return sb.toString();
    }


}
