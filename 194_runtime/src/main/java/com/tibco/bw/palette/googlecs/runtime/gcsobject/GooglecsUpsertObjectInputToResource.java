/*
 * Turns the genxdm input tree of a Google Cloud Storage upsert into the pieces an upload needs,
 * returned by getBuilderInfo as a three-slot Object array. The constructor fixes the node model,
 * the input node and two mode settings. isUseStreamData and uploadType then pick one of two walks
 * over Objects/items/Object. A folder upload yields bucket names, folder paths keyed by bucket and
 * blob target options keyed by bucket. Stream or file uploads yield one BlobInfo.Builder per
 * object, with ACLs and metadata, and key the data source and the options by bucket plus
 * "_SEP_RATOR_" plus object name. Objects with bad input are logged and left out rather than
 * failing the call, and getObjNameFromFileName supplies a name from a file path when none is
 * given.
 */
package com.tibco.bw.palette.googlecs.runtime.gcsobject;

import com.google.api.client.util.DateTime;
import com.google.cloud.storage.Acl;
import com.google.cloud.storage.Acl.Domain;
import com.google.cloud.storage.Acl.Entity;
import com.google.cloud.storage.Acl.Group;
import com.google.cloud.storage.Acl.Project;
import com.google.cloud.storage.Acl.Project.ProjectRole;
import com.google.cloud.storage.Acl.Role;
import com.google.cloud.storage.Acl.User;
import com.google.cloud.storage.BlobId;
import com.google.cloud.storage.BlobInfo;
import com.google.cloud.storage.BlobInfo.Builder;
import com.google.cloud.storage.Storage;
import com.google.cloud.storage.Storage.BlobTargetOption;
import com.google.cloud.storage.Storage.PredefinedAcl;
import com.google.cloud.storage.StorageClass;
import com.tibco.bw.palette.googlecs.runtime.GooglecsMessageBundle;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginValidationFault;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.genxdm.Model;

/**
 * N is the node type of the genxdm Model, so the same parsing works over any tree that model
 * supports; every lookup starts from the input node and goes through the model.
 */
public class GooglecsUpsertObjectInputToResource<N> {
    /**
     * Receives the error messages for skipped or failed objects; each call is guarded by
     * isErrorEnabled, so with error logging off, bad input is dropped with no trace.
     */
    private ActivityLogger activityLogger;
    /**
     * Root of the activity input; getBuilderInfo looks for an Objects child directly under it.
     */
    private N inputData;
    /**
     * Navigation API used for every child lookup and string read; every lookup by name here passes
     * a null namespace.
     */
    private Model<N> model;
    /**
     * True when object content comes from each Object's data element; it then takes priority over
     * uploadType, which is not read when the branch is chosen.
     */
    private boolean isUseStreamData;
    /**
     * Compared case-insensitively with "file"; with isUseStreamData false, any other value selects
     * the folder branch. It is dereferenced whenever isUseStreamData is false, so it must be
     * non-null in that case.
     */
    private String uploadType;

    /**
     * Stores the logger, input node, model and the two mode settings that getBuilderInfo reads;
     * nothing is parsed until that call.
     */
    public GooglecsUpsertObjectInputToResource(ActivityLogger activityLogger, ActivityContext<N> activityContext,
            Storage storage, N inputData, Model<N> model, boolean isUseStreamData, String uploadType) {
        this.activityLogger = activityLogger;
        this.inputData = inputData;
        this.model = model;
        this.isUseStreamData = isUseStreamData;
        this.uploadType = uploadType;
    }

    /**
     * @return the inputData
     */
    public N getInputData() {
        // getBuilderInfo reads the input through this getter, so the value in place at call time
        // is the one that gets parsed.
        return inputData;
    }

    /**
     * @param inputData the inputData to set
     */
    public void setInputData(N inputData) {
        // Lets one instance parse another input tree; the next getBuilderInfo call starts from
        // this node and builds fresh lists and maps.
        this.inputData = inputData;
    }

    /**
     * @return the model
     */
    public Model<N> getModel() {
        // Every lookup in getBuilderInfo goes through this getter, not through the field directly.
        return model;
    }

    /**
     * @param model the model to set
     */
    public void setModel(Model<N> model) {
        // The replacement must be able to navigate the node type held in inputData, since the two
        // are used together on every lookup.
        this.model = model;
    }

