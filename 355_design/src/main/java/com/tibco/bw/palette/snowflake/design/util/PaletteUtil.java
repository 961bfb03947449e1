package com.tibco.bw.palette.snowflake.design.util;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.utils.DynamicComposite;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepaletteFactory;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Utility methods to manipulate the references and models in the palette.
 */
public class PaletteUtil {

	/**
	 * Updates the catalog name in the palette model.
	 * 
	 * @param snowflakeJdbcPalette
	 *            The instance of palette model.
	 * @param editingDomain
	 *            The EMF editing domain.
	 * @param updatedValue
	 *            The updated value of the catalog name.
	 */
	public static void updateSrCatalog(final SnowflakePalette snowflakeJdbcPalette, TransactionalEditingDomain editingDomain, final String updatedValue) {
		// Each change runs as a RecordingCommand on the domain's command stack. This lets the
		// model be modified inside a write transaction and makes the change undoable.
		RecordingCommand command = new RecordingCommand(editingDomain) {

			protected void doExecute() {
				snowflakeJdbcPalette.setSrCatalog(updatedValue);
			}
		};
		editingDomain.getCommandStack().execute(command);

	}

	/**
	 * Sets the SQL statement in the palette model.
	 * 
	 * @param snowflakeJdbcPalette
	 *            The instance of palette model.
	 * @param editingDomain
	 *            The EMF editing domain.
	 * @param updatedValue
	 *            The updated value of the SQL query.
	 */
	public static void updateSQLStatement(final SnowflakePalette snowflakeJdbcPalette, TransactionalEditingDomain editingDomain, final String updatedValue) {
		RecordingCommand command = new RecordingCommand(editingDomain) {

			protected void doExecute() {
				snowflakeJdbcPalette.setSqlStatement(updatedValue);
			}
		};
		editingDomain.getCommandStack().execute(command);

	}

	/**
	 * Updates the schema name in the palette model.
	 * 
	 * @param snowflakeJdbcPalette
	 *            The instance of palette model.
	 * @param editingDomain
	 *            The EMF editing domain.
	 * @param updatedValue
	 *            The updated value of schema name.
	 */
	public static void updateSchema(final SnowflakePalette snowflakeJdbcPalette, TransactionalEditingDomain editingDomain, final String updatedValue) {
		RecordingCommand command = new RecordingCommand(editingDomain) {

			protected void doExecute() {
				snowflakeJdbcPalette.setSchema(updatedValue);
			}
		};
		editingDomain.getCommandStack().execute(command);

	}

	/**
	 * Updates the database name in the palette model.
	 * 
	 * @param snowflakeJdbcPalette
	 *            The instance of palette model.
	 * @param editingDomain
	 *            The EMF editing domain.
	 * @param updatedValue
	 *            The updated value of database name.
	 */
	public static void updateDatabase(final SnowflakePalette snowflakeJdbcPalette, TransactionalEditingDomain editingDomain, final String updatedValue) {
		RecordingCommand command = new RecordingCommand(editingDomain) {

			protected void doExecute() {
				snowflakeJdbcPalette.setDatabase(updatedValue);
			}
		};
		editingDomain.getCommandStack().execute(command);

	}

	/**
	 * Clears the column list in the palette model.
	 * 
	 * @param snowflakeJdbcPalette
	 *            The instance of palette model.
	 * @param editingDomain
	 *            The EMF editing domain.
	 */
	public static void clearColumnList(final SnowflakePalette snowflakeJdbcPalette, TransactionalEditingDomain editingDomain) {
		RecordingCommand command = new RecordingCommand(editingDomain) {

			protected void doExecute() {
				// Runs inside the command, so clearing can be undone like the other edits.
				snowflakeJdbcPalette.getColumnList().clear();
			}
		};
		editingDomain.getCommandStack().execute(command);
	}

	/**
	 * Updates the columns list in the palette model.
	 * 
	 * @param snowflakeJdbcPalette
	 *            The instance of palette model.
	 * @param connectionModel
	 *            The instance of shared resource object.
	 * @param selectedEntryName
	 *            The selected entity name.
	 * @param editingDomain
	 *            The EMF editing domain.
	 */
	public static void setColumnList(final SnowflakePalette snowflakeJdbcPalette, final SnowflakeJdbc connectionModel,
			final String selectedEntryName, TransactionalEditingDomain editingDomain) {
		RecordingCommand command = new RecordingCommand(editingDomain) {

			protected void doExecute() {
				for (Entity e : connectionModel.getEntityList()) {
					// Entities are matched by their composite name "database.schema.entity". Only
					// the first match is copied, and the return ends the search.
					if (selectedEntryName.equals(getEntryName(e))) {
						for (Column col : e.getColumnList()) {
							EntityColumn entityColumn = SnowflakepaletteFactory.eINSTANCE.createEntityColumn();
							entityColumn.setName(col.getName());
							entityColumn.setDatatype(col.getDatatype());
							entityColumn.setDatatypeIntValue(col.getDatatypeIntValue());
							entityColumn.setPrimarykey(col.isPrimarykey());
							entityColumn.setNotNull(col.isNotNull());
							entityColumn.setDimension(col.getDimension());
							// New columns start selected, not a parameter, and with values
							// enabled.
							entityColumn.setSelected(true);
							entityColumn.setParameter(false);
							entityColumn.setValues(true);
							// Columns are appended. Nothing is cleared here, so entries already in
							// the list stay.
							snowflakeJdbcPalette.getColumnList().add(entityColumn);
						}
						return;
					}
				}
			}
		};
		editingDomain.getCommandStack().execute(command);
	}

