package cl.solnoria.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.Rdn;

public class RegistryLDAPImpl implements Registry {

	private Object id;

	private InitialDirContext initCtx;

	private Collection rs = new ArrayList();

	public RegistryLDAPImpl() {
	}

	public RegistryLDAPImpl(Hashtable env) throws RegistryException {

		try {
			this.initCtx = new InitialDirContext(env);
		}
		catch (NamingException e) {
			StringBuffer msg = new StringBuffer();
			
			msg.append("\r\n\tAtrapado en: ").
				append(getClass().getName()).append("#RegistryLDAPImpl");
			msg.append("\r\n\tCausa: error propagado.");
			
			throw new RegistryException( msg.toString(), e );
		}		
	}


	public Object get(Object key, String attrName) throws RegistryException {

		Object o = null;

		if (attrName.equalsIgnoreCase("EMPRESAS")) {
			try {
				o = getEmpresasDeUsuario((String) key);
			}
			catch (Exception e) {
				StringBuffer msg = new StringBuffer();
				
				msg.append("\r\n\tAtrapado en: ").
					append(getClass().getName()).append("#RegistryLDAPImpl");
				msg.append("\r\n\tCausa: error propagado.");
				
				throw new RegistryException( msg.toString(), e );
			}
		}
		else if (attrName.equalsIgnoreCase("NOMBRE_COMPLETO")) {
			o = getFullName((String)key);
		}

		return o;
	}


