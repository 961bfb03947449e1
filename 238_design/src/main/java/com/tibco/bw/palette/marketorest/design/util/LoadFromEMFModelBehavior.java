/*
 * Supplies field metadata at design time by reading JSON files from the project's schemas special
 * folder. Each public list method reads one named file and parses it with Jackson's tree model. It
 * turns each field into a map with name and dataType keys and, where available, a dataLength key.
 * load reads leads.json, whose top-level object maps field names to attributes; the other files
 * hold arrays under an object key. Read and parse failures are printed and give a shorter or empty
 * list, never null.
 */
package com.tibco.bw.palette.marketorest.design.util;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.resource.util.BWProjectHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.marketorest.model.marketorest.Retrieve;
import com.tibco.bw.palette.marketorest.model.marketorest.Upsert;
import com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketoRest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;

public class LoadFromEMFModelBehavior extends AbstractLoadBehavior {

	protected Retrieve retrieveModel;
	protected Upsert upsertModel;
	/**
	 * Holds the model's connection value, which getShareResourceModel uses as a process property
	 * name. It stays null unless the model is a Retrieve or an Upsert.
	 */
	private String srPath;
	/**
	 * Same object as the inherited eob; used to find the project when files are read.
	 */
	private EObject eObject;


	@Override
	public List<Map<String, String>> load(boolean isReadOnlyFields) {

		return getEndpointsList(isReadOnlyFields);

	}

	/**
	 * Both instanceof checks run. The Upsert check comes second, so its connection value would
	 * replace one set by the Retrieve branch.
	 */
	public LoadFromEMFModelBehavior(EObject eObject) {

		super.init(eObject);
		this.eObject = eObject;

		if (eob instanceof Retrieve) {
			retrieveModel = (Retrieve) eob;
			srPath = retrieveModel.getMarketoConnection();
		}
		if (eob instanceof Upsert) {
			upsertModel = (Upsert) eob;
			srPath = upsertModel.getMarketoConnection();
		}
	
	}

