/*
 * Shows an entity's properties in an editable SWT table with name, type, nullable and key columns,
 * plus add and delete buttons. The input is either an ODataSettings (rows are ODataProperty) or an
 * EntityType (rows are Property), and every method branches on which one it holds. Create the
 * composite, call doCreateControls to build the widgets, and call init to set the input; both end
 * in refresh, so either order loads the table. Each cell edit or button press writes to the input,
 * directly for ODataProperty and through ODataUtil for Property, then calls refresh. refresh
 * rereads the list and recomputes hasXSD, which the editing supports read to decide whether cells
 * are editable.
 */
package com.tibco.bw.binding.odata.design.wizard;

import com.tibco.bw.binding.odata.design.Activator;
import com.tibco.bw.binding.odata.design.Messages;
import com.tibco.bw.binding.odata.design.util.ODataSettings;
import com.tibco.bw.binding.odata.design.util.ODataSettings.ODataProperty;
import com.tibco.bw.binding.odata.design.util.ODataSettings.ODataPropertyRef;
import com.tibco.bw.binding.odata.design.util.ODataUtil;
import com.tibco.bw.odata.model.CollectionType;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.Property;
import com.tibco.bw.odata.model.PropertyRef;
import com.tibco.bw.odata.model.Type;
import com.tibco.bw.odata.model.resource.PrimitiveTypes;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * The composite where the properties are set to a proper entity
 */
public class EntityTypePropertiesComposite extends Composite {

	protected static int defaultFirstColumnWidth = 250;

	protected static int minimumFirstColumnWidth = 50;

	protected static int defaultColumnWidth = 100;

	protected static int defaultTypeColumnWidth = 250;

	/**
	 * Column IDs
	 */
	protected static final String COLUMN_ID_NAME = "columnIdName";
	protected static final String COLUMN_ID_TYPE = "columnIdType";
	protected static final String COLUMN_ID_NULLABLE = "columnIdNullable";
	protected static final String COLUMN_ID_KEY = "columnIdKey";

	/**
	 * Column Labels
	 */
	protected static final String COLUMN_LABEL_NAME = "Name"; //$NON-NLS-1$
	protected static final String COLUMN_LABEL_TYPE = "Type"; //$NON-NLS-1$
	protected static final String COLUMN_LABEL_NULLABLE = "Nullable"; //$NON-NLS-1$
	protected static final String COLUMN_LABEL_KEY = "Key"; //$NON-NLS-1$

	/**
	 * Widths follow the same column order as the ids. The type width is also passed to the type
	 * cell editor, and the facets width serves the nullable column, the key column and the boolean
	 * cell editor.
	 */
	protected static final int COLUMN_WIDTH_NAME = 185;
	protected static final int COLUMN_WIDTH_TYPE = 185;
	protected static final int COLUMN_WIDTH_FACETS = 60;

	/**
	 * The choices offered by the boolean cell editor, with TRUE listed first.
	 */
	protected static final Boolean[] BOOLEAN_VALUES = { Boolean.TRUE, Boolean.FALSE };

	/**
	 * Widgets
	 */
	protected Composite tableComposite;

	/**
	 * Stays null until createPropertiesTable runs, which is why refresh checks it before setting
	 * input.
	 */
	protected TableViewer tableViewer;
	
	protected ITreeContentProvider propertiesContentProvider;

	protected ITableLabelProvider propertiesLabelProvider;

	protected Composite buttonsComposite;

	protected Button addButton;

	protected Button deleteButton;

	/**
	 * Column lists
	 */
	protected List<String> columnsIdList;

	/**
	 * The four column lists are parallel: index i in the ids, labels, widths and editing supports
	 * describes the same column, and createPropertiesTable reads all four by that shared index.
	 */
	protected List<String> columnsLabelList;

	protected List<Integer> columnsWidthList;

	protected List<EditingSupport> columnsEditingSupportList;
	
	/**
	 * Expected to be an ODataSettings or an EntityType. Any other object leaves the viewer input
	 * unchanged and makes every edit and key check fall through.
	 */
	protected Object input;

	protected TransactionalEditingDomain domain;
	
