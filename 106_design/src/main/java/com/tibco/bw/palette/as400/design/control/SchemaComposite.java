/*
 * Builds and edits the tree of parameter and record fields shown in an AS400 activity's property
 * section, and stores that tree as the activity model's schema list. A load button fills the tree
 * in one of two ways: from a PCML document on the ProgramCall, through handleDescriptor and then
 * getSchemaList, or from the server or the activity type through setInput. Either way, the work
 * runs on a worker thread inside a progress dialog, and the tree is updated back on the UI thread.
 * Copy and Paste move a deep copy through a static field, and a context menu adds or deletes items
 * through EMF recording commands. After each edit the shared inputList points at the model's own
 * schema list.
 */
package com.tibco.bw.palette.as400.design.control;

import com.ibm.as400.data.Descriptor;
import com.ibm.as400.data.ProgramCallDocument;
import com.tibco.bw.design.field.viewer.ICustomViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.as400.design.Messages;
import com.tibco.bw.palette.as400.design.as400data.AS400ConnModel;
import com.tibco.bw.palette.as400.design.schema.SMetaAttribute;
import com.tibco.bw.palette.as400.design.schema.SMetaClass;
import com.tibco.bw.palette.as400.design.util.AS400DataQueueUtil;
import com.tibco.bw.palette.as400.design.util.AS400Help;
import com.tibco.bw.palette.as400.design.util.AS400SchemaDataUtils;
import com.tibco.bw.palette.as400.design.util.AS400ViewerValueProperty;
import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.palette.as400.model.as400.AbstractProgramObject;
import com.tibco.bw.palette.as400.model.as400.AbstractQueueObject;
import com.tibco.bw.palette.as400.model.as400.Monitor;
import com.tibco.bw.palette.as400.model.as400.ProgramCall;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectNode;
import com.tibco.bw.palette.as400.model.as400.ServiceProgramCall;
import com.tibco.bw.palette.as400.model.as400.Variability;
import com.tibco.bw.palette.as400.model.as400.impl.As400FactoryImpl;
import com.tibco.bw.sharedresource.as400.model.as400.AS400Connect;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;

public class SchemaComposite extends Composite implements ICustomViewer
{
	/**
	 * Number of columns in the group's grid; the tree spans all of them on its own row below the
	 * three buttons.
	 */
	private static final int COLNUM = 7;
	/**
	 * Height hint for the tree, in pixels.
	 */
	private static final int SCHEMAVIEWERHEIGHT = 250;
	/**
	 * Clipboard for Copy and Paste. Because the field is static, a copy made in one composite can
	 * be pasted into any other one in the same JVM.
	 */
	private static List<SchemaObjectMetadata> inputListCopy = null;

	private AbstractObject model = null;

	private SchemaTreeViewer treeViewer;
	private SchemaObjectMetadata currentData;
	private AbstractBWTransactionalSection section;
	private List<SchemaObjectMetadata> inputList;
	/**
	 * Holds the exception raised by the worker thread during a load. It is reset to null before
	 * each load and read after the progress dialog's run returns.
	 */
	private Exception errorMessage;
	private Tree tree;
	private Button refreshButton;
	/**
	 * Text widget whose content is set to the current time in milliseconds after each edit, so its
	 * value always changes; a null widget is skipped.
	 */
	Text refreshText;

	public TreeViewer getTreeViewer()
	{
		return this.treeViewer;
	}

	/**
	 * Shows an already built list without loading anything. It does nothing when the list is null
	 * or before createControl has made the viewer. The viewer also gets the model and the refresh
	 * text widget.
	 */
	public void init(List<SchemaObjectMetadata> schemaDataList, Object model)
	{
		if ((schemaDataList != null) && (this.treeViewer != null))
		{
			this.inputList = schemaDataList;
			this.treeViewer.setInput(this.inputList);
			this.treeViewer.refresh();
			this.treeViewer.expandAll();
			this.treeViewer.setModel((AbstractObject) model);
			this.treeViewer.setRefresh(refreshText);
		}

	}

	public List<SchemaObjectMetadata> getSchemaList()
	{
		return this.inputList;
	}

