/*
 * Shows and edits one business component chosen in a master-details tree: four text widgets are
 * bound to its properties, and a table lists its attributes. `selectionChanged` records the
 * component and its container, rebinds the widgets and rebuilds the table; later model change
 * events from the working copy rebuild it again. The buttons fetch fields from a Siebel server in
 * a background job, or set the use flag on every listed row, and the combo sets each attribute's
 * show flag before the table is rebuilt. Cell edits run as recording commands on the working
 * copy's transactional editing domain. `initialize` must run before `createContents`, which reads
 * the managed form's toolkit, and `createContents` must run before `selectionChanged`, which
 * writes into the widgets it creates.
 */
package com.tibco.bw.sharedresource.siebel.design.schema;

import com.siebel.data.SiebelException;
import com.tibco.bw.palette.siebel.model.jdb.JDBHolder;
import com.tibco.bw.palette.siebel.model.schema.SiebelMetadataFetcher;
import com.tibco.bw.palette.siebel.sblcom.SblAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblBusCompAbstractAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBusCompAttribute;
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
import java.util.Iterator;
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
import org.eclipse.jface.viewers.ComboBoxCellEditor;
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
import org.eclipse.jface.viewers.TextCellEditor;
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
 * Acts as a Details provider of a business component
 * in master-details tree view. Controls options for editing
 * fields and properties of a selected business component.
 * 
 */
public class SblBusCompDetail implements IDetailsPage, PropertyChangeListener {

	/**
	 * The six SHOW_* values are the combo's fixed choices, matched with equals in its selection
	 * listener; any other selection is treated as a name pattern.
	 */
	protected static final String SHOW_ALL = "Show All";
	
	protected static final String SHOW_USED = "Show Used";
	
	protected static final String SHOW_REQUIRED = "Show Required";
	
	protected static final String SHOW_READONLY = "Show Readonly";
	
	protected static final String SHOW_CALC = "Show Calculated";
	
	protected static final String SHOW_MVG = "Show MVG";
	
	/**
	 * Checked and unchecked images from the properties plugin's image registry, shared by the Use
	 * and Key columns to draw their boolean state.
	 */
	protected Image CHECKED = PropertiesPlugin.getDefault()
	.getImageRegistry().get("images/checkboxChecked.png"); //$NON-NLS-1$

	protected Image UNCHECKED = PropertiesPlugin.getDefault()
	.getImageRegistry().get("images/checkboxUnchecked.png"); //$NON-NLS-1$
	
	/**
	 * Empty text for label providers with nothing to show, and always the first entry of a
	 * match-field list, so index 0 means no match field.
	 */
	protected static final String BLANK = "";
	
	/**
	 * Match-field choice that enables the Literal Match column; choosing any other match field
	 * clears a stored literal match.
	 */
	protected static final String LITERAL = "<Literal>";
	
	// Master block.
    protected SiebelSchemaMasterDetailsBlock masterDetailsBlock;
	
	// top-level form section.
	protected IManagedForm managedForm;

	// top-level section composite.
    protected Composite composite;
	
	// Manages data bindings.
	protected SblBindingManagerImpl bindingManager;
	
	// this editor's working copy.
	protected SiebelSchemaWorkingCopy workingCopy;
	
	// selected BusComp for details editing.
	protected SblBizCompBase busComp;
	
	// selected BusComp's parent for details editing.
	protected SblBizCompBase parentBusComp;
	
	/**
	 * Filter combo; its choice decides which attributes get their show flag set, and only shown
	 * attributes reach the table.
	 */
	protected ComboViewer showList;
	
	protected Button btnRefreshFields;
	
	protected Button btnSelectAll;
	
	protected Button btnUnselectAll;
	
    /**
     * Width hint in pixels for each text field in the properties section.
     */
    protected static final int DEFAULT_WIDTHHINT = 420;

	protected Text name;

	protected Text busObjName;

	protected Text display;

	protected Text desc;
	
	protected TableViewer fieldsTableViewer;
	
    /**
     * Keeps the block only; the editor and its working copy are looked up from the block's page
     * later, in initialize.
     */
    public SblBusCompDetail(SiebelSchemaMasterDetailsBlock masterDetailsBlock) {
        this.masterDetailsBlock = masterDetailsBlock;
    }	
	
	@Override
	public void initialize(IManagedForm form) {
		managedForm = form;
		bindingManager = new SblBindingManagerImpl();
	    // The working copy comes from the owning schema editor; every command this page runs goes
	    // to its editing domain.
	    workingCopy = ((SiebelSchemaEditor)masterDetailsBlock.getPage().getEditor()).getWorkingCopy();
	    // Registers this page so propertyChange hears model changes and can rebuild the table.
	    workingCopy.addListener(this);
	    bindingManager.initialize(workingCopy);
	}
	
	@Override
	public void dispose() {
		// Bindings are released before the listener is removed; the null check covers a page
		// disposed before initialize ran.
		unBinding();
	    if(workingCopy != null){
	    	workingCopy.removeListener(this);
	    }
	}
	
	/**
	 * Disposes the binding manager and sets it to null, so initalBinding must build a fresh one
	 * before binding again.
	 */
	protected void unBinding(){
		if (bindingManager != null){
	    	bindingManager.dispose();
	    	bindingManager = null;
	    }
	}
	
