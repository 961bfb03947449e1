package com.tibco.bw.tools.migrator.v6.utils;

import com.tibco.ae.tools.palettes.servicepalette.ServiceDefinition;
import com.tibco.bw.core.design.model.wsdlext.BWWSDLFactoryImpl;
import com.tibco.bw.core.design.model.wsdlext.BWWSDLImportImpl;
import com.tibco.bw.core.design.model.wsdlext.WSDLImportHelper;
import com.tibco.bw.core.design.project.BWManifestProjectBuilder;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.service.config.ServiceConfiguration;
import com.tibco.bw.service.config.factory.ServiceConfigurationBuilder;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.Messages;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.URIHandlerImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDRedefine;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.slf4j.Logger;

/*
 * Static helpers for migrating BW5 projects to BW6: project refresh and update,
 * schema and WSDL lookup for inline schemas, and WSDL import management.
 */
public class Bw6MigratorUtils {

	/**
	 * Extension Name of the Externalized Inline Schema.
	 */
	public static final String EXTERNALIZED_XSD_EXTENSION_NAME = "-Externalized-Inline-Schema.xsd";

	/**
	 * Create ServiceConfiguration from the given service definition.
	 *
	 * @param repoAgent
	 * @param serviceDefinition
	 * @return the configuration, or null if it could not be created
	 */
	public static ServiceConfiguration createServiceConfig(RepoAgent repoAgent, ServiceDefinition serviceDefinition) {
		ServiceConfiguration serviceConfig = null;
		try {
			serviceConfig = ServiceConfigurationBuilder.createServiceConfiguration(serviceDefinition.getURI(), serviceDefinition.getName(),
					serviceDefinition.getConfiguration(), serviceDefinition.getWSDLImportRegistry(), repoAgent);
		} catch (Exception serviceConfigError) {
			// On failure the trace is printed and null is returned, so callers must handle null.
			serviceConfigError.printStackTrace();
		}
		return serviceConfig;
	}

	/**
	 * Runs a full manifest update on the migrated project.
	 * @param context
	 *
	 */
	public static void updateProject(IMigrationContext context) {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		if(workspace != null){
			IWorkspaceRoot workspaceRoort = workspace.getRoot();
			if(workspaceRoort != null){
				RepoAgent repoAgent = context.getRepoAgent();
				if(repoAgent != null){
					// The workspace project is looked up by the NCName-compliant form of the
					// repository project name.
					IProject project = workspace.getRoot().getProject(NCNameUtils.makeNCNameCompliant(repoAgent.getProjectName()));
					updateProject(context,workspace,project);
				}
			}
		}
	}

	public static void updateProject(IMigrationContext migrationContext ,IWorkspace workspace ,IProject project ) {

			BWManifestProjectBuilder manifestBuilder = new BWManifestProjectBuilder();
			try {
				if (XpdResourcesPlugin.isInHeadlessMode()) {
	                disableAutoBuild(migrationContext);
	            }
				// Any failure of the manifest update is logged and not rethrown.
				manifestBuilder.fullUpdate(project);
				if (XpdResourcesPlugin.isInHeadlessMode()) {
	                disableAutoBuild(migrationContext);
	            }

			} catch (Exception e) {
				migrationContext.getLogger().error(e.getLocalizedMessage(), e);
			}

	}

	public static void refreshProject(IBw6MigrationContext migrationContext,  int depth) {
		   IWorkspace workspace = ResourcesPlugin.getWorkspace();
		   IWorkspaceDescription desc = workspace.getDescription();
		   // The configured auto-build setting is remembered so the finally block can restore it.
		   boolean configuredAutoBuilding = desc.isAutoBuilding();
		   try {
            if (XpdResourcesPlugin.isInHeadlessMode()) {
                disableAutoBuild(migrationContext);
            } else if (desc.isAutoBuilding()) { // if auto-build is enabled,
                                              // disable it temporarily
                disableAutoBuild(migrationContext);
            }

			if(workspace != null){
				IWorkspaceRoot workspaceRoot = workspace.getRoot();
				if(workspaceRoot != null){
					RepoAgent repoAgent = migrationContext.getRepoAgent();
					if(repoAgent != null){
						IProject project = workspaceRoot.getProject(NCNameUtils.makeNCNameCompliant(repoAgent.getProjectName()));
						refreshProject(migrationContext, project, depth);
					}
				}
			}
		} finally {
            // Auto-build is restored only outside headless mode and only if it was on before.
            if (configuredAutoBuilding && !XpdResourcesPlugin.isInHeadlessMode()) {
                // The workspace description is a copy, so the change takes effect only through
                // setDescription.
                desc.setAutoBuilding(configuredAutoBuilding);
                try {
					workspace.setDescription(desc);
				} catch (CoreException e) {
					e.printStackTrace();
				}
            }
        }
   }

