/*
 * Builds the Advanced tab of the property sheet for a FileSerializer model object and keeps its
 * widgets in step with that object. doCreateControl builds four collapsible sections: processing
 * directories, post-processing script, output filename modification, and encoding. It stores each
 * widget in a field. initBindings then ties those fields to FileSerializer attributes through the
 * binding manager, so it relies on doCreateControl having run first. Selection listeners on the
 * append-type, encoding and end-of-line combos enable, disable and reset dependent widgets. Every
 * section's expansion calls refreshScrollbar so the sheet's scrolled area fits the new height.
 */
package com.tibco.bw.palette.fileplugin.design.fileserializer;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.DirectoryPickerField;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.fileplugin.design.FileSerializerConstants;
import com.tibco.bw.palette.fileplugin.design.fileparser.FileParserModelHelper;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FilePluginPackage;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FileSerializer;

import org.eclipse.jface.viewers.ArrayContentProvider;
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
 * Property section whose model class is FileSerializer; widgets are created once in
 * doCreateControl and reused by initBindings.
 */
public class FileSerializerAdvancedSection extends AbstractBWTransactionalSection {
	private Composite comp;
	private Composite processingSectionComposite;
	/**
	 * One picker per directory attribute; each is wrapped by the matching AttributeBindingField
	 * declared below, and both are bound to the same model attribute.
	 */
	private DirectoryPickerField workingDirectoryPicker,outputDirectoryPicker,errorDirectoryPicker,progressDirectoryPicker;
	/**
	 * Binding fields built around the pickers above, in the same order: working, output, error,
	 * progress.
	 */
	private AttributeBindingField workingDirectoryBinding,outputDirectoryBinding,errorDirectoryBinding,progressDirectoryBinding;
	/**
	 * Kept as a field, unlike most labels, so the end-of-line listener can grey it out together
	 * with its text box.
	 */
	private Label userDefinedEOLLabel;
	private Label fileContentEncodingOtherLabel;
	/**
	 * Stored so the append-type listener can enable or disable it together with its combo.
	 */
	private Label appendLocationLabel;
	private Label appendSeqNumWidthLabel;
	private boolean isReadOnly;
	private Composite operationProcessingScriptComposite;
	private FilePickerField postProcessingScriptFilePicker;
	private AttributeBindingField postProcessingScriptFileBinding, postProcessingArgumentsBinding;
	private AttributeBindingField fileContentEncodingOtherBinding;
	private AttributeBindingField userDefinedEOLBinding;
	private Text postProcessingArguments,fileContentEncodingOther,userDefinedEOL;
	private Composite encodingSecitonComposite;
	private Composite outputFileNameModificationComposite;
	/**
	 * Combo viewers backed by FileSerializerConstants arrays; appendLocation and appendSeqNumWidth
	 * have their item lists replaced or cleared by the appendType listener.
	 */
	private CustomComboViewer fileContentEncoding, appendType, appendLocation, appendSeqNumWidth, endOfLine;
	private Button toggleChildRecordsOrdering;
	@Override
	protected void initBindings() {
		// Each directory and script attribute is bound twice, once through the picker and once
		// through its binding field, so both controls edit the same model attribute.
		final BWBindingManager bm = getBindingManager();
		bm.bind (this.workingDirectoryPicker, getInput(), FilePluginPackage.Literals.FILE_SERIALIZER__WORKING_DIRECTORY);
		bm.bind(this.workingDirectoryBinding, getInput(), FilePluginPackage.Literals.FILE_SERIALIZER__WORKING_DIRECTORY);
		
		bm.bind (this.outputDirectoryPicker, getInput(), FilePluginPackage.Literals.FILE_SERIALIZER__OUTPUT_DIRECTORY);
		bm.bind(this.outputDirectoryBinding, getInput(), FilePluginPackage.Literals.FILE_SERIALIZER__OUTPUT_DIRECTORY);
		
		bm.bind (this.errorDirectoryPicker, getInput(),FilePluginPackage.Literals.FILE_SERIALIZER__ERROR_DIRECTORY);
		bm.bind(this.errorDirectoryBinding, getInput(), FilePluginPackage.Literals.FILE_SERIALIZER__ERROR_DIRECTORY);

		bm.bind (this.progressDirectoryPicker, getInput(), FilePluginPackage.Literals.FILE_SERIALIZER__PROGRESS_DIRECTORY);
		bm.bind(this.progressDirectoryBinding, getInput(), FilePluginPackage.Literals.FILE_SERIALIZER__PROGRESS_DIRECTORY);
		
		// The checkbox has no binding field, so this single bind is its only link to the model.
		bm.bind(this.toggleChildRecordsOrdering, getInput(), FilePluginPackage.Literals.FILE_SERIALIZER__TOGGLE_CHILD_RECORDS_ORDERING);		

		bm.bind(this.postProcessingScriptFilePicker, getInput(), FilePluginPackage.Literals.FILE_SERIALIZER__POST_PROCESSING_SCRIPT_FILE);		
		bm.bind(this.postProcessingScriptFileBinding, getInput(), FilePluginPackage.Literals.FILE_SERIALIZER__POST_PROCESSING_SCRIPT_FILE);
		// The arguments Text itself is never bound directly; its value reaches the model only
		// through the binding field that wraps it.
		bm.bind(this.postProcessingArgumentsBinding, getInput(), FilePluginPackage.Literals.FILE_SERIALIZER__POST_PROCESSING_ARGUMENTS);

		// Combo viewers use bindCustomViewer rather than bind; the three append combos map to
		// three separate attributes even though their enabled state is driven by appendType alone.
		bm.bindCustomViewer(this.appendType, getInput(), FilePluginPackage.Literals.FILE_SERIALIZER__APPEND_TYPE);
		bm.bindCustomViewer(this.appendLocation, getInput(), FilePluginPackage.Literals.FILE_SERIALIZER__APPEND_LOCATION);
		bm.bindCustomViewer(this.appendSeqNumWidth, getInput(), FilePluginPackage.Literals.FILE_SERIALIZER__APPEND_SEQUENCE_NUM_WIDTH);
		
		bm.bindCustomViewer(this.fileContentEncoding, getInput(), FilePluginPackage.Literals.FILE_SERIALIZER__FILE_CONTENT_ENCODING);
		// As with the arguments box, the "other encoding" Text is bound only through its wrapping
		// binding field.
		bm.bind(this.fileContentEncodingOtherBinding, getInput(), FilePluginPackage.Literals.FILE_SERIALIZER__FILE_CONTENT_ENCODING_OTHER);		

		bm.bindCustomViewer(this.endOfLine, getInput(), FilePluginPackage.Literals.FILE_SERIALIZER__END_OF_LINE);
		// The user-defined end-of-line Text is likewise reached only through
		// userDefinedEOLBinding.
		bm.bind(this.userDefinedEOLBinding, getInput(), FilePluginPackage.Literals.FILE_SERIALIZER__USER_DEFINED_EOL);
		
	}


