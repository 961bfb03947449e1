package com.tibco.bw.palette.saphanadb.jdbc.design.util;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.EntityColumn;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalette;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPaletteFactory;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Column;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Entity;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Edits of the SAP HANA Database activities' models (the connection's catalog, the columns of the
 * chosen entity), each run as a command of the editing domain. The entities of a connection that
 * have been looked up are kept in the metadata cache until it is cleared (when the connection, its
 * catalog or the way of inserting changes).
 */
public class PaletteUtil {

	private static final Map<String, Entity> METADATA_CACHE = new HashMap<String, Entity>();

	public static void clearCache() {
		synchronized (METADATA_CACHE) {
			METADATA_CACHE.clear();
		}
	}

	public static void updateSrCatalog(final SapHanaDbJdbcPalette palette, TransactionalEditingDomain editingDomain,
			final String updatedValue) {
		editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				palette.setSrCatalog(updatedValue);
			}
		});
	}

	public static void clearColumnList(final SapHanaDbJdbcPalette palette, TransactionalEditingDomain editingDomain) {
		editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				palette.getColumnList().clear();
			}
		});
	}

	/** Adds the columns of the connection's entity of that name, each selected and among the values. */
	public static void setColumnList(final SapHanaDbJdbcPalette palette, final SapHanaDbJdbc connectionModel,
			final String entityName, TransactionalEditingDomain editingDomain) {
		editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				Entity entity = getEntity(connectionModel, entityName);
				if (entity != null) {
					for (Column column : entity.getColumnList()) {
						palette.getColumnList().add(createColumn(column));
					}
				}
			}
		});
	}

	/**
	 * Brings the activity's columns in line with its entity in the connection: columns that the
	 * entity gained are added, those it lost are removed, the others keep their settings. Nothing
	 * changes when the activity names no entity or the connection does not hold it.
	 */
	public static void updateColumnList(EObject eObject, TransactionalEditingDomain editingDomain) {
		if (!(eObject instanceof SapHanaDbJdbcPalette)) {
			return;
		}
		final SapHanaDbJdbcPalette palette = (SapHanaDbJdbcPalette) eObject;
		final SapHanaDbJdbc connectionModel = (SapHanaDbJdbc) ModelHelper.INSTANCE.getSharedResourceConfiguration(palette,
				palette.getConnectionReference());
		final Entity entity = getEntity(connectionModel, palette.getEntity());
		if (entity == null || entity.getColumnList().isEmpty()) {
			return;
		}
		editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				List<String> activityColumns = new ArrayList<String>();
				for (EntityColumn column : palette.getColumnList()) {
					activityColumns.add(column.getName());
				}
				List<String> entityColumns = new ArrayList<String>();
				for (Column column : entity.getColumnList()) {
					entityColumns.add(column.getName());
					if (!activityColumns.contains(column.getName())) {
						palette.getColumnList().add(createColumn(column));
					}
				}
				palette.getColumnList().removeIf(column -> !entityColumns.contains(column.getName()));
			}
		});
	}

	/** The connection's entity of that name, through the metadata cache; null when it holds none. */
	private static Entity getEntity(SapHanaDbJdbc connectionModel, String entityName) {
		if (connectionModel == null || entityName == null || entityName.isEmpty()) {
			return null;
		}
		synchronized (METADATA_CACHE) {
			Entity entity = METADATA_CACHE.get(entityName);
			if (entity == null || !connectionModel.getEntityList().contains(entity)) {
				entity = null;
				for (Entity e : connectionModel.getEntityList()) {
					if (entityName.equals(e.getEntityName())) {
						entity = e;
						METADATA_CACHE.put(entityName, e);
						break;
					}
				}
			}
			return entity;
		}
	}

	private static EntityColumn createColumn(Column column) {
		EntityColumn entityColumn = SapHanaDbJdbcPaletteFactory.eINSTANCE.createEntityColumn();
		entityColumn.setName(column.getName());
		entityColumn.setDatatype(column.getDatatype());
		entityColumn.setDatatypeIntValue(column.getDatatypeIntValue());
		entityColumn.setPrimarykey(column.isPrimarykey());
		entityColumn.setNotNull(column.isNotNull());
		entityColumn.setDimension(column.getDimension());
		entityColumn.setSelected(true);
		entityColumn.setParameter(false);
		entityColumn.setValues(true);
		return entityColumn;
	}
}
