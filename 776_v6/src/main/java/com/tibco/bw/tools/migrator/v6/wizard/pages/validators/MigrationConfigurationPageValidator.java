/*
 * Validates the migration configuration page of a wizard: it checks the BW5 source location, the
 * BW6 destination, and the optional Java, DTL and XPath jar locations, shows or hides error and
 * warning decorations beside each field, writes one error and one warning message to the page, and
 * enables and relabels the shared Next button. The page and all decorations are injected through
 * setters and must be set before addHandlers, validate or openPageValidator run, because the
 * validation methods use them without null checks. addHandlers attaches focus, modify and
 * selection listeners to widgets taken from MigrationLayoutContext.INSTANCE, and each listener
 * reruns the matching validation; the modify listeners also store the typed text in
 * MigrationPreferenceContext.INSTANCE. Since every field check sets or clears the same page
 * message, a later check replaces what an earlier one wrote.
 */
package com.tibco.bw.tools.migrator.v6.wizard.pages.validators;

import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationLayoutContext;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationPreferenceContext;
import com.tibco.bw.tools.migrator.v6.wizard.helpers.BWProjectUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Text;

public class MigrationConfigurationPageValidator
{

    /**
     * Shared instance used by the wizard; reset replaces it with a fresh object, so any caller
     * that kept the old reference still holds the old page and decorations, and the new instance
     * needs its page and decorations set again before use.
     */
    public static MigrationConfigurationPageValidator INSTANCE = new MigrationConfigurationPageValidator();

    /** The page. */
    private WizardPage page;

    /** The bw 5 field error decorator. */
    private ControlDecoration bw5FieldErrorDecorator;

    /** The bw 6 field error decorator. */
    private ControlDecoration bw6FieldErrorDecorator;

    private ControlDecoration bw6FieldWarningDecorator;

    /**
     * Shown by singleProjectCheck in selective mode when the chosen project already exists, and
     * hidden in each of that method's other branches.
     */
    private ControlDecoration bw5FieldWarningDecorator;

    /** The java field error decorator. */
    private ControlDecoration javaFieldErrorDecorator;

    /** The java field warning decorator. */
    private ControlDecoration javaFieldWarningDecorator;

    /** The dtl field error decorator. */
    private ControlDecoration dtlFieldErrorDecorator;

    /** The dtl field warning decorator. */
    private ControlDecoration dtlFieldWarningDecorator;

    /** The custom jars field decorator. */
    private ControlDecoration customXPathJarsFieldWarningDecorator;

    /** The custom jars field decorator. */
    private ControlDecoration customXPathJarsFieldErrorDecorator;

    /**
     * Reset.
     */
    public void reset()
    {
        // Replaces the static instance rather than clearing this object's fields, so the object
        // this is called on keeps its page and decorations, while the next access to INSTANCE gets
        // an instance whose page and decorations are all null.
        INSTANCE = new MigrationConfigurationPageValidator();
    }

    /**
     * Instantiates a new (BW 5 source and BW 6 source dir validator) migration configuration page validator.
     */
    private MigrationConfigurationPageValidator()
    {
    }

    /**
     * Sets the migration context.
     *
     * @param page
     *            the new migration context
     */
    public void setMigrationContext(WizardPage page)
    {
        // Every validation below writes its error and warning text to this page, so this must be
        // called before addHandlers, validate or openPageValidator.
        this.page = page;
    }

    /**
     * Gets the bw 5 field error decorator.
     *
     * @return the bw 5 field error decorator
     */
    public ControlDecoration getBw5FieldErrorDecorator()
    {
        return bw5FieldErrorDecorator;
    }

    /**
     * Sets the bw 5 field error decorator.
     *
     * @param bw5FieldErrorDecorator
     *            the new bw 5 field error decorator
     */
    public void setBw5FieldErrorDecorator(ControlDecoration bw5FieldErrorDecorator)
    {
        this.bw5FieldErrorDecorator = bw5FieldErrorDecorator;
    }

    /**
     * Gets the bw 6 field error decorator.
     *
     * @return the bw 6 field error decorator
     */
    public ControlDecoration getBw6FieldErrorDecorator()
    {
        return bw6FieldErrorDecorator;
    }

    /**
     * Sets the bw 6 field error decorator.
     *
     * @param bw6FieldErrorDecorator
     *            the new bw 6 field error decorator
     */
    public void setBw6FieldErrorDecorator(ControlDecoration bw6FieldErrorDecorator)
    {
        this.bw6FieldErrorDecorator = bw6FieldErrorDecorator;
    }

    /**
     * Gets the bw 6 field warning decorator.
     *
     * @return the bw 6 field warning decorator
     */
    public ControlDecoration getBw6FieldWarningDecorator()
    {
        return bw6FieldWarningDecorator;
    }

    /**
     * Sets the bw 6 field warning decorator.
     *
     * @param bw6FieldWarningDecorator
     *            the new bw 6 field warning decorator
     */
    public void setBw6FieldWarningDecorator(ControlDecoration bw6FieldWarningDecorator)
    {
        this.bw6FieldWarningDecorator = bw6FieldWarningDecorator;
    }

    /**
     * Gets the bw 5 field warning decorator.
     *
     * @return the bw 5 field warning decorator
     */
    public ControlDecoration getBw5FieldWarningDecorator()
    {
        return bw5FieldWarningDecorator;
    }

    /**
     * Sets the bw 5 field warning decorator.
     *
     * @param bw5FieldWarningDecorator
     *            the new bw 5 field warning decorator
     */
    public void setBw5FieldWarningDecorator(ControlDecoration bw5FieldWarningDecorator)
    {
        this.bw5FieldWarningDecorator = bw5FieldWarningDecorator;
    }