	public static void refreshProject(IBw6MigrationContext migrationContext, IProject project, int depth) {
		try {
			project.refreshLocal(depth, migrationContext.getProgressMonitor());
			// The wait is bounded by the system property bw.migration.refresh.wait, in
			// milliseconds, polling every 500 ms. The default of 60000 allows 120 polls. After the
			// timeout the method returns without error. A non-numeric value is logged by the catch
			// below.
			int maxTime = Integer.parseInt(System.getProperty("bw.migration.refresh.wait", "60000")); //$NON-NLS-1$
			int totalTime=0;
			while (!project.isSynchronized(depth) && totalTime<maxTime) {
				System.out.println(project.isSynchronized(depth));
				Thread.sleep(500);
				totalTime+=500;
			}
		} catch (Exception e) {
			migrationContext.getLogger().error(e.getLocalizedMessage(), e);
		}

	}

	/**
	 * Loads the migrated schema for a BW5 schema location. A location inside a
	 * WSDL addresses an inline schema by a fragment after '#'.
	 *
	 * @param migrationContext
	 * @param termName
	 * @param schemaLocation
	 * @return the schema, or null if it cannot be resolved
	 */
	public static XSDSchema getSchema(IBw6MigrationContext migrationContext, String termName, String schemaLocation) {

		String bw5ProjLoc = migrationContext.getSourceProjectDir();
		String bw6ProjLoc = migrationContext.getTargetProjectDir();

		
		// Decoding lets a percent-encoded source directory match the plain path inside the schema
		// location.
		bw5ProjLoc=URI.decode(bw5ProjLoc);
		// A leading slash is added only when the source directory has one, so the prefix lengths
		// line up before the cut.
		if (bw5ProjLoc.startsWith("/") && !schemaLocation.startsWith("/")) {
			schemaLocation = "/" + schemaLocation;
		}

		// The location must begin with the decoded source project directory, because its length is
		// cut off to get the relative path. For example, source "/work/bw5" and location
		// "/work/bw5/Schemas/a.xsd" give "/Schemas/a.xsd", which is then appended to the target
		// project directory.
		String relSchemaLoc = schemaLocation.substring(bw5ProjLoc.length());

		URI schemaUri = URI.createFileURI(bw6ProjLoc + relSchemaLoc);
		ResourceSet resourceSet = migrationContext.getResourceSet();

		if (schemaLocation.indexOf(".wsdl") != -1) {

			// Location points into the WSDL's inline schemas
			int hashIdx = schemaLocation.indexOf("#");
			// A WSDL location without a '#' fragment resolves to no schema and returns null.
			if (hashIdx != -1) {

				String bw5WsdlLoc = schemaLocation.substring(0, hashIdx);
				String schemaInfo = schemaLocation.substring(hashIdx + 1);


				bw5ProjLoc=URI.decode(bw5ProjLoc);
				String relWsdlLoc = bw5WsdlLoc.substring(bw5ProjLoc.length());
				if (!relWsdlLoc.startsWith("/")) {
					relWsdlLoc = "/" + relWsdlLoc;
				}
				String bw6WsdlLoc = bw6ProjLoc + relWsdlLoc;

				URI wsdlUri = URI.createFileURI(bw6WsdlLoc);

				Resource wsdlResource = resourceSet.getResource(wsdlUri, true);
				if (wsdlResource != null) {
					Definition definitions = null;
					EList contents = wsdlResource.getContents();
					if (contents.size() > 0) {
						int idx = 0;
						definitions = (Definition) contents.get(idx);
						// The fragment is read as "definitions", then "types", then "schema[n]".
						// For example, "#/definitions/types/schema[2]" selects inline schema 2.
						// StringTokenizer skips the leading slash. A token out of this order
						// returns null, and fewer than three tokens fall through to the final
						// null.
						StringTokenizer strtok = new StringTokenizer(schemaInfo, "/");
						String token;
						boolean errorFlag = false;
						while (strtok.hasMoreElements()) {
							token = (String) strtok.nextElement();
							if (idx == 0 && token.contains("definitions")) {

							} else if (idx == 1 && token.contains("types")) {

							} else if (idx == 2 && token.contains("schema")) {

								// The text between the first '[' and the first ']' must be an
								// integer. It is taken as the 1-based schema position, and a
								// malformed value throws out of this method.
								String schemaIdxStr = token.substring(token.indexOf("[") + 1, token.indexOf("]"));
								// With false, the schema comes from the externalized resource
								// registered for that index, not from the WSDL itself.
								XSDSchema xsdSchema = getAndExternalizeWsdlInlineSchemas(migrationContext, bw6WsdlLoc,
										definitions, Integer.parseInt(schemaIdxStr), false);
								return xsdSchema;

							} else {
								errorFlag = true;
								break;
							}
							idx++;
						}
						if (errorFlag)
							return null;
					}
				}
			}
		} else {
			Resource resource = resourceSet.getResource(schemaUri, true);
			if (resource != null) {
				XSDSchema xsdSchema = null;
				EList contents = resource.getContents();
				if (contents.size() > 0) {
					xsdSchema = (XSDSchema) contents.get(0);
				}
				return xsdSchema;
			}

		}
		return null;
	}

