/*
 * Stand-in for solnoria.security.Autorizacion, the company's authorization
 * database client, which no registry serves. The table or view named by the
 * application holds a row (USUARIO, OPCION, DESCRIPCION) for each option
 * granted to a user.
 */
package solnoria.security;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

public class Autorizacion {

	private Connection con;

	public void connectDB(String url, String user, String pass) throws SQLException {
		con = DriverManager.getConnection(url, user, pass);
	}

	/**
	 * @return the options, as Opcion, granted to the user in the table or view
	 *         named vista
	 */
	public Collection getAccesosXAplicacion(String user, String vista) throws SQLException {
		Collection opciones = new ArrayList();
		PreparedStatement pstmt = con.prepareStatement(
				"SELECT OPCION, DESCRIPCION FROM " + vista + " WHERE USUARIO = ?");
		try {
			pstmt.setString(1, user);
			ResultSet rs = pstmt.executeQuery();
			while (rs.next()) {
				Opcion opcion = new Opcion();
				opcion.setId(rs.getString(1));
				opcion.setDesc(rs.getString(2));
				opciones.add(opcion);
			}
		}
		finally {
			pstmt.close();
		}
		return opciones;
	}

	public void disconnectDB() throws SQLException {
		if (con != null) {
			con.close();
		}
	}
}
