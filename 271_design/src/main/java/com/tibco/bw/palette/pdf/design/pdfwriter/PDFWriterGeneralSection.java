/*
 * Provides the designer property panel for a PDFWriter activity. doCreateControl lays out six
 * labelled controls in a composite: a *.pdf file picker and a password field for the input PDF, a
 * directory picker and a text box for the output location and name prefix, and checkboxes for
 * output encryption and for accepting process data. initBindings binds each control to its
 * PDFWriter attribute, using the attribute binding wrappers for the first four and the checkboxes
 * directly. The controls are only assigned in doCreateControl, so it must run before initBindings.
 */
package com.tibco.bw.palette.pdf.design.pdfwriter;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.pdf.model.pdf.PDFWriter;
import com.tibco.bw.palette.pdf.model.pdf.PdfPackage;
import com.tibco.bw.palette.pdf.model.utils.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class PDFWriterGeneralSection extends AbstractBWTransactionalSection{
	/**
	 * Each ...ABF field wraps the control declared after it and is the object bound to the model.
	 */
	private AttributeBindingField inputPDFFileABF;
	private FilePickerField inputPDFFile;
	private AttributeBindingField inputPDFPasswordABF;
	private PasswordField inputPDFPassword;
	private AttributeBindingField outputPDFDirABF;
	private FilePickerField outputPDFDir;
	private AttributeBindingField outputPDFNamePrefixABF;
	/**
	 * Plain text box; its prefix value reaches the model only through outputPDFNamePrefixABF.
	 */
	private Text outputPDFNamePrefix;
	/**
	 * Bound without a wrapper, so it holds only a checked or unchecked value.
	 */
	private Button outputPDFEncrypted;
	private Button isAcceptProcessDataButton;

	@Override
	protected Class<?> getModelClass() {
		return PDFWriter.class;
	}

	/**
	 * Six bindings, one per model attribute from PdfPackage.Literals; for the four text-like
	 * values the wrapper fields are passed, not the inner widgets.
	 */
	@Override
	protected void initBindings() {
		// Bindings for UI components
		getBindingManager().bind(inputPDFFileABF,
				getInput(),
				PdfPackage.Literals.PDF_WRITER__INPUT_PDF_FILE);
		getBindingManager().bind(inputPDFPasswordABF,
				getInput(),
				PdfPackage.Literals.PDF_WRITER__INPUT_PDF_PASSWORD);
		getBindingManager().bind(outputPDFDirABF,
				getInput(),
				PdfPackage.Literals.PDF_WRITER__OUTPUT_PDF_DIR);
		getBindingManager().bind(outputPDFNamePrefixABF,
				getInput(),
				PdfPackage.Literals.PDF_WRITER__OUTPUT_PDF_NAME_PREFIX);
		getBindingManager().bind(outputPDFEncrypted,
				getInput(),
				PdfPackage.Literals.PDF_WRITER__OUTPUT_PDF_ENCRYPTED);
		getBindingManager().bind(isAcceptProcessDataButton,
				getInput(),
				PdfPackage.Literals.PDF_WRITER__IS_ACCEPT_PROCESS_DATA);

	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		
		//InputPdfFile
		BWFieldFactory.getInstance().createLabel(parent, Messages.PDFWRITER_INPUTPDFFILE, true);
		// Unlike the reader section, no layout data is set on this picker, and its wrapper is
		// created with an explicit SWT.NONE style while the other wrappers use the overload
		// without one.
		inputPDFFile = BWFieldFactory.getInstance().createFilePickerField(parent, new String[] { "*.pdf" }, "File Name");
	    inputPDFFileABF = BWFieldFactory.getInstance().createAttributeBindingField(parent,
				SWT.NONE,
				inputPDFFile,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		
	    //InputPdfPassword
		BWFieldFactory.getInstance().createLabel(parent, Messages.PDFWRITER_INPUTPDFPASSWORD, false);
		inputPDFPassword = BWFieldFactory.getInstance().createPasswordField(parent);
	    inputPDFPasswordABF = BWFieldFactory
				.getInstance().createAttributeBindingField(parent,
						inputPDFPassword,
						PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, true);
	
		
		//OutputPdfDirectory
		BWFieldFactory.getInstance().createLabel(parent, Messages.PDFWRITER_OUTPUTPDFDIR, false);
		// Directory picker for the output location; its second argument is the same "File Name"
		// text used by the file picker.
		outputPDFDir = BWFieldFactory.getInstance().createDirectoryPickerField(parent, "File Name");
		outputPDFDirABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, outputPDFDir, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		//OutputPdfName
		BWFieldFactory.getInstance().createLabel(parent, Messages.PDFWRITER_OUTPUTPDFNAMEPREFIX, false);
		outputPDFNamePrefix = BWFieldFactory.getInstance().createTextBox(parent);
		outputPDFNamePrefixABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, outputPDFNamePrefix ,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
				
		//OutputPdfEncrypted
		BWFieldFactory.getInstance().createLabel(parent, Messages.PDFWRITER_OUTPUTPDFENCRYPTED, false);

		// It has no attribute binding wrapper, which matches its direct binding in initBindings.
		outputPDFEncrypted =  BWFieldFactory.getInstance().createCheckBox(parent);
		
		//AcceptProcessData
		BWFieldFactory.getInstance().createLabel(parent, Messages.PDFWRITER_ACCEPTPROCESSDATA, false);

		isAcceptProcessDataButton =  BWFieldFactory.getInstance().createCheckBox(parent);
		isAcceptProcessDataButton.addSelectionListener(new SelectionListener(){
			@Override
			public void widgetSelected(SelectionEvent e) {
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
		return parent;
	}
	
	
	@Override
	protected void postInitBindings() {
		super.postInitBindings();
	}
	
}
