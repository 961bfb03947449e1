package com.tibco.bw.binding.odata.design.section;

import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.ParameterMapping;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.odata.design.util.ODataConstants;
import com.tibco.bw.binding.odata.design.util.ODataParametersHelper;
import com.tibco.bw.binding.odata.design.util.ODataServiceHelper;
import com.tibco.zion.common.component.xsdtree.impl.SimpleXsdConstant;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxViewerCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Combo cell editor for a form parameter's type column. Subclasses store the chosen type in
 * setValue, and the choices depend on whether the owning operation sends multipart form data.
 */
public abstract class FormParameterTypeEditingSupport extends EditingSupport {
    
    /** Primitive types literals */
    public static final String PRIMITIVE_STRING_LITERAL = "string"; //$NON-NLS-1$
    public static final String PRIMITIVE_BINARY_LITERAL = "binary"; //$NON-NLS-1$
    public static final String PRIMITIVE_TEXT_LITERAL = "text"; //$NON-NLS-1$
    public static final String PRIMITIVE_FILE_NAME_LITERAL = "filename"; //$NON-NLS-1$
    public static final String PRIMITIVE_BOOLEAN_LITERAL = "boolean"; //$NON-NLS-1$
    public static final String PRIMITIVE_INTEGER_LITERAL = "integer"; //$NON-NLS-1$
    public static final String PRIMITIVE_FLOAT_LITERAL = "float"; //$NON-NLS-1$
    public static final String PRIMITIVE_DOUBLE_LITERAL = "double"; //$NON-NLS-1$
    /**
     * Several literals are XSD built-in type names, such as "base64Binary" and "dateTime".
     * getValue matches them exactly against the element's type name, so changing their spelling or
     * case breaks that lookup.
     */
    public static final String BYTE_LITERAL = "base64Binary"; //$NON-NLS-1$
    public static final String DATE_LITERAL = "date"; //$NON-NLS-1$
    public static final String DATE_TIME_LITERAL = "dateTime"; //$NON-NLS-1$
    public static final String LONG_LITERAL = "long"; //$NON-NLS-1$
    public static final String PASSWORD_LITERAL = "password"; //$NON-NLS-1$
    public static final String BINARY_DATA_TYPE_LITERAL = "binary_data_type"; //$NON-NLS-1$
    
    /** Primitive types labels */
    public static final String PRIMITIVE_STRING_LABEL = "String"; //$NON-NLS-1$
    public static final String PRIMITIVE_BINARY_LABEL = "File/Binary"; //$NON-NLS-1$
    public static final String PRIMITIVE_TEXT_LABEL = "File/Text"; //$NON-NLS-1$
    public static final String PRIMITIVE_FILE_NAME_LABEL = "Filename"; //$NON-NLS-1$
    public static final String PRIMITIVE_BOOLEAN_LABEL = "Boolean"; //$NON-NLS-1$
    public static final String PRIMITIVE_INTEGER_LABEL = "Integer"; //$NON-NLS-1$
    public static final String PRIMITIVE_FLOAT_LABEL = "Float"; //$NON-NLS-1$
    public static final String PRIMITIVE_DOUBLE_LABEL = "Double"; //$NON-NLS-1$
    public static final String BYTE_LABEL = "Byte"; //$NON-NLS-1$
    public static final String DATE_LABEL = "Date"; //$NON-NLS-1$
    public static final String DATE_TIME_LABEL = "Date Time"; //$NON-NLS-1$
    public static final String LONG_LABEL = "Long"; //$NON-NLS-1$
    public static final String PASSWORD_LABEL = "Password"; //$NON-NLS-1$
    public static final String BINARY_DATA_TYPE_LABEL = "Binary"; //$NON-NLS-1$
    
    protected TableViewer viewer;
    /** The cell editor for the parameter's type column */
    protected ComboBoxViewerCellEditor cellEditor;
    
