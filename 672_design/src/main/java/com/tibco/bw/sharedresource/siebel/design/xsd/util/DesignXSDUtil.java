/*
 * Builds XML Schema documents with the JAXP DOM API from a Siebel repository model and writes them
 * as .xsd files into a BO or IO subfolder of the Eclipse workspace. The constructor only stores
 * the editor file name, the model object and the parent folder. generateXSD casts the model to
 * SblBizRepo, resets the shared counter and walks each repository. For each object it builds a
 * fresh DOM document per schema kind through a createXxxSchemaRoot method, fills it with a header
 * method plus the recursive generate methods, serializes it with createFile, and then schedules a
 * workspace refresh. Every builder shares the doc field and one of seven root elements, so each
 * root call must come before its header call, and createFile must run before the next root call
 * replaces doc.
 */
package com.tibco.bw.sharedresource.siebel.design.xsd.util;

import com.tibco.bw.palette.siebel.sblcom.SblAbstractRepo;
import com.tibco.bw.palette.siebel.sblcom.SblAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblFieldDataType;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.impl.SblBusCompAttributeImpl;
import com.tibco.bw.palette.siebel.sblcom.impl.SblBusCompImpl;
import com.tibco.bw.palette.siebel.sblcom.impl.SblIntCompAttributeImpl;
import com.tibco.bw.palette.siebel.sblcom.impl.SblIntCompImpl;
import com.tibco.bw.palette.siebel.sblcom.impl.SblMvlImpl;
import com.tibco.bw.palette.siebel.sblcom.utils.NCNameUtils;
import com.tibco.bw.sharedresource.siebel.model.helper.SiebelConstants;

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
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Utility class to generate the XSD files for the Business Objects and<br>
 * Integration Objects in the design mode.
 *
 */
public class DesignXSDUtil implements SiebelConstants {
    /**
     * The DOM document being built right now. Every createXxxSchemaRoot call replaces it, and
     * createFile serializes whatever it holds at the moment it is called, so only one schema can
     * be open at a time.
     */
    private Document doc;
    /**
     * Schema element of the design input document; addElementToRoot selects it with the key
     * "root".
     */
    private Element root;

    /**
     * Workspace handles for the up to seven .xsd files of the object currently being processed.
     * They are resolved again from fileFolder on every pass of the content loop and turned into
     * java.io.File targets through getLocation.
     */
    private IFile inputFile;
    private IFile outputFile;
    private IFile outputQueryFile;
    private IFile outputWorkflowFile;
    private IFile inputRuntimeFile;
    private IFile sblEventProcessFile;
    private IFile sblEventInvocationFile;

    /**
     * Editor file name given to the constructor; it becomes the first part of the folder segment
     * of every target namespace, followed by "/BO/" or "/IO/".
     */
    private String siebelEditorFileName;

    /**
     * Model root; createXsdFiles casts it to SblBizRepo, so any other type fails there with a
     * ClassCastException.
     */
    private EObject object;

    /**
     * Filesystem targets handed to the Transformer. When getLocation returns null, the matching
     * field keeps the value it had from an earlier pass.
     */
    private File inXsdFile = null;
    private File outXsdFile = null;
    private File outQueryXsdFile = null;
    private File outWorkflowXsdFile = null;
    private File inRTXSDFile = null;
    private File sblEventProcessXSDFile = null;
    private File sblEventInvocationXSDFile = null;
    /**
     * BO or IO subfolder chosen per repository in createXSDFile; for a repository whose name
     * matches neither, it keeps its previous value.
     */
    private IFolder fileFolder;
    /**
     * Parent folder given to the constructor; the BO and IO subfolders are created under it, and
     * it is the folder refreshed after each object.
     */
    private IFolder sblEditorFolderName;

    /**
     * fileName is the escaped display name of the current object; each other name adds a fixed
     * suffix to it. Each name serves both as the .xsd file name and as the last segment of that
     * schema's target namespace.
     */
    private String fileName;
    private String oFileName;
    private String sblEventProcessFileName;
    private String sblEventInvocationFileName;
    private String oQueryFileName;
    private String oWorkflowFileName;
    private String runtimeInputFileName;

    /**
     * Schema elements of the other six document kinds, each set by its own createXxxSchemaRoot
     * method and reached through the matching addElementToRoot key.
     */
    private Element oRoot;
    private Element oQRoot;
    private Element oWfRoot;
    private Element inputRTRoot;
    private Element sblEventProcessRoot;
    private Element sblEventInvocationRoot;

    /**
     * Shared sequence used to give nested complex types distinct names such as c3_ContactType or
     * item3_Type. It is reset only in createXsdFiles, so numbering keeps rising across objects and
     * across schema kinds within one run.
     */
    private long counter = 0;

    /**
     * Only stores its arguments; the model is not read and no file is touched until generateXSD is
     * called.
     */
    public DesignXSDUtil(String fileName, EObject object, IFolder fileFolder) {
        this.siebelEditorFileName = fileName;
        this.object = object;
        this.sblEditorFolderName = fileFolder;
    }

    /**
     * Single public entry point; runs the whole generation pass synchronously, except for the
     * folder refresh, which is scheduled as a background job.
     */
    public void generateXSD() {
        createXsdFiles();
    }

