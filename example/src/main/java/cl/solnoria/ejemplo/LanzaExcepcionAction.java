package cl.solnoria.ejemplo;

import cl.solnoria.common.BusinessException;
import cl.solnoria.common.ui.UserFriendlyException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Throws the exception named by the parameter "tipo", so that each exception
 * handler of struts-config.xml is reached as in a real application.
 */
public class LanzaExcepcionAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		String tipo = request.getParameter("tipo");
		if ("negocio".equals(tipo)) {
			throw new BusinessException("/errors/saldo-insuficiente", "cuenta 42");
		}
		if ("amigable".equals(tipo)) {
			throw new UserFriendlyException("E-17", "reintente en una hora");
		}
		throw new IllegalStateException("Falla inesperada: " + tipo);
	}
}
