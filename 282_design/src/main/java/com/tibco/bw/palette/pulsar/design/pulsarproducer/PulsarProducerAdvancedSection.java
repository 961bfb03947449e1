/*
 * Builds the Advanced property page of the producer activity: a message-format combo, a
 * schema-definition row shown only for Avro or JSON, and an editable Name/Value table of
 * additional properties. doCreateControl creates the widgets and the table actions, and
 * initBindings then binds them to the PulsarProducer input, so the two must run in that order.
 * propViewerAction gets its model object again at binding time. Table values are stored as strings
 * with a five-character prefix, nrml_ for a literal and ppty_ for a module property reference. The
 * value cell editor, the label provider and the key and value editors each strip or add that
 * prefix, and edits go through the section's EMF editing domain as commands.
 */
package com.tibco.bw.palette.pulsar.design.pulsarproducer;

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
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarPackage;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarProducer;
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

public class PulsarProducerAdvancedSection extends AbstractBWTransactionalSection
{
    private CustomComboViewer messageFormatViewer;
    TableField properties;
    BasePropertiesViewerAction propViewerAction;
    private ExtendedResourcePickerField schemaFileField;
    /**
     * Holds the schema file picker and its binding field; it is shown or hidden together with
     * keyAvroStringLabel by the message-format listener.
     */
    Composite keySchemaStringComp;
    private AttributeBindingField schemaDefinitionField;
    Label keyAvroStringLabel;
    @Override
    
    protected Class<?> getModelClass()
    {
        return PulsarProducer.class;
    }

    @Override
    protected void initBindings()
    {
        getBindingManager().bindCustomViewer(messageFormatViewer, this.getInput(), PulsarPackage.Literals.PULSAR_PRODUCER__MESSAGE_FORMAT);
        getBindingManager().bind(schemaDefinitionField, this.getInput(), PulsarPackage.Literals.PULSAR_PRODUCER__SCHEMA_DEFINITION);
        // The table lists the producer's additional properties as KeyValueProperty rows, and the
        // label provider strips the stored prefix for display.
        properties.setContentProvider(createPropertiesContentProvider());
        properties.setLableProvider(new PropTableLabelProvider());
        getBindingManager().bindListViewerControl(properties, getInput(), PulsarPackage.Literals.PULSAR_PRODUCER__ADDITONAL_PROPERTIES);
        // The add, delete and move actions were built in doCreateControl with the input of that
        // moment; this sets them to the current input.
        propViewerAction.setModelObject(getInput());
   
    }
    
    /**
     * Returns a provider that copies the producer's additional properties into a new array on each
     * call. Any input that is not a PulsarProducer yields null.
     */
    private IStructuredContentProvider createPropertiesContentProvider() {
          IStructuredContentProvider propContentProvider = new IStructuredContentProvider() {

            @Override
            public void dispose()
            {
            }

            @Override
            public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
            {
            }

            @Override
            public Object[] getElements(Object obj)
            {
                if(obj instanceof PulsarProducer) {
                    List proList = ((PulsarProducer)obj).getAdditonalProperties();
                    KeyValueProperty[] props = new KeyValueProperty[proList.size()];
                    proList.toArray(props);
                    return props;
                }
                return null;
            }
        };
        
        return propContentProvider;
    }

