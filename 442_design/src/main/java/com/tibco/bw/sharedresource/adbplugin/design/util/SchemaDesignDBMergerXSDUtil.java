/*
 * Writes the companion schema fileName_schema.xsd that the merger wrapper schema imports for its
 * table types. generateXSD builds a new DOM with createSchemaRoot and resolves and clears the
 * target file with createXSDFile. When the merger has a table, it declares a top-level table
 * element and hands the same document and root to DesignXSDUtil to append merger content.
 * createFile then serializes the document and schedules a workspace refresh, with state passing
 * between steps through the doc, root, inputFile and inXsdFile fields.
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

public class SchemaDesignDBMergerXSDUtil
{

	private Document doc;
	private Element root;
	private IFile inputFile;
	private String fileName;
	private File inXsdFile = null;
	private IFolder fileFolder;
	private String includeFileName;
	private DBMerger dbMerger;
	private String projectName;

	public SchemaDesignDBMergerXSDUtil(String fileName, String includeFileName, IFolder fileFolder,DBMerger dbMerger,String projectName)
	{
		this.fileName = fileName;
		this.fileFolder = fileFolder;
		this.includeFileName = includeFileName;
		this.dbMerger = dbMerger;
		this.projectName = projectName;
	}

	public void generateXSD()
	{
		createXsdFiles();
	}

	private void createXSDFile()
	{
		// The _schema suffix gives the file name the wrapper schema imports; fileName Orders
		// writes Orders_schema.xsd.
		inputFile = fileFolder.getFile(fileName + "_schema.xsd");
		IPath inXsdPath = inputFile.getLocation();
		if (inXsdPath != null)
		{
			inXsdFile = inXsdPath.toFile();
		}
		// Any earlier copy is removed so the transform writes a fresh file; if the location was
		// null, inXsdFile stays null and nothing is written.
		if (inXsdFile != null && inXsdFile.exists())
		{
			inXsdFile.delete();
		}
	}

	private void createXsdFiles()
	{
		createSchemaRoot();
		createXSDFile();
		String schema = null;
		// With no table the written file holds only the empty schema root.
		if(dbMerger.getTable() != null)
		{
			schema = Utils.repeatUnderScore(dbMerger.getTable().getName());
			Element responseElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
			responseElem.setAttribute("name", schema);
			// Here tns is the _schema namespace, the same one the wrapper schema binds to sub, so
			// this type name must match the sub: reference there.
			responseElem.setAttribute("type", "tns:" + schema + "_Type");
			root.appendChild(responseElem);
			// DesignXSDUtil appends into this same document and root, so its output lands in the
			// file written by createFile.
			DesignXSDUtil designXSDUtil = new DesignXSDUtil(doc, root);
			designXSDUtil.addMergerParentElement(dbMerger.getTable().getTableConfiguration(), false,dbMerger);
			designXSDUtil.addOutMergerParentElement(dbMerger.getTable().getTableConfiguration(), false,dbMerger);
		}
		createFile();
	}

	private void createFile()
	{
		try
		{

			TransformerFactory traFactory = TransformerFactory.newInstance();
			Transformer tran = traFactory.newTransformer();
			tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
			tran.setOutputProperty(OutputKeys.INDENT, "yes");
			DOMSource domSource = new DOMSource(doc);
			if (inXsdFile != null)
				tran.transform(domSource,new StreamResult(inXsdFile));
		}
		catch (TransformerException e)
		{
			// A failed transform is rethrown unchecked, which also skips the refresh job below.
			throw new IllegalStateException("Unable to write schema file " + inXsdFile, e);
		}

		// Refreshes only this file, at depth zero, after the java.io write; a CoreException is
		// dropped and the job still reports OK.
		Job job = new Job("Refresh File Schema Job")
		{
			@Override
			protected IStatus run(IProgressMonitor monitor)
			{
				try
				{
					inputFile.refreshLocal( IFile.DEPTH_ZERO, null);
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
			root = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema");
			root.setAttribute("elementFormDefault", "unqualified");
			root.setAttribute("attributeFormDefault", "unqualified");
			// Unlike the wrapper, this schema has no sub prefix or import; its namespace is the
			// wrapper namespace plus _schema.
			root.setAttribute("xmlns:tns", "http://www.tibco.com/xmlns/adb/" + includeFileName + dbMerger.getUuid()+projectName+"_schema");
			root.setAttribute("targetNamespace", "http://www.tibco.com/xmlns/adb/" + includeFileName + dbMerger.getUuid()+projectName+"_schema");
			doc.appendChild(root);

		}
		catch (ParserConfigurationException e)
		{
		}
	}
}
