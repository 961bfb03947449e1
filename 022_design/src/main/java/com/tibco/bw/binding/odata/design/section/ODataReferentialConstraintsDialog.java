package com.tibco.bw.binding.odata.design.section;

import com.tibco.bw.binding.odata.design.Messages;
import com.tibco.bw.binding.odata.design.explorer.ODataIcons;
import com.tibco.bw.binding.odata.design.util.ODataUtil;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.NavigationProperty;
import com.tibco.bw.odata.model.Property;
import com.tibco.bw.odata.model.ReferentialConstraint;
import com.tibco.zion.common.internal.ZionUtil;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.util.DisplayUtils;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;

/**
 * @generated NOT
 */
public class ODataReferentialConstraintsDialog extends TitleAreaDialog
{
    /**
     * @generated NOT
     */
    protected EntityType                 entityType;

    /**
     * @generated NOT
     */
    protected TreeViewer                 treeViewer;

    /**
     * @generated NOT
     */
    protected Composite                  buttonsComposite;

    /**
     * @generated NOT
     */
    protected Button                     addButton;

    /**
     * @generated NOT
     */
    protected Button                     removeButton;

    /**
     * @generated NOT
     */
    protected Button                     closeButton;

    /**
     * @generated NOT
     */
    protected boolean                    isExternal;

    /**
     * @generated NOT
     */
    protected IContentProvider           contentProvider;

    /**
     * @generated NOT
     */
    protected ReferentialConstraintsLabelProvider labelProvider;

    /**
     * @generated NOT
     */
    protected static final int           COLUMN_PROPERTY = 2;

    /**
     * @generated NOT
     */
    protected static final int           COLUMN_REFERENCED_PROPERTY = 4;

    /**
     * @generated NOT
     */
    protected static final String        REFERENTIAL_CONSTRAINT_LABEL = "Referential Constraint";

    /**
     * 
     * @param parentShell
     * @generated NOT
     */
    public ODataReferentialConstraintsDialog(Shell parentShell, EntityType parentEntityType)
    {
        super(parentShell);
        this.entityType = parentEntityType;
        isExternal = false;
    }

    /**
     * @param value
     * @generated NOT
     */
    public void setExternal(boolean value)
    {
        this.isExternal = value;
    }