	private String getFullName(String key) throws RegistryException {
		String ret = null;
		try {

			String base = new StringBuffer().append("cn=").append(key == null ? null : Rdn.escapeValue(key)).append(",ou=webusers,o=solnoria,c=cl").toString();
			String searchFilter = "(objectclass=araUsuario)";
			SearchControls sc = new SearchControls();
			sc.setSearchScope(SearchControls.SUBTREE_SCOPE);

			String[] s;
			
			NamingEnumeration results = initCtx.search(base, searchFilter, sc);
			if ( results.hasMore()) {
				SearchResult sr = (SearchResult) results.next();
				
				s = new String[3]; 
				s[0] = (String) sr.getAttributes().get("ara_nombre1").get();
				s[1] = (String) sr.getAttributes().get("ara_apellido1").get();
				s[2] = (String) sr.getAttributes().get("ara_apellido2").get();
				
				ret = new StringBuffer().append(s[0]).append(" ").append(s[1]).append(" ").append(s[2]).toString(); 
				
			} else {
				ret = "";
			}

		} catch ( NameNotFoundException e ) {
			ret = "??"; 
			
		} catch ( Exception e) {
			
			StringBuffer msg = new StringBuffer();
			
			String methodName = new StringBuffer()
								.append(getClass().getName())
								.append("#getFullName")
								.toString();
			
			msg.append("\r\n\tAtrapado en: ").
				append(methodName);
			msg.append("\r\n\tCausa: error propagado.");
			
			System.out.println( new StringBuffer().append("EXC: ").append(e.getMessage()).toString() );
			
			throw new RegistryException( msg.toString(), e );
		}
		
		return ret;
	}

	
	/**
	 * Get the list of empresas in which the user <b>key</b>
	 * is registered, and retrive the corporate name.
	 * 
	 * @param key
	 * @return Collection has String[]
	 */
	Collection getEmpresasDeUsuario(String key) throws RegistryException {

		final String APPROL_ENCARGADO_EMPRESA = 
			"cn=PorEmpAdheEnc,ou=app-rol,ou=aplicaciones,o=solnoria,c=cl";
		
		Collection empresas = new ArrayList();

		/* Filter those empresas which has key as usuario */
		try {			

			String base = "ou=empresas,o=solnoria,c=cl";
			String searchFilter =  new StringBuffer()
									.append("(&(objectclass=araUsuarioEmpresa)(uid=")
									.append(escapeFilterValue(key)).append("))")
									.toString();
			SearchControls sc = new SearchControls();
			sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
			
			System.out.println( new StringBuffer()
									.append("SEARCH #1: base=").append(base)
									.append(" filter=").append(searchFilter)
									.toString() );

			NamingEnumeration results = initCtx.search(base, searchFilter, sc);
			
			while (results.hasMore()) {
				SearchResult result = (SearchResult) results.next();

				// the second RDN of the user entry names the empresa
				String dnUsuario = result.getName();
				String dnEmpresa = (dnUsuario.split(","))[1];
				Rut rutEmpresa = new Rut((dnEmpresa.split("="))[1]);
									
				base = "ou=empresas,o=solnoria,c=cl";
				searchFilter =  new StringBuffer()
									.append("(&(objectclass=araEmpresa)(cn=")
									.append(rutEmpresa.getId()).append("-").append(rutEmpresa.getDv())
									.append("))")
									.toString();

				System.out.println( new StringBuffer()
						.append("    SEARCH #2: base=").append(base)
						.append(" filter=").append(searchFilter)
						.toString() );
				

				NamingEnumeration enumEmpresa = initCtx.search(base, searchFilter, null);
				
				String nombreEmpresa = "";
				if ( enumEmpresa.hasMore() ) {
					SearchResult resultEmpresa = (SearchResult) enumEmpresa.next();
					
					Attributes atributos = resultEmpresa.getAttributes();
					Attribute atributo = atributos.get("ara_razonsocemp");
					nombreEmpresa = (String) atributo.get();																			
				}

				Attributes atributos = result.getAttributes();
				Attribute atributo = atributos.get("ara_dnAppRol");

				NamingEnumeration dnAppRoles = atributo.getAll(); 
				String appRol;
				while ( dnAppRoles.hasMore() ) {
					appRol = (String) dnAppRoles.next();
					
					if ( appRol.equals(APPROL_ENCARGADO_EMPRESA)) {
						String[] s = {
							new StringBuffer()
									.append(rutEmpresa.getId()).append("-").append(rutEmpresa.getDv())
									.toString(),
							nombreEmpresa };
						
						System.out.println( new StringBuffer()
												.append("        ++ rut Empresa: ")
												.append(s[0])
												.toString() );
						System.out.println( new StringBuffer()
												.append("        ++ nombre Empresa: ")
												.append(s[1])
												.toString() );
						empresas.add(s);
						break;
					}
					
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			String msg = "\r\n\tAtrapado en: " + this.getClass().getName() + "#getEmpresasDeUsuario" +
					"\r\n\tCausa: error propagado.";
			
			throw new RegistryException( msg, e );
		}

		return empresas;
	}

	/**
	 * Escapes the characters with special meaning in an LDAP search filter.
	 */
	private static String escapeFilterValue(String value) {
		if (value == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char ch = value.charAt(i);
			switch (ch) {
			case '\\':
				sb.append("\\5c");
				break;
			case '*':
				sb.append("\\2a");
				break;
			case '(':
				sb.append("\\28");
				break;
			case ')':
				sb.append("\\29");
				break;
			case '\u0000':
				sb.append("\\00");
				break;
			default:
				sb.append(ch);
			}
		}
		return sb.toString();
	}

	/**
	 * 
	 * @param base
	 * @param searchFilter
	 * @param sc
	 * @param uid
	 * @param approl
	 * @return true if an entry has <b>uid</b> and a role containing <b>approl</b>
	 * @throws NamingException
	 */
	boolean hasEmpresaUsuario(String base, String searchFilter,
			SearchControls sc, String uid, String approl)
			throws NamingException {

		boolean found = false;
		NamingEnumeration results = initCtx.search(base, searchFilter, sc);
		while (results.hasMore() && !found) {
			SearchResult sr = (SearchResult) results.next();
			Attributes attrs = sr.getAttributes();

			//perf: hint to user first
			if (contains(attrs.get("uid"), uid, "EXACT")
					&& contains(attrs.get("ara_dnapprol"), approl, "FUZZY")) {
				found = true;
			}
		}

		return found;
	}

	/**
	 * Checks whether a value of the attribute matches <b>key</b>: ignoring
	 * case for "EXACT", as a substring otherwise.
	 * 
	 * @param attr
	 * @param key
	 * @param searchType
	 * @return true if a matching value was found
	 * @throws NamingException
	 */
	boolean contains(Attribute attr, String key, String searchType)
			throws NamingException {
		boolean found = false;
		NamingEnumeration n = attr.getAll();
		while (n.hasMore() && !found) {
			String value = (String) n.next();

			if ("EXACT".equalsIgnoreCase(searchType)) {
				if (value.equalsIgnoreCase(key)) {
					found = true;
				}
			}
			else {
				if (value.indexOf(key) != -1) {
					found = true;
				}
			}
		}
		return found;
	}
}
