/*
 * Connects a JFace table of positional (fixed-start, fixed-length) read attributes to their EMF
 * model objects. getValue turns model fields into editor values: Start and Length become decimal
 * strings, Type becomes a DATA_TYPE index, and a null Constant becomes an empty string. modify
 * parses and maps each edit back and applies it through a RecordingCommand on the working copy's
 * transactional command stack. It then updates the row. Unknown property keys throw
 * RuntimeException.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.attribute;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadAttributes;
import com.tibco.xpd.resources.WorkingCopy;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.TableItem;

/**
 * This class use to modify the Model value and update the Data Grid
 * 
 *
 */
public class PositionalAttributeCellModifier implements ICellModifier {

	/**
	 * TableViewer which use to update the Data grid after modify the model
	 * value.
	 */
	private TableViewer tv;
	/**
	 * Every model write goes through this domain's command stack, so the change runs in a write
	 * transaction and can be undone.
	 */
	private TransactionalEditingDomain domain;
	private WorkingCopy workingCopy;

	/**
	 * Constructor
	 * 
	 * @param tv
	 */
	public PositionalAttributeCellModifier(TableViewer tv,WorkingCopy workingCopy) {
		this.tv = tv;
		this.workingCopy = workingCopy;
		// Fails with ClassCastException if the working copy's editing domain is not transactional.
		this.domain = (TransactionalEditingDomain) workingCopy.getEditingDomain();
	}

	@Override
	public boolean canModify(Object element, String property) {
		// Every cell is editable.
		return true;
	}

	@Override
	public Object getValue(Object element, String property) {
		PositionalReadAttributes attribute = (PositionalReadAttributes) element;

		if (property.equals("Name")) {
			return attribute.getName();

		} else if (property.equals("Type")) {
			// Gives -1 when the stored type is not one of the DATA_TYPE entries.
			return this.getComboIndex(attribute.getDataType());
		} else if (property.equals("Start")) {
			// The int is shown as decimal text, for example start 5 becomes "5"; modify parses it
			// back.
			return Integer.toString(attribute.getStart());
		} else if (property.equals("Length")) {
			return Integer.toString(attribute.getLength());
		} else if (property
				.equals("Constant")) {
			// A null constant is shown as an empty string so the text editor has a value.
			if (attribute.getConstant() == null)
				return "";
			else
				return attribute.getConstant();
		} else if (property.equals("SampleValue")) {
			return "";
		} else if (property.equals ("Use")) {
			return attribute.isUse();
		}

		else {
			throw new RuntimeException("Wrong matching:" + property);
		}

	}

	@Override
	public void modify(Object element, String property, Object value) {

		TableItem item = (TableItem) element;
		// modify gets the TableItem; its data is the attribute the row shows.
		final PositionalReadAttributes attribute = (PositionalReadAttributes) item
				.getData();

		if (property.equals("Name")) {
			
			final String newValue = (String)value;
			
			domain.getCommandStack().execute(new RecordingCommand(domain) {
				@Override
				protected void doExecute() {
					attribute.setName(newValue);

				}
			});
			
		} else if (property.equals("Type")) {

			Integer typeComboIndex = (Integer) value;
			// A negative index means the combo has no selected entry, so the edit is dropped
			// without touching the model.
			if (typeComboIndex < 0) {
				return;
			}
			final String newValue = AdfilePositionalAttributeTableViewer.DATA_TYPE[typeComboIndex];
			domain.getCommandStack().execute(new RecordingCommand(domain) {
				@Override
				protected void doExecute() {
					attribute.setDataType(newValue);
					
				}
			});
			
			// After a type change the whole table is refreshed, not just this row, before the row
			// update at the end.
			tv.refresh();

		} else if (property.equals("Start")) {
			
			String newValue = (String) value;
			
			// Empty or null text is ignored and the start keeps its old value.
			if (("".equals(newValue)) || (newValue == null))
				return;
			
			// Non-numeric text such as "12a" makes parseInt throw NumberFormatException before any
			// command runs, so the model stays unchanged.
			final int newStart = Integer.parseInt(newValue);
			domain.getCommandStack().execute(new RecordingCommand(domain) {
				@Override
				protected void doExecute() {
					attribute.setStart(newStart);
					
				}
			});
			
			

		} else if (property
				.equals("Length")) {

			String newValue = (String) value;
			// Same rule as Start: empty or null input leaves the length unchanged.
			if (("".equals(newValue)) || (newValue == null))
				return;

			// Parsed before the command is built; text that is not an integer throws
			// NumberFormatException out of modify.
			final int newLength = Integer.parseInt(newValue);
			domain.getCommandStack().execute(new RecordingCommand(domain) {
				@Override
				protected void doExecute() {
					attribute.setLength(newLength);
					
				}
			});
			
			
		} else if (property
				.equals("Constant")) {

			
			final String newValue = (String) value;
			domain.getCommandStack().execute(new RecordingCommand(domain) {
				@Override
				protected void doExecute() {
					attribute.setConstant(newValue);
					// Setting and then clearing happen in one command, so undo goes back to the
					// value before the edit.
					if(("").equals(newValue)){
						attribute.setConstant(null);
					
					}
				}
			});
			
		} else if (property.equals("SampleValue")) {
			
				domain.getCommandStack().execute(new RecordingCommand(domain) {
					@Override
					protected void doExecute() {
						
					}
				});
				
		} else if (property.equals("Use")) {
			
			final Boolean newValue = (Boolean) value;
			domain.getCommandStack().execute(new RecordingCommand(domain) {
				@Override
				protected void doExecute() {
					attribute.setUse(newValue);

				}
			});
			
		} else {
			throw new RuntimeException("Wrong matching: " + property);
		}

		// A null property array relabels all columns of the edited row.
		tv.update(attribute, null);
	}

	/**
	 * Linear search where the first match wins; a null name throws.
	 */
	private int getComboIndex(String name) {

		for (int i = 0; i < AdfilePositionalAttributeTableViewer.DATA_TYPE.length; i++) {
			if (name.equals(AdfilePositionalAttributeTableViewer.DATA_TYPE[i])) {
				return i;
			}
		}
		return -1;
	}
}
