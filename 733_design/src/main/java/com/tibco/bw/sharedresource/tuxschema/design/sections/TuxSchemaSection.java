/*
 * Turns a pair of header files into two XSD schemas for a shared resource's configuration form.
 * The form has two path fields and a generate button. The click handler resolves each path, first
 * from a module property binding and otherwise from the picker text, and requires both to be
 * regular files. It then places the output in Schemas/Tuxedo/Input and Schemas/Tuxedo/Output of
 * the project that owns the resource, and calls generateSchema once per header. generateSchema
 * reads each "#define ... (FLDID32)" line, groups fields tagged SEQNAME into list types, writes
 * the DOM with a transformer and schedules a workspace refresh. The handler resets the shared
 * schemaWriteFailed flag before the two calls and reads it after them.
 */
package com.tibco.bw.sharedresource.tuxschema.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxSchema;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxschemaPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds the form widgets, the two target workspace files set by the click handler, and the failure
 * flag shared with generateSchema; initBindings uses the binding fields and the button, so it
 * depends on createChildControl having run first.
 */
public class TuxSchemaSection extends AbstractBWSharedResourceSection {
	private FilePickerField inputHeaderPicker = null;
	private FilePickerField outputHeaderPicker = null;
	private SRAttributeBindingField inputHeaderBinding = null;
	private SRAttributeBindingField outputHeaderBinding = null;
	private Button generateButton = null;
	private ScrolledForm scrolledForm = null;
	/**
	 * Assigned by the click handler before generateSchema runs; the refresh job reads both fields
	 * when it runs, so each generateSchema call refreshes both files.
	 */
	private IFile inputXsdFile = null;
	private IFile outputXsdFile = null;
	private TableField tableField = null;
	/**
	 * Only transformer failures in generateSchema set this; header read errors and parser
	 * configuration errors leave it false.
	 */
	private boolean schemaWriteFailed = false;

