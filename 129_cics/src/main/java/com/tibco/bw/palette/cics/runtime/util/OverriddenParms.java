package com.tibco.bw.palette.cics.runtime.util;

import com.tibco.bw.palette.cics.cicsmodel.InteractionConfig;
import com.tibco.bw.palette.cics.runtime.CicsActivity;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.sharedresource.cicsconnection.runtime.CicsConnectionResource;
import com.tibco.security.ObfuscationEngine;

import org.genxdm.ProcessingContext;

/**
 * This Class reads the parameters that the activity input may override, falling back to the connection and
 * activity configuration.
 */
public class OverriddenParms {

    private String  userid;

    private String  password;

    private String  tranid;

    private String  mrotran;

    private String  mrosys;

    private boolean isLoggerOverridden;

    private boolean mrosync;


    public <N> OverriddenParms() {

    }


    public <N> OverriddenParms(N input, ProcessContext<N> context, CicsConnectionResource cicsConnectionResource, InteractionConfig activityConfig,
        ActivityContext<N> activityContext) {

        ProcessingContext<N> pcx = activityContext.getXMLProcessingContext();
        /***
         * If connection pool is not enabled check for override
         */
        if (cicsConnectionResource.isConnectionpool()) {
            this.setUserid(cicsConnectionResource.getUserid());
            this.setPassword(cicsConnectionResource.getPassword());
            this.setTranid(cicsConnectionResource.getTranName());
        } else {
            String u = CicsActivity.getChildElementStringValue("Userid", input, pcx);
            String p = CicsActivity.getChildElementStringValue("Password", input, pcx);
            p =decryptIfNecessary(p);
            if ((u != null) && (u.length() > 0)) {
                this.setUserid(u);
                this.setPassword(p);
            } else {
                this.setUserid(cicsConnectionResource.getUserid());
                this.setPassword(cicsConnectionResource.getPassword());

            }

            String tranid = CicsActivity.getChildElementStringValue("TranId", input, pcx);
            if ((tranid != null) && (tranid.length() > 0)) {
                this.setTranid(tranid);

            } else {
                this.setTranid(cicsConnectionResource.getTranName());
            }
        }

        /***
         * If MRO is enabled then check for over rides
         */
        if (activityConfig.isMroEnabled()) {
            String mrotran = CicsActivity.getChildElementStringValue("MroTran", input, pcx);
            if ((mrotran != null) && (mrotran.length() > 0)) {
                this.setMrotran(mrotran);
            } else {
                this.setMrotran(activityConfig.getMroTranId());
            }

            String mrosys = CicsActivity.getChildElementStringValue("MroSys", input, pcx);
            if ((mrosys != null) && (mrosys.length() > 0)) {
                this.setMrosys(mrosys);
            } else {
                this.setMrosys(activityConfig.getMroSysId());
            }

            String mrosync = CicsActivity.getChildElementStringValue("MroSync", input, pcx);
            if ((mrosync != null) && (mrosync.length() > 0)) {
                this.setMrosync("TRUE".equalsIgnoreCase(mrosync));
            } else {
                this.setMrosync(activityConfig.isMroSyncOnReturn());
            }
        }
    }

	private String decryptIfNecessary(String maybeEncryptedPassword) {
		try {
			if (!ObfuscationEngine.hasEncryptionPrefix(maybeEncryptedPassword))
				return maybeEncryptedPassword;
			char[] decryptedText = ObfuscationEngine
					.decrypt(maybeEncryptedPassword);
			return String.valueOf(decryptedText);
		} catch (Exception e) {
			// fall back to the value as given
		}
		return maybeEncryptedPassword;
	}


    /**
     * @return A flag if overridden parms are present for Trace Loggers
     */
    public boolean isLoggerOverridden() {
        return this.isLoggerOverridden;
    }


    /**
     * @param isLoggerOverridden
     *            A flag to decide whether Trace Loggers parameters have been Overriden
     */
    public void setLoggerOverridden(boolean isLoggerOverridden) {
        this.isLoggerOverridden = isLoggerOverridden;
    }


    /**
     * @return the UserId
     */
    public String getUserid() {
        return this.userid;
    }


    /**
     * @param userid
     *            the userid to set
     */
    public void setUserid(String userid) {
        if (userid != null) {
            this.userid = userid.trim();
        }
    }

	
    /**
     * @return the password
     */
    public String getPassword() {
        return this.password;
    }


    /**
     * @param password
     *            the password to set
     */
    public void setPassword(String password) {
        if (password != null) {
            this.password = password;
        }
    }


    /**
     * @return the tranid
     */
    public String getTranid() {
        return this.tranid;
    }


    /**
     * @param tranid
     *            the tranid to set
     */
    public void setTranid(String tranid) {
        if (tranid != null) {
            this.tranid = tranid.trim();
        }
    }


    /**
     * @return the mrotran
     */
    public String getMrotran() {
        return this.mrotran;
    }


    /**
     * @param mrotran
     *            the mrotran to set
     */
    public void setMrotran(String mrotran) {
        if (mrotran != null) {
            this.mrotran = mrotran.trim();
        }
    }


    /**
     * @return the mrosys
     */
    public String getMrosys() {
        return this.mrosys;
    }


    /**
     * @param mrosys
     *            the mrosys to set
     */
    public void setMrosys(String mrosys) {
        if (mrosys != null) {
            this.mrosys = mrosys.trim();
        }
    }


    /**
     * @return the mrosync
     */
    public boolean isMrosync() {
        return this.mrosync;
    }


    /**
     * @param mrosync
     *            the mrosync to set
     */
    public void setMrosync(boolean mrosync) {
        this.mrosync = mrosync;
    }

}
