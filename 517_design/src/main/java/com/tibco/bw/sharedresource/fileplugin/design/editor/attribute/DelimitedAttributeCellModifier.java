/*
 * Connects a JFace table of delimited-read attribute rows to their EMF model objects. getValue
 * turns a model value into the value a cell editor expects: text for Name and Constant, a
 * DATA_TYPE index for Type, and a boolean for Use. modify turns the edited value back and writes
 * it inside a RecordingCommand on the working copy's transactional command stack, so each edit is
 * undoable. It then relabels the row. Property keys are matched exactly and are case-sensitive; an
 * unknown key throws RuntimeException.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.attribute;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadSchema;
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
public class DelimitedAttributeCellModifier implements ICellModifier {

	/**
	 * TableViewer which use to update the Data grid after modify the model
	 * value.
	 */
	private TableViewer tv;
	/**
	 * Taken once from the working copy. Every model write runs as a command on its command stack,
	 * so the change happens inside a write transaction and is recorded for undo.
	 */
	private TransactionalEditingDomain domain;
	private DelimitedReadSchema parentDelimitedReadSchema;
	private WorkingCopy workingCopy;

	/**
	 * Constructor
	 * 
	 * @param tv
	 */
	public DelimitedAttributeCellModifier(TableViewer tv,WorkingCopy workingCopy) {
		this.tv = tv;
		this.workingCopy = workingCopy;
		// The cast assumes the working copy's editing domain is transactional; any other kind
		// fails here with ClassCastException.
		this.domain = (TransactionalEditingDomain) workingCopy.getEditingDomain();
	}

	@Override
	public boolean canModify(Object element, String property) {
		// Every cell of every row is editable.
		return true;
	}

	@Override
	public Object getValue(Object element, String property) {
		
		// getValue receives the row's model object, while modify receives the TableItem that wraps
		// it.
		DelimitedReadAttributes attribute = (DelimitedReadAttributes) element;

		parentDelimitedReadSchema = (DelimitedReadSchema) attribute
				.eContainer();

		if (property.equals("Name")) {
			return attribute.getName();
		} else if (property.equals("Type")) {
			// Gives the type's position in DATA_TYPE for a combo editor, for example 2 if it
			// equals DATA_TYPE[2], or -1 if it is not listed.
			return this.getComboIndex(attribute.getDataType(),
					parentDelimitedReadSchema);
		} else if (property.equals("Constant")) {
			// A null constant is shown as an empty string so the text editor always has a value;
			// modify turns an empty string back into null.
			if (attribute.getConstant() == null)
				return "";
			else
				return attribute.getConstant();
		} else if (property.equals("SampleValue")) {
			// The sample value is not read from the model, so this cell always opens empty.
			return "";
		} else if (property.equals("Use")) {
			return attribute.isUse();
		}

		else {
			throw new RuntimeException("Wrong matching:" + property);
		}

	}

	@Override
	public void modify(Object element, String property, Object value) {

		TableItem item = (TableItem) element;
		// The table item's data is the attribute it displays.
		final DelimitedReadAttributes attribute = (DelimitedReadAttributes) item.getData();

		if (property.equals("Name")) {
			
			final String newValue = (String)value;
			domain.getCommandStack().execute(new RecordingCommand(domain) {
				@Override
				protected void doExecute() {
					attribute.setName(newValue);
				}
			});
		}

		else if (property.equals("Type")) {
			
			Integer typeComboIndex = (Integer) value;
			// A negative index means no list entry was chosen. Returning here leaves both the
			// model and the row untouched.
			if (typeComboIndex < 0) {
				return;
			}
			// Uses the same array that getValue searches, so the index round-trips to the same
			// type name.
			final String newValue = AdfileDelimitedAttributeTableViewer.DATA_TYPE[typeComboIndex];
			
			domain.getCommandStack().execute(new RecordingCommand(domain) {
				@Override
				protected void doExecute() {
					attribute.setDataType(newValue);
				}
			});

		} else if (property.equals("Constant")) {

			
			final String newValue = (String) value;
			domain.getCommandStack().execute(new RecordingCommand(domain) {
				@Override
				protected void doExecute() {
					attribute.setConstant(newValue);
					// The empty-to-null step runs in the same command as the set, so a single undo
					// restores the earlier value.
					if(("").equals(newValue)){
						attribute.setConstant(null);
					
					}
				}
			});
		} else if (property.equals("SampleValue")) {
			
			String sampleValue =  (String) value;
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

		// A null property array relabels every column of the row.
		tv.update(attribute, null);

	}

	/**
	 * Linear search where the first match wins; name must be non-null or equals throws.
	 */
	private int getComboIndex(String name, DelimitedReadSchema parentBO) {

		for (int i = 0; i < AdfileDelimitedAttributeTableViewer.DATA_TYPE.length; i++) {
			if (name.equals(AdfileDelimitedAttributeTableViewer.DATA_TYPE[i])) {
				return i;
			}
		}
		return -1;
	}
}