	/**
	 * Like getSchema, but takes an absolute schema location and returns the
	 * inline schema of the migrated WSDL itself.
	 *
	 * @param migrationContext
	 * @param termName
	 * @param schemaLocation
	 * @return the schema, or null if it cannot be resolved
	 */
	public static XSDSchema getInlineWSDLSchema(IBw6MigrationContext migrationContext, String termName, 
			String schemaLocation) {

		String bw5ProjLoc = migrationContext.getSourceProjectDir();
		String bw6ProjLoc = migrationContext.getTargetProjectDir();

		bw5ProjLoc=URI.decode(bw5ProjLoc);
		// The whole location is used as a file URI, but only on the plain XSD path.
		URI schemaUri = URI.createFileURI(schemaLocation);
		ResourceSet resourceSet = migrationContext.getResourceSet();

		if (schemaLocation.indexOf(".wsdl") != -1) {

			// Location points into the WSDL's inline schemas
			int hashIdx = schemaLocation.indexOf("#");
			if (hashIdx != -1) {

				String bw5WsdlLoc = schemaLocation.substring(0, hashIdx);
				String schemaInfo = schemaLocation.substring(hashIdx + 1);


				bw5ProjLoc=URI.decode(bw5ProjLoc);
				String relWsdlLoc = bw5WsdlLoc.replace("file:///",  "").substring(bw5ProjLoc.length());
				if (!relWsdlLoc.startsWith("/")) {
					relWsdlLoc = "/" + relWsdlLoc;
				}
				String bw6WsdlLoc = bw6ProjLoc + relWsdlLoc;

				URI wsdlUri = URI.createFileURI(bw6WsdlLoc);

				Resource wsdlResource = resourceSet.getResource(wsdlUri, true);
				if (wsdlResource != null) {
					Definition definitions = null;
					EList contents = wsdlResource.getContents();
					if (contents.size() > 0) {
						int idx = 0;
						definitions = (Definition) contents.get(idx);
						StringTokenizer strtok = new StringTokenizer(schemaInfo, "/");
						String token;
						boolean errorFlag = false;
						while (strtok.hasMoreElements()) {
							token = (String) strtok.nextElement();
							if (idx == 0 && token.contains("definitions")) {

							} else if (idx == 1 && token.contains("types")) {

							} else if (idx == 2 && token.contains("schema")) {

								String schemaIdxStr = token.substring(token.indexOf("[") + 1, token.indexOf("]"));
								// With true, the inline schema object inside the WSDL is returned.
								XSDSchema xsdSchema = getAndExternalizeWsdlInlineSchemas(migrationContext, bw6WsdlLoc,
										definitions, Integer.parseInt(schemaIdxStr), true);
								return xsdSchema;

							} else {
								errorFlag = true;
								break;
							}
							idx++;
						}
						if (errorFlag)
							return null;
					}
				}
			}
		} else {
			Resource resource = resourceSet.getResource(schemaUri, true);
			if (resource != null) {
				XSDSchema xsdSchema = null;
				EList contents = resource.getContents();
				if (contents.size() > 0) {
					xsdSchema = (XSDSchema) contents.get(0);
				}
				return xsdSchema;
			}

		}
		return null;
	}

