/*
 * Persists per-user game progress, daily energy and attempt counters, and a card through SPUtils
 * key-value storage. Most daily values use keys built from a prefix, a user id and today's
 * yyyyMMdd date. Each day therefore starts from the getter's default without any clearing. Many
 * methods guard with SpUser.checkLogin before reading the user id, but getActive, saveActive and
 * the card storage methods call getUserInfo without that guard.
 */
package com.lanrotro.indexmodule.core.entity;

import android.text.TextUtils;

import com.lanrotro.basicmodule.utils.DateUtil;
import com.lanrotro.basicmodule.utils.GsonUtils;
import com.lanrotro.basicmodule.utils.SPUtils;
import com.lanrotro.treasuremodule.util.StringUtil;

import java.util.Date;

public class UserInfo {
    public static int getGameLevel() {
        return (int) SPUtils.get("game_level", 0);
    }

    public static int getGameLevelDetail(int gameLevel) {
        return (int) SPUtils.get("game_level_detail" + gameLevel, 0);
    }

    /**
     * Only raises the stored level: after 5, setGameLevel(3) is ignored; after 2, it stores 3.
     */
    public static void setGameLevel(int level) {
        if (getGameLevel() >= level) {
            return;
        }
        SPUtils.put("game_level", level);
    }

    /**
     * Each level keeps its own highest detail under "game_level_detail" plus the level number, and
     * like setGameLevel it only increases.
     */
    public static void setGameLevelDetail(int level, int levelDetail) {
        if (getGameLevelDetail(level) >= levelDetail) {
            return;
        }
        SPUtils.put("game_level_detail" + level, levelDetail);
    }

    public static int getAnswerEnergy(String uid) {
        String key;
        key = StringUtil.append("answer_energy_", uid, DateUtil.INSTANCE.format("yyyyMMdd", new Date()));

        // A default of 5 means a user with no entry for today has five units of answer energy.
        return (int) SPUtils.get(key, 5);
    }

    /**
     * v may be negative, and nothing clamps the sum here, unlike subAnswerEnergy.
     */
    public static void addAnswerEnergy(String uid, int v) {
        String key;
        key = StringUtil.append("answer_energy_", uid, DateUtil.INSTANCE.format("yyyyMMdd", new Date()));
        int energy = getAnswerEnergy(uid);
        SPUtils.put(key, energy + v);
    }

    public static void updateAnswerEnergy(String uid) {
        String key = StringUtil.append("answer_energy_", uid, DateUtil.INSTANCE.format("yyyyMMdd", new Date()));
        // The result of this call is discarded, so today's value is set to 5 whatever it was
        // before.
        getAnswerEnergy(uid);
        SPUtils.put(key, 5);
    }

    public static int subAnswerEnergy(String uid) {
        String key;
        key = StringUtil.append("answer_energy_", uid, DateUtil.INSTANCE.format("yyyyMMdd", new Date()));

        int energy = getAnswerEnergy(uid);
        // Floors at 0: energy 1 becomes 0 and 0 stays 0. The value written is also returned.
        energy = energy >= 1 ? energy - 1 : 0;
        SPUtils.put(key, energy);
        return energy;
    }

    public static int getGameEnergy(String uid) {
        String key;
        key = StringUtil.append("game_energy_", uid, DateUtil.INSTANCE.format("yyyyMMdd", new Date()));
        // Like answer energy, game energy defaults to 5 for each uid on each new day.
        return (int) SPUtils.get(key, 5);
    }

    public static void addGameEnergy(String uid, int v) {
        String key;
        key = StringUtil.append("game_energy_", uid, DateUtil.INSTANCE.format("yyyyMMdd", new Date()));

        int energy = getGameEnergy(uid);
        SPUtils.put(key, energy + v);
    }

    public static int subGameEnergy(String uid) {
        String key;
        key = StringUtil.append("game_energy_", uid, DateUtil.INSTANCE.format("yyyyMMdd", new Date()));

        int energy = getGameEnergy(uid);
        energy = energy >= 1 ? energy - 1 : 0;
        SPUtils.put(key, energy);
        return energy;
    }

