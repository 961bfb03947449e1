/*
 * Builds the master side of a master–details form: a tree of component interfaces and integration
 * brokers read from the editor's working copy, plus Add and Remove buttons beside it. Dummy nodes
 * in each model list act as tree headers: getElements returns them as roots, and each header's
 * children are the non-dummy entries of its own list. Selecting a node replaces the tree's context
 * menu and toggles the two buttons. Every selection is then forwarded to the managed form, so the
 * details part can show ComponentInterfaceDetails. Each add or remove action runs against the
 * working copy and is followed by a viewer refresh, so the tree re-reads the model.
 */
package com.tibco.bw.sharedresource.peoplesoft.design.schema.pages;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.peoplesoft.design.PeopleSoftUIPlugin;
import com.tibco.bw.sharedresource.drarirex.design.schema.action.AddComponentInterfaceAction;
import com.tibco.bw.sharedresource.drarirex.design.schema.action.AddIntegrationBrokerAction;
import com.tibco.bw.sharedresource.peoplesoft.design.schema.action.RemoveComponentInterfaceAction;
import com.tibco.bw.sharedresource.peoplesoft.design.schema.details.ComponentInterfaceDetails;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexIntegration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.ComponentInterfaceImpl;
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

public class DrariRexSchemaPage extends MasterDetailsBlock {

	/**
	 * Model source for every content-provider call and action. It is set in the constructor, so it
	 * must exist before createMasterPart hands it to the viewer as input.
	 */
	private WorkingCopy workingCopy;
	/**
	 * Taken from the managed form in createMasterPart and reused by createButton, so createButton
	 * only works after that assignment.
	 */
	private FormToolkit formToolkit;

	private TreeViewer treeViewer;
	/**
	 * The single context menu currently attached to the tree. Each relevant selection disposes it
	 * and builds a new one.
	 */
	private Menu menu;
	private Button addComponentInterfaceButton;
	private Button removeComponentInterfaceButton;
	/**
	 * Kept only to be passed to AddComponentInterfaceAction.
	 */
	private FormPage page;

	public final static String EDITOR_NAME = "Schema Editor";
	public final static String SCHEMA_SECTION_NAME = "Schema Types";
	public final static String ADD_BUTTON = "Add";
	public final static String REMOVE_BUTTON = "Remove";
	public final static String ADD_MENU = "Add";
	public final static String REMOVE_MENU = "Remove";

	public DrariRexSchemaPage(FormPage page) {
		super();
		this.page = page;
		// The editor is asked for a WorkingCopy adapter, so the page relies on its editor
		// supplying one.
		this.workingCopy = (WorkingCopy) page.getEditor().getAdapter(WorkingCopy.class);

	}

	@Override
	public void createContent(IManagedForm managedForm, Composite parent) {
		ScrolledForm form = managedForm.getForm();
		form.setText(EDITOR_NAME);
		GridLayout gridLayout = new GridLayout(1, false);
		// The body layout is set before super.createContent builds the sash form inside it.
		managedForm.getForm().getBody().setLayout(gridLayout);

		super.createContent(managedForm, parent);
		// The sashForm field only exists after super.createContent, so the weights must be set
		// afterwards. They split the space 30:70 between the master tree and the details part.
		sashForm.setWeights(new int[] { 30, 70 });

	}

