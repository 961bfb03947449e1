/*
 * Builds the master side of an Eclipse Forms master/details editor for the record schemas of a
 * file configuration: a tree of read and write schemas taken from the working copy's
 * FilesConfiguration, a column of buttons beside it and a context menu on the tree. Each tree
 * selection change throws away the button column and the menu and rebuilds them for the selected
 * element's type, then forwards the selection to the managed form so the details part shows the
 * page registered for that schema class. Edits are made by action objects that receive the working
 * copy and the tree viewer, after which most handlers refresh the tree. When the configuration
 * reports upload mode, the creation methods disable the controls they build.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.page;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.sca.model.validation.service.LiveValidationService;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.sharedresource.fileplugin.design.FilePluginDesignPlugin;
import com.tibco.bw.sharedresource.fileplugin.design.common.WriteClassicFilteredTree;
import com.tibco.bw.sharedresource.fileplugin.design.editor.action.AddReadChildDelimitedRecordAction;
import com.tibco.bw.sharedresource.fileplugin.design.editor.action.AddReaderChildPositionalRecordAction;
import com.tibco.bw.sharedresource.fileplugin.design.editor.action.AddReaderDelimitedRecordAction;
import com.tibco.bw.sharedresource.fileplugin.design.editor.action.AddReaderPositionalRecordAction;
import com.tibco.bw.sharedresource.fileplugin.design.editor.action.AddWriterRecordClassicAction;
import com.tibco.bw.sharedresource.fileplugin.design.editor.action.AddWriterRecordManualAction;
import com.tibco.bw.sharedresource.fileplugin.design.editor.action.DeleteAttributeAction;
import com.tibco.bw.sharedresource.fileplugin.design.editor.action.MoveDownWriterRecordAction;
import com.tibco.bw.sharedresource.fileplugin.design.editor.action.MoveUpWriterRecordAction;
import com.tibco.bw.sharedresource.fileplugin.design.editor.action.WriteClassicTreeViewerContentProvider;
import com.tibco.bw.sharedresource.fileplugin.design.editor.action.WriteClassicTreeViewerLabelProvider;
import com.tibco.bw.sharedresource.fileplugin.design.editor.details.AdfileReadDelimitedRecordDetail;
import com.tibco.bw.sharedresource.fileplugin.design.editor.details.AdfileReadPositionalRecordDetail;
import com.tibco.bw.sharedresource.fileplugin.design.editor.details.WriteRecordDetail;
import com.tibco.bw.sharedresource.fileplugin.design.editor.dialogs.AdfilesSchemaPicker;
import com.tibco.bw.sharedresource.siebel.design.schema.ButtonSelectionAdapter;
import com.tibco.bw.sharedresource.siebel.design.util.ResourceUtil;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.DelimitedReadSchemaImpl;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.PositionalReadSchemaImpl;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.WriteSchemaImpl;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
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
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.forms.DetailsPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.MasterDetailsBlock;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

/**
 * The Button and MenuItem fields always hold the most recently built controls, because every
 * rebuild reassigns them. A menu item made with ButtonSelectionAdapter captures whatever Button
 * the field holds at that moment, so later reassignment of the field does not change the item's
 * target; this is why buttons are built before the menus that point at them.
 */
public class AdfileSchemaMasterDetailsBlock extends MasterDetailsBlock{
	FormPage page;
	public FormToolkit toolkit;
	/**
	 * Two-column grid: the tree sits in the first column across two rows, and the button column
	 * sits in the second.
	 */
	public Composite schemaEditorComposite;	
	private Button buttonAddReaderDelimitedRecord;
	private Button buttonAddReaderPositionalRecord;
	private Button buttonAddReaderChildPositionalRecord;
	private Button buttonAddReaderChildDelimitedRecord;
	private Button buttonDelete;
	private Button buttonWriterClassic;
	private Button buttonAddManualWriterRecord;
	private Button buttonMoveUpRecord;
	private Button buttonMoveDownRecord;
	private Button buttonAdd;
	private Button delete;
	private Button buttonMoveUp;
	private Button buttonMoveDown;
	private MenuItem menuReaderChildDelimitedRecord;
	private MenuItem menuReaderChildPositionalRecord;
	private MenuItem menuButtonDelete;
	private MenuItem menuReaderDelimitedRecord;
	private MenuItem menuReaderPositionalRecord;
	private MenuItem menuButtonWriterManual;
	private MenuItem menuButtonWriterClassic;
	private MenuItem menuButtonMoveup;
	private MenuItem menuButtonMovedown;
	private AdfileReadDelimitedRecordDetail adfileReadDelimitedRecordDetail;
	private AdfileReadPositionalRecordDetail adfileReadPositionalRecordDetail;
	private WriteRecordDetail writeRecordDetail;
	/**
	 * Replaced by a new composite on every selection change, so any reference to an older instance
	 * points at a disposed widget.
	 */
	public Composite buttonComposite;
	TreeItem treeItem;
	public TreeViewer treeViewer;
	private FilesConfiguration filesConfiguration;
	private WorkingCopy workingCopy;
	private Set<EObject> errorObjectSet = new HashSet<EObject>();
	private TransactionalEditingDomain domain;
	private AdfileSchemaPage adfileSchemaPage;
	
	/**
	 * Button and menu captions share the same text; the child-record constants are used for
	 * buttons and items that add beneath a selected manual write record.
	 */
	public static final String ADD_READER_DELIMITED_RECORD_BUTTON_LABEL = "Add Input Delimited Record";
	public static final String ADD_READER_POSITIONAL_RECORD_BUTTON_LABEL = "Add Input Positional Record";
	
	public static final String ADD_READER_DELIMITED_RECORD_MENU_LABEL = "Add Input Delimited Record";
	public static final String ADD_READER_POSITIONAL_RECORD_MENU_LABEL = "Add Input Positional Record";
	public static final String ADD_OUTPUT_RECORD_MANUAL = "Add Output Record (Manual)";
	public static final String ADD_OUTPUT_CHIlD_RECORD_MANUAL = "Add Output Child Record (Manual)";
	public static final String ADD_OUTPUT_RECORD_CLASSIC = "Add Output Record (Classic)";
	public static final String ADD_OUTPUT_CHILD_RECORD_CLASSIC = "Add Output Child Record (Classic)";
	

	/**
	 * Label Provider
	 */
	public class TreeViewerLableProvider extends LabelProvider {

		/**
		 * Keyed by descriptor, so each distinct icon is created once, reused for every element
		 * that maps to it, and released in dispose.
		 */
		private Map<ImageDescriptor, Image> imageCache = new HashMap<ImageDescriptor, Image>();

