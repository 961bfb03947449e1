/*
 * Builds an XML Schema in memory that describes batched event poller output, and writes it to a
 * workspace file, replacing any existing copy. generateXSD first runs createSchemaRoot to make the
 * document and a namespaced root, then createXSDFile to resolve the output file and delete it if
 * it exists. Next, addCustomElements appends the fixed wrapper types, and the same document and
 * root go to DesignXSDUtil for the table's definitions. Last, createFile serializes everything.
 * The doc, root and inXsdFile fields carry state between these steps, so they must run in this
 * order, and no workspace refresh is scheduled after the write.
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

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Generates the design schema (XSD) for batched event poller output and
 * writes it as "&lt;fileName&gt;_Design.xsd" into the given folder.
 */

public class SchemasBatchDesignXSDUtil
{

   private Document doc;

   private Element root;

   private IFile inputFile;

   private String fileName;

   /**
    * Used in the namespace path and as the base of the group element name and the item type name.
    */
   private String schema;

   /**
    * Stays null when the workspace file has no local file-system location; createFile then writes
    * nothing.
    */
   private File inXsdFile = null;

   private IFolder fileFolder;

   private String includeFileName;

   private String projectName;

   private EventPoller eventPoller;

   /**
    * Only stores the inputs; the work happens in generateXSD.
    */
   public SchemasBatchDesignXSDUtil(String fileName, String includeFileName, String schema, IFolder fileFolder,
         String projectName, EventPoller eventPoller)
   {
      this.fileName = fileName;
      this.schema = schema;
      this.fileFolder = fileFolder;
      this.includeFileName = includeFileName;
      this.projectName = projectName;
      this.eventPoller = eventPoller;

   }

   public void generateXSD()
   {
      createXsdFiles();
   }

   private void createXSDFile()
   {
      // For fileName "Orders" the output is "Orders_Design.xsd" in fileFolder.
      this.inputFile = fileFolder.getFile(fileName + "_Design.xsd"); // $NON-NLS-1$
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
    * Builds the output wrapper types and the table row types, then writes the schema file.
    */
   private void createXsdFiles()
   {
      createSchemaRoot();
      createXSDFile();

      // Runs before DesignXSDUtil, so the wrapper types precede the table definitions in the
      // written schema.
      addCustomElements();

      DesignXSDUtil designXSDUtil = new DesignXSDUtil(doc, root);

      // Passes the table configuration, false and the poller itself; whatever DesignXSDUtil
      // appends joins the wrapper types already on root.
      designXSDUtil.addParentElement(eventPoller.getTable().getTableConfiguration(), false, eventPoller);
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

         // When no local file was resolved, the document is built but never written.
         if (inXsdFile != null)
            tran.transform(domSource, new StreamResult(inXsdFile));
      }
      catch (TransformerException e)
      {
         // A write failure is rethrown unchecked with the target path.
         throw new IllegalStateException("Could not write design schema file " + inXsdFile, e); // $NON-NLS-1$
      }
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
         // tns and targetNamespace share one value, so "tns:" references resolve inside this
         // schema; with projectName "P", schema "EMP" and includeFileName "Inc" it ends in
         // "P/EMP_GROUP/Inc".
         root.setAttribute("xmlns:tns", "http://www.vendor.example/xmlns/adb/" + projectName + "/" + schema + "_GROUP/" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                  + includeFileName);
         root.setAttribute("targetNamespace", "http://www.vendor.example/xmlns/adb/" + projectName + "/" + schema + "_GROUP/" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                  + includeFileName);
         doc.appendChild(root);

      }
      catch (ParserConfigurationException e)
      {
      }

   }

   /**
    * Lays down the nesting ActivityOutput, body, group element, ADB_ROW and item. Each is an
    * element whose type is a named complexType, declared at top level on root with a sequence
    * inside, and every child element is optional through minOccurs 0. Returns the ADB_ROW_Type
    * sequence.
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

      Element bodySeqElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence"); // $NON-NLS-1$ //$NON-NLS-2$
      bodyComplexElem.appendChild(bodySeqElem);

      // The group element and its complexType share this name, giving "<groupName>" and
      // "<groupName>_Type".
      String groupName = schema + Utils.repeatUnderScore("_GROUP"); // $NON-NLS-1$
      Element groupElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element"); // $NON-NLS-1$ //$NON-NLS-2$
      groupElem.setAttribute("name", groupName); // $NON-NLS-1$ //$NON-NLS-2$
      groupElem.setAttribute("type", "tns:" + groupName + "_Type"); // $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      groupElem.setAttribute("minOccurs", "0"); // $NON-NLS-1$ //$NON-NLS-2$
      bodySeqElem.appendChild(groupElem);

      Element groupComplexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType"); // $NON-NLS-1$ //$NON-NLS-2$
      groupComplexElem.setAttribute("name", groupName + "_Type"); // $NON-NLS-1$ //$NON-NLS-2$
      root.appendChild(groupComplexElem);

      Element groupSeqElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence"); // $NON-NLS-1$ //$NON-NLS-2$
      groupComplexElem.appendChild(groupSeqElem);

      Element adbRowElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element"); // $NON-NLS-1$ //$NON-NLS-2$
      adbRowElem.setAttribute("name", "ADB_ROW"); // $NON-NLS-1$ //$NON-NLS-2$
      adbRowElem.setAttribute("type", "tns:ADB_ROW_Type"); // $NON-NLS-1$ //$NON-NLS-2$
      adbRowElem.setAttribute("minOccurs", "0"); // $NON-NLS-1$ //$NON-NLS-2$
      // ADB_ROW may be left out entirely or sent as a nil element.
      adbRowElem.setAttribute("nillable", "true"); // $NON-NLS-1$ //$NON-NLS-2$
      groupSeqElem.appendChild(adbRowElem);

      Element adbRowComplexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType"); // $NON-NLS-1$ //$NON-NLS-2$
      adbRowComplexElem.setAttribute("name", "ADB_ROW_Type"); // $NON-NLS-1$ //$NON-NLS-2$
      root.appendChild(adbRowComplexElem);

      Element adbRowSeqElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence"); // $NON-NLS-1$ //$NON-NLS-2$
      adbRowComplexElem.appendChild(adbRowSeqElem);

      Element itemElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element"); // $NON-NLS-1$ //$NON-NLS-2$
      itemElem.setAttribute("name", "item"); // $NON-NLS-1$ //$NON-NLS-2$
      // Each item refers to "<schema>_Type" in this namespace, a type this method does not
      // declare. Zero to unbounded occurrences let one ADB_ROW hold any number of item entries.
      itemElem.setAttribute("type", "tns:" + schema + "_Type"); // $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      itemElem.setAttribute("minOccurs", "0"); // $NON-NLS-1$ //$NON-NLS-2$
      itemElem.setAttribute("maxOccurs", "unbounded"); // $NON-NLS-1$ //$NON-NLS-2$
      adbRowSeqElem.appendChild(itemElem);

      return adbRowSeqElem;
   }

}
