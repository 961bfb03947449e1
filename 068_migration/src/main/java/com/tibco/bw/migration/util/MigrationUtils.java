package com.tibco.bw.migration.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import com.tibco.bw.core.model.bwext.AttributeBindable;
import com.tibco.bw.core.model.bwext.AttributeBinding;
import com.tibco.bw.core.model.bwext.BwextFactory;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.w3c.dom.Document;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.MigrationConstants;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.design.util.ProcessProperty;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Variable;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.pe.model.ProcessModel;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.model.ActivityReport;
import com.tibco.bw.migration.Bw5ActivityTypeSignatureChangeInfoFactory;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.ISchemaChangeInfo;
import com.tibco.bw.migration.SchemaChangeInfoFactory;
import com.tibco.bw.migration.SchemaTargetNamespaceChangeFactory;
import com.tibco.xml.schema.SmParticleTerm;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bx.bpelExtension.extensions.Types;

/**
 * Helpers that migrations share: global variable references ("%%Name%%") and what they become
 * (module properties bound to an activity's attribute), and the schema's simple types.
 */
public class MigrationUtils {

	private static final String GV_MARK = "%%";

	/** Whether the value is one whole global variable reference, "%%Name%%". */
	public static boolean isGlobalVariableReference(String value) {
		return value != null && value.length() > 2 * GV_MARK.length() && value.startsWith(GV_MARK)
				&& value.endsWith(GV_MARK);
	}

	/** The name inside a reference, "%%Group/Name%%" gives "Group/Name"; any other value is given back as it is. */
	public static String getGlobalVariableName(String value) {
		return isGlobalVariableReference(value)
				? value.substring(GV_MARK.length(), value.length() - GV_MARK.length())
				: value;
	}

	/** The built-in simple type of the schema namespace with that name. */
	public static XSDSimpleTypeDefinition getXSDSimpleTypeDefinition(String type) {
		return XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition()
				.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", type);
	}

	/**
	 * Binds the activity's attribute to a property: the activity's attribute named attributeName
	 * takes its value from the process property propertyName (bindingType "moduleProperty" or
	 * "processProperty"). An existing binding of that attribute is replaced. Given a palette's
	 * configuration, the activity that holds it takes the binding; one that no activity holds yet none.
	 */
	public static void createAttributeBinding(EObject activity, String attributeName, String bindingType,
			String propertyName) {
		while (activity != null && !(activity instanceof AttributeBindable)) {
			activity = activity.eContainer();
		}
		if (activity == null) {
			return;
		}
		AttributeBindable bindable = (AttributeBindable) activity;
		bindable.getAttributeBindings().removeIf(b -> attributeName.equals(b.getEAttributeName()));
		AttributeBinding binding = BwextFactory.eINSTANCE.createAttributeBinding();
		binding.setEAttributeName(attributeName);
		binding.setBindingType(bindingType);
		binding.setProcessProperty(propertyName);
		bindable.getAttributeBindings().add(binding);
	}

