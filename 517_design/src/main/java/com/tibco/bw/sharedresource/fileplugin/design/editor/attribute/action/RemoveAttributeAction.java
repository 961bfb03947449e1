/*
 * The selection is checked and captured before the command, then walked inside it. Each Attributes
 * element is detached from its container, and that container is renumbered at once, so a schema
 * that loses several rows is renumbered once per removal. Elements of other types are skipped, and
 * the table refreshes after the command.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.attribute.action;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Attributes;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;

/**
 * Removes each selected attribute row from its schema and renumbers the positions of the
 * attributes left. All removals run as one undoable command on the working copy's editing domain.
 */
public class RemoveAttributeAction extends Action {

	private WorkingCopy filesWorkingCopy;
	private TableViewer tableViewer;

	public RemoveAttributeAction(WorkingCopy workingCopy, TableViewer tableViewer) {
		this.filesWorkingCopy = workingCopy;
		this.tableViewer = tableViewer;
	}

	@Override
	public void run() {
		final ISelection selection = tableViewer.getSelection();
		if (!(selection instanceof IStructuredSelection) || selection.isEmpty()) {
			return;
		}
		TransactionalEditingDomain ed = (TransactionalEditingDomain) filesWorkingCopy.getEditingDomain();
		ed.getCommandStack().execute(new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				Iterator<?> iterator = ((IStructuredSelection) selection).iterator();
				while (iterator.hasNext()) {
					Object obj = iterator.next();
					if (obj instanceof Attributes) {
						// The container is read before removal because, once detached, the
						// attribute's eContainer is null.
						EObject schema = ((Attributes) obj).eContainer();
						EcoreUtil.remove((EObject) obj);
						renumber(schema);
					}
				}
			}
		});
		tableViewer.refresh();
	}

	/**
	 * Gives the Attributes children numbers 0, 1, 2... in containment order; other children are
	 * skipped and take no number. Example: A0, B1, C2 with B removed gives A0, C1. A null
	 * container returns at once.
	 */
	private static void renumber(EObject schema) {
		if (schema == null) {
			return;
		}
		int position = 0;
		for (Object child : (List<?>) schema.eContents()) {
			if (child instanceof Attributes) {
				((Attributes) child).setPosition(position++);
			}
		}
	}
}
