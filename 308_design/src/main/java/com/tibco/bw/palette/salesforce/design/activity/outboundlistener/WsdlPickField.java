/*
 * A composite field for the outbound listener's WSDL path, made of a text box, a browse button and
 * a refresh button laid out in one three-column row. Browse opens PickWsdlDialog on the project
 * that holds the bound EObject's resource and writes the chosen file's path into the text box.
 * Refresh runs a recorded command on the general section's editing domain. Data binding reaches
 * the text box through FilePickerTextProperty, and addListener forwards listeners to it, so the
 * field behaves like a plain text control to the framework.
 */
package com.tibco.bw.palette.salesforce.design.activity.outboundlistener;

import com.tibco.bw.design.field.ICustomField;
import com.tibco.bw.design.internal.base.BWDesign;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceOutboundListener;
import com.tibco.zion.common.ZionCommon;

import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.internal.databinding.swt.WidgetTextWithEventsProperty;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class WsdlPickField extends Composite implements ICustomField {

	private Text fileText;
	private Button diagBtn;
	private Button refresh;
	/**
	 * Must be set through setEobject before the browse button is pressed, because its handler
	 * dereferences this object's resource without a null check.
	 */
	private EObject eobject;

	public EObject getEobject() {
		return eobject;
	}

	public void setEobject(EObject eobject) {
		this.eobject = eobject;
	}

	public WsdlPickField(final Composite parent, final SalesforceOutboundListenerGeneralSection outboundSection) {
		
		super(parent, SWT.NONE);
		// Three columns hold the text box, the browse button and the refresh button; zero margins
		// keep the row aligned with other section controls.
		GridLayout glChildComp = new GridLayout(3, false);
		glChildComp.marginWidth = 0;
		glChildComp.marginHeight = 0;
		final GridData gdChildComp = new GridData(GridData.FILL_HORIZONTAL);
		setLayout(glChildComp);
		setLayoutData(gdChildComp);
		setBackground(parent.getBackground());
		fileText = new Text(this, SWT.BORDER);
		final GridData gdFileText = new GridData(GridData.FILL_HORIZONTAL);
		fileText.setLayoutData(gdFileText);
		fileText.setText("");//$NON-NLS-1$
		fileText.setToolTipText("Enter relative file path to outbound wsdl file");
		diagBtn = new Button(this, SWT.PUSH);
		diagBtn.setImage(BWDesign.ICON.MSG_MESSAGE.getImage());
		diagBtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// The dialog is scoped to the project of the workspace file that backs the model's
				// resource.
				IProject project = BWResourceUtil.getIFile(getEobject().eResource()).getProject();
				PickWsdlDialog pwd = new PickWsdlDialog(parent.getShell(), project);
				pwd.open();
				IFile file = pwd.getWsdlFile();
				// A null file means the dialog was closed without a choice, and the existing text
				// is left unchanged.
				if (file != null) {
 					// A file from another project keeps its workspace path, for example
 					// "/Q/WSDL/a.wsdl". A file in the same project P becomes "/" plus its
 					// project-relative path, so "/P/WSDL/a.wsdl" turns into "/WSDL/a.wsdl".
 					String relativePath = file.getFullPath().toString();
					if (file.getProject().getName().equals(project.getName())) {
						relativePath = "/" + file.getProjectRelativePath().toString();
					}
					fileText.setText(relativePath);
				}
			}
		});
		diagBtn.setToolTipText("Select Outbound wsdl file from workspace");
		refresh = new Button(this, SWT.PUSH);
		refresh.setImage(ZionCommon.getImage("icons/refresh_16x16.gif"));
		refresh.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent e) {
	
				RecordingCommand recordingCommand = new RecordingCommand(outboundSection.getEditingDomain()) {
					@Override protected void doExecute() {
						SalesforceOutboundListener model = (SalesforceOutboundListener) outboundSection.getInput();
						// Writes the model's current requireClientAuth value back to itself inside
						// a recorded command on the section's command stack, so the model sees a
						// set call without any value changing.
						model.setRequireClientAuth(model.isRequireClientAuth());
					}
				};
				try {
					outboundSection.getEditingDomain().getCommandStack().execute(recordingCommand);
				} catch (Exception exc) {
					System.out.println(exc.getMessage());
				}

			}
		});
		refresh.setToolTipText("Refresh outbound wsdl contents");
	}

	public IValueProperty getValueProperty() {
		// Binding listens for SWT.Modify, so each edit to the text box, typed or set by the browse
		// button, is pushed to the model.
		return new FilePickerTextProperty(new int[] { SWT.Modify });
	}

	protected class FilePickerTextProperty extends WidgetTextWithEventsProperty {

		public FilePickerTextProperty(final int[] events) {
			super(events);
		}

		@Override
		protected Object doGetValue(final Object source) {
			return fileText.getText();
		}

		@Override
		protected void doSetValue(final Object source, final Object value) {
			// Null values on either side are treated as the empty string. Text is only set when it
			// differs, which avoids firing another Modify event back into the binding.
			String oldValue = fileText.getText();
			if (oldValue == null) {
				oldValue = ""; //$NON-NLS-1$
			}
			String newValue = null;
			if (value != null) {
				newValue = value.toString();
			}
			if (newValue == null) {
				newValue = ""; //$NON-NLS-1$
			}
			if (!oldValue.equals(newValue)) {
				fileText.setText(newValue);
			}
		}

		@Override
		public ISWTObservableValue observe(final Widget widget) {
			// Whatever widget the framework passes in, observation is redirected to the inner text
			// box, because the composite itself has no text.
			return super.observe(fileText);
		}

		@Override
		public ISWTObservableValue observeDelayed(final int delay, final Widget widget) {
			return super.observeDelayed(delay, fileText);
		}
	}

	@Override
	public void addListener(final int eventType, final Listener listener) {
		super.addListener(eventType, listener);
		// fileText is null until the constructor creates it, so any listener added before that
		// reaches only the composite.
		if (fileText != null) {
			fileText.addListener(eventType, listener);
		}
	}

	@Override
	public void instrumentControl(final String instrumentName) {
		// Only the text box and the browse button receive instrument names, as "<name>_text" and
		// "<name>_browse"; the refresh button is not tagged.
		fileText.setData("name", instrumentName + "_" + "text");
		diagBtn.setData("name", instrumentName + "_" + "browse");
	}

}
