/*
 * Builds a master-details form for editing the schema held in an editor's WorkingCopy. The master
 * side is a tree of ComponentInterface and IntegrationBroker model objects with four buttons
 * beside it, and the details side shows a page chosen by the class of the selected object. The
 * tree has two levels: the dummy node of each kind is a root, and the non-dummy nodes of that kind
 * sit beneath it. The content provider reads these lists from the working copy's root element on
 * every call. Selecting a node rebuilds the context menu, enables only the fitting button and
 * forwards the selection to the details part; each add or remove runs an action on the working
 * copy and then refreshes the tree so it re-reads the model.
 */
package com.tibco.bw.sharedresource.peoplesoft.design.schema.pages;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.peoplesoft.design.PeopleSoftUIPlugin;
import com.tibco.bw.sharedresource.drarirex.design.schema.action.AddComponentInterfaceAction;
import com.tibco.bw.sharedresource.drarirex.design.schema.action.AddIntegrationBrokerAction;
import com.tibco.bw.sharedresource.drarirex.design.schema.action.RemoveCIAndIBAction;
import com.tibco.bw.sharedresource.peoplesoft.design.schema.details.ComponentInterfaceDetails;
import com.tibco.bw.sharedresource.drarirex.design.schema.details.IntegrationBrokerDetails;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexIntegration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.ComponentInterfaceImpl;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.IntegrationBrokerImpl;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.layout.TreeColumnLayout;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.forms.DetailsPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.MasterDetailsBlock;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

public class DrariRexSchemaPage extends MasterDetailsBlock
{

	/**
	 * Source of the schema model, taken from the editor at construction and handed to every add
	 * and remove action as well as read by the content provider.
	 */
	private WorkingCopy workingCopy;

	private FormToolkit formToolkit;

	private TreeViewer treeViewer;

	/**
	 * Context menu of the tree, rebuilt on each selection of a node; the previous menu is disposed
	 * before a new one is set, so the tree holds one live menu at a time.
	 */
	private Menu menu;

	/**
	 * The four buttons are created in createButton, after the selection listener is registered,
	 * which is why the listener checks each of them for null before changing its state.
	 */
	private Button addComponentInterfaceButton;

	private Button removeComponentInterfaceButton;

	private Button addIntegrationBrokerButton;

	private Button removeIntegrationBrokerButton;

	/**
	 * Passed to both add actions together with the shell of the sash form.
	 */
	private FormPage page; 

	/**
	 * Texts for the form title, the section title, the four buttons and the two context menu
	 * items.
	 */
	public static final String EDITOR_NAME = "Schema Editor";

	public static final String SCHEMA_SECTION_NAME = "Schema Types";

	public static final String ADD_CI_BUTTON = "Add CI";

	public static final String REMOVE_CI_BUTTON = "Remove CI";

	public static final String ADD_IB_BUTTON = "Add IB";

	public static final String REMOVE_IB_BUTTON = "Remove IB";

	public static final String ADD_MENU = "Add";

	public static final String REMOVE_MENU = "Remove";

	/**
	 * Takes the working copy from the page's editor through getAdapter, so the page must belong to
	 * an editor that adapts to WorkingCopy.
	 */
	public DrariRexSchemaPage(FormPage page)
	{
		this.page = page;
		this.workingCopy = page.getEditor().getAdapter(WorkingCopy.class);
	}

	/**
	 * Sets the title and a one-column layout on the form body, then lets super.createContent build
	 * the master and details parts. The sash weights can only be set afterwards because that call
	 * creates sashForm; weights of 30 and 70 give the tree side 30 of every 100 units of space and
	 * the details side 70.
	 */
	@Override
	public void createContent(IManagedForm managedForm, Composite parent)
	{
		ScrolledForm form = managedForm.getForm();
		form.setText(EDITOR_NAME);
		GridLayout gridLayout = new GridLayout(1, false);
		managedForm.getForm().getBody().setLayout(gridLayout);
		super.createContent(managedForm, parent);
		this.sashForm.setWeights(new int[]
		{ 30, 70 });
	}

