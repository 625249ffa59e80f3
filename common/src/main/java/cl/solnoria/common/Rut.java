/*
 * Holds an id number and its check digit. Constructors that take arguments accept them only when
 * the digit matches a modulo 11 sum of the number. parse(String) splits off the digit and passes
 * it to parse(id, dv), which checks its form, strips optional dots through getReverseId and
 * recomputes it with getDv before setting both fields. The setters and the no-argument constructor
 * skip all of these checks.
 */
package cl.solnoria.common;

public class Rut {

	public Rut() {
	}

	public Rut(long id, String dv) throws RutInvalidoException {
		parse(new Long(id).toString(), dv);
	}

	public Rut(String id, String dv) throws RutInvalidoException {
		parse(id, dv);
	}

	public Rut(String s) throws RutInvalidoException {
		parse(s);
	}

	// Inserts a "." every three digits, counting from the right
	public String getFormattedRut() {
		StringBuffer sb = new StringBuffer();
		String s = new Long(id).toString();
		String r = new StringBuffer(s).reverse().toString();
		for (int i = 0; i < r.length(); i++) {
			sb.insert(0, r.charAt(i));
			// Each reversed digit is inserted at the front, which restores the original order.
			// After every third digit past the first, a dot goes right after the digit just
			// placed, so 12345678 becomes 12.345.678.
			if (i % 3 == 0 && i != 0)
				sb.insert(1, ".");
		}
		return sb.toString();
	}

	public String getDv() {
		return dv;
	}

	public long getId() {
		return id;
	}

	public void setDv(String value) {
		dv = value;
	}

	public void setId(long value) {
		id = value;
	}

	public String toStirng() {
		StringBuffer sb = new StringBuffer();
		sb.append("RUT: ").append(getFormattedRut()).append("-").append(dv)
				.append("\n");
		return sb.toString();
	}

	/**
	 * The check digit must be exactly one character, a digit or k in either case; longer strings
	 * fail because each test compares the whole string.
	 */
	private boolean esDvValido(String dv) {
		if (!esStringNumerico(dv) && !dv.equalsIgnoreCase("k"))
			return false;
		return true;
	}

	// Validates the digits (and the "." positions, if any) and returns the digits reversed
	private String getReverseId(String id) throws RutInvalidoException {
		StringBuffer sb = new StringBuffer();
		if ("".equals(id))
			throw new RutInvalidoException("RUT no puede ser blanco.");
		// Without dots, every character must be a digit. With dots, the reversed string must hold
		// them exactly at indexes 3 and 7, as in 876.543.21, and only digits elsewhere.
		if (id.indexOf(".") == -1) {
			for (int i = 0; i < id.length(); i++) {
				if (!esCaracterNumerico(id.charAt(i)))
					throw new RutInvalidoException(new StringBuffer("RUT (").append(id).append(") incluye caracteres invalidos.").toString());
			}
			sb.append(id).reverse();
		} else {
			StringBuffer rev = new StringBuffer(id);
			rev.reverse();
			for (int i = 0; i < rev.length(); i++) {
				if (i == 3 || i == 7) {
					if (rev.charAt(i) != '.')
						throw new RutInvalidoException(
								"La posici\u00f3n de \".\" no es correcto.");
				} else {
					if (!esCaracterNumerico(rev.charAt(i)))
						throw new RutInvalidoException(new StringBuffer("RUT (").append(id).append(") incluye caracteres invalidos.").toString());
					sb.append(rev.charAt(i));
				}
			}
		}
		return sb.toString();
	}

	private void parse(String id, String dv) throws RutInvalidoException {
		if (!esDvValido(dv))
			throw new RutInvalidoException(
					new StringBuffer("RUT (").append(id).append(", ").append(dv).append(") no es valido.").toString());
		String r = getReverseId(id);
		// getDv yields a lowercase k, so the comparison ignores case; the stored dv keeps the case
		// it was given.
		if (!dv.equalsIgnoreCase(getDv(r))) {
			throw new RutInvalidoException(
					new StringBuffer("RUT (").append(id).append(", ").append(dv).append(") no es valido.").toString());
		}
		StringBuffer sb = new StringBuffer(r);
		sb.reverse();
		this.id = new Long(sb.toString()).longValue();
		this.dv = dv;
	}

	private void parse(String s) throws RutInvalidoException {
		String rut = null;
		String dv = null;
		StringBuffer sb = new StringBuffer();
		// With a hyphen, it must sit just before the last character. Without one, the last
		// character is the check digit and at least one character must come before it.
		int pos = s.indexOf("-");
		if (pos == -1) {
			if (s.length() < 2)
				throw new RutInvalidoException(
						new StringBuffer("RUT (").append(s).append(") no es valido.").toString());
			rut = s.substring(0, s.length() - 1);
			dv = s.substring(s.length() - 1, s.length());
		} else {
			if (pos != s.length() - 2)
				throw new RutInvalidoException(
						new StringBuffer("RUT (").append(s).append(") no es valido.").toString());
			rut = s.substring(0, s.length() - 2);
			dv = s.substring(s.length() - 1, s.length());
		}
		parse(rut, dv);
	}

	private boolean esStringNumerico(String s) {
		if (!s.equals("0") && 
		    !s.equals("1") && 
		    !s.equals("2") && 
		    !s.equals("3") && 
		    !s.equals("4") && 
		    !s.equals("5") && 
		    !s.equals("6") && 
		    !s.equals("7") && 
		    !s.equals("8") && 
		    !s.equals("9"))
			return false;
		return true;
	}

	private boolean esCaracterNumerico(char c) {
		if (c!='0' && 
			c!='1' && 
		    c!='2' && 
		    c!='3' &&
		    c!='4' && 
		    c!='5' &&
		    c!='6' && 
		    c!='7' && 
		    c!='8' && 
		    c!='9')
			return false;
		return true;
	}

	// Modulo 11 check digit over the reversed digits, factors 2..7
	private String getDv(String rutRev) {
		String dv = null;
		int sum = 0;
		for (int i = 0; i < rutRev.length(); i++) {
			// Factors cycle from 2 to 7 starting at the rightmost digit. For 12345678 the sum is
			// 138, 138 % 11 is 6, and 11 - 6 gives 5.
			int factor = i % 6 + 2;
			int value = new Integer(rutRev.substring(i, i + 1)).intValue();
			sum += (value * factor);
		}
		// x runs from 1 to 11: 10 maps to k, and 11, which comes from a sum divisible by 11, maps
		// to 0.
		int x = 11 - sum % 11;
		if (x == 10)
			dv = "k";
		else if (x == 11)
			dv = "0";
		else
			dv = new Integer(x).toString();
		return dv;
	}

	long	id;
	
	String	dv;
}
