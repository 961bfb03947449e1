/*
 * Adds a new manual output record to the files configuration model from a tree editor. run builds
 * a top-level WriteSchema first. Then, inside an undoable EMF recording command, it reads the
 * tree's current selection. A selected FilesConfiguration, or an empty selection, receives that
 * top-level record, while each selected WriteSchema receives a newly built child record instead.
 * The record created last is kept in selectionObject and selected in the tree once the command has
 * finished. getAllSchemas flattens the whole schema tree into one shared list, so a child's name
 * can be checked against every nested record.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.action;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.adbplugin.design.utils.NameGenAdapter;
import com.tibco.bw.sharedresource.adbplugin.design.utils.SimpleNameGenerator;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginFactory;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * This action class creates a manual write record under the FilesConfiguration or the selected parent WriteSchema
 * 
 *
 */
public class AddWriterRecordManualAction extends Action {

    private WorkingCopy       filesWorkingCopy;

    private TreeViewer        treeViewer;

    /**
     * Shared result buffer for both getAllSchemas methods. The configuration overload clears it on
     * each call and returns this same instance, so a list handed back is overwritten by the next
     * call.
     */
    private final List<Object> list = new ArrayList<Object>();

    /**
     * Record created by the latest command, set inside doExecute and read after execution to drive
     * the tree selection; null means nothing was added.
     */
    private Object selectionObject;

    public AddWriterRecordManualAction(final WorkingCopy filesWorkingCopy, final String recordSchemaType, final TreeViewer treeViewer) {
        super();
        // The record schema type string only becomes the action's label; the records created here
        // are always given WRITE_MANUAL.
        this.setText(recordSchemaType);
        this.treeViewer = treeViewer;
        this.filesWorkingCopy = filesWorkingCopy;

    }