	/**
	 * When withoutReadOnlyFields is true, only fields whose readOnly attribute is present and
	 * false are kept, so a field with no readOnly is dropped. For example,
	 * {"email":{"dataType":"string","length":80,"readOnly":false}} gives name=email,
	 * dataType=string, dataLength=80.
	 */
	public List<Map<String, String>> getEndpointsList(boolean withoutReadOnlyFields) {
		List<Map<String, String>> fieldList = new ArrayList<Map<String, String>>();

		// load leads.json file from workspace
		String metadataString = getMetadataStringFromFile("leads.json");
		if (metadataString != null) {
			try {

				org.codehaus.jackson.map.ObjectMapper mapper = new org.codehaus.jackson.map.ObjectMapper();
				JsonNode rootNode = mapper.readTree(metadataString.getBytes());
				Map<String, String> propertyMap = null;
				Iterator<Map.Entry<String, JsonNode>> fieldNameList = rootNode.getFields();
				while (fieldNameList.hasNext()) {
					propertyMap = new HashMap<String, String>();
					Map.Entry<String, JsonNode> entry = fieldNameList.next();
					JsonNode valueNode = entry.getValue();
					if (withoutReadOnlyFields) {
						if (valueNode.get("readOnly") != null) {
							if (!valueNode.get("readOnly").asBoolean()) {
								propertyMap.put("name", entry.getKey());
								propertyMap.put("dataType", valueNode.get("dataType").getTextValue());
								if (valueNode.get("length") != null) {
									propertyMap.put("dataLength",
											String.valueOf(valueNode.get("length").getIntValue()));
								}
								
							}
						}
					} else {
						propertyMap.put("name", entry.getKey());
						propertyMap.put("dataType", valueNode.get("dataType").getTextValue());
						if (valueNode.get("length") != null) {
							propertyMap.put("dataLength", String.valueOf(valueNode.get("length").getIntValue()));
						}
					}
					// A field rejected by the read-only filter leaves an empty map, and this size
					// check keeps it out of the result.
					if (propertyMap != null && propertyMap.size() > 0) {
						fieldList.add(propertyMap);
					}

				}
			} catch (org.codehaus.jackson.JsonProcessingException jpe) {
				jpe.printStackTrace();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}

		return fieldList;
	}

	/**
	 * Lines are joined without separators and decoded as UTF-8, as the files are written. Any
	 * failure, including a missing file, is printed. The method then returns whatever was read so
	 * far and never returns null.
	 */
	private String getMetadataStringFromFile(String fileName) {
		StringBuilder sb = new StringBuilder();
		String line = "";
		InputStream in = null;
		try {

			IProject currentProject = BWResourceUtil.getProject(eObject);
			IFolder schemasFolder = BWProjectHelper.INSTANCE.getSchemasSpecialFolder(currentProject);
			// getDestFile can create the schemas folder as a side effect, even when the file
			// itself is absent.
			IFile baseSchemaFile = getDestFile(fileName, schemasFolder);

			in = baseSchemaFile.getContents();
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing the underlying stream is enough here, because the reader only wraps it.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return sb.toString();
	}

	/**
	 * Creates the folder (forced, local) if it is absent. The member match and the fallback both
	 * return folder.getFile(fileName), so the result is the same handle whether or not the file
	 * exists. Existence is only tested later by getContents.
	 */
	private IFile getDestFile(String fileName, IFolder folder) throws CoreException {

		if (!folder.exists())
			folder.create(true, true, null);

		for (IResource ir : folder.members()) {

			if (ir.getName().toString().equals(fileName)) {
				return folder.getFile(fileName);
			}

		}
		IFile ifile = folder.getFile(fileName);

		return ifile;

	}

	/**
	 * Follows srPath to a property, its default value and then the named resource's configuration.
	 * Null is returned at any step that finds nothing: no srPath, no property, an empty value, no
	 * NamedResource, no configuration, or any exception.
	 */
	private MarketoRest getShareResourceModel() {
		MarketoRest connection = null;
		if (srPath != null) {
			ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(eob, srPath);
			if (srPropety != null) {
				String srValue = srPropety.getDefaultValue();
				if (srValue != null && !srValue.equals("")) {
					try {
						EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(eob, srValue);
						if(srOjbect==null || !(srOjbect instanceof NamedResource))
							return null;
						
						NamedResource nsrResource = (NamedResource) srOjbect;
						
						MarketoRest mdmSr = (MarketoRest) nsrResource.getConfiguration();
						if(mdmSr==null)
							return null;
						
						connection=mdmSr;
					} catch (Exception e) {
						e.printStackTrace();
						return null;
					}
				} else {
					return null;
				}
			} else {
				return null;
			}

		} else {
			return null;
		}

		return connection;
	}

	/**
	 * Appends to nameList instead of returning a list. path gives a missing node for an absent
	 * key, and its size of 0 adds nothing. dataLength is always "255", whatever the file says.
	 * Example: {"company":[{"name":"website","dataType":"url","updateable":true}]} gives
	 * name=website, dataType=url, dataLength=255 in both modes.
	 */
	private void getObjectList(String obName, String fileName, List<Map<String, String>> nameList, boolean allFields) {

		String metadataString = getMetadataStringFromFile(fileName);
		Map<String, String> propertyMap = null;

		if (metadataString != null) {
			try {

				ObjectMapper mapper = new org.codehaus.jackson.map.ObjectMapper();
				JsonNode rootNode = mapper.readTree(metadataString);
				JsonNode objectNameNodeList = rootNode.path(obName);
				if (allFields) {
					for (int i = 0; i < objectNameNodeList.size(); i++) {
						propertyMap = new HashMap<String, String>();
						propertyMap.put("name", objectNameNodeList.get(i).get("name").asText());
						propertyMap.put("dataType", objectNameNodeList.get(i).get("dataType").asText());
						propertyMap.put("dataLength", "255");
						nameList.add(propertyMap);
					}
				} else {
					for (int i = 0; i < objectNameNodeList.size(); i++) {
						// An entry without updateable throws here. The catch below then ends the
						// loop and keeps the maps already added.
						if (objectNameNodeList.get(i).get("updateable").asBoolean()) {
							propertyMap = new HashMap<String, String>();
							propertyMap.put("name", objectNameNodeList.get(i).get("name").asText());
							propertyMap.put("dataType", objectNameNodeList.get(i).get("dataType").asText());
							propertyMap.put("dataLength", "255");
							nameList.add(propertyMap);
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Reads customobjects.json and keeps only the updateable fields of the named object.
	 */
	@Override
	public List<Map<String, String>> getCustomObjectList(String obName) {

		List<Map<String, String>> nameList = new ArrayList<Map<String, String>>();
		getObjectList(obName, "customobjects.json", nameList,false);

		return nameList;

	}

	@Override
	public List<Map<String, String>> getOpportunityObjectList(boolean allFields) {
		List<Map<String, String>> nameList = new ArrayList<Map<String, String>>();
		getObjectList("opportunity", "opportunityobjects.json", nameList,allFields);

		return nameList;
	}

	@Override
	public List<Map<String, String>> getOpportunityRoleObjectList(boolean allFields) {
		List<Map<String, String>> nameList = new ArrayList<Map<String, String>>();
		getObjectList("opportunityrole", "opportunityroleobjects.json", nameList,allFields);

		return nameList;
	}

	@Override
	public List<Map<String, String>> getCompanyObjectList(boolean allFields) {
		List<Map<String, String>> nameList = new ArrayList<Map<String, String>>();
		getObjectList("company", "companyobjects.json", nameList,allFields);

		return nameList;
	}

}
