/*
 * Builds and writes the wrapper schema fileName.xsd for a database merger activity into a
 * workspace folder. generateXSD runs the steps in a fixed order: createSchemaRoot makes a new DOM
 * document and schema root, and createXSDFile resolves the target file and removes any old copy.
 * The input and output wrappers are then appended, and createFile serializes the document and
 * schedules a workspace refresh. The steps share state through the doc, root, inputFile and
 * inXsdFile fields, so each one relies on the earlier ones having run. Table types are not defined
 * here; they are referenced under the sub prefix from the imported fileName_schema.xsd.
 */
package com.tibco.bw.sharedresource.adbplugin.design.util;

import com.tibco.bw.sharedresource.adbplugin.design.utils.Utils;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger;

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
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SchemaDesignDBMergerGenericXSDUtil {

	
	private 		Document doc;
	private 		Element root;
	private 		IFile  inputFile;
	private 		String fileName;
	/**
	 * Set only by createXSDFile; createFile writes to it only when it is non-null.
	 */
	private 		File inXsdFile = null;
	private 		IFolder fileFolder;
	private 		String includeFileName;
	private         DBMerger dbMerger;
	private         String projectName ;

	/**
	 * Only stores its arguments; no document or file is touched until generateXSD is called.
	 */
	public SchemaDesignDBMergerGenericXSDUtil(String fileName, String includeFileName, IFolder fileFolder,DBMerger dbMerger,String projectName){	
		this.fileName = fileName;
		this.fileFolder = fileFolder;
		this.includeFileName = includeFileName ;
		this.dbMerger = dbMerger ;
		this.projectName = projectName;
	}

	public void generateXSD(){
		createXsdFiles();
	}

	private void createXSDFile(){
		// For fileName Orders the target is Orders.xsd, while the import added in createSchemaRoot
		// points at Orders_schema.xsd in the same folder.
		inputFile = fileFolder.getFile(fileName + ".xsd");
		IPath inXsdPath = inputFile.getLocation();
		if(inXsdPath != null){			
			inXsdFile = inXsdPath.toFile();
		}
		// When getLocation returns null, this call does not set inXsdFile and nothing is written.
		// Any existing file is deleted before it is rewritten.
		if (inXsdFile != null && inXsdFile.exists()) {
			inXsdFile.delete();
		}
	}

	private void createXsdFiles(){
		createSchemaRoot();		
		createXSDFile();

		// The returned node is the choice inside body_Type, so each element appended to it becomes
		// one alternative of the input body.
		Element  element = addCustomInputElements();
		String schema = null;
		
		// Without a table the choice stays empty, but the schema still declares ActivityInput and
		// ActivityOutput.
		if(dbMerger.getTable() != null)
		{
			schema = Utils.repeatUnderScore(dbMerger.getTable().getName());
			Element responseElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
			responseElem.setAttribute("name", schema);
			// The sub prefix resolves to the imported schema's namespace, so the table type must
			// be defined there under the name ending in _Type.
			responseElem.setAttribute("type", "sub:" + schema + "_Type");
			// minOccurs 0 with maxOccurs unbounded lets the table element appear any number of
			// times, including none.
			responseElem.setAttribute("minOccurs", "0");
			responseElem.setAttribute("maxOccurs", "unbounded");
			element.appendChild(responseElem);
		}

		// Appended after the input part, so ActivityOutput and its types follow the input
		// declarations in the written file.
		element = addCustomOutputElements();
		
		if(dbMerger.getTable() != null)
		{
			schema = Utils.repeatUnderScore(dbMerger.getTable().getName());
			Element responseElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
			responseElem.setAttribute("name", schema);
			responseElem.setAttribute("type", "sub:" + schema + "_Output_Type");
			responseElem.setAttribute("minOccurs", "0");
			responseElem.setAttribute("maxOccurs", "unbounded");
			element.appendChild(responseElem);
		}
		// Serializing runs only after every element is in place, since the whole DOM is written
		// out in one pass.
		createFile();
	}

	private void createFile(){
		try {
			
			TransformerFactory traFactory = TransformerFactory.newInstance();
			Transformer tran = traFactory.newTransformer();
			// indent-amount is the Xalan output key for indent width; with INDENT set to yes,
			// nested elements are indented four spaces.
			tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
			tran.setOutputProperty(OutputKeys.INDENT, "yes");
			DOMSource domSource = new DOMSource(doc);	
			// A TransformerException is rethrown unchecked, so the caller learns the file was not
			// written and the refresh below does not run.
			if (inXsdFile != null)
				tran.transform(domSource,new StreamResult(inXsdFile));
		} catch (TransformerException e) {
			throw new RuntimeException("Could not write " + inXsdFile, e);
		} 
		
		// The file is written through java.io rather than the workspace API, so the resource is
		// refreshed afterward for the workspace to see the new contents. The job runs
		// asynchronously once scheduled and reports OK even if the refresh throws.
		Job job = new Job("Refresh File Schema Job"){

			@Override
			protected IStatus run(IProgressMonitor monitor) {
				try {
					// DEPTH_ZERO refreshes only this file and not its siblings.
					inputFile.refreshLocal( IFile.DEPTH_ZERO, null);
				}catch (CoreException e){					
				}			
				return Status.OK_STATUS;
			}			
		};
		job.schedule();
	}

	private void createSchemaRoot(){
		try {
			DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();		
			DocumentBuilder docBuilder;
			docBuilder = fact.newDocumentBuilder();
			doc = docBuilder.newDocument();
			root = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema");
			root.setAttribute("elementFormDefault", "unqualified");
			root.setAttribute("attributeFormDefault", "unqualified");		
			// The target namespace is the fixed base followed by includeFileName, the merger UUID
			// and projectName. For Inc, U1 and P it ends in IncU1P, and the sub prefix used for
			// table types ends in IncU1P_schema.
			root.setAttribute("xmlns:tns", "http://www.tibco.com/xmlns/adb/" + includeFileName + dbMerger.getUuid()+projectName);
			root.setAttribute("targetNamespace", "http://www.tibco.com/xmlns/adb/" + includeFileName + dbMerger.getUuid()+projectName);
			root.setAttribute("xmlns:sub", "http://www.tibco.com/xmlns/adb/" +includeFileName+ dbMerger.getUuid()+projectName+"_schema");
			doc.appendChild(root);

			
			// The import's namespace and location match the targetNamespace and file name that
			// SchemaDesignDBMergerXSDUtil writes when given the same arguments, which is what lets
			// sub: type references resolve.
			Element importElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "import");			
			importElem.setAttribute("schemaLocation", fileName+"_schema.xsd");
			importElem.setAttribute("namespace", "http://www.tibco.com/xmlns/adb/" +includeFileName+ dbMerger.getUuid()+projectName+"_schema");
			root.appendChild(importElem);

		} catch (ParserConfigurationException e) {
		}
	}
	
	/**
	 * Declares ActivityInput of ActivityInput_Type, a sequence with one optional body of
	 * body_Type, whose content is an empty choice returned to the caller. Each named type is a
	 * direct child of root so the tns: references, which map to the target namespace, can find it.
	 */
	private Element addCustomInputElements(){
		Element AOElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");		
		AOElem.setAttribute("name", "ActivityInput");
		AOElem.setAttribute("type", "tns:ActivityInput_Type");
		root.appendChild(AOElem);

		Element AOComplexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
		AOComplexElem.setAttribute("name", "ActivityInput_Type");
		root.appendChild(AOComplexElem);

		Element AOSElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
		AOComplexElem.appendChild(AOSElem);

		Element bodyElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");		
		bodyElem.setAttribute("name", "body");
		bodyElem.setAttribute("type", "tns:body_Type");
		bodyElem.setAttribute("minOccurs", "0");		
		AOSElem.appendChild(bodyElem);


		Element bodyComplexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
		bodyComplexElem.setAttribute("name", "body_Type");
		root.appendChild(bodyComplexElem);

		Element bodySeqElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "choice");
		bodyComplexElem.appendChild(bodySeqElem);	
		return bodySeqElem;
	}

	/**
	 * Mirrors addCustomInputElements with Output names, so the two sets of type names do not
	 * collide within the one target namespace.
	 */
	private Element addCustomOutputElements(){
		Element AOElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");		
		AOElem.setAttribute("name", "ActivityOutput");
		AOElem.setAttribute("type", "tns:ActivityOutput_Type");
		root.appendChild(AOElem);

		Element AOComplexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
		AOComplexElem.setAttribute("name", "ActivityOutput_Type");
		root.appendChild(AOComplexElem);

		Element AOSElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
		AOComplexElem.appendChild(AOSElem);

		Element bodyElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");		
		bodyElem.setAttribute("name", "body");
		bodyElem.setAttribute("type", "tns:body_Output_Type");
		bodyElem.setAttribute("minOccurs", "0");		
		AOSElem.appendChild(bodyElem);


		Element bodyComplexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
		bodyComplexElem.setAttribute("name", "body_Output_Type");
		root.appendChild(bodyComplexElem);

		Element bodySeqElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "choice");
		bodyComplexElem.appendChild(bodySeqElem);	
		return bodySeqElem;
	}
}
