package cl.solnoria.common.env;

import com.schema.patterns.ResourceLocator;
import com.schema.util.FileUtils;

import org.apache.log4j.Logger;

public class AppConfig {
  
  /**
   * getInstance creates the instance lazily, but the public constructor still allows separate
   * instances.
   */
  private static AppConfig me = null;
  private String errorMsg = null;
  
  /**
   * Nombre completo del archivo de configuracion
   */
  public String settingsFileName = null;
  
  /**
   * Nombre completo del archivo de Errores de la aplicacion.
   */  
  public String errorsFileName = null;
  
  static Logger logger = Logger.getLogger(AppConfig.class);
  
  public static AppConfig getInstance(){
    
    if(me == null)
      me = new AppConfig();    
    
    return me;
  } //-- getInstance
  
  
  public AppConfig() {
    logger.debug("AppConfig: Constructor...");
  }
  
 
  /**
   * Se setean los nombres de los archivos de configuracion
   * @param settingsFileName
   * @param errorsFileName
   * @return
   */
  public boolean appInit(String settingsFileName, String errorsFileName){
    logger.debug("AppConfig: appInit...");
        
    // This local shadows the field. The field holds the reason set by checkFileNames.
    String errorMsg = null;

    // Both names are stored only if both checks pass. Otherwise the previous values stay.
    if (checkFileNames(settingsFileName, errorsFileName)) {
      logger.debug("AppConfig: configuring application with " + settingsFileName + " and " + errorsFileName); 
      this.settingsFileName = settingsFileName;
      this.errorsFileName = errorsFileName;
    } else {
      errorMsg = "AppConfig: initialization error: " + this.errorMsg;
      logger.error(errorMsg); 
      return false;      
    } 
    
    return true;
  }
  
  /**
   * Este metodo debe invocarse desde una aplicacion web (Servlets)
   * obtendra el nombre de los archivos de conf que se asignen en el archivo de despliegue web.xml.
   * 
   * @see appInit (String settingsFileName, String errorsFileName) en el caso de aplicaciones que no estan en un servletcontainer.
   *
   */
  public boolean appInit(){
    
    String settingsFileName = null;
    String errorsFileName   = null;
    
    // A lookup failure is only printed and leaves the names null, so the call below returns false.
    try {
      settingsFileName = (String)ResourceLocator.getResource("java:comp/env/AppSettings");    
      errorsFileName   = (String)ResourceLocator.getResource("java:comp/env/AppErrors");
    } catch (Exception e) {
      e.printStackTrace();
    }
         
    return appInit(settingsFileName,errorsFileName);    
  }
  
  /**
   * Checks run in order and record only the first problem. Both names must be non-null and
   * resolvable by FileUtils.getGlobalFile.
   */
  private boolean checkFileNames(String settingsFileName, String errorsFileName) {
    
    if (settingsFileName == null) {
      errorMsg = "Set \"settingsFileName\" properly!";
    } else if (FileUtils.getGlobalFile(settingsFileName) == null) {
      errorMsg = "Can't find file " + settingsFileName;
    } else if (errorsFileName == null) {
      errorMsg = "Set \"errorsFileName\" properly!";     
    } else if (FileUtils.getGlobalFile(errorsFileName) == null) {
      errorMsg = "Can't find file " + errorsFileName;      
    } 

    return errorMsg == null;
  }
  
  private String getErrorMsg() {
    return errorMsg;
  }

}
