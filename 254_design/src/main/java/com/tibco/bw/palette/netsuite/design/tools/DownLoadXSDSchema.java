/*
 * Downloads a WSDL and the XML Schemas it pulls in into a local folder tree, then rewrites remote
 * import locations to relative paths so the files refer to each other on disk. downloadXSDSchemas
 * drives the sequence: downLoadWSDLFile fetches and checks the WSDL and sets wsdlPath and xsdPath;
 * downloadXSDFromWSDL fetches the schemas named inside the WSDL's types section; loadFolder walks
 * the schema folder and fetches each .xsd's imports; rewriteImportSchemaLocationInFolder then
 * fixes the import paths. The download methods share one HTTP client, request, reader and writer
 * held in fields, and mostly report failure through the static status and stop flags rather than
 * by throwing. The later steps depend on wsdlPath and xsdPath, which only the first step sets.
 */
package com.tibco.bw.palette.netsuite.design.tools;

import com.tibco.bw.palette.netsuite.design.logging.Logger;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.net.URL;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/*
 * Download the NetSuite full schema 
 */
public class DownLoadXSDSchema implements NetSuiteToolProperties {
	/**
	 * Prefix that marks which import locations are rewritten. It is compared against the
	 * lowercased schemaLocation, so it must stay lowercase for the match to work.
	 */
	private final static String NET_SCHEMAL_LOCATION = "https://webservices.netsuite.com/xsd/";

	/**
	 * When true, downloadXSDSchemas rewrites import locations after the download; nothing in this
	 * class changes it.
	 */
	private boolean needRewriteImportedSchemaLocation = true;
	/** The Wsdl URL. */
	private String wsdlURL;

	/** The wsdl path. */
	private String wsdlPath = "";

	/**
	 * The strings of file path.
	 */
	private String xsdPath = "";

	/** utf-8. */
	private static String UTF_8 = "UTF-8";
	
	/**
	 * Joined to the WSDL's URL path by plain string concatenation, so it must end with a path
	 * separator, or the folder name and the path run together.
	 */
	private String basePath = "";

	/**
	 * The status of schema loading status.
	 */
	public static int status = 0; // 0:没问题；1：错误；2：需要停止

	/**
	 * Stop schema loading when we face exceptions
	 */
	public static boolean stop = false;

	/**
	 * Connect time out.
	 */
	public static int TIMEOUT = 30 * 1000;

	/**
	 * The temporary path of schema loading.
	 */
	public File schemaFolder = null;

	/**
	 * Replaced by a client carrying proxy credentials whenever a proxy user is configured; the
	 * previous client is closed first.
	 */
	private CloseableHttpClient client = HttpClients.createDefault();

	/**
	 * The httpget request(org.apache.http.client.methods.HttpGet).
	 */
	private HttpGet httpget = null;

	/**
	 * The reader for the downloaded content.
	 */
	private BufferedReader br = null;

	/**
	 * The Writer For outputting char files.
	 */
	private BufferedWriter bw = null;
	
	/**
	 * Last value returned by downloadXSDFromXSD during the folder walk; it stays null if no .xsd
	 * file is visited.
	 */
	private String downloadStatus;

	public DownLoadXSDSchema(String wsdlURL, String basePath) {
		this.wsdlURL = wsdlURL;
		this.basePath = basePath;
	}

