/*
 * Tests the registries that RegistryFactory builds (TEST, FILE, DB2 and LDAP) and
 * LDAPUserRegistry, using a temporary properties file, an H2 pool in DB2 mode and an in-memory
 * UnboundID directory. All tests share one static Properties object, which is bound in Jetty's
 * JNDI under INIT_CONFIG before any test runs. Each test puts its own settings there before it
 * asks the factory for a registry. The LDAP server is started by whichever LDAP test runs first
 * and is shut down once after the class.
 */
package cl.solnoria.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.h2.jdbcx.JdbcConnectionPool;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

public class RegistryTest {

	/**
	 * Nothing ever clears these properties, so keys set by one test (FILE, DB2_DATASOURCE, LDAP_*)
	 * are still there for the tests that run after it.
	 */
	static Properties config = new Properties();

	/**
	 * Null until startLdap first runs; both LDAP tests then share this one server, and stopLdap
	 * skips shutdown if it was never started.
	 */
	static InMemoryDirectoryServer ldap;

	/**
	 * Caps how many connections the server accepts at once; ldapUserRegistry does one lookup more
	 * than this, so that loop passes only if each lookup frees its connection.
	 */
	static final int MAX_CONEXIONES_LDAP = 4;

	@BeforeClass
	public static void bindConfig() throws Exception {
		// Lets InitialContext work outside a container; it has to be set before the first
		// InitialContext is created.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.eclipse.jetty.jndi.InitialContextFactory");
		new InitialContext().rebind("INIT_CONFIG", config);
	}

	@AfterClass
	public static void stopLdap() {
		if (ldap != null) {
			// The true argument also closes connections that are still open, not just the
			// listener.
			ldap.shutDown(true);
		}
	}

	static Profile profile(String type, String id) throws Exception {
		// Reads the attribute "perfil" of that id from a registry of the given type; these tests
		// expect the result to be a Profile.
		return (Profile) RegistryFactory.singleton().newInstance(type).get(id, "perfil");
	}

	@Test
	public void testData() throws Exception {
		Profile p = profile(Registry.TEST, "22222222-2");
		assertEquals("Ana", p.getAttribute("nombre"));
		assertEquals("Munoz", p.getAttribute("apellidoPaterno"));
		// An unknown id still gives a profile, but none of its attributes are set.
		assertNull(profile(Registry.TEST, "99999999-9").getAttribute("nombre"));
	}

	@Test
	public void sinConfiguracion() throws Exception {
		// Unbinding the config and clearing the cached factory makes singleton look the config up
		// again, so the call must fail.
		new InitialContext().unbind("INIT_CONFIG");
		RegistryFactory.registryFactory = null;
		try {
			RegistryFactory.singleton();
			fail();
		}
		catch (RegistryException e) {
			// esperado
		}
		finally {
			// Binds the config again for the other tests, since JUnit does not fix the order in
			// which tests run.
			new InitialContext().rebind("INIT_CONFIG", config);
		}
	}

	@Test
	public void file() throws Exception {
		File file = File.createTempFile("registry", ".properties");
		file.deleteOnExit();
		FileWriter out = new FileWriter(file);
		// Each line has the form <id>.<attribute>=<value>; here the id 11111111-1 gets the
		// attribute nombre.
		out.write("11111111-1.nombre=Pedro\n");
		out.close();
		config.setProperty("FILE", file.getPath());
		Registry registry = RegistryFactory.singleton().newInstance(Registry.FILE);
		assertEquals("Pedro", registry.get("11111111-1", "nombre"));
		// An attribute that is not in the file gives null, not an error.
		assertNull(registry.get("11111111-1", "cargo"));

		// A path that does not exist makes newInstance throw RegistryException.
		config.setProperty("FILE", file.getPath() + ".no");
		try {
			RegistryFactory.singleton().newInstance(Registry.FILE);
			fail();
		}
		catch (RegistryException e) {
			// esperado
		}
	}

