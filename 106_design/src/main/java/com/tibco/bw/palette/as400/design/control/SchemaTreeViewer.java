/*
 * Shows a tree of AS400 schema metadata entries with six columns and lets the user edit the name,
 * description, AS400 type, sequence and direction of each entry in place. Every edit goes through
 * updateField, which finds the matching setter by reflection and runs it inside a RecordingCommand
 * on the model's transactional editing domain. After each change the current time in milliseconds
 * is written into refreshText, so setRefresh must be called before the first edit. Editability
 * depends on the kind of model (Monitor, ReadQueue, WriteQueue) and on whether an entry has a
 * parent node.
 */
package com.tibco.bw.palette.as400.design.control;

import com.tibco.bw.design.field.viewer.ICustomViewer;
import com.tibco.bw.palette.as400.design.Messages;
import com.tibco.bw.palette.as400.design.util.AS400DataQueueUtil;
import com.tibco.bw.palette.as400.design.util.AS400SchemaDataUtils;
import com.tibco.bw.palette.as400.design.util.AS400ViewerValueProperty;
import com.tibco.bw.palette.as400.design.util.TypeModel;
import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.palette.as400.model.as400.Monitor;
import com.tibco.bw.palette.as400.model.as400.ReadQueue;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectNode;
import com.tibco.bw.palette.as400.model.as400.Variability;
import com.tibco.bw.palette.as400.model.as400.WriteQueue;
import com.tibco.bw.palette.as400.model.helper.Constants;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.ComboBoxViewerCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.FocusCellOwnerDrawHighlighter;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.TreeViewerEditor;
import org.eclipse.jface.viewers.TreeViewerFocusCellManager;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

public class SchemaTreeViewer extends TreeViewer implements ICustomViewer {

    /**
     * Decides the edit rules, supplies the top-level schema list for name checks and provides the
     * editing domain for every change; setModel can replace it after construction.
     */
    private AbstractObject model;

    private Tree          tree;

    /**
     * Gets a new timestamp after each successful edit path; it is null until setRefresh is called,
     * and any edit before that fails at refreshText.setText.
     */
    private Text          refreshText;

    public SchemaTreeViewer(Tree parent, AbstractObject model) {
        super(parent);
        tree = parent;
        this.model = model;

        init();

    }

    public void init() {

        /*
         * FocusCellOwnerDrawHighlighter handles what a focused cell will look like. We use it here to make it look
         * different to when a row is selected.
         */
        TreeViewerFocusCellManager mgr = new TreeViewerFocusCellManager(this, new FocusCellOwnerDrawHighlighter(this));

        // Limits when a cell editor opens, so that a plain selection of a row does not start
        // editing.
        ColumnViewerEditorActivationStrategy actSupport = new ColumnViewerEditorActivationStrategy(this) {

            @Override
            protected boolean isEditorActivationEvent(ColumnViewerEditorActivationEvent event) {

                // raw event type codes: 2, 4, and 3 combined with Enter (13) or space
                if (event.eventType == 2) {
                    return true;
                }
                if ((event.eventType == 3 && (event.keyCode == 13 || event.character == ' '))
                        || event.eventType == 4) {
                    return true;
                }

                return false;
            }
        };

        // Ties the focus cell manager and the activation strategy to this viewer; the last
        // argument is a bit set of editor features.
        TreeViewerEditor.create(this, mgr, actSupport, 58);

        setContentProvider(new MyContentProvider());
        // The label providers and editing supports of all columns are built here, once, when the
        // viewer is constructed.
        addColums();

    }

    public void setModel(AbstractObject model) {

        this.model = model;
    };

    /**
     * Only top-level entries can be locked: a name of "key" or "entry" in any letter case, or
     * exactly "sharedMessage", blocks renaming. For example "KEY" without a parent returns false,
     * while "key" under a parent node returns true.
     */
    private boolean canEditAttributeNode(SchemaObjectMetadata node) {

        boolean isEdit = true;

        SchemaObjectNode parent = AS400SchemaDataUtils.getParent(node);

        if (parent == null) {
            if (node.getName().toLowerCase().equals("key") || node.getName().toLowerCase().equals("entry")
                    || node.getName().equals("sharedMessage")) {
                isEdit = false;
            }
        }
        return isEdit;
    }

