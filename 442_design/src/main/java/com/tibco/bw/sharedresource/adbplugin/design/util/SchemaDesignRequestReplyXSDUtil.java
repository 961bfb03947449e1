/*
 * Builds an XML Schema in memory for a DB requester procedure and writes it to a workspace file,
 * replacing any existing copy. generateXSD runs a fixed order of steps. createSchemaRoot makes the
 * DOM document and the namespaced schema root. createXSDFile resolves the output file and deletes
 * it if it exists. The request element and DesignXSDUtil's procedure input and output definitions
 * are then appended to the shared root, and createFile serializes the document and schedules a
 * workspace refresh. The doc, root, inputFile and inXsdFile fields carry state from step to step,
 * so each step relies on the ones before it.
 */
package com.tibco.bw.sharedresource.adbplugin.design.util;

import com.tibco.bw.sharedresource.adbplugin.design.utils.Utils;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Procedure;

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

/**
 * Generates the request/reply schema (XSD) for a DB requester procedure and
 * writes it as "&lt;fileName&gt;_schema.xsd" into the given folder.
 */

public class SchemaDesignRequestReplyXSDUtil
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

   private Procedure procedure;

   private DBRequester dbRequester;

   private String projectName;

   /**
    * Only stores the inputs; nothing is built or written until generateXSD is called.
    */
   public SchemaDesignRequestReplyXSDUtil(String fileName, String includeFileName, IFolder fileFolder,
         DBRequester dbRequester, Procedure procedure, String projectName)
   {
      this.fileName = fileName;
      this.fileFolder = fileFolder;
      this.includeFileName = includeFileName;
      this.dbRequester = dbRequester;
      this.procedure = procedure;
      this.projectName = projectName;
   }

   public void generateXSD()
   {
      createXsdFiles();
   }

   private void createXSDFile()
   {
      // For fileName "Orders" this resolves "Orders_schema.xsd" in fileFolder; the handle is kept
      // for the later refresh job.
      this.inputFile = fileFolder.getFile(fileName + "_schema.xsd"); // $NON-NLS-1$
      IPath inXsdPath = inputFile.getLocation();
      if (inXsdPath != null)
      {
         inXsdFile = inXsdPath.toFile();
      }
      if (inXsdFile != null && inXsdFile.exists())
      {
         inXsdFile.delete();
      }
   }

   /**
    * Builds the request element and the procedure input/output types, then writes the schema file.
    */
   private void createXsdFiles()
   {
      createSchemaRoot();
      createXSDFile();

      // The element name below also forms its type reference, giving "<name>" and
      // "tns:<name>_Type".
      String schema = Utils.repeatUnderScore("REQUEST"); // $NON-NLS-1$

      Element responseElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element"); // $NON-NLS-1$ //$NON-NLS-2$
      responseElem.setAttribute("name", schema); // $NON-NLS-1$
      responseElem.setAttribute("type", "tns:" + schema + "_Type"); // $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      root.appendChild(responseElem);

      // DesignXSDUtil works on this same document and root, so what it appends lands in this
      // schema after the request element.
      DesignXSDUtil designXSDUtil = new DesignXSDUtil(doc, root);
      designXSDUtil.addCustomRPCInputElement(procedure.getProcedureData());

      designXSDUtil.addCustomRPCOutElement(procedure);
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
         // tns and targetNamespace get the same value, so "tns:" references resolve inside this
         // schema; with includeFileName "Inc", UUID "U1" and projectName "P" the value ends in
         // "IncU1P_schema".
         root.setAttribute("xmlns:tns", "http://www.vendor.example/xmlns/adb/" + includeFileName + dbRequester.getUuid() //$NON-NLS-1$ //$NON-NLS-2$
                  + projectName + "_schema"); //$NON-NLS-1$
         root.setAttribute("targetNamespace", "http://www.vendor.example/xmlns/adb/" + includeFileName + dbRequester.getUuid() //$NON-NLS-1$ //$NON-NLS-2$
                  + projectName + "_schema"); //$NON-NLS-1$
         doc.appendChild(root);

      }
      catch (ParserConfigurationException e)
      {
      }

   }

}