	/**
	 * Turns a parsed meta class into schema objects, one per attribute, in attribute order. An
	 * attribute with a non-empty fieldType becomes a leaf. Any other attribute becomes a
	 * SchemaObjectNode whose children come from a recursive call on the attribute's own meta
	 * class. The parent argument is null for the top level.
	 */
	public List<SchemaObjectMetadata> getSchemaList(SMetaClass rootAtt, SchemaObjectMetadata parent) throws Exception
	{
		Enumeration<SMetaAttribute> attributes = rootAtt.getAttributes();
		List<SchemaObjectMetadata> schemaDataList = new ArrayList();

		while (attributes.hasMoreElements())
		{
			SMetaAttribute l_RecAttr = attributes.nextElement();
			String name = l_RecAttr.getName();
			SchemaObjectMetadata data = null;
			String fieldTypeProperty = l_RecAttr.getProperty("fieldType");
			if ((fieldTypeProperty != null) && (!fieldTypeProperty.equals("")))
			{
				data = As400FactoryImpl.init().createSchemaObjectMetadata();
				data.setAs400Type(fieldTypeProperty);
				// The first character of fieldType and the precision property choose the plugin
				// type, for example "P" with precision "2".
				data.setPluginType(
						AS400DataQueueUtil.getActivityElementType(fieldTypeProperty.charAt(0),
								l_RecAttr.getProperty("precision")));
				data.setParent(parent);
			}
			else
			{
				data = As400FactoryImpl.init().createSchemaObjectNode();
				data.setParent(parent);
			}
			data.setName(name);

			String fieldSizeProperty = l_RecAttr.getProperty("fieldSize");
			if ((fieldSizeProperty != null) && (!fieldSizeProperty.equals("")))
			{
				// Integer.valueOf throws NumberFormatException on a non-numeric size and aborts
				// the whole load.
				data.setAs400Length(Integer.valueOf(fieldSizeProperty));
			}
			String precisionProperty = l_RecAttr.getProperty("precision");
			if ((precisionProperty != null) && (!precisionProperty.equals("")))
			{
				data.setAs400Precision(Integer.valueOf(precisionProperty));
			}

			data.setDescription(l_RecAttr.getProperty("fieldDesc"));

			// When IS_SEQUENCE is "true", seqLength must hold a number; handleDescriptor always
			// sets both from the PCML count attribute.
			String isseq = l_RecAttr.getProperty("IS_SEQUENCE");
			if ((isseq != null) && (isseq.equals("true")))
			{
				data.setSequence(Integer.valueOf(l_RecAttr.getProperty("seqLength")));
			}

			data.setCcsid(l_RecAttr.getProperty("CCSID"));
			data.setFormat(l_RecAttr.getProperty("format"));
			if ((data instanceof SchemaObjectNode))
			{

				SchemaObjectNode node = (SchemaObjectNode) data;
				// Recursion depth follows struct nesting; the returned children get node as their
				// parent.
				List<SchemaObjectMetadata> schemaList = getSchemaList(l_RecAttr.getMetaClass(), node);
				node.getChild().addAll(schemaList);
			}
			// A prefix length of "2" gives VARIABLE2 and "4" gives VARIABLE4. Any other non-empty
			// value, such as "0", gives FIXED, and a missing value leaves variability as the
			// factory created it.
			String prefixLenStr = l_RecAttr.getProperty("prefixlen");
			if ((prefixLenStr != null) && (!prefixLenStr.isEmpty()))
			{
				if (prefixLenStr.equals("2"))
				{
					data.setVariability(Variability.VARIABLE2);
				}
				else if (prefixLenStr.equals("4"))
				{
					data.setVariability(Variability.VARIABLE4);
				}
				else
				{
					data.setVariability(Variability.FIXED);
				}
			}
			schemaDataList.add(data);
		}
		return schemaDataList;
	}

	/**
	 * Lays out a group with Load, Copy and Paste buttons and a tree below them, and wires the
	 * tree's context menu. It is called from the constructor, so section is already set but model
	 * is still null.
	 */
	public void createControl(Composite composite)
	{
		FillLayout mainLayout = new FillLayout(SWT.HORIZONTAL);
		setLayout(mainLayout);
		Group group = new Group(this, SWT.NONE);

		// The buttons take the parent composite's style bits, as the composite itself does in the
		// constructor.
		Button loadButton = new Button(group, composite.getStyle());
		loadButton.setText(Messages.INIT_SCHEMA);

		// Maps struct names to meta classes for the current PCML load. The load handler and
		// handleDescriptor share it through getStructMetaClass.
		final Map<String, SMetaClass> structMap = new HashMap();
		loadButton.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				try
				{
					// Reads the model fresh on each click, so the load always uses the section's
					// current input.
					model = ((AbstractObject) section.getInput());
					if (((model instanceof ProgramCall))
							&& (((AbstractProgramObject) section.getInput()).isPCMLEnabled()))
					{

						String pcmlFile = ((ProgramCall) section.getInput()).getPCMLFile();

						// Parses the PCML file named on the activity, using a custom class loader
						// to locate it.
						Descriptor pcmlDescriptor = ProgramCallDocument.getDescriptor(pcmlFile,
								new Pcml_CustomClassLoader(), null);

						String pcmlProgramName = ((ProgramCall) section.getInput()).getPCMLProgramName();
						Enumeration<Descriptor> program_enumeration = pcmlDescriptor.getChildren();
						SMetaClass sMetaClass = new SMetaClass();
						structMap.clear();

						// Walks the top-level PCML elements once. Struct definitions are collected
						// into structMap, and only the element whose name equals the configured
						// program name fills sMetaClass with its parameters.
						while (program_enumeration.hasMoreElements())
						{
							Descriptor programDescriptor = program_enumeration.nextElement();
							sMetaClass.setName(programDescriptor.getName());

							if (programDescriptor.getTagName().equalsIgnoreCase("STRUCT"))
							{
								// Every top-level struct is kept by name so members of type struct
								// can resolve it, whether it appears before or after them. The map
								// is emptied at the start of each load.
								SMetaClass dataElement = getStructMetaClass(programDescriptor.getName());
								handleDescriptor(dataElement, programDescriptor);
							}
							if (programDescriptor.getName().equals(pcmlProgramName))
							{
								handleDescriptor(sMetaClass, programDescriptor);
							}
						}

						// A shared connection resource must be configured for either load path;
						// without one, only an information dialog appears.
						AS400Help help = new AS400Help();
						AS400Connect as400Connect = help.getShareResource(model);
						if (as400Connect != null)
						{
							errorMessage = null;
							try
							{
								// This blocks until the worker finishes. Failures inside the
								// worker come back through errorMessage, not as thrown exceptions.
								loadParameterProcess_PCML(sMetaClass);
							}
							catch (NullPointerException en)
							{
								en.printStackTrace();
							}
							if (errorMessage != null)
							{
								MessageDialog.openError(
										PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
										Messages.ERROR,
										Messages.INIT_SCHEMA_ERROR + " " + errorMessage.getMessage());
							}
						}
						else
						{
							MessageDialog.openInformation(
									PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
									Messages.ERROR, Messages.SHARED_RESOURCE_NULL);
						}
					}
					else
					{
						AS400Help help = new AS400Help();
						AS400Connect as400Connect = help.getShareResource(model);
						if (as400Connect != null)
						{
							errorMessage = null;
							try
							{
								loadParameterProcess();
							}
							catch (NullPointerException en)
							{
								en.printStackTrace();
							}
							if (errorMessage != null)
							{
								MessageDialog.openError(
										PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
										Messages.ERROR,
										Messages.INIT_SCHEMA_ERROR + " " + errorMessage.getMessage());
							}
						}
						else
						{
							MessageDialog.openInformation(
									PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
									Messages.ERROR, Messages.SHARED_RESOURCE_NULL);
						}
					}
				}
				catch (InvocationTargetException e1)
				{
					MessageDialog.openInformation(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
							Messages.ERROR, e1.getTargetException().getLocalizedMessage());
				}
				catch (Exception e2)
				{
					MessageDialog.openInformation(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
							Messages.ERROR, e2.getLocalizedMessage());
				}
			}

