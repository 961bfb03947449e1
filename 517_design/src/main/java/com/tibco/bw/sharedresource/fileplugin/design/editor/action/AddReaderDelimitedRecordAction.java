/*
 * Adds a new, empty delimited read record to the shared resource's files configuration. run()
 * reads the configuration from the working copy's root element and builds the record with a
 * generated name, a random UUID and the schema type READ_DELIMITED. It then appends the record
 * through a recording command on the working copy's transactional editing domain, so the change
 * passes through the command stack. The two getAllSchemas overloads flatten the schema tree into
 * the list field, which the name generator uses as its set of existing objects. Last, the tree
 * viewer selects the new record.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.action;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.adbplugin.design.utils.NameGenAdapter;
import com.tibco.bw.sharedresource.adbplugin.design.utils.SimpleNameGenerator;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadSchema;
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
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public class AddReaderDelimitedRecordAction extends Action {
	private WorkingCopy filesWorkingCopy;
	private TreeViewer treeViewer;
	/**
	 * Reused buffer filled by getAllSchemas. The configuration overload clears it first, so each
	 * call replaces the earlier contents, and callers get back this same list object every time.
	 */
	private final List<Object> list =  new ArrayList<Object>();
	
	
	/**
	 * The second argument only becomes the action's label text. The viewer can be replaced later
	 * through setTreeViewer.
	 */
	public AddReaderDelimitedRecordAction(WorkingCopy filesWorkingCopy, String RecordSchemaType, TreeViewer treeViewer) {
		setText(RecordSchemaType);
		this.treeViewer =  treeViewer;
		this.filesWorkingCopy = filesWorkingCopy;
	}


	public void run() {
		// Without a working copy there is no model to edit, so the action does nothing.
		if(filesWorkingCopy == null){
			return;
		}
		
		final NamedResource nr = (NamedResource)filesWorkingCopy.getRootElement();
		final FilesConfiguration filesConfiguration = ((FilesConfiguration)nr.getConfiguration()); 
		final DelimitedReadSchema delimitedReadSchema = FilePluginFactory.eINSTANCE.createDelimitedReadSchema();
		// The adapter gives the generator the base text "DelimitedRecord", every schema that
		// getAllSchemas gathers from the whole tree as the existing objects, and a name for each
		// object. Objects that are not a Schema get null.
		SimpleNameGenerator nameGenerator = new SimpleNameGenerator ( new NameGenAdapter ( "DelimitedRecord" ) {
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
		delimitedReadSchema.setName(nameGenerator.generateNewName());
		delimitedReadSchema.setUid(UUID.randomUUID().toString());
		delimitedReadSchema.setSchemaType("READ_DELIMITED");
		
		TransactionalEditingDomain ed = (TransactionalEditingDomain) filesWorkingCopy
				.getEditingDomain();

		// The add runs inside doExecute so that it happens within a write transaction of the
		// editing domain and is recorded for undo. A transactional domain rejects model changes
		// made outside such a transaction.
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				filesConfiguration.getSchemaList().add(delimitedReadSchema);
			}
		};
		ed.getCommandStack().execute(cmd);
		
		if(null != delimitedReadSchema){
			treeViewer.setSelection(new StructuredSelection(delimitedReadSchema));
			treeViewer.setSelection(new StructuredSelection(delimitedReadSchema));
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
	 * Depth-first and pre-order: it adds the schema itself, then recurses into its read or write
	 * children. A schema of neither kind adds only itself. It does not clear the list. Example:
	 * top-level A with children B and C, followed by D, yields [A, B, C, D].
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
