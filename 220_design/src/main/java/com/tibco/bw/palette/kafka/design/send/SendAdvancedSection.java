/*
 * Builds and binds the advanced page of a Kafka Send activity: batch size, client id, linger, max
 * request size, transactional id, idempotence and the override-transaction flag, plus one table of
 * extra key/value producer properties and one of interceptor class names. doCreateControl creates
 * every widget first, and initBindings then ties each one to a feature of the Send input, so it
 * relies on the fields doCreateControl filled. The override checkbox hides or shows the
 * transactional-id group, both at bind time and on each click, through the shared txnContainerGD.
 * A property value is stored with a five-character tag, "nrml_" for plain text or "ppty_" for a
 * module property name; the label provider strips the tag, and the value editing support reads it
 * and writes it back.
 */
package com.tibco.bw.palette.kafka.design.send;

import com.tibco.bw.core.design.common.CommonIconConstants;
import com.tibco.bw.core.design.common.field.ComponentPropertyLabelProvider;
import com.tibco.bw.core.design.common.widgets.MCPPropertyCellEditor;
import com.tibco.bw.core.design.project.core.module.ICompositeProperty;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.kafka.design.BaseAdvancedSection;
import com.tibco.bw.palette.kafka.design.table.action.BaseInterceptorViewerAction;
import com.tibco.bw.palette.kafka.design.table.action.BasePropertiesViewerAction;
import com.tibco.bw.palette.kafka.design.table.action.KafkaComponentPropertyContentProvider;
import com.tibco.bw.palette.kafka.design.table.action.KafkaMCPPropertyCellEditor;
import com.tibco.bw.palette.kafka.model.kafka.KafkaPackage;
import com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty;
import com.tibco.bw.palette.kafka.model.kafka.Send;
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
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class SendAdvancedSection extends BaseAdvancedSection {

	private Text transactionalId;
	private AttributeBindingField transactionalIdABF;
	private Button enableIdempotence;
	private Button overrideTxnBehavior;
	private Spinner batchSize;
	private AttributeBindingField batchSizeABF;
	private Text linger;
	private AttributeBindingField lingerABF;
	private Text clientId;
	private AttributeBindingField clientIdABF;
	private Composite txnContainer;
	/**
	 * Layout data of txnContainer. It is kept in a field because both initBindings and the
	 * override listener toggle exclude. With exclude true, GridLayout skips the group, so the
	 * hidden group leaves no empty gap.
	 */
	GridData txnContainerGD =new GridData(GridData.FILL_HORIZONTAL);
	private Spinner maxRequestSize;
	private AttributeBindingField maxRequestSizeABF;
	/**
	 * Rows are KeyValueProperty items from the Send's additional properties; both editing supports
	 * refresh this viewer after a change.
	 */
	TableField properties;
	BasePropertiesViewerAction propViewerAction;
	
	/**
	 * Rows are plain strings, the Send's interceptor class names, shown by MapContentProvider and
	 * TableLabelProvider.
	 */
	TableField interceptor;
	BaseInterceptorViewerAction viewerAction;
	
	@Override
	protected void initBindings() {
		// Each AttributeBindingField wraps the widget it was created with in doCreateControl, so
		// these calls need that method to have run first.
		getBindingManager().bind(batchSizeABF, getInput(), KafkaPackage.Literals.SEND__BATCH_SIZE);
		getBindingManager().bind(clientIdABF, getInput(), KafkaPackage.Literals.SEND__CLIENT_ID);
		getBindingManager().bind(lingerABF, getInput(), KafkaPackage.Literals.SEND__LINGER_MS);
		getBindingManager().bind(maxRequestSizeABF, getInput(), KafkaPackage.Literals.SEND__MAX_REQUEST_SIZE);
		getBindingManager().bind(transactionalIdABF, getInput(), KafkaPackage.Literals.SEND__TRANSACTIONAL_ID);
		
		// The two checkboxes are bound directly, without a binding field, so they take only a
		// literal true/false.
		getBindingManager().bind(enableIdempotence, getInput(), KafkaPackage.Literals.SEND__ENABLE_IDEMPOTENCE);
		getBindingManager().bind(overrideTxnBehavior, getInput(), KafkaPackage.Literals.SEND__OVERRIDE_TXN_BEHAVIOR);
		
		// Sets the starting visibility from the stored flag, using the same rule as the click
		// listener: override on hides the transactional id. Both setVisible and exclude are
		// needed, because an invisible control that is not excluded still takes its grid cell.
		if(((Send) getInput()).isOverrideTxnBehavior()) {
			txnContainer.setVisible(false);
			txnContainerGD.exclude = true;
		}else {
			txnContainer.setVisible(true);
			txnContainerGD.exclude = false;
		}
		// Re-lays out txnContainer and all its ancestors so that the enclosing page grows or
		// shrinks after the exclude change.
		layoutComposite(txnContainer);			
		
		// The providers are set before the list binding, so each row is one KeyValueProperty and
		// each cell shows a tag-free value.
		properties.setContentProvider(createPropertyContentProvider());
		properties.setLableProvider(new PropTableLabelProvider());
		getBindingManager().bindListViewerControl(properties, getInput(), KafkaPackage.Literals.SEND__ADDITONAL_PROPERTIES);
		// Passes the current input to the add/delete/move actions, which were built in
		// doCreateControl with whatever getInput returned at that time.
		propViewerAction.setModelObject(getInput());

		interceptor.setContentProvider(new MapContentProvider());
		interceptor.setLableProvider(new TableLabelProvider());
		getBindingManager().bindListViewerControl(interceptor, getInput(), KafkaPackage.Literals.SEND__INTERCEPTORS_CLASSES);
		viewerAction.setModelObject(getInput());
	}
	
	/**
	 * For a Send input, returns a fresh array of its interceptor class names. Any other input
	 * falls back to ArrayContentProvider, which handles arrays and collections.
	 */
	class MapContentProvider extends ArrayContentProvider {
		public Object[] getElements(Object inputElement) {
	        if(inputElement instanceof Send) {
	            return ((Send)inputElement).getInterceptorsClasses().toArray();
	        }
	        return super.getElements(inputElement);
	    }
	}
	
	/**
	 * Only String rows get text, and only in the first column. Any other column or element type
	 * gives an empty string, and no column has an image.
	 */
	public class TableLabelProvider extends LabelProvider implements ITableLabelProvider {
        public String getColumnText(Object element, int columnIndex)
        {
        	if(element instanceof String) {
            if (columnIndex == 0)
                return element.toString();
            else if (columnIndex == 1)
            	return "";
        	}
            return "";
        }
         
        public Image getColumnImage(Object element, int columnIndex) {
            return null;
        }
    }

	@Override
	protected Composite doCreateControl(Composite root) {
		// Two-column grid: most rows are a label in one cell and its field in the other.
		Composite container = BWFieldFactory.getInstance().createComposite(root, 2);
		
		BWFieldFactory.getInstance().createLabel(container, Messages.SEND_BATCH_SIZZE, false);
		batchSize = BWFieldFactory.getInstance().createSpinner(container, 0, SWT.BORDER);
		batchSizeABF = BWFieldFactory.getInstance().createAttributeBindingField(container, batchSize, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		clientId = BWFieldFactory.getInstance().createTextBox(container);
		BWFieldFactory.getInstance().createLabel(container, Messages.SEND_CLIENTID, false);
		clientIdABF = BWFieldFactory.getInstance().createAttributeBindingField(container, clientId, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		linger = BWFieldFactory.getInstance().createTextBox(container);
		BWFieldFactory.getInstance().createLabel(container, Messages.SEND_LINGER, false);
		lingerABF = BWFieldFactory.getInstance().createAttributeBindingField(container, linger, PropertyTypeQnameConstants.LONG_PRIMITIVE, true);

		
		BWFieldFactory.getInstance().createLabel(container, Messages.SEND_MAX_REQUEST_SIZE, false);
		maxRequestSize = BWFieldFactory.getInstance().createSpinner(container, 0, SWT.BORDER);
		maxRequestSizeABF = BWFieldFactory.getInstance().createAttributeBindingField(container, maxRequestSize, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(container, Messages.SEND_OVERRIDE_TXN_BEHAVIOR, false);
		overrideTxnBehavior = BWFieldFactory.getInstance().createCheckBox(container);
		// Runs on each click of the override checkbox. It reads txnContainer only then, so
		// txnContainer may be created further down this method.
		overrideTxnBehavior.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				boolean isCheck=((Button)e.getSource()).getSelection();
				if(isCheck) {
					txnContainer.setVisible(false);
					txnContainerGD.exclude = true;
				}else {
					txnContainer.setVisible(true);
					txnContainerGD.exclude = false;
				}
				layoutComposite(txnContainer);		
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
					}
				});      		
			}
		});
	
		// Nested two-column grid spanning both parent columns, so the transactional-id row can be
		// hidden as one unit through txnContainerGD.
		txnContainer = BWFieldFactory.getInstance().createComposite(container, 0);
				GridLayout layout = new GridLayout(2, false);
				txnContainer.setLayout(layout);
				txnContainerGD.horizontalSpan=2;
				txnContainer.setLayoutData(txnContainerGD);
		
		transactionalId = BWFieldFactory.getInstance().createTextBox(txnContainer);
		BWFieldFactory.getInstance().createLabel(txnContainer, Messages.SEND_TRANSACTIONAL_ID, false);
		transactionalIdABF = BWFieldFactory.getInstance().createAttributeBindingField(txnContainer, transactionalId, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		

		BWFieldFactory.getInstance().createLabel(container, Messages.SEND_ENABLE_IDEMPOTENCE, false);
		enableIdempotence = BWFieldFactory.getInstance().createCheckBox(container);
		
		// Properties table with key and value columns; both columns get editing support below.
		BWFieldFactory.getInstance().createLabel(container, "Properties", false);
		properties = BWFieldFactory.getInstance().createTableField(container,
				new String[] { "Name", "Value" });
		GridData gdProp = new GridData(GridData.FILL_BOTH);
		gdProp.grabExcessHorizontalSpace = true;
		gdProp.grabExcessVerticalSpace = true;
		gdProp.heightHint = 200;
		properties.setLayoutData(gdProp);
		// This action also takes the binding manager, while the interceptor action does not.
		propViewerAction = new BasePropertiesViewerAction(properties,
				getEditingDomain(), getInput(), getBindingManager());
		ViewerAction propAddAction = propViewerAction.getAddAction();
		ViewerAction propDeleteAction = propViewerAction.getDeleteAction();
		ViewerAction propUpAction = propViewerAction.getUpAction();
		ViewerAction propDownAction = propViewerAction.getDownAction();
		ViewerAction[] propViewerActions = { propAddAction, propDeleteAction,
				propUpAction, propDownAction };
		properties.addViewerAction(propViewerActions);
		// Key column: an in-place text editor that opens on a second click. Value column: a
		// module-property editor that is always editable.
		properties.getColumns().get(0)
				.setEditingSupport(new KeyCellEditingSupport(properties
						.getViewer(), true));
		properties.getColumns().get(1)
				.setEditingSupport(new ValueCellEditingSupport(properties
						.getViewer(), true)); 

		BWFieldFactory.getInstance().createLabel(container, "Interceptors", false);
		// One-column table; besides add, delete and move, its actions include a goto action.
		interceptor = BWFieldFactory.getInstance().createTableField(container, new String[] { "Class Name" });
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.heightHint = 200;
		interceptor.setLayoutData(gd);
		viewerAction = new BaseInterceptorViewerAction(interceptor, getEditingDomain(), getInput());
		ViewerAction addAction = viewerAction.getAddAction();
		ViewerAction deleteAction = viewerAction.getDeleteAction();
		ViewerAction upAction = viewerAction.getUpAction();
		ViewerAction downAction = viewerAction.getDownAction();
		ViewerAction gotoAction = viewerAction.getGotoAction();
		ViewerAction[] viewerActions = { addAction, deleteAction, upAction, downAction, gotoAction };
		interceptor.addViewerAction(viewerActions);
		
		return container;
	}
	
	/**
	 * Recurses up the parent chain until getParent returns null, laying out each level. Example:
	 * hiding txnContainer re-lays out container, then the section root, then every ancestor up to
	 * the shell.
	 */
	private void layoutComposite(Composite composite) {
		composite.layout();
		if(composite.getParent()!=null) {
			layoutComposite(composite.getParent());
		}
	}

	@Override
	protected Class<?> getModelClass() {
		return Send.class;
	}

	/**
	 * Feeds the properties table from the Send input's additional-properties list.
	 */
	private IStructuredContentProvider createPropertyContentProvider() {
		IStructuredContentProvider provider = new IStructuredContentProvider() {
			public void dispose() {
			}

			// Copies the list into a new array of exactly its size, so later changes to the model
			// list do not alter an array already handed out. Any input that is not a Send yields
			// null.
			public Object[] getElements(Object inputElement) {
				if (inputElement instanceof Send) {
					List<KeyValueProperty> customProperty = ((Send) inputElement)
							.getAdditonalProperties();

					KeyValueProperty[] arr = new KeyValueProperty[customProperty
							.size()];
					customProperty.toArray(arr);
					return arr;
				}
				return null;
			}

			public void inputChanged(Viewer viewer, Object oldInput,
					Object newInput) {
			}
		};
		return provider;
	}

	/**
	 * Label provider for the properties table. Column 0 shows the raw key; column 1 shows the
	 * value without its tag and carries an icon for the tag type.
	 */
	public class PropTableLabelProvider extends LabelProvider implements
			ITableLabelProvider {


		/**
		 * Both tags are five characters long, which is why the code below cuts at index + 5 and
		 * compares substring(0, 5).
		 */
		final String normal = "nrml_";

		final String prop = "ppty_";

		public String getColumnText(Object element, int columnIndex) {

			if (element instanceof KeyValueProperty) {
				if (columnIndex == 0) {
					return ((KeyValueProperty) element).getKey();
				} else if (columnIndex == 1) {

					String paramValue = ((KeyValueProperty) element).getValue();

					// Finds the first "nrml_" if there is one, otherwise the first "ppty_",
					// otherwise -1. The search covers the whole string, not only its start.
					int index = paramValue == null ? -1 : paramValue
							.indexOf(normal) == -1 ? paramValue
							.indexOf(prop) == -1 ? -1 : paramValue
							.indexOf(prop)
							: paramValue.indexOf(normal);

					// Returns the text after the tag, the value unchanged if it has no tag, or ""
					// when it is null. Example: "ppty_BrokerUrl" gives index 0 and shows
					// "BrokerUrl"; "abc" shows "abc".
					return String.valueOf(paramValue != null ? index > -1 ? paramValue
							.substring(index + 5) : paramValue
							: "");
				}
			}
			return "";
		}

		/**
		 * Picks the value-column icon from the first five characters only. Key and interceptor
		 * cells get no image.
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			if (columnIndex == 1 && element instanceof KeyValueProperty) {

				String key = ((KeyValueProperty) element).getValue();

				ICompositeProperty compProp = null;
				boolean isMP = false;
				// Fetched on every call, so the icon follows module properties added or removed
				// elsewhere in the project.
				HashMap<String, ICompositeProperty> propertyMap = BWProcessHelper.INSTANCE
						.getCompositeProperties(getInput());

				if (key != null && !key.isEmpty()) {
					// A value shorter than five characters gets type "", so it falls through to no
					// image.
					String type = key.length() >= 5 ? key.substring(0, 5) : "";
					if (type.equals(normal)) {
						// "nrml_null", the word null after the plain tag, gets no icon.
						if (key.substring(5).equals("null"))
							return null;

						return CommonIconConstants.ICON.NORMAL_FIELD.getImage();
					} else if (type.equals(prop)) {
						// "ppty_X" gets the module-property icon only if X is a key of the map. An
						// unknown name, or an empty map, shows the normal-field icon.
						if (!propertyMap.isEmpty()) {
							compProp = propertyMap.get(key.substring(5));
							isMP = compProp != null ? true : false;
						}

						return isMP ? CommonIconConstants.ICON.MODULE_PROPERTY.getImage() : CommonIconConstants.ICON.NORMAL_FIELD.getImage();
					} else
						return null;
				}
			}
			return null;
		}
	}

	/**
	 * Editing support for the key column, which renames a property in place.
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
			// One TextCellEditor is created on first use and then reused for every row.
			if (textCellEditor == null)
				textCellEditor = new TextCellEditor(viewer.getTable());
			return textCellEditor;
		}

		/**
		 * Editing starts only on a second click on the already selected row.
		 */
		@Override
		protected boolean canEdit(Object element) {
			// Trace: a click on row A with no remembered row stores A and refuses editing; a
			// second click on A matches, clears the memory and allows editing; a third click
			// starts the cycle again. A click on another row replaces the remembered row.
			if (isEditable) {
				TableItem currentSelectedTreeItem = null;
				TableItem[] selectedTableItems = viewer.getTable()
						.getSelection();
				if (selectedTableItems != null && selectedTableItems.length > 0)
					currentSelectedTreeItem = selectedTableItems[0];

				if (previousSelectedItem != null
						&& currentSelectedTreeItem == previousSelectedItem) {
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

		@Override
		protected Object getValue(Object element) {
			return ((KeyValueProperty) element).getKey();
		}

		@Override
		protected void setValue(Object element, final Object value) {
			// Turns the edited value into a String. Only a non-null key that differs from the new
			// value is written, so an unchanged name adds nothing to the command stack.
			if (element instanceof KeyValueProperty) {
				KeyValueProperty propertyConfigurationElement = (KeyValueProperty) element;
				String oldNameValue = propertyConfigurationElement.getKey();
				String newNameValue = null;
				if (value instanceof String) {
					newNameValue = (String) value;
				} else if (value != null) {
					newNameValue = value.toString();
				}

				boolean isNameChanged = false;
				// When the old key is null, isNameChanged stays false and nothing is written.
				if (oldNameValue != null && !oldNameValue
						.equals(newNameValue)) {
					isNameChanged = true;
				}

				if (isNameChanged && value != null) {
					// The SetCommand runs on the editing domain's command stack, so the rename can
					// be undone there.
					Command cmd = SetCommand
							.create(getEditingDomain(),
									propertyConfigurationElement,
									KafkaPackage.Literals.KEY_VALUE_PROPERTY__KEY,
									newNameValue);
					getEditingDomain().getCommandStack().execute(cmd);
					// Resets the viewer input to the same Send so that every row is read again
					// after the rename.
					properties.getViewer().setInput((Send) getInput());
				}
			}
		}

	}

	/**
	 * Editing support for the value column. It lets a value be typed as plain text or picked as a
	 * module property, and it stores the result with the matching tag.
	 */
	public class ValueCellEditingSupport extends EditingSupport {
		protected TableViewer viewer;

		private MCPPropertyCellEditor propCellEditor;
		private boolean isEditable;
		
		/**
		 * Replaced from the project's composite properties each time getCellEditor runs; getValue
		 * uses it to decide whether a "ppty_" name is still a known module property.
		 */
		HashMap<String, ICompositeProperty> propertyMap = new HashMap<String, ICompositeProperty>();

		public ValueCellEditingSupport(TableViewer viewer, boolean isEditable) {
			super(viewer);
			this.viewer = viewer;
			this.isEditable =isEditable;
		}

		// Visible modes: 1 for a plain text value, 8 for a module property.
		@Override
		protected CellEditor getCellEditor(Object element) {
			KeyValueProperty property = (KeyValueProperty) element;
			if (element == null) {
				return null;
			}

			QName qname = new QName("string");

			propertyMap = BWProcessHelper.INSTANCE
					.getCompositeProperties(getInput());

			// A new editor is built for every edit, and the previous one is disposed first so its
			// widgets do not stay attached to the table.
			if (propCellEditor != null)
				propCellEditor.dispose();
			propCellEditor = new KafkaMCPPropertyCellEditor(
					viewer.getTable(),
					BWProcessHelper.INSTANCE
							.getCompositePropertyGroupList(getInput()),
					qname, new KafkaComponentPropertyContentProvider(qname),
					new ComponentPropertyLabelProvider(),
					8);
			// Attaches the row being edited to the editor's menu control under the key "context".
			propCellEditor.getMenuControl().setData("context", element);
			return propCellEditor;
		}

		@Override
		protected boolean canEdit(Object element) {
			return isEditable;
		}

		/**
		 * Uses propCellEditor and propertyMap, both set by getCellEditor for the same edit, and
		 * picks the editor mode from the value's tag. It returns null for an empty or null value,
		 * and the bare string with mode 1 when there is no tag.
		 */
		protected Object getValue(Object obj) {
			if (obj instanceof KeyValueProperty) {
				String key = ((KeyValueProperty) obj).getValue();

				if (key == null || key.isEmpty())
					return null;

				// The same tag search as the label provider: "nrml_" first, then "ppty_", at any
				// position in the string.
				int index = key.indexOf("nrml_") == -1 ? key.indexOf("ppty_") == -1 ? -1
						: key.indexOf("ppty_")
						: key.indexOf("nrml_");

				if (index == -1) {
					propCellEditor.setVisibleMode(1);
					return key;
				}

				if (index > -1 & key.substring(index, index + 5).equals("nrml_")) {
					propCellEditor
							.setVisibleMode(1);
					return index > -1 ? key.substring(index + 5) : key;
				} else if (index > -1 & key.substring(index, index + 5).equals("ppty_")) {
					ICompositeProperty compProp = null;
					boolean isMP = false;
					if (!propertyMap.isEmpty()) {
						compProp = propertyMap.get(index > -1 ? key
								.substring(index + 5) : key);
						isMP = compProp != null ? true : false;

					}
					if (isMP) {
						propCellEditor
								.setVisibleMode(8);
						return compProp;
					} else {
						propCellEditor
								.setVisibleMode(1);
						return index > -1 ? key.substring(index + 5) : key;
					}
				}
			}
			return null;
		}

		protected void setValue(final Object element, final Object value) {
			// A null value ends the method at once, before the refresh below.
			if (value == null) {
				return;
			} else {
				boolean valChanged = false;
				if (element instanceof KeyValueProperty) {
					String elementValue = ((KeyValueProperty) element)
							.getValue();

					// An empty or untagged stored value always counts as changed.
					if (elementValue == null || elementValue.isEmpty())
						valChanged = true;
					else if (!elementValue.isEmpty()) {
						int index = elementValue.indexOf("nrml_") == -1 ? elementValue
								.indexOf("ppty_") == -1 ? -1
								: elementValue.indexOf("ppty_")
								: elementValue.indexOf("nrml_");

						if (index == -1) {
							valChanged = true;
						} else {
							String val = elementValue.substring(index + 5);
							// Compares the text after the tag with the new value. If they are
							// equal but the stored value carries either tag, it still counts as
							// changed, so the value is written again with the tag of the editor's
							// current mode. Example: stored "ppty_Port", plain text "Port" typed
							// in mode 1, written "nrml_Port".
							valChanged = !(val.equals(String
									.valueOf(value))) ? true : false;

							if ((!valChanged & (elementValue.indexOf("nrml_") > -1 ? true
									: false))) {
								valChanged = true;
							} else if ((!valChanged & (elementValue
									.indexOf("ppty_") > -1 ? true : false))) {
								valChanged = true;
							}
						}

					}

					if (valChanged) {
						RecordingCommand recordingCommand = new RecordingCommand(
								getEditingDomain()) {

							@Override
							protected void doExecute() {
								if (element instanceof KeyValueProperty) {

									// The value is cast to String in both modes, so the editor
									// must return a String here. A mode other than 1 or 8 writes
									// nothing.
									if (propCellEditor.getVisibleMode() == 1) {
										// we'll prefix a tag, "nrml_" for a plain text value
										((KeyValueProperty) element)
												.setValue("nrml_"
														.concat((String) value));
									} else if (propCellEditor.getVisibleMode() == 8) {
										// we'll prefix a tag, "ppty_" which
										// indicates that value is linked to a
										// module prop
										((KeyValueProperty) element)
												.setValue("ppty_"
														.concat((String) value));
									}
								}
							}
						};
						// The change is wrapped in a RecordingCommand so that it is recorded by
						// the editing domain and not set directly on the model.
						execute(recordingCommand);
					}
				}
			}
			// Redraws the rows so the new value, without its tag, and its icon show at once.
			viewer.refresh();
		}
	}
	
}
