/*
 * Settlement data: a reward video ad task, a nested settlement template, the total coin count and
 * today's video count. Coin amounts and counts are strings, so arithmetic needs parsing first. Any
 * field left unset is null. The nested SettlementTemplate holds a template id, a reward coin value
 * and its text, a count time, an ad video download button value and an ad type, all as strings.
 */
package com.caltaren.thesis.main.data;

public class Settlement {
    public RewardTask reward_video_ad_task;
    public SettlementTemplate settlement_template;
    public String total_coin;
    public String today_video_num;

    public RewardTask getReward_video_ad_task() {
        return reward_video_ad_task;
    }

    public void setReward_video_ad_task(RewardTask reward_video_ad_task) {
        this.reward_video_ad_task = reward_video_ad_task;
    }

    public SettlementTemplate getSettlement_template() {
        return settlement_template;
    }

    public void setSettlement_template(SettlementTemplate settlement_template) {
        this.settlement_template = settlement_template;
    }

    public String getTotal_coin() {
        return total_coin;
    }

    public void setTotal_coin(String total_coin) {
        this.total_coin = total_coin;
    }

    public String getToday_video_num() {
        return today_video_num;
    }

    public void setToday_video_num(String today_video_num) {
        this.today_video_num = today_video_num;
    }

    /**
     * Static nested class, so it can be created and filled without an enclosing Settlement
     * instance.
     */
    public static class SettlementTemplate {
        public String template_id;
        public String reward_coin;
        public String count_time;
        public String ad_video_download_button;
        public String reward_coin_txt;
        public String ad_type;

        public String getAd_type() {
            return ad_type;
        }

        public void setAd_type(String ad_type) {
            this.ad_type = ad_type;
        }

        public String getTemplate_id() {
            return template_id;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        public String getReward_coin() {
            return reward_coin;
        }

        public void setReward_coin(String reward_coin) {
            this.reward_coin = reward_coin;
        }

        public String getCount_time() {
            return count_time;
        }

        public void setCount_time(String count_time) {
            this.count_time = count_time;
        }

        public String getAd_video_download_button() {
            return ad_video_download_button;
        }

        public void setAd_video_download_button(String ad_video_download_button) {
            this.ad_video_download_button = ad_video_download_button;
        }

        public String getReward_coin_txt() {
            return reward_coin_txt;
        }

        public void setReward_coin_txt(String reward_coin_txt) {
            this.reward_coin_txt = reward_coin_txt;
        }
    }
}
