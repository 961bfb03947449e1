/*
 * Migrates a context-resource shared resource into a job shared variable whose type is an XSD
 * schema component. migrateAndWriteResource and getSchemaContent first try migrateSchema, which
 * handles either a WSDL message reference or a schema embedded in the config. If that returns null
 * they fall back to getExternalSchemaElement, which follows the resource's import nodes to a
 * schema or WSDL file. Both lookups may store the resource they resolved from in contxtResource.
 * migrateAndWriteResource then records that resource's locations in the migration vault through
 * addToResourceSet and saves the variable into the project's job shared variables file.
 */
package com.tibco.bw.tools.migrator.v6.palette.service;

import com.tibco.bw.core.design.project.core.util.BWJobSharedVariablesHelper;
import com.tibco.bw.core.design.resource.BWDesignConstant;
import com.tibco.bw.core.model.jsv.DocumentRoot;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.impl.Bw5xContextResourceInlineSchemaRef;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.migration.util.WsdlUtils;
import com.tibco.bw.migration.util.XSDUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.nodes.Attribute;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.nsutils.NamespaceManipulationUtils;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.wsdl.Types;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.internal.impl.XSDSchemaExtensibilityElementImpl;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;

public class ContextResourceMigrator implements IBw5xSharedResourceTypeMigrator {

	public static final String CONTEXT_RESOURCE_NAMESPACE = "http://tns.tibco.com/bw/contextresource";
	public static final String CONTEXT_RESOURCE_STRING = "contextResource";
	public static final String BW_SHARED_RESOURCE_STRING = "BWSharedResource";
	public static final String CONFIG_STRING = "config";
	public static final String XSD_STRING = "xsdString";
	public static final String XSD_EXTENSION = ".xsd";
	public static final String XSD_ELEMENT = "xsd:element";
	public static final String IMPORT_NS = "import";

    /**
     * Each constant carries the config attribute or element name it is recognised by; the two
     * schema-based constants both use the xsdString element.
     */
    private enum ContextResourceInputType {
    	XSD_ELEMENT_REF("ref"),
    	WSDL_MESSAGE_REF("wsMsgRef"),
    	INLINE_SCHEMA_ELEMENT_REF("xsdString"),
    	SCHEMA_ELEMENT_TYPE_REF("xsdString");

    	private ContextResourceInputType(String typeName) {
            this.typeNm = typeName;
        }
        private String typeNm;
        public String getTypeName(){
            return typeNm;
        }
    };
	/**
	 * Shared between calls: set by migrateSchema (inline path) and getExternalSchemaElement to the
	 * resource the returned component came from, and read by migrateAndWriteResource. It is never
	 * reset to null, so it keeps the last value any call assigned.
	 */
	private Resource contxtResource = null;



