/*
 * Holds the state that an OData service design wizard builds up: target project and process
 * folders, resource and file names, five default CRUD operations with their request and response
 * parts, query parameters, and an editable entity type model. Most setters notify registered
 * IPropertyChangeListeners through firePropertyChangeEvent, which stays silent while
 * isIntermediateChanges is true, so bulk initialisation raises no events. A typical flow calls
 * init with the workbench selection, then setXSDElement to push an element into the operation
 * parts and build entity properties, then deriveOperationParameters to add filter and key
 * parameters. The inner classes fire their events through the enclosing instance.
 */
package com.tibco.bw.binding.odata.design.util;

import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;
import com.tibco.bw.core.design.resource.util.BWProjectHelper;
import com.tibco.bw.odata.model.CollectionType;
import com.tibco.bw.odata.model.EntitySet;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.EnumType;
import com.tibco.bw.odata.model.Key;
import com.tibco.bw.odata.model.PrimitiveType;
import com.tibco.bw.odata.model.Property;
import com.tibco.bw.odata.model.PropertyRef;
import com.tibco.bw.odata.model.Type;
import com.tibco.bw.odata.model.TypeDefinition;
import com.tibco.bw.odata.model.resource.PrimitiveTypes;
import com.tibco.bw.odata.model.util.ODataNamingHelper;
import com.tibco.xpd.resources.projectconfig.SpecialFolder;
import com.tibco.xpd.resources.util.SpecialFolderUtil;
import com.tibco.zion.common.internal.XSDHelper;
import com.tibco.zion.project.asset.ZionProjectHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.util.StringUtil;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Implements Adaptable by delegating to its own AdaptableSupport, as RestPart, RestOperation and
 * RestParameter also do, so each of them can carry extra objects keyed by class.
 */
public class ODataSettings implements Adaptable {

    /**
     * Operation names used by the constructor. setXSDElement and setExistingOperationIds compare
     * against them exactly, while deriveOperationParameters and getOperation ignore case.
     */
    public static final String QUERY = "Query";
    public static final String READ = "Read";
    public static final String CREATE = "Create";
    public static final String UPDATE = "Update";
    public static final String DELETE = "Delete";
    
    /**
     * On-delete actions for navigation properties. Each constant's value string is identical to
     * its name, e.g. SetNull carries "SetNull".
     */
    public static enum OnDeleteActionType {
        Cascade("Cascade"),
        None("None"),
        SetNull("SetNull"),
        SetDefault("SetDefault");
        
        protected String value;
        
        OnDeleteActionType (String value) {
            this.value = value;
        }
        
        public String getValue () {
            return this.value;
        }
    }
    
    /**
     * A request, response or fault part of an operation, told apart by its type string
     * (REQUEST_PART, RESPONSE_PART or FAULT_PART). It is an inner class, so it needs an enclosing
     * ODataSettings, whose firePropertyChangeEvent its name and XSD setters call.
     */
    public class RestPart implements Adaptable {
        
        public String type;
        
        public String name;
        
        public XSDElementDeclaration xsdElment;
        
        public XSDTypeDefinition xsdType;

        /**
         * A dummy part is a placeholder with no name or XSD content. initParts adds one as the
         * request of GET and DELETE, and getRequestPart, getResponsePart and
         * getVisibleRequestParts skip it.
         */
        public boolean isDummy;
        
        public String statusCode;
        
        public String reasonPhrase;
        
        protected AdaptableSupport adaptableSupport = new AdaptableSupport();
        
        /**
         * Copies every field, but the XSD element and type are shared references, not copies, and
         * the clone gets a fresh AdaptableSupport with no adapters. RestOperation.copy uses this
         * to duplicate its parts.
         */
        @Override
        public RestPart clone() {
            RestPart clone = new RestPart();
            clone.type = this.type;
            clone.name = this.name;
            clone.xsdElment = this.xsdElment;
            clone.xsdType = this.xsdType;
            clone.isDummy = this.isDummy;
            clone.statusCode = this.statusCode;
            clone.reasonPhrase = this.reasonPhrase;
            
            return clone;
        }

        /**
         * @return the type
         */
        public String getType() {
            return type;
        }

        /**
         * @param type the type to set
         */
        public void setType(String type) {
            // Setting the type fires no event. getParts(type) filters on this value, so a part
            // with a null type is never returned by a type query.
            this.type = type;
        }

        /**
         * @return the name
         */
        public String getName() {
            return name;
        }

        /**
         * @param value the name to set
         */
        public void setName(String value) {
            
            // A name change raises P_OPERATION_PARTS rather than a name-specific event, so
            // listeners treat any part edit as a change to the operation's parts.
            String oldValue = this.name;
            this.name = value;
            
            ODataSettings.this.firePropertyChangeEvent(ODataSettings.P_OPERATION_PARTS, 
                        oldValue, 
                        value);
        }

        /**
         * @return the xsdElment
         */
        public XSDElementDeclaration getXSDElment() {
            return xsdElment;
        }

        /**
         * @param xsdElment the xsdElment to set
         */
        public void setXSDElment(XSDElementDeclaration xsdElment) {
            
            // Fires the same P_OPERATION_PARTS event as setName. setXSDElement on the outer class
            // calls this for every matching part, so one element change can fire several events.
            XSDElementDeclaration oldValue = this.xsdElment;
            this.xsdElment = xsdElment;
            ODataSettings.this.firePropertyChangeEvent(ODataSettings.P_OPERATION_PARTS, 
                    oldValue, 
                    xsdElment);
        }

        /**
         * @return the xsdType
         */
        public XSDTypeDefinition getXSDType() {
            return xsdType;
        }

        /**
         * @param xsdType the xsdType to set
         */
        public void setXSDType(XSDTypeDefinition xsdType) {
            
            XSDTypeDefinition oldValue = this.xsdType;
            this.xsdType = xsdType;
            ODataSettings.this.firePropertyChangeEvent(ODataSettings.P_OPERATION_PARTS, 
                    oldValue, 
                    xsdElment);
        }
        
        /**
         * @return the isDummy
         */
        public boolean isDummy() {
            return isDummy;
        }
        
        /**
         * @param isDummy the isDummy to set
         */
        public void setDummy(boolean isDummy) {
            this.isDummy = isDummy;
        }

        /**
         * @return the statusCode
         */
        public String getStatusCode() {
            return statusCode;
        }

        /**
         * @param statusCode the statusCode to set
         */
        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        /**
         * @return the reasonPhrase
         */
        public String getReasonPhrase() {
            return reasonPhrase;
        }

        /**
         * @param reasonPhrase the reasonPhrase to set
         */
        public void setReasonPhrase(String reasonPhrase) {
            this.reasonPhrase = reasonPhrase;
        }

        @Override
        public <T> T adapt(Class<T> clazz) {
            return adaptableSupport.adapt(clazz);
        }

        @Override
        public <T> void adapt(Class<T> clazz, T object) {
            adaptableSupport.adapt(clazz, object);
        }
    }

    /**
     * One operation of the service: its name, nickname, HTTP method, selection and enable flags,
     * formats and list of parts. setOption and setExistingOperationIds on the outer class drive
     * the flags, and edits through its setters fire events on that outer instance.
     */
    public class RestOperation implements Adaptable {
        
        protected String operationName;
        
        protected String nickName;
        
        protected String httpMethodName;
        
        protected String summary;
        
        protected String notes;
        
        protected boolean isSelected;

        /**
         * Enabled defaults to true. setExistingOperationIds disables the operations that already
         * exist in the binding, so the user cannot unselect them.
         */
        protected boolean isEnabled = true;
        
        protected boolean documentThisType = true;
        
        protected boolean responseWithStatusCodeOnly;
        
        protected String responseStyle;
        
        protected String requestStyle;
        
        protected String clientRequestType;
        
        protected List<String> requestFormat;
        
        protected List<String> responseFormat;
        
        /**
         * Set to true by setOption for GET operations when OPTION_COLLECTION_OPERATIONS is chosen.
         */
        protected boolean createGetListOperation;
        
        protected List<RestPart> parts;
        
        protected AdaptableSupport adaptableSupport = new AdaptableSupport();
        
        /**
         * Leaves parts and both format lists null. getParts creates the part list on first use,
         * but the format lists stay null, so getRequestFormats and getResponseFormats return null
         * for an operation built this way.
         */
        public RestOperation() {
        }
        
        /**
         * Produces a copy that can be edited independently. The format lists and the part list are
         * new lists, each part is cloned through RestPart.clone, and null source lists become
         * empty lists.
         */
        protected RestOperation copy() {
            RestOperation clone = new RestOperation();
            clone.operationName = this.operationName;
            clone.nickName = this.nickName;
            clone.httpMethodName = this.httpMethodName;
            clone.summary = this.summary;
            clone.notes = this.notes;
            clone.isSelected = this.isSelected;
            clone.isEnabled = this.isEnabled;
            clone.documentThisType = this.documentThisType;
            clone.responseWithStatusCodeOnly = this.responseWithStatusCodeOnly;
            clone.responseStyle = this.responseStyle;
            clone.requestStyle = this.requestStyle;
            clone.clientRequestType = this.clientRequestType;
            
            clone.requestFormat = new ArrayList<String>();
            if (this.requestFormat != null) {
                clone.requestFormat.addAll(this.requestFormat);
            }
            
            clone.responseFormat = new ArrayList<String>();
            if (this.responseFormat != null) {
                clone.responseFormat.addAll(this.responseFormat);
            }
            
            clone.createGetListOperation = this.createGetListOperation;
            
            clone.parts = new ArrayList<ODataSettings.RestPart>();
            if (this.parts != null) {
                for (RestPart part : this.parts) {
                    clone.parts.add(part.clone());
                }
            }
            
            // Copies each class-to-object entry of the adapter map into the copy's own
            // AdaptableSupport, so both operations adapt to the same objects.
            Iterator<Class<?>> itor = this.adaptableSupport.adaptables.keySet().iterator();
            while (itor.hasNext()) {
                Class<?> clazz = itor.next();
                Object object = this.adaptableSupport.adaptables.get(clazz);
                clone.adaptableSupport.adaptables.put(clazz, object);
            }
            
            return clone;
        }
        
        /**
         * @param operationName
         * @param nickName
         * @param httpMethodName
         */
        public RestOperation(String operationName, String nickName, String httpMethodName, boolean isSelected) {
            // Used by the outer constructor for the five default operations. Each operation built
            // this way starts with the element response style, JSON as its only request and
            // response format, and the parts that initParts builds for its HTTP method.
            this.operationName = operationName;
            this.nickName = nickName;
            this.httpMethodName = httpMethodName;
            this.isSelected = isSelected;
            this.responseStyle = ODataConstants.OPERATION_RESPONSE_STYLE_ELEMENT;
            
            this.requestFormat = new ArrayList<String>();
            this.requestFormat.add(CLIENT_FORMAT_JSON);
            
            this.responseFormat = new ArrayList<String>();
            this.responseFormat.add(CLIENT_FORMAT_JSON);
            
            initParts();
        }
        
        /**
         * Replaces the part list with defaults for the HTTP method, each named part typed as xsd
         * string. GET gets a dummy request and an "item" response; POST, PATCH and PUT get an
         * "item" request and an "item" response; DELETE gets a dummy request and a "msg" response.
         * Any other method, such as OPTIONS or null, leaves the list empty. Events are held back
         * while the parts are set, so these setter calls notify nobody.
         */
        public void initParts() {
            
            ODataSettings.this.isIntermediateChanges = true;
            
            this.parts = new ArrayList<RestPart>();
            
            // Resolves the built-in XML Schema string type once, so all named default parts share
            // this same type definition object.
            XSDTypeDefinition simpleStringType = XSDHelper.INSTANCE.resolveSimpleTypeDefinition("string");
            
            if (HTTP_GET.equals(this.httpMethodName)) {
                
                RestPart part1 = new RestPart();
                part1.setType(REQUEST_PART);
                part1.setDummy(true);
                
                RestPart part2 = new RestPart();
                part2.setType(RESPONSE_PART);
                part2.setName("item");
                part2.setXSDType(simpleStringType);
                
                this.parts.add(part1);
                parts.add(part2);
            } else if (HTTP_POST.equals(this.httpMethodName)) {
                
                RestPart part1 = new RestPart();
                part1.setType(REQUEST_PART);
                part1.setName("item");
                part1.setXSDType(simpleStringType);
                
                RestPart part2 = new RestPart();
                part2.setType(RESPONSE_PART);
                part2.setName("item");
                part2.setXSDType(simpleStringType);
                
                this.parts.add(part1);
                parts.add(part2);                
            } else if (HTTP_PATCH.equals(this.httpMethodName)) {
                
                RestPart part1 = new RestPart();
                part1.setType(REQUEST_PART);
                part1.setName("item");
                part1.setXSDType(simpleStringType);
                
                RestPart part2 = new RestPart();
                part2.setType(RESPONSE_PART);
                part2.setName("item");
                part2.setXSDType(simpleStringType);
                
                this.parts.add(part1);
                parts.add(part2);                
            } else if (HTTP_PUT.equals(this.httpMethodName)) {
                
                RestPart part1 = new RestPart();
                part1.setType(REQUEST_PART);
                part1.setName("item");
                part1.setXSDType(simpleStringType);

                RestPart part2 = new RestPart();
                part2.setType(RESPONSE_PART);
                part2.setName("item");
                part2.setXSDType(simpleStringType);
                
                this.parts.add(part1);
                parts.add(part2);                
            } else if (HTTP_DELETE.equals(this.httpMethodName)) {
                
                RestPart part1 = new RestPart();
                part1.setType(REQUEST_PART);
                part1.setDummy(true);
                
                RestPart part2 = new RestPart();
                part2.setType(RESPONSE_PART);
                part2.setName("msg");
                part2.setXSDType(simpleStringType);
                
                this.parts.add(part1);
                parts.add(part2);
            }
            
            ODataSettings.this.isIntermediateChanges = false;
        }
        
        /**
         * @return the isHttpGet
         */
        public boolean isGet() {
            // Exact, case-sensitive comparison with the upper-case constants, so a method stored
            // as "get" does not count as GET.
            if (HTTP_GET.equals(this.httpMethodName)) {
                return true;
            }
            
            return false;            
        }
        
        public boolean isPut() {
            if (HTTP_PUT.equals(this.httpMethodName)) {
                return true;
            }
            
            return false;
        }
        
        public boolean isPost() {
            if (HTTP_POST.equals(this.httpMethodName)) {
                return true;
            }
            
            return false;
        }
        
        public boolean isDelete() {
            if (HTTP_DELETE.equals(this.httpMethodName)) {
                return true;
            }
            
            return false;
        }
        
        public boolean isPatch() {
            if (HTTP_PATCH.equals(this.httpMethodName)) {
                return true;
            }
            
            return false;
        }
        
        /**
         * Request parts without the dummy placeholder. For a GET operation built by initParts this
         * is an empty list.
         */
        public List<RestPart> getVisibleRequestParts() {
            return getParts(REQUEST_PART, false);
        }
        
        public List<RestPart> getRequestParts() {
            return getParts(REQUEST_PART);
        }
        
        public List<RestPart> getResponseParts() {
            return getParts(RESPONSE_PART);
        }
        
        public List<RestPart> getFaultParts() {
            return getParts(FAULT_PART);
        }
        
        /**
         * Returns the first non-dummy request part in list order, or null when there is none, e.g.
         * for GET and DELETE operations right after initParts.
         */
        public RestPart getRequestPart() {
            List<RestPart> requestParts = getRequestParts();
            if (requestParts != null) {
                for (RestPart requestPart : requestParts) {
                    if (! requestPart.isDummy()) {
                        return requestPart;
                    }
                }
            }
            
            return null;
        }
        
        public RestPart getResponsePart() {
            List<RestPart> responseParts = getResponseParts();
            if (responseParts != null) {
                for (RestPart responsePart : responseParts) {
                    if (! responsePart.isDummy()) {
                        return responsePart;
                    }
                }
            }
            
            return null;
        }
        
        /**
         * Builds a new list on each call, so callers can modify it without touching the operation.
         * Matching uses the exact type string. The contains check skips a part object that is
         * listed twice, and it compares by identity because RestPart does not override equals. A
         * null type or a null part list gives an empty list.
         */
        public List<RestPart> getParts(String type) {
            
            List<RestPart> result = new ArrayList<RestPart>();
            
            if (this.parts == null || type == null) {
                return result;
            }
            
            for (RestPart part : this.parts) {
                if (type.equals(part.getType()) && ! result.contains(part)) {
                    result.add(part);
                }
            }
            
            return result;
        }
        
        /**
         * Same filtering as getParts(String); passing false for includingDummy also drops dummy
         * parts, which is how getVisibleRequestParts calls it.
         */
        protected List<RestPart> getParts(String type, boolean includingDummy) {
            
            List<RestPart> result = new ArrayList<RestPart>();
            
            if (this.parts == null || type == null) {
                return result;
            }
            
            for (RestPart part : this.parts) {
                if (includingDummy) {
                    if (type.equals(part.getType()) && ! result.contains(part)) {
                        result.add(part);
                    }
                } else {
                    if (! part.isDummy()) {
                        if (type.equals(part.getType()) && ! result.contains(part)) {
                            result.add(part);
                        }
                    }
                }
            }
            
            return result;
        }
        
