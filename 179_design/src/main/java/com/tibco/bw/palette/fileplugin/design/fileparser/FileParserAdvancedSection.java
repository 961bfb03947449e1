/*
 * Builds a property-sheet panel for a FileParser model object, with three collapsed sections:
 * processing directories with the post-processing choice, processing scripts, and encoding
 * settings. doCreateControl creates every widget and attaches combo listeners that enable, disable
 * or clear dependent fields when a selection changes. initBindings then ties each widget to its
 * FILE_EVENT_SOURCE attribute through the binding manager, so it must run after the widgets exist.
 * updateUI adds one more rule: when the model is in delta publishing mode, it disables the script
 * fields and the post-processing combo and resets their values. Expanding or collapsing any
 * section calls refreshScrollbar so the enclosing tabbed property page resizes.
 */
package com.tibco.bw.palette.fileplugin.design.fileparser;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.DirectoryPickerField;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.fileplugin.design.FileParserConstants;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FileParser;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FilePluginPackage;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.events.IExpansionListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Extends the transactional section base class, which supplies getInput, getBindingManager and
 * getPropertySheetPage; these methods are used below but not defined here.
 */
public class FileParserAdvancedSection extends AbstractBWTransactionalSection {

    /**
     * Root composite returned by doCreateControl. refreshScrollbar reads it to reach the Display,
     * so it stays null until the control has been built.
     */
    private Composite   comp;
    private DirectoryPickerField workingDirectoryPicker;
    private DirectoryPickerField completionDirectoryPicker;
    private DirectoryPickerField progressDirectoryPicker;
    private FilePickerField preProcessingScriptFilePicker;
    private FilePickerField postProcessingScriptFilePicker;
    /**
     * Each binding field wraps the picker or text box passed to it at creation. initBindings binds
     * every one of them to a model attribute, and for the three directories and the two script
     * files it also binds the picker itself to that same attribute.
     */
    private AttributeBindingField workingDirectoryBinding;
    private AttributeBindingField completionDirectoryBinding;
    private AttributeBindingField progressDirectoryBinding;
    private AttributeBindingField preProcessingScriptFileBinding;
    private AttributeBindingField postProcessingScriptFileBinding;
    private AttributeBindingField preProcessingArgumentsBinding;
    private AttributeBindingField postProcessingArgumentsBinding;
    private AttributeBindingField fileContentEncodingOtherBinding;
    private AttributeBindingField userDefinedEOLBinding;
    /**
     * initBindings binds none of these text boxes directly, only the binding field created around
     * each one.
     */
    private Text preProcessingArguments;
    private Text postProcessingArguments;
    private Text fileContentEncodingOther;
    private Text userDefinedEOL;
    /**
     * Combo viewers whose input is a fixed option array from FileParserConstants. Their selection
     * listeners decide which dependent fields are enabled.
     */
    private CustomComboViewer postProcessing;
    private CustomComboViewer fileContentEncoding;
    private CustomComboViewer endOfLine;

    private Button addTimeStampToFileName;

    private Label postProcessingLabel;
    private Label workingDirectoryLabel;
    private Label completionDirectoryLabel;
    private Label progressDirectoryLabel;
    private Label addTimeStampLabel;
    private Label preProcessingScriptFileLabel;
    private Label preProcessingArgumentsLabel;
    private Label postProcessingScriptFileLabel;
    private Label postProcessingArgumentsLabel;
    private Label fileSystemEncodingLabel;
    private Label fileSystemEncodingOtherLabel;
    private Label fileContentEncodingLabel;
    private Label fileContentEncodingOtherLabel;
    private Label endOfLineLabel;
    private Label userDefinedEOLLabel;
    /**
     * Client composites of the three sections; each one uses a two-column grid.
     */
    private Composite processingSectionComposite;
    private Composite operationProcessingScriptComposite;
    private Composite encodingSecitonComposite;
    /**
     * Applied at creation to the enabled state of the Processing Script and Encoding sections
     * only; the Processing section does not read it.
     */
    private boolean isReadOnly=false;

