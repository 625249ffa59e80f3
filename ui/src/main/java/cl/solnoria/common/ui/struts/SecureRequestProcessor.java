/*
 * Struts request processor that requires an identified user on every request and keeps that user's
 * information in the session. The user name comes from the container principal, else the remote
 * user, else a session fallback. It is stored as application.username together with the
 * application name taken from the context path. Without a user, the request is forwarded to the
 * security error page and stopped; otherwise a UserInformation bean is created once per session.
 */
package cl.solnoria.common.ui.struts;

import cl.solnoria.common.ui.UserInformation;

import java.security.Principal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.RequestProcessor;

public class SecureRequestProcessor extends RequestProcessor {
	
	private static Logger logger = Logger.getLogger(SecureRequestProcessor.class);
	private static final String errorSecurityPath = "/SecurityPageError";
	
	/*
	 * (non-Javadoc)
	 * @see org.apache.struts.action.RequestProcessor#processPreprocess(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public boolean processPreprocess(HttpServletRequest request, HttpServletResponse response) {
		
		HttpSession session = request.getSession(true);
		
		logger.debug("Iniciando ...");
		
		// Obtiene el username desde el PRINCIPAL
		Principal user = request.getUserPrincipal();
		logger.debug("Username => " + ((user==null)?null:user.getName())); 
		String remoteUser = request.getRemoteUser();
		logger.debug("Remote Username => " + remoteUser);

		// El nombre de la aplicación será el contexto
		String appElement = request.getContextPath().substring(1);
		logger.debug("Application => " + appElement);
		
		// The principal wins over the remote user; either one is trimmed and upper-cased, so " abc
		// " becomes ABC.
		String finalUser = (user == null) ? remoteUser : user.getName();
		if (finalUser != null)
			finalUser = finalUser.trim().toUpperCase(); //Convertir a MAYUSCULAS
		
		// Obtencion del nombre de usuario a utilizar
		if(finalUser == null){
			finalUser = (String) session.getAttribute("security.user.dummy");
			logger.debug("User dummy: " + session.getAttribute("security.user.dummy"));
		}

		session.setAttribute("struts.application",appElement);
		// Under the Servlet API, storing null removes the attribute, so a request with no user
		// leaves no stale name behind.
		session.setAttribute("application.username", finalUser);
		
		// Chequea autenticacion de usuario, si no existe, muestra página de error
		if (finalUser == null){
			try {
				logger.debug("Error de Seguridad: Usuario no existe");
				
				logger.debug("Recuperando Path de Error de Seguridad: " + errorSecurityPath);

				ActionMapping secureErrorActionMapping = processMapping(request, response, errorSecurityPath);

				logger.debug("Destino Error: " + secureErrorActionMapping.getParameter());
				
				doForward(secureErrorActionMapping.getParameter(), request, response);
				
				return false;

			} catch (Exception e) {
				logger.debug("Error de Request Processor: " + e.getMessage());
				return false;
			}  
		}

		// Inicializa el objeto UserInformation del usuario
		String bean = "application.userinformation";
		
		// Built only when absent, so the bean keeps the application and user of the request that
		// created it, even if the user name changes later in the session.
		if(session.getAttribute(bean) == null){
			logger.debug("Configuración => Genera Acceso e Info de Usuario en memoria con nombre " + bean);
			session.setAttribute(bean, new UserInformation(appElement, finalUser));
		}
		logger.debug("Finaliza");

		return true;
	}
}
