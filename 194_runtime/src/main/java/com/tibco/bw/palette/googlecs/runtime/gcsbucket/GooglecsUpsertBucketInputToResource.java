/*
 * Turns a parsed bucket-upsert input tree into Google Cloud Storage builders, deciding for each
 * bucket whether it will be created or updated by first looking it up through the Storage client.
 * getBuilderInfo walks Buckets/item/Bucket elements through the genxdm Model. For each named
 * bucket it fills either a fresh BucketInfo.Builder, when the lookup finds nothing, or a
 * Bucket.Builder copied from the existing bucket. It also gathers per-bucket target options and
 * user projects alongside. The storage client, logger and fallback user project are fixed at
 * construction, while the input node and model can be swapped through the setters before each
 * call. A bad bucket item is logged and skipped without failing the other items.
 */
package com.tibco.bw.palette.googlecs.runtime.gcsbucket;

import com.google.api.client.util.DateTime;
import com.google.cloud.storage.Acl;
import com.google.cloud.storage.Bucket;
import com.google.cloud.storage.BucketInfo;
import com.google.cloud.storage.Cors;
import com.google.cloud.storage.HttpMethod;
import com.google.cloud.storage.Storage;
import com.google.cloud.storage.StorageClass;
import com.tibco.bw.palette.googlecs.runtime.GooglecsMessageBundle;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginValidationFault;
import com.tibco.bw.runtime.ActivityLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.genxdm.Model;

/**
 * N is the node type of the genxdm model. The class never inspects nodes itself and only hands
 * them back to the model for child lookups and string values.
 */
public class GooglecsUpsertBucketInputToResource<N> {

	/**
	 * Errors are written only after isErrorEnabled() is checked, so with error logging off,
	 * skipped buckets leave no trace.
	 */
	private ActivityLogger activityLogger;
	/**
	 * Used here only for read lookups that decide between insert and update. Nothing in this class
	 * writes to storage.
	 */
	private Storage storage;
	/**
	 * Root of the input tree. getBuilderInfo reads it through getInputData(), so a value set by
	 * setInputData is what the next call parses.
	 */
	private N inputData;
	private org.genxdm.Model<N> model;
	/**
	 * Fallback user project, used only to retry a failed bucket lookup. It is separate from the
	 * per-bucket userProject read from the input, which a local variable of the same name shadows
	 * inside getBuilderInfo.
	 */
	private String userProject;

	/**
	 * Stores the references as given, with no validation. A null storage or logger only fails
	 * later, inside getBuilderInfo.
	 */
	public GooglecsUpsertBucketInputToResource(ActivityLogger activityLogger, Storage storage, N inputData, Model<N> model, String userProject) {
		this.activityLogger = activityLogger;
		this.storage = storage;
		this.inputData = inputData;
		this.model = model;
		this.userProject = userProject;
	}

	public N getInputData() {
		return inputData;
	}

	/**
	 * Replacing the input changes what the next getBuilderInfo call parses. No cached result from
	 * an earlier call exists.
	 */
	public void setInputData(N inputData) {
		this.inputData = inputData;
	}

	public Model<N> getModel() {
		return model;
	}

	public void setModel(Model<N> model) {
		this.model = model;
	}

