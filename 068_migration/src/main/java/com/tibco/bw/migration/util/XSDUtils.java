/*
 * Builds and edits Eclipse XSD schema models while migrating process definitions. It creates an
 * empty inline schema mirroring an external one, adds global elements copied from local elements,
 * and links the schemas those copies depend on through includes or imports. The
 * createIdenticalElement variants pick a target schema and clone an anonymous type, reference a
 * named type, or resolve a ref. For each foreign schema involved they add an include where
 * XSDBuilder allows it and an import otherwise, then append the element and refresh the schema.
 * updateIncludes computes a relative schemaLocation between resource URIs, updateSchema copies
 * missing global elements between schemas of one namespace, and the rest render schemas as text.
 */
package com.tibco.bw.migration.util;

import com.tibco.bw.core.design.model.xsdext.BWXSDFactoryImpl;
import com.tibco.bw.core.design.model.xsdext.BWXSDImportImpl;
import com.tibco.bw.core.design.model.xsdext.XSDImportHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.builder.XSDClonerHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.xml.schema.SmException;
import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.util.NamespaceCounter;
import com.tibco.zion.common.internal.XSDBuilder;
import com.tibco.zion.common.internal.XSDValidation;
import com.tibco.zion.common.refactoring.base.RefactoringHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.eclipse.xsd.util.XSDSchemaBuildingTools;

/**
 * Holds only static helpers and no state; each method works solely on the schemas, process and
 * context passed to it.
 */
public class XSDUtils {

	/**
	 * Returns a new, empty schema that keeps only the external schema's target namespace and form
	 * defaults, with the process file's path as its location; no components are copied, and null
	 * is returned if the save/reload round trip throws.
	 */
	public static XSDSchema createProcessInlineSchemaFromExternal(
			XSDSchema existingSchema, org.eclipse.bpel.model.Process process) {

		XSDSchema newSchema = XSDFactory.eINSTANCE.createXSDSchema();

		// The process must be stored in a workspace file, because that file's location becomes the
		// new schema's location.
		IFile processFile = BWResourceUtil.getIFile(process.eResource());
		String location = processFile.getLocation().toString();

		String namespace = existingSchema.getTargetNamespace();
		// A schema with no target namespace yields the empty string, so tns below is bound to ""
		// rather than null.
		if (namespace == null) {
			namespace = "";
		}
		newSchema.setTargetNamespace(namespace);
		newSchema.setSchemaLocation(location);

		Map<String, String> qNamePrefixToNsMap = newSchema
				.getQNamePrefixToNamespaceMap();
		qNamePrefixToNsMap.put("tns", namespace);
		// Both the model's own schema-for-schema prefix and the explicit xsd prefix are bound to
		// the XML Schema namespace, so either prefix resolves in serialized QNames.
		qNamePrefixToNsMap.put(newSchema.getSchemaForSchemaQNamePrefix(),
				"http://www.w3.org/2001/XMLSchema");
		qNamePrefixToNsMap.put("xsd", "http://www.w3.org/2001/XMLSchema");

		qNamePrefixToNsMap.put("wsdl", "http://schemas.xmlsoap.org/wsdl/");
		qNamePrefixToNsMap.put("source",
				"bw.group.iterate");

		newSchema.setElementFormDefault(existingSchema.getElementFormDefault());
		newSchema.setAttributeFormDefault(existingSchema
				.getAttributeFormDefault());
		newSchema.setIncrementalUpdate(true);
		XSDSchema compiledSchema = null;
		try {

			// Saving to bytes and parsing back yields a schema built from its serialized form,
			// held in a fresh resource whose URI is the placeholder *.xsd; isExternalSchema and
			// updateIncludes both recognise that placeholder.
			ResourceSet saveResourceSet = new ResourceSetImpl();
			XSDResourceImpl saveResource = (XSDResourceImpl) saveResourceSet
					.createResource(URI.createURI("*.xsd"));
			saveResource.getContents().add(newSchema);

			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

			// The same empty option map is used for both the save and the load.
			Map options = new HashMap<>();
			saveResource.save(outputStream, options);

			byte[] bytes = outputStream.toByteArray();

			ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
			ResourceSet loadResourceSet = new ResourceSetImpl();
			XSDResourceImpl loadResource = (XSDResourceImpl) loadResourceSet
					.createResource(URI.createURI("*.xsd"));
			loadResource.load(inputStream, options);
			// The loaded resource holds the schema as its first and only root object.
			compiledSchema = (XSDSchema) loadResource.getContents().get(0);
		} catch (Exception bad) {
			bad.printStackTrace();
		}
		return compiledSchema;
	}