	@Override
	protected Class<?> getModelClass() {
		return FileSerializer.class;
	}

	@Override
	protected Composite doCreateControl(final Composite root) {
		// One listener shared by all four sections; only the completed expansion change triggers
		// work, and the changing callback is left empty.
		IExpansionListener expansionListener = new IExpansionListener() {            
			@Override
			public void expansionStateChanging(ExpansionEvent e) {								
			}            
			@Override
			public void expansionStateChanged(ExpansionEvent e) {
				refreshScrollbar();
			}
		};

		// Single-column root composite; the four sections stack vertically in the order they are
		// created below.
		this.comp = BWFieldFactory.getInstance().createComposite(root, 1);
		// The toolkit is created per control tree and disposed by the listener below when comp is
		// disposed, so its resources live exactly as long as this section's widgets.
		final FormToolkit formToolkit = new FormToolkit(comp.getDisplay());
		this.comp.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				formToolkit.dispose();
			}
		});
/* start of Processing Section */		
		final Section processingSection = formToolkit.createSection(comp, Section.TWISTIE|Section.TITLE_BAR);
		processingSection.marginHeight = 1;
		// Fills horizontally and grabs extra space in both directions, the same layout data every
		// section below uses.
		final GridData gd_processingSection = new GridData(SWT.FILL, SWT.CENTER, true, true, 1, 1);
		processingSection.setLayoutData(gd_processingSection);
		formToolkit.paintBordersFor(processingSection);
		processingSection.setText("Processing");
		processingSection.setExpanded(false);
		// Expanding or collapsing changes the content height, which refreshScrollbar passes on to
		// the property sheet.
		processingSection.addExpansionListener(expansionListener);

		this.processingSectionComposite = new Composite(processingSection, SWT.NONE);
		formToolkit.adapt(this.processingSectionComposite);
		formToolkit.paintBordersFor(this.processingSectionComposite);
		// setClient makes this composite the collapsible body of the section; widgets must be
		// created on it, not on the section.
		processingSection.setClient(this.processingSectionComposite);
		// Two columns, unequal widths; the same layout is repeated for each section body.
		this.processingSectionComposite.setLayout(new GridLayout(2, false));

		final BWFieldFactory bwFieldFactory =BWFieldFactory.getInstance();

		// Each labelled row reads its caption from the model helper's label provider for the
		// attribute it edits, so label text follows the model metadata.
		bwFieldFactory.createLabel(this.processingSectionComposite, FileSerializerModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__WORKING_DIRECTORY),true);
		this.workingDirectoryPicker=bwFieldFactory.createDirectoryPickerField(this.processingSectionComposite, FileSerializerModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__WORKING_DIRECTORY));
		this.workingDirectoryBinding=bwFieldFactory.createAttributeBindingField(this.processingSectionComposite, this.workingDirectoryPicker, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);  
		// The attribute's display label doubles as the default property prefix for the binding
		// field.
		this.workingDirectoryBinding.setDefaultPropertyPrefix(FileSerializerModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__WORKING_DIRECTORY));		

		bwFieldFactory.createLabel(this.processingSectionComposite, FileSerializerModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__OUTPUT_DIRECTORY),true);
		this.outputDirectoryPicker=bwFieldFactory.createDirectoryPickerField(this.processingSectionComposite, FileSerializerModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__OUTPUT_DIRECTORY));
		this.outputDirectoryBinding=bwFieldFactory.createAttributeBindingField(this.processingSectionComposite, this.outputDirectoryPicker, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);  
		this.outputDirectoryBinding.setDefaultPropertyPrefix(FileSerializerModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__OUTPUT_DIRECTORY));

		bwFieldFactory.createLabel(this.processingSectionComposite, FileSerializerModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__ERROR_DIRECTORY),false);
		this.errorDirectoryPicker=bwFieldFactory.createDirectoryPickerField(this.processingSectionComposite, FileSerializerModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__ERROR_DIRECTORY));
		this.errorDirectoryBinding=bwFieldFactory.createAttributeBindingField(this.processingSectionComposite, this.errorDirectoryPicker, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);  
		this.errorDirectoryBinding.setDefaultPropertyPrefix(FileSerializerModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__ERROR_DIRECTORY));

		bwFieldFactory.createLabel(this.processingSectionComposite, FileSerializerModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__PROGRESS_DIRECTORY),false);
		this.progressDirectoryPicker=bwFieldFactory.createDirectoryPickerField(this.processingSectionComposite, FileSerializerModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__PROGRESS_DIRECTORY));
		this.progressDirectoryBinding=bwFieldFactory.createAttributeBindingField(this.processingSectionComposite, this.progressDirectoryPicker, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);  
		this.progressDirectoryBinding.setDefaultPropertyPrefix(FileSerializerModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__PROGRESS_DIRECTORY));

		bwFieldFactory.createLabel(this.processingSectionComposite, FileParserModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__TOGGLE_CHILD_RECORDS_ORDERING),false );
		// Boolean attribute shown as a plain checkbox, bound in initBindings.
		this.toggleChildRecordsOrdering = BWFieldFactory.getInstance().createCheckBox(this.processingSectionComposite);