    /**
     * Create the XSD File based on BO/IO
     *
     * @param sblBusObjRepo
     */
    private void createXSDFile(SblAbstractRepo sblBusObjRepo) {
        // Check if folderFile exists in eclipse; if not present create one
        if ("Business Objects".equalsIgnoreCase(sblBusObjRepo.getName())) {
            // A repository named "Business Objects" (matched case-insensitively) writes into the
            // BO subfolder of the editor folder.
            this.fileFolder = this.sblEditorFolderName.getFolder("BO");
            if (!this.fileFolder.exists()) {
                try {
                    // create(false, true, null) is not forced, is marked local and has no progress
                    // monitor; a CoreException is printed and generation continues with the folder
                    // handle.
                    this.fileFolder.create(false, true, null);
                } catch (CoreException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // BO - end
        else if ("Integration Objects".equalsIgnoreCase(sblBusObjRepo.getName())) {
            // A repository named "Integration Objects" (matched case-insensitively) writes into
            // the IO subfolder instead.
            this.fileFolder = this.sblEditorFolderName.getFolder("IO");
            if (!this.fileFolder.exists()) {
                try {
                    this.fileFolder.create(false, true, null);
                } catch (CoreException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Each entry of the repository yields its own set of schema files, each written and closed
        // before the next entry starts.
        EList<SblBizBase> contents = sblBusObjRepo.getContents();
        for (SblBizBase sblBizBase : contents) {
            String displayName = sblBizBase.getDisplay();

            // The escaped display name is the base for every file name and namespace segment of
            // this entry.
            displayName = NCNameUtils.escapeObjectName(displayName);

            fileName = displayName;
            // For an escaped name Account, these lines produce AccountOutput,
            // AccountSiebelEventProcess, AccountSiebelEventInvocation, AccountOutputQuery and
            // AccountOutputWorkflow.
            oFileName = fileName + "Output";
            sblEventProcessFileName = fileName + "SiebelEventProcess";
            sblEventInvocationFileName = fileName + "SiebelEventInvocation";
            oQueryFileName = fileName + "OutputQuery";
            oWorkflowFileName = fileName + "OutputWorkflow";
            // Any whitespace left after escaping is removed before "Runtime" is appended; for
            // example, "My Account" would become "MyAccountRuntime".
            runtimeInputFileName = displayName.replaceAll("\\s", "") + "Runtime";

            // getFile only builds handles; nothing is created until createFile writes through the
            // java.io.File obtained from getLocation.
            this.inputFile = this.fileFolder.getFile(this.fileName + ".xsd");
            this.outputFile = this.fileFolder.getFile(this.oFileName + ".xsd");
            this.sblEventProcessFile = this.fileFolder.getFile(this.sblEventProcessFileName + ".xsd");
            this.sblEventInvocationFile = this.fileFolder.getFile(this.sblEventInvocationFileName + ".xsd");
            this.outputQueryFile = this.fileFolder.getFile(this.oQueryFileName + ".xsd");
            this.outputWorkflowFile = this.fileFolder.getFile(this.oWorkflowFileName + ".xsd");
            this.inputRuntimeFile = this.fileFolder.getFile(this.runtimeInputFileName + ".xsd");

            // Delete the previous input file if it exists

            IPath inXsdPath = this.inputFile.getLocation();
            // IResource.getLocation can return null when the local location cannot be determined;
            // the existing file is then looked up through whatever inXsdFile already held.
            if (inXsdPath != null) {
                inXsdFile = inXsdPath.toFile();
            }
            // An existing schema is deleted before it is rewritten; the boolean result of delete
            // is ignored.
            if (inXsdFile.exists()) {
                inXsdFile.delete();
            }

            IPath inRTXsdPath = this.inputRuntimeFile.getLocation();
            if (inRTXsdPath != null) {
                inRTXSDFile = inRTXsdPath.toFile();
            }
            if (inRTXSDFile.exists()) {
                inRTXSDFile.delete();
            }

            // Integration components get the IO namespace folder and a SiebelMessage wrapper;
            // everything else gets the BO folder and a header named after the object.
            if (sblBizBase instanceof SblIntCompImpl) {
                createSchemaRoot(this.siebelEditorFileName + "/IO/");
                generateInputXSDIOHeader(sblBizBase);
            } else {
                createSchemaRoot(this.siebelEditorFileName + "/BO/");
                generateInputXSDBOHeader(sblBizBase);
            }
            // Writes this.doc, which createSchemaRoot replaced just above. Moving this call after
            // the next root call would write the wrong document.
            createFile(this.inXsdFile);

            // Input Runtime

            if (sblBizBase instanceof SblIntCompImpl) {
                // Both branches use the same runtime header builder; only the folder segment of
                // the namespace differs.
                createInputRTSchemaRoot(this.siebelEditorFileName + "/IO/");
                generateInputRuntimeXSDBOHeader(sblBizBase);
            } else {
                createInputRTSchemaRoot(this.siebelEditorFileName + "/BO/");
                generateInputRuntimeXSDBOHeader(sblBizBase);
            }
            // Serializes the runtime document now, because the next createXxxSchemaRoot call
            // discards it.
            createFile(this.inRTXSDFile);

            // Output as Query

            if (!(sblBizBase instanceof SblIntCompImpl)) {
                IPath outQueryXsdPath = this.outputQueryFile.getLocation();
                if (outQueryXsdPath != null) {
                    outQueryXsdFile = outQueryXsdPath.toFile();
                }
                if (outQueryXsdFile.exists()) {
                    outQueryXsdFile.delete();
                }
                // Creates the query root, fills it with the header and the recursive query
                // builder, then writes it to the OutputQuery file.
                createOutputQuerySchemaRoot(this.siebelEditorFileName + "/BO/");
                generateOutputQueryXsdBOHeader(sblBizBase);
                createFile(this.outQueryXsdFile);
            }
            // Output /Query End
            // Output

            IPath outXsdPath = this.outputFile.getLocation();
            // Same delete-then-write pattern as the input file, for the Output schema that both
            // object kinds receive.
            if (outXsdPath != null) {
                outXsdFile = outXsdPath.toFile();
            }

            if (outXsdFile.exists()) {
                outXsdFile.delete();
            }

            // The IO output wraps data in SiebelMessageType with a PrimaryRowId field; the BO
            // output is a flat item list with only an Id field.
            if (sblBizBase instanceof SblIntCompImpl) {
                createOutputSchemaRoot(this.siebelEditorFileName + "/IO/");
                generateOutputXsdIOHeader(sblBizBase);
            } else {
                createOutputSchemaRoot(this.siebelEditorFileName + "/BO/");
                generateOutputXsdBOHeader(sblBizBase);
            }

            createFile(this.outXsdFile);
            // Output End

            // Workflow output, only for Integration Objects
            if (sblBizBase instanceof SblIntCompImpl) {
                // The workflow output schema is built only for integration components and goes to
                // the OutputWorkflow file.
                IPath outWorkflowXsdPath = this.outputWorkflowFile.getLocation();
                if (outWorkflowXsdPath != null) {
                    outWorkflowXsdFile = outWorkflowXsdPath.toFile();
                }

                if (outWorkflowXsdFile.exists()) {
                    outWorkflowXsdFile.delete();
                }
                createOutputWorkdflowSchemaRoot(this.siebelEditorFileName + "/IO/");
                generateOutputXsdIOWorkflow(sblBizBase);
                createFile(this.outWorkflowXsdFile);
            }
            // sbl EventProcess
            IPath sblEventProcessFilePath = this.sblEventProcessFile.getLocation();
            // Unlike the other files, no existing event file is deleted here; the Transformer
            // writes over the file at this path directly.
            if (sblEventProcessFilePath != null) {
                sblEventProcessXSDFile = sblEventProcessFilePath.toFile();
            }

            // The event-process schema is built for both kinds; only the namespace folder segment
            // is chosen here.
            if (sblBizBase instanceof SblIntCompImpl) {
                createOutputSiebelEventProcessSchemaRoot(this.siebelEditorFileName + "/IO/");
            } else {
                createOutputSiebelEventProcessSchemaRoot(this.siebelEditorFileName + "/BO/");
            }

            // This header handles both kinds itself, choosing a ListOf element for integration
            // components or an element named after the object otherwise.
            generateOutputSiebelEventProcess(sblBizBase);
            createFile(this.sblEventProcessXSDFile);
            // sbl EventInvocation
            IPath sblEventInvocationFilePath = this.sblEventInvocationFile.getLocation();
            // Event invocation follows the same steps as event process, with its own root and
            // file.
            if (sblEventInvocationFilePath != null) {
                sblEventInvocationXSDFile = sblEventInvocationFilePath.toFile();
            }

            if (sblBizBase instanceof SblIntCompImpl) {
                createOutputSiebelEventInvocationSchemaRoot(this.siebelEditorFileName + "/IO/");
            } else {
                createOutputSiebelEventInvocationSchemaRoot(this.siebelEditorFileName + "/BO/");
            }

            // Adds UniqueData to the event fields and then builds the same nested component types
            // as event process.
            generateOutputSiebelEventInvocation(sblBizBase);
            createFile(this.sblEventInvocationXSDFile);

            // Files are written through java.io, so the workspace must be refreshed for Eclipse to
            // see them. One refresh job of the parent folder is scheduled for each object.
            refresh(this.sblEditorFolderName);
        }
    }

    private void createXsdFiles() {
        // The model handed to the constructor must be an SblBizRepo; its repositories are
        // processed in the order getRepos returns them.
        SblBizRepo sblBizRepo = (SblBizRepo) this.object;
        // Resetting once per run means type numbers restart at 0 for each generateXSD call but
        // keep rising across repositories and objects within it.
        resetCounter();
        for (SblAbstractRepo sblBusObjRepo : sblBizRepo.getRepos()) {
            createXSDFile(sblBusObjRepo);
        }

    }

    /**
     * Main method to create file in workspace
     *
     * @param xsdFile
     */
    private void createFile(File xsdFile) {
        // A new TransformerFactory and Transformer are made for every file; the identity transform
        // copies the DOM tree unchanged into the file.
        try {
            TransformerFactory traFactory = TransformerFactory.newInstance();
            Transformer tran = traFactory.newTransformer();
            // Apache-specific output property that sets four-space indentation; it only takes
            // effect together with the INDENT setting on the next line.
            tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
            tran.setOutputProperty(OutputKeys.INDENT, "yes");
            DOMSource domSource = new DOMSource(this.doc);

            // Serializes whatever this.doc currently holds, so the caller must pass the file that
            // belongs to the most recently created root.
            tran.transform(domSource, new StreamResult(xsdFile));
        } catch (TransformerException ex) {
            // A TransformerException is printed and not rethrown, so generation moves on to the
            // next schema.
            ex.printStackTrace();
        }
    }

    /**
     * Refresh the folder
     */
    private void refresh(final IFolder uniqueFolder) {
        // Runs refreshLocal outside the caller's thread. The job reports OK_STATUS even when the
        // refresh throws, after printing the stack trace.
        Job job = new Job("Refresh File Schema Job") {
            @Override
            protected IStatus run(IProgressMonitor monitor) {
                try {
                    // DEPTH_INFINITE also covers the BO and IO subfolders and every .xsd file
                    // inside them.
                    uniqueFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
                } catch (CoreException ex) {
                    ex.printStackTrace();
                }
                return Status.OK_STATUS;
            }
        };
        // schedule returns at once, so generateXSD can finish before the workspace shows the new
        // files.
        job.schedule();
    }

    /**
     * Logic to generate the nodes in the XSD for the Input Based on Business object
     */
    private void generateInputXSDBOHeader(SblBizBase sblBizBase) {
        // Uses the model name; the runtime variant below uses the display value for the same
        // spots.
        String objectName = sblBizBase.getName();

        // The only global element, ActivityInput, typed by the ActivityInputType complex type
        // built next in the same schema.
        Element firstEle = createFirstInputElement("ActivityInput", "tns:ActivityInputType");
        this.root.appendChild(firstEle);
        Element firstComplexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
        firstComplexElem.setAttribute("name", "ActivityInputType");
        Element seqElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
        // The object element is mandatory (minOccurs 1) only when the top entry is an SblBusComp;
        // otherwise it is optional.
        String minOccurance = "0";
        if (sblBizBase instanceof SblBusComp) {
            minOccurance = "1";
        }
        // The element type name is built from the escaped object name plus "Type", which must
        // match the complex type that generateInputXSDBO defines for this entry.
        addComplexChildElement(seqElem, objectName, "tns:" + NCNameUtils.escapeXMLName(objectName) + "Type", minOccurance);

        firstComplexElem.appendChild(seqElem);
        this.root.appendChild(firstComplexElem);

        // Complex Nodes Generation
        Element complexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
        // Passed to generateInputXSDBO as the parent. That method attaches it only in its
        // non-primary branches; a primary business component builds its own complexType with this
        // same name.
        complexElem.setAttribute("name", NCNameUtils.escapeXMLName(objectName) + "Type");

        generateInputXSDBO(complexElem, sblBizBase, "root");
    }

    /**
     * Logic to generate the nodes-Runtime in the XSD for the Input Based on Business object
     */
    private void generateInputRuntimeXSDBOHeader(SblBizBase sblBizBase) {
        // Uses the display value rather than the name, so the element and its type follow the
        // display text of the object.
        String objectName = sblBizBase.getDisplay();

        Element firstEle = createFirstInputElement("ActivityInput", "tns:ActivityInputType");
        this.inputRTRoot.appendChild(firstEle);
        Element firstComplexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
        firstComplexElem.setAttribute("name", "ActivityInputType");
        Element seqElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
        String minOccurance = "0";
        if (sblBizBase instanceof SblBusComp) {
            minOccurance = "1";
        }
        addComplexChildElement(seqElem, objectName, "tns:" + NCNameUtils.escapeXMLName(objectName) + "Type", minOccurance);

        firstComplexElem.appendChild(seqElem);
        this.inputRTRoot.appendChild(firstComplexElem);

        // Complex Nodes Generation
        Element complexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
        // Becomes the parent of the flat runtime tree; generateInputRuntimeXsd adds the attribute
        // elements to it and attaches it to inputRTRoot.
        complexElem.setAttribute("name", NCNameUtils.escapeXMLName(objectName) + "Type");

        // The "inputRTRoot" key sends every type made during the recursion into the runtime
        // schema.
        generateInputRuntimeXsd(complexElem, sblBizBase, "inputRTRoot");
    }

    /**
     * Logic to generate the nodes in the XSD for Output -As Query Based on Business Object
     */
    private void generateOutputQueryXSDBO(Element parent, SblBizBase sblBizBase, String rootElement) {
        // True only for a primary component; it decides whether the field container is named
        // plainly itemType or numbered item<n>_Type.
        boolean flag = false;

        String name = sblBizBase.getName();
        Element seqElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
        if (sblBizBase instanceof SblBusCompImpl) {
            SblBusCompImpl busComobj = (SblBusCompImpl) sblBizBase;
            // A primary component defines <name>Type as an unbounded list of item elements of the
            // shared itemType.
            if (busComobj.isPrimary()) {
                Element complexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
                complexElem.setAttribute("name", NCNameUtils.escapeXMLName(name) + "Type");
                seqElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
                addComplexChildElement(seqElem, "item", "tns:itemType", "0", "unbounded");
                complexElem.appendChild(seqElem);
                addElementToRoot(complexElem, rootElement);
                flag = true;
            } else {
                Element complexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
                // The name c<n>_<name>Type uses the same counter value that the parent wrote at
                // the call site, since the counter rises just before the recursive call. For
                // example, with counter 3 and child Contact, the parent references
                // tns:c3_ContactType and this line defines c3_ContactType.
                complexElem.setAttribute("name", "c" + getCounter() + "_" + NCNameUtils.escapeXMLName(sblBizBase.getName()) + "Type");
                seqElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
                // The item type is numbered with the same counter, for example item3_Type, and is
                // defined further down before any grandchild raises the counter.
                addComplexChildElement(seqElem, "item", "tns:" + "item" + getCounter() + "_" + "Type", "0", "unbounded");
                complexElem.appendChild(seqElem);
                addElementToRoot(complexElem, rootElement);
            }
        }

        else if (sblBizBase instanceof SblMvlImpl) {
            SblMvlImpl busComobj = (SblMvlImpl) sblBizBase;
            // Multi-value links follow the same primary and non-primary naming as business
            // components.
            if (busComobj.isPrimary()) {
                Element complexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
                complexElem.setAttribute("name",NCNameUtils.escapeXMLName(name) + "Type");
                seqElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
                addComplexChildElement(seqElem, "item", "tns:itemType", "0", "unbounded");
                complexElem.appendChild(seqElem);
                addElementToRoot(complexElem, rootElement);
                flag = true;
            } else {
                Element complexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
                complexElem.setAttribute("name", "c" + getCounter() + "_" + NCNameUtils.escapeXMLName(sblBizBase.getName()) + "Type");
                seqElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
                addComplexChildElement(seqElem, "item", "tns:" + "item" + getCounter() + "_" + "Type", "0", "unbounded");
                complexElem.appendChild(seqElem);
                addElementToRoot(complexElem, rootElement);
            }
        }

        // Collects one optional element for each used attribute, plus one element for each child
        // component; an xs:all group allows these in any order.
        Element allElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");

        if (sblBizBase instanceof SblBusCompImpl) {
            SblBusCompImpl busComobj = (SblBusCompImpl) sblBizBase;
            EList<SblAttribute> attributeList = busComobj.getAttributes();
            for (SblAttribute sblAttribute : attributeList) {
                if (sblAttribute instanceof SblBusCompAttributeImpl) {
                    SblBusCompAttributeImpl busCompAttr = (SblBusCompAttributeImpl) sblAttribute;
                    // Only attributes flagged isUse become fields, each optional with maxOccurs 1.
                    if (busCompAttr.isUse()) {
                        String minOccur = "0";
                        String eleName = busCompAttr.getName();
                        // The four-argument overload with a data type maps every Siebel type to
                        // string.
                        addChildElement(allElem, eleName, minOccur, busCompAttr.getType());
                    }
                }
            }
        }

        else if (sblBizBase instanceof SblMvlImpl) {
            SblMvlImpl busComobj = (SblMvlImpl) sblBizBase;
            EList<SblAttribute> attributeList = busComobj.getAttributes();
            for (SblAttribute sblAttribute : attributeList) {
                if (sblAttribute instanceof SblBusCompAttributeImpl) {
                    SblBusCompAttributeImpl busCompAttr = (SblBusCompAttributeImpl) sblAttribute;
                    if (busCompAttr.isUse()) {
                        String minOccur = "0";
                        String eleName = busCompAttr.getName();
                        addChildElement(allElem, eleName, minOccur, busCompAttr.getType());
                    }
                }
            }
        }

        Element itemComplexElem;
        // Defined here, before the child loop raises the counter, so the numbered name matches the
        // reference written in this component's own list type.
        if (flag) {
            itemComplexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
            itemComplexElem.setAttribute("name", "itemType");
        } else {
            itemComplexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
            itemComplexElem.setAttribute("name", "item" + getCounter() + "_" + "Type");
        }
        // Each child component raises the counter, adds an element named by its display value and
        // typed c<n>_<name>Type, and then recurses to define that type.
        for (SblBizBase biz : sblBizBase.getContents()) {
            if (biz instanceof SblBizCompBase) {
                increamentCounter();
                Element childcomplexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
                String childObjectName = biz.getName();
                String nameEle = biz.getDisplay();
                addChildElement(allElem, nameEle, "0", "tns:" + "c" + getCounter() + "_" + NCNameUtils.escapeXMLName(childObjectName) + "Type");
                itemComplexElem.appendChild(allElem);
                // A DOM node has only one parent, so repeated appendChild calls of the same item
                // type only move it; it ends up once in the schema, after the types of its
                // children.
                addElementToRoot(itemComplexElem,rootElement);
                generateOutputQueryXSDBO(childcomplexElem, (SblBizCompBase) biz, rootElement);
            }
        }
        itemComplexElem.appendChild(allElem);
        // Also covers components that have no child components, where the loop body never ran.
        addElementToRoot(itemComplexElem, rootElement);
    }

    /**
     * Logic to generate the nodes In put Based on Business Object and Integration Object
     */
    private void generateInputXSDBO(Element parent, SblBizBase sblBizBase, String rootElement) {

        // Shared by the input, output, workflow and event schemas; the rootElement key decides
        // which document receives the types it creates.
        String name = sblBizBase.getName();
        boolean flag = false;
        Element seqElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
        // The check is against the SblIntComp interface, but the cast is to SblIntCompImpl, so
        // integration components must be that implementation.
        if (sblBizBase instanceof SblIntComp) {
            SblIntCompImpl sblIntComp = (SblIntCompImpl) sblBizBase;
            if (sblIntComp.isPrimary()) {
                // The list wrapper is named after the integration object, for example
                // ListOfAccount, with type ListOfAccountType.
                String nameEle = "ListOf" + sblIntComp.getIntObjName();
                // Only the input schema adds the ListOf element to the SiebelMessageType parent
                // here. The output and workflow builders add it themselves, and the event builders
                // add it to ActivityOutputType, so doing it again for them would duplicate it.
                if(rootElement.equals("root"))
                {
                    addChildElement(seqElem, nameEle, "0","tns:" + NCNameUtils.escapeXMLName(nameEle) + "Type");
                    parent.appendChild(seqElem);
                    addElementToRoot(parent, rootElement);
                }
                // Defines ListOf<obj>Type holding one optional element named after the component,
                // typed <component>Type.
                Element complexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
                complexElem.setAttribute("name", NCNameUtils.escapeXMLName(nameEle) + "Type");
                seqElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
                addChildElement(seqElem, name, "0","tns:" + NCNameUtils.escapeXMLName(name) + "Type");
                complexElem.appendChild(seqElem);
                addElementToRoot(complexElem, rootElement);
                // Defines <component>Type as an unbounded list of items of the shared itemType,
                // like a primary business component.
                complexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
                complexElem.setAttribute("name", NCNameUtils.escapeXMLName(name) + "Type");
                seqElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
                addComplexChildElement(seqElem, "item", "tns:itemType", "0", "unbounded");
                complexElem.appendChild(seqElem);
                addElementToRoot(complexElem, rootElement);
                flag = true;
            } else {
                // A non-primary component fills the parent complexType that its caller already
                // named (Contact2Type or c2_ContactType) with an unbounded list of item<n>_Type.
                seqElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
                addComplexChildElement(seqElem, "item", "tns:" + "item" + getCounter() + "_" + "Type", "0", "unbounded");
                parent.appendChild(seqElem);
                addElementToRoot(parent, rootElement);
            }
        }

        else if (sblBizBase instanceof SblBusCompImpl) {
            SblBusCompImpl busComobj = (SblBusCompImpl) sblBizBase;
            // A primary business component needs no ListOf wrapper; it defines <name>Type
            // directly.
            if (busComobj.isPrimary()) {
                Element complexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
                complexElem.setAttribute("name", NCNameUtils.escapeXMLName(name) + "Type");
                seqElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
                addComplexChildElement(seqElem, "item", "tns:itemType", "0", "unbounded");
                complexElem.appendChild(seqElem);
                addElementToRoot(complexElem, rootElement);

                flag = true;
            } else {
                seqElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
                addComplexChildElement(seqElem, "item", "tns:" + "item" + getCounter() + "_" + "Type", "0", "unbounded");
                parent.appendChild(seqElem);
                addElementToRoot(parent, rootElement);
            }
        }

        else if (sblBizBase instanceof SblMvlImpl) {
            // Multi-value links always take the non-primary path, whatever their primary flag is.
            seqElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
            addComplexChildElement(seqElem, "item", "tns:" + "item" + getCounter() + "_" + "Type", "0", "unbounded");
            parent.appendChild(seqElem);
            addElementToRoot(parent, rootElement);
        }

        Element complexElem = null;

        Element itemComplexElem;

        // Named with the same counter value as the reference written in the branch above, so the
        // two match.
        if (flag) {
            itemComplexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
            itemComplexElem.setAttribute("name", "itemType");
        } else {
            itemComplexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
            itemComplexElem.setAttribute("name", "item" + getCounter() + "_" + "Type");
        }
        Element allElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");

        // Business components and multi-value links accept only SblBusCompAttributeImpl
        // attributes, and integration components accept only SblIntCompAttributeImpl; attributes
        // of other types are skipped.
        if (sblBizBase instanceof SblBusCompImpl) {
            SblBusCompImpl busComobj = (SblBusCompImpl) sblBizBase;
            EList<SblAttribute> attributeList = busComobj.getAttributes();
            for (SblAttribute sblAttribute : attributeList) {
                if (sblAttribute instanceof SblBusCompAttributeImpl) {
                    SblBusCompAttributeImpl busCompAttr = (SblBusCompAttributeImpl) sblAttribute;
                    if (busCompAttr.isUse()) {
                        String minOccur = "0";
                        addChildElement(allElem, busCompAttr.getName(), minOccur, busCompAttr.getType());
                    }
                }
            }
        }

        else if (sblBizBase instanceof SblIntCompImpl) {
            SblIntCompImpl intComobj = (SblIntCompImpl) sblBizBase;
            EList<SblAttribute> attributeList = intComobj.getAttributes();
            for (SblAttribute sblAttribute : attributeList) {
                if (sblAttribute instanceof SblIntCompAttributeImpl) {
                    SblIntCompAttributeImpl busCompAttr = (SblIntCompAttributeImpl) sblAttribute;
                    if (busCompAttr.isUse()) {
                        String minOccur = "0";
                        addChildElement(allElem, busCompAttr.getName(), minOccur, busCompAttr.getType());
                    }
                }
            }
        }

        else if (sblBizBase instanceof SblMvlImpl) {
            SblMvlImpl busComobj = (SblMvlImpl) sblBizBase;
            EList<SblAttribute> attributeList = busComobj.getAttributes();
            for (SblAttribute sblAttribute : attributeList) {
                if (sblAttribute instanceof SblBusCompAttributeImpl) {
                    SblBusCompAttributeImpl busCompAttr = (SblBusCompAttributeImpl) sblAttribute;
                    if (busCompAttr.isUse()) {
                        String minOccur = "0";
                        addChildElement(allElem, busCompAttr.getName(), minOccur, busCompAttr.getType());
                    }
                }
            }
        }

        // Each nested component raises the counter once before its names are built. All three
        // names built below read the same value, and the recursive call reads it again before any
        // grandchild changes it.
        for (SblBizBase biz : sblBizBase.getContents()) {
            if (biz instanceof SblBizCompBase) {
                increamentCounter();
                String childObjectName = biz.getName();
                Element childcomplexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");

                // Business-component and multi-value-link children are referenced as
                // <name><n>Type. For example, Contact at counter 2 gives the element typed
                // tns:Contact2Type and a child complexType named Contact2Type.
                if ((biz instanceof SblBusCompImpl) || (biz instanceof SblMvlImpl)) {
                    String nameEle = biz.getDisplay();
                    addChildElement(allElem, nameEle, "0", "tns:" + NCNameUtils.escapeXMLName(childObjectName) + getCounter() + "Type");
                    itemComplexElem.appendChild(allElem);
                    addElementToRoot(itemComplexElem, rootElement);
                    childcomplexElem.setAttribute("name", NCNameUtils.escapeXMLName(childObjectName) + getCounter() + "Type");
                } else {
                    // Integration-component children get a ListOf wrapper. For example, display
                    // Contact, name Contact and counter 2 give ListOfContact typed
                    // ListOfContactType, which holds Contact typed tns:c2_ContactType.
                    String nameEle = "ListOf" + biz.getDisplay();
                    addChildElement(allElem, nameEle, "0", "tns:" + NCNameUtils.escapeXMLName(nameEle) + "Type");
                    itemComplexElem.appendChild(allElem);
                    addElementToRoot(itemComplexElem, rootElement);
                    complexElem = null;
                    complexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
                    complexElem.setAttribute("name", NCNameUtils.escapeXMLName(nameEle) + "Type");
                    seqElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
                    addComplexChildElement(seqElem, childObjectName ,"tns:" + "c" + getCounter() + "_" +NCNameUtils.escapeXMLName(childObjectName) +  "Type", "0");
                    complexElem.appendChild(seqElem);
                    addElementToRoot(complexElem, rootElement);
                    // The child complexType takes the c<n>_ name referenced just above, so the
                    // recursive call fills the type that the wrapper points to.
                    childcomplexElem.setAttribute("name", "c" + getCounter() + "_" + NCNameUtils.escapeXMLName(childObjectName) + "Type");
                }

                // The recursive call attaches childcomplexElem in its non-primary branch and
                // defines item<n>_Type with the same counter value.
                generateInputXSDBO(childcomplexElem, (SblBizCompBase) biz, rootElement);
            }
        }
        // Covers components without nested components; for the others this only moves the already
        // attached item type to the end of the schema.
        itemComplexElem.appendChild(allElem);
        addElementToRoot(itemComplexElem,rootElement);
    }

    /**
     * Logic to generate the nodes Runtime Input Based on Business Object and Integration Object
     */
    private void generateInputRuntimeXsd(Element parent, SblBizBase sblBizBase, String rootElement) {
        // Runtime schemas are flat per component: one xs:all holding an element with full metadata
        // for each used attribute, and one element for each nested component.
        Element allElementRTInput = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");

        if (sblBizBase instanceof SblBusCompImpl) {
            SblBusCompImpl busComobj = (SblBusCompImpl) sblBizBase;
            EList<SblAttribute> attributeList = busComobj.getAttributes();
            for (SblAttribute sblAttribute : attributeList) {
                if (sblAttribute instanceof SblBusCompAttributeImpl) {
                    SblBusCompAttributeImpl busCompAttr = (SblBusCompAttributeImpl) sblAttribute;
                    if (busCompAttr.isUse()) {
                        // Business-component and multi-value-link attributes use the BO metadata
                        // writer; integration attributes use the IO writer below.
                        addAttriToInputXsdBO(busCompAttr, allElementRTInput);
                    }
                }
            }
        } else if (sblBizBase instanceof SblIntCompImpl) {
            SblIntCompImpl intComobj = (SblIntCompImpl) sblBizBase;
            EList<SblAttribute> attributeList = intComobj.getAttributes();
            for (SblAttribute sblAttribute : attributeList) {
                if (sblAttribute instanceof SblIntCompAttributeImpl) {
                    SblIntCompAttributeImpl busCompAttr = (SblIntCompAttributeImpl) sblAttribute;
                    if (busCompAttr.isUse()) {
                        addAttriToInputXsdIO(busCompAttr, allElementRTInput);
                    }
                }
            }
        } else if (sblBizBase instanceof SblMvlImpl) {
            SblMvlImpl busComobj = (SblMvlImpl) sblBizBase;
            EList<SblAttribute> attributeList = busComobj.getAttributes();
            for (SblAttribute sblAttribute : attributeList) {
                if (sblAttribute instanceof SblBusCompAttributeImpl) {
                    SblBusCompAttributeImpl busCompAttr = (SblBusCompAttributeImpl) sblAttribute;
                    if (busCompAttr.isUse()) {
                        addAttriToInputXsdBO(busCompAttr, allElementRTInput);
                    }
                }
            }
        }

        for (SblBizBase biz : sblBizBase.getContents()) {
            if (biz instanceof SblBizCompBase) {
                increamentCounter();
                String childObjectName = biz.getName();
                // Each nested component becomes an optional element typed c<n>_<name>Type, defined
                // by the recursive call on the next lines.
                addComplexChildElement(allElementRTInput, childObjectName, "tns:" + "c" + getCounter() + "_" + NCNameUtils.escapeXMLName(childObjectName) + "Type", "0");
                Element complexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
                complexElem.setAttribute("name", "c" + getCounter() + "_" + NCNameUtils.escapeXMLName(childObjectName) + "Type");
                generateInputRuntimeXsd(complexElem, (SblBizCompBase) biz, rootElement);
            }
        }
        // Nested types are attached during the recursion, so in the runtime schema they come
        // before the type of their parent.
        parent.appendChild(allElementRTInput);
        addElementToRoot(parent, rootElement);
    }

    /**
     * Logic to generate the nodes in the XSD for Output
     */
    private void generateOutputXsdBOHeader(SblBizBase sblBizBase) {
        // Design output for business objects lists only a Status string and the object element,
        // whose items carry just an Id.
        String objectName = sblBizBase.getName();
        Element firstEle = createFirstOutputElement("ActivityOutput", "tns:ActivityOutputType");
        this.oRoot.appendChild(firstEle);
        Element firstComplexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
        firstComplexElem.setAttribute("name", "ActivityOutputType");
        Element seqElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
        String minOccurance = "0";
        if (sblBizBase instanceof SblBusComp) {
            minOccurance = "1";
        }
        // Status is mandatory when the top entry is an SblBusComp, like the object element beside
        // it.
        addComplexChildElement(seqElem, "Status", "string", minOccurance);
        addComplexChildElement(seqElem, objectName, "tns:" + NCNameUtils.escapeXMLName(objectName) + "Type", minOccurance);
        firstComplexElem.appendChild(seqElem);
        this.oRoot.appendChild(firstComplexElem);

        // Complex Nodes Generation
        Element complexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
        complexElem.setAttribute("name", objectName + "Type");
        seqElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
        addComplexChildElement(seqElem, "item", "tns:" + "itemType", minOccurance, "unbounded");
        // appendChild moves nodes that are already attached. At 718, seqElem moves from
        // ActivityOutputType to <name>Type, and re-appending firstComplexElem only moves it, so
        // ActivityOutputType keeps just the Status and object sequence.
        firstComplexElem.appendChild(seqElem);
        this.oRoot.appendChild(firstComplexElem);

        complexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
        complexElem.setAttribute("name", NCNameUtils.escapeXMLName(objectName) + "Type");
        complexElem.appendChild(seqElem);
        this.oRoot.appendChild(complexElem);

        // The shared itemType holds only an optional or mandatory Id string, so BO output does not
        // describe the fields.
        complexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
        complexElem.setAttribute("name", "itemType");
        seqElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");
        addComplexChildElement(seqElem, "Id", "string", minOccurance);
        complexElem.appendChild(seqElem);

        this.oRoot.appendChild(complexElem);
    }

    /**
     * Logic to generate the nodes in the XSD for Output-As Query
     */
    private void generateOutputQueryXsdBOHeader(SblBizBase sblBizBase) {
        // Query output starts with the same Status and object element as the plain output, but the
        // object element is always optional here.
        String objectName = sblBizBase.getName();
        Element firstEle = createFirstOutputElement("ActivityOutput", "tns:ActivityOutputType");
        this.oQRoot.appendChild(firstEle);
        Element firstComplexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
        firstComplexElem.setAttribute("name", "ActivityOutputType");
        Element seqElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
        String minOccurance = "0";
        if (sblBizBase instanceof SblBusComp) {
            minOccurance = "1";
        }
        addComplexChildElement(seqElem, "Status", "string", minOccurance);
        addComplexChildElement(seqElem, objectName, "tns:" + NCNameUtils.escapeXMLName(objectName) + "Type", "0");
        firstComplexElem.appendChild(seqElem);
        this.oQRoot.appendChild(firstComplexElem);

        // Complex Nodes Generation
        Element complexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
        complexElem.setAttribute("name", NCNameUtils.escapeXMLName(objectName) + "Type");

        // Begins for Output as Query

        generateOutputQueryXSDBO(complexElem, sblBizBase, "oQRoot");
    }

    /**
     * Logic to generate the nodes in the XSD for Input Based on Integration Object
     */
    private void generateInputXSDIOHeader(SblBizBase sblBizBase) {
        sblBizBase.getName();
        Element firstEle = createFirstInputElement("ActivityInput", "tns:ActivityInputType");
        this.root.appendChild(firstEle);
        Element firstComplexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
        firstComplexElem.setAttribute("name", "ActivityInputType");
        Element seqElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
        // The input wrapper for integration objects is an optional SiebelMessage element whose
        // type is filled in by generateInputXSDBO under the "root" key.
        addChildElement(seqElem, "SiebelMessage", "0", "tns:SiebelMessageType");
        firstComplexElem.appendChild(seqElem);
        this.root.appendChild(firstComplexElem);

        // Complex Nodes Generation

        Element complexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
        complexElem.setAttribute("name", "SiebelMessageType");

        // Under the "root" key, a primary component adds the ListOf element to SiebelMessageType
        // and attaches that type.
        generateInputXSDBO(complexElem, sblBizBase, "root");
    }

    /**
     * Logic to generate the nodes in the XSD for Output Based on Integration Object
     */
    public void generateOutputXsdIOHeader(SblBizBase sblBizBase) {
        sblBizBase.getName();
        Element firstEle = createFirstOutputElement("ActivityOutput", "tns:ActivityOutputType");
        this.oRoot.appendChild(firstEle);
        Element firstComplexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
        firstComplexElem.setAttribute("name", "ActivityOutputType");
        Element seqElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");

        // PrimaryRowId is an optional string placed before the SiebelMessage wrapper.
        addChildElement(seqElem, "PrimaryRowId", "0");
        addChildElement(seqElem, "SiebelMessage", "0", "tns:SiebelMessageType");
        firstComplexElem.appendChild(seqElem);
        this.oRoot.appendChild(firstComplexElem);

        // Complex Nodes Generation
        Element complexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
        complexElem.setAttribute("name", "SiebelMessageType");
        seqElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");

        SblIntCompImpl sblIntComp = (SblIntCompImpl) sblBizBase;
        // The ListOf element is added here because generateInputXSDBO adds it only for the "root"
        // key.
        String nameEle = "ListOf" + sblIntComp.getIntObjName();
        addChildElement(seqElem, nameEle, "0","tns:" + NCNameUtils.escapeXMLName(nameEle) + "Type");

        complexElem.appendChild(seqElem);


        // The four optional string attributes come after the sequence, the order the XSD content
        // model requires for a complexType.
        Element ele = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "attribute");
        ele.setAttribute("name", "IntObjectFormat");
        ele.setAttribute("type", "string");
        ele.setAttribute("use", "optional");
        complexElem.appendChild(ele);

        ele = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "attribute");
        ele.setAttribute("name", "IntObjectName");
        ele.setAttribute("type", "string");
        ele.setAttribute("use", "optional");
        complexElem.appendChild(ele);

        ele = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "attribute");
        ele.setAttribute("name", "MessageId");
        ele.setAttribute("type", "string");
        ele.setAttribute("use", "optional");
        complexElem.appendChild(ele);

        ele = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "attribute");
        ele.setAttribute("name", "MessageType");
        ele.setAttribute("type", "string");
        ele.setAttribute("use", "optional");
        complexElem.appendChild(ele);

        // SiebelMessageType is attached before the recursion, and the recursion, called with
        // "oRoot", does not attach it a second time.
        this.oRoot.appendChild(complexElem);
        // Reuses the input builder, so the output schema describes the same ListOf, component and
        // item types as the input schema.
        generateInputXSDBO(complexElem, sblBizBase, "oRoot");
    }

    /**
     * Logic to generate the nodes in the XSD for Workflow Output Based on Integration Object
     */
    public void generateOutputXsdIOWorkflow(SblBizBase sblBizBase) {
        sblBizBase.getName();
        Element firstEle = createFirstOutputElement("ActivityOutput", "tns:ActivityOutputType");
        this.oWfRoot.appendChild(firstEle);
        Element firstComplexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
        firstComplexElem.setAttribute("name", "ActivityOutputType");
        Element seqElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
        // The name contains spaces; addChildElement escapes it through escapeXMLName before it is
        // used as an element name.
        String attrName = "Process Instance Id";
        // All workflow fields are optional strings, followed by the SiebelMessage wrapper.
        addChildElement(seqElem, "SiebelOperationObjectId", "0");
        addChildElement(seqElem, attrName, "0");
        addChildElement(seqElem, "ObjectId", "0");
        addChildElement(seqElem, "reqId", "0");
        addChildElement(seqElem, "SiebelMessage", "0", "tns:SiebelMessageType");
        firstComplexElem.appendChild(seqElem);
        this.oWfRoot.appendChild(firstComplexElem);

        // Complex Nodes Generation
        Element complexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
        complexElem.setAttribute("name", "SiebelMessageType");
        seqElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");

        SblIntCompImpl sblIntComp = (SblIntCompImpl) sblBizBase;
        String nameEle = "ListOf" + sblIntComp.getIntObjName();
        addChildElement(seqElem, nameEle, "0","tns:" + NCNameUtils.escapeXMLName(nameEle) + "Type");

        complexElem.appendChild(seqElem);

        // The workflow SiebelMessageType declares only IntObjectName and MessageType, not the four
        // attributes of the plain output.
        Element ele = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "attribute");
        ele.setAttribute("name", "IntObjectName");
        ele.setAttribute("type", "string");
        ele.setAttribute("use", "optional");
        complexElem.appendChild(ele);

        ele = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "attribute");
        ele.setAttribute("name", "MessageType");
        ele.setAttribute("type", "string");
        ele.setAttribute("use", "optional");
        complexElem.appendChild(ele);

        this.oWfRoot.appendChild(complexElem);
        // With the "oWfRoot" key, the primary path only adds the ListOf, component and item types
        // to the workflow schema.
        generateInputXSDBO(complexElem, sblBizBase, "oWfRoot");
    }

