/*
 * Builds one self-contained WSDL definition for a SOAP service binding from its abstract WSDL and
 * everything that WSDL pulls in. The constructor resolves the abstract WSDL's location from the
 * binding's port type WSDL location and reads it from an OSGi bundle. createStandaloneDefinition
 * then walks WSDL imports recursively, loads the inline schemas of every collected definition on a
 * thread pool, and follows schema include and import chains through the schema cache. It groups
 * all schemas by target namespace, merges each group on a second pool, and writes the result into
 * the types section before copying messages and the port type. The fields inlineSchemaSet and
 * externalSchemaSet accumulate across that single call, and definition and schema items are marked
 * as added so each is expanded only once.
 */
package com.tibco.bw.binding.soap.runtime.wsdlgen;

import com.ibm.wsdl.extensions.schema.SchemaImpl;
import com.tibco.bw.binding.soap.axis2.runtime.impl.SoapBindingFactory;
import com.tibco.bw.binding.soap.model.axis2.SOAPServiceBinding;
import com.tibco.bw.binding.soap.runtime.wsdlgen.impl.WSDLCache;
import com.tibco.bw.binding.soap.runtime.wsdlgen.impl.XsdSchemaResourceCacheImpl;
import com.tibco.bw.cache.runtime.wsdl.loc.LocWsdlCacheService;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.wsdl.Definition;
import javax.wsdl.Fault;
import javax.wsdl.Import;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.PortType;
import javax.wsdl.Types;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.InputSource;

/**
 * This class is used to create a standalone definition for a SOAP service binding. It collects the inline and
 * referenced schemas of the abstract wsdl and its imports, merges them per namespace into the types tag,
 * then adds the messages and the port type.
 */

public class WSDLFlattener extends SOAPConstants {
    /**
     * Maps well-known namespace URIs to preferred prefixes and is read only by getPrefix. All
     * three XML Schema versions map to "xsd", so a second one needing a prefix in the same
     * definition gets a counter suffix such as "xsd0".
     */
    private final static Map<String,String> STANDARD_NAMESPACES_PREFIX_MAP = new HashMap<String,String>(); 
    
    /**
     * Holds the item read in the constructor. It stays null when the location could not be
     * resolved or the document could not be read, and createStandaloneDefinition then skips all
     * building.
     */
    private DefinitionItem abstractWsdlDefinitionItem;
    /**
     * The output definition is created empty in the constructor with the shared extension
     * registry, filled by createStandaloneDefinition and returned from it.
     */
    private Definition standaloneDefinition;
    Set<DefinitionItem> importedDefinitionItem = new HashSet<DefinitionItem>();
    private ExtensionRegistry extensionRegistry;
    /**
     * Both caches wrap the same module WSDL cache from the binding context. definitionCache
     * resolves bundles, bundle URLs and WSDL imports by namespace, and xsdCache resolves schemas
     * by namespace or by base URI plus location.
     */
    private WSDLCache definitionCache;
    private IXsdSchemaResourceCache xsdCache;
    private final ServiceEndpointData serviceData;
    private final SOAPServiceBinding serviceBinding;
    /**
     * The port type QName fixes the output's target namespace and QName, and selects which port
     * type copyAllMessages takes from the source definitions.
     */
    private final QName qNamePortType;
    protected BundleContext soapRuntimeBundleContext;
    /**
     * The application module's bundle context is the home bundle: it opens WSDL resources whose
     * URL host matches its bundle URL, and it is the base for relative and same-bundle platform
     * locations.
     */
    protected BundleContext applicationBundleContext;
    /**
     * Set only as the last step of the constructor, so it is true whenever the constructor returns
     * normally.
     */
    private boolean isInitialized = false;
    /**
     * Filled by processDefinitionImports (namespace-only imports and located .xsd imports) and by
     * populateInlineSchemaSet, and used as the roots for the include/import walk.
     */
    private Set<SchemaItem> inlineSchemaSet = new HashSet<SchemaItem>();
    /**
     * Ends up holding every inline schema plus every schema reached from them, and is the set that
     * is grouped and merged into the types section.
     */
    private Set<SchemaItem> externalSchemaSet = new HashSet<SchemaItem>();
    
    /**
     * Registers EMF resource factories by file extension in the global registry when the class
     * loads, so .xml, .xsd and .ecore resources loaded through EMF get a matching factory; it also
     * fills the prefix map.
     */
    static
    {
        org.eclipse.emf.ecore.resource.Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("xml",
                new XMLResourceFactoryImpl());
        
        org.eclipse.emf.ecore.resource.Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(
                "xsd", new XSDResourceFactoryImpl());
        org.eclipse.emf.ecore.resource.Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(
                "ecore", new EcoreResourceFactoryImpl());

        STANDARD_NAMESPACES_PREFIX_MAP.put("http://schemas.xmlsoap.org/soap/http", "soaphttp");
        STANDARD_NAMESPACES_PREFIX_MAP.put("http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS", "soapjms");
        STANDARD_NAMESPACES_PREFIX_MAP.put("http://schemas.xmlsoap.org/wsdl/", "wsdl");
        STANDARD_NAMESPACES_PREFIX_MAP.put("http://www.w3.org/2005/05/wsdl", "wsdl2");
        STANDARD_NAMESPACES_PREFIX_MAP.put("http://www.w3.org/2001/XMLSchema-instance", "xmi");
        STANDARD_NAMESPACES_PREFIX_MAP.put("http://www.w3.org/2001/XMLSchema", "xsd");
        STANDARD_NAMESPACES_PREFIX_MAP.put("http://www.w3.org/2000/10/XMLSchema", "xsd");
        STANDARD_NAMESPACES_PREFIX_MAP.put("http://www.w3.org/1999/XMLSchema","xsd");
        STANDARD_NAMESPACES_PREFIX_MAP.put("http://schemas.xmlsoap.org/soap/encoding/", "soapenc11");
        STANDARD_NAMESPACES_PREFIX_MAP.put("http://www.w3.org/2001/12/soap-encoding", "soapenc12");
        STANDARD_NAMESPACES_PREFIX_MAP.put("http://schemas.xmlsoap.org/wsdl/mime/", "mime");
    }
    
    private final Logger logger = LoggerFactory.getLogger("com.tibco.bw.binding.soap");

	
	/**
	 * Creates a new flattener on every call, with no reuse. All constructor work, including
	 * locating and reading the abstract WSDL, runs here, so any exception from it reaches the
	 * caller.
	 */
	public static WSDLFlattener getInstance(ServiceEndpointData service)
	{
		WSDLFlattener flattener = new WSDLFlattener(service);
		return flattener;
	}
	