	/**
	 * Builds a titled section holding a two-column grid, with the tree on the left filling the
	 * space and a column of buttons on the right. Registering the SectionPart with the managed
	 * form lets the selection listener name it as the source when it passes selections to the
	 * details part.
	 */
	@Override
	protected void createMasterPart(IManagedForm managedForm, Composite parent)
	{

		formToolkit = managedForm.getToolkit();

		Section schemaSection = formToolkit.createSection(parent, Section.TITLE_BAR | Section.EXPANDED);
		schemaSection.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 1, 1));
		schemaSection.setText(SCHEMA_SECTION_NAME);
		schemaSection.marginHeight = 5;
		Composite schemaSectionComposite = formToolkit.createComposite(schemaSection);
		formToolkit.paintBordersFor(schemaSectionComposite);
		schemaSection.setClient(schemaSectionComposite);
		GridLayout glSchemaSectionComposite = new GridLayout(2, false);
		schemaSectionComposite.setLayout(glSchemaSectionComposite);
		GridData gdSchemaSectionComposite = new GridData(GridData.FILL, GridData.FILL, true, true, 1, 1);
		schemaSectionComposite.setLayoutData(gdSchemaSectionComposite);
		final SectionPart masterSectionPart = new SectionPart(schemaSection);
		managedForm.addPart(masterSectionPart);

		// The tree gets its own composite because TreeColumnLayout sizes the tree to fill the
		// composite it lays out.
		Composite treeComposite = new Composite(schemaSectionComposite, SWT.NONE);
		GridData treeCompositeGridData = new GridData(GridData.FILL_BOTH);
		treeComposite.setLayoutData(treeCompositeGridData);
		formToolkit.adapt(treeComposite);
		formToolkit.paintBordersFor(treeComposite);
		TreeColumnLayout tl = new TreeColumnLayout();
		treeComposite.setLayout(tl);

		treeViewer = new TreeViewer(treeComposite, SWT.BORDER);

		treeViewer.setLabelProvider(new SchemaTreeLabelProvider());
		treeViewer.setContentProvider(new SchemaTreeContentProvider());
		// The working copy itself is the viewer input, so getElements receives it and casts it
		// back.
		treeViewer.setInput(this.workingCopy);
		// Expanding every root at start shows the non-dummy nodes under both roots at once.
		treeViewer.expandAll();

		// Rebuilds the menu and button states for each selected element in turn; the tree is
		// created without SWT.MULTI, so a selection holds at most one element.
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener()
		{

			@Override
			public void selectionChanged(SelectionChangedEvent event)
			{

				ISelection selection = treeViewer.getSelection();

				if (selection instanceof IStructuredSelection)
				{
					IStructuredSelection structuredSelection = (IStructuredSelection) selection;
					Iterator<?> it = structuredSelection.iterator();
					while (it.hasNext())
					{
						Object object = it.next();
						if (object instanceof ComponentInterface)
						{
							// Each selection builds a fresh menu, so the old one is disposed first
							// to keep menus from piling up on the tree.
							if (menu != null && !menu.isDisposed())
							{
								menu.dispose();
							}

							Tree tree = treeViewer.getTree();
							menu = new Menu(treeViewer.getTree());
							tree.setMenu(menu);

							ComponentInterface componentInterface = (ComponentInterface) object;
							// A dummy node is the root of its kind and offers Add; a real node
							// offers Remove.
							if (componentInterface.isDummyNode())
							{
								MenuItem menuItemAdd = new MenuItem(menu, SWT.NONE);

								menuItemAdd.addSelectionListener(new SelectionAdapter()
								{
									public void widgetSelected(SelectionEvent e)
									{
										// The add action gets the shell and the page; the refresh
										// afterwards makes the tree read the model lists again and
										// show the new node.
										new AddComponentInterfaceAction(workingCopy, "AddComponentInterfaceAction", treeViewer, sashForm.getShell(), page).run();

										treeViewer.refresh();
									}
								});
								menuItemAdd.setText(ADD_MENU);

								// For the ComponentInterface root only Add CI stays enabled and
								// the other three buttons are disabled.
								if (removeComponentInterfaceButton != null)
								{
									removeComponentInterfaceButton.setEnabled(false);
								}
								if (addComponentInterfaceButton != null)
								{
									addComponentInterfaceButton.setEnabled(true);
								}
								if (removeIntegrationBrokerButton != null)
								{
									removeIntegrationBrokerButton.setEnabled(false);
								}
								if (addIntegrationBrokerButton != null)
								{
									addIntegrationBrokerButton.setEnabled(false);
								}

							}
							else
							{
								MenuItem menuItemRemove = new MenuItem(menu, SWT.NONE);
								menuItemRemove.addSelectionListener(new SelectionAdapter()
								{
									public void widgetSelected(SelectionEvent e)
									{
										// The remove action is shared by both kinds and receives
										// the viewer, not the selected node.
										new RemoveCIAndIBAction(workingCopy, "RemoveCIAndIBAction", treeViewer).run();

										treeViewer.refresh();
									}
								});
								menuItemRemove.setText(REMOVE_MENU);

								// For a real ComponentInterface only Remove CI stays enabled.
								if (removeComponentInterfaceButton != null)
								{
									removeComponentInterfaceButton.setEnabled(true);
								}
								if (addComponentInterfaceButton != null)
								{
									addComponentInterfaceButton.setEnabled(false);
								}
								if (removeIntegrationBrokerButton != null)
								{
									removeIntegrationBrokerButton.setEnabled(false);
								}
								if (addIntegrationBrokerButton != null)
								{
									addIntegrationBrokerButton.setEnabled(false);
								}
							}
							schemaSectionComposite.layout();
						}
						else if (object instanceof IntegrationBroker)
						{
							// Mirrors the ComponentInterface branch: Add IB is enabled for the
							// IntegrationBroker root, Remove IB for a real IntegrationBroker, and
							// every other button is disabled.
							if (menu != null && !menu.isDisposed())
							{
								menu.dispose();
							}

							Tree tree = treeViewer.getTree();
							menu = new Menu(treeViewer.getTree());
							tree.setMenu(menu);

							IntegrationBroker integrationBroker = (IntegrationBroker) object;
							if (integrationBroker.isDummyNode())
							{
								MenuItem menuItemAdd = new MenuItem(menu, SWT.NONE);

								menuItemAdd.addSelectionListener(new SelectionAdapter()
								{
									public void widgetSelected(SelectionEvent e)
									{
										new AddIntegrationBrokerAction(workingCopy, "AddIntegrationBrokerAction", treeViewer, sashForm.getShell(), page).run();
										treeViewer.refresh();
									}
								});
								menuItemAdd.setText(ADD_MENU);

								if (removeIntegrationBrokerButton != null)
								{
									removeIntegrationBrokerButton.setEnabled(false);
								}
								if (addIntegrationBrokerButton != null)
								{
									addIntegrationBrokerButton.setEnabled(true);
								}
								if (removeComponentInterfaceButton != null)
								{
									removeComponentInterfaceButton.setEnabled(false);
								}
								if (addComponentInterfaceButton != null)
								{
									addComponentInterfaceButton.setEnabled(false);
								}
							}
							else
							{
								MenuItem menuItemRemove = new MenuItem(menu, SWT.NONE);
								menuItemRemove.addSelectionListener(new SelectionAdapter()
								{
									public void widgetSelected(SelectionEvent e)
									{

										new RemoveCIAndIBAction(workingCopy, "RemoveCIAndIBAction", treeViewer).run();

										treeViewer.refresh();
									}
								});
								menuItemRemove.setText(REMOVE_MENU);

								if (removeIntegrationBrokerButton != null)
								{
									removeIntegrationBrokerButton.setEnabled(true);
								}
								if (addIntegrationBrokerButton != null)
								{
									addIntegrationBrokerButton.setEnabled(false);
								}
								if (removeComponentInterfaceButton != null)
								{
									removeComponentInterfaceButton.setEnabled(false);
								}
								if (addComponentInterfaceButton != null)
								{
									addComponentInterfaceButton.setEnabled(false);
								}
							}
							schemaSectionComposite.layout();
						}
					}

				}

				// Forwarded for every selection, including elements of neither kind, so the
				// details part can switch to the page registered for the selected object's class.
				managedForm.fireSelectionChanged(masterSectionPart, event.getSelection());

			}
		});

		// The buttons fill the second grid column, stacked in a single column that stretches
		// vertically.
		final Composite buttonComposite = formToolkit.createComposite(schemaSectionComposite, SWT.NONE);
		buttonComposite.setLayout(new GridLayout(1, true));
		GridData buttonCompositeGridData = new GridData(GridData.FILL_VERTICAL);
		buttonComposite.setLayoutData(buttonCompositeGridData);

		createButton(buttonComposite);
	}

	/**
	 * Caches one Image per descriptor so refreshes reuse images instead of creating new ones; both
	 * kinds use the same registry key, so a single image serves every node.
	 */
	class SchemaTreeLabelProvider extends LabelProvider
	{
		private Map<ImageDescriptor, Image> imageCache = new HashMap<ImageDescriptor, Image>();

		public Image getImage(Object element)
		{
			ImageDescriptor descriptor = null;
			if (element instanceof ComponentInterface)
			{
				descriptor = PeopleSoftUIPlugin.getDefault().getImageRegistry()
						.getDescriptor("drarirexResource_16x16.png");
			}
			else if (element instanceof IntegrationBroker)
			{
				descriptor = PeopleSoftUIPlugin.getDefault().getImageRegistry()
						.getDescriptor("drarirexResource_16x16.png");
			}
			// For an element of neither kind the descriptor stays null; the HashMap lookup of a
			// null key returns null and the second check skips creation, so the element shows no
			// image.
			Image image = imageCache.get(descriptor);
			if (image == null && descriptor != null)
			{
				image = descriptor.createImage();
				imageCache.put(descriptor, image);
			}

			return image;
		}

		@Override
		public void dispose()
		{
			// The cached images were created here, so they are disposed here along with the
			// provider.
			for (Image cached : imageCache.values())
			{
				cached.dispose();
			}
			imageCache.clear();
			super.dispose();
		}

		/**
		 * A dummy ComponentInterface shows its name and a real one its CI name, while
		 * IntegrationBroker nodes show their name in both cases. Any other element writes a
		 * warning to standard error and gets an empty label.
		 */
		public String getText(Object element)
		{
			if (element instanceof ComponentInterface)
			{
				ComponentInterface componentInterface = (ComponentInterface) element;
				if (componentInterface.isDummyNode())
				{
					return componentInterface.getName();
				}
				else
				{
					return componentInterface.getCiName();
				}
			}
			else if (element instanceof IntegrationBroker)
			{
				IntegrationBroker integrationBroker = (IntegrationBroker) element;
				if (integrationBroker.isDummyNode())
				{
					return integrationBroker.getName();
				}
				else
				{
					return integrationBroker.getName();
				}
			}
			else
			{
				System.err.println(new StringBuilder("Warning: fail to get the label for type ")
						.append(element.getClass().getName()).toString());
			}
			return "";
		}
	}

	/**
	 * Turns the DrariRexIntegration reached through the working copy into the two-level tree;
	 * getElements supplies the roots and getChildren the nodes beneath them.
	 */
	class SchemaTreeContentProvider implements ITreeContentProvider
	{

		@Override
		public Object[] getChildren(Object parentElement)
		{

			// The model is read again from the working copy on every call, so a refresh after an
			// add or remove shows the change without inputChanged. This uses the field, not the
			// viewer input, so setWorkingCopy alone does not reset the input. The root element
			// must be a NamedResource with a DrariRexConfiguration, or the casts throw.
			NamedResource namedRes = (NamedResource) workingCopy.getRootElement();
			DrariRexConfiguration drariRexConfiguration = (DrariRexConfiguration) namedRes.getConfiguration();
			DrariRexSchema drariRexSchema = drariRexConfiguration.getSchema();
			DrariRexIntegration drarirexIntegration = drariRexSchema.getDrariRexIntegration();

			List<Object> objectList = new ArrayList<Object>();
			// Any ComponentInterface parent, dummy or not, gets the full list of real
			// ComponentInterface nodes from the model.
			if (parentElement instanceof ComponentInterface)
			{
				// Filtering out dummies keeps the root from listing itself as its own child.
				for (ComponentInterface componentInterface : drarirexIntegration.getComponentInterface())
				{
					if (!componentInterface.isDummyNode())
					{
						objectList.add(componentInterface);
					}
				}
				return objectList.toArray();
			}
			else if (parentElement instanceof IntegrationBroker)
			{
				// Same filtering for IntegrationBroker nodes, which come from their own list in
				// the model.
				for (IntegrationBroker integrationBroker : drarirexIntegration.getIntegrationBroker())
				{
					if (!integrationBroker.isDummyNode())
					{
						objectList.add(integrationBroker);
					}
				}
				return objectList.toArray();
			}

			return null;
		}

		// The parent of a real node is the dummy root node of its kind; a dummy root has none
		@Override
		public Object getParent(Object element)
		{
			NamedResource namedRes = (NamedResource) workingCopy.getRootElement();
			DrariRexConfiguration drariRexConfiguration = (DrariRexConfiguration) namedRes.getConfiguration();
			DrariRexSchema drariRexSchema = drariRexConfiguration.getSchema();
			DrariRexIntegration drariRexIntegration = drariRexSchema.getDrariRexIntegration();

			// The search returns the first dummy found in the list of the element's kind.
			if (element instanceof ComponentInterface && !((ComponentInterface) element).isDummyNode())
			{
				for (ComponentInterface componentInterface : drariRexIntegration.getComponentInterface())
				{
					if (componentInterface.isDummyNode())
					{
						return componentInterface;
					}
				}
			}
			else if (element instanceof IntegrationBroker && !((IntegrationBroker) element).isDummyNode())
			{
				for (IntegrationBroker integrationBroker : drariRexIntegration.getIntegrationBroker())
				{
					if (integrationBroker.isDummyNode())
					{
						return integrationBroker;
					}
				}
			}
			// Reached for a dummy node, for any element that is neither kind, or when the model
			// holds no dummy node of that kind.
			return null;
		}

		/**
		 * A dummy node reports children when its list holds more than one entry, while real nodes
		 * never do. For example, a list holding the dummy and one real node has size 2 and returns
		 * true, while a list holding only the dummy has size 1 and returns false.
		 */
		@Override
		public boolean hasChildren(Object element)
		{

			NamedResource namedRes = (NamedResource) workingCopy.getRootElement();
			DrariRexConfiguration drariRexConfiguration = (DrariRexConfiguration) namedRes.getConfiguration();
			DrariRexSchema drariRexSchema = drariRexConfiguration.getSchema();
			DrariRexIntegration drarirexIntegration = drariRexSchema.getDrariRexIntegration();
			if (element instanceof ComponentInterface)
			{
				ComponentInterface componentInterface = (ComponentInterface) element;
				if (componentInterface.isDummyNode() && drarirexIntegration.getComponentInterface().size() > 1)
				{
					return true;
				}
			}
			else if (element instanceof IntegrationBroker)
			{
				IntegrationBroker integrationBroker = (IntegrationBroker) element;
				if (integrationBroker.isDummyNode() && drarirexIntegration.getIntegrationBroker().size() > 1)
				{
					return true;
				}
			}

			return false;
		}

		/**
		 * Unlike the other methods, reads the model from the input argument rather than the field;
		 * createMasterPart sets that input to the working copy.
		 */
		@Override
		public Object[] getElements(Object inputElement)
		{
			WorkingCopy wc = (WorkingCopy) inputElement;
			NamedResource namedRes = (NamedResource) wc.getRootElement();
			DrariRexConfiguration drariRexConfiguration = (DrariRexConfiguration) namedRes.getConfiguration();
			DrariRexSchema drariRexSchema = drariRexConfiguration.getSchema();
			DrariRexIntegration drariRexIntegration = drariRexSchema.getDrariRexIntegration();
			List<Object> objectList = new ArrayList<Object>();
			// Roots are collected ComponentInterface first and IntegrationBroker second, so the
			// tree shows them in that order.
			for (ComponentInterface componentInterface : drariRexIntegration.getComponentInterface())
			{
				if (componentInterface.isDummyNode())
				{
					objectList.add(componentInterface);
				}
			}
			for (IntegrationBroker integrationBroker : drariRexIntegration.getIntegrationBroker())
			{
				if (integrationBroker.isDummyNode())
				{
					objectList.add(integrationBroker);
				}
			}
			return objectList.toArray();
		}

		@Override
		public void dispose()
		{

		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
		{

		}

	}

	/**
	 * Creates the four buttons in a fixed order (Add CI, Remove CI, Add IB, Remove IB), each
	 * stretching across the column. Each runs the same action the context menu runs for that case,
	 * followed by a tree refresh. All start enabled, and the selection listener narrows them once
	 * a node is selected.
	 */
	private void createButton(Composite composite)
	{
		addComponentInterfaceButton = new Button(composite, SWT.NONE);
		addComponentInterfaceButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		formToolkit.adapt(addComponentInterfaceButton, true, true);
		addComponentInterfaceButton.setText(ADD_CI_BUTTON);

		removeComponentInterfaceButton = new Button(composite, SWT.NONE);
		removeComponentInterfaceButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		formToolkit.adapt(removeComponentInterfaceButton, true, true);
		removeComponentInterfaceButton.setText(REMOVE_CI_BUTTON);

		addIntegrationBrokerButton = new Button(composite, SWT.NONE);
		addIntegrationBrokerButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		formToolkit.adapt(addIntegrationBrokerButton, true, true);
		addIntegrationBrokerButton.setText(ADD_IB_BUTTON);

		removeIntegrationBrokerButton = new Button(composite, SWT.NONE);
		removeIntegrationBrokerButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		formToolkit.adapt(removeIntegrationBrokerButton, true, true);
		removeIntegrationBrokerButton.setText(REMOVE_IB_BUTTON);

		addComponentInterfaceButton.addSelectionListener(new SelectionAdapter()
		{

			public void widgetSelected(SelectionEvent event)
			{
				new AddComponentInterfaceAction(workingCopy, "AddComponentInterfaceAction", treeViewer, sashForm.getShell(), page).run();
				treeViewer.refresh();
			}
		});

		removeComponentInterfaceButton.addSelectionListener(new SelectionAdapter()
		{

			public void widgetSelected(SelectionEvent event)
			{
				// The button passes no node to the action; both remove buttons run the same action
				// with the same viewer.
				new RemoveCIAndIBAction(workingCopy, "RemoveCIAndIBAction", treeViewer).run();
				treeViewer.refresh();
			}
		});

		addIntegrationBrokerButton.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent event)
			{
				// Uses the shell of the sash form, which exists only after createContent has run.
				new AddIntegrationBrokerAction(workingCopy, "AddIntegrationBrokerAction", treeViewer, sashForm.getShell(), page).run();
				treeViewer.refresh();
			}
		});
		removeIntegrationBrokerButton.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent event)
			{
				new RemoveCIAndIBAction(workingCopy, "RemoveCIAndIBAction", treeViewer).run();
				treeViewer.refresh();
			}

		});
	}

	@Override
	protected void createToolBarActions(IManagedForm managedForm)
	{

	}

	/**
	 * Keys the details pages by implementation class, since DetailsPart chooses a page by the
	 * class of the selected object; an object of any other runtime class gets no page.
	 */
	@Override
	protected void registerPages(DetailsPart detailsPart)
	{
		detailsPart.registerPage(ComponentInterfaceImpl.class, new ComponentInterfaceDetails(this));
		detailsPart.registerPage(IntegrationBrokerImpl.class, new IntegrationBrokerDetails(this));
	}

	public WorkingCopy getWorkingCopy()
	{
		return workingCopy;
	}

	public void setWorkingCopy(WorkingCopy workingCopy)
	{
		this.workingCopy = workingCopy;
	}

	public TreeViewer getTreeViewer()
	{
		return treeViewer;
	}

	/**
	 * Handlers read this field when they run, so after a replacement the selection listener,
	 * buttons and actions use the new viewer, while the providers and the listener stay attached
	 * to the original one.
	 */
	public void setTreeViewer(TreeViewer treeViewer)
	{
		this.treeViewer = treeViewer;
	}
}
