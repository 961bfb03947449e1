/*
 * Shows the property list of an OData entity type in a tabbed property section, with editors for a
 * selected property's name, type, collection wrapping, nullability and type-specific fields.
 * select admits inputs that are non-empty lists starting with a Property. resollveInput turns
 * either such a list or an EntityTypeRef into the owning EntityType, and setInput hands that
 * entity type, the transactional editing domain and the external flag to the properties composite.
 * Widget listeners write edits through ODataUtil onto getSelectedProperty, while doRefresh pushes
 * model values back into the widgets with isRefreshing set so those listeners ignore the
 * programmatic updates. When the definition is external, found through the reference's port type,
 * disableFields turns every editor off.
 */
package com.tibco.bw.binding.odata.design.section;

import com.tibco.bw.binding.odata.EntityTypeRef;
import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.design.Messages;
import com.tibco.bw.binding.odata.design.util.ODataBindingHelper;
import com.tibco.bw.binding.odata.design.util.ODataUtil;
import com.tibco.bw.binding.odata.design.wizard.EntityTypePropertiesComposite;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.ConfirmableTextField;
import com.tibco.bw.design.field.IConfirmableTextFieldChangeListener;
import com.tibco.bw.odata.model.CollectionEntityType;
import com.tibco.bw.odata.model.CollectionType;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.Property;
import com.tibco.bw.odata.model.Type;
import com.tibco.bw.odata.model.resource.PrimitiveTypes;
import com.tibco.xpd.ui.properties.AbstractTransactionalSection;
import com.tibco.xpd.ui.properties.XpdFormToolkit;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IFilter;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.wsdl.PortType;

/**
 * The OData entity type properties section base. It shows a composite with
 * the property list of an entity type. The class implements {@link IFilter}
 * that allows instances of {@link Property} to display the section.
 *
 */
public class ODataEntityTypePropertiesSection extends AbstractTransactionalSection implements IFilter, IPropertyChangeListener {

    /**
     * The entity type reference which is container of this section.
     */
    protected EntityTypeRef                 entityTypeRef;

    /**
     * A component which contains the properties list table and page book and
     * entity type panel.
     */
    protected EntityTypePropertiesComposite propertiesComposite;

    /**
     * The name text field.
     */
    protected ConfirmableTextField          propertyNameTxt;

    /**
     * The type combo viewer.
     */
    protected ComboViewer                   typeComboViewer;

    /**
     * The collection check button.
     */
    protected Button                        collectionBtn;

    /**
     * The nullable check button.
     */
    protected Button                        nullableBtn;

    /**
     * The max length type Txt field.
     */
    protected ConfirmableTextField          maxLengthTxt;

    /**
     * The precision type Txt field.
     */
    protected ConfirmableTextField          precisionTxt;
    
    /**
     * The scale type Txt field.
     */
    protected ConfirmableTextField          scaleTxt;    

    /**
     * The unicode check button.
     */
    protected Button                        unicodeBtn;    

    /**
     * The SRID field.
     */
    protected ConfirmableTextField          sridTxt;
    
    /**
     * The default value field.
     */
    protected ConfirmableTextField          defaultValueTxt;

    /** 
     * A mark that indicates the section is refreshing. 
     */
    protected boolean                       isRefreshing = false;

        
    /**
     * The data types valid for precision. 
     */
    protected List<String>                  precisionTypes;
    
    /**
     * The data types valid for SRID numbers. 
     */
    protected List<String>                  sridTypes;
    
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.IFilter#select(java.lang.Object)
     */
    @Override
    public boolean select(Object element) {
        // The filters operate on an input that IS an EList
        if (element instanceof EList<?>) {
            // EList extends List, so this cast always succeeds once the instanceof test has
            // passed; from here on only the list's first element decides the result.
            List<?> list = (List<?>) element;
            // Make sure its first element is of type Property.
            if (!list.isEmpty()) {
                // Only the first element is inspected, so a list that starts with a Property
                // passes even if later elements are other objects; an empty list skips this and
                // falls through to false.
                Object o = list.get(0);
                if (o instanceof Property) {
                    return true;
                }
            }
        }
        // Null, non-list input, an empty list or a list whose head is not a Property all hide the
        // section.
        return false;
    }

