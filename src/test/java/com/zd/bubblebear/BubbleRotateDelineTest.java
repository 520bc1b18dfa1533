package com.zd.bubblebear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import java.nio.file.Paths;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.manifest.ActivityData;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.manifest.IntentFilterData;

@RunWith(RobolectricTestRunner.class)
public class BubbleRotateDelineTest {
    private String launcher;
    private ActivityController<? extends Activity> controller;
    private BubbleRotateDeline activity;

    /** Starts the manifest's launcher activity, as the device's launcher would. */
    @Before
    public void launch() throws ClassNotFoundException {
        AndroidManifest manifest = new AndroidManifest(Paths.get("src/main/AndroidManifest.xml"), null, null);
        for (ActivityData data : manifest.getActivityDatas().values()) {
            for (IntentFilterData filter : data.getIntentFilters()) {
                if (filter.getActions().contains(Intent.ACTION_MAIN)
                        && filter.getCategories().contains(Intent.CATEGORY_LAUNCHER)) {
                    launcher = data.getName();
                }
            }
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        controller = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), intent).setup();
        activity = (BubbleRotateDeline) controller.get();
    }

    @Test
    public void startsInsideTheApplicationWithTheGlViewAsContent() {
        assertEquals(BubbleRotateDeline.class.getName(), launcher);
        assertTrue(activity.getApplication() instanceof CmgameApplication);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));
        assertSame(activity, BubbleRotateDeline.getInstance());
    }
}
