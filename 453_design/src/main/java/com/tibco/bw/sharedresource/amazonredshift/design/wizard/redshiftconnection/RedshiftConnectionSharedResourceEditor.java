/*
 * Multi-page form editor for a Redshift connection shared resource, with a main configuration page
 * and a schema page. A page-change listener loads schema entities the first time the schema page
 * is selected. The connection model is read from the working copy's root NamedResource
 * configuration, and both pages and the search dialog fetch it through getRedshiftConnectionModel.
 */
package com.tibco.bw.sharedresource.amazonredshift.design.wizard.redshiftconnection;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.amazonredshift.design.RedshiftUIPlugin;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection;
import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.xpd.resources.WorkingCopy;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class RedshiftConnectionSharedResourceEditor extends AbstractSREditor {

	
   protected void addPages()
    {
        try
        {

        	//Add Main Page
            IFormPage mainPage = new RedshiftConnectionPage(this);
            addPage(mainPage);
             
            //Add Schema Page
            IFormPage schemaPage = new RedshiftConnectionSchemaPage(this);
            addPage(schemaPage);
            
        	// Selecting the schema page calls loadEntities only while isDataLoaded is false, so
        	// switching tabs back and forth does not fetch entities again. Selecting the main page
        	// does nothing.
        	IPageChangedListener pageChangedListener = new IPageChangedListener() {
    			
				public void pageChanged(PageChangedEvent event) {
				
					Object obj = event.getSelectedPage();
					
					if (obj instanceof RedshiftConnectionSchemaPage) {
						
						RedshiftConnectionSchemaPage redshiftConn = ((RedshiftConnectionSchemaPage) obj);
						
						if(!redshiftConn.isDataLoaded()){
							redshiftConn.loadEntities();
						}
					}if(obj instanceof RedshiftConnectionPage){
						
					}
					
				}
			};
			
			this.addPageChangedListener(pageChangedListener);

			
        }
        catch (PartInitException e)
        {
            // A page creation failure is logged to the plugin log and rethrown unchecked, because
            // addPages declares no checked exceptions.
            RedshiftUIPlugin.getDefault().getLog().log(
                    new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.redshift.design", e.getMessage(), e));
            throw new IllegalStateException(e);
        }
    }
    
    public RedshiftConnection getRedshiftConnectionModel() {
        WorkingCopy wc = getWorkingCopy();
        // Both casts require the root element to be a NamedResource whose configuration is a
        // RedshiftConnection.
        NamedResource namedResource = (NamedResource) wc.getRootElement();
        return (RedshiftConnection)namedResource.getConfiguration();
    }
    
    @Override
    public WorkingCopy getWorkingCopy() {
    	return super.getWorkingCopy();
    }
}