		/**
		 * Chooses an icon by element type: delimited and positional read schemas and write schemas
		 * each have their own registry key, while attribute elements and anything unrecognised
		 * share one key.
		 */
		public Image getImage(Object element) {
			ImageDescriptor descriptor = null;
			if (element instanceof DelimitedReadSchema)
				descriptor = FilePluginDesignPlugin.getDefault().getImageRegistry().getDescriptor("IMG_READER_DELIMITED");
			else if (element instanceof PositionalReadSchema){
				descriptor = FilePluginDesignPlugin.getDefault().getImageRegistry().getDescriptor("IMG_READER_POSITINAL");
			}else if (element instanceof DelimitedReadAttributes){
				descriptor = FilePluginDesignPlugin.getDefault().getImageRegistry().getDescriptor("IMG_ATTRIBUTIES");
			}else if(element instanceof PositionalReadAttributes){
				descriptor = FilePluginDesignPlugin.getDefault().getImageRegistry().getDescriptor("IMG_ATTRIBUTIES");
			}else if (element instanceof WriteSchema){
				descriptor = FilePluginDesignPlugin.getDefault().getImageRegistry().getDescriptor("IMG_WRITE_DELIMITED_RECORD");
			}else if (element instanceof WriteAttributes){
				descriptor = FilePluginDesignPlugin.getDefault().getImageRegistry().getDescriptor("IMG_ATTRIBUTIES");
			}else{
				descriptor = FilePluginDesignPlugin.getDefault().getImageRegistry().getDescriptor("IMG_ATTRIBUTIES");
			}
			// Creates the image lazily on first use; later calls for the same descriptor return
			// the cached instance instead of allocating another OS image.
			Image image = imageCache.get(descriptor);
			if (image == null) {
				image = descriptor.createImage();
				imageCache.put(descriptor, image);
			}
			return image;
		}

		/**
		 * Read and write schemas show their name. Any other element, or any exception thrown while
		 * reading the name, shows the fixed text "INVALID_DATA" instead of failing the viewer.
		 */
		public String getText(Object element) {
			try{
				if(element instanceof ReadSchema) {
					ReadSchema entry = (ReadSchema)element;
					return entry.getName();
				} else if(element instanceof WriteSchema){
					WriteSchema entry = (WriteSchema)element;
					return entry.getName();
				} else {
					return "INVALID_DATA";
				}
			}catch(Exception e){
				return "INVALID_DATA";
			}
		}

		/**
		 * SWT images hold native resources that the garbage collector does not free, so every
		 * cached image is disposed here and the cache is emptied before the superclass cleans up.
		 */
		@Override
		public void dispose() {
			for (Image image : imageCache.values()) {
				if (image != null && !image.isDisposed()) {
					image.dispose();
				}
			}
			imageCache.clear();
			super.dispose();
		}

	}

	/**
	 * Content Provider
	 */
	public class TreeViewerContentProvider implements ITreeContentProvider {		
		/**
		 * Holds no state, so there is nothing to release; the model is re-read on each call.
		 */
		public void dispose() {			
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		/**
		 * The input must be a WorkingCopy whose root element is a NamedResource whose
		 * configuration is a FilesConfiguration, or one of the casts throws ClassCastException.
		 * The schema list is copied into an array, so the top level shows each schema in list
		 * order.
		 */
		public Object[] getElements(Object inputElement) {
			WorkingCopy workingCopy = (WorkingCopy)inputElement;
			NamedResource namedRes = (NamedResource)workingCopy.getRootElement();
			FilesConfiguration filesConfiguration = (FilesConfiguration)namedRes.getConfiguration();
			List list = filesConfiguration.getSchemaList();
			List<Object> schemas = new ArrayList<Object>();
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Object temp = it.next();
				schemas.add(temp);
			}
			return schemas.toArray();
		}

		/**
		 * Read and write schemas expose their child lists in order. Any other element returns
		 * null; hasChildren reports those elements as leaves.
		 */
		public Object[] getChildren(Object element) {	
			if(element instanceof ReadSchema){
				ReadSchema readSchema = (ReadSchema)element;
				List list = readSchema.getChildList();
				List<Object> attributeList = new ArrayList<Object>();
				Iterator it = list.iterator();
				while(it.hasNext()){
					Object temp = it.next();
					attributeList.add(temp);
				}
				return attributeList.toArray();
			}else if(element instanceof WriteSchema){
				WriteSchema writeSchema = (WriteSchema)element;
				List list = writeSchema.getChildList();
				List<Object> attributeList = new ArrayList<Object>();
				Iterator it = list.iterator();
				while(it.hasNext()){
					Object temp = it.next();
					attributeList.add(temp);
				}
				return attributeList.toArray();
			}
			return null;
		}

		/**
		 * Every element must be an EObject. The parent is its EMF container, so a top-level schema
		 * reports the FilesConfiguration, not the working copy given as input.
		 */
		public Object getParent(Object element) {
			EObject eObject = (EObject)element;
			return eObject.eContainer();
		}

		/**
		 * Mirrors getChildren: only read and write schemas with at least one child are expandable.
		 */
		public boolean hasChildren(Object element) {
			if(element instanceof ReadSchema){
				if(((ReadSchema)element).getChildList().size()>0){
					return true;
				}else{
					return false;
				}
			}else if(element instanceof WriteSchema){
				if(((WriteSchema)element).getChildList().size()>0){
					return true;
				}else{
					return false;
				}
			}
			return false;
		}
	}
	
	
	/**
	 * The detail pages are created here, before any widgets exist, so that registerPages can hand
	 * them to the details part. The form page must be an AdfileSchemaPage, or the last cast throws
	 * ClassCastException.
	 */
	public AdfileSchemaMasterDetailsBlock(FormPage formPage){
		this.page = formPage;
		this.workingCopy = formPage.getEditor().getAdapter(WorkingCopy.class);
		adfileReadDelimitedRecordDetail = new AdfileReadDelimitedRecordDetail(this);
		adfileReadPositionalRecordDetail = new AdfileReadPositionalRecordDetail(this);
		writeRecordDetail = new WriteRecordDetail(this);
		this.adfileSchemaPage = (AdfileSchemaPage)formPage;
	}	
	 
	/**
	 * Does nothing until the page has a managed form, so calling it early builds no widgets.
	 */
	public void createContent(){
		if (adfileSchemaPage.getManagedForm() != null) {
			createContent(adfileSchemaPage.getManagedForm());
		}
	}
	/**
	 * MasterDetailsBlock.createContent creates sashForm, calls createMasterPart, registerPages and
	 * createToolBarActions, and only afterwards can the weights be set. disableXsdButtons then
	 * runs once over the controls that now exist.
	 */
	public void createContent(IManagedForm managedForm){

		ScrolledForm form = managedForm.getForm();		
		createContent(managedForm, form.getBody());
		// The weights are relative. With 38 and 62, the master tree gets about 38 percent of the
		// sash and the details page about 62 percent.
		this.sashForm.setWeights(new int[]{38,62});	
		disableXsdButtons();
	}

