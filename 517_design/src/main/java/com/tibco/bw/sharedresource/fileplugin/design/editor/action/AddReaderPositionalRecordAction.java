/*
 * Adds a new, empty positional read record to the files configuration held by the working copy's
 * root element. run() first sets up a name generator whose existing objects come from
 * getAllSchemas. It then creates the record, gives it a generated name, a random UUID and the type
 * READ_POSITIONAL, and appends it with one recording command on the transactional editing domain.
 * The list field collects the flattened schema tree for each naming pass. After the command runs,
 * the viewer selects the new record.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.action;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.adbplugin.design.utils.NameGenAdapter;
import com.tibco.bw.sharedresource.adbplugin.design.utils.SimpleNameGenerator;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginFactory;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadSchema;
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
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public class AddReaderPositionalRecordAction extends Action{
	private WorkingCopy filesWorkingCopy;
	private TreeViewer treeViewer;
	/**
	 * Shared result buffer for both getAllSchemas overloads. The top-level overload empties it
	 * before walking, so stale schemas from an earlier run are not counted.
	 */
	private final List<Object> list =  new ArrayList<Object>();
	
	
	/**
	 * Only the label and the two references are stored here. The model is not touched until run().
	 */
	public AddReaderPositionalRecordAction(WorkingCopy filesWorkingCopy, String RecordSchemaType, TreeViewer treeViewer) {
		setText(RecordSchemaType);
		this.treeViewer =  treeViewer;
		this.filesWorkingCopy = filesWorkingCopy;
	}


	public void run() {
		// A missing working copy makes the action a no-op.
		if(filesWorkingCopy == null){
			return;
		}
		final NamedResource nr = (NamedResource)filesWorkingCopy.getRootElement();
		final FilesConfiguration filesConfiguration = ((FilesConfiguration)nr.getConfiguration()); 
		// Generated names use "PositionalRecord" as the base. The adapter reports all schemas in
		// the tree, nested children included, and reads each one's name. Non-Schema objects yield
		// null.
		SimpleNameGenerator nameGenerator = new SimpleNameGenerator ( new NameGenAdapter ( "PositionalRecord" ) {
			public List<?> getExistingObjects ( ) {
				return getAllSchemas(filesConfiguration);
			}

			public String getName(Object obj) {
				if ( obj instanceof Schema ) {
					return ((Schema)obj).getName();
				}
				return null;
			}
		} );
		final PositionalReadSchema positionalReadSchema = FilePluginFactory.eINSTANCE.createPositionalReadSchema();
		positionalReadSchema.setName(nameGenerator.generateNewName());
		positionalReadSchema.setUid(UUID.randomUUID().toString());
		positionalReadSchema.setSchemaType("READ_POSITIONAL");
		
		TransactionalEditingDomain ed = (TransactionalEditingDomain) filesWorkingCopy
				.getEditingDomain();

		// Wrapping the add in a RecordingCommand runs it under the domain's write transaction and
		// puts it on the command stack, so it can be undone like any other edit.
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				filesConfiguration.getSchemaList().add(positionalReadSchema);
			}
		};
		ed.getCommandStack().execute(cmd);
		
		if(null != positionalReadSchema){
			treeViewer.setSelection(new StructuredSelection(positionalReadSchema));
			treeViewer.setSelection(new StructuredSelection(positionalReadSchema));
		}
	}
	
	public void setTreeViewer(TreeViewer treeViewer){
		this.treeViewer = treeViewer;
	}
	

	// Adds every schema and its nested children to the shared list
	public List<Object> getAllSchemas(FilesConfiguration filesConfiguration){
		list.clear();
		Iterator<Schema> iterator = filesConfiguration.getSchemaList().iterator();
		while (iterator.hasNext()) {
			Schema schema = iterator.next();
			getAllSchemas(schema);
		}
		return list;
	}
	
	/**
	 * Recursive helper: it appends this schema, then walks its child list according to whether it
	 * is a read or a write schema. Children of a read schema are read schemas, and children of a
	 * write schema are write schemas. Example: X with child Y, where Y has child Z, adds X, Y, Z
	 * in that order.
	 */
	public List<Object> getAllSchemas(Schema schema){
		list.add(schema);
		if(schema instanceof ReadSchema){
			Iterator<ReadSchema> iterator2 = ((ReadSchema)schema).getChildList().iterator();
			while (iterator2.hasNext()) {
				ReadSchema readschema2 = iterator2.next();
				getAllSchemas(readschema2);
			}
		}else if(schema instanceof WriteSchema){
			Iterator<WriteSchema> iterator2 = ((WriteSchema)schema).getChildList().iterator();
			while (iterator2.hasNext()) {
				WriteSchema writeSchema = iterator2.next();
				getAllSchemas(writeSchema);
			}
		}
		
		return list;
	}
	
}