			// Runs the PCML conversion in a progress dialog with no parent shell. The dialog is
			// created first so that its shell can be titled, sized to 500 by 150, and stripped of
			// its button bar before run starts.
			private void loadParameterProcess_PCML(final SMetaClass sMetaClass) throws Exception
			{
				ProgressMonitorDialog dialog = new ProgressMonitorDialog(null);

				dialog.create();

				Shell shell = dialog.getShell();

				shell.setText(Messages.INIT_SCHEMA);

				shell.setSize(500, 150);

				shell.update();
				// Disposing the button bar's children removes any cancel button, so the load can't
				// be cancelled from the dialog.
				if (dialog.buttonBar != null)
				{
					Composite composite = (Composite) dialog.buttonBar;
					for (Control control : composite.getChildren())
					{
						control.dispose();
					}
				}
				// fork is true, so setInput_PCML runs off the UI thread and run returns only after
				// it ends. An indeterminate task (-1) is shown because the amount of work isn't
				// known.
				dialog.run(true, true, new IRunnableWithProgress()
				{
					public void run(IProgressMonitor monitor)
					{
						monitor.beginTask(Messages.INIT_SCHEMA_WAIT_MESSAGE, -1);
						try
						{
							setInput_PCML(sMetaClass);
							// Tree and model updates must run on the SWT UI thread, so they are
							// posted with syncExec. An empty result leaves both the tree and the
							// model as they were.
							Display.getDefault().syncExec(new Runnable()
							{
								public void run()
								{
									if ((inputList != null) && (inputList.size() > 0))
									{
										initModel();
										treeViewer.setModel(model);
										treeViewer.setInput(inputList);
										treeViewer.refresh();
										treeViewer.expandAll();
									}
								}
							});
						}
						catch (Exception e1)
						{
							// Keeps the failure for the click handler, which shows it in an error
							// dialog after run returns.
							errorMessage = e1;
						}
					}
				});
			}