    /**
     * Parameter types offered for general XSD editing, based on the
     * {@link SimpleXsdConstant.Type} concept.
     */
    public static enum CommonDataType implements SimpleXsdConstant.Type
    {
        /**
         * Constant order is the order shown in the combo. Literals and labels must each be unique,
         * because the lookups return the first match.
         */
        STRING                      (PRIMITIVE_STRING_LITERAL,          PRIMITIVE_STRING_LABEL),
        INTEGER                     (PRIMITIVE_INTEGER_LITERAL,         PRIMITIVE_INTEGER_LABEL),
        LONG                        (LONG_LITERAL,                   LONG_LABEL),
        FLOAT                       (PRIMITIVE_FLOAT_LITERAL,           PRIMITIVE_FLOAT_LABEL),
        DOUBLE                      (PRIMITIVE_DOUBLE_LITERAL,          PRIMITIVE_DOUBLE_LABEL),
        BOOLEAN                     (PRIMITIVE_BOOLEAN_LITERAL,         PRIMITIVE_BOOLEAN_LABEL),
        BYTE                        (BYTE_LITERAL,                      BYTE_LABEL),
        BINARY_DATA_TYPE            (BINARY_DATA_TYPE_LITERAL,          BINARY_DATA_TYPE_LABEL),
        DATE                        (DATE_LITERAL,                      DATE_LABEL),
        DATE_TIME                   (DATE_TIME_LITERAL,                 DATE_TIME_LABEL),
        PASSWORD                    (PASSWORD_LITERAL,                  PASSWORD_LABEL);
        
        protected String literal;
        protected String label;
        
        /**
         * Constructor
         *
         * @param literal    string literal value of the enum 
         * @param label      string label of the enum
         */
        CommonDataType(final String literal, final String label) {
            this.literal = literal;
            this.label = label;
        }
        
        /**
         * Return the string literal value of the enum 
         *
         * @return string literal value of the enum
         */
        @Override
        public String getLiteral() {
            return this.literal;
        }

        /**
         * Return the string label of the enum 
         *
         * @return string label of the enum
         */
        @Override
        public String getLabel() {
            return this.label;
        }
        
        /**
         * Does this enum contain the specified type literal?
         * 
         * @param typeLiteral The type literal to check.
         * @return true if this enum contains the type literal, false otherwise.
         */
        public static boolean containsLiteral(final String typeLiteral) {
            // Both enums delegate to the shared static helpers below and pass their own values().
            return containsTypeLiteral(typeLiteral, values());
        }
        
        /**
         * Does this enum contain the specified type label?
         * 
         * @param typeLabel The type label to check.
         * @return true if this enum contains the type label, false otherwise.
         */
        public static boolean containsLabel(final String typeLabel) {
            return containsTypeLabel(typeLabel, values());
        }
        
        /**
         * Get the literal matching the specified type label.
         * 
         * @param typeLabel The type label to match.
         * @return The literal matching the specified type label, or null if no literal matches the type label.
         */
        public static String getLiteral(final String typeLabel) {
            return getTypeLiteral(typeLabel, values());
        }
        
        /**
         * Get the label matching the specified type literal.
         * 
         * @param typeLiteral The type literal to match.
         * @return The label matching the specified type literal, or null if no label matches the type literal.
         */
        public static String getLabel(final String typeLiteral) {
            return getTypeLabel(typeLiteral, values());
        }
        
        public static String[] getLiterals() {
            return getTypeLiterals(values());
        }

        public static String[] getLabels() {
            return getTypeLabels(values());
        }

        /**
         * Always false, whatever label is passed.
         */
        public static boolean hasSubTypes(String primitiveTypeLabel) {
            return false;
        }
    }
    
