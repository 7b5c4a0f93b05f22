/*
 * Holds one score entry from keys score, score_desc and addtime, with the time left as text.
 */
package com.welrobex.ezl.model;

import com.google.gson.annotations.SerializedName;

public class ScoreRecord {
    /**
     * A float, so a score of 0.1 is stored as the nearest float, 0.100000001490116..., and sums of
     * many entries can drift.
     */
    @SerializedName("score") private float score;
    @SerializedName("score_desc") private String scoreDesc;
    @SerializedName("addtime") private String addTime;

    public void setScore(float score) {
        this.score = score;
    }

    public float getScore() {
        return score;
    }

    public String getScoreDesc() {
        return scoreDesc;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setScoreDesc(String scoreDesc) {
        this.scoreDesc = scoreDesc;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
