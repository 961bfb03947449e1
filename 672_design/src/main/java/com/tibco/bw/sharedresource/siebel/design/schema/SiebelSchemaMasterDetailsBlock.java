/*
 * Builds the master side of an Eclipse Forms master/details editor for a Siebel schema. The master
 * side is a tree of object repositories, business and integration components and multi-value
 * links, read from a SiebelSchemaWorkingCopy, and the details page is chosen by the runtime class
 * of the selected element. The constructor takes the working copy from the owning editor;
 * createMasterPart then builds the section, a hidden column of buttons and the tree viewer, with
 * the working copy as the tree's input. Each tree selection rebuilds a context menu whose items
 * are wired to those hidden buttons. Each button runs an action against the working copy and tree
 * viewer, then refreshes the tree. The selection is also passed to the managed form so the details
 * part can switch pages.
 */
package com.tibco.bw.sharedresource.siebel.design.schema;

import com.tibco.bw.palette.siebel.sblcom.SblAbstractRepo;
import com.tibco.bw.palette.siebel.sblcom.SblAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblBusObjRepo;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.SblIntObjRepo;
import com.tibco.bw.palette.siebel.sblcom.SblMvl;
import com.tibco.bw.palette.siebel.sblcom.impl.SblBusCompImpl;
import com.tibco.bw.palette.siebel.sblcom.impl.SblIntCompImpl;
import com.tibco.bw.palette.siebel.sblcom.impl.SblMvlImpl;
import com.tibco.bw.sharedresource.siebel.design.SiebelSRPlugin;
import com.tibco.bw.sharedresource.siebel.design.schema.action.AddBusCompRecordAction;
import com.tibco.bw.sharedresource.siebel.design.schema.action.AddChildCompRecordAction;
import com.tibco.bw.sharedresource.siebel.design.schema.action.AddIntCompRecordAction;
import com.tibco.bw.sharedresource.siebel.design.schema.action.RefreshProcessAction;
import com.tibco.bw.sharedresource.siebel.design.schema.action.RemoveRecordAction;
import com.tibco.bw.sharedresource.siebel.design.wc.SiebelSchemaWorkingCopy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.TreeColumnLayout;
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
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.DetailsPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.MasterDetailsBlock;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Also registered as a validation listener, so redoValidation is called back from outside as well
 * as at the end of createMasterPart.
 */
public class SiebelSchemaMasterDetailsBlock extends MasterDetailsBlock implements ValidationChangeListener {
	FormPage page;
	FormToolkit toolkit;

	Composite schemaEditorComposite;
	Button buttonAddChildIntComp;
	Button buttonAddChildBusComp;
	Button buttonAddChildMvl;
	Button buttonRemove;
	Button buttonRefreshProcess;
	Button buttonAddBusComp;
	Button buttonAddIntComp;
	Composite buttonComposite;

	TreeItem treeItem;
	TreeViewer treeViewer;

	/**
	 * Current context menu of the tree, disposed and replaced on every selection change, so at
	 * most one menu built here is alive at a time.
	 */
	Menu menu;
	/**
	 * Assigned only in the constructor, and only when the editor returns one, so it can stay null;
	 * it is both the tree input and the model passed to every action.
	 */
	private SiebelSchemaWorkingCopy workingCopy;

	/**
	 * Cleared on every redoValidation call.
	 */
	private Set<EObject> errorObjectSet = new HashSet<EObject>();

	public class TreeViewerLabelProvider extends LabelProvider {
		/**
		 * The first matching instanceof wins, so an element implementing several of these types
		 * gets the icon of the earliest check; anything else falls back to LabelProvider's default
		 * image.
		 */
		public Image getImage(Object element) {
			if (element instanceof SblBusObjRepo)
				return SiebelSRPlugin.ICON.IMG_BUSOBJ.getImage();
			if (element instanceof SblIntObjRepo)
				return SiebelSRPlugin.ICON.IMG_INTOBJ.getImage();
			if (element instanceof SblBusComp)
				return SiebelSRPlugin.ICON.IMG_BUSCOMP.getImage();
			if (element instanceof SblIntComp)
				return SiebelSRPlugin.ICON.IMG_INTCOMP.getImage();
			if (element instanceof SblMvl)
				return SiebelSRPlugin.ICON.IMG_MVLLINK.getImage();
			if (element instanceof SblAttribute)
				return SiebelSRPlugin.ICON.IMG_FIELD.getImage();
			return super.getImage(element);
		}

