package cl.solnoria.common.ui.struts;

import cl.solnoria.common.env.AppConfig;

import javax.servlet.ServletException;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.PlugIn;
import org.apache.struts.config.ModuleConfig;

/**
 * Struts plug-in that sets up AppConfig at startup. Struts fills both file names through the
 * setters from the plug-in's configured properties, then calls init once.
 */
public class AppPlugIn implements PlugIn {

	static Logger logger = Logger.getLogger(AppPlugIn.class);
		
	private String settingsFileName;
	private String errorsFileName;
	
	public AppPlugIn() {				
	}
	
	/**
	 * @param settingsFileName The settings file to set.
	 */
	public void setSettingsFileName(String settingsFileName) {
		this.settingsFileName = settingsFileName;
	}
	
	/**
	 * @return Returns the settings file.
	 */
	public String getSettingsFileName() {
		return this.settingsFileName;
	} 

	/**
	 * @param errorsFileName The errors file to set.
	 */
	public void setErrorsFileName(String errorsFileName) {
		this.errorsFileName = errorsFileName;
	}
	
	/**
	 * @return Returns the errors file.
	 */
	public String getErrorsFileName() {
		return this.errorsFileName;
	} 

	/**
	 * Initializes config data access & properties all at the same time. 
	 * 
	 */
	public void init(ActionServlet servlet, ModuleConfig config)
			throws ServletException {
		
		logger.debug("AppPlugin -> init, settingsFileName: " + settingsFileName + ", errorsFileName: " + errorsFileName);
		
		// SET UP CONFIG DATA		
		if (!AppConfig.getInstance().appInit(settingsFileName, errorsFileName)) {
			// A false result from appInit aborts startup, so the module never runs without its
			// settings and error messages loaded.
			throw new ServletException("AppPlugin: initialization failed!");					
		}
	}

	public void destroy() {
		logger.debug("AppPlugin: destroy...");
	}	
}
