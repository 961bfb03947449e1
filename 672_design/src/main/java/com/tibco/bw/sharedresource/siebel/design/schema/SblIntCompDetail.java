/*
 * Shows one selected Siebel integration component in a master-details form: read-only property
 * texts bound to the model, and a table of the component's fields. initialize takes the editor's
 * working copy and listens to it, createContents builds the widgets, and selectionChanged then
 * picks the component, rebinds the texts and fills the table. The table lists only attributes
 * whose show flag is set; the filter combo rewrites those flags, while the Use checkbox, Select
 * All and Deselect All change use flags through recorded commands on the working copy's editing
 * domain. Fetch Fields runs a background job that queries the Siebel server and adds fields the
 * component lacks, and model change events from the working copy refill the table.
 */
package com.tibco.bw.sharedresource.siebel.design.schema;

import com.siebel.data.SiebelException;
import com.tibco.bw.palette.siebel.model.jdb.JDBHolder;
import com.tibco.bw.palette.siebel.model.schema.SiebelMetadataFetcher;
import com.tibco.bw.palette.siebel.sblcom.SblAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.SblIntCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;
import com.tibco.bw.sharedresource.siebel.design.util.ConnectionUtils;
import com.tibco.bw.sharedresource.siebel.design.util.SWTResourceManager;
import com.tibco.bw.sharedresource.siebel.design.util.SblBindingManagerImpl;
import com.tibco.bw.sharedresource.siebel.design.wc.SiebelSchemaWorkingCopy;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;
import com.tibco.xpd.ui.properties.PropertiesPlugin;
import com.tibco.xpd.ui.properties.table.CheckboxCellEditor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SearchPattern;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Details page for one integration component; intComp is the state shared by selection handling,
 * the table refresh, the fetch job and the filter combo.
 */
public class SblIntCompDetail implements IDetailsPage, PropertyChangeListener {
	
	/**
	 * The four SHOW_ constants are both the entries of the filter combo and the values its handler
	 * compares the selection against; any other value is treated as a name pattern.
	 */
	public static final String SHOW_ALL = "Show All";
	
	public static final String SHOW_USED = "Show Used";
	
	public static final String SHOW_REQUIRED = "Show Required";
	
	public static final String SHOW_INACTIVE = "Show Inactive";
	
	/**
	 * Images drawn in the Use column for attributes whose use flag is set or cleared, taken from
	 * the properties plugin's image registry.
	 */
	private Image CHECKED = PropertiesPlugin.getDefault().getImageRegistry().get("images/checkboxChecked.png"); //$NON-NLS-1$
    private Image UNCHECKED = PropertiesPlugin.getDefault().getImageRegistry().get("images/checkboxUnchecked.png"); //$NON-NLS-1$
	
	/**
	 * Used only to reach the editor and, through it, the schema working copy.
	 */
	private SiebelSchemaMasterDetailsBlock masterDetailsBlock;
	private IManagedForm managedForm;
	private Composite composite;
	/**
	 * Created in initialize, disposed and set to null by unBinding, and recreated by initalBinding
	 * when null, so each selection starts with fresh bindings.
	 */
	private SblBindingManagerImpl bindingManager;
	private SiebelSchemaWorkingCopy workingCopy;
	
	/**
	 * Component shown by the page; null before the first selection or on an empty selection, in
	 * which case update clears the table.
	 */
	private SblIntComp intComp;
	private SblIntComp parentIntComp;
	
	private ComboViewer showList;
	
	private Button btnRefreshFields;
	private Button btnSelectAll;
	private Button btnUnselectAll;
	
	/**
	 * Width hint in pixels given to each of the four property text fields.
	 */
	private static final int DEFAULT_WIDTHHINT = 420;
	
	private Text name;
	private Text intObjName;
	private Text display;
	private Text desc;
	private TableViewer fieldsTableViewer;
	
	public SblIntCompDetail(SiebelSchemaMasterDetailsBlock masterDetailsBlock) {
        this.masterDetailsBlock = masterDetailsBlock;
    }

    /**
     * Must run before createContents and selectionChanged: it sets the form used for the toolkit,
     * creates the binding manager and registers this page as a listener on the working copy.
     */
    public void initialize(IManagedForm form) {
    	this.managedForm = form;
    	bindingManager = new SblBindingManagerImpl();
    	workingCopy = ((SiebelSchemaEditor) this.masterDetailsBlock.getPage()
                .getEditor()).getWorkingCopy();
    	workingCopy.addListener(this);
    	bindingManager.initialize(workingCopy);
    }

