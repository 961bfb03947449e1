/*
 * Builds the property section that edits a TagEventChanges model object: a server-connection
 * property field, polling-interval and tag-event-count spinners, three registration-mode check
 * boxes, and an editable table of TagName entries with Add, Remove and add-from-file buttons.
 * doCreateControl must run before initBindings, because initBindings reads widgets that only
 * doCreateControl creates. initBindings then takes the input model and editing domain, binds the
 * fields to the model's features, and restores the enabled state of every control from the stored
 * modes. The modes exclude each other in the UI: checking one box disables the other boxes and the
 * tag table with its buttons, and unchecking re-enables them. Changes to the tag list go through
 * action objects handed the model, the domain and the viewer, and the viewer's input is the
 * model's own listen-tag list.
 */
package com.tibco.bw.palette.pi.design.tageventchanges;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.pi.design.action.AddTagFromFileAction;
import com.tibco.bw.palette.pi.design.action.AddTagNameAction;
import com.tibco.bw.palette.pi.design.action.RemoveTagNameAction;
import com.tibco.bw.palette.pi.design.utils.UIUtil;
import com.tibco.bw.palette.pi.model.pi.PiPackage;
import com.tibco.bw.palette.pi.model.pi.TagEventChanges;
import com.tibco.bw.palette.pi.model.pi.TagName;
import com.tibco.bw.palette.pi.model.utils.Messages;
import com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class TagEventChangesGeneralSection extends AbstractBWTransactionalSection {

	private Composite sectionComp = null;
	/**
	 * Qualified name handed to createPropertyField so the server-connection field works with
	 * shared resources of this type.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/pi",
			"PIServerConnection");
	private PropertyField serverConnection;
	private AttributeBindingField shemaClassABF;
	private Text shemaClass;
	private AttributeBindingField groupConfigurationFileABF;
	private FilePickerField groupConfigurationFile;
	private AttributeBindingField groupNameABF;
	private CustomComboViewer groupName;
	private Spinner pollingInterval;
	private String[] tagGroupFileType = new String[] { "*.cfg" };
	private Label groupNameLbl;
	/**
	 * Filled by loadGroupList, which clears it first, so it holds only the group names of the last
	 * file read.
	 */
	private ArrayList<String> importedGroups=new ArrayList<String>();
	private Object[] groups;
	private Table table;
	private TableWithButtons prop;
	private TableViewerColumn col;
	/**
	 * The input model, set in initBindings; until then it is null, which is why the label provider
	 * checks for null before using it.
	 */
	private TagEventChanges tagEventChanges;
	private TableViewer tableViewer;
	/**
	 * Taken from getEditingDomain in initBindings; the Add, Remove and file actions read this
	 * field each time their button is clicked.
	 */
	private TransactionalEditingDomain domain;
	private Button addBtn;
	private Button loadBtn;
	private Button removeBtn;
	private Button bulkRegistrationCheckBox;
	private AttributeBindingField pollingIntervalSBF;
	/**
	 * The SWT table behind tableViewer; the mode handlers enable and disable this table rather
	 * than the viewer.
	 */
	private Table tableForViewer;
	/**
	 * Set by the bulk-registration listener added in initBindings, and read by initBindings to
	 * keep Remove disabled.
	 */
	private boolean isSelected=false;
	private Label taglistlabel;
	private Label tagRegistrationFromFileEnableLabel;
	private Button tagRegistrationFromFileCheckBox;
	private Label tagRegistrationFromAFAttributeFileEnableLabel;
	private Button tagRegistrationFromAFAttributeFileCheckBox;
	private AttributeBindingField tagEventCountSBF;
	/**
	 * Its minimum is set to 10 in doCreateControl, so the spinner cannot show a smaller count.
	 */
	private Spinner tagEventCountSpinner;
	private Label tagEventCountLabel;

	@Override
	protected Class<?> getModelClass() {
		// initBindings casts getInput() to this same type, so the input must be a TagEventChanges.
		return TagEventChanges.class;
	}

	@Override
	protected void initBindings() {
		System.out.println("initBindings");
		// The domain and input are captured before anything else because the button actions and
		// the label provider read these fields.
		domain=getEditingDomain();
		tagEventChanges=(TagEventChanges) getInput();
		// The viewer gets the live listen-tag list itself, so the content provider reads the
		// model's current entries on every refresh.
		tableViewer.setInput(tagEventChanges.getListenTags());

		// The connection field uses the factory's property-to-model update strategy, while the
		// spinners and check boxes below use the simpler three-argument bind.
		getBindingManager()
				.bind(serverConnection, PiPackage.Literals.TAG_EVENT_CHANGES__SERVER_CONNECTION, getInput(),
						BWFieldFactory.getInstance()
								.getPropertyTargetToModelUpdateValueStrategy(), null);
		
		// The binding field wrapping the spinner is bound, not the spinner, so the value can be a
		// literal or a binding.
		getBindingManager().bind(pollingIntervalSBF, getInput(), PiPackage.Literals.TAG_EVENT_CHANGES__POLLING_INTERVAL);
		getBindingManager().bind(bulkRegistrationCheckBox, getInput(), PiPackage.Literals.TAG_EVENT_CHANGES__IS_BULK_REGISTRATION_ENABLED);
		getBindingManager().bind(tagRegistrationFromFileCheckBox, getInput(), PiPackage.Literals.TAG_EVENT_CHANGES__IS_TAG_REGISTRATION_FROM_FILE_ENABLED);
		getBindingManager().bind(tagRegistrationFromAFAttributeFileCheckBox, getInput(), PiPackage.Literals.TAG_EVENT_CHANGES__IS_TAG_REGISTRATION_FROM_AF_ATTRIBUTE_ENABLED);
		getBindingManager().bind(tagEventCountSBF, getInput(), PiPackage.Literals.TAG_EVENT_CHANGES__TAG_EVENT_COUNT);
		

		//set the tag name in table viewer
		if(tagEventChanges.getListenTags().isEmpty()||isSelected){
			removeBtn.setEnabled(false);
		}else{
			removeBtn.setEnabled(true);
			// With tags present the last one is selected, e.g. with three tags the third row;
			// setSelection also fires the viewer's selection listener, which enables Remove again.
			tableViewer.setSelection(new StructuredSelection(tagEventChanges.getListenTags().get(tagEventChanges.getListenTags().size()-1)));
		}

		// A second listener on the same box; the one added in doCreateControl also runs on each
		// click, and only this one writes the flag to the model and sets isSelected.
		bulkRegistrationCheckBox.addSelectionListener(new SelectionAdapter() {
	            public void widgetSelected(SelectionEvent e) {
	            	if(bulkRegistrationCheckBox.getSelection()){
	            		tableForViewer.setEnabled(false);
	            		addBtn.setEnabled(false);
	            		removeBtn.setEnabled(false);
	            		loadBtn.setEnabled(false);
	            		tagRegistrationFromFileCheckBox.setEnabled(false);
	            		isSelected=true; 
	            		
	            		// The domain used here comes from the input's working copy, not from the
	            		// domain field.
	            		TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil
	    						.getWorkingCopyFor(getInput())
	    						.getEditingDomain();
	    				// The transactional editing domain expects model changes inside a write
	    				// transaction; wrapping the setter in a RecordingCommand and running it on
	    				// the command stack supplies one and makes the change undoable.
	    				RecordingCommand cmd = new RecordingCommand(ed) {
	    					@Override
	    					protected void doExecute() {
	    						tagEventChanges.setIsBulkRegistrationEnabled(true);
	    					}
	    				};
	    				ed.getCommandStack().execute(cmd);
	    				
	            	}else{
	            		tableForViewer.setEnabled(true);
	            		addBtn.setEnabled(true);
	            		removeBtn.setEnabled(true);
	            		loadBtn.setEnabled(true);
	            		tagRegistrationFromFileCheckBox.setEnabled(true);
	            		isSelected=false;
	            		
	            		TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil
	    						.getWorkingCopyFor(getInput())
	    						.getEditingDomain();
	    				RecordingCommand cmd = new RecordingCommand(ed) {
	    					@Override
	    					protected void doExecute() {
	    						// Unchecking writes false the same way, so the model mirrors the
	    						// box in both directions.
	    						tagEventChanges.setIsBulkRegistrationEnabled(false);
	    					}
	    				};
	    				ed.getCommandStack().execute(cmd);
	            		
	            		
	            	}
	            }
	        });
		
		// The restore blocks below run in this order, so a later block's disables override an
		// earlier block's enables. This block also sets the Remove state: with bulk registration
		// off it enables Remove only when the list is not empty.
		if(tagEventChanges.isIsBulkRegistrationEnabled()){
			tableForViewer.setEnabled(false);
    		addBtn.setEnabled(false);
    		removeBtn.setEnabled(false);
    		loadBtn.setEnabled(false);
    		tagRegistrationFromFileCheckBox.setEnabled(false);
    		// Only the bulk branch disables the attribute-file box; in the else branch it keeps
    		// whatever state it had.
    		tagRegistrationFromAFAttributeFileCheckBox.setEnabled(false);
		}else{
			tableForViewer.setEnabled(true);
    		addBtn.setEnabled(true);
    		// Remove follows list size here, e.g. zero tags leave it disabled and one tag enables
    		// it.
    		removeBtn.setEnabled(!tagEventChanges.getListenTags().isEmpty());
    		loadBtn.setEnabled(true);
		}
		
		// Like the bulk box, this box also has the listener added in doCreateControl; this one
		// leaves the attribute-file box untouched, so that box's state on a click comes from the
		// other listener.
		tagRegistrationFromFileCheckBox.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				if(tagRegistrationFromFileCheckBox.getSelection()){
					bulkRegistrationCheckBox.setEnabled(false);
					tableForViewer.setEnabled(false);
					addBtn.setEnabled(false);
					removeBtn.setEnabled(false);
					loadBtn.setEnabled(false);
					System.out.println("======================================> if createChildControl tagRegistrationFromFileCheckBox");
				}else{
					bulkRegistrationCheckBox.setEnabled(true);
					tableForViewer.setEnabled(true);
					addBtn.setEnabled(true);
					removeBtn.setEnabled(true);
					loadBtn.setEnabled(true);
					System.out.println("======================================> else createChildControl tagRegistrationFromFileCheckBox");
				}
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		System.out.println("tagRegistrationFromFileCheckBox.getSelection() => "+tagRegistrationFromFileCheckBox.getSelection());
		// This restore reads the check box selection, not the model; the unchecked branch only
		// logs, leaving the states set by the bulk block above.
		if(!tagRegistrationFromFileCheckBox.getSelection()){
			System.out.println("======================================> if initBindings tagRegistrationFromFileLabel");
		}else{
			// A checked file mode also disables the bulk and attribute-file boxes, overriding the
			// enables from the bulk block.
			bulkRegistrationCheckBox.setEnabled(false);
			tagRegistrationFromAFAttributeFileCheckBox.setEnabled(false);
			tableForViewer.setEnabled(false);
    		addBtn.setEnabled(false);
    		removeBtn.setEnabled(false);
    		loadBtn.setEnabled(false);
			System.out.println("======================================> else initBindings tagRegistrationFromFileLabel");
		}

		tagRegistrationFromAFAttributeFileCheckBox.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				if(tagRegistrationFromAFAttributeFileCheckBox.getSelection()){
					bulkRegistrationCheckBox.setEnabled(false);
					tagRegistrationFromFileCheckBox.setEnabled(false);
					tableForViewer.setEnabled(false);
					addBtn.setEnabled(false);
					removeBtn.setEnabled(false);
					loadBtn.setEnabled(false);
					System.out.println("======================================> if createChildControl tagRegistrationFromAFAttributeFileCheckBox");
				}else{
					bulkRegistrationCheckBox.setEnabled(true);
					tagRegistrationFromFileCheckBox.setEnabled(true);
					tableForViewer.setEnabled(true);
					addBtn.setEnabled(true);
					removeBtn.setEnabled(true);
					loadBtn.setEnabled(true);
					System.out.println("======================================> else createChildControl tagRegistrationFromAFAttributeFileCheckBox");
				}
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		System.out.println("tagRegistrationFromAFAttributeFileCheckBox.getSelection() => "+tagRegistrationFromAFAttributeFileCheckBox.getSelection());
		// This block runs last, so a checked attribute-file mode wins over both earlier blocks,
		// including disabling the file-mode box.
		if(!tagRegistrationFromAFAttributeFileCheckBox.getSelection()){
			System.out.println("======================================> if initBindings tagRegistrationFromAFAttributeFileCheckBox");
		}else{
			bulkRegistrationCheckBox.setEnabled(false);
			tagRegistrationFromFileCheckBox.setEnabled(false);
			tableForViewer.setEnabled(false);
    		addBtn.setEnabled(false);
    		removeBtn.setEnabled(false);
    		loadBtn.setEnabled(false);
			System.out.println("======================================> else initBindings tagRegistrationFromAFAttributeFileCheckBox");
		}

		// Enable states changed after the first layout, so the section is laid out, redrawn and
		// updated again.
		sectionComp.layout();
		sectionComp.redraw();
		sectionComp.update();
		UIUtil.reLayout(sectionComp);
	}

	@Override
	protected Composite doCreateControl(final Composite root) {
		System.out.println("doCreateControl");
		
		GridData gdUi=new GridData();
		gdUi.minimumWidth=1000;
		gdUi.widthHint =1300;
		gdUi.heightHint = 22;
		
		this.sectionComp=root;
		// Two columns: each label fills the left cell and its control the right cell of one row.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent, Messages.TAGEVENTCHANGES_SERVERCONNECTION,true);
		serverConnection = BWFieldFactory.getInstance().createPropertyField(parent,
				"Property", SHAREDRESOURCE_QNAME);
		// New properties created from this field get the prefix piaf.
		serverConnection.setDefaultPropertyPrefix("piaf");
		// Relies on the property field's fifth child being a Button; the cast fails if that child
		// order changes.
		Button button=(Button)serverConnection.getChildren()[4];
		button.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event){
				// The property name stored in the model is resolved to a process property, whose
				// default value names the shared resource; either lookup returning null ends the
				// check without a message.
				String connection=((TagEventChanges)getInput()).getServerConnection();
				ProcessProperty property=ModelHelper.INSTANCE.getProperty(getInput(), connection);
				if(property==null){
					return;
				}
				String value=property.getDefaultValue();
				NamedResource nr=(NamedResource)ModelHelper.INSTANCE.getNamedResource(getInput(), value);
				if(nr==null){
					return;
				}
				PIServerConnection conn=(PIServerConnection)nr.getConfiguration();
				Shell sh =  root.getShell();
				// Only a connection whose server type equals this exact string triggers the error;
				// any other type passes silently.
				if(conn.getServerType().equals("PI AF Server")){
					MessageBox errordialog = new MessageBox (sh, SWT.ICON_ERROR | SWT.OK);
					errordialog.setText("Error");
					errordialog.setMessage("The selected shared resource has server type \'PI AF Server\'. Supported server type for this "
							+ "activity is \'PI Data Archive\'.");
					errordialog.open();
				}
			}
		});

		BWFieldFactory.getInstance().createLabel(parent, Messages.TAGEVENTCHANGES_POLLINGINTERVAL,false);
		pollingInterval = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
		// Declared as an integer attribute, and initBindings binds this field to the
		// polling-interval feature.
		pollingIntervalSBF = BWFieldFactory.getInstance().createAttributeBindingField(parent, pollingInterval,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		tagEventCountLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.TAGEVENTCOUNT,false);
		GridData tagEventCountLabelGD = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		tagEventCountLabel.setLayoutData(tagEventCountLabelGD);
		tagEventCountSpinner = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
		tagEventCountSpinner.setMinimum(10);
		// The spinner and binding field each take a grid cell, so the fill layout is set on the
		// binding field to stretch it across the right column.
		tagEventCountSBF = BWFieldFactory.getInstance().createAttributeBindingField(parent, tagEventCountSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		GridData tagEventCountSpinnerGD = new GridData(GridData.FILL_HORIZONTAL);
		tagEventCountSBF.setLayoutData(tagEventCountSpinnerGD);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.TAGEVENTCHANGES_ENABLEBULKREGISTRATION,false);
        bulkRegistrationCheckBox = BWFieldFactory.getInstance().createCheckBox(parent);
        // Checking bulk registration disables both other mode boxes and the table with all three
        // buttons; unchecking enables all of them, Remove included, whatever the list holds.
        bulkRegistrationCheckBox.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				if(bulkRegistrationCheckBox.getSelection()){
					tagRegistrationFromFileCheckBox.setEnabled(false);
					tagRegistrationFromAFAttributeFileCheckBox.setEnabled(false);
					tableForViewer.setEnabled(false);
					addBtn.setEnabled(false);
					removeBtn.setEnabled(false);
					loadBtn.setEnabled(false);
					System.out.println("======================================> if createChildControl bulkRegistrationCheckBox");
				}else{
					tagRegistrationFromFileCheckBox.setEnabled(true);
					tagRegistrationFromAFAttributeFileCheckBox.setEnabled(true);
					tableForViewer.setEnabled(true);
					addBtn.setEnabled(true);
					removeBtn.setEnabled(true);
					loadBtn.setEnabled(true);
					System.out.println("======================================> else createChildControl bulkRegistrationCheckBox");
				}
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		tagRegistrationFromFileEnableLabel = BWFieldFactory.getInstance().createLabel(parent,
				Messages.TAGEVENTCHANGES_ENABLETAGREGISTRATIONFROMFILE,false);
		tagRegistrationFromFileCheckBox = BWFieldFactory.getInstance().createCheckBox(parent);
		// Same pattern for the file mode: it disables the bulk and attribute-file boxes and the
		// table controls, and re-enables them when unchecked.
		tagRegistrationFromFileCheckBox.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				if(tagRegistrationFromFileCheckBox.getSelection()){
					bulkRegistrationCheckBox.setEnabled(false);
					tagRegistrationFromAFAttributeFileCheckBox.setEnabled(false);
					tableForViewer.setEnabled(false);
					addBtn.setEnabled(false);
					removeBtn.setEnabled(false);
					loadBtn.setEnabled(false);
					System.out.println("======================================> if createChildControl tagRegistrationFromFileCheckBox");
				}else{
					bulkRegistrationCheckBox.setEnabled(true);
					tagRegistrationFromAFAttributeFileCheckBox.setEnabled(true);
					tableForViewer.setEnabled(true);
					addBtn.setEnabled(true);
					removeBtn.setEnabled(true);
					loadBtn.setEnabled(true);
					System.out.println("======================================> else createChildControl tagRegistrationFromFileCheckBox");
				}
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		tagRegistrationFromFileEnableLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1));

		tagRegistrationFromFileCheckBox.setLayoutData(new GridData(SWT.LEFT,
				SWT.CENTER, false, false, 1, 1));

		tagRegistrationFromAFAttributeFileEnableLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.TAGEVENTCHANGES_TAGREGISTRATIONFROMAFATTRIBUTE,false);
		tagRegistrationFromAFAttributeFileCheckBox = BWFieldFactory.getInstance().createCheckBox(parent);
		// Same pattern for the attribute-file mode, turning the bulk and file-mode boxes and the
		// table controls off or on together.
		tagRegistrationFromAFAttributeFileCheckBox.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				if(tagRegistrationFromAFAttributeFileCheckBox.getSelection()){
					bulkRegistrationCheckBox.setEnabled(false);
					tagRegistrationFromFileCheckBox.setEnabled(false);
					tableForViewer.setEnabled(false);
					addBtn.setEnabled(false);
					removeBtn.setEnabled(false);
					loadBtn.setEnabled(false);
					System.out.println("======================================> if createChildControl tagRegistrationFromAFAttributeFileCheckBox");
				}else{
					bulkRegistrationCheckBox.setEnabled(true);
					tagRegistrationFromFileCheckBox.setEnabled(true);
					tableForViewer.setEnabled(true);
					addBtn.setEnabled(true);
					removeBtn.setEnabled(true);
					loadBtn.setEnabled(true);
					System.out.println("======================================> else createChildControl tagRegistrationFromAFAttributeFileCheckBox");
				}
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		tagRegistrationFromAFAttributeFileEnableLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1));

		tagRegistrationFromAFAttributeFileCheckBox.setLayoutData(new GridData(SWT.LEFT,
				SWT.CENTER, false, false, 1, 1));


		taglistlabel = BWFieldFactory.getInstance().createLabel(parent, "Tag List :",true);
		// The label fills and grabs vertical space so it stretches beside the table in the left
		// column.
		taglistlabel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1));
		// Adds the table to the right column, then a spacer and the button row beneath it.
		createTableViewer(parent);

		sectionComp.layout();
		sectionComp.redraw();
		sectionComp.update();
		UIUtil.reLayout(sectionComp);

		return parent;

	}

	private void createTableViewer(Composite parent) {
		// Full-row selection with a vertical scroll bar; the viewer's table is reached through
		// tableForViewer afterwards.
		tableViewer = new TableViewer(parent, SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL);
		
		// Cell editors and the modifier are set up before the providers, all before initBindings
		// gives the viewer its input.
		createCellEditor(tableViewer);
		tableViewer.setContentProvider(new TableViewerContentProvider());
		tableViewer.setLabelProvider(new TableViewerLabelProvider());
		
		
		tableForViewer = tableViewer.getTable();
		tableForViewer.setHeaderVisible(true);
		tableForViewer.setLinesVisible(true);
		tableViewer.getTable();

		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		// Fixed height of 120 pixels; the table grows horizontally only.
		gridData.heightHint = 120;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = false;
		gridData.verticalAlignment = SWT.FILL;
		tableForViewer.setLayoutData(gridData);

		// Column 0 shows the 1-based row number and column 1 the tag name, matching the label
		// provider's column indexes.
		TableColumn nameTcn = new TableColumn(tableForViewer, SWT.NONE);
		nameTcn.setWidth(50);
		nameTcn.setText("Row");

		TableColumn typeTcn = new TableColumn(tableForViewer, SWT.NONE);
		typeTcn.setWidth(220);
		typeTcn.setText("Tag Name");


		// Empty label filling the left grid cell, so the button composite lands in the right
		// column under the table.
		Label lbl=new Label(parent, SWT.NONE);
		lbl.setText("");

		// button composite
		Composite btnComposite = new Composite(parent, SWT.NONE);
		// Three columns so Add, Remove and the file button sit on one row.
		btnComposite.setLayout(new GridLayout(3, false));

		createButton(btnComposite, tableViewer);

	}	

	private void createCellEditor(TableViewer tv) {
		// Column properties are the names the cell modifier receives to tell which column is being
		// edited.
		tv.setColumnProperties(new String[] { "Row", "Tag Name" });

		// Editors are indexed by column: index 0 stays null so Row is not editable, and index 1
		// edits Tag Name as text.
		CellEditor[] cell = new CellEditor[3];
		cell[1] = new TextCellEditor(tv.getTable(), SWT.BORDER);

		tv.setCellEditors(cell);
		// The modifier gets the viewer and the value the domain field holds at this moment.
		tv.setCellModifier(new TagNameCellModifier(tv,domain));
	}

	private void createButton(final Composite btnComposite,
			final TableViewer tableViewer) {


		addBtn = new Button(btnComposite, SWT.NONE);
		addBtn.setText("   Add   ");
		addBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) 
			{
			
				// A new action is built on each click with the current model, domain and viewer.
				new AddTagNameAction(tagEventChanges,domain,tableViewer).run();

			}
		});



		removeBtn = new Button(btnComposite, SWT.NONE);
		removeBtn.setText("  Remove  ");
		removeBtn.addSelectionListener(new SelectionAdapter() 
		{
			public void widgetSelected(SelectionEvent e)
			{
			
				new RemoveTagNameAction(tagEventChanges,domain,tableViewer).run();
				// The refresh recomputes row numbers, which come from list position: removing row
				// 2 of three makes the old row 3 show as 2.
				tableViewer.refresh();
				
			}
		});

		// Remove's state depends only on whether the input list is empty, not on what is selected.
		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {

				// The viewer input is the model's listen-tag list set in initBindings.
				List list=(List) tableViewer.getInput();


				if(list.isEmpty()){
					removeBtn.setEnabled(false);
				}else{
					
					removeBtn.setEnabled(true);

				}




			}
		});
		loadBtn = new Button(btnComposite, SWT.NONE);
		loadBtn.setText("Add Tags From File...");
		loadBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				boolean isCsvFile=false;
				FileDialog fd = new FileDialog(btnComposite.getShell(), SWT.NONE);
				fd.setText("Please select a resource file");
				fd.setFilterExtensions(new String[] { "*.csv","*.txt" });

				// open returns null when the dialog is cancelled.
				String fileName = fd.open();
				// dialog cancelled
				if (fileName == null || "".equals(fileName)) {
					return;
				}
				// The extension is the text after the last dot: "tags.csv" gives "csv" and sets
				// the CSV flag, "tags.txt" gives "txt"; a name without a dot yields the whole
				// name, and the comparison is case-sensitive, so "TAGS.CSV" is not treated as CSV.
				String extension = fileName.substring(fileName.lastIndexOf(".")+1);

				if("csv".equals(extension)){
					isCsvFile=true;

				}

				String line = null;
				if (fileName != null || "".equals(fileName)) {
					File file = new File(fileName);
					// Try-with-resources closes both readers when reading ends or fails.
					try (FileReader fileReader = new FileReader(file);
							BufferedReader reader = new BufferedReader(fileReader)) {
						while ((line = reader.readLine()) != null) {
							// Each line, empty ones included, becomes a separate action; splitting
							// or parsing the line by the CSV flag is left to the action.
							new AddTagFromFileAction(tagEventChanges,domain,tableViewer,line,isCsvFile).run();
								
							
						}
						reader.close();
					
					} 
					catch (FileNotFoundException prob) {
						// Read errors are only printed; tags added from earlier lines remain in
						// the model.
						prob.printStackTrace();
					} catch (IOException prob) {
						prob.printStackTrace();
					}
				}
			}
		});

	}

	/**
	 * Row numbers are computed from each tag's position in the model list, so a refresh is needed
	 * after the list changes.
	 */
	public class TableViewerLabelProvider implements ITableLabelProvider {

		@Override
		public void addListener(ILabelProviderListener listener) {

		}

		@Override
		public void dispose() {

		}

		@Override
		public boolean isLabelProperty(Object element, String property) {
			// Returning false tells the viewer no property change alone requires relabeling;
			// labels update on refresh.
			return false;
		}

		@Override
		public void removeListener(ILabelProviderListener listener) {

		}

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		@Override
		public String getColumnText(Object element, int columnIndex) {

			// Row text is the list index plus one, e.g. the third tag shows "3"; if the model is
			// null the index stays 0 and shows "1", and a tag not in the list gets index -1 and
			// shows "0".
			if(element instanceof TagName){

				TagName attribute = (TagName) element;
				int iRow = 0;
				if(tagEventChanges != null) {
					iRow = tagEventChanges.getListenTags().indexOf(attribute);
				} else {
					System.out.println("tagEventChanges is null in getColumnText");
				}
				if(columnIndex==0){
					return String.valueOf(iRow + 1); 
				}else if(columnIndex==1){
					return attribute.getName();
				} else if(columnIndex == 2) {
					// Column 2 maps the registered flag to "register" or "unregister"; other
					// indexes and non-TagName elements give null.
					if(attribute.isRegistered()) {
						return "register";
					} else {
						return "unregister";
					}
				}

			}

			return null;
		}

	}

	/**
	 * Supplies the viewer's rows from the input list, with no state of its own.
	 */
	public class TableViewerContentProvider implements IStructuredContentProvider {

		@Override
		public void dispose() {

		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		}

		@Override
		public Object[] getElements(Object inputElement) {

			// Copies only TagName elements, in list order; input that is not a List yields null.
			if(inputElement instanceof List<?>){

				List<?> list=(List<?>)inputElement;
				List<Object> attributeList=new ArrayList<Object>();

				Iterator<?> it=list.iterator();

				while(it.hasNext()){

					Object temp=it.next();

					if(temp instanceof TagName){
						attributeList.add(temp);	
					}

				}

				return attributeList.toArray();
			}
			return null;
		}

	}

	/**
	 * Builds a separate single-selection table in the table field; loadGroupContent fills it and
	 * needs this call first.
	 */
	private void buildTagNameTable(Composite parentComp) {
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.heightHint = 200;
		table = new Table(parentComp, SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL
				| SWT.V_SCROLL | SWT.SINGLE);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		table.setLayoutData(gridData);
		TableColumn rowColumn = new TableColumn(table, SWT.RIGHT);
		rowColumn.setWidth(100);
		rowColumn.setText("Row");

		TableColumn tagNameColumn = new TableColumn(table, SWT.LEFT);
		tagNameColumn.setWidth(1000);
		tagNameColumn.setText("Tag Name");
	}

	/**
	 * Clears the table and lists the lines of one group from a sectioned file; the header match
	 * ignores case, and reading stops at the next bracketed line.
	 */
	private void loadGroupContent(String path,String groupName) {
		table.removeAll();
		File file=new File(path);
		boolean bBeginFromSelectGroup=false;
		int iRow=0;
		String line = null;
		try {
			FileReader fileReader = new FileReader(file);
			BufferedReader reader = new BufferedReader(fileReader);
			while ((line = reader.readLine()) != null){
				// A header line is checked only after this block, so the group's own header is
				// never added as a row; e.g. lines "[A]", "t1", "", "t2", "[B]" with groupName "a"
				// give row 1 t1 and row 2 t2, skipping the empty line.
				if(bBeginFromSelectGroup&&!line.isEmpty()){
					if(line.startsWith("[")&&line.endsWith("]")){
						bBeginFromSelectGroup=false;
						break;
					}
					iRow++;
					TableItem item = new TableItem(table, SWT.NONE);
					item.setText(new String[] {iRow+"",line});
				}
				if(line.equalsIgnoreCase("["+groupName+"]"))
					bBeginFromSelectGroup=true;
				}
				reader.close();

			} catch (FileNotFoundException prob) {
				prob.printStackTrace();
			} catch (IOException prob) {
				prob.printStackTrace();
			}
	}

	/**
	 * Returns null for a null or empty path; otherwise the names between the brackets of every
	 * line that starts with "[" and ends with "]", e.g. "[Pumps]" gives "Pumps" and "[]" gives an
	 * empty name.
	 */
	private Object[] loadGroupList(String path) {
		if(path == null || "".equals(path))return null;
		importedGroups.clear();
		File file=new File(path);
		try {
			FileReader fileReader = new FileReader(file);
			BufferedReader reader = new BufferedReader(fileReader);
			String line = null;
			while ((line = reader.readLine()) != null){
				if(line.startsWith("[")&&line.endsWith("]")){
					String groupName=line.substring(1, line.length()-1);
					// Duplicate headers are kept, so a group that appears twice is listed twice.
					importedGroups.add(groupName);
				}

			}
		reader.close();
		} catch (FileNotFoundException prob) {
			prob.printStackTrace();
		} catch (IOException prob) {
			prob.printStackTrace();
		}
		// After a read error the names collected before the failure are still returned.
		return importedGroups.toArray();
	}
}
