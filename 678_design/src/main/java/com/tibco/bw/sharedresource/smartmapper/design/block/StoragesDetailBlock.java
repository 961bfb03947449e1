/*
 * Lays out the same titled section, single-selection tree and toolbar as ApplicationsDetailBlock,
 * but writes every step out instead of extending it. The tree's input is the model's storages. The
 * three add actions each create one kind of storage service: JDBC, adapter or file. The field
 * names are the same as in the applications block but do not match these meanings. Tree selections
 * are still sent to the managed form, but no detail page is registered, so the details stay empty.
 */
package com.tibco.bw.sharedresource.smartmapper.design.block;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.smartmapper.design.actions.AddFolderAction;
import com.tibco.bw.sharedresource.smartmapper.design.actions.AddStorageServiceAction;
import com.tibco.bw.sharedresource.smartmapper.design.actions.CollapseAction;
import com.tibco.bw.sharedresource.smartmapper.design.actions.RemoveAction;
import com.tibco.bw.sharedresource.smartmapper.design.navigator.NavigatorSMFactoryContentProvider;
import com.tibco.bw.sharedresource.smartmapper.design.navigator.NavigatorSMFactoryLabelProvider;
import com.tibco.bw.sharedresource.smartmapper.design.navigator.NavigatorSorter;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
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
 * The ER model's storages: its JDBC, file and adapter services, with the actions that add and remove them.
 */
public class StoragesDetailBlock extends MasterDetailsBlock {

	private final FormPage page;
	private final WorkingCopy workingCopy;
	private TreeViewer treeViewer;
	/**
	 * It holds the JDBC service action, and the next two hold the adapter and file service
	 * actions.
	 */
	private Action addfolderAction;
	private Action addAppAction;
	private Action addEntityAction;
	private RemoveAction removeAction;

	public StoragesDetailBlock(FormPage page) {
		this.page = page;
		this.workingCopy = page.getEditor().getAdapter(WorkingCopy.class);
	}

	/**
	 * Unlike ApplicationsDetailBlock.getEditor, this returns the form page itself and not the
	 * page's editor.
	 */
	public FormPage getEditor() {
		return page;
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
		section.setText("Storages");
		section.setLayoutData(new GridData(GridData.FILL_BOTH));
		Composite client = toolkit.createComposite(section);
		client.setLayout(new org.eclipse.swt.layout.GridLayout(1, false));
		treeViewer = new TreeViewer(toolkit.createTree(client, SWT.SINGLE));
		treeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		treeViewer.setContentProvider(new NavigatorSMFactoryContentProvider());
		treeViewer.setLabelProvider(new NavigatorSMFactoryLabelProvider());
		treeViewer.setSorter(new NavigatorSorter());
		section.setClient(client);

		// The three add actions differ only in service type, in toolbar order JDBC, adapter, file.
		addfolderAction = new AddStorageServiceAction(workingCopy, treeViewer, AddStorageServiceAction.SERVICE_TYPE.JDBC);
		addAppAction = new AddStorageServiceAction(workingCopy, treeViewer, AddStorageServiceAction.SERVICE_TYPE.ADAPTER);
		addEntityAction = new AddStorageServiceAction(workingCopy, treeViewer, AddStorageServiceAction.SERVICE_TYPE.FILE);
		// The remove action is given the STORAGE folder type, while the applications and
		// relationships blocks pass their own types.
		removeAction = new RemoveAction(workingCopy, treeViewer, AddFolderAction.FOLDER_TYPE.STORAGE);
		ToolBarManager toolBar = new ToolBarManager(SWT.FLAT);
		toolBar.add(addfolderAction);
		toolBar.add(addAppAction);
		toolBar.add(addEntityAction);
		toolBar.add(removeAction);
		toolBar.add(new CollapseAction(treeViewer, "Collapse All"));
		section.setTextClient(toolBar.createControl(section));

		final SectionPart part = new SectionPart(section);
		managedForm.addPart(part);
		// Selections reach the form here too, but with no registered page they show nothing.
		treeViewer.addSelectionChangedListener(event -> managedForm.fireSelectionChanged(part, event.getSelection()));
		// Like the applications block, this assumes the root is a NamedResource configured with an
		// ERModel.
		ERModel model = (ERModel) ((NamedResource) workingCopy.getRootElement()).getConfiguration();
		treeViewer.setInput(model.getStorages());
	}

	/**
	 * The pages of the objects in the tree (the editor's details) are not in the build yet.
	 */
	@Override
	protected void registerPages(org.eclipse.ui.forms.DetailsPart detailsPart) {
	}

	/**
	 * Empty because the toolbar is built into the section's title bar in createMasterPart.
	 */
	@Override
	protected void createToolBarActions(IManagedForm managedForm) {
	}
}
