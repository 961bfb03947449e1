/*
 * Builds the master side of the HCatalog database and table block: a single-selection tree whose
 * input is the configuration of the working copy's root resource. The content provider expects
 * that input to be an HCatalogConnection. Databases are top-level nodes and tables are their
 * children. Tree selections are passed through the managed form, and the details part shows the
 * detail page registered for the selected object's class. A context menu of introspect,
 * generate-schema and remove actions is attached only when the editor adapts to a WorkingCopy.
 */
package com.tibco.bw.sharedresource.hadoop.design.block;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.hadoop.design.actions.GenerateSchemaAction;
import com.tibco.bw.sharedresource.hadoop.design.actions.IntrospectDatabaseAction;
import com.tibco.bw.sharedresource.hadoop.design.actions.IntrospectTableAction;
import com.tibco.bw.sharedresource.hadoop.design.actions.RemoveAction;
import com.tibco.bw.sharedresource.hadoop.design.details.DatabaseDetail;
import com.tibco.bw.sharedresource.hadoop.design.details.TableDetail;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.Database;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HCatalogConnection;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.Table;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.impl.DatabaseImpl;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.impl.TableImpl;
import com.tibco.xpd.resources.WorkingCopy;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.DetailsPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.MasterDetailsBlock;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * The Database and Table page's block: the master tree holds the connection's databases and
 * their tables, as HCatalog gave them; the one selected is shown in its detail page.
 */
public class DatabaseMainPage extends MasterDetailsBlock {

	private final FormPage page;

	/**
	 * Null until createMasterPart runs. The detail pages reach it through getTreeViewer.
	 */
	private TreeViewer treeViewer;

	public DatabaseMainPage(FormPage page) {
		this.page = page;
	}

	public FormPage getPage() {
		return page;
	}

	public TreeViewer getTreeViewer() {
		return treeViewer;
	}

	/** Shows the names again after a detail page changed them. */
	public void refresh() {
		// The guard lets a detail page call this before the tree exists or after it is disposed
		// without failing.
		if (treeViewer != null && !treeViewer.getControl().isDisposed()) {
			treeViewer.refresh();
		}
	}

	@Override
	protected void createMasterPart(final IManagedForm managedForm, Composite parent) {
		FormToolkit toolkit = managedForm.getToolkit();
		Section section = toolkit.createSection(parent, Section.TITLE_BAR | Section.EXPANDED);
		section.setText("Databases");
		Composite composite = toolkit.createComposite(section);
		composite.setLayout(new GridLayout(1, false));
		section.setClient(composite);
		// The section is registered as a form part so that fireSelectionChanged, below, can name
		// it as the selection's source when the details part receives the selection.
		final SectionPart sectionPart = new SectionPart(section);
		managedForm.addPart(sectionPart);

		treeViewer = new TreeViewer(toolkit.createTree(composite, SWT.SINGLE));
		treeViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		treeViewer.setContentProvider(new DatabaseContentProvider());
		treeViewer.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				// Nodes that are neither a Database nor a Table get an empty label instead of
				// failing.
				return element instanceof Database ? ((Database) element).getName()
						: element instanceof Table ? ((Table) element).getName() : "";
			}
		});
		treeViewer.addSelectionChangedListener(event -> managedForm.fireSelectionChanged(sectionPart, event.getSelection()));
		WorkingCopy workingCopy = page.getEditor().getAdapter(WorkingCopy.class);
		// Without a working copy the tree has no input and no menu, so it stays empty.
		if (workingCopy != null) {
			treeViewer.setInput(((NamedResource) workingCopy.getRootElement()).getConfiguration());
			// The tree's menu runs the connection's actions (made anew each time it shows); each acts on the
			// selected nodes of its kind.
			MenuManager menu = new MenuManager();
			// The menu is emptied before each showing, and the listener adds fresh actions built
			// on the current working copy and tree. Without this, each showing would add the
			// actions again.
			menu.setRemoveAllWhenShown(true);
			menu.addMenuListener(manager -> {
				manager.add(new IntrospectDatabaseAction(workingCopy, treeViewer));
				manager.add(new IntrospectTableAction(workingCopy, treeViewer));
				GenerateSchemaAction generate = new GenerateSchemaAction(workingCopy);
				generate.setTreeViewer(treeViewer);
				manager.add(generate);
				RemoveAction remove = new RemoveAction(workingCopy);
				remove.setTreeViewer(treeViewer);
				manager.add(remove);
			});
			treeViewer.getControl().setMenu(menu.createContextMenu(treeViewer.getControl()));
		}
	}

	@Override
	protected void registerPages(DetailsPart detailsPart) {
		// Pages are keyed by the implementation classes, so a selected object whose runtime class
		// is neither DatabaseImpl nor TableImpl shows no detail page.
		detailsPart.registerPage(DatabaseImpl.class, new DatabaseDetail(this));
		detailsPart.registerPage(TableImpl.class, new TableDetail(this));
	}

	/**
	 * Left empty, so the master section gets no toolbar actions.
	 */
	@Override
	protected void createToolBarActions(IManagedForm managedForm) {
	}

	/** The connection's databases, each holding its tables. */
	static class DatabaseContentProvider implements ITreeContentProvider {

		@Override
		public Object[] getElements(Object input) {
			// Fails with a ClassCastException on any input other than an HCatalogConnection.
			// Databases are listed in the model's order.
			return ((HCatalogConnection) input).getDatabases().toArray();
		}

		@Override
		public Object[] getChildren(Object element) {
			// Only databases have children. A table or any other element gives an empty array.
			return element instanceof Database ? ((Database) element).getTables().toArray() : new Object[0];
		}

		@Override
		public Object getParent(Object element) {
			// A table's parent is its containing EObject, which lets the viewer walk up to the
			// database. Top-level databases report no parent.
			return element instanceof Table ? ((Table) element).eContainer() : null;
		}

		@Override
		public boolean hasChildren(Object element) {
			// A database with no tables shows no expand control, in line with getChildren
			// returning an empty array for it.
			return element instanceof Database && !((Database) element).getTables().isEmpty();
		}

		@Override
		public void dispose() {
		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}
}
