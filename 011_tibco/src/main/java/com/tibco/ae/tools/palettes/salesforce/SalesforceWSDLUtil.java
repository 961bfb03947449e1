/*
 * Finds a WSDL location and can open it, returning a pair of the lower-cased location as a key and
 * an input stream. The design-time overloads resolve through a DesignerDocument, and the runtime
 * overloads go through a RepoAgent. The overloads without a URL read the location from the
 * "salesforce.wsdl" variable and delegate to the matching URL overload. A blank location gives
 * null, and needStream false gives a pair whose stream is null.
 */
package com.tibco.ae.tools.palettes.salesforce;

import com.tibco.ae.designerapi.AEResource;
import com.tibco.ae.designerapi.AEResourceOperations;
import com.tibco.ae.designerapi.DesignerDocument;
import com.tibco.ae.designerapi.DesignerResourceStore;
import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.object.ObjectProvider;
import com.tibco.objectrepo.vfile.VFile;
import com.tibco.objectrepo.vfile.VFileFactory;
import com.tibco.objectrepo.vfile.VFileStream;
import com.tibco.plugin.salesforce.util.AbstractDebugSupport;
import com.tibco.plugin.salesforce.util.Pair;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.io.InputStream;

public class SalesforceWSDLUtil extends AbstractDebugSupport {

	public static final String WSDL_GLOBAL_VAR = "salesforce.wsdl";	

	public static Pair<String, InputStream> getWSDL(DesignerDocument doc,
			String wsdlUrl, boolean needStream) throws Exception {

		InputStream inputStream = null;

		// A null or blank URL returns null before any lookup. Trimming means " /a.wsdl " is
		// handled as "/a.wsdl", and its key becomes "/a.wsdl" in lower case.
		wsdlUrl = wsdlUrl == null ? "" : wsdlUrl.trim();
		if ("".equals(wsdlUrl)){
			return null;
		}		 

		// The key is the lower-cased WSDL location
		String wsdlKey = wsdlUrl.toLowerCase();

		AEResource wsdlResource = AEResourceOperations
		.resolveResourceReferenceFor(wsdlUrl, doc, false);
		// An unresolvable reference returns null here. The runtime overload instead throws when
		// its stream is missing.
		if (wsdlResource == null) {
			return  null;
		}

		// The resource must resolve even when no stream is needed. The runtime overload skips any
		// existence check when needStream is false.
		if (!needStream) {
			return  new Pair<String, InputStream>(wsdlKey, null);
		}

		debug("Getting WSDL: " + wsdlUrl);
		VFile file = wsdlResource.getResourceStore().getVFileForResource(
				wsdlResource);
		// Assumes the store's VFile is a VFileStream. The stream is returned open, and this method
		// never closes it.
		inputStream = ((VFileStream) file).getInputStream();

		Pair<String, InputStream> pair = new Pair<String, InputStream>(wsdlKey,
				inputStream);
		return pair;
	}

	public static Pair<String, InputStream> getWSDL(RepoAgent repoAgent,
			String wsdlUrl, boolean needStream) throws Exception {

		InputStream inputStream = null;

		wsdlUrl = wsdlUrl == null ? "" : wsdlUrl.trim();
		if ("".equals(wsdlUrl)){
			return null;
		}		 

		// The key is the lower-cased WSDL location
		String wsdlKey = wsdlUrl.toLowerCase();

		if (!needStream) {
			return  new Pair<String, InputStream>(wsdlKey, null);
		}

		debug("Getting WSDL: " + wsdlUrl);
		VFileFactory factory = repoAgent.getVFileFactory();
		// Looks up the trimmed URL in its original case, not the lower-cased key.
		VFileStream stream = (VFileStream)factory.get(wsdlUrl);
		if (stream == null) {
			throw new Exception("Error occured reading: " + wsdlUrl);
		}

		inputStream = stream.getInputStream();

		Pair<String, InputStream> pair = new Pair<String, InputStream>(wsdlKey,
				inputStream);
		return pair;
	}


	public static Pair<String, InputStream> getWSDL(DesignerDocument doc, boolean needStream)
	throws Exception {

		DesignerResourceStore store = doc.getResourceStore();		  
		String wsdlUrl = store.getGlobalVar(WSDL_GLOBAL_VAR);

		return getWSDL(doc,wsdlUrl,needStream); 

	}

	public static Pair<String, InputStream> getWSDL(RepoAgent repoAgent, boolean needStream) throws Exception {

		VFileFactory fileFatory = repoAgent.getVFileFactory();
		ObjectProvider objectProvider = repoAgent.getObjectProvider();
		String ProjectId = objectProvider.getProjectId(fileFatory);
		// The deployed variables are read from the first child of this project's variable node.
		XiNode deployedVars = repoAgent.getDeployedVars(ProjectId).getFirstChild();

		String wsdlUrl = null;
		wsdlUrl = XiChild.getString(deployedVars, ExpandedName.makeName(WSDL_GLOBAL_VAR));
		return getWSDL(repoAgent, wsdlUrl, needStream);    
	}


}