			// Adds one SMetaAttribute to sMetaClass for each child element of programDescriptor,
			// turning PCML attributes into the property names that getSchemaList reads (fieldType,
			// fieldSize, precision, CCSID, format, IS_SEQUENCE, seqLength, prefixlen).
			private void handleDescriptor(SMetaClass sMetaClass, Descriptor programDescriptor)
			{
				Enumeration<Descriptor> data_enumeration = programDescriptor.getChildren();
				while (data_enumeration.hasMoreElements())
				{
					Descriptor dataDescriptor = data_enumeration.nextElement();
					String[] attrList = dataDescriptor.getAttributeList();
					SMetaAttribute sMetaAttribute = new SMetaAttribute();
					sMetaAttribute.setName(dataDescriptor.getName());
					// Each attribute starts with the containing meta class; only a struct-typed
					// member is later pointed at another one.
					sMetaAttribute.setMetaClass(sMetaClass);
					String c_Datatype = null;
					String str_outputSize = null;
					int fl_outputSize;

					// A child tagged struct is handled as a length-prefixed string: outputsize is
					// the total size, and nested "length" or "string" members give the prefix
					// length and the character type.
					if (dataDescriptor.getTagName().equalsIgnoreCase("struct"))
					{
						str_outputSize = dataDescriptor.getAttributeValue("outputsize");
						fl_outputSize = Integer.parseInt(str_outputSize);
						Enumeration<Descriptor> dataDescriptor_enumeration = dataDescriptor.getChildren();
						while (dataDescriptor_enumeration.hasMoreElements())
						{
							int fx_length;
							Descriptor metaDataDescritor = dataDescriptor_enumeration.nextElement();
							if (metaDataDescritor.getName().equals("length"))
							{
								sMetaAttribute.addProperty("prefixlen", metaDataDescritor.getAttributeValue("length"));
							}
							else if (metaDataDescritor.getName().equals("string"))
							{
								sMetaAttribute.addProperty("prefixlen", metaDataDescritor.getAttributeValue("length"));
								c_Datatype = metaDataDescritor.getAttributeValue("type");

								if (c_Datatype.equals("char"))
								{
									if (metaDataDescritor.getAttributeValue("ccsid") == null)
									{
										sMetaAttribute.addProperty("fieldType", "A");
										// For a char string with no ccsid, two bytes are taken off
										// for the prefix; outputsize 22 gives fieldType A and
										// fieldSize 20.
										fx_length = fl_outputSize - 2;
										str_outputSize = Integer.toString(fx_length);
										sMetaAttribute.addProperty("fieldSize", str_outputSize);
										sMetaAttribute.addProperty("CCSID",
												metaDataDescritor.getAttributeValue("ccsid"));
									}
									else if (metaDataDescritor.getAttributeValue("ccsid").equals("65535"))
									{
										sMetaAttribute.addProperty("fieldType", "G");
										// With ccsid 65535 the payload is halved; outputsize 22
										// gives fieldType G and fieldSize (22 - 2) / 2 = 10.
										fx_length = (fl_outputSize - 2) / 2;
										str_outputSize = Integer.toString(fx_length);
										sMetaAttribute.addProperty("fieldSize", str_outputSize);
										sMetaAttribute.addProperty("CCSID",
												metaDataDescritor.getAttributeValue("ccsid"));
									}
									else
									{
										sMetaAttribute.addProperty("fieldType", "C");
										// Any other ccsid also halves the payload; outputsize 22
										// gives fieldType C and fieldSize 10.
										fx_length = (fl_outputSize - 2) / 2;
										str_outputSize = Integer.toString(fx_length);
										sMetaAttribute.addProperty("fieldSize", str_outputSize);
										sMetaAttribute.addProperty("CCSID", metaDataDescritor.getAttributeValue("ccsid"));
									}
								}

							}

						}
					}

					else
					{
						// Copies the PCML attributes into properties. length becomes fieldSize,
						// ccsid becomes CCSID, a non-null count marks a sequence of that length,
						// and either date or time format becomes format. Any other attribute is
						// stored under its own name.
						for (String attr : attrList)
						{
							if (attr.equals("type"))
							{
								c_Datatype = dataDescriptor.getAttributeValue(attr);
							}
							else if (attr.equals("precision"))
							{
								sMetaAttribute.addProperty("precision", dataDescriptor.getAttributeValue(attr));
							}
							else if (attr.equals("length"))
							{
								sMetaAttribute.addProperty("fieldSize", dataDescriptor.getAttributeValue(attr));
							}
							else if (attr.equals("ccsid"))
							{
								sMetaAttribute.addProperty("CCSID", dataDescriptor.getAttributeValue(attr));
							}
							else if (attr.equals("count"))
							{
								if (dataDescriptor.getAttributeValue(attr) != null)
								{
									sMetaAttribute.addProperty("IS_SEQUENCE", "true");
									sMetaAttribute.addProperty("seqLength", dataDescriptor.getAttributeValue(attr));
								}
							}
							else if (attr.equals("dateformat"))
							{
								if (dataDescriptor.getAttributeValue(attr) != null)
								{
									sMetaAttribute.addProperty("format", dataDescriptor.getAttributeValue(attr));
								}
							}
							else if (attr.equals("timeformat"))
							{
								if (dataDescriptor.getAttributeValue(attr) != null)
								{
									sMetaAttribute.addProperty("format", dataDescriptor.getAttributeValue(attr));
								}
							}
							else
							{
								sMetaAttribute.addProperty(attr, dataDescriptor.getAttributeValue(attr));
							}
						}
					}
					// Chooses fieldType from the PCML type and, for numbers, from length and
					// precision. Struct-tagged children were already typed above and are skipped
					// here.
					if ((c_Datatype != null) && (!dataDescriptor.getTagName().equalsIgnoreCase("struct")))
					{
						if (c_Datatype.equals("char"))
						{
							if (dataDescriptor.getAttributeValue("ccsid") == null)
							{
								sMetaAttribute.addProperty("fieldType", "A");
							}
							else if (dataDescriptor.getAttributeValue("ccsid").equals("65535"))
							{
								sMetaAttribute.addProperty("fieldType", "G");
							}
							else
							{
								sMetaAttribute.addProperty("fieldType", "C");
							}

						}
						else if (c_Datatype.equals("zoned"))
						{
							sMetaAttribute.addProperty("fieldType", "Z");
						}
						else if (c_Datatype.equals("packed"))
						{
							sMetaAttribute.addProperty("fieldType", "P");
						}
						else if ((c_Datatype.equals("byte"))
								&& (dataDescriptor.getAttributeValue("length").equals("1")))
						{
							sMetaAttribute.addProperty("fieldType", "1");
						}
						else if ((c_Datatype.equals("int")) && (dataDescriptor.getAttributeValue("length").equals("2"))
								&& ("16".equals(dataDescriptor.getAttributeValue("precision"))))
						{
							sMetaAttribute.addProperty("fieldType", "3");
						}
						else if ((c_Datatype.equals("int")) && (dataDescriptor.getAttributeValue("length").equals("4"))
								&& ("32".equals(dataDescriptor.getAttributeValue("precision"))))
						{
							sMetaAttribute.addProperty("fieldType", "5");
						}
						else if ((c_Datatype.equals("int")) && (dataDescriptor.getAttributeValue("length").equals("8"))
								&& ("64".equals(dataDescriptor.getAttributeValue("precision"))))
						{
							sMetaAttribute.addProperty("fieldType", "9");
						}
						else if ((c_Datatype.equals("int")) && (dataDescriptor.getAttributeValue("length").equals("2")))
						{
							sMetaAttribute.addProperty("fieldType", "2");
						}
						else if ((c_Datatype.equals("int")) && (dataDescriptor.getAttributeValue("length").equals("4")))
						{
							sMetaAttribute.addProperty("fieldType", "4");
						}
						else if ((c_Datatype.equals("int")) && (dataDescriptor.getAttributeValue("length").equals("8")))
						{
							sMetaAttribute.addProperty("fieldType", "8");
						}
						else if ((c_Datatype.equals("float"))
								&& (dataDescriptor.getAttributeValue("length").equals("4")))
						{
							sMetaAttribute.addProperty("fieldType", "f");
						}
						else if ((c_Datatype.equals("float"))
								&& (dataDescriptor.getAttributeValue("length").equals("8")))
						{
							sMetaAttribute.addProperty("fieldType", "d");
						}
						else if (c_Datatype.equals("date"))
						{
							sMetaAttribute.addProperty("fieldType", "D");
						}
						else if (c_Datatype.equals("time"))
						{
							sMetaAttribute.addProperty("fieldType", "T");
						}
						else if (c_Datatype.equals("timestamp"))
						{
							sMetaAttribute.addProperty("fieldType", "t");
						}
						else if (c_Datatype.equals("struct"))
						{
							// A struct-typed member takes the parsed struct as its meta class and
							// gets no fieldType, so getSchemaList turns it into a SchemaObjectNode
							// and recurses into that struct's attributes. The struct may appear
							// before or after this member in the document; its meta class is
							// filled when its definition is read.
							sMetaAttribute.setMetaClass(getStructMetaClass(dataDescriptor.getAttributeValue("struct")));
						}

					}
					// Every child is added, including one whose type matched none of the branches;
					// such an attribute has no fieldType and is turned into a node by
					// getSchemaList.
					sMetaClass.addAttribute(sMetaAttribute);
				}
			}