	/**
	 * Updates the column list in palette model.
	 * 
	 * @param eObject
	 *            The object of the SnowflakePalette model.
	 * @param editingDomain
	 *            The EMF editing domain.
	 */
	public static void updateColumnList(EObject eObject, TransactionalEditingDomain editingDomain) {
		// If the current palette with the name of configuration exists in the
		// model retrieve the
		// reference to its model else return.
		if (eObject instanceof SnowflakePalette) {
			final SnowflakePalette snowflakeJdbcPalette = (SnowflakePalette) eObject;
			String sr = snowflakeJdbcPalette.getConnectionReference();
			final SnowflakeJdbc connectionModel = (SnowflakeJdbc) ModelHelper.INSTANCE.getSharedResourceConfiguration(snowflakeJdbcPalette, sr);
			final String selectedEntryName = snowflakeJdbcPalette.getEntity();
			// Parse every column in the model and update the column list.
			RecordingCommand command = new RecordingCommand(editingDomain) {

				protected void doExecute() {
					// A null or empty entity leaves the column list untouched.
					if (selectedEntryName != null && !selectedEntryName.isEmpty()) {
						List<String> actColNameList = new ArrayList<String>();
						List<String> srColNameList = new ArrayList<String>();
						EList<Column> srColumnList = null;

						// Names are captured before any column is added, so the additions below
						// are compared only against the original list.
						for (int i = 0; i < snowflakeJdbcPalette.getColumnList().size(); i++) {
							actColNameList.add(snowflakeJdbcPalette.getColumnList().get(i).getName());
						}

						for (Entity e : connectionModel.getEntityList()) {
							if (selectedEntryName.equals(getEntryName(e))) {
								srColumnList = e.getColumnList();
								break;
							}
						}

						// If the entity is not found or has no columns, the palette list is left
						// as it is rather than cleared.
						if (srColumnList != null && srColumnList.size() > 0) {
							for (Column col : srColumnList) {
								srColNameList.add(col.getName());
								// Matching is by name only. Existing entries keep their selected,
								// parameter and values flags and their stored datatype. Only
								// columns not yet in the palette are created, and they are
								// appended at the end.
								if (!actColNameList.contains(col.getName())) {
									EntityColumn entityColumn = SnowflakepaletteFactory.eINSTANCE.createEntityColumn();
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

							// Palette columns whose name no longer appears in the entity are
							// removed, so afterwards the list holds exactly the entity's column
							// names.
							for (int i = 0; i < snowflakeJdbcPalette.getColumnList().size(); i++) {
								if (!srColNameList.contains(snowflakeJdbcPalette.getColumnList().get(i).getName())) {
									snowflakeJdbcPalette.getColumnList().remove(i);
									// Stay on this index, the next column has moved into it.
									i--;
								}
							}
						} else {
							return;
						}
					} else {
						return;
					}
				}
			};
			editingDomain.getCommandStack().execute(command);
		}
	}

	/**
	 * Returns the entity name.
	 * 
	 * @param e
	 *            The entity from the shared resource model.
	 * @return The composite entity name.
	 */
	public static String getEntryName(Entity e) {
		// For example, "DB", "PUBLIC" and "ORDERS" give "DB.PUBLIC.ORDERS". A null part appears as
		// "null".
		return (e.getDatabaseName() + "." + e.getSchemaName() + "." + e.getEntityName());
	}

	/**
	 * Return the entity name.
	 * 
	 * @param entryName
	 *            The composite entity name.
	 * @return The table name.
	 */
	public static String getEntityName(String entryName) {

		String entityName = null;
		if (entryName != null && !entryName.isEmpty()) {
			// Expects at least three dot-separated parts. For example, "DB.PUBLIC.ORDERS" gives
			// "ORDERS". Fewer parts throw ArrayIndexOutOfBoundsException, and a null or empty
			// input is returned as given.
			entityName = entryName.split("\\.")[2];
		} else {
			entityName = entryName;
		}
		return entityName;
	}

	// Simulates click event on clear button.
	public static void clickClearButton(AttributeBindingField attrBindingField) {
		// Relies on a fixed widget layout where the fifth child is the composite holding the
		// buttons. With two or more buttons the clear button is the second, and with one it is the
		// only child. With none, nothing is fired.
		DynamicComposite dyComp = (DynamicComposite) attrBindingField.getChildren()[4];
		if (dyComp.getChildren().length > 1) {
			Button btn = (Button) dyComp.getChildren()[1];
			btn.notifyListeners(SWT.Selection, new Event());

		} else if (dyComp.getChildren().length == 1) {
			Button btn = (Button) dyComp.getChildren()[0];
			btn.notifyListeners(SWT.Selection, new Event());
		}
	}

	/**
	 * This method loads the unique table names from the element declarations
	 * and checks if they are of particle type. If they are of complex types,
	 * then the element is fetched and for each particle within the complex
	 * type, the particle's term is checked for element declaration and their
	 * types.
	 * 
	 * @param targetElement
	 *            The element declaration to walk.
	 * @param xsdParticleList
	 *            The list that receives the leaf particles.
	 * @param tableName
	 *            The current table name.
	 * @return The table name of the last nested complex element, or the given one.
	 */
	public static String getParticles(XSDElementDeclaration targetElement, List<XSDParticle> xsdParticleList, String tableName) {
		if (targetElement != null) {
			XSDTypeDefinition type = targetElement.getType();
			if (type instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) type;
				XSDModelGroup modelGroup = null;
				// The content particle is null for types without element content. Those yield no
				// particles.
				if (complexType != null && complexType.getComplexType() != null) {
					XSDTerm term = complexType.getComplexType().getTerm();

					if (term instanceof XSDModelGroup) {
						modelGroup = (XSDModelGroup) term;
					}

					if (modelGroup != null) {
						List<XSDParticle> particles = modelGroup.getContents();
						Iterator<XSDParticle> itr = particles.iterator();
						while (itr.hasNext()) {
							XSDParticle particle = itr.next();
							// Particles that are not element declarations, such as nested groups
							// or wildcards, are skipped and not descended into.
							if (!(particle.getTerm() instanceof XSDElementDeclaration))
								continue;
							XSDElementDeclaration childElement = (XSDElementDeclaration) particle.getTerm();
							XSDTypeDefinition childType = childElement.getType();
							// Complex children are walked recursively unless their declared type
							// attribute is "anyType". Those are kept as leaf particles. The
							// returned table name becomes the name of the last complex child
							// walked.
							if (childType instanceof XSDComplexTypeDefinition && !childElement.getElement().getAttribute("type").equals("anyType"))
								tableName = getParticles(childElement, xsdParticleList, childElement.getName());
							else
								xsdParticleList.add(particle);
						}

					}
				}
			}
		}
		return tableName;
	}

	public static void updateCellEditors(TableViewer tableViewer, boolean allowPrimaryKeyEdit) {
		// The table has six columns. Null entries leave a column without an editor. Only column 5
		// and, when allowed, column 2 are editable as checkboxes.
		CellEditor editors[] = new CellEditor[6];

		if (allowPrimaryKeyEdit) {
			editors[2] = new CheckboxCellEditor(tableViewer.getTable(), SWT.NONE);
		}
		editors[5] = new CheckboxCellEditor(tableViewer.getTable(), SWT.NONE);
		tableViewer.setCellEditors(editors);
	}

	public static void toggleBoldFont(Label label, boolean setBold) {
		if (label != null) {

			if (setBold) {
				Font font = label.getFont();
				FontData[] fontDataArray = font.getFontData();
				for (FontData fontData : fontDataArray) {
					// setStyle replaces the whole style, so other style bits such as italic are
					// dropped.
					fontData.setStyle(SWT.BOLD);
				}
				// A new Font is created on every call, even when the style is unchanged.
				setLabelFont(label, fontDataArray);
			} else {
				Font font = label.getFont();
				FontData[] fontDataArray = font.getFontData();
				for (FontData fontData : fontDataArray) {
					fontData.setStyle(SWT.NORMAL);
				}
				setLabelFont(label, fontDataArray);
			}
		}
	}

	private static void setLabelFont(Label label, FontData[] fontDataArray) {
		final String key = "PaletteUtil.labelFont";
		Font newFont = new Font(Display.getDefault(), fontDataArray);
		Object oldFont = label.getData(key);
		label.setFont(newFont);
		label.setData(key, newFont);
		if (oldFont instanceof Font) {
			((Font) oldFont).dispose();
		} else {
			label.addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					Object font = e.widget.getData(key);
					if (font instanceof Font) {
						((Font) font).dispose();
					}
				}
			});
		}
	}
}
