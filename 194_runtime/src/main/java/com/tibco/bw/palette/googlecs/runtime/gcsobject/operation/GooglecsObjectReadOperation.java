/*
 * Reads Google Cloud Storage objects for one activity run. It builds a Storage client from the
 * shared resource's project ID and the given credentials, then asks
 * GooglecsReadObjectInputToResource for the requested entries and list options. Each entry is
 * fetched either as one named object or by listing its bucket. Every fetched Blob goes into a
 * list, and a map keyed by bucket and object name records the local folder path for that object;
 * for a named object with a decryption key, the map value holds the key as well. Failures for a
 * single entry are logged and that entry is skipped. GooglecsReadUpsertObjectOutputCreator then
 * turns the list and map into the output node and the count that is logged.
 */
package com.tibco.bw.palette.googlecs.runtime.gcsobject.operation;

import com.google.api.gax.paging.Page;
import com.google.auth.Credentials;
import com.google.cloud.storage.Blob;
import com.google.cloud.storage.Storage;
import com.google.cloud.storage.Storage.BlobGetOption;
import com.google.cloud.storage.Storage.BlobListOption;
import com.tibco.bw.palette.googlecs.runtime.common.ConnectionUtil;
import com.tibco.bw.palette.googlecs.runtime.GooglecsMessageBundle;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginFault;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginValidationFault;
import com.tibco.bw.palette.googlecs.runtime.gcsobject.GooglecsReadObjectInputToResource;
import com.tibco.bw.palette.googlecs.runtime.gcsobject.GooglecsReadUpsertObjectOutputCreator;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.googlecs.runtime.GooglecsConnectionResource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.StreamSupport;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

/**
 * N is the node type of the genxdm model that the input and output trees are built from.
 */
public class GooglecsObjectReadOperation<N> 
{
	private GooglecsConnectionResource sharedResourceobject;
	private N inputData;        
	private Model<N> model;
	private ActivityContext<N> activityContext;
	private ProcessingContext<N> processContext;
	private Credentials credentials;
	/**
	 * Rebuilt at the start of every performOperation call, so each call gets its own client.
	 */
	private Storage storage;
	private ActivityLogger activityLogger;
	/**
	 * When true, folder paths are neither resolved nor checked, and no directories are created, so
	 * folderPath stays null for every entry.
	 */
	private boolean isUseProcessData;
	/**
	 * Fallback folder for an entry whose own folder path is null, used only when process data is
	 * not used.
	 */
	private String folderPathGeneralTab = null;
	public GooglecsObjectReadOperation(boolean isUseProcessData, String folderPath, N inputData, ActivityContext<N> activityContext, 
			ProcessingContext<N> processContext, GooglecsConnectionResource sharedResourceobject,
			Credentials credentials, ActivityLogger activityLogger)
	{
		this.isUseProcessData = isUseProcessData;
		folderPathGeneralTab = folderPath;
		this.sharedResourceobject = sharedResourceobject;
		this.activityContext = activityContext;
		this.inputData = inputData;          
		this.processContext = processContext;
		// The model comes from the processing context, so processContext must be non-null here;
		// the cast to Model<N> is unchecked.
		this.model = (Model<N>) this.processContext.getMutableContext().getModel();
		this.credentials = credentials;
		this.activityLogger = activityLogger;
	}

