/*
 * Builds the master–details block of the ADB plugin connection editor: a tree of event poller,
 * merger and requester entries on the left, and a details page for the selected entry on the
 * right. The constructor takes the working copy from the editor and gathers every configured table
 * name into a set that the remove action receives. createMasterPart builds the tree, the section
 * toolbar, the Add/Remove buttons and the shared remove action, in that order. registerPages then
 * selects the first root. Each selection change runs updateButtons and forwards the selection to
 * the managed form, which switches the details page. Dummy nodes are group roots that offer Add;
 * real entries offer Remove.
 */
package com.tibco.bw.sharedresource.adbplugin.design.block;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.adbplugin.design.AdbpluginUIPlugin;
import com.tibco.bw.sharedresource.adbplugin.design.actions.IntrospectDBMergerAction;
import com.tibco.bw.sharedresource.adbplugin.design.actions.IntrospectDBRequesterAction;
import com.tibco.bw.sharedresource.adbplugin.design.actions.IntrospectEventPollerAction;
import com.tibco.bw.sharedresource.adbplugin.design.actions.RemoveAction;
import com.tibco.bw.sharedresource.adbplugin.design.actions.SortAction;
import com.tibco.bw.sharedresource.adbplugin.design.details.DBMergerDetail;
import com.tibco.bw.sharedresource.adbplugin.design.details.DBRequesterDetail;
import com.tibco.bw.sharedresource.adbplugin.design.details.EventPollerDetail;
import com.tibco.bw.sharedresource.adbplugin.design.wizard.ADBPluginConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.DBMergerImpl;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.DBRequesterImpl;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.EventPollerImpl;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.layout.TreeColumnLayout;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.DetailsPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.MasterDetailsBlock;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Each root is a dummy node of one entry type, and that root's children are all non-dummy entries
 * of the same type in the connection configuration.
 */
public class EventPollerMainPage extends MasterDetailsBlock {

	/**
	 * Form page that hosts this block; its editor supplies the working copy and is cast to the
	 * shared resource editor after an Add.
	 */
	private FormPage page;
	private FormToolkit formToolkit;
	private TreeViewer treeViewer;
	private MenuManager menuManager;
	/**
	 * Single remove action shared by the Remove button and the Remove menu items; its table or
	 * procedure set is reassigned before each run.
	 */
	private RemoveAction removeAction;
	private SortAction fSortAction;
	/**
	 * Stays null when the editor does not adapt to WorkingCopy, and then the tree gets no input
	 * and no tables are collected.
	 */
	private WorkingCopy workingCopy;
	private Button introspectDatabaseBtn;
	private Button removeButton;
	/**
	 * Names of all configured tables and their nested child tables, filled by collectTables;
	 * created lazily by getTables.
	 */
	private Set<String> tables;
	/**
	 * Procedure names handed to the remove action for requester entries; created lazily and empty
	 * until something adds to it.
	 */
	private Set<String> procedures;
	/**
	 * Context menu that updateButtons last installed on the tree; it is disposed before a
	 * replacement is created.
	 */
	private Menu menu;
	private Composite buttonComposite;

	/**
	 * Creates the set on first use, so callers always get a non-null set and the same instance
	 * afterwards.
	 */
	public Set<String> getTables() {

		if (tables == null) {
			tables = new HashSet<String>();
		}
		return tables;
	}

	public Set<String> getProcedures() {

		if (procedures == null) {
			procedures = new HashSet<String>();
		}
		return procedures;
	}

	/**
	 * The menu manager is created here, before any widget exists, because createMasterPart
	 * registers its listener and builds the context menu from it.
	 */
	public EventPollerMainPage(FormPage page) {
		this.page = page;
		this.menuManager = new MenuManager();
		WorkingCopy tmpWorkingCopy = page.getEditor().getAdapter(WorkingCopy.class);
		if (tmpWorkingCopy != null) {
			this.workingCopy = tmpWorkingCopy;
			collectTables();
		}
	}