    public void addColums() {

        TreeViewerColumn column = createColumn(Messages.TABLE_SCHEMA);

        column.setEditingSupport(new MySupportTextEditor(this) {

            @Override
            protected CellEditor getCellEditor(Object element) {

                // Duplicate names are checked among siblings only: the parent's children for a
                // nested entry, or the model's top-level schema list for a root entry.
                SchemaObjectMetadata node = (SchemaObjectMetadata) element;
                SchemaObjectNode parent = AS400SchemaDataUtils.getParent(node);
                EList<SchemaObjectMetadata> child = null;

                if (parent != null) {

                    child = parent.getChild();
                } else {

                    child = model.getSchemaList();
                }

                // The shared text editor gets a new validator each time it opens, so it always
                // checks against the list of the element being edited.
                TextCellEditor textCellEditor = (TextCellEditor) super.getCellEditor(element);

                textCellEditor.setValidator(new CellEditorValidtor(child));
                return textCellEditor;
            }

            @Override
            protected boolean canEdit(final Object element) {

                // Renaming is restricted only for Monitor, ReadQueue and WriteQueue models; for
                // any other model every entry can be renamed.
                if ((model instanceof Monitor) || (model instanceof ReadQueue) || (model instanceof WriteQueue)) {
                    SchemaObjectMetadata node = (SchemaObjectMetadata) element;
                    boolean isEdit = canEditAttributeNode(node);
                    return isEdit;
                }

                return true;
            }

            @Override
            protected Object getValue(Object element) {

                if (element instanceof SchemaObjectMetadata) {
                    SchemaObjectMetadata data = (SchemaObjectMetadata) element;
                    return data.getName();
                }
                return null;
            }

            @Override
            protected void setValue(Object element, Object value) {

                final SchemaObjectMetadata data = (SchemaObjectMetadata) element;

                updateField(data, "name", value);

                // Refreshes only this row's labels; the change itself has already been recorded by
                // updateField.
                update(element, null);

                refreshText.setText(Long.toString(System.currentTimeMillis()));
            }

        });

        column = createColumn(Messages.TABLE_DES);
        column.setEditingSupport(new MySupportTextEditor(this) {

            @Override
            protected Object getValue(Object element) {

                if (element instanceof SchemaObjectMetadata) {
                    SchemaObjectMetadata data = (SchemaObjectMetadata) element;
                    String description = data.getDescription();
                    // A missing description is shown as an empty string, because the text editor
                    // needs a non-null value.
                    if (description == null) {
                        return "";
                    } else {
                        return description;
                    }
                }
                return "";
            }

            @Override
            protected void setValue(Object element, Object value) {

                SchemaObjectMetadata data = (SchemaObjectMetadata) element;

                updateField(data, "description", (String) value);

                update(element, null);
                refreshText.setText(Long.toString(System.currentTimeMillis()));

            }

        });

        column = createColumn(Messages.TABLE_AS400_TYPE);
        column.setEditingSupport(new EditingSupport(this) {

            // One TypeModel is reused for every row; getCellEditor reloads it from the clicked
            // element, and the dialog editor, built once with this same object, sees the new
            // values.
            private final TypeModel typeModel = new TypeModel();

            private TypeSelectionDialogEditor dialogCellEditor;

            @Override
            protected CellEditor getCellEditor(Object element) {

                SchemaObjectMetadata data = (SchemaObjectMetadata) element;
                typeModel.setLength(data.getAs400Length());
                typeModel.setCcsid(data.getCcsid());
                typeModel.setVariability(data.getVariability());
                typeModel.setPrecision(data.getAs400Precision());
                typeModel.setAS400Type(data.getAs400Type());

                String ioType = data.getIOType();

                typeModel.setDirection(ioType);

                if (dialogCellEditor == null) {
                    dialogCellEditor = new TypeSelectionDialogEditor(getTree(), typeModel);
                }

                return dialogCellEditor;

            }

            @Override
            protected boolean canEdit(Object element) {

                // Group nodes never get a type; only leaf metadata entries can be edited in this
                // column.
                if (element instanceof SchemaObjectNode) {
                    return false;
                }

                // For Monitor and ReadQueue models a top-level "sharedMessage" entry keeps its
                // type; for WriteQueue and other models every leaf entry can change its type.
                if ((model instanceof Monitor) || (model instanceof ReadQueue)) {
                    SchemaObjectMetadata node = (SchemaObjectMetadata) element;
                    SchemaObjectNode parent = AS400SchemaDataUtils.getParent(node);

                    if (parent == null) {
                        if (node.getName().equals("sharedMessage")) {
                            return false;
                        }
                    }
                }

                return true;
            }

            @Override
            protected Object getValue(Object element) {

                String as400Type = ((SchemaObjectMetadata) element).getAs400Type();
                String displayValue = AS400DataQueueUtil.getDisplayValue(as400Type);

                return displayValue;
            }

            @Override
            protected void setValue(Object element, Object value) {

                final SchemaObjectMetadata data = (SchemaObjectMetadata) element;
                // A value that is not a TypeModel leaves the element unchanged and the row is not
                // refreshed.
                if (!(value instanceof TypeModel))
                    return;
                TypeModel result = (TypeModel) value;

                String as400Type = result.getAS400Type();

                // The type is written before the try block, so it is kept even when a later step
                // throws; each step after a failing one is skipped.
                updateField(data, "as400Type", as400Type);

                try {

                    // The first character of the type code picks the plugin type; an empty code
                    // throws here and is caught below.
                    updateField(data, "pluginType",
                            AS400DataQueueUtil.getActivityElementType(as400Type.charAt(0), String.valueOf(result.getPrecision())));

                    updateField(data, "as400Length", result.getLength());

                    updateField(data, "as400Precision", result.getPrecision());

                    updateField(data, "ioType", result.getDirection());

                    updateField(data, "ccsid", result.getCcsid());
                    updateField(data, "variability", result.getVariability());

                    // A description is generated only when none exists. For the character types A,
                    // G and C it is type, CCSID and variability literal; otherwise type, length
                    // and precision, so type "P" with length 7 and precision 2 gives "P 7 2". A
                    // null CCSID puts a blank in its place.
                    if (data.getDescription() == null || data.getDescription().isEmpty()) {
                        if (as400Type.charAt(0) == 'A' || as400Type.charAt(0) == 'G' || as400Type.charAt(0) == 'C') {
                            updateField(data, "description", as400Type + " " + (result.getCcsid() == null ? " " : result.getCcsid()) + " "
                                    + result.getVariability().getLiteral());
                        } else {
                            updateField(data, "description", as400Type + " " + result.getLength() + " " + result.getPrecision());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                update(element, null);
                refreshText.setText(Long.toString(System.currentTimeMillis()));
            }
        });

        // No editing support is set, so the activity type column is read-only and shows the value
        // from getPluginTypeValue.
        column = createColumn(Messages.TABLE_ACTIVITY_TYPE);

        column = createColumn(Messages.TABLE_SEQUENCE);
        column.setEditingSupport(new MySupportTextEditor(this) {

            @Override
            protected Object getValue(Object element) {

                SchemaObjectMetadata data = (SchemaObjectMetadata) element;

                int sequence = data.getSequence();

                // Zero means no sequence has been set and is shown as a blank cell.
                if (sequence == 0) {
                    return "";
                } else {
                    return String.valueOf(sequence);
                }

            }

            @Override
            protected void setValue(Object element, Object value) {

                SchemaObjectMetadata data = (SchemaObjectMetadata) element;

                String seq = (String) value;

                // A blank entry clears the sequence to 0, and text that does not parse, such as
                // "abc", keeps the current value.
                if (seq.length() == 0) {
                    seq = "0";
                }

                Integer intvalue = 0;

                try {
                    intvalue = Integer.valueOf(seq);
                } catch (Exception e) {

                    intvalue = data.getSequence();
                }

                // A command is recorded only when the number really changes, so reopening and
                // closing the editor adds nothing to the command stack.
                if (intvalue != data.getSequence()) {
                    updateField(data, "sequence", intvalue);
                }
                update(element, null);

                refreshText.setText(Long.toString(System.currentTimeMillis()));
            }

        });

        column = createColumn(Messages.TABLE_DIRECTIONALITY);
        column.setEditingSupport(new EditingSupport(this) {

            private ComboBoxViewerCellEditor cbve;

            @Override
            protected CellEditor getCellEditor(Object element) {
                // The combo editor is made once per column, but its content, input and selection
                // are set again each time it opens, preselecting the element's current direction.
                if (cbve == null) {
                    cbve = new ComboBoxViewerCellEditor(tree);
                }

                cbve.setContentProvider(new ArrayContentProvider() {
                    @Override
                    public Object[] getElements(Object input) {
                        return Constants.DIRECTIONALITY;

                    }
                });
                cbve.setInput(Arrays.asList(Constants.DIRECTIONALITY));
                cbve.setValue(((SchemaObjectMetadata) element).getIOType());

                return cbve;
            }

            @Override
            protected boolean canEdit(Object element) {

                // Direction can be edited only on top-level entries, which matches the label
                // provider showing a direction only when there is no parent.
                if (element instanceof SchemaObjectMetadata) {

                    SchemaObjectMetadata som = (SchemaObjectMetadata) element;
                    SchemaObjectNode parent = AS400SchemaDataUtils.getParent(som);

                    if (parent == null) {
                        return true;
                    }
                }

                return false;
            }

            @Override
            protected Object getValue(Object element) {
                if (element instanceof SchemaObjectMetadata) {
                    SchemaObjectMetadata data = (SchemaObjectMetadata) element;
                    return data.getIOType();
                }

                return null;
            }

            @Override
            protected void setValue(Object element, Object value) {

                SchemaObjectMetadata data = (SchemaObjectMetadata) element;
                // An empty selection in the combo is ignored and the stored direction stays as it
                // was.
                if (value == null || value.toString().isEmpty()) {
                    return;
                }

                updateField(data, "ioType", value);
                // Keeps the combo's selection in step with the new value.
                getCellEditor(element).setValue(value);
                update(element, null);
                refreshText.setText(Long.toString(System.currentTimeMillis()));
            }
        });

    }

    /**
     * The label provider picks its text by comparing displayName with the Messages constants, so a
     * column shows text only if it was created with one of those constants.
     */
    private TreeViewerColumn createColumn(final String displayName) {
        final TreeViewerColumn column = new TreeViewerColumn(this, 0);

        column.getColumn().setWidth(getRelativeWidths(displayName));
        column.getColumn().setMoveable(true);
        column.getColumn().setText(displayName);

        column.setLabelProvider(new ColumnLabelProvider() {

            @Override
            public String getText(final Object element) {
                if (element instanceof SchemaObjectMetadata) {
                    if (displayName.equals(Messages.TABLE_ACTIVITY_TYPE)) {
                        // Group nodes fall through and show an empty string in the activity type
                        // column.
                        if (!(element instanceof SchemaObjectNode)) {
                            return getPluginTypeValue((SchemaObjectMetadata) element);
                        }
                    } else if (displayName.equals(Messages.TABLE_AS400_TYPE)) {
                        String as400Type = ((SchemaObjectMetadata) element).getAs400Type();
                        String displayValue = AS400DataQueueUtil.getDisplayValue(as400Type);
                        return displayValue;
                    } else if (displayName.equals(Messages.TABLE_DES)) {
                        return ((SchemaObjectMetadata) element).getDescription();
                    } else if (displayName.equals(Messages.TABLE_SCHEMA)) {
                        return ((SchemaObjectMetadata) element).getName();
                    } else if (displayName.equals(Messages.TABLE_SEQUENCE)) {
                        int sequence = ((SchemaObjectMetadata) element).getSequence();
                        if (sequence == 0) {
                            return "";
                        }

                        return String.valueOf(sequence);
                    } else if (displayName.equals(Messages.TABLE_USEATRR)) {
                        return String.valueOf(((SchemaObjectMetadata) element).isUseAttribute());
                    } else if (displayName.equals(Messages.TABLE_DIRECTIONALITY)) {
                        if (element instanceof SchemaObjectMetadata) {
                            SchemaObjectMetadata som = (SchemaObjectMetadata) element;
                            SchemaObjectNode parent = AS400SchemaDataUtils.getParent(som);

                            if (parent == null) {
                                return ((SchemaObjectMetadata) element).getIOType();
                            } else {
                                return null;
                            }
                        }
                    }
                }
                return "";
            }
        });

        return column;
    }

    /**
     * Schema and description columns are 180 pixels wide, and every other column is 100.
     */
    private int getRelativeWidths(final String colName) {
        if (colName.equals(Messages.TABLE_SCHEMA)) {
            return 180;
        }
        if (colName.equals(Messages.TABLE_DES)) {
            return 180;
        } else {
            return 100;
        }
    }

    /**
     * Fixed-size types listed below are returned unchanged; any other plugin type gets its length
     * and a scale appended. A variability of VARIABLE2 or VARIABLE4 forces the scale to 2 or 4,
     * and otherwise the precision is used, so "decimal" with length 7 and precision 2 gives
     * "decimal7.2". The plugin type must not be null.
     */
    private String getPluginTypeValue(SchemaObjectMetadata data) {
        String pluginType = data.getPluginType();
        int length = data.getAs400Length();
        int precision = data.getAs400Precision();
        String[] type = {
                "byte",
                "long",
                "date",
                "double",
                "float",
                "boolean",
                "time",
                "dateTime",
                "unsignedByte",
                "unsignedShort",
                "unsignedInt",
                "unsignedLong",
                "short",
                "int"
        };

        for (String temp : type) {
            if (pluginType.equals(temp)) {
                return pluginType;
            }
        }
        if (Variability.VARIABLE2.equals(data.getVariability())) {
            return pluginType + String.valueOf(length) + "." + "2";
        } else if (Variability.VARIABLE4.equals(data.getVariability())) {
            return pluginType + String.valueOf(length) + "." + "4";
        } else {
            return pluginType + String.valueOf(length) + "." + String.valueOf(precision);
        }

    }

    /**
     * Base for the text columns: each instance creates its own TextCellEditor on first use and
     * reuses it for every row. Editing is allowed by default and the name is the default value.
     */
    abstract class MySupportTextEditor extends EditingSupport {

        private TextCellEditor cellEditor;

        public MySupportTextEditor(final ColumnViewer viewer) {
            super(viewer);

        }

        @Override
        protected CellEditor getCellEditor(Object element) {
            if (cellEditor == null) {
                cellEditor = new TextCellEditor(getTree());
            }
            return cellEditor;
        }

        @Override
        protected boolean canEdit(Object element) {
            return true;
        }

        @Override
        protected Object getValue(Object element) {
            if (element instanceof SchemaObjectMetadata) {
                SchemaObjectMetadata data = (SchemaObjectMetadata) element;
                return data.getName();
            }
            return null;
        }

    }

    /**
     * Changes one property of a metadata object as an undoable command. For a SchemaObjectNode the
     * setter is searched on its superclass, because getSetMethod looks only at fields declared
     * directly in the given class.
     */
    public void updateField(final Object object, final String fieldName, final Object value) {

        Class<? extends Object> clazz = object.getClass();

        if (object instanceof SchemaObjectNode) {
            clazz = object.getClass().getSuperclass();
        }

        final Method method = getSetMethod(clazz, fieldName);

        // A missing field or setter leaves the object unchanged: no command is run and no refresh
        // is signalled.
        if (method == null) {
            return;
        }

        // The model must belong to a transactional editing domain, since the command stack that
        // records the change comes from it.
        final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(model);
        domain.getCommandStack().execute(new RecordingCommand(domain) {

            @Override
            protected void doExecute() {
                try {

                    // A failing setter is only printed, so the command still completes and the
                    // caller goes on to refresh the row.
                    method.invoke(object, value);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });

        refreshText.setText(Long.toString(System.currentTimeMillis()));
    }

    /**
     * Finds a public one-argument setter whose parameter type is the declared type of the named
     * field. "ioType" maps to setIOType; any other name has its first letter capitalised, so
     * "as400Length" becomes setAs400Length. On any failure the stack trace is printed and null is
     * returned.
     */
    public static Method getSetMethod(final Class<?> objectClass, final String fieldName) {
        Method method = null;
        try {
            final Class<?>[] parameterTypes = new Class<?>[1];

            final Field field = objectClass.getDeclaredField(fieldName);
            parameterTypes[0] = field.getType();

            if (fieldName != null && fieldName.equals("ioType")) {
                method = objectClass.getMethod("setIOType", parameterTypes);
            } else {

                final StringBuffer sb = new StringBuffer();
                sb.append("set");
                sb.append(fieldName.substring(0, 1).toUpperCase());
                sb.append(fieldName.substring(1));

                method = objectClass.getMethod(sb.toString(), parameterTypes);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return method;
    }

    /**
     * Rejects empty names and any name already used in the given list; returning null tells the
     * cell editor that the value is valid.
     */
    class CellEditorValidtor implements ICellEditorValidator {

        private List<SchemaObjectMetadata> datalist;

        public CellEditorValidtor(List<SchemaObjectMetadata> datalist) {
            this.datalist = datalist;

        }

        @Override
        public String isValid(final Object value) {
            if (value == null || value.toString().isEmpty()) {
                return "Null not allowed";
            }
            for (SchemaObjectMetadata data : datalist) {

                if (data.getName().equals(value)) {
                    return "Duplicate name";
                }
            }

            return null;
        }
    }

    /**
     * Each call returns a new property object.
     */
    @Override
    public IValueProperty getValueProperty() {

        return new AS400ViewerValueProperty(true);
    }

    @Override
    public void setEFeature(final EStructuralFeature eFeature) {

    }

    /**
     * Tags the tree widget with a "name" data entry, so control id "schema" becomes "schema_tree".
     */
    @Override
    public void instrumentControl(final String controlId) {
        getTree().setData("name", controlId + "_tree");

    }

    @Override
    public Viewer getViewer() {

        return this;
    }

    /**
     * Must be called before any edit, because every setValue and updateField writes into this text
     * field.
     */
    public void setRefresh(Text refreshText) {
        this.refreshText = refreshText;

    }

}
