/*
 * Turns the result of a BigQuery SELECT activity into an XML output tree, built with a genxdm
 * mutable model. Calls must come in a set order: init obtains the model and builder, addbody
 * creates the ActivityOutput root with an empty body and sets the shared factory, then addParent
 * fills the body. addParent walks the result map and calls buildReturnValueInstanceForStandard for
 * each result, which delegates to buildStandardResultSet. That method writes a header plus one ROW
 * per result row, flattening scalar, timestamp, repeated and record cells into single text values.
 * The instance keeps the model, factory, output nodes and empty-string flag as state shared across
 * these calls.
 */
package com.tibco.bw.palette.bigquery.runtime.dataselector;

import com.google.cloud.bigquery.Field;
import com.google.cloud.bigquery.FieldList;
import com.google.cloud.bigquery.FieldValue;
import com.google.cloud.bigquery.FieldValueList;
import com.google.cloud.bigquery.Schema;
import com.google.cloud.bigquery.TableResult;
import com.tibco.bw.palette.bigquery.runtime.dataselector.input.StatementFields;
import com.tibco.bw.palette.bigquery.runtime.dataupdator.input.TableField;
import com.tibco.bw.palette.bigquery.runtime.util.BigQueryUtil;
import com.tibco.bw.runtime.ActivityContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class DataSelectorOutputUtil<N> {

	ActivityContext<N> activityContext;
	protected ProcessingContext<N> pcx;
	protected MutableModel<N> model;
	protected FragmentBuilder<N> builder;
	protected NodeFactory<N> factory = null;
	/**
	 * output holds the document node from the fragment builder and activityOutput holds its
	 * ActivityOutput element; addbody sets both, and addParent appends under activityOutput.
	 */
	N output,activityOutput;
	/**
	 * addParent overwrites this on every call before any rows are built; buildStandardResultSet
	 * reads it to decide whether empty-string cells are dropped.
	 */
	private boolean interpretEmptyStringAsNull;

	/**
	 * Must be called before addbody, because the model and builder taken from the activity's XML
	 * processing context are used by all other methods.
	 */
	public void init(ActivityContext<N> activityContext) {
		this.activityContext = activityContext;
		this.pcx = activityContext.getXMLProcessingContext();
		this.model = pcx.getMutableContext().getModel();
		builder = pcx.newFragmentBuilder();
	}

	/**
	 * Builds a document holding a single ActivityOutput element in the output type's target
	 * namespace, with prefix ns0, then appends an empty body element to it.
	 */
	public void addbody(){

		String namespace = activityContext.getActivityOutputType().getTargetNamespace();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(namespace, "ActivityOutput" , "ns0");
			builder.endElement();
		} finally {
			// endDocument sits in finally so the builder's document is closed even if startElement
			// throws.
			builder.endDocument();
		}
		output = builder.getNode();
		activityOutput = model.getFirstChild(output);
		// The factory is only assigned here, so addParent and the build methods depend on addbody
		// having run first; otherwise factory is null.
		factory=model.getFactory(output);
		// body has an empty namespace and prefix, which matches the lookup by local name "body"
		// with namespace "" in addParent.
		N body = factory.createElement("", "body", "");
		model.appendChild(activityOutput, body);
	}

	/**
	 * Scans the fields in order and returns the first whose name equals colName exactly, or null
	 * if none does. With duplicate names the earliest wins, and colName must be non-null because
	 * it is the receiver of equals.
	 */
	public static TableField findByFieldName(Collection<TableField> tableFields, String colName) {
		return tableFields.stream().filter(tableField -> colName.equals(tableField.getName())).findFirst().orElse(null);
	}

	/**
	 * Recursively copies a BigQuery schema into TableField objects, storing the type and mode as
	 * enum names such as TIMESTAMP or REPEATED, so later lookups can be done by name.
	 */
	private List<TableField> getColumnDetails(FieldList tableFields) {

		List<TableField> columns = new ArrayList<TableField>();
		TableField tbField = new TableField();
		for(final Field field: tableFields) {

			tbField = new TableField();
			tbField.setName(field.getName());
			tbField.setType(field.getType().name());
			tbField.setMode(field.getMode().name());
			FieldList subFieldsList = field.getSubFields();
			// Subfields are attached only when the field has a non-empty nested list; a leaf field
			// keeps the TableField default.
			if(!BigQueryUtil.checkListIsNullOrEmpty(subFieldsList)) {
				tbField.setSubFields(getColumnDetails(subFieldsList));
			}

			columns.add(tbField);
		}
		
		return columns;
	}

	/**
	 * Builds the header and row values of a result set; repeated and record
	 * values are rendered as bracketed, comma-separated text.
	 */
	public N buildStandardResultSet(N itemField, TableResult dbResult) {

		// The column metadata is rebuilt from the result's schema on each call and is used only to
		// look up a cell's type and mode by column name.
		List<TableField> columns = new ArrayList<TableField>();
		N rowValues = factory.createElement("", BigQueryUtil.repeatUnderScore("ROWVALUES"), "");
		N header = factory.createElement("", BigQueryUtil.repeatUnderScore("HEADER"), "");
		Schema sch = dbResult.getSchema();
		columns = getColumnDetails(sch.getFields());
		// With zero total rows the loops are skipped, but the empty header and ROWVALUES elements
		// are still appended to itemField at the end.
		if (dbResult.getTotalRows()!=0) {
			// Any exception while building stops the row and header loops; nodes already appended
			// to header and rowValues remain and are still attached below.
			try {

				int columnCount = dbResult.getSchema().getFields().size();		
				// iterateAll pages through every result row, not only the first page.
				for (FieldValueList fieldValueList : dbResult.iterateAll()) {

					N itemRowValues = factory.createElement("", BigQueryUtil.repeatUnderScore("item"), "");
					N row = factory.createElement("", BigQueryUtil.repeatUnderScore("ROW"), "");
					N val = null;
					// count is the schema column index that follows the value iterator, so it must
					// advance on every path, skips included. Example: for row (a=null, b=5), a is
					// skipped as count goes from 0 to 1, and b then reads schema field 1.
					int count = 0;
					ListIterator<FieldValue>list = fieldValueList.listIterator();
					while(list.hasNext()) {

						FieldValue fieldValue = list.next();
						String columnName = dbResult.getSchema().getFields().get(count).getName();
						Object columnVal = fieldValue.getValue();

						// A null cell produces no item, so a ROW can hold fewer items than the
						// header, and an item's position no longer tells its column.
						if(columnVal == null) {
							count++;
							
							continue;
						}
						
						TableField field = findByFieldName(columns, columnName);
						String dataType = field.getType();
						String mode = field.getMode();

						N rowItemField = factory.createElement("", BigQueryUtil.repeatUnderScore("item"), "");
						
						// With the flag set, an empty-string cell is skipped like a null one, and
						// the rowItemField just created is never attached.
						if(columnVal.toString().equals("") && interpretEmptyStringAsNull) {
							count++;
							
							continue;
						}					
						
						boolean firstVal = true;
						
						// A repeated scalar becomes one text value. Example: elements x, null, y
						// render as "[x, null, y]" and an empty array as "[]".
						if(mode.equalsIgnoreCase("REPEATED") && !dataType.equalsIgnoreCase("Record")) {

							List<FieldValue> repeatedValList = fieldValue.getRepeatedValue();
							columnVal = "[";
							for(final FieldValue fVal: repeatedValList) {
								Object sfVal =  fVal.getValue();
								if(firstVal) {

									// TIMESTAMP elements are converted through
									// BigQueryUtil.getTimestampObject applied to their string
									// form, and the converted object's toString is appended.
									if(dataType.equalsIgnoreCase("TIMESTAMP")) {

										if(sfVal == null) {
											columnVal = columnVal + "null";
										} else {
											columnVal = columnVal + BigQueryUtil.getTimestampObject(sfVal.toString()).toString();
										}


									} else {	
										if(sfVal == null) {
											columnVal = columnVal + "null";
										} else {
											columnVal = columnVal + sfVal.toString();
										}

									}

									firstVal = false;

								} else {
									if(dataType.equalsIgnoreCase("TIMESTAMP")) {
										if(sfVal == null) {
											columnVal = columnVal + ", null";
										} else {
											columnVal = columnVal + ", " + BigQueryUtil.getTimestampObject(sfVal.toString()).toString() ;
										}

									} else {
										if(sfVal == null) {
											columnVal = columnVal + ", null";
										} else {
											columnVal = columnVal + ", " + fVal.getValue().toString();	
										}

									}
								}
							}

							columnVal = columnVal + "]";
							val = factory.createText(columnVal.toString() );

						} else if(dataType.equalsIgnoreCase("Record") && !mode.equalsIgnoreCase("REPEATED")) {

							// A single record renders its subfields in order inside brackets.
							// Example: a record {a=1, b=null} becomes "[1, null]".
							List<TableField> subFlds = field.getSubFields();
							FieldValueList fldValList = fieldValue.getRecordValue();
							ListIterator<FieldValue>lItr = fldValList.listIterator();
							firstVal = true;
							// sCount indexes the schema subfields in step with the record's value
							// iterator.
							int sCount = 0;
							columnVal = "[";

							while(lItr.hasNext()) {
								FieldValue fVal = lItr.next();
								// The subfield name comes from the schema by position and is then
								// matched by name in the TableField subfields to get its type and
								// mode.
								String sColName = dbResult.getSchema().getFields().get(count).getSubFields().get(sCount).getName();
								TableField subFld = findByFieldName(subFlds, sColName);
								Object sfVal = fVal.getValue();
								// gcCount and gcFirstVal are reset for each subfield and track
								// position inside a nested record value.
								int gcCount = 0;
								boolean gcFirstVal = true;
								if(firstVal) {
									
									if(subFld.getType().equalsIgnoreCase("TIMESTAMP")) {

										if(sfVal == null) {
											columnVal = columnVal + "null";
										} else {
											columnVal = columnVal + BigQueryUtil.getTimestampObject(sfVal.toString()).toString() ;	
										}

									} else if(subFld.getType().equalsIgnoreCase("Record") && !subFld.getMode().equalsIgnoreCase("REPEATED")) {

										// A nested record adds an inner bracket. gcFld is resolved
										// once at gcCount 0, so it governs the first grandchild,
										// and later grandchildren take their type from gcFlds by
										// position.
										if(sfVal == null) {
											columnVal = columnVal + "null";
										} else {
											// If a non-null subfield value is not a
											// FieldValueList, nothing is appended for that
											// subfield.
											if(sfVal instanceof FieldValueList) {
												
												List<TableField> gcFlds = subFld.getSubFields();
												String gcColName = dbResult.getSchema().getFields().get(count).getSubFields().get(sCount).getSubFields().get(gcCount).getName();
												TableField gcFld = findByFieldName(gcFlds, gcColName);
												ListIterator<FieldValue>gcItr = ((FieldValueList)sfVal).listIterator();
												columnVal = columnVal + "[";
												
												while(gcItr.hasNext()) {
													FieldValue gcValue = gcItr.next();
													Object gcVal = gcValue.getValue();
													
													if(gcFirstVal) {
														
														if(gcFld.getType().equalsIgnoreCase("TIMESTAMP")) {

															if(gcVal == null) {
																columnVal = columnVal + "null";
															} else {
																columnVal = columnVal + BigQueryUtil.getTimestampObject(gcVal.toString()).toString() ;
															}

														} else {
															if(gcVal == null) {
																columnVal = columnVal + "null";
															} else {
																columnVal = columnVal + gcVal.toString();
															}

														}
														gcFirstVal = false;
													
													} else {
														// Grandchildren after the first take their type from
														// gcFlds by index instead of a name lookup.
														if(gcFlds.get(gcCount).getType().equalsIgnoreCase("TIMESTAMP")) {
															if(gcVal == null) {
																columnVal = columnVal + ", null";
															} else {
																columnVal = columnVal + ", " + BigQueryUtil.getTimestampObject(gcVal.toString()).toString() ;
															}
														} else {
															if(gcVal == null) {
																columnVal = columnVal + ", null";
															} else {
																columnVal = columnVal + ", " + gcVal.toString();		
															}
														}
													}
																										
													gcCount++;
												}
												columnVal = columnVal + "]";
												
											}
										}

									} else {
										if(sfVal == null) {
											columnVal = columnVal + "null";
										} else {
											columnVal = columnVal + sfVal.toString();
										}

									}

									firstVal = false;

								} else {
									// Subfields after the first are prefixed with ", " so the
									// bracketed text stays comma-separated.
									if(subFld.getType().equalsIgnoreCase("TIMESTAMP")) {
										if(sfVal == null) {
											columnVal = columnVal + ", null";
										} else {
											columnVal = columnVal + ", " + BigQueryUtil.getTimestampObject(sfVal.toString()).toString() ;
										}

									} else if(subFld.getType().equalsIgnoreCase("Record") && !subFld.getMode().equalsIgnoreCase("REPEATED")) {

										if(sfVal == null) {
											columnVal = columnVal + ", null";
										} else {
											if(sfVal instanceof FieldValueList) {

												List<TableField> gcFlds = subFld.getSubFields();
												String gcColName = dbResult.getSchema().getFields().get(count).getSubFields().get(sCount).getSubFields().get(gcCount).getName();
												TableField gcFld = findByFieldName(gcFlds, gcColName);
												ListIterator<FieldValue>gcItr = ((FieldValueList)sfVal).listIterator();
												// For a nested record after the first subfield the
												// separator and the opening bracket are written
												// together as ", [".
												columnVal = columnVal + ", [";

												while(gcItr.hasNext()) {
													FieldValue gcValue = gcItr.next();
													Object gcVal = gcValue.getValue();

													if(gcFirstVal) {

														if(gcFld.getType().equalsIgnoreCase("TIMESTAMP")) {

															if(gcVal == null) {
																columnVal = columnVal + "null";
															} else {
																columnVal = columnVal + BigQueryUtil.getTimestampObject(gcVal.toString()).toString() ;
															}

														} else {
															if(gcVal == null) {
																columnVal = columnVal + "null";
															} else {
																columnVal = columnVal + gcVal.toString();
															}

														}
														gcFirstVal = false;

													} else {
														if(gcFlds.get(gcCount).getType().equalsIgnoreCase("TIMESTAMP")) {
															if(gcVal == null) {
																columnVal = columnVal + ", null";
															} else {
																columnVal = columnVal + ", " + BigQueryUtil.getTimestampObject(gcVal.toString()).toString() ;
															}
														} else {
															if(gcVal == null) {
																columnVal = columnVal + ", null";
															} else {
																columnVal = columnVal + ", " + gcVal.toString();		
															}
														}
													}

													gcCount++;
												}
												columnVal = columnVal + "]";



											}

										}

									} else {
										if(sfVal == null) {
											columnVal = columnVal + ", null";
										} else {
											columnVal = columnVal + ", " + fVal.getValue().toString();	
										}
									}
								}

								sCount++;
							}

							columnVal = columnVal + "]";
							val = factory.createText(columnVal.toString() );

						} else if(dataType.equalsIgnoreCase("Record") && mode.equalsIgnoreCase("REPEATED")) {

							// Repeated records render each element as its own bracketed record
							// inside an outer bracket. Example: elements {1, 2} and {3, 4} trace
							// to "[[1, 2][3, 4]]", because each element's "[" is appended with no
							// separator.
							List<TableField> subFlds = field.getSubFields();
							List<FieldValue> repeatedValList = fieldValue.getRepeatedValue();
							columnVal = "[";

							for(final FieldValue fieldVal: repeatedValList) {

								FieldValueList fldValList = fieldVal.getRecordValue();
								ListIterator<FieldValue>lItr = fldValList.listIterator();
								int sCount = 0;
								// firstVal is reset per element so each record's first subfield
								// gets no leading comma.
								firstVal = true;
								columnVal = columnVal + "[";

								while(lItr.hasNext()) {
									FieldValue fVal = lItr.next();
									String sColName = dbResult.getSchema().getFields().get(count).getSubFields().get(sCount).getName();
									TableField subFld = findByFieldName(subFlds, sColName);
									Object sfVal = fVal.getValue();
									int gcCount = 0;
									boolean gcFirstVal = true;
									if(firstVal) {

										if(subFld.getType().equalsIgnoreCase("TIMESTAMP")) {

											if(sfVal == null) {
												columnVal = columnVal + "null";
											} else { 
												columnVal = columnVal + BigQueryUtil.getTimestampObject(sfVal.toString()).toString() ;	
											}

										} else if(subFld.getType().equalsIgnoreCase("Record") && !subFld.getMode().equalsIgnoreCase("REPEATED")) {

											if(sfVal == null) {
												columnVal = columnVal + "null";
											} else {
												if(sfVal instanceof FieldValueList) {

													List<TableField> gcFlds = subFld.getSubFields();
													String gcColName = dbResult.getSchema().getFields().get(count).getSubFields().get(sCount).getSubFields().get(gcCount).getName();
													TableField gcFld = findByFieldName(gcFlds, gcColName);
													ListIterator<FieldValue>gcItr = ((FieldValueList)sfVal).listIterator();
													columnVal = columnVal + "[";

													while(gcItr.hasNext()) {
														FieldValue gcValue = gcItr.next();
														Object gcVal = gcValue.getValue();

														if(gcFirstVal) {

															if(gcFld.getType().equalsIgnoreCase("TIMESTAMP")) {

																if(gcVal == null) {
																	columnVal = columnVal + "null";
																} else {
																	columnVal = columnVal + BigQueryUtil.getTimestampObject(gcVal.toString()).toString();
																}

															} else {
																if(gcVal == null) {
																	columnVal = columnVal + "null";
																} else {
																	columnVal = columnVal + gcVal.toString();
																}

															}
															gcFirstVal = false;

														} else {
															if(gcFlds.get(gcCount).getType().equalsIgnoreCase("TIMESTAMP")) {
																if(gcVal == null) {
																	columnVal = columnVal + ", null";
																} else {
																	columnVal = columnVal + ", " + BigQueryUtil.getTimestampObject(gcVal.toString()).toString() ;
																}
															} else {
																if(gcVal == null) {
																	columnVal = columnVal + ", null";
																} else {
																	columnVal = columnVal + ", " + gcVal.toString();		
																}
															}
														}

														gcCount++;
													}
													columnVal = columnVal + "]";



												} 
											}

										} else {
											if(sfVal == null) {
												columnVal = columnVal + "null";
											} else {
												columnVal = columnVal + sfVal.toString();
											}
										}
										firstVal = false;

									} else {
										// This branch covers TIMESTAMP subfields and non-repeated
										// record subfields after the first: a null value gives ",
										// null", and otherwise the inner check picks between the
										// record and timestamp rendering.
										if(subFld.getType().equalsIgnoreCase("TIMESTAMP") || (subFld.getType().equalsIgnoreCase("Record") && !subFld.getMode().equalsIgnoreCase("REPEATED"))) {
											if(sfVal == null) {
												columnVal = columnVal + ", null";
											} else {
												if(subFld.getType().equalsIgnoreCase("Record") && !subFld.getMode().equalsIgnoreCase("REPEATED")) {

													if(sfVal == null) {
														columnVal = columnVal + "null";
													} else {
														if(sfVal instanceof FieldValueList) {

															List<TableField> gcFlds = subFld.getSubFields();
															String gcColName = dbResult.getSchema().getFields().get(count).getSubFields().get(sCount).getSubFields().get(gcCount).getName();
															TableField gcFld = findByFieldName(gcFlds, gcColName);
															ListIterator<FieldValue>gcItr = ((FieldValueList)sfVal).listIterator();
															columnVal = columnVal + ", [";

															while(gcItr.hasNext()) {
																FieldValue gcValue = gcItr.next();
																Object gcVal = gcValue.getValue();

																if(gcFirstVal) {

																	if(gcFld.getType().equalsIgnoreCase("TIMESTAMP")) {

																		if(gcVal == null) {
																			columnVal = columnVal + "null";
																		} else {
																			columnVal = columnVal + BigQueryUtil.getTimestampObject(gcVal.toString()).toString() ;
																		}

																	} else {
																		if(gcVal == null) {
																			columnVal = columnVal + "null";
																		} else {
																			columnVal = columnVal + gcVal.toString();
																		}

																	}
																	gcFirstVal = false;

																} else {
																	if(gcFlds.get(gcCount).getType().equalsIgnoreCase("TIMESTAMP")) {
																		if(gcVal == null) {
																			columnVal = columnVal + ", null";
																		} else {
																			columnVal = columnVal + ", " + BigQueryUtil.getTimestampObject(gcVal.toString()).toString() ;
																		}
																	} else {
																		if(gcVal == null) {
																			columnVal = columnVal + ", null";
																		} else {
																			columnVal = columnVal + ", " + gcVal.toString();		
																		}
																	}
																}

																gcCount++;
															}
															columnVal = columnVal + "]";



														}
													}

												} else {
													// Reached only for TIMESTAMP subfields, since
													// records take the branch above.
													columnVal = columnVal + ", " + BigQueryUtil.getTimestampObject(sfVal.toString()).toString() ;	
												}

											}
										} else {
											// All other subfield types after the first are written
											// as ", " followed by their value's string form.
											if(sfVal == null) {
												columnVal = columnVal + ", null";
											} else {
												columnVal = columnVal + ", " + fVal.getValue().toString();	
											}
										}
									}

									sCount++;
								}

								// Closes the current repeated element's bracket before the next
								// element opens its own.
								columnVal = columnVal + "]";
							}

							columnVal = columnVal + "]";
							val = factory.createText(columnVal.toString() );

						} else if(field.getType().equalsIgnoreCase("TIMESTAMP")) {

							// A scalar TIMESTAMP cell is converted through
							// BigQueryUtil.getTimestampObject, like the timestamp elements inside
							// arrays and records.
							val = factory.createText(BigQueryUtil.getTimestampObject(columnVal.toString()).toString());

						} else {

							// Any other scalar is written as the string form of the FieldValue's
							// value.
							val = factory.createText(columnVal.toString() );
							
						}

						
						
						// The text goes into an item, and the item into the current ROW; count
						// then advances to the next schema column.
						model.appendChild(rowItemField,val);
						model.appendChild(row, rowItemField);
						count++;
					}

					model.appendChild(itemRowValues, row);
					model.appendChild(rowValues,itemRowValues);
				}

				// The header is written after all rows, one item per schema field, so it also
				// lists columns that were null or skipped in every row.
				for(int i = 0; i < columnCount; i++) {
					String columnName = dbResult.getSchema().getFields().get(i).getName();
					N headerItemField = factory.createElement("", BigQueryUtil.repeatUnderScore("item"), "");
					N val = null;
					val = factory.createText(columnName);
					model.appendChild(headerItemField, val);
					model.appendChild(header,headerItemField);
				}

			} catch (Exception ex) {

			}
		}
		
		// header is attached before rowValues, and the same itemField node passed in is returned.
		model.appendChild(itemField, header);
		model.appendChild(itemField, rowValues);	

		return itemField;
	}


	/**
	 * Stores the empty-string flag, then appends SQL_RETURN under body with SQL first, then either
	 * RETURNVALUES or ERROR_DESC, and STATUS last. It returns the ActivityOutput element, not
	 * SQL_RETURN.
	 */
	public N addParent(DataSelectorOutputData dataSelectorOutputData, boolean interpretEmptyStringAsNull) {

		this.interpretEmptyStringAsNull = interpretEmptyStringAsNull;
		// count only ever becomes 1 before the lookup, so only the entry under key 1 of the outer
		// map is read.
		Integer count = 0;
		
		// Finds the body element that addbody appended; addbody must have run on this instance.
		N body = model.getFirstChildElementByName(activityOutput, "", "body");
		N root = factory.createElement("", BigQueryUtil.repeatUnderScore("SQL_RETURN"), "");
		model.appendChild(body, root);
		N returnValueInstance = null;

		N sqlField = factory.createElement("", BigQueryUtil.repeatUnderScore("SQL"), "");
		N val = null;
		val = factory.createText(dataSelectorOutputData.getSqlString());	
		model.appendChild(sqlField, val);
		model.appendChild(root, sqlField);

		N statusVal = null;
		N statusField = factory.createElement("", BigQueryUtil.repeatUnderScore("STATUS"), "");

		if(!dataSelectorOutputData.getIsException()) {
			count = count + 1;
			Map<Integer, Map<StatementFields, TableResult>> complexOutMap = dataSelectorOutputData.getComplexOutMap();
			Map<StatementFields, TableResult> dMap = complexOutMap.get(count);

			N returnValues = factory.createElement("", BigQueryUtil.repeatUnderScore("RETURNVALUES"), "");
			
			// Each StatementFields key adds one item to RETURNVALUES, in the map's iteration
			// order.
			for (StatementFields stFields : dMap.keySet()) {					
				TableResult dbResult = dMap.get(stFields);	
				returnValueInstance = buildReturnValueInstanceForStandard(dbResult, stFields);
				model.appendChild(returnValues, returnValueInstance);
			}

			model.appendChild(root, returnValues);
			// STATUS is Success whenever no exception was recorded, including when the results
			// hold no rows.
			statusVal = factory.createText("Success");

		} else {

			// On failure the stored error description goes into ERROR_DESC and no RETURNVALUES
			// element is written.
			N exceptionField = factory.createElement("", BigQueryUtil.repeatUnderScore("ERROR_DESC"), "");
			N exceptionVal = null;
			exceptionVal = factory.createText(dataSelectorOutputData.getError_des());
			model.appendChild(exceptionField, exceptionVal);
			model.appendChild(root, exceptionField);

			statusVal = factory.createText("Failure");
		}

		model.appendChild(statusField, statusVal);
		model.appendChild(root, statusField);

		return activityOutput;

	}

	/**
	 * For a result with rows it returns item > RESULTSETS > item, holding the header and rows. For
	 * zero total rows it returns a bare empty item.
	 */
	public N buildReturnValueInstanceForStandard(TableResult dbResult, StatementFields statementFields) {

		// This element name is used as is, unlike most others, which pass through
		// BigQueryUtil.repeatUnderScore.
		N returnValuesItemField = factory.createElement("", "item", "");
		if (dbResult.getTotalRows()!=0) {
			N resultSets = factory.createElement("", BigQueryUtil.repeatUnderScore("RESULTSETS"), "");
			N resultSetItemField = factory.createElement("", "item", "");
			// buildStandardResultSet fills and returns the same node, so the reassignment keeps
			// the reference unchanged.
			resultSetItemField = buildStandardResultSet(resultSetItemField, dbResult);
			model.appendChild(resultSets, resultSetItemField);
			model.appendChild(returnValuesItemField, resultSets);
		}

		return returnValuesItemField;

	}
	
}
