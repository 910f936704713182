package com.velnorix.english.models;

/**
 * One quiz question: its answer, three wrong options (empty for the user's own rows), category,
 * solution text and a number that user rows leave 0.
 */
public class Question {

    private String question, answer, option2, option3, option4, type, solution;
    private int number;

    public Question(String question, String answer, String option2, String option3, String option4,
                    String type, String solution, int number) {
        this.question = question;
        this.answer = answer;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.type = type;
        this.solution = solution;
        this.number = number;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public String getType() {
        return type;
    }

    public String getSolution() {
        return solution;
    }
}