    /**
     * Logic to generate the nodes in the XSD for Siebel Event Process
     */
    public void generateOutputSiebelEventProcess(SblBizBase sblBizBase) {
        Element firstEle = createFirstOutputElement("ActivityOutput", "tns:ActivityOutputType");
        this.sblEventProcessRoot.appendChild(firstEle);
        Element firstComplexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
        firstComplexElem.setAttribute("name", "ActivityOutputType");
        Element seqElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");

        // The three event fields are mandatory strings (minOccurs 1), unlike the optional fields
        // of the other output schemas.
        addChildElement(seqElem, "EventName", "1");
        addChildElement(seqElem, "Operation", "1");
        addChildElement(seqElem, "SiebelTimeStamp", "1");
        // Integration components expose the ListOf<obj> wrapper; business objects expose an
        // element named after the object, whose <name>Type comes from the primary
        // business-component path.
        if (sblBizBase instanceof SblIntCompImpl) {
            SblIntCompImpl sblIntComp = (SblIntCompImpl) sblBizBase;
            String nameEle = "ListOf" + sblIntComp.getIntObjName();
            addChildElement(seqElem, nameEle, "0", "tns:" + NCNameUtils.escapeXMLName(nameEle) + "Type");
        } else {
            String nameEle = sblBizBase.getName();
            addChildElement(seqElem, nameEle, "0", "tns:" + NCNameUtils.escapeXMLName(nameEle) + "Type");
        }

        firstComplexElem.appendChild(seqElem);
        this.sblEventProcessRoot.appendChild(firstComplexElem);

        // Complex Nodes Generation
        generateInputXSDBO(firstComplexElem, sblBizBase, "sblEventProcessRoot");
    }

