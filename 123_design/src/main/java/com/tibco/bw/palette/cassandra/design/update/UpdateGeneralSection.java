/*
 * Builds the general property section for a Cassandra Update activity: a connection property, a
 * statement text area, a button that loads the keyspace's user-defined types, controls that load
 * nested-collection column names from a table, and an editable input-parameter table.
 * doCreateControl creates the widgets and assigns the shared SelectionModelObjectProvider and the
 * table actions. initBindings then feeds both with the Update input, so creation must come before
 * binding. Model changes from the fetch buttons and table editors run as RecordingCommands on the
 * provider's editing domain. The UDT and nested-collection mappers filled by the fetch buttons are
 * merged with the common Cassandra types to form the parameter table's data-type choices, where
 * MAP rows use a dialog that stores a "key;value" pair.
 */
package com.tibco.bw.palette.cassandra.design.update;

import com.datastax.driver.core.Cluster;
import com.datastax.driver.core.ColumnDefinitions;
import com.datastax.driver.core.ResultSet;
import com.datastax.driver.core.Session;
import com.datastax.driver.core.UserType;
import com.datastax.driver.core.exceptions.DriverException;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.cassandra.design.tableview.util.ParameterCardinalityCellEditingSupport;
import com.tibco.bw.palette.cassandra.design.tableview.util.ParameterCommonDataTypeCellEditor;
import com.tibco.bw.palette.cassandra.design.tableview.util.ParameterNameCellEditingSupport;
import com.tibco.bw.palette.cassandra.design.utils.SelectionModelObjectProvider;
import com.tibco.bw.palette.cassandra.design.utils.SessionUtil;
import com.tibco.bw.palette.cassandra.design.utils.StatementControlUtil;
import com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage;
import com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties;
import com.tibco.bw.palette.cassandra.model.cassandra.Update;
import com.tibco.bw.palette.cassandra.model.cassandra.impl.CassandraFactoryImpl;
import com.tibco.bw.palette.cassandra.model.cassandra.impl.NestedCollectionColumnsMapImpl;
import com.tibco.bw.palette.cassandra.model.cassandra.impl.UDTMapImpl;
import com.tibco.bw.palette.cassandra.model.utils.CassandraConstants;
import com.tibco.bw.palette.cassandra.model.utils.Messages;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class UpdateGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Multi-line statement text created by StatementControlUtil and bound to the model's statement
	 * feature in initBindings.
	 */
	private Text statement;
	/**
	 * Table of ParameterProperties rows whose columns 0, 1 and 2 edit the parameter name,
	 * cardinality and data type.
	 */
	private TableField inputParameters;
	private PropertyField cassandraConnection;
	private Label statementLabel;
	/**
	 * Supplies the add, delete, up and down actions of the input table; it receives the Update
	 * config in initBindings.
	 */
	private UdateInputTableActions inputTableActions;

	/**
	 * Shared singleton assigned in doCreateControl; it gives the editing domain that every
	 * RecordingCommand here runs on, and the model object passed to activity report updates. The
	 * fetch commands skip their changes when that model object is null.
	 */
	private SelectionModelObjectProvider modelObjectProvider;
	/**
	 * Shared-resource type offered by the connection property field, so the user picks a Cassandra
	 * connection resource by name.
	 */
	protected static final QName CASSANDRACONNECTION_INSTANCE_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/cassandra", "CassandraConnection"); //$NON-NLS-1$

	//nested collection
	private Text txtTableName;
	/**
	 * Shown only while chkColumnNames is checked; its click builds a query from txtTableName and
	 * fills the nested-collection mapper.
	 */
	private Button btnFetchColumnNames;
	/**
	 * Bound to the model's check-box flag; its selection listener and initBindings both call
	 * updateUIForColumnNames to show or hide the table-name text and fetch button.
	 */
	private Button chkColumnNames;
	/**
	 * Three-column group holding the check box, the table-name text and the fetch button, in that
	 * order.
	 */
	private Group groupNested;
	

	
	/**
	 * Every getInput() result in this section is cast to Update, which relies on this model class.
	 */
	protected Class<?> getModelClass() {
		return Update.class;
	}
	
	/**
	 * Cell editor made of a text field and a ".." button. Clicking the button opens
	 * FieldNameSelectionDialog. A valid key and value selection goes to updateChanges as
	 * "key;value" and closes the dialog, and an OK return from open then calls
	 * updateTextContextWhenCloseDialog so the text shows the stored value.
	 */
	public abstract class CustomerDataTypeCellEditor extends CellEditor{
		
		/**
		 * Passed to the CellEditor constructor and read back through getStyle() when the text
		 * widget is created.
		 */
		protected static final int defaultStyle = 4;
		protected EObject modelObject;
		protected XpdFormToolkit xpdFormToolkit;
		protected Composite editor;
		protected Text text;
		protected Button button;
		protected Dialog dialog;
		protected TableWithButtons fieldPropertytable;
		public CustomerDataTypeCellEditor (Composite parent, XpdFormToolkit xpdFormToolkit) {
			super(parent, defaultStyle);
			this.xpdFormToolkit = xpdFormToolkit;
		}

		
		/**
		 * Two-column grid with zero margins, so the text fills the cell and the button sits at its
		 * right edge.
		 */
		protected Control createControl(Composite parent) {

			editor = new Composite(parent,SWT.NONE);
			
			editor.setFont(parent.getFont());
			editor.setBackground(parent.getBackground());
			GridLayout layout = new GridLayout(2, false);
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			editor.setLayout(layout);

			text = createTextWidget(editor);
			GridData textGD = new GridData(GridData.FILL_BOTH);
			textGD.grabExcessHorizontalSpace=true;
			text.setLayoutData(textGD);

			
			button = createButtonWidget(editor);
			GridData buttonGD = new GridData(GridData.FILL_VERTICAL);
			textGD.grabExcessVerticalSpace=true;
			button.setLayoutData(buttonGD);
			
		
			 
			return editor;

		}
		
		/**
		 * Uses the editor's own style bits, so the text widget gets defaultStyle.
		 */
		protected Text createTextWidget(Composite parent) {

			Text text = new Text(parent, getStyle());
			text.setFont(parent.getFont());
			text.setBackground(parent.getBackground());
			
			return text;

		}

		/**
		 * Each click anchors a new dialog on the shell of the editor composite.
		 */
		protected Button createButtonWidget(Composite parent) {

			final Button button = new Button(parent, SWT.PUSH);
			button.setText("..");
				
			button.addSelectionListener(new SelectionAdapter() {
				
				@Override
				public void widgetSelected(SelectionEvent event) {
					
					openDialogBox(editor);
					
				}

				
			});
						
			return button;

		}
		
		/**
		 * Creates a new dialog on each call and keeps it in the dialog field so that updateUI can
		 * close it. The result is always null; the chosen value reaches the model through
		 * updateChanges instead.
		 */
		protected Object openDialogBox(Control cellEditorWindow) {
			

			dialog = new FieldNameSelectionDialog(cellEditorWindow.getShell());
			
			int i = dialog.open();
			
			if(i == org.eclipse.jface.dialogs.Dialog.OK){
				
				updateTextContextWhenCloseDialog();
			}
			
			return null;
		}
		
		protected abstract void initTextContext(Text text);
		
		protected abstract void updateTextContextWhenCloseDialog();
		
		/**
		 * update changes to the model
		 * @param theValue the value to be updated
		 */
		protected abstract void updateChanges(String theValue);
		
		/**
		 * Returns whatever is in the text field, which after the dialog closes is the row's stored
		 * data type.
		 */
		@Override
		protected Object doGetValue() {				
			return text.getText();
		}

		@Override
		protected void doSetFocus() {
			
			if (text != null) {
				text.selectAll();
				text.setFocus();
			}
			
		}

		
		@Override
		protected void doSetValue(Object value) {
				
			// Ignores null values and calls made before createControl has built the text widget.
			if((text != null) && (value != null)){
				
				text.setText(value.toString());
			}
				
		}

		@Override
		public LayoutData getLayoutData() {
			
			LayoutData data = new LayoutData();
			// A zero minimum width lets the table column shrink this editor freely.
			data.minimumWidth = 0;
			
			return data;
			
		
		}
			
		/**
		 * Modal dialog with two combos listing the same sorted type names, one for the map key
		 * type and one for the value type.
		 */
		class FieldNameSelectionDialog extends  TrayDialog{
			

			private Label toolTipLabel = null;
			private ComboViewer keyViewer;
			private ComboViewer valueViewer;
					
					
		    public FieldNameSelectionDialog(Shell parentShell)
		    {
		        super(parentShell);
		    }
		    
		    /**
		     * 550 by 250 pixels is both the starting size and, through configureShell, the
		     * smallest size the resizable dialog allows.
		     */
		    protected Point getInitialSize() {
				return new Point(550, 250);
			}
		    
		    protected boolean isResizable() {
				return true;
			}
		    
		    protected void configureShell(Shell newShell) {
				super.configureShell(newShell);
				newShell.setText("Data Type"); 
				newShell.setMinimumSize(new Point(550, 250));
			}

			@Override
			public boolean isHelpAvailable() {
				return false;
			}

		    @Override
			protected Control createDialogArea(Composite parent) {
				// FillLayout makes the single inner composite take the whole dialog area.
				Composite composite = (Composite)super.createDialogArea(parent);		
				composite.setLayout(new FillLayout());
				
				Composite searchComposite = new Composite(composite, SWT.NONE);
				
		
				GridLayout layout = new GridLayout(2, false);
				searchComposite.setLayout(layout);
				layout.marginWidth = 10;
		
				Label keyLabel = new Label(searchComposite, SWT.NONE);
				keyLabel.setText("Key Type : ");
				
				GridData data = new GridData (SWT.FILL , SWT.CENTER, true, true);
				
				// Choices are keyed by name, so entries from the common list, the UDT mapper and
				// the nested-collection mapper collapse when they share a key. The map values are
				// sorted. Example: common {"int","text"} plus UDT {"address"->"address"} gives
				// ["address","int","text"].
				Map<String, String> allDataTypes = new HashMap<String, String>();
				String[] allTypes = CassandraConstants.COMMON_DATA_TYPE;
				for(int i=0; i<allTypes.length; i++) {
					allDataTypes.put(allTypes[i], allTypes[i]);
				}
					
				
				EMap<String, String> eMap = ((Update)getInput()).getUDTMapper();				
				if(eMap!=null) {
					allDataTypes.putAll(eMap.map());
				}				
				
				//Added for nested collection
				EMap<String, String> eMapNestedCollectionColumns = ((Update)getInput()).getNestedCollectionColumnsMapper();				
				if(eMapNestedCollectionColumns != null) {
					allDataTypes.putAll(eMapNestedCollectionColumns.map());
				}
				
				String[] items = allDataTypes.values().toArray(new String[0]);
				Arrays.sort(items);
				
				keyViewer = new ComboViewer(searchComposite, SWT.NONE);
				keyViewer.add(items);
				keyViewer.getCombo().setLayoutData(data);
				
				// Preselects the eleventh entry of the sorted list; SWT's Combo.select ignores an
				// index outside the list.
				keyViewer.getCombo().select(10);
				
				Label valueLabel = new Label(searchComposite, SWT.NONE);
				valueLabel.setText("Value Type : ");
				
				data = new GridData (SWT.FILL , SWT.CENTER, true, true);
				
				valueViewer = new ComboViewer(searchComposite, SWT.NONE);
				valueViewer.add(items);
				valueViewer.getCombo().setLayoutData(data);
																
				valueViewer.getCombo().select(10);
		
				return composite;
			}
		    
		    /**
		     * Replaces the default OK handling, so the dialog closes only when updateUI accepts
		     * both selections.
		     */
		    @Override
			protected void okPressed() {
				
		    	updateUI(keyViewer, valueViewer, toolTipLabel);
				
			}
			
			private void updateUI(ComboViewer keyViewer, ComboViewer valueViewer, Label toolTipLabel) {
				
				// JFace StructuredSelection.toString yields "[item]", or "<empty selection>" when
				// nothing is chosen. Stripping the brackets turns "[int]" into "int".
				String keyType = keyViewer.getSelection().toString().replace("[", "").replace("]", "");
				String valueType = valueViewer.getSelection().toString().replace("[", "").replace("]", "");
				
				String defalult = "<empty selection>";
				// If either combo is empty, nothing is written and the dialog stays open.
				if(keyType.equals(defalult) || valueType.equals(defalult)) {
					if (toolTipLabel != null) {
						toolTipLabel.setVisible(true);
					}
				}
				else {
					
					// Example: key "int" and value "text" are stored as "int;text".
					String theValue = keyType+";"+valueType;
					
					updateChanges(theValue);
					
					dialog.close();						
				}
						
			}					    
		}
		
	}
	
	/**
	 * Editing support for the data-type column; it picks the editor for each row from that row's
	 * cardinality.
	 */
	public class ParameterDataTypeCellEditingSupport extends EditingSupport{

		private final TableViewer viewer;
		private CellEditor cellEditor;
		
		public ParameterDataTypeCellEditingSupport(TableViewer viewer, SelectionModelObjectProvider modelObjectProvider) {
			super(viewer);
			this.viewer = viewer;
		}

		@Override
		protected CellEditor getCellEditor(Object element) {
			
			// Builds the same merged and sorted type list as FieldNameSelectionDialog for the
			// plain combo editor.
			Map<String, String> allDataTypes = new HashMap<String, String>();
			String[] allTypes = CassandraConstants.COMMON_DATA_TYPE;
			for(int i=0; i<allTypes.length; i++) {
				allDataTypes.put(allTypes[i], allTypes[i]);
			}
				
			
			EMap<String, String> eMap = ((Update)getInput()).getUDTMapper();				
			if(eMap!=null) {
				allDataTypes.putAll(eMap.map());
			}	

			
			//Added for nested collection
			EMap<String, String> eMapNestedCollectionColumns = ((Update)getInput()).getNestedCollectionColumnsMapper();				
			if(eMapNestedCollectionColumns != null) {
				allDataTypes.putAll(eMapNestedCollectionColumns.map());
			}
			
			String[] items = allDataTypes.values().toArray(new String[0]);
			Arrays.sort(items);
			
			String cardinalityType = ((ParameterProperties) element).getParameterCardinality();
			// The previous editor is disposed before a new one is built on every call, so at most
			// one editor from this support exists at a time.
			if (cellEditor != null) {
				cellEditor.dispose();
			}
			// Rows with cardinality "MAP" get the key/value dialog editor; every other
			// cardinality, including null, gets a combo of the merged types.
			if("MAP".equals(cardinalityType)) {
				cellEditor = new ParameterDataTypeCellEditor(viewer, null, modelObjectProvider);
			} else {
				cellEditor = new ParameterCommonDataTypeCellEditor(viewer.getTable(), items);
			}
			return cellEditor;
		}

		/**
		 * Every row's data type is editable.
		 */
		@Override
		protected boolean canEdit(Object element) {
			
			return true;
		}

		@Override
		protected Object getValue(Object element) {
			
			return ((ParameterProperties) element).getDataType();
			
		}

		@Override
		protected void setValue(final Object element, final Object value) {
			// Runs through the section's provider so the change is undoable. A value that is not a
			// String would fail the cast inside the command.
			RecordingCommand recordingCommand = new RecordingCommand(modelObjectProvider.getEditingDomain()){

				@Override
				protected void doExecute() {
					
					if (element instanceof ParameterProperties){
						((ParameterProperties) element).setDataType((String)value);						
					}					
				}
			};
			TransactionalEditingDomain ed = modelObjectProvider.getEditingDomain();
			ed.getCommandStack().execute(recordingCommand);
			// Refreshes the activity report after the data type changes.
			ModelHelper.INSTANCE.updateActivityReport(modelObjectProvider.getModelObject());
		}
		
	}
	
	/**
	 * Dialog-based editor for MAP rows; it writes the chosen "key;value" to every
	 * ParameterProperties in the table's current selection.
	 */
	public class ParameterDataTypeCellEditor extends CustomerDataTypeCellEditor{

		private TableViewer tableViewer;
		private SelectionModelObjectProvider modelObjectProvider;
		
		
		public ParameterDataTypeCellEditor(TableViewer tableViewer, XpdFormToolkit xpdFormToolkit, SelectionModelObjectProvider modelObjectProvider) {
			super(tableViewer.getTable(), xpdFormToolkit);
			this.tableViewer = tableViewer;		
			this.modelObjectProvider = modelObjectProvider;
		}

		@Override
		protected void initTextContext(Text text) {
		
		}

		@Override
		protected void updateTextContextWhenCloseDialog() {
			// After the dialog closes, copies the selected rows' data type back into the text
			// field; with several rows selected, the last row's value remains.
			ISelection selection = tableViewer.getSelection();
			if (selection instanceof IStructuredSelection) {
				IStructuredSelection structuredSelection = (IStructuredSelection) selection;
				Iterator<?> iterator = structuredSelection.iterator();
				while (iterator.hasNext()) {
					Object obj = iterator.next();					
					if(obj instanceof ParameterProperties){
						ParameterProperties properties = (ParameterProperties)obj;
						doSetValue(properties.getDataType());
					}
				}
			}
				
			tableViewer.refresh();
		}
		
		@Override
		protected void updateChanges(final String theValue) {
			// Sets the same value on each selected ParameterProperties in one undoable command;
			// other selected objects are skipped.
			Command cmd = new RecordingCommand(modelObjectProvider.getEditingDomain(), "update text content") { //$NON-NLS-1$

				protected void doExecute() {
					ISelection selection = tableViewer.getSelection();
					if (selection instanceof IStructuredSelection) {
						IStructuredSelection structuredSelection = (IStructuredSelection) selection;
						Iterator<?> iterator = structuredSelection.iterator();
						while (iterator.hasNext()) {
							Object obj = iterator.next();					
							if(obj instanceof ParameterProperties){
								ParameterProperties properties = (ParameterProperties)obj;
								properties.setDataType(theValue);
							}
						}
					}
						return;
					
				}
			};
				
			TransactionalEditingDomain ed = modelObjectProvider.getEditingDomain();
			ed.getCommandStack().execute(cmd);
			// Refreshes after executing so the table shows the new data type before the activity
			// report is updated.
			tableViewer.refresh();
			ModelHelper.INSTANCE.updateActivityReport(modelObjectProvider.getModelObject());
		}
		
	}
	

	@Override
	protected void initBindings() {
		// Updates the shared provider with the new input first, because the table editors and
		// actions read the editing domain and model object from it.
		modelObjectProvider.updateModelObject((Update) getInput());
		inputTableActions.setConfig((Update)getInput());
		getBindingManager().bind(statement, getInput(), CassandraPackage.Literals.GENERAL_CONFIG_BASE_CLASS__STATEMENT);
		
		getBindingManager().bind(txtTableName, getInput(), CassandraPackage.Literals.GENERAL_CONFIG_BASE_CLASS__TABLE_NAME);
		getBindingManager().bind(chkColumnNames, getInput(), CassandraPackage.Literals.GENERAL_CONFIG_BASE_CLASS__CHECK_BOX_COLUMN_NAMES);
		// Content and label providers must be set before bindListViewerControl fills the table
		// from the input-parameters list.
		inputParameters.setContentProvider(new UpdateInputParameterTableContentProvider());
		inputParameters.setLableProvider(new TableLabelProvider());
		getBindingManager().bindListViewerControl(inputParameters, getInput(),CassandraPackage.Literals.GENERAL_CONFIG_BASE_CLASS__INPUT_PARAMETERS);
		
		// Binds the connection property through the factory's property-to-model update strategy;
		// the fetch buttons read this value as the connection name.
		getBindingManager().bind(cassandraConnection, CassandraPackage.Literals.CONNECTION_BASE_CLASS__CASSANDRA_CONNECTION, getInput(), 
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		// Runs after the check box is bound so the table-name controls match the stored flag.
		updateUIForColumnNames();
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		
		// Two-column grid: each label fills the first column and its control the second.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.CONNECTIONBASECLASS_CASSANDRACONNECTION, true);
		cassandraConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property", CASSANDRACONNECTION_INSTANCE_QNAME);
		cassandraConnection.setDefaultPropertyPrefix("CassandraConnection");
		statementLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.GENERALCONFIGBASECLASS_STATEMENT, false);
		StatementControlUtil.setLabelOnTop(statementLabel);
		statement = StatementControlUtil.createTextArea(parent);
		
		BWFieldFactory.getInstance().createLabel(parent, "Fetch UserTypes: ", false);		
		final Button btnFetchUserTypes = new Button(parent, SWT.PUSH);
		btnFetchUserTypes.setText("Fetch");
		btnFetchUserTypes.setToolTipText("Fetch Usertypes for given KeySpace");
		// Opens a session for the configured connection, reads the user types of the session's
		// logged keyspace, and replaces the UDT mapper with one entry per type whose key and value
		// are both the type name.
		btnFetchUserTypes.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionevent) {
				
				Collection<UserType> lstUserTypes = null;
				try {
					Session session = null;
					try
					{ 
						Update config = (Update)getInput();
						String  name = config.getCassandraConnection();
						session = new SessionUtil().getSession(config, name);				
					}
					catch(Exception e)
					{
						// When opening the session throws, the UDT mapper is cleared before the
						// error is rethrown, so the data-type choices lose user types from the
						// previous fetch.
						RecordingCommand cmd = new RecordingCommand(modelObjectProvider.getEditingDomain(), "Add Entries") { //$NON-NLS-1$
							
							protected void doExecute() {
								
								Update config = (Update)getInput();
								if (modelObjectProvider.getModelObject()!=null) {
									
									config.getUDTMapper().clear();
									return;
								}
							}
						};						
						modelObjectProvider.getEditingDomain().getCommandStack().execute(cmd);
						// Rethrown with only the message, then caught by the outer handler and
						// shown in the "Failed operation" dialog.
						throw new Exception(e.getMessage());
					}
					
					// A null session shows the connection error and leaves the UDT mapper
					// unchanged.
					if(session != null) {	
						try {
							lstUserTypes = session.getCluster().getMetadata().getKeyspace(session.getLoggedKeyspace()).getUserTypes();
							
							if(lstUserTypes != null) {
								
								// Final copy needed so the anonymous command can read the fetched
								// types.
								final Collection<UserType> lstUserType = lstUserTypes;
								RecordingCommand cmd = new RecordingCommand(modelObjectProvider.getEditingDomain(), "Add Entries") { //$NON-NLS-1$
									
									protected void doExecute() {
										
										Update config = (Update)getInput();
										if (modelObjectProvider.getModelObject()!=null) {
											config.getUDTMapper().clear();
											for(UserType usertype : lstUserType) {
												
												UDTMapImpl mapping = (UDTMapImpl) CassandraFactoryImpl.eINSTANCE.createUDTMap();
												mapping.setKey(usertype.getTypeName());
												mapping.setValue(usertype.getTypeName());
												
												config.getUDTMapper().add(mapping);
											}
											return;
										}
									}
								};					
		
								modelObjectProvider.getEditingDomain().getCommandStack().execute(cmd);
								
							}
						} catch(Exception e) {
							throw e;
						} finally {
							// Closes the session and its cluster after every fetch that got a
							// session, whether the read succeeded or failed.
							Cluster cluster = session.getCluster();
							session.close();
							cluster.close();
						}
						
					} else {
						MessageDialog.openError(btnFetchUserTypes.getShell(), "Failed to create Connection to Database", "Failed to connect to database. Please test the connection");
					}
				} catch(Exception e) {
					// Any failure, including the rethrown connection error, is reported with its
					// message.
					MessageDialog.openError(btnFetchUserTypes.getShell(), "Failed operation", e.getMessage());
				}
			}
		});

		//code for nested collection
		Label nestedCollection = BWFieldFactory.getInstance().createLabel(parent, Messages.GENERALCONFIGBASECLASS_NESTEDCOLUMNS, false);
		// Places the nested-columns label at the top of its row, next to the taller group.
		StatementControlUtil.setLabelOnTop(nestedCollection);
		
		
		groupNested = new Group(parent,SWT.TRANSPARENT);	
		GridLayout groupLayoutNested = new GridLayout(3, false);
	
		groupNested.setBackground(parent.getBackground());

		groupNested.setLayout(groupLayoutNested);				
				
		chkColumnNames = BWFieldFactory.getInstance().createCheckBox(groupNested);
		chkColumnNames.setToolTipText("Check to fetch nested collection column names in given table.");
		// Toggles the visibility of the table-name text and fetch button.
		chkColumnNames.addSelectionListener(new SelectionAdapter() {
			
			
			public void widgetSelected(SelectionEvent e) {
				updateUIForColumnNames();
			}
		});
					
		txtTableName = BWFieldFactory.getInstance().createTextBox(groupNested);	
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.widthHint = 400;
		// Hint text shown while the field is empty.
		txtTableName.setMessage("<<table name>>");
		txtTableName.setLayoutData(gridData);
				
		btnFetchColumnNames = new Button(groupNested, SWT.PUSH);
		btnFetchColumnNames.setText("Fetch Columns");
		btnFetchColumnNames.setToolTipText("Fetch nested collection column names in given table");
		// Builds a query from the typed table name, opens a session and fills the
		// nested-collection mapper from the query's column definitions.
		btnFetchColumnNames.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionevent) {
				
				try {					
					// Example: table name "users" gives "Select * from users;".
					String query = new StringBuilder().append("Select * from ").append(txtTableName.getText()).append(";").toString();
					final Session session;
					Update config = (Update)getInput();
					String  name = config.getCassandraConnection();
					
					try
					{ 
						session = new SessionUtil().getSession(config, name);
						// populateNestedCollectionColumnNames closes the session and its cluster
						// itself.
						if(session != null) {	
							populateNestedCollectionColumnNames(btnFetchColumnNames.getShell(), query, session);
						}else {
							MessageDialog.openError(
									btnFetchColumnNames.getShell(),
									"Failed to create Connection to Database",
									"Failed to connect to database. Please check the shared connection resource");
						}		
					}
					catch(Exception e)
					{ 
						// When opening the session throws, the nested-collection mapper is cleared
						// and a connection error is shown.
						RecordingCommand cmd = new RecordingCommand(modelObjectProvider.getEditingDomain(), "Add Entries") { //$NON-NLS-1$
							
							protected void doExecute() {
								
								Update config = (Update)getInput();
								if (modelObjectProvider.getModelObject()!=null) {
									
									config.getNestedCollectionColumnsMapper().clear();
									return;
								}
							}
						};						
						modelObjectProvider.getEditingDomain().getCommandStack().execute(cmd);
						MessageDialog.openError(
								btnFetchColumnNames.getShell(),
								"Failed to create Connection to Database",
								"Failed to connect to database. Please check the shared connection resource");
					}					
					
				} catch(Exception e) {
					
				}
			}
		});
		
			
		BWFieldFactory.getInstance().createLabel(parent,Messages.GENERALCONFIGBASECLASS_INPUTPARAMETERS, false);
		// Assigned here, before the editing supports and table actions below receive it.
		modelObjectProvider = SelectionModelObjectProvider.INSTANCE;
		// Column headers come from TABLE_LAB_NAMES; the editing supports below expect at least
		// three columns.
		inputParameters = BWFieldFactory.getInstance().createTableField(parent, CassandraConstants.TABLE_LAB_NAMES);
		
		inputParameters.getColumns().get(0).setEditingSupport(new ParameterNameCellEditingSupport(inputParameters.getViewer(), modelObjectProvider));
		inputParameters.getColumns().get(1).setEditingSupport(new ParameterCardinalityCellEditingSupport(inputParameters.getViewer(), false,modelObjectProvider));
		// ParameterDataTypeCellEditingSupport reads the section's provider field when it records
		// changes.
		inputParameters.getColumns().get(2).setEditingSupport(new ParameterDataTypeCellEditingSupport(inputParameters.getViewer(), modelObjectProvider));
		inputTableActions = new UdateInputTableActions();
		inputTableActions.setModelObjectProvider(modelObjectProvider);
		inputTableActions.setTableViewer(inputParameters.getViewer());
		
		// The toolbar shows the actions in this order: add, delete, up, down.
		ViewerAction[] actions = new ViewerAction[]{
				inputTableActions.getAddAction(),
				inputTableActions.getDeleteAction(),
				inputTableActions.getUpAction(),
				inputTableActions.getDownAction(),
				};
		
		inputParameters.addViewerAction(actions);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		// Fixed 150-pixel height hint; the table fills the row horizontally.
		gd.heightHint = 150;
		inputParameters.setLayoutData(gd);
		
		return parent;
	}

	/**
	 * Only visibility changes; the bound table name and mapper contents stay in the model.
	 * GridLayout still reserves space for the hidden widgets.
	 */
	private void updateUIForColumnNames() {
		boolean isChecked = chkColumnNames.getSelection();
		txtTableName.setVisible(isChecked);
		btnFetchColumnNames.setVisible(isChecked);
	}
	
	
	/**
	 * Runs the query, then in one command replaces the nested-collection mapper with the columns
	 * whose collection type contains another collection. Example: map<text, frozen<list<int>>> and
	 * set<frozen<set<text>>> are kept, while list<int> is skipped. Each entry's key and value are
	 * the column name.
	 */
	private void populateNestedCollectionColumnNames(final Shell shell, String query, Session session) {
    	try {
    		// A closed session is reopened from its cluster on the same logged keyspace, and the
    		// new session is the one closed in finally.
    		if(session.isClosed()) {
				session = session.getCluster().connect(session.getLoggedKeyspace());
			}
    		// Only the column definitions of the result are used; no rows are read.
    		ResultSet resultSet = session.execute(query);
    		final ColumnDefinitions numberOfColumns = resultSet.getColumnDefinitions();
				
    		final RecordingCommand cmdNestedCollection = new RecordingCommand(modelObjectProvider.getEditingDomain(), "Add Nested Collection Entries") { //$NON-NLS-1$
				
				protected void doExecute() {
					
					Update config = (Update)getInput();
					if (modelObjectProvider.getModelObject()!=null) {
						
						config.getNestedCollectionColumnsMapper().clear();	
							
						for (ColumnDefinitions.Definition columnDefinition : numberOfColumns) {
							
							if (columnDefinition.getType().isCollection()) {					
								
								// For maps, a column qualifies when the key type or the value type
								// is a collection.
								if (columnDefinition.getType().getName().name().equalsIgnoreCase("MAP")) {
									
									if (columnDefinition.getType().getTypeArguments().get(0).isCollection() || 
											columnDefinition.getType().getTypeArguments().get(1).isCollection()) {
										
										NestedCollectionColumnsMapImpl mapping = (NestedCollectionColumnsMapImpl) CassandraFactoryImpl.eINSTANCE.createNestedCollectionColumnsMap();
										mapping.setKey(columnDefinition.getName());
										mapping.setValue(columnDefinition.getName());
										
										config.getNestedCollectionColumnsMapper().add(mapping);
									}
								}
								else {
									// For lists and sets, the single element type decides.
									if (columnDefinition.getType().getTypeArguments().get(0).isCollection()) {
										
										NestedCollectionColumnsMapImpl mapping = (NestedCollectionColumnsMapImpl) CassandraFactoryImpl.eINSTANCE.createNestedCollectionColumnsMap();
										mapping.setKey(columnDefinition.getName());
										mapping.setValue(columnDefinition.getName());
										
										config.getNestedCollectionColumnsMapper().add(mapping);
									}
								}									
							}
						}
					}
				}
			};
			modelObjectProvider.getEditingDomain().getCommandStack().execute(cmdNestedCollection);
			
    	}
    	catch (final DriverException e) {
    		// Driver errors and any other failure are both shown with their message, and the
    		// mapper keeps its previous contents.
    		MessageDialog.openError(shell, "Exception Occured: ", e.getMessage());
    	}
    	catch (Exception e) {
    		MessageDialog.openError(shell, "Exception Occured: ", e.getMessage());
    	}
    	finally {
			// Always closes the session in use and its cluster, so every fetch opens a fresh
			// connection.
			Cluster cluster = session.getCluster();
			session.close();
			cluster.close();
		}    		
    }

}