	@Override
	public boolean isDirty() {
		// Always false; the page holds no pending edits, because cell edits go to the command
		// stack as soon as they are made.
		return false;
	}

	@Override
	public void commit(boolean onSave) {

	}

	@Override
	public boolean setFormInput(Object input) {
		// Input arrives through selectionChanged instead, so this returns false.
		return false;
	}

	@Override
	public void setFocus() {
	}

	@Override
	public boolean isStale() {
		// Always false, so the form never refreshes this page for staleness; model events reach it
		// through propertyChange.
		return false;
	}

	@Override
	public void refresh() {
		update();
	}

	@Override
	public void selectionChanged(IFormPart part, ISelection selection) {
		// Only the first selected element is used; an empty selection yields null and leaves the
		// table empty.
		IStructuredSelection se = (IStructuredSelection) selection;
		busComp = (SblBizCompBase) se.getFirstElement();
		
		// The container counts as a parent only when it is itself a business component; this
		// choice decides which kind of list getMatchFieldList builds.
		parentBusComp = null;
		if (busComp != null && busComp.eContainer() instanceof SblBizCompBase){
			parentBusComp = (SblBizCompBase) busComp.eContainer();
		}
		
		// Disposes the manager holding the previous component's bindings before binding the new
		// one, then refills the table for the new selection.
		unBinding();
		initalBinding();
		update();
	}

	
	/**
	 * Builds a manager when unBinding has cleared it, then ties the four text widgets to the
	 * component's name, display, business object name and description features.
	 */
	protected void initalBinding(){
		if (bindingManager == null){
			bindingManager = new SblBindingManagerImpl();
			bindingManager.initialize(workingCopy);
		}
		
		bindingManager.bind(name, busComp, SblcomPackage.Literals.SBL_ENTITY__NAME);
		bindingManager.bind(display, busComp, SblcomPackage.Literals.SBL_ENTITY__DISPLAY);
		bindingManager.bind(busObjName, busComp, SblcomPackage.Literals.SBL_BUS_COMP__BUS_OBJ_NAME);
		bindingManager.bind(desc, busComp, SblcomPackage.Literals.SBL_ENTITY__DESC);
	}
	
	/**
	 * Rebuilds the table input as a new list holding only attributes whose show flag is true. The
	 * filter combo's effect therefore appears only when this runs. A null component sets null
	 * input, which the content provider turns into an empty table.
	 */
	protected void update(){
		if (busComp != null ){
			List<SblAttribute> cList = new ArrayList<SblAttribute>();
	    	
			for (SblAttribute attr : busComp.getAttributes()){
				if (attr.isShow()){
	    			cList.add(attr);
	    		}
	    	}

			fieldsTableViewer.setInput(cList);
			
		} else {
			fieldsTableViewer.setInput(null);
		}
		fieldsTableViewer.refresh();
	}
	
	
	/**
	 * Fetches the component's fields from the Siebel server in a user job and appends the ones not
	 * yet in the model.
	 */
	protected void fetchFields() {
		// Captures the component now, so a selection change while the job runs does not redirect
		// the result to another component.
		final SblBizCompBase targetBusComp = busComp;
		Job fetchJob = new Job("Fetching Fields...") {
			@Override
			protected IStatus run(IProgressMonitor monitor) {

				JDBHolder newJDBHolder = null;
				monitor.beginTask("Fetching Fields...", 100);

				// The connection settings are read before the try block; when they are missing,
				// the job ends with an error status before any connection is opened.
				SiebelSharedConfig cfg = ConnectionUtils.getSiebelConnectionCfg(workingCopy);
				monitor.worked(5);

				try {
					monitor.subTask("Obtain connection from Siebel server");
					if (cfg == null) {
						return new Status(IStatus.ERROR,
								"com.tibco.bw.sharedresource.siebelconnection.design",
								"Siebel Connection configuration is missing in Configuration tab");

					}
					// Global variables in the settings are resolved before the holder connects,
					// and the open connection is handed to the metadata fetcher.
					newJDBHolder = new JDBHolder(ConnectionUtils.resolveGV(cfg));
					
					SiebelMetadataFetcher fetcher = new SiebelMetadataFetcher(newJDBHolder.connect());
					
					monitor.worked(30);
					// Cancellation is checked only between stages: after connecting and after the
					// field query, never during one.
					if (monitor.isCanceled()) {
						return Status.CANCEL_STATUS;
					}

					monitor.subTask("Get the Fields from Siebel server");
					// Queries fields by parent name. Single quotes in the name are doubled inside
					// the quoted value. For a component named Acc't the spec becomes 'Acc''t' AND
					// [Name] LIKE '*'.
					String keyName = "Parent Name";
					String keySpec = new StringBuffer("'").append(targetBusComp.getName().replace("'", "''")).append("'")
									.append(" AND ").append("[Name] LIKE '*'").toString(); 
					
					final List<SblBusCompAttribute> newFields = fetcher.getBusinessComponentFieldsList(keyName, keySpec);
					monitor.worked(90);

					if (monitor.isCanceled()) {
						return Status.CANCEL_STATUS;
					}			
					monitor.subTask("Update the model");
					
					// The attribute list is the component's live list, so the additions land
					// straight in the model.
					final EList<SblAttribute> oldFields = targetBusComp.getAttributes();
					// Existing names are collected once, before the command runs. A fetched field
					// is added only when its name is not already in the model, and it keeps the
					// fetched order. The set is not updated inside the loop, so a name returned
					// twice in one result, and not already present, is added twice.
					final Set<String> attNameList = new HashSet<String>();
					
					for(SblAttribute attr : oldFields){
						attNameList.add(attr.getName());
					}
					
					// Appending inside a recording command on the transactional domain puts the
					// change on the command stack, so it can be undone with the editor's other
					// edits.
					TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
					
					// only add fields not already present in the model
					RecordingCommand cmd = new RecordingCommand(ed) {
						protected void doExecute() {
							
							for(SblBusCompAttribute attr : newFields) {
								if (!attNameList.contains(attr.getName()))
									oldFields.add( attr);
							}
							
						}
					};
					
					ed.getCommandStack().execute(cmd);

				} catch(SiebelException e){
					e.printStackTrace();
		            return new Status(IStatus.ERROR,
		                    "com.tibco.bw.sharedresource.siebelconnection.design",
		                    IStatus.ERROR, e.getMessage(), e);
				}finally {
					// Runs on every exit once a holder exists, cancel returns included, so the
					// connection is closed even when the job stops early.
					if (newJDBHolder != null) {
						newJDBHolder.disconnect();
					}
				}

				// Reached only on the success path; the error and cancel returns skip it.
				monitor.done();
				return Status.OK_STATUS;

			}
		};
		fetchJob.setUser(true);
		fetchJob.schedule();
	}	
	
	
	/**
	 * Sets the use flag on the rows now in the table, that is the shown attributes, and leaves
	 * hidden attributes unchanged. Only SblBusCompAttribute rows change; other attribute types are
	 * skipped. All changes form one command, so one undo reverts the whole batch. With null input,
	 * when nothing is selected, nothing happens.
	 */
	private void changeTableListCheckState(boolean selectOrNot) {

		if (fieldsTableViewer.getInput() != null) {

			final List<?> attrs = (List<?>) fieldsTableViewer.getInput();
			
			TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
			RecordingCommand cmd = new RecordingCommand(ed) {
				protected void doExecute() {
					if (attrs != null) 
						for (Object attr : attrs) {
							if (attr instanceof SblBusCompAttribute) {
								((SblBusCompAttribute) attr).setUse(selectOrNot);
							}
						}
				}
			};
			
			ed.getCommandStack().execute(cmd);			
			
			// The table input list holds the same attribute objects, so a refresh is enough to
			// redraw the checkboxes; the list is not rebuilt.
			fieldsTableViewer.refresh();
		}
	}
	
