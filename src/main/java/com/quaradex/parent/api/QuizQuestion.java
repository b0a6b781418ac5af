/*
 * Maps one quiz question from JSON: its qid and text sit behind getters, and a public result field
 * starts as an empty string that callers read or write directly.
 */
package com.quaradex.parent.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizQuestion {

    @SerializedName("qid")
    @Expose
    private String qid;

    @SerializedName("question")
    @Expose
    private String question;


    @SerializedName("result")
    public String result = "";

    public String getQid() {
        return qid;
    }

    public String getQuestion() {
        return question;
    }
}
