/*
 * Connects a JFace table of write attributes to their EMF model objects. The editing domain is not
 * passed in; getValue looks it up from the attribute each time it runs. modify then uses the
 * stored domain, so getValue must have run before modify. Booleans, alignment and data type appear
 * as combo indexes, and numbers appear as text. Numeric text is clamped to -1 or above. Each
 * accepted edit is written through a RecordingCommand and the row is updated. getIndex shares the
 * lastComboIndex field across calls and columns.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.attribute;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteAttributes;

import java.util.Arrays;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.TableItem;

/**
 * This class use to modify the Model value and update the Data Grid
 * 
 *
 */

public class WriteAttributeCellModifier implements ICellModifier {

	private TableViewer tv;
	/**
	 * Null until the first getValue call; it then holds the domain of the attribute most recently
	 * read.
	 */
	private TransactionalEditingDomain domain;
	/**
	 * Index of the last successful getIndex match. It starts at 0 and is returned when a later
	 * lookup finds nothing.
	 */
	private int lastComboIndex = 0;

	/**
	 * Constructor
	 * 
	 * @param tv
	 */
	public WriteAttributeCellModifier(TableViewer tv) {
		this.tv = tv;
	}

	@Override
	public boolean canModify(Object element, String property) {
		// Allow editing of all values
		return true;
	}

	@Override
	public Object getValue(Object element, String property) {
		
		WriteAttributes attribute = (WriteAttributes) element;
		// TransactionUtil returns the transactional domain that owns the attribute's resource set,
		// or null if there is none.
		domain = TransactionUtil.getEditingDomain(attribute);

		if ("name".equals(property))
			return attribute.getName();
		else if ("type".equals(property))
			return Arrays.asList(AdfileWriteAttributeTableViewer.DATA_TYPE).indexOf(attribute.getDataType());
		else if ("width".equals(property))
			return String.valueOf(attribute.getWidth());
		else if ("alignment".equals(property))
			return getIndex(attribute.getAlignment().toString());
		else if ("padding".equals(property))
			return attribute.getPadding();
		else if ("sign".equals(property))
			return getIndex(String.valueOf(attribute.isShowSign()));
		else if ("precision".equals(property))
			return (String.valueOf(attribute.getPrecision()));
		else if ("sc_notation".equals(property))
			return getIndex(String.valueOf(attribute.isScientificNotation()));
		else if ("uppercase".equals(property))
			return getIndex(String.valueOf(attribute.isUpperCase()));
		else
			throw new RuntimeException("Wrong matching:" + property);
	}

