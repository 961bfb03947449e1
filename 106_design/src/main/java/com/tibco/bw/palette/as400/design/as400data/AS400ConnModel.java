/*
 * Carries one host connection's settings (user, pass, server, CAFile, CAPass, workLib, isSSL,
 * libraries and the two library lists) together with the opened AS400 and JDBC connections and the
 * loaded library tree. The picker field takes libMap from an instance to fill its selection
 * dialog. The select dialog reads the instance held by AS400ConnectTool to open both connections
 * and fetch a library's objects on demand. Members are plain getters and setters with no checks,
 * and the getters hand back the stored references themselves, so changes made through them are
 * seen by every holder of the model.
 */
package com.tibco.bw.palette.as400.design.as400data;

import com.ibm.as400.access.AS400;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

public class AS400ConnModel {
    private String user;
    private String pass;
    private String server;
    private String CAFile;
    private String CAPass;
    private String workLib;
    private AS400 conn;
    private Connection jdbcconn;
    private boolean isSSL;
    private String libraries;
    private String[] systemLibraryList;
    private String[] userLibraryList;
    /**
     * Starts as an empty HashMap, so getLibMap yields null only after setLibMap(null); the picker
     * copies it into a TreeMap to order the entries by key.
     */
    private Map<String, AS400Library> libMap = new HashMap<String, AS400Library>();

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getCAFile() {
        return CAFile;
    }

    public void setCAFile(String cAFile) {
        CAFile = cAFile;
    }

    public String getCAPass() {
        return CAPass;
    }

    public void setCAPass(String cAPass) {
        CAPass = cAPass;
    }

    public AS400 getConn() {
        return conn;
    }

    public void setConn(AS400 conn) {
        this.conn = conn;
    }

    public Map<String, AS400Library> getLibMap() {
        return libMap;
    }

    public void setLibMap(Map<String, AS400Library> libMap) {
        this.libMap = libMap;
    }

    public Connection getJdbcconn() {
        return jdbcconn;
    }

    public void setJdbcconn(Connection jdbcconn) {
        this.jdbcconn = jdbcconn;
    }

	public String getWorkLib() {
		return workLib;
	}

	public void setWorkLib(String workLib) {
		this.workLib = workLib;
	}

	public boolean isSSL() {
		return isSSL;
	}

	public void setSSL(boolean isSSL) {
		this.isSSL = isSSL;
	}

	public String getLibraries() {
		return libraries;
	}

	public void setLibraries(String libraries) {
		this.libraries = libraries;
	}

	public String[] getSystemLibraryList() {
		return systemLibraryList;
	}

	public void setSystemLibraryList(String[] systemLibraryList) {
		this.systemLibraryList = systemLibraryList;
	}

	public String[] getUserLibraryList() {
		return userLibraryList;
	}

	public void setUserLibraryList(String[] userLibraryList) {
		this.userLibraryList = userLibraryList;
	}
}
