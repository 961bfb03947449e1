/*
 * Builds the event poller output schema in memory and writes it to a workspace file named after
 * fileName, replacing any existing copy. createSchemaRoot makes the document, declares the
 * schema's own namespace and a second "sub" prefix, and imports "<fileName>_schema.xsd" under that
 * second namespace. addCustomElements then adds the ActivityOutput and body wrapper types and
 * returns body_Type's choice, into which createXsdFiles puts one repeatable element per configured
 * table. createFile serializes the document and schedules a workspace refresh. The doc, root,
 * inputFile and inXsdFile fields carry state across these steps, so their order matters.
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
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Generates the event poller output schema (XSD), which imports the
 * "&lt;fileName&gt;_schema.xsd" table schema, and writes it as "&lt;fileName&gt;.xsd".
 */

public class SchemasDesignGenericXSDUtil
{

   private Document doc;

   private Element root;

   private IFile inputFile;

   private String fileName;

   /**
    * Stays null when the workspace file has no local file-system location; createFile then writes
    * nothing.
    */
   private File inXsdFile = null;

   private IFolder fileFolder;

   private String includeFileName;

   /**
    * Supplies the UUID used in both namespaces and the table names that decide which choice
    * branches are generated.
    */
   private EventPoller eventPoller;

   private String projectName;

   /**
    * Only stores the inputs; nothing is built or written until generateXSD is called.
    */
   public SchemasDesignGenericXSDUtil(String fileName, String includeFileName, IFolder fileFolder,
         EventPoller eventPoller, String projectName)
   {
      this.fileName = fileName;
      this.fileFolder = fileFolder;
      this.includeFileName = includeFileName;
      this.eventPoller = eventPoller;
      this.projectName = projectName; 
   }

   public void generateXSD()
   {
      createXsdFiles();
   }

   private void createXSDFile()
   {
      // For fileName "Orders" the output is "Orders.xsd", in the same folder as the imported
      // "Orders_schema.xsd".
      this.inputFile = fileFolder.getFile(fileName + ".xsd"); // $NON-NLS-1$
      IPath inXsdPath = inputFile.getLocation();
      if (inXsdPath != null)
      {
         inXsdFile = inXsdPath.toFile();
      }
      // Any existing copy is deleted before the schema is regenerated.
      if (inXsdFile != null && inXsdFile.exists())
      {
         inXsdFile.delete();
      }
   }

   /**
    * Builds the output types with a choice of the publishing and referred tables, then writes the schema file.
    */
   private void createXsdFiles()
   {
      createSchemaRoot();
      createXSDFile();

    
      // The returned node is body_Type's choice, so the table elements added below become
      // alternatives, and a body instance carries elements of only one of them.
      Element element = addCustomElements();
      // A branch is added only when the table object exists and its name is neither null nor
      // empty, since StringUtils.isEmpty is true for both. If neither condition holds, the choice
      // stays empty.
      if (eventPoller.getTable() != null && !StringUtils.isEmpty(eventPoller.getPublishingTable()))
      {
         String schema = Utils.repeatUnderScore(eventPoller.getPublishingTable());
         Element responseElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element"); // $NON-NLS-1$ //$NON-NLS-2$
         responseElem.setAttribute("name", schema); // $NON-NLS-1$
         // The "sub:" prefix makes the type resolve in the imported namespace, not this schema's
         // own. minOccurs 0 with maxOccurs unbounded allows any number of these elements,
         // including none.
         responseElem.setAttribute("type", "sub:" + schema + "_Type"); // $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
         responseElem.setAttribute("minOccurs", "0"); // $NON-NLS-1$ //$NON-NLS-2$
         responseElem.setAttribute("maxOccurs", "unbounded"); // $NON-NLS-1$ //$NON-NLS-2$

         element.appendChild(responseElem);
      }
      
      // Same shape as the branch above but for the referred object; it is appended second, so it
      // follows the publishing table when both are present.
      if (eventPoller.getReferredObjectTable() != null && !StringUtils.isEmpty(eventPoller.getReferredObject()))
       {
         String schema = Utils.repeatUnderScore(eventPoller.getReferredObject());
         Element responseElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element"); // $NON-NLS-1$ //$NON-NLS-2$
         responseElem.setAttribute("name", schema); // $NON-NLS-1$
         responseElem.setAttribute("type", "sub:" + schema + "_Type"); // $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
         responseElem.setAttribute("minOccurs", "0"); // $NON-NLS-1$ //$NON-NLS-2$
         responseElem.setAttribute("maxOccurs", "unbounded"); // $NON-NLS-1$ //$NON-NLS-2$

         element.appendChild(responseElem);
      }
     
      createFile();
   }

