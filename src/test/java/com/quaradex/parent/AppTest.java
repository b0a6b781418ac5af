/*
 * Base class for every app test: it runs under Robolectric, starts the shared server before each
 * class, and calls AppDriver.reset after every test so no state carries over.
 */
package com.quaradex.parent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What every test of the app shares: the stand-in server, started once per JVM, and a fresh process state and
 * the shipped seed after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @After
    public void forgetProcessState() throws Exception {
        AppDriver.reset();
    }
}