    /**
     * Logic to generate the nodes in the XSD for Siebel Event Invocation
     */
    public void generateOutputSiebelEventInvocation(SblBizBase sblBizBase) {
        Element firstEle = createFirstOutputElement("ActivityOutput", "tns:ActivityOutputType");
        this.sblEventInvocationRoot.appendChild(firstEle);
        Element firstComplexElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
        firstComplexElem.setAttribute("name", "ActivityOutputType");
        Element seqElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");

        addChildElement(seqElem, "EventName", "1");
        addChildElement(seqElem, "Operation", "1");
        addChildElement(seqElem, "SiebelTimeStamp", "1");
        // UniqueData is the one field that invocation has and event process does not.
        addChildElement(seqElem, "UniqueData", "1");
        if (sblBizBase instanceof SblIntCompImpl) {
            SblIntCompImpl sblIntComp = (SblIntCompImpl) sblBizBase;
            String nameEle = "ListOf" + sblIntComp.getIntObjName();
            addChildElement(seqElem, nameEle, "0", "tns:" + NCNameUtils.escapeXMLName(nameEle) + "Type");
        } else {
            String nameEle = sblBizBase.getName();
            addChildElement(seqElem, nameEle, "0", "tns:" + NCNameUtils.escapeXMLName(nameEle) + "Type");
        }

        firstComplexElem.appendChild(seqElem);
        this.sblEventInvocationRoot.appendChild(firstComplexElem);

        // Complex Nodes Generation
        generateInputXSDBO(firstComplexElem, sblBizBase, "sblEventInvocationRoot");
    }

