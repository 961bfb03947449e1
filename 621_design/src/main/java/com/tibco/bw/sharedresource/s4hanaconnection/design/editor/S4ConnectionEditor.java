/*
 * Builds a three-tab form editor for the connection resource: configuration, schema and business
 * events. It keeps two of those tabs current as the user moves around. A page-change listener
 * reloads the schema tab's services each time that tab is selected. A part listener, registered on
 * the active window during construction, refreshes the configuration tab's environment section
 * when an editor of this type is activated.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.editor;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4ConnectionUIPlugin;
import com.tibco.bw.sharedresource.s4hanaconnection.design.page.S4BusinessEventsPage;
import com.tibco.bw.sharedresource.s4hanaconnection.design.page.S4ConfigurationPage;
import com.tibco.bw.sharedresource.s4hanaconnection.design.page.S4SchemaPage;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;
import org.eclipse.ui.internal.Workbench;

public class S4ConnectionEditor extends AbstractSREditor {

	/**
	 * Tabs appear in the order they are added. A PartInitException from any addPage is logged to
	 * the plugin log and rethrown unchecked, so the editor fails to open rather than showing only
	 * some of its tabs.
	 */
	@Override
    protected void addPages() {
    	try {
    		IFormPage configPage = new S4ConfigurationPage(this);
    		addPage(configPage);
    		
    		IFormPage schemaPage = new S4SchemaPage(this);
    		addPage(schemaPage);
    		
    		IFormPage eventPage = new S4BusinessEventsPage(this);
    		addPage(eventPage);
    		
    		IPageChangedListener pageChangedListener = new IPageChangedListener () {
    			public void pageChanged(PageChangedEvent event){
    				Object obj = event.getSelectedPage();
    				
    				if (obj instanceof S4SchemaPage) {
    					S4SchemaPage page = (S4SchemaPage)obj;
    					// This runs on every selection of the schema tab, not only the first, so
    					// the load repeats each time the user returns to it.
    					page.loadServices();
    				}
    			}
    		};
    		
    		addPageChangedListener(pageChangedListener);
		} catch (PartInitException e) {
			S4ConnectionUIPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.s4hanaconnection.design", e.getMessage(), e));
			throw new IllegalStateException(e);
		}
    }
    
    /**
     * The listener is attached before the editor has a site, so a workbench window must be active
     * when the editor is constructed.
     */
    public S4ConnectionEditor (){
		Workbench.getInstance().getActiveWorkbenchWindow()
				.getPartService()
				.addPartListener(editorPartListener);
    }
    
	/**
	 * Java runs field initialisers before the constructor body, so this reference is already set
	 * when the constructor registers it.
	 */
	private IPartListener editorPartListener = new IPartListener() {
		
		@Override
		public void partOpened(IWorkbenchPart part) {

		}
		
		@Override
		public void partDeactivated(IWorkbenchPart part) {

		}
		
		@Override
		public void partClosed(IWorkbenchPart part) {
			// This editor closing removes its own listener from whichever window is active
			// at that moment.
			if (part == S4ConnectionEditor.this) {
				IWorkbenchWindow w = Workbench.getInstance().getActiveWorkbenchWindow();
				IPartService partService = w.getPartService();
				partService.removePartListener(editorPartListener);
			}
		}
		
		@Override
		public void partBroughtToTop(IWorkbenchPart part) {
	
		}
		
		@Override
		public void partActivated(IWorkbenchPart part) {
			// This matches any editor of this class, not only this instance, so each open editor's
			// listener reacts to the activated one.
			if (part instanceof S4ConnectionEditor) {
				S4ConnectionEditor editor = (S4ConnectionEditor)part;
				Object obj = editor.getSelectedPage();
				
				if (obj instanceof S4ConfigurationPage) {
					S4ConfigurationPage page = (S4ConfigurationPage)obj;
					page.refreshEnvironmentSection();
				}
			}	

		}
	};
}
