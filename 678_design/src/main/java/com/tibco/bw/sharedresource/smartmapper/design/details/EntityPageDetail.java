/*
 * Shows an Entity chosen in the applications tree. To the base detail page it adds a
 * managed-entity check box, plus a "Schema" tab holding a flat tree of key parts, four edit
 * buttons and a KeyPartEditorDetailPage on the right. When the outer tree selects an Entity,
 * selectionChanged sets the key-part tree's input, rebuilds the add, delete and move actions for
 * that entity, and applies the entity's managed flag to the UI. Ticking the check box replaces
 * every key part with one generated automatic key part inside a recorded command, and it disables
 * editing. Unticking only re-enables the buttons and the editor.
 */
package com.tibco.bw.sharedresource.smartmapper.design.details;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.internal.base.BWBindingManagerImpl;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.sharedresource.smartmapper.design.SmartmapperUIPlugin;
import com.tibco.bw.sharedresource.smartmapper.design.actions.KeyPartAddAction;
import com.tibco.bw.sharedresource.smartmapper.design.actions.KeyPartDeleteAction;
import com.tibco.bw.sharedresource.smartmapper.design.actions.KeyPartMoveAction;
import com.tibco.bw.sharedresource.smartmapper.design.block.ApplicationsDetailBlock;
import com.tibco.bw.sharedresource.smartmapper.design.utils.Utils;
import com.tibco.bw.sharedresource.smartmapper.model.helper.Messages;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.KeyPart;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.KeyPartImpl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.layout.TreeColumnLayout;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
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
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.IFormPart;

public class EntityPageDetail extends BasePageDetail {

	protected TreeViewer treeViewer;
	protected MenuManager menuManager = new MenuManager();
	protected Entity entity;
	
	private Button addButton;
	private Button deleteButton;
	private Button upButton;
	private Button downButton;

	private Action addAction;
	private Action deleteAction;
	private Action upAction;
	private Action downAction;
	
	protected BWBindingManager keybinding = new BWBindingManagerImpl();
	
	/**
	 * A field initializer may read applicationsDetailBlock because Java runs super(block) before
	 * field initializers.
	 */
	final KeyPartEditorDetailPage rightPart = new KeyPartEditorDetailPage(
			applicationsDetailBlock);
	
	/**
	 * Bound to the entity's managed flag by bindAdditionalField.
	 */
	private Button tibcoManagedCheckBox;
	
	public EntityPageDetail(ApplicationsDetailBlock block) {
		super(block);
	}

