/*
 * Builds the form page of the Siebel schema editor that shows the repository root of the edited
 * working copy. The editor-taking constructor reads the working copy and takes its root element as
 * the SblBizRepo. createFormContent lays out an Overview section with name and description texts
 * and a Siebel Connection section with a connection reference control. It then calls
 * initalBinding, which binds those texts to the repository's name and description and hands the
 * repository to the reference control. The binding manager is disposed before each rebind and in
 * dispose.
 */
package com.tibco.bw.sharedresource.siebel.design.schema;

import com.tibco.amf.tools.composite.resources.ui.internal.binding.BindingManagerImpl;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;
import com.tibco.bw.sharedresource.siebel.design.wc.SiebelSchemaWorkingCopy;
import com.tibco.xpd.resources.WorkingCopy;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

public class SiebelConnPage extends FormPage {
	
	public static final String PAGE_ID = "com.tibco.bw.sharedresource.siebel.design.schema.SiebelConnPage";
	public static final String PAGE_TITLE = "SiebelConnPage";

	/**
	 * Created in createFormContent; initalBinding passes it the repository, so binding must run
	 * after this control exists.
	 */
	private SiebelConnReference connReference;
	/**
	 * Root element of the working copy, assigned only by the constructor that takes the editor.
	 */
	private SblBizRepo repo;
	private SiebelSchemaWorkingCopy workingCopy;
	/**
	 * Created with the page and never reassigned; it is disposed and reinitialized before each
	 * use.
	 */
	private BindingManagerImpl bindingManager = new BindingManagerImpl();
	private Text nameTxt;
	private Text descTxt;
	
	public SiebelConnPage(String id, String title) {
		super(id, title);
	}

	public SiebelConnPage(SiebelSchemaEditor editor, String id, String title) {
		super(editor, id, title);
		// The working copy must be read first, because the binding manager is initialized with it
		// and then asked for its root element.
		this.workingCopy = editor.getWorkingCopy();
		if (bindingManager != null) {
			bindingManager.dispose();
		}
		bindingManager.initialize(workingCopy);
		if(repo == null){
			repo = (SblBizRepo) bindingManager.getWorkingCopy().getRootElement();
			
		}
	}
	
	
	protected void initalBinding() {
		// Uses the editor's current working copy rather than the field, and disposes the manager
		// before reinitializing it, since the constructor already initialized it once.
		WorkingCopy wc = ((SiebelSchemaEditor)this.getEditor()).getWorkingCopy();
		if (bindingManager != null) {
			bindingManager.dispose();
		}
		bindingManager.initialize(wc);
		bindingManager.bind(nameTxt, repo, SblcomPackage.Literals.SBL_ENTITY__NAME);
		bindingManager.bind(descTxt, repo, SblcomPackage.Literals.SBL_ENTITY__DESC);
		connReference.setRepo(repo);
		// Shows the file name without its extension as the name field's hint text: for
		// Accounts.sblObject the split yields [Accounts], so the hint is Accounts; a name without
		// the suffix is used whole.
		String[] names =wc.getName().split(".sblObject");
		nameTxt.setMessage(names[0]);
	}
	

	@Override
	protected void createFormContent(IManagedForm managedForm) {
		ScrolledForm form = managedForm.getForm();
		form.setText("Siebel Objects Editor");
		GridLayout gridLayout = new GridLayout();
		gridLayout.makeColumnsEqualWidth = true;
		// The body is a single column; each section fills its width and spans two rows.
		gridLayout.numColumns = 1;
		gridLayout.horizontalSpacing = 2;
		gridLayout.verticalSpacing = 2;
		managedForm.getToolkit().decorateFormHeading(form.getForm());
		managedForm.getForm().getBody().setLayout(gridLayout);
		
		Section sectionDesc = managedForm.getToolkit().createSection(managedForm.getForm().getBody(), Section.TWISTIE | Section.TITLE_BAR);
		sectionDesc.marginWidth = 5;
		sectionDesc.marginHeight = 5;
		managedForm.getToolkit().paintBordersFor(sectionDesc);
		sectionDesc.setText("Overview");
		sectionDesc.setExpanded(true);
		sectionDesc.setLayoutData(new GridData(SWT.FILL, SWT.BOTTOM, true, false, 1, 2));
		
		Composite compositeDesc = new Composite(sectionDesc, SWT.NONE);
		
		managedForm.getToolkit().adapt(compositeDesc);
		managedForm.getToolkit().paintBordersFor(compositeDesc);
		sectionDesc.setClient(compositeDesc);
		compositeDesc.setLayout(new GridLayout(2, false));
		
		Label nameLbl = new Label(compositeDesc, SWT.NONE);
		managedForm.getToolkit().adapt(nameLbl, true, true);
		nameLbl.setText("Name:");
		
		nameTxt = new Text(compositeDesc, SWT.BORDER);
		GridData gd_nameTxt = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		nameTxt.setLayoutData(gd_nameTxt);
		nameTxt.setEditable(false);
		// The name text is neither editable nor enabled, so the repository name is only shown; the
		// description text stays editable.
		nameTxt.setEnabled(false);
		managedForm.getToolkit().adapt(nameTxt, true, true);

		Label descLbl = new Label(compositeDesc, SWT.NONE);
		managedForm.getToolkit().adapt(descLbl, true, true);
		descLbl.setText("Description:");
		
		descTxt = new Text(compositeDesc, SWT.BORDER | SWT.MULTI | SWT.WRAP );
		GridData gd_descTxt = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		gd_descTxt.heightHint = 30;
		descTxt.setLayoutData(gd_descTxt);
        managedForm.getToolkit().adapt(descTxt, true, true);
		
		Section section = managedForm.getToolkit().createSection(managedForm.getForm().getBody(), Section.TWISTIE | Section.TITLE_BAR);
		section.marginWidth = 5;
		section.marginHeight = 5;
		managedForm.getToolkit().paintBordersFor(section);
		section.setText("Siebel Connection");
		section.setExpanded(true);
		section.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 2));
		
		Composite composite = new Composite(section, SWT.NONE);
		
		managedForm.getToolkit().adapt(composite);
		managedForm.getToolkit().paintBordersFor(composite);
		section.setClient(composite);
		composite.setLayout(new GridLayout(2, false));
		
		Hyperlink hprlnkConnRef = managedForm.getToolkit().createHyperlink(composite, "Siebel Connection:", SWT.NONE);
		hprlnkConnRef.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
			}
		});
		managedForm.getToolkit().paintBordersFor(hprlnkConnRef);
		
		// The reference control gets null as its third argument; its repository arrives later
		// through initalBinding.
		connReference = new SiebelConnReference(composite, SWT.NONE, null);
		connReference.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		managedForm.getToolkit().adapt(connReference);
		managedForm.getToolkit().paintBordersFor(connReference);
		
		// Runs last because binding needs nameTxt, descTxt and connReference, all created above.
		initalBinding();
		
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.forms.editor.FormPage#dispose()
	 */
	@Override
	public void dispose() {
		// Releases the bindings before the form page disposes its widgets.
		if (bindingManager != null) {
			bindingManager.dispose();
		}
		super.dispose();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.forms.editor.FormPage#isEditor()
	 */
	@Override
	public boolean isEditor() {
		// Returning true marks this page as an editor page within the form editor.
		return true;
	}

	@Override
	public void setFocus() {
		
	}
	
	
	
}
