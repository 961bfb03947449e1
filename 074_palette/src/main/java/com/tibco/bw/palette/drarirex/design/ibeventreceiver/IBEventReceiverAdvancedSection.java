/*
 * Builds the Advanced property tab for the IB event receiver: a collapsible HTTP section holding a
 * port spinner bound to the model's HTTP port attribute. doCreateControl creates the widgets,
 * initBindings connects them to the input, and expanding or collapsing the section asks the
 * property sheet to resize its scrolled area.
 */
package com.tibco.bw.palette.drarirex.design.ibeventreceiver;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.drarirex.model.drarirex.IBEventReceiver;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.events.IExpansionListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class IBEventReceiverAdvancedSection extends AbstractBWTransactionalSection {
	private Composite comp;
	private Composite httpComposite;
	private Spinner httpPortSpinner;
	/**
	 * Wraps the port spinner as an integer-typed field. It is assigned only in doCreateControl, so
	 * it stays null until the control is built.
	 */
	private AttributeBindingField httpPortABF;

	@Override
	protected void initBindings() {
		// Relies on doCreateControl having run first, because httpPortABF is set only there.
		getBindingManager().bind(httpPortABF, getInput(),
				DrarirexPackage.Literals.IB_OUTBOUND_FIELDS__HTTP_PORT);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		IExpansionListener expansionListener = new IExpansionListener() {
			@Override
			public void expansionStateChanging(ExpansionEvent e) {
			}

			@Override
			public void expansionStateChanged(ExpansionEvent e) {

				refreshScrollbar();
			}
		};
		comp = BWFieldFactory.getInstance().createComposite(root, 1);
		// The toolkit belongs to this control and is disposed together with comp, so its resources
		// last exactly as long as the section's widgets.
		final FormToolkit formToolkit = new FormToolkit(comp.getDisplay());
		comp.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				formToolkit.dispose();
			}
		});
		// TWISTIE makes the section collapsible. It starts expanded, and each expand or collapse
		// calls refreshScrollbar through the listener above.
		Section httpSection = formToolkit.createSection(comp, Section.TWISTIE | Section.TITLE_BAR);
		httpSection.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		formToolkit.paintBordersFor(httpSection);
		httpSection.setText("HTTP");
		httpSection.setExpanded(true);
		httpSection.addExpansionListener(expansionListener);
		httpComposite = new Composite(httpSection, SWT.NONE);
		formToolkit.adapt(httpComposite);
		formToolkit.paintBordersFor(httpComposite);
		httpSection.setClient(httpComposite);
		// The two columns put each label and its input on one row.
		httpComposite.setLayout(new GridLayout(2, false));

		BWFieldFactory.getInstance().createLabel(httpComposite, "HTTP Port", true);
		httpPortSpinner = BWFieldFactory.getInstance().createSpinner(httpComposite, 2, SWT.BORDER);
		// The spinner accepts the ports from 0 to 65535.
		httpPortSpinner.setMinimum(0);
		httpPortSpinner.setMaximum(65535);
		httpPortABF = BWFieldFactory.getInstance().createAttributeBindingField(httpComposite,
				httpPortSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

		return comp;
	}

	protected void refreshScrollbar() {
		try {

			if (comp != null && comp.getDisplay() != null) {
				// The resize is queued with asyncExec so it runs after the current expansion event
				// has been processed rather than during it.
				comp.getDisplay().asyncExec(new Runnable() {

					@Override
					public void run() {

						// When no property sheet page is available, nothing is resized.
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
		return IBEventReceiver.class;
	}

}