	/**
	 * Because definition items are marked as added during the import walk, a second call on the
	 * same instance finds the abstract item already marked and collects no definitions. When the
	 * instance is not initialized or the abstract item is null, the empty definition is returned
	 * and the info message is still logged.
	 */
	public Definition createStandaloneDefinition()
	{
		if (isInitialized && abstractWsdlDefinitionItem != null)
		{
			try 
			{
				// A missing port type QName raises a WSDLException that the catch below turns into
				// an error log. The definition is then returned without namespaces, types or
				// messages.
				if (qNamePortType == null)
				{
					throw new WSDLException("WSDLFlattener::createStandaloneDefinition No qualified port available to generate wsdl.", "WSDLException");
				}
				
				// Returns the abstract item plus every WSDL reached through imports. As a side
				// effect it adds schemas to inlineSchemaSet, so it must run before the inline
				// schema set is built below.
				Set<DefinitionItem> definitionItemSet = processDefinitionImports(abstractWsdlDefinitionItem, new HashSet<DefinitionItem>());
				
				// The binding's own target namespace gets the preferred prefix "bwh" only when no
				// existing prefix maps to it. addNamespaceToDefinition picks a suffixed prefix if
				// "bwh" is taken.
				if (!standaloneDefinition.getNamespaces().containsValue(serviceData.getRequestHandler().getSoapServiceBinding().getTargetNamespace()))
				{
				    addNamespaceToDefinition(standaloneDefinition, "bwh", serviceData.getRequestHandler().getSoapServiceBinding().getTargetNamespace());
				}
				
				// Target namespace and QName both come from the port type, for example a port type
				// {urn:a}OrderPT yields a definition named {urn:a}OrderPT.
				standaloneDefinition.setTargetNamespace(qNamePortType.getNamespaceURI());
				standaloneDefinition.setQName(new QName(qNamePortType.getNamespaceURI(), qNamePortType.getLocalPart()));
				
				addStandardNamespaces(standaloneDefinition);
				
				// Types is created here only if absent; addSchemaTypesForTargetDefinition has the
				// same fallback, so either path leaves a Types in place.
				if (standaloneDefinition.getTypes() == null)
				{
					standaloneDefinition.setExtensionRegistry(WSDLReaderUtil.getExtensionRegistry());
					Types types = standaloneDefinition.createTypes();
					standaloneDefinition.setTypes(types);
				}
				
				// Loads the schemas in every collected definition's types section in parallel and
				// registers each schema's namespace on the output. The result is added to the
				// schemas already gathered from imports.
				Set<SchemaItem> inlineSchemas4wsdls = populateInlineSchemaSet(standaloneDefinition,definitionItemSet);
			    inlineSchemaSet.addAll(inlineSchemas4wsdls);		
				
				//now  resolve external schema included in all these inline schema
				Set<SchemaItem> externalSchemasReferred = populateExternalSchemaSetReferred(inlineSchemaSet);
	            // The referred set already contains each inline schema. Adding inlineSchemaSet as
	            // well keeps inline schemas whose reference walk found nothing.
	            externalSchemaSet.addAll(externalSchemasReferred);
	            externalSchemaSet.addAll(inlineSchemaSet);
				
                //group the schema items by target namespace and merge each group into a single XSDSchema object
                if (logger.isDebugEnabled())
                {
                    logger.debug(new StringBuilder("WSDLFlattener ::createStandaloneDefinition ")
                    	.append(" Merging all schema set for target definition. Schema Set size=")
                    	.append(externalSchemaSet.size())
                    	.toString());
                }
                // Groups schemas by target namespace. For example a.xsd and b.xsd in urn:A and
                // c.xsd in urn:B give {urn:A: [a, b], urn:B: [c]}, which yields two merge tasks
                // below.
                Map<String, List<SchemaItem>> schemaMap = new HashMap<String, List<SchemaItem>>();
                for (SchemaItem item : externalSchemaSet)
                {
                    if (schemaMap.containsKey(item.getTargetNamespace()))
                    {
                        schemaMap.get(item.getTargetNamespace()).add(item);
                    } else
                    {
                        List<SchemaItem> schemalist = new ArrayList<SchemaItem>();
                        schemalist.add(item);
                        schemaMap.put(item.getTargetNamespace(), schemalist);
                    }
                }
                List<XSDSchemaMerger> mergerTaskList = new ArrayList<XSDSchemaMerger>();
                // The merge tasks are created in HashMap key order, which is unspecified, so the
                // order of schema elements in the output types section does not follow the input
                // order.
                for (String namespace : schemaMap.keySet())
                {
                    List<SchemaItem> schemalist = schemaMap.get(namespace);
                    if (logger.isDebugEnabled())
                    {
                        logger.debug(new StringBuilder("WSDLFalttener ")
                        	.append("Merging schema content for target definition with namespace ")
                        	.append(namespace).append(" no of resources=")
                        	.append(schemalist.size())
                        	.toString());
                    }
                    XSDSchemaMerger mergertask = new XSDSchemaMerger(namespace, schemalist);
                    mergerTaskList.add(mergertask);
                }
                List<XSDSchema> mergedSchemalist = null;
                // Merges the namespace groups in parallel. Groups whose merge fails, is cancelled
                // or returns null are missing from the list, and their schemas are absent from the
                // output.
                mergedSchemalist = executeSchemaMerging(mergerTaskList);
                addSchemaTypesForTargetDefinition(standaloneDefinition,mergedSchemalist);
				
				// Runs after the schemas are in place. It copies the messages of every collected
				// definition and the matching port type.
				copyAllMessages(standaloneDefinition, definitionItemSet);
			} catch (WSDLException e2) 
			{
				logger.error(new StringBuilder(" SOAP Service Binding named ")
					.append(serviceBinding.getName())
					.append(" , no qualified port name available for wsdl generation.")
					.toString());
			}
		}
		// Logged after both the built and the skipped path, and also after the WSDLException path.
		logger.info(new StringBuilder(" SOAP Service Binding named ")
			.append(serviceBinding.getName())
			.append(" online wsdl request completed successfully")
			.toString());
		return standaloneDefinition;
	}	

	/**
	 * The order matters: getServiceBindingDefinition needs applicationBundleContext and
	 * definitionCache, and readServiceDefinition needs both caches and qNamePortType for its debug
	 * log.
	 */
	private WSDLFlattener(ServiceEndpointData service)
	{
		serviceData = service;
		soapRuntimeBundleContext = SoapBindingFactory.getBundleContext();
		// The application bundle is found by the module bundle ID held in the binding context.
		applicationBundleContext = soapRuntimeBundleContext.getBundle(serviceData.getBindingCtx().getAppModuleBundleID()).getBundleContext();
		serviceBinding = (SOAPServiceBinding) serviceData.getBindingConfig().getBindingModel();
		qNamePortType = serviceBinding.getPortTypeQName();
		definitionCache = new WSDLCache((LocWsdlCacheService) serviceData.getBindingCtx().getGenXdmWSDLModuleCache());
		xsdCache = new XsdSchemaResourceCacheImpl((LocWsdlCacheService) serviceData.getBindingCtx().getGenXdmWSDLModuleCache());
		URL abstractWsdlDefnURL = getServiceBindingDefinition();
		// A null URL from the previous step makes readServiceDefinition return null, leaving the
		// abstract item null.
		abstractWsdlDefinitionItem = readServiceDefinition(abstractWsdlDefnURL);
		standaloneDefinition = WSDLReaderUtil.getWSDLFactory().newDefinition();
		standaloneDefinition.setExtensionRegistry(WSDLReaderUtil.getExtensionRegistry());
		isInitialized = true;
	}

