package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.siebel.util;

import com.tibco.bw.cache.design.CacheException;
import com.tibco.bw.core.design.model.util.CacheServiceHelper;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.siebel.Messages;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.siebel.change.JsonSchemaInfo;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.eclipse.bpel.model.Activity;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * These are static helpers. Subclasses such as AbstractJsonReader call isEmpty and logMsg and read
 * the constants without qualification.
 */
public class SchemaUpdateHelper implements RefactoringConstants,UpdateSchemaLoggerConstants {
	
	/**
	 * Checks if a string is empty or null.
	 *
	 * @param text The input string to check.
	 * @return {@code true} if the input string is empty or null; {@code false} otherwise.
	 */
	public static boolean isEmpty(String text) {
		// Whitespace-only text counts as empty: "  " returns true.
		if (text == null || text.trim().equals("")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}
	
	/**
	 * Extracts and returns a map of prefix-namespace pairs from the provided XML element.
	 * format of map {xmlns:"http://tibco.com/adapter/plugin/namespace"}
	 *
	 * @param element The XML element from which to extract prefix-namespace mappings.
	 * @return A map of prefix-namespace pairs.
	 */
	public static Map<String,String> getPrefixNamespaceMap(Element element){
		// Keys are attribute names exactly as written, such as "xmlns:tns". Ordinary attributes
		// like targetNamespace are included too, not only namespace declarations.
		Map<String, String> prefixNSMap= new HashMap<String,String>();

		//NamedNodeMap represents a collection of nodes that are accessed by name. It is used to represent the collection of attributes that belong to an an Element
		// in the DOM tree
		NamedNodeMap map = element.getAttributes();

		//NamedNodeMap.getLength() returns the length of the collection of nodes in the NamedNodeMap
		for(int iattr=0; iattr<map.getLength(); iattr++){

			//NamedNodeMap.item(index) method gets the node at the zero-based index into the NamedNodeMap
			//return type of NamedNodeMap.item(index) is an org.w3c.dom.Node.
			//Node here is an attribute

			//Type safe cast of the Node to an Attribute
			Attr attr = (Attr)map.item(iattr);
			//Populate prefixMap attribute
			prefixNSMap.put(attr.getNodeName(), attr.getNodeValue());
		}
		return prefixNSMap;
	}
	
	/**
	 * Generates a unique prefix based on the given namespace map and BW6 prefix.
	 *
	 * @param nsMap      The namespace map containing existing prefixes.
	 * @param bw6Prefix  The BW6 prefix.
	 * @return           A unique prefix derived from the given BW6 prefix.
	 */
	public static String generateUniquePrefix(Map<String, String> nsMap, String bw6Prefix) {
		// The first candidate always carries the suffix: "tns" with no collision gives "tns1".
		int count = 1;
		String ubw6Prefix = generateUniquePrefix(nsMap, bw6Prefix + count, count);
		
		if (ubw6Prefix != null) {
			return ubw6Prefix;
		}
	
		return bw6Prefix;
	}
	
	/**
	 * Generates a unique prefix based on the given namespace map, BW6 prefix, and count.
	 *
	 * @param nsMap      The namespace map containing existing prefixes.
	 * @param bw6Prefix  The BW6 prefix.
	 * @param count      A count used to create a unique prefix.
	 * @return           A unique prefix derived from the given BW6 prefix and count.
	 */
	private static String generateUniquePrefix(Map<String, String> nsMap, String bw6Prefix, int count) {
		// Only keys are checked; the namespace values are ignored.
		String processNsPrefix = nsMap.get(bw6Prefix);
	
		if (processNsPrefix != null) {
			// The count is appended to the already-extended candidate, so suffixes pile up. If
			// "tns1" is taken the next try is "tns11"; if that is taken too, "tns112". Each
			// collision adds one recursion level.
			bw6Prefix = bw6Prefix + count++;
			return generateUniquePrefix(nsMap, bw6Prefix, count);
		} else {
			return bw6Prefix;
		}
	}
	
	/**
	 * Refreshes the resources in the specified project and reloads the cache associated with the project.
	 * Errors during the refresh or the reload are printed and otherwise ignored.
	 *
	 * @param project The {@link IProject} instance representing the project to be refreshed and reloaded. This project
	 *                must be an Eclipse IProject and cannot be null.
	 */
	public static void refreshProject(IProject project) {
		
		try {
			// This runs before the cache reload so the reload sees files changed on disk. A failed
			// refresh is printed, and the reload is still attempted.
			project.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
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
	 * Refreshes a local file within the Eclipse workspace.
	 *
	 * @param filePath The File object representing the local file to be refreshed.
	 */
	public static void refreshLocal(File filePath) {
 
		IWorkspace workspace= ResourcesPlugin.getWorkspace(); 
		IPath location= Path.fromOSString(filePath.getAbsolutePath()); 
		// getFileForLocation returns null for a location outside the workspace. filePath must
		// therefore lie inside a workspace project, or the next call fails.
		IFile ifile= workspace.getRoot().getFileForLocation(location);
		try {
			// DEPTH_ZERO refreshes only this file, not its folder.
			ifile.refreshLocal(IResource.DEPTH_ZERO, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Saves changes to a BPEL process, an activity or a project.
	 *
	 * @param saveObject The object to be saved, which can be a BPEL Process, an Activity or a project.
	 */
	public static void saveProjectProcessActivity(Object saveObject) {
		WorkingCopy workingCopy = null;
		// Any other type, and null, is ignored without saving.
		if (saveObject instanceof org.eclipse.bpel.model.Process) {
			workingCopy = WorkingCopyUtil
					.getWorkingCopyFor((org.eclipse.bpel.model.Process) saveObject);

		} else if (saveObject instanceof IProject) {
			workingCopy = XpdResourcesPlugin.getDefault()
					.getWorkingCopy((IProject) saveObject);
		} else if (saveObject instanceof Activity) {
			workingCopy = WorkingCopyUtil
					.getWorkingCopyFor((Activity) saveObject);
		}

		if (workingCopy != null) {
			try {
				workingCopy.save();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Saves and reloads a BPEL process, an activity or a project.
	 *
	 * @param saveObject The object to save and reload, which can be a BPEL Process, an Activity or a project.
	 */
	public static void saveProjectProcessActivityAndReload(Object saveObject) {
		WorkingCopy workingCopy = null;
		if (saveObject instanceof org.eclipse.bpel.model.Process) {
			workingCopy = WorkingCopyUtil
					.getWorkingCopyFor((org.eclipse.bpel.model.Process) saveObject);
 
		} else if (saveObject instanceof IProject) {
			workingCopy = XpdResourcesPlugin.getDefault()
					.getWorkingCopy((IProject) saveObject);
		} else if (saveObject instanceof Activity) {
			workingCopy = WorkingCopyUtil
					.getWorkingCopyFor((Activity) saveObject);
		}
 
		if (workingCopy != null) {
			try {
				workingCopy.save();
				// The reload runs only after a successful save, because an IOException skips it.
				// It brings the in-memory model back in line with the saved file.
				workingCopy.reLoad();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
 
	
	public static void refreshProject(org.eclipse.bpel.model.Process process){
		// WorkspaceSynchronizer returns null when the process resource is not backed by a
		// workspace file.
		IFile file = WorkspaceSynchronizer.getFile(process.eResource()); 
		try {
			// A depth of 0 is IResource.DEPTH_ZERO, so only the process file is refreshed.
			file.refreshLocal(0, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fetches the root element for a schema based on its path.
	 *
	 * @param entry The map entry containing information about the schema.
	 * @return The root element for the schema, either "ActivityOutput" or "ActivityInput".
	 *
	 * @throws NullPointerException If the input entry or its properties are null.
	 */
	public static String fetchRootElementForSchema(Entry<String, JsonSchemaInfo> entry) {
		
		String element = null;
		// Plain case-sensitive substring tests run on the whole absolute path.
		// ".../InvokeWorkFlow/NonSiebelIntegrationObjectOutput.xsd" gives ActivityOutput. Any path
		// under a folder containing "EventProcess" is output, whatever the file name.
		if(entry.getValue().getAbsoluteSchemaPath().contains("EventInvocation")
				|| entry.getValue().getAbsoluteSchemaPath().contains("Output")|| entry.getValue().getAbsoluteSchemaPath().contains("EventProcess")) {
			element = "ActivityOutput";
		}else {
			element = "ActivityInput";
		}

		return element;
	}

	/**
	 * Builds the expected namespace for a schema based on its relative path.
	 *
	 * @param entry The map entry containing information about the schema.
	 * @return The expected namespace for the schema.
	 *
	 * @throws NullPointerException If the input entry or its properties are null.
	 */
	public static String buildExpectedNameSpace(Entry<String, JsonSchemaInfo> entry) {
		String namespace=null;
		// A null relative path gives a null namespace. Matching is exact and case-sensitive. Both
		// NonSiebelBusinessComponent paths map to the same NSBC/Output namespace. Every other path
		// is appended to the base URI.
		if(entry.getValue().getRelativeSchemaPath() != null){
			if(entry.getValue().getRelativeSchemaPath().equals("/InvokeWorkFlow/NonSiebelIntegrationObjectOutput")) {
				namespace = "http://www.tibco.com/xmlns/siebel/NIO/Output";
			} else if(entry.getValue().getRelativeSchemaPath().equals("/InvokeWorkFlow/NonSiebelIntegrationObjectInput")) {
				namespace = "http://www.tibco.com/xmlns/siebel/NIO/Input";
			} else if(entry.getValue().getRelativeSchemaPath().equals("/reply/ReplyActivityInput")) {
				namespace = "http://www.tibco.com/xmlns/siebel/ReplyActivity/Input";
			} else if(entry.getValue().getRelativeSchemaPath().equals("/reply/UpdateSiebelServerActivityInput")) {
				namespace = "http://www.tibco.com/xmlns/siebel/UpdateActivity/Input";
			} else if(entry.getValue().getRelativeSchemaPath().equals("/SiebelEventInvocation/QueryNonSiebelBusinessComponent")) {
				namespace = "http://www.tibco.com/xmlns/siebel/QNSBC/Output";
			} else if(entry.getValue().getRelativeSchemaPath().equals("/SiebelEventInvocation/NonSiebelBusinessComponent")) {
				namespace = "http://www.tibco.com/xmlns/siebel/NSBC/Output";
			} else if(entry.getValue().getRelativeSchemaPath().equals("/SiebelEventInvocation/QueryIntegrationObjectPublishAsXML")) {
				namespace = "http://www.tibco.com/xmlns/siebel/QSCIO/Output";
			} else if(entry.getValue().getRelativeSchemaPath().equals("/SiebelEventProcess/NonSiebelBusinessComponent")) {
				namespace = "http://www.tibco.com/xmlns/siebel/NSBC/Output";
			} else if(entry.getValue().getRelativeSchemaPath().equals("/SiebelEventProcess/IntegrationObjectPublishAsXML")) {
				namespace = "http://www.tibco.com/xmlns/siebel/SCIO/Output";
			} else if(entry.getValue().getRelativeSchemaPath().equals("/SiebelInvokeBS/InvokeBusinessServiceDefaultOutput")) {
				namespace = "http://www.tibco.com/xmlns/siebel/IBS/Output";
			} else {
				namespace = "http://www.tibco.com/xmlns/siebel/"+entry.getValue().getRelativeSchemaPath();
			}
		}
		return namespace;
	}

	/**
	 * Extracts the UUID of the Siebel object resource referenced by a given schema path.
	 *
	 * @param project       The IProject object representing the project.
	 * @param newSchemaPath The path of the new schema file.
	 * @return The UUID of the Siebel object resource.
	 *
	 * @throws NullPointerException If the project or schema path is null.
	 */
	public static String extractUuid(IProject project, String newSchemaPath) {
		// Extract the relevant portion of the path
		String srName = newSchemaPath.substring(
		    newSchemaPath.indexOf("/", newSchemaPath.indexOf("/") + 1) + 1,
		    newSchemaPath.lastIndexOf("/"));

		// Get the Siebel object editor file
		IFile sblObjectFile = getSiebelObjectEditorFile(project, srName);

		// Get the working copy
		WorkingCopy copy = WorkingCopyUtil.getWorkingCopy(sblObjectFile);

		// Extract the UUID
		String uuid = ((SblBizRepo) copy.getRootElement()).getUuid();

		return uuid;
	}

	/**
	 * Populates a JsonSchemaInfo object with schema information and adds it to a map.
	 *
	 * @param jsonObjects  The map to populate with schema information.
	 * @param oldSchema    The old schema name.
	 * @param schemaRoot   The root element of the new schema.
	 * @param schemaName   The name of the new schema.
	 * @param pathOfSchema The absolute path of the new schema.
	 * @param relativePath The relative path of the new schema.
	 * @param isInbound    Indicates if the schema is inbound.
	 *
	 */
	public static void populateJsonSchemaInfo(Map<String, JsonSchemaInfo> jsonObjects, String oldSchema,
			String schemaRoot, String schemaName, String pathOfSchema, CharSequence relativePath, boolean isInbound) {

		// Entries are keyed by oldSchema, so a second call with the same old name replaces the
		// earlier entry.
		JsonSchemaInfo jsonInfo = new JsonSchemaInfo();

		// Set schema information
		jsonInfo.setAbsoluteSchemaPath(pathOfSchema);
		jsonInfo.setNewSchemaName(schemaName);
		jsonInfo.setOldSchemaName(oldSchema);

		// A null relativePath leaves the relative schema path unset.
		if (relativePath != null) {
			jsonInfo.setRelativeSchemaPath(relativePath.toString());
		}

		jsonInfo.setSchemaRoot(schemaRoot);
		jsonInfo.setInbound(isInbound);

		// Add the JsonSchemaInfo to the map
		jsonObjects.put(oldSchema, jsonInfo);
	}
	
	/**
	 * Retrieves the file path of a schema within an IO or BO folder.
	 *
	 * @param uuidFolder  The IFolder object representing the UUID folder.
	 * @param schemaName  The name of the schema file.
	 * @return            The full path of the schema file, or null if not found.
	 */
	public static String getSchemaFilename(IFolder uuidFolder, String schemaName) {
	    IPath schemaFileName = null;
	    // IO is searched before BO, so a schema present in both resolves to IO. The returned full
	    // path is workspace-relative and starts with the project name.
	    IFolder IO = uuidFolder.getFolder(RefactoringConstants.IO);
	    
	    // Check in IO folder
	    if ((IO.exists()) && (IO.getFile(schemaName + XSD_EXT).exists())) {
	        schemaFileName = IO.getFile(schemaName + XSD_EXT).getFullPath();
	        return schemaFileName.toString();
	    } else {
	        // Check in BO folder
	        IFolder BO = uuidFolder.getFolder(RefactoringConstants.BO);
	        if ((BO.exists()) && (BO.getFile(schemaName + XSD_EXT).exists())) {
	            schemaFileName = BO.getFile(schemaName + XSD_EXT).getFullPath();
	            return schemaFileName.toString();
	        }
	    }
	    return null; // No schema file found
	}
	
	/**
	 * Retrieves the IFile object for a Siebel object editor file within a project's resources folder.
	 *
	 * @param project           The IProject object representing the project.
	 * @param sblObjFileName    The name of the Siebel object file.
	 * @return                  The IFile object for the specified Siebel object file.
	 */
	public static IFile getSiebelObjectEditorFile(IProject project, String sblObjFileName) {
	    IFolder resfolder = project.getFolder(RESOURCES);
	    // This returns a handle only; the file's existence is not checked.
	    IFile sblObjectFile = resfolder.getFile(sblObjFileName);
	    return sblObjectFile;
	}

	public static void logMsg(ILogger logger,String type , String template,Object[] param) {
		// A null type or template logs nothing. A type other than the four constants also logs
		// nothing, since the switch compares exact, case-sensitive strings.
		if(type != null && template!= null) {
			String msg= Messages.getString(template);
			
			// The template is run through MessageFormat only when parameters are given. With no
			// parameters, braces and apostrophes stay as written in the template.
			if(param!= null && param.length >0) {
				msg = MessageFormat.format(Messages.getString(template),param);
			}
			
			switch(type) {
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

}
