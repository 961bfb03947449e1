/*
 * Shows the tenant URL and version fields of the connection. The URL goes through an attribute
 * binding field, while the version text box is bound to the model directly. When the version box
 * loses focus, its text is checked against a pattern of two digits plus one character. A match is
 * copied into the shared static OERPAPIUtil.version, which FunctionalAreaSection also reads and
 * writes.
 */
package com.tibco.bw.sharedresource.oerpconnection.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.oerpconnection.design.IOERPConnectionConstants;
import com.tibco.bw.sharedresource.oerpconnection.design.page.ConfigurationPage;
import com.tibco.bw.sharedresource.oerpconnection.design.util.OERPAPIUtil;
import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage;

import java.util.regex.Pattern;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class TenantSection extends AbstractBWSharedResourceSection implements IOERPConnectionConstants {

	private Label versionLabel;
	private Text versionText;

	private Label authUrlLabel;
	private SRAttributeBindingField authUrlABF;
	private SRAttributeBindingField versionABF;
	private Text authUrlText;
	private ScrolledForm form = null;
	private ConfigurationPage configurationPage;

	public TenantSection(ScrolledForm form, ConfigurationPage configurationPage) {
		this.form = form;
		this.configurationPage = configurationPage;
	}

	@Override
	protected void createChildControl(FormToolkit formToolkit, final Composite comp) {
		
		GridData labelGridData = new GridData(SWT.LEFT, SWT.CENTER, false, false);
		// Applied only to the version label.
		labelGridData.widthHint = 200;


		authUrlLabel = BWFieldFactory.getInstance().createLabel(comp, "URL", true);
		authUrlText = BWFieldFactory.getInstance().createTextBox(comp);
		authUrlABF = BWFieldFactory.getInstance().createSRAttributeBindingField(comp, authUrlText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		versionLabel = BWFieldFactory.getInstance().createLabel(comp, "Version", true);
		versionLabel.setLayoutData(labelGridData);
		versionText = BWFieldFactory.getInstance().createTextBox(comp);
		final GridData gd2 = new GridData(SWT.LEFT, SWT.CENTER, false, false);
		gd2.widthHint = 1370;
		versionText.setLayoutData(gd2);
		// The listener records the box's text when it is created and again on each focus change.
		versionText.addFocusListener(new FocusListener() {
			String version;
			
			{
				version = versionText.getText();;
			}
	        
	        public void focusLost(FocusEvent event) {
	            /* Get & check input */
	            version = versionText.getText();
	    		// Requires exactly two digits then one word character: "12a" passes, while "1a",
	    		// "12ab" and empty text fail; since \w also covers digits and underscore, "123"
	    		// and "12_" pass too.
	    		String regex = "^\\d{2}\\w{1}$";
	    		Pattern.compile("^\\d{2}x{1}$");
	    		boolean matches = Pattern.matches(regex, version);
	    		// On a mismatch only the error dialog is shown, and OERPAPIUtil.version keeps its
	    		// earlier value.
	    		if(!matches) {
	    			MessageDialog.openError(form.getShell(), "Invalid Version", "Version field cannot have special characters or cannot be empty.\nPlease fill in a valid value.");
	    		}
	    		else {
	    			OERPAPIUtil.version = version;
	    		}
	        }

	        public void focusGained(FocusEvent event) {
	        	version = versionText.getText();
	        }
	});	
		
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Tenant";
	}

	@Override
	protected void initBindings() {
		this.getBindingManager().bind(authUrlABF, getInput(),
				OERPConnectionPackage.Literals.OERP_CONNECTION__AUTH_URL);	
		
		// The version is bound as a plain text control, not through an attribute binding field
		// like the URL.
		this.getBindingManager().bind(versionText, getInput(),
				OERPConnectionPackage.Literals.OERP_CONNECTION__VERSION);	
	}
}