        /**
         * @return the operationName
         */
        public String getOperationName() {
            return operationName;
        }
        
        /**
         * @param value the operationName to set
         */
        public void setOperationName(String value) {
            
            String oldValue = this.operationName;
            this.operationName = value;
            
            ODataSettings.this.firePropertyChangeEvent(ODataSettings.P_OPERATION_NAME, 
                    oldValue, 
                    value);
        }
        
        /**
         * Case-insensitive match, e.g. "query" matches an operation named "Query". A null argument
         * never matches.
         */
        public boolean isOperation(String operationName) {
            if (operationName != null && operationName.equalsIgnoreCase(this.getOperationName())) {
                return true;
            }
            
            return false;
        }
        
        /**
         * @return the nickName
         */
        public String getNickName() {
            return nickName;
        }
        
        /**
         * @param value the nickName to set
         */
        public void setNickName(String value) {
            
            String oldValue = this.nickName;
            this.nickName = value;            
            
            ODataSettings.this.firePropertyChangeEvent(ODataSettings.P_OPERATION_NICKNAME, 
                    oldValue, 
                    value);
        }
        
        /**
         * @return the httpMethodName
         */
        public String getHttpMethodName() {
            return httpMethodName;
        }
        
        /**
         * @param value the httpMethodName to set
         */
        public void setHttpMethodName(String value) {
            // Changing the method fires no event and leaves the parts as they were, so call
            // initParts afterwards to rebuild the parts for the new method.
            this.httpMethodName = value;
        }
        
        /**
         * @return the isSelected
         */
        public boolean isSelected() {
            return isSelected;
        }
        
        /**
         * @param value the isSelected to set
         */
        public void setSelected(boolean value) {
            
            boolean oldValue = this.isSelected;
            this.isSelected = value;
            
            ODataSettings.this.firePropertyChangeEvent(ODataSettings.P_OPERATION_SELECTED, 
                    oldValue, 
                    value);
        }

        /**
         * @return the summary
         */
        public String getSummary() {
            return summary;
        }

        /**
         * @param value the summary to set
         */
        public void setSummary(String value) {
            
            String oldValue = this.summary;
            this.summary = value;
            
            ODataSettings.this.firePropertyChangeEvent(ODataSettings.P_OPERATION_SUMMARY, 
                    oldValue, 
                    value);
        }

        /**
         * @return the notes
         */
        public String getNotes() {
            return notes;
        }

        /**
         * @param value the notes to set
         */
        public void setNotes(String value) {
            
            String oldValue = this.notes;
            this.notes = value;
            
            ODataSettings.this.firePropertyChangeEvent(ODataSettings.P_OPERATION_NOTES, 
                    oldValue, 
                    value);
        }

        /**
         * @return the enabled
         */
        public boolean isEnabled() {
            return isEnabled;
        }

        /**
         * @param value the enabled to set
         */
        public void setEnabled(boolean value) {
            
            boolean oldValue = this.isEnabled;
            this.isEnabled = value;
            
            ODataSettings.this.firePropertyChangeEvent(ODataSettings.P_OPERATION_ENABLED, 
                    oldValue, 
                    value);
        }

        /**
         * @return the parts
         */
        public List<RestPart> getParts() {
            // Returns the live list and creates it on first access, so adding to it changes the
            // operation directly, as createRestPart does.
            if (this.parts == null) {
                this.parts = new ArrayList<RestPart>();
            }
            
            return this.parts;
        }

        /**
         * @param value the parts to set
         */
        public void setParts(List<RestPart> value) {
            
            // The event fires before the field is assigned, so a listener that calls getParts
            // during the event still sees the old list.
            List<RestPart> oldValue = this.parts;
            
            ODataSettings.this.firePropertyChangeEvent(ODataSettings.P_OPERATION_PARTS, 
                    oldValue, 
                    value);
            
            this.parts = value;
        }

        /**
         * @return the documentThisType
         */
        public boolean isDocumentThisType() {
            return this.documentThisType;
        }

        /**
         * @param value the documentThisType to set
         */
        public void setDocumentThisType(boolean value) {
            
            boolean oldValue = this.documentThisType;
            this.documentThisType = value;
            
            ODataSettings.this.firePropertyChangeEvent(ODataSettings.P_DOCUMENT_THIS_TYPE, 
                    oldValue, 
                    value);
        }
        
        /**
         * @return the responseWithStatusCodeOnly
         */
        public boolean responseWithStatusCodeOnly() {
            return this.responseWithStatusCodeOnly;
        }
        
        /**
         * @param value the responseWithStatusCodeOnly to set
         */
        public void setResponseWithStatusCodeOnly(boolean value) {
            
            boolean oldValue = this.responseWithStatusCodeOnly;
            this.responseWithStatusCodeOnly = value;
            
            ODataSettings.this.firePropertyChangeEvent(ODataSettings.P_RESPONSE_WITH_STATUS_CODE_ONLY, 
                    oldValue, 
                    value);
        }

        /**
         * @return the responseStyle
         */
        public String getResponseStyle() {
            return responseStyle;
        }

        /**
         * @param value the responseStyle to set
         */
        public void setResponseStyle(String value) {
            
            String oldValue = this.responseStyle;
            this.responseStyle = value;
            
            ODataSettings.this.firePropertyChangeEvent(ODataSettings.P_RESPONSE_STYLE, 
                    oldValue, 
                    value);
        }

        /**
         * @return the requestStyle
         */
        public String getRequestStyle() {
            return requestStyle;
        }

        /**
         * @param value the requestStyle to set
         */
        public void setRequestStyle(String value) {
            
            String oldValue = this.requestStyle;
            this.requestStyle = value;
            
            ODataSettings.this.firePropertyChangeEvent(ODataSettings.P_REQUEST_STYLE, 
                    oldValue, 
                    value);
        }
        
        /**
         * Appends a new part to the live list. setName fires P_OPERATION_PARTS before setType runs
         * and before the part is added, so listeners get the event while the new part is not yet
         * in the list.
         */
        public RestPart createRestPart(String name, String type) {
            
            RestPart restPart = new RestPart();
            restPart.setName(name);
            restPart.setType(type);
            
            getParts().add(restPart);
            
            return restPart;
        }

        @Override
        public <T> T adapt(Class<T> clazz) {
            return adaptableSupport.adapt(clazz);
        }

        @Override
        public <T> void adapt(Class<T> clazz, T object) {
            adaptableSupport.adapt(clazz, object);
        }

        /**
         * @return the clientRequestType
         */
        public String getClientRequestType() {
            return this.clientRequestType;
        }

        /**
         * @param clientRequestType the clientRequestType to set
         */
        public void setClientRequestType(String clientRequestType) {
            this.clientRequestType = clientRequestType;
        }
        
        public List<String> getRequestFormats() {
            return this.requestFormat;
        }

        /**
         * @param value the requestFormat to add
         */
        public void addRequestFormat(String value) {
            
            // Ignores duplicates, so adding json twice keeps one entry and fires one event. The
            // old value in the event is null because this method only ever adds.
            if (! this.requestFormat.contains(value)) {
                this.requestFormat.add(value);
                
                ODataSettings.this.firePropertyChangeEvent(ODataSettings.P_REQUEST_FORMAT, 
                        null, 
                        value);
            }
        }
        
        public List<String> getResponseFormats() {
            return this.responseFormat;
        }

        /**
         * @param value the responseFormat to add
         */
        public void addResponseFormat(String value) {
            
            if (! this.responseFormat.contains(value)) {
                this.responseFormat.add(value);
                
                ODataSettings.this.firePropertyChangeEvent(ODataSettings.P_RESPONSE_FORMAT, 
                        null, 
                        value);
            }
        }

        /**
         * @return the createGetListOperation
         */
        public boolean isCreateGetListOperation() {
            return this.createGetListOperation;
        }

        /**
         * @param createGetListOperation the createGetListOperation to set
         */
        public void setCreateGetListOperation(boolean createGetListOperation) {
            this.createGetListOperation = createGetListOperation;
        }
    }
    
    /**
     * Static, so it needs no enclosing instance and fires no events. addParameterSetting fills its
     * flags, and addParameter uses name, type and operationName to decide whether it is a
     * duplicate.
     */
    public static class RestParameter implements Adaptable {
        
        public RestParameter() {
        }
        
        /**
         * @param name
         * @param type
         */
        public RestParameter(String name, String type) {
            this.name = name;
            this.type = type;
        }
        
        public String type;
        
        public String name;
        
        public String description;
        
        public String apiPathName;
        
        public String operationName;
        
        public boolean isApiPathParameter;
        
        public boolean isOperationParameter;
        
        public boolean required;
        
        public boolean redirected;
        
        public boolean forGetCollection;
        
        public boolean forGetSingleItem;
        
        public String dataType;
        
        public String dataFormat;
        
        public boolean array;
        
        protected AdaptableSupport adaptableSupport = new AdaptableSupport();
        
        /**
         * @return the type
         */
        public String getType() {
            return type;
        }
        /**
         * @param type the type to set
         */
        public void setType(String type) {
            this.type = type;
        }
        /**
         * @return the name
         */
        public String getName() {
            return name;
        }
        /**
         * @param name the name to set
         */
        public void setName(String name) {
            this.name = name;
        }
        /**
         * @return the description
         */
        public String getDescription() {
            return description;
        }
        /**
         * @param description the description to set
         */
        public void setDescription(String description) {
            this.description = description;
        }
        /**
         * @return the apiPathName
         */
        public String getApiPathName() {
            return apiPathName;
        }
        /**
         * @param apiPathName the apiPathName to set
         */
        public void setApiPathName(String apiPathName) {
            this.apiPathName = apiPathName;
        }
        /**
         * @return the operationName
         */
        public String getOperationName() {
            return operationName;
        }
        /**
         * @param operationName the operationName to set
         */
        public void setOperationName(String operationName) {
            this.operationName = operationName;
        }
        /**
         * @return the isApiPathParameter
         */
        public boolean isApiPathParameter() {
            return this.isApiPathParameter;
        }
        /**
         * @param isApiPathParameter the isApiPathParameter to set
         */
        public void setApiPathParameter(boolean isApiPathParameter) {
            this.isApiPathParameter = isApiPathParameter;
        }
        /**
         * @return the isOperationParameter
         */
        public boolean isOperationParameter() {
            return this.isOperationParameter;
        }
        /**
         * @param isOperationParameter the isOperationParameter to set
         */
        public void setOperationParameter(boolean isOperationParameter) {
            this.isOperationParameter = isOperationParameter;
        }
        /**
         * @return the required
         */
        public boolean isRequired() {
            return required;
        }
        /**
         * @param required the required to set
         */
        public void setRequired(boolean required) {
            this.required = required;
        }
        /**
         * @return the redirected
         */
        public boolean isRedirected() {
            return redirected;
        }
        /**
         * @param redirected the redirected to set
         */
        public void setRedirected(boolean redirected) {
            this.redirected = redirected;
        }
        /**
         * @return the forGetCollection
         */
        public boolean isForGetCollection() {
            return forGetCollection;
        }
        /**
         * @param forGetCollection the forGetCollection to set
         */
        public void setForGetCollection(boolean forGetCollection) {
            this.forGetCollection = forGetCollection;
        }
        /**
         * @return the forGetSingleItem
         */
        public boolean isForGetSingleItem() {
            return forGetSingleItem;
        }
        /**
         * @param forGetSingleItem the forGetSingleItem to set
         */
        public void setForGetSingleItem(boolean forGetSingleItem) {
            this.forGetSingleItem = forGetSingleItem;
        }
        /**
         * @return the dataType
         */
        public String getDataType() {
            return dataType;
        }
        /**
         * @param formDataType the dataType to set
         */
        public void setDataType(String formDataType) {
            this.dataType = formDataType;
        }
        /**
         * @return the dataFormat
         */
        public String getDataFormat() {
            return dataFormat;
        }
        /**
         * @param dataFormat the dataFormat to set
         */
        public void setDataFormat(String dataFormat) {
            this.dataFormat = dataFormat;
        }
        /**
         * @return the array
         */
        public boolean isArray() {
            return array;
        }
        /**
         * @param array the array to set
         */
        public void setArray(boolean array) {
            this.array = array;
        }
        
        @Override
        public <T> T adapt(Class<T> clazz) {
            return adaptableSupport.adapt(clazz);
        }

        @Override
        public <T> void adapt(Class<T> clazz, T object) {
            adaptableSupport.adapt(clazz, object);
        }
    }

    /**
     * Bit flags, one per default operation, combined with | into the mask passed to
     * setExistingOperationIds, e.g. QUERY_ID | CREATE_ID is 0b00101, or 5.
     */
    public static int QUERY_ID = 0b00000001;
    public static int READ_ID = 0b00000010;
    public static int CREATE_ID = 0b00000100;
    public static int UPDATE_ID = 0b00001000;
    public static int DELETE_ID = 0b00010000;
    
    /**
     * HTTP method names stored in RestOperation.httpMethodName and compared by initParts, the is*
     * tests and setOption.
     */
    public static String HTTP_POST = "POST";
    public static String HTTP_GET = "GET";
    public static String HTTP_PUT = "PUT";
    public static String HTTP_DELETE = "DELETE";
    public static String HTTP_PATCH = "PATCH";
    public static String HTTP_OPTIONS = "OPTIONS";

    /**
     * Each action value is a distinct single bit, so values can be combined with | and tested with
     * &.
     */
    public static int ACTION_NEW_RESOURCE = 0b00000001;
    public static int ACTION_ADD_SERVICE = 0b00000010;
    public static int ACTION_ADD_OPERATION = 0b00000100;
    public static int ACTION_ADD_REFERENCE = 0b00001000;
    
    public static int ACTION_DND_ADD_SERVICE = 0b00010000;
    public static int ACTION_DND_ADD_REFERENCE = 0b00100000;
    
    /**
     * Values for setOption. setOption and setXSDElement compare the whole option against these
     * with ==, so a combined value such as 8 | 16, which is 24, matches neither branch.
     */
    public static int OPTION_COLLECTION_OPERATIONS = 0b00001000;
    public static int OPTION_SINGLE_OPERATIONS = 0b00010000;
    
    public static String CLIENT_REQUEST_BODY = "body";
    public static String CLIENT_REQUEST_FORM = "form";
    
    public static String CLIENT_FORMAT_JSON = "json";
    public static String CLIENT_FORMAT_XML = "xml";
    public static String CLIENT_FORMAT_TEXT = "text";
    public static String CLIENT_FORMAT_ATOM = "atom";
    
    public static int IMPL_DATA_OPAQUE = 0b00000010;
    public static int IMPL_DATA_STRUCTURED = 0b00000100;
    
    /**
     * Part type strings stored in RestPart.type and used by getParts to filter.
     */
    public static String REQUEST_PART = "REQUEST_PART";
    public static String RESPONSE_PART = "RESPONSE_PART";
    public static String FAULT_PART = "FAULT_PART";
    
    public static final String SWAGGER_VERSION_12 = "1.2";
    public static final String SWAGGER_VERSION_20 = "2.0";
    
    public static final String PROTOCOL_HTTP = "HTTP";
    public static final String PROTOCOL_HTTPS = "HTTPS";
    
    
    /**
     * Property names passed as the first argument of firePropertyChangeEvent, so listeners can
     * tell which setting changed.
     */
    public static String P_ACTION = "p_action";
    
    public static String P_OPTION = "p_option";
    
    public static String P_AUTO_GEN_PERSISTENCE_LOGIC = "p_auto_gen_persistence_logic";
    
    public static String P_SELECTED_PROCESS = "p_selected_process";
    
    public static String P_CONTAINER_NAME = "p_container_name";
    
    public static String P_PACKAGE_NAME = "p_package_name";
    
    public static String P_FILE_NAME = "p_file_name";

    public static String P_PROCESS_FILE = "p_process_file";
    
    public static String P_ODATA_FILE = "p_odata_file";
        
    public static String P_HOST_NAME = "p_host_name";
    
    public static String P_RESOURCE_NAME = "p_resource_name";
    
    public static String P_RESOURCE_SERVICE_URL = "p_resource_service_url";
    
    public static String P_XSD_ELEMENT = "p_xsd_element";
    
    public static String P_SUMMARY = "p_summary";
    
    public static String P_CLIENT_FORMAT = "p_client_format";
    
    public static String P_CLIENT_REQUEST_FORMAT = "p_client_request_format";
    
    public static String P_IMPLEMENTATION_DATA = "p_implementation_data";
    
    public static String P_USE_INLINE_WSDL = "p_use_inline_wsdl";
    
    public static String P_ODATA_VERSION = "p_odata_version";
    
    public static String P_PROTOCOL = "p_protocol";
    
    public static String P_BASEPATH = "p_basepath";
    
    public static String P_JDBC_SHARED_RESOURCE = "p_jdbc_shared_resource";
    
    public static String P_DATABASE_TABLE_NAME = "p_database_table_name";
    
    public static String P_SQL_DDL_FILE_PATH = "p_sql_ddl_file_path";
    
    public static String P_SQL_DDL_FILE_CONTENT = "p_sql_ddl_file_content";
    
