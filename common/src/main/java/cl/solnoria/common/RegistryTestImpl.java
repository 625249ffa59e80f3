/*
 * Returns fixed sample profiles: get ignores the name and builds a new UserProfile for the id,
 * filling name parts for four known ids.
 */
package cl.solnoria.common;

/**
 * This class is meant to provide test data through the definition of
 * registries.
 */
public class RegistryTestImpl implements Registry {

	public Object create(Object id) {

		// A non-String id fails here with ClassCastException before any profile is built.
		String key = (String) id;

		Profile profile = new UserProfile();
		profile.setId(id);

		try {
			if ("11111111-1".equals(key)) {
				profile.setAttribute("apellidoPaterno", "Rojas");
				profile.setAttribute("apellidoMaterno", "Fuentes");
				profile.setAttribute("nombre", "Pedro");
			}
			else if ("22222222-2".equals(id)) {
				profile.setAttribute("apellidoPaterno", "Munoz");
				profile.setAttribute("apellidoMaterno", "Silva");
				profile.setAttribute("nombre", "Ana");
			}
			else if ("33333333-3".equals(id)) {
				profile.setAttribute("apellidoPaterno", "Castro");
				profile.setAttribute("apellidoMaterno", "Vera");
				profile.setAttribute("nombre", "Luis");
			}
			else if ("44444444".equals(id)) {
				profile.setAttribute("apellidoPaterno", "Gomez");
				profile.setAttribute("apellidoMaterno", "Diaz");
				profile.setAttribute("nombre", "Marta");
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// Any unknown id still returns a profile, holding only its id.
		return profile;
	}

	public Object get(Object id, String name) throws RegistryException {

		return create(id);
	}
	
}
