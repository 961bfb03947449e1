/*
 * Generates request and response XML Schema files from two field definition files whose #define
 * lines carry the (FLDID32) cast, and records each field's numeric ID as a tux:fieldID attribute.
 * parse copies a bundled plugin schema into the project's Schemas folder when it is absent and
 * prepares the Input and Output subfolders. It then deletes old files, silently or after asking,
 * calls writeSchema for the request and then the response, schedules a workspace refresh and
 * reports the outcome unless silent. writeSchema builds the schema DOM while reading lines. It
 * uses the sequenceElements map to add later fields of a named group to that group's item type,
 * and clears the map when done.
 */
package com.tibco.bw.sharedresource.tuxschema.design.sections;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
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

/**
 * This is a singleton class parses field definition (#define) files and generates XSD files
 * that carry the Tuxedo field IDs.
 *
 */
public class InvokeServiceParserV2 {
	/**
	 * This is the only instance, since the constructor is private; all callers share its map and
	 * file handles.
	 */
	public static InvokeServiceParserV2 INSTANCE = new InvokeServiceParserV2();
	private InvokeServiceParserV2() {
	}
	
	/**
	 * Maps a group name to the sequence element inside that group's _Item complex type in the
	 * document being built. It holds entries only while one writeSchema call runs.
	 */
	private Map<String, Element> sequenceElements = new HashMap<String, Element>();
	/**
	 * Handle of Input/<input base name>.xsd, set in parse when Schemas exists; outputFile is the
	 * same under Output.
	 */
	private IFile inputFile = null;
	private IFile outputFile = null;
	

