// Stand-in for GDT's ad activity (the GDT SDK is not served). It plays the rewarded video that the
// AnyThink stand-in asked for: start is reported when it opens, the reward once the video has
// played for fifteen seconds, and close when it closes.
package com.qq.e.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

public class ADActivity extends Activity {
    public static final long PLAY_MILLIS = 15000;

    public ATRewardVideoAd video;
    public final Runnable reward = () -> video.listener.onReward();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView screen = new TextView(this);
        screen.setText("激励视频");
        screen.setGravity(Gravity.CENTER);
        screen.setBackgroundColor(Color.BLACK);
        screen.setTextColor(Color.WHITE);
        setContentView(screen);
        video = ATRewardVideoAd.playing;
        if (video != null) {
            video.listener.onPlayStart();
            getWindow().getDecorView().postDelayed(reward, PLAY_MILLIS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().getDecorView().removeCallbacks(reward);
        if (video != null) {
            ATRewardVideoAd.playing = null;
            video.listener.onClose();
        }
    }
}