    /**
     * Parameter types offered for multipart form requests, based on the
     * {@link SimpleXsdConstant.Type} concept.
     */
    public static enum MultiPartCommonFormType implements SimpleXsdConstant.Type
    {
        /**
         * Same constants as CommonDataType plus BINARY and TEXT, with BYTE and BINARY_DATA_TYPE in
         * swapped positions.
         */
        STRING                      (PRIMITIVE_STRING_LITERAL,          PRIMITIVE_STRING_LABEL),
        INTEGER                     (PRIMITIVE_INTEGER_LITERAL,         PRIMITIVE_INTEGER_LABEL),
        LONG                        (LONG_LITERAL,                   LONG_LABEL),
        FLOAT                       (PRIMITIVE_FLOAT_LITERAL,           PRIMITIVE_FLOAT_LABEL),
        DOUBLE                      (PRIMITIVE_DOUBLE_LITERAL,          PRIMITIVE_DOUBLE_LABEL),
        BOOLEAN                     (PRIMITIVE_BOOLEAN_LITERAL,         PRIMITIVE_BOOLEAN_LABEL),
        BINARY                      (PRIMITIVE_BINARY_LITERAL,          PRIMITIVE_BINARY_LABEL),
        TEXT                        (PRIMITIVE_TEXT_LITERAL,            PRIMITIVE_TEXT_LABEL),
        BINARY_DATA_TYPE            (BINARY_DATA_TYPE_LITERAL,          BINARY_DATA_TYPE_LABEL),
        BYTE                        (BYTE_LITERAL,                      BYTE_LABEL),
        DATE                        (DATE_LITERAL,                      DATE_LABEL),
        DATE_TIME                   (DATE_TIME_LITERAL,                 DATE_TIME_LABEL),
        PASSWORD                    (PASSWORD_LITERAL,                  PASSWORD_LABEL);
        
        protected String literal;
        protected String label;
        
        MultiPartCommonFormType(final String literal, final String label) {
            this.literal = literal;
            this.label = label;
        }
        
        /**
         * Return the string literal value of the enum 
         *
         * @return string literal value of the enum
         */
        @Override
        public String getLiteral() {
            return this.literal;
        }

        /**
         * Return the string label of the enum 
         *
         * @return string label of the enum
         */
        @Override
        public String getLabel() {
            return this.label;
        }
        
        /**
         * Does this enum contain the specified type literal?
         * 
         * @param typeLiteral The type literal to check.
         * @return true if this enum contains the type literal, false otherwise.
         */
        public static boolean containsLiteral(final String typeLiteral) {
            return containsTypeLiteral(typeLiteral, values());
        }
        
        /**
         * Does this enum contain the specified type label?
         * 
         * @param typeLabel The type label to check.
         * @return true if this enum contains the type label, false otherwise.
         */
        public static boolean containsLabel(final String typeLabel) {
            return containsTypeLabel(typeLabel, values());
        }
        
        /**
         * Get the literal matching the specified type label.
         * 
         * @param typeLabel The type label to match.
         * @return The literal matching the specified type label, or null if no literal matches the type label.
         */
        public static String getLiteral(final String typeLabel) {
            return getTypeLiteral(typeLabel, values());
        }
        
        /**
         * Get the label matching the specified type literal.
         * 
         * @param typeLiteral The type literal to match.
         * @return The label matching the specified type literal, or null if no label matches the type literal.
         */
        public static String getLabel(final String typeLiteral) {
            return getTypeLabel(typeLiteral, values());
        }
        
        public static String[] getLiterals() {
            return getTypeLiterals(values());
        }

        public static String[] getLabels() {
            return getTypeLabels(values());
        }

        public static boolean hasSubTypes(String primitiveTypeLabel) {
            return false;
        }
    }
    
    public FormParameterTypeEditingSupport(final TableViewer viewer) {
        super(viewer);
        // Kept so each new combo can be parented on the viewer's table.
        this.viewer = viewer;
    }
    
