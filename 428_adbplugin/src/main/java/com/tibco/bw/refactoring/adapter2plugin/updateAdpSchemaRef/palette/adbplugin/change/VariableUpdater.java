/*
 * Repoints a BPEL process's variables, and the paths that read them, from adapter schemas to the
 * plug-in's ADB schemas named in the VARIABLES mappings. updateProcessVariables edits xsd files on
 * disk and fills updatedVarNames. updateVariableReference edits inline schemas through recorded
 * commands on the shared editing domain and adds to the same list. updateAllReferences then uses
 * that list to pick which input bindings and link conditions to rewrite, so it should run after
 * the other two. Each of the three saves the process's working copy after its edits, when that
 * copy is dirty.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.change;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.field.utils.XSDElementDeclarationProxy;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.json.JsonSchemaInfo;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.util.RefactoringConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.util.SchemaUpdateHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.util.UpdateSchemaLoggerConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.util.XSDConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util.XSDElementBuilder;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.xml.xmodel.XsltHelper;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Condition;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Source;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.adapters.INamespaceMap;
import org.eclipse.bpel.model.util.BPELUtils;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Points the process variables named in the VARIABLES mappings of migrateSchema.json at the
 * plug-in's ADB schemas: the xsd file that a variable's element comes from, or the inline schema
 * of the process, and then every input binding and link condition that reads such a variable.
 */
public class VariableUpdater implements XSDConstants, RefactoringConstants, UpdateSchemaLoggerConstants {

	/**
	 * Rewrites the xsd file that each mapped variable's element is imported from: the plug-in's
	 * schema is imported and every prefixed element reference is pointed at its schema root. The
	 * names of the variables whose file changed are added to updatedVarNames.
	 */
	public void updateProcessVariables(Process process, Map<String, JsonSchemaInfo> jsonObjects, List<String> updatedVarNames, IProject project, LoggerWidget logger) {
		for (Variable var : BWProcessHelper.INSTANCE.getVariables(process)) {
			// Variables with no element or no resolved XSD element have no schema to repoint, so
			// they are skipped.
			if (var.getElement() == null || var.getXSDElement() == null) {
				continue;
			}
			// Map keys are variable names, so at most one entry matches each variable.
			for (Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
				if (!entry.getKey().equals(var.getName())) {
					continue;
				}
				// The schema location comes from the process's import of the variable element's
				// target namespace; it is null when no such import is found.
				String location = SchemaUpdateHelper.getImportNamespaceLocation(process, var.getXSDElement().getTargetNamespace(), "http://www.w3.org/2001/XMLSchema");
				File processFile = processFile(project, process);
				// Only file-based schemas are handled here; a location without XSD_EXT, or an
				// unknown process file, leaves the variable to updateVariableReference.
				if (location == null || !location.contains(XSD_EXT) || processFile == null) {
					continue;
				}
				// The import location is resolved against the process file's folder, so it is
				// expected to be relative to that folder.
				File varSchemaFile = new File(processFile.getParentFile(), location);
				if (!varSchemaFile.exists()) {
					SchemaUpdateHelper.logMsg(logger, ERROR, POST_MIGRATION_SCHEMA_FILE_NOT_EXIST_MESSAGE, new Object[] { varSchemaFile.getPath() });
					continue;
				}
				try {
					String text = new String(Files.readAllBytes(varSchemaFile.toPath()), StandardCharsets.UTF_8);
					// A file that names neither the adapter schema (the key) nor the schema root
					// is left alone and its variable is not recorded.
					if (text.contains(entry.getKey()) || text.contains(entry.getValue().getSchemaRoot())) {
						updateVarXSDFile(varSchemaFile, entry, expectedNamespace(entry, logger), logger);
						updatedVarNames.add(var.getName());
					}
				} catch (Exception e) {
					SchemaUpdateHelper.logMsg(logger, ERROR, POST_MIGRATION_EXCEPTION, new Object[] { e.getMessage() });
				}
			}
		}
	}

