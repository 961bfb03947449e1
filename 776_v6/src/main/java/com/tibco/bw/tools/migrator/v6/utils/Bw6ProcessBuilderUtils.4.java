package com.tibco.bw.tools.migrator.v6.utils;
import com.tibco.bw.core.design.model.wsdlext.BWWSDLFactoryImpl;
import com.tibco.bw.core.design.model.wsdlext.BWWSDLImportImpl;
import com.tibco.bw.core.design.model.wsdlext.WSDLImportHelper;
import com.tibco.bw.core.design.model.xsdext.BWXSDImportImpl;
import com.tibco.bw.core.design.model.xsdext.XSDImportHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.model.TypeReference;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmException;
import com.tibco.xml.schema.SmModelGroup;
import com.tibco.xml.schema.SmParticle;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.schema.SmSupport;
import com.tibco.xml.schema.SmType;
import com.tibco.xml.util.NamespaceCounter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDElementDeclarationImpl;

public class Bw6ProcessBuilderUtils {
	public static Message buildProcessOperationMessage(IBw6MigrationContext migrationContext,
			ProcessReport groupReport, URI processIntfUri, Definition processInterface, Operation operation,
			ActivityReport activityReport, SmParticleTerm elementTerm, String processName, String ns5x,
			String messageTag) {
		SmSchema schemaDefinition = elementTerm.getSchema();

		Message processOperationMessage = WSDLFactory.eINSTANCE.createMessage();
		// The name is "<processName>-Msg", e.g. "Order-Msg", and the part is "Order-Msg-Part".
		processOperationMessage
				.setQName(new QName(processInterface.getTargetNamespace(),
						new StringBuilder(String.valueOf(processName)).append("-")
								.append("Msg").toString()));

		String schemaLocation = schemaDefinition.getLocation();
		// Without a schema location the message is added with no part.
		if (schemaLocation != null) {
			if (schemaLocation.indexOf("file:///") != -1) {
				schemaLocation = URI.decode(schemaLocation);
				schemaLocation = schemaLocation.substring("file:///".length());
			}

			String schemaItemName = elementTerm.getName();
			// An element term with an empty name is looked up under the placeholder name
			// "bogusroot".
			if (schemaItemName == null || schemaItemName.equals("")) {
				schemaItemName = "bogusroot";
			}

			Part messagePart = WSDLFactory.eINSTANCE.createPart();
			messagePart
					.setName(new StringBuilder(String.valueOf(processName)).append("-").append("Msg").append("-")
							.append("Part").toString());
			try {
				// Shared-parse schemas become ".xsd" files. Their namespace is derived from the
				// file path relative to the source project, not read from the schema.
				if (schemaLocation.endsWith(".sharedparse")) {
					schemaLocation = schemaLocation.replace(".sharedparse", ".xsd");

					String schemaLocationUri = schemaLocation;
					String processFolderPath = migrationContext.getSourceProjectDir().replace("\\", "/");

					// A leading "/" is added so that a relative location can match an absolute
					// source directory. With source "/src/p" and location "src/p/a.xsd", the match
					// gives "/a.xsd".
					if ((processFolderPath.startsWith("/")) && (!schemaLocation.startsWith("/"))) {
						schemaLocation = new StringBuilder("/").append(schemaLocation).toString();
					}
					// Only locations under the source project are moved to the target project.
					// Otherwise the full path is kept and feeds into the namespace below.
					if (schemaLocation.startsWith(processFolderPath)) {
						schemaLocationUri = (schemaLocation.substring(processFolderPath.length()));
						schemaLocation = new StringBuilder(String.valueOf(migrationContext.getTargetProjectDir().replace("\\", "/")))
								.append(NCNameUtils.makeFilePathNCNameCompliant(schemaLocationUri)).toString();
					}

					String targetns = new StringBuilder("http://ns.tibco.com/bw/palette/dataformat")
							.append(NCNameUtils.makeFilePathNCNameCompliant(schemaLocationUri)).toString();

					processInterface.addNamespace(ns5x, targetns);
					Bw6MigratorUtils.addImportToWsdl(processInterface, processIntfUri, targetns, schemaLocation);
					processInterface.addNamespace(ns5x, targetns);
					messagePart.setElementName(new QName(targetns, "Rows", ns5x));
				} else {
					XSDSchema xsdSchema = Bw6MigratorUtils.getSchema(migrationContext, schemaItemName,
							schemaLocation);
					if (xsdSchema != null) {
						String tns = xsdSchema.getTargetNamespace();
						// A schema with no target namespace takes the one from the source model,
						// so the element lookup below uses that namespace.
						if ((tns == null) || (tns.equals("")))
							xsdSchema.setTargetNamespace(schemaDefinition.getNamespaceURI());
						Bw6MigratorUtils.addImportToWsdl(processInterface, processIntfUri, xsdSchema);

						XSDElementDeclaration elem = xsdSchema.resolveElementDeclaration(xsdSchema.getTargetNamespace(),
								schemaItemName);
						processInterface.addNamespace(ns5x, elem.getTargetNamespace());
						messagePart.setElementName(new QName(elem.getTargetNamespace(), elem.getName(), ns5x));

						messagePart.setElementDeclaration(elem);
					}
				}
			} catch (Exception ex) {
				ILogger logger = migrationContext.getLogger();
				logger.error(ex.getMessage(), ex);
			}
			processOperationMessage.addPart(messagePart);
		}

		processInterface.addMessage(processOperationMessage);

		return processOperationMessage;
	}

