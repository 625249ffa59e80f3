/*
 * Struts request processor that enforces a per-action login rule before each action runs. It
 * derives the application from the context path and the action from the servlet path, and stores
 * both in the session. It then looks up the action's security directive in a services file whose
 * location is read from the application settings. A request for a secured action with no session
 * user is forwarded to the security error page, except for the Login action, which performs the
 * authentication itself.
 */
package cl.solnoria.common.ui.struts;

import cl.solnoria.common.env.AppConfig;

import com.schema.util.FileSettings;

import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.RequestProcessor;

public class ExternalSecureRequestProcessorBck extends RequestProcessor {
	
	private static Logger logger = Logger.getLogger(ExternalSecureRequestProcessorBck.class);
	private static final String errorSecurityPath = "/SecurityPageError";
	
	/*
	 * (non-Javadoc)
	 * @see org.apache.struts.action.RequestProcessor#processPreprocess(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public boolean processPreprocess(HttpServletRequest request, HttpServletResponse response) {
		
		logger.debug("Iniciando Preproceso ...");
		
		HttpSession session = request.getSession(true);
		
		// Aqui se borran los mensajes de seguridad de la sesion
		session.removeAttribute("security.message");
		
		logger.debug("URL => " + request.getServletPath());
		
		String username = (String) session.getAttribute("application.username");
		
		
		String appElement = request.getContextPath().substring(1);
		logger.debug("Application => " + appElement);
		logger.debug("User => " + username);
		
		
		String url = request.getServletPath();
		String preActionElement = url.substring(0, url.indexOf(".do"));
		StringTokenizer st = new StringTokenizer(preActionElement, "/");
		String actionElement = preActionElement;
		String subApplication = null;
		
		logger.debug("Descomponiendo URL token:" + st.countTokens());
		
		if (st.countTokens() > 1) {
			subApplication = st.nextToken();
			actionElement = "/" + st.nextToken();
		}
		logger.debug("SubApplication: " + subApplication);
		logger.debug("Action: " + actionElement);

		
		// Guardando datos en la sesion.
		session.setAttribute("struts.application",appElement);
		session.setAttribute("struts.subapplication",subApplication);

		
		
		// El nombre de la aplicacion se toma del contexto
		String securityPath = "/services-settings/"+appElement+"/actions"+ actionElement; 
		logger.debug("Analizando seguridad de: " + securityPath);

		String servicesFile =  FileSettings.getValue(		
				AppConfig.getInstance().settingsFileName,
				"/application-settings/common/services-file");
		
		// Obtener la seguridad de la URL				
		boolean isSecure = true;
		String data = FileSettings.getValue(servicesFile, securityPath);

		// Si no hay directiva para el action, se usa la seguridad por defecto
		if(data == null){
			securityPath = "/services-settings/" + appElement + "/actions/" + "default-security";
			data = FileSettings.getValue(servicesFile, securityPath);
		}

		// Only the value off, in any letter case, turns security off; any other value keeps it on.
		if (data != null)
			if (data.equalsIgnoreCase("off")) isSecure = false; 
		
		logger.debug("Directiva de Seguridad: " + isSecure);
		
		// Chequea autenticacion de usuario, si no existe, muestra página de error
		if (username == null && isSecure) {
			
			// Caso especial para el Login: el mismo action procesa la autenticacion de usuario
			if(actionElement.equalsIgnoreCase("/Login")){
				logger.debug("Action de Autenticación. Continúa");
				return true;
			}
		
			logger.error("Error de Seguridad: Usuario no existe");
			
			logger.error("Recuperando Path de Error de Seguridad: " + errorSecurityPath);
			
			try {
				ActionMapping secureErrorActionMapping = processMapping(request, response, errorSecurityPath);
				
				String destinoError = secureErrorActionMapping.getParameter(); 
				
				logger.error("Destino Final de Error: " + destinoError);
				
				// Whether the forward succeeds or fails, false is returned, so Struts stops
				// processing and the secured action never runs.
				doForward(destinoError, request, response);
				
			} catch (Exception e) {
				
				logger.error("Error Total de Request Processor: " + e.toString());
				return false;
			}
			
			return false;
			
		} else {
			logger.debug("Usuario correctamente autenticado");
		}

		logger.debug("Finaliza");
		
		return true;
	}
}