/* end of Processing Section */
		
/* start of Script Section */		
		final Section operationProcessingScriptSection = formToolkit.createSection(comp, Section.TWISTIE|Section.TITLE_BAR);
		// The enabled state is read from isReadOnly only while the control is built; later changes
		// to the flag do not reach this section.
		operationProcessingScriptSection.setEnabled(!isReadOnly);
		operationProcessingScriptSection.marginHeight = 1;
		final GridData gd_operationProcessingScriptSection = new GridData(SWT.FILL, SWT.CENTER, true, true, 1, 1);
		operationProcessingScriptSection.setLayoutData(gd_operationProcessingScriptSection);
		formToolkit.paintBordersFor(operationProcessingScriptSection);
		operationProcessingScriptSection.setText("Processing Script");
		operationProcessingScriptSection.setExpanded(false);
		operationProcessingScriptSection.addExpansionListener(expansionListener);

		this.operationProcessingScriptComposite = new Composite(operationProcessingScriptSection, SWT.NONE);
		formToolkit.adapt(this.operationProcessingScriptComposite);
		formToolkit.paintBordersFor(this.operationProcessingScriptComposite);
		operationProcessingScriptSection.setClient(this.operationProcessingScriptComposite);
		this.operationProcessingScriptComposite.setLayout(new GridLayout(2, false));	
		
		bwFieldFactory.createLabel(this.operationProcessingScriptComposite, FileSerializerModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__POST_PROCESSING_SCRIPT_FILE),false );
		// File picker for the script path, wrapped in the next line by a binding field bound to
		// the same attribute.
		this.postProcessingScriptFilePicker = bwFieldFactory.createFilePickerField(this.operationProcessingScriptComposite,null, FileSerializerModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__POST_PROCESSING_SCRIPT_FILE));
		this.postProcessingScriptFileBinding=bwFieldFactory.createAttributeBindingField(this.operationProcessingScriptComposite, this.postProcessingScriptFilePicker, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);  
		this.postProcessingScriptFileBinding.setDefaultPropertyPrefix(FileSerializerModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__POST_PROCESSING_SCRIPT_FILE));
		
		bwFieldFactory.createLabel(this.operationProcessingScriptComposite, FileSerializerModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__POST_PROCESSING_ARGUMENTS),false );
		// Plain text box for script arguments; its binding field on the next line is what
		// initBindings binds.
		this.postProcessingArguments = BWFieldFactory.getInstance().createTextBox(this.operationProcessingScriptComposite);
		this.postProcessingArgumentsBinding=bwFieldFactory.createAttributeBindingField(this.operationProcessingScriptComposite, this.postProcessingArguments, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);  
		this.postProcessingArgumentsBinding.setDefaultPropertyPrefix(FileParserModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__POST_PROCESSING_ARGUMENTS));
		