	/**
	 * Returns "SUCCESSFUL" only when the WSDL loaded with status 0 and stop was never raised. It
	 * returns "FAILED" after a three-second pause when status is 1. When status is 2 it returns an
	 * empty string; when stop was raised it returns the folder-walk result. status and stop are
	 * static and are not reset here, so a value left by an earlier run carries over.
	 */
	public String downloadXSDSchemas() throws Exception {
		String netStatus = "";
		downLoadWSDLFile(this.wsdlURL, UTF_8);
		if (status == 0) {
			downloadXSDFromWSDL(this.wsdlPath);
			netStatus = loadFolder(this.xsdPath);
			Logger.getInstance().info("The download completed successfully!");

			// Runs even when stop is already set; each rewrite loop checks stop before touching an
			// import.
			if (needRewriteImportedSchemaLocation)
				rewriteImportSchemaLocationInFolder(this.xsdPath);

			if (!stop) {
				return "SUCCESSFUL";
			}
		} else {
			// Removes the partly built folder so that a failed run leaves no half-downloaded
			// schema set behind.
			if (null != this.schemaFolder)
				delAllFiles(this.schemaFolder.getAbsolutePath());
			if (status != 2) {
				Thread.sleep(3 * 1000);
				return "FAILED";
			}
		}

		return netStatus;

	}

	/**
	 * Fetches the WSDL into basePath plus its URL path with "/wsdl/" removed. It accepts the
	 * response only if the status is 200 and the body contains the closing tags that every
	 * expected section must have. Any failure sets status to 1 and returns without throwing, so
	 * the caller has to check status.
	 */
	private void downLoadWSDLFile(String wsdlURL, String encoding) {
		File file = null;
		httpget = new HttpGet(wsdlURL);
		String proxyHost = System.getProperty("com.tibco.bw.palette.netsuite.proxyHost");
		String proxyPort = System.getProperty("com.tibco.bw.palette.netsuite.proxyPort");
		// A proxy is used only when both host and port are non-blank; a non-numeric port makes the
		// Integer constructor throw before the try block, and that exception is not caught here.
		if (null != proxyHost && proxyHost.trim().length() != 0 && null != proxyPort && proxyPort.trim().length() != 0) {
			HttpHost proxy = new HttpHost(proxyHost.trim(), new Integer(proxyPort.trim()));
			RequestConfig config = RequestConfig.custom().setProxy(proxy).build();
			this.httpget.setConfig(config);

			StringBuffer sb = new StringBuffer("Used Proxy : " + proxy);

			String proxyUser = System.getProperty("com.tibco.bw.palette.netsuite.proxyUser");
			String proxyPwd = System.getProperty("com.tibco.bw.palette.netsuite.proxyPwd");
			if (null != proxyUser && proxyUser.trim().length() != 0) {
				BasicCredentialsProvider provider = new BasicCredentialsProvider();
				// A password containing the "#!" marker is decrypted before use; if decryption
				// fails, the raw value is kept and still sent.
				if (null != proxyPwd && proxyPwd.indexOf("#!") != -1) {
					Logger.getInstance().debug("Decoding the obfuscationed password");
					try {
						proxyPwd = String.valueOf(ObfuscationEngine.decrypt(proxyPwd));
					} catch (AXSecurityException e) {
						Logger.getInstance().error("Decoding the obfuscationed password failed : " + e.getMessage());
					}
				}
				UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(proxyUser.trim(), proxyPwd);
				((CredentialsProvider) provider).setCredentials(new AuthScope(proxy.getHostName(), proxy.getPort()), credentials);
				// The old client is closed before the credentialed one replaces it, so its
				// connections are released.
				try {
					this.client.close();
				} catch (IOException e) {
					Logger.getInstance().error(e, e.toString());
				}
				this.client = HttpClients.custom().setDefaultCredentialsProvider((CredentialsProvider) provider).build();

				sb.append(" credentials : " + credentials);
			}
			Logger.getInstance().info(sb.toString());
		}

		StringBuffer sb = null;
		String responseStr = "";
		try {
			URL url = new URL(wsdlURL);
			String path_part = url.getPath().replace("/wsdl/", "");

			String savePath = this.basePath + path_part;
			// A savePath with no "/" gives lastIndexOf -1 and substring throws; the catch below
			// turns that into status 1.
			String folderPath = savePath.substring(0, savePath.lastIndexOf("/"));

			Logger.getInstance().debug("Executing request " + this.httpget.getRequestLine());
			CloseableHttpResponse response = this.client.execute(this.httpget);
			HttpEntity entityRes = response.getEntity();
			if (entityRes == null) {
				throw new IOException("HttpClient response entity is null ! ");
			}
			try {
				// The body is read before the status check so the entity is consumed and the
				// connection can be reused even on an error response.
				int httpStatus = response.getStatusLine().getStatusCode();
				responseStr = EntityUtils.toString(entityRes);
				EntityUtils.consume(response.getEntity());
				if (httpStatus != 200) {
					this.status = 1;
					Logger.getInstance().debug("Download netsuite WSDL failed! " + response.getStatusLine());
					return;
				}
				EntityUtils.consume(response.getEntity());
			} finally {
				response.close();
			}

			// An existing folder is deleted with its contents and then recreated, so each run
			// starts from an empty tree.
			this.schemaFolder = new File(folderPath);
			if (this.schemaFolder.exists()) {
				delAllFiles(this.schemaFolder.getAbsolutePath());
			}

			this.schemaFolder.mkdirs();

			file = new File(savePath);
			if (!file.exists()) {
				file.createNewFile();
			}
			Logger.getInstance().debug("Downloading WSDL:" + file.getName() );
			this.br = new BufferedReader(new StringReader(responseStr));
			this.wsdlPath = file.getAbsolutePath();
			// Schemas go into a "schema" folder next to the WSDL file; downLoadXSDFile and the
			// rewrite step both build their paths from this value.
			this.xsdPath = file.getParent() + File.separator + "schema";
			this.bw = new BufferedWriter(new FileWriter(file));

			String line = null;
			sb = new StringBuffer();

			// Rewrites the body line by line with the platform line separator, so the saved file's
			// line endings depend on the machine running it.
			while ((line = this.br.readLine()) != null) {
				sb.append(line + System.getProperty("line.separator"));
			}

			// All five closing tags must be present; a truncated or error page lacks at least one
			// of them, and the WSDL is then rejected.
			if (sb.indexOf("</xsd:schema>") == -1 || sb.indexOf("</message>") == -1 || sb.indexOf("</operation>") == -1
					|| sb.indexOf("</service>") == -1 || sb.indexOf("</definitions>") == -1) {
				this.status = 1;
				Logger.getInstance().debug("The WSDL" + " file is invalid!");
				return;
			}

			this.bw.write(sb.toString());
			this.bw.flush();
		} catch (Exception e) {
			this.status = 1;
			Logger.getInstance().error(e, e.toString());
		} finally {
			sb = null;
			try {
				if (null != this.bw)
					this.bw.close();
				if (null != this.br)
					this.br.close();
			} catch (IOException e) {
				Logger.getInstance().error(e, e.toString());
			}
			if (this.httpget != null)
				this.httpget.releaseConnection();
		}
	}

