/*
 * Builds the editor form for a shared-resource connection, with a server-type combo above two
 * collapsible groups: a data-archive group and an AF-server group. createChildControl creates
 * every widget and wires the listeners. initBindings then binds the widgets to the connection
 * model's attributes and sets the initial row visibility from the bound combo selections. Three
 * holder fields remember the last selection each combo handled, so listeners skip repeated events.
 * Showing or hiding a row always pairs setVisible with GridData.exclude, then lays out again and
 * reflows the scrolled form. Each group's Test Connection button resolves the model values,
 * validates them, and passes them to a native library call whose integer result is shown as a
 * message.
 */
package com.tibco.bw.sharedresource.pi.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.pi.design.utils.ResolveGVHandler;
import com.tibco.bw.sharedresource.pi.design.utils.UIUtil;
import com.tibco.bw.sharedresource.pi.design.utils.XSDSchemaHandler;
import com.tibco.bw.sharedresource.pi.model.helper.Messages;
import com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection;
import com.tibco.bw.sharedresource.pi.model.pi.PiPackage;
import com.tibco.bw.sharedresource.pi.model.util.PINative;
import com.tibco.bw.sharedresource.pi.model.util.PIServerInfo;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

/**
 * The section's widgets are all created in createChildControl, and initBindings dereferences them
 * without null checks, so initBindings depends on createChildControl having run first.
 */
public class PIServerConnectionSection extends AbstractBWSharedResourceSection {

	/**
	 * The composite handed to createChildControl. It is kept so that listeners and initBindings
	 * can lay out and redraw the whole section after visibility changes.
	 */
	private Composite sectionComp = null;
	
	/**
	 * Each group is a collapsible forms Section. Its client composite uses a two-column
	 * GridLayout, so each row is a label cell followed by a field cell.
	 */
	private Section piDataArchiveSection;
	private Composite piDataArchiveComposite = null;
	private Section piAFServerSection;
	private Composite piAFServerComposite = null;

	/**
	 * For each text-like setting, the Text or PasswordField is wrapped by an
	 * SRAttributeBindingField. The wrapper is the widget that gets bound to the model, placed in
	 * the grid and excluded from layout; the Label fills the cell before it.
	 */
	private SRAttributeBindingField piDataServerNameSBF;
	private Text piDataServerName;
	private Label piDataServerNameLabel;
	private SRAttributeBindingField piAFServerNameSBF;
	private Text piAFServerName;
	private Label piAFServerNameLabel;
	
	/**
	 * Security-type combos. The data-archive combo offers three choices and the AF combo offers
	 * two. The selection decides whether the user-name and password rows of that group are shown.
	 */
	private CustomComboViewer piDataSecurityType;
	private Label piDataSecurityTypeLabel;
	private CustomComboViewer piAFSecurityType;
	private Label piAFSecurityTypeLabel;
	
	private SRAttributeBindingField piDataUserNameSBF;
	private Label piDataUserNameLabel;
	private Text piDataUserName;
	private SRAttributeBindingField piAFUserNameSBF;
	private Label piAFUserNameLabel;
	private Text piAFUserName;
	
	private SRAttributeBindingField piDataPasswordSBF;
	private PasswordField piDataPassword;
	private Label piDataPasswordLabel;
	private SRAttributeBindingField piAFPasswordSBF;
	private PasswordField piAFPassword;
	private Label piAFPasswordLabel;
	
	/**
	 * The role, test-point and heartbeat rows exist only in the data-archive composite.
	 * showHidePIDataArchiveConnProviderComponents shows or hides them together, and both combo
	 * listeners lay them out again after every selection event.
	 */
	private SRAttributeBindingField serverRoleSBF;
	private Text serverRole;
	private Label serverRoleLabel;
	private SRAttributeBindingField testPiPointSBF;
	private Text testPiPoint;
	private Label testPiPointLabel;
	/**
	 * Integer settings edited with spinners. The max-retry spinners get a minimum of -10 in
	 * createChildControl; the interval spinners get no minimum from this class.
	 */
	private SRAttributeBindingField piDataMaxRetriesSBF;
	private Spinner piDataMaxRetries;
	private Label piDataMaxRetriesLabel;
	private SRAttributeBindingField piAFMaxRetriesSBF;
	private Spinner piAFMaxRetries;
	private Label piAFMaxRetriesLabel;
	private SRAttributeBindingField piDataRetryIntervalSBF;
	private Spinner piDataRetryInterval;
	private Label piDataRetryIntervalLabel;
	private SRAttributeBindingField piAFRetryIntervalSBF;
	private Spinner piAFRetryInterval;
	private Label piAFRetryIntervalLabel;
	
	/**
	 * The combo sits directly on the section composite, outside both groups. Its selection decides
	 * which groups are visible and excluded from layout.
	 */
	private CustomComboViewer serverType;
	private Label serverTypeLabel;
	
	/**
	 * Each group has its own button and result label. The label shows validation errors, an
	 * in-progress text, or the outcome of the native test call.
	 */
	private Button piDataTestConnectionBtn;
	private Label piDataTestConnectionLabel;
	private Button piAFTestConnectionBtn;
	private Label piAFTestConnectionLabel;
	
	private SRAttributeBindingField HBTagNameSBF;
	private Text HBTagName;
	private Label HBTagNameLabel;
	
	/**
	 * Reflowed after every visibility or text change, so the scrollable extent follows the content
	 * that remains in the layout.
	 */
	private ScrolledForm scrolledForm;

	/**
	 * Colour for a successful test result. Created once in createChildControl and disposed with
	 * the section composite.
	 */
	private Color successColor;

	/**
	 * The last selection each combo listener acted on, stored in the selection's toString form
	 * such as "[User Name]". A holder is null until initBindings or the listener sets it, so the
	 * first event always passes the change check. initBindings seeds all three after binding.
	 */
	private String serverTypeHolder;
	private String piDataSecurityTypeHolder;
	private String piAFServerSecurityTypeHolder;

	/**
	 * Instantiates a new PI Server Connection section.
	 *
	 * @param form the ScrolledForm for the Eclipse UI
	 */
	public PIServerConnectionSection(ScrolledForm form) {
		// Only keeps the form for later reflow calls. No widgets exist until createChildControl
		// runs.
		this.scrolledForm = form;
	}

