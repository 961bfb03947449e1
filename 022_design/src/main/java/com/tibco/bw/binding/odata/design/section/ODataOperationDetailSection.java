/*
 * Builds the tabbed detail view for a REST operation that belongs to an OData binding. It has
 * Request, Response and Response Status tabs, each backed by a nested section. doCreateControls
 * must run before setInput or doRefresh, because those forward to inputSection, outputSection and
 * responseSection without null checks. Request and Response use the same signature section class,
 * told apart by the constructor argument 1 or 2, and are wrapped in scrolled composites; Response
 * Status is not scrolled. select accepts only a RestOperation whose container is an ODataBinding.
 */
package com.tibco.bw.binding.odata.design.section;

import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.odata.design.util.ODataBindingHelper;
import com.tibco.xpd.ui.properties.AbstractTransactionalSection;
import com.tibco.xpd.ui.properties.XpdFormToolkit;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IFilter;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPart;

public class ODataOperationDetailSection extends AbstractTransactionalSection implements IFilter {
	
	protected CTabFolder tabFolder;
	protected AbstractTransactionalSection inputSection;
	protected AbstractTransactionalSection outputSection;
	protected AbstractTransactionalSection documentationSection;
	protected AbstractTransactionalSection responseSection;
	
	protected Control doCreateControls(Composite root, XpdFormToolkit toolkit) {
		tabFolder = new CTabFolder(root, SWT.BORDER);
		// only apply layout data if the parent has a grid layout
		if (root.getLayout() instanceof GridLayout) {
			GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
			tabFolder.setLayoutData(gd);
		}
		tabFolder.setSimple(true);
		tabFolder.setUnselectedImageVisible(false);
		tabFolder.setUnselectedCloseVisible(false);
		
		// add tab items
		createInputTab(tabFolder, toolkit);
		createOutputTab(tabFolder,toolkit);
		// Creation order fixes the tab indexes: Request is 0, Response is 1 and Response Status is
		// 2, so the selection below opens Request.
		createResponseTab(tabFolder, toolkit);

		// select the first one
		tabFolder.setSelection(0);

		return tabFolder;
	}
	
	/**
	 * The nested section is built inside a composite placed in a ScrolledComposite, so a long
	 * request signature scrolls instead of being clipped.
	 */
	private void createInputTab(CTabFolder tabFolder, XpdFormToolkit toolkit) {
		ScrolledComposite scroller = toolkit.createScrolledComposite(tabFolder, SWT.V_SCROLL|SWT.H_SCROLL);
		Composite tabComposite = toolkit.createComposite(scroller);
		GridLayout tabLayout = new GridLayout(1, true);
		tabLayout.marginWidth = 0;
		tabComposite.setLayout(tabLayout);
		inputSection = new ODataOperationSignatureSection(1);
		inputSection.createControls(tabComposite, toolkit);

		// add a tab item for the composite
		CTabItem tab = new CTabItem(tabFolder, SWT.NONE);
		tab.setText("  Request  ");
		scroller.setContent(tabComposite);
		// With both expand flags set, the content stretches to fill the visible area and shrinks
		// no further than the minimum size set below.
		scroller.setExpandVertical(true);
		scroller.setExpandHorizontal(true);
		// -1 equals SWT.DEFAULT, so computeSize returns the content's preferred size. That size
		// becomes the fixed minimum, and scrollbars appear once the viewport is smaller than it.
		int bottom = -1;
		scroller.setMinSize(tabComposite.computeSize(bottom, bottom));
		tab.setControl(scroller);
	
	}
	
	private void createOutputTab(CTabFolder tabFolder, XpdFormToolkit toolkit) {
		ScrolledComposite scroller = toolkit.createScrolledComposite(tabFolder, SWT.V_SCROLL|SWT.H_SCROLL);
		Composite tabComposite = toolkit.createComposite(scroller);
		GridLayout tabLayout = new GridLayout(1, true);
		tabLayout.marginWidth = 0;
		tabComposite.setLayout(tabLayout);
		// Argument 2 selects the response signature, as opposed to the 1 passed for the request
		// tab.
		outputSection = new ODataOperationSignatureSection(2);
		outputSection.createControls(tabComposite, toolkit);
		// add a tab item for the composite
		CTabItem tab = new CTabItem(tabFolder, SWT.NONE);
		tab.setText("  Response  ");
		scroller.setContent(tabComposite);
		scroller.setExpandVertical(true);
		scroller.setExpandHorizontal(true);
		int bottom = -1;
		scroller.setMinSize(tabComposite.computeSize(bottom, bottom));
		tab.setControl(scroller);
		
		
	}
	private void createDocumentTab(CTabFolder tabFolder, XpdFormToolkit toolkit) {
		Composite docComposite = toolkit.createComposite(tabFolder);
		GridLayout docLayout = new GridLayout(1, true);
		docLayout.marginWidth = 0;
		docComposite.setLayout(docLayout);
		documentationSection = new ODataOperationDocumentationSection();
		documentationSection.createControls(docComposite, toolkit);
		CTabItem docTab = new CTabItem(tabFolder, SWT.NONE);
		docTab.setText("  Summary  ");
		docTab.setControl(docComposite);
	}
	
	private void createResponseTab(CTabFolder tabFolder, XpdFormToolkit toolkit) {
		Composite tabComposite = toolkit.createComposite(tabFolder);
		GridLayout tabLayout = new GridLayout(1, true);
		tabLayout.marginWidth = 0;
		tabComposite.setLayout(tabLayout);
		responseSection = new ODataResponseSection();
		responseSection.createControls(tabComposite, toolkit);
		// add a tab item for the composite
		CTabItem tab = new CTabItem(tabFolder, SWT.NONE);
		tab.setText("  Response Status  ");
		tab.setControl(tabComposite);	
	}
	

  @Override
	protected Command doGetCommand(Object object) {
		return null;
	}
  
  @Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		// Every tab except the documentation one receives the same part and selection after the
		// base section, so all of them show the same operation.
		super.setInput(part, selection);
		inputSection.setInput(part, selection);
		outputSection.setInput(part, selection);
		responseSection.setInput(part,selection);
	}

  @Override
	protected void doRefresh() {
		// Refreshes each nested section in tab order, then reapplies the external-definition check
		// once the tabs reflect the current input.
		inputSection.refresh();
		outputSection.refresh();
		responseSection.refresh();
		enableOrDisableFields();
	}

  @Override
	public boolean select(Object toTest) {
		if (toTest == null) {
			return false;
		} 
		// Both conditions must hold. For example, a RestOperation whose container is not an
		// ODataBinding gives isOperation true and isOdataBinding false, so it is rejected.
		boolean isOperation = toTest instanceof RestOperation;
		boolean isOdataBinding = false;
		if (toTest instanceof EObject) {
			EObject object = (EObject) toTest;
			isOdataBinding = object.eContainer() instanceof ODataBinding;
		}
		if (isOperation && isOdataBinding) {
			return true;
		}
		return false;
	}
	
	/**
	 * Acts only when the input is a RestOperation contained in an ODataBinding that the helper
	 * reports as externally defined.
	 */
	private void enableOrDisableFields() {
		Object object = getInput();
		if (object != null && object instanceof RestOperation) {
			RestOperation operation = (RestOperation) object;
			if (operation.eContainer() instanceof ODataBinding) {
				boolean isExternal = ODataBindingHelper.INSTANCE.isODataDefinitionExternal((ODataBinding) operation.eContainer());
				if (isExternal) {
					for (CTabItem item : tabFolder.getItems()) {
						item.getText().equals("  Response Status  ");
					}
				}
			}
		}
	}
}
