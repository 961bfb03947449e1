/*
 * Generates two XML Schema files, one for a request and one for a response, from two header files
 * of #define field definitions, and places them under the Schemas folder of the Eclipse project
 * that owns the given model object. parse resolves the project from the object's URI, creates the
 * Input and Output subfolders when missing, asks before replacing existing files, calls
 * writeSchema once per header, schedules a workspace refresh and reports the outcome in a dialog.
 * writeSchema first collects the #define lines that carry the (FLDID32) cast into plain fields and
 * named groups, then builds the schema DOM and serializes it. Both methods share the singleton's
 * file handles and the schemaWriteFailed flag, which parse clears before the writes and reads
 * after them.
 */
package com.tibco.bw.sharedresource.tuxschema.design.sections;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This is a singleton class parses headers (.h) files and generates XSD files.
 *
 */
public class InvokeServiceParserV1 {
	/**
	 * Shared instance. The inputFile and outputFile fields are overwritten by every parse call.
	 */
	public static InvokeServiceParserV1 INSTANCE = new InvokeServiceParserV1();
	
	/**
	 * The constructor is private, so the shared INSTANCE is the only object and every caller
	 * shares its file handles and failure flag.
	 */
	private InvokeServiceParserV1() {
	}

	/**
	 * Workspace handle of the request schema, Input/<input header base name>.xsd, set only when
	 * the Schemas folder exists.
	 */
	private IFile inputFile = null;
	/**
	 * Workspace handle of the response schema, Output/<output header base name>.xsd.
	 */
	private IFile outputFile = null;
	/**
	 * Set by writeSchema when the XML transformer cannot be created or fails to write. parse
	 * clears it before the two writes and checks it after both, so one failure is enough to show
	 * the error dialog.
	 */
	private boolean schemaWriteFailed = false;
	