	/**
	 * Takes the first root child named "types". For each of its "schema" children it downloads the
	 * schemaLocation of every child element, then returns without looking at any later "types"
	 * element. Parse errors are thrown to the caller rather than recorded in status.
	 */
	private void downloadXSDFromWSDL(String _wsdlPath) throws JDOMException, IOException {

		SAXBuilder builder = new SAXBuilder();
		// Keep external entities out of downloaded documents
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document doc = builder.build(_wsdlPath);
		Element root = doc.getRootElement();
		List<?> types = root.getChildren();
		for (Object obj : types) {
			Element el = (Element) obj;
			if (el.getName().trim().equals("types")) {
				List<?> sub = el.getChildren();
				for (Object subObj : sub) {
					Element subEL = (Element) subObj;
					if (subEL.getName().trim().equals("schema")) {
						List<?> schemas = subEL.getChildren();
						for (Object schemaObj : schemas) {
							if (stop)
								return;
							Element schemaEL = (Element) schemaObj;
							// A child without schemaLocation passes null, and downLoadXSDFile
							// records that as a failure with status 1.
							downLoadXSDFile(schemaEL.getAttributeValue("schemaLocation"), this.UTF_8);
						}
					}
				}

				return;
			}
		}
	}

	/**
	 * Walks the folder depth first and collects imports for each .xsd file found. Only the files
	 * present when each directory is listed are visited.
	 */
	private String loadFolder(String folderPath) {

		File file = new File(folderPath);
		if (file.isDirectory()) {
			File[] subFiles = file.listFiles();
			for (File subFile : subFiles) {
				loadFolder(subFile.getAbsolutePath());
			}
		} else {
			if (file.getName().endsWith(".xsd")) {
				this.downloadStatus = downloadXSDFromXSD(file.getAbsolutePath());
			}
		}
		return this.downloadStatus;

	}