    /**
     * Counts, per uid and day, how often game energy was obtained, starting at 0.
     */
    public static int getGameEnergyTimes(String uid) {
        String key = StringUtil.append("ge_time_", uid, DateUtil.INSTANCE.format("yyyyMMdd", new Date()));
        return (int) SPUtils.get(key, 0);
    }

    public static void addGetGameEnergyTimes(String uid) {
        String key;
        key = StringUtil.append("ge_time_", uid, DateUtil.INSTANCE.format("yyyyMMdd", new Date()));
        int times = getGameEnergyTimes(uid);
        SPUtils.put(key, times + 1);
    }

    /**
     * The pk count takes its uid from the logged-in user rather than a parameter and defaults to
     * 1. A logged-out caller sees 0.
     */
    public static int getPkTimes() {
        if (!SpUser.checkLogin()) {
            return 0;
        }
        String key;
        key = StringUtil.append("pk_times_", SpUser.getUserInfo().getUserId(), DateUtil.INSTANCE.format("yyyyMMdd", new Date()));

        return (int) SPUtils.get(key, 1);
    }

    public static void addPkTimes() {
        if (!SpUser.checkLogin()) {
            return;
        }
        String key;
        key = StringUtil.append("pk_times_", SpUser.getUserInfo().getUserId(), DateUtil.INSTANCE.format("yyyyMMdd", new Date()));

        SPUtils.put(key, getPkTimes() + 1);
    }

    public static void subPkTimes() {
        if (!SpUser.checkLogin()) {
            return;
        }
        String key;
        key = StringUtil.append("pk_times_", SpUser.getUserInfo().getUserId(), DateUtil.INSTANCE.format("yyyyMMdd", new Date()));

        int pkTimes = getPkTimes();
        // Floors at 0, matching the energy subtractions.
        pkTimes = pkTimes - 1 >= 0 ? pkTimes - 1 : 0;
        SPUtils.put(key, pkTimes);
    }

    /**
     * Stored under the fixed key "user", not a per-uid key.
     */
    public static void setUser(UserBean.User user) {
        SPUtils.put("user", GsonUtils.INSTANCE.toJson(user));
    }

    /**
     * Keyed by uid with no date, so the active value carries across days.
     */
    public static int getActive() {
        return (int) SPUtils.get(SpUser.getUserInfo().getUserId() + "_active", 0);
    }

    public static void saveActive(int active) {
        SPUtils.put(SpUser.getUserInfo().getUserId() + "_active", active);
    }

    public static void setCard(UserCard card) {
        // Stamping modifyDate here lets getCard reject a card whose modification time lies in the
        // future relative to the current clock.
        card.setModifyDate(System.currentTimeMillis());
        String key = SpUser.getUserInfo().getUserId() + "card";
        SPUtils.put(key, GsonUtils.INSTANCE.toJson(card));
    }

    /**
     * Besides the card itself, clears today's sign reward, share, share reward, video count and
     * video reward entries, so a replacement card starts the day with none of them set. Entries
     * from earlier days are left alone; their date keys are never read again.
     */
    public static void removeCard() {
        String uid = SpUser.getUserInfo().getUserId();
        String key = uid + "card";
        SPUtils.remove(key);
        SPUtils.remove(StringUtil.append("sign_card_reward", uid, DateUtil.INSTANCE.format("yyyyMMdd", new Date())));
        SPUtils.remove(StringUtil.append("share_card", uid, DateUtil.INSTANCE.format("yyyyMMdd", new Date())));
        SPUtils.remove(StringUtil.append("share_card_reward", uid, DateUtil.INSTANCE.format("yyyyMMdd", new Date())));
        SPUtils.remove(StringUtil.append("video_card_times", uid, DateUtil.INSTANCE.format("yyyyMMdd", new Date())));
        SPUtils.remove(StringUtil.append("video_card_reward", uid, DateUtil.INSTANCE.format("yyyyMMdd", new Date())));
    }

