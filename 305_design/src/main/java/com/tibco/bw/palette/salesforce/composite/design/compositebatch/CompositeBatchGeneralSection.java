/*
 * Property section for the Composite Batch activity. It reuses the connection field from the
 * parent section and also controls the Properties view toolbar item with id
 * "salesforceCompositeSubRequest". Each time the controls are created, the item is hidden and a
 * tab listener is registered. That listener shows the item only while the Input tab is selected
 * and the activity's model is a CompositeAbstract. Two static fields keep the last page and
 * listener, so each call replaces the listener instead of adding another. Any exception is printed
 * and otherwise ignored.
 */
package com.tibco.bw.palette.salesforce.composite.design.compositebatch;

import com.tibco.bw.core.design.common.propertysection.ActivityInputPropertySection;
import com.tibco.bw.core.model.bwext.impl.BWActivityImpl;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.model.activityconfig.impl.ConfigurationImpl;
import com.tibco.bw.palette.salesforce.composite.design.SalesforceCompositeGeneralSection;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeAbstract;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeBatch;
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

public class CompositeBatchGeneralSection extends
		SalesforceCompositeGeneralSection {

	/**
	 * Static, so this field is shared by every instance; it holds the page the current listener
	 * was added to, which allows that listener to be removed later.
	 */
	private static TabbedPropertySheetPage subRequestPage;
	private static ITabSelectionListener subRequestListener;

	@Override
	protected Class<?> getModelClass() {
		return CompositeBatch.class;
	}

	@Override
	protected void initBindings() {
		super.initBindings();
	}
	
	 @Override
	protected Composite doCreateControl(Composite parent) {
		 parent = super.doCreateControl(parent);
		 // Runs on every control creation, which is why the old listener has to be swapped out.
		 showHideSubRequestMenu();
		return parent;
	}
	 public void showHideSubRequestMenu(){
		 try {
			IWorkbenchPage page = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow()
				.getActivePage();
			// showView opens the standard Properties view, or brings it forward if it is already
			// open, and returns it.
			final IViewPart view = page.showView("org.eclipse.ui.views.PropertySheet");
			TabbedPropertySheetPage tpPage = 
					              view.getAdapter(TabbedPropertySheetPage.class);
			IContributionItem[] items = view.getViewSite().getActionBars().getToolBarManager().getItems();
			IContributionItem salesforceCompositeSubRequest = null;
			// The item starts hidden until a tab is selected. If no toolbar item has the id,
			// nothing is hidden here.
			for(int i =0 ; i< items.length;i++){
				if(items[i].getId().equals("salesforceCompositeSubRequest")){
					salesforceCompositeSubRequest = items[i];
					salesforceCompositeSubRequest.setVisible(false);
					break;
				}
			}
			
			// Only the listener from the latest call stays on the page.
			if (subRequestPage != null && subRequestListener != null) {
				subRequestPage.removeTabSelectionListener(subRequestListener);
			}
			subRequestListener = new ITabSelectionListener(){

				@Override
				public void tabSelected(ITabDescriptor tab) {
					// The toolbar items are fetched again on each tab change, because the toolbar
					// contents can change between selections.
					IContributionItem[] items = view.getViewSite().getActionBars().getToolBarManager().getItems();
					IContributionItem salesforceCompositeSubRequest = null;
					for(int i =0 ; i< items.length;i++){
						if(items[i].getId().equals("salesforceCompositeSubRequest")){
							salesforceCompositeSubRequest = items[i];
							salesforceCompositeSubRequest.setVisible(false);
							break;
						}
					}
					if(tab.getId().equals("tibco.bw.activity.property.tab.input")){
						TabContents tcontent = tpPage.getCurrentTab();
						// This expects the first section on the Input tab to be the activity input
						// section, from which the activity is reached.
						ISection section = tcontent.getSectionAtIndex(0);
						ActivityInputPropertySection inputPropSec = null;
						if(section instanceof ActivityInputPropertySection){
							inputPropSec = (ActivityInputPropertySection)section;
						}
					    ActivityExtensionImpl activityInput = (ActivityExtensionImpl)inputPropSec.getInput();
						// The first config entry of the activity extension is taken as the BW
						// activity.
						BWActivityImpl activityImpl = (BWActivityImpl) activityInput.getConfig().get(0);
						ConfigurationImpl config = (ConfigurationImpl) activityImpl.getActivityConfig();
						// This is the activity's EMF configuration model, and the visibility
						// decision depends only on its type.
						EObject model = BWResourceUtil.getDefaultEMFConfigObject(config);
						if(model instanceof CompositeAbstract){
							salesforceCompositeSubRequest.setVisible(true);
						}else{
							salesforceCompositeSubRequest.setVisible(false);
						}
					}else{
						salesforceCompositeSubRequest.setVisible(false);
					}
					// update(true) forces the toolbar to rebuild, so the visibility change shows
					// at once.
					view.getViewSite().getActionBars().getToolBarManager().update(true);
				}
				
				
			};
			subRequestPage = tpPage;
			tpPage.addTabSelectionListener(subRequestListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	 }
}
