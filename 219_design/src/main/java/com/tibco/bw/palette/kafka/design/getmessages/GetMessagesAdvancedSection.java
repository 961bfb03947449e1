/*
 * Builds and binds the advanced property page of the GetMessages activity. The page holds a
 * manual-commit checkbox, two combo boxes for offset reset and isolation level, a two-column
 * name/value properties table and a one-column interceptor class table. doCreateControl creates
 * the widgets and their row actions and stores them in fields. initBindings then ties each widget
 * to a GetMessages feature, so it must run after doCreateControl. Property values are kept in the
 * model as text carrying a five-character tag: nrml_ for a literal value or ppty_ for a module
 * property name. The label provider and the value cell editor strip that tag for display and
 * restore it on write.
 */
package com.tibco.bw.palette.kafka.design.getmessages;

import com.tibco.bw.core.design.common.CommonIconConstants;
import com.tibco.bw.core.design.common.field.ComponentPropertyLabelProvider;
import com.tibco.bw.core.design.common.widgets.MCPPropertyCellEditor;
import com.tibco.bw.core.design.project.core.module.ICompositeProperty;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.palette.kafka.design.BaseAdvancedSection;
import com.tibco.bw.palette.kafka.design.table.action.BaseInterceptorViewerAction;
import com.tibco.bw.palette.kafka.design.table.action.BasePropertiesViewerAction;
import com.tibco.bw.palette.kafka.design.table.action.KafkaComponentPropertyContentProvider;
import com.tibco.bw.palette.kafka.design.table.action.KafkaMCPPropertyCellEditor;
import com.tibco.bw.palette.kafka.model.kafka.GetMessages;
import com.tibco.bw.palette.kafka.model.kafka.KafkaPackage;
import com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty;
import com.tibco.bw.palette.kafka.model.utils.KafkaModelConstants;
import com.tibco.bw.palette.kafka.model.utils.Messages;
import com.tibco.xpd.resources.ui.components.ViewerAction;

import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;

public class GetMessagesAdvancedSection extends BaseAdvancedSection {
	
	private Composite customerComposite;
	private GridData customerGD = new GridData(GridData.FILL_HORIZONTAL);
	private Button enableManualCommit;
	private CustomComboViewer autoOffsetReset;
	private CustomComboViewer isolationLevel;
	private GetMessages  getMessagesModel;
	/**
	 * Each table is created in doCreateControl together with its viewer action. The action
	 * receives its model object again in initBindings.
	 */
	TableField properties;
	BasePropertiesViewerAction propViewerAction;
	TableField interceptor;
	BaseInterceptorViewerAction viewerAction;

