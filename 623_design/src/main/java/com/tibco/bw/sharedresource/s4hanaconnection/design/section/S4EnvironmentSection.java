/*
 * Provides the Environment section, a radio group that chooses between the public and the
 * on-premise/private-cloud system types and is bound to the model's system type. Each time the
 * binding sets a value, it shows the repository and tenant sections and hides the system section
 * for "Public". For the other choice it does the reverse and also switches off the confidentiality
 * and OAuth controls. The radio group is disabled while the connection is referenced.
 * checkReference counts references with a blocking search job and writes the result to the model's
 * activityReferenced flag through a recording command.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.section;

import com.tibco.amf.tools.composite.resources.ui.internal.refs.ReferencesSearchQuery;
import com.tibco.amf.tools.composite.resources.ui.internal.refs.ReferencesSearchResult;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.search.ui.ISearchQuery;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

public class S4EnvironmentSection extends AbstractBWSharedResourceSection implements S4Constants {
	private RadioGroupViewer systemRGV;
	/**
	 * Values given to the radio viewer; the setter compares against "Public" exactly, so any other
	 * value takes the on-premise branch.
	 */
	private String[] SAP_SYSTEM_TYPES = { "Public", "On-Premise/Private Cloud" };
	private S4RepositorySection repositorySection = null;
	private S4TenantSection tenantSection = null;
	private S4SystemSection systemSection = null;
	private S4SecuritySection securitySection = null;
	private S4OAuthSection oauthSection = null;
	private ScrolledForm form;
	/**
	 * Written by the job's done listener and read by the waiting thread once the flag flips.
	 */
	private int referenceCount = 0;
	/**
	 * Volatile so that the polling loop sees the update made on the job's thread.
	 */
	private volatile boolean isQueryFinished = false;
	private boolean isActivityReferenced = false;
	/**
	 * Static, so it is shared by every instance: only the first checkReference call in the session
	 * is skipped, whichever editor makes it.
	 */
	private static boolean isStartupPhase = true;

	public S4EnvironmentSection(ScrolledForm form, S4RepositorySection repositorySection, 
			S4TenantSection tenantSection, S4SystemSection systemSection, S4SecuritySection securitySection, S4OAuthSection s4OAuthSection) {
		this.form = form;
		this.repositorySection = repositorySection;
		this.tenantSection = tenantSection;
		this.systemSection = systemSection;
		this.securitySection = securitySection;
		this.oauthSection = s4OAuthSection;
	}

	@Override
	protected void createChildControl(FormToolkit formToolkit, Composite parent) {
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		systemRGV = bwFieldFactory.createRadioGroupViewer(parent);
		systemRGV.setContentProvider(new SystemContentProvider());
		systemRGV.setInput(SAP_SYSTEM_TYPES);
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Environment";
	}

	@Override
	protected void initBindings() {
		UpdateValueStrategy environmentUVS = new UpdateValueStrategy() {

			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				String environmentType = (String) value;
				if (environmentType.equals("Public")) {
					Section section = systemSection.getSection();
					GridData gridData = (GridData) section.getLayoutData();
					// Setting exclude together with setVisible(false) takes the section out of the
					// layout so that it leaves no gap; the reflow below applies the change.
					gridData.exclude = true;
					section.setVisible(false);
					
					section = repositorySection.getSection();
					gridData = (GridData) section.getLayoutData();
					gridData.exclude = false;
					section.setVisible(true);
					
					section = tenantSection.getSection();
					gridData = (GridData) section.getLayoutData();
					gridData.exclude = false;
					section.setVisible(true);
					
					S4Connection model = (S4Connection) getInput();
					// The tenant section is re-evaluated against the model each time Public is
					// chosen.
					tenantSection.updateTenantVisibility(model, null);
				} else {
					// On-Premise/Private Cloud environment
					Section section = systemSection.getSection();
					GridData gridData = (GridData) section.getLayoutData();
					gridData.exclude = false;
					section.setVisible(true);
					
					section = repositorySection.getSection();
					gridData = (GridData) section.getLayoutData();
					gridData.exclude = true;
					section.setVisible(false);
					
					section = tenantSection.getSection();
					gridData = (GridData) section.getLayoutData();
					gridData.exclude = true;
					section.setVisible(false);
					
					// Changed only while the button is enabled; notifyListeners fires its
					// selection listeners so that dependent controls react as if the user had
					// cleared it.
					Button confidentialityButton = securitySection.getConfidentiality().getEnableButton();
					if (confidentialityButton.isEnabled()) {
						confidentialityButton.setEnabled(false);
						confidentialityButton.setSelection(false);
						confidentialityButton.notifyListeners(SWT.Selection, null);
					}
					
					oauthSection.enableControls(false);
				}

				// Needed after changing the exclude flags, so that the form recomputes its layout.
				form.reflow(true);
				
				// A result from an earlier connection test is cleared whenever the type is
				// switched.
				systemSection.resetTestResultLabel();
				
				// The value is stored into the destination only after the UI has been adjusted.
				return super.doSet(observableValue, value);
			}

		};
		getBindingManager().bindCustomViewer(systemRGV, getInput(), S4hanaconnectionPackage.Literals.S4_CONNECTION__SYSTEM_TYPE,
				environmentUVS, environmentUVS);
		
		S4Connection model = (S4Connection) getInput();
		// The initial enabled state comes from the persisted flag; checkReference later replaces
		// it with a live count.
		if (model.isActivityReferenced()) {
			systemRGV.getControl().setEnabled(false);
		} else {
			systemRGV.getControl().setEnabled(true);
		}
	}

	/**
	 * Runs the query in a job and blocks until it finishes.
	 * @return the number of references found
	 */
	private int getScheduleQueryNo(final ISearchQuery query) {
		// Construct the job to run the query
		Job job = new Job(query.getLabel()) {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				return query.run(monitor);
			}
		};
		// Runs on the job's thread when the query ends.
		job.addJobChangeListener(new JobChangeAdapter() {
			@Override
			public void done(IJobChangeEvent event) {
				ReferencesSearchResult searchResult = (ReferencesSearchResult) query
						.getSearchResult();
				// Casts the result to a references search result; the size of its list becomes the
				// count.
				referenceCount = searchResult.getReferences().size();
				
				isQueryFinished = true;
			}
		});
		// Schedule the job
		job.schedule();
		// Polls every millisecond until the done listener sets the flag, so the caller blocks
		// until the search completes.
		while (!isQueryFinished) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Reset so that the next call waits again instead of returning at once.
		isQueryFinished = false;
		return referenceCount;
	}
	
	public void checkReference() {
		// The first call only clears the flag, and the radio group keeps the state set in
		// initBindings.
		if (isStartupPhase) {
			isStartupPhase = false;
			return;
		}
		S4Connection model = (S4Connection) getInput();
		URI targetURI = EcoreUtil.getURI(getNamedResource());
		// Searches for references to this shared resource's URI; for example, two references give
		// a count of 2 and disable the radio group.
		ReferencesSearchQuery query = new ReferencesSearchQuery(targetURI, null);
		referenceCount = 0;
		referenceCount = getScheduleQueryNo(query);
		if (referenceCount > 0) {
			systemRGV.getControl().setEnabled(false);
			isActivityReferenced = true;
		} else {
			systemRGV.getControl().setEnabled(true);
			isActivityReferenced = false;
		}
		// Writes only when the live result differs from the stored flag, so an unchanged state
		// adds no command to the stack.
		if (Boolean.compare(isActivityReferenced, model.isActivityReferenced()) != 0) {
			TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(model);
			if (editingDomain == null) {
				// Falls back to the plugin's shared editing domain when the model has no
				// working-copy domain.
				editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
			}
			// Running through a recording command on the domain's command stack makes the change a
			// transactional model edit.
			RecordingCommand cmd = new RecordingCommand(editingDomain) {
				@Override
				protected void doExecute() {
					EStructuralFeature activityReferenced = S4hanaconnectionPackage.eINSTANCE.getS4Connection_ActivityReferenced();
					model.eSet(activityReferenced, isActivityReferenced);
					
				}
			};

			editingDomain.getCommandStack().execute(cmd);
		}
		
	}
}
