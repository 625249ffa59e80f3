package cl.solnoria.common.ui.struts;

import cl.solnoria.common.ui.UserFriendlyException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.ExceptionConfig;

/**
 * Handles exceptions used for informing user friendly messages to the final user. 
 *
 */
public class UserFriendlyExceptionHandler extends org.apache.struts.action.ExceptionHandler {
	/** Name of the forward used to display the error. */
	public static final String TARGET_ERROR = "failure";

	/**
	 * Handle a UserFriendlyException.
	 * Send a request attribute called error.code containing the code of the exception.
	 * Send a request attribute called error.info containing the additional information of the exception.
	 */
	public ActionForward execute(
		Exception ex,
		ExceptionConfig config,
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		
		throws ServletException {
		
        System.out.println("**** POR ufrie");
		
		// The cast means this handler must only be mapped to UserFriendlyException; other
		// exception types fail here.
		String code = ((UserFriendlyException)ex).getCode();
		String info = ((UserFriendlyException)ex).getMsgAdic();

		ex.printStackTrace();
	
		// Unlike BusinessExceptionHandler, the raw code is passed rather than a resolved message,
		// so the "failure" page must turn it into text.
		request.setAttribute("error.code", code);
		request.setAttribute("error.info", info);
		
        return mapping.findForward(TARGET_ERROR);
	}
}
