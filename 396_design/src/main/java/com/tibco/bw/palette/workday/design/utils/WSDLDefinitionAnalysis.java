/*
 * Reads the first wsdl:definitions element of a WSDL file as soon as the object is built, and
 * records in a WSDLDefinitionCache whether the definition matches, plus its name and version. A
 * null file, or one without that element, leaves the cache as newly created.
 */
package com.tibco.bw.palette.workday.design.utils;

import com.tibco.bw.palette.workday.design.store.WSDLDefinitionCache;
import com.tibco.bw.palette.workday.design.wsdl.utils.SaxService;

import java.io.File;
import java.util.List;
import java.util.Map;

public class WSDLDefinitionAnalysis {

    private File file;

    private WSDLDefinitionCache cacheModel;

    public WSDLDefinitionAnalysis(File file) {
        this.file = file;
        this.cacheModel = new WSDLDefinitionCache();
        this.analyzeDefinitions();
    }

    private void analyzeDefinitions() {
        if (file == null)
            return;
        List<Map<String, String>> listDefinitions = SaxService.readXML(file.getAbsolutePath(), "wsdl:definitions");
        // A file without a wsdl:definitions element is no Workday WSDL.
        if (listDefinitions == null || listDefinitions.isEmpty())
            return;
        // A definition matches when its target namespace contains "com.workday" and its name does
        // not contain "Notification"; without a targetNamespace the flag is not set here.
        if (listDefinitions.get(0).containsKey("targetNamespace")) {
            String nameSpace = listDefinitions.get(0).get("targetNamespace");
            String name = listDefinitions.get(0).get("name");
            boolean isWorkday = (nameSpace.contains("com.workday")
                    && (!name.contains("Notification")));
            cacheModel.setWorkdayWdsl(isWorkday);
        }

        if (cacheModel.isWorkdayWdsl()) {
            // Example: a wd:fixed value "v35.1" loses its first character and parses to 35.1.
            String name = listDefinitions.get(0).get("name");
            // the version follows the first character of "wd:fixed"
            Double fixed = Double.valueOf(listDefinitions.get(0).get("wd:fixed").substring(1,
                            listDefinitions.get(0).get("wd:fixed").length()));
            cacheModel.setName(name);
            cacheModel.setVersion(fixed);
        }
    }

    public WSDLDefinitionCache getCacheModel() {
        return cacheModel;
    }

    public void setCacheModel(WSDLDefinitionCache cacheModel) {
        this.cacheModel = cacheModel;
    }
}
