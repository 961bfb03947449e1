/*
 * Builds and binds the property panel for the XML splitter activity. The panel has an input source
 * combo, a read-only split criteria combo, a spinner-backed criteria value field, an element name
 * text box, a read-only fragment level combo and a create-directories check box. doCreateControl
 * lays the widgets out in a two-column composite and attaches listeners, and initBindings ties
 * each widget to its model feature. The criteria listener and the element-name key listener share
 * the fragmentcriteria and elementName fields, and each recomputes whether the fragment level
 * combo is enabled.
 */
package com.tibco.bw.palette.bwlx.design.splitter;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.bwlx.design.BWLXPaletteConstants;
import com.tibco.bw.palette.bwlx.design.getfragment.GetFragmentModelHelper;
import com.tibco.bw.palette.bwlx.design.streamtofile.StreamToFileModelHelper;
import com.tibco.bw.palette.bwlx.design.transform.TransformXmlModelHelper;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlSplitter;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * Class that composes the Property view of the XmlSplitter Activity
 * 
 */
public class XmlSplitterGeneralSection extends AbstractBWTransactionalSection {

	private  Label label_inputSource;
	private  CustomComboViewer inputSource;
	private  CustomComboViewer splitCriteria;
	private  AttributeBindingField fragmentCriteriaVal;
	private  Button createMissingDirButton;
	private CustomComboViewer fragmentlevel;
	private Label labelFragmentElementName;
	private Text txtFragmentElementName;
	/**
	 * Last known element name, kept so that a criteria change can decide enablement without
	 * reading the text box.
	 */
	private String elementName = "";
	/**
	 * Criteria text from the most recent combo selection. It stays empty until the combo reports a
	 * selection, so until then keystrokes in the element name leave the fragment level disabled.
	 */
	private String fragmentcriteria = "";

	@Override
	protected void initBindings() {
		// Relies on getInput being an XmlSplitter, the class that getModelClass reports.
		XmlSplitter splitter = (XmlSplitter) getInput();
		getBindingManager().bindCustomViewer(inputSource, this.getInput(),
				BwlxPalettePackage.Literals.INPUT_SOURCE__INPUT_XML_SOURCE);
		getBindingManager().bindCustomViewer(splitCriteria, getInput(),
				BwlxPalettePackage.Literals.FRAGMENT_CONFIGURATION__FRAGMENT_CRITERIA, null, null);
		getBindingManager().bind(txtFragmentElementName, getInput(),
				BwlxPalettePackage.Literals.FRAGMENT_CONFIGURATION__ELEMENT_NAME);
		getBindingManager().bind(fragmentCriteriaVal, getInput(),
				BwlxPalettePackage.Literals.FRAGMENT_CONFIGURATION__FRAGMENT_CRITERIA_VALUE);
		getBindingManager().bind(createMissingDirButton, getInput(),
				BwlxPalettePackage.Literals.CREATE_NON_EXISTING_DIR__CREATE_NON_EXISTING_DIRECTORIES);
		getBindingManager().bindCustomViewer(fragmentlevel, getInput(),
				BwlxPalettePackage.Literals.FRAGMENT_CONFIGURATION__FRAGMENT_LEVEL, null, null);
		// Initial enablement follows the listeners' rule: fragment level is editable only for the
		// "# of records" criteria with an element name that is non-blank and does not start with
		// "/". For example, "# of records" with the name "item" enables it, while "/root/item" or
		// a blank name disables it. A null fragment level or a null element name also disables it.
		if (fragmentlevel != null) {
			if (splitter.getFragmentLevel() != null && splitter.getElementName() != null
					&& splitter.getFragmentCriteria().equals("# of records")) {
				if (splitter.getElementName().trim().isEmpty() || splitter.getElementName().startsWith("/")) {
					fragmentlevel.getControl().setEnabled(false);
				} else {
					fragmentlevel.getControl().setEnabled(true);
				}				
			} else {
				fragmentlevel.getControl().setEnabled(false);
			}
		}
		// Seeds the shared field so that later criteria selections see the stored name. Unlike the
		// key listener, this takes the stored value untrimmed.
		if (txtFragmentElementName != null && splitter.getElementName() != null) {
			elementName = splitter.getElementName();
		}
		

	}

