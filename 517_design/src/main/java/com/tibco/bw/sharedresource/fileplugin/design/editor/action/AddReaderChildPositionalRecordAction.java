/*
 * Adds a positional read child record under each positional or delimited read schema selected in
 * the tree, all within one recorded command, then selects the last record added. run wraps the
 * edits in a RecordingCommand on the working copy's domain. doExecute walks the selection, and its
 * name generator reads every schema in the configuration through getAllSchemas, which flattens the
 * tree into a shared list. Selected objects of other types get no child.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.action;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.adbplugin.design.utils.NameGenAdapter;
import com.tibco.bw.sharedresource.adbplugin.design.utils.SimpleNameGenerator;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadSchema;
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

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public class AddReaderChildPositionalRecordAction extends Action {
	
	/**
	 * A null working copy makes run return without doing anything.
	 */
	private WorkingCopy filesWorkingCopy;
	 
	private TreeViewer treeViewer;
	/**
	 * Holds the last record created inside the command; read after execution to set the tree
	 * selection.
	 */
	private Object newObject;
	/**
	 * Shared buffer that getAllSchemas(FilesConfiguration) clears, refills and returns as is, so
	 * earlier results change on the next call.
	 */
	private final ArrayList<Object> list = new ArrayList<Object>();
	
	/**
	 * @param filesWorkingCopy
	 * @param RecordSchemaType
	 * @param treeView
	 */
	public AddReaderChildPositionalRecordAction (WorkingCopy filesWorkingCopy, String RecordSchemaType, TreeViewer treeView) {
		// The action's label is the type string passed in.
		this.setText(RecordSchemaType);
		this.treeViewer = treeView;
		this.filesWorkingCopy = filesWorkingCopy;
	}
	
	/**
	 * Run the action.
	 */
	public void run() {
		if (this.filesWorkingCopy == null) {
			return;
		}
		TransactionalEditingDomain ed = (TransactionalEditingDomain) filesWorkingCopy.getEditingDomain();
		NamedResource nr = (NamedResource) filesWorkingCopy.getRootElement();
	    final FilesConfiguration filesConfiguration = (FilesConfiguration) nr.getConfiguration();
	     
		// The edits happen in a recorded command so the transactional domain permits them and they
		// go on the command stack.
		RecordingCommand cmd = new RecordingCommand(ed) {

			@Override
			protected void doExecute() {
			
				ISelection selection = treeViewer.getSelection();
				if (selection instanceof IStructuredSelection) {
					IStructuredSelection structuredSelection = (IStructuredSelection) selection;
					// One new child is created per selected read schema; when several are
					// selected, newObject ends on the last.
					for (final Iterator<?> iterator = structuredSelection.iterator(); iterator.hasNext();) {
						Object parent = iterator.next();
						if (parent instanceof PositionalReadSchema) {
							PositionalReadSchema rootReadSchema = (PositionalReadSchema) parent;
							// Candidates from "ChildPositionalRecord" are checked against every
							// Schema in the tree, read and write alike, because getName accepts
							// any Schema.
							SimpleNameGenerator nameGenerator = new SimpleNameGenerator(new NameGenAdapter("ChildPositionalRecord") { //$NON-NLS-1$
								@Override
								public List<?> getExistingObjects() {
									return getAllSchemas(filesConfiguration);
								}
								
								@Override
								public String getName(Object object) {
									if (object instanceof Schema) {
										return ((Schema) object).getName();
									}
									return null;
								}
							});
							PositionalReadSchema positionalReadSchema = FilePluginFactory.eINSTANCE.createPositionalReadSchema();
							positionalReadSchema.setName(nameGenerator.generateNewName());
							positionalReadSchema.setSchemaType("READ_POSITIONAL"); //$NON-NLS-1$
							// Expanding the parent first lets the refresh show the new child in
							// place.
							treeViewer.expandToLevel(rootReadSchema, 1);
							rootReadSchema.getChildList().add(positionalReadSchema);
							newObject = positionalReadSchema;
							treeViewer.refresh();
						}
						
						else if (parent instanceof DelimitedReadSchema) {
							DelimitedReadSchema rootReadSchema = (DelimitedReadSchema) parent;
							SimpleNameGenerator nameGenerator = new SimpleNameGenerator(new NameGenAdapter("ChildPositionalRecord") { //$NON-NLS-1$
								@Override
								public List<?> getExistingObjects() {
									return getAllSchemas(filesConfiguration);
								}
								
								@Override
								public String getName(Object object) {
									if (object instanceof Schema) {
										return ((Schema) object).getName();
									}
									return null;
								}
							});
							PositionalReadSchema positionalReadSchema = FilePluginFactory.eINSTANCE.createPositionalReadSchema();
							positionalReadSchema.setName(nameGenerator.generateNewName());
							positionalReadSchema.setSchemaType("READ_POSITIONAL"); //$NON-NLS-1$
							treeViewer.expandToLevel(rootReadSchema, 1);
							rootReadSchema.getChildList().add(positionalReadSchema);
							newObject = positionalReadSchema;
							treeViewer.refresh();
						}
					}
				}
				
			}
			
		};
		
		// Cleared first so nothing is selected afterwards when the command created no record.
		newObject = null;
		ed.getCommandStack().execute(cmd);
		if (newObject != null) {
			treeViewer.setSelection(new StructuredSelection(newObject));
			treeViewer.setSelection(new StructuredSelection(newObject));
		}
	}

	/**
	 * Later runs read their selection from and refresh this viewer.
	 */
	public void setTreeViewer(TreeViewer treeViewer) {
		this.treeViewer = treeViewer;
	}
	
	/**
	 * Lists every schema depth first, each parent before its children: A (child B) then C gives
	 * [A, B, C].
	 */
	public List<Object> getAllSchemas(FilesConfiguration filesConfiguration) {
		list.clear();
		for (Schema schema : filesConfiguration.getSchemaList()) {
			getAllSchemas(schema);
		}
		return list;
	}
	
	/**
	 * Recurses through read or write child lists; other schema types are added as leaves.
	 */
	public List<Object> getAllSchemas(Schema schema) {
		list.add(schema);
		if (schema instanceof ReadSchema) {
			for (ReadSchema childSchema : ((ReadSchema) schema).getChildList()) {
				getAllSchemas(childSchema);
			}
		} else if (schema instanceof WriteSchema) {
			for (WriteSchema childSchema : ((WriteSchema) schema).getChildList()) {
				getAllSchemas(childSchema);
			}
		}
		return list;
	}
}