	@Override
	protected void initBindings() {
		// Runs before any binding, on every call, and passes the transactional editing domain so
		// the schema copy goes through the same domain as the model edits.
		XSDSchemaHandler.INSTANCE.copyXSDToSchemaFolder(getInput(), getTransactionalEditingDomain());

		// The three combos are bound with bindCustomViewer and the property target-to-model
		// strategy, while text and spinner fields use bind on their binding field. Once bound, the
		// combo selections show the model values, which the visibility checks below read back as
		// strings.
		this.getBindingManager().bindCustomViewer(this.serverType, this.getInput(), 
				PiPackage.Literals.PI_SERVER_CONNECTION__SERVER_TYPE, 
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		this.getBindingManager().bind(this.piDataServerNameSBF, this.getInput(), PiPackage.Literals.PI_SERVER_CONNECTION__PI_DATA_SERVER_NAME);
		this.getBindingManager().bindCustomViewer(this.piDataSecurityType, this.getInput(), 
				PiPackage.Literals.PI_SERVER_CONNECTION__PI_DATA_SECURITY_TYPE, 
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		this.getBindingManager().bind(this.piDataUserNameSBF, this.getInput(), PiPackage.Literals.PI_SERVER_CONNECTION__PI_DATA_USER_NAME);
		this.getBindingManager().bind(this.piDataPasswordSBF, this.getInput(), PiPackage.Literals.PI_SERVER_CONNECTION__PI_DATA_PASSWORD);
		this.getBindingManager().bind(this.serverRoleSBF, this.getInput(), PiPackage.Literals.PI_SERVER_CONNECTION__SERVER_ROLE);
		this.getBindingManager().bind(this.testPiPointSBF, this.getInput(), PiPackage.Literals.PI_SERVER_CONNECTION__TEST_PI_POINT);
		this.getBindingManager().bind(this.HBTagNameSBF, this.getInput(), PiPackage.Literals.PI_SERVER_CONNECTION__HB_TAG_NAME);
		this.getBindingManager().bind(this.piDataMaxRetriesSBF, this.getInput(), PiPackage.Literals.PI_SERVER_CONNECTION__PI_DATA_MAX_RETRIES);
		this.getBindingManager().bind(this.piDataRetryIntervalSBF, this.getInput(), PiPackage.Literals.PI_SERVER_CONNECTION__PI_DATA_RETRY_INTERVAL);
		
		this.getBindingManager().bind(this.piAFServerNameSBF, this.getInput(), PiPackage.Literals.PI_SERVER_CONNECTION__PI_AF_SERVER_NAME);
		this.getBindingManager().bindCustomViewer(this.piAFSecurityType, this.getInput(), 
				PiPackage.Literals.PI_SERVER_CONNECTION__PI_AF_SECURITY_TYPE, 
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		this.getBindingManager().bind(this.piAFUserNameSBF, this.getInput(), PiPackage.Literals.PI_SERVER_CONNECTION__PI_AF_USER_NAME);
		this.getBindingManager().bind(this.piAFPasswordSBF, this.getInput(), PiPackage.Literals.PI_SERVER_CONNECTION__PI_AF_PASSWORD);
		this.getBindingManager().bind(this.piAFMaxRetriesSBF, this.getInput(), PiPackage.Literals.PI_SERVER_CONNECTION__PI_AF_MAX_RETRIES);
		this.getBindingManager().bind(this.piAFRetryIntervalSBF, this.getInput(), PiPackage.Literals.PI_SERVER_CONNECTION__PI_AF_RETRY_INTERVAL);
		
		// Viewer selections render as "[value]" strings
		if( 
			!this.serverType.getSelection().toString().equals("[PI Data Archive]") && 
			!this.serverType.getSelection().toString().equals("[PI Data Archive and PI AF Server]")
			) {
			showHidePIDataArchiveConnProviderComponents(false);
			System.out.println("======================================> else initBindings() -> serverType");
		} else {
			showHidePIDataArchiveConnProviderComponents(true);
			System.out.println("======================================> if initBindings() -> serverType");
		}

		// The data-archive user-name and password rows are shown only for "User Name" with a
		// server type that includes the archive. They are hidden for trust or Windows
		// authentication with such a type. When neither case matches, for example an AF-only
		// server type, the rows keep the visibility they were created with.
		if(
				"[User Name]".equals(this.piDataSecurityType.getSelection().toString())
				&&
				(
						"[PI Data Archive]".equals(this.serverType.getSelection().toString())
						||
						"[PI Data Archive and PI AF Server]".equals(this.serverType.getSelection().toString())
				)
		) 
		{
			System.out.println("======================================> if initBindings() -> piDataUserName");
			showHideUserNamePIDataArchiveConnProviderComponents(true);
			System.out.println("======================================> if else initBindings() -> piDataUserName");
		} else if(
				(
						"[PI Trust]".equals(this.piDataSecurityType.getSelection().toString())
						||
						"[Windows Integrated Authentication]".equals(this.piDataSecurityType.getSelection().toString())
				)
				&&
				(
						"[PI Data Archive]".equals(this.serverType.getSelection().toString())
						||
						"[PI Data Archive and PI AF Server]".equals(this.serverType.getSelection().toString())
				)
		) {
			System.out.println("======================================> else initBindings() -> piDataUserName");
			showHidePITrustPIDataArchiveConnProviderComponents(false);
		}
		
		// The same rule for the AF group: "User Name" shows the AF credential rows, and Windows
		// authentication hides them. Both cases apply only when the server type includes the AF
		// server; otherwise the rows are left untouched.
		if(
				"[User Name]".equals(this.piAFSecurityType.getSelection().toString())
				&&
				(
						"[PI AF Server]".equals(this.serverType.getSelection().toString())
						||
						"[PI Data Archive and PI AF Server]".equals(this.serverType.getSelection().toString())
				)
		) {
			showHidePIAFServerArchiveConnProviderComponents(true);
		} else if (
				"[Windows Integrated Authentication]".equals(this.piAFSecurityType.getSelection().toString())
				&&
				(
						"[PI AF Server]".equals(this.serverType.getSelection().toString())
						||
						"[PI Data Archive and PI AF Server]".equals(this.serverType.getSelection().toString())
				)					  
				
		) {
			showHidePIAFServerArchiveConnProviderComponents(false);
		}
		
		// Seeding the holders with the bound values means a later selection event carrying the
		// same value skips the show/hide work in the listeners.
		this.serverTypeHolder = this.serverType.getSelection().toString();
		this.piDataSecurityTypeHolder = this.piDataSecurityType.getSelection().toString();
		this.piAFServerSecurityTypeHolder = this.piAFSecurityType.getSelection().toString();
		
		// The section is laid out first, and then the three archive-only binding fields are laid
		// out and repainted one by one. The final reflow lets the scrolled form resize to the rows
		// that are now visible.
		sectionComp.layout();
		sectionComp.redraw();
		sectionComp.update();
		UIUtil.reLayout(sectionComp);
		this.serverRoleSBF.layout();
		this.serverRoleSBF.update();
		this.serverRoleSBF.redraw();
		this.testPiPointSBF.layout();
		this.testPiPointSBF.update();
		this.testPiPointSBF.redraw();
		this.HBTagNameSBF.layout();
		this.HBTagNameSBF.update();
		this.HBTagNameSBF.redraw();
		
		scrolledForm.reflow(true);
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite section) {
		// The colour is an operating-system resource tied to the section's display. The dispose
		// listener frees it when the section composite is disposed, and it captures the final
		// local copy because the field could be reassigned.
		final Color createdSuccessColor = new Color(section.getDisplay(), 0, 200, 0);
		successColor = createdSuccessColor;
		section.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				createdSuccessColor.dispose();
			}
		});
        // Assigned before any listener is added, because the server-type listener lays out
        // sectionComp on every real change.
        sectionComp = section;		
		
		// The three entries are plain strings, so the viewer's selection prints as "[entry]".
		// Every string comparison in this class relies on that form.
		this.serverTypeLabel = BWFieldFactory.getInstance().createLabel(section, "Server Type:", true);			
		this.serverType = BWFieldFactory.getInstance().createComboViewer(section);
		this.serverType.setContentProvider(new ArrayContentProvider());
		this.serverType.setInput(new String[] { 
				"PI Data Archive", 
				"PI AF Server", 
				"PI Data Archive and PI AF Server"
				});
		this.serverType.addSelectionChangedListener(new ISelectionChangedListener() {
    		@Override
    		public void selectionChanged(SelectionChangedEvent event) {
    			// The guard skips the group show/hide and the section layout when the new
    			// selection equals the last one handled. The three field refreshes at the end of
    			// the method still run on every event.
    			if( 
    				PIServerConnectionSection.this.serverTypeHolder == null 
    				|| 
    				!PIServerConnectionSection.this.serverTypeHolder.equals(event.getSelection().toString())
        		  ) {
	    			// Each choice sets both setVisible and GridData.exclude on the two groups.
	    			// Hiding a control without excluding it would leave an empty gap in the
	    			// GridLayout. For example, "[PI AF Server]" hides and excludes the archive
	    			// group, shows and includes the AF group, and hides the archive-only rows. A
	    			// string matching none of the branches changes nothing, but it is still stored
	    			// in the holder.
	    			if(event.getSelection().toString().equalsIgnoreCase("[PI Data Archive]")) {
	    				showHidePIDataArchiveConnProviderComponents(true);
	    			    piDataArchiveSection.setVisible(true);
	    			    piAFServerSection.setVisible(false);
		    			GridData gd = (GridData) piDataArchiveSection.getLayoutData();
		    		    if (gd != null) {
		    		    	gd.exclude = false;
		    		    }
		    			gd = (GridData) piAFServerSection.getLayoutData();
		    		    if (gd != null) {
		    		    	gd.exclude = true;
		    		    }
	    			} else if(event.getSelection().toString().equalsIgnoreCase("[PI AF Server]")) {
	    				showHidePIDataArchiveConnProviderComponents(false);
	    			    piDataArchiveSection.setVisible(false);
	    			    piAFServerSection.setVisible(true);
		    			GridData gd = (GridData) piDataArchiveSection.getLayoutData();
		    		    if (gd != null) {
		    		    	gd.exclude = true;
		    		    }
		    			gd = (GridData) piAFServerSection.getLayoutData();
		    		    if (gd != null) {
		    		    	gd.exclude = false;
		    		    }
	    			} else if(event.getSelection().toString().equalsIgnoreCase("[PI Data Archive and PI AF Server]")) {
	    				showHidePIDataArchiveConnProviderComponents(true);
	    			    piDataArchiveSection.setVisible(true);
	    			    piAFServerSection.setVisible(true);
		    			GridData gd = (GridData) piDataArchiveSection.getLayoutData();
		    		    if (gd != null) {
		    		    	gd.exclude = false;
		    		    }
		    			gd = (GridData) piAFServerSection.getLayoutData();
		    		    if (gd != null) {
		    		    	gd.exclude = false;
		    		    }
	    			}
	
	    			// Recorded only after the show/hide work, so the next event with the same
	    			// value is skipped.
	    			PIServerConnectionSection.this.serverTypeHolder = event.getSelection().toString();
	    			
			        sectionComp.layout();
			        sectionComp.redraw();
			        sectionComp.update();
			        UIUtil.reLayout(sectionComp);
	
			        scrolledForm.reflow(true);
        		}
    			
    			// These run outside the change guard, so the three archive-only binding fields are
    			// laid out and repainted even on repeated events.
    			serverRoleSBF.layout();
    			serverRoleSBF.update();
    			serverRoleSBF.redraw();

    			testPiPointSBF.layout();
    			testPiPointSBF.update();
    			testPiPointSBF.redraw();
    			
    			HBTagNameSBF.layout();
    			HBTagNameSBF.update();
    			HBTagNameSBF.redraw();
    		}
        });
        this.serverType.getControl().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The label is hidden but not excluded from layout, so it still takes up a grid cell on
		// the section composite, ahead of the two groups.
		Label hiddenlabel = BWFieldFactory.getInstance().createLabel(section, "Hidden Label",false);
		hiddenlabel.setVisible(false);

		// The group spans two columns of the section grid and starts expanded. The client
		// composite must be set with setClient so the twistie collapses it together with its
		// children.
		piDataArchiveSection = toolkit.createSection(section, Section.TITLE_BAR | Section.TWISTIE | Section.EXPANDED);
		GridData gd_piDatasection = new GridData(GridData.FILL_HORIZONTAL);
		gd_piDatasection.horizontalSpan = 2;
		piDataArchiveSection.setLayoutData(gd_piDatasection);
        piDataArchiveSection.setText("PI Data Archive Options");
        piDataArchiveComposite = toolkit.createComposite(piDataArchiveSection, SWT.NONE);
        toolkit.paintBordersFor(piDataArchiveComposite);
        piDataArchiveSection.setClient(piDataArchiveComposite);
        piDataArchiveComposite.setLayout(new GridLayout(2, false));

        // Built the same way as the archive group: a two-column span, a client composite, and a
        // two-column inner grid.
        piAFServerSection = toolkit.createSection(section, Section.TITLE_BAR | Section.TWISTIE | Section.EXPANDED);
		GridData gd_piAFsection = new GridData(GridData.FILL_HORIZONTAL);
		gd_piAFsection.horizontalSpan = 2;
		piAFServerSection.setLayoutData(gd_piAFsection);
        piAFServerSection.setText("PI AF Server Options");
        piAFServerComposite = toolkit.createComposite(piAFServerSection, SWT.NONE);
        toolkit.paintBordersFor(piAFServerComposite);
        piAFServerSection.setClient(piAFServerComposite);
        piAFServerComposite.setLayout(new GridLayout(2, false));

        // Every row follows the same order: label, then the raw Text, then a binding field created
        // around that Text. The binding field, not the Text, gets the fill-horizontal layout data
        // that the show/hide methods later flip with exclude.
        piDataServerNameLabel = BWFieldFactory.getInstance().createLabel(piDataArchiveComposite, Messages.PISERVERCONNECTION_SERVERNAME, true);
        piDataServerName = BWFieldFactory.getInstance().createTextBox(piDataArchiveComposite);
        piDataServerNameSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(piDataArchiveComposite, piDataServerName, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        piDataServerNameLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
        piDataServerNameSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The security-type combo sits in the archive group, and its listener toggles only that
		// group's credential rows.
		this.piDataSecurityTypeLabel = BWFieldFactory.getInstance().createLabel(piDataArchiveComposite, Messages.PISERVERCONNECTION_SECURITYTYPE, true);			
		this.piDataSecurityType = BWFieldFactory.getInstance().createComboViewer(piDataArchiveComposite);
		this.piDataSecurityType.setContentProvider(new ArrayContentProvider());
		this.piDataSecurityType.setInput(new String[] { "User Name", "PI Trust", "Windows Integrated Authentication" });
		this.piDataSecurityType.addSelectionChangedListener(new ISelectionChangedListener() {
    		@Override
    		public void selectionChanged(SelectionChangedEvent event) {
    			// Uses the same change guard as the server-type combo, keyed on its own holder.
    			if( 
    				PIServerConnectionSection.this.piDataSecurityTypeHolder == null 
    				|| 
    				!PIServerConnectionSection.this.piDataSecurityTypeHolder.equals(event.getSelection().toString())
    		      ) {
	    	    	// Each real change first makes the role, test-point and heartbeat rows visible
	    	    	// again, whatever the current server type is. Only after that does it toggle
	    	    	// the credential rows.
	    	    	showHidePIDataArchiveConnProviderComponents(true);
	    			// "[User Name]" shows the user-name and password rows, while "[PI Trust]" and
	    			// "[Windows Integrated Authentication]" hide them. The toggle method also lays
	    			// out the archive composite and reflows the form.
	    			if(event.getSelection().toString().equalsIgnoreCase("[User Name]")) {
	        			showHidePITrustPIDataArchiveConnProviderComponents(true);
	        			System.out.println("======================================> if createChildControl piDataSecurityType");
	    			} 
	    			else if (
	    						event.getSelection().toString().equalsIgnoreCase("[PI Trust]") 
	    						|| 
	    						event.getSelection().toString().equalsIgnoreCase("[Windows Integrated Authentication]")) 
	    			{
	    				showHidePITrustPIDataArchiveConnProviderComponents(false);		    				
	    				System.out.println("======================================> else if createChildControl piDataSecurityType");
	    			}
		    	    			
	    			PIServerConnectionSection.this.piDataSecurityTypeHolder = event.getSelection().toString();
    		  }
					    			
    			// Like the server-type listener, this refreshes the three archive-only binding
    			// fields on every event, repeated or not.
    			serverRoleSBF.layout();
    			serverRoleSBF.update();
    			serverRoleSBF.redraw();

    			testPiPointSBF.layout();
    			testPiPointSBF.update();
    			testPiPointSBF.redraw();
    			
    			HBTagNameSBF.layout();
    			HBTagNameSBF.update();
    			HBTagNameSBF.redraw();
    		}
        });
        piDataSecurityTypeLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
        this.piDataSecurityType.getControl().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        piDataUserNameLabel = BWFieldFactory.getInstance().createLabel(piDataArchiveComposite, Messages.PISERVERCONNECTION_USERNAME, true);
        piDataUserName = BWFieldFactory.getInstance().createTextBox(piDataArchiveComposite);
        piDataUserNameSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(piDataArchiveComposite, piDataUserName, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        piDataUserNameLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
        piDataUserNameSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        // The password row uses a PasswordField and the password primitive type. The test handler
        // later resolves this value with the flag set to true, unlike the other fields.
        piDataPasswordLabel = BWFieldFactory.getInstance().createLabel(piDataArchiveComposite, Messages.PISERVERCONNECTION_PASSWORD, true);
        piDataPassword = BWFieldFactory.getInstance().createPasswordField(piDataArchiveComposite);
        piDataPasswordSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(piDataArchiveComposite, piDataPassword, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
        piDataPasswordLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1 ));
        piDataPasswordSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
        serverRoleLabel = BWFieldFactory.getInstance().createLabel(piDataArchiveComposite, Messages.PISERVERCONNECTION_SERVERROLE,false);
		serverRole = BWFieldFactory.getInstance().createTextBox(piDataArchiveComposite);
	    serverRoleSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(piDataArchiveComposite, serverRole, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        serverRoleLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
        serverRoleSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        testPiPointLabel = BWFieldFactory.getInstance().createLabel(piDataArchiveComposite, Messages.PISERVERCONNECTION_TESTPIPOINT, true);
		testPiPoint = BWFieldFactory.getInstance().createTextBox(piDataArchiveComposite);
	    testPiPointSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(piDataArchiveComposite, testPiPoint, PropertyTypeQnameConstants.STRING_PRIMITIVE);
	    testPiPointLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
	    testPiPointSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    
		HBTagNameLabel = BWFieldFactory.getInstance().createLabel(piDataArchiveComposite, "Heart Beat Tag Name:",false);
		HBTagName = BWFieldFactory.getInstance().createTextBox(piDataArchiveComposite);
		HBTagNameSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(piDataArchiveComposite, HBTagName, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		HBTagNameLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		HBTagNameSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// A max-retries row: label, spinner, then a binding field typed as an integer primitive.
		// The minimum of -10 lets the spinner hold negative values.
		this.piDataMaxRetriesLabel = BWFieldFactory.getInstance().createLabel(piDataArchiveComposite, Messages.PISERVERCONNECTION_MAXRETRIES, false);
		this.piDataMaxRetriesLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		this.piDataMaxRetries = BWFieldFactory.getInstance().createSpinner(piDataArchiveComposite, 2, SWT.BORDER);
		this.piDataMaxRetries.setMinimum(-10);
		this.piDataMaxRetriesSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(
				piDataArchiveComposite, piDataMaxRetries, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		this.piDataMaxRetriesSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The retry-interval spinner is built the same way but keeps whatever minimum the factory
		// gives it.
		this.piDataRetryIntervalLabel = BWFieldFactory.getInstance().createLabel(piDataArchiveComposite, Messages.PISERVERCONNECTION_RETRYINTERVAL, false);
		this.piDataRetryIntervalLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		this.piDataRetryInterval = BWFieldFactory.getInstance().createSpinner(piDataArchiveComposite, 2, SWT.BORDER);
		this.piDataRetryIntervalSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(
				piDataArchiveComposite, piDataRetryInterval, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		this.piDataRetryIntervalSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// The button is created before the label, so it takes the label column of the two-column
		// grid and the result label takes the field column.
		piDataTestConnectionBtn = new Button(piDataArchiveComposite, SWT.NONE);
		piDataTestConnectionBtn.setText("Test Connection");
		
		piDataTestConnectionLabel = new Label(piDataArchiveComposite, SWT.NONE);
		// The trailing spaces widen the label's initial preferred size. Because its GridData does
		// not grab extra space, this helps longer messages fit before the next layout.
		piDataTestConnectionLabel.setText("Click test connection                                                                                     ");
        piDataTestConnectionLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		piDataTestConnectionBtn.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		
				
		// The handler reads the model, not the widgets, for most values. Each one passes through
		// ResolveGVHandler, which the password call invokes with true. The checks run inside a
		// do/while(false) block, so the first failed check breaks out past the native call and the
		// re-enable. The button has not been disabled yet at that point, so it stays usable.
		piDataTestConnectionBtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				PIServerConnection conection = (PIServerConnection)getInput();
				String servertype = new ResolveGVHandler(conection).getPropertyValue(conection.getServerType(), 
				  PiPackage.Literals.PI_SERVER_CONNECTION__SERVER_TYPE.getName(), false);
				String servername = new ResolveGVHandler(conection).getPropertyValue(conection.getPiDataServerName(), 
						  PiPackage.Literals.PI_SERVER_CONNECTION__PI_DATA_SERVER_NAME.getName(), false);
				String username = new ResolveGVHandler(conection).getPropertyValue(conection.getPiDataUserName(), 
						  PiPackage.Literals.PI_SERVER_CONNECTION__PI_DATA_USER_NAME.getName(), false);
				String piDataPassword = new ResolveGVHandler(conection).getPropertyValue(conection.getPiDataPassword(), 
						  PiPackage.Literals.PI_SERVER_CONNECTION__PI_DATA_PASSWORD.getName(), true);
			    String testpipoint = new ResolveGVHandler(conection).getPropertyValue(conection.getTestPiPoint(), 
					  PiPackage.Literals.PI_SERVER_CONNECTION__TEST_PI_POINT.getName(), false);
				
			    // Checks run in a fixed order: server type, server name, credentials unless trust
			    // or Windows authentication is chosen, and finally the test point for server types
			    // that include the archive. Only the first failing check's message is shown, in
			    // red.
			    do {
				// This check reads the combo's displayed text rather than the resolved model
				// value.
				if(
					PIServerConnectionSection.this.serverType == null 
					||
					PIServerConnectionSection.this.serverType.getControl().getText().equals("")
				)
				{
					piDataTestConnectionLabel.setText("Server Type is required                 ");
					piDataTestConnectionLabel.setForeground(piDataTestConnectionLabel.getShell().getDisplay().getSystemColor(SWT.COLOR_RED));
					break;
				}
				if( servername == null || servername.equals("")) {
					piDataTestConnectionLabel.setText("Server Name is required                 ");
					piDataTestConnectionLabel.setForeground(piDataTestConnectionLabel.getShell().getDisplay().getSystemColor(SWT.COLOR_RED));
					break;
				}
				// User name and password are checked after trim, so a value of only spaces counts
				// as missing. For trust or Windows authentication they may be absent, and a null
				// becomes an empty string before it goes into the native parameters.
				if(
					!"PI Trust".equals(conection.getPiDataSecurityType())
					&&
					!"Windows Integrated Authentication".equals(conection.getPiDataSecurityType())
					) {
						if(username == null || username.trim().equals("")) {
							piDataTestConnectionLabel.setText("User Name is required                 ");
							
							piDataTestConnectionLabel.setForeground(piDataTestConnectionLabel.getShell().getDisplay().getSystemColor(SWT.COLOR_RED));
							break;
						}
						if( piDataPassword == null || piDataPassword.trim().equals("")) {
							piDataTestConnectionLabel.setText("Password is required                 ");
							piDataTestConnectionLabel.setForeground(piDataTestConnectionLabel.getShell().getDisplay().getSystemColor(SWT.COLOR_RED));
							break;
						}
				}
				else
				{
					if(username == null)
						username = "";
					if( piDataPassword == null )
						piDataPassword = "";					
				}
				if(
					PIServerConnectionSection.this.serverType != null
					&&
					(PIServerConnectionSection.this.serverType.getControl().getText().equals("PI Data Archive")
					||
					PIServerConnectionSection.this.serverType.getControl().getText().equals("PI Data Archive and PI AF Server"))
					&&
					(testpipoint == null || testpipoint.equals(""))) {
					piDataTestConnectionLabel.setText("Test PI Point is required                 ");
					piDataTestConnectionLabel.setForeground(piDataTestConnectionLabel.getShell().getDisplay().getSystemColor(SWT.COLOR_RED));
					break;
				}
					
			    // Reached only when every check passed. The button is disabled and the label
			    // switches to an in-progress text in black before the native call.
			    piDataTestConnectionLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_BLACK));
			    
			    piDataTestConnectionBtn.setEnabled(false);
			    piDataTestConnectionLabel.setText("in progress...                                                                                     ");
				// Each parameter is filled with setValue. scurityType is assigned twice, and the
				// second assignment (the model's data-archive security type) is the value the
				// native call receives.
				PIServerInfo.PIServerParams serverParams  = new PIServerInfo.PIServerParams();
				serverParams.scurityType.setValue(servertype);

				serverParams.serverID.setValue(servername);
				serverParams.userName.setValue(username);
				serverParams.passWord.setValue(piDataPassword);
				serverParams.scurityType.setValue(conection.getPiDataSecurityType());
				serverParams.testPoint.setValue(testpipoint);
							
				// The native test runs only when the combo shows a server type that includes the
				// archive. Otherwise no call is made, and the label keeps the in-progress text
				// while the layout and re-enable below still run.
				if (
					PIServerConnectionSection.this.serverType != null &&
		    		(PIServerConnectionSection.this.serverType.getControl().getText().equals("PI Data Archive") ||
		    		 PIServerConnectionSection.this.serverType.getControl().getText().equals("PI Data Archive and PI AF Server"))
					) {
					
					int iExceptionID; 
		    		// The call runs on the UI thread inside the listener and returns its code
		    		// directly. Codes 0 to 5 each map to one message: 0 shows success in
		    		// successColor, and the rest show in red. For example, code 1 with the server
		    		// name "srv01" shows "Connection failed: Cannot find PI SERVER srv01". Any
		    		// other code leaves the in-progress text.
		    		iExceptionID = PINative.PINativeLib.INSTANCE.testConnection(serverParams);
		    		
		    		if( iExceptionID == 0) {
		    			piDataTestConnectionLabel.setText("Connection successful");
						piDataTestConnectionLabel.setForeground(successColor);
		    		} else if( iExceptionID == 1) {
		    			piDataTestConnectionLabel.setText("Connection failed: Cannot find PI SERVER " + servername + "                 ");
						piDataTestConnectionLabel.setForeground(piDataTestConnectionLabel.getShell().getDisplay().getSystemColor(SWT.COLOR_RED));
		    		} else if( iExceptionID == 2) {
		    			piDataTestConnectionLabel.setText("Connection failed: PI SERVER pi trust not set or disable in PI Server                                  ");
						piDataTestConnectionLabel.setForeground(piDataTestConnectionLabel.getShell().getDisplay().getSystemColor(SWT.COLOR_RED));
		    		} else if( iExceptionID == 3) {
		    			piDataTestConnectionLabel.setText("Connection failed: PI SERVER UserName or Password not correct                                           ");
						piDataTestConnectionLabel.setForeground(piDataTestConnectionLabel.getShell().getDisplay().getSystemColor(SWT.COLOR_RED));
		    		} else if( iExceptionID == 4) {
		    			piDataTestConnectionLabel.setText("Connection failed: PI SERVER cannot find TestPIPoint " + testpipoint + "               ");
						piDataTestConnectionLabel.setForeground(piDataTestConnectionLabel.getShell().getDisplay().getSystemColor(SWT.COLOR_RED));
		    		} else if( iExceptionID == 5) {
		    			piDataTestConnectionLabel.setText("Connection failed: PI SERVER cannot find TestPIPoint " + testpipoint + " with Windows Integrated Authentication                ");
						piDataTestConnectionLabel.setForeground(piDataTestConnectionLabel.getShell().getDisplay().getSystemColor(SWT.COLOR_RED));
		    		}
	    		}
		        // After the outcome text is set, the archive composite is laid out again so the
		        // new label width takes effect. The button is re-enabled last.
		        piDataArchiveComposite.layout();
		        piDataArchiveComposite.redraw();
		        piDataArchiveComposite.update();
		        UIUtil.reLayout(piDataArchiveComposite);
			    scrolledForm.reflow(true);
			    piDataTestConnectionBtn.setEnabled(true);
			    
			    } while(false);
			}
        });
		
		// The AF group repeats the row pattern of the archive group in piAFServerComposite: server
		// name, security type, credentials, retries, interval and a test button.
		piAFServerNameLabel = BWFieldFactory.getInstance().createLabel(piAFServerComposite, Messages.PISERVERCONNECTION_SERVERNAME, true);
		piAFServerName = BWFieldFactory.getInstance().createTextBox(piAFServerComposite);
		piAFServerNameSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(piAFServerComposite, piAFServerName, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        piAFServerNameLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
        piAFServerNameSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		this.piAFSecurityTypeLabel = BWFieldFactory.getInstance().createLabel(piAFServerComposite, Messages.PISERVERCONNECTION_SECURITYTYPE, true);			
		this.piAFSecurityType = BWFieldFactory.getInstance().createComboViewer(piAFServerComposite);
		this.piAFSecurityType.setContentProvider(new ArrayContentProvider());
		this.piAFSecurityType.setInput(new String[] {"User Name", "Windows Integrated Authentication"});
		// Unlike the other two combo listeners, this one does all its work inside the change
		// guard. It lays out only the AF composite, and it does not touch the archive-only fields.
		this.piAFSecurityType.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				if( 
					PIServerConnectionSection.this.piAFServerSecurityTypeHolder == null 
					|| 
					!PIServerConnectionSection.this.piAFServerSecurityTypeHolder.equals(event.getSelection().toString())
					  ) {

					// "[User Name]" shows the AF user-name and password rows, and "[Windows
					// Integrated Authentication]" hides them. The toggle method itself does no
					// layout, which is why the layout calls follow here.
					if(event.getSelection().toString().equalsIgnoreCase("[User Name]")) {
						showHidePIAFServerArchiveConnProviderComponents(true);
					} else if (event.getSelection().toString().equalsIgnoreCase("[Windows Integrated Authentication]")) {
						showHidePIAFServerArchiveConnProviderComponents(false);		    				
					}
		    			
					PIServerConnectionSection.this.piAFServerSecurityTypeHolder = event.getSelection().toString();
	
			        piAFServerComposite.layout();
			        piAFServerComposite.redraw();
			        piAFServerComposite.update();
			        UIUtil.reLayout(piAFServerComposite);
			        scrolledForm.reflow(true);
				  }
				}
        });
		piAFSecurityTypeLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
        this.piAFSecurityType.getControl().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        piAFUserNameLabel = BWFieldFactory.getInstance().createLabel(piAFServerComposite, Messages.PISERVERCONNECTION_USERNAME, true);
        piAFUserName = BWFieldFactory.getInstance().createTextBox(piAFServerComposite);
        piAFUserNameSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(piAFServerComposite, piAFUserName, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        piAFUserNameLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
        piAFUserNameSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        piAFPasswordLabel = BWFieldFactory.getInstance().createLabel(piAFServerComposite, Messages.PISERVERCONNECTION_PASSWORD, true);
        piAFPassword = BWFieldFactory.getInstance().createPasswordField(piAFServerComposite);
        piAFPasswordSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(piAFServerComposite, piAFPassword, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
        piAFPasswordLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
        piAFPasswordSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
		this.piAFMaxRetriesLabel = BWFieldFactory.getInstance().createLabel(piAFServerComposite, Messages.PISERVERCONNECTION_MAXRETRIES, false);
		this.piAFMaxRetriesLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		this.piAFMaxRetries = BWFieldFactory.getInstance().createSpinner(piAFServerComposite, 2, SWT.BORDER);
		this.piAFMaxRetries.setMinimum(-10);
		this.piAFMaxRetriesSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(
				piAFServerComposite, piAFMaxRetries, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		this.piAFMaxRetriesSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		this.piAFRetryIntervalLabel = BWFieldFactory.getInstance().createLabel(piAFServerComposite, Messages.PISERVERCONNECTION_RETRYINTERVAL, false);
		this.piAFRetryIntervalLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		this.piAFRetryInterval = BWFieldFactory.getInstance().createSpinner(piAFServerComposite, 2, SWT.BORDER);
		this.piAFRetryIntervalSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(
				piAFServerComposite, piAFRetryInterval, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		this.piAFRetryIntervalSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		piAFTestConnectionBtn = new Button(piAFServerComposite, SWT.NONE);
		piAFTestConnectionBtn.setText("Test Connection");
		
		piAFTestConnectionLabel = new Label(piAFServerComposite, SWT.NONE);
		piAFTestConnectionLabel.setText("Click test connection                                                                                     ");
		piAFTestConnectionLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		piAFTestConnectionBtn.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
				
		// Same flow as the archive handler, but it leaves by return instead of break. User name
		// and password are checked without trim, only Windows authentication skips the credential
		// check, and there is no test-point check.
		piAFTestConnectionBtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				PIServerConnection conection = (PIServerConnection)getInput();
				String servername = new ResolveGVHandler(conection).getPropertyValue(conection.getPiAFServerName(), 
						  PiPackage.Literals.PI_SERVER_CONNECTION__PI_AF_SERVER_NAME.getName(), false);
				String username = new ResolveGVHandler(conection).getPropertyValue(conection.getPiAFUserName(), 
						  PiPackage.Literals.PI_SERVER_CONNECTION__PI_AF_USER_NAME.getName(), false);
				String piAFPassword = new ResolveGVHandler(conection).getPropertyValue(conection.getPiAFPassword(), 
						  PiPackage.Literals.PI_SERVER_CONNECTION__PI_AF_PASSWORD.getName(), true);

			    
				if(
					PIServerConnectionSection.this.serverType == null 
					||
					PIServerConnectionSection.this.serverType.getControl().getText().equals("")
				)
				{
					piAFTestConnectionLabel.setText("Server Type is required                 ");
					piAFTestConnectionLabel.setForeground(piAFTestConnectionLabel.getShell().getDisplay().getSystemColor(SWT.COLOR_RED));
					return;
				}
				if( servername == null || servername.equals("")) {
					piAFTestConnectionLabel.setText("Server Name is required                 ");
					piAFTestConnectionLabel.setForeground(piAFTestConnectionLabel.getShell().getDisplay().getSystemColor(SWT.COLOR_RED));
					return;
				}
				// The model's AF security type is compared with the exact string. Any other value,
				// including null, requires both credentials.
				if(
					!"Windows Integrated Authentication".equals(conection.getPiAFSecurityType())
					) {
						if(username == null || username.equals("")) {
							piAFTestConnectionLabel.setText("User Name is required                 ");
							piAFTestConnectionLabel.setForeground(piAFTestConnectionLabel.getShell().getDisplay().getSystemColor(SWT.COLOR_RED));
							return;
						}
						if( piAFPassword == null || piAFPassword.equals("")) {
							piAFTestConnectionLabel.setText("Password is required                 ");
							piAFTestConnectionLabel.setForeground(piAFTestConnectionLabel.getShell().getDisplay().getSystemColor(SWT.COLOR_RED));
							return;
						}
				} else
				{
					if(username == null)
						username = "";
					if(piAFPassword == null)
						piAFPassword = "";					
				}
				
				// Reached only after validation passes. The button stays disabled until the call
				// returns and the composite has been laid out again.
				piAFTestConnectionLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_BLACK));
				piAFTestConnectionBtn.setEnabled(false);
				piAFTestConnectionLabel.setText("in progress...                                                                                     ");
				// Only the AF fields of the parameter object are filled here: server, user,
				// password and security type.
				PIServerInfo.PIServerParams serverParams  = new PIServerInfo.PIServerParams();
				serverParams.afServerID.setValue(servername);
				serverParams.afUserName.setValue(username);
				serverParams.afPassWord.setValue(piAFPassword);
				serverParams.afSecurityType.setValue(conection.getPiAFSecurityType());
							
				// testAFConnection runs only when the combo shows a server type that includes the
				// AF server. Codes 0 to 4 map to messages, 0 being success. Any other code, or no
				// call at all, leaves the in-progress text.
				if (
						PIServerConnectionSection.this.serverType != null &&
			    		(PIServerConnectionSection.this.serverType.getControl().getText().equals("PI AF Server") ||
			    			PIServerConnectionSection.this.serverType.getControl().getText().equals("PI Data Archive and PI AF Server"))
						) {
					
					int iExceptionID; 
		    		iExceptionID = PINative.PINativeLib.INSTANCE.testAFConnection(serverParams);
		    		
		    		if( iExceptionID == 0) {
						piAFTestConnectionLabel.setText("Connection successful");
						piAFTestConnectionLabel.setForeground(successColor);
		    		} else if( iExceptionID == 1) {
						piAFTestConnectionLabel.setText("Connection failed: Can not found PI AF SERVER " + servername + "                 ");
						piAFTestConnectionLabel.setForeground(piAFTestConnectionLabel.getShell().getDisplay().getSystemColor(SWT.COLOR_RED));
		    		} else if( iExceptionID == 2) {
						piAFTestConnectionLabel.setText("Connection failed: PI AF SERVER UserName or Password not correct                                           ");
						piAFTestConnectionLabel.setForeground(piAFTestConnectionLabel.getShell().getDisplay().getSystemColor(SWT.COLOR_RED));
		    		} else if( iExceptionID == 3) {
						piAFTestConnectionLabel.setText("Connection failed: PI AF SERVER or PI AF Server default database not found                                 ");
						piAFTestConnectionLabel.setForeground(piAFTestConnectionLabel.getShell().getDisplay().getSystemColor(SWT.COLOR_RED));
		    		} else if( iExceptionID == 4) {
						piAFTestConnectionLabel.setText("Connection failed: PI AF SERVER default database not found                                           ");
						piAFTestConnectionLabel.setForeground(piAFTestConnectionLabel.getShell().getDisplay().getSystemColor(SWT.COLOR_RED));
		    		}						
	    		}
		        // Runs whether or not the native call was made, so the button is always re-enabled
		        // once validation has passed.
		        piAFServerComposite.layout();
		        piAFServerComposite.redraw();
		        piAFServerComposite.update();
		        UIUtil.reLayout(piAFServerComposite);
			    scrolledForm.reflow(true);
			    piAFTestConnectionBtn.setEnabled(true);
			}
        });
		
        // A final layout pass once both groups are populated, so the form's first reflow already
        // measures every row.
        sectionComp.layout();
        sectionComp.redraw();
        sectionComp.update();
        UIUtil.reLayout(sectionComp);
        scrolledForm.reflow(true);
	}
	
	/**
	 * Shows or hides the archive group's user-name and password rows: both the binding fields and
	 * their labels, with exclude set to the opposite of the flag. It then lays out the archive
	 * composite and reflows the form. showHideUserNamePIDataArchiveConnProviderComponents applies
	 * the same toggle.
	 */
	private void showHidePITrustPIDataArchiveConnProviderComponents(boolean flag) {
		commonControlRefresh();
		
		piDataUserNameSBF.setVisible(flag);
		piDataUserNameLabel.setVisible(flag);
		piDataPasswordSBF.setVisible(flag);
		piDataPasswordLabel.setVisible(flag);
		
		GridData gd; 
		gd = (GridData) piDataUserNameSBF.getLayoutData();
	    if (gd != null) {
	    	gd.exclude = !flag;
	    }
	    gd = (GridData) piDataUserNameLabel.getLayoutData();
	    if (gd != null) {
	    	gd.exclude = !flag;
	    }
	    gd = (GridData) piDataPasswordSBF.getLayoutData();
	    if (gd != null) {
	    	gd.exclude = !flag;
	    }
	    gd = (GridData) piDataPasswordLabel.getLayoutData();
	    if (gd != null) {
	    	gd.exclude = !flag;
	    }
	    piDataArchiveComposite.layout();
	    piDataArchiveComposite.redraw();
	    piDataArchiveComposite.update();
	    UIUtil.reLayout(piDataArchiveComposite);
	    scrolledForm.reflow(true);
	}
	
	/**
	 * Clears exclude on the server-type label, the server-name label and binding field, and the
	 * security-type label. Of these it makes only the server-name binding field visible. Every
	 * archive-group show/hide method calls it first, so those rows always stay in the layout.
	 */
	private void commonControlRefresh() {
		piDataServerNameSBF.setVisible(true);
		GridData gd;
		gd = (GridData) serverTypeLabel.getLayoutData();
	    if (gd != null) {
	    	gd.exclude = false;
	    }
		gd = (GridData) piDataServerNameLabel.getLayoutData();
	    if (gd != null) {
	    	gd.exclude = false;
	    }
		gd = (GridData) piDataServerNameSBF.getLayoutData();
	    if (gd != null) {
	    	gd.exclude = false;
	    }
	    gd = (GridData) piDataSecurityTypeLabel.getLayoutData();
	    if (gd != null) {
	    	gd.exclude = false;
	    }
		
	}
	/**
	 * Toggles the same four archive credential controls as the trust variant, in the same way.
	 * initBindings uses this one for the "User Name" case.
	 */
	private void showHideUserNamePIDataArchiveConnProviderComponents(boolean flag) {
		commonControlRefresh();

		piDataUserNameSBF.setVisible(flag);
		piDataUserNameLabel.setVisible(flag);
		piDataPasswordSBF.setVisible(flag);
		piDataPasswordLabel.setVisible(flag);

		GridData gd;
		gd = (GridData) piDataUserNameSBF.getLayoutData();
	    if (gd != null) {
	    	gd.exclude = !flag;
	    }
	    gd = (GridData) piDataUserNameLabel.getLayoutData();
	    if (gd != null) {
	    	gd.exclude = !flag;
	    }
	    gd = (GridData) piDataPasswordSBF.getLayoutData();
	    if (gd != null) {
	    	gd.exclude = !flag;
	    }
	    gd = (GridData) piDataPasswordLabel.getLayoutData();
	    if (gd != null) {
	    	gd.exclude = !flag;
	    }
	    piDataArchiveComposite.layout();
	    piDataArchiveComposite.redraw();
	    piDataArchiveComposite.update();
	    UIUtil.reLayout(piDataArchiveComposite);
	    scrolledForm.reflow(true);
	}
	
	/**
	 * Toggles the role, test-point and heartbeat rows. setVisible is applied to the label, the
	 * inner Text and the binding field, but exclude is set only on the label and the binding
	 * field, since those are the grid cells. With the flag false, the archive composite keeps only
	 * its other rows.
	 */
	private void showHidePIDataArchiveConnProviderComponents(boolean flag) {
		commonControlRefresh();

		boolean isVisible = flag;
		serverRoleLabel.setVisible(isVisible);
		serverRole.setVisible(isVisible);
		serverRoleSBF.setVisible(isVisible);
		testPiPointLabel.setVisible(isVisible);
		testPiPoint.setVisible(isVisible);
		testPiPointSBF.setVisible(isVisible);
		HBTagNameLabel.setVisible(isVisible);
		HBTagName.setVisible(isVisible);
		HBTagNameSBF.setVisible(isVisible);
		
		GridData gd = (GridData) serverRoleLabel.getLayoutData();
	    if (gd != null) {
	    	gd.exclude = !flag;
	    }
	    gd = (GridData) serverRoleSBF.getLayoutData();
	    if (gd != null) {
	    	gd.exclude = !flag;
	    }
	    gd = (GridData) testPiPointLabel.getLayoutData();
	    if (gd != null) {
	    	gd.exclude = !flag;
	    }
	    gd = (GridData) testPiPointSBF.getLayoutData();
	    if (gd != null) {
	    	gd.exclude = !flag;
	    }
	    gd = (GridData) HBTagNameLabel.getLayoutData();
	    if (gd != null) {
	    	gd.exclude = !flag;
	    }
	    gd = (GridData) HBTagNameSBF.getLayoutData();
	    if (gd != null) {
	    	gd.exclude = !flag;
	    }
	    if (gd != null) {
	    	gd.exclude = !flag;
	    }
	    piDataArchiveComposite.layout();
	    piDataArchiveComposite.redraw();
	    piDataArchiveComposite.update();
	    UIUtil.reLayout(piDataArchiveComposite);
	    scrolledForm.reflow(true);
	}

	/**
	 * Toggles the AF user-name and password rows with setVisible and exclude, but does no layout
	 * itself. Callers must lay out the AF composite or the section and reflow the form afterwards,
	 * as the AF listener and initBindings do.
	 */
	private void showHidePIAFServerArchiveConnProviderComponents(boolean flag) {
		piAFUserNameLabel.setVisible(flag);
		piAFUserNameSBF.setVisible(flag);
		piAFPasswordLabel.setVisible(flag);
		piAFPasswordSBF.setVisible(flag);
		
		GridData gd;
		gd = (GridData) piAFUserNameLabel.getLayoutData();
	    if (gd != null) {
	    	gd.exclude = !flag;
	    }
	    gd = (GridData) piAFUserNameSBF.getLayoutData();
	    if (gd != null) {
	    	gd.exclude = !flag;
	    }
	    gd = (GridData) piAFPasswordLabel.getLayoutData();
	    if (gd != null) {
	    	gd.exclude = !flag;
	    }
	    gd = (GridData) piAFPasswordSBF.getLayoutData();
	    if (gd != null) {
	    	gd.exclude = !flag;
	    }
	}

	/**
	 * Fixed header text for this section.
	 */
	@Override
    protected String getSectionHeaderLabel() {
        return "Configuration";
    }
}