	/**
	 * Recomputed only in disableFields, so it reflects the input as of the last refresh. When
	 * true, the add and delete buttons are disabled and the name, type and nullable cells are not
	 * editable.
	 */
	protected boolean hasXSD = false;
	
	/**
	 * Consulted only when the input is not an ODataSettings, because isExternal() asks the
	 * settings object first.
	 */
	protected boolean isExternal = false;

	public EntityTypePropertiesComposite(Composite parent, int style) {
		super(parent, style);
	}

	/**
	 * Leaves the domain unchanged. Calling this before doCreateControls is fine, because refresh
	 * skips the viewer while it is null.
	 */
	public void init(Object input) {
		this.input = input;
		refresh();
	}

	public void init(Object input, TransactionalEditingDomain domain) {
		this.input = input;
		this.domain = domain;
		refresh();
	}
	
	/**
	 * The flag is set before init so that the refresh triggered by init already reads the new
	 * value in disableFields.
	 */
	public void init(Object input, TransactionalEditingDomain domain, boolean isExternal) {
		this.isExternal = isExternal;
		init(input, domain);
	}
	
	protected boolean isExternal() {
		if (input instanceof ODataSettings) {
			return ((ODataSettings)input).isExternal();
		}
		return this.isExternal;
	}

	/**
	 * Create the actual page controls
	 */
	public void doCreateControls() {
		setBackground(getParent().getBackground());
		GridData gd = new GridData(GridData.FILL_BOTH);
		this.setLayoutData(gd);
		
		// In the two-column grid the table and the button panel sit side by side. External mode
		// uses one column because the button panel is excluded from the layout below.
		if (isExternal()) {
			this.setLayout(new GridLayout(1, false));
		} else {
			this.setLayout(new GridLayout(2, false));
		}
		
		tableComposite = createPropertiesTable(this);
		buttonsComposite = createButtonsPanel(this);

		if (tableComposite != null) {
			GridData gd11 = new GridData(SWT.FILL, SWT.FILL, true, true);
			tableComposite.setLayoutData(gd11);
		}
		if (buttonsComposite != null) {
            GridData gd12 = new GridData(SWT.BEGINNING, SWT.FILL, false, false);
            // exclude keeps the button panel out of the grid calculation even though it is still
            // created. disableFields later replaces this layout data with the same settings on
            // every refresh.
            if(isExternal()){
            	gd12.exclude = true;                    
            }
			buttonsComposite.setLayoutData(gd12);
		}
		// Loads any input already passed to init into the viewer that exists only from this point
		// on.
		refresh();
	}

