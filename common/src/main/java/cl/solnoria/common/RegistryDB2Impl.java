/*
 * Reads a person's name parts from a database table by id, using a DataSource found through JNDI,
 * and returns them in a UserProfile.
 */
package cl.solnoria.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.sql.DataSource;

public class RegistryDB2Impl implements Registry {

	DataSource ds = null;

	/**
	 * Leaves ds null, so get needs the datasource constructor.
	 */
	public RegistryDB2Impl() {
		super();
	}

	public RegistryDB2Impl(String datasourceName) throws RegistryException {

		try {
			// get the initial JNDI context
			InitialContext initCtx = new InitialContext();

			// lookup the datasource object in the local ENC
			ds = (DataSource) initCtx
					.lookup(datasourceName);

		}
		catch (Exception e) {
			// Any lookup failure, including a wrong type bound at the name, reaches callers as
			// RegistryException.
			throw new RegistryException(e);
		}
	}

	public Object get(Object id, String name) throws RegistryException {

		// The name argument is not used; every call reads the same four columns for the row whose
		// key equals id.
		String query = "SELECT AHORUTDV AS DV, AHOAPEPAT AS APELLIDO_PATERNO, "
				+ "AHOAPEMAT AS APELLIDO_MATERNO, AHONOM AS NOMBRE "
				+ "FROM LSGDTA.T0005 WHERE AHORUT = ? ";

		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Profile profile = new UserProfile();
		profile.setId(id);

		try {
			// get a connection
			con = ds.getConnection();
			pstmt = con.prepareStatement(query);
			pstmt.setObject(1, id);
			rs = pstmt.executeQuery();
			// Only the first row is read; with no row, the profile carries only its id.
			if (rs.next()) {
				profile.setAttribute("dv", rs.getString("DV"));
				profile.setAttribute("apellidoPaterno", rs.getString("APELLIDO_PATERNO"));
				profile.setAttribute("apellidoMaterno", rs.getString("APELLIDO_MATERNO"));
				profile.setAttribute("nombre", rs.getString("NOMBRE"));
			}
		}
		catch (SQLException e) {
			throw new RegistryException(e);
		}
		finally {
			// Close failures are printed, not thrown, so they never replace the returned profile
			// or an earlier exception.
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (con != null) {
					con.close();
				}
			}
			catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return profile;
	}


}