    /**
     * Creates section Master - Detail composite.
     * 
     * @param parent
     * @param toolkit
     * @return
     */
    @Override
    protected Control doCreateControls(Composite parent, XpdFormToolkit toolkit) {
        // A one-column grid stacks the properties composite as the single child of the returned
        // root.
        Composite root =toolkit.createComposite(parent);
        root.setLayout(new GridLayout(1, false));
        // GridData is only understood by a GridLayout parent, so fill-both layout data is attached
        // only in that case and other parent layouts get no layout data.
        if (parent.getLayout() instanceof GridLayout) {
            root.setLayoutData(new GridData(GridData.FILL_BOTH));
        }
              
        // The composite's widgets are not built by its constructor; the explicit doCreateControls
        // call that follows creates them before setInput later calls init on it.
        this.propertiesComposite = new EntityTypePropertiesComposite(root, SWT.NONE);
        this.propertiesComposite.doCreateControls();
        
        // Both calls run before any input is set; their null checks on each field allow for
        // editors that createPropertiesConfigPanel has not created.
        doLayout();        
        disableFields();
            
        return root;
    }
  
    /**
     * Create properties configuration panel. 
     * 
     * @param parent
     * @param toolkit
     */
    protected void createPropertiesConfigPanel(Composite parent, XpdFormToolkit toolkit) {

        // A bordered two-column grid: each row is a label in the first column and its editor in
        // the second, in the order name, type, collection, nullable, max length, precision, scale,
        // unicode, SRID, default value.
        Composite panelComposite = toolkit.createComposite(parent, SWT.BORDER);
        GridLayout gl = new GridLayout(2, false);
        panelComposite.setLayout(gl);
        panelComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        toolkit.createLabel(panelComposite, Messages.ODataServiceNavigationPropertiesSection_name_label, SWT.NONE);
        // The name is applied only on confirmation; cancelling re-reads the model through refresh
        // so the field shows the stored name again.
        this.propertyNameTxt = BWFieldFactory.getInstance().createConfirmableTextField(panelComposite);
        this.propertyNameTxt.addChangeListener(new IConfirmableTextFieldChangeListener() {

            @Override
            public void changeStarted() {
                if (isRefreshing)
                    return;
            }

            @Override
            public void changeConfirmed() {
                // A null or empty name never reaches the model and only raises a status-line
                // error; a non-empty name still has to pass the uniqueness check in
                // setPropertyName.
                String newName = propertyNameTxt.getText();
                if (newName != null && !newName.isEmpty()) {
                    setPropertyName(newName);
                }
                else {
                    setStatusLineError(Messages.ODataServiceNavigationPropertiesSection_validation_emptyName);
                }
                // Runs after both success and rejection, so the field always ends showing the
                // model's name; for example confirming an empty field puts the previous name back
                // next to the error.
                refresh();
            }

            @Override
            public void changeCancelled() {
                if (isRefreshing)
                    return;
                refresh();

            }
        });
  
        toolkit.createLabel(panelComposite, Messages.ODataServiceNavigationPropertiesSection_type_label, SWT.NONE);
        // The combo is read-only, so only entries supplied by the content provider can be chosen;
        // the label provider gives collection types a formatted label and other types their name.
        CCombo typeCombo = new CCombo(panelComposite, SWT.BORDER | SWT.READ_ONLY);
        this.typeComboViewer = new ComboViewer(typeCombo);
        this.typeComboViewer.setContentProvider(new ODataTypeContentProvider());
        this.typeComboViewer.setLabelProvider(new ODataTypeLabelProvider());
        this.typeComboViewer.addSelectionChangedListener(new ISelectionChangedListener() {

            public void selectionChanged(SelectionChangedEvent event) {
                // The isRefreshing guard stops selection changes that come from refreshing the
                // widget from being written back into the model as a type change.
                if (isRefreshing)
                    return;
                ISelection selection = typeComboViewer.getSelection();
                if (selection instanceof IStructuredSelection) {
                    // The first selected element may be a PrimitiveTypes entry or a Type;
                    // setPropertyType unwraps the former and ignores a null selection, and refresh
                    // then re-reads the model.
                    Object object = ((IStructuredSelection) selection).getFirstElement();
                    setPropertyType(object);
                }
                refresh();
            }
        });
        
        toolkit.createLabel(panelComposite, "Collection:");
        this.collectionBtn = new Button(panelComposite, SWT.CHECK);
        this.collectionBtn.addSelectionListener(new SelectionListener(){

            public void widgetDefaultSelected(SelectionEvent e) {
                
            }

            public void widgetSelected(SelectionEvent e) {
                if(isRefreshing)
                    return;
                
                // The type comes from the combo's current selection rather than from the property;
                // if nothing is selected, or the selection is neither a PrimitiveTypes entry nor a
                // Type, it stays null.
                Type type = null;
                ISelection selection = typeComboViewer.getSelection() ;
                if (selection instanceof IStructuredSelection) {
                    Object object = ((IStructuredSelection) selection).getFirstElement();
                    if (object instanceof PrimitiveTypes) {
                        type = ((PrimitiveTypes)object).getType() ;
                    }
                    else if (object instanceof Type) {
                        type = (Type) object;
                    }
                }
         
                boolean isSelected = collectionBtn.getSelection() ;
                // Checking the box wraps the current type in a new collection type. Unchecking
                // unwraps a collection type to its element type and sets that type. Unlike
                // the type combo, neither branch calls refresh here.
                if (isSelected) {
                    setCollectionType(type) ;
                } else {
                    
                    // The collection button was unselected.
                    if (type instanceof CollectionEntityType) {
                        // Both collection kinds are reduced to their element type, for example a
                        // collection over String becomes String; a type that is not a collection
                        // is set again unchanged, and a null type makes setPropertyType return
                        // early.
                        type = ((CollectionEntityType)type).getType() ;
                    } else if (type instanceof CollectionType) {
                        type = ((CollectionType)type).getType() ;
                    }
                    setPropertyType(type) ;
                }                
            }            
        });
        
        toolkit.createLabel(panelComposite, Messages.ODataServiceNavigationPropertiesSection_nullable_label, SWT.NONE);
        this.nullableBtn = new Button(panelComposite, SWT.CHECK);
        this.nullableBtn.addSelectionListener(new SelectionListener(){
            
            public void widgetDefaultSelected(SelectionEvent e) {
                
            }
            
            public void widgetSelected(SelectionEvent e) {
                if(isRefreshing)
                    return;
                // Nullability is written on every click with no confirmation step and no refresh
                // afterwards.
                setNullable(nullableBtn.getSelection());
            }
            
        });
        
        toolkit.createLabel(panelComposite, "Max Length:", SWT.NONE);
        this.maxLengthTxt = BWFieldFactory.getInstance().createConfirmableTextField(panelComposite);
        this.maxLengthTxt.addChangeListener(new IConfirmableTextFieldChangeListener() {

            @Override
            public void changeStarted() {
                if (isRefreshing)
                    return;
            }

            @Override
            public void changeConfirmed() {
                // The raw text, including an empty string, is handed to setMaxLength without
                // parsing or validation, and no refresh follows the confirmation.
                String maxLength = maxLengthTxt.getText();
                setMaxLength(maxLength);
            }

            @Override
            public void changeCancelled() {
                if (isRefreshing)
                    return;
                refresh();

            }
        });
       
        toolkit.createLabel(panelComposite, "Precision:", SWT.NONE);
        this.precisionTxt = BWFieldFactory.getInstance().createConfirmableTextField(panelComposite);
        this.precisionTxt.addChangeListener(new IConfirmableTextFieldChangeListener() {

            @Override
            public void changeStarted() {
                if (isRefreshing)
                    return;
            }

            @Override
            public void changeConfirmed() {
                // The raw precision text goes to setPrecision unparsed; whether the field can be
                // edited at all is decided by disableFields from the type name.
                String precision = precisionTxt.getText();
                setPrecision(precision);
            }

            @Override
            public void changeCancelled() {
                if (isRefreshing)
                    return;
                refresh();

            }
        });
        
        toolkit.createLabel(panelComposite, "Scale:", SWT.NONE);
        this.scaleTxt = BWFieldFactory.getInstance().createConfirmableTextField(panelComposite);
        this.scaleTxt.addChangeListener(new IConfirmableTextFieldChangeListener() {

            @Override
            public void changeStarted() {
                if (isRefreshing)
                    return;
            }

            @Override
            public void changeConfirmed() {
                // The raw scale text goes to setScale unparsed; disableFields enables this field
                // only for the Decimal type outside external mode.
                String scale = scaleTxt.getText();
                setScale(scale);
            }

            @Override
            public void changeCancelled() {
                if (isRefreshing)
                    return;
                refresh();

            }
        });
        
        toolkit.createLabel(panelComposite, "Unicode:", SWT.NONE);
        this.unicodeBtn = new Button(panelComposite, SWT.CHECK);
        this.unicodeBtn.addSelectionListener(new SelectionListener(){
            
            public void widgetDefaultSelected(SelectionEvent e) {
                
            }
            
            public void widgetSelected(SelectionEvent e) {
                if(isRefreshing)
                    return;
                // Like nullable, the unicode flag is written immediately on each click;
                // disableFields enables the box only for the String type.
                setUnicode(unicodeBtn.getSelection());
            }
            
        });
        
        toolkit.createLabel(panelComposite, "SRID:", SWT.NONE);
        this.sridTxt = BWFieldFactory.getInstance().createConfirmableTextField(panelComposite);
        this.sridTxt.addChangeListener(new IConfirmableTextFieldChangeListener() {

            @Override
            public void changeStarted() {
                if (isRefreshing)
                    return;
            }

            @Override
            public void changeConfirmed() {
                // The raw SRID text goes to setSRID unparsed; the field is enabled only for the
                // geography and geometry names listed in getValidSRIDTypes.
                String srid = sridTxt.getText();
                setSRID(srid);
            }

            @Override
            public void changeCancelled() {
                if (isRefreshing)
                    return;
                refresh();

            }
        });
        
        toolkit.createLabel(panelComposite, "Default Value:", SWT.NONE);
        this.defaultValueTxt = BWFieldFactory.getInstance().createConfirmableTextField(panelComposite);
        this.defaultValueTxt.addChangeListener(new IConfirmableTextFieldChangeListener() {

            @Override
            public void changeStarted() {
                if (isRefreshing)
                    return;
            }

            @Override
            public void changeConfirmed() {
                // The default value text, possibly empty, is passed to setDefaultValue as typed,
                // with no refresh after confirming.
                String defaultValue = defaultValueTxt.getText();
                setDefaultValue(defaultValue);
            }

            @Override
            public void changeCancelled() {
                if (isRefreshing)
                    return;
                refresh();

            }
        });
    }
    
