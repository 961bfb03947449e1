/*
 * Shows a multi-value link in the details area of the Siebel schema master–details editor, reusing
 * the business component detail page it extends. createOverview builds a titled section of three
 * label/text rows for the link name, destination business component and description. initalBinding
 * then ties those texts to attributes of busComp through a binding manager on the working copy.
 * The fields section gets its own title and no extra match-field columns.
 */
package com.tibco.bw.sharedresource.siebel.design.schema;

import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;
import com.tibco.bw.sharedresource.siebel.design.util.SWTResourceManager;
import com.tibco.bw.sharedresource.siebel.design.util.SblBindingManagerImpl;

import java.beans.PropertyChangeListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * 
 * Master Detail Page definition for Siebel MVL Detail page.
 *
 */
public class SblMvlDetail extends SblBusCompDetail implements IDetailsPage, PropertyChangeListener {
	
	/**
	 * Shows the destination business component name; created in createOverview and bound in
	 * initalBinding.
	 */
	protected Text destBc;

	/**
	 * @param masterDetailsBlock
	 */
	public SblMvlDetail(SiebelSchemaMasterDetailsBlock masterDetailsBlock) {
		super(masterDetailsBlock);
	}
	
	
	@Override
	protected String getFieldsSectionName() {
		return "Multi-Value Link Fields";
	}

	/**
	 * No additional columns
	 */
	@Override
	protected void createMatchFieldColumns(){
		return;
	}
	
	@Override
	protected void initalBinding(){
		// The binding manager is created and initialized on the first call only; later calls reuse
		// it and just bind again.
		if(bindingManager == null){
			bindingManager = new SblBindingManagerImpl();
			bindingManager.initialize(workingCopy);
		}
		// Binds the texts built in createOverview, so this is meaningful only after those widgets
		// exist; each text maps to one attribute of busComp.
		bindingManager.bind(name, busComp, SblcomPackage.Literals.SBL_ENTITY__NAME);
		bindingManager.bind(destBc, busComp, SblcomPackage.Literals.SBL_MVL__DESTINATION_BUS_COMP_NAME);
		bindingManager.bind(desc, busComp, SblcomPackage.Literals.SBL_ENTITY__DESC);
		
	}
	
	
	@Override	
	protected void createOverview(Composite parent, FormToolkit toolkit){
		Section sctnProperties = toolkit.createSection(parent, Section.TWISTIE | Section.EXPANDED | Section.TITLE_BAR);
		
		sctnProperties.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		sctnProperties.setText("Multi-Value Link Properties");
		
		Composite composite = toolkit.createComposite(sctnProperties, SWT.NONE);
		// Two columns put each label beside its text, one row per attribute.
		GridLayout gl_composite = new GridLayout(2, false);
		composite.setLayout(gl_composite);
		toolkit.paintBordersFor(composite);
		sctnProperties.setClient(composite);
		Label lblName = new Label(composite, SWT.NONE);
		lblName.setFont(SWTResourceManager.getFont("Tahoma", 8, SWT.NORMAL));
		lblName.setText("Multi-Value Link Name:");
		toolkit.adapt(lblName, true, true);
		name = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		GridData gd_txtName = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
		// Each text asks for 420 pixels of width, and with horizontal grab off the column does not
		// stretch past that.
		gd_txtName.widthHint = 420;
		name.setLayoutData(gd_txtName);
		name.setEditable(false);
		toolkit.adapt(name, true, true);
		Label lblDestinationBusinessObject = new Label(composite, SWT.NONE);
		lblDestinationBusinessObject.setFont(SWTResourceManager.getFont("Tahoma", 8, SWT.NORMAL));
		lblDestinationBusinessObject.setText("Destination Business Component:");
		toolkit.adapt(lblDestinationBusinessObject, true, true);
		destBc = new Text(composite, SWT.BORDER);
		GridData gd_txtDestBo = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
		gd_txtDestBo.widthHint = 420;
		destBc.setLayoutData(gd_txtDestBo);
		// All three texts are non-editable, so the page only displays the values bound from
		// busComp.
		destBc.setEditable(false);
		toolkit.adapt(destBc, true, true);
		Label lblDescription = new Label(composite, SWT.NONE);
		lblDescription.setFont(SWTResourceManager.getFont("Tahoma", 8, SWT.NORMAL));
		lblDescription.setText("Description:");
		toolkit.adapt(lblDescription, true, true);
		desc = new Text(composite, SWT.BORDER);
		GridData gd_txtDescription = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
		gd_txtDescription.widthHint = 420;
		desc.setLayoutData(gd_txtDescription);
		desc.setEditable(false);
		toolkit.adapt(desc, true, true);
	}
}
