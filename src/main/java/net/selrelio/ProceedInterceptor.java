package net.selrelio;

import am.f_2;

import vl.k0_2;
import vl.x_2;

/**
 * Passes the request on unchanged.
 */
public final class ProceedInterceptor implements x_2 {
    @Override
    public final k0_2 a(f_2 chain) {
        return chain.b(chain.e);
    }
}