			// Returns the one meta class for a struct name, creating and registering an empty one
			// on first use. A forward reference and the later definition therefore share the same
			// object.
			private SMetaClass getStructMetaClass(String structName)
			{
				SMetaClass structClass = structMap.get(structName);
				if (structClass == null)
				{
					structClass = new SMetaClass();
					structMap.put(structName, structClass);
				}
				return structClass;
			}

			// Same dialog handling as the PCML path, but the worker calls setInput, which builds
			// the list from the server or from the activity type.
			private void loadParameterProcess() throws Exception
			{
				ProgressMonitorDialog dialog = new ProgressMonitorDialog(null);

				dialog.create();

				Shell shell = dialog.getShell();

				shell.setText(Messages.INIT_SCHEMA);

				shell.setSize(500, 150);

				shell.update();
				if (dialog.buttonBar != null)
				{
					Composite composite = (Composite) dialog.buttonBar;
					for (Control control : composite.getChildren())
					{
						control.dispose();
					}
				}
				dialog.run(true, true, new IRunnableWithProgress()
				{
					public void run(IProgressMonitor monitor)
					{
						monitor.beginTask(Messages.INIT_SCHEMA_WAIT_MESSAGE, -1);
						try
						{
							setInput();
							Display.getDefault().syncExec(new Runnable()
							{
								public void run()
								{
									if ((inputList != null) && (inputList.size() > 0))
									{
										initModel();
										treeViewer.setModel(model);
										treeViewer.setInput(inputList);
										treeViewer.refresh();
										treeViewer.expandAll();
									}
								}
							});
						}
						catch (Exception e1)
						{
							errorMessage = e1;
						}
					}
				});
			}
		});
		GridData layoutData = new GridData();
		layoutData.horizontalSpan = 1;
		layoutData.widthHint = 150;
		loadButton.setLayoutData(layoutData);

		// Copy stores a deep copy of the current list, so later edits in this tree don't change
		// what gets pasted.
		Button copy = new Button(group, composite.getStyle());
		copy.setText("Copy");
		copy.setLayoutData(layoutData);
		copy.addSelectionListener(new SelectionAdapter()
		{

			@Override
			public void widgetSelected(SelectionEvent e)
			{
				try
				{
					// If inputList is still null, the loop in copyInputList throws; the exception
					// is printed and the clipboard is left unchanged.
					inputListCopy = copyInputList(SchemaComposite.this.inputList);
				}
				catch (Exception copyException)
				{
					copyException.printStackTrace();
				}
			}

		});

		Button paste = new Button(group, composite.getStyle());
		paste.setText("Paste");
		paste.setLayoutData(layoutData);

		paste.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				try
				{
					// Pasting asks for confirmation and copies the clipboard again, so the same
					// copied tree can be pasted more than once.
					if (inputListCopy != null)
					{
						if (MessageDialog
								.openConfirm(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
										Messages.SCHEMA_PASTE_TITLE,
										Messages.SCHEMA_PASTE_CONFIRM))
						{
							// setInput first reloads this.model from the section, opening and
							// closing a server connection for program calls; its list is then
							// replaced by the copy.
							setInput();
							inputList = copyInputList(inputListCopy);
							initModel();
							treeViewer.setInput(inputList);
							treeViewer.refresh();
							if (refreshText != null)
							{
								refreshText.setText(String.valueOf(System.currentTimeMillis()));
							}
						}
					}
					else
					{
						MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
								Messages.SCHEMA_PASTE_TITLE, Messages.SCHEMA_PASTE_NODATA);
					}
				}
				catch (Exception copyException)
				{
					copyException.printStackTrace();
				}

			}
		});

		// The group's grid gets seven columns, so the three buttons share the first row and the
		// tree, spanning all columns, sits on the next.
		GridLayout layout = new GridLayout();
		layout.numColumns = COLNUM;

		group.setLayout(layout);
		this.tree = new Tree(group, SWT.BORDER | SWT.FULL_SELECTION);
		this.tree.setLinesVisible(true);
		this.tree.setHeaderVisible(true);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = COLNUM;
		gridData.heightHint = SCHEMAVIEWERHEIGHT;
		this.tree.setLayoutData(gridData);
		this.tree.pack();
		// Context menu with Add Item, Add Node and Delete, in that order; its enablement changes
		// with the selection.
		final Menu menu = new Menu(this.tree);
		this.tree.setMenu(menu);
		final MenuItem addItemMenu = new MenuItem(menu, 0);
		addItemMenu.setText(Messages.ADD_ITEM);

		final MenuItem addNodeMenu = new MenuItem(menu, 0);
		addNodeMenu.setText(Messages.ADD_SCHEMANODE);
		// model is still null when the constructor runs this, so Add Item and Add Node start
		// disabled until a selection event changes them.
		if ((this.model instanceof AbstractProgramObject))
		{
			addItemMenu.setEnabled(true);
			addNodeMenu.setEnabled(true);
		}
		else
		{
			addItemMenu.setEnabled(false);
			addNodeMenu.setEnabled(false);
		}
		final MenuItem deleteItemMenu = new MenuItem(menu, 0);
		deleteItemMenu.setText(Messages.DELETE_ITEM);
		deleteItemMenu.setEnabled(false);

		this.treeViewer = new SchemaTreeViewer(this.tree, this.model);

		this.treeViewer.getTree().setLinesVisible(true);
		this.treeViewer.getTree().setHeaderVisible(true);

		this.treeViewer.getTree().addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseDoubleClick(MouseEvent e)
			{
				// Double clicks only matter for program objects with a loaded list.
				if ((inputList == null) || (model == null)) return;
				if (!(model instanceof AbstractProgramObject)) return;
				int itemHeight = treeViewer.getTree().getItemHeight();
				int size = inputList.size();
				int itemY = e.y;
				// a double click below the last item clears the current selection
				if (itemY > itemHeight * size)
				{
					currentData = null;
				}
			}
		});

		this.treeViewer.addSelectionChangedListener(new ISelectionChangedListener()
		{
			public void selectionChanged(SelectionChangedEvent event)
			{
				// Lazily resolves the model, since it is null until a load or an edit sets it.
				if (model == null)
				{
					model = ((AbstractObject) section.getInput());
				}
				if (event.getSelection().isEmpty())
				{
					// An empty selection over a non-empty list leaves the menu as it was. Only an
					// empty or missing list enables adding for program objects, which lets a first
					// item be created.
					if ((inputList != null) && (inputList.size() != 0)) return;
					if ((model instanceof AbstractProgramObject))
					{
						addItemMenu.setEnabled(true);
						addNodeMenu.setEnabled(true);
					}
					else
					{
						addItemMenu.setEnabled(false);
						addNodeMenu.setEnabled(false);
					}
					return;
				}
				if ((event.getSelection() instanceof IStructuredSelection))
				{
					IStructuredSelection selection = (IStructuredSelection) event.getSelection();
					Iterator iterator = selection.iterator();
					while (iterator.hasNext())
					{
						Object object = iterator.next();
						if ((object instanceof SchemaObjectMetadata))
						{
							currentData = ((SchemaObjectMetadata) object);
						}

						// A selected node always allows adding inside it. A selected leaf allows
						// adding only for program objects, and only when
						// AS400SchemaDataUtils.getParent finds no parent node, which makes the
						// addition go to the top level.
						if ((currentData instanceof SchemaObjectNode))
						{
							addNodeMenu.setEnabled(true);
							addItemMenu.setEnabled(true);
						}

						else if ((model instanceof AbstractProgramObject))
						{
							SchemaObjectNode currentSON = AS400SchemaDataUtils.getParent(currentData);
							if (currentSON == null)
							{
								addNodeMenu.setEnabled(true);
								addItemMenu.setEnabled(true);
							}
							else
							{
								addNodeMenu.setEnabled(false);
								addItemMenu.setEnabled(false);
							}

						}

						else
						{
							addNodeMenu.setEnabled(false);
							addItemMenu.setEnabled(false);
						}
						// the predefined root items cannot be deleted
						boolean deletable = true;
						// The check applies to top-level items only, so a nested item named entry,
						// key or sharedMessage can still be deleted.
						if ((currentData.getParent() == null) && (currentData.getName() != null)
								&& (!currentData.getName().isEmpty()))
						{
							if ((currentData.getName().equals("entry"))
									|| (currentData.getName().equals("key"))
									|| (currentData.getName().equals("sharedMessage")))
							{
								deletable = false;
							}
						}
						deleteItemMenu.setEnabled(deletable);
					}
				}
			}
		});

		addItemMenu.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				// A null parentNode makes addSchemaItem append to the top-level list.
				SchemaObjectNode parentNode = null;
				if ((currentData != null) && ((currentData instanceof SchemaObjectNode)))
				{
					parentNode = (SchemaObjectNode) currentData;
				}
				addSchemaItem(parentNode);

				// Setting the input again makes the viewer pick up the changed list; expandToLevel
				// with -1 expands everything under the selected element.
				treeViewer.setInput(inputList);

				treeViewer.expandToLevel(currentData, -1);
				if (refreshText != null)
				{
					refreshText.setText(String.valueOf(System.currentTimeMillis()));
				}
			}
		});

		addNodeMenu.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				SchemaObjectNode parentNode = null;
				if ((currentData != null) && ((currentData instanceof SchemaObjectNode)))
				{
					parentNode = (SchemaObjectNode) currentData;
				}
				addSchemaNode(parentNode);
				treeViewer.refresh();
				treeViewer.expandToLevel(currentData, -1);
				if (refreshText != null)
				{
					refreshText.setText(String.valueOf(System.currentTimeMillis()));
				}
			}
		});

		deleteItemMenu.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				// Does nothing without a selection; deletion also asks for confirmation.
				if (currentData == null) { return;
				}
				if (MessageDialog.openConfirm(
						PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
						Messages.DELETE_SCHEMA, Messages.DELETE_SCHEMA_MESSAGE))
				{
					deleteSchemaItem(currentData);
					treeViewer.refresh();
					if (refreshText != null)
					{
						refreshText.setText(String.valueOf(System.currentTimeMillis()));
					}
				}
			}
		});
	}

	/**
	 * Copies each element of the list with EcoreUtil.copy.
	 */
	private List<SchemaObjectMetadata> copyInputList(final List<SchemaObjectMetadata> eobjList)
	{
		final List<SchemaObjectMetadata> newList = new ArrayList<SchemaObjectMetadata>();

		for (SchemaObjectMetadata som : eobjList)
		{
			// EcoreUtil.copy copies the object together with its contained children, so each
			// top-level entry is copied as a whole subtree.
			final SchemaObjectMetadata somCopy = EcoreUtil.copy(som);
			newList.add(somCopy);
		}

		return newList;
	}

	/**
	 * Adds an empty schema node, either under parent or at the top of inputList, inside a
	 * recording command on the model's editing domain so that it can be undone. The name is the
	 * first free schemaNodeN among its siblings.
	 */
	protected void addSchemaNode(final SchemaObjectNode parent)
	{
		if (this.model == null)
		{
			this.model = ((AbstractObject) this.section.getInput());
		}

		final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(this.model);
		domain.getCommandStack().execute(new RecordingCommand(domain)
		{
			protected void doExecute()
			{
				SchemaObjectMetadata metaData = null;
				if (parent != null)
				{
					metaData = AS400SchemaDataUtils.createSchemaNode(getSchemaName(
							parent.getChild(), "schemaNode", 0));

					parent.getChild().add(metaData);
					metaData.setParent(parent);

				}
				else
				{
					metaData = AS400SchemaDataUtils.createSchemaNode(getSchemaName(
							inputList, "schemaNode", 0));
					inputList.add(metaData);
				}
				if (refreshText != null)
				{
					refreshText.setText(String.valueOf(System.currentTimeMillis()));
				}
			}
		});
	}

	/**
	 * Returns name followed by the first index from i upward that no element of datalist uses. For
	 * siblings schemaNode0 and schemaNode1, a call with 0 recurses with 1 and then 2 and returns
	 * schemaNode2. An empty list gives name plus i. Every element must have a non-null name.
	 */
	private String getSchemaName(final List<SchemaObjectMetadata> datalist, final String name,
			final int i)
	{
		String result = name + i;
		String dataName;
		for (SchemaObjectMetadata data : datalist)
		{
			dataName = data.getName();
			if (dataName.equals(name + i))
			{
				result =  getSchemaName(datalist, name, i + 1);
				break;
			}
		}
		
		return result;
	}
	
	public void setRefreshButton(Text text)
	{
		this.refreshText = text;
	}

	/**
	 * Removes data through an undoable recording command. An item without a parent is taken out of
	 * inputList if it is there, and otherwise out of its EMF container, which is cast to
	 * SchemaObjectNode.
	 */
	protected void deleteSchemaItem(final SchemaObjectMetadata data)
	{
		if (this.model == null)
		{
			this.model = ((AbstractObject) this.section.getInput());
		}
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(this.model);

		domain.getCommandStack().execute(new RecordingCommand(domain)
		{
			protected void doExecute()
			{
				if (data.getParent() == null)
				{
					SchemaObjectNode eContainer;
					boolean contains = inputList.contains(data);
					if (contains)
					{
						inputList.remove(data);
					}
					else
					{
						eContainer = (SchemaObjectNode) data.eContainer();
						eContainer.getChild().remove(data);
					}

				}
				else
				{
					SchemaObjectNode parent = (SchemaObjectNode) data.getParent();
					parent.getChild().remove(data);
				}
			}
		});
	}

	/**
	 * Like addSchemaNode, but adds a string item created with length 10 and named schemaItemN.
	 */
	protected void addSchemaItem(final SchemaObjectNode parent)
	{
		if (this.model == null)
		{
			this.model = ((AbstractObject) this.section.getInput());
		}
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(this.model);

		domain.getCommandStack().execute(new RecordingCommand(domain)
		{
			protected void doExecute()
			{
				SchemaObjectMetadata metaData = null;
				if (parent != null)
				{
					metaData = AS400SchemaDataUtils.createStringSchemaData(getSchemaName(
							parent.getChild(), "schemaItem", 0), 10);

					parent.getChild().add(metaData);
					metaData.setParent(parent);

				}
				else
				{
					metaData = AS400SchemaDataUtils.createStringSchemaData(getSchemaName(
							inputList, "schemaItem", 0), 10);
					inputList.add(metaData);
				}
			}
		});
	}

	/**
	 * Rebuilds inputList from the parsed PCML meta class. Any model other than a ProgramCall
	 * leaves an empty list, which the loader then ignores.
	 */
	public void setInput_PCML(SMetaClass sMetaClass) throws Exception
	{
		this.model = ((AbstractObject) this.section.getInput());

		this.inputList = new ArrayList();

		if ((this.model instanceof ProgramCall))
		{
			this.inputList = getSchemaList(sMetaClass, null);
		}
	}

	/**
	 * Builds inputList according to the model's type. Program and service program calls are read
	 * through the connection model, with object types *PGM and *SRVPGM. Monitor and queue objects
	 * are built from the model alone, and any other type leaves an empty list.
	 */
	public void setInput() throws Exception
	{
		this.model = ((AbstractObject) this.section.getInput());
		AS400Help help = new AS400Help();
		AS400Connect as400Connect = help.getShareResource(this.model);
		AS400ConnModel connModel = null;
		AS400SchemaDataUtils utils = new AS400SchemaDataUtils();
		this.inputList = new ArrayList();
		try
		{
			connModel = help.getAS400ConnModel(as400Connect);
			if ((this.model instanceof ProgramCall))
			{
				ProgramCall call = (ProgramCall) this.model;
				this.inputList = utils.createAbstractProgramObject(call, connModel, "*PGM");
			}
			else if ((this.model instanceof ServiceProgramCall))
			{
				ServiceProgramCall call = (ServiceProgramCall) this.model;
				this.inputList = utils.createAbstractProgramObject(call, connModel, "*SRVPGM");
			}
			else if ((this.model instanceof Monitor))
			{
				Monitor monitor = (Monitor) this.model;
				this.inputList = utils.creatMonitorInput(monitor);
			}
			else if ((this.model instanceof AbstractQueueObject))
			{
				AbstractQueueObject readQueue = (AbstractQueueObject) this.model;
				this.inputList = utils.creatQueueInput(readQueue);
			}
		}
		finally
		{
			// Runs after success and after failure alike, so connections opened for the load are
			// closed either way.
			help.closeAS400ModelConnections(connModel);
		}
	}

	/**
	 * Replaces the model's schema list with the contents of inputList inside a recording command,
	 * then points inputList at the model's list. Later adds and deletes therefore change the model
	 * directly.
	 */
	private void initModel()
	{
		if (this.model == null)
		{
			this.model = ((AbstractObject) this.section.getInput());
		}
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(this.model);
		domain.getCommandStack().execute(new RecordingCommand(domain)
		{
			protected void doExecute()
			{
				model.getSchemaList().clear();
				model.getSchemaList().addAll(inputList);
			}
		});
		inputList = model.getSchemaList();
	}

	/**
	 * String.split drops trailing empty strings, so "a/b/" gives ["a", "b"], while "/a" gives ["",
	 * "a"].
	 */
	public String[] splitString(String source)
	{
		String[] split = source.split("/");
		return split;
	}

	public SchemaComposite(Composite parent, AbstractBWTransactionalSection section)
	{
		super(parent, parent.getStyle());
		this.section = section;
		// createControl receives the parent, whose style is used for the buttons.
		createControl(parent);
	}

	/**
	 * Returns a new value property on each call.
	 */
	public IValueProperty getValueProperty()
	{
		return new AS400ViewerValueProperty(true);
	}

	/**
	 * Tags the tree control with key "name" and value name plus "_tree".
	 */
	public void instrumentControl(String name)
	{
		getTreeViewer().getControl().setData("name", name + "_tree");
	}

	public Viewer getViewer()
	{
		return getTreeViewer();
	}

	public void setEFeature(EStructuralFeature feature)
	{
	}
}
