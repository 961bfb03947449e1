/*
 * Builds the master side of a master/details form that edits a BigQuery connection shared
 * resource. It shows the connection's selectors and updators in a two-level tree read from the
 * working copy's root configuration. Dummy selector and updator nodes act as roots, and the real
 * entries hang below them. Each tree selection change sets the Add/Remove buttons, rebuilds the
 * tree's context menu and forwards the selection to the managed form, so the details page
 * registered for that element's class is shown. The constructor gathers every entity name from the
 * model into a set. That set is handed to the remove action before each removal.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.block;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityConfiguration;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl.SelectorImpl;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl.UpdatorImpl;
import com.tibco.bw.sharedresource.bigqueryconnection.design.BigQueryConnectionUIPlugin;
import com.tibco.bw.sharedresource.bigqueryconnection.design.actions.IntrospectSelectorAction;
import com.tibco.bw.sharedresource.bigqueryconnection.design.actions.IntrospectUpdatorAction;
import com.tibco.bw.sharedresource.bigqueryconnection.design.actions.RemoveAction;
import com.tibco.bw.sharedresource.bigqueryconnection.design.actions.SortAction;
import com.tibco.bw.sharedresource.bigqueryconnection.design.details.SelectorDetail;
import com.tibco.bw.sharedresource.bigqueryconnection.design.details.UpdatorDetail;
import com.tibco.bw.sharedresource.bigqueryconnection.design.editor.BigQueryConnectionSREditor;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.action.Action;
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
import org.eclipse.swt.widgets.Tree;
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
 * Master half of a MasterDetailsBlock; the details half is filled by the pages registered in
 * registerPages, keyed on the selected element's runtime class.
 */
public class SchemaMainPage extends MasterDetailsBlock {
	private FormPage			 page;
	private FormToolkit			 formToolkit;
	private TreeViewer			 treeViewer;
	private MenuManager			 menuManager;
	private RemoveAction		 removeAction;
	private SortAction			 fSortAction;
	private WorkingCopy			 workingCopy;
	private Button				 addButton;
	private Button				 removeButton;

	/**
	 * Names of every entity configuration reachable from the selectors and updators, nested
	 * children included, filled by collectTables.
	 */
	private Set<String>			 entities;

	/**
	 * Creates the set lazily, so callers never get null and every call returns the same instance;
	 * entries added after the set is handed to removeAction are therefore visible to it.
	 */
	public Set<String> getEntities() {
		if (entities == null) {
			entities = new HashSet<String>();
		}
		return entities;
	}

	/**
	 * When the editor supplies no WorkingCopy adapter, workingCopy stays null, the entity set
	 * stays empty and createMasterPart gives the tree no input.
	 */
	public SchemaMainPage(FormPage page) {
		this.page = page;
		// Created here, before createMasterPart attaches its listener and builds the context menu
		// from it.
		menuManager = new MenuManager();
		WorkingCopy tmpWorkingCopy = page.getEditor().getAdapter(WorkingCopy.class);
		if (tmpWorkingCopy != null) {
			this.workingCopy = tmpWorkingCopy;
			this.collectTables();
		}
	}

	/**
	 * Walks selectors first, then updators, skipping any whose entity is null; the top
	 * configuration's name is added and then its children recursively. Example: a selector on
	 * entity A with children B and C, where C has child D, yields {A, B, C, D}; a name seen twice
	 * is kept once by the set.
	 */
	private void collectTables() {
		final NamedResource namedRes = (NamedResource) workingCopy.getRootElement();
		final BigQueryConnection catalog = (BigQueryConnection) namedRes.getConfiguration();
		for (final Iterator iterator = catalog.getSelector().iterator(); iterator.hasNext();) {
			final Selector selector = (Selector) iterator.next();
			if (selector.getEntity() != null) {
				final EntityConfiguration topEntityConfig = selector.getEntity().getEntityConfiguration();
				getEntities().add(topEntityConfig.getEntityName());
				this.collectTables(topEntityConfig);
			}
		}
		for (final Iterator iterator = catalog.getUpdator().iterator(); iterator.hasNext();) {
			final Updator updator = (Updator) iterator.next();
			if (updator.getEntity() != null) {
				final EntityConfiguration topEntityConfig = updator.getEntity().getEntityConfiguration();
				getEntities().add(topEntityConfig.getEntityName());
				this.collectTables(topEntityConfig);
			}
		}
	}

