/*
 * Builds the master side of a master/details form: a titled section holding a single-selection
 * tree over one part of the ER model in the editor's working copy, with a flat toolbar of add,
 * remove and collapse actions. createMasterPart fixes the order of steps. It builds the tree, then
 * calls createActions to make actions bound to that tree, then fills the toolbar, then registers
 * the section as a form part that forwards tree selections to the managed form. The managed form
 * then shows the detail page registered for the selected object's class. Subclasses such as
 * RelationshipsDetailBlock change only the title, the actions, the tree input and the detail
 * pages, through the protected hooks.
 */
package com.tibco.bw.sharedresource.smartmapper.design.block;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.smartmapper.design.actions.AddApplicationAction;
import com.tibco.bw.sharedresource.smartmapper.design.actions.AddEntityAction;
import com.tibco.bw.sharedresource.smartmapper.design.actions.AddFolderAction;
import com.tibco.bw.sharedresource.smartmapper.design.actions.CollapseAction;
import com.tibco.bw.sharedresource.smartmapper.design.actions.RemoveAction;
import com.tibco.bw.sharedresource.smartmapper.design.details.EntityPageDetail;
import com.tibco.bw.sharedresource.smartmapper.design.navigator.NavigatorSMFactoryContentProvider;
import com.tibco.bw.sharedresource.smartmapper.design.navigator.NavigatorSMFactoryLabelProvider;
import com.tibco.bw.sharedresource.smartmapper.design.navigator.NavigatorSorter;
import com.tibco.bw.sharedresource.smartmapper.design.wizard.ermodel.ERModelSharedResourceEditor;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.EntityImpl;
import com.tibco.xpd.resources.WorkingCopy;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.MasterDetailsBlock;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * The ER model's applications: a tree of its application folders, applications and entities, with the actions that add and remove them.
 */
public class ApplicationsDetailBlock extends MasterDetailsBlock {

	private final FormPage page;
	private final WorkingCopy workingCopy;
	/**
	 * Null until createMasterPart runs, as are the four action fields, so every getter returns
	 * null before the form is built.
	 */
	private TreeViewer treeViewer;
	protected Action addfolderAction;
	protected Action addAppAction;
	protected Action addEntityAction;
	protected RemoveAction removeAction;

	public ApplicationsDetailBlock(FormPage page) {
		this.page = page;
		// Fetched once from the editor's adapter; both the actions and the lookup of the model
		// root in createMasterPart use this same working copy.
		this.workingCopy = page.getEditor().getAdapter(WorkingCopy.class);
	}

	public ERModelSharedResourceEditor getEditor() {
		// The cast throws ClassCastException when the page belongs to another kind of editor.
		return (ERModelSharedResourceEditor) page.getEditor();
	}

	public TreeViewer getTreeViewer() {
		return treeViewer;
	}

	public Action getAddfolderAction() {
		return addfolderAction;
	}

	public Action getAddAppAction() {
		return addAppAction;
	}

	public Action getAddEntityAction() {
		return addEntityAction;
	}

	public RemoveAction getRemoveAction() {
		return removeAction;
	}

	@Override
	protected void createMasterPart(IManagedForm managedForm, Composite parent) {
		FormToolkit toolkit = managedForm.getToolkit();
		Section section = toolkit.createSection(parent, Section.TITLE_BAR | Section.EXPANDED);
		section.setText(getTitle());
		section.setLayoutData(new GridData(GridData.FILL_BOTH));
		Composite client = toolkit.createComposite(section);
		client.setLayout(new org.eclipse.swt.layout.GridLayout(1, false));
		// SWT.SINGLE keeps the selection to one element, the one the detail page reads as the
		// selection's first element.
		treeViewer = new TreeViewer(toolkit.createTree(client, SWT.SINGLE));
		treeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		treeViewer.setContentProvider(new NavigatorSMFactoryContentProvider());
		treeViewer.setLabelProvider(new NavigatorSMFactoryLabelProvider());
		treeViewer.setSorter(new NavigatorSorter());
		section.setClient(client);

		// This must come after the tree is built, because the actions take the viewer, and before
		// the toolbar is filled, because those fields are added to it; an override has to assign
		// all four fields.
		createActions(workingCopy, treeViewer);
		ToolBarManager toolBar = new ToolBarManager(SWT.FLAT);
		toolBar.add(addfolderAction);
		toolBar.add(addAppAction);
		toolBar.add(addEntityAction);
		toolBar.add(removeAction);
		// The collapse action is kept in no field, so no getter reaches it.
		toolBar.add(new CollapseAction(treeViewer, "Collapse All"));
		section.setTextClient(toolBar.createControl(section));

		final SectionPart part = new SectionPart(section);
		managedForm.addPart(part);
		// Each tree selection is passed on with this part, and the details part then picks the
		// page that registerPages set for the selected object's class.
		treeViewer.addSelectionChangedListener(event -> managedForm.fireSelectionChanged(part, event.getSelection()));
		// This assumes the root element is a NamedResource whose configuration is an ERModel;
		// otherwise the casts throw ClassCastException.
		ERModel model = (ERModel) ((NamedResource) workingCopy.getRootElement()).getConfiguration();
		treeViewer.setInput(getTreeInput(model));
	}

	/** The section's title: what the tree holds. */
	protected String getTitle() {
		return "Applications";
	}

	/** The tree's actions: add a folder, an application, an entity; remove. */
	protected void createActions(WorkingCopy workingCopy, TreeViewer treeViewer) {
		addfolderAction = new AddFolderAction(workingCopy, treeViewer, AddFolderAction.FOLDER_TYPE.APPLICATION);
		addAppAction = new AddApplicationAction(workingCopy, treeViewer);
		addEntityAction = new AddEntityAction(workingCopy, treeViewer);
		removeAction = new RemoveAction(workingCopy, treeViewer, AddFolderAction.FOLDER_TYPE.APPLICATION);
	}

	/** The part of the model that the tree shows. */
	protected Object getTreeInput(ERModel model) {
		return model.getApplications();
	}

	/**
	 * The details of an entity chosen in the tree: its name, description, TIBCO-managed flag and key parts.
	 */
	@Override
	protected void registerPages(org.eclipse.ui.forms.DetailsPart detailsPart) {
		// Only EntityImpl gets a page here, so selecting a folder or an application shows no
		// details.
		detailsPart.registerPage(EntityImpl.class, new EntityPageDetail(this));
	}

	/**
	 * Left empty because this block's toolbar sits in the section's title bar, built in
	 * createMasterPart, and not on the form.
	 */
	@Override
	protected void createToolBarActions(IManagedForm managedForm) {
	}
}