	/**
	 * Downloads every child named "import", matched in any case and any namespace, that the given
	 * file declares. The returned value is "NETFAILED" on every path. A parse error raises stop,
	 * which halts the remaining work; an I/O error is ignored.
	 */
	private String downloadXSDFromXSD(String filePath) {
		String status = "NETFAILED";
		if (stop)
			return status;
		SAXBuilder builder = new SAXBuilder();
		// Keep external entities out of downloaded documents
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document doc = null;
		try {
			doc = builder.build(filePath);
			Element root = doc.getRootElement();
			List<?> imports = root.getChildren();
			for (Object obj : imports) {
				if (stop)
					break;
				Element el = (Element) obj;
				if (el.getName().equalsIgnoreCase("import")) {
					String xsdURL = el.getAttributeValue("schemaLocation");
					downLoadXSDFile(xsdURL, this.UTF_8);
				}
			}
		} catch (JDOMException e) {
			stop = true;
		} catch (IOException e) {
		}
		return status;
	}

	/**
	 * Maps the URL path to a file under xsdPath by dropping "xsd/". For example,
	 * /xsd/platform/core.xsd becomes xsdPath/platform/core.xsd. A file that already exists is not
	 * fetched again, so each schema shared by several imports is downloaded once.
	 */
	private void downLoadXSDFile(String pageURL, String encoding) {
		File folder = null;
		File file = null;
		String savePath = null;
		try {

			URL url = new URL(pageURL);
			savePath = this.xsdPath + url.getPath().replace("xsd/", "");
			// Refuses any location whose canonical path falls outside xsdPath, such as a URL path
			// containing "..".
			if (!isInsideFolder(new File(this.xsdPath), new File(savePath))) {
				this.status = 1;
				Logger.getInstance().error("Download Schema:" + pageURL + " skipped: location is outside the schema folder.");
				return;
			}

		} catch (Throwable e) {
			this.status = 1;
			Logger.getInstance().error(e, "Download Schema:" + pageURL + " failed unexpectedly! Please try again later. ");
			Logger.getInstance().error(e, e.toString());
			return;
		}

		file = new File(savePath);
		if (file.exists()) {
			return;
		}

		this.httpget = new HttpGet(pageURL);
		String proxyHost = System.getProperty("com.tibco.bw.palette.netsuite.proxyHost");
		String proxyPort = System.getProperty("com.tibco.bw.palette.netsuite.proxyPort");
		if (null != proxyHost && proxyHost.trim().length() != 0 && null != proxyPort && proxyPort.trim().length() != 0) {
			HttpHost proxy = new HttpHost(proxyHost.trim(), new Integer(proxyPort.trim()));
			RequestConfig config = RequestConfig.custom().setProxy(proxy).build();
			this.httpget.setConfig(config);

			StringBuffer sb = new StringBuffer("Used Proxy : " + proxy);

			String proxyUser = System.getProperty("com.tibco.bw.palette.netsuite.proxyUser");
			String proxyPwd = System.getProperty("com.tibco.bw.palette.netsuite.proxyPwd");
			if (null != proxyUser && proxyUser.trim().length() != 0) {
				BasicCredentialsProvider provider = new BasicCredentialsProvider();
				if (null != proxyPwd && proxyPwd.indexOf("#!") != -1) {
					Logger.getInstance().debug("Decoding the obfuscationed password");
					try {
						proxyPwd = String.valueOf(ObfuscationEngine.decrypt(proxyPwd));
					} catch (AXSecurityException e) {
						Logger.getInstance().error("Decoding the obfuscationed password failed : " + e.getMessage());
					}
				}
				UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(proxyUser.trim(), proxyPwd);
				((CredentialsProvider) provider).setCredentials(new AuthScope(proxy.getHostName(), proxy.getPort()), credentials);
				try {
					this.client.close();
				} catch (IOException e) {
					Logger.getInstance().error(e, e.toString());
				}
				this.client = HttpClients.custom().setDefaultCredentialsProvider((CredentialsProvider) provider).build();

				sb.append(" credentials : " + credentials);
			}
			Logger.getInstance().info(sb.toString());
		}


		String responseStr = "";
		try {
			if (stop)
				return;

			String folderPath = savePath.substring(0, savePath.lastIndexOf("/"));
			folder = new File(folderPath);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			// The empty file is created before the request is sent.
			file.createNewFile();
			Logger.getInstance().debug("Downloading Schema:" + file.getName());

			Logger.getInstance().debug("Executing request " + this.httpget.getRequestLine());
			CloseableHttpResponse response = this.client.execute(this.httpget);
			HttpEntity entityRes = response.getEntity();
			if (entityRes == null) {
				throw new IOException("HttpClient response entity is null ! ");
			}
			try {
				int status = response.getStatusLine().getStatusCode();
				responseStr = EntityUtils.toString(entityRes);
				EntityUtils.consume(response.getEntity());
				if (status != 200) {
					status = 1;
					Logger.getInstance().debug("Download Schema:" + file.getName() + " failed : " + response.getStatusLine());
					return;
				}
				EntityUtils.consume(response.getEntity());
			} finally {
				response.close();
			}

			// The response is copied line by line into the file using the platform line separator.
			this.br = new BufferedReader(new StringReader(responseStr));

			this.bw = new BufferedWriter(new FileWriter(file));

			String line = null;
			while ((line = this.br.readLine()) != null) {
				this.bw.write(line + System.getProperty("line.separator"));
			}
			this.bw.flush();
		} catch (Throwable e) {
			this.status = 1;
			Logger.getInstance().error(e, "Download Schema:" + file.getName() + " failed! Please check your network!");
			Logger.getInstance().error(e, e.toString());
		} finally {
			try {
				if (null != this.bw)
					this.bw.close();
				if (null != this.br)
					this.br.close();
			} catch (IOException e) {
				Logger.getInstance().error(e.toString());
			}
			if (this.httpget != null)
				this.httpget.releaseConnection();
		}
	}

