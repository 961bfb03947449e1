package com.tibco.bw.palette.amazonredshift.design.util;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftPalette;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonredshiftpaletteFactory;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.EntityColumn;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.Column;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.Entity;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Static helpers for the Redshift palette models. Every model write runs inside a RecordingCommand
 * executed on the editing domain's command stack.
 */
public class PaletteUtil {
	/**
	 * @param entryName from Entity dropdown
	 * @return entityName from the Entity dropdown
	 */
	public static String getEntityName(final String entryName) {
		// Entry names have the form "database.schema.entity" built by getEntryName, so
		// "dev.public.orders" gives "orders". A null or empty input is returned unchanged.
		String entityName = entryName;
		if (entryName != null && !entryName.isEmpty()) {
			entityName = entryName.split("\\.")[2];
		}
		return entityName;
	}

	/**
	 * @param entryName
	 *            - entryName
	 * @return SchemaName from the Entity dropdown
	 */
	public static String getSchemaName(final String entryName) {
		String entityName = entryName;
		if (entryName != null && !entryName.isEmpty()) {

			// Second part of the entry name: "dev.public.orders" gives "public".
			entityName = entryName.split("\\.")[1];
		}
		return entityName;
	}

	/**
	 * @param amazonRedshiftPalette
	 * @param editingDomain
	 *            Clears the column list of the activity model
	 */
	public static void clearColumnList(final AmazonRedshiftPalette amazonRedshiftPalette,
			final TransactionalEditingDomain editingDomain) {
		// The transactional editing domain records the change through this command, so it reaches
		// the model and the command stack.
		final RecordingCommand command = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				amazonRedshiftPalette.getColumnList().clear();
			}
		};
		editingDomain.getCommandStack().execute(command);
	}

	/**
	 * @param e
	 *            - Entity
	 * @return Entry Name
	 */
	public static String getEntryName(final Entity e) {
		// This is the format that getEntityName and getSchemaName split apart again.
		return (e.getDatabaseName() + "." + e.getSchemaName() + "." + e.getEntityName());
	}



	/**
	 * @param amazonRedshiftPalette
	 * @param editingDomain
	 * @param updatedValue
	 * 
	 *            updates the resource catalog with the passed value
	 * 
	 */
	public static void updateSrCatalog(final AmazonRedshiftPalette amazonRedshiftPalette,
			final TransactionalEditingDomain editingDomain, final String updatedValue) {
		final RecordingCommand command = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				amazonRedshiftPalette.setSrCatalog(updatedValue);
			}
		};
		editingDomain.getCommandStack().execute(command);
	}

	/**
	 * @param amazonRedshiftPalette
	 * @param editingDomain
	 * @param updatedValue
	 *            updates the schema with the passed value
	 * 
	 */
	public static void updateSchema(final AmazonRedshiftPalette amazonRedshiftPalette,
			final TransactionalEditingDomain editingDomain, final String updatedValue) {
		final RecordingCommand command = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				amazonRedshiftPalette.setSchema(updatedValue);
			}
		};
		editingDomain.getCommandStack().execute(command);

	}

	/**
	 * @param amazonRedshiftPalette
	 * @param editingDomain
	 * @param updatedValue
	 * 
	 *            updates the database with the passed value
	 * 
	 */
	public static void updateDatabase(final AmazonRedshiftPalette amazonRedshiftPalette,
			final TransactionalEditingDomain editingDomain, final String updatedValue) {
		final RecordingCommand command = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				amazonRedshiftPalette.setDatabase(updatedValue);
			}
		};
		editingDomain.getCommandStack().execute(command);
	}

	/**
	 * @param eObject
	 * @param editingDomain
	 * 
	 *            This method synchronizes the column list of the activity model
	 *            with the columns of the selected entity in the shared resource.
	 *            Any new columns in the shared resource that are not in the current
	 *            model are appended at the end, any columns removed from the shared
	 *            resource are removed from the current model. Check box settings
	 *            [selected,values] for any existing columns are retained.
	 */
	public static void updateColumnList(final EObject eObject, final TransactionalEditingDomain editingDomain) {
		if (eObject instanceof AmazonRedshiftPalette) {
			final AmazonRedshiftPalette amazonRedshiftPalette = (AmazonRedshiftPalette) eObject;
			final String sr = amazonRedshiftPalette.getConnectionReference();
			// The connection and entity name are read before the command is built and captured by
			// it.
			final RedshiftConnection connectionModel = (RedshiftConnection) ModelHelper.INSTANCE.getSharedResourceConfiguration(amazonRedshiftPalette,
					sr);
			final String selectedEntryName = amazonRedshiftPalette.getEntity();
			final RecordingCommand command = new RecordingCommand(editingDomain) {
				@Override
				protected void doExecute() {

					if (selectedEntryName != null && selectedEntryName != "") {
						final List<String> actColNameList = new ArrayList<String>();
						final List<String> srColNameList = new ArrayList<String>();
						EList<Column> srColumnList = null;
						// Current column names, used to tell which shared-resource columns are
						// new.
						for (int i = 0; i < amazonRedshiftPalette.getColumnList().size(); i++) {
							actColNameList.add(amazonRedshiftPalette.getColumnList().get(i).getName());
						}
						final List<Entity> entityList = connectionModel.getEntityList();
						// Only the first entity whose entry name matches is used.
						for (final Entity e : entityList) {
							if (selectedEntryName.equals(PaletteUtil.getEntryName(e))) {
								srColumnList = e.getColumnList();
								break;
							}
						}

						// If the entity is not found or has no columns, the model is left as it is
						// and no column is removed.
						if (srColumnList != null && srColumnList.size() > 0) {
							for (final Column col : srColumnList) {
								srColNameList.add(col.getName());
								if (!actColNameList.contains(col.getName())) {
									final EntityColumn entityColumn = AmazonredshiftpaletteFactory.eINSTANCE.createEntityColumn();
									entityColumn.setName(col.getName());
									entityColumn.setDatatype(col.getDatatype());
									// The stored datatype int value must be an integer string,
									// otherwise Integer.parseInt throws inside the command.
									entityColumn.setDatatypeIntValue(Integer.parseInt(col.getDatatypeIntValue()));
									entityColumn.setNotNull(col.isNotNull());
									entityColumn.setDimension(col.getDimension());
									// New columns start selected, with values on and parameter
									// off. Existing columns keep their settings.
									entityColumn.setSelected(true);
									entityColumn.setParameter(false);
									entityColumn.setValues(true);
									entityColumn.setDefaultValue(col.getDefaultValue());
									amazonRedshiftPalette.getColumnList().add(entityColumn);
								}
							}
							// Removes in place. After a removal, i is stepped back so the element
							// that shifted into slot i is checked next.
							for (int i = 0; i < amazonRedshiftPalette.getColumnList().size(); i++) {
								
								if (!srColNameList
										.contains(amazonRedshiftPalette.getColumnList().get(i).getName())) {
									amazonRedshiftPalette.getColumnList().remove(i);
									i--;
								}
							}
						}

					}
				}
			};
			editingDomain.getCommandStack().execute(command);
		}
	}

	/**
	 * @param amazonRedshiftPalette
	 * @param connectionModel
	 * @param selectedEntryName
	 * @param editingDomain
	 * 
	 *            This method fills the column list of the activity model with the
	 *            columns of the entity in the shared resource that matches the
	 *            selected entry name.
	 */
	public static void setColumnList(final AmazonRedshiftPalette amazonRedshiftPalette,
			final RedshiftConnection connectionModel, final String selectedEntryName, final TransactionalEditingDomain editingDomain) {

		// Appends to the existing column list without clearing it. When nothing matches, nothing
		// is added.
		final RecordingCommand command = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {

				final List<Entity> eList = connectionModel.getEntityList();
				for (final Entity e : eList) {
					if (selectedEntryName.equals(PaletteUtil.getEntryName(e))) {
						final List<Column> colList = e.getColumnList();

						for (final Column col : colList) {

							final EntityColumn entityColumn = AmazonredshiftpaletteFactory.eINSTANCE.createEntityColumn();

							entityColumn.setName(col.getName());
							entityColumn.setDatatype(col.getDatatype());
							entityColumn.setDatatypeIntValue(Integer.parseInt(col.getDatatypeIntValue()));
							entityColumn.setNotNull(col.isNotNull());
							entityColumn.setDimension(col.getDimension());
							entityColumn.setDefaultValue(col.getDefaultValue());
							entityColumn.setSelected(true);
							entityColumn.setParameter(false);
							entityColumn.setValues(true);
							amazonRedshiftPalette.getColumnList().add(entityColumn);
						}
						// Only the first matching entity contributes columns.
						break;
					}
				}
			}
		};
		editingDomain.getCommandStack().execute(command);

	}
	/**
	 * A whitespace-only string counts as non-empty.
	 */
	public static boolean isEmptyOrNullStr(final String input){
		return (input == null || input.length() == 0);
	}
	public static boolean emptyOrNullList(final List listObj){
		return (listObj == null || listObj.size() == 0);
	}

}
