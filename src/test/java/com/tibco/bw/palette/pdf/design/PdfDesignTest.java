/*
 * Exercises the PDF palette's designer parts: the writer and reader general sections opened in a
 * shell through DesignerHost, and the schemas their signatures derive from a PDF form. writeForm
 * uses PDFBox to save an AcroForm with a text field, a check box, a combo box and an address group
 * of two text fields. configure wraps a model in the Configuration the signatures read, and
 * describe flattens a schema element into a bracket string compared with the expected text.
 * Without a template file, the writer's input element has no children and the reader's output is
 * null.
 */
package com.tibco.bw.palette.pdf.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.pdf.design.pdfreader.PDFReaderGeneralSection;
import com.tibco.bw.palette.pdf.design.pdfreader.PDFReaderModelHelper;
import com.tibco.bw.palette.pdf.design.pdfreader.PDFReaderSignature;
import com.tibco.bw.palette.pdf.design.pdfwriter.PDFWriterGeneralSection;
import com.tibco.bw.palette.pdf.design.pdfwriter.PDFWriterModelHelper;
import com.tibco.bw.palette.pdf.design.pdfwriter.PDFWriterSignature;
import com.tibco.bw.palette.pdf.model.pdf.PDFReader;
import com.tibco.bw.palette.pdf.model.pdf.PDFWriter;
import com.tibco.bw.palette.pdf.model.pdf.PdfFactory;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDCheckBox;
import org.apache.pdfbox.pdmodel.interactive.form.PDComboBox;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.pdmodel.interactive.form.PDNonTerminalField;
import org.apache.pdfbox.pdmodel.interactive.form.PDTextField;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The PDF palette in the designer: its sections (under Xvfb in CI), and the schemas its signatures make of a form. */
class PdfDesignTest {

	@TempDir
	Path folder;

	@Test
	void eachSectionTakesTheTemplateFile() {
		Shell shell = new Shell(Display.getDefault());
		try {
			PDFWriter writer = (PDFWriter) DesignerHost.open(shell, new PDFWriterGeneralSection(), new PDFWriterModelHelper());
			// The first enabled, editable Text is the template path field; setting its text
			// updates the model's inputPDFFile.
			find(shell, Text.class, t -> t.isEnabled() && t.getEditable()).setText("/forms/order.pdf");
			assertEquals("/forms/order.pdf", writer.getInputPDFFile());
			// The writer's shell is disposed before the reader's is made; the finally block
			// disposes whichever is current.
			shell.dispose();

			shell = new Shell(Display.getDefault());
			PDFReader reader = (PDFReader) DesignerHost.open(shell, new PDFReaderGeneralSection(), new PDFReaderModelHelper());
			find(shell, Text.class, t -> t.isEnabled() && t.getEditable()).setText("/forms/order.pdf");
			assertEquals("/forms/order.pdf", reader.getInputPDFFile());
		} finally {
			shell.dispose();
		}
	}

	@Test
	void theFormsFieldsMakeTheWritersInputAndTheReadersOutput() throws Exception {
		String form = writeForm().toString();
		PDFWriter writer = PdfFactory.eINSTANCE.createPDFWriter();
		writer.setInputPDFFile(form);
		PDFWriterSignature writerSignature = new PDFWriterSignature();
		XSDElementDeclaration input = writerSignature.getInputType(configure(writer));
		// The space in "Customer Name" becomes "_"; form fields nest under TIBCOROOT in the
		// writer's input, and the address group keeps its two children.
		assertEquals("PDFW_InputParameters[outputPDFFilePath, watermark[textContent, binaryContent], TIBCOROOT["
				+ "Customer_Name, paid, size, address[street, city]]]", describe(input));
		assertEquals("PDFW_OutputParameters[outputPDFFilePath]", describe(writerSignature.getOutputType(configure(writer))));
		// Fault types are asked for with a null configuration and are expected in this order.
		assertEquals(List.of("PdfActivityException", "GenericException"), writerSignature.getFaultTypes(null).stream()
				.map(XSDElementDeclaration::getName).collect(Collectors.toList()));

		PDFReader reader = PdfFactory.eINSTANCE.createPDFReader();
		reader.setInputPDFFile(form);
		// With process data accepted, the reader's input is processData and inputPDFFilePassword.
		reader.setIsAcceptProcessData(true);
		PDFReaderSignature readerSignature = new PDFReaderSignature();
		assertEquals("PDFR_OutputParameters[tibPdfRoot[Customer_Name, paid, size, address[street, city]]]",
				describe(readerSignature.getOutputType(configure(reader))));
		assertEquals("PDFR_InputParameters[processData, inputPDFFilePassword]",
				describe(readerSignature.getInputType(configure(reader))));
	}

	@Test
	void withoutATemplateTheReaderHasNoOutputAndTheWriterAnEmptyInput() {
		PDFWriter writer = PdfFactory.eINSTANCE.createPDFWriter();
		assertEquals("PDFW_InputParameters", describe(new PDFWriterSignature().getInputType(configure(writer))));
		// A reader model with no inputPDFFile yields no output element at all.
		assertNull(new PDFReaderSignature().getOutputType(configure(PdfFactory.eINSTANCE.createPDFReader())));
	}

	private File writeForm() throws Exception {
		File file = folder.resolve("order.pdf").toFile();
		try (PDDocument document = new PDDocument()) {
			document.addPage(new PDPage());
			PDAcroForm form = new PDAcroForm(document);
			document.getDocumentCatalog().setAcroForm(form);
			PDTextField name = new PDTextField(form);
			name.setPartialName("Customer Name");
			PDCheckBox paid = new PDCheckBox(form);
			paid.setPartialName("paid");
			PDComboBox size = new PDComboBox(form);
			size.setPartialName("size");
			// A combo box with options, so the form holds one field of each kind the signatures
			// map.
			size.setOptions(List.of("S", "M", "L"));
			PDNonTerminalField address = new PDNonTerminalField(form);
			address.setPartialName("address");
			PDTextField street = new PDTextField(form);
			street.setPartialName("street");
			PDTextField city = new PDTextField(form);
			city.setPartialName("city");
			// The children are listed on the group and each child's PARENT entry points back to
			// it, so the field tree links both ways in the saved file.
			address.setChildren(List.<PDField>of(street, city));
			street.getCOSObject().setItem(org.apache.pdfbox.cos.COSName.PARENT, address);
			city.getCOSObject().setItem(org.apache.pdfbox.cos.COSName.PARENT, address);
			form.setFields(List.of(name, paid, size, address));
			document.save(file);
		}
		// Checks the save wrote bytes before the path is used as a template.
		assertTrue(file.length() > 0);
		return file;
	}

	/**
	 * Wraps the model as the value of a single EMFProperty in a new Configuration.
	 */
	private static Configuration configure(EObject model) {
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(model);
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		return configuration;
	}

	/** The element and, for a complex one, its children in brackets, depth first. */
	private static String describe(XSDElementDeclaration element) {
		// A missing or simple type ends the recursion with the bare name; a complex type's content
		// is cast to a model group whose particles are element declarations, and List.toString
		// supplies the brackets, e.g. "address[street, city]".
		if (element.getTypeDefinition() == null || element.getTypeDefinition().getComplexType() == null) {
			return element.getName();
		}
		XSDModelGroup group = (XSDModelGroup) element.getTypeDefinition().getComplexType().getContent();
		return element.getName() + group.getContents().stream()
				.map(p -> describe((XSDElementDeclaration) p.getContent())).collect(Collectors.toList());
	}
}