    @Override
    public void run() {
        // Without a working copy there is no model to edit, so the action does nothing.
        if (this.filesWorkingCopy == null) {
            return;
        }
        // The root element must be a NamedResource whose configuration is a FilesConfiguration, or
        // these casts fail.
        final NamedResource nr = (NamedResource) this.filesWorkingCopy.getRootElement();
        final FilesConfiguration filesConfiguration = (FilesConfiguration) nr.getConfiguration();

        // The adapter gives the generator a base name, the objects to compare against and how to
        // read each one's name. Here only the configuration's top-level schemas are compared, read
        // and write alike.
        final SimpleNameGenerator nameGenerator = new SimpleNameGenerator(new NameGenAdapter(
                "OutputRecord") {

            @Override
            public List<?> getExistingObjects() {
                final List<Schema> writeSchemaList = filesConfiguration.getSchemaList();
                return  writeSchemaList;
            }

            @Override
            public String getName(final Object object) {
                if (object instanceof Schema) {
                    return ((Schema) object).getName();
                }
                return null;
            }
        });
        // The top-level record is built before the command runs, even when the selection later
        // leads to a child being added instead; in that case it is never attached to the model.
        final WriteSchema writeSchema = FilePluginFactory.eINSTANCE.createWriteSchema();
        writeSchema.setName(nameGenerator.generateNewName());
        writeSchema.setIsClassic(false);
        writeSchema.setSchemaType("WRITE_MANUAL");
        // A random UUID string identifies the top-level record.
        writeSchema.setUid(UUID.randomUUID().toString());

        // Changes go through a RecordingCommand on the editing domain's command stack, so they run
        // inside a write transaction and undo as one step.
        final TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) this.filesWorkingCopy.getEditingDomain();
        final RecordingCommand cmd = new RecordingCommand(editingDomain) {

            @Override
            protected void doExecute() {

                // The selection is read when the command executes, not when the action was built.
                final ISelection selection = AddWriterRecordManualAction.this.treeViewer.getSelection();
                if (selection instanceof IStructuredSelection) {
                    final IStructuredSelection structuredSelection = (IStructuredSelection) selection;
                    final Iterator<?> iterator = structuredSelection.iterator();
                    // Each selected item is handled in turn. With several WriteSchemas selected,
                    // each gets its own child, and the last one created ends up selected.
                    while (iterator.hasNext()) {
                        final Object object = iterator.next();
                        if (object instanceof FilesConfiguration) {
                            filesConfiguration.getSchemaList().add(writeSchema);
                            AddWriterRecordManualAction.this.selectionObject = writeSchema;
                        } else if (object instanceof WriteSchema) {
                            final WriteSchema selectedWriteSchema = (WriteSchema) object;
                            // Child names are compared against every schema in the configuration
                            // at any depth, via getAllSchemas. Only write schemas supply a name
                            // here; read schemas give null.
                            final SimpleNameGenerator nameGenerator = new SimpleNameGenerator( new NameGenAdapter(
                            "OutputChildRecord") {

                                @Override
                                public List<?> getExistingObjects() {
                                    return getAllSchemas(filesConfiguration);
                                }

                                @Override
                                public String getName(final Object object) {
                                    if (object instanceof WriteSchema) {
                                        return ((WriteSchema) object).getName();
                                    }
                                    return null;
                                }
                            });
                       
                            final WriteSchema childWriteSchema = FilePluginFactory.eINSTANCE.createWriteSchema();
                            childWriteSchema.setName(nameGenerator.generateNewName());
                            childWriteSchema.setIsClassic(false);
                            childWriteSchema.setSchemaType("WRITE_MANUAL");
                            selectedWriteSchema.getChildList().add(childWriteSchema);
                            AddWriterRecordManualAction.this.selectionObject = childWriteSchema;

                        }

                    }
                    // An empty selection falls back to adding the record at the top level, as if
                    // the configuration itself were selected.
                    if (structuredSelection.isEmpty()) {
                        filesConfiguration.getSchemaList().add(writeSchema);
                        AddWriterRecordManualAction.this.selectionObject = writeSchema;
                    }
                }

            }
        };
        // Reset before executing, so a record from an earlier run is not reselected when this run
        // adds nothing, e.g. when only a read schema is selected.
        this.selectionObject = null;
        editingDomain.getCommandStack().execute(cmd);
        if (this.selectionObject != null) {
        	
            this.treeViewer.setSelection(new StructuredSelection(this.selectionObject));
            this.treeViewer.setSelection(new StructuredSelection(this.selectionObject));
        }
    }
    /**
     *  This method gets all schemas recursively
     * @param filesConfiguration
     * @return list
     */
    public List<Object> getAllSchemas(FilesConfiguration filesConfiguration) {
        // Clearing first makes each top-level call start fresh; the recursive overload only
        // appends.
        list.clear();
        final List<Schema> writeSchemaList = filesConfiguration.getSchemaList();
        Iterator<Schema> schemaIterator = writeSchemaList.iterator();
        while (schemaIterator.hasNext()) {
            Schema schema = schemaIterator.next();
            getAllSchemas(schema);
        }
        return list;
    }
    /**
     * This method gets the schema and all its child schemas recursively
     * @param schema
     * @return list
     */
    public List<Object> getAllSchemas(Schema schema) {

        // A parent is added before its children, giving a depth-first pre-order list. For example,
        // A with children B and C yields [A, B, C].
        list.add(schema);
        // Read and write schemas keep separate child lists, so each branch casts to its own type
        // before recursing into it.
        if (schema instanceof ReadSchema) {
            final ReadSchema readSchema = (ReadSchema) schema;
            @SuppressWarnings("unchecked") // By design, EList of child nodes
            final List<ReadSchema> chnReadSchemas = readSchema.getChildList();
            Iterator<ReadSchema> chnReadIterator = chnReadSchemas .iterator();
            while(chnReadIterator.hasNext()){
            	ReadSchema childReadSchema = chnReadIterator.next();
            	getAllSchemas(childReadSchema);
            }
        } else if (schema instanceof WriteSchema) {
            final WriteSchema writeSchema = (WriteSchema) schema;
            @SuppressWarnings("unchecked") // By design, EList of child nodes
            final List<WriteSchema> chnWriteSchemas = writeSchema.getChildList();
            Iterator<WriteSchema> chnWriteIterator = chnWriteSchemas .iterator();
            while(chnWriteIterator.hasNext()){
            	WriteSchema childWriteSchema = chnWriteIterator.next();
            	getAllSchemas(childWriteSchema);
            }
        }

    
        return list;
    }

}
