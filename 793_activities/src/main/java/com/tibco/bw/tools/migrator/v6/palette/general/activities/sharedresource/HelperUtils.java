/*
 * Moves a shared-variable resource into the new project model. It finds or writes the XSD that
 * types the variable, rewraps the initial-value XML under the schema element's namespaced name,
 * and appends the variable to the module or job shared-variables model. migrateSchema writes the
 * schema embedded under xsdString to a new .xsd file and returns that file's first element.
 * getExternalSchemaElement instead follows an import whose namespace matches the prefix of the ref
 * attribute. Both load schemas through the context's ResourceSet. updateXmlFile and
 * updateBuildValue apply the same rewrap, one to a file and one to a string. The add methods
 * change the model only inside a RecordingCommand run on the model's transactional editing domain.
 */
package com.tibco.bw.tools.migrator.v6.palette.general.activities.sharedresource;

import com.tibco.bw.core.design.project.core.util.BWJobSharedVariablesHelper;
import com.tibco.bw.core.design.project.core.util.BWModuleSharedVariablesHelper;
import com.tibco.bw.core.model.jsv.JobSharedVariable;
import com.tibco.bw.core.model.msv.DocumentRoot;
import com.tibco.bw.core.model.msv.ModuleSharedVariable;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.datamodel.XiFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParser;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.helpers.XiSerializer;
import com.tibco.xml.datamodel.nodes.Attribute;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.nsutils.NamespaceManipulationUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.StringReader;
import java.util.Iterator;
import java.util.UUID;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.xml.sax.InputSource;

public class HelperUtils {

	/**
	 * Shared instance used by callers; the class has no fields, so calls through it share no
	 * state.
	 */
	public static HelperUtils INSTANCE = new HelperUtils();

