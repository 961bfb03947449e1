// Stand-in for the designer's shared-resource editor page: a scrolled form whose body holds the
// sections that a subclass adds, each bound to the model object of the editor.
package com.tibco.bw.sharedresource.common.design.sr;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.ManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;

public abstract class AbstractBWSharedResourceFormPage extends FormPage {

	private FormToolkit toolkit;
	private IManagedForm managedForm;
	private final List<AbstractBWSharedResourceSection> sections = new ArrayList<AbstractBWSharedResourceSection>();

	public AbstractBWSharedResourceFormPage(FormEditor editor, String id, String title) {
		super(editor, id, title);
	}

	protected abstract void addSections(Composite body);

	protected abstract String getSharedResourcePageHeader();

	/** Builds the page in its own form toolkit, without the workbench's editor site. */
	@Override
	public void createPartControl(Composite parent) {
		toolkit = new FormToolkit(parent.getDisplay());
		parent.addDisposeListener(e -> toolkit.dispose());
		managedForm = new ManagedForm(toolkit, toolkit.createScrolledForm(parent));
		createFormContent(managedForm);
	}

	@Override
	public IManagedForm getManagedForm() {
		return managedForm;
	}

	@Override
	protected void createFormContent(IManagedForm form) {
		form.getForm().setText(getSharedResourcePageHeader());
		Composite body = form.getForm().getBody();
		body.setLayout(new GridLayout(1, false));
		addSections(body);
		built = true;
		// the editor's input reaches the page's sections once all of them are built, as a section may ask another for its fields
		for (AbstractBWSharedResourceSection section : sections) {
			section.setInput(editorModel());
		}
	}

	protected void addSectionControl(Composite body, AbstractBWSharedResourceSection section) {
		// as the section builds itself (its doCreateControls, which a section may change)
		org.eclipse.swt.widgets.Control control = section.doCreateControls(body, toolkit,
				org.eclipse.ui.forms.widgets.Section.TITLE_BAR | org.eclipse.ui.forms.widgets.Section.EXPANDED);
		// the page lays out a section that did not lay itself out across the body
		if (control != null && control.getLayoutData() == null) {
			control.setLayoutData(new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.FILL_HORIZONTAL));
		}
		if (built) {
			section.setInput(editorModel());
		}
		sections.add(section);
	}

	/** The working copy of the editor's resource file. */
	protected com.tibco.xpd.resources.WorkingCopy getWorkingCopy() {
		return getEditor() instanceof AbstractSREditor ? ((AbstractSREditor) getEditor()).getWorkingCopy()
				: getEditor().getAdapter(com.tibco.xpd.resources.WorkingCopy.class);
	}

	/** The shared resource that the editor's working copy holds. */
	protected com.tibco.amf.model.sharedresource.jndi.NamedResource getNamedResource() {
		return (com.tibco.amf.model.sharedresource.jndi.NamedResource) getWorkingCopy().getRootElement();
	}

	/** The body's layout: the sections one under the other. */
	protected void setBodylayout(Composite body) {
		body.setLayout(new GridLayout(1, false));
	}

	/** Binds the page's sections to the new model object, where they show another. */
	protected void updateInput(Object oldInput, EObject newInput) {
		for (AbstractBWSharedResourceSection section : sections) {
			if (section.getInput() != newInput) {
				section.setInput(newInput);
			}
		}
	}

	/** Whether the page's sections are built: a section added later is bound at once. */
	private boolean built;

	/** The editor's model object; for a form editor of a family's own, the configuration of its working copy's resource. */
	private EObject editorModel() {
		return getEditor() instanceof AbstractSREditor ? ((AbstractSREditor) getEditor()).getModel()
				: getNamedResource().getConfiguration();
	}

	/** The page's form, which its editor puts in its page container once the page is built. */
	@Override
	public org.eclipse.swt.widgets.Control getPartControl() {
		return managedForm == null ? null : managedForm.getForm();
	}
}