    public static String P_OPERATION_NAME = "p_operation_name";
    
    public static String P_OPERATION_NICKNAME = "p_operation_nickname";
    
    public static String P_OPERATION_SUMMARY = "p_operation_summary";
    
    public static String P_OPERATION_NOTES = "p_operation_notes";
    
    public static String P_OPERATION_ENABLED = "p_operation_enabled";
    
    public static String P_DOCUMENT_THIS_TYPE = "p_document_this_type";
    
    public static String P_RESPONSE_WITH_STATUS_CODE_ONLY = "p_response_with_status_code_only";
    
    public static String P_OPERATION_PARTS = "p_operation_parts";
    
    public static String P_OPERATIONS = "p_operations";
    
    public static String P_OPERATION_SELECTED = "p_operation_selected";
    
    public static String P_PARTS = "p_parts";
    
    public static String P_RESPONSE_STYLE = "p_response_style";
    
    public static String P_REQUEST_STYLE = "p_request_style";
    
    public static String P_REQUEST_FORMAT = "p_request_format";
    
    public static String P_RESPONSE_FORMAT = "p_response_format";
    
    protected IProject project;
    
    /**
     * setProject fills this only when the target binding project is an executable module;
     * otherwise it keeps its earlier value, and the getter substitutes an empty list if it is
     * null.
     */
    protected List<String> existingRestResourceNames;
    
    protected IProject targetBindingProject;
    
    protected String fileExtension = "bwp";
    
    protected String defaultProcessName = "Process";
    
    protected int action;
    
    protected int option;
    
    protected IFile odataFile;
    
    protected String host;
    
    protected String restResourceName;
    
    /**
     * Maps each OData file to its resource name. getResourceNameToODataFileMap inverts it, and the
     * accessors synchronise on this instance.
     */
    protected Map<IFile, String> odataFileToResourceNameMap;
    
    protected boolean isRestResourceNameLocked = false;
    
    protected String summary;
    
    protected String restServiceURL;
    
    protected List<RestOperation> operations;
    
    protected List<RestParameter> parameters;
    
    protected String[] clientFormat;
    
    protected String[] clientRequestFormat;
    
    protected int implData;
    
    protected boolean useInlineWsdl;
    
    protected String odataVersion;
    
    protected String protocol;
    
    protected String basePath;
    
    protected EntitySet selectedEntitySet;
    
    protected EntityType selectedEntityType;
    
    protected org.eclipse.bpel.model.Process selectedProcess;    
    
    protected boolean isSelectedProcessLocked = false;
    
    protected  boolean hasODataBinding = false;
    
    /**
     * Resource name mapped to the service URLs already used under it. It is created lazily as a
     * Hashtable, which accepts no null keys or values.
     */
    protected Map<String, List<String>> resourceName2ServicesURLs;
    
    protected PartnerLink selectedPartnerLink;
    
    protected PortType selectedPortType;    
    
    /**
     * Mask of QUERY_ID to DELETE_ID bits for the operations that already exist in the binding.
     * setExistingOperationIds applies it.
     */
    protected int existingOperationIds;

    protected SpecialFolder bwProcessSpecialFolder;

    protected IFolder bwProcessFolder;

    protected IFolder containerFolder;

    protected String containerName;

    protected String packageName;

    protected String fileName;

    protected IFile processFile;

    protected boolean autoGeneratePersistenceLogic = false;
    
    protected String jdbcSharedResourceName;
    
    protected String databaseTableName;
    
    protected String sqlDDLFilePath;
    
    protected String sqlDDLFileContent;
    
    /**
     * IDENTITY mode compares listeners with ==, so adding the same listener object twice has no
     * effect, while an equal but distinct object is added again.
     */
    protected ListenerList fListeners = new ListenerList(ListenerList.IDENTITY);
    
    protected AdaptableSupport adaptableSupport = new AdaptableSupport();
    
    // To avoid publishing too many property change event in some scenarios.
    // e.g. when initializing default value as per business logic, we don't want to fire property change event.
    protected boolean isIntermediateChanges = false;

    
    /**
     * Builds the five default operations, all selected: Query and Read use GET, Create uses POST,
     * Update uses PUT and Delete uses DELETE, each with parts from initParts. Inline WSDL is on,
     * the OData version is "4.0", and both client format arrays start empty rather than null,
     * which Printer relies on.
     */
    public ODataSettings() {
        
        this.isIntermediateChanges = true;
        
        this.operations = new ArrayList<RestOperation>();
        this.operations.add(new RestOperation(QUERY, "", HTTP_GET, true));
        this.operations.add(new RestOperation(READ, "", HTTP_GET, true));
        this.operations.add(new RestOperation(CREATE, "", HTTP_POST, true));
        this.operations.add(new RestOperation(UPDATE, "", HTTP_PUT, true));
        this.operations.add(new RestOperation(DELETE, "", HTTP_DELETE, true));
        
        this.useInlineWsdl = true;
        
        setODataVersion("4.0");
        
        this.clientFormat = new String[0];
        this.clientRequestFormat = new String[0];        
        
        this.isIntermediateChanges = false;
    }
    
    /**
     * Initialises project and special folder viz. "Processes" field if already initialized from selection
     * @param selection
     */
    public void init(IStructuredSelection selection) {
        
        // Suppresses events for the whole initialisation. Listeners registered before init are not
        // told about the project or folders chosen here, so they must read them afterwards.
        this.isIntermediateChanges = true;
		
        IProject project = null;
        // Initialise project 
        Iterator<?> itor = selection.iterator();
        // Takes the project of the first element that yields one, scanning in selection order.
        // Resources give their project directly, special folders give it through their folder, and
        // other elements are skipped.
        while (itor.hasNext()) {
            Object element = itor.next();
            if (element instanceof IResource) {
                project = ((IResource) element).getProject();
                
                // A project name carrying a file extension is mapped to the bw project named without it.
                if (project.getFileExtension() != null && ! project.getFileExtension().isEmpty()) {
                    
                    // Example: a selected project named "Sales.app" has the extension "app", so
                    // endIndex is 9 - 4 = 5 and the search looks for a BW project named "Sales".
                    // If no such project exists, the original project is kept.
                    String extension = "." + project.getFileExtension();
                    int endIndex = project.getName().length() - extension.length();
                    String projectName = project.getName().substring(0, endIndex);
                    
                    for (IProject bwProject : BWProjectHelper.INSTANCE.getBWProjects()) {
                        if (bwProject.getName().equals(projectName)) {
                            project = bwProject;
                            break;
                        }
                    }
                }
                
            } else if (element instanceof SpecialFolder) {
            	
            	IFolder folder = ((SpecialFolder) element).getFolder();
            	if (folder != null) {
            		project = folder.getProject();
            	}
            }
            
            if (project != null) {
                break;
            }
        }
        
        // setProject runs even when project is still null, and it also resolves the target binding
        // project and the existing resource names.
        setProject(project);
        
        boolean isFolderForProcess = false;
        Object firstElement = selection.getFirstElement();
        // A selected folder counts only if it lies under a special folder of the BW process kind.
        // In that case the folder itself becomes the container, so a package folder picked in the
        // explorer sets the package.
        if (firstElement instanceof IFolder) {
            IFolder selectedFolder = (IFolder) firstElement;
            SpecialFolder specialFolder = ZionProjectHelper.INSTANCE.getParentSpecialFolder(selectedFolder, "com.tibco.bw.process.folder");
            if (specialFolder != null) {
                isFolderForProcess = true;
            }
        }
        
        if (isFolderForProcess) {
            updateContainerFolder(firstElement);
        } else {
            // Otherwise falls back to the project's process special folder and asks
            // ODataServiceHelper to ensure one when the project has none. A CoreException is
            // printed and specialFolder may stay null, in which case updateContainerFolder sets no
            // folder.
            SpecialFolder specialFolder = SpecialFolderUtil.getSpecialFolderOfKind(project, "com.tibco.bw.process.folder");
            if (specialFolder == null) {
                try {
                    specialFolder = ODataServiceHelper.INSTANCE.ensureSpecialFolder(project, specialFolder, "com.tibco.bw.process.folder");
                } catch (CoreException e) {
                    e.printStackTrace();
                }
            }
            
            updateContainerFolder(specialFolder);
        }
        
        this.isIntermediateChanges = false;
    }
    
    /**
     * @param project the project to set
     */
    public void setProject(IProject project) {
        // Also resolves the target binding project, which may be a different project from this
        // one. Existing REST resource names are refreshed only for executable modules, and no
        // event is fired.
        this.project = project;
        this.targetBindingProject = ODataServiceHelper.INSTANCE.getTargetProjectForBinding(this.project);
        if (targetBindingProject != null && BWCompositeHelper.INSTANCE.isExecutableModule(targetBindingProject)) {
            this.existingRestResourceNames = ODataServiceHelper.INSTANCE.getExistingRestResourceNames(targetBindingProject);
        }
    }
    
    /**
     * @return the project
     */
    public IProject getProject() {
        return project;
    }
    
    /**
     * Target project refers to the executable project when adding operation/reference to the service/binding under a library<br>
     * Otherwise it refers to the project itself
     * @return
     */
    public IProject getTargetBindingProject() {
        return targetBindingProject;
    }
    
    /**
     * @return the existing rest resource names
     */
    public List<String> getExistingRestResourceNames() {
        
        // Never returns null. The lazily created list is stored in the field, so names added to it
        // persist.
        if (existingRestResourceNames == null) {
            existingRestResourceNames = new ArrayList<String>();
        }
        return existingRestResourceNames;
    }
    
    public void setExistingRestResourceNames(List<String> names) {
        existingRestResourceNames = names;
    }
    
