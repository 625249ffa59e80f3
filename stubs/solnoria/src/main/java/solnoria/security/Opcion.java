/*
 * Stand-in for solnoria.security.Opcion, of the company's authorization
 * system, which no registry serves: an option granted to a user.
 */
package solnoria.security;

import java.io.Serializable;

public class Opcion implements Serializable {

	private String id;

	private String desc;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