	@Test
	public void db2() throws Exception {
		// one connection in the pool: each registry must give it back
		JdbcConnectionPool ds = JdbcConnectionPool.create("jdbc:h2:mem:registry;MODE=DB2;DB_CLOSE_DELAY=-1", "", "");
		// With one pooled connection and a one-second login timeout, a registry that kept its
		// connection would make the next lookup fail after a second instead of hanging.
		ds.setMaxConnections(1);
		ds.setLoginTimeout(1);
		Connection con = ds.getConnection();
		// The table holds the RUT number, the check digit, both surnames and the given name, with
		// two rows: 11111111-1 and 12345678-5.
		con.createStatement().execute("CREATE SCHEMA LSGDTA;"
				+ "CREATE TABLE LSGDTA.T0005 (AHORUT DECIMAL(9), AHORUTDV CHAR(1), AHOAPEPAT VARCHAR(30), AHOAPEMAT VARCHAR(30), AHONOM VARCHAR(30));"
				+ "INSERT INTO LSGDTA.T0005 VALUES (11111111, '1', 'Rojas', 'Fuentes', 'Pedro'), (12345678, '5', 'Perez', 'Soto', 'Juan')");
		// Gives back the setup connection so the pool's only connection is free for the registry.
		con.close();
		// Bound under the name that DB2_DATASOURCE holds.
		new InitialContext().rebind("RegistryDatasource", ds);
		config.setProperty("DB2_DATASOURCE", "RegistryDatasource");

		// The id is the RUT without its check digit; the profile maps AHORUTDV to dv, AHOAPEPAT to
		// apellidoPaterno, AHOAPEMAT to apellidoMaterno and AHONOM to nombre.
		Profile p = profile(Registry.DB2, "12345678");
		assertEquals("12345678", p.getId());
		assertEquals("5", p.getAttribute("dv"));
		assertEquals("Perez", p.getAttribute("apellidoPaterno"));
		assertEquals("Soto", p.getAttribute("apellidoMaterno"));
		assertEquals("Juan", p.getAttribute("nombre"));
		// With no row for 22222222 the result is a profile whose nombre is null, not an exception;
		// this second lookup also needs the connection the first one gave back.
		assertNull(profile(Registry.DB2, "22222222").getAttribute("nombre"));
	}

	static int startLdap() throws Exception {
		if (ldap == null) {
			InMemoryDirectoryServerConfig c = new InMemoryDirectoryServerConfig("o=solnoria,c=cl");
			// Without a schema, the LDIF entries are not checked against any objectClass or
			// attribute definitions.
			c.setSchema(null);
			// Port 0 lets the system pick a free port, which getListenPort reads back.
			c.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", 0));
			c.addAdditionalBindCredentials("cn=admin", "secreto");
			c.setMaxConnections(MAX_CONEXIONES_LDAP);
			ldap = new InMemoryDirectoryServer(c);
			// The true argument clears the directory before registry.ldif is loaded from the test
			// classpath.
			ldap.importFromLDIF(true, new File(RegistryTest.class.getResource("/registry.ldif").toURI()));
			ldap.startListening();
		}
		return ldap.getListenPort();
	}

	@Test
	public void ldap() throws Exception {
		config.setProperty("LDAP_HOST", "localhost");
		config.setProperty("LDAP_PORT", String.valueOf(startLdap()));
		config.setProperty("LDAP_USERNAME", "cn=admin");
		config.setProperty("LDAP_PASSWORD", "secreto");
		Registry registry = RegistryFactory.singleton().newInstance(Registry.LDAP);

		// EMPRESAS gives a collection of String arrays, each holding a RUT and then a company
		// name.
		Collection empresas = (Collection) registry.get("jperez", "EMPRESAS");
		assertEquals(1, empresas.size());
		String[] empresa = (String[]) empresas.iterator().next();
		assertEquals("12345678-5", empresa[0]);
		assertEquals("Comercial Uno", empresa[1]);
		assertEquals("Juan Perez Soto", registry.get("jperez", "NOMBRE_COMPLETO"));

		// An unknown user gives an empty collection and the name "??", not an error.
		assertEquals(0, ((Collection) registry.get("nadie", "EMPRESAS")).size());
		assertEquals("??", registry.get("nadie", "NOMBRE_COMPLETO"));
	}

	@Test
	public void ldapUserRegistry() throws Exception {
		// Built directly on the JDK's LDAP context factory rather than through RegistryFactory,
		// without the admin credentials set in the config.
		LDAPUserRegistry registry = new LDAPUserRegistry("localhost", String.valueOf(startLdap()),
				"com.sun.jndi.ldap.LdapCtxFactory");
		// more lookups than the server takes connections at once
		for (int i = 0; i <= MAX_CONEXIONES_LDAP; i++) {
			List ruts = new ArrayList(registry.getEmpresasDeUsuario("jperez"));
			// The assertion compares a fixed text, so the RUTs are sorted first whatever order
			// they come back in.
			Collections.sort(ruts);
			assertEquals("[12345678-5, 76543210-3]", ruts.toString());
		}
		assertEquals(0, registry.getEmpresasDeUsuario("nadie").size());

		// Opening and closing a socket on port 0 gives a port that was free a moment ago, so
		// nothing should be listening there.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		try {
			new LDAPUserRegistry("localhost", String.valueOf(socket.getLocalPort()),
					"com.sun.jndi.ldap.LdapCtxFactory").getEmpresasDeUsuario("jperez");
			fail();
		}
		catch (NamingException e) {
			// esperado: no server there
		}
	}
}