	/**
	 * Search contributed schemas and locate the element specified in the
	 * reference (BW 5.x external contributed schema)
	 */
	public XSDElementDeclaration getExternalSchemaElement(
			final IMigrationContext context, final XiNode sharedResource) {

		final XiNode resourceNode = XiChild.getChild(sharedResource,
				new ExpandedName("BWSharedResource"));
		final XiNode configNode = XiChild.getChild(resourceNode,
				new ExpandedName("config"));
		final XiNode ncNode = XiChild.getChild(configNode, new ExpandedName(
				"xsdString"));

		XiNode importNode;
		// Continues only when config has an xsdString child and the resource declares at least one
		// import; that first import is the fallback if no import matches the namespace.
		if (ncNode != null) {
			importNode = XiChild.getChild(resourceNode, new ExpandedName(
					"import"));
			if (importNode != null) {
				final XiNode refAttr = ncNode.getAttribute(new ExpandedName(
						"ref"));
				if (refAttr != null) {
					//Get element name
					final String elmQName = refAttr.getStringValue();
					//Get schema element prefix.
					final int prefixIndex = elmQName.lastIndexOf(":");
					// Example: ref "pfx:Order" gives prefixIndex 3, so the prefix is "pfx" and the
					// name is "Order"; with no colon lastIndexOf returns -1, Math.max keeps
					// substring from failing, the prefix is empty and the name is the whole ref.
					final String elmPrefix = elmQName.substring(0, Math.max(prefixIndex, 0));
					//Get actual element name.
					final String elmName = elmQName.substring(prefixIndex + 1);

					final NamespaceImporter nsimporter = NamespaceManipulationUtils
							.createNamespaceImporter(resourceNode);
					String targetNs = null;
					// If the prefix cannot be resolved targetNs stays null, equalsIgnoreCase then
					// fails for every import, and the first import is used.
					try {
						targetNs = nsimporter
								.getNamespaceURIForPrefix(elmPrefix);
					} catch (final PrefixToNamespaceResolver.PrefixNotFoundException e) {
						// ignore as we just need locate schema.
					}
					//There can be more imports within generic shared resource, check and return one which
					//has the namespace that matches the namespace/prefix within the element name.
					final Iterator<XiNode> citr = XiChild.getIterator(
							resourceNode, new ExpandedName("import"));
					// The last matching import is kept, but the loop stops at the first match that
					// carries a schemaLocation, so a match with a location wins over one without.
					while (citr.hasNext()) {
						final XiNode node = citr.next();
						final Attribute nsAttr = (Attribute) node
								.getAttribute(new ExpandedName("namespace"));
						if (nsAttr != null && nsAttr.getStringValue().equalsIgnoreCase(targetNs)) {
							importNode = node;
							if (importNode.getAttribute(new ExpandedName(
									"schemaLocation")) != null) {
								break;
							}
						}
					}

					// Load XSD file and locate the element.
					final XiNode schemaLocNode = importNode
							.getAttribute(new ExpandedName("schemaLocation"));
					// A chosen import without schemaLocation cannot be loaded, so no element is
					// returned.
					if (schemaLocNode == null) {
						return null;
					}
					// use relative schemaloc to read schema.
					final String relativeSchemaLoc = schemaLocNode
							.getStringValue();

					//Check if we have a schema at new location (schemaLoc)
					String schemaUri = context.getTargetProjectDir()
							+ NCNameUtils.makeNCNameCompliantXSD(relativeSchemaLoc);
					// The NC-name-compliant path is tried first, since migrated schemas may have
					// been renamed; if that file is absent the raw relative location is used
					// unchanged.
					final File schemaFile = new File(schemaUri);
					if (!schemaFile.exists()) {
						//Check if we have XSD file as original at location (..\Schemas)
						schemaUri = context.getTargetProjectDir()
								+ relativeSchemaLoc;
					}
					final ResourceSet resourceSet = context.getResourceSet();
					// Passing true makes EMF load the resource on demand; it then stays in the
					// context's ResourceSet, so later lookups of the same URI reuse it.
					final XSDResourceImpl resource = (XSDResourceImpl) resourceSet
							.getResource(URI.createFileURI(schemaUri), true);// this is
					// resource
					// set,get
					// from
					// context
					if (!resource.getContents().isEmpty()
							&& resource.getContents().get(0) instanceof XSDSchema) {
						final XSDSchema xsdSchema = (XSDSchema) resource
								.getContents().get(0);
						final EList<XSDSchemaContent> contents = xsdSchema
								.getContents();
						if (contents != null && elmName != null) {
							// The element is resolved by its local name against this schema's
							// target namespace; the prefix was used only to pick the import.
							return xsdSchema.resolveElementDeclaration(elmName);
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Returns null when xsdString is absent or empty. The uri must contain "." plus fileExtension,
	 * otherwise lastIndexOf gives -1 and substring throws.
	 */
	public XSDSchemaContent migrateSchema(final IMigrationContext context,
			final String uri, final XiNode sharedResource,
			final String ns, final String fileExtension) {

		final XiNode resourceNode = XiChild.getChild(sharedResource,
				new ExpandedName("BWSharedResource"));
		final XiNode configNode = XiChild.getChild(resourceNode,
				new ExpandedName("config"));
		final XiNode ncNode = XiChild.getChild(configNode, new ExpandedName(
				"xsdString"));

		String schemaUri = null;
		if (ncNode != null && XiChild.getFirstChild(ncNode) != null) {
			final XiNode schemaNode = XiChild.getFirstChild(ncNode);
			String namespaceUri = ns + "/"
					+ UUID.randomUUID().toString();
			schemaUri = uri.substring(0, uri.lastIndexOf("."
					+ fileExtension));
			// Example: ".../My Var.jobsharedvariable" with extension "jobsharedvariable" becomes
			// ".../MyVar.xsd"; spaces are removed from the whole path, directories included.
			schemaUri = schemaUri.replace(" ", "");
			schemaUri = schemaUri + ".xsd";

			MigrationUtils.writeSharedResourceEmbeddedSchema(context, schemaUri,
					namespaceUri, sharedResource, schemaNode);

			final ResourceSet resourceSet = context.getResourceSet();
			final XSDResourceImpl resource = (XSDResourceImpl) resourceSet
					.getResource(URI.createFileURI(schemaUri), true);// this is
			// resource
			// set,get
			// from
			// context
			if (!resource.getContents().isEmpty()
					&& resource.getContents().get(0) instanceof XSDSchema) {
				final XSDSchema xsdSchema = (XSDSchema) resource.getContents()
						.get(0);
				// Only the first top-level element of the written schema becomes the variable's
				// type; null if it has none.
				return getFirstXsdElement(xsdSchema.getContents());
			}
		}

		return null;
	}

	private XSDSchemaContent getFirstXsdElement(
			final EList<XSDSchemaContent> contents) {
		XSDSchemaContent xsdSchemaContent = null;
		if (contents != null) {
			for (final XSDSchemaContent content : contents) {
				// Matches on the literal DOM node name, so elements written with any prefix other
				// than "xsd" are not found.
				if ("xsd:element".equals(content.getElement().getNodeName())) {
					xsdSchemaContent = content;
					return xsdSchemaContent;
				}
			}
		}
		return xsdSchemaContent;
	}

	/**
	 * Does nothing if the project has no module shared-variables document, msv is null or no
	 * editing domain exists. An element declaration is registered through ensureNamespace and its
	 * string form becomes the type; a simple type uses its QName; any other type leaves the type
	 * unset, but the variable is still added.
	 */
	public void addModuleSharedVariable(final ModuleSharedVariable msv,
			final IProject project, final XSDSchemaContent type)
					throws Exception {
		final DocumentRoot documentRoot = BWModuleSharedVariablesHelper.INSTANCE
				.getDocumentRoot(project);
		if (documentRoot == null || msv == null) {
			return;
		}

		final TransactionalEditingDomain editingDomain = BWModuleSharedVariablesHelper.INSTANCE
				.getEditingDomain(documentRoot);
		if (editingDomain == null) {
			return;
		}

		// The change must run as a RecordingCommand on the domain's command stack, since a
		// transactional domain accepts model edits only inside a transaction.
		final RecordingCommand recordingCommand = new RecordingCommand(
				editingDomain) {

					@Override
					protected void doExecute() {
						if (type instanceof XSDElementDeclaration) {
							msv.setType(
									BWModuleSharedVariablesHelper.INSTANCE
									.ensureNamespace(
											documentRoot,
											(XSDElementDeclaration) type)
									.toString());
						} else if (type instanceof XSDSimpleTypeDefinition) {
							msv.setType(((XSDSimpleTypeDefinition) type)
									.getQName());
						}
						documentRoot.getModuleSharedVariables()
						.getModuleSharedVariable().add(msv);
					}
		};
		editingDomain.getCommandStack().execute(recordingCommand);
	}

	/**
	 * Same flow as addModuleSharedVariable, but the type string is stored exactly as given.
	 */
	public void addModuleSharedVariablePrimitive(final ModuleSharedVariable msv,
			final IProject project, final String type) throws Exception {
		final DocumentRoot documentRoot = BWModuleSharedVariablesHelper.INSTANCE
				.getDocumentRoot(project);
		if (documentRoot == null || msv == null) {
			return;
		}

		final TransactionalEditingDomain editingDomain = BWModuleSharedVariablesHelper.INSTANCE
				.getEditingDomain(documentRoot);
		if (editingDomain == null) {
			return;
		}

		final RecordingCommand recordingCommand = new RecordingCommand(
				editingDomain) {

					@Override
					protected void doExecute() {
						msv.setType(type);
						documentRoot.getModuleSharedVariables()
						.getModuleSharedVariable().add(msv);
					}
		};
		editingDomain.getCommandStack().execute(recordingCommand);
	}

	/**
	 * Job-scoped counterpart of addModuleSharedVariable, working on the job shared-variables
	 * document and its editing domain.
	 */
	public void addJobSharedVariable(final JobSharedVariable jsv,
			final IProject project, final XSDSchemaContent type)
					throws Exception {
		final com.tibco.bw.core.model.jsv.DocumentRoot documentRoot = BWJobSharedVariablesHelper.INSTANCE
				.getDocumentRoot(project);
		if (documentRoot == null || jsv == null) {
			return;
		}

		final TransactionalEditingDomain editingDomain = BWJobSharedVariablesHelper.INSTANCE
				.getEditingDomain(documentRoot);
		if (editingDomain == null) {
			return;
		}

		final RecordingCommand recordingCommand = new RecordingCommand(
				editingDomain) {

					@Override
					protected void doExecute() {
						if (type instanceof XSDElementDeclaration) {
							jsv.setType(
									BWJobSharedVariablesHelper.INSTANCE
									.ensureNamespace(
											documentRoot,
											(XSDElementDeclaration) type)
									.toString());
						} else if (type instanceof XSDSimpleTypeDefinition) {
							jsv.setType(((XSDSimpleTypeDefinition) type)
									.getQName());
						}
						documentRoot.getJobSharedVariables()
						.getJobSharedVariable().add(jsv);
					}
		};
		editingDomain.getCommandStack().execute(recordingCommand);
	}

	/**
	 * Update file with valid xml format as per schema.
	 */
	public void updateXmlFile(final XSDSchemaContent intenalSchema,
			final IMigrationContext context, final String xmlFile)
					throws Exception {
		// Does nothing unless the schema is an element declaration; a missing file is also
		// skipped.
		if (intenalSchema == null
				|| !(intenalSchema instanceof XSDElementDeclaration)) {
			return;
		}
		final XSDElementDeclaration elmDecl = (XSDElementDeclaration) intenalSchema;
		//Read BW5x XML document.
		final File fileHandler = new File(xmlFile);
		if (fileHandler.exists()) {
			final XiParser parser = XiParserFactory.newInstance();
			final FileReader reader = new FileReader(fileHandler);
			final XiNode data;
			try {
				data = parser.parse(new InputSource(reader));
			} finally {
				// The reader is closed even when parsing fails.
				reader.close();
			}
			final XiFactory factory = data.getNodeFactory();
			final XiNode doc = factory.createDocument();
			// Only the root is renamed: the source root is found by local name with no namespace,
			// and its children are moved under a new root in the element's target namespace.
			// Example: <Order><id>1</id></Order> becomes Order in the target namespace with the
			// same id child. With no children the typed value is copied; if no root matches, an
			// empty element is written.
			final XiNode rootElm = factory.createElement(ExpandedName
					.makeName(elmDecl.getTargetNamespace(), elmDecl.getName()));
			final XiNode root = XiChild.getChild(data,
					ExpandedName.makeName(elmDecl.getName()));
			if (root != null) {
				final int chcnt = XiChild.getChildCount(root);
				if (chcnt != 0) {
					final Iterator<XiNode> xiItr = XiChild.getIterator(root);
					while (xiItr.hasNext()) {
						rootElm.appendChild(xiItr.next());
					}
				} else {
					if (root.getTypedValue() != null) {
						rootElm.setTypedValue(root.getTypedValue());
					}
				}
			}
			doc.appendChild(rootElm);
			final String xmlDocument = XiSerializer.serialize(doc);
			// Overwrite the file with the new document.
			final BufferedWriter writer = new BufferedWriter(new FileWriter(
					fileHandler));
			writer.write(xmlDocument);
			writer.close();
		}
	}

	/**
	 * Return the xml document in valid xml format as per schema.
	 */
	public String updateBuildValue(final XSDSchemaContent intenalSchema,
			final IMigrationContext context, final String xmlDocument)
					throws Exception {
		// Returns the input unchanged unless the schema is an element declaration; otherwise it
		// applies the same rewrap as updateXmlFile, but to a string.
		if (intenalSchema == null
				|| !(intenalSchema instanceof XSDElementDeclaration)) {
			return xmlDocument;
		}
		final XSDElementDeclaration elmDecl = (XSDElementDeclaration) intenalSchema;
		//Read BW5x XML document.
		final XiParser parser = XiParserFactory.newInstance();
		final XiNode data = parser.parse(new InputSource(new StringReader(
				xmlDocument)));
		final XiFactory factory = data.getNodeFactory();
		final XiNode doc = factory.createDocument();
		final XiNode rootElm = factory.createElement(ExpandedName.makeName(
				elmDecl.getTargetNamespace(), elmDecl.getName()));
		final XiNode root = XiChild.getChild(data,
				ExpandedName.makeName(elmDecl.getName()));
		if (root != null) {
			final int chcnt = XiChild.getChildCount(root);
			if (chcnt != 0) {
				final Iterator<XiNode> xiItr = XiChild.getIterator(root);
				while (xiItr.hasNext()) {
					rootElm.appendChild(xiItr.next());
				}
			} else {
				if (root.getTypedValue() != null) {
					rootElm.setTypedValue(root.getTypedValue());
				}
			}
		}
		doc.appendChild(rootElm);
		return XiSerializer.serialize(doc);
	}

}
