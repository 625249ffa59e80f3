package cl.solnoria.common;

import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * <pre>
 *  
 *    bean #0: String REGISTRY_TYPE
 *    bean #1: String FILE
 *    bean #2: String DB2_DATASOURCE
 *    bean #3: String LDAP_HOST
 *    bean #4: String LDAP_PORT
 *    bean #5: String LDAP_FACTORY
 *    bean #6: String LDAP_VERSION
 *    bean #7: String LDAP_USERNAME
 *    bean #8: String LDAP_PASSWORD
 *    bean #9: String LDAP_REFERRAL 
 *  
 *  
 *    <application-client version="1.4" >
 *    	<description>J2EE Application Client archive file.</description>
 *    	<env-entry>
 *    		<description>Nombre parámetro de configuración.</description>
 *    		<env-entry-name>REGISTRY_TYPE</env-entry-name>
 *    		<env-entry-type>java.lang.String</env-entry-type>
 *    		<env-entry-value>DB2</env-entry-value>
 *   	</env-entry>
 *    <env-entry>
 *    	<description>Nombre parámetro de configuración.</description>
 *    	<env-entry-name>DB2_DATASOURCE</env-entry-name>
 *    	<env-entry-type>java.lang.String</env-entry-type>
 *    	<env-entry-value>RegistryDatasource</env-entry-value>
 *    </env-entry>
 *    <env-entry>
 *    	<description>Nombre parámetro de configuración.</description>
 *    	<env-entry-name>FILE</env-entry-name>
 *    	<env-entry-type>java.lang.String</env-entry-type>
 *    	<env-entry-value>file.txt</env-entry-value>
 *    </env-entry>
 *    <env-entry>
 *    	<description>Nombre parámetro de configuración.</description>
 *    	<env-entry-name>LDAP_HOST</env-entry-name>
 *    	<env-entry-type>java.lang.String</env-entry-type>
 *    	<env-entry-value>203.0.113.11</env-entry-value>
 *    </env-entry>
 *    <env-entry>
 *    	<description>Nombre parámetro de configuración.</description>
 *    	<env-entry-name>LDAP_PORT</env-entry-name>
 *    	<env-entry-type>java.lang.String</env-entry-type>
 *    	<env-entry-value>389</env-entry-value>
 *    </env-entry>
 *    <env-entry>
 *    	<description>Nombre parámetro de configuración.</description>
 *    	<env-entry-name>LDAP_FACTORY</env-entry-name>
 *    	<env-entry-type>java.lang.String</env-entry-type>
 *    	<env-entry-value>com.sun.jndi.ldap.LdapCtxFactory</env-entry-value>
 *    </env-entry>
 *    <env-entry>
 *    	<description>Nombre parámetro de configuración.</description>
 *    	<env-entry-name>LDAP_USERNAME</env-entry-name>
 *    	<env-entry-type>java.lang.String</env-entry-type>
 *    	<env-entry-value>anonymous</env-entry-value>
 *    </env-entry>
 *    <env-entry>
 *    	<description>Nombre parámetro de configuración.</description>
 *    	<env-entry-name>LDAP_PASSWORD</env-entry-name>
 *    	<env-entry-type>java.lang.String</env-entry-type>
 *    	<env-entry-value>anonymous</env-entry-value>
 *    </env-entry>
 *    <env-entry>
 *    	<description>Nombre parámetro de configuración.</description>
 *    	<env-entry-name>LDAP_REFERRAL</env-entry-name>
 *    	<env-entry-type>java.lang.String</env-entry-type>
 *    	<env-entry-value>follow</env-entry-value>
 *    </env-entry>
 * 
 * </pre> 
 */
public class RegistryFactory {

	/**
	 * The instance and the Properties are static and shared. The constructor fills properties
	 * before singleton() returns.
	 */
	static RegistryFactory registryFactory;

	static Properties properties;

