/*
 * Moves each selected attribute row one place up in its parent schema's attribute list, for
 * delimited read, positional read and write attributes. run builds a RecordingCommand on the
 * working copy's transactional editing domain and runs it through the command stack, so all the
 * moves are made as one recorded command. Inside it, each selected element is put in obj and
 * passed to all three up methods; each one acts only when obj is its own type, then stores the
 * handled attribute in object. After the command, run selects object again in the table.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.attribute.action;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.impl.InternalTransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;

public class UpAttributeAction extends Action {

	private WorkingCopy filesWorkingCopy;
	private TableViewer tableViewer;
	/**
	 * Last attribute handled by an up method; read by run after the command has executed.
	 */
	private Object object;
	/**
	 * Current selection element, handed from the doExecute loop to the up methods.
	 */
	private Object obj;
	public UpAttributeAction(WorkingCopy workingCopy, TableViewer tableViewer) {
		this.filesWorkingCopy = workingCopy;
		this.tableViewer = tableViewer;
	}
	@Override
	public void run() {
		// The model edits must happen inside a RecordingCommand's doExecute on this domain to be
		// recorded, so the domain is fetched and cast first.
		InternalTransactionalEditingDomain ed = (InternalTransactionalEditingDomain) filesWorkingCopy.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				// The selection is read when the command executes, not when the action is created.
				ISelection selection = tableViewer.getSelection();
				if (selection instanceof IStructuredSelection) {
					IStructuredSelection structuredSelection = (IStructuredSelection) selection;
					Iterator<?> iterator = structuredSelection.iterator();
					while (iterator.hasNext()) {
						obj = iterator.next();
						// Each up method checks the type of obj itself and does nothing when it
						// does not match.
						upDelimitedAttribute();
						upPositionalAttriubte();
						upWriteAttribute();
					}
				}
			}
		};
		
		ed.getCommandStack().execute(cmd);
		// Selects the moved attribute again so the same row stays highlighted after the move.
		if(object != null){
			tableViewer.setSelection(new StructuredSelection(object));
		}
	}
	
	@SuppressWarnings("unchecked")
	public void upDelimitedAttribute(){
		if(obj instanceof DelimitedReadAttributes){
			DelimitedReadAttributes selectedAttribute = (DelimitedReadAttributes) obj;
			DelimitedReadSchema delimitedReadSchema = (DelimitedReadSchema) selectedAttribute.eContainer();
			EList<DelimitedReadAttributes> delimitedElist = delimitedReadSchema.getAttributesList();
			// Example: list [A,B,C] with C selected gives index 2; remove leaves [A,B], add at 1
			// gives [A,C,B]. Index 0, or -1 when not found, leaves the list unchanged.
			int readerDelimitedField = delimitedElist.indexOf(selectedAttribute);
			if(readerDelimitedField > 0){
				delimitedElist.remove(readerDelimitedField);
				delimitedElist.add(readerDelimitedField-1,selectedAttribute);
				// After a move, positions are rewritten to match list order, so [A,C,B] gets
				// 0,1,2.
				int position = 0;
				for(int i = 0;i < delimitedElist.size();i ++){
					if(delimitedElist.get(i) instanceof DelimitedReadAttributes){
						delimitedElist.get(i).setPosition(position);
						position++;
					} 
				}
			} 
			// Set even when the row was already first, so run still reselects it.
			object = selectedAttribute;
			tableViewer.refresh();
		} 
	}
	
	
	@SuppressWarnings("unchecked")
	public void upPositionalAttriubte(){
		if(obj instanceof PositionalReadAttributes){
			PositionalReadAttributes selectedAttribute = (PositionalReadAttributes) obj;
			PositionalReadSchema positionalReadSchema = (PositionalReadSchema) selectedAttribute.eContainer();
			EList<PositionalReadAttributes> positionalElist = positionalReadSchema.getAttributesList();
			int readerPositionalField = positionalElist.indexOf(selectedAttribute);
			// Same move as the delimited case: remove at the index, then insert one place earlier.
			if(readerPositionalField > 0){
				positionalElist.remove(readerPositionalField);
				positionalElist.add(readerPositionalField-1,selectedAttribute);
				int position = 0;
				for(int i = 0;i < positionalElist.size();i ++){
					if(positionalElist.get(i) instanceof PositionalReadAttributes){
						positionalElist.get(i).setPosition(position);
						position++;
					} 
				}
			} 
			object = selectedAttribute;
			tableViewer.refresh();
		} 
	}
	
	
	public void upWriteAttribute(){
		if(obj instanceof WriteAttributes){
			@SuppressWarnings("unchecked")
			WriteAttributes writeAttributes = (WriteAttributes) obj;
			WriteSchema writeSchema = (WriteSchema) writeAttributes.eContainer();
			@SuppressWarnings("unchecked")
			EList<WriteAttributes> attributesList = writeSchema.getAttributesList();
			int writerDelimitedField = attributesList.indexOf(writeAttributes);
			if(writerDelimitedField > 0){
				attributesList.remove(writerDelimitedField);
				attributesList.add(writerDelimitedField-1,writeAttributes);
			} 
			// Unlike the read variants, renumbering here runs whether or not a move happened, so
			// positions always end up 0 to size-1.
			int position = 0;
			for(int i = 0;i < attributesList.size();i ++){
				if(attributesList.get(i) instanceof WriteAttributes){
					attributesList.get(i).setPosition(position);
					position++;
				} 
			}
			object = writeAttributes;
			tableViewer.refresh();
		} 
	}
	
}