	/**
	 * Compares canonical paths, which resolves ".." and links. The trailing separator matters:
	 * with base /x/schema, the target /x/schema2/a.xsd starts with "/x/schema" but not with
	 * "/x/schema/", so it is rejected.
	 */
	private static boolean isInsideFolder(File base, File target) throws IOException {
		String baseCanonical = base.getCanonicalPath();
		String targetCanonical = target.getCanonicalPath();
		return targetCanonical.equals(baseCanonical) || targetCanonical.startsWith(baseCanonical + File.separator);
	}

	/**
	 * Deletes the path recursively. A directory is removed after its contents, and a missing path
	 * does nothing.
	 */
	public static void delAllFiles(String path) {

		File file = new File(path);
		if (!file.exists())
			return;
		if (file.isDirectory()) {
			File[] subFiles = file.listFiles();
			for (File subFile : subFiles) {
				if (subFile.isFile())
					subFile.delete();
				else
					delAllFiles(subFile.getAbsolutePath());
			}

			file.delete();
		} else {
			file.delete();
		}

	}



    /**
     * Applies rewriteImportSchemaLocation to every file below the folder, recursing into
     * subfolders; that method skips anything that is not .xsd.
     */
    private void rewriteImportSchemaLocationInFolder(String folderPath) {
        if (folderPath == null || folderPath.length() == 0 )
            return;
        
        File folder = new File(folderPath);
        if (!folder.exists() || !folder.isDirectory()) {
            return;
        }
        
        File [] subFiles = folder.listFiles();
        for (File subFile : subFiles) {
            if (subFile.isDirectory()) {
                rewriteImportSchemaLocationInFolder(subFile.getAbsolutePath());
            } else {
                rewriteImportSchemaLocation(subFile.getAbsolutePath());
            }
        }
    }
    