    /**
     * Logic to add BC Attributes of Business Object specially for Input XSD Generation
     */
    private void addAttriToInputXsdBO(SblBusCompAttributeImpl busCompAttr, Element allElem) {
        // XML names cannot start with a digit, so a leading digit gets an underscore; for example,
        // 2ndPhone becomes _2ndPhone.
        String eleName = NCNameUtils.escapeXMLName(busCompAttr.getName());
        if (Character.isDigit(eleName.charAt(0))) {
            eleName = "_" + eleName;
        }

        Element ele = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
        ele.setAttribute("name", eleName);
        // Siebel field metadata is stored as tns-prefixed attributes on the element, under the
        // prefix declared on the schema root.
        ele.setAttribute("tns:display", busCompAttr.getDisplay());
        ele.setAttribute("tns:siebelField", busCompAttr.getSiebelField());
        // Numbers and booleans are turned into text by concatenation with an empty string; for
        // example, a max length of 30 becomes "30" and a flag becomes "true" or "false".
        ele.setAttribute("tns:maxLength", busCompAttr.getMaxLength() + "");
        ele.setAttribute("tns:use", busCompAttr.isUse() + "");
        ele.setAttribute("tns:required", busCompAttr.isRequired() + "");
        ele.setAttribute("tns:multiValueLink", busCompAttr.getMultiValueLink());
        ele.setAttribute("tns:picklist", busCompAttr.getPicklist());
        ele.setAttribute("tns:matchField", busCompAttr.getMatchField());
        ele.setAttribute("tns:calculated", busCompAttr.isCalculated() + "");
        // getDataType returns string for every field, so runtime schemas type every attribute as
        // string.
        ele.setAttribute("type", getDataType(busCompAttr.getType()) + "");
        ele.setAttribute("tns:id", busCompAttr.getId());
        ele.setAttribute("tns:picklistfield", busCompAttr.getPicklistfield() + "");
        ele.setAttribute("tns:hidden", busCompAttr.isHidden() + "");
        ele.setAttribute("tns:inactive", busCompAttr.isInactive() + "");
        ele.setAttribute("tns:multiValued", busCompAttr.isMultiValued() + "");
        ele.setAttribute("tns:readonly", busCompAttr.isReadonly() + "");
        ele.setAttribute("tns:required", busCompAttr.isRequired() + "");
        ele.setAttribute("tns:pickmap", busCompAttr.getPickmap() + "");
        ele.setAttribute("tns:desc", busCompAttr.getDesc());
        ele.setAttribute("tns:literalmatch", busCompAttr.getLiteralMatch() + "");
        ele.setAttribute("tns:formatted", busCompAttr.isFormatted() + "");
        ele.setAttribute("tns:key", busCompAttr.isKey() + "");
        ele.setAttribute("tns:show", busCompAttr.isShow() + "");
        allElem.appendChild(ele);
    }

