/*
 * Checks the adapter's data rules through PriceAdapter. setData appends each new page to the items
 * already held instead of replacing them, a null page is skipped, and clearData empties
 * everything.
 */
package com.ab.adapter;

import android.app.Activity;

import com.renlator.local.used.adapter.PriceAdapter;
import com.renlator.local.used.bean.Price;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AdapterBaseTest {
    @Test
    public void setDataAppendsAPageAndClearDataEmpties() {
        PriceAdapter<Price> adapter = new PriceAdapter<Price>(Robolectric.buildActivity(Activity.class).get());
        Price first = new Price(), second = new Price(), third = new Price();
        adapter.setData(new ArrayList<Price>(Arrays.asList(first, second)));
        // A null between two pages must neither throw nor clear, so the count is 2 + 1 = 3 and
        // third lands at index 2.
        adapter.setData(null);
        adapter.setData(new ArrayList<Price>(Arrays.asList(third)));
        assertEquals(3, adapter.getCount());
        assertSame(third, adapter.getItem(2));
        adapter.clearData();
        assertEquals(0, adapter.getCount());
    }
}
