/*
 * Groups three RewardTask entries named index, p1 and p2, each with a getter and setter. Any of
 * them is null until set.
 */
package com.caltaren.thesis.main.data;

public class RewardConfig {
    public RewardTask index;
    public RewardTask p1;
    public RewardTask p2;

    public RewardConfig() {}

    public RewardTask getIndex() {
        return index;
    }

    public void setIndex(RewardTask index) {
        this.index = index;
    }

    public RewardTask getP1() {
        return p1;
    }

    public void setP1(RewardTask p1) {
        this.p1 = p1;
    }

    public RewardTask getP2() {
        return p2;
    }

    public void setP2(RewardTask p2) {
        this.p2 = p2;
    }
}