	/**
	 * Create the properties table
	 * 
	 * @param parent
	 * @return
	 */
	public Composite createPropertiesTable(Composite parent) {
		Composite tableComposite = new Composite(parent, SWT.NONE);
		tableComposite.setBackground(parent.getBackground());
		Layout layout = new GridLayout(1, false);
		tableComposite.setLayout(layout);

		tableViewer = new TableViewer(tableComposite, 
			SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);

		List<String> columnsIdList = getColumnsIdList();
		List<String> columnsLabelList = getColumnsLabelList();
		List<Integer> columnsWidthList = getColumnsWidthList();
		List<EditingSupport> columnsEditingSupportList = getColumnsEditingSupportList(tableViewer);

		// Assumes all four lists are the same length. A shorter label, width or editing-support
		// list makes get(i) throw IndexOutOfBoundsException.
		for (int i = 0; i < columnsIdList.size(); i++) {
			String columnId = columnsIdList.get(i);
			String columnLabel = columnsLabelList.get(i);
			int columnWidth = columnsWidthList.get(i).intValue();
			EditingSupport columnEditingSupport = columnsEditingSupportList.get(i);
			createTableViewerColumn(tableViewer, columnId, columnLabel, columnWidth, columnEditingSupport);
		}

		tableViewer.setContentProvider(getPropertiesContentProvider());
		tableViewer.setLabelProvider(getPropertiesLabelProvider());

		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
			}
		});

		Table table = tableViewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		return tableComposite;
	}

	/**
	 * Create each column in the properties table
	 * 
	 * @param tableViewer
	 * @param columnId
	 * @param columnLabel
	 * @param columnWidth
	 * @param columnEditingSupport
	 * @return
	 */
	protected TableViewerColumn createTableViewerColumn(TableViewer tableViewer, String columnId, String columnLabel,
			int columnWidth, EditingSupport columnEditingSupport) {
		TableViewerColumn viewerColumn = new TableViewerColumn(tableViewer, SWT.LEFT);
		TableColumn column = viewerColumn.getColumn();
		// Tags the SWT column with its id under the key "columnId", so the column can be
		// identified from the widget itself.
		column.setData("columnId", columnId);
		column.setText(columnLabel);
		column.setWidth(columnWidth);
		column.setResizable(true);
		// Columns cannot be reordered. The label provider switches on column index 0 to 3, and
		// that index has to keep matching the order the columns were created in.
		column.setMoveable(false);
		viewerColumn.setEditingSupport(columnEditingSupport);
		return viewerColumn;
	}

	/**
	 * Built once and cached. Subclasses can override these getters to change the set of columns,
	 * provided all four lists stay parallel.
	 */
	protected List<String> getColumnsIdList() {
		if (columnsIdList == null) {
			columnsIdList = new ArrayList<String>();
			columnsIdList.add(COLUMN_ID_NAME);
			columnsIdList.add(COLUMN_ID_TYPE);
			columnsIdList.add(COLUMN_ID_NULLABLE);
			columnsIdList.add(COLUMN_ID_KEY);
		}
		return columnsIdList;
	}

	protected List<String> getColumnsLabelList() {
		if (columnsLabelList == null) {
			columnsLabelList = new ArrayList<String>();
			columnsLabelList.add(COLUMN_LABEL_NAME);
			columnsLabelList.add(COLUMN_LABEL_TYPE);
			columnsLabelList.add(COLUMN_LABEL_NULLABLE);
			columnsLabelList.add(COLUMN_LABEL_KEY);
		}
		return columnsLabelList;
	}

	protected List<Integer> getColumnsWidthList() {
		if (columnsWidthList == null) {
			columnsWidthList = new ArrayList<Integer>();
			columnsWidthList.add(COLUMN_WIDTH_NAME);
			columnsWidthList.add(COLUMN_WIDTH_TYPE);
			columnsWidthList.add(COLUMN_WIDTH_FACETS);
			columnsWidthList.add(COLUMN_WIDTH_FACETS);
		}
		return columnsWidthList;
	}

	/**
	 * Cached on the first call, so the supports stay bound to the viewer passed that first time.
	 * The argument true makes a nullable editor and false makes a key editor, matching columns 2
	 * and 3.
	 */
	protected List<EditingSupport> getColumnsEditingSupportList(TableViewer viewer) {
		if (columnsEditingSupportList == null) {
			columnsEditingSupportList = new ArrayList<EditingSupport>();
			columnsEditingSupportList.add(new NameCellEditingSupport(viewer));
			columnsEditingSupportList.add(new PropertyTypeEditingSupport(viewer));
			columnsEditingSupportList.add(new BooleanEditingSupport(viewer, true));
			columnsEditingSupportList.add(new BooleanEditingSupport(viewer, false));
		}
		return columnsEditingSupportList;
	}

	/**
	 * Created lazily once and shared by every later call.
	 */
	protected IContentProvider getPropertiesContentProvider() {
		if (propertiesContentProvider == null) {
			propertiesContentProvider = new PropertiesContentProvider();
		}
		return propertiesContentProvider;
	}

	protected ITableLabelProvider getPropertiesLabelProvider() {
		if (propertiesLabelProvider == null) {
			propertiesLabelProvider = new PropertiesLabelProvider();
		}
		return propertiesLabelProvider;
	}

	/**
	 * Create the UI buttons
	 * 
	 * @param parent
	 * @return
	 */
	protected Composite createButtonsPanel(Composite parent) {
		Composite buttonsComposite = new Composite(parent, SWT.NONE);
		buttonsComposite.setBackground(parent.getBackground());
		Layout layout = new GridLayout(1, false);
		buttonsComposite.setLayout(layout);

		addButton = new Button(buttonsComposite, SWT.PUSH);
		addButton.setText(Messages.ODataServicePropertiesComposite_addButton_label);
		// Adding goes through createNewProperty, which refreshes the table afterwards.
		addButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {			
				createNewProperty();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		deleteButton = new Button(buttonsComposite, SWT.PUSH);
		deleteButton.setText(Messages.ODataServicePropertiesComposite_removeButton_label);
		deleteButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				deleteProperty();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
		addButton.setLayoutData(gd1);

		GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
		deleteButton.setLayoutData(gd2);

		return buttonsComposite;
	}

	public void refresh() {

		redraw();
		layout();

		// Remains null for an input that is neither ODataSettings nor EntityType, in which case
		// the viewer keeps whatever input it had before.
		Object tableInput = null;

		if (input instanceof ODataSettings) {

			tableInput = ((ODataSettings) input).getProperties();

		} else if (input instanceof EntityType) {

			tableInput = ((EntityType) input).getProperties();
		}

		// Both guards matter: before doCreateControls there is no viewer, and a null list would
		// otherwise clear the table.
		if (tableViewer != null && tableInput != null) {

			tableViewer.setInput(tableInput);
		}

		// Runs after the input is reloaded, so hasXSD and the button states match the current
		// input before any cell edit is checked.
		disableFields();
	}

	/**
	 * Enables/disables the add/delete buttons,
	 * including editability of the table columns
	 */
	protected void disableFields() {
		if(buttonsComposite != null){
			// A fresh GridData on each refresh makes exclude follow the current isExternal()
			// result rather than the value captured in doCreateControls.
			GridData gd12 = new GridData(SWT.BEGINNING, SWT.FILL, false, false);
            gd12.exclude = isExternal();
            buttonsComposite.setLayoutData(gd12);
		}
		// Reset first so that an EntityType input, which has no XSD element, always counts as
		// having none.
		hasXSD = false;
		if (input instanceof ODataSettings) {
			hasXSD = ((ODataSettings)input).getEntityTypeXSDElement() != null;
		}
		if (addButton != null) {
			addButton.setEnabled(!hasXSD);
		}
		if (deleteButton != null) {
			deleteButton.setEnabled(!hasXSD);
		}
	}

	/**
	 * Create a new property 
	 */
	protected void createNewProperty() {

		// For any other input type nothing is created, but the table is still refreshed.
		if (input instanceof ODataSettings) {

			((ODataSettings) input).createNewProperty();

		} else if (input instanceof EntityType) {

			ODataUtil.INSTANCE.createODataProperty((EntityType) input);
		}
		refresh();
	}

	/**
	 * Delete an existing property
	 */
	@SuppressWarnings("rawtypes")
	protected void deleteProperty() {

		// Every selected element is deleted in turn. Each branch is chosen by the row's type, and
		// the input is cast to the matching settings or entity type.
		ISelection selection = tableViewer.getSelection();

		if (selection instanceof IStructuredSelection) {

			IStructuredSelection structuredSelection = (IStructuredSelection)selection;
			Iterator i = structuredSelection.iterator();

			while (i.hasNext()) {
				Object element = i.next();

				if (element instanceof ODataProperty) {
					// Settings-backed properties are removed by name rather than by object, which
					// assumes the input is an ODataSettings.
					String name = ((ODataProperty)element).getName();
					((ODataSettings)input).removeProperty(name);

				} else if (element instanceof Property) {

					ODataUtil.INSTANCE.deleteODataProperty((EntityType)input, (Property)element);
				}
			}
		}
		// Rebuilds the rows so deleted properties vanish; the selection is not restored.
		refresh();
	}

	/**
	 * Content provider for the properties page composite.
	 */
	protected class PropertiesContentProvider implements ITreeContentProvider {

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public void dispose() {
		}

		/**
		 * The table is flat, so no row has children or a parent.
		 */
		public boolean hasChildren(Object parentElement) {
			return false;
		}

		public Object getParent(Object element) {
			return null;
		}

		@SuppressWarnings("unchecked")
		public Object[] getElements(Object inputElement) {

			Object[] elements = null;

			// Arrays are used as they are and lists are copied into an array. Any other input
			// yields null, meaning no rows.
			if (inputElement instanceof Object[]) {
				elements = (Object[])inputElement;

			} else if (inputElement instanceof List) {

				List<Object> list = (List<Object>)inputElement;
				elements = list.toArray(new Object[list.size()]);
			}
			return elements;
		}

		@SuppressWarnings("unchecked")
		public Object[] getChildren(Object parent) {

			Object[] children = null;

			if (parent instanceof Object[]) {
				children = (Object[])parent;

			} else if (parent instanceof List) {

				List<Object> list = (List<Object>)parent;
				children = list.toArray(new Object[list.size()]);
			}
			return children;
		}
	}

	/**
	 * Label provider for the properties page composite.
	 */
	protected class PropertiesLabelProvider extends LabelProvider implements ITableLabelProvider {

		public Image getColumnImage(Object element, int columnIndex) {

			// Only the name column shows an icon; every other column returns null.
			if (columnIndex == 0) return Activator.ICON.ODATA_PROPERTY.getImage();

			return null;
		}

		public String getColumnText(Object element, int columnIndex) {

			// Stays null for an unknown element type or a column index outside 0 to 3, which
			// leaves the cell blank.
			String text = null;

			if (element instanceof ODataProperty) {

				ODataProperty property = (ODataProperty)element;

				switch (columnIndex) {

					case 0:
						text = property.getName();
						break;
	
					case 1:
						// A primitive type takes precedence over a complex type. If both are null,
						// the cell is blank.
						if (property.getType() != null) {
							text = property.getType().getName();
							
						} else if (property.getComplexType() != null) {
							text = property.getComplexType().getName();
						}
						break;
	
					case 2:
						text = property.isNullable() ? Boolean.TRUE.toString() : Boolean.FALSE.toString();
						break;

					case 3:
						// Key status is looked up by name in the input's key list rather than
						// stored on the property.
						text = isPropertyKey(property.getName()) ? Boolean.TRUE.toString() : Boolean.FALSE.toString();
						break;
				}

			} else if (element instanceof Property) {

				Property property = (Property)element;
	
				switch (columnIndex) {
	
					case 0:
						text = property.getName();
						break;
	
					case 1:
						Type type = property.getType();
						if (type != null) {
							// A collection is shown through the message format with its element
							// type's name, so a collection of a type named X shows the label
							// filled in with "X".
							if (type instanceof CollectionType) {
								type = ((CollectionType)type).getType();
								text = MessageFormat.format(Messages.ODataServicePropertiesPage_collectionProperty_label, type.getName());
							} else {
								text = type.getName();
							}
						}
						break;
	
					case 2:
						text = property.isNullable() ? Boolean.TRUE.toString() : Boolean.FALSE.toString();
						break;
	
					case 3:
						text = isPropertyKey(property.getName()) ? Boolean.TRUE.toString() : Boolean.FALSE.toString();
						break;
				}
			}
			return text;
		}
	}

	/**
	 * Returns true if the given property is an Entity key, 
	 * false otherwise
	 * @param propertyName
	 * @return
	 */
	protected boolean isPropertyKey(String propertyName) {

		// Uses a linear search with case-sensitive name equality. Returns false for an input of
		// any other type or when no key matches.
		if (input instanceof ODataSettings) {

			List<ODataPropertyRef> keysList = ((ODataSettings)input).getKeys();

			for (ODataPropertyRef key : keysList) {
				if (key.getName().equals(propertyName)) {
					return true;
				}
			}
		} else if (input instanceof EntityType) {

			// For an EntityType, the key and each referenced property must be non-null for this
			// lookup to succeed.
			List<PropertyRef> keysList = ((EntityType)input).getKey().getPropertyRefs();

			for (PropertyRef key : keysList) {
				if (key.getProperty().getName().equals(propertyName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Cell editing for the property name
	 */
	protected class NameCellEditingSupport extends EditingSupport {

		protected TextCellEditor textEditor;

		protected Text text;

		protected TableViewer viewer;
		
		protected TableItem previousSelectedItem;

		public NameCellEditingSupport(TableViewer viewer) {

			super(viewer);
			this.viewer = viewer;
			this.textEditor = new TextCellEditor(viewer.getTable());
			this.text = (Text)textEditor.getControl();
		}

		@Override
		protected boolean canEdit(Object element) {
			// External mode and XSD-backed settings make names read-only.
			if(isExternal() || hasXSD){
				return false;
			}
			// The first click only selects the item; editing starts when the same item is clicked again
    		TableItem currentSelectedTableItem = null;
    		TableItem[] selectedTableItems = viewer.getTable().getSelection();
    		if(selectedTableItems != null && selectedTableItems.length > 0)
    			currentSelectedTableItem = selectedTableItems[0];
    		
    		// Identity comparison of SWT items. For example, clicking row A stores A and returns
    		// false; clicking A again returns true and clears the stored item; clicking B then
    		// stores B and returns false.
    		if(previousSelectedItem != null && currentSelectedTableItem == previousSelectedItem){
    			previousSelectedItem = null;
    			return true;
    		}
    		
    		previousSelectedItem = currentSelectedTableItem;
    		return false;			
		}

		@Override
		protected CellEditor getCellEditor(Object element) {
			// A single text editor is created in the constructor and reused for every row.
			return textEditor;
		}

		@Override
		protected Object getValue(Object element) {

			if (element != null && element instanceof ODataProperty) {
				ODataProperty property = (ODataProperty)element;
				return property.getName();

			} else if (element != null && element instanceof Property) {
				Property property = (Property)element;
				return property.getName();
			}
			return null;
		}

		@Override
		protected void setValue(Object element, Object value) {

			String name = null;

			if (value instanceof String) {
				name = (String)value;
			} else {
				name = value.toString();
			}
            // An empty name is dropped silently, so the old name stays in place.
            if (name == null || name.isEmpty()) {
                return;
            }
            // A duplicate is dropped silently. Because the row's own current name is in the list,
            // retyping an unchanged name is also a no-op.
            if (!isNameUnique(name)) {
                return;
            }
            
			if (element != null && element instanceof ODataProperty) {
				ODataProperty property = (ODataProperty)element;
				property.setName(name);

			} else if (element != null && element instanceof Property) {

				Property property = (Property)element;				
				ODataUtil.INSTANCE.setPropertyName(property, name);
			}
			// Reselects the edited row before refresh rebuilds the table.
			viewer.setSelection(new StructuredSelection(element), true);
			refresh();
		}
		
		/**
		 * Compares names case-sensitively against every property in the input. Any other input
		 * type always counts as unique.
		 */
		protected boolean isNameUnique(String name) {
		    
			 if (input instanceof ODataSettings) {
			     List<ODataProperty> properties = ((ODataSettings)input).getProperties();
	             for (ODataProperty prop : properties) {
	                 if (prop.getName().equals(name)) {
	                     return false;
	                 }
	             }
            } else if (input instanceof EntityType) {
                List<Property> properties = ((EntityType)input).getProperties();
                for (Property prop : properties) {
                    if (prop.getName().equals(name)) {
                        return false;
                    }
                }
            }
            
			return true;
		}
	}

	/**
	 * Cell editing for the property type
	 */
	protected class PropertyTypeEditingSupport extends EditingSupport {

		protected TableViewer viewer;

		public PropertyTypeEditingSupport(TableViewer viewer) {
			super(viewer);
			this.viewer = viewer;
		}

		@Override
		protected boolean canEdit(Object element) {
			// The type is read-only in external mode or when the settings are backed by an XSD
			// element.
			if(isExternal() || hasXSD){
				return false;
			}
			if (element != null && (element instanceof ODataProperty || element instanceof Property)) {
				return true;
			}
			return false;
		}

		@Override
		protected CellEditor getCellEditor(Object element) {
			
			CellEditor cellEditor = null;
			
			// A Property can choose from the types ODataUtil offers for it. If its current type is
			// a collection, that type is appended so the editor can show the current value.
			if (element instanceof Property) {
				
				Property property = (Property)element;
				List<Type> types = ODataUtil.INSTANCE.getAvailableODataTypes(property, true);
				Type type = property.getType();
				if (type instanceof CollectionType) {
					types.add(type); // add the current type
				}
				
				cellEditor = new ODataTypesCellEditor(tableViewer.getTable(), 
						types, new ODataTypeContentProvider(), 
						new ODataTypeLabelProvider(), COLUMN_WIDTH_TYPE, SWT.READ_ONLY);
						
			} else if (element instanceof ODataProperty) {

				// A settings-backed property can choose only from the primitive types.
				cellEditor = new ODataTypesCellEditor(tableViewer.getTable(),
					ODataUtil.INSTANCE.getODataPrimitiveTypes(), new ODataTypeContentProvider(), 
					new ODataTypeLabelProvider(), COLUMN_WIDTH_TYPE, SWT.READ_ONLY);
			}
			return cellEditor;
		}

		@Override
		protected Object getValue(Object element) {

			if (element != null && element instanceof ODataProperty) {

				ODataProperty property = (ODataProperty)element;
				return property.getType();

			} else if (element != null && element instanceof Property) {

				Property property = (Property)element;
				return property.getType();
			}
			return null;
		}

		@Override
		protected void setValue(Object element, Object value) {

			// Values other than a Type or a PrimitiveTypes entry are ignored. A PrimitiveTypes
			// entry is converted to its Type before it is stored.
			if (value == null || !(value instanceof Type || value instanceof PrimitiveTypes)) {
				return;
			}
			Type type = null;
			
			if (value instanceof Type) {
				type = (Type)value;
	
			} else if (value instanceof PrimitiveTypes) {
				type = ((PrimitiveTypes)value).getType();
			}
			if (element != null && element instanceof ODataProperty) {

				ODataProperty property = (ODataProperty)element;
				property.setType(type);

			} else if (element != null && element instanceof Property) {

				Property property = (Property)element;
				ODataUtil.INSTANCE.setPropertyType(property, type);
			}
			viewer.setSelection(new StructuredSelection(element), true);
			refresh();
		}
	}

	/**
	 * Cell editing for all boolean fields (Nullable, IsKey, etc)
	 */
	protected class BooleanEditingSupport extends EditingSupport {

		protected TableViewer viewer;

		protected boolean isNullableField;

		protected boolean isKeyField;

		/**
		 * The flag picks the column: true makes a nullable editor and false makes a key editor.
		 * Exactly one of the two fields is set.
		 */
		public BooleanEditingSupport(TableViewer viewer, boolean nullableField) {
			super(viewer);
			this.viewer = viewer;
			isNullableField = nullableField;
			isKeyField = !nullableField;
		}

		@Override
		protected boolean canEdit(Object element) {
			// External mode blocks both boolean columns. The key column depends only on
			// eligibility, while the nullable column is also blocked by hasXSD.
			if(isExternal()){
				return false;
			}
			if (isKeyField) {
				return isElegibleAsKey(element);
			}
			if ((isNullableField && hasXSD)) {
				return false;
			}
			if (element != null && (element instanceof ODataProperty || element instanceof Property)) {
				return true;
			}
			return false;
		}

		@Override
		protected CellEditor getCellEditor(Object element) {
			// A new editor is built on every call, unlike the name column, which reuses one
			// editor.
			return new ODataTypesCellEditor(viewer.getTable(), 
					BOOLEAN_VALUES, 
					new IStructuredContentProvider() {
						public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
						}
						public void dispose() {
						}
						public Object[] getElements(Object inputElement) {
							return BOOLEAN_VALUES;
						}
					}, 
					new LabelProvider(), 
					COLUMN_WIDTH_FACETS, SWT.READ_ONLY);
		}

		@Override
		protected Object getValue(Object element) {

			// Return TRUE/FALSE as Boolean or null
			if (element instanceof ODataProperty) {

				if (isNullableField) {
					return ((ODataProperty)element).isNullable();

				} else if (isKeyField) {
					// Casts the input to ODataSettings, so this branch assumes a settings-backed
					// input.
					return((ODataSettings)input).isPropertyKey((ODataProperty)element);
				}
			} else if (element instanceof Property) {
				
				if (isNullableField) {
					return ((Property)element).isNullable();
					
				} else if (isKeyField) {
					return ODataUtil.INSTANCE.isPropertyKey((Property)element, (EntityType)input);
				}
			}
			return null;
		}

		@Override
		protected void setValue(Object element, Object value) {

			// Any non-Boolean value is treated as false.
			boolean flag = false;

			if (value instanceof Boolean) {
				flag = ((Boolean)value).booleanValue();
			}
			if (isNullableField) {

				if (element instanceof ODataProperty) {
					((ODataProperty)element).setNullable(flag);

				} else if (element instanceof Property) {
					ODataUtil.INSTANCE.setPropertyNullable((Property)element, flag);
				}
				// Nullable and key cannot both be set: making a property nullable drops its key.
				if (flag) { // If this property is now nullable, remove the key if applicable
					deleteKey(element);
				}

			} else if (isKeyField) {

				// For example, setting Key to true on a nullable property creates a key with an
				// empty alias and sets nullable to false. Setting Nullable back to true then
				// removes that key.
				if(flag){ // Property is now a key					
					createNewKey(element,"");
					// Change nullable to false
					if(element instanceof ODataProperty){
						((ODataProperty)element).setNullable(false);
					}else if (element instanceof Property) {
						ODataUtil.INSTANCE.setPropertyNullable((Property)element, false);
					}
				}else{ // Remove key
					deleteKey(element);
				}
				
			}
			// Reselects the row, then refreshes so both boolean columns show the changed pair of
			// values.
			viewer.setSelection(new StructuredSelection(element), true);
			refresh();
		}
	}

	/**
	 * Returns true if the given property is elegible as a key, false otherwise
	 * 
	 * @param property An instance of ODataProperty or Property
	 * @return
	 */
	protected boolean isElegibleAsKey(Object property) {

		// A mismatched pairing, such as a Property row under ODataSettings input, stays
		// ineligible.
		boolean isElegible = false;

		if (input instanceof ODataSettings && property instanceof ODataProperty) {
			isElegible = ((ODataSettings)input).isPropertyElegibleAsKey((ODataProperty)property);
		}
		if (input instanceof EntityType && property instanceof Property) {
			isElegible = ODataUtil.INSTANCE.isPropertyElegibleAsKey((Property)property);
		}
		return isElegible;
	}

	/**
	 * Create a key for the given property
	 * 
	 * @param property Instance of ODataProperty or Property
	 */
	protected void createNewKey(Object property, String alias) {

		// The property is cast to the row type matching the input, so a mismatched pairing throws
		// ClassCastException.
		if (input instanceof ODataSettings) {

			ODataProperty prop = (ODataProperty)property;
			((ODataSettings)input).createNewPropertyRef(prop, alias);

		} else if (input instanceof EntityType) {

			ODataUtil.INSTANCE.createPropertyKey((EntityType)input, (Property)property, alias);
		}
	}

	/**
	 * Delete the key associated with the given property
	 * 
	 * @param property Instance of ODataProperty or Property
	 */
	protected void deleteKey(Object property) {

		// Settings keys are removed by property name, and entity keys by the Property object.
		if (input instanceof ODataSettings) {

			ODataProperty prop = (ODataProperty)property;
			((ODataSettings)input).removeKey(prop.getName());

		} else if (input instanceof EntityType) {

			ODataUtil.INSTANCE.deletePropertyKey((EntityType)input, (Property)property);
		}
	}

	/**
	 * Content provider for the property type field
	 */
	protected class ODataTypeContentProvider implements IStructuredContentProvider {

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		@SuppressWarnings("unchecked")
		public Object[] getElements(Object inputElement) {
			// Lists are copied with toArray and arrays are returned as they are. Null or any other
			// input yields no choices.
			if (inputElement != null) {
				if (inputElement instanceof List) {
					List<Type> list = (List<Type>)inputElement;
					return list.toArray();
				} else if (inputElement instanceof Object[]) {
					return (Object[])inputElement;
				}
			}
			return null;
		}
	}

	/**
	 * Label provider for the property type field
	 */
	protected class ODataTypeLabelProvider extends LabelProvider implements IBaseLabelProvider {

		@Override
		public String getText(Object element) {
			String text = null;
			// Collections show the element type's name through the message format, plain types
			// show their name, and anything else falls back to toString().
			if (element instanceof CollectionType) {
				Type type = ((CollectionType)element).getType();
				text = MessageFormat.format(Messages.ODataServicePropertiesPage_collectionProperty_label, type.getName());
				
			} else if (element instanceof Type) {
				text = ((Type)element).getName();
				
			} else {
				text = element.toString();
			}
			return text;
		}

		@Override
		public Image getImage(Object element) {
			return null;
		}
	}
}
