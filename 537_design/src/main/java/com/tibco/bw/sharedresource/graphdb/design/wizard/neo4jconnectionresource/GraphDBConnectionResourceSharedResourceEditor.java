/*
 * Form editor for the Neo4j connection shared resource, holding exactly one page. Any failure to
 * add that page is logged to the plugin log and then rethrown as an unchecked exception.
 */
package com.tibco.bw.sharedresource.graphdb.design.wizard.neo4jconnectionresource;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.graphdb.design.GraphDBUIPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

/**
 *
 *
 * The Class GraphDBConnectionResource Custom Editor.
 */
public class GraphDBConnectionResourceSharedResourceEditor extends AbstractSREditor {
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.forms.editor.FormEditor#addPages()
	 */
	@Override
	protected void addPages() {
		try {
			// The page keeps this editor as its owner and reaches the form toolkit through it.
			IFormPage mainPage = new GraphDBConnectionResourcePage(this);
			addPage(mainPage);
		} catch (PartInitException e) {
			GraphDBUIPlugin.getDefault().getLog().
								log(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.graphdb.design", e.getMessage(), e));
			// The failure is rethrown after logging so that the editor is not opened without its
			// only page.
			throw new IllegalStateException(e);
		}
	}

}
