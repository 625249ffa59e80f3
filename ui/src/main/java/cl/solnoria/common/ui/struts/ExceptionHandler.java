/*
 * Struts exception handler for any exception. It prints the stack trace, exposes the exception's
 * own message to the view as the request attribute error.message, and sends control to the
 * mapping's failure forward.
 */
package cl.solnoria.common.ui.struts;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.ExceptionConfig;

public class ExceptionHandler extends org.apache.struts.action.ExceptionHandler {
    public static final String TARGET_ERROR = "failure";

	/**
	 * Handle a generic exception.
	 * Send a request attribute called error.message containing the message of the exception.
	 */
	public ActionForward execute(
		Exception ex,
		ExceptionConfig config,
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws ServletException {
		
        System.out.println("**** POR normal");
		String userMessage = ex.getMessage();

		ex.printStackTrace();
				
		// When the exception carries no message, the Servlet API treats storing null as removing
		// error.message, so the view finds no value there.
		request.setAttribute("error.message", userMessage);
		
        return mapping.findForward(TARGET_ERROR);
	}

}
