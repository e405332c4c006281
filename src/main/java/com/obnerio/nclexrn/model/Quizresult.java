/*
 * Serializable record of one answered question: the quiz and question numbers, whether the answer
 * was correct, and the correct and wrong option numbers.
 */
package com.obnerio.nclexrn.model;

import java.io.Serializable;

public class Quizresult implements Serializable {

	/**
	 * Fixed explicitly instead of computed from the class shape, so compatible field changes keep
	 * earlier serialized copies loadable.
	 */
	private static final long serialVersionUID = 1L;
	private int quizid;
	private boolean isCorrectAnswer;
	private int qno;
	private int correctoption;
	public int getQuizid() {
		return quizid;
	}
	public void setQuizid(int quizid) {
		this.quizid = quizid;
	}
	public boolean getIsCorrectAnswer() {
		return isCorrectAnswer;
	}
	public void setIsCorrectAnswer(boolean isCorrectAnswer) {
		this.isCorrectAnswer = isCorrectAnswer;
	}
	public int getQno() {
		return qno;
	}
	public void setQno(int qno) {
		this.qno = qno;
	}
	public int getCorrectoption() {
		return correctoption;
	}
	public void setCorrectoption(int correctoption) {
		this.correctoption = correctoption;
	}
	public int getWrongOption() {
		return wrongOption;
	}
	public void setWrongOption(int wrongOption) {
		this.wrongOption = wrongOption;
	}
	/**
	 * Declared after its accessors but serialized like the other fields.
	 */
	private int wrongOption;
	

}
