/*
 * Holds a user's card state, which UserInfo.setCard writes as JSON and UserInfo.getCard reads
 * back. init prepares a fresh card with nine zeroed slots in cards, three empty task strings and
 * progress 0. It also stamps the modification time as now and sets an expiry three days ahead.
 * getCount totals the slot values.
 */
package com.lanrotro.indexmodule.core.entity;

import com.lanrotro.basicmodule.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserCard {
    private Date expireDate;
    private CardBean.Data prod;
    private List<Integer> cards;
    private float progress = 0;
    private List<String> task;
    private long modifyDate;


    /**
     * prod is not set here and keeps whatever value it had.
     */
    public void init() {
        Date now = new Date();
        // UserInfo.getCard discards the card once this moment has passed.
        expireDate = DateUtil.INSTANCE.addDay(now, 3);
        cards = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            cards.add(0);
        }
        progress = 0;
        task = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            task.add("");
        }
        modifyDate = System.currentTimeMillis();
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public CardBean.Data getProd() {
        return prod;
    }

    public void setProd(CardBean.Data prod) {
        this.prod = prod;
    }

    public List<Integer> getCards() {
        return cards;
    }

    public void setCards(List<Integer> cards) {
        this.cards = cards;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public List<String> getTask() {
        return task;
    }

    public void setTask(List<String> task) {
        this.task = task;
    }

    public long getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(long modifyDate) {
        this.modifyDate = modifyDate;
    }

    /**
     * Sums the slot values, so slots holding 2 and 1 with the rest 0 give 3. A null list gives 0.
     */
    public int getCount() {
        if (cards == null) {
            return 0;
        }
        int c = 0;
        for (int i : cards) {
            c += i;
        }
        return c;
    }
}