	/**
	 * Needs initialize to have run, since the toolkit comes from the managed form. The parent is
	 * kept so propertyChange can check whether the page is still alive.
	 */
	public void createContents(Composite parent){

	    FormToolkit toolkit = this.managedForm.getToolkit();
	    this.composite = parent;
	    parent.setLayout(new GridLayout(1, false));
	    createOverview(parent, toolkit);
	    createTransport(parent, toolkit);
	}

	/**
	 * Section title for the fields table; it is protected and non-final, so a subclass can give a
	 * different title.
	 */
	protected String getFieldsSectionName(){
		return "Business Component Fields";
	}
	
	
	/**
	 * Builds the fields section: a row holding three buttons and the filter combo, then the
	 * attribute table and its columns.
	 */
	public void createTransport(Composite parent, FormToolkit toolkit) {
		Section section = toolkit.createSection(parent, Section.TWISTIE
				| Section.EXPANDED | Section.TITLE_BAR);

		section.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1,
				1));
		section.setText(getFieldsSectionName());

		Composite sectionComposite = toolkit.createComposite(section,
				SWT.NONE);
		final GridLayout gl_sectionComposite = new GridLayout(1, false);
		gl_sectionComposite.marginHeight = 0;
		gl_sectionComposite.marginWidth = 0;
		sectionComposite.setLayout(gl_sectionComposite);
		toolkit.paintBordersFor(sectionComposite);
		section.setClient(sectionComposite);

		Composite btnComposite = toolkit.createComposite(sectionComposite,
				SWT.NONE);
		GridData gd_btnComposite = new GridData(SWT.FILL, SWT.CENTER, true,
				false, 1, 1);
		btnComposite.setLayoutData(gd_btnComposite);
		// Four columns: three buttons plus the combo.
		btnComposite.setLayout(new GridLayout(4, false));

		btnRefreshFields = new Button(btnComposite, SWT.NONE);
		btnRefreshFields.setText("Fetch Fields");
		btnRefreshFields.setLayoutData(new GridData(SWT.FILL, SWT.CENTER,
				false, false, 1, 1));
		btnRefreshFields.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				fetchFields();
			}
		});

		btnSelectAll = new Button(btnComposite, SWT.NONE);
		btnSelectAll.setText("Select All");
		btnSelectAll.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false,
				false, 1, 1));
		btnSelectAll.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				changeTableListCheckState(true);
			}
		});

		btnUnselectAll = new Button(btnComposite, SWT.NONE);
		btnUnselectAll.setText("Deselect All");
		btnUnselectAll.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false,
				false, 1, 1));
		btnUnselectAll.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				changeTableListCheckState(false);
			}
		});

		// Created without READ_ONLY, so the combo also accepts typed text; it starts on Show All.
		showList = new ComboViewer(btnComposite, SWT.NONE);
		showList.setContentProvider(new ArrayContentProvider());
		showList.setLabelProvider(new LabelProvider());
		showList.setInput(new String[] { SHOW_ALL, SHOW_USED,
				SHOW_REQUIRED, SHOW_READONLY, SHOW_CALC, SHOW_MVG });
		showList.setSelection(new StructuredSelection(new String[] {SHOW_ALL}));
		showList.addSelectionChangedListener(new ISelectionChangedListener(){

			// Each branch sets the show flag on every attribute of the component, not only on the
			// listed rows, then update rebuilds the table from those flags. The flags are set
			// directly on the model, outside any command. Each named filter shows an attribute
			// only when its matching boolean is true.
			public void selectionChanged(SelectionChangedEvent e) {
				IStructuredSelection selection = (IStructuredSelection) e
						.getSelection();
				
				// Reads the selected component at event time, so the filter applies to whatever
				// component is current.
				@SuppressWarnings("unchecked")
				EList<SblAttribute> input = busComp.getAttributes();
				Object element = selection.getFirstElement();
				
				if (SHOW_ALL.equals(element)) {
					
					for(Object attr : input) {
						if (attr instanceof SblBusCompAbstractAttribute)
							((SblBusCompAbstractAttribute) attr).setShow(true);
					}
					
				}
				else if (SHOW_USED.equals(element)) {
					
					for(Object attr : input) {
						if (attr instanceof SblBusCompAbstractAttribute) {
							if(((SblBusCompAbstractAttribute) attr).isUse())
								((SblBusCompAbstractAttribute) attr).setShow(true);
							else
								((SblBusCompAbstractAttribute) attr).setShow(false);
						}		
					}
				
				} else if (SHOW_REQUIRED.equals(element)) {
					
					for(Object attr : input) {
						if (attr instanceof SblBusCompAbstractAttribute) {
							if(((SblBusCompAbstractAttribute) attr).isRequired())
								((SblBusCompAbstractAttribute) attr).setShow(true);
							else
								((SblBusCompAbstractAttribute) attr).setShow(false);
						}		
					}					
					
				} else if (SHOW_READONLY.equals(element)) {
					
					for(Object attr : input) {
						if (attr instanceof SblBusCompAbstractAttribute) {
							if(((SblBusCompAbstractAttribute) attr).isReadonly())
								((SblBusCompAbstractAttribute) attr).setShow(true);
							else
								((SblBusCompAbstractAttribute) attr).setShow(false);
						}		
					}					
					
				} else if (SHOW_CALC.equals(element)) {
					
					for(Object attr : input) {
						if (attr instanceof SblBusCompAbstractAttribute) {
							if(((SblBusCompAbstractAttribute) attr).isCalculated())
								((SblBusCompAbstractAttribute) attr).setShow(true);
							else
								((SblBusCompAbstractAttribute) attr).setShow(false);
						}		
					}
					
				} else if (SHOW_MVG.equals(element)) {
					
					for(Object attr : input) {
						if (attr instanceof SblBusCompAbstractAttribute) {
							if(((SblBusCompAbstractAttribute) attr).isMultiValued())
								((SblBusCompAbstractAttribute) attr).setShow(true);
							else
								((SblBusCompAbstractAttribute) attr).setShow(false);
						}		
					}
					
				} else {
					// free text in the combo is used as a name filter pattern
					String searchStr = null;
					
					// Any other choice becomes a name pattern: the element's text, or the combo's
					// own text when nothing is selected.
					if (element != null)
						searchStr = element.toString();
					
					if (searchStr == null) 
						searchStr = showList.getCombo().getText();

					// Matched with Eclipse's SearchPattern rules. For example, the pattern Acc*
					// shows an attribute named Account Id and hides one named Status.
					SearchPattern patternMatcher = new SearchPattern();
					patternMatcher.setPattern(searchStr);
					
					// This branch checks the broader SblAttribute type, so it also sets show on
					// attributes the named filters skip.
					for (Object attr : input) {
						if (attr instanceof SblAttribute) {
							if (patternMatcher.matches(((SblAttribute) attr).getName())) {
								((SblAttribute) attr).setShow(true);
							} else
								((SblAttribute) attr).setShow(false);
						}
					}
				} 
				update();				
			}			
			
		});			

		Composite tblComposite = toolkit.createComposite(sectionComposite,
				SWT.NONE);
		GridData gd_tblComposite = new GridData(SWT.FILL, SWT.FILL, true,
				true, 1, 1);
		tblComposite.setLayoutData(gd_tblComposite);
		tblComposite.setLayout(new GridLayout(1, false));
		
		// Create the table
		fieldsTableViewer = new TableViewer(tblComposite, SWT.MULTI|SWT.H_SCROLL|SWT.V_SCROLL|SWT.FULL_SELECTION|SWT.BORDER);
		Table table = fieldsTableViewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		GridData gd_fieldsTableViewer = new GridData();
		gd_fieldsTableViewer.verticalAlignment = GridData.FILL;
		gd_fieldsTableViewer.grabExcessHorizontalSpace = true;
		gd_fieldsTableViewer.grabExcessVerticalSpace = true;
		gd_fieldsTableViewer.horizontalAlignment = GridData.FILL;
		fieldsTableViewer.getControl().setLayoutData(gd_fieldsTableViewer);
		
		// The content provider drops anything that is not a SblBusCompAbstractAttribute, so the
		// label providers below can cast each row without checking.
		fieldsTableViewer.setContentProvider(new  BusCompFieldsContentProvider());	
		fieldsTableViewer.setInput(null);
		
		final CheckboxCellEditor selectedEditor = new CheckboxCellEditor(fieldsTableViewer.getTable(), SWT.NONE);
		
		TableViewerColumn selectedCol = new TableViewerColumn(fieldsTableViewer, SWT.NONE);
		selectedCol.getColumn().setWidth(40);
		selectedCol.getColumn().setMoveable(false);
		selectedCol.getColumn().setText("Use");		
		// Draws only an image, checked or unchecked from the use flag; the text is empty so no
		// label appears beside it.
		selectedCol.setLabelProvider(new ColumnLabelProvider() {
			
			@Override
			public Image getImage(Object element) {
				
				SblBusCompAbstractAttribute attr = (SblBusCompAbstractAttribute)element;
				if (attr.isUse())
					return CHECKED;
				else
					return UNCHECKED;
			}

			@Override
			public String getText(Object element) {
				return BLANK;
			}			
		});
		
		// Every row can be edited; the checkbox editor flips the use flag.
		selectedCol.setEditingSupport(new EditingSupport(fieldsTableViewer) {

			@Override
			protected boolean canEdit(Object element) {
				return true;
			}

			@Override
			protected CellEditor getCellEditor(Object element) {
				return  selectedEditor;
			}

			@Override
			protected Object getValue(Object element) {	
				
				SblBusCompAttribute attr = (SblBusCompAttribute)element;
				
				return attr.isUse();
			}

			@Override
			protected void setValue(Object element, Object value) {
				// Only Boolean values are applied, in a command. The row is redrawn in every case,
				// so a rejected value simply shows the unchanged state.
				if (element instanceof SblBusCompAbstractAttribute && value instanceof Boolean) {
					final SblBusCompAbstractAttribute attr = (SblBusCompAbstractAttribute)element;
					final Boolean attrVal = (Boolean)value;
					TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
					RecordingCommand cmd = new RecordingCommand(ed) {
						
						protected void doExecute() {
							attr.setUse(attrVal);
						}
					};
					ed.getCommandStack().execute(cmd);
				}
				getViewer().update(element, null);
			}			
		});
		
		// Key
		final CheckboxCellEditor keyEditor = new CheckboxCellEditor(fieldsTableViewer.getTable(), SWT.NONE);
		
		// Key column works like the Use column but reads and writes the key flag.
		TableViewerColumn keyCol = new TableViewerColumn(fieldsTableViewer, SWT.NONE);
		keyCol.getColumn().setWidth(40);
		keyCol.getColumn().setMoveable(false);
		keyCol.getColumn().setText("Key");		
		keyCol.setLabelProvider(new ColumnLabelProvider() {
			
			@Override
			public Image getImage(Object element) {
				
				SblBusCompAbstractAttribute attr = (SblBusCompAbstractAttribute)element;
				if (attr.isKey())
					return CHECKED;
				else
					return UNCHECKED;
			}

			@Override
			public String getText(Object element) {
				return BLANK;
			}			
		});
		
		keyCol.setEditingSupport(new EditingSupport(fieldsTableViewer) {

			@Override
			protected boolean canEdit(Object element) {
				return true;
			}

			@Override
			protected CellEditor getCellEditor(Object element) {
				return  keyEditor;
			}

			@Override
			protected Object getValue(Object element) {	
				
				SblBusCompAbstractAttribute attr = (SblBusCompAbstractAttribute)element;
				
				return attr.isKey();
			}

			@Override
			protected void setValue(Object element, Object value) {
				if (element instanceof SblBusCompAbstractAttribute && value instanceof Boolean) {
					final SblBusCompAbstractAttribute attr = (SblBusCompAbstractAttribute)element;
					final Boolean attrVal = (Boolean)value;
					TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
					RecordingCommand cmd = new RecordingCommand(ed) {
						
						protected void doExecute() {
							attr.setKey(attrVal);
						}
					};
					ed.getCommandStack().execute(cmd);
				}
				getViewer().update(element, null);
			}			
		});		
	
		// Siebel Field
		TableViewerColumn siebelFieldCol = new TableViewerColumn(fieldsTableViewer, SWT.NONE);
		siebelFieldCol.getColumn().setWidth(150);
		siebelFieldCol.getColumn().setMoveable(true);
		siebelFieldCol.getColumn().setText("Field Name");
		siebelFieldCol.setLabelProvider(new ColumnLabelProvider() {
			
			@Override
			public String getText(Object element) {
				if (element instanceof SblBusCompAbstractAttribute)
					return  ((SblBusCompAbstractAttribute)element).getName();
				else
					return BLANK;
			}			
		});
		
		// Match Field
		createMatchFieldColumns();

		// Read Only
		TableViewerColumn readOnlyCol = new TableViewerColumn(fieldsTableViewer, SWT.NONE);
		readOnlyCol.getColumn().setWidth(70);
		readOnlyCol.getColumn().setMoveable(true);
		readOnlyCol.getColumn().setText("Read Only");
		readOnlyCol.setLabelProvider(new ColumnLabelProvider() {
			
			@Override
			public String getText(Object element) {
				if (element instanceof SblBusCompAbstractAttribute)
					return  ((SblBusCompAbstractAttribute)element).isReadonly()? "Yes":"No";
				else
					return BLANK;
			}			
		});
		
		// Required
		TableViewerColumn requiredCol = new TableViewerColumn(fieldsTableViewer, SWT.NONE);
		requiredCol.getColumn().setWidth(60);
		requiredCol.getColumn().setMoveable(true);
		requiredCol.getColumn().setText("Required");
		requiredCol.setLabelProvider(new ColumnLabelProvider() {
			
			@Override
			public String getText(Object element) {
				if (element instanceof SblBusCompAbstractAttribute)
					return  ((SblBusCompAbstractAttribute)element).isRequired()? "Yes":"No";
				else
					return BLANK;
			}			
		});
		
		// Calculated
		TableViewerColumn calcCol = new TableViewerColumn(fieldsTableViewer, SWT.NONE);
		calcCol.getColumn().setWidth(70);
		calcCol.getColumn().setMoveable(true);
		calcCol.getColumn().setText("Calculated");
		calcCol.setLabelProvider(new ColumnLabelProvider() {
			
			@Override
			public String getText(Object element) {
				if (element instanceof SblBusCompAbstractAttribute)
					return  ((SblBusCompAbstractAttribute)element).isCalculated()? "Yes":"No";
				else
					return BLANK;
			}			
		});
		
		// MVG
		TableViewerColumn mvgCol = new TableViewerColumn(fieldsTableViewer, SWT.NONE);
		mvgCol.getColumn().setWidth(50);
		mvgCol.getColumn().setMoveable(true);
		mvgCol.getColumn().setText("MVG");
		mvgCol.setLabelProvider(new ColumnLabelProvider() {
			
			@Override
			public String getText(Object element) {
				if (element instanceof SblBusCompAbstractAttribute)
					return  ((SblBusCompAbstractAttribute)element).isMultiValued()? "Yes":"No";
				else
					return BLANK;
			}			
		});

		// MVG link
		TableViewerColumn mvgFieldCol = new TableViewerColumn(fieldsTableViewer, SWT.NONE);
		mvgFieldCol.getColumn().setWidth(150);
		mvgFieldCol.getColumn().setMoveable(true);
		mvgFieldCol.getColumn().setText("MVL Field");
		mvgFieldCol.setLabelProvider(new ColumnLabelProvider() {
			
			@Override
			public String getText(Object element) {
				if (element instanceof SblBusCompAbstractAttribute)
					return  ((SblBusCompAbstractAttribute)element).getMultiValueLink();
				else
					return BLANK;
			}			
		});
		
		// Pick list
		TableViewerColumn picklistCol = new TableViewerColumn(fieldsTableViewer, SWT.NONE);
		picklistCol.getColumn().setWidth(150);
		picklistCol.getColumn().setMoveable(true);
		picklistCol.getColumn().setText("Pick List");
		picklistCol.setLabelProvider(new ColumnLabelProvider() {
			
			@Override
			public String getText(Object element) {
				if (element instanceof SblBusCompAbstractAttribute)
					return  ((SblBusCompAbstractAttribute)element).getPicklist();
				else
					return BLANK;
			}			
		});
		
		// Siebel Field Type
		TableViewerColumn typeCol = new TableViewerColumn(fieldsTableViewer, SWT.NONE);
		typeCol.getColumn().setWidth(100);
		typeCol.getColumn().setMoveable(true);
		typeCol.getColumn().setText("Type");
		typeCol.setLabelProvider(new ColumnLabelProvider() {
			
			@Override
			public String getText(Object element) {
				// A null type shows as empty text; otherwise the type's string form is shown.
				if (element instanceof SblBusCompAbstractAttribute)
					return  ((SblBusCompAbstractAttribute)element).getType() != null ? 
							((SblBusCompAbstractAttribute)element).getType().toString() : BLANK;
				else
					return BLANK;
			}			
		});		
		
		// Hidden
		TableViewerColumn hiddenCol = new TableViewerColumn(fieldsTableViewer, SWT.NONE);
		hiddenCol.getColumn().setWidth(50);
		hiddenCol.getColumn().setMoveable(true);
		hiddenCol.getColumn().setText("Hidden");
		hiddenCol.setLabelProvider(new ColumnLabelProvider() {
			
			@Override
			public String getText(Object element) {
				if (element instanceof SblBusCompAbstractAttribute)
					return  ((SblBusCompAbstractAttribute)element).isHidden()? "Yes":"No";
				else
					return BLANK;
			}			
		});
		
		// Inactive
		TableViewerColumn inactiveCol = new TableViewerColumn(fieldsTableViewer, SWT.NONE);
		inactiveCol.getColumn().setWidth(60);
		inactiveCol.getColumn().setMoveable(true);
		inactiveCol.getColumn().setText("Inactive");
		inactiveCol.setLabelProvider(new ColumnLabelProvider() {
			
			@Override
			public String getText(Object element) {
				if (element instanceof SblBusCompAbstractAttribute)
					return  ((SblBusCompAbstractAttribute)element).isInactive()? "Yes":"No";
				else
					return BLANK;
			}			
		});		
		
	}

	/**
	 * Adds two editable columns: Match Field, a combo drawn from getMatchFieldList, and Literal
	 * Match, free text enabled only when the match field is the literal choice.
	 */
	protected void createMatchFieldColumns(){
		
		TableViewerColumn matchFieldCol = new TableViewerColumn(fieldsTableViewer, SWT.NONE);
		matchFieldCol.getColumn().setWidth(180);
		matchFieldCol.getColumn().setMoveable(true);
		matchFieldCol.getColumn().setText("Match Field");
		matchFieldCol.setLabelProvider(new ColumnLabelProvider() {
			
			@Override
			public String getText(Object element) {
				if (element instanceof SblBusCompAttribute)
					return  ((SblBusCompAttribute)element).getMatchField();
				else
					return BLANK;
			}			
		});
		
		// One combo editor is shared by all rows; its items are replaced each time editing starts.
		final ComboBoxCellEditor matchFieldEditor = new ComboBoxCellEditor(fieldsTableViewer.getTable(), new String[0], SWT.NONE);
					
		matchFieldCol.setEditingSupport(new EditingSupport(fieldsTableViewer) {

			@Override
			protected boolean canEdit(Object element) {
				return true;
			}

			@Override
			protected CellEditor getCellEditor(Object element) {
				
				// Items are rebuilt for each row, because the list depends on the row's name and
				// on the selected component's chain of containers.
				List<String> list = getMatchFieldList(element);
				String[] opt = new String[list.size()];
				
				matchFieldEditor.setItems(list.toArray(opt));
				
				return matchFieldEditor;
			}

			@Override
			protected Object getValue(Object element) {	
				
				SblBusCompAttribute attr = (SblBusCompAttribute)element;
				List<String> list = getMatchFieldList(attr);
				
				// Maps the stored value to its position in the list: null is treated as empty
				// text, which is index 0. A value no longer in the list gives -1.
				return list.indexOf(attr.getMatchField() == null ? BLANK : attr.getMatchField());
			}

			@Override
			protected void setValue(Object element, Object value) {
				if (element instanceof SblBusCompAttribute && value instanceof Integer) {
					final SblBusCompAttribute attr = (SblBusCompAttribute)element;
					final Integer idx = (Integer)value;
					// The list is built again here, in the same order as when the editor opened,
					// so the index picks the same entry.
					final List<String> list = getMatchFieldList(attr);

					// A negative index, meaning no item was chosen, leaves the model unchanged.
					if (idx >= 0) {

						TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
						RecordingCommand cmd = new RecordingCommand(ed) {

							protected void doExecute() {
								// Choosing any entry other than the literal one clears a stored
								// literal match, so a literal value exists only alongside the
								// literal choice.
								if (!list.get(idx).equals(LITERAL) && attr.getLiteralMatch() != null)
									attr.setLiteralMatch(BLANK);
								
								attr.setMatchField(list.get(idx));
							}

						};						
						ed.getCommandStack().execute(cmd);
					}
				}
				getViewer().update(element, null);
			}			
		});		
		
		final TextCellEditor literalMatchEditor = new TextCellEditor(fieldsTableViewer.getTable());
		
		TableViewerColumn literalMatchCol = new TableViewerColumn(fieldsTableViewer, SWT.NONE);
		literalMatchCol.getColumn().setWidth(100);
		literalMatchCol.getColumn().setMoveable(true);
		literalMatchCol.getColumn().setText("Literal Match");
		literalMatchCol.setLabelProvider(new ColumnLabelProvider() {
			
			@Override
			public String getText(Object element) {
				if (element instanceof SblBusCompAttribute)
					return  ((SblBusCompAttribute)element).getLiteralMatch();
				else
					return BLANK;
			}			
		});	
		
		literalMatchCol.setEditingSupport(new EditingSupport(fieldsTableViewer) {

			@Override
			protected boolean canEdit(Object element) {
				// Editable only while the row's match field is the literal choice.
				SblBusCompAttribute attr = (SblBusCompAttribute)element;
				return LITERAL.equals(attr.getMatchField());
			}

			@Override
			protected CellEditor getCellEditor(Object element) {
				return  literalMatchEditor;
			}

			@Override
			protected Object getValue(Object element) {	
				
				SblBusCompAttribute attr = (SblBusCompAttribute)element;
				
				return attr.getLiteralMatch();
			}

			@Override
			protected void setValue(Object element, Object value) {
				// Only String values are stored, as one command; the row is redrawn whatever the
				// outcome.
				if (element instanceof SblBusCompAttribute && value instanceof String) {
					final SblBusCompAttribute attr = (SblBusCompAttribute)element;
					String attrVal = (String)value;	
					TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
					RecordingCommand cmd = new RecordingCommand(ed) {
						
						protected void doExecute() {
							attr.setLiteralMatch(attrVal);
						}
					};
					ed.getCommandStack().execute(cmd);					
				}
				getViewer().update(element, null);
			}			
		});
	}
	
	/**
	 * Returns an empty list for any element that is not a SblBusCompAttribute; otherwise the first
	 * entry is always empty text.
	 */
	protected List<String> getMatchFieldList(Object element){
		List<String> matchFields = new ArrayList<String>();

		if (element instanceof SblBusCompAttribute) {
			SblBusCompAttribute attr = (SblBusCompAttribute)element;
			
			// A component with a parent walks up its chain of containing components, adding the
			// literal choice once and adding Name.Field entries taken only from primary
			// components.
			if (parentBusComp != null) {
				matchFields.add(BLANK);
				
				// walk up the chain of containing business components
				SblBizCompBase tBusComp = busComp;
				
				// Worked example: child Contact, not primary, under primary Account with used
				// fields Id and Name. Contact adds the literal choice but no fields, since it is
				// not primary. Account then adds Account.Id and Account.Name. The result is empty
				// text, the literal choice, Account.Id, Account.Name.
				while(tBusComp != null) {
					
					if (!tBusComp.isPrimary() && !matchFields.contains(LITERAL)) 
						matchFields.add(LITERAL);
					
					EList<?> tAttrs = tBusComp.getAttributes();
					String tName = tBusComp.getName();
					
					for(Iterator<?> iter = tAttrs.iterator(); iter.hasNext(); ) {
						
						 Object obj = iter.next();
						 
						if (obj instanceof SblBusCompAttribute) {
							SblBusCompAttribute tAttr = (SblBusCompAttribute) obj;	
							// used fields only
							if (tAttr.isUse() && (!tName.equals(busComp.getName())   // parent biz comp
												  || attr.getName().equals(tAttr.getName())  // the same name
									              )){
								String colName = tAttr.getName();
								if (tBusComp.isPrimary()) {
									matchFields.add(new StringBuilder(tName).append(".").append(colName).toString());			
								}
							}
						}
						
					}
					
					// The walk stops at the first container that is not a SblBusComp.
					if (tBusComp.eContainer() instanceof SblBusComp)
						tBusComp = (SblBusComp) tBusComp.eContainer();
					else 
						tBusComp = null;
				}
				
			}else {
				// With no parent, the only choices are empty text and ComponentName.SiebelField.
				// For component Account and Siebel field Name that gives Account.Name; a null
				// component name becomes the text null.
				matchFields.add(BLANK);
				matchFields.add(new StringBuilder(String.valueOf(busComp.getName())).append(".").append(attr.getSiebelField()).toString());				
			}		
					
		}		
		
		return matchFields;
	}	

	
    /**
     * Two-column grid of label and text pairs. Every text field is disabled, so the values shown
     * come from the bindings made in initalBinding.
     */
    protected void createOverview(Composite parent, FormToolkit toolkit) {
        Section section = toolkit.createSection(parent, 322);
        section.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        section.setText("Business Component Properties");

        Composite sectionComposite = toolkit.createComposite(section, SWT.NONE);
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
        display.setEnabled(false);
        toolkit.adapt(display, true, true);

        Label nameLabel = new Label(sectionComposite, SWT.NONE);
        nameLabel.setFont(SWTResourceManager.getFont("Tahoma", 8, SWT.NORMAL));
        nameLabel.setText("Business Component Name:");
        toolkit.adapt(nameLabel, true, true);

        name = new Text(sectionComposite, SWT.READ_ONLY|SWT.BORDER);
        GridData nameData = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        nameData.widthHint = DEFAULT_WIDTHHINT;
        name.setLayoutData(nameData);
        name.setEnabled(false);
        toolkit.adapt(name, true, true);

        Label busObjNameLabel = new Label(sectionComposite, SWT.NONE);
        busObjNameLabel.setFont(SWTResourceManager.getFont("Tahoma", 8, SWT.NORMAL));
        busObjNameLabel.setText("Business Object Name:");
        toolkit.adapt(busObjNameLabel, true, true);

        busObjName = new Text(sectionComposite, SWT.READ_ONLY|SWT.BORDER);
        GridData busObjNameData = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        busObjNameData.widthHint = DEFAULT_WIDTHHINT;
        busObjName.setLayoutData(busObjNameData);
        busObjName.setEnabled(false);
        toolkit.adapt(busObjName, true, true);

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
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
        // Reacts only to resource-set change events, and rebuilds the table only while the page's
        // composite exists and is not disposed.
        if(evt.getNewValue() instanceof ResourceSetChangeEvent){
            try {
                @SuppressWarnings("unused")
				ResourceSetChangeEvent newValue = (ResourceSetChangeEvent)evt.getNewValue();

                if(composite != null && !composite.isDisposed()){
                    update();
                }
            }catch(Exception e){
                // Any failure while rebuilding is printed and swallowed, so the model change that
                // triggered it is not interrupted.
                e.printStackTrace();
            }
        }		
	}
	
    /**
     * Flat provider for the attribute table: no element has children or a parent.
     */
    protected class BusCompFieldsContentProvider implements ITreeContentProvider{

		
		@Override
		public Object[] getElements(Object inputElement) {
			
			// Copies only SblBusCompAbstractAttribute items from a list input; any other input,
			// null included, gives null, which leaves the table empty.
			if (inputElement instanceof List<?>) {
				List<SblBusCompAbstractAttribute> cList = new ArrayList<SblBusCompAbstractAttribute>();
											
				for(Object attr : (List<?>)inputElement){
					if (attr instanceof SblBusCompAbstractAttribute) {
						cList.add((SblBusCompAbstractAttribute)attr);
					}
				}					
											
				Object[] objects = new Object[cList.size()];
				return cList.toArray(objects);
				
			} else
				
				return null;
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

		@Override
		public void dispose() {
		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			
		}
    }
}