		/**
		 * Components show display then name, for example display "Account" and name "Acct" give
		 * "Account(Acct)"; String.valueOf turns a null display into the text "null".
		 */
		public String getText(Object element) {
			String INVALID = "INVALID_DATA";
			// Any exception, including a failed cast of an SblMvl that is not an SblBizCompBase,
			// yields INVALID_DATA instead of breaking tree painting.
			try {
				if (element instanceof SblBusComp || element instanceof SblIntComp) {
					SblBizCompBase entry = (SblBizCompBase) element;
					return String.valueOf(entry.getDisplay()) + "(" + entry.getName() + ")";
				} else if (element instanceof SblMvl) {
					SblBizCompBase entry = (SblBizCompBase) element;
					return entry.getName();
				} else if (element instanceof SblAbstractRepo) {
					SblAbstractRepo entry = (SblAbstractRepo) element;
					return entry.getName();
				} else {
					return INVALID;
				}
			} catch (Exception ex) {
				return INVALID;
			}
		}
	}

	public class TreeViewerContentProvider implements ITreeContentProvider {

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		/**
		 * The viewer input must be the working copy whose root element is an SblBizRepo; its repos
		 * become the top-level nodes.
		 */
		public Object[] getElements(Object element) {
			SiebelSchemaWorkingCopy workingCopy = (SiebelSchemaWorkingCopy) element;
			SblBizRepo boDoc = (SblBizRepo) workingCopy.getRootElement();
			return boDoc.getRepos().toArray();
		}

		/**
		 * Only components, repos and multi-value links are listed, so other contents of a node are
		 * not shown as tree children; a null contents list yields an empty array.
		 */
		public Object[] getChildren(Object element) {
			if (element instanceof SblBizBase) {
				SblBizBase biz = (SblBizBase) element;
				List<SblBizBase> childBizs = new ArrayList<SblBizBase>();
				EList<SblBizBase> contents = biz.getContents();
				if (contents != null) {
					for (SblBizBase bizObj : contents) {
						if (bizObj instanceof SblBusComp || bizObj instanceof SblIntComp
								|| bizObj instanceof SblAbstractRepo || bizObj instanceof SblMvl) {
							childBizs.add(bizObj);
						}
					}
				}
				return childBizs.toArray();
			}
			// Non-SblBizBase elements report null children.
			return null;
		}

		public Object getParent(Object element) {
			EObject eObject = (EObject) element;
			// The EMF container serves as the tree parent, which lets the viewer reveal and expand
			// paths from any model element.
			return eObject.eContainer();
		}

		/**
		 * Unlike getChildren, contained SblAbstractRepo entries are not counted here, so a node
		 * whose only listed children are repos reports no children.
		 */
		public boolean hasChildren(Object element) {
			if (element instanceof SblBizBase) {
				SblBizBase bizEntry = (SblBizBase) element;
				EList<SblBizBase> contents = bizEntry.getContents();
				if (contents != null) {
					for (SblBizBase bizObj : contents) {
						if (bizObj instanceof SblBusComp || bizObj instanceof SblIntComp
								|| bizObj instanceof SblMvl) {
							return true;
						}
					}
				}
			}
			return false;
		}
	}

	public SiebelSchemaMasterDetailsBlock(FormPage formPage) {
		page = formPage;
		// The page's editor must be a SiebelSchemaEditor, otherwise this cast throws.
		SiebelSchemaWorkingCopy wf = ((SiebelSchemaEditor) page.getEditor()).getWorkingCopy();
		if (wf != null) {
			workingCopy = wf;
		}
	}

	@Override
	public void createContent(IManagedForm managedForm) {
		super.createContent(managedForm);
		// sashForm is only created by super.createContent, so the 20/80 split between tree and
		// details must be set after it.
		sashForm.setWeights(new int[] { 20, 80 });
	}

	@Override
	public void redoValidation() {
		errorObjectSet.clear();
	}

	/**
	 * Requires toolkit to be set, since every creator calls toolkit.adapt. The buttons must exist
	 * before any tree selection, because the context menu items are bound to these button fields.
	 * Creation order fixes their order in the one-column grid.
	 */
	public void createButton(Composite parent) {
		createAddBusCompBtn(parent);
		createAddIntCompBtn(parent);
		createAddChildBusCompBtn(parent);
		createAddChildIntCompBtn(parent);
		createAddChildMvlBtn(parent);
		creatRemoveBtn(parent);
		creatRefreshProcessBtn(parent);
		parent.layout();
	}

