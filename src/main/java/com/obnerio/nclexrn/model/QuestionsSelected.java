package com.obnerio.nclexrn.model;

/**
 * The answer given to one question of a quiz, kept so that "previous" can show it again.
 */
public class QuestionsSelected {

	private String correctOption;
	private boolean favoriteOn;
	/**
	 * Stays null until set, so a question never answered reads null here.
	 */
	private String selectedOption;
	/**
	 * Defaults to false, so an entry never set counts as wrong.
	 */
	private boolean isCorrect;
	private int qno;
	public void setCorrectOption(String correctOption) {
		this.correctOption = correctOption;
	}
	public void setFavoriteOn(boolean favoriteOn) {
		this.favoriteOn = favoriteOn;
	}
	public String getSelectedOption() {
		return selectedOption;
	}
	public void setSelectedOption(String selectedOption) {
		this.selectedOption = selectedOption;
	}
	public boolean getIsCorrect() {
		return isCorrect;
	}
	public void setIsCorrect(boolean isCorrect) {
		this.isCorrect = isCorrect;
	}
	public void setQno(int qno) {
		this.qno = qno;
	}
}
