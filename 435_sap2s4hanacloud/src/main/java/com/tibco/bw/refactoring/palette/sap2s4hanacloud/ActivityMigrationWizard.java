/*
 * Provides a one-page refactoring wizard that lets the user choose which selected resources to
 * migrate and which migration participants to run. The constructor builds an
 * ActivityMigrationProcessor from the selection and arguments, wraps it in an ActivityMigration
 * refactoring and keeps both the processor and its selection. The page lists that selection in a
 * checkbox table and loads the processor's participants, adding one checkbox per
 * AbstractActivityMigrationParticipant that flips the participant's enabled flag in the shared
 * BWProjectsRefactoringArguments. The page is complete only while at least one resource is checked
 * and at least one participant is enabled. Before moving on or finishing, the checked resources
 * are written back to the processor as its new selection.
 */
package com.tibco.bw.refactoring.palette.sap2s4hanacloud;

import com.tibco.bw.core.design.resource.refactoring.participant.BWProjectsRefactoringArguments;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.SharableParticipants;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;
import org.eclipse.ltk.ui.refactoring.UserInputWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Wizard whose processor and selection are set in the second constructor; the first constructor
 * leaves both fields null, so addUserInputPages would hand the page a null processor.
 */
public class ActivityMigrationWizard
    extends RefactoringWizard {

    /**
     * Selection taken from the processor after construction; it becomes the input of the page's
     * resource table.
     */
    protected IStructuredSelection selection;

    /**
     * Processor shared with the page: the page reads its elements, arguments and participants and
     * writes the final selection back into it.
     */
    protected ActivityMigrationProcessor migrationProcessor;

    protected ResourceSelectionWizardPage projectSelectionWizardPage;

    /**
     * Constructor
     * 
     * @param refactoring
     *            The refactoring.
     * @param flags
     *            User interface flags.
     */
    public ActivityMigrationWizard(final Refactoring refactoring,
            final int flags) {
        super(refactoring, flags);
    }

    /**
     * Constructor
     * 
     * @param selection
     *            selection
     * @param arguments
     *            arguments
     */
    public ActivityMigrationWizard(IStructuredSelection selection,
            BWProjectsRefactoringArguments arguments,
            String pageTitle,
            String windowTitle) {
    	// The processor is created here and passed into the refactoring, so the same instance is
    	// later pulled back out of getRefactoring.
    	super(new ActivityMigration(new ActivityMigrationProcessor(selection, arguments)), 
            4);

    	setDefaultPageTitle(pageTitle);
       	setWindowTitle(windowTitle);

    	// Recovers the processor from the refactoring built in the super call, because a
    	// constructor cannot keep a reference to an object it creates inside the super arguments.
    	Refactoring refactoring = getRefactoring();
		if(refactoring instanceof ActivityMigration){
			ActivityMigrationProcessor processor = ((ActivityMigration) refactoring).getProcessor();
			if(processor instanceof ActivityMigrationProcessor){
				migrationProcessor = processor;
			}
		}

		this.selection = migrationProcessor.getSelection();
    }

    @Override
    protected void addUserInputPages() {
        // Only page added, so the wizard's user input consists of this single page.
        projectSelectionWizardPage =
            new ResourceSelectionWizardPage(migrationProcessor);
        addPage(projectSelectionWizardPage);
    }

    /**
     * Height hint of the selection widget on the project selection page.
     */
    static public int SIZING_SELECTION_WIDGET_HEIGHT = 250;

    /**
     * Width hint of the selection widget on the project selection page.
     */
    static public int SIZING_SELECTION_WIDGET_WIDTH = 300;

    /**
     * Project selection page of the wizard.
     */
    public class ResourceSelectionWizardPage extends
            UserInputWizardPage {

        /**
         * Processor given by the wizard; its arguments hold the enabled state of every participant
         * shown on this page.
         */
        protected ActivityMigrationProcessor processor;

        /**
         * Checkbox table of the wizard's selection; its checked elements decide page completion
         * and become the processor's selection.
         */
        protected CheckboxTableViewer resourcesViewer;

        /**
         * Checkboxes created for the participants, one per entry of bwParticipants and in the same
         * order.
         */
        protected List<Button> checkboxes = new ArrayList<Button>();

        /**
         * Migration participants found by loadParticipants; filled in createControl and read by
         * checkPageComplete to see if any is enabled.
         */
        protected List<AbstractActivityMigrationParticipant> bwParticipants =
            new ArrayList<AbstractActivityMigrationParticipant>();

        /**
         * Constructor
         * 
         * @param processor
         *            processor.
         */
        public ResourceSelectionWizardPage(
                ActivityMigrationProcessor processor) {
            super("ResourceSelectionWizardPage");
            this.processor = processor;

        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
         */
        public void createControl(Composite parent) {

            Composite composite = new Composite(parent, SWT.NONE);
            GridLayout layout = new GridLayout(1, false);
            layout.verticalSpacing = 15;
            composite.setLayout(layout);
            composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
                    true));
            composite.setFont(parent.getFont());

            // description label
            Label label = new Label(composite, SWT.WRAP);
            label.setText(Messages.getString("ActivityMigrationWizard_projectSelectionDescription"));
            label.setLayoutData(new GridData(GridData.FILL_BOTH));

            // selection table
            resourcesViewer = CheckboxTableViewer.newCheckList(composite,
                    SWT.BORDER);
            GridData data =
                new GridData(GridData.FILL_BOTH);
            data.heightHint =
                SIZING_SELECTION_WIDGET_HEIGHT;
            data.widthHint =
                SIZING_SELECTION_WIDGET_WIDTH;
            resourcesViewer.getTable().setLayoutData(data);
            resourcesViewer.setLabelProvider(new WorkbenchLabelProvider());
            // Content provider that turns an IStructuredSelection input into its element array and
            // any other input into an empty array, so the table never receives null.
            resourcesViewer.setContentProvider(new IStructuredContentProvider() {

                public Object[] getElements(Object inputElement) {
                    Object[] elements = null;
                    if (inputElement instanceof IStructuredSelection) {
                        elements =
                            ((IStructuredSelection) inputElement).toArray();
                    }
                    if (elements == null) {
                        elements = new Object[0];
                    }
                    return elements;
                }

                public void inputChanged(Viewer viewer, Object oldInput,
                        Object newInput) {
                }

                public void dispose() {
                }
            });

            // The input is the wizard's selection, so the table lists exactly the resources that
            // were selected when the wizard opened.
            resourcesViewer.setInput(selection);
            // Pre-checks the elements the processor reports, which may be fewer than the listed
            // ones.
            resourcesViewer.setCheckedElements(processor.getElements());
            resourcesViewer.addCheckStateListener(new ICheckStateListener() {
                public void checkStateChanged(CheckStateChangedEvent event) {
                    // Unchecking the last resource marks the page incomplete at once; otherwise
                    // the full check also looks at the participant options.
                    if (resourcesViewer.getCheckedElements().length > 0) {
                        checkPageComplete();
                    } else {
                        setPageComplete(false);
                    }
                }
            });
            final BWProjectsRefactoringArguments arguments =
                processor.getArguments();
                RefactoringParticipant participants[] = null;

                try {
					// Cleared first so building the control again does not add each participant
					// twice.
					bwParticipants.clear();
					// Participants are loaded with a fresh OK status and a new
					// SharableParticipants; a CoreException is only printed, leaving
					// bwParticipants empty and no options group shown.
					participants = processor.loadParticipants(RefactoringStatus.create(Status.OK_STATUS), new SharableParticipants());
		            if (participants != null) {
		                for (RefactoringParticipant p : participants) {
		                    if (p instanceof AbstractActivityMigrationParticipant) {
		                        AbstractActivityMigrationParticipant bwParticipant =
		                            (AbstractActivityMigrationParticipant) p;
		                        // Every participant's enabled flag is reset to its default here,
		                        // so the checkboxes built below start from the defaults, not from
		                        // earlier choices.
		                        arguments.setEnabled(bwParticipant.getName(),
		                        		bwParticipant.isDefaultEnabled());
		                        bwParticipants.add(bwParticipant);
		                    }
		                }
		            }
				} catch (CoreException e) {
					e.printStackTrace();
				}
            
            // The options group appears only when at least one participant was found.
            if (bwParticipants.size() >= 1){
                Group group = new Group(composite, SWT.SHADOW_ETCHED_IN);
                group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
                group.setText(Messages.getString("ActivityMigrationWizard_optionsLabel"));
                group.setLayout(new GridLayout());
                for (final AbstractActivityMigrationParticipant bwParticipant : bwParticipants) {
                    String name = bwParticipant.getDescription();
                    boolean showTooltip = bwParticipant.showTooltip();
                    String toolTip = bwParticipant.getTooltip();
                    // A blank or missing description falls back to the participant's simple class
                    // name, so every checkbox has a label.
                    if (name == null || "".equals(name.trim())) { //$NON-NLS-1$
                        name =
                                bwParticipant.getClass().getSimpleName();
                    }
                    // A blank tooltip falls back to the label; it is only shown when the
                    // participant asks for it.
                    if (toolTip == null || "".equals(toolTip.trim())) { //$NON-NLS-1$
                        toolTip = name;
                    }
                    final Button checkbox = new Button(group, SWT.CHECK);
                    checkbox.setText(name);
                    if (showTooltip)
                        checkbox.setToolTipText(toolTip);
                    checkbox.setSelection(arguments.isEnabled(bwParticipant.getName()));
                    checkbox.addSelectionListener(new SelectionListener() {

                        // Each toggle writes the new state under the participant's name in the
                        // shared arguments and then re-evaluates completion.
                        public void widgetSelected(SelectionEvent e) {
                            boolean isInclusion = checkbox.getSelection();
                            String id = bwParticipant.getName();
                            arguments.setEnabled(id, isInclusion);
                            checkPageComplete();
                        }

                        public void widgetDefaultSelected(SelectionEvent e) {
                        }
                    });
                    checkboxes.add(checkbox);
                }
            }

            // Sets the initial completion state from the pre-checked resources and default-enabled
            // participants before the control is handed over.
            checkPageComplete();
            setControl(composite);

        }

        /**
         * Completes the page only when both a resource is checked and some participant is enabled.
         * Example: two resources checked, participant A disabled and B enabled gives complete;
         * unchecking B, or unchecking both resources, gives incomplete.
         */
        protected void checkPageComplete() {
            boolean isProjectChecked = false;
            // Guarded because the viewer is null until createControl has run.
            if (resourcesViewer != null
                    && resourcesViewer.getCheckedElements().length > 0) {
                isProjectChecked = true;
            }

            boolean isExtensionProviderAvailable = false;
            BWProjectsRefactoringArguments arguments =
                processor.getArguments();
            // Stops at the first enabled participant; with no participants loaded the page can
            // never be complete.
            for (AbstractActivityMigrationParticipant p : bwParticipants) {
                String id = p.getName();
                if (arguments.isEnabled(id)) {
                    isExtensionProviderAvailable = true;
                    break;
                }
            }

            if (isProjectChecked && isExtensionProviderAvailable) {
                setPageComplete(true);
            } else {
                setPageComplete(false);
            }
        }

        @Override
        protected boolean performFinish() {
            initializeRefactoring();
            return super.performFinish();
        }

        /**
         * Same as performFinish for the Next path, so the processor's selection matches the table
         * whichever button is used.
         */
        public IWizardPage getNextPage() {
            initializeRefactoring();
            return super.getNextPage();
        }

        private void initializeRefactoring() {
            Object[] checked = resourcesViewer.getCheckedElements();

            // Passes an empty StructuredSelection rather than null when nothing is checked.
            processor.setSelection((checked != null && checked.length > 0) ?
                (IStructuredSelection) new StructuredSelection(checked)
                : (IStructuredSelection) new StructuredSelection());
        }

    }

}
