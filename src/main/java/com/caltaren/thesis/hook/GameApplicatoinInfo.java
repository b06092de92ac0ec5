/*
 * Copy of an ApplicationInfo whose loadLabel always returns Constants.GAME_NAME instead of the
 * real label. When the copy describes this app's own package, the label from the package manager
 * is first saved to NameStore.
 */
package com.caltaren.thesis.hook;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import app.constants.Constants;
import lib.game.app.util.NameStore;

public class GameApplicatoinInfo extends ApplicationInfo {

    public GameApplicatoinInfo(ApplicationInfo orig) {
        super(orig);
    }

    @NonNull
    @Override
    public CharSequence loadLabel(@NonNull PackageManager pm) {
        // The null checks guard the later toString call on the label.
        if (pm != null && super.loadLabel(pm) != null) {
            // 缓存本应用的原始名称
            if ("com.caltaren.thesis.combat".equals(this.packageName)) {
                String label = super.loadLabel(pm).toString();
                NameStore.getInstance().save(label);
            }
        }
        return Constants.GAME_NAME;
    }
}