    /**
     * Drops the bindings first, then stops listening so later model events no longer reach a
     * disposed page.
     */
    public void dispose() {
        unBinding();
        if (workingCopy != null) {
            workingCopy.removeListener(this);
        }
    }
    
    private void unBinding() {
        if (bindingManager != null) {
            bindingManager.dispose();
            bindingManager = null;
        }
    }

    /**
     * The page keeps no own copy of values; its edits act on the working copy model, so there is
     * nothing to report, commit or reload here.
     */
    public boolean isDirty() {
    	return false;
    }

    public void commit(boolean onSave) {
    	
    }

    public boolean setFormInput(Object input) {
        return false;
    }

    public void setFocus() {
    	
    }

    public boolean isStale() {
        return false;
    }

    /**
     * Same as the refresh done on selection: the table is refilled with the attributes whose show
     * flag is set.
     */
    public void refresh() {
        update(false);
    }

    /**
     * Takes only the first selected element. Old bindings are dropped before new ones are made, so
     * the text fields stop tracking the previously shown component; createContents must have run,
     * since the binding and the table need the widgets.
     */
    public void selectionChanged(IFormPart part, ISelection selection) {
        IStructuredSelection se = (IStructuredSelection) selection;
        intComp = (SblIntComp) se.getFirstElement();
        if(intComp != null){
        	if(intComp.eContainer() instanceof SblIntComp){
        		parentIntComp = (SblIntComp) intComp.eContainer();
        	}	
        }
        unBinding();
        initalBinding();
        update(false);
    }
    
    
    /**
     * Recreates the manager that unBinding cleared, then links the four overview texts to the
     * name, display, integration object name and description features of intComp.
     */
    private void initalBinding(){
    	if(bindingManager == null) {
    		bindingManager = new SblBindingManagerImpl();
    		bindingManager.initialize(workingCopy);
    	}
    	
    	bindingManager.bind(name, intComp, SblcomPackage.Literals.SBL_ENTITY__NAME);
    	bindingManager.bind(display, intComp, SblcomPackage.Literals.SBL_ENTITY__DISPLAY);
    	bindingManager.bind(intObjName, intComp, SblcomPackage.Literals.SBL_INT_COMP__INT_OBJ_NAME);
    	bindingManager.bind(desc, intComp, SblcomPackage.Literals.SBL_ENTITY__DESC);
    	
    }
    
    /**
     * Every call in this class passes false, so the table receives only attributes whose show flag
     * is set. For attributes A (shown) and B (hidden) the input becomes [A]; the content provider
     * then keeps only integration component attributes.
     */
    private void update(boolean showAll) {
    	if(intComp != null ){
    		List<SblAttribute> cList = new ArrayList<SblAttribute>();
    		for(SblAttribute attr:intComp.getAttributes()){
    			if(!showAll){
    				// Only attributes marked as shown
    				if(attr.isShow()){
    						cList.add(attr);
    				}
    			}
    			else
    			{
    				// Show all
    				cList.add(attr);
    			}
    		}
    		fieldsTableViewer.setInput(cList);
    	}else{
    		fieldsTableViewer.setInput(null);
    	}
    	fieldsTableViewer.refresh();
    }
    