	public static XSDSchema buildErrorSchema(IMigrationContext migrationContext, ProcessReport groupReport,
			ActivityReport activityReport, URI schemaUri, String schemaName, SmSchema schemaDefinition,
			String defaultNamespace) throws SmException, IOException {
		NamespaceCounter nsc = new NamespaceCounter();
		XSDSchema schema = null;

		try {
			schemaDefinition.accept(nsc);
		} catch (SmException e) {
			throw e;
		}
		String schemaText = MigrationUtils.SmSchemaToString(migrationContext, schemaUri, schemaDefinition, nsc);
		// The Generate Error input namespace is swapped for a process-specific one before the text
		// is parsed.
		if ((schemaText != null) && (schemaText.contains("http://www.tibco.com/pe/GenerateErrorActivity/InputSchema"))) {
			schemaText = schemaText.replace("http://www.tibco.com/pe/GenerateErrorActivity/InputSchema",
					MigrationUtils.createGenerateError6xComplaintNs(groupReport, schemaName));
		}
		// Error schemas are always saved. Because no item name is passed, no no-namespace
		// references are processed.
		schema = buildSchema(migrationContext, schemaUri, schemaDefinition, defaultNamespace, schemaText, true,
				null);

		return schema;
	}

	public static XSDSchema buildSchema(IMigrationContext migrationContext, ProcessReport groupReport, URI schemaUri,
			SmSchema schemaDefinition, String defaultNamespace, boolean saveSchemaFile, String schemaItemName)
			throws SmException, IOException {
		NamespaceCounter nsc = new NamespaceCounter();
		schemaDefinition.accept(nsc);
		String schemaText = MigrationUtils.SmSchemaToString(migrationContext, schemaUri, schemaDefinition, nsc,
				defaultNamespace);

		ResourceSet resourceSet = migrationContext.getResourceSet();
		// This only looks up an already present resource and does not load it. The cached schema
		// is reused only when no file needs saving.
		Resource schemaResource = resourceSet.getResource(schemaUri, false);
		if (schemaResource != null) {
			EList<EObject> contents = schemaResource.getContents();
			if (contents.size() > 0) {
				XSDSchema schema = (XSDSchema) contents.get(0);
				if (!saveSchemaFile)
					return schema;
			}
		}

		return buildSchema(migrationContext, schemaUri, schemaDefinition, defaultNamespace, schemaText, saveSchemaFile,
				schemaItemName);
	}

	private static XSDSchema buildSchema(IMigrationContext migrationContext, URI schemaUri,
			SmSchema schemaDefinition, String defaultNamespace, String schemaText, boolean saveSchemaFile,
			String schemaItemName) throws IOException {

		String targetNamespace = schemaDefinition.getNamespaceURI();
		// Plain text replacement, so every occurrence of the source namespace becomes the default
		// namespace, including where it is only a prefix of a longer URI. This runs before
		// parsing, so the parsed schema already carries the new namespace.
		if ((schemaText != null) && (targetNamespace != null) && (schemaText.contains(targetNamespace))) {
			schemaText = schemaText.replace(targetNamespace, defaultNamespace);
		}

		ResourceSet resourceSet = migrationContext.getResourceSet();
		Resource schemaResource = resourceSet.createResource(schemaUri);
		Map<String, String> options = new HashMap<String, String>();
		options.put("ENCODING", "UTF-8");
		// The schema is parsed from the in-memory text as UTF-8, not read from schemaUri.
		URIConverter.ReadableInputStream turs = new URIConverter.ReadableInputStream(schemaText, "UTF-8");
		schemaResource.load(turs, options);
		EList<EObject> contents = schemaResource.getContents();

		// Text that yields no content gives null.
		if (contents.isEmpty())
			return null;
		XSDSchema xsdSchema = (XSDSchema) contents.get(0);

		if (xsdSchema.getTargetNamespace() == null) {
			xsdSchema.setTargetNamespace(defaultNamespace);
		}

		// Order matters here. The no-namespace references are collected from the source model
		// first. Their inline global copies are then removed from the parsed schema, imports are
		// added for them, and update() re-analyses the schema before it is saved.
		List<SmParticleTerm> noNamespaceSchemaRefs = gotNoNamespaceSchemaReferences(migrationContext, schemaDefinition,
				schemaItemName);

		removeInlineNoNamespaceElements(migrationContext, xsdSchema, noNamespaceSchemaRefs);
		MigrationUtils.addImports(migrationContext, schemaResource, schemaText, noNamespaceSchemaRefs);
		xsdSchema.update();
		if (saveSchemaFile)
			schemaResource.save(options);

		return xsdSchema;
	}

