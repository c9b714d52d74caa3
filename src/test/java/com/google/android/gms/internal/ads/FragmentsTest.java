/*
 * Pins down several short-named classes by their observable results only: shared fields, returned
 * codes, and which constructor records the thread.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.*;

import org.junit.Test;

public class FragmentsTest {
    @Test
    public void llSharesOneDlAcrossRequests() {
        ll owner = new ll(null, new ws(), "kw", null);
        il options = new il();
        nl first = owner.a("r1", options, null);
        nl second = owner.a("r2", null, null);
        assertNotSame(first, second);
        // Each request made through owner.a gets its own result, and both results point at the
        // owner's a field; the first keeps the id and options it was given.
        assertSame(owner.a, first.shared);
        assertSame(owner.a, second.shared);
        assertEquals("r1", first.requestId);
        assertSame(options, first.options);
    }

    @Test
    public void ll1MatchesByPlainOrNormalizedMimeTypeWhenTheFrameFitsUnrotated() {
        y5_2 format = new y5_2();
        format.k = "Video/AVC; profile=high";
        format.width = 640;
        format.height = 480;
        yn1 codec = new yn1();
        codec.maxWidth = 640;
        codec.maxHeight = 480;
        ll1 matcher = new ll1(format);
        codec.b = "video/avc";
        // g_4 matches whether b is the exact string of k or its plain lower-case type, and gives 0
        // for another type.
        assertEquals(1, matcher.g_4(codec));
        codec.b = format.k;
        assertEquals(1, matcher.g_4(codec));
        codec.b = "video/hevc";
        assertEquals(0, matcher.g_4(codec));
        codec.b = "video/avc";
        format.width = 480;
        format.height = 640;
        // Swapping the frame to 480 x 640 exceeds the 640 x 480 limits, so nothing matches.
        assertEquals(0, matcher.g_4(codec));
    }

    @Test
    public void onlyTheNoArgumentL11RecordsTheCallingThread() throws Exception {
        l11[] made = new l11[1];
        Thread thread = new Thread(() -> made[0] = new l11());
        thread.start();
        thread.join();
        // The no-argument constructor stores the thread that ran it; the int constructor and the
        // static c leave a null.
        assertSame(thread, made[0].a);
        assertNull(new l11(0).a);
        assertNull(l11.c.a);
        assertNull(new app.base.BaseProxy() {}.value);
    }

    @Test
    public void o00AndOo0ReadTheValueTheirSourceHolds() {
        m00 holder = new m00();
        holder.j = new h40();
        assertSame(holder.j, new o00(holder).e());
        eo0 source = new eo0();
        yo kindZero = new yo();
        kindZero.q = true;
        source.k = kindZero;
        oo0 reader = new oo0(source);
        // e is true while k is a yo with q set; after i_3 becomes 3 and k becomes a mp, it is
        // false.
        assertEquals(true, reader.e());
        source.i_3 = 3;
        source.k = new mp();
        assertEquals(false, reader.e());
    }
}