    /**
     * Gets the java field error decorator.
     *
     * @return the java field error decorator
     */
    public ControlDecoration getJavaFieldErrorDecorator()
    {
        return javaFieldErrorDecorator;
    }

    /**
     * Sets the java field error decorator.
     *
     * @param javaFieldErrorDecorator
     *            the new java field error decorator
     */
    public void setJavaFieldErrorDecorator(ControlDecoration javaFieldErrorDecorator)
    {
        this.javaFieldErrorDecorator = javaFieldErrorDecorator;
    }

    /**
     * Gets the java field warning decorator.
     *
     * @return the java field warning decorator
     */
    public ControlDecoration getJavaFieldWarningDecorator()
    {
        return javaFieldWarningDecorator;
    }

    /**
     * Sets the java field warning decorator.
     *
     * @param javaFieldWarningDecorator
     *            the new java field warning decorator
     */
    public void setJavaFieldWarningDecorator(ControlDecoration javaFieldWarningDecorator)
    {
        this.javaFieldWarningDecorator = javaFieldWarningDecorator;
    }

    /**
     * Gets the dtl field error decorator.
     *
     * @return the dtl field error decorator
     */
    public ControlDecoration getDtlFieldErrorDecorator()
    {
        return dtlFieldErrorDecorator;
    }

    /**
     * Sets the dtl field error decorator.
     *
     * @param dtlFieldErrorDecorator
     *            the new dtl field error decorator
     */
    public void setDtlFieldErrorDecorator(ControlDecoration dtlFieldErrorDecorator)
    {
        this.dtlFieldErrorDecorator = dtlFieldErrorDecorator;
    }

    /**
     * Gets the dtl field warning decorator.
     *
     * @return the dtl field warning decorator
     */
    public ControlDecoration getDtlFieldWarningDecorator()
    {
        return dtlFieldWarningDecorator;
    }

    /**
     * Sets the dtl field warning decorator.
     *
     * @param dtlFieldWarningDecorator
     *            the new dtl field warning decorator
     */
    public void setDtlFieldWarningDecorator(ControlDecoration dtlFieldWarningDecorator)
    {
        this.dtlFieldWarningDecorator = dtlFieldWarningDecorator;
    }

    /**
     * Gets the custom x path jars field error decorator.
     *
     * @return the custom x path jars field error decorator
     */
    public ControlDecoration getCustomXPathJarsFieldErrorDecorator()
    {
        return customXPathJarsFieldErrorDecorator;
    }

    /**
     * Sets the custom x path jars field error decorator.
     *
     * @param customXPathJarsFieldErrorDecorator
     *            the new custom x path jars field error decorator
     */
    public void setCustomXPathJarsFieldErrorDecorator(ControlDecoration customXPathJarsFieldErrorDecorator)
    {
        this.customXPathJarsFieldErrorDecorator = customXPathJarsFieldErrorDecorator;
    }

    /**
     * Gets the custom x path jars field warning decorator.
     *
     * @return the custom x path jars field warning decorator
     */
    public ControlDecoration getCustomXPathJarsFieldWarningDecorator()
    {
        return customXPathJarsFieldWarningDecorator;
    }

    /**
     * Sets the custom x path jars field warning decorator.
     *
     * @param customXPathJarsFieldWarningDecorator
     *            the new custom x path jars field warning decorator
     */
    public void setCustomXPathJarsFieldWarningDecorator(ControlDecoration customXPathJarsFieldWarningDecorator)
    {
        this.customXPathJarsFieldWarningDecorator = customXPathJarsFieldWarningDecorator;
    }

    /**
     * Validate.
     */
    public void validate()
    {
        // Only the Next button's enabled state is refreshed first, not its label; the five field
        // checks then run in a fixed order. Because each of them sets or clears the page error and
        // message, the last check that writes to them decides what the page shows: an invalid BW6
        // location sets the error, and an empty Java field then takes javaFieldTextValidation's
        // else branch and sets the error to null again, while the Next button stays as
        // enableNextButton left it.
        validateNextButtons();
        bw5ProjectTextValidation();
        bw6ProjectTextValidation();
        javaFieldTextValidation();
        dtlFieldTextValidation();
        customXPathJarsFieldTextValidation();
    }

    /**
     * Adds the handlers.
     */
    public void addHandlers()
    {
        // Registers listeners only, on widgets that MigrationLayoutContext must already hold; each
        // call adds another listener to the same controls, so calling it twice would make every
        // event run its validation twice.
        addSingleProjectHandler();
        addMultiProjectHandler();
        addSelectiveHandler();

        addBW5FieldHandler();
        addBW6FieldHandler();

        addJavaFieldHandler();
        addDTLFieldHandler();

        addCustomXPathJarsFieldHandler();
    }

    /**
     * Open page validator.
     */
    public void openPageValidator()
    {
        // Runs the same field checks as validate, but starts with nextButtonEnabler, so the Next
        // button label also matches the selected mode when the page first opens.
        nextButtonEnabler();
        bw5ProjectTextValidation();
        bw6ProjectTextValidation();
        javaFieldTextValidation();
        dtlFieldTextValidation();
        customXPathJarsFieldTextValidation();
    }

    /**
     * Next button enabler.
     */
    public void nextButtonEnabler()
    {
        // The enabled state comes from enableNextButton, the same rule validateNextButtons uses.
        if (enableNextButton())
        {
            MigrationLayoutContext.INSTANCE.getNextButton().setEnabled(true);
        }
        else
        {
            MigrationLayoutContext.INSTANCE.getNextButton().setEnabled(false);
        }

        // Multi mode is tested before selective mode, so a selected multi button always yields the
        // Select Projects label whatever the selective box holds.
        if (isMulti())
        {
            MigrationLayoutContext.INSTANCE.getNextButton().setText("Select Projects");
        }
        else if (isSelective())
        {
            MigrationLayoutContext.INSTANCE.getNextButton().setText("Select Processes");
        }
        else
        {
            MigrationLayoutContext.INSTANCE.getNextButton().setText("Migrate Project");
        }
    }

