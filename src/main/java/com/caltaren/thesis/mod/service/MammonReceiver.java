/*
 * Broadcast receiver that reacts to package-added and package-changed broadcasts. It takes the
 * package name from the intent data, passes it to the install tracker and asks the app to refresh
 * its package list. It then reports one stat code, chosen by whether the package is a target, an
 * alternate or neither. A throwable from any step is caught and printed instead of propagating out
 * of onReceive.
 */
package com.caltaren.thesis.mod.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import lib.game.sdk.pkg.PackageHelper;
import lib.game.sdk.ad.manager.InstallTracker;
import lib.game.sdk.ad.manager.StatReporter;

import com.caltaren.thesis.AppGame;

public class MammonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents and intents without an action are ignored before any action comparison.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) ||
                Intent.ACTION_PACKAGE_CHANGED.equals(intent.getAction())) {

            try {
                // For package broadcasts the data URI's scheme-specific part is the package name;
                // a null getData() would throw here and land in the catch below.
                String packageName = intent.getData().getSchemeSpecificPart();

                /**
                 * 安装追踪
                 */
                InstallTracker.getInstance().onPackageAdded(packageName);

                AppGame.getInstance().refreshPackages();


                // The checks run in order, so a package that matches both the target and the
                // alternate test is reported only as "16".
                if (PackageHelper.getInstance().isTargetPackage(packageName)) {
                    StatReporter.getInstance().report("16");
                }else if(PackageHelper.getInstance().isAlternatePackage(packageName)){
                    StatReporter.getInstance().report("25");
                }else {
                    StatReporter.getInstance().report("11");

                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

        }
    }



}
