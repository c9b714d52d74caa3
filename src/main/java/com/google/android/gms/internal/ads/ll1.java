/*
 * Serves different roles depending on which constructor filled i. Static a builds a cq1 and passes
 * the reporter to iz0.x before returning it. g_4 returns 1 only when a yn1's text equals the
 * query's k or ko1.c of the query, and candidate.i accepts the query. Otherwise it returns 0. g
 * calls n on an xk1.
 */
package com.google.android.gms.internal.ads;

import java.util.regex.Pattern;

public final class ll1 implements bn0, jo1 {
    public Object i;

    public ll1(int i) {
    }

    public static cq1 a(t40 source, int[] indices, iz0 reporter) {
        cq1 result = new cq1(source, indices);
        iz0.x(reporter);
        return result;
    }

    @Override
    public int g_4(Object obj) {
        yn1 candidate = (yn1) obj;
        Pattern pattern = ko1.a;
        y5_2 query = (y5_2) this.i;
        String keyword = query.k;
        String text = candidate.b;
        // The normalized form is only computed when the plain keyword does not match
        if ((text.equals(keyword) || text.equals(ko1.c(query))) && candidate.i(query, false)) {
            return 1;
        }
        return 0;
    }

    @Override
    public void g(Object obj) {
        ((xk1) obj).n();
    }

    public ll1(y5_2 query) {
        this.i = query;
    }

    /**
     * Only the key is stored; owner and length are not kept.
     */
    public ll1(wk1 owner, Object key, long length) {
        this.i = key;
    }
}