    /**
     * This section provides no command.
     * 
     * @param object
     * @return Always null.
     */
    protected Command doGetCommand(Object object) {
        return null;
    }

    /**
     * Binds the GUI elements with the model.
     * 
     */
    @Override
    protected void doRefresh() {
        // The flag is raised before any widget is touched so listeners fired by setText or
        // selection updates return early; it is cleared only after layout and enablement are
        // re-applied.
        isRefreshing = true;
        
        Property property = getSelectedProperty();
        // Only the name field is loaded from the model here, and only when a property is selected
        // and the panel's name field exists.
        if (property != null && propertyNameTxt != null) {
            String propetyName = property.getName();
            this.propertyNameTxt.setText(propetyName);
        }
        
        // Layout and enablement are recomputed on every refresh, so after a type change the
        // type-specific fields follow the new type name.
        doLayout();
        disableFields();
        
        isRefreshing = false;
    }
    
    /**
     * Handle layout. 
     */
    protected void doLayout() {
                
        if (this.propertyNameTxt != null) {
            // Each editor gets its own new GridData filling horizontally, so the second grid
            // column stretches while the labels keep their natural width.
            GridData gd = new GridData(GridData.FILL_HORIZONTAL);
            this.propertyNameTxt.setLayoutData(gd);
        }
        
        if (this.typeComboViewer != null) {
            GridData gd = new GridData(GridData.FILL_HORIZONTAL);
            this.typeComboViewer.getCCombo().setLayoutData(gd);
        }
 
        
        if (this.maxLengthTxt != null) {
            GridData gd = new GridData(GridData.FILL_HORIZONTAL);
            this.maxLengthTxt.setLayoutData(gd);
        }
        
        if (this.precisionTxt != null) {
            GridData gd = new GridData(GridData.FILL_HORIZONTAL);
            this.precisionTxt.setLayoutData(gd);
        }
        
        if (this.scaleTxt != null) {
            GridData gd = new GridData(GridData.FILL_HORIZONTAL);
            this.scaleTxt.setLayoutData(gd);
        }
        
        if (this.sridTxt != null) {
            GridData gd = new GridData(GridData.FILL_HORIZONTAL);
            this.sridTxt.setLayoutData(gd);
        }

        if (this.defaultValueTxt != null) {
            GridData gd = new GridData(GridData.FILL_HORIZONTAL);
            this.defaultValueTxt.setLayoutData(gd);
        }
    }
    
