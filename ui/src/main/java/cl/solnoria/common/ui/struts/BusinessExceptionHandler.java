package cl.solnoria.common.ui.struts;

import cl.solnoria.common.BusinessException;
import cl.solnoria.common.env.AppConfig;

import com.schema.util.FileSettings;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.ExceptionConfig;

/**
 * Handles exceptions used for processing of tasks that results in input apart of the normal data flow.
 *
 */
public class BusinessExceptionHandler extends org.apache.struts.action.ExceptionHandler {
    public static final String TARGET_ERROR = "failure";
    
	/**
	 * Handle a BusinessException.
	 * Send a request attribute called error.usermessage containing the message configured for the exception code.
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
		
        System.out.println("**** POR BUSINESS");
		
		// El mensaje al usuario se obtiene según el código y el info indica la causa.
		
		String code = ((BusinessException)ex).getCode();
		  
		String msgAdic = ((BusinessException)ex).getMsgAdic();
		String mensaje;

		ex.printStackTrace();

		// The user message is looked up by code in the errors file that AppPlugIn passed to
		// AppConfig, so that plug-in must have initialized first.
		mensaje =FileSettings.getValue(AppConfig.getInstance().errorsFileName,code);
		
		request.setAttribute("error.usermessage", mensaje);
		request.setAttribute("error.info", msgAdic);

		
        // Needs a "failure" forward visible to the mapping.
        return mapping.findForward(TARGET_ERROR);
	}

}
