/*
 * Writes a design-time XSD named <fileName>_Design.xsd into a given workspace folder, then
 * refreshes that folder. generateXSD first builds a fresh DOM whose schema root includes
 * <includeFileName>.xsd. Under it sits an ActivityOutput element whose body_Type sequence gets one
 * optional element per schema name, each typed tns:<name>_Type and carrying the given maxOccurs.
 * The steps must run in order: createSchemaRoot sets doc and root, which every later step writes
 * to. createXSDFile removes any earlier file before the DOM is serialized to that path.
 */
package com.tibco.bw.sharedresource.siebel.design.xsd.util;

import java.io.File;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SchemasDesignXSDUtil {      

  /**
   * doc and root are set by createSchemaRoot and stay null until generateXSD runs.
   */
  private Document doc;
  private Element root;
  private IFile inputFile;
  private String fileName;
  private List<String> schemas;
  /**
   * Stays null when the workspace file has no local location; in that case nothing is written to
   * disk.
   */
  private File inXsdFile = null;
  private IFolder fileFolder;
  private String maxOccurs;
  private String includeFileName;


  /**
   * Only stores the arguments; no DOM or file work happens until generateXSD. maxOccurs is copied
   * verbatim into every generated element, for example "unbounded" or "1".
   */
  public SchemasDesignXSDUtil(String fileName, String includeFileName, List<String> schemas, IFolder fileFolder, String maxOccurs){
	  
	  this.fileName = fileName;
	  this.schemas = schemas;
	  this.fileFolder = fileFolder;
	  this.maxOccurs = maxOccurs;
	  this.includeFileName = includeFileName;

  }
  
  public  void generateXSD() {
	  createXsdFiles();
  }
  
  private void createXSDFile(){
	  // Example: fileName "Query" gives Query_Design.xsd inside fileFolder.
	  inputFile = fileFolder.getFile(fileName+"_Design.xsd");
	  IPath inXsdPath = inputFile.getLocation();
	  if(inXsdPath!=null){
		  inXsdFile = inXsdPath.toFile();
	  }
	  // Removes a file left by an earlier run before the new schema is written to the same path.
	  if(inXsdFile != null && inXsdFile.exists()){
		  inXsdFile.delete();
	  }
  }

  
  private  void createXsdFiles() {	 
	createSchemaRoot();
	createXSDFile();

    // The returned element is body_Type's sequence, so each schema name below becomes a child of
    // body.
    Element element = addCustomElements();
      
	  // An empty list still produces the ActivityOutput and body types, just with an empty
	  // sequence.
	  for(String schema : schemas){
		  
    	Element responseElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema",XSDConstants.XSD_ELEMENT);
        responseElem.setAttribute("name",schema);
        // Example: schema "Account" gives name="Account" type="tns:Account_Type". Account_Type is
        // not declared in this document, so it has to resolve through the included schema.
        responseElem.setAttribute("type","tns:"+schema+"_Type");
        responseElem.setAttribute("minOccurs","0");
        responseElem.setAttribute("maxOccurs",maxOccurs);
        element.appendChild(responseElem);
	  
	  }
	  
	  createFileAndRefresh();
  }

  private void createFileAndRefresh(){
	  try {
	    	TransformerFactory traFactory = TransformerFactory.newInstance();
	        Transformer tran = traFactory.newTransformer();
	    	// Asks for four-space nesting through the Apache XSLT output key; this works together
	    	// with indent=yes.
	    	tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
	        tran.setOutputProperty("indent","yes");
	           
	        DOMSource domSource = new DOMSource(doc);
	        // Without a local file, the DOM is built but never written, and the refresh below
	        // still runs.
	        if (inXsdFile != null)
	           tran.transform(domSource, new StreamResult(inXsdFile));
	         
	    } catch (TransformerException ex) {
	        ex.printStackTrace();
	        // A write failure is rethrown unchecked with the target path, and the refresh below is
	        // then skipped.
	        throw new IllegalStateException("Could not write schema file " + inXsdFile, ex); //$NON-NLS-1$
	        
	    }
		  
	    try {
			// Depth 2 is IResource.DEPTH_INFINITE, so the workspace picks up the new file and
			// everything under the folder.
			fileFolder.refreshLocal(2, null);
		} catch (CoreException e) {
			// A refresh failure is only printed, because the file is already on disk by this
			// point.
			e.printStackTrace();
		}
  }
  private void createSchemaRoot() {
    try {
       DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
       DocumentBuilder docBuilder =  fact.newDocumentBuilder();
       this.doc = docBuilder.newDocument();
       
       root = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema");
       root.setAttribute("elementFormDefault", "unqualified");
       root.setAttribute("attributeFormDefault", "unqualified");
       root.setAttribute("xmlns:tns","http://www.tibco.com/xmlns/file/"+includeFileName);
       root.setAttribute("targetNamespace","http://www.tibco.com/xmlns/file/"+includeFileName);
       root.setAttribute("xmlns:ae", "http://www.tibco.com/xmlns/ae2xsd/2002/05");

       doc.appendChild(root);
       
       Element includeElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema","include");
       // The relative schemaLocation makes <includeFileName>.xsd resolve next to the generated
       // file.
       includeElem.setAttribute("schemaLocation",includeFileName + ".xsd");
	   
	   root.appendChild(includeElem);
       
    } catch (ParserConfigurationException ex) {
      ex.printStackTrace();
    }
  }
  
  /**
   * Builds the fixed wrapper: ActivityOutput (ActivityOutput_Type), whose sequence holds body
   * (body_Type). Both complex types sit at the top level. It returns body_Type's still-empty
   * sequence for the caller to fill.
   */
  private Element addCustomElements(){
	  
		  Element AOElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema",XSDConstants.XSD_ELEMENT);
	      AOElem.setAttribute("name","ActivityOutput");
	      AOElem.setAttribute("type","tns:ActivityOutput_Type");
		  root.appendChild(AOElem);
		  
		  Element AOComplexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema","complexType");
		  AOComplexElem.setAttribute("name", "ActivityOutput_Type");
		  root.appendChild(AOComplexElem);
		  
		  Element AOSElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema",XSDConstants.XSD_SEQUENCE);
		  AOComplexElem.appendChild(AOSElem);
		  
		  Element bodyElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema",XSDConstants.XSD_ELEMENT);
		  bodyElem.setAttribute("name","body");
	      bodyElem.setAttribute("type","tns:body_Type");
	      AOSElem.appendChild(bodyElem);
				  
	      Element bodyComplexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema","complexType");
		  bodyComplexElem.setAttribute("name", "body_Type");
		  // body_Type is attached to root rather than nested, because body refers to it by name.
		  root.appendChild(bodyComplexElem);
		  
		  Element bodySeqElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema",XSDConstants.XSD_SEQUENCE);
		  bodyComplexElem.appendChild(bodySeqElem);
		  

		  
	return bodySeqElem;
  }

  


}
