/*
 * Builds an XSD schema fragment from the interactive form fields of a PDF template, for either a
 * writer or a reader activity. createSchema loads the PDF with PDFBox and lets createRootElement
 * add the fixed top-level elements and the root complex type. It then walks each top-level
 * AcroForm field through processWriterField or processReaderField, which recurse into child
 * fields. Non-terminal fields become nested sequence groups, and terminal fields become simple
 * elements typed by their field class, with choice and radio fields handed to helper classes. The
 * recursion shares elementStack and schemaRootType on the instance to decide where each child
 * group is opened.
 */
package com.tibco.bw.palette.pdf.design.util;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.palette.pdf.model.comm.utils.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentCatalog;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDCheckBox;
import org.apache.pdfbox.pdmodel.interactive.form.PDChoice;
import org.apache.pdfbox.pdmodel.interactive.form.PDComboBox;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.pdmodel.interactive.form.PDNonTerminalField;
import org.apache.pdfbox.pdmodel.interactive.form.PDRadioButton;
import org.apache.pdfbox.pdmodel.interactive.form.PDTextField;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class SchemaGenerator {
	Map<String, XSDSchema> smTypeMap = new HashMap<String, XSDSchema>();
	/**
	 * Holds non-terminal fields that should get their own nested group, each paired with the group
	 * it belongs under; an entry is pushed just before its field is recursed into and popped by
	 * that call's draining loop.
	 */
	Stack<PDFElement> elementStack = new Stack<PDFElement>();
	/**
	 * Set by createRootElement to the sequence group of the root complex element, into which
	 * createSchema places all top-level fields; stays null when activityName is neither writer nor
	 * reader.
	 */
	XSDModelGroup schemaRootType = null;
	/**
	 * Only "writer" and "reader" are acted on; with any other value createSchema loads the PDF but
	 * adds nothing to the schema.
	 */
	private String activityName;

	public SchemaGenerator(String activityName) {
		this.activityName = activityName;
	}

	/**
	 * Adds the activity-specific fixed elements to root, then creates the root complex element and
	 * seeds elementStack with a placeholder entry for it.
	 */
	private void createRootElement(PDAcroForm acroForm, boolean isUserPwdNodeNeeded, XSDModelGroup root,
			String activityName, boolean isAcceptProcessData) {
		if (activityName.equals("writer")) {

			// The password element is required (1..1) only when the caller says encryption needs a
			// user password.
			if (isUserPwdNodeNeeded) {
				XSDUtility.addSimpleTypeElement(root, "userPassword", "string", 1, 1);
			}
			if ("reader".equals(activityName)) {
				XSDUtility.addSimpleTypeElement(root, "outputPDFFilePath", "string", 1, 1);
			} else if ("writer".equals(activityName) && !isAcceptProcessData) {
				XSDUtility.addSimpleTypeElement(root, "outputPDFFilePath", "string", 0, 1);
			}
			// A choice compositor, so an instance carries either text or binary watermark content,
			// not both.
			XSDModelGroup watermarkGroup = XSDUtility.addComplexTypeElement(root, "watermark", "watermark_type", 0, 1,
					XSDCompositor.CHOICE_LITERAL);
			XSDUtility.addSimpleTypeElement(watermarkGroup, "textContent", "string", 0, 1);
			XSDUtility.addSimpleTypeElement(watermarkGroup, "binaryContent", "base64Binary", 0, 1);

			schemaRootType = XSDUtility.addComplexTypeElement(root, "TIBCOROOT", "TIBCOROOTType", 0, 1,
					XSDCompositor.SEQUENCE_LITERAL);
			COSDictionary rootDictionary = new COSDictionary();
			rootDictionary.setString(COSName.T, "TIBCOROOT");
			// The placeholder non-terminal field stands for the root in elementStack; the first
			// non-terminal form field processed drains it from the stack.
			PDField rootPDField = new PDNonTerminalField(acroForm);
			PDFElement rootElement = new PDFElement(schemaRootType, rootPDField);
			elementStack.push(rootElement);
		} else if (activityName.equals("reader")) {
			// The reader root gets no password, output path or watermark elements, only the
			// complex root that holds the form fields.
			schemaRootType = XSDUtility.addComplexTypeElement(root, "tibPdfRoot", "tibPdfRoot", 0, 1,
					XSDCompositor.SEQUENCE_LITERAL);
			COSDictionary rootDictionary = new COSDictionary();
			rootDictionary.setString(COSName.T, "tibPdfRoot");
			PDField rootPDField = new PDNonTerminalField(acroForm);
			PDFElement rootElement = new PDFElement(schemaRootType, rootPDField);
			elementStack.push(rootElement);
		}
	}

	public void createSchema(String filePath, boolean isUserPwdNeededForEnc, String templatePwd, XSDModelGroup root,
			boolean isAcceptProcessData) throws IOException {

		File pdfFile = new File(filePath);
		PDDocument pdfDocument = null;
		try {

			// A null password loads the document without one; any non-null value is passed to
			// PDFBox as the document password.
			if (templatePwd != null) {
				if (templatePwd.isEmpty()) {
					pdfDocument = PDDocument.load(pdfFile, "");
				} else {
					pdfDocument = PDDocument.load(pdfFile, templatePwd);
				}
			} else {
				pdfDocument = PDDocument.load(pdfFile);
			}

			PDDocumentCatalog docCatalog = pdfDocument.getDocumentCatalog();

			PDAcroForm acroForm = docCatalog.getAcroForm();
			List<PDField> fields = null;

			// A PDF without an AcroForm leaves root unchanged, not even the fixed elements are
			// added.
			if (acroForm != null) {
				fields = acroForm.getFields();
				if (fields == null) {
					// Returning here also skips createRootElement, so root stays unchanged.
					return;
				}

				Iterator<PDField> fieldsIter = fields.iterator();

				// Must run before the next line, which reads the schemaRootType it sets.
				createRootElement(acroForm, isUserPwdNeededForEnc, root, activityName, isAcceptProcessData);
				XSDModelGroup bodyType = schemaRootType;
				PDField field;
				while (fieldsIter.hasNext()) {
					field = fieldsIter.next();

					if (activityName.equals("writer")) {
						// Each top-level field is passed its own partial name as sParent, which
						// makes the equality branch in the process methods open a complex element
						// for a top-level non-terminal field.
						processWriterField(field, "|--", field.getPartialName(), bodyType);
					}
					else if (activityName.equals("reader")) {
						processReaderField(field, "|--", field.getPartialName(), bodyType);
					}

				}
			}
		} finally {
			// The document is closed even when loading or schema building throws.
			if (pdfDocument != null) {
				pdfDocument.close();
			}
		}
	}

	@SuppressWarnings("unlikely-arg-type")
	private void processWriterField(PDField field, String sLevel, String sParent, XSDModelGroup currentGroup)
			throws IOException {
		// Unnamed fields are given the literal name "null" so the name conversion and comparisons
		// below have a value to work with.
		if (field.getPartialName() == null) {
			field.setPartialName("null");
		}
		boolean wereRadioChoiceKidsHandled = false;
		boolean isTextBoxAndComplexType = true;
		String correctedElementNameForSchema = CommonUtils.fromPdfNameToSchemaName(field.getPartialName());
		if (field instanceof PDNonTerminalField) {
			List<PDField> kids = ((PDNonTerminalField) field).getChildren();
			if (kids != null) {
				Iterator<PDField> kidsIter = kids.iterator();
				// The && means the kid scan runs only for a text field; when it runs it advances
				// kidsIter, which the kid loop below reuses.
				if (field instanceof PDTextField && !doesAnyKidHavePartialName(kidsIter)) {
					isTextBoxAndComplexType = false;
				}
				String schemaTypeName = correctedElementNameForSchema + "Type";
				// A nested field extends the dotted path instead of opening a group here; for
				// example parent path "a" and field "b" give "a.b", and the group for "b" is
				// opened by the stack loop when its pushed entry matches.
				if (!sParent.equals(field.getPartialName())) {
					sParent += "." + field.getPartialName();
				} else if (sParent.equals(field.getPartialName()) && !sParent.equals("TIBCOROOT")
						&& isTextBoxAndComplexType) {
					currentGroup = XSDUtility.addComplexTypeElement(currentGroup, correctedElementNameForSchema,
							schemaTypeName, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
				} else if (!isTextBoxAndComplexType) {
					XSDUtility.addSimpleTypeElement(currentGroup, correctedElementNameForSchema, "string", 0, 1);
				}
				// Pops every entry, and opens a nested sequence group only for the one whose fully
				// qualified name equals this field's; for example kid "b" pushed while handling
				// "a" has name "a.b" and matches in b's own call.
				while (!elementStack.isEmpty() && isTextBoxAndComplexType) {
					PDFElement topMutableElement = elementStack.peek();
					if (topMutableElement != null) {
						topMutableElement = elementStack.pop();
						if (topMutableElement.getPdField().getFullyQualifiedName() != null) {
							if (topMutableElement.getPdField().getFullyQualifiedName()
									.equals(field.getFullyQualifiedName())) {
								currentGroup = XSDUtility.addComplexTypeElement(currentGroup,
										correctedElementNameForSchema, schemaTypeName, 0, 1,
										XSDCompositor.SEQUENCE_LITERAL);
							}
						}
					}

				}
				PDField kid;
				while (kidsIter.hasNext() && isTextBoxAndComplexType) {
					Object pdfObj = kidsIter.next();
					if (pdfObj instanceof PDField) {
						kid = (PDField) pdfObj;
						// Only non-terminal kids that have at least one child are pushed, so empty
						// groups never get a complex type.
						if (kid instanceof PDNonTerminalField) {
							if (((PDNonTerminalField) kid).getChildren() != null) {
								if (((PDNonTerminalField) kid).getChildren().size() > 0) {
									PDFElement kidElement = new PDFElement(currentGroup, kid);
									elementStack.push(kidElement);
								}
							}
						} else {
							// These type tests look at field, the parent, not at kid; the kid's
							// own type is handled when it is recursed into below.
							if (field instanceof PDTextField) {
								XSDUtility.addSimpleTypeElement(currentGroup,
										CommonUtils.fromPdfNameToSchemaName(kid.getPartialName()), "string", 0, 1);
							}
							if (field instanceof PDCheckBox) {
								XSDUtility.addSimpleTypeElement(currentGroup,
										CommonUtils.fromPdfNameToSchemaName(kid.getPartialName()), "boolean", 0, 1);
							}
							if (field instanceof PDChoice) {
								ChoiceFieldsHelper.createSchemaElementForChoice(field, currentGroup);
							}
							// The flag records whether the radio helper reported the collection as
							// handled, and stops the helper from running again for later kids.
							if ((field instanceof PDRadioButton) && !wereRadioChoiceKidsHandled) {
								wereRadioChoiceKidsHandled = RadioCollectionChoicesSchemaHelper
										.handleRadioCollections(field, currentGroup);
							}
						}
						// Checkbox kids are recursed into only while the radio collection is
						// unhandled, so checkbox widgets are not emitted a second time as separate
						// booleans.
						if (!(kid instanceof PDCheckBox)) {
							processWriterField(kid, "|  " + sLevel, sParent, currentGroup);
						} else {
							if (!wereRadioChoiceKidsHandled) {
								processWriterField(kid, "|  " + sLevel, sParent, currentGroup);
							}
						}
					}

				}
			}
		} else {
			// Terminal field: the checks are independent ifs, so every matching type adds its own
			// element.
			if (field instanceof PDTextField) {
				XSDUtility.addSimpleTypeElement(currentGroup, correctedElementNameForSchema, "string", 0, 1);
			}
			if (field instanceof PDCheckBox) {
				XSDUtility.addSimpleTypeElement(currentGroup, correctedElementNameForSchema, "boolean", 0, 1);

			}
			if (field instanceof PDChoice) {
				if (field instanceof PDComboBox) {
					PDComboBox pcb = (PDComboBox) field;
					System.out.println(pcb.isEdit());
				}
				ChoiceFieldsHelper.createSchemaElementForChoice(field, currentGroup);

			}
			if ((field instanceof PDRadioButton)) {
				RadioCollectionChoicesSchemaHelper.handleRadioCollections(field, currentGroup);
			}
		}
	}

	/**
	 * Returns true at the first kid with a non-null partial name and false for an empty or fully
	 * unnamed list; it advances the caller's iterator, so later use of that iterator starts after
	 * the stopping point.
	 */
	private boolean doesAnyKidHavePartialName(Iterator<PDField> kidsIter) {
		boolean hasKidsWithNames = false;
		PDField kid;
		while (kidsIter.hasNext()) {
			Object pdfObj = kidsIter.next();
			if (pdfObj instanceof PDField) {
				kid = (PDField) pdfObj;
				if (kid.getPartialName() != null) {
					hasKidsWithNames = true;
					break;
				}
			}

		}
		return hasKidsWithNames;
	}

	/**
	 * Mirrors processWriterField for the reader schema, using tibPdfRoot as the root name and
	 * else-if chains for terminal types.
	 */
	@SuppressWarnings("unlikely-arg-type")
	private void processReaderField(PDField field, String sLevel, String sParent, XSDModelGroup currentModelGroup)
			throws IOException {
		if (field.getPartialName() == null) {
			// An unnamed field takes its parent's converted name, which requires the field to have
			// a parent.
			field.setPartialName(CommonUtils.fromPdfNameToSchemaName(field.getParent().getPartialName()));
		}
		boolean wereRadioChoiceKidsHandled = false;
		boolean isTextBoxAndComplexType = true;
		String correctedElementNameForSchema = CommonUtils.fromPdfNameToSchemaName(field.getPartialName());

		if (field instanceof PDNonTerminalField) {
			List<PDField> kids = ((PDNonTerminalField) field).getChildren();
			if (kids != null) {
				Iterator<PDField> kidsIter = kids.iterator();
				if (field instanceof PDTextField && !doesAnyKidHavePartialName(kidsIter)) {
					isTextBoxAndComplexType = false;
				}
				String correctedElementNameForSchemaType = correctedElementNameForSchema + "Type";
				// Same path rule as the writer: only a field whose name equals sParent, as happens
				// at the top level, opens a group at this point.
				if (!sParent.equals(field.getPartialName())) {
					sParent += "." + field.getPartialName();
				} else if (sParent.equals(field.getPartialName()) && !sParent.equals("tibPdfRoot")
						&& isTextBoxAndComplexType) {
					currentModelGroup = XSDUtility.addComplexTypeElement(currentModelGroup,
							correctedElementNameForSchema, correctedElementNameForSchemaType, 0, 1,
							XSDCompositor.SEQUENCE_LITERAL);
				} else if (!isTextBoxAndComplexType) {
					XSDUtility.addSimpleTypeElement(currentModelGroup, correctedElementNameForSchema, "string", 0, 1);
				}
				while (!elementStack.isEmpty() && isTextBoxAndComplexType) {
					PDFElement topMutableElement = elementStack.peek();
					if (topMutableElement != null) {
						topMutableElement = elementStack.pop();
						if (topMutableElement.getPdField().getFullyQualifiedName() != null) {
							if (topMutableElement.getPdField().getFullyQualifiedName()
									.equals(field.getFullyQualifiedName())) {
								currentModelGroup = XSDUtility.addComplexTypeElement(currentModelGroup,
										correctedElementNameForSchema, correctedElementNameForSchemaType, 0, 1,
										XSDCompositor.SEQUENCE_LITERAL);
							}
						}
					}

				}
				PDField kid;
				while (kidsIter.hasNext() && isTextBoxAndComplexType) {
					Object pdfObj = kidsIter.next();
					if (pdfObj instanceof PDField) {
						kid = (PDField) pdfObj;
						if (kid instanceof PDNonTerminalField) {
							if (((PDNonTerminalField) kid).getChildren() != null) {
								if (((PDNonTerminalField) kid).getChildren().size() > 0) {
									PDFElement kidElement = new PDFElement(currentModelGroup, kid);
									elementStack.push(kidElement);
								}
							}
						} else {

							// Else-if chain, so at most one element is added per terminal kid,
							// chosen from the parent field's class.
							if (field instanceof PDTextField) {
								XSDUtility.addSimpleTypeElement(currentModelGroup,
										CommonUtils.fromPdfNameToSchemaName(kid.getPartialName()), "string", 0, 1);
							} else if (field instanceof PDCheckBox) {
								XSDUtility.addSimpleTypeElement(currentModelGroup,
										CommonUtils.fromPdfNameToSchemaName(kid.getPartialName()), "boolean", 0, 1);
							} else if (field instanceof PDChoice) {
								ChoiceFieldsHelper.createSchemaElementForChoice(field, currentModelGroup);
							} else if ((field instanceof PDRadioButton) && !wereRadioChoiceKidsHandled) {
								wereRadioChoiceKidsHandled = RadioCollectionChoicesSchemaHelper
										.handleRadioCollections(field, currentModelGroup);
							}
						}
						// Checkbox kids are skipped once the radio helper has handled the
						// collection.
						if (!(kid instanceof PDCheckBox)) {
							processReaderField(kid, "|  " + sLevel, sParent, currentModelGroup);
						} else {
							if (!wereRadioChoiceKidsHandled) {
								processReaderField(kid, "|  " + sLevel, sParent, currentModelGroup);
							}
						}
					}

				}
			}
		} else {
			// Terminal field: at most one element is added, string for text, boolean for checkbox,
			// or whatever the choice and radio helpers generate.
			if (field instanceof PDTextField) {
				XSDUtility.addSimpleTypeElement(currentModelGroup, correctedElementNameForSchema, "string", 0, 1);
			} else if (field instanceof PDCheckBox) {
				XSDUtility.addSimpleTypeElement(currentModelGroup, correctedElementNameForSchema, "boolean", 0, 1);
			} else if (field instanceof PDChoice) {
				ChoiceFieldsHelper.createSchemaElementForChoice(field, currentModelGroup);
			} else if ((field instanceof PDRadioButton)) {
				RadioCollectionChoicesSchemaHelper.handleRadioCollections(field, currentModelGroup);
			}

		}
	}

}
