/*
 * Checks that FileUtil.getFileSize splits a byte count into a number string and a unit, stepping
 * by 1024 from B through KB, MB and GB to TB.
 */
package com.dornelia.now.cleanr.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Robolectric sets the en-US locale that the decimal point depends on. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Test
    public void getFileSizeGivesNumberAndUnit() {
        assertArrayEquals(new String[]{"0", "B"}, FileUtil.getFileSize(0));
        assertArrayEquals(new String[]{"1023", "B"}, FileUtil.getFileSize(1023));
        assertArrayEquals(new String[]{"1", "KB"}, FileUtil.getFileSize(1024));
        // 1536 KB is exactly 1.5 MB, and the expected "1.5" shows that trailing zeros are dropped.
        assertArrayEquals(new String[]{"1.5", "MB"}, FileUtil.getFileSize(1536L * 1024));
        // 1234567 / 1048576 ≈ 1.1774, which is expected to round to two decimals as 1.18.
        assertArrayEquals(new String[]{"1.18", "MB"}, FileUtil.getFileSize(1234567));
        assertArrayEquals(new String[]{"2", "GB"}, FileUtil.getFileSize(2L << 30));
        // 2048 TB stays in TB, so TB is expected to be the largest unit.
        assertArrayEquals(new String[]{"2048", "TB"}, FileUtil.getFileSize(2048L << 40));
    }
}