    /**
     * Logic to get Data Type of SblFieldDataType Attribute
     *
     * @param sblFieldDataType
     * @return "string" for text, currency and all other types
     */
    private String getDataType(SblFieldDataType sblFieldDataType) {
        // The argument must be non-null, since getName is called on it; the text, currency and
        // fallback cases all return string.
        if (sblFieldDataType.getName().equalsIgnoreCase("DTYPE_TEXT")) {
            return "string";
        } else if (sblFieldDataType.getName().equalsIgnoreCase("DTYPE_CURRENCY")) {
            return "string";
        }
        return "string";
    }

    /**
     * Logic to add BC Attributes of Integration Object specially for Input XSD Generation
     *
     * @param intCompAttr
     * @param allElem
     */
    private void addAttriToInputXsdIO(SblIntCompAttributeImpl intCompAttr, Element allElem) {
        // Attributes without a name are skipped, so no element is written for them.
        if (intCompAttr.getName() == null) {
            return;
        }
        // Unlike the BO writer, no underscore is added in front of a leading digit here.
        String eleName = NCNameUtils.escapeXMLName(intCompAttr.getName());

        Element ele = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
        ele.setAttribute("name", eleName);
        ele.setAttribute("tns:display", intCompAttr.getDisplay());
        ele.setAttribute("tns:siebelField", intCompAttr.getSiebelField());
        ele.setAttribute("tns:maxLength", intCompAttr.getMaxLength() + "");
        ele.setAttribute("tns:use", intCompAttr.isUse() + "");
        ele.setAttribute("tns:required", intCompAttr.isRequired() + "");
        ele.setAttribute("tns:multiValueLink", intCompAttr.getMultiValueLink());
        ele.setAttribute("tns:picklist", intCompAttr.getPicklist());
        // userkey and xmlTag appear only for integration attributes; matchField and literalmatch
        // appear only in the BO writer.
        ele.setAttribute("tns:userkey", intCompAttr.getUserKey());
        ele.setAttribute("tns:calculated", intCompAttr.isCalculated() + "");
        ele.setAttribute("type", getDataType(intCompAttr.getType()) + "");
        ele.setAttribute("tns:id", intCompAttr.getId());
        ele.setAttribute("tns:picklistfield", intCompAttr.getPicklistfield() + "");
        ele.setAttribute("tns:hidden", intCompAttr.isHidden() + "");
        ele.setAttribute("tns:inactive", intCompAttr.isInactive() + "");
        ele.setAttribute("tns:multiValued", intCompAttr.isMultiValued() + "");
        ele.setAttribute("tns:readonly", intCompAttr.isReadonly() + "");
        ele.setAttribute("tns:required", intCompAttr.isRequired() + "");
        ele.setAttribute("tns:pickmap", intCompAttr.getPickmap() + "");
        ele.setAttribute("tns:xmlTag", intCompAttr.getXmlTag() + "");
        ele.setAttribute("tns:desc", intCompAttr.getDesc());
        ele.setAttribute("tns:formatted", intCompAttr.isFormatted() + "");
        ele.setAttribute("tns:key", intCompAttr.isKey() + "");
        ele.setAttribute("tns:show", intCompAttr.isShow() + "");
        allElem.appendChild(ele);
    }