	/**
	 * Resolves the schema content, registers its source resource, then appends and saves a job
	 * shared variable. When neither lookup yields content, nothing is written.
	 */
	public void migrateAndWriteResource(IMigrationContext context, String uri, String displayName,
			String systemName, String qName, ConfigProps configProps, XiNode sharedResource) throws UnSupportedMigrationException {
		XSDSchemaContent internalSchema = migrateSchema(context, qName, uri, sharedResource, CONTEXT_RESOURCE_NAMESPACE, CONTEXT_RESOURCE_STRING);
		if(internalSchema==null) {
			internalSchema = getExternalSchemaElement(context,sharedResource);
		}

		if( internalSchema != null ){

			try {
				// The WSDL message path of migrateSchema does not assign this field, so only
				// inline or external-import results are registered here.
				if(contxtResource != null){
					addToResourceSet(context, contxtResource);
				}
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			IMigrationContextExtension extContext = (IMigrationContextExtension)context;


			try
			{

				// Dots in the name become hyphens, e.g. "vars.Order" becomes "vars-Order".
				if(qName.contains("."))
					qName = qName.replace(".", "-");
				// The document root is loaded, extended and saved in that order; a failure at any
				// step is logged below and leaves the variable unsaved.
				DocumentRoot documentRoot = BWJobSharedVariablesHelper.INSTANCE.getDocumentRoot(extContext.getProject());
				BWJobSharedVariablesHelper.INSTANCE.addJobSharedVariable(documentRoot, qName, internalSchema);
				BWJobSharedVariablesHelper.INSTANCE.saveJobSharedVariables(extContext.getProject().getFile(BWDesignConstant.JSV_PATH));

			} catch (Exception e)
			{
				context.getLogger().error("Unable to migrate job shared variable resource configuration ["+uri+"]", e);
			}
		}
	}

	/**
	 * Same lookup order as migrateAndWriteResource but without registering or saving anything.
	 * migrateSchema can still write the inline schema file and set contxtResource as side effects.
	 */
	public XSDSchemaContent getSchemaContent(IMigrationContext context, String uri,
			String displayName, String systemName, String qName, ConfigProps configProps, XiNode sharedResource) throws UnSupportedMigrationException {
		XSDSchemaContent intenalSchema = migrateSchema(context, qName, uri, sharedResource, CONTEXT_RESOURCE_NAMESPACE, CONTEXT_RESOURCE_STRING);
		if(intenalSchema==null) {
			intenalSchema = getExternalSchemaElement(context,sharedResource);
		}
		return intenalSchema;
	}

	/**
	 * Builds a prefix-to-namespace map from the namespace declarations on the BWSharedResource
	 * child, keyed by each declaration's local name. It returns an empty map when that node
	 * declares none.
	 */
	protected Map<String, String> getPrefixNamespaceMap (IMigrationContext context, String uri, XiNode sharedResource, String ns, String fileExtension){
		Map<String, String> mapNS = new HashMap<String, String>();
		XiNode resourceNode = XiChild.getChild(sharedResource,new ExpandedName(BW_SHARED_RESOURCE_STRING));

		if(resourceNode.hasNamespaces()) {
			@SuppressWarnings("unchecked")
			Iterator<?> attrIterator = resourceNode.getNamespaces();

			while ( attrIterator.hasNext()) {
				XiNode namespaceNode = (XiNode) attrIterator.next();
				try {
					mapNS.put(namespaceNode.getName().getLocalName(), namespaceNode.getNamespaceURIForPrefix(namespaceNode.getName().getLocalName()));
				} catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
					// A prefix that cannot be resolved is printed and left out of the map.
					e.printStackTrace();
				}
			}

			return mapNS;
		}else{
			return mapNS;
		}
	}



