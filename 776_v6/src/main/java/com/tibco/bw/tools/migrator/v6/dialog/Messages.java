/*
 * Holds the migrator UI's translatable strings as public static fields that Eclipse NLS fills from
 * a properties bundle when the class is first loaded.
 */
package com.tibco.bw.tools.migrator.v6.dialog;

import org.eclipse.osgi.util.NLS;

/**
 * Provides translatable strings for the BW5 - BW6 Migration plugin.
 */
public class Messages extends NLS {

	/**
	 * NLS resolves this base name to messages.properties in the same package, along with its
	 * locale variants.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.tools.migrator.v6.dialog.messages"; //$NON-NLS-1$

	/**
	 * NLS assigns each value by matching the field name to a bundle key, so renaming a field needs
	 * the key renamed too; a field with no key gets a missing-message text instead of null.
	 */
	public static String BW5ProjectModel_all_projects_label;
	public static String MigrateProjectsDialog_browse_label;
	public static String MigrateProjectsDialog_bw5_folder_label;
	public static String MigrateProjectsDialog_bw5_projects_label;
	public static String MigrateProjectsDialog_bw6_folder_label;
	public static String MigrateProjectsDialog_cancel_button_label;
	public static String MigrateProjectsDialog_close_button_label;
	public static String MigrateProjectsDialog_dialog_title;
	public static String MigrateProjectsDialog_migrate_button_label;
	public static String MigrateProjectsDialog_migration_finished_message;
	public static String MigrateProjectsDialog_migration_output_label;
	public static String MigrateProjectsDialog_migration_started_message;
	public static String MigrationHelper_exists_label;
	public static String MigrateProjectsDialog_title;
	public static String MigrateProjectsDialog_title_msg;
	public static String MigrateProjectsDialog_select_libraries_used_by_java_activites_label;
	public static String MigrateProjectsDialog_close_confirmation_dialog_title;
	public static String MigrateProjectsDialog_close_confirmation_dialog_message;
	public static String MigrateProjectsDialog_migrate_existing_warning_dialog_title;
	public static String MigrateProjectsDialog_migrate_existing_warning_dialog_content;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private because the class is used through its static fields, never as an instance.
	 */
	private Messages() {
	}
}