	/**
	 * Points schema references between the WSDL's inline schemas at their
	 * externalized locations and returns the schema at the given 1-based index.
	 *
	 * @param migrationContext
	 * @param bw6WsdlLoc
	 * @param definition
	 * @param externalizedSchemaIndex
	 * @param inline
	 * @return the referenced schema, or null
	 */
	private static XSDSchema getAndExternalizeWsdlInlineSchemas(IBw6MigrationContext migrationContext,
			String bw6WsdlLoc, Definition definition, int externalizedSchemaIndex, boolean inline) {

		ResourceSet resourceSet = migrationContext.getResourceSet();

		XSDSchema referencedSchema = null;
		// Positions are 1-based, so they match both the "[n]" in the fragment and the numeric
		// suffix of the externalized file name.
		int schemaIndex = 1;

		// The definition must have a types element holding the inline schemas.
		Types types = (Types) definition.getTypes();
		List schemas = types.getSchemas();
		Iterator iter = schemas.iterator();
		while (iter.hasNext()) {

			XSDSchema schema = (XSDSchema) iter.next();
			// Locations are rewritten on a deep copy, so the schema inside the WSDL keeps its own
			// contents.
			XSDSchema clonedSchema = (XSDSchema) schema.cloneConcreteComponent(true, false);

			EList<XSDSchemaContent> schemaContents = clonedSchema.getContents();

			for (XSDSchemaContent schemaContent : schemaContents) {

				// Change Import's SchemaLocation
				if (schemaContent instanceof XSDImport) {

					XSDImport imp = (XSDImport) schemaContent;
					String ischemaLocation = imp.getSchemaLocation();

					// Only references without a schemaLocation are rewritten; these point at
					// sibling inline schemas. References that already have a location are left as
					// they are.
					if (ischemaLocation == null) {
						String namespace = imp.getNamespace();
						Integer rschemaIndex = getWsdlInlineSchemaIndex(types, namespace);
						if ((rschemaIndex) != null) {
							// This gives a bare file name next to the WSDL. For example, WSDL
							// "/t/Res/Svc.wsdl" with index 2 gives
							// "Svc-Externalized-Inline-Schema-2.xsd".
							String externalSchemaLocation = bw6WsdlLoc.substring(bw6WsdlLoc.lastIndexOf("/") + 1,
									bw6WsdlLoc.indexOf(".wsdl")) + "-" + "Externalized-Inline-Schema" + "-"
									+ rschemaIndex + "." + "xsd";
							imp.setSchemaLocation(externalSchemaLocation);
						}
					}

				} else

				// Change Include's SchemaLocation
				if (schemaContent instanceof XSDInclude) {

					XSDInclude incl = (XSDInclude) schemaContent;
					String ischemaLocation = incl.getSchemaLocation();

					if (ischemaLocation == null) {
						Integer rschemaIndex = getWsdlInlineSchemaIndex(types, schemaIndex,
								schema.getTargetNamespace());
						if ((rschemaIndex) != null) {
							String externalSchemaLocation = bw6WsdlLoc.substring(bw6WsdlLoc.lastIndexOf("/") + 1,
									bw6WsdlLoc.indexOf(".wsdl")) + "-" + "Externalized-Inline-Schema" + "-" + schemaIndex
									+ "." + "xsd";
							incl.setSchemaLocation(externalSchemaLocation);
						}
					}

				} else

				// Change Redefine's SchemaLocation
				if (schemaContent instanceof XSDRedefine) {

					XSDRedefine redefine = (XSDRedefine) schemaContent;
					String ischemaLocation = redefine.getSchemaLocation();

					if (ischemaLocation == null) {
						Integer rschemaIndex = getWsdlInlineSchemaIndex(types, schemaIndex,
								schema.getTargetNamespace());
						if ((rschemaIndex) != null) {
							String externalSchemaLocation = bw6WsdlLoc.substring(bw6WsdlLoc.lastIndexOf("/") + 1,
									bw6WsdlLoc.indexOf(".wsdl")) + "-" + "Externalized-Inline-Schema" + "-" + rschemaIndex
									+ "." + "xsd";
							redefine.setSchemaLocation(externalSchemaLocation);
						}
					}

				}

			}

			// Resource for the externalized inline schema
			String wsdlExtSchemaLoc = bw6WsdlLoc.substring(0, bw6WsdlLoc.indexOf(".wsdl")) + "-"
					+ "Externalized-Inline-Schema" + "-" + schemaIndex + "." + "xsd";
			// This is the full path next to the WSDL, for example
			// "/t/Res/Svc-Externalized-Inline-Schema-1.xsd", using the same naming as the
			// rewritten references.
			URI schemaURI = URI.createFileURI(wsdlExtSchemaLoc);
			// The resource is looked up without loading and is created empty if it is not
			// registered. An empty resource makes the non-inline result null.
			Resource wsdlExtSchemaRes = resourceSet.getResource(schemaURI, false);
			if (wsdlExtSchemaRes == null) {
				wsdlExtSchemaRes = resourceSet.createResource(schemaURI);
			}

			// The loop continues after a match, so a resource is registered for every inline
			// schema.
			if (schemaIndex == externalizedSchemaIndex) {
				if (inline) {
					referencedSchema = schema;
				} else {
					EList<EObject> contents = wsdlExtSchemaRes.getContents();
					if (contents != null && contents.size() > 0)
						referencedSchema = (XSDSchema) contents.get(0);
				}
			}

			schemaIndex++;

		}

		return referencedSchema;
	}

