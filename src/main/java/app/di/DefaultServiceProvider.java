package app.di;

/**
 * Supplies a fresh instance on every call; SingletonComponent wraps it so one instance is shared.
 */
public final class DefaultServiceProvider implements qb.a_2 {
    @Override
    public final Object get() {
        return new kb.g_2();
    }
}
