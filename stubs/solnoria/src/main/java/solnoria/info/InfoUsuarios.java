/*
 * Stand-in for solnoria.info.InfoUsuarios, the company's users database
 * client, which no registry serves. A user's row is read from the table
 * USUARIOS (USUARIO, COD_EMPRESA, NOMBRES, APELLIDO_PATERNO, APELLIDO_MATERNO,
 * RUT, CARGO, OFICINA, COD_OFICINA, DEPARTAMENTO, COD_DEPARTAMENTO).
 */
package solnoria.info;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class InfoUsuarios {

	private Connection con;

	private String codigoEmpresa;

	private String nombres;

	private String apellidoPaterno;

	private String apellidoMaterno;

	private String rut;

	private String cargo;

	private String oficina;

	private String codOficina;

	private String departamento;

	private String codigoDepartamento;

	public void connectDataBase(String url, String user, String pass) throws SQLException {
		con = DriverManager.getConnection(url, user, pass);
	}

	/**
	 * Reads the row of that user in that company; with none, every value is
	 * null.
	 */
	public void setUserId(String user, String codEmpresa) throws SQLException {
		PreparedStatement pstmt = con.prepareStatement(
				"SELECT NOMBRES, APELLIDO_PATERNO, APELLIDO_MATERNO, RUT, CARGO, OFICINA, "
				+ "COD_OFICINA, DEPARTAMENTO, COD_DEPARTAMENTO FROM USUARIOS "
				+ "WHERE USUARIO = ? AND COD_EMPRESA = ?");
		try {
			pstmt.setString(1, user);
			pstmt.setString(2, codEmpresa);
			ResultSet rs = pstmt.executeQuery();
			if (rs.next()) {
				nombres = rs.getString(1);
				apellidoPaterno = rs.getString(2);
				apellidoMaterno = rs.getString(3);
				rut = rs.getString(4);
				cargo = rs.getString(5);
				oficina = rs.getString(6);
				codOficina = rs.getString(7);
				departamento = rs.getString(8);
				codigoDepartamento = rs.getString(9);
			}
		}
		finally {
			pstmt.close();
		}
	}

	public void setCodigoEmpresa(String codigoEmpresa) {
		this.codigoEmpresa = codigoEmpresa;
	}

	public String getNombres() {
		return nombres;
	}

	public String getApellidoPaterno() {
		return apellidoPaterno;
	}

	public String getApellidoMaterno() {
		return apellidoMaterno;
	}

	public String getRut() {
		return rut;
	}

	public String getCargo() {
		return cargo;
	}

	public String getOficina() {
		return oficina;
	}

	public String getCodOficina() {
		return codOficina;
	}

	public String getDepartamento() {
		return departamento;
	}

	public String getCodigoDepartamento() {
		return codigoDepartamento;
	}

	public void disconnect() throws SQLException {
		if (con != null) {
			con.close();
		}
	}
}