	/**
	 * Returns schemaIndex if another inline schema has the given target namespace.
	 *
	 * @param types
	 * @param schemaIndex
	 * @param schemaTargetNamespace
	 * @return schemaIndex, or null
	 */
	private static Integer getWsdlInlineSchemaIndex(Types types, Integer schemaIndex, String schemaTargetNamespace) {
		Integer tschemaIndex = 0;
		List schemas = types.getSchemas();
		Iterator iter = schemas.iterator();
		while (iter.hasNext()) {
			XSDSchema tschema = (XSDSchema) iter.next();
			String targetNamespace = (String) tschema.getTargetNamespace();
			if ((targetNamespace != null) && targetNamespace.equals(schemaTargetNamespace)
					&& (schemaIndex != tschemaIndex)) {
				return schemaIndex;
			}
			tschemaIndex++;
		}
		return null;
	}

	/**
	 * Returns the 1-based index of the first inline schema with the given target namespace.
	 *
	 * @param types
	 * @param schemaTargetNamespace
	 * @return the index, or null if none matches
	 */
	private static Integer getWsdlInlineSchemaIndex(Types types, String schemaTargetNamespace) {
		// The index is 1-based to match the externalized file suffix. Schemas without a target
		// namespace never match.
		Integer schemaIndex = 1;
		List schemas = types.getSchemas();
		Iterator iter = schemas.iterator();
		while (iter.hasNext()) {
			XSDSchema schema = (XSDSchema) iter.next();
			String targetNamespace = (String) schema.getTargetNamespace();
			if ((targetNamespace != null) && targetNamespace.equals(schemaTargetNamespace)) {
				return schemaIndex;
			}
			schemaIndex++;
		}
		return null;
	}


	/**
	 * Logs the message to the given logger and to the context's logger, if any.
	 *
	 * @param context
	 * @param logger
	 * @param message
	 */
	public static void logInfo(IMigrationContext context, Logger logger, String message) {
		logger.info(message);

		// The context logger is optional, but the slf4j logger must be non-null.
		ILogger ilogger = context.getLogger();
		if (ilogger != null)
			ilogger.info(message);
	}

	/**
	 *
	 * @param exceptions
	 * @return one message listing the localized messages of all exceptions
	 */
	public static String convertExceptionsToStringMsg(List<Exception> exceptions) {

		// The result is a header line followed by one tab-indented line per exception. An empty
		// list gives only the header.
		String msg = Messages.getString("Bw6MigratorConfigValidator.exception.message") + "\n";
		for (Exception exception : exceptions) {
			msg += "\t" + exception.getLocalizedMessage() + "\n";
		}

		return msg;
	}

	/**
	 *
	 * @param configParams
	 * @param elementName
	 * @return true if the node has a child with the given name
	 */
	public static boolean isSetOnXiNode(XiNode configParams, ExpandedName elementName) {
		XiNode elementNode = XiChild.getChild(configParams, elementName);
		if (elementNode != null)
			return true;

		return false;
	}

	/**
	 * Returns true if wsdl import exists
	 * @param definition
	 * @param namespaceURI
	 * @param location
	 * @return
	 */
    public static boolean importExists(Definition definition, String namespaceURI, String location){

    	Map imports = definition.getImports();
    	Set keySet = imports.keySet();
    	Iterator kiter = keySet.iterator();
    	while(kiter.hasNext()){
    		String ns = (String)kiter.next();
    		// Each map value is expected to be an ArrayList of imports. Imports with a null
    		// namespace or location never match.
    		ArrayList imps = (ArrayList)imports.get(ns);
    		Iterator iiter= imps.iterator();
    		while(iiter.hasNext()){
    			Import imp = (Import)iiter.next();
    			String enamespaceURI = imp.getNamespaceURI();
   				String elocation = imp.getLocationURI();
   				if(enamespaceURI != null && elocation != null){
   					// The comparison uses exact strings, so the location must be in the same
   					// relative form that addImport stores.
   					if(enamespaceURI.equals(namespaceURI) && elocation.equals(location)){
   						return true;
   					}
   				}
    		}
    	}

    	return false;
    }

