package com.talvavia.werewolfkill;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the stand-in servers, launches the app from its manifest under
 * Robolectric and prints what the screen shows, then again after each step of -Dsteps, e.g.
 * {@code mvn -B test -Dtest=AppRun -Dsteps="click:btnAgree wait:2000"}.
 * The steps are AppDriver's (README, "Commands").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() {
        TestServers.get();
        AppDriver driver = new AppDriver(System.out);
        try {
            driver.launch();
            driver.settle(1000);
            driver.print();
            String steps = System.getProperty("steps", "").trim();
            for (String step : steps.isEmpty() ? new String[0] : steps.split("\\s+")) {
                System.out.println("> " + step);
                driver.step(step);
                driver.print();
            }
        } catch (Throwable e) {
            e.printStackTrace(System.out);
            // a step that fails fails the run
            throw e;
        }
    }
}
