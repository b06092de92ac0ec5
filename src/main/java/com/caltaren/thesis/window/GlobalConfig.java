package com.caltaren.thesis.window;

import com.caltaren.thesis.main.data.RewardTask;

/**
 * The CPL task that the global window shows, with is_forbid: "1" lays the window over the screens.
 */
public class GlobalConfig extends RewardTask {
    public String is_forbid;

    public String getIs_forbid() {
        return is_forbid;
    }

    public void setIs_forbid(String is_forbid) {
        this.is_forbid = is_forbid;
    }
}