    /**
     * Disable fields in external mode, and those not valid for the selected
     * property's type.
     */
    protected void disableFields() {
        // In external mode every editor that exists is disabled; outside it this block leaves
        // these fields as they are, and only the four type-specific fields below are recomputed.
        if (isExternal()) {
            if (this.propertyNameTxt != null) {
                this.propertyNameTxt.setEnabled(false);
            }
            
            if (this.typeComboViewer != null) {
                this.typeComboViewer.getCCombo().setEnabled(false);
            }
            
            if (this.collectionBtn != null) {
                this.collectionBtn.setEnabled(false);
            }
            
            if (this.nullableBtn != null) {
                this.nullableBtn.setEnabled(false);
            }
            
            if (this.maxLengthTxt != null) {
                this.maxLengthTxt.setEnabled(false);
            }
            
            if (this.precisionTxt != null) {
                this.precisionTxt.setEnabled(false);
            }
            
            if (this.scaleTxt != null) {
                this.scaleTxt.setEnabled(false);
            }
            
            if (this.unicodeBtn != null) {
                this.unicodeBtn.setEnabled(false);
            }
            
            if (this.sridTxt != null) {
                this.sridTxt.setEnabled(false);
            }
            
            if (this.defaultValueTxt != null) {
                this.defaultValueTxt.setEnabled(false);
            }
        }
        
        Property property = getSelectedProperty(); 
        if (property != null) {
            // The rules below test only this name; for example a type named Decimal enables
            // precision and scale, String enables unicode only, and GeometryPoint enables SRID
            // only.
            Type type = property.getType();
            String typeName = type.getName();
            
            // Each type-specific field is enabled only outside external mode and when its rule
            // holds. Each rule compares the exact, case-sensitive result of
            // Type.getName(): precision needs one of the four names in getValidPrecisionTypes,
            // scale needs "Decimal", unicode needs "String", and SRID needs a geography or
            // geometry name.
            boolean editable = !isExternal();
            // Precision is on for DateTimeOffset, Decimal, Duration and TimeOfDay when not
            // external; any other name, including a different letter case, disables it.
            this.precisionTxt.setEnabled(editable && getValidPrecisionTypes().contains(typeName));
            
            this.scaleTxt.setEnabled(editable && typeName.equals("Decimal"));
            
            this.unicodeBtn.setEnabled(editable && typeName.equals("String"));
            
            this.sridTxt.setEnabled(editable && getValidSRIDTypes().contains(typeName));
        }
    }
    
