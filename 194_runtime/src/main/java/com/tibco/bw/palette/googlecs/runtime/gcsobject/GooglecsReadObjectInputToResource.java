/*
 * Extracts, from an input XML node, the objects to read from Google Cloud Storage and the listing
 * options to apply. getBuilderInfo walks the Objects/items/Object elements and turns each entry
 * with a non-blank bucket name into a string array. Separately, it maps the children of a
 * BlobListOptions element onto Storage.BlobListOption values. The walk reads the input node, model
 * and process-data flag given to the constructor; the activity context and storage arguments are
 * accepted but not kept. Input problems are logged, not thrown, so callers receive whatever could
 * be gathered.
 */
package com.tibco.bw.palette.googlecs.runtime.gcsobject;

import com.google.cloud.storage.Storage;
import com.google.cloud.storage.Storage.BlobListOption;
import com.tibco.bw.palette.googlecs.runtime.GooglecsMessageBundle;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginValidationFault;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.genxdm.Model;

/**
 * This class gets the required bucket name & object names from input based on
 * folder path and give to the activity to read from Google Cloud Storage
 *
 * @param <N>
 */
public class GooglecsReadObjectInputToResource<N> {

	/**
	 * The element whose Objects and BlobListOptions children are read. setInputData can replace it
	 * before getBuilderInfo is called.
	 */
	private N inputData;
	private Model<N> model;
	private ActivityLogger activityLogger;
	/**
	 * Sets the entry layout: three slots when true, four (adding a folder path) when false.
	 */
	private boolean isUseProcessData;

	/**
	 * Constructor
	 *
	 * @param activityLogger
	 * @param activityContext
	 * @param storage
	 * @param inputData
	 * @param model
	 * @param isUseProcessData
	 *
	 */
	public GooglecsReadObjectInputToResource(final ActivityLogger activityLogger, final ActivityContext<N> activityContext,
			final Storage storage, N inputData, Model<N> model, boolean isUseProcessData) {

		this.activityLogger = activityLogger;
		this.inputData = inputData;
		this.model = model;
		this.isUseProcessData = isUseProcessData;
	}

	/**
	 * Returns the inputData
	 *
	 * @return the inputData
	 */
	public N getInputData() {
		return inputData;
	}

	/**
	 * Sets the inputData
	 *
	 * @param inputData
	 *            the inputData to set
	 */
	public void setInputData(N inputData) {
		this.inputData = inputData;
	}

	/**
	 * Returns the model
	 *
	 * @return the model
	 */
	public Model<N> getModel() {
		return model;
	}

	/**
	 * Sets the model
	 *
	 * @param model
	 *            the model to set
	 */
	public void setModel(Model<N> model) {
		this.model = model;
	}