	/**
	 * For a mapped variable whose element is declared in the process's inline schema: the
	 * schema's include is pointed at the plug-in's schema, the element's type at its schema root,
	 * and the variable at the element in the plug-in's namespace.
	 */
	public void updateVariableReference(final Process process, final Map<String, JsonSchemaInfo> jsonObjects, final IProject project, List<Activity> activities, List<String> updatedVarNames) {
		final Types types = BWProcessHelper.INSTANCE.getBxTypes(process, false);
		TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		// Without bx types there is no inline schema, and without an editing domain no command can
		// run, so nothing is changed.
		if (types == null || editingDomain == null) {
			return;
		}
		for (final Variable var : BWProcessHelper.INSTANCE.getVariables(process)) {
			final JsonSchemaInfo info = jsonObjects.get(var.getName());
			// The element attribute is a QName such as "tns:Order"; a value without a prefix
			// splits into fewer than two parts and is skipped.
			String[] element = var.getElement() == null ? new String[0] : var.getElement().getAttribute("element").split(COLON);
			if (info == null || element.length < 2) {
				continue;
			}
			final String elementName = element[1];
			// Only the first inline schema that declares the element is changed, because each path
			// through the loop body that gets past the element check ends in a break.
			for (Object obj : types.getSchemas()) {
				if (!(obj instanceof XSDSchema)) {
					continue;
				}
				final XSDSchema schema = (XSDSchema) obj;
				final XSDElementDeclaration elem = findElement(schema, elementName);
				if (elem == null) {
					continue;
				}
				File processFile = processFile(project, process);
				// The include location is relative to the process's folder, for example
				// "../Schemas/x.xsd"; without a process file the absolute path is used.
				final String relative = processFile == null ? info.getAbsoluteSchemaPath()
						: relativePath(processFile, new File(info.getAbsoluteSchemaPath()));
				final String expectedNamespace = SchemaUpdateHelper.getTargetNameSpace(Map.entry(var.getName(), info));
				// The model edits run inside a RecordingCommand on the command stack, as a
				// transactional editing domain needs for changes to its resources.
				editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
					@Override
					protected void doExecute() {
						// Only the first include is replaced, in place at the same index, so the
						// order of the schema's contents is kept.
						for (XSDSchemaContent content : schema.getContents()) {
							if (content instanceof XSDInclude) {
								int index = schema.getContents().indexOf(content);
								XSDInclude include = XSDFactory.eINSTANCE.createXSDInclude();
								include.setSchemaLocation(relative);
								schema.getContents().set(index, include);
								break;
							}
						}
						schema.setTargetNamespace(expectedNamespace);
						String type = elem.getElement().getAttribute(TYPE);
						// The prefix keeps its colon, for example "tns:OrderType" gives "tns:";
						// the map key strips it again, and the new type becomes "tns:" plus the
						// schema root.
						String prefix = type.contains(COLON) ? type.substring(0, type.indexOf(COLON) + 1) : EMPTY_STRING;
						if (!prefix.isEmpty()) {
							schema.getQNamePrefixToNamespaceMap().put(prefix.substring(0, prefix.length() - 1), expectedNamespace);
						}
						elem.getElement().setAttribute(TYPE, prefix + info.getSchemaRoot());
						BWProcessBuilder.INSTANCE.updateInlineSchema(types, schema, -1);
						INamespaceMap<String, String> nsMap = BPELUtils.getNamespaceMap(process);
						// A unique prefix is added only when the process does not yet declare the
						// namespace, so an existing declaration is reused.
						if (!nsMap.containsValue(expectedNamespace)) {
							nsMap.put(Bw6MigratorUtils.generateUniquePrefix(nsMap, DEFAULT_PREFIX), expectedNamespace);
						}
						var.setXSDElement(new XSDElementDeclarationProxy(process.eResource().getURI(), new QName(expectedNamespace, elementName)));
					}
				});
				save(process);
				WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
				// If saving left the working copy dirty, the variable is not recorded as updated.
				if (wc != null && wc.isWorkingCopyDirty()) {
					break;
				}
				if (!updatedVarNames.contains(var.getName())) {
					updatedVarNames.add(var.getName());
				}
				break;
			}
		}
	}

	/**
	 * Rewrites, in each activity's input binding and in the conditions of its outgoing links, the
	 * paths that read an updated variable, so that they name the plug-in's namespace.
	 */
	public void updateAllReferences(IProject iProject, final Process process, List<Activity> activities, final List<String> updatedVarNames, final Map<String, JsonSchemaInfo> jsonObjects, LoggerWidget logger) {
		TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		// With no updated variable, no binding or condition can read one, so nothing is done.
		if (editingDomain == null || updatedVarNames.isEmpty()) {
			return;
		}
		for (final Activity activity : activities) {
			// Extension activities hold their input XSLT in the input data binding; other
			// activities get it through the process helper.
			final String xslt = activity instanceof ActivityExtension
					? (((ActivityExtension) activity).getInputDataBinding() == null ? null : ((ActivityExtension) activity).getInputDataBinding().getText())
					: BWProcessHelper.INSTANCE.getInputDataBinding(activity);
			editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
				@Override
				protected void doExecute() {
					// The stylesheet is parsed only when its text reads one of the updated
					// variables through a "$" reference.
					if (xslt != null && !xslt.isEmpty() && readsVariable(xslt, updatedVarNames)) {
						StylesheetBinding stylesheet = XsltHelper.parseStylesheet(xslt, false);
						// The printed stylesheet before and after the edits is compared, so the
						// binding is only written back when a formula changed.
						String original = stylesheet.toString();
						// Every entry is applied to every top-level binding; replaceFormula then
						// walks each binding's children.
						for (Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
							for (Binding binding : stylesheet.getChildArrayCopy()) {
								replaceFormula(process, binding, entry);
							}
						}
						if (!original.equals(stylesheet.toString())) {
							BWProcessBuilder.INSTANCE.setInputDataBinding(activity, stylesheet.toString(), stylesheet.toString());
						}
					}
					if (activity.getSources() != null) {
						for (Source source : activity.getSources().getChildren()) {
							Condition condition = source.getTransitionCondition();
							// Link conditions that do not read an updated variable are skipped
							// without being rewritten.
							if (condition == null || condition.getBody() == null || !readsVariable(condition.getBody().toString(), updatedVarNames)) {
								continue;
							}
							String expression = condition.getBody().toString();
							for (Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
								// The entries' fixes are chained, each one working on the
								// expression returned by the one before it.
								expression = SchemaUpdateHelper.fixExpression(process, expression, entry);
							}
							if (!expression.equals(condition.getBody().toString())) {
								BWProcessBuilder.INSTANCE.setLinkCondition(source, expression, expression);
							}
						}
					}
				}
			});
			// The process is saved after each activity's command, when its working copy is dirty.
			save(process);
		}
	}

	private static boolean readsVariable(String text, List<String> updatedVarNames) {
		for (String name : updatedVarNames) {
			if (text.contains(DOLLAR + name)) {
				return true;
			}
		}
		return false;
	}

	/** Fixes the prefix of each formula, and of its children's, that names the entry's old schema. */
	private void replaceFormula(Process process, Binding binding, Entry<String, JsonSchemaInfo> entry) {
		// Only formulas that contain the entry's key are rewritten; children are visited either
		// way.
		if (binding.hasFormula() && binding.getFormula().contains(entry.getKey())) {
			binding.setFormula(SchemaUpdateHelper.fixExpression(process, binding.getFormula(), entry));
		}
		if (binding.hasChildren()) {
			for (Binding child : binding.getChildArrayCopy()) {
				replaceFormula(process, child, entry);
			}
		}
	}

	/** The plug-in schema's own target namespace, or the one that its shared resource gives. */
	private String expectedNamespace(Entry<String, JsonSchemaInfo> entry, LoggerWidget logger) {
		File schemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
		if (schemaFile.exists()) {
			try {
				String namespace = parse(schemaFile).getDocumentElement().getAttribute("targetNamespace");
				// An empty targetNamespace attribute is treated as absent and falls through to the
				// namespace from SchemaUpdateHelper.getTargetNameSpace.
				if (!namespace.isEmpty()) {
					return namespace;
				}
			} catch (Exception e) {
				// A parse failure is logged, and the namespace from getTargetNameSpace is used
				// instead.
				SchemaUpdateHelper.logMsg(logger, ERROR, POST_MIGRATION_EXCEPTION, new Object[] { e.getMessage() });
			}
		}
		return SchemaUpdateHelper.getTargetNameSpace(entry);
	}

	/** Imports the plug-in schema into the variable's xsd file and points its element references at the schema root. */
	private void updateVarXSDFile(File varSchemaFile, Entry<String, JsonSchemaInfo> entry, String expectedNamespace, LoggerWidget logger) throws Exception {
		Document fileDoc = parse(varSchemaFile);
		Element root = fileDoc.getDocumentElement();
		// The import location is relative to the variable's xsd file, not to the process file.
		String location = relativePath(varSchemaFile, new File(entry.getValue().getAbsoluteSchemaPath()));
		// A prefix already bound to the namespace is reused; otherwise a unique xmlns declaration
		// is added on the root.
		String prefix = SchemaUpdateHelper.getPrefix(null, root, expectedNamespace, true);
		if (prefix == null) {
			String attribute = SchemaUpdateHelper.generateUniquePrefix(SchemaUpdateHelper.getPrefixNamespaceMap(root), "xmlns:" + DEFAULT_NS_PREFIX);
			root.setAttributeNS("http://www.w3.org/2000/xmlns/", attribute, expectedNamespace);
			// The new prefix is the part of the generated attribute name after its colon.
			prefix = attribute.substring(attribute.indexOf(COLON) + 1);
		}
		// The import is added as the root's first child only when an import of this namespace and
		// location does not already exist, so running twice does not duplicate it.
		if (!SchemaUpdateHelper.checkIfImportExists(root, expectedNamespace, location)) {
			Element importElem = new XSDElementBuilder(NS_PREFIX, fileDoc).createElement(IMPORT);
			importElem.setAttribute(NAMESPACE, expectedNamespace);
			importElem.setAttribute(SCHEMA_LOCATION, location);
			root.insertBefore(importElem, root.getFirstChild());
		}
		// The new ref is the prefix bound to the plug-in namespace, a colon, and the schema root.
		replaceRefs(root, prefix + COLON + entry.getValue().getSchemaRoot());
		SchemaUpdateHelper.writeToFile(fileDoc, varSchemaFile, logger);
	}

	/** Sets every prefixed ref of an xsd:element, at any depth, to the new value. */
	private void replaceRefs(Node root, String newValue) {
		NodeList nodes = root.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			NamedNodeMap attributes = node.getAttributes();
			// Only elements whose node name is NS_PREFIX followed by ELEMENT and whose ref holds a
			// colon are changed; unprefixed refs stay as they are.
			if (attributes != null && attributes.getNamedItem(REF) != null && attributes.getNamedItem(REF).getTextContent().contains(COLON)
					&& node.getNodeName().equals(NS_PREFIX + ELEMENT)) {
				((Element) node).setAttribute(REF, newValue);
			}
			// Recursion covers nested content such as sequences inside complex types.
			if (node.hasChildNodes()) {
				replaceRefs(node, newValue);
			}
		}
	}

	private static XSDElementDeclaration findElement(XSDSchema schema, String name) {
		for (XSDSchemaContent content : schema.getContents()) {
			// Only the schema's top-level contents are searched, matched on the DOM element's NAME
			// attribute; null means this schema does not declare the element.
			if (content instanceof XSDElementDeclaration && name.equals(((XSDElementDeclaration) content).getElement().getAttribute(NAME))) {
				return (XSDElementDeclaration) content;
			}
		}
		return null;
	}

	/** The process's file: the project's folder joined with the process's path inside the project. */
	private static File processFile(IProject project, Process process) {
		// A process with no resource has no file; callers then skip it or fall back to the
		// absolute schema path.
		if (process.eResource() == null) {
			return null;
		}
		String path = process.eResource().getURI().toPlatformString(true);
		// The slash search starts at index 1, which skips the leading separator of the platform
		// path and drops the project segment, for example "/P/Processes/a.bwp" becomes
		// "Processes/a.bwp".
		String inProject = path.substring(path.indexOf(FWD_SLASH, 1) + 1);
		return new File(project.getLocation().toOSString(), inProject);
	}

	private static String relativePath(File from, File to) {
		// The path is relativized from the folder of `from`, and backslashes become forward
		// slashes, so schema locations use the same separator on every platform.
		return from.getParentFile().toPath().relativize(to.toPath()).toString().replace(BSLASH_BSLASH, FWD_SLASH);
	}

	private static Document parse(File file) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// External general and parameter entities are not resolved while the schema is parsed.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document document = builder.parse(file);
		// normalize merges adjacent text nodes, so the recursive walks see one text node per run
		// of text.
		document.getDocumentElement().normalize();
		return document;
	}

	private static void save(Process process) {
		WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
		// Only a dirty working copy is saved; an IOException is printed and not rethrown, so
		// callers carry on.
		if (wc != null && wc.isWorkingCopyDirty()) {
			try {
				wc.save();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