	/**
	 * Two cases depending on the xsdString config node: a leaf node with a wsMsgRef attribute is
	 * treated as a WSDL message reference; otherwise its first child is treated as an embedded
	 * schema. Either path may return null, which sends callers to the external-import lookup.
	 */
	public XSDSchemaContent migrateSchema(IMigrationContext context, String qName, String uri, XiNode sharedResource, String ns, String fileExtension) {

		XSDElementDeclaration elementdeclaration = null;
		XiNode resourceNode = XiChild.getChild(sharedResource,new ExpandedName(BW_SHARED_RESOURCE_STRING));
		XiNode configNode = XiChild.getChild(resourceNode,new ExpandedName(CONFIG_STRING));
		XiNode ncNode = XiChild.getChild(configNode,new ExpandedName(XSD_STRING));
		String schemaUri = null;
		ContextResourceInputType type = ContextResourceInputType.XSD_ELEMENT_REF;
		Map<String, String> mapNS = getPrefixNamespaceMap(context, uri, sharedResource, CONTEXT_RESOURCE_NAMESPACE, CONTEXT_RESOURCE_STRING);

		if(ncNode!=null) {
			// All three tests must hold: attributes present, no child elements, and a wsMsgRef
			// attribute.
			if(ncNode.hasAttributes() && !ncNode.hasChildNodes() && ncNode.getAttribute(new ExpandedName(ContextResourceInputType.WSDL_MESSAGE_REF.getTypeName())) != null){
				type = ContextResourceInputType.WSDL_MESSAGE_REF;


				XiNode wsdlMsgName = ncNode.getAttribute(new ExpandedName(ContextResourceInputType.WSDL_MESSAGE_REF
						.getTypeName()));
				
				String[] tokens = wsdlMsgName.getAtomicValue().toString().split(":");
				if (tokens.length == 1) {
					new QName("", tokens[0]);
				} else {
					new QName(mapNS.get(tokens[0]), tokens[1]);
				}
				
				String elmQName = wsdlMsgName.getStringValue();
				// A reference without a colon has an empty prefix. The last colon
				// splits it: "tns:Order" gives prefix "tns" and name "Order".
				int prefixIndex = elmQName.lastIndexOf(":");
				String elmPrefix = prefixIndex >= 0 ? elmQName.substring(0, prefixIndex) : "";
				String elmName = elmQName.substring(prefixIndex + 1);
				String namespace = "";

				try {
					namespace = resourceNode.getNamespaceURIForPrefix(elmPrefix);
					String f = null;

					List<XSDSchema> xsdSchemas = context.getExternalSchemas(namespace);
					
					// Takes the location of the first external schema for the namespace with
					// non-null contents. The "file:" scheme and the following character are
					// stripped, e.g. "file:/C:/p/a.xsd" becomes "/C:/p/a.xsd" and then
					// "C:/p/a.xsd".
					for(XSDSchema xsdSchema: xsdSchemas){
						EList<XSDSchemaContent> contents = xsdSchema.getContents();

						if(contents!=null){
							 f = xsdSchema.getSchemaLocation().replace("file:", "").substring(1);
							 break;
						 }
					}

					Definition def = null;

					// With no matching schema, the file path comes from an already loaded WSDL
					// definition for the namespace, if one has a resource.
					if(f==null){
						Definition definition = context.getDtlWsdlDefinitionSetLoaded(namespace);
						def = definition != null ? definition : def;
						f = definition!=null && definition.eResource()!=null? definition.eResource().getURI().toFileString() : f;
					}

					if (f != null) {

						ResourceSet resourceSet = context.getResourceSet();
						Resource resource = null;
						try {
							resource = resourceSet.getResource(URI.createFileURI(f), true);
						} catch (Exception e) {
							e.printStackTrace();
						}

						// Only a WSDL resource supplies the definition directly; any other
						// resource, or a failed load, falls back to a namespace lookup.
						def = resource instanceof WSDLResourceImpl ? ((WSDLResourceImpl) resource).getDefinition() : WsdlUtils.getWsdlDefinition(context, namespace);

					} else {
						def = WsdlUtils.getWsdlDefinition(context, namespace);
					}
	
					// With no definition the map is empty, so the loop is skipped and the method
					// ends returning null.
					Map messageMap = (def != null ? def.getMessages() : Collections.emptyMap());
					for (Iterator it = messageMap.keySet().iterator(); it.hasNext();) {
						Message tempMs = (Message) messageMap.get(it.next());
						String messageName = tempMs.getQName().getLocalPart();
						// Message names are matched case-insensitively against the local part of
						// the reference, so "order" matches a message "Order".
						if (messageName.equalsIgnoreCase(elmName)) {
							Map partsMap = tempMs.getParts();
							if (partsMap == null)
								return null;
							for (Iterator _it = partsMap.keySet().iterator(); _it.hasNext();) {
								Part pa = (Part) partsMap.get(_it.next());
								boolean isMessageTypeDefinition = false;
								
								String pEle = "";
								String pEleNs = ""; 
								// A part either names an element or, when it has no element
								// declaration, a type; the type case needs a generated wrapper
								// schema.
								if (pa.getElementDeclaration() != null) {

									pEle = pa.getElementName().getLocalPart();
									pEleNs = pa.getElementName().getNamespaceURI(); 
								} else {
									isMessageTypeDefinition = true;
									pEle = pa.getTypeName().getLocalPart();
									pEleNs = pa.getTypeName().getNamespaceURI();
								}

								// Only the first schema for the part's namespace with non-null
								// contents is used, and it returns at once. Element parts resolve
								// the declaration by local name; type parts go to
								// createExternalSchemaForWsdlTypeRef.
								List<XSDSchema> partSchemas = context.getExternalSchemas(pEleNs);
								for(XSDSchema xsdSchema: partSchemas){
									EList<XSDSchemaContent> contents = xsdSchema.getContents();

									if(contents!=null){
										if(elmName != null && !isMessageTypeDefinition){
											return xsdSchema.resolveElementDeclaration(pEle);
										}else{
											return createExternalSchemaForWsdlTypeRef(context, qName, uri, sharedResource,  pEleNs,  fileExtension, f != null ? URI.createFileURI(f) : null, tempMs, pa.getName());
										}
									}
								}
							}

						}
					}

				} catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
					e.printStackTrace();
				}
			}else{
				// The embedded schema is the first child of the xsdString node.
				if(XiChild.getFirstChild(ncNode)!=null)
				{
				XiNode schemaNode = XiChild.getFirstChild(ncNode);
				// A random UUID suffix gives each migrated schema its own target namespace under
				// the given base namespace.
				String namespaceUri = ns + "/" + UUID.randomUUID().toString();
			    // The schema path replaces the resource extension with ".xsd" and drops spaces,
			    // e.g. "Vars/My Ctx.contextResource" becomes "Vars/MyCtx.xsd". The uri must
			    // contain "." plus fileExtension; otherwise lastIndexOf gives -1 and substring
			    // throws.
			    schemaUri = uri.substring(0, uri.lastIndexOf("." + fileExtension));
			    schemaUri = schemaUri.replace(" ","");
			    schemaUri = schemaUri + XSD_EXTENSION;
			    // The schema is written to disk first so that the resource set below can load it
			    // back as an XSD resource.
			    MigrationUtils.writeSharedResourceEmbeddedSchema(context, schemaUri, namespaceUri, sharedResource , schemaNode);

			    ResourceSet resourceSet = context.getResourceSet();
			    XSDResourceImpl resource = (XSDResourceImpl) resourceSet.getResource(URI.createFileURI(schemaUri), true);

				if(!resource.getContents().isEmpty() && resource.getContents().get(0) instanceof XSDSchema)
				{
					XSDSchema xsdSchema = (XSDSchema) resource.getContents().get(0);;

					new Bw5xContextResourceInlineSchemaRef(qName, uri,ncNode, xsdSchema );
					 EList<XSDSchemaContent> contents = xsdSchema.getContents();

                    //check contents of xsd
                    //Resolve element declaration and check element
					if (contents != null) {
						// A schema with one top-level component returns that component directly.
						if (contents.size() == 1) {
							contxtResource = resource;
							return contents.get(0);
						} else if (contents.size() >= 1) {
							contxtResource = resource;
							elementdeclaration = xsdSchema.resolveElementDeclaration("root");
							if ((elementdeclaration != null) && (elementdeclaration.getElement() == null)) {
								if (XiChild.getChildCount(ncNode) == 1) {
									XiNode attributeName = XiChild.getFirstChild(ncNode)
											.getAttribute(new ExpandedName("name"));
									String elementName = attributeName != null ? attributeName.getStringValue() : "";
									if (!elementName.isEmpty()) {
										return xsdSchema.resolveElementDeclaration(elementName);
									}
								}
							}

						}
					}
				}
			}
		}
		}

