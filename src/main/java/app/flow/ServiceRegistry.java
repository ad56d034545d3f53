/*
 * Class initialization finds ye.a_2 providers through ServiceLoader, using that type's own class
 * loader. It wraps the provider iterator as a sequence and collects it into an array through
 * qe.n_2.r3.
 */
package app.flow;

import java.util.Iterator;
import java.util.ServiceLoader;

import q3.n1_2;

public abstract class ServiceRegistry {
    public static final int DEFAULT_LEVEL;

    static {
        DEFAULT_LEVEL = 0;
        ServiceLoader serviceLoaderLoad = ServiceLoader.load(ye.a_2.class, ye.a_2.class.getClassLoader());
        Iterator it = serviceLoaderLoad.iterator();
        ib.b_2.K(it, "<this>");
        qe.l_2 sequence = new n1_2(it, 6);
        if (!(sequence instanceof qe.a_2)) {
            sequence = new qe.a_2(sequence);
        }
        qe.n_2.r3(sequence).toArray(new ye.a_2[0]);
    }
}
