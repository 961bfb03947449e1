package com.tibco.bw.sharedresource.smartmapper.design.details;

import com.tibco.bw.design.internal.base.BWBindingManagerImpl;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.sharedresource.smartmapper.design.block.ApplicationsDetailBlock;
import com.tibco.bw.sharedresource.smartmapper.model.helper.Messages;
import com.tibco.xpd.resources.WorkingCopy;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Base of the ER model editor's detail pages (an entity's, a participant's): a tab folder whose first
 * tab holds the name and description of the object selected in the block's tree, then the fields
 * that the subclass adds; later tabs come from createTabItem. The fields are bound to the selected
 * object in the working copy of the editor's resource.
 */
public abstract class BasePageDetail implements IDetailsPage {

	protected final ApplicationsDetailBlock applicationsDetailBlock;
	protected final WorkingCopy workingCopy;
	protected IManagedForm managedForm;
	protected FormToolkit toolkit;
	protected CTabFolder ctabFolder;
	protected Composite composite;
	protected Text name;
	protected Text description;
	protected EObject modelObject;
	protected BWBindingManager bindingManager = new BWBindingManagerImpl();

	public BasePageDetail(ApplicationsDetailBlock applicationsDetailBlock) {
		this.applicationsDetailBlock = applicationsDetailBlock;
		this.workingCopy = applicationsDetailBlock.getEditor().getAdapter(WorkingCopy.class);
	}

	/** The fields of the first tab after the name and description. */
	protected abstract void createAdditionalField();

	/** Binds the fields of createAdditionalField to the model object. */
	protected abstract void bindAdditionalField();

	@Override
	public void initialize(IManagedForm managedForm) {
		this.managedForm = managedForm;
		this.toolkit = managedForm.getToolkit();
	}

	@Override
	public void createContents(Composite parent) {
		parent.setLayout(new GridLayout(1, false));
		ctabFolder = new CTabFolder(parent, SWT.BORDER);
		ctabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		toolkit.adapt(ctabFolder);
		composite = createTabItem(ctabFolder, "General");
		fillContents();
		createAdditionalField();
		ctabFolder.setSelection(0);
	}

	/** The name and description, each a label and a text box. */
	protected void fillContents() {
		toolkit.createLabel(composite, Messages.ERMODEL_NAME);
		name = toolkit.createText(composite, "");
		name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		toolkit.createLabel(composite, Messages.ERMODEL_DESCRIPTION);
		description = toolkit.createText(composite, "");
		description.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	/** A tab of the folder; its composite lays out its controls in label and field pairs. */
	public static Composite createTabItem(CTabFolder folder, String title) {
		CTabItem item = new CTabItem(folder, SWT.NONE);
		item.setText(title);
		Composite tab = new Composite(folder, SWT.NONE);
		tab.setBackground(folder.getBackground());
		tab.setLayout(new GridLayout(2, false));
		item.setControl(tab);
		return tab;
	}

	/** Binds the fields to the object selected in the block's tree (its name and description, where it has them). */
	@Override
	public void selectionChanged(IFormPart part, ISelection selection) {
		modelObject = (EObject) ((IStructuredSelection) selection).getFirstElement();
		bindingManager.initialize(workingCopy);
		EStructuralFeature nameFeature = modelObject.eClass().getEStructuralFeature("name");
		if (nameFeature != null) {
			bindingManager.bind(name, modelObject, nameFeature);
		}
		EStructuralFeature descriptionFeature = modelObject.eClass().getEStructuralFeature("description");
		if (descriptionFeature != null) {
			bindingManager.bind(description, modelObject, descriptionFeature);
		}
		bindAdditionalField();
	}

	@Override
	public void dispose() {
		bindingManager.dispose();
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public void commit(boolean onSave) {
	}

	@Override
	public boolean setFormInput(Object input) {
		return false;
	}

	@Override
	public void setFocus() {
		ctabFolder.setFocus();
	}

	@Override
	public boolean isStale() {
		return false;
	}

	@Override
	public void refresh() {
	}
}