	@Override
	protected void createMasterPart(final IManagedForm managedForm, Composite parent) {
		toolkit = managedForm.getToolkit();		
		Section sctSchemaEditorSection = toolkit.createSection(parent, Section.TITLE_BAR|Section.EXPANDED);
		sctSchemaEditorSection.setText("File Schemas"); 
		schemaEditorComposite = toolkit.createComposite(sctSchemaEditorSection, SWT.NONE);
		toolkit.paintBordersFor(schemaEditorComposite);
		sctSchemaEditorSection.setClient(schemaEditorComposite);
		sctSchemaEditorSection.marginHeight = 10;
		sctSchemaEditorSection.marginWidth = 5;
		GridLayout gl_composite_1 = new GridLayout(2, false);		
		schemaEditorComposite.setLayout(gl_composite_1); 
	
		//Add SectionPart		
		 final SectionPart spart = new SectionPart(sctSchemaEditorSection);
		 managedForm.addPart(spart);
		 
		 final Composite treeComposite = new Composite(schemaEditorComposite,SWT.NONE);
		// A small width hint keeps the tree's preferred size from widening the first column; the
		// tree still fills the cell because it grabs excess space.
		GridData gd_treeComposite = new GridData(SWT.FILL,SWT.FILL,true,true,1,2);
		gd_treeComposite.widthHint = 10;
		treeComposite.setLayoutData(gd_treeComposite);		
		// TreeColumnLayout expects the tree to be the only child of this composite, which is why
		// the tree gets its own wrapper composite.
		TreeColumnLayout treeLayout = new TreeColumnLayout();
		treeComposite.setLayout(treeLayout);			
			
		this.buttonComposite = toolkit.createComposite(schemaEditorComposite, SWT.NONE);
	
		GridLayout gl_composite_2 = new GridLayout(1,false);
		buttonComposite.setLayout(gl_composite_2);
		// With flag true, only the four root "add" buttons are made; child-record and delete
		// buttons are left out until something is selected.
		createButton(buttonComposite,true,false);			
		
		
		treeViewer = new TreeViewer(treeComposite, SWT.BORDER);	
		 		 
		treeViewer.setContentProvider(new TreeViewerContentProvider());
		treeViewer.setLabelProvider(new TreeViewerLableProvider());	
		// The working copy becomes the input object that getElements receives.
		treeViewer.setInput(workingCopy);		
		 		 
	
		// Rebuilds the button column and the menu for the selected element. Positional and
		// delimited read schemas get the child/delete set. A write schema gets delete, an
		// add-child control when its type is "WRITE_MANUAL", and move controls only when it is
		// nested inside another write schema. Other elements, such as attributes, leave the
		// current controls as they are. With several items selected, each matching item triggers a
		// rebuild, so the last one wins.
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				ISelection selection = treeViewer.getSelection();			 	
				if (selection instanceof IStructuredSelection) {
					IStructuredSelection structuredSelection = (IStructuredSelection)selection;				 		  
					Iterator<?> iterator = structuredSelection.iterator();			 		
					while (iterator.hasNext()) {
						Object object = iterator.next();
						if(object instanceof PositionalReadSchema){
							// The old column is disposed before the new one is created, so the new
							// composite becomes the second child and lands in the grid's second
							// column. layout() is then needed for it to get a size.
							buttonComposite.dispose();
							buttonComposite = toolkit.createComposite(schemaEditorComposite, SWT.NONE);	
							GridLayout gl_composite_2 = new GridLayout(1,false);
							buttonComposite.setLayout(gl_composite_2);
							createAttributeButton(buttonComposite);							
							schemaEditorComposite.layout();
							// Must run after createAttributeButton, because its menu items capture
							// the child and delete button fields that call has just reassigned.
							createChildMenu(treeViewer.getTree());
						}else if(object instanceof DelimitedReadSchema){
							buttonComposite.dispose();
							buttonComposite = toolkit.createComposite(schemaEditorComposite, SWT.NONE);	
							GridLayout gl_composite_2 = new GridLayout(1,false);
							buttonComposite.setLayout(gl_composite_2);
							createAttributeButton(buttonComposite);
							schemaEditorComposite.layout();
							createChildMenu(treeViewer.getTree());
						}else if(object instanceof WriteSchema){
							WriteSchema writeSchema = (WriteSchema)object;
							Object objectParent = writeSchema.eContainer();
							// A write schema held directly by the configuration is a root record
							// and gets no move controls. One held by another write schema is a
							// child and can be reordered among its siblings.
							if(objectParent instanceof FilesConfiguration){
								buttonComposite.dispose();
								buttonComposite = toolkit.createComposite(schemaEditorComposite, SWT.NONE);	
								GridLayout gl_composite_2 = new GridLayout(1,false);
								buttonComposite.setLayout(gl_composite_2);	
								if(writeSchema.getSchemaType().equals("WRITE_MANUAL")){
									createManualWriterRecordButton(buttonComposite);
								}
								createDeleteButton(buttonComposite, writeSchema);
								schemaEditorComposite.layout();
								createWriterAttributeMenu(treeViewer.getTree(), writeSchema, true);
							}else if(objectParent instanceof WriteSchema){
								buttonComposite.dispose();
								buttonComposite = toolkit.createComposite(schemaEditorComposite, SWT.NONE);	
								GridLayout gl_composite_2 = new GridLayout(1,false);
								buttonComposite.setLayout(gl_composite_2);								
								if(writeSchema.getSchemaType().equals("WRITE_MANUAL")){
									createManualWriterRecordButton(buttonComposite);
								}
								createDeleteButton(buttonComposite, writeSchema);
								createMoveupdownButton(buttonComposite, writeSchema);
								schemaEditorComposite.layout();								
								createWriterAttributeMenu(treeViewer.getTree(), writeSchema, false);
							}
						}
					}
				// Clicking empty space, clearing the selection or clearing all contents leads
				// here. The root button set and the root menu are restored, and the tree is
				// refreshed.
				if (selection.isEmpty()) {
					buttonComposite.dispose();
					buttonComposite = toolkit.createComposite(schemaEditorComposite, SWT.NONE);	
					GridLayout gl_composite_2 = new GridLayout(1,false);
					buttonComposite.setLayout(gl_composite_2);
					createButton(buttonComposite,true,false);	
					createMenu(treeViewer.getTree(), true,false);
					schemaEditorComposite.layout();
					treeViewer.refresh();
				}
			}				 		
			// Runs after the controls are rebuilt, for every change including an empty selection,
			// so the details part switches to the page for the new selection or shows none.
			managedForm.fireSelectionChanged(spart, event.getSelection());
			}			
			
		});	
		
		// A mouse-down on an area with no tree item clears the selection explicitly, which drives
		// the empty-selection branch above.
		treeViewer.getTree().addListener(SWT.MouseDown, new Listener() {
			public void handleEvent(Event event) {
				Point point = new Point(event.x, event.y);
				TreeItem item = treeViewer.getTree().getItem(point);
				if (item == null) {
					treeViewer.setSelection(new StructuredSelection());
				}
			}
		});
		toolkit.adapt(treeComposite);
		toolkit.paintBordersFor(treeComposite);
		// Installs the root menu to match the initial root buttons before any selection is made.
		createMenu(treeViewer.getTree(), true,false);	
		
	}

	/**
	 * Called from registerPages, after the pages exist, so the first top-level schema's details
	 * show when the editor opens. Setting the selection fires the listener above, which also
	 * rebuilds the buttons for that item. An empty tree leaves nothing selected.
	 */
	private void selectFirstElement() {
		Tree tree = this.treeViewer.getTree();
		TreeItem[] items = tree.getItems();
		if (items.length == 0) {
			return;
		}
		TreeItem firstItem = items[0]; 
		Object obj = firstItem.getData();
		treeViewer.setSelection(new StructuredSelection(obj));
	}

	/**
	 * Registers the pages
	 */
	@Override
	protected void registerPages(DetailsPart detailsPart) {
		 
		// Pages are keyed by the concrete Impl classes because DetailsPart matches on the selected
		// object's runtime class. Attribute elements, or any other class, therefore get no details
		// page.
		detailsPart.registerPage(DelimitedReadSchemaImpl.class,  adfileReadDelimitedRecordDetail); 
		detailsPart.registerPage(PositionalReadSchemaImpl.class, adfileReadPositionalRecordDetail); 
		detailsPart.registerPage(WriteSchemaImpl.class, writeRecordDetail);
		selectFirstElement();
	}

	/**
	 * Creates the toolbar actions
	 */
	@Override
	protected void createToolBarActions(IManagedForm managedForm) {
		// Adds two radio actions that switch the sash between horizontal and vertical orientation.
		// Each reflows the form so the new arrangement is laid out at once. The horizontal action
		// starts checked, matching the sash's default orientation.
		final ScrolledForm form = managedForm.getForm();

		Action haction = new Action("hor", Action.AS_RADIO_BUTTON) { //$NON-NLS-1$
			public void run() {
				sashForm.setOrientation(SWT.HORIZONTAL);
				form.reflow(true);
			}
		};
		haction.setChecked(true);
		haction.setToolTipText("Top-Down");		
		haction.setImageDescriptor(FilePluginDesignPlugin.getDefault().getImageRegistry().getDescriptor("IMG_HORIZONTAL"));
		Action vaction = new Action("ver", Action.AS_RADIO_BUTTON) { //$NON-NLS-1$
			public void run() {
				sashForm.setOrientation(SWT.VERTICAL);
				form.reflow(true);
			}
		};
		vaction.setChecked(false);
		vaction.setToolTipText("Left-Right");		
		vaction.setImageDescriptor(FilePluginDesignPlugin.getDefault().getImageRegistry().getDescriptor("IMG_VERTICAL"));
		form.getToolBarManager().add(haction);
		form.getToolBarManager().add(vaction);
	}
	
	
	/**
	 * Builds a four-item menu whose items capture the current values of buttonAdd, delete,
	 * buttonMoveUp and buttonMoveDown. The tree's previous menu is replaced but not disposed here.
	 */
	private void createAttributeMenu(Control tree, Object object) {
		Menu menu = new Menu(tree);
		tree.setMenu(menu);

		MenuItem menuButtonAdd = new MenuItem(menu, SWT.NONE);
		menuButtonAdd.addSelectionListener(new ButtonSelectionAdapter(buttonAdd));
		menuButtonAdd.setText("Add");

		MenuItem menuDelete = new MenuItem(menu, SWT.NONE);
		menuDelete.addSelectionListener(new ButtonSelectionAdapter(delete));
		menuDelete.setText("Delete");

		MenuItem menuButtonMoveUp = new MenuItem(menu, SWT.NONE);
		menuButtonMoveUp.addSelectionListener(new ButtonSelectionAdapter(buttonMoveUp));
		menuButtonMoveUp.setText("Up");

		MenuItem menuButtonMoveDown = new MenuItem(menu, SWT.NONE);
		menuButtonMoveDown.addSelectionListener(new ButtonSelectionAdapter(buttonMoveDown));
		menuButtonMoveDown.setText("Down");
	}
	
		
	/**
	 * The new menu is installed before the old one is disposed, so the tree never holds a disposed
	 * menu. The items route to the child-record and delete buttons built by createAttributeButton.
	 */
	private void createChildMenu(Control tree) {
		Menu oldMenu = tree.getMenu();
		Menu menu = new Menu(tree);
		tree.setMenu(menu);
		if (oldMenu != null && !oldMenu.isDisposed()) {
			oldMenu.dispose();
		}

		menuReaderChildDelimitedRecord = new MenuItem(menu, SWT.NONE);
		menuReaderChildDelimitedRecord.addSelectionListener(new ButtonSelectionAdapter(buttonAddReaderChildDelimitedRecord));
		menuReaderChildDelimitedRecord.setText("Add Child Delimited Record");

		menuReaderChildPositionalRecord = new MenuItem(menu, SWT.NONE);
		menuReaderChildPositionalRecord.addSelectionListener(new ButtonSelectionAdapter(buttonAddReaderChildPositionalRecord));
		menuReaderChildPositionalRecord.setText("Add Child Positional Record");

		menuButtonDelete = new MenuItem(menu, SWT.NONE);
		menuButtonDelete.addSelectionListener(new ButtonSelectionAdapter(buttonDelete));
		menuButtonDelete.setText("Delete");		 
		// In upload mode all three items stay visible but disabled.
		if(((FilesConfiguration)((NamedResource)workingCopy.getRootElement()).getConfiguration()).isUploadMode()){
			menuReaderChildDelimitedRecord.setEnabled(false);
			menuReaderChildPositionalRecord.setEnabled(false);
			menuButtonDelete.setEnabled(false);

		}
	}
	   
	/**
	 * Adds the manual add-child item only when the flag is false; the delete item is always added
	 * and is stored in menuButtonDelete.
	 */
	private void createRootWriterMenu(Control tree, boolean bIsClassicOrManual) {
		Menu menu = new Menu(tree);
		tree.setMenu(menu);
 		if(!bIsClassicOrManual){
 			MenuItem menuButtonWriterManual = new MenuItem(menu, SWT.NONE);
 			menuButtonWriterManual.addSelectionListener(new ButtonSelectionAdapter(buttonAddManualWriterRecord));
 			menuButtonWriterManual.setText(ADD_OUTPUT_CHIlD_RECORD_MANUAL);
	 	}
		menuButtonDelete = new MenuItem(menu, SWT.NONE);
		menuButtonDelete.addSelectionListener(new ButtonSelectionAdapter(buttonDelete));
		menuButtonDelete.setText("Delete");
	}
   	
	/**
	 * Builds the root menu. Its add items run their actions directly, unlike the child items,
	 * which go through buttons. With flag false it appends child items (unless isWriter) and a
	 * delete item bound to the current button fields. Each call in this class passes true, so only
	 * the root items are built.
	 */
	private void createMenu(final Control tree, Boolean flag, Boolean isWriter) { 
		Menu oldMenu = tree.getMenu();
		Menu menu = new Menu(tree);
		tree.setMenu(menu);
		if (oldMenu != null && !oldMenu.isDisposed()) {
			oldMenu.dispose();
		}

		menuReaderDelimitedRecord = new MenuItem(menu, SWT.NONE);
		menuReaderDelimitedRecord.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				(new AddReaderDelimitedRecordAction(workingCopy, "ReadDelimitedRecord", treeViewer)).run();
				treeViewer.refresh();
			}
		});
		menuReaderDelimitedRecord.setText(ADD_READER_DELIMITED_RECORD_MENU_LABEL);

		menuReaderPositionalRecord = new MenuItem(menu, SWT.NONE);
		menuReaderPositionalRecord.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {				
				(new AddReaderPositionalRecordAction(workingCopy, "ReadPositionalRecord", treeViewer)).run();
				treeViewer.refresh();
			}			
		});
		menuReaderPositionalRecord.setText(ADD_READER_POSITIONAL_RECORD_MENU_LABEL);

		
		menuButtonWriterClassic = new MenuItem(menu, SWT.NONE);
		menuButtonWriterClassic.setText(ADD_OUTPUT_RECORD_CLASSIC);
		menuButtonWriterClassic.setEnabled(true);
		menuButtonWriterClassic.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The classic writer item opens the schema dialog with the tree's shell as its
				// parent.
				handleWriteClassicClick(tree.getShell());
			}
		});

		menuButtonWriterManual = new MenuItem(menu, SWT.NONE);		

		menuButtonWriterManual.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				(new AddWriterRecordManualAction(workingCopy, "OutputRecord", treeViewer)).run();
				treeViewer.refresh();
			}
		});
		menuButtonWriterManual.setText(ADD_OUTPUT_RECORD_MANUAL);
		
		// Upload mode disables the four root add items; the optional items below check it again on
		// their own.
		if(((FilesConfiguration)((NamedResource)workingCopy.getRootElement()).getConfiguration()).isUploadMode()){
			menuReaderDelimitedRecord.setEnabled(false);
			menuReaderPositionalRecord.setEnabled(false);
			menuButtonWriterManual.setEnabled(false);
			menuButtonWriterClassic.setEnabled(false);
		}
		
		if(!flag){
			if(!isWriter){
				menuReaderChildDelimitedRecord = new MenuItem(menu, SWT.NONE);
				menuReaderChildDelimitedRecord.addSelectionListener(new ButtonSelectionAdapter(buttonAddReaderChildDelimitedRecord));
				menuReaderChildDelimitedRecord.setText("Add Child Delimited Record");
	
				menuReaderChildPositionalRecord = new MenuItem(menu, SWT.NONE);
				menuReaderChildPositionalRecord.addSelectionListener(new ButtonSelectionAdapter(buttonAddReaderChildPositionalRecord));
				menuReaderChildPositionalRecord.setText("Add Child Positional Record");

				if(((FilesConfiguration)((NamedResource)workingCopy.getRootElement()).getConfiguration()).isUploadMode()){
					menuReaderChildDelimitedRecord.setEnabled(false);
					menuReaderChildPositionalRecord.setEnabled(false);
				}
			}
			 
			menuButtonDelete = new MenuItem(menu, SWT.NONE);			
			menuButtonDelete.addSelectionListener(new ButtonSelectionAdapter(buttonDelete));
			menuButtonDelete.setText("Delete");
			if(((FilesConfiguration)((NamedResource)workingCopy.getRootElement()).getConfiguration()).isUploadMode()){
				menuButtonDelete.setEnabled(false);
			}
		}
	}
   
	
	/**
	 * Builds the context menu for a selected write record. A manual record gets an add-child item,
	 * and every record gets delete. Move items are added only for a nested record, enabled by its
	 * position among its siblings; for example, in a child list of three, index 0 disables "Move
	 * up" and index 2 disables "Move down". An only child has both disabled.
	 */
	public void createWriterAttributeMenu(Control tree, WriteSchema writeSchema, boolean isRootWriteSchema){ 
		Menu oldMenu = tree.getMenu();
		Menu menu = new Menu(tree);
		tree.setMenu(menu);
		if (oldMenu != null && !oldMenu.isDisposed()) {
			oldMenu.dispose();
		}
		if(writeSchema.getSchemaType().equals("WRITE_MANUAL")){
			MenuItem menuButtonWriterManual = new MenuItem(menu, SWT.NONE);
			menuButtonWriterManual.addSelectionListener(new ButtonSelectionAdapter(buttonAddManualWriterRecord));
			menuButtonWriterManual.setText(ADD_OUTPUT_CHIlD_RECORD_MANUAL); 
		}
		
		MenuItem menuButtonDeltete = new MenuItem(menu, SWT.NONE);		
		menuButtonDeltete.addSelectionListener(new ButtonSelectionAdapter(buttonDelete));
		menuButtonDeltete.setText("Delete");		 
		
		if(!isRootWriteSchema){
			menuButtonMoveup = new MenuItem(menu, SWT.NONE);		
			menuButtonMoveup.setText("Move up");
			menuButtonMoveup.addSelectionListener(new ButtonSelectionAdapter(buttonMoveUpRecord));
			
			menuButtonMovedown = new MenuItem(menu, SWT.NONE);
			menuButtonMovedown.setText("Move down");
			menuButtonMovedown.addSelectionListener(new ButtonSelectionAdapter(buttonMoveDownRecord));
			// The caller passes false only when the container is a WriteSchema, so this cast
			// holds.
			WriteSchema parentWriteSchema = (WriteSchema)writeSchema.eContainer();
			List<WriteSchema> childList = parentWriteSchema.getChildList();
			int index = childList.indexOf(writeSchema);			
			if(index == 0)
				menuButtonMoveup.setEnabled(false);
			if(index == childList.size()-1)
				menuButtonMovedown.setEnabled(false);
			if(childList.size() == 1){
				menuButtonMoveup.setEnabled(false);
				menuButtonMovedown.setEnabled(false);
			}
		}
		// Upload mode disables every item built above, whatever kind of record is selected.
		if(((FilesConfiguration)((NamedResource)workingCopy.getRootElement()).getConfiguration()).isUploadMode()){
			for(MenuItem item : menu.getItems()){
				item.setEnabled(false);
			}
		}
	}
   
	
	public void createWriterAttributeButton(Composite composite){
		
	}
	
	/**
	 * Adds a child record under the selected manual write record through the action, using
	 * "ChildOutputRecord" as the name argument, then refreshes the tree.
	 */
	public void createManualWriterRecordButton(Composite composite){
		buttonAddManualWriterRecord = new Button(composite, SWT.NONE);
		buttonAddManualWriterRecord.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				(new AddWriterRecordManualAction(workingCopy, "ChildOutputRecord", treeViewer)).run();
				treeViewer.refresh();
			}
		});
		buttonAddManualWriterRecord.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false, 1, 1));
		toolkit.adapt(buttonAddManualWriterRecord, true, true);		
		buttonAddManualWriterRecord.setText(ADD_OUTPUT_CHIlD_RECORD_MANUAL);
		if(((FilesConfiguration)((NamedResource)workingCopy.getRootElement()).getConfiguration()).isUploadMode()){
			buttonAddManualWriterRecord.setEnabled(false);
		}
	}
		
	/**
	 * The handlers capture writeSchema, and because the buttons are rebuilt on each selection they
	 * always act on the record that was selected when they were made. Enablement follows the same
	 * index rules as the move items in createWriterAttributeMenu, and upload mode disables both
	 * buttons.
	 */
	public void createMoveupdownButton(Composite composite, final WriteSchema writeSchema){
		
		buttonMoveUpRecord = new Button(composite, SWT.NONE);
		buttonMoveUpRecord.setText("Move up");
		buttonMoveUpRecord.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				(new MoveUpWriterRecordAction(workingCopy, writeSchema, treeViewer)).run();
				treeViewer.refresh();				
			}
		});		
		buttonMoveUpRecord.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false, 1, 1));		 
		toolkit.adapt(buttonMoveUpRecord, true, true);
		
		buttonMoveDownRecord = new Button(composite, SWT.NONE);
		buttonMoveDownRecord.setText("Move down");
		buttonMoveDownRecord.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				(new MoveDownWriterRecordAction(workingCopy, writeSchema, treeViewer)).run();
				treeViewer.refresh();
			}
		});
		
		buttonMoveDownRecord.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false, 1, 1));		
		toolkit.adapt(buttonMoveDownRecord, true, true);
		WriteSchema parentWriteSchema = (WriteSchema)writeSchema.eContainer();
		List<WriteSchema> childList = parentWriteSchema.getChildList();
		int index = childList.indexOf(writeSchema);			
		if(index == 0)
			buttonMoveUpRecord.setEnabled(false);
		if(index == childList.size()-1)
			buttonMoveDownRecord.setEnabled(false);
		if(childList.size() == 1){
			buttonMoveUpRecord.setEnabled(false);
			buttonMoveDownRecord.setEnabled(false);
		}
		if(((FilesConfiguration)((NamedResource)workingCopy.getRootElement()).getConfiguration()).isUploadMode()){
			buttonMoveUpRecord.setEnabled(false);
			buttonMoveDownRecord.setEnabled(false);
		}
	}
	
	/**
	 * Enablement is decided once at creation; the button is rebuilt on the next selection rather
	 * than updated when upload mode changes.
	 */
	public void createDeleteButton(Composite composite, final WriteSchema writeSchema){
		buttonDelete = new Button(composite, SWT.NONE);
		buttonDelete.setText("Delete");
		if(((FilesConfiguration)((NamedResource)workingCopy.getRootElement()).getConfiguration()).isUploadMode()){
			buttonDelete.setEnabled(false);
		}
		buttonDelete.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				(new DeleteAttributeAction(workingCopy, treeViewer)).run();
				treeViewer.refresh();
			}
		});
		buttonDelete.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false, 1, 1));		
		toolkit.adapt(buttonDelete, true, true);		
	}
	
	/**
	 * Builds the root button set: add delimited or positional read records, and add a classic or
	 * manual output record. flag false appends child and delete buttons, omitting the child ones
	 * when isWriter is true. Each call in this class passes true.
	 */
	public void createButton(Composite composite, Boolean flag, Boolean isWriter) {

		buttonAddReaderDelimitedRecord = new Button(composite, SWT.NONE);
		buttonAddReaderDelimitedRecord.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				(new AddReaderDelimitedRecordAction(workingCopy, "ReadDelimitedRecord", treeViewer)).run();
				treeViewer.refresh();
			}
		});
		buttonAddReaderDelimitedRecord.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false, 1, 1));
		toolkit.adapt(buttonAddReaderDelimitedRecord, true, true);		
		buttonAddReaderDelimitedRecord.setText(ADD_READER_DELIMITED_RECORD_BUTTON_LABEL);

		buttonAddReaderPositionalRecord = new Button(composite, SWT.NONE);
		buttonAddReaderPositionalRecord.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				(new AddReaderPositionalRecordAction(workingCopy, "ReadPositionalRecord", treeViewer)).run();
				treeViewer.refresh();
			}
		});
		buttonAddReaderPositionalRecord.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false, 1, 1));
		toolkit.adapt(buttonAddReaderPositionalRecord, true, true);		
		buttonAddReaderPositionalRecord.setText(ADD_READER_POSITIONAL_RECORD_BUTTON_LABEL);
		
		buttonWriterClassic = new Button(composite, SWT.NONE);
		buttonWriterClassic.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false, 1, 1));
		toolkit.adapt(buttonWriterClassic, true, true);		
		buttonWriterClassic.setText(ADD_OUTPUT_RECORD_CLASSIC);
		buttonWriterClassic.setEnabled(true);
		buttonWriterClassic.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {				
				handleWriteClassicClick(composite.getShell());
			}
		});
		
		buttonAddManualWriterRecord = new Button(composite, SWT.NONE);
		buttonAddManualWriterRecord.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				(new AddWriterRecordManualAction(workingCopy, "OutputRecord", treeViewer)).run();
			}
		});
		buttonAddManualWriterRecord.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false, 1, 1));
		toolkit.adapt(buttonAddManualWriterRecord, true, true);		
		buttonAddManualWriterRecord.setText(ADD_OUTPUT_RECORD_MANUAL);
		// Upload mode disables all four root buttons; the classic button's earlier
		// setEnabled(true) is overridden here.
		if(((FilesConfiguration)((NamedResource)workingCopy.getRootElement()).getConfiguration()).isUploadMode()){
			buttonAddReaderDelimitedRecord.setEnabled(false);
			buttonAddReaderPositionalRecord.setEnabled(false);
			buttonAddManualWriterRecord.setEnabled(false);
			buttonWriterClassic.setEnabled(false);
		}
			
		if(!flag){
			if(!isWriter){
				buttonAddReaderChildDelimitedRecord = new Button(composite, SWT.NONE);
				buttonAddReaderChildDelimitedRecord.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						(new AddReadChildDelimitedRecordAction(workingCopy, "ReadDelimitedRecord", treeViewer)).run();
						treeViewer.refresh();
					}
				});
				buttonAddReaderChildDelimitedRecord.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false, 1, 1));
				toolkit.adapt(buttonAddReaderChildDelimitedRecord, true, true);		
				buttonAddReaderChildDelimitedRecord.setText("Add Child Delimited Record");
					
				buttonAddReaderChildPositionalRecord = new Button(composite, SWT.NONE);
				buttonAddReaderChildPositionalRecord.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						(new AddReaderChildPositionalRecordAction(workingCopy, "ReadChildPositionalRecord", treeViewer)).run();
					}
				});
				buttonAddReaderChildPositionalRecord.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false, 1, 1));
				toolkit.adapt(buttonAddReaderChildPositionalRecord, true, true);		
				buttonAddReaderChildPositionalRecord.setText("Add Child Positional Record");
				if(((FilesConfiguration)((NamedResource)workingCopy.getRootElement()).getConfiguration()).isUploadMode()){
					buttonAddReaderChildDelimitedRecord.setEnabled(false);
					buttonAddReaderChildPositionalRecord.setEnabled(false);
				}
			}
			buttonDelete = new Button(composite, SWT.NONE);
			buttonDelete.setText("Delete");
			buttonDelete.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					(new DeleteAttributeAction(workingCopy, treeViewer)).run();
					treeViewer.refresh();
				}
			});
			buttonDelete.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false, 1, 1));		
			toolkit.adapt(buttonDelete, true, true);
			
			if(((FilesConfiguration)((NamedResource)workingCopy.getRootElement()).getConfiguration()).isUploadMode()){
				buttonDelete.setEnabled(false);
			}
		}
		// Lays out the composite so the new buttons get a size even when they are added after the
		// composite was first shown.
		composite.layout();
	}
 
	
	/**
	 * The working copy must have at least one Eclipse resource, and the first one must be an
	 * IFile. Its project's path is passed to ResourceUtil, whose loaded resource set is returned.
	 */
	private ResourceSet loadResource() {
		IFile file = (IFile) workingCopy.getEclipseResources().get(0);
		IPath folderPath = file.getProject().getFullPath();
		ResourceUtil resourceUtil = new ResourceUtil();
		resourceUtil.loadResources(folderPath);
		return resourceUtil.getResourceSet();
	}
	
	/**
	 * The picker is built on a new parentless Shell and given an initial filter pattern; opening
	 * it is left to the caller.
	 */
	public static AdfilesSchemaPicker createPartPicker(WorkingCopy workingCopy, ResourceSet resourceSet){
		AdfilesSchemaPicker rDlg =  new AdfilesSchemaPicker(workingCopy, new Shell(), resourceSet);
		rDlg.setInitialPattern("?"); //$NON-NLS-1$
		return rDlg;		
	}
	
	
	/**
	 * The button set shown for a selected read schema. The fields are reassigned here so that
	 * createChildMenu, called right after, binds its items to these new buttons. Upload mode
	 * disables all three.
	 */
	private void createAttributeButton(Composite composite) {
		buttonAddReaderChildDelimitedRecord = new Button(composite, SWT.NONE);
		buttonAddReaderChildDelimitedRecord.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				(new AddReadChildDelimitedRecordAction(workingCopy, "ReadDelimitedRecord", treeViewer)).run();
				treeViewer.refresh();
			}
		});
		buttonAddReaderChildDelimitedRecord.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false, 1, 1));
		toolkit.adapt(buttonAddReaderChildDelimitedRecord, true, true);
		buttonAddReaderChildDelimitedRecord.setText("Add Child Delimited Record");

		buttonAddReaderChildPositionalRecord = new Button(composite, SWT.NONE);
		buttonAddReaderChildPositionalRecord.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				(new AddReaderChildPositionalRecordAction(workingCopy, "ReadChildPositionalRecord", treeViewer)).run();
			}
		});
		buttonAddReaderChildPositionalRecord.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false, 1, 1));
		toolkit.adapt(buttonAddReaderChildPositionalRecord, true, true);
		buttonAddReaderChildPositionalRecord.setText("Add Child Positional Record");
		
		buttonDelete = new Button(composite, SWT.NONE);
		buttonDelete.setText("Delete");
		buttonDelete.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				(new DeleteAttributeAction(workingCopy, treeViewer)).run();
				treeViewer.refresh();
			}
		});
		buttonDelete.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false, 1, 1));
		toolkit.adapt(buttonDelete, true, true);
		if(((FilesConfiguration)((NamedResource)workingCopy.getRootElement()).getConfiguration()).isUploadMode()){
			buttonAddReaderChildDelimitedRecord.setEnabled(false);
			buttonAddReaderChildPositionalRecord.setEnabled(false);
			buttonDelete.setEnabled(false);
		}
	}
	
	public  FormPage getPage() {
		return page;
	}

	public  void setPage(FormPage page) {
		this.page = page;
	}

	/**
	 * Delete the validation problems from object
	 * @param object
	 */
	public void deleteValidationProblems(EObject object){
		
		// The validation service takes a collection, so the single object is wrapped in a set.
		HashSet<EObject> collection = new HashSet<EObject>();
		 collection.add(object);
		 
		 Collection<com.tibco.amf.sca.model.validation.service.LiveValidationService.Problem> problems = com.tibco.amf.sca.model.validation.service.LiveValidationService.getInstance().getValidationProblems(collection);
		 
		 for (com.tibco.amf.sca.model.validation.service.LiveValidationService.Problem pb: problems)
		 {
       			// A failure to delete one marker is printed and the loop continues, so the
       			// remaining problems are still removed.
       			try {
					pb.getMarker().delete();
				} catch (CoreException e) {
					
					e.printStackTrace();
				}
		 }
	}

	public TreeViewer getTreeViewer(){
		return this.treeViewer;
	}
	
	public AdfileSchemaPage getAdfileSchemaPage() {
		return adfileSchemaPage;
	}

	/**
	 * sashForm exists only after createContent, so calls made before then do nothing.
	 */
	public void hideFileSchemaEditor(){		
		if(sashForm!=null){
			sashForm.setVisible(false);
		}
	}
	     
	public void makeFileSchemaEditorVisible(){
		if(sashForm!=null){
			sashForm.setVisible(true);		
		}
	}

	/**
	 * Removes every schema inside a RecordingCommand on the working copy's editing domain, so the
	 * change runs as an EMF transaction and is recorded on the command stack. The editing domain
	 * must be a TransactionalEditingDomain. Clearing the selection before the refresh drives the
	 * empty-selection branch, so no buttons or details page refer to removed records.
	 */
	public void clearAllContents(){
	 
		TransactionalEditingDomain ed =((TransactionalEditingDomain)this.workingCopy.getEditingDomain());
		RecordingCommand cmd = new RecordingCommand(ed){
			@Override
			protected void doExecute() {
				NamedResource nr = (NamedResource)AdfileSchemaMasterDetailsBlock.this.workingCopy.getRootElement();
				FilesConfiguration filesConfiguration = (FilesConfiguration)nr.getConfiguration();
				filesConfiguration.getSchemaList().clear();				
			}};
			ed.getCommandStack().execute(cmd);
			if(this.treeViewer!=null){
				this.treeViewer.setSelection(new StructuredSelection());
				this.treeViewer.refresh();
	}
	}
	
	 public void disableXsdButtons(){
		 // Upload mode is read from the configuration on each call rather than cached.
		 boolean value = ((FilesConfiguration)((NamedResource)workingCopy.getRootElement()).getConfiguration()).isUploadMode();
		if(value){
			// Every field is checked for null and disposal because a control may never have been
			// built or may belong to a button column or menu already replaced. Write-record
			// controls are handled when they are created.
			if(buttonAddReaderChildDelimitedRecord!=null&&!buttonAddReaderChildDelimitedRecord.isDisposed()){	
				buttonAddReaderChildDelimitedRecord.setEnabled(false);
			}
			if(buttonDelete!=null&&!buttonDelete.isDisposed()){		
				buttonDelete.setEnabled(false);
			}
			if(menuReaderChildDelimitedRecord!=null&&!menuReaderChildDelimitedRecord.isDisposed()){
				menuReaderChildDelimitedRecord.setEnabled(false);
			}
			if(menuButtonDelete!=null&&!menuButtonDelete.isDisposed()){
				menuButtonDelete.setEnabled(false);
			}
			if(buttonAddReaderDelimitedRecord!=null&&!buttonAddReaderDelimitedRecord.isDisposed()){		
				buttonAddReaderDelimitedRecord.setEnabled(false);
			}
			if(menuReaderDelimitedRecord!=null&&!menuReaderDelimitedRecord.isDisposed()){
				menuReaderDelimitedRecord.setEnabled(false);
			}
			if(menuReaderChildPositionalRecord!=null&&!menuReaderChildPositionalRecord.isDisposed()){
				menuReaderChildPositionalRecord.setEnabled(false);
			}
			if(menuReaderPositionalRecord!=null&&!menuReaderPositionalRecord.isDisposed()){		
				menuReaderPositionalRecord.setEnabled(false);
			}
			if(buttonAddReaderPositionalRecord!=null&&!buttonAddReaderPositionalRecord.isDisposed()){		
				buttonAddReaderPositionalRecord.setEnabled(false);
			}
			if(buttonAddReaderChildPositionalRecord!=null&&!buttonAddReaderChildPositionalRecord.isDisposed()){		
				buttonAddReaderChildPositionalRecord.setEnabled(false);
			}
		}		
	  }
	 
	 /**
	  * Opens a filtered tree for choosing one Schema. The validator accepts exactly one selected
	  * element, and it must be a Schema. On OK, the chosen schema is added as a classic output
	  * record through AddWriterRecordClassicAction.
	  */
	 private void handleWriteClassicClick(Shell shell) {
			WriteClassicFilteredTree filteredTreeDialog =  new WriteClassicFilteredTree(shell,
					new WriteClassicTreeViewerLabelProvider(),
					new WriteClassicTreeViewerContentProvider());
			filteredTreeDialog.setValidator(new ISelectionStatusValidator(){
				public IStatus validate(Object[] selection) {
					
					if (selection.length == 1) {
						if (!(selection[0] instanceof Schema)) {
							return new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.fileplugin.design", "Please select a Schema");
						} else {
							return new Status(IStatus.OK, "com.tibco.bw.sharedresource.fileplugin.design", "");
						}
					} else {
						return new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.fileplugin.design", "Please select a Schema");
					}
				}});

			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			List<IProject> projectList = new ArrayList<IProject>();
			
			URI uri = EcoreUtil.getURI(this.workingCopy.getRootElement());
			// A platform resource URI has "resource" as segment 0 and the project name as segment
			// 1; for example, platform:/resource/Proj/Resources/a.res yields "Proj".
			String curProjectName = uri.segment(1);
			IProject curProject = workspaceRoot.getProject(curProjectName);
			projectList.add(curProject);
			// The current project is listed first, followed by every other workspace project that
			// is not an executable module.
			for (IProject project : workspaceRoot.getProjects()) {
				if (!(project.equals(curProject))) {
					if (!BWCompositeHelper.INSTANCE.isExecutableModule(project)) {
						projectList.add(project);
					}
				}
			}
			
			filteredTreeDialog.setInput(projectList);
		    
			filteredTreeDialog.setHelpAvailable(false);
			filteredTreeDialog.setTitle("Select Schema"); //$NON-NLS-1$
			int code  = filteredTreeDialog.open(); 
			// Cancelling, or finishing with no result, adds nothing; the result is also re-checked
			// to be a Schema before the action runs.
			if(code == Window.OK && filteredTreeDialog.getResult().length > 0)
			{
				Object object = filteredTreeDialog.getResult()[0];
				if(object instanceof Schema){						
					(new AddWriterRecordClassicAction(workingCopy, (Schema)object,"OutputRecord", treeViewer)).run();					
				}							
			}		
	 }
}