    /**
     * @param fileExtension the fileExtension to set
     */
    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }
    
    /**
     * @return the fileExtension
     */
    public String getFileExtension() {
        return fileExtension;
    }
    
    /**
     * @return the defaultProcessName
     */
    public String getDefaultProcessName() {
        return defaultProcessName;
    }
    
    /**
     * @param defaultProcessName the defaultProcessName to set
     */
    public void setDefaultProcessName(String defaultProcessName) {
        this.defaultProcessName = defaultProcessName;
    }

    /**
     * @param value
     */
    public void setAction(int value) {
        int oldValue = this.action;
        this.action = value;
        
        firePropertyChangeEvent(P_ACTION, oldValue, value);
    }
    
    /**
     * @return the action
     */
    public int getAction() {
        return this.action;
    }
    
    /**
     * @return the selectedEntitySet
     */
    public EntitySet getSelectedEntitySet() {
        return this.selectedEntitySet;
    }
    
    /**
     * @param selectedEntitySet the selectedEntitySet to set
     */
    public void setSelectedEntitySet(EntitySet selectedEntitySet) {
        this.selectedEntitySet = selectedEntitySet;
    }
    
    /**
     * @return the selectedEntityType
     */
    public EntityType getSelectedEntityType() {
        return this.selectedEntityType;
    }
    
    /**
     * @param selectedEntityType the selectedEntityType to set
     */
    public void setSelectedEntityType(EntityType selectedEntityType) {
        // Fires no event. deriveOperationParameters and getEntityTypeName switch to this model
        // type as soon as it is non-null.
        this.selectedEntityType = selectedEntityType;
    }
    
    /**
     * @return the selectedProcess
     */
    public org.eclipse.bpel.model.Process getSelectedProcess() {
        return this.selectedProcess;
    }
    
    /**
     * @param value the selectedProcess to set
     */
    public void setSelectedProcess(org.eclipse.bpel.model.Process value) {
        
        org.eclipse.bpel.model.Process oldValue = this.selectedProcess;
        this.selectedProcess = value;
        
        firePropertyChangeEvent(P_SELECTED_PROCESS, oldValue, value);
    }
    
    /**
     * @param restResourceName
     * @return the serviceURLs
     */
    public List<String> getExistingResourceServiceURLs(String restResourceName) {
        
        // Never returns null: an unknown or null name, or a missing map, gives
        // Collections.emptyList(), which rejects additions.
        List<String> restRerviceURLs = null;
        
        if (restResourceName != null && this.resourceName2ServicesURLs != null) {
            restRerviceURLs = this.resourceName2ServicesURLs.get(restResourceName);
        } 
        
        if (restRerviceURLs == null) {
            restRerviceURLs = Collections.emptyList();
        }
        
        return restRerviceURLs;
    }
    
    /**
     * @return the serviceURLs
     */
    public Map<String, List<String>> getResourceName2ServicesURLs() {
        
        if (this.resourceName2ServicesURLs == null) {
            this.resourceName2ServicesURLs = new Hashtable<String, List<String>>();
        }
        
        return this.resourceName2ServicesURLs;
    }
    
    /**
     * @param resourceName2ServicesURLs the resourceName2ServicesURLs to set
     */
    public void setResourceName2ServicesURLs(Map<String, List<String>>  resourceName2ServicesURLs) {
    	this.resourceName2ServicesURLs = resourceName2ServicesURLs;
    }

    /**
     * @return the hasODataBinding
     */
    public boolean hasODataBinding() {
        return hasODataBinding;
    }

    /**
     * @param hasODataBinding the hasODataBinding to set
     */
    public void setHasODataBinding(boolean hasODataBinding) {
        this.hasODataBinding = hasODataBinding;
    }
    
    /**
     * @return the isSelectedProcessLocked
     */
    public boolean isSelectedProcessLocked() {
        return isSelectedProcessLocked;
    }

    /**
     * @param isSelectedProcessLocked the isSelectedProcessLocked to set
     */
    public void setSelectedProcessLocked(boolean isSelectedProcessLocked) {
        // When true and a process is selected, setRestResourceName stops recomputing the file
        // name.
        this.isSelectedProcessLocked = isSelectedProcessLocked;
    }
    
    /**
     * @return the selectedPartnerLink
     */
    public PartnerLink getSelectedPartnerLink() {
        return selectedPartnerLink;
    }
    
    /**
     * @param selectedPartnerLink the selectedPartnerLink to set
     */
    public void setSelectedPartnerLink(PartnerLink selectedPartnerLink) {
        this.selectedPartnerLink = selectedPartnerLink;
    }
    
    /**
     * @return the selectedPortType
     */
    public PortType getSelectedPortType() {
        
        // Re-resolves a proxy port type through RefactoringHelper on access and caches the result.
        // If resolution fails or yields another proxy, the proxy is returned unchanged.
        if (this.selectedPortType != null && this.selectedPortType.eIsProxy()) {
            PortType resolvedPortType = RefactoringHelper.INSTANCE.findPortType(this.selectedPortType);
            if (resolvedPortType != null && ! resolvedPortType.eIsProxy()) {
                this.selectedPortType = resolvedPortType;
            }
        }
        
        return selectedPortType;
    }
    
    /**
     * @param selectedPortType the selectedPortType to set
     */
    public void setSelectedPortType(PortType selectedPortType) {
        this.selectedPortType = selectedPortType;
    }
    
    /**
     * @return the existingOperationIds
     */
    public int getExistingOperationIds() {
        return existingOperationIds;
    }

    /**
     * @param existingOperationIds the existingOperationIds to set
     */
    public void setExistingOperationIds(int existingOperationIds) {
        
        // Applies the mask to the operations. Each operation whose bit is set is selected and
        // disabled; the others are unselected and enabled, and then the first of the others in
        // list order is selected. Example with mask 5 (QUERY_ID | CREATE_ID): Query and Create are
        // selected and locked, Read, Update and Delete are cleared, and then Read is selected.
        // Operations with other names are never treated as existing.
        this.existingOperationIds = existingOperationIds;
        
        RestOperation nextAvailableRestOperation = null;
        
        for (RestOperation restOperation : getOperations()) {
            String operationName = restOperation.getOperationName();
            boolean operationExistedInBinding = false;
            
            if (QUERY.equals(operationName)) {
                // Bit test that is true only when that flag is set, e.g. with mask 5, 5 & 1 is 1,
                // so Query counts as existing.
                if (QUERY_ID == (QUERY_ID & existingOperationIds)) {
                    operationExistedInBinding = true;
                }
            } else if (READ.equals(operationName)) {
                if (READ_ID == (READ_ID & existingOperationIds)) {
                    operationExistedInBinding = true;
                }
            } else if (CREATE.equals(operationName)) {
                if (CREATE_ID == (CREATE_ID & existingOperationIds)) {
                    operationExistedInBinding = true;
                }
            } else if (UPDATE.equals(operationName)) {
                if (UPDATE_ID == (UPDATE_ID & existingOperationIds)) {
                    operationExistedInBinding = true;
                }
            } else if (DELETE.equals(operationName)) {
                if (DELETE_ID == (DELETE_ID & existingOperationIds)) {
                    operationExistedInBinding = true;
                }   
            }
            
            if (operationExistedInBinding) {
                // These setters fire P_OPERATION_SELECTED and P_OPERATION_ENABLED unless events
                // are suppressed.
                restOperation.setSelected(true);
                restOperation.setEnabled(false);
            } else {
                restOperation.setSelected(false);
                restOperation.setEnabled(true);
                
                if (nextAvailableRestOperation == null) {
                    nextAvailableRestOperation = restOperation;
                }
            }
        }
        
        if (nextAvailableRestOperation != null) {
            nextAvailableRestOperation.setSelected(true);
        }
    }

    /**
	 * @param value
	 */
	public void setOption(int value) {
        int oldValue = this.option;
        this.option = value;
        
        this.isIntermediateChanges = true;

		List<RestOperation> operations = getOperations();
        if (operations != null) {
        
    		if (OPTION_COLLECTION_OPERATIONS == value) {
    		    // for collection operation option, all operations should be enabled for selection.
    			for (RestOperation operation : operations) {
    				if (HTTP_GET == operation.getHttpMethodName()) {
    					operation.setEnabled(true);
    					operation.setCreateGetListOperation(true);
    				} else if (HTTP_POST == operation.getHttpMethodName()) {
    					operation.setEnabled(true);
    					operation.setSelected(true);
    				} else if (HTTP_PUT == operation.getHttpMethodName()) {
    					operation.setEnabled(true);
    				} else if (HTTP_DELETE == operation.getHttpMethodName()) {
    					operation.setEnabled(true);
    				} else if (HTTP_PATCH == operation.getHttpMethodName()) {
    					operation.setEnabled(true);
    				}
    			}
    		} else if (OPTION_SINGLE_OPERATIONS == value) {
    			for (RestOperation operation : operations) {
    				if (HTTP_GET == operation.getHttpMethodName()) {
    					operation.setEnabled(true);
    					operation.setSelected(true);
    				} else if (HTTP_POST == operation.getHttpMethodName()) {
    					// POST is only disabled here, never re-enabled; choosing the collection
    					// option enables it again.
    					if (isAutoGeneratePersistenceLogic()) {
    						operation.setEnabled(false);
    					}
    					operation.setSelected(false);
    				} else if (HTTP_PUT == operation.getHttpMethodName()) {
    					operation.setEnabled(true);
    				} else if (HTTP_DELETE == operation.getHttpMethodName()) {
    					operation.setEnabled(true);
    				} else if (HTTP_PATCH == operation.getHttpMethodName()) {
    					operation.setEnabled(true);
    				}
    			}
    		}
        }
		
		// Clears the flag before firing, so the P_OPTION event below is delivered.
		this.isIntermediateChanges = false;
        
        firePropertyChangeEvent(P_OPTION, oldValue, value);
	}
	
	/**
	 * @return the option
	 */
	public int getOption() {
	    return this.option;
	}

    /**
     * @return the autoGeneratePersistenceLogic
     */
    public boolean isAutoGeneratePersistenceLogic() {
    	
        return this.autoGeneratePersistenceLogic;
    }

    /**
     * @param value the autoGeneratePersistenceLogic to set
     */
    public void setAutoGeneratePersistenceLogic(boolean value) {
        // Only stores the value and fires the event. The operations are not re-evaluated, so call
        // setOption again for the POST rule to take effect.
        boolean oldValue = this.autoGeneratePersistenceLogic;
        this.autoGeneratePersistenceLogic = value;
        
        firePropertyChangeEvent(P_AUTO_GEN_PERSISTENCE_LOGIC, oldValue, value);
    }
    
    /**
     * @return the xsdElement
     */
    public XSDElementDeclaration getXSDElement() {
        // Reads from the in-memory entity type, which getODataEntityType creates on demand, so
        // this returns null rather than failing before any element is set.
        return getODataEntityType().getXSDElement();
    }
    
    /**
     * @param value the xsdElement to set
     */
    public void setXSDElement(XSDElementDeclaration value, boolean generateEntityTypeProperties) {
        
        // Stores the element on the entity type, then rewrites the XSD element of the operation
        // parts according to the persistence and option settings, updates the database table name,
        // optionally regenerates the entity properties and renames the entity type after the
        // element. Operations without parts get default parts first. value is dereferenced for its
        // name at the end, so it must not be null.
        ODataEntityType entityType = getODataEntityType(); 
        XSDElementDeclaration oldValue = entityType.getXSDElement();  
        entityType.setXSDElement(value);
        
        
        List<XSDElementDeclaration> enumeratedChildElements = ODataServiceHelper.INSTANCE.getEnumeratedChildElements(value);
        List<RestOperation> operations = getOperations();
        for (RestOperation operation : operations) {
        	
        	List<RestPart> parts = operation.getParts();
        	if (parts == null || parts.isEmpty()) {
        		operation.initParts();
        	}
        	
            String operationName = operation.getOperationName();
            boolean doDefaultUpdate = false;
            
            if (isAutoGeneratePersistenceLogic()) {
                if (OPTION_COLLECTION_OPERATIONS == getOption()) {
                    
                    if (enumeratedChildElements != null && enumeratedChildElements.size() == 1) {
                        
                        XSDElementDeclaration enumeratedChildElement = enumeratedChildElements.get(0); 

                        if (QUERY.equals(operationName)) {
                            List<RestPart> responseParts = operation.getResponseParts();
                            for (RestPart responsePart : responseParts) {
                                responsePart.setXSDElment(value);
                            }
                        } else if (READ.equals(operationName)) {
                            List<RestPart> responseParts = operation.getResponseParts();
                            for (RestPart responsePart : responseParts) {
                                responsePart.setXSDElment(value);
                            }
                        } else if (CREATE.equals(operationName)) {
                            List<RestPart> requestParts = operation.getRequestParts();
                            
                            for (RestPart requestPart : requestParts) {
    							if (isAutoGeneratePersistenceLogic()) {
    								requestPart.setXSDElment(enumeratedChildElement);
    							} else {
    							    requestPart.setXSDElment(enumeratedChildElement);
    							}
                            }
                            
                            List<RestPart> responsParts = operation.getResponseParts();
                            for (RestPart responsPart : responsParts) {
    							if (isAutoGeneratePersistenceLogic()) {
    							    responsPart.setXSDElment(enumeratedChildElement);
    							} else {
    							    responsPart.setXSDElment(enumeratedChildElement);
    							}
                            }
                        } else if (UPDATE.equals(operationName)) {
                            List<RestPart> requestParts = operation.getRequestParts();
                            for (RestPart requestPart : requestParts) {
                                requestPart.setXSDElment(value);
                            }
                        } else if (DELETE.equals(operationName)) {
                            List<RestPart> responseParts = operation.getResponseParts();
                            for (RestPart requestPart : responseParts) {
                                // do nothing
                            }
                        }
                    }
                    
                } else if (OPTION_SINGLE_OPERATIONS == getOption()) {
                    
                    if (enumeratedChildElements == null || enumeratedChildElements.isEmpty()) {
                    
                        if (QUERY.equals(operationName)) {
                            List<RestPart> responseParts = operation.getResponseParts();
                            for (RestPart responsePart : responseParts) {
                                responsePart.setXSDElment(value);
                            }
                        } else if (READ.equals(operationName)) {
                            List<RestPart> responseParts = operation.getResponseParts();
                            for (RestPart responsePart : responseParts) {
                                responsePart.setXSDElment(value);
                            }
                        } else if (CREATE.equals(operationName)) {
                            List<RestPart> requestParts = operation.getRequestParts();
                            
                            for (RestPart requestPart : requestParts) {
                            	requestPart.setXSDElment(value);
                            }
                            
                        } else if (UPDATE.equals(operationName)) {
                            List<RestPart> requestParts = operation.getRequestParts();
                            for (RestPart requestPart : requestParts) {
                                requestPart.setXSDElment(value);
                            }
                        } else if (DELETE.equals(operationName)) {
                            List<RestPart> responseParts = operation.getResponseParts();
                            for (RestPart requestPart : responseParts) {
                                // do nothing
                            }
                        }
                    }
                } else {
                    doDefaultUpdate = true;
                }
                
            } else {
                doDefaultUpdate = true;
            }
            
            // Default update: Query and Read responses get value, Create and Update get it on both
            // request and response parts, and Delete keeps its msg string response. Each
            // setXSDElment call fires P_OPERATION_PARTS unless events are suppressed.
            if (doDefaultUpdate) {
            
                if (QUERY.equals(operationName)) {
                    
                    List<RestPart> responseParts = operation.getResponseParts();
                    
                    XSDElementDeclaration xsdElement = value;
                    
                    for (RestPart responsePart : responseParts) {
                        responsePart.setXSDElment(xsdElement);
                    }
                    
                } else if (READ.equals(operationName)) {
                    
                    List<RestPart> responseParts = operation.getResponseParts();
                    
                    XSDElementDeclaration xsdElement = value;
                    
                    for (RestPart responsePart : responseParts) {
                        responsePart.setXSDElment(xsdElement);
                    }
                    
                } else if (CREATE.equals(operationName)) {
                    
                    List<RestPart> requestParts = operation.getRequestParts();
                    
                    for (RestPart requestPart : requestParts) {
                        requestPart.setXSDElment(value);
                    }
                
                    List<RestPart> responsParts = operation.getResponseParts();
                    for (RestPart responsPart : responsParts) {
                        responsPart.setXSDElment(value);
                    }
                    
                } else if (UPDATE.equals(operationName)) {
                    
                    List<RestPart> requestParts = operation.getRequestParts();
                    
                    for (RestPart requestPart : requestParts) {
                        requestPart.setXSDElment(value);
                    }
                
                    List<RestPart> responsParts = operation.getResponseParts();
                    for (RestPart responsPart : responsParts) {
                        responsPart.setXSDElment(value);
                    }
                    
                } else if (DELETE.equals(operationName)) {
                    
                    List<RestPart> responseParts = operation.getResponseParts();
                    
                    for (RestPart requestPart : responseParts) {
                        // do nothing
                    }
                }
            }
            
            // Runs once per operation, so the table name is recomputed and its event fired for
            // each of them. The collection option uses the element name as it is. The single
            // option adds "s" unless the name already ends in s or S, e.g. "Order" becomes
            // "Orders" while "Address" is kept.
            if (value != null) {
                if (OPTION_COLLECTION_OPERATIONS == getOption()) {
                    String tableName = value.getName();
                    setDatabaseTableName(tableName);
                } else if (OPTION_SINGLE_OPERATIONS == getOption()) {
                    String tableName = value.getName();
                    if (tableName != null) {
                    	if (! tableName.endsWith("s") && ! tableName.endsWith("S")) {
                    		tableName = tableName + "s";
                    	}
                    }
                    setDatabaseTableName(tableName);
                }
            }
        }
        
        // Passing true discards the existing properties, keys and navigation properties and
        // rebuilds them from value.
        if (generateEntityTypeProperties) {
	        // Reset the properties in the entity type,
	        // and generate from the XSD element
	        generateEntityTypeProperties();
        }
        
        setEntityTypeName(value.getName());

        // Fired last, after the parts, table name and entity type name have been updated, so
        // listeners see the finished state.
        firePropertyChangeEvent(P_XSD_ELEMENT, 
                oldValue, 
                value);
    }
	
    /**
     * @return the restServiceURL
     */
    public String getResourceServiceURL() {
        return this.restServiceURL;
    }
    
    /**
     * @param value the resourceServiceURL to set
     */
    public void setResourceServiceURL(String value) {
        
        // Also renames every operation's nickname to its lowercase HTTP method, joined with "-" to
        // a default service name derived from the URL when that name is non-empty. Example: if the
        // helper derives "orders", the GET operations become "get-orders" and Delete becomes
        // "delete-orders"; with an empty name they are just "get" and "delete".
        String oldValue = this.restServiceURL;
        this.restServiceURL = value;
        
        if (this.operations != null) {
            
            String defaultName = ODataServiceHelper.INSTANCE.getDefaultServiceNameFromServiceURL(this, value);
            
            for (RestOperation operation : operations) {
                String nickName = operation.getHttpMethodName().toLowerCase();
                
                if (defaultName != null && ! defaultName.isEmpty()) {
                	nickName = nickName + "-" + defaultName;
                }
                operation.setNickName(nickName);
            }
        }
        
        firePropertyChangeEvent(P_RESOURCE_SERVICE_URL, 
                oldValue, 
                value);
    }
    
    /**
     * Derives the query parameters of the query, read, update and delete operations.
     */
    public void deriveOperationParameters() {
        
        // Adds query parameters and adjusts the Query operation. Operations are found by
        // case-insensitive name. Query gets "Collection" appended to its nickname, its response
        // element replaced by an array element, and a filter parameter. Read, Update and Delete
        // then get one query parameter per key property, taken from the selected model entity type
        // when there is one and from the in-memory entity type otherwise. addParameter drops
        // duplicate parameters.
        RestOperation queryOperation = null;
        RestOperation readOperation = null;
        RestOperation updateOperation = null;
        RestOperation deleteOperation = null;
        
        String readOperationName = null;
        String updateOperationName = null;
        String deleteOperationName = null;
        
        for (RestOperation operation : getOperations()) {
            String operationName = operation.getOperationName();
                
            if (QUERY.equalsIgnoreCase(operationName)) {
                queryOperation = operation;
            } else if (READ.equalsIgnoreCase(operationName)) {
                readOperation = operation;
                readOperationName = readOperation.getOperationName();
            } else if (UPDATE.equalsIgnoreCase(operationName)) {
                updateOperation = operation;
                updateOperationName = updateOperation.getOperationName();
            } else if (DELETE.equalsIgnoreCase(operationName)) {
                deleteOperation = operation;
                deleteOperationName = deleteOperation.getOperationName();
            }
        }
        
        if (queryOperation != null) {
            
            String nickName = queryOperation.getNickName();
            // Example: the nickname "get-orders" from setResourceServiceURL becomes
            // "get-ordersCollection"; a nickname without "get-" stays as it is.
            if (nickName != null && nickName.contains("get-")) {
                nickName = nickName + "Collection";
                if (nickName != null) {
                    queryOperation.setNickName(nickName);
                }
            }
            
            RestPart responsePart = queryOperation.getResponsePart();
            if (responsePart != null) {
                
                XSDElementDeclaration xsdElement = responsePart.getXSDElment();
                if (xsdElement != null) {
                    
                    // A one-element array carries the result out of the anonymous command. Its
                    // doExecute runs inside a write transaction on the editing domain's command
                    // stack, so model changes made while resolving the array element are allowed
                    // and recorded.
                    final Object[] result = new Object[1];
                    
                    TransactionalEditingDomain domain = BWCompositeHelper.INSTANCE.getEditingDomain();
                    final RecordingCommand cmd = new RecordingCommand(domain) {
                        
                        @Override
                        protected void doExecute() {
                            
                            XSDElementDeclaration arrayElement = ODataServiceHelper.INSTANCE.resolveArrayXSDElement(xsdElement);                            
                            if (arrayElement != null) {
                                result[0] = arrayElement;
                            }
                        }
                    };
                    
                    domain.getCommandStack().execute(cmd);
                    
                    // The response part keeps its element when no array element is resolved.
                    if (result[0] != null) {
                        responsePart.setXSDElment((XSDElementDeclaration) result[0]);
                    }
                }
            }
            
            String operationName = queryOperation.getOperationName();
            // The filter is a query parameter of the Query operation, not an API path parameter.
            // It is redirected and marked for both collection and single-item GETs.
            addParameterSetting("filter", ODataConstants.QUERY_PARAMETER, "string", false, true, operationName, true, true, true);
        }
        
        EntityType entityType = getSelectedEntityType();
        // Without a selected model entity type, key parameters come from the wizard's own entity
        // type. The method returns after this branch, so only one key source is ever used.
        if (entityType == null) {
            
            ODataEntityType odataEntityType = getODataEntityType();
            List<ODataPropertyRef> keysList = odataEntityType.getKeysList();
            
            for (ODataPropertyRef odataPropertyRef : keysList) {
                
                Object value = odataPropertyRef.getProperty();
                
                if (value != null && value instanceof ODataProperty) {
                    
                    ODataProperty property = (ODataProperty) value;
                    
                    String propertyName = property.getName();
                    // Falls back to xsd "string" when the property's type is not simple, e.g. a
                    // complex-typed key.
                    String dataType = ODataSettings.this.getXSDTypeName(property);
                    if (dataType == null) {
                        dataType = "string";
                    }
                    
                    // Add key parameters when the corresponding operations exist
                    if (readOperation != null) {
                        // Read and Update key parameters are marked for the collection GET only
                        // (forGetCollection true, forGetSingleItem false), while Delete's have
                        // both flags false. All of them are operation query parameters and none is
                        // redirected.
                        addParameterSetting(propertyName, ODataConstants.QUERY_PARAMETER, dataType, false, true, readOperationName, false, true, false);
                    }
                    
                    if (updateOperation != null) {
                        addParameterSetting(propertyName, ODataConstants.QUERY_PARAMETER, dataType, false, true, updateOperationName, false, true, false);
                    }
                    
                    if (deleteOperation != null) {
                        addParameterSetting(propertyName, ODataConstants.QUERY_PARAMETER, dataType, false, true, deleteOperationName, false, false, false);
                    }
                }
            }
            
            return;
        }
        
        Key key = entityType.getKey();
        // When the model entity type has no key, no parameters are added for Read, Update or
        // Delete.
        if (key != null) {
            
            List<PropertyRef> propertyRefs = key.getPropertyRefs();
            
            for(PropertyRef propertyRef : propertyRefs) {
                
                Property property = propertyRef.getProperty();
                
                if (property != null) {
                    String propertyName = property.getName();
                    
                    String dataType = ODataSettings.this.getXSDTypeName(property);
                    if (dataType == null) {
                        dataType = "string";
                    }
                    
                    if (readOperation != null) {
                        addParameterSetting(propertyName, ODataConstants.QUERY_PARAMETER, dataType, false, true, readOperationName, false, true, false);
                    }
                    
                    if (updateOperation != null) {
                        addParameterSetting(propertyName, ODataConstants.QUERY_PARAMETER, dataType, false, true, updateOperationName, false, true, false);
                    }
                    
                    if (deleteOperation != null) {
                        addParameterSetting(propertyName, ODataConstants.QUERY_PARAMETER, dataType, false, true, deleteOperationName, false, false, false);
                    }
                }
            }
            
            return;
        }
    }
    
    /**
     * Builds a RestParameter from the arguments in order and passes it to addParameter, so a
     * parameter with the same name, type and operation as an existing one is dropped. description,
     * dataFormat, required and array keep their defaults.
     */
    protected void addParameterSetting(String paramName, String paramType, String paramDataType, boolean isApiPathParameter, boolean isOperationParameter, 
            String operationName, boolean isRedirected, boolean forGetCollection, boolean forGetSingleItem) {
        
        RestParameter parameter = new RestParameter();
        parameter.setName(paramName);
        parameter.setType(paramType);
        parameter.setDataType(paramDataType);
        parameter.setApiPathParameter(isApiPathParameter);
        parameter.setOperationParameter(isOperationParameter);
        parameter.setOperationName(operationName);
        parameter.setRedirected(isRedirected);
        
        parameter.setForGetCollection(forGetCollection);
        parameter.setForGetSingleItem(forGetSingleItem);
        
        addParameter(parameter);
    }

    /**
     * Maps a simple-typed property to an XSD type name. A collection is unwrapped to its item
     * type, and only enum, type definition or primitive types qualify; anything else, including a
     * null type, gives null. The qualified name is "Edm." plus the type name, so a type named
     * String gives "Edm.String", and element 1 of the helper's result is the name returned.
     */
    protected String getXSDTypeName(ODataProperty property) {
    	
        boolean isSimpleType = false;
        
        Type type = property.getType();
        if (type == null) {
        	return null;
        }
        
        if (type instanceof CollectionType) {
        
        	type = ((CollectionType) type).getType();
        }
        
        if ((type instanceof EnumType) || (type instanceof TypeDefinition) 
        		|| (type instanceof PrimitiveType)) {
            isSimpleType = true;
        }
        
        String xsdTypeName = null;
        if (isSimpleType) {
        
	        String typeQualifiedName = "Edm" + "." + type.getName();
	        String [] xsdTypeNameResult = ODataNamingHelper.INSTANCE.getXSDTypeName(typeQualifiedName, true, false, "xsd", "edm");
	        xsdTypeName = xsdTypeNameResult[1];
        }
        
        return xsdTypeName;
    }
    /**
     * Same mapping for model properties, except that ODataNamingHelper builds the qualified name
     * from the property and type instead of a fixed Edm prefix.
     */
    protected String getXSDTypeName(Property property) {
        boolean isSimpleType = false;
        
        Type type = property.getType();
        if (type == null) {
        	return null;
        }
        
        if (type instanceof CollectionType) {
        
        	type = ((CollectionType) type).getType();
        }
        
        if ((type instanceof EnumType) || (type instanceof TypeDefinition) 
        		|| (type instanceof PrimitiveType)) {
            isSimpleType = true;
        }
        
        String xsdTypeName = null;
        if (isSimpleType) {
        
	        String typeQualifiedName = ODataNamingHelper.INSTANCE.getQualifiedName(property, type);
	        String [] xsdTypeNameResult = ODataNamingHelper.INSTANCE.getXSDTypeName(typeQualifiedName, true, false, "xsd", "edm");
	        xsdTypeName = xsdTypeNameResult[1];
        }
        
        return xsdTypeName;
    }
    
    /**
     * @return the host
     */
    public String getHost() {
        return host;
    }
    
    /**
     * @param value the host to set
     */
    public void setHost(String value) {
        
        String oldValue = this.host;
        this.host = value;
        
        firePropertyChangeEvent(P_HOST_NAME, oldValue, value);
    }
    
    /**
     * @return the resourceName
     */
    public String getRestResourceName() {
        return restResourceName;
    }
    
    /**
     * @param value the resourceName to set
     */
    public void setRestResourceName(String value) {
        
        // Renaming also rewrites the service URL and, unless a selected process is locked, the
        // default process file name. Example: with old name "orders", URL "/orders/{id}" and new
        // name "Items", the URL starts with "/orders", so it becomes "/Items" plus "/{id}". It is
        // then lowercased to "/items/{id}" and passed to setResourceServiceURL, which refreshes
        // the nicknames. A null value changes only the field and fires the event.
        String oldValue = this.restResourceName;
        this.restResourceName = value;
        
        if (value != null) {
            // A null old name or service URL is treated as the empty string in the comparisons
            // below.
            String oldResourceName = new String(oldValue == null ? "" : oldValue);
            String newResourceName = new String(value == null ? "" : value);
            
            String serviceURL = restServiceURL == null ? "" : new String(restServiceURL);
            
            // When the URL equals the old name ignoring case, e.g. URL "orders" for resource
            // "orders", it is replaced by "/" plus the new name.
            if(serviceURL.equalsIgnoreCase(oldResourceName)) {
                serviceURL = "/" + newResourceName;
            } else if (serviceURL.toLowerCase().startsWith("/" + oldResourceName.toLowerCase())) {
                serviceURL = "/" + newResourceName + serviceURL.substring(oldResourceName.length()+1);
            }
            
            // update service url as resource name get changed.
            // eg: {oldResourceName}/{xyz}-> {newResourceName}/{xyz}
            setResourceServiceURL(serviceURL.toLowerCase());
        }
        
        // The file name follows the resource name only while no process is selected or the
        // selection is not locked. Slashes are removed, e.g. "a/b" gives the base name "ab", and
        // calculateFileName makes it unique in the package.
        if (value != null && (this.selectedProcess == null || isSelectedProcessLocked == false)) {
        		
        	String defaultFileName = new String(value);
        	defaultFileName = StringUtil.replaceAll(defaultFileName, "/", "", true);
        	String fileName = calculateFileName(defaultFileName);
			setFileName(fileName);
        }
        
        firePropertyChangeEvent(P_RESOURCE_NAME, oldValue, value);
    }
    
    /**
     * Get "resource name" and the corresponding odata file map.<br>
     * Several odata files can have the same resource name,<br>
     * but only one file is kept for each resource name.
     * @return
     */
    public synchronized Map<String, IFile> getResourceNameToODataFileMap() {
        
        // Inverts odataFileToResourceNameMap, skipping null keys or values. When several files
        // share a resource name, the one iterated last wins, and HashMap iteration order is
        // unspecified, so which file is kept is not fixed. Returns a new map on each call.
        Map<String, IFile> resourceNameToODataFileMap = new HashMap<String, IFile>();
        Map<IFile, String> odataFileToResourceNameMap = getODataFileToResourceNameMap();
        for (Iterator<IFile> fileItor = odataFileToResourceNameMap.keySet().iterator(); fileItor.hasNext();) {
            IFile odataFile = fileItor.next();
            String resourceName = odataFileToResourceNameMap.get(odataFile);
            if (odataFile != null && resourceName != null) {
                resourceNameToODataFileMap.put(resourceName, odataFile);
            }
        }
        
        return resourceNameToODataFileMap;
    }
    
    /**
     * Get "odata file" and the corresponding resource name.
     * @return
     */
    public synchronized Map<IFile, String> getODataFileToResourceNameMap() {
        
        // Synchronised with the other map accessors on this instance, so the lazy creation happens
        // once. The live map is returned, so callers that modify it change shared state.
        if (this.odataFileToResourceNameMap == null) {
            this.odataFileToResourceNameMap = new HashMap<IFile, String>();
        }
        return this.odataFileToResourceNameMap;
    }
    
    public synchronized void setODataFileToResourceNameMap(Map<IFile, String> odataFileToResourceNames) {
        this.odataFileToResourceNameMap = odataFileToResourceNames;
    }
    
    /**
     * @return the isRestResourceNameLocked
     */
    public boolean isRestResourceNameLocked() {
        return isRestResourceNameLocked;
    }

    /**
     * @param isRestResourceNameLocked the isRestResourceNameLocked to set
     */
    public void setRestResourceNameLocked(boolean isRestResourceNameLocked) {
        this.isRestResourceNameLocked = isRestResourceNameLocked;
    }

    /**
     * @return the summary
     */
    public String getSummary() {
        return this.summary;
    }

    /**
     * @param value the summary to set
     */
    public void setSummary(String value) {
        
        String oldValue = this.summary;
        this.summary = value;
        
        firePropertyChangeEvent(P_SUMMARY, oldValue, value);
    }

    /**
     * @return the operations
     */
    public List<RestOperation> getOperations() {
        if (this.operations == null) {
            this.operations = new ArrayList<RestOperation>();
        }
        
        return this.operations;
    }
    
    /**
     * @return RestOperation
     */
    public RestOperation getOperation(String operationName) {
    	// Case-insensitive lookup that returns the first match in list order, or null. A null name
    	// matches nothing.
    	for (RestOperation operation : getOperations()) {
    		if (operationName != null && (operationName.equalsIgnoreCase(operation.getOperationName()))) {
    			return operation;
    		}
    	}
    	return null;
    }

    /**
     * @param value the operations to set
     */
    public void setOperations(List<RestOperation> value) {
        
        List<RestOperation> oldValue = this.operations;
        this.operations = value;
        
        firePropertyChangeEvent(P_OPERATIONS, oldValue, value);
    }
    
    /**
     * @param parameter
     */
    public void addParameter(RestParameter parameter) {
        // Appends the parameter unless an equal one exists. Path parameters are equal by name and
        // type, query parameters by name, type and operation name. Example: key "ID" for Read and
        // key "ID" for Update are both kept, but a second "ID" for Read is dropped. A parameter of
        // any other type, or with a null type, is always appended, and no event is fired.
        if(parameter != null) {
            boolean found = false;
            String pName = parameter.getName();
            String pType = parameter.getType();
            String pOperation = parameter.getOperationName();
            
            for(RestParameter currParameter : getParameters()) {                
                String currPName = currParameter.getName();
                String currPType = currParameter.getType();
                String currPOperation = currParameter.getOperationName();
                
                if (pType != null && pType.equals(ODataConstants.PATH_PARAMETER)) {
                    if (pName != null && pName.equals(currPName) && pType != null && pType.equals(currPType)) {
                        found = true;
                        break;
                    }
                } else if (pType != null && pType.equals(ODataConstants.QUERY_PARAMETER)) {
                    if (pName != null && pName.equals(currPName) && pType != null && pType.equals(currPType) 
                            && pOperation != null && pOperation.equals(currPOperation)) {
                        found = true;
                        break;
                    } 
                }
            }
            
            if(!found) {
                this.getParameters().add(parameter);
            }
            
        } 
        
        return;
    }
    
    /**
     * @return the parameters
     */
    public List<RestParameter> getParameters() {
        if(parameters == null) {
            parameters = new ArrayList<RestParameter>();
        }
        return parameters;
    }
    
    /**
     * @param value the parameters to set
     */
    public void setParameters(List<RestParameter> value) {
        
        // Fires P_PARTS as the property name for a parameter list change.
        List<RestParameter> oldValue = this.parameters;
        this.parameters = value;
        
        firePropertyChangeEvent(P_PARTS, oldValue, value);
    }
    
    /**
     * @return the clientFormat
     */
    public String[] getClientFormat() {
        return clientFormat;
    }
    
    /**
     * @param value the clientFormat to set
     */
    public void setClientFormat(String[] value) {
        
        // Printer.print iterates this array, so it should not be set to null.
        String[] oldValue = this.clientFormat;
        this.clientFormat = value;
        
        firePropertyChangeEvent(P_CLIENT_FORMAT, oldValue, value);
    }
    
    /**
     * @return the requestFormat
     */
    public String[] getClientRequestFormat() {
        return clientRequestFormat;
    }
    
    /**
     * @param value the requestFormat to set
     */
    public void setClientRequestFormat(String[] value) {
        
        String[] oldValue = this.clientRequestFormat;
        this.clientRequestFormat = value;
        
        firePropertyChangeEvent(P_CLIENT_REQUEST_FORMAT, oldValue, value);
    }

    /**
     * @param value the implData to set
     */
    public void setImplementationData(int value) {
        
        int oldValue = this.implData;
        this.implData = value;
        
        firePropertyChangeEvent(P_IMPLEMENTATION_DATA, oldValue, value);
    }
    
    /**
     * @return the implementation data
     */
    public int getImplementationData () {
        return this.implData;
    }

    /**
     * @param value the useInlineWsdl to set
     */
    public void setUseInlineWsdl(boolean value) {
        
        boolean oldValue = this.useInlineWsdl;
        this.useInlineWsdl = value;
        
        firePropertyChangeEvent(P_USE_INLINE_WSDL, oldValue, value);
    }
    
    public boolean isUseInlineWsdl() {
        return this.useInlineWsdl;
    }
    
    /**
     * @return the odataVersion
     */
    public String getODataVersion() {
        return odataVersion;
    }

    /**
     * @param swaggerVersion the odataVersion to set
     */
    public void setODataVersion(String swaggerVersion) {
        
        String oldODataVersion = this.odataVersion;
        this.odataVersion = swaggerVersion;
        
        firePropertyChangeEvent(P_ODATA_VERSION, oldODataVersion, swaggerVersion);
    }

    /**
     * @return the protocol
     */
    public String getProtocol() {
        return protocol;
    }

    /**
     * @param protocol the protocol to set
     */
    public void setProtocol(String protocol) {
        
        String oldProtocol = this.protocol;
        this.protocol = protocol;
        
        firePropertyChangeEvent(P_PROTOCOL, oldProtocol, protocol);
    }

    /**
     * @return the basePath
     */
    public String getBasePath() {
        return basePath;
    }

    /**
     * @param basePath the basePath to set
     */
    public void setBasePath(String basePath) {
        String oldBasePath = this.basePath;
        this.basePath = basePath;
        
        firePropertyChangeEvent(P_BASEPATH, oldBasePath, basePath);
    }
    
    /**
     * @return the JDBCSharedResourceName
     */
    public String getJDBCSharedResourceName() {
        return this.jdbcSharedResourceName;
    }

    /**
     * @param value the JDBCSharedResourceName to set
     */
    public void setJDBCSharedResourceName(String value) {
        String oldValue = this.jdbcSharedResourceName;
        this.jdbcSharedResourceName = value;
        
        firePropertyChangeEvent(P_JDBC_SHARED_RESOURCE, oldValue, value);
    }

    /**
     * @return the databaseTableName
     */
    public String getDatabaseTableName() {
        return this.databaseTableName;
    }

    /**
     * @param value the databaseTableName to set
     */
    public void setDatabaseTableName(String value) {
        String oldValue = this.databaseTableName;
        this.databaseTableName = value;
        
        firePropertyChangeEvent(P_DATABASE_TABLE_NAME, oldValue, value);
    }
    
    /**
     * @return the sqlDDLFilePath
     */
    public String getSqlDDLFilePath() {
        return this.sqlDDLFilePath;
    }

    /**
     * @param value the sqlDDLFilePath to set
     */
    public void setSqlDDLFilePath(String value) {
        String oldValue = this.sqlDDLFilePath;
        this.sqlDDLFilePath = value;
        
        firePropertyChangeEvent(P_SQL_DDL_FILE_PATH, oldValue, value);
    }
    
    /**
     * @return the sqlDDLFileContent
     */
    public String getSqlDDLFileContent() {
        return this.sqlDDLFileContent;
    }

    /**
     * @param value the sqlDDLFileContent to set
     */
    public void setSqlDDLFileContent(String value) {
        String oldValue = this.sqlDDLFileContent;
        this.sqlDDLFileContent = value;
        
        firePropertyChangeEvent(P_SQL_DDL_FILE_CONTENT, oldValue, value);
    }

    /**
     * @return the bwProcessFolder
     */
    public IFolder getBWProcessFolder() {
        return this.bwProcessFolder;
    }

    /**
     * @param bwProcessFolder the bwProcessFolder to set
     */
    public void setBWProcessFolder(IFolder bwProcessFolder) {
        // Plain assignment. Unlike updateContainerFolder, it does not recompute the container,
        // package or file names.
        this.bwProcessFolder = bwProcessFolder;
    }

    /**
     * @return the containerFolder
     */
    public IFolder getContainerFolder() {
        return this.containerFolder;
    }

    /**
     * @param containerFolder the containerFolder to set
     */
    public void setContainerFolder(IFolder containerFolder) {
        this.containerFolder = containerFolder;
    }

    /**
     * @return the containerName
     */
    public String getContainerName() {
        return this.containerName;
    }

    /**
     * @param containerName the containerName to set
     */
    public void setContainerName(String containerName) {
        this.containerName = containerName;
    }

    /**
     * @return the packageName
     */
    public String getPackageName() {
        return this.packageName;
    }

    /**
     * @param value the packageName to set
     */
    public void setPackageName(String value) {
        
        // Fires P_PACKAGE_NAME but does not recompute the file name, which calculateFileName
        // places under the package path.
        String oldValue = this.packageName;
        this.packageName = value;
        
        firePropertyChangeEvent(P_PACKAGE_NAME, oldValue, value);
    }

    /**
     * @return the fileName
     */
    public String getFileName() {
        return this.fileName;
    }

    /**
     * @param value the fileName to set
     */
    public void setFileName(String value) {
        
        String oldValue = this.fileName;
        this.fileName = value;
        
        firePropertyChangeEvent(P_FILE_NAME, oldValue, value);
    }

    /**
     * @return the processFile
     */
    public IFile getProcessFile() {
        return this.processFile;
    }
    
    /**
     * @param value the processFile to set
     */
    public void setProcessFile(IFile value) {
        
        IFile oldValue = this.processFile;
        this.processFile = value;
        
        firePropertyChangeEvent(P_PROCESS_FILE, oldValue, value);
    }
    
    /**
     * To update container folder, package name.
     * 
     * @param selectedContainer
     */
    public void updateContainerFolder(Object selectedContainer) {
    	
    	// A special folder selects the process root itself as the container. A plain folder uses
    	// its enclosing process special folder, or failing that its own special folder, as the
    	// root and the folder as the container. When all three fields are set, the container name,
    	// package name and default file name are recomputed in that order, because the file name
    	// uses the package name.
    	if (selectedContainer instanceof SpecialFolder) {    		

            bwProcessSpecialFolder = (SpecialFolder) selectedContainer;

            this.bwProcessFolder = bwProcessSpecialFolder.getFolder();
            this.containerFolder = this.bwProcessFolder;
            
    	} else if (selectedContainer instanceof IFolder) {
            
    	    IFolder selectedFolder = (IFolder) selectedContainer;
            SpecialFolder specialFolder = ZionProjectHelper.INSTANCE.getParentSpecialFolder(selectedFolder, "com.tibco.bw.process.folder");
            
            if (specialFolder == null) {
                specialFolder = ZionProjectHelper.INSTANCE.getSpecialFolder(selectedFolder);
            }
            if (specialFolder != null) {
    	        this.bwProcessSpecialFolder = specialFolder;
    	        this.bwProcessFolder = bwProcessSpecialFolder.getFolder();
    	        this.containerFolder = (IFolder) selectedContainer;
    	    }
    	}
    	
        if (bwProcessSpecialFolder != null && bwProcessFolder != null && containerFolder != null) {
            
            // update container name
            this.containerName = calculateContainerName();
            
            // update package name
            this.packageName = calculatePackageName();
            
            // update file name.
            this.fileName = calculateFileName(defaultProcessName);
            
            // Fills project only when none was set, so an existing project is never replaced here.
            if (project == null) {
                project = bwProcessFolder.getProject();
            }
        }
    }
    
	/**
	 * Returns the process folder's workspace path without the leading slash, e.g.
	 * "/Sales/Processes" gives "Sales/Processes", passed through TextProcessor for bidirectional
	 * display. An empty string is returned when the folder is not found in the workspace.
	 * bwProcessFolder must be set.
	 */
	protected String calculateContainerName() {

		String containerName = "";
		Object o = ResourcesPlugin.getWorkspace().getRoot().findMember(bwProcessFolder.getFullPath());
    	if (o != null) {
			if (! (o instanceof IContainer)) {
				o = ((IResource) o).getParent();
			}
			IContainer container = (IContainer) o;
			if (container == null) {
				containerName = "";
			} else {
				containerName = TextProcessor.process(container.getFullPath().makeRelative().toString());
			}
    	}
		
		return containerName;
	}
    
    /**
     * Joins the container path segments below the process folder with dots. Example: process
     * folder "/Sales/Processes" has 2 segments and container "/Sales/Processes/com/acme" has 4, so
     * segments 2 and 3 give "com.acme". When the container is the process folder itself the loop
     * adds nothing, and the project's default package name is used.
     */
    public String calculatePackageName() {
    	
        IPath sourcePath = bwProcessFolder.getFullPath();
        IPath pkgFullPath = containerFolder.getFullPath();
        int sourceSegmentCount = sourcePath.segmentCount();
        int pkgSegmentCount = pkgFullPath.segmentCount();
        
        StringBuffer pkgName = new StringBuffer();
        for (int i = sourceSegmentCount; i < pkgSegmentCount; i++) {
            if (i>sourceSegmentCount) {
                pkgName.append('.');
            }
            pkgName.append(pkgFullPath.segment(i));
        }
        
        String packageName = pkgName.toString();
        if (packageName == null || packageName.equals("")) {
            packageName = ZionProjectHelper.INSTANCE.getDefaultPackageName(bwProcessFolder.getProject());
        }
        
        
    	return packageName;
    }
    
    /**
     * Returns null without a container. Otherwise it appends the package path to the container
     * path, ZionProjectHelper picks a unique name for the default name and file extension, and a
     * trailing extension is cut off, e.g. "Process.bwp" becomes "Process". The fileName field is
     * not touched.
     */
    protected String calculateFileName(String defaultFileName) {
    	
    	if (containerFolder == null) {
    		return null;
    	}
    	
        IPath containerFullPath = containerFolder.getFullPath();
        if (packageName != null && !"".equals(packageName)) {
            IPath packagePath = ODataServiceHelper.INSTANCE.getPackagePath(packageName);
            if (packagePath != null) {
                containerFullPath = containerFullPath.append(packagePath);
            }
        }
        
        
        String fileName = ZionProjectHelper.INSTANCE.getUniqueFileName(containerFullPath, defaultFileName, getFileExtension());
        if (fileName != null && fileName.length()>0 && fileName.endsWith('.' + getFileExtension())) {
            int index = fileName.lastIndexOf( "." + getFileExtension() );
            fileName = fileName.substring(0, index);
        }
        
        return fileName;
    }
    
    /**
     * Same computation as calculateFileName, but it stores the result in fileName directly without
     * firing P_FILE_NAME, and only when all three folders are known.
     */
    protected void updateFileName(String defaultFileName) {
        
        if (bwProcessSpecialFolder != null && bwProcessFolder != null && containerFolder != null) {
            
            IPath parentContainerFullPath = containerFolder.getFullPath();
            if (packageName != null && ! packageName.equals("")) {
                IPath packagePath = ODataServiceHelper.INSTANCE.getPackagePath(packageName);
                if (packagePath != null) {
                    parentContainerFullPath = parentContainerFullPath.append(packagePath);
                }
            }
            
            fileName = ZionProjectHelper.INSTANCE.getUniqueFileName(parentContainerFullPath, defaultFileName, getFileExtension());
            if (fileName != null && fileName.length()>0 && fileName.endsWith('.' + getFileExtension())) {
                int index = fileName.lastIndexOf( "." + getFileExtension() );
                fileName = fileName.substring(0, index);
            }
        }
    }
    
    /**
     * Update user defined package.
     * 
     * @param packageFolder
     */
    public void updatePackage(IFolder packageFolder) {
        
        // Does nothing without a process folder or a package folder. The container moves to the
        // package folder only if that folder lies under a process special folder, but the package
        // name is always recomputed relative to the process folder. No event is fired and the file
        // name is not recomputed.
        if (this.bwProcessFolder == null || packageFolder == null) {
            return;
        }
        
        SpecialFolder parentSpecialFolder = ZionProjectHelper.INSTANCE.getParentSpecialFolder(
        		packageFolder, "com.tibco.bw.process.folder");
        if (parentSpecialFolder != null) {
            containerFolder = packageFolder;
        }
        
        packageName = ZionProjectHelper.INSTANCE.getPackageName(bwProcessFolder, packageFolder);
    }
    
    /**
     * @param operationName
     * @param httpMethodName
     * @return RestOperation
     */
    public RestOperation createRestOperation(String operationName, String httpMethodName, boolean initParts) {
        
    	// Unlike the four-argument constructor, this leaves the format lists null and builds no
    	// parts unless initParts is true. Unless the caller has suppressed events, the setters
    	// fire name, nickname and selection events before the operation is added to the list.
    	RestOperation restOperation = new RestOperation();
    	restOperation.setOperationName(operationName);
    	restOperation.setNickName("");
    	restOperation.setHttpMethodName(httpMethodName);
    	restOperation.setSelected(true);
    	
        
        if (initParts) {
        	restOperation.initParts();
        }
        
        getOperations().add(restOperation);
        return restOperation;
    }
    
    public RestPart createParameter() {
    	
        return new RestPart();
    }
        
    /**
     * Adds the listener to the collection of listeners who will be notified when the current
     * value of a property changes by firing a <code>PropertyChangeEvent</code> (see
     * <code>firePropertyChangeEvent</code>). Has no effect if an identical listener is already
     * registered.
     * 
     * @param listener
     *            a PropertyChangeListener.
     * 
     * @see org.eclipse.jface.util.PropertyChangeEvent
     */
    public void addPropertyChangeListener(IPropertyChangeListener listener) {
        fListeners.add(listener);
    }

    /**
     * Removes the listener from the collection of listeners who will be notified when the
     * current value of a property changes.
     * 
     * @param listener
     *            a PropertyChangeListener.
     * 
     * @see org.eclipse.jface.util.PropertyChangeEvent
     */
    public void removePropertyChangeListener(IPropertyChangeListener listener) {
        fListeners.remove(listener);
    }
    
    /**
     * Fires a property changed event, unless intermediate changes are in progress.
     * 
     * @param name
     *            the name of the property that changed
     * @param oldValue
     *            the old value object
     * @param newValue
     *            the new value object
     */
    public void firePropertyChangeEvent(String name, Object oldValue, Object newValue) {
        
        if (isIntermediateChanges) {
            return;
        }
        
        // getListeners returns a snapshot, so listeners added or removed during dispatch do not
        // affect this round. Each listener runs synchronously on the calling thread.
        final PropertyChangeEvent event = new PropertyChangeEvent(this, name, oldValue, newValue);
        Object[] listeners = fListeners.getListeners();
        for (int i = 0; i < listeners.length; ++i) {
            ((IPropertyChangeListener) listeners[i]).propertyChange(event);
        }
    }
	
	@Override
	public <T> T adapt(Class<T> clazz) {
		return adaptableSupport.adapt(clazz);
	}

	@Override
	public <T> void adapt(Class<T> clazz, T object) {
		adaptableSupport.adapt(clazz, object);
	}
	
	/**
	 * Debug helper that creates a new Printer over this instance on each call and writes to
	 * standard output.
	 */
	public Printer getPrinter() {
	    return new Printer(this);
	}
    
    /**
     * Takes its settings explicitly, so it can print any ODataSettings even though it is an inner
     * class of one.
     */
    public class Printer {
        
        protected ODataSettings settings;
        
        public Printer(ODataSettings settings) {
            this.settings = settings;
        }
        
        public void print() {
            
            print(this.settings, 0);
        }
        
        /**
         * @param restSettings
         * @param level
         */
        protected void print(ODataSettings restSettings, int level) {
            
            // Prints the top-level settings, then each parameter and each operation two levels
            // deeper. getClientFormat and getClientRequestFormat must be non-null; the
            // constructor's empty arrays print as "[ ]".
            int action = restSettings.getAction();
            String resourceName = restSettings.getRestResourceName();
            String serviceURL = restSettings.getResourceServiceURL();
            String summary = restSettings.getSummary();
            
            String clientFormat = "[ ";
            for (String format : restSettings.getClientFormat()) {
                clientFormat += format + " ";
            }
            clientFormat += "]";
			            
            String clientRequestFormat = "[ ";
            for (String format : restSettings.getClientRequestFormat()) {
                clientRequestFormat += format + " ";
            }
            clientRequestFormat += "]";
            
            int option = restSettings.getOption();
            IProject project = restSettings.getProject();
            IFolder processFolder = restSettings.getBWProcessFolder();
            
            String packageName = restSettings.getPackageName();
            
            org.eclipse.bpel.model.Process process = restSettings.getSelectedProcess();
            PortType portType = restSettings.getSelectedPortType();
            PartnerLink plink = restSettings.getSelectedPartnerLink();
            
            String protocol = restSettings.getProtocol();
            String basePath = restSettings.getBasePath();            
            // The header lines are joined with CRLF and indented by getTab, but only the first
            // line receives the level indentation from getSpaces.
            String text = "[RestSettings]" + br();
            text += getTab() + "action=" + action + br();
            text += getTab() + "resourceName=" + resourceName + br();
            text += getTab() + "serviceURL=" + serviceURL + br();
            text += getTab() + "basePath=" + basePath + br();
            text += getTab() + "summary=" + summary + br();
            text += getTab() + "clientFormat=" + clientFormat + br();
            text += getTab() + "clientRequestFormat=" + clientRequestFormat + br();
            text += getTab() + "option=" + option + br();
            text += getTab() + "project=" + ((project != null) ? project.getName() : null) + br();
            text += getTab() + "processFolder=" + ((processFolder != null) ? processFolder.getName() : null) + br();
            text += getTab() + "packageName=" + packageName + br();
            text += getTab() + "process=" + ((process != null) ? process.getName() : null) + br();
            text += getTab() + "portType=" + ((portType != null) ? portType.getQName().toString() : null) + br();
            text += getTab() + "plink=" + ((plink != null) ? plink.getName() : null) + br();
            text += getTab() + "protocol=" + protocol;
            
            println(getSpaces(level) + text);
            
            text = "parameters:";
            println(getSpaces(level+1) + text);
            
            List<RestParameter> restParameters = restSettings.getParameters();
            if (restParameters != null) {
                for (RestParameter restParameter : restParameters) {
                    print(restParameter, level+2);
                }
            }
            
            text = "operation:";
            println(getSpaces(level+1) + text);
            
            List<RestOperation> restOperations = restSettings.getOperations();
            if (restOperations != null) {
                for (RestOperation restOperation : restOperations) {
                    print(restOperation, level+2);
                }
            }
        }
        
        /**
         * @param restParameter
         * @param level
         */
        protected void print(RestParameter restParameter, int level) {
            
            String name = restParameter.getName();
            String type = restParameter.getType();            
            boolean isApiPathParameter = restParameter.isApiPathParameter();
            boolean isOperationParameter = restParameter.isOperationParameter();
            
            String text = "[RestParameter]";
            text += " name=" + name;
            text += ",type=" + type;
            text += ",is ApiPath parameter=" + isApiPathParameter;
            text += ",is Operation parameter=" + isOperationParameter;
            
            println(getSpaces(level) + text);
        }
        
        /**
         * @param restOperation
         * @param level
         */
        protected void print(RestOperation restOperation, int level) {
            
            String operationName = restOperation.getOperationName();
            String httpMethodName = restOperation.getHttpMethodName();
            String nickName = restOperation.getNickName();
            String note = restOperation.getNotes();
            String summary = restOperation.getSummary();
            String requestStyle = restOperation.getRequestStyle();
            String responseStyle = restOperation.getResponseStyle();
            
            // Requires non-null format lists, which the four-argument constructor and copy
            // provide.
            String requestFormat = "[ ";
            for (String format : restOperation.getRequestFormats()) {
                requestFormat += format + " ";
            }
            requestFormat += "]";

            String responseFormat = "[ ";
            for (String format : restOperation.getResponseFormats()) {
                responseFormat += format + " ";
            }
            responseFormat += "]";
            
            String requestType = restOperation.getClientRequestType();
            boolean isSelected = restOperation.isSelected();
            boolean isEnabled = restOperation.isEnabled();
            
            String text = "[RestOperation]";
            text += " operationName=" + operationName;
            text += ",httpMethodName=" + httpMethodName;
            text += ",nickName=" + nickName;
            text += ",note=" + note;
            text += ",summary=" + summary;
            text += ",requestStyle=" + requestStyle;
            text += ",responseStyle=" + responseStyle;
            text += ",requestFormats=" + requestFormat;
            text += ",responseFormats=" + responseFormat;
            text += ",requestType=" + requestType;
            text += ",isSelected=" + isSelected;
            text += ",isEnabled=" + isEnabled;
            
            println(getSpaces(level) + text);
                        
            text = "[RestParts]";
            
            println(getSpaces(level+1) + text);
            
            // getParts creates an empty list if none exists, so printing an operation can leave it
            // with an empty part list.
            List<RestPart> restParts = restOperation.getParts();
            if (restParts != null) {
                for (RestPart restPart : restParts) {
                    print(restPart, level+2);
                }
            }
        }
        
        /**
         * @param restPart
         * @param level
         */
        protected void print(RestPart restPart, int level) {
            
            String name = restPart.getName();
            String type = restPart.getType();
            XSDTypeDefinition xsdType = restPart.getXSDType();
            XSDElementDeclaration xsdElement = restPart.getXSDElment();
            boolean isDummy = restPart.isDummy();
            
            String text = "[RestPart]";
            text += " name=" + name;
            text += ",type=" + type;
            
            if (xsdType != null) {
	            text += ",xsdType=" + 
	            		((xsdType != null) ? ("{" + xsdType.getTargetNamespace() + "}" + xsdType.getName()) : null);
            }
            
            if (xsdElement != null) {
                text += ",xsdElement=" + 
                		((xsdElement != null) ? (
                				"{" + xsdElement.getTargetNamespace() + "}" + xsdElement.getName()
                				) : null);
            }
            
            if (isDummy) {
            	text += ",isDummy=" + isDummy;
            }
            
            println(getSpaces(level) + text);
        }
        
        /**
         * @param level
         * 
         */
        protected String getSpaces(int level) {
            
            // Indentation is level times getTab's six spaces, e.g. level 2 gives twelve spaces.
            String spaces = "";
            
            for (int i = 0; i < level; i++) {
                spaces += getTab();
            }
            
            return spaces;
        }
        
        protected String getTab() {
            return "      ";
        }
        
        protected String br() {
            return "\r\n";
        }
        
        /**
         * @param text
         */
        protected void println(String text) {
            
            System.out.println(text);
        }
        
        protected void println() {
            System.out.println();
        }
    }
    
	/***************************************************************************************************************
	 * Following for ODATA
	 */

	public static String P_ODATA_SCHEMA = "p_odata_schema";

	/**
	 * Event names for the entity model section. P_ODATA_SCHEMA is also fired by namespace changes
	 * on any structured type.
	 */
	public static String P_ODATA_PROPERTY = "p_odata_property";

	public static String P_ODATA_PROPERTY_REFERENCE = "p_odata_property_reference";

	public static String P_ODATA_ENTITY_SET_NAME = "p_odata_entity_set_name";

	public static String P_ODATA_ENTITY_TYPE_NAME = "p_odata_entity_type_name";

	public static String P_ODATA_ENTITY_SET_NAMESPACE = "p_odata_entity_set_namespace";

	protected String entitySetName;

	protected String entitySetNamespace;

	protected boolean isEntitySetNameLocked = false; // Initially not locked.
	
	protected boolean isEntitySetNamespaceLocked = false; // Initially not locked.
	
	protected ODataEntityType odataEntityType;
	
	protected boolean isExternal = false;
	
	public boolean isExternal() {
		return isExternal;
	}
	
	public void setExternal(boolean isExternal) {
		this.isExternal = isExternal;
	}

	public IFile getODataFile() {
		return odataFile;
	}

	/**
	 * @param value
	 *            the odata metadata file to set
	 */
	public void setODataFile(IFile value) {

		IFile oldValue = this.odataFile;
		this.odataFile = value;

		firePropertyChangeEvent(P_ODATA_FILE, oldValue, value);
	}
	
	/**
	 * Only stored; setODataFile does not consult it.
	 */
	protected boolean isODataFileLocked = false;

	/**
	 * @param value whether the odata file is locked
	 */
	public void setODataFileLocked(boolean value) {

		this.isODataFileLocked = value;
	}
	
	/**
	 * @return whether the odata file is locked
	 */
	public boolean isODataFileLocked() {

		return this.isODataFileLocked;
	}

	/**
	 * While no XSD element drives the entity type, the type name follows the set name with a
	 * "Type" suffix, e.g. "Orders" gives "OrdersType", and P_ODATA_ENTITY_TYPE_NAME fires before
	 * P_ODATA_ENTITY_SET_NAME. A null value gives "nullType".
	 */
	public void setEntitySetName(String value) {

		String oldValue = this.entitySetName;
		this.entitySetName = value;
		
		// if the entity set is not generated from an xsd element.
		if (getEntityTypeXSDElement() == null) {
			setEntityTypeName(value + "Type");
		}

		firePropertyChangeEvent(P_ODATA_ENTITY_SET_NAME, oldValue, value);
	}

	public String getEntitySetName() {

		return entitySetName;
	}

	public void setEntitySetNameLocked(boolean value) {

		this.isEntitySetNameLocked = value;
	}

	public boolean isEntitySetNameLocked() {

		return isEntitySetNameLocked;
	}
	
	public void setEntitySetNamespace(String value) {
		String oldValue = entitySetNamespace;
		this.entitySetNamespace = value;
		
		firePropertyChangeEvent(P_ODATA_ENTITY_SET_NAMESPACE, oldValue, value);
	}
	
	public String getEntitySetNamespace() {
		return this.entitySetNamespace;
	}
	
	public void setEntitySetNamespaceLocked(boolean value) {

		this.isEntitySetNamespaceLocked = value;
	}

	public boolean isEntitySetNamespaceLocked() {

		return isEntitySetNamespaceLocked;
	}
	
	/**
	 * The entity type is created on demand, so this works before any XSD element is chosen.
	 */
	public void setEntityTypeName(String value) {

		String oldValue = getODataEntityType().getName();
		getODataEntityType().setName(value);
		firePropertyChangeEvent(P_ODATA_ENTITY_TYPE_NAME, oldValue, value);
	}

	public String getEntityTypeName() {

		// A selected model entity type takes precedence; otherwise the name of the wizard's own
		// entity type is returned.
		if (selectedEntityType != null) {
			return selectedEntityType.getName();
		}

		return getODataEntityType().getName();
	}
	
	/**
	 * Lazily creates the single in-memory entity type that all the property, key and navigation
	 * methods below operate on. No method here replaces it once it exists.
	 */
	public ODataEntityType getODataEntityType() {
		if (this.odataEntityType == null) {
			this.odataEntityType = new ODataEntityType();
		}
		return this.odataEntityType;
	}
	
	public void setEntityTypeNamespace(String value) {
		
		String oldValue = this.getODataEntityType().getNamespace();
		getODataEntityType().setNamespace(value);
		firePropertyChangeEvent(P_ODATA_SCHEMA, oldValue, value);
	}

	public String getEntityTypeNamespace() {

		return getODataEntityType().getNamespace();
	}

	/**
	 * Keys are added without a duplicate check, so adding the same property twice lists it twice.
	 */
	public void addKey(ODataPropertyRef value) {

		getODataEntityType().addKey(value);
	}

	public void removeKey(String propertyName) {

		getODataEntityType().removeKey(propertyName);
	}

	public List<ODataPropertyRef> getKeys() {

		return getODataEntityType().getKeysList();
	}

	public void addProperty(ODataProperty value) {

		getODataEntityType().addProperty(value);
	}

	public void removeProperty(String propertyName) {

		getODataEntityType().removeProperty(propertyName);
	}

	public List<ODataProperty> getProperties() {

		return getODataEntityType().getProperties();
	}
	
	public void addNavigationProperty(ODataNavigationProperty value) {
		
		getODataEntityType().addNavigationProperty(value);
	}
	
	public void removeNavigationProperty(String navigationName) {
	    
	    getODataEntityType().removeNavigationProperty(navigationName);
	}
	
	public List<ODataNavigationProperty> getNavigationProperties() {
		
		return getODataEntityType().getNavigationProperties();
	}

	/**
	 * Alias for setXSDElement, with the same events and the same side effects on parts and table
	 * name.
	 */
	public void setEntityTypeXSDElement(XSDElementDeclaration value, boolean generateProperties) {
		
		setXSDElement(value, generateProperties);
	}

	public XSDElementDeclaration getEntityTypeXSDElement() {
		
		return getODataEntityType().getXSDElement();
	}

	/**
	 * Adds a string-typed property with the next free default name and fires P_ODATA_PROPERTY with
	 * it as the new value.
	 */
	public ODataProperty createNewProperty() {

		String name = getDefaultPropertyName();
		ODataProperty property = new ODataProperty(name,
				PrimitiveTypes.String.getType());

		getODataEntityType().addProperty(property);

		firePropertyChangeEvent(P_ODATA_PROPERTY, null, property);

		return property;
	}

	/**
	 * Tries "Property", then "Property1", "Property2" and so on, rescanning all properties after
	 * each collision. Example with properties Property and Property1: the first scan hits Property
	 * and moves to Property1, the second hits Property1 and moves to Property2, and the third
	 * finds no match and returns it. With no properties, "Property" is returned at once. Every
	 * property must have a non-null name.
	 */
	protected String getDefaultPropertyName() {

		String defaultName = "Property";
		int count = 1;
		String currentName = defaultName;

		boolean unique = true;
		do {
			for (ODataProperty p : getODataEntityType().getProperties()) {

				if (p.getName().equals(currentName)) {
					currentName = defaultName + count;
					count++;
					unique = false;
					break;
				} else {
					unique = true;
				}
			}

		} while (!unique);

		return currentName;
	}
	
	/**
	 * Rebuilds the entity type from scratch, since resetProperties clears properties, keys and
	 * navigation properties. Without an XSD element, a single non-nullable string "ID" property is
	 * created and made the key. With one, each direct child element of the element's complex type
	 * becomes a property, simple types are mapped through Schema2ODataTypesResolver, complex ones
	 * become nested complex types, and then a key is guessed.
	 */
	public void generateEntityTypeProperties () {
		
		getODataEntityType().resetProperties();
		
		// Generate default entity type properties.
		if (getEntityTypeXSDElement() == null) {
			
			// Add an 'ID' property 
			String name = "ID";
			ODataProperty property = new ODataProperty(name, PrimitiveTypes.String.getType());
			property.setNullable(false); // we should make the default 'ID', unique and non-nullable.
			getODataEntityType().addProperty(property);
			
			// Also add them to the keys.
			ODataPropertyRef propertyRef = new ODataPropertyRef(property);
			getODataEntityType().addKey(propertyRef);
			
			return;
		}
		
		// Generate entity type properties from the xsd element.
		
		XSDElementDeclaration xsdElement = getEntityTypeXSDElement();

		
		// The element's type must have complex content here, because getComplexType gives the
		// particle whose model group lists the child elements.
		XSDTypeDefinition typeDef = xsdElement.getType();
		
		XSDParticle particle = typeDef.getComplexType();
		
		XSDParticleContent content = particle.getContent();
		
		getODataEntityType().getKeysList().clear();
		
		if (content instanceof XSDModelGroup) {
			
			XSDModelGroup group = (XSDModelGroup) content;
			
			List<XSDParticle> elementList = group.getContents();
			
			for (XSDParticle part : elementList) {
				
				XSDParticleContent xsdPC = part.getContent();
				
				// Only element particles become properties; wildcards and nested groups are
				// skipped.
				if (xsdPC instanceof XSDElementDeclaration) {
					
					String name = ((XSDElementDeclaration) xsdPC).getName();
					XSDTypeDefinition xsdType = ((XSDElementDeclaration) xsdPC).getTypeDefinition();
					
					if (xsdType instanceof XSDSimpleTypeDefinition) {
						
						Type odataType = Schema2ODataTypesResolver.INSTANCE.resolveXSD2ODataType(xsdType);
						ODataProperty odataProperty = new ODataProperty(name, odataType);
						getODataEntityType().addProperty(odataProperty);
					}
					else if (xsdType instanceof XSDComplexTypeDefinition) {
						
						ODataComplexType complexType = generateComplexType(getEntityTypeNamespace(), xsdType);
						
						if (complexType != null) {
							ODataProperty odataProperty = new ODataProperty(name, complexType);
							getODataEntityType().addProperty(odataProperty);
						}
					}
				}
			}
		}
		
		// Guesses a key when none is set: a property named "id" in any case wins, otherwise the
		// first whose name ends with "id", ignoring case. Example: OrderId, Name, ID gives ID,
		// while Name, CustomerID, OrderID gives CustomerID. The choice is kept only if
		// isPropertyElegibleAsKey accepts its type, so a complex-typed candidate leaves the entity
		// without a key.
		if (getODataEntityType().getKeysList().isEmpty()) {
			
			ODataProperty odataProperty_being_ID = null;
			ODataProperty odataProperty_endingWith_ID = null;
			
			for (ODataProperty odataProperty : getODataEntityType().getProperties()) {
				
				String name = odataProperty.getName();
				if ("id".equalsIgnoreCase(name)) {
					odataProperty_being_ID = odataProperty;
				} else if (name != null){
					if (name.toLowerCase().endsWith("id") && odataProperty_endingWith_ID == null) {
						odataProperty_endingWith_ID = odataProperty;
					}
				}
				
				if (odataProperty_being_ID != null && odataProperty_endingWith_ID != null) {
					break;
				} 
			}
			
			ODataProperty odataPropertyForKey = null;
			if (odataProperty_being_ID != null) {
				odataPropertyForKey = odataProperty_being_ID;
			} else if (odataProperty_endingWith_ID != null) {
				odataPropertyForKey = odataProperty_endingWith_ID;
			}
			
			boolean isElegibleAsKey = isPropertyElegibleAsKey(odataPropertyForKey);
			if (odataPropertyForKey != null && isElegibleAsKey) {
				ODataPropertyRef propertyRef = new ODataPropertyRef(odataPropertyForKey);
				getODataEntityType().addKey(propertyRef);
			}
		}
	}
	
	/**
	 * Builds a complex type named after the XSD type in the given namespace, turning each direct
	 * child element into a property and recursing for complex-typed children. setNamespace fires
	 * P_ODATA_SCHEMA for every complex type built.
	 */
	protected ODataComplexType generateComplexType (String schemaNamespace, XSDTypeDefinition xsdDefinition) {
		
		String complexTypeName = xsdDefinition.getName();
		ODataComplexType odataCT = new ODataComplexType(complexTypeName);
		
		odataCT.setNamespace(schemaNamespace);
		
		List<XSDParticle> elementList = getXSDComplexTypeAttributes(xsdDefinition);
		
		for (XSDParticle part : elementList) {
			
			XSDParticleContent xsdPC = part.getContent();
			
			if (xsdPC instanceof XSDElementDeclaration) {
				
				String propertyName = ((XSDElementDeclaration) xsdPC).getName();
				
				XSDTypeDefinition xsdType = ((XSDElementDeclaration) xsdPC).getTypeDefinition();
				
				if (xsdType instanceof XSDSimpleTypeDefinition) {
					
					Type odataType = Schema2ODataTypesResolver.INSTANCE.resolveXSD2ODataType(xsdType);
					ODataProperty odataProperty = new ODataProperty(propertyName, odataType);
					odataCT.addProperty(odataProperty);
				}
				else if (xsdType instanceof XSDComplexTypeDefinition) {
					
					ODataComplexType complexType = generateComplexType(schemaNamespace, xsdType);
					if (complexType != null) {
						ODataProperty odataProperty = new ODataProperty(propertyName, complexType);
						odataCT.addProperty(odataProperty);
					}
				}
			}
		}
		return odataCT;
	}
	
	/**
	 * Returns the particles of the type's top-level model group whose content is an element
	 * declaration, in document order. A null type, or content that is not a model group, gives an
	 * empty list.
	 */
	protected List<XSDParticle> getXSDComplexTypeAttributes(XSDTypeDefinition xsdElement) {
		List<XSDParticle> attributes = new ArrayList<XSDParticle>();
		if (xsdElement == null) {
			return attributes;
		}
		
		XSDParticle particle = xsdElement.getComplexType();

		XSDParticleContent content = particle.getContent();

		if (content instanceof XSDModelGroup) {

			XSDModelGroup group = (XSDModelGroup) content;

			List<XSDParticle> elementList = group.getContents();

			for (XSDParticle part : elementList) {

				XSDParticleContent xsdPC = part.getContent();

				if (xsdPC instanceof XSDElementDeclaration) {
					attributes.add(part);
				}
			}

		} else {
			return attributes;
		}
		return attributes;
	}

	/**
	 * Copies a model entity type into the wizard's entity type without clearing it first. Each
	 * model property is wrapped in ODataProperty2, so edits go to the model property unless
	 * isReadOnly is set. Each key property ref becomes a key with its alias, firing
	 * P_ODATA_PROPERTY_REFERENCE once per key, while adding the properties fires nothing.
	 */
	public void generateEntityTypeProperties(EntityType entityType, boolean isReadOnly) {
		if (entityType == null) {
			return;
		}
		
		List<Property> propertiesList = entityType.getProperties();
		for (Property currProperty : propertiesList) {
			ODataProperty property = new ODataProperty2(currProperty, isReadOnly);
			// Adds to the live list directly, which has the same effect as addProperty.
			getODataEntityType().getProperties().add(property);
		}
		
		// Generating keys from the entity type, if any.
		Key key = entityType.getKey();
		if (key != null) {
			List<PropertyRef> propertyRefs = key.getPropertyRefs();
			for (PropertyRef propertyRef : propertyRefs) {
				String alias = propertyRef.getAlias();
				Property property = propertyRef.getProperty();
				if (property != null) {
					createNewPropertyRef(property, alias);
				}
			}
		}
	}
	/**
	 * Compares names, so any key that refers to a property of the same name counts, including refs
	 * that hold a model Property.
	 */
	public boolean isPropertyKey(ODataProperty property) {
		if (property != null) {
			for (ODataPropertyRef ref : getODataEntityType().getKeysList()) {
				if (ref.getName().equals(property.getName())) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Determine whether the odata property is eligible as a key,
	 * by checking the qualified name of its (underlying) type.
	 * Complex-typed properties are never eligible.
	 * @param property
	 * @return
	 */
	public boolean isPropertyElegibleAsKey(ODataProperty property) {
	    
	    boolean isElegible = false;
	    // Null is never eligible. A type definition is judged by the type it wraps. ODataProperty2
	    // does not override getComplexType, so wrapped model properties are judged by their type
	    // alone.
	    if (property != null && property.getComplexType() == null) {
            Type type = property.getType();
            if (type instanceof TypeDefinition) {
                type = ((TypeDefinition) type).getUnderlyingType();
            }
            String qualifiedName = ODataNamingHelper.INSTANCE.getQualifiedName(null, type);
            if (ODataUtil.INSTANCE.isODataQualifiedNameElegibleAsKey(qualifiedName)) {
                isElegible = true;
            }
        }
	    
	    return isElegible;
	}
	
	/**
	 * Accepts an ODataProperty or a model Property, as ODataPropertyRef does. The key is appended
	 * without a duplicate check, and P_ODATA_PROPERTY_REFERENCE is fired.
	 */
	public void createNewPropertyRef(Object property, String alias) {
		ODataPropertyRef ref = new ODataPropertyRef(property);
		ref.setAlias(alias);
		getODataEntityType().addKey(ref);
		firePropertyChangeEvent(P_ODATA_PROPERTY_REFERENCE, null, ref);
	}

	/**
	 * Common state of entity and complex types: name, namespace, backing XSD element and an
	 * ordered property list. It is an inner class, so namespace and property removal events go to
	 * the enclosing settings.
	 */
	public abstract class ODataStructuredType {

		protected String baseTypeQName;

		protected boolean isAbstract;

		protected boolean isOpenType;

		protected String name;

		protected XSDElementDeclaration element;

		protected String namespace;

		protected List<ODataProperty> propertiesList = new ArrayList<ODataProperty>();

		/**
		 * Open type is false by default, and setOpenType fires no event.
		 */
		public ODataStructuredType() {
			setOpenType(false);
		}

		/**
		 * @param qName
		 *            Name of base type of qualifiaction for this odataType
		 *            definition
		 */
		public void setbaseTypeQName(String qName) {
			this.baseTypeQName = qName;
		}

		/**
		 * @return Name of base type qualification
		 */
		public String getBaseTypeQName() {

			return baseTypeQName;
		}

		public void setAbstract(boolean value) {
			this.isAbstract = value;
		}

		public boolean isAbstract() {
			return this.isAbstract;
		}

		public void setOpenType(boolean value) {

			this.isOpenType = value;
		}

		public boolean isOpenType() {

			return isOpenType;
		}

		public void setName(String value) {
			this.name = value;
		}

		public String getName() {

			return name;
		}

		public void setXSDElement(XSDElementDeclaration value) {
			this.element = value;
		}

		public XSDElementDeclaration getXSDElement() {
			return element;
		}

		/**
		 * Unlike the other setters of this class, a namespace change fires P_ODATA_SCHEMA on the
		 * enclosing settings.
		 */
		public void setNamespace(String value) {

			String oldValue = this.namespace;
			this.namespace = value;

			ODataSettings.this.firePropertyChangeEvent(
					ODataSettings.P_ODATA_SCHEMA, oldValue, value);
		}

		public String getNamespace() {

			return namespace;
		}

		public List<ODataProperty> getProperties() {

			return propertiesList;
		}

		public void addProperty(ODataProperty value) {

			propertiesList.add(value);
		}

		/**
		 * Removes the first property with that name and fires P_ODATA_PROPERTY with it as the old
		 * value, or with null when nothing matched; the event fires either way. The loop breaks
		 * right after remove, because continuing a for-each over a list that was just modified can
		 * throw ConcurrentModificationException.
		 */
		public void removeProperty(String propertyName) {

			ODataProperty oldValue = null;
			for (ODataProperty property : propertiesList) {
				if (property.getName().equals(propertyName)) {
					propertiesList.remove(property);
					oldValue = property;
					break;
				}
			}

			ODataSettings.this.firePropertyChangeEvent(
					ODataSettings.P_ODATA_PROPERTY, oldValue, null);
		}
		
		/**
		 * Clears only the properties; ODataEntityType overrides this to clear keys and navigation
		 * properties as well.
		 */
		public void resetProperties() {
			propertiesList.clear();
		}

	}

	/**
	 * Entity type that adds keys and navigation properties to the property list. Keys are
	 * ODataPropertyRef objects, and removal finds them by property name.
	 */
	public class ODataEntityType extends ODataStructuredType {

		protected boolean hasStream;

		protected List<ODataPropertyRef> keysList = new ArrayList<ODataPropertyRef>();
		
		protected List<ODataNavigationProperty> navigationPropertiesList = new ArrayList<ODataNavigationProperty>();

		public ODataEntityType(String name) {

			this();
			this.name = name;
		}

		public ODataEntityType() {

			super();
		}

		public void setHasStream(boolean value) {
			hasStream = value;
		}

		public boolean hasStream() {

			return hasStream;
		}

		/**
		 * Also drops the first key with the same name, without a separate key event, so the
		 * property's key goes with it.
		 */
		@Override
		public void removeProperty(String propertyName) {

			super.removeProperty(propertyName);

			for (ODataPropertyRef ref : keysList) {
				if (ref.getName().equals(propertyName)) {
					keysList.remove(ref);
					break;
				}
			}
		}

		public void addKey(ODataPropertyRef value) {

			keysList.add(value);
		}

		/**
		 * Fires P_ODATA_PROPERTY_REFERENCE even when no key matched, with null as the old value.
		 */
		public void removeKey(String propertyName) {

			ODataPropertyRef oldValue = null;
			for (ODataPropertyRef ref : keysList) {
				if (ref.getName().equals(propertyName)) {
					keysList.remove(ref);
					oldValue = ref;
					break;
				}
			}

			ODataSettings.this.firePropertyChangeEvent(
					ODataSettings.P_ODATA_PROPERTY_REFERENCE, oldValue, null);
		}

		public List<ODataPropertyRef> getKeysList() {

			return keysList;
		}

		/** @param value
		 *            the navigationProperty to add
		 */
		public void addNavigationProperty(ODataNavigationProperty value) {
			navigationPropertiesList.add(value);
		}
		
		/**
		 * Removes the first match by name and fires no event. Breaking right after remove stops
		 * the for-each from iterating the modified list.
		 */
		public void removeNavigationProperty(String navigationPropertyName) {
		    
		    // Let's remove the matched one.
		    for (ODataNavigationProperty prop : this.navigationPropertiesList) {
		        if (prop.getName().equals(navigationPropertyName)) {
		            navigationPropertiesList.remove(prop);
		            break;
		        }
		    }
		}

		public List<ODataNavigationProperty> getNavigationProperties() {			
			return navigationPropertiesList;
		}
		
		@Override
		public void resetProperties() {
			super.resetProperties();
			keysList.clear();
			navigationPropertiesList.clear();
		}

	}

	public class ODataComplexType extends ODataStructuredType {

		public ODataComplexType(String name) {

			this();
			this.name = name;
		}

		public ODataComplexType() {

			super();
		}
	}

	/**
	 * Points at either an ODataProperty or a model Property. getName asks whichever it holds and
	 * returns null for anything else, including null.
	 */
	public class ODataPropertyRef {
		protected Object property; // odata property or odata datamodel property
								// is allowed.

		protected String alias;

		public ODataPropertyRef(Object property) {

			this.property = property;
		}

		public void setAlias(String value) {
			alias = value;
		}

		public String getName() {

			if(property instanceof ODataProperty){
				return ((ODataProperty)property).getName();
			}else if(property instanceof Property){
				return ((Property)property).getName();
			}else {
			return null;
			}
		}

		public String getAlias() {

			return alias;
		}

		public Object getProperty() {

			return property;
		}
	}

	/**
	 * Editable property of the wizard's entity or complex type. It holds either an OData type or
	 * an ODataComplexType, depending on which constructor built it. The is*Set flags tell an
	 * explicitly set nullable or unicode facet apart from the default.
	 */
	public class ODataProperty {

		protected String name;

		protected Type type;

		protected boolean nullable;

		protected boolean isNullableSet;

		protected String maxLength;

		protected int precision;

		protected String scale;

		protected boolean unicode;

		protected boolean isUnicodeSet;

		protected String srid;

		protected String defaultValue;

		protected ODataComplexType complexType;

		public ODataProperty(String name, Type type) {

			this(name);
			this.type = type;
		}

		public ODataProperty(String name, ODataComplexType complextType) {

			this(name);
			complexType = complextType;
		}

		/**
		 * The defaults mark facets as unset: empty strings for maxLength, scale and srid,
		 * precision -1, and nullable false and unicode true with their set flags false.
		 */
		public ODataProperty(String name) {

			this.name = name;
			nullable = false;
			isNullableSet = false;
			maxLength = "";
			precision = -1;
			scale = "";
			isUnicodeSet = false;
			unicode = true;
			srid = "";
			defaultValue = null;
		}

		/**
		 * Leaves every field at its Java default (null strings, precision 0, false flags).
		 * ODataProperty2 uses it and reads from the wrapped property instead.
		 */
		public ODataProperty() {

		}

		public void setName(String value) {
			name = value;
		}

		public void setType(Type value) {
			type = value;
		}

		public void setNullable(boolean value) {
			isNullableSet = true;
			nullable = value;
		}

		/**
		 * Only the literal "max" is accepted. Any other string, e.g. "50", is ignored, so numbers
		 * must go through the int overload. A null value throws.
		 */
		public void setMaxLength(String value) {

			if (value.equals("max")) {
				maxLength = value;
			}
		}

		public void setMaxLength(int value) {

			maxLength = Integer.toString(value);
		}

		public void setPrecision(int value) {

			precision = value;
		}

		/**
		 * Only "variable" is accepted; use setScale(int) for a number, e.g. 2 gives "2".
		 */
		public void setScale(String value) {

			if (value.equals("variable")) {
				scale = value;
			}
		}

		public void setScale(int value) {

			scale = Integer.toString(value);
		}

		public void setUnicode(boolean value) {

			isUnicodeSet = true;
			unicode = value;
		}

		/**
		 * Only "variable" is kept; numeric SRIDs go through setSRID(int).
		 */
		public void setSRID(String value) {

			if (value.equals("variable")) {
				srid = value;
			}
		}

		public void setSRID(int value) {

			srid = Integer.toString(value);
		}

		public void setDefaultValue(String value) {

			defaultValue = value;
		}

		public void setComplexType(ODataComplexType value) {

			complexType = value;
		}

		public String getName() {

			return name;
		}

		public Type getType() {

			return type;
		}

		public boolean isNullable() {

			return nullable;
		}

		public boolean isNullableSet() {

			return isNullableSet;
		}

		public String getMaxLength() {

			return maxLength;
		}

		public int getPrecision() {

			return precision;
		}

		public String getScale() {

			return scale;
		}

		public boolean isUnicode() {

			return unicode;
		}

		public boolean isUnicodeSet() {

			return isUnicodeSet;
		}

		public String getSRID() {

			return srid;
		}

		public String getDefaultValue() {

			return defaultValue;
		}

		public ODataComplexType getComplexType() {

			return complexType;
		}
	}

	/**
	 * Reads and writes go straight to the wrapped model Property; the inherited fields are not
	 * used. One built read-only refuses every write with UnsupportedOperationException.
	 */
	public class ODataProperty2 extends ODataProperty {

		/**
		 * Model property that every overridden accessor delegates to. isNullableSet, isUnicodeSet
		 * and getComplexType are not overridden, so they report the inherited defaults false,
		 * false and null.
		 */
		protected Property property;
		
		protected boolean isReadOnly;

		public ODataProperty2(Property property, boolean isReadOnly) {
			super();
			this.property = property;
			this.isReadOnly = isReadOnly;
		}

		protected void checkReadonly() {
			if (isReadOnly) {
				throw new UnsupportedOperationException();
			}
		}

		public String getName() {

			return property.getName();
		}

		public void setName(String value) {
			checkReadonly();
			property.setName(value);
		}

		public Type getType() {
			return property.getType();
		}

		public void setType(Type value) {
			checkReadonly();
			property.setType(value);
		}

		public boolean isNullable() {

			return property.isNullable();
		}

		public void setNullable(boolean value) {
			checkReadonly();
			property.setNullable(value);
		}

		/**
		 * Converts the model's maximum length to text, e.g. 50 gives "50".
		 */
		public String getMaxLength() {

			return String.valueOf(property.getMaxLength());
		}

		/**
		 * Expects digits, e.g. "255" sets 255. "max" or any other non-number fails to parse, the
		 * exception is printed and the model keeps its old value. The read-only check runs before
		 * the try block, so a read-only wrapper throws instead.
		 */
		public void setMaxLength(String value) {

			checkReadonly();
			
			try {
			long longValue = Long.parseLong(value);
			property.setMaxLength(longValue);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void setMaxLength(int value) {

			checkReadonly();
			property.setMaxLength(value);
		}

		public int getPrecision() {

			return property.getPrecision();
		}

		public void setPrecision(int value) {

			checkReadonly();
			property.setPrecision(value);
		}

		/**
		 * Reports "variable" when the model marks the scale as variable, and otherwise the numeric
		 * scale as text.
		 */
		public String getScale() {

			if (property.isScaleVariable()) {
				return "variable";
			} else {
				return String.valueOf(property.getScale());
			}
		}

		/**
		 * Only "variable" changes the model; any other string is ignored, even a number.
		 */
		public void setScale(String value) {
			checkReadonly();
			if ("variable".equals(value)) {
				property.setScaleVariable(true);
			}
		}

		public void setScale(int value) {
			checkReadonly();
			property.setScale(value);
		}

		public boolean isUnicode() {

			return property.isUnicode();
		}

		public void setUnicode(boolean value) {
			checkReadonly();
			property.setUnicode(value);
		}

		public String getSRID() {
			return String.valueOf(property.getSRID());
		}

		public void setSRID(int value) {
			checkReadonly();
			property.setSRID(value);
		}

		/**
		 * Parses a number, e.g. "100" sets 100. "variable" and other non-numbers print the
		 * exception and change nothing.
		 */
		public void setSRID(String value) {
			checkReadonly();
			try {
				int intValue = Integer.parseInt(value);
				property.setSRID(intValue);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public String getDefaultValue() {
			return property.getDefaultValue();
		}

		public void setDefaultValue(String value) {
			checkReadonly();
			property.setDefaultValue(value);
		}
	}

	/**
	 * Navigation to a model EntityType, with facets and referential constraints. The defaults are
	 * nullable true but not marked as set, an empty partner, containsTarget false, and no
	 * on-delete element (null) until setOnDeleteElement is called.
	 */
	public class ODataNavigationProperty {

		protected String name;

		protected EntityType type;

		protected boolean nullable;

		protected boolean isNullableSet;

		protected String partner;

		protected boolean containsTarget;

		protected boolean isContainsTargetSet;

		protected List<ReferentialConstraint> refConstraintList;

		protected OnDeleteElement onDeleteElement;

		public ODataNavigationProperty(String name, EntityType type) {

			this.name = name;
			this.type = type;
			nullable = true;
			isNullableSet = false;
			partner = "";
			containsTarget = false;
			isContainsTargetSet = false;
			refConstraintList = new ArrayList<ReferentialConstraint>();
		}

		public void setName(String value) {
			name = value;
		}
		
		public void setType(EntityType value) {
			type = value;
		}

		public void setNullable(boolean value) {
			isNullableSet = true;
			nullable = value;
		}

		public void setPartner(String value) {
			partner = value;
		}

		public void setContainsTarget(boolean value) {
			isContainsTargetSet = true;
			containsTarget = value;
		}

		/**
		 * Constraints are appended in order without a duplicate check, and
		 * getReferentialConstraintList returns the live list.
		 */
		public void addReferentialConstraint(ReferentialConstraint value) {
			refConstraintList.add(value);
		}

		public void setOnDeleteElement(OnDeleteElement value) {
			onDeleteElement = value;
		}

		public String getName() {

			return name;
		}

		public EntityType getType() {
			return type;
		}

		public boolean isNullable() {

			return nullable;
		}

		public boolean isNullableSet() {

			return isNullableSet;
		}

		public String getPartner() {

			return partner;
		}

		public boolean containsTarget() {

			return containsTarget;
		}

		public boolean isContainsTargetSet() {

			return isContainsTargetSet;
		}

		public List<ReferentialConstraint> getReferentialConstraintList() {

			return refConstraintList;
		}

		public OnDeleteElement getOnDeleteElement() {

			return onDeleteElement;
		}
	}

	/**
	 * Pairs a dependent property name with the name of the property it references. Both are plain
	 * strings, with no lookup or validation.
	 */
	public class ReferentialConstraint {

		protected String property;

		protected String referencedProperty;

		public ReferentialConstraint(String property,
				String referencedProperty) {

			this.property = property;
			this.referencedProperty = referencedProperty;
		}

		public void setProperty(String value) {

			property = value;
		}

		public void setReferencedProperty(String value) {

			referencedProperty = value;
		}

		public String getProperty() {

			return property;
		}

		public String getReferencedProperty() {

			return referencedProperty;
		}
	}

	/**
	 * Holds the on-delete action of a navigation property; null is accepted.
	 */
	public class OnDeleteElement {

		protected OnDeleteActionType action;

		public OnDeleteElement(OnDeleteActionType action) {

			this.action = action;

		}

		public void setAction(OnDeleteActionType value) {

			action = value;
		}

		public OnDeleteActionType getAction() {

			return action;
		}
	}

}
