/*
 * Builds and writes the companion schema file fileName + "_schema.xsd", which holds the entity's
 * detailed types. Its namespace is the one the activity-level schema imports under the "sub"
 * prefix. generateXSD creates the DOM and root, then resolves and deletes the old file. When the
 * updator has an entity, it adds a top-level entity element and has DesignXSDUtil append the input
 * and output types to the same root. The document is then serialized and a workspace refresh is
 * scheduled.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.utils;

import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator;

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

public class SchemaDesignUpdatorXSDUtil {

	private Document doc;

	private Element root;

	private IFile inputFile;

	private String fileName;

	private File inXsdFile = null;

	private IFolder fileFolder;

	private String includeFileName;

	private Updator updator;
	
	private String projectName;
	

	public SchemaDesignUpdatorXSDUtil(String fileName, String includeFileName, IFolder fileFolder,
			Updator updator, String projectName) {
		this.fileName = fileName;
		this.fileFolder = fileFolder;
		this.includeFileName = includeFileName;
		this.updator = updator;
		this.projectName = projectName;
	}

	public void generateXSD() {
		createXsdFiles();
	}

	/**
	 * Resolves the target xsd file and deletes any existing copy.
	 */
	private void createXSDFile() {
		
		// The "_schema" suffix yields the exact name that the generic schema's import names for
		// the same fileName.
		inputFile = fileFolder
				.getFile(fileName + "_schema" + ".xsd"); //$NON-NLS-1$

		IPath inXsdPath = inputFile.getLocation();
		if (inXsdPath != null)
			inXsdFile = inXsdPath.toFile();
		if (inXsdFile != null && inXsdFile.exists()) {
			inXsdFile.delete();
		}
		
	}

	/**
	 * Create a *_schema xsd file and store it to the schema folder
	 */
	private void createXsdFiles() {

		createSchemaRoot();

		createXSDFile();

		// With no entity the written file holds only an empty schema root.
		if (updator.getEntity() != null) {
			String schema = updator.getEntity().getEntityName();

			Element responseElem;
			responseElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element"); //$NON-NLS-1$
			responseElem.setAttribute("name", schema); //$NON-NLS-1$
			// tns resolves to this file's own target namespace, so for entity "Orders" this
			// element refers to the Orders_Type that DesignXSDUtil appends next.
			responseElem.setAttribute("type", "tns:" + schema + "_Type"); //$NON-NLS-1$ //$NON-NLS-2$
			root.appendChild(responseElem);
			
			DesignXSDUtil designXSDUtil = new DesignXSDUtil(doc, root);
			// Passing flag false gives the top entity plain Orders_Type and Orders_Output_Type
			// types without the item wrapper. Only its child entities get wrappers.
			designXSDUtil.addUpdatorParentElement(updator.getEntity().getEntityConfiguration(), false, updator);
			designXSDUtil.addOutUpdatorParentElement(updator.getEntity().getEntityConfiguration(), false, updator);
		}

		
		createFile();
	}

	
	/**
	 * Writes the document to the xsd file and schedules a workspace refresh.
	 */
	private void createFile() {
		// Without a local file location nothing is written or refreshed.
		if (inXsdFile == null) {
			return;
		}
		try {
			TransformerFactory traFactory = TransformerFactory.newInstance();
			Transformer tran = traFactory.newTransformer();
			tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4"); //$NON-NLS-1$ //$NON-NLS-2$
			tran.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$

			DOMSource domSource = new DOMSource(doc);
			tran.transform(domSource, new StreamResult(inXsdFile));
		} catch (TransformerException e) {
			// A transform failure is rethrown unchecked, so it reaches the caller of generateXSD
			// and no refresh is scheduled.
			throw new IllegalStateException(e);
		}
		

		// refreshLocal with DEPTH_ZERO brings only this file up to date after the java.io write. A
		// CoreException is ignored, and the job still returns OK.
		Job job = new Job("Refresh File Schema Job") { //$NON-NLS-1$
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				try {
					inputFile.refreshLocal(IResource.DEPTH_ZERO, null);
				} catch (CoreException e) {
				}
				return Status.OK_STATUS;
			}
		};
		job.schedule();
	}

	/**
	 * create a root element.
	 */
	private void createSchemaRoot() {
		try {
			DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = fact.newDocumentBuilder();

			doc = docBuilder.newDocument();

			root = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema"); //$NON-NLS-1$

			root.setAttribute("elementFormDefault", "unqualified"); 
			root.setAttribute("attributeFormDefault", "unqualified");

			// Unlike the activity-level schema, this root declares no sub prefix and no import.
			// tns and targetNamespace both end in "_schema".
			root.setAttribute("xmlns:tns", "http://www.vendor.example/xmlns/bigquery/" + includeFileName+ updator.getUuid()+projectName+"_schema"); //$NON-NLS-1$ //$NON-NLS-2$
			root.setAttribute("targetNamespace", "http://www.vendor.example/xmlns/bigquery/" + includeFileName+updator.getUuid()+projectName+"_schema"); //$NON-NLS-1$ //$NON-NLS-2$

			doc.appendChild(root);

		} catch (ParserConfigurationException e) { 
		}
	}
}