	@Override
	protected void createMasterPart(final IManagedForm managedForm, Composite parent) {

		formToolkit = managedForm.getToolkit();

		Section schemaSection = formToolkit.createSection(parent, Section.TITLE_BAR | Section.EXPANDED);
		schemaSection.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 1, 1));

		schemaSection.setText(SCHEMA_SECTION_NAME);
		schemaSection.marginHeight = 5;

		Composite schemaSectionComposite = formToolkit.createComposite(schemaSection);
		formToolkit.paintBordersFor(schemaSectionComposite);
		schemaSection.setClient(schemaSectionComposite);

		// Two columns: the tree composite fills the first and the button column sits in the
		// second.
		GridLayout glSchemaSectionComposite = new GridLayout(2, false);
		schemaSectionComposite.setLayout(glSchemaSectionComposite);

		GridData gdSchemaSectionComposite = new GridData(GridData.FILL, GridData.FILL, true, true, 1, 1);

		schemaSectionComposite.setLayoutData(gdSchemaSectionComposite);

		// Registered with the form so fireSelectionChanged can name it as the source part of tree
		// selections.
		final SectionPart masterSectionPart = new SectionPart(schemaSection);
		managedForm.addPart(masterSectionPart);

		Composite treeComposite = new Composite(schemaSectionComposite, SWT.NONE);

		final GridData treeCompositeGridData = new GridData(GridData.FILL_BOTH);

		treeComposite.setLayoutData(treeCompositeGridData);
		formToolkit.adapt(treeComposite);
		formToolkit.paintBordersFor(treeComposite);
		treeComposite.setLayout(new TreeColumnLayout());

		treeViewer = new TreeViewer(treeComposite, SWT.BORDER);
		treeViewer.setLabelProvider(new SchemaTreeLabelProvider());
		treeViewer.setContentProvider(new SchemaTreeContentProvider());
		// The input is the working copy itself; getElements casts it back to WorkingCopy to find
		// the root headers.
		treeViewer.setInput(workingCopy);

		// Only header nodes whose hasChildren is true expand, because the viewer asks the content
		// provider for each level.
		treeViewer.expandAll();

		treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				// The selection is read from the viewer rather than the event. If several elements
				// are selected, each matching element rebuilds the menu, so the last one decides
				// it.
				ISelection selection = treeViewer.getSelection();

				if (selection instanceof IStructuredSelection) {
					IStructuredSelection structuredSelection = (IStructuredSelection) selection;

					Iterator<?> iterator = structuredSelection.iterator();

					while (iterator.hasNext()) {
						Object object = iterator.next();

						if (object instanceof ComponentInterface) {
							// The old menu is disposed before a new one is created, so at most one
							// menu per tree stays alive.
							if (menu != null && !menu.isDisposed()) {
								menu.dispose();
							}
							Tree tree = treeViewer.getTree();
							menu = new Menu(treeViewer.getTree());
							tree.setMenu(menu);

							ComponentInterface componentInterface = (ComponentInterface) object;

							// A header offers Add and enables only the Add button. A real
							// component interface offers Remove and enables only the Remove
							// button.
							if (componentInterface.isDummyNode()) {
								MenuItem menuItemAdd = new MenuItem(menu, SWT.NONE);
								menuItemAdd.addSelectionListener(new SelectionAdapter() {

									@Override
									public void widgetSelected(SelectionEvent e) {
										new AddComponentInterfaceAction(workingCopy,
												"AddComponentInterfaceAction", treeViewer,
												sashForm.getShell(), page).run();
										treeViewer.refresh();
									}
								});
								menuItemAdd.setText(ADD_MENU);

								// The null checks cover the buttons, which are created by
								// createButton after this listener is registered.
								if (removeComponentInterfaceButton != null)
									removeComponentInterfaceButton.setEnabled(false);

								if (addComponentInterfaceButton != null)
									addComponentInterfaceButton.setEnabled(true);

							} else {
								MenuItem menuItemRemove = new MenuItem(menu, SWT.NONE);
								menuItemRemove.addSelectionListener(new SelectionAdapter() {

									@Override
									public void widgetSelected(SelectionEvent e) {
										new RemoveComponentInterfaceAction(
												workingCopy, "RemoveComponentInterfaceAction",
												treeViewer).run();
										treeViewer.refresh();
									}
								});
								menuItemRemove.setText(REMOVE_MENU);
								if (removeComponentInterfaceButton != null)
									removeComponentInterfaceButton.setEnabled(true);

								if (addComponentInterfaceButton != null)
									addComponentInterfaceButton.setEnabled(false);

							}

							schemaSectionComposite.layout();

						} else if (object instanceof IntegrationBroker) {
							if (menu != null && !menu.isDisposed()) {
								menu.dispose();
							}
							Tree tree = treeViewer.getTree();
							menu = new Menu(treeViewer.getTree());
							tree.setMenu(menu);

							MenuItem menuItemAdd = new MenuItem(menu, SWT.NONE);
							menuItemAdd.addSelectionListener(new SelectionAdapter() {

								@Override
								public void widgetSelected(SelectionEvent e) {
									new AddIntegrationBrokerAction(workingCopy,
											"AddIntegrationBrokerAction", treeViewer,
											sashForm.getShell()).run();
									treeViewer.refresh();
								}
							});
							menuItemAdd.setText("Add Integration Broker");

							schemaSectionComposite.layout();
						}
					}

				}

				// This runs for every selection, including an empty one or one with no matching
				// type, so the details part always follows the tree.
				managedForm.fireSelectionChanged(masterSectionPart, event.getSelection());

			}
		});

		Composite buttonComposite = formToolkit.createComposite(schemaSectionComposite, SWT.NONE);
		buttonComposite.setLayout(new GridLayout(1, true));
		GridData buttonCompositeGridData = new GridData(GridData.FILL_VERTICAL);
		buttonComposite.setLayoutData(buttonCompositeGridData);

		// Both buttons start enabled, and stay so until the first component-interface selection
		// toggles them.
		createButton(buttonComposite);

	}

	/**
	 * @description : label provider for schema tree
	 */
	class SchemaTreeLabelProvider extends LabelProvider {

		/**
		 * Images are cached by descriptor, so each distinct descriptor creates one Image that is
		 * shared by every node using it until dispose.
		 */
		private Map<ImageDescriptor, Image> imageCache = new HashMap<ImageDescriptor, Image>();

		@Override
		public Image getImage(Object element) {
			ImageDescriptor descriptor = null;
			if (element instanceof ComponentInterface) {
				// Both node kinds look up the same registry key, so they share one cached image.
				descriptor = PeopleSoftUIPlugin.getDefault().getImageRegistry()
						.getDescriptor("drarirexResource_16x16.png");
			} else if (element instanceof IntegrationBroker) {
				descriptor = PeopleSoftUIPlugin.getDefault().getImageRegistry()
						.getDescriptor("drarirexResource_16x16.png");
			}

			// For an element of neither kind, the descriptor is null; HashMap returns null for
			// that key and no image is created.
			Image image = imageCache.get(descriptor);
			if (image == null && descriptor != null) {
				image = descriptor.createImage();
				imageCache.put(descriptor, image);
			}

			return image;
		}

		@Override
		public void dispose() {
			// The images were created here, not taken from the registry, so this provider has to
			// dispose them.
			for (Image cached : imageCache.values()) {
				cached.dispose();
			}
			imageCache.clear();
			super.dispose();
		}

		@Override
		public String getText(Object element) {
			if (element instanceof ComponentInterface) {
				ComponentInterface componentInterface = (ComponentInterface) element;
				// Headers show their name. Real component interfaces show their CI name, and real
				// brokers show an empty label.
				if (componentInterface.isDummyNode()) {
					return componentInterface.getName();
				}

				return componentInterface.getCiName();

			} else if (element instanceof IntegrationBroker) {
				IntegrationBroker integrationBroker = (IntegrationBroker) element;
				if (integrationBroker.isDummyNode()) {
					return integrationBroker.getName();
				}

				return "";
			}

			// Unknown types are reported on standard error and shown with an empty label.
			System.err.println("Warning: fail to get the label for type " + element.getClass().getName());
			return "";
		}
	}

	/**
	 * @description Content provider for schema tree.
	 */
	class SchemaTreeContentProvider implements ITreeContentProvider {

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(
		 * java.lang.Object)
		 */
		public Object[] getChildren(Object parentElement) {
			// Every provider method walks the same path from the working copy root to the
			// DrariRexIntegration, so a change to the model shape affects all four.
			NamedResource namedRes = (NamedResource) workingCopy.getRootElement();
			DrariRexConfiguration drariRexConfiguration = (DrariRexConfiguration) namedRes.getConfiguration();
			DrariRexSchema drariRexSchema = drariRexConfiguration.getSchema();
			DrariRexIntegration drarirexIntegration = drariRexSchema.getDrariRexIntegration();

			List<Object> result = new ArrayList<Object>();
			// Any component interface gets the full list of real ones. In practice only headers
			// are asked, because hasChildren returns false for real nodes.
			if (parentElement instanceof ComponentInterface) {

				List<ComponentInterface> components = drarirexIntegration.getComponentInterface();

				for (ComponentInterface componentInterface : components) {
					if (!componentInterface.isDummyNode())
						result.add(componentInterface);
				}

				return result.toArray();

			} else if (parentElement instanceof IntegrationBroker) {
				// every integration broker is examined
				Iterator<IntegrationBroker> iterator = drarirexIntegration.getIntegrationBroker().iterator();

				// Dummy nodes are skipped, so only real brokers are returned.
				while (iterator.hasNext()) {
					IntegrationBroker integrationBroker = iterator.next();
					if (!integrationBroker.isDummyNode())
						result.add(integrationBroker);
				}

				return result.toArray();
			}

			// For other element types the result is null, not an empty array.
			return null;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.
		 * lang .Object)
		 */
		public Object getParent(Object element) {
			NamedResource namedRes = (NamedResource) workingCopy.getRootElement();
			DrariRexConfiguration drariRexConfiguration = (DrariRexConfiguration) namedRes.getConfiguration();
			DrariRexSchema drariRexSchema = drariRexConfiguration.getSchema();
			DrariRexIntegration drariRexIntegration = drariRexSchema.getDrariRexIntegration();

			// A non-header node maps to the first dummy node of its kind; a header has no parent.
			if (element instanceof ComponentInterface && !((ComponentInterface) element).isDummyNode()) {

				for (ComponentInterface componentInterface : drariRexIntegration.getComponentInterface()) {
					if (componentInterface.isDummyNode()) {
						return componentInterface;
					}

				}
			} else if (element instanceof IntegrationBroker && !((IntegrationBroker) element).isDummyNode()) {
				for (IntegrationBroker integrationBroker : drariRexIntegration.getIntegrationBroker()) {
					if (integrationBroker.isDummyNode()) {
						return integrationBroker;
					}
				}
			}

			// The result is null for headers, for other types, and when the list has no dummy
			// node.
			return null;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.
		 * lang .Object)
		 */
		public boolean hasChildren(Object element) {
			NamedResource namedRes = (NamedResource) workingCopy.getRootElement();
			DrariRexConfiguration drariRexConfiguration = (DrariRexConfiguration) namedRes.getConfiguration();
			DrariRexSchema drariRexSchema = drariRexConfiguration.getSchema();
			DrariRexIntegration drarirexIntegration = drariRexSchema.getDrariRexIntegration();

			if (element instanceof ComponentInterface) {
				ComponentInterface componentInterface = (ComponentInterface) element;

				// The size check counts the header itself. For example, [header, ci1] has size 2,
				// which is greater than 1, so the result is true; [header] alone has size 1, so it
				// is false.
				if (componentInterface.isDummyNode())
					if (drarirexIntegration.getComponentInterface().size() > 1)
						return true;

			} else if (element instanceof IntegrationBroker) {
				IntegrationBroker broker = (IntegrationBroker) element;

				if (broker.isDummyNode())
					if (drarirexIntegration.getIntegrationBroker().size() > 1)
						return true;
			}

			// Real nodes always fall through to here, which makes them leaves.
			return false;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#getElements(
		 * java.lang .Object)
		 */
		public Object[] getElements(Object inputElement) {
			// This reads the viewer input rather than the workingCopy field, unlike the other
			// three provider methods.
			WorkingCopy wc = (WorkingCopy) inputElement;
			NamedResource namedRes = (NamedResource) wc.getRootElement();
			DrariRexConfiguration drariRexConfiguration = (DrariRexConfiguration) namedRes.getConfiguration();
			DrariRexSchema drariRexSchema = drariRexConfiguration.getSchema();
			DrariRexIntegration drariRexIntegration = drariRexSchema.getDrariRexIntegration();

			List<Object> resultRoot = new ArrayList<Object>();

			// Get the Component Interface Node,add it as a root element
			for (ComponentInterface componentInterface : drariRexIntegration.getComponentInterface()) {
				if (componentInterface.isDummyNode()) {
					resultRoot.add(componentInterface);
				}
			}

			// Get the integration Broker Node,add it as a root element
			for (IntegrationBroker integrationBroker : drariRexIntegration.getIntegrationBroker()) {
				// A list with no dummy node contributes no root, so its real entries never appear.
				if (integrationBroker.isDummyNode()) {
					resultRoot.add(integrationBroker);
				}
			}

			// An empty array here leaves the tree blank.
			return resultRoot.toArray();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse
		 * .jface. viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
		public void dispose() {

		}
	}

	/**
	 * @description add the button to the schema editor page.
	 */
	private void createButton(Composite composite) {

		// Both buttons go into the single-column button composite, stacked vertically and
		// stretched to the same width.
		addComponentInterfaceButton = new Button(composite, SWT.NONE);
		addComponentInterfaceButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		formToolkit.adapt(addComponentInterfaceButton, true, true);
		addComponentInterfaceButton.setText(ADD_BUTTON);

		removeComponentInterfaceButton = new Button(composite, SWT.NONE);
		removeComponentInterfaceButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		formToolkit.adapt(removeComponentInterfaceButton, true, true);
		removeComponentInterfaceButton.setText(REMOVE_BUTTON);

		addComponentInterfaceButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				// This does the same as the header's Add menu item, including passing the page.
				new AddComponentInterfaceAction(workingCopy, "AddComponentInterfaceAction",
						treeViewer, sashForm.getShell(), page).run();
				// The refresh after the action makes the tree re-read the model through the
				// content provider.
				treeViewer.refresh();
			}
		});

		removeComponentInterfaceButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				new RemoveComponentInterfaceAction(workingCopy,
						"RemoveComponentInterfaceAction", treeViewer).run();
				// The tree is refreshed after the action so removed nodes disappear and
				// hasChildren is re-evaluated for the headers.
				treeViewer.refresh();
			}
		});
	}

	/**
	 * Left empty, so the form toolbar gets no actions from this block.
	 */
	@Override
	protected void createToolBarActions(IManagedForm managedForm) {

	}

	@Override
	protected void registerPages(DetailsPart detailsPart) {
		// DetailsPart looks up pages by the selected object's runtime class. Only
		// ComponentInterfaceImpl instances, headers included, get a details page; other selections
		// show none.
		detailsPart.registerPage(ComponentInterfaceImpl.class, new ComponentInterfaceDetails(this));
	}

	public WorkingCopy getWorkingCopy() {
		return workingCopy;
	}

	public void setWorkingCopy(WorkingCopy workingCopy) {
		// This replaces what getChildren, getParent and hasChildren read. The tree input set in
		// createMasterPart, which getElements uses, is left unchanged.
		this.workingCopy = workingCopy;
	}

	public TreeViewer getTreeViewer() {
		return treeViewer;
	}

	public void setTreeViewer(TreeViewer treeViewer) {
		// The listeners and buttons read this field when they run, so they use whichever viewer
		// was set last.
		this.treeViewer = treeViewer;
	}
}