	/**
	 * Check whether the schema is loaded from a file other than the process
	 * 
	 * @param schema
	 * @param process
	 */
	public static boolean isExternalSchema(XSDSchema schema, org.eclipse.bpel.model.Process process) {
		// A null schema, a schema or process without a resource, or a resource without a URI all
		// give false.
		if (schema != null) {
			Resource inputElemResource = schema.eResource();
			Resource processResource = process.eResource();

			if (inputElemResource != null && processResource != null) {
				URI inputElemResURI = inputElemResource.getURI();
				URI processResURI = processResource.getURI();

				if (inputElemResURI != null && processResURI != null) {
					// The placeholder URI *.xsd used for in-memory schemas is excluded explicitly;
					// besides file URIs, any platform resource URI also counts as a candidate.
					if ((inputElemResURI.isFile() && !inputElemResURI
							.toString().equals("*.xsd"))
							|| inputElemResURI.isPlatformResource()) {
						// A schema whose resource URI equals the process's is inline in the
						// process, so it is not external.
						if (!processResURI.equals(inputElemResURI)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Create a global element identical to the given local element and add it
	 * to the inline schema
	 * 
	 * @param inlineSchema
	 * @param localElement
	 * @param newElementName
	 */
	public static XSDElementDeclaration createIdenticalElement(
			XSDSchema inlineSchema, XSDElementDeclaration localElement,
			String newElementName) {
		// With no schema location, updateIncludes returns early whenever the inline schema still
		// has the placeholder URI, so no include is added for named types or refs in that case.
		return createIdenticalElement(inlineSchema, localElement, newElementName, null);
	}
	
	/**
	 * Create a global element identical to the given local element and add it
	 * to the inline schema
	 * 
	 * @param inlineSchema
	 * @param localElement
	 * @param newElementName
	 * @param localSchemaLocation The location of the local xsd file
	 */
	public static XSDElementDeclaration createIdenticalElement(
			XSDSchema inlineSchema, XSDElementDeclaration localElement,
			String newElementName, String localSchemaLocation) {

		// Null is returned when either argument is null; otherwise an element is always created
		// and added, even if its anonymous type could not be cloned, in which case it has no type.
		XSDElementDeclaration newElement = null;
		if ((inlineSchema != null) && (localElement != null)) {

			newElement = XSDFactory.eINSTANCE.createXSDElementDeclaration();

			newElement.setName(newElementName);

			XSDTypeDefinition anonymousXSDType = localElement
					.getAnonymousTypeDefinition();
			// The anonymous type is tested first so it is cloned into the new element; a named
			// type is only referenced, and a ref element is only resolved.
			XSDTypeDefinition xsdType = localElement.getTypeDefinition();

			XSDElementDeclaration referencedXSDElement = localElement.getResolvedElementDeclaration();
			if (anonymousXSDType != null) {
				List<XSDSchema> extSchemas = new ArrayList<XSDSchema>();
				// The clone fills extSchemas with the schemas the copied type refers to, and each
				// must then be reachable from the inline schema.
				XSDTypeDefinition anonymousXSDTypeCopy = XSDClonerHelper.INSTANCE
						.clone(anonymousXSDType, extSchemas);

				if (anonymousXSDTypeCopy != null) {
					for (XSDSchema extSchema : extSchemas) {
						// Schemas in built-in XML namespaces or the WSDL namespace are never
						// included or imported.
						if (!XSDValidation.INSTANCE.isXMLBuildInNamespace(extSchema.getTargetNamespace())) {
							if (!"http://schemas.xmlsoap.org/wsdl/".equals(extSchema.getTargetNamespace()))
							{
								// canInclude decides between include and import; after an include,
								// removeInvalidImport runs on the inline schema.
								if (XSDBuilder.INSTANCE.canInclude(inlineSchema, extSchema)) {
									XSDBuilder.INSTANCE.updateIncludes(
											inlineSchema, extSchema);
									XSDBuilder.INSTANCE.removeInvalidImport(inlineSchema);
								} else {
									XSDBuilder.INSTANCE.updateImports(
											inlineSchema, extSchema);
								}
							}
						}
					}
					newElement.setAnonymousTypeDefinition(anonymousXSDTypeCopy);
				}
			} else if (xsdType != null) {
				XSDSchema extSchema = xsdType.getSchema();
				if (extSchema != null) {
					if (!XSDValidation.INSTANCE.isXMLBuildInNamespace(extSchema.getTargetNamespace())) {
						if (!"http://schemas.xmlsoap.org/wsdl/".equals(extSchema.getTargetNamespace())) {
							if (XSDBuilder.INSTANCE.canInclude(inlineSchema,
									extSchema)) {
								// This class's updateIncludes is used here rather than
								// XSDBuilder's, so localSchemaLocation can replace the placeholder
								// URI when the relative path is computed.
								updateIncludes(inlineSchema,
										extSchema, localSchemaLocation);
								XSDBuilder.INSTANCE.removeInvalidImport(inlineSchema);
							} else {
								XSDBuilder.INSTANCE.updateImports(inlineSchema,
										extSchema);
							}
						}
					}
				}
				newElement.setTypeDefinition(xsdType);
			} else if (referencedXSDElement != null) {
				XSDSchema extSchema = referencedXSDElement.getSchema();
				if (extSchema != null) {
					if (!XSDValidation.INSTANCE.isXMLBuildInNamespace(extSchema.getTargetNamespace())) {
						if (!"http://schemas.xmlsoap.org/wsdl/".equals(extSchema.getTargetNamespace())) {
							if (XSDBuilder.INSTANCE.canInclude(inlineSchema,
									extSchema)) {
								updateIncludes(inlineSchema,
										extSchema, localSchemaLocation);
								XSDBuilder.INSTANCE.removeInvalidImport(inlineSchema);
							} else {
								XSDBuilder.INSTANCE.updateImports(inlineSchema,
										extSchema);
							}
						}
					}
				}
				newElement.setResolvedElementDeclaration(referencedXSDElement);
			}
			
			try {
				// update(true) forces the schema to refresh after the new content, and incremental
				// update is then switched back on; any exception is printed and the element is
				// still returned.
				inlineSchema.getContents().add(newElement);
				inlineSchema.update(true);
				inlineSchema.setIncrementalUpdate(true);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return newElement;
	}
	
	public static void updateIncludes(XSDSchema baseSchema,
			XSDSchema externalSchema, String baseLocation) {
		// Adds an include only when both schemas sit in different resources with distinct URIs,
		// the external URI is not the placeholder, and the target namespaces match; otherwise
		// baseSchema is left unchanged.
		if (baseSchema != null && externalSchema != null) {
			Resource baseResource = baseSchema.eResource();
			Resource externalResource = externalSchema.eResource();
			
			// Proxies are resolved first so the URIs and namespaces compared below belong to the
			// real schemas; if resolution fails, the proxy and its original resource are kept.
			if (baseSchema.eIsProxy()) {
				EObject resolvedEObject = RefactoringHelper.INSTANCE.resolveProxy(baseSchema);
				
				if (resolvedEObject instanceof XSDSchema && !resolvedEObject.eIsProxy()) {
					baseSchema = (XSDSchema) resolvedEObject;
					baseResource = baseSchema.eResource();
				}
			}
			
			if (externalSchema.eIsProxy()) {
				EObject resolvedEObject = RefactoringHelper.INSTANCE.resolveProxy(externalSchema);
				
				if (resolvedEObject instanceof XSDSchema && !resolvedEObject.eIsProxy()) {
					externalSchema = (XSDSchema) resolvedEObject;
					externalResource = externalSchema.eResource();
				}
			}

			if (baseResource != null && externalResource != null) {
				if (!baseResource.equals(externalResource)) {
					URI baseResourceURI = baseResource.getURI();
					URI externalResourceURI = externalResource.getURI();
					if (baseResourceURI != null && externalResourceURI != null) {
						if (!baseResourceURI.equals(externalResourceURI) && !externalResourceURI.toString().contains("*.xsd")) {
							// A base schema still on the placeholder URI needs baseLocation as a
							// file path before a relative location can be computed; without one,
							// nothing is added.
							if (baseResourceURI.toString().contains("*.xsd")) {
								if (baseLocation == null) {
									return;
								}
								baseResourceURI = URI.createFileURI(baseLocation);
							}
							
							String baseTargetNamespace = baseSchema.getTargetNamespace();
							String externalTargetNamespace = externalSchema.getTargetNamespace();
							
							// Equal namespaces, or both absent, are required; for example, a base
							// with no namespace and an external one in urn:a gives no include.
							if ((baseTargetNamespace == null && externalTargetNamespace == null) || (baseTargetNamespace != null && baseTargetNamespace.equals(externalTargetNamespace))) {
								// The location is derived from the two URIs as strings, with the
								// external URI as the path and the base URI as the reference
								// point.
								String relativeLocation = FileUtils.getRelativePath(
										externalResourceURI.toString(), baseResourceURI
												.toString());
								XSDInclude schemaInclude = XSDFactory.eINSTANCE
										.createXSDInclude();
								schemaInclude.setSchemaLocation(relativeLocation);
								// The include goes to index 0 because XML Schema puts includes and
								// imports before other components, and it is skipped when
								// includeExists reports an equivalent one.
								if (!XSDBuilder.INSTANCE.includeExists(baseSchema, schemaInclude)) {
									baseSchema.getContents().add(0, schemaInclude);
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Saves the schema's resource, which must exist, to a fixed local file and creates that file
	 * if absent; IO errors are printed, not thrown.
	 */
	public static void serializeSchemaToFile(XSDSchema xschema) {
		try {
			File file = new File("c:/tmp/newfile.xsd");
			if (!file.exists()) {
				file.createNewFile();
			}
			try (FileOutputStream fop = new FileOutputStream(file)) {
				xschema.eResource().save(fop, null);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 

	}
	
	/**
	 * Writes the schema's DOM document; on failure the trace is printed and whatever was written
	 * so far, possibly nothing, is returned, decoded with the platform default charset.
	 */
	public static String serializeSchemaToString(XSDSchema xsdSchema) {
		ByteArrayOutputStream fop = new ByteArrayOutputStream();
		try {
			XSDResourceImpl.serialize(fop, xsdSchema.getDocument());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fop.toString();
	}
	
	public static void printSchemaImport(XSDSchema _candidateSchema) {
		for (XSDSchemaContent content : _candidateSchema.getContents()) {
			if (content instanceof XSDInclude) {
				XSDInclude include = (XSDInclude) content;
			}

			if (content instanceof XSDImport) {
				XSDImport xsdi = (XSDImport) content;
			}
		}
	}

	
	/**
	 * Wraps the element in a fresh schema using the element's namespace, unqualified local
	 * elements and a tns binding, then returns that schema's text.
	 */
	public static String serializeElement(XSDElementDeclaration element) {
		XSDFactory xsdFactory = XSDSchemaBuildingTools.getXSDFactory();
		XSDSchema xsdSchema = xsdFactory.createXSDSchema();
		xsdSchema.setTargetNamespace(element.getTargetNamespace());
		xsdSchema.setElementFormDefault(XSDForm.UNQUALIFIED_LITERAL);
		Map qNamePrefixToNsMap = xsdSchema.getQNamePrefixToNamespaceMap();
		qNamePrefixToNsMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(),
				"http://www.w3.org/2001/XMLSchema");
		qNamePrefixToNsMap.put("tns", element.getTargetNamespace());

		// A copy of the element is added, so the caller's schema keeps the original.
		xsdSchema.getContents().add((XSDElementDeclaration) element.cloneConcreteComponent(true, false));
		return serializeSchemaToString(xsdSchema);
	}
	
	/**
	 * Writes the schema's DOM document to standard output.
	 */
	public static void printXSDSchema(XSDSchema xsdSchema) {
		XSDResourceImpl.serialize(System.out, xsdSchema.getDocument());
	}
	
	public static void addNamespaceImportToSchema(
			XSDSchema schema, String namespace) {
		// Delegates with no location, so the import carries only a namespace; the created import
		// is not returned.
		addNamespaceImportToSchema(schema, namespace, null);
	}

	/**
	 * Each call adds a new import at index 0, ahead of other components, so calling it twice for
	 * one namespace yields two imports; null is returned only when schema or namespace is null.
	 */
	public static BWXSDImportImpl addNamespaceImportToSchema(
			XSDSchema schema, String namespace, String location) {
		BWXSDImportImpl resultXSDImport = null;
		if (schema != null && namespace != null) {
			XSDImport xsdImport = BWXSDFactoryImpl.eINSTANCE.createXSDImport();
			xsdImport.setNamespace(namespace);
			// A null location, or the placeholder *.xsd in any letter case, leaves the import
			// without a schemaLocation and without the use-location flag.
			if (location != null && !location.equalsIgnoreCase("*.xsd")) {
				xsdImport.setSchemaLocation(location);
				// set flag to indicate schemaLocation has a value
				XSDImportHelper.setShouldUseLocation(
						(BWXSDImportImpl)xsdImport, true);
			}
			schema.getContents().add(0, xsdImport);
			resultXSDImport = (BWXSDImportImpl) xsdImport;
		}
		return resultXSDImport;
	}
	
	public static void printSchema(IMigrationContext context,SmSchema schema) {
		try {
			/* URI for a dummy file that we will not be writing to */
			URI schemaFileUri = URI
					.createFileURI(System.getProperty("user.home") + File.separator
							+ "dummy.xsd");
			/* write schema to stream */
			NamespaceCounter nsc = new NamespaceCounter();
			// The counter visits the whole schema before serialization and is passed in already
			// filled.
			schema.accept(nsc);
			String schemaAsStr = MigrationUtils.SmSchemaToString(context,
					schemaFileUri, schema, nsc);
			// The rendered schema goes only to the context's debug log; SmException and
			// IOException are printed, not rethrown.
			context.getLogger().debug(schemaAsStr);
		}
		catch (SmException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * True only when the element's anonymous complex type has a model group with exactly one
	 * particle and that particle is a wildcard; a named type, or a sequence of a wildcard plus one
	 * element, gives false.
	 */
	public static boolean isAnyElement(XSDElementDeclaration xsdElementDecl) {
		if (xsdElementDecl.getAnonymousTypeDefinition() != null) {
			XSDTypeDefinition anonymousType = xsdElementDecl
					.getAnonymousTypeDefinition();
			XSDParticle complexType = anonymousType.getComplexType();
			if (complexType != null) {
				XSDTerm term1 = complexType.getTerm();
				if (term1 instanceof XSDModelGroup) {
					XSDModelGroup group = (XSDModelGroup) term1;
					if (group != null && group.getContents().size() == 1) {
						XSDParticle particle = group.getContents()
								.get(0);
						if (particle.getContent() instanceof XSDWildcard) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	
	/** As the form without the context: the migration's context adds nothing to what is made. */
	public static XSDElementDeclaration createIdenticalElement(com.tibco.bw.migration.IMigrationContext context,
			org.eclipse.bpel.model.Process process, XSDSchema existingSchema, XSDElementDeclaration localElement,
			String newElementName, String localSchemaLocation) {
		return createIdenticalElement(process, existingSchema, localElement, newElementName, localSchemaLocation);
	}

	public static XSDElementDeclaration createIdenticalElement(
			org.eclipse.bpel.model.Process process, XSDSchema existingSchema,
			XSDElementDeclaration localElement, String newElementName,
			String localSchemaLocation) {

		// Null is returned when existingSchema or localElement is null; if the process yields no
		// Types, the element is returned named and typed but added to no schema.
		XSDElementDeclaration newElement = null;
		if ((existingSchema != null) && (localElement != null)) {

			newElement = XSDFactory.eINSTANCE.createXSDElementDeclaration();

			newElement.setName(newElementName);

			String existingSchemaTargetNamespace = existingSchema.getTargetNamespace();
			
			Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(process, true);
			
			IFile processFile = BWResourceUtil.getIFile(process.eResource());
			processFile.getLocation().toString();
			if (bxTypes != null) {
				// The inline schema found for existingSchema's target namespace becomes the target
				// when present; otherwise existingSchema itself receives the element and any
				// includes or imports.
				XSDSchema inlineSchema = BWProcessHelper.INSTANCE.getInlineSchema(bxTypes, existingSchemaTargetNamespace);
				
				XSDTypeDefinition anonymousXSDType = localElement
						.getAnonymousTypeDefinition();
				XSDTypeDefinition xsdType = localElement.getTypeDefinition();

				XSDElementDeclaration referencedXSDElement = localElement.getResolvedElementDeclaration();
				
				XSDSchema processingSchema = null;
				if (inlineSchema != null) {
					processingSchema = inlineSchema;
				}
				else {
					processingSchema = existingSchema;
				}
						
				if (anonymousXSDType != null) {
					List<XSDSchema> extSchemas = new ArrayList<XSDSchema>();
					XSDTypeDefinition anonymousXSDTypeCopy = XSDClonerHelper.INSTANCE
							.clone(anonymousXSDType, extSchemas);
	
					if (anonymousXSDTypeCopy != null) {
						for (XSDSchema extSchema : extSchemas) {
							if (!XSDValidation.INSTANCE.isXMLBuildInNamespace(extSchema.getTargetNamespace())) {
								if (!"http://schemas.xmlsoap.org/wsdl/".equals(extSchema.getTargetNamespace())) {
									if (XSDBuilder.INSTANCE.canInclude(processingSchema, extSchema)) {
										XSDBuilder.INSTANCE.updateIncludes(
												processingSchema, extSchema);
										XSDBuilder.INSTANCE.removeInvalidImport(processingSchema);
									} else {
										XSDBuilder.INSTANCE.updateImports(
												processingSchema, extSchema);
									}
								}
							}
						}
						newElement.setAnonymousTypeDefinition(anonymousXSDTypeCopy);
					}
				} else if (xsdType != null) {
					XSDSchema extSchema = xsdType.getSchema();
					if (extSchema != null) {
						if (!XSDValidation.INSTANCE.isXMLBuildInNamespace(extSchema.getTargetNamespace())) {
							if (!"http://schemas.xmlsoap.org/wsdl/".equals(extSchema.getTargetNamespace())) {
								if (XSDBuilder.INSTANCE.canInclude(processingSchema, extSchema)) {
									updateIncludes(processingSchema,
											extSchema, localSchemaLocation);
									XSDBuilder.INSTANCE.removeInvalidImport(processingSchema);
								} else {
									// Only this branch catches failures of updateImports, so an
									// error here still lets the element receive its named type.
									try {
										XSDBuilder.INSTANCE.updateImports(processingSchema,
												extSchema);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}
					}
					
					newElement.setTypeDefinition(xsdType);
				} else if (referencedXSDElement != null) {
					XSDSchema extSchema = referencedXSDElement.getSchema();
					if (extSchema != null) {
						if (!XSDValidation.INSTANCE.isXMLBuildInNamespace(extSchema.getTargetNamespace())) {
							if (!"http://schemas.xmlsoap.org/wsdl/".equals(extSchema.getTargetNamespace())) {
								if (XSDBuilder.INSTANCE.canInclude(processingSchema, extSchema)) {
									updateIncludes(processingSchema,
											extSchema, localSchemaLocation);
									XSDBuilder.INSTANCE.removeInvalidImport(processingSchema);
								} else {
									XSDBuilder.INSTANCE.updateImports(processingSchema,
											extSchema);
								}
							}
						}
					}
					newElement.setResolvedElementDeclaration(referencedXSDElement);
				}
				try {
					// With an inline target, updateSchema then copies the inline schema's named
					// top-level elements, including the new one, into existingSchema; for example,
					// adding Foo gives existingSchema a copy of Foo unless it already declares
					// Foo.
					if (inlineSchema != null) {
						processingSchema.getContents().add(newElement);
						processingSchema.update(true);
						processingSchema.setIncrementalUpdate(true);
						updateSchema(existingSchema, processingSchema);
					}
					else {
						processingSchema.getContents().add(newElement);
						processingSchema.update(true);
						processingSchema.setIncrementalUpdate(true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return newElement;
	}
	
	
	/**
	 * Copies every global element declaration of anotherSchema into baseSchema, skipping names
	 * that baseSchema already declares. Target namespaces are compared ignoring case, and two null
	 * ones match.
	 */
	public static void updateSchema(XSDSchema baseSchema, XSDSchema anotherSchema) {
		// A non-null base namespace against a null one fails through equalsIgnoreCase, so no
		// elements are copied.
		if (baseSchema.getTargetNamespace() == null ? anotherSchema.getTargetNamespace() == null
				: baseSchema.getTargetNamespace().equalsIgnoreCase(anotherSchema.getTargetNamespace())) {
			// eAllContents also walks nested content, so the eContainer check keeps only top-level
			// declarations and skips local elements inside types.
			TreeIterator<EObject> iterator = anotherSchema.eAllContents();
			List<XSDElementDeclaration> xsdElementDeclarations = new ArrayList<XSDElementDeclaration>();
			
			while (iterator.hasNext()) {
				EObject object = iterator.next();
				if (object instanceof XSDElementDeclaration) {
					XSDElementDeclaration xsdElementDeclaration = (XSDElementDeclaration) object;
					if (xsdElementDeclaration != null && xsdElementDeclaration.getName() != null
							&& xsdElementDeclaration.eContainer() == anotherSchema
							&& !hasElementNamed(baseSchema, xsdElementDeclaration.getName())) {
						// Clones are appended only after the walk, and names are checked against
						// baseSchema as it was before, so two same-named globals in anotherSchema
						// would both be copied.
						xsdElementDeclarations.add((XSDElementDeclaration) xsdElementDeclaration.cloneConcreteComponent(true, true));
					}
				}
			}

			for (XSDElementDeclaration xSDElementDeclaration : xsdElementDeclarations) {
				baseSchema.getContents().add(xSDElementDeclaration);
			}
		}
	}

	/**
	 * Looks only at top-level contents, matching names exactly and with case; name is never null
	 * at the single call site.
	 */
	private static boolean hasElementNamed(XSDSchema schema, String name) {
		for (XSDSchemaContent content : schema.getContents()) {
			if (content instanceof XSDElementDeclaration
					&& name.equals(((XSDElementDeclaration) content).getName())) {
				return true;
			}
		}
		return false;
	}
}