    /**
     * Returns null for a missing, unparseable, expired or future-dated card. The last two cases
     * also call removeCard, clearing today's card-related flags.
     */
    public static UserCard getCard() {
        String key = SpUser.getUserInfo().getUserId() + "card";
        String str = (String) SPUtils.get(key, "");
        UserCard card;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            card = GsonUtils.INSTANCE.fromJson(str, UserCard.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (card == null) {
            return null;
        } else {
            // A card made by init expires three days after creation, and the first read after that
            // moment deletes it.
            if (card.getExpireDate().getTime() < System.currentTimeMillis()) {
                removeCard();
                return null;
            }
            if (card.getModifyDate() > System.currentTimeMillis()) {
                removeCard();
                return null;
            }
        }

        return card;
    }

    /**
     * The share flag and the share reward flag are kept under separate dated keys. Both read false
     * for a logged-out user or a new day.
     */
    public static boolean isCardShared() {
        if (!SpUser.checkLogin()) {
            return false;
        }
        return (boolean) SPUtils.get(StringUtil.append("share_card", SpUser.getUserInfo().getUserId(), DateUtil.INSTANCE.format("yyyyMMdd", new Date())), false);
    }

    public static void shareCard() {
        if (!SpUser.checkLogin()) {
            return;
        }
        SPUtils.put(StringUtil.append("share_card", SpUser.getUserInfo().getUserId(), DateUtil.INSTANCE.format("yyyyMMdd", new Date())), true);
    }

    public static boolean isRewardCardShare() {
        if (!SpUser.checkLogin()) {
            return false;
        }
        return (boolean) SPUtils.get(StringUtil.append("share_card_reward", SpUser.getUserInfo().getUserId(), DateUtil.INSTANCE.format("yyyyMMdd", new Date())), false);
    }

    public static void rewardCardShare() {
        if (!SpUser.checkLogin()) {
            return;
        }
        SPUtils.put(StringUtil.append("share_card_reward", SpUser.getUserInfo().getUserId(), DateUtil.INSTANCE.format("yyyyMMdd", new Date())), true);
    }

    public static boolean isRewardCardSign() {
        if (!SpUser.checkLogin()) {
            return false;
        }
        return (boolean) SPUtils.get(StringUtil.append("sign_card_reward", SpUser.getUserInfo().getUserId(), DateUtil.INSTANCE.format("yyyyMMdd", new Date())), false);
    }

    public static void rewardCardSign() {
        if (!SpUser.checkLogin()) {
            return;
        }
        SPUtils.put(StringUtil.append("sign_card_reward", SpUser.getUserInfo().getUserId(), DateUtil.INSTANCE.format("yyyyMMdd", new Date())), true);
    }

    public static boolean isRewardCardVideo() {
        if (!SpUser.checkLogin()) {
            return false;
        }
        return (boolean) SPUtils.get(StringUtil.append("video_card_reward", SpUser.getUserInfo().getUserId(), DateUtil.INSTANCE.format("yyyyMMdd", new Date())), false);
    }

    public static void rewardCardVideo() {
        if (!SpUser.checkLogin()) {
            return;
        }
        SPUtils.put(StringUtil.append("video_card_reward", SpUser.getUserInfo().getUserId(), DateUtil.INSTANCE.format("yyyyMMdd", new Date())), true);
    }

    /**
     * Reads the key directly instead of through getCardVideoTimes, with the same default of 0.
     */
    public static void addCardVideoTimes() {
        if (!SpUser.checkLogin()) {
            return;
        }
        String key = StringUtil.append("video_card_times", SpUser.getUserInfo().getUserId(), DateUtil.INSTANCE.format("yyyyMMdd", new Date()));
        int times = (int) SPUtils.get(key, 0);
        SPUtils.put(key, times + 1);
    }

    public static int getCardVideoTimes() {
        if (!SpUser.checkLogin()) {
            return 0;
        }
        return (int) SPUtils.get(StringUtil.append("video_card_times", SpUser.getUserInfo().getUserId(), DateUtil.INSTANCE.format("yyyyMMdd", new Date())), 0);
    }
}