    /**
     * Queries the Siebel server for the fields of the current component in a background Job and
     * merges them into the model.
     */
    private void fetchFields(){
    	// Captured once, so a selection change while the job runs does not change which component
    	// is queried or updated.
    	final SblIntComp targetIntComp = intComp;
    	Job fetchJob = new Job("Fetching Fields..."){
    		@Override
			protected IStatus run(IProgressMonitor monitor) {
    			JDBHolder newJDBHolder = null;
    			monitor.beginTask("Fetching Fields...", 100);
				// Every operation is based on the current workingCopy.
				SiebelSharedConfig connCfg = ConnectionUtils
                        .getSiebelConnectionCfg(workingCopy);
				// Progress is reported in steps as the connection, fetch and update phases finish.
				monitor.worked(5);
    			try{
    				monitor.subTask("Obtain connection from Siebel server");
    				// Without a connection configuration the job ends with an error status before
    				// any connection is opened; newJDBHolder stays null, so the finally block has
    				// nothing to close.
    				if(connCfg == null)
                    {
    					return new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.siebelconnection.design",("Siebel Connection configuration is missing in Configuration tab"));
                    }
    				
                    // The holder is built from the configuration as returned by
                    // ConnectionUtils.resolveGV, and connect supplies the session the metadata
                    // fetcher queries.
                    newJDBHolder = new JDBHolder(ConnectionUtils.resolveGV(connCfg));
                    SiebelMetadataFetcher fetcher = new SiebelMetadataFetcher(newJDBHolder.connect());
                    monitor.worked(30);
    				// A cancel after connecting returns at once; the finally block still
    				// disconnects.
    				if(monitor.isCanceled()){
    					return Status.CANCEL_STATUS;
    				}
    				monitor.subTask("Get the Fields from Siebel server");
    				// Field name whose quoted value, in keySpec, begins with the component name.
    				String keyName = "Parent Name";
    				// The component name fills the quoted part after keyName, and the integration
    				// object name is matched with LIKE. For a component "Account" in "Account IO"
    				// this gives: 'Account' AND [GParent Name] LIKE 'Account IO' AND [Name] LIKE
    				// '*'. A single quote inside a name is doubled.
    				String keySpec = "'" + quoteSpec(targetIntComp.getName()) + "'" + " AND " + "[GParent Name] LIKE '" + quoteSpec(targetIntComp.getIntObjName()) +"'" + " AND " + "[Name] LIKE '*'";
    				final List<SblIntCompAttribute> newFields = fetcher.getIntegrationComponentFields(keyName, keySpec);
    				monitor.worked(90);
    				if(monitor.isCanceled()){
    					return Status.CANCEL_STATUS;
    				}
    				// update
    				monitor.subTask("Update the model");
    				// The component's live attribute list, so additions in the command below
    				// change the model directly.
    				final EList<SblAttribute> oldFields = targetIntComp.getAttributes();
    				// Holds the names present before the fetch and is not extended while adding,
    				// so a fetched field is added only when no existing attribute has its name;
    				// existing attributes keep their use and show flags.
    				final Set<String> attNameList = new HashSet<String>();
    				for(SblAttribute attr:oldFields){
    					attNameList.add(attr.getName());
    				}
    				
    				TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
    				// The merge runs as a RecordingCommand so it is recorded in the transaction
    				// and can be undone as one step.
    				RecordingCommand cmd = new RecordingCommand(ed) {
    					protected void doExecute() {
    						for(SblIntCompAttribute attr:newFields){
    		    				if(!attNameList.contains(attr.getName())){
    		    					oldFields.add(attr);
    		    				}
    		    			}
    					}
    				};
    				ed.getCommandStack().execute(cmd);
    			}catch(SiebelException e){
    				e.printStackTrace();
    				return new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.siebelconnection.design",IStatus.ERROR,e.getMessage(),e);
    			} finally {
					// Runs on every exit after the holder was created, including the cancel
					// returns, so the Siebel connection is released.
					if (newJDBHolder != null) {
						newJDBHolder.disconnect();
					}
				}
    			monitor.done();
    			return Status.OK_STATUS;
			}
    	};
    	// Marks the job as started by the user, so Eclipse shows its progress to the user.
    	fetchJob.setUser(true);
    	fetchJob.schedule();
    }
    
    /**
     * Doubles each single quote so a name cannot end the quoted part of the search spec early,
     * e.g. O'Brien becomes O''Brien. String.valueOf turns a null name into the text null.
     */
    private static String quoteSpec(String value) {
    	return String.valueOf(value).replace("'", "''");
    }
    
    /**
     * Sets the use flag of every row now in the table, not of hidden attributes, because it works
     * on the table input that update built from the shown attributes.
     */
    private void changeTableListCheckState(final boolean selectOrNot){
    	// With no component selected the input is null and nothing changes.
    	if(fieldsTableViewer.getInput() != null){
    		final List<?> attrs = (List) fieldsTableViewer.getInput();
    		TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
			// One command for all rows, so Select All or Deselect All is undone as a single step;
			// elements that are not integration component attributes are skipped.
			RecordingCommand cmd = new RecordingCommand(ed) {
				protected void doExecute() {
					if(attrs!=null){
						for(Object attr:attrs){
							if(attr instanceof SblIntCompAttribute){
								((SblIntCompAttribute)attr).setUse(selectOrNot);
							}							
						}
					
					}else{
						return;
					}
				}
			};
			ed.getCommandStack().execute(cmd);
    		// Redraws the Use column so the checkbox images follow the new flags.
    		fieldsTableViewer.refresh();
    	}
    }