    /**
     * Set the type value for the parameter.
     * 
     * @param element
     * @param value
     */
    protected abstract void setValue(final Object element, final Object value);
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected CellEditor getCellEditor(final Object element) {
        
        if (!(element instanceof ParameterMapping)) {
            return null;
        }
        
        final ParameterMapping parameter = (ParameterMapping) element;
        // A new combo editor is built on every call and replaces the stored one.
        if (this.cellEditor != null) {
            this.cellEditor.dispose();
        }
        this.cellEditor = new ComboBoxViewerCellEditor(viewer.getTable());
        this.cellEditor.setContentProvider(getTypeContentProvider());
        this.cellEditor.setLabelProvider(getTypeLabelProvider());
        ((CCombo) (Object) this.cellEditor.getControl()).setEditable(false);
        
        // Types are listed only when the parameter's grandparent is a RestOperation; otherwise the
        // combo gets no input and offers no choices.
        if (parameter.eContainer().eContainer() instanceof RestOperation) {
            RestOperation operation = (RestOperation) parameter.eContainer().eContainer();
            // The null check keeps equals from running on a missing request type. Only multipart
            // form data adds the File/Binary and File/Text choices.
            if(operation.getClientRequestType() != null && operation.getClientRequestType().equals( ODataConstants.MULTIPART_FORM_DATA )){
                cellEditor.setInput(MultiPartCommonFormType.values());
            }else{
                cellEditor.setInput(CommonDataType.values());
            }
        }
        // The listener reads the cellEditor field, not a local, so if a later call has built a new
        // editor, it compares against that newest one.
        this.cellEditor.getViewer().addSelectionChangedListener( new ISelectionChangedListener() {
            
            @Override
            public void selectionChanged( SelectionChangedEvent event ) {
                // setValue runs only when the event's selection differs from the one the combo
                // viewer currently reports.
                if (!FormParameterTypeEditingSupport.this.cellEditor.getViewer().getSelection().equals(event.getSelection())) {
                    if (event.getSelection() instanceof IStructuredSelection) {
                        final Object element = ((IStructuredSelection) event.getSelection()).getFirstElement();
                        if (element instanceof SimpleXsdConstant.Type) {
                            final SimpleXsdConstant.Type type = (SimpleXsdConstant.Type) element;
                            // Subclasses receive the chosen enum constant itself, not its literal
                            // or label, for the parameter this editor was built for.
                            setValue(parameter, type);
                        }
                    }
                }
            }
        });

        return this.cellEditor;
    }

    /**
     * Get the type content provider
     *
     * @return The type content provider
     */
    protected IStructuredContentProvider getTypeContentProvider() {
        return new TypeContentProvider();
    }

    /**
     * Get the type label provider
     *
     * @return The type label provider
     */
    protected IBaseLabelProvider getTypeLabelProvider() {
        return new TypeLabelProvider();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean canEdit(final Object element) {
        
        // Precondition: element is a ParameterMapping with a set container, because the cast and
        // eContainer() are not guarded.
        final ParameterMapping parameter = (ParameterMapping) element;
        
        boolean isEnabled = false;
        
        if ((parameter != null) && (parameter.eContainer().eContainer() instanceof RestOperation)) {
            // The operation's own container is cast to the ODataBinding whose definition decides
            // editability.
            RestOperation operation = (RestOperation) parameter.eContainer().eContainer();
            // Types of an externally defined OData service cannot be edited
            isEnabled = ODataServiceHelper.INSTANCE.isODataDefinitionExternal((ODataBinding) operation.eContainer());
        }
        
        // A parameter that is not under a RestOperation stays editable.
        return !isEnabled;
    }

    @Override
    protected Object getValue(Object element) {
        final XSDElementDeclaration parameterElement = ODataParametersHelper.INSTANCE.getParameterElement((ParameterMapping) element);
        String name = "";
        if (parameterElement != null) {
            name = parameterElement.getType().getName();
            // The element's XSD type name is looked up as a literal and turned into a combo label,
            // e.g. "dateTime" becomes "Date Time". The multipart set is used for every parameter
            // because it holds every CommonDataType literal plus "binary" and "text". Any other
            // type name yields null.
            name = MultiPartCommonFormType.getLabel(name);
        } 
        return name;
    }
    
    protected class TypeContentProvider implements IStructuredContentProvider {
        
        /**
         * {@inheritDoc}
         */
        @Override
        public void dispose() {
            // Do nothing
        }
        
        /**
         * {@inheritDoc}
         */
        @Override
        public Object[] getElements(final Object inputElement) {
            
            // A List is copied into a new array, an array input is returned as is, and any other
            // input gives null.
            if (inputElement instanceof List) {
                List<?> list = (List<?>) inputElement;
                return list.toArray(new Object[list.size()]);
            }
            
            if( inputElement instanceof Object [])
            {
                return (Object [])inputElement;
            }         
            return null;
        }
        
        /**
         * {@inheritDoc}
         */
        @Override
        public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
            // Do nothing
        }
    }
    
    public class TypeLabelProvider extends LabelProvider implements IBaseLabelProvider {
        
        /**
         * {@inheritDoc}
         */
        @Override
        public Image getImage(final Object element) {
            return null;
        }
        