    /**
     * Get the list of data types for which precision is allowed. 
     * @return The list of precision types. 
     */
    protected List<String> getValidPrecisionTypes() {
        // The list is built on first use and cached in the field, so every later call returns the
        // same instance and any change a caller makes to it affects later enablement checks.
        if (this.precisionTypes == null) {
            this.precisionTypes = new ArrayList<String>();
            this.precisionTypes.add("DateTimeOffset");
            this.precisionTypes.add("Decimal");
            this.precisionTypes.add("Duration");
            this.precisionTypes.add("TimeOfDay");
        }
        return this.precisionTypes;
    }
    
    /**
     * Get the list of data types for which SRID is allowed. 
     * @return The list of SRID types. 
     */
    protected List<String> getValidSRIDTypes() {
        // Built lazily and cached like the precision list; it holds sixteen names, the eight
        // Geography names followed by the eight matching Geometry names.
        if (this.sridTypes == null) {
            this.sridTypes = new ArrayList<String>();
            this.sridTypes.add("Geography");
            this.sridTypes.add("GeographyPoint");
            this.sridTypes.add("GeographyLineString");
            this.sridTypes.add("GeographyPolygon");
            this.sridTypes.add("GeographyMultiPoint");
            this.sridTypes.add("GeographyMultiLineString");
            this.sridTypes.add("GeographyMultiPolygon");
            this.sridTypes.add("GeographyCollection");
            this.sridTypes.add("Geometry");
            this.sridTypes.add("GeometryPoint");
            this.sridTypes.add("GeometryLineString");
            this.sridTypes.add("GeometryPolygon");
            this.sridTypes.add("GeometryMultiPoint");
            this.sridTypes.add("GeometryMultiLineString");
            this.sridTypes.add("GeometryMultiPolygon");
            this.sridTypes.add("GeometryCollection");
        }
        return this.sridTypes;
    }
    