	/**
	 * Resolves the input into entries, fetches each entry's objects, and builds the output from
	 * everything collected. Entries that fail are logged and skipped rather than stopping the
	 * loop.
	 */
	public N performOperation() throws GooglecsPluginFault, GooglecsPluginValidationFault 
	{
		N output = null;
		Page<Blob> blobs = null;
		Blob blob = null;
		long objectsCount = 0L;
		
		storage = ConnectionUtil.storageOptions().setCredentials(credentials).setProjectId(sharedResourceobject.getProjectID()).build().getService();
		GooglecsReadObjectInputToResource<N> inputToResource = new GooglecsReadObjectInputToResource<N>(activityLogger, activityContext, storage, getInputData(),getModel(), isUseProcessData);
		// Index 0 holds the entry arrays and index 1 holds the list options shared by every
		// listing call. Each entry is laid out as bucket, object name, decryption key, folder
		// path.
		Object[] objectsArray = inputToResource.getBuilderInfo();
		List<String[]> objectsList = (List<String[]>)objectsArray[0];
		List<BlobListOption> blobListOptionsList = (List<BlobListOption>)objectsArray[1];
		List<Blob> blobList = null;
		Map<String, String> objNamefolderPathMap = null;
		
		// With no entries, blobList and objNamefolderPathMap stay null and are passed to the
		// output creator as null.
		if ((objectsList != null) && (!objectsList.isEmpty()))
		{
			blobList = new ArrayList<Blob>();
			objNamefolderPathMap = new HashMap<String, String>();
			for (String[] objectSet : objectsList) 
			{
				String bucketName = null;
				String objectName = null;
				String decryptionKey = null;
				String folderPath = null;
				
				bucketName = objectSet[0];
				objectName = objectSet[1];
				decryptionKey = objectSet[2];
				
				// An entry with no bucket is skipped without logging anything.
				if ( (bucketName == null) || (bucketName.isEmpty()))
				{
					continue;
				}
				// The entry's own folder path wins over the general-tab default. For example, an
				// entry with folder path null falls back to folderPathGeneralTab.
				if ((!isUseProcessData) && (objectSet[3] != null))
				{
					folderPath = objectSet[3];
				}
				else if ((!isUseProcessData) && (objectSet[3] == null))
				{
					folderPath = folderPathGeneralTab;
				}
					
				// A blank folder path is treated like a missing one: the error is logged and the
				// entry is skipped.
				if ((!isUseProcessData) && ((folderPath == null) || (folderPath.isEmpty())))
				{
					Object[] largs = { bucketName, objectName };
					if (activityLogger.isErrorEnabled())
					{
						activityLogger.error(GooglecsMessageBundle.FOLDERPATH_EMPTY_OBJECTS, largs);
					}
					continue;					
				}
				
				if ((!isUseProcessData))
	            {
					// An existing regular file at the folder path skips the object. A missing path
					// is created with mkdirs, which also makes any missing parent directories.
					File file = new File(folderPath);
					if ((file.exists()) && (file.isFile())) 
					{
						Object[] largs = { bucketName, objectName };
						if (activityLogger.isErrorEnabled())
						{
							activityLogger.error(GooglecsMessageBundle.FOLDERPATH_IS_FILE, largs);
						}
						continue;
						
					}
					else if ((file.exists()) && (file.isDirectory()))
					{
					}
					else if (!file.exists()) 
					{
						file.mkdirs();
					}	
				}
				
				// Without a decryption key, objects are read with no get options, and the map
				// value is the bare folder path.
				if (decryptionKey == null)
				{
					if (objectName != null) 
					{
						try 
						{
							// An empty option array means a plain get with no extra options.
							blob = storage.get(bucketName, objectName, new BlobGetOption[0]);
							if (blob != null) 
							{
								blobList.add(blob);
								// The key joins bucket and object name with a fixed separator. For
								// example, bucket "b1" and object "a.txt" give
								// "b1_SEP_RATOR_a.txt". The same form is used for every map entry.
								String key = bucketName + "_SEP_RATOR_" + objectName;
								objNamefolderPathMap.put(key, folderPath);
								// Counts one object per successful get. This running total is
								// replaced later by the output creator's count.
								objectsCount = objectsCount + 1;
								blob = null;
							} 
							else 
							{
								// A null result means the object was not found; this is logged,
								// not thrown.
								Object[] largs = { objectName, bucketName, "Object does not exist." };
								if (activityLogger.isErrorEnabled())
								{
									activityLogger.error(GooglecsMessageBundle.FAILED_TO_READ_OBJECT, largs);
								}
							}
						}
						catch (Exception e) 
						{
							Object[] largs = { objectName, bucketName, e.getMessage() };
							if (activityLogger.isErrorEnabled())
							{
								activityLogger.error(GooglecsMessageBundle.FAILED_TO_READ_OBJECT, largs);
							}
						}
					} 
					else 
					{
						//objectName = null
						if ((blobListOptionsList != null) && (!blobListOptionsList.isEmpty()))
						{
							// Copies the option list into an array because storage.list takes the
							// options as varargs.
							BlobListOption[] blobListOptions = new BlobListOption[blobListOptionsList.size()];
							for(int i = 0; i < blobListOptionsList.size(); i++)
							{
								blobListOptions[i] = blobListOptionsList.get(i);
							}
							try
							{
								blobs = storage.list(bucketName, blobListOptions);
								if (blobs != null) 
								{
									// With no further page, iterateAll covers the whole result.
									// The first iterator only tests for emptiness, and the second
									// iterable is walked twice: once to count it and once to
									// collect the blobs.
									if(!blobs.hasNextPage()) 
									{
										Iterable<Blob> itl = blobs.iterateAll();
										Iterator<Blob> itr = itl.iterator();
										if (itr.hasNext()) 
										{
											Iterable<Blob> il = blobs.iterateAll();
											long size = StreamSupport.stream(il.spliterator(), false).count();
											objectsCount = objectsCount + size;
											Iterator<Blob> it = il.iterator();
											// Keying blobs by bucket and name keeps one blob per
											// name; a later duplicate replaces an earlier one.
											// HashMap gives no order, so the blobs are added in no
											// set order.
											Map<String, Blob> uniqueBlobsMap = new HashMap<>();
											while (it.hasNext()) 
											{
												Blob blobObj = it.next();
												String key = bucketName + "_SEP_RATOR_" + blobObj.getName();
												uniqueBlobsMap.put(key, blobObj);
												objNamefolderPathMap.put(key, folderPath);
											}
											blobList.addAll(uniqueBlobsMap.values());
										} 
										else 
										{
											Object[] largs = { bucketName, "Could not find matching objects in provided bucket." };
											if (activityLogger.isErrorEnabled())
											{
												activityLogger.error(GooglecsMessageBundle.FAILED_TO_READ_OBJECTS, largs);
											}
										}
									} 
									else 
									{
										// When more pages remain, only the current page's values
										// are read through getValues. These blobs are not added to
										// objectsCount.
										Iterable<Blob> blobsIterable = blobs.getValues();
										Iterator<Blob> blobsIterator = blobsIterable.iterator();
										Map<String, Blob> uniqueBlobsMap = new HashMap<>();
										while (blobsIterator.hasNext()) 
										{
											Blob blobObj = blobsIterator.next();
											String key = bucketName + "_SEP_RATOR_" + blobObj.getName();
											uniqueBlobsMap.put(key, blobObj);
											objNamefolderPathMap.put(key, folderPath);
										}
										blobList.addAll(uniqueBlobsMap.values());	
									}
								}
							}
							catch (Exception e) 
							{
								Object[] largs = { bucketName, e.getMessage() };
								if (activityLogger.isErrorEnabled())
								{
									activityLogger.error(GooglecsMessageBundle.FAILED_TO_READ_OBJECTS, largs);
								}
							}

						}
						else
						{
							try
							{
								// With no list options, the whole bucket is listed and every blob
								// is added directly, without the de-duplication map.
								blobs = storage.list(bucketName, new BlobListOption[0]);
								if (blobs != null) 
								{
									Iterable<Blob> itl = blobs.iterateAll();
									Iterator<Blob> itr = itl.iterator();
									if (itr.hasNext()) 
									{
										Iterable<Blob> il = blobs.iterateAll();
										long size = StreamSupport.stream(il.spliterator(), false).count();
										objectsCount = objectsCount + size;
										Iterator<Blob> it = il.iterator();
										while (it.hasNext()) 
										{
											Blob blobObj = it.next();
											blobList.add(blobObj);
											
											String key = bucketName + "_SEP_RATOR_" + blobObj.getName();
											objNamefolderPathMap.put(key, folderPath);											
										}
									} 
									else 
									{
										// An empty iteration here means the bucket has no objects,
										// which is logged as an error.
										Object[] largs = { bucketName, "Bucket is Empty." };
										if (activityLogger.isErrorEnabled())
										{
											activityLogger.error(GooglecsMessageBundle.FAILED_TO_READ_OBJECTS, largs);
										}
									}
								}
							}
							catch (Exception e) 
							{
								Object[] largs = { bucketName, e.getMessage() };
								if (activityLogger.isErrorEnabled())
								{
									activityLogger.error(GooglecsMessageBundle.FAILED_TO_READ_OBJECTS, largs);
								}
							}
						}
						// Cleared so the next entry never sees this entry's listing result.
						blobs = null;
					} 
				}
				else //(decryptionKey != null)
				{
					if (objectName != null) 
					{
						try 
						{
							// The decryption key is passed as a get option so the object can be
							// read with it.
							BlobGetOption[] blobGetOptions = {BlobGetOption.decryptionKey(decryptionKey)}; 
							blob = storage.get(bucketName, objectName, blobGetOptions);
							if (blob != null) {
								blobList.add(blob);
								String key = bucketName + "_SEP_RATOR_" + objectName;
								// The value joins the decryption key and folder path with "_SEP_".
								// For example, key "k" and folder "/tmp/out" give
								// "k_SEP_/tmp/out". When process data is used, folderPath is null
								// and the concatenation writes "null" after the separator.
								objNamefolderPathMap.put(key, (decryptionKey + "_SEP_" + folderPath));
								objectsCount = objectsCount + 1;
								blob = null;
							} 
							else 
							{
								Object[] largs = { objectName, bucketName, "Object does not exist." };
								if (activityLogger.isErrorEnabled())
								{
									activityLogger.error(GooglecsMessageBundle.FAILED_TO_READ_OBJECT, largs);
								}
							}
						} 
						catch (Exception e) 
						{
							Object[] largs = { objectName, bucketName, e.getMessage() };
							if (activityLogger.isErrorEnabled())
							{
								activityLogger.error(GooglecsMessageBundle.FAILED_TO_READ_OBJECT, largs);
							}
						}
					} 
					else 
					{
						if ((blobListOptionsList != null) && (!blobListOptionsList.isEmpty()))
						{
							BlobListOption[] blobListOptions = new BlobListOption[blobListOptionsList.size()];
							for(int i = 0; i < blobListOptionsList.size(); i++)
							{
								blobListOptions[i] = blobListOptionsList.get(i);
							}
							try
							{
								blobs = storage.list(bucketName, blobListOptions);
								if (blobs != null) 
								{
									if(!blobs.hasNextPage()) 
									{
										Iterable<Blob> itl = blobs.iterateAll();
										Iterator<Blob> itr = itl.iterator();
										if (itr.hasNext()) 
										{
											Iterable<Blob> il = blobs.iterateAll();
											long size = StreamSupport.stream(il.spliterator(), false).count();
											objectsCount = objectsCount + size;
											Iterator<Blob> it = il.iterator();
											Map<String, Blob> uniqueBlobsMap = new HashMap<>();
											while (it.hasNext()) 
											{
												Blob blobObj = it.next();
												String key = bucketName + "_SEP_RATOR_" + blobObj.getName();
												uniqueBlobsMap.put(key, blobObj);
												// In the listing branches the decryption key is not
												// stored in the map; only the folder path is
												// recorded, just as in the unencrypted case.
												objNamefolderPathMap.put(key, folderPath);
											}
											blobList.addAll(uniqueBlobsMap.values());
										} 
										else 
										{
											//Could not find matching objects or bucket is empty
											Object[] largs = { bucketName, "Could not find matching objects in provided bucket." };
											if (activityLogger.isErrorEnabled())
											{
												activityLogger.error(GooglecsMessageBundle.FAILED_TO_READ_OBJECTS, largs);
											}
										}
									} 
									else 
									{
										// As in the unencrypted branch, only the current page is
										// read when more pages exist, and the count is not raised.
										Iterable<Blob> blobsIterable = blobs.getValues();
										Iterator<Blob> blobsIterator = blobsIterable.iterator();
										Map<String, Blob> uniqueBlobsMap = new HashMap<>();
										while (blobsIterator.hasNext()) 
										{
											Blob blobObj = blobsIterator.next();
											String key = bucketName + "_SEP_RATOR_" + blobObj.getName();
											uniqueBlobsMap.put(key, blobObj);
											objNamefolderPathMap.put(key, folderPath);
										}
										blobList.addAll(uniqueBlobsMap.values());	
									}
								}
							}
							catch (Exception e) 
							{
								Object[] largs = { bucketName, e.getMessage() };
								if (activityLogger.isErrorEnabled())
								{
									activityLogger.error(GooglecsMessageBundle.FAILED_TO_READ_OBJECTS, largs);
								}
							}

						}
						else
						{
							try
							{
								// Lists the whole bucket when no list options were given; every
								// blob is kept without de-duplication.
								blobs = storage.list(bucketName, new BlobListOption[0]);
								if (blobs != null) 
								{
									Iterable<Blob> itl = blobs.iterateAll();
									Iterator<Blob> itr = itl.iterator();
									if (itr.hasNext()) 
									{
										Iterable<Blob> il = blobs.iterateAll();
										long size = StreamSupport.stream(il.spliterator(), false).count();
										objectsCount = objectsCount + size;
										Iterator<Blob> it = il.iterator();
										while (it.hasNext()) 
										{
											Blob blobObj = it.next();
											blobList.add(blobObj);
											String key = bucketName + "_SEP_RATOR_" + blobObj.getName();
											objNamefolderPathMap.put(key, folderPath);
										}
									} 
									else 
									{
										Object[] largs = { bucketName, "Bucket is Empty." };
										if (activityLogger.isErrorEnabled())
										{
											activityLogger.error(GooglecsMessageBundle.FAILED_TO_READ_OBJECTS, largs);
										}
									}
								}
							}
							catch (Exception e) 
							{
								Object[] largs = { bucketName, e.getMessage() };
								if (activityLogger.isErrorEnabled())
								{
									activityLogger.error(GooglecsMessageBundle.FAILED_TO_READ_OBJECTS, largs);
								}
							}
						}
						// Reset after each listing entry, as in the unencrypted branch.
						blobs = null;
					}			
				}
			}
		}
		
		
		GooglecsReadUpsertObjectOutputCreator<N> outputGenerator = new GooglecsReadUpsertObjectOutputCreator<>(activityLogger, activityContext, processContext);
		// The creator receives the flag along with the collected blobs and the key-to-folder map.
		// Index 0 of its result is the output node and index 1 is the object count.
		Object[] obj = outputGenerator.getReadOutputElementFromList(isUseProcessData, blobList, objNamefolderPathMap);
		output = (N)obj[0];
		// The count from the output creator replaces the one accumulated above, so the logged
		// total reflects what the creator produced.
		objectsCount = (Long)obj[1];
		
		
		if (activityLogger.isInfoEnabled()) 
		{
			// Logged at info level only, and only when info logging is enabled.
			activityLogger.info(GooglecsMessageBundle.INFO_TOTAL_OBJECTS_READ, new Object[] { objectsCount });
		}

		return output;
	
	}

	/**
	 * @return the inputData
	 */
	public N getInputData() {
		return inputData;
	}

	/**
	 * @param inputData the inputData to set
	 */
	public void setInputData(N inputData) {
		// performOperation reads the input through getInputData, so a value set here takes effect
		// on the next call.
		this.inputData = inputData;
	}

	/**
	 * @return the model
	 */
	public Model<N> getModel() {
		return model;
	}

	/**
	 * @param model the model to set
	 */
	public void setModel(Model<N> model) {
		// performOperation passes getModel to the input resolver, so replacing the model here
		// changes how the next call reads its input.
		this.model = model;
	}

}
