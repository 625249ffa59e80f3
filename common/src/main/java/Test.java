/**
 * Prints the position at which a role name starts inside a distinguished-name string.
 */
public class Test {

	public static void main(String[] args) {
		System.out.print(
			"cn=PorEmpAdheEnc,ou=app-rol,ou=aplicaciones,o=solnoria,c=cl"
			.indexOf("PorEmpAdheEnc")
		);
	}

}
