package com.veltetix.shoppingguide.model;

import java.io.Serializable;

/**
 * One rush-buy round: status 0 is to come, 1 ongoing, 2 over.
 */
public class RushBuyRoundBean implements Serializable {
    /**
     * Gson fills these by field name, so names must match the backend keys.
     */
    private String round;
    private String round_show;
    private int status;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