	/**
	 * Walks the poller, merger and requester lists in turn. Entries without a table are skipped;
	 * for each other entry it adds the root table name and then recurses into its children. For
	 * example, a poller on table A whose child is B, with B's child C, yields {A, B, C}. Because
	 * the set drops duplicates, a table shared by several entries appears once.
	 */
	private void collectTables() {
		// Assumes the root element is a NamedResource whose configuration is an
		// ADBPluginConnection; any other root fails with a ClassCastException.
		NamedResource namedRes = (NamedResource) this.workingCopy.getRootElement();

		ADBPluginConnection catalog = (ADBPluginConnection) namedRes.getConfiguration();

		for (EventPoller eventPoller : catalog.getEventPoller()) {
			if (eventPoller.getTable() != null) {
				TableConfiguration tableConfiguration = eventPoller.getTable().getTableConfiguration();
				getTables().add(tableConfiguration.getName());
				collectTables(tableConfiguration);
			}

		}

		for (DBMerger dbMerger : catalog.getDbMerger()) {
			if (dbMerger.getTable() != null) {
				TableConfiguration tableConfiguration = dbMerger.getTable().getTableConfiguration();
				getTables().add(tableConfiguration.getName());
				collectTables(tableConfiguration);
			}

		}
		
		for (DBRequester dbRequester : catalog.getDbRequester()) {
			if (dbRequester.getTable() != null) {
				TableConfiguration tableConfiguration = dbRequester.getTable().getTableConfiguration();
				getTables().add(tableConfiguration.getName());
				collectTables(tableConfiguration);
			}

		}

	}

	/**
	 * Depth-first pass that adds each child's name before descending into it. The caller adds the
	 * root's own name, so this method only covers the levels below it.
	 */
	private void collectTables(TableConfiguration tableConfiguration) {
		for (TableConfiguration tblConfig : tableConfiguration.getChild()) {
			getTables().add(tblConfig.getName());
			collectTables(tblConfig);
		}

	}

	@Override
	public void createContent(IManagedForm managedForm, Composite parent) {

		// The superclass creates sashForm while building the master and details parts, so the
		// weights can only be set after this call.
		super.createContent(managedForm, parent);

		// Gives the master tree 2/5 of the sash and the details pane 3/5.
		this.sashForm.setWeights(new int[] { 2, 3 });
	}

	/**
	 * Builds the master side: a titled section whose client is a two-column grid, with the tree in
	 * column one and the button stack in column two.
	 */
	@Override
	protected void createMasterPart(final IManagedForm managedForm, Composite parent) {

		this.formToolkit = managedForm.getToolkit();

		final Section dbSection = this.formToolkit.createSection(parent, Section.TITLE_BAR | Section.EXPANDED);
		dbSection.setText("Schemas");
		dbSection.marginHeight = 5;
		dbSection.marginWidth = 5;
		final Composite composite = this.formToolkit.createComposite(dbSection);
		this.formToolkit.paintBordersFor(composite);
		dbSection.setClient(composite);

		GridLayout layout = new GridLayout(2, false);
		composite.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gridData);
		// The section part is registered with the form so that the selection listener can name it
		// as the source of fireSelectionChanged.
		final SectionPart masterSectionPart = new SectionPart(dbSection);

		managedForm.addPart(masterSectionPart);

		Composite treeComposite = new Composite(composite, SWT.NONE);
		GridData treeCompositeGridData = new GridData(GridData.FILL_BOTH);
		// Size hints keep the tree from collapsing or claiming all the width before the sash
		// weights apply.
		treeCompositeGridData.heightHint = 150;
		treeCompositeGridData.widthHint = 50;
		treeCompositeGridData.horizontalSpan = 1;
		treeComposite.setLayoutData(treeCompositeGridData);

		this.formToolkit.adapt(treeComposite);
		this.formToolkit.paintBordersFor(treeComposite);

		// TreeColumnLayout sizes the tree's columns, so this composite must hold nothing but the
		// tree.
		treeComposite.setLayout(new TreeColumnLayout());

		this.treeViewer = new TreeViewer(treeComposite, SWT.BORDER);

		this.treeViewer.setLabelProvider(new DatabaseLabelProvider());
		this.treeViewer.setContentProvider(new DatabaseContentProvider());
		if (this.workingCopy != null) {
			this.treeViewer.setInput(this.workingCopy);
		}
		// Expands every group root, so real entries are visible without a click.
		this.treeViewer.expandAll();