	@Override
	protected Composite doCreateControl(final Composite root) {
		final BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		final Composite parent = bwFieldFactory.createComposite(root, 2);
		
		// Adding InputSource
		label_inputSource = bwFieldFactory.createLabel(
				parent,
				TransformXmlModelHelper.INSTANCE.getLabelProvider().getText(
						BwlxPalettePackage.Literals.IO_SOURCE__INPUT_XML_SOURCE), true);
		inputSource = bwFieldFactory.createComboViewer(parent);
		inputSource.setContentProvider(new ArrayContentProvider());
		inputSource.setInput(BWLXPaletteConstants.INPUT_SOURCE_OPTIONS_2);
		// Adding FragmentCriteria
		BWFieldFactory.getInstance().createLabel(parent,
		GetFragmentModelHelper.INSTANCE.getLabelProvider().getText(BwlxPalettePackage.Literals.FRAGMENT_CONFIGURATION__FRAGMENT_CRITERIA), true);
		
		splitCriteria = bwFieldFactory.createComboViewer(parent);
		splitCriteria.setContentProvider(new ArrayContentProvider());		
		splitCriteria.setInput(BWLXPaletteConstants.SPLITCRITERIA_OPTIONS);
		splitCriteria.getControl().setEditable(false);
		splitCriteria.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {	

				// selection text is "[value]"; strip the brackets
				String value = event.getSelection().toString();
				// For example, "[# of records]" becomes "# of records".
				fragmentcriteria = value.substring(1, value.length() - 1);
				if (fragmentlevel != null) {
					// Same rule as in initBindings, using the element name last captured by the
					// key listener or by initBindings.
					if (fragmentcriteria.equals("# of records") && !elementName.isEmpty() && !elementName.startsWith("/")) {
						fragmentlevel.getControl().setEnabled(true);
					} else {
						fragmentlevel.getControl().setEnabled(false);
					}
				}
			}
			
		});

		// Adding FragmentCriteriaValue
		BWFieldFactory.getInstance().createLabel(parent,
		GetFragmentModelHelper.INSTANCE.getLabelProvider().getText(BwlxPalettePackage.Literals.FRAGMENT_CONFIGURATION__FRAGMENT_CRITERIA_VALUE), false);
		
		// Values range from 1 to Integer.MAX_VALUE, and typed input is capped at 12 characters.
		Spinner fragmentCriteriaValField = BWFieldFactory.getInstance().createSpinner(parent, 1,	SWT.BORDER);
		fragmentCriteriaValField.setMinimum(1);
		fragmentCriteriaValField.setMaximum(Integer.MAX_VALUE);
		fragmentCriteriaValField.setTextLimit(12);
		// Wraps the spinner so the value is bound as an integer property; the default property
		// prefix comes from the feature's name.
		fragmentCriteriaVal = BWFieldFactory.getInstance().createAttributeBindingField(parent,fragmentCriteriaValField, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, false);
		fragmentCriteriaVal.setDefaultPropertyPrefix(BwlxPalettePackage.Literals.FRAGMENT_CONFIGURATION__FRAGMENT_CRITERIA_VALUE.getName());
		// Adding FragmentElementName
		labelFragmentElementName = bwFieldFactory.createLabel(parent,GetFragmentModelHelper.INSTANCE.getLabelProvider().getText(BwlxPalettePackage.Literals.FRAGMENT_CONFIGURATION__ELEMENT_NAME), false);
		txtFragmentElementName = BWFieldFactory.getInstance().createTextBox(parent);
		txtFragmentElementName.addKeyListener(new org.eclipse.swt.events.KeyListener() {
			public void keyPressed(KeyEvent arg0) {}

			public void keyReleased(KeyEvent arg0) {
				if (txtFragmentElementName != null) {
					// Trimmed on every key release, so a name typed as " item " is tested as
					// "item".
					elementName = txtFragmentElementName.getText().trim();					
				}
				if (fragmentlevel != null) {
					if (fragmentcriteria.equals("# of records") && !elementName.isEmpty() && !elementName.startsWith("/")) {
						fragmentlevel.getControl().setEnabled(true);
					} else {
						fragmentlevel.getControl().setEnabled(false);
					}
				}
			}
		});
		
		//FRAGMENT LEVEL FOR ELEMENT BASED SPLIT
		BWFieldFactory.getInstance().createLabel(parent,
				GetFragmentModelHelper.INSTANCE.getLabelProvider().getText(BwlxPalettePackage.Literals.FRAGMENT_CONFIGURATION__FRAGMENT_LEVEL), false);

		// Both listeners above read this field only when they fire, so they see the combo once it
		// is assigned here.
		fragmentlevel = bwFieldFactory.createComboViewer(parent);
		fragmentlevel.setContentProvider(new ArrayContentProvider());		
		fragmentlevel.setInput(BWLXPaletteConstants.FRAGMENTLEVEL_OPTIONS);
		fragmentlevel.getControl().setEditable(false);
		
		fragmentlevel.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {		
				// Fills in the default only while the model's fragment level is still null.
				setDefaultFragmentlevelWhileNull();
			}
		});

	
		//CREATE NON EXISTING DIRECTORIES
		BWFieldFactory.getInstance().createLabel(parent, 
				StreamToFileModelHelper.INSTANCE.getLabelProvider().getText(BwlxPalettePackage.Literals.CREATE_NON_EXISTING_DIR__CREATE_NON_EXISTING_DIRECTORIES), false);
		createMissingDirButton = BWFieldFactory.getInstance().createCheckBox(parent);
	return parent;
	}

	/**
	 * Writes the default "Same Level" only when the model has no fragment level, so an existing
	 * choice is left untouched.
	 */
	public void setDefaultFragmentlevelWhileNull() {
		final XmlSplitter splitter = (XmlSplitter) getInput();
		if (splitter.getFragmentLevel() == null) {
			// Wrapping the change in a RecordingCommand on the editing domain's command stack runs
			// it inside a write transaction and makes it undoable like other edits.
			Command cmd = new RecordingCommand(getEditingDomain(), "Fragment Level") {
				@Override
				protected void doExecute() {
					splitter.setFragmentLevel("Same Level"); //$NON-NLS-1$
				}
			};
			getEditingDomain().getCommandStack().execute(cmd);			
		}
	}
	
	@Override
	protected Class<XmlSplitter> getModelClass() {
		return XmlSplitter.class;
	}
}