    /**
     * Lays out a two-column grid of label and control pairs; the schema row sits in a nested
     * two-column composite that holds the file picker and its binding field.
     */
    @Override
    protected Composite doCreateControl(Composite parent)
    {
        Composite resultPanel = BWFieldFactory.getInstance().createComposite(parent, 2);
        BWFieldFactory.getInstance().createLabel(resultPanel, Messages.PRODUCER_MESSAGEFORMAT, false);
        messageFormatViewer = BWFieldFactory.getInstance().createComboViewer(resultPanel);
        messageFormatViewer.setContentProvider(new ArrayContentProvider());
        // The combo items are the raw model strings, and the label provider maps each one to its
        // display text.
        messageFormatViewer.setInput(PulsarModelConstants.MESSAGE_FORMATS);
        messageFormatViewer.setLabelProvider(new LabelProvider() {
            @Override
            public String getText(Object element) {
                return PulsarModelConstants.INSTANCE.getDisplayValue((String)element);
            }
        });
        
        messageFormatViewer.addSelectionChangedListener(new ISelectionChangedListener()
        {
            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                CustomComboViewer messageFormatViewerCCV = (CustomComboViewer)event.getSource();
                // The selection is expected to print as one bracketed element, so dropping the
                // first and last characters turns [Avro] into Avro.
                String messageFormatSelection = messageFormatViewerCCV.getSelection().toString();
                messageFormatSelection = messageFormatSelection.substring(1, messageFormatSelection.length()-1);
                // Only Avro and JSON show the schema row; any other value hides it, and so does an
                // empty selection, whose text [] becomes the empty string.
                if(messageFormatSelection.equals("Avro") || messageFormatSelection.equals("JSON")) {
                    keyAvroStringLabel.setVisible(true);
                  keySchemaStringComp.setVisible(true);
                } else {
                    keyAvroStringLabel.setVisible(false);
                  keySchemaStringComp.setVisible(false);
                }
            }
        });
        // The listener above reads this label and keySchemaStringComp, which are assigned only
        // here.
        keyAvroStringLabel = BWFieldFactory.getInstance().createLabel(resultPanel, Messages.SCHEMA_DEFINITION, false);
        keySchemaStringComp = new Composite(resultPanel, SWT.NONE);
        keySchemaStringComp.setBackground(resultPanel.getBackground());
        GridLayout keyComplayout = new GridLayout(2, false);
        GridData keyCompGD = new GridData();
        keyCompGD.grabExcessHorizontalSpace = true;
        keyCompGD.horizontalAlignment = GridData.FILL;
        keyCompGD.verticalAlignment = GridData.FILL;
        keySchemaStringComp.setLayoutData(keyCompGD);
        keySchemaStringComp.setLayout(keyComplayout);
        // The picker offers only .avsc and .json files.
        String[] fileNameExtensions = {"*.avsc", "*.json"};
        schemaFileField = new ExtendedResourcePickerField(keySchemaStringComp, fileNameExtensions, "Select Schema File");
        schemaFileField.setToolTipText("Please enter the same schema as the corresponding Receiver activity");
        schemaFileField.ignoreURISchema(false);
        GridData keyGD1 = new GridData();
        keyGD1.grabExcessHorizontalSpace = true;
        keyGD1.horizontalAlignment = GridData.FILL;
        keyGD1.verticalAlignment = GridData.FILL;
        // Wraps the picker in a binding field typed as a string primitive; initBindings binds this
        // field, not the picker, to the schema definition.
        schemaDefinitionField = BWFieldFactory.getInstance().
                createAttributeBindingField(keySchemaStringComp, schemaFileField, PropertyTypeQnameConstants.STRING_PRIMITIVE, true );
        BWFieldFactory.getInstance().createLabel(resultPanel, Messages.PRODUCER_PROPERTIES, false);
        properties = BWFieldFactory.getInstance().createTableField(resultPanel, new String[]{"Name","Value"});
        GridData gdc = new GridData(GridData.FILL_BOTH);
        gdc.grabExcessHorizontalSpace = true;
        gdc.grabExcessVerticalSpace = true;
        gdc.heightHint = 200;
        properties.setLayoutData(gdc);
        // The helper shares this section's editing domain and binding manager, and supplies the
        // toolbar actions for the table.
        propViewerAction = new BasePropertiesViewerAction(properties, getEditingDomain(), getInput(), getBindingManager());
        ViewerAction addAction = propViewerAction.getAddAction();
        ViewerAction deleteAction = propViewerAction.getDeleteAction();
        ViewerAction moveUp = propViewerAction.getUpAction();
        ViewerAction moveDown = propViewerAction.getDownAction();
        // Toolbar order is add, delete, move up, then move down.
        ViewerAction topViewerActions [] =  {addAction,deleteAction,moveUp,moveDown};
        properties.addViewerAction(topViewerActions);
        // Column 0 edits the key with a plain text editor and column 1 edits the value with the
        // property-aware editor; both are created editable.
        properties.getColumns().get(0).setEditingSupport(new KeyCellEditingSupport(
                properties.getViewer(), true));
        properties.getColumns().get(1).setEditingSupport(new ValueCellEditingSupport(
                properties.getViewer(), true));
    