	/**
	 * Singleton.
	 */
	RegistryFactory() throws RegistryException {
		
		try {
			// get the initial JNDI context
			InitialContext initCtx = new InitialContext();
			// INIT_CONFIG must be bound to a Properties object. A lookup failure aborts
			// construction with a RegistryException.
			properties = (Properties) initCtx.lookup("INIT_CONFIG");
		}
		catch (NamingException e) {
			e.printStackTrace(System.err);
			System.err.println("error");
			throw new RegistryException(e);
		}


	}

	/**
	 * Lazy singleton. If construction throws, registryFactory stays null and the next call retries
	 * the lookup.
	 */
	public static RegistryFactory singleton() throws RegistryException {

		if (registryFactory == null) {
			registryFactory = new RegistryFactory();
		}

		return registryFactory;
	}

	public Registry newInstance() throws RegistryException {

		// Requests the test registry, though a configured REGISTRY_TYPE still takes precedence.
		return this.newInstance(Registry.TEST);
	}

	public Registry newInstance(String type) throws RegistryException {

		Registry registry = null;

		// A configured REGISTRY_TYPE always overrides the type argument.
		if (properties.containsKey("REGISTRY_TYPE")) {
			type = (String) properties.get("REGISTRY_TYPE");
		}

		// Without REGISTRY_TYPE, type must be non-null. Any value other than DB2, FILE or LDAP
		// yields the test registry.
		if (type.equals(Registry.DB2)) {
			registry = newInstanceDB2();
		}
		else if (type.equals(Registry.FILE)) {
			registry = newInstanceFile();
		}
		else if (type.equals(Registry.LDAP)) {
			registry = newInstanceLDAP();
		}
		else {
			registry = newInstanceTest();
		}

		return registry;
	}

	public Registry newInstanceDB2() throws RegistryException {

		// The DB2_DATASOURCE value is the JNDI name that RegistryDB2Impl looks up.
		return new RegistryDB2Impl((String) properties
				.get("DB2_DATASOURCE"));
	}

	public Registry newInstanceFile() throws RegistryException {

		return new RegistryFileImpl((String) properties.get("FILE"));
	}

	public Registry newInstanceLDAP() throws RegistryException {

		// INIT_CONFIG is looked up again here, and this local shadows the static field.
		Properties properties = null;
		try {
			// get the initial JNDI context
			InitialContext initCtx = new InitialContext();
			properties = (Properties) initCtx.lookup("INIT_CONFIG");
		}
		catch (NamingException e) {
			throw new RegistryException("Error");
		}


		// Only LDAP_HOST is mandatory. Port, factory and referral fall back to defaults below.
		if (!properties.containsKey("LDAP_HOST")) {
			throw new RegistryException();
		}

		String host = (String) properties.get("LDAP_HOST");
		String port = (String) properties.get("LDAP_PORT");
		String factory = (String) properties.get("LDAP_FACTORY");
		String version = (String) properties.get("LDAP_VERSION");
		String uid = (String) properties.get("LDAP_USERNAME");
		String pwd = (String) properties.get("LDAP_PASSWORD");
		String referral = (String) properties.get("LDAP_REFERRAL");

		// Setting default values for ldap connection
		port = ((port != null) ? port : "389");
		factory = ((factory != null) ? factory
				: "com.sun.jndi.ldap.LdapCtxFactory");
		referral = ((referral != null) ? referral : "follow");

		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, factory);
		env.put(Context.PROVIDER_URL, new StringBuffer()
				.append("ldap://").append(host).append(":").append(port)
				.toString());
		// Hashtable rejects null values, so LDAP_USERNAME and LDAP_PASSWORD must be present or put
		// throws NullPointerException.
		env.put(Context.SECURITY_PRINCIPAL, uid);
		env.put(Context.SECURITY_CREDENTIALS, pwd);
		env.put(Context.REFERRAL, referral);

		return new RegistryLDAPImpl(env);
	}

	public Registry newInstanceTest() throws RegistryException {

		return new RegistryTestImpl();
	}

}
