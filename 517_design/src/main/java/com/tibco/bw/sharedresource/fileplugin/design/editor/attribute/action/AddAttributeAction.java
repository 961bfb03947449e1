/*
 * Adding a row runs as an undoable RecordingCommand on the working copy's transactional editing
 * domain; only the first tree element is read, and an empty selection gives null, which matches no
 * schema type and returns. The new attribute is built and named outside the command, while it
 * belongs to no schema yet, and only the append and its position are recorded. The name generator
 * is given the very list that the command appends to, so names are checked against the attributes
 * present before the new one.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.attribute.action;

import com.tibco.bw.sharedresource.adbplugin.design.utils.NameGenAdapter;
import com.tibco.bw.sharedresource.adbplugin.design.utils.SimpleNameGenerator;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Attributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginFactory;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.List;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Adds a string attribute at the end of the record schema selected in the tree, named "Field",
 * "Field1", ... after the attributes the schema already has, and selects it in the table. The
 * attribute's kind follows the schema's: delimited, positional or write.
 */
public class AddAttributeAction extends Action {

	private static final String NAME_PREFIX = "Field"; //$NON-NLS-1$
	private static final String DEFAULT_DATA_TYPE = "string"; //$NON-NLS-1$

	private WorkingCopy filesWorkingCopy;
	private TreeViewer treeViewer;
	private TableViewer tableViewer;

	public AddAttributeAction(WorkingCopy workingCopy, TreeViewer treeViewer, TableViewer tableViewer) {
		this.filesWorkingCopy = workingCopy;
		this.treeViewer = treeViewer;
		this.tableViewer = tableViewer;
	}

	@Override
	public void run() {
		ISelection selection = treeViewer.getSelection();
		if (!(selection instanceof IStructuredSelection)) {
			return;
		}
		Object schema = ((IStructuredSelection) selection).getFirstElement();
		final List<Attributes> attributesList;
		final Attributes attribute;
		if (schema instanceof DelimitedReadSchema) {
			// attributesOf keeps the schema's live list rather than a copy, so the add inside the
			// command changes the schema itself; one variable then serves all three schema kinds.
			attributesList = attributesOf(((DelimitedReadSchema) schema).getAttributesList());
			attribute = FilePluginFactory.eINSTANCE.createDelimitedReadAttributes();
		} else if (schema instanceof PositionalReadSchema) {
			attributesList = attributesOf(((PositionalReadSchema) schema).getAttributesList());
			attribute = FilePluginFactory.eINSTANCE.createPositionalReadAttributes();
		} else if (schema instanceof WriteSchema) {
			attributesList = attributesOf(((WriteSchema) schema).getAttributesList());
			attribute = FilePluginFactory.eINSTANCE.createWriteAttributes();
		} else {
			return;
		}
		SimpleNameGenerator nameGenerator = new SimpleNameGenerator(new NameGenAdapter(NAME_PREFIX) {
			@Override
			public List<?> getExistingObjects() {
				// Read when the name is generated, before the add, so the new attribute never
				// competes with itself.
				return attributesList;
			}

			@Override
			public String getName(Object object) {
				// Elements that are not Attributes give a null name to the generator.
				return object instanceof Attributes ? ((Attributes) object).getName() : null;
			}
		});
		attribute.setName(nameGenerator.generateNewName());
		attribute.setDataType(DEFAULT_DATA_TYPE);
		// Only read attributes (delimited and positional) have a use flag; write attributes skip
		// this step.
		if (attribute instanceof ReadAttributes) {
			((ReadAttributes) attribute).setUse(true);
		}

		TransactionalEditingDomain ed = (TransactionalEditingDomain) filesWorkingCopy.getEditingDomain();
		ed.getCommandStack().execute(new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				// The position is the list size before the add: with attributes at 0, 1 and 2 the
				// new one gets 3, which is its index once appended.
				attribute.setPosition(attributesList.size());
				attributesList.add(attribute);
			}
		});
		// The table is refreshed first so that it has a row for the new attribute before that row
		// is selected.
		tableViewer.refresh();
		tableViewer.setSelection(new StructuredSelection(attribute));
	}

	/**
	 * Generics are erased at runtime, so this cast never fails; through the result, only an
	 * attribute of the list's own kind may be added, as run does.
	 */
	@SuppressWarnings("unchecked")
	private static List<Attributes> attributesOf(List<? extends Attributes> list) {
		return (List<Attributes>) list;
	}
}
