package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.util;

import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.Messages;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.change.JsonSchemaInfo;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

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
import org.eclipse.emf.common.util.URI;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * This class implements constants information interfaces and contains different static public methods.
 *
 * 
 */
public class SchemaUpdateHelper implements XSDConstants, RefactoringConstants {

	/**
	 * Validates whether String is empty or not
	 *
	 * @param str
	 * @return boolean
	 */
	public static boolean isEmpty(String str) {
		// Whitespace-only strings count as empty.
		if (str == null || str.trim().equals(RefactoringConstants.EMPTY_STRING)) {
			return true;
		}
		return false;
	}

	/**
	 * Method to log messages to the console during execution.
	 *
	 * @param logger
	 * @param type
	 * @param template
	 * @param params
	 */
	public static void logMsg(ILogger logger, String type, String template, Object[] params) {
		// A null type or template, or a type other than the four below, logs nothing. logger must
		// be non-null when the type matches.
		if (type != null && template != null) {
			String msg = Messages.getString(template);
			// Without parameters the template text is used as is. With parameters MessageFormat
			// rules apply, so apostrophes in the template must be doubled.
			if (params != null && params.length > 0) {
				msg = MessageFormat.format(Messages.getString(template), params);
			}
			switch (type) {
			case "DEBUG":
				logger.debug(msg);
				break;
			case "INFO":
				logger.info(msg);
				break;
			case "WARN":
				logger.warn(msg);
				break;
			case "ERROR":
				logger.error(msg);
				break;
			}
		}
	}

	/**
	 * Method to create map of schema prefix and schema namespace for an xsd file.
	 *
	 * @param schemaElement
	 * @return Map
	 */
	public static Map<String, String> getPrefixNamespaceMap(Element schemaElement) {
		// Copies every attribute of the element, not only namespace declarations. Keys are names
		// as written, e.g. "xmlns:tns" or "targetNamespace".
		Map<String, String> prefixNSMap = new HashMap<String, String>();
		NamedNodeMap map = schemaElement.getAttributes();
		for (int i = 0; i < map.getLength(); i++) {
			Attr attr = (Attr) map.item(i);
			prefixNSMap.put(attr.getNodeName(), attr.getNodeValue());
		}
		return prefixNSMap;
	}

	/**
	 * Method to generate unique namespace prefix for an xsd file.
	 *
	 * @param nsMap
	 * @param prefix
	 * @return String Namespace prefix.
	 */
	public static String generateUniquePrefix(Map<String, String> nsMap, String prefix) {
		// Candidates grow by appending digits. For "ns": "ns1", then "ns11", then "ns112", until
		// one is not a key of nsMap. The private overload never returns null, so at least one
		// digit is always appended.
		int count = 1;
		String ubw6Prefix = generateUniquePrefix(nsMap, prefix + (count), count);
		if (ubw6Prefix != null) {
			return ubw6Prefix;
		}
		return prefix;
	}

	/**
	 * Recursive method to generateUniquePrefix.
	 * 
	 * @param nsMap
	 * @param prefix
	 * @param count
	 * @return
	 */
	private static String generateUniquePrefix(Map<String, String> nsMap, String prefix, int count) {
		// Recursion depth equals the number of consecutive taken candidates.
		String processNsPrefix = nsMap.get(prefix);
		if (processNsPrefix != null) {
			prefix = prefix + (count++);
			return generateUniquePrefix(nsMap, prefix, count);
		} else {
			return prefix;
		}
	}