    /**
     * Adds the single project handler.
     */
    private void addSingleProjectHandler()
    {
        MigrationLayoutContext.INSTANCE.getMigrationConfigSingleProjectButton().addSelectionListener(
                new SelectionListener()
                {
                    public void widgetSelected(SelectionEvent e)
                    {
                        // SWT sends a selection event to a radio button both when it becomes
                        // selected and when it is deselected, so this guard runs the body only for
                        // the button that is now on.
                        if (isSingle())
                        {
                            // Single mode turns back on the two selective options and the config
                            // import and export buttons that the multi handler disables.
                            MigrationLayoutContext.INSTANCE.getMigrationConfigMigrateSelectiveSharedModule().setEnabled(
                                    true);
                            MigrationLayoutContext.INSTANCE.getMigrationConfigMigrateSelective().setEnabled(true);
                            MigrationLayoutContext.INSTANCE.getExportConfigButton().setEnabled(true);
                            MigrationLayoutContext.INSTANCE.getImportConfigButton().setEnabled(true);
                            MigrationLayoutContext.INSTANCE.getNextButton().setText("Migrate Project");

                            // Relabels and re-enables Next through nextButtonEnabler, then
                            // rechecks the BW5 location, whose validity rule differs between
                            // single mode (a BW5 project) and multi mode (a folder containing
                            // projects).
                            nextButtonEnabler();
                            bw5ProjectTextValidation();
                        }
                    }

                    public void widgetDefaultSelected(SelectionEvent e)
                    {
                    };
                });

    }

    /**
     * Adds the multi project handler.
     */
    private void addMultiProjectHandler()
    {
        MigrationLayoutContext.INSTANCE.getMigrationConfigMultiProjectButton().addSelectionListener(
                new SelectionListener()
                {
                    public void widgetSelected(SelectionEvent e)
                    {

                        // Same guard as in the single handler: the event also reaches the radio
                        // button that was just deselected.
                        if (isMulti())
                        {
                            // Deselecting both selective boxes as well as disabling them keeps
                            // isSelective false in multi mode, so enableNextButton and
                            // nextButtonEnabler never apply selective rules to a folder of
                            // projects.
                            MigrationLayoutContext.INSTANCE.getMigrationConfigMigrateSelective().setEnabled(false);
                            MigrationLayoutContext.INSTANCE.getMigrationConfigMigrateSelective().setSelection(false);
                            MigrationLayoutContext.INSTANCE.getMigrationConfigMigrateSelectiveSharedModule().setEnabled(
                                    false);
                            MigrationLayoutContext.INSTANCE.getMigrationConfigMigrateSelectiveSharedModule()
                                    .setSelection(false);

                            // Importing and exporting a configuration is offered only in single
                            // mode; the single handler enables these buttons again.
                            MigrationLayoutContext.INSTANCE.getImportConfigButton().setEnabled(false);
                            MigrationLayoutContext.INSTANCE.getExportConfigButton().setEnabled(false);

                            MigrationLayoutContext.INSTANCE.getNextButton().setText("Select Projects");
                            nextButtonEnabler();
                            bw5ProjectTextValidation();
                        }

                    }

                    public void widgetDefaultSelected(SelectionEvent e)
                    {
                    };
                });

    }

    /**
     * Adds the selective handler.
     */
    private void addSelectiveHandler()
    {
        MigrationLayoutContext.INSTANCE.getMigrationConfigMigrateSelective().addSelectionListener(
                new SelectionListener()
                {
                    public void widgetSelected(SelectionEvent e)
                    {
                        // Runs on both ticking and unticking the box; when unticked, the label
                        // falls back to the one for single or multi mode.
                        if (isSelective())
                        {
                            MigrationLayoutContext.INSTANCE.getNextButton().setText("Select Processes");
                        }
                        else if (isSingle())
                        {
                            MigrationLayoutContext.INSTANCE.getNextButton().setText("Migrate Project");
                        }
                        else
                        {
                            MigrationLayoutContext.INSTANCE.getNextButton().setText("Select Projects");
                        }

                        // The BW5 check is rerun because selective mode changes whether a project
                        // that already exists is accepted by isValidBW5ProjectField.
                        nextButtonEnabler();
                        bw5ProjectTextValidation();
                    }

                    public void widgetDefaultSelected(SelectionEvent e)
                    {
                    };
                });
    }

    /**
     * Adds the bw5 field handler.
     */
    private void addBW5FieldHandler()
    {
        // Validating on both focus gain and focus loss refreshes the decorations and messages when
        // the user moves to or from this field, even without an edit.
        MigrationLayoutContext.INSTANCE.getMigrationConfigBw5ProjectLocationTxt().addFocusListener(
                new FocusListener()
                {
                    public void focusGained(FocusEvent e)
                    {
                        bw5ProjectTextValidation();
                    }

                    public void focusLost(FocusEvent e)
                    {
                        bw5ProjectTextValidation();
                    }
                });

        MigrationLayoutContext.INSTANCE.getMigrationConfigBw5ProjectLocationTxt().addModifyListener(
                new ModifyListener()
                {
                    @Override
                    public void modifyText(ModifyEvent e)
                    {
                        // Each edit is stored in preferences under bw5projectloc before
                        // validation, so the stored value follows the text even while it is
                        // invalid.
                        MigrationPreferenceContext.INSTANCE.addToPref("bw5projectloc",
                                MigrationLayoutContext.INSTANCE.getMigrationConfigBw5ProjectLocationTxt().getText());
                        bw5ProjectTextValidation();

                    }
                });

    }

