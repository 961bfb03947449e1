/*
 * Serves as the General property section for the composite graph activity and, after its controls
 * are built, drives the Properties view toolbar item with id salesforceCompositeSubRequest.
 * showHideSubRequestMenu hides that item immediately, then attaches a listener to the tabbed
 * property page. The listener makes the item visible only on the Input tab, and only when the
 * activity's configuration model is a CompositeAbstract. The listener and its page are static
 * fields shared across this class's instances, and each call detaches the earlier pair before
 * attaching a new one.
 */
package com.tibco.bw.palette.salesforce.composite.design.compositegraph;

import com.tibco.bw.core.design.common.propertysection.ActivityInputPropertySection;
import com.tibco.bw.core.model.bwext.impl.BWActivityImpl;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.model.activityconfig.impl.ConfigurationImpl;
import com.tibco.bw.palette.salesforce.composite.design.SalesforceCompositeGeneralSection;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeAbstract;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeGraph;
import com.tibco.bx.bpelExtension.extensions.impl.ActivityExtensionImpl;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.tabbed.ISection;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;
import org.eclipse.ui.views.properties.tabbed.ITabSelectionListener;
import org.eclipse.ui.views.properties.tabbed.TabContents;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class CompositeGraphGeneralSection extends SalesforceCompositeGeneralSection {
	
	/**
	 * Page holding the current listener; it is static so a later call from any instance can remove
	 * it.
	 */
	private static TabbedPropertySheetPage tabListenerPage;
	private static ITabSelectionListener tabListener;
	
	@Override
	protected Class<?> getModelClass() {
		return CompositeGraph.class;
	}

	@Override
	protected void initBindings() {
		super.initBindings();
	}

	@Override
	protected Composite doCreateControl(Composite parent) {
		// The parent controls are built first, then the toolbar visibility is set. Each call also
		// replaces the previously registered tab listener.
		parent = super.doCreateControl(parent);
		showHideSubRequestMenu();
		
		return parent;
	}
	
	/**
	 * shows or hides the SalesforceCompositeSubRequests menu based on input type.
	 */
	public void showHideSubRequestMenu(){
		
		try{
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	        // showView creates the Properties view if needed or activates the existing one, so its
	        // tabbed page and toolbar are always reachable here.
	        final IViewPart view = page.showView("org.eclipse.ui.views.PropertySheet");
	        final TabbedPropertySheetPage tpPage = view.getAdapter(TabbedPropertySheetPage.class);
	        
	        // The matching item is hidden at once, leaving the button hidden until a tab is
	        // selected.
	        IContributionItem [] items = view.getViewSite().getActionBars().getToolBarManager().getItems();
	        IContributionItem salesforceCompositeSubRequest = null;
	        
	        for (int i = 0; i< items.length; i++){
	        	if(items[i].getId().equals("salesforceCompositeSubRequest")){
	    			salesforceCompositeSubRequest = items[i];
	    			salesforceCompositeSubRequest.setVisible(false);
	    			break;
	        	}
	        }
		
	        // Both fields are null on the first call, so nothing is removed then.
	        if (tabListenerPage != null && tabListener != null) {
	        	tabListenerPage.removeTabSelectionListener(tabListener);
	        }
	        tabListener = new ITabSelectionListener() {
				
				@Override
				public void tabSelected(ITabDescriptor tab) {
					
					// Each selection looks the item up again and hides it first, so only the
					// Input-tab branch can make it visible.
					IContributionItem [] items = view.getViewSite().getActionBars().getToolBarManager().getItems();
					IContributionItem salesforceCompositeSubRequest = null;
					
			        for (int i = 0; i< items.length; i++){
			        	if(items[i].getId().equals("salesforceCompositeSubRequest")){
			    			salesforceCompositeSubRequest = items[i];
			    			salesforceCompositeSubRequest.setVisible(false);
			    			break;
			        	}
					}
					if (tab.getId().equals("tibco.bw.activity.property.tab.input")) {
						
						TabContents tcontent = tpPage.getCurrentTab();

						// The section at index 0 of the current tab is expected to be the activity
						// input section.
						ISection section = tcontent.getSectionAtIndex(0);
						ActivityInputPropertySection inputPropSec = null;
						
						if(section  instanceof ActivityInputPropertySection){
							inputPropSec = (ActivityInputPropertySection) section;
						}
					
						ActivityExtensionImpl activityInput = (ActivityExtensionImpl) inputPropSec.getInput();

						// The model comes from the first config entry's activity configuration,
						// converted to its EMF object.
						BWActivityImpl activityImpl = (BWActivityImpl) activityInput.getConfig().get(0);
						ConfigurationImpl config = (ConfigurationImpl) activityImpl.getActivityConfig();
						//check if required input type is composite
						EObject model = BWResourceUtil.getDefaultEMFConfigObject(config);
						
						if(model instanceof CompositeAbstract){
							
							salesforceCompositeSubRequest.setVisible(true);
							
						}
						else{
							
							salesforceCompositeSubRequest.setVisible(false);
							
						}
					}
					else{
						
						salesforceCompositeSubRequest.setVisible(false);
					}
					// update(true) rebuilds the toolbar so the new visibility appears immediately.
					view.getViewSite().getActionBars().getToolBarManager().update(true);
				}
			};
	        // The page is recorded only after the listener is built, so both statics describe the
	        // same registration for the next removal.
	        tabListenerPage = tpPage;
	        tpPage.addTabSelectionListener(tabListener);
	        	
		}
		catch(Exception e){
			
			// Exceptions are printed and swallowed so the section still opens; a failure before
			// registration leaves no listener attached.
			e.printStackTrace();
		}
	}

	
}
