/*
 * Provides the designer property panel for a PDFReader activity. doCreateControl builds a
 * composite holding a *.pdf file picker, a password field and an accept-process-data checkbox,
 * each preceded by its label. initBindings then ties those controls to the matching PDFReader
 * model attributes. The file and password widgets are wrapped in attribute binding fields, and it
 * is the wrappers that get bound, so the model value flows through them. The bound fields are only
 * assigned in doCreateControl, so it must run before initBindings.
 */
package com.tibco.bw.palette.pdf.design.pdfreader;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.pdf.model.pdf.PDFReader;
import com.tibco.bw.palette.pdf.model.pdf.PdfPackage;
import com.tibco.bw.palette.pdf.model.utils.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class PDFReaderGeneralSection extends AbstractBWTransactionalSection {
	/**
	 * Wrapper around inputPDFFile that is bound to the model's input file attribute; the picker
	 * itself is never bound directly.
	 */
	private AttributeBindingField inputPDFFileABF;
	private FilePickerField inputPDFFile;
	private PasswordField inputPDFPassword;
	private AttributeBindingField inputPDFPasswordABF;
	private Button isAcceptProcessDataButton;
		
	@Override
	protected Class<?> getModelClass() {
		return PDFReader.class;
	}

	@Override
	protected void initBindings() {
		// Each bind call pairs one control with one PDFReader attribute from PdfPackage.Literals
		// on the current input object.
		getBindingManager().bind(inputPDFFileABF,
				getInput(),
				PdfPackage.Literals.PDF_READER__INPUT_PDF_FILE);
		getBindingManager().bind(inputPDFPasswordABF,
				getInput(),
				PdfPackage.Literals.PDF_READER__INPUT_PDF_PASSWORD);
		getBindingManager().bind(isAcceptProcessDataButton,
				getInput(),
				PdfPackage.Literals.PDF_READER__IS_ACCEPT_PROCESS_DATA);
	
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		
		//inputPDFFile
		BWFieldFactory.getInstance().createLabel(parent, Messages.PDFREADER_INPUTPDFFILE, true);
		// The picker is filtered to *.pdf files, and it is created before its wrapper because the
		// wrapper takes it as an argument.
		inputPDFFile = BWFieldFactory.getInstance().createFilePickerField(parent, new String[] { "*.pdf" }, "File Name");
		inputPDFFileABF = BWFieldFactory.getInstance().createAttributeBindingField(parent,
				SWT.NONE,
				inputPDFFile,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		// Only the file picker receives horizontal fill layout data in this section.
		GridData gd_inputpdf = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		inputPDFFile.setLayoutData(gd_inputpdf);
		
		//inputPDFPassword
		BWFieldFactory.getInstance().createLabel(parent, Messages.PDFREADER_INPUTPDFPASSWORD, false);
		inputPDFPassword = BWFieldFactory.getInstance().createPasswordField(parent);
		inputPDFPasswordABF = BWFieldFactory.getInstance().createAttributeBindingField(parent,
				inputPDFPassword,
				PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, true);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.PDFREADER_ACCEPTPROCESSDATA, false);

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
