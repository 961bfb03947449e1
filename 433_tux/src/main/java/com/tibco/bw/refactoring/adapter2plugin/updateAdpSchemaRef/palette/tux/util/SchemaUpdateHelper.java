/*
 * Static helpers for rewriting schema references during the Tuxedo migration. They find or create
 * namespace prefixes on XSD root elements and in BPEL process namespace maps, detect existing
 * xsd:import elements, and rewrite prefixed XPath expressions. They also write DOM documents back
 * to files and refresh, save or reload the matching Eclipse workspace resources. getPrefix and
 * fixExpression may register a newly generated prefix in the process namespace map, which changes
 * the process model; saving it is a separate step through saveProjectProcessActivity. Failures are
 * either printed to standard error or reported through logMsg, which resolves message keys via
 * Messages.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util;

import com.tibco.bw.cache.design.CacheException;
import com.tibco.bw.core.design.model.util.CacheServiceHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.Messages;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.change.JsonSchemaInfo;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Process;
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
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Tuxedo Schema Update helper class
 */
public class SchemaUpdateHelper implements RefactoringConstants, XSDConstants,UpdateSchemaLoggerConstants{

	/**
	 * True for null, "" and whitespace-only text: "  " trims to "" and counts as empty.
	 */
	public static boolean isEmpty(String value) {
		if (value == null || value.trim().equals("")) {
			return true;
		}
		return false;
	}

	/**
	 * Keys are full attribute names such as "xmlns:tns", not bare prefixes, and every attribute is
	 * copied, not only namespace declarations.
	 */
	public static Map<String, String> getPrefixNamespaceMap (Element element) {
		Map<String, String> prefixNSMap = new HashMap<String, String>();
		NamedNodeMap map = element.getAttributes();

		for (int iattr =0; iattr<map.getLength(); iattr++) {
			Attr attr = (Attr) map.item(iattr);
			prefixNSMap.put(attr.getNodeName(), attr.getNodeValue());
		}

		return prefixNSMap;

	}

	/**
	 * Tries bw6Prefix plus "1" first and keeps appending the counter while the map already has the
	 * candidate as a key. With "tns1" taken, the private overload tries "tns11"; if that is also
	 * taken it tries "tns112".
	 */
	public static String generateUniquePrefix (Map<String,String> nsMap, String bw6Prefix) {

		int count = 1;

		String ubw6Prefix = generateUniquePrefix(nsMap, (bw6Prefix+(count)), count);

		if (ubw6Prefix != null ) {
			bw6Prefix = ubw6Prefix;
		}

		return bw6Prefix;
	}

	/**
	 * Appends the current count and then increments it, so the appended digits accumulate rather
	 * than replace the earlier ones.
	 */
	private static String generateUniquePrefix (Map<String,String> nsMap, String bw6Prefix, int count) {
		String processNsPrefix = nsMap.get(bw6Prefix);

		if (processNsPrefix != null) {
			bw6Prefix = bw6Prefix+(count++);
			return generateUniquePrefix(nsMap, bw6Prefix, count);
		}

		return bw6Prefix;
	}

