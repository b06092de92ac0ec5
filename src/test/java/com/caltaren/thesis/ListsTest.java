/*
 * Renders the assist, recommendation and skin adapters in a real RecyclerView inside a plain
 * Activity. Each test checks the bound row text, the row view type picked from each item's type
 * string, and that row icons are rounded and then loaded off the main thread. setUp installs
 * com.example.installed and has AppGame refresh its package list before any adapter is built, so
 * rows can tell installed games from missing ones. It also copies the launcher icon to a temp file
 * whose file: URI serves as every item's icon URL, so loading needs no network.
 */
package com.caltaren.thesis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltaren.thesis.combat.R;
import com.caltaren.thesis.main.adapter.AssistListAdapter;
import com.caltaren.thesis.main.adapter.AssistRecAdapter;
import com.caltaren.thesis.main.adapter.SkinsAdapter;
import com.caltaren.thesis.main.data.AssistInfo;
import com.caltaren.thesis.main.data.SkinInfo;
import com.caltaren.thesis.main.widget.SkinView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import lib.game.app.widget.RoundOutlineProvider;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * A plain host activity; each show call replaces its content view with a new list.
     */
    Activity activity;
    String iconUrl;

    @Before
    public void setUp() throws Exception {
        Harness.newProcess();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.installed";
        shadowOf(activity.getPackageManager()).installPackage(info);
        // The refresh comes after the install so that AppGame's package list includes the package
        // that row 0 expects to be installed.
        AppGame.getInstance().refreshPackages();
        File icon = File.createTempFile("icon", ".png");
        icon.deleteOnExit();
        Files.copy(Paths.get("src/main/res/drawable/ic_launcher.png"), icon.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        iconUrl = icon.toURI().toString();
    }

    /**
     * Measures and lays out by hand at 1080x4000 so the RecyclerView creates and binds view
     * holders for the rows. Without a layout pass, findViewHolderForAdapterPosition returns null.
     */
    RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(1080, 4000);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * The sub-title is derived as title plus " tips" so assertions can predict it, and every item
     * shares the local temp icon.
     */
    AssistInfo assist(String type, String title, String packageName) {
        AssistInfo info = new AssistInfo();
        info.setType(type);
        info.setTitle(title);
        info.setSub_title(title + " tips");
        info.setPackage_name(packageName);
        info.setIcon(iconUrl);
        return info;
    }

    /**
     * Throws NullPointerException when the position has no laid-out view holder.
     */
    TextView text(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * The row's icon is rounded and gets the picture that the loader fetched off the main thread.
     */
    void assertRoundIconLoads(RecyclerView list, int position) {
        // The rounded outline is checked at bind time.
        ImageView icon = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_icon);
        assertTrue(icon.getOutlineProvider() instanceof RoundOutlineProvider);
        // Keeps the drawable set at bind time, then polls with Harness.waitFor (main looper idled
        // every 10 ms, failing after 10 s) until the drawable object changes. That change shows
        // the loader delivered its picture to the main thread.
        Drawable placeholder = icon.getDrawable();
        Harness.waitFor(() -> icon.getDrawable() != placeholder);
    }

    @Test
    public void assistListShowsGameRowsWithInstallStateAndPicksEachRowType() {
        // Four items cover the type strings. "" and "L" are game rows with an install state, "M"
        // maps to ITEM_TYPE_STREAM and the unmatched "X" maps to ITEM_TYPE_UNKNOWN. Only row 0's
        // package was installed in setUp.
        RecyclerView list = show(new AssistListAdapter(Arrays.asList(assist("", "Installed", "com.example.installed"),
                assist("L", "Missing", "com.example.missing"), assist("M", "Stream", null), assist("X", "Other", null))));
        assertEquals("Installed", text(list, 0, R.id.tv_title).getText().toString());
        assertEquals("Installed tips", text(list, 0, R.id.tv_desp).getText().toString());
        // 打开 appears for the installed package, while row 1's missing package gets 下载.
        assertEquals("打开", text(list, 0, R.id.tv_download).getText().toString());
        assertEquals("下载", text(list, 1, R.id.tv_download).getText().toString());
        assertEquals(AssistInfo.ITEM_TYPE_STREAM, list.findViewHolderForAdapterPosition(2).getItemViewType());
        assertEquals(AssistInfo.ITEM_TYPE_UNKNOWN, list.findViewHolderForAdapterPosition(3).getItemViewType());

        assertRoundIconLoads(list, 0);
    }

    @Test
    public void assistRecommendationsShowTitleAndRoundedIcon() {
        // Both items have null package names; only the title and icon are checked.
        RecyclerView list = show(new AssistRecAdapter(Arrays.asList(assist("", "First", null), assist("", "Second", null))));
        assertEquals("Second", text(list, 1, R.id.tv_title).getText().toString());
        assertRoundIconLoads(list, 1);
    }

    /**
     * Progress and need stay strings so that unparsable values can be fed to the skin view; the
     * exchange label is fixed to 兑换.
     */
    SkinInfo skin(String dataType, String title, String progress, String need) {
        SkinInfo skin = new SkinInfo();
        skin.setData_type(dataType);
        skin.setTitle(title);
        skin.setDescription(title + " skin");
        skin.setProgress(progress);
        skin.setNeed(need);
        skin.setExchange("兑换");
        return skin;
    }

    @Test
    public void skinsShowProgressAgainstNeedAndPickEachRowType() {
        // Armor's empty progress and non-numeric need "x" check the fallback, where the row shows
        // 0/0 rather than failing.
        RecyclerView list = show(new SkinsAdapter(Arrays.asList(skin("", "Blade", "3", "10"),
                skin("L", "Armor", "", "x"), skin("M", "Stream", "0", "0"), skin("X", "Other", "0", "0"))));
        SkinView blade = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.skin_item);
        assertEquals("Blade", blade.titleView.getText().toString());
        assertEquals("Blade skin", blade.descriptionView.getText().toString());
        // For Blade, progress 3 and need 10 give the text "3/10", a bar maximum of 10 and bar
        // progress 3.
        assertEquals("3/10", blade.progressView.getText().toString());
        assertEquals(10, blade.progressBar.getMax());
        assertEquals(3, blade.progressBar.getProgress());
        assertEquals("兑换", blade.exchangeView.getText().toString());
        SkinView armor = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.skin_item);
        assertEquals("0/0", armor.progressView.getText().toString());
        assertEquals(SkinInfo.ITEM_TYPE_STREAM, list.findViewHolderForAdapterPosition(2).getItemViewType());
        assertEquals(SkinInfo.ITEM_TYPE_UNKNOWN, list.findViewHolderForAdapterPosition(3).getItemViewType());
    }
}