   private void createFile()
   {
      try
      {
         TransformerFactory traFactory = TransformerFactory.newInstance();
         Transformer tran = traFactory.newTransformer();
         // Sets a four-space indent, which applies together with INDENT set to "yes" on the next
         // line.
         tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4"); // $NON-NLS-1$ //$NON-NLS-2$
         tran.setOutputProperty(OutputKeys.INDENT, "yes"); // $NON-NLS-1$
         DOMSource domSource = new DOMSource(doc);

         // When no local file was resolved nothing is written, but the refresh job below is still
         // scheduled.
         if (inXsdFile != null)
            tran.transform(domSource, new StreamResult(inXsdFile));
      }
      catch (TransformerException e)
      {
         // A write failure is rethrown unchecked with the target path, and the method exits before
         // the refresh job is scheduled.
         throw new IllegalStateException("Could not write schema file " + inXsdFile, e); // $NON-NLS-1$
      }

      // Refresh the workspace resource so the newly written file becomes visible
      Job job = new Job("Refresh File Schema Job")
      {
         protected IStatus run(IProgressMonitor monitor)
         {
            try
            {
               // Depth 0 refreshes only this file and not its folder; the job runs asynchronously
               // after the write has finished.
               inputFile.refreshLocal(0, null);
            }
            catch (CoreException e)
            {
            }
            return Status.OK_STATUS;
         }
      };
      job.schedule();

   }

   private void createSchemaRoot()
   {

      try
      {
         DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
         DocumentBuilder docBuilder;
         docBuilder = fact.newDocumentBuilder();
         doc = docBuilder.newDocument();
         root = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema"); // $NON-NLS-1$ //$NON-NLS-2$
         root.setAttribute("elementFormDefault", "unqualified"); // $NON-NLS-1$ //$NON-NLS-2$
         root.setAttribute("attributeFormDefault", "unqualified"); // $NON-NLS-1$ //$NON-NLS-2$
         // tns and targetNamespace share one value built from includeFileName, the poller UUID and
         // projectName; with "Inc", "U1" and "P" it ends in "IncU1P".
         root.setAttribute("xmlns:tns", "http://www.vendor.example/xmlns/adb/" + includeFileName + eventPoller.getUuid() //$NON-NLS-1$ //$NON-NLS-2$
                  + projectName);
         root.setAttribute("targetNamespace", "http://www.vendor.example/xmlns/adb/" + includeFileName + eventPoller.getUuid() //$NON-NLS-1$ //$NON-NLS-2$
                  + projectName);

         // The "sub" prefix and the import's namespace are built from the same parts plus
         // "_schema", so "sub:" references resolve to the imported declarations only while the two
         // strings stay identical.
         root.setAttribute("xmlns:sub", "http://www.tibco.com/xmlns/adb/" + includeFileName + eventPoller.getUuid() + projectName + "_schema"); //$NON-NLS-1$ //$NON-NLS-2$
                  
         doc.appendChild(root);
         
         Element importElem =  doc.createElementNS("http://www.w3.org/2001/XMLSchema", "import"); // $NON-NLS-1$ //$NON-NLS-2$
         // XML Schema requires imports before any declarations, which holds because this is
         // appended right after root is created. schemaLocation is a relative name, resolved next
         // to this file.
         importElem.setAttribute("schemaLocation", fileName + "_schema.xsd"); // $NON-NLS-1$ //$NON-NLS-2$
         importElem.setAttribute("namespace", "http://www.tibco.com/xmlns/adb/" + includeFileName + eventPoller.getUuid()  + projectName + "_schema"); // $NON-NLS-1$ //$NON-NLS-2$
         root.appendChild(importElem);

      }
      catch (ParserConfigurationException e)
      {
      }

   }

   /**
    * Adds ActivityOutput, typed ActivityOutput_Type, whose sequence holds an optional body, and
    * adds body_Type, whose content is a choice rather than a sequence. Returns that choice so the
    * caller can add the alternatives.
    */
   private Element addCustomElements()
   {
      Element AOElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element"); // $NON-NLS-1$ //$NON-NLS-2$
      AOElem.setAttribute("name", "ActivityOutput"); // $NON-NLS-1$ //$NON-NLS-2$
      AOElem.setAttribute("type", "tns:ActivityOutput_Type"); // $NON-NLS-1$ //$NON-NLS-2$
      root.appendChild(AOElem);

      Element AOComplexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType"); // $NON-NLS-1$ //$NON-NLS-2$
      AOComplexElem.setAttribute("name", "ActivityOutput_Type"); // $NON-NLS-1$ //$NON-NLS-2$
      root.appendChild(AOComplexElem);

      Element AOSElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence"); // $NON-NLS-1$ //$NON-NLS-2$
      AOComplexElem.appendChild(AOSElem);

      Element bodyElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element"); // $NON-NLS-1$ //$NON-NLS-2$
      bodyElem.setAttribute("name", "body"); // $NON-NLS-1$ //$NON-NLS-2$
      bodyElem.setAttribute("type", "tns:body_Type"); // $NON-NLS-1$ //$NON-NLS-2$
      bodyElem.setAttribute("minOccurs", "0"); // $NON-NLS-1$ //$NON-NLS-2$
      AOSElem.appendChild(bodyElem);

      Element bodyComplexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType"); // $NON-NLS-1$ //$NON-NLS-2$
      bodyComplexElem.setAttribute("name", "body_Type"); // $NON-NLS-1$ //$NON-NLS-2$
      root.appendChild(bodyComplexElem);

      Element bodySeqElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "choice"); // $NON-NLS-1$ //$NON-NLS-2$
      bodyComplexElem.appendChild(bodySeqElem);

      return bodySeqElem;
   }

 

}