    /**
     * create the First XSD element
     *
     * @param name
     * @param dataType
     * @return
     */
    private Element createFirstInputElement(String name, String dataType) {
        // Builds a global element declaration with a prefixed type such as tns:ActivityInputType;
        // it is not attached, so the caller appends it to its root.
        Element firstElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
        firstElem.setAttribute("name", name);
        firstElem.setAttribute("type", dataType);
        return firstElem;
    }

    /**
     * create the First XSD element
     *
     * @param name
     * @param dataType
     * @return
     */
    private Element createFirstOutputElement(String name, String dataType) {
        // Same as the input variant; callers pass ActivityOutput and tns:ActivityOutputType.
        Element firstElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
        firstElem.setAttribute("name", name);
        firstElem.setAttribute("type", dataType);
        return firstElem;
    }

    /**
     * Adding child Elements
     */
    private void addChildElement(Element seqElem, String eleName, String minOccur, String dataType) {
        // Only the element name is escaped; the type is used exactly as given, so callers escape
        // the names inside type references themselves.
        Element fieldElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
        fieldElem.setAttribute("name", NCNameUtils.escapeXMLName(eleName));
        fieldElem.setAttribute("type", dataType);
        fieldElem.setAttribute("minOccurs", minOccur);
        fieldElem.setAttribute("maxOccurs", "1");
        seqElem.appendChild(fieldElem);
    }

    /**
     * Adding child Elements of type string
     */
    private void addChildElement(Element seqElem, String eleName, String minOccur) {
        // The string overload for plain scalar fields, with maxOccurs fixed at 1.
        Element fieldElem =this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
        fieldElem.setAttribute("name", NCNameUtils.escapeXMLName(eleName));
        fieldElem.setAttribute("type", "string");
        fieldElem.setAttribute("minOccurs", minOccur);
        fieldElem.setAttribute("maxOccurs", "1");
        seqElem.appendChild(fieldElem);
    }

    /**
     * Used to add SiebelDataTye based child elements
     *
     * @param seqElem-Parent Element
     * @param eleName-Name
     *            of the Element
     * @param minOccur- min
     *            Occurs of the Element
     * @param sblFieldDataType-Type
     *            of the Element
     */
    private void addChildElement(Element seqElem, String eleName, String minOccur, SblFieldDataType sblFieldDataType) {
        // A null data type falls back to string; any other value goes through
        // convertSiebelToXSDDataType, which also yields string, so every field built from an
        // attribute is typed string.
        Element fieldElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
        fieldElem.setAttribute("name", NCNameUtils.escapeXMLName(eleName));
        if ((sblFieldDataType != null) && !("").equals(sblFieldDataType)) {
            fieldElem.setAttribute("type", convertSiebelToXSDDataType(sblFieldDataType.getName()));
        } else {
            fieldElem.setAttribute("type", "string");
        }
        fieldElem.setAttribute("minOccurs", minOccur);
        fieldElem.setAttribute("maxOccurs", "1");
        seqElem.appendChild(fieldElem);
    }

    /**
     * This method is used to add complexElements to the XSD
     *
     * @param seqElem
     * @param elementName
     * @param dataType
     * @param minOccurs
     */
    private void addComplexChildElement(Element seqElem, String elementName, String dataType, String minOccurs) {
        // The arguments go in the order name, type, minOccurs, whereas addChildElement takes name,
        // minOccurs, type; swapping them would silently put the type into minOccurs.
        Element fieldElem =  this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
        fieldElem.setAttribute("name", NCNameUtils.escapeXMLName(elementName));
        fieldElem.setAttribute("type", dataType);
        fieldElem.setAttribute("minOccurs", minOccurs);
        fieldElem.setAttribute("maxOccurs", "1");
        seqElem.appendChild(fieldElem);
    }

    /**
     * This method is used to add the complexType elements to the XSD
     *
     * @param seqElem
     * @param elementName
     * @param dataType
     * @param minOccurs
     * @param maxOccurs
     */
    private void addComplexChildElement(Element seqElem, String elementName, String dataType, String minOccurs, String maxOccurs) {
        // The only builder with a caller-chosen maxOccurs; it is used with "unbounded" for the
        // repeating item lists.
        Element fieldElem = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
        fieldElem.setAttribute("name", NCNameUtils.escapeXMLName(elementName));
        fieldElem.setAttribute("type", dataType);
        fieldElem.setAttribute("minOccurs", minOccurs);
        fieldElem.setAttribute("maxOccurs", maxOccurs);
        seqElem.appendChild(fieldElem);
    }

