package com.pelvinia.meikejob_common.pay.alipay;

import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Nothing in the app adds the Alipay external fragment; added to a screen, it stays without a view. */
@RunWith(RobolectricTestRunner.class)
public class ExternalFragmentTest {
    @Test
    public void addsWithoutAViewOfItsOwn() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        ExternalFragment fragment = new ExternalFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(fragment.isResumed());
        assertNull(fragment.getView());
    }
}