	/**
	 * Refresh the project and reload resource
	 * @param project
	 */
	public static void refreshProject (IProject project) {
		// Refreshes from disk before reloading the cache so the reload sees current files. Each
		// step's failure is printed and does not stop the other.
		try {
			project.refreshLocal(IFile.DEPTH_INFINITE, new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		}
		try {
			CacheServiceHelper.INSTANCE.reload(project);
		} catch (CacheException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Refresh local resource
	 * @param filePath
	 */
	public static void refreshLocal (File filePath) {
		// DEPTH_ZERO refreshes only this file, not any children.
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IPath location = Path.fromOSString(filePath.getAbsolutePath());
		IFile ifile = workspace.getRoot().getFileForLocation(location);
		try {
			ifile.refreshLocal(IResource.DEPTH_ZERO, null);
		} catch (CoreException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Save the project and model resources
	 * @param saveObject
	 */
	public static void saveProjectProcessActivity(Object saveObject) {
		// Only a Process, an IProject or an Activity has a working copy looked up. Any other
		// object, or a lookup that yields null, results in nothing being saved.
		WorkingCopy workingCopy = null;

		if (saveObject instanceof Process) {
			workingCopy = WorkingCopyUtil.getWorkingCopyFor((Process)saveObject);
		} else if (saveObject instanceof IProject) {
			workingCopy = XpdResourcesPlugin.getDefault().getWorkingCopy((IProject)saveObject);
		}else if (saveObject instanceof Activity) {
			workingCopy = WorkingCopyUtil.getWorkingCopyFor((Activity)saveObject);
		}

		if (workingCopy != null ) {
			try {
				workingCopy.save();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Save the project and model resources
	 * @param saveObject
	 */
	public static void saveProjectProcessActivityAndReload(Object saveObject) {
		// Same lookup as saveProjectProcessActivity, followed by a reload. The reload shares the
		// try block with the save, so it is skipped when the save throws IOException.
		WorkingCopy workingCopy = null;

		if (saveObject instanceof Process) {
			workingCopy = WorkingCopyUtil.getWorkingCopyFor((Process)saveObject);
		} else if (saveObject instanceof IProject) {
			workingCopy = XpdResourcesPlugin.getDefault().getWorkingCopy((IProject)saveObject);
		} else if (saveObject instanceof Activity) {
			workingCopy = WorkingCopyUtil.getWorkingCopyFor((Activity)saveObject);
		}

		if (workingCopy != null ) {
			try {
				workingCopy.save();
				workingCopy.reLoad();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Write the content to schema file and refresh the resource
	 * @param fileDoc
	 * @param schemaFile
	 */
	public static  void writeToFile(Document fileDoc, File schemaFile, LoggerWidget logger) {
		// newTransformer with no stylesheet copies the DOM unchanged into the file, with
		// indentation only. The workspace file is then refreshed so Eclipse notices the new
		// content. Every failure is logged with the "postmigration.exception" template and the
		// exception message.
		TransformerFactory factory = TransformerFactory.newInstance();
		Transformer tran;
		try {
			tran = factory.newTransformer();
			tran.setOutputProperty(OUTPUT_PROP_NAME, OUTPUT_PROP_VALUE);
			// "indent" is the standard JAXP output key; without it the indent-amount setting above
			// has no visible effect.
			tran.setOutputProperty("indent", YES);
			DOMSource domSource = new DOMSource(fileDoc);
			tran.transform(domSource, new StreamResult(schemaFile));

			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IPath location = Path.fromOSString(schemaFile.getAbsolutePath());
			IFile ifile = workspace.getRoot().getFileForLocation(location);
			try {
				ifile.refreshLocal(IResource.DEPTH_ZERO, null);
			} catch (CoreException e1) {
				logMsg(logger, "ERROR", "postmigration.exception", new Object[] {e1.getMessage()});
			}

		} catch (TransformerConfigurationException e) {
			logMsg(logger, "ERROR", "postmigration.exception", new Object[] {e.getMessage()});
		} catch (TransformerException e) {
			logMsg(logger, "ERROR", "postmigration.exception", new Object[] {e.getMessage()});
		}

	}

	/**
	 * Get the prefix for NS from BW5 definition, if not found generate new prefix
	 * @param process
	 * @param root
	 * @param expectedNamespace
	 * @return prefix
	 */
	public static String getPrefix(Process process, Element root, String expectedNamespace, boolean isXsdFile) {
		// Scans the root's attributes for one whose value equals the namespace and takes the text
		// after the colon: xmlns:tux with that value gives "tux". A default declaration written
		// plainly as xmlns has no colon and is passed over. If nothing is found and this is not an
		// XSD file, the process namespace map is used instead: its first existing prefix for the
		// namespace is reused, or a prefix is generated from "tns" and added to the map. For XSD
		// files the result stays null.
		String prefix = null;
		NamedNodeMap nodes = root.getAttributes();

		for (int i=0; i<nodes.getLength(); i++) {
			Node node = nodes.item(i);

			if (node.getNodeValue().equals(expectedNamespace)) {
				String prefixWithNS = node.getNodeName();	
				if (prefixWithNS.contains(COLON)) {
					prefix = prefixWithNS.split(COLON)[1];
					break;
				}
			}
		}
		
		if(prefix == null && !isXsdFile){
			INamespaceMap<String, String> nsMap = BPELUtils.getNamespaceMap(process);
			if(!nsMap.containsValue(expectedNamespace)){
				prefix = Bw6MigratorUtils.generateUniquePrefix(nsMap, DEFAULT_PREFIX);
				nsMap.put(prefix, expectedNamespace);
			}else{
				prefix = nsMap.getReverse(expectedNamespace).get(0);
			}
		}
			
		return prefix;
	}
	
	/**
	 * Check if import exists
	 * @param root
	 * @param expectedNamespace
	 * @param expectedSchemaloc
	 * @return
	 */
	public static boolean checkIfImportExists(Element root, String expectedNamespace, String expectedSchemaloc) {
		// Only direct children whose node name is exactly "xsd:import" are checked, so an import
		// written with another prefix is not seen. Both the namespace and schemaLocation
		// attributes must be present. A match on either one alone counts as existing.
		boolean exists = false;
		NodeList nodes = root.getChildNodes();
		
		for (int i=0; i<nodes.getLength(); i++) {
			Node node = nodes.item(i);
			
			if (node.getNodeName().equals("xsd:import") && node.getAttributes() != null) {
				NamedNodeMap nodeMap = node.getAttributes();
				if (nodeMap.getNamedItem("namespace") != null &&
						nodeMap.getNamedItem("schemaLocation") != null ) {
					Node namespaceNode = nodeMap.getNamedItem("namespace");
					Node schemaLocationNode = nodeMap.getNamedItem("schemaLocation");
					
					String namespaceValue = namespaceNode.getTextContent();
					String schemaLocationValue = schemaLocationNode.getTextContent();
					
					if (namespaceValue.equals(expectedNamespace) || schemaLocationValue.equals(expectedSchemaloc)) {
						exists = true;
						break;
					}
				}
			}
		}
		
		return exists;
	}

	/**
	 * Log the messages to logger
	 * @param logger
	 * @param type
	 * @param template
	 * @param params
	 */
	public static void logMsg(ILogger logger, String type, String template, Object[] params) {
		// Nothing is logged when type or template is null, or when type is not one of the four
		// upper-case names, because the switch is case-sensitive. With no params, the message text
		// is used as it is and does not go through MessageFormat.
		if (type != null && template != null) {
			String msg = Messages.getString(template);
			if (params != null && params.length > 0) {
				msg = MessageFormat.format(Messages.getString(template), params);
			}
			switch (type) {
			case "INFO":
				logger.info(msg);
				break;
			case "DEBUG":
				logger.debug(msg);
				break;
			case "WARN":
				logger.warn(msg);
				break;
			case "ERROR":
				logger.error(msg);
				break;
			default:
				break;
			} 
		}
	}
	
	/**
	 * Fix the expression/xpath referenced from user json file.
	 * @param process
	 * @param originalExp
	 * @param entry
	 * @return
	 */
	public static String fixExpression(Process process, String originalExp , Map.Entry<String, JsonSchemaInfo> entry) {
		// The prefix for the target namespace is ensured in the process map before the expression
		// is checked, so the map can gain a prefix even when the expression is left unchanged. The
		// key is matched as a plain substring. Only expressions containing "/" are searched, and
		// the old prefix is the text before the first colon of the first segment holding both the
		// key and a colon. For example, with key "Rec" and map prefix "tns1", "$in/ns:Rec" becomes
		// "$in/tns1:Rec".
		String updatedExp = originalExp;
		String expectedNamespace = TUX_NAMESPACE + entry.getValue().getNewSchemaName();
		String prefix = null;
		INamespaceMap<String, String> nsMap = BPELUtils.getNamespaceMap(process);
		if(!nsMap.containsValue(expectedNamespace)){
			prefix = Bw6MigratorUtils.generateUniquePrefix(nsMap, DEFAULT_PREFIX);
			nsMap.put(prefix, expectedNamespace);
		}else{
			prefix = nsMap.getReverse(expectedNamespace).get(0);
		}

		if (originalExp.contains(entry.getKey())) {
			String oldPrefix = null;
			
			if (originalExp.contains(FWD_SLASH)) {
				String[] tempArray = originalExp.split(FWD_SLASH);
				for (String tempString : tempArray) {
					if (tempString.contains(entry.getKey()) && tempString.contains(COLON)) {
						String[] tempSplit = tempString.split(COLON);
						if (tempSplit.length > 0) {
							oldPrefix = tempSplit[0];
							break;
						}
					}
				}
			}
			

			if (oldPrefix != null) {
				// Every use of the old prefix as a name prefix in the whole expression is swapped,
				// not only in the matched segment.
				updatedExp = originalExp.replaceAll("(?<![\\w.\\-])" + Pattern.quote(oldPrefix + COLON),
						Matcher.quoteReplacement(prefix + COLON));
			}
		}

		return updatedExp;
	}
}
