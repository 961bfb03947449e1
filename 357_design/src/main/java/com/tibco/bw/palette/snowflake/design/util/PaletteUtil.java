/*
 * Changes a Snowflake activity model within an EMF TransactionalEditingDomain. Each change is
 * wrapped in a RecordingCommand and run on the domain's command stack, which gives it the write
 * transaction the domain requires and lets it be undone. The activity's column list follows the
 * tables in the referenced shared resource: setColumnList fills it, updateColumnList merges it
 * with the current table definition, and clearColumnList empties it. Tables are matched by the
 * "database.schema.table" key from getEntryName, and getEntityName takes the table part back out
 * of such a key.
 */
package com.tibco.bw.palette.snowflake.design.util;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepaletteFactory;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class PaletteUtil {

	/**
	 * Sets the catalog inside a recorded command; updateSchema and updateDatabase follow the same
	 * pattern for their fields.
	 */
	public static void updateSrCatalog(final SnowflakePalette snowflakeJdbcPalette,
			TransactionalEditingDomain editingDomain, final String updatedValue) {
		RecordingCommand command = new RecordingCommand(editingDomain) {
			protected void doExecute() {
				snowflakeJdbcPalette.setSrCatalog(updatedValue);
			}
		};
		editingDomain.getCommandStack().execute(command);
	}

	public static void updateSchema(final SnowflakePalette snowflakeJdbcPalette,
			TransactionalEditingDomain editingDomain, final String updatedValue) {
		RecordingCommand command = new RecordingCommand(editingDomain) {
			protected void doExecute() {
				snowflakeJdbcPalette.setSchema(updatedValue);
			}
		};
		editingDomain.getCommandStack().execute(command);
	}

	public static void updateDatabase(final SnowflakePalette snowflakeJdbcPalette,
			TransactionalEditingDomain editingDomain, final String updatedValue) {
		RecordingCommand command = new RecordingCommand(editingDomain) {
			protected void doExecute() {
				snowflakeJdbcPalette.setDatabase(updatedValue);
			}
		};
		editingDomain.getCommandStack().execute(command);
	}

	public static void clearColumnList(final SnowflakePalette snowflakeJdbcPalette,
			TransactionalEditingDomain editingDomain) {

		RecordingCommand command = new RecordingCommand(editingDomain) {
			protected void doExecute() {
				snowflakeJdbcPalette.getColumnList().clear();
			}
		};
		editingDomain.getCommandStack().execute(command);
	}

	/**
	 * Appends to whatever the list already holds and removes nothing, so existing entries stay
	 * alongside the new ones.
	 */
	public static void setColumnList(final SnowflakePalette snowflakeJdbcPalette,
			final SnowflakeJdbc connectionModel, final String selectedEntryName,
			TransactionalEditingDomain editingDomain) {
		RecordingCommand command = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {

				// Only the first table whose key equals the selected entry is copied; the break
				// stops the search there, and no match adds nothing.
				for (Entity e : connectionModel.getEntityList()) {
					if (selectedEntryName.equals(getEntryName(e))) {
						for (Column col : e.getColumnList()) {
							EntityColumn entityColumn = SnowflakepaletteFactory.eINSTANCE.createEntityColumn();
							entityColumn.setName(col.getName());
							entityColumn.setDatatype(col.getDatatype());
							entityColumn.setDatatypeIntValue(col.getDatatypeIntValue());
							entityColumn.setPrimarykey(col.isPrimarykey());
							entityColumn.setNotNull(col.isNotNull());
							entityColumn.setDimension(col.getDimension());
							// New columns start selected, in the values group and not as
							// parameters, so an update's input lists them all under "values" until
							// the flags are changed.
							entityColumn.setSelected(true);
							entityColumn.setParameter(false);
							entityColumn.setValues(true);
							snowflakeJdbcPalette.getColumnList().add(entityColumn);
						}
						break;
					}

				}

			}
		};
		editingDomain.getCommandStack().execute(command);
	}

	/**
	 * Merges the activity's columns with the current table definition: names only in the table are
	 * added, names no longer in the table are removed, and columns in both keep their flags. For
	 * example, activity columns A and B against table columns B and C give B and C.
	 */
	public static void updateColumnList(EObject eObject, TransactionalEditingDomain editingDomain) {
		if (eObject instanceof SnowflakePalette) {
			final SnowflakePalette snowflakeJdbcPalette = (SnowflakePalette) eObject;
			// The shared resource is looked up from the connection reference before the command is
			// built, so the command works on that model.
			String sr = snowflakeJdbcPalette.getConnectionReference();
			final SnowflakeJdbc connectionModel = (SnowflakeJdbc) ModelHelper.INSTANCE
					.getSharedResourceConfiguration(snowflakeJdbcPalette, sr);
			final String selectedEntryName = snowflakeJdbcPalette.getEntity();

			RecordingCommand command = new RecordingCommand(editingDomain) {
				protected void doExecute() {
					if (selectedEntryName != null && !selectedEntryName.isEmpty()) {
						List<String> actColNameList = new ArrayList<String>();
						List<String> srColNameList = new ArrayList<String>();

						EList<Column> srColumnList = null;

						// The existing names are captured before merging, so a column is added
						// only if its name is new.
						for (int i = 0; i < snowflakeJdbcPalette.getColumnList().size(); i++) {
							actColNameList.add(snowflakeJdbcPalette.getColumnList().get(i).getName());
						}

						for (Entity e : connectionModel.getEntityList()) {
							if (selectedEntryName.equals(getEntryName(e))) {
								srColumnList = e.getColumnList();
								break;
							}
						}

						// If the table is not found or has no columns, the method returns before
						// the removal pass, so the current list is left as it is.
						if (srColumnList != null && srColumnList.size() > 0) {
							for (Column col : srColumnList) {

								srColNameList.add(col.getName());
								// Matching is by name only, so an existing column keeps its old
								// datatype and other attributes even if the table definition
								// changed.
								if (!actColNameList.contains(col.getName())) {
									EntityColumn entityColumn = SnowflakepaletteFactory.eINSTANCE
											.createEntityColumn();
									entityColumn.setName(col.getName());
									entityColumn.setDatatype(col.getDatatype());
									entityColumn.setDatatypeIntValue(col.getDatatypeIntValue());
									entityColumn.setPrimarykey(col.isPrimarykey());
									entityColumn.setNotNull(col.isNotNull());
									entityColumn.setDimension(col.getDimension());
									entityColumn.setSelected(true);
									entityColumn.setParameter(false);
									entityColumn.setValues(true);
									snowflakeJdbcPalette.getColumnList().add(entityColumn);
								}
							}
						} else {
							return;
						}

						// Every name that was not seen in the table is dropped, including columns
						// added by hand.
						for (int i = 0; i < snowflakeJdbcPalette.getColumnList().size(); i++) {
							if (!srColNameList.contains(snowflakeJdbcPalette.getColumnList().get(i).getName())) {
								snowflakeJdbcPalette.getColumnList().remove(i);
								// stay on the same index, the next element has shifted into it
								i--;
							}
						}

					}
				}
			};
			editingDomain.getCommandStack().execute(command);

		}

	}

	/**
	 * Builds the key used to match tables, e.g. database "DB", schema "PUBLIC" and table "ORDERS"
	 * give "DB.PUBLIC.ORDERS".
	 */
	public static String getEntryName(Entity e) {
		return new StringBuilder(String.valueOf(e.getDatabaseName())).append(".").append(e.getSchemaName()).append(".")
				.append(e.getEntityName()).toString();
	}

	/**
	 * Returns the third dot-separated part of the key, e.g. "DB.PUBLIC.ORDERS" gives "ORDERS"; a
	 * null or empty key is returned unchanged.
	 */
	public static String getEntityName(String entryName) {

		String entityName;
		if (entryName != null && !entryName.isEmpty()) {
			entityName = entryName.split("\\.")[2];
		} else {
			entityName = entryName;
		}
		return entityName;

	}

}