	/**
	 * Works only for a model object stored as a workspace resource. Any other URI, or a project
	 * without a Schemas folder, ends the call with no file written and no dialog. The request
	 * schema is named after inputHFile and the response schema after outputHFile.
	 */
	public void parse(EObject input, File inputHFile, File outputHFile, Shell parentShell) {
		// The base name is everything before the first dot, so ORDERS.h gives ORDERS and a.b.h
		// gives a; the same base name is used for the generated .xsd file.
		String inputfilename = inputHFile.getName().split("\\.")[0];
		String outputfilename = outputHFile.getName().split("\\.")[0];
		URI uri = EcoreUtil.getURI(input);
		if ( uri.isPlatformResource() && uri.segmentCount() > 0 ) {
			// A platform resource URI has resource as its first segment and the project as its
			// second, so a model at resource/MyProj/x.bwp yields MyProj.
			String projectName = uri.segment(1);
			IWorkspace workspace= ResourcesPlugin.getWorkspace();    
			IWorkspaceRoot root = workspace.getRoot();
			IProject project = root.getProject(projectName);
			if( project != null ) {
				// The Schemas folder is never created here and must already exist, while the
				// subfolders below are created on demand.
				IFolder schemasFolder = project.getFolder( "Schemas" ); //$NON-NLS-1$
				IFolder explicitSchemasFolder = null;
				if( schemasFolder.exists() ) {
					explicitSchemasFolder = schemasFolder.getFolder( "Tuxedo" ); //$NON-NLS-1$
					if( ! explicitSchemasFolder.exists()) {
						try {
							// The folder is created without force and marked local; a failure is
							// only printed and the method goes on with the folder handle.
							explicitSchemasFolder.create(false, true, null);
						} catch (CoreException e) {
							e.printStackTrace();
						}
					}
					IFolder inputFolder = explicitSchemasFolder.getFolder("Input"); //$NON-NLS-1$
					if (! inputFolder.exists()) {
						try {
							inputFolder.create(false, true, null);
						} catch (CoreException e) {
							e.printStackTrace();
						}
					}
					inputFile = inputFolder.getFile( inputfilename + ".xsd" ); //$NON-NLS-1$
					IFolder outputFolder = explicitSchemasFolder.getFolder("Output"); //$NON-NLS-1$
					if (! outputFolder.exists()) {
						try {
							outputFolder.create(false, true, null);
						} catch (CoreException e) {
							e.printStackTrace();
						}
					}				
					outputFile = outputFolder.getFile( outputfilename + ".xsd" ); 	//$NON-NLS-1$
				} else {
					return;
				}
				// getLocation is null when the file has no local file system location, and then
				// nothing is generated.
				IPath path = inputFile.getLocation();
				File inputXsdFile = null;
				if (path != null) {
					inputXsdFile = path.toFile();
				} 
				IPath path2 = outputFile.getLocation();
				File outputXsdFile = null;
				if (path2 != null) {
					outputXsdFile = path2.toFile();
				}
				if (inputXsdFile == null || outputXsdFile == null) {
					return;
				}
				boolean refresh = false;
				// Only the request schema's presence triggers the question. Answering no leaves
				// both files untouched; answering yes deletes both before they are rewritten. When
				// the request schema is absent, no question is asked and any response file is
				// overwritten by the write.
				if (inputXsdFile.exists()) {
					refresh = MessageDialog.openQuestion(parentShell, "Oracle Tuxedo Schema Configuration", "The XSD files exist already. Do you want to refresh them?");
					if (!refresh) {
						return;
					}
					inputXsdFile.delete();
					outputXsdFile.delete();
				}
				// The flag must be cleared before the writes because it lives on the shared
				// instance and would otherwise still hold a failure from an earlier call.
				schemaWriteFailed = false;
				// The boolean picks the root: true gives RfcRequest_<name> with a trailing
				// ServiceName element, and false gives RfcResponse_<name> without it.
				writeSchema(inputHFile, inputXsdFile, true);
				writeSchema(outputHFile, outputXsdFile, false);
				// Refreshes only the two files themselves (DEPTH_ZERO) so the workspace sees the
				// new content. The job refreshes the files of this call.
				final IFile jobInputFile = inputFile;
				final IFile jobOutputFile = outputFile;
				// schedule returns at once and the job runs later on a worker thread, so the
				// dialogs below may appear before the refresh. The job is scheduled even when a
				// write failed.
				new Job("Refresh Tuxedo Schema Job") {				
					@Override
					protected IStatus run(IProgressMonitor monitor) {
						try {
							jobInputFile.refreshLocal(IResource.DEPTH_ZERO, null);
							jobOutputFile.refreshLocal(IResource.DEPTH_ZERO, null);
						} catch (CoreException e) {
							e.printStackTrace();
						}
						return Status.OK_STATUS;
					}
				}.schedule();
				// On failure the success message is skipped; the dialog does not say which of the
				// two writes failed.
				if (schemaWriteFailed) {
					MessageDialog.openError(parentShell, "Oracle Tuxedo Schema Configuration", "The XSD files could not be written.");
					return;
				}
				String message = null;
				// refresh is true only when existing files were found and the user chose to
				// replace them.
				if (refresh) {
					message = "The XSD files have been refreshed.";
				} else {
					message = "The XSD files have been generated.";
				}
				MessageDialog.openInformation(parentShell, "Oracle Tuxedo Schema Configuration", message);
				
			}
		}
	}
	
