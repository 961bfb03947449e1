/*
 * Builds an SWT field for choosing a shared resource path: a stretching text box, a browse button
 * and a clear button, added to the parent composite in that order. Browsing only works once
 * setFilterType has attached the listener. The listener reads the ER model at click time, so
 * setERModel can be called before or after it. With a model it opens a resource picker scoped to
 * that model's project and writes the chosen path into the text box; without one it shows an
 * information message.
 */
package com.tibco.bw.palette.smartmapper.design;

import com.tibco.bw.core.design.common.CommonIconConstants;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.internal.base.BWDesign;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.palette.smartmapper.design.wizard.WizardSharedResourcePicker;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Text;

public class SMSharedResourcePickerViewer {

	private static final String errorMessage = "Cannot find ER Model resource. Select an ER Model resource first in the General tab.";
	private static final String messageTitle = "Message";
	private Composite parent;
	private Text sharedResourceText;
	private Button browseButton;
	protected Button goToButton;
	protected Button clearValueButton;
	private EObject erModel;
	private MessageBox messageBox;

	public void setERModel(EObject eObject) {
		this.erModel = eObject;
	}

	public static SMSharedResourcePickerViewer create(Composite parent) {
		return new SMSharedResourcePickerViewer(parent);
	}

	/**
	 * Creation order fixes the order of the widgets in the parent's layout.
	 */
	private SMSharedResourcePickerViewer(Composite parent) {
		this.parent = parent;
		this.createSharedResourceText();
		this.createBrowseButton();
		this.createClearButton();
		this.initMessageBox();
	}

	private void initMessageBox() {
		// The message box is built once and reopened on each browse without an ER model.
		messageBox = new MessageBox(parent.getShell(), SWT.ICON_INFORMATION | SWT.OK);
		messageBox.setMessage(errorMessage);
		messageBox.setText(messageTitle);
	}

	private void createClearButton() {
		this.clearValueButton = new Button(parent, SWT.PUSH | SWT.FLAT);
		this.clearValueButton.setImage(CommonIconConstants.ICON.CLEAR.getImage());
		this.clearValueButton.setToolTipText(com.tibco.bw.core.design.common.Messages.PropertyConfiguration_CellEditor_ClearToolTip);
		clearValueButton.addSelectionListener(new SelectionAdapter() {
					
			public void widgetSelected(SelectionEvent e) {
				// Clearing only empties the text; the ER model and filter are kept.
				sharedResourceText.setText("");
			}
		
		});
	}

	private void createBrowseButton() {
		this.browseButton = BWFieldFactory.getInstance().createButton(parent, "", "Browse resources...", BWDesign.ICON.BROWSE.getImage());
	}

	private void createSharedResourceText() {
		this.sharedResourceText = new Text(parent, SWT.BORDER | SWT.FLAT);
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		this.sharedResourceText.setLayoutData(gridData);
	}

	public void setFilterType(final WizardSharedResourcePicker.SM_TYPE smtype) {
		// Each call adds another listener to the button.
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (erModel == null) {
					messageBox.open();
				} else {
					// The project is taken from the file behind the ER model's resource, so the
					// picker only offers resources from that project.
					IFile ifile = BWResourceUtil.getIFile(erModel.eResource());
					IProject project = ifile.getProject();
					WizardSharedResourcePicker picker = new WizardSharedResourcePicker(parent.getShell(), project, erModel, smtype);
					if (picker.open() == Window.OK) {
						// The first selection is cast to a String path and shown in the text box;
						// a cancelled picker leaves the text unchanged.
						String resPath = (String) picker.getFirstResult();
						sharedResourceText.setText(resPath);
						picker.close();
						
					}
				}
			}
		});
	}

	/**
	 * Callers read the chosen path from this text box.
	 */
	public Text getSharedResourceText() {
		return sharedResourceText;
	}

}
