package cl.solnoria.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.InitialLdapContext;

/**
 * Each getEmpresasDeUsuario call opens its own context through connect() and closes it before
 * returning normally.
 */
public class LDAPUserRegistry {

	InitialLdapContext ctx = null;

	String host = "203.0.113.11";

	String port = "389";

	String initialFactory = "com.sun.jndi.ldap.LdapCtxFactory";

	public LDAPUserRegistry() {
		super();
	}

	public LDAPUserRegistry(String host, String port, String initialFactory) {
		super();

		this.host = host;
		this.port = port;
		this.initialFactory = initialFactory;
	}

	/**
	 * This method returns a List<String> which contains RUT's of empresa that
	 * has <b>key</b> has the uid of a araUsuarioEmpresa.
	 * 
	 * @param key
	 * @return java.util.Collection
	 */
	public Collection getEmpresasDeUsuario(String key) throws NamingException {

		Collection empresas = null;
		Collection rets = new ArrayList();

		/* First, create a connection with ldap */
		try {
			// A connection failure is printed and rethrown, so the caller gets the
			// NamingException, not an empty result.
			connect();
		}
		catch (NamingException e) {
			e.printStackTrace();
			throw e;
		}

		/* Second, search for all empresas */
		try {
			String base = "ou=empresas,o=solnoria,c=cl";
			String searchFilter = "(objectclass=araEmpresa)";
			SearchControls sc = new SearchControls();
			sc.setSearchScope(SearchControls.ONELEVEL_SCOPE);
			// Any failure in the first search is printed or ignored and leaves empresas null,
			// which the check below turns into an empty result.
			empresas = getEmpresas(base, searchFilter, sc);
		}
		catch (NamingException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			// no importance
		}

		// getEmpresas returns null, not an empty collection, when no cn value was found.
		if (empresas == null) {
			ctx.close();
			return rets;
		}

		/* Third, filter those empresas which has <b>key</b> as usuario */
		Iterator it = empresas.iterator();
		String rut;
		while (it.hasNext()) {
			rut = (String) it.next();

			try {
				// The rut is a cn value from the first search. It becomes the base of the
				// per-empresa search, e.g. "cn=" + rut + ",ou=empresas,o=solnoria,c=cl".
				String base =  new StringBuffer()
									.append("cn=")
									.append(rut)
									.append(",ou=empresas,o=solnoria,c=cl")
									.toString();							
				String searchFilter = "(objectclass=araUsuarioEmpresa)";
				
				SearchControls sc = new SearchControls();
				sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
				// A failed search for one empresa is skipped and the loop goes on with the next
				// rut.
				if ( getEmpresas(base, searchFilter, sc, key) ) {
					rets.add(rut);
					System.out.println( new StringBuffer().append("empresa=").append(rut).append(" usuario=").append(key).toString() );
				}
			}
			catch (NamingException e) {
				e.printStackTrace();
			}
			catch (Exception e) {
				//no importance
			}
		}

		ctx.close();
		return rets;
	}

	/**
	 * This method creates the connection with ldap.
	 * 
	 * @throws NamingException
	 */
	public void connect() throws NamingException {
		Hashtable hashtable = new Hashtable();

		hashtable.put(Context.INITIAL_CONTEXT_FACTORY, this.initialFactory);
		hashtable.put(Context.PROVIDER_URL, 
				new StringBuffer().append("ldap://").append(host).append(":").append(port).toString());

		ctx = new InitialLdapContext(hashtable, null);
		System.out.println("Connection established");
	}

	/**
	 * This method searches for all empresas.
	 * 
	 * @param base
	 * @param searchFilter
	 * @param sc
	 * @throws Exception
	 * @return java.util.Collection, or null if nothing was found
	 */
	public Collection getEmpresas(String base, String searchFilter, SearchControls sc) throws Exception {

		Collection c = new ArrayList();
		System.out.println( new StringBuffer().append("getEmpresas: base=").append(base).append(" filter=").append(searchFilter).toString() );
		try {
			// Each entry's cn values are collected, and an entry with several cn values adds each
			// of them.
			NamingEnumeration results = ctx.search(base, searchFilter, sc);
			while (results.hasMore()) {
				SearchResult sr = (SearchResult) results.next();
				Attributes attrs = sr.getAttributes();
				NamingEnumeration attrList = attrs.getAll();
				while (attrList.hasMore()) {
					Attribute attr = (Attribute) attrList.next();
					if ("cn".equalsIgnoreCase(attr.getID())) {
						NamingEnumeration values = attr.getAll();
						while (values.hasMore()) {
							String value = (String) values.next();
							c.add(value);
						}
					}
				}
			}
		}
		catch (NamingException e) {
			e.printStackTrace();
		}

		// Empty maps to null; callers test for null, not for isEmpty().
		return (c.size() != 0 ? c : null);
	}

	/**
	 * This method provides filter version.
	 * 
	 * @param base
	 * @param searchFilter
	 * @param sc
	 * @param key
	 * @throws Exception
	 * @return true if some entry has <b>key</b> as uid
	 */
	public boolean getEmpresas(String base, String searchFilter, SearchControls sc,
			String key) throws Exception {

		boolean found = false;
		try {
			NamingEnumeration results = ctx.search(base, searchFilter, sc);
			while (results.hasMore()) {
				SearchResult sr = (SearchResult) results.next();
				Attributes attrs = sr.getAttributes();
				NamingEnumeration attrList = attrs.getAll();
				while (attrList.hasMore()) {
					Attribute attr = (Attribute) attrList.next();
					if ("uid".equalsIgnoreCase(attr.getID())) {
						NamingEnumeration values = attr.getAll();
						while (values.hasMore()) {
							String value = (String) values.next();
							// The uid match ignores case. Scanning continues after a match, but
							// the result stays true.
							if (value.equalsIgnoreCase(key)) {
								found = true;
							}
						}
					}
				}
			}
		}
		catch (NamingException e) {
			e.printStackTrace();
		}

		return found;
	}

}
