package net.renverix.guessstar.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import net.renverix.guessstar.AppTestCase;
import net.renverix.guessstar.R;
import net.renverix.guessstar.util.UserPrefs;

public class HomeTest extends AppTestCase {

    @Test
    public void signedInHomeShowsTheStoredUser() throws Exception {
        String account = signIn();
        MainActivity home = launch(MainActivity.class, new Intent());

        assertEquals("玩家" + account, ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.tv_login_tips).getVisibility());
        assertTrue(UserPrefs.getInstance().getToken().length() > 0);
    }
}
