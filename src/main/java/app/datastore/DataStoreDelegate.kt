/*
 * Builds one preferences DataStore lazily, the first time the delegated property is read from a
 * Context, and then returns the cached holder. getValue uses double-checked locking over lock and
 * the volatile cachedStore, so concurrent first reads create at most one SingleProcessDataStore
 * per delegate. The file name, migrations, corruption handler and scope come from the constructor
 * values. The file path is resolved through SwitchSupplier kind 0, which reads name back from this
 * delegate.
 */
package app.datastore

import android.content.Context
import androidx.appcompat.widget.q_2
import app.collections.ViewBindings
import app.common.CoroutineScope
import app.function.OneArgFunction
import app.handlers.StoreConfig
import app.preferences.DataStoreHolder
import app.preferences.ProducerFunction
import app.reflect.PropertyRef
import app.store.CorruptionHandler
import app.store.MigrationList
import app.store.SingleProcessDataStore

class DataStoreDelegate(
    @JvmField val name: String,
    @JvmField val corruptionHandler: StoreConfig?,
    @JvmField val produceMigrations: OneArgFunction<Context, List<Any>>,
    @JvmField val scope: CoroutineScope
) {
    @JvmField
    val lock: Any = Any()
    @Volatile
    @JvmField
    var cachedStore: DataStoreHolder? = null

    /**
     * thisRef must be a Context. The application context, not thisRef itself, goes to the
     * migrations producer and the file supplier.
     */
    fun getValue(thisRef: Any, property: PropertyRef): Any {
        val thisContext: Context = thisRef as Context
        var result: DataStoreHolder? = this.cachedStore
        if (result == null) {
            synchronized(this.lock) {
                // Second check under the lock: another thread may have built the store while this
                // one was waiting.
                if (this.cachedStore == null) {
                    val context: Context = thisContext.applicationContext
                    val corruptionHandler: CorruptionHandler? = this.corruptionHandler
                    val produceMigrations: OneArgFunction<Context, List<Any>> = this.produceMigrations
                    // produceMigrations runs only inside the locked build, so it runs once per
                    // created store.
                    val migrationList: List<Any?> = produceMigrations.invoke(context) as List<Any?>
                    val scope: CoroutineScope = this.scope
                    val switchSupplier: SwitchSupplier = SwitchSupplier(0, context, this)
                    val serializer = q_2.b
                    val producer: ProducerFunction = ProducerFunction(switchSupplier, 0)
                    // When no handler was passed in, androidx.work.b_2() is used instead.
                    val handler: CorruptionHandler = corruptionHandler ?: androidx.work.b_2()
                    val s: SingleProcessDataStore = SingleProcessDataStore(
                        producer,
                        serializer,
                        ViewBindings.singletonList(
                            MigrationList(migrationList, null)
                        ),
                        handler,
                        scope
                    )
                    val m0: DataStoreHolder = DataStoreHolder(s)
                    this.cachedStore = m0
                }
                val cachedStoreValue = this.cachedStore
                result = cachedStoreValue
            }
        }
        // Non-null here: either the volatile read saw a store, or the locked block assigned one
        // before reading it back.
        return result!!
    }
}
