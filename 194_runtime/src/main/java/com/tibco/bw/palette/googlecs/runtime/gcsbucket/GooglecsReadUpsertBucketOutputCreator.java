/*
 * Turns a list of Google Cloud Storage buckets into the XML output tree of a bucket read or upsert
 * activity. getReadUpsertOutputElement asks getOutputRootElement for an empty ActivityOutput
 * element in the activity output type's namespace. It then adds one Output element holding an item
 * per bucket, and fillBucketData fills each item with a Bucket subtree that mirrors the bucket's
 * metadata. Many absent values are written as defaults such as "false" or "0", and most empty
 * lists still produce one empty item, so each bucket subtree keeps a steady shape. Only when the
 * read flag is set are the bucket's objects also listed through the storage service, one page
 * request at a time.
 */
package com.tibco.bw.palette.googlecs.runtime.gcsbucket;

import com.google.api.client.util.DateTime;
import com.google.api.gax.paging.Page;
import com.google.cloud.storage.Acl;
import com.google.cloud.storage.Blob;
import com.google.cloud.storage.Bucket;
import com.google.cloud.storage.BucketInfo;
import com.google.cloud.storage.Cors;
import com.google.cloud.storage.HttpMethod;
import com.google.cloud.storage.Storage;
import com.google.cloud.storage.StorageClass;
import com.tibco.bw.runtime.ActivityContext;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;

/**
 * Holds the activity and processing contexts for building one activity's output; N is the node
 * handle type of the genxdm model that the tree is built in, so every node created here is only
 * meaningful to that model.
 */
public class GooglecsReadUpsertBucketOutputCreator<N> {

    /**
     * Supplies the activity output type, whose target namespace is given to the ActivityOutput
     * root element.
     */
    private ActivityContext<N> activityContext;
    /**
     * Source of the fragment builder that makes the root and of the mutable model that every later
     * node is appended through.
     */
    private ProcessingContext<N> processContext;
    private Model<N> model;

    /**
     * The model is read from the processing context once, here, and getOutputRootElement later
     * uses it to step from the built document node to its element.
     */
    public GooglecsReadUpsertBucketOutputCreator(
            ActivityContext<N> activityContext, ProcessingContext<N> processContext) {
        this.activityContext = activityContext;
        this.processContext = processContext;
        this.model = this.processContext.getModel();
    }

    public ActivityContext<N> getActivityContext() {
        return this.activityContext;
    }

    public ProcessingContext<N> getProcessContext() {
        return this.processContext;
    }

    public Model<N> getModel() {
        return this.model;
    }

    /**
     * Builds a small document that holds one empty element, ActivityOutput with prefix ns0 in the
     * output type's target namespace, and returns that element rather than the document.
     * endDocument sits in a finally block so the builder's document is closed even when
     * startElement throws, for example when the output type is missing.
     */
    private N getOutputRootElement(ProcessingContext<N> processContext) {

        FragmentBuilder<N> builder = this.processContext.newFragmentBuilder();
        builder.startDocument(null, "xml");
        try {
            builder.startElement(getActivityContext().getActivityOutputType()
                    .getTargetNamespace(), "ActivityOutput", "ns0");
            builder.endElement();
        } finally {
            builder.endDocument();
        }
        // getNode gives the document node; its first child is the ActivityOutput element that the
        // callers go on to fill.
        N output = builder.getNode();
        return model.getFirstChild(output);
    }

    /**
     * Returns the ActivityOutput root, never null, with one Output/item/Bucket branch for each
     * bucket in list order. For example, two buckets give ActivityOutput/Output with two item
     * children, each wrapping a Bucket element. isReadBucketOperation is passed through so that
     * only read calls list each bucket's objects. A null list would throw at the isEmpty check.
     */
    public N getReadUpsertOutputElement(List<Bucket> bucketList, boolean isReadBucketOperation) {

        N rootElement = null;
        ElementDefinition outputType = getActivityContext().getActivityOutputType();
        String outputNamespace = outputType.getTargetNamespace();
        rootElement = getOutputRootElement(getProcessContext());
        // The factory is obtained for the root's own tree so the nodes it makes can be appended
        // under that root through the same mutable model.
        MutableModel<N> mutableModel = getProcessContext().getMutableContext().getModel();
        NodeFactory<N> factory = mutableModel.getFactory(rootElement);
        // An empty list returns the bare root with no Output element at all, unlike the
        // placeholder items that fillBucketData writes for empty inner lists.
        if (!bucketList.isEmpty()) {
            N outputNode = factory.createElement("", "Output", "");
            mutableModel.appendChild(rootElement, outputNode);
            for (Bucket bucket : bucketList) {
                N itemsNode = factory.createElement("", "item", "");
                mutableModel.appendChild(outputNode, itemsNode);
                fillBucketData(bucket, outputNamespace, factory, mutableModel, itemsNode, isReadBucketOperation);
            }
            return rootElement;
        }
        return rootElement;
    }