    /**
     * Method takes in Definition and a list of schemas and adds the schemas into the
     * types of the definition.
     * @param targetDefn
     * @param schemalist
     * 
     */
    protected void addSchemaTypesForTargetDefinition(Definition targetDefn, List<XSDSchema> schemalist)
    {
        Types types = null;
	    if (targetDefn.getTypes() != null)
	    {
	        types = targetDefn.getTypes();
	    }
	    else
	    {
	        types = targetDefn.createTypes();
	    }
	    
	    for (XSDSchema xsdschema : schemalist) 
        {
	        if (xsdschema != null && xsdschema.getElement() != null)
	        {
	            if (logger.isDebugEnabled())
	            {
	                logger.debug(new StringBuilder("WSDLFalttener::addSchemaTypesForTargetDefinition")
	                .append(" Adding schema item to target definition ")
	                .append(xsdschema.getTargetNamespace())
                    .toString());
	            }
	        	javax.wsdl.extensions.schema.Schema schemaToAdd = new SchemaImpl();
                schemaToAdd.setElement(xsdschema.getElement());
                // The element type is always the 2001 XML Schema QName, whatever schema namespace
                // version the source used.
                schemaToAdd.setElementType(new QName("http://www.w3.org/2001/XMLSchema","schema"));

                String prefix = targetDefn.getPrefix(xsdschema.getTargetNamespace());
                // When the namespace has no prefix yet, getPrefix picks one such as "tns" or
                // "tns0", and it is bound so that references into this schema can be written.
                if (prefix == null || prefix.isEmpty())
                {
                    prefix = getPrefix(xsdschema.getTargetNamespace(), targetDefn.getNamespaces());
                    targetDefn.addNamespace(prefix, xsdschema.getTargetNamespace());
                }
                
                types.addExtensibilityElement(schemaToAdd);
	        }
        }
        targetDefn.setTypes(types);
    }
    
    /**
     * Same as addSchemaTypesForTargetDefinition, but adds each SchemaItem's own schema element
     * without merging. Items with no XSDSchema are skipped.
     */
    protected void copySchemaTypesForTargetDefinition(Definition targetDefn, Set<SchemaItem> schemaSet)
	{
	    Types types = null;
	    if (targetDefn.getTypes() != null)
	    {
	        types = targetDefn.getTypes();
	    }
	    else
	    {
	        types = targetDefn.createTypes();
	    }

	    Iterator<SchemaItem> iter = schemaSet.iterator();
	    while (iter.hasNext() && types != null) 
	    {
			SchemaItem schemaItem = iter.next();
			javax.wsdl.extensions.schema.Schema schemaToAdd = new SchemaImpl();
			if (schemaItem.getXSDSchema() != null)
			{
			    if (logger.isDebugEnabled())
			    {
			        logger.debug(new StringBuilder("WSDLFalttener::copySchemaTypesForTargetDefinition")
			        .append(" Adding schema item to target definition ")
			        .append(schemaItem.toString())
                    .toString());
			    }
				schemaToAdd.setElement(schemaItem.getXSDSchema().getElement());
				schemaToAdd.setElementType(new QName("http://www.w3.org/2001/XMLSchema","schema"));

				String prefix = targetDefn.getPrefix(schemaItem.getTargetNamespace());
				if (prefix == null || prefix.isEmpty())
				{
					prefix = getPrefix(schemaItem.getTargetNamespace(), targetDefn.getNamespaces());
					targetDefn.addNamespace(prefix, schemaItem.getTargetNamespace());
				}
				
				types.addExtensibilityElement(schemaToAdd);
			}
		}
	    targetDefn.setTypes(types);
	}
    
    /**
     * The local externalSchemaSet shadows the field of the same name. It is returned and the
     * caller adds it to the field. visitedSchemaSet is shared by every walk started here, so a
     * schema reached from two inline schemas is expanded once.
     */
    protected Set<SchemaItem> populateExternalSchemaSetReferred(Set<SchemaItem> inlineSchemaSet) 
    {
        Set<SchemaItem> externalSchemaSet = new HashSet<SchemaItem>();
        Set<SchemaItem> visitedSchemaSet = new HashSet<SchemaItem>();
        
        for (SchemaItem inlineSchema : inlineSchemaSet) 
        {
            URI baseResourceURI = URI.createURI(inlineSchema.getResourceURL().toString());
            List<XSDSchemaContent> includeTagList = new ArrayList<XSDSchemaContent>();
            List<XSDSchemaContent> annotationTagList = new ArrayList<XSDSchemaContent>();
            // The inline schema is added before its references, so it is in the result even when
            // it references nothing.
            externalSchemaSet.add(inlineSchema);
            
            // Only the leading contents are scanned. Annotations are skipped, includes and imports
            // are followed, and the loop breaks at the first other component, since XML Schema
            // places includes and imports before any declarations.
            for (XSDSchemaContent content : inlineSchema.getXSDSchema().getContents()) 
            {
                if (content instanceof XSDAnnotation) 
                {
                    annotationTagList.add(content);
                    continue;
                }
                else if ((content instanceof XSDInclude) || (content instanceof XSDImport))
                {
                    URI location = null;
                    String namespace = "";
                    
                    // An include takes the including schema's target namespace. Without a location
                    // the namespace stays empty and a null location is passed to the cache.
                    if (content instanceof XSDInclude)
                    {
	                    XSDInclude includeTag = (XSDInclude) content;
	                    if (includeTag.getSchemaLocation() != null && !includeTag.getSchemaLocation().isEmpty()) 
	                    {
	                        location = URI.createURI(includeTag.getSchemaLocation());
	                        namespace = inlineSchema.getXSDSchema().getTargetNamespace();
	                    }
	                    
	                    // The include is resolved against the inline schema's resource URL, so a
	                    // location such as "common.xsd" is found next to the WSDL holding the
	                    // inline schema.
	                    SchemaItem resolvedSchema = xsdCache.resolveXSDSchema(namespace, baseResourceURI, location);
	                    includeTagList.add(includeTag);
	                    searchRecursive(resolvedSchema, externalSchemaSet, visitedSchemaSet);
                    }
                    
                    if (content instanceof XSDImport)
                    {
	                    XSDImport importTag = (XSDImport) content;
	                    namespace = importTag.getNamespace();
	                    location = importTag.getSchemaLocation() != null && !importTag.getSchemaLocation().isEmpty() ? URI.createURI(importTag.getSchemaLocation()) : null;
	                    // An import with a namespace but no location pulls in every schema the
	                    // cache holds for that namespace, each one walked recursively.
	                    if (location == null && namespace != null && !namespace.isEmpty())
	                    {
	                        List<SchemaItem> schemaItemList = xsdCache.resolveXSDSchema(namespace);
                            for (SchemaItem resolvedSchema : schemaItemList) 
                            {
                                searchRecursive(resolvedSchema, externalSchemaSet, visitedSchemaSet);
                            }
	                        continue;
	                    }
	                    
	                    // A located import is resolved against the inline schema's URL. An import
	                    // with neither location nor namespace reaches here with null for both.
	                    SchemaItem resolvedSchema = xsdCache.resolveXSDSchema(namespace, baseResourceURI, location);
	                    searchRecursive(resolvedSchema, externalSchemaSet, visitedSchemaSet);
                    }
                }
                else
                {
                    break;
                }
            }
            // Marked only after its references are walked. Later searchRecursive calls that reach
            // this schema return at once instead of adding it again.
            inlineSchema.markAddedToDefinition();
        }
        return externalSchemaSet;
    }
    
