/*
 * Builds the Advanced property tab for the IB Request activity and ties its fields to the model.
 * doCreateControl makes a one-column composite holding an expandable HTTP section. That section
 * holds three label and field rows: the HTTP URL, the requesting node and the node password.
 * initBindings then binds each row's binding field to the matching IBRequest attribute. Expanding
 * or collapsing the section calls refreshScrollbar, which asks the property sheet page to resize
 * its scrolled area.
 */
package com.tibco.bw.palette.drarirex.design.ibrequest;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.drarirex.model.drarirex.IBRequest;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.events.IExpansionListener;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class IBRequestAdvancedSection extends AbstractBWTransactionalSection{

	private Composite comp;
	private Composite httpComposite;

	/**
	 * Each binding field wraps the text or password control made just before it and stays null
	 * until doCreateControl runs, so initBindings depends on the controls having been created
	 * first.
	 */
	private AttributeBindingField httpURLABF = null;
	private Text txtHttpURL;
	private AttributeBindingField requestingNodeABF = null;
	private Text txtRequestingNode;
	private AttributeBindingField nodePasswordABF = null;
	private PasswordField nodePassword;

	@Override
	protected void initBindings() {
		getBindingManager().bind(httpURLABF, getInput(),  DrarirexPackage.Literals.IB_REQUEST__HTTP_URL);
		getBindingManager().bind(requestingNodeABF, getInput(),  DrarirexPackage.Literals.IB_REQUEST__REQUESTING_NODE);
		getBindingManager().bind(nodePasswordABF, getInput(),  DrarirexPackage.Literals.IB_REQUEST__NODE_PASSWORD);
	}

	@Override
	protected Composite doCreateControl(Composite root) {

		// Only the finished state change matters, because the section's height has changed by then
		// and the scroll area must be resized to match.
		IExpansionListener expansionListener = new IExpansionListener() {

			public void expansionStateChanging(ExpansionEvent e) {
			}

			public void expansionStateChanged(ExpansionEvent e) {
				refreshScrollbar();
			}

		};

		comp = BWFieldFactory.getInstance().createComposite(root, 1);

		// The toolkit is created per control tree and disposed by the listener when comp is
		// disposed, so its resources are released together with the section's widgets.
		final FormToolkit formToolkit = new FormToolkit(comp.getDisplay());
		comp.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				formToolkit.dispose();
			}
		});
		Section nonTXNSection = formToolkit.createSection(comp, ExpandableComposite.TWISTIE|ExpandableComposite.TITLE_BAR);
		nonTXNSection.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		formToolkit.paintBordersFor(nonTXNSection);
		nonTXNSection.setText("HTTP");
		// The section starts expanded, so all three fields are visible without a click.
		nonTXNSection.setExpanded(true);
		nonTXNSection.addExpansionListener(expansionListener);

		httpComposite = new Composite(nonTXNSection, SWT.NONE);
		formToolkit.adapt(httpComposite);
		formToolkit.paintBordersFor(httpComposite);
		// setClient makes httpComposite the body that the twistie shows and hides.
		nonTXNSection.setClient(httpComposite);
		httpComposite.setLayout(new GridLayout(2, false));

		BWFieldFactory.getInstance().createLabel(httpComposite, "HTTP URL", true);
		txtHttpURL = BWFieldFactory.getInstance().createTextBox(httpComposite);
		// Each row fills the two-column grid with a label and a text box; the binding field then
		// takes the model attribute's name as its default property prefix.
		httpURLABF = BWFieldFactory.getInstance().createAttributeBindingField(httpComposite, 130, txtHttpURL, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
		httpURLABF.setDefaultPropertyPrefix(DrarirexPackage.Literals.IB_REQUEST__HTTP_URL.getName());

		BWFieldFactory.getInstance().createLabel(httpComposite, "Requesting Node", true);
		txtRequestingNode = BWFieldFactory.getInstance().createTextBox(httpComposite);
		requestingNodeABF = BWFieldFactory.getInstance().createAttributeBindingField(httpComposite, 130, txtRequestingNode, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
		requestingNodeABF.setDefaultPropertyPrefix(DrarirexPackage.Literals.IB_REQUEST__REQUESTING_NODE.getName());

		BWFieldFactory.getInstance().createLabel(httpComposite, "Node Password", false);
		nodePassword = BWFieldFactory.getInstance().createPasswordField(httpComposite);
		nodePasswordABF = BWFieldFactory.getInstance().createAttributeBindingField(httpComposite, 130, nodePassword, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, false);
		nodePasswordABF.setDefaultPropertyPrefix(DrarirexPackage.Literals.IB_REQUEST__NODE_PASSWORD.getName());

		return comp;
	}

	/**
	 * The resize is posted with asyncExec, so it runs on the UI thread after the current expansion
	 * event finishes. It is skipped when comp or its display is null or when no property sheet
	 * page is available.
	 */
	protected void refreshScrollbar() {
		try {
			if(comp != null && comp.getDisplay() != null) {
				comp.getDisplay().asyncExec(new Runnable() {
					@Override
					public void run() {
						TabbedPropertySheetPage propertySheetPage = getPropertySheetPage();
						if (propertySheetPage != null) {
							propertySheetPage.resizeScrolledComposite();
						}
					}
				});
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected Class<?> getModelClass() {
		return IBRequest.class;
	}

}