        /**
         * {@inheritDoc}
         */
        @Override
        public String getText(final Object element) {
            
            // Types show their label; any other element, including a String, gets null text.
            if (element instanceof SimpleXsdConstant.Type) {
                final SimpleXsdConstant.Type type = (SimpleXsdConstant.Type) element;
                return type.getLabel();
            }
            
            if (element instanceof String) {
            }
            
            return null;
        }
        
    }
    
    // Static methods to avoid code duplication based on static inheritance
    
    
    /**
     * Get the literals of the specified types.
     * 
     * @param types The types to map.
     * @return The literals of the specified types.
     */
    public static String[] getTypeLiterals(final SimpleXsdConstant.Type[] types) {
        
        // The result keeps the order of the given array; an empty array gives an empty result.
        final List<String> literals = new ArrayList<String>();
        
        for (final SimpleXsdConstant.Type type : types) {
            literals.add(type.getLiteral());
        }
        
        return literals.toArray(new String[literals.size()]);
    }

    /**
     * Get the labels of the specified types.
     * 
     * @param types The types to map.
     * @return The labels of the specified types.
     */
    public static String[] getTypeLabels(final SimpleXsdConstant.Type[] types) {
        
        final List<String> labels = new ArrayList<String>();
        
        for (final SimpleXsdConstant.Type type : types) {
            labels.add(type.getLabel());
        }
        
        return labels.toArray(new String[labels.size()]);
    }
    
    /**
     * Does this type contain the specified type literal?
     * 
     * @param typeLiteral The type literal to check.
     * @param types The types to search.
     * @return true if this type contains the type literal, false otherwise.
     */
    public static boolean containsTypeLiteral(final String typeLiteral, final SimpleXsdConstant.Type[] types) {
        
        // Null or blank input returns false without scanning. Otherwise the match is exact and
        // case-sensitive, so "String" or " string" does not match the literal "string".
        if (typeLiteral == null || typeLiteral.trim().equals("")) { //$NON-NLS-1$
            return false;
        }
        
        for (final SimpleXsdConstant.Type type : types) {
            if (typeLiteral.equals(type.getLiteral())) {
                return true;
            }
        }
        
        return false;
    }

    /**
     * Does this type contain the specified type label?
     * 
     * @param typeLabel The type label to check.
     * @param types The types to search.
     * @return true if this type contains the type label, false otherwise.
     */
    public static boolean containsTypeLabel(final String typeLabel, final SimpleXsdConstant.Type[] types) {
        
        if (typeLabel == null || typeLabel.trim().equals("")) { //$NON-NLS-1$
            return false;
        }
        
        for (final SimpleXsdConstant.Type type : types) {
            if (typeLabel.equals(type.getLabel())) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Get the literal matching the specified type label.
     * 
     * @param typeLabel The type label to match.
     * @param types The types to search.
     * @return The literal matching the specified type label, or null if no literal matches the type label.
     */
    public static String getTypeLiteral(final String typeLabel, final SimpleXsdConstant.Type[] types) {
        
        // Null or blank input returns null. Label matching is exact, so "Date Time" maps to
        // "dateTime" but "DateTime" gives null.
        if (typeLabel == null || typeLabel.trim().equals("")) { //$NON-NLS-1$
            return null;
        }
        
        for (final SimpleXsdConstant.Type type : types) {
            if (typeLabel.equals(type.getLabel())) {
                return type.getLiteral();
            }
        }
        
        return null;
    }

    /**
     * Get the label matching the specified type literal.
     * 
     * @param typeLiteral The type literal to match.
     * @param types The types to search.
     * @return The label matching the specified type literal, or null if no label matches the type literal.
     */
    public static String getTypeLabel(final String typeLiteral, final SimpleXsdConstant.Type[] types) {
        
        // Null, blank and unknown literals all give null, so callers must handle a missing label.
        if (typeLiteral == null || typeLiteral.trim().equals("")) { //$NON-NLS-1$
            return null;
        }
        
        for (final SimpleXsdConstant.Type type : types) {
            if (typeLiteral.equals(type.getLiteral())) {
                return type.getLabel();
            }
        }
        
        return null;
    }
    
}
