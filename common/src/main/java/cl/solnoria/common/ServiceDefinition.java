/*
 * Serializable holder for one service entry: an int id, program, host, user id and password.
 * Values are set through the full constructor or the setters, and none of them is checked.
 */
package cl.solnoria.common;

import java.io.Serializable;

public class ServiceDefinition implements Definition, Serializable {

	public ServiceDefinition() {
	}

	public ServiceDefinition(int id, String pgm, String host, String uid,String pwd) {
		this.id = id;
		this.pgm = pgm;
		this.host = host;
		this.uid = uid;
		this.pwd = pwd;
	}

	public String getHost() {
		return host;
	}

	public int getId() {
		return id;
	}

	public String getPgm() {
		return pgm;
	}

	public String getPwd() {
		return pwd;
	}

	public String getUid() {
		return uid;
	}

	public void setHost(String value) {
		host = value;
	}

	public void setId(int value) {
		id = value;
	}

	public void setPgm(String value) {
		pgm = value;
	}

	public void setPwd(String value) {
		pwd = value;
	}

	public void setUid(String value) {
		uid = value;
	}

	/**
	 * Lists every field on its own line under a heading, with the password in clear text.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("Definici\u00f3n de servicio").append("\n");
		sb.append("ID: ").append(id).append("\n");
		sb.append("program: ").append(pgm).append("\n");
		sb.append("host: ").append(host).append("\n");
		sb.append("uid: ").append(uid).append("\n");
		sb.append("pwd: ").append(pwd).append("\n");
		return sb.toString();
	}

	int		id;
	
	String	pgm;
	
	String	host;
	
	String	uid;
	
	String	pwd;
}
