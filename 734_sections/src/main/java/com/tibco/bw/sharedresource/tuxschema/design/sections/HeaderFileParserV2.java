/*
 * Generates two XML Schema files, one for requests and one for responses, from a pair of header
 * files, placing them in Schemas/Tuxedo/Input and Schemas/Tuxedo/Output of a workspace project.
 * parse creates the folders and a bundled TuxedoPlugin.xsd when missing, decides whether existing
 * files may be overwritten, calls generateSchema once per header, then schedules a job that
 * refreshes both workspace files. generateSchema turns each "#define ... (FLDID32)..." line into a
 * string element carrying the field id, and groups lines marked with a SEQNAME token into
 * repeating item types. The sequenceElements map and the two IFile fields live on the single
 * INSTANCE (the constructor is private), so every parse call shares them.
 */
package com.tibco.bw.sharedresource.tuxschema.design.sections;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@SuppressWarnings("deprecation")
public class HeaderFileParserV2 {
	
	public static HeaderFileParserV2 INSTANCE = new HeaderFileParserV2();
	
	/**
	 * Maps a sequence name to the inner xs:sequence of its "<name>_Item" type. Entries belong to
	 * the document being built and are cleared once that document has been written or has failed.
	 */
	private Map<String, Element> sequenceElements = new HashMap<String, Element>();
	
	/**
	 * Workspace handles for the generated input and output schemas, reassigned by parse on each
	 * call that finds a Schemas folder.
	 */
	private IFile inputXsdFile = null;
	private IFile outputXsdFile = null;
	
	private HeaderFileParserV2() {
		
	}
	
