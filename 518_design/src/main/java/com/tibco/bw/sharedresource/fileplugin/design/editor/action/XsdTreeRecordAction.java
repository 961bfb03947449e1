/*
 * Copies a tree of parsed XSD nodes into the file configuration as delimited read schemas when the
 * action runs. run walks each top-level complex node, creates a schema for it with a single-space
 * delimiter, and adds it to the configuration's schema list. populateDelimitedBOAttributeObject
 * then turns the node's simple children into attributes, and populateDelimitedBOObject recurses
 * into nested complex nodes as child schemas. Every addition runs as its own RecordingCommand on
 * the working copy's transactional editing domain. Afterwards the first top-level schema is
 * selected in the tree viewer.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.action;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.fileplugin.design.xsd.util.Node;
import com.tibco.bw.sharedresource.fileplugin.design.xsd.util.SimpleNode;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginFactory;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.List;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public class XsdTreeRecordAction extends Action {

    /**
     * Supplies both the model root and the editing domain that every command runs on.
     */
    private WorkingCopy       filesWorkingCopy;
    private TreeViewer        treeViewer;

    private Node              xsdRoot;

    /**
     * Holds the first schema created by the latest run, or null when that run created none.
     */
    private Object            newObject;

    /**
     * The record schema type string only becomes the action's label; it has no effect on what run
     * creates.
     */
    public XsdTreeRecordAction(WorkingCopy adfileBOModelWorkingCopy, String RecordSchemaType,
            TreeViewer treeViewer, Node xsdRoot) {
        this.setText(RecordSchemaType);
        this.treeViewer = treeViewer;
        this.filesWorkingCopy = adfileBOModelWorkingCopy;
        this.xsdRoot = xsdRoot;

    }

    @Override
    public void run() {

        // With no working copy or no XSD tree there is nothing to import, so the action returns
        // without changing the model or the selection.
        if (filesWorkingCopy == null || xsdRoot == null) {
            return;
        }

        // Assumes the working copy's root is a NamedResource whose configuration is a
        // FilesConfiguration; otherwise these casts throw ClassCastException.
        final NamedResource nr = (NamedResource) filesWorkingCopy.getRootElement();
        final FilesConfiguration filesConfiguration = (FilesConfiguration) nr.getConfiguration();
        newObject = null;

        for (Node rootNode : xsdRoot.getComplexList()) {

            final DelimitedReadSchema delimitedReadSchema = FilePluginFactory.eINSTANCE
                    .createDelimitedReadSchema();

            delimitedReadSchema.setName(rootNode.getName());
            delimitedReadSchema.setDelimiter(" ");

            // Keeps the first schema created so the viewer can select it afterwards. The field is
            // cleared at the start of each run, so every run selects its own first object.
            if (newObject == null) {
                newObject = delimitedReadSchema;
            }

            // The add runs inside a RecordingCommand executed on the domain's command stack,
            // because a transactional editing domain needs a write transaction for model changes;
            // each schema therefore becomes a separate command on the stack.
            TransactionalEditingDomain ed = (TransactionalEditingDomain) filesWorkingCopy
                    .getEditingDomain();

            RecordingCommand cmd = new RecordingCommand(ed) {

                @Override
                protected void doExecute() {
                    filesConfiguration.getSchemaList().add(delimitedReadSchema);

                }
            };

            ed.getCommandStack().execute(cmd);

            // Attributes are filled only after the schema is in the model, so their commands
            // modify an object the configuration already holds; child schemas follow, processed
            // depth first.
            populateDelimitedBOAttributeObject(rootNode, delimitedReadSchema);

            populateDelimitedBOObject(delimitedReadSchema, rootNode.getComplexList());
        }

        // A selection is made only when the complex list had at least one node.
        if (newObject != null) {
            treeViewer.setSelection(new StructuredSelection(newObject));
            treeViewer.setSelection(new StructuredSelection(newObject));

        }
    }

    /**
     * The recursion mirrors the XSD nesting: each complex node becomes a child schema of its
     * parent's schema, and its own complex list is fully processed before the next sibling.
     */
    private void populateDelimitedBOObject(final DelimitedReadSchema parentReaderDelimitedBO,
            List<Node> complexList) {

        for (Node node : complexList) {

            final DelimitedReadSchema delimitedReadSchema = FilePluginFactory.eINSTANCE
                    .createDelimitedReadSchema();

            delimitedReadSchema.setName(node.getName());
            delimitedReadSchema.setDelimiter(" ");

            TransactionalEditingDomain ed = (TransactionalEditingDomain) filesWorkingCopy
                    .getEditingDomain();

            RecordingCommand cmd = new RecordingCommand(ed) {

                @Override
                protected void doExecute() {
                    parentReaderDelimitedBO.getChildList().add(delimitedReadSchema);

                }
            };

            ed.getCommandStack().execute(cmd);
            populateDelimitedBOAttributeObject(node, delimitedReadSchema);
            populateDelimitedBOObject(delimitedReadSchema, node.getComplexList());
        }
    }

    private void populateDelimitedBOAttributeObject(Node node,
            final DelimitedReadSchema parentReaderDelimitedBO) {
        for (SimpleNode simpleNode : node.getSimpleList()) {
            final DelimitedReadAttributes delimitedReadAttributes = FilePluginFactory.eINSTANCE
                    .createDelimitedReadAttributes();

            // Type names are mapped to short codes; an unknown or missing type yields an empty
            // data type.
            delimitedReadAttributes.setDataType(convertGenericToAEDataType(simpleNode
                    .getAttribute("type")));
            // The XSD fixed attribute becomes the attribute's constant value.
            delimitedReadAttributes.setConstant(simpleNode.getAttribute("fixed"));
            delimitedReadAttributes.setName(simpleNode.getAttribute("name"));
            // Every imported attribute starts with use set to true.
            delimitedReadAttributes.setUse(true);

            TransactionalEditingDomain ed = (TransactionalEditingDomain) filesWorkingCopy
                    .getEditingDomain();

            RecordingCommand cmd = new RecordingCommand(ed) {

                @Override
                protected void doExecute() {
                    // The position is read inside the command, just before the add, so it equals
                    // the number of attributes already in the list; with two present, the third
                    // gets position 2, which keeps positions in insertion order.
                    int position = 0;
                    position = parentReaderDelimitedBO.getAttributesList().size();
                    delimitedReadAttributes.setPosition(position);

                    parentReaderDelimitedBO.getAttributesList().add(delimitedReadAttributes);

                }
            };

            ed.getCommandStack().execute(cmd);
        }
    }

    /**
     * Maps XSD type names to short codes, e.g. "unsignedInt" to "ui4". Unknown names, and a
     * simple node without a type attribute, give "".
     */
    private String convertGenericToAEDataType(String dataType) {
        // Checked first because switching on a null String throws NullPointerException.
        if (dataType == null) {
            return "";
        }
        switch (dataType) {
        case "string":
            return "string";

        case "byte":
            return "i1";

        case "unsignedByte":
            return "ui1";

        case "short":
            return "i2";

        case "unsignedShort":
            return "ui2";

        case "int":
            return "i4";

        case "unsignedInt":
            return "ui4";

        case "float":
            return "r4";

        case "double":
            return "r8";

        case "long":
            return "i8";

        case "unsignedLong":
            return "ui8";

        case "dateTime":
            return "dateTime";

        }

        return "";
    }
}