	/**
	 * Hook called by the base page. A user click passes needExecute=true, so ticking the box
	 * rewrites the key parts.
	 */
	@Override
	protected void createAdditionalField() {
		this.toolkit.createLabel(this.composite, Messages.ENTITY_TIBCO_MANAGED_ENTITY);
		tibcoManagedCheckBox = BWFieldFactory.getInstance().createCheckBox(this.composite);
		tibcoManagedCheckBox.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				Button button = (Button) e.getSource();
				updateKeyPartsState(button.getSelection(), true);
			}
		});
	}
	
	/**
	 * needExecute separates a user click (true) from syncing the UI to a newly selected entity
	 * (false). For example, selecting an already managed entity gives isCheck=true and
	 * needExecute=false: no command runs, but the buttons are disabled and the editor is hidden,
	 * so merely viewing an entity never changes its key parts.
	 */
	private void updateKeyPartsState(boolean isCheck, boolean needExecute) {
		if(isCheck && needExecute) {
			final TransactionalEditingDomain domain =
				(TransactionalEditingDomain) this.workingCopy.getEditingDomain();
			
			// The changes run as a RecordingCommand on the domain's command stack, so the editing
			// domain records them and they can be undone.
			RecordingCommand recordingCommand = new RecordingCommand(domain) {
				
				@Override
				protected void doExecute() {
					// Removing through the iterator empties the list in place; after this command
					// the entity holds only the part returned by generateAutomaticKeyPart.
					for (Iterator<KeyPart> iterator = entity.getKeyParts().iterator(); iterator.hasNext();) {
						@SuppressWarnings("unused")
						KeyPart keypart = iterator.next();
						iterator.remove();
					}
					entity.getKeyParts().add(KeyPartImpl.generateAutomaticKeyPart());
					// Refreshing and then selecting the first item makes the right-hand editor
					// show the new part.
					treeViewer.refresh();
					selectFirstItem();
				}
			};
			
			domain.getCommandStack().execute(recordingCommand);
		}
		
		// Key parts can only be edited when the entity is not TIBCO managed
		boolean needEdit = !isCheck;
		this.addButton.setEnabled(needEdit);
		this.deleteButton.setEnabled(needEdit);
		this.upButton.setEnabled(needEdit);
		this.downButton.setEnabled(needEdit);
		// Hides the key-part editor and lays out again, so the hidden pane frees its space.
		Utils.setVisiableTo(this.rightPart.getParent(), needEdit);
		Utils.reLayout(this.rightPart.getParent());
	}
	
	/**
	 * Adds a "Schema" tab with two columns. On the left, four buttons sit in one row of a
	 * four-column grid, with the tree below spanning all four. The right-hand side holds the
	 * key-part editor.
	 */
	@Override
	@SuppressWarnings("restriction")
	public void createContents(Composite parentComposite) {
		super.createContents(parentComposite);
		Composite parentComposite2 = this
				.createTabItem(this.ctabFolder, "Schema");
		((GridLayout) parentComposite2.getLayout()).numColumns = 2;

		Composite leftComposite = this.toolkit.createComposite(parentComposite2,
				0);
		leftComposite.setLayout(new GridLayout(4, false));
		GridData leftGridData = new GridData(GridData.FILL_VERTICAL);
		leftComposite.setLayoutData(leftGridData);
		
		createButtons(leftComposite);
		
		Composite treeContainer = this.toolkit.createComposite(leftComposite, SWT.NONE);
		GridData gd_treeContainer = new GridData(GridData.FILL_BOTH);
		// The tree's preferred width is 100 pixels, and FILL_BOTH lets it grow beyond that.
		gd_treeContainer.widthHint = 100;
		gd_treeContainer.horizontalSpan = 4;
		treeContainer.setLayoutData(gd_treeContainer);
		this.toolkit.adapt(treeContainer);
		this.toolkit.paintBordersFor(treeContainer);
		treeContainer.setLayout(new TreeColumnLayout());
		
		this.treeViewer = new TreeViewer(treeContainer, SWT.BORDER | SWT.MULTI);
		this.treeViewer.setLabelProvider(new EntityLabelProvider());
		this.treeViewer.setContentProvider(new EntityContentProvider());
		
		Composite rightComposite = this.toolkit.createComposite(parentComposite2, 1);
		GridData gd_rightComposite = new GridData(GridData.FILL_BOTH);
		rightComposite.setLayoutData(gd_rightComposite);
		GridLayout gl_rightComposite = new GridLayout(2, false);
		gl_rightComposite.marginBottom = 10;
		gl_rightComposite.marginTop = 10;
		gl_rightComposite.marginWidth = 10;
		rightComposite.setLayout(gl_rightComposite);

		// The editor is initialized with the managed form and given the tree viewer before it
		// creates its widgets.
		this.rightPart.initialize(this.managedForm);
		this.rightPart.setTreeViewer(this.treeViewer);
		this.rightPart.createContents(rightComposite);
		
		// Each change of key-part selection, including one made by selectFirstItem, is forwarded
		// to the right-hand editor.
		this.treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				rightPart.selectionChanged(rightPart, event.getSelection());
			}
		});
		
		parentComposite.pack();
		
	}

	/**
	 * Each button runs its action on the current entity and then refreshes the tree to show the
	 * changed list.
	 */
	private void createButtons(Composite leftComposite) {
		this.addButton = toolkit.createButton(leftComposite, "", SWT.NONE);
		this.addButton.setImage(SmartmapperUIPlugin.ICON.IMG_ENTITY_ADD.getImage());
		this.addButton.setToolTipText("add");
		this.addButton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				addAction.run();
				treeViewer.refresh();
			}
		});
		
		this.deleteButton = toolkit.createButton(leftComposite, "", SWT.NONE);
		this.deleteButton.setImage(SmartmapperUIPlugin.ICON.IMG_ENTITY_DELETE.getImage());
		this.deleteButton.setToolTipText("remove");
		this.deleteButton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				deleteAction.run();
				treeViewer.refresh();
			}
		});
		
		this.upButton = toolkit.createButton(leftComposite, "", SWT.NONE);
		this.upButton.setImage(SmartmapperUIPlugin.ICON.IMG_ENTITY_UP.getImage());
		this.upButton.setToolTipText("up");
		this.upButton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				upAction.run();
				treeViewer.refresh();
			}
		});
		
		this.downButton = toolkit.createButton(leftComposite, "", SWT.NONE);
		this.downButton.setImage(SmartmapperUIPlugin.ICON.IMG_ENTITY_DOWN.getImage());
		this.downButton.setToolTipText("down");
		this.downButton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				downAction.run();
				treeViewer.refresh();
			}
		});
		
	}

	/**
	 * Rebuilt on every entity selection, so each action holds the entity that is selected now; it
	 * must run after this.entity is set.
	 */
	private void createActions() {
		this.addAction = new KeyPartAddAction(this.workingCopy, this.entity, this.treeViewer);
		this.deleteAction = new KeyPartDeleteAction(this.workingCopy, this.entity, this.treeViewer);
		this.upAction = new KeyPartMoveAction(this.workingCopy, this.entity, this.treeViewer, KeyPartMoveAction.MoveType.UP);
		this.downAction = new KeyPartMoveAction(this.workingCopy, this.entity, this.treeViewer, KeyPartMoveAction.MoveType.DOWN);
	}

	/**
	 * Reads the outer tree's selection instead of the selection argument. A selection that is not
	 * an Entity returns early and keeps the previous entity and actions.
	 */
	@Override
	public void selectionChanged(final IFormPart part, final ISelection selection) {
		ISelection selections = this.applicationsDetailBlock.getTreeViewer()
				.getSelection();
		Object firstElement = selections;
		if (selections instanceof ITreeSelection) {
			firstElement = ((ITreeSelection) selections).getFirstElement();
		}
		if (!(firstElement instanceof Entity)) {
			return;
		}
		// Order matters: the tree input and first selection come first, then the actions for this
		// entity, then the enablement that follows the managed flag, and only then the base
		// handling.
		this.entity = (Entity) firstElement;
		this.treeViewer.setInput(entity);
		selectFirstItem();
		
		createActions();
		
		updateKeyPartsState(this.entity.isTIBCO_Managed_Entity(), false);
		
		super.selectionChanged(part, selection);
	}

	/**
	 * Does nothing on an empty tree. Otherwise it selects the data of the first top-level item,
	 * which fires the selection listener.
	 */
	private void selectFirstItem() {
		TreeItem[] firstItems = this.treeViewer.getTree().getItems();
		if(firstItems.length == 0) {
			return;
		}
		TreeItem firstItem = firstItems[0];
		treeViewer.setSelection(new StructuredSelection(firstItem.getData()));
	}
	
	/**
	 * The null check skips binding when createAdditionalField has not created the check box.
	 */
	@Override
	protected void bindAdditionalField() {
		if (tibcoManagedCheckBox != null) {
			bindingManager.bind(tibcoManagedCheckBox, 
					SmartmapperPackage.Literals.ENTITY__TIBCO_MANAGED_ENTITY,
					this.modelObject, null, null);
		}
	}
	
	/**
	 * Integer key parts get one icon and other key parts another. Each descriptor's Image is
	 * created once, cached in fImages, and disposed in dispose.
	 */
	class EntityLabelProvider extends LabelProvider {
		// Map image descriptor to image
		private Map<ImageDescriptor, Image> fImages = new HashMap<ImageDescriptor, Image>();

		public Image getImage(Object element) {
			Image image = null;
			ImageDescriptor imageDescriptor = null;
			if (element instanceof KeyPart) {
				if (((KeyPart) element).isIntegerType()) {
					imageDescriptor = SmartmapperUIPlugin.ICON.IMG_ENTITY_INTEGER.getImageDescriptor();
				} else {
					imageDescriptor = SmartmapperUIPlugin.ICON.IMG_ENTITY_STRING.getImageDescriptor();
				}
			}
			image = fImages.get(imageDescriptor);
			if (image == null) {
				image = imageDescriptor.createImage();
				fImages.put(imageDescriptor, image);
			}
			return image;
		}

		/**
		 * An integer key part shows its name alone. Any other shows its name with its length in
		 * parentheses, for example name "ID" and length 10 give "ID(10)"; a null name prints as
		 * "null".
		 */
		@Override
		public String getText(Object element) {
			String value = null;
			if (element instanceof KeyPart) {
				KeyPart keypart = (KeyPart) element;
				if(keypart.isIntegerType()) {
					value = ((KeyPart) element).getName();
				} 
				else {
					value = new StringBuilder(String.valueOf(keypart.getName())).append("(")
							.append(keypart.getLength()).append(")").toString();
				}
	
			}
			return value;
		}

		/**
		 * Frees every cached image and empties the map, since the cached Images are created here
		 * and not shared.
		 */
		@Override
		public void dispose() {
			for (Image image : fImages.values()) {
				image.dispose();
			}
			fImages.clear();
			super.dispose();
		}
	}
	
	/**
	 * Key parts form a flat list, so no element has children or a parent.
	 */
	class EntityContentProvider implements ITreeContentProvider {

		@Override
		public void dispose() {
		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput,
				Object newInput) {
		}

		@Override
		public Object[] getChildren(Object parentElement) {
			return null;
		}

		@Override
		public Object getParent(Object element) {
			return null;
		}

		@Override
		public boolean hasChildren(Object element) {
			return false;
		}

		/**
		 * Ignores inputElement and takes the first element of the outer tree's selection as the
		 * entity. A selection that is not an ITreeSelection yields an empty array.
		 */
		@Override
		public Object[] getElements(Object inputElement) {
			ISelection selections = EntityPageDetail.this.applicationsDetailBlock.getTreeViewer().
					getSelection();
			
			Object[] object = null;
			if (selections instanceof ITreeSelection) {
				Entity entity = (Entity) ((ITreeSelection) selections).getFirstElement();
				object = entity.getKeyParts().toArray();
			}
			object = object == null ? new Object[0] : object;

			return object;
		}

	}
}
