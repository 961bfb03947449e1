/*
 * Builds and binds the advanced tab for a Pulsar consumer: a message-format combo, a
 * schema-definition field shown only for Avro or JSON, and an editable Name/Value table of
 * additional properties. initBindings uses widgets that doCreateControl creates, so it must run
 * after it. Table values are stored with a five-character prefix: "nrml_" for literal text or
 * "ppty_" for a module property name. The value editing support adds that prefix on write and
 * strips it on read, and the label provider strips it for display and picks an icon from it.
 */
package com.tibco.bw.palette.pulsar.design.pulsarconsumer;

import com.tibco.bw.core.design.common.CommonIconConstants;
import com.tibco.bw.core.design.common.field.ComponentPropertyLabelProvider;
import com.tibco.bw.core.design.common.widgets.MCPPropertyCellEditor;
import com.tibco.bw.core.design.project.core.module.ICompositeProperty;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.pulsar.design.table.action.BasePropertiesViewerAction;
import com.tibco.bw.palette.pulsar.design.utils.ExtendedResourcePickerField;
import com.tibco.bw.palette.pulsar.design.utils.PulsarComponentPropertyContentProvider;
import com.tibco.bw.palette.pulsar.design.utils.PulsarMCPPropertyCellEditor;
import com.tibco.bw.palette.pulsar.model.pulsar.KeyValueProperty;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarConsumer;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarPackage;
import com.tibco.bw.palette.pulsar.model.utils.Messages;
import com.tibco.bw.palette.pulsar.model.utils.PulsarModelConstants;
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
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class PulsarConsumerAdvancedSection extends AbstractBWTransactionalSection{
	
	
	/**
	 * Bound to the consumer's message format; its selection listener shows or hides the schema
	 * row.
	 */
	private CustomComboViewer messageFormatViewer;
	Text schemaDefinition;
	GridData gddef;
	
	/**
	 * Two-column table bound to the consumer's additional properties list.
	 */
	TableField properties;
	BasePropertiesViewerAction propViewerAction;

	private ExtendedResourcePickerField resourcePickerField;
	/**
	 * Holds both the schema file picker and its binding field, so hiding it hides the whole schema
	 * input.
	 */
	Composite keySchemaStringComp;
	private AttributeBindingField schemaDefinitionField;
	Label keyAvroStringLabel;

	@Override
	protected Class<?> getModelClass() {
		return PulsarConsumer.class;
	}

	@Override
	protected void initBindings() {
		getBindingManager().bindCustomViewer(messageFormatViewer,
				getInput(), PulsarPackage.Literals.PULSAR_CONSUMER__MESSAGE_FORMAT);
		getBindingManager().bind(schemaDefinitionField  ,
				getInput(),PulsarPackage.Literals.PULSAR_CONSUMER__SCHEMA_DEFINITION);
		
		// The providers are installed before the list binding, so the table can turn the bound
		// consumer into rows and strip value prefixes.
		properties.setContentProvider(createPropertiesContentProvider());
		properties.setLableProvider(new PropTableLabelProvider());
		getBindingManager().bindListViewerControl(properties,
				getInput(), PulsarPackage.Literals.PULSAR_CONSUMER__ADDITONAL_PROPERTIES);
		
		// Points the add/delete/move actions at the current input, replacing the input they
		// received at construction.
		propViewerAction.setModelObject(getInput());
	}
	
	/**
	 * Returns the consumer's additional properties as an array. Any input other than a
	 * PulsarConsumer gives null.
	 */
	private IStructuredContentProvider createPropertiesContentProvider(){
		return new  IStructuredContentProvider() {
            public void dispose() {
            }

            public Object[] getElements(Object inputElement) {
            	
            	if(inputElement instanceof PulsarConsumer)
                {
                	List properties = ((PulsarConsumer)inputElement).getAdditonalProperties();
                		
                 	// The array is sized to the list, so toArray fills it in place and returns it.
                 	KeyValueProperty[] propertyArray = new KeyValueProperty[properties.size()];
                	
                	properties.toArray(propertyArray);
                	return propertyArray;
                }
                return null;

            }

            public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            }
        };
	}
	
	
	@Override
	protected Composite doCreateControl(Composite parent) {
		// Two columns: a label on the left and its widget on the right.
		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);
	    BWFieldFactory.getInstance().createLabel(composite, Messages.CONSUMER_MESSAGEFORMAT, false);
	    messageFormatViewer = BWFieldFactory.getInstance().createComboViewer(composite);
		messageFormatViewer.setContentProvider(new ArrayContentProvider());
		messageFormatViewer.setInput(PulsarModelConstants.MESSAGE_FORMATS);
		messageFormatViewer.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				
				return PulsarModelConstants.INSTANCE.getDisplayValue(((String) element));
			}
		});
		// Shows the schema label and picker only while the selected format is Avro or JSON.
		messageFormatViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				Object messageFormat = ((CustomComboViewer)event.getSource()).getSelection();
				// Drops the first and last characters of the selection's string form; for example
				// "[Avro]" becomes "Avro".
				String selectedFormat = messageFormat.toString().substring(1, messageFormat.toString().length()-1);
				// Exact, case-sensitive match; any other format hides the schema row.
				if(selectedFormat.equals("Avro") || selectedFormat.equals("JSON")){
					keyAvroStringLabel.setVisible(true);
					keySchemaStringComp.setVisible(true);
				}
				else{
					keyAvroStringLabel.setVisible(false);
					keySchemaStringComp.setVisible(false);
				}
				
			}
		});		
		keyAvroStringLabel = BWFieldFactory.getInstance().createLabel(composite, Messages.SCHEMA_DEFINITION, false);
		
		// A child composite with its own two-column grid, filling the right-hand cell of the outer
		// grid.
		keySchemaStringComp = new Composite(composite, SWT.NONE);
		keySchemaStringComp.setBackground(composite.getBackground());
		
		GridLayout resourcePickerLayout = new GridLayout(2, false);
		GridData gd2 = new GridData();
		
		gd2.grabExcessHorizontalSpace = true;
		gd2.horizontalAlignment = GridData.FILL;
		gd2.verticalAlignment = GridData.FILL;
		keySchemaStringComp.setLayoutData(gd2);
		keySchemaStringComp.setLayout(resourcePickerLayout);
		
		// Browsing is limited to files matching *.avsc and *.json.
		resourcePickerField = new ExtendedResourcePickerField(keySchemaStringComp, new String[] { "*.avsc","*.json" }, "Select Schema File");
		
		resourcePickerField.setToolTipText("Please enter the same schema as the corresponding Receiver activity");
		resourcePickerField.ignoreURISchema(false);
		GridData gd3 = new GridData();
		
		gd3.grabExcessHorizontalSpace = true;
		gd3.horizontalAlignment = GridData.FILL;
		gd3.verticalAlignment = GridData.FILL;
		
		// Wraps the picker so the schema definition can be entered or bound as a string-typed
		// value.
		schemaDefinitionField = BWFieldFactory.getInstance()
				.createAttributeBindingField(keySchemaStringComp, resourcePickerField,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		BWFieldFactory.getInstance().createLabel(composite, Messages.CONSUMER_PROPERTIES, false);
		
		// Column 0 holds the key and column 1 the prefixed value; both editing supports and the
		// label provider rely on these indices.
		properties = BWFieldFactory.getInstance().createTableField(composite, new String[]{"Name","Value"});
		final GridData gd5 = new GridData(GridData.FILL_BOTH);
		gd5.grabExcessHorizontalSpace = true;
		gd5.grabExcessVerticalSpace = true;
		gd5.heightHint = 200;
		properties.setLayoutData(gd5);
		// Given the editing domain and binding manager so that adding, deleting and reordering
		// rows changes the model.
		propViewerAction = new BasePropertiesViewerAction(properties,getEditingDomain(),getInput(),getBindingManager());


		ViewerAction addAction = propViewerAction.getAddAction();
		ViewerAction deleteAction = propViewerAction.getDeleteAction();
		ViewerAction upAction = propViewerAction.getUpAction();
		ViewerAction downAction = propViewerAction.getDownAction();
		
		ViewerAction[] actions = {addAction,deleteAction,upAction,downAction};
		
		properties.addViewerAction(actions);
		// Each column gets its own editing support: keys are plain text, and values can be
		// literals or property references.
		properties.getColumns().get(0).setEditingSupport(new KeyCellEditingSupport(properties.getViewer(),true));
		properties.getColumns().get(1).setEditingSupport(new ValueCellEditingSupport(properties.getViewer(),true));	
		
		
		return composite;
	}
	
	
	/**
	 * Edits the key column. An edit opens only on the second click on an already selected row, so
	 * the first click just selects it.
	 */
	public class KeyCellEditingSupport extends EditingSupport {

		protected final TableViewer viewer;

		/** Previous selected item */
		protected TableItem previousSelectedItem;
		
		private boolean editable;

		private TextCellEditor textCellEditor;

		/**
		 * Constructor
		 * 
		 * @param viewer the viewer
		 */
		public KeyCellEditingSupport(TableViewer viewer,boolean editable) {
			super(viewer);
			this.viewer = viewer;
			this.editable = editable;

		}

		/**
		 * Created lazily once and reused for every row.
		 */
		protected CellEditor getCellEditor(Object element) {
			if (textCellEditor == null)
				textCellEditor = new TextCellEditor(viewer.getTable());
			return textCellEditor;
		}



		/**
		 * Example: clicking row A stores A and returns false; clicking A again returns true and
		 * clears the stored row; clicking B after A stores B and returns false.
		 */
		protected boolean canEdit(Object element) {

			if (editable) {
				TableItem selectedItem = null;
				TableItem[] selectedItems = viewer.getTable().getSelection();
				if (selectedItems != null && selectedItems.length > 0) {
					selectedItem = selectedItems[0];
				}
				if (previousSelectedItem != null && selectedItem == previousSelectedItem) {
					previousSelectedItem = null;
					return true;
				} else {
					previousSelectedItem = selectedItem;
					return false;
				}

			} else {
				return editable;
			}
		}

		protected Object getValue(Object element) {
			
			String key = ((KeyValueProperty)element).getKey();

			return key;
		}

		/**
		 * Values that are not Strings are converted with toString. The model is written only when
		 * the old key is non-null and differs from the new one, so a property whose key is null is
		 * never changed here.
		 */
		protected void setValue(Object element, Object value) {
			if(element instanceof KeyValueProperty) {
				final KeyValueProperty property = (KeyValueProperty)element;
				final String oldKey = property.getKey();
				String newKeyStr = null;
				if(value instanceof String) {
					newKeyStr = (String) value;
				} else if(value != null){
					newKeyStr = value.toString();
				}
				boolean keyChanged = false;
				if(oldKey != null && !oldKey.equals(newKeyStr)){
					keyChanged = true;
				}
				if(keyChanged && value != null){
					final Command command = SetCommand.create(
							getEditingDomain(),
							property,
							PulsarPackage.Literals.KEY_VALUE_PROPERTY__KEY,
							newKeyStr);
					// The change goes through the editing domain's command stack, so it can be
					// undone like other model edits.
					getEditingDomain().getCommandStack().execute(command);
					// Resetting the input rebuilds the rows from the model after the edit.
					properties.getViewer().setInput((PulsarConsumer)getInput());

				}
			}


		}

	}

	
	/**
	 * Edits the value column, which stores "nrml_" plus literal text or "ppty_" plus a module
	 * property name.
	 */
	public class ValueCellEditingSupport extends EditingSupport {

		protected TableViewer viewer;
		
		private MCPPropertyCellEditor cellEditor;

		private boolean editable;
		
		/**
		 * Name-to-property map, refreshed in getCellEditor and read by getValue to resolve "ppty_"
		 * names.
		 */
		HashMap<String,ICompositeProperty> propertyMap = new HashMap<String,ICompositeProperty>();

		/**
		 * Constructor
		 * 
		 * @param viewer the viewer
		 */
		public ValueCellEditingSupport(TableViewer viewer, boolean editable) {
			super(viewer);
			this.viewer = viewer;
			this.editable = editable;

		}

		/**
		 * Each call disposes the previous editor and builds a new one from the module's current
		 * property groups. getValue depends on this editor already existing.
		 */
		protected CellEditor getCellEditor(Object element) {

			KeyValueProperty field = (KeyValueProperty)element;
			if (element == null)
				return null;

			final QName fieldcomplexTypeQName = new QName("string");//$NON-NLS-1$
			propertyMap = BWProcessHelper.INSTANCE.getCompositeProperties(getInput());
			  if (cellEditor != null)
				  cellEditor.dispose();
			  cellEditor = new PulsarMCPPropertyCellEditor(
					viewer.getTable(),
					BWProcessHelper.INSTANCE.getCompositePropertyGroupList(getInput()),
					fieldcomplexTypeQName,
					new PulsarComponentPropertyContentProvider(fieldcomplexTypeQName),
					new ComponentPropertyLabelProvider(),
					8);
			
			// Attaches the row's property to the editor's menu control under the key "context".
			cellEditor.getMenuControl().setData("context",element);


			return cellEditor;
		}


		protected boolean canEdit(Object element) {
			return editable;
		}

		/**
		 * Examples: "nrml_abc" gives "abc" in mode 1. "ppty_Port" gives the ICompositeProperty
		 * named Port in mode 8 if the map has it, or else "Port" in mode 1. A value with no prefix
		 * is returned whole in mode 1, and null or empty gives null.
		 */
		protected Object getValue(Object element) {

			if(element instanceof KeyValueProperty){
				String input = ((KeyValueProperty)element).getValue();
				
				if(input == null || input.isEmpty()){
					return null;
				}

				//TODO:Replace Hard coding indexes
				final int colonindex = input.indexOf("nrml_")==-1?( input.indexOf("ppty_")==-1?-1:input.indexOf("ppty_")):input.indexOf("nrml_");
				if(colonindex == -1){
					cellEditor.setVisibleMode(1);
					return input;
				}
				else if (colonindex > -1 &  input.substring(colonindex,colonindex+5).equals("nrml_")) {
					cellEditor.setVisibleMode(1);
					return colonindex > -1?input.substring(colonindex+5):input;
					
				} else if (colonindex > -1 &  input.substring(colonindex,colonindex+5).equals("ppty_")){
					ICompositeProperty result = null;
					boolean empty = false;
					if(!propertyMap.isEmpty()){
						result = propertyMap.get(colonindex > -1?input.substring(colonindex+5):input);
						empty = result != null;
					}
					if(empty){
						cellEditor.setVisibleMode(8);
						return result;
					}
					else{
						cellEditor.setVisibleMode(1);
						return colonindex > -1?input.substring(colonindex+5):input;
					}
				}
			}
			return null;
		}

		/**
		 * A null value is ignored. Traced case by case, every branch that reaches the check leaves
		 * keyChanged true: an empty or unprefixed old value sets it directly, and any prefixed old
		 * value sets it in one of the two inner branches. So any non-null value leads to a write.
		 */
		protected void setValue(Object element, Object value) {
			
			if(value == null){
				return;
			}
			boolean keyChanged = false;
			if(element instanceof KeyValueProperty){
				final KeyValueProperty field = (KeyValueProperty) element;
				final String oldValue = field.getValue();

				if (oldValue == null || oldValue.isEmpty()) {
					keyChanged = true;
				}
				else {
					final int colonindex = oldValue.indexOf("nrml_")==-1?( oldValue.indexOf("ppty_")==-1?-1:oldValue.indexOf("ppty_")):oldValue.indexOf("nrml_");
					if (colonindex == -1) {
						keyChanged = true;						
					}
					else{
						final String oldValueModified = oldValue.substring(colonindex+5);
						keyChanged = oldValueModified.equals(String.valueOf(value)) ? false : true;
						if(!keyChanged & (oldValue.indexOf("nrml_")>-1 ? true : false))
						{
							keyChanged = true;
						}
						else if(!keyChanged & (oldValue.indexOf("ppty_")>-1 ? true : false))
						{
							keyChanged = true;
						}
					}
				}

				if (keyChanged) {	
					// The prefix is chosen from the editor's mode when the command runs: mode 1
					// writes "nrml_" and mode 8 writes "ppty_". Any other mode writes nothing.
					RecordingCommand recorder = new RecordingCommand(getEditingDomain()) {

						@Override
						protected void doExecute() {
							if(element instanceof KeyValueProperty){
								if(cellEditor.getVisibleMode()==1)
								{	
								((KeyValueProperty)element).setValue("nrml_".concat((String)value));
								}
								else if(cellEditor.getVisibleMode()==8)
								{	
								((KeyValueProperty)element).setValue("ppty_".concat((String)value));
								}
							}
						}
					};
					// Runs the recording through the section's execute, so the write happens
					// inside the editing domain.
					execute(recorder);
				}

			}
			// The table is refreshed even when nothing was written.
			viewer.refresh();
		}

	}

	
	/**
	 * Column 0 shows the key, column 1 shows the value without its prefix, and column 1 also gets
	 * an icon chosen from the prefix.
	 */
	public class PropTableLabelProvider extends LabelProvider implements ITableLabelProvider{
		
		
		final String normal = "nrml_";
		final String prop = "ppty_";

		@Override
		public String getColumnText(Object element, int columnIndex) {
			if(element instanceof KeyValueProperty){
				if(columnIndex == 0) {
					return ((KeyValueProperty)element).getKey();
				}
				else if( columnIndex == 1){
					String input = ((KeyValueProperty)element).getValue();
					// Same prefix search as ValueCellEditingSupport, with null input treated as
					// having no prefix.
					final int colonindex = input==null?-1:input.indexOf("nrml_")==-1?( input.indexOf("ppty_")==-1?-1:input.indexOf("ppty_")):input.indexOf("nrml_");
					// Example: "ppty_Port" shows "Port", a value with no prefix shows as is, and
					// null shows "".
					String value = String.valueOf(input!=null?(colonindex > -1?input.substring(colonindex+5):input):"");
				    return value;
				}

			}
			
			return "";
		}

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			// Unlike the text, the icon checks only for a prefix at the start of the value.
			// "nrml_null" gets no icon; other "nrml_" values get the normal-field icon. A
			// resolvable "ppty_" name gets the module-property icon, otherwise the normal-field
			// icon. Shorter or unprefixed values get none.
			if(columnIndex == 1 && element instanceof KeyValueProperty){
				String input = ((KeyValueProperty)element).getValue();
				boolean result = false;
				ICompositeProperty prop = null;
				
				// Fetched on every call, so the icon follows properties added or removed in the
				// module.
				final HashMap<String,ICompositeProperty> propertyMap = BWProcessHelper.INSTANCE.getCompositeProperties(getInput());
				if(input == null || input.isEmpty()){
					return null;
				}
				else{
					String subString="";
					if(input.length()>=5)
						subString=input.substring(0, 5);
					if(subString.equals("nrml_")){
						if(input.substring(5).equals("null"))
							return null;
						else
							return CommonIconConstants.ICON.NORMAL_FIELD.getImage();
					}
					else if(subString.equals("ppty_"))
					{
						if(!propertyMap.isEmpty()){
							prop = propertyMap.get(input.substring(5));
							result = prop != null;
						}
						if(result){
							// The Image comes from the shared image registry, which owns it.
							return CommonIconConstants.ICON.MODULE_PROPERTY.getImage();
						}
						else{
							return CommonIconConstants.ICON.NORMAL_FIELD.getImage();
						}
						
					}
				}
			}
			return null;
		}

	}
	
}