    /**
     * Adjust location proposals.
     *
     * @param val
     *            the val
     */
    private void adjustLocationProposals(String val)
    {
        // Empty text is an expected call: an empty BW5 field takes the valid branch of
        // bw5ProjectTextValidation, which calls this method, and nothing is recorded for it.
        if (val.isEmpty())
        {
            return;
        }

        boolean added = false;
        // Recent BW5 locations are kept as one comma-separated preference value under the key
        // bw5dtllocs.
        String str = MigrationPreferenceContext.INSTANCE.getPreference("bw5dtllocs");

        String[] array = str.split(",");
        ArrayList<String> arrayList = new ArrayList<String>(Arrays.asList(array));
        // Below five entries the trimmed value is appended if it is new. Tracing four stored
        // entries plus a new value: the list grows to five here, the next block then drops the
        // oldest, and four entries are written back.
        if (arrayList.size() < 5)
        {
            if (!arrayList.contains(val.trim()))
            {
                added = true;
                arrayList.add(val.trim());
            }
        }

        // A list at five entries loses its oldest entry first and then gains the value if it is
        // absent; when the value is already present, added stays false and the removal is never
        // saved.
        if (arrayList.size() == 5)
        {
            arrayList.remove(0);
            if (!arrayList.contains(val.trim()))
            {
                added = true;
                arrayList.add(val.trim());
            }

        }

        // Joining with a leading comma and then dropping the first character turns entries a and b
        // into a,b.
        String fullStr = "";
        if (added)
        {
            for (String s : arrayList)
            {
                fullStr = fullStr + "," + s;
            }
            MigrationPreferenceContext.INSTANCE.addToPref("bw5dtllocs", fullStr.substring(1));

        }

    }

    /**
     * Adds the bw6 field handler.
     */
    private void addBW6FieldHandler()
    {
        // Like the BW5 field, the destination is rechecked on both focus gain and focus loss.
        MigrationLayoutContext.INSTANCE.getMigrationConfigBw6ProjectLocationTxt().addFocusListener(
                new FocusListener()
                {
                    public void focusLost(FocusEvent e)
                    {
                        bw6ProjectTextValidation();

                    }

                    public void focusGained(FocusEvent e)
                    {
                        bw6ProjectTextValidation();
                    }
                });

        MigrationLayoutContext.INSTANCE.getMigrationConfigBw6ProjectLocationTxt().addModifyListener(
                new ModifyListener()
                {
                    @Override
                    public void modifyText(ModifyEvent e)
                    {

                        // Stored under bw6projectloc on every edit, valid or not, before the check
                        // runs.
                        MigrationPreferenceContext.INSTANCE.addToPref("bw6projectloc",
                                MigrationLayoutContext.INSTANCE.getMigrationConfigBw6ProjectLocationTxt().getText());
                        bw6ProjectTextValidation();
                    }
                });
    }

    /**
     * Bw6 project text validation.
     */
    private void bw6ProjectTextValidation()
    {
        // Next is refreshed first because its enabled state also depends on this field. Unlike the
        // BW5 check there is no exemption for an empty field: the error shows whenever
        // isValidBW6ProjectField rejects the text.
        nextButtonEnabler();
        boolean valid = isValidBW6ProjectField();

        if (!valid)
        {
            bw6FieldErrorDecorator.show();
            bw6FieldErrorDecorator
                    .setDescriptionText("Selected directory is not a valid directory. Please select a valid location");
            page.setErrorMessage("Selected directory is not a valid directory. Please select a valid location");

        }
        else
        {
            // The valid branch sets the page error to null even when another field's check had set
            // it.
            page.setErrorMessage(null);
            bw6FieldErrorDecorator.hide();
        }

    }

    /**
     * Bw5 project text validation.
     */
    private void bw5ProjectTextValidation()
    {

        // Next is refreshed first so the button matches the current mode and text even when the
        // branches below only change messages.
        nextButtonEnabler();

        boolean valid = isValidBW5ProjectField();
        // An empty field skips the error branch, so clearing the field shows no BW5 error, while
        // the button keeps whatever state enableNextButton decided above.
        if (!valid && !isEmptyBW5ProjectField())
        {
            // In multi mode the folder must contain BusinessWorks projects, so the message asks
            // for such a directory; the Java configuration label is hidden because no project
            // location was accepted.
            if (isMulti())
            {
                bw5FieldErrorDecorator.show();
                bw5FieldErrorDecorator
                        .setDescriptionText("The selected directory doesnt have a valid BusinessWorks Project. Please select a directory with one or more BusinessWorks project.");
                page.setErrorMessage("The selected directory doesnt have a valid BusinessWorks Project. Please select a directory with one or more BusinessWorks project.");
                MigrationLayoutContext.INSTANCE.getMigrationConfigJavaConfigLabel().setVisible(false);

            }
            else
            {
                // In single mode the field is also rejected when the project already exists and
                // selective mode is off; singleProjectCheck then shows its own existing-project
                // error and returns true. It returns false when no such project exists or, in
                // selective mode, when it is closed, and in both cases the generic invalid-project
                // error shown here replaces what it set.
                if (!singleProjectCheck())
                {
                    bw5FieldErrorDecorator.show();
                    bw5FieldErrorDecorator
                            .setDescriptionText("Selected Project is not valid BusinessWorks project. Please select valid BusinessWorks Project");
                    page.setErrorMessage("Selected Project is not valid BusinessWorks project. Please select valid BusinessWorks Project. ");
                    MigrationLayoutContext.INSTANCE.getMigrationConfigJavaConfigLabel().setVisible(false);
                }

            }
        }
        else
        {

            // Reached for a valid location or an empty field; the DTL and Java labels are
            // refreshed from the project contents, and the error is cleared before the
            // mode-specific checks below may set a warning or an error again.
            checkForDTLInProject();
            checkForJavaActivitesInProject();
            page.setErrorMessage(null);
            bw5FieldErrorDecorator.hide();

            // In multi mode, any projects already in the workspace produce a warning but leave the
            // location valid.
            if (isMulti())
            {
                multiProjectCheck();
            }

            // For a non-empty valid location in single mode, an existing project can only be seen
            // here in selective mode, because isValidBW5ProjectField rejects it otherwise; this
            // call then shows the re-migration warning or the closed-project error.
            if (isSingle())
            {
                singleProjectCheck();
            }

            // Adjust locations
            adjustLocationProposals(MigrationLayoutContext.INSTANCE.getMigrationConfigBw5ProjectLocationTxt()
                    .getText());

        }

    }

