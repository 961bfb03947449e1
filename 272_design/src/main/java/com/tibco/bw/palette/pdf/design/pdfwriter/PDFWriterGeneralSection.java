/*
 * Builds the general property page for the PDF writer activity and ties its controls to a
 * PDFWriter model object. doCreateControl lays out label-and-field rows for the input file and
 * password, the output directory and file-name prefix, and three checkboxes, keeping each widget
 * in a field. initBindings then binds four attribute binding wrappers and the three checkboxes to
 * the matching PdfPackage features of getInput(). Because the bindings read the fields set during
 * control creation, doCreateControl must run first.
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

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class PDFWriterGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Each wrapper surrounds one of the picker, password or text widgets and is the object
	 * initBindings binds; the wrapped widgets are not bound themselves.
	 */
	private AttributeBindingField inputPDFFileABF, inputPDFPasswordABF, outputPDFDirABF, outputPDFNamePrefixABF;
	private FilePickerField inputPDFFile, outputPDFDir;
	private PasswordField inputPDFPassword;
	/**
	 * All three checkboxes are bound directly in initBindings, with no wrapper.
	 */
	private Button        isAcceptProcessDataButton, isNonEditableOutputButton, outputPDFEncrypted;
	private Text outputPDFNamePrefix;

	/**
	 * getModelClass.
	 * 
	 * @return Class<?>.
	 */
	@Override
	protected Class<?> getModelClass() {
		// The PdfPackage literals bound in initBindings are features of this model class.
		return PDFWriter.class;
	}

	/**
	 * initBindings.
	 */
	@Override
	protected void initBindings() {
		// Each call links one control to one feature of the object returned by getInput(); the
		// fields passed here are null until doCreateControl has assigned them.
		getBindingManager().bind(inputPDFFileABF, getInput(),
				PdfPackage.Literals.PDF_WRITER__INPUT_PDF_FILE);
		getBindingManager().bind(inputPDFPasswordABF, getInput(),
				PdfPackage.Literals.PDF_WRITER__INPUT_PDF_PASSWORD);
		getBindingManager().bind(outputPDFDirABF, getInput(),
				PdfPackage.Literals.PDF_WRITER__OUTPUT_PDF_DIR);
		getBindingManager().bind(outputPDFNamePrefixABF, getInput(),
				PdfPackage.Literals.PDF_WRITER__OUTPUT_PDF_NAME_PREFIX);
		// The encrypted, accept-process-data and non-editable flags are bound as plain checkboxes
		// rather than through wrappers.
		getBindingManager().bind(outputPDFEncrypted, getInput(),
				PdfPackage.Literals.PDF_WRITER__OUTPUT_PDF_ENCRYPTED);
		getBindingManager().bind(isAcceptProcessDataButton, getInput(),
				PdfPackage.Literals.PDF_WRITER__IS_ACCEPT_PROCESS_DATA);
		getBindingManager().bind(isNonEditableOutputButton, getInput(),
				PdfPackage.Literals.PDF_WRITER__IS_NON_EDITABLE_OUTPUT);
	}

	/**
	 * doCreateControl.
	 * 
	 * @param root
	 *            Composite.
	 * @return Composite.
	 */
	@Override
	protected Composite doCreateControl(Composite root) {
		// Labels and fields are added to this composite in creation order, so moving a pair of
		// calls moves that row on the page.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		// inputPDFFile
		BWFieldFactory.getInstance().createLabel(parent, Messages.PDFWRITER_INPUTPDFFILE, true);
		// Only this label passes true as its last argument; the picker filters for *.pdf files
		// and, unlike the reader page, gets no GridData here.
		inputPDFFile = BWFieldFactory.getInstance().createFilePickerField(parent,
				new String[] {"*.pdf"}, "File Name");
		inputPDFFileABF = BWFieldFactory.getInstance().createAttributeBindingField(parent,
				inputPDFFile, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		// inputPDFPassword
		BWFieldFactory.getInstance().createLabel(parent, Messages.PDFWRITER_INPUTPDFPASSWORD, false);
		inputPDFPassword = BWFieldFactory.getInstance().createPasswordField(parent);
		// The password wrapper uses the password primitive type, while the other three wrappers
		// use the string type.
		inputPDFPasswordABF = BWFieldFactory.getInstance().createAttributeBindingField(parent,
				inputPDFPassword, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, true);
		
		//output PDF Dir
		BWFieldFactory.getInstance().createLabel(parent, Messages.PDFWRITER_OUTPUTPDFDIR, false);
		// A directory picker rather than a file picker selects the output location, though it is
		// given the same "File Name" text as the input picker.
		outputPDFDir = BWFieldFactory.getInstance().createDirectoryPickerField(parent, "File Name");
		outputPDFDirABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, outputPDFDir, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		//output PDF Name prefix
		BWFieldFactory.getInstance().createLabel(parent, Messages.PDFWRITER_OUTPUTPDFNAMEPREFIX, false);
		// A plain text box holds the output name prefix, wrapped with the string primitive type
		// like the file and directory fields.
		outputPDFNamePrefix = BWFieldFactory.getInstance().createTextBox(parent);
		outputPDFNamePrefixABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, outputPDFNamePrefix, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		//output encrypted
		BWFieldFactory.getInstance().createLabel(parent, Messages.PDFWRITER_OUTPUTPDFENCRYPTED, false);
		// This checkbox gets no listener; its state reaches the model only through the binding
		// made in initBindings.
		outputPDFEncrypted = BWFieldFactory.getInstance().createCheckBox(parent);
		
		//acceptProcess
		BWFieldFactory.getInstance().createLabel(parent, Messages.PDFWRITER_ACCEPTPROCESSDATA, false);
		isAcceptProcessDataButton = BWFieldFactory.getInstance().createCheckBox(parent);
		isAcceptProcessDataButton.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetSelected(SelectionEvent e) {
            }
            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
                // There are no actions for the default selection event.
            }
        });
		
		//isNonEditableOutputButton
		BWFieldFactory.getInstance().createLabel(parent, Messages.PDFWRITER_NONEDITABLEOUTOUT, false);
		// Last row on the page, bound to the non-editable output feature.
		isNonEditableOutputButton = BWFieldFactory.getInstance().createCheckBox(parent);
		
		// The filled composite is handed back as this section's control.
		return parent;
	}

	/**
	 * postInitBindings.
	 */
	@Override
	protected void postInitBindings() {
		// Adds nothing beyond the superclass step.
		super.postInitBindings();
	}

}
