/*
 * Static holder for reset messages, quiz-length choices and the running quiz's question indices
 * and scores.
 */
package com.obnerio.nclexrn.Util;

import java.util.ArrayList;
import java.util.List;

public class ApplicationHolder {

    public static String resetStrong = "Strong Questions are resetted";
    public static String resetWeak = "Weak Questions are resetted";
    public static String resetBM = "Bookmark Questions are resetted";

    public static int[] levels = new int[]{10, 25, 50, 100, 200, 400, 600, 800, 1000};
    /**
     * Shared mutable list; MockQuestions clears and refills it before starting each quiz.
     */
    public static List<Integer> quizQuestions = new ArrayList<Integer>();
    public static List<Boolean> scoreList = new ArrayList<Boolean>();

    public ApplicationHolder() {
    }
}
