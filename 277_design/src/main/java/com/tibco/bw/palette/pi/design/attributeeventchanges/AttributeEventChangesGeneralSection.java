/*
 * Builds the General property section for an attribute event changes activity. It holds a server
 * connection property field, a polling interval spinner, two registration check boxes and an
 * editable table of attribute names with Add, Remove and load-from-file buttons. doCreateControl
 * creates all widgets through createTableViewer and createButton, and initBindings then ties them
 * to the model from getInput. Model edits go through the editing domain: scalar values through the
 * binding manager and RecordingCommands, list edits through the Add, Remove and AddFromFile
 * actions. When either check box is selected, the table and its buttons are disabled, and so is
 * the other check box.
 */
package com.tibco.bw.palette.pi.design.attributeeventchanges;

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
import com.tibco.bw.palette.pi.design.action.AddAttributeFromFileAction;
import com.tibco.bw.palette.pi.design.action.AddAttributeNameAction;
import com.tibco.bw.palette.pi.design.action.RemoveAttributeNameAction;
import com.tibco.bw.palette.pi.design.utils.UIUtil;
import com.tibco.bw.palette.pi.model.pi.AttributeEventChanges;
import com.tibco.bw.palette.pi.model.pi.AttributeName;
import com.tibco.bw.palette.pi.model.pi.PiPackage;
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
import org.eclipse.swt.widgets.Text;

/**
 * Restricted-API warnings are suppressed because the section uses working-copy and table helper
 * classes from outside its own plug-in.
 */
@SuppressWarnings("restriction")
public class AttributeEventChangesGeneralSection  extends AbstractBWTransactionalSection {
	/**
	 * Root composite handed to doCreateControl; it is used for the layout refreshes and as the
	 * source of the shell for the server type error dialog.
	 */
	private Composite sectionComp= null;
	/**
	 * Qualified name of the shared resource type that the server connection property field offers
	 * for selection.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/pi", "PIServerConnection");
	private PropertyField serverConnection;
	private AttributeBindingField shemaClassABF;
	private Text shemaClass;
	private AttributeBindingField groupConfigurationFileABF;
	private FilePickerField groupConfigurationFile;
	private AttributeBindingField groupNameABF;
	private CustomComboViewer groupName;
	private Spinner pollingInterval;
	private String[] tagGroupFileType = new String[]{"*.cfg"};
	private Label groupNameLbl;
	private ArrayList<String> importedGroups = new ArrayList<String>();
	private Object[] groups;
	private Table table;
	private TableWithButtons prop;
	private TableViewerColumn col;
	/**
	 * Model object taken from getInput in initBindings; it stays null until then, which is why the
	 * label provider checks it before using it.
	 */
	private AttributeEventChanges attributeEventChanges;
	private TableViewer tableViewer;
	/**
	 * Editing domain captured in initBindings and passed to the attribute actions so their list
	 * edits run inside the domain's transactions.
	 */
	private TransactionalEditingDomain domain;

	private Button addBtn;
	private Button loadBtn;
	private Button removeBtn;
	private Button bulkRegistrationCheckBox;
	private AttributeBindingField pollingIntervalSBF;
	/**
	 * Raw SWT table of the viewer, kept so the check box handlers can enable or disable it
	 * together with the buttons.
	 */
	private Table tableForViewer;
	/**
	 * Set by the initBindings bulk-registration listener; while true, initBindings does not
	 * preselect a row or enable Remove.
	 */
	private boolean isSelected = false;
	private Label attributelistlabel;
	private Label attributeRegistrationFromFileEnableLabel;
	private Button attributeRegistrationFromFileCheckBox;


	/**
	 * Tells the transactional section base class which model type this section edits.
	 */
	protected Class<?> getModelClass() {
		return AttributeEventChanges.class;
	}