    /**
     * Uses the toolkit of the form set in initialize; the properties section is placed above the
     * fields section in a one-column grid.
     */
    public void createContents(Composite parent) {
    	FormToolkit toolkit = managedForm.getToolkit();
    	composite = parent;
    	parent.setLayout(new GridLayout(1, false));
		createOverview(parent,toolkit);
		createTransport(parent,toolkit);
    }

    /**
     * Builds the fields section: a row with the fetch, select and deselect buttons and the filter
     * combo, and below it the fields table with its columns.
     */
    public void createTransport(Composite parent, FormToolkit toolkit) {
    	Section section = toolkit.createSection(parent, Section.TWISTIE | Section.TITLE_BAR | Section.EXPANDED);
    	section.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
    	section.setText("Integration Component Fields");
    	Composite sectionComposite = toolkit.createComposite(section, SWT.NONE);
    	GridLayout gl_sectionComposite = new GridLayout(1, false);
    	gl_sectionComposite.marginHeight = 0;
        gl_sectionComposite.marginWidth = 0;
    	sectionComposite.setLayout(gl_sectionComposite);
    	toolkit.paintBordersFor(sectionComposite);
    	section.setClient(sectionComposite);
    	
    	Composite btnComposite = toolkit.createComposite(sectionComposite, SWT.NONE);
    	GridData gd_btnComposite = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
    	btnComposite.setLayoutData(gd_btnComposite);
    	// Four columns, so the three buttons and the combo sit on one row.
    	btnComposite.setLayout(new GridLayout(4, false));
    	
    	btnRefreshFields = new Button(btnComposite, SWT.NONE);
    	btnRefreshFields.setText("Fetch Fields");
    	btnRefreshFields.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
    	btnRefreshFields.addSelectionListener(new SelectionAdapter() {
    		@Override
    		public void widgetSelected(final SelectionEvent e) {
    			// Fetch fields from Siebel
    			fetchFields();
    		}
    	});
    	
    	btnSelectAll = new Button(btnComposite, SWT.NONE);
    	btnSelectAll.setText("Select All");
    	btnSelectAll.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
    	btnSelectAll.addSelectionListener(new SelectionAdapter() {
    		@Override
    		public void widgetSelected(final SelectionEvent e) {
    			changeTableListCheckState(true);
    		}
    	});
    	
    	btnUnselectAll = new Button(btnComposite, SWT.NONE);
    	btnUnselectAll.setText("Deselect All");
    	btnUnselectAll.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
    	btnUnselectAll.addSelectionListener(new SelectionAdapter() {
    		@Override
    		public void widgetSelected(final SelectionEvent e) {
    			changeTableListCheckState(false);
    		}
    	});
    	
    	showList= new ComboViewer(btnComposite, SWT.NONE );
    	showList.setContentProvider(new ArrayContentProvider());
    	showList.setLabelProvider(new LabelProvider());
    	showList.setInput(new String[] { SHOW_ALL, SHOW_USED, SHOW_REQUIRED, SHOW_INACTIVE});
    	// Set before the listener is added, so the initial selection does not run the filter
    	// handler.
    	showList.setSelection(new StructuredSelection(new String[] { SHOW_ALL }));
    	// Rewrites the show flag of each attribute of intComp according to the chosen entry, then
    	// refreshes the table, which lists only shown attributes. Show Used, Show Required and
    	// Show Inactive show exactly the attributes with that flag and hide the rest.
    	showList.addSelectionChangedListener(new ISelectionChangedListener() {
    		public void selectionChanged(SelectionChangedEvent e) {
    			final IStructuredSelection selection = (IStructuredSelection) e.getSelection();
				final EList<SblAttribute> input = intComp.getAttributes();
    			Object element = selection.getFirstElement();
    			// Show All only sets flags to true; it hides nothing.
    			if(SHOW_ALL.equals(element)) {
    				for(final Object attr : input) {
    					if(attr instanceof SblIntCompAttribute) {
    						((SblIntCompAttribute)attr).setShow(true);    
    					}
    				}
    			}else if(SHOW_USED.equals(element)){
    				for(final Object attr : input) {
    					if(attr instanceof SblIntCompAttribute) {
    						if(((SblIntCompAttribute)attr).isUse()){
    							((SblIntCompAttribute)attr).setShow(true);
    						}else{
    							((SblIntCompAttribute)attr).setShow(false);
    						}
    					}	
    				}
    			}else if(SHOW_REQUIRED.equals(element)){
    				for(final Object attr : input) {
    					if(attr instanceof SblIntCompAttribute) {
    						if(((SblIntCompAttribute)attr).isRequired()){
    							((SblIntCompAttribute)attr).setShow(true);
    						}else{
    							((SblIntCompAttribute)attr).setShow(false);
    						}
    					}
    				}
    			}else if(SHOW_INACTIVE.equals(element)){
    				for(final Object attr : input) {
    					if(attr instanceof SblIntCompAttribute) {
    						if(((SblIntCompAttribute)attr).isInactive()){
    							((SblIntCompAttribute)attr).setShow(true);
    						}else{
    							((SblIntCompAttribute)attr).setShow(false);
    						}
    					}
    				}
    			}else{
    				// Any other entry is a name pattern; when no element is selected, the text
    				// typed in the combo is used instead.
    				String searchStr = null;
    				if(element != null){
    					searchStr = element.toString();
    				}
    				if(searchStr == null){
    					searchStr = showList.getCombo().getText();
    				}
    				// Matches each attribute name with Eclipse's SearchPattern rules, which accept
    				// wildcards such as * and ?; for example the pattern Acc* shows Account Id and
    				// hides Name.
    				final SearchPattern patternMatcher = new SearchPattern();
    				patternMatcher.setPattern(searchStr);
    				for(final Object attr : input)
    				{
    					if(attr instanceof SblAttribute){
    						if(patternMatcher.matches(((SblAttribute)attr).getName())){
    							((SblAttribute)attr).setShow(true);
    						}
    						else{
    							((SblAttribute)attr).setShow(false);
    						}
    					}
    				}
    			}
    		// Refills the table from the flags just written.
    		update(false);
    	}
    	});
    	
    	Composite tblComposite = toolkit.createComposite(sectionComposite, SWT.NONE);
    	GridData gd_tblComposite = new GridData(SWT.FILL, SWT.FILL,true, true, 1, 1);
    	tblComposite.setLayoutData(gd_tblComposite);
    	tblComposite.setLayout(new GridLayout(1, false));
    	
    	fieldsTableViewer = new TableViewer(tblComposite, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
    	final Table table = fieldsTableViewer.getTable();
    	table.setHeaderVisible(true);
    	table.setLinesVisible(true);
    	
    	GridData gd_fieldsTableViewer = new GridData();
        gd_fieldsTableViewer.verticalAlignment = SWT.FILL;
        gd_fieldsTableViewer.grabExcessHorizontalSpace = true;
        gd_fieldsTableViewer.grabExcessVerticalSpace = true;
        gd_fieldsTableViewer.horizontalAlignment = SWT.FILL;
        fieldsTableViewer.getControl().setLayoutData(gd_fieldsTableViewer);
    	// The content provider reduces the list passed by update to integration component
    	// attributes.
    	fieldsTableViewer.setContentProvider(new IntCompFieldsContentProvider());
    	fieldsTableViewer.setInput(null);
    	
    	// One checkbox editor shared by every row of the Use column.
    	final CheckboxCellEditor selectedEditor = new CheckboxCellEditor(fieldsTableViewer.getTable(), SWT.NONE);
    	//Selected Column
    	final TableViewerColumn selectedCol = new TableViewerColumn(fieldsTableViewer, SWT.NONE);
    	selectedCol.getColumn().setWidth(40);
    	selectedCol.getColumn().setMoveable(false);
    	selectedCol.getColumn().setText("Use");
    	// Shows the state as an image only; getText returns an empty string so no true or false
    	// text is drawn next to it.
    	selectedCol.setLabelProvider(new ColumnLabelProvider() {
    		@Override
    		public Image getImage(Object element) {
    			SblAttribute attr = (SblAttribute)element;
    			if(attr.isUse()) {
    				return CHECKED;
    			} else {
    				return UNCHECKED;
    			}
    		}
    		@Override
    		public String getText(Object element) {
    			return ""; //$NON-NLS-1$
			}
    	});
    	// Every row is editable; the editor's Boolean value is written back as the attribute's use
    	// flag.
    	selectedCol.setEditingSupport(new EditingSupport(fieldsTableViewer) {
    		@Override
    		protected boolean canEdit(Object element) {
    			return true;
    		}

    		@Override
    		protected CellEditor getCellEditor(Object element) {
    			return selectedEditor;
    		}

    		@Override
    		protected Object getValue(Object element) {
    			SblAttribute attr = (SblAttribute)element;
    			return Boolean.valueOf(attr.isUse());
    		}

    		@Override
    		protected void setValue(Object element, Object value) {
    			// Only a Boolean value on an integration component attribute changes the model,
    			// and it does so in a recorded command so the change can be undone.
    			if (element instanceof SblIntCompAttribute && value instanceof Boolean) {
                    final SblIntCompAttribute attr = (SblIntCompAttribute) element;
                    final Boolean attrVal = (Boolean)value;
                    TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
                    RecordingCommand cmd = new RecordingCommand(ed) {
                        @Override
                        protected void doExecute() {
                            attr.setUse(attrVal.booleanValue());
                        }
                    };
                    ed.getCommandStack().execute(cmd);
                }
    			// Redraws the edited row so its image follows the new flag; this runs even when
    			// the guard above skipped the change.
    			getViewer().update(element, null);
    		}
    	});
    	
    	// The text columns below return an empty string for rows that are not integration
    	// component attributes; Required and Inactive show Yes or No.
    	final TableViewerColumn nameCol = new TableViewerColumn(fieldsTableViewer, SWT.NONE);
    	nameCol.getColumn().setWidth(200);
    	nameCol.getColumn().setMoveable(true);
    	nameCol.getColumn().setText("Name");
    	nameCol.setLabelProvider(new ColumnLabelProvider() {
    		@Override
    		public String getText(Object element) {
    			if(element instanceof SblIntCompAttribute){
    				return ((SblIntCompAttribute)element).getName();
    			}
    			return "";
    		}
    	});
    	
    	final TableViewerColumn xmlTagCol = new TableViewerColumn(fieldsTableViewer, SWT.NONE);
    	xmlTagCol.getColumn().setWidth(200);
    	xmlTagCol.getColumn().setMoveable(true);
    	xmlTagCol.getColumn().setText("XML Tag");
    	xmlTagCol.setLabelProvider(new ColumnLabelProvider() {
    		@Override
    		public String getText(Object element) {
    			if(element instanceof SblIntCompAttribute){
    				return ((SblIntCompAttribute)element).getXmlTag();
    			}
    			return "";
    		}
    	});
    	
    	final TableViewerColumn requiredCol = new TableViewerColumn(fieldsTableViewer, SWT.NONE);
    	requiredCol.getColumn().setWidth(70);
    	requiredCol.getColumn().setMoveable(true);
    	requiredCol.getColumn().setText("Required");
    	requiredCol.setLabelProvider(new ColumnLabelProvider() {
    		@Override
    		public String getText(Object element) {
    			if(element instanceof SblIntCompAttribute){
    				return ((SblIntCompAttribute)element).isRequired() ? "Yes" : "No";
    			}
    			return "";
    		}
    	});
    	
    	final TableViewerColumn inactiveCol = new TableViewerColumn(fieldsTableViewer, SWT.NONE);
    	inactiveCol.getColumn().setWidth(70);
    	inactiveCol.getColumn().setMoveable(true);
    	inactiveCol.getColumn().setText("Inactive");
    	inactiveCol.setLabelProvider(new ColumnLabelProvider() {
    		@Override
    		public String getText(Object element) {
    			if(element instanceof SblIntCompAttribute){
    				return ((SblIntCompAttribute)element).isInactive() ? "Yes" : "No";
    			}
    			return "";
    		}
    	});
    	
    	// Shows the attribute's user key text.
    	final TableViewerColumn mvgCol = new TableViewerColumn(fieldsTableViewer, SWT.NONE);
    	mvgCol.getColumn().setWidth(150);
    	mvgCol.getColumn().setMoveable(true);
    	mvgCol.getColumn().setText("User Key");
    	mvgCol.setLabelProvider(new ColumnLabelProvider() {
    		@Override
    		public String getText(Object element) {
    			if(element instanceof SblIntCompAttribute){
    				return ((SblIntCompAttribute)element).getUserKey(); 
    			}
    			return "";
    		}
    	});
	}
    

    /**
     * Builds the properties section: four label and text pairs in a two-column grid, in the order
     * alias name, component name, integration object name, description.
     */
    public void createOverview(Composite parent, FormToolkit toolkit) {
    	final Section section = toolkit.createSection(parent, Section.TWISTIE|Section.TITLE_BAR|Section.EXPANDED);
		GridData gd_section1 = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		section.setLayoutData(gd_section1);
		section.setText("Integration Component Properties");
		
        Composite sectionComposite = toolkit.createComposite(section, SWT.NULL);
		GridLayout layout = new GridLayout(2, false);
		sectionComposite.setLayout(layout);
		toolkit.paintBordersFor(sectionComposite);
		section.setClient(sectionComposite);
		
        Label displayLabel = new Label(sectionComposite, SWT.NONE);
        displayLabel.setFont(SWTResourceManager.getFont("Tahoma", 8, SWT.NORMAL));
        displayLabel.setText("Alias Name:");
        toolkit.adapt(displayLabel, true, true);
        
        display = new Text(sectionComposite, SWT.BORDER);
        GridData displayData = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        displayData.widthHint = DEFAULT_WIDTHHINT;
        display.setLayoutData(displayData);
        // The property texts are disabled, so they only display the values that initalBinding
        // binds into them.
        display.setEnabled(false);
        toolkit.adapt(display, true, true);
        
        Label nameLabel = new Label(sectionComposite, SWT.SHADOW_IN);
        nameLabel.setFont(SWTResourceManager.getFont("Tahoma", 8, SWT.NORMAL));
        nameLabel.setText("Integration Component Name:");
        toolkit.adapt(nameLabel, true, true);
        
        name = new Text(sectionComposite, SWT.BORDER);
        GridData nameData = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        nameData.widthHint = DEFAULT_WIDTHHINT;
        name.setLayoutData(nameData);
        name.setEnabled(false);
        toolkit.adapt(name, true, true);
        
        Label busObjNameLabel = new Label(sectionComposite, SWT.NONE);
        busObjNameLabel.setFont(SWTResourceManager.getFont("Tahoma", 8, SWT.NORMAL));
        busObjNameLabel.setText("Integration Object Name:");
        toolkit.adapt(busObjNameLabel, true, true);
        
        intObjName  = new Text(sectionComposite, SWT.BORDER | SWT.READ_ONLY);
        GridData intObjNameData = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        intObjNameData.widthHint = DEFAULT_WIDTHHINT;
        intObjName.setLayoutData(intObjNameData);
        intObjName.setEnabled(false);
        toolkit.adapt(intObjName, true, true);
        
        Label descLabel = new Label(sectionComposite, SWT.NONE);
        descLabel.setFont(SWTResourceManager.getFont("Tahoma", 8, SWT.NORMAL));
        descLabel.setText("Description:");
        toolkit.adapt(descLabel, true, true);
        
        desc = new Text(sectionComposite, SWT.BORDER);
        GridData descData = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        descData.widthHint = DEFAULT_WIDTHHINT;
        desc.setLayoutData(descData);
        desc.setEnabled(false);
        toolkit.adapt(desc, true, true);
	}

	

	/**
	 * Refills the table when the working copy reports a resource set change, so command edits and
	 * fetched fields appear without a new selection.
	 */
	@Override
    public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getNewValue() instanceof ResourceSetChangeEvent) {
			try {
					// Skips events that arrive before the widgets are built or after the page has
					// been disposed.
					if (composite != null && !composite.isDisposed()) {
						update(false);
					}
			}catch(final Exception e) {
				e.printStackTrace();
			}
		}
    }
    
    /**
     * Turns the list given to the table into an array of integration component attributes; other
     * elements are dropped.
     */
    public class IntCompFieldsContentProvider implements  ITreeContentProvider {
		@Override
		public Object[] getElements(Object inputElement) {
			if(inputElement instanceof List<?>) {
				List<SblIntCompAttribute> cList = new ArrayList<SblIntCompAttribute>();
				for(Object attr:(List<?>)inputElement){
					if(attr instanceof SblIntCompAttribute){
						cList.add((SblIntCompAttribute) attr);
					}
				}
				Object[] objects = new Object[cList.size()];
				return cList.toArray(objects);
			}else{
				// Null input, as set when no component is selected, yields no elements.
				return null;
			}
		}

		@Override
		public void dispose() {}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput,
				Object newInput) {}

		/**
		 * The table is flat, so the tree methods report no children and no parents.
		 */
		@Override
		public Object[] getChildren(Object parentElement) {return null;}

		@Override
		public Object getParent(Object element) {return null;}

		@Override
		public boolean hasChildren(Object element) {return false;}
    	
    }
}
