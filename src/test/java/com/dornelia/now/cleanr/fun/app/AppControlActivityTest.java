/*
 * Opens the app-control screen on its third tab and checks that the three-tab bar and the pager
 * follow each other in both directions.
 */
package com.dornelia.now.cleanr.fun.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dornelia.now.cleanr.R;

import org.junit.Test;

/** App control: three tabs; a tapped tab shows its page, a turned page selects its tab. */
public class AppControlActivityTest extends AppControlTestBase {

    @Test
    public void tabsAndPagesFollowEachOther() {
        PackageFragment page = openTab(PackageFragment.class, 2);
        RecyclerView tabs = activity.findViewById(R.id.rv_home_tab);
        ViewPager pager = activity.findViewById(R.id.vp_home_pager);
        assertEquals(3, tabs.getAdapter().getItemCount());
        assertEquals(2, pager.getCurrentItem());
        // The returned fragment's view is a direct child of the pager.
        assertSame(pager, page.requireView().getParent());

        // Turning the pager to page 1 recolours tab 1 in the highlight purple and tab 2 in black.
        pager.setCurrentItem(1);
        int purple = activity.getColor(R.color.purple_646);
        assertEquals(purple, ((TextView) row(tabs, 1)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.black0), ((TextView) row(tabs, 2)).getCurrentTextColor());
    }
}
