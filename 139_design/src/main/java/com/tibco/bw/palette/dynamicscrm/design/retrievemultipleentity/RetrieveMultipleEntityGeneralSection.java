/*
 * Extends the shared entity General section for the retrieve multiple activity with a Retrieve
 * Mode combo offering Simple and FetchXML, and a Use Pagination checkbox that is visible only in
 * Simple mode. The combo and checkbox are bound to the model's retrieveType and usePagination
 * features. After binding, the current mode sets the checkbox's visibility once, and a selection
 * listener updates it afterwards. A selection change to any mode other than Simple also writes
 * false to usePagination, through a recorded command on the editing domain.
 */
package com.tibco.bw.palette.dynamicscrm.design.retrievemultipleentity;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.palette.dynamicscrm.design.activity.DynamicsCRMEntityGeneralSection;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DynamicscrmPackage;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.RetrieveMultipleEntity;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class RetrieveMultipleEntityGeneralSection extends DynamicsCRMEntityGeneralSection {

	private CustomComboViewer retrieveTypeCombo;
	private Button usePagination;
	private Label usePaginationLbl;
	
	@Override
	protected void initBindings() {
		super.initBindings();
		BWBindingManager mgr = getBindingManager();
		mgr.bindCustomViewer(retrieveTypeCombo, getInput(),
				DynamicscrmPackage.Literals.RETRIEVE_MULTIPLE_ENTITY__RETRIEVE_TYPE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		mgr.bind(usePagination, getInput(), DynamicscrmPackage.Literals.RETRIEVE_MULTIPLE_ENTITY__USE_PAGINATION);
		
		// Read only after the combo has been bound. With no selection, visibility is left as it is
		// and the method returns early.
		StructuredSelection selection = (StructuredSelection) retrieveTypeCombo.getSelection();
		if(selection == null || selection.getFirstElement()==null){
			return;
		}
		String restirctionChosen = selection.getFirstElement().toString();
		// The comparison ignores case, so any other value, including FetchXML, hides the
		// pagination controls. Unlike the listener, this path leaves the model value untouched.
		if (restirctionChosen.equalsIgnoreCase("Simple")) {
			togglePaginationDisplay(true);
        }else{
        	togglePaginationDisplay(false);
        }
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// The rows below are added to parentComposite after the parent's own controls.
		super.doCreateControl(root);
		BWFieldFactory factory = BWFieldFactory.getInstance();
		factory.createLabel(parentComposite, "Retrieve Mode", false);
		retrieveTypeCombo = factory.createComboViewer(parentComposite);
		retrieveTypeCombo.getControl().setLayoutData(GridDataFactory.copyData(nonelablegGridData));
		retrieveTypeCombo.setContentProvider(new ArrayContentProvider());
		// These are the only two options. Simple is the value the model helper sets for new
		// activities.
		retrieveTypeCombo.setInput(new String[]{"Simple","FetchXML"});
		retrieveTypeCombo.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				StructuredSelection selection = (StructuredSelection) retrieveTypeCombo.getSelection();
				if(selection == null || selection.getFirstElement()==null){
					return;
				}
				String restirctionChosen = selection.getFirstElement().toString();
	            if (restirctionChosen.equalsIgnoreCase("Simple")) {
	            	togglePaginationDisplay(true);
                }else{
                	togglePaginationDisplay(false);
                	// Example: switching from Simple to FetchXML hides the checkbox and sets
                	// usePagination to false, so it does not stay set while hidden.
                	RetrieveMultipleEntity  retrieveMultipleModel = (RetrieveMultipleEntity)getInput();
                	resetUsePaginationModelValue(retrieveMultipleModel);
                }
				
				
			}
		});
		
		usePaginationLbl = factory.createLabel(parentComposite, "Use Pagination?", false);
		usePagination = BWFieldFactory.getInstance().createCheckBox(parentComposite);
		usePagination.setLayoutData(GridDataFactory.copyData(nonelablegGridData));
		// The parent's buttons come after both new rows. Both composites are then laid out again
		// so the added widgets get sized.
		super.doCreateButtons(root);
		
		parentComposite.layout();
		root.layout();
		return root;
		
	}

	/**
	 * Shows or hides the label and checkbox together; the model value is not touched.
	 */
	private void togglePaginationDisplay(boolean show){
		usePaginationLbl.setVisible(show);
		usePagination.setVisible(show);
	}
	
	private void resetUsePaginationModelValue(final RetrieveMultipleEntity retrieveMultipleEntity){
		// The model is changed through its transactional editing domain: the setter runs inside a
		// RecordingCommand executed on that domain's command stack, so the change is recorded as a
		// command that can be undone.
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(retrieveMultipleEntity);
		domain.getCommandStack().execute(new RecordingCommand(domain){
			@Override
			protected void doExecute() {
				retrieveMultipleEntity.setUsePagination(false);
			}
		});
	}
	
	@Override
	protected Class<?> getModelClass() {
		return RetrieveMultipleEntity.class;
	}

}