        return resultPanel;
    }
    
    /**
     * Edits the Name column in place, using one text editor that is reused for every row.
     */
    public class KeyCellEditingSupport extends EditingSupport { 

        
        protected final TableViewer viewer;
        /**
         * Row that was selected at the previous canEdit call; it is how a second click on the same
         * row is detected.
         */
        protected TableItem previousSelectedItem;
        
        
        private boolean editable;

        private TextCellEditor textCellEditor1;

        public KeyCellEditingSupport(TableViewer viewer, boolean editable) {
            super(viewer);
            this.viewer = viewer;
            this.editable = editable;
        }

        protected CellEditor getCellEditor(Object element) {
            
            // Created on the first edit and reused for later edits.
            if(textCellEditor1 == null) {
                textCellEditor1 = new TextCellEditor(viewer.getTable());
            }
            
            return textCellEditor1;
                    
        }

        protected boolean canEdit(Object element) {
            
            if(editable) {
            TableItem cellItemToBeEdited = null;
            TableItem[] selectedItem = viewer.getTable().getSelection();
            
            if(selectedItem != null && selectedItem.length > 0)
            {
                cellItemToBeEdited = selectedItem[0];
            }

            // editing starts only on a second click on the already selected row
            if(previousSelectedItem != null && cellItemToBeEdited == previousSelectedItem)
            {
                // Clearing it means the click after an edit only selects again. Clicks on one row
                // therefore go: select, edit, select, edit.
                previousSelectedItem = null;
                return true;
            }
            else
            {
                previousSelectedItem = cellItemToBeEdited;        
                return false;
            }
            }else
                return editable;
        }

        protected Object getValue(Object element) {
            KeyValueProperty property = (KeyValueProperty) element;
            return property.getKey();
        }

        /**
         * Writes the new key only when the row already has a non-null key that differs from the
         * new text. A null current key or a null value leaves the model untouched.
         */
        protected void setValue(Object element, Object value) {
            
            if(element instanceof KeyValueProperty) {
                KeyValueProperty property = (KeyValueProperty) element;
                String key = property.getKey();
                boolean toChange = false;
    
                String temp = null;
                // Values that are not strings are turned into text with toString.
                if(value instanceof String)
                {
                    temp = (String)value;
                }
                else if(value != null)
                {
                    temp = value.toString();
                }
                
              if(null != key && !key.equals(temp))
              {
                    toChange = true;
                }
              
                if (toChange && value != null )
                {
                    // The SetCommand runs on the editing domain's command stack, so the change can
                    // be undone. The viewer input is then reset so the table reads a fresh array.
                    Command cmd = SetCommand.create(getEditingDomain(), property, PulsarPackage.Literals.KEY_VALUE_PROPERTY__KEY, temp );
                    getEditingDomain().getCommandStack().execute(cmd);
                    properties.getViewer().setInput((PulsarProducer)getInput());
                }
            }
        }
    }

    /**
     * Edits the Value column with a cell editor that takes either literal text or a module
     * property, and stores the choice with the nrml_ or ppty_ prefix.
     */
    public class ValueCellEditingSupport extends EditingSupport {

        protected TableViewer viewer;
        private MCPPropertyCellEditor cellEditor;
        private boolean editable;
        /**
         * Module properties by name. The map is refreshed from the input each time an editor is
         * created, and getValue uses it to resolve ppty_ references.
         */
        HashMap<String, ICompositeProperty> propertyMap = new HashMap<String, ICompositeProperty>();
        public ValueCellEditingSupport(TableViewer viewer, boolean editable) 
        {
            super(viewer);
            this.viewer = viewer;
            this.editable = editable;
        }
        
        protected CellEditor getCellEditor(Object element) {
            
            KeyValueProperty property = (KeyValueProperty)element;
            if(element == null) {
                return null;
            }
            // Every editor is built for the string type.
            QName qname = new QName("string");
            propertyMap = BWProcessHelper.INSTANCE.getCompositeProperties(getInput());
            // A new editor is built for each edit with the current property groups, so the
            // previous one is disposed first.
            if(cellEditor != null) {
                cellEditor.dispose();
            }
            cellEditor = new PulsarMCPPropertyCellEditor(viewer.getTable(), BWProcessHelper.INSTANCE.getCompositePropertyGroupList(getInput()), qname, new PulsarComponentPropertyContentProvider(qname), new ComponentPropertyLabelProvider(), 8);
            // The row being edited is stored on the editor's menu control under the key context.
            cellEditor.getMenuControl().setData("context", element);
            return cellEditor;
        }
        
    
        
        protected boolean canEdit(Object element) {
            return this.editable;

        }

        /**
         * Decodes the stored string and sets the editor's mode to match it. Mode 1 is used for
         * text and mode 8 for a resolved property, the same modes that setValue maps back to nrml_
         * and ppty_.
         */
        protected Object getValue(Object element) {

            if(element instanceof KeyValueProperty) {
                KeyValueProperty property = (KeyValueProperty) element;
                String value = property.getValue();
                
                if(value != null && !value.isEmpty()) {
                    int valueIndex = -1;
                    // Looks for nrml_ first and otherwise ppty_, anywhere in the string and not
                    // only at its start; the result is -1 when neither occurs.
                    valueIndex = value.indexOf("nrml_")==-1?(value.indexOf("ppty_") == -1?-1:value.indexOf("ppty_")):value.indexOf("nrml_");
                    // Unprefixed text such as abc is shown as it is, in mode 1.
                    if(valueIndex == -1){
                        cellEditor.setVisibleMode(1);
                        return value;
                    }else if(valueIndex > -1 & value.substring(valueIndex, valueIndex + 5).equals("nrml_")){
                        cellEditor.setVisibleMode(1);
                        return valueIndex > -1? value.substring(valueIndex+5):value;                            
                    }else if(valueIndex > -1 & value.substring(valueIndex, valueIndex + 5).equals("ppty_")) {
                        ICompositeProperty prop = null;
                        boolean isExpr = false;
                        if(!propertyMap.isEmpty()) {
                            String key = valueIndex > -1? value.substring(valueIndex+5):value;                            
                               prop = propertyMap.get(key);
                            if(prop != null) {
                                isExpr = true;
                            }
                        }
                        if(isExpr) {
                            cellEditor.setVisibleMode(8);
                            return prop;
                        }else{
                            cellEditor.setVisibleMode(1);
                            return valueIndex > -1? value.substring(valueIndex+5):value;                            
                        }                            
                    }
                } else {
                    // A null or empty value shows nothing and leaves the editor's mode as it was.
                    return null;
                    
                }
            }
            return null;
        }

        protected void setValue(Object element, final Object value) {

            // A null value returns before anything changes, and the table is not refreshed either.
            if (value == null) return;

            boolean toChange = false;

            if (element instanceof KeyValueProperty) {
                KeyValueProperty property = (KeyValueProperty) element;
                String currentValue = property.getValue();                
                if(currentValue != null && !currentValue.isEmpty())
                {
                if (!currentValue.isEmpty()) {
                    int valueIndex = -1;
                    // Uses the same prefix search as getValue.
                    valueIndex = currentValue.indexOf("nrml_")==-1?(currentValue.indexOf("ppty_") == -1?-1:currentValue.indexOf("ppty_")):currentValue.indexOf("nrml_");
                    if(valueIndex == -1){                        
                        toChange = true;
                    }else{
                        // Every branch here ends with toChange true. A value equal to the stored
                        // suffix is still rewritten, so choosing the same text in the other mode
                        // replaces its prefix.
                        toChange = (currentValue.substring(valueIndex+5).equals(value+""))?false:true;
                        if(!toChange & currentValue.indexOf("nrml_")>-1){                    
                            toChange = true;
                        }else if(!toChange & currentValue.indexOf("ppty_")>-1) {
                            toChange = true;
                        }
                    }
                }
                }else {
                    toChange = true;
                }
                
                if (toChange) {
                    // The change runs as a recording command in the transactional editing domain.
                    // The prefix comes from the editor's mode when the command runs, and modes
                    // other than 1 and 8 write nothing.
                    RecordingCommand valueCellEditorCommand = new RecordingCommand(getEditingDomain())
                    {
                        @Override
                        protected void doExecute()
                        {
                            if(element instanceof KeyValueProperty){
                                // Mode 1 stores value as nrml_value and mode 8 stores it as
                                // ppty_value; both cast the value to String.
                                if (cellEditor.getVisibleMode() == 1) {
                                    ((KeyValueProperty)element).setValue("nrml_".concat((String) value));
                                } else if (cellEditor.getVisibleMode() == 8 ) {
                                    ((KeyValueProperty)element).setValue("ppty_".concat((String) value));
                                }
                            }
                    }
                    };
                    execute(valueCellEditorCommand);
                }

                
            }
            // Refreshes the table so the label provider draws the new text and icon.
            viewer.refresh();
        }
    }

    /**
     * Shows the key and the decoded value of each row, and gives the value an icon that marks it
     * as a literal or as a resolved module property.
     */
    public class PropTableLabelProvider extends LabelProvider implements ITableLabelProvider {

        // stored values carry a prefix: plain value or module property reference
        final String normal = "nrml_";
        final String prop = "ppty_";


        public String getColumnText(Object element, int columnIndex) {

            if(element instanceof KeyValueProperty){

                if(columnIndex == 0){
                    return ((KeyValueProperty)element).getKey();
                }else if(columnIndex == 1) {
                    KeyValueProperty prop = (KeyValueProperty)element;
                    String rawValue = prop.getValue();
                    int dplyIndex = -1;
                    // Uses the same prefix search as the editors; a null raw value gives -1.
                    dplyIndex = rawValue == null?-1:rawValue.indexOf("nrml_")==-1?(rawValue.indexOf("ppty_") == -1?-1:rawValue.indexOf("ppty_")):rawValue.indexOf("nrml_");
                    // For ppty_Port the cell reads Port, and for a null value it reads an empty
                    // string.
                    return String.valueOf(rawValue != null?(dplyIndex > -1? rawValue.substring(dplyIndex+5):rawValue):"");
                }
            }
            return "";
        }

        /**
         * Only the value column of a KeyValueProperty gets an icon, and the module property map is
         * fetched again on every call.
         */
        public Image getColumnImage(Object element, int columnIndex) {

            Image img = null;
            if(columnIndex == 1 && element instanceof KeyValueProperty)    {
                KeyValueProperty property = (KeyValueProperty)element;
                String value = property.getValue();                
                ICompositeProperty compProp  = null;
                HashMap<String, ICompositeProperty> propMap;
                propMap = BWProcessHelper.INSTANCE.getCompositeProperties( getInput() );
                boolean isCompExist = false;
                if(value == null || value.isEmpty()){
                    return null;
                }
                    
                // Unlike the text column, this checks only the first five characters; a value
                // shorter than five characters gets an empty type and no icon.
                String type = value.length()>=5?value.substring(0,5):"";
                    if(type.equals(normal)){
                    // The value nrml_null shows no icon.
                    if(value.substring(5).equals("null")){
                        return null;
                    }
                        return CommonIconConstants.ICON.NORMAL_FIELD.getImage();
                    }else if(type.equals(prop)) {
                        if(!propMap.isEmpty()) {
                        compProp = propMap.get(value.substring(5));
                        isCompExist = compProp != null;
                        
                    }
                    // A ppty_ name that is not among the module properties falls back to the
                    // plain-field icon.
                    if(isCompExist){
                        return CommonIconConstants.ICON.MODULE_PROPERTY.getImage();
                    }else{
                        return CommonIconConstants.ICON.NORMAL_FIELD.getImage();
                    }
                        
                    }   
            }
            return img;
        }
    }

    
}
