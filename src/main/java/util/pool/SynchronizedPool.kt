/*
 * Guards the pool's acquire and release with one private lock, so threads calling either method
 * run them one at a time.
 */
package util.pool

import pools.ObjectPool

public class SynchronizedPool<T : Any>(maxPoolSize: Int) : ObjectPool<T>(maxPoolSize, 1) {
    private val lock = Any()

    public override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    public override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
