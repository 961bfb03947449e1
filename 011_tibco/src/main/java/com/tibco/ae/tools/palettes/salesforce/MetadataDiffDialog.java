/*
 * Shows a modal dialog listing the object types and fields whose metadata differs. The user
 * accepts or rejects the update, which sets the override flag on the given SalesforceMetadata, and
 * can also save the listed changes as an XML file. The constructor builds a tree from the metadata
 * through generateTree and fillObjectNode, leaving out entries reported as the same, and keeps the
 * root in treeRoot. The renderer picks an icon for each category. The Save As handler walks that
 * same treeRoot through writeDiff, generateDomObject and generateDomField, so the file holds
 * exactly the nodes on screen.
 */
package com.tibco.ae.tools.palettes.salesforce;

import com.tibco.ae.designerapi.DesignerError;
import com.tibco.ae.tools.designer.AEApplication;
import com.tibco.util.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;

import org.apache.axis.utils.XMLUtils;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MetadataDiffDialog extends JDialog
{
	/**
	 * Save-dialog filter that lists every directory, so the user can still navigate, and every
	 * file whose name ends with a registered suffix. Matching is a case-sensitive endsWith: with
	 * the suffix "xml", "diff.xml" is listed but "diff.XML" is not. Paths that are neither a
	 * directory nor a file, such as ones that do not exist, are rejected.
	 */
	public class XmlFileFilter extends FileFilter {
		protected String description;
		protected List<String> exts = new ArrayList<String>();

		public void addType(String ext) {
			exts.add(ext);
		}

		public boolean accept(File file) {
			if (file.isDirectory()) {
				return true;
			}
			if (file.isFile()) {
				for(String ext : exts) {
					if(file.getName().endsWith(ext)) return true;
				}
			}
			return false;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getDescription() {
			return this.description;
		}
	}

	// Constants
	private static final ImageIcon objectAddIcon = createImageIcon("resources/Salesforce_Object_Added.gif", "objectAdd");
	/**
	 * These icons, together with objectAddIcon above, are loaded once when the class initialises,
	 * from paths relative to this class's package. A missing image leaves its field null, and the
	 * renderer then sets a null icon, so that category shows no image.
	 */
	private static final ImageIcon objectDeleteIcon = createImageIcon("resources/Salesforce_Object_Deleted.gif", "objectDelete");
	private static final ImageIcon objectModifyIcon = createImageIcon("resources/Salesforce_Object_Modified.gif", "objectModify");
	private static final ImageIcon fieldAddIcon = createImageIcon("resources/Salesforce_Field_Added.gif", "fieldAdd");
	private static final ImageIcon fieldDeleteIcon = createImageIcon("resources/Salesforce_Field_Deleted.gif", "fieldDelete");
	private static final ImageIcon fieldModifyIcon = createImageIcon("resources/Salesforce_Field_Modified.gif", "fieldModify");

	/**
	 * Set once in the constructor and read later by the Save As handler, which writes the file
	 * from this root rather than from the metadata again.
	 */
	private TreeNode treeRoot;

	/* (non-Javadoc)
	 * @see java.awt.Window#setVisible(boolean)
	 */
	public void setVisible(boolean b)
	{
		// Only delegates to JDialog. Because the constructor makes the dialog modal,
		// setVisible(true) blocks until the dialog is hidden. Closing through the window control
		// runs neither button handler, so the override flag keeps whatever value it already had.
		super.setVisible(b);
	}

	/**
     * Returns an ImageIcon, or null if the path was invalid.
     */
    protected static ImageIcon createImageIcon(String path, String description) {
        java.net.URL imgURL = MetadataDiffDialog.class.getResource(path);
        if (imgURL != null) {
            return new ImageIcon(imgURL, description);
        } else {
            System.err.println("Couldn't find file: " + path);
            return null;
        }
    }

    /**
     * Close the dialog
     */
    private void close()
    {
    	// Hides rather than disposes, which ends the modal wait in setVisible.
    	setVisible(false);
    }

    /**
     * Constructor
     * @param salesforceMetadata
     */
    public MetadataDiffDialog(final String user, final SalesforceMetadata salesforceMetadata) {
        // The active document's frame becomes the owner, and true makes the dialog modal, so
        // showing it returns only after the user has answered.
        super(AEApplication.getApplication().getActiveDocument().getFrame(), true);
        setTitle(ResourceManager.manager.getString("ae.salesforce.metadata.showDiff.title"));

        // Set position and size
		Toolkit toolkit = getToolkit();
		Dimension screeSize = toolkit.getScreenSize();
		// Centres a window half the screen in each dimension: on a 1920×1080 screen the bounds are
		// x 480, y 270, width 960, height 540.
		setBounds(screeSize.width / 4, screeSize.height / 4, screeSize.width / 2, screeSize.height / 2);

		JPanel panelSouth = new JPanel();
		panelSouth.setLayout(new BorderLayout());
		getContentPane().add(panelSouth, BorderLayout.SOUTH);

		JPanel panelConfirm = new JPanel();
		// With right-to-left orientation the panel's FlowLayout places the first-added component
		// rightmost, so No, added first, ends up to the right of Yes.
		panelConfirm.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		panelSouth.add(panelConfirm, BorderLayout.EAST);

		JButton buttonNo = new JButton();
		buttonNo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The override flag is the dialog's only result, and it is stored before hiding,
				// so it is already set when setVisible returns.
				salesforceMetadata.setOverride(false);
				close();
			}
		});
		buttonNo.setText(ResourceManager.manager.getString("ae.salesforce.metadata.showDiff.no"));
		panelConfirm.add(buttonNo);

		JButton buttonYes = new JButton();
		buttonYes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				salesforceMetadata.setOverride(true);
				close();
			}
		});
		buttonYes.setText(ResourceManager.manager.getString("ae.salesforce.metadata.showDiff.yes"));
		panelConfirm.add(buttonYes);

		JPanel panelTool = new JPanel();
		panelSouth.add(panelTool, BorderLayout.WEST);

		JButton buttonWrtDiff = new JButton();
		buttonWrtDiff.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Anonymous chooser that adds the .xml extension when the XML filter is
					// active, and asks before replacing an existing file, before it accepts a
					// name.
					JFileChooser fc = new JFileChooser() {
						public void approveSelection() {
							File file = getSelectedFile();
							FileFilter fileFilter = getFileFilter();
							// The filter is recognised by its description, read from the same
							// bundle key used to build it, so changing that string keeps both
							// sides in step. Under any other filter the typed name is kept as it
							// is.
							if(ResourceManager.manager.getString("ae.salesforce.metadata.showDiff.xmlFile").equals(fileFilter.getDescription())) {
								String fullFileName = getRequredFileName(file.getPath());
								if(!fullFileName.equals(file.getPath())){
									file = new File(fullFileName);
									setSelectedFile(file);
								}
							}

							// Answering No returns without approving, which leaves the chooser
							// open for another name. Yes, or closing the box, which gives
							// CLOSED_OPTION rather than NO_OPTION, goes on to replace the file.
							if(file.exists() && JOptionPane.showConfirmDialog(this,
									file.getPath() + ResourceManager.manager.getString("ae.salesforce.metadata.showDiff.replaceOrNot"),
									ResourceManager.manager.getString("ae.salesforce.metadata.showDiff.saveAs"),
									JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.NO_OPTION) {
									return;
							}
							super.approveSelection();
						}

						// Works on the whole path using its last dot: "diff" becomes "diff.xml",
						// "diff.XML" is kept, "diff." becomes "diff.xml", and "diff.txt" becomes
						// "diff.txt.xml". A dot in a folder, as in "/a.b/diff", falls to the last
						// case and gives "/a.b/diff.xml".
						private String getRequredFileName(String fileName){
							int index = fileName.lastIndexOf('.');
							if (index < 0) return fileName + ".xml";

							String extName = fileName.substring(index + 1);
							if("xml".equalsIgnoreCase(extName)) return fileName;
							if("".equals(extName)) return fileName + "xml";

							return fileName + ".xml";
						}
					};

					XmlFileFilter xmlFileFilter = new XmlFileFilter();
					xmlFileFilter.addType("xml");
					xmlFileFilter.setDescription(ResourceManager.manager.getString("ae.salesforce.metadata.showDiff.xmlFile"));
					fc.addChoosableFileFilter(xmlFileFilter);

					int returnVal = fc.showSaveDialog(MetadataDiffDialog.this);
					if(returnVal == JFileChooser.APPROVE_OPTION) {
						File file = fc.getSelectedFile();

						// The stream is opened outside the inner try, so a failure to open it goes
						// straight to the outer catch. Once it is open, the finally closes it even
						// if writing fails.
						FileOutputStream fos = new FileOutputStream(file);
						try {
							OutputStreamWriter fileWriter = new OutputStreamWriter(fos, "UTF-8");

							writeDiff(user, fileWriter, MetadataDiffDialog.this.treeRoot);

							// Closing the writer first flushes its UTF-8 encoder buffer into fos;
							// closing only fos would drop buffered text.
							fileWriter.close();
						} finally {
							fos.close();
						}

						//Save successfully.
						JOptionPane.showMessageDialog(MetadataDiffDialog.this,
								ResourceManager.manager.getString("ae.salesforce.metadata.showDiff.saveSuc"),
								ResourceManager.manager.getString("ae.salesforce.metadata.schema.title"),
							    JOptionPane.INFORMATION_MESSAGE);
					}
				} catch (Throwable t) {
					// Any failure while choosing, writing or closing is printed and logged, and
					// the dialog stays open, so the user can still answer Yes or No.
					t.printStackTrace();
					DesignerError.logError(t);
					DesignerError.logError("ae.salesforceError.refreshMetadata.common");
				}
			}
		});
		buttonWrtDiff.setText(ResourceManager.manager.getString("ae.salesforce.metadata.showDiff.saveAs"));
		panelTool.add(buttonWrtDiff);

		JPanel panelNorth = new JPanel();
		FlowLayout flowLayout = new FlowLayout();
		flowLayout.setAlignment(FlowLayout.LEFT);
		panelNorth.setLayout(flowLayout);
		getContentPane().add(panelNorth, BorderLayout.NORTH);

        // A read-only, transparent, unfocusable text area acts as a label that keeps the line
        // breaks in the haveDiff message.
        JTextArea thereIsDiffrenceTextArea = new JTextArea();
        thereIsDiffrenceTextArea.setOpaque(false);
        thereIsDiffrenceTextArea.setForeground(Color.BLACK);
		thereIsDiffrenceTextArea.setFocusable(false);
		thereIsDiffrenceTextArea.setEditable(false);
        thereIsDiffrenceTextArea.setText(ResourceManager.manager.getString("ae.salesforce.metadata.showDiff.haveDiff"));
        panelNorth.add(thereIsDiffrenceTextArea);

        JScrollPane scrollPane = new JScrollPane();
		getContentPane().add(scrollPane, BorderLayout.CENTER);

        treeRoot = generateTree(salesforceMetadata);

		JTree tree = new JTree(treeRoot);
		scrollPane.setViewportView(tree);
		// The super call sets the text from the node's user object and a default icon; the
		// category switch may then replace that icon. The root holds a String, so it matches
		// neither branch and keeps the default icon.
		tree.setCellRenderer(new DefaultTreeCellRenderer(){
			public Component getTreeCellRendererComponent(
					JTree tree,
					Object value,
					boolean sel,
					boolean expanded,
					boolean leaf,
					int row,
					boolean hasFocus){
				super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
				Object userObject = ((DefaultMutableTreeNode)value).getUserObject();
				if(userObject instanceof SalesforceMetaObject) {
					SalesforceMetaObject metaObject = (SalesforceMetaObject)userObject;
					switch (metaObject.getCategory()) {
					// Categories: OLD is delete, NEW add and BOTH modify; the same mapping is used when
					// writing the file.
					case SalesforceMetadata.NEW: //Add
						this.setIcon(objectAddIcon);
						break;
					case SalesforceMetadata.OLD: //Delete
						this.setIcon(objectDeleteIcon);
						break;
					case SalesforceMetadata.BOTH: //Modify
						this.setIcon(objectModifyIcon);
						break;
					default:
						break;
					}
				} else if(userObject instanceof SalesforceMetaField) {
					SalesforceMetaField metaField = (SalesforceMetaField)userObject;
					switch (metaField.getCategory()) {
					case SalesforceMetadata.NEW: //Add
						this.setIcon(fieldAddIcon);
						break;
					case SalesforceMetadata.OLD: //Delete
						this.setIcon(fieldDeleteIcon);
						break;
					case SalesforceMetadata.BOTH: //Modify
						this.setIcon(fieldModifyIcon);
						break;
					default:
						break;
					}
				}
				return this;
			}
		});
    }

    /**
     * Generate the tree showing the metadata
     * @param salesforceMetadata
     * @return
     */
    private TreeNode generateTree(SalesforceMetadata salesforceMetadata) {
    	DefaultMutableTreeNode root = new DefaultMutableTreeNode("SalesforceMetadataUpdate");

        List<SalesforceMetaObject> objects = salesforceMetadata.getObjects();
        for(SalesforceMetaObject metaObject : objects) {
            // Objects reported as the same are dropped together with all their fields. An object
            // that differs but whose fields are all the same still appears, with no children.
            if(metaObject.isSame()) continue;
            DefaultMutableTreeNode objectNode = new DefaultMutableTreeNode(metaObject);
            root.add(objectNode);
            fillObjectNode(objectNode, metaObject);
        }

		return root;
	}

    /**
     * Fill out the object node
     * @param objectNode
     * @param metaObject
     */
    private void fillObjectNode(DefaultMutableTreeNode objectNode, SalesforceMetaObject metaObject) {
		List<SalesforceMetaField> fields = metaObject.getFields();
		for(SalesforceMetaField metaField : fields) {
			if(metaField.isSame()) continue;
			DefaultMutableTreeNode fieldNode = new DefaultMutableTreeNode(metaField);
            objectNode.add(fieldNode);
		}
	}

    /**
     * Write the difference out
     * @param fileWriter
     * @param treeRoot
     * @throws IOException
     */
	protected void writeDiff(String user, OutputStreamWriter fileWriter, TreeNode treeRoot) throws IOException {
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

		// Each root child is an object node built by generateTree, which is what the casts in
		// generateDomObject rely on.
		int n = treeRoot.getChildCount();
		for(int i = 0; i < n; i++) {
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)treeRoot.getChildAt(i);
			generateDomObject(doc, domRoot, treeNode);
		}

		// The document is pretty-printed into the caller's writer, which this method leaves open
		// for the caller to close. For example: <SalesforceMetadataUpdate user="u"><ObjectType
		// name="Invoice" updateMode="Modify"><Field name="Total" updateMode="Modify" type="int"
		// newType="double"/></ObjectType></SalesforceMetadataUpdate>.
		XMLUtils.PrettyDocumentToWriter(doc, fileWriter);
	}

	/**
	 * Generate object part of dom
	 * @param doc
	 * @param domRoot
	 * @param treeNode
	 */
	private void generateDomObject(Document doc, Node domRoot, DefaultMutableTreeNode treeNode) {
		SalesforceMetaObject metaObject = (SalesforceMetaObject)treeNode.getUserObject();

		String updateMode = null;
		// Any category other than OLD or NEW is written as Modify, while the renderer shows no special
		// icon for such values.
		if(metaObject.getCategory() == SalesforceMetadata.OLD) {
			updateMode = "Delete";
		} else if(metaObject.getCategory() == SalesforceMetadata.NEW) {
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

		// Fields are written in tree order, which is the order getFields returned them.
		int n = treeNode.getChildCount();
		for(int i = 0; i < n; i++) {
			DefaultMutableTreeNode treeLeaf = (DefaultMutableTreeNode)treeNode.getChildAt(i);
			generateDomField(doc, domObject, treeLeaf);
		}
	}

	/**
	 * Maps the category the same way generateDomObject does, then writes name, updateMode and the
	 * type from getType for every field.
	 */
	private void generateDomField(Document doc, Element domObject, DefaultMutableTreeNode treeLeaf) {
		SalesforceMetaField metaField = (SalesforceMetaField)treeLeaf.getUserObject();

		String updateMode = null;
		if(metaField.getCategory() == SalesforceMetadata.OLD) {
			updateMode = "Delete";
		} else if(metaField.getCategory() == SalesforceMetadata.NEW){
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

		// newType appears only for category BOTH. A field that reaches Modify through the fallback
		// carries no newType.
		if(metaField.getCategory() == SalesforceMetadata.BOTH) {
			Attr newTypeAttr = doc.createAttribute("newType");
			newTypeAttr.setNodeValue(metaField.getNewType());
			domField.setAttributeNode(newTypeAttr);
		}
	}
}
