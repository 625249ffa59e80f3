/*
 * Stand-in for the central role manager (GestorRoles), which no registry
 * serves: a user of an application, with his options.
 */
package cl.solnoria.gestorRoles.model.bo;

import cl.solnoria.gestorRoles.model.dvo.InfoUsuarioDVO;
import cl.solnoria.gestorRoles.model.dvo.OpcionDVO;

import java.io.Serializable;

public class InfoUsuarioBO implements Serializable {

	private InfoUsuarioDVO infoUsuarioDVO;

	private boolean administrador;

	private OpcionDVO[] opcionDVOs;

	public InfoUsuarioBO(InfoUsuarioDVO infoUsuarioDVO, boolean administrador, OpcionDVO[] opcionDVOs) {
		this.infoUsuarioDVO = infoUsuarioDVO;
		this.administrador = administrador;
		this.opcionDVOs = opcionDVOs;
	}

	public InfoUsuarioDVO getInfoUsuarioDVO() {
		return infoUsuarioDVO;
	}

	public boolean isAdministrador() {
		return administrador;
	}

	public OpcionDVO[] getOpcionDVOs() {
		return opcionDVOs;
	}
}
