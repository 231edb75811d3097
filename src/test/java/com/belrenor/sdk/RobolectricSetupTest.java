package com.belrenor.sdk;

import static org.junit.Assert.assertEquals;

import android.os.Build;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RobolectricSetupTest {
    @Test
    public void runsOnSdk35() {
        assertEquals(35, Build.VERSION.SDK_INT);
    }
}