    /**
     * Adds an import of the given location, relative to the WSDL, unless it exists.
     * @param definition
     * @param wsdlUri
     * @param namespace
     * @param location
     */
    public static void addImportToWsdl(Definition definition, URI wsdlUri, String namespace, String location){
    	URI refUri = URI.createFileURI(location);
    	XMLResource.URIHandler uriHandler = new URIHandlerImpl();
		uriHandler.setBaseURI(wsdlUri);
		// The location is made relative to the WSDL. For example, WSDL "file:/t/Res/a.wsdl" and
		// "/t/Schemas/b.xsd" give "../Schemas/b.xsd".
		URI relUri = uriHandler.deresolve(refUri);

		// check if import already exists
		if(!importExists(definition, namespace, relUri.toString())) {

			addImport(definition, namespace, relUri.toString());

		}
    }

	/**
	 * Adds given import to WSDL.
	 *
	 * @param definition
	 * @param namespace
	 * @param relUri
	 */
	private static void addImport(Definition definition, String namespace, String relUri) {
		Import wsdlImport = BWWSDLFactoryImpl.eINSTANCE.createImport();

		wsdlImport.setLocationURI(relUri);
		wsdlImport.setNamespaceURI(namespace);

		WSDLImportHelper.setShouldUseLocation((BWWSDLImportImpl) wsdlImport, true);

		definition.getEImports().add(wsdlImport);
	}

    public static void addImportToWsdl(Definition definition, URI wsdlUri, Definition referredDef){
    	// The referenced definition must belong to a resource, because its URI is the import
    	// target.
    	URI refUri = referredDef.eResource().getURI();
    	XMLResource.URIHandler uriHandler = new URIHandlerImpl();
		uriHandler.setBaseURI(wsdlUri);
		URI relUri = uriHandler.deresolve(refUri);

		String refDefTns = referredDef.getTargetNamespace();
		int idx = 0;
		// The referenced namespace is bound to "wsMsgRef", or to the first free "wsMsgRef0",
		// "wsMsgRef1" and so on. For example, if "wsMsgRef" and "wsMsgRef0" are bound, "wsMsgRef1"
		// is used. A prefix is added on every call, even when the import already exists.
		String prefix = definition.getNamespace("wsMsgRef");


		if(prefix==null || prefix.equals("")){
			definition.addNamespace("wsMsgRef", refDefTns);
		} else{
			// find the first free numbered prefix
			String ns = definition.getNamespace("wsMsgRef"+idx);
			while (ns!=null && !ns.equals("") ){
				idx++;
				ns = definition.getNamespace("wsMsgRef"+idx);
			}
			definition.addNamespace("wsMsgRef"+idx, refDefTns);
		}
		
		// check if import already exists 
		if(!importExists(definition, refDefTns, relUri.toString())) {

			addImport(definition, refDefTns, relUri.toString());

		}
	}

	
    public static void addImportToWsdl(Definition definition, URI wsdlUri, XSDSchema schema) {
		// The schema must belong to a resource, because its URI is the import target.
		URI refUri = schema.eResource().getURI();
		XMLResource.URIHandler uriHandler = new URIHandlerImpl();
		uriHandler.setBaseURI(wsdlUri);
		URI relUri = uriHandler.deresolve(refUri);

		String refSchemaTns = schema.getTargetNamespace();
		int idx = 0;
		// Same scheme as for WSDL references, using "ref", "ref0", "ref1" and so on for the
		// schema's target namespace.
		String prefix = definition.getNamespace("ref");

		if (prefix == null || prefix.equals("")) {
			definition.addNamespace("ref", refSchemaTns);
		} else {
			// find the first free numbered prefix
			prefix = definition.getNamespace("ref" + idx);
			while (prefix != null && !prefix.equals("")) {
				idx++;
				prefix = definition.getNamespace("ref" + idx);
			}
			definition.addNamespace("ref" + idx, refSchemaTns);
		}

		// check if import already exists
		if (!importExists(definition, refSchemaTns, relUri.toString())) {

			addImport(definition, refSchemaTns, relUri.toString());

		}
	}
}