    @Override
    protected void initBindings() {
        final BWBindingManager bm = getBindingManager();

        // The picker and the binding field are bound to the same attribute, so choosing a
        // directory and binding it both write WORKING_DIRECTORY. The same pairing repeats for
        // completion, progress and the two script files.
        bm.bind(workingDirectoryPicker, getInput(), FilePluginPackage.Literals.FILE_EVENT_SOURCE__WORKING_DIRECTORY);
        bm.bind(workingDirectoryBinding, getInput(), FilePluginPackage.Literals.FILE_EVENT_SOURCE__WORKING_DIRECTORY);

        bm.bind(completionDirectoryPicker, getInput(), FilePluginPackage.Literals.FILE_EVENT_SOURCE__COMPLETION_DIRECTORY);
        bm.bind(completionDirectoryBinding, getInput(), FilePluginPackage.Literals.FILE_EVENT_SOURCE__COMPLETION_DIRECTORY);
        bm.bind(progressDirectoryPicker, getInput(), FilePluginPackage.Literals.FILE_EVENT_SOURCE__PROGRESS_DIRECTORY);
        bm.bind(progressDirectoryBinding, getInput(), FilePluginPackage.Literals.FILE_EVENT_SOURCE__PROGRESS_DIRECTORY);

        // Only the post-processing combo is bound with an explicit target-to-model update strategy
        // from the factory plus a null second strategy. The encoding and end-of-line combos use
        // the shorter overload.
        bm.bindCustomViewer(postProcessing, getInput(), FilePluginPackage.Literals.FILE_EVENT_SOURCE__POST_PROCESSING,
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

        bm.bind(addTimeStampToFileName, getInput(), FilePluginPackage.Literals.FILE_EVENT_SOURCE__ADD_TIME_STAMP);

        bm.bind(preProcessingScriptFilePicker, getInput(), FilePluginPackage.Literals.FILE_EVENT_SOURCE__PRE_PROCESSING_SCRIPT_FILE);
        bm.bind(preProcessingScriptFileBinding, getInput(), FilePluginPackage.Literals.FILE_EVENT_SOURCE__PRE_PROCESSING_SCRIPT_FILE);
        bm.bind(preProcessingArgumentsBinding, getInput(), FilePluginPackage.Literals.FILE_EVENT_SOURCE__PRE_PROCESSING_ARGUMENTS);

        bm.bind(postProcessingScriptFilePicker, getInput(), FilePluginPackage.Literals.FILE_EVENT_SOURCE__POST_PROCESSING_SCRIPT_FILE);
        bm.bind(postProcessingScriptFileBinding, getInput(), FilePluginPackage.Literals.FILE_EVENT_SOURCE__POST_PROCESSING_SCRIPT_FILE);
        bm.bind(postProcessingArgumentsBinding, getInput(), FilePluginPackage.Literals.FILE_EVENT_SOURCE__POST_PROCESSING_ARGUMENTS);

        // The encoding and its free-text alternative are separate attributes: the combo writes
        // FILE_CONTENT_ENCODING and the binding field writes FILE_CONTENT_ENCODING_OTHER. The same
        // split holds for END_OF_LINE and USER_DEFINED_EOL.
        bm.bindCustomViewer(fileContentEncoding, getInput(), FilePluginPackage.Literals.FILE_EVENT_SOURCE__FILE_CONTENT_ENCODING);
        bm.bind(fileContentEncodingOtherBinding, getInput(), FilePluginPackage.Literals.FILE_EVENT_SOURCE__FILE_CONTENT_ENCODING_OTHER);

        bm.bindCustomViewer(endOfLine, getInput(), FilePluginPackage.Literals.FILE_EVENT_SOURCE__END_OF_LINE);
        bm.bind(userDefinedEOLBinding, getInput(), FilePluginPackage.Literals.FILE_EVENT_SOURCE__USER_DEFINED_EOL);

        // Runs after all bindings exist, so any values it resets in delta publishing mode go to
        // widgets that are already bound. With delta publishing on, the argument is false.
        updateUI(!((FileParser) getInput()).isDeltaPublishingMode());
    }

    @Override
    protected Composite doCreateControl(Composite root) {
        // A single listener instance is shared by all three sections. It reacts only after the
        // expansion state has changed, when the new size is known, and ignores the changing event.
        final IExpansionListener expansionListener = new IExpansionListener() {

            @Override
            public void expansionStateChanging(final ExpansionEvent e) {
                // NOP
            }

            @Override
            public void expansionStateChanged(final ExpansionEvent e) {
                refreshScrollbar();
            }
        };
        comp = BWFieldFactory.getInstance().createComposite(root, 1);
        // The toolkit is created for each control and owned by comp; the dispose listener releases
        // it when comp is disposed.
        final FormToolkit formToolkit = new FormToolkit(comp.getDisplay());
        comp.addDisposeListener(new DisposeListener() {
            @Override
            public void widgetDisposed(DisposeEvent e) {
                formToolkit.dispose();
            }
        });
        // Each section is a twistie with a title bar that fills horizontally. setClient makes the
        // composite created under it the content shown when the section is expanded.
        Section processingSection = formToolkit.createSection(comp, Section.TWISTIE | Section.TITLE_BAR);
        processingSection.marginHeight = 1;
        processingSection.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, true, 1, 1));
        formToolkit.paintBordersFor(processingSection);
        processingSection.setText("Processing");
        // Starting collapsed keeps the panel short. The shared listener triggers the scroll
        // refresh when the user opens the section.
        processingSection.setExpanded(false);
        processingSection.addExpansionListener(expansionListener);
        processingSectionComposite = new Composite(processingSection, SWT.NONE);
        formToolkit.adapt(processingSectionComposite);
        formToolkit.paintBordersFor(processingSectionComposite);
        processingSection.setClient(processingSectionComposite);
        // SWT grid layouts place children in creation order, so the order of the create calls
        // below sets the on-screen arrangement within the two columns.
        processingSectionComposite.setLayout(new GridLayout(2, false));

        BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

        workingDirectoryLabel = bwFieldFactory.createLabel(processingSectionComposite, FileParserModelHelper.INSTANCE
                .getLabelProvider().getText(FilePluginPackage.Literals.FILE_EVENT_SOURCE__WORKING_DIRECTORY), true);
        workingDirectoryPicker = bwFieldFactory.createDirectoryPickerField(processingSectionComposite, FileParserModelHelper.INSTANCE
                .getLabelProvider().getText(FilePluginPackage.Literals.FILE_EVENT_SOURCE__WORKING_DIRECTORY));
        // The binding field wraps the picker and is created with the string primitive property
        // type, as every binding field in this class is.
        workingDirectoryBinding = bwFieldFactory.createAttributeBindingField(processingSectionComposite, workingDirectoryPicker,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        // The default property prefix reuses the same label-provider text as the visible label for
        // this attribute.
        workingDirectoryBinding.setDefaultPropertyPrefix(FileParserModelHelper.INSTANCE.getLabelProvider().getText(
                FilePluginPackage.Literals.FILE_EVENT_SOURCE__WORKING_DIRECTORY));

        completionDirectoryLabel = bwFieldFactory.createLabel(processingSectionComposite, FileParserModelHelper.INSTANCE
                .getLabelProvider().getText(FilePluginPackage.Literals.FILE_EVENT_SOURCE__COMPLETION_DIRECTORY), false);
        completionDirectoryPicker = bwFieldFactory.createDirectoryPickerField(processingSectionComposite, FileParserModelHelper.INSTANCE
                .getLabelProvider().getText(FilePluginPackage.Literals.FILE_EVENT_SOURCE__COMPLETION_DIRECTORY));
        completionDirectoryBinding = bwFieldFactory.createAttributeBindingField(processingSectionComposite, completionDirectoryPicker,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        completionDirectoryBinding.setDefaultPropertyPrefix(FileParserModelHelper.INSTANCE.getLabelProvider().getText(
                FilePluginPackage.Literals.FILE_EVENT_SOURCE__COMPLETION_DIRECTORY));

        progressDirectoryLabel = bwFieldFactory.createLabel(processingSectionComposite, FileParserModelHelper.INSTANCE
                .getLabelProvider().getText(FilePluginPackage.Literals.FILE_EVENT_SOURCE__PROGRESS_DIRECTORY), false);
        progressDirectoryPicker = bwFieldFactory.createDirectoryPickerField(processingSectionComposite, FileParserModelHelper.INSTANCE
                .getLabelProvider().getText(FilePluginPackage.Literals.FILE_EVENT_SOURCE__PROGRESS_DIRECTORY));
        progressDirectoryBinding = bwFieldFactory.createAttributeBindingField(processingSectionComposite, progressDirectoryPicker,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        progressDirectoryBinding.setDefaultPropertyPrefix(FileParserModelHelper.INSTANCE.getLabelProvider().getText(
                FilePluginPackage.Literals.FILE_EVENT_SOURCE__PROGRESS_DIRECTORY));

        postProcessingLabel = bwFieldFactory.createLabel(processingSectionComposite, FileParserModelHelper.INSTANCE
                .getLabelProvider().getText(FilePluginPackage.Literals.FILE_EVENT_SOURCE__POST_PROCESSING), false);
        // Options come from FileParserConstants.postProcessingOptions in array order. The listener
        // below compares the displayed text against positions 0, 1 and 2 of that array, so
        // reordering the array changes which choice enables which fields.
        postProcessing = BWFieldFactory.getInstance().createComboViewer(processingSectionComposite);
        postProcessing.setContentProvider(new ArrayContentProvider());
        postProcessing.setInput(FileParserConstants.postProcessingOptions);
        // The listener refers to the timestamp checkbox and label, which are created after it is
        // registered. It relies on no selection change firing before those fields are assigned.
        postProcessing.addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                // Text at position 1 or 2 disables the completion directory picker, its text
                // field, its label and its binding, plus the timestamp checkbox and label. The
                // checkbox keeps its current checked state.
                if (postProcessing.getControl().getText().equals(FileParserConstants.postProcessingOptions[1])
                        || postProcessing.getControl().getText().equals(FileParserConstants.postProcessingOptions[2])) {
                    completionDirectoryPicker.setEnabled(false);
                    completionDirectoryPicker.getTextField().setEnabled(false);
                    completionDirectoryLabel.setEnabled(false);
                    completionDirectoryBinding.setEnabled(false);
                    addTimeStampToFileName.setEnabled(false);
                    addTimeStampLabel.setEnabled(false);
                } else if (postProcessing.getControl().getText().equals(FileParserConstants.postProcessingOptions[0])) {
                    completionDirectoryPicker.setEnabled(true);
                    completionDirectoryLabel.setEnabled(true);
                    completionDirectoryPicker.getTextField().setEnabled(true);
                    completionDirectoryBinding.setEnabled(true);
                    addTimeStampToFileName.setEnabled(true);
                    addTimeStampLabel.setEnabled(true);
                } else {
                    completionDirectoryPicker.setEnabled(false);
                    completionDirectoryPicker.getTextField().setEnabled(false);
                    completionDirectoryLabel.setEnabled(false);
                    completionDirectoryBinding.setEnabled(false);
                    addTimeStampToFileName.setEnabled(false);
                    addTimeStampLabel.setEnabled(false);
                    addTimeStampToFileName.setSelection(false);
                }
            }
        });
        // Created after the post-processing combo, so the checkbox follows it in the grid. In this
        // class, its enabled state changes only in the listener above.
        addTimeStampLabel = bwFieldFactory.createLabel(processingSectionComposite, FileParserModelHelper.INSTANCE.getLabelProvider()
                .getText(FilePluginPackage.Literals.FILE_EVENT_SOURCE__ADD_TIME_STAMP), false);
        addTimeStampToFileName = BWFieldFactory.getInstance().createCheckBox(processingSectionComposite);

