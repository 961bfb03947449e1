/*
 * Builds the general property page for the PDF reader activity and ties its controls to a
 * PDFReader model object. doCreateControl adds a label-and-field row for the input file, its
 * password and the accept-process-data checkbox, and keeps each widget in a field. initBindings
 * then binds those widgets to the matching PdfPackage features of getInput(). The bindings read
 * fields set only during control creation, so doCreateControl must run before initBindings.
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

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class PDFReaderGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Wrapper built around inputPDFFile with the string primitive type; initBindings binds this
	 * wrapper to the input file feature, not the picker itself.
	 */
	private AttributeBindingField inputPDFFileABF;
	private FilePickerField inputPDFFile;
	private PasswordField inputPDFPassword;
	private AttributeBindingField inputPDFPasswordABF;
	private Button           isAcceptProcessDataButton;
	/**
	 * getModelClass.
	 * 
	 * @return Class<?>.
	 */
	@Override
	protected Class<?> getModelClass() {
		// The PdfPackage literals bound in initBindings are features of this model class.
		return PDFReader.class;
	}

	/**
	 * initBindings.
	 */
	@Override
	protected void initBindings() {
		// Each call links one control to one feature of the object returned by getInput(); if
		// doCreateControl had not run yet, these fields would still be null.
		getBindingManager().bind(inputPDFFileABF, getInput(),
				PdfPackage.Literals.PDF_READER__INPUT_PDF_FILE);
		getBindingManager().bind(inputPDFPasswordABF, getInput(),
				PdfPackage.Literals.PDF_READER__INPUT_PDF_PASSWORD);
		// The checkbox is bound directly, with no attribute binding wrapper around it.
		getBindingManager().bind(isAcceptProcessDataButton, getInput(),
				PdfPackage.Literals.PDF_READER__IS_ACCEPT_PROCESS_DATA);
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
		BWFieldFactory.getInstance().createLabel(parent, Messages.PDFREADER_INPUTPDFFILE, true);
		inputPDFFile = BWFieldFactory.getInstance().createFilePickerField(parent,
				new String[] {"*.pdf"}, "File Name");
		inputPDFFileABF = BWFieldFactory.getInstance().createAttributeBindingField(parent,
				inputPDFFile, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		// Makes the file picker fill its cell horizontally.
		GridData gd_inputpdf = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		inputPDFFile.setLayoutData(gd_inputpdf);
		
		// inputPDFPassword
		BWFieldFactory.getInstance().createLabel(parent, Messages.PDFREADER_INPUTPDFPASSWORD, false);
		inputPDFPassword = BWFieldFactory.getInstance().createPasswordField(parent);
		// The password wrapper uses the password primitive type rather than the string type used
		// for the file field.
		inputPDFPasswordABF = BWFieldFactory.getInstance().createAttributeBindingField(parent,
				inputPDFPassword, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, true);
		
		//acceptProcess
		BWFieldFactory.getInstance().createLabel(parent, Messages.PDFREADER_ACCEPTPROCESSDATA, false);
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
