/*
 * Builds and binds the advanced property page of a Kafka receiver in the designer. doCreateControl
 * creates the widgets and tables first; initBindings then casts the input to Receiver, binds each
 * widget and table to its model feature, installs content and label providers and sets the initial
 * visibility, so it needs the controls doCreateControl made. The auto-commit checkbox shows or
 * hides a nested row holding the commit interval, both from its listener and from
 * updateVisibility. Property values in the model carry a five-character prefix, nrml_ for a
 * literal or ppty_ for a module property name, which the label provider and value editor strip,
 * read and write back.
 */
package com.tibco.bw.palette.kafka.design.receiver;

import com.tibco.bw.core.design.common.CommonIconConstants;
import com.tibco.bw.core.design.common.field.ComponentPropertyLabelProvider;
import com.tibco.bw.core.design.common.widgets.MCPPropertyCellEditor;
import com.tibco.bw.core.design.project.core.module.ICompositeProperty;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.kafka.design.BaseAdvancedSection;
import com.tibco.bw.palette.kafka.design.table.action.BaseInterceptorViewerAction;
import com.tibco.bw.palette.kafka.design.table.action.BasePropertiesViewerAction;
import com.tibco.bw.palette.kafka.design.table.action.KafkaComponentPropertyContentProvider;
import com.tibco.bw.palette.kafka.design.table.action.KafkaMCPPropertyCellEditor;
import com.tibco.bw.palette.kafka.model.kafka.KafkaPackage;
import com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty;
import com.tibco.bw.palette.kafka.model.kafka.Receiver;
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
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.TableItem;

public class ReceiverAdvancedSection extends BaseAdvancedSection {
	
    /**
     * Nested row holding the interval label, spinner and binding field; it is shown only while
     * auto commit is on.
     */
    private Composite customerComposite;
    /**
     * Layout data of customerComposite, kept as a field so the checkbox listener and
     * updateVisibility can flip its exclude flag; with exclude true GridLayout gives the row no
     * space at all instead of leaving a blank gap.
     */
    private GridData customerGD = new GridData(GridData.FILL_HORIZONTAL);
    private  Button enableAutoCommit;
    private  Spinner autoCommitIntervalMs;
    /**
     * Wraps the spinner; this field, not the spinner itself, is what initBindings binds to the
     * interval feature.
     */
    private AttributeBindingField autoCommitIntervalMsABF;
    private Label autoCommitIntervalMsLabel;
    private CustomComboViewer autoOffsetReset;
    private CustomComboViewer isolationLevel;
	/**
	 * Set by initBindings; while it is null, updateVisibility does nothing.
	 */
	private Receiver receiverModel;
	/**
	 * Created in doCreateControl and used by initBindings and by the key editor, so
	 * doCreateControl must run before either.
	 */
	TableField properties;
	BasePropertiesViewerAction propViewerAction;
	TableField interceptor;
	BaseInterceptorViewerAction viewerAction;

	@Override
	protected void initBindings() {
		// The cast fails if the input is not a Receiver, the type getModelClass declares.
		receiverModel = (Receiver)getInput() ;

        getBindingManager().bind(enableAutoCommit, getInput(), KafkaPackage.Literals.RECEIVER__ENABLE_AUTO_COMMIT);
        getBindingManager().bind(autoCommitIntervalMsABF, getInput(), KafkaPackage.Literals.RECEIVER__AUTO_COMMIT_INTERVAL_MS);
        getBindingManager().bindCustomViewer(autoOffsetReset, getInput(), KafkaPackage.Literals.RECEIVER__AUTO_OFFSET_RESET);
        getBindingManager().bindCustomViewer(isolationLevel, getInput(), KafkaPackage.Literals.RECEIVER__ISOLATION_LEVEL);
        
        properties.setContentProvider(createPropertyContentProvider());
        properties.setLableProvider(new PropTableLabelProvider());
        getBindingManager().bindListViewerControl(properties, getInput(), KafkaPackage.Literals.RECEIVER__ADDITONAL_PROPERTIES);
        // The action was built with the input at creation time; this points it at the current
        // input so its add and delete work on the bound model.
        propViewerAction.setModelObject(getInput());
        
        interceptor.setContentProvider(new MapContentProvider());
		interceptor.setLableProvider(new TableLabelProvider());
		getBindingManager().bindListViewerControl(interceptor, getInput(), KafkaPackage.Literals.RECEIVER__INTERCEPTORS_CLASSES);
		viewerAction.setModelObject(getInput());
		
		// Matches the row to the stored auto-commit flag, since the checkbox listener fires only
		// on user clicks and not when the binding sets the checkbox.
		updateVisibility();
	}