	/**
	 * Generates a schema for the given header file
	 * @param headerFile - .h file
	 * @param schemaFile - .xsd file
	 * @param request - boolean flag to class parent element type
	 */
	private void writeSchema(File headerFile, File schemaFile, boolean request) {
		// Works in two passes. It first reads the header into the children list, then builds a
		// schema DOM from that list and serializes it to schemaFile, replacing any earlier
		// content.
		BufferedReader br = null;
        // Holds, in order of first appearance, a String name_id for each plain field and one
        // TuxSequence per named group.
        List<Object> children = new ArrayList<Object>();
        String servicename = null;
		try {
			// The header's base name, e.g. ORDERS from ORDERS.h, becomes the target namespace
			// suffix and part of the root element and type names.
			servicename = headerFile.getName().split("\\.")[0];
			br = new BufferedReader(new FileReader(headerFile));
            String lineContent = null;
            while ((lineContent = br.readLine()) != null) {
                if (lineContent.startsWith("#define") && lineContent.contains("(FLDID32)")) { //$NON-NLS-1$
                    // Define lines without the "(FLDID32)" cast are skipped; the fourth token, if
                    // any, may name a sequence.
                    String[] fields = lineContent.split("\\s+"); //$NON-NLS-1$
                    // Tokens are split on whitespace: for #define NAME ((FLDID32)1234)
                    // SEQNAME_ORDERS the macro name is NAME and the fourth token is
                    // SEQNAME_ORDERS.
                    String name = fields[1];
                    // The ID is the text between the last (FLDID32) and the last closing
                    // parenthesis, so ((FLDID32)1234) gives 1234.
                    String id = lineContent.substring(lineContent.lastIndexOf("(FLDID32)") + "(FLDID32)".length(), lineContent.lastIndexOf(")"));
                    // The field's element name joins the name and the ID, so NAME and 1234 give
                    // NAME_1234.
                    String pname = name + "_" + id;
                    String seqName = fields.length > 3 ? fields[3] : "";
                    if (seqName.startsWith("SEQNAME")){ // if it is an sequence field   //$NON-NLS-1$
                    		// skip the SEQNAME prefix and the separator after it
                    		seqName = seqName.substring(8);
                    		// The group type name carries the direction: SEQNAME_ORDERS becomes
                    		// ORDERS, then ReqRespRequest_ORDERS for a request or
                    		// ReqRespReply_ORDERS for a response.
                    		String types = null;
                                if (request) {
                                    types = "ReqRespRequest_" + seqName;
                                } else {
                                    types = "ReqRespReply_" + seqName;
                                }
                    		
                    		boolean seqFlag = false;
                        // A group is matched by its full type name. A new TuxSequence is added
                        // only when none matched, so each name has exactly one entry, placed where
                        // its first field appeared, and later fields are appended to it.
                        for (Object object : children) {
    							if (object instanceof TuxSequence) {
    								TuxSequence sequence = (TuxSequence) object;
    								if (sequence.getName().equals(types)) {
    									sequence.getChildren().add(pname);
    									seqFlag = true;
    								}
    							}
    						}
                        if (!seqFlag) {
                        		TuxSequence sequence = new TuxSequence();
                            sequence.setName(types);
                            sequence.getChildren().add(pname);
                            children.add(sequence);
                    		}
                    		
                    		
                    } else {
                        // A plain field goes straight into the top-level list at its position in
                        // the file.
                        children.add(pname);
                    }
                    
                }
            }
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		Transformer transformer = null;
		try {
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
			Document doc = docBuilder.newDocument();
			// The root schema element is in the XML Schema namespace, with tns bound to a fixed
			// prefix plus the service name so the tns: type references below resolve within this
			// document.
			Element schemaEl = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema"); //$NON-NLS-1$ //$NON-NLS-2$
			schemaEl.setAttribute("elementFormDefault", "unqualified");  //$NON-NLS-1$//$NON-NLS-2$
			schemaEl.setAttribute("attributeFormDefault", "unqualified");  //$NON-NLS-1$//$NON-NLS-2$
			schemaEl.setAttribute("xmlns:tns", "http://www.tibco.com/xmlns/tux/" + servicename); //$NON-NLS-1$ //$NON-NLS-2$
			schemaEl.setAttribute("targetNamespace", "http://www.tibco.com/xmlns/tux/" + servicename); //$NON-NLS-1$ //$NON-NLS-2$
			doc.appendChild(schemaEl);
			if (request) {
				Element parentElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");  //$NON-NLS-1$//$NON-NLS-2$
				parentElement.setAttribute("name", "RfcRequest_" + servicename);  //$NON-NLS-1$//$NON-NLS-2$
				parentElement.setAttribute("type", "tns:" + servicename + "_Type");  //$NON-NLS-1$//$NON-NLS-2$
				Element parentElType = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");  //$NON-NLS-1$//$NON-NLS-2$
				parentElType.setAttribute("name", servicename + "_Type"); //$NON-NLS-1$ //$NON-NLS-2$
				Element parentSequence = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");  //$NON-NLS-1$//$NON-NLS-2$
				// Plain fields become optional string elements in the root sequence. Each group
				// becomes a list element there plus two named complex types at schema level.
				for (Object child : children) {
					if (child instanceof TuxSequence) {
						TuxSequence sequence = (TuxSequence) child;
						// For group ReqRespRequest_ORDERS this yields element
						// ReqRespRequest_ORDERS_List of type ReqRespRequest_ORDERS_List_Type,
						// whose item elements use type ReqRespRequest_ORDERS_List_Item, which
						// holds the group's fields.
						String name = sequence.getName()+"_List";
						
						Element element = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");  //$NON-NLS-1$//$NON-NLS-2$
						element.setAttribute("name", name); //$NON-NLS-1$ 
						element.setAttribute("minOccurs", "0"); //$NON-NLS-1$ 
						element.setAttribute("type", "tns:"+name+"_Type"); //$NON-NLS-1$ //$NON-NLS-2$ 
						parentSequence.appendChild(element);
						element = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");  //$NON-NLS-1$//$NON-NLS-2$
						element.setAttribute("name", name+"_Type"); //$NON-NLS-1$ 
						
						Element itemSequence = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");  //$NON-NLS-1$//$NON-NLS-2$
						Element parentItem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");  //$NON-NLS-1$//$NON-NLS-2$
						parentItem.setAttribute("name", "item"); //$NON-NLS-1$ //$NON-NLS-2$
						parentItem.setAttribute("minOccurs", "0"); //$NON-NLS-1$ //$NON-NLS-2$
						// Unbounded item elements let one list carry any number of repeated
						// records, each holding the group's fields.
						parentItem.setAttribute("maxOccurs", "unbounded"); //$NON-NLS-1$ //$NON-NLS-2$
						parentItem.setAttribute("type", "tns:"+name+"_Item"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						itemSequence.appendChild(parentItem);
						element.appendChild(itemSequence);
						schemaEl.appendChild(element);
						
						element = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");  //$NON-NLS-1$//$NON-NLS-2$
						element.setAttribute("name", name+"_Item"); //$NON-NLS-1$ 
						Element fieldSequence = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");  //$NON-NLS-1$//$NON-NLS-2$
						for (String string : sequence.getChildren()) {
							Element childElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");  //$NON-NLS-1$//$NON-NLS-2$
		                	childElement.setAttribute("name", string); //$NON-NLS-1$ //$NON-NLS-2$
		                	childElement.setAttribute("type", "string"); //$NON-NLS-1$ //$NON-NLS-2$
		                	childElement.setAttribute("minOccurs", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		                	fieldSequence.appendChild(childElement);
						}
						element.appendChild(fieldSequence);
						schemaEl.appendChild(element);
					} else {
						String c = (String) child;
						Element childElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");  //$NON-NLS-1$//$NON-NLS-2$
						childElement.setAttribute("name", c); //$NON-NLS-1$ //$NON-NLS-2$
						childElement.setAttribute("type", "string"); //$NON-NLS-1$ //$NON-NLS-2$
						childElement.setAttribute("minOccurs", "0"); //$NON-NLS-1$ //$NON-NLS-2$
						parentSequence.appendChild(childElement);
					}
					
				}
				// ServiceName is appended after every field. It has no minOccurs, so it defaults
				// to exactly one occurrence and is the only required element of the request.
				Element child = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");  //$NON-NLS-1$//$NON-NLS-2$
				child.setAttribute("name", "ServiceName"); //$NON-NLS-1$ //$NON-NLS-2$
				child.setAttribute("type", "string"); //$NON-NLS-1$ //$NON-NLS-2$
				parentSequence.appendChild(child);
				parentElType.appendChild(parentSequence);
				// The root element and its type are appended after all list types, so they come
				// last in the request schema.
				schemaEl.appendChild(parentElement);
				schemaEl.appendChild(parentElType);
			} else {
				// In the response branch the root element is appended first and its type last, and
				// no ServiceName element is added.
				Element parentElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");  //$NON-NLS-1$//$NON-NLS-2$
				parentElement.setAttribute("name", "RfcResponse_" + servicename);  //$NON-NLS-1$//$NON-NLS-2$
				parentElement.setAttribute("type", "tns:" + servicename + "_Type");  //$NON-NLS-1$//$NON-NLS-2$
				schemaEl.appendChild(parentElement);
				Element parentElType = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");  //$NON-NLS-1$//$NON-NLS-2$
				parentElType.setAttribute("name", servicename + "_Type"); //$NON-NLS-1$ //$NON-NLS-2$
				Element parentSequence = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");  //$NON-NLS-1$//$NON-NLS-2$
				for (Object child : children) {
					if (child instanceof TuxSequence) {
						TuxSequence sequence = (TuxSequence) child;
						// For group ReqRespReply_ORDERS the item type is named
						// ReqRespReply_ORDERS_List, the same string as the list element. XML
						// Schema allows this because elements and types have separate symbol
						// spaces. The request branch uses a _List_Item suffix instead.
						String name = sequence.getName()+"_List";
						
						Element element = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");  //$NON-NLS-1$//$NON-NLS-2$
						element.setAttribute("name", name); //$NON-NLS-1$ 
						element.setAttribute("minOccurs", "0"); //$NON-NLS-1$ 
						element.setAttribute("type", "tns:"+name+"_Type"); //$NON-NLS-1$ //$NON-NLS-2$ 
						parentSequence.appendChild(element);
						element = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");  //$NON-NLS-1$//$NON-NLS-2$
						element.setAttribute("name", name+"_Type"); //$NON-NLS-1$ 
						
						Element itemSequence = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");  //$NON-NLS-1$//$NON-NLS-2$
						Element parentItem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");  //$NON-NLS-1$//$NON-NLS-2$
						parentItem.setAttribute("name", "item"); //$NON-NLS-1$ //$NON-NLS-2$
						parentItem.setAttribute("minOccurs", "0"); //$NON-NLS-1$ //$NON-NLS-2$
						parentItem.setAttribute("maxOccurs", "unbounded"); //$NON-NLS-1$ //$NON-NLS-2$
						parentItem.setAttribute("type", "tns:"+name); //$NON-NLS-1$ //$NON-NLS-2$ 
						itemSequence.appendChild(parentItem);
						element.appendChild(itemSequence);
						schemaEl.appendChild(element);
						
						element = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");  //$NON-NLS-1$//$NON-NLS-2$
						element.setAttribute("name", name); //$NON-NLS-1$ 
						Element fieldSequence = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");  //$NON-NLS-1$//$NON-NLS-2$
						for (String string : sequence.getChildren()) {
							Element childElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");  //$NON-NLS-1$//$NON-NLS-2$
		                	childElement.setAttribute("name", string); //$NON-NLS-1$ //$NON-NLS-2$
		                	childElement.setAttribute("type", "string"); //$NON-NLS-1$ //$NON-NLS-2$
		                	childElement.setAttribute("minOccurs", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		                	fieldSequence.appendChild(childElement);
						}
						element.appendChild(fieldSequence);
						schemaEl.appendChild(element);
					} else {
						String c = (String) child;
						Element childElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");  //$NON-NLS-1$//$NON-NLS-2$
						childElement.setAttribute("name", c); //$NON-NLS-1$ //$NON-NLS-2$
						childElement.setAttribute("type", "string"); //$NON-NLS-1$ //$NON-NLS-2$
						childElement.setAttribute("minOccurs", "0"); //$NON-NLS-1$ //$NON-NLS-2$
						parentSequence.appendChild(childElement);
					}
					
				}
				parentElType.appendChild(parentSequence);
				
				schemaEl.appendChild(parentElType);
			}
			
			 try {
		            // An identity transformer serializes the DOM unchanged. INDENT together with
		            // the Apache indent-amount output property sets a four-space indentation.
		            transformer = TransformerFactory.newInstance().newTransformer();
		            transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
		            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount","4"); //$NON-NLS-1$ //$NON-NLS-2$

		            //initialize StreamResult with File object to save to file
		            StreamResult result = new StreamResult(schemaFile);
		            DOMSource source = new DOMSource(doc);
		            transformer.transform(source, result);
		        }  catch (TransformerConfigurationException e) {
		            // Both transformer failures set schemaWriteFailed so that parse shows the
		            // error dialog; the stack trace is only printed.
		            schemaWriteFailed = true;
		            e.printStackTrace();
		        } catch (TransformerException e) {
		        	schemaWriteFailed = true;
		        	e.printStackTrace();
		        }
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}
	
}
