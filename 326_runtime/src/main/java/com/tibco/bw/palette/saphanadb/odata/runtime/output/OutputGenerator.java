/*
 * Converts OData entries into XML in two recursive passes. loadDataFromODataEntry walks a
 * SchemaNode tree alongside an ODataEntry and fills Data objects whose property maps follow schema
 * order, nesting an EntryFeed for each complex child. generateOutputXML then walks those Data maps
 * and appends elements under a GenXDM node. It uses the EDM entity set to format dates and binary
 * values and to move into the related entity set of each navigation property.
 */
package com.tibco.bw.palette.saphanadb.odata.runtime.output;

import com.tibco.bw.palette.saphanadb.odata.runtime.ODataLoggingHelper;
import com.tibco.bw.palette.saphanadb.odata.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.saphanadb.odata.runtime.fault.SapHanaDatabaseODataPluginException;
import com.tibco.bw.palette.saphanadb.odata.runtime.util.Utils;

import java.util.Base64;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmNavigationProperty;
import org.apache.olingo.odata2.api.ep.entry.ODataEntry;
import org.apache.olingo.odata2.api.ep.feed.ODataDeltaFeed;
import org.apache.olingo.odata2.api.ep.feed.ODataFeed;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class OutputGenerator {

	/**
	 * Loads data from entry feed to data node(case single entry) or to entry feed(case multiple entry result)
	 * @param outputSchemaNode
	 * @param oDataEntry
	 * @param dataEntry
	 * @param entryFeed
	 */
	public static void loadDataFromODataEntry(SchemaNode outputSchemaNode, ODataEntry oDataEntry, Data dataEntry, EntryFeed entryFeed) {

		Map<String,Object> properties = oDataEntry.getProperties();
		// A LinkedHashMap keeps properties in schema child order rather than the order the entry
		// returns them, so the XML elements come out in schema order.
		LinkedHashMap<String, Object> sortProperties = new LinkedHashMap<String, Object>();
		// The map is attached before it is filled, so every put in the loop below lands in
		// dataEntry.
		dataEntry.setProperties(sortProperties);

		for(Object obj : outputSchemaNode.getChildren()) {
			if(obj instanceof SchemaNode) {
				SchemaNode elementSchema = (SchemaNode) obj;
				String propName = elementSchema.getName();

				// Wrapper nodes are not properties: recursing with the same entry and Data
				// flattens their children into this Data. Example: schema Orders > results > items
				// > {ID} yields one Data {ID=...}, with the feed flagged multiple so the writer
				// can rebuild the wrappers.
				if(propName.equals("results") || propName.equals("items")) {
					if(entryFeed != null) {
						entryFeed.setMultipleRecords(true);
					}
					
					loadDataFromODataEntry(elementSchema,oDataEntry,dataEntry,entryFeed);
				} else {
					// Each complex child gets an EntryFeed even when the property is absent, so
					// the key always exists; an empty feed later writes no element.
					EntryFeed newFeed = new EntryFeed();
					sortProperties.put(propName, newFeed);
					Object propValue = properties.get(propName);
					if(propValue != null) {
						// An inline feed gives one Data per entry, while a single inline entry
						// gives exactly one Data.
						if(propValue instanceof ODataFeed) {
							ODataDeltaFeed feed = (ODataDeltaFeed) propValue;
							List<ODataEntry> inlineEntries = feed.getEntries();
							for(ODataEntry oldEntry : inlineEntries) {
								Data newEntry = new Data();
								newFeed.getEntries().add(newEntry);
								loadDataFromODataEntry(elementSchema, oldEntry, newEntry, newFeed);
							}
						} else if(propValue instanceof ODataEntry) {
							ODataEntry oldEntry = (ODataEntry) propValue;
							Data newEntry = new Data();
							newFeed.getEntries().add(newEntry);
							loadDataFromODataEntry(elementSchema, oldEntry, newEntry, newFeed);
						}
					}
				}

			} else {
				// Children that are not SchemaNodes are simple property names; a name missing from
				// the entry maps to null, which later becomes an xsi:nil element.
				String propName = String.valueOf(obj);
				Object propValue = properties.get(propName);
				sortProperties.put(propName, propValue);
			}
		}
	}

	/**
	 * Generates xml nodes with data
	 * @param parent
	 * @param factory
	 * @param mutableModel
	 * @param parentNode
	 * @param outputNamespace
	 * @param entitySet
	 * @throws SapHanaDatabaseODataPluginException 
	 */
	public static <N> void generateOutputXML(Data parent, NodeFactory<N> factory, MutableModel<N> mutableModel,
			N parentNode, String outputNamespace, EdmEntitySet entitySet) throws SapHanaDatabaseODataPluginException {
		try {
			// Iteration follows map insertion order, so elements are written in schema order.
			for(Map.Entry<String, Object> entry : parent.getProperties().entrySet()) {
				Object value = entry.getValue();
				if(value instanceof Map) {
					System.out.println();
				} else if(value instanceof Calendar) {
					// The EDM type of the property decides how Utils renders the Calendar as a UTC
					// string.
					String dataType = Utils.getDataType(entitySet, entry.getKey());
					String formattedData = Utils.getDateTimeAsUTCString(dataType, (Calendar)value);
					N node = factory.createElement(outputNamespace, entry.getKey(),"");
					N nodeValue = factory.createText(formattedData);
					mutableModel.appendChild(node, nodeValue);
					mutableModel.appendChild(parentNode, node);
				} else if(value instanceof EntryFeed) {
					N inlinedNode = factory.createElement(outputNamespace, entry.getKey(),"");
					// An EntryFeed key is a navigation property name, and its related entity set
					// is passed down so nested properties resolve their types against the right
					// entity.
					EdmNavigationProperty edmNavigationProperty = (EdmNavigationProperty) entitySet.getEntityType().getProperty(entry.getKey());
					EdmEntitySet navigationalEntitySet = entitySet.getRelatedEntitySet(edmNavigationProperty);

					EntryFeed feed = (EntryFeed)value;
					List<Data> inlineEntries = feed.getEntries();
					
					if(inlineEntries.size()>0) {
						mutableModel.appendChild(parentNode, inlinedNode);
					}
					
					// Multiple records rebuild the wrappers, e.g. two entries give Nav > results >
					// items, items, each items holding one entry's properties.
					if(feed.isMultipleRecords()) {
						N resultsNode = factory.createElement(outputNamespace,"results", "");
						mutableModel.appendChild(inlinedNode, resultsNode);
						
						for(Data oDataEntry: inlineEntries) {
							N itemsNode = factory.createElement(outputNamespace,"items","");
							mutableModel.appendChild(resultsNode, itemsNode);
							generateOutputXML(oDataEntry, factory, mutableModel, itemsNode, outputNamespace, navigationalEntitySet);
						}
					} else {
						// A single record writes its properties directly under the navigation
						// element.
						for(Data oDataEntry: inlineEntries) {
							generateOutputXML(oDataEntry, factory, mutableModel, inlinedNode, outputNamespace, navigationalEntitySet);
						}
					}
				} else {
					String propertyName = entry.getKey();
					String dataType = Utils.getDataType(entitySet, propertyName);
					
					// A null value becomes an empty element marked xsi:nil="true", with the xsi
					// prefix declared on that element.
					if(value == null) {
						N node = factory.createElement(outputNamespace, entry.getKey(),"");
						mutableModel.appendChild(parentNode, node);
						mutableModel.insertNamespace(node, "xsi", "http://www.w3.org/2001/XMLSchema-instance");
						N nillableAttribute = factory.createAttribute("http://www.w3.org/2001/XMLSchema-instance", "nil", "xsi", "true");
						mutableModel.insertAttribute(node, nillableAttribute);
					} else {
						String str;
						
						// Binary values are Base64-encoded; any other value is converted with
						// String.valueOf and written trimmed.
						if(dataType.equals("Edm.Binary")) {
							byte[] data = Base64.getEncoder().encode((byte[])value);
							str = new String(data);
						} else {
							str = String.valueOf(value);
						}
						
						N node = factory.createElement(outputNamespace, entry.getKey(),"");
						N nodeValue = factory.createText(str.trim());

						mutableModel.appendChild(node, nodeValue);
						mutableModel.appendChild(parentNode, node);
					}
				}
			}

		} catch (EdmException e) {
			// The EDM message is appended only when present; the error is logged before the plugin
			// exception is thrown.
			String errorMessage = (e.getMessage() == null) ?  ("") : ("\nError Message: " + e.getMessage());
			Object[] param = {errorMessage};

			ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.EDM_ERROR,param );
			throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.EDM_ERROR.getErrorCode(),
					(RuntimeMessageBundle.EDM_ERROR).format(param), true);
		}
	}
}
