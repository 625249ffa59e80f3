/*
 * Stand-in for the company's self-service system (autoconsulta), which no
 * registry serves. Its people are read from autoconsulta.properties on the
 * classpath, one line a RUT without check digit: <rut>=<flags of UsuarioVO>.
 */
package cl.solnoria.autoconsulta.serv;

import cl.solnoria.autoconsulta.vo.UsuarioVO;
import cl.solnoria.common.BusinessException;

import com.schema.util.GeneralException;

import java.io.InputStream;
import java.util.Properties;

public class ServicesAutoconsultaDelegate {

	private Properties personas = new Properties();

	public ServicesAutoconsultaDelegate() throws GeneralException {
		InputStream in = Thread.currentThread().getContextClassLoader()
				.getResourceAsStream("autoconsulta.properties");
		if (in == null) {
			throw new GeneralException("autoconsulta.properties no encontrado");
		}
		try {
			try {
				personas.load(in);
			}
			finally {
				in.close();
			}
		}
		catch (Exception e) {
			throw new GeneralException(e.getMessage());
		}
	}

	public UsuarioVO getAutenticacion(long rut) throws BusinessException {
		String perfiles = personas.getProperty(String.valueOf(rut));
		if (perfiles == null) {
			throw new BusinessException("/errors/autoconsulta/rut-desconocido", String.valueOf(rut));
		}
		return new UsuarioVO(perfiles);
	}
}
