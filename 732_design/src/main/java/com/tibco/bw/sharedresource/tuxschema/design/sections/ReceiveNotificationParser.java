/*
 * Builds an XML Schema for a notification request from the "#define" lines of a header file and
 * writes it as Schemas/Tuxedo/ReceiveNotification/<header base name>.xsd in the given project.
 * parse prepares the folders and the shared TuxedoPlugin.xsd, settles with the user whether an
 * existing file is replaced, then calls generateSchema and reads the schemaGenerated flag it
 * leaves behind. generateSchema turns each FLDID32 define into a string element, and gathers
 * defines tagged with a SEQNAME token into a repeating group type. The single shared instance
 * keeps schemaFile, schemaGenerated and the group map between calls, so calls must not overlap.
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

public class ReceiveNotificationParser {

    /**
     * Shared instance; callers go through it because the constructor is private, and all of them
     * share the fields below.
     */
    public static ReceiveNotificationParser INSTANCE = new ReceiveNotificationParser();

    /**
     * Maps a group name to the inner sequence of its "<group>_Item" complexType, so later fields
     * of the same group land in that type; it is emptied in generateSchema's finally block so
     * groups never carry over to the next header.
     */
    private Map<String, Element> elementsBySeqName = new HashMap<String, Element>();

    /**
     * Workspace handle of the XSD being written; it is set only when the Schemas folder exists and
     * is read later by the refresh job.
     */
    private IFile schemaFile = null;

    /**
     * Set false when generateSchema starts and true only after the transform has written the file;
     * parse reads it to pick its final dialog.
     */
    private boolean schemaGenerated = false;



    private ReceiveNotificationParser() {

    }



    public void parse(IProject activeProject, File tuxHeader, Shell shell, boolean forceUpdated) {
        // Base name up to the first dot, e.g. "orders.fml32.h" gives "orders"; it names the output
        // file "orders.xsd" and, through that file name, the target namespace.
        String tuxName = tuxHeader.getName().split("\\.")[0];

        /*
         * Ensure the TuxedoPlugin.xsd exists
         */
        IFolder schemaFolder = activeProject.getFolder("Schemas");
        // TuxedoPlugin.xsd sits directly under Schemas, which is where the relative schemaLocation
        // written by generateSchema points.
        IFile tuxedoPluginXsdFile = schemaFolder.getFile("TuxedoPlugin.xsd");
        if (!tuxedoPluginXsdFile.exists()) {
            // Copied from the plugin classpath; with force set to false the create call does not
            // overwrite, and it is only attempted when the file is missing.
            InputStream fileStream = getClass().getResourceAsStream("/schema/TuxedoPlugin.xsd");
            try {
                tuxedoPluginXsdFile.create(fileStream, false, null);
            } catch (CoreException e) {
                e.printStackTrace();
            }
        }


        IFolder specificSchemaFolder = null;

        /*
         * Create a schema folder in presence of the Schemas folder
         */
        if (schemaFolder.exists()) {
            IFolder tuxedoFolder = schemaFolder.getFolder("Tuxedo");
            if (!tuxedoFolder.exists()) {
                try {
                    tuxedoFolder.create(false, true, null);
                } catch (CoreException e) {
                    e.printStackTrace();
                }
            }

            specificSchemaFolder = tuxedoFolder.getFolder("ReceiveNotification");
            if (!specificSchemaFolder.exists()) {
                try {
                    specificSchemaFolder.create(false, true, null);
                } catch (CoreException e) {
                    e.printStackTrace();
                }
            }

            // The target path is fixed here even though the file itself is written later through
            // java.io rather than the workspace API.
            schemaFile = specificSchemaFolder.getFile(tuxName + ".xsd");
        }

        // getLocation is null when the resource has no local file system location.
        IPath schemaPath = specificSchemaFolder == null ? null : schemaFile.getLocation();
        File schemaFileObject = null;
        if (schemaPath != null) {
            schemaFileObject = schemaPath.toFile();
        }
        // A null location means there is nowhere on disk to write, so the run ends; only a
        // non-forced run reports it to the user.
        if (schemaFileObject == null) {
            if (!forceUpdated) {
                MessageDialog.openError(shell, "Oracle Tuxedo Schema Configuration",
                        "The schema file could not be generated.");
            }
            return;
        }

        // An existing file is always deleted before generation: without asking on a forced run,
        // and only after the user agrees otherwise; declining leaves the old file in place and
        // ends the run.
        if (schemaFileObject.exists()) {

            if (forceUpdated) {
                schemaFileObject.delete();
            } else {
                if (!MessageDialog.openQuestion(shell, "Oracle Tuxedo Schema Configuration",
                        "The XSD files exist already. Do you want to refresh them?")) {
                    return;
                }
                schemaFileObject.delete();
            }
        }

        /*
         * Generate the schema
         */
        generateSchema(tuxHeader, schemaFileObject);

        /*
         * Refresh the schema file
         */
        final IFile jobSchemaFile = schemaFile;
        // The file was written outside the workspace API, so refreshLocal at DEPTH_ZERO (this file
        // only) makes the workspace pick it up; the job runs asynchronously, so the dialog below
        // may appear before the refresh finishes.
        Job refreshJob = new Job("Refresh Tuxedo Schema Job") {

            @Override
            protected IStatus run(IProgressMonitor monitor) {
                try {
                    jobSchemaFile.refreshLocal(IResource.DEPTH_ZERO, null);
                } catch (CoreException e) {
                    e.printStackTrace();
                }
                return Status.OK_STATUS;
            }
        };

        refreshJob.schedule();

        // Forced runs stay silent.
        if (!forceUpdated) {
            // schemaGenerated reflects the generateSchema call just made, because that method
            // resets it to false before doing anything else.
            if (schemaGenerated) {
                MessageDialog.openInformation(shell, "Oracle Tuxedo Schema Configuration",
                        "The schema file have been generated.");
            } else {
                MessageDialog.openError(shell, "Oracle Tuxedo Schema Configuration",
                        "The schema file could not be generated.");
            }
        }
    }

    /**
     * Every failure is printed and swallowed; schemaGenerated tells parse whether the XSD was written.
     */
    private void generateSchema(File tuxHeader, File schemaFile) {
        // Reset first so a failure part way through never leaves the success flag from an earlier
        // run.
        schemaGenerated = false;
        BufferedReader input = null;
        DocumentBuilder documentBuilder = null;
        Document tuxedoNotify = null;
        try {

            documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            tuxedoNotify = documentBuilder.newDocument();

            String xsdURI = "http://www.w3.org/2001/XMLSchema";

            Element schema = tuxedoNotify.createElementNS(xsdURI, "schema");
            schema.setAttribute("elementFormDefault", "unqualified");
            schema.setAttribute("attributeFormDefault", "unqualified");

            // Recovers the header base name from the output name, e.g. "orders.xsd" gives
            // "orders", which becomes the last segment of both the tns prefix and targetNamespace.
            String tuxName = schemaFile.getName().split("\\.")[0];

            schema.setAttribute("xmlns:tns", "http://www.tibco.com/xmlns/tux/" + tuxName);
            schema.setAttribute("targetNamespace", "http://www.tibco.com/xmlns/tux/" + tuxName);
            schema.setAttribute("xmlns:tux", "http://www.tibco.com/namespaces/tnt/plugins/tuxedo");

            Element tuxedopluginimport = tuxedoNotify.createElementNS(xsdURI, "import");
            tuxedopluginimport.setAttribute("namespace", "http://www.tibco.com/namespaces/tnt/plugins/tuxedo");
            // Relative to Schemas/Tuxedo/ReceiveNotification, two levels up is the Schemas folder
            // where parse copied TuxedoPlugin.xsd.
            tuxedopluginimport.setAttribute("schemaLocation", "../../TuxedoPlugin.xsd");

            schema.appendChild(tuxedopluginimport);
            tuxedoNotify.appendChild(schema);

            String requestName = "ReceiveNotificationRequest";

            Element requestElement = tuxedoNotify.createElementNS(xsdURI, "element");
            requestElement.setAttribute("name", requestName);
            requestElement.setAttribute("type", "tns:" + requestName);

            Element requestComplexType = tuxedoNotify.createElementNS(xsdURI, "complexType");
            requestComplexType.setAttribute("name", requestName);

            // Sequence of ReceiveNotificationRequest: ungrouped fields and one wrapper element per
            // group, in header order, with EventName appended last.
            Element requestComplexTypeSequence = tuxedoNotify.createElementNS(xsdURI, "sequence");

            String line = null;
            Element temp = null;

            /*
             * Read in the input file and append all necessary structure to the document
             */
            input = new BufferedReader(new FileReader(tuxHeader));
            // Only lines starting exactly with "#define" count, with no leading whitespace. Each
            // needs a FLDID32 cast, or it is skipped; a fourth token, if any, may name a group.
            while ((line = input.readLine()) != null) {
                if (line.startsWith("#define") && line.contains("(FLDID32)")) {
                    // Whitespace tokens of "#define F_NAME ((FLDID32)167772161) SEQNAME_ORDER" are
                    // "#define", "F_NAME", "((FLDID32)167772161)" and "SEQNAME_ORDER"; token 1 is
                    // the field name.
                    String[] pieces = line.split("\\s+");
                    String fieldName = pieces[1];
                    // The text between the last "(FLDID32)" (9 characters long) and the last ')'
                    // is the id: "((FLDID32)167772161)" gives "167772161". It is copied into
                    // tux:fieldID as it stands, without being parsed as a number.
                    String fieldId = line.substring(line.lastIndexOf("(FLDID32)") + 9, line.lastIndexOf(')'));
                    // Lines with only three tokens get an empty group name, which fails the
                    // SEQNAME test and so makes an ungrouped field.
                    String sequenceName = pieces.length > 3 ? pieces[3] : "";

                    if (sequenceName.startsWith("SEQNAME")) {
                        // Drops "SEQNAME" plus the one separator character after it, so
                        // "SEQNAME_ORDER" becomes the group name "ORDER".
                        sequenceName = sequenceName.substring(8);

                        // Later fields of a group known from this header are only appended to that
                        // group's "_Item" sequence; no new types are made for them.
                        if (elementsBySeqName.containsKey(sequenceName)) {
                            Element sequenceField = elementsBySeqName.get(sequenceName);

                            Element element = tuxedoNotify.createElementNS(xsdURI, "element");
                            element.setAttribute("name", fieldName);
                            element.setAttribute("type", "string");
                            element.setAttribute("tux:fieldID", fieldId);
                            element.setAttribute("minOccurs", "0");

                            sequenceField.appendChild(element);
                        } else {
                            // The first field of a group creates three things: an optional element
                            // "ORDER" of type tns:ORDER in the request sequence, a complexType
                            // ORDER holding an unbounded "item" list of tns:ORDER_Item, and the
                            // ORDER_Item complexType holding this field.
                            Element sequenceElement = tuxedoNotify.createElementNS(xsdURI, "element");
                            sequenceElement.setAttribute("name", sequenceName);
                            sequenceElement.setAttribute("minOccurs", "0");
                            sequenceElement.setAttribute("type", "tns:" + sequenceName);

                            requestComplexTypeSequence.appendChild(sequenceElement);

                            temp = tuxedoNotify.createElementNS(xsdURI, "complexType");
                            temp.setAttribute("name", sequenceName);

                            Element sequenceElementSequence = tuxedoNotify.createElementNS(xsdURI, "sequence");

                            Element secondLevelSequenceElement = tuxedoNotify.createElementNS(xsdURI, "element");
                            secondLevelSequenceElement.setAttribute("name", "item");
                            secondLevelSequenceElement.setAttribute("minOccurs", "0");
                            secondLevelSequenceElement.setAttribute("maxOccurs", "unbounded");
                            secondLevelSequenceElement.setAttribute("type", "tns:" + sequenceName + "_Item");

                            sequenceElementSequence.appendChild(secondLevelSequenceElement);

                            temp.appendChild(sequenceElementSequence);

                            schema.appendChild(temp);

                            // temp is reused: the ORDER type has already been appended to the
                            // schema, so the variable now holds the new "_Item" type.
                            temp = tuxedoNotify.createElementNS(xsdURI, "complexType");
                            temp.setAttribute("name", sequenceName + "_Item");

                            Element finalSequenceElement = tuxedoNotify.createElementNS(xsdURI, "sequence");

                            Element dataElement = tuxedoNotify.createElementNS(xsdURI, "element");
                            dataElement.setAttribute("name", fieldName);
                            dataElement.setAttribute("type", "string");
                            dataElement.setAttribute("tux:fieldID", fieldId);
                            dataElement.setAttribute("minOccurs", "0");

                            finalSequenceElement.appendChild(dataElement);

                            temp.appendChild(finalSequenceElement);

                            schema.appendChild(temp);

                            // The inner sequence is stored, not the complexType, so later group
                            // members go straight into the item's sequence.
                            elementsBySeqName.put(sequenceName, finalSequenceElement);
                        }
                    } else {
                        // An ungrouped field becomes an optional string element directly in the
                        // request sequence.
                        Element htmlElement = tuxedoNotify.createElementNS(xsdURI, "element");
                        htmlElement.setAttribute("name", fieldName);
                        htmlElement.setAttribute("type", "string");
                        htmlElement.setAttribute("tux:fieldID", fieldId);
                        htmlElement.setAttribute("minOccurs", "0");

                        requestComplexTypeSequence.appendChild(htmlElement);
                    }
                }
            }

            // EventName is always added after every field read from the header, so it is the last
            // element of the request.
            Element eventNameElement = tuxedoNotify.createElementNS(xsdURI, "element");
            eventNameElement.setAttribute("name", "EventName");
            eventNameElement.setAttribute("type", "string");
            eventNameElement.setAttribute("minOccurs", "0");

            requestComplexTypeSequence.appendChild(eventNameElement);

            requestComplexType.appendChild(requestComplexTypeSequence);

            // The request element and its type are appended after all group types, so they come
            // last in the written schema, after the import and the group definitions.
            schema.appendChild(requestElement);
            schema.appendChild(requestComplexType);


            /*
             * Save the XSD file
             */

            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // The xml.apache.org key sets four spaces per level; INDENT on its own does not fix
            // the indent width.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(tuxedoNotify), new StreamResult(schemaFile));
            // Reached only after the file has been written, so any earlier exception leaves the
            // flag false and parse shows the error dialog.
            schemaGenerated = true;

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
            // The map holds elements of this document; clearing it here, on success or failure,
            // keeps the next header from appending to a discarded DOM.
            elementsBySeqName.clear();
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
