/*
 * Static helpers that resolve BW5 Siebel adapter references and target-project locations during
 * migration. An adapter reference has the form "path#rest". The helpers split it to find the
 * adapter file under the source directory, the connection name before the first '.', and the
 * service name after the '#'. Resource and schema file handles are built inside the target
 * project, and a repository UUID is read through a working copy. There is no shared state. Most
 * helpers recompute the project from the context's target directory, taking its last '/' segment.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.utils;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.parse.DefaultXiParser;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Siebel Palette utils class.
 *
 */
public class SiebelUtils {

	//get iProject from context
	public static IProject getIProject(IMigrationContext context) {

		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// The last '/'-separated segment is the project name, for example "MyProj" for
		// "/ws/MyProj".
		String[] pathSegments = context.getTargetProjectDir().split("/");
		IProject proj = root.getProject(pathSegments[pathSegments.length - 1]);
		return proj;

	}

	// convert String to file
	public static File getFile(String filePath) {

		File sourceFile = null;
		if (filePath == null || filePath.isEmpty()) {
			return sourceFile;
		}

		URI uri = URI.createURI(filePath);
		IPath sourcepath = new Path(uri.toString());
		sourceFile = sourcepath.toFile();
		return sourceFile;
	}

	/**
	 * Returns null when file is null or parsing fails, and only prints the error. The IOException
	 * catch also covers a missing file, because FileNotFoundException is a subclass of it.
	 */
	public static XiNode getParsedFile(File file) {
		XiNode doc = null;
		if (file != null) {
			InputStream inputStream = null;
			try {
				DefaultXiParser parser = null;
				inputStream = new FileInputStream(file);
				parser = (DefaultXiParser) XiParserFactory.newInstance();
				Reader reader = new InputStreamReader(inputStream, "UTF-8");
				InputSource inputSource = new InputSource(reader);
				inputSource.setEncoding("UTF-8");
				doc = parser.parse(inputSource);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return doc;
	}

	// get child node from Xinode
	public static XiNode getXiNodeChild(XiNode xiNode, ExpandedName expandedName) {
		XiNode childNode = null;
		childNode = XiChild.getChild(xiNode, expandedName);
		return childNode;
	}

	// get the child node value
	public static String getXiNodeValue(XiNode xiNode, ExpandedName expandedName) {
		String nodeValue = null;
		nodeValue = XiChild.getString(xiNode, expandedName);
		return nodeValue;
	}

	
	// get adsbl file from the adapter service reference
		public static File getAdsblFile(String adapterService, IMigrationContext context) {

			// Only null is rejected here. An empty reference gives the source directory itself.
			if (adapterService == null) {
				return null;
			}
			String[] entireString = adapterService.split("#");
			String sourceDirectory = context.getSourceDir();
			// Joins the strings with no separator, so "/src" plus "/Adapters/Conn.sblix#x" becomes
			// "/src/Adapters/Conn.sblix". The part before '#' must begin with '/' unless the
			// source directory ends with one.
			String filePath = sourceDirectory + entireString[0];

			File adapterSourceFile = getFile(filePath);
			return adapterSourceFile;

		}

	// get connection name from SBLIX file
	public static String getConnectionName(String adapterService) {

		if (adapterService == null || adapterService.isEmpty()) {
			return null;
		}

		String[] entireString = adapterService.split("#");
		String[] adpConfigName = entireString[0].split("\\.");
		String conn = "";
		// Keeps only the part after the last '/'. For example, "/Adapters/Conn.sblix#svc" becomes
		// "/Adapters/Conn" and then "Conn". A name with no '/' is kept whole.
		if (adpConfigName[0].contains("/")) {
			conn = adpConfigName[0].substring(adpConfigName[0].lastIndexOf("/") + 1);
		} else {
			conn = adpConfigName[0];
		}

		return conn;
	}

	// retrieve serviceName from SBLIX file
	public static String getServiceName(String adapterService) {

		if (adapterService == null || adapterService.isEmpty()) {
			return null;
		}

		String[] entireString = adapterService.split("#");
		// Requires a '#' and at least one '.' after it, because index 1 is read from both splits.
		// For example, "a.sblix#X./Svc.y" gives "/Svc", which becomes "Svc" once the leading '/'
		// is stripped.
		String[] adpConfigName = entireString[1].split("\\.");
		String serviceName = "";
		if (adpConfigName[1].startsWith("/")) {
			serviceName = adpConfigName[1].substring(1);
		} else {
			serviceName = adpConfigName[1];
		}
		return serviceName;
	}

	
	

	// get sblOBject file based on connection name
	public static IFile getSblObjectFileName(String conn, IMigrationContext context, IProject proj) {
		IFolder resfolder = proj.getFolder("/Resources");
		// Builds a handle "Resources/Sample_<conn>.sblObject" in the given project. For conn
		// "Conn" this is "Resources/Sample_Conn.sblObject". The file may not exist yet.
		IFile file = resfolder.getFile("Sample_" + conn + ".sblObject");
		return file;
	}

	// get sblOBject file based on connection name
	public static IFile getSblObjectFileName(String conn, IMigrationContext context) {
		// Same result as the overload above, but the project is derived from the context's target
		// directory.
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		String[] pathSegments = context.getTargetProjectDir().split("/");
		IProject proj = root.getProject(pathSegments[pathSegments.length - 1]);
		IFolder resfolder = proj.getFolder("/Resources");
		IFile file = resfolder.getFile("Sample_" + conn + ".sblObject");
		return file;
	}

	// get schema File
	public static IFile getSchemaFile(IMigrationContext context, String schemaFileName) {

		// The handle is under the project's Schemas folder and is not checked for existence.
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		String[] pathSegments = context.getTargetProjectDir().split("/");
		IProject proj = root.getProject(pathSegments[pathSegments.length - 1]);
		IFolder schemaFolder = proj.getFolder("/Schemas");
		IFile file = schemaFolder.getFile(schemaFileName);
		return file;
	}

	// get Unique Id from sblObject file
	public static String retrieveUniqueId(IFile file) {
		// Returns an empty string, not null, when the sblObject file does not exist.
		String uniqueId = "";
		if (file.exists()) {
			WorkingCopy copy = WorkingCopyUtil.getWorkingCopy(file);

			// The working copy's root element is expected to be an SblBizRepo. The UUID is read
			// from it.
			SblBizRepo repo = (SblBizRepo) copy.getRootElement();
			uniqueId = repo.getUuid();
		}

		return uniqueId;
	}

	// check the String is neither null nor blank
	public static boolean isValidString(String value) {

		// The inverse of SiebelMigratorUtil.isEmpty: whitespace-only text is invalid.
		if (value != null && !value.trim().isEmpty()) {

			return true;

		} else {
			return false;
		}

	}

	// replace "_slash_" with "/"
	public static String revertSlashEscaping(String value) {

		// replaceAll treats "_slash_" as a regex, but it contains no special characters, so
		// "a_slash_b" becomes "a/b". A null value throws.
		return value.replaceAll("_slash_", "/");

	}

}
