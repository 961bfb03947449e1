/*
 * Builds and binds the property panel for the Pig activity. doCreateControl lays out a two-column
 * composite of label and field pairs: the HCatalog connection, a file-based checkbox, an inline
 * Pig script editor, an HDFS Pig file picker, an editable argument table, and status-directory and
 * files pickers. initBindings then ties those widgets to the Pig model object, so it relies on the
 * fields that doCreateControl has already created. Initial creation, the checkbox listener and
 * binding all go through isFileBaseSelected, which shows either the script editor row or the Pig
 * file row, never both.
 */
package com.tibco.bw.palette.hadoop.design.pig;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.hadoop.design.HdfsFilePickerField;
import com.tibco.bw.palette.hadoop.design.Messages;
import com.tibco.bw.palette.hadoop.design.cmeditor.CMEditor;
import com.tibco.bw.palette.hadoop.design.cmeditor.CMEditorFactory;
import com.tibco.bw.palette.hadoop.design.section.BigDataCommonSection;
import com.tibco.bw.palette.hadoop.design.section.table.ArgumentLabelProvider;
import com.tibco.bw.palette.hadoop.design.section.table.PigArgumentContentProvider;
import com.tibco.bw.palette.hadoop.design.section.table.action.PigArgumentAddAction;
import com.tibco.bw.palette.hadoop.design.section.table.action.PigArgumentDeleteAction;
import com.tibco.bw.palette.hadoop.design.section.table.action.PigArgumentDownAction;
import com.tibco.bw.palette.hadoop.design.section.table.action.PigArgumentUpAction;
import com.tibco.bw.palette.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.palette.hadoop.model.hadoop.Pig;
import com.tibco.bw.sharedresource.hadoop.design.log.HadoopDesignLogger;
import com.tibco.plugin.hadoop.logging.LogUtil;
import com.tibco.xpd.ui.properties.PropertiesPlugin;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import javax.xml.namespace.QName;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class PigGeneralSection extends BigDataCommonSection {

    /**
     * Qualified type of the shared resource that the connection property field offers for
     * selection; it is passed to createPropertyField.
     */
    public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/hadoop","HCatalogConnection");

    private PropertyField hcatalogconnection;

    /**
     * Checkbox mirroring the model's file-based flag; its state decides whether the script editor
     * row or the Pig file row is visible.
     */
    private Button isfilebase;

    /**
     * Inline script editor, shown only while the checkbox is clear.
     */
    private CMEditor pigeditorABF;

    /**
     * Wraps the pigfile picker and is shown only while the checkbox is set.
     */
    private AttributeBindingField pigfileABF;

    private FilePickerField pigfile;

    private TableWithButtons arguments;

    private AttributeBindingField statusdirABF;

    private FilePickerField statusdir;

    private AttributeBindingField filesABF;

    private FilePickerField files;

    /**
     * The two labels are kept as fields so isFileBaseSelected can hide each one together with its
     * editor.
     */
    private org.eclipse.swt.widgets.Label pigEditorLb;

    private org.eclipse.swt.widgets.Label pigFilesLb;

    /**
     * Root composite returned by doCreateControl; it is kept so isFileBaseSelected can re-layout
     * it after visibility changes.
     */
    private Composite parent;

    @Override
    protected Class<?> getModelClass() {
        return Pig.class;
    }

    /**
     * Wires the widgets built in doCreateControl to the Pig input. The hcatalog binding uses the
     * factory's target-to-model strategy and passes null for the reverse direction. The method
     * ends by applying the stored file-based flag, which replaces the default view set during
     * creation.
     */
    @Override
    protected void initBindings() {
        getBindingManager().bind(hcatalogconnection, HadoopPackage.Literals.HADOOP_ABSTRACT_OBJECT__HCATALOG_CONNECTION, getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

        getBindingManager().bind(isfilebase, getInput(), HadoopPackage.Literals.PIG__IS_FILE_BASE);
        getBindingManager().bind(pigeditorABF, getInput(), HadoopPackage.Literals.PIG__PIG_EDITOR);
        getBindingManager().bind(pigfileABF, getInput(), HadoopPackage.Literals.PIG__PIG_FILE);

        // The argument table is not bound through the binding manager; its viewer reads the
        // model's live arguments list directly, and the add, delete, up and down actions edit that
        // list.
        arguments.getViewer().setContentProvider(new PigArgumentContentProvider());
        arguments.getViewer().setLabelProvider(new ArgumentLabelProvider());
        arguments.getViewer().setInput(((Pig) getInput()).getArguments());

        getBindingManager().bind(statusdirABF, getInput(), HadoopPackage.Literals.PIG__STATUS_DIR);
        getBindingManager().bind(filesABF, getInput(), HadoopPackage.Literals.PIG__FILES);

        // Display the filebase selection

        isFileBaseSelected(((Pig) getInput()).isIsFileBase());

    }
    /**
     * Widgets are created in row order, and each label is created just before its field so the
     * two-column grid pairs them.
     */
    @Override
    protected Composite doCreateControl(final Composite root) {
        // Installs the design-time logger into LogUtil before any widget is made.
        LogUtil.setLogger(new HadoopDesignLogger());
        parent = BWFieldFactory.getInstance().createComposite(root, 2);
        BWFieldFactory.getInstance().createLabel(parent, Messages.PIG_HCATALOGCONNECTION, true);
        hcatalogconnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHAREDRESOURCE_QNAME);
        BWFieldFactory.getInstance().createLabel(parent, Messages.PIG_ISFILEBASE, false);
        isfilebase = BWFieldFactory.getInstance().createCheckBox(parent);
        // Toggling the checkbox swaps the visible row at once; the model value itself is updated
        // through the binding set up in initBindings.
        isfilebase.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(final SelectionEvent e) {
                final Button box = (Button) e.widget;
                isFileBaseSelected(box.getSelection());
            }

        });

        pigEditorLb = BWFieldFactory.getInstance().createLabel(parent, Messages.PIG_PIGEDITOR, true);

        pigeditorABF = CMEditorFactory.createPigEditor(parent);

        // The Pig file picker is created first and then handed to createAttributeBindingField,
        // which places it in the grid next to its label.
        pigfile = new HdfsFilePickerField(parent, null, "Hdfs File Picker", this, false, "Pig_file");

        pigFilesLb = BWFieldFactory.getInstance().createLabel(parent, Messages.PIG_PIGFILE, true);

        pigfileABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, pigfile, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        // The toolkit holds SWT resources, so it is disposed when the parent composite is disposed
        // rather than outliving the panel.
        final FormToolkit toolkit = new FormToolkit(Display.getCurrent());
        parent.addDisposeListener(new DisposeListener() {

            @Override
            public void widgetDisposed(final DisposeEvent e) {
                toolkit.dispose();
            }

        });
        BWFieldFactory.getInstance().createLabel(parent, Messages.PIG_ARGUMENTS, false);
        arguments = createArgumentTable(toolkit, parent);

        // Each table action gets the table viewer and this section; its icon comes from the
        // properties plugin's shared image registry.
        addTableAddActions(arguments, new PigArgumentAddAction(arguments.getViewer(), "Add", PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/add.gif"),
                                "Add Row", this));

        addTableDelActions(arguments, new PigArgumentDeleteAction(arguments.getViewer(), "Delete", PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/delete.gif"),
                                "Delete Row", this));

        addTableMoveUpActions(arguments, new PigArgumentUpAction(arguments.getViewer(), "Up", PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/up.gif"),
                                "Up Row", this));

        addTableMoveDownActions(arguments, new PigArgumentDownAction(arguments.getViewer(), "Down", PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/down.gif"),
                                "Down Row", this));

        statusdir = new HdfsFilePickerField(parent, null, "Hdfs File Picker", this, false, "Pig_statusdir");

        BWFieldFactory.getInstance().createLabel(parent, Messages.PIG_STATUSDIR, false);
        statusdirABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, statusdir, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        files = new HdfsFilePickerField(parent, null, "Hdfs File Picker", this, true, "Pig_files");

        BWFieldFactory.getInstance().createLabel(parent, Messages.PIG_FILES, false);
        filesABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, files, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        // Shows the script editor and hides the Pig file row until initBindings applies the
        // model's stored flag.
        isFileBaseSelected(false);

        return parent;
    }

    /**
     * When isSelected is false, the script editor label and editor are shown and the Pig file pair
     * is hidden; when it is true, the reverse happens. For example, checking the box passes true,
     * which hides the editor pair and reveals the file pair. reLayout on parent is then called so
     * that the grid reflects the changed visibility.
     */
    private void isFileBaseSelected(final boolean isSelected) {

        setVisiableTo(new Object[] { pigEditorLb, pigeditorABF }, !isSelected);
        setVisiableTo(new Object[] { pigFilesLb, pigfileABF }, isSelected);

        reLayout(parent);
    }

}
