/*
 * Drives FullScreenDialogFragment through Page, a minimal subclass that only gives a layout and
 * records the bus hooks. The test shows the dialog, sets its title, checks that the layout went
 * into the content view under the title, taps the right title icon, and checks that the dialog is
 * gone and the bus was unregistered.
 */
package com.pelvinia.meikejob_common.view.dialog.fragment;

import android.app.Activity;
import android.widget.TextView;

import com.pelvinia.meikejob_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.pelvinia.jianke.AppDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The full-screen dialog has no subclass in the app; this one holds a plain text page, as a subclass would. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenDialogTest {
    public static class Page extends FullScreenDialogFragment {
        /**
         * Flipped by the two bus hooks, so the test can see the base class call both, one on show
         * and the other on close.
         */
        boolean registered;

        @Override
        protected int getDialogLayoutId() {
            // Inflated into the dialog's content view, which is why the test expects one child
            // there.
            return R.layout.fragment_fullscreen_dialog;
        }

        @Override
        protected void registerBus() {
            registered = true;
        }

        @Override
        protected void unregisterBus() {
            registered = false;
        }
    }

    @Test
    public void showsItsPageUnderItsTitleAndClosesFromTheRightIcon() {
        Activity host = Robolectric.setupActivity(Activity.class);
        Page page = new Page();
        page.show(host.getFragmentManager(), "page");
        // Runs the pending show at once, so the views exist before setTitle and the assertions.
        host.getFragmentManager().executePendingTransactions();
        page.setTitle("活动规则");
        assertTrue(page.registered);
        assertEquals(1, page.contentView.getChildCount());
        assertEquals("活动规则", ((TextView) page.rootView.findViewById(R.id.tv_title_name)).getText().toString());
        page.rootView.findViewById(R.id.iv_title_right).performClick();
        // Lets the dismissal run before isAdded is checked.
        idle();
        assertFalse(page.isAdded());
        assertFalse(page.registered);
    }
}
