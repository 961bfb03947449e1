/*
 * Hosts the two-page form editor for an S/4HANA connection shared resource, with a configuration
 * page followed by a schema page. A part listener registered in the constructor watches the active
 * window. Whenever an editor of this type becomes active with its configuration page selected, the
 * listener makes that page re-check references. The listener unregisters itself when this instance
 * closes. A page-change listener added in addPages loads the service list each time the schema
 * page is selected.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.editor;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4ConnectionUIPlugin;
import com.tibco.bw.sharedresource.s4hanaconnection.design.page.S4ConfigurationPage;
import com.tibco.bw.sharedresource.s4hanaconnection.design.page.S4SchemaPage;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;
import org.eclipse.ui.internal.Workbench;

public class S4ConnectionEditor extends AbstractSREditor {
	/**
	 * Registered with the whole active window, so it sees activations of any part, not only this
	 * editor.
	 */
	private IPartListener editorPartListener = new IPartListener() {
		public void partActivated(IWorkbenchPart part) {

			// The cast editor may be a different instance; the page refreshed is the selected page
			// of whichever editor was activated.
			if (part instanceof S4ConnectionEditor) {
				S4ConnectionEditor editor = (S4ConnectionEditor) part;
				Object obj = editor.getSelectedPage();
				if (obj instanceof S4ConfigurationPage) {
					S4ConfigurationPage page = (S4ConfigurationPage) obj;
					page.refreshEnvironmentSection();
				}
			}
		}

		public void partClosed(IWorkbenchPart part) {
			if (part == S4ConnectionEditor.this) {
				// Only this editor instance closing removes this listener.
				Workbench.getInstance().getActiveWorkbenchWindow().getPartService().removePartListener(editorPartListener);
			}
		}

		public void partBroughtToTop(IWorkbenchPart part) {
		}

		public void partDeactivated(IWorkbenchPart part) {
		}

		public void partOpened(IWorkbenchPart part) {
		}
	};
	public S4ConnectionEditor(){
		super();	
		// Registers with whichever window is active at the moment the editor is constructed.
		Workbench.getInstance().getActiveWorkbenchWindow().getPartService().addPartListener(editorPartListener);

	}
	@Override
	protected void addPages() {
		try {
			IFormPage configPage = new S4ConfigurationPage(this);
			addPage(configPage);
			
			IFormPage schemaPage = new S4SchemaPage(this);
			addPage(schemaPage);

			IPageChangedListener pageChangedListener = new IPageChangedListener() {
				public void pageChanged(PageChangedEvent event) {
					final Object obj = event.getSelectedPage();

					if (obj instanceof S4SchemaPage) {
						S4SchemaPage page = (S4SchemaPage) obj;
						// Runs on every switch to the schema page, so the service list is reloaded
						// each time, not only the first time.
						page.loadServices();
					} 
				}
			};
			addPageChangedListener(pageChangedListener);

		} catch (PartInitException ex) {
			S4ConnectionUIPlugin.getDefault().getLog().log(new Status(IStatus.ERROR,"com.tibco.bw.sharedresource.s4hanaconnection.design", ex.getMessage(), ex));
			// The exception is logged to the plugin log first, then rethrown unchecked because the
			// overridden addPages cannot declare PartInitException.
			throw new IllegalStateException(ex);

		}
	}

}