    /**
     * @return
     * @generated NOT
     */
    public boolean isExternal()
    {
        return isExternal;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#create()
     * @generated NOT
     */
    public void create()
    {
        super.create();
        setTitle(Messages.ODataReferentialConstraintsDialog_title);
        setMessage(Messages.ODataReferentialConstraintsDialog_message);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
     * @generated NOT
     */
    protected void configureShell(Shell shell)
    {
        shell.setSize(680, 580);
        shell.setText(Messages.ODataReferentialConstraintsDialog_shell_text);
        ZionUtil.centerShell(DisplayUtils.getDefaultShell(), shell);
        super.configureShell(shell);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     * @generated NOT
     */
    protected Control createDialogArea(Composite parent)
    {
        Composite tableComposite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);

        tableComposite.setLayout(layout);

        GridData tableData = new GridData(SWT.FILL, SWT.FILL, true, true);
        tableComposite.setLayoutData(tableData);

        treeViewer = createTreeViewer(tableComposite);
        createButtonsPanel(tableComposite);

        doLayout();
        refreshVisual();

        return tableComposite;
    }

    /**
     * @param parent
     * @return
     * @generated NOT
     */
    protected TreeViewer createTreeViewer(Composite parent)
    {
        TreeViewer treeViewer = new TreeViewer(parent);
        treeViewer.setAutoExpandLevel(3);
        createTreeViewerColumn(treeViewer,
            Messages.ODataReferentialConstraintsDialog_tree_navigationPropertyColumn_label, 200);
        TreeViewerColumn principalColumn = createTreeViewerColumn(treeViewer,
            Messages.ODataReferentialConstraintsDialog_tree_dependentPropertyColumn_label, 200);
        TreeViewerColumn dependentColumn = createTreeViewerColumn(treeViewer,
            Messages.ODataReferentialConstraintsDialog_tree_referencedPropertyColumn_label, 200);
 
        principalColumn.setEditingSupport(
        		   getPropertyEditingSupport(
            treeViewer, COLUMN_PROPERTY));
        dependentColumn.setEditingSupport(
        		getPropertyEditingSupport(
            treeViewer, COLUMN_REFERENCED_PROPERTY));

        TableLayout layout = new TableLayout();
        layout.addColumnData(new ColumnWeightData(40));
        layout.addColumnData(new ColumnWeightData(30));
        layout.addColumnData(new ColumnWeightData(30));
        Tree tree = treeViewer.getTree();
        tree.setHeaderVisible(true);
        tree.setLayout(layout);

        treeViewer.addSelectionChangedListener(new ISelectionChangedListener()
        {
            public void selectionChanged(SelectionChangedEvent event)
            {
                updateButtonStatus();
            }
        });

        treeViewer.setContentProvider(getContentProvider());
        treeViewer.setLabelProvider(getLabelProvider());
        
        return treeViewer;
    }

    /**
     * @param treeViewer
     * @param columnLabel
     * @param columnwidth
     * @return
     * @generated NOT
     */
    protected TreeViewerColumn createTreeViewerColumn(TreeViewer treeViewer, String columnLabel, int columnwidth)
    {
        TreeViewerColumn viewerColumn = new TreeViewerColumn(treeViewer, SWT.LEFT);
        TreeColumn column = viewerColumn.getColumn();
        column.setText(columnLabel);
        column.setWidth(columnwidth);
        column.setResizable(true);
        column.setMoveable(false);
        return viewerColumn;
    }
    
    /**
     * @param viewer
     * @param columnIndex
     * @return
     * @generated NOT
     */
    protected EditingSupport getPropertyEditingSupport(TreeViewer viewer, int columnIndex)
    {
        return new PropertyEditingSupport(viewer, columnIndex);
    }

    /**
     * @generated NOT
     */
    protected void updateButtonStatus()
    {
        if (treeViewer == null)
        {
            return;
        }

        NavigationProperty property = getSelectedNavigationProperty();
        if (property != null)
        {
            addButton.setEnabled(true);
        }
        else
        {
            addButton.setEnabled(false);
        }

        ReferentialConstraint constraint = getSelectedConstraint();
        if (constraint != null)
        {
            removeButton.setEnabled(true);
        }
        else
        {
            removeButton.setEnabled(false);
        }

        if (closeButton != null)
        {
            closeButton.setEnabled(validatePage());
        }
    }

    /**
     * @return
     * @generated NOT
     */
    protected boolean validatePage()
    {
        boolean isValid = true;
        setErrorMessage(null);

        //verify dependent and referenced property
        EntityType entityType = getEntityType();
        for (NavigationProperty navProperty : entityType.getNavigationProperties())
        {
            for (ReferentialConstraint constraint : navProperty.getReferentialConstraints())
            {
                String propertyPath = constraint.getProperty();
                Property property = ODataUtil.INSTANCE.getPropertyFromPath(entityType, propertyPath);
                if (property == null)
                {
                    setErrorMessage(MessageFormat.format(
                        Messages.ODataReferentialConstraintsDialog_validation_referencedPropertyNotFound, propertyPath, entityType.getName()));
                    return false;
                }

                String refPropertyPath = constraint.getReferencedProperty();
                EntityType refEntityType = navProperty.getType();
                Property refProperty = ODataUtil.INSTANCE.getPropertyFromPath(refEntityType, refPropertyPath);
                if (refProperty == null)
                {
                    setErrorMessage(MessageFormat.format(
                        Messages.ODataReferentialConstraintsDialog_validation_dependentPropertyNotFound, refPropertyPath, refEntityType.getName()));
                    return false;
                }

                //Check the type
                boolean matches = ODataUtil.INSTANCE.propertiesMatchType(property, refProperty);
                if (!matches)
                {
                    setErrorMessage(MessageFormat.format(
                        Messages.ODataReferentialConstraintsDialog_validation_propertiesTypeNotMatch,
                        propertyPath, refPropertyPath));
                    return false;
                }
            }
        }

        return isValid;
    }

    /**
     * @return
     * @generated NOT
     */
    protected IContentProvider getContentProvider()
    {
        if (contentProvider == null)
        {
            contentProvider = new ReferentialconstraintsContentProvider();
        }

        return contentProvider;
    }

    /**
     * @return
     * @generated NOT
     */
    protected ITableLabelProvider getLabelProvider()
    {
    	if (labelProvider == null) {
    		labelProvider = new ReferentialConstraintsLabelProvider();
    	}
        return labelProvider;
    }

    /**
     * @param parent
     * @generated NOT
     */
    protected void createButtonsPanel(Composite parent)
    {
        buttonsComposite = new Composite(parent, SWT.NONE);

        GridLayout layout = new GridLayout(1, false);
        buttonsComposite.setLayout(layout);

        GridData buttonsData = new GridData(SWT.BEGINNING, SWT.FILL, false, false);
        buttonsComposite.setLayoutData(buttonsData);

        addButton = new Button(buttonsComposite, SWT.PUSH);
        addButton.setText(Messages.ODataReferentialConstraintsDialog_addButton_label);
        addButton.addSelectionListener(new SelectionListener()
        {
            public void widgetSelected(SelectionEvent e)
            {
                createReferentialConstraint();
            }

            public void widgetDefaultSelected(SelectionEvent e)
            {
            }
        });

        removeButton = new Button(buttonsComposite, SWT.PUSH);
        removeButton.setText(Messages.ODataReferentialConstraintsDialog_removeButton_label);
        removeButton.addSelectionListener(new SelectionListener()
        {
            public void widgetSelected(SelectionEvent e)
            {
                deleteReferentialConstraint();
            }

            public void widgetDefaultSelected(SelectionEvent e)
            {
            }
        });
    }

    /**
     * @generated NOT
     */
    protected void createReferentialConstraint()
    {
        NavigationProperty property = getSelectedNavigationProperty();
        ODataUtil.INSTANCE.createReferentialConsraint(property);
        refreshVisual();
    }

    /**
     * @generated NOT
     */
    protected void deleteReferentialConstraint()
    {
        ReferentialConstraint constraint = getSelectedConstraint();
        if (constraint != null)
        {
            ODataUtil.INSTANCE.deleteReferentialConstraint(constraint);
        }

        refreshVisual();
    }

    /**
     * @return
     * @generated NOT
     */
    protected NavigationProperty getSelectedNavigationProperty()
    {
        NavigationProperty property = null;
        ISelection selection = treeViewer.getSelection();
        if (selection instanceof StructuredSelection)
        {
            Object element = ((StructuredSelection) selection).getFirstElement();
            if (element instanceof NavigationProperty)
            {
                property = (NavigationProperty) element;
            }
            else if (element instanceof ReferentialConstraint)
            {
                EObject container = ((ReferentialConstraint) element).eContainer();
                if (container instanceof NavigationProperty)
                {
                    property = (NavigationProperty) container;
                }
            }
        }

        return property;
    }

    /**
     * @return
     * @generated NOT
     */
    protected ReferentialConstraint getSelectedConstraint()
    {
        ReferentialConstraint constraint = null;
        ISelection selection = treeViewer.getSelection();
        if (selection instanceof StructuredSelection)
        {
            Object element = ((StructuredSelection) selection).getFirstElement();
            if (element instanceof ReferentialConstraint)
            {
                constraint = (ReferentialConstraint) element;
            }
        }

        return constraint;
    }

    /**
     * @return
     * @generated NOT
     */
    protected EntityType getEntityType()
    {
        return entityType;
    }

    /**
     * @generated NOT
     */
    protected void doLayout()
    {
        GridData treeData = new GridData(SWT.FILL, SWT.FILL, true, true);
        treeViewer.getTree().setLayoutData(treeData);

        GridData addData = new GridData(GridData.FILL_HORIZONTAL);
        addButton.setLayoutData(addData);

        GridData removeData = new GridData(GridData.FILL_HORIZONTAL);
        removeButton.setLayoutData(removeData);

        if (isExternal())
        {
            GridData buttonsData = (GridData) buttonsComposite.getLayoutData();
            buttonsData.exclude = true;
        }
    }

    /**
     * @generated NOT
     */
    protected void refreshVisual()
    {
        if (treeViewer != null)
        {
            treeViewer.setInput(new Object[] { getEntityType() });
        }

        updateButtonStatus();
    }

    /**
     * @param parent
     * @generated NOT
     */
    protected void createButtonsForButtonBar(Composite parent)
    {
        closeButton = createButton(parent, 0, IDialogConstants.CLOSE_LABEL, true);

        refreshVisual();
    }

    /**
     * @param buttonId
     * @generated NOT
     */
    protected void buttonPressed(int buttonId)
    {
        super.buttonPressed(buttonId);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     * @generated NOT
     */
    protected void okPressed()
    {
        super.okPressed();
    }

    /**
     * @generated NOT
     */
    protected class ReferentialconstraintsContentProvider implements ITreeContentProvider
    {

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.IContentProvider#dispose()
         * @generated NOT
         */
        public void dispose()
        {
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object,
         * java.lang.Object)
         * @generated NOT
         */
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
        {

        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
         * @generated NOT
         */
        public Object[] getChildren(Object element)
        {
            Object[] elements = null;
            if (element instanceof Object[])
            {
                elements = (Object[]) element;
            }
            else if (element instanceof List)
            {
                List<?> list = (List<?>) element;
                elements = list.toArray(new Object[list.size()]);
            }
            else if (element instanceof EntityType)
            {
                EntityType type = (EntityType) element;
                List<NavigationProperty> navProperties = type.getNavigationProperties();
                elements = navProperties.toArray(new NavigationProperty[navProperties.size()]);
            }
            else if (element instanceof NavigationProperty)
            {
                NavigationProperty navProperty = (NavigationProperty) element;
                List<ReferentialConstraint> referentialConstraints = navProperty.getReferentialConstraints();
                elements = referentialConstraints.toArray(new ReferentialConstraint[referentialConstraints.size()]);
            }

            return elements;
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
         * @generated NOT
         */
        public Object getParent(Object element)
        {
            return null;
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
         * @generated NOT
         */
        public boolean hasChildren(Object element)
        {
            return !(element instanceof ReferentialConstraint);
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
         * @generated NOT
         */
        public Object[] getElements(Object element)
        {
            Object[] elements = null;
            if (element instanceof Object[])
            {
                elements = (Object[]) element;
            }
            else if (element instanceof List)
            {
                List<?> list = (List<?>) element;
                elements = list.toArray(new Object[list.size()]);
            }
            else if (element instanceof EntityType)
            {
                EntityType type = (EntityType) element;
                List<NavigationProperty> navProperties = type.getNavigationProperties();
                elements = navProperties.toArray(new NavigationProperty[navProperties.size()]);
            }
            else if (element instanceof NavigationProperty)
            {
                NavigationProperty navProperty = (NavigationProperty) element;
                List<ReferentialConstraint> referentialConstraints = navProperty.getReferentialConstraints();
                elements = referentialConstraints.toArray(new ReferentialConstraint[referentialConstraints.size()]);
            }

            return elements;
        }
    }

    /**
     * @generated NOT
     */
    protected class ReferentialConstraintsLabelProvider extends LabelProvider implements ITableLabelProvider
    {

        /*
         * (non-Javadoc)
         * 
         * @see
         * org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
         * @generated NOT
         */
        public Image getColumnImage(Object element, int columnIndex)
        {
            Image image = null;
            if (element instanceof EntityType)
            {
                if (columnIndex == 0)
                {
                    image = ODataIcons.ENTITY_TYPE.getImage();
                }
            }
            else if (element instanceof NavigationProperty)
            {
                if (columnIndex == 0)
                {
                    image = ODataIcons.NAVIGATION_PROPERTY.getImage();
                }
                else
                {
                    image = ODataIcons.ENTITY_TYPE.getImage();
                }
            }
            else if (element instanceof ReferentialConstraint)
            {
                if (columnIndex == 1 || columnIndex == 2)
                {
                    image = ODataIcons.PROPERTY.getImage();
                }
            }
            return image;
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
         * @generated NOT
         */
        public String getColumnText(Object element, int columnIndex)
        {
            String text = null;
            if (element instanceof EntityType)
            {
                if (columnIndex == 0)
                {
                    text = ((EntityType) element).getName();
                }
            }
            else if (element instanceof NavigationProperty)
            {
                NavigationProperty property = (NavigationProperty) element;
                if (columnIndex == 0)
                {
                    text = property.getName();
                }
                else if (columnIndex == 1)
                {
                    text = getEntityType().getName();
                }
                else if (columnIndex == 2)
                {
                    text = property.getType().getName();
                }

            }
            else if (element instanceof ReferentialConstraint)
            {
                ReferentialConstraint constraint = (ReferentialConstraint) element;
                if (columnIndex == 0)
                {
                    text = REFERENTIAL_CONSTRAINT_LABEL;
                }                
                else if (columnIndex == 1)
                {
                    text = constraint.getProperty();
                }
                else if (columnIndex == 2)
                {
                    text = constraint.getReferencedProperty();
                }
            }

            return text;
        }
    }
    
    /**
     * @generated NOT
     */
	protected class PropertyEditingSupport extends EditingSupport
    {
        /**
         * @generated NOT
         */
        protected TextCellEditor textEditor;
        protected Text text;
        protected TreeViewer treeViewer;
        protected TreeItem previousSelectedItem;
        protected int column;

        /**
		 *
		 * @generated NOT
		 */
		public PropertyEditingSupport(TreeViewer viewer, int column) {
			super(viewer);
			treeViewer = viewer;
			textEditor = new TextCellEditor(viewer.getTree());
			text = (Text) textEditor.getControl();
			this.column = column;
		}

        /**
         * @generated NOT
         */
        protected boolean canEdit(Object element)
        {
            //editing is available only for internal datasource
            if (isExternal())
            {
                return false;
            }

            ReferentialConstraint constraint = getSelectedConstraint();
            if (constraint == null)
            {
                return false;
            }
            
            // Editing starts only when the item being clicked was already
            // the selected item on the previous call; otherwise the current
            // item is remembered and editing is refused.
            TreeItem currentSelectedTableItem = null;
            TreeItem[] selectedTableItems = treeViewer.getTree().getSelection();
            if (selectedTableItems != null && selectedTableItems.length > 0)
            {
                currentSelectedTableItem = selectedTableItems[0];
            }
            if (previousSelectedItem != null && currentSelectedTableItem == previousSelectedItem)
            {
                previousSelectedItem = null; // reset the previous selected
                // item
                return true;
            }
            previousSelectedItem = currentSelectedTableItem;
            return false;
        }

        /**
         * @generated NOT
         */
        protected CellEditor getCellEditor(Object element)
        {
            return textEditor;
        }

        /**
         * @generated NOT
         */
        protected Object getValue(Object element)
        {
        	String value = null;

        	if (element != null && element instanceof ReferentialConstraint) {
        		ReferentialConstraint constraint = (ReferentialConstraint) element;
        		if (column == COLUMN_PROPERTY) {
        			value = constraint.getProperty();

        		} else if (column == COLUMN_REFERENCED_PROPERTY) {
        			value = constraint.getReferencedProperty();
        		}
        	}

            if (value == null)
            {
            	value = "";  //$NON-NLS-1$
            }

            return value;

        }

        /**
         * @generated NOT
         */
        protected void setValue(Object element, Object value)
        {
            String name = null;
            if (value instanceof String)
            {
                name = (String) value;
            }
            else
            {
                name = value.toString();
            }
            if (name == null || name.isEmpty())
            {
                return;
            }

        	if (element != null && element instanceof ReferentialConstraint) {
        		if (column == COLUMN_PROPERTY) {
        			ODataUtil.INSTANCE.setReferentialConstraintPropertyValue((ReferentialConstraint) element, name);
        		} else if (column == COLUMN_REFERENCED_PROPERTY) {
        			ODataUtil.INSTANCE.setReferentialConstraintReferencedPropertyValue((ReferentialConstraint) element, name);
        		}
        	}

            refreshVisual();
            treeViewer.setSelection(new StructuredSelection(element), true);
            return;
}
    }
}