    /*
     * (non-Javadoc)
     * org.eclipse.ui.views.properties.tabbed.AbstractTabbedPropertySection#setInput
     * (org.eclipse.ui.IWorkbenchPart,
     * org.eclipse.jface.viewers.ISelection)
     */
    @Override
    public void setInput(IWorkbenchPart part, ISelection selection) {
        // The composite is initialised only after super.setInput and only once controls exist;
        // getEditingDomain's result is cast, so it must be a TransactionalEditingDomain.
        super.setInput(part, selection);

        if (propertiesComposite != null) {
            propertiesComposite.init(getInput(), (TransactionalEditingDomain) getEditingDomain(),
                    isExternal());
        }

    }

    /**
     * Resolves the entity type from a property list or an entity type reference.
     */
    @Override
    protected EObject resollveInput(Object object) {
        // For a property list the entity type is the container of the first Property; if that
        // container is not an EntityType, or the list is empty or starts with something else, null
        // is returned.
        if (object instanceof List<?>) {
            List<?> list = (List<?>) object;
            if (!list.isEmpty()) {
                Object o = list.get(0);
                if (o instanceof Property) {
                    Property p = (Property) o;
                    EObject eo = p.eContainer();
                    if (eo instanceof EntityType) {
                        return eo;
                    }
                }
            }
        } else if (object instanceof EntityTypeRef) {
            // Storing the reference is a side effect that isExternal and getEntityTypeRef depend
            // on; the entity type itself is looked up through the helper from the binding that
            // contains the reference.
            entityTypeRef = (EntityTypeRef) object;
            EObject container = entityTypeRef.eContainer();
            if (container instanceof ODataBinding) {
                ODataBinding binding = (ODataBinding) container;
                EntityType entityType = ODataBindingHelper.INSTANCE.getEntityTypeFromBinding(binding);
                return entityType;
            }
        }

        // Any other input, or a reference whose container is not an ODataBinding, resolves to
        // null.
        return null;
    }
    
   
    /**
     * Get the entity type reference.
     * 
     * @return The entity type reference.
     */
    protected EntityTypeRef getEntityTypeRef() {
        return this.entityTypeRef;
    }
    
    /**
     * Gets the entity type.
     * 
     * @return The entity type.
     */
    protected EntityType getEntityType() {
        // The cast depends on resollveInput, which returns only an EntityType or null.
        return (EntityType) getInput();
    }
    
    /**
     * Gets the selected property; this base section has none.
     * 
     * @return Always null.
     */
    protected Property getSelectedProperty() {
        // Every setter below and the type-specific part of disableFields act on this value.
        return null;
    }
    
    /**
     * Is external, ie, referenced, in the definition.
     * 
     * @return true if external.
     */
    protected boolean isExternal() {
        // The result is false unless a reference has been stored and its port type resolves; for
        // list input with no stored reference the fields therefore stay editable.
        boolean isExternal = false;
        EntityTypeRef object = getEntityTypeRef();
        if (object != null) {
            PortType portType = ODataBindingHelper.INSTANCE.getPortType(object);
            if (portType != null) {
                isExternal = ODataUtil.INSTANCE.isODataDefinitionExternal(portType);
            }
        }
        return isExternal;
    }    
  