    /**
     * Single project check.
     *
     * @return true, if successful
     */
    private boolean singleProjectCheck()
    {
        // A project counts as existing when it is found in the workspace or at the BW6 destination
        // (see projectExistsInWS). When neither holds, every BW5 decoration and page message is
        // cleared and false is returned, leaving the caller to decide what to show.
        boolean projectExistsInWS = projectExistsInWS();
        if (!projectExistsInWS)
        {
            bw5FieldWarningDecorator.hide();
            bw5FieldErrorDecorator.hide();
            page.setErrorMessage(null);
            page.setMessage(null);

            return false;
        }

        // Selective mode allows migrating processes again into an existing project, so it only
        // warns, unless that project is closed in the workspace.
        if (isSelective())
        {
            if (projectExistsAndClosedInWorkspace())
            {
                bw5FieldWarningDecorator.hide();
                bw5FieldErrorDecorator.show();
                bw5FieldErrorDecorator.setDescriptionText("Project is closed in the Workspace.");
                page.setErrorMessage("Project is closed in the Workspace.");
                // In selective mode enableNextButton also rejects a closed existing project, so
                // the button stays disabled when other fields are validated later.
                MigrationLayoutContext.INSTANCE.getNextButton().setEnabled(false);
                return false;
            }
            // Warning and error decorations are switched together so only the warning is visible,
            // and the page error is cleared so the warning message is what the page displays.
            bw5FieldWarningDecorator.show();
            bw5FieldErrorDecorator.hide();
            bw5FieldWarningDecorator
                    .setDescriptionText("Project exists in the Workspace however user may re-migrate the processes if required");
            page.setErrorMessage(null);
            page.setMessage(
                    "Project exists in the Workspace however user may re-migrate the processes if required",
                    IMessageProvider.WARNING);
        }
        else
        {
            // Outside selective mode an existing project is an error; the closed case only adds a
            // request to open the project first. True is still returned because the project
            // exists.
            if (projectExistsAndClosedInWorkspace())
            {
                bw5FieldWarningDecorator.hide();
                bw5FieldErrorDecorator.show();
                bw5FieldErrorDecorator
                        .setDescriptionText("Project exists in the Workspace. Please open it first and then either migrate the Project with Select Processes option or remove the existing Project from Workspace");
                page.setErrorMessage("Project exists in the Workspace. Please open it first and then either migrate the Project with Select Processes option or remove the existing Project from Workspace");
            }
            else
            {
                bw5FieldWarningDecorator.hide();
                bw5FieldErrorDecorator.show();
                bw5FieldErrorDecorator
                        .setDescriptionText("Project exists in the Workspace. Either migrate the Project with Select Processes option or remove the existing Project from Workspace");
                page.setErrorMessage("Project exists in the Workspace. Either migrate the Project with Select Processes option or remove the existing Project from Workspace");
            }

        }

        return true;
    }

    /**
     * Project exists in ws.
     *
     * @return true, if successful
     */
    private boolean projectExistsInWS()
    {
        // False only when BWProjectUtil finds no workspace project for the BW5 location and also
        // reports that the project is not present under the BW6 destination; for example, a
        // project absent from the workspace but present in the destination counts as existing.
        if (BWProjectUtil.singleProjectExistsInWorkspace(MigrationLayoutContext.INSTANCE
                .getMigrationConfigBw5ProjectLocationTxt().getText()) == null
                && !BWProjectUtil.singleProjectExistsInDest(MigrationLayoutContext.INSTANCE
                        .getMigrationConfigBw5ProjectLocationTxt().getText(), MigrationLayoutContext.INSTANCE
                        .getMigrationConfigBw6ProjectLocationTxt().getText()))
        {
            return false;
        }

        return true;
    }

