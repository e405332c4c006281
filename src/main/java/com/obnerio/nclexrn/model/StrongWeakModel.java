/*
 * Carries one question number and its favorite, strong and weak marks to
 * ExternalDbOpenHelper.customQuestions, which stores each mark as the string "true" or "false".
 */
package com.obnerio.nclexrn.model;

public class StrongWeakModel {
	int qno;
	boolean favorite;
	boolean strong;
	boolean weak;

	public int getQno() {
		return qno;
	}

	public void setQno(int qno) {
		this.qno = qno;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public boolean isStrong() {
		return strong;
	}

	public void setStrong(boolean strong) {
		this.strong = strong;
	}

	public boolean isWeak() {
		return weak;
	}

	public void setWeak(boolean weak) {
		this.weak = weak;
	}

}
