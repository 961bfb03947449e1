/*
 * Provides the advanced property section for the IBEventInvocation activity: a collapsible HTTP
 * group holding one port field. doCreateControl builds the widgets and assigns httpPortABF, which
 * initBindings then binds to the model's HTTP port attribute, so controls must exist before
 * bindings are made. Expanding or collapsing the group schedules a resize of the property sheet's
 * scrolled area. The form toolkit lives as long as the section's composite.
 */
package com.tibco.bw.palette.drarirex.design.ibeventinvocation;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.drarirex.model.drarirex.IBEventInvocation;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.events.IExpansionListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class IBEventInvocationAdvancedSection extends AbstractBWTransactionalSection {

	private Composite comp;

	private Composite httpComposite;
	
	private Spinner httpPortSpinner;
	
	private AttributeBindingField httpPortABF;
	
	
	@Override
	protected void initBindings() {
		// httpPortABF is assigned in doCreateControl, so that method must have run first.
		getBindingManager().bind(httpPortABF, getInput(), DrarirexPackage.Literals.IB_OUTBOUND_FIELDS__HTTP_PORT);
	}
	
	@Override
	protected Composite doCreateControl(Composite root) {
		
		// Only the finished state change matters, because the resize needs the group's new size.
		IExpansionListener expansionListener = new IExpansionListener() {
			
			@Override
			public void expansionStateChanging(ExpansionEvent e) {
				
			}
			
			@Override
			public void expansionStateChanged(ExpansionEvent e) {
				refreshScrollbar();
				
			}
		};
		
		comp = BWFieldFactory.getInstance().createComposite(root,1);
		// The toolkit allocates SWT resources, so the dispose listener below frees it together
		// with the composite.
		final FormToolkit formToolkit = new FormToolkit(comp.getDisplay());
		comp.addListener(SWT.Dispose, new Listener() {
			@Override
			public void handleEvent(Event event) {
				formToolkit.dispose();
			}
		});

		// The group has a title bar and a twistie, starts expanded and fills its grid cell.
		Section httpSection = formToolkit.createSection(comp, Section.TITLE_BAR | Section.TWISTIE);
		httpSection.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		formToolkit.paintBordersFor(httpSection);
		httpSection.setText("HTTP");
		httpSection.setExpanded(true);
		httpSection.addExpansionListener(expansionListener);
		
		httpComposite = new Composite(httpSection, SWT.NONE);
		formToolkit.adapt(httpComposite);
		formToolkit.paintBordersFor(httpComposite);
		httpSection.setClient(httpComposite);
		// Two columns hold the label followed by the spinner.
		httpComposite.setLayout(new GridLayout(2, false));
		
		BWFieldFactory.getInstance().createLabel(httpComposite, "HTTP Port", true);
		httpPortSpinner = BWFieldFactory.getInstance().createSpinner(httpComposite,
				2, SWT.BORDER);
		// The factory's range is replaced, so the spinner accepts any value from 0 to
		// 65535.
		httpPortSpinner.setMinimum(0);
		httpPortSpinner.setMaximum(65535);
		// The binding field wraps the spinner and types its value as an integer primitive, so the
		// port can also be bound to a property.
		httpPortABF=BWFieldFactory.getInstance().createAttributeBindingField(httpComposite,
				httpPortSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE,true);
		
		return comp;

	}
	
	/**
	 * The resize is posted with asyncExec so it runs later on the UI thread, after the current
	 * expansion event finishes. Any exception is printed and not rethrown.
	 */
	protected void refreshScrollbar() {
		try {
			
			if(comp != null && comp.getDisplay() != null){
				
				comp.getDisplay().asyncExec(new Runnable() {
					
					@Override
					public void run() {
						TabbedPropertySheetPage propertySheetPage = getPropertySheetPage();
						if (null != propertySheetPage) {
							propertySheetPage.resizeScrolledComposite();
						}
					}
				});
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected Class<?> getModelClass() {
		// Matches the model class of the general section for the same activity.
		return IBEventInvocation.class;
	}


}