        // Uses the same collapsed twistie setup as the Processing section, but its enabled state
        // also follows isReadOnly.
        final Section operationProcessingScriptSection = formToolkit.createSection(comp, Section.TWISTIE | Section.TITLE_BAR);
        operationProcessingScriptSection.setEnabled(!isReadOnly);
        operationProcessingScriptSection.marginHeight = 1;
        operationProcessingScriptSection.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, true, 1, 1));
        formToolkit.paintBordersFor(operationProcessingScriptSection);
        operationProcessingScriptSection.setText("Processing Script");
        operationProcessingScriptSection.setExpanded(false);
        operationProcessingScriptSection.addExpansionListener(expansionListener);
        operationProcessingScriptComposite = new Composite(operationProcessingScriptSection, SWT.NONE);
        formToolkit.adapt(operationProcessingScriptComposite);
        formToolkit.paintBordersFor(operationProcessingScriptComposite);
        operationProcessingScriptSection.setClient(operationProcessingScriptComposite);
        operationProcessingScriptComposite.setLayout(new GridLayout(2, false));

        preProcessingScriptFileLabel = bwFieldFactory.createLabel(operationProcessingScriptComposite, FileParserModelHelper.INSTANCE
                .getLabelProvider().getText(FilePluginPackage.Literals.FILE_EVENT_SOURCE__PRE_PROCESSING_SCRIPT_FILE), false);
        preProcessingScriptFilePicker = bwFieldFactory.createFilePickerField(operationProcessingScriptComposite, null,
                FileParserModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_EVENT_SOURCE__PRE_PROCESSING_SCRIPT_FILE));
        preProcessingScriptFileBinding = bwFieldFactory.createAttributeBindingField(operationProcessingScriptComposite,
                preProcessingScriptFilePicker, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        preProcessingScriptFileBinding.setDefaultPropertyPrefix(FileParserModelHelper.INSTANCE.getLabelProvider().getText(
                FilePluginPackage.Literals.FILE_EVENT_SOURCE__PRE_PROCESSING_SCRIPT_FILE));

        preProcessingArgumentsLabel = bwFieldFactory.createLabel(operationProcessingScriptComposite, FileParserModelHelper.INSTANCE
                .getLabelProvider().getText(FilePluginPackage.Literals.FILE_EVENT_SOURCE__PRE_PROCESSING_ARGUMENTS), false);
        // The argument text box is wrapped by a binding field. In delta publishing mode, updateUI
        // clears both the box and its binding.
        preProcessingArguments = BWFieldFactory.getInstance().createTextBox(operationProcessingScriptComposite);
        preProcessingArgumentsBinding = bwFieldFactory.createAttributeBindingField(operationProcessingScriptComposite, preProcessingArguments,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        preProcessingArgumentsBinding.setDefaultPropertyPrefix(FileParserModelHelper.INSTANCE.getLabelProvider().getText(
                FilePluginPackage.Literals.FILE_EVENT_SOURCE__PRE_PROCESSING_ARGUMENTS));

        postProcessingScriptFileLabel = bwFieldFactory.createLabel(operationProcessingScriptComposite, FileParserModelHelper.INSTANCE
                .getLabelProvider().getText(FilePluginPackage.Literals.FILE_EVENT_SOURCE__POST_PROCESSING_SCRIPT_FILE), false);
        postProcessingScriptFilePicker = bwFieldFactory.createFilePickerField(operationProcessingScriptComposite, null,
                FileParserModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_EVENT_SOURCE__POST_PROCESSING_SCRIPT_FILE));
        postProcessingScriptFileBinding = bwFieldFactory.createAttributeBindingField(operationProcessingScriptComposite,
                postProcessingScriptFilePicker, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        postProcessingScriptFileBinding.setDefaultPropertyPrefix(FileParserModelHelper.INSTANCE.getLabelProvider().getText(
                FilePluginPackage.Literals.FILE_EVENT_SOURCE__POST_PROCESSING_SCRIPT_FILE));

        postProcessingArgumentsLabel = bwFieldFactory.createLabel(operationProcessingScriptComposite, FileParserModelHelper.INSTANCE
                .getLabelProvider().getText(FilePluginPackage.Literals.FILE_EVENT_SOURCE__POST_PROCESSING_ARGUMENTS), false);
        postProcessingArguments = BWFieldFactory.getInstance().createTextBox(operationProcessingScriptComposite);
        postProcessingArgumentsBinding = bwFieldFactory.createAttributeBindingField(operationProcessingScriptComposite, postProcessingArguments,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        postProcessingArgumentsBinding.setDefaultPropertyPrefix(FileParserModelHelper.INSTANCE.getLabelProvider().getText(
                FilePluginPackage.Literals.FILE_EVENT_SOURCE__POST_PROCESSING_ARGUMENTS));

        // The third collapsed section holds the encoding and end-of-line settings and is also
        // gated by isReadOnly.
        final Section encodingSection = formToolkit.createSection(comp, Section.TWISTIE | Section.TITLE_BAR);
        encodingSection.setEnabled(!isReadOnly);
        encodingSection.marginHeight = 1;
        encodingSection.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, true, 1, 1));
        formToolkit.paintBordersFor(encodingSection);
        encodingSection.setText("Encoding");
        encodingSection.setExpanded(false);
        encodingSection.addExpansionListener(expansionListener);
        encodingSecitonComposite = new Composite(encodingSection, SWT.NONE);
        formToolkit.adapt(encodingSecitonComposite);
        formToolkit.paintBordersFor(encodingSecitonComposite);
        encodingSection.setClient(encodingSecitonComposite);
        encodingSecitonComposite.setLayout(new GridLayout(2, false));

        fileContentEncodingLabel = bwFieldFactory.createLabel(encodingSecitonComposite, FileParserModelHelper.INSTANCE.getLabelProvider()
                .getText(FilePluginPackage.Literals.FILE_EVENT_SOURCE__FILE_CONTENT_ENCODING), false);
        fileContentEncoding = BWFieldFactory.getInstance().createComboViewer(encodingSecitonComposite);
        fileContentEncoding.setContentProvider(new ArrayContentProvider());
        // The listener below reads position 9 of this array, so the array must hold at least ten
        // entries. Otherwise the first selection change throws ArrayIndexOutOfBoundsException.
        fileContentEncoding.setInput(FileParserConstants.fileContentEncodingOptions);
        fileContentEncoding.addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                // Only the option at position 9 enables the free-text encoding field, its label
                // and its binding. Every other choice disables them, empties the text and clears
                // the binding, so a value typed earlier does not stay in the field.
                if (fileContentEncoding.getControl().getText().equals(FileParserConstants.fileContentEncodingOptions[9])) {
                    fileContentEncodingOther.setEnabled(true);
                    fileContentEncodingOtherLabel.setEnabled(true);
                    fileContentEncodingOtherBinding.setEnabled(true);
                } else {
                    fileContentEncodingOther.setEnabled(false);
                    fileContentEncodingOther.setText("");
                    fileContentEncodingOtherLabel.setEnabled(false);
                    fileContentEncodingOtherBinding.setEnabled(false);
                    fileContentEncodingOtherBinding.clear();
                }
            }
        });

        // Like the timestamp checkbox, this field and its binding are assigned after the listener
        // that uses them has been registered.
        fileContentEncodingOtherLabel = bwFieldFactory.createLabel(encodingSecitonComposite, FileParserModelHelper.INSTANCE
                .getLabelProvider().getText(FilePluginPackage.Literals.FILE_EVENT_SOURCE__FILE_CONTENT_ENCODING_OTHER), false);
        fileContentEncodingOther = BWFieldFactory.getInstance().createTextBox(encodingSecitonComposite);
        fileContentEncodingOtherBinding = bwFieldFactory.createAttributeBindingField(encodingSecitonComposite, fileContentEncodingOther,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        fileContentEncodingOtherBinding.setDefaultPropertyPrefix(FileParserModelHelper.INSTANCE.getLabelProvider().getText(
                FilePluginPackage.Literals.FILE_EVENT_SOURCE__FILE_CONTENT_ENCODING_OTHER));

        endOfLineLabel = bwFieldFactory.createLabel(encodingSecitonComposite,
                FileParserModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_EVENT_SOURCE__END_OF_LINE), false);
        endOfLine = BWFieldFactory.getInstance().createComboViewer(encodingSecitonComposite);
        endOfLine.setContentProvider(new ArrayContentProvider());
        endOfLine.setInput(FileParserConstants.endOfLineOptions);
        // Unlike the encoding listener, this one has three outcomes. Positions 1 and 2 enable the
        // custom end-of-line field, position 0 disables and empties it and clears its binding, and
        // any other text leaves its enabled state and value unchanged.
        endOfLine.addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                if (endOfLine.getControl().getText().equals(FileParserConstants.endOfLineOptions[1])
                        || endOfLine.getControl().getText().equals(FileParserConstants.endOfLineOptions[2])) {
                    userDefinedEOL.setEnabled(true);
                    userDefinedEOLLabel.setEnabled(true);
                    userDefinedEOLBinding.setEnabled(true);
                } else if (endOfLine.getControl().getText().equals(FileParserConstants.endOfLineOptions[0])) {
                    userDefinedEOL.setEnabled(false);
                    userDefinedEOL.setText("");
                    userDefinedEOLLabel.setEnabled(false);
                    userDefinedEOLBinding.setEnabled(false);
                    userDefinedEOLBinding.clear();
                }
            }
        });

        // The custom end-of-line field is created after its listener, so the listener depends on
        // these assignments being complete before the first selection change.
        userDefinedEOLLabel = bwFieldFactory.createLabel(encodingSecitonComposite, FileParserModelHelper.INSTANCE.getLabelProvider().getText(
                FilePluginPackage.Literals.FILE_EVENT_SOURCE__USER_DEFINED_EOL), false);
        userDefinedEOL = BWFieldFactory.getInstance().createTextBox(encodingSecitonComposite);
        userDefinedEOLBinding = bwFieldFactory.createAttributeBindingField(encodingSecitonComposite, userDefinedEOL,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        userDefinedEOLBinding.setDefaultPropertyPrefix(FileParserModelHelper.INSTANCE.getLabelProvider().getText(
                FilePluginPackage.Literals.FILE_EVENT_SOURCE__USER_DEFINED_EOL));

        // Returns the same composite stored in comp, which refreshScrollbar later uses to reach
        // the display.
        return comp;
    }

    @Override
    protected Class<?> getModelClass() {
        return FileParser.class;
    }

    /**
     * Sets the enabled state of every pre- and post-processing script control, and of the
     * post-processing combo and its label, to flag. When flag is false, it also selects option 2
     * of postProcessingOptions and empties the script paths and argument fields. Example:
     * initBindings passes the negation of isDeltaPublishingMode(), so a model with delta
     * publishing on arrives here as false and ends with the combo disabled on option 2 and every
     * script field empty.
     */
    private void updateUI(boolean flag) {

        preProcessingScriptFileLabel.setEnabled(flag);
        preProcessingScriptFilePicker.setEnabled(flag);
        preProcessingScriptFilePicker.getTextField().setEnabled(flag);
        preProcessingScriptFileBinding.setEnabled(flag);
        preProcessingArgumentsLabel.setEnabled(flag);
        preProcessingArguments.setEnabled(flag);
        preProcessingArgumentsBinding.setEnabled(flag);

        postProcessingScriptFileLabel.setEnabled(flag);
        postProcessingScriptFilePicker.getTextField().setEnabled(flag);
        postProcessingScriptFilePicker.setEnabled(flag);
        postProcessingScriptFileBinding.setEnabled(flag);
        postProcessingArguments.setEnabled(flag);
        postProcessingArgumentsLabel.setEnabled(flag);
        postProcessingArgumentsBinding.setEnabled(flag);

        postProcessingLabel.setEnabled(flag);
        // With flag true nothing is reset; existing values stay and the controls are simply
        // enabled.
        if (!flag) {
            // default
            ISelection selection = new StructuredSelection(FileParserConstants.postProcessingOptions[2]);
            postProcessing.setSelection(selection);
            // Script paths are emptied through the pickers' text fields, and argument values
            // through both the text box and its binding.
            preProcessingScriptFilePicker.getTextField().setText("");
            preProcessingArguments.setText("");
            preProcessingArgumentsBinding.clear();
            postProcessingScriptFilePicker.getTextField().setText("");
            postProcessingArguments.setText("");
            postProcessingArgumentsBinding.clear();
        }
        // Enables or disables the combo's underlying control rather than the viewer, following
        // flag in both cases.
        postProcessing.getControl().setEnabled(flag);

    }

    /**
     * Asks the tabbed property page to resize its scrolled area after a section expands or
     * collapses. If comp has not been created yet, it does nothing.
     */
    protected void refreshScrollbar() {
        try {
            if (comp != null && comp.getDisplay() != null) {
                // asyncExec defers the resize to a later pass of the UI event loop, after the
                // expansion event has finished and the section has its new size.
                comp.getDisplay().asyncExec(new Runnable() {

                    @Override
                    public void run() {
                        final TabbedPropertySheetPage propertySheetPage = getPropertySheetPage();
                        // A null page skips the resize without error.
                        if (propertySheetPage != null) {
                            propertySheetPage.resizeScrolledComposite();
                        }

                    }

                });
            }
        } catch (Exception ex) {

            // Exceptions thrown while scheduling the resize are printed and not rethrown.
            // Exceptions inside the queued runnable are not caught here, because it runs later on
            // the UI thread.
            ex.printStackTrace();
        }
    }

}