	@Override
	protected void initBindings() {
		// The cast requires the section input to be a GetMessages, the type named by
		// getModelClass.
		getMessagesModel = (GetMessages) getInput();
		//Enable Manual Commit
		getBindingManager().bind(enableManualCommit, getInput(), KafkaPackage.Literals.GET_MESSAGES__ENABLE_MANUAL_COMMIT);
		
	
		getBindingManager().bindCustomViewer(autoOffsetReset, getInput(), KafkaPackage.Literals.GET_MESSAGES__AUTO_OFFSET_RESET);
		
		getBindingManager().bindCustomViewer(isolationLevel, getInput(), KafkaPackage.Literals.GET_MESSAGES__ISOLATION_LEVEL);
		
		// Rows are the model's additional properties as KeyValueProperty objects.
		// PropTableLabelProvider shows their keys and their values with the tag stripped.
		properties.setContentProvider(createPropertyContentProvider());
		properties.setLableProvider(new PropTableLabelProvider());
		getBindingManager().bindListViewerControl(properties, getInput(), KafkaPackage.Literals.GET_MESSAGES__ADDITONAL_PROPERTIES);
		// Points the properties add, delete, up and down actions at the bound input object.
		propViewerAction.setModelObject(getInput());
		
		// Interceptor rows are the plain class-name strings from the model's interceptor list,
		// shown by TableLabelProvider in the single column.
		interceptor.setContentProvider(new MapContentProvider());
		interceptor.setLableProvider(new TableLabelProvider());
		getBindingManager().bindListViewerControl(interceptor, getInput(), KafkaPackage.Literals.GET_MESSAGES__INTERCEPTORS_CLASSES);
		viewerAction.setModelObject(getInput());
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// Two-column grid: each row pairs a label in the first column with its widget in the
		// second.
		Composite container = BWFieldFactory.getInstance().createComposite(root, 2);

		BWFieldFactory.getInstance().createLabel(container, Messages.GETMESSAGES_ENABLE_MANUAL_COMMIT,false);
		enableManualCommit = BWFieldFactory.getInstance().createCheckBox(container);
		enableManualCommit.setSelection(false);
		
		//autoOffsetReset
		BWFieldFactory.getInstance().createLabel(container, Messages.GETMESSAGES_AUTO_OFFSET_RESET,false);
		autoOffsetReset = BWFieldFactory.getInstance().createComboViewer(container);
		autoOffsetReset.setContentProvider(new ArrayContentProvider());
		// Combo entries are the mode strings from AUTO_OFFSET_RESET_MODES. The label provider
		// casts each entry to String and shows its display text instead of the raw value.
		autoOffsetReset.setInput(KafkaModelConstants.AUTO_OFFSET_RESET_MODES);
		autoOffsetReset.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				return KafkaModelConstants.INSTANCE.getDisplayValue((String) element);
			}
		});
		
		//isolationLevel
		BWFieldFactory.getInstance().createLabel(container, Messages.GETMESSAGES_ISOLATION_LEVEL, false);
		isolationLevel = BWFieldFactory.getInstance().createComboViewer(container);
		isolationLevel.setContentProvider(new ArrayContentProvider());
		// Same setup as the offset-reset combo, but with the isolation-level mode strings.
		isolationLevel.setInput(KafkaModelConstants.ISOLATION_LEVEL_MODES);
		isolationLevel.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				return KafkaModelConstants.INSTANCE.getDisplayValue((String) element);
			}
		});
		
		// Properties table viewer
		BWFieldFactory.getInstance().createLabel(container, "Properties", false); //$NON-NLS-1$
		properties = BWFieldFactory.getInstance().createTableField(container, 
				new String[] { "Name", "Value" });
		
		// FILL_BOTH with both grab flags lets the table take the page's spare space, and
		// heightHint asks for 200 pixels of height.
		GridData gdProp = new GridData(GridData.FILL_BOTH);
		gdProp.grabExcessHorizontalSpace = true;
		gdProp.grabExcessVerticalSpace = true;
		gdProp.heightHint = 200;
		properties.setLayoutData(gdProp);

		// The properties action also receives the binding manager, unlike the interceptor action
		// further below.
		propViewerAction = new BasePropertiesViewerAction(properties, getEditingDomain(), getInput(), getBindingManager());
		ViewerAction propAddAction = propViewerAction.getAddAction();
		ViewerAction propDeleteAction = propViewerAction.getDeleteAction();
		ViewerAction propUpAction = propViewerAction.getUpAction();
		ViewerAction propDownAction = propViewerAction.getDownAction();
		ViewerAction[] propViewerActions = new ViewerAction[] {propAddAction, propDeleteAction, propUpAction, propDownAction };
		properties.addViewerAction(propViewerActions);
		// Column 0 edits the key as plain text and column 1 edits the tagged value. Both supports
		// are created editable, so each support's canEdit alone decides when an edit starts.
		properties.getColumns().get(0).setEditingSupport(new KeyCellEditingSupport(properties.getViewer(), true));
		properties.getColumns().get(1).setEditingSupport(new ValueCellEditingSupport(properties.getViewer(), true));
		
			
		// Interceptor table viewer
		BWFieldFactory.getInstance().createLabel(container, "Interceptors", false); //$NON-NLS-1$
		
		interceptor = BWFieldFactory.getInstance().createTableField(container, 
				new String[] { "Class Name" });
		
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.heightHint = 200;
		interceptor.setLayoutData(gd);

		// Besides add, delete, up and down, the interceptor table gets a fifth action from
		// getGotoAction.
		viewerAction = new BaseInterceptorViewerAction(interceptor, getEditingDomain(), getInput());
		ViewerAction addAction = viewerAction.getAddAction();
		ViewerAction deleteAction = viewerAction.getDeleteAction();
		ViewerAction upAction = viewerAction.getUpAction();
		ViewerAction downAction = viewerAction.getDownAction();
		ViewerAction gotoAction =  viewerAction.getGotoAction();
		ViewerAction[] viewerActions = new ViewerAction[] {addAction, deleteAction, upAction, downAction, gotoAction };
		interceptor.addViewerAction(viewerActions);
		
		return container;
	}

	private void SetGridLayout(Composite customerComposite, GridData userGD) {
		GridLayout layout = (GridLayout) customerComposite.getLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		userGD.horizontalSpan = 2;
		customerComposite.setLayoutData(userGD);
	}
	
	
	private void layoutComposite(Composite composite) {
		composite.layout();
		if (composite.getParent() != null) {
			layoutComposite(composite.getParent());
		}
	}
	
	/**
	 * Returns the interceptor class list of a GetMessages input as an array. Any other input falls
	 * back to ArrayContentProvider, which handles arrays and collections.
	 */
	class MapContentProvider extends ArrayContentProvider {
		@Override
		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof GetMessages)
				return ((GetMessages) inputElement).getInterceptorsClasses().toArray();
			else
				return super.getElements(inputElement);
		}
	}

	/**
	 * Copies the additional-properties list into a typed array on every call, so the viewer
	 * receives a snapshot of the list. For any input that is not a GetMessages it returns null.
	 */
	private IStructuredContentProvider createPropertyContentProvider() {
		IStructuredContentProvider provider = new IStructuredContentProvider() {
			
			public void dispose() {
			}
	
			public Object[] getElements(Object inputElement) {
				
				if (inputElement instanceof GetMessages) {
					List<KeyValueProperty> customProperty =  ((GetMessages) inputElement).getAdditonalProperties();
					KeyValueProperty[] arr = new KeyValueProperty[customProperty.size()];
					customProperty.toArray(arr);				
					return arr;
				}
				return null;
				}
	
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		
		};
		return provider;

	}
	
	/**
	 * For a String element, shows its text in column 0 and an empty string in column 1. Any other
	 * column or element type also gets an empty string.
	 */
	public class TableLabelProvider extends LabelProvider implements
	ITableLabelProvider {

		  public String getColumnText(Object element, int columnIndex) {
			  if(element instanceof String){
			if (columnIndex == 0)
				return element.toString();
			if (columnIndex == 1)
				return "";
			  }
			  return "";
		  }

		  public Image getColumnImage(Object element, int columnIndex) {
		    return null;
		  }
	} 
	public class PropTableLabelProvider extends LabelProvider implements
	ITableLabelProvider {

		/**
		 * Both tags are five characters long, so the code below strips either tag by skipping
		 * normal.length() characters.
		 */
		final String normal = "nrml_";
		final String prop = "ppty_";
		  public String getColumnText(Object element, int columnIndex) {
			  if(element instanceof KeyValueProperty){
				if (columnIndex == 0)
					return ((KeyValueProperty) element).getKey();
				if (columnIndex == 1) {
					String paramValue ;
					paramValue = ((KeyValueProperty) element).getValue();
					// Looks for nrml_ first and searches for ppty_ only when nrml_ is absent; the
					// tag may appear anywhere in the text. For example, nrml_500 gives index 0 and
					// shows 500, and ppty_Timeout shows Timeout. An untagged 500 is shown as is,
					// and a null value shows an empty string.
					int index = (paramValue == null ? -1 : (paramValue.indexOf(normal) == -1 ? (paramValue.indexOf(prop) == -1? -1 : paramValue.indexOf(prop)) : paramValue.indexOf(normal)));
					return String.valueOf((paramValue != null ? (index >-1 ? paramValue.substring(index+normal.length()) : paramValue): ""));
				}
			  }
			  return "";
		  }

		  /**
		   * Only column 1 gets an icon. Unlike getColumnText, the icon is chosen from a tag at the
		   * very start of the value.
		   */
		  public Image getColumnImage(Object element, int columnIndex) {
			  if(columnIndex==1){
				  if(element instanceof KeyValueProperty){
					 
						String key = ((KeyValueProperty)element).getValue();
																			      
						ICompositeProperty compProp=null;
						boolean isMP=false;
						// Composite properties keyed by name. They tell whether a ppty_ name
						// refers to an existing module property.
						HashMap<String, ICompositeProperty> propertyMap=BWProcessHelper.INSTANCE.getCompositeProperties(getInput());
						
						if(key!=null && !key.isEmpty()){
							// A value shorter than five characters yields an empty type, matches
							// neither tag and gets no icon.
							String type = (key.length()>=normal.length()?key.substring(0, normal.length()):"");
							
							if(type.equals(normal)){
								// The value nrml_null counts as having no value and gets no icon.
								if(key.substring(normal.length()).equals("null"))
									return null;
								
								return CommonIconConstants.ICON.NORMAL_FIELD.getImage();
							}
							else if(type.equals(prop)){
								
								// For example, ppty_Timeout gets the module-property icon only if
								// Timeout is a key of propertyMap. Otherwise, or when the map is
								// empty, it gets the normal-field icon.
								if(!propertyMap.isEmpty()){
									compProp = propertyMap.get(key.substring(prop.length()));
									isMP = (compProp!=null ? true : false);
								}
								
								if(isMP){
									return CommonIconConstants.ICON.MODULE_PROPERTY.getImage();
								}
								else{
									return CommonIconConstants.ICON.NORMAL_FIELD.getImage();
								}
							}
						}
					      
				  }
			  }
		    return null;
		  }
	}
	/**
	 * Edits a property's key with one shared TextCellEditor. Changes are written through an EMF
	 * SetCommand on the editing domain's command stack.
	 */
	public class KeyCellEditingSupport extends EditingSupport {
		private TextCellEditor textCellEditor;
		protected final TableViewer viewer;
		protected TableItem previousSelectedItem;
		private boolean isEditable;

		public KeyCellEditingSupport(TableViewer viewer, boolean isEditable) {
			super(viewer);
			this.viewer = viewer;
			this.isEditable = isEditable;
		}

		protected CellEditor getCellEditor(Object element) {
			// The editor is created on first use and reused for every row.
			if (textCellEditor == null)
				textCellEditor = new TextCellEditor(viewer.getTable());
			return textCellEditor;
		}

		/**
		 * When isEditable is set, an edit starts only on a second activation of the same selected
		 * row. The first click on row A stores A and returns false; the next click on A returns
		 * true and clears the stored row, so a third click returns false again. Selecting another
		 * row in between replaces the stored row.
		 */
		protected boolean canEdit(Object element) {
			// Check that the current table item selected by the user is the same
			// as the one from a previous selection;
			if (isEditable) {
				TableItem currentSelectedTreeItem = null;

				// get the current selection
				TableItem[] selectedTableItems = viewer.getTable().getSelection();
				if (selectedTableItems != null && selectedTableItems.length > 0) {
					currentSelectedTreeItem = selectedTableItems[0];
				}

				if ((previousSelectedItem != null)
						&& (currentSelectedTreeItem == previousSelectedItem)) {
					// cell to be editable
					previousSelectedItem = null;
					return true;
				} else {
					previousSelectedItem = currentSelectedTreeItem;
					return false;
				}
			} else {
				return isEditable;
			}

		}

		protected Object getValue(Object element) {
			return  ((KeyValueProperty) element).getKey();
			
		}

		protected void setValue(Object element, Object value) {

			if(element instanceof KeyValueProperty){
			KeyValueProperty propertyConfigurationElement = (KeyValueProperty) element;

			// get the old Value string
			String oldNameValue = propertyConfigurationElement.getKey();

			// get the new value
			String newNameValue = null;
			if (value instanceof String) {
				newNameValue = (String) value;
			} else if (value != null) {
				newNameValue = value.toString();
			}

			boolean isNameChanged = false;
			if (oldNameValue != null && !oldNameValue.equals(newNameValue))
				isNameChanged = true;

			// check for a change
			if (isNameChanged && value != null) {
				Command cmd = SetCommand.create(getEditingDomain(),
						propertyConfigurationElement,
						KafkaPackage.Literals.KEY_VALUE_PROPERTY__KEY, newNameValue);

				getEditingDomain().getCommandStack().execute(cmd);
				// Resets the viewer input to the model so the table rebuilds its rows from the
				// additional-properties list with the new key.
				properties.getViewer().setInput((GetMessages) getInput());

			}
			}
		}
	}
	
	/**
	 * Edits a property's tagged value with a cell editor that acts either as a text field (mode 1)
	 * or as a module-property combo (mode 8). getValue chooses the mode from the stored tag, and
	 * setValue writes the tag that matches the editor's mode.
	 */
	public class ValueCellEditingSupport extends EditingSupport
	{
			protected TableViewer viewer;
			private MCPPropertyCellEditor propCellEditor;
			private boolean isEditable;
			/**
			 * Refilled each time getCellEditor runs, and read by getValue to look up
			 * module-property names.
			 */
			HashMap<String, ICompositeProperty> propertyMap= new HashMap<String, ICompositeProperty>();

	        public  ValueCellEditingSupport (TableViewer viewer, boolean isEditable)
	        {
	               super(viewer);
	           this.viewer = viewer;
	           this.isEditable = isEditable;
	        }
	      
			@Override
			protected CellEditor getCellEditor(Object element) {
				KeyValueProperty property=(KeyValueProperty)element;
				if(element==null)
					return null;
				QName qname=new QName("string");// synthetic one
				
						
				propertyMap = BWProcessHelper.INSTANCE.getCompositeProperties(getInput());
				// Each request disposes the previous editor and builds a new one. Each edit
				// therefore starts with an editor and a propertyMap built from the current
				// composite properties.
				if (propCellEditor != null)
					propCellEditor.dispose();
				propCellEditor=new KafkaMCPPropertyCellEditor(viewer.getTable(),(BWProcessHelper.INSTANCE.getCompositePropertyGroupList(getInput())),qname,new KafkaComponentPropertyContentProvider(qname), new ComponentPropertyLabelProvider(), 8);
				
				//to know current cellEditor row
				propCellEditor.getMenuControl().setData("context", element);
				return propCellEditor;
			}

			
			@Override
			protected boolean canEdit(Object element) {
				return isEditable;
			}

			@Override
			protected Object getValue(Object element) {
				// Calls into propCellEditor, so getCellEditor must already have run for this edit.
				if(element instanceof KeyValueProperty)
				{
					String key = ((KeyValueProperty)element).getValue();
					if(key==null || key.isEmpty())
						return null;
					
					// Examples: nrml_500 sets mode 1 and returns 500. ppty_Timeout sets mode 8 and
					// returns its ICompositeProperty when Timeout is in propertyMap; if Timeout is
					// absent it sets mode 1 and returns Timeout. An untagged value sets mode 1 and
					// is returned unchanged.
					int index = (key.indexOf("nrml_") == -1 ? (key.indexOf("ppty_") == -1? -1 : key.indexOf("ppty_")) : key.indexOf("nrml_"));
					// visible mode 1 = normal editor, 8 = module property combo
					if(index==-1){
						propCellEditor.setVisibleMode(1);
						return key;
					}
					else if(index>-1 & key.substring(index, index + 5).equals("nrml_")){
						propCellEditor.setVisibleMode(1);
						return (index >-1 ? key.substring(index+5) : key);
					}
					else if(index>-1 & key.substring(index, index + 5).equals("ppty_")){
						ICompositeProperty compProp=null;
						boolean isMP=false;
						
						if(!propertyMap.isEmpty()){
							compProp = propertyMap.get((index >-1 ? key.substring(index+5) : key));
							isMP = (compProp!=null ? true : false);// true=module property
						}
						
						if(isMP){
							propCellEditor.setVisibleMode(8);
							return compProp;
						}
						else{
							propCellEditor.setVisibleMode(1);
							return (index >-1 ? key.substring(index+5) : key);
						}
					}
					
				}
				
				return null;
			}

			@Override
			protected void setValue(Object element, Object value) {
				// A null value returns at once, with no write and no refresh.
				if(value==null)
					return;
				
				boolean valChanged = false;
				if(element instanceof KeyValueProperty)
				{
					// A null or empty stored value, or one with no tag, counts as changed.
					String elementValue = ((KeyValueProperty)element).getValue();
					if(elementValue==null || elementValue.isEmpty())
					{
						valChanged = true;
					}
					else{
						if(!elementValue.isEmpty())
						{
							//to get value name from normal_ or ppty_ tag
							int index = (elementValue.indexOf("nrml_") == -1 ? (elementValue.indexOf("ppty_") == -1? -1 : elementValue.indexOf("ppty_")) : elementValue.indexOf("nrml_"));

							//if no normal or property tag
							if(index==-1){
								valChanged = true;
							}
							else
							{
								// The text after the tag is compared with the new value. Either
								// tag then also sets valChanged, so every tagged entry is written
								// back whatever the new value is.
								String val = elementValue.substring(index+5);
								valChanged = !(val.equals(String.valueOf(value)));
								
								// if user changes value from normal to normal.
								valChanged  |= (elementValue.indexOf("nrml_")>-1 ? true : false);
								// if user changes value from property to property.
								valChanged  |= (elementValue.indexOf("ppty_")>-1 ? true : false);
							}
						}
					}
				}
				if(valChanged){
				    // The write runs as a RecordingCommand on the editing domain, and the tag
				    // depends on the editor's mode. Mode 1 stores nrml_ plus the value, mode 8
				    // stores ppty_ plus the value, and any other mode leaves the model unchanged.
				    RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {

				    	@Override
				        protected void doExecute() {
				    		if(element instanceof KeyValueProperty)
				    		{
				    			if(propCellEditor.getVisibleMode()==1){
									((KeyValueProperty)element).setValue("nrml_".concat((String)value));
								}
				    			else if(propCellEditor.getVisibleMode()==8){
				    				((KeyValueProperty)element).setValue("ppty_".concat((String)value));
				    			}
				    			
				    		}
				        };
				    };

				    execute(recordingCommand);
				}
				// Runs for every non-null value, so the row shows the model's current text even
				// when nothing was written.
				viewer.refresh();
			}
	    }

	/**
	 * Declares GetMessages as the model type this section edits, which is the type initBindings
	 * casts its input to.
	 */
	@Override
	protected Class<?> getModelClass() {
		return GetMessages.class;
	}

}
