/*
 * Checks that view-binding classes inflate their layouts with required views present. It also
 * checks that binding a view lacking a required child fails with a NullPointerException naming the
 * missing id.
 */
package com.talnevo.bus.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.ScrollView;

import com.talnevo.bus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void bindingsInflateTheirLayoutsAndNameAMissingView() {
        // The app theme is applied so themed attributes in the layouts resolve during inflation.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        assertNotNull(RealTimeBusFragmentBinding.inflate(inflater).viewpager);
        assertNotNull(MessageDetailActivityBinding.inflate(inflater).title);
        try {
            // A bare ScrollView has no content child, so bind must throw before returning.
            MessageDetailActivityBinding.bind(new ScrollView(context));
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.talnevo.bus:id/content", e.getMessage());
        }
    }
}
