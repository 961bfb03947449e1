/*
 * Builds a tabbed property section for an entity type reference in an OData service binding, with
 * a General tab and a Properties tab, each backed by its own nested transactional section.
 * doCreateControls creates the tab folder and the nested sections. setInput and doRefresh then
 * pass the workbench selection and refresh requests on to every nested section that is non-null.
 * select admits only EntityTypeRef objects, and resollveInput maps such a reference to the entity
 * type that the helper resolves from the reference's containing binding.
 */
package com.tibco.bw.binding.odata.design.section;

import com.tibco.bw.binding.odata.EntityTypeRef;
import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.binding.odata.design.util.ODataBindingHelper;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.xpd.ui.properties.AbstractTransactionalSection;
import com.tibco.xpd.ui.properties.XpdFormToolkit;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IFilter;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPart;

public class ODataEntityTypeSection extends AbstractTransactionalSection implements IFilter {
	
	protected CTabFolder tabFolder;
	/**
	 * The nested section fields stay null until their matching create method builds them, which is
	 * why setInput and doRefresh null-check each one before forwarding.
	 */
	AbstractTransactionalSection generalSection;
	AbstractTransactionalSection propertiesSection;
	AbstractTransactionalSection navigationPropertiesSection;
	
	
	protected Control doCreateControls(Composite parent, XpdFormToolkit toolkit) {
		// The folder fills both directions of its parent's grid cell, so the nested sections get
		// the full area of the property page.
		tabFolder = new CTabFolder(parent, SWT.BORDER);
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		tabFolder.setLayoutData(gd);
		tabFolder.setSimple(true);
		tabFolder.setUnselectedImageVisible(false);
		tabFolder.setUnselectedCloseVisible(false);
		
		// add tab items
		createGeneralTab(tabFolder, toolkit);
		// Tabs are indexed in creation order, so index 0 selected below is the General tab.
		createPropertiesTab(tabFolder, toolkit);

		// select the first one
		tabFolder.setSelection(0);

		return tabFolder;
	}
	
	/**
	 * Uses a one-column grid with zero horizontal margin so the nested section spans the full tab
	 * width. The section builds its controls into the composite before the tab item exists, and
	 * setControl then makes that composite the tab's page.
	 */
	private void createGeneralTab(CTabFolder tabFolder, XpdFormToolkit toolkit) {
		Composite tabComposite = toolkit.createComposite(tabFolder, SWT.NONE);
		GridLayout tabLayout = new GridLayout(1, true);
		tabLayout.marginWidth = 0;

		tabComposite.setLayout(tabLayout);

		GridData gd = new GridData(GridData.FILL_BOTH);
		tabComposite.setData(gd);

		generalSection = new ODataEntityTypeGeneralSection();
		generalSection.createControls(tabComposite, toolkit);

		// add a tab item for the composite
		CTabItem tab = new CTabItem(tabFolder, SWT.NONE);
		tab.setText(" General ");
		tab.setControl(tabComposite);
		
	}
	private void createPropertiesTab(CTabFolder tabFolder, XpdFormToolkit toolkit) {
		Composite tabComposite = toolkit.createComposite(tabFolder);
		GridLayout tabLayout = new GridLayout(1, true);
		tabLayout.marginWidth = 0;

		tabComposite.setLayout(tabLayout);

		

		propertiesSection = new ODataEntityTypePropertiesSection();
		propertiesSection.createControls(tabComposite, toolkit);

		// add a tab item for the composite
		CTabItem tab = new CTabItem(tabFolder, SWT.NONE);
		tab.setText(" Properties ");
		tab.setControl(tabComposite);
		
	}
	private void createNavigationPropertiesTab(CTabFolder tabFolder, XpdFormToolkit toolkit) {
		Composite tabComposite = toolkit.createComposite(tabFolder);
		GridLayout tabLayout = new GridLayout(1, true);
		tabLayout.marginWidth = 0;

		tabComposite.setLayout(tabLayout);

		navigationPropertiesSection = new ODataEntityTypeNavigationPropertiesSection();
		navigationPropertiesSection.createControls(tabComposite, toolkit);

		// add a tab item for the composite
		CTabItem tab = new CTabItem(tabFolder, SWT.NONE);
		tab.setText(" Navigation Properties ");
		tab.setControl(tabComposite);
		
	}
	
 
  @Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		// The base section receives the input first, then each nested section gets the same part
		// and selection so all tabs show the same object.
		super.setInput(part, selection);
		if (generalSection != null) {
			generalSection.setInput(part, selection);
		}
		if (propertiesSection != null) {
			propertiesSection.setInput(part, selection);
		}
		if (navigationPropertiesSection!=null){
			navigationPropertiesSection.setInput(part, selection);
		}
	}
	
	/**
	 * Returns null when the object is not an EntityTypeRef or when the helper finds no entity
	 * type. The cast assumes the reference's container is an ODataServiceBinding and throws
	 * ClassCastException otherwise.
	 */
	protected EObject resollveInput(Object object) {
		if (object instanceof EntityTypeRef) {
			ODataServiceBinding binding = (ODataServiceBinding) ((EntityTypeRef) object).eContainer();
			EntityType input = ODataBindingHelper.INSTANCE.getEntityTypeFromBinding(binding);
			if (input != null) {
				return input;
			}
		}
		return null;
	}

	/**
	 * Returns null for every object, so this container section makes no model edit of its own.
	 */
	protected Command doGetCommand(Object object) {
		return null;
	}

	protected void doRefresh() {
		if(generalSection != null){
			generalSection.refresh();
		}
		if(propertiesSection != null){
			propertiesSection.refresh();
		}
		if(navigationPropertiesSection!=null){
			navigationPropertiesSection.refresh();
		}

	}

  @Override
	public boolean select(Object toTest) {
		if (toTest == null) {
			return false;
		} 
		return toTest instanceof EntityTypeRef;
	}
}