		// Order matters: buttons and the context menu are updated first, then the part is
		// refreshed, then the managed form is told, so the DetailsPart shows the page registered
		// for the selected element's class.
		this.treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(final SelectionChangedEvent event) {
				updateButtons();
				masterSectionPart.refresh();
				managedForm.fireSelectionChanged(masterSectionPart, event.getSelection());
			}
		});

		this.buttonComposite = this.formToolkit.createComposite(composite, SWT.NONE);
		this.buttonComposite.setLayout(new GridLayout(1, true));
		GridData buttonCompositeGridData = new GridData(GridData.FILL_VERTICAL);

		this.buttonComposite.setLayoutData(buttonCompositeGridData);

		// Both the toolbar and the actions need the tree viewer, so they are created only after it
		// exists.
		createSectionToolbar(dbSection, this.formToolkit);
		createButton(this.buttonComposite, this.formToolkit);

		createActions();

		// Because of setRemoveAllWhenShown, the manager is emptied before each show, and this
		// listener re-adds the "New" submenu and separator only when the first selected element is
		// an event poller.
		this.menuManager.addMenuListener(new IMenuListener() {
			@Override
			public void menuAboutToShow(final IMenuManager manager) {
				ISelection selection = EventPollerMainPage.this.treeViewer.getSelection();
				if (selection instanceof StructuredSelection) {
					StructuredSelection structuredSelection = (StructuredSelection) selection;
					if (structuredSelection.getFirstElement() instanceof EventPoller) {

						MenuManager newMenuManager = new MenuManager(" &New");
						EventPollerMainPage.this.menuManager.add(newMenuManager);

						EventPollerMainPage.this.menuManager.add(new Separator());

					}
				}

			}

		});

		this.menuManager.setRemoveAllWhenShown(true);

		Control control = this.treeViewer.getControl();
		// This menu comes from the menu manager; updateButtons later installs its own Menu on the
		// tree in its place.
		Menu menu = this.menuManager.createContextMenu(control);
		control.setMenu(menu);
		this.treeViewer.refresh();
		// Sets the initial button state from the current selection. With nothing selected the
		// loops do nothing, so Remove stays disabled as createButton left it.
		updateButtons();

		parent.pack();

	}

	/**
	 * Detail pages are keyed by implementation class because the DetailsPart looks a page up by
	 * the selected object's runtime class; a new entry type needs its impl class registered here.
	 */
	@Override
	protected void registerPages(final DetailsPart detailsPart) {
		detailsPart.registerPage(EventPollerImpl.class, new EventPollerDetail(this));
		detailsPart.registerPage(DBMergerImpl.class, new DBMergerDetail(this));
		detailsPart.registerPage(DBRequesterImpl.class, new DBRequesterDetail(this));

		selectFirstElement();
		selectFirstElement();

	}

	/**
	 * Adds two radio actions to the form toolbar that flip the sash between left-right and
	 * top-down; reflow makes the form lay itself out again after the change.
	 */
	@Override
	protected void createToolBarActions(final IManagedForm managedForm) {
		final ScrolledForm form = managedForm.getForm();

		Action haction = new Action("hor", IAction.AS_RADIO_BUTTON) { //$NON-NLS-1$
			@Override
			public void run() {
				EventPollerMainPage.this.sashForm.setOrientation(SWT.HORIZONTAL);
				form.reflow(true);
			}
		};
		// Left-right starts checked to match the sash's default horizontal orientation.
		haction.setChecked(true);
		haction.setToolTipText("Left-Right");
		haction.setImageDescriptor(AdbpluginUIPlugin.getDefault().getImageRegistry().getDescriptor("2"));
		Action vaction = new Action("ver", IAction.AS_RADIO_BUTTON) { //$NON-NLS-1$
			@Override
			public void run() {
				EventPollerMainPage.this.sashForm.setOrientation(SWT.VERTICAL);
				form.reflow(true);
			}
		};
		vaction.setChecked(false);
		vaction.setToolTipText("Top-Down");
		vaction.setImageDescriptor(AdbpluginUIPlugin.getDefault().getImageRegistry().getDescriptor("3"));
		form.getToolBarManager().add(haction);
		form.getToolBarManager().add(vaction);
	}

	/**
	 * Does nothing when the tree has no items, for example when there is no working copy.
	 * Otherwise it selects the first top-level item, which getElements supplies in the order
	 * pollers, mergers, requesters. setSelection fires the selection listener, which opens that
	 * item's details page.
	 */
	public void selectFirstElement() {

		org.eclipse.swt.widgets.Tree tree = this.treeViewer.getTree();
		TreeItem[] items = tree.getItems();
		if (items.length == 0) {
			return;
		}
		TreeItem firstItem = items[0];
		Object obj = firstItem.getData();
		this.treeViewer.setSelection(new StructuredSelection(obj));
	}

	/**
	 * Maps each of the three entry types to an image key and to its name.
	 */
	class DatabaseLabelProvider extends LabelProvider {

		/**
		 * One Image per descriptor, so repeated getImage calls share a single image; the images
		 * are released in dispose.
		 */
		private Map<ImageDescriptor, Image> imageCache;

		public DatabaseLabelProvider() {
			this.imageCache = new HashMap<ImageDescriptor, Image>();
		}

		@Override
		public Image getImage(final Object element) {
			ImageDescriptor descriptor = null;

			if (element instanceof EventPoller) {
				descriptor = AdbpluginUIPlugin.getDefault().getImageRegistry().getDescriptor("1");

			} else if (element instanceof DBMerger) {
				descriptor = AdbpluginUIPlugin.getDefault().getImageRegistry().getDescriptor("13");
			} else if (element instanceof DBRequester) {
				descriptor = AdbpluginUIPlugin.getDefault().getImageRegistry().getDescriptor("14");
			}

			// The descriptor is the cache key, so the first lookup misses and creates the image,
			// and later lookups reuse it.
			Image image = this.imageCache.get(descriptor);

			if (image == null) {
				image = descriptor.createImage();

				this.imageCache.put(descriptor, image);
			}

			return image;
		}

		@Override
		public void dispose() {
			// Images hold native resources that are not garbage collected, so each cached one is
			// disposed explicitly.
			for (Image image : this.imageCache.values()) {
				image.dispose();
			}
			this.imageCache.clear();
			super.dispose();
		}

		@Override
		public String getText(final Object element) {
			if (element instanceof EventPoller) {

				EventPoller eventPoller = (EventPoller) element;
				return eventPoller.getName();
			}


			if (element instanceof DBMerger) {

				DBMerger dbMerger = (DBMerger) element;
				return dbMerger.getName();
			}
			
			if (element instanceof DBRequester) {

				DBRequester dbRequester = (DBRequester) element;
				return dbRequester.getName();
			}

			// Unknown element types get an empty label, and a warning goes to standard error
			// instead of an exception.
			System.err.println("Warning: fail to get the label for type " + element.getClass().getName());
			return "";
		}
	}

	class DatabaseContentProvider implements ITreeContentProvider {
		@Override
		public void dispose() {

		}

		@Override
		public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {

		}

		/**
		 * Returns every non-dummy entry of the parent's type, kept in list order. hasChildren is
		 * false for non-dummy entries, so the viewer asks only dummy roots for children.
		 */
		@Override
		public Object[] getChildren(final Object parentElement) {
			// Reads the connection through the field rather than the viewer input; both refer to
			// the same working copy because setInput receives that field.
			NamedResource nameres = (NamedResource) EventPollerMainPage.this.workingCopy.getRootElement();
			ADBPluginConnection adbpluginconn = (ADBPluginConnection) nameres.getConfiguration();
			List<Object> objectList = new ArrayList<Object>();
			if (parentElement instanceof EventPoller) {
				for (EventPoller eventPoller : adbpluginconn.getEventPoller()) {
					if (!eventPoller.isDummyNode()) {
						objectList.add(eventPoller);
					}
				}
			}
			else if (parentElement instanceof DBMerger) {
				for (DBMerger dbMerger : adbpluginconn.getDbMerger()) {
					if (!dbMerger.isDummyNode()) {
						objectList.add(dbMerger);
					}
				}
			}
			else if (parentElement instanceof DBRequester) {
				for (DBRequester dbRequester : adbpluginconn.getDbRequester()) {
					if (!dbRequester.isDummyNode()) {
						objectList.add(dbRequester);
					}
				}
			}
			
			
			return objectList.toArray();
		}

		/**
		 * The parent of any entry is the first dummy node in that entry type's list. Types other
		 * than the three handled ones get null, which the viewer treats as a root.
		 */
		@Override
		public Object getParent(final Object element) {

			NamedResource nameres = (NamedResource) EventPollerMainPage.this.workingCopy.getRootElement();
			ADBPluginConnection adbpluginconn = (ADBPluginConnection) nameres.getConfiguration();

			for (EventPoller eventPoller : adbpluginconn.getEventPoller()) {
				if (element instanceof EventPoller && eventPoller.isDummyNode()) {
					return eventPoller;
				}
			}
			
			for (DBMerger dbMerger : adbpluginconn.getDbMerger()) {
				if (element instanceof DBMerger && dbMerger.isDummyNode()) {
					return dbMerger;
				}
			}
			
			for (DBRequester dbRequester : adbpluginconn.getDbRequester()) {
				if (element instanceof DBRequester && dbRequester.isDummyNode()) {
					return dbRequester;
				}
			}

			return null;
		}

		/**
		 * A dummy root is expandable only when its list holds more than one element. For example,
		 * pollers [dummy, p1] has size 2 and can expand, while [dummy] alone has size 1 and shows
		 * as a leaf.
		 */
		@Override
		public boolean hasChildren(final Object element) {

			NamedResource nameres = (NamedResource) EventPollerMainPage.this.workingCopy.getRootElement();
			ADBPluginConnection adbpluginconn = (ADBPluginConnection) nameres.getConfiguration();

			if (element instanceof EventPoller) {
				EventPoller eventpoller = (EventPoller) element;
				if (eventpoller.isDummyNode() && adbpluginconn.getEventPoller().size() > 1) {
					return true;
				}
			}
			
			if (element instanceof DBMerger) {
				DBMerger dbMerger = (DBMerger) element;
				if (dbMerger.isDummyNode() && adbpluginconn.getDbMerger().size() > 1) {
					return true;
				}
			}
			if (element instanceof DBRequester) {
				DBRequester dbRequester = (DBRequester) element;
				if (dbRequester.isDummyNode() && adbpluginconn.getDbRequester().size() > 1) {
					return true;
				}
			}

			return false;
		}

		/**
		 * The roots are every dummy node, taken from the poller, merger and requester lists in
		 * that order, so the tree groups entries by type.
		 */
		@Override
		public Object[] getElements(final Object inputElement) {
			WorkingCopy wc = (WorkingCopy) inputElement;
			NamedResource namedRes = (NamedResource) wc.getRootElement();

			ADBPluginConnection catalog = (ADBPluginConnection) namedRes.getConfiguration();
			List<Object> objectList = new ArrayList<Object>();

			for (EventPoller eventPoller : catalog.getEventPoller()) {
				if (eventPoller.isDummyNode()) {
					objectList.add(eventPoller);
				}
			}
			
			for (DBMerger dbMerger : catalog.getDbMerger()) {
				if (dbMerger.isDummyNode()) {
					objectList.add(dbMerger);
				}
			}
			
			for (DBRequester dbRequester : catalog.getDbRequester()) {
				if (dbRequester.isDummyNode()) {
					objectList.add(dbRequester);
				}
			}
			
			return objectList.toArray();
		}

	}

	/**
	 * Places a flat toolbar in the section's title bar holding only the sort action, which
	 * reorders the tree viewer.
	 */
	private void createSectionToolbar(final Section section, final FormToolkit toolkit) {
		ToolBarManager toolBarManager = new ToolBarManager(SWT.FLAT);
		ToolBar toolbar = toolBarManager.createControl(section);
		// The hand cursor is created per toolbar and tied to that toolbar's lifetime through the
		// dispose listener below.
		final Cursor handCursor = new Cursor(Display.getCurrent(), SWT.CURSOR_HAND);
		toolbar.setCursor(handCursor);
		// Cursor needs to be explicitly disposed
		toolbar.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(final DisposeEvent e) {
				if ((handCursor != null) && (!handCursor.isDisposed())) {
					handCursor.dispose();
				}
			}
		});

		this.fSortAction = new SortAction(this.treeViewer, "Sort the Extensions alphabetically", null);
		toolBarManager.add(this.fSortAction);

		// Forces the toolbar to create its items now, before it is set as the title client.
		toolBarManager.update(true);

		section.setTextClient(toolbar);
	}

	/**
	 * Creates the Add and Remove buttons. Remove starts disabled until updateButtons sees a real
	 * entry selected.
	 */
	private void createButton(final Composite composite, final FormToolkit toolkit) {
		this.introspectDatabaseBtn = new Button(composite, SWT.NONE);
		this.introspectDatabaseBtn.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.formToolkit.adapt(this.introspectDatabaseBtn, true, true);
		this.introspectDatabaseBtn.setText("Add");

		this.removeButton = new Button(composite, SWT.NONE);
		this.removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.formToolkit.adapt(this.removeButton, true, true);
		this.removeButton.setText("Remove");
		this.removeButton.setEnabled(false);

		// Add runs once for each selected object, using the introspect action that matches its
		// type. After that it refreshes this tree and the editor's navigator tree, then
		// reinitialises the editor's set for that type. The cast assumes the hosting editor is an
		// ADBPluginConnectionSharedResourceEditor.
		this.introspectDatabaseBtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {

				ISelection selection = EventPollerMainPage.this.treeViewer.getSelection();
				// Only a structured selection continues; any other kind returns with no change.
				if (selection instanceof IStructuredSelection) {

				} else {
					return;
				}

				IStructuredSelection structuredSelection = (IStructuredSelection) selection;
				Object[] selectedObjects = structuredSelection.toArray();
				for (Object selected : selectedObjects) {

					if (selected instanceof EventPoller) {
						new IntrospectEventPollerAction(EventPollerMainPage.this.workingCopy,
								EventPollerMainPage.this.treeViewer).run();
						EventPollerMainPage.this.treeViewer.refresh();
						((ADBPluginConnectionSharedResourceEditor) EventPollerMainPage.this.page
								.getEditor()).refreshNavigatorTree();
						((ADBPluginConnectionSharedResourceEditor) EventPollerMainPage.this.page
								.getEditor()).initlizeEventPollerSet();
					}
					else if(selected instanceof DBMerger) {
						new IntrospectDBMergerAction(EventPollerMainPage.this.workingCopy,
								EventPollerMainPage.this.treeViewer).run();
						EventPollerMainPage.this.treeViewer.refresh();
						((ADBPluginConnectionSharedResourceEditor) EventPollerMainPage.this.page
								.getEditor()).refreshNavigatorTree();
						((ADBPluginConnectionSharedResourceEditor) EventPollerMainPage.this.page
								.getEditor()).initlizeDBMergerSet();
					}
					else if(selected instanceof DBRequester) {
						new IntrospectDBRequesterAction(EventPollerMainPage.this.workingCopy,
								EventPollerMainPage.this.treeViewer).run();
						EventPollerMainPage.this.treeViewer.refresh();
						((ADBPluginConnectionSharedResourceEditor) EventPollerMainPage.this.page
								.getEditor()).refreshNavigatorTree();
						((ADBPluginConnectionSharedResourceEditor) EventPollerMainPage.this.page
								.getEditor()).initlizeDBRequesterSet();
					}

					

				}
			}
		});

		// Remove gives the shared action the table set for pollers and mergers, or the procedure
		// set for requesters, before each run, because one action instance serves every type.
		this.removeButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				ISelection selection = EventPollerMainPage.this.treeViewer.getSelection();
				if (selection instanceof IStructuredSelection) {

				} else {
					return;
				}

				IStructuredSelection structuredSelection = (IStructuredSelection) selection;
				Object[] selectedObjects = structuredSelection.toArray();
				for (Object selected : selectedObjects) {

					if (selected instanceof EventPoller) {
						EventPollerMainPage.this.removeAction.setTables(getTables());
						EventPollerMainPage.this.removeAction.run();
						EventPollerMainPage.this.treeViewer.refresh();
					}
					else if (selected instanceof DBMerger) {
						EventPollerMainPage.this.removeAction.setTables(getTables());
						EventPollerMainPage.this.removeAction.run();
						EventPollerMainPage.this.treeViewer.refresh();
					}
					else if (selected instanceof DBRequester) {
						EventPollerMainPage.this.removeAction.setProcedures(getProcedures());
						EventPollerMainPage.this.removeAction.run();
						EventPollerMainPage.this.treeViewer.refresh();
					}

				}
			}
		});

	}

	/**
	 * Adds a blank label spanning the given number of grid columns. It uses the toolkit's styling
	 * when a toolkit is given, and a plain SWT label otherwise.
	 */
	protected Label createEmptySpace(final Composite parent, final int span, final FormToolkit toolkit) {
		Label label;
		if (toolkit != null) {
			label = toolkit.createLabel(parent, null);
		} else {
			label = new Label(parent, SWT.NONE);
		}
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		gd.horizontalSpan = span;
		label.setLayoutData(gd);
		return label;
	}

	/**
	 * Needs the tree viewer, which is why createMasterPart calls it only after the tree exists.
	 */
	private void createActions() {
		this.removeAction = new RemoveAction(this.workingCopy);
		this.removeAction.setTreeViewer(this.treeViewer);
		this.removeAction.setTables(getTables());

	}

	/**
	 * Keeps the buttons and the tree's context menu in line with the selection. A dummy root
	 * enables Add and disables Remove, and a real entry does the reverse. With several objects
	 * selected, the last one decides, since each iteration overwrites the state left by the one
	 * before.
	 */
	private void updateButtons() {
		ISelection selection = this.treeViewer.getSelection();
		if (!(selection instanceof IStructuredSelection)) {
			return;
		}

		IStructuredSelection structuredSelection = (IStructuredSelection) selection;
		Object[] selectedObjects = structuredSelection.toArray();
		
		// The selection listener can run before createButton has made the buttons, and this guard
		// skips the update in that case.
		if (this.removeButton == null || this.introspectDatabaseBtn == null) {
			return;
		}
		
		
		for (Object selected : selectedObjects) {

			if (selected instanceof EventPoller) {

				EventPoller eventPoller1 = (EventPoller) selected;
				if (eventPoller1.isDummyNode()) {
					this.removeButton.setEnabled(false);
					this.introspectDatabaseBtn.setEnabled(true);
				} else {
					this.removeButton.setEnabled(true);
					this.introspectDatabaseBtn.setEnabled(false);
				}
			} else if(selected instanceof DBMerger) {
				DBMerger dbMerger = (DBMerger) selected;
				if (dbMerger.isDummyNode()) {
					this.removeButton.setEnabled(false);
					this.introspectDatabaseBtn.setEnabled(true);
				} else {
					this.removeButton.setEnabled(true);
					this.introspectDatabaseBtn.setEnabled(false);
				}
				
			} else if(selected instanceof DBRequester) {
				DBRequester dbRequester = (DBRequester) selected;
				if (dbRequester.isDummyNode()) {
					this.removeButton.setEnabled(false);
					this.introspectDatabaseBtn.setEnabled(true);
				} else {
					this.removeButton.setEnabled(true);
					this.introspectDatabaseBtn.setEnabled(false);
				}
				
			}

		}
		
		

		// Second pass over the selection. For each entry it disposes the previous menu and
		// installs a new one with a single Add or Remove item. With several objects selected, the
		// last object's menu is what stays on the tree.
		Iterator<?> iterator = structuredSelection.iterator();

		while (iterator.hasNext()) {
			Object object = iterator.next();

			if (object instanceof EventPoller) {
				if (this.menu != null && !this.menu.isDisposed()) {
					this.menu.dispose();
				}
				org.eclipse.swt.widgets.Tree tree = this.treeViewer.getTree();
				// The new menu replaces the one the menu manager attached earlier, so the menu
				// manager's items no longer show on this tree.
				this.menu = new Menu(this.treeViewer.getTree());
				tree.setMenu(this.menu);

				EventPoller eventPoller = (EventPoller) object;
				if (eventPoller.isDummyNode() ) {
					

					MenuItem menuItemAdd = new MenuItem(this.menu, SWT.NONE);
					menuItemAdd.addSelectionListener(new SelectionAdapter() {
						@Override
						public void widgetSelected(final SelectionEvent e) {
							// This menu Add refreshes only this tree. Unlike the Add button, it
							// does not refresh the navigator tree or reinitialise the editor's
							// sets.
							new IntrospectEventPollerAction(EventPollerMainPage.this.workingCopy,
									EventPollerMainPage.this.treeViewer).run();
							EventPollerMainPage.this.treeViewer.refresh();
						}
					});
					menuItemAdd.setText("Add");

					if (this.removeButton != null) {
						this.removeButton.setEnabled(false);
					}

					if (this.introspectDatabaseBtn != null) {
						this.introspectDatabaseBtn.setEnabled(true);
					}

				} else {
					MenuItem menuItemRemove = new MenuItem(this.menu, SWT.NONE);
					menuItemRemove.addSelectionListener(new SelectionAdapter() {
						@Override
						public void widgetSelected(final SelectionEvent e) {
							// The table set is reassigned first because the same remove action may
							// last have run with procedures for a requester.
							EventPollerMainPage.this.removeAction.setTables(getTables());
							EventPollerMainPage.this.removeAction.run();
							EventPollerMainPage.this.treeViewer.refresh();
						}
					});
					menuItemRemove.setText("Remove");

					if (this.removeButton != null) {
						this.removeButton.setEnabled(true);
					}

					if (this.introspectDatabaseBtn != null) {
						this.introspectDatabaseBtn.setEnabled(false);
					}

				}

			}
			if (object instanceof DBMerger) {
				if (this.menu != null && !this.menu.isDisposed()) {
					this.menu.dispose();
				}
				org.eclipse.swt.widgets.Tree tree = this.treeViewer.getTree();
				this.menu = new Menu(this.treeViewer.getTree());
				tree.setMenu(this.menu);

				DBMerger dbMerger = (DBMerger) object;
				if (dbMerger.isDummyNode() ) {

					MenuItem menuItemAdd = new MenuItem(this.menu, SWT.NONE);
					menuItemAdd.addSelectionListener(new SelectionAdapter() {
						@Override
						public void widgetSelected(final SelectionEvent e) {
							new IntrospectDBMergerAction(EventPollerMainPage.this.workingCopy,
									EventPollerMainPage.this.treeViewer).run();
							EventPollerMainPage.this.treeViewer.refresh();
						}
					});
					menuItemAdd.setText("Add");

					if (this.removeButton != null) {
						this.removeButton.setEnabled(false);
					}

					if (this.introspectDatabaseBtn != null) {
						this.introspectDatabaseBtn.setEnabled(true);
					}

				} else {
					MenuItem menuItemRemove = new MenuItem(this.menu, SWT.NONE);
					menuItemRemove.addSelectionListener(new SelectionAdapter() {
						@Override
						public void widgetSelected(final SelectionEvent e) {
							EventPollerMainPage.this.removeAction.setTables(getTables());
							EventPollerMainPage.this.removeAction.run();
							EventPollerMainPage.this.treeViewer.refresh();
						}
					});
					menuItemRemove.setText("Remove");

					if (this.removeButton != null) {
						this.removeButton.setEnabled(true);
					}

					if (this.introspectDatabaseBtn != null) {
						this.introspectDatabaseBtn.setEnabled(false);
					}

				}

			}
			if (object instanceof DBRequester) {
				if (this.menu != null && !this.menu.isDisposed()) {
					this.menu.dispose();
				}
				org.eclipse.swt.widgets.Tree tree = this.treeViewer.getTree();
				this.menu = new Menu(this.treeViewer.getTree());
				tree.setMenu(this.menu);

				DBRequester dbRequester = (DBRequester) object;
				if (dbRequester.isDummyNode() ) {

					MenuItem menuItemAdd = new MenuItem(this.menu, SWT.NONE);
					menuItemAdd.addSelectionListener(new SelectionAdapter() {
						@Override
						public void widgetSelected(final SelectionEvent e) {
							new IntrospectDBRequesterAction(EventPollerMainPage.this.workingCopy,
									EventPollerMainPage.this.treeViewer).run();
							EventPollerMainPage.this.treeViewer.refresh();
						}
					});
					menuItemAdd.setText("Add");

					if (this.removeButton != null) {
						this.removeButton.setEnabled(false);
					}

					if (this.introspectDatabaseBtn != null) {
						this.introspectDatabaseBtn.setEnabled(true);
					}

				} else {
					MenuItem menuItemRemove = new MenuItem(this.menu, SWT.NONE);
					menuItemRemove.addSelectionListener(new SelectionAdapter() {
						@Override
						public void widgetSelected(final SelectionEvent e) {
							// Requester entries are removed with the procedure set rather than the
							// table set.
							EventPollerMainPage.this.removeAction.setProcedures(getProcedures());
							EventPollerMainPage.this.removeAction.run();
							EventPollerMainPage.this.treeViewer.refresh();
						}
					});
					menuItemRemove.setText("Remove");

					if (this.removeButton != null) {
						this.removeButton.setEnabled(true);
					}

					if (this.introspectDatabaseBtn != null) {
						this.introspectDatabaseBtn.setEnabled(false);
					}

				}

			}

		}

	}

	/**
	 * Rebuilds the tree from the working copy through the content provider, for callers that
	 * changed the model.
	 */
	public void refresh() {
		this.treeViewer.refresh();
	}

	public FormPage getPage() {
		return this.page;
	}

	/**
	 * Returns null until createMasterPart has run.
	 */
	public TreeViewer getTreeViewer() {
		return this.treeViewer;
	}

}
