/*
 * Finds migration target resources in the Eclipse workspace and reads one configuration property
 * of a named activity from a process definition file. readProperty resolves the project, parses
 * the process file with getParsedFile, then scans starter or activity elements directly under the
 * root element. If nothing matches there, it scans the activities inside each group element.
 * getXiNodeChild and getXiNodeValue wrap XiChild lookups, and a parse failure is printed and
 * yields a null result rather than an exception.
 */
package com.tibco.bw.tools.migrator.v6.palette.drarirex.xsd.util;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.utils.MigrationHelper;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DrariRexUtil {

	/**
	 * The project name is the last "/"-separated segment of the target directory: "ws/out/MyProj/"
	 * splits to ["ws","out","MyProj"], because split drops trailing empty strings, so the name is
	 * "MyProj".
	 */
	public static IProject getIProject(IMigrationContext context) {
		IProject proj;

		// get the workspace

		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// get the project directory

		String[] arrayOfStrings = context.getTargetProjectDir().split("/");
		// get the required container

		proj = root.getProject(arrayOfStrings[arrayOfStrings.length - 1]);
		return proj;
	}

	public static IFile getSchemaFile(IMigrationContext context, String schemaFileName) {
		IFile file;

		// get the workspace
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

		// get the project directory
		String[] arrayOfStrings = context.getTargetProjectDir().split("/");

		// get the required container
		IProject proj = root.getProject(arrayOfStrings[arrayOfStrings.length - 1]);
		// This builds a handle to the Schemas folder under the project using the same name rule as
		// getIProject; the folder and the file handle returned below need not exist yet.
		IFolder schemaFolder = proj.getFolder("/Schemas");

		file = schemaFolder.getFile(schemaFileName);

		return file;
	}

	public static boolean isFileExist(String filePath) {
		// A null result from MigrationHelper.getFile counts as a missing file.
		File jsonFile = MigrationHelper.getFile(filePath);
		if (jsonFile != null) {
			return jsonFile.exists();
		}
		return false;
	}

	/**
	 * Returns null when the process file cannot be parsed or when no activity of the given type
	 * and name is found.
	 */
	public static String readProperty(IMigrationContext context, String activityName, String activityTyp, String property,
			Boolean isStarter) {
		String propertyValue = null;

		IProject proj = getIProject(context);

		if (proj != null) {

			ProcessReport pr = context.get5xProcessReport();
			File processFile = new File(pr.getProcessURI());
			XiNode docNode = getParsedFile(processFile);
			if (docNode == null) {
				return propertyValue;
			}

			// The first child of the document node is taken as the process root element, and both
			// search passes start from it.
			XiNode repoElem = XiChild.getFirstChild(docNode);

			Iterator<?> iter = null;

			if (isStarter) {
				iter = XiChild.getIterator(repoElem,
						ExpandedName.makeName("http://xmlns.tibco.com/bw/process/2003", "starter"));
			} else {
				iter = XiChild.getIterator(repoElem,
						ExpandedName.makeName("http://xmlns.tibco.com/bw/process/2003", "activity"));
			}

			// This flag is set only by a top-level match, so the group search runs only when the
			// top level had none.
			Boolean flag = false;
			while (iter.hasNext()) {
				XiNode activityNode = (XiNode) iter.next();
				String actname = activityNode.getAttributeStringValue(ExpandedName.makeName("name"));

				String activityType = getXiNodeValue(activityNode,
						ExpandedName.makeName("http://xmlns.tibco.com/bw/process/2003", "resourceType"));

				// An element must match both the resourceType child text and the name attribute;
				// an element matching only one of them is skipped.
				if (activityType.equals(activityTyp)) {
					if (activityName.equals(actname)) {
						flag = true;

						String name = activityNode.getAttributeStringValue(ExpandedName.makeName("name"));

						if (name.equals(activityName)) {

							XiNode configElem = getXiNodeChild(activityNode, ExpandedName.makeName("config"));

							// The property is the text of the child element of config named by the
							// property argument, or null if there is no such child.
							propertyValue = getXiNodeValue(configElem, ExpandedName.makeName(property));
							break;

						}
					}

				}

			}

			// not found at the top level, look inside the groups
			if (!flag) {
				Iterator<?> groupIter = XiChild.getIterator(repoElem,
						ExpandedName.makeName("http://xmlns.tibco.com/bw/process/2003", "group"));

				// The break below leaves only the activity loop, so later groups are still
				// scanned, and a match in a later group replaces the value found earlier.
				while (groupIter.hasNext()) {
					XiNode groupNode = (XiNode) groupIter.next();
					if (groupNode != null) {

						iter = XiChild.getIterator(groupNode,
								ExpandedName.makeName("http://xmlns.tibco.com/bw/process/2003", "activity"));
						while (iter.hasNext()) {
							XiNode activityNode = (XiNode) iter.next();

							String activityType = getXiNodeValue(activityNode, ExpandedName
									.makeName("http://xmlns.tibco.com/bw/process/2003", "resourceType"));

							if (activityType.equals(activityTyp)) {

								String name = activityNode
										.getAttributeStringValue(ExpandedName.makeName("name"));

								if (name.equals(activityName)) {

									XiNode configElem = getXiNodeChild(activityNode,
											ExpandedName.makeName("config"));

									propertyValue = getXiNodeValue(configElem, ExpandedName.makeName(property));
									break;

								}

							}
						}

					}

				}

			}
		}

		return propertyValue;

	}

	public static XiNode getXiNodeChild(XiNode xiNode, ExpandedName expandedName) {
		XiNode childNode = null;
		childNode = XiChild.getChild(xiNode, expandedName);

		return childNode;
	}

	/**
	 * This gives the string value of the first child with the given name, as XiChild.getString
	 * resolves it.
	 */
	public static String getXiNodeValue(XiNode xiNode, ExpandedName expandedName) {
		String nodeValue = null;
		nodeValue = XiChild.getString(xiNode, expandedName);

		return nodeValue;
	}

	public static XiNode getParsedFile(File file) {
		XiNode doc = null;
		if (file != null) {
			InputStream inputStream = null;
			try {
				inputStream = new FileInputStream(file);
				DefaultXiParser parser = (DefaultXiParser) XiParserFactory.newInstance();
				// The bytes are always decoded as UTF-8 by the reader, and the InputSource is
				// given the same encoding.
				Reader reader = new InputStreamReader(inputStream, "UTF-8");
				InputSource is = new InputSource(reader);
				is.setEncoding("UTF-8");
				doc = parser.parse(is);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// The stream is closed whether or not parsing succeeded, and a failure on close is
				// only printed.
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

}
