/*
 * Builds and writes the activity-level schema file fileName + ".xsd" for an updator. generateXSD
 * runs a fixed order of steps: create the DOM and schema root, resolve and delete the old file,
 * and add ActivityInput and ActivityOutput skeletons. It then places an entity reference into each
 * body choice, serializes the document, and schedules a workspace refresh. The references use the
 * "sub" prefix, which points at the companion file fileName + "_schema.xsd" imported by the root.
 * That file must define entity + "_Type" and entity + "_Output_Type", which
 * SchemaDesignUpdatorXSDUtil produces.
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

public class SchemaDesignUpdatorGenericXSDUtil {

	/**
	 * createSchemaRoot rebuilds this tree at the start of each generateXSD call, and the later
	 * steps fill it.
	 */
	private Document doc;

	private Element root;

	/**
	 * inputFile is the workspace handle that is refreshed after writing. inXsdFile is its
	 * file-system location and decides whether createFile writes anything at all.
	 */
	private IFile inputFile;

	private String fileName;

	private File inXsdFile = null;

	private IFolder fileFolder;

	/**
	 * includeFileName, the updator's UUID and projectName are joined with no separator to form the
	 * namespace URIs.
	 */
	private String includeFileName;

	private Updator updator;
	
	private String projectName;
	

	public SchemaDesignUpdatorGenericXSDUtil(String fileName, String includeFileName, IFolder fileFolder,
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
		
		inputFile = fileFolder
				.getFile(fileName + ".xsd"); //$NON-NLS-1$

		// getLocation returns null for a resource that has no local file-system location. In that
		// case inXsdFile is not assigned here.
		IPath inXsdPath = inputFile.getLocation();
		if (inXsdPath != null)
			inXsdFile = inXsdPath.toFile();
		if (inXsdFile != null && inXsdFile.exists()) {
			inXsdFile.delete();
		}
		
	}

	/**
	 * Create the activity input/output xsd file and store it to the schema folder
	 */
	private void createXsdFiles() {

		// The document must exist before any element is created. The file is resolved before
		// building so that createFile knows its target.
		createSchemaRoot();

		createXSDFile();

		Element element;

		// addCustomInputElements returns the body_Type choice, so each element appended to it
		// becomes one alternative of the input body.
		element = addCustomInputElements();

		// For entity "Orders" this adds an optional, repeating Orders element of type
		// sub:Orders_Type, which the imported _schema file defines. With no entity the choice
		// stays empty.
		if (updator.getEntity() != null) {
			String schema = updator.getEntity().getEntityName();

			Element responseElem;
			responseElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element"); //$NON-NLS-1$
			responseElem.setAttribute("name", schema); //$NON-NLS-1$
			responseElem.setAttribute("type", "sub:" + schema + "_Type"); //$NON-NLS-1$ //$NON-NLS-2$
			responseElem.setAttribute("minOccurs", "0"); //$NON-NLS-1$ //$NON-NLS-2$
			responseElem.setAttribute("maxOccurs", "unbounded"); //$NON-NLS-1$ //$NON-NLS-2$
			element.appendChild(responseElem);
		}

		// element now refers to the body_Output_Type choice, so this reference goes into the
		// output body instead.
		element = addCustomOutputElements();

		if (updator.getEntity() != null) {
			String schema = updator.getEntity().getEntityName();

			Element responseElem;
			responseElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element"); //$NON-NLS-1$
			responseElem.setAttribute("name", schema); //$NON-NLS-1$
			responseElem.setAttribute("type", "sub:" + schema + "_Output_Type"); //$NON-NLS-1$ //$NON-NLS-2$
			responseElem.setAttribute("minOccurs", "0"); //$NON-NLS-1$ //$NON-NLS-2$
			responseElem.setAttribute("maxOccurs", "unbounded"); //$NON-NLS-1$ //$NON-NLS-2$
			element.appendChild(responseElem);
		}
		
		// Serializing comes last so that the written file contains every element added above.
		createFile();
	}

	
	/**
	 * Writes the document to the xsd file and schedules a workspace refresh.
	 */
	private void createFile() {
		// A TransformerException is rethrown unchecked, so a failed transform is reported and no
		// refresh is scheduled.
		if (inXsdFile == null) {
			// Without a local file location nothing is written and no refresh job is scheduled.
			return;
		}
		try {
			TransformerFactory traFactory = TransformerFactory.newInstance();
			Transformer tran = traFactory.newTransformer();
			// The indent-amount property sets four-space indentation for the JDK's default
			// transformer, while INDENT turns indentation on.
			tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4"); //$NON-NLS-1$ //$NON-NLS-2$
			tran.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$

			DOMSource domSource = new DOMSource(doc);
			tran.transform(domSource, new StreamResult(inXsdFile));
		} catch (TransformerException e) {
			throw new IllegalStateException(e);
		}
		

		// The file is written through java.io, outside the workspace API. refreshLocal with
		// DEPTH_ZERO then brings only this one resource up to date. A CoreException during the
		// refresh is ignored, and the job still returns OK.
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

			// Every element is created in the XML Schema namespace, matching the import, element
			// and complexType elements added later.
			root = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema"); //$NON-NLS-1$

			root.setAttribute("elementFormDefault", "unqualified"); 
			root.setAttribute("attributeFormDefault", "unqualified");

			// tns and targetNamespace share one URI. sub is the same URI with "_schema" appended,
			// which matches the targetNamespace that SchemaDesignUpdatorXSDUtil writes into the
			// companion file.
			root.setAttribute("xmlns:tns", "http://www.vendor.example/xmlns/bigquery/" + includeFileName+updator.getUuid()+projectName); //$NON-NLS-1$ //$NON-NLS-2$
			root.setAttribute("targetNamespace", "http://www.vendor.example/xmlns/bigquery/" + includeFileName+updator.getUuid()+projectName);
			root.setAttribute("xmlns:sub", "http://www.vendor.example/xmlns/bigquery/" + includeFileName+updator.getUuid()+projectName+"_schema"); //$NON-NLS-1$ //$NON-NLS-2$

			doc.appendChild(root);

			Element importElem;
			importElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "import"); //$NON-NLS-1$
			// schemaLocation is relative, so it resolves against this file's own location and
			// expects the _schema file beside it.
			importElem.setAttribute("schemaLocation", fileName + "_schema.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
			importElem.setAttribute("namespace", //$NON-NLS-1$
					"http://www.vendor.example/xmlns/bigquery/" + includeFileName+updator.getUuid()+projectName+"_schema"); //$NON-NLS-1$
			root.appendChild(importElem);

		} catch (ParserConfigurationException e) { 
		}
	}




	/**
	 * add customized input elements.
	 */
	private Element addCustomInputElements() {
		Element AOElem;
		Element AOComplexElem;
		Element AOSElem;

		Element bodyElem;
		Element bodySeqElem;
		Element bodyComplexElem;

		// Builds the chain ActivityInput, then ActivityInput_Type with a sequence, then an
		// optional body, then body_Type. The empty choice of body_Type is returned for the caller
		// to fill, and all these types are top-level children of root.
		AOElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element"); //$NON-NLS-1$
		AOElem.setAttribute("name", "ActivityInput"); //$NON-NLS-1$ //$NON-NLS-2$
		AOElem.setAttribute("type", "tns:ActivityInput_Type"); //$NON-NLS-1$ //$NON-NLS-2$
		root.appendChild(AOElem);

		AOComplexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType"); //$NON-NLS-1$
		AOComplexElem.setAttribute("name", "ActivityInput_Type"); //$NON-NLS-1$ //$NON-NLS-2$
		root.appendChild(AOComplexElem);

		AOSElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence"); //$NON-NLS-1$
		AOComplexElem.appendChild(AOSElem);

		bodyElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element"); //$NON-NLS-1$
		bodyElem.setAttribute("name", "body"); //$NON-NLS-1$ //$NON-NLS-2$
		bodyElem.setAttribute("type", "tns:body_Type"); //$NON-NLS-1$ //$NON-NLS-2$
		bodyElem.setAttribute("minOccurs", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		AOSElem.appendChild(bodyElem);

		bodyComplexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType"); //$NON-NLS-1$
		bodyComplexElem.setAttribute("name", "body_Type"); //$NON-NLS-1$ //$NON-NLS-2$
		root.appendChild(bodyComplexElem);

		bodySeqElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "choice"); //$NON-NLS-1$
		bodyComplexElem.appendChild(bodySeqElem);
		return bodySeqElem;
	}

	/** 
	 * add customized output elements
	 */
	private Element addCustomOutputElements() {
		// Uses the same layout as the input side, with names ActivityOutput, ActivityOutput_Type
		// and body_Output_Type, so both bodies coexist in one schema without name clashes.
		Element AOElem;
		Element AOComplexElem;
		Element AOSElem;

		Element bodyElem;
		Element bodySeqElem;
		Element bodyComplexElem;

		AOElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element"); //$NON-NLS-1$
		AOElem.setAttribute("name", "ActivityOutput"); //$NON-NLS-1$ //$NON-NLS-2$
		AOElem.setAttribute("type", "tns:ActivityOutput_Type"); //$NON-NLS-1$ //$NON-NLS-2$
		root.appendChild(AOElem);

		AOComplexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType"); //$NON-NLS-1$
		AOComplexElem.setAttribute("name", "ActivityOutput_Type"); //$NON-NLS-1$ //$NON-NLS-2$
		root.appendChild(AOComplexElem);

		AOSElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence"); //$NON-NLS-1$
		AOComplexElem.appendChild(AOSElem);

		bodyElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element"); //$NON-NLS-1$
		bodyElem.setAttribute("name", "body"); //$NON-NLS-1$ //$NON-NLS-2$
		bodyElem.setAttribute("type", "tns:body_Output_Type"); //$NON-NLS-1$ //$NON-NLS-2$
		bodyElem.setAttribute("minOccurs", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		AOSElem.appendChild(bodyElem);

		bodyComplexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType"); //$NON-NLS-1$
		bodyComplexElem.setAttribute("name", "body_Output_Type"); //$NON-NLS-1$ //$NON-NLS-2$
		root.appendChild(bodyComplexElem);

		bodySeqElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "choice"); //$NON-NLS-1$
		bodyComplexElem.appendChild(bodySeqElem);
		return bodySeqElem;
	}

}