	public void parse(IProject project, File inputHeader, File outputHeader, Shell shell, boolean autoGen) {
		// Only the text before the first dot is kept, so orders.in.h becomes orders and gives
		// Input/orders.xsd.
		String inputHeaderFileName = inputHeader.getName().split("\\.")[0];
		String outputHeaderFileName = outputHeader.getName().split("\\.")[0];
		
		IFolder schemasFolder = project.getFolder("Schemas");
		IFile tuxPlugin = schemasFolder.getFile("TuxedoPlugin.xsd");
		// The generated schemas import this file through the relative path ../../TuxedoPlugin.xsd,
		// so it is copied from the classpath when absent; a failed copy is only printed.
		if (!tuxPlugin.exists()) {
			InputStream source = this.getClass().getResourceAsStream("/schema/TuxedoPlugin.xsd");
			try {
				tuxPlugin.create(source, false, null);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		IFolder tuxedoFolder = null;
		// Without a Schemas folder nothing is generated and parse returns with no message.
		if(schemasFolder.exists()) {
			tuxedoFolder = schemasFolder.getFolder("Tuxedo");
			if (!tuxedoFolder.exists()) {
				try {
					// Folder creation failures are printed and ignored, so the getFile calls below
					// still run and generation may later fail on the file system.
					tuxedoFolder.create(false, true, null);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
			
			IFolder inFolder = tuxedoFolder.getFolder("Input");
			if (!inFolder.exists()) {
				try {
					inFolder.create(false, true, null);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
			inputXsdFile = inFolder.getFile(inputHeaderFileName + ".xsd");
			IFolder outFolder = tuxedoFolder.getFolder("Output");
			if (!outFolder.exists()) {
				try {
					outFolder.create(false, true, null);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
			outputXsdFile = outFolder.getFile(outputHeaderFileName + ".xsd");
		} else {
			return;
		}
		
		IPath inputLoc = inputXsdFile.getLocation();
		File inputFile = null;
		// getLocation yields null when the resource has no local file system location; generation
		// then stops without a message.
		if (inputLoc != null) {
			inputFile = inputLoc.toFile();
		}
		IPath outputLoc = outputXsdFile.getLocation();
		File outputFile = null;
		if (outputLoc != null) {
			outputFile = outputLoc.toFile();
		}
		if (inputFile == null || outputFile == null) {
			return;
		}
		// Records whether the user agreed to overwrite; it later selects the "refreshed" or
		// "generated" message. Only the input XSD's existence is checked, and the output XSD is
		// deleted together with it.
		boolean refresh = false;
		if(inputFile.exists()) {
			if(autoGen) {
				inputFile.delete();
				outputFile.delete();
			} else {
				// Answering No leaves both existing files untouched and ends the call.
				refresh = MessageDialog.openQuestion(shell, "Oracle Tuxedo Schema Configuration", "The XSD files exist already. Do you want to refresh them?");
				if (!refresh) {
					return;
				}
				inputFile.delete();
				outputFile.delete();
			}
		}
		
		// generateSchema writes through java.io straight to disk, so the workspace learns of the
		// new files only through the refresh job below.
		generateSchema(inputHeader, inputFile, true);
		generateSchema(outputHeader, outputFile, false);
		
		// Final copies for the job, because the fields can be reassigned by another parse call
		// before the job runs.
		final IFile jobInputXsdFile = inputXsdFile;
		final IFile jobOutputXsdFile = outputXsdFile;
		new Job("Refresh Tuxedo Schema Job") {

			@Override
			protected IStatus run(IProgressMonitor monitor) {
				try {
					// DEPTH_ZERO refreshes just these two files; a refresh error is printed and
					// the job still reports OK.
					jobInputXsdFile.refreshLocal(IResource.DEPTH_ZERO, null);
					jobOutputXsdFile.refreshLocal(IResource.DEPTH_ZERO, null);
				} catch (CoreException e) {
					e.printStackTrace();
				}
				return Status.OK_STATUS;
			}
			
		}.schedule();
		
		// In autoGen mode no dialog is shown at any point.
		if (!autoGen) {
			String info = null;
			if (refresh) {
				info = "The XSD files have been refreshed.";
			} else {
				info = "The XSD files have been generated.";
			}
			MessageDialog.openInformation(shell, "Oracle Tuxedo Schema Configuration", info);
		}
	}
	
	/**
	 * Builds one schema DOM from a header and writes it to xsdFile; input selects the RfcRequest_
	 * or RfcResponse_ prefix and the extra ServiceName field. Any caught error is printed and the
	 * file may be left unwritten.
	 */
	private void generateSchema(File header, File xsdFile, boolean input) {
		DocumentBuilderFactory docFactory = null;
		DocumentBuilder docBuilder = null;
		Document xsdDoc = null;
		BufferedReader br = null;
		try {
			docFactory = DocumentBuilderFactory.newInstance();
			docBuilder = docFactory.newDocumentBuilder();
		
			// root elements
			xsdDoc = docBuilder.newDocument();
			Element rootElement = xsdDoc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema");
			rootElement.setAttribute("elementFormDefault", "unqualified");
			rootElement.setAttribute("attributeFormDefault", "unqualified");
			// For orders.xsd this yields target namespace .../tux/orders, a global element
			// RfcRequest_orders (input) of type tns:orders and a complex type named orders.
			String schemaName = xsdFile.getName().split("\\.")[0];
			rootElement.setAttribute("xmlns:tns", "http://www.tibco.com/xmlns/tux/" + schemaName);
			rootElement.setAttribute("targetNamespace", "http://www.tibco.com/xmlns/tux/" + schemaName);
			rootElement.setAttribute("xmlns:tux", "http://www.tibco.com/namespaces/tnt/plugins/tuxedo");
			
			// import namespace
			Element rootElementImport = xsdDoc.createElementNS("http://www.w3.org/2001/XMLSchema", "import");
			rootElementImport.setAttribute("namespace", "http://www.tibco.com/namespaces/tnt/plugins/tuxedo");		
			// Resolves from Schemas/Tuxedo/Input or Output up to Schemas/TuxedoPlugin.xsd, where
			// parse placed the plugin schema.
			rootElementImport.setAttribute("schemaLocation", "../../TuxedoPlugin.xsd");
			rootElement.appendChild(rootElementImport);		
			
			xsdDoc.appendChild(rootElement);
			
			String prefix = "";
			if (input) {
				prefix = "RfcRequest_";
			} else {
				prefix = "RfcResponse_";
			}
			
			// create root element
			Element rootSNElement = xsdDoc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
			rootSNElement.setAttribute("name", prefix + schemaName);			
			rootSNElement.setAttribute("type", "tns:" + schemaName);
			
			// create complex type
			Element rootCmptype = xsdDoc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
			rootCmptype.setAttribute("name", schemaName);
			
			// current sequence
			Element sequence = xsdDoc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
			
			// The reader is closed through br in the finally block.
			FileReader fr = new FileReader(header);
			br = new BufferedReader(fr);
			String term = null;
			while((term = br.readLine()) != null) {
				// Example: "#define CUST_NAME ((FLDID32)41001)" splits into three tokens, giving
				// name CUST_NAME and fieldId 41001, the text between "(FLDID32)" and the last ')'.
				// Lines with leading spaces do not start with #define and are skipped.
				if (term.startsWith("#define") && term.contains("(FLDID32)")) {
					// #define lines without the "(FLDID32)" cast are skipped. Token 1 is the field
					// name and token 3, if any, may carry the sequence marker.
					String[] elements = term.split("\\s+");
					
					String name = elements[1];
					
					// the field id follows the "(FLDID32)" cast and ends at the last ')'
					int startIdx = term.lastIndexOf("(FLDID32)") + 9;
					int endIdx = term.lastIndexOf(')');
					String fieldId = term.substring(startIdx, endIdx);
					
					// A line with only three tokens gets an empty marker and becomes a plain
					// top-level field.
					String str = elements.length > 3 ? elements[3] : "";
					if (str.startsWith("SEQNAME")) {
						// Drops the first eight characters, so SEQNAME_LINES yields the sequence
						// name LINES.
						String seqName = str.substring(8);
						
						// Later members of a known sequence go into its LINES_Item type, wherever
						// they appear in the file.
						if (sequenceElements.containsKey(seqName)) {
							Element seqEl = sequenceElements.get(seqName);
							
							Element element = xsdDoc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
							element.setAttribute("name", name);
							element.setAttribute("type", "string");
							element.setAttribute("tux:fieldID", fieldId);							
							element.setAttribute("minOccurs", "0");
							
							seqEl.appendChild(element);
						} else {
							// The first member of LINES creates an optional LINES element at this
							// point in the top-level sequence, a LINES type holding an unbounded
							// item of type LINES_Item, and LINES_Item whose sequence starts with
							// this field.
							Element element = xsdDoc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
							element.setAttribute("name", seqName);							
							element.setAttribute("minOccurs", "0");
							element.setAttribute("type", "tns:" + seqName);
							sequence.appendChild(element);
						
							Element complexElement = xsdDoc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
							complexElement.setAttribute("name", seqName);
							
							Element seq = xsdDoc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
							
							Element itemEl = xsdDoc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
							itemEl.setAttribute("name", "item");
							itemEl.setAttribute("minOccurs", "0");
							itemEl.setAttribute("maxOccurs", "unbounded");
							itemEl.setAttribute("type", "tns:" + seqName + "_Item");
							
							seq.appendChild(itemEl);
							complexElement.appendChild(seq);
							rootElement.appendChild(complexElement);
							
							Element ctype = xsdDoc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
							ctype.setAttribute("name", seqName + "_Item");
							
							Element scquence = xsdDoc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
							
							Element comElement = xsdDoc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
							comElement.setAttribute("name", name);
							comElement.setAttribute("type", "string");
							comElement.setAttribute("tux:fieldID", fieldId);
							comElement.setAttribute("minOccurs", "0");
							
							scquence.appendChild(comElement);
							ctype.appendChild(scquence);
							rootElement.appendChild(ctype);
							
							// Stored so later lines with the same marker are appended to this
							// inner sequence instead of creating new types.
							sequenceElements.put(seqName, scquence);
						}
						// Grouped fields must not also be added as top-level fields.
						continue;
					}
					
					Element element = xsdDoc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
					element.setAttribute("name", name);
					element.setAttribute("type", "string");
					element.setAttribute("tux:fieldID", fieldId);
					element.setAttribute("minOccurs", "0");
					
					sequence.appendChild(element);
					
				} 
			}
			
			// Only request schemas get ServiceName, placed after all header fields.
			if (input) {
				Element element = xsdDoc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
				element.setAttribute("name", "ServiceName");
				element.setAttribute("type", "string");
				sequence.appendChild(element);
			}
			
			// Resulting child order under schema: import, the sequence types added while reading,
			// the global element, then the root complex type.
			rootCmptype.appendChild(sequence);
			rootElement.appendChild(rootSNElement);			
			rootElement.appendChild(rootCmptype);
			
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = null;
			
			transformer = transformerFactory.newTransformer();
			// Four-space indentation through the Apache extension key; transformers that do not
			// know it keep their default indent.
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
			
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			DOMSource source = new DOMSource(xsdDoc);
			StreamResult result = new StreamResult(xsdFile);

			transformer.transform(source, result);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (DOMException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		} finally {
			// Entries hold elements of this document; clearing them keeps the next document built
			// (the output schema) from appending to nodes of a foreign document.
			sequenceElements.clear();
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