	/**
	 * Method to refresh project.
	 *
	 * @param project
	 */
	public static void refreshProject(IProject project) {
		try {
			// Refreshes the whole resource tree. Failures are only printed.
			project.refreshLocal(IProject.DEPTH_INFINITE, new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method to refresh local object.
	 * 
	 * @param filePath
	 */
	public static void refreshLocal(File filePath) {
		final IWorkspace workspace = ResourcesPlugin.getWorkspace();
		final IPath location = Path.fromOSString(filePath.getAbsolutePath());
		// The file must lie inside the workspace. Otherwise getFileForLocation returns null.
		final IFile ifile = workspace.getRoot().getFileForLocation(location);
		try {
			// DEPTH_ZERO refreshes just this file, not any children.
			ifile.refreshLocal(IResource.DEPTH_ZERO, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method to save the project.
	 */
	public static void saveProjectProcessActivity(Object saveObject) {
		WorkingCopy workingCopy = null;
		// Objects other than a Process, IProject or Activity are ignored without a save.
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
	 * Checks the namespace for illegal prefixes and generate legal prefix in bw6.
	 *
	 * @param namespace
	 * @return String
	 */
	public static String generateLegalNamespacePrefix(String namespace) {
		// Only namespaces containing "/" are examined. split drops trailing empty strings, so
		// "a/xml/" still yields "xml" as the last segment.
		if ((namespace != null) && (namespace.indexOf(FWD_SLASH) >= 0)) {
			String[] parts = namespace.split(FWD_SLASH);
			String lastWord = parts[(parts.length - 1)];
			for (String s : ILLEGAL_PREFIXES) {
				if (lastWord.equals(s)) {
					// hashCode can be negative, giving e.g. "xml-1234". Any other last segment
					// returns null, and getQName then uses no prefix.
					return lastWord + namespace.hashCode();
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Creates a QName, using a generated legal prefix when the namespace needs one.
	 *
	 * @param namespace
	 * @param localname
	 * @return
	 */
	public static QName getQName(String namespace, String localname) {
		String prefix = generateLegalNamespacePrefix(namespace);
		if (prefix != null) {
			return new QName(namespace, localname, prefix);
		}
		return new QName(namespace, localname);
	}

	/**
	 * Method to save and reload the working copy of the given object.
	 *
	 * @param saveObject
	 */
	public static void saveProjectProcessActivityAndReload(Object saveObject) {
		// Same dispatch as saveProjectProcessActivity. After saving, the working copy is reloaded
		// from the saved file.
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
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the import namespace location
	 *
	 * @param process
	 * @param namespace
	 */
	public static String getImportNamespaceLocation(org.eclipse.bpel.model.Process process, String namespace,
			String type) {

		// The first import whose namespace and type both match wins. Imports with a null namespace
		// or type never match.
		EList<Import> imports = process.getImports();
		for (Iterator<Import> iterator = imports.iterator(); iterator.hasNext();) {
			Import import1 = iterator.next();
			String iNamespace = import1.getNamespace();
			String iType = import1.getImportType();
			if(iNamespace!=null && iType!=null) {
				if (iNamespace.equals(namespace) && iType.equals(type)) {
					return import1.getLocation();
				}
			}
		}
		return null;
	}

	/**
	 * Method to add import to process for given namespace and xsd file.
	 *
	 * @param process
	 * @param namespace
	 * @param relUri
	 */
	public static void addImport(org.eclipse.bpel.model.Process process, String namespace, String relUri, String type) {
		// if xsd import is not available already
		boolean importExists = importExists(process, namespace, type);
		// Duplicates are detected by namespace and type only. An existing import with another
		// location still blocks the new one.
		if (!importExists) {
			Import processImport = BPELFactory.eINSTANCE.createImport();
			// Percent escapes are decoded before storing, e.g. "My%20Schema.xsd" becomes "My
			// Schema.xsd".
			processImport.setLocation(URI.decode(relUri));
			processImport.setNamespace(namespace);
			processImport.setImportType(type);
			process.getImports().add(processImport);
		}
	}

	static boolean importExists(org.eclipse.bpel.model.Process process, String namespace, String type) {

		EList<Import> imports = process.getImports();
		for (Iterator<Import> iterator = imports.iterator(); iterator.hasNext();) {
			Import import1 = iterator.next();
			String iNamespace = import1.getNamespace();
			String iType = import1.getImportType();
			if(iNamespace!=null && iType!=null) {
				if (iNamespace.equals(namespace) && iType.equals(type)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Method to return the target namespace.
	 *
	 * @param mapEntry
	 * @return
	 */
	public static String getTargetNameSpace(Map.Entry<String, JsonSchemaInfo> mapEntry) {
		if (mapEntry != null && mapEntry.getValue() != null) {
			JsonSchemaInfo info = mapEntry.getValue();
			String sm = RefactoringConstants.EMPTY_STRING;
			if (!info.isExecutableModule()) {
				sm = RefactoringConstants.UNDERSCORE + mapEntry.getValue().getProjectName()
						+ RefactoringConstants.UNDERSCORE + RefactoringConstants.XSDTYPE_SM;
			}
			// Only this schema name, compared ignoring case, gets a "/" between the uuid and the
			// schema name.
			if(info.getNewSchemaName().equalsIgnoreCase("CI_BARG_UNIT_TBL_EVENT_RECEIVER")) {
				return "http://www.tibco.com/xmlns/drarirex/" + info.getUuid() + "/" + info.getNewSchemaName() + sm;
			} 
			return "http://www.tibco.com/xmlns/drarirex/" + info.getUuid() + info.getNewSchemaName() + sm;
		}
		return null;
	}

	/**
	 * Method to write the Document to corresponding File.
	 *
	 * @param fileDoc
	 * @param schemaFile
	 * @param logger
	 */
	public static void writeToFile(Document fileDoc, File schemaFile, LoggerWidget logger) {

		TransformerFactory factory = TransformerFactory.newInstance();
		Transformer tran;
		try {
			tran = factory.newTransformer();
			// Sets a four-space indent, which applies because INDENT is also set to "yes".
			tran.setOutputProperty(OUTPUT_PROP_NAME, OUTPUT_PROP_VALUE);
			tran.setOutputProperty(OutputKeys.INDENT, YES);
			DOMSource domSource = new DOMSource(fileDoc);
			tran.transform(domSource, new StreamResult(schemaFile));
			// Refreshes the workspace so it sees the file that was just written.
			final IWorkspace workspace = ResourcesPlugin.getWorkspace();
			final IPath location = Path.fromOSString(schemaFile.getAbsolutePath());
			final IFile ifile = workspace.getRoot().getFileForLocation(location);
			try {
				ifile.refreshLocal(IResource.DEPTH_ZERO, null);
			} catch (CoreException e) {
			}
		} catch (TransformerConfigurationException e1) {
			throw new IllegalStateException("Unable to write schema file " + schemaFile.getAbsolutePath(), e1);
		} catch (TransformerException e) {
			throw new IllegalStateException("Unable to write schema file " + schemaFile.getAbsolutePath(), e);
		}
	}

}
