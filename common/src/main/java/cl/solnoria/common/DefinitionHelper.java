/*
 * Finds a Definition by numeric id with a linear scan of the collection given at construction,
 * printing each id it checks.
 */
package cl.solnoria.common;

import java.util.Collection;
import java.util.Iterator;

public class DefinitionHelper {

	private Collection definitions;

	/**
	 * Leaves definitions null, so getDefinition needs the collection constructor.
	 */
	public DefinitionHelper() {
	}

	public DefinitionHelper(Collection definitions) {
		this.definitions = definitions;
	}

	public Definition getDefinition(int id) {

		Iterator it = definitions.iterator();
		Definition d;
		while (it.hasNext()) {
			d = (Definition) it.next();
			System.out.println(d.getId());
			if (id == d.getId()) {
				return d;
			}
		}

		return null;
	}

}