    /**
     * Set up an error on the status line.
     * @param message The error message.
     */
    protected void setStatusLineError(String message) {
        // The error icon comes from the workbench's shared images, the message is shown on the
        // status line, and a beep follows.
        Image image = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK);
        BWProcessHelper.INSTANCE.setStatusLineMessage(image, message);
        BWProcessHelper.INSTANCE.beep();
    }
    
    /**
     * Clean the status line. 
     */
    protected void cleanStatusLine() {
        // A null image with an empty message clears whatever error setStatusLineError last
        // displayed.
        BWProcessHelper.INSTANCE.setStatusLineMessage(null, "");           
    }

    /**
     * Set the property name. 
     * 
     * @param name The new name.
     */
    protected void setPropertyName(String name) {
        // Uniqueness is checked against the entity type from getInput; success writes the name and
        // clears any earlier error, failure leaves the model unchanged.
        if (ODataUtil.INSTANCE.isPropertyNameUnique(getEntityType(), name)) {
            ODataUtil.INSTANCE.setPropertyName(getSelectedProperty(), name) ;            
            cleanStatusLine();
        }
        else {
            // The rejected name is formatted into the message so the status line shows which name
            // already exists.
            setStatusLineError(MessageFormat.format(Messages.ODataServiceNavigationPropertiesSection_validation_nameExists, name));
        }
    }
    
    /**
     * Set the property type.
     * 
     * @param value The newly selected type.
     */
    protected void setPropertyType(Object value) {
        // A null selection leaves the property untouched.
        if (value == null) {
            return;
        }
        
        // A Type is used as is and a PrimitiveTypes entry is unwrapped through getType; any other
        // object leaves type null, which is then passed to ODataUtil as the property's type.
        Type type = null;
        if (!(value instanceof Type)){
            if (value instanceof PrimitiveTypes) {
                type = ((PrimitiveTypes)value).getType() ;
            }
        }
        else {
            type = (Type) value;
        }
        Property property = getSelectedProperty();
        if (property != null) {
            ODataUtil.INSTANCE.setPropertyType(property, type);            
        }
    }
    
    /**
     * Set the collection type.
     * @param type The oData type. 
     */
    protected void setCollectionType(Type type) {
        // Each call builds a new collection wrapper around the given element type and sets it as
        // the property's type.
        CollectionType collectionType = ODataUtil.INSTANCE.createCollectionPropertyType(type) ;
        ODataUtil.INSTANCE.setPropertyType(getSelectedProperty(), collectionType) ;        
    }
    
    /**
     * Set the property nullable.
     * 
     * @param nullable true if the property is nullable.
     */
    protected void setNullable(boolean nullable) {
        // Written directly with no status-line update and no refresh.
        ODataUtil.INSTANCE.setPropertyNullable(getSelectedProperty(), nullable) ;
    }
    
    /**
     * Set the max length. 
     * @param value The max length value.
     */
    protected void setMaxLength(String value) {
        
    }
    
    /**
     * Set the precision. 
     * @param value The precision value.
     */
    protected void setPrecision(String value) {
        
    }
    
    /**
     * Set the scale. 
     * @param value The scale value.
     */
    protected void setScale(String value) {
        
    }
    
    /**
     * Set the unicode. 
     * @param value true if the value is unicode.
     */
    protected void setUnicode(boolean value) {
        
    }
    
    /**
     * Set the srid. 
     * @param value The SRID value.
     */
    protected void setSRID(String value) {
        
    }
    
    /**
     * Set the default value. 
     * @param value The default value.
     */
    protected void setDefaultValue(String value) {
        
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
     */
    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // Any property change event triggers a full refresh, whatever property the event names.
        refresh();
    }

    /**
     * Content provider for odata type combo viewer.
     */
    protected class ODataTypeContentProvider implements IStructuredContentProvider {

        public void dispose() {

        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

        }

        /**
         * A List is copied into a new array, an array is returned as the same instance, and null
         * or any other input yields null.
         */
        public Object[] getElements(Object inputElement) {
            if (inputElement != null) {
                if (inputElement instanceof List) {
                    @SuppressWarnings({"rawtypes" })
                    List list = (List)inputElement;
                    return list.toArray();
                }
                else if (inputElement instanceof Object[]) {
                    return (Object[])inputElement;
                }                
            }
            
            return null;
        }

    }

    /**
     * Label provider for odata type combo viewer. 
     */
    protected class ODataTypeLabelProvider extends LabelProvider implements IBaseLabelProvider {

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.LabelProvider#getImage(java.lang.Object)
         */
        public Image getImage(Object element) {
            return null;
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
         */
        public String getText(Object element) {
            String text = null;
            // Collection types are tested first so they get the formatted collection label built
            // from their element type's name instead of a plain name.
            if (element instanceof CollectionType) {
                Type type = ((CollectionType)element).getType();
                text = MessageFormat.format(Messages.ODataServicePropertiesPage_collectionProperty_label,
                        type.getName());
            } else if (element instanceof Type) {
                text = ((Type)element).getName();
            }
            else {
                // Entries that are not types, such as PrimitiveTypes values, are labelled by their
                // toString result.
                text =  element.toString();
            }
            
            return text;
        }
    }
}