	@Override
	public void modify(Object element, String property, Object value) {
		
		TableItem item = (TableItem) element;
		// The TableItem's data is the attribute the row shows.
		final WriteAttributes attribute = (WriteAttributes) item.getData();

		if ("name".equals(property)) {
			 final String newValue = (String)value;
			domain.getCommandStack().execute(
					new RecordingCommand(domain) {
						@Override
						protected void doExecute() {
							attribute.setName(newValue);
						}
					});
		} else if ("type".equals(property)) {
			Integer typeComboIndex = (Integer) value;
			// A negative index means no entry was picked; returning skips both the command and the
			// row update.
			if (typeComboIndex < 0) {
				return;
			}
			final String newValue = AdfileWriteAttributeTableViewer.DATA_TYPE[typeComboIndex];
			domain.getCommandStack().execute(
					new RecordingCommand(domain) {
						@Override
						protected void doExecute() {
							attribute.setDataType(newValue);
						}
					});
		} else if ("width".equals(property)) {
			String newValue = (String) value;
			// Empty or null text leaves the width unchanged.
			if (("".equals(newValue)) || (newValue == null))
				return;
			int temp;
			try {
				temp = Integer.parseInt(newValue);
				// Clamped to -1 or above, and unparsable text also becomes -1. For example "12"
				// gives 12, "-5" gives -1 and "abc" gives -1.
				if (temp < -1) temp = -1;
			} catch (NumberFormatException nfe) {
				temp = -1;
			}
			final int width = temp;
			domain.getCommandStack().execute(
					new RecordingCommand(domain) {
						@Override
						protected void doExecute() {
							attribute.setWidth(width);
						}
					});
		} else if ("alignment".equals(property)) {
			Integer typeComboIndex = (Integer) value;
			// The combo index picks an ALIGNMENT entry, and that string is passed to setAlignment.
			final String newValue = AdfileWriteAttributeTableViewer.ALIGNMENT[typeComboIndex];
			domain.getCommandStack().execute(
					new RecordingCommand(domain) {
						@Override
						protected void doExecute() {
							attribute.setAlignment(newValue);
						}
					});
		} else if ("padding".equals(property)) {
			final String newValue = (String) value;
			domain.getCommandStack().execute(
					new RecordingCommand(domain) {
						@Override
						protected void doExecute() {
							attribute.setPadding(newValue);
						}
					});
		} else if ("sign".equals(property)) {
			Integer typeComboIndex = (Integer) value;
			// The combo index picks a TRUE_FALSE entry. Boolean.valueOf gives true only for "true"
			// (ignoring case) and false for anything else.
			final String newValue = AdfileWriteAttributeTableViewer.TRUE_FALSE[typeComboIndex];
			domain.getCommandStack().execute(
					new RecordingCommand(domain) {
						@Override
						protected void doExecute() {
							attribute.setShowSign(Boolean.valueOf(newValue));
						}
					});
		} else if ("precision".equals(property)) {
			String newValue = (String) value;
			// Precision follows the width rules: empty is ignored, and bad or below -1 becomes -1.
			if (("".equals(newValue)) || (newValue == null))
				return;
			int temp;
			try {
				temp = Integer.parseInt(newValue);
				if (temp < -1) temp = -1;
			} catch (NumberFormatException nfe) {
				temp = -1;
			}
			final int newPrecession = temp;
			domain.getCommandStack().execute(
					new RecordingCommand(domain) {
						@Override
						protected void doExecute() {
							attribute.setPrecision(newPrecession);
						}
					});
		} else if ("sc_notation".equals(property)) {
			Integer typeComboIndex = (Integer) value;
			final String newValue = AdfileWriteAttributeTableViewer.TRUE_FALSE[typeComboIndex];
			domain.getCommandStack().execute(
					new RecordingCommand(domain) {
						@Override
						protected void doExecute() {
							attribute.setScientificNotation(Boolean.valueOf(newValue));
						}
					});
		} else if ("uppercase".equals(property)) {
			Integer typeComboIndex = (Integer) value;
			final String newValue = AdfileWriteAttributeTableViewer.TRUE_FALSE[typeComboIndex];
			domain.getCommandStack().execute(
					new RecordingCommand(domain) {
						@Override
						protected void doExecute() {
							attribute.setUpperCase(Boolean.valueOf(newValue));
						}
					});
		} else {
			throw new RuntimeException("Wrong matching:" + property);
		}
		tv.update(attribute, null);

	}

	/**
	 * Searches DATA_TYPE, then TRUE_FALSE, then ALIGNMENT, and returns the position of the first
	 * match. If "true" is TRUE_FALSE[0] and is not in DATA_TYPE, the result is 0. Any match is
	 * also stored in lastComboIndex.
	 */
	private Object getIndex(String name) {

		for (int i = 0; i < AdfileWriteAttributeTableViewer.DATA_TYPE.length; i++) {
			if (name.equals(AdfileWriteAttributeTableViewer.DATA_TYPE[i])) {
				lastComboIndex = i;
				return i;
			}
		}

		for (int i = 0; i < AdfileWriteAttributeTableViewer.TRUE_FALSE.length; i++) {
			if (name.equals(AdfileWriteAttributeTableViewer.TRUE_FALSE[i])) {
				lastComboIndex = i;
				return i;
			}
		}

		for (int i = 0; i < AdfileWriteAttributeTableViewer.ALIGNMENT.length; i++) {
			if (name.equals(AdfileWriteAttributeTableViewer.ALIGNMENT[i])) {
				lastComboIndex = i;
				return i;
			}
		}

		// When nothing matches, it returns the index from the previous match, which may have come
		// from another column or row.
		return lastComboIndex;
	}
}
