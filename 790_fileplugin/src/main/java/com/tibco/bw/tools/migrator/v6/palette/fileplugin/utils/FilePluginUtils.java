/*
 * Supports migration by locating the target project in the Eclipse workspace, turning path strings
 * into Files, parsing XML files into XiNode trees and reading their children, and taking apart an
 * adapter service reference of the form "path#name.parts". getFilesConfiguration brings two of
 * these together: it derives a shared resource file name from the reference, looks it up in the
 * target project found by getIProject, and reads its configuration through a working copy.
 */
package com.tibco.bw.tools.migrator.v6.palette.fileplugin.utils;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.tools.migrator.v6.palette.fileplugin.Messages;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.parse.DefaultXiParser;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class FilePluginUtils {

	/**
	 * The project name is the last "/"-separated segment of the target directory, e.g.
	 * "/ws/MyProj" gives "MyProj"; split drops trailing empty strings, so "/ws/MyProj/" gives the
	 * same result.
	 */
	public static IProject getIProject(IMigrationContext context) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		String[] pathParts = context.getTargetProjectDir().split("/");
		IProject proj = root.getProject(pathParts[pathParts.length - 1]);
		return proj;
	}

	/**
	 * Returns null for a null or empty path; otherwise the string goes through an EMF URI and an
	 * Eclipse Path before it becomes a java.io.File.
	 */
	public static File getFile(String filePath) {
		File sourceFile = null;
		if (filePath != null && !filePath.isEmpty()) {
			URI uri = URI.createURI(filePath);
			IPath sourcepath = new Path(uri.toString());
			sourceFile = sourcepath.toFile();
		}
		return sourceFile;
	}

	public static XiNode getXiNodeChild(XiNode xiNode, ExpandedName expandedName) {
		XiNode childNode = null;
		childNode = XiChild.getChild(xiNode, expandedName);
		return childNode;
	}

	public static String getXiNodeValue(XiNode xiNode, ExpandedName expandedName) {
		String nodeValue = null;
		nodeValue = XiChild.getString(xiNode, expandedName);
		return nodeValue;
	}

	/**
	 * Returns null when file is null or when opening, decoding or parsing fails; each failure is
	 * printed and logged as an error rather than thrown. The stream is closed in the finally block
	 * whatever the outcome.
	 */
	public static XiNode getParsedFile(IMigrationContext context, File file) {
		XiNode doc = null;
		if (null != file) {
			InputStream inputStream = null;
			try {
				inputStream = new FileInputStream(file);
				DefaultXiParser parser = (DefaultXiParser) XiParserFactory.newInstance();
				Reader reader;

				// The bytes are decoded as UTF-8 through a Reader, so the parser receives
				// characters rather than raw bytes.
				reader = new InputStreamReader(inputStream, "UTF-8");

				InputSource is = new InputSource(reader);
				is.setEncoding("UTF-8");

				doc = parser.parse(is);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				String logMsg = MessageFormat.format(Messages.getString("migration.subtask.error.message"), e.getMessage());
				context.getLogger().error(logMsg);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				String logMsg = MessageFormat.format(Messages.getString("migration.subtask.error.message"), e.getMessage());
				context.getLogger().error(logMsg);
			} catch (SAXException e) {
				e.printStackTrace();
				String logMsg = MessageFormat.format(Messages.getString("migration.subtask.error.message"), e.getMessage());
				context.getLogger().error(logMsg);
			} catch (IOException e) {
				e.printStackTrace();
				String logMsg = MessageFormat.format(Messages.getString("migration.subtask.error.message"), e.getMessage());
				context.getLogger().error(logMsg);
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return doc;
	}

	public static NamedResource getNamedResource() {
		return JndiFactory.eINSTANCE.createNamedResource();
	}

	public static String getSourceProjectDir(IMigrationContext context) {
		return context.getSourceProjectDir();
	}

	/**
	 * The part before the first "#" is appended with no separator added, so it must start with
	 * one, e.g. ("/Res/A.adfiles#x.Svc", "/src") gives "/src/Res/A.adfiles"; without "#" the whole
	 * string is used.
	 */
	public static String getAdFilesPath(String adapterService, String projectSourcePath) {
		String[] splitString = adapterService.split("#");
		String adfilesFilePath = projectSourcePath + splitString[0];
		return adfilesFilePath;
	}

	/**
	 * Takes the text after the first "#" and returns its second dot-separated segment, e.g.
	 * "p#a.Svc.b" gives "Svc"; fewer segments throw ArrayIndexOutOfBoundsException.
	 */
	public static String getFileAdapterServiceName(String adapterService) {
		String[] splitString = adapterService.split("#");
		String[] adapterServiceNameString = splitString[1].split("\\.");
		return adapterServiceNameString[1];
	}

	/**
	 * Keeps the part before "#" and before its first ".", drops the first character and adds
	 * ".filesResource", e.g. "/Res/A.adfiles#x.Svc" gives "Res/A.filesResource", which is a path
	 * relative to the project.
	 */
	private static String getSharedResourceName(String adapterService) {
		String[] splitString = adapterService.split("#");
		String sharedResource = splitString[0].split("\\.")[0];
		return sharedResource = sharedResource.substring(1, sharedResource.length())+".filesResource";
	}

	/**
	 * The root element of the working copy is cast to NamedResource and its configuration to
	 * FilesConfiguration, so a file of another type causes a ClassCastException.
	 */
	public static FilesConfiguration getFilesConfiguration(IMigrationContext context,
			 String adapterService) {
		String sharedResourceName = getSharedResourceName(adapterService);
		IProject targetProj = getIProject(context);
		IFile srFile = targetProj.getFile(sharedResourceName);
		WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopy(srFile);
		NamedResource nr = (NamedResource) workingCopy.getRootElement();
		FilesConfiguration filesConfiguration = ((FilesConfiguration) nr.getConfiguration());
		return filesConfiguration;
	}

}
