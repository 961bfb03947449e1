/*
 * Shows the Salesforce metadata objects whose isSame is false as a tree of objects and their
 * fields, with an icon for each change category, and asks the user to confirm. Pressing OK sets
 * the override flag on the SalesforceMetadata before the dialog closes; Cancel leaves the flag
 * untouched. An extra "Save as" button writes the same differences to an XML file. That file has a
 * SalesforceMetadataUpdate root carrying the user attribute, with ObjectType and Field children.
 * Category 1 maps to Delete and 2 to Add, while any other value maps to Modify. The tree and the
 * saved file each call selectObjects, so both list the same objects in the same order.
 */
package com.tibco.bw.palette.salesforce.design.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.axis2.util.XMLUtils;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MetadataUpdateDialog extends Dialog {
	private SalesforceMetadata salesforceMetadata;
	private String username;
	/**
	 * Kept so the label provider can create images on this shell's Display.
	 */
	private Shell shell;
	private String METADATA_DIFFERENCE_INFO = "There are some differences between the old and new Metadata. " +
	"\nThe following changes will be updated on the metadata... \n Do you want to continue?";
	
	@Override
	protected void okPressed()
	{
		salesforceMetadata.setOverride(true);
		super.okPressed();
		
		
	}

	protected MetadataUpdateDialog(String user, SalesforceMetadata salesforceMetadata,
			Shell shell) {
		super(shell);
		this.shell = shell;
		this.username = user;
		this.salesforceMetadata = salesforceMetadata;
	}
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite parentShell = (Composite) super.createDialogArea(parent);
		GridLayout parentLayout = new GridLayout(1, true);
		parentShell.setLayout(parentLayout);
		
		Composite northShell = new Composite(parentShell, SWT.NONE);
		northShell.setLayout(new GridLayout(1,true));
		
		Label title =new Label (northShell, SWT.NONE);
		
		title.setText (METADATA_DIFFERENCE_INFO);
		
		
		
		Composite treeShell = new Composite(parentShell, SWT.NONE);
		treeShell.setLayout(new GridLayout(1,true));
		// The 600x300 hint is applied to the tree control itself and sets the tree's preferred
		// size in the dialog.
		GridData treeData = new GridData(600,300);
		
		TreeViewer connectionView = new TreeViewer(treeShell);
		SalesforceObjectProvider content = new SalesforceObjectProvider();
		SalesforceUpdateShow updateshow = new SalesforceUpdateShow();
		connectionView.setContentProvider(content);
		connectionView.setLabelProvider(updateshow);
		// The input is a SalesforceMetaObject array, which SalesforceObjectProvider.getElements
		// casts back and returns as the root elements.
		connectionView.setInput(selectObjects());
		connectionView.getTree().setLayoutData(treeData);
		return parentShell;
	}

	@Override
	protected Control createButtonBar(Composite parent) {
		final Composite buttonShell = (Composite) super.createButtonBar(parent);
		((GridLayout) buttonShell.getLayout()).numColumns++;

		Button button = new Button(buttonShell, SWT.PUSH);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		int widthHint = convertHorizontalDLUsToPixels(IDialogConstants.BUTTON_WIDTH);
		Point minSize = button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		// The button is as wide as the standard dialog button width or its own text, whichever is
		// larger.
		data.widthHint = Math.max(widthHint, minSize.x);
		button.setLayoutData(data);
		button.setText("Save as");
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				FileDialog fd = new FileDialog(buttonShell.getShell());
				fd.setFilterExtensions(new String[] { "*.xml" });
				fd.setFileName("default");
				String path = fd.open();
				// open returns null when the user cancels the file dialog, and nothing is written.
				if (path == null) {
					return;
				}
				File file = new File(path);
				boolean fileExist = file.isFile();
				// When the path is not an existing file, ".xml" is appended only if missing, so
				// "diff" becomes "diff.xml" while "diff.xml" is kept. An existing file is
				// overwritten by the stream below.
				if (!fileExist) {
					try {
						// Append the .xml extension only when it is missing
						File newFile = path.endsWith(".xml") ? file : new File(path + ".xml");
						newFile.createNewFile();
						file = newFile;
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				try {
					FileOutputStream fos = new FileOutputStream(file);
					// A fresh selectObjects call supplies the same changed objects that the tree
					// shows.
					writeDiff(username, fos, selectObjects());
					fos.close();
					MessageDialog.openInformation(buttonShell.getShell(),
							"Refresh Metadata Tool",
							"The file has been save successfully");
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}

		});
		return buttonShell;
	}

	

	// 保存文件
	protected void writeDiff(String user, FileOutputStream fos,
			SalesforceMetaObject[] objects) throws IOException {
		Document doc = null;
		try {
			doc = XMLUtils.newDocument();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		Element domRoot = doc.createElement("SalesforceMetadataUpdate");
		Attr userAttr = doc.createAttribute("user");
		userAttr.setNodeValue(user);
		domRoot.setAttributeNode(userAttr);
		doc.appendChild(domRoot);
		for (SalesforceMetaObject obj : objects) {
			generateDomObject(doc, domRoot, obj);
		}
		printDocument(doc, fos);

	}

	// Transform the Document to OutputStream
	public static void printDocument(Document doc, OutputStream out)
			throws IOException {
		try {
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer = tf.newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
			transformer.setOutputProperty(OutputKeys.METHOD, "xml");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			// This Apache-specific output key sets the indent width, which the standard INDENT
			// property alone leaves to the processor.
			transformer.setOutputProperty(
					"{http://xml.apache.org/xslt}indent-amount", "4");
			transformer.transform(
					new DOMSource(doc),
					new StreamResult(new OutputStreamWriter(out, "UTF-8")));
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	/**
	 * Appends an ObjectType element with name and updateMode, then one Field per field; for
	 * example, category 2 gives updateMode="Add" with its fields nested inside.
	 */
	private void generateDomObject(Document doc, Node domRoot,
			SalesforceMetaObject metaObject) {
		String updateMode = null;
		if (metaObject.getCategory() == 1) {
			updateMode = "Delete";
		} else if (metaObject.getCategory() == 2) {
			updateMode = "Add";
		} else {
			updateMode = "Modify";
		}
		Element domObject = doc.createElement("ObjectType");
		domRoot.appendChild(domObject);
		Attr nameAttr = doc.createAttribute("name");
		nameAttr.setNodeValue(metaObject.getName());
		domObject.setAttributeNode(nameAttr);
		Attr updateModeAttr = doc.createAttribute("updateMode");
		updateModeAttr.setNodeValue(updateMode);
		domObject.setAttributeNode(updateModeAttr);
		// The field list is copied to an array before iteration, and each element gets a Field
		// child in list order.
		for (SalesforceMetaField field : metaObject.getFields().toArray(
				new SalesforceMetaField[metaObject.getFields().size()])) {
			generateDomField(doc, domObject, field);
		}
	}

	private void generateDomField(Document doc, Element domObject,
			SalesforceMetaField metaField) {
		String updateMode = null;

		if (metaField.getCategory() == 1) {
			updateMode = "Delete";
		} else if (metaField.getCategory() == 2) {
			updateMode = "Add";
		} else {
			updateMode = "Modify";
		}
		Element domField = doc.createElement("Field");
		domObject.appendChild(domField);
		Attr nameAttr = doc.createAttribute("name");
		nameAttr.setNodeValue(metaField.getName());
		domField.setAttributeNode(nameAttr);
		Attr updateModeAttr = doc.createAttribute("updateMode");
		updateModeAttr.setNodeValue(updateMode);
		domField.setAttributeNode(updateModeAttr);
		Attr typeAttr = doc.createAttribute("type");
		typeAttr.setNodeValue(metaField.getType());
		domField.setAttributeNode(typeAttr);
		// Only category 3 records the new type. Any other category outside 1 and 2 is still
		// labelled Modify but gets no newType attribute.
		if (metaField.getCategory() == 3) {
			Attr newTypeAttr = doc.createAttribute("newType");
			newTypeAttr.setNodeValue(metaField.getNewType());
			domField.setAttributeNode(newTypeAttr);
		}

	}

	/**
	 * Object rows are the roots and their fields are the children, so the tree is two levels deep.
	 * Fields return null children, and getParent is always null.
	 */
	private class SalesforceObjectProvider implements ITreeContentProvider {

		@Override
		public void dispose() {

		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		}

		@Override
		public Object[] getElements(Object inputElement) {
			SalesforceMetaObject[] metaObjects = (SalesforceMetaObject[]) inputElement;
			return metaObjects;
		}

		@Override
		public Object[] getChildren(Object parentElement) {
			if (parentElement instanceof SalesforceMetaObject) {
				SalesforceMetaObject objet = (SalesforceMetaObject) parentElement;
				return objet.getFields().toArray(
						new SalesforceMetaField[objet.getFields().size()]);
			}
			return null;
		}

		@Override
		public Object getParent(Object element) {
			return null;
		}

		@Override
		public boolean hasChildren(Object element) {
			// Every object reports children, even one with an empty field list, which then expands
			// to nothing.
			if (element instanceof SalesforceMetaObject) {
				return true;
			}
			return false;
		}

	}

	private class SalesforceUpdateShow implements ILabelProvider {

		/**
		 * Caches one Image per resource path so each icon is loaded once and released together
		 * when the viewer disposes the provider.
		 */
		private final Map<String, Image> images = new HashMap<String, Image>();

		@Override
		public void addListener(ILabelProviderListener listener) {
		}

		@Override
		public void dispose() {
			for (Image image : images.values()) {
				image.dispose();
			}
			images.clear();
		}

		@Override
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		@Override
		public void removeListener(ILabelProviderListener listener) {
		}

		/**
		 * Categories other than 1, 2 and 3 leave image null, so such rows show no icon.
		 */
		@Override
		public Image getImage(Object element) {
			Image image = null;
			if (element instanceof SalesforceMetaObject) {
				SalesforceMetaObject metaObject = ((SalesforceMetaObject) element);
				switch (metaObject.getCategory()) {
				case 1:
					image = getImage("resources/Salesforce_Object_Deleted.gif");
					break;
				case 2:
					image = getImage("resources/Salesforce_Object_Added.gif");
					break;
				case 3:
					image = getImage("resources/Salesforce_Object_Modified.gif");
					break;
				}

			} else if (element instanceof SalesforceMetaField) {
				SalesforceMetaField metaField = ((SalesforceMetaField) element);
				switch (metaField.getCategory()) {
				case 1:
					image = getImage("resources/Salesforce_Field_Deleted.gif");
					break;
				case 2:
					image = getImage("resources/Salesforce_Field_Added.gif");
					break;
				case 3:
					image = getImage("resources/Salesforce_Field_Modified.gif");
					break;
				}
			}
			return image;
		}

		/**
		 * The path is resolved relative to the MetadataUpdateDialog class's package. A load that
		 * fails with an IOException prints the error, returns null and is not cached, so a later
		 * call tries again.
		 */
		private Image getImage(String path) {
			Image image = images.get(path);
			if (image != null) {
				return image;
			}
			URL imgURL = MetadataUpdateDialog.class.getResource(path);
			try {
				InputStream is = imgURL.openStream();
				if (is == null) {
					return null;
				}
				try {
					image = new Image(shell.getDisplay(), is);
				} finally {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
			images.put(path, image);
			return image;
		}

		@Override
		public String getText(Object element) {
			// The row text is whatever toString returns for the object or field.
			return element.toString();
		}

	}

	/**
	 * Keeps the objects whose isSame is false in their original order; when every object is the
	 * same, the array is empty, so the tree is blank and a saved file holds only the root.
	 */
	private SalesforceMetaObject[] selectObjects() {
		List<SalesforceMetaObject> objects = salesforceMetadata.getObjects();
		List<SalesforceMetaObject> selected = new ArrayList<SalesforceMetaObject>();
		for (SalesforceMetaObject metaObject : objects) {
			if (!metaObject.isSame()) {
				selected.add(metaObject);
			}
		}
		SalesforceMetaObject[] metaObjects = selected
				.toArray(new SalesforceMetaObject[selected.size()]);
		return metaObjects;

	}

}
