package app.lock;

import java.util.concurrent.locks.ReentrantLock;

/** A DAO's own lock around its multi-statement writes. */
public final class SharedLock extends ReentrantLock {
}
