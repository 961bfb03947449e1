// Stand-in for the designer's new-shared-resource wizard: one page that names the resource file,
// and on finish the configuration object that the subclass creates for it.
package com.tibco.bw.sharedresource.common.design.wizard;

import java.net.URL;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public abstract class SharedResourceWizard extends Wizard {

	/** The wizard's page, once addPages has made it. */
	protected Page wizardPage;

	private Text nameText;
	private String fileName;
	private EObject model;

	protected abstract String getDefaultFilename();

	/** The extension of the resource file; unless the wizard names one, its type's local name and "Resource". */
	protected String getFileExtension() {
		return getType().getLocalPart() + "Resource";
	}

	protected abstract EObject createConfigurationModelInstance();

	protected abstract String getFirstPageTitle();

	protected abstract String getImagePath();

	/** The plug-in whose folder holds the wizard's image; here the image is looked up on the class path. */
	protected abstract String getHostPluginID();

	/** The type under which the designer files the new resource. */
	protected abstract QName getType();

	protected abstract String getSRWizardTitle();

	/** Unless a wizard words it otherwise: "Creates a new TITLE shared resource". */
	protected String getFirstPageDescription() {
		return "Creates a new " + getFirstPageTitle() + " shared resource";
	}

	@Override
	public void addPages() {
		setWindowTitle(getSRWizardTitle());
		Page page = new Page(getFirstPageTitle());
		page.setTitle(getFirstPageTitle());
		page.setDescription(getFirstPageDescription());
		URL image = getClass().getClassLoader().getResource(getImagePath());
		if (image != null) {
			page.setImageDescriptor(ImageDescriptor.createFromURL(image));
		}
		addPage(page);
		wizardPage = page;
	}

	/** Creates the configuration object of the resource file named on the page. */
	@Override
	public boolean performFinish() {
		fileName = nameText.getText() + "." + getFileExtension();
		model = createConfigurationModelInstance();
		return true;
	}

	/** Adds the references that a new resource of this type starts with; the designer calls it when it files the resource. */
	protected void createReferences(com.tibco.amf.model.sharedresource.jndi.NamedResource namedResource) {
	}

	/** The new resource's qualified name: here the name typed on the page (the host files resources in no package). */
	protected String getFullQualifiedName() {
		return nameText.getText();
	}

	/** What was selected where the wizard was started: the host starts it from no selection. */
	protected org.eclipse.jface.viewers.ISelection getSelection() {
		return org.eclipse.jface.viewers.StructuredSelection.EMPTY;
	}

	public String getFileName() {
		return fileName;
	}

	public EObject getModel() {
		return model;
	}

	/** The page that names the resource file. */
	public class Page extends WizardPage {

		private String helpProductId;

		Page(String title) {
			super(title);
		}

		@Override
		public void createControl(Composite parent) {
			Composite composite = new Composite(parent, SWT.NONE);
			composite.setLayout(new GridLayout(2, false));
			new Label(composite, SWT.NONE).setText("Resource Name:");
			nameText = new Text(composite, SWT.BORDER);
			nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			nameText.setText(getDefaultFilename());
			setControl(composite);
		}

		/** The product whose help the page's help button opens. */
		public void setContextHelpExtensionProductId(String productId) {
			helpProductId = productId;
		}
	}
}
