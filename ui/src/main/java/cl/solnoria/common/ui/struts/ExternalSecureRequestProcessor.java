/*
 * Struts request processor that, before each action runs, works out who the caller is and caches
 * their profile in the session. The user name comes from the container principal, else the remote
 * user, else a session fallback, and the application and sub-application derived from the URL are
 * recorded alongside it. Without a user, the request is forwarded to the security error page.
 * Otherwise the numeric RUT is derived from the name, and the profile is fetched once per session
 * through the service delegate.
 */
package cl.solnoria.common.ui.struts;

import cl.solnoria.autoconsulta.serv.ServicesAutoconsultaDelegate;
import cl.solnoria.autoconsulta.vo.UsuarioVO;
import cl.solnoria.common.BusinessException;

import com.schema.util.GeneralException;

import java.security.Principal;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.RequestProcessor;

public class ExternalSecureRequestProcessor extends RequestProcessor {
	
	private static Logger logger = Logger.getLogger(ExternalSecureRequestProcessor.class);
	private static final String errorSecurityPath = "/SecurityPageError";
	
	/*
	 * (non-Javadoc)
	 * @see org.apache.struts.action.RequestProcessor#processPreprocess(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	
	public boolean processPreprocess(HttpServletRequest request, HttpServletResponse response) {
		long rut=0;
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
		String url = request.getServletPath();
		// Example: servlet path /consultas/Saldo.do gives /consultas/Saldo, two tokens, so
		// subApplication is consultas and actionElement is /Saldo. With /Saldo.do only one token
		// exists, so subApplication stays null. Beyond two segments, only the first two are used.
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
		
		String finalUser = (user == null) ? remoteUser : user.getName();
		if (finalUser != null)
			finalUser = finalUser.trim().toUpperCase(); //Convertir a MAYUSCULAS
		
		// Obtencion del nombre de usuario a utilizar
		if(finalUser == null){
			// The fallback is read after the trim and upper-casing, so it is used exactly as
			// stored.
			finalUser = (String) session.getAttribute("security.user.dummy");
			logger.debug("User dummy: " + session.getAttribute("security.user.dummy"));
		}

		session.setAttribute("application.username", finalUser);

		// Chequea autenticacion de usuario, si no existe, muestra página de error
		if (finalUser == null){
			try {
				logger.debug("Error de Seguridad: Usuario no existe");
				
				logger.debug("Recuperando Path de Error de Seguridad: " + errorSecurityPath);

				ActionMapping secureErrorActionMapping = processMapping(request, response, errorSecurityPath);

				logger.debug("Destino Error: " + secureErrorActionMapping.getParameter());
				
				// Returning false tells Struts the response is already handled, so the action
				// never runs; the same holds when the error mapping cannot be resolved.
				doForward(secureErrorActionMapping.getParameter(), request, response);
				
				return false;

			} catch (Exception e) {
				logger.debug("Error de Request Processor: " + e.getMessage());
				return false;
			}  
		}

		// El RUT es el username sin el guion y el digito verificador
		rut = Long.parseLong(finalUser.substring(0, finalUser.length() - 2));

		UsuarioVO usuario = (UsuarioVO) session.getAttribute("datosUsuario");

		// The profile is fetched only while none is cached; if the lookup throws before the
		// attribute is set, the next request tries again.
		if (usuario == null) {
			try {
				
				ServicesAutoconsultaDelegate delegate = new ServicesAutoconsultaDelegate();
				
				try {
					
					usuario = delegate.getAutenticacion(rut);
					session.setAttribute("datosUsuario", usuario);
					logger.debug("Usuario empresa?: " + usuario.isEsEmpresa());
					logger.debug("Usuario AfilAct?: " + usuario.isEsAfiliadoActivo());
					logger.debug("Usuario AfilPas?: " + usuario.isEsAfiliadoCesado());
					logger.debug("Usuario Pensionado?: " + usuario.isEsPensionado());
					logger.debug("Usuario Ahorrante?: " + usuario.isEsAhorrante());


				} catch (NumberFormatException e1) {
					e1.printStackTrace();
				} catch (BusinessException e1) {
					e1.printStackTrace();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				
			} catch (GeneralException e) {
				e.printStackTrace();
			}
		}
	
		logger.debug("Finaliza");

		return true;
	}
}
