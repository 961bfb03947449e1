/*
 * Generates an XSD document for one named schema of a file configuration and writes it to
 * fileName.xsd in the given folder. generateXSD first sets a namespace suffix from the module
 * kind. addRootElements then creates a fresh DOM with its schema root, resolves and deletes the
 * target file, and for each matching schema adds an activity input or output wrapper plus complex
 * types built recursively from the schema tree. The DOM, its root element and the target file are
 * shared through fields, so createSchemaRoot and createXSDFile must run before any element is
 * added. createFileAndRefresh runs last: it serializes the DOM and refreshes the workspace file in
 * a background job.
 */
package com.tibco.bw.sharedresource.fileplugin.design.util;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema;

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
import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DesignXSDUtil {

    /**
     * This DOM is replaced on each createSchemaRoot call and serialized by createFileAndRefresh.
     */
    private Document doc;

    /**
     * The xs:schema element; every complexType and the top-level wrapper elements are appended
     * here.
     */
    private Element root;

    private IFile inputFile;

    private String fileName;

    private EObject object;

    /**
     * Filesystem target for the output; it stays null when the workspace file has no local
     * location, and then nothing is written.
     */
    private File inXsdFile = null;

    private IFolder fileFolder;

    /**
     * Holds the same reference as object, cast once in the constructor.
     */
    private FilesConfiguration filesConfiguration;

    private boolean isExecutableModule;

    /**
     * createXsdFiles turns this into the suffix of the target namespace before the namespace is
     * built.
     */
    private String projectName;

    /**
     * Instantiates a new design xsd util.
     *
     * @param fileName
     *            the file name
     * @param object
     *            the object
     * @param fileFolder
     *            the file folder
     * @param isExecutableModule
     *            the is executable module
     * @param projectName
     *            the project name
     */
    public DesignXSDUtil(String fileName, EObject object, IFolder fileFolder,
            boolean isExecutableModule, String projectName) {
        this.fileName = fileName;
        this.object = object;
        this.fileFolder = fileFolder;
        // A constructor argument that is not a FilesConfiguration makes this cast throw
        // ClassCastException.
        this.filesConfiguration = (FilesConfiguration) object;
        this.isExecutableModule = isExecutableModule;
        this.projectName = projectName;
    }

    /**
     * Generate XSD.
     */
    public void generateXSD() {
        createXsdFiles();
    }

    /**
     * Creates the XSD file.
     */
    private void createXSDFile() {
        inputFile = fileFolder.getFile(fileName + ".xsd");

        IPath inXsdPath = inputFile.getLocation();
        // getLocation returns null when the file has no local filesystem location.
        if (inXsdPath != null) {
            inXsdFile = inXsdPath.toFile();
        }
        // Any earlier output is removed so the file is rebuilt from scratch.
        if (inXsdFile != null && inXsdFile.exists()) {
            inXsdFile.delete();
        }
    }

    /**
     * Creates the xsd files.
     */
    private void createXsdFiles() {

        // The suffix is appended to the target namespace: executable modules get none, while a
        // project named Orders gives _Orders_SM.
        if (isExecutableModule) {
            projectName = "";
        } else {
            projectName = "_".concat(projectName.concat("_SM"));
        }
        addRootElements((FilesConfiguration) object);
    }

    /**
     * Creates the file and refresh.
     */
    private void createFileAndRefresh() {

        // No local file was resolved, so neither writing nor refresh happens.
        if (inXsdFile == null) {
            return;
        }

        try {

            TransformerFactory traFactory = TransformerFactory.newInstance();
            Transformer tran = traFactory.newTransformer();
            // Output is indented four spaces per level; the indent-amount key is an output
            // property of the Apache-based transformer.
            tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
            tran.setOutputProperty(OutputKeys.INDENT, "yes");

            DOMSource domSource = new DOMSource(doc);
            // A failed transform is only printed; the refresh job is still scheduled.
            tran.transform(domSource, new StreamResult(inXsdFile));

        } catch (TransformerException ex) {
            ex.printStackTrace();
        }

        // The refresh runs in a background job so the workspace picks up the file written straight
        // to disk; DEPTH_ZERO refreshes only this file.
        Job job = new Job("Refresh File Schema Job") {
            @Override
            protected IStatus run(IProgressMonitor monitor) {
                try {
                    inputFile.refreshLocal(IResource.DEPTH_ZERO, null);
                } catch (CoreException ex) {
                    ex.printStackTrace();
                }
                return Status.OK_STATUS;
            }
        };
        job.schedule();
    }

    /**
     * Adds the root elements.
     */
    private void addRootElements(FilesConfiguration filesConfiguration) {

        // Order matters: the DOM root must exist before any element is created, and the target
        // file must be resolved before the write at the end.
        createSchemaRoot();
        createXSDFile();

        for (Schema schema : filesConfiguration.getSchemaList()) {
            // Only schemas whose name equals fileName are written; if none match, the file holds
            // just an empty schema root, and each match appends its own set of wrapper elements.
            if (fileName.equals(schema.getName())) {
                Element element = null;
                // Write schemas are wrapped as activity input and all others as activity output;
                // both helpers return the body sequence that receives the schema element.
                if (schema instanceof WriteSchema) {
                    element = addCustomElementsWrite();
                } else {
                    element = addCustomElements();

                }
                // For a schema named Orders this adds an element Orders of type tns:Orders_Type
                // that may repeat from zero to unbounded times.
                Element responseElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
                responseElem.setAttribute("name", schema.getName());
                responseElem.setAttribute("type", "tns:" + schema.getName() + "_Type");
                responseElem.setAttribute("minOccurs", "0");
                responseElem.setAttribute("maxOccurs", "unbounded");
                element.appendChild(responseElem);

                if (schema instanceof ReadSchema) {
                    // The top-level call passes false, so this schema gets only a Name_Type
                    // complex type holding its fields.
                    addParentElement((ReadSchema) schema, false);
                } else if (schema instanceof WriteSchema) {
                    addParentElement((WriteSchema) schema, false);
                }

            }
        }

        createFileAndRefresh();

    }

    private void addParentElement(ReadSchema readSchema, boolean isItemElement) {

        Element complexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
        complexElem.setAttribute("name", readSchema.getName() + "_Type");

        // For a child schema Line this emits Line_Type as a sequence of repeating item elements of
        // type tns:Line, then reuses complexElem for a type named Line that carries the fields, so
        // each child becomes a list of records.
        if (isItemElement) {
            Element seqElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
            createItemElement(seqElem, "tns:" + readSchema.getName());
            complexElem.appendChild(seqElem);
            root.appendChild(complexElem);

            complexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
            complexElem.setAttribute("name", readSchema.getName());
        }

        Element allElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");

        // Each child's types are appended to root during the recursion, before this schema's own
        // complex type, so inner types come before outer ones; the parent links to the child
        // through a Name_caret_child element of type tns:Name_Type.
        for (ReadSchema schema : readSchema.getChildList()) {
            addParentElement(schema, true);
            addComplexChildElement(allElem, schema, "tns:" + schema.getName() + "_Type");
        }

        // Only delimited and positional schemas contribute fields; any other read schema gets just
        // its child elements. Here child elements come before fields in the all group.
        if (readSchema instanceof DelimitedReadSchema) {
            for (DelimitedReadAttributes attributes : ((DelimitedReadSchema) readSchema)
                    .getAttributesList()) {
                addChildElement(allElem, attributes);
            }
        } else if (readSchema instanceof PositionalReadSchema) {
            for (PositionalReadAttributes attributes : ((PositionalReadSchema) readSchema)
                    .getAttributesList()) {

                addChildElement(allElem, attributes);
            }

        }

        complexElem.appendChild(allElem);
        root.appendChild(complexElem);

    }

    private void addParentElement(WriteSchema writeSchema, boolean isItemElement) {

        Element complexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
        complexElem.setAttribute("name", writeSchema.getName() + "_Type");

        if (isItemElement) {
            Element seqElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
            createItemElement(seqElem, "tns:" + writeSchema.getName());
            complexElem.appendChild(seqElem);
            root.appendChild(complexElem);

            complexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
            complexElem.setAttribute("name", writeSchema.getName());
        }

        Element allElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");
        // Unlike the read variant, fields are added before child elements here.
        for (WriteAttributes writeAttributes : writeSchema.getAttributesList()) {
            addChildElement(allElem, writeAttributes);
        }
        for (WriteSchema schema : writeSchema.getChildList()) {
            addParentElement(schema, true);
            addComplexChildElement(allElem, schema, "tns:" + schema.getName() + "_Type");
        }

        complexElem.appendChild(allElem);
        root.appendChild(complexElem);

    }

    /**
     * Builds the repeating item element, which may occur from zero to unbounded times with the
     * given type.
     */
    private void createItemElement(Element seqElem, String dataType) {

        Element fieldElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
        fieldElem.setAttribute("name", "item");
        fieldElem.setAttribute("type", dataType);
        fieldElem.setAttribute("minOccurs", "0");
        fieldElem.setAttribute("maxOccurs", "unbounded");
        seqElem.appendChild(fieldElem);

    }

    private void addChildElement(Element seqElem, ReadAttributes boName) {

        // Read fields with use turned off are left out of the schema entirely.
        if (boName.isUse()) {
            Element fieldElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
            fieldElem.setAttribute("name", boName.getName());
            // The type is the bare XSD name from the code map, without a namespace prefix; an
            // unknown code leaves an empty type attribute.
            fieldElem.setAttribute("type",
                    convertGenericToAEDataType(boName.getDataType()));
            fieldElem.setAttribute("nillable", "true");
            fieldElem.setAttribute("minOccurs", String.valueOf(0));
            seqElem.appendChild(fieldElem);
        }

    }

    /**
     * Write fields have no use check, so every one is emitted.
     */
    private void addChildElement(Element seqElem, WriteAttributes writeAttributes) {
        Element fieldElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
        fieldElem.setAttribute("name", writeAttributes.getName());
        fieldElem
                .setAttribute("type",
                        convertGenericToAEDataType(writeAttributes.getDataType()));
        fieldElem.setAttribute("nillable", "true");
        fieldElem.setAttribute("minOccurs", String.valueOf(0));
        seqElem.appendChild(fieldElem);

    }

    private void addComplexChildElement(Element seqElem, Schema elementName, String dataType) {

        Element fieldElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
        // The element name is the child schema name with _caret_child appended, so Line becomes
        // Line_caret_child.
        fieldElem.setAttribute("name", elementName.getName() + "_caret_child");
        fieldElem.setAttribute("type", dataType);
        fieldElem.setAttribute("minOccurs", "0");
        fieldElem.setAttribute("nillable", "true");
        seqElem.appendChild(fieldElem);

    }

    /**
     * Creates the schema root.
     */
    private void createSchemaRoot() {
        // On ParserConfigurationException the stack trace is printed and doc and root keep their
        // previous values.
        try {
            DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();

            DocumentBuilder docBuilder = fact.newDocumentBuilder();
            doc = docBuilder.newDocument();
            root = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema");
            root.setAttribute("elementFormDefault", "unqualified");
            root.setAttribute("attributeFormDefault", "unqualified");
            // xmlns:tns and targetNamespace get the same value: the file namespace prefix, then
            // the configuration uid, an underscore, fileName and the project suffix. This lets the
            // tns: references resolve inside this schema.
            root.setAttribute("xmlns:tns",
                    "http://www.tibco.com/xmlns/file/" + filesConfiguration.getUid() + "_"
                            + fileName + projectName);
            root.setAttribute("targetNamespace",
                    "http://www.tibco.com/xmlns/file/" + filesConfiguration.getUid() + "_"
                            + fileName + projectName);
            root.setAttribute("xmlns:ae", "http://www.tibco.com/xmlns/ae2xsd/2002/05");
            doc.appendChild(root);

        } catch (ParserConfigurationException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Converts an ActivityExtension data type to the XSD data type.
     * 
     * @param dataType
     * @return the XSD data type, or an empty string if unknown
     */
    private String convertGenericToAEDataType(String dataType) {
        // This is the reverse of the mapping used when importing XSD trees. A null code throws
        // NullPointerException, because a String switch dereferences its value.
        switch (dataType) {
        case "string":
            return "string";

        case "i1":
            return "byte";

        case "i2":
            return "short";

        case "i4":
            return "int";

        case "i8":
            return "long";

        case "r4":
            return "float";

        case "r8":
            return "double";

        case "ui1":
            return "unsignedByte";

        case "ui2":
            return "unsignedShort";

        case "ui4":
            return "unsignedInt";

        case "ui8":
            return "unsignedLong";

        case "dateTime":
            return "dateTime";

        }

        return "";
    }

    /**
     * Builds ActivityOutput of type ActivityOutput_Type, whose sequence holds one body element of
     * type body_Type, and returns body_Type's still empty sequence for the caller to fill.
     */
    private Element addCustomElements() {
        Element AOElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
        AOElem.setAttribute("name", "ActivityOutput");
        AOElem.setAttribute("type", "tns:ActivityOutput_Type");
        root.appendChild(AOElem);

        Element AOComplexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
        AOComplexElem.setAttribute("name", "ActivityOutput_Type");
        root.appendChild(AOComplexElem);

        Element AOSElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
        AOComplexElem.appendChild(AOSElem);

        Element bodyElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
        bodyElem.setAttribute("name", "body");
        bodyElem.setAttribute("type", "tns:body_Type");
        AOSElem.appendChild(bodyElem);

        Element bodyComplexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
        bodyComplexElem.setAttribute("name", "body_Type");
        root.appendChild(bodyComplexElem);

        Element bodySeqElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
        bodyComplexElem.appendChild(bodySeqElem);

        return bodySeqElem;
    }

    /**
     * Same structure as addCustomElements but named ActivityInput; both use the same body_Type
     * name.
     */
    private Element addCustomElementsWrite() {
        Element AOElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
        AOElem.setAttribute("name", "ActivityInput");
        AOElem.setAttribute("type", "tns:ActivityInput_Type");
        root.appendChild(AOElem);

        Element AOComplexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
        AOComplexElem.setAttribute("name", "ActivityInput_Type");
        root.appendChild(AOComplexElem);

        Element AOSElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
        AOComplexElem.appendChild(AOSElem);

        Element bodyElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
        bodyElem.setAttribute("name", "body");
        bodyElem.setAttribute("type", "tns:body_Type");
        AOSElem.appendChild(bodyElem);

        Element bodyComplexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
        bodyComplexElem.setAttribute("name", "body_Type");
        root.appendChild(bodyComplexElem);

        Element bodySeqElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
        bodyComplexElem.appendChild(bodySeqElem);

        return bodySeqElem;
    }

}