		// Null unless the multi-component branch assigned the "root" lookup result.
		return elementdeclaration;
	}

	/**
	 * Writes a new schema next to the migrated resource in which one global element, named after
	 * the message part's type, has a clone of that type. It returns that element's declaration
	 * from the new schema.
	 */
	public XSDSchemaContent createExternalSchemaForWsdlTypeRef(IMigrationContext context, String qName, String uri, XiNode sharedResource,  String ns, String fileExtension, URI wsdlFileURI, Message wsdlTypRefMessage, String msgPartName  ) {

		XSDElementDeclaration contextVariableElement = null;
	    String schemaUri = uri.substring(0, uri.lastIndexOf("." + fileExtension));
	    schemaUri = schemaUri.replace(" ","");
	    schemaUri = schemaUri + XSD_EXTENSION;

	    String importURI = "";
	    {
	    	// The import location is the path of the new schema relative to the WSDL holding the
	    	// message; without an enclosing definition the import carries only the namespace.
	    	if(wsdlTypRefMessage.getContainer() != null && wsdlTypRefMessage.getContainer().getEnclosingDefinition() != null) {
		    	String wsdlURI = wsdlTypRefMessage.getContainer().getEnclosingDefinition().getDocument().getBaseURI();
		    	importURI = FileUtils.getRelativePath(wsdlURI, schemaUri);
	    	}
	    }

	    XSDFactory factory = XSDFactory.eINSTANCE;
	    XSDSchema contextSchema = factory.createXSDSchema();
	    Part msgPart = wsdlTypRefMessage.getPart(msgPartName);

	    // The type is cloned so that the WSDL's own schema is not modified; the clone gets the
	    // original's target namespace.
	    XSDTypeDefinition typeDefn =  (XSDTypeDefinition)msgPart.getTypeDefinition().cloneConcreteComponent(true, true);
        typeDefn.setTargetNamespace(msgPart.getTypeDefinition().getTargetNamespace());
        if(importURI != null && !importURI.isEmpty()) {
            XSDUtils.addNamespaceImportToSchema(contextSchema, typeDefn.getTargetNamespace(), importURI);
        } else {
            XSDUtils.addNamespaceImportToSchema(contextSchema, typeDefn.getTargetNamespace());
        }

        contextSchema.setSchemaForSchemaQNamePrefix("xsd");
        contextSchema.getQNamePrefixToNamespaceMap().put("xsd", "http://www.w3.org/2001/XMLSchema");
        contextSchema.setElementFormDefault(XSDForm.get(0));

        contextVariableElement = XSDFactory.eINSTANCE.createXSDElementDeclaration();
        // The element takes the type's name, e.g. a part typed "OrderType" yields an element
        // "OrderType".
        contextVariableElement.setName(typeDefn.getName());

        contextVariableElement.setTypeDefinition(typeDefn);
        contextVariableElement.updateElement(true);

        contextSchema.getContents().add(contextVariableElement);
        contextSchema.update(true);

        ResourceSet resourceSet = context.getResourceSet();
        Map<String, Comparable> options = new HashMap<String, Comparable>();
        options.put("ENCODING", "UTF-8");
        options.put("DISABLE_NOTIFY", Boolean.TRUE);

        // The schema path is derived as in migrateSchema, so an inline schema and a generated one
        // for the same resource share the same file name.
        Resource res = resourceSet.createResource(URI.createFileURI(schemaUri)) ;
        res.getContents().add(contextSchema);
        MigrationUtils.write(res);

	    // Resolves by the type name, matching the element name set above.
	    return contextSchema.resolveElementDeclaration(typeDefn.getName());
	}


	/**
	 * Fallback lookup: reads the ref attribute of the xsdString node, or else wsMsgRef, and finds
	 * the import whose namespace matches its prefix. It loads the imported file and resolves the
	 * element by local name. It returns null when there is no config node, no import, no reference
	 * attribute, or no usable schema.
	 */
	public XSDElementDeclaration getExternalSchemaElement(IMigrationContext context, XiNode sharedResource)
	{
		XiNode resourceNode = XiChild.getChild(sharedResource,new ExpandedName(BW_SHARED_RESOURCE_STRING));
		XiNode configNode = XiChild.getChild(resourceNode,new ExpandedName(CONFIG_STRING));
		XiNode ncNode = XiChild.getChild(configNode,new ExpandedName(XSD_STRING));
		String elmPrefix = null;
		String elmName = null;
		String schemaUri = null;

		if( ncNode != null )
		{

			XiNode importNode = XiChild.getChild(resourceNode,new ExpandedName(IMPORT_NS));
			if( importNode != null )
			{

				XiNode refAttr = ncNode.getAttribute(new ExpandedName("ref"));
				if( refAttr == null )
				{

					refAttr = ncNode.getAttribute(new ExpandedName("wsMsgRef"));
				}

				if( refAttr != null )
				{

					String elmQName = refAttr.getStringValue();
					int prefixIndex = elmQName.lastIndexOf(":");
					// Without a colon the prefix becomes empty: "Order" gives prefix "" and name
					// "Order"; "tns:Order" gives "tns" and "Order".
					elmPrefix = elmQName.substring(0, Math.max(prefixIndex, 0));
					elmName = elmQName.substring(prefixIndex + 1);

					NamespaceImporter nsimporter = NamespaceManipulationUtils.createNamespaceImporter(resourceNode);
					String targetNs = null;
					try
					{
						targetNs = nsimporter.getNamespaceURIForPrefix(elmPrefix);
					} catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
						// an unknown prefix leaves the target namespace unresolved
					}

					// Namespaces are compared case-insensitively. If none matches, including when
					// targetNs stayed null, importNode keeps the first import found above.
					for (Iterator citr = XiChild.getIterator(resourceNode, new ExpandedName(IMPORT_NS)); citr.hasNext();)
					{
						XiNode node = (XiNode) citr.next();
						Attribute nsAttr = (Attribute) node.getAttribute(new ExpandedName("namespace"));

						if( nsAttr != null && nsAttr.getStringValue().equalsIgnoreCase(targetNs))
						{
							importNode=node;
							break;
						}
					}

					// The chosen import must carry a schemaLocation attribute.
					XiNode schemaLocNode = importNode.getAttribute(new ExpandedName("schemaLocation"));
					String relativeSchemaLoc = schemaLocNode.getStringValue();

				
					
					// The relative location is made NCName-compliant and appended to the target
					// project directory, which matches where migrated schemas are expected to be.
					schemaUri = context.getTargetProjectDir() + NCNameUtils.makeNCNameCompliantXSD(relativeSchemaLoc);


					ResourceSet resourceSet = context.getResourceSet();
					Resource _resource = resourceSet.getResource(URI.createFileURI(schemaUri), true);
					 

					// The imported file may be a plain schema or a WSDL; for a WSDL, only the
					// first inline schema in its types section is searched.
					if(_resource instanceof XSDResourceImpl){

						XSDResourceImpl resource = (XSDResourceImpl)_resource;
						if(!resource.getContents().isEmpty() && resource.getContents().get(0) instanceof XSDSchema)
						{
							XSDSchema xsdSchema = (XSDSchema) resource.getContents().get(0);
							EList<XSDSchemaContent> contents = xsdSchema.getContents();

							if(contents!=null && elmName!=null){
								contxtResource = _resource;
								return xsdSchema.resolveElementDeclaration(elmName);
							}
						}

					}else if(_resource instanceof WSDLResourceImpl){

						Definition def = ((WSDLResourceImpl) _resource).getDefinition();
						Types types = def.getTypes();
						 
						List<ExtensibilityElement> typesList = null; 
						
						if(types!=null)
						{
							typesList = types.getExtensibilityElements();
						}else{
							return null;
						}

						if(typesList!=null && typesList.size()>0)
						{

							for (ExtensibilityElement elem : typesList)
							{

								if (elem instanceof XSDSchemaExtensibilityElementImpl)
								{

									XSDSchema xsdSchema = ((XSDSchemaExtensibilityElementImpl)elem).getSchema();
									EList<XSDSchemaContent> contents = xsdSchema.getContents();

									if(contents!=null && elmName!=null){
										contxtResource = _resource;
										return xsdSchema.resolveElementDeclaration(elmName);
									}

								}

							}
						}else{
							return null;
						}

					}
				}
			}
		}
		return null;
	}

	/**
	 * Records a resolved resource in the migration vault's namespace-to-file-location maps, and
	 * registers plain schemas with the context's external schemas as well. XSD and WSDL resources
	 * are recorded in separate maps.
	 */
	private void addToResourceSet(IMigrationContext context, Resource res) throws URISyntaxException{
		MigrationResources resources = context.getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(), MigrationResources.class);

		if(res instanceof XSDResourceImpl){
			XSDSchema schema = ((XSDResourceImpl)res).getSchema();

			if(schema!=null)
			{
				try{

					String targetNamespace = schema.getTargetNamespace();
					String loc  = schema.getSchemaLocation();
					if(schema.getSchemaLocation()!=null){
						loc  = schema.getSchemaLocation() ;

						// File-scheme locations are converted to paths and then URL-decoded, so
						// "%20" becomes a space before the file is checked.
						if(schema.getSchemaLocation().startsWith("file")){
							loc  = FileUtils.stripPlatformFileUriSchemeFromPath(schema.getSchemaLocation());
						}

						loc = URLDecoder.decode(loc, "UTF-8");
						File location = new File(loc);

						// A location that does not exist on disk is stored as an empty string;
						// backslashes are turned into forward slashes.
						String fileloc = location.exists()?location.toString():"";
						fileloc = fileloc.replace("\\", "/");

						// Each namespace's location set is created on first use and then added to,
						// so several files can share one namespace.
						if (resources.getSchemaNamespace2Location().get(targetNamespace) == null)
						{

							resources.getSchemaNamespace2Location().put(targetNamespace, new HashSet<String>());
						}

						// Registering the schema here lets later getExternalSchemas calls for this
						// namespace return it.
						context.addToExternalSchemas(schema.getTargetNamespace(), schema);
						Set<String> set = resources.getSchemaNamespace2Location().get(targetNamespace);
						set.add(fileloc);

					}
				}catch (Exception e) {

					e.printStackTrace();
				}

			}
		}else if(res instanceof WSDLResourceImpl){


			Definition def = ((WSDLResourceImpl) res).getDefinition();

			String targetNamespace = def.getTargetNamespace();
			// The definition location is parsed as a URI; a malformed value throws
			// URISyntaxException to the caller.
			File location = new File(new java.net.URI(def.getLocation()).getPath());

			String fileloc = location.exists()?location.toString():"";
			fileloc = fileloc.replace("\\", "/");

			//set relation b/w element of wsdl and location
			if (resources.getWsdlNamespace2Location().get(targetNamespace)== null)
			{
				resources.getWsdlNamespace2Location().put(targetNamespace, new HashSet<String>());
			}

			resources.getWsdlNamespace2Location().get(targetNamespace).add(fileloc);

			Types types = def.getTypes();

			List<ExtensibilityElement> typesList = types!=null?types.getExtensibilityElements() : null;
			
			// Each inline schema in the WSDL's types section is mapped from its own target
			// namespace to the WSDL file's location.
			if(typesList != null && typesList.size()>0)
			{
				for (ExtensibilityElement elem : typesList)
				{
					if (elem instanceof XSDSchemaExtensibilityElementImpl)
					{
						XSDSchema schema  = ((XSDSchemaExtensibilityElementImpl)elem).getSchema();
						String tns = schema.getTargetNamespace();

						if (resources.getWsdlInlineNamespace2Location().get(tns)== null)
						{
							resources.getWsdlInlineNamespace2Location().put(tns, new HashSet<String>());
						}

						resources.getWsdlInlineNamespace2Location().get(tns).add(fileloc);
					}
				}
			}

		}
	}
}
