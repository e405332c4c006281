/*
 * Holds one quiz item: its serial number, question text, four options, answer and explanation,
 * which ExternalDbOpenHelper fills from the quiz table's columns.
 */
package com.obnerio.nclexrn.model;

public class Question {

	private int ID;
	private String QUESTION;
	private String OPTA;
	private String OPTB;
	private String OPTC;
	private String OPTD;
	private String ANSWER;
	private String EXPLANATION;

	/**
	 * Starts every text field as an empty string rather than null, and the ID at 0.
	 */
	public Question() {
		ID = 0;
		QUESTION = "";
		OPTA = "";
		OPTB = "";
		OPTC = "";
		OPTD = "";
		ANSWER = "";
		EXPLANATION = "";
	}

	/**
	 * Takes no serial number, so ID keeps its default 0 until setID is called.
	 */
	public Question(String QUESTION, String A, String B, String C, String D,
			String ANSWER, String EXPLANATION) {

		this.QUESTION = QUESTION;
		OPTA = A;
		OPTB = B;
		OPTC = C;
		OPTD = D;
		this.ANSWER = ANSWER;
		this.EXPLANATION = EXPLANATION;
	}

	public int getID() {
		return ID;
	}

	public void setID(int id) {
		ID = id;
	}

	public String getQUESTION() {
		return QUESTION;
	}

	public void setQUESTION(String qUESTION) {
		QUESTION = qUESTION;
	}

	public String getOPTA() {
		return OPTA;
	}

	public void setOPTA(String oPTA) {
		OPTA = oPTA;
	}

	public String getOPTB() {
		return OPTB;
	}

	public void setOPTB(String oPTB) {
		OPTB = oPTB;
	}

	public String getOPTC() {
		return OPTC;
	}

	public void setOPTC(String oPTC) {
		OPTC = oPTC;
	}

	public String getANSWER() {
		return ANSWER;
	}

	public void setANSWER(String aNSWER) {
		ANSWER = aNSWER;
	}

	public String getOPTD() {
		return OPTD;
	}

	public void setOPTD(String oPTD) {
		OPTD = oPTD;
	}

	public String getEXPLANATION() {
		return EXPLANATION;
	}

	public void setEXPLANATION(String eXPLANATION) {
		EXPLANATION = eXPLANATION;
	}
}