	/**
	 * The form's shell parents every dialog, and the form is reflowed after the controls are
	 * built.
	 */
	public TuxSchemaSection(ScrolledForm scrolledForm) {
		this.scrolledForm = scrolledForm;
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite client) {
		// Two columns, so each row is a label followed by the picker and its binding field.
		Composite comp = BWFieldFactory.getInstance().createComposite(client, 2);
		BWFieldFactory.getInstance().createLabel(comp, "Input Header File", true);
		inputHeaderPicker = BWFieldFactory.getInstance().createFilePickerField(comp, null, "Schema Configuration");
		// The binding field is created around the picker with a string property type, which lets a
		// module property stand in for the literal path; the click handler reads such bindings
		// first.
		inputHeaderBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(comp, inputHeaderPicker,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		BWFieldFactory.getInstance().createLabel(comp, "Output Header File", true);
		outputHeaderPicker = BWFieldFactory.getInstance().createFilePickerField(comp, null, "Schema Configuration");
		outputHeaderBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(comp, outputHeaderPicker,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		// The empty label fills the first column so the button lands in the second.
		new Label(comp, SWT.NONE);
		generateButton = BWFieldFactory.getInstance().createButton(comp, "Generate XSD Schema", null, null);
		generateButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Paths are resolved in two steps: a substitution binding whose template equals
				// the attribute name supplies the module property value, and a blank result falls
				// back to the picker text.
				String inputHeaderFilePath = "";
				String outputHeaderFilePath = "";
				TuxSchema ts = (TuxSchema) getInput();
				EList<SubstitutionBinding> sbs = ts.getSubstitutionBindings();
				Iterator<SubstitutionBinding> i = sbs.iterator();
				while (i.hasNext()) {
					SubstitutionBinding sb = i.next();
					String propName = sb.getPropName();
					String template = sb.getTemplate();
					// If several bindings carry the same template, the last one in the list wins.
					if (template.equals(TuxschemaPackage.Literals.TUX_SCHEMA__INPUT_HEADER_FILE.getName()))
						inputHeaderFilePath = ModelHelper.INSTANCE.getModulePropertyValue(ts, propName);
					else if (template.equals(TuxschemaPackage.Literals.TUX_SCHEMA__OUTPUT_HEADER_FILE.getName()))
						outputHeaderFilePath = ModelHelper.INSTANCE.getModulePropertyValue(ts, propName);
				}
				if (isBlank(inputHeaderFilePath))
					inputHeaderFilePath = inputHeaderPicker.getTextField().getText();
				if (isBlank(outputHeaderFilePath))
					outputHeaderFilePath = outputHeaderPicker.getTextField().getText();
				// isFile() is false for a missing path, a directory and the empty string, so a
				// blank path stops here with an error dialog.
				File inputHeader = new File(inputHeaderFilePath);
				if (!inputHeader.isFile()) {
					MessageDialog.openError(scrolledForm.getShell(), "Oracle Tuxedo Schema Configuration", inputHeaderFilePath + " is not a normal file!");
					return;
				}
				File outputHeader = new File(outputHeaderFilePath);
				if (!outputHeader.isFile()) {
					MessageDialog.openError(scrolledForm.getShell(), "Oracle Tuxedo Schema Configuration", outputHeaderFilePath + " is not a normal file!");
					return;
				}
				// The base name is the text before the first dot: "acct.fml32.h" gives "acct", and
				// a name with no dot is kept whole.
				String inputBaseName = inputHeader.getName().split("\\.")[0];
				String outputBaseName = outputHeader.getName().split("\\.")[0];
				// For a platform resource URI such as /resource/MyProj/Resources/x, segment 0 is
				// "resource" and segment 1 is the project name.
				URI resourceURI = EcoreUtil.getURI(getInput());
				if (resourceURI.isPlatformResource() && resourceURI.segmentCount() > 0) {
					String projectName = resourceURI.segment(1);
					IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
					if (project != null) {
						IFolder schemas = project.getFolder("Schemas");
						IFolder inputFolder = null, outputFolder = null;
						// The Schemas folder must already exist; Tuxedo, Input and Output are
						// created on demand with force off and local on, and a CoreException is
						// only printed before execution continues.
						if (schemas.exists()) {
							IFolder tuxedo = schemas.getFolder("Tuxedo");
							if (!tuxedo.exists()) {
								try {
									tuxedo.create(false, true, null);
								} catch (CoreException e1) {
									e1.printStackTrace();
								}
							}
							inputFolder = tuxedo.getFolder("Input");
							if (!inputFolder.exists()) {
								try {
									inputFolder.create(false, true, null);
								} catch (CoreException e1) {
									e1.printStackTrace();
								}
							}
							// XSD names follow the header base names, so input header "acct.h"
							// maps to Schemas/Tuxedo/Input/acct.xsd.
							inputXsdFile = inputFolder.getFile(inputBaseName + ".xsd");
							outputFolder = tuxedo.getFolder("Output");
							if (!outputFolder.exists()) {
								try {
									outputFolder.create(false, true, null);
								} catch (CoreException e1) {
									e1.printStackTrace();
								}
							}
							outputXsdFile = outputFolder.getFile(outputBaseName + ".xsd");
						} else {
							MessageDialog.openError(scrolledForm.getShell(), "Oracle Tuxedo Schema Configuration", "The project has no Schemas folder.");
							return;
						}
						File inputXsdFileF = null;
						// getLocation turns the workspace handle into a file-system path for
						// java.io, and it returns null when no local location can be determined.
						IPath location = inputXsdFile.getLocation();
						if (location != null)
							inputXsdFileF = location.toFile();
						File outputXsdFileF = null;
						location = outputXsdFile.getLocation();
						if (location != null)
							outputXsdFileF = location.toFile();
						boolean refreshed = false;
						// Only the input XSD's existence is checked; answering yes deletes both
						// files on disk, and answering no leaves without writing anything.
						if (inputXsdFileF.exists()) {
							refreshed = MessageDialog.openQuestion(scrolledForm.getShell(), "Oracle Tuxedo Schema Configuration",
									"The XSD files exist already. Do you want to refresh them?");
							if (refreshed) {
								inputXsdFileF.delete();
								outputXsdFileF.delete();
							} else
								return;
						}
						// The flag is reset before both calls, so a failure in either call shows
						// the error; the second call runs even when the first has failed.
						schemaWriteFailed = false;
						generateSchema(inputHeader, inputXsdFileF, true);
						generateSchema(outputHeader, outputXsdFileF, false);
						if (schemaWriteFailed) {
							MessageDialog.openError(scrolledForm.getShell(), "Oracle Tuxedo Schema Configuration", "The XSD files could not be written.");
							return;
						}
						// The wording depends on whether the user agreed to overwrite existing
						// files.
						MessageDialog.openInformation(scrolledForm.getShell(), "Oracle Tuxedo Schema Configuration",
								refreshed ? "The XSD files have been refreshed." : "The XSD files have been generated.");
					}
				}
			}
		});
		// Layout and reflow let the scrolled form size itself to the new controls.
		comp.layout();
		scrolledForm.reflow(true);
	}

	/**
	 * Repeats the handler's path resolution and enables the button only when both paths are
	 * non-blank; whether the files exist is checked later, on click.
	 */
	private void updateGenerateButtonState() {
		String inputHeaderFilePath = "";
		String outputHeaderFilePath = "";
		TuxSchema ts = (TuxSchema) getInput();
		EList<SubstitutionBinding> sbs = ts.getSubstitutionBindings();
		Iterator<SubstitutionBinding> i = sbs.iterator();
		while (i.hasNext()) {
			SubstitutionBinding sb = i.next();
			String propName = sb.getPropName();
			String template = sb.getTemplate();
			if (template.equals(TuxschemaPackage.Literals.TUX_SCHEMA__INPUT_HEADER_FILE.getName()))
				inputHeaderFilePath = ModelHelper.INSTANCE.getModulePropertyValue(ts, propName);
			else if (template.equals(TuxschemaPackage.Literals.TUX_SCHEMA__OUTPUT_HEADER_FILE.getName()))
				outputHeaderFilePath = ModelHelper.INSTANCE.getModulePropertyValue(ts, propName);
		}
		if (isBlank(inputHeaderFilePath))
			inputHeaderFilePath = inputHeaderPicker.getTextField().getText();
		if (isBlank(outputHeaderFilePath))
			outputHeaderFilePath = outputHeaderPicker.getTextField().getText();
		if (!isBlank(inputHeaderFilePath) && !isBlank(outputHeaderFilePath))
			generateButton.setEnabled(true);
		else {
			generateButton.setEnabled(false);
		}
	}

	/**
	 * Null, empty and whitespace-only strings all count as blank.
	 */
	private boolean isBlank(String string) {
		return (string == null || string.trim().equals(""));
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Schema Configuration";
	}

	@Override
	protected void initBindings() {
		// One strategy serves both directions. The button state is recomputed after super.doSet
		// writes the value.
		UpdateValueStrategy strategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				IStatus status = super.doSet(observableValue, value);
				updateGenerateButtonState();
				return status;
			}
		};
		// The same strategy serves target-to-model and model-to-target updates, so edits in either
		// direction recompute the button state.
		this.getBindingManager().bind(inputHeaderBinding, TuxschemaPackage.Literals.TUX_SCHEMA__INPUT_HEADER_FILE, this.getInput(), strategy, strategy);
		this.getBindingManager().bind(outputHeaderBinding, TuxschemaPackage.Literals.TUX_SCHEMA__OUTPUT_HEADER_FILE, this.getInput(), strategy, strategy);
		// Sets the initial state from values already in the model, before any edit triggers doSet.
		updateGenerateButtonState();
	}

	/**
	 * Works in two phases: it parses the header into an ordered list of fields and groups, then
	 * builds and writes the schema. isRequest picks an RfcRequest root with a trailing
	 * ServiceName, or an RfcResponse root without one, and the prefix used for group names.
	 */
	private void generateSchema(File headerFile, File xsdFile, boolean isRequest) {
		BufferedReader br = null;
		// Holds a String for each ungrouped field and a TuxSequence for each group, in order of
		// first appearance.
		List<Object> elements = new ArrayList<Object>();
		String fileBaseName = null;
		try {
			// Computed before the reader opens, so the namespace and root names still use the base
			// name if reading fails.
			fileBaseName = headerFile.getName().split("\\.")[0];
			br = new BufferedReader(new FileReader(headerFile));
			String line = null;
			while ((line = br.readLine()) != null) {
				// Field definitions: name is the second token, the field id follows "(FLDID32)"
				if (line.startsWith("#define") && line.contains("(FLDID32)")) {
					// For "#define QTY ((FLDID32)7) SEQNAME_LINES" the tokens are "#define",
					// "QTY", "((FLDID32)7)" and "SEQNAME_LINES"; the fourth token decides the
					// grouping.
					String[] parts = line.split("\\s+");
					String name = parts[1];
					// The 9 is the length of "(FLDID32)", so the id runs from just after that
					// marker to the last ')' on the line. For "#define ACCT ((FLDID32)42)" the id
					// is "42" and the element name is "ACCT_42". Lines without the marker are
					// skipped above.
					String subscript = line.substring(line.lastIndexOf("(FLDID32)") + 9, line.lastIndexOf(')'));
					String elementName = name + "_" + subscript;
					// A line with fewer than four tokens has no group tag and becomes a plain
					// field.
					String partName = parts.length > 3 ? parts[3] : "";
					if (partName.startsWith("SEQNAME")) {
						// The 8 skips "SEQNAME" and the separator after it, so "SEQNAME_LINES"
						// gives "LINES".
						String seqName = partName.substring(8);
						String parentName = null;
						// Group names differ by direction: LINES becomes "ReqRespRequest_LINES"
						// for the input header and "ReqRespReply_LINES" for the output header.
						if (isRequest)
							parentName = "ReqRespRequest_" + seqName;
						else
							parentName = "ReqRespReply_" + seqName;
						// A linear search over the list finds an existing group of that name. A
						// new group is inserted where its first member appeared, so it keeps that
						// position in the schema.
						boolean found = false;
						Iterator<Object> it = elements.iterator();
						while (it.hasNext()) {
							Object obj1 = it.next();
							if (obj1 instanceof TuxSequence) {
								TuxSequence tseq = (TuxSequence) obj1;
								if (tseq.getName().equals(parentName)) {
									tseq.getChildren().add(elementName);
									found = true;
								}
							}
						}
						if (!found) {
							TuxSequence tseq = new TuxSequence();
							tseq.setName(parentName);
							tseq.getChildren().add(elementName);
							elements.add(tseq);
						}
					} else
						elements.add(elementName);
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		DocumentBuilderFactory dbf = null;
		DocumentBuilder db = null;
		try {
			dbf = DocumentBuilderFactory.newInstance();
			db = dbf.newDocumentBuilder();
			Document doc = db.newDocument();
			// Every node is created in the XML Schema namespace, and the tns prefix and target
			// namespace both end in the header's base name, so each header gets its own namespace.
			Element schemaElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema");
			schemaElement.setAttribute("elementFormDefault", "unqualified");
			schemaElement.setAttribute("attributeFormDefault", "unqualified");
			schemaElement.setAttribute("xmlns:tns", "http://www.tibco.com/xmlns/tux/" + fileBaseName);
			schemaElement.setAttribute("targetNamespace", "http://www.tibco.com/xmlns/tux/" + fileBaseName);
			doc.appendChild(schemaElement);
			// Request layout: the list types are added to the schema inside the loop, and the root
			// element and its type are appended only after it, so they come last in the document.
			if (isRequest) {
				Element rootElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
				rootElement.setAttribute("name", "RfcRequest_" + fileBaseName);
				rootElement.setAttribute("type", "tns:" + fileBaseName + "_Type");
				Element rootComplexType = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
				rootComplexType.setAttribute("name", fileBaseName + "_Type");
				Element rootSequence = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
				Iterator<Object> it = elements.iterator();
				while (it.hasNext()) {
					Object obj = it.next();
					if (obj instanceof TuxSequence) {
						TuxSequence tseq = (TuxSequence) obj;
						// Each group becomes an optional list element holding an unbounded "item".
						// For ReqRespRequest_LINES the element is ReqRespRequest_LINES_List, its
						// type is ReqRespRequest_LINES_List_Type, and the item type is
						// ReqRespRequest_LINES_List_Item.
						String listName = tseq.getName() + "_List";
						Element seqElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
						seqElement.setAttribute("name", listName);
						seqElement.setAttribute("minOccurs", "0");
						seqElement.setAttribute("type", "tns:" + listName + "_Type");
						rootSequence.appendChild(seqElement);
						Element seqComplexType = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
						seqComplexType.setAttribute("name", listName + "_Type");
						Element sequence = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
						Element element = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
						element.setAttribute("name", "item");
						element.setAttribute("minOccurs", "0");
						element.setAttribute("maxOccurs", "unbounded");
						element.setAttribute("type", "tns:" + listName + "_Item");
						sequence.appendChild(element);
						seqComplexType.appendChild(sequence);
						schemaElement.appendChild(seqComplexType);
						seqComplexType = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
						seqComplexType.setAttribute("name", listName + "_Item");
						sequence = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
						for (String elementName : tseq.getChildren()) {
							Element child = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
							child.setAttribute("name", elementName);
							// Every field is typed as an optional string, whatever its field id.
							child.setAttribute("type", "string");
							child.setAttribute("minOccurs", "0");
							sequence.appendChild(child);
						}
						seqComplexType.appendChild(sequence);
						schemaElement.appendChild(seqComplexType);
					} else {
						String elementName = (String) obj;
						Element element = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
						element.setAttribute("name", elementName);
						element.setAttribute("type", "string");
						element.setAttribute("minOccurs", "0");
						rootSequence.appendChild(element);
					}
				}
				// ServiceName is added to the request only, after all header fields, and has no
				// minOccurs.
				Element serviceNameElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
				serviceNameElement.setAttribute("name", "ServiceName");
				serviceNameElement.setAttribute("type", "string");
				rootSequence.appendChild(serviceNameElement);
				rootComplexType.appendChild(rootSequence);
				schemaElement.appendChild(rootElement);
				schemaElement.appendChild(rootComplexType);
			} else {
				Element rootElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
				rootElement.setAttribute("name", "RfcResponse_" + fileBaseName);
				rootElement.setAttribute("type", "tns:" + fileBaseName + "_Type");
				schemaElement.appendChild(rootElement);
				Element rootComplexType = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
				rootComplexType.setAttribute("name", fileBaseName + "_Type");
				Element rootSequence = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
				Iterator<Object> it = elements.iterator();
				while (it.hasNext()) {
					Object obj = it.next();
					if (obj instanceof TuxSequence) {
						TuxSequence tseq = (TuxSequence) obj;
						String listName = tseq.getName() + "_List";
						Element seqElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
						seqElement.setAttribute("name", listName);
						seqElement.setAttribute("minOccurs", "0");
						seqElement.setAttribute("type", "tns:" + listName + "_Type");
						rootSequence.appendChild(seqElement);
						Element seqComplexType = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
						seqComplexType.setAttribute("name", listName + "_Type");
						Element sequence = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
						Element element = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
						element.setAttribute("name", "item");
						element.setAttribute("minOccurs", "0");
						element.setAttribute("maxOccurs", "unbounded");
						// Unlike the request branch, the item type is named with the bare list
						// name, and the complexType below carries that same name.
						element.setAttribute("type", "tns:" + listName);
						sequence.appendChild(element);
						seqComplexType.appendChild(sequence);
						schemaElement.appendChild(seqComplexType);
						seqComplexType = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
						seqComplexType.setAttribute("name", listName);
						sequence = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
						for (String elementName : tseq.getChildren()) {
							Element child = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
							child.setAttribute("name", elementName);
							child.setAttribute("type", "string");
							child.setAttribute("minOccurs", "0");
							sequence.appendChild(child);
						}
						seqComplexType.appendChild(sequence);
						schemaElement.appendChild(seqComplexType);
					} else {
						String elementName = (String) obj;
						Element element = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
						element.setAttribute("name", elementName);
						element.setAttribute("type", "string");
						element.setAttribute("minOccurs", "0");
						rootSequence.appendChild(element);
					}
				}
				rootComplexType.appendChild(rootSequence);
				schemaElement.appendChild(rootComplexType);
			}
			try {
				// Output is indented by four spaces through the indent-amount output property.
				// Configuration or transform failures set the shared flag that the click handler
				// reports.
				Transformer transformer = TransformerFactory.newInstance().newTransformer();
				transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
				transformer.setOutputProperty(OutputKeys.INDENT, "yes");
				transformer.transform(new DOMSource(doc), new StreamResult(xsdFile));
			} catch (TransformerConfigurationException e) {
				e.printStackTrace();
				schemaWriteFailed = true;
			} catch (TransformerException e) {
				e.printStackTrace();
				schemaWriteFailed = true;
			}
			// The files are written through java.io, so the workspace handles are refreshed at
			// depth zero to make them visible. A job is scheduled on every call, which means two
			// per click, each refreshing both files.
			Job job = new Job("Refresh Tuxedo Schema Job") {
				@Override
				protected IStatus run(IProgressMonitor monitor) {
					try {
						inputXsdFile.refreshLocal(IResource.DEPTH_ZERO, null);
						outputXsdFile.refreshLocal(IResource.DEPTH_ZERO, null);
					} catch (CoreException e) {
						e.printStackTrace();
					}
					return Status.OK_STATUS;
				}
			};
			job.schedule();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}
}