    /**
     * Appends a Bucket element under appendNode and fills it in a fixed order: name, acl, billing,
     * cors, defaultAcl, defaultEventBasedHold, generatedId, iamConfiguration, label, lifecycle,
     * location, locationType, logging, metageneration, objects (read only), retentionPolicy,
     * selfLink, storageClass, timeCreated, timeUpdated, versioning, website. Every child element
     * uses an empty namespace and prefix. Moving a block changes the element order in the output.
     */
    private void fillBucketData(Bucket bucket, String outputNamespace, NodeFactory<N> factory, MutableModel<N> mutableModel, N appendNode, boolean isReadBucketOperation) {

        //appending bucket node
        N bucketNode = factory.createElement("", "Bucket", "");
        mutableModel.appendChild(appendNode, bucketNode);

        //Appending name node
        N nameNode = factory.createElement("", "name", "");
        // String.valueOf turns a null name into the text "null" instead of failing.
        N nameNodeValue = factory.createText(String.valueOf(bucket.getName()));
        // The text node is attached to its element before the element is attached to the bucket;
        // the resulting tree is the same in either order, which is why later blocks are free to
        // mix the two orders.
        mutableModel.appendChild(nameNode, nameNodeValue);
        mutableModel.appendChild(bucketNode, nameNode);

        //Appending ACL data node
        List<Acl> aclList = bucket.getAcl();
        // Each ACL becomes one item that may hold entity/type, role, etag and id, and each of
        // these is left out when null, so an item can end up empty. For example, a user ACL with
        // role OWNER and no etag or id gives item with entity/type "USER" and role "OWNER".
        if (aclList != null && !aclList.isEmpty()) {
            N aclNode = factory.createElement("", "acl", "");
            mutableModel.appendChild(bucketNode, aclNode);
            for (Acl acl : aclList) {
                N aclItemsNode = factory.createElement("", "item", "");
                mutableModel.appendChild(aclNode, aclItemsNode);
                Acl.Entity entity = acl.getEntity();
                if (entity != null) {
                    N entityNode = factory.createElement("", "entity", "");
                    mutableModel.appendChild(aclItemsNode, entityNode);
                    // Only the entity's type name is written, not the entity's own value, so two
                    // user ACLs for different users look alike apart from role, etag and id.
                    Acl.Entity.Type entityType = entity.getType();
                    String entityName = entityType.name();
                    N typeNode = factory.createElement("", "type", "");
                    N typeNodeValue = factory.createText(entityName);
                    mutableModel.appendChild(typeNode, typeNodeValue);
                    mutableModel.appendChild(entityNode, typeNode);
                }
                Acl.Role role = acl.getRole();
                if (role != null) {
                    // Role is written by its constant name, for example READER, WRITER or OWNER.
                    String roleName = role.name();
                    N roleNode = factory.createElement("", "role", "");
                    N roleNodeValue = factory.createText(roleName);
                    mutableModel.appendChild(roleNode, roleNodeValue);
                    mutableModel.appendChild(aclItemsNode, roleNode);
                }
                String etag = acl.getEtag();
                if (etag != null) {
                    N etagNode = factory.createElement("", "etag", "");
                    N etagNodeValue = factory.createText(etag);
                    mutableModel.appendChild(etagNode, etagNodeValue);
                    mutableModel.appendChild(aclItemsNode, etagNode);
                }
                String id = acl.getId();
                if (id != null) {
                    N idNode = factory.createElement("", "id", "");
                    N idNodeValue = factory.createText(id);
                    mutableModel.appendChild(idNode, idNodeValue);
                    mutableModel.appendChild(aclItemsNode, idNode);
                }
            }
        } else {
            // A null or empty ACL list still yields acl with a single empty item, keeping the acl
            // element present for every bucket.
            N aclNode = factory.createElement("", "acl", "");
            N aclItemsNode = factory.createElement("", "item", "");
            mutableModel.appendChild(aclNode, aclItemsNode);
            mutableModel.appendChild(bucketNode, aclNode);
        }

        //Appending billing node
        N billingNode = factory.createElement("", "billing", "");
        mutableModel.appendChild(bucketNode, billingNode);
        N requesterPaysNode = factory.createElement("", "requesterPays", "");
        // A null requesterPays is reported as "false", so the output cannot tell an unset flag
        // from a disabled one.
        Boolean isRequesterPays = bucket.requesterPays();
        if (isRequesterPays != null) {
            N requesterPaysNodeValue = factory.createText(String.valueOf(isRequesterPays.booleanValue()));
            mutableModel.appendChild(requesterPaysNode, requesterPaysNodeValue);
        } else {
            N requesterPaysNodeValue = factory.createText(String.valueOf("false"));
            mutableModel.appendChild(requesterPaysNode, requesterPaysNodeValue);
        }
        mutableModel.appendChild(billingNode, requesterPaysNode);

        //Appending CORS data node
        List<Cors> corsList = bucket.getCors();
        // Each CORS rule becomes an item with maxAgeSeconds, method, origin and responseHeader,
        // always in that order. Each of the three lists gets a single empty item when it is null
        // or empty. For example, a rule with methods GET and PUT, no origins and no headers gives
        // method/item "GET", method/item "PUT", origin/item (empty) and responseHeader/item
        // (empty).
        if (corsList != null && !corsList.isEmpty()) {
            N corsNode = factory.createElement("", "cors", "");
            mutableModel.appendChild(bucketNode, corsNode);
            for (Cors cors : corsList) {
                N corsItemsNode = factory.createElement("", "item", "");
                mutableModel.appendChild(corsNode, corsItemsNode);
                Integer valObj = cors.getMaxAgeSeconds();
                N maxAgeSecondsNode = factory.createElement("", "maxAgeSeconds", "");
                // A null max age is written as "0", the same text as an explicit zero.
                if (valObj != null) {
                    N maxAgeSecondsNodeValue = factory.createText(String.valueOf(valObj.intValue())); //converting Integer to int using intValue() method
                    mutableModel.appendChild(maxAgeSecondsNode, maxAgeSecondsNodeValue);
                } else {
                    N maxAgeSecondsNodeValue = factory.createText("0");
                    mutableModel.appendChild(maxAgeSecondsNode, maxAgeSecondsNodeValue);
                }
                mutableModel.appendChild(corsItemsNode, maxAgeSecondsNode);
                List<HttpMethod> methodsList = cors.getMethods();
                if (methodsList != null && !methodsList.isEmpty()) {
                    N methodsNode = factory.createElement("", "method", "");
                    mutableModel.appendChild(corsItemsNode, methodsNode);
                    for (HttpMethod httpMethod : methodsList) {
                        N methodsItemsNode = factory.createElement("", "item", "");
                        mutableModel.appendChild(methodsNode, methodsItemsNode);
                        // Methods are written by constant name, for example GET or DELETE.
                        String methodValue = httpMethod.name();
                        N methodValueNode = factory.createText(methodValue);
                        mutableModel.appendChild(methodsItemsNode, methodValueNode);
                    }
                } else {
                    N methodsNode = factory.createElement("", "method", "");
                    N methodsItemsNode = factory.createElement("", "item", "");
                    mutableModel.appendChild(methodsNode, methodsItemsNode);
                    mutableModel.appendChild(corsItemsNode, methodsNode);
                }
                List<Cors.Origin> originList = cors.getOrigins();
                if (originList != null && !originList.isEmpty()) {
                    N originNode = factory.createElement("", "origin", "");
                    mutableModel.appendChild(corsItemsNode, originNode);
                    for (Cors.Origin origin : originList) {
                        N originItemsNode = factory.createElement("", "item", "");
                        mutableModel.appendChild(originNode, originItemsNode);
                        // The origin's string value is written as given, for example a scheme and
                        // host such as an https origin, or "*".
                        String originValue = origin.getValue();
                        N originValueNode = factory.createText(originValue);
                        mutableModel.appendChild(originItemsNode, originValueNode);
                    }
                } else {
                    N originNode = factory.createElement("", "origin", "");
                    N originItemsNode = factory.createElement("", "item", "");
                    mutableModel.appendChild(corsItemsNode, originNode);
                    mutableModel.appendChild(originNode, originItemsNode);
                }
                List<String> responseHeaderList = cors.getResponseHeaders();
                if (responseHeaderList != null && !responseHeaderList.isEmpty()) {
                    N responseHeaderNode = factory.createElement("", "responseHeader", "");
                    mutableModel.appendChild(corsItemsNode, responseHeaderNode);
                    for (String responseHeader : responseHeaderList) {
                        N responseHeaderItemsNode = factory.createElement("", "item", "");
                        N responseHeaderValueNode = factory.createText(responseHeader);
                        mutableModel.appendChild(responseHeaderItemsNode, responseHeaderValueNode);
                        mutableModel.appendChild(responseHeaderNode, responseHeaderItemsNode);
                    }
                } else {
                    N responseHeaderNode = factory.createElement("", "responseHeader", "");
                    N responseHeaderItemsNode = factory.createElement("", "item", "");
                    mutableModel.appendChild(corsItemsNode, responseHeaderNode);
                    mutableModel.appendChild(responseHeaderNode, responseHeaderItemsNode);
                }
            }
        } else {
            // With no CORS rules at all, cors still appears with one empty item.
            N corsNode = factory.createElement("", "cors", "");
            N corsItemsNode = factory.createElement("", "item", "");
            mutableModel.appendChild(corsNode, corsItemsNode);
            mutableModel.appendChild(bucketNode, corsNode);
        }

        //Appending default ACL node
        List<Acl> defaultAclList = bucket.getDefaultAcl();
        // Default ACLs use the same per-item layout as the acl block (entity/type, role, etag, id,
        // each skipped when null) but are placed under a defaultAcl element.
        if (defaultAclList != null && !defaultAclList.isEmpty()) {
            N aclNode = factory.createElement("", "defaultAcl", "");
            mutableModel.appendChild(bucketNode, aclNode);
            for (Acl acl : defaultAclList) {
                N aclItemsNode = factory.createElement("", "item", "");
                mutableModel.appendChild(aclNode, aclItemsNode);
                Acl.Entity entity = acl.getEntity();
                if (entity != null) {
                    N entityNode = factory.createElement("", "entity", "");
                    mutableModel.appendChild(aclItemsNode, entityNode);
                    Acl.Entity.Type entityType = entity.getType();
                    String entityName = entityType.name();
                    N typeNode = factory.createElement("", "type", "");
                    N typeNodeValue = factory.createText(entityName);
                    mutableModel.appendChild(typeNode, typeNodeValue);
                    mutableModel.appendChild(entityNode, typeNode);
                }
                Acl.Role role = acl.getRole();
                if (role != null) {
                    String roleName = role.name();
                    N roleNode = factory.createElement("", "role", "");
                    N roleNodeValue = factory.createText(roleName);
                    mutableModel.appendChild(roleNode, roleNodeValue);
                    mutableModel.appendChild(aclItemsNode, roleNode);
                }
                String etag = acl.getEtag();
                if (etag != null) {
                    N etagNode = factory.createElement("", "etag", "");
                    N etagNodeValue = factory.createText(etag);
                    mutableModel.appendChild(etagNode, etagNodeValue);
                    mutableModel.appendChild(aclItemsNode, etagNode);
                }
                String id = acl.getId();
                if (id != null) {
                    N idNode = factory.createElement("", "id", "");
                    N idNodeValue = factory.createText(id);
                    mutableModel.appendChild(idNode, idNodeValue);
                    mutableModel.appendChild(aclItemsNode, idNode);
                }
            }
        } else {
            // An absent or empty default ACL list still gives defaultAcl with one empty item.
            N aclNode = factory.createElement("", "defaultAcl", "");
            N aclItemsNode = factory.createElement("", "item", "");
            mutableModel.appendChild(aclNode, aclItemsNode);
            mutableModel.appendChild(bucketNode, aclNode);
        }

        //appending defaultEventBasedHold node
        N defaultEventBasedHoldNode = factory.createElement("", "defaultEventBasedHold", "");
        Boolean isDefaultEventBasedHold = bucket.getDefaultEventBasedHold();
        // A null hold flag is reported as "false".
        if (isDefaultEventBasedHold != null) {
            N defaultEventBasedHoldNodeValue = factory.createText(String
                    .valueOf(isDefaultEventBasedHold.booleanValue()));
            mutableModel.appendChild(defaultEventBasedHoldNode, defaultEventBasedHoldNodeValue);
        } else {
            N defaultEventBasedHoldNodeValue = factory.createText("false");
            mutableModel.appendChild(defaultEventBasedHoldNode, defaultEventBasedHoldNodeValue);
        }
        mutableModel.appendChild(bucketNode, defaultEventBasedHoldNode);

        //appending generatedId node
        N generatedIdNode = factory.createElement("", "generatedId", "");
        // A null generated id comes out as the text "null" through String.valueOf, not as an empty
        // element.
        N generatedIdNodeValue = factory.createText(String.valueOf(bucket.getGeneratedId())); 
        mutableModel.appendChild(generatedIdNode, generatedIdNodeValue);
        mutableModel.appendChild(bucketNode, generatedIdNode);
        BucketInfo.IamConfiguration iamConfiguration = bucket.getIamConfiguration();
        // The iamConfiguration element is appended even when the bucket has no IAM configuration;
        // in that case it stays empty.
        N iamConfigurationNode = factory.createElement("", "iamConfiguration", "");
        mutableModel.appendChild(bucketNode, iamConfigurationNode);
        if (iamConfiguration != null) {

            //appending isUniformBucketLevelAccessEnabled node
            N isUniformBucketLevelAccessEnabledNode = factory.createElement("", "isUniformBucketLevelAccessEnabled", "");
            // A null uniform-access flag is written as "false".
            Boolean isUniformBucketLevelAccessEnabled = iamConfiguration.isUniformBucketLevelAccessEnabled();
            if (isUniformBucketLevelAccessEnabled != null) {
                N isUniformBucketLevelAccessEnabledNodeValue = factory.createText(String
                        .valueOf(isUniformBucketLevelAccessEnabled.booleanValue()));
                mutableModel.appendChild(isUniformBucketLevelAccessEnabledNode,
                        isUniformBucketLevelAccessEnabledNodeValue);
            } else {
                N isUniformBucketLevelAccessEnabledNodeValue = factory.createText("false");
                mutableModel.appendChild(isUniformBucketLevelAccessEnabledNode,
                        isUniformBucketLevelAccessEnabledNodeValue);
            }
            mutableModel.appendChild(iamConfigurationNode, isUniformBucketLevelAccessEnabledNode);

            //appending uniformBucketLevelAccessLockedTime node
            N uniformBucketLevelAccessLockedTimeNode = factory.createElement("", "uniformBucketLevelAccessLockedTime",
                    "");
            // The lock time is epoch milliseconds. When present it is formatted with pattern
            // yyyy-MM-dd HH:mm:ss.SSSZ in the JVM's default time zone, for example 0 in a UTC zone
            // gives "1970-01-01 00:00:00.000+0000". When absent the text is "0", so readers get
            // either a formatted date or "0".
            Long uniformBucketLevelAccessLockedTime = iamConfiguration.getUniformBucketLevelAccessLockedTime();
            if (uniformBucketLevelAccessLockedTime != null) {
                java.sql.Date uniformBucketLevelAccessLockedTimeObj = new java.sql.Date(
                        uniformBucketLevelAccessLockedTime.longValue());
                // A new SimpleDateFormat is made on each call, so no formatter is shared between
                // calls.
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
                String uniformBucketLevelAccessLockedTimeString = sf.format(uniformBucketLevelAccessLockedTimeObj);
                N uniformBucketLevelAccessLockedTimeNodeValue = factory
                        .createText(uniformBucketLevelAccessLockedTimeString);
                mutableModel.appendChild(uniformBucketLevelAccessLockedTimeNode,
                        uniformBucketLevelAccessLockedTimeNodeValue);
            } else {
                N uniformBucketLevelAccessLockedTimeNodeValue = factory.createText("0");
                mutableModel.appendChild(uniformBucketLevelAccessLockedTimeNode,
                        uniformBucketLevelAccessLockedTimeNodeValue);
            }
            mutableModel.appendChild(iamConfigurationNode, uniformBucketLevelAccessLockedTimeNode);
        }

        //Appending labels node
        Map<String, String> labelsMap = bucket.getLabels();
        // Labels are written only when the map has entries; unlike the list blocks there is no
        // placeholder, so a bucket without labels has no label element. Items follow the map's
        // iteration order, each with key and value children.
        if (labelsMap != null && !labelsMap.isEmpty()) {
            N labelNode = factory.createElement("", "label", "");
            mutableModel.appendChild(bucketNode, labelNode);
            for (Map.Entry<String, String> entry : labelsMap.entrySet()) {
                N labelItemsNode = factory.createElement("", "item", "");
                mutableModel.appendChild(labelNode, labelItemsNode);
                N keyNode = factory.createElement("", "key", "");
                N keyNodeValue = factory.createText(entry.getKey());
                mutableModel.appendChild(keyNode, keyNodeValue);
                mutableModel.appendChild(labelItemsNode, keyNode);
                N valueNode = factory.createElement("", "value", "");
                N valueNodeValue = factory.createText(entry.getValue());
                mutableModel.appendChild(valueNode, valueNodeValue);
                mutableModel.appendChild(labelItemsNode, valueNode);
            }
        }

        //Appending lifecycle node
        List<? extends BucketInfo.LifecycleRule> lifecycleRulesList = bucket.getLifecycleRules();
        // Each lifecycle rule becomes an item holding action and condition. action always has a
        // type child, which is empty when the rule has no action. condition is always appended but
        // stays empty when the rule has no condition.
        if (lifecycleRulesList != null && !lifecycleRulesList.isEmpty()) {
            N lifecycleNode = factory.createElement("", "lifecycle", "");
            mutableModel.appendChild(bucketNode, lifecycleNode);
            for (BucketInfo.LifecycleRule lifecycleRule : lifecycleRulesList) {
                N lifecycleItemsNode = factory.createElement("", "item", "");
                mutableModel.appendChild(lifecycleNode, lifecycleItemsNode);
                BucketInfo.LifecycleRule.LifecycleAction lifecycleAction = lifecycleRule.getAction();
                if (lifecycleAction != null) {
                    N actionNode = factory.createElement("", "action", "");
                    mutableModel.appendChild(lifecycleItemsNode, actionNode);
                    // The action type string comes straight from the client library's action
                    // object, for example the type of a delete action.
                    String actionType = lifecycleAction.getActionType();
                    N typeNode = factory.createElement("", "type", "");
                    N typeNodeValue = factory.createText(actionType);
                    mutableModel.appendChild(typeNode, typeNodeValue);
                    mutableModel.appendChild(actionNode, typeNode);
                } else {
                    N actionNode = factory.createElement("", "action", "");
                    mutableModel.appendChild(lifecycleItemsNode, actionNode);
                    N typeNode = factory.createElement("", "type", "");
                    mutableModel.appendChild(actionNode, typeNode);
                }
                N conditionNode = factory.createElement("", "condition", "");
                mutableModel.appendChild(lifecycleItemsNode, conditionNode);
                BucketInfo.LifecycleRule.LifecycleCondition lifecycleCondition = lifecycleRule.getCondition();
                // Inside a condition the children are always written in this order: age,
                // createdBefore, customTimeBefore, daysSinceCustomTime, daysSinceNonCurrentTime,
                // isLive, matchesStorageClass, nonCurrentTimeBefore, numberOfNewerVersions.
                // Missing numbers become "0", a missing isLive becomes "false", and missing dates
                // give empty elements.
                if (lifecycleCondition != null) {

                    Integer age = lifecycleCondition.getAge();
                    N ageNode = factory.createElement("", "age", "");
                    // A null age becomes "0", so the output cannot tell an unset age from an age
                    // of zero days.
                    N ageNodeValue = factory.createText(age != null ? String.valueOf(age.intValue()) : "0");
                    mutableModel.appendChild(ageNode, ageNodeValue);
                    mutableModel.appendChild(conditionNode, ageNode);

                    N createdBeforeNode = factory.createElement("", "createdBefore", "");
                    DateTime createdBefore = lifecycleCondition.getCreatedBefore();
                    // Date conditions are written with DateTime.toString (RFC 3339 text), and the
                    // element is left empty, not "0", when the date is absent.
                    if (createdBefore != null) {
                        N createdBeforeNodeValue = factory.createText(createdBefore.toString());
                        mutableModel.appendChild(createdBeforeNode, createdBeforeNodeValue);
                    }
                    mutableModel.appendChild(conditionNode, createdBeforeNode);

                    N customTimeBeforeNode = factory.createElement("", "customTimeBefore", "");
                    DateTime customTimeBefore = lifecycleCondition.getCustomTimeBefore();
                    if (customTimeBefore != null) {
                        N customTimeBeforeNodeValue = factory.createText(customTimeBefore.toString());
                        mutableModel.appendChild(customTimeBeforeNode, customTimeBeforeNodeValue);
                    }
                    mutableModel.appendChild(conditionNode, customTimeBeforeNode);

                    N daysSinceCustomTimeNode = factory.createElement("", "daysSinceCustomTime", "");
                    Integer daysSinceCustomTime = lifecycleCondition.getDaysSinceCustomTime();
                    if (daysSinceCustomTime != null) {
                        N daysSinceCustomTimeNodeValue = factory
                                .createText(String.valueOf(daysSinceCustomTime.intValue()));
                        mutableModel.appendChild(daysSinceCustomTimeNode, daysSinceCustomTimeNodeValue);
                    } else {
                        N daysSinceCustomTimeNodeValue = factory.createText("0");
                        mutableModel.appendChild(daysSinceCustomTimeNode, daysSinceCustomTimeNodeValue);
                    }
                    mutableModel.appendChild(conditionNode, daysSinceCustomTimeNode);

                    N daysSinceNonCurrentTimeNode = factory.createElement("", "daysSinceNonCurrentTime", "");
                    Integer daysSinceNonCurrentTime = lifecycleCondition.getDaysSinceNoncurrentTime();
                    if (daysSinceNonCurrentTime != null) {
                        N daysSinceNonCurrentTimeNodeValue = factory.createText(String.valueOf(daysSinceNonCurrentTime
                                .intValue()));
                        mutableModel.appendChild(daysSinceNonCurrentTimeNode, daysSinceNonCurrentTimeNodeValue);
                    } else {
                        N daysSinceNonCurrentTimeNodeValue = factory.createText("0");
                        mutableModel.appendChild(daysSinceNonCurrentTimeNode, daysSinceNonCurrentTimeNodeValue);
                    }
                    mutableModel.appendChild(conditionNode, daysSinceNonCurrentTimeNode);

                    N isLiveNode = factory.createElement("", "isLive", "");
                    Boolean isLive = lifecycleCondition.getIsLive();
                    if (isLive != null) {
                        N isLiveNodeValue = factory.createText(String.valueOf(isLive.booleanValue()));
                        mutableModel.appendChild(isLiveNode, isLiveNodeValue);
                    } else {
                        N isLiveNodeValue = factory.createText("false");
                        mutableModel.appendChild(isLiveNode, isLiveNodeValue);
                    }
                    mutableModel.appendChild(conditionNode, isLiveNode);

                    List<StorageClass> matchesStorageClassList = lifecycleCondition.getMatchesStorageClass();
                    // Storage classes are written by name, one item each; a null or empty list
                    // gives one empty item.
                    if (matchesStorageClassList != null && !matchesStorageClassList.isEmpty()) {
                        N matchesStorageClassNode = factory.createElement("", "matchesStorageClass", "");
                        mutableModel.appendChild(conditionNode, matchesStorageClassNode);
                        for (StorageClass storageClass : matchesStorageClassList) {
                            N matchesStorageClassItemsNode = factory.createElement("", "item", "");
                            N matchesStorageClassValue = factory.createText(storageClass.name());
                            mutableModel.appendChild(matchesStorageClassNode, matchesStorageClassItemsNode);
                            mutableModel.appendChild(matchesStorageClassItemsNode, matchesStorageClassValue);
                        }
                    } else {
                        N matchesStorageClassNode = factory.createElement("", "matchesStorageClass", "");
                        N matchesStorageClassItemsNode = factory.createElement("", "item", "");
                        mutableModel.appendChild(matchesStorageClassNode, matchesStorageClassItemsNode);
                        mutableModel.appendChild(conditionNode, matchesStorageClassNode);
                    }

                    N nonCurrentTimeBeforeNode = factory.createElement("", "nonCurrentTimeBefore", "");
                    DateTime nonCurrentTimeBefore = lifecycleCondition.getNoncurrentTimeBefore();
                    // The value is already a string, so String.valueOf leaves it unchanged here.
                    if (nonCurrentTimeBefore != null) {
                        N nonCurrentTimeBeforeNodeValue = factory.createText(String.valueOf(nonCurrentTimeBefore
                                .toString()));
                        mutableModel.appendChild(nonCurrentTimeBeforeNode, nonCurrentTimeBeforeNodeValue);
                    }
                    mutableModel.appendChild(conditionNode, nonCurrentTimeBeforeNode);

                    N numberOfNewerVersionsNode = factory.createElement("", "numberOfNewerVersions", "");
                    Integer numberOfNewerVersions = lifecycleCondition.getNumberOfNewerVersions();
                    if (numberOfNewerVersions != null) {
                        N numberOfNewerVersionsNodeValue = factory.createText(String.valueOf(numberOfNewerVersions
                                .intValue()));
                        mutableModel.appendChild(numberOfNewerVersionsNode, numberOfNewerVersionsNodeValue);
                    } else {
                        N numberOfNewerVersionsNodeValue = factory.createText("0");
                        mutableModel.appendChild(numberOfNewerVersionsNode, numberOfNewerVersionsNodeValue);
                    }
                    mutableModel.appendChild(conditionNode, numberOfNewerVersionsNode);
                }
            }
        } else {
            // No lifecycle rules gives lifecycle with one empty item.
            N lifecycleNode = factory.createElement("", "lifecycle", "");
            N lifecycleItemsNode = factory.createElement("", "item", "");
            mutableModel.appendChild(lifecycleNode, lifecycleItemsNode);
            mutableModel.appendChild(bucketNode, lifecycleNode);
        }

        //Appending location node
        N locationNode = factory.createElement("", "location", "");
        // Location and location type are copied as text directly from the bucket, with no default
        // applied.
        N locationNodeValue = factory.createText(bucket.getLocation());
        mutableModel.appendChild(locationNode, locationNodeValue);
        mutableModel.appendChild(bucketNode, locationNode);

        //Appending locationType node
        N locationTypeNode = factory.createElement("", "locationType", "");
        N locationTypeNodeValue = factory.createText(bucket.getLocationType());
        mutableModel.appendChild(locationTypeNode, locationTypeNodeValue);
        mutableModel.appendChild(bucketNode, locationTypeNode);

        //Appending logging node
        N loggingNode = factory.createElement("", "logging", "");
        // The logging element is always present; logBucket and logObjectPrefix are added only when
        // the bucket has logging settings and each value is non-null.
        mutableModel.appendChild(bucketNode, loggingNode);
        BucketInfo.Logging logging = bucket.getLogging();
        if (logging != null) {
            String logBucket = logging.getLogBucket();
            if (logBucket != null) {
                N logBucketNode = factory.createElement("", "logBucket", "");
                N logBucketNodeValue = factory.createText(logBucket);
                mutableModel.appendChild(logBucketNode, logBucketNodeValue);
                mutableModel.appendChild(loggingNode, logBucketNode);
            }
            String logObjectPrefix = logging.getLogObjectPrefix();
            if (logObjectPrefix != null) {
                N logObjectPrefixNode = factory.createElement("", "logObjectPrefix", "");
                N logObjectPrefixNodeValue = factory.createText(logObjectPrefix);
                mutableModel.appendChild(logObjectPrefixNode, logObjectPrefixNodeValue);
                mutableModel.appendChild(loggingNode, logObjectPrefixNode);
            }
        }

        //Appending metageneration node
        N metagenerationNode = factory.createElement("", "metageneration", "");
        Long metagenerationLongObj = bucket.getMetageneration();
        // A null metageneration is written as "0".
        if (metagenerationLongObj != null) {
            N metagenerationNodeValue = factory.createText(String.valueOf(metagenerationLongObj.longValue()));
            mutableModel.appendChild(metagenerationNode, metagenerationNodeValue);
        } else {
            N metagenerationNodeValue = factory.createText("0");
            mutableModel.appendChild(metagenerationNode, metagenerationNodeValue);
        }
        mutableModel.appendChild(bucketNode, metagenerationNode);

        //Appending objects node only if READ BUCKET operation
        if(isReadBucketOperation) {
            N objectsNode = factory.createElement("", "objects", "");
            mutableModel.appendChild(bucketNode, objectsNode);
            // Pages are requested with up to 20000 objects each. iterateAll keeps fetching later
            // pages while it is iterated, so every object in the bucket is listed; a bucket with
            // 45000 objects takes three page requests and yields 45000 items.
            Page<Blob> page = bucket.list(Storage.BlobListOption.pageSize(20000L));
            Iterable<Blob> itrbl = page.iterateAll();
            Iterator<Blob> it = itrbl.iterator();
            while (it.hasNext()) {
                // The item is appended before the null check, so a null blob still leaves an empty
                // item; objectName and objectId are each left out when null.
                N objectsItemsNode = factory.createElement("", "item", "");
                mutableModel.appendChild(objectsNode, objectsItemsNode);
                Blob blob = it.next();
                if (blob != null) {
                    String objectName = blob.getName();
                    if (objectName != null) {
                        N objectNameNode = factory.createElement("", "objectName", "");
                        N objectNameNodeValue = factory.createText(objectName);
                        mutableModel.appendChild(objectNameNode, objectNameNodeValue);
                        mutableModel.appendChild(objectsItemsNode, objectNameNode);
                    }
                    String objectId = blob.getGeneratedId();
                    if (objectId != null) {
                        N objectIdNode = factory.createElement("", "objectId", "");
                        N objectIdNodeValue = factory.createText(objectId);
                        mutableModel.appendChild(objectIdNode, objectIdNodeValue);
                        mutableModel.appendChild(objectsItemsNode, objectIdNode);
                    }
                }
            }
        }

        //Appending retentionPolicy node
        N retentionPolicyNode = factory.createElement("", "retentionPolicy", "");
        mutableModel.appendChild(bucketNode, retentionPolicyNode);
        N retentionPeriodNode = factory.createElement("", "retentionPeriod", "");
        // A null retention period is written as "0".
        Long retentionPeriod = bucket.getRetentionPeriod();
        if (retentionPeriod != null) {
            N retentionPeriodNodeValue = factory.createText(String.valueOf(retentionPeriod.longValue()));
            mutableModel.appendChild(retentionPeriodNode, retentionPeriodNodeValue);
        } else {
            N retentionPeriodNodeValue = factory.createText("0");
            mutableModel.appendChild(retentionPeriodNode, retentionPeriodNodeValue);
        }
        mutableModel.appendChild(retentionPolicyNode, retentionPeriodNode);

        N retentionEffectiveTimeNode = factory.createElement("", "retentionEffectiveTime", "");
        // The effective time is epoch milliseconds, formatted like the uniform-access lock time:
        // the yyyy-MM-dd HH:mm:ss.SSSZ pattern in the default zone, or "0" when absent.
        Long retentionEffectiveTime = bucket.getRetentionEffectiveTime();
        if (retentionEffectiveTime != null) {
            java.sql.Date retentionEffectiveTimeObj = new java.sql.Date(retentionEffectiveTime.longValue());
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
            String retentionEffectiveTimeString = sf.format(retentionEffectiveTimeObj);
            N retentionEffectiveTimeNodeValue = factory.createText(retentionEffectiveTimeString);
            mutableModel.appendChild(retentionEffectiveTimeNode, retentionEffectiveTimeNodeValue);
        } else {
            N retentionEffectiveTimeNodeValue = factory.createText("0");
            mutableModel.appendChild(retentionEffectiveTimeNode, retentionEffectiveTimeNodeValue);
        }
        mutableModel.appendChild(retentionPolicyNode, retentionEffectiveTimeNode);

        N isRetentionPolicyLockedNode = factory.createElement("", "isRetentionPolicyLocked", "");
        // A null lock flag is reported as "false".
        Boolean isRetentionPolicyLocked = bucket.retentionPolicyIsLocked();
        if (isRetentionPolicyLocked != null) {
            N isRetentionPolicyLockedNodeValue = factory.createText(String.valueOf(isRetentionPolicyLocked
                    .booleanValue()));
            mutableModel.appendChild(isRetentionPolicyLockedNode, isRetentionPolicyLockedNodeValue);
        } else {
            N isRetentionPolicyLockedNodeValue = factory.createText("false");
            mutableModel.appendChild(isRetentionPolicyLockedNode, isRetentionPolicyLockedNodeValue);
        }
        mutableModel.appendChild(retentionPolicyNode, isRetentionPolicyLockedNode);

        //Appending selfLink node
        N selfLinkNode = factory.createElement("", "selfLink", "");
        N selfLinkNodeValue = factory.createText(bucket.getSelfLink());
        mutableModel.appendChild(selfLinkNode, selfLinkNodeValue);
        mutableModel.appendChild(bucketNode, selfLinkNode);

        //Appending storageClass node
        N storageClassNode = factory.createElement("", "storageClass", "");
        // Storage class, create time and update time are dereferenced without null checks, so the
        // bucket must carry all three; a missing one ends the whole build with a
        // NullPointerException.
        N storageClassNodeValue = factory.createText(bucket.getStorageClass().name());
        mutableModel.appendChild(storageClassNode, storageClassNodeValue);
        mutableModel.appendChild(bucketNode, storageClassNode);

        //Appending timeCreated node
        N timeCreatedNode = factory.createElement("", "timeCreated", "");
        // Creation and update times use DateTime's RFC 3339 text, with the default zone's offset.
        // For example 0 in a UTC zone gives "1970-01-01T00:00:00.000Z". This is a different text
        // format from the retention and lock times above.
        DateTime dtCreated = new DateTime(bucket.getCreateTime().longValue());
        N timeCreatedNodeValue = factory.createText(dtCreated.toString());
        mutableModel.appendChild(timeCreatedNode, timeCreatedNodeValue);
        mutableModel.appendChild(bucketNode, timeCreatedNode);

        //Appending timeUpdated node
        N timeUpdatedNode = factory.createElement("", "timeUpdated", "");
        DateTime dtUpdated = new DateTime(bucket.getUpdateTime().longValue());
        N timeUpdatedNodeValue = factory.createText(dtUpdated.toString());
        mutableModel.appendChild(timeUpdatedNode, timeUpdatedNodeValue);
        mutableModel.appendChild(bucketNode, timeUpdatedNode);

        //Appending versioning node
        N versioningNode = factory.createElement("", "versioning", "");
        mutableModel.appendChild(bucketNode, versioningNode);
        // A null versioning flag is reported as "false".
        Boolean versioningObj = bucket.versioningEnabled();
        N isVersioningEnabledNode = factory.createElement("", "isVersioningEnabled", "");
        if (versioningObj != null) {
            N isVersioningEnabledNodeValue = factory.createText(String.valueOf(versioningObj.booleanValue()));
            mutableModel.appendChild(isVersioningEnabledNode, isVersioningEnabledNodeValue);
        } else {
            N isVersioningEnabledNodeValue = factory.createText("false");
            mutableModel.appendChild(isVersioningEnabledNode, isVersioningEnabledNodeValue);
        }
        mutableModel.appendChild(versioningNode, isVersioningEnabledNode);

        //appending website node
        N websiteNode = factory.createElement("", "website", "");
        // The website element is always present; mainPageSuffix takes the bucket's index page, and
        // each of its two children is added only when its value is non-null.
        mutableModel.appendChild(bucketNode, websiteNode);
        String mainPageSuffix = bucket.getIndexPage();
        if (mainPageSuffix != null) {
            N mainPageSuffixNode = factory.createElement("", "mainPageSuffix", "");
            N mainPageSuffixNodeValue = factory.createText(mainPageSuffix);
            mutableModel.appendChild(mainPageSuffixNode, mainPageSuffixNodeValue);
            mutableModel.appendChild(websiteNode, mainPageSuffixNode);
        }
        String notFoundPage = bucket.getNotFoundPage();
        if (notFoundPage != null) {
            N notFoundPageNode = factory.createElement("", "notFoundPage", "");
            N notFoundPageNodeValue = factory.createText(notFoundPage);
            mutableModel.appendChild(notFoundPageNode, notFoundPageNodeValue);
            mutableModel.appendChild(websiteNode, notFoundPageNode);
        }
    }
}
