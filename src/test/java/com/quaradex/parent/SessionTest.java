package com.quaradex.parent;

import static com.quaradex.parent.AppDriver.*;
import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @BeforeClass
    public static void startServer() {
        server();
    }

    @After
    public void tearDown() throws Exception {
        reset();
    }

    @Test
    public void firstLaunchAsksHowToLogIn() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        SelectLoginActivity select = follow(splash, SelectLoginActivity.class);
        select.findViewById(R.id.rel_existing_student).performClick();
        follow(select, LoginActivity.class);
    }

    @Test
    public void loginOpensMainScreen() {
        MainActivity main = login();
        waitForText(main.getWindow().getDecorView(), "Sara Khan");
        openMenu(main, "News");
        System.out.println(page(main));
    }
}
