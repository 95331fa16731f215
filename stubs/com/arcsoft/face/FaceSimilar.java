// Stand-in for the ArcSoft face SDK's FaceSimilar: the score (0-1) of one feature comparison.
package com.arcsoft.face;

public class FaceSimilar {
    private float score;

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
