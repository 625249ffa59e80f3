/*
 * Loads a user's identity data and allowed options for one application, then answers whether that
 * user may perform an operation. The security version setting, read when the instance is created,
 * picks the path. "1.0" runs userInformationV1, which reads a services file and two databases or
 * fills in fixed dummy values. Any other value runs userInformationV2, which gets everything from
 * GestorRolesBusiness in one call. hasAccess switches on the same setting and searches acciones,
 * the collection of Opcion objects that both loaders fill. Loading errors are logged or printed
 * and swallowed, so an instance can end up with null fields and no options.
 */
package cl.solnoria.common.ui;

import solnoria.info.InfoUsuarios;
import solnoria.security.Autorizacion;
import solnoria.security.Opcion;

import cl.solnoria.common.env.AppConfig;
import cl.solnoria.gestorRoles.bpro.GestorRolesBusiness;
import cl.solnoria.gestorRoles.model.bo.InfoUsuarioBO;
import cl.solnoria.gestorRoles.model.dvo.InfoUsuarioDVO;
import cl.solnoria.gestorRoles.model.dvo.OpcionDVO;

import com.schema.util.FileSettings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class UserInformation implements Serializable {
	/**
	 * The field initializers run for every instance, so even the no-argument constructor performs
	 * this lookup and the one for fileName.
	 */
	private String version = FileSettings.getValue(AppConfig.getInstance().settingsFileName,"/application-settings/common/versionSeguridad");
	private String path=null;
	private static Logger logger =  Logger.getLogger(UserInformation.class);
	String fileName             = FileSettings.getValue(AppConfig.getInstance().settingsFileName,"/application-settings/common/services-file");
	
    /**
     * Holds the Opcion objects the user may use. It stays null when nothing was loaded, and then
     * every non-dummy access check returns false.
     */
    Collection acciones         = null;
	/**
	 * Only the V1 loader sets this flag. When it is true, hasAccessV1 grants every operation.
	 */
	boolean dummy               = false;
	private String nombres        =null;
	private String apellidoPaterno=null;
	private String apellidoMaterno=null;
	private String usuario        =null;
	private String oficina        =null;
	private String  rut           =null;
	private String  departamento  =null;
	private String  cargo =null;
	private String  codEmpresa =null;
	private String  codOficina =null;
	private String  codDepartamento =null;
	/**
	 * Only the V2 loader fills these two flags, so under V1 they stay false.
	 */
	private boolean socioBienestar;
	private boolean administrador;

	public UserInformation() {
	}

	public UserInformation(String app, String user) {

		if (version.equalsIgnoreCase("1.0")){
			userInformationV1(app, user);			
		} else {
			userInformationV2(app, user);
		}
	}
	
  private void userInformationV1(String app, String user) {
    logger.debug("Comienza Obtención de Permisos para: "+app+", Usuario: "+user);
    // Kept in a field because hasAccessV1 later looks up operation translations under this same
    // path.
    path = "/services-settings/"+app+"/security";

    String vista = FileSettings.getValue(fileName,path+"/application");

    logger.debug("Configuracion => Vista de la Aplicacion: "+vista);

    Autorizacion autorizacion = new Autorizacion();
    InfoUsuarios infoUser   = new InfoUsuarios();
    try {
        // V1 always queries user data with this fixed company code.
        codEmpresa="LRA";
        
		try {
		    // The per-application flag is checked only when the global flag is not true. Any
		    // exception while reading either flag falls to the catch and leaves dummy false.
		    String securityDummy = FileSettings.getValue(AppConfig.getInstance().settingsFileName,"/application-settings/common/security/dummy");
			dummy = securityDummy.equals("true");
	
			if (!dummy) {
			    String appSecurityDummy = FileSettings.getValue(AppConfig.getInstance().settingsFileName,"/application-settings/common/security/appSecurityDummy/"+app);
				logger.debug("appSecurityDummy: "+appSecurityDummy);
				logger.debug("App: "+app);
				dummy = appSecurityDummy.equals("true");
			}			
		} catch (Exception ex) {
		    dummy = false;
		}
        
        String url = FileSettings.getValue(AppConfig.getInstance().settingsFileName,"/application-settings/common/security/url");
        String userConnect = FileSettings.getValue(AppConfig.getInstance().settingsFileName,"/application-settings/common/security/user");
        String passwordConnect = FileSettings.getValue(AppConfig.getInstance().settingsFileName,"/application-settings/common/security/pass");
        
        if (!dummy) {
          autorizacion.connectDB(url,userConnect,passwordConnect);
      
      
	        if (vista != null) {
		        // This local variable hides the field; the setAcciones call below is what stores
		        // it. When vista is null no query runs, and the field keeps its previous value.
		        Collection acciones = autorizacion.getAccesosXAplicacion(user,vista);
	
		        logger.debug("Total Acciones de la Aplicacion: "+(acciones!=null?acciones.size():0));
	
		        this.setAcciones(acciones);
	
		        if (acciones != null) {
			        for (Iterator it=acciones.iterator();it.hasNext();) {
				        Opcion opcion = (Opcion) it.next();
				        logger.debug("Acción: ["+opcion.getId()+"] "+opcion.getDesc());
			        } // end for
		        } // end if 
	        } // end if vista
		} // end if (!dummy)

        
        
        // Lee Caracteristicas Usuario
        url = FileSettings.getValue(AppConfig.getInstance().settingsFileName,"/application-settings/common/userinfo/url");
        userConnect = FileSettings.getValue(AppConfig.getInstance().settingsFileName,"/application-settings/common/userinfo/user");
        passwordConnect = FileSettings.getValue(AppConfig.getInstance().settingsFileName,"/application-settings/common/userinfo/pass");
        
        // Dummy mode skips the user database and fills in fixed placeholder values.
        if (dummy) {
        	logger.debug("En Seguridad Dummy");
        	cargo = "Cargo Dummy";
            oficina = "Oficina Dummy";
            departamento = "Depto. Dummy";
            nombres = "Nombre";
            apellidoPaterno="ApePat";
            apellidoMaterno="ApeMat";
            codOficina="001";
            rut="00000001-9";
            codDepartamento="001";
        } else {
        	logger.debug("En Seguridad Real");
	        infoUser.connectDataBase(url,userConnect,passwordConnect);
	        infoUser.setUserId(user,codEmpresa);
	        
			infoUser.setCodigoEmpresa(codEmpresa);
			cargo = infoUser.getCargo();
	        oficina = infoUser.getOficina();
	        departamento = infoUser.getDepartamento();
	        nombres = infoUser.getNombres();
	        apellidoPaterno=infoUser.getApellidoPaterno();
	        apellidoMaterno=infoUser.getApellidoMaterno();
	        codOficina=infoUser.getCodOficina();
	        rut = infoUser.getRut();
	        codDepartamento=infoUser.getCodigoDepartamento();
        }
        logger.debug("Data nombres: "+nombres);
        logger.debug("Data apellidoPaterno: "+apellidoPaterno);
        logger.debug("Data apellidoMaterno: "+apellidoMaterno);
        logger.debug("Data Usuario: "+user);
        logger.debug("Rut: "+this.getRut()+", CodEmpresa: "+getCodEmpresa()+", CodOficina: "+getCodOficina());
        logger.debug("Cargo: "+this.getCargo()+", Oficina: "+getOficina()+", Dpto: "+getDepartamento()+", Nombre: "+getNombreCompleto());
        logger.debug("CodigoDepto: "+this.getCodDepartamento());
        
        // Assigned only after every lookup succeeds. An earlier exception leaves usuario null,
        // while fields already read keep their values.
        usuario = user;
    } catch (Exception ex) {
        logger.debug("Errores al Interactuar con Modelo de Permisos y/o Usuarios. No se recuperan puertas/informacion usuaria: "+ex.getMessage());
    } finally {
        // Both disconnects run on every path, including dummy mode where no connection was opened,
        // and their failures are only logged.
        try {
            autorizacion.disconnectDB();
        } catch (Exception ex) {
            logger.debug("Errores al cerrar BD Autorizacion: "+ex.getMessage());
        }

        try {
            infoUser.disconnect();
        } catch (Exception ex) {
            logger.debug("Errores al cerrar BD Informacion Usuarios: "+ex.getMessage());
        }
        logger.debug("Configuración => Accesos definidos para "+app);
    } 
  }
  
  
  private void userInformationV2(String app, String user) { 
	// Obtenemos la informacion del usuario desde el modulo centralizado de seguridad
	try {
		GestorRolesBusiness gestorRolesBusiness = new GestorRolesBusiness();
		try {
			// The fields are copied one by one, so an exception partway through leaves the earlier
			// ones set and the rest null.
			InfoUsuarioBO infoUsuarioBO = gestorRolesBusiness.getInfoUsuario(app,user);
			InfoUsuarioDVO infoUsuarioDVO = infoUsuarioBO.getInfoUsuarioDVO();
			this.nombres = infoUsuarioDVO.getNombre();
			this.apellidoPaterno = infoUsuarioDVO.getApellidoPaterno();
			this.apellidoMaterno = infoUsuarioDVO.getApellidoMaterno();
			this.usuario = infoUsuarioDVO.getUsuario();
			this.oficina = infoUsuarioDVO.getOficina();
			this.rut = infoUsuarioDVO.getRut();
			this.departamento = infoUsuarioDVO.getDepartamento();
			this.cargo = infoUsuarioDVO.getCargo();
			this.codEmpresa = infoUsuarioDVO.getCodEmpresa();
			this.codOficina = infoUsuarioDVO.getCodOficina();
			this.codDepartamento = infoUsuarioDVO.getCodDepartamento();
			this.socioBienestar = infoUsuarioDVO.isSocioBienestar();
			this.administrador = infoUsuarioBO.isAdministrador();
			// Opciones
			OpcionDVO [] opciones = infoUsuarioBO.getOpcionDVOs();
			// When no options come back, acciones is left as it was, which is null for a new
			// instance.
			if ((opciones!=null) && (opciones.length > 0)) {
				Collection acciones = new ArrayList();
				for (int x = 0; x < opciones.length; x++) {
					OpcionDVO opcionDVO = opciones[x];
					Opcion opcion = new Opcion();
					// The option code becomes the Opcion id, and hasAccessV2 compares that id
					// directly with the requested operation.
					opcion.setId(opcionDVO.getCodigo());
					opcion.setDesc(opcionDVO.getDescripcion());
					acciones.add(opcion);
				}
				this.setAcciones(acciones);			
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	} catch (Exception e) {
		e.printStackTrace();
	}	  
  }
  
  public Collection getAcciones() {
    return acciones;
  }
  
  public void setAcciones(Collection acciones) {
    this.acciones = acciones;
  }
  
	public boolean hasAccess(String operacion) {
		if (version.equalsIgnoreCase("1.0")) {
			return hasAccessV1(operacion);
		} else {
			return hasAccessV2(operacion);
		}
	}
	
  private boolean hasAccessV1(String operacion) {
	  if (dummy) {
	      return true;
	  }
	  logger.debug("Consultando acceso a "+operacion);
	  // V1 maps the operation name to an action id through the services file. An operation with no
	  // mapping is denied.
	  String action = FileSettings.getValue(fileName,path+"/actions/"+operacion);
	  
	  logger.debug("Traducido a "+action);
	  
	  if (action == null) {
	    return false;
	  }
	  boolean hasAccess = false;
	  
	  if (acciones != null) {
	  	Iterator it = acciones.iterator();
	  	while (it.hasNext() && !hasAccess) {
	  		Opcion opcion = (Opcion) it.next();
	  		// The comparison trims both sides and ignores case, and the loop stops at the first
	  		// match.
	  		if (opcion.getId().trim().equalsIgnoreCase(action.trim())) {
	  			hasAccess = true;
	  		} // end if
	  	}
	  }
	  return hasAccess;
	}
  
  private boolean hasAccessV2(String operacion) {
	  boolean hasAccess = false;
	  
	  if (acciones != null) {
	  	Iterator it = acciones.iterator();
	  	while (it.hasNext() && !hasAccess) {
	  		Opcion opcion = (Opcion) it.next();
	  		// Unlike V1, this matches the operation name itself against the option ids, with no
	  		// translation.
	  		if (opcion.getId().trim().equalsIgnoreCase(operacion.trim())) {
	  			hasAccess = true;
	  		} // end if
	  	}
	  }
	  return hasAccess;	  
  }
  public boolean isSocioBienestar() {
	return socioBienestar;
 }
 
 public boolean isAdministrador() {
	return administrador;
 }
  public String getNombres(){
	return nombres;
  }
  
  public String getApellidoPaterno() {
		return apellidoPaterno;
	}
  
  public String getApellidoMaterno() {
		return apellidoMaterno;
	}
  
  public String getUsuario() {
	return usuario;
  } 
  
  public String getCargo(){
	 return cargo;
  }
  
  public String getOficina(){
	 return oficina;
  }
  
  public String getDepartamento(){
	 return departamento;
  }
  
  public String getRut(){
	 return rut;
  }
  
  public String getCodEmpresa(){
	 return codEmpresa;
  }
  
  public String getCodOficina(){
	 return codOficina;
  }
  
  public String getNombreCompleto(){
	  
	  // Builds apellidoPaterno and apellidoMaterno, then a comma and nombres. "Soto", "Paz" and
	  // "Ana" give " Soto Paz, Ana", which is trimmed to "Soto Paz, Ana". If all three are null,
	  // the result is an empty string.
	  return (" "+(apellidoPaterno!=null?apellidoPaterno:"")+" "+(apellidoMaterno!=null?apellidoMaterno:"")+(nombres!=null?", "+nombres:"")).trim();
  }
  
  public String getCodDepartamento(){
	 return codDepartamento;
  }

}