	/**
	 * returns a array of objects containing the bucket names, object names
	 * 
	 * @return Object[]
	 * @throws GooglecsPluginValidationFault
	 */
	public Object[] getBuilderInfo() throws GooglecsPluginValidationFault {

		// These hold the last values read, so the catch blocks can put them into their log
		// messages.
		String bucketName = "";
		String objectName = "";
		String[] inpData = null;
		// Slot 0 receives the list of object entries and slot 1 the list of listing options.
		// Either slot stays null when its source element is absent or processing stops before it
		// is set.
		Object[] objectsArrayObj = new Object[2];
		List<String[]> objectsList = null;
		List<BlobListOption> blobListOptionsList = null;

		try {
			N rootNode = getModel().getFirstChildElementByName(getInputData(), null, ("Objects"));
			if (rootNode != null) {

				N itemsNode = getModel().getFirstChildElementByName(rootNode, null, ("items"));
				if (itemsNode != null) {

					Iterable<N> objectsNodes = getModel().getChildElementsByName(itemsNode, null, ("Object"));
					if (objectsNodes != null) {
						objectsList = new ArrayList<String[]>();
						Iterator<N> itemsNodesIterator = objectsNodes.iterator();

						while (itemsNodesIterator.hasNext()) {

							if (isUseProcessData) {
								// A fresh array is made for each Object element, so list entries
								// never share storage. The layout is [0] bucket name, [1] object
								// name, [2] decryption key and, with process data off, [3] folder
								// path. Slots whose element is missing stay null.
								inpData = new String[3];
							} else {
								inpData = new String[4];
							}

							try {

								N objectNode = itemsNodesIterator.next();
								N bucketNameNode = getModel().getFirstChildElementByName(objectNode, null, ("bucketName"));
								if (bucketNameNode != null) {
									bucketName = getModel().getStringValue(bucketNameNode);
									// A blank bucket name, such as one made only of spaces, is
									// logged and the entry is skipped, so it never reaches
									// objectsList.
									if (bucketName == null || bucketName.isEmpty() || bucketName.trim().equals("")) {
										if (activityLogger.isErrorEnabled()) {
											activityLogger.error(GooglecsMessageBundle.INVALID_INPUT_DATA_BUCKET_EMPTY);
										}
									} else {

										inpData[0] = bucketName;

										// Read Object Name
										N objectNameNode = getModel().getFirstChildElementByName(objectNode, null, ("objectName"));
										if (objectNameNode != null) {
											objectName = getModel().getStringValue(objectNameNode);

											inpData[1] = objectName;
										}

										N decryptionKeyNode = getModel().getFirstChildElementByName(objectNode, null, ("decryptionKey"));
										if (decryptionKeyNode != null) {
											String decryptionKey = getModel().getStringValue(decryptionKeyNode);

											if (decryptionKey != null) {
												inpData[2] = decryptionKey;
											}
										}

										if (!isUseProcessData) {
											N folderPathNode = getModel().getFirstChildElementByName(objectNode, null, ("folderPath"));
											if (folderPathNode != null) {
												String folderPathValue = getModel().getStringValue(folderPathNode);

												if (folderPathValue != null) {
													inpData[3] = folderPathValue;
												}
											}
										}
										// The entry is added only after all its fields are read,
										// so an exception partway through leaves that entry out.
										objectsList.add(inpData);
									}
								} else {
									if (activityLogger.isErrorEnabled()) {
										activityLogger.error(GooglecsMessageBundle.INVALID_INPUT_DATA_BUCKET_EMPTY);
									}
								}

							} catch (Exception e) {
								// A failure inside one Object element is logged, and the loop
								// moves on to the next element.
								Object[] arg = new Object[] { e.getMessage(), objectName };
								if (activityLogger.isErrorEnabled()) {
									activityLogger.error(GooglecsMessageBundle.INVALID_INPUT_DATA, arg);
								}
							}
						}
						// This is set even when every entry was skipped; in that case slot 0 holds
						// an empty list.
						objectsArrayObj[0] = objectsList;
					}
				}
			}

			// Looked up on the input root independently of Objects, so listing options are
			// gathered even when no object list is given.
			N blobListOptionsNode = getModel().getFirstChildElementByName(getInputData(), null, ("BlobListOptions"));

			if (blobListOptionsNode != null) {
				blobListOptionsList = new ArrayList<BlobListOption>();

				N currentDirectoryNode = getModel().getFirstChildElementByName(blobListOptionsNode, null, ("currentDirectory"));
				if (currentDirectoryNode != null) {
					String currentDirectoryString = getModel().getStringValue(currentDirectoryNode);

					// Boolean.parseBoolean accepts only true, ignoring case, so false, yes or an
					// empty value adds no option.
					if (currentDirectoryString != null && Boolean.parseBoolean(currentDirectoryString)) {
						blobListOptionsList.add(BlobListOption.currentDirectory());
					}
				}

				N delimiterNode = getModel().getFirstChildElementByName(blobListOptionsNode, null, ("delimiter"));
				if (delimiterNode != null) {
					String delimiter = getModel().getStringValue(delimiterNode);

					if (delimiter != null) {
						blobListOptionsList.add(BlobListOption.delimiter(delimiter));
					}
				}

				N endOffsetNode = getModel().getFirstChildElementByName(blobListOptionsNode, null, ("endOffset"));
				if (endOffsetNode != null) {
					String endOffset = getModel().getStringValue(endOffsetNode);

					if (endOffset != null) {
						blobListOptionsList.add(BlobListOption.endOffset(endOffset));
					}
				}

				// maxObjectsPerBucket is parsed as a long page size, so 100 gives pageSize(100). A
				// non-numeric value throws; the outer catch logs it, and slot 1 is left null.
				N pageSizeNode = getModel().getFirstChildElementByName(blobListOptionsNode, null, ("maxObjectsPerBucket"));
				if (pageSizeNode != null) {
					String pageSize = getModel().getStringValue(pageSizeNode);

					if (pageSize != null) {
						blobListOptionsList.add(BlobListOption.pageSize(Long.valueOf(pageSize)));
					}
				}

				N prefixNode = getModel().getFirstChildElementByName(blobListOptionsNode, null, ("prefix"));
				if (prefixNode != null) {
					String prefix = getModel().getStringValue(prefixNode);

					if (prefix != null) {
						blobListOptionsList.add(BlobListOption.prefix(prefix));
					}
				}

				N startOffsetNode = getModel().getFirstChildElementByName(blobListOptionsNode, null, ("startOffset"));
				if (startOffsetNode != null) {
					String startOffset = getModel().getStringValue(startOffsetNode);

					if (startOffset != null) {
						blobListOptionsList.add(BlobListOption.startOffset(startOffset));
					}
				}

				N userProjectNode = getModel().getFirstChildElementByName(blobListOptionsNode, null, ("userProject"));
				if (userProjectNode != null) {
					String userProject = getModel().getStringValue(userProjectNode);

					if (userProject != null) {
						blobListOptionsList.add(BlobListOption.userProject(userProject));
					}
				}

				N versionsNode = getModel().getFirstChildElementByName(blobListOptionsNode, null, ("versions"));
				if (versionsNode != null) {
					String versionsString = getModel().getStringValue(versionsNode);

					// Only a true value adds the option, so versions(false) is never added to the
					// list.
					if (versionsString != null && Boolean.parseBoolean(versionsString)) {
						blobListOptionsList.add(BlobListOption.versions(Boolean.parseBoolean(versionsString)));
					}
				}

				// Set only when every option element was read without an exception.
				objectsArrayObj[1] = blobListOptionsList;
			}
		} catch (Exception e) {
			// An exception outside the per-object loop is logged with the last bucket name read,
			// and the partly filled array is still returned.
			Object[] arg = new Object[] { e.getMessage(), bucketName };
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(GooglecsMessageBundle.INVALID_INPUT_DATA, arg);
			}
		}
		// Callers must allow for null in either slot, and for entries whose object name, key or
		// folder path is null.
		return objectsArrayObj;
	}
}
