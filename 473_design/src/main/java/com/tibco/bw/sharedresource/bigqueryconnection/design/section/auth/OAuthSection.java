package com.tibco.bw.sharedresource.bigqueryconnection.design.section.auth;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigqueryconnectionPackage;
import com.tibco.bw.sharedresource.bigqueryconnection.design.wizard.BigQueryConnectionPage;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class OAuthSection extends AbstractBWSharedResourceSection {

	private Section section;
	private Composite sectionComposite;

	protected BigQueryConnectionPage configurationPage;

	private SRAttributeBindingField apiKeyABF;
	private SRAttributeBindingField userIdABF;
	private SRAttributeBindingField apiUrlABF;
	private SRAttributeBindingField refreshTokenABF;

	private FormToolkit toolkit;

	/**
	 * Creates the section for the given configuration page.
	 */
	public OAuthSection(BigQueryConnectionPage configurationPage) {
		this.configurationPage = configurationPage;
	}

	@Override
	public Control doCreateControls(final Composite parent, FormToolkit toolkit, int style) {
		// The toolkit is kept because updateSection reuses it when the fields are recreated.
		this.toolkit = toolkit;
		this.section = toolkit.createSection(parent, 0x953 | style);
		// assign the heading Label to the section
		this.section.setText(getSectionHeaderLabel());
		// create a composite to hold the controls
		this.sectionComposite = toolkit.createComposite(section);
		this.sectionComposite.setLayoutData(getGridDataLayout());
		// Add the border around the section body
		toolkit.paintBordersFor(this.sectionComposite);
		// define section layout
		defineSectionCompositeLayout(this.sectionComposite);
		// create children controls inside the section composite
		createChildControl(toolkit, sectionComposite);
		// add a dispose listener on section
		section.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				// Disposing the section widget also runs this section's dispose.
				dispose();
			}
		});
		// set the section composite as client for the section.
		section.setClient(sectionComposite);

		return section;
	}

	/**
	 * This method initializes the bindings for the various UI elements.
	 */
	@Override
	protected void initBindings() {
		bindingManager = getBindingManager();
		// The binding manager is set up on the working copy of the page input before any bind
		// call.
		getBindingManager().initialize(WorkingCopyUtil.getWorkingCopyFor(configurationPage.getSectionInput()));
		BigQueryConnection connection = (BigQueryConnection) configurationPage.getSectionInput();
		
		getBindingManager().bind(apiKeyABF, connection,
				BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__API_KEY);
		getBindingManager().bind(refreshTokenABF, connection,
				BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__REFRESH_TOKEN);
	}

	/**
	 * This method creates the various fields for the OAuth 2.0 section and
	 * attached to the section composite.
	 **/
	@Override
	protected void createChildControl(FormToolkit formToolkit, Composite parent) {
		// Each row is a label plus a binding field spanning the other two of the three columns.
		parent.setLayout(new GridLayout(3, false));
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		Label apiKeyLabel = bwFieldFactory.createLabel(parent, "Client Secret File", true);
		Text apiKeyText = bwFieldFactory.createTextBox(parent);
		apiKeyABF = bwFieldFactory.createSRAttributeBindingField(parent, apiKeyText, PropertyTypeQnameConstants.STRING_PRIMITIVE, apiKeyLabel);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		apiKeyABF.setLayoutData(gridData);
		
		Label refreshTokenLabel = bwFieldFactory.createLabel(parent, "Client Refresh Token", true);
		PasswordField refreshTokenFld = bwFieldFactory.createPasswordField(parent);
		// The refresh token uses a PasswordField with the password primitive type, while the
		// client secret file path is plain string text.
		refreshTokenABF = bwFieldFactory.createSRAttributeBindingField(parent, refreshTokenFld, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, refreshTokenLabel);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		refreshTokenABF.setLayoutData(gridData);
	}

	/**
	 * This method returns the section header label.
	 */
	@Override
	protected String getSectionHeaderLabel() {
		return "OAuth 2.0";
	}

	/**
	 * Clears this configuration page. This is to ensure that in case of any
	 * update, this page is refreshed to show the latest data.
	 */
	public void clearSection() {
		// Only the children are disposed, so the composite stays usable for updateSection. Before
		// doCreateControls has run, there is nothing to clear.
		if (sectionComposite != null) {
			for (Control c : sectionComposite.getChildren()) {
				c.dispose();
			}
		}
	}

	/**
	 * Updates this page with the necessary fields and data from the
	 * given section.
	 * 
	 * @param section,
	 *            the section whose controls are recreated and bound
	 */
	public void updateSection(OAuthSection section) {
		// Controls are rebuilt into this instance's composite with the toolkit saved by
		// doCreateControls, but created and bound on the given section. Nothing happens if that
		// section or configurationPage is null. Fields are laid out before binding because
		// initBindings binds the binding fields created here.
		if (section != null && this.configurationPage != null) {
			section.createChildControl(toolkit, sectionComposite);
			sectionComposite.layout();
			section.initBindings();
		}
	}

	public Section getSection() {
		return section;
	}

	public void setSection(Section section) {
		this.section = section;
	}
	
	public Composite getSectionComposite() {
		return sectionComposite;
	}

	public void setSectionComposite(Composite sectionComposite) {
		this.sectionComposite = sectionComposite;
	}
	
	@Override
	public void disableFields() {  
		// The fields exist only after createChildControl has run, so each one is checked for null.
		// Both the inner control and the binding field are disabled.
		if (apiKeyABF != null) { 
			apiKeyABF.getControl().setEnabled(false); 
			apiKeyABF.setEnabled(false); 
		} 
		if (refreshTokenABF != null) { 
			refreshTokenABF.getControl().setEnabled(false); 
			refreshTokenABF.setEnabled(false); 
		}
	}
	
	public void enableFields() {  
		if (apiKeyABF != null) { 
			apiKeyABF.getControl().setEnabled(true); 
			apiKeyABF.setEnabled(true); 
		} 
		if (refreshTokenABF != null) { 
			refreshTokenABF.getControl().setEnabled(true); 
			refreshTokenABF.setEnabled(true); 
		}
	}
}