/* end of Script Section */
		
/* start of Output Filename modification Section */		
		final Section outputFileNameModificationSection = formToolkit.createSection(comp, Section.TWISTIE|Section.TITLE_BAR);
		outputFileNameModificationSection.setEnabled(!isReadOnly);
		outputFileNameModificationSection.marginHeight = 1;
		final GridData gd_outputFileNameModificationSection = new GridData(SWT.FILL, SWT.CENTER, true, true, 1, 1);
		outputFileNameModificationSection.setLayoutData(gd_outputFileNameModificationSection);
		formToolkit.paintBordersFor(outputFileNameModificationSection);
		outputFileNameModificationSection.setText("Options for modifying output Filename");
		outputFileNameModificationSection.setExpanded(false);
		outputFileNameModificationSection.addExpansionListener(expansionListener);

		this.outputFileNameModificationComposite = new Composite(outputFileNameModificationSection, SWT.NONE);
		formToolkit.adapt(this.outputFileNameModificationComposite);
		formToolkit.paintBordersFor(this.outputFileNameModificationComposite);
		outputFileNameModificationSection.setClient(this.outputFileNameModificationComposite);
		this.outputFileNameModificationComposite.setLayout(new GridLayout(2, false));
		
		bwFieldFactory.createLabel(this.outputFileNameModificationComposite, FileSerializerModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__APPEND_TYPE),false );
		// Combo items come straight from APPEND_TYPE_OPTIONS via ArrayContentProvider.
		this.appendType = BWFieldFactory.getInstance().createComboViewer(this.outputFileNameModificationComposite);
		this.appendType.setContentProvider(new ArrayContentProvider());
		this.appendType.setInput(FileSerializerConstants.APPEND_TYPE_OPTIONS);				
			
		// The listener dereferences appendLocationLabel, appendLocation, appendSeqNumWidthLabel
		// and appendSeqNumWidth, which are assigned further down; it depends on no selection event
		// firing before those lines run.
		this.appendType.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
		          // Cases are chosen by comparing the combo's displayed text with option strings
		          // by index, not by the selected element, so the texts must match the constant
		          // array entries exactly.
		          if (FileSerializerAdvancedSection.this.appendType.getControl().getText().equals(FileSerializerConstants.APPEND_TYPE_OPTIONS[0])) {
		        	  // Option 0: both the location and width rows are disabled, and their combos
		        	  // lose all items through setInput(null).
		        	  FileSerializerAdvancedSection.this.appendLocationLabel.setEnabled(false);		        	  
		        	  FileSerializerAdvancedSection.this.appendLocation.setInput(null);
		        	  FileSerializerAdvancedSection.this.appendLocation.getControl().setEnabled(false);
		        	  
		        	  FileSerializerAdvancedSection.this.appendSeqNumWidthLabel.setEnabled(false);
		        	  FileSerializerAdvancedSection.this.appendSeqNumWidth.setInput(null);
		        	  FileSerializerAdvancedSection.this.appendSeqNumWidth.getControl().setEnabled(false);		        	  
		          } else if (FileSerializerAdvancedSection.this.appendType.getControl().getText().equals(FileSerializerConstants.APPEND_TYPE_OPTIONS[1])) {
		        	  // Option 1: location is enabled, refilled and preselected to
		        	  // APPEND_LOCATION_OPTIONS[0]; the width row is disabled and emptied as in
		        	  // option 0.
		        	  FileSerializerAdvancedSection.this.appendLocationLabel.setEnabled(true);		        	  
		        	  FileSerializerAdvancedSection.this.appendLocation.getControl().setEnabled(true);
		        	  FileSerializerAdvancedSection.this.appendLocation.setInput(FileSerializerConstants.APPEND_LOCATION_OPTIONS);
		        	  FileSerializerAdvancedSection.this.appendLocation.setSelection(new StructuredSelection(FileSerializerConstants.APPEND_LOCATION_OPTIONS[0]));
		        	  
		        	  FileSerializerAdvancedSection.this.appendSeqNumWidthLabel.setEnabled(false);
		        	  FileSerializerAdvancedSection.this.appendSeqNumWidth.setInput(null);
		        	  FileSerializerAdvancedSection.this.appendSeqNumWidth.getControl().setEnabled(false);
		        	  
		          } else {
		        	  // The location list is refilled and reset to its first entry, as in option
		        	  // 1.
		        	  FileSerializerAdvancedSection.this.appendLocationLabel.setEnabled(true);		        	  
		        	  FileSerializerAdvancedSection.this.appendLocation.getControl().setEnabled(true);
		        	  FileSerializerAdvancedSection.this.appendLocation.setInput(FileSerializerConstants.APPEND_LOCATION_OPTIONS);
		        	  FileSerializerAdvancedSection.this.appendLocation.setSelection(new StructuredSelection(FileSerializerConstants.APPEND_LOCATION_OPTIONS[0]));
		        	  
		        	  FileSerializerAdvancedSection.this.appendSeqNumWidthLabel.setEnabled(true);		        	  
		        	  FileSerializerAdvancedSection.this.appendSeqNumWidth.getControl().setEnabled(true);
		        	  FileSerializerAdvancedSection.this.appendSeqNumWidth.setInput(FileSerializerConstants.APPEND_SEQ_NUM_WIDTH_OPTIONS);
		        	  // The width combo defaults to APPEND_SEQ_NUM_WIDTH_OPTIONS[3], the fourth
		        	  // entry; the array needs at least four elements or this throws
		        	  // ArrayIndexOutOfBoundsException.
		        	  FileSerializerAdvancedSection.this.appendSeqNumWidth.setSelection(new StructuredSelection(FileSerializerConstants.APPEND_SEQ_NUM_WIDTH_OPTIONS[3]));
		        	  
		          }	
			}
		});
			
		this.appendLocationLabel = bwFieldFactory.createLabel(this.outputFileNameModificationComposite, FileSerializerModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__APPEND_LOCATION),false );		
		this.appendLocation = BWFieldFactory.getInstance().createComboViewer(this.outputFileNameModificationComposite);
		this.appendLocation.setContentProvider(new ArrayContentProvider());
		// Starts with the full location list; the appendType listener may later clear or reset it.
		this.appendLocation.setInput(FileSerializerConstants.APPEND_LOCATION_OPTIONS);		
			
		this.appendSeqNumWidthLabel = bwFieldFactory.createLabel(this.outputFileNameModificationComposite, FileSerializerModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__APPEND_SEQUENCE_NUM_WIDTH),false );		
		this.appendSeqNumWidth = BWFieldFactory.getInstance().createComboViewer(this.outputFileNameModificationComposite);
		this.appendSeqNumWidth.setContentProvider(new ArrayContentProvider());
		// Starts with the full width list; the appendType listener may later clear it or select
		// index 3.
		this.appendSeqNumWidth.setInput(FileSerializerConstants.APPEND_SEQ_NUM_WIDTH_OPTIONS);

