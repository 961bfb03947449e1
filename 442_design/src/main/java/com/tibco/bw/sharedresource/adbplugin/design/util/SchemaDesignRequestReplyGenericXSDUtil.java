/*
 * Builds and writes the wrapper schema fileName.xsd for a database request-reply activity into a
 * workspace folder. generateXSD runs createSchemaRoot to build the DOM and root with an import of
 * fileName_schema.xsd, then createXSDFile to resolve the target and delete any old copy. It
 * appends the ActivityInput and ActivityOutput wrappers and finally calls createFile to serialize
 * and schedule a workspace refresh. Unlike the merger version, both sides always get one element:
 * the input a fixed REQUEST entry and the output an entry named from the escaped file name. Steps
 * share state through the doc, root, inputFile and inXsdFile fields.
 */
package com.tibco.bw.sharedresource.adbplugin.design.util;

import com.tibco.bw.sharedresource.adbplugin.design.utils.Utils;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester;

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

public class SchemaDesignRequestReplyGenericXSDUtil {

	
	private 		Document doc;
	private 		Element root;
	private 		IFile  inputFile;
	private 		String fileName;
	private 		File inXsdFile = null;
	private 		IFolder fileFolder;
	private 		String includeFileName;
	private         DBRequester dbRequester;
	private         String projectName ;
	/**
	 * Replaces a leading @ in names passed through escapeXMLName.
	 */
	private         static final String PREFIX              = "__commat_";

	/**
	 * Only stores its arguments; nothing is built or written until generateXSD runs.
	 */
	public SchemaDesignRequestReplyGenericXSDUtil(String fileName, String includeFileName, IFolder fileFolder,DBRequester dbRequester,String projectName){	
		this.fileName = fileName;
		this.fileFolder = fileFolder;
		this.includeFileName = includeFileName ;
		this.dbRequester = dbRequester ;
		this.projectName = projectName;
	}

	public void generateXSD(){
		createXsdFiles();
	}

	private void createXSDFile(){
		// fileName Orders targets Orders.xsd, while the import in createSchemaRoot points at
		// Orders_schema.xsd.
		inputFile = fileFolder.getFile(fileName + ".xsd");
		IPath inXsdPath = inputFile.getLocation();
		if(inXsdPath != null){			
			inXsdFile = inXsdPath.toFile();
		}
		// Deleting first makes the transform write a fresh file; when getLocation returned null,
		// inXsdFile stays null and createFile writes nothing.
		if (inXsdFile != null && inXsdFile.exists()) {
			inXsdFile.delete();
		}
	}

	private void createXsdFiles(){
		createSchemaRoot();		
		createXSDFile();

		Element  element = addCustomInputElements();

		// The input element name is fixed and does not depend on the requester, so the imported
		// schema must define a type named from REQUEST with the _Type suffix.
		String schema = Utils.repeatUnderScore("REQUEST");
		Element responseElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
		responseElem.setAttribute("name", schema);
		responseElem.setAttribute("type", "sub:" + schema + "_Type");
		responseElem.setAttribute("minOccurs", "0");
		// The element may repeat any number of times, including none, within the body choice.
		responseElem.setAttribute("maxOccurs", "unbounded");
		element.appendChild(responseElem);

		element = addCustomOutputElements();

		// The name is escaped before repeatUnderScore; for fileName @orders;v2, escapeXMLName
		// gives __commat_orders_scnv2, which then goes to repeatUnderScore.
		String outputSchema = Utils.repeatUnderScore(escapeXMLName(fileName));
		Element outputResponseElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
		outputResponseElem.setAttribute("name", outputSchema);
		// The _Output_Type suffix keeps this type name apart from the input type in the imported
		// schema.
		outputResponseElem.setAttribute("type", "sub:" + outputSchema + "_Output_Type");
		outputResponseElem.setAttribute("minOccurs", "0");
		outputResponseElem.setAttribute("maxOccurs", "unbounded");
		element.appendChild(outputResponseElem);

		createFile();
	}

	private void createFile(){
		try {
			
			TransformerFactory traFactory = TransformerFactory.newInstance();
			Transformer tran = traFactory.newTransformer();
			// indent-amount is the Xalan output key for indent width; with INDENT set to yes,
			// children are indented four spaces.
			tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
			tran.setOutputProperty(OutputKeys.INDENT, "yes");
			DOMSource domSource = new DOMSource(doc);	
			// A transform error removes any partial file and is rethrown; no refresh job is scheduled.
			if (inXsdFile != null)
				tran.transform(domSource,new StreamResult(inXsdFile));
		} catch (TransformerException e) {
			if (inXsdFile != null && inXsdFile.exists()) {
				inXsdFile.delete();
			}
			throw new IllegalStateException("Could not write schema file " + fileName + ".xsd", e);
		} 
		
		// The file was written via java.io, so this job refreshes the workspace resource at depth
		// zero once scheduled; a CoreException is dropped and OK is still returned.
		Job job = new Job("Refresh File Schema Job"){

			@Override
			protected IStatus run(IProgressMonitor monitor) {

				try {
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
			// tns and targetNamespace share the value built from includeFileName, the requester
			// UUID and projectName; for Inc, U1 and P that suffix is IncU1P.
			root.setAttribute("xmlns:tns", "http://www.tibco.com/xmlns/adb/" + includeFileName + dbRequester.getUuid()+projectName);
			root.setAttribute("targetNamespace", "http://www.tibco.com/xmlns/adb/" + includeFileName + dbRequester.getUuid()+projectName);
			// sub and the import's namespace use the same string ending in _schema, so sub: type
			// references resolve against the imported file.
			root.setAttribute("xmlns:sub", "http://www.vendor.example/xmlns/adb/" +includeFileName+ dbRequester.getUuid()+projectName+"_schema");
			doc.appendChild(root);

			
			Element importElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "import");			
			importElem.setAttribute("schemaLocation", fileName+"_schema.xsd");
			importElem.setAttribute("namespace", "http://www.vendor.example/xmlns/adb/" +includeFileName+ dbRequester.getUuid()+projectName+"_schema");
			root.appendChild(importElem);

		} catch (ParserConfigurationException e) {
		}
	}
	
	/**
	 * Declares ActivityInput with a sequence holding one optional body whose body_Type content is
	 * an empty choice. That choice is returned so createXsdFiles can add the REQUEST element. The
	 * named types are direct children of root so tns: references find them.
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
	 * Same structure as the input side with Output names, so no type names clash in the one target
	 * namespace; the returned choice receives the file-name element.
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
	/**
	 * Replaces characters in a name that are not valid in schemas.
	 */
	private static String escapeXMLName(final String text) {

		// Null and empty input are returned unchanged. Trace for @orders;v2: the leading @ becomes
		// __commat_, giving __commat_orders;v2, then each ; becomes _scn, giving
		// __commat_orders_scnv2.
		if (text != null && text.length() != 0) {
			String resultText = text;
			// Only a first-character @ is replaced; an @ elsewhere is left as it is.
			if (text.charAt(0) == '@') {
				resultText = text.replaceFirst("@", PREFIX);
			}

			// replaceAll takes a regex, but ; has no special meaning there, so every semicolon is
			// replaced literally.
			if (resultText.contains(";")) {
				resultText = resultText.replaceAll(";", "_scn");
			}
			return resultText;
		}
		return text;
	}
}