	private void createAddBusCompBtn(Composite parent) {
		buttonAddBusComp = new Button(parent, SWT.NONE);
		buttonAddBusComp.setText("Add BC");
		buttonAddBusComp.setToolTipText("Add Business Component");
		// 128 is the value of SWT.TOP, so the button is aligned to the top of its cell and filled
		// horizontally.
		buttonAddBusComp.setLayoutData(new GridData(SWT.FILL, 128, false, false, 1, 1));
		buttonAddBusComp.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Runs synchronously against the current tree selection; the refresh afterwards
				// makes newly added records visible.
				new AddBusCompRecordAction(workingCopy, "AddChildBusCompRecordAction", treeViewer,
						sashForm.getShell()).run();
				treeViewer.refresh();
			}
		});
		toolkit.adapt(buttonAddBusComp, true, true);
	}

	private void createAddIntCompBtn(Composite parent) {
		buttonAddIntComp = new Button(parent, SWT.NONE);
		buttonAddIntComp.setText("Add IC");
		buttonAddIntComp.setToolTipText("Add Integration Component");
		buttonAddIntComp.setLayoutData(new GridData(SWT.FILL, 128, false, false, 1, 1));
		buttonAddIntComp.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				new AddIntCompRecordAction(workingCopy, "AddChildCompRecordAction", treeViewer,
						sashForm.getShell()).run();
				treeViewer.refresh();
			}
		});
		toolkit.adapt(buttonAddIntComp, true, true);
	}

	private void createAddChildMvlBtn(Composite parent) {
		buttonAddChildMvl = new Button(parent, SWT.NONE);
		buttonAddChildMvl.setText("Add Child Mvl");
		buttonAddChildMvl.setLayoutData(new GridData(SWT.FILL, 128, false, false, 1, 1));
		buttonAddChildMvl.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				new AddChildCompRecordAction(workingCopy, "AddChildCompRecordAction", treeViewer,
						sashForm.getShell(), "Multi-Value Link:", "Select Multi-Value Link", true).run();
				treeViewer.refresh();
			}
		});
		toolkit.adapt(buttonAddChildMvl, true, true);
	}

	private void createAddChildIntCompBtn(Composite parent) {
		buttonAddChildIntComp = new Button(parent, SWT.NONE);
		buttonAddChildIntComp.setText("Add Integration Component");
		buttonAddChildIntComp.setLayoutData(new GridData(SWT.FILL, 128, false, false, 1, 1));
		buttonAddChildIntComp.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				new AddChildCompRecordAction(workingCopy, "AddChildCompRecordAction", treeViewer,
						sashForm.getShell(), "Integration Components:", "Select Integration Component", false).run();
				treeViewer.refresh();
			}
		});
		toolkit.adapt(buttonAddChildIntComp, true, true);
	}

	private void createAddChildBusCompBtn(Composite parent) {
		buttonAddChildBusComp = new Button(parent, SWT.NONE);
		buttonAddChildBusComp.setText("Add Business Component");
		buttonAddChildBusComp.setLayoutData(new GridData(SWT.FILL, 128, false, false, 1, 1));
		buttonAddChildBusComp.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				new AddChildCompRecordAction(workingCopy, "AddChildCompRecordAction", treeViewer,
						sashForm.getShell(), "Business Components:", "Select Business Component", false).run();
				treeViewer.refresh();
			}
		});
		toolkit.adapt(buttonAddChildBusComp, true, true);
	}

	private void creatRefreshProcessBtn(Composite parent) {
		buttonRefreshProcess = new Button(parent, SWT.NONE);
		buttonRefreshProcess.setText("Refresh Process");
		buttonRefreshProcess.setLayoutData(new GridData(SWT.FILL, 128, false, false, 1, 1));
		buttonRefreshProcess.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Unlike the add actions, no shell is passed, and the tree is refreshed after the
				// action returns.
				new RefreshProcessAction(workingCopy, "Refresh Process", treeViewer).run();
				treeViewer.refresh();
			}
		});
		toolkit.adapt(buttonRefreshProcess, true, true);
	}

	private void creatRemoveBtn(Composite parent) {
		buttonRemove = new Button(parent, SWT.NONE);
		buttonRemove.setText("Remove");
		buttonRemove.setLayoutData(new GridData(SWT.FILL, 128, false, false, 1, 1));
		buttonRemove.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Stays empty for anything other than a business or integration component, so the
				// dialog title is then just "Delete ".
				String componentName = "";
				ISelection selection = treeViewer.getSelection();
				// TreeViewer returns structured selections, so this cast holds for the tree built
				// in createMasterPart.
				IStructuredSelection structuredSelection = (IStructuredSelection) selection;
				if (structuredSelection.isEmpty()) {
					return;
				}
				// Only the first selected element is named in the confirmation, even when several
				// are selected.
				SblBizBase sblBizBase = (SblBizBase) structuredSelection.toList().get(0);
				if (sblBizBase instanceof SblBusComp) {
					componentName = "Business Objects";
				}
				if (sblBizBase instanceof SblIntComp) {
					componentName = "Integration Objects";
				}
				boolean ans = MessageDialog.openQuestion(sashForm.getShell(), "Delete " + componentName,
						String.format("Are you sure you want to delete '%s' ?", sblBizBase.getName()));
				if (ans) {
					new RemoveRecordAction(workingCopy, "Remove", treeViewer).run();
				}
				// Refreshes whether or not the user confirmed.
				treeViewer.refresh();
			}
		});
		toolkit.adapt(buttonRemove, true, true);
	}

	@Override
	protected void createMasterPart(final IManagedForm managedForm, Composite parent) {
		// Must be assigned first: createButton below relies on it through each button creator.
		toolkit = managedForm.getToolkit();
		Section sctSchemaEditor = toolkit.createSection(parent, ExpandableComposite.TITLE_BAR | ExpandableComposite.EXPANDED);
		sctSchemaEditor.setText("Siebel Objects");

		schemaEditorComposite = toolkit.createComposite(sctSchemaEditor, SWT.NONE);
		toolkit.paintBordersFor(schemaEditorComposite);
		sctSchemaEditor.setClient(schemaEditorComposite);
		sctSchemaEditor.marginHeight = 10;
		sctSchemaEditor.marginWidth = 5;
		schemaEditorComposite.setLayout(new GridLayout(2, false));
		final SectionPart spart = new SectionPart(sctSchemaEditor);
		managedForm.addPart(spart);

		Composite treeComposite = new Composite(schemaEditorComposite, SWT.NONE);
		// Spans two grid rows; the tiny width hint keeps the preferred width from widening the
		// section, so grabbing excess space decides the tree's width.
		GridData gd_treeComposite = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 2);
		gd_treeComposite.widthHint = 10;
		treeComposite.setLayoutData(gd_treeComposite);
		treeComposite.setLayout(new TreeColumnLayout());

		// The buttons stay hidden; the tree's context menu triggers them.
		buttonComposite = toolkit.createComposite(schemaEditorComposite, SWT.NONE);
		buttonComposite.setVisible(false);
		buttonComposite.setLayout(new GridLayout(1, false));
		createButton(buttonComposite);
		GridData gd_buttonComposite = new GridData();
		// Excluded from layout so the invisible button column takes no space and the tree fills
		// the two-column grid.
		gd_buttonComposite.exclude = true;
		buttonComposite.setLayoutData(gd_buttonComposite);

		treeViewer = new TreeViewer(treeComposite, SWT.BORDER);
		treeViewer.setContentProvider(new TreeViewerContentProvider());
		treeViewer.setLabelProvider(new TreeViewerLabelProvider());
		// Set after both providers so the first content fetch goes through getElements with the
		// working copy.
		treeViewer.setInput(workingCopy);

		// Every selected element is visited in turn, so with a multi-selection the last element
		// decides which menu remains attached.
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				ISelection selection = treeViewer.getSelection();
				if (selection instanceof IStructuredSelection) {
					IStructuredSelection structuredSelection = (IStructuredSelection) selection;
					Iterator<?> iterator = structuredSelection.iterator();
					while (iterator.hasNext()) {
						Object object = iterator.next();
						// Business components get add business component, add MVL and remove
						// entries; each branch disposes the previous menu first so old menus do
						// not pile up on the tree.
						if (object instanceof SblBusComp) {
							if (menu != null && !menu.isDisposed()) {
								menu.dispose();
							}
							Tree tree = treeViewer.getTree();
							menu = new Menu(treeViewer.getTree());
							tree.setMenu(menu);

							MenuItem menuItemAdd = new MenuItem(menu, SWT.NONE);
							menuItemAdd.addSelectionListener(new ButtonSelectionAdapter(buttonAddChildBusComp));
							menuItemAdd.setText("Add Business Component");

							MenuItem menuItemAddMvl = new MenuItem(menu, SWT.NONE);
							menuItemAddMvl.addSelectionListener(new ButtonSelectionAdapter(buttonAddChildMvl));
							menuItemAddMvl.setText("Add MVL");
							MenuItem menuItemRemove = new MenuItem(menu, SWT.NONE);
							menuItemRemove.addSelectionListener(new ButtonSelectionAdapter(buttonRemove));
							menuItemRemove.setText("Remove");
							schemaEditorComposite.layout();
						} else if (object instanceof SblMvl) {
							if (menu != null && !menu.isDisposed()) {
								menu.dispose();
							}
							Tree tree = treeViewer.getTree();
							menu = new Menu(treeViewer.getTree());
							tree.setMenu(menu);
							MenuItem menuItemAddMvl = new MenuItem(menu, SWT.NONE);
							menuItemAddMvl.addSelectionListener(new ButtonSelectionAdapter(buttonAddChildMvl));
							menuItemAddMvl.setText("Add MVL");
							MenuItem menuItemRemove = new MenuItem(menu, SWT.NONE);
							menuItemRemove.addSelectionListener(new ButtonSelectionAdapter(buttonRemove));
							menuItemRemove.setText("Remove");
							schemaEditorComposite.layout();
						} else if (object instanceof SblIntComp) {
							if (menu != null && !menu.isDisposed()) {
								menu.dispose();
							}
							Tree tree = treeViewer.getTree();
							menu = new Menu(treeViewer.getTree());
							tree.setMenu(menu);
							MenuItem menuItemAdd = new MenuItem(menu, SWT.NONE);
							menuItemAdd.addSelectionListener(new ButtonSelectionAdapter(buttonAddChildIntComp));
							menuItemAdd.setText("Add Integration Component");
							MenuItem menuItemRemove = new MenuItem(menu, SWT.NONE);
							menuItemRemove.addSelectionListener(new ButtonSelectionAdapter(buttonRemove));
							menuItemRemove.setText("Remove");
							schemaEditorComposite.layout();
						} else if (object instanceof SblBusObjRepo) {
							if (menu != null && !menu.isDisposed()) {
								menu.dispose();
							}
							Tree tree = treeViewer.getTree();
							menu = new Menu(treeViewer.getTree());
							tree.setMenu(menu);
							MenuItem menuItemAdd = new MenuItem(menu, SWT.NONE);
							menuItemAdd.addSelectionListener(new ButtonSelectionAdapter(buttonAddBusComp));
							menuItemAdd.setText("Add Business Object");
							schemaEditorComposite.layout();
						} else if (object instanceof SblIntObjRepo) {
							if (menu != null && !menu.isDisposed()) {
								menu.dispose();
							}
							Tree tree = treeViewer.getTree();
							menu = new Menu(treeViewer.getTree());
							tree.setMenu(menu);
							MenuItem menuItemAdd = new MenuItem(menu, SWT.NONE);
							menuItemAdd.addSelectionListener(new ButtonSelectionAdapter(buttonAddIntComp));
							menuItemAdd.setText("Add Integration Object");
							schemaEditorComposite.layout();
						} else {
							// For any other element type the previous menu is disposed and no new
							// one is built.
							if (menu != null && !menu.isDisposed()) {
								menu.dispose();
							}
						}
					}

				}
				// Forwarded for every selection, so the details part registered in registerPages
				// can show the page for the selected element's class.
				managedForm.fireSelectionChanged(spart, event.getSelection());
			}
		});
		// Level 2 shows the repositories together with their direct children.
		treeViewer.expandToLevel(2);
		toolkit.adapt(treeComposite);
		toolkit.paintBordersFor(treeComposite);
		// Clears any error state collected before the tree was rebuilt.
		redoValidation();
	}

	private void selectFirstElement() {

	}

	@Override
	protected void registerPages(DetailsPart detailsPart) {
		// Pages are keyed by implementation class, so the details part picks a page by the
		// selected object's runtime class; each detail page receives this block.
		detailsPart.registerPage(SblBusCompImpl.class, new SblBusCompDetail(this));
		detailsPart.registerPage(SblIntCompImpl.class, new SblIntCompDetail(this));
		detailsPart.registerPage(SblMvlImpl.class, new SblMvlDetail(this));

		selectFirstElement();
	}

	@Override
	protected void createToolBarActions(IManagedForm managedForm) {

	}

	/**
	 * Null until createMasterPart has run.
	 */
	public TreeViewer getTreeViewer() {
		return treeViewer;
	}

	public FormPage getPage() {
		return page;
	}
}