    /**
     * This method is used to create the Root element for input
     */
    private void createSchemaRoot(String folderType) {
        try {
            // A new DocumentBuilder and document are made on every call, dropping the previous
            // document, which must already have been written.
            DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = fact.newDocumentBuilder();
            this.doc = docBuilder.newDocument();
            this.root = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema");
            // With unqualified forms, only global declarations such as ActivityInput belong to the
            // target namespace; nested elements are written without a prefix.
            this.root.setAttribute("elementFormDefault", "unqualified");
            this.root.setAttribute("attributeFormDefault", "unqualified");
            // The tns prefix and targetNamespace get the same value, a fixed base followed by the
            // editor name, the "/BO/" or "/IO/" segment and the file name after removeChars. This
            // is what lets tns:XType references resolve to types in this schema.
            this.root.setAttribute("xmlns:tns", "http://www.vendor.example/xmlns/siebel/" + folderType + NCNameUtils.removeChars(this.fileName));
            this.root.setAttribute("targetNamespace", "http://www.vendor.example/xmlns/siebel/" + folderType + NCNameUtils.removeChars(this.fileName));
            this.doc.appendChild(this.root);
        } catch (ParserConfigurationException ex) {
            // If the parser configuration fails, doc and root keep their previous values, and
            // later appends go into the older document.
            ex.printStackTrace();
        }
    }

    /**
     * This method is used to create the Root element for Runtime Input
     */
    private void createInputRTSchemaRoot(String folderType) {
        try {
            DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = fact.newDocumentBuilder();
            this.doc = docBuilder.newDocument();
            this.inputRTRoot = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema");
            this.inputRTRoot.setAttribute("elementFormDefault", "unqualified");
            this.inputRTRoot.setAttribute("attributeFormDefault", "unqualified");
            // The namespace comes from the whitespace-free runtime name, so the runtime schema
            // does not share a namespace with the design input schema.
            this.inputRTRoot.setAttribute("xmlns:tns", "http://www.vendor.example/xmlns/siebel/" + folderType + NCNameUtils.removeChars(this.runtimeInputFileName));
            this.inputRTRoot.setAttribute("targetNamespace", "http://www.vendor.example/xmlns/siebel/" + folderType + NCNameUtils.removeChars(this.runtimeInputFileName));
            this.doc.appendChild(this.inputRTRoot);
        } catch (ParserConfigurationException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This method is used to create Root for OutputQuery
     *
     * @param folderType
     */
    private void createOutputQuerySchemaRoot(String folderType) {
        try {
            DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = fact.newDocumentBuilder();
            this.doc = docBuilder.newDocument();
            this.oQRoot = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema");
            this.oQRoot.setAttribute("elementFormDefault", "unqualified");
            this.oQRoot.setAttribute("attributeFormDefault", "unqualified");
            // Each schema kind uses its own file name in the namespace, so the output, query,
            // workflow and event schemas of one object all have different target namespaces.
            this.oQRoot.setAttribute("xmlns:tns", "http://www.vendor.example/xmlns/siebel/" + folderType + NCNameUtils.removeChars(this.oQueryFileName));
            this.oQRoot.setAttribute("targetNamespace", "http://www.vendor.example/xmlns/siebel/" + folderType + NCNameUtils.removeChars(this.oQueryFileName));
            this.doc.appendChild(this.oQRoot);
        } catch (ParserConfigurationException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This method is used to create Root for Workflow Output
     *
     * @param folderType
     */
    private void createOutputWorkdflowSchemaRoot(String folderType) {
        try {
            DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = fact.newDocumentBuilder();
            this.doc = docBuilder.newDocument();
            this.oWfRoot = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema");
            this.oWfRoot.setAttribute("elementFormDefault", "unqualified");
            this.oWfRoot.setAttribute("attributeFormDefault", "unqualified");
            // Same construction as the other roots; only the field that receives the schema
            // element and the name used in the namespace differ.
            this.oWfRoot.setAttribute("xmlns:tns", "http://www.vendor.example/xmlns/siebel/" + folderType + NCNameUtils.removeChars(this.oWorkflowFileName));
            this.oWfRoot.setAttribute("targetNamespace", "http://www.vendor.example/xmlns/siebel/" + folderType + NCNameUtils.removeChars(this.oWorkflowFileName));
            this.doc.appendChild(this.oWfRoot);
        } catch (ParserConfigurationException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This method is used to create Root for Siebel Event Process
     *
     * @param folderType
     */
    private void createOutputSiebelEventProcessSchemaRoot(String folderType) {
        try {
            DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = fact.newDocumentBuilder();
            this.doc = docBuilder.newDocument();
            this.sblEventProcessRoot = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema");
            this.sblEventProcessRoot.setAttribute("elementFormDefault", "unqualified");
            this.sblEventProcessRoot.setAttribute("attributeFormDefault", "unqualified");
            // The xmlns:tns declaration and targetNamespace must stay identical, or tns-prefixed
            // type references in this schema would not resolve.
            this.sblEventProcessRoot.setAttribute("xmlns:tns",
                    "http://www.vendor.example/xmlns/siebel/" + folderType + NCNameUtils.removeChars(this.sblEventProcessFileName));
            this.sblEventProcessRoot.setAttribute("targetNamespace", "http://www.vendor.example/xmlns/siebel/" + folderType + NCNameUtils.removeChars(this.sblEventProcessFileName));
            this.doc.appendChild(this.sblEventProcessRoot);
        } catch (ParserConfigurationException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This method is used to create Root for Siebel Event Invocation
     *
     * @param folderType
     */
    private void createOutputSiebelEventInvocationSchemaRoot(String folderType) {
        try {
            DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = fact.newDocumentBuilder();
            this.doc = docBuilder.newDocument();
            this.sblEventInvocationRoot = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema");
            this.sblEventInvocationRoot.setAttribute("elementFormDefault", "unqualified");
            this.sblEventInvocationRoot.setAttribute("attributeFormDefault", "unqualified");
            this.sblEventInvocationRoot.setAttribute("xmlns:tns",
                    "http://www.vendor.example/xmlns/siebel/" + folderType + NCNameUtils.removeChars(this.sblEventInvocationFileName));
            this.sblEventInvocationRoot.setAttribute("targetNamespace", "http://www.vendor.example/xmlns/siebel/" + folderType + NCNameUtils.removeChars(this.sblEventInvocationFileName));
            this.doc.appendChild(this.sblEventInvocationRoot);
        } catch (ParserConfigurationException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This method is used to create the Root element
     */
    private void createOutputSchemaRoot(String folderType) {
        try {
            DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = fact.newDocumentBuilder();
            this.doc = docBuilder.newDocument();
            this.oRoot = this.doc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema");
            this.oRoot.setAttribute("elementFormDefault", "unqualified");
            this.oRoot.setAttribute("attributeFormDefault", "unqualified");
            this.oRoot.setAttribute("xmlns:tns", "http://www.vendor.example/xmlns/siebel/" + folderType + NCNameUtils.removeChars(this.oFileName));
            this.oRoot.setAttribute("targetNamespace", "http://www.vendor.example/xmlns/siebel/" + folderType + NCNameUtils.removeChars(this.oFileName));
            this.doc.appendChild(this.oRoot);
        } catch (ParserConfigurationException ex) {
            ex.printStackTrace();
        }
    }

    public void addElementToRoot(Element parent, String rootElement) {
        // Keys are matched without regard to case; an unknown key appends nothing and reports no
        // error.
        if (rootElement.equalsIgnoreCase("root")) {
            this.root.appendChild(parent);
        } else if (rootElement.equalsIgnoreCase("oRoot")) {
            this.oRoot.appendChild(parent);
        } else if (rootElement.equalsIgnoreCase("oQRoot")) {
            this.oQRoot.appendChild(parent);
        } else if (rootElement.equalsIgnoreCase("oWfRoot")) {
            this.oWfRoot.appendChild(parent);
        } else if (rootElement.equalsIgnoreCase("inputRTRoot")) {
            this.inputRTRoot.appendChild(parent);
        } else if (rootElement.equalsIgnoreCase("sblEventProcessRoot")) {
            this.sblEventProcessRoot.appendChild(parent);
        } else if (rootElement.equalsIgnoreCase("sblEventInvocationRoot")) {
            this.sblEventInvocationRoot.appendChild(parent);
        }
    }

    /**
     * Called once at the start of each generation run; the builders never reset the counter
     * between objects.
     */
    public void resetCounter() {
        this.counter = 0;
    }

    /**
     * Returns the new value, though the builders ignore it and read getCounter afterwards.
     */
    public long increamentCounter(){
        this.counter = counter + 1;
        return counter;
    }

    /**
     * Read several times after each increment so that a type reference and its definition get the
     * same number.
     */
    public long getCounter() {
        return this.counter;
    }

    /**
     * Every Siebel data type is mapped to string
     *
     * @param sblDataType
     * @return
     */
    private String convertSiebelToXSDDataType(String sblDataType) {
        // Ignores its argument and returns string for every Siebel type name.
        return "string";
    }
}