	/**
	 * Returns a four-slot array: [0] a list of BucketInfo.Builder for buckets to create, [1] a
	 * list of Bucket.Builder for existing buckets, [2] a map from bucket name to its
	 * BucketTargetOption list, [3] a map from bucket name to its per-bucket userProject. If there
	 * is no Buckets element, or its item iterable is null, all four slots stay null, so callers
	 * must null-check. No shown line throws GooglecsPluginValidationFault itself, because per-item
	 * exceptions are caught and logged.
	 */
	public Object[] getBuilderInfo()
			throws GooglecsPluginValidationFault {
		// isNewBucket and updateBuilder live outside the loop and are shared by all items. They
		// are reassigned by each lookup and cleared after each successful item.
		boolean isNewBucket = false;
		String bucketName = "";
		BucketInfo.Builder builder = null;
		List<BucketInfo.Builder> insertBuilderList = null;
		List<com.google.cloud.storage.Bucket.Builder> updateBuilderList = null;
		Map<String, List<Storage.BucketTargetOption>> btOptionsMap = null;
		Map<String, String> userProjectMap = null;
		// Slot order is fixed, and callers pick the slots by index, so it must not change.
		Object[] bucketsArrayObj = new Object[4];
		com.google.cloud.storage.Bucket.Builder updateBuilder = null;

		// The whole result depends on this element. Without it the method returns an array of four
		// nulls.
		N rootNode = getModel().getFirstChildElementByName(getInputData(), null, "Buckets");
		if (rootNode != null) {
			Iterable<N> bucketItemsNodeList = getModel().getChildElementsByName(rootNode, null, "item");
			if (bucketItemsNodeList != null) {
				// The collections are created only once items exist. Input with a Buckets element
				// but zero items therefore yields empty lists and maps, not nulls. Example: an
				// empty Buckets element gives [[], [], {}, {}].
				insertBuilderList = new ArrayList<BucketInfo.Builder>();
				updateBuilderList = new ArrayList<com.google.cloud.storage.Bucket.Builder>();
				// A LinkedHashMap keeps buckets in input order. A repeated bucket name overwrites
				// the earlier options but keeps the first position.
				btOptionsMap = new LinkedHashMap<String, List<Storage.BucketTargetOption>>();
				userProjectMap = new HashMap<String, String>();
				Iterator<N> bucketNodesIterator = bucketItemsNodeList.iterator();
				while (bucketNodesIterator.hasNext()) {
					// A fresh option list is made per item, so options never leak from one bucket
					// to the next.
					List<Storage.BucketTargetOption> bucketTargetOptionsList = new ArrayList<Storage.BucketTargetOption>();
					try {
						// Reset before anything can fail, so an error logged for this item never
						// names the previous bucket.
						bucketName = "";
						N bucketItemNode = bucketNodesIterator.next();
						N bucketNode = getModel().getFirstChildElementByName(bucketItemNode, null, "Bucket");
						N nameNode = getModel().getFirstChildElementByName(bucketNode, null, "name");
						if (nameNode != null) {
							bucketName = getModel().getStringValue(nameNode);
							// Names that are empty or only whitespace are rejected. The name
							// itself is not trimmed, so " logs " is used with its spaces.
							if (bucketName != null && !bucketName.trim().equals("")) {
								// Built before the lookup, so for an existing bucket this builder
								// is simply left unused.
								builder = BucketInfo.newBuilder(bucketName);
								Bucket bucket = null;
								try {
									// A null result is taken below to mean the bucket does not
									// exist yet and must be created.
									bucket = storage.get(bucketName);
								} catch (Exception e) {
									// Retry the lookup with the configured user project
									if (e.getMessage().contains("but no user project provided")) {
										try {
											// The second attempt adds the constructor's user
											// project. Any other failure message goes to the else
											// branch and skips the bucket.
											bucket = storage.get(bucketName, Storage.BucketGetOption.userProject(this.userProject));
										} catch (Exception e1) {
											String errMsg = new StringBuilder().append("Could not fetch bucket for update operation: ").append(e1.getMessage()).append(" Bucket name: ").append(bucketName).toString();
											Object[] largs = {errMsg};
											if (activityLogger.isErrorEnabled()) {
												activityLogger.error(GooglecsMessageBundle.OPERATION_ERROR, largs);
											}
											// Skips the rest of this item. No builder is added and
											// no btOptionsMap entry is written for this bucket.
											continue;
										}
									} else {
										String errMsg = new StringBuilder().append("Could not fetch bucket for update operation: ").append(e.getMessage()).append(" Bucket name: ").append(bucketName).toString();
										Object[] largs = {errMsg};
										if (activityLogger.isErrorEnabled()) {
											activityLogger.error(GooglecsMessageBundle.OPERATION_ERROR, largs);
										}
										continue;
									}
								}

								// The lookup result alone chooses the target. Every field setter
								// below writes to builder when isNewBucket is true and to
								// updateBuilder otherwise.
								if (bucket == null) {
									isNewBucket = true;
								} else {
									isNewBucket = false;
									// toBuilder starts from the bucket's current metadata, so
									// fields missing from the input keep their stored values.
									// Labels and lifecycle rules are the exceptions, because they
									// are reset further down when absent.
									updateBuilder = bucket.toBuilder();
								}

								N aclNode = getModel().getFirstChildElementByName(bucketNode, null, "acl");
								if (aclNode != null) {
									Iterable<N> aclItemsNodeList = getModel().getChildElementsByName(aclNode, null, "item");
									if (aclItemsNodeList != null) {
										Iterator<N> aclNodeItemsIterator = aclItemsNodeList.iterator();
										// Collects one Acl per item, and the complete list
										// replaces the bucket's ACL. An acl element with zero
										// items therefore sets an empty list.
										List<Acl> aclList = new ArrayList<Acl>();
										while (aclNodeItemsIterator.hasNext()) {
											// Both stay null when the entity, its type or the role
											// is missing, and are passed to Acl.of unchanged.
											Acl.Entity o = null;
											Acl.Role role = null;

											N aclItemNode = aclNodeItemsIterator.next();
											if (aclItemNode != null) {
												N entityNode = getModel().getFirstChildElementByName(aclItemNode, null, "entity");
												if (entityNode != null) {

													String domain = null;
													String email = null;
													String projectRole = null;
													String projectId = null;

													N domainNode = getModel().getFirstChildElementByName(entityNode, null, "domain");
													if (domainNode != null) {
														domain = getModel().getStringValue(domainNode);
													}

													N emailNode = getModel().getFirstChildElementByName(entityNode, null, "email");
													if (emailNode != null) {
														email = getModel().getStringValue(emailNode);
													}

													N projectRoleNode = getModel().getFirstChildElementByName(entityNode, null, "projectRole");
													if (projectRoleNode != null) {
														projectRole = getModel().getStringValue(projectRoleNode);
													}

													N projectIdNode = getModel().getFirstChildElementByName(entityNode, null, "projectId");
													if (projectIdNode != null) {
														projectId = getModel().getStringValue(projectIdNode);
													}

													N typeNode = getModel().getFirstChildElementByName(entityNode, null, "type");
													if (typeNode != null) {
														String type = getModel().getStringValue(typeNode).toLowerCase();
														switch (type) {
														case "domain":
															o = new Acl.Domain(domain);
															break;
														case "group":
															o = new Acl.Group(email);
															break;
														case "project":
															// The project role is parsed strictly from the
															// projectRole text. A name it does not recognise
															// throws, and the outer catch drops the whole
															// bucket.
															o = new Acl.Project(Acl.Project.ProjectRole.valueOfStrict(projectRole), projectId);
															break;
														case "user":
															o = new Acl.User(email);
															break;
														case "rawentity":
															// "rawentity" maps to the all-authenticated-users
															// entity and reads none of the domain, email or
															// project fields.
															o = Acl.User.ofAllAuthenticatedUsers();
															break;
														// Any unrecognised type is rejected, which drops the
														// whole bucket item. The type is lowercased first, so
														// "Domain" and "domain" match alike.
														default:
															throw new IllegalArgumentException("Unsupported ACL entity type: " + type);
														}
													}
												}

												N roleNode = getModel().getFirstChildElementByName(aclItemNode, null, "role");
												if (roleNode != null) {
													// Strict, so an unrecognised role text throws and
													// the whole bucket item is dropped.
													role = Acl.Role.valueOfStrict(getModel().getStringValue(roleNode));
												}
											}
											// Added even when entity or role are still null, for
											// example when an item has only a role.
											aclList.add(Acl.of(o, role));
										}
										if (isNewBucket) {
											builder.setAcl(aclList);
										} else {
											updateBuilder.setAcl(aclList);
										}
									}
								}

								N billingNode = getModel().getFirstChildElementByName(bucketNode, null, "billing");
								if (billingNode != null) {
									// Requester-pays is set only when both billing and
									// requesterPays are present. Otherwise an update keeps the
									// stored value.
									N reqPaysNode = getModel().getFirstChildElementByName(billingNode, null, "requesterPays");
									if (reqPaysNode != null) {
										String reqPays = getModel().getStringValue(reqPaysNode);
										if (reqPays != null) {
											// parseBoolean gives true only for "true" in any case.
											// For example, "TRUE" gives true, while "yes" or "1"
											// give false.
											boolean requesterPays = Boolean.parseBoolean(reqPays);
											if (isNewBucket) {
												builder.setRequesterPays(requesterPays);
											} else {
												updateBuilder.setRequesterPays(requesterPays);
											}
										}
									}
								}

								// Target options are not stored in the builders. They go into
								// bucketTargetOptionsList and reach callers through btOptionsMap,
								// keyed by bucket name.
								N bucketTargetOptionNode = getModel().getFirstChildElementByName(bucketNode, null, "bucketTargetOption");
								if (bucketTargetOptionNode != null) {
									N predefinedAclNode = getModel().getFirstChildElementByName(bucketTargetOptionNode, null, "predefinedAcl");
									if (predefinedAclNode != null) {
										String predefinedAcl = getModel().getStringValue(predefinedAclNode);
										if (predefinedAcl != null) {
											// Matching is exact and case-sensitive. Any other text
											// falls back to PROJECT_PRIVATE, so "PublicRead"
											// becomes PROJECT_PRIVATE rather than PUBLIC_READ.
											switch (predefinedAcl) {
											case "private":
												bucketTargetOptionsList.add(Storage.BucketTargetOption.predefinedAcl(Storage.PredefinedAcl.PRIVATE));
												break;
											case "authenticatedRead":
												bucketTargetOptionsList.add(Storage.BucketTargetOption.predefinedAcl(Storage.PredefinedAcl.AUTHENTICATED_READ));
												break;
											case "allAuthenticatedUsers":
												bucketTargetOptionsList.add(Storage.BucketTargetOption.predefinedAcl(Storage.PredefinedAcl.ALL_AUTHENTICATED_USERS));
												break;
											case "bucketOwnerRead":
												bucketTargetOptionsList.add(Storage.BucketTargetOption.predefinedAcl(Storage.PredefinedAcl.BUCKET_OWNER_READ));
												break;
											case "bucketOwnerFullControl":
												bucketTargetOptionsList.add(Storage.BucketTargetOption.predefinedAcl(Storage.PredefinedAcl.BUCKET_OWNER_FULL_CONTROL));
												break;
											case "projectPrivate":
												bucketTargetOptionsList.add(Storage.BucketTargetOption.predefinedAcl(Storage.PredefinedAcl.PROJECT_PRIVATE));
												break;
											case "publicRead":
												bucketTargetOptionsList.add(Storage.BucketTargetOption.predefinedAcl(Storage.PredefinedAcl.PUBLIC_READ));
												break;
											case "publicReadWrite":
												bucketTargetOptionsList.add(Storage.BucketTargetOption.predefinedAcl(Storage.PredefinedAcl.PUBLIC_READ_WRITE));
												break;
											// Unknown values become PROJECT_PRIVATE instead of
											// raising, so a typo quietly applies the
											// project-private ACL.
											default:
												bucketTargetOptionsList.add(Storage.BucketTargetOption.predefinedAcl(Storage.PredefinedAcl.PROJECT_PRIVATE));
											}
										}
									}

									// Uses the same case-sensitive names and PROJECT_PRIVATE
									// fallback as predefinedAcl above, but for the default ACL of
									// objects.
									N predefinedDefaultObjectAclNode = getModel().getFirstChildElementByName(bucketTargetOptionNode, null, "predefinedDefaultObjectAcl");
									if (predefinedDefaultObjectAclNode != null) {
										String predefinedDefaultObjectAcl = getModel().getStringValue(predefinedDefaultObjectAclNode);
										if (predefinedDefaultObjectAcl != null) {
											switch (predefinedDefaultObjectAcl) {
											case "private":
												bucketTargetOptionsList.add(Storage.BucketTargetOption.predefinedDefaultObjectAcl(Storage.PredefinedAcl.PRIVATE));
												break;
											case "authenticatedRead":
												bucketTargetOptionsList.add(Storage.BucketTargetOption.predefinedDefaultObjectAcl(Storage.PredefinedAcl.AUTHENTICATED_READ));
												break;
											case "allAuthenticatedUsers":
												bucketTargetOptionsList.add(Storage.BucketTargetOption.predefinedDefaultObjectAcl(Storage.PredefinedAcl.ALL_AUTHENTICATED_USERS));
												break;
											case "bucketOwnerRead":
												bucketTargetOptionsList.add(Storage.BucketTargetOption.predefinedDefaultObjectAcl(Storage.PredefinedAcl.BUCKET_OWNER_READ));
												break;
											case "bucketOwnerFullControl":
												bucketTargetOptionsList.add(Storage.BucketTargetOption.predefinedDefaultObjectAcl(Storage.PredefinedAcl.BUCKET_OWNER_FULL_CONTROL));
												break;
											case "projectPrivate":
												bucketTargetOptionsList.add(Storage.BucketTargetOption.predefinedDefaultObjectAcl(Storage.PredefinedAcl.PROJECT_PRIVATE));
												break;
											case "publicRead":
												bucketTargetOptionsList.add(Storage.BucketTargetOption.predefinedDefaultObjectAcl(Storage.PredefinedAcl.PUBLIC_READ));
												break;
											case "publicReadWrite":
												bucketTargetOptionsList.add(Storage.BucketTargetOption.predefinedDefaultObjectAcl(Storage.PredefinedAcl.PUBLIC_READ_WRITE));
												break;
											default:
												bucketTargetOptionsList.add(Storage.BucketTargetOption.predefinedDefaultObjectAcl(Storage.PredefinedAcl.PROJECT_PRIVATE));
											}
										}
									}

									N projectionNode = getModel().getFirstChildElementByName(bucketTargetOptionNode, null, "projection");
									if (projectionNode != null) {
										String projection = getModel().getStringValue(projectionNode);
										if (projection != null) {
											// Passed through as written, without checking against
											// a known set.
											bucketTargetOptionsList.add(Storage.BucketTargetOption.projection(projection));
										}
									}

									N userProjectNode = getModel().getFirstChildElementByName(bucketTargetOptionNode, null, "userProject");
									if (userProjectNode != null) {
										// This local shadows the userProject field. It is recorded
										// in userProjectMap at once, so a bucket whose later
										// fields throw can still have an entry there while it is
										// missing from the lists and from btOptionsMap.
										String userProject = getModel().getStringValue(userProjectNode);
										if (userProject != null) {
											userProjectMap.put(bucketName, userProject);
											bucketTargetOptionsList.add(Storage.BucketTargetOption.userProject(userProject));
										}
									}
								}

								N corsNode = getModel().getFirstChildElementByName(bucketNode, null, "cors");
								if (corsNode != null) {
									// The CORS item list replaces the bucket's CORS configuration
									// as a whole, including with an empty list when the element
									// has no items.
									Iterable<N> corsItemsNodeList = getModel().getChildElementsByName(corsNode, null, "item");
									if (corsItemsNodeList != null) {
										List<Cors> listOfCors = new ArrayList<Cors>();
										Iterator<N> corsIterator = corsItemsNodeList.iterator();
										while (corsIterator.hasNext()) {
											N corsItemNode = corsIterator.next();
											// One builder per CORS item. Parts missing from the
											// item are left at the builder's defaults.
											Cors.Builder corsBuilder = Cors.newBuilder();

											N maxAgeSecondsNode = getModel().getFirstChildElementByName(corsItemNode, null, "maxAgeSeconds");
											if (maxAgeSecondsNode != null) {
												String maxAgeSeconds = getModel().getStringValue(maxAgeSecondsNode);
												if (maxAgeSeconds != null) {
													// Must be a decimal int. Text such as "1h" throws
													// NumberFormatException and drops the whole bucket.
													corsBuilder.setMaxAgeSeconds(Integer.parseInt(maxAgeSeconds));
												}
											}

											N methodNode = getModel().getFirstChildElementByName(corsItemNode, null, "method");
											if (methodNode != null) {
												Iterable<N> methodItemsNodeList = getModel().getChildElementsByName(methodNode, null, "item");
												if (methodItemsNodeList != null) {
													List<HttpMethod> httpMethodList = new ArrayList<HttpMethod>();
													Iterator<N> methodIterator = methodItemsNodeList.iterator();
													while (methodIterator.hasNext()) {
														N httpMethodsNode = methodIterator.next();
														if (httpMethodsNode != null) {
															// The value is uppercased, so "get" matches GET. A
															// method outside these six, such as "PATCH", hits no
															// case and is skipped silently.
															String httpMethod = getModel().getStringValue(httpMethodsNode).toUpperCase();
															switch (httpMethod) {
															case "DELETE":
																httpMethodList.add(HttpMethod.DELETE);
																break;
															case "GET":
																httpMethodList.add(HttpMethod.GET);
																break;
															case "HEAD":
																httpMethodList.add(HttpMethod.HEAD);
																break;
															case "POST":
																httpMethodList.add(HttpMethod.POST);
																break;
															case "PUT":
																httpMethodList.add(HttpMethod.PUT);
																break;
															case "OPTIONS":
																httpMethodList.add(HttpMethod.OPTIONS);
																break;
															}
														}
													}
													// An empty list is not set, so a method element with
													// no valid items leaves the builder's default.
													if (!httpMethodList.isEmpty()) {
														corsBuilder.setMethods(Collections.unmodifiableList(httpMethodList));
													}
												}
											}

											N originNode = getModel().getFirstChildElementByName(corsItemNode, null, "origin");
											if (originNode != null) {
												Iterable<N> originNodeList = getModel().getChildElementsByName(originNode, null, "item");
												if (originNodeList != null) {
													Iterator<N> iterator = originNodeList.iterator();
													List<Cors.Origin> originList = new ArrayList<Cors.Origin>();
													while (iterator.hasNext()) {
														N originItemNode = iterator.next();
														if (originItemNode != null) {
															String origin = getModel().getStringValue(originItemNode);
															// Origins are taken as written, with no
															// normalisation.
															originList.add(Cors.Origin.of(origin));
														}
													}
													if (!originList.isEmpty()) {
														corsBuilder.setOrigins(Collections.unmodifiableList(originList));
													}
												}
											}

											N responseHeaderNode = getModel().getFirstChildElementByName(corsItemNode, null, "responseHeader");
											if (responseHeaderNode != null) {
												Iterable<N> responseHeaderNodeList = getModel().getChildElementsByName(responseHeaderNode, null, "item");
												if (responseHeaderNodeList != null) {
													Iterator<N> iterator = responseHeaderNodeList.iterator();
													List<String> responseHeaderList = new ArrayList<String>();
													while (iterator.hasNext()) {
														N responseHeaderItemNode = iterator.next();
														if (responseHeaderItemNode != null) {
															String responseHeader = getModel().getStringValue(responseHeaderItemNode);
															responseHeaderList.add(responseHeader);
														}
													}
													if (!responseHeaderList.isEmpty()) {
														corsBuilder.setResponseHeaders(Collections.unmodifiableList(responseHeaderList));
													}
												}
											}
											Cors corsObj = corsBuilder.build();
											listOfCors.add(corsObj);
										}
										// Set only once all CORS items have parsed. Any failure
										// above leaves this bucket out entirely, not
										// half-configured.
										if (isNewBucket) {
											builder.setCors(listOfCors);
										} else {
											updateBuilder.setCors(listOfCors);
										}
									}
								}

								// Parsed with the same entity and role rules as acl above. The two
								// blocks are duplicates and must be kept in step when either
								// changes.
								N defaultAclNode = getModel().getFirstChildElementByName(bucketNode, null, "defaultAcl");
								if (defaultAclNode != null) {
									Iterable<N> aclItemsNodeList = getModel().getChildElementsByName(defaultAclNode, null, "item");
									if (aclItemsNodeList != null) {
										Iterator<N> aclNodeItemsIterator = aclItemsNodeList.iterator();
										List<Acl> aclList = new ArrayList<Acl>();
										while (aclNodeItemsIterator.hasNext()) {
											Acl.Entity o = null;
											Acl.Role role = null;
											N aclItemNode = aclNodeItemsIterator.next();
											if (aclItemNode != null) {
												N entityNode = getModel().getFirstChildElementByName(aclItemNode, null, "entity");
												if (entityNode != null) {

													String domain = null;
													String email = null;
													String projectRole = null;
													String projectId = null;

													N domainNode = getModel().getFirstChildElementByName(entityNode, null, "domain");
													if (domainNode != null) {
														domain = getModel().getStringValue(domainNode);
													}

													N emailNode = getModel().getFirstChildElementByName(entityNode, null, "email");
													if (emailNode != null) {
														email = getModel().getStringValue(emailNode);
													}

													N projectRoleNode = getModel().getFirstChildElementByName(entityNode, null, "projectRole");
													if (projectRoleNode != null) {
														projectRole = getModel().getStringValue(projectRoleNode);
													}

													N projectIdNode = getModel().getFirstChildElementByName(entityNode, null, "projectId");
													if (projectIdNode != null) {
														projectId = getModel().getStringValue(projectIdNode);
													}

													N typeNode = getModel().getFirstChildElementByName(entityNode, null, "type");
													if (typeNode != null) {
														String type = getModel().getStringValue(typeNode).toLowerCase();
														switch (type) {
														case "domain":
															o = new Acl.Domain(domain);
															break;
														case "group":
															o = new Acl.Group(email);
															break;
														case "project":
															o = new Acl.Project(Acl.Project.ProjectRole.valueOfStrict(projectRole), projectId);
															break;
														case "user":
															o = new Acl.User(email);
															break;
														case "rawentity":
															o = Acl.User.ofAllAuthenticatedUsers();
															break;
														default:
															// As with acl, the lowercased type must be one of
															// the five names, or the whole bucket item is
															// dropped.
															throw new IllegalArgumentException("Unsupported ACL entity type: " + type);
														}
													}
												}
												N roleNode = getModel().getFirstChildElementByName(aclItemNode, null, "role");
												if (roleNode != null) {
													role = Acl.Role.valueOfStrict(getModel().getStringValue(roleNode));
												}
											}
											aclList.add(Acl.of(o, role));
										}
										if (isNewBucket) {
											builder.setDefaultAcl(aclList);
										} else {
											updateBuilder.setDefaultAcl(aclList);
										}
									}
								}

								// Uses the same parseBoolean rule as requesterPays, so any text
								// other than "true" in any case turns the hold off.
								N defaultEventBasedHoldNode = getModel().getFirstChildElementByName(bucketNode, null, "defaultEventBasedHold");
								if (defaultEventBasedHoldNode != null) {
									String defaultEventBasedHold = getModel().getStringValue(defaultEventBasedHoldNode);
									if (defaultEventBasedHold != null) {
										boolean isDefaultEventBasedHold = Boolean.parseBoolean(defaultEventBasedHold);
										if (isNewBucket) {
											builder.setDefaultEventBasedHold(isDefaultEventBasedHold);
										} else {
											updateBuilder.setDefaultEventBasedHold(isDefaultEventBasedHold);
										}
									}
								}

								N iamConfigurationNode = getModel().getFirstChildElementByName(bucketNode, null, "iamConfiguration");
								if (iamConfigurationNode != null) {
									N isUniformBucketLevelAccessEnabledNode = getModel().getFirstChildElementByName(iamConfigurationNode, null, "isUniformBucketLevelAccessEnabled");
									// A missing flag leaves the IAM configuration untouched, even
									// when iamConfiguration itself is present.
									String uniformBucketLevelAccessEnabled = isUniformBucketLevelAccessEnabledNode != null ? getModel().getStringValue(isUniformBucketLevelAccessEnabledNode) : null;
									if (uniformBucketLevelAccessEnabled != null) {
										boolean isUniformBucketLevelAccessEnabled = Boolean.parseBoolean(uniformBucketLevelAccessEnabled);
										if (isNewBucket) {
											// A new IamConfiguration is built with only the
											// uniform-access flag set. Other settings of an
											// existing configuration are not copied into it.
											builder.setIamConfiguration(BucketInfo.IamConfiguration.newBuilder().setIsUniformBucketLevelAccessEnabled(isUniformBucketLevelAccessEnabled).build());
										} else {
											updateBuilder.setIamConfiguration(BucketInfo.IamConfiguration.newBuilder().setIsUniformBucketLevelAccessEnabled(isUniformBucketLevelAccessEnabled).build());
										}
									}
								}

								N labelNode = getModel().getFirstChildElementByName(bucketNode, null, "label");
								if (labelNode != null) {
									Iterable<N> labelNodeList = getModel().getChildElementsByName(labelNode, null, "item");
									if (labelNodeList != null) {
										// Items without a key or value are skipped. A repeated key
										// keeps the last value, for example key "env" with "dev"
										// then "prod" gives env=prod.
										Map<String, String> map = new HashMap<String, String>();
										Iterator<N> iterator = labelNodeList.iterator();
										while (iterator.hasNext()) {
											N labelItemNode = iterator.next();
											N keyNode = getModel().getFirstChildElementByName(labelItemNode, null, "key");
											String key = null;
											if (keyNode != null) {
												key = getModel().getStringValue(keyNode);
											}
											N valueNode = getModel().getFirstChildElementByName(labelItemNode, null, "value");
											if (valueNode != null) {
												String value = getModel().getStringValue(valueNode);
												if (key != null && value != null) {
													map.put(key, value);
												}
											}
										}
										if (isNewBucket) {
											builder.setLabels(map);
										} else {
											updateBuilder.setLabels(map);
										}
									}
								} else if (!isNewBucket) {
									// On update, an absent label element replaces the labels with
									// an empty map, unlike most fields, which keep their stored
									// values.
									Map<String, String> map = new HashMap<String, String>();
									updateBuilder.setLabels(map);
								}

								N lifecycleNode = getModel().getFirstChildElementByName(bucketNode, null, "lifecycle");
								if (lifecycleNode != null) {
									Iterable<N> lifecycleNodeList = getModel().getChildElementsByName(lifecycleNode, null, "item");
									if (lifecycleNodeList != null) {
										List<BucketInfo.LifecycleRule> listOfLifeCycle = new ArrayList<BucketInfo.LifecycleRule>();
										Iterator<N> iterator = lifecycleNodeList.iterator();
										while (iterator.hasNext()) {
											N lifeCycleItemNode = iterator.next();
											// Stays null if the item has no action or the action
											// has no type. It is then cast and passed as null to
											// the rule at the end.
											Object o = null;
											BucketInfo.LifecycleRule.LifecycleCondition.Builder lifecycleCondition = BucketInfo.LifecycleRule.LifecycleCondition.newBuilder();
											N actionNode = getModel().getFirstChildElementByName(lifeCycleItemNode, null, "action");
											if (actionNode != null) {
												String storageClass = null;
												N storageClassNode = getModel().getFirstChildElementByName(actionNode, null, "storageClass");
												if (storageClassNode != null) {
													storageClass = getModel().getStringValue(storageClassNode);
												}
												N typeNode = getModel().getFirstChildElementByName(actionNode, null, "type");
												if (typeNode != null) {
													String type = getModel().getStringValue(typeNode);
													// "delete" matches in any case. Every other type,
													// for example "SetStorageClass", becomes a
													// set-storage-class action using the storageClass
													// text, which may be null if that element is
													// missing.
													if (type != null && type.toLowerCase().equals("delete")) {
														o = BucketInfo.LifecycleRule.LifecycleAction.newDeleteAction();
													} else {
														o = BucketInfo.LifecycleRule.LifecycleAction.newSetStorageClassAction(StorageClass.valueOf(storageClass));
													}
												}
											}
											N conditionNode = getModel().getFirstChildElementByName(lifeCycleItemNode, null, "condition");
											if (conditionNode != null) {
												N ageNode = getModel().getFirstChildElementByName(conditionNode, null, "age");
												if (ageNode != null) {
													String age = getModel().getStringValue(ageNode);
													// Age and the other integer conditions are parsed
													// without a null check. A non-numeric value throws
													// and drops the bucket.
													lifecycleCondition.setAge(Integer.parseInt(age));
												}
												N createdBeforeNode = getModel().getFirstChildElementByName(conditionNode, null, "createdBefore");
												if (createdBeforeNode != null) {
													String createdBefore = getModel().getStringValue(createdBeforeNode);
													// Date conditions go through DateTime's string
													// constructor. Any parse exception is caught by the
													// outer handler, which drops the bucket.
													lifecycleCondition.setCreatedBefore(new DateTime(createdBefore));
												}
												N customTimeBeforeNode = getModel().getFirstChildElementByName(conditionNode, null, "customTimeBefore");
												if (customTimeBeforeNode != null) {
													String customTimeBefore = getModel().getStringValue(customTimeBeforeNode);
													lifecycleCondition.setCustomTimeBefore(new DateTime(customTimeBefore));
												}
												N daysSinceCustomTimeNode = getModel().getFirstChildElementByName(conditionNode, null, "daysSinceCustomTime");
												if (daysSinceCustomTimeNode != null) {
													String daysSinceCustomTime = getModel().getStringValue(daysSinceCustomTimeNode);
													lifecycleCondition.setDaysSinceCustomTime(Integer.parseInt(daysSinceCustomTime));
												}
												N daysSinceNonCurrentTimeNode = getModel().getFirstChildElementByName(conditionNode, null, "daysSinceNonCurrentTime");
												if (daysSinceNonCurrentTimeNode != null) {
													String daysSinceNonCurrentTime = getModel().getStringValue(daysSinceNonCurrentTimeNode);
													lifecycleCondition.setDaysSinceNoncurrentTime(Integer.parseInt(daysSinceNonCurrentTime));
												}
												N isLiveNode = getModel().getFirstChildElementByName(conditionNode, null, "isLive");
												if (isLiveNode != null) {
													String isLive = getModel().getStringValue(isLiveNode);
													// Same parseBoolean rule, so a missing or non-"true"
													// value sets isLive to false.
													lifecycleCondition.setIsLive(Boolean.parseBoolean(isLive));
												}
												N matchesStorageClassNode = getModel().getFirstChildElementByName(conditionNode, null, "matchesStorageClass");
												if (matchesStorageClassNode != null) {
													Iterable<N> matchesStorageClassNodeList = getModel().getChildElementsByName(matchesStorageClassNode, null, "item");
													if (matchesStorageClassNodeList != null) {
														Iterator<N> matchStorageClassiterator = matchesStorageClassNodeList.iterator();
														List<StorageClass> matchesStorageClassList = new ArrayList<StorageClass>();
														while (matchStorageClassiterator.hasNext()) {
															N matchesStorageClassItemNode = matchStorageClassiterator.next();
															if (matchesStorageClassItemNode != null) {
																String matchesStorageClass = getModel().getStringValue(matchesStorageClassItemNode);
																// Each item is one storage class name. An empty
																// result list is not set, leaving the condition
																// without a storage-class filter.
																matchesStorageClassList.add(StorageClass.valueOf(matchesStorageClass));
															}
														}
														if (!matchesStorageClassList.isEmpty()) {
															lifecycleCondition.setMatchesStorageClass(matchesStorageClassList);
														}
													}
												}
												N nonCurrentTimeBeforeNode = getModel().getFirstChildElementByName(conditionNode, null, "nonCurrentTimeBefore");
												if (nonCurrentTimeBeforeNode != null) {
													String nonCurrentTimeBefore = getModel().getStringValue(nonCurrentTimeBeforeNode);
													lifecycleCondition.setNoncurrentTimeBefore(new DateTime(nonCurrentTimeBefore));
												}
												N numberOfNewerVersionsNode = getModel().getFirstChildElementByName(conditionNode, null, "numberOfNewerVersions");
												if (numberOfNewerVersionsNode != null) {
													String numberOfNewerVersions = getModel().getStringValue(numberOfNewerVersionsNode);
													lifecycleCondition.setNumberOfNewerVersions(Integer.parseInt(numberOfNewerVersions));
												}
											}
											// Each rule pairs the action with the condition built
											// from whatever condition fields were present. A rule
											// with no condition element gets an empty condition.
											listOfLifeCycle.add(new BucketInfo.LifecycleRule((BucketInfo.LifecycleRule.LifecycleAction) o, lifecycleCondition.build()));
										}
										if (isNewBucket) {
											builder.setLifecycleRules(listOfLifeCycle);
										} else {
											// On update, existing rules are deleted before the new
											// list is set, so the input list fully replaces them
											// rather than adding to them.
											updateBuilder.deleteLifecycleRules().setLifecycleRules(listOfLifeCycle);
										}
									}
								} else if (!isNewBucket) {
									// Absent lifecycle input on update clears all existing rules,
									// unlike most fields, which keep their stored values.
									updateBuilder.deleteLifecycleRules();
								}

								N locationNode = getModel().getFirstChildElementByName(bucketNode, null, "location");
								if (locationNode != null) {
									String location = getModel().getStringValue(locationNode);
									if (location != null) {
										if (isNewBucket) {
											builder.setLocation(location);
										} else {
											updateBuilder.setLocation(location);
										}
									}
								}

								N loggingNode = getModel().getFirstChildElementByName(bucketNode, null, "logging");
								if (loggingNode != null) {
									String logBucket = null;
									String logObjectPrefix = null;
									N logBucketNode = getModel().getFirstChildElementByName(loggingNode, null, "logBucket");
									if (logBucketNode != null) {
										logBucket = getModel().getStringValue(logBucketNode);
									}
									N logObjectPrefixNode = getModel().getFirstChildElementByName(loggingNode, null, "logObjectPrefix");
									if (logObjectPrefixNode != null) {
										logObjectPrefix = getModel().getStringValue(logObjectPrefixNode);
									}
									// Built even if logBucket and logObjectPrefix are both
									// missing, in which case both values passed are null.
									BucketInfo.Logging logging = BucketInfo.Logging.newBuilder().setLogBucket(logBucket).setLogObjectPrefix(logObjectPrefix).build();
									if (isNewBucket) {
										builder.setLogging(logging);
									} else {
										updateBuilder.setLogging(logging);
									}
								}

								N retentionPolicyNode = getModel().getFirstChildElementByName(bucketNode, null, "retentionPolicy");
								if (retentionPolicyNode != null) {
									N retentionPeriodNode = getModel().getFirstChildElementByName(retentionPolicyNode, null, "retentionPeriod");
									if (retentionPeriodNode != null) {
										String retentionPeriod = getModel().getStringValue(retentionPeriodNode);
										if (isNewBucket) {
											// Long.parseLong runs without a null check. A missing
											// or non-numeric period throws and drops the bucket.
											builder.setRetentionPeriod(Long.parseLong(retentionPeriod));
										} else {
											updateBuilder.setRetentionPeriod(Long.parseLong(retentionPeriod));
										}
									}
								}

								N storageClassNode = getModel().getFirstChildElementByName(bucketNode, null, "storageClass");
								if (storageClassNode != null) {
									String storageClass = getModel().getStringValue(storageClassNode);
									if (storageClass != null) {
										if (isNewBucket) {
											// The storage class text is converted with
											// StorageClass.valueOf, with no case changes applied.
											builder.setStorageClass(StorageClass.valueOf(storageClass));
										} else {
											updateBuilder.setStorageClass(StorageClass.valueOf(storageClass));
										}
									}
								}

								N versioningNode = getModel().getFirstChildElementByName(bucketNode, null, "versioning");
								if (versioningNode != null) {
									N versioningEnabledNode = getModel().getFirstChildElementByName(versioningNode, null, "isVersioningEnabled");
									if (versioningEnabledNode != null) {
										String versioningEnabled = getModel().getStringValue(versioningEnabledNode);
										if (isNewBucket) {
											// Any text other than "true" in any case turns
											// versioning off, including an empty value.
											builder.setVersioningEnabled(Boolean.parseBoolean(versioningEnabled));
										} else {
											updateBuilder.setVersioningEnabled(Boolean.parseBoolean(versioningEnabled));
										}
									}
								}

								N websiteNode = getModel().getFirstChildElementByName(bucketNode, null, "website");
								if (websiteNode != null) {
									String mainPageSuffix = null;
									String notFoundPage = null;
									N mainPageSuffixNode = getModel().getFirstChildElementByName(websiteNode, null, "mainPageSuffix");
									if (mainPageSuffixNode != null) {
										mainPageSuffix = getModel().getStringValue(mainPageSuffixNode);
										if (isNewBucket) {
											// Set whenever the element exists, even if its string
											// value is null. The index page and not-found page are
											// set independently.
											builder.setIndexPage(mainPageSuffix);
										} else {
											updateBuilder.setIndexPage(mainPageSuffix);
										}
									}
									N notFoundPageNode = getModel().getFirstChildElementByName(websiteNode, null, "notFoundPage");
									if (notFoundPageNode != null) {
										notFoundPage = getModel().getStringValue(notFoundPageNode);
										if (isNewBucket) {
											builder.setNotFoundPage(notFoundPage);
										} else {
											updateBuilder.setNotFoundPage(notFoundPage);
										}
									}
								}

								// The only place a builder joins a result list. Any exception or
								// continue earlier keeps this bucket out of both lists.
								if (isNewBucket) {
									insertBuilderList.add(builder);
								} else {
									updateBuilderList.add(updateBuilder);
								}
								// Cleared so the next item cannot reuse this bucket's flag or
								// builder. Both are set afresh by the next lookup.
								isNewBucket = false;
								updateBuilder = null;
								// Written even when no options were given, so every bucket in
								// either list has a key here. A duplicate name overwrites the
								// earlier option list.
								btOptionsMap.put(bucketName, bucketTargetOptionsList);
							} else {
								// The name element exists but is empty or blank, so nothing is
								// built for this item.
								if (activityLogger.isErrorEnabled()) {
									activityLogger.error(GooglecsMessageBundle.INVALID_INPUT_DATA_BUCKET_EMPTY);
								}
							}
						} else {
							// No name element under Bucket, logged the same way as a blank name.
							if (activityLogger.isErrorEnabled()) {
								activityLogger.error(GooglecsMessageBundle.INVALID_INPUT_DATA_BUCKET_EMPTY);
							}
						}
					} catch (Exception e) {
						// bucketName is "" when the failure came before the name was read. A parse
						// error in any field lands here and drops only this item.
						Object[] arg = {e.getMessage(), bucketName};
						if (activityLogger.isErrorEnabled()) {
							activityLogger.error(GooglecsMessageBundle.INVALID_INPUT_DATA, arg);
						}
					}
				}
			}
		}
		// All four slots are null when the Buckets root or its item list was missing, and non-null
		// otherwise, even if every item failed.
		bucketsArrayObj[0] = insertBuilderList;
		bucketsArrayObj[1] = updateBuilderList;
		bucketsArrayObj[2] = btOptionsMap;
		bucketsArrayObj[3] = userProjectMap;
		return bucketsArrayObj;
	}
}