	/**
	 * Parses the given field definition files and generates the input and output XSD files.
	 * @param project
	 * @param inputFMLFile
	 * @param outputFMLFile
	 * @param parentShell
	 * @param silent
	 */
    public void parse(IProject project, File inputFMLFile, File outputFMLFile, Shell parentShell, boolean silent) {
        
        // Base names before the first dot, e.g. ORDERS from ORDERS.fml, name the generated .xsd
        // files and, through them, the schema namespaces.
        String inputfilename = inputFMLFile.getName().split("\\.")[0]; //$NON-NLS-1$
        String outputfilename = outputFMLFile.getName().split("\\.")[0]; //$NON-NLS-1$
        
        IFolder schemasFolder = project.getFolder("Schemas"); //$NON-NLS-1$
        
        // Generated schemas import this file by a ../../ relative path, which leads from the Input
        // or Output folder back to Schemas. It is copied from a bundled classpath resource only
        // when absent and is never overwritten.
        IFile pluginSchemaFile = schemasFolder.getFile("TuxedoPlugin.xsd");
        if(!pluginSchemaFile.exists()) {
            InputStream in = this.getClass().getResourceAsStream("/schema/TuxedoPlugin.xsd"); //$NON-NLS-1$
            try {
                pluginSchemaFile.create(in, false, null);
            } catch (CoreException e) {
                e.printStackTrace();
            }
        }
        
        IFolder explicitSchemasFolder;
        // Without a Schemas folder the call returns with nothing generated and no dialog, even
        // when not silent.
        if( schemasFolder.exists() ) {
            explicitSchemasFolder = schemasFolder.getFolder( "Tuxedo" ); //$NON-NLS-1$
            // Subfolders are created on demand without force; a failure is only printed.
            if( ! explicitSchemasFolder.exists()) {
                try {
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
            outputFile = outputFolder.getFile( outputfilename + ".xsd" );  //$NON-NLS-1$
        } else {
            return;
        }
        // getLocation is null when the file has no local file system location, and then nothing
        // is generated.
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
        // Only the input schema's presence matters here. When it exists, both files are deleted,
        // either silently or after the user agrees, and declining ends the call with both files
        // untouched.
        if (inputXsdFile.exists()) {
            // Silent mode replaces existing files without asking and leaves refresh false.
            if (silent) {
                inputXsdFile.delete();
                outputXsdFile.delete();
            } else {
                refresh = MessageDialog.openQuestion(parentShell, "Oracle Tuxedo Schema Configuration", "The XSD files exist already. Do you want to refresh them?"); //$NON-NLS-1$ //$NON-NLS-2$
                if (!refresh) {
                    return;
                }
                inputXsdFile.delete();
                outputXsdFile.delete();
            }
        }
        // Written through java.io outside the workspace API, so the job below refreshes the two
        // resources (DEPTH_ZERO) for the workspace to see them. The job refreshes the files of
        // this call.
        writeSchema(inputFMLFile, inputXsdFile, true);
        // The request is written first. Each call clears sequenceElements at the end, so the
        // response schema starts with an empty group map.
        writeSchema(outputFMLFile, outputXsdFile, false);
        // writeSchema reports failures only by printing them, so success is taken to mean that
        // both files exist on disk after the writes.
        final boolean written = inputXsdFile.exists() && outputXsdFile.exists();
        final IFile jobInputFile = inputFile;
        final IFile jobOutputFile = outputFile;
        // schedule returns at once and the refresh runs later on a worker thread. It is scheduled
        // whether or not the writes succeeded.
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
        // In silent mode no dialog is shown, whatever the outcome.
        if (!silent) {
            if (!written) {
                MessageDialog.openError(parentShell, "Oracle Tuxedo Schema Configuration", "The XSD files could not be generated."); //$NON-NLS-1$ //$NON-NLS-2$
                return;
            }
            String message = null;
            // refresh is true only when the user agreed to replace existing files; silent runs
            // never reach this point.
            if (refresh) {
                message = "The XSD files have been refreshed."; //$NON-NLS-1$
            } else {
                message = "The XSD files have been generated."; //$NON-NLS-1$
            }
            MessageDialog.openInformation(parentShell, "Oracle Tuxedo Schema Configuration", message); //$NON-NLS-1$
        }
        
    }
    
    /**
     * Generates a schema for the given field definition file
     * @param fmlFile - field definition file with #define lines
     * @param schemaFile - .xsd file
     * @param request - boolean flag to class parent element type
     */
    private void writeSchema(File fmlFile, File schemaFile, boolean request) {
        // Fixed namespace prefix; the schema's target namespace is this prefix plus serviceName.
        String targetNamespace = "http://www.tibco.com/xmlns/tux/"; //$NON-NLS-1$
        // The service name comes from the schema file, not the field file. parse passes ORDERS.xsd
        // for ORDERS.fml, so both give ORDERS.
        String serviceName = schemaFile.getName().split("\\.")[0];  //$NON-NLS-1$
        String rootElementName = null;
        Reader reader = null;
        BufferedReader bufferedReader = null;
        Transformer transformer = null;
        try {
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();
            Element schemaEl = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema"); //$NON-NLS-1$ //$NON-NLS-2$
            schemaEl.setAttribute("elementFormDefault", "unqualified");  //$NON-NLS-1$ //$NON-NLS-2$
            schemaEl.setAttribute("attributeFormDefault", "unqualified");  //$NON-NLS-1$ //$NON-NLS-2$
            schemaEl.setAttribute("xmlns:tns", targetNamespace + serviceName); //$NON-NLS-1$
            schemaEl.setAttribute("targetNamespace", targetNamespace + serviceName); //$NON-NLS-1$
            // Declares the tux prefix on the root so the tux:fieldID attributes set below
            // serialize with a bound namespace.
            schemaEl.setAttribute("xmlns:tux", "http://www.tibco.com/namespaces/tnt/plugins/tuxedo"); //$NON-NLS-1$ //$NON-NLS-2$
            // The import is appended as the first child because XML Schema requires imports before
            // any other declaration. Its relative location matches where parse copies the plugin
            // schema.
            Element importEl = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "import"); //$NON-NLS-1$ //$NON-NLS-2$
            importEl.setAttribute("namespace", "http://www.tibco.com/namespaces/tnt/plugins/tuxedo"); //$NON-NLS-1$ //$NON-NLS-2$
            importEl.setAttribute("schemaLocation", "../../TuxedoPlugin.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
            schemaEl.appendChild(importEl);
            doc.appendChild(schemaEl);
            if (request) {
                rootElementName = "RfcRequest_";
            } else {
                rootElementName = "RfcResponse_";
            }
            Element parentElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");  //$NON-NLS-1$ //$NON-NLS-2$
            parentElement.setAttribute("name", rootElementName + serviceName);  //$NON-NLS-1$ 
            // The root element's type is the complex type named exactly serviceName, built below.
            parentElement.setAttribute("type", "tns:" + serviceName);  //$NON-NLS-1$ //$NON-NLS-2$
            Element parentElType = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");  //$NON-NLS-1$ //$NON-NLS-2$
            parentElType.setAttribute("name", serviceName); //$NON-NLS-1$
            Element parentSequence = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");  //$NON-NLS-1$ //$NON-NLS-2$
            
            // Working values reused for every line; each is overwritten before it is used.
            Element child = null;
            String fieldName = ""; //$NON-NLS-1$
            String fieldID = ""; //$NON-NLS-1$
            String sequenceName = ""; //$NON-NLS-1$
            String generatedSequenceName = ""; //$NON-NLS-1$
            
            reader = new FileReader(fmlFile);
            bufferedReader = new BufferedReader(reader);
            String lineString = null;
            // Elements are appended while lines are read, so the root sequence keeps file order,
            // with each group placed where its first field appears.
            while ((lineString = bufferedReader.readLine()) != null) {
                // Only lines starting exactly with "#define" and holding the "(FLDID32)" cast count.
                if (!lineString.startsWith("#define") || !lineString.contains("(FLDID32)")) { //$NON-NLS-1$
                    continue;
                } 
                
                // The fourth token, if any, may name a sequence.
                String[] fields = lineString.split("\\s+"); //$NON-NLS-1$
                // For #define NAME ((FLDID32)1234) SEQNAME_ORDERS the tokens give field NAME and
                // the fourth token SEQNAME_ORDERS.
                fieldName = fields[1];
                // The ID is the text between the last (FLDID32) and the last closing parenthesis,
                // so ((FLDID32)1234) gives 1234, which is stored as tux:fieldID.
                fieldID = lineString.substring(lineString.lastIndexOf("(FLDID32)") + "(FLDID32)".length(), lineString.lastIndexOf(")"));
                sequenceName = fields.length > 3 ? fields[3] : "";

                if (sequenceName.startsWith("SEQNAME")) { // sequence field //$NON-NLS-1$
                    // skip the SEQNAME prefix and the separator after it
                    sequenceName = sequenceName.substring(8);
                    // For a group seen before, the field is appended to that group's item
                    // sequence, not to the root sequence.
                    if (sequenceElements.containsKey(sequenceName)) {
                        Element sequenceEl = sequenceElements.get(sequenceName);
                        child = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element"); //$NON-NLS-1$//$NON-NLS-2$
                        child.setAttribute("name", fieldName); //$NON-NLS-1$ 
                        child.setAttribute("type", "string"); //$NON-NLS-1$//$NON-NLS-2$
                        child.setAttribute("tux:fieldID", fieldID); //$NON-NLS-1$
                        child.setAttribute("minOccurs", "0"); //$NON-NLS-1$ //$NON-NLS-2$
                        sequenceEl.appendChild(child);
                    } else {
                        // On a group's first field this adds an optional element named after the
                        // group to the root sequence. It also adds a complex type of the same name
                        // holding unbounded item elements, and a complex type <group>_Item that
                        // holds the fields.
                        generatedSequenceName = sequenceName;
                        child = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");  //$NON-NLS-1$ //$NON-NLS-2$
                        child.setAttribute("name", generatedSequenceName); //$NON-NLS-1$
                        child.setAttribute("minOccurs", "0"); //$NON-NLS-1$//$NON-NLS-2$
                        child.setAttribute("type", "tns:" + generatedSequenceName); //$NON-NLS-1$ //$NON-NLS-2$
                        parentSequence.appendChild(child);
                        
                        Element listType = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType"); //$NON-NLS-1$//$NON-NLS-2$
                        listType.setAttribute("name", generatedSequenceName); //$NON-NLS-1$
                        Element listSequence = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");  //$NON-NLS-1$ //$NON-NLS-2$
                        Element item = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");  //$NON-NLS-1$ //$NON-NLS-2$
                        item.setAttribute("name", "item"); //$NON-NLS-1$//$NON-NLS-2$
                        item.setAttribute("minOccurs", "0"); //$NON-NLS-1$ //$NON-NLS-2$
                        item.setAttribute("maxOccurs", "unbounded"); //$NON-NLS-1$ //$NON-NLS-2$
                        // For group ORDERS the items use type ORDERS_Item, so ORDERS and
                        // ORDERS_Item are the two types added to the schema.
                        item.setAttribute("type", "tns:" + generatedSequenceName + "_Item"); //$NON-NLS-1$//$NON-NLS-2$
                        listSequence.appendChild(item);
                        listType.appendChild(listSequence);
                        schemaEl.appendChild(listType);
                        
                        Element itemType = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");  //$NON-NLS-1$ //$NON-NLS-2$
                        itemType.setAttribute("name", generatedSequenceName + "_Item");  //$NON-NLS-1$ //$NON-NLS-2$
                        Element itemSequence = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");  //$NON-NLS-1$ //$NON-NLS-2$
                        child = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");  //$NON-NLS-1$ //$NON-NLS-2$
                        child.setAttribute("name", fieldName); //$NON-NLS-1$
                        child.setAttribute("type", "string"); //$NON-NLS-1$ //$NON-NLS-2$
                        child.setAttribute("tux:fieldID", fieldID); //$NON-NLS-1$
                        child.setAttribute("minOccurs", "0"); //$NON-NLS-1$ //$NON-NLS-2$
                        itemSequence.appendChild(child);
                        itemType.appendChild(itemSequence);
                        schemaEl.appendChild(itemType);
                        // The stored element is the item type's inner sequence, so later fields of
                        // the group join NAME inside ORDERS_Item.
                        sequenceElements.put(sequenceName, itemSequence);
                    }
                    
                } else { // primitive field
                    // A field without a SEQNAME token becomes an optional string element in the
                    // root sequence, carrying its ID.
                    child = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");  //$NON-NLS-1$ //$NON-NLS-2$
                    child.setAttribute("name", fieldName); //$NON-NLS-1$
                    child.setAttribute("type", "string"); //$NON-NLS-1$ //$NON-NLS-2$
                    child.setAttribute("tux:fieldID", fieldID); //$NON-NLS-1$
                    child.setAttribute("minOccurs", "0"); //$NON-NLS-1$ //$NON-NLS-2$
                    parentSequence.appendChild(child);
                }
            } // lineString
            // Only the request schema gets ServiceName, appended last. It has no minOccurs, so it
            // defaults to exactly one occurrence and is required.
            if (request) {
                Element childElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");  //$NON-NLS-1$ //$NON-NLS-2$
                childElement.setAttribute("name", "ServiceName"); //$NON-NLS-1$ //$NON-NLS-2$
                childElement.setAttribute("type", "string"); //$NON-NLS-1$//$NON-NLS-2$
                parentSequence.appendChild(childElement);
            }
            
            parentElType.appendChild(parentSequence);
            // The root element and its type are appended after the group types added during
            // reading, so they come last in the schema.
            schemaEl.appendChild(parentElement);
            schemaEl.appendChild(parentElType);
            transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4"); //$NON-NLS-1$ //$NON-NLS-2$
            // The transformer writes the DOM to schemaFile with four-space indentation, replacing
            // any earlier content.
            StreamResult result = new StreamResult(schemaFile);
            DOMSource source = new DOMSource(doc);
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
        }  finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The map is cleared in every case because its elements belong to this call's
            // document. Stale entries would point the next call's group fields at nodes of a
            // previous document.
            sequenceElements.clear();
        }
    }
}
