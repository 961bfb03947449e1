/*
 * Static helpers for refactoring migrated adapter schema references in a BW6 project. They log
 * localized messages, pick namespace prefixes, manage process imports and QNames, build target
 * namespaces from JsonSchemaInfo, and rewrite prefixes inside expressions. They also write XML
 * schema documents to disk and save, reload or refresh Eclipse workspace resources so later steps
 * see the edits. Both namespace maps are used: the DOM attributes of a schema root and the BPEL
 * process map, which getPrefix and fixExpression add new prefixes to.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.util;

import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.Messages;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.json.JsonSchemaInfo;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.adapters.INamespaceMap;
import org.eclipse.bpel.model.util.BPELUtils;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implements the constant interfaces so level names, message keys and XSD names can be used
 * unqualified; it holds no state.
 */
public class SchemaUpdateHelper implements XSDConstants,RefactoringConstants,UpdateSchemaLoggerConstants {

	/**
	 * Whitespace-only strings count as empty, as does null.
	 */
	public static boolean isEmpty(final String str) {
		if (str == null || str.trim().equals(""))
			return true;
		return false;
	}

	/**
	 * The template is a message key resolved through Messages, and MessageFormat fills it only
	 * when params is non-empty. A null type or template logs nothing, and a type that is not one
	 * of the four level constants is silently ignored.
	 */
	public static void logMsg(ILogger logger, final String type, final String template, final Object[] params) {
		if (type != null && template != null) {
			String msg = Messages.getString(template);
			if (params != null && params.length > 0) {
				msg = MessageFormat.format(Messages.getString(template), params);
			}
			final String level = type;
			switch (level) {
			case INFO:
				logger.info(msg);
				break;
			case WARN:
				logger.warn(msg);
				break;
			case DEBUG:
				logger.debug(msg);
				break;
			case ERROR:
				logger.error(msg);
				break;
			default:
				break;
			}

		}

	}

	/**
	 * Keys are full attribute names such as "xmlns:tns", and every attribute is copied, not just
	 * namespace declarations. For a schema root the map also holds entries like "targetNamespace".
	 */
	public static Map<String, String> getPrefixNamespaceMap(final Element element) {
		final Map<String, String> prefixNSMap = new HashMap<String, String>();
		final NamedNodeMap map = element.getAttributes();
		for (int iattr = 0; iattr < map.getLength(); iattr++) {
			final Attr attr = (Attr) map.item(iattr);
			prefixNSMap.put(attr.getNodeName(), attr.getNodeValue());
		}
		return prefixNSMap;
	}

	/**
	 * Starts from bw6Prefix with "1" appended and counts up only through the recursive helper, so
	 * "tns" tries "tns1" first.
	 */
	public static String generateUniquePrefix(final Map<String, String> nsMap, final String bw6Prefix) {
		final int count = 1;
		final String ubw6Prefix = generateUniquePrefix(nsMap, bw6Prefix + count, count);
		if (ubw6Prefix != null) {
			return ubw6Prefix;
		}
		return bw6Prefix;
	}

	/**
	 * Each clash appends the current count and then increments it. If "tns1" is taken the next try
	 * is "tns11", then "tns112", until a name is not a key in nsMap.
	 */
	private static String generateUniquePrefix(final Map<String, String> nsMap, String bw6Prefix, int count) {

		final String processNsPrefix = nsMap.get(bw6Prefix);
		if (processNsPrefix != null) {
			bw6Prefix = bw6Prefix + count++;
			return generateUniquePrefix(nsMap, bw6Prefix, count);
		} else {
			return bw6Prefix;
		}

	}