/* end of Output Filename modification Section */		
		
/* start of encoding Section */		
		final Section encodingSection = formToolkit.createSection(comp, Section.TWISTIE|Section.TITLE_BAR);
		encodingSection.setEnabled(!isReadOnly);
		encodingSection.marginHeight = 1;
		final GridData gd_encodingDataInputSection = new GridData(SWT.FILL, SWT.CENTER, true, true, 1, 1);
		encodingSection.setLayoutData(gd_encodingDataInputSection);
		formToolkit.paintBordersFor(encodingSection);
		encodingSection.setText("Encoding");
		encodingSection.setExpanded(false);
		encodingSection.addExpansionListener(expansionListener);

		this.encodingSecitonComposite = new Composite(encodingSection, SWT.NONE);
		formToolkit.adapt(this.encodingSecitonComposite);
		formToolkit.paintBordersFor(this.encodingSecitonComposite);
		encodingSection.setClient(this.encodingSecitonComposite);
		// Encoding section body: encoding combo, "other encoding" text, end-of-line combo,
		// user-defined end-of-line text.
		this.encodingSecitonComposite.setLayout(new GridLayout(2, false));
		
		bwFieldFactory.createLabel(this.encodingSecitonComposite, FileSerializerModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__FILE_CONTENT_ENCODING),false );
		this.fileContentEncoding = BWFieldFactory.getInstance().createComboViewer(this.encodingSecitonComposite);
		this.fileContentEncoding.setContentProvider(new ArrayContentProvider());
		// Items come from FILE_CONTENT_ENCODING_OPTIONS; the listener below treats entry 9
		// specially.
		this.fileContentEncoding.setInput(FileSerializerConstants.FILE_CONTENT_ENCODING_OPTIONS);
		
		// Like the append-type listener, this one uses fileContentEncodingOther, its label and its
		// binding field, all assigned after it is registered.
		this.fileContentEncoding.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
		          // Only the encoding option at index 9 enables the free-form encoding box; the
		          // array needs at least ten entries for this lookup.
		          if (FileSerializerAdvancedSection.this.fileContentEncoding.getControl().getText().equals(FileSerializerConstants.FILE_CONTENT_ENCODING_OPTIONS[9])) {
		        	  FileSerializerAdvancedSection.this.fileContentEncodingOther.setEnabled(true);
		        	  
	        		  FileSerializerAdvancedSection.this.fileContentEncodingOtherLabel.setEnabled(true);
	        		  FileSerializerAdvancedSection.this.fileContentEncodingOtherBinding.setEnabled(true);
		          }else {
		        	  // Any other encoding disables the box, empties its text and clears its
		        	  // binding field, so a leftover custom value is not kept next to a fixed
		        	  // choice.
		        	  FileSerializerAdvancedSection.this.fileContentEncodingOther.setEnabled(false);
		        	  FileSerializerAdvancedSection.this.fileContentEncodingOther.setText("");
		        	  FileSerializerAdvancedSection.this.fileContentEncodingOtherLabel.setEnabled(false);
		        	  FileSerializerAdvancedSection.this.fileContentEncodingOtherBinding.setEnabled(false);
		        	  FileSerializerAdvancedSection.this.fileContentEncodingOtherBinding.clear();
		          }
				
			}
		});       
		this.fileContentEncodingOtherLabel = bwFieldFactory.createLabel(this.encodingSecitonComposite, FileSerializerModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__FILE_CONTENT_ENCODING_OTHER),false );
		// Text box for a custom encoding name; it is editable only while encoding option 9 is
		// selected.
		this.fileContentEncodingOther= BWFieldFactory.getInstance().createTextBox(this.encodingSecitonComposite);
		this.fileContentEncodingOtherBinding=bwFieldFactory.createAttributeBindingField(this.encodingSecitonComposite, this.fileContentEncodingOther, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);  
		this.fileContentEncodingOtherBinding.setDefaultPropertyPrefix(FileParserModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__FILE_CONTENT_ENCODING_OTHER));
		
		bwFieldFactory.createLabel(this.encodingSecitonComposite, FileSerializerModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__END_OF_LINE),false );
		this.endOfLine = BWFieldFactory.getInstance().createComboViewer(this.encodingSecitonComposite);
		this.endOfLine.setContentProvider(new ArrayContentProvider());
		// Items come from END_OF_LINE_OPTIONS; entry 4 unlocks the user-defined end-of-line text.
		this.endOfLine.setInput(FileSerializerConstants.END_OF_LINE_OPTIONS);	
		
		this.endOfLine.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
		          // The test is negated: every choice except index 4 disables the custom row,
		          // empties its text and clears its binding field.
		          if (!FileSerializerAdvancedSection.this.endOfLine.getControl().getText().equals(FileSerializerConstants.END_OF_LINE_OPTIONS[4])) {
		        	  FileSerializerAdvancedSection.this.userDefinedEOL.setEnabled(false);
		        	  FileSerializerAdvancedSection.this.userDefinedEOL.setText("");
		        	  FileSerializerAdvancedSection.this.userDefinedEOLLabel.setEnabled(false);
		        	  FileSerializerAdvancedSection.this.userDefinedEOLBinding.setEnabled(false);
		        	  FileSerializerAdvancedSection.this.userDefinedEOLBinding.clear();
		          } else {
		        	  // Choosing index 4 enables the text, its label and its binding field but
		        	  // keeps any text already there.
		        	  FileSerializerAdvancedSection.this.userDefinedEOL.setEnabled(true);
		        	  FileSerializerAdvancedSection.this.userDefinedEOLLabel.setEnabled(true);
		        	  FileSerializerAdvancedSection.this.userDefinedEOLBinding.setEnabled(true);
		          }
			}
		});  
		
		this.userDefinedEOLLabel=bwFieldFactory.createLabel(this.encodingSecitonComposite, FileSerializerModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__USER_DEFINED_EOL),false );
		// Text box for a custom line terminator, editable only while end-of-line option 4 is
		// selected.
		this.userDefinedEOL= BWFieldFactory.getInstance().createTextBox(this.encodingSecitonComposite);
		this.userDefinedEOLBinding=bwFieldFactory.createAttributeBindingField(this.encodingSecitonComposite, this.userDefinedEOL, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);  
		this.userDefinedEOLBinding.setDefaultPropertyPrefix(FileParserModelHelper.INSTANCE.getLabelProvider().getText(FilePluginPackage.Literals.FILE_SERIALIZER__USER_DEFINED_EOL));
/* end of encoding Section */			
			
		return this.comp;
	}
	/**
	 * Called by the shared expansion listener after any section is expanded or collapsed.
	 */
	protected void refreshScrollbar() {
        try {
            // Skips the resize when the control was never built; comp is null until
            // doCreateControl runs.
            if (comp != null && comp.getDisplay() != null) {
                // asyncExec queues the resize on the UI thread, so it runs after the current
                // expansion event has been handled.
                comp.getDisplay().asyncExec(new Runnable() {                
                    @Override
                    public void run() {    
                        TabbedPropertySheetPage propertySheetPage = getPropertySheetPage();
                        // getPropertySheetPage can return null, and then nothing is resized.
                        if(propertySheetPage != null) {
                            propertySheetPage.resizeScrolledComposite();
                        }
                    }
                });
            }
        } catch (Exception ex) {            
            // Any exception while scheduling is printed and swallowed, so a failed resize never
            // breaks the expansion itself.
            ex.printStackTrace();
        }
    }	
}