    /**
     * 
     * @param rootSchema
     * @param resultSchemaSet
     * @param visitedSchemaSet
     */
    protected void searchRecursive(SchemaItem rootSchema, Set<SchemaItem> resultSchemaSet, Set<SchemaItem> visitedSchemaSet) 
    {
        if (rootSchema == null || rootSchema.getXSDSchema() == null)
        {
        	return;
        }
        
        // Schemas already marked as added, such as inline schemas already scanned or
        // namespace-only imports handled earlier, are not expanded again.
        if (rootSchema.isAddedToDefinition() || resultSchemaSet.contains(rootSchema))
        {
            return;
        }
        
        if (visitedSchemaSet.contains(rootSchema))
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(new StringBuilder("WSDLFlattener::searchRecursive for schema =")
                .append(rootSchema.toString())
                .append(" resource is already in visitor stack.")
                .toString());
            }
            return;
        }
        
        URI baseResourceURI = URI.createURI(rootSchema.getResourceURL().toString());
        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuilder("WSDLFlattener::searchRecursive for schema =")
            .append(rootSchema.toString())
            .toString());
        }
        
        List<XSDSchemaContent> includeTagList = new ArrayList<XSDSchemaContent>();
        List<XSDImport> importTagList = new ArrayList<XSDImport>();
        resultSchemaSet.add(rootSchema);
        visitedSchemaSet.add(rootSchema);
        
        // Includes come from the SchemaItem's own list. An include without a location is resolved
        // with an empty namespace and a null location.
        for (XSDInclude includeTag : rootSchema.getIncludeTagList()) 
        {
            URI locationURI = null;
            String namespace = "";
            if (includeTag.getSchemaLocation() != null && !includeTag.getSchemaLocation().isEmpty()) 
            {
                locationURI = URI.createURI(includeTag.getSchemaLocation());
                namespace = rootSchema.getXSDSchema().getTargetNamespace();
                includeTagList.add(includeTag);
            }
            
            SchemaItem resolvedSchema = xsdCache.resolveXSDSchema(namespace, baseResourceURI, locationURI);
            searchRecursive(resolvedSchema, resultSchemaSet, visitedSchemaSet);
        }
        
        for (XSDImport importTag : rootSchema.getImportTagList()) 
        {
            URI locationURI = null;
            String namespace = "";
            namespace = importTag.getNamespace();
            locationURI = importTag.getSchemaLocation() != null && !importTag.getSchemaLocation().isEmpty() ? URI.createURI(importTag.getSchemaLocation()) : null;
            importTagList.add(importTag);
            
            // A namespace-only import walks every cached schema of that namespace and marks each
            // one afterwards, so later imports of the same namespace skip them.
            if (locationURI == null && namespace != null && !namespace.isEmpty())
            {
                List<SchemaItem> schemaItemList = xsdCache.resolveXSDSchema(namespace);
                for (SchemaItem resolvedSchema : schemaItemList) 
                {
                    searchRecursive(resolvedSchema, resultSchemaSet, visitedSchemaSet);
                    resolvedSchema.markAddedToDefinition();
                }
                continue;
            }
            else if (locationURI != null && namespace != null && !namespace.isEmpty())
            {
                SchemaItem resolvedSchema = xsdCache.resolveXSDSchema(namespace, baseResourceURI, locationURI);
                if (resolvedSchema != null)
                {
                    searchRecursive(resolvedSchema, resultSchemaSet, visitedSchemaSet);
                }
            }
        }
        // Marked after all children are done, the same rule as for inline schemas.
        rootSchema.markAddedToDefinition();
        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuilder("WSDLFlattener::searchRecursive completed for schema =")
            .append(rootSchema.toString())
            .toString());
        }
    }

    /**
     * locate abstract wsdl definition , where the service binding is defined. 
     * @return URL
     */
    protected URL getServiceBindingDefinition()
    {
        URL resolvedUrl = null;
        URI tempURI = URI.createURI(serviceBinding.getPortTypeWSDLLocation());
        
        if (tempURI.isRelative())
        {
            String bundleName = applicationBundleContext.getBundle().getSymbolicName();
            URL bundleURL = definitionCache.getBundleURL(applicationBundleContext.getBundle());
            String[] segments = tempURI.segments();
            // Drops the first segment, so segments [MyModule, Resources, a.wsdl] leave [Resources,
            // a.wsdl].
            String[] relativePathSegments = Arrays.copyOfRange(segments, 1, segments.length);
            URI resolvedBaseURI = URI.createURI(bundleURL.toExternalForm());
            URI relativeResourceURI = URI.createURI("/").appendSegments(relativePathSegments);
            try
            {
                URI resolved = definitionCache.resolveURI(relativeResourceURI, resolvedBaseURI);
                resolvedUrl = new URL(resolved.toString());
                // Only the relative case returns early on success. A failure is logged and falls
                // through to the platform check, which a relative URI does not match, so null is
                // returned.
                return resolvedUrl;
            } catch (URISyntaxException e)
            {
               logger.error(new StringBuilder("WSDLFlattener::getAbstractWsdlLocation() Failed with URISyntaxException ")
                .append(e.getStackTrace().toString())
                .toString(), e);
            } catch (MalformedURLException e)
            {
                logger.error(new StringBuilder("WSDLFlattener::getAbstractWsdlLocation() Failed with MalformedURLException ")
                .append(this.getStackTrace(e))
                .toString());
            } catch (IOException e)
            {
                logger.error(new StringBuilder("WSDLFlattener::getAbstractWsdlLocation() Failed with IOException ")
                .append(this.getStackTrace(e))
                .toString());
            }
        }
        
        if (tempURI.isPlatformResource())
        {
            String bundleName = applicationBundleContext.getBundle().getSymbolicName();
            URL bundleURL = definitionCache.getBundleURL(applicationBundleContext.getBundle());
            // toPlatformString(true) turns platform:/resource/Proj/x/a.wsdl into the decoded path
            // "/Proj/x/a.wsdl", whose first segment "Proj" is compared with the application
            // bundle's symbolic name.
            tempURI = URI.createURI(URI.createURI(serviceBinding.getPortTypeWSDLLocation()).toPlatformString(true));
            
            String[] segments = tempURI.segments();
            String targetBundleName = segments[0];
            
            if (!bundleName.equals(targetBundleName)) 
            {
                Bundle targetBundle = definitionCache.getBundle(targetBundleName);
                // When the named bundle is not known, the abstract WSDL is looked up by the port
                // type's namespace and used only if exactly one definition matches.
                if (targetBundle == null)
                {
                    List<DefinitionItem> defnlist = definitionCache.resolveWsdlDefinition(serviceBinding.getPortTypeQName().getNamespaceURI());
                    if (defnlist != null && defnlist.size() == 1)
                    {
                        DefinitionItem defn = defnlist.get(0);
                        URL defnURL = defn.getResourceURL();
                        return defnURL;
                    }
                    else
                    {
                        // Reached both when no definition and when several definitions match, and
                        // null is returned either way.
                        logger.error(new StringBuilder("Duplicate service definitions available for service binding named ")
                        .append(serviceBinding)
                        .append(" Port QName=")
                        .append(serviceBinding.getPortTypeQName().toString())
                        .append(". Service definition can't be generated")
                        .toString());
                        return null;
                    }
                }
                    
                // A different, known bundle replaces the base URL, so the remaining path is
                // resolved inside that bundle.
                URL targetDefinitionBundleURL = definitionCache.getBundleURL(targetBundle);
                bundleURL = targetDefinitionBundleURL;
            }
            
            String[] relativePathSegments = Arrays.copyOfRange(segments, 1, segments.length);
            URI resolvedBaseURI = URI.createURI(bundleURL.toExternalForm());
            URI relativeResourceURI = URI.createURI("/").appendSegments(relativePathSegments);
            try 
            {
                URI resolved = definitionCache.resolveURI(relativeResourceURI, resolvedBaseURI);
                resolvedUrl = new URL(resolved.toString());
            } catch (URISyntaxException e)
            {
                logger.error(new StringBuilder("WSDLFlattener::getAbstractWsdlLocation() Failed with URISyntaxException ")
                .append(this.getStackTrace(e))
                .toString());
            }catch (MalformedURLException e)
            {
                logger.error(new StringBuilder("WSDLFlattener::getAbstractWsdlLocation() Failed with MalformedURLException ")
                .append(getStackTrace(e))
                .toString());
            }catch (IOException e)
            {
                logger.error(new StringBuilder("WSDLFlattener::getAbstractWsdlLocation() Failed with IOException ")
                .append(getStackTrace(e))
                .toString());
            }
        }
        return resolvedUrl; 
    }
        
    /**
     * Reads the wsdl definition at the given URL from its bundle.
     * @param asbtracWSDLUrl
     * @return DefinitionItem
     */
    @SuppressWarnings("resource")
    public DefinitionItem readServiceDefinition(URL asbtracWSDLUrl)
    {
        DefinitionItem defnItem = null;
        
        try {
            if (asbtracWSDLUrl == null)
                return defnItem;
            boolean isResourcePresent = definitionCache.resourcePresent(asbtracWSDLUrl);
            
            // documentURI starts as "/" and is replaced by the URL's URI form. If that form is not
            // a valid URI, the whole URL string is URL-encoded instead, which yields a scheme-less
            // string with ':' and '/' escaped.
            java.net.URI documentURI = java.net.URI.create("/");
            try 
            {
                documentURI = asbtracWSDLUrl.toURI();
            } catch (URISyntaxException e)
            {
                documentURI = java.net.URI.create(URLEncoder.encode(asbtracWSDLUrl.toString(), "UTF-8"));
            }
            finally 
            {

                // The debug log sits in finally so it runs whether or not URI conversion needed
                // the fallback.
                if (logger.isDebugEnabled())
                {
                    logger.debug(new StringBuilder("Loading service binding named ")
                    .append(serviceBinding.getName())
                    .append(" PortQName =")
                    .append(qNamePortType.toString())
                    .append("  abstract wsdl location @ ")
                    .append(asbtracWSDLUrl.toString())
                    .toString());
                }
            }
            
            if (isResourcePresent)
            {
                Definition definition = null;
                String namespace = "";
                
                try 
                {
                    InputSource source = null;
                    BundleContext resourceBundleContext = null;
                    // The bundle is chosen by URL host. A host equal to the application bundle
                    // URL's host reads from the application bundle, and any other host is mapped
                    // to a bundle by the cache; an unknown host throws and is logged below.
                    if (!asbtracWSDLUrl.getHost().equals(definitionCache.getBundleURL(applicationBundleContext.getBundle()).getHost()))
                    {
                        Bundle resourcebundle = definitionCache.getBundleUsingHostId(asbtracWSDLUrl.getHost());
                        if (resourcebundle == null)
                        {
                            throw new Exception(new StringBuilder("WSDLFlattener::readServiceDefinition Not able to resolve bundle for URL=")
                            .append(asbtracWSDLUrl.toString())
                            .toString());
                        }
                        resourceBundleContext = resourcebundle.getBundleContext();
                    }
                    else
                    {
                        resourceBundleContext = applicationBundleContext;
                    }
                    // The resource is opened by the URL's path inside the chosen bundle. Any
                    // exception in this block, including a missing entry, is caught below, logged,
                    // and leaves the result null.
                    InputStream wsdlStream = resourceBundleContext.getBundle().getResource(asbtracWSDLUrl.getPath()).openStream();
                    try
                    {
                        source = new InputSource(wsdlStream);
                        // Setting the system ID to the URL lets the WSDL reader resolve relative
                        // references in the document against its own location.
                        source.setSystemId(asbtracWSDLUrl.toExternalForm());
                        definition = WSDLReaderUtil.readWSDL(source);
                    }
                    finally
                    {
                        // Closed in finally, so the stream is released even when parsing throws.
                        wsdlStream.close();
                    }
                    definition.setDocumentBaseURI(documentURI.toString());

                    
                    namespace = definition.getTargetNamespace() != null && !definition.getTargetNamespace().trim().isEmpty() ? definition.getTargetNamespace() : documentURI.toString();
                    // The item's namespace is the definition's target namespace, or the document
                    // URI string when that is null or blank.
                    defnItem = DefinitionItem.getInstance(namespace, asbtracWSDLUrl, definition);
                    
                } catch (Exception e) 
                {
                    logger.error(new StringBuilder("WSDL resource loading failed @ {")
                        .append(asbtracWSDLUrl)
                        .append("} with exception ")
                        .append(e.getClass().getCanonicalName())
                        .append(" - ")
                        .append(e.getLocalizedMessage())
                        .append(" : ")
                        .append(getStackTrace(e))
                        .toString());
                }
            }
        } catch (IOException e1)
        {
            logger.error(new StringBuilder("WSDLFlattener::getAbstractWsdlDefinition failes with exception : : ")
            .append(this.getStackTrace(e1))
            .toString());
        }
        return defnItem;
    }
    
    /**
     * Process imports in a given abstract wsdl definition.
     * Extract the namespace for imported wsdls and schemas.
     * Resolved schemas are added to the inline schema set.
     * Resolved definitions are read with readServiceDefinition 
     * and processed recursively to populate a set of WSDL imports.
     */
    private Set<DefinitionItem> processDefinitionImports(DefinitionItem defnItem, Set<DefinitionItem> processedDefinitions)
    {
        if (defnItem == null)
            return processedDefinitions;
        if (processedDefinitions.size() >= definitionCache.getTotalNoOfCachedItems())
            return processedDefinitions;
        if (defnItem.isAddedToDefinition() || processedDefinitions.contains(defnItem))
            return processedDefinitions;
        processedDefinitions.add(defnItem);
        if (defnItem != null)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(new StringBuilder("WSDLFlattener processing imports for definition @ : { ")
                .append(this.abstractWsdlDefinitionItem.getTargetNamespace())
                .append(" } ")
                .append(defnItem.getResourceURL().toString())
                .toString());
            }
            
            // WSDL4J keeps imports as namespace to list of Import, and each list is read here as a
            // Vector. Imports without a namespace are ignored by both branches below.
            Map wsdlImports = defnItem.getDefinition().getImports();

            if (wsdlImports != null && !wsdlImports.isEmpty()) 
            {
                Collection importsCollection = wsdlImports.values();
                Iterator iterator = importsCollection.iterator();

                while (iterator.hasNext()) {
                    Vector values = (Vector) iterator.next();
                    
                    for (int i = 0; i < values.size(); i++) {
                        Import wsdlImport = (Import) values.elementAt(i);
                        String namespace = wsdlImport.getNamespaceURI();
                        String locationURI = wsdlImport.getLocationURI();
                        
                        boolean isNamespacePresent = namespace != null && !namespace.isEmpty(); 
                        boolean isImportLocationPresent = locationURI != null && !locationURI.isEmpty();
                        
                        if (isNamespacePresent && !isImportLocationPresent)
                        {
                            // A namespace-only import contributes every cached schema of that
                            // namespace to the inline set, and every cached WSDL URL for that
                            // namespace as a definition.
                            List<SchemaItem> schemalist = xsdCache.resolveXSDSchema(namespace);
                            inlineSchemaSet.addAll(schemalist);
                            
                            Set<URL> importedDefnURLSet = definitionCache.resolveDefinitionImport(namespace);
                            Iterator<URL> iter = importedDefnURLSet.iterator();
                            DefinitionItem key4check = null;
                            while (iter.hasNext()) {
                                URL urlentry = iter.next();
                                // A key built from the namespace and URL is checked against
                                // processed items before the document is read, which avoids
                                // parsing a WSDL already in the set.
                                key4check = DefinitionItem.getInstance(namespace, urlentry);
                                if (processedDefinitions.contains(key4check))
                                    continue;
                                
                                key4check = readServiceDefinition(urlentry);
                                if (key4check == null)
                                    continue;
                                processDefinitionImports(key4check, processedDefinitions);
                                processedDefinitions.add(key4check);
                                key4check.markAddedToDefinition();
                            }
                        }
                        
                        if (isNamespacePresent && isImportLocationPresent)
                        {
                            URL urlentry = null;
                            URI importLocationURI = URI.createURI(locationURI);
                            try
                            {
                                URI defnBaseURI = null;
                                defnBaseURI = URI.createURI(defnItem.getResourceURL().toString());
                                URI resolvedURI = defnBaseURI;
                                if (importLocationURI.isRelative())
                                {
                                    // A relative location is resolved against the importing
                                    // document's URL, for example base .../wsdl/a.wsdl with
                                    // "../xsd/t.xsd" gives .../xsd/t.xsd. Absolute locations are
                                    // used as is.
                                    resolvedURI = importLocationURI.resolve(resolvedURI);
                                }
                                else
                                {
                                    resolvedURI = importLocationURI;
                                }
                                // The kind of import is chosen only by file extension, compared
                                // case-insensitively. Extensions other than wsdl and xsd are
                                // neither read nor added.
                                boolean isDefinition = resolvedURI.fileExtension().equalsIgnoreCase("wsdl");
                                boolean isSchema = resolvedURI.fileExtension().equalsIgnoreCase("xsd");
                                urlentry = convertURItoURL(resolvedURI);
                                if (isDefinition)
                                {
                                    DefinitionItem key4check = readServiceDefinition(urlentry);
                                    if (key4check == null)
                                        continue;
                                    processDefinitionImports(key4check, processedDefinitions);
                                    processedDefinitions.add(key4check);
                                    key4check.markAddedToDefinition();
                                }
                                if (isSchema)
                                {
                                    // The schema is resolved by the cache from the original
                                    // location and the importing document's base URI, not from the
                                    // converted URL. Only results with a loaded XSDSchema are
                                    // kept.
                                    SchemaItem schemaitem = xsdCache.resolveXSDSchema(namespace, defnBaseURI, importLocationURI);
                                    if (schemaitem != null && schemaitem.getXSDSchema() != null)
                                        inlineSchemaSet.add(schemaitem);
                                }
                            }catch (Exception e)
                            {
                                logger.error(new StringBuilder("WSDLFlattener::processDefinitionImports failes with exception : : ")
                                .append(this.getStackTrace(e))
                                .toString());
                            }
                        }
                        
                    }
                }
            }
        }
        // Marked after all its imports are handled, so later calls return early for this item.
        defnItem.markAddedToDefinition();
        return processedDefinitions;
    }
    
    /**
     * Joins the stack frames one per line. The exception's class and message are not included.
     */
    private String getStackTrace(Exception e) 
    {
        StringBuilder sb = new StringBuilder("");
        for (StackTraceElement element : e.getStackTrace()) 
        {
           sb.append(element.toString()).append("\n");
        }
        return sb.toString();
    }
    
    /**
     * Adds all standard namespaces used in the definition, to the definition.
     *
     * @param defn the definition to add namespaces to.
     */
    private void addStandardNamespaces(Definition defn) 
    {
        if (!defn.getNamespaces().containsValue("http://schemas.xmlsoap.org/wsdl/soap/")) {
            addNamespaceToDefinition(defn, "soap11", "http://schemas.xmlsoap.org/wsdl/soap/");
        }
        if (!defn.getNamespaces().containsValue("http://schemas.xmlsoap.org/wsdl/soap12/")) {
            addNamespaceToDefinition(defn, "soap12", "http://schemas.xmlsoap.org/wsdl/soap12/");
        }
        if (!defn.getNamespaces().containsValue("http://schemas.xmlsoap.org/wsdl/mime/")) {
            addNamespaceToDefinition(defn, "mime", "http://schemas.xmlsoap.org/wsdl/mime/");
        }
        if (!defn.getNamespaces().containsValue("http://www.w3.org/2001/XMLSchema")) {
            addNamespaceToDefinition(defn, "xsd", "http://www.w3.org/2001/XMLSchema");
        }
        if (!defn.getNamespaces().containsValue("http://schemas.xmlsoap.org/soap/encoding/")) {
            addNamespaceToDefinition(defn, "soapenc11", "http://schemas.xmlsoap.org/soap/encoding/");
        }

    }
    
    /**
     * Adds a namespace to the definition with the correct prefix, even if the
     * prefix is there, but with a different namespace.
     *
     * @param defn the definition to add the namespace for.
     * @param actualPrefix the preferred prefix to use for the namespace. If
     * it is already taken, a numeric suffix 1, 2 etc. is appended.
     * @param namespace the namespace itself.
     */
    private void addNamespaceToDefinition(Definition defn, String actualPrefix, String namespace)
    {
        String prefix = defn.getPrefix(actualPrefix);
        if (prefix != null) {
            return;
        }
        prefix = actualPrefix;
        int idx = 1;
        while (true) {
            if (defn.getNamespace(prefix) == null) {
                defn.addNamespace(prefix, namespace);
                break;
            } else {
                prefix = actualPrefix + idx;
                idx++;
            }
            if (defn.getNamespaces().size() <= idx) {
                return;
            }
        }
    }
    
    /**
     * An existing prefix for the namespace is returned as is, the first one met in map iteration.
     * Otherwise the base is "tns", or the standard prefix for a known namespace, suffixed with 0,
     * 1 and so on until unused. For example, with tns and tns0 bound to other namespaces, a new
     * namespace gets "tns1".
     */
    public static String getPrefix(String namespace, Map<String,String> prefixVsNamespaceMap) 
    {
        String pfx = "tns";
        if(prefixVsNamespaceMap.containsValue(namespace)) 
        {
            for(String prefix : prefixVsNamespaceMap.keySet()) 
            {
                if(namespace.equals(prefixVsNamespaceMap.get(prefix))) 
                {
                    return prefix;
                }
            }
        }
        if(WSDLFlattener.STANDARD_NAMESPACES_PREFIX_MAP.containsKey(namespace)) 
        {
            pfx = WSDLFlattener.STANDARD_NAMESPACES_PREFIX_MAP.get(namespace);
        }
        String counterPfx = pfx;
        if(prefixVsNamespaceMap != null) 
        {
            int counter = 0;
            while(prefixVsNamespaceMap.containsKey(counterPfx)) 
            {
                counterPfx = pfx+counter;
                ++counter;
            }
            return counterPfx;
        }
        return counterPfx;
    }
   
	/**
	 * Loads the inline schemas of the types section of each definition and registers their namespaces in the target definition.
	 * @param targetDefn
	 * @param definitionItemSet
	 * @return Set<SchemaItem>
	 */
	protected Set<SchemaItem> populateInlineSchemaSet(Definition targetDefn, Set<DefinitionItem> definitionItemSet)
	{
		Set<SchemaItem> inlineSchemas = new HashSet<SchemaItem>();
		Iterator<DefinitionItem> defIterator = definitionItemSet.iterator();
		
		List<DOMNodeToSchemaItemConverterTask> tasklist = new ArrayList<DOMNodeToSchemaItemConverterTask>();
		
		while (defIterator.hasNext()) 
		{
			DefinitionItem item = defIterator.next();
			Definition currDefinition = item.getDefinition();
			
			if (currDefinition.getTypes() != null)
	        {
	            List typesList = currDefinition.getTypes().getExtensibilityElements();
	            for (int j = 0; j < typesList.size(); j++) 
	            {
	                ExtensibilityElement element = (ExtensibilityElement) typesList.get(j);
	                if (element instanceof UnknownExtensibilityElement 
	                        && (element.getElementType().getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema")
	                        || element.getElementType().getNamespaceURI().equals("http://www.w3.org/2000/10/XMLSchema")
	                        || element.getElementType().getNamespaceURI().equals("http://www.w3.org/1999/XMLSchema")))
	                {
	                    UnknownExtensibilityElement extElement = (UnknownExtensibilityElement) element;
	                    tasklist.add(new DOMNodeToSchemaItemConverterTask(extElement.getElement(),item.getTargetNamespace(),item.getResourceURL(),j,currDefinition));
	                }
	            }
	        }
		}
		
		List<SchemaItem> finalResult = doInlineSchemaLoadingTask(tasklist);
		
		for (SchemaItem schemaItem : finalResult) 
        {
            // Null results, results without an XSDSchema and duplicates are dropped. Each kept
            // schema's namespace is bound, and getPrefix returns the existing prefix when the
            // namespace is already bound.
            if (schemaItem != null && schemaItem.getXSDSchema() != null && !inlineSchemas.contains(schemaItem))
            {
                inlineSchemas.add(schemaItem);
                if (logger.isDebugEnabled())
                {
                    logger.debug(new StringBuilder("WSDLFlattener - Adding inline schema to schema set ")
                    .append(schemaItem.toString())
                    .toString());
                }
                String nsPrefix = getPrefix(schemaItem.getTargetNamespace(), targetDefn.getNamespaces());
                targetDefn.addNamespace(nsPrefix, schemaItem.getTargetNamespace());
            }
        }			
		return inlineSchemas;
	}
	
	/**
	 * method process a list of XSDSchemaMerger tasks in a multithreaded mode.
	 * @param taskList
	 * @return List<XSDSchema>
	 */
	private List<XSDSchema> executeSchemaMerging(List<XSDSchemaMerger> taskList) 
	{
        // Up to 10 namespaces are merged in parallel on a pool created and shut down per call. The
        // wait is at most 10 minutes, after which running merges are cancelled. Failures and
        // interrupts are logged, an interrupt is restored, and results keep task order.

        ExecutorService executor = Executors.newFixedThreadPool(10);
        List<Future<XSDSchema>> futureResultList = new ArrayList<Future<XSDSchema>>(); 

        int totalNoOfSchemas = 0;
        long starttime = System.currentTimeMillis();
        for (XSDSchemaMerger task : taskList) 
        {
            // The summed merge sizes are used only in the debug timing message.
            totalNoOfSchemas += task.getMergeSize();
            Future<XSDSchema> submit = executor.submit(task);
            futureResultList.add(submit);
        }

        try
        {
            executor.shutdown();
            // Wait a while for existing tasks to terminate
            if (!executor.awaitTermination(10, TimeUnit.MINUTES)) {
                executor.shutdownNow(); // Cancel currently executing tasks
            }
        }catch (InterruptedException ie) 
        {
            logger.error("WSDLFlattener::executeSchemaMerging interrupted while waiting for schema merging", ie);
            Thread.currentThread().interrupt();
        }finally 
        {
            if (!executor.isTerminated()) {
                executor.shutdownNow(); // Cancel currently executing tasks
            }
        }

        List<XSDSchema> finalResult = new ArrayList<XSDSchema>();
        for (Future<XSDSchema> future : futureResultList) 
        {
            // Tasks still running after the wait, or cancelled by shutdownNow, are skipped. The
            // remaining results keep the task submission order.
            if (future.isCancelled() || !future.isDone()) 
            {
                continue;
            }

            try
            {
                XSDSchema schemaItem = future.get();
                if (schemaItem != null)
                {
                    finalResult.add(schemaItem);
                }
            } catch (InterruptedException e) {
                logger.error("WSDLFlattener::executeSchemaMerging interrupted while reading merged schema", e);
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) 
            {
                logger.error("WSDLFlattener::executeSchemaMerging schema merging failed", e);
            }
        }
        long endtime = System.currentTimeMillis();
        
        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuilder("Merged all ")
        	.append(totalNoOfSchemas)
        	.append(" schemas for target definition in ")
    		.append((endtime - starttime)/1000)
    		.append(" seconds.")
    		.toString());
        }
        return finalResult;
    }
	
    /**
     * method process a list of DOMNodeToSchemaItemConverterTask in a multithreaded mode.
     * @param taskList
     * @return List<SchemaItem>
     */
    private List<SchemaItem> doInlineSchemaLoadingTask(List<DOMNodeToSchemaItemConverterTask> taskList) 
    {
        ExecutorService executor = Executors.newFixedThreadPool(5);
        List<Future<SchemaItem>> futureResultList = new ArrayList<Future<SchemaItem>>(); 

        for (DOMNodeToSchemaItemConverterTask task : taskList) 
        {
            Future<SchemaItem> submit = executor.submit(task);
            futureResultList.add(submit);
        }

        try {
            executor.shutdown();
            // Wait a while for existing tasks to terminate
            if (!executor.awaitTermination(10, TimeUnit.MINUTES)) {
                executor.shutdownNow(); // Cancel currently executing tasks
            }
        }catch (InterruptedException ie) 
        {
            logger.debug(getStackTrace(ie));
        }
        finally 
        {
            if (!executor.isTerminated()) {
                executor.shutdownNow(); // Cancel currently executing tasks
            }
        }

        List<SchemaItem> finalResult = new ArrayList<SchemaItem>();
        for (Future<SchemaItem> future : futureResultList) 
        {
            if (future.isCancelled() || !future.isDone()) 
            {
                continue;
            }

            try 
            {
                SchemaItem schemaItem = future.get();
                if (schemaItem != null)
                {
                    finalResult.add(schemaItem);
                }
            } catch (InterruptedException e)
            {
                logger.debug(getStackTrace(e));
            } catch (ExecutionException e)
            {
                logger.debug(getStackTrace(e));
            }
        }
        return finalResult;
    }
	
	/**
	 * copies all wsdl messages and the service port type into the target defn 
	 * @param standaloneDefn
	 * @param definitionItemSet
	 */	
	protected void copyAllMessages(Definition standaloneDefn, Set<DefinitionItem> definitionItemSet)
	{
	    if(standaloneDefn == null)
	        return;
	    
		Iterator<DefinitionItem> iter = definitionItemSet.iterator();
		while (iter.hasNext()) 
		{
			DefinitionItem defnItem = iter.next();
			
	        if (defnItem.getDefinition() == null)
	            continue;

	        copyWsdlMessages(standaloneDefn,defnItem.getDefinition());
	        
	        if (defnItem.getDefinition().getTargetNamespace().equals(qNamePortType.getNamespaceURI()) && defnItem.getDefinition().getPortType(qNamePortType) != null)
	        {
	            PortType portType = defnItem.getDefinition().getPortType(qNamePortType);
	            portType.setUndefined(false);
	            standaloneDefn.addPortType(portType);
				// Runs right after the definition's own messages are copied, so messages from that
				// definition can be found in the output by QName.
				populateOperationsForPortType(standaloneDefn, portType);
	        }
		}
	}
	
    /**
     * For each operation with a style, a new operation is built in the output definition with the
     * same name and style. Its input, output and faults carry their names and the output
     * definition's message for the source message QName. Operations that are null or have no style
     * are skipped.
     */
    protected void populateOperationsForPortType(Definition flat, PortType defPort) 
    {
        Iterator itOper = defPort.getOperations().iterator();
        while (itOper.hasNext()) 
        {
            Operation defOper = (Operation) itOper.next();
            if ((defOper == null) || (defOper.getStyle() == null)) 
            {
                continue;
            }
            
            if(logger.isDebugEnabled())
            {
            	logger.debug(new StringBuilder("WSDLFlattener - Adding ")
            	.append(defOper.getStyle().toString())
            	.append(" operation :")
            	.append(defOper.getName())
            	.append(" in port ")
            	.append(defPort.getQName())
            	.toString());
            }
           
            Operation flatOper = flat.createOperation();            
            
            flatOper.setName(defOper.getName());
            flatOper.setStyle(defOper.getStyle());
            flatOper.setUndefined(false);

            if (defOper.getInput() != null) 
            {
                Input flatInput = flat.createInput();
                flatInput.setName(defOper.getInput().getName());

                if (defOper.getInput().getMessage() != null) 
                {
                    QName messageName = defOper.getInput().getMessage().getQName();
                    flatInput.setMessage(flat.getMessage(messageName));
                }
                flatOper.setInput(flatInput);
            }
            if (defOper.getOutput() != null) 
            {
                Output flatOutput = flat.createOutput();
                flatOutput.setName(defOper.getOutput().getName());

                if (defOper.getOutput().getMessage() != null) 
                {
                    QName messageName = defOper.getOutput().getMessage().getQName();
                    flatOutput.setMessage(flat.getMessage(messageName));
                }
                flatOper.setOutput(flatOutput);
            }
            Iterator itFault = defOper.getFaults().values().iterator();
            while (itFault.hasNext()) 
            {
                Fault defFault = (Fault) itFault.next();
                Fault flatFault = flat.createFault();
                flatFault.setName(defFault.getName());

                if (defFault.getMessage() != null) 
                {
                    // The fault is looked up again on the operation by its own name, which returns
                    // the same fault whose message QName is read.
                    QName messageName = defOper.getFault(defFault.getName()).getMessage().getQName();
                    flatFault.setMessage(flat.getMessage(messageName));
                }
                flatOper.addFault(flatFault);
            }  
            
            if(logger.isDebugEnabled())
            {
                logger.debug(new StringBuilder("WSDLFlattener - Successfully added ")
            	.append(defOper.getStyle().toString())
            	.append(" operation :")
            	.append(defOper.getName())
            	.append(" in port ")
            	.append(defPort.getQName())
            	.toString());
            }
        }        
    }
    
    /**
     * Every namespace declared in the source is bound in the target, reusing an existing prefix or
     * taking a new one from getPrefix, so QNames in the copied messages keep a prefix. Then each
     * message is copied.
     */
    protected void copyWsdlMessages(Definition targetDefn,Definition sourceDefn)
    {
	    Map<String,String> targetDefnPrefixNamespaceMap = targetDefn.getNamespaces();
	    Set<String> namespaceSet = new HashSet<String>();
	    
	    namespaceSet.addAll(sourceDefn.getNamespaces().values());
	    Iterator<String> iter = namespaceSet.iterator();
	    while (iter.hasNext()) 
	    {
			String namespace = iter.next();
			String uniquePrefix = getPrefix(namespace, targetDefnPrefixNamespaceMap);
			targetDefn.addNamespace(uniquePrefix, namespace);
		}
	
	    Map<QName,Message> mapOfMessages = sourceDefn.getMessages();
	    for (QName qName : mapOfMessages.keySet()) 
	    {
	        copySingleMessage(targetDefn,mapOfMessages.get(qName));
	    }
    }
    
    /**
     * The new message keeps the source QName, and each part keeps its name, type name and element
     * name. The message is marked as defined rather than merely referenced before it is added to
     * the target.
     */
    @SuppressWarnings("unchecked")
    protected void copySingleMessage(Definition targetDefinition, Message originalMessage)
    {
        Message newMessage = targetDefinition.createMessage();
        
        if(logger.isDebugEnabled())
        {
        	logger.debug(new StringBuilder("WSDLFlattener - Copying wsdl message ").append(originalMessage.toString()).toString());
        }
        
        newMessage.setQName(new QName(originalMessage.getQName().getNamespaceURI(),originalMessage.getQName().getLocalPart()));
        Iterator itPart = originalMessage.getParts().values().iterator();
        while (itPart.hasNext()) 
        {
            Part definedPart = (Part) itPart.next();
            Part newPart = targetDefinition.createPart();
            newPart.setName(definedPart.getName());

            if (definedPart.getTypeName() != null)
            {
                newPart.setTypeName(definedPart.getTypeName());
            }
            
            if (definedPart.getElementName() != null)
            {
                newPart.setElementName(definedPart.getElementName());
            }
            
            newMessage.addPart(newPart);
        }
        newMessage.setUndefined(false);
        targetDefinition.addMessage(newMessage);
    }
    
    /**
     * URL-encodes the whole URI string, for example "a b/c.xsd" becomes "a+b%2Fc.xsd", which
     * parses as a scheme-less relative URI. It falls back to "/" if encoding fails.
     */
    protected java.net.URI convertURItoJavaNetURI(org.eclipse.emf.common.util.URI sourceURI)
    {
        java.net.URI outputUri = java.net.URI.create("/");
        try {
            outputUri = java.net.URI.create(URLEncoder.encode(sourceURI.toString(), "UTF-8").toString());
        } catch (UnsupportedEncodingException e)
        {
            logger.error(new StringBuilder("WSDLFlattener :: convertURIToJavaNetURI failed for sourceURI=")
            .append(sourceURI.toString())
            .append(" exception stack : ")
            .append(getStackTrace(e))
            .toString());
        }
        
        return outputUri;
    }
    
    /**
     * Encodes the same way as convertURItoJavaNetURI, but falls back to the unencoded string when
     * the encoding fails.
     */
    protected org.eclipse.emf.common.util.URI convertNetURI(java.net.URI sourceURI)
    {
        java.net.URI documentURI = java.net.URI.create("/");
        
        try {
            documentURI = java.net.URI.create(URLEncoder.encode(sourceURI.toString(),"UTF-8"));
        } catch (UnsupportedEncodingException e)
        {
            documentURI = java.net.URI.create(sourceURI.toString());
        }
        org.eclipse.emf.common.util.URI convertedURI = URI.createURI(documentURI.toString());
        return convertedURI;
    }
    
    /**
     * Same encoding as convertNetURI, starting from the URL's external form.
     */
    protected org.eclipse.emf.common.util.URI convertURLtoURI(URL input)
    {
        java.net.URI documentURI = java.net.URI.create("/");
        
        try {
            documentURI = java.net.URI.create(URLEncoder.encode(input.toExternalForm(),"UTF-8"));
        } catch (UnsupportedEncodingException e)
        {
            documentURI = java.net.URI.create(input.toExternalForm());
        }
        org.eclipse.emf.common.util.URI convertedURI = URI.createURI(documentURI.toString());
        return convertedURI;
    }
    
    protected URL convertURItoURL(org.eclipse.emf.common.util.URI input)
    {
        URL convertedURL = null;
        try {
            convertedURL = new URL(input.toString());
        } catch (MalformedURLException e)
        {
            try {
                convertedURL = new URL(URLDecoder.decode(input.toString(), "UTF-8"));
            } catch (MalformedURLException e1)
            {
                logger.error(new StringBuilder("MalformedURLException - Error in converting URI =")
                .append(input.toString())
                .append(" to URL.  ")
                .append(getStackTrace(e))
                .toString());
            } catch (UnsupportedEncodingException e1)
            {
                logger.error(new StringBuilder("UnsupportedEncodingException - Encoding support error in converting URI =")
                .append(input.toString())
                .append(" to URL.  ")
                .append(getStackTrace(e))
                .toString());
            }
        }
        
        return convertedURL;      
    }
}