	/**
	 * Runs after doCreateControl, so every widget field is already set here; it wires them to the
	 * model and sets their starting enabled state.
	 */
	protected void initBindings()
	{
		domain =this.getEditingDomain();
		attributeEventChanges = (AttributeEventChanges) getInput();
		// The viewer input is the model's own list, so refreshes show its current content; the
		// content provider keeps only AttributeName entries.
		tableViewer.setInput(attributeEventChanges.getListenAttributes());
		// Property fields use the factory's target-to-model strategy so the chosen property name
		// is stored in the model.
		getBindingManager().bind(serverConnection, PiPackage.Literals.ATTRIBUTE_EVENT_CHANGES__SERVER_CONNECTION, this.getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(pollingIntervalSBF, this.getInput(), PiPackage.Literals.ATTRIBUTE_EVENT_CHANGES__POLLING_INTERVAL);
		getBindingManager().bind(bulkRegistrationCheckBox, this.getInput(), PiPackage.Literals.ATTRIBUTE_EVENT_CHANGES__IS_BULK_REGISTRATION_ENABLED);
		getBindingManager().bind(attributeRegistrationFromFileCheckBox, this.getInput(), PiPackage.Literals.ATTRIBUTE_EVENT_CHANGES__IS_ATTRIBUTE_REGISTRATION_FROM_FILE_ENABLED);


		// With three attributes and bulk registration not chosen through this listener, the row at
		// index 2 (the last) is selected and Remove is enabled; an empty list disables Remove.
		if (!attributeEventChanges.getListenAttributes().isEmpty() && !isSelected) {
			removeBtn.setEnabled(true);
			tableViewer.setSelection(new StructuredSelection(attributeEventChanges.getListenAttributes().get(
					((List<AttributeName>) attributeEventChanges.getListenAttributes()).size()-1)));
		} else {
			removeBtn.setEnabled(false);
		}

		// Adds to the bulk listener from doCreateControl: besides toggling the widgets, it records
		// isSelected and writes the flag with a RecordingCommand on the working copy's editing
		// domain, so the change goes through that domain's command stack.
		bulkRegistrationCheckBox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				if (bulkRegistrationCheckBox.getSelection()) {
					tableForViewer.setEnabled(false);
					addBtn.setEnabled(false);
					removeBtn.setEnabled(false);
					loadBtn.setEnabled(false);
					attributeRegistrationFromFileCheckBox.setEnabled(false);
					isSelected = true;

					TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil.getWorkingCopyFor(getInput())
							.getEditingDomain();
					RecordingCommand cmd = new RecordingCommand(ed) {
						protected void doExecute() {
							attributeEventChanges.setIsBulkRegistrationEnabled(true);
						}
					};
					ed.getCommandStack().execute(cmd);
				} else {
					tableForViewer.setEnabled(true);
					addBtn.setEnabled(true);
					removeBtn.setEnabled(true);
					loadBtn.setEnabled(true);
					attributeRegistrationFromFileCheckBox.setEnabled(true);
					isSelected = false;

					TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil.getWorkingCopyFor(getInput())
							.getEditingDomain();
					RecordingCommand cmd = new RecordingCommand(ed) {
						protected void doExecute() {
							attributeEventChanges.setIsBulkRegistrationEnabled(false);
						}
					};
					ed.getCommandStack().execute(cmd);

				}

			}
		});

		// Sets the starting enabled state from the stored flag; when bulk registration is off,
		// Remove is enabled only if the list has entries.
		if (attributeEventChanges.isIsBulkRegistrationEnabled()) {
			tableForViewer.setEnabled(false);
			addBtn.setEnabled(false);
			removeBtn.setEnabled(false);
			loadBtn.setEnabled(false);
			attributeRegistrationFromFileCheckBox.setEnabled(false);
		} else {
			tableForViewer.setEnabled(true);
			addBtn.setEnabled(true);
			removeBtn.setEnabled(!attributeEventChanges.getListenAttributes().isEmpty());
			loadBtn.setEnabled(true);
		}


		// A second handler for the file check box, repeating the enable and disable steps of the
		// one registered in doCreateControl.
		attributeRegistrationFromFileCheckBox.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if(attributeRegistrationFromFileCheckBox.getSelection())
				{
					bulkRegistrationCheckBox.setEnabled(false);
					tableForViewer.setEnabled(false);
					addBtn.setEnabled(false);
					removeBtn.setEnabled(false);
					loadBtn.setEnabled(false);
					System.out.println("======================================> if createChildControl tagRegistrationFromFileCheckBox");
				}
				else
				{
					bulkRegistrationCheckBox.setEnabled(true);
					tableForViewer.setEnabled(true);
					addBtn.setEnabled(true);
					removeBtn.setEnabled(true);
					loadBtn.setEnabled(true);
					System.out.println("======================================> else createChildControl tagRegistrationFromFileCheckBox");
				}

			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		System.out.println("tagRegistrationFromFileCheckBox.getSelection() => "+attributeRegistrationFromFileCheckBox.getSelection());
		// The check box already reflects the bound model value here, so a selected
		// file-registration box disables the bulk box, the table and all three buttons.
		if (attributeRegistrationFromFileCheckBox.getSelection() == false) {
			System.out.println("======================================> if initBindings tagRegistrationFromFileLabel");
		} else {
			bulkRegistrationCheckBox.setEnabled(false);
			tableForViewer.setEnabled(false);
			addBtn.setEnabled(false);
			removeBtn.setEnabled(false);
			loadBtn.setEnabled(false);
			System.out.println("======================================> else initBindings tagRegistrationFromFileLabel");
		}

		// Forces layout and repaint so the enabled-state changes and bound values show at once.
		sectionComp.layout();
		sectionComp.redraw();
		sectionComp.update();
		UIUtil.reLayout(sectionComp);
	}

	/**
	 * Lays out a two-column grid with labels on the left and fields on the right;
	 * createTableViewer adds the table and the button row at the end.
	 */
	protected Composite doCreateControl(Composite root)
	{
		GridData gdUi = new GridData();
		gdUi.minimumWidth = 1000;
		gdUi.widthHint = 1300;
		gdUi.heightHint = 22;

		this.sectionComp = root;
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent, Messages.TAGEVENTCHANGES_SERVERCONNECTION, true);
		this.serverConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHAREDRESOURCE_QNAME);

		this.serverConnection.setDefaultPropertyPrefix("piaf");
		// Takes the property field's fifth child as its button; the cast throws if that child is
		// not a Button.
		Button button = (Button)serverConnection.getChildren()[4];
		button.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent event)
			{
				// Follows property name, then process property, then its default value, then named
				// resource; a missing property or resource ends the check with no message.
				AttributeEventChanges activity = (AttributeEventChanges)getInput();

				String connection = activity.getServerConnection();
				ProcessProperty property  = ModelHelper.INSTANCE.getProperty(getInput(), connection);
				if (property == null) {
					return;
				}
				String value =  property.getDefaultValue();
				NamedResource nr = (NamedResource)ModelHelper.INSTANCE.getNamedResource(getInput(), value);
				if (nr == null) {
					return;
				}

				PIServerConnection conn = (PIServerConnection) nr.getConfiguration();
				// The section's shell parents the error dialog.
				Shell sh = sectionComp.getShell();
				// Shows an error when the configured server type differs from the one type the
				// message names as supported; the selection itself is left unchanged.
				if (!conn.getServerType().equals("PI AF Server")) {
					MessageBox errordialog = new MessageBox(sh, SWT.ICON_ERROR | SWT.OK);
					errordialog.setText("Error");
					errordialog.setMessage("The selected shared resource has invalid server type." + " Supported server type for this activity is 'PI AF Server'.");
					errordialog.open();
				}
			}
		});
		BWFieldFactory.getInstance().createLabel(parent, Messages.TAGEVENTCHANGES_POLLINGINTERVAL, false);
		// Polling interval spinner; it is wrapped in an attribute binding field so it can be bound
		// as an integer value.
		pollingInterval = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
		this.pollingIntervalSBF = BWFieldFactory.getInstance().createAttributeBindingField(parent, pollingInterval, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent, Messages.TAGEVENTCHANGES_ENABLEBULKREGISTRATION, false);
		bulkRegistrationCheckBox = BWFieldFactory.getInstance().createCheckBox(parent);

		// Selecting bulk registration disables the file check box, the table and all three
		// buttons; clearing it re-enables all of them, Remove included, even when the list is
		// empty.
		bulkRegistrationCheckBox.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if(bulkRegistrationCheckBox.getSelection())
				{
					attributeRegistrationFromFileCheckBox.setEnabled(false);

					tableForViewer.setEnabled(false);
					addBtn.setEnabled(false);
					removeBtn.setEnabled(false);
					loadBtn.setEnabled(false);
					System.out.println("======================================> if createChildControl bulkRegistrationCheckBox");
				}
				else
				{
					attributeRegistrationFromFileCheckBox.setEnabled(true);

					tableForViewer.setEnabled(true);
					addBtn.setEnabled(true);
					removeBtn.setEnabled(true);
					loadBtn.setEnabled(true);
					System.out.println("======================================> else createChildControl bulkRegistrationCheckBox");

				}

			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		// Label and check box for attribute registration from a file; each takes one grid cell.
		attributeRegistrationFromFileEnableLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.ATTRIBUTEEVENTCHANGES_ENABLEATTRIBUTEREGISTRATIONFROMFILE, false);
		attributeRegistrationFromFileCheckBox = BWFieldFactory.getInstance().createCheckBox(parent);
		// Selecting this box disables the bulk box, the table and the buttons; clearing it enables
		// them all again.
		attributeRegistrationFromFileCheckBox.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if(attributeRegistrationFromFileCheckBox.getSelection())
				{
					bulkRegistrationCheckBox.setEnabled(false);
					tableForViewer.setEnabled(false);
					addBtn.setEnabled(false);
					removeBtn.setEnabled(false);
					loadBtn.setEnabled(false);
					System.out.println("======================================> if createChildControl attributeRegistrationFromFileCheckBox");
				}
				else
				{
					bulkRegistrationCheckBox.setEnabled(true);
					tableForViewer.setEnabled(true);
					addBtn.setEnabled(true);
					removeBtn.setEnabled(true);
					loadBtn.setEnabled(true);
					System.out.println("======================================> else createChildControl attributeRegistrationFromFileCheckBox");
				}

			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		attributeRegistrationFromFileEnableLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		attributeRegistrationFromFileCheckBox.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));

		// Label for the table row; vertical grab lets it stretch to the table's height.
		attributelistlabel = BWFieldFactory.getInstance().createLabel(parent, "Attribute List :", true);
		attributelistlabel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1));

		createTableViewer(parent);
		sectionComp.layout();
		sectionComp.redraw();
		sectionComp.update();
		UIUtil.reLayout(sectionComp);
		return parent;

	}

	/**
	 * Builds the viewer in the parent's two-column grid: the table takes the right cell after the
	 * list label, then a spacer label and the button row form the next row.
	 */
	private void createTableViewer(Composite parent){
		tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER);

		// Cell editors and the modifier are set before the providers, ahead of any input being
		// assigned.
		createCellEditor(tableViewer);

		tableViewer.setContentProvider(new TableViewerContentProvider());
		tableViewer.setLabelProvider(new TableViewerLabelProvider());

		tableForViewer = tableViewer.getTable();
		tableForViewer.setHeaderVisible(true);
		tableForViewer.setLinesVisible(true);

		tableViewer.getTable();
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		// Fixed height hint of 120 pixels keeps the table from growing with its row count.
		gridData.heightHint = 120;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = false;
		gridData.verticalAlignment = GridData.FILL;
		tableForViewer.setLayoutData(gridData);

		TableColumn nameTcn = new TableColumn(tableForViewer, SWT.NONE);
		nameTcn.setWidth(50);
		nameTcn.setText("Row");

		TableColumn typeTcn = new TableColumn(tableForViewer, SWT.NONE);
		typeTcn.setWidth(220);
		typeTcn.setText("Attribute Name");

		// Empty label fills the left grid cell so the button row lines up under the table.
		Label lbl = new Label(parent, SWT.NONE);
		lbl.setText("");

		Composite btnComposite = new Composite(parent, SWT.NONE);
		btnComposite.setLayout(new GridLayout(3, false));

		createButton(btnComposite, tableViewer);

	}

	/**
	 * Derives each cell's text from the model on every refresh instead of caching it.
	 */
	public class TableViewerLabelProvider implements ITableLabelProvider {

		public void addListener(ILabelProviderListener listener) {
		}

		public void dispose() {
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
		}

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		/**
		 * Column 0 shows a 1-based position from indexOf: the third element gives index 2 and
		 * shows "3"; column 1 shows the name; any other element type gives null.
		 */
		public String getColumnText(Object element, int columnIndex) {

			if (element instanceof AttributeName) {
				AttributeName attribute = (AttributeName) element;
				int iRow = 0;

				// If the model is not set yet, iRow stays 0 and every row shows "1".
				if(attributeEventChanges != null){
					iRow = attributeEventChanges.getListenAttributes().indexOf(attribute);
				}
				else{
					System.out.println("attributeEventChanges is null in getColumnText");
				}

				if (columnIndex == 0) {
					return String.valueOf(iRow + 1);
				}
				else if (columnIndex == 1) {
					return attribute.getName();
				}
				else if (columnIndex == 2) {
					if (attribute.isRegistered()){
						return "register";
					}
					else{
						return "unregister";
					}
				}
			}
			return null;
		}
	}

	/**
	 * Turns the list input into an array for the viewer, copying only AttributeName elements; any
	 * input that is not a List gives null.
	 */
	public class TableViewerContentProvider implements IStructuredContentProvider {

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof List<?>) {
				@SuppressWarnings("unchecked")
				List<Object> list = (List<Object>) inputElement;
				List<Object> attributeList = new ArrayList<Object>();

				for (Iterator<Object> it = list.iterator(); it.hasNext();) {
					Object temp = it.next();
					if (temp instanceof AttributeName) {
						attributeList.add(temp);
					}
				}
				return attributeList.toArray();
			}
			return null;
		}
	}


	/**
	 * Column properties match the two table columns; only index 1 gets a TextCellEditor, so the
	 * Row column cannot be edited.
	 */
	private void createCellEditor(TableViewer tv)
	{
		tv.setColumnProperties(new String[] {"Row","Attribute Name"});
		CellEditor[] cell = new CellEditor[3];
		cell[1] = new TextCellEditor(tv.getTable(), SWT.BORDER);
		tv.setCellEditors(cell);
		tv.setCellModifier(new AttributeNameCellModifier(tv, domain));
	}

	/**
	 * Creates Add, Remove and Load in order into the three-column button composite, so each takes
	 * one column.
	 */
	private void createButton(final Composite btnComposite,final TableViewer tableViewer)
	{
		addBtn = new Button(btnComposite, SWT.NONE);
		addBtn.setText("   Add   ");
		addBtn.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e) {
				// The action receives the model, domain and viewer and performs the list change
				// and the viewer update itself.
				new AddAttributeNameAction(attributeEventChanges, domain, tableViewer).run();
			}
		});

		removeBtn = new Button(btnComposite, SWT.NONE);
		removeBtn.setText("  Remove  ");
		removeBtn.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				new RemoveAttributeNameAction(attributeEventChanges, domain, tableViewer).run();

				// Refresh after removal makes the remaining rows recompute their numbers, since
				// each row's number comes from indexOf.
				tableViewer.refresh();
			}
		});

		// Remove is enabled whenever the input list is non-empty, whether or not a row is actually
		// selected.
		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@SuppressWarnings("unchecked")
			public void selectionChanged(SelectionChangedEvent event) {
				List<AttributeName> list = (List<AttributeName>)tableViewer.getInput();
				if (list.isEmpty()) {
					removeBtn.setEnabled(false);
				} else {
					removeBtn.setEnabled(true);
				}
			}
		});

		loadBtn = new Button(btnComposite, SWT.NONE);
		loadBtn.setText("Add Attributes From File...");
		loadBtn.addSelectionListener(new SelectionAdapter() {
			// Reads a chosen text or CSV file and adds one attribute per line.
			public void widgetSelected(SelectionEvent e) {
				boolean isCsvFile = false;
				FileDialog fd = new FileDialog(btnComposite.getShell(), SWT.NONE);
				fd.setText("Please select a resource file");
				fd.setFilterExtensions(new String[] {"*.csv","*.txt"});
				String fileName = fd.open();
				// dialog cancelled
				if ((fileName == null) || ("".equals(fileName)))
				{
					return;
				}
				// The extension is the text after the last dot, compared case-sensitively:
				// "names.csv" gives "csv" and sets CSV mode, while "NAMES.CSV" does not.
				String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
				if("csv".equals(extension)){
					isCsvFile = true;
				}
				String line = null;
				File file = new File(fileName);
				try(FileReader fileReader = new FileReader(file);
					BufferedReader reader = new BufferedReader(fileReader)){
					// Each line, including an empty one, is passed to its own
					// AddAttributeFromFileAction run together with the CSV flag.
					while((line = reader.readLine()) != null) {
						new AddAttributeFromFileAction(attributeEventChanges, domain, tableViewer, line, isCsvFile).run();
					}
					reader.close();
				}catch(FileNotFoundException e2){
					e2.printStackTrace();
				}catch(IOException e1){
					e1.printStackTrace();
				}
			}
		});
	}
}
