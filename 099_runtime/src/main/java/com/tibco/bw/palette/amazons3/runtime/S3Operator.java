/*
 * Wraps an AWS SDK S3 client so the palette's activities can work with buckets, objects, ACLs,
 * bucket settings, presigned URLs and S3 Select through plain arguments. Most public methods check
 * the names they require, throwing AmazonS3Exception with a numeric code, and then obtain the
 * client through getAmazonS3Client. That method returns the client given to the constructor, or
 * lazily takes one from the shared configuration resource and caches it. The three object-creation
 * methods and copyObject build metadata and server-side encryption settings the same way, then
 * either send one direct request or, when a transfer configuration enables it, run a short-lived
 * TransferManager on the cached client and block until it finishes. The cached client is shared by
 * every call; close shuts it down and clears the field, so the next operation asks the shared
 * resource again.
 */
package com.tibco.bw.palette.amazons3.runtime;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.HttpMethod;
import com.amazonaws.SdkClientException;
import com.amazonaws.client.builder.ExecutorFactory;
import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.AccessControlList;
import com.amazonaws.services.s3.model.Bucket;
import com.amazonaws.services.s3.model.BucketCrossOriginConfiguration;
import com.amazonaws.services.s3.model.BucketVersioningConfiguration;
import com.amazonaws.services.s3.model.BucketWebsiteConfiguration;
import com.amazonaws.services.s3.model.CSVInput;
import com.amazonaws.services.s3.model.CSVOutput;
import com.amazonaws.services.s3.model.CompressionType;
import com.amazonaws.services.s3.model.CopyObjectRequest;
import com.amazonaws.services.s3.model.CopyObjectResult;
import com.amazonaws.services.s3.model.CreateBucketRequest;
import com.amazonaws.services.s3.model.DeleteObjectsRequest;
import com.amazonaws.services.s3.model.DeleteObjectsResult;
import com.amazonaws.services.s3.model.ExpressionType;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.amazonaws.services.s3.model.GetObjectMetadataRequest;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.Grant;
import com.amazonaws.services.s3.model.InputSerialization;
import com.amazonaws.services.s3.model.JSONInput;
import com.amazonaws.services.s3.model.JSONOutput;
import com.amazonaws.services.s3.model.ListVersionsRequest;
import com.amazonaws.services.s3.model.ObjectListing;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.OutputSerialization;
import com.amazonaws.services.s3.model.ParquetInput;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.PutObjectResult;
import com.amazonaws.services.s3.model.Region;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.amazonaws.services.s3.model.S3VersionSummary;
import com.amazonaws.services.s3.model.SSEAlgorithm;
import com.amazonaws.services.s3.model.SSEAwsKeyManagementParams;
import com.amazonaws.services.s3.model.SSECustomerKey;
import com.amazonaws.services.s3.model.ScanRange;
import com.amazonaws.services.s3.model.SelectObjectContentRequest;
import com.amazonaws.services.s3.model.SelectObjectContentResult;
import com.amazonaws.services.s3.model.ServerSideEncryptionByDefault;
import com.amazonaws.services.s3.model.ServerSideEncryptionConfiguration;
import com.amazonaws.services.s3.model.ServerSideEncryptionRule;
import com.amazonaws.services.s3.model.SetBucketEncryptionRequest;
import com.amazonaws.services.s3.model.SetBucketVersioningConfigurationRequest;
import com.amazonaws.services.s3.model.SetBucketWebsiteConfigurationRequest;
import com.amazonaws.services.s3.model.StorageClass;
import com.amazonaws.services.s3.model.VersionListing;
import com.amazonaws.services.s3.transfer.Copy;
import com.amazonaws.services.s3.transfer.Download;
import com.amazonaws.services.s3.transfer.TransferManager;
import com.amazonaws.services.s3.transfer.TransferManagerBuilder;
import com.amazonaws.services.s3.transfer.Upload;
import com.amazonaws.services.s3.transfer.model.CopyResult;
import com.amazonaws.services.s3.transfer.model.UploadResult;
import com.tibco.bw.palette.amazons3.runtime.fault.AmazonS3Exception;
import com.tibco.bw.palette.amazons3.runtime.util.PresignedURLSSEConfig;
import com.tibco.bw.palette.amazons3.runtime.util.ServersideEncryptConfig;
import com.tibco.bw.palette.amazons3.runtime.util.TransferManagerConfig;
import com.tibco.bw.palette.amazons3.runtime.util.TransferManagerDownloadConfig;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.amazons3.runtime.Amazons3ClientConfigurationResource;
import com.tibco.bw.sharedresource.amazons3.runtime.Amazons3PluginSRException;
import com.tibco.security.AXSecurityException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class S3Operator {
	
	/**
	 * Marks metadata keys meant as S3 user metadata. Its 11 characters are cut from the front
	 * before addUserMetadata stores the key, so "x-amz-meta-owner" is stored as "owner", and the
	 * SDK adds its own prefix again when sending.
	 */
	private static final String USER_DEFINED_METADATA_KEY = "x-amz-meta-";
	
	/**
	 * Source of the client when none was injected. Only getAmazonS3Client reads it, and only while
	 * the cached client is null.
	 */
	private Amazons3ClientConfigurationResource sharedResource;

	/**
	 * Receives debug output, such as the client description and transfer progress. Methods call it
	 * without a null check, so it must be non-null.
	 */
	private ActivityLogger activityLogger = null;

	/**
	 * Cached client used by every operation. It is null until first use when the shared-resource
	 * constructor was used, and close sets it back to null.
	 */
	private AmazonS3Client amazonS3Client;
	

	/**
	 * Builds no client here; the first operation pulls one from sharedResource.
	 */
	public S3Operator(final Amazons3ClientConfigurationResource sharedResource,
			ActivityLogger activityLogger) {

		this.sharedResource = sharedResource;
		this.activityLogger = activityLogger;
	}

	/**
	 * Uses the given client directly and leaves sharedResource null, so this operator depends on
	 * that client for its whole life.
	 */
	public S3Operator(AmazonS3Client amazonS3Client, ActivityLogger activityLogger) {

		this.amazonS3Client = amazonS3Client;
		this.activityLogger = activityLogger;
	}

	public Amazons3ClientConfigurationResource getSharedResource() {
		return sharedResource;
	}

	/**
	 * A replacement resource only takes effect while the cached client is null, that is before
	 * first use or after close.
	 */
	public void setSharedResource(Amazons3ClientConfigurationResource sharedResource) {
		this.sharedResource = sharedResource;
	}

	/**
	 * Returns the cached client if there is one. Otherwise it asks the shared resource, caches the
	 * result and logs its description. If the resource throws, the field stays null and the next
	 * call tries again.
	 */
	private AmazonS3Client getAmazonS3Client() throws AXSecurityException, Amazons3PluginSRException {
		if(amazonS3Client != null) {
			return amazonS3Client;
		}

		amazonS3Client = sharedResource.getAmazonS3Client();

		activityLogger.debug(new StringBuilder("S3 Client : ").append(amazonS3Client.toString()).toString());

		return amazonS3Client;
	}

	/**
	 * Shuts down the cached client, including one passed to the constructor, then clears the
	 * field. Call it only after a client has been obtained.
	 */
	public void close() throws AXSecurityException, Amazons3PluginSRException {
		amazonS3Client.shutdown();
		amazonS3Client = null;
	}

	/**
	 * Empties a bucket and then deletes it, returning true. With onlyDeleteIfEmpty set, it returns
	 * false and deletes nothing when the first listing page holds any object. A null or empty name
	 * throws code 1. An S3 error at any step propagates, possibly after some objects have already
	 * been removed.
	 */
	public boolean delelteBucket(String bucketName, boolean onlyDeleteIfEmpty) 
			throws AmazonS3Exception, Amazons3PluginSRException, AXSecurityException {

		if (bucketName == null || "".equals(bucketName)) {
			throw new AmazonS3Exception(1);
		}

		AmazonS3 s3client = getAmazonS3Client();
		// This first page serves both as the emptiness test and as the starting point of the
		// deletion loop.
		ObjectListing objectListing = s3client.listObjects(bucketName);
		if (onlyDeleteIfEmpty && !objectListing.getObjectSummaries().isEmpty()) {
			return false;
		}

		// Deletes every key on the current page. Only when the page is not truncated does it move
		// on to versions; otherwise it fetches the next page, continuing from the previous
		// listing.
		while (true) {
			for (Iterator<?> iterator = objectListing.getObjectSummaries().iterator(); iterator.hasNext();) {
				S3ObjectSummary objectSummary = (S3ObjectSummary) iterator.next();
				s3client.deleteObject(bucketName, objectSummary.getKey());
			}

			if (!objectListing.isTruncated()) {
				// Delete all object versions, which includes delete markers. 
				VersionListing list = s3client.listVersions(new ListVersionsRequest().withBucketName(bucketName));
				// Pages through versions the same way, deleting each key and versionId pair and
				// stopping at the first untruncated listing. For example, 2500 versions listed
				// 1000 at a time take three passes.
				while (true) {
					for (Iterator<?> iterator = list.getVersionSummaries().iterator(); iterator.hasNext();) {
						S3VersionSummary versionSummary = (S3VersionSummary) iterator.next();
						s3client.deleteVersion(bucketName, versionSummary.getKey(), versionSummary.getVersionId());
					}
					if (!list.isTruncated()) {
						break;
					}
					list = s3client.listNextBatchOfVersions(list);
				}
				// This break is the only way out of the object loop, and it is reached only after
				// all versions are handled.
				break;
			}
			objectListing = s3client.listNextBatchOfObjects(objectListing);
		}

		// Runs only after both loops finish, so objects and versions have already been removed
		// when the bucket delete is requested.
		s3client.deleteBucket(bucketName);
		return true;
	}

	/**
	 * Sends one multi-object delete for all the given keys, each with an optional version id. With
	 * quiet set, S3 reports only failures in the result. A null or empty bucket throws code 1; the
	 * key list is passed to the request as given.
	 */
	public DeleteObjectsResult deleteObjects (String bucketName, List<DeleteObjectsRequest.KeyVersion> keyVersionList, boolean quiet) 
			throws AmazonS3Exception, AXSecurityException, Amazons3PluginSRException {

		if (bucketName == null || "".equals(bucketName)) {
			throw new AmazonS3Exception(1);
		}

		AmazonS3Client s3client = getAmazonS3Client();

		DeleteObjectsRequest multiObjectDeleteRequest = new DeleteObjectsRequest(bucketName);
		multiObjectDeleteRequest.setKeys(keyVersionList);
		multiObjectDeleteRequest.setQuiet(quiet);
		DeleteObjectsResult delObjRes = s3client.deleteObjects(multiObjectDeleteRequest);

		return delObjRes;
	}

	/**
	 * Creates a bucket in the given Region. A null or empty name throws code 1, and a bucket that
	 * bucketExists finds throws code 0. Returns the SDK's Bucket.
	 */
	public Bucket createBucket(String bucketName, Region region) throws AmazonS3Exception, AXSecurityException, Amazons3PluginSRException {

		if (bucketName == null || "".equals(bucketName)) {
			throw new AmazonS3Exception(1);
		}

		AmazonS3 s3client = getAmazonS3Client();
		if (bucketExists(bucketName, s3client)) {
			throw new AmazonS3Exception(0);
		}

		CreateBucketRequest bucketRequest = new CreateBucketRequest(bucketName, region);
		return s3client.createBucket(bucketRequest);
	}

	/**
	 * Applies the same checks as the Region overload, but passes the region string straight to
	 * CreateBucketRequest.
	 */
	public Bucket createBucket(String bucketName, String region) throws AmazonS3Exception, AXSecurityException, Amazons3PluginSRException {

		if (bucketName == null || "".equals(bucketName)) {
			throw new AmazonS3Exception(1);
		}

		AmazonS3 s3client = getAmazonS3Client();
		if (bucketExists(bucketName, s3client)) {
			throw new AmazonS3Exception(0);
		}

		CreateBucketRequest bucketRequest = new CreateBucketRequest(bucketName, region);
		return s3client.createBucket(bucketRequest);
	}

	/**
	 * Probes with getBucketLocation. Any exception, including access or network errors, counts as
	 * "does not exist", so such failures surface later at createBucket instead.
	 */
	private boolean bucketExists(String bucketName, AmazonS3 s3client) {
		try {
			s3client.getBucketLocation(bucketName);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Uploads text as an object. It checks the bucket (code 1) and key (code 4), encodes the text,
	 * and builds metadata: MD5, length, encoding, the AES-256 flag and the map entries. It then
	 * builds the request, applies storage class and encryption, and hands off to uploadObject.
	 * textContent and metadataMap are dereferenced without checks and must be non-null.
	 */
	public PutObjectResult createObjectFromTextContent(String bucketName, String key, String textContent, String storageClass, String encoding, boolean sse, Map<String, String> metadataMap, ServersideEncryptConfig sseConfig, TransferManagerConfig transferManagerConfig, String contentMD5) 
			throws AmazonS3Exception, AXSecurityException, Amazons3PluginSRException, AmazonClientException, InterruptedException {

		if (bucketName == null || "".equals(bucketName)) {
			throw new AmazonS3Exception(1);
		}
		if (key == null || "".equals(key)) {
			throw new AmazonS3Exception(4);
		}

		byte[] byteArray = null;
		// getBytes() uses the platform default charset, so the stored bytes and the length depend
		// on it. For example, "héllo" is 6 bytes in UTF-8 but 5 in ISO-8859-1.
		byteArray = textContent.getBytes();

		ObjectMetadata metadata = new ObjectMetadata();
		if (contentMD5 != null && !contentMD5.isEmpty()) {
			metadata.setContentMD5(contentMD5);
		}
		// The length counts encoded bytes, not characters, so the declared length matches the
		// stream exactly.
		metadata.setHeader("Content-Length", (long) byteArray.length);
		if (encoding != null && !encoding.isEmpty()) {
			metadata.setContentEncoding(encoding);
		}
		if (sse) {
			// Requests SSE-S3 (AES256). This flag counts toward the at-most-one encryption mode
			// check below.
			metadata.setSSEAlgorithm(ObjectMetadata.AES_256_SERVER_SIDE_ENCRYPTION);
		}
		// Keys containing the marker become user metadata with the marker's length cut from the
		// front. Any other key, such as "Cache-Control", is set as a raw header and replaces a
		// header of the same name set above, including Content-Length.
		for (Map.Entry<String, String> entry: metadataMap.entrySet()) {
			String metadataKey = entry.getKey();
			if (metadataKey != null && metadataKey.contains(USER_DEFINED_METADATA_KEY)) {
				metadata.addUserMetadata(metadataKey.substring(USER_DEFINED_METADATA_KEY.length()), entry.getValue());
			} else {
				metadata.setHeader(metadataKey, entry.getValue());
			}
		}

		PutObjectRequest request = new PutObjectRequest(bucketName, key, new ByteArrayInputStream(byteArray), metadata);
		request.setMetadata(metadata);
		if (storageClass != null) {
			// The value must equal a StorageClass enum constant name exactly. Anything else throws
			// IllegalArgumentException before any request is sent.
			request.setStorageClass(StorageClass.valueOf(storageClass));
		}

		if (sseConfig != null) {
			// Allows at most one encryption mode: the sse flag, KMS, or a customer key. For
			// example, sse=true with KMS enabled sums to 2 and throws code 8. This check runs only
			// when sseConfig is non-null, so the sse flag alone is always accepted.
			if ((sse?1:0) + (sseConfig.isUseServersideEncryptKMS()?1:0) + (sseConfig.isUseServersideEncryptCustomerProvided()?1:0) >= 2) {
				throw new AmazonS3Exception(8);
			}

			// A non-empty key id selects that KMS key. Otherwise the no-argument params leave the
			// key choice to S3's default KMS key.
			if (sseConfig.isUseServersideEncryptKMS()) {
				if (sseConfig.getServersideEncryptKMSKeyID() != null && !"".equals(sseConfig.getServersideEncryptKMSKeyID())) {
					request.setSSEAwsKeyManagementParams(new SSEAwsKeyManagementParams(sseConfig.getServersideEncryptKMSKeyID()));
				} else {
					request.setSSEAwsKeyManagementParams(new SSEAwsKeyManagementParams());
				}
			}

			// A customer-provided key needs both the key and the algorithm, or code 9 is thrown.
			// The MD5 is optional and is set only when non-empty.
			if (sseConfig.isUseServersideEncryptCustomerProvided()) {
				if (sseConfig.getCustomerEncryptionKey() == null || "".equals(sseConfig.getCustomerEncryptionKey())
						|| sseConfig.getCustomerEncryptionAlgorithm() == null || "".equals(sseConfig.getCustomerEncryptionAlgorithm())) {
					throw new AmazonS3Exception(9);
				}
				SSECustomerKey customerKey = new SSECustomerKey(sseConfig.getCustomerEncryptionKey());
				customerKey.setAlgorithm(sseConfig.getCustomerEncryptionAlgorithm());
				if (sseConfig.getCustomerKeyMD5() != null && !"".equals(sseConfig.getCustomerKeyMD5())) {
					customerKey.setMd5(sseConfig.getCustomerKeyMD5());
				}
				request.setSSECustomerKey(customerKey);
			}
		}

		// Metadata and encryption are settled at this point; uploadObject chooses between the
		// direct and transfer-manager routes.
		return uploadObject(transferManagerConfig, request);

	}

	/**
	 * A null config, or one with the transfer manager disabled, sends a single putObject and
	 * returns the SDK result. Otherwise it builds a TransferManager on the cached client, setting
	 * part size, threshold and thread count only when they are positive and keeping the SDK
	 * defaults otherwise. It waits for the upload, then converts the UploadResult into a
	 * PutObjectResult.
	 */
	private PutObjectResult uploadObject(TransferManagerConfig transferManagerConfig, PutObjectRequest request)
			throws AmazonServiceException, AmazonClientException, InterruptedException, AXSecurityException,
			Amazons3PluginSRException {
		if (transferManagerConfig == null) {
			return getAmazonS3Client().putObject(request);
		}
		if (transferManagerConfig != null && !transferManagerConfig.isUseTransferManager()) {
			return getAmazonS3Client().putObject(request);
		}
		activityLogger.debug("Using Transfer Manager API");
		if (activityLogger.isDebugEnabled()) {
			// The listener is attached only when debug is enabled, so there is no per-event
			// logging otherwise. Each event logs the bytes of that event, not a running total.
			request.setGeneralProgressListener(new ProgressListener() {
				@Override
				public void progressChanged(ProgressEvent event) {
					activityLogger.debug(new StringBuilder("Transferred bytes: ").append(event.getBytesTransferred()).toString());
				}
			});
		}

		TransferManagerBuilder tmBuilder = TransferManagerBuilder.standard().withS3Client(getAmazonS3Client());

		// For example, a minimum part of 5242880 and a threshold of 16777216 split objects at or
		// above 16 MiB into parts of at least 5 MiB.
		if (transferManagerConfig.getMinPartSize() > 0) {
			tmBuilder.setMinimumUploadPartSize(transferManagerConfig.getMinPartSize());
		}

		if (transferManagerConfig.getMultipartThreshold() > 0) {
			tmBuilder.setMultipartUploadThreshold(transferManagerConfig.getMultipartThreshold());
		}

		// The factory reads the thread count when the manager creates its executor and returns a
		// fixed pool of exactly that many threads.
		if (transferManagerConfig.getThreadCount() > 0) {
			tmBuilder.setExecutorFactory(new ExecutorFactory() {
				@Override
				public ExecutorService newExecutor() {
					return Executors.newFixedThreadPool(transferManagerConfig.getThreadCount());
				}
			});
		}

		// A new manager is built for each call and shut down below, so no TransferManager outlives
		// the call.
		TransferManager tm = tmBuilder.build();
		
		
		UploadResult uploadResult;
		try {
			// Upload failures and interruption surface from waitForUploadResult as
			// AmazonClientException or InterruptedException; the finally block still releases the
			// manager.
			Upload upload = tm.upload(request);

			// Block until the upload finishes
			uploadResult = upload.waitForUploadResult();
		} finally {
			// Release the transfer manager threads but keep the S3 client open
			tm.shutdownNow(false);
		}

		// Only the ETag and version id are copied; the other fields of this result stay unset,
		// unlike on the direct putObject path.
		PutObjectResult result = new PutObjectResult();
		result.setETag(uploadResult.getETag());
		result.setVersionId(uploadResult.getVersionId());

		return result;

	}


	/**
	 * Uploads a byte array with the same validation, metadata and map handling, encryption checks
	 * and upload routing as the text variant. Content-Length comes from the array length.
	 * binaryContent and metadataMap must be non-null.
	 */
	public PutObjectResult createObjectFromBinaryContent(String bucketName, String key, byte[] binaryContent, String storageClass, String encoding, boolean sse, Map<String, String> metadataMap, ServersideEncryptConfig sseConfig, TransferManagerConfig transferManagerConfig, String contentMD5) 
			throws AmazonS3Exception, AXSecurityException, Amazons3PluginSRException, AmazonClientException, InterruptedException {

		if (bucketName == null || "".equals(bucketName)) {
			throw new AmazonS3Exception(1);
		}
		if (key == null || "".equals(key)) {
			throw new AmazonS3Exception(4);
		}

		ObjectMetadata metadata = new ObjectMetadata();
		if (contentMD5 != null && !contentMD5.isEmpty()) {
			metadata.setContentMD5(contentMD5);
		}
		metadata.setHeader("Content-Length", (long) binaryContent.length);
		if (encoding != null && !encoding.isEmpty()) {
			metadata.setContentEncoding(encoding);
		}
		if (sse) {
			metadata.setSSEAlgorithm(ObjectMetadata.AES_256_SERVER_SIDE_ENCRYPTION);
		}
		for (Map.Entry<String, String> entry: metadataMap.entrySet()) {
			String metadataKey = entry.getKey();
			if (metadataKey != null && metadataKey.contains(USER_DEFINED_METADATA_KEY)) {
				metadata.addUserMetadata(metadataKey.substring(USER_DEFINED_METADATA_KEY.length()), entry.getValue());
			} else {
				metadata.setHeader(metadataKey, entry.getValue());
			}
		}
		
		// ByteArrayInputStream reads the caller's array directly, so the array must not change
		// until the upload returns.
		PutObjectRequest request = new PutObjectRequest(bucketName, key, new ByteArrayInputStream(binaryContent), metadata);

		if (storageClass != null) {
			request.setStorageClass(StorageClass.valueOf(storageClass));
		}

		if (sseConfig != null) {
			if ((sse?1:0) + (sseConfig.isUseServersideEncryptKMS()?1:0) + (sseConfig.isUseServersideEncryptCustomerProvided()?1:0) >= 2) {
				throw new AmazonS3Exception(8);
			}

			if (sseConfig.isUseServersideEncryptKMS()) {
				if (sseConfig.getServersideEncryptKMSKeyID() != null && !"".equals(sseConfig.getServersideEncryptKMSKeyID())) {
					request.setSSEAwsKeyManagementParams(new SSEAwsKeyManagementParams(sseConfig.getServersideEncryptKMSKeyID()));
				} else {
					request.setSSEAwsKeyManagementParams(new SSEAwsKeyManagementParams());
				}
			}

			if (sseConfig.isUseServersideEncryptCustomerProvided()) {
				if (sseConfig.getCustomerEncryptionKey() == null || "".equals(sseConfig.getCustomerEncryptionKey())
						|| sseConfig.getCustomerEncryptionAlgorithm() == null || "".equals(sseConfig.getCustomerEncryptionAlgorithm())) {
					throw new AmazonS3Exception(9);
				}
				SSECustomerKey customerKey = new SSECustomerKey(sseConfig.getCustomerEncryptionKey());
				customerKey.setAlgorithm(sseConfig.getCustomerEncryptionAlgorithm());
				if (sseConfig.getCustomerKeyMD5() != null && !"".equals(sseConfig.getCustomerKeyMD5())) {
					customerKey.setMd5(sseConfig.getCustomerKeyMD5());
				}
				request.setSSECustomerKey(customerKey);
			}
		}

		return uploadObject(transferManagerConfig, request);
	}

	/**
	 * Uploads a local file, with the same metadata, encryption rules and upload routing as the
	 * other create methods. Content-Length comes from file.length(). A null filePath makes the
	 * File constructor throw NullPointerException.
	 */
	public PutObjectResult createObjectFromFilePath(String bucketName, String key, String filePath, String storageClass, String encoding, boolean sse, Map<String, String> metadataMap, ServersideEncryptConfig sseConfig, TransferManagerConfig transferManagerConfig, String contentMD5) 
			throws AmazonS3Exception, AXSecurityException, Amazons3PluginSRException, AmazonClientException, InterruptedException {

		if (bucketName == null || "".equals(bucketName)) {
			throw new AmazonS3Exception(1);
		}
		if (key == null || "".equals(key)) {
			throw new AmazonS3Exception(4);
		}

		// File.length() returns 0 for a missing file, so this method does not detect a bad path
		// before the upload starts.
		File file = new File(filePath);

		PutObjectRequest request = new PutObjectRequest(bucketName, key, file);
		if (storageClass != null) {
			request.setStorageClass(StorageClass.valueOf(storageClass));
		}

		ObjectMetadata metadata = new ObjectMetadata();
		if (contentMD5 != null && !contentMD5.isEmpty()) {
			metadata.setContentMD5(contentMD5);
		}
		metadata.setHeader("Content-Length", file.length());
		if (encoding != null && !encoding.isEmpty()) {
			metadata.setContentEncoding(encoding);
		}
		if (sse) {
			metadata.setSSEAlgorithm(ObjectMetadata.AES_256_SERVER_SIDE_ENCRYPTION);
		}
		for (Map.Entry<String, String> entry: metadataMap.entrySet()) {
			String metadataKey = entry.getKey();
			if (metadataKey != null && metadataKey.contains(USER_DEFINED_METADATA_KEY)) {
				metadata.addUserMetadata(metadataKey.substring(USER_DEFINED_METADATA_KEY.length()), entry.getValue());
			} else {
				metadata.setHeader(metadataKey, entry.getValue());
			}
		}
		request.setMetadata(metadata);

		if (sseConfig != null) {
			if ((sse?1:0) + (sseConfig.isUseServersideEncryptKMS()?1:0) + (sseConfig.isUseServersideEncryptCustomerProvided()?1:0) >= 2) {
				throw new AmazonS3Exception(8);
			}

			if (sseConfig.isUseServersideEncryptKMS()) {
				if (sseConfig.getServersideEncryptKMSKeyID() != null && !"".equals(sseConfig.getServersideEncryptKMSKeyID())) {
					request.setSSEAwsKeyManagementParams(new SSEAwsKeyManagementParams(sseConfig.getServersideEncryptKMSKeyID()));
				} else {
					request.setSSEAwsKeyManagementParams(new SSEAwsKeyManagementParams());
				}
			}

			if (sseConfig.isUseServersideEncryptCustomerProvided()) {
				if (sseConfig.getCustomerEncryptionKey() == null || "".equals(sseConfig.getCustomerEncryptionKey())
						|| sseConfig.getCustomerEncryptionAlgorithm() == null || "".equals(sseConfig.getCustomerEncryptionAlgorithm())) {
					throw new AmazonS3Exception(9);
				}
				SSECustomerKey customerKey = new SSECustomerKey(sseConfig.getCustomerEncryptionKey());
				customerKey.setAlgorithm(sseConfig.getCustomerEncryptionAlgorithm());
				if (sseConfig.getCustomerKeyMD5() != null && !"".equals(sseConfig.getCustomerKeyMD5())) {
					customerKey.setMd5(sseConfig.getCustomerKeyMD5());
				}
				request.setSSECustomerKey(customerKey);
			}
		}

		return uploadObject(transferManagerConfig, request);
	}

	/**
	 * Copies an object server-side. All four names are required and are checked in the order
	 * bucket (1), key (4), destination bucket (3), destination key (5). The same at-most-one
	 * encryption rule applies, and customer-provided mode needs keys for both source and
	 * destination. The copy then runs either as one copyObject call or through a TransferManager
	 * copy.
	 */
	public CopyObjectResult copyObject(String bucketName, String key, String destinationBucket, String destinationKey, boolean sse, ServersideEncryptConfig sseConfig, TransferManagerConfig transferManagerConfig) 
			throws AmazonS3Exception, AXSecurityException, Amazons3PluginSRException, AmazonClientException, InterruptedException {

		if (bucketName == null || "".equals(bucketName)) {
			throw new AmazonS3Exception(1);
		}
		if (key == null || "".equals(key)) {
			throw new AmazonS3Exception(4);
		}
		if (destinationBucket == null || "".equals(destinationBucket)) {
			throw new AmazonS3Exception(3);
		}
		if (destinationKey == null || "".equals(destinationKey)) {
			throw new AmazonS3Exception(5);
		}


		CopyObjectRequest copyObjRequest = new CopyObjectRequest(bucketName, key, destinationBucket, destinationKey);

		ObjectMetadata metadata = new ObjectMetadata();
		if (sse) {
			metadata.setSSEAlgorithm(ObjectMetadata.AES_256_SERVER_SIDE_ENCRYPTION);
		}
		// The copy gets a fresh ObjectMetadata that holds at most the AES256 flag, not metadata
		// read from the source.
		copyObjRequest.setNewObjectMetadata(metadata);

		if (sseConfig != null) {
			if ((sse?1:0) + (sseConfig.isUseServersideEncryptKMS()?1:0) + (sseConfig.isUseServersideEncryptCustomerProvided()?1:0) >= 2) {
				throw new AmazonS3Exception(8);
			}

			if (sseConfig.isUseServersideEncryptKMS()) {
				if (sseConfig.getServersideEncryptKMSKeyID() != null && !"".equals(sseConfig.getServersideEncryptKMSKeyID())) {
					copyObjRequest.setSSEAwsKeyManagementParams(new SSEAwsKeyManagementParams(sseConfig.getServersideEncryptKMSKeyID()));
				} else {
					copyObjRequest.setSSEAwsKeyManagementParams(new SSEAwsKeyManagementParams());
				}
			}

			// In customer-provided mode, the source key lets S3 read the source and the
			// destination key encrypts the copy. Each needs a key and an algorithm, or code 9 is
			// thrown; each MD5 is optional.
			if (sseConfig.isUseServersideEncryptCustomerProvided()) {
				if (sseConfig.getCustomerEncryptionKey() == null || "".equals(sseConfig.getCustomerEncryptionKey())
						|| sseConfig.getCustomerEncryptionAlgorithm() == null || "".equals(sseConfig.getCustomerEncryptionAlgorithm())) {
					throw new AmazonS3Exception(9);
				}
				SSECustomerKey customerKey = new SSECustomerKey(sseConfig.getCustomerEncryptionKey());
				customerKey.setAlgorithm(sseConfig.getCustomerEncryptionAlgorithm());
				if (sseConfig.getCustomerKeyMD5() != null && !"".equals(sseConfig.getCustomerKeyMD5())) {
					customerKey.setMd5(sseConfig.getCustomerKeyMD5());
				}
                copyObjRequest.setSourceSSECustomerKey(customerKey);
                

                if (sseConfig.getDestinationCustomerEncryptionKey() == null || "".equals(sseConfig.getDestinationCustomerEncryptionKey())
                        || sseConfig.getDestinationCustomerEncryptionAlgorithm() == null || "".equals(sseConfig.getDestinationCustomerEncryptionAlgorithm())) {
                    throw new AmazonS3Exception(9);
                }
                SSECustomerKey destCustomerKey = new SSECustomerKey(sseConfig.getDestinationCustomerEncryptionKey());
                destCustomerKey.setAlgorithm(sseConfig.getDestinationCustomerEncryptionAlgorithm());
                if (sseConfig.getDestinationCustomerKeyMD5() != null && !"".equals(sseConfig.getDestinationCustomerKeyMD5())) {
                    destCustomerKey.setMd5(sseConfig.getDestinationCustomerKeyMD5());
                }
                copyObjRequest.setDestinationSSECustomerKey(destCustomerKey);
			}
		}

		// A null config, or one with the transfer manager disabled, sends a single copyObject and
		// returns its result unchanged.
		if (transferManagerConfig == null) {
			return getAmazonS3Client().copyObject(copyObjRequest);
		}
		if (transferManagerConfig != null && !transferManagerConfig.isUseTransferManager()) {
			return getAmazonS3Client().copyObject(copyObjRequest);
		}

		activityLogger.debug("Using Transfer Manager API");
		if (activityLogger.isDebugEnabled()) {
			copyObjRequest.setGeneralProgressListener(new ProgressListener() {
				@Override
				public void progressChanged(ProgressEvent event) {
					activityLogger.debug(new StringBuilder("Transferred bytes: ").append(event.getBytesTransferred()).toString());
				}
			});
		}

		TransferManagerBuilder tmBuilder = TransferManagerBuilder.standard().withS3Client(getAmazonS3Client());

		// For copies, the same config fields act as copy settings: the minimum part size becomes
		// the multipart copy part size, and the threshold becomes the multipart copy threshold.
		if (transferManagerConfig.getMinPartSize() > 0) {
			tmBuilder.setMultipartCopyPartSize(transferManagerConfig.getMinPartSize());
		}

		if (transferManagerConfig.getMultipartThreshold() > 0) {
			tmBuilder.setMultipartCopyThreshold(transferManagerConfig.getMultipartThreshold());
		}

		if (transferManagerConfig.getThreadCount() > 0) {
			tmBuilder.setExecutorFactory(new ExecutorFactory() {
				@Override
				public ExecutorService newExecutor() {
					return Executors.newFixedThreadPool(transferManagerConfig.getThreadCount());
				}
			});

		}

		TransferManager tm = tmBuilder.build();
		CopyResult copyResult;
		try {
			// Blocks until the copy completes. A failure propagates once the finally block has
			// released the manager.
			Copy copy = tm.copy(copyObjRequest);

			copyResult = copy.waitForCopyResult();
		} finally {
			// Release the transfer manager threads but keep the S3 client open
			tm.shutdownNow(false);
		}
		

		// As with uploads, only the ETag and version id are carried back.
		CopyObjectResult result = new CopyObjectResult();
		result.setETag(copyResult.getETag());
		result.setVersionId(copyResult.getVersionId());
		return result;
	}

	/**
	 * Makes a single listing call and returns only its first page. The caller follows isTruncated
	 * and listNextBatchOfObjects to get more. A null or empty bucket throws code 1.
	 */
	public ObjectListing listObject(String bucketName, String prefix) 
			throws AmazonS3Exception, AXSecurityException, AmazonServiceException, SdkClientException, Amazons3PluginSRException {
		if (bucketName == null || "".equals(bucketName)) {
			throw new AmazonS3Exception(1);
		}

		return getAmazonS3Client().listObjects(bucketName, prefix);
	}


	/**
	 * Returns the buckets visible to the client's credentials, from one listBuckets call.
	 */
	public List<Bucket> listBuckets(String prefix) 
			throws AXSecurityException, AmazonServiceException, SdkClientException, Amazons3PluginSRException {

		return getAmazonS3Client().listBuckets();
	}

	/**
	 * Fetches an object as a stream. A null or empty bucket throws code 1; the key is not checked
	 * here. The returned S3Object carries an open content stream that the caller must read and
	 * close.
	 */
	public S3Object getSingleObject(String bucketName, String key, String versionId, Long start, Long end, String customerEncryptionAlgorithm, String customerEncryptionKey, String customerEncryptionKeyMD5) 
			throws AmazonS3Exception, AXSecurityException, AmazonServiceException, SdkClientException, Amazons3PluginSRException {

		if (bucketName == null || "".equals(bucketName)) {
			throw new AmazonS3Exception(1);
		}

		GetObjectRequest getObjectRequest = new GetObjectRequest(bucketName, key, versionId);
		// Both bounds are inclusive, so start 0 and end 99 return 100 bytes. Start alone reads to
		// the end of the object, and end without start is ignored.
		if (start != null) {
			if (end != null) {
				// Inclusive range
				getObjectRequest.setRange(start, end);
			} else {
				getObjectRequest.setRange(start);
			}
		}

		// The customer key is attached only when both the key and the algorithm are non-empty;
		// otherwise it is silently left out.
		if (customerEncryptionKey != null && !"".equals(customerEncryptionKey) && customerEncryptionAlgorithm != null && !"".equals(customerEncryptionAlgorithm)) {
			SSECustomerKey customerKey = new SSECustomerKey(customerEncryptionKey);
			customerKey.setAlgorithm(customerEncryptionAlgorithm);
			if (customerEncryptionKeyMD5 != null && !"".equals(customerEncryptionKeyMD5)) {
				customerKey.setMd5(customerEncryptionKeyMD5);
			}
			getObjectRequest.setSSECustomerKey(customerKey);
		}

		return getAmazonS3Client().getObject(getObjectRequest);

	}

	/**
	 * Reads only the object's metadata, using the same bucket check (code 1) as getSingleObject. A
	 * null versionId addresses the current version.
	 */
	public ObjectMetadata getObjectMetadata(String bucketName, String key, String versionId, String customerEncryptionAlgorithm, String customerEncryptionKey, String customerEncryptionKeyMD5) 
			throws AmazonS3Exception, AXSecurityException, AmazonServiceException, SdkClientException, Amazons3PluginSRException {

		if (bucketName == null || "".equals(bucketName)) {
			throw new AmazonS3Exception(1);
		}

		GetObjectMetadataRequest request = new GetObjectMetadataRequest(bucketName, key, versionId);
		// The SSE-C key is sent as for getSingleObject: only with both the key and its algorithm.
		if (customerEncryptionKey != null && !"".equals(customerEncryptionKey) && customerEncryptionAlgorithm != null && !"".equals(customerEncryptionAlgorithm)) {
			SSECustomerKey customerKey = new SSECustomerKey(customerEncryptionKey);
			customerKey.setAlgorithm(customerEncryptionAlgorithm);
			if (customerEncryptionKeyMD5 != null && !"".equals(customerEncryptionKeyMD5)) {
				customerKey.setMd5(customerEncryptionKeyMD5);
			}
			request.setSSECustomerKey(customerKey);
		}
		return getAmazonS3Client().getObjectMetadata(request);
	}

	/**
	 * Downloads an object to a file. It throws code 1 for the bucket and code 7 for the path, and
	 * handles range and customer key as the stream overload does. A null or disabled config writes
	 * the file with one getObject call. Otherwise a TransferManager download runs with optional
	 * control over parallel downloads and a fixed thread pool, and the metadata comes from the
	 * finished download.
	 */
	public ObjectMetadata getSingleObject(String bucketName, String key, String versionId, String destinationFilePath, Long start, Long end, String customerEncryptionAlgorithm, String customerEncryptionKey, String customerEncryptionKeyMD5, TransferManagerDownloadConfig config) 
			throws AmazonS3Exception, AXSecurityException, Amazons3PluginSRException, AmazonClientException, InterruptedException {

		if (bucketName == null || "".equals(bucketName)) {
			throw new AmazonS3Exception(1);
		}
		if (destinationFilePath == null || "".equals(destinationFilePath)) {
			throw new AmazonS3Exception(7);
		}

		GetObjectRequest getObjectRequest = new GetObjectRequest(bucketName, key, versionId);
		if (start != null) {
			if (end != null) {
				// Inclusive range
				getObjectRequest.setRange(start, end);
			} else {
				getObjectRequest.setRange(start);
			}
		}
		if (customerEncryptionKey != null && !"".equals(customerEncryptionKey) && customerEncryptionAlgorithm != null && !"".equals(customerEncryptionAlgorithm)) {
			SSECustomerKey customerKey = new SSECustomerKey(customerEncryptionKey);
			customerKey.setAlgorithm(customerEncryptionAlgorithm);
			if (customerEncryptionKeyMD5 != null && !"".equals(customerEncryptionKeyMD5)) {
				customerKey.setMd5(customerEncryptionKeyMD5);
			}
			getObjectRequest.setSSECustomerKey(customerKey);
		}

		if (config == null) {
			return getAmazonS3Client().getObject(getObjectRequest, new File(destinationFilePath));
		}
		if (config != null && !config.isUseTransferManager()) {
			return getAmazonS3Client().getObject(getObjectRequest, new File(destinationFilePath));
		}

		activityLogger.debug("Using Transfer Manager API");
		if (activityLogger.isDebugEnabled()) {
			getObjectRequest.setGeneralProgressListener(new ProgressListener() {
				@Override
				public void progressChanged(ProgressEvent event) {
					activityLogger.debug(new StringBuilder("Transferred bytes : ").append(event.getBytesTransferred()).toString());
				}
			});
		}

		TransferManagerBuilder tmBuilder = TransferManagerBuilder.standard().withS3Client(getAmazonS3Client());
		// The parallel-download setting from config is applied as given, whether true or false.
		tmBuilder.setDisableParallelDownloads(config.isDisableParallelDownloads());
		if (config.getDownloadThreadCount() > 0) {
			tmBuilder.setExecutorFactory(new ExecutorFactory() {
				@Override
				public ExecutorService newExecutor() {
					return Executors.newFixedThreadPool(config.getDownloadThreadCount());
				}
			});
		}
		TransferManager tm = tmBuilder.build();
		
		
		Download download;
		try {
			// If tm.download throws, the exception propagates before the return, so download is
			// never read unassigned.
			download = tm.download(getObjectRequest, new File(destinationFilePath));

			// Block until the download finishes
			download.waitForCompletion();
		} finally {
			// Release the transfer manager threads but keep the S3 client open
			tm.shutdownNow(false);
		}
		
		// Called after waitForCompletion, so the metadata describes the completed download.
		return download.getObjectMetadata();

	}


	/**
	 * Fetches the object's current ACL, appends the given grants and writes the whole ACL back, so
	 * existing grants are kept. No names are checked here. grantList must be non-null, because
	 * addAll rejects a null collection.
	 */
	public void addObjectACL(String bucketName, String key, List<Grant> grantList) 
			throws AXSecurityException, Amazons3PluginSRException {

		AmazonS3Client client = getAmazonS3Client();

		AccessControlList objectAcl = client.getObjectAcl(bucketName, key);

		objectAcl.getGrantsAsList().addAll(grantList);

		client.setObjectAcl(bucketName, key, objectAcl);

	}

	// Copies the ACL of the source object, only when the source is hosted on Amazon S3 (.amazonaws.com).
	public void copyObjectACL(String bucketName, String key, String destinationBucketName, String destinationKey) 
			throws AXSecurityException, Amazons3PluginSRException {

		AmazonS3Client client = getAmazonS3Client();
		if (client.getUrl(bucketName, key).toString().contains(".amazonaws.com")) {
			AccessControlList objectAcl = client.getObjectAcl(bucketName, key);
			// The source grants are appended to the destination's current ACL through
			// addObjectACL, so the destination keeps its own grants and owner.
			addObjectACL(destinationBucketName, destinationKey, objectAcl.getGrantsAsList());
		}

	}

	/**
	 * Bucket counterpart of addObjectACL. It checks the name (code 1), appends the grants to the
	 * bucket's current ACL and writes it back.
	 */
	public void addBucketACL(String bucketName, List<Grant> grantsList) 
			throws AmazonS3Exception, AXSecurityException, Amazons3PluginSRException {

		if (bucketName == null || "".equals(bucketName)) {
			throw new AmazonS3Exception(1);
		}

		AmazonS3Client client = getAmazonS3Client();

		AccessControlList bucketAcl = client.getBucketAcl(bucketName);

		bucketAcl.getGrantsAsList().addAll(grantsList);

		client.setBucketAcl(bucketName, bucketAcl);

	}

	/**
	 * Appends the source bucket's grants to the destination's existing ACL. The source name is not
	 * checked here; addBucketACL checks the destination name (code 1).
	 */
	public void copyBucketACL(String bucketName, String destinationBucketName) 
			throws AXSecurityException, AmazonS3Exception, Amazons3PluginSRException {

		AmazonS3Client client = getAmazonS3Client();

		AccessControlList objectAcl = client.getBucketAcl(bucketName);

		addBucketACL(destinationBucketName, objectAcl.getGrantsAsList());

	}

	/**
	 * Sets the versioning status and the MFA-delete flag in one configuration request. The status
	 * string is passed unchanged, for example "Enabled" or "Suspended".
	 */
	public void setBucketVersioningWithMFADelete(String bucketName, String status, boolean mfaDeleteEnabled) 
			throws AmazonS3Exception, AXSecurityException, Amazons3PluginSRException {

		if (bucketName == null || "".equals(bucketName)) {
			throw new AmazonS3Exception(1);
		}

		AmazonS3Client client = getAmazonS3Client();

		SetBucketVersioningConfigurationRequest request = new SetBucketVersioningConfigurationRequest(bucketName, 
				new BucketVersioningConfiguration(status).withMfaDeleteEnabled(mfaDeleteEnabled));

		client.setBucketVersioningConfiguration(request);

	}

	/**
	 * Same as setBucketVersioningWithMFADelete, except the configuration carries only the status
	 * and no MFA-delete setting.
	 */
	public void setBucketVersioning(String bucketName, String status) 
			throws AmazonS3Exception, AXSecurityException, Amazons3PluginSRException {

		if (bucketName == null || "".equals(bucketName)) {
			throw new AmazonS3Exception(1);
		}

		AmazonS3Client client = getAmazonS3Client();

		SetBucketVersioningConfigurationRequest request = 
				new SetBucketVersioningConfigurationRequest(bucketName, 
						new BucketVersioningConfiguration(status));

		client.setBucketVersioningConfiguration(request);

	}

	/**
	 * Sets the bucket's website configuration from an index document suffix, such as "index.html",
	 * and an error document key. A null or empty name throws code 1.
	 */
	public void setBucketWebSiteConfiuration(String bucketName, String indexDocumentSuffix, String errorDocument)
			throws AmazonS3Exception, AXSecurityException, Amazons3PluginSRException {

		if (bucketName == null || "".equals(bucketName)) {
			throw new AmazonS3Exception(1);
		}

		AmazonS3Client client = getAmazonS3Client();

		BucketWebsiteConfiguration configuration =
				new BucketWebsiteConfiguration(indexDocumentSuffix, errorDocument);

		SetBucketWebsiteConfigurationRequest request = 
				new SetBucketWebsiteConfigurationRequest(bucketName, configuration);

		client.setBucketWebsiteConfiguration(request);

	}

	/**
	 * Replaces the bucket's CORS configuration with the given one. A null or empty name throws
	 * code 1.
	 */
	public void setBucketCORS(String bucketName, BucketCrossOriginConfiguration configuration) throws AmazonS3Exception, AXSecurityException, Amazons3PluginSRException {

		if (bucketName == null || "".equals(bucketName)) {
			throw new AmazonS3Exception(1);
		}

		AmazonS3Client client = getAmazonS3Client();

		client.setBucketCrossOriginConfiguration(bucketName, configuration);

	}


	/**
	 * The bucket is checked first (code 1), then the policy text (code 6). The text is not parsed
	 * here.
	 */
	public void setBucketPolicy(String bucketName, String policyText)
			throws AmazonS3Exception, AXSecurityException, AmazonServiceException, SdkClientException, Amazons3PluginSRException {

		if (bucketName == null || "".equals(bucketName)) {
			throw new AmazonS3Exception(1);
		}

		if (policyText == null || "".equals(policyText)) {
			throw new AmazonS3Exception(6);
		}

		getAmazonS3Client().setBucketPolicy(bucketName, policyText);

	}

	/**
	 * @param expirationTime in minutes.
	 */
	public String generateGetObjectPresignedURL(String bucketName, String objectKey, int expirationTime, String httpMethod, PresignedURLSSEConfig sseConfig) 
			throws AXSecurityException, AmazonS3Exception, Amazons3PluginSRException {

		// The client is fetched before the arguments are checked, so a bad name still causes
		// client creation on first use.
		AmazonS3 s3client = getAmazonS3Client();
		if (bucketName == null || "".equals(bucketName)) {
			throw new AmazonS3Exception(1);
		}
		if (objectKey == null || "".equals(objectKey)) {
			throw new AmazonS3Exception(4);
		}

		// httpMethod must equal an HttpMethod enum name exactly, such as "GET"; any other value
		// throws IllegalArgumentException. Any listed verb is accepted.
		GeneratePresignedUrlRequest generatePresignedUrlRequest = 
				new GeneratePresignedUrlRequest(bucketName, objectKey).withMethod(HttpMethod.valueOf(httpMethod));

		// Expiry is counted in minutes from now: 15 gives 15*60*1000 = 900000 ms added to the
		// current time. Zero or a negative value leaves the SDK's default expiration in place.
		if (expirationTime > 0) {
			Date expiration = new java.util.Date();
			long expTimeMillis = expiration.getTime();
			expTimeMillis += expirationTime * 60 * 1000; //  Here you can set the expires time
			expiration.setTime(expTimeMillis);

			generatePresignedUrlRequest.setExpiration(expiration);
		}

		// Each encryption field is added only when non-empty, so a partly filled config
		// contributes only its filled parts.
		if (sseConfig != null) {
			if (sseConfig.getKmsCmkId() != null && !"".equals(sseConfig.getKmsCmkId())) {
				generatePresignedUrlRequest.setKmsCmkId(sseConfig.getKmsCmkId());
			}
			if (sseConfig.getSseAlgorithm() != null && !"".equals(sseConfig.getSseAlgorithm())) {
				generatePresignedUrlRequest.setSSEAlgorithm(sseConfig.getSseAlgorithm());
			}
			if (sseConfig.getSseCustomerKeyAlgorithm() != null && !"".equals(sseConfig.getSseCustomerKeyAlgorithm())) {
				// SSEAlgorithm.fromString turns text such as "AES256" into the enum; the customer
				// key itself is set separately below.
				generatePresignedUrlRequest.setSSECustomerKeyAlgorithm(SSEAlgorithm.fromString(sseConfig.getSseCustomerKeyAlgorithm()));
			}
			if (sseConfig.getSseCustomerKey() != null && !"".equals(sseConfig.getSseCustomerKey())) {
				generatePresignedUrlRequest.setSSECustomerKey(new SSECustomerKey(sseConfig.getSseCustomerKey()));
			}
		}

		// generatePresignedUrl signs the request with the client's credentials; the URL's string
		// form is returned.
		URL url = s3client.generatePresignedUrl(generatePresignedUrlRequest);

		return url.toString();
	}

	/**
	 * @param expirationTime in minutes.
	 * @param httpMethod e.g. PUT
	 */
	public String generatePutObjectPresignedURL(String bucketName, String objectKey, String textContent, int expirationTime, String httpMethod, PresignedURLSSEConfig sseConfig) 
			throws AmazonS3Exception, AXSecurityException, IOException, Amazons3PluginSRException {

		// As in the GET variant, the client is obtained before the bucket (code 1) and key (code
		// 4) are checked.
		AmazonS3 s3client = getAmazonS3Client();
		if (bucketName == null || "".equals(bucketName)) {
			throw new AmazonS3Exception(1);
		}
		if (objectKey == null || "".equals(objectKey)) {
			throw new AmazonS3Exception(4);
		}

		GeneratePresignedUrlRequest generatePresignedUrlRequest = 
				new GeneratePresignedUrlRequest(bucketName, objectKey)
				.withMethod(HttpMethod.valueOf(httpMethod));

		// Uses the same minute-based expiry: 60 minutes adds 3600000 ms, and a value of 0 or less
		// keeps the default.
		if (expirationTime > 0) {
			Date expiration = new java.util.Date();
			long expTimeMillis = expiration.getTime();
			expTimeMillis += expirationTime * 60 * 1000; //  Here you can set the expires time
			expiration.setTime(expTimeMillis);

			generatePresignedUrlRequest.setExpiration(expiration);
		}

		// Encryption fields are applied one by one, each only when non-empty, as in the GET
		// variant.
		if (sseConfig != null) {
			if (sseConfig.getKmsCmkId() != null && !"".equals(sseConfig.getKmsCmkId())) {
				generatePresignedUrlRequest.setKmsCmkId(sseConfig.getKmsCmkId());
			}
			if (sseConfig.getSseAlgorithm() != null && !"".equals(sseConfig.getSseAlgorithm())) {
				generatePresignedUrlRequest.setSSEAlgorithm(sseConfig.getSseAlgorithm());
			}
			if (sseConfig.getSseCustomerKeyAlgorithm() != null && !"".equals(sseConfig.getSseCustomerKeyAlgorithm())) {
				generatePresignedUrlRequest.setSSECustomerKeyAlgorithm(SSEAlgorithm.fromString(sseConfig.getSseCustomerKeyAlgorithm()));
			}
			if (sseConfig.getSseCustomerKey() != null && !"".equals(sseConfig.getSseCustomerKey())) {
				generatePresignedUrlRequest.setSSECustomerKey(new SSECustomerKey(sseConfig.getSseCustomerKey()));
			}
		}


		URL url = s3client.generatePresignedUrl(generatePresignedUrlRequest);

		return url.toString();
	}

	/**
	 * Builds a presigned URL for the given verb, optionally for a specific version. It checks and
	 * applies expiry and encryption fields the same way as the other two presign methods.
	 */
	public String generateDeleteObjectPresignedURL(String bucketName, String objectKey, int expirationTime, String httpMethod, String versionId, PresignedURLSSEConfig sseConfig) 
			throws AmazonS3Exception, AXSecurityException, Amazons3PluginSRException {

		AmazonS3 s3client = getAmazonS3Client();
		if (bucketName == null || "".equals(bucketName)) {
			throw new AmazonS3Exception(1);
		}
		if (objectKey == null || "".equals(objectKey)) {
			throw new AmazonS3Exception(4);
		}

		GeneratePresignedUrlRequest generatePresignedUrlRequest = 
				new GeneratePresignedUrlRequest(bucketName, objectKey).withMethod(HttpMethod.valueOf(httpMethod));

		if (expirationTime > 0) {
			Date expiration = new java.util.Date();
			long expTimeMillis = expiration.getTime();
			expTimeMillis += expirationTime * 60 * 1000; //  Here you can set the expires time
			expiration.setTime(expTimeMillis);

			generatePresignedUrlRequest.setExpiration(expiration);
		}

		// A non-null versionId makes the URL address that version; null leaves it on the current
		// version.
		if (versionId!= null) {
			generatePresignedUrlRequest.setVersionId(versionId);
		}

		if (sseConfig != null) {
			if (sseConfig.getKmsCmkId() != null && !"".equals(sseConfig.getKmsCmkId())) {
				generatePresignedUrlRequest.setKmsCmkId(sseConfig.getKmsCmkId());
			}
			if (sseConfig.getSseAlgorithm() != null && !"".equals(sseConfig.getSseAlgorithm())) {
				generatePresignedUrlRequest.setSSEAlgorithm(sseConfig.getSseAlgorithm());
			}
			if (sseConfig.getSseCustomerKeyAlgorithm() != null && !"".equals(sseConfig.getSseCustomerKeyAlgorithm())) {
				generatePresignedUrlRequest.setSSECustomerKeyAlgorithm(SSEAlgorithm.fromString(sseConfig.getSseCustomerKeyAlgorithm()));
			}
			if (sseConfig.getSseCustomerKey() != null && !"".equals(sseConfig.getSseCustomerKey())) {
				generatePresignedUrlRequest.setSSECustomerKey(new SSECustomerKey(sseConfig.getSseCustomerKey()));
			}
		}

		URL url = s3client.generatePresignedUrl(generatePresignedUrlRequest);

		return url.toString();
	}

	/**
	 * Same checks as the other createBucket overloads (codes 1 and 0), but sets no region on the
	 * request.
	 */
	public Bucket createBucket(String bucketName) throws AmazonS3Exception, AXSecurityException, Amazons3PluginSRException {

		if (bucketName == null || "".equals(bucketName)) {
			throw new AmazonS3Exception(1);
		}

		AmazonS3 s3client = getAmazonS3Client();
		if (bucketExists(bucketName, s3client)) {
			throw new AmazonS3Exception(0);
		}

		CreateBucketRequest bucketRequest = new CreateBucketRequest(bucketName);
		return s3client.createBucket(bucketRequest);
	}

	/**
	 * Runs an SQL expression over one object with S3 Select. It checks the bucket (1), key (4) and
	 * expression (10). The caller supplies the format objects, and only those matching the chosen
	 * types are used.
	 */
	public SelectObjectContentResult selectObjectContent(
			String bucketName, String key, String expression,
			Long start, Long end,
			String inputCompressionType, String inputSerializationType,
			String outputSerializationType,
			SSECustomerKey customerKey,
			CSVInput csvInput, CSVOutput csvOutput, JSONInput jsonInput, JSONOutput jsonOutput, ParquetInput parquetInput) 
					throws AmazonS3Exception, AXSecurityException, Amazons3PluginSRException {
		AmazonS3 s3client = getAmazonS3Client();

		if (bucketName == null || "".equals(bucketName)) {
			throw new AmazonS3Exception(1);
		}
		if (key == null || "".equals(key)) {
			throw new AmazonS3Exception(4);
		}
		if (expression == null || "".equals(expression)) {
			throw new AmazonS3Exception(10);
		}

		SelectObjectContentRequest request = new SelectObjectContentRequest();
		request.setBucketName(bucketName);
		request.setKey(key);
		request.setExpression(expression);
		request.setExpressionType(ExpressionType.SQL);

		InputSerialization inputSerialization = new InputSerialization();
		// The text must name a CompressionType value, for example "NONE" or "GZIP".
		inputSerialization.setCompressionType(CompressionType.fromValue(inputCompressionType));
		// The match ignores case: "Parquet" selects Parquet and "json" selects JSON, while
		// anything else, including null, falls back to CSV input.
		if ("Parquet".equalsIgnoreCase(inputSerializationType)) {
			inputSerialization.setParquet(parquetInput);
		} else if ("JSON".equalsIgnoreCase(inputSerializationType)) {
			inputSerialization.setJson(jsonInput);
		} else {
			inputSerialization.setCsv(csvInput);
		}
		request.setInputSerialization(inputSerialization);

		OutputSerialization outputSerialization = new OutputSerialization();
		// Output is JSON only for "JSON" in any case; every other value, null included, produces
		// CSV.
		if ("JSON".equalsIgnoreCase(outputSerializationType)) {
			outputSerialization.setJson(jsonOutput);
		} else {
			outputSerialization.setCsv(csvOutput);
		}
		request.setOutputSerialization(outputSerialization);

		// A scan range is set only when both bounds are present; a single bound is ignored.
		if (start != null && end != null) {
			request.setScanRange(new ScanRange().withStart(start).withEnd(end));
		}

		// The caller builds the customer key, which is attached as is.
		if (customerKey != null) {
			request.setSSECustomerKey(customerKey);
		}

		// The result wraps a streamed response whose events the caller reads.
		return s3client.selectObjectContent(request);
	}

	/**
	 * Sets the bucket's default encryption to a single rule, built from an algorithm such as
	 * "AES256" or "aws:kms", an optional KMS key and the bucket-key flag. The bucket name is not
	 * checked here.
	 */
	public void setBucketServersideEncryption (String bucketName, boolean bucketKeyEnabled, String sseAlgorithm, String kmsMasterKeyID) 
			throws AmazonServiceException, SdkClientException, AXSecurityException, Amazons3PluginSRException {

		ServerSideEncryptionByDefault applyServerSideEncryptionByDefault = new ServerSideEncryptionByDefault();
		applyServerSideEncryptionByDefault.setSSEAlgorithm(sseAlgorithm);
		// The key id is set only when non-empty; otherwise the rule carries no KMS key id.
		if (kmsMasterKeyID != null && !"".equalsIgnoreCase(kmsMasterKeyID)) {
			applyServerSideEncryptionByDefault.setKMSMasterKeyID(kmsMasterKeyID);
		}

		List<ServerSideEncryptionRule> rules = new ArrayList<ServerSideEncryptionRule>();
		rules.add(new ServerSideEncryptionRule()
				.withBucketKeyEnabled(bucketKeyEnabled)
				.withApplyServerSideEncryptionByDefault(applyServerSideEncryptionByDefault));

		ServerSideEncryptionConfiguration config = new ServerSideEncryptionConfiguration();
		config.setRules(rules);
		SetBucketEncryptionRequest request = new SetBucketEncryptionRequest();
		request.setBucketName(bucketName);
		// Specifies the configuration's rules.
		request.setServerSideEncryptionConfiguration(config);

		// Sends the configuration; S3 and client errors propagate to the caller.
		getAmazonS3Client().setBucketEncryption(request);
}


}