	private static void removeInlineNoNamespaceElements(IMigrationContext migrationContext, XSDSchema xsdSchema,
			List<SmParticleTerm> noNamespaceSchemaRefs) {

		if ((noNamespaceSchemaRefs == null) || (noNamespaceSchemaRefs.size() <= 0))
			return;

		// Remove the inline global declarations of the referenced elements and
		// make the references to them unqualified
		for (SmParticleTerm term : noNamespaceSchemaRefs) {
			XSDElementDeclaration targetElementDeclaration = null;
			EList<XSDSchemaContent> schemaContents = xsdSchema.getContents();
			if (null != schemaContents) {

				for (XSDSchemaContent content : schemaContents) {

					if (content instanceof XSDElementDeclaration) {
						XSDElementDeclaration elemDecl = (XSDElementDeclaration) content;
						String elemDeclName = elemDecl.getName();
						if (term.getName().equals(elemDeclName)) {
							targetElementDeclaration = elemDecl;
							break;
						}
					}
				}
			}
			if (targetElementDeclaration != null) {
				schemaContents.remove(targetElementDeclaration);
				xsdSchema.updateElement(true);

				// References are made unqualified only in the top-level model group of each global
				// element's anonymous complex type. Nested groups are not visited.
				schemaContents = xsdSchema.getContents();
				if (null != schemaContents) {
					for (XSDSchemaContent content : schemaContents) {

						if (content instanceof XSDElementDeclaration) {
							XSDElementDeclaration xsdElementItem = (XSDElementDeclaration) content;
							XSDTypeDefinition anonymousType = xsdElementItem.getAnonymousTypeDefinition();
							if (anonymousType != null) {

								XSDParticle complexType = anonymousType.getComplexType();
								if (complexType != null) {
									XSDTerm termref = complexType.getTerm();
									if (termref instanceof XSDModelGroup) {
										XSDModelGroup group = (XSDModelGroup) termref;
										Iterator<XSDParticle> particles = group.getContents().listIterator();
										while (particles.hasNext()) {
											XSDParticle particle = particles.next();
											if (particle.getTerm() instanceof XSDElementDeclarationImpl) {
												XSDElementDeclarationImpl termXSDElement = (XSDElementDeclarationImpl) particle
														.getTerm();
												if (termXSDElement.getName().equals(term.getName())) {
													termXSDElement.setTargetNamespace("");
													xsdSchema.updateElement(true);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

	}

	private static List<SmParticleTerm> gotNoNamespaceSchemaReferences(IMigrationContext migrationContext,
			SmSchema schemaDefinition, String schemaItem) {
		List<SmParticleTerm> refs = new ArrayList<SmParticleTerm>();

		// Without an item name there is nothing to scan, and the list is empty.
		if (schemaItem == null)
			return refs;
		try {
			SmElement smElement = SmSupport.getElement(schemaDefinition, schemaItem);
			if (smElement != null) {
				SmType smType = smElement.getType();
				if (smType != null) {
					SmModelGroup group = smType.getContentModel();
					Iterator iter = group.getParticles();
					while (iter.hasNext()) {
						SmParticle particle = (SmParticle) iter.next();
						SmParticleTerm term = particle.getTerm();
						// Only direct particles of the element's content model are scanned. Type 1
						// is treated as an element. Simple or untyped elements are skipped, and
						// only those without a namespace are kept.
						if (term.getComponentType() == 1) {
							SmElement e2 = (SmElement) term;
							if ((e2.getType() == null) || SmSupport.isSimpleType(e2.getType()))
								continue;
							if (term.getNamespace() == null) {
								refs.add(term);
							}
						}

					}
					return refs;
				}
			}
		} catch (Exception e) {
			// ignored; the references found so far are returned
		}

		return refs;
	}

	public static void updateXsdSchemaReferences(IMigrationContext migrationContext, URI schemaUri,
			XSDSchema xsdSchema) {
		// Unloading and reloading replaces the schema the caller passed in. The updated copy lives
		// only in the reloaded resource, and the caller's object is not the one that is edited and
		// saved.
		Resource resource = xsdSchema.eResource();
		resource.unload();

		try {
			Map<String, String> options = new HashMap<String, String>();

			resource.load(options);
			EList<EObject> resContents = resource.getContents();

			if (resContents.size() > 0) {
				xsdSchema = ((XSDSchema) resContents.get(0));
				EList<XSDSchemaContent> contents = xsdSchema.getContents();

				for (int i = 0; i < contents.size(); i++) {
					Object obj = contents.get(i);
					if (obj instanceof XSDImport) {
						XSDImport xsdImport = (XSDImport) obj;
						String schemaLocation = xsdImport.getSchemaLocation();

						if (schemaLocation != null) {
							String bw5ProjLoc = migrationContext.getSourceProjectDir();
							String bw6ProjLoc = migrationContext.getTargetProjectDir();
							schemaLocation = URI.decode(schemaLocation);

							// Imports that point into the source project are rebased onto the
							// target project and made relative to schemaUri. For example, with
							// source "/s" and target "/t", "/s/x/a.xsd" becomes "/t/x/a.xsd",
							// which is written as "../x/a.xsd" when schemaUri is "/t/y/b.xsd".
							if (schemaLocation.indexOf(bw5ProjLoc) != -1) {
								String relSchemaLoc = schemaLocation.substring(bw5ProjLoc.length());
								URI importURI = URI.createFileURI(new StringBuilder(String.valueOf(bw6ProjLoc))
										.append(relSchemaLoc).toString());
								if (!importURI.isRelative()) {
									URI relUri = importURI.deresolve(schemaUri);
									xsdImport.setSchemaLocation(relUri.toString());
									// Without this flag the rewritten location would not be used
									// for the import. The cast requires the resource to have
									// created BW import objects.
									XSDImportHelper.setShouldUseLocation((BWXSDImportImpl) xsdImport, true);
								}
							}
						}
					}

				}

			}

			// The resource is saved even when no import changed. I/O failures are only logged.
			resource.save(options);
		} catch (IOException e) {
			migrationContext.getLogger().error(e.getLocalizedMessage());
		}
	}

	public static void addImport(Definition processInterface, String namespace, XSDSchema xsdSchema,
			String schemaLocationUri) {
		org.eclipse.wst.wsdl.Import wsdlImport = BWWSDLFactoryImpl.eINSTANCE.createImport();
		wsdlImport.setNamespaceURI(namespace);
		wsdlImport.setLocationURI(schemaLocationUri);
		wsdlImport.setSchema(xsdSchema);
		// The location is written out with the import. The cast holds because the import comes
		// from the BW factory.
		WSDLImportHelper.setShouldUseLocation((BWWSDLImportImpl) wsdlImport, true);
		processInterface.addImport(wsdlImport);
	}

	public static void buildProcessIntferface(IBw6MigrationContext migrationContext, ProcessReport groupReport,
			String activityName) {
		// The report, process and interface all come from the migration context. Port type and
		// operation are looked up by process name.
		buildProcessIntferface(migrationContext, activityName, migrationContext.get5xProcessReport(),
				migrationContext.get6xProcess(), migrationContext.getProcessInterface(), null, null);
	}

	public static void buildProcessIntferface(IBw6MigrationContext migrationContext, String activityName,
			ProcessReport groupReport, org.eclipse.bpel.model.Process process, Definition processInterface,
			PortType portType, Operation operation) {
		ProcessModel processModel = groupReport.getProcessModel();
		String processName;
		// The operation stays null when no port type of that name exists.
		if ((portType == null) && (operation == null)) {
			processName = MigrationUtils.getProcessName(process.getName());

			portType = Bw6ProcessBuilderUtils.getPortType(processName, processInterface);
			if (portType != null) {
				operation = Bw6ProcessBuilderUtils.getOperation(processName, portType);
			}
		}
		Bw6ProcessBuilderUtils.buildPartnerLink(migrationContext, groupReport, process, processInterface, portType);
		ActivityReport activityReport = groupReport.getActivity(activityName);

		LinkedHashMap errorSchemas = (LinkedHashMap) processModel.getErrorSchemas();

		if (errorSchemas != null) {
			Set<?> schemaEntries = errorSchemas.entrySet();
			if (schemaEntries != null) {

				Iterator<?> schemaEntriesIter = schemaEntries.iterator();

				// The i-th error output term is paired with the i-th error schema key in insertion
				// order and with the i-th error type. When there are fewer schemas than terms, the
				// fault name is built from "".
				TypeReference typeRefs[] = processModel.getErrorTypes();
				SmParticleTerm term[] = groupReport.getErrorOutputTerms();
				if (term != null) {
					for (int i = 0; i < term.length; i++) {

						String schemaName = "";

						if (schemaEntriesIter.hasNext()) {
							Map.Entry entry = (Map.Entry) schemaEntriesIter.next();

							schemaName = (String) entry.getKey();

						}
						// A missing term falls back to the type reference at the same index.
						if (term[i] == null) {
							buildProcessIntfFaultHandler(migrationContext, groupReport, process, processInterface,
									operation, activityReport, schemaName, typeRefs[i]);
						} else {
							buildProcessIntfFaultHandler(migrationContext, groupReport, process, processInterface,
									operation, activityReport, schemaName, term[i]);
						}
					}

				}

			}

		}
	}

	public static void buildProcessIntfFaultHandler(IBw6MigrationContext migrationContext, ProcessReport groupReport,
			ActivityReport activityReport, String faultSchemaName) {
		org.eclipse.bpel.model.Process process = migrationContext.get6xProcess();
		Definition processInterface = migrationContext.getProcessInterface();

		// Nothing is built when the context has no process interface.
		if (processInterface != null) {
			buildProcessIntfFaultHandler(migrationContext, process, processInterface, activityReport, faultSchemaName);
		}
	}

	private static String buildFaultName(String faultSchemaName) {
		// For example, "MyError" gives "Fault-MyError". The message lookup relies on this exact
		// name.
		String faultName = new StringBuilder("Fault-").append(NCNameUtils.makeNCNameCompliant(faultSchemaName))
				.toString();

		return faultName;
	}

	private static String buildGenerateErrorFaultName(String faultSchemaName) {
		// For example, "MyError" gives "Generate-Error-Fault-MyError".
		return new StringBuilder(String.valueOf(NCNameUtils.makeNCNameCompliant("Generate-Error"))).append("-").append("Fault").append("-")
				.append(NCNameUtils.makeNCNameCompliant(faultSchemaName)).toString();
	}

	public static void buildProcessIntfFaultHandler(IBw6MigrationContext migrationContext, ProcessReport groupReport,
			org.eclipse.bpel.model.Process process, Definition intf, Operation operation,
			ActivityReport activityReport, String faultSchemaName, SmParticleTerm term) {
		ProcessReport processReport = migrationContext.get5xProcessReport();
		String processName;
		try {
			processName = MigrationUtils.getGroupName(processReport);
			String faultName = buildFaultName(faultSchemaName);
			Fault fault = WSDLFactory.eINSTANCE.createFault();
			fault.setName(faultName);
			// The fault is attached only when an operation exists, but its message is still looked
			// up. The term must not be null.
			if (operation != null)
				operation.addFault(fault);
			SmParticleTerm elementTerm = term;
			SmSchema schemaDefinition = elementTerm.getSchema();

			String namespaceUri = null;
			if (schemaDefinition != null) {
				namespaceUri = schemaDefinition.getNamespaceURI();
				if ((namespaceUri == null) || (namespaceUri.equals(""))) {
					namespaceUri = new StringBuilder(String.valueOf(processReport.getNamespace())).append("/")
							.append(NCNameUtils.makeNCNameCompliant(processName)).append("-").append(faultName)
							.append(".").append("xsd").toString();
				}

			}
			if (intf != null) {
				Message message = getProcessOperationMessage(intf, faultName);
				fault.setMessage(message);
			}
		} catch (IllegalArgumentException e) {
			migrationContext.getLogger().error(e, e.getCause());
		}
	}

	public static void buildProcessIntfFaultHandler(IBw6MigrationContext migrationContext, ProcessReport groupReport,
			org.eclipse.bpel.model.Process process, Definition intf, Operation operation,
			ActivityReport activityReport, String faultSchemaName, TypeReference typeRef) {
		try {
			Fault fault = WSDLFactory.eINSTANCE.createFault();
			fault.setName(buildFaultName(faultSchemaName));

			Message message = getProcessOperationMessage(intf, fault.getName());

			fault.setMessage(message);
			// Here the operation must not be null. Only IllegalArgumentException is caught and
			// logged.
			operation.addFault(fault);

		} catch (IllegalArgumentException e) {
			migrationContext.getLogger().error(e, e.getCause());
		}
	}
}