    /**
     * Reads the upsert input. The result holds the bucket names (folder upload) or the blob
     * builders (stream or file upload), the data source map and the blob target options map.
     */
    public Object[] getBuilderInfo() throws GooglecsPluginValidationFault {
        // bucketName and objectName are declared outside the loops so the catch blocks can report
        // them; they keep their last assigned value, so a failure raised before one is reassigned
        // reports the previous object's name.
        String bucketName = "";
        String objectName = "";
        // Reused across loop iterations; the stream/file branch resets it to null at the start of
        // each object, so a failed object cannot inherit the previous object's builder.
        Builder builder = null;
        // Slot 0 holds bucket names or builders, slot 1 the data source map and slot 2 the options
        // map; all three stay null when Objects, items or the Object iterable is missing, or when
        // the outer catch fires.
        Object[] objectsArrayObj = new Object[3];
        List<Builder> objectsList = null;
        // Created only once Object children are found, so null in slot 1 means no objects were
        // read at all, while an empty map means objects were read but none gave a data source.
        Map<String, String> objectDataSourceMap = null;
        // Created lazily on the first object that has a BlobTargetOptions element, so slot 2 is
        // null when no object has one, even when slot 0 is filled.
        Map<String, List<BlobTargetOption>> btOptionsMap = null;

        // The first operand requires isUseStreamData to be false, so the whole test means: not
        // stream data and uploadType not "file". For example isUseStreamData=false with uploadType
        // "Folder" enters here, "FILE" goes to the else branch, and isUseStreamData=true goes to
        // the else branch without reading uploadType.
        if (!isUseStreamData && (isUseStreamData || !uploadType.toLowerCase().equals("file"))) {
            // Expected shape is input/Objects/items/Object, with one Object element per folder
            // entry; a missing Objects or items element leaves all three slots null and logs
            // nothing.
            N rootNode = getModel().getFirstChildElementByName(getInputData(), null, "Objects");
            if (rootNode != null) {
                N itemsNode = getModel().getFirstChildElementByName(rootNode, null, "items");
                if (itemsNode != null) {
                    // Gets one entry per accepted Object, in input order; duplicates are kept, so
                    // two Objects naming bucket b1 put b1 here twice.
                    List<String> bucketNameList = new ArrayList<>();
                    // The null test guards only the iterable itself; an empty one still fills
                    // slots 0 and 1 with an empty list and an empty map, while slot 2 stays null.
                    Iterable<N> objectsNodes = getModel().getChildElementsByName(itemsNode, null, "Object");
                    if (objectsNodes != null) {
                        objectsList = new ArrayList<>();
                        // Keyed by bucket name only, so when two Objects share a bucket the later
                        // folderPath replaces the earlier one.
                        objectDataSourceMap = new HashMap<>();
                        Iterator<N> itemsNodesIterator = objectsNodes.iterator();
                        while (itemsNodesIterator.hasNext()) {
                            // The try is per object: an exception logs INVALID_INPUT_DATA_OBJECT
                            // and moves on to the next Object, keeping whatever this object had
                            // already added to the list and the data source map.
                            try {
                                N objectNode = itemsNodesIterator.next();
                                // bucketName is the only required field here; without it the
                                // object is skipped before any folder path or option is read.
                                N bucketNameNode = getModel().getFirstChildElementByName(objectNode, null,
                                        "bucketName");
                                if (bucketNameNode != null) {
                                    bucketName = getModel().getStringValue(bucketNameNode);
                                    // Rejects null, empty and blank values, since "  " fails the
                                    // trim test. A value such as " b1 " passes and is stored
                                    // untrimmed, spaces included.
                                    if (bucketName != null && !bucketName.isEmpty()
                                            && !bucketName.trim().equals("")) {
                                        bucketNameList.add(bucketName);
                                    }
                                    else {
                                        // Logged without arguments, so the message does not say
                                        // which Object was skipped.
                                        if (activityLogger.isErrorEnabled()) {
                                            activityLogger.error(GooglecsMessageBundle.INVALID_INPUT_DATA_BUCKET_EMPTY);
                                        }
                                        // continue skips folderPath and the options, but
                                        // bucketName keeps this object's rejected value until the
                                        // next object sets it.
                                        continue;
                                    }

                                }
                                else {
                                    if (activityLogger.isErrorEnabled()) {
                                        activityLogger.error(GooglecsMessageBundle.INVALID_INPUT_DATA_BUCKET_EMPTY);
                                    }
                                    continue;
                                }
                                // folderPath is optional; without it the bucket gets no data
                                // source entry but still appears in the bucket name list.
                                N folderPathNode = getModel().getFirstChildElementByName(objectNode, null,
                                        "folderPath");
                                if (folderPathNode != null) {
                                    String folderPathValue = getModel().getStringValue(folderPathNode);
                                    if (folderPathValue != null) {
                                        objectDataSourceMap.put(bucketName, folderPathValue);
                                    }
                                }

                                // Options are read only when this element exists; an object
                                // without it leaves untouched any entry an earlier object stored
                                // for the same bucket.
                                N blobTargetOptionsNode = getModel().getFirstChildElementByName(objectNode, null,
                                        "BlobTargetOptions");
                                if (blobTargetOptionsNode != null) {
                                    BlobTargetOption blobTargetOption = null;
                                    if (btOptionsMap == null) {
                                        btOptionsMap = new LinkedHashMap<>();
                                    }
                                    // Built fresh per object and filled in a fixed order (content
                                    // type, gzip, existence, key, generation checks, ACL, user
                                    // project), whatever the element order in the input.
                                    List<BlobTargetOption> blobTargetOptionsList = new ArrayList<>();
                                    N detectContentTypeNode = getModel().getFirstChildElementByName(blobTargetOptionsNode,
                                            null, "detectContentType");
                                    if (detectContentTypeNode != null) {
                                        String detectContentTypeString = getModel().getStringValue(detectContentTypeNode);
                                        // Boolean.parseBoolean is true only for "true" in any
                                        // case, so "TRUE" adds the option while "1", "yes" or an
                                        // empty value add nothing and raise no error.
                                        if (detectContentTypeString != null && Boolean.parseBoolean(detectContentTypeString)) {
                                            blobTargetOption = BlobTargetOption.detectContentType();
                                            blobTargetOptionsList.add(blobTargetOption);
                                        }
                                    }

                                    N disableGzipContentNode = getModel().getFirstChildElementByName(blobTargetOptionsNode,
                                            null, "disableGzipContent");
                                    if (disableGzipContentNode != null) {
                                        String disableGzipContentString = getModel().getStringValue(disableGzipContentNode);
                                        if (disableGzipContentString != null && Boolean.parseBoolean(disableGzipContentString)) {
                                            blobTargetOption = BlobTargetOption.disableGzipContent();
                                            blobTargetOptionsList.add(blobTargetOption);
                                        }
                                    }

                                    N doesNotExistNode = getModel().getFirstChildElementByName(blobTargetOptionsNode,
                                            null, "doesNotExist");
                                    if (doesNotExistNode != null) {
                                        String doesNotExistString = getModel().getStringValue(doesNotExistNode);
                                        if (doesNotExistString != null && Boolean.parseBoolean(doesNotExistString)) {
                                            blobTargetOption = BlobTargetOption.doesNotExist();
                                            blobTargetOptionsList.add(blobTargetOption);
                                        }
                                    }

                                    // encryptionKey is added whenever its element has a value,
                                    // with no check on the text.
                                    N encryptionKeyNode = getModel().getFirstChildElementByName(blobTargetOptionsNode,
                                            null, "encryptionKey");
                                    if (encryptionKeyNode != null) {
                                        String encryptionKey = getModel().getStringValue(encryptionKeyNode);
                                        if (encryptionKey != null) {
                                            blobTargetOption = BlobTargetOption.encryptionKey(encryptionKey);
                                            blobTargetOptionsList.add(blobTargetOption);
                                        }
                                    }

                                    // The four generation and metageneration flags follow the same
                                    // true-only rule; their no-argument forms are used, so no
                                    // generation number is read from the input.
                                    N generationMatchNode = getModel().getFirstChildElementByName(blobTargetOptionsNode,
                                            null, "generationMatch");
                                    if (generationMatchNode != null) {
                                        String generationMatchString = getModel().getStringValue(generationMatchNode);
                                        if (generationMatchString != null && Boolean.parseBoolean(generationMatchString)) {
                                            blobTargetOption = BlobTargetOption.generationMatch();
                                            blobTargetOptionsList.add(blobTargetOption);
                                        }
                                    }

                                    N generationNotMatchNode = getModel().getFirstChildElementByName(blobTargetOptionsNode,
                                            null, "generationNotMatch");
                                    if (generationNotMatchNode != null) {
                                        String generationNotMatchString = getModel().getStringValue(generationNotMatchNode);
                                        if (generationNotMatchString != null && Boolean.parseBoolean(generationNotMatchString)) {
                                            blobTargetOption = BlobTargetOption.generationNotMatch();
                                            blobTargetOptionsList.add(blobTargetOption);
                                        }
                                    }

                                    N metagenerationMatchNode = getModel().getFirstChildElementByName(blobTargetOptionsNode,
                                            null, "metagenerationMatch");
                                    if (metagenerationMatchNode != null) {
                                        String metagenerationMatchString = getModel().getStringValue(metagenerationMatchNode);
                                        if (metagenerationMatchString != null && Boolean.parseBoolean(metagenerationMatchString)) {
                                            blobTargetOption = BlobTargetOption.metagenerationMatch();
                                            blobTargetOptionsList.add(blobTargetOption);
                                        }
                                    }

                                    N metagenerationNotMatchNode = getModel().getFirstChildElementByName(blobTargetOptionsNode,
                                            null, "metagenerationNotMatch");
                                    if (metagenerationNotMatchNode != null) {
                                        String metagenerationNotMatchString = getModel().getStringValue(metagenerationNotMatchNode);
                                        if (metagenerationNotMatchString != null && Boolean.parseBoolean(metagenerationNotMatchString)) {
                                            blobTargetOption = BlobTargetOption.metagenerationNotMatch();
                                            blobTargetOptionsList.add(blobTargetOption);
                                        }
                                    }

                                    // Mapped by exact, case-sensitive name: "publicRead" gives
                                    // PUBLIC_READ, while "PublicRead" or "public-read" falls to
                                    // the default.
                                    N predefinedAclNode = getModel().getFirstChildElementByName(blobTargetOptionsNode,
                                            null, "predefinedAcl");
                                    if (predefinedAclNode != null) {
                                        String predefinedAcl = getModel().getStringValue(predefinedAclNode);
                                        if (predefinedAcl != null) {
                                            switch (predefinedAcl) {
                                            case "allAuthenticatedUsers":
                                                blobTargetOption = BlobTargetOption
                                                    .predefinedAcl(PredefinedAcl.ALL_AUTHENTICATED_USERS);
                                                blobTargetOptionsList.add(blobTargetOption);
                                                break;
                                            case "authenticatedRead":
                                                blobTargetOption = BlobTargetOption
                                                    .predefinedAcl(PredefinedAcl.AUTHENTICATED_READ);
                                                blobTargetOptionsList.add(blobTargetOption);
                                                break;
                                            case "bucketOwnerFullControl":
                                                blobTargetOption = BlobTargetOption
                                                    .predefinedAcl(PredefinedAcl.BUCKET_OWNER_FULL_CONTROL);
                                                blobTargetOptionsList.add(blobTargetOption);
                                                break;
                                            case "bucketOwnerRead":
                                                blobTargetOption = BlobTargetOption
                                                    .predefinedAcl(PredefinedAcl.BUCKET_OWNER_READ);
                                                blobTargetOptionsList.add(blobTargetOption);
                                                break;
                                            case "private":
                                                blobTargetOption = BlobTargetOption
                                                    .predefinedAcl(PredefinedAcl.PRIVATE);
                                                blobTargetOptionsList.add(blobTargetOption);
                                                break;
                                            case "projectPrivate":
                                                blobTargetOption = BlobTargetOption
                                                    .predefinedAcl(PredefinedAcl.PROJECT_PRIVATE);
                                                blobTargetOptionsList.add(blobTargetOption);
                                                break;
                                            case "publicRead":
                                                blobTargetOption = BlobTargetOption
                                                    .predefinedAcl(PredefinedAcl.PUBLIC_READ);
                                                blobTargetOptionsList.add(blobTargetOption);
                                                break;
                                            case "publicReadWrite":
                                                blobTargetOption = BlobTargetOption
                                                    .predefinedAcl(PredefinedAcl.PUBLIC_READ_WRITE);
                                                blobTargetOptionsList.add(blobTargetOption);
                                                break;
                                            // Any name not listed, a misspelling included, becomes
                                            // PROJECT_PRIVATE rather than being rejected or
                                            // logged.
                                            default:
                                                blobTargetOption = BlobTargetOption
                                                    .predefinedAcl(PredefinedAcl.PROJECT_PRIVATE);
                                                blobTargetOptionsList.add(blobTargetOption);
                                                break;
                                            }
                                        }
                                    }
                                    // Like encryptionKey, userProject is taken as given whenever
                                    // its element has a value.
                                    N userProjectNode = getModel().getFirstChildElementByName(blobTargetOptionsNode,
                                            null, "userProject");
                                    if (userProjectNode != null) {
                                        String userProject = getModel().getStringValue(userProjectNode);
                                        if (userProject != null) {
                                            blobTargetOption = BlobTargetOption.userProject(userProject);
                                            blobTargetOptionsList.add(blobTargetOption);
                                        }
                                    }
                                    // Stored under the bucket name alone; a later Object with the
                                    // same bucket and its own options replaces this list, and the
                                    // LinkedHashMap keeps the key in its first insertion position.
                                    // The put runs only after every option has been parsed, so an
                                    // exception above leaves no options entry for this object.
                                    btOptionsMap.put(bucketName, blobTargetOptionsList);
                                }
                            }
                            catch (Exception e) {
                                // objectName is not assigned anywhere in this branch, so the
                                // logged object name is its starting value; bucketName is whatever
                                // the failing object last assigned.
                                Object[] arg = { objectName, e.getMessage(), bucketName };
                                if (activityLogger.isErrorEnabled()) {
                                    activityLogger.error(GooglecsMessageBundle.INVALID_INPUT_DATA_OBJECT, arg);
                                }
                            }
                        }

                        // Slots are filled only after the loop completes; slot 0 here is a List of
                        // String rather than of Builder, so a reader of the result has to know the
                        // mode to cast it.
                        objectsArrayObj[0] = bucketNameList;
                        objectsArrayObj[1] = objectDataSourceMap;
                        objectsArrayObj[2] = btOptionsMap;
                    }
                }
            }
        }
        else {
            // The outer try covers the lookups of Objects, items and Object; a failure there is
            // logged once and returns the array with all slots still null.
            try {
                // Same Objects/items/Object path as the folder branch, but each Object here
                // describes one blob rather than a folder.
                N rootNode = getModel().getFirstChildElementByName(getInputData(), null, "Objects");
                if (rootNode != null) {
                    N itemsNode = getModel().getFirstChildElementByName(rootNode, null, "items");
                    if (itemsNode != null) {
                        Iterable<N> objectsNodes = getModel().getChildElementsByName(itemsNode, null, "Object");
                        if (objectsNodes != null) {
                            // Receives only builders whose object reached the end of the loop body
                            // without an error or a skip.
                            objectsList = new ArrayList<>();
                            // Keyed by bucket + "_SEP_RATOR_" + objectName; holds the inline data
                            // text in stream mode or the file path in file mode.
                            objectDataSourceMap = new HashMap<>();
                            Iterator<N> itemsNodesIterator = objectsNodes.iterator();
                            while (itemsNodesIterator.hasNext()) {
                                // Per-object try: any exception from ACL parsing, timestamp
                                // parsing or a builder setter logs this object and continues, so
                                // one bad Object does not stop the rest.
                                try {
                                    N objectNode = itemsNodesIterator.next();
                                    N bucketNameNode = getModel().getFirstChildElementByName(objectNode, null,
                                            "bucketName");
                                    if (bucketNameNode != null) {
                                        bucketName = getModel().getStringValue(bucketNameNode);
                                        // Same blank check as the folder branch, but the accepted
                                        // name is not collected anywhere; it serves only to build
                                        // the BlobId and the map keys.
                                        if (bucketName != null && !bucketName.isEmpty()
                                                && !bucketName.trim().equals("")) {
                                        }
                                        else {
                                            if (activityLogger.isErrorEnabled()) {
                                                activityLogger.error(GooglecsMessageBundle.INVALID_INPUT_DATA_BUCKET_EMPTY);
                                            }
                                            continue;
                                        }

                                    }
                                    else {
                                        if (activityLogger.isErrorEnabled()) {
                                            activityLogger.error(GooglecsMessageBundle.INVALID_INPUT_DATA_BUCKET_EMPTY);
                                        }
                                        continue;
                                    }

                                    // Needed because builder is declared outside the loop; the
                                    // null test below relies on it to tell that no BlobId was made
                                    // for this object.
                                    builder = null;
                                    N objnameNode = getModel().getFirstChildElementByName(objectNode, null,
                                            "objectName");
                                    // An explicit objectName wins over the file name in every
                                    // mode; in file mode the filePath is still used later as the
                                    // data source, but the isFile check is then not made.
                                    if (objnameNode != null) {
                                        objectName = getModel().getStringValue(objnameNode);
                                        // bucketName is already known to be non-null after the
                                        // check above, so only a missing objectName value keeps
                                        // the builder null here.
                                        if (objectName != null && bucketName != null) {
                                            BlobId blobId = BlobId.of(bucketName, objectName);
                                            builder = BlobInfo.newBuilder(blobId);
                                        }
                                    }
                                    else {
                                        // Only file uploads may omit objectName; the name is then
                                        // taken from the path, e.g. "/data/in/a.txt" becomes
                                        // "a.txt".
                                        if (!isUseStreamData && uploadType.toLowerCase().equals("file")) {
                                            N filePathNode = getModel().getFirstChildElementByName(objectNode, null,
                                                    "filePath");
                                            if (filePathNode != null) {
                                                String filePathValue = getModel().getStringValue(filePathNode);
                                                if (filePathValue != null) {
                                                    // isFile is false for directories and for paths that
                                                    // do not exist, so a folder path or a typo is logged
                                                    // as an invalid file path and the object is skipped;
                                                    // a relative path resolves against the JVM's working
                                                    // directory.
                                                    File file = new File(filePathValue);
                                                    if (file.isFile()) {
                                                        // objectName is reassigned here so that the later
                                                        // option and data source keys use the derived name.
                                                        objectName = getObjNameFromFileName(filePathValue);
                                                        BlobId blobId = BlobId.of(bucketName, objectName);// NOSONAR
                                                        builder = BlobInfo.newBuilder(blobId);
                                                    }
                                                    else {
                                                        Object[] args = {
                                                                "The given file path is not valid file path.",
                                                                bucketName };
                                                        if (activityLogger.isErrorEnabled()) {
                                                            activityLogger.error(GooglecsMessageBundle.INVALID_INPUT_DATA,
                                                                    args);
                                                        }
                                                        // Skips before the builder null test, so only the
                                                        // invalid-path message is logged for this object.
                                                        continue;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // Reached with null when objectName is absent in stream mode,
                                    // when its value is null, or in file mode when filePath or its
                                    // value is missing.
                                    if (builder == null) {
                                        Object[] args = { "The object name is not given.", bucketName };
                                        if (activityLogger.isErrorEnabled()) {
                                            activityLogger.error(GooglecsMessageBundle.INVALID_INPUT_DATA, args);
                                        }
                                        continue;
                                    }

                                    // ACLs are optional; with an acl element but no item children
                                    // the builder still gets setAcl with an empty list.
                                    N aclNode = getModel().getFirstChildElementByName(objectNode, null, "acl");
                                    if (aclNode != null) {
                                        Iterable<N> aclItemsNodeList = getModel().getChildElementsByName(aclNode, null,
                                                "item");
                                        if (aclItemsNodeList != null) {
                                            Iterator<N> aclNodeItemsIterator = aclItemsNodeList.iterator();
                                            // One Acl per item, in input order; the whole list
                                            // goes to setAcl once every item has been read.
                                            List<Acl> aclList = new ArrayList<>();
                                            while (aclNodeItemsIterator.hasNext()) {
                                                // Reset per item, so an item without an entity, a
                                                // type or a role passes null for that part to Acl.of
                                                // instead of a value left over from the previous
                                                // item.
                                                Entity aclEntity = null;
                                                Role role = null;
                                                N aclItemNode = aclNodeItemsIterator.next();
                                                if (aclItemNode != null) {
                                                    N entityNode = getModel().getFirstChildElementByName(aclItemNode,
                                                            null, "entity");
                                                    // All four candidate values are read before the type
                                                    // is known, and each type uses only its own, e.g. a
                                                    // user entity ignores domain and projectId.
                                                    if (entityNode != null) {
                                                        String domain = null;
                                                        String email = null;
                                                        String projectRole = null;
                                                        String projectId = null;
                                                        N domainNode = getModel().getFirstChildElementByName(
                                                                entityNode, null, "domain");
                                                        if (domainNode != null) {
                                                            domain = getModel().getStringValue(domainNode);
                                                        }

                                                        N emailNode = getModel().getFirstChildElementByName(entityNode,
                                                                null, "email");
                                                        if (emailNode != null) {
                                                            email = getModel().getStringValue(emailNode);
                                                        }

                                                        N projectRoleNode = getModel().getFirstChildElementByName(
                                                                entityNode, null, "projectRole");
                                                        if (projectRoleNode != null) {
                                                            projectRole = getModel().getStringValue(projectRoleNode);
                                                        }

                                                        N projectIdNode = getModel().getFirstChildElementByName(
                                                                entityNode, null, "projectId");
                                                        if (projectIdNode != null) {
                                                            projectId = getModel().getStringValue(projectIdNode);
                                                        }

                                                        // Without a type element aclEntity stays null even
                                                        // when email or domain is given.
                                                        N typeNode = getModel().getFirstChildElementByName(entityNode,
                                                                null, "type");
                                                        if (typeNode != null) {
                                                            // If the type element yields a null string,
                                                            // toLowerCase throws and the per-object catch drops
                                                            // the object.
                                                            String type = getModel().getStringValue(typeNode)
                                                                    .toLowerCase();// NOSONAR
                                                            // The type is lowercased first, so "USER" and "user"
                                                            // match alike. "rawentity" becomes all authenticated
                                                            // users; an unknown type drops the object. user and group
                                                            // take the email value; domain takes the domain
                                                            // value.
                                                            switch (type) {
                                                            case "rawentity":
                                                                aclEntity = User.ofAllAuthenticatedUsers();
                                                                break;
                                                            case "user":
                                                                aclEntity = new User(email);
                                                                break;
                                                            case "group":
                                                                aclEntity = new Group(email);
                                                                break;
                                                            case "domain":
                                                                aclEntity = new Domain(domain);
                                                                break;
                                                            case "project":
                                                                // valueOfStrict accepts only a known ProjectRole
                                                                // name and throws otherwise, which the per-object
                                                                // catch turns into a logged, dropped object;
                                                                // projectId is passed through as read.
                                                                aclEntity = new Project(
                                                                    ProjectRole.valueOfStrict(projectRole), projectId);
                                                                break;
                                                            default:
                                                                // The message carries the lowercased type, so an
                                                                // input of "Bucket" is reported as "bucket".
                                                                throw new IllegalArgumentException(
                                                                    "Unsupported ACL entity type: " + type);
                                                            }
                                                        }
                                                    }

                                                    N roleNode = getModel().getFirstChildElementByName(aclItemNode,
                                                            null, "role");
                                                    if (roleNode != null) {
                                                        // Role names are matched strictly too, so an unknown
                                                        // role drops the whole object through the catch, not
                                                        // just this ACL item.
                                                        role = Role
                                                            .valueOfStrict(getModel().getStringValue(roleNode));
                                                    }
                                                }

                                                // Added even when entity or role is null; whatever
                                                // Acl.of does with a null is caught per object.
                                                aclList.add(Acl.of(aclEntity, role));
                                            }
                                            builder.setAcl(aclList);
                                        }
                                    }

                                    // Same option parsing as the folder branch, except that the
                                    // four generation and metageneration flags are not read here.
                                    N blobTargetOptionsNode = getModel().getFirstChildElementByName(objectNode, null,
                                            "BlobTargetOptions");
                                    if (blobTargetOptionsNode != null) {
                                        BlobTargetOption blobTargetOption = null;
                                        if (btOptionsMap == null) {
                                            btOptionsMap = new LinkedHashMap<>();
                                        }
                                        List<BlobTargetOption> blobTargetOptionsList = new ArrayList<>();
                                        N detectContentTypeNode = getModel().getFirstChildElementByName(blobTargetOptionsNode,
                                                null, "detectContentType");
                                        if (detectContentTypeNode != null) {
                                            String detectContentTypeString = getModel().getStringValue(detectContentTypeNode);
                                            if (detectContentTypeString != null && Boolean.parseBoolean(detectContentTypeString)) {
                                                blobTargetOption = BlobTargetOption.detectContentType();
                                                blobTargetOptionsList.add(blobTargetOption);
                                            }
                                        }

                                        N disableGzipContentNode = getModel().getFirstChildElementByName(blobTargetOptionsNode,
                                                null, "disableGzipContent");
                                        if (disableGzipContentNode != null) {
                                            String disableGzipContentString = getModel().getStringValue(disableGzipContentNode);
                                            if (disableGzipContentString != null && Boolean.parseBoolean(disableGzipContentString)) {
                                                blobTargetOption = BlobTargetOption.disableGzipContent();
                                                blobTargetOptionsList.add(blobTargetOption);
                                            }
                                        }

                                        N doesNotExistNode = getModel().getFirstChildElementByName(blobTargetOptionsNode,
                                                null, "doesNotExist");
                                        if (doesNotExistNode != null) {
                                            String doesNotExistString = getModel().getStringValue(doesNotExistNode);
                                            if (doesNotExistString != null && Boolean.parseBoolean(doesNotExistString)) {
                                                blobTargetOption = BlobTargetOption.doesNotExist();
                                                blobTargetOptionsList.add(blobTargetOption);
                                            }
                                        }

                                        // encryptionKey, like userProject below, is added whenever
                                        // its element has a value.
                                        N encryptionKeyNode = getModel().getFirstChildElementByName(blobTargetOptionsNode,
                                                null, "encryptionKey");
                                        if (encryptionKeyNode != null) {
                                            String encryptionKey = getModel().getStringValue(encryptionKeyNode);
                                            if (encryptionKey != null) {
                                                blobTargetOption = BlobTargetOption.encryptionKey(encryptionKey);
                                                blobTargetOptionsList.add(blobTargetOption);
                                            }
                                        }

                                        // Same exact-name mapping as the folder branch; any
                                        // unlisted name becomes PROJECT_PRIVATE.
                                        N predefinedAclNode = getModel().getFirstChildElementByName(blobTargetOptionsNode,
                                                null, "predefinedAcl");
                                        if (predefinedAclNode != null) {
                                            String predefinedAcl = getModel().getStringValue(predefinedAclNode);
                                            if (predefinedAcl != null) {
                                                switch (predefinedAcl) {
                                                case "allAuthenticatedUsers":
                                                    blobTargetOption = BlobTargetOption
                                                        .predefinedAcl(PredefinedAcl.ALL_AUTHENTICATED_USERS);
                                                    blobTargetOptionsList.add(blobTargetOption);
                                                    break;
                                                case "authenticatedRead":
                                                    blobTargetOption = BlobTargetOption
                                                        .predefinedAcl(PredefinedAcl.AUTHENTICATED_READ);
                                                    blobTargetOptionsList.add(blobTargetOption);
                                                    break;
                                                case "bucketOwnerFullControl":
                                                    blobTargetOption = BlobTargetOption
                                                        .predefinedAcl(PredefinedAcl.BUCKET_OWNER_FULL_CONTROL);
                                                    blobTargetOptionsList.add(blobTargetOption);
                                                    break;
                                                case "bucketOwnerRead":
                                                    blobTargetOption = BlobTargetOption
                                                        .predefinedAcl(PredefinedAcl.BUCKET_OWNER_READ);
                                                    blobTargetOptionsList.add(blobTargetOption);
                                                    break;
                                                case "private":
                                                    blobTargetOption = BlobTargetOption
                                                        .predefinedAcl(PredefinedAcl.PRIVATE);
                                                    blobTargetOptionsList.add(blobTargetOption);
                                                    break;
                                                case "projectPrivate":
                                                    blobTargetOption = BlobTargetOption
                                                        .predefinedAcl(PredefinedAcl.PROJECT_PRIVATE);
                                                    blobTargetOptionsList.add(blobTargetOption);
                                                    break;
                                                case "publicRead":
                                                    blobTargetOption = BlobTargetOption
                                                        .predefinedAcl(PredefinedAcl.PUBLIC_READ);
                                                    blobTargetOptionsList.add(blobTargetOption);
                                                    break;
                                                case "publicReadWrite":
                                                    blobTargetOption = BlobTargetOption
                                                        .predefinedAcl(PredefinedAcl.PUBLIC_READ_WRITE);
                                                    blobTargetOptionsList.add(blobTargetOption);
                                                    break;
                                                default:
                                                    blobTargetOption = BlobTargetOption
                                                        .predefinedAcl(PredefinedAcl.PROJECT_PRIVATE);
                                                    blobTargetOptionsList.add(blobTargetOption);
                                                    break;
                                                }
                                            }
                                        }

                                        N userProjectNode = getModel().getFirstChildElementByName(blobTargetOptionsNode,
                                                null, "userProject");
                                        if (userProjectNode != null) {
                                            String userProject = getModel().getStringValue(userProjectNode);
                                            if (userProject != null) {
                                                blobTargetOption = BlobTargetOption.userProject(userProject);
                                                blobTargetOptionsList.add(blobTargetOption);
                                            }
                                        }
                                        // Joins bucket and object name, e.g. bucket "b1" and
                                        // object "in/a.txt" give "b1_SEP_RATOR_in/a.txt"; the data
                                        // source entries below use the same key. Two Objects with
                                        // the same bucket and name share one key, so the later
                                        // options replace the earlier ones while both builders are
                                        // kept.
                                        String key = bucketName + "_SEP_RATOR_" + objectName;
                                        // Put before the remaining fields are parsed, so when a
                                        // later step throws, this entry stays in the map although
                                        // the builder is left out of objectsList.
                                        btOptionsMap.put(key, blobTargetOptionsList);
                                    }

                                    // Each optional string field from here on is copied to the
                                    // builder as given, with no trimming or validation in this
                                    // method.
                                    N cacheControlNode = getModel().getFirstChildElementByName(objectNode, null,
                                            "cacheControl");
                                    if (cacheControlNode != null) {
                                        String cacheControlValue = getModel().getStringValue(cacheControlNode);
                                        if (cacheControlValue != null) {
                                            builder.setCacheControl(cacheControlValue);
                                        }
                                    }

                                    N contentDispositionNode = getModel().getFirstChildElementByName(objectNode, null,
                                            "contentDisposition");
                                    if (contentDispositionNode != null) {
                                        String contentDispositionValue = getModel().getStringValue(contentDispositionNode);
                                        if (contentDispositionValue != null) {
                                            builder.setContentDisposition(contentDispositionValue);
                                        }
                                    }

                                    N contentEncodingNode = getModel().getFirstChildElementByName(objectNode, null,
                                            "contentEncoding");
                                    if (contentEncodingNode != null) {
                                        String contentEncodingValue = getModel().getStringValue(contentEncodingNode);
                                        if (contentEncodingValue != null) {
                                            builder.setContentEncoding(contentEncodingValue);
                                        }
                                    }

                                    N contentLanguageNode = getModel().getFirstChildElementByName(objectNode, null,
                                            "contentLanguage");
                                    if (contentLanguageNode != null) {
                                        String contentLanguageValue = getModel().getStringValue(contentLanguageNode);
                                        if (contentLanguageValue != null) {
                                            builder.setContentLanguage(contentLanguageValue);
                                        }
                                    }

                                    N contentTypeNode = getModel().getFirstChildElementByName(objectNode, null,
                                            "contentType");
                                    if (contentTypeNode != null) {
                                        String contentTypeValue = getModel().getStringValue(contentTypeNode);
                                        if (contentTypeValue != null) {
                                            builder.setContentType(contentTypeValue);
                                        }
                                    }

                                    // crc32c and crc32cFromHexString are both applied when
                                    // present, the hex form second; md5 and md5FromHexString below
                                    // follow the same order.
                                    N crc32cNode = getModel().getFirstChildElementByName(objectNode, null,
                                            "crc32c");
                                    if (crc32cNode != null) {
                                        String crc32cValue = getModel().getStringValue(crc32cNode);
                                        if (crc32cValue != null) {
                                            builder.setCrc32c(crc32cValue);
                                        }
                                    }

                                    N crc32cFromHexStringNode = getModel().getFirstChildElementByName(objectNode, null,
                                            "crc32cFromHexString");
                                    if (crc32cFromHexStringNode != null) {
                                        String crc32cFromHexStringValue = getModel()
                                            .getStringValue(crc32cFromHexStringNode);
                                        if (crc32cFromHexStringValue != null) {
                                            builder.setCrc32cFromHexString(crc32cFromHexStringValue);
                                        }
                                    }

                                    // The text is parsed as an RFC 3339 timestamp by DateTime's
                                    // string constructor before the null test runs, so a malformed
                                    // value throws and the per-object catch drops the object.
                                    N customTimeNode = getModel().getFirstChildElementByName(objectNode, null,
                                            "customTime");
                                    if (customTimeNode != null) {
                                        String customTimeValue = getModel().getStringValue(customTimeNode);
                                        DateTime dt = new DateTime(customTimeValue);
                                        if (customTimeValue != null && dt != null) {
                                            // getValue gives milliseconds since the epoch, the
                                            // form passed to setCustomTime.
                                            builder.setCustomTime(dt.getValue());
                                        }
                                    }

                                    // The data source comes from the data element in stream mode
                                    // and from filePath in file mode; only the element's text is
                                    // stored, no content is read here.
                                    if (isUseStreamData) {
                                        N dataNode = getModel().getFirstChildElementByName(objectNode, null,
                                                "data");
                                        if (dataNode != null) {
                                            String dataValue = getModel().getStringValue(dataNode);
                                            if (dataValue != null) {
                                                // Stored under the bucket/object key; an object
                                                // without a data element gets no entry, but its
                                                // builder is still returned.
                                                String key = bucketName + "_SEP_RATOR_" + objectName;
                                                objectDataSourceMap.put(key, dataValue);
                                            }
                                        }
                                    }
                                    else if (uploadType.toLowerCase().equals("file")) {
                                        N filePathNode = getModel().getFirstChildElementByName(objectNode, null,
                                                "filePath");
                                        if (filePathNode != null) {
                                            String filePathValue = getModel().getStringValue(filePathNode);
                                            if (filePathValue != null) {
                                                // In file mode filePath is read twice, once to name
                                                // the object and here as the data source; with an
                                                // explicit objectName the key uses that name, not
                                                // the file's.
                                                String key = bucketName + "_SEP_RATOR_" + objectName;
                                                objectDataSourceMap.put(key, filePathValue);
                                            }
                                        }
                                    }
                                    else {
                                        N folderPathNode = getModel().getFirstChildElementByName(objectNode, null,
                                                "folderPath");
                                        if (folderPathNode != null) {
                                            String folderPathValue = getModel().getStringValue(folderPathNode);
                                            if (folderPathValue != null) {
                                                objectDataSourceMap.put(bucketName, folderPathValue);
                                            }
                                        }
                                    }

                                    N eventBasedHoldNode = getModel().getFirstChildElementByName(objectNode, null,
                                            "eventBasedHold");
                                    // Any value other than "true" in any case sets the hold to
                                    // false explicitly, e.g. "yes" clears it.
                                    if (eventBasedHoldNode != null) {
                                        String eventBasedHold = getModel().getStringValue(eventBasedHoldNode);
                                        if (eventBasedHold != null) {
                                            boolean isEventBasedHold = Boolean.parseBoolean(eventBasedHold);
                                            builder.setEventBasedHold(isEventBasedHold);
                                        }
                                    }

                                    // md5 is copied as given; a later md5FromHexString is applied
                                    // after it.
                                    N md5Node = getModel().getFirstChildElementByName(objectNode, null, "md5");
                                    if (md5Node != null) {
                                        String md5Value = getModel().getStringValue(md5Node);
                                        if (md5Value != null) {
                                            builder.setMd5(md5Value);
                                        }
                                    }

                                    N md5FromHexStringNode = getModel().getFirstChildElementByName(objectNode, null,
                                            "md5FromHexString");
                                    if (md5FromHexStringNode != null) {
                                        String md5FromHexStringValue = getModel().getStringValue(md5FromHexStringNode);
                                        if (md5FromHexStringValue != null) {
                                            builder.setMd5FromHexString(md5FromHexStringValue);
                                        }
                                    }

                                    // A fresh map per object; setMetadata is called with it even
                                    // when no metaData element exists, so every returned builder
                                    // gets a metadata map, possibly empty.
                                    Map<String, String> metaDataMap = new HashMap<>();
                                    N metaDataNode = getModel().getFirstChildElementByName(objectNode, null,
                                            "metaData");
                                    if (metaDataNode != null) {
                                        // Every child of metaData is treated as an entry whatever
                                        // its element name; each needs key and value children.
                                        Iterable<N> metaDataItemsNode = getModel().getChildElements(metaDataNode);
                                        Iterator<N> metaDataIterator = metaDataItemsNode.iterator();
                                        while (metaDataIterator.hasNext()) {
                                            N mItemNode = metaDataIterator.next();
                                            String keyValue = null;
                                            N keyNode = getModel().getFirstChildElementByName(mItemNode, null, "key");
                                            if (keyNode != null) {
                                                keyValue = getModel().getStringValue(keyNode);
                                            }

                                            N valueNode = getModel().getFirstChildElementByName(mItemNode, null,
                                                    "value");
                                            if (valueNode != null) {
                                                String valueValue = getModel().getStringValue(valueNode);
                                                // Entries missing a key or a value are skipped
                                                // without a log; a repeated key keeps the last
                                                // value, e.g. two entries for "owner" leave the
                                                // second.
                                                if (keyValue != null && valueValue != null) {
                                                    metaDataMap.put(keyValue, valueValue);
                                                }
                                            }
                                        }
                                    }

                                    builder.setMetadata(metaDataMap);

                                    N storageClassNode = getModel().getFirstChildElementByName(objectNode, null,
                                            "storageClass");
                                    if (storageClassNode != null) {
                                        String storageClass = getModel().getStringValue(storageClassNode);
                                        if (storageClass != null) {
                                            // The text goes to StorageClass.valueOf unchanged,
                                            // with no trimming or case change here; any exception
                                            // it raises drops the object through the catch.
                                            builder.setStorageClass(StorageClass.valueOf(storageClass));
                                        }
                                    }

                                    N temporaryHoldNode = getModel().getFirstChildElementByName(objectNode, null,
                                            "temporaryHold");
                                    if (temporaryHoldNode != null) {
                                        String temporaryHold = getModel().getStringValue(temporaryHoldNode);
                                        if (temporaryHold != null) {
                                            // Same true-only parsing as eventBasedHold, so any
                                            // other present value sets false.
                                            boolean isTemporaryHold = Boolean.parseBoolean(temporaryHold);
                                            builder.setTemporaryHold(isTemporaryHold);
                                        }
                                    }

                                    N timeStorageClassUpdatedNode = getModel().getFirstChildElementByName(objectNode,
                                            null, "timeStorageClassUpdated");
                                    if (timeStorageClassUpdatedNode != null) {
                                        String timeStorageClassUpdatedValue = getModel()
                                            .getStringValue(timeStorageClassUpdatedNode);
                                        // Parsed the same way as customTime, so a malformed
                                        // timestamp drops the object.
                                        DateTime dt = new DateTime(timeStorageClassUpdatedValue);
                                        if (timeStorageClassUpdatedValue != null && dt != null) {
                                            builder.setTimeStorageClassUpdated(dt.getValue());
                                        }
                                    }

                                    // Last step of the body, so an object counts as accepted only
                                    // when every field above was handled; skipped or failed
                                    // objects add no builder.
                                    objectsList.add(builder);

                                }
                                catch (Exception e) {
                                    // Both names belong to this object when the failure comes
                                    // after they were read; an exception before objectName is set
                                    // reports the previous object's name.
                                    Object[] arg = { objectName, e.getMessage(), bucketName };
                                    if (activityLogger.isErrorEnabled()) {
                                        activityLogger.error(GooglecsMessageBundle.INVALID_INPUT_DATA_OBJECT, arg);
                                    }
                                }
                            }
                            // Slot 0 is a List of BlobInfo.Builder in input order, returned
                            // unbuilt; slots 1 and 2 are keyed by bucket + "_SEP_RATOR_" + object
                            // name.
                            objectsArrayObj[0] = objectsList;
                            objectsArrayObj[1] = objectDataSourceMap;
                            objectsArrayObj[2] = btOptionsMap;
                        }
                    }
                }

            }

            catch (Exception e) {
                // Catches only failures outside the per-object try; since the slots are assigned
                // after the loop, they are all still null when this runs.
                Object[] arg = { objectName, e.getMessage(), bucketName };
                if (activityLogger.isErrorEnabled()) {
                    activityLogger.error(GooglecsMessageBundle.INVALID_INPUT_DATA_OBJECT, arg);
                }
            }
        }
        // The array itself is never null, but any slot can be, so each one has to be checked
        // before use.
        return objectsArrayObj;
    }

    // Takes the part after the last path separator as the object name.
    private String getObjNameFromFileName(String filePath) {
        String revisedFileName = filePath;
        // The separator rule follows the JVM's os.name, not the form of the path, so the same
        // input can give different names on different hosts.
        String osName = System.getProperty("os.name");
        // Matched case-insensitively, so any os.name containing "windows" in any case takes this
        // branch.
        if (osName.toLowerCase().contains("windows")) {
            // Forward slash is tested first and, when present, backslashes are ignored:
            // "C:\dir/sub\a.txt" gives "sub\a.txt", while "C:\dir\a.txt" (no slash) gives "a.txt".
            if (filePath.contains("/")) {
                int indexOfLastSlash = filePath
                    .lastIndexOf("/");
                // The index after the last slash skips the separator itself; in "in/a.txt" the
                // slash is at index 2, so the substring starts at 3 and yields "a.txt".
                revisedFileName = filePath.substring(indexOfLastSlash + 1, filePath.length());
            }
            else if (filePath.contains("\\")) {
                int indexOfLastSlash = filePath
                    .lastIndexOf("\\");
                // Same cut at the last backslash, e.g. "C:\data\in\a.txt" gives "a.txt".
                revisedFileName = filePath.substring(indexOfLastSlash + 1, filePath.length());
            }
        }
        else {
            // On other systems only '/' separates, so "in\a.txt" has no separator and is used whole.
            if (filePath.contains("/")) {
                // Same last-slash cut as on Windows, e.g. "/data/in/a.txt" gives "a.txt".
                int indexOfLastSlash = filePath
                    .lastIndexOf("/");
                revisedFileName = filePath.substring(indexOfLastSlash + 1, filePath.length());
            }
        }
        // The whole path when it has no separator, e.g. "a.txt".
        return revisedFileName;
    }

}
