package app.di;

/**
 * Holds objects that live as long as the application component passed in.
 */
public final class SingletonComponent implements hb.a_2, lb.a_2, lb.f_2, nb.a_2 {
    public final ApplicationComponent application;
    public final qb.a_2 sharedProvider;
    public final SingletonComponent self;

    public SingletonComponent(ApplicationComponent applicationComponent) {
        this.self = this;
        this.application = applicationComponent;
        // Wrapping the provider in ob.a_2.a makes later get calls reuse the first instance it
        // creates.
        this.sharedProvider = ob.a_2.a(new DefaultServiceProvider());
    }
}