    private void rewriteImportSchemaLocation (String filePath) {
        if (filePath == null || filePath.length() == 0 )
            return;
        
        File srcFile =new File(filePath);
        if (!srcFile.exists() || !srcFile.isFile() || (!srcFile.getAbsolutePath().toLowerCase().endsWith(".xsd")))
            return;
        
        URI srcFileUri = srcFile.toURI();
        // The file's depth below xsdPath sets how many "../" steps lead back to the root. Example:
        // platform/core.xsd splits into 2 parts, giving one "../"; a file directly in xsdPath gets
        // none.
        String relativizedSrc = new File(this.xsdPath).toURI().relativize(srcFileUri).getPath();
        int levelsDownFromRoot = relativizedSrc.split("/").length - 1;
        
        StringBuilder sb = new StringBuilder();
        while (levelsDownFromRoot > 0)
        {
            sb.append("../");
            levelsDownFromRoot--;
        }
        
        SAXBuilder builder = new SAXBuilder();
        // Keep external entities out of downloaded documents
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document doc = null;
        try {
            doc = builder.build(filePath);
            Element root = doc.getRootElement();
            // Only imports in the XML Schema namespace are matched here. The download step matches
            // any element named import, so the two steps can differ.
            List<?> imports= root.getChildren("import", Namespace.getNamespace("http://www.w3.org/2001/XMLSchema"));
            for (Object obj : imports) {
                if(stop)
                    break;
                Element el = (Element) obj;
                String schemaLocation = el.getAttributeValue("schemaLocation");
                if (schemaLocation == null || !schemaLocation.toLowerCase().startsWith(NET_SCHEMAL_LOCATION))
                    continue;
                
                String relativeLocationToSrc = schemaLocation.substring(NET_SCHEMAL_LOCATION.length());
                // Uses the same path mapping as downLoadXSDFile; a location whose file was never
                // downloaded keeps its remote URL.
                String fp2 = this.xsdPath + (new URL(schemaLocation)).getPath().replace("xsd/", "");
                File dstFile = new File(fp2);
                if (!dstFile.exists())
                {
                    continue;
                }
                
                String relativizedDest = new File(this.xsdPath).toURI().relativize(dstFile.toURI()).getPath();
                relativeLocationToSrc = sb.toString() + relativizedDest;
                el.setAttribute("schemaLocation", relativeLocationToSrc);
            }
            XMLOutputter out = new XMLOutputter();
            // The whole document is written back over the source file, including files where no
            // import changed.
            try (FileOutputStream fos = new FileOutputStream(srcFile)) {
                out.output(doc, fos);
            }
        } catch (Exception ex) {
            // Any failure raises stop, so the other files' rewrite loops skip their imports, and
            // the user is told through a dialog.
            stop = true;
            showMessage("Process schema failed", "Rewrite imported schema location failed!", ex);
        }
    }
    
    /**
     * Runs the dialog on the UI thread and blocks the caller until it is closed; the exception
     * text is appended to the message when one is given.
     */
    private static void showMessage(final String title, final String msg, final Exception e) {
        Display.getDefault().syncExec(new Runnable() {
            @Override
            public void run() {
                String m = msg;
                if (e != null)
                    m += "Exception:" + e.toString();
                MessageDialog.openInformation( null, title, m);
            }
        });
    }
}
