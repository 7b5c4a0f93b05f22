/*
 * Holds a review with a comment, a reviewer and a RatingDimension of three float values. dimension
 * is null until set, and the three floats default to 0.0f.
 */
package com.welrobex.ezl.model.works;

public class WorksRatingInfo {

    private RatingDimension dimension;
    private String comment;
    private String reviewer;

    public void setDimension(RatingDimension dimension) {
        this.dimension = dimension;
    }

    public RatingDimension getDimension() {
        return dimension;
    }

    public String getComment() {
        return comment;
    }

    public String getReviewer() {
        return reviewer;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public static class RatingDimension {

        /**
         * A float keeps about seven significant digits, so larger values round, e.g. 12345678.9f
         * is stored as 12345679.0.
         */
        public float basePrice;
        public float pagePrice;
        public float mailFee;
    }
}