	@Override
	protected Composite doCreateControl(Composite root)  {
		
		// MAIN Container
	    Composite container = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(container, Messages.RECEIVER_ENABLE_AUTO_COMMIT, false);
		enableAutoCommit = BWFieldFactory.getInstance().createCheckBox(container);
		// Starts unchecked; the binding made in initBindings replaces this with the model value.
		enableAutoCommit.setSelection( false );  
        
		enableAutoCommit.addSelectionListener( new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					boolean isCheck = ((Button) e.getSource()).getSelection();
					if (isCheck) {
						customerComposite.setVisible(true);
						customerGD.exclude = false;
					} else {
						customerComposite.setVisible(false);
						customerGD.exclude = true;
					}
					Display.getDefault().syncExec(new Runnable() {

						public void run() {
						}
					});
					// Lays out the row and then every ancestor in turn, so the enclosing page
					// grows or shrinks around the shown or hidden row.
					layoutComposite(customerComposite);
				}
			});
		
		
        customerComposite = new Composite(container, SWT.NONE);
        customerComposite.setBackground(container.getBackground());
        // SetGridLayout replaces container's GridLayout here with a copy, so the zero margins it
        // sets stay on customerComposite.
        customerComposite.setLayout(container.getLayout());
        SetGridLayout(customerComposite, customerGD);
        
        autoCommitIntervalMsLabel = BWFieldFactory.getInstance().createLabel(customerComposite, Messages.RECEIVER_AUTO_COMMIT_INTERVAL, false);
        autoCommitIntervalMs = BWFieldFactory.getInstance().createSpinner(customerComposite,1,SWT.BORDER);
        // Wraps the spinner in an attribute binding field typed as a primitive integer.
        autoCommitIntervalMsABF = BWFieldFactory.getInstance().createAttributeBindingField(customerComposite, autoCommitIntervalMs,
                PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
        
		BWFieldFactory.getInstance().createLabel(container, Messages.RECEIVER_AUTO_OFFSET_RESET, false);
		autoOffsetReset = BWFieldFactory.getInstance().createComboViewer(container);
		autoOffsetReset.setContentProvider(new ArrayContentProvider());
		// Offers the fixed list of modes from KafkaModelConstants; the label provider shows each
		// stored string through getDisplayValue, so the model keeps the raw string while the user
		// sees its display text.
		autoOffsetReset.setInput(KafkaModelConstants.AUTO_OFFSET_RESET_MODES);
		autoOffsetReset.setLabelProvider(new LabelProvider(){
			@Override
			public String getText(Object element) {
				return KafkaModelConstants.INSTANCE.getDisplayValue((String)element);
			}
		});
		
		BWFieldFactory.getInstance().createLabel(container, Messages.RECEIVER_ISOLATION_LEVEL, false);
		isolationLevel = BWFieldFactory.getInstance().createComboViewer(container);
		isolationLevel.setContentProvider(new ArrayContentProvider());
		// Same scheme as autoOffsetReset, over the isolation level modes.
		isolationLevel.setInput(KafkaModelConstants.ISOLATION_LEVEL_MODES);
		isolationLevel.setLabelProvider(new LabelProvider(){
			@Override
			public String getText(Object element) {
				return KafkaModelConstants.INSTANCE.getDisplayValue((String)element);
			}
		});
		
		BWFieldFactory.getInstance().createLabel(container, "Properties", false);
		// Column 0 shows the key and column 1 the value, matching the two editing supports set
		// below.
		properties = BWFieldFactory.getInstance().createTableField(container, new String[] {"Name", "Value" });
		
		GridData gdProp = new GridData(GridData.FILL_BOTH);
		gdProp.grabExcessHorizontalSpace = true;
		gdProp.grabExcessVerticalSpace = true;
		// Preferred height of 200 pixels; FILL_BOTH with both grab flags lets the table grow
		// beyond it.
		gdProp.heightHint = 200;
		properties.setLayoutData(gdProp);
		
		// Supplies the table's toolbar actions, added in the order add, delete, up, down.
		propViewerAction = new BasePropertiesViewerAction(properties, getEditingDomain(), getInput(), getBindingManager());
		ViewerAction propAddAction = propViewerAction.getAddAction();
		ViewerAction propDeleteAction = propViewerAction.getDeleteAction();
		ViewerAction propUpAction = propViewerAction.getUpAction();
		ViewerAction propDownAction = propViewerAction.getDownAction();
		ViewerAction[] propViewerActions = { propAddAction, propDeleteAction, propUpAction, propDownAction };
		properties.addViewerAction(propViewerActions);
		
		// The key column gets a plain text editor and the value column the
		// literal-or-module-property editor.
		this.properties.getColumns().get(0).setEditingSupport(new KeyCellEditingSupport(properties.getViewer(), true));
		this.properties.getColumns().get(1).setEditingSupport(new ValueCellEditingSupport(properties.getViewer(), true));
		
		//Interceptors Class
		
		BWFieldFactory.getInstance().createLabel(container, "Interceptors", false);
		interceptor = BWFieldFactory.getInstance().createTableField(container, new String[] {"Class Name" });
		
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.heightHint = 200;
		interceptor.setLayoutData(gd);
		
		// Unlike the properties action this one is given no binding manager, and it adds a fifth
		// goto action.
		viewerAction = new BaseInterceptorViewerAction(interceptor, getEditingDomain(), getInput());
		ViewerAction addAction = viewerAction.getAddAction();
		ViewerAction deleteAction = viewerAction.getDeleteAction();
		ViewerAction upAction = viewerAction.getUpAction();
		ViewerAction downAction = viewerAction.getDownAction();
		ViewerAction gotoAction = viewerAction.getGotoAction();
		ViewerAction[] viewerActions = { addAction, deleteAction, upAction, downAction, gotoAction};
		interceptor.addViewerAction(viewerActions);

		return container;
	}
	
	/**
	 * Gives customerComposite its own GridLayout with the same column count, equal-width setting
	 * and spacing as the layout it currently holds, but zero margins, so the nested row lines up
	 * with the outer columns without extra inset.
	 */
	private void SetGridLayout(Composite customerComposite, GridData userGD) {
		GridLayout shared = (GridLayout) customerComposite.getLayout();
		GridLayout layout = new GridLayout(shared.numColumns, shared.makeColumnsEqualWidth);
		layout.horizontalSpacing = shared.horizontalSpacing;
		layout.verticalSpacing = shared.verticalSpacing;
		customerComposite.setLayout(layout);
		// Setting margins after setLayout still takes effect, because the composite holds this
		// same layout object.
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		// Spans both columns of the parent so the nested row takes a full line.
		userGD.horizontalSpan = 2;
		customerComposite.setLayoutData(userGD);

	}
	
	/**
	 * The recursion stops at a composite whose getParent is null, such as a shell.
	 */
	private void layoutComposite(Composite composite) {

		composite.layout();
		if (composite.getParent() != null) {
			layoutComposite(composite.getParent());
		}
	}

	/**
	 * Same show-or-hide rule as the checkbox listener, read from the model instead of the widget;
	 * it only sets visibility and exclude and does not call layoutComposite.
	 */
	protected void updateVisibility() {
		if(receiverModel != null) {
			boolean autoCommit = receiverModel.isEnableAutoCommit();
			if (autoCommit) {
				customerComposite.setVisible(true);
				customerGD.exclude = false;
			} else {
				customerComposite.setVisible(false);
				customerGD.exclude = true;
			}
		}
	}
	
	
	/**
	 * Feeds the interceptor table: a Receiver input yields its interceptor class list as an array,
	 * and any other input falls back to ArrayContentProvider, which accepts an array or a
	 * collection.
	 */
	class MapContentProvider extends ArrayContentProvider {
		@Override
		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof Receiver) {
				return ((Receiver) inputElement).getInterceptorsClasses().toArray();
			}
			return super.getElements(inputElement);
		}
	}
	
	/**
	 * Feeds the properties table by copying the Receiver's additional property list into a new
	 * array each time the viewer asks; a non-Receiver input yields null. dispose and inputChanged
	 * do nothing because the provider holds no state.
	 */
	private IStructuredContentProvider createPropertyContentProvider() {
        IStructuredContentProvider provider = new IStructuredContentProvider() {
            public void dispose() {
            }

            public Object[] getElements(Object inputElement) {
                if (inputElement instanceof Receiver) {
                	List<KeyValueProperty> customProperty = ((Receiver) inputElement).getAdditonalProperties();
                	KeyValueProperty[] arr = new KeyValueProperty[customProperty.size()];
                	customProperty.toArray(arr);
                	return arr;
                }
                return null;
            }

            public void inputChanged(Viewer arg0, Object arg1, Object arg2) {
            }

        };
        return provider;
    }
	 
	 /**
	  * Labels the interceptor table, whose rows are class name strings: column 0 shows the string,
	  * any other column or non-string element shows empty text, and no images are given.
	  */
	 public class TableLabelProvider extends LabelProvider implements ITableLabelProvider {
		 
		 public String getColumnText(Object element, int columnIndex) {
			 if (element instanceof String) {
				 if (columnIndex == 0) {
					 return element.toString();
				 } else if (columnIndex == 1) {
					 return "";
				 }
			 }
			 return "";
		 }

		 public Image getColumnImage(Object element, int columnIndex) {
			 return null;
		 }
	 }
	 
	 public class PropTableLabelProvider extends LabelProvider implements ITableLabelProvider {

		 /**
		  * Five-character prefixes on stored values: nrml_ marks a literal, ppty_ a module
		  * property name; index + 5 below skips either one.
		  */
		 final String normal = "nrml_";
		 final String prop = "ppty_";

		 public String getColumnText(Object element, int columnIndex) {

			 if (element instanceof KeyValueProperty) {
				 if (columnIndex == 0) {
					 return ((KeyValueProperty) element).getKey();
				 } else if (columnIndex == 1) {
					 String paramValue = ((KeyValueProperty) element).getValue();
					 
					 // nrml_ is searched first, then ppty_, and a match may sit anywhere in the
					 // text. Example: nrml_500 gives index 0 and shows 500, ppty_Host shows Host,
					 // text with neither prefix is shown whole, and null shows empty text.
					 int index = paramValue == null ? -1 : paramValue.indexOf(normal) == -1 ? (paramValue.indexOf(prop) == -1 ? -1
							: paramValue.indexOf(prop)) : paramValue.indexOf(normal);
					 return String.valueOf(paramValue != null ? index > -1 ? paramValue.substring(index + 5) : paramValue : "");
				 }
			 }
			 return "";
		 }

		 public Image getColumnImage(Object element, int columnIndex) {
			 // Only the value column gets an icon, chosen by the first five characters: nrml_ gets
			 // the normal field icon unless the rest is the text null, and ppty_ gets the module
			 // property icon when the name after it is in the composite property map, else the
			 // normal field icon. Empty values and values without either prefix at the start get
			 // none.
			 if (columnIndex == 1) {
				 if (element instanceof KeyValueProperty) {
					 String key = ((KeyValueProperty) element).getValue();
					 ICompositeProperty compProp = null;
					 boolean isMP = false ;
					 HashMap<String, ICompositeProperty> propertyMap = BWProcessHelper.INSTANCE.getCompositeProperties(getInput());
					 if (key == null || key.isEmpty()) {
						 return null;
					 }

					 String type = key.length() >= 5 ? key.substring(0, 5) : "";
					 if (type.equals(normal)) {
						 if (key.substring(5).equals("null")) {
							 return null;
						 }
						 return CommonIconConstants.ICON.NORMAL_FIELD.getImage();
					 } else if (type.equals(prop)) {
						 if (!propertyMap.isEmpty()) {
							 compProp = propertyMap.get(key.substring(5));
							 isMP = compProp != null ? true : false;
						 }
						 if (isMP)
							 return CommonIconConstants.ICON.MODULE_PROPERTY.getImage();
						 else {
							 return CommonIconConstants.ICON.NORMAL_FIELD.getImage();
						 }
					 }
				 }
			 }
			 return null;
		 }
	 }
	 
	 /**
	  * Edits the key column as plain text through one TextCellEditor created on first use and
	  * reused.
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

		 @Override
		 protected CellEditor getCellEditor(Object element) {
			 if (textCellEditor == null)
				 textCellEditor = new TextCellEditor(viewer.getTable());
			 return textCellEditor;
		 }

		 @Override
		 protected boolean canEdit(Object element) {
			 // Editing starts only on a second click on the row already selected: the first call
			 // remembers the selected item and refuses, a later call with the same item clears the
			 // memory and accepts. Example: click row A gives false, click A again gives true,
			 // click B gives false and remembers B.
			 if (isEditable) {
				 TableItem currentSelectedTreeItem = null;
				 TableItem[] selectedTableItems = viewer.getTable().getSelection();
				 if (selectedTableItems != null && selectedTableItems.length > 0) {
					 currentSelectedTreeItem = selectedTableItems[0];
				 }

				 if ((previousSelectedItem != null) && (currentSelectedTreeItem == previousSelectedItem)) {
					 previousSelectedItem = null;
					 return true;
				 }

				 previousSelectedItem = currentSelectedTreeItem;
			 } else {
				 return isEditable;
			 }
			 return false;
		 }

		 @Override
		 protected Object getValue(Object element) {
			 return ((KeyValueProperty)element).getKey();
		 }

		 @Override
		 protected void setValue(Object element, Object value) {
			 if (element instanceof KeyValueProperty) {
				 KeyValueProperty propertyConfigurationElement = (KeyValueProperty) element;
				 String oldNameValue = propertyConfigurationElement.getKey();
				 String newNameValue = null;
				 if (value instanceof String) {
					 newNameValue = (String) value;
				 } else {
					 if (value != null) {
						 newNameValue = value.toString();
					 }
				 }
				 boolean isNameChanged = false;
				 // A change is recorded only when an old key exists and differs from the new one;
				 // a row whose key is still null, or an unchanged key, is left alone.
				 if ((oldNameValue != null && !oldNameValue.equals(newNameValue))) {
					 isNameChanged = true;
				 }
				 if (isNameChanged && value != null) {

					 // Running a SetCommand on the domain's command stack makes the rename
					 // undoable.
					 final Command cmd = SetCommand.create(getEditingDomain(), propertyConfigurationElement, KafkaPackage.Literals.KEY_VALUE_PROPERTY__KEY, newNameValue);
					 getEditingDomain().getCommandStack().execute(cmd);
					 // Resetting the input makes the viewer fetch a fresh array from the property
					 // content provider and show the new key.
					 properties.getViewer().setInput((Receiver) getInput()); 
				 }
			 }
		 }
	 }

	 /**
	  * Edits the value column with a cell editor that can hold either a literal or a module
	  * property; visible mode 1 is saved with the nrml_ prefix and mode 8 with ppty_.
	  */
	 public class ValueCellEditingSupport extends EditingSupport {
		 protected TableViewer viewer;
		 private MCPPropertyCellEditor propCellEditor;
		 private boolean isEditable;
		 /**
		  * Refreshed from the process's composite properties each time getCellEditor runs, and
		  * read by getValue.
		  */
		 HashMap<String, ICompositeProperty> propertyMap = new HashMap<String, ICompositeProperty>();


		 public ValueCellEditingSupport(TableViewer viewer, boolean isEditable) {
			 super(viewer);
			 this.viewer = viewer;
			 this.isEditable = isEditable;
		 }

		 protected CellEditor getCellEditor(Object element) {
			 KeyValueProperty property = (KeyValueProperty) element;
			 //------- Handle MCP
			 if (element == null) {
				 return null;
			 }

			 QName qname = new QName("string");
			 propertyMap = BWProcessHelper.INSTANCE.getCompositeProperties(getInput());
			 // A new editor is built for every edit and the previous one disposed, so it always
			 // lists the current property groups.
			 if (propCellEditor != null)
				 propCellEditor.dispose();
			 propCellEditor = new KafkaMCPPropertyCellEditor(viewer.getTable(),BWProcessHelper.INSTANCE.getCompositePropertyGroupList(getInput()),
					 qname, new KafkaComponentPropertyContentProvider(qname), new ComponentPropertyLabelProvider(), 8);
			 // Stores the row being edited on the editor's menu control under the key context.
			 propCellEditor.getMenuControl().setData("context", element);
			 return propCellEditor;
		 }

		 protected boolean canEdit(Object element) {
			 return isEditable;
		 }

		 /**
		  * Reads propCellEditor and propertyMap as set by getCellEditor, which JFace calls before
		  * getValue when an edit opens; the kind of value found also sets the editor's mode.
		  */
		 protected Object getValue(Object element) {
			 if (element instanceof KeyValueProperty) {
				 String key = ((KeyValueProperty) element).getValue();
				 if (key == null || key.isEmpty()) {
					 return null;
				 }
				 // Example: nrml_500 sets mode 1 and returns 500; ppty_Host returns the module
				 // property object in mode 8 when Host is in propertyMap, else the text Host in
				 // mode 1; text with no prefix is returned whole in mode 1.
				 int index = key.indexOf("nrml_") == -1 ? (key.indexOf("ppty_") == -1 ? -1 : key.indexOf("ppty_")) : key.indexOf("nrml_");

				 if (index == -1) {
					 propCellEditor.setVisibleMode(1);
					 return key;
				 }
				 if (index > -1 & key.substring(index, index + 5).equals("nrml_")) {
					 propCellEditor.setVisibleMode(1);
					 return (index > -1 ? key.substring(index + 5) : key);
				 } else if (index > -1 & key.substring(index, index + 5).equals("ppty_")) {
					 ICompositeProperty compProp = null;
					 boolean isMP = false;
					 if (!propertyMap.isEmpty()) {
						 compProp = propertyMap.get(index > -1 ? key.substring(index + 5) : key);
						 isMP = compProp != null ? true : false;
					 }

					 if (isMP) {
						 propCellEditor.setVisibleMode(8);
						 return compProp;
					 }
					 else {
						 propCellEditor.setVisibleMode(1);
						 return (index > -1 ? key.substring(index + 5) : key);
					 }
				 }
			 }
			 return null;
		 }

		 protected void setValue(final Object element, final Object value) {
			 // A null value leaves both the model and the viewer untouched.
			 if (value == null) {
				 return;
			 }
			 boolean valChanged = false;
			 if (element instanceof KeyValueProperty) {
				 String elementValue = ((KeyValueProperty) element).getValue();
				 if (elementValue != null && !elementValue.isEmpty()) {

					 if (!elementValue.isEmpty()) {
						 int index = elementValue.indexOf("nrml_") == -1 ? (elementValue.indexOf("ppty_") == -1 ? -1 : elementValue.indexOf("ppty_")) : elementValue.indexOf("nrml_");
						 if (index == -1) {
							 valChanged = true;
						 } else {
							 String val = elementValue.substring(index + 5);
							 valChanged = !val.equals(String.valueOf(value)) ? true : false;
							 // Value Not Changed but type may have changed
							 valChanged = (valChanged | (elementValue.indexOf("nrml_") > -1 ? true : false)) ? true : false;
							 valChanged = (valChanged | (elementValue.indexOf("ppty_") > -1 ? true : false)) ? true : false;
						 }
					 }
				 } else {
					 valChanged = true;
				 }

				 if (valChanged) {
					 // RecordingCommand runs doExecute inside the editing domain's transaction, so
					 // the model write is recorded.
					 RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
						 @Override
						 protected void doExecute() {
							 if (element instanceof KeyValueProperty) {
								 // The prefix follows the editor's current mode: mode 1 saves
								 // nrml_ plus the text, so 500 becomes nrml_500, and mode 8 saves
								 // ppty_ plus the text; any other mode writes nothing. The value
								 // must be a String here or the cast fails.
								 if (propCellEditor.getVisibleMode() == 1) {
									 ((KeyValueProperty) element).setValue("nrml_".concat((String) value));
								 } else if (propCellEditor.getVisibleMode() == 8) {
									 ((KeyValueProperty) element).setValue("ppty_".concat((String) value));
								 }
							 }
						 }
					 };
					 execute(recordingCommand);
				 }
			 }
			 // Refreshes the table even when nothing was written, so the labels reread the model.
			 viewer.refresh();
		 }
	 }
	
	@Override
	protected Class<?> getModelClass() {
		// Names Receiver as this section's model type, matching the cast in initBindings.
		return Receiver.class;
	}
}