    /**
    * Project exists and closed in Workspace
    * 
    * @return boolean
    */
    private boolean projectExistsAndClosedInWorkspace()
    {
        // A project that exists only at the destination gives a null workspace project and so
        // counts as not closed; true results only when a workspace project is found and is not
        // open.
        boolean projectExistsInWS = projectExistsInWS();
        if (projectExistsInWS)
        {
            IProject project = BWProjectUtil.singleProjectExistsInWorkspace(MigrationLayoutContext.INSTANCE
                    .getMigrationConfigBw5ProjectLocationTxt().getText());
            if (project == null
                    || (project != null && project.isOpen()))
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        return false;

    }

    /**
     * Multi project check.
     * 
     * @return boolean
     */
    private boolean multiProjectCheck()
    {
        // Returns true and posts a warning when BWProjectUtil lists any workspace projects for the
        // chosen folder; a null or empty list returns false and leaves the page message unchanged.
        List<String> list = BWProjectUtil.multipleProjectsExistInWorkspace(MigrationLayoutContext.INSTANCE
                .getMigrationConfigBw5ProjectLocationTxt().getText());
        if (list != null
                && list.size() > 0)
        {
            page.setMessage("One or more Projects already exist in the Workspace. They will not be available for Migration", IMessageProvider.WARNING);
            return true;
        }

        return false;
    }

    /**
     * Check for java activites in project.
     */
    private void checkForJavaActivitesInProject()
    {
        // The Java configuration label is shown only when the BW5 location has Java activities,
        // and is recomputed on every BW5 check that takes the valid or empty branch.
        if (BWProjectUtil.hasJavaActivity(MigrationLayoutContext.INSTANCE.getMigrationConfigBw5ProjectLocationTxt()
                .getText()))
        {
            MigrationLayoutContext.INSTANCE.getMigrationConfigJavaConfigLabel().setVisible(true);
        }
        else
        {
            MigrationLayoutContext.INSTANCE.getMigrationConfigJavaConfigLabel().setVisible(false);
        }
    }

    /**
     * Check for DTL in project.
     */
    private void checkForDTLInProject()
    {
        // The DTL configuration label follows the same rule, driven by whether the BW5 location
        // imports DTLs.
        if (BWProjectUtil.hasImportedDTLs(MigrationLayoutContext.INSTANCE.getMigrationConfigBw5ProjectLocationTxt()
                .getText()))
        {

            MigrationLayoutContext.INSTANCE.getMigrationConfigDTLConfigLabel().setVisible(true);
        }
        else
        {
            MigrationLayoutContext.INSTANCE.getMigrationConfigDTLConfigLabel().setVisible(false);

        }

    }

    /**
     * Validate next buttons.
     */
    public void validateNextButtons()
    {
        // Same enabled-state rule as nextButtonEnabler, but leaves the button label unchanged;
        // validate uses this one.
        if (enableNextButton())
        {
            MigrationLayoutContext.INSTANCE.getNextButton().setEnabled(true);
        }
        else
        {
            MigrationLayoutContext.INSTANCE.getNextButton().setEnabled(false);

        }
    }

    /**
     * Enable next button.
     * 
     * @return true, if successful
     */
    public boolean enableNextButton()
    {
        // Both locations must pass, and in selective mode a project closed in the workspace also
        // blocks the button. Example: valid fields, selective ticked and the workspace project
        // closed gives false; the same with the project open gives true.
        if (isValidBW5ProjectField() && isValidBW6ProjectField())
        {
            return !(isSelective() && projectExistsAndClosedInWorkspace());
        }
        return false;
    }

    /**
     * Checks if is valid bW 5 project field.
     * 
     * @return true, if is valid bW 5 project field
     */
    private boolean isValidBW5ProjectField()
    {
        // A missing widget counts as invalid, so this can run before the layout has created the
        // field.
        if (MigrationLayoutContext.INSTANCE.getMigrationConfigBw5ProjectLocationTxt() == null)
        {
            return false;
        }

        if (!BWProjectUtil.isValidLocation(MigrationLayoutContext.INSTANCE.getMigrationConfigBw5ProjectLocationTxt()
                .getText()))
        {
            return false;
        }

        // Multi mode only needs some BusinessWorks projects inside the folder; otherwise the
        // folder itself must be a BW5 project.
        if (isMulti())
        {
            if (!BWProjectUtil.containsBWProjects(MigrationLayoutContext.INSTANCE
                    .getMigrationConfigBw5ProjectLocationTxt().getText()))
            {
                return false;
            }
        }
        else
        {
            if (!BWProjectUtil.isBW5Project(MigrationLayoutContext.INSTANCE
                    .getMigrationConfigBw5ProjectLocationTxt().getText()))
            {
                return false;
            }
            else
            {
                // An existing project, in the workspace or at the destination, is acceptable only
                // in selective mode. Example: in single mode with the project already present this
                // returns false; ticking selective makes the same text valid.
                if (projectExistsInWS())
                {
                    if (!isSelective())
                    {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Checks if is empty bW 5 project field.
     * 
     * @return true, if is empty bW 5 project field
     */
    private boolean isEmptyBW5ProjectField()
    {
        // Only the exact empty string counts, so text made of spaces is not empty, and a missing
        // widget returns false.
        if (MigrationLayoutContext.INSTANCE.getMigrationConfigBw5ProjectLocationTxt() != null
                && "".equals(MigrationLayoutContext.INSTANCE.getMigrationConfigBw5ProjectLocationTxt().getText()))
        {
            return true;
        }

        return false;
    }

    /**
     * Checks if is empty bW 6 project field.
     * 
     * @return true, if is empty bW 6 project field
     */
    private boolean isEmptyBW6ProjectField()
    {
        // Same rule as the BW5 emptiness check, applied to the BW6 destination field.
        if (MigrationLayoutContext.INSTANCE.getMigrationConfigBw6ProjectLocationTxt() != null
                && "".equals(MigrationLayoutContext.INSTANCE.getMigrationConfigBw6ProjectLocationTxt().getText()))
        {
            return true;
        }

        return false;
    }

    /**
     * Checks if is empty java project field.
     * 
     * @return true, if is empty java project field
     */
    private boolean isEmptyJavaProjectField()
    {
        // Same rule for the Java location field; javaFieldTextValidation uses it to let the Java
        // location stay blank.
        if (MigrationLayoutContext.INSTANCE.getMigrationConfigBw6JavaLocationTxt() != null
                && "".equals(MigrationLayoutContext.INSTANCE.getMigrationConfigBw6JavaLocationTxt().getText()))
        {
            return true;
        }

        return false;
    }

    /**
     * Checks if is empty field.
     * 
     * @param textField
     *            {@link Text}
     * @return true, if is empty field
     */
    private boolean isEmptyField(Text textField)
    {
        // General form of the emptiness checks above, used for the DTL and XPath fields.
        if (textField != null && "".equals(textField.getText()))
        {
            return true;
        }

        return false;
    }

    /**
     * Checks if is valid bW 6 project field.
     * 
     * @return true, if is valid bW 6 project field
     */
    private boolean isValidBW6ProjectField()
    {
        // Only the validity of the location is checked; no project content is required at the
        // destination.
        if (MigrationLayoutContext.INSTANCE.getMigrationConfigBw6ProjectLocationTxt() == null)
        {
            return false;
        }

        if (!BWProjectUtil.isValidLocation(MigrationLayoutContext.INSTANCE.getMigrationConfigBw6ProjectLocationTxt()
                .getText()))
        {
            return false;
        }
        return true;
    }

    /**
     * Adds the java field handler.
     */
    private void addJavaFieldHandler()
    {
        // The Java location is rechecked on both focus gain and focus loss, like the project
        // fields.
        MigrationLayoutContext.INSTANCE.getMigrationConfigBw6JavaLocationTxt().addFocusListener(new FocusListener()
        {
            public void focusLost(FocusEvent e)
            {
                javaFieldTextValidation();
            }

            public void focusGained(FocusEvent e)
            {
                javaFieldTextValidation();
            }
        });

        MigrationLayoutContext.INSTANCE.getMigrationConfigBw6JavaLocationTxt().addModifyListener(
                new ModifyListener()
                {
                    @Override
                    public void modifyText(ModifyEvent e)
                    {
                        // Stored under javaprojectloc on every edit, before the check runs.
                        MigrationPreferenceContext.INSTANCE.addToPref("javaprojectloc",
                                MigrationLayoutContext.INSTANCE.getMigrationConfigBw6JavaLocationTxt().getText());
                        javaFieldTextValidation();
                    }
                });

    }

    /**
     * Adds the dtl field handler.
     */
    private void addDTLFieldHandler()
    {
        MigrationLayoutContext.INSTANCE.getMigrationConfigDTLLocationTxt().addFocusListener(new FocusListener()
        {
            public void focusLost(FocusEvent e)
            {
                dtlFieldTextValidation();
            }

            public void focusGained(FocusEvent e)
            {
                dtlFieldTextValidation();
            }
        });

        MigrationLayoutContext.INSTANCE.getMigrationConfigDTLLocationTxt().addModifyListener(new ModifyListener()
        {
            @Override
            public void modifyText(ModifyEvent e)
            {
                // Stored under bw5dtlloc on every edit, before the check runs.
                MigrationPreferenceContext.INSTANCE.addToPref("bw5dtlloc",
                        MigrationLayoutContext.INSTANCE.getMigrationConfigDTLLocationTxt().getText());
                dtlFieldTextValidation();
            }
        });
    }

    /**
     * Adds the custom x path jars field handler.
     */
    private void addCustomXPathJarsFieldHandler()
    {
        MigrationLayoutContext.INSTANCE.getMigrationConfigXPATHLocationTxt().addFocusListener(new FocusListener()
        {
            public void focusLost(FocusEvent e)
            {
                customXPathJarsFieldTextValidation();
            }

            public void focusGained(FocusEvent e)
            {
                customXPathJarsFieldTextValidation();
            }
        });

        MigrationLayoutContext.INSTANCE.getMigrationConfigXPATHLocationTxt().addModifyListener(
                new ModifyListener()
                {
                    @Override
                    public void modifyText(ModifyEvent e)
                    {
                        // Stored under bw5XPATHlloc on every edit, before the check runs.
                        MigrationPreferenceContext.INSTANCE.addToPref("bw5XPATHlloc",
                                MigrationLayoutContext.INSTANCE.getMigrationConfigXPATHLocationTxt().getText());
                        customXPathJarsFieldTextValidation();
                    }
                });
    }

    /**
     * Java field text validation.
     */
    private void javaFieldTextValidation()
    {
        // An empty Java location is allowed: the error branch needs the text to be both invalid
        // and non-empty.
        boolean valid = isValidJavaLocationField();

        if (!valid && !isEmptyJavaProjectField())
        {
            javaFieldErrorDecorator.show();
            javaFieldWarningDecorator.hide();
            javaFieldErrorDecorator
                    .setDescriptionText("Selected directory is not a valid directory. Please select a valid location");

            page.setErrorMessage("Selected directory is not a valid directory. Please select a valid location");

        }
        else
        {
            // Clearing both the page error and the page message here also removes messages set by
            // earlier checks, such as the BW5 existing-project warning.
            page.setErrorMessage(null);
            page.setMessage(null);

            javaFieldErrorDecorator.hide();
            javaFieldWarningDecorator.hide();

            page.setErrorMessage(null);

            // A valid, non-empty location with no JAR files only warns; the Next button does not
            // depend on this field.
            if (!isEmptyJavaProjectField())
            {
                if (!FileUtils.containsJARFiles(MigrationLayoutContext.INSTANCE.getMigrationConfigBw6JavaLocationTxt()
                        .getText()))
                {
                    javaFieldWarningDecorator.show();
                    javaFieldWarningDecorator.setDescriptionText("The location doesn" + (char) 39
                            + "t contain any JAR files. Please select a valid location");
                    page.setMessage("The location doesn" + (char) 39
                            + "t contain any JAR files. Please select a valid location", IMessageProvider.WARNING);
                }
            }
        }

    }

    /**
     * Dtl field text validation.
     */
    private void dtlFieldTextValidation()
    {
        // Validity comes from isValidLocationField on the DTL text, and as with the Java field an
        // empty value is accepted.
        boolean valid = isValidLocationField(MigrationLayoutContext.INSTANCE.getMigrationConfigDTLLocationTxt()
                .getText());

        if (!valid && !isEmptyField(MigrationLayoutContext.INSTANCE.getMigrationConfigDTLLocationTxt()))
        {
            dtlFieldErrorDecorator.show();
            dtlFieldWarningDecorator.hide();
            dtlFieldErrorDecorator
                    .setDescriptionText("Selected directory is not a valid directory. Please select a valid location");
            page.setErrorMessage("Selected directory is not a valid directory. Please select a valid location");
        }
        else
        {
            page.setErrorMessage(null);
            page.setMessage(null);

            dtlFieldErrorDecorator.hide();
            dtlFieldWarningDecorator.hide();
            page.setErrorMessage(null);

            // The warning depends on FileUtils finding files for the projlib argument in this
            // location; it never blocks the page.
            if (!isEmptyField(MigrationLayoutContext.INSTANCE.getMigrationConfigDTLLocationTxt()))
            {
                if (!FileUtils.containsFiles(MigrationLayoutContext.INSTANCE.getMigrationConfigDTLLocationTxt()
                        .getText(), "projlib"))
                {
                    dtlFieldWarningDecorator.show();
                    dtlFieldWarningDecorator.setDescriptionText("The location doesn" + (char) 39
                            + "t contain any DTLs. Please select a valid location");
                    page.setMessage("The location doesn" + (char) 39
                            + "t contain any DTLs. Please select a valid location", IMessageProvider.WARNING);
                }
            }
        }

    }

    /**
     * Custom x path jars field text validation.
     */
    private void customXPathJarsFieldTextValidation()
    {
        // Same flow as the DTL check, applied to the custom XPath jars location.
        boolean valid = isValidLocationField(MigrationLayoutContext.INSTANCE.getMigrationConfigXPATHLocationTxt()
                .getText());

        if (!valid
                && !isEmptyField(MigrationLayoutContext.INSTANCE.getMigrationConfigXPATHLocationTxt()))
        {
            customXPathJarsFieldErrorDecorator.show();
            customXPathJarsFieldWarningDecorator.hide();
            customXPathJarsFieldErrorDecorator
                    .setDescriptionText("Selected directory is not a valid directory. Please select a valid location");
            page.setErrorMessage("Selected directory is not a valid directory. Please select a valid location");
        }
        else
        {
            page.setErrorMessage(null);
            page.setMessage(null);
            customXPathJarsFieldErrorDecorator.hide();
            customXPathJarsFieldWarningDecorator.hide();
            page.setErrorMessage(null);

            if (!isEmptyField(MigrationLayoutContext.INSTANCE.getMigrationConfigXPATHLocationTxt()))
            {
                // Here FileUtils is asked about files for the jar argument; a miss only raises a
                // warning.
                if (!FileUtils.containsFiles(MigrationLayoutContext.INSTANCE.getMigrationConfigXPATHLocationTxt()
                        .getText(), "jar"))
                {
                    customXPathJarsFieldWarningDecorator.show();
                    customXPathJarsFieldWarningDecorator.setDescriptionText("The location doesn" + (char) 39
                            + "t contain any jar file. Please select a valid location");
                    page.setMessage("The location doesn" + (char) 39
                            + "t contain any jar file. Please select a valid location", IMessageProvider.WARNING);

                }
            }
        }
    }

    /**
     * Checks if is valid java location field.
     * 
     * @return true, if is valid java location field
     */
    private boolean isValidJavaLocationField()
    {
        // Same shape as the BW6 check, but it reads the Java location field.
        if (MigrationLayoutContext.INSTANCE.getMigrationConfigBw6JavaLocationTxt() == null)
        {
            return false;
        }

        if (!BWProjectUtil.isValidLocation(MigrationLayoutContext.INSTANCE.getMigrationConfigBw6JavaLocationTxt()
                .getText()))
        {
            return false;
        }
        return true;
    }

    /**
     * Checks if is valid location field.
     * 
     * @param text
     *            {@link String}
     * @return true, if is valid location field
     */
    private boolean isValidLocationField(String text)
    {
        // The null guard looks at the DTL widget whichever text is passed; otherwise the result is
        // BWProjectUtil.isValidLocation on text, used for both the DTL and XPath fields.
        if (MigrationLayoutContext.INSTANCE.getMigrationConfigDTLLocationTxt() == null)
        {
            return false;
        }

        if (!BWProjectUtil.isValidLocation(text))
        {
            return false;
        }
        return true;
    }

    /**
     * Checks if is selective.
     *
     * @return true, if is selective
     */
    private boolean isSelective()
    {
        // Read straight from the checkbox each time; the multi handler unticks it, so it reads
        // false in multi mode.
        return MigrationLayoutContext.INSTANCE.getMigrationConfigMigrateSelective().getSelection();
    }

    /**
     * Checks if is multi.
     *
     * @return true, if is multi
     */
    private boolean isMulti()
    {
        // Read straight from the multi radio button each time, so the result always follows the
        // widget.
        return MigrationLayoutContext.INSTANCE.getMigrationConfigMultiProjectButton().getSelection();
    }

    /**
     * Checks if is single.
     * 
     * @return true, if is single
     */
    private boolean isSingle()
    {
        // Read straight from the single radio button each time; single and multi are radio
        // buttons, so at most one of them is selected.
        return MigrationLayoutContext.INSTANCE.getMigrationConfigSingleProjectButton().getSelection();
    }

    /**
     * Checks if is single x path function group project.
     *
     * @return true, if is single x path function group project
     */
    public boolean isSingleXPathFunctionGroupProject()
    {
        // Reports whether the XPath function selective checkbox is ticked, read from the widget on
        // every call.
        return MigrationLayoutContext.INSTANCE.getMigrationConfigXPATHFunctionSelective().getSelection();
    }

}
