/*
 * Builds one XML Schema document for a single event poller and writes it as "<name>_schema.xsd"
 * into the given folder. generateXSD first runs createSchemaRoot, which creates the DOM and its
 * schema root. It then runs createXSDFile, which resolves the target file and removes any old copy
 * on disk. Next, for the publishing table and for the referred-object table, it appends a
 * top-level element and lets DesignXSDUtil add the matching types. Finally createFile serializes
 * the document and schedules a workspace refresh. The steps share the doc, root, inputFile and
 * inXsdFile fields, so they must run in this order: the root must exist before elements are
 * appended, and the file must be resolved before it is written.
 */
package com.tibco.bw.sharedresource.adbplugin.design.util;

import com.tibco.bw.sharedresource.adbplugin.design.utils.Utils;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * creates XSD files of all event pollers under .ADB folder in Schemas folder
 * 
 */

@SuppressWarnings("restriction")
public class SchemasDesignXSDUtil {

	private Document doc;
	private Element root;
	private IFile inputFile;
	private String fileName;
	/**
	 * Stays null when the workspace file has no local file system location; createFile then writes
	 * nothing.
	 */
	private File inXsdFile = null;
	private IFolder fileFolder;
	private String includeFileName;
	private EventPoller eventPoller;
	private String projectName;

	public SchemasDesignXSDUtil(String fileName, String includeFileName, IFolder fileFolder, EventPoller eventPoller, String projectName) {
		this.fileName = fileName;
		this.fileFolder = fileFolder;
		this.includeFileName = includeFileName;
		this.eventPoller = eventPoller;
		this.projectName = projectName;
	}

	public void generateXSD() {
		createXsdFiles();
	}

	private void createXSDFile() {
		// The file name is the poller name plus a fixed suffix, so a poller named "Orders" maps to
		// "Orders_schema.xsd".
		inputFile = fileFolder.getFile(fileName + "_schema.xsd");
		IPath inXsdPath = inputFile.getLocation();
		if (inXsdPath != null) {

			inXsdFile = inXsdPath.toFile();
		}
		// Old output is removed through java.io before the new document is written.
		if (inXsdFile != null && inXsdFile.exists()) {
			inXsdFile.delete();
		}
	}

	private void createXsdFiles() {
		createSchemaRoot();
		createXSDFile();

		// An element is added only when the table object exists and the publishing table name is
		// non-empty; its type is the converted name with a "tns:" prefix and a "_Type" suffix.
		if ((eventPoller.getTable() != null) && !StringUtils.isEmpty(eventPoller.getPublishingTable())) {
			String schema = Utils.repeatUnderScore(eventPoller.getPublishingTable());
			Element responseElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", XSDConstants.XSD_ELEMENT);
			responseElem.setAttribute("name", schema);
			responseElem.setAttribute("type", new StringBuilder(XSDConstants.NS_TNS).append(schema).append("_Type").toString());
			root.appendChild(responseElem);

			// DesignXSDUtil gets the same doc and root, so the type definitions it adds land in
			// this same schema next to the element declared above.
			DesignXSDUtil designXSDUtil = new DesignXSDUtil(doc, root);
			designXSDUtil.addParentElement(eventPoller.getTable().getTableConfiguration(), false, eventPoller);

		}
		if ((eventPoller.getReferredObjectTable() != null) && !StringUtils.isEmpty(eventPoller.getReferredObject())) {
			String schema = Utils.repeatUnderScore(eventPoller.getReferredObject());
			Element responseElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", XSDConstants.XSD_ELEMENT);
			responseElem.setAttribute("name", schema);
			responseElem.setAttribute("type", new StringBuilder(XSDConstants.NS_TNS).append(schema).append("_Type").toString());
			root.appendChild(responseElem);
			DesignXSDUtil designXSDUtil = new DesignXSDUtil(doc, root);
			designXSDUtil.addRefObjTableElement(eventPoller.getReferredObjectTable().getTableConfiguration(), eventPoller);
		}
		createFile();
	}

	/**
	 * Creates the XSD file
	 */
	private void createFile() {
		try {
			TransformerFactory traFactory = TransformerFactory.newInstance();
			Transformer tran = traFactory.newTransformer();
			// The output property uses the Apache XSLT extension key to set four-space
			// indentation; it applies only together with INDENT set to yes.
			tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
			tran.setOutputProperty(OutputKeys.INDENT, "yes");
			DOMSource domSource = new DOMSource(doc);
			if (inXsdFile != null)
				tran.transform(domSource, new StreamResult(inXsdFile));
		} catch (TransformerException e) {
			throw new IllegalStateException("Could not write schema file " + inXsdFile, e);
		}

		// The file was written with java.io, outside the Eclipse resource API, so a refresh is
		// needed for the workspace to see the new content. DEPTH_ZERO refreshes only this one
		// file.
		Job job = new Job("Refresh File Schema Job") {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				try {
					SchemasDesignXSDUtil.this.inputFile.refreshLocal(IResource.DEPTH_ZERO, null);
				} catch (CoreException e) {
				}
				return Status.OK_STATUS;
			}
		};

		job.schedule();
	}

	/**
	 * Creates the root of the Schema/XSD
	 */
	private void createSchemaRoot() {
		try {
			DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = fact.newDocumentBuilder();
			doc = docBuilder.newDocument();
			root = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema");
			root.setAttribute("elementFormDefault", "unqualified");
			root.setAttribute("attributeFormDefault", "unqualified");
			// The namespace is a fixed base URI followed by the include file name, the poller
			// uuid, the project suffix and "_schema". The same string is used for both the tns
			// prefix and targetNamespace, so that "tns:" type references resolve within this
			// schema.
			root.setAttribute("xmlns:tns", new StringBuilder("http://www.tibco.com/xmlns/adb/").append(includeFileName).append(eventPoller.getUuid())
					.append(projectName).append("_schema").toString());
			root.setAttribute("targetNamespace", new StringBuilder("http://www.tibco.com/xmlns/adb/").append(includeFileName).append(eventPoller.getUuid())
					.append(projectName).append("_schema").toString());
			doc.appendChild(root);
		} catch (ParserConfigurationException e) {
		}
	}

}
