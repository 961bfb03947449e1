package com.tibco.bw.sharedresource.smartmapper.design.navigator.action;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonViewerSite;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;

/**
 * The PageActionProvider is a contributor of actions on the SR Navigator for the ERModel type of SR.  The 
 * <i>createActions</i> method is invoked by the <i>init</i> method, which populate the actions with information derived from the 
 * provided ICommonActionExtensionSite.
 */
public class PageActionProvider extends CommonActionProvider {

	private OpenAction openAction;
	private CreateAction createAction;
	private DeleteAction deleteAction;
	private CreateAction2 createAction2;

	/**
	 * Actions are created only when the viewer site is a workbench site. Otherwise the action
	 * fields stay null.
	 */
	@Override
	public void init(ICommonActionExtensionSite aCommonActionExtensionSite) {

		ICommonViewerSite commonViewerSite = aCommonActionExtensionSite.getViewSite();
		if(commonViewerSite instanceof ICommonViewerWorkbenchSite)
		{
			ICommonViewerWorkbenchSite workbenchSite = (ICommonViewerWorkbenchSite) commonViewerSite;
			createActions(workbenchSite);
		}		
	}
	
	/**
	 * @param workbenchSite The ICommonViewerWorkbenchSite for the Navigator
	 */
	private void createActions(ICommonViewerWorkbenchSite workbenchSite){
		// All four actions share the page and the selection provider, and each reads the current
		// selection whenever isEnabled is called.
		openAction = new OpenAction(workbenchSite.getPage(), workbenchSite.getSelectionProvider());
		createAction = new CreateAction(workbenchSite.getPage(), workbenchSite.getSelectionProvider());
		createAction2 = new CreateAction2(workbenchSite.getPage(), workbenchSite.getSelectionProvider());
		deleteAction = new DeleteAction(workbenchSite.getPage(), workbenchSite.getSelectionProvider());
	}
	
	/**
	 * Adds the enabled create actions to the "new" group and the
	 * enabled open and delete actions to the "open" group.
	 */
	public void fillContextMenu(IMenuManager aMenu) {

		// Calling isEnabled here also refreshes each action's label and cached selection before
		// the action is added to the menu.
		if(createAction.isEnabled()){
			aMenu.appendToGroup("group.new",createAction);
		}
		if(createAction2.isEnabled()){
			aMenu.appendToGroup("group.new",createAction2);
		}
		if(openAction.isEnabled()){
			aMenu.appendToGroup("group.open",openAction);
		}
		if(deleteAction.isEnabled()){
			// Delete is placed in the open group beside Open, not in the new group.
			aMenu.appendToGroup("group.open",deleteAction);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.navigator.CommonActionProvider#fillActionBars(org.eclipse.ui.IActionBars)
	 */
	public void fillActionBars(IActionBars aBars) {
		// The global open handler is set only when Open applies to the current selection.
		if(openAction.isEnabled()){
			aBars.setGlobalActionHandler("org.eclipse.ui.navigator.Open", openAction);
		}
		
	}
}