	/**
	 * Depth-first over getChild; the recursion goes as deep as the configurations are nested.
	 */
	private void collectTables(EntityConfiguration config) {
		for (final Iterator iterator = config.getChild().iterator(); iterator.hasNext();) {
			final EntityConfiguration entityConfig = (EntityConfiguration) iterator.next();
			getEntities().add(entityConfig.getEntityName());
			this.collectTables(entityConfig);
		}
	}

	@Override
	public void createContent(IManagedForm managedForm, Composite parent) {
		super.createContent(managedForm, parent);
		// sashForm is inherited and only exists after super.createContent; weights 2:3 give the
		// tree about 40% and the details pane about 60%.
		sashForm.setWeights(new int[] { 2, 3 });
	}

	private Composite buttonComposite;

	/**
	 * The order matters: the tree must exist before selectFirstElement, the sort toolbar and
	 * createActions, which all use treeViewer, and the buttons must exist before the final
	 * updateButtons call sets their state.
	 */
	protected void createMasterPart(final IManagedForm managedForm, Composite parent) {
		formToolkit = managedForm.getToolkit();
		final Section dbSection = formToolkit.createSection(parent, Section.TITLE_BAR | Section.EXPANDED);
		dbSection.setText("Schemas");
		dbSection.marginHeight = 5;
		dbSection.marginWidth = 5;
		final Composite composite = formToolkit.createComposite(dbSection);
		formToolkit.paintBordersFor(composite);
		dbSection.setClient(composite);

		// Two columns: the tree on the left, the column of buttons on the right.
		final GridLayout layout = new GridLayout(2, false);

		composite.setLayout(layout);

		final GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
		composite.setLayoutData(gridData);

		final SectionPart masterSectionPart = new SectionPart(dbSection);
		managedForm.addPart(masterSectionPart);

		Composite tableComposite = new Composite(composite, SWT.NONE);

		final GridData tbData = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
		// Preferred size only; the FILL flags let the tree grow with the section.
		tbData.heightHint = 150;
		tbData.widthHint = 50;
		tbData.horizontalSpan = 1;

		tableComposite.setLayoutData(tbData);

		formToolkit.adapt(tableComposite);
		formToolkit.paintBordersFor(tableComposite);
		// TreeColumnLayout lays out the tree as the composite's only child; no columns are defined
		// here.
		TreeColumnLayout tableLayout = new TreeColumnLayout();
		tableComposite.setLayout(tableLayout);
		this.treeViewer = new TreeViewer(tableComposite, SWT.BORDER);
		treeViewer.setLabelProvider(new DatabaseLabelProvider());
		treeViewer.setContentProvider(new DatabaseContentProvider());
		if (workingCopy != null) {
			// The working copy itself is the input; DatabaseContentProvider.getElements casts it
			// back to WorkingCopy.
			treeViewer.setInput(workingCopy);
		}
		// Expanding everything shows the real entries under each dummy root.
		treeViewer.expandAll();

		treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			// Buttons are updated first, then the section part is refreshed, and only then is the
			// selection fired to the form, which makes the DetailsPart switch pages.
			public void selectionChanged(SelectionChangedEvent event) {
				SchemaMainPage.this.updateButtons();
				masterSectionPart.refresh();
				managedForm.fireSelectionChanged(masterSectionPart, event.getSelection());
			}
		});

		buttonComposite = formToolkit.createComposite(composite, SWT.NONE);
		buttonComposite.setLayout(new GridLayout(1, true));

		final GridData buttonCompositeGridData = new GridData(GridData.FILL_VERTICAL);
		buttonComposite.setLayoutData(buttonCompositeGridData);

		// Runs before the buttons exist, so the selection listener's updateButtons call returns
		// early; it still fires the selection so the details page for the first root is shown at
		// once.
		selectFirstElement();

		createSectionToolbar(dbSection, formToolkit);

		createButton(buttonComposite, formToolkit);

		createActions();

		// With removeAllWhenShown set, this listener refills the menu on every showing; a selected
		// selector gets a " &New" submenu with no items, followed by a separator. updateButtons
		// installs its own Menu on the same tree whenever a selector or updator is selected, and
		// that Menu replaces the one created here.
		menuManager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager menuManager) {
				ISelection selection = SchemaMainPage.this.treeViewer.getSelection();
				if (selection instanceof StructuredSelection) {
					StructuredSelection ss = (StructuredSelection) selection;
					MenuManager addSubmenu = null;
					if (ss.getFirstElement() instanceof Selector) {
						addSubmenu = new MenuManager(" &New");
						SchemaMainPage.this.menuManager.add(addSubmenu);
						SchemaMainPage.this.menuManager.add(new Separator());
					}
				}
			}
		});

		menuManager.setRemoveAllWhenShown(true); // rebuild the menu contents each time it is shown
		Control control = treeViewer.getControl();
		Menu menu = menuManager.createContextMenu(control);
		control.setMenu(menu);
		// The menu manager is disposed together with the tree control it serves.
		control.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				menuManager.dispose();
			}
		});

		treeViewer.refresh();

		// Now that both buttons exist, this sets their state for the current selection.
		updateButtons();
		parent.pack();
	}

	/**
	 * DetailsPart matches pages by the selected object's runtime class, so the keys are the
	 * implementation classes rather than the Selector and Updator interfaces.
	 */
	protected void registerPages(DetailsPart detailsPart) {
		detailsPart.registerPage(SelectorImpl.class, new SelectorDetail(this));
		detailsPart.registerPage(UpdatorImpl.class, new UpdatorDetail(this));
	}

	/**
	 * Two radio actions switch the sash between side-by-side and stacked; reflow re-lays out the
	 * scrolled form after the change. Horizontal starts checked to match the sash's starting
	 * orientation. Icons come from the plugin image registry under the given keys.
	 */
	protected void createToolBarActions(final IManagedForm managedForm) {
		final ScrolledForm form = managedForm.getForm();

		Action haction = new Action("hor", Action.AS_RADIO_BUTTON) { //$NON-NLS-1$
			public void run() {
				sashForm.setOrientation(SWT.HORIZONTAL);
				form.reflow(true);
			}
		};
		haction.setChecked(true);
		haction.setToolTipText("Left-Right");
		haction.setImageDescriptor(BigQueryConnectionUIPlugin.getDefault().getImageRegistry().getDescriptor("2"));
		Action vaction = new Action("ver", Action.AS_RADIO_BUTTON) { //$NON-NLS-1$
			public void run() {
				sashForm.setOrientation(SWT.VERTICAL);
				form.reflow(true);
			}
		};
		vaction.setChecked(false);
		vaction.setToolTipText("Top-Down");
		vaction.setImageDescriptor(BigQueryConnectionUIPlugin.getDefault().getImageRegistry().getDescriptor("3"));
		form.getToolBarManager().add(haction);
		form.getToolBarManager().add(vaction);
	}

	/**
	 * Selects the first top-level item's model object and does nothing on an empty tree. Because
	 * getElements lists dummy selectors before dummy updators, this is a dummy selector when one
	 * exists.
	 */
	public void selectFirstElement() {
		final Tree tree = treeViewer.getTree();
		TreeItem[] items = tree.getItems();
		if (items.length == 0) {
			return;
		}
		TreeItem firstItem = items[0];
		Object ob = firstItem.getData();
		this.treeViewer.setSelection(new StructuredSelection(ob));
	}

	/**
	 * Places a flat toolbar holding the sort action in the section's title bar through
	 * setTextClient.
	 */
	private void createSectionToolbar(Section section, FormToolkit toolkit) {
		ToolBarManager toolbarManager = new ToolBarManager(SWT.FLAT);
		final ToolBar toolbar = toolbarManager.createControl(section);
		final Cursor handCursor = new Cursor(Display.getCurrent(), SWT.CURSOR_HAND);
		toolbar.setCursor(handCursor);
		// Cursor needs to be explicitly disposed
		toolbar.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				if (handCursor != null && handCursor.isDisposed() == false) {
					handCursor.dispose();
				}
			}
		});

		// Create the local toolbar actions

		this.fSortAction = new SortAction(this.treeViewer, "Sort the Extensions alphabetically", null);
		toolbarManager.add(this.fSortAction);

		// Forces the toolbar items to be created for the actions just added.
		toolbarManager.update(true);

		section.setTextClient(toolbar);
	}

	/**
	 * Add starts enabled and Remove disabled; updateButtons adjusts both whenever the selection
	 * changes.
	 */
	private void createButton(Composite m_buttonComposite, FormToolkit toolkit) {

		addButton = new Button(m_buttonComposite, SWT.NONE);
		final GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
		addButton.setLayoutData(gd2);
		this.formToolkit.adapt(addButton, true, true);
		addButton.setText("Add");
		removeButton = new Button(m_buttonComposite, SWT.NONE);
		final GridData gd3 = new GridData(GridData.FILL_HORIZONTAL);
		removeButton.setLayoutData(gd3);
		formToolkit.adapt(removeButton, true, true);
		removeButton.setText("Remove");
		removeButton.setEnabled(false);
		addButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				final ISelection selection = treeViewer.getSelection();
				if (selection instanceof IStructuredSelection) {
					final IStructuredSelection stStructuredSelection = (IStructuredSelection) selection;
					for (final Object tempObj : stStructuredSelection.toArray()) {
						if (tempObj instanceof Selector) {
							new IntrospectSelectorAction(workingCopy, treeViewer).run();
							treeViewer.refresh();
							((BigQueryConnectionSREditor) page.getEditor()).refreshNavigatorTree();
							((BigQueryConnectionSREditor) page.getEditor()).initlizeSelectorSet();
						} else if (tempObj instanceof Updator) {
							new IntrospectUpdatorAction(workingCopy, treeViewer).run();
							treeViewer.refresh();
							((BigQueryConnectionSREditor) page.getEditor()).refreshNavigatorTree();
							((BigQueryConnectionSREditor) page.getEditor()).initlizeUpdatorSet();
						}
					}
				}
			}
		});
		removeButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				final ISelection selection = treeViewer.getSelection();
				if (selection instanceof IStructuredSelection) {
					final IStructuredSelection stStructuredSelection = (IStructuredSelection) selection;
					for (final Object tempObj : stStructuredSelection.toArray()) {
						if (tempObj instanceof Selector) {
							removeAction.setEntities(getEntities());
							removeAction.run();
							treeViewer.refresh();
						} else if (tempObj instanceof Updator) {
							removeAction.setEntities(getEntities());
							removeAction.run();
							treeViewer.refresh();
						}
					}
				}
			}
		});
	}

	/**
	 * Creates a blank label that spans the given number of grid columns, aligned to the top, using
	 * the toolkit when one is given so it matches the form's styling.
	 */
	protected Label createEmptySpace(Composite client, int span, FormToolkit toolkit) {
		Label label;

		if (toolkit != null) {
			label = toolkit.createLabel(client, null);
		} else {
			label = new Label(client, SWT.NONE);
		}
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		gd.horizontalSpan = span;
		label.setLayoutData(gd);
		return label;
	}

	/**
	 * Must run after treeViewer is created, because the viewer is handed to the action here.
	 */
	private void createActions() {
		removeAction = new RemoveAction(workingCopy);
		removeAction.setTreeViewer(treeViewer);
		removeAction.setEntities(getEntities());
	}

	/**
	 * The context menu built by updateButtons; it is kept so the previous menu can be disposed
	 * before a new one is made.
	 */
	private Menu menu;

	/**
	 * Two passes over the selection. The first sets the buttons: a dummy node enables Add and
	 * disables Remove, and a real entry does the reverse. It returns at once while the buttons are
	 * not yet created. An empty selection, or one holding neither a selector nor an updator,
	 * leaves both buttons and the menu unchanged.
	 */
	private void updateButtons() {
		final ISelection selection = treeViewer.getSelection();

		if (selection instanceof IStructuredSelection) {

			final IStructuredSelection stStructuredSelection = (IStructuredSelection) selection;

			for (final Object tempObj : stStructuredSelection.toArray()) {
				if (removeButton == null || addButton == null) {
					return;
				}

				if (tempObj instanceof Selector) {
					if (((Selector) tempObj).isDummyNode()) {
						removeButton.setEnabled(false);
						addButton.setEnabled(true);
					} else {
						removeButton.setEnabled(true);
						addButton.setEnabled(false);
					}
				} else if (tempObj instanceof Updator) {
					if (((Updator) tempObj).isDummyNode()) {
						removeButton.setEnabled(false);
						addButton.setEnabled(true);
					} else {
						removeButton.setEnabled(true);
						addButton.setEnabled(false);
					}
				}
			}

			// Rebuild the tree's context menu: dummy (root) nodes offer "Add", real entries offer "Remove"
			for (final Iterator ite = stStructuredSelection.iterator(); ite.hasNext();) {
				// The second pass builds a fresh context menu with a single item for the node: Add
				// on a dummy node, Remove on a real entry. It sets the same button states as the
				// first pass.
				final Object tempObj = ite.next();
				MenuItem removeMenuItem = null;
				MenuItem addMenuItem = null;
				if (tempObj instanceof Selector) {
					// Disposing the previous menu first keeps only one menu alive per tree however
					// often the selection changes.
					if (null != menu && !menu.isDisposed()) {
						menu.dispose();
					}
					final Tree tree = treeViewer.getTree();
					menu = new Menu(treeViewer.getTree());
					tree.setMenu(menu);
					if (((Selector) tempObj).isDummyNode()) {
						addMenuItem = new MenuItem(menu, SWT.NONE);
						addMenuItem.addSelectionListener(new SelectionAdapter() {
							@Override
							public void widgetSelected(SelectionEvent e) {
								// Runs the selector introspection and then refreshes this tree.
								new IntrospectSelectorAction(workingCopy, treeViewer).run();
								treeViewer.refresh();
							}
						});
						addMenuItem.setText("Add");
						if (removeButton != null) {
							removeButton.setEnabled(false);
						}
						if (addButton != null) {
							addButton.setEnabled(true);
						}
					} else {
						removeMenuItem = new MenuItem(menu, SWT.NONE);
						removeMenuItem.addSelectionListener(new SelectionAdapter() {
							@Override
							public void widgetSelected(SelectionEvent e) {
								removeAction.setEntities(getEntities());
								removeAction.run();
								treeViewer.refresh();
							}
						});
						removeMenuItem.setText("Remove");
						if (removeButton != null) {
							removeButton.setEnabled(true);
						}
						if (addButton != null) {
							addButton.setEnabled(false);
						}
					}
				} else if (tempObj instanceof Updator) {
					// Same rebuild as the selector branch above, but Add runs the updator
					// introspection instead.
					if (null != menu && !menu.isDisposed()) {
						menu.dispose();
					}
					final Tree tree = treeViewer.getTree();
					menu = new Menu(treeViewer.getTree());
					tree.setMenu(menu);
					if (((Updator) tempObj).isDummyNode()) {
						addMenuItem = new MenuItem(menu, SWT.NONE);
						addMenuItem.addSelectionListener(new SelectionAdapter() {
							@Override
							public void widgetSelected(SelectionEvent e) {
								new IntrospectUpdatorAction(workingCopy, treeViewer).run();
								treeViewer.refresh();
							}
						});
						addMenuItem.setText("Add");
						if (removeButton != null) {
							removeButton.setEnabled(false);
						}
						if (addButton != null) {
							addButton.setEnabled(true);
						}
					} else {
						removeMenuItem = new MenuItem(menu, SWT.NONE);
						removeMenuItem.addSelectionListener(new SelectionAdapter() {
							@Override
							public void widgetSelected(SelectionEvent e) {
								removeAction.setEntities(getEntities());
								removeAction.run();
								treeViewer.refresh();
							}
						});
						removeMenuItem.setText("Remove");
						if (removeButton != null) {
							removeButton.setEnabled(true);
						}
						if (addButton != null) {
							addButton.setEnabled(false);
						}
					}

				}
			}
		}
	}

	/**
	 * Re-reads the whole tree through the content provider, for use after the model has changed.
	 */
	public void refresh() {
		this.treeViewer.refresh();
	}

	public FormPage getPage() {
		return page;
	}

	public TreeViewer getTreeViewer() {
		return treeViewer;
	}

	/**
	 * Caches one Image per descriptor, so each icon is created once and all of them are freed in
	 * dispose.
	 */
	class DatabaseLabelProvider extends LabelProvider {

		private Map<ImageDescriptor, Image> imageCache = new HashMap<ImageDescriptor, Image>();

		@Override
		public Image getImage(Object obj) {
			// Only selectors and updators reach here, because the content provider returns nothing
			// else, so the descriptor is found. The values passed are image registry keys.
			ImageDescriptor descriptor = null;
			if (obj instanceof Selector) {
				descriptor = BigQueryConnectionUIPlugin.getDefault().getImageRegistry().getDescriptor("1");
			} else if (obj instanceof Updator) {
				descriptor = BigQueryConnectionUIPlugin.getDefault().getImageRegistry().getDescriptor("12");
			}
			Image image = imageCache.get(descriptor);
			if (image == null) {
				image = descriptor.createImage();
				imageCache.put(descriptor, image);
			}
			return image;
		}

		@Override
		public void dispose() {
			// Images hold native resources and are not freed by garbage collection, hence the
			// explicit disposal.
			for (Image image : imageCache.values()) {
				if (image != null && !image.isDisposed()) {
					image.dispose();
				}
			}
			imageCache.clear();
			super.dispose();
		}

		/**
		 * Uses the model element's name as the label; any other type logs a warning to stderr and
		 * gets an empty label.
		 */
		public String getText(Object ob) {
			if (ob instanceof Selector) {
				Selector selector = (Selector) ob;
				return selector.getName();
			} else if (ob instanceof Updator) {
				Updator updator = (Updator) ob;
				return updator.getName();
			} else {
				System.err.println("Warning: fail to get the label for type " + ob.getClass().getName());
				return "";
			}
		}
	}

	/**
	 * Re-reads the connection from the working copy on every call, so the tree reflects model
	 * edits after a refresh without any cached state.
	 */
	class DatabaseContentProvider implements ITreeContentProvider {
		/**
		 * Only the element's type matters: any selector gets all non-dummy selectors in model
		 * order. Example: selectors [dummy S0, S1, S2] give getChildren(S0) = [S1, S2]. The viewer
		 * asks only when hasChildren is true, which happens only for dummy nodes.
		 */
		public Object[] getChildren(Object element) {
			final NamedResource namedRes = (NamedResource) workingCopy.getRootElement();
			final BigQueryConnection catalog = (BigQueryConnection) namedRes.getConfiguration();
			final List<Object> list = new ArrayList<Object>();
			if (element instanceof Selector) {
				for (final Iterator iterator = catalog.getSelector().iterator(); iterator.hasNext();) {
					final Selector selector = (Selector) iterator.next();
					if (!selector.isDummyNode()) {
						list.add(selector);
					}
				}
			} else if (element instanceof Updator) {
				for (final Iterator iterator = catalog.getUpdator().iterator(); iterator.hasNext();) {
					final Updator updator = (Updator) iterator.next();
					if (!updator.isDummyNode()) {
						list.add(updator);
					}
				}
			}
			return list.toArray();
		}

		/**
		 * A non-dummy selector gets the first dummy selector and a non-dummy updator the first
		 * dummy updator. Roots and anything else get null.
		 */
		public Object getParent(Object element) {
			final NamedResource namedRes = (NamedResource) workingCopy.getRootElement();
			final BigQueryConnection catalog = (BigQueryConnection) namedRes.getConfiguration();
			if (element instanceof Selector && !((Selector) element).isDummyNode()) {
				for (final Iterator iterator = catalog.getSelector().iterator(); iterator.hasNext();) {
					final Selector selector = (Selector) iterator.next();
					if (selector.isDummyNode()) {
						return selector;
					}
				}
			} else if (element instanceof Updator && !((Updator) element).isDummyNode()) {
				for (final Iterator iterator = catalog.getUpdator().iterator(); iterator.hasNext();) {
					final Updator updator = (Updator) iterator.next();
					if (updator.isDummyNode()) {
						return updator;
					}
				}
			}
			return null;
		}

		/**
		 * The list size includes the dummy node itself, hence the check for more than one.
		 * Example: [dummy, S1] has size 2 and returns true, while [dummy] alone returns false. A
		 * real entry always returns false.
		 */
		public boolean hasChildren(Object element) {
			final NamedResource namedRes = (NamedResource) workingCopy.getRootElement();
			final BigQueryConnection catalog = (BigQueryConnection) namedRes.getConfiguration();
			if (element instanceof Selector) {
				Selector selector = (Selector) element;
				if (selector.isDummyNode() && catalog.getSelector().size() > 1) {
					return true;
				}
			} else if (element instanceof Updator) {
				Updator updator = (Updator) element;
				if (updator.isDummyNode() && catalog.getUpdator().size() > 1) {
					return true;
				}
			}
			return false;
		}

		public void dispose() {

		}

		/**
		 * Selectors are listed before updators, each in model order; selectFirstElement relies on
		 * this order.
		 */
		public Object[] getElements(Object inputElement) {
			final WorkingCopy wc = (WorkingCopy) inputElement;
			final NamedResource namedRes = (NamedResource) wc.getRootElement();
			final BigQueryConnection catalog = (BigQueryConnection) namedRes.getConfiguration();
			final List<Object> list = new ArrayList<Object>();
			// Only the dummy nodes are shown at the top level
			for (final Iterator iterator = catalog.getSelector().iterator(); iterator.hasNext();) {
				final Selector selector = (Selector) iterator.next();
				if (selector.isDummyNode()) {
					list.add(selector);
				}
			}
			for (final Iterator iterator = catalog.getUpdator().iterator(); iterator.hasNext();) {
				final Updator updator = (Updator) iterator.next();
				if (updator.isDummyNode()) {
					list.add(updator);
				}
			}
			return list.toArray();
		}

		/**
		 * Nothing is cached from the input, so there is nothing to reset when it changes.
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		}

	}
}