	/** The document as indented XML text. */
	public static String DOMtoString(Document doc) {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(doc), new StreamResult(writer));
			return writer.toString();
		} catch (TransformerException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Whether the older project's file at that path is a service (a service agent of the service
	 * palette): its resource type is the service definition's. A file that cannot be read is none.
	 */
	public static boolean isServiceAgent(String filePath) {
		XiNode definition = readResourceDefinition(filePath);
		return definition != null && "service.definition".equals(XiChild.getString(definition, ExpandedName.makeName("resourceType")));
	}

	/**
	 * The older designer's object of the shared resource file at that path, for the types that the
	 * migrator reads this way (a service agent: its definition, named by its path in the project that
	 * the engine has loaded); null for a file that cannot be read or is of another type.
	 */
	public static Object createBWSharedResource(IMigrationContext context, String filePath) {
		if (!isServiceAgent(filePath)) {
			return null;
		}
		String uri = com.tibco.pe.core.Engine.getRepoAgent().getProjectRelativeURIFromAbsoluteURI(filePath);
		return new com.tibco.ae.tools.palettes.servicepalette.ServiceDefinition(uri, readResourceDefinition(filePath));
	}

	/** The root element of a resource file of the older project; null when it cannot be read. */
	private static XiNode readResourceDefinition(String filePath) {
		try (java.io.InputStream in = new java.io.FileInputStream(filePath)) {
			return XiChild.getFirstChild(new com.tibco.xml.datamodel.parse.DefaultXiParser().parse(new org.xml.sax.InputSource(in)));
		} catch (Exception e) {
			return null;
		}
	}

	/** Whether the machine runs a Unix-like system (anything but Windows). */
	public static boolean isUnixOS() {
		return !System.getProperty("os.name", "").toLowerCase().startsWith("windows");
	}

	/** Saves the resource. */
	public static void write(Resource resource) {
		try {
			resource.save(null);
		} catch (IOException e) {
			throw new IllegalStateException("cannot write " + resource.getURI(), e);
		}
	}

	/** Saves the resource that holds the object. */
	public static void write(EObject object) {
		write(object.eResource());
	}

	/** Whether the process is one that others call: it has no process starter. */
	public static boolean isSubprocess(ProcessReport processReport) {
		return processReport.getProcessModel() != null && processReport.getProcessModel().getProcessStarter() == null;
	}

	/** Writes the stream's bytes to the file at that path, making its folder where it is missing; closes the stream. */
	public static void copyFile(InputStream in, String path) throws IOException {
		try (InputStream s = in) {
			java.nio.file.Path target = java.nio.file.Paths.get(path);
			if (target.getParent() != null) {
				java.nio.file.Files.createDirectories(target.getParent());
			}
			java.nio.file.Files.copy(s, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/**
	 * Binds the shared resource configuration's attribute to the module property that the global
	 * variable reference ("%%Name%%") names: the attribute takes the property's value when the
	 * module is deployed. An existing binding of that attribute is replaced; a configuration that
	 * takes no substitutions is left as it is.
	 */
	public static void setModuleProperty(IMigrationContext context, EObject configuration, EAttribute attribute,
			String resourceUri, NamedResource namedResource, String globalVariableReference) {
		if (!(configuration instanceof SubstitutableObject)) {
			return;
		}
		SubstitutableObject substitutable = (SubstitutableObject) configuration;
		substitutable.getSubstitutionBindings().removeIf(b -> attribute.getName().equals(b.getTemplate()));
		SubstitutionBinding binding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
		binding.setTemplate(attribute.getName());
		binding.setPropName(getGlobalVariableName(globalVariableReference));
		substitutable.getSubstitutionBindings().add(binding);
	}

	/** Copies the project file at that full path (as the repository's files give it) to the target path. */
	public static void copyFile(IMigrationContext context, String sourceUri, String path) throws IOException {
		copyFile(new java.io.FileInputStream(sourceUri), path);
	}

	/** The process's own name: its file's name without the extension, "/Processes/sub/Main.process" gives "Main". */
	public static String getProcessName(ProcessReport processReport) {
		String path = processReport.getName().replace('\\', '/');
		return withoutProcessExtension(path.substring(path.lastIndexOf('/') + 1));
	}

	/** The older process's own name: "/Processes/sub/Called.process" gives "Called". */
	public static String getProcessName(ProcessModel processModel) {
		String path = processModel.getName().replace('\\', '/');
		return withoutProcessExtension(path.substring(path.lastIndexOf('/') + 1));
	}

	/** The last part of a new process's qualified name, "sub.Main" gives "Main". */
	public static String getProcessName(String processQName) {
		return processQName.substring(processQName.lastIndexOf('.') + 1);
	}

	/**
	 * The qualified name that the new process takes: its project path, made NCName compliant,
	 * without the extension and the top "Processes" folder, in dots: "/Processes/sub/Main.process"
	 * gives "sub.Main".
	 */
	public static String getProcessQName(ProcessModel processModel) {
		return getProcessQNameOfPath(processModel.getName());
	}

	public static String getProcessQName(ProcessReport processReport) {
		return getProcessQNameOfPath(processReport.getName());
	}

	private static String getProcessQNameOfPath(String path) {
		String name = withoutProcessExtension(NCNameUtils.makeFilePathNCNameCompliant(path));
		if (name.startsWith("/")) {
			name = name.substring(1);
		}
		name = name.replace('/', '.');
		if (name.startsWith("Processes.")) {
			name = name.substring("Processes.".length());
		}
		return name.startsWith(".") ? name.substring(1) : name;
	}

	/** The package of a new process in that project folder: "/sub/folder/" gives "sub.folder"; the Processes folder gives "". */
	public static String getProcessPackage(String packagePath) {
		String name = getProcessQNameOfPath(packagePath);
		return name.endsWith(".") ? name.substring(0, name.length() - 1) : name;
	}

	/**
	 * The path of a service's base address, which its resources' paths follow: "http://localhost:9202/api/" gives
	 * "/api"; an address without a path gives "".
	 */
	public static String getEndpointURI(String baseURI) {
		String rest = baseURI == null ? "" : baseURI.trim();
		rest = rest.contains("://") ? rest.substring(rest.indexOf("://") + 3) : rest;
		String path = rest.indexOf('/') < 0 ? "" : rest.substring(rest.indexOf('/'));
		while (path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}
		return path;
	}

	/** The package of the new process: its qualified name without its own name, empty at the top. */
	public static String getProcessPackage(ProcessReport processReport) {
		String qName = getProcessQName(processReport);
		return qName.lastIndexOf('.') < 0 ? "" : qName.substring(0, qName.lastIndexOf('.'));
	}

	private static String withoutProcessExtension(String name) {
		for (String extension : new String[] { ".process", ".orchestration" }) {
			if (name.endsWith(extension)) {
				return name.substring(0, name.length() - extension.length());
			}
		}
		return name;
	}

	/**
	 * Writes the new shared resource to the file at that path (its extension given apart), in the
	 * migration's resource set, as a shared-resource document.
	 */
	public static void writeNamedResource(IMigrationContext context, String path, String fileExtension,
			NamedResource namedResource) {
		ResourceSet resourceSet = context.getResourceSet();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(fileExtension, new JndiResourceFactoryImpl());
		Resource resource = resourceSet.createResource(URI.createFileURI(path));
		resource.getContents().add(namedResource);
		write(resource);
	}

	/** The older shared resource's description (its file's top element's "description") becomes the new one's. */
	public static void migrateSharedResourceDescription(NamedResource namedResource, XiNode sharedResource) {
		setDescription(namedResource, topElement(sharedResource));
	}

	/** As migrateSharedResourceDescription, for resources that keep their description in their "config" element. */
	public static void migrateSharedResourceDescriptionFromConfig(NamedResource namedResource, XiNode sharedResource) {
		XiNode top = topElement(sharedResource);
		setDescription(namedResource, top == null ? null : XiChild.getChild(top, ExpandedName.makeName("config")));
	}

	private static void setDescription(NamedResource namedResource, XiNode element) {
		String description = element == null ? null
				: XiChild.getString(element, ExpandedName.makeName(MigrationConstants.DESCRIPTION_TAG));
		if (description != null && !description.isEmpty()) {
			namedResource.setDescription(description);
		}
	}

	/** The element itself, or a document's element. */
	private static XiNode topElement(XiNode node) {
		if (node == null || node.getName() != null) {
			return node;
		}
		for (java.util.Iterator<XiNode> i = node.getChildren(); i.hasNext();) {
			XiNode child = i.next();
			if (child.getName() != null) {
				return child;
			}
		}
		return null;
	}

	/**
	 * Binds the activity configuration's attribute to the module property that the global variable
	 * reference names, through the process property of it; a configuration that takes substitutions is
	 * bound as the six-argument form binds a shared resource configuration. A plain value binds nothing.
	 */
	public static void setModuleProperty(IMigrationContext context, EObject configuration, EAttribute attribute,
			String globalVariableReference) {
		if (!isGlobalVariableReference(globalVariableReference)) {
			return;
		}
		if (configuration instanceof SubstitutableObject) {
			setModuleProperty(context, configuration, attribute, null, null, globalVariableReference);
			return;
		}
		createAttributeBinding(configuration, attribute.getName(), "moduleProperty",
				getProcessPropertyForGlobalVariable(context, globalVariableReference, attribute).getName());
	}

	/**
	 * The qualified name that the migrated shared resource gets from the older reference: its path
	 * without the extension, other dots made underscores, NCName compliant, folders joined by dots:
	 * "/Shared Resources/JDBC.Connection.sharedjdbc" gives "Shared-Resources.JDBC_Connection". A qualified name
	 * with no folder path, which has no extension, keeps its whole name: "Adapters.OrdersDB" gives itself.
	 */
	public static String createProcPropValueFromSharResRef(String sharedResourceRef) {
		String path = sharedResourceRef.replace('\\', '/');
		if (path.indexOf('/') < 0) {
			path = path.replace('.', '/');
		}
		while (path.startsWith("/")) {
			path = path.substring(1);
		}
		int dot = path.lastIndexOf('.');
		if (dot > path.lastIndexOf('/')) {
			path = path.substring(0, dot);
		}
		return NCNameUtils.makeNCNameCompliant(path.replace('.', '_')).replace('/', '.');
	}

	/** The name of the process property that holds a shared resource reference: its qualified name, dots made underscores. */
	public static String createProcPropNameFromSharResRef(String sharedResourceRef) {
		return createProcPropValueFromSharResRef(sharedResourceRef).replace('.', '_');
	}

	/** The migrated process's variable of that name, or null (also where no process is being migrated). */
	public static Variable getVariable(IMigrationContext context, String name) {
		return getVariable(context instanceof IMigrationContextExtension ? ((IMigrationContextExtension) context).get6xProcess() : null, name);
	}

	/** The process's variable of that name, or null. */
	public static Variable getVariable(Process process, String name) {
		return getVariable((org.eclipse.bpel.model.ExtensibleElement) process, name);
	}

	/** The variable of that name that the process or scope declares, or null. */
	public static Variable getVariable(org.eclipse.bpel.model.ExtensibleElement owner, String name) {
		org.eclipse.bpel.model.Variables variables = owner instanceof Process ? ((Process) owner).getVariables()
				: owner instanceof org.eclipse.bpel.model.Scope ? ((org.eclipse.bpel.model.Scope) owner).getVariables() : null;
		if (variables == null) {
			return null;
		}
		for (Variable variable : variables.getChildren()) {
			if (name.equals(variable.getName())) {
				return variable;
			}
		}
		return null;
	}

	/**
	 * A new process property of the migrated process, of that type, holding the value: under the
	 * given name, or under name_N when the process has a variable of that name already.
	 */
	public static ProcessProperty createProcessProperty(IMigrationContext context, String name, QName type, String value) {
		String unique = name;
		for (int i = 1; getVariable(context, unique) != null; i++) {
			unique = name + "_" + i;
		}
		Variable variable = addProperty(context, unique);
		if (variable != null) {
			BWProcessBuilder.INSTANCE.setPropertyType(variable, type == null ? null : type.toString(), false);
			BWProcessBuilder.INSTANCE.setPropertyInitialization(variable, value);
		}
		return new ProcessProperty(unique, type, value);
	}

	/**
	 * The name of the process property through which an activity refers to a shared resource: the one
	 * made from the older reference, holding the resource's qualified name (reused when the process has
	 * it), or, where the activity names no resource, a new one under the default name with no value.
	 */
	public static String createResourceReference(IMigrationContext context, String sharedResourceRef, String defaultPropertyName,
			QName type) {
		if (sharedResourceRef == null || sharedResourceRef.trim().isEmpty()) {
			return createProcessProperty(context, defaultPropertyName, type, "").getName();
		}
		String name = createProcPropNameFromSharResRef(sharedResourceRef);
		if (getVariable(context, name) != null) {
			return name;
		}
		return createProcessProperty(context, name, type, createProcPropValueFromSharResRef(sharedResourceRef)).getName();
	}

	/** As the three-argument form, for a string property. */
	public static ProcessProperty getProcessPropertyForGlobalVariable(IMigrationContext context, String globalVariableReference) {
		return getProcessPropertyForGlobalVariable(context, globalVariableReference, null);
	}

	/**
	 * The process property that takes its value from the module property of the global variable
	 * ("%%A/B%%" gives the module property "/A/B" and the process property "A-B"), made in the
	 * migrated process when it has none of that name. Its type follows the attribute that it is
	 * bound to: int, boolean, else string. A value that is no global variable reference has none: null.
	 */
	public static ProcessProperty getProcessPropertyForGlobalVariable(IMigrationContext context, String globalVariableReference,
			EAttribute attribute) {
		if (!isGlobalVariableReference(globalVariableReference)) {
			return null;
		}
		String gvName = getGlobalVariableName(globalVariableReference);
		String moduleProperty = gvName.contains("/") && !gvName.startsWith("/") ? "/" + gvName : gvName;
		String name = moduleProperty.startsWith("/") ? moduleProperty.substring(1).replace('/', '-') : moduleProperty.replace('/', '-');
		Class<?> instanceClass = attribute == null ? null : attribute.getEAttributeType().getInstanceClass();
		String typeName = instanceClass == int.class || instanceClass == Integer.class ? "int"
				: instanceClass == boolean.class || instanceClass == Boolean.class ? "boolean" : "string";
		QName type = new QName("http://www.w3.org/2001/XMLSchema", typeName);
		if (getVariable(context, name) == null) {
			Variable variable = addProperty(context, name);
			if (variable != null) {
				variable.setType(getXSDSimpleTypeDefinition(typeName));
				BWProcessBuilder.INSTANCE.setPropertyMCP(variable, moduleProperty);
			}
		}
		return new ProcessProperty(name, type, moduleProperty, true);
	}

	/** A new property variable of that name in the migrated process; null where no process is being migrated. */
	private static Variable addProperty(IMigrationContext context, String name) {
		Process process = context instanceof IMigrationContextExtension ? ((IMigrationContextExtension) context).get6xProcess() : null;
		if (process == null) {
			return null;
		}
		if (process.getVariables() == null) {
			process.setVariables(BPELFactory.eINSTANCE.createVariables());
		}
		Variable variable = BWProcessBuilder.INSTANCE.createProperty(process, name);
		process.getVariables().getChildren().add(variable);
		return variable;
	}

	/** Whether the process imports the namespace with that import type (the schema or the WSDL namespace). */
	public static boolean importExists(Process process, String namespace, String importType) {
		return importExists(process, namespace, null, importType);
	}

	/** Whether the process imports the namespace with that import type, from that location when one is given. */
	public static boolean importExists(Process process, String namespace, String location, String importType) {
		for (Import existing : process.getImports()) {
			if (java.util.Objects.equals(namespace, existing.getNamespace()) && java.util.Objects.equals(importType, existing.getImportType())
					&& (location == null || location.equals(existing.getLocation()))) {
				return true;
			}
		}
		return false;
	}

	/** As the process form, for the process being migrated. */
	public static boolean importExists(IMigrationContextExtension context, String namespace, String importType) {
		return context.get6xProcess() != null && importExists(context.get6xProcess(), namespace, importType);
	}

	/** The process's inline types, or null when it holds none. */
	public static Types getInlineSchemas(Process process) {
		return BWProcessHelper.INSTANCE.getBxTypes(process, false);
	}

	/** The inline schema of that target namespace in the types, or null. */
	public static XSDSchema getInlineSchema(Types types, String targetNamespace) {
		return BWProcessHelper.INSTANCE.getInlineSchema(types, targetNamespace);
	}

	/** Whether the element's schema stands in a file of its own (a schema or WSDL file), not inline in the process. */
	public static boolean isElementInExternalSchema(Process process, XSDElementDeclaration element) {
		XSDSchema schema = element.getSchema();
		if (schema == null || BWProcessHelper.INSTANCE.getInlineSchemas(process).contains(schema)) {
			return false;
		}
		URI file = schema.eResource() == null ? null : schema.eResource().getURI();
		return file != null && (file.isFile() || file.isPlatform()) && schema.eResource() != process.eResource();
	}

	/** Puts the schema into the process's inline types (made when the process has none), unless they hold it already. */
	@SuppressWarnings("unchecked")
	public static void addInlineSchema(Process process, XSDSchema schema) {
		Types types = BWProcessHelper.INSTANCE.getBxTypes(process, true);
		if (!types.getSchemas().contains(schema)) {
			types.getSchemas().add(schema);
		}
	}

	/** Puts the schema of the element into the process's inline types. */
	public static void addInlineSchema(Process process, XSDElementDeclaration element) {
		addInlineSchema(process, element.getSchema());
	}

	/** As the process form, for the process being migrated. */
	public static void addInlineSchema(IMigrationContext context, XSDElementDeclaration element) {
		addInlineSchema(((IMigrationContextExtension) context).get6xProcess(), element);
	}

	/** Imports the namespace from the location into the process, with that import type, unless it imports it from there already. */
	public static void addImport(Process process, String namespace, String location, String importType) {
		if (!importExists(process, namespace, location, importType)) {
			Import imported = BPELFactory.eINSTANCE.createImport();
			imported.setNamespace(namespace);
			imported.setLocation(location);
			imported.setImportType(importType);
			process.getImports().add(imported);
		}
	}

	/** Saves the resource in that encoding (the schema library's option; null keeps its default). */
	public static void write(Resource resource, String encoding) {
		try {
			java.util.Map<Object, Object> options = new java.util.HashMap<Object, Object>();
			if (encoding != null) {
				options.put(org.eclipse.xsd.util.XSDResourceImpl.XSD_ENCODING, encoding);
				options.put(org.eclipse.emf.ecore.xmi.XMLResource.OPTION_ENCODING, encoding);
			}
			resource.save(options);
		} catch (IOException e) {
			throw new IllegalStateException("cannot write " + resource.getURI(), e);
		}
	}

	/**
	 * The location, relative to the schema at that project path ("/Schemas/a.xsd"), of a migrated
	 * schema that defines the namespace (the first the migration recorded for it); null when none is
	 * known.
	 */
	public static String getLocationForNamespace(IMigrationContext context, String schemaPath, String namespace) {
		MigrationResources resources = context.getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES,
				EMigrationResourceType.MIGRATION_RESOURCES.toString(), MigrationResources.class);
		java.util.Set<String> locations = resources == null ? null : resources.getSchemaNamespace2Location().get(namespace);
		if (locations == null || locations.isEmpty()) {
			return null;
		}
		String location = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(locations.iterator().next()));
		return FileUtils.getRelativePath(location, context.getTargetProjectDir() + schemaPath);
	}

	/** The partner link of that name among the links, or null (also for no links). */
	public static org.eclipse.bpel.model.PartnerLink getPartnerLink(org.eclipse.bpel.model.PartnerLinks partnerLinks, String name) {
		if (partnerLinks != null && name != null) {
			for (org.eclipse.bpel.model.PartnerLink partnerLink : partnerLinks.getChildren()) {
				if (name.equals(partnerLink.getName())) {
					return partnerLink;
				}
			}
		}
		return null;
	}

	/** The process's partner link of that name, or null. */
	public static org.eclipse.bpel.model.PartnerLink getPartnerLink(Process process, String name) {
		return getPartnerLink(process.getPartnerLinks(), name);
	}

	/** The partner link of that name of the process being migrated, or null. */
	public static org.eclipse.bpel.model.PartnerLink getPartnerLink(IMigrationContext context, String name) {
		return getPartnerLink(((IMigrationContextExtension) context).get6xProcess(), name);
	}

	/** The local part of a prefixed name ("ns:item" gives "item"); a name without a prefix stays as it is. */
	public static String getLocalName(String name) {
		return name == null ? null : name.substring(name.indexOf(':') + 1);
	}

	/** The path of a process in the source tree from its project's folder on: "/" + the project folder's name + its URI. */
	public static String getProcessPath(IMigrationContext context, String processURI) {
		String projectDir = processWin32DeviceCase(context.getSourceProjectDir().replace("\\", "/"));
		if (projectDir.endsWith("/")) {
			projectDir = projectDir.substring(0, projectDir.length() - 1);
		}
		return projectDir.substring(projectDir.lastIndexOf('/')) + getProcessPathWithoutProject(context, processURI);
	}

	public static String getProcessPath(IMigrationContext context, ProcessModel processModel) {
		return getProcessPath(context, processModel.getProcessURI());
	}

	/** The path of a process within its project, beginning with "/": its URI, less the project's folder where the URI is the file's path. */
	public static String getProcessPathWithoutProject(IMigrationContext context, String processURI) {
		String path = processURI.replace("\\", "/");
		String projectDir = context == null || context.getSourceProjectDir() == null ? null
				: processWin32DeviceCase(context.getSourceProjectDir().replace("\\", "/"));
		if (projectDir != null && projectDir.length() > 1 && processWin32DeviceCase(path).startsWith(projectDir + "/")) {
			path = processWin32DeviceCase(path).substring(projectDir.length());
		}
		return path.startsWith("/") ? path : "/" + path;
	}

	/** The path without the Win32 device prefix ("//?/" or "/" before a drive letter) that some Windows systems put before it. */
	public static String processWin32DeviceCase(String path) {
		if (path.startsWith("//?/")) {
			path = path.substring(4);
		}
		if (path.length() > 2 && path.charAt(0) == '/' && Character.isLetter(path.charAt(1)) && path.charAt(2) == ':') {
			path = path.substring(1);
		}
		return path;
	}

	/**
	 * Whether the value is a date and time pattern, such as "yyyy-MM-dd'T'HH:mm:ss": outside its quoted text it has
	 * letters, and all of them are pattern letters.
	 */
	public static boolean isDateTimeFormat(String value) {
		if (value == null || value.replaceAll("'[^']*'", "").chars().noneMatch(Character::isLetter)) {
			return false;
		}
		try {
			new java.text.SimpleDateFormat(value);
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	/** Writes the text to the file at the path in UTF-8, making its folders first. */
	public static void writeToFile(IMigrationContext context, String path, String text) throws IOException {
		java.nio.file.Path file = java.nio.file.Paths.get(path);
		if (file.getParent() != null) {
			java.nio.file.Files.createDirectories(file.getParent());
		}
		java.nio.file.Files.write(file, text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	/**
	 * The change of an activity's signature: its input's and its output's target namespace, from the older
	 * activity's type to the new activity's element; a side is left out when either of its two is missing.
	 */
	public static IBw5xActivityTypeSignatureChangeInfo buildBw5ActivityTypeSignatureChangeInfo(ActivityReport activityReport,
			IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
		return Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE.createBw5ActivityTypeSignatureChangeInfo(
				namespaceChange(activityReport.getActivityInputType(), bw6ActivityTypeSignature.getActivityInputElementDecl()),
				namespaceChange(activityReport.getActivityOutputType(), bw6ActivityTypeSignature.getActivityOutputElementDecl()));
	}

	private static ISchemaChangeInfo namespaceChange(SmParticleTerm bw5Type, XSDElementDeclaration bw6Element) {
		return bw5Type == null || bw6Element == null ? null
				: SchemaChangeInfoFactory.eINSTANCE.createSchemaChangeInfo(SchemaTargetNamespaceChangeFactory.eINSTANCE
						.createSchemaTargetNamespaceChange(bw5Type.getNamespace(), bw6Element.getTargetNamespace()));
	}

	/**
	 * Gives the element declaration the content of the older schema's element: a sequence of its child elements
	 * (each with its occurrences, and its own content in turn), or, for an element without children, the
	 * built-in simple type that its type's values are (a string when it has none).
	 */
	public static void copySmElementToXSDElemDecl(IMigrationContext context, com.tibco.xml.schema.SmElement smElement,
			XSDElementDeclaration elementDecl) {
		setContent(elementDecl, smElement.getType());
	}

	private static void setContent(XSDElementDeclaration elementDecl, com.tibco.xml.schema.SmType type) {
		if (type == null || type.getParticles() == null || type.getParticles().isEmpty()) {
			com.tibco.xml.schema.SmType valueType = type == null ? null : type.getValueType();
			elementDecl.setTypeDefinition(getXSDSimpleTypeDefinition(valueType == null ? "string" : valueType.getName()));
			return;
		}
		org.eclipse.xsd.XSDModelGroup sequence = XSDFactory.eINSTANCE.createXSDModelGroup();
		sequence.setCompositor(org.eclipse.xsd.XSDCompositor.SEQUENCE_LITERAL);
		for (com.tibco.xml.schema.SmParticle particle : type.getParticles()) {
			if (particle.getTerm() instanceof com.tibco.xml.schema.SmElement) {
				com.tibco.xml.schema.SmElement child = (com.tibco.xml.schema.SmElement) particle.getTerm();
				XSDElementDeclaration childDecl = XSDFactory.eINSTANCE.createXSDElementDeclaration();
				childDecl.setName(child.getName());
				setContent(childDecl, child.getType());
				org.eclipse.xsd.XSDParticle childParticle = XSDFactory.eINSTANCE.createXSDParticle();
				childParticle.setContent(childDecl);
				childParticle.setMinOccurs(particle.getMinOccurs());
				childParticle.setMaxOccurs(particle.getMaxOccurs() == com.tibco.xml.schema.SmParticle.UNBOUNDED
						? org.eclipse.xsd.XSDParticle.UNBOUNDED : particle.getMaxOccurs());
				sequence.getContents().add(childParticle);
			}
		}
		org.eclipse.xsd.XSDParticle content = XSDFactory.eINSTANCE.createXSDParticle();
		content.setContent(sequence);
		org.eclipse.xsd.XSDComplexTypeDefinition complexType = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
		complexType.setContent(content);
		elementDecl.setAnonymousTypeDefinition(complexType);
	}

	private static final String BW5_GVAR_PATH = "$" + MigrationConstants.BW5_GLOBAL_VARIABLES_PARAMETER + "/"
			+ MigrationConstants.BW5_GLOBAL_VARIABLES_ELEMENT + "/";

	/** Whether the XPath reads one global variable the older way, "$_globalVariables/ns:GlobalVariables/A/B". */
	public static boolean isGvarRefExpr(com.tibco.xml.xdata.xpath.Expr expr) {
		if (!(expr instanceof com.tibco.xml.xdata.xpath.expr.LocationPathExpr)) {
			return false;
		}
		String path = expr.toStringNoPrefix();
		return path.startsWith(BW5_GVAR_PATH) && path.length() > BW5_GVAR_PATH.length()
				&& path.indexOf('[') < 0 && path.indexOf("//") < 0;
	}

	/** As the expression form, for XPath text; false for text that is no XPath. */
	public static boolean isGvarRefExpr(String xpath) {
		try {
			return xpath != null && isGvarRefExpr(com.tibco.xml.xdata.xpath.Parser.parse(xpath));
		} catch (RuntimeException e) {
			return false;
		}
	}

	/** The older name of the global variable that the expression reads: "A/B". */
	public static String buildBW5xGlobalVariableName(com.tibco.xml.xdata.xpath.Expr expr) {
		return expr.toStringNoPrefix().substring(BW5_GVAR_PATH.length());
	}

	/** The process property that stands for the global variable that the expression reads: "A-B". */
	public static String buildGlobalVariableName(com.tibco.xml.xdata.xpath.Expr expr) {
		return buildBW5xGlobalVariableName(expr).replace('/', '-');
	}

	/** The reference to the process property that stands for the global variable that the expression reads: "$A-B". */
	public static com.tibco.xml.xdata.xpath.Expr createBW6GvarRefExpr(com.tibco.xml.xdata.xpath.Expr expr) {
		return new com.tibco.xml.xdata.xpath.expr.VariableReferenceExpr(buildGlobalVariableName(expr), expr.getWhitespace());
	}

	/** Whether the activity's input mapping coerces any of its values to another type. */
	public static boolean isActivityInputMappingXSLTCoerced(ActivityReport activityReport) {
		com.tibco.pe.model.ActivityDefinition definition = activityReport.getActivityDefinition();
		return definition != null && definition.getInputCoercions() != null && definition.getInputCoercions().getCount() > 0;
	}

	/**
	 * Imports the namespace of the resource into the process, from the resource's location relative to the
	 * process's file, with that import type.
	 */
	public static void addImport(IMigrationContext context, Process process, Resource resource, String namespace,
			String importType) {
		URI location = resource.getURI();
		URI processUri = process.eResource() == null ? null : process.eResource().getURI();
		if (processUri != null && processUri.isHierarchical() && !processUri.isRelative()) {
			location = location.deresolve(processUri, true, true, false);
		}
		addImport(process, namespace, location.toString(), importType);
	}

	/** The WSDL definition at the location (a file or a URI), read in the migration's resource set; null when it is none. */
	public static org.eclipse.wst.wsdl.Definition getWsdlDefinition(IMigrationContext context, String wsdlLocation) {
		if (wsdlLocation == null) {
			return null;
		}
		URI uri = new java.io.File(wsdlLocation).isFile() ? URI.createFileURI(new java.io.File(wsdlLocation).getAbsolutePath())
				: URI.createURI(wsdlLocation);
		try {
			Resource resource = context.getResourceSet().getResource(uri, true);
			for (EObject content : resource.getContents()) {
				if (content instanceof org.eclipse.wst.wsdl.Definition) {
					return (org.eclipse.wst.wsdl.Definition) content;
				}
			}
		} catch (RuntimeException e) {
			return null;
		}
		return null;
	}

	/** As the form with a default namespace, with none. */
	public static String SmSchemaToString(IMigrationContext context, URI schemaUri, com.tibco.xml.schema.SmSchema schema,
			com.tibco.xml.util.NamespaceCounter counter) throws IOException {
		return SmSchemaToString(context, schemaUri, schema, counter, null);
	}

	/**
	 * The schema as XSD text, for a document at the URI: the schema's own file where it was read from one, else its
	 * element declarations written out, in its target namespace (or the default namespace when it has none), with
	 * the counter's prefixes.
	 */
	public static String SmSchemaToString(IMigrationContext context, URI schemaUri, com.tibco.xml.schema.SmSchema schema,
			com.tibco.xml.util.NamespaceCounter counter, String defaultNamespace) throws IOException {
		java.io.File file = schema.getLocation() == null ? null : new java.io.File(schema.getLocation());
		if (file != null && file.isFile()) {
			return new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8);
		}
		String namespace = schema.getNamespaceURI() == null || schema.getNamespaceURI().isEmpty() ? defaultNamespace
				: schema.getNamespaceURI();
		org.eclipse.xsd.XSDSchema xsd = XSDFactory.eINSTANCE.createXSDSchema();
		xsd.setSchemaForSchemaQNamePrefix("xsd");
		xsd.getQNamePrefixToNamespaceMap().put("xsd", org.eclipse.xsd.util.XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);
		for (java.util.Map.Entry<String, String> prefix : counter.getPrefixes().entrySet()) {
			xsd.getQNamePrefixToNamespaceMap().put(prefix.getValue(), prefix.getKey());
		}
		if (namespace != null) {
			xsd.setTargetNamespace(namespace);
			xsd.getQNamePrefixToNamespaceMap().put("tns", namespace);
		}
		xsd.setElementFormDefault(org.eclipse.xsd.XSDForm.QUALIFIED_LITERAL);
		for (java.util.Iterator<com.tibco.xml.schema.impl.DefaultElement> i = com.tibco.xml.schema.SmSupport.getElements(schema); i.hasNext();) {
			com.tibco.xml.schema.SmElement element = i.next();
			XSDElementDeclaration declaration = XSDFactory.eINSTANCE.createXSDElementDeclaration();
			declaration.setName(element.getName());
			xsd.getContents().add(declaration);
			copySmElementToXSDElemDecl(context, element, declaration);
		}
		Resource resource = new org.eclipse.xsd.util.XSDResourceImpl(schemaUri);
		resource.getContents().add(xsd);
		xsd.updateElement();
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		resource.save(out, null);
		return out.toString("UTF-8");
	}

	/**
	 * The declaration of the element's name in the schema of that namespace: one that the migration has read
	 * already, else the project's schema file of the namespace, read in the migration's resource set; the
	 * element itself when no schema declares it.
	 */
	public static XSDElementDeclaration resolveElementLookingUpSchema(IMigrationContext context,
			XSDElementDeclaration element, String namespace) {
		java.util.List<org.eclipse.xsd.XSDSchema> schemas = new java.util.ArrayList<org.eclipse.xsd.XSDSchema>();
		for (Resource resource : context.getResourceSet().getResources()) {
			for (EObject content : resource.getContents()) {
				if (content instanceof org.eclipse.xsd.XSDSchema) {
					schemas.add((org.eclipse.xsd.XSDSchema) content);
				}
			}
		}
		MigrationResources resources = context.getResourceFromVault(
				EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(),
				MigrationResources.class);
		java.util.Set<String> locations = resources == null ? null : resources.getSchemaNamespace2Location().get(namespace);
		for (String location : locations == null ? java.util.Collections.<String>emptySet() : locations) {
			try {
				for (EObject content : context.getResourceSet().getResource(URI.createFileURI(location), true).getContents()) {
					if (content instanceof org.eclipse.xsd.XSDSchema) {
						schemas.add((org.eclipse.xsd.XSDSchema) content);
					}
				}
			} catch (RuntimeException e) {
				context.getLogger().debug(e.getMessage());
			}
		}
		for (org.eclipse.xsd.XSDSchema schema : schemas) {
			if (java.util.Objects.equals(namespace, schema.getTargetNamespace())) {
				for (XSDElementDeclaration declaration : schema.getElementDeclarations()) {
					if (declaration.getName() != null && declaration.getName().equals(element.getName())
							&& declaration.getSchema() != null) {
						return declaration;
					}
				}
			}
		}
		return element;
	}

	/** Whether the stylesheet declares a parameter of that name. */
	public static boolean containsParamBinding(com.tibco.xml.xdata.bind.StylesheetBinding stylesheet, String name) {
		for (int i = 0; i < stylesheet.getChildCount(); i++) {
			if (stylesheet.getChild(i) instanceof com.tibco.xml.xdata.bind.ParamBinding
					&& ((com.tibco.xml.xdata.bind.ParamBinding) stylesheet.getChild(i)).getParamName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	/** The SOAP binding of the definition's service port of those local names; null when it has none. */
	public static org.eclipse.wst.wsdl.binding.soap.SOAPBinding getSOAPBinding(IMigrationContext context,
			org.eclipse.wst.wsdl.Definition definition, String serviceName, String portName) {
		if (definition == null) {
			return null;
		}
		for (org.eclipse.wst.wsdl.Service service : definition.getEServices()) {
			org.eclipse.wst.wsdl.Port port = service.getQName() != null && service.getQName().getLocalPart().equals(serviceName)
					? service.getPort(portName) : null;
			if (port != null && port.getBinding() != null) {
				for (Object element : port.getBinding().getEExtensibilityElements()) {
					if (element instanceof org.eclipse.wst.wsdl.binding.soap.SOAPBinding) {
						return (org.eclipse.wst.wsdl.binding.soap.SOAPBinding) element;
					}
				}
			}
		}
		return null;
	}

	/** The XML text as a namespace-aware DOM document. */
	public static Document stringToDOM(String xml) {
		try {
			javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			return factory.newDocumentBuilder().parse(new org.xml.sax.InputSource(new java.io.StringReader(xml)));
		} catch (javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException | IOException e) {
			throw new IllegalArgumentException("not XML: " + e.getMessage(), e);
		}
	}

	/** A prefix that the map binds to the namespace; null when none does. */
	public static String getQNamePrefixForElement(String namespace, java.util.Map<String, String> prefixToNamespace) {
		for (java.util.Map.Entry<String, String> entry : prefixToNamespace.entrySet()) {
			if (entry.getValue() != null && entry.getValue().equals(namespace)) {
				return entry.getKey();
			}
		}
		return null;
	}

	/**
	 * A copy of the activity's input schema that belongs to the activity alone: held, in the migration's
	 * resource set, at a URI of its own beside the process (not saved), with its DOM element, which the mapping's
	 * converter reads.
	 */
	public static org.eclipse.xsd.XSDSchema copyActivityInput(IMigrationContext context, ActivityReport activityReport,
			org.eclipse.xsd.XSDSchema schema) {
		return copySchema(context, activityReport, schema, "input");
	}

	/** As copyActivityInput, for the schema of the activity's output element; null for an element in no schema. */
	public static org.eclipse.xsd.XSDSchema copyActivityOutput(IMigrationContext context, ActivityReport activityReport,
			XSDElementDeclaration element) {
		return element.getSchema() == null ? null : copySchema(context, activityReport, element.getSchema(), "output");
	}

	private static org.eclipse.xsd.XSDSchema copySchema(IMigrationContext context, ActivityReport activityReport,
			org.eclipse.xsd.XSDSchema schema, String kind) {
		org.eclipse.xsd.XSDSchema copy = (org.eclipse.xsd.XSDSchema) schema.cloneConcreteComponent(true, false);
		URI base = schema.eResource() != null ? schema.eResource().getURI() : URI.createURI("activity.xsd");
		URI uri = base.trimSegments(1).appendSegment(NCNameUtils.makeNCNameCompliant(activityReport.getName()) + "_" + kind + ".xsd");
		Resource resource = context.getResourceSet().getResource(uri, false);
		if (resource == null) {
			resource = new org.eclipse.xsd.util.XSDResourceImpl(uri);
			context.getResourceSet().getResources().add(resource);
		}
		resource.getContents().clear();
		resource.getContents().add(copy);
		// its DOM, which the mapping converters read, as a schema loaded from a file has one
		copy.updateElement();
		return copy;
	}

	/** The name of the group whose body the report holds; for a process's report, the process's name. */
	public static String getGroupName(ProcessReport report) {
		return report.getParentReport() != null ? report.getName() : getProcessName(report);
	}

	/**
	 * The namespace that a Generate Error schema of the group takes in the new process, in place of the older
	 * activity's one namespace: the process's namespace, the group and the schema's name.
	 */
	public static String createGenerateError6xComplaintNs(ProcessReport groupReport, String schemaName) {
		return new StringBuilder(String.valueOf(groupReport.getNamespace())).append("/")
				.append(NCNameUtils.makeNCNameCompliant(getGroupName(groupReport))).append("-").append(schemaName)
				.append(".xsd").toString();
	}

	/** The URI of the target relative to the base's folder; the target itself when the two share no root. */
	public static URI createRelativeURI(URI base, URI target) {
		return target.isRelative() || base.isRelative() ? target : target.deresolve(base, true, true, false);
	}

	/** Saves the object's resource, if it has one, with the schema library's defaults. */
	public static void saveEObject(IMigrationContext context, EObject object) {
		if (object.eResource() != null) {
			write(object.eResource(), null);
		}
	}

	/** As getWsdlDefinition: the WSDL definition at the location, read in the migration's resource set. */
	public static org.eclipse.wst.wsdl.Definition getDefinition(IMigrationContext context, String wsdlLocation) {
		return getWsdlDefinition(context, wsdlLocation);
	}

	/**
	 * Points the resource of the object, a file of the target project, at the same file as a workspace resource
	 * (platform:/resource/Project/path), as the designer's builders name it; other resources are left as they are.
	 */
	public static void convertFileToPlatformURI(IMigrationContext context, EObject object) {
		Resource resource = object.eResource();
		if (resource == null || resource.getURI() == null || !resource.getURI().isFile()) {
			return;
		}
		java.io.File project = new java.io.File(context.getTargetProjectDir()).getAbsoluteFile();
		String file = new java.io.File(resource.getURI().toFileString()).getAbsolutePath().replace('\\', '/');
		String root = project.getPath().replace('\\', '/');
		if (file.startsWith(root + "/")) {
			resource.setURI(URI.createPlatformResourceURI(project.getName() + file.substring(root.length()), true));
		}
	}

	/**
	 * Imports into the schema of the resource the schemas of the terms that have no namespace (each from its own
	 * file, found beside the project's schemas), once each.
	 */
	public static void addImports(IMigrationContext context, Resource schemaResource, String schemaText,
			java.util.List<SmParticleTerm> noNamespaceTerms) {
		if (noNamespaceTerms == null || schemaResource.getContents().isEmpty()) {
			return;
		}
		org.eclipse.xsd.XSDSchema schema = (org.eclipse.xsd.XSDSchema) schemaResource.getContents().get(0);
		for (SmParticleTerm term : noNamespaceTerms) {
			String location = term.getSchema() == null ? null : term.getSchema().getLocation();
			if (location == null) {
				continue;
			}
			boolean present = false;
			for (org.eclipse.xsd.XSDSchemaContent content : schema.getContents()) {
				present |= content instanceof org.eclipse.xsd.XSDImport
						&& location.equals(((org.eclipse.xsd.XSDImport) content).getSchemaLocation());
			}
			if (!present) {
				org.eclipse.xsd.XSDImport xsdImport = XSDFactory.eINSTANCE.createXSDImport();
				xsdImport.setSchemaLocation(location);
				schema.getContents().add(0, xsdImport);
			}
		}
	}

	/**
	 * A new variable of that name for the process or scope, of the type of the older process's variable of that
	 * name (its schema term copied as an element declaration); the caller adds it to the owner's variables.
	 */
	public static Variable createVariable(IMigrationContext context, org.eclipse.bpel.model.ExtensibleElement owner, String name,
			ProcessReport processReport) {
		Variable variable = BPELFactory.eINSTANCE.createVariable();
		variable.setName(name);
		SmParticleTerm term = processReport.getUserProcessVariable(name);
		if (term instanceof com.tibco.xml.schema.SmElement) {
			XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
			element.setName(term.getName());
			element.setTargetNamespace(term.getNamespace());
			copySmElementToXSDElemDecl(context, (com.tibco.xml.schema.SmElement) term, element);
			variable.setXSDElement(element);
		}
		return variable;
	}

	/** A new variable of that name in the process's variables (the flag is the designer's). */
	public static Variable createVariable(Process process, String name, boolean flag) {
		return BWProcessBuilder.INSTANCE.createVariable(process, name, flag);
	}

	/** A new variable of that name and element in the process's variables. */
	public static Variable createVariable(Process process, String name, XSDElementDeclaration element, boolean flag) {
		Variable variable = createVariable(process, name, flag);
		variable.setXSDElement(element);
		return variable;
	}

	/** The migrated process's variable of that name, made with that element when it has none. */
	public static Variable getOrCreateVariable(IMigrationContext context, String name, XSDElementDeclaration element) {
		Variable variable = getVariable(context, name);
		if (variable == null && context instanceof IMigrationContextExtension) {
			variable = createVariable(((IMigrationContextExtension) context).get6xProcess(), name, element, false);
		}
		return variable;
	}

	/** The process's variable of that name, made with that element when it has none. */
	public static Variable getOrCreateVariable(Process process, String name, XSDElementDeclaration element) {
		Variable variable = getVariable(process, name);
		return variable != null ? variable : createVariable(process, name, element, false);
	}

	/** The activity of that name among the flow's own activities, or null. */
	public static org.eclipse.bpel.model.Activity getFlowActivity(org.eclipse.bpel.model.Flow flow, String name) {
		for (org.eclipse.bpel.model.Activity activity : flow.getActivities()) {
			if (name != null && name.equals(activity.getName())) {
				return activity;
			}
		}
		return null;
	}

	/** Imports the namespace into the process, with that import type and no location, unless it imports it already. */
	public static void addImport(Process process, String namespace, String importType) {
		if (!importExists(process, namespace, importType)) {
			addImport(process, namespace, null, importType);
		}
	}

	/**
	 * Imports the schema's namespace into the migrated process, from the schema's location relative to the process;
	 * a schema that has no file goes inline.
	 */
	public static void addImport(IMigrationContext context, XSDSchema schema) {
		Process process = context instanceof IMigrationContextExtension ? ((IMigrationContextExtension) context).get6xProcess() : null;
		if (process == null || schema == null) {
			return;
		}
		if (schema.eResource() == null) {
			addInlineSchema(process, schema);
		} else {
			addImport(context, process, schema.eResource(), schema.getTargetNamespace(), "http://www.w3.org/2001/XMLSchema");
		}
	}

	/** Whether the older process is a BPEL process of the older engine's BPEL extension. */
	public static boolean isBPELProcess(ProcessReport processReport) {
		return processReport != null && processReport.isScore();
	}

	/**
	 * The file path under which a schema made for one activity's inline types, while its process is migrated,
	 * stands in the migration's resource set: beside the process in the target project, named after the
	 * process and the activity; null for an activity of no process.
	 */
	public static String createProcessURIForTransientActivityInlineSchema(IMigrationContext context, ActivityReport activityReport) {
		ProcessReport processReport = activityReport.getParentReport();
		while (processReport != null && processReport.getParentReport() != null) {
			processReport = processReport.getParentReport();
		}
		if (processReport == null || processReport.getProcessURI() == null || context.getTargetProjectDir() == null) {
			return null;
		}
		String process = getProcessPathWithoutProject(context, processReport.getProcessURI()).replaceAll("\\.process$", "");
		return new java.io.File(context.getTargetProjectDir(), process + "_" + activityReport.getName() + ".xsd").getPath();
	}

	/** Adds the library (a folder or jar of the project) to the Bundle-ClassPath of the project's manifest. */
	public static void updateBundleClassPath(org.eclipse.core.resources.IProject project, String library) {
		org.eclipse.core.resources.IFile manifestFile = project == null ? null : org.eclipse.pde.internal.core.project.PDEProject.getManifest(project);
		if (manifestFile == null || !manifestFile.exists()) {
			return;
		}
		org.eclipse.pde.internal.core.bundle.WorkspaceBundlePluginModel model = new org.eclipse.pde.internal.core.bundle.WorkspaceBundlePluginModel(
				manifestFile, org.eclipse.pde.internal.core.project.PDEProject.getPluginXml(project));
		try {
			for (org.eclipse.pde.core.plugin.IPluginLibrary existing : model.getPluginBase().getLibraries()) {
				if (library.equals(existing.getName())) {
					return;
				}
			}
			org.eclipse.pde.core.plugin.IPluginLibrary entry = model.getPluginFactory().createLibrary();
			entry.setName(library);
			entry.setExported(true);
			model.getPluginBase().add(entry);
			model.save();
		} catch (org.eclipse.core.runtime.CoreException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The configuration of the TCP connection that an older TCP activity names: the shared resource (a .sharedtcp
	 * file of the project) that one of its configuration's values refers to; null when it names none.
	 */
	public static com.tibco.bw.plugin.config.ConfigProps getTCPSharedConnectionProps(IMigrationContext context, ActivityReport activityReport) {
		XiNode config = activityReport.getActivity() == null ? null : activityReport.getActivity().getConfigParms();
		for (java.util.Iterator<XiNode> i = config == null ? java.util.Collections.<XiNode>emptyIterator() : config.getChildren(); i.hasNext();) {
			String value = i.next().getStringValue();
			if (value != null && value.trim().endsWith(".sharedtcp")) {
				return new com.tibco.bw.plugin.config.impl.ConfigPropsImpl(
						new com.tibco.bw.tools.migrator.BW5SharedResourceConfigPropsProviderFactory().getProviderFor(value.trim()));
			}
		}
		return null;
	}

	/** Marks how the element's attribute of that name is bound (such as "moduleProperty"), as an attribute of the element. */
	public static void createExtensionAttributeBinding(org.eclipse.bpel.model.ExtensibleElement element, String name, String bindingType) {
		element.setExtensionAttribute(new QName(com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eNS_URI, name, "tibex"), bindingType);
	}

	/**
	 * Writes the schema that an older shared resource embeds (the schema element, with the namespaces that it
	 * has in scope in the resource) to the file at that path, under that target namespace, which is also its
	 * default namespace, so that its own unprefixed references resolve in it. A file that cannot be written is
	 * logged.
	 */
	public static void writeSharedResourceEmbeddedSchema(IMigrationContext context, String path, String targetNamespace,
			XiNode sharedResource, XiNode schemaNode) {
		org.w3c.dom.Element schema = (org.w3c.dom.Element) ((com.tibco.xml.datamodel.nodes.DomXiNode) schemaNode.copy()).getDomNode();
		declarePrefixesInScope(schema, schemaNode);
		schema.setAttribute("targetNamespace", targetNamespace);
		schema.setAttributeNS(javax.xml.XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns", targetNamespace);
		try {
			writeToFile(context, path, com.tibco.xml.datamodel.helpers.XiSerializer.serialize(com.tibco.xml.datamodel.nodes.DomXiNode.wrap(schema)));
		} catch (IOException e) {
			context.getLogger().error(path + ": " + e.getLocalizedMessage(), e);
		}
	}

	/** Declares on the schema element each prefix (the default namespace aside) that the node has in scope, where the schema lacks it. */
	private static void declarePrefixesInScope(org.w3c.dom.Element schema, XiNode node) {
		com.tibco.xml.nsutils.NamespaceImporter inScope = com.tibco.xml.nsutils.NamespaceManipulationUtils.createNamespaceImporter(node);
		for (java.util.Iterator<?> i = inScope.getPrefixes(); i.hasNext();) {
			String prefix = (String) i.next();
			if (!prefix.isEmpty() && !schema.hasAttribute("xmlns:" + prefix)) {
				try {
					schema.setAttributeNS(javax.xml.XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:" + prefix, inScope.getNamespaceURIForPrefix(prefix));
				} catch (com.tibco.xml.data.primitive.PrefixToNamespaceResolver.PrefixNotFoundException e) {
					// bound in scope, so found
				}
			}
		}
	}

	/** The older activity's configuration, read by the ids its migrators use, through the configuration provider of its type. */
	public static com.tibco.bw.plugin.config.ConfigProps buildActivityConfigProps(ActivityReport activityReport) {
		return new com.tibco.bw.plugin.config.impl.ConfigPropsImpl(new com.tibco.bw.tools.migrator.BW5ConfigPropsProviderFactory()
				.getProviderFor(new com.tibco.bw.plugin.descr.impl.ActivityDescriptorImpl(activityReport)));
	}

	/** The migrated process's property of that name (its type and value as the process holds them); null when it has none. */
	public static ProcessProperty getProcessProperty(IMigrationContext context, String name) {
		Variable variable = getVariable(context, name);
		if (variable == null || BWProcessHelper.INSTANCE.isVariable(variable)) {
			return null;
		}
		QName type = BWProcessHelper.INSTANCE.getPropertyQName(variable);
		Object value = BWProcessHelper.INSTANCE.getProcessPropertyValue(null, variable);
		return new ProcessProperty(name, type, value == null ? null : value.toString());
	}

	/**
	 * The WSDL definition of a partner's port type: the WSDL document of the older project that defines it (its
	 * project path read under the source project), read in the migration's resource set; null when it has none.
	 */
	public static org.eclipse.wst.wsdl.Definition getDefinition(IMigrationContext context, ProcessReport processReport, Process process,
			String partnerName, com.tibco.xml.ws.wsdl.WsPortType portType) {
		String location = portType.getWsdl() == null ? null : portType.getWsdl().getLocation();
		if (location != null && location.startsWith("/") && context.getSourceProjectDir() != null
				&& new java.io.File(context.getSourceProjectDir(), location).isFile()) {
			location = new java.io.File(context.getSourceProjectDir(), location).getPath();
		}
		return getWsdlDefinition(context, location);
	}

	/**
	 * A new partner link of that name for the migrated process, typed by the port type: the process's own role
	 * (it offers the port type) or the partner's role (it calls it), its inline role built from the definition.
	 */
	public static org.eclipse.bpel.model.PartnerLink createPatnerLink(IMigrationContext context, String partnerName,
			com.tibco.xml.ws.wsdl.WsPortType wsPortType, boolean myRole, boolean flag, boolean partnerRole) {
		Process process = ((IMigrationContextExtension) context).get6xProcess();
		org.eclipse.wst.wsdl.Definition definition = getDefinition(context, null, process, partnerName, wsPortType);
		org.eclipse.wst.wsdl.PortType portType = definition == null ? null : definition.getPortType(
				new QName(wsPortType.getName().getNamespaceURI(), wsPortType.getName().getLocalName()));
		org.eclipse.bpel.model.PartnerLink link;
		if (portType == null) {
			link = BPELFactory.eINSTANCE.createPartnerLink();
		} else {
			org.eclipse.bpel.model.partnerlinktype.Role role = com.tibco.bw.core.design.resource.builder.BWProcessInlineWsdlBuilder.INSTANCE
					.buildSingleInlineRole(process, process.eResource() == null ? null : process.eResource().getURI(), portType, myRole);
			link = BWProcessBuilder.INSTANCE.createPartnerLink(process, role, myRole && !partnerRole);
		}
		link.setName(partnerName);
		return link;
	}

	/** The composite's component of that name, or null. */
	public static com.tibco.amf.sca.model.composite.Component getComponent(com.tibco.amf.sca.model.composite.Composite composite, String name) {
		return composite == null ? null : composite.getComponent(name);
	}

	/** The module property that takes the place of a global variable reference ("%%A/B%%" gives "/A/B"); other text as it is. */
	public static String getModuleProperty(IMigrationContext context, String value) {
		if (!isGlobalVariableReference(value)) {
			return value;
		}
		String gvName = getGlobalVariableName(value);
		return gvName.contains("/") && !gvName.startsWith("/") ? "/" + gvName : gvName;
	}

	/** The file of the new process in the target project: its path in the older project with the .bwp extension. */
	public static String getBw6ProcessPath(IMigrationContext context, ProcessModel processModel) {
		return new java.io.File(context.getTargetProjectDir(),
				getProcessPathWithoutProject(context, processModel.getProcessURI()).replaceAll("\\.process$", ".bwp")).getPath();
	}

	/** Whether the process is started when the engine starts or stops (its starter is an OnStartup or OnShutdown). */
	public static boolean isOnStartupOrShutdownProcess(ProcessReport processReport) {
		com.tibco.pe.model.ProcessStarterDefinition starter = processReport.getProcessModel() == null ? null
				: processReport.getProcessModel().getProcessStarter();
		return starter != null && ("ae.activities.onStartup".equals(starter.getResourceType())
				|| "ae.activities.onShutdown".equals(starter.getResourceType()));
	}

	// ---- Members the adapter and plug-in palettes' migrators call ----

	/** A new process property of the migrated process holding the literal value, as createProcessProperty makes it. */
	public static ProcessProperty createPropertyWithLiteral(IMigrationContext context, String name, QName type, String value) {
		return createProcessProperty(context, name, type, value);
	}

	/**
	 * The HTTP client shared resource that connects to the host and port of the URI
	 * ("http://host:port/path"; no port is 80), written beside the migrated process as
	 * "&lt;process&gt;-&lt;activity&gt;-HttpClientResource.httpClientResource". With reuse, a client the migration
	 * made already for that host and port is given instead. A "%%name%%" host or port becomes a module property.
	 */
	public static NamedResource createHttpClientResource(IMigrationContext context, String activityName, String uri,
			boolean reuse) {
		String hostAndPort = uri.contains("://") ? uri.substring(uri.indexOf("://") + 3) : uri;
		if (hostAndPort.indexOf('/') >= 0) {
			hostAndPort = hostAndPort.substring(0, hostAndPort.indexOf('/'));
		}
		int colon = hostAndPort.lastIndexOf(':');
		String host = colon < 0 ? hostAndPort : hostAndPort.substring(0, colon);
		String port = colon < 0 ? "" : hostAndPort.substring(colon + 1);
		com.tibco.bw.migration.HttpClientResourceKey key = new com.tibco.bw.migration.HttpClientResourceKey(host, port);
		if (reuse && context.getHttpClientMap().get(key) != null) {
			return context.getHttpClientMap().get(key);
		}
		com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration tcp = com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TCPClientFactory.eINSTANCE.createTcpClientConfiguration();
		com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientConfiguration client = com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientFactory.eINSTANCE.createHttpClientConfiguration();
		client.setTcpDetails(tcp);
		ProcessReport report = context.get5xProcessReport();
		String processURI = report.getProcessModel().getProcessURI();
		if (processURI.startsWith(context.getSourceProjectDir())) {
			processURI = processURI.substring(context.getSourceProjectDir().length());
		}
		processURI = context.getTargetProjectDir() + NCNameUtils.makeFilePathNCNameCompliant(processURI);
		String name = NCNameUtils.makeNCNameCompliant(getProcessName(report)) + "-" + NCNameUtils.makeNCNameCompliant(activityName)
				+ "-HttpClientResource";
		String path = processURI.substring(0, processURI.lastIndexOf('/') + 1) + name + ".httpClientResource";
		NamedResource resource = com.tibco.amf.model.sharedresource.jndi.JndiFactory.eINSTANCE.createNamedResource();
		resource.setConfiguration(client);
		resource.setType(com.tibco.bw.palette.http.model.helper.HttpPaletteConstants.HTTP_CLIENT_QNAME);
		String packageName = getProcessPackage(report);
		resource.setName(packageName == null || packageName.isEmpty() ? name : packageName + "." + name);
		writeNamedResource(context, path, "httpClientResource", resource);
		String relativePath = "/" + NCNameUtils.makeNCNameCompliant(context.getRepoAgent().getProjectName())
				+ path.substring(context.getTargetProjectDir().length());
		if (isGlobalVariableReference(port)) {
			setModuleProperty(context, tcp, com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TCPClientPackage.eINSTANCE.getTcpClientConfiguration_Port(), relativePath, resource, port);
		} else {
			tcp.setPort(port.isEmpty() ? 80 : Integer.parseInt(port));
		}
		if (isGlobalVariableReference(host)) {
			setModuleProperty(context, tcp, com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TCPClientPackage.eINSTANCE.getTcpClientConfiguration_Host(), relativePath, resource, host);
		} else {
			tcp.setHost(host.trim().isEmpty() ? "localhost" : host);
		}
		write(resource.eResource());
		context.getHttpClientMap().put(key, resource);
		return resource;
	}

	// ---- Members the RV palette's migrators call ----

	/**
	 * The older schema as an XSD schema of the activity, in the migration's resource set beside the process (its file
	 * named after the process, the activity and the type, such as "output"). A schema without a target namespace takes
	 * the process's namespace, followed with the activity's name when asked.
	 */
	public static XSDSchema smSchematoXSDSchemaForActivity(IMigrationContext context, com.tibco.xml.schema.SmSchema smSchema,
			ActivityReport activityReport, String type, boolean addActivityNameToTargetNamespace)
			throws IOException, com.tibco.xml.schema.SmException {
		String namespace = smSchema.getNamespaceURI();
		if (namespace == null || namespace.isEmpty()) {
			ProcessReport process = activityReport.getParentReport();
			while (process != null && process.getParentReport() != null) {
				process = process.getParentReport();
			}
			namespace = (process == null ? "" : process.getNamespace())
					+ (addActivityNameToTargetNamespace ? "/" + NCNameUtils.makeNCNameCompliant(activityReport.getName()) : "");
		}
		String path = createProcessURIForTransientActivityInlineSchema(context, activityReport);
		if (path == null) {
			path = NCNameUtils.makeNCNameCompliant(activityReport.getName()) + ".xsd";
		}
		if (type != null && !type.isEmpty()) {
			path = path.replaceAll("\\.xsd$", "_" + type + ".xsd");
		}
		URI uri = URI.createFileURI(path);
		com.tibco.xml.util.NamespaceCounter counter = new com.tibco.xml.util.NamespaceCounter();
		smSchema.accept(counter);
		String text = SmSchemaToString(context, uri, smSchema, counter, namespace);
		Resource resource = context.getResourceSet().getResource(uri, false);
		if (resource == null) {
			resource = new org.eclipse.xsd.util.XSDResourceImpl(uri);
			context.getResourceSet().getResources().add(resource);
		}
		resource.unload();
		resource.load(new org.eclipse.emf.ecore.resource.URIConverter.ReadableInputStream(text, "UTF-8"), null);
		XSDSchema schema = (XSDSchema) resource.getContents().get(0);
		if (schema.getTargetNamespace() == null) {
			schema.setTargetNamespace(namespace);
		}
		return schema;
	}

	/**
	 * Imports into the schema, which stands inline in the process at processURI, the namespace ("" for none) from
	 * the schema file at schemaLocation, named relative to the process; the import type is that of the file (XML
	 * Schema). An import of that namespace from there that the schema holds already is kept.
	 */
	public static void addImport(XSDSchema schema, URI processURI, String namespace, URI schemaLocation, String importType) {
		String location = createRelativeURI(processURI, schemaLocation).toString();
		for (EObject content : schema.getContents()) {
			if (content instanceof org.eclipse.xsd.XSDImport && location.equals(((org.eclipse.xsd.XSDImport) content).getSchemaLocation())
					&& java.util.Objects.equals(((org.eclipse.xsd.XSDImport) content).getNamespace(), namespace == null || namespace.isEmpty() ? null : namespace)) {
				return;
			}
		}
		org.eclipse.xsd.XSDImport imported = XSDFactory.eINSTANCE.createXSDImport();
		if (namespace != null && !namespace.isEmpty()) {
			imported.setNamespace(namespace);
		}
		imported.setSchemaLocation(location);
		schema.getContents().add(0, imported);
	}

	/** The type name of an older parameter's type code (1 boolean … 13 dateTime), as the Java palette's migration names it. */
	public static String getTypeAsString(int paramType) {
		return JavaPaletteMigrationUtils.getTypeAsString(paramType);
	}

	// The adapter palettes' migrators' members

	/** The qualified name of a schema component: its target namespace and its name. */
	public static QName getQName(String namespace, String name) {
		return new QName(namespace, name);
	}

	// The parse and the wait/notify activities' migrators' members

	/**
	 * The qualified name of a shared resource from its path in the project, as its migrator files it:
	 * without the extension and leading separator, folders joined by dots ("/Resources/Fmt.sharedparse"
	 * gives "Resources.Fmt").
	 */
	public static String buildPackageNameFromRelativePath(String relativePath) {
		String name = FileUtils.getFileNameWithoutExtn(relativePath);
		if (name.startsWith("/") || name.startsWith("\\")) {
			name = name.substring(1);
		}
		return name.replace('/', '.').replace('\\', '.');
	}

	/** Imports the namespace into the process at processURI from the location, named relative to the process. */
	public static void addImport(IMigrationContext context, Process process, URI processURI, String namespace, URI location,
			String importType) {
		addImport(process, namespace, createRelativeURI(processURI, location).toString(), importType);
	}

	// The JMS palette's migrators' members

	/** As the five-argument form, for a schema file named after the process and the activity alone. */
	public static XSDSchema smSchematoXSDSchemaForActivity(IMigrationContext context, com.tibco.xml.schema.SmSchema smSchema,
			ActivityReport activityReport, boolean addActivityNameToTargetNamespace) throws IOException, com.tibco.xml.schema.SmException {
		return smSchematoXSDSchemaForActivity(context, smSchema, activityReport, null, addActivityNameToTargetNamespace);
	}

	/**
	 * The element of an activity's input or output that the older activity built at design time, as an element
	 * declaration of a schema of the activity's own (its namespace, or the process's followed with the activity's
	 * name when it has none), held in the migration's resource set beside the process; null when the term is no
	 * element.
	 */
	public static XSDElementDeclaration convertActivityDynamicOutputSmParticleTermToXSDElementDecl(IMigrationContext context,
			ActivityReport activityReport, SmParticleTerm term) {
		if (!(term instanceof com.tibco.xml.schema.SmElement)) {
			return null;
		}
		String namespace = term.getNamespace();
		if (namespace == null || namespace.isEmpty()) {
			ProcessReport process = activityReport.getParentReport();
			while (process != null && process.getParentReport() != null) {
				process = process.getParentReport();
			}
			namespace = (process == null ? "" : process.getNamespace()) + "/" + NCNameUtils.makeNCNameCompliant(activityReport.getName());
		}
		XSDSchema schema = XSDFactory.eINSTANCE.createXSDSchema();
		schema.setSchemaForSchemaQNamePrefix("xsd");
		schema.setTargetNamespace(namespace);
		XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		element.setName(term.getName());
		copySmElementToXSDElemDecl(context, (com.tibco.xml.schema.SmElement) term, element);
		schema.getContents().add(element);
		String path = createProcessURIForTransientActivityInlineSchema(context, activityReport);
		if (path == null) {
			path = NCNameUtils.makeNCNameCompliant(activityReport.getName()) + ".xsd";
		}
		URI uri = URI.createFileURI(path.replaceAll("\\.xsd$", "_" + NCNameUtils.makeNCNameCompliant(term.getName()) + ".xsd"));
		Resource resource = context.getResourceSet().getResource(uri, false);
		if (resource == null) {
			resource = new org.eclipse.xsd.util.XSDResourceImpl(uri);
			context.getResourceSet().getResources().add(resource);
		}
		resource.getContents().clear();
		resource.getContents().add(schema);
		return element;
	}

	// The Java palette's migrators' members

	/**
	 * Adds the packages to those that the new project's manifest imports (its Import-Package, which the
	 * migrator writes from the import package registry).
	 */
	public static void addPackageImports(IMigrationContext context, String[] packageNames) {
		for (String packageName : packageNames) {
			com.tibco.bw.migration.impl.ImportPackageRegistry.getInstance()
					.addImportPackage(com.tibco.bw.migration.ImportPackageFactory.createImportPackage(packageName, null, null, false));
		}
	}

	// The XML activities' migrators' members

	/** As the four-argument form, the namespace of a schema without one being the process's. */
	public static XSDElementDeclaration convertSmParticleTermAsActivityOutputToXSDElemDeclAndWrite(IMigrationContext context,
			ActivityReport activityReport, SmParticleTerm term) {
		return convertSmParticleTermAsActivityOutputToXSDElemDeclAndWrite(context, activityReport, term, false);
	}

	/**
	 * The element of an activity's input or output, its older schema converted whole into a schema file of the
	 * activity's own beside the process (smSchematoXSDSchemaForActivity), which is written; null when the term is
	 * in no schema or the schema declares no element of its name.
	 */
	public static XSDElementDeclaration convertSmParticleTermAsActivityOutputToXSDElemDeclAndWrite(IMigrationContext context,
			ActivityReport activityReport, SmParticleTerm term, boolean addActivityNameToTargetNamespace) {
		if (term == null || term.getSchema() == null) {
			return null;
		}
		try {
			XSDSchema schema = smSchematoXSDSchemaForActivity(context, term.getSchema(), activityReport, addActivityNameToTargetNamespace);
			for (XSDElementDeclaration element : schema.getElementDeclarations()) {
				if (element.getSchema() == schema && term.getName().equals(element.getName())) {
					write(schema.eResource());
					return element;
				}
			}
		} catch (IOException | com.tibco.xml.schema.SmException e) {
			context.getLogger().error(e.getLocalizedMessage(), e);
		}
		return null;
	}

	// The data format resource's migrator's members

	/** The path of a new resource within its project, beginning with "/": its URI less the project's folder. */
	public static String getRelativePathOfBw6Resource(String targetProjectDir, String uri) {
		// the project's folder and an older project path ("/Resources/...") joined may hold "//"
		String path = uri.replace("\\", "/").replaceAll("/{2,}", "/");
		String projectDir = targetProjectDir.replace("\\", "/");
		if (path.startsWith(projectDir)) {
			path = path.substring(projectDir.length());
		}
		return path.startsWith("/") ? path : "/" + path;
	}

	/** The path of a new resource of the migrated project within it ("/Resources/Fmt.dataFormatResource"). */
	public static String getProjectRelativePath(IMigrationContext context, String uri) {
		return getRelativePathOfBw6Resource(context.getTargetProjectDir(), uri);
	}

	/**
	 * Writes the schema element that an older data format holds into a schema file of its own, of the target
	 * namespace, which imports each namespace of the imports from its location; the namespace prefixes that the
	 * older resource declares stay declared.
	 */
	public static void writeDataFormatSharedResourceEmbeddedSchema(IMigrationContext context, String schemaURI, String namespace,
			XiNode sharedResource, XiNode schemaElement, java.util.Map<String, String> imports) throws Exception {
		String xsd = "http://www.w3.org/2001/XMLSchema";
		org.w3c.dom.Node element = ((com.tibco.xml.datamodel.nodes.DomXiNode) schemaElement).getDomNode();
		Document document = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		org.w3c.dom.Element schema = document.createElementNS(xsd, "xsd:schema");
		document.appendChild(schema);
		declarePrefixesInScope(schema, schemaElement);
		schema.setAttribute("targetNamespace", namespace);
		for (java.util.Map.Entry<String, String> entry : imports.entrySet()) {
			org.w3c.dom.Element imported = document.createElementNS(xsd, "xsd:import");
			imported.setAttribute("namespace", entry.getKey());
			imported.setAttribute("schemaLocation", entry.getValue());
			schema.appendChild(imported);
		}
		schema.appendChild(document.importNode(element, true));
		writeToFile(context, schemaURI, DOMtoString(document));
	}

	/** The element of that name that the schema file declares (of any namespace for a name of none); null when it declares none. */
	public static XSDElementDeclaration getElementDeclaration(IMigrationContext context, URI schemaURI, QName name) {
		Resource resource = context.getResourceSet().getResource(schemaURI, false);
		if (resource == null) {
			resource = new org.eclipse.xsd.util.XSDResourceImpl(schemaURI);
			context.getResourceSet().getResources().add(resource);
		}
		if (!resource.isLoaded()) {
			try {
				resource.load(null);
			} catch (IOException e) {
				context.getLogger().error(e.getLocalizedMessage(), e);
				return null;
			}
		}
		XSDSchema schema = (XSDSchema) resource.getContents().get(0);
		for (XSDElementDeclaration element : schema.getElementDeclarations()) {
			if (name.getLocalPart().equals(element.getName())
					&& (name.getNamespaceURI().isEmpty() || name.getNamespaceURI().equals(element.getTargetNamespace()))) {
				return element;
			}
		}
		return null;
	}

	/**
	 * Writes the schema of a Notify Configuration's embedded element: that element in the target namespace, importing
	 * what the shared resource imports (its import children).
	 */
	public static void writeNotifyConfigSharedResourceEmbeddedSchema(IMigrationContext context, String path, String targetNamespace,
			XiNode sharedResource, XiNode elementNode) {
		Document document = stringToDOM("<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" elementFormDefault=\"qualified\"/>");
		org.w3c.dom.Element schema = document.getDocumentElement();
		declarePrefixesInScope(schema, elementNode);
		XiNode resourceNode = XiChild.getChild(sharedResource, new ExpandedName("BWSharedResource"));
		for (XiNode i = XiChild.getChild(resourceNode, new ExpandedName("import")); i != null;
				i = XiChild.getChildAfter(resourceNode, i, new ExpandedName("import"))) {
			org.w3c.dom.Element schemaImport = document.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:import");
			schemaImport.setAttribute("namespace", i.getAttributeStringValue(new ExpandedName("namespace")));
			schemaImport.setAttribute("schemaLocation", i.getAttributeStringValue(new ExpandedName("schemaLocation")));
			schema.appendChild(schemaImport);
		}
		schema.appendChild(document.importNode(((com.tibco.xml.datamodel.nodes.DomXiNode) elementNode.copy()).getDomNode(), true));
		writeSharedResourceEmbeddedSchema(context, path, targetNamespace, elementNode,
				com.tibco.xml.datamodel.nodes.DomXiNode.wrap(schema));
	}

	// ---- Members the BPEL and service palettes' partner migrators call ----

	/** The migrated process's variable of that name, made of that WSDL message's type when it has none. */
	public static Variable getOrCreateVariable(IMigrationContext context, String name, org.eclipse.wst.wsdl.Message message) {
		Variable variable = getVariable(context, name);
		if (variable == null && context instanceof IMigrationContextExtension) {
			variable = createVariable(((IMigrationContextExtension) context).get6xProcess(), name, false);
			variable.setMessageType(message);
		}
		return variable;
	}

	/**
	 * The operation of the older WSDL model's port type as the migration reads it: the operation of that local name of the
	 * port type of that name in the definition of the port type's WSDL document; null where the document, port type or
	 * operation is not found.
	 */
	public static org.eclipse.wst.wsdl.Operation getOperation(IMigrationContext context, com.tibco.xml.ws.wsdl.WsPortType wsPortType,
			com.tibco.xml.ws.wsdl.WsOperation wsOperation) {
		org.eclipse.wst.wsdl.Definition definition = wsPortType.getWsdl() == null ? null : getDefinition(context, wsPortType.getWsdl().getLocation());
		org.eclipse.wst.wsdl.PortType portType = definition == null ? null : definition.getPortType(
				new QName(wsPortType.getName().getNamespaceURI(), wsPortType.getName().getLocalName()));
		return portType == null ? null : (org.eclipse.wst.wsdl.Operation) portType.getOperation(wsOperation.getName().getLocalName(), null, null);
	}

	/** The partner link of that name of the process being migrated whose role's port type has that name, or null. */
	public static org.eclipse.bpel.model.PartnerLink getPartnerLink(IMigrationContext context, String name, QName portTypeName) {
		org.eclipse.bpel.model.PartnerLink link = getPartnerLink(context, name);
		org.eclipse.bpel.model.partnerlinktype.Role role = link == null ? null : link.getMyRole() != null ? link.getMyRole() : link.getPartnerRole();
		org.eclipse.wst.wsdl.PortType portType = role == null ? null : role.getPortType();
		return portType != null && portTypeName.equals(portType.getQName()) ? link : null;
	}

	/** The name, or, where the process being migrated has a partner link of that name, the name with the first number that none has. */
	public static String getUniquePartnerLinkName(IMigrationContext context, String name) {
		String unique = name;
		for (int i = 1; getPartnerLink(context, unique) != null; i++) {
			unique = name + i;
		}
		return unique;
	}

	/** Imports the namespace of the resource into the process, from the resource's location relative to the process's file. */
	public static void addImport(Process process, Resource resource, String namespace, String importType) {
		addImport(null, process, resource, namespace, importType);
	}

	/** Sets the reference binding for SOAP over HTTP: its outbound HTTP transport to the request's endpoint. */
	public static void buildSoapOverHttpReferenceBinding(IMigrationContext context, com.tibco.bw.plugin.config.ConfigProps configProps,
			com.tibco.pe.model.ActivityReport activityReport, com.tibco.plugin.share.soap.xdata.SoapRequestConfig requestConfig,
			com.tibco.bw.binding.soap.model.axis2.SOAPReferenceBinding binding) {
		binding.setTransportBindingType("HTTP");
		com.tibco.bw.binding.soap.model.axis2.HttpTransportConfiguration transport = com.tibco.bw.binding.soap.model.axis2.soapaxis2Factory.eINSTANCE
				.createHttpTransportConfiguration();
		transport.setEndpointURI(requestConfig.getAddress().getLocation());
		binding.setOutboundConfiguration(transport);
	}

	/** Sets the reference binding for SOAP over JMS: its outbound JMS transport to the request's destination (its jms: address). */
	public static void buildSoapOverJmsReferenceBinding(IMigrationContext context, com.tibco.bw.plugin.config.ConfigProps configProps,
			com.tibco.pe.model.ActivityReport activityReport, com.tibco.plugin.share.soap.xdata.SoapRequestConfig requestConfig,
			com.tibco.bw.binding.soap.model.axis2.SOAPReferenceBinding binding, com.tibco.bw.binding.soap.model.axis2.soapaxis2Factory factory) {
		binding.setTransportBindingType("JMS");
		com.tibco.bw.binding.soap.model.axis2.JMSOutboundTransportConfiguration transport = factory.createJMSOutboundTransportConfiguration();
		transport.setDestination(requestConfig.getAddress().getLocation().substring("jms:".length()));
		binding.setOutboundConfiguration(transport);
	}
}
