/*
 * Launches the app through its launcher entry with no one signed in and checks that MainActivity
 * opens in its logged-out state: the icon_logo placeholder as avatar, the literal "登录" in the
 * accent colour, visible login tips, and all five menu entries among the window's visible texts.
 */
package net.renverix.guessstar.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;

import net.renverix.guessstar.AppTestCase;
import net.renverix.guessstar.R;

public class HomeStartTest extends AppTestCase {

    @Test
    public void launcherOpensTheHomeScreenLoggedOut() throws Exception {
        Activity home = launchLauncher();

        assertTrue(home instanceof MainActivity);
        ImageView header = home.findViewById(R.id.civ_user_header);
        assertEquals(R.mipmap.icon_logo, Shadows.shadowOf(header.getDrawable()).getCreatedFromResId());
        TextView name = home.findViewById(R.id.tv_user_name);
        assertEquals("登录", name.getText().toString());
        assertEquals(home.getResources().getColor(R.color.colorAccent), name.getCurrentTextColor());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_login_tips).getVisibility());
        List<String> texts = visibleTexts(home.getWindow().getDecorView());
        // Only membership is checked, not order, so each entry just has to appear somewhere in the
        // visible texts collected from the decor view.
        for (String entry : new String[] {"开始游戏", "选择关卡", "获取金币", "排行榜", "设置"}) {
            assertTrue(entry + " in " + texts, texts.contains(entry));
        }
    }
}