	/**
	 * Utility Method to refresh given Project.
	 * 
	 * @param project
	 */
	public static void refreshProject(IProject project) {
		try {
			// Refreshes the whole resource tree so files changed on disk outside Eclipse become
			// visible to the workspace.
			project.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Maps an absolute file-system path to its workspace file and refreshes only that file (depth
	 * 0), so the workspace picks up the on-disk change.
	 */
	public static void refreshLocal(File filePath) {

		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IPath location = Path.fromOSString(filePath.getAbsolutePath());
		IFile ifile = workspace.getRoot().getFileForLocation(location);
		try {
			ifile.refreshLocal(0, null);
		} catch (CoreException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Accepts a BPEL Process, an IProject or an Activity and saves the matching working copy. Any
	 * other object, or no working copy, does nothing, and a save failure is only printed.
	 */
	public static void saveProjectProcessActivity(Object saveObject) {
		WorkingCopy workingCopy = null;
		if (saveObject instanceof org.eclipse.bpel.model.Process) {
			workingCopy = WorkingCopyUtil.getWorkingCopyFor((org.eclipse.bpel.model.Process) saveObject);
		} else if (saveObject instanceof IProject) {
			workingCopy = XpdResourcesPlugin.getDefault().getWorkingCopy((IProject) saveObject);
		} else if (saveObject instanceof Activity) {
			workingCopy = WorkingCopyUtil.getWorkingCopyFor((Activity) saveObject);
		}
		if (workingCopy != null) {
			try {
				workingCopy.save();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Uses a generated prefix only when generateLegalNamespacePrefix supplies one; otherwise the
	 * QName has no prefix.
	 */
	public static QName getQName(final String namespace, final String localName) {
		String prefix = generateLegalNamespacePrefix(namespace);
		if (prefix != null) {
			return new QName(namespace, localName, prefix);
		}
		return new QName(namespace, localName);

	}

	/**
	 * Applies only to namespaces containing "/": the last path segment is compared with
	 * ILLEGAL_PREFIXES. On a match it returns that segment plus the namespace's hashCode, so the
	 * same namespace always yields the same prefix. Otherwise it returns null.
	 */
	public static String generateLegalNamespacePrefix(final String namespace) {
		if (namespace != null && namespace.indexOf("/") >= 0) {
			String[] parts = namespace.split("/");
			String lastWord = parts[parts.length - 1];
			for (String s : ILLEGAL_PREFIXES) {
				if (lastWord.equals(s)) {
					return lastWord + namespace.hashCode();
				}
			}
		}
		return null;

	}

	/**
	 * Same dispatch as saveProjectProcessActivity, but it reloads after saving and turns an
	 * IOException into an UncheckedIOException, so callers see the failure.
	 */
	public static void saveProjectProcessActivityAndReload(Object saveObject) {
		WorkingCopy workingCopy = null;
		if (saveObject instanceof org.eclipse.bpel.model.Process) {
			workingCopy = WorkingCopyUtil.getWorkingCopyFor((org.eclipse.bpel.model.Process) saveObject);
		} else if (saveObject instanceof IProject) {
			workingCopy = XpdResourcesPlugin.getDefault().getWorkingCopy((IProject) saveObject);
		} else if (saveObject instanceof Activity) {
			workingCopy = WorkingCopyUtil.getWorkingCopyFor((Activity) saveObject);
		}
		if (workingCopy != null) {
			try {
				workingCopy.save();
				workingCopy.reLoad();
			} catch (IOException e) {
				throw new java.io.UncheckedIOException(e);
			}
		}

	}

	/**
	 * Returns the location of the first import whose namespace and import type both match, or null
	 * if none match.
	 */
	public static String getImportNamespaceLocation(org.eclipse.bpel.model.Process process, final String namespace, final String importType) {
		EList<Import> imports = process.getImports();
		for (final Iterator iterator = imports.iterator(); iterator.hasNext();) {
			final Import imp = (Import) iterator.next();
			final String ns = imp.getNamespace();
			final String type = imp.getImportType();
			if (ns != null && type != null && ns.equals(namespace) && type.equals(importType)) {
				return imp.getLocation();
			}

		}
		return null;
	}

	/**
	 * Adds an import entry to the process file.
	 **/
	public static void addImport(org.eclipse.bpel.model.Process process, final String namespace, final String relUri, final String importType) {
		// The duplicate check uses namespace and type only, so a second call with a different
		// relUri adds nothing.
		if (!importExists(process, namespace, importType)) {
			final Import processImport = BPELFactory.eINSTANCE.createImport();
			// The relative URI is percent-decoded before it is stored as the import location.
			processImport.setLocation(org.eclipse.emf.common.util.URI.decode(relUri));
			processImport.setNamespace(namespace);
			processImport.setImportType(importType);
			process.getImports().add(processImport);
		}

	}

	/**
	 * Uses the same match rule as getImportNamespaceLocation. Imports with a null namespace or
	 * type never match.
	 */
	static boolean importExists(org.eclipse.bpel.model.Process process, final String namespace, final String importType) {
		EList<Import> imports = process.getImports();
		for (final Iterator iterator = imports.iterator(); iterator.hasNext();) {
			final Import imp = (Import) iterator.next();
			final String ns = imp.getNamespace();
			final String type = imp.getImportType();
			if (ns != null && type != null && ns.equals(namespace) && type.equals(importType)) {
				return true;
			}

		}
		return false;
	}

	/**
	 * Builds the namespace for one schema entry in one of three shapes. Modules that are not
	 * executable get "_<project>_SM"; for project "P" that is "_P_SM". Custom-RPC requesters use
	 * the adb base plus both UUIDs plus suffix, and non-custom requesters use the 8.2.0 plugin
	 * base plus suffix plus the new schema name. All other entries get the adb base plus UUIDs
	 * plus suffix plus "_schema". A null entry or value returns null.
	 */
	public static String getTargetNameSpace(Map.Entry<String, JsonSchemaInfo> entry) {
		if (entry != null && entry.getValue() != null) {
			JsonSchemaInfo info = entry.getValue();
			String suffix = "";
			if (!info.isExecutableModule()) {
				suffix = "_" + entry.getValue().getProjectName() + "_" + "SM";
			}
			if (info.isDBRequester()) {
				if (info.isCustomRPC()) {
					return "http://www.tibco.com/xmlns/adb/" + info.getSharedResourceUuid() + info.getAdbServiceUUID() + suffix;
				} else {
					return "http://schemas.tibco.com/bw/plugins/adbplugin/8.2.0/" + suffix + info.getNewSchemaName();
				}
			} else {
				return "http://www.tibco.com/xmlns/adb/" + info.getSharedResourceUuid() + info.getAdbServiceUUID() + suffix + "_schema";
			}
		}
		return null;

	}

	public static String fixExpression(org.eclipse.bpel.model.Process process, String originalExp, Map.Entry<String, JsonSchemaInfo> entry) {
		String updatedExp = originalExp;
		JsonSchemaInfo jsonInfo = entry.getValue();
		// This namespace never includes the project suffix that getTargetNameSpace adds for
		// non-executable modules.
		String expectedNamespace = "http://www.tibco.com/xmlns/adb/" + jsonInfo.getSharedResourceUuid() + jsonInfo.getAdbServiceUUID() + "_schema";
		String prefix = null;
		INamespaceMap<String, String> nsMap = BPELUtils.getNamespaceMap(process);
		// Registers the namespace in the process map if it is absent, even when the expression
		// later needs no change. Otherwise it reuses the first prefix already bound to it.
		if (!nsMap.containsValue(expectedNamespace)) {
			prefix = Bw6MigratorUtils.generateUniquePrefix(nsMap, "tns");
			nsMap.put(prefix, expectedNamespace);
		} else {
			prefix = (nsMap.getReverse(expectedNamespace)).get(0);
		}

		// The old prefix comes from the first "/"-separated segment that contains the entry key
		// and a colon. For example, with key "Order", "$v/ns1:Order/ns1:Id" yields "ns1", and the
		// result is "$v/tns1:Order/tns1:Id" when the prefix is "tns1". An expression without "/"
		// is returned unchanged.
		if (originalExp.contains(entry.getKey())) {
			String oldPrefix = null;
			if (originalExp.contains("/")) {
				String[] pathParts = originalExp.split("/");
				for (String segment : pathParts) {
					if (segment.contains(entry.getKey())) {
						if (segment.contains(":")) {
							String[] split = segment.split(":");
							if (split.length > 0) {
								oldPrefix = split[0];
								break;
							}
						}
					}
				}

			}

			if (oldPrefix != null) {
				// Only whole qualified-name prefixes (the old prefix followed by a colon) change,
				// not other text that merely contains the old prefix string.
				updatedExp = originalExp.replaceAll("(?<![\\w.\\-])" + Pattern.quote(oldPrefix) + ":", Matcher.quoteReplacement(prefix + ":"));
			}

		}
		return updatedExp;

	}

	/**
	 * Serializes with a 4-space indent, using a property understood by the Apache/JDK transformer,
	 * then refreshes the workspace copy of the file. Transform and refresh errors are logged under
	 * POST_MIGRATION_EXCEPTION, not thrown.
	 */
	public static void writeToFile(Document fileDoc, File schemaFile, ILogger logger) {
		TransformerFactory factory = TransformerFactory.newInstance();
		try {
			Transformer tran = factory.newTransformer();
			tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
			tran.setOutputProperty(OutputKeys.INDENT, "yes");
			DOMSource domSource = new DOMSource(fileDoc);
			StreamResult outResult = new StreamResult(schemaFile);
			tran.transform(domSource, outResult);
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IPath location = Path.fromOSString(schemaFile.getAbsolutePath());
			IFile ifile = workspace.getRoot().getFileForLocation(location);
			try {
				ifile.refreshLocal(0, null);
			} catch (CoreException e1) {
				logMsg(logger, ERROR, POST_MIGRATION_EXCEPTION, new Object[] { e1.getMessage() });
			}
		} catch (TransformerConfigurationException e) {
			logMsg(logger, ERROR, POST_MIGRATION_EXCEPTION, new Object[] { e.getMessage() });
		} catch (TransformerException e) {
			logMsg(logger, ERROR, POST_MIGRATION_EXCEPTION, new Object[] { e.getMessage() });
		}
	}

	/**
	 * First looks for a root attribute whose value equals the namespace and takes the part after
	 * the colon, so "xmlns:ns2" gives "ns2". A default "xmlns" declaration or targetNamespace has
	 * no colon and is skipped.
	 */
	public static String getPrefix(org.eclipse.bpel.model.Process process, Element root, String expectedNamespace, boolean isXsdFile) {
		String prefix = null;
		NamedNodeMap nodes = root.getAttributes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeValue().equals(expectedNamespace)) {
				String prefixWithNS = node.getNodeName();
				if (prefixWithNS.contains(":")) {
					prefix = prefixWithNS.split(":")[1];
					break;
				}
			}
		}
		// For XSD files no fallback is made, so the result may be null. For processes the prefix
		// comes from the BPEL namespace map and is added if missing.
		if (prefix == null && !isXsdFile) {
			INamespaceMap<String, String> nsMap = BPELUtils.getNamespaceMap(process);
			if (!nsMap.containsValue(expectedNamespace)) {
				prefix = Bw6MigratorUtils.generateUniquePrefix(nsMap, "tns");
				nsMap.put(prefix, expectedNamespace);
			} else {
				prefix = (nsMap.getReverse(expectedNamespace)).get(0);
			}
		}
		return prefix;
	}

	/**
	 * Checks only direct children named literally "xsd:import" that carry both attributes. A match
	 * on either the namespace or the schemaLocation is enough.
	 */
	public static boolean checkIfImportExists(Element root, String expectedNamespace, String expectedSchemaLocation) {
		boolean exists = false;
		NodeList nodes = root.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeName().equals(NS_PREFIX + IMPORT)) {
				if (node.getAttributes() != null) {
					NamedNodeMap nodeMap = node.getAttributes();
					if (nodeMap.getNamedItem(NAMESPACE) != null && nodeMap.getNamedItem(SCHEMA_LOCATION) != null) {
						Node namespaceNode = nodeMap.getNamedItem(NAMESPACE);
						Node schemaLocationNode = nodeMap.getNamedItem(SCHEMA_LOCATION);
						String namespaceValue = namespaceNode.getTextContent();
						String schemaLocationValue = schemaLocationNode.getTextContent();
						if (namespaceValue.equals(expectedNamespace) || schemaLocationValue.equals(expectedSchemaLocation)) {
							exists = true;
							break;
						}
					}
				}
			}

		}
		return exists;
	}
}
