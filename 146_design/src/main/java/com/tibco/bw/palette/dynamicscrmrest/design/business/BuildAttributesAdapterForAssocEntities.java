/*
 * Drives a modal dialog where the user picks relationship schemas and attributes for each
 * associated entity of a query, then turns those choices into an expand query string. Each call to
 * widgetSelected closes any earlier dialog shell and builds a new one at the same bounds. It also
 * reloads the associated entity's attribute metadata and the main entity's relationship metadata,
 * from cache files on disk or from the server. Every choice goes straight into the QueryEntity
 * model through recording commands, in three places: a map from associated entity to a comma list
 * of schema names, a map of attribute copies keyed "<entity>_<schema>_<logicName>", and a use-ref
 * map keyed "<entity>_<schema>". SetAttributesForSchemaNames and ValidateBuildMultipleEntitySchema
 * read these maps back to restore check marks and colour entity rows. The OK handler walks the
 * same maps, using recaliberateSelectString, to build the "$select" and "/$ref" expand text kept
 * in the model and the text field.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.design.batchrequest.ContentProvider;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.design.Logger;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntitiesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AttributeTypeCode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.business.AssociateEntitiesMetadataUtil;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.business.EntitySchemaUtil;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.AssociateEntitiesMetadataImpl;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.CRMEntityAttributesMetadataImpl;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnectionValidator;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.helper.EnvHelper;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class BuildAttributesAdapterForAssocEntities extends SelectionAdapter {

	/**
	 * Starts true and is only ever set to true in this class, so the associated entity's logical
	 * name used for the attribute cache file is taken from the clicked row rather than parsed from
	 * the entity option.
	 */
	private boolean isForExpand = true;
	String SchemaNameGlobal;
	DynamicCRMRestConnection connection;
	/**
	 * Relationship metadata of the main entity keyed by schema name, read from the relationship
	 * cache file or downloaded into it, then filtered by assocEvent when the schema table is
	 * filled.
	 */
	Map<String, AssociateEntitiesMetadata> metadataMap;
	/**
	 * Raw attribute metadata of the associated entity, read from or downloaded into its cache
	 * file; it is only handed on to CustomizeAttributesUtil.
	 */
	Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap;
	/**
	 * Filtered attribute map that becomes the input of the output-attributes viewer;
	 * SetAttributesForSchemaNames looks rows up in it by logic name to re-check saved attributes.
	 */
	Map<String, CRMEntityAttributesMetadata> cRMCustomizableOutput;
	CustomizeAttributesUtil customizeAttributesUtil;

	public Table inputAttributesTable;
	/**
	 * Recreated on every rebuild of the dialog; its visibility and enabled state follow the
	 * selected schema's type, its check state and the use-ref setting.
	 */
	public Table outputAttributesTable;
	public Table thirdAttributesTable;

	private TableColumn tablelcolumnschema;

	private TableColumn tablelcolumnOutputAttributes;
	private CheckboxTableViewer outputAttributesTableViewer;
	private TableViewerColumn outputAttributesTableViewerColumn_1;

	private TableViewerColumn schemaTableViewerColumn_1;
	protected Composite queryTabComposite;
	boolean EventCheckVariable = false;

	boolean useRefVal;

	protected Shell parent;
	private AbstractBWTransactionalSection abstractBWTransactionalSection;

	protected Shell schemacustomization;

	/**
	 * "Reset" makes widgetSelected clear the stored expand configuration before rebuilding the
	 * dialog; any other value only rebuilds it.
	 */
	String flag;
	/**
	 * Logical name of the associated entity being configured, taken from the clicked row; it is
	 * the first part of every key this class writes into the model maps.
	 */
	String assocEvent = "";

	String AssocEntity;

	Label useRefLbl;

	/**
	 * Scratch values the OK handler sets per schema name while building the expand string; they
	 * are only updated when the model's associate metadata map has entries.
	 */
	boolean isCollection = false;
	String attributeType = null;
	String attributeName = null;

	/**
	 * Expand text built by the OK handler; it always ends in a comma that is cut off before the
	 * text is stored.
	 */
	String expandStr = null;

	/**
	 * Text field that shows the expand string; cleared on Reset and filled when OK is pressed.
	 */
	Text expandQuery = null;

	/**
	 * Stores what a rebuild needs. The same constructor serves the entity-row and Reset listeners,
	 * which pass the current dialog shell so the next click can close it and reuse its bounds.
	 */
	public BuildAttributesAdapterForAssocEntities(Shell parent,
			AbstractBWTransactionalSection eObject, Shell schemacustomizaton,
			String flag, Text expandQuery) {
		this.abstractBWTransactionalSection = eObject;
		this.parent = parent;
		this.schemacustomization = schemacustomizaton;
		this.flag = flag;
		this.expandQuery = expandQuery;

	}

	/**
	 * A helper thread is started, but all of the work is handed to syncExec, so every widget and
	 * model access still runs on the UI thread while that thread waits for it.
	 */
	@Override
	public void widgetSelected(final SelectionEvent e) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				Display.getDefault().syncExec(new Runnable() {

					public void run() {

						TableItem obj = (TableItem) e.item;
						Rectangle schemaCustomizationDialogBounds = null;

						// Reset wipes the attribute map, the schema-name map, the use-ref map and
						// the model's expand string in one undoable command; the dialog below is
						// then rebuilt from the emptied model.
						if (BuildAttributesAdapterForAssocEntities.this.flag
								.equals("Reset")) {

							expandQuery.setText("");
							final AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObject = (AbstractDynamicsCRMRestObject) BuildAttributesAdapterForAssocEntities.this.abstractBWTransactionalSection
									.getInput();
							TransactionalEditingDomain domain = TransactionUtil
									.getEditingDomain(abstractDynamicsCRMRestObject);
							domain.getCommandStack().execute(
									new RecordingCommand(domain) {
										protected void doExecute() {
											QueryEntity queryEntity = (QueryEntity) abstractDynamicsCRMRestObject;
											queryEntity
													.getListofattributesforSchemanames()
													.clear();
											queryEntity
													.getListofSchemaNamesforEntities()
													.clear();
											queryEntity
													.getListofUseRefForSchema()
													.clear();
											queryEntity
													.setExpandQueryString("");
										}
									});

						}

						// Takes the text between the last "(" and ")" of the clicked row, so
						// "Account (account)" gives "account"; text without "(" is used whole. A
						// selection with no item leaves assocEvent at its current value.
						if (obj != null) {

							if (obj.getText().contains("(")) {
								assocEvent = obj.getText().substring(
										obj.getText().lastIndexOf("(") + 1,
										obj.getText().lastIndexOf(")"));

							} else {
								assocEvent = obj.getText();
							}

						}

						// Closing the previous dialog and keeping its bounds makes the rebuild
						// look like an in-place refresh at the same position and size.
						if (schemacustomization != null) {

							schemaCustomizationDialogBounds = schemacustomization
									.getBounds();

							schemacustomization.close();

						}

						final BWFieldFactory factory = BWFieldFactory
								.getInstance();
						final Shell schemacustomization = new Shell(parent,
								SWT.CLOSE | SWT.APPLICATION_MODAL);
						schemacustomization.setEnabled(true);
						schemacustomization.setTouchEnabled(true);
						schemacustomization.setImage(null);

						// Default size, replaced below by the old dialog's bounds when there was
						// an old dialog.
						schemacustomization.setSize(1200, 700);

						schemacustomization
								.setText("Attributes Selection Dialog");

						if (schemaCustomizationDialogBounds != null) {

							schemacustomization
									.setBounds(schemaCustomizationDialogBounds);

						}
						outputAttributesTableViewer = CheckboxTableViewer
								.newCheckList(schemacustomization, SWT.BORDER
										| SWT.SINGLE);

						outputAttributesTable = outputAttributesTableViewer
								.getTable();

						// Fixed layout rectangles given as x, y, width, height: entities on the
						// left, schema names in the middle and output attributes on the right. The
						// use-ref label and checkbox sit under the schema table and the two
						// buttons at the bottom.
						final Rectangle firstcolumnBounds = new Rectangle(10,
								50, 220, 400);

						final Rectangle firstcolumnHeaderBounds = new Rectangle(
								10, 10, 300, 40);

						final Rectangle secondcolumnBounds = new Rectangle(255,
								50, 280, 345);

						final Rectangle thirdAttributesTableBounds = new Rectangle(
								560, 50, 320, 400);

						final Rectangle thirdColumnUsefLabel = new Rectangle(
								270, 410, 180, 25);

						final Rectangle thirdColumnUsef = new Rectangle(470,
								413, 50, 20);

						final Rectangle OkButtonBounds = new Rectangle(770, 500,
								100, 25);
						
						final Rectangle expandQueryButtonButtonBounds = new Rectangle(650, 500,
								100, 25);

						// Left table of associated entities, one row per name in the model's
						// comma-separated associated entity setting.
						final Table tableEntities = new Table(
								schemacustomization, SWT.FULL_SELECTION
										| SWT.BORDER | SWT.V_SCROLL
										| SWT.SINGLE);

						// Middle check table of relationship schema names: its check marks record
						// which schemas are chosen, while its selection decides which schema the
						// attribute table and use-ref checkbox refer to.
						final Table schemaTable = new Table(schemacustomization,
								SWT.CHECK);
						final CheckboxTableViewer tableSchema = new CheckboxTableViewer(
								schemaTable);

						schemaTable.setBounds(secondcolumnBounds);

						schemaTable.setLinesVisible(true);
						schemaTable.setHeaderVisible(true);

						schemaTableViewerColumn_1 = new TableViewerColumn(
								tableSchema, SWT.NONE);
						tablelcolumnschema = schemaTableViewerColumn_1
								.getColumn();

						tablelcolumnschema.setAlignment(SWT.RIGHT);
						tablelcolumnschema.setResizable(false);
						tablelcolumnschema.setWidth(260);
						tablelcolumnschema.setText("Choose a Schema Name");

						Label firstColumnHeader = factory.createLabel(
								schemacustomization,
								"Configure Associated Entities", true);

						tableEntities.setBounds(firstcolumnBounds);
						firstColumnHeader.setBounds(firstcolumnHeaderBounds);
						TableColumn columnEntities = new TableColumn(
								tableEntities, SWT.NONE);
						columnEntities.setWidth(tableEntities.getClientArea().width);

						useRefLbl = factory.createLabel(schemacustomization,
								"Use Ref to expand?", false);
						useRefLbl.setBounds(thirdColumnUsefLabel);

						final Button useRef = factory
								.createCheckBox(schemacustomization);

						useRef.setBounds(thirdColumnUsef);
						// Toggling use-ref acts on the selected schema row. Turning it on hides
						// the attribute table, unchecks every attribute, records "true" and drops
						// this schema's saved attributes. Turning it off removes the use-ref entry
						// and also drops the saved attributes, then shows the table only for a
						// "Single" schema.
						useRef.addSelectionListener(new SelectionAdapter() {

							@Override
							public void widgetSelected(final SelectionEvent e) {

								final AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObject = (AbstractDynamicsCRMRestObject) BuildAttributesAdapterForAssocEntities.this.abstractBWTransactionalSection
										.getInput();
								final QueryEntity abstractEntitiesObject = (QueryEntity) abstractDynamicsCRMRestObject;
								TransactionalEditingDomain domain = TransactionUtil
										.getEditingDomain(abstractDynamicsCRMRestObject);
								domain.getCommandStack().execute(
										new RecordingCommand(domain) {
											protected void doExecute() {

												TableItem[] checkedSchema = schemaTable
														.getSelection();

												for (TableItem objSchemaChosen : checkedSchema) {
													final String schemaNameChosen = objSchemaChosen
															.getText();
													final Button button = (Button) e.widget;

													if (button.getSelection()) {

														useRefVal = true;

														outputAttributesTable
																.setVisible(false);

														for (Object checkedElement : outputAttributesTableViewer
																.getCheckedElements()) {

															outputAttributesTableViewer
																	.setChecked(
																			checkedElement,
																			false);

														}

														// The use-ref key is entity and schema joined by
														// "_": assocEvent "contact" with schema "s1" gives
														// "contact_s1".
														abstractEntitiesObject
																.getListofUseRefForSchema()
																.put(assocEvent
																		+ "_"
																		+ schemaNameChosen,
																		"true");

														// Keys are gathered first and removed afterwards so
														// the map is not changed while its key set is
														// iterated; a key matches only if it equals
														// "<entity>_<schema>_" plus the stored attribute's
														// own logic name.
														List<String> removekeySet = new ArrayList<String>();

														for (String key : abstractEntitiesObject
																.getListofattributesforSchemanames()
																.keySet()) {
															if (key.equals(assocEvent
																	+ "_"
																	+ schemaNameChosen
																	+ "_"
																	+ abstractEntitiesObject
																			.getListofattributesforSchemanames()
																			.get(key).getLogicName())) {
																removekeySet
																		.add(key);
															}
														}

														for (String strkey : removekeySet) {
															abstractEntitiesObject
																	.getListofattributesforSchemanames()
																	.remove(strkey);
														}

													} else {
														useRefVal = false;

														abstractEntitiesObject
																.getListofUseRefForSchema()
																.remove(assocEvent
																		+ "_"
																		+ schemaNameChosen);

														List<String> removekeySet = new ArrayList<String>();

														for (String key : abstractEntitiesObject
																.getListofattributesforSchemanames()
																.keySet()) {
															if (key.equals(assocEvent
																	+ "_"
																	+ schemaNameChosen
																	+ "_"
																	+ abstractEntitiesObject
																			.getListofattributesforSchemanames()
																			.get(key).getLogicName())) {
																removekeySet
																		.add(key);
															}
														}

														for (String strkey : removekeySet) {
															abstractEntitiesObject
																	.getListofattributesforSchemanames()
																	.remove(strkey);
														}
														// The metadata lookup relies on the selected schema
														// having been put into the model's metadata map when
														// the schema table was filled.
														if (schemaNameChosen != null) {
															AssociateEntitiesMetadata associateMetaData = abstractEntitiesObject
																	.getAssociateEntitiesMetadataMap()
																	.get(schemaNameChosen);
															if (associateMetaData
																	.getAttributeType()
																	.equals("Single")) {
																outputAttributesTable
																		.setVisible(true);
															} else {
																outputAttributesTable
																		.setVisible(false);
															}
														} else {
															outputAttributesTable
																	.setVisible(false);
														}

													}

												}

											}
										});
							}
						});

						AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObject = (AbstractDynamicsCRMRestObject) abstractBWTransactionalSection
								.getInput();
						QueryEntity abstractEntitiesObject = (QueryEntity) abstractDynamicsCRMRestObject;

						// Entity rows are recreated on each rebuild; a row is black when
						// ValidateBuildMultipleEntitySchema finds a complete saved configuration
						// for it and red otherwise.
						String[] assocEntities = abstractEntitiesObject
								.getAssociatedEntity().split(",");

						for (String assocEntity : assocEntities) {

							TableItem item = new TableItem(tableEntities,
									SWT.NONE);

							// Re-selects the row of the entity being configured so the rebuilt
							// dialog shows which entity is active.
							if (assocEvent.equals(assocEntity)) {

								tableEntities.setSelection(item);

							}

							item.setText(assocEntity);

							boolean result = ValidateBuildMultipleEntitySchema(assocEntity);

							if (result) {
								item.setForeground(Display.getDefault()
										.getSystemColor(SWT.COLOR_BLACK));

							} else {

								item.setForeground(Display.getDefault()
										.getSystemColor(SWT.COLOR_RED));

							}

						}

						// The attribute column, metadata loading and schema table are set up only
						// when assocEvent was taken from a clicked row; a rebuild without one
						// shows just the entity list and the buttons.
						if (assocEvent != "") {

							outputAttributesTable
									.setBounds(thirdAttributesTableBounds);

							outputAttributesTable.setLinesVisible(true);
							outputAttributesTable.setHeaderVisible(true);

							outputAttributesTableViewerColumn_1 = new TableViewerColumn(
									outputAttributesTableViewer, SWT.NONE);
							tablelcolumnOutputAttributes = outputAttributesTableViewerColumn_1
									.getColumn();
							tablelcolumnOutputAttributes.setAlignment(SWT.RIGHT);
							tablelcolumnOutputAttributes.setResizable(false);
							tablelcolumnOutputAttributes.setWidth(280);
							tablelcolumnOutputAttributes
									.setText("Choose Output Attributes");

							// Each header click flips between ascending and descending name order;
							// asc lives in this listener, so the order is not kept across
							// rebuilds.
							outputAttributesTable
									.getColumn(0)
									.addSelectionListener(
											new SelectionAdapter() {
												boolean asc = true;

												@Override
												public void widgetSelected(
														SelectionEvent e) {
													outputAttributesTableViewer
															.setSorter(asc ? EntityAttributeSelectionDialogSorter.NAME_ASC
																	: EntityAttributeSelectionDialogSorter.NAME_DESC);
													asc = !asc;
												}
											});

							outputAttributesTableViewer
									.setContentProvider(new ContentProvider());
							outputAttributesTableViewer
									.setLabelProvider(new TableLabelProvider());

							// Stays disabled until a checked schema is selected or saved schemas
							// are restored below.
							outputAttributesTable.setEnabled(false);

							// Checking an attribute stores a copy under
							// "<entity>_<schema>_<logicName>" for each selected schema row, and
							// unchecking removes that key; assocEvent "contact", schema "s1" and
							// attribute "name" give the key "contact_s1_name".
							outputAttributesTableViewer
									.addCheckStateListener(new ICheckStateListener() {

										@Override
										public void checkStateChanged(
												final CheckStateChangedEvent event) {

											TransactionalEditingDomain domain = TransactionUtil
													.getEditingDomain(abstractEntitiesObject);
											domain.getCommandStack().execute(
													new RecordingCommand(domain) {
														protected void doExecute() {

															QueryEntity objEntity = abstractEntitiesObject;

															TableItem[] checkedschemaNameChosen = schemaTable
																	.getSelection();

															for (TableItem objectNameChosen : checkedschemaNameChosen) {

																final String schemaNameChosen = objectNameChosen
																		.getText();

																Object checkedOutputAttributes = event
																		.getElement();

																CRMEntityAttributesMetadata objectCRM = (CRMEntityAttributesMetadata) checkedOutputAttributes;

																// The model map receives a separate object, with
																// asOutput forced to true, rather than the viewer's
																// own row object.
																CRMEntityAttributesMetadata objectCRMClone = cloneCRMEntityAttributeObj(objectCRM);

																if (event.getChecked()) {

																	objEntity
																			.getListofattributesforSchemanames()
																			.put(assocEvent
																					+ "_"
																					+ schemaNameChosen
																					+ "_"
																					+ objectCRM
																							.getLogicName(),
																					objectCRMClone);
																} else {

																	objEntity
																			.getListofattributesforSchemanames()
																			.remove(assocEvent
																					+ "_"
																					+ schemaNameChosen
																					+ "_"
																					+ objectCRM
																							.getLogicName());

																}

															}

														}

													});

										}

									});

							String crmAssocEntityLogicNam = "";

							// With isForExpand true the cache file is named after assocEvent; the
							// other branch would parse the name from the parentheses of the entity
							// option.
							if (!isForExpand) {
								String entityOptionDisplayFullName = abstractEntitiesObject
										.getDynamicscrmRestEntityOption();
								crmAssocEntityLogicNam = entityOptionDisplayFullName
										.substring(entityOptionDisplayFullName
												.lastIndexOf("(") + 1,
												entityOptionDisplayFullName
														.lastIndexOf(")"));
							} else {
								if (abstractEntitiesObject instanceof QueryEntity) {
									crmAssocEntityLogicNam = assocEvent;
								}
							}

							try {
								AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObjectattr = (AbstractDynamicsCRMRestObject) abstractBWTransactionalSection
										.getInput();
								// When the activity has no connection the method returns here,
								// before the rest of the setup and before the shell is opened.
								DynamicCRMRestConnection dynamicsCRMRestConnection = DynamicsCRMRestSignatureHelper.INSTANCE
										.getCurrentConnectionFromSharedResource(
												abstractDynamicsCRMRestObjectattr,
												abstractDynamicsCRMRestObjectattr
														.getDynamicscrmRestConnection());
								if (dynamicsCRMRestConnection == null) {
									return;
								}
								// The resolved connection is validated before any URL or server
								// access; a failure goes to the catch below and is shown in a
								// message box.
								connection = DesignUtil
										.resolveDynamicsCRMRestConnection(dynamicsCRMRestConnection);
								DynamicCRMRestConnectionValidator.validate(
										connection, "buildschemapurpose");
								URL serviceURLAttr = new URL(connection
										.getServiceRootURL().trim());

								// Attribute metadata of the associated entity is cached per server and service path
								String pluginHomeattr = EnvHelper.getPluginHome();
								// The plugin home is joined directly with the cache folder name,
								// then the server type, the host and each non-empty path segment.
								// A service path "/api/data" splits into "", "api" and "data", and
								// the leading empty part is skipped. For entity "contact" that
								// gives <serverType>/<host>/api/data/Dynamics-CRM-Rest-contact.xml
								// under the cache folder.
								String targetPathTempattr = pluginHomeattr
										+ "Dynamics-CRM-Rest-Entity-Cache"
										+ File.separatorChar
										+ connection.getServerType()
										+ File.separatorChar
										+ serviceURLAttr.getHost()
										+ File.separatorChar;
								String[] pathArrayattr = serviceURLAttr.getPath()
										.split("/");
								for (String temppath : pathArrayattr) {
									if (!"".equals(temppath)) {
										targetPathTempattr = targetPathTempattr
												+ temppath + File.separatorChar;
									}
								}
								targetPathTempattr = targetPathTempattr
										+ "Dynamics-CRM-Rest-"
										+ crmAssocEntityLogicNam + ".xml";
								String targetPathattr = targetPathTempattr;
								File fileattr = new File(targetPathattr);
								// A missing file triggers a download that also saves it; an
								// existing file is read as is, so later server changes are not
								// seen here while the file exists.
								if (!fileattr.exists()) {

									cRMEntityAttributesMetadataMap = EntitySchemaUtil
											.downloadAndSave(connection,
													crmAssocEntityLogicNam,
													targetPathattr);
								} else {
									cRMEntityAttributesMetadataMap = EntitySchemaUtil.readFromFile(targetPathattr);
								}

								// CustomizeAttributesUtil filters the raw map into the rows the
								// attribute table offers; isForExpand is passed through to it.
								customizeAttributesUtil = new CustomizeAttributesUtil(
										cRMEntityAttributesMetadataMap,
										abstractEntitiesObject, isForExpand);
								customizeAttributesUtil.customize();
								cRMCustomizableOutput = customizeAttributesUtil
										.getOutputCustomizableCRMEntityAttributesMetadataMap();

								outputAttributesTableViewer
										.setInput(cRMCustomizableOutput);

								// Hidden until a schema is chosen, because what the table means
								// depends on the schema's type.
								outputAttributesTable.setVisible(false);

								// The connection is looked up, resolved and validated again for
								// loading the main entity's relationship metadata.
								final DynamicCRMRestConnection dynamicsCRMRestConnectionforSchema = DynamicsCRMRestSignatureHelper.INSTANCE
										.getCurrentConnectionFromSharedResource(
												abstractEntitiesObject,
												abstractEntitiesObject
														.getDynamicscrmRestConnection());
								if (dynamicsCRMRestConnectionforSchema == null) {
									return;
								}
								isForExpand = true;
								connection = DesignUtil
										.resolveDynamicsCRMRestConnection(dynamicsCRMRestConnectionforSchema);
								DynamicCRMRestConnectionValidator.validate(
										connection, "buildschemapurpose");

								final QueryEntity queryEntitiesObject = abstractEntitiesObject;

								// The main entity's logical name is the text between the last "("
								// and ")" of the entity option; without both characters substring
								// throws and the catch reports it.
								final String crmEntityLogicName = abstractEntitiesObject
										.getDynamicscrmRestEntityOption()
										.substring(
												abstractEntitiesObject
														.getDynamicscrmRestEntityOption()
														.lastIndexOf("(") + 1,
												abstractEntitiesObject
														.getDynamicscrmRestEntityOption()
														.lastIndexOf(")"));
								URL serviceURL = new URL(connection
										.getServiceRootURL().trim());

								// Relationship metadata of the main entity is cached the same way
								String pluginHome = EnvHelper.getPluginHome();
								String targetPathTemp = pluginHome
										+ "Dynamics-CRM-Rest-Entity-Cache"
										+ File.separatorChar
										+ connection.getServerType()
										+ File.separatorChar + serviceURL.getHost()
										+ File.separatorChar;

								String[] pathArray = serviceURL.getPath().split(
										"/");
								for (String temppath : pathArray) {
									if (!"".equals(temppath)) {
										targetPathTemp = targetPathTemp + temppath
												+ File.separatorChar;
									}
								}

								// The relationship cache sits beside the attribute cache under the
								// same folders, named with a "-relationship" suffix.
								targetPathTemp = targetPathTemp
										+ "Dynamics-CRM-Rest-" + crmEntityLogicName
										+ "-relationship" + ".xml";
								String targetPath = targetPathTemp;

								File file = new File(targetPath);
								if (!file.exists()) {

									metadataMap = AssociateEntitiesMetadataUtil
											.downloadAndSaveToFile(connection,
													crmEntityLogicName, targetPath);
								} else {
									metadataMap = AssociateEntitiesMetadataUtil
											.readFromFile(targetPath);
								}

								TransactionalEditingDomain domain = TransactionUtil
										.getEditingDomain(abstractEntitiesObject);
								// Keeps the relationships whose associated entity equals
								// assocEvent. Each one is registered in the model's schema list
								// and metadata map, which SetAttributesForSchemaNames and the OK
								// handler read later, and its name is fed to the schema table.
								domain.getCommandStack().execute(
										new RecordingCommand(domain) {
											protected void doExecute() {
												Map<String, String> listofSchema = new HashMap<String, String>();

												EMap<String, String> emfSchemaForEntity = queryEntitiesObject
														.getListofSchemaNamesforEntities();

												Iterator<String> iterator = metadataMap
														.keySet().iterator();

												while (iterator.hasNext()) {
													String schemaName = iterator
															.next();
													AssociateEntitiesMetadata associatedEntitiesMetadata = new AssociateEntitiesMetadataImpl();
													associatedEntitiesMetadata = metadataMap
															.get(schemaName);

													if (assocEvent
															.equals(associatedEntitiesMetadata
																	.getAssociatedEntity())) {

														queryEntitiesObject
																.getSchemaNameList()
																.add(schemaName);
														queryEntitiesObject
																.getAssociateEntitiesMetadataMap()
																.put(schemaName,
																		associatedEntitiesMetadata);

														listofSchema.put(
																schemaName,
																schemaName);

													}

												}

												tableSchema
														.setContentProvider(new ContentProviderScehma());

												tableSchema
														.setLabelProvider(new TableLabelProviderSchema());

												tableSchema.setInput(listofSchema);

												/**
												 * Following For loop used do to
												 * get schema names from Schema
												 * Selection Editor and checks in
												 * Selection Dialog...
												 */
												if (emfSchemaForEntity
														.get(assocEvent) != null) {
													String[] schemaNameArr = emfSchemaForEntity
															.get(assocEvent).split(
																	",");
													// Each saved name is checked, selected and its
													// attributes restored in turn, so after the loop the
													// last saved schema is the selected one whose
													// attributes are shown.
													for (String schemaname : schemaNameArr) {
														tableSchema.setChecked(
																schemaname, true);
														TableItem[] schemaItem = schemaTable
																.getItems();
														for (TableItem item : schemaItem) {
															if (item.getText()
																	.equals(schemaname)) {
																schemaTable
																		.setSelection(item);
															}
														}
														SetAttributesForSchemaNames(
																schemaname,
																useRef,
																tableSchema);

														outputAttributesTable
																.setEnabled(true);

													}
												}

											}
										});

							} catch (Exception e1) {
								// The message names file-not-found and unknown-host cases
								// separately; when the exception has no message, its own string is
								// shown instead.
								Logger.getInstance().error(e1, e1.getMessage());
								String message = null;
								if (e1 instanceof FileNotFoundException) {

									message = e1.getMessage()
											+ " is not able to found";
								} else if (e1 instanceof UnknownHostException) {
									message = e1.getMessage() + " is unknown host";
								} else {
									message = e1.getMessage();
								}
								message = message == null ? e1.toString() : message;
								MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, message);

							}

						}

						// Clicking another entity row goes through a new adapter with an empty
						// flag, which closes this dialog and rebuilds it for that entity.
						tableEntities.addSelectionListener(new BuildAttributesAdapterForAssocEntities(
								parent, abstractBWTransactionalSection,
								schemacustomization, "", expandQuery));

						// Checking or unchecking a schema updates the entity's comma list of
						// schema names in one undoable command.
						tableSchema.addCheckStateListener(new ICheckStateListener() {

							@Override
							public void checkStateChanged(
									final CheckStateChangedEvent event) {

								final AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObject = (AbstractDynamicsCRMRestObject) abstractBWTransactionalSection
										.getInput();
								final Object objSchemanamechecked = event
										.getElement();

								TransactionalEditingDomain domain = TransactionUtil
										.getEditingDomain(abstractDynamicsCRMRestObject);
								domain.getCommandStack().execute(
										new RecordingCommand(domain) {
											protected void doExecute() {

												QueryEntity queryEntity = (QueryEntity) abstractDynamicsCRMRestObject;
												EMap<String, String> listoFschemaNames = queryEntity
														.getListofSchemaNamesforEntities();

												// Unchecking a schema undoes all of its
												// configuration: the attribute check marks, the
												// use-ref checkbox state, the saved attribute keys,
												// its place in the comma list and its use-ref entry.
												if (!event.getChecked()) {

													tableSchema
															.setChecked(
																	objSchemanamechecked
																			.toString(),
																	false);

													for (Object checkedElement : outputAttributesTableViewer
															.getCheckedElements()) {

														outputAttributesTableViewer
																.setChecked(
																		checkedElement,
																		false);

													}

													useRef.setSelection(false);
													useRef.setEnabled(true);

													List<String> removekeySet = new ArrayList<String>();

													for (String key : queryEntity
															.getListofattributesforSchemanames()
															.keySet()) {
														if (key.equals(assocEvent
																+ "_"
																+ objSchemanamechecked
																		.toString()
																+ "_"
																+ queryEntity
																		.getListofattributesforSchemanames()
																		.get(key).getLogicName())) {
															removekeySet
																	.add(key);
														}
													}

													for (String strkey : removekeySet) {
														queryEntity
																.getListofattributesforSchemanames()
																.remove(strkey);
													}

													// Rebuilds the comma list without the unchecked
													// name: "s1,s2,s3" minus "s2" gives "s1,s3," and
													// then "s1,s3"; when nothing is left, the entity's
													// entry is removed. A list must already exist, since
													// the schema was checked before.
													String[] selectedSchema = listoFschemaNames.get(assocEvent)
															.split(",");
													String newSchema = "";
													for (String schemaPart : selectedSchema) {
														if (!objSchemanamechecked
																.equals(schemaPart)) {
															newSchema += schemaPart
																	+ ",";
														}
													}

													if (!newSchema.trim()
															.isEmpty()
															&& newSchema != null) {
														newSchema = newSchema
																.substring(
																		0,
																		newSchema
																				.length() - 1);
														listoFschemaNames
																.put(assocEvent,
																		newSchema);
													} else {
														listoFschemaNames
																.remove(assocEvent);
													}

													queryEntity
															.getListofUseRefForSchema()
															.remove(assocEvent
																	+ "_"
																	+ objSchemanamechecked
																			.toString());

													EventCheckVariable = false;
												} else {
													tableSchema
															.setChecked(
																	objSchemanamechecked
																			.toString(),
																	true);

													// Appends the name to the entity's comma list, so
													// "s1" plus "s2" gives "s1,s2"; an absent or blank
													// list starts with the name alone.
													String listOfSchemaNamesAlreadyExisting = listoFschemaNames
															.get(assocEvent);

													if (listOfSchemaNamesAlreadyExisting == null
															|| listOfSchemaNamesAlreadyExisting
																	.trim()
																	.isEmpty()) {
														listoFschemaNames
																.put(assocEvent,
																		objSchemanamechecked
																				.toString());
													} else {
														String schemaNameToAdd = listOfSchemaNamesAlreadyExisting
																+ ","
																+ objSchemanamechecked
																		.toString();
														listoFschemaNames
																.put(assocEvent,
																		schemaNameToAdd);
													}

													EventCheckVariable = event
															.getChecked();
												}

											}
										});

							}

						});

						// Selecting a row, checked or not, shows that schema's saved attributes;
						// the attribute table can only be edited while the selected row is
						// checked.
						schemaTable.addSelectionListener(new SelectionListener() {
							@Override
							public void widgetSelected(final SelectionEvent event) {

								TableItem objSchemanamechecked = (TableItem) event.item;
								schemaTable.setSelection(objSchemanamechecked);

								SetAttributesForSchemaNames(
										objSchemanamechecked.getText(),
										useRef, tableSchema);
								outputAttributesTable
										.setEnabled(objSchemanamechecked
												.getChecked());

							}

							@Override
							public void widgetDefaultSelected(SelectionEvent event) {

							}

						});

						// Although held in OkButton, this button is labelled "Reset" and its
						// adapter carries the "Reset" flag.
						Button OkButton = new Button(schemacustomization,
								SWT.NONE);
						OkButton.setBounds(OkButtonBounds);
						OkButton.setText("Reset");

						OkButton.addSelectionListener(new BuildAttributesAdapterForAssocEntities(
								parent, abstractBWTransactionalSection,
								schemacustomization, "Reset", expandQuery));

						Button formExpandQuery = new Button(
								schemacustomization, SWT.NONE);

						formExpandQuery
								.setBounds(expandQueryButtonButtonBounds);
						formExpandQuery.setText("OK");

						// Builds the expand string from the model. Each saved schema of each
						// associated entity adds its navigation attribute name, followed by
						// "($select=...)" when it has saved attributes. A Single schema with
						// use-ref adds "<name>/$ref" instead, and entries are separated by commas.
						formExpandQuery.addSelectionListener(new SelectionListener() {

							@Override
							public void widgetSelected(final SelectionEvent event) {

								try {

									final StringBuilder expandBuilder = new StringBuilder("");

									final String associatedEntities = abstractEntitiesObject
											.getAssociatedEntity();

									// Without an associated entity setting nothing is built and
									// the text field keeps its value, but the dialog still closes
									// below.
									if (associatedEntities != null) {
										String[] associatedEntitiesArr = associatedEntities
												.split(",");

										EMap<String, AssociateEntitiesMetadata> associateEntitiesMetadataMap = abstractEntitiesObject
												.getAssociateEntitiesMetadataMap();

										EMap<String, CRMEntityAttributesMetadata> associatedAttributesMap = abstractEntitiesObject
												.getListofattributesforSchemanames();

										Set<String> associatedAttributesMapKeys = associatedAttributesMap
												.keySet();

										for (String associatedEntity : associatedEntitiesArr) {

											final String schemaNames = abstractEntitiesObject
													.getListofSchemaNamesforEntities()
													.get(associatedEntity);
											if (schemaNames != null) {
												final String[] schemaNamesArr = schemaNames
														.split(",");

												for (final String schemaName : schemaNamesArr) {

													if (schemaName == null
															|| schemaName
																	.trim()
																	.isEmpty()) {
														continue;
													}

													// Attribute type and navigation name come from the
													// relationship metadata registered when the schema
													// table was filled.
													if (associateEntitiesMetadataMap != null
															&& associateEntitiesMetadataMap
																	.size() > 0) {

														attributeType = associateEntitiesMetadataMap
																.get(schemaName)
																.getAttributeType();

														attributeName = associateEntitiesMetadataMap
																.get(schemaName)
																.getAttributeName();

														if (attributeType != null
																&& attributeType
																		.equals("Collection")) {
															isCollection = true;
														} else {
															isCollection = false;
														}
													}

													// A schema's saved attributes are those whose key
													// starts with "<entity>_<schema>_"; the trailing
													// underscore keeps schema "s1" from matching a key
													// such as "contact_s10_name".
													final String attrKeyStarter = associatedEntity
															+ "_" + schemaName
															+ "_";
													StringBuilder expandSelectAttr = new StringBuilder("");
													
													// A Collection schema always expands by name and
													// never uses "/$ref"; with no saved attributes it
													// adds the bare name.
													if(isCollection) {	
														expandBuilder.append(attributeName);
													for (final String key : associatedAttributesMapKeys) {
														if (key.startsWith(attrKeyStarter)) {
															CRMEntityAttributesMetadata crmEntityAttrMetadata = associatedAttributesMap
																	.get(key);

															expandSelectAttr
																	.append(crmEntityAttrMetadata
																			.getLogicName());
															expandSelectAttr
																	.append(",");

														}

													}

													String associatedSelect = expandSelectAttr
															.toString();
													
													// Example: navigation name "nav" with saved "name"
													// and owner-type "ownerid" yields
													// "nav($select=name,_ownerid_value)".
													if(associatedSelect != null && !associatedSelect.trim().isEmpty()) {
														associatedSelect = associatedSelect.substring(0, associatedSelect.length()-1);
														expandBuilder.append("(");
														expandBuilder
														.append("$select=");
													associatedSelect = recaliberateSelectString(
															associatedSelect,
															true,
															abstractEntitiesObject,
															attributeName, associatedEntity, schemaName);
													expandBuilder
															.append(associatedSelect);
													
														expandBuilder.append(")");
														
													}
													
													} else {

														// For a Single schema, a use-ref entry in the model
														// replaces the select list with "<name>/$ref".
														boolean useRef = false;

														if (abstractEntitiesObject
																.getListofUseRefForSchema()
																.containsKey(
																		associatedEntity
																				+ "_"
																				+ schemaName)) {
															useRef = true;
														}

														if (!useRef) {
															expandBuilder.append(attributeName);
												for (final String key : associatedAttributesMapKeys) {
													if (key.startsWith(attrKeyStarter)) {
														CRMEntityAttributesMetadata crmEntityAttrMetadata = associatedAttributesMap
																.get(key);

														expandSelectAttr
																.append(crmEntityAttrMetadata
																		.getLogicName());
														expandSelectAttr
																.append(",");

													}

												}

												String associatedSelect = expandSelectAttr
														.toString();

												if (associatedSelect != null
														&& !associatedSelect
																.isEmpty()) {
													
													expandBuilder.append("("); 
													
													expandBuilder
															.append("$select=");

													associatedSelect = recaliberateSelectString(
															associatedSelect,
															true,
															abstractEntitiesObject,
															attributeName, associatedEntity, schemaName);
													expandBuilder
															.append(associatedSelect);
													
													expandBuilder.append(")"); 

												}
											} else {

												expandBuilder
														.append(attributeName
																+ "/$ref");
												
											}
													}
													// Every schema entry is followed by a comma; the
													// last one is cut off before storing.
													expandBuilder.append(",");
												}

											}
										}

										expandStr = expandBuilder
												.toString();

										TransactionalEditingDomain domain = TransactionUtil
												.getEditingDomain(abstractEntitiesObject);
										domain.getCommandStack().execute(
												new RecordingCommand(domain) {
													protected void doExecute() {

														// Strips the trailing comma, so "a,b($select=x),"
														// becomes "a,b($select=x)"; an empty result clears
														// both the field and the model.
														if (expandStr != null
																&& !expandStr
																		.isEmpty()) {
															expandQuery
																	.setText(expandStr
																			.substring(
																					0,
																					expandStr
																							.length() - 1));

															abstractEntitiesObject
																	.setExpandQueryString(expandStr
																			.substring(
																					0,
																					expandStr
																							.length() - 1));
														} else {
															abstractEntitiesObject
																	.setExpandQueryString("");
															expandQuery
																	.setText("");
														}
													}
												});
									}

								} catch (Exception e) {
									// An error returns before close, so the dialog stays open for
									// another attempt.
									Logger.getInstance().error(e, e.getMessage());
									String message = null;
									if (e instanceof FileNotFoundException) {

										message = e.getMessage()
												+ " is not able to found";
									} else if (e instanceof UnknownHostException) {
										message = e.getMessage() + " is unknown host";
									} else {
										message = e.getMessage();
									}
									message = message == null ? e.toString() : message;
									MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, message);
									return;


								}
								
								// The dialog closes once the expand string has been built.
								schemacustomization.close();

							}

							@Override
							public void widgetDefaultSelected(SelectionEvent event) {

							}
						});

						// open does not run its own event loop, so syncExec returns and the helper
						// thread ends while the dialog stays on screen.
						schemacustomization.open();
						schemacustomization.layout();

					}
				});
			}
		}).start();

	}

	/**
	 * Decides whether an entity row counts as configured. Each saved schema is judged in turn,
	 * with result reset to false first, so the value returned is the one for the last name in the
	 * list. A Single schema passes with a use-ref entry or any attribute key starting with
	 * "<entity>_<schema>". A Collection schema needs such an attribute key, and a schema without
	 * metadata fails. For list "s1,s2" with only s1 configured, the result is false.
	 */
	private boolean ValidateBuildMultipleEntitySchema(String assocEntityname) {
		boolean result = false;
		QueryEntity queryEntityObj = (QueryEntity) abstractBWTransactionalSection
				.getInput();

		if (queryEntityObj != null) {

			EMap<String, String> schemanameList = queryEntityObj
					.getListofSchemaNamesforEntities();

			EMap<String, CRMEntityAttributesMetadata> attributesList = queryEntityObj
					.getListofattributesforSchemanames();

			EMap<String, String> userefList = queryEntityObj
					.getListofUseRefForSchema();

			// An entity with no saved schema list is never marked configured.
			if (schemanameList.containsKey(assocEntityname)) {

				String[] schemaNameArr = schemanameList.get(assocEntityname)
						.trim().split(",");

				for (String str : schemaNameArr) {

					result = false;
					
					AssociateEntitiesMetadata associateMetaData = queryEntityObj
							.getAssociateEntitiesMetadataMap().get(str);
					
					if (associateMetaData != null && associateMetaData.getAttributeType()
							.equals("Single")) {
						if (!userefList.containsKey(assocEntityname+"_"+str)) {
							for(String key : attributesList.keySet()) {
								if(key.startsWith(assocEntityname+"_"+str)) {
									result = true;
									break;
								}
							}
							
						} else {
							result = true;
						}
						
					} else if (associateMetaData != null && associateMetaData.getAttributeType()
							.equals("Collection")) {
				
						for(String key : attributesList.keySet()) {
							if(key.startsWith(assocEntityname+"_"+str)) {
								result = true;
								break;
							}
						}

					}
						
				}

			}

		}
		return result;

	}

	/**
	 * Shows the saved state of one schema after clearing every attribute check mark. A Single
	 * schema shows and resets the use-ref checkbox, re-checks its saved attributes and applies any
	 * stored use-ref value. A Collection schema hides the checkbox, writes a "true" use-ref entry
	 * into the model and re-checks its saved attributes. Other or missing metadata leaves only the
	 * cleared check marks.
	 */
	private void SetAttributesForSchemaNames(final String checkedSchemaName,
			Button useRef, final CheckboxTableViewer tableSchema) {

		final AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObject = (AbstractDynamicsCRMRestObject) abstractBWTransactionalSection
				.getInput();
		QueryEntity abstractEntitiesObject = (QueryEntity) abstractDynamicsCRMRestObject;

		TransactionalEditingDomain domain = TransactionUtil
				.getEditingDomain(abstractDynamicsCRMRestObject);

		domain.getCommandStack().execute(new RecordingCommand(domain) {

			@Override
			protected void doExecute() {

				QueryEntity queryEntityObj = (QueryEntity) abstractBWTransactionalSection
						.getInput();

				AssociateEntitiesMetadata associateMetaData = queryEntityObj.getAssociateEntitiesMetadataMap()
						.get(checkedSchemaName);

				int max = 100;
				// The progress bar is only handed to popupTip when an error message is shown.
				CRMProgressBar cRMProgressBar = new CRMProgressBar(parent, max);
				for (Object checkedElement : outputAttributesTableViewer
						.getCheckedElements()) {

					outputAttributesTableViewer.setChecked(checkedElement,
							false);

				}

				if (associateMetaData != null && associateMetaData.getAttributeType()
						.equals("Single")) {

					useRefLbl.setVisible(true);

					useRef.setVisible(true);
					useRef.setEnabled(true);

					useRef.setSelection(false);
					outputAttributesTable.setVisible(true);

					try {

						EMap<String, CRMEntityAttributesMetadata> attributesConfig = queryEntityObj
								.getListofattributesforSchemanames();
						EMap<String, String> userefConfig = queryEntityObj
								.getListofUseRefForSchema();

						if (attributesConfig.keySet() != null
								&& attributesConfig.keySet().size() > 0) {
							for (String key : attributesConfig.keySet()) {
								if (key.equals(assocEvent + "_"
										+ checkedSchemaName + "_"
										+ attributesConfig.get(key).getLogicName())) {

									CRMEntityAttributesMetadata Attributes = attributesConfig
											.get(key);
									// Saved entries are copies, so the matching viewer row is
									// found again in cRMCustomizableOutput by logic name.
									outputAttributesTableViewer
											.setChecked(
													cRMCustomizableOutput
															.get(Attributes
																	.getLogicName()),
													true);

									outputAttributesTable.setEnabled(true);

								}
							}
						}

						// A stored "true" ticks the checkbox and hides the attribute table,
						// matching what the use-ref listener does.
						if (userefConfig.containsKey(assocEvent + "_"
								+ checkedSchemaName)) {

							boolean userefValConfig = Boolean
									.parseBoolean(userefConfig.get(assocEvent
											+ "_" + checkedSchemaName));
							useRef.setSelection(userefValConfig);

							outputAttributesTable.setVisible(!userefValConfig);

						}

					} catch (Exception e) {
						Logger.getInstance().error(e, e.getMessage());
						String message = null;
						if (e instanceof FileNotFoundException) {

							message = e.getMessage() + " is not able to found";
						} else if (e instanceof UnknownHostException) {
							message = e.getMessage() + " is unknown host";
						} else {
							message = e.getMessage();
						}
						message = message == null ? e.toString() : message;
						
						DesignUtil.popupTip(parent,cRMProgressBar,100,message);

					}

				} else if (associateMetaData != null && associateMetaData.getAttributeType()
						.equals("Collection")) {

					useRef.setEnabled(false);
					useRef.setSelection(true);

					useRef.setVisible(false);
					useRefLbl.setVisible(false);

					// A use-ref entry is written for every Collection schema shown here; the OK
					// handler does not read it for collections.
					abstractEntitiesObject.getListofUseRefForSchema().put(
							assocEvent + "_" + checkedSchemaName, "true");

					if (outputAttributesTable != null) {
						outputAttributesTable.setVisible(true);
					}

					try {

						EMap<String, CRMEntityAttributesMetadata> attributesConfigMap = queryEntityObj
								.getListofattributesforSchemanames();

						if (attributesConfigMap.keySet() != null
								&& attributesConfigMap.keySet().size() > 0) {
							for (String key : attributesConfigMap.keySet()) {
								if (key.equals(assocEvent + "_"
										+ checkedSchemaName + "_"
										+ attributesConfigMap.get(key).getLogicName())) {

									CRMEntityAttributesMetadata attributesData = attributesConfigMap
											.get(key);

									outputAttributesTableViewer
											.setChecked(
													cRMCustomizableOutput
															.get(attributesData
																	.getLogicName()),
													true);

									outputAttributesTable.setEnabled(true);

								}
							}

						}

					} catch (Exception e) {

						Logger.getInstance().error(e, e.getMessage());
						String message = null;
						if (e instanceof FileNotFoundException) {

							message = e.getMessage() + " is not able to found";
						} else if (e instanceof UnknownHostException) {
							message = e.getMessage() + " is unknown host";
						} else {
							message = e.getMessage();
						}
						message = message == null ? e.toString() : message;
						
						DesignUtil.popupTip(parent,cRMProgressBar,100,message);

					}

				}

			}
		});

	}

	/**
	 * Turns a comma list of attribute logic names into select names. Lookup, customer and owner
	 * attributes become "_<name>_value", and when expandAttributeName is given, any attribute with
	 * that logic name is dropped. Example: "name,ownerid" with ownerid of owner type gives
	 * "name,_ownerid_value".
	 */
	private String recaliberateSelectString(String originalString,
			boolean isForExpand, QueryEntity queryEntityObj,
			String expandAttributeName, String associatedEntity,
			String associatedSchemaName) {
		if (originalString == null) {
			return null;
		}
		String[] allSelect = originalString.split(",");
		StringBuilder recaliberatedSelectSB = new StringBuilder();
		for (String oneSelect : allSelect) {
			String crmType = null;
			CRMEntityAttributesMetadata currentItem = null;
			// Metadata comes from the entity's own map, or in expand mode from the saved attribute
			// map under "<entity>_<schema>_<name>"; every name must have an entry, since
			// currentItem is used without a check.
			if (!isForExpand) {
				currentItem = queryEntityObj
						.getEntitymetadatamap().get(oneSelect);
			} else {
				String attrMDKey = associatedEntity + "_"
						+ associatedSchemaName + "_" + oneSelect;
				currentItem = queryEntityObj
						.getListofattributesforSchemanames().get(attrMDKey);
			}
			crmType = currentItem.getCRMType();
			if (expandAttributeName != null) {
				if (!expandAttributeName.equals(currentItem.getLogicName())) {
					if (crmType.equals(AttributeTypeCode.LOOKUP.value())
							|| crmType.equals(AttributeTypeCode.CUSTOMER
									.value())
							|| crmType.equals(AttributeTypeCode.OWNER.value())) {
						oneSelect = "_" + oneSelect + "_value";
					}
					recaliberatedSelectSB.append(oneSelect);
					recaliberatedSelectSB.append(",");
				}
			} else {
				if (crmType.equals(AttributeTypeCode.LOOKUP.value())
						|| crmType.equals(AttributeTypeCode.CUSTOMER.value())
						|| crmType.equals(AttributeTypeCode.OWNER.value())) {
					oneSelect = "_" + oneSelect + "_value";
				}
				recaliberatedSelectSB.append(oneSelect);
				recaliberatedSelectSB.append(",");
			}
		}
		// The trailing comma is removed; if every name was dropped, the result is an empty string.
		originalString = recaliberatedSelectSB.toString();
		if (originalString.endsWith(",")) {
			originalString = originalString.substring(0,
					originalString.length() - 1);
		}
		return originalString;
	}

	/**
	 * Copies each metadata property into a new instance and sets asOutput to true whatever the
	 * source holds.
	 */
	private static CRMEntityAttributesMetadata cloneCRMEntityAttributeObj(
			CRMEntityAttributesMetadata objectCRM) {

		CRMEntityAttributesMetadata copy = new CRMEntityAttributesMetadataImpl();
		copy.setAsInput(objectCRM.isAsInput());
		copy.setAsOutput(true);
		copy.setAttributeOf(objectCRM.getAttributeOf());
		copy.setChangeable(objectCRM.isChangeable());
		copy.setCRMType(objectCRM.getCRMType());
		copy.setDisplayName(objectCRM.getDisplayName());
		copy.setEntityLogicalName(objectCRM.getEntityLogicalName());
		copy.setFormat(objectCRM.getFormat());
		copy.setIsCustomAttribute(objectCRM.isIsCustomAttribute());
		copy.setLogicName(objectCRM.getLogicName());
		copy.setMultipleTargets(objectCRM.isMultipleTargets());
		copy.setPrimaryId(objectCRM.isPrimaryId());
		copy.setRequried(objectCRM.getRequried());
		copy.setSchemaName(objectCRM.getSchemaName());
		copy.setTarget(objectCRM.getTarget());
		copy.setValidForCreate(objectCRM.isValidForCreate());
		copy.setValidForRead(objectCRM.isValidForRead());
		copy.setValidForUpdate(objectCRM.isValidForUpdate());
		copy.setXsdType(objectCRM.getXsdType());

		return copy;
	}

}
